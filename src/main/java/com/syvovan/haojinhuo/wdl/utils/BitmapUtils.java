package com.syvovan.haojinhuo.wdl.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BitmapUtils {

    private static OkHttpClient client;

    /**
     * Downloads the image at url and decodes it; null if the download or the decoding fails.
     * Blocks until done. Called on the main thread, the download runs on a worker thread that
     * this call waits for, because Android refuses network access on the main thread.
     */
    public static Bitmap getBitmap(final String url) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return download(url);
        }
        final Bitmap[] result = new Bitmap[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                result[0] = download(url);
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    private static Bitmap download(String url) {
        if (client == null) {
            client = new OkHttpClient();
        }
        Response response = null;
        try {
            response = client.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            InputStream in = response.body().byteStream();
            return BitmapFactory.decodeStream(in);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
}
