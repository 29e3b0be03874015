/*
 * Hosts a SeachExpressageFragment through BaseSingleFragmentActivity, creating a new instance in
 * createFragment and returning false from isRealTimeLoadFragment.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.support.v4.app.Fragment;

import com.syvovan.haojinhuo.wdl.ui.fragment.SeachExpressageFragment;

public class SeachExpressage extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        SeachExpressageFragment seachExpressageFragment = new SeachExpressageFragment();
        return seachExpressageFragment;
    }

    @Override
    protected boolean isRealTimeLoadFragment() {
        return false;
    }
}
