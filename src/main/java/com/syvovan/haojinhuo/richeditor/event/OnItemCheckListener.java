/*
 * Callback for a change in a photo's checked state; it gets the position, the photo, the new state
 * and the selected count, and returns a boolean.
 */
package com.syvovan.haojinhuo.richeditor.event;

import com.syvovan.haojinhuo.richeditor.entity.Photo;

/**
 * 图片的每个响应事件
 */
public interface OnItemCheckListener {

    boolean OnItemCheck(int position , Photo photo , boolean isCheck, int selectedItemCount);
}
