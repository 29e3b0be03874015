package com.syvovan.haojinhuo.wdl.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.syvovan.haojinhuo.wdl.base.Global;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ConstUtils {
    /** Key of the DES content sent as des_content (shared with the server). */
    private static final String DES_KEY = "hjh2.7ky";
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /**
     * des_content of User/getRequestToken: "user_id,time" (stored user id, now in Unix seconds),
     * DES encrypted (ECB, PKCS5 padding, key DES_KEY) and written as lower-case hex.
     */
    public static String getToken() {
        return des(userId() + "," + System.currentTimeMillis() / 1000);
    }

    /**
     * des_content of User/getPayToken: "user_id,time,md5(pay password)", encrypted like getToken.
     */
    public static String getPayToken(String payPassword) {
        return des(userId() + "," + System.currentTimeMillis() / 1000 + "," + MD5Utils.MD5(payPassword));
    }

    private static String userId() {
        return PreferencesUtils.getString(Global.mContext, "user_id");
    }

    private static String des(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8), "DES"));
            byte[] bytes = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the text on the clipboard. */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Image-service query asking for the picture cut to exactly width x height. */
    public static String imgUrl(int width, int height) {
        return "?imageView2/1/w/" + width + "/h/" + height;
    }

    /** Image-service query asking for a thumbnail that fits in width x height. */
    public static String imageViewBreviary(int width, int height) {
        return "?imageView2/2/w/" + width + "/h/" + height;
    }

    /**
     * Saves the picture as a JPEG in the app's pictures folder and adds it to the gallery.
     * Throws when there is no picture or it cannot be written.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("no image to save");
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        String name = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, name);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /** Whether the WeChat app is installed. */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Downloads a picture (call off the main thread); null when it cannot be fetched. */
    public static Bitmap getImageFromNet(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
