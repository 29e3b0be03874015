/*
 * Builds the settings screen and runs logout. initViews binds the inflated layout, shows the app
 * version and cache size, and gives each row a click action: open the security settings, open the
 * feedback or about web pages, clear the cache and show the new size, or jump to a tab of the main
 * screen. logout shows a progress dialog and asks DemoHelper to log out. On success it clears the
 * two factory maps and the push alias and tags, then starts the login screen in a fresh task; on
 * error it only tells the user. initNet and initSubSuccee do nothing here.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.Factory.FindFactory;
import com.syvovan.haojinhuo.wdl.Factory.MainFactiry;
import com.syvovan.haojinhuo.wdl.base.DemoHelper;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.ui.activity.LogInActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SafeSettingActivity;
import com.syvovan.haojinhuo.wdl.utils.DataCleanUtils;
import com.syvovan.haojinhuo.wdl.utils.PackageUtils;
import com.hyphenate.EMCallBack;

public class SettingFragment extends BaseFragment {
    private Button btnlogout;

    private RelativeLayout llaboutsetting;
    private ImageView ivabout;
    private RelativeLayout llopinionsetting;
    private ImageView ivopinion;
    private RelativeLayout llhelpsetting;
    private ImageView ivhelp;
    private RelativeLayout llcache;
    private ImageView ivcache;
    private TextView version;
    private TextView tvCache;
    private RelativeLayout llsafesetting;
    private ImageView ivsafe;
    private ImageView ivinfrom;
    private RelativeLayout llinfromsetting;

    @Override
    protected void initNet() {

    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is returned unattached and the caller places it.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // The back row finishes the whole hosting activity rather than popping this fragment.
        ivBack = (LinearLayout) view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("系统设置");

        btnlogout = (Button) view.findViewById(R.id.btn_logout);
        llaboutsetting = (RelativeLayout) view.findViewById(R.id.ll_about_setting);
        ivabout = (ImageView) view.findViewById(R.id.iv_about);
        llopinionsetting = (RelativeLayout) view.findViewById(R.id.ll_opinion_setting);
        ivopinion = (ImageView) view.findViewById(R.id.iv_opinion);
        llhelpsetting = (RelativeLayout) view.findViewById(R.id.ll_help_setting);
        ivhelp = (ImageView) view.findViewById(R.id.iv_help);
        llcache = (RelativeLayout) view.findViewById(R.id.ll_cache);
        ivcache = (ImageView) view.findViewById(R.id.iv_cache);
        version = (TextView) view.findViewById(R.id.version);
        tvCache = (TextView) view.findViewById(R.id.tv_cache);

        llsafesetting = (RelativeLayout) view.findViewById(R.id.ll_safe_setting);
        ivsafe = (ImageView) view.findViewById(R.id.iv_safe);

        version.setText("当前版本是 " + PackageUtils.getVersionName(Global.mContext));


        // If reading the size throws, totalCacheSize stays null, and TextView.setText treats null
        // as empty text, so the label is blank rather than the screen failing.
        String totalCacheSize = null;
        try {
            totalCacheSize = DataCleanUtils.getTotalCacheSize(Global.mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCache.setText(totalCacheSize);
        llsafesetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, SafeSettingActivity.class);
                startActivity(intent);
            }
        });

        btnlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
        llcache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag on DataCleanUtils is raised before the clear call. The size is
                // then read again so the label shows what is left, with the same blank-on-failure
                // rule as the first display.
                DataCleanUtils.isDelete = true;
                DataCleanUtils.clearAllCache(Global.mContext);
                String totalCacheSize = null;
                try {
                    totalCacheSize = DataCleanUtils.getTotalCacheSize(Global.mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvCache.setText(totalCacheSize);
            }
        });


        llopinionsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//意见建议
                // Both web rows open the same activity and tell it which page to show only through
                // the "type" extra.
                Intent intent = new Intent(Global.mContext, PublicWebActivity.class);
                intent.putExtra("type", "平台建议");
                startActivity(intent);
            }
        });
        llaboutsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//关于
                Intent intent = new Intent(Global.mContext, PublicWebActivity.class);
                intent.putExtra("type", "详情介绍页");
                startActivity(intent);
            }
        });

        llhelpsetting.setOnClickListener(new View.OnClickListener() {//帮助
            @Override
            public void onClick(View v) {
                // Closes this screen, then switches the main screen to tab 0 and sets the find
                // fragment's pager to page 3. This needs MyApp.mainActivity and MyApp.findFragment
                // to be set already, or it fails with a null reference.
                mActivity.finish();
                MyApp.mainActivity.onTabClick(0);
                MyApp.findFragment.vpfind.setCurrentItem(3);

            }
        });
    }


    /**
     * Logs the user out through DemoHelper. The callbacks move their UI work onto the main thread
     * with runOnUiThread, which is why the activity and dialog are captured as final locals.
     */
    void logout() {
        final Activity activity = getActivity();
        final ProgressDialog pd = new ProgressDialog(activity);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        // A touch outside the dialog does not close it; only onSuccess or onError dismisses it, so
        // the user cannot act while logout is pending.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        DemoHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The cached maps of both factories are emptied so nothing from this
                        // session survives into the next login.
                        FindFactory.getMap().clear();
                        MainFactiry.getMap().clear();
                        pd.dismiss();

                        // Null alias and null tags are passed to the push library, clearing what
                        // was set for this user on this device.
                        JPushInterface.setAliasAndTags(Global.mContext, null, null, null);
                        Intent intent = new Intent(mActivity, LogInActivity.class);

                        // NEW_TASK with CLEAR_TASK removes every activity in the current task, so
                        // Back from the login screen cannot return to the logged-in screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            // On failure nothing is cleared: the maps and push settings stay, the user remains
            // logged in, and only a short toast is shown.
            @Override
            public void onError(int code, String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        Toast.makeText(activity, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

}
