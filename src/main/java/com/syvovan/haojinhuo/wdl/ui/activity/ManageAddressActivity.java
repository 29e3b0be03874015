/*
 * Shows the user's shipping addresses and lets one be made the default, edited or deleted; in pick
 * mode it returns the chosen address. initNet requests the list through OkHttpUtils, and its
 * callback parses the JSON into manageAddressEntity and calls initView, which finds the views,
 * sets listeners and builds a new adapter over the list. isSelected maps each row position to
 * whether that address is the default and is shared by the outer class and the adapter, whose
 * checkbox handler keeps a single true entry before asking the server to apply it. A "type" intent
 * extra turns on pick mode, where a row tap sets the result and finishes; a confirmed delete
 * reloads the whole list.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.ManageAddressEntity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageAddressActivity extends BaseActivity {
    /**
     * Maps row position to default flag and is rebuilt from the server data on every load;
     * positions index into cs.
     */
    private Map<Integer, Boolean> isSelected;
    private ListView lvaddress;
    private LinearLayout lladdnewaddress;
    private TextView tvaddnewaddress;
    private ManageAddressAdapter adapter;
    private List beSelectedData = new ArrayList();
    /**
     * Used both as the request code for adding an address and as the result code when a row is
     * tapped.
     */
    public static final int ARRDESS = 0;
    private ManageAddressEntity manageAddressEntity;
    private CheckBox cbistolerant;
    private List<ManageAddressEntity.DataBean> addressList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_address);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initNet() {
        initNetWork();
    }

    /**
     * Runs again after each successful delete, so the whole screen setup below repeats for every
     * load.
     */
    private void initNetWork() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.getAddressList();
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // Each reply replaces the previous entity; initView then rebuilds the list from
                // it.
                manageAddressEntity = gson.fromJson(body, ManageAddressEntity.class);
                initView();
            }
        });
    }

    private void initView() {
        // ivBack and tvTitle are fields of the base activity; they are assigned here before
        // initListener uses ivBack.
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        lvaddress = (ListView) findViewById(R.id.lv_address);
        lladdnewaddress = (LinearLayout) findViewById(R.id.ll_add_new_address);
        tvaddnewaddress = (TextView) findViewById(R.id.tv_add_new_address);
        initListener();
        initList();
    }

    private void initList() {
        initDatas();
        // The adapter is created in initDatas, so initDatas must run first, or a stale or null
        // adapter would be set.
        lvaddress.setAdapter(adapter);
    }

    private void initDatas() {

        tvTitle.setText("收货地址");
        if (isSelected != null) {
            isSelected = null;
        }
        // Example: three addresses with is_default "0", "1", "0" give {0=false, 1=true, 2=false}.
        isSelected = new HashMap<Integer, Boolean>();
        cs = manageAddressEntity.getData();
        for (int i = 0; i < cs.size(); i++) {
            ManageAddressEntity.DataBean dataBean = cs.get(i);
            // Only the exact string "1" counts as default; any other value is stored as false.
            if (dataBean.getIs_default().equals("1")) {
                isSelected.put(i, true);
            } else {
                isSelected.put(i, false);
            }
        }
        if (beSelectedData.size() > 0) {
            beSelectedData.clear();
        }
        // The adapter shares cs with the outer class but reads isSelected from the outer field, so
        // both must be replaced together, as they are here.
        adapter = new ManageAddressAdapter(this, cs);
        // Single choice mode matches the single-default rule kept by the checkbox handler.
        lvaddress.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter.notifyDataSetChanged();
    }

    private void initListener() {
        lladdnewaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, AddressActivity.class);
                startActivityForResult(intent, ARRDESS);
            }
        });
        lvaddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ManageAddressEntity.DataBean dataBean = manageAddressEntity.getData().get(position);
                Intent intent = new Intent(Global.mContext, ConfirmOrderActivity.class);
                intent.putExtra("data", dataBean);
                // The result carries the address under "data"; without a "type" extra the screen
                // stays open, and the result stays set until the screen is closed or the result is
                // set again.
                setResult(ARRDESS, intent);
                if (getIntent().getStringExtra("type") != null) {
                    finish();
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageAddressActivity.this.finish();
            }
        });

    }

    /**
     * The address list currently shown; it is reassigned on each load and passed to the adapter.
     */
    private List<ManageAddressEntity.DataBean> cs = null;

    /**
     * Renders one row per address and handles set-default, edit, delete and, in pick mode, row
     * taps; it reads and writes the outer isSelected map by position.
     */
    public class ManageAddressAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<ManageAddressEntity.DataBean> cs;
        private NormalAlertDialog dialog;
        private Context context;

        public ManageAddressAdapter(Context context, List data) {
            this.context = context;
            this.cs = data;
            initLayoutInflater();
        }

        void initLayoutInflater() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return cs.size();
        }

        @Override
        public Object getItem(int position) {
            return cs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the handlers identify rows by position instead.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated only when none is recycled; its subviews are cached in a
            // ViewHolder stored as the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_address, parent, false);
                holder = new ViewHolder();
                holder.tvdelete = (TextView) convertView.findViewById(R.id.tv_delete);
                holder.tvedit = (TextView) convertView.findViewById(R.id.tv_edit);
                holder.cbistolerant = (CheckBox) convertView.findViewById(R.id.cb_istolerant);
                holder.tvaddress = (TextView) convertView.findViewById(R.id.tv_address);
                holder.tvconsigneephone = (TextView) convertView.findViewById(R.id.tv_consignee_phone);
                holder.tvconsignee = (TextView) convertView.findViewById(R.id.tv_consignee);
                holder.allItem = (AutoLinearLayout) convertView.findViewById(R.id.all_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ManageAddressEntity.DataBean dataBean = cs.get(position);

            // Listeners are set on every bind so they capture this row's position and dataBean,
            // replacing those left on a recycled view.
            holder.cbistolerant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the address that is already the default does nothing; past this
                    // check the row is unselected, so newChecked ends up true.
                    if (isSelected.get(position)) {
                        return;
                    }
                    boolean newChecked = false;
                    if (!isSelected.get(position)) {
                        newChecked = true;
                    }
                    // Clears every flag before setting this one, keeping one default. Example:
                    // {0=false, 1=true, 2=false} and a tap on row 2 gives {0=false, 1=false,
                    // 2=true}.
                    for (Integer key : isSelected.keySet()) {
                        isSelected.put(key, false);
                    }
                    isSelected.put(position, newChecked);
                    // The rows redraw before the server answers; an error reply only shows its
                    // message and leaves the new flags in place.
                    notifyDataSetChanged();
                    beSelectedData.clear();
                    if (newChecked) {
                        beSelectedData.add(dataBean);
                    }
                    OkHttpUtils okHttpUtils = new OkHttpUtils();
                    okHttpUtils.setDefault(dataBean.getAddress_id(), new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            Beans beans = gson.fromJson(body, Beans.class);
                            if (beans.getError() == 0) {
                                // In pick mode, a successful change also returns this address with
                                // Request_ADDRESS and closes the screen.
                                if (isSelected.get(position) && getIntent().getStringExtra("type") != null) {
                                    Intent intent = new Intent(Global.mContext, ConfirmOrderActivity.class);
                                    intent.putExtra("data", dataBean);
                                    setResult(ConfirmOrderActivity.Request_ADDRESS, intent);
                                    finish();
                                }
                            } else {
                                showToast(beans.getMsg());
                            }
                        }
                    });

                }
            });
            holder.tvedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Global.mContext, AddressActivity.class);
                    intent.putExtra("dataBean", dataBean);
                    startActivity(intent);

                }
            });

            holder.tvdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ininDialog(dataBean);
                }
            });
            // Row taps are wired only in pick mode, which is marked by a non-null "type" extra.
            if (getIntent().getStringExtra("type") != null) {
                holder.allItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Global.mContext, ConfirmOrderActivity.class);
                        intent.putExtra("data", dataBean);
                        setResult(ConfirmOrderActivity.Request_ADDRESS, intent);
                        finish();
                    }
                });
            }
            holder.tvconsignee.setText(dataBean.getName());
            holder.tvconsigneephone.setText(dataBean.getPhone());
            // Province, city and county are joined with no separator, then two spaces and the
            // details; for example "A", "B", "C" and "Room 5" become "ABC  Room 5".
            holder.tvaddress.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getCounty() + "  " + dataBean.getDetails());
            // The default flag is shown through the view's selected state, not its checked state.
            holder.cbistolerant.setSelected(isSelected.get(position));
            return convertView;
        }

        private void ininDialog(final ManageAddressEntity.DataBean dataBean) {

            // A new dialog is built for each delete tap and kept in the field so its button
            // handlers can dismiss it.
            dialog = new NormalAlertDialog.Builder(context)
                    .setHeight(0.23f)  //屏占比
                    .setWidth(0.65f)  //屏占比
                    .setTitleVisible(true)
                    .setTitleText("温馨提示")
                    .setTitleTextColor(R.color.const_color)
                    .setContentText("是否真的要删除？")
                    .setContentTextColor(R.color.const_text)
                    .setLeftButtonText("不删除")
                    .setLeftButtonTextColor(R.color.gray)
                    .setRightButtonText("删除")
                    .setRightButtonTextColor(R.color.const_color)
                    .setOnclickListener(new DialogOnClickListener() {
                        @Override
                        public void clickLeftButton(View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void clickRightButton(View view) {
                            // The dialog closes before the request is sent; the delete proceeds
                            // without further input.
                            dialog.dismiss();
                            OkHttpUtils okHttpUtils = new OkHttpUtils();
                            okHttpUtils.deleteAddress(dataBean.getAddress_id(), new OkHttpUtils.CallListener() {
                                @Override
                                public void call(String body) {
                                    Beans beans = gson.fromJson(body, Beans.class);
                                    if (beans.getError() != 0) {
                                        showToast("删除失败");
                                    } else {
                                        // On success, the server message and a fixed success text
                                        // are both shown, then initNetWork reloads the list,
                                        // rebuilding isSelected, cs and the adapter.
                                        showToast(beans.getMsg());
                                        showToast("删除成功");
                                        initNetWork();
                                    }
                                }
                            });
                        }
                    })
                    .build();
            dialog.show();

        }

        class ViewHolder {
            TextView tvdelete;
            TextView tvedit;
            CheckBox cbistolerant;
            TextView tvconsignee;
            TextView tvconsigneephone;
            TextView tvaddress;
            AutoLinearLayout allItem;
        }
    }

}
