/*
 * Chooses one of three fragments for a single container from the "key" extra and passes selected
 * extras to it as arguments. Each branch compares key against a literal, and any unmatched value
 * shows BusinessDataFragment with the "data" extra. Activity results are forwarded to the fragment
 * registered under tag. tag is set to "agency" only in the agency-edit branch.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.fragment.AgencyShopEdtFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.BusinessDataFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.SetShopFragment;

public class SetStoreActivity extends BaseActivity {


    private FrameLayout flshopmodle;
    /**
     * Used both when committing a fragment and when looking it up in onActivityResult. It holds
     * "agency" only after the edit branch runs; before that it is still null.
     */
    private String tag;
    private FragmentManager supportFragmentManager;
    private String key;
    private String goods_id;
    private String goods_agency_id;
    private String dl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_store);
        // Read before initView, which calls equals on it, so the intent must carry "key" or
        // initView throws.
        key = getIntent().getStringExtra("key");
        goods_id = getIntent().getStringExtra("goods_id");
        goods_agency_id = getIntent().getStringExtra("goods_agency_id");
        String tmp_id = getIntent().getStringExtra("tmp_id");
        String tmp_name = getIntent().getStringExtra("tmp_name");
        // Optional; initView forwards it only when it is present.
        dl = getIntent().getStringExtra("dl");
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        flshopmodle = (FrameLayout) findViewById(R.id.fl_shop_modle);
        supportFragmentManager = getSupportFragmentManager();
        if (key.equals("店铺设置")) {
            SetShopFragment setShopFragment = new SetShopFragment();
            // tag is still null at this point, since only the edit branch assigns it.
            supportFragmentManager.beginTransaction().replace(R.id.fl_shop_modle, setShopFragment, tag).commit();
        } else if(key.equals("编辑代理商品")) {
            AgencyShopEdtFragment agencyShopEdtFragment = new AgencyShopEdtFragment();
            Bundle bundle = new Bundle();
            bundle.putString("goods_id",goods_id);
            bundle.putString("goods_agency_id",goods_agency_id);
            // Copying only a non-null dl lets the fragment tell an absent value by the missing
            // key.
            if (dl!=null){
                bundle.putString("dl",dl);
            }
            agencyShopEdtFragment.setArguments(bundle);
            // Set before the commit so the fragment is registered under "agency" and
            // onActivityResult can find it.
            tag = "agency";
            supportFragmentManager.beginTransaction().replace(R.id.fl_shop_modle, agencyShopEdtFragment,tag).commit();
        }else {
            // This branch reads its extra here instead of in onCreate, because no other branch
            // needs it.
            String data = getIntent().getStringExtra("data");
            BusinessDataFragment businessDataFragment = new BusinessDataFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            businessDataFragment.setArguments(bundle);
            supportFragmentManager.beginTransaction().replace(R.id.fl_shop_modle, businessDataFragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach a fragment only if one is registered under the current tag; otherwise only
        // the super call handles them.
        Fragment f_bank = supportFragmentManager.findFragmentByTag(tag);
        if (f_bank!= null) {
            f_bank.onActivityResult(requestCode,resultCode,data);
        }
    }
}
