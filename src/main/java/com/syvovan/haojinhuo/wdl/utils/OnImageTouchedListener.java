/*
 * Declares one no-argument callback, onImageTouched, that implementers receive when notified.
 */
package com.syvovan.haojinhuo.wdl.utils;

/**
 * 点击自己的listener
 */
public interface OnImageTouchedListener {
    void onImageTouched();
}
