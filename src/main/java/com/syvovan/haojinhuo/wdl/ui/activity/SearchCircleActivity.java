/*
 * Offers a search box with live keyword hints. Each text change calls keywordHint, which clears
 * the hints for empty text or otherwise asks the server for hints of type goods. A reply is
 * applied only if the box still holds the same keyword, so a late reply cannot overwrite newer
 * hints. The search button, the keyboard's search action and a tapped hint all go through search.
 * search refuses empty text and otherwise starts SearchResultActivity with the term in the seach
 * extra.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Search box for the Discover feed. While the user types, keyword hints from the server are listed
 * below it; a tapped hint or the typed keyword opens SearchResultActivity.
 */
public class SearchCircleActivity extends BaseActivity {

    private EditText etSearch;
    private TextView tvSearch;
    private ListView lvHint;
    /**
     * Backing list of hintAdapter. It is cleared and refilled in place and never replaced, so the
     * adapter keeps seeing it.
     */
    private List<String> hints = new ArrayList<>();
    private ArrayAdapter<String> hintAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_circle);
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        lvHint = (ListView) findViewById(R.id.lv_hint);
        // simple_list_item_1 shows each String in a single TextView.
        hintAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, hints);
        lvHint.setAdapter(hintAdapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etSearch.getText().toString().trim());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke sends one request; the stale-reply check
                // in keywordHint keeps the list in step with the box.
                keywordHint(s.toString().trim());
            }
        });
        lvHint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The hint text is searched as it is, without being copied into the box.
                search(hints.get(position));
            }
        });
    }

    private void keywordHint(final String keyword) {
        // Empty text clears the list at once, without a request.
        if (TextUtils.isEmpty(keyword)) {
            hints.clear();
            hintAdapter.notifyDataSetChanged();
            return;
        }
        // The keyword is final so the callback can compare it with the box when the reply arrives.
        okHttpUtils.keywordHint(keyword, "goods", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // An answer for a keyword the user has typed past is dropped.
                if (!keyword.equals(etSearch.getText().toString().trim())) {
                    return;
                }
                HintEntity hintEntity = gson.fromJson(body, HintEntity.class);
                if (hintEntity.getError() != 0) {
                    showToast(hintEntity.getMsg());
                    return;
                }
                // The list is cleared only after the reply has passed both checks, so a failed
                // request keeps the previous hints.
                hints.clear();
                if (hintEntity.getData() != null) {
                    hints.addAll(hintEntity.getData());
                }
                hintAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * This activity is not finished, so Back returns to the box with its text.
     */
    private void search(String seach) {
        if (TextUtils.isEmpty(seach)) {
            showToast("请输入搜索内容");
            return;
        }
        Intent intent = new Intent(SearchCircleActivity.this, SearchResultActivity.class);
        intent.putExtra("seach", seach);
        startActivity(intent);
    }

    /**
     * Answer of Search/keywordHint: data is the list of hinted keywords.
     */
    class HintEntity {
        private int error;
        private String msg;
        /**
         * Null when the server sends no data; keywordHint then shows an empty list.
         */
        private List<String> data;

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

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }
    }
}
