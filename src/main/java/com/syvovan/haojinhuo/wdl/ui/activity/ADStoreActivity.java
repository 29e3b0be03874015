/*
 * Store advertisement settings screen: the user toggles an on/off switch and edits ad text, and
 * pressing back returns the text to the caller with result code SetShopFragment.result_ad. The
 * toggle only changes the icon's selected state and the label; its value is not put into the
 * result intent.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.fragment.SetShopFragment;
import com.syvovan.haojinhuo.wdl.ui.view.AnFQNumEditText;

//广告设置页面
public class ADStoreActivity extends BaseActivity {
    
    
    private TextView tvOpen;
    private ImageView ivOpenAD;
    private AnFQNumEditText anet_ad;
    private LinearLayout llopen;
    private Button btn;
    /**
     * Starts false, so the icon begins unselected; each tap on llopen flips it.
     */
    private boolean isOpen;
    
    @Override
    protected void initNet() {
    
    }
    
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_ad_store);
        initView();
    
    }
    
    private void initView() {
        tvOpen = (TextView) findViewById(R.id.tv_open);
        ivOpenAD = (ImageView) findViewById(R.id.iv_open_ad);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        anet_ad = (AnFQNumEditText) findViewById(R.id.anet_ad);
        tvTitle.setText("店铺设置");
        llopen = (LinearLayout) findViewById(R.id.ll_open);
        btn = (Button) findViewById(R.id.btn);

        ivOpenAD.setSelected(isOpen);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The explicit SetStoreActivity component only labels the result intent; setResult
                // hands it to whichever activity started this one.
                Intent intent = new Intent(Global.mContext, SetStoreActivity.class);
                intent.putExtra("ad", anet_ad.getText());
                setResult(SetShopFragment.result_ad, intent);
                finish();
            }
        });

        // Configures the custom editor with a hint and a 60 limit through setLength, calling
        // show() after the other setters in the chain.
        anet_ad.setEtHint("请输入广告内容").setLength(60).setType("Singular").show();
        llopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOpen = !isOpen;
                setAD(isOpen);
                if (isOpen){
                    tvOpen.setText("（开启）");
                }else{
                    tvOpen.setText("（未开启）");
                }
            }
        });

    }
    
    private void setAD(boolean isOpen) {
        ivOpenAD.setSelected(isOpen);

    }
    
}
