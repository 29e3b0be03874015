/*
 * Binds one editable price row for a goods attribute. It shows the attribute name and three pairs
 * of views, each pairing an EditText for an extra amount the user types with a TextView showing
 * that extra plus the bean's base price. Every edit recomputes the total, writes the trimmed text
 * back into the bean, and re-stores the bean in the owning fragment's map under the row position,
 * so the fragment can collect all rows. The three TextWatchers are kept in fields so a recycled
 * holder can detach them before the next bind.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.GoodsDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.fragment.AgencyShopEdtFragment;

public class AgencyShopEdtHolder extends BaseHolder<GoodsDetailEntity.DataBean.AttrBean> {
    /**
     * Base retail, agency and sale prices of the currently bound bean, read by the watchers when
     * recomputing totals; each bind overwrites them.
     */
    private String cMoney;
    private String num;
    private String totalprices;
    private TextView tvretailprices;
    private EditText etretail;
    private TextView tvtotalprices;
    private EditText etsale;
    private AgencyShopEdtFragment agencyShopEdtFragment;
    private EditText edMak;
    private TextView tvAgency;
    private TextView tv_name;
    /**
     * The watchers now attached, kept so onRefreshViews can remove them from the reused EditTexts
     * before rebinding.
     */
    private TextWatcher retailWatcher;
    private TextWatcher agencyWatcher;
    private TextWatcher saleWatcher;

    public AgencyShopEdtHolder(Context mContext, ViewGroup parent, BaseAdapter baseAdapter, AgencyShopEdtFragment agencyShopEdtFragment) {
        super(mContext, parent, baseAdapter);
        this.agencyShopEdtFragment = agencyShopEdtFragment;
    }

    @Override
    protected View onCreateView(LayoutInflater mInflater, ViewGroup parent) {
        //inflate
        View view = mInflater.inflate(R.layout.item_agency_shop, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        //init View
        tvretailprices = view.findViewById(R.id.tv_retail_prices);
        etretail = view.findViewById(R.id.et_retail);
        tvtotalprices = view.findViewById(R.id.tv_total_prices);
        etsale = view.findViewById(R.id.et_sale);
        edMak = view.findViewById(R.id.et_market);
        tvAgency = view.findViewById(R.id.tv_agency);
        tv_name = view.findViewById(R.id.tv_name);

    }

    @Override
    protected void onRefreshViews(final GoodsDetailEntity.DataBean.AttrBean bean, final int position) {
        //refresh Views
        if (retailWatcher != null) {
            etretail.removeTextChangedListener(retailWatcher);
        }
        if (agencyWatcher != null) {
            edMak.removeTextChangedListener(agencyWatcher);
        }
        if (saleWatcher != null) {
            etsale.removeTextChangedListener(saleWatcher);
        }
        cMoney = bean.getRetail_price();
        num = bean.getAgency_price();
        totalprices = bean.getSale_price();
        tv_name.setText(bean.getAttr_name());
        edMak.setText(bean.getExt_agency_price());
        etretail.setText(bean.getExt_retail_price());
        etsale.setText(bean.getExt_sale_price());
        // Each total is extra plus base. For example, extra "5" and base "20" show "25.0", because
        // float-to-string keeps a decimal. The base must parse as a float or parseFloat throws,
        // while a blank or unparseable extra counts as 0.
        tvAgency.setText((parsePrice(bean.getExt_agency_price()) + Float.parseFloat(bean.getAgency_price())) + "");
        tvtotalprices.setText((parsePrice(bean.getExt_sale_price()) + Float.parseFloat(bean.getSale_price())) + "");
        tvretailprices.setText((parsePrice(bean.getExt_retail_price()) + Float.parseFloat(bean.getRetail_price())) + "");
        // Registers the bean even before any edit, so the fragment's map holds every row that has
        // been bound, keyed by position.
        agencyShopEdtFragment.map.put(position, bean);
        // The watchers are added only after the setText calls above, so binding itself does not
        // trigger them.
        etretail.addTextChangedListener(retailWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    trim = "0";
                }
                tvretailprices.setText((parsePrice(trim) + Float.parseFloat(cMoney)) + "");
                // Stores the trimmed raw text, so a cleared field leaves an empty string in the
                // bean even though the displayed total treats it as 0.
                bean.setExt_retail_price(s.toString().trim());
                agencyShopEdtFragment.map.put(position, bean);
            }
        });

        edMak.addTextChangedListener(agencyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    trim = "0";
                }

                tvAgency.setText((parsePrice(trim) + Float.parseFloat(num)) + "");
                bean.setExt_agency_price(s.toString().trim());
                agencyShopEdtFragment.map.put(position, bean);
            }
        });

        etsale.addTextChangedListener(saleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    trim = "0";
                }

                tvtotalprices.setText((parsePrice(trim) + Float.parseFloat(totalprices)) + "");
                bean.setExt_sale_price(s.toString().trim());

                agencyShopEdtFragment.map.put(position, bean);
            }
        });
    }

    /**
     * Returns 0 for null, empty or unparseable text, so half-typed input never throws while the
     * user edits. For example, "." gives 0 and "1." gives 1.0.
     */
    private static float parsePrice(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0f;
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
