/*
 * Callback for a tap on one photo cell, with its position and a camera flag.
 */
package com.syvovan.haojinhuo.richeditor.event;

import android.view.View;

/**
 * 单个图片的点击事件
 */
public interface OnPhotoClickListener {
    void onClick(View v, int position, boolean showCamera);
}
