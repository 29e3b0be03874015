/*
 * Fills the fl_set container with a fragment chosen by the "key" extra. Three literal keys select
 * the personal, headline-promotion and shop-settings fragments, and SettingFragment is the
 * fallback. Each branch uses replace, so the container ends up holding one fragment.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.fragment.HeadGeneralize;
import com.syvovan.haojinhuo.wdl.ui.fragment.PersonageSetFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.SetShopFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.SettingFragment;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        // Must be non-null, because equals is called on it directly.
        String key = getIntent().getStringExtra("key");
        if (key.equals("个人设置")) {
            getSupportFragmentManager().beginTransaction().replace(com.syvovan.haojinhuo.R.id.fl_set, new PersonageSetFragment()).commit();
        } else if (key.equals("头条推广")) {
            getSupportFragmentManager().beginTransaction().replace(com.syvovan.haojinhuo.R.id.fl_set, new HeadGeneralize()).commit();
        } else if (key.equals("店铺设置")){
            // Copies the "des" extra into a new Bundle for this branch.
            Bundle bundle = new Bundle();
            bundle.putString("des", getIntent().getStringExtra("des"));
            SetShopFragment setShopFragment = new SetShopFragment();
            getSupportFragmentManager().beginTransaction().replace(com.syvovan.haojinhuo.R.id.fl_set, setShopFragment).commit();
        }else {
            // Reached by any key that matches none of the three literals.
            getSupportFragmentManager().beginTransaction().replace(com.syvovan.haojinhuo.R.id.fl_set, new SettingFragment()).commit();
        }
    }
}
