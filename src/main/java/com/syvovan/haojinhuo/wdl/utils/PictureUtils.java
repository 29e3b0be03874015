/*
 * Corrects a photo's orientation on disk. readPictureDegree turns the EXIF orientation tag into
 * 90, 180, 270 or 0. For a nonzero angle, amendRotatePhoto decodes the file, rotates the bitmap by
 * that angle and writes it back over the same path as a JPEG at quality 90.
 */
package com.syvovan.haojinhuo.wdl.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtils {

    /**
     * Turns a camera photo upright in place: reads the EXIF orientation of the file at path and,
     * if the photo was taken rotated, rewrites the file as an upright JPEG. Other files are left
     * as they are.
     */
    public static void amendRotatePhoto(String path) {
        int degree = readPictureDegree(path);
        // Zero also covers flipped or transposed orientations and unreadable EXIF, so such files
        // are left untouched.
        if (degree == 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // For 90 or 270 the rotated bitmap swaps its sides, so 4000x3000 becomes 3000x4000; true
        // asks for filtered pixels.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Keeps the same bitmap from being recycled twice if createBitmap handed back its source.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        rotated.recycle();
    }

    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that ExifInterface cannot open reads as 0, so it is never rewritten.
            e.printStackTrace();
            return 0;
        }
    }
}
