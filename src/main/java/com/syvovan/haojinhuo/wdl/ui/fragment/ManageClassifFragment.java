/*
 * Manages goods categories: it loads the category tree, shows the first category in the header and
 * puts a SetClassifyFragment for it into fl_classify. Tapping the header opens a dialog listing
 * all categories through ClassifyAdapter, and picking one swaps in a new child fragment and
 * changes id. The "new" row checks whether a category is showing in the header. If none is, the
 * user is led to the picker first; if one is, a name dialog sends addType under the current id
 * and, on success, asks the child fragment to add the row. id, pid, setClassifyFragment and
 * classifyAdapter are the state these paths share.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.CategoryEntity;
import com.syvovan.haojinhuo.wdl.bean.NetWorksEntity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ManageClassifFragment extends BaseFragment {

    private AutoLinearLayout allClassify;
    private TextView tvclassify;
    private AutoLinearLayout allNew;
    private TextView tvnewclassify;
    private FrameLayout flclassify;
    private RecyclerView rcvsetclassify;
    /**
     * Only ever assigned a fresh empty list in initRecycleView.
     */
    private List<String> list;
    /**
     * Kept as a field so that ClassifyAdapter's row clicks can close the picker.
     */
    private Dialog dialogSelect;
    private TextView tvcencel;
    private TextView tvselectclassify;
    private SetClassifyFragment setClassifyFragment;
    private ClassifyAdapter classifyAdapter;
    private CategoryEntity categoryEntity;
    private OkHttpUtils okHttpUtils;
    /**
     * Type id of the category now shown in the header. It is set from the first tree entry and
     * changed by picking a row, and newClassify sends it with each new category.
     */
    private String id;
    /**
     * Value of the "type" argument, default 0. It is passed on to child fragments as "pid" only
     * when it is not 0.
     */
    private int pid;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        pid = getArguments().getInt("type", 0);
    }

    @Override
    protected void initNet() {

    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        return view;
    }

    @Override
    protected void initNetwork() {
        // Created here, and newClassify reuses it, so initViews calls this method before wiring
        // any click listener.
        okHttpUtils = new OkHttpUtils();
        // Loads the category tree with arguments "1", "1" and picks the first entry by default.
        // With no entries, the header stays empty and no child fragment is shown.
        okHttpUtils.typeTreeList("1", "1", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                categoryEntity = gson.fromJson(body, CategoryEntity.class);
                // The adapter is built before the empty check, so the picker has an (empty)
                // adapter even when the tree is empty. Until the response arrives, classifyAdapter
                // is null and the picker shows no rows.
                classifyAdapter = new ClassifyAdapter(mActivity, categoryEntity.getData(), false);
                if (categoryEntity.getData().isEmpty()) {
                    return;
                }
                tvclassify.setText(categoryEntity.getData().get(0).getType_name());
                // The first category becomes the current one, so a new category made right away
                // goes under it.
                id = categoryEntity.getData().get(0).getType_id();
                Bundle bundle = new Bundle();
                CategoryEntity.DataBean data = categoryEntity.getData().get(0);
                // The same bundle shape ("pid" when non-zero, plus "data") is built again in
                // ClassifyAdapter.
                if (pid != 0) {
                    bundle.putInt("pid", pid);
                }
                bundle.putSerializable("data", data);
                setClassifyFragment = new SetClassifyFragment();
                setClassifyFragment.setArguments(bundle);
                // replace keeps a single child fragment in fl_classify. The user may have left
                // before the tree arrived: a screen in the background still gets it.
                mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_classify,
                        setClassifyFragment).commitAllowingStateLoss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        // The request starts before the views below are looked up. The callback writes tvclassify,
        // which is assigned in the lines that follow.
        initNetwork();
        allNew = (AutoLinearLayout) view.findViewById(R.id.all_new);
        tvnewclassify = (TextView) view.findViewById(R.id.tv_new_classify);
        flclassify = (FrameLayout) view.findViewById(R.id.fl_classify);
        allClassify = (AutoLinearLayout) view.findViewById(R.id.all_classify);
        tvclassify = (TextView) view.findViewById(R.id.tv_classify);
        allClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        allNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty header means no category is current: the tree was empty or has not
                // loaded.
                String trim = tvclassify.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    SelectDialog();
                } else {
                    newDialog();
                }
            }
        });
    }

    /**
     * Name-entry dialog. With a non-empty name it sends newClassify and closes at once, whatever
     * the server answers; an empty name only shows a toast and leaves the dialog open.
     */
    private void newDialog() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_updata, null);
        final EditText ettext = (EditText) view.findViewById(R.id.et_text);
        final TextView tvcencel = (TextView) view.findViewById(R.id.tv_cencel);
        TextView tvselectclassify = (TextView) view.findViewById(R.id.tv_select_classify);

        final Dialog dialog = Global.showDialogPT(mActivity, view);
        dialog.show();

        tvselectclassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = ettext.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Global.showToast("请输入分类名字");
                } else {
                    newClassify(name, dialog);
                    dialog.dismiss();
                }

            }
        });

        tvcencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void newClassify(final String name, final Dialog dialog) {
        // Sends the trimmed name together with the current id. For a body whose msg is "ok", the
        // child fragment gets the name, the returned type id as a string, and id. Any other msg is
        // only shown as a toast.
        okHttpUtils.addType("", name, "0", id, new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        NetWorksEntity networkEntity = gson.fromJson(body, NetWorksEntity.class);
                        if (networkEntity.getMsg().equals("ok")) {
                            // setClassifyFragment is the child shown for id, set either from the
                            // first tree entry or from the latest pick.
                            setClassifyFragment.setAdapter(name, networkEntity.getData().getType_id() + "", id);
                            showToast(networkEntity.getMsg());
                            dialog.dismiss();
                        } else {
                            showToast(networkEntity.getMsg());
                        }
                    }
                }
        );
    }

    /**
     * Prompt shown when no category is current. Confirm closes it and opens the category picker;
     * cancel only closes it.
     */
    private void SelectDialog() {
        final View view = inflater.inflate(R.layout.dialog_select, null);
        tvcencel = (TextView) view.findViewById(R.id.tv_cencel);
        tvselectclassify = (TextView) view.findViewById(R.id.tv_select_classify);
        final Dialog dialog = Global.showDialogPT(mActivity, view);
        dialog.show();
        tvselectclassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showDialog();
            }
        });
        tvcencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The dialog is stored in dialogSelect before the list is bound, because a row click dismisses
     * that field.
     */
    private void showDialog() {
        View view = inflater.inflate(R.layout.item_set_classify, null);
        rcvsetclassify = (RecyclerView) view.findViewById(R.id.rcv_set_classify);
        dialogSelect = Global.showDialog(mActivity, view);
        dialogSelect.show();
        initRecycleView();
    }

    private void initRecycleView() {
        list = new ArrayList<>();
        rcvsetclassify.setLayoutManager(new LinearLayoutManager(mActivity));
        // The same classifyAdapter instance is attached to each new picker RecyclerView.
        rcvsetclassify.setAdapter(classifyAdapter);
    }

    /**
     * Rows of the category picker. Load-more is turned off by the false passed in initNetwork.
     */
    private class ClassifyAdapter extends CommonBaseAdapter<CategoryEntity.DataBean> {

        private TextView tvName;

        public ClassifyAdapter(Context context, List<CategoryEntity.DataBean> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_select_classify;
        }

        @Override
        protected void convert(ViewHolder holder, final CategoryEntity.DataBean data) {
            // tvName is reassigned on every bind. The click listener uses the captured data, not
            // this field.
            tvName = (TextView) holder.itemView.findViewById(R.id.tv_name);
            tvName.setText(data.getType_name());
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a row closes the picker, makes the row's type id current, updates
                    // the header and replaces the child fragment with one built for that category.
                    dialogSelect.dismiss();
                    Bundle bundle = new Bundle();
                    id = data.getType_id();

                    if (pid != 0) {
                        bundle.putInt("pid", pid);
                    }
                    bundle.putSerializable("data", data);
                    tvclassify.setText(data.getType_name());
                    setClassifyFragment = new SetClassifyFragment();
                    setClassifyFragment.setArguments(bundle);
                    // Runs from a user tap, so plain commit() is used here, unlike
                    // commitAllowingStateLoss() in the network callback.
                    mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_classify, setClassifyFragment).commit();

                }
            });
        }
    }
}
