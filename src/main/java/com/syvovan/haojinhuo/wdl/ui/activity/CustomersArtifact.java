/*
 * Lets the user pick a city, a number prefix, a precise number header and a count, then fetches
 * phone numbers from the server and writes each one into the device's contacts provider; it can
 * also delete contacts previously written under the same name prefix. onCreate first loads the
 * user's profile: rank "1" only gets a promotional dialog whose dismissal closes the screen, while
 * other ranks get the form plus background loads of province and prefix data. The choices live in
 * the on-screen labels, with "未选择" (unset) as the marker each button checks before it calls the
 * server. The fields result and area_code carry the chosen prefix and city code into the header
 * request.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.City;
import com.syvovan.haojinhuo.wdl.bean.MobileBean;
import com.syvovan.haojinhuo.wdl.bean.PersonalBean;
import com.syvovan.haojinhuo.wdl.bean.PhoneBean;
import com.syvovan.haojinhuo.wdl.bean.PhoneHeaderBean;
import com.syvovan.haojinhuo.wdl.bean.PhoneListBean;
import com.syvovan.haojinhuo.wdl.bean.PollEntity;
import com.syvovan.haojinhuo.wdl.bean.ProvanceBean;
import com.syvovan.haojinhuo.wdl.bean.SuccessBean;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.List;

public class CustomersArtifact extends BaseActivity {
    private PersonalBean entity;
    private PollEntity pollEntity;
    private LinearLayout iv_back;
    private LinearLayout jingzhun;
    private Dialog accurate_dialog;
    private Dialog mobile_dialog;
    private Dialog dialog_number;
    private LinearLayout xuanzecity;
    private TextView tv_title;
    private TextView city_name;
    private MobileBean mobileBean;
    /**
     * Counts offered by the quantity picker; the chosen string is shown in both number and many
     * and sent as the count to getRandPhoneAll.
     */
    String[] numberOptions = new String[]{"10", "20", "30", "40", "50"};
    private TextView number;
    private LinearLayout tv_mobile;
    private TextView roughly;
    private PopupWindow mPopWindow;
    private ProgressDialog progressDialog;
    private Button importmessage;
    private Button delete;
    private ProvanceBean provanceBean;
    /**
     * After the province load this holds the last province in the list, and its cities seed the
     * city adapter before any province is tapped.
     */
    private ProvanceBean.DataBean provancelist;
    private int provanceId;
    private PhoneHeaderBean phoneHeaderBean;
    private PhoneListBean phoneListBean;
    /**
     * Holds the parsed number response for the calling thread only; the import callback sets and
     * reads it within the same call.
     */
    private final ThreadLocal<PhoneBean> phoneBean = new ThreadLocal<>();
    /**
     * Prefix picked in the first list dialog; it is sent together with area_code when the precise
     * headers are requested.
     */
    private String result;
    private TextView jingzhun_number;
    /**
     * Area code of the chosen city, taken from the same list entry as the city name.
     */
    private String area_code;
    /**
     * Cities of the most recently tapped province, index-aligned with the rows of mCityListView.
     */
    private List<ProvanceBean.DataBean.CityArrBean> citylist;
    private ListView mProvinceListView;
    private ListView mCityListView;
    private ProvinceAdapter mProvinceAdapter;
    private CitysAdapter mCityAdapter;
    private TextView mTitle;
    private TextView many;
    private City city;
    private Dialog dialog;
    private Dialog dialogRich;
    private ImageView dialogImage;
    private TextView dialogTitle;
    private TextView tvopen;
    private TextView tvbecomerich;
    private View view;
    private View parent;
    private ListView mobile_list;
    private SimpleAdapter numberSimpleAdapter;
    @Override
    protected void initNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView is deferred until the profile arrives, so rank "1" users never see the
        // form and initView can only run after that layout is set.
        okHttpUtils.personal(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                entity = gson.fromJson(body, PersonalBean.class);
                // Rank "1" takes the promotional path: the slide list with id "51" is fetched and
                // its first image is shown in VipshowDialog.
                if (entity.getData().getUser_rank_id().equals("1")) {
                    okHttpUtils.slideList("51", new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            pollEntity = gson.fromJson(body, PollEntity.class);
                            VipshowDialog();
                        }
                    });
                } else {
                    // The form layout is set only on this branch, and initView's findViewById
                    // calls depend on it being set first.
                    setContentView(R.layout.activity_artfact);
                    progressDialog = new ProgressDialog(CustomersArtifact.this);
                    okHttpUtils.getProvance(new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            provanceBean = gson.fromJson(body, ProvanceBean.class);
                            // The loop keeps overwriting provancelist, so with provinces [A, B, C]
                            // it ends holding C; no other state is changed here.
                            for (int i = 0; i < provanceBean.getData().size(); i++) {
                                provancelist = provanceBean.getData().get(i);
                            }
                        }
                    });
                    // mobileBean stays null until this response arrives, and the prefix picker
                    // ignores taps until then.
                    okHttpUtils.getMobileType(new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            mobileBean = gson.fromJson(body, MobileBean.class);
                        }
                    });
                    // Runs without waiting for either request; the click handlers guard on
                    // provanceBean and mobileBean being non-null instead.
                    initView();
                }
            }
        });
    }

    /**
     * Builds the promotional dialog from the first slide entry, so pollEntity must hold at least
     * one item. Any dismissal of it finishes the activity.
     */
    private void VipshowDialog() {
        view = LayoutInflater.from(Global.mContext)
                .inflate(R.layout.dialog_keyuanshenqi, null);
        tvopen = (TextView) view.findViewById(R.id.tv_open);
        dialogImage = (ImageView) view.findViewById(R.id.picture);
        dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        dialogTitle.setText("客源神器");
        MyImageLoader.getInstance().displayImage(CustomersArtifact.this, pollEntity.getData().get(0).getImage_url(), dialogImage);
        //参数1：上下文；参数2：需要展示的View
        dialogRich = Global.showDialog(CustomersArtifact.this, view);
        dialogRich.setCanceledOnTouchOutside(false);
        dialogRich.show();
        tvopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rank "1" users continue to the upgrade dialog from the open button.
                if (entity.getData().getUser_rank_id().equals("1")) {
                    showBeComeRich();
                }
            }
        });
        dialogRich.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Second dialog shown on top of the promotional one. Its button starts RichActivity, dismisses
     * both dialogs and finishes this screen.
     */
    private void showBeComeRich() {
        View view = LayoutInflater.from(CustomersArtifact.this)
                .inflate(R.layout.dialog_become_rich, null);
        tvbecomerich = (TextView) view.findViewById(R.id.tv_become_rich);
        //参数1：上下文；参数2：需要展示的View
        final Dialog dialog = Global.showDialogRich(CustomersArtifact.this, view);
        tvbecomerich.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(Global.mContext, RichActivity.class);
                                                startActivity(intent);
                                                dialog.dismiss();
                                                dialogRich.dismiss();
                                                finish();
                                            }
                                        }
        );
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Dismissing this dialog also finishes the activity, even though the promotional dialog
        // beneath it is still open.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Looks up every form view and then wires the listeners, so it must run after activity_artfact
     * has been set as the content view.
     */
    private void initView() {
        city_name = (TextView) findViewById(R.id.city_name);
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("客源神器");
        number = (TextView) findViewById(R.id.number);
        xuanzecity = (LinearLayout) findViewById(R.id.xuanzecity);
        tv_mobile = (LinearLayout) findViewById(R.id.tv_mobile);
        roughly = (TextView) findViewById(R.id.roughly);
        jingzhun = (LinearLayout) findViewById(R.id.jingzhun);
        jingzhun_number = (TextView) findViewById(R.id.jingzhun_number);
        many = (TextView) findViewById(R.id.many);
        importmessage = (Button) findViewById(R.id.importmessage);
        delete = (Button) findViewById(R.id.delete);
        initListener();
    }

    private void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xuanzecity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The province picker needs the province list, so taps before that response
                // arrives do nothing.
                if (provanceBean == null) {
                    return;
                }
                initPopView();
            }
        });
        tv_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A city must be chosen before prefixes are offered; "未选择" is the unset marker
                // written by initView's layout and by every reset.
                if (city_name.getText().toString().equals("未选择")) {
                    showToast("请选择省市");
                } else if (mobileBean != null) {
                    mobile_dialog = new Dialog(CustomersArtifact.this, R.style.ActionSheetDialogStyle);
                    //填充对话框的布局
                    View view = LayoutInflater.from(Global.mContext).inflate(R.layout.mobiles_item, null);
                    initDialogListener1(view);
                    mobile_dialog.setContentView(view);
                    Window dialogWindow = mobile_dialog.getWindow();
                    // Each picker dialog is shown as a bottom sheet: bottom gravity, no decor
                    // padding, full width and content height.
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(lp);
                    mobile_dialog.show();
                }
            }
        });
        jingzhun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (city_name.getText().toString().equals("未选择")) {
                    showToast("请选择省市");
                } else if (roughly.getText().toString().equals("未选择")) {
                    showToast("请选择号段");
                } else {
                    // The header list depends on both the chosen prefix and the city's area code.
                    // The dialog is built inside the callback because initDialogListener2 reads
                    // phoneHeaderBean.
                    okHttpUtils.getPhoneHeader(result, area_code, new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            phoneHeaderBean = gson.fromJson(body, PhoneHeaderBean.class);
                            accurate_dialog = new Dialog(CustomersArtifact.this, R.style.ActionSheetDialogStyle);
                            //填充对话框的布局
                            View view = LayoutInflater.from(Global.mContext).inflate(R.layout.mobiles_item, null);
                            initDialogListener2(view);
                            accurate_dialog.setContentView(view);
                            Window dialogWindow = accurate_dialog.getWindow();
                            dialogWindow.setGravity(Gravity.BOTTOM);
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialogWindow.setAttributes(lp);
                            accurate_dialog.show();
                        }
                    });
                }

            }
        });
        // The quantity picker has no prerequisites and can be opened at any time.
        number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_number = new Dialog(CustomersArtifact.this, R.style.ActionSheetDialogStyle);
                //填充对话框的布局
                View view = LayoutInflater.from(Global.mContext).inflate(R.layout.mobiles_item, null);
                initDialogListener3(view);
                dialog_number.setContentView(view);
                Window dialogWindow = dialog_number.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                dialog_number.show();
            }
        });
        importmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in form order (city, prefix, precise header, count), and only the
                // first missing choice is reported.
                if (city_name.getText().toString().equals("未选择")) {
                    showToast("请选择省市");
                } else if (roughly.getText().toString().equals("未选择")) {
                    showToast("请选择号段");
                } else if (jingzhun_number.getText().toString().equals("未选择")) {
                    showToast("请选择精准号段");
                } else if (number.getText().toString().equals("未选择")) {
                    showToast("请选择数量");
                } else {
                    progressDialog.setMessage("正在导入联系人...");
                    progressDialog.show();
                    // Sends the displayed precise header and count; for example header label "X"
                    // with count "20" asks for 20 numbers under "X".
                    okHttpUtils.getRandPhoneAll(jingzhun_number.getText().toString(), number.getText().toString(), new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            phoneBean.set(gson.fromJson(body, PhoneBean.class));
                            try {
                                // A failure while writing contacts is reported, and the
                                // selections are kept.
                                testAddContact(phoneBean.get());
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("联系人导入失败！");
                                progressDialog.dismiss();
                                return;
                            }
                            // After a successful import all four choices and the counter are
                            // reset, so the next import needs a full new selection.
                            showToast("联系人导入成功！");
                            progressDialog.dismiss();
                            city_name.setText("未选择");
                            roughly.setText("未选择");
                            jingzhun_number.setText("未选择");
                            number.setText("未选择");
                            many.setText("0");
                        }
                    });
                }
            }
        });
        // Deletion runs in three steps: fetch the list of imported numbers, ask the server to
        // clear them, then remove the matching local contacts only if the server reports success.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.setMessage("正在删除联系人...");
                progressDialog.show();
                okHttpUtils.getPhoneList(new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        SuccessBean successBean = gson.fromJson(body, SuccessBean.class);
                        // Any nonzero error code stops the chain and shows the server's message.
                        if (successBean.getError() != 0) {
                            showToast(successBean.getMsg());
                            progressDialog.dismiss();
                        } else {
                            // The same body is parsed again as the phone list once the error check
                            // has passed.
                            phoneListBean = gson.fromJson(body, PhoneListBean.class);
                            okHttpUtils.getClearPhone(new OkHttpUtils.CallListener() {
                                @Override
                                public void call(String body) {
                                    Entity entity = gson.fromJson(body, Entity.class);
                                    if (entity.getData().isSuccess()) {
                                        try {
                                            testDelete(phoneListBean);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            showToast("联系人删除失败！");
                                            progressDialog.dismiss();
                                            return;
                                        }
                                        showToast("联系人删除成功！");
                                        progressDialog.dismiss();
                                    } else {
                                        showToast(entity.getMsg());
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * For each listed number it builds the display name as the fixed prefix plus the number, which
     * is the same name testAddContact wrote. It then finds a raw contact with that name and
     * deletes both the raw contacts carrying that name and the data rows of the first id found.
     * Numbers without a match are skipped, and any provider exception propagates to the caller,
     * which reports failure.
     */
    public void testDelete(PhoneListBean phoneListBean) throws Exception {
        for (int i = 0; i < phoneListBean.getData().getPhone_list().size(); i++) {
            String name = "好进货" + phoneListBean.getData().getPhone_list().get(i);
            Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
            //获得ContentResolver实例
            ContentResolver resolver = getContentResolver();
            //通过名字查找出id号
            Cursor cursor = resolver.query(uri, new String[]{ContactsContract.Data._ID}, ContactsContract.PhoneLookup.DISPLAY_NAME + "=?", new String[]{name}, null);
            // If several raw contacts share the name, all are removed by the name delete, but data
            // rows are deleted only for the first id the cursor returns.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(0);
                resolver.delete(uri, ContactsContract.PhoneLookup.DISPLAY_NAME + "=?", new String[]{name});
                uri = Uri.parse("content://com.android.contacts/data");
                resolver.delete(uri, ContactsContract.Data.RAW_CONTACT_ID + "=?", new String[]{id + ""});
            }
            cursor.close();
        }
    }

    /**
     * For each number it first inserts an empty raw contact to obtain an id, then inserts two data
     * rows tied to that id. For number "123" those rows are a name row with data1 = prefix + "123"
     * and a phone row with data1 = "123". Contacts written before an exception stay in the
     * provider.
     */
    public void testAddContact(PhoneBean phone) throws Exception {
        for (int i = 0; i < phone.getData().getPhone().size(); i++) {
            //往raw_contacts表中添加数据
            Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
            //获得ContentResolver实例
            ContentResolver resolver = getContentResolver();
            //往raw_contacts表中添加一条空记录，目的为了获取一个rawContactId
            ContentValues values = new ContentValues();
            // An empty insert is enough to create the raw contact; the returned URI ends in the
            // new row id, which parseId extracts.
            Uri rawContactUri = resolver.insert(uri, values);
            //取到一个id,并将其转化为long型
            long contactid = ContentUris.parseId(rawContactUri);
            //往data表中插入数据
            uri = Uri.parse("content://com.android.contacts/data");
            // RAW_CONTACT_ID links this data row to the raw contact just created; without it the
            // row would belong to no contact.
            values.put(ContactsContract.Data.RAW_CONTACT_ID, contactid);
            values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name");
            values.put("data1", "好进货" + phone.getData().getPhone().get(i));
            resolver.insert(uri, values);
            // values is reused for each row, so it is cleared before the next set of keys is
            // added.
            values.clear();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, contactid);
            values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
            values.put("data1", phone.getData().getPhone().get(i));
            resolver.insert(uri, values);
            values.clear();
        }
    }

    /**
     * Gson target for the clear-phone response; the delete flow reads only data.success and, on
     * failure, msg.
     */
    class Entity {

        private int error;
        private String msg;
        private DataBean data;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Only the success flag is mapped from the response's data object.
         */
        public class DataBean {

            private boolean success;

            public boolean isSuccess() {
                return success;
            }

            public void setSuccess(boolean success) {
                this.success = success;
            }
        }
    }

    /**
     * Fills the shared picker layout with the fixed count options; the chosen count is written to
     * both the counter label and the count button.
     */
    private void initDialogListener3(View view) {
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("选择数量");
        mobile_list = (ListView) view.findViewById(R.id.mobile_list);
        ArrayAdapter<String> arrayadapter = new ArrayAdapter<String>(CustomersArtifact.this, R.layout.listitem, R.id.name,
                numberOptions);
        mobile_list.setAdapter(arrayadapter);
        mobile_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                String results = parent.getItemAtPosition(position).toString();
                many.setText(results);
                number.setText(results);
                dialog_number.dismiss();
            }
        });
    }


    /**
     * Lists the precise headers from the last header response, so it may only be called after
     * phoneHeaderBean has been parsed.
     */
    private void initDialogListener2(View view) {
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("选择精准号段");
        mobile_list = (ListView) view.findViewById(R.id.mobile_list);
        ArrayAdapter<String> arrayadapter = new ArrayAdapter<String>(CustomersArtifact.this, R.layout.listitem, R.id.name,
                phoneHeaderBean.getData().getPhone_header());
        mobile_list.setAdapter(arrayadapter);
        mobile_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                String results = parent.getItemAtPosition(position).toString();
                jingzhun_number.setText(results);
                accurate_dialog.dismiss();
            }
        });
    }

    /**
     * Lists the prefixes from mobileBean and stores the choice in result as well as in the visible
     * label.
     */
    private void initDialogListener1(View view) {
        mobile_list = (ListView) view.findViewById(R.id.mobile_list);
        ArrayAdapter<String> arrayadapter = new ArrayAdapter<String>(CustomersArtifact.this, R.layout.listitem, R.id.name,
                mobileBean.getData().getPrefix());
        mobile_list.setAdapter(arrayadapter);
        mobile_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                result = parent.getItemAtPosition(position).toString();
                roughly.setText(result);
                mobile_dialog.dismiss();
            }
        });
    }

    /**
     * Opens the province/city picker as a bottom sheet; the caller checks that provanceBean is
     * loaded first.
     */
    private void initPopView() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View view = LayoutInflater.from(Global.mContext).inflate(R.layout.view_select_province_list, null);
        initDialogListener(view);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Both lists share one listener, which tells them apart by identity. The city adapter is
     * seeded with provancelist's cities until a province is tapped.
     */
    private void initDialogListener(View view) {
        mTitle = (TextView) view.findViewById(R.id.list_title);
        mProvinceListView = (ListView) view.findViewById(R.id.province);
        mCityListView = (ListView) view.findViewById(R.id.city);

        mProvinceListView.setOnItemClickListener(itemListener);
        mCityListView.setOnItemClickListener(itemListener);

        mProvinceAdapter = new ProvinceAdapter(CustomersArtifact.this, provanceBean.getData());
        mProvinceListView.setAdapter(mProvinceAdapter);

        mCityAdapter = new CitysAdapter(CustomersArtifact.this, provancelist.getCity_arr());
        mCityListView.setAdapter(mCityAdapter);
    }

    /**
     * A province tap loads that province's cities and swaps the province list for the city list in
     * the same dialog. A city tap sets the city name and area code and closes the dialog.
     */
    AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent == mProvinceListView) {
                provanceId = position;
                citylist = provanceBean.getData().get(position).getCity_arr();
                // The adapter only swaps its list reference, so notifyDataSetChanged is needed
                // before the city rows show the new province.
                mCityAdapter.setList(provanceBean.getData().get(position).getCity_arr());
                mCityAdapter.notifyDataSetChanged();
                mTitle.setText("选择城市");
                mProvinceListView.setVisibility(View.GONE);
                mCityListView.setVisibility(View.VISIBLE);
            } else if (parent == mCityListView) {
                // The city is read from citylist by position because the adapters' getItem returns
                // null.
                city_name.setText(citylist.get(position).getCity());
                area_code = citylist.get(position).getArea_code();
                // Prefix, precise header and count are reset because the precise headers depend on
                // the area code that just changed.
                roughly.setText("未选择");
                jingzhun_number.setText("未选择");
                number.setText("未选择");
                many.setText("0");
                dialog.dismiss();
            }
        }
    };

    /**
     * Adapter over a replaceable city list; rows show only the city name, and getItem and
     * getItemId return placeholders.
     */
    private class CitysAdapter extends BaseAdapter {

        private final Context context;
        private List<ProvanceBean.DataBean.CityArrBean> data;
        private final LayoutInflater mInflater;

        public CitysAdapter(Context context, List<ProvanceBean.DataBean.CityArrBean> data) {
            super();
            this.context = context;
            this.data = data;
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setList(List<ProvanceBean.DataBean.CityArrBean> list) {
            this.data = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row and its holder when one is passed in, inflating the row only
            // when convertView is null.
            CityViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listitem, null);
                holder = new CityViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }
            holder.name.setText(data.get(position).getCity());
            return convertView;
        }
    }

    /**
     * Adapter over the fixed province list set at construction, showing each province name in the
     * shared list row layout.
     */
    private class ProvinceAdapter extends BaseAdapter {
        private final Context context;
        /**
         * 列表数据
         */
        private final List<ProvanceBean.DataBean> data;
        private final LayoutInflater mInflater;

        public ProvinceAdapter(Context context, List<ProvanceBean.DataBean> data) {
            super();
            this.context = context;
            this.data = data;
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProvinceViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listitem, null);
                holder = new ProvinceViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ProvinceViewHolder) convertView.getTag();
            }
            holder.name.setText(data.get(position).getProvance());
            return convertView;
        }
    }

    /**
     * Caches the name view of a province row so recycled rows skip the lookup.
     */
    public final class ProvinceViewHolder {
        public TextView name;
    }

    /**
     * Caches the name view of a city row so recycled rows skip the lookup.
     */
    public final class CityViewHolder {
        public TextView name;
    }
}
