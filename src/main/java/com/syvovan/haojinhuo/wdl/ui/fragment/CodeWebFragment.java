/*
 * Shows a product-poster web page inside a progress-bar WebView. When the page navigates to a
 * poster-sharing URL, it downloads the product's slide images and hands them to an external share
 * activity. onAttach reads the goods ids from the fragment arguments, and initViews puts them into
 * the page URL together with the stored user id and request token. The WebViewClient intercepts
 * two URL patterns: one starts trunImg and the other closes the host activity. trunImg fetches the
 * image list over HTTP, downloads each image on a background thread into the external cache
 * directory, shows progress on the arrow button, and builds the share intent once the stored file
 * count reaches the slide count.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.TrunImgEntity;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.DataCleanUtils;
import com.syvovan.haojinhuo.wdl.utils.ImgComparator;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.view.NumberProgressBar;
import com.tamic.jswebview.view.ProgressBarWebView;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

public class CodeWebFragment extends BaseFragment {
    private ProgressBarWebView webview;
    private ArrowDownloadButton arrowDownloadButton;

    /**
     * Downloaded image files for the current share round. It is replaced with a fresh list each
     * time a poster URL is intercepted, and its size is compared with the slide count to tell when
     * the last download has finished.
     */
    private List<File> files = new ArrayList<>();
    private String goods_id;
    private String goods_agency_id;
    private Gson gson;
    private List<Bitmap> bit;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() must be non-null here. A missing key yields null, which string
        // concatenation in initViews writes into the URL as the text "null".
        goods_id = getArguments().getString("goods_id");
        goods_agency_id = getArguments().getString("goods_agency_id");
    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.codeweb_fragment, container, false);
        gson = new Gson();
        return view;
    }

    @Override
    protected void initViews(View root) {
        webview = root.findViewById(R.id.webview);
        BridgeWebView mWebView = webview.getWebView();
        arrowDownloadButton = root.findViewById(R.id.btn);
        WebSettings webSettings = mWebView.getSettings();
        // This plain client is replaced further down by the one that drives the progress bar.
        mWebView.setWebChromeClient(new WebChromeClient());
        String webSettingsName = webSettings.getUserAgentString();
        webSettings.setLoadWithOverviewMode(true);
        // Prepends the app marker to the default user agent, with no separator between them.
        webSettings.setUserAgentString("android-wkxapp" + webSettingsName);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        // The path segments carry the user id and request token read from preferences, then the
        // two goods ids taken from the arguments.
        mWebView.loadUrl("  http://shop.example/Wkxapp/Store/megerImg/user_id/" +
                PreferencesUtils.getString(Global.mContext, "user_id") + "/request_token/" +
                PreferencesUtils.getString(Global.mContext, "request_token") + "/app_type/android/app_version/2.7/" +
                "goods_id/" + goods_id + "/goods_agency_id/" + goods_agency_id);
        // The logged copy replaces the request token with asterisks and keeps the rest of the URL
        // unchanged.
        LogUtil.d("==  http://shop.example/Wkxapp/Store/megerImg/user_id/" +
                PreferencesUtils.getString(Global.mContext, "user_id") + "/request_token/" +
                "***" + "/app_type/android/app_version/2.7/" +
                "goods_id/" + goods_id + "/goods_agency_id/" + goods_agency_id);
        final NumberProgressBar progressBar = webview.getProgressBar();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar is hidden. Any lower value shows it again if it was hidden and
                // updates its value, so each new navigation brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.VISIBLE != progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);

            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Poster share request: the URL text from index 27 on is parsed as JSON into Data,
                // and only data.img_url is used. Returning true keeps the WebView from loading
                // this URL itself.
                if (url.contains("shore_good_posters")) {
                    files = new ArrayList<>();
                    String subUrl = url.substring(27);
                    Data data = gson.fromJson(subUrl, Data.class);
                    String img_url = data.getData().getImg_url();
                    trunImg(img_url);
                    return true;
                } else if (url.contains("add_postage")) {
                    mActivity.finish();
                    return true;
                }
                // Any other URL is loaded normally by the WebView.
                return false;
            }
        });
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the WebView's default
                // long-press handling still runs.
                return false;
            }

        });
    }

    //下载商品图片并分享到微信朋友圈
    private void trunImg(String img_url) {
        // Starts the arrow button animating and then requests the image list for the current goods
        // ids. A non-zero error code shows the server message as a toast. An empty image list
        // hides and resets the button.
        arrowDownloadButton.startAnimating();
        arrowDownloadButton.setVisibility(View.VISIBLE);
        okHttpUtils.turnImg(goods_id, goods_agency_id, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                } else {
                    final TrunImgEntity trunImgEntity = gson.fromJson(body, TrunImgEntity.class);
                    final List<TrunImgEntity.DataBean.SlideImageBean> slide_image = trunImgEntity.getData().getSlide_image();
                    final int size = slide_image.size();
                    if (size == 0) {
                        arrowDownloadButton.setVisibility(View.GONE);
                        arrowDownloadButton.reset();
                        return;
                    }
                    // The first slide's URL is swapped for the poster image taken from the page,
                    // so that image is downloaded in its place.
                    TrunImgEntity.DataBean.SlideImageBean slideImageBean = slide_image.get(0);
                    slideImageBean.setImage_url(img_url);
                    // Integer progress per file: with 3 images step is 33, giving 33, 66 and 99
                    // before the final setProgress(100), and above 100 images step is 0. size is
                    // at least 1 here, so this never divides by zero.
                    final int step = 100 / size;
                    // A one-element array lets the anonymous callbacks increment a shared counter,
                    // since captured locals cannot be reassigned.
                    final int[] count = {0};
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < size; i++) {
                                // Requests start 100 ms apart. Each file is named by the
                                // millisecond time when its callback is built and is stored under
                                // the external cache directory.
                                SystemClock.sleep(100);
                                // Appends the imageMogr2 format query to each slide URL, while the
                                // saved file still gets a .png name.
                                com.zhy.http.okhttp.OkHttpUtils.get().url(slide_image.get(i).getImage_url() + "?imageMogr2/format/webp")
                                        .build()
                                        .execute(new FileCallBack(Global.mContext.getExternalCacheDir().getPath(), System.currentTimeMillis() + ".png") {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                // A failed download shows a toast and hides and
                                                // resets the button, and it adds nothing to files.
                                                CodeWebFragment.this.showToast("网络访问错误，请重试");
                                                arrowDownloadButton.setVisibility(View.GONE);
                                                arrowDownloadButton.reset();
                                            }

                                            @Override
                                            public void onResponse(File response, int id) {
                                                // Files are appended in completion order, which need
                                                // not match request order.
                                                files.add(response);
                                                count[0]++;
                                                arrowDownloadButton.setProgress(step * count[0]);
                                                // The share step runs only when the number of stored
                                                // files equals the slide count; the files are then
                                                // sorted with ImgComparator and turned into file
                                                // URIs.
                                                if (size == files.size()) {
                                                    //升序排序
                                                    Comparator<File> ascComparator = new ImgComparator();
                                                    //从小到大排序
                                                    Collections.sort(files, ascComparator);
                                                    ArrayList<Uri> imageUris = new ArrayList<>();
                                                    for (File file1 : files) {
                                                        imageUris.add(Uri.fromFile(file1));
                                                    }
                                                    arrowDownloadButton.setProgress(100);
                                                    // The intent is built and started on the UI thread.
                                                    mActivity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                                try {
                                                                    // The description is empty when intro_coding is null
                                                                    // or empty; otherwise it is URL-decoded as UTF-8.
                                                                    String intro = TextUtils.isEmpty(trunImgEntity.getData().getIntro_coding()) ? ""
                                                                            : URLDecoder.decode(trunImgEntity.getData().getIntro_coding(), "utf-8");
                                                                    Intent intent = new Intent();
                                                                    // Targets one fixed external activity by component
                                                                    // name and sends all the images with SEND_MULTIPLE.
                                                                    // startActivity throws if that activity is absent,
                                                                    // and the catch below then shows a toast.
                                                                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                                    intent.setComponent(comp);
                                                                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                                                                    intent.setType("image/*");
                                                                    // When is_myself_goods is "1", five spaces, an order
                                                                    // prompt and the share URL are appended to the
                                                                    // description.
                                                                    if (trunImgEntity.getData().getIs_myself_goods().equals("1")) {
                                                                        intro = intro + "     " + "立即下单:" + trunImgEntity.getData().getShare_url();
                                                                    }
                                                                    // When is_save_img is "1", each slide image is
                                                                    // fetched again on a separate thread and saved to
                                                                    // the gallery, alongside the share. The first
                                                                    // exception stops the loop and shows one toast.
                                                                    if (trunImgEntity.getData().getIs_save_img().equals("1")) {
                                                                        new Thread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                try {
                                                                                    for (int i = 0; i < size; i++) {
                                                                                        Bitmap imageFromNet = ConstUtils.getImageFromNet(trunImgEntity.getData().getSlide_image().get(i).getImage_url());
                                                                                        ConstUtils.saveImageToGallery(Global.mContext, imageFromNet);
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                    Global.showToast("图片保存失败");
                                                                                }
                                                                            }
                                                                        }).start();
                                                                    }
                                                                    // The description goes in the "Kdescription" extra
                                                                    // and the file URIs go in EXTRA_STREAM.
                                                                    intent.putExtra("Kdescription", intro);
                                                                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                    Global.mContext.startActivity(intent);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    Global.showToast("分享失败");
                                                                }
                                                            // Runs whether or not the share succeeded, hiding
                                                            // and resetting the button.
                                                            arrowDownloadButton.setVisibility(View.GONE);
                                                            arrowDownloadButton.setProgress(100);
                                                            arrowDownloadButton.reset();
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
    protected void initNet() {
    }

    /**
     * Gson model for the JSON carried inside an intercepted poster URL: error, msg and a data
     * object with url, img_url, title and desc.
     */
    class Data {

        private int error;
        private String msg;
        private DataBean data;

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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public class DataBean {

            private String url;
            private String img_url;
            private String title;
            private String desc;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls DataCleanUtils.clearAllCache on every resume of this fragment.
        DataCleanUtils.clearAllCache(Global.mContext);
    }
}
