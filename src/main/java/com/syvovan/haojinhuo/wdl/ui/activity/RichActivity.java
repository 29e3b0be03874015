/*
 * Shows the member upgrade screen: the title bar is set up in onCreate and the activity is
 * registered with AppManager. initNet delegates to initNetWork, which requests the rank list and
 * passes the raw reply string to a new RichFragment placed in fl_rich. The back key finishes the
 * screen.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.fragment.RichFragment;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

public class RichActivity extends BaseActivity {

    private FrameLayout flrich;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rich);
        flrich = (FrameLayout) findViewById(R.id.fl_rich);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RichActivity.this.finish();
            }
        });
        tvTitle.setText("升级会员");
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void initNet() {
        // Sends the request whenever BaseActivity calls initNet; nothing here sends it again.
        initNetWork();
    }

    private void initNetWork() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // Requests the rank list with the argument "1"; the reply is not parsed here but handed
        // whole to the fragment under the "rich" key.
        okHttpUtils.rankList("1", new OkHttpUtils.CallListener() {
            @Override
            public void call(final String str) {
                LogUtil.d(str+"=============");

                // Each reply builds a new fragment that replaces whatever fl_rich holds, so a
                // repeated reply swaps the page rather than stacking another.
                RichFragment richFragment = new RichFragment();
                Bundle bundle = new Bundle();
                bundle.putString("rich",str);
                richFragment.setArguments(bundle);
                // The user may have left before the ranking arrived: a screen in the background
                // still gets it, and a closed one drops it.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_rich,richFragment)
                        .commitAllowingStateLoss();

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and still passes the event to super, whose result is
        // returned.
        if (keyCode== KeyEvent.KEYCODE_BACK){
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }


}
