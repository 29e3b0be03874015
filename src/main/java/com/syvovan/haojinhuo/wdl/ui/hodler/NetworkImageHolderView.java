/*
 * Supplies banner pages that each show one image loaded from a URL string, and lets a long press
 * save that image to the gallery. createView inflates the page and stores its context and image
 * view. UpdateUI loads the URL and installs the long-press handler, so createView must run first.
 * The save path shows a two-button dialog, downloads the image with a plain HttpURLConnection on a
 * new thread, hands the bitmap to ConstUtils.saveImageToGallery and toasts the result.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkImageHolderView implements Holder<String>{

    private View rootview;
    private ImageView imageView;
    private Context context;
    private View rootviews;

    @Override
    public View createView(Context context) {
        this.context = context;
        // Inflating with a null parent means the layout's root layout_ attributes are not applied.
        rootview = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.goods_item_head_img, null);
        imageView = (ImageView) rootview.findViewById(R.id.sdv_item_head_img);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        return rootview;
    }

    @Override
    public void UpdateUI(Context context, int position, final String data) {
        MyImageLoader.getInstance().displayImage(Global.mContext, data,imageView);

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveQr(data);
                // Returning false leaves the long press unconsumed, so other handlers for the
                // event may still run.
                return false;
            }
        });
    }
    /**
     *    保存图片
     */
    private void showSaveQr(final String data) {
        // A new dialog view is inflated on every long press. It reuses the delete-dialog layout
        // and relabels its confirm text as save.
        rootviews = ((LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_deleta, null);
        final Dialog savedialog = Global.showDialog(context, rootviews);
        TextView saveQr = (TextView) rootviews
                .findViewById(R.id.tv_delete_bank_card);
        TextView tvCancle = (TextView) rootviews.findViewById(R.id.tv_cencle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedialog.dismiss();
            }
        });
        saveQr.setText("保存图片");
        saveQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*
                * 调用保存图片
                * */
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = getImageFromNet(data);
                            ConstUtils.saveImageToGallery(Global.mContext, bitmap);
                            Global.showToast("保存成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Global.showToast("保存失败");
                        }

                    }
                }).start();
                // The dialog closes right away, without waiting for the download to finish.
                savedialog.dismiss();

            }
        });
        savedialog.show();
}

   /**
    *   从网络获取图片
    */
    private Bitmap getImageFromNet(String data) {
        HttpURLConnection conn = null;
        try {
            URL mURL = new URL(data);
            conn = (HttpURLConnection) mURL.openConnection();
            conn.setRequestMethod("GET");
            // Connecting may take up to 10 seconds, and each read up to 5 seconds, before an
            // exception ends the attempt.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(5000);
            conn.connect();

            int responseCode = conn.getResponseCode();
            // Only HTTP 200 is decoded. Any other code is logged and, like any exception, leads to
            // a null return after the connection is closed in finally.
            if (responseCode == 200) {
                InputStream is = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                return bitmap;

            } else {
                Log.d("lyf--", "访问失败===responseCode：" + responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }
}
