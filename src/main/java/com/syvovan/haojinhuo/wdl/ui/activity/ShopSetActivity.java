/*
 * Declares a BaseActivity subclass whose initNet does nothing.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

public class ShopSetActivity extends BaseActivity {


    @Override
    protected void initNet() {

    }
}
