/*
 * Shows goods matching a search keyword taken from the launching intent, in a pull-to-refresh list
 * filled ten items per page through okHttpUtils.goodsIndex, with the page counter num shared by
 * refresh and load-more. When scrolling stops, autoPlayVideo starts the first fully visible player
 * in the list. Tapping an item's share action first checks that WeChat is installed, then either
 * shows a selection dialog or shares images straight away, depending on whether the item has a
 * video and whether it belongs to the stored user. trunImg downloads every slide image and hands
 * them to WeChat's timeline share screen with a decoded caption. trunVideo copies the caption to
 * the clipboard, and downAsynFile saves the video under DCIM and then opens WeChat.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.BusinessCircleEntity;
import com.syvovan.haojinhuo.wdl.bean.MyShopEntity;
import com.syvovan.haojinhuo.wdl.bean.TrunImgEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.SearchAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.SearchResultAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.ImgComparator;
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

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own SwipeRefreshLayout listener, so a pull gesture lands in onRefresh, which
 * restarts paging at page 1.
 */
public class SearchResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ListView rcvsearch;
    private SearchAdapter searchAdapter;
    /**
     * Search keyword read from the "seach" extra. It is sent unchanged with every page request,
     * and initNetwork turns null into an empty string first.
     */
    private String seach;
    /**
     * Progress button shared by the whole image-sharing flow: shown and animated when a download
     * starts, then hidden and reset on error or after sharing.
     */
    private ArrowDownloadButton arrowDownloadButton;
    /**
     * Image files downloaded for the current share. The list is replaced with an empty one on each
     * tap, and trunImg compares its size with the expected image count to know when every download
     * has finished.
     */
    private ArrayList<File> files;
    /**
     * File URIs built from the sorted files, passed to WeChat as EXTRA_STREAM.
     */
    private ArrayList<Uri> imageUris;
    private OkHttpClient mOkHttpClient;
    /**
     * Dialog for the most recent tap. Both the dialog listeners and trunVideo call dismiss on this
     * field, so the field must still point at the dialog that started the action.
     */
    private MDSelectionDialog selectDialog;
    /**
     * Extra read at start-up; initNetwork only checks it for null to choose a branch.
     */
    private String id;
    private ArrayList<String> aList;
    /**
     * Last parsed page response, overwritten by both the first-page load and every load-more.
     */
    private BusinessCircleEntity businessCircleEntity;
    public SearchResultAdapter searchManageAdapter;
    private List<MyShopEntity.DataBean> datas = new ArrayList<>();
    /**
     * firstVisible, visibleCount and totalCount are updated by the list's onScroll callback; only
     * visibleCount is read, by autoPlayVideo, to bound its loop over visible rows.
     */
    public int firstVisible = 0;
    public int visibleCount = 0;
    public int totalCount = 0;
    /**
     * Current page number. It starts at 1, is incremented before each load-more request, and is
     * set back to 1 by onRefresh, so after a refresh the next load-more asks for page 2.
     */
    public int num = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout ivBg;
    private View item;
    private View emptyView;

    /**
     * The intent extras must be read before initView, because the load-more listener set up there
     * reads seach whenever it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchcircle);
        seach = getIntent().getStringExtra("seach");
        id = getIntent().getStringExtra("id");
        initView();

    }

    @Override
    protected void initNet() {
        initNetwork();
    }

    private void initView() {
        arrowDownloadButton = findViewById(R.id.btn);
        // ivBack and tvTitle are fields inherited from BaseActivity, assigned here.
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("搜索结果");
        rcvsearch = findViewById(R.id.rcv_search);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
      initListView();
    }
    private void initListView() {

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        rcvsearch = findViewById(R.id.rcv_search);
        // Inflated with the list's parent but not attached, so no layout params are lost and
        // nothing is added to the view tree.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout,(ViewGroup) rcvsearch.getParent(),false);
        // Placeholder shown by initList in place of the list when the first page comes back empty.
        ivBg = (LinearLayout) findViewById(R.id.iv_bg);
        item = inflater.inflate(R.layout.layout_load_more, rcvsearch, false);

        arrowDownloadButton= getArrowDownloadButton();
        // The adapter starts with an empty list; initList fills it once the first page arrives.
        searchManageAdapter = new SearchResultAdapter(this, new ArrayList(),this,arrowDownloadButton);
        rcvsearch.setAdapter(searchManageAdapter);
        // Autoplay is tied to the idle state, so players are only started or released once the
        // list settles, not on every scroll frame.
        rcvsearch.setOnScrollListener(new AbsListView.OnScrollListener()
        {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                switch (scrollState)
                {
                    case SCROLL_STATE_IDLE:  //表示滚动停止
                        autoPlayVideo(view);
                        break;
                    case SCROLL_STATE_FLING:  //表示列表正在滚动
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL://手指正在触屏
                        break;
                    default:
                        break;
                }

            }


            // visibleCount is refreshed on every call, while firstVisible and totalCount change
            // only when the top visible row index changes.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount)
            {
                visibleCount = visibleItemCount;
                if (firstVisible != firstVisibleItem)
                {
                    firstVisible = firstVisibleItem;
                    totalCount = totalItemCount;
                }
            }
        });
        // Load-more: num is raised before the request, so the first load-more after a refresh asks
        // for page "2" with page size "10".
        searchManageAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
            @Override
            public void setLoadMoreListnetner(boolean isLoad) {
                num++;
                okHttpUtils.goodsIndex(num + "", "10", seach, new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        businessCircleEntity = gson.fromJson(body, BusinessCircleEntity.class);
                        List<BusinessCircleEntity.DataBean> data = businessCircleEntity.getData();
                        // A full page of 10 or more items calls initData(3) and clears isLoadMord;
                        // a short page, for example 7 items, calls initData(2) and sets
                        // isLoadMord. Both branches pass the same data to setData.
                        if (data.size()>=10){
                            searchManageAdapter.setData(businessCircleEntity.getData());
                            searchManageAdapter.mHolder.initData(3);
                            searchManageAdapter.isLoadMord=false;
                        }else {
                            searchManageAdapter.setData(businessCircleEntity.getData());
                            searchManageAdapter.mHolder.initData(2);
                            searchManageAdapter.isLoadMord=true;

                        }
                    }
                });

            }
        });
        // Share handler. Four cases: no video and own item shows two options; no video and someone
        // else's item shares images at once; video and own item shows three options; video and
        // someone else's item shows two.
        searchManageAdapter.setOnClick(new SearchResultAdapter.Onclick() {
            @Override
            public void setOnclicks(final int position, final BusinessCircleEntity.DataBean bean) {
                // Fresh lists for each tap, so images from an earlier share cannot mix into this
                // one.
                files = new ArrayList<>();
                imageUris = new ArrayList<>();
                if (!ConstUtils.isWeixinAvilible(Global.mContext)){
                    showToast("请安装微信后转图");
                }else{


                    if (TextUtils.isEmpty(bean.getVideo_url())){
                        // An item counts as the user's own when its user_id equals the "user_id"
                        // value kept in preferences.
                        if (bean.getUser_id().equals(PreferencesUtils.getString(Global.mContext,"user_id"))){
                            selectDialog = new MDSelectionDialog.Builder(SearchResultActivity.this)
                                    .setCanceledOnTouchOutside(true)
                                    .setItemTextColor(R.color.black_light)
                                    .setItemHeight(50)
                                    .setItemWidth(0.8f)
                                    .setItemTextSize(15)
                                    .setCanceledOnTouchOutside(true)
                                    .setOnItemListener(new DialogOnItemClickListener() {


                                        @Override
                                        public void onItemClick(Button button, int position) {
                                            // Positions follow the order of aList below: 0 is
                                            // ordinary image forwarding and 1 is forwarding with a
                                            // QR code, which opens PublicWebActivity with the
                                            // goods ids.
                                            if (position == 0) {

                                                trunImg(bean);
                                            }else if (position == 1){
                                                Intent intent = new Intent(SearchResultActivity.this, PublicWebActivity.class);
                                                intent.putExtra("type", "二维码");
                                                intent.putExtra("goods_id",bean.getGoods_id());
                                                intent.putExtra("goods_agency_id",bean.getGoods_agency_id());
                                                startActivity(intent);
                                            }

                                            // Runs for either choice, so the dialog closes while
                                            // the image download or the web page carries on.
                                            selectDialog.dismiss();

                                        }
                                    }).build();

                            // Labels are set after build(); their order must match the position
                            // checks in the listener.
                            aList = new ArrayList<>();
                            aList.add("普通转图");
                            aList.add("加二维码转图");
                            selectDialog.setDataList(aList);

                            selectDialog.show();
                        }else {
                            trunImg(bean);
                        }
                    }else {
                        // Own item with a video: the third option forwards the video.
                        if (bean.getUser_id().equals(PreferencesUtils.getString(Global.mContext,"user_id"))){
                            selectDialog = new MDSelectionDialog.Builder(SearchResultActivity.this)
                                    .setCanceledOnTouchOutside(true)
                                    .setItemTextColor(R.color.black_light)
                                    .setItemHeight(50)
                                    .setItemWidth(0.8f)
                                    .setItemTextSize(15)
                                    .setCanceledOnTouchOutside(true)
                                    .setOnItemListener(new DialogOnItemClickListener() {


                                        @Override
                                        public void onItemClick(Button button, int position) {
                                            // Options 0 and 1 close the dialog right away. Option
                                            // 2 keeps it open until the turnImg response arrives,
                                            // and only then dismisses it and starts trunVideo.
                                            if (position == 0) {

                                                trunImg(bean);
                                                selectDialog.dismiss();
                                            }else if (position == 1){
                                                Intent intent = new Intent(SearchResultActivity.this, PublicWebActivity.class);
                                                intent.putExtra("type", "二维码");
                                                intent.putExtra("goods_id",bean.getGoods_id());
                                                intent.putExtra("goods_agency_id",bean.getGoods_agency_id());
                                                startActivity(intent);
                                                selectDialog.dismiss();
                                            }else {
                                                // The video path asks turnImg for the share data and
                                                // gives the raw body to trunVideo, which parses it
                                                // again.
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
                        }else {
                            // Someone else's item with a video: no QR option, so position 0 shares
                            // images and any other position forwards the video.
                            selectDialog = new MDSelectionDialog.Builder(SearchResultActivity.this)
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
                                            }else {
                                                okHttpUtils.turnImg(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
                                                    @Override
                                                    public void call(String body) {
                                                        selectDialog.dismiss();
                                                        trunVideo(body);
                                                    }
                                                });
                                            }

                                            // Closes the dialog right after the tap; on the video
                                            // path, the callback and trunVideo call dismiss again
                                            // when the response arrives.
                                            selectDialog.dismiss();

                                        }
                                    }).build();

                            // Two labels, so the position passed to the listener is either 0
                            // (images) or 1 (video).
                            aList = new ArrayList<>();
                            aList.add("普通转图");
                            aList.add("转发视频");
                            selectDialog.setDataList(aList);

                            selectDialog.show();
                        }

                    }

                }
            }
        });
    }

    /**
     * 根据条件去设置播放与暂停
     *
     */
    void autoPlayVideo(AbsListView view)
    {
        // getChildAt indexes visible rows only, so 0 to visibleCount - 1 walks exactly the rows on
        // screen; rows without a jc_video player, or missing rows, are skipped.
        for (int i = 0; i < visibleCount; i++)
        {
            if (view == null || view.getChildAt(i) == null
                    || view.getChildAt(i).findViewById(R.id.jc_video) == null)
            {
                continue;
            }
            JCVideoPlayerStandard videoPlayer = view.getChildAt(i).findViewById(R.id.jc_video);
            // getLocalVisibleRect fills rect with the part of the player that is on screen, in the
            // player's own coordinates.
            Rect rect = new Rect();
            videoPlayer.getLocalVisibleRect(rect);
            // Fully visible means the visible part starts at 0 and ends at the full height. For a
            // 300 px player with its top 120 px scrolled off, rect.top is 120, so that row is
            // passed over.
            int videoheight = videoPlayer.getHeight();
            //如果视频框完全显示在了listview里面则才播放
            if (rect.top == 0 && rect.bottom == videoheight)
            {
                // A fully visible player in any state other than 0 or 7 is left as it is, and the
                // method returns without releasing anything.
                if (videoPlayer.currentState != 0
                        && videoPlayer.currentState != 7){
                    return;
                }
                Log.e("videoTest",videoPlayer.currentState+"======================performClick======================");
                // Starting by clicking the start button makes the player follow its usual start
                // path; the player is then recorded in MyApp as the one playing.
                videoPlayer.startButton.performClick();
                // Only the first fully visible player counts; returning here means no later row is
                // checked.
                MyApp.getInstance().VideoPlaying = videoPlayer;
                return;
            }

        }
        //如果滑动的屏幕没有视频则暂停播放
        JCVideoPlayer.releaseAllVideos();
        // Reached only when no visible row held a fully visible player, so playback is released
        // and the global reference is cleared.
        MyApp.getInstance().VideoPlaying = null;
    }

    /**
     * Takes the turnImg response body; an error value of 0 means success, and any other value
     * shows the server's msg.
     */
    private void trunVideo(String body) {
        Beans beans = gson.fromJson(body, Beans.class);
        if (beans.getError() == 0) {
            //下载视频并且获取描述
            final TrunImgEntity trunImgEntity = gson.fromJson(body, TrunImgEntity.class);
            // The progress dialog opened here is closed by downAsynFile once the response arrives.
            showProgressDialog("正在下载视频");
            selectDialog.dismiss();
            trunImgEntity.getData().getVideo_url().split("/");

            //获取剪贴版
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The caption is URL-decoded as UTF-8. If decoding throws, the raw string is used; an
            // empty intro leaves an empty string on the clipboard.
            String intrl_coding ="";
            if (!TextUtils.isEmpty(trunImgEntity.getData().getIntro_coding())){
                try {
                    intrl_coding = URLDecoder.decode(trunImgEntity.getData().getIntro_coding(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                  intrl_coding= trunImgEntity.getData().getIntro_coding();
                }
            }
            // 设置内容到剪贴板
            cm.setText(intrl_coding);
            // The clipboard is filled before the download starts, so the caption is ready to paste
            // when WeChat opens.
            downAsynFile(trunImgEntity.getData().getVideo_url());
        } else {
            showToast(beans.getMsg());
        }
    }
    /**
     * Saves the video at a path built from the clock and opens WeChat's launcher screen once the
     * file is complete.
     */
    private void downAsynFile(String url)
    {

        String dir = System.currentTimeMillis() + "";
        dir = dir + ".mp4";
        final String fileName = url;
        // No separator is added after "vkx": a clock reading of 12345 ms gives the path <external
        // storage>/DCIM/vkx12345.mp4.
        String path = Environment.getExternalStorageDirectory() + "/DCIM/vkx" + dir;
        // A new client is created for each download and kept in mOkHttpClient.
        mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(fileName).build();
           // enqueue runs the request asynchronously, so both callbacks below run on an OkHttp
           // background thread rather than the UI thread.
           mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
               @Override
               public void onFailure(Call call, IOException e) {
                   showToast("下载失败");
               }

               @Override
               public void onResponse(Call call, Response response) throws IOException {
                   InputStream inputStream = null;
                   FileOutputStream fileOutputStream = null;
                   // The progress dialog is closed as soon as a response arrives, before any bytes
                   // are written.
                   dismissProgressDialog();
                   inputStream = response.body().byteStream();
                   // saved turns true only after every byte has been written and flushed; the
                   // finally block uses it to decide between deleting the partial file and
                   // publishing it.
                   boolean saved = false;
                   try {
                       fileOutputStream = new FileOutputStream(new File(path));
                       // The body is copied in 8 KB chunks until read returns -1 at end of stream.
                       byte[] buffer = new byte[8192];
                       int len = 0;
                       while ((len = inputStream.read(buffer)) != -1) {
                           fileOutputStream.write(buffer, 0, len);
                       }
                       fileOutputStream.flush();
                       saved = true;

                   } catch (IOException e) {
                       Log.i("videoDownload", "IOException");
                       e.printStackTrace();
                       showToast("下载失败");
                   }finally {
                       if (fileOutputStream != null) {
                           try {
                               fileOutputStream.close();
                           } catch (IOException ignored) {
                           }
                       }
                       // Closing the response frees its connection, whether or not the copy
                       // succeeded.
                       response.close();
                       if (!saved) {
                           // A failed copy deletes the partial file so no broken video is left on
                           // storage.
                           new File(path).delete();
                       } else {
                       //下载后将视频传到相册中
                       Uri data = Uri.parse("file://" + path);
                       sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
                       try {
                           dismissProgressDialog();
                           //打开微信
                           Intent intent = new Intent(Intent.ACTION_MAIN);
                           // Opens WeChat's main launcher screen; NEW_TASK is needed because the
                           // intent may be started from a background thread.
                           ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                           intent.addCategory(Intent.CATEGORY_LAUNCHER);
                           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           intent.setComponent(cmp);
                           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           startActivity(intent);
                           showToast("小视频已保存到手机vkx文件夹，登入微信发布即可");
                       } catch (ActivityNotFoundException e) {
                           // The error toast is posted to the UI thread because this callback runs
                           // on an OkHttp thread.
                           runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   Toast.makeText(Global.mContext, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
                               }
                           });
                           dismissProgressDialog();
                       }
                       }
                   }
               }
           });

    }


    /**
     * Fetches the share data for one item, downloads all its slide images, and sends them to
     * WeChat's timeline share screen once the last download completes.
     */
    private void trunImg(final BusinessCircleEntity.DataBean bean) {
        okHttpUtils.turnImg(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {

                Beans beans = gson.fromJson(body, Beans.class);
                // An error value of 0 means success; any other value shows the server's msg, and
                // nothing is downloaded.
                if (beans.getError() == 0) {
                    final TrunImgEntity trunImgEntity = gson.fromJson(body, TrunImgEntity.class);
                    getArrowDownloadButton().setVisibility(View.VISIBLE);
                    getArrowDownloadButton().startAnimating();
                    final List<TrunImgEntity.DataBean.SlideImageBean> slide_image = trunImgEntity.getData().getSlide_image();
                    final int size = slide_image.size();
                    // With no images, the button is hidden and reset at once, which also keeps the
                    // division below from dividing by zero.
                    if (size == 0) {
                        getArrowDownloadButton().setVisibility(View.GONE);
                        getArrowDownloadButton().reset();
                        return;
                    }
                    // Progress step per image, using integer division: 3 images give 33, so
                    // progress goes 33, 66, 99, and is then forced to 100 once all are in; 7
                    // images give 14, reaching 98 before the final 100.
                    final int j = 100/size;
                    // This is a one-element array so the anonymous download callbacks can
                    // increment the shared counter. It starts at 0, so the first finished image
                    // sets the progress to j.
                    final int[] x = {0};
                    // Each image is fetched from a separate thread. The URL gets the
                    // "?imageMogr2/format/webp" query, and the result is stored in the external
                    // cache dir under the current millisecond plus the image index, then ".png".
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Requests are issued in index order. The file names add i to the
                            // clock so that images started in the same millisecond still get
                            // distinct names.
                            for (int i = 0; i < size; i++) {
                                com.zhy.http.okhttp.OkHttpUtils.get()
                                        .url(slide_image.get(i).getImage_url()+"?imageMogr2/format/webp")
                                        .build()
                                        .execute(new FileCallBack(Global.mContext.getExternalCacheDir().getPath(),(System.currentTimeMillis() + i) + ".png") {

                                            // A failed image hides and resets the button, but the
                                            // failure is never added to files, so the size check
                                            // below is never met and that share is not sent.
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                showToast("网络访问错误，请重试");
                                                getArrowDownloadButton().setVisibility(View.GONE);
                                                getArrowDownloadButton().reset();
                                            }

                                            @Override
                                            public void onResponse(File response, int id) {
                                                // files and the counter are advanced together, so
                                                // files.size() reaching size means every image has
                                                // arrived.
                                                files.add(response);
                                                x[0]++;
                                                getArrowDownloadButton().setProgress(x[0] * j);
                                                if (size == files.size()) {
                                                    // The images may finish in any order, so they are
                                                    // sorted with ImgComparator before their URIs are
                                                    // built.
                                                    Comparator<File> ascComparator = new ImgComparator();
                                                    Collections.sort(files, ascComparator);
                                                    for (File f :
                                                            files) {
                                                        imageUris.add(Uri.fromFile(f));
                                                    }
                                                    getArrowDownloadButton().setProgress(100);
                                                    // The share intent is built and started on the UI
                                                    // thread, and the button is hidden and reset there
                                                    // afterwards.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // An empty intro_coding is shared as an empty
                                                            // caption.
                                                                try {
                                                                    // The caption is decoded as UTF-8; a decoding
                                                                    // failure falls through to the outer catch and shows
                                                                    // the share-failed toast instead of sharing.
                                                                    String intrl_coding = TextUtils.isEmpty(trunImgEntity.getData().getIntro_coding()) ? ""
                                                                            : URLDecoder.decode(trunImgEntity.getData().getIntro_coding(), "utf-8");
                                                                    Intent intent = new Intent();
                                                                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                                    intent.setComponent(comp);
                                                                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                                                    intent.setType("image/*");
                                                                    // For the user's own goods, the order link is added
                                                                    // to the caption when is_shore_url is "1", and only
                                                                    // spaces are added otherwise. A null flag makes
                                                                    // equals throw, which ends in the share-failed
                                                                    // toast.
                                                                    if (trunImgEntity.getData().getIs_myself_goods().equals("1")) {
                                                                        if (trunImgEntity.getData().getIs_shore_url().equals("1")) {
                                                                            intrl_coding=intrl_coding+"     点击立即下单:"+trunImgEntity.getData().getShare_url();
                                                                        }else {
                                                                            intrl_coding=intrl_coding+"     ";
                                                                        }
                                                                    }
                                                                    // When is_save_img is "1", the slide images are
                                                                    // fetched again from their URLs on a separate thread
                                                                    // and saved to the gallery, without holding up the
                                                                    // share intent.
                                                                    if (trunImgEntity.getData().getIs_save_img().equals("1")){
                                                                        new Thread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                try {
                                                                                    // The loop is bounded by files.size(), which equals
                                                                                    // the slide image count by the time this runs, and
                                                                                    // each index reads the matching slide image URL.
                                                                                    for (int i=0;i<files.size();i++){
                                                                                        // Any failure stops the loop at that image and shows
                                                                                        // one save-failed toast; images saved before it stay
                                                                                        // in the gallery.
                                                                                        Bitmap netImage = ConstUtils.getImageFromNet(trunImgEntity.getData().getSlide_image().get(i).getImage_url());
                                                                                        ConstUtils.saveImageToGallery(Global.mContext,netImage);
                                                                                    }

                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                    Global.showToast("图片保存失败");
                                                                                }
                                                                            }
                                                                        }).start();}
                                                                    // The caption goes in the "Kdescription" extra, and
                                                                    // the images as a list of file URIs in EXTRA_STREAM.
                                                                    intent.putExtra("Kdescription",intrl_coding);
                                                                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                    // Started from the global context rather than the
                                                                    // activity, so FLAG_ACTIVITY_NEW_TASK is required.
                                                                    Global.mContext.startActivity(intent);
                                                                } catch (Exception e) {
                                                                    // Any exception while building or starting the share
                                                                    // shows "share failed"; the button is still hidden
                                                                    // and reset below.
                                                                    e.printStackTrace();
                                                                    Global.showToast("分享失败");
                                                                }
                                                            // Runs whether or not sharing succeeded, so the
                                                            // button is back to its idle state for the next tap.
                                                            getArrowDownloadButton().setVisibility(View.GONE);
                                                            getArrowDownloadButton().setProgress(100);
                                                            getArrowDownloadButton().reset();
                                                        }
                                                    });
                                                }
                                            }
                                        });
                            }
                        }
                    }).start();
                } else {
                    showToast(beans.getMsg());
                }
            }
        });
    }

    /**
     * Loads page 1 with page size "10" and fills the list through initList. A null keyword is sent
     * as an empty string.
     */
    public void initNetwork() {
        if (seach == null) {
            seach = "";
        }
        // Both branches send the same first-page request; id only decides which branch runs.
        if (id == null) {
            okHttpUtils.goodsIndex("1", "10", seach, new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    businessCircleEntity = gson.fromJson(body, BusinessCircleEntity.class);
                    initList();
                }
            });
        } else {
            okHttpUtils.goodsIndex("1", "10", seach, new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    businessCircleEntity = gson.fromJson(body, BusinessCircleEntity.class);
                    initList();
                }
            });
        }

    }

    private void initList() {
        // An empty page hides the list and shows the ivBg placeholder; otherwise the list is shown
        // and its data replaced.
        List<BusinessCircleEntity.DataBean> data = businessCircleEntity.getData();
        int size = data.size();
        if (size > 0) {
            rcvsearch.setVisibility(View.VISIBLE);
            ivBg.setVisibility(View.GONE);
            // The adapter is set again before its data is replaced with setDatas, unlike
            // load-more, which calls setData.
            rcvsearch.setAdapter(searchManageAdapter);
            searchManageAdapter.setDatas(data);
        } else {
            rcvsearch.setVisibility(View.GONE);
            ivBg.setVisibility(View.VISIBLE);
        }

    }

    public ArrowDownloadButton getArrowDownloadButton() {
        return arrowDownloadButton;
    }


    /**
     * Pull-to-refresh: num goes back to 1 so paging restarts, and page 1 is requested again.
     */
    public void onRefresh() {
        num = 1;
        initNet();
        // The spinner is stopped right after the request is sent, not when its response arrives.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
