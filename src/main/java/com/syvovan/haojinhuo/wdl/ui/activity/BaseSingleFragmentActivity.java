package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syvovan.haojinhuo.R;

/**
 * An activity that shows one fragment, made by the subclass in createFragment(). The fragment is
 * made once when the screen is created, or made anew each time the screen comes back to the front
 * when isRealTimeLoadFragment() is true.
 */
public abstract class BaseSingleFragmentActivity extends BaseActivity {

    protected abstract Fragment createFragment();

    protected abstract boolean isRealTimeLoadFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        if (!isRealTimeLoadFragment()
                && getSupportFragmentManager().findFragmentById(R.id.fl_single_fragment) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_single_fragment, createFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRealTimeLoadFragment()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_single_fragment, createFragment()).commit();
        }
    }

    @Override
    protected void initNet() {

    }
}
