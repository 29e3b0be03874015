/*
 * Shows one of two full-screen guide overlays and closes when its image is tapped. The int extra
 * "type" picks the overlay: 1 makes rl_one_bg visible, and any other value makes rl_twe_bg
 * visible, including the default 0 used when the extra is missing.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;

public class GuideActivity extends BaseActivity {


    @Bind(R.id.iv_one)
    ImageView ivOne;
    @Bind(R.id.rl_one_bg)
    RelativeLayout rlOneBg;
    private int type;
    @Bind(R.id.iv_twe)
    ImageView ivTwe;
    @Bind(R.id.rl_twe_bg)
    RelativeLayout rlTweBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type",0);
        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finish comes first, then overridePendingTransition sets the guide_open and
                // guide_in animations for the closing transition.
                finish();
                overridePendingTransition(R.anim.guide_open,R.anim.guide_in);
            }
        });
        ivTwe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
                overridePendingTransition(R.anim.guide_open,R.anim.guide_in);
            }
        });
        if(type == 1){
           rlOneBg.setVisibility(View.VISIBLE);
        }else{
            rlTweBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Applies the same animation pair again when the activity is destroyed.
        overridePendingTransition(R.anim.guide_open,R.anim.guide_in);
    }

    @Override
    protected void initNet() {

    }
}
