/*
 * Shows a paged list of articles in a RecyclerView, fetched with getListArticle for the id and
 * user_id passed in the fragment's arguments. onAttach reads both arguments. initViews builds a
 * MoreDynamicsAdapter over an empty list, with an empty view and a load-more footer. initNet
 * triggers initNetwork, which loads page 1 into the adapter. When the adapter asks for more,
 * onLoadMore advances the page counter num and appends the next page, or shows the end view when a
 * page comes back empty. Tapping an item opens PublicWebActivity with that article's details.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.HotTextEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.DynamicsAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.MoreDynamicsAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;
import com.othershe.baseadapter.interfaces.OnMultiItemClickListeners;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment implements OnLoadMoreListener{

    private ImageView iv;
    private DynamicsAdapter dynamicAdapter;
    private RecyclerView xrcvshoplist;
    private View item;
    private MoreDynamicsAdapter moreDynamicsAdapter;
    /**
     * num is the last page requested: initNetwork resets it to 1, and each onLoadMore call raises
     * it by one before requesting, so the first load-more asks for page 2.
     */
    private int num=1;
    private View emptyView;
    private HotTextEntity hotTextEntity;
    /**
     * id and user_id come from the "key" and "user_id" argument strings and are sent with every
     * getListArticle request.
     */
    private String id;
    private String user_id;

    @Override
    protected View initSubSuccee() {
        return null;
    }


    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // getArguments() is used without a check, so the fragment must be created with an
        // arguments Bundle; a missing entry only leaves the field null, since Bundle.getString
        // returns null for an absent key.
        id = getArguments().getString("key");
        user_id = getArguments().getString("user_id");
    }

    @Override
    protected void initNet() {
        initNetwork();
    }


    @Override
    public View onCreateFragmentView(LayoutInflater inflater, final ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_store_shop, container, false);
        xrcvshoplist = (RecyclerView) view.findViewById(R.id.xrcv_shop_list);
        return view;
    }

    @Override
    protected void initViews(View view) {
        xrcvshoplist = (RecyclerView) view.findViewById(R.id.xrcv_shop_list);
        iv = (ImageView) view.findViewById(R.id.iv_bg);
        xrcvshoplist = (RecyclerView) view.findViewById(R.id.xrcv_shop_list);
        // The RecyclerView's parent is passed only so the inflater can build layout params; with
        // attachToRoot false, the view is not added there, and the adapter decides where it
        // appears.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, (ViewGroup) xrcvshoplist.getParent(), false);
        iv = (ImageView) view.findViewById(R.id.iv_bg);
        xrcvshoplist.setLayoutManager(new LinearLayoutManager(Global.mContext));
        // inflater is not declared in this class, so it comes from the base class and must already
        // be non-null when initViews runs.
        item = inflater.inflate(R.layout.layout_load_more, xrcvshoplist, false);

        // The adapter starts with an empty list and the extra argument true. Rows arrive later
        // through setData and setLoadMoreData, and this fragment registers itself to receive the
        // adapter's load-more requests.
        moreDynamicsAdapter = new MoreDynamicsAdapter(mActivity, new ArrayList<HotTextEntity.DataBean>(), true);
        moreDynamicsAdapter.setOnLoadMoreListener(this);
        xrcvshoplist.setAdapter(moreDynamicsAdapter);
        // The empty view and the footer view item are set after the adapter is attached. After
        // each non-empty page, onLoadMore passes the footer again by its layout id.
        moreDynamicsAdapter.setEmptyView(emptyView);
        moreDynamicsAdapter.setLoadingView(item);
        moreDynamicsAdapter.setOnMultiItemClickListener(new OnMultiItemClickListeners<HotTextEntity.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, HotTextEntity.DataBean data, int position, int viewType) {
                // The intent carries a link built from a fixed prefix plus getArticle_id(), two
                // fixed strings under "type" and "title", and the article id, nickname, intro and
                // image URL for PublicWebActivity to read.
                Intent in = new Intent(Global.mContext, PublicWebActivity.class);
                in.putExtra("key", "  http://shop.example/index.php?s=/Wkxapp/Article/info/aid/" + data.getArticle_id());
                in.putExtra("type","微信店铺");
                in.putExtra("title","头条");
                in.putExtra("Article_id",data.getArticle_id());
                in.putExtra("bt",data.getUser_nickname());
                in.putExtra("intro",data.getIntro());
                in.putExtra("img",data.getImage_url());
                startActivity(in);
            }
        });
    }

    @Override
    protected void initNetwork() {

        // Always requests page "1" with "10" items and "2" as the last argument. Resetting num to
        // 1 in the callback makes later load-more calls continue from page 2.
        okHttpUtils.getListArticle("1", "10", id, user_id, "2", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                hotTextEntity = gson.fromJson(body, HotTextEntity.class);
                num = 1;
                moreDynamicsAdapter.setData(hotTextEntity.getData());
            }
        });

    }

    @Override
    public void onLoadMore(boolean isReload) {
        // num rises before the request, and nothing but initNetwork lowers it again. For example,
        // after pages 2 and 3 load, num is 3, and the next call requests page 4 even if an earlier
        // request returned nothing.
        num ++;
            okHttpUtils.getListArticle(num + "", "10", id, user_id, "2", new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    hotTextEntity = gson.fromJson(body, HotTextEntity.class);
                    List<HotTextEntity.DataBean> data = hotTextEntity.getData();
                    // size() is called on getData() directly, so the response must carry a list. A
                    // page with at least one item is appended and the loading footer is set again;
                    // an empty page sets the end view and calls loadEnd.
                    int size = data.size();
                    if (size>0){
                        moreDynamicsAdapter.setLoadMoreData(hotTextEntity.getData());
                        moreDynamicsAdapter.setLoadingView(R.layout.layout_load_more);
                    }else {
                        moreDynamicsAdapter.setLoadEndView(R.layout.empty_layout);
                        moreDynamicsAdapter.loadEnd();
                    }
                }
            });

    }

    private void initListView() {
        xrcvshoplist.setLayoutManager(new LinearLayoutManager(Global.mContext));
        xrcvshoplist.setAdapter(dynamicAdapter);
        if (hotTextEntity.getData().size() == 0) {
            iv.setVisibility(View.VISIBLE);
            xrcvshoplist.setVisibility(View.GONE);

        }
    }

    /**
     * Plain holder for a response with error, msg, count and a list of DataBean records. Each
     * DataBean describes one article through string-valued ids, author fields, texts and media
     * URLs.
     */
    public class Entity {

        private int error;
        private String msg;
        private int count;
        private List<DataBean> data;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Each getter and setter pair reads or writes one String field. The fields declared after
         * the accessors are ordinary members, so their position in the class has no effect.
         */
        public class DataBean {

            private String article_id;
            private String user_id;
            private String user_nickname;
            private String user_avatar_url;

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_avatar_url() {
                return user_avatar_url;
            }

            public void setUser_avatar_url(String user_avatar_url) {
                this.user_avatar_url = user_avatar_url;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getType_module_id() {
                return type_module_id;
            }

            public void setType_module_id(String type_module_id) {
                this.type_module_id = type_module_id;
            }

            public String getArticle_type_id() {
                return article_type_id;
            }

            public void setArticle_type_id(String article_type_id) {
                this.article_type_id = article_type_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getSave_time() {
                return save_time;
            }

            public void setSave_time(String save_time) {
                this.save_time = save_time;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getIs_audit() {
                return is_audit;
            }

            public void setIs_audit(String is_audit) {
                this.is_audit = is_audit;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getRead_num() {
                return read_num;
            }

            public void setRead_num(String read_num) {
                this.read_num = read_num;
            }

            private String shop_id;
            private String type_id;
            private String type_module_id;
            private String article_type_id;
            private String title;
            private String author;
            private String intro;
            private String image_url;
            private String add_time;
            private String save_time;
            private String video_url;
            private String is_audit;
            private String share_url;
            private String read_num;
        }
    }
}
