/*
 * Lets the user pick a courier from a fixed list of names, narrowing it as they type. The adapter
 * is built over the shown list itself, so filter refills that list in place and then notifies the
 * adapter. The click handler reads the same list, so a tapped position matches the name on screen.
 * Picking a name sets RESULT_OK with it and closes the screen.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Courier list with a search box. A tapped courier goes back to the caller as the "name" extra of
 * the result.
 */
public class SeachExpressageFragment extends BaseFragment {

    /**
     * Filtering keeps this order.
     */
    private static final String[] EXPRESS_COMPANIES = {
            "顺丰速运", "中通快递", "圆通速递", "申通快递", "韵达快递", "百世快递", "EMS",
            "邮政快递包裹", "天天快递", "京东物流", "德邦快递", "宅急送", "优速快递", "国通快递",
            "快捷快递", "全峰快递", "安能物流", "跨越速运", "中铁快运", "苏宁物流"
    };

    private EditText etSeach;
    private ListView lvExpress;
    /**
     * Shared by the adapter, filter and the click handler. It is cleared and refilled, never
     * replaced, so the adapter keeps seeing it.
     */
    private List<String> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initNet() {

    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_seach_expressage, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        ivBack = (LinearLayout) view.findViewById(R.id.iv_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("选择快递公司");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        etSeach = (EditText) view.findViewById(R.id.et_seach);
        lvExpress = (ListView) view.findViewById(R.id.lv_express);
        adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, shown);
        lvExpress.setAdapter(adapter);
        // Runs after the adapter exists because filter notifies it; the empty keyword fills the
        // list with all twenty names.
        filter("");
        etSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reruns the filter on each edit, with outer spaces trimmed, so " EMS " still
                // matches.
                filter(s.toString().trim());
            }
        });
        lvExpress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Read from shown, not from the array, because positions follow the filtered list.
                intent.putExtra("name", shown.get(position));
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }

    /**
     * Shows the couriers whose name holds the keyword, all of them for an empty keyword.
     */
    private void filter(String keyword) {
        shown.clear();
        for (String name : EXPRESS_COMPANIES) {
            // Both sides are lowercased, so "ems" matches "EMS"; an empty keyword is contained in
            // every name.
            if (name.toLowerCase().contains(keyword.toLowerCase())) {
                shown.add(name);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
