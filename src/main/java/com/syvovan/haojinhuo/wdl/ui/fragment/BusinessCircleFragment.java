/*
 * Shows a paged product feed in a list whose header holds an ad pager, a search entry and a
 * rotating seller-message banner, and lets each feed item be reposted as images or as a downloaded
 * video. initNetwork chains the requests: the first feed page, then the slide list that builds the
 * ad pager, then the seller info that the banner timer from ThreadTime reads. The adapter's
 * load-more and repost callbacks are wired in that same first response. initNetwork relies on
 * setListOnItem having run first, because it uses the stored mListView and the header views.
 * Reposting downloads files on background threads and then opens an external app with the files
 * and a caption; onRefresh reloads page 1 and restarts the banner, and the scroll listener plays
 * the one fully visible video.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.OSSClient;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Const;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.BusinessCircleEntity;
import com.syvovan.haojinhuo.wdl.bean.PollEntity;
import com.syvovan.haojinhuo.wdl.bean.SalesUser;
import com.syvovan.haojinhuo.wdl.bean.TrunImgEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SearchCircleActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.BusinessCircleAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.wdl.utils.AdViewpagerUtil;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.DataCleanUtils;
import com.syvovan.haojinhuo.wdl.utils.ImgComparator;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;
import com.zhy.http.okhttp.callback.FileCallBack;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BusinessCircleFragment extends BaseListFragment {
    private BusinessCircleEntity businessCircleEntity;
    /**
     * Backs the adapter; because of the header, list position p maps to datas.get(p - 1).
     */
    public List<BusinessCircleEntity.DataBean> datas = new ArrayList<>();
    /**
     * Written by the scroll listener; autoPlayVideo only reads visibleCount.
     */
    public int firstVisible = 0;
    public int visibleCount = 0;
    public int totalCount = 0;
    private WindowManager wManager;
    private ListView mListView;
    private OkHttpClient mOkHttpClient;
    private View view;
    private ViewPager viewpager;
    private LinearLayout lydots;
    private PollEntity pollEntity;
    private AdViewpagerUtil adViewpagerUtil;
    private String[] imageUrls;
    private CircleImageView head;
    private TextView virtual_message;
    private SalesUser salesUser;
    /**
     * Banner timer; ThreadTime replaces it, and onDestroy and onRefresh cancel it.
     */
    private Timer timers;
    private LinearLayout virtual, et_search;
    private BusinessCircleAdapter businessCircleAdapter;
    private boolean isLoading;
    /**
     * Images downloaded for the repost in progress; trunImg compares its size with the slide count
     * to detect completion, so it is replaced with a new list on every repost click.
     */
    private List<File> files = new ArrayList<>();
    private ArrayList<Bitmap> bit;
    private ArrayList<Uri> imageUris;
    private List<BusinessCircleEntity.DataBean> dataBeen = new ArrayList<>();
    /**
     * Index of the next seller message the banner shows; reset to 0 when seller info arrives and
     * on refresh.
     */
    private int mIndex = 0;
    /**
     * Number of the last feed page requested; starts at 1, is incremented before each load-more
     * request and reset to 1 on refresh.
     */
    public int num = 1;
    /**
     * The repost menu currently open; its item callbacks, including asynchronous ones, dismiss it
     * through this field.
     */
    private MDSelectionDialog selectDialog;
    private ArrayList<String> aList;
    private OSSClient oss;
    private AudioManager mAudioManager;

    /**
     * Builds the list header and item clicks; it must run before initNetwork, whose callbacks use
     * mListView and the header views created here.
     */
    @Override
    public void setListOnItem(ListView listView) {
        // Created lazily, so repeated calls on the same fragment reuse one OSS client.
        if (oss == null) {
            oss = new OSSClient(Global.mContext.getApplicationContext(), "http://oss-cn-shenzen.aliyuncs.com", Const.credentialProvider);
        }
        // The progress dialog opened here is closed in initNetwork once the first page is bound to
        // the list.
        Global.startThread(new Runnable() {
            @Override
            public void run() {
                mActivity.showProgressDialog("加载");
            }
        });
        wManager = (WindowManager) mActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mListView = listView;
        mListView.setDividerHeight(Global.dp2px(5));
        // Inflated with the list as parent but not attached, so it gets list layout params while
        // addHeaderView does the actual adding.
        view = inflater.inflate(R.layout.item_viewpager, listView, false);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        lydots = (LinearLayout) view.findViewById(R.id.ly_dots);
        head = (CircleImageView) view.findViewById(R.id.head);
        et_search = (LinearLayout) view.findViewById(R.id.et_search);
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, SearchCircleActivity.class);
                startActivity(intent);
            }
        });
        virtual_message = (TextView) view.findViewById(R.id.virtual_message);
        virtual = (LinearLayout) view.findViewById(R.id.virtual);
        // Drawable alpha runs from 0 to 255, so 100 leaves the banner background partly
        // transparent.
        virtual.getBackground().setAlpha(100);
        ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();
        layoutParams.height = Global.dp2px(160);
        viewpager.setLayoutParams(layoutParams);
        // The header is added here, before initNetwork sets the adapter.
        mListView.addHeaderView(view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position > 0 && parent.getCount() - 1 != position) {
                    // Example: a click at list position 3 opens the detail page for datas.get(2).
                    BusinessCircleEntity.DataBean dataBean = datas.get(position - 1);
                    Intent intents = new Intent(Global.mContext, GoodDetailActivity.class);
                    intents.putExtra("goods_id", dataBean.getGoods_id());
                    intents.putExtra("goods_agency_id", dataBean.getGoods_agency_id());
                    startActivity(intents);
                }
            }
        });
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        // Returns only a titled text view; the feed list is set up through setListOnItem.
        TextView tv = new TextView(mActivity);
        tv.setText("商圈");
        return tv;
    }

    @Override
    protected void initViews(View root) {

    }

    @Override
    public boolean common() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every player when the fragment pauses, so no video keeps playing off screen.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the banner timer so its ticks stop posting work to the activity after
        // destruction.
        if (timers != null) {
            timers.cancel();
        }
    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    @Override
    protected void initNet() {
    }

    /**
     * Loads page 1 of the feed and, nested inside that response, the slides and then the seller
     * info; each later request starts only after the one before it has answered.
     */
    @Override
    protected void initNetwork() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // Requests page "1" with a page size of "10"; load-more reuses the size 10 as its
        // end-of-data threshold.
        okHttpUtils.goodsIndex("1", "10", "", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                okHttpUtils.slideList("43", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        // The seller info is parsed into salesUser, and mIndex is reset so the
                        // banner starts with the first entry on the next timer tick.
                        okHttpUtils.getSalesUserInfo(new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                salesUser = gson.fromJson(body, SalesUser.class);
                                mIndex = 0;
                            }
                        });
                        pollEntity = gson.fromJson(body, PollEntity.class);
                        List<PollEntity.DataBean> data = pollEntity.getData();
                        // imageUrls is index-aligned with pollEntity data, so the pager's click
                        // flag indexes straight back into the same list.
                        imageUrls = new String[data.size()];
                        for (int i = 0; i < data.size(); i++) {
                            imageUrls[i] = data.get(i).getImage_url();
                        }
                        adViewpagerUtil = new AdViewpagerUtil(Global.mContext, viewpager, lydots, 8, 4, imageUrls);
                        adViewpagerUtil.initVps();
                        adViewpagerUtil.setOnAdItemClickListener(new AdViewpagerUtil.OnAdItemClickListener() {
                            @Override
                            public void onItemClick(View v, int flag) {
                                // flag is the clicked slide's index; its to_url is opened in the
                                // web activity.
                                String to_url = pollEntity.getData().get(flag).getTo_url();
                                Intent intent = new Intent(Global.mContext, PublicWebActivity.class);
                                intent.putExtra("toUrl", to_url);
                                intent.putExtra("type", "跳转");
                                startActivity(intent);
                            }
                        });
                    }
                });
                // Parsed in the first-page callback after the slide request has been issued,
                // without waiting for its answer.
                businessCircleEntity = gson.fromJson(body, BusinessCircleEntity.class);
                // Appends rather than replaces, so datas keeps growing if this callback runs
                // again.
                datas.addAll(businessCircleEntity.getData());
                businessCircleAdapter = new BusinessCircleAdapter(mActivity, datas, BusinessCircleFragment.this);
                mListView.setAdapter(businessCircleAdapter);
                // Closes the dialog opened in setListOnItem now that the list has data.
                mActivity.dismissProgressDialog();
                mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // Only the idle state triggers autoplay; touch scrolls and flings leave
                        // players alone until scrolling stops.
                        switch (scrollState) {
                            case SCROLL_STATE_IDLE:
                                autoPlayVideo(view);
                                break;
                            case SCROLL_STATE_TOUCH_SCROLL:
                                break;
                            case SCROLL_STATE_FLING:
                                break;
                        }
                    }
                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // visibleCount is refreshed on every callback, while firstVisible and
                        // totalCount change only when the first visible row changes.
                        visibleCount = visibleItemCount;
                        if (firstVisible != firstVisibleItem) {
                            firstVisible = firstVisibleItem;
                            totalCount = totalItemCount;
                        }
                    }
                });
                businessCircleAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
                    @Override
                    public void setLoadMoreListnetner(boolean isLoad) {
                        // num is bumped before the request, so the first load-more asks for page
                        // 2, the next for page 3.
                        num++;
                        okHttpUtils.goodsIndex(num + "", "10", "", new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                BusinessCircleEntity hotTextEntity = gson.fromJson(body, BusinessCircleEntity.class);
                                List<BusinessCircleEntity.DataBean> data = hotTextEntity.getData();
                                int size = data.size();
                                dataBeen.addAll(businessCircleEntity.getData());
                                // A full page decides the flags: 10 items sets holder state 3 and
                                // isLoadMord false, while a short page such as 7 items sets state
                                // 2 and isLoadMord true.
                                if (size >= 10) {
                                    businessCircleAdapter.setData(hotTextEntity.getData());
                                    businessCircleAdapter.mHolder.initData(3);
                                    businessCircleAdapter.isLoadMord = false;
                                } else {
                                    businessCircleAdapter.setData(hotTextEntity.getData());
                                    businessCircleAdapter.mHolder.initData(2);
                                    businessCircleAdapter.isLoadMord = true;
                                }
                            }
                        });

                    }
                });
                businessCircleAdapter.setOnClick(new BusinessCircleAdapter.Onclick() {
                    @Override
                    public void setOnclicks(int position, BusinessCircleEntity.DataBean bean) {
                        // Fresh lists keep files from an earlier repost out of trunImg's
                        // completion count.
                        files = new ArrayList<>();
                        imageUris = new ArrayList<>();
                        // Stops before any menu or download when ConstUtils.isWeixinAvilible
                        // reports the sharing app missing.
                        if (!ConstUtils.isWeixinAvilible(Global.mContext)) {
                            showToast("请安装微信后转图");
                            return;
                        }
                        // Items without a video get image-only options; the menu differs by
                        // whether the item's user_id equals the stored one.
                        if (TextUtils.isEmpty(bean.getVideo_url())) {
                            // Only the owner's items get the QR-code option; for others the plain
                            // image repost starts right away with no menu.
                            if (bean.getUser_id().equals(PreferencesUtils.getString(Global.mContext, "user_id"))) {
                                selectDialog = new MDSelectionDialog.Builder(getActivity())
                                        .setCanceledOnTouchOutside(true)
                                        .setItemTextColor(R.color.black_light)
                                        .setItemHeight(50)
                                        .setItemWidth(0.8f)
                                        .setItemTextSize(15)
                                        .setCanceledOnTouchOutside(true)
                                        .setOnItemListener(new DialogOnItemClickListener() {
                                            @Override
                                            public void onItemClick(Button button, int position) {
                                                // Item 0 reposts the images, item 1 opens the web
                                                // page in QR-code mode with the goods ids; the
                                                // dialog closes after either.
                                                if (position == 0) {
                                                    trunImg(bean);
                                                } else if (position == 1) {
                                                    Intent intent = new Intent(getActivity(), PublicWebActivity.class);
                                                    intent.putExtra("type", "二维码");
                                                    intent.putExtra("goods_id", bean.getGoods_id());
                                                    intent.putExtra("goods_agency_id", bean.getGoods_agency_id());
                                                    startActivity(intent);
                                                }
                                                selectDialog.dismiss();
                                            }
                                        }).build();
                                aList = new ArrayList<>();
                                aList.add("普通转图");
                                aList.add("加二维码转图");
                                selectDialog.setDataList(aList);
                                selectDialog.show();
                            } else {
                                trunImg(bean);
                            }

                        } else {
                            // Items with a video offer the owner three options: plain images, QR
                            // code, and the video.
                            if (bean.getUser_id().equals(PreferencesUtils.getString(Global.mContext, "user_id"))) {
                                selectDialog = new MDSelectionDialog.Builder(getActivity())
                                        .setCanceledOnTouchOutside(true)
                                        .setItemTextColor(R.color.black_light)
                                        .setItemHeight(50)
                                        .setItemWidth(0.8f)
                                        .setItemTextSize(15)
                                        .setCanceledOnTouchOutside(true)
                                        .setOnItemListener(new DialogOnItemClickListener() {
                                            @Override
                                            public void onItemClick(Button button, int position) {
                                                if (position == 0) {
                                                    trunImg(bean);
                                                    selectDialog.dismiss();
                                                } else if (position == 1) {
                                                    Intent intent = new Intent(getActivity(), PublicWebActivity.class);
                                                    intent.putExtra("type", "二维码");
                                                    intent.putExtra("goods_id", bean.getGoods_id());
                                                    intent.putExtra("goods_agency_id", bean.getGoods_agency_id());
                                                    startActivity(intent);
                                                    selectDialog.dismiss();
                                                } else {
                                                    // Any other position requests the repost data and
                                                    // hands the body to trunVideo, closing the dialog
                                                    // only once the answer arrives.
                                                    okHttpUtils.turnImg(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
                                                        @Override
                                                        public void call(String body) {
                                                            selectDialog.dismiss();
                                                            trunVideo(body);
                                                        }
                                                    });
                                                }
                                            }
                                        }).build();
                                aList = new ArrayList<>();
                                aList.add("普通转图");
                                aList.add("加二维码转图");
                                aList.add("转发视频");
                                selectDialog.setDataList(aList);
                                selectDialog.show();
                            } else {
                                // Others' video items get two options, so any position other than
                                // 0 means the video repost.
                                selectDialog = new MDSelectionDialog.Builder(getActivity())
                                        .setCanceledOnTouchOutside(true)
                                        .setItemTextColor(R.color.black_light)
                                        .setItemHeight(50)
                                        .setItemWidth(0.8f)
                                        .setItemTextSize(15)
                                        .setCanceledOnTouchOutside(true)
                                        .setOnItemListener(new DialogOnItemClickListener() {
                                            @Override
                                            public void onItemClick(Button button, int position) {
                                                if (position == 0) {
                                                    trunImg(bean);
                                                } else {
                                                    okHttpUtils.turnImg(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
                                                        @Override
                                                        public void call(String body) {
                                                            selectDialog.dismiss();
                                                            trunVideo(body);
                                                        }
                                                    });
                                                }
                                                // Closes the menu at once; the video callback calls
                                                // dismiss again when its answer arrives.
                                                selectDialog.dismiss();
                                            }
                                        }).build();
                                aList = new ArrayList<>();
                                aList.add("普通转图");
                                aList.add("转发视频");
                                selectDialog.setDataList(aList);
                                selectDialog.show();
                            }
                        }
                    }
                });
            }
        });
        // Starts the banner timer at once; ticks that come before the seller info arrives do
        // nothing.
        ThreadTime();
    }

    /**
     * Checks the server's error code, copies the decoded caption to the clipboard, then downloads
     * the video file.
     */
    private void trunVideo(String body) {
        Beans beans = gson.fromJson(body, Beans.class);
        // A nonzero error shows the server's message and skips both the clipboard and the
        // download.
        if (beans.getError() != 0) {
            showToast(beans.getMsg());
        } else {
            TrunImgEntity trunImgEntity = gson.fromJson(body, TrunImgEntity.class);
            mActivity.showProgressDialog("正在下载视频");
            selectDialog.dismiss();
            trunImgEntity.getData().getVideo_url().split("/");
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            String intro="";
            // The caption is URL-decoded as UTF-8, so "a%20b" and "a+b" both become "a b"; if
            // decoding throws, the raw text is copied, and an empty caption copies "".
            if (!TextUtils.isEmpty(trunImgEntity.getData().getIntro_coding())) {
                try {
                    intro = URLDecoder.decode(trunImgEntity.getData().getIntro_coding(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    intro=trunImgEntity.getData().getIntro_coding();
                }
            }
            cm.setText(intro);
            downAsynFile(trunImgEntity.getData().getVideo_url());
        }
    }

    /**
     * Saves the video under DCIM as "vkx" plus the current millisecond time plus ".mp4", then
     * opens the sharing app's launcher.
     */
    private void downAsynFile(String url) {
        String fileName = System.currentTimeMillis() + ".mp4";
        final String path = Environment.getExternalStorageDirectory() + "/DCIM/" + "vkx" + fileName;    //指定路径
        // A new client is built for each download.
        mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[8192];
                int len = 0;
                FileOutputStream fos = null;
                boolean saved = false;

                // The dialog is closed as soon as the response arrives, before the body is
                // written.
                mActivity.dismissProgressDialog();
                is = response.body().byteStream();
                try {
                    fos = new FileOutputStream(new File(path));
                    // Copies the body in 8192-byte chunks until read returns -1.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // Set only after the whole body is written and flushed; if it stays false, the
                    // partial file is deleted and the scan and launch below are skipped.
                    saved = true;
                } catch (IOException e) {
                    Log.i("wangshu", "IOException");
                    e.printStackTrace();
                    showToast("下载失败");
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    response.body().close();
                    if (!saved) {
                        new File(path).delete();
                        return;
                    }
                    Uri uri = Uri.parse("file://" + path);
                    // The media-scan broadcast makes the new file visible in the gallery.
                    mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));    //实时更新相册数据源
                    try {
                        mActivity.dismissProgressDialog();
                        // Opens the sharing app's launcher activity in a new task; setFlags then
                        // leaves NEW_TASK as the only flag.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        showToast("小视频已保存到手机vkx文件夹，登入微信发布即可");
                    } catch (ActivityNotFoundException anfe) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Global.mContext, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
                            }
                        });
                        mActivity.dismissProgressDialog();
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both branches release all videos, so any change in visibility stops playback.
        if (isVisibleToUser) {
            JCVideoPlayer.releaseAllVideos();
        } else {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Scans the visible children in order, starts the first video player that is fully on screen
     * and records it in MyApp, and releases all players if none qualifies.
     */
    void autoPlayVideo(AbsListView view) {
        for (int i = 0; i < visibleCount; i++) {
            if (view == null || view.getChildAt(i) == null || view.getChildAt(i).findViewById(R.id.jc_video) == null) {
                continue;
            }
            JCVideoPlayerStandard videoPlayer = (JCVideoPlayerStandard) view.getChildAt(i).findViewById(R.id.jc_video);
            //Rect的顺序是left, top, right, bottom
            Rect rect = new Rect();
            // Example: a 300 px player with 40 px scrolled off the top gets rect.top 40, so it is
            // skipped.
            videoPlayer.getLocalVisibleRect(rect);
            int videoheight = videoPlayer.getHeight();
            if (rect.top == 0 && rect.bottom == videoheight) {
                // only start a player that is idle (0) or in error (7)
                if (videoPlayer.currentState == 0 || videoPlayer.currentState == 7) {
                    Log.e("videoTest", videoPlayer.currentState + "======================performClick======================");
                    videoPlayer.startButton.performClick();
                    MyApp.getInstance().VideoPlaying = videoPlayer;
                }
                // Returns even when that player is already playing, so it is not released below.
                return;
            }
        }
        // Reached only when no visible child has a fully shown player.
        JCVideoPlayer.releaseAllVideos();
        MyApp.getInstance().VideoPlaying = null;
    }

    /**
     * Fetches the repost data, downloads every slide image into the external cache with the
     * progress button showing, then shares all images with a caption through the sharing app.
     */
    private void trunImg(BusinessCircleEntity.DataBean bean) {
        okHttpUtils.turnImg(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                // A nonzero error shows the server's message and nothing is downloaded.
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                    return;
                } else {
                    final TrunImgEntity trunImgEntity = gson.fromJson(body, TrunImgEntity.class);
                    getArrowDownloadButton().setVisibility(View.VISIBLE);
                    getArrowDownloadButton().startAnimating();
                    final List<TrunImgEntity.DataBean.SlideImageBean> slide_image = trunImgEntity.getData().getSlide_image();
                    final int size = slide_image.size();
                    // With no images, the button is hidden and reset and nothing is shared.
                    if (size == 0) {
                        getArrowDownloadButton().setVisibility(View.GONE);
                        getArrowDownloadButton().reset();
                        return;
                    }
                    // With 3 images the step is 100 / 3 = 33. Because the counter starts at 0 and
                    // is bumped before use, the bar reads 33, 66, then 99, and is pinned to 100 once
                    // every file has arrived.
                    final int i1 = 100 / size;
                    final int[] x = {0};
                    // The requests are issued from a new thread; completion is tracked by the
                    // shared x counter and files list.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < size; i++) {
                                // Each file is named by the current millisecond plus its index, so
                                // the names are distinct and follow the order the requests are issued.
                                com.zhy.http.okhttp.OkHttpUtils.get().url(slide_image.get(i).getImage_url() + "?imageMogr2/format/webp").build().execute(new FileCallBack(Global.mContext.getExternalCacheDir().getPath(), (System.currentTimeMillis() + i) + ".png") {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // The button is reset, but the other requests go on; files
                                        // then never reaches size, so the share step does not run.
                                        showToast("网络访问错误，请重试");
                                        getArrowDownloadButton().setVisibility(View.GONE);
                                        getArrowDownloadButton().reset();
                                    }

                                    @Override
                                    public void onResponse(File response, int id) {
                                        files.add(response);
                                        x[0]++;
                                        getArrowDownloadButton().setProgress(i1 * x[0]);
                                        // The share step runs only once every one of the size
                                        // downloads has been added.
                                        if (size == files.size()) {
                                            Comparator<File> ascComparator = new ImgComparator();
                                            // Files arrive in any order, so they are sorted with
                                            // ImgComparator before their URIs are built.
                                            Collections.sort(files, ascComparator);
                                            for (File f : files) {
                                                imageUris.add(Uri.fromFile(f));
                                            }
                                            getArrowDownloadButton().setProgress(100f);
                                            mActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // An empty intro_coding is shared as an empty caption.
                                                    // The download button is hidden and reset afterwards.
                                                        try {
                                                            String intro = TextUtils.isEmpty(trunImgEntity.getData().getIntro_coding()) ? ""
                                                                    : URLDecoder.decode(trunImgEntity.getData().getIntro_coding(), "utf-8");
                                                            Intent intent = new Intent();
                                                            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                            intent.setComponent(comp);
                                                            intent.setAction("android.intent.action.SEND_MULTIPLE");
                                                            intent.setType("image/*");
                                                            // Only the user's own goods get a suffix: with
                                                            // is_shore_url "1", "     点击立即下单:" plus the share
                                                            // URL is appended, otherwise five spaces.
                                                            if (trunImgEntity.getData().getIs_myself_goods().equals("1")) {
                                                                if (trunImgEntity.getData().getIs_shore_url().equals("1")) {
                                                                    intro += "     点击立即下单:" + trunImgEntity.getData().getShare_url();
                                                                } else {
                                                                    intro += "     ";
                                                                }
                                                            }
                                                            // With is_save_img "1", a separate thread fetches
                                                            // each image again from its URL and saves it to the
                                                            // gallery, one per downloaded file.
                                                            if (trunImgEntity.getData().getIs_save_img().equals("1")) {
                                                                new Thread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        try {
                                                                            for (int i = 0; i < files.size(); i++) {
                                                                                Bitmap bitmap = ConstUtils.getImageFromNet(trunImgEntity.getData().getSlide_image().get(i).getImage_url());
                                                                                ConstUtils.saveImageToGallery(Global.mContext, bitmap);
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                            Global.showToast("图片保存失败");
                                                                        }
                                                                    }
                                                                }).start();
                                                            }
                                                            //设置微信朋友圈分享时显示的分享内容
                                                            intent.putExtra("Kdescription", intro);
                                                            // The sorted file URIs go out as the multiple-item
                                                            // stream, matching the SEND_MULTIPLE action and the
                                                            // image type set above.
                                                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            Global.mContext.startActivity(intent);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            showToast("分享失败");
                                                        }
                                                    getArrowDownloadButton().setVisibility(View.GONE);
                                                    getArrowDownloadButton().setProgress(100.0f);
                                                    getArrowDownloadButton().reset();
                                                }
                                            });

                                        }
                                    }
                                });
                            }
                        }

                    }).start();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.goodsIndex("1", "10", "", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                businessCircleEntity = gson.fromJson(body, BusinessCircleEntity.class);
                if (businessCircleAdapter == null || businessCircleEntity.getData() == null) {
                    initNetwork();
                } else {
                    // Restarts the banner from its first entry, replaces the adapter's items,
                    // stops the refresh spinner, and sets num to 1 so the next load-more asks for
                    // page 2.
                    timers.cancel();
                    mIndex = 0;
                    ThreadTime();
                    businessCircleAdapter.setDatas(businessCircleEntity.getData());
                    mSwipeRefreshLayout.setRefreshing(false);
                    num = 1;
                    dataBeen.clear();
                }
            }
        });
    }

    /**
     * Replaces any running banner timer with a daemon Timer whose first tick comes after 1000 ms
     * and then every 6000 ms; each tick runs its work on the UI thread.
     */
    private void ThreadTime() {
        if (timers != null) {
            timers.cancel();
        }
        timers = new Timer(true);
        timers.schedule(new TimerTask() {
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (salesUser != null) {
                            // When mIndex reaches the list size, the feed is hidden and the timer
                            // cancelled. For example, with 5 entries the tick that finds mIndex at 5
                            // stops it.
                            if (mIndex >= salesUser.getData().size()) {
                                virtual.setVisibility(View.GONE);
                                timers.cancel();
                            } else {
                                virtual.setVisibility(View.VISIBLE);
                                // Shows the avatar and "nickname:message" of entry mIndex, then
                                // advances mIndex for the next tick.
                                MyImageLoader.getInstance().displayImage(Global.mContext, salesUser.getData().get(mIndex).getAvatar_url(), head);
                                virtual_message.setText(salesUser.getData().get(mIndex).getNickname() + ":" + salesUser.getData().get(mIndex).getMsg());
                                // The 4000 ms fade from 0.3 to 1.0 ends by hiding the banner
                                // through MyListenr, so each message shows for about 4 of every 6
                                // seconds.
                                AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
                                animation.setDuration(4000);
                                virtual.startAnimation(animation);
                                animation.setAnimationListener(new MyListenr());
                                mIndex++;
                            }
                        }
                    }
                });
            }
        }, 1000, 6000);
    }

    /**
     * Hides the banner when each fade-in ends, leaving it empty until the next timer tick.
     */
    private class MyListenr implements Animation.AnimationListener {
        public void onAnimationEnd(Animation arg0) {
            virtual.setVisibility(View.GONE);
        }

        public void onAnimationRepeat(Animation arg0) {
        }

        public void onAnimationStart(Animation arg0) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When MyApp.isAgency is "1" and data has loaded, the item at MyApp.position % 10 in the
        // last fetched page is marked as agency; position 23 marks index 3, and position 0 is
        // skipped.
        if (MyApp.isAgency != null && MyApp.isAgency.equals("1") && businessCircleEntity != null) {
            if (MyApp.position != 0) {
                MyApp.position = MyApp.position % 10;
                businessCircleEntity.getData().get(MyApp.position).setIs_agency("1");
            }
        }
        // Clears the cache through DataCleanUtils on every resume.
        DataCleanUtils.clearAllCache(Global.mContext);
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) Global.mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        // Sets the volume of stream type 3 to 0, with no flags, on every resume.
        mAudioManager.setStreamVolume(3, 0, 0);
    }

}
