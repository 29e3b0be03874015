/*
 * Lets the user write a new article or edit an existing one in a rich-text editor, with a title
 * and a required main image, and then publish it or save it as a draft. onCreate binds the views
 * and click handlers, and initNet loads an existing article when an "article_id" extra is present.
 * Images picked from the gallery come back through onActivityResult and are uploaded with a
 * multipart POST: body images are inserted into the editor, while the main-image upload sets
 * logoid, which both publishing and saving require. Publishing and draft saving each call
 * updateArticle when article_id is set and addArticle otherwise. A successful publish opens a
 * share prompt, and most of its outcomes finish the activity.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.richeditor.richeditor.RichEditor;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.ArticleBean;
import com.syvovan.haojinhuo.wdl.bean.ArticleEntity;
import com.syvovan.haojinhuo.wdl.bean.ArticleShearEntity;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.ImgLogoEntity;
import com.syvovan.haojinhuo.wdl.bean.SuccessBean;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

public class RiceEditorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for a picture inserted into the article body; onActivityResult tells it apart
     * from LOGO_IMG (3) to choose between inserting into the editor and setting the main image.
     */
    public static final int RICH_IMAGE_CODE = 51;
    private RichEditor mEditor;
    private TextView tvRelease;
    private ImageButton ib_Image,ib_Bold,ib_Italic;
    private EditText etTitle;
    private ImageView ivLogo;
    private NormalAlertDialog deleteDialog;
    /**
     * Request code for picking the main image; used both by the logo view and by the "must add a
     * main image" dialog.
     */
    private static final int LOGO_IMG = 3;
    /**
     * Server image id of the main image; null until an existing article is loaded or a logo upload
     * succeeds, and both publish and draft save refuse to proceed while it is null.
     */
    private String logoid;
    private NormalAlertDialog saveDialog;
    private ImageButton action_undo,action_redo;//上一步，下一步
    /**
     * Set from the launching intent; non-null means an existing article is being edited, so saving
     * goes through updateArticle rather than addArticle.
     */
    private String article_id;
    private LinearLayout llBack;
    private NormalAlertDialog shareDialog;
    /**
     * Filled from the loaded article; onClick and the upload callbacks declare locals with the
     * same names instead of reading these fields.
     */
    private String url;
    private String title;


    @Override
    protected void initNet() {
        initNetword();
    }

    private void initNetword() {
        // Without the extra the editor starts empty and nothing is fetched.
        article_id = getIntent().getStringExtra("article_id");
        if (article_id!=null){
            okHttpUtils.getInfoArticle(article_id, new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    // The body is parsed once into Beans just for the error code; the full
                    // ArticleEntity is parsed only when that code is 0.
                    Beans beans =gson.fromJson(body,Beans.class);
                    if (beans.getError()==0){
                        ArticleEntity articleEntity = gson.fromJson(body,ArticleEntity.class);
                        String content = articleEntity.getData().getContent();
                        // &amp; is decoded last so that an escaped entity decodes only once:
                        // "&amp;lt;" has no "&lt;" before the last step and ends up as the literal
                        // text "&lt;", not "<".
                        String s =content.replace("&nbsp;"," ").replace("&lt;","<").replace("&gt;",">").replace("&quot;","\"").replace("&apos;","'").replace("&amp;","&");
                        // This is a plain substring test, so any text containing "rem" enters the
                        // branch; getRem then finds the actual numeric rem tokens, and an empty
                        // set leaves s unchanged.
                        if (s.contains("rem")) {
                            // Rem values are rescaled by screen width over 640, so on a
                            // 1080-pixel-wide screen each matched rem value is multiplied by
                            // 1080/640 = 1.6875.
                            float v = Global.mScreenWidth/640f;
                            Set<String> imgStr = getRem(s);
                            // Every distinct match is replaced by its own value times v, only where
                            // it does not continue a longer number.
                            for (String s1 : imgStr) {
                                // Drops the trailing three characters "rem" and scales the number:
                                // "0.50rem" gives 0.5, and on a 1080-pixel screen the replacement
                                // is "0.84375rem".
                                float scaled = Float.parseFloat(s1.substring(0, s1.length() - 3)) * v;
                                // Pattern.quote makes the dot literal and the lookbehind skips
                                // matches inside longer numbers: "10rem" contains the token
                                // "0rem", but that occurrence is preceded by "1" and is left
                                // alone.
                                s = s.replaceAll("(?<![0-9.])" + Pattern.quote(s1), Matcher.quoteReplacement(scaled + "rem"));
                            }
                        }
                        // The editor receives the unescaped, rescaled HTML rather than the raw
                        // server content.
                        mEditor.setHtml(s);
                        // Keeping the stored image id lets an edited article be published again
                        // without picking a new main image.
                        logoid = articleEntity.getData().getImage_id();
                        url = articleEntity.getData().getImage_url();
                        title = articleEntity.getData().getTitle();
                        etTitle.setText(title);
                        MyImageLoader.getInstance().displayImage(RiceEditorActivity.this,articleEntity.getData().getImage_url(),ivLogo);

                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initViews, because findViewById only finds views in the
        // inflated layout; initEvents in turn needs the views initViews assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_richeditor);
        initViews();
        initEvents();
    }

    private void initViews() {
        llBack = findViewById(R.id.iv_back);
        ivLogo = findViewById(R.id.add_logo);
        tvRelease = findViewById(R.id.tv_release);
        etTitle = findViewById(R.id.et_main_title);
        action_undo = findViewById(R.id.action_undo);
        action_redo = findViewById(R.id.action_redo);
        ib_Bold = findViewById(R.id.action_bold);
        ib_Italic = findViewById(R.id.action_italic);
        ib_Image = findViewById(R.id.action_insert_image);
        mEditor = findViewById(R.id.editor);
        // Editor appearance is fixed in code here; the units follow RichEditor's own setters.
        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(17);
        mEditor.setEditorFontColor(Color.parseColor("#333333"));
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("请编写或复制粘贴文章内容（字数必须大于35个字）。");
    }


    private void initEvents() {
        tvRelease.setOnClickListener(this);
        ivLogo.setOnClickListener(this);
        action_undo.setOnClickListener(this);
        action_redo.setOnClickListener(this);
        ib_Bold.setOnClickListener(this);
        ib_Italic.setOnClickListener(this);
        ib_Image.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }

    /**
     * 点击事件：返回、发布文章、选择图片及编辑操作
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Every click listener registered in initEvents is this activity, so all of them are
        // dispatched here by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                // The on-screen back button always offers the draft dialog, while the hardware
                // back key in onKeyDown finishes directly when title and content are empty.
                saveDialog();
                break;
            case R.id.tv_release:
                // Trimmed, so a title of only spaces counts as empty.
                String title = etTitle.getText().toString().trim();
                String content = mEditor.getHtml();
                if (TextUtils.isEmpty(title)) {
                    showToast("请填写文章标题");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    showToast("文章内容不能为空");
                    return;
                }
               else if (content.length() < 30) {
                    showToast("文章内容必须大于30字");
                    return;
                }
               else {
                   // With no main image, publishing is blocked and the dialog's confirm button
                   // opens the same gallery picker as tapping the logo view.
                   if (logoid==null){
                       showToast("请选择一张图片作为文章主图");
                       dismissProgressDialog();
                       deleteDialog = new NormalAlertDialog.Builder(this)
                               .setHeight(0.23f)  //屏幕高度*0.23
                               .setWidth(0.65f)  //屏幕宽度*0.65
                               .setTitleVisible(true)
                               .setTitleText("温馨提示")
                               .setTitleTextColor(R.color.const_text)
                               .setContentText("必须添加主图才能发文章")
                               .setContentTextColor(R.color.const_color)
                               .setLeftButtonText("取消")
                               .setLeftButtonTextColor(R.color.gray)
                               .setRightButtonText("确定")
                               .setRightButtonTextColor(R.color.const_color)
                               .setOnclickListener(new DialogOnClickListener() {
                                   @Override
                                   public void clickLeftButton(View view) {
                                       deleteDialog.dismiss();
                                   }
                                   @Override
                                   public void clickRightButton(View view) {
                                       Intent addlogo = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                       startActivityForResult(addlogo, LOGO_IMG);
                                       deleteDialog.dismiss();
                                   }
                               }).build();
                       deleteDialog.show();
                   }else {
                           // The progress dialog opened here is closed inside each request
                           // callback.
                           showProgressDialog("");
                           if (article_id == null) {//判断ID是否为空
                               // Builds a plain-text version by decoding entities and then
                               // stripping anything between angle brackets: "<p>a&amp;b</p>"
                               // becomes "a&b".
                               String content1 = mEditor.getHtml();
                               String content2 = content1.replace("&nbsp;"," ");
                               String content3 = content2.replace("&amp;","&");
                               String content4 =content3.replace("&lt;","<");
                               String content5 =content4.replace("&gt;",">");
                               String content6 =content5.replace("&quot;","\"");
                               String content7 =content6.replace("&qpos;","'");
                               String replace = content7.replaceAll("<([^>]*)>","");
                               // The stripped text and the full HTML are sent as separate
                               // arguments; the final argument is "0" here, where the draft save
                               // passes "2".
                               okHttpUtils.addArticle(etTitle.getText().toString().trim(), PreferencesUtils.getString(RiceEditorActivity.this, "nick"), replace, mEditor.getHtml(), "3", PreferencesUtils.getString(RiceEditorActivity.this, "shop_id"), logoid, "2", "0", new OkHttpUtils.CallListener() {
                                   @Override
                                   public void call(String body) {
                                       // The progress dialog is closed before the branches, so
                                       // every outcome hides it.
                                       SuccessBean beans = gson.fromJson(body, SuccessBean.class);
                                       dismissProgressDialog();
                                       if (beans.getError() == 0) {
                                           // Only an error code of 0 reparses the body as
                                           // ArticleBean to read the refer message; the raw body
                                           // is handed on to the share prompt.
                                           ArticleBean articleBean = gson.fromJson(body,ArticleBean.class);
                                           showToast(articleBean.getData().getRefer_msg());
                                           shareArticle(body);
                                       } else if (beans.getError() == 2) {
                                           showToast(beans.getMsg());
                                       } else if (beans.getError()==6){
                                           showToast(beans.getMsg());
                                           AlertDialog.Builder builder = new AlertDialog.Builder(RiceEditorActivity.this);
                                           builder.setMessage("是否跳转到赚取积分界面");

                                           builder.setTitle("好进货提示");

                                           builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                               @Override
                                               public void onClick(DialogInterface dialog, int which) {
                                                   dialog.dismiss();
                                                   Intent intent = new Intent(RiceEditorActivity.this, MyIntegralActivity.class);
                                                   startActivity(intent);
                                               }
                                           });

                                           builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                               @Override
                                               public void onClick(DialogInterface dialog, int which) {
                                                   dialog.dismiss();
                                               }
                                           });
                                           builder.create().show();
                                       }else {
                                           showToast("文章发布失败");
                                       }
                                   }
                               });
                           } else {
                               // The update path builds the plain text exactly like the add path.
                               String content1 = mEditor.getHtml();
                               String content2 = content1.replace("&nbsp;"," ");
                               String content3 = content2.replace("&amp;","&");
                               String content4 =content3.replace("&lt;","<");
                               String content5 =content4.replace("&gt;",">");
                               String content6 =content5.replace("&quot;","\"");
                               String content7 =content6.replace("&qpos;","'");
                               String replace = content7.replaceAll("<([^>]*)>","");
                               okHttpUtils.updateArticle(article_id, etTitle.getText().toString().trim(), PreferencesUtils.getString(RiceEditorActivity.this, "nick"), replace, mEditor.getHtml(), "3", PreferencesUtils.getString(RiceEditorActivity.this, "shop_id"), logoid, "2", "0", new OkHttpUtils.CallListener() {
                                   @Override
                                   public void call(String body) {
                                       // Unlike the add path, the update callback parses only
                                       // Beans and closes the progress dialog after the branches.
                                       Beans beans = gson.fromJson(body, Beans.class);
                                       if (beans.getError() == 0) {
                                           showToast("文章发布成功");
                                           shareArticle(body);
                                       } else {
                                           showToast("文章发布失败");
                                       }
                                       dismissProgressDialog();
                                   }
                               });
                           }
                       // Leaves the switch once a request has been sent; the break further down
                       // ends the paths that stopped early.
                       break;
                       }

               }
                break;
            case R.id.add_logo:
                // Opens the system gallery; the result comes back to onActivityResult under
                // LOGO_IMG.
                Intent addlogo = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(addlogo, LOGO_IMG);
                break;
            case R.id.action_undo:
                // Undo, redo, bold and italic are passed straight to the editor and act on its
                // current content or selection.
                mEditor.undo();
                break;
            case R.id.action_redo:
                mEditor.redo();
                break;
            case R.id.action_bold:
                mEditor.setBold();
                break;
            case R.id.action_italic:
                mEditor.setItalic();
                break;
            case R.id.action_insert_image:
                // The picked picture is uploaded in onActivityResult and its returned URL is
                // inserted into the body.
                Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(picture,RICH_IMAGE_CODE);
                break;
        }
    }

    /**
     * body is the publish response; it is reparsed as ArticleShearEntity only if the user chooses
     * to share, and declining finishes the activity.
     */
    private void shareArticle(final String body) {
        shareDialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("立即分享帮店铺引流？")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("不分享")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("分享")
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        shareDialog.dismiss();
                        finish();
                    }
                    @Override
                    public void clickRightButton(View view) {
                        ArticleShearEntity articleShearEntity =gson.fromJson(body,ArticleShearEntity.class);
                        String titles = null;
                        String intros =null;
                        try {
                            // Title and intro are URL-decoded ("a%20b" becomes "a b"); if decoding
                            // throws for any reason, the raw values are used instead.
                            titles=URLDecoder.decode(articleShearEntity.getData().getTitle(), "utf-8");
                            intros=URLDecoder.decode(articleShearEntity.getData().getIntro(), "utf-8");
                        }catch (Exception e){
                            titles=articleShearEntity.getData().getTitle();
                            intros=articleShearEntity.getData().getIntro();
                        }
                        UMWeb web = new UMWeb(articleShearEntity.getData().getShare_url());
                        web.setTitle(titles);//标题
                        // The thumbnail is the article image URL followed by the suffix
                        // ConstUtils.imageViewBreviary(100, 100) returns.
                        web.setThumb(new UMImage( Global.mContext, articleShearEntity.getData().getImage_url()+ConstUtils.imageViewBreviary(100,100)));
                        web.setDescription(intros);
                        // The share panel lists five platforms and reports back through
                        // umShareListener.
                        new ShareAction(RiceEditorActivity.this).withText(intros).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA).setCallback(umShareListener).open();
                        shareDialog.dismiss();
                    }
                }).build();
        shareDialog.show();
    }

    /**
     * onStart and onCancel finish the activity, onError only logs the throwable's message, and
     * onResult does nothing for any platform.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            finish();
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if(platform.name().equals("WEIXIN_FAVORITE")){
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            finish();
        }
    };




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any non-empty title or HTML triggers the draft dialog and consumes the key; otherwise
        // finish() is called and the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String title = etTitle.getText().toString().trim();
            String htmlContent = mEditor.getHtml();
            if(!TextUtils.isEmpty(title) || !TextUtils.isEmpty(htmlContent)){
                saveDialog();
                return true;
            }else
            {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 保存草稿箱
     */

    private void saveDialog() {
        // The left button discards the changes and closes the activity; the right button saves a
        // draft.
        saveDialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.const_text)
                .setContentText("是否保存为草稿？")
                .setContentTextColor(R.color.const_color)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.const_color)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        saveDialog.dismiss();
                        finish();
                    }
                    @Override
                    public void clickRightButton(View view) {
                        String title1 = etTitle.getText().toString().trim();
                        // trim never returns null, but getHtml might; a null is turned into an
                        // empty string before it is sent.
                        if (title1 == null) {
                            title1 = "";
                        }
                        String htmlContent1 = mEditor.getHtml();
                        if (htmlContent1 == null) {
                            htmlContent1 = "";
                        }
                        final String title = title1;
                        final String htmlContent = htmlContent1;
                           // A draft also needs a main image; without one only the dialog closes,
                           // and the activity stays open.
                           if (logoid==null){
                               showToast("主图不能为空");
                               saveDialog.dismiss();
                           }else {
                               final String nickname = PreferencesUtils.getString(RiceEditorActivity.this, "nick");
                               if (article_id != null) {
                                   // The draft sends the HTML in both content positions, where
                                   // publishing sends stripped text first, and passes "2" as the
                                   // last argument.
                                   okHttpUtils.updateArticle(article_id, title, nickname, htmlContent, htmlContent, "3", PreferencesUtils.getString(Global.mContext, "shop_id"), logoid, "2", "2", new OkHttpUtils.CallListener() {
                                       @Override
                                       public void call(String body) {
                                           Beans beans = gson.fromJson(body, Beans.class);
                                           // On success the activity finishes; on failure the
                                           // server message is shown and the editor stays open.
                                           if (beans.getError() == 0) {
                                               showToast("保存成功");
                                               finish();
                                           } else {
                                               showToast(beans.getMsg());
                                           }
                                       }

                                   });
                               } else
                               {
                                   okHttpUtils.addArticle(title, nickname, htmlContent, htmlContent, "3", PreferencesUtils.getString(Global.mContext, "shop_id"), logoid, "2", "2", new OkHttpUtils.CallListener() {
                                       @Override
                                       public void call(String body) {
                                           Beans beans = gson.fromJson(body, Beans.class);
                                           if (beans.getError() == 0) {
                                               showToast("保存成功");
                                               finish();
                                           } else {
                                               showToast(beans.getMsg());
                                           }
                                       }
                                   });
                               }
                               // The dialog closes as soon as a request is sent, without waiting
                               // for the response.
                               saveDialog.dismiss();
                           }
                    }
                }).build();
        saveDialog.show();
    }

    /**
     * 富文本图片处理正则替换
     * @param htmlStr
     * @return
     */
    public Set<String> getRem(String htmlStr) {
        // Collects the distinct tokens that are "0" or "1" followed by "rem" or by a dot, two
        // digits and "rem", ignoring case: "0.75rem;1rem;0.75REM" gives {"0.75rem", "1rem",
        // "0.75REM"}, while "1.5rem" yields nothing because it has a single decimal digit.
        Set<String> pics = new HashSet<String>();
        String img = "";
        Pattern p_image;
        Matcher m_image;
        String regEx_img = "(0|1)((\\.[0-9]{2}rem)|rem)";
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(htmlStr);
        while (m_image.find()) {
            img = m_image.group();
            pics.add(img);
        }
        return pics;
    }

    /**
     * Fallback for gallery entries without a file path: streams the content into the cache
     * directory under a name built from the current time, 8 KB at a time, and returns null if the
     * stream cannot be opened or any IOException occurs.
     */
    private File copyToCache(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File out = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            } finally {
                // Both streams are closed in finally, so they are released even when a read or
                // write throws.
                os.close();
                in.close();
            }
            return out;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 富文本图片及文章主图上传处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A resultCode of -1 is Activity.RESULT_OK, so cancelled picks are ignored.
        if(requestCode==RICH_IMAGE_CODE && resultCode==-1){
            if(null!=data){
                Uri selectedImage = data.getData();
                String[] filePathColumns= {MediaStore.Images.Media.DATA};
                // Asks the media provider for the DATA column; when it yields no path, the picked
                // content is copied into the cache instead.
                Cursor c = getContentResolver().query(selectedImage, filePathColumns, null,null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                Log.i("dgs","picturePath----"+picturePath);
                File imageFile = picturePath != null ? new File(picturePath) : copyToCache(selectedImage);
                if (imageFile == null) {
                    showToast("上传失败");
                    return;
                }
                // Sends a multipart upload with the file in the "image" part and the user id in
                // both belong_id and user_id; type_code is "article_logo" here too, although the
                // image goes into the body.
                com.zhy.http.okhttp.OkHttpUtils.post().addFile("image",System.currentTimeMillis()+".jpg",imageFile)
                        .url("https://api.example/index.php?s=/Api/File/addImage").addParams("belong_id",PreferencesUtils.getString(Global.mContext,"user_id")).addParams("type_code","article_logo").addParams("user_id",PreferencesUtils.getString(Global.mContext,"user_id"))
                        .addParams("app_type","android").addParams("app_version","1").addParams("request_token",PreferencesUtils.getString(Global.mContext,"request_token")).build().execute(new StringCallback() {
                    // onBefore shows the progress dialog, and both onError and every onResponse
                    // path close it again.
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showProgressDialog("正在上传..");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("上传失败");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ImgLogoEntity imgLogoEntity = gson.fromJson(response, ImgLogoEntity.class);
                        // A missing entity, null data or an empty list all count as failure, so
                        // get(0) below always has an element.
                        if (imgLogoEntity == null || imgLogoEntity.getData() == null || imgLogoEntity.getData().isEmpty()) {
                            dismissProgressDialog();
                            showToast("上传失败");
                            return;
                        }
                        // Only the first entry of the response data is used. Its URL is
                        // inserted into the editor.
                        String url = imgLogoEntity.getData().get(0).getUrl();
                        dismissProgressDialog();
                        mEditor.insertImage(url, "图片");
                    }

                });
            }
        }



        // The main-image result is uploaded the same way, but its response sets logoid and the
        // logo preview instead of inserting into the editor.
        if(resultCode==-1 && requestCode==LOGO_IMG){
            Uri selectedImage = data.getData();
            String[] filePathColumns= {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null,null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            String picturePath = c.getString(columnIndex);
            c.close();
            Log.i("dgs","picturePath----"+picturePath);
            File imageFile = picturePath != null ? new File(picturePath) : copyToCache(selectedImage);
            if (imageFile == null) {
                showToast("上传失败");
                return;
            }
            com.zhy.http.okhttp.OkHttpUtils.post().addFile("image",System.currentTimeMillis()+".jpg",imageFile)
                    .url("https://api.example/index.php?s=/Api/File/addImage").addParams("belong_id",PreferencesUtils.getString(Global.mContext,"user_id")).addParams("type_code","article_logo").addParams("user_id",PreferencesUtils.getString(Global.mContext,"user_id"))
                    .addParams("app_type","android").addParams("app_version","1").addParams("request_token",PreferencesUtils.getString(Global.mContext,"request_token")).build().execute(new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    showProgressDialog("正在上传..");
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast("上传失败");
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    ImgLogoEntity imgLogoEntity = gson.fromJson(response, ImgLogoEntity.class);
                    if (imgLogoEntity == null || imgLogoEntity.getData() == null || imgLogoEntity.getData().isEmpty()) {
                        dismissProgressDialog();
                        showToast("上传失败");
                        return;
                    }
                    String url = imgLogoEntity.getData().get(0).getUrl();
                    // Concatenating with "" turns the returned image id into the string form that
                    // the add and update requests take.
                    logoid = imgLogoEntity.getData().get(0).getImage_id()+"";
                    dismissProgressDialog();
                    // Glide shows the uploaded image, or the placeholder drawable if loading
                    // fails.
                    Glide.with(RiceEditorActivity.this).load(url).error(R.drawable.goods_datil_placeholder_pic).into(ivLogo);
                }

            });
        }
    }

}
