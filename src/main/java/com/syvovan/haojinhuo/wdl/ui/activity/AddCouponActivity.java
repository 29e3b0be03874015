/*
 * A form screen that creates a new coupon or edits an existing one, chosen by whether a "bean"
 * extra arrives in the launching intent. Start and end dates come from a single shared date
 * dialog; currentDate records which text view the chosen date is written into. When the button is
 * pressed, all six fields must be non-empty before OkHttpUtils is called. Edit mode calls
 * updateCoupon with the coupon id and only the editable values. Create mode calls addCoupon with
 * the prices and the converted dates. The open flag both requests send is kept as "0" or "1" in
 * open, alongside the boolean isOpen.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.CanGetEntity;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AddCouponActivity extends BaseActivity {


    private Button btn;
    private Intent intent;
    private DatePickerDialog d;
    private static final String TAG="TimeDate";
    /**
     * isOpen drives the toggle icon and open carries the same state as the string sent to the
     * server; the two are always updated together.
     */
    private boolean isOpen,isWechat;
    private ImageView ivIsOpen;
    private ImageView ivaddwachat;
    private EditText etfavorableprice, etsatisfyprice, etcirculation, eteveryoneacquirenum;
    /**
     * currentDate is set by the begin and close click listeners just before the dialog is shown,
     * so the dialog's confirm button knows which view to fill.
     */
    private TextView tvbegindate,tvclosedate,currentDate;
    private ImageView ivisopenacquire;
    DateFormat    fmtDate=new  SimpleDateFormat("yyyy-MM-dd");
    Calendar cal=Calendar.getInstance();
    /**
     * Both start as "0", so a new coupon is sent as not open until the toggle is tapped.
     */
    private String open="0",wechat="0";
    /**
     * Non-null only when editing; it fills the form, locks the price and date fields, and selects
     * the update request.
     */
    private CanGetEntity.DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coupon);
        bean = (CanGetEntity.DataBean) getIntent().getSerializableExtra("bean");
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
            ivBack = (LinearLayout) findViewById(R.id.iv_back);
            tvTitle = (TextView) findViewById(R.id.tv_title);
            eteveryoneacquirenum = (EditText) findViewById(R.id.et_everyone_acquire_num);
            etcirculation = (EditText) findViewById(R.id.et_circulation);
            etsatisfyprice = (EditText) findViewById(R.id.et_satisfy_price);
            etfavorableprice = (EditText) findViewById(R.id.et_favorable_price);
            btn=(Button)findViewById(R.id.btn);
            tvclosedate = (TextView) findViewById(R.id.tv_close_date);
            tvbegindate = (TextView) findViewById(R.id.tv_begin_date);
            ivisopenacquire = (ImageView) findViewById(R.id.iv_is_open_acquire);
            btn.setText("完成");
        // No date-set listener is passed here; the positive button set below reads the picker
        // directly instead. The picker starts at the date cal held when the activity was created.
        d = new DatePickerDialog(AddCouponActivity.this,
                    null,
                    cal.get(Calendar.YEAR),//传入年份
                    cal.get(Calendar.MONTH),//传入月份
                    cal.get(Calendar.DAY_OF_MONTH));//传入天数
            d.setButton(DatePickerDialog.BUTTON_POSITIVE,
                    "完成",
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            DatePicker datePicker = d.getDatePicker();
                            int year = datePicker.getYear();
                            // DatePicker months are zero-based, so picker month 0 is shown as 1.
                            int month = datePicker.getMonth() + 1;
                            int day = datePicker.getDayOfMonth();

                            // currentDate must already point at the tapped view; it is only
                            // assigned inside the begin and close click listeners.
                            upDateDate(currentDate,year,month,day);
                        }
                    });
            d.setButton(DatePickerDialog.BUTTON_NEGATIVE,
                    "取消",
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                        d.dismiss();
                        }
                    });
        if (bean != null) {
            tvTitle.setText("编辑");
            etfavorableprice.setText(bean.getFavorable_price());
            etsatisfyprice.setText(bean.getSatisfy_price());
            etcirculation.setText(bean.getCirculation());
            // The local circulation is not read afterwards; the next line moves the cursor to the
            // end of the prefilled text.
            String circulation = etcirculation.getText().toString().trim();
            etcirculation.setSelection(etcirculation.getText().length());
            eteveryoneacquirenum.setText(bean.getEveryone_acquire_num());
            // Any value other than "0" counts as open; for example "1" shows the tjsp_2_pre icon.
            open = bean.getIs_open_acquire();
            if (open.equals("0")){
                isOpen = false;
            }else {
                isOpen = true;
            }
            ivisopenacquire.setImageResource(isOpen ? R.drawable.tjsp_2_pre : R.drawable.tjsp_2);
            String start_time = bean.getStart_time();
            String end_time = bean.getEnd_time();
            // The stored times are parsed as whole seconds, and a non-numeric value throws
            // NumberFormatException. They are then multiplied by 1000 to get milliseconds for
            // DateUtils.getCoupons.
            long ls = Long.parseLong(start_time);
            long le = Long.parseLong(end_time);
            tvbegindate.setText(DateUtils.getCoupons(ls * 1000));
            tvclosedate.setText(DateUtils.getCoupons(le * 1000));
            // In edit mode the discount and threshold prices cannot be changed, and the date views
            // get no listener. initListener also attaches date listeners only when bean is null.
            etfavorableprice.setFocusable(false);
            etfavorableprice.setEnabled(false);
            etsatisfyprice.setFocusable(false);
            etsatisfyprice.setEnabled(false);
            tvbegindate.setOnClickListener(null);
            tvclosedate.setOnClickListener(null);
        } else {
            tvTitle.setText("添加");
        }
        initListener();
    }

    private void initListener() {
        if (bean == null){
            tvbegindate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentDate=tvbegindate;
                    Log.d(TAG, "txtDate click "+"start");


                    if (bean == null){
                        d.show();
                        d.setTitle("开始时间");
                    }
                    Log.d(TAG, "Date show");
                }
            });
            tvclosedate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentDate=tvclosedate;
                    if (bean == null){
                        d.show();
                        d.setTitle("结束时间");

                    }
                }
            });
        }
        eteveryoneacquirenum = (EditText) findViewById(R.id.et_everyone_acquire_num);
        etcirculation = (EditText) findViewById(R.id.et_circulation);
        etsatisfyprice = (EditText) findViewById(R.id.et_satisfy_price);
        etfavorableprice = (EditText) findViewById(R.id.et_favorable_price);
        // Each tap flips whether the coupon is open to acquire; open is the flag both requests send.
        ivisopenacquire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpen = !isOpen;
                open = isOpen ? "1" : "0";
                ivisopenacquire.setImageResource(isOpen ? R.drawable.tjsp_2_pre : R.drawable.tjsp_2);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String everyoneacquirenum = eteveryoneacquirenum.getText().toString().trim();
                String circulation = etcirculation.getText().toString().trim();
                String satisfyprice = etsatisfyprice.getText().toString().trim();
                String favorableprice = etfavorableprice.getText().toString().trim();
                String beginDate = tvbegindate.getText().toString().trim();
                String closedate = tvclosedate.getText().toString().trim();
                // Empty input only shows a toast and keeps the screen open; in edit mode the date
                // views are already filled from the bean, so they pass this check.
                if (!TextUtils.isEmpty(everyoneacquirenum)&&!TextUtils.isEmpty(circulation)&&!TextUtils.isEmpty(satisfyprice)&&!TextUtils.isEmpty(favorableprice)&&!TextUtils.isEmpty(beginDate)&&!TextUtils.isEmpty(closedate)){
                    // The display text of each date is converted with DateUtils.date before it is
                    // sent; this runs only after the non-empty check.
                    beginDate = DateUtils.date(beginDate);
                    closedate = DateUtils.date(closedate);
                    //向后台请求
                    OkHttpUtils okHttpUtils = new OkHttpUtils();
                    if (bean != null){
                        // The update sends circulation, per-person limit and the open flag with
                        // the coupon id; prices and dates are not part of it.
                        okHttpUtils.updateCoupon(circulation, bean.getFavorable_coupon_id(), everyoneacquirenum, open, new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String s) {
                                Beans beans = gson.fromJson(s, Beans.class);
                                if (beans.getError() != 0){
                                    showToast(beans.getMsg());
                                }else {
                                    showToast("修改成功");
                                    // On success, AppManager is asked to finish all activities
                                    // instead of only this one.
                                    AppManager.getAppManager().finishAllActivity();
                                }
                            }
                        });
                    }else {
                        okHttpUtils.addCoupon(favorableprice, satisfyprice, circulation, beginDate, closedate, everyoneacquirenum, open, new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String s) {
                                Beans beans = gson.fromJson(s, Beans.class);
                                if (beans.getError() != 0) {
                                    showToast(beans.getMsg());
                                } else {
                                    showToast("添加成功");
                                }
                            }
                        });
                    }
                    // This runs as soon as the request is started, not from the callback, so the
                    // screen closes whether or not the server reply has arrived.
                    finish();
                }else {
                    showToast("请填写完整");
                }



            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * Writes the date as year.month.day with no zero padding, so month 3 and day 7 appear as
     * ".3.7".
     */
    private void upDateDate(TextView v ,int year,int month,int day)
    {
        v.setText( year+"."+month+"."+day);

    }
}
