/*
 * A form screen for adding a shipping address, or editing one passed in as the "dataBean" extra.
 * The region is chosen in CitySelectActivity, and its result updates the city field and the label.
 * Save checks that four fields are non-empty before initNetWork sends either upDataAddres (edit)
 * or addAddress (new). Either call finishes the screen from its callback once the server replies.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.City;
import com.syvovan.haojinhuo.wdl.bean.ManageAddressEntity;
import com.syvovan.haojinhuo.wdl.bean.NetWorksEntity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.ArrayList;

/**
 * 新增收货地址
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener {

    private Intent intent;
    /**
     * Created empty in initView and replaced by the City returned from CitySelectActivity; its
     * parts are sent as the address region.
     */
    private City city;
    /**
     * Non-null selects edit mode, which prefills the form and sends the update request with its
     * address id.
     */
    private ManageAddressEntity.DataBean dataBean;
    private TextView tv_city1;
    private ArrayList<City> toCitys;
    private Button btnsave;
    private EditText etxiangxidizhi,etMobile,etshouhuoren;
    private TextView tvcity1;
    private NetWorksEntity netWorksEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        intent = getIntent();
        initView();
        // setData must run after initView, because it writes into the views that initView finds.
        if (intent != null){
            setData(intent);
        }
    }

    @Override
    protected void initNet() {

    }

    private void setData(Intent intent) {
        dataBean = (ManageAddressEntity.DataBean) intent.getSerializableExtra("dataBean");
        if (dataBean != null){
            etxiangxidizhi.setText(dataBean.getDetails());
            etMobile.setText(dataBean.getPhone());
            etshouhuoren.setText(dataBean.getName());
            // The label is prefilled from the saved address, so in edit mode the city check on
            // save passes even without a new selection.
            tvcity1.setText(dataBean.getProvince()+" "+dataBean.getCity()+" "+dataBean.getCounty());
        }

    }

    String address;
    String phone;
    String name;
        String youbian;

    private void initNetWork(String address, String mobile, String consignee) {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        if (dataBean != null){
            // If no region was picked in this session, the City object from initView still has
            // null parts, so they are filled from the saved address before the update is sent.
            if (city.getProvince() == null || city.getCity() == null|| city.getDistrict() == null){
                city.setProvince(dataBean.getProvince());
                city.setCity(dataBean.getCity());
                city.setDistrict(dataBean.getCounty());
            }

            okHttpUtils.upDataAddres(city,address, consignee, mobile, dataBean.getAddress_id(), new OkHttpUtils.CallListener() {
                @Override
                public void call(String s) {
                    Beans beans = gson.fromJson(s, Beans.class);
                    if (beans.getError() == 0){
                        Global.showToast("地址更新成功");
                    }else {
                        Global.showToast("地址更新失败");
                    }
                    // The screen closes after the reply in both the success and the failure case.
                    finish();
                }
            });
        }else {
            okHttpUtils.addAddress(city,address,consignee,mobile, new OkHttpUtils.CallListener() {
            @Override
            public void call(String s) {
                Beans beans = gson.fromJson(s, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                    // A failed add shows two toasts, the server message and then a fixed failure
                    // text.
                    Global.showToast("地址添加失败");
                }else {
                    Global.showToast("地址添加成功");
                }
                Intent intent = new Intent();
                finish();

            }
        });
        }

    }

    private void initView() {
        // tv_city1 and tvcity1 are looked up with the same id, so they refer to the same view.
        tv_city1 = (TextView) findViewById(R.id.tv_city1);
        tv_city1.setOnClickListener(this);
        city = new City();
        toCitys = new ArrayList<>();
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("新增收货地址");
        btnsave = (Button) findViewById(R.id.btn_save);
        etxiangxidizhi = (EditText) findViewById(R.id.et_xiangxidizhi);
        tvcity1 = (TextView) findViewById(R.id.tv_city1);
        etMobile = (EditText) findViewById(R.id.et_Mobile);
        etshouhuoren = (EditText) findViewById(R.id.et_shouhuoren);
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String address = etxiangxidizhi.getText().toString().trim();
                String mobile = etMobile.getText().toString().trim();
                String consignee = etshouhuoren.getText().toString().trim();
                // This local name hides the city field; it is only the label text used for the
                // non-empty check.
                String city = tvcity1.getText().toString().trim();
                if (!TextUtils.isEmpty(address)&&!TextUtils.isEmpty(mobile)&&!TextUtils.isEmpty(consignee)&&!TextUtils.isEmpty(city)){
                    initNetWork(address,mobile,consignee);
                }else {
                    showToast("请填写完整收货地址");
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

    @Override
    public void onClick(View v) {
        if (v == tv_city1) {
            Intent in = new Intent(this, CitySelectActivity.class);
            // The current selection is passed to the picker, so it can start from the previous
            // choice.
            in.putExtra("city", city);
            startActivityForResult(in, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //根据requestCode判断是哪里回调回来的
        if (resultCode == 8) {
            if (requestCode == 1) {
                // The returned City replaces the field, so the next save sends this region.
                city = data.getParcelableExtra("city");
                tv_city1.setText(city.getProvince() + " " + city.getCity() + " " + city.getDistrict());
            }else if (requestCode == 2) {
                toCitys = data.getParcelableArrayListExtra("toCitys");
                //遍历集合，拼成要现实的字符
                StringBuffer ab = new StringBuffer();
                // Each city name is followed by a separator except the last one.
                for (int i = 0; i < toCitys.size(); i++) {
                    if (i == toCitys.size() - 1) {
                        ab.append(toCitys.get(i).getCity());
                    } else {
                        ab.append(toCitys.get(i).getCity() + "\ufffd\ufffd ");
                    }
                }
            }
        }
    }
}
