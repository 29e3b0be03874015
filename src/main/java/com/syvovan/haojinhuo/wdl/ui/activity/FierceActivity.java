/*
 * Hosts one content fragment in the fl_training container, chosen by the "name" extra it is
 * started with. onCreate reads the "key", "name" and "type" extras into fields, then initView
 * builds a single argument bundle and swaps in either a FierceFragment or an ArticleFragment.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.fragment.ArticleFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.FierceFragment;

public class FierceActivity extends BaseActivity {


    private FrameLayout fltraining;
    private RecyclerView rcvfierce;
    private String name;

    private String type;

    private String key;

    @Override
    protected void initNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fierce);
        // The extras must be read before initView, which passes them on to the fragment.
        key = getIntent().getStringExtra("key");
        name  = getIntent().getStringExtra("name");
        type  = getIntent().getStringExtra("type");
        initView();
    }

    /**
     * The "key" extra is forwarded unchanged to whichever fragment is shown. The two recognised
     * names each get a FierceFragment with that same name passed back in the bundle. Any other
     * name falls through to an ArticleFragment labelled "个人文章" that also receives the "type"
     * extra. The caller must supply "name", since equals is called on it.
     */
    private void initView() {
        fltraining = (FrameLayout) findViewById(R.id.fl_training);
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        if(name.equals("大咖分享")){
            bundle.putString("name", "大咖分享");
            FierceFragment fierceFragment = new FierceFragment();
            fierceFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_training,fierceFragment).commit();
        }else if(name.equals("营销秘籍")){
            bundle.putString("name", "营销秘籍");
            FierceFragment fierceFragment = new FierceFragment();
            fierceFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_training,fierceFragment).commit();
        }else{
            bundle.putString("name", "个人文章");
            bundle.putString("type", type);
            ArticleFragment articleFragment = new ArticleFragment();
            articleFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_training,articleFragment).commit();
        }
    }
}
