/*
 * Takes a keyword for goods in the user's own shop and opens SearchManageActivity with it and the
 * stored shop_id. The button and the keyboard's search action both call search, which refuses an
 * empty trimmed keyword.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

/**
 * Search box for the goods of my own shop. The keyword is handed to SearchManageActivity, which
 * lists the matching goods.
 */
public class ShopSearchActivity extends BaseActivity {

    private EditText etSearch;
    private TextView tvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false and keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // Read from the box at call time, so both triggers search the current text.
        String seach = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(seach)) {
            showToast("请输入商品名称");
            return;
        }
        Intent intent = new Intent(ShopSearchActivity.this, SearchManageActivity.class);
        intent.putExtra("seach", seach);
        // shop_id comes from preferences rather than from an extra, so this screen always searches
        // the shop saved there.
        intent.putExtra("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"));
        // This screen stays open underneath the result list.
        startActivity(intent);
    }
}
