/*
 * Opens a supplier detail screen whose title is the "name" extra. It places a
 * SupplierDetailFragment, given the "id" extra as an argument, into the fl_supplier_detail
 * container.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.fragment.SupplierDetailFragment;

public class SupplierDetailActivity extends BaseActivity {
    private String name;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_way);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(name);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bundle = new Bundle();
        // The fragment reads the supplier id under the key "id", so the key here must match the
        // one it uses.
        bundle.putString("id",id);
        SupplierDetailFragment supplierDetailFragment = new SupplierDetailFragment();
        supplierDetailFragment.setArguments(bundle);
        // replace removes any fragment already in the container before adding this one, and commit
        // schedules the change to run on the main thread rather than at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_supplier_detail,supplierDetailFragment).commit();
    }
}
