/*
 * Hosts a SetClassifyFragment in a frame and lets the user pick or create a category through
 * dialogs. The fragment receives the launching intent's extras as its arguments. Tapping the
 * category row opens a list dialog, and tapping a row in that list writes the name into
 * tvclassify. Tapping the "new" row checks tvclassify: if it is empty the user gets a selection
 * prompt that leads to the same list dialog, and otherwise a name-entry dialog. The list dialog,
 * its RecyclerView and its backing list are rebuilt each time it opens.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.fragment.SetClassifyFragment;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SetClassifyActivity extends BaseActivity {

    private AutoLinearLayout allNew;
    private AutoLinearLayout allClassify;
    private TextView tvnewclassify;
    private FrameLayout flclassify;
    private TextView tvclassify;
    private SetClassifyFragment setClassifyFragment;
    /**
     * Holds the most recent list dialog; each showDialog call replaces it.
     */
    private Dialog dialogSelect;
    private RecyclerView rcvsetclassify;
    private TextView tvcencel;
    private TextView tvselectclassify;
    /**
     * Backs the classify adapter; initRecycleView assigns a new ArrayList on every opening, so
     * entries do not carry over between dialogs.
     */
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_classify);
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        allNew = (AutoLinearLayout) findViewById(R.id.all_new);
        allClassify = (AutoLinearLayout) findViewById(R.id.all_classify);
        tvnewclassify = (TextView) findViewById(R.id.tv_new_classify);
        flclassify = (FrameLayout) findViewById(R.id.fl_classify);
        tvclassify = (TextView) findViewById(R.id.tv_classify);

        setClassifyFragment = new SetClassifyFragment();
        // Null extras become an empty Bundle, so the fragment always gets a non-null arguments
        // bundle.
        setClassifyFragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.beginTransaction().replace(R.id.fl_classify, setClassifyFragment).commit();
        allClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });


        allNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tr = tvclassify.getText().toString().trim();
                // Whitespace-only text counts as empty after the trim. With nothing chosen yet the
                // user goes through the selection prompt first; otherwise straight to name entry.
                if (TextUtils.isEmpty(tr)) {
                    SelectDialog();
                } else {
                    newDialog();
                }
            }
        });
    }

    private void newDialog() {
        // Passing no parent is enough because the dialog, not a layout, owns this view.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_updata, null);
        final EditText ettext = (EditText) inflate.findViewById(R.id.et_text);
        TextView tvcencel = (TextView) inflate.findViewById(R.id.tv_cencel);
        TextView tvselectclassify = (TextView) inflate.findViewById(R.id.tv_select_classify);
        final Dialog dialog = Global.showDialogPT(this, inflate);
        dialog.show();
        tvselectclassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = ettext.getText().toString().trim();
                // Only a non-empty trimmed name closes the dialog; an empty one shows a toast and
                // keeps it open.
                if (TextUtils.isEmpty(name)) {
                    Global.showToast("请输入分类名字");
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    private void SelectDialog() {
        // The inflater used here is inherited from BaseActivity.
        View view = inflater.inflate(R.layout.dialog_select, null);
        // These fields are overwritten on every call, so they always refer to the latest prompt's
        // views.
        tvcencel = (TextView) view.findViewById(R.id.tv_cencel);
        tvselectclassify = (TextView) view.findViewById(R.id.tv_select_classify);
        final Dialog dialog = Global.showDialogPT(this, view);
        dialog.show();
        // Confirming the prompt opens the list dialog through the same path as tapping the
        // category row.
        tvselectclassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });


    }

    private void showDialog() {
        View view = inflater.inflate(R.layout.item_set_classify, null);
        rcvsetclassify = (RecyclerView) view.findViewById(R.id.rcv_set_classify);
        // Uses Global.showDialog rather than the showDialogPT variant used by the other two
        // dialogs.
        dialogSelect = Global.showDialog(SetClassifyActivity.this, view);
        dialogSelect.show();
        // Must run after rcvsetclassify is assigned above, because initRecycleView configures that
        // view.
        initRecycleView();

    }

    private void initRecycleView() {
        list = new ArrayList<>();

        rcvsetclassify.setLayoutManager(new LinearLayoutManager(this));
        // The third argument is the adapter's isOpenLoadMore flag, passed as false.
        ClassifyAdapter classifyAdapter = new ClassifyAdapter(this, list, false);

        rcvsetclassify.setAdapter(classifyAdapter);

    }


    /**
     * A non-static inner class, so row clicks can write to the enclosing activity's tvclassify.
     */
    private class ClassifyAdapter extends CommonBaseAdapter<String> {

        /**
         * Reassigned on every bind, so it only refers to the last bound row.
         */
        private TextView tvName;


        public ClassifyAdapter(Context context, List<String> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, final String data) {
            tvName = ((TextView) holder.itemView.findViewById(R.id.tv_name));
            tvName.setText(data);
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Once a name is set here, the "new" row opens the name-entry dialog instead
                    // of the selection prompt.
                    tvclassify.setText(data);
                }
            });
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_select_classify;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }
    }


}
