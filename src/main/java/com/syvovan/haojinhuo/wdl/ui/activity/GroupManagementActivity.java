/*
 * Lists the user's groups in a draggable list and lets the user add a new group through a dialog.
 * onCreate creates the shared OkHttpUtils and Gson, then initNet fetches the group list. If the
 * response's error code is 0, the parsed groupManagementBean is handed to initView, which sets up
 * the adapter and the click handlers. A successful add request calls initNet again, which reruns
 * initView on the fresh data.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.GroupManagementBean;
import com.syvovan.haojinhuo.wdl.bean.SuccessBean;
import com.syvovan.haojinhuo.wdl.ui.adapter.DragListAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.DragListView;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.ArrayList;

public class GroupManagementActivity extends BaseActivity {
    private DragListAdapter adapter;
    private TextView complete;
    private DragListView listView;
    private OkHttpUtils okHttpUtils;
    private LinearLayout addManage;
    private Gson gson;
    /**
     * Holds the most recently parsed list response; initView and the adapter read its data list.
     */
    private GroupManagementBean groupManagementBean;

    private ArrayList<GroupManagementBean.DataBean> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        okHttpUtils = new OkHttpUtils();
        gson = new Gson();
        initNet();
    }

    @Override
    protected void initNet() {
        initNetWork();
    }


    public void initNetWork() {
        okHttpUtils.getGroupingManagement(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // Parsing happens inside the callback, so initView only runs once a response has
                // arrived; a non-zero error code leaves the screen without an adapter.
                groupManagementBean = gson.fromJson(body,GroupManagementBean.class);
                if(groupManagementBean.getError()==0){
                    initView();
                }
            }
        });
    }

    private void initView() {
        complete = (TextView) findViewById(R.id.complete);
        listView = (DragListView) findViewById(R.id.other_drag_list);
        addManage = (LinearLayout) findViewById(R.id.addManage);

        // The adapter receives groupManagementBean.getData(). The loop below then removes entries
        // through getData() and notifies the adapter after each removal.
        adapter = new DragListAdapter(this, groupManagementBean.getData(),GroupManagementActivity.this);
        listView.setAdapter(adapter);


        // Drops the groups whose group_id parses to 0. After each removal, i is stepped back so
        // that the element which shifted into slot i is checked too. For ids ["0","0","5"]: at i=0
        // the first is removed, i returns to 0 and the next is removed, leaving ["5"]. Each
        // group_id must be numeric, or parseInt throws.
        for(int i = 0;i<groupManagementBean.getData().size();i++){
            if(Integer.parseInt(groupManagementBean.getData().get(i).getGroup_id()) == 0){
                groupManagementBean.getData().get(0);
                groupManagementBean.getData().remove(i);
                i--;
                adapter.notifyDataSetChanged();
            }
        }


        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name field is read only when the positive button is pressed. Because the
                // dialog is not cancelable, it closes only through one of its two buttons.
                final AlertDialog.Builder builder = new AlertDialog.Builder(GroupManagementActivity.this);
                View view = LayoutInflater.from(GroupManagementActivity.this).inflate(R.layout.management_dialog,null);
                builder.setView(view);
                final EditText management_name = (EditText) view.findViewById(R.id.management_name);

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the entered text as the new group name. On error code 0 a toast is
                        // shown and the list is reloaded; otherwise the server's msg is shown.
                        okHttpUtils.getAddGroup(management_name.getText().toString(),new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {

                                SuccessBean successBean = gson.fromJson(body,SuccessBean.class);

                                if(successBean.getError() == 0){

                                    Global.showToast("修改成功");
                                    initNet();

                                }else{

                                    Global.showToast(successBean.getMsg());
                                }
                            }
                        });
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        });
    }
}
