/*
 * Shows a goods detail screen by placing a GoodsInfoFragment in fl_good_detail, passing along the
 * goods_id and goods_agency_id extras from the launching intent. onCreate inflates the layout,
 * binds views, registers the activity with AppManager and then calls init. Back presses and
 * pausing go through JCVideoPlayer, so the video player gets the first chance to react.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.fragment.GoodsInfoFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class GoodDetailActivity extends AppCompatActivity {

    @Bind(R.id.fl_good_detail)
    FrameLayout flGoodDetail;

    private String goods_id,goods_agency_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gooddetail);
        // ButterKnife.bind must follow setContentView so that the lookup can find fl_good_detail
        // in the inflated layout.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
        initListener();
    }

    private void init() {
        Intent intent = getIntent();
        goods_id = intent.getStringExtra("goods_id");
        goods_agency_id = intent.getStringExtra("goods_agency_id");
        GoodsInfoFragment goodsInfoFragment = new GoodsInfoFragment();
        Bundle arguments = new Bundle();
        arguments.putString("goods_id",goods_id);
        arguments.putString("goods_agency_id",goods_agency_id);
        goodsInfoFragment.setArguments(arguments);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_good_detail,goodsInfoFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // When JCVideoPlayer.backPress returns true, the player has consumed the press and the
        // activity is not finished.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the videos when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    private void initListener() {

    }
}
