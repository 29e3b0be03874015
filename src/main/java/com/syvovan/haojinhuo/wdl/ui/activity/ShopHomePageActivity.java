/*
 * Hosts a shop's home-page fragment in one frame and handles the back key. onCreate reads the
 * user_id, shop_id and optional pr extras, and initView passes them to ShopHomePageFragment as
 * arguments. mCurrentFragment records which fragment fills the frame. onKeyDown reads it to decide
 * between swapping the home fragment back in and finishing.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.fragment.ShopHomePageFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.ShopSearchFragment;

public class ShopHomePageActivity extends BaseActivity{

    private FrameLayout flshophomepage;
    private ShopHomePageFragment shopHomePageFragment;
    private String user_id;
    private String shop_id;
    private String pr;

    /**
     * Must match whatever was last placed into fl_shop_home_page, because onKeyDown decides from
     * its type.
     */
    public Fragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_home_page);
        user_id = getIntent().getStringExtra("user_id");
        shop_id = getIntent().getStringExtra("shop_id");
        pr=getIntent().getStringExtra("pr");
        initView();
    }

    @Override
    protected void initNet() {


    }

    private void initView() {
        flshophomepage = (FrameLayout) findViewById(R.id.fl_shop_home_page);
        shopHomePageFragment=new ShopHomePageFragment();
        Bundle bundle=new Bundle();
        // pr goes into the arguments only when the launching intent carried it.
        if (pr!=null) {
            bundle.putString("pr",pr);
        }
        bundle.putString("user_id",user_id);
        bundle.putString("shop_id",shop_id);
        shopHomePageFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_shop_home_page,shopHomePageFragment).commit();
        mCurrentFragment=shopHomePageFragment;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            if (mCurrentFragment instanceof ShopSearchFragment) {
                // Reuses the same fragment instance, so it keeps the arguments set in initView.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_shop_home_page,shopHomePageFragment).commit();
                mCurrentFragment=shopHomePageFragment;
            }else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Only logs, so the back key's effect comes from onKeyDown.
        System.out.println("按下了back键   onBackPressed()");
    }
}
