/*
 * Shows a shop's product categories as a three-level expandable list and opens SearchActivity for
 * the chosen category. The shop id arrives as the "id" extra in onCreate. initNetWork requests
 * that shop's type list, parses the reply with gson into shopClassifyEntity, and then installs a
 * fresh MainAdapter that reads every count, label and row from that shared entity. Tapping a
 * second-level row, a third-level row or the all-goods bar starts SearchActivity with a category
 * name, a category id and this shop id.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.adapter.ThreeLevelExpandableAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.ShopClassifyEntity;

public class ShopClassifActivity extends BaseActivity {
    private ExpandableListView elvclassif;
    protected static final String TAG = "ShopClassifActivity";
    /**
     * Parsed category tree. It is null until the first network reply arrives, and MainAdapter
     * reads it on every call.
     */
    private ShopClassifyEntity shopClassifyEntity;
    /**
     * Shop id from the launching intent. It is the argument of the type-list request and is sent
     * as "shop_id" to every search screen started from here.
     */
    private String id;
    private ExpandableListView listView;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private LinearLayout llAllGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_classif);
        listView = (ExpandableListView) findViewById(R.id.elv_classif);
        // Passing null removes the default expand/collapse indicator from the group rows.
        listView.setGroupIndicator(null);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("商品分类");
        llAllGoods = (LinearLayout) findViewById(R.id.ll_all_goods);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        id = getIntent().getStringExtra("id");
        // Handed to MainAdapter, but it only logs the clicked position; actual navigation comes
        // from the click listeners set on each row view.
        mOnItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "position:" + position);
            }
        };

        llAllGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, SearchActivity.class);
                intent.putExtra("type", "全部商品");
                // Category id "0" is sent for the all-goods entry, while category rows send their
                // own type id.
                intent.putExtra("id", "0");
                intent.putExtra("shop_id", id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initNet() {
        initNetWork();
    }

    /**
     * Requests this shop's categories. Everything else happens in the callback, so the list stays
     * empty until the reply arrives.
     */
    private void initNetWork() {
        okHttpUtils.haveTypeList(id, new OkHttpUtils.CallListener() {
            @Override
            public void call(String message) {
                shopClassifyEntity = gson.fromJson(message, ShopClassifyEntity.class);
                // The adapter is created only after parsing, so its getGroupCount already sees a
                // non-null entity.
                final MainAdapter mMainAdapter = new MainAdapter(ShopClassifActivity.this, mOnItemClickListener);
                listView.setAdapter(mMainAdapter);
                listView.setDivider(null);

                // Expands each first-level group so its second-level rows show without a tap. For
                // example, three top categories lead to expandGroup(0), expandGroup(1) and
                // expandGroup(2).
                for (int i = 0; i < mMainAdapter.getGroupCount(); i++) {
                    listView.expandGroup(i);
                }
            }
        });
    }

    public void notifyDataSetChanged() {
        final int groupCount = listView.getCount();
        Log.i("-------", "groupCount=" + groupCount);
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }
        notifyDataSetChanged();
    }

    /**
     * Maps shopClassifyEntity onto ThreeLevelExpandableAdapter. Groups are the getData() entries,
     * children are each group's getDetail() list, and grandchildren are each child's getDetail()
     * list.
     */
    class MainAdapter extends ThreeLevelExpandableAdapter {
        /**
         * Each view method overwrites these with the row it has just built, so they only refer to
         * the most recently inflated row.
         */
        private TextView tvlevel1, tvlevel2, tvlevel3, tvFind;

        public MainAdapter(Context context, AdapterView.OnItemClickListener litener) {
            super(context, litener);
        }

        @Override
        public int getGroupCount() {
            // Returns 0 while nothing has been parsed, which keeps the list empty.
            return shopClassifyEntity != null ? shopClassifyEntity.getData().size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return shopClassifyEntity.getData().get(groupPosition).getDetail() != null ? (shopClassifyEntity != null && shopClassifyEntity.getData() != null ? shopClassifyEntity.getData().get(groupPosition).getDetail().size() : 0) : 0;

        }

        @Override
        public ShopClassifyEntity.DataBean getGroup(int groupPosition) {
            return shopClassifyEntity.getData().get(groupPosition);
        }

        @Override
        public ShopClassifyEntity.DataBean.DetailBeanX getChild(int groupPosition, int childPosition) {
            return shopClassifyEntity.getData().get(groupPosition).getDetail().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Every id is 0. This matches hasStableIds returning false, so the list does not use
            // ids to track rows.
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // A new row is inflated on every call, and convertView is never reused.
            View view = inflater.inflate(R.layout.iten_level_1, parent, false);
            tvlevel1 = (TextView) view.findViewById(R.id.tv_level_1);
            tvlevel1.setText(shopClassifyEntity.getData().get(groupPosition).getType_name());
            return view;
        }

        @Override
        public int getThreeLevelCount(int firstLevelPosition, int secondLevelPosition) {
            // A second-level entry whose own detail list is null reports 0 third-level rows, so it
            // shows as a leaf category.
            return getGroup(firstLevelPosition).getDetail().get(secondLevelPosition).getDetail() != null ? getGroup(firstLevelPosition).getDetail().get(secondLevelPosition).getDetail().size() : 0;

        }

        @Override
        public View getSecondLevleView(final int groupPosition, final int childPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_level_2, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Forces each second-level row to the full width stored in Global.mScreenWidth.
            layoutParams.width = (int) Global.mScreenWidth;
            tvlevel2 = (TextView) view.findViewById(R.id.tv_level_2);
            // Final so that the click listener below can read this category when the row is
            // tapped.
            final ShopClassifyEntity.DataBean.DetailBeanX child = getChild(groupPosition, childPosition);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Global.mContext, SearchActivity.class);
                    intent.putExtra("type", child.getType_name());
                    intent.putExtra("id", child.getType_id());
                    intent.putExtra("shop_id", id);
                    startActivity(intent);
                }
            });
            tvlevel2.setText(child.getType_name());

            return view;
        }

        @Override
        public View getThreeLevleView(int firstLevelPosition, int secondLevelPosition, int ThreeLevelPosition, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_level_3, parent, false);
            tvlevel3 = (TextView) view.findViewById(R.id.tv_level_3);
            // Looked up once per inflated row, and the click listener below captures it, so the
            // search uses this row's name and type id.
            final ShopClassifyEntity.DataBean.DetailBeanX.DetailBean grandChild = getGrandChild(firstLevelPosition,
                    secondLevelPosition, ThreeLevelPosition);
            tvlevel3.setText(grandChild.getType_name());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Global.mContext, SearchActivity.class);
                    intent.putExtra("type", grandChild.getType_name());
                    intent.putExtra("id", grandChild.getType_id());
                    intent.putExtra("shop_id", id);
                    startActivity(intent);
                }
            });
            return view;
        }

        @Override
        public ShopClassifyEntity.DataBean.DetailBeanX.DetailBean getGrandChild(int groupPosition, int childPosition,
                                                                                int grandChildPosition) {
            // Walks group, then child, then the child's detail list. Each index must be within the
            // list at its level.
            return getChild(groupPosition, childPosition).getDetail().get(grandChildPosition);
        }
    }

}
