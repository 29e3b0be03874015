/*
 * Gates the three-level distribution screen behind a channel flag kept in preferences. onCreate
 * first loads a slide list, then reads "is_channel": the value "0" loads the personal profile and
 * shows an opening dialog, and any other value, a missing one included, builds the screen at once.
 * In that dialog, a user whose rank id is "1" is sent on to a second dialog that leads to
 * RichActivity. Any other user turns the channel on through channelSet, which stores "1" and
 * builds the screen. Dismissing either dialog in any other way finishes the activity, and initView
 * fills the container with DistributorFragment.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.PersonalBean;
import com.syvovan.haojinhuo.wdl.bean.PollEntity;
import com.syvovan.haojinhuo.wdl.ui.fragment.DistributorFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.DistributorSetFragment;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

/**
 * 分销
 */
public class DistributionActivity extends BaseActivity {

    private FrameLayout fldistribution;//底部的容器
    private DistributorFragment distributorFragment;//分销商;
    /**
     * Fragment now in the container; initView sets it to distributorFragment and nothing else in
     * this class changes it.
     */
    private Fragment currentFragment;
    private DistributorSetFragment distributorSetFragment;//分销商设置
    private TextView tvbecomerich;
    private TextView tvsetting;
    private boolean isDistribution;
    private boolean isRich;
    private TextView tvopen;
    private View view;
    private Dialog dialogRich;
    private ImageView image;
    private PersonalBean entity;
    private PollEntity pollEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set until this callback runs, so the window stays empty while the request
        // is pending; pollEntity is stored for showDialog's picture.
        okHttpUtils.slideList("50", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                pollEntity = gson.fromJson(body, PollEntity.class);
                // Only the exact string "0" takes the dialog path; null or any other value goes
                // straight to the full screen.
                if ("0".equals(PreferencesUtils.getString(Global.mContext, "is_channel"))) {
                    okHttpUtils.personal(new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            // Parsed before showDialog because the open button's handler reads
                            // this entity's user rank id.
                            entity = gson.fromJson(body, PersonalBean.class);
                            showDialog();
                        }
                    });
                } else {
                    setContentView(R.layout.activity_distribution);
                    initView();
                }
            }
        });
    }

    /**
     * Opening dialog. It cannot be closed by touching outside; closing it without switching the
     * channel on finishes this activity.
     */
    private void showDialog() {
        view = LayoutInflater.from(Global.mContext).inflate(R.layout.dialog_distribution, null);
        tvopen = (TextView) view.findViewById(R.id.tv_open);
        image = (ImageView) view.findViewById(R.id.picture);
        // Expects the slide list to hold at least one entry; its first image is the dialog
        // picture.
        MyImageLoader.getInstance().displayImage(DistributionActivity.this,pollEntity.getData().get(0).getImage_url(),image);
        dialogRich = Global.showDialog(DistributionActivity.this, view);
        dialogRich.setCanceledOnTouchOutside(false);
        dialogRich.show();

        tvopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rank id "1" leads to the become-rich dialog; every other rank switches the
                // channel on directly.
                if (entity.getData().getUser_rank_id().equals("1")) {
                    showBeComeRich();
                } else {
                    okHttpUtils.channelSet("1", new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            PreferencesUtils.putString(Global.mContext, "is_channel", "1");
                            setContentView(R.layout.activity_distribution);
                            initView();
                            // The finishing listener is removed first so this dismissal closes
                            // only the dialog and keeps the activity that now shows the screen.
                            dialogRich.setOnDismissListener(null);
                            dialogRich.dismiss();
                        }
                    });

                }

            }
        });
        // Any other dismissal, such as a back press, ends the activity, since nothing lies behind
        // the dialog yet.
        dialogRich.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Left empty; the network calls for this screen run in onCreate instead.
     */
    @Override
    protected void initNet() {

    }


    private void showBeComeRich() {
        View view = LayoutInflater.from(DistributionActivity.this).inflate(R.layout.dialog_become_rich, null);
        tvbecomerich = (TextView) view.findViewById(R.id.tv_become_rich);
        final Dialog dialog = Global.showDialogRich(DistributionActivity.this, view);
        tvbecomerich.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, RichActivity.class);
                startActivity(intent);
                dialog.dismiss();
                // dialogRich still has its finishing listener, so this dismiss calls finish too;
                // the activity ends after RichActivity is started either way.
                dialogRich.dismiss();
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Any dismissal of this dialog, including the one in the click handler above, finishes the
        // activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

    }


    /**
     * Must run after activity_distribution is set, because every lookup targets views in that
     * layout; ivBack and tvTitle are fields inherited from BaseActivity.
     */
    private void initView() {
        tvsetting = (TextView) findViewById(R.id.tv_setting);
        tvsetting.setVisibility(View.VISIBLE);
        tvsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, DistributorActivity.class);
                startActivity(intent);
            }
        });
        fldistribution = (FrameLayout) findViewById(R.id.fl_distribution);//底部的容器
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("三级分销");

        // replace drops whatever fl_distribution held, so calling this again would not stack
        // fragments.
        distributorFragment = new DistributorFragment();
        currentFragment = distributorFragment;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_distribution, distributorFragment)
                .commit();
    }
}
