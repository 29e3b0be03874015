/*
 * Builds the marketing promotion screen: onCreate inflates the layout and initView binds the
 * tiles, the title and the ADViewPager before initListener wires their clicks. initNet, inherited
 * from BaseActivity, sends two requests through one OkHttpUtils instance. One request stores three
 * flags from the activity response in preferences. The other turns the slide list into imageUrls
 * and only then configures and starts the carousel, so the pager must already be bound when that
 * callback runs. Each tile opens another screen, except the group tile, which only shows a toast.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.MarketEntity;
import com.syvovan.haojinhuo.wdl.bean.PollEntity;
import com.syvovan.haojinhuo.wdl.ui.view.ADViewPager;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.List;

/**
 * Extends BaseActivity, which supplies ivBack, tvTitle, gson, setIntent and the initNet hook used
 * below.
 */
public class MarketingGeneralizeActivity extends BaseActivity {
    private LinearLayout llCoupon,llMarket,llCommnoSupplier,llAward;
    private LinearLayout llTransmitSub,llGeneralize,llGroup;
    private LinearLayout lltrollviewvpcontainer;
    /**营销推广轮播图*/
    private ADViewPager viewPager;
    private LinearLayout lllgihten;

    /**
     * Carousel image addresses in the order the slide list returned them; this is null until the
     * slide request answers.
     */
    private String[] imageUrls;
    /**
     * Last parsed slide list response; kept so its entries stay reachable after the callback
     * returns.
     */
    private PollEntity pollEntity;
    /**
     * Held in a field so the dialog built in showDialog stays referenced after show() returns.
     */
    private NormalAlertDialog dialog;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.marketing_generalize);
        initView();
    }

    @Override
    protected void initNet() {
        initNetwork();
    }

    /**
     * Both requests share one OkHttpUtils instance and are started back to back, so their
     * callbacks may arrive in either order; neither callback depends on the other.
     */
    private void initNetwork() {
        OkHttpUtils okHttpUtils=new OkHttpUtils();
        okHttpUtils.getInitActivity(new OkHttpUtils.CallListener() {
            @Override
            public void call(String data) {
                // Every chained getter must return non-null: a response without data,
                // show_activity or channel throws NullPointerException inside this callback, and
                // then no preference is written.
                MarketEntity marketEntity = gson.fromJson(data, MarketEntity.class);
                // Values are saved under the fixed keys is_show_tran_favorable, is_channel and
                // share_favorable_percent, so later PreferencesUtils reads must use the same
                // spellings.
                PreferencesUtils.putString(Global.mContext,"is_show_tran_favorable",marketEntity.getData().getShow_activity().getIs_show_tran_favorable());
                PreferencesUtils.putString(Global.mContext,"is_channel",marketEntity.getData().getChannel().getIs_channel());
                PreferencesUtils.putString(Global.mContext,"share_favorable_percent",marketEntity.getData().getShare_favorable_percent());
            }
        });

        //获取advp轮播图的图片
        okHttpUtils.slideList("13", new OkHttpUtils.CallListener() {
            @Override
            public void call(String data) {
                pollEntity = gson.fromJson(data, PollEntity.class);
                //加载图片
                List<PollEntity.DataBean> dataList = pollEntity.getData();
                // Copies one URL per slide, so three slides give imageUrls of length 3 filled at
                // indices 0 to 2; an empty list gives a zero-length array that is still passed to
                // the pager.
                int size = dataList.size();
                imageUrls = new String[size];
                for (int i = 0; i < size; i++) {
                    imageUrls[i] = dataList.get(i).getImage_url();
                }
                // Called only after the array is filled, because setImageUri reads imageUrls at
                // that moment.
                initViewPager();
            }
        });
    }

    private void initView() {
        lllgihten = (LinearLayout) findViewById(R.id.ll_lighten);
        //集团推广
        llGroup = (LinearLayout) findViewById(R.id.ll_group);
        //头条推广
        llGeneralize = (LinearLayout) findViewById(R.id.ll_generalize);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        //获取优惠券
        llCoupon = (LinearLayout) findViewById(R.id.ll_coupon);
        //分销资质
        llMarket = (LinearLayout) findViewById(R.id.ll_market);
        //入驻申请
        llCommnoSupplier = (LinearLayout) findViewById(R.id.ll_common_supplier);
        //客户部奖励
        llAward = (LinearLayout) findViewById(R.id.ll_award);
        //第三方转售
        llTransmitSub = (LinearLayout) findViewById(R.id.ll_transmit_sub);
        //advp轮播图
        viewPager = (ADViewPager) findViewById(R.id.advp_training);
        // Must run after every findViewById above, since initListener dereferences each tile
        // field; calling it earlier would throw NullPointerException.
        initListener();
        tvTitle.setText("营销推广");
    }

    /**
     * Sets checked and unchecked dot drawables, autoplay, visible centred indicators, the image
     * list and BaseWebActivity as target. startPlay comes last in the chain, after every setting
     * has been applied.
     */
    private void initViewPager() {
        viewPager.setIndicatorDrawableChecked(R.drawable.shape_dot_checked)
                .setIndicatorDrawableUnchecked(R.drawable.shape_dot_unchecked)
                .setAutoPlay(true)
                .setDisplayIndicator(true)
                .setIndicatorGravity(Gravity.CENTER)
                .setImageUri(imageUrls)
                .setTargetActivity(BaseWebActivity.class)
                .startPlay();
    }

    /**
     * Back closes the screen. Most tiles pass only a target class to the inherited setIntent
     * helper. The headline tile builds its own Intent because it needs an extra.
     */
    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //获取优惠券
        llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntent(CouponActivity.class);
            }
        });
        //分销资质
        llMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntent(DistributionActivity.class);
            }
        });
        //入驻申请
        llCommnoSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntent(EnterSupplierActivity.class);
            }
        });

        //客户部奖励
        llAward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntent(CustomersArtifact.class);
            }
        });
        //第三方转售
        llTransmitSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntent(TransmitSubActivity.class);
            }
        });
        //头条推广
        llGeneralize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SettingActivity receives "头条推广" under the extra name "key"; the receiving screen
                // must read that exact key.
                Intent intent = new Intent(Global.mContext, SettingActivity.class);
                intent.putExtra("key", "头条推广");
                startActivity(intent);
            }
        });
        //集团推广
        llGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The group tile opens nothing and only shows a long toast from the application
                // context.
                Toast.makeText(Global.mContext, "正在开发中，敬请期待.......", Toast.LENGTH_LONG).show();
            }
        });
        lllgihten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntent(RichActivity.class);
            }
        });

    }
    /**
     * The NormalAlertDialog builder sizes the dialog as fractions of the screen, sets the title
     * and content texts and colours, and builds it. It is then shown immediately.
     */
    private void showDialog() {
        dialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.const_color)
                .setContentText("是否关闭对话框？")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("是")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("不关闭")
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {

                    // The left and right button callbacks have empty bodies, so a button press
                    // runs no code from this class.
                    @Override
                    public void clickLeftButton(View view) {

                    }

                    @Override
                    public void clickRightButton(View view) {

                    }
                })
                .build();
        dialog.show();
    }

}
