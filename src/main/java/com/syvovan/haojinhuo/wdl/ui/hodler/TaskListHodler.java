/*
 * Renders one points-task row from MyIntegralActivity's task list and runs that task when its
 * button is tapped, chosen by the string integral_type_id. Type "1" signs in and reloads the
 * activity on success. Types "2" and "3" log a share with the server, build a web link from the
 * returned share_id and open the share panel. Type "12" closes the activity and switches the main
 * screen's tab and page. The integralEntity field carries the logged share from the request
 * callback to umShareListener, whose onResult reports that share_id back and reloads the
 * activity's data.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.IntegralEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MyIntegralActivity;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class TaskListHodler extends BaseHolder<MyIntegralActivity.MyIntegeral.DataBean.TaskListBean> {
    private TextView tvname;
    private TextView tvintegeral;
    private TextView tvexchange;
    /**
     * One OkHttpUtils per holder serves every request made from this row.
     */
    private final OkHttpUtils okHttpUtils;
    private final BaseActivity baseActivity;
    private Gson gson;
    private TextView tvtitle;
    private LinearLayout llTitle;
    /**
     * Written by the share-log callbacks and read by umShareListener.onResult; it stays null until
     * a share has been logged.
     */
    private IntegralEntity integralEntity;
    /**
     * Kept so that callbacks can call initNetWork and reload the list after points change.
     */
    private MyIntegralActivity myIntegralActivity;

    public TaskListHodler(Context context, ViewGroup viewGroup, BaseAdapter adapter, MyIntegralActivity myIntegralActivity) {
        super(context, viewGroup, adapter);
        this.myIntegralActivity = myIntegralActivity;
        okHttpUtils = new OkHttpUtils();
        // mContext must be a BaseActivity, or this cast throws ClassCastException.
        baseActivity = (BaseActivity) mContext;
        gson = new Gson();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, final ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_integeral, viewGroup, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvexchange = (TextView) view.findViewById(R.id.tv_exchange);
        tvintegeral = (TextView) view.findViewById(R.id.tv_integeral);
        tvname = (TextView) view.findViewById(R.id.tv_name);
        tvtitle = (TextView) view.findViewById(R.id.tv_title);
        llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
    }

    /**
     * One listener serves both share types; onResult is the only callback with a body.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // 分享成功后通知服务器并刷新积分
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The share_id comes from integralEntity, which was set before the panel opened, since
            // open() is called inside the log callback that parses it.
            okHttpUtils.shoreCallback(integralEntity.getData().getShare_id(), new OkHttpUtils.CallListener() {
                @Override
                public void call(String json) {
                    // The response body is not read; the activity is simply reloaded.
                    myIntegralActivity.initNetWork();
                }
            });

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
           
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
           
        }
    };

    @Override
    protected void onRefreshViews(final MyIntegralActivity.MyIntegeral.DataBean.TaskListBean bean, int position) {
        // The section header appears only above the first row, e.g. position 0 shows it and
        // position 3 hides it; hiding it explicitly keeps a recycled row from keeping a header it
        // had earlier.
        if (position == 0) {
            llTitle.setVisibility(View.VISIBLE);
            tvtitle.setText("积分任务");
        } else {
            llTitle.setVisibility(View.GONE);
        }
        // The button text gets a fixed prefix, e.g. a button_name of "签到" is shown as "点击签到".
        tvexchange.setText("点击" + bean.getButton_name());
        // The points amount goes to tvname with a suffix, e.g. 5 becomes "5积分", while the task
        // title goes to tvintegeral.
        tvname.setText(bean.getIntegral_num() + "积分");

        tvintegeral.setText(bean.getTitle());
        // A new listener per refresh captures this row's bean, so a recycled holder acts on its
        // current task.
        tvexchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks are separate ifs, but their values differ, so at most one runs; any
                // other id does nothing. The id must be non-null, since equals is called on it.
                if (bean.getIntegral_type_id().equals("1")) {
                    okHttpUtils.signIn(new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String json) {
                            // An error code of 0 means success and triggers a reload; any other
                            // value shows the server's msg instead.
                            Beans beans = gson.fromJson(json, Beans.class);
                            if (beans.getError() != 0) {
                                Global.showToast(beans.getMsg());
                            } else {
                                Global.showToast("签到成功");
                                myIntegralActivity.initNetWork();
                            }
                        }
                    });

                }
                if (bean.getIntegral_type_id().equals("2")) {
                    // Type 2 passes an empty shop id, where type 3 passes the stored shop_id.
                    okHttpUtils.addShareLog( "kxnum", "integral", "controller", "action"
                            , "2", "","",  bean.getIntegral_type_id(), "", new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String json) {
                            // The parsed response is kept in the field so that onResult can report
                            // the same share_id.
                            integralEntity = gson.fromJson(json, IntegralEntity.class);
                            UMWeb web = new UMWeb("https://shop.example/Shopadmin/index/index/share_id/" + integralEntity.getData().getShare_id());
                            web.setTitle("好进货——让500万人赚到了第一桶金！");//标题
                            web.setThumb(new UMImage(mContext, R.mipmap.logo));  //缩略图
                            // The description ends with the user's own stored kxnum, the same text
                            // used for withText below.
                            web.setDescription("亲，你有好进货么？一个非常好用的免费分销代理系统，各大手机应用市场都有下载，你下载后加我好友,我的进货号为" + PreferencesUtils.getString(Global.mContext, "kxnum"));//描述

                            // The panel offers five platforms, and umShareListener receives the
                            // outcome.
                            new ShareAction(baseActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                                    .withText("亲，你有好进货么？一个非常好用的免费分销代理系统，各大手机应用市场都有下载，你下载后加我好友,我的进货号为" + PreferencesUtils.getString(Global.mContext, "kxnum"))
                                    .withMedia(web)
                                    .setCallback(umShareListener)
                                    .open();
                        }
                    });
                }
                if (bean.getIntegral_type_id().equals("3")) {
                    // Type 3 differs from type 2 by sending the stored shop_id and sharing the
                    // shop rather than a fixed promotion.
                    okHttpUtils.addShareLog( "kxnum", "integral", "controller", "action"
                            , "2", "","",  bean.getIntegral_type_id(), PreferencesUtils.getString(Global.mContext, "shop_id"), new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String json) {
                            Gson gson = new Gson();
                            integralEntity = gson.fromJson(json, IntegralEntity.class);
                            // The link is the stored share_url plus "/share_id/" plus the id, e.g.
                            // a base of B and share_id 42 gives "B/share_id/42".
                            UMWeb web = new UMWeb(  PreferencesUtils.getString(Global.mContext, "share_url") + "/share_id/" + integralEntity.getData().getShare_id());

                            web.setTitle(PreferencesUtils.getString(Global.mContext, "shop_name"));//标题
                            LogUtil.d(PreferencesUtils.getString(Global.mContext, "shop_name") + "=====" + PreferencesUtils.getString(Global.mContext, "intro") + PreferencesUtils.getString(Global.mContext, "share_url") + "/share_id/" + integralEntity.getData().getShare_id());

                            // The thumbnail address is the stored shop_sign_url with the suffix
                            // from ConstUtils.imageViewBreviary(100, 100) appended.
                            String url = PreferencesUtils.getString(Global.mContext, "shop_sign_url") + ConstUtils.imageViewBreviary(100, 100);

                            String introduce2;
                            // A missing or empty intro falls back to a placeholder. The same
                            // text serves as both the link description and the share text.
                            if (TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "intro"))) {
                                introduce2 = "这个人很懒，什么也没写";
                            } else {
                                introduce2 = PreferencesUtils.getString(Global.mContext, "intro");
                            }

                            // This thumbnail is loaded from that address, while type 2 uses the
                            // bundled logo resource.
                            web.setThumb(new UMImage(mContext, url));  //缩略图
                            web.setDescription(introduce2);//描述

                            new ShareAction(baseActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                                    .withText(introduce2)
                                    .withMedia(web)
                                    .setCallback(umShareListener)
                                    .open();
                        }
                    });
                }
                // Type 12 leaves this screen, then selects tab 0 on the main activity and page 1
                // in the find fragment's pager.
                if (bean.getIntegral_type_id().equals("12")) {
                    baseActivity.finish();
                    MyApp.mainActivity.onTabClick(0);
                    MyApp.findFragment.vpfind.setCurrentItem(1);
                }


            }
        });

    }
}
