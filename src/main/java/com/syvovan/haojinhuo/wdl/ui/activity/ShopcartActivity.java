/*
 * Shows the cart grouped by shop and lets the user tick lines, change counts, delete lines or
 * check out. initNet loads the shops, and setShops flattens them into rows, each shop header
 * followed by its goods, for CartAdapter. showTotal recomputes the total, the tick-all box and the
 * bottom button from rows and checked. Count edits are only recorded in changed; saveCounts sends
 * them later, on onPause and before checkout. Deletion sends one cart id per request and ends by
 * reloading the cart.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.ConfirmOrderEntity;
import com.syvovan.haojinhuo.wdl.bean.UpCardEntity;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 购物车：按店铺列出购物车里的商品，可改数量、删除，勾选后去结算（确认订单）。
 */
public class ShopcartActivity extends BaseActivity {

    private ListView lvcart;
    private TextView tvempty;
    private TextView tvedit;
    private CheckBox cball;
    private TextView tvtotal;
    private TextView tvsettle;

    /**
     * Reads rows, checked and the activity's inflater directly, so notifyDataSetChanged must
     * follow any change to them.
     */
    private CartAdapter adapter;
    /** Shops and their goods, as the server lists them. */
    private List<ConfirmOrderEntity.DataBean.OrdersListBean> shops = new ArrayList<>();
    /** Shop headers and goods lines, in list order. */
    private List<Object> rows = new ArrayList<>();
    /** cart_id of the ticked lines. */
    private Set<String> checked = new HashSet<>();
    /** Counts changed here and not yet sent: cart_id → buy_num. */
    private Map<String, String> changed = new LinkedHashMap<>();
    /** In edit mode the bottom button deletes instead of checking out. */
    private boolean editMode;
    private NormalAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart);
        initView();
    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvedit = (TextView) findViewById(R.id.tv_edit);
        lvcart = (ListView) findViewById(R.id.lv_cart);
        tvempty = (TextView) findViewById(R.id.tv_empty);
        cball = (CheckBox) findViewById(R.id.cb_all);
        tvtotal = (TextView) findViewById(R.id.tv_total);
        tvsettle = (TextView) findViewById(R.id.tv_settle);
        tvTitle.setText("购物车");
        adapter = new CartAdapter();
        lvcart.setAdapter(adapter);
        // The empty view shows tv_empty whenever rows is empty, including before the first load.
        lvcart.setEmptyView(tvempty);
        initListener();
        // Called before any data arrives, so the button starts as 结算(0), the total as 合计：¥0.00,
        // and the tick-all box is cleared.
        showTotal();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching mode keeps the ticks; only the bottom button's label changes, through
                // showTotal.
                editMode = !editMode;
                tvedit.setText(editMode ? "完成" : "编辑");
                showTotal();
            }
        });
        cball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first means untick-all leaves the set empty, while tick-all rebuilds it
                // from every goods line of every shop.
                checked.clear();
                if (cball.isChecked()) {
                    for (ConfirmOrderEntity.DataBean.OrdersListBean shop : shops) {
                        for (ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean goods : shop.getGoods_list()) {
                            checked.add(goods.getCart_id());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                showTotal();
            }
        });
        tvsettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both delete and checkout need at least one ticked line; the mode only decides
                // which of the two runs.
                if (checked.isEmpty()) {
                    showToast("请选择商品");
                } else if (editMode) {
                    deleteDialog();
                } else {
                    settle();
                }
            }
        });
    }

    @Override
    protected void initNet() {
        // A local OkHttpUtils with its own listener, so this reply does not go through the
        // inherited instance.
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                CartEntity cartEntity = gson.fromJson(body, CartEntity.class);
                if (cartEntity.getError() != 0) {
                    showToast(cartEntity.getMsg());
                    return;
                }
                // setShops replaces the whole list. An error reply returns before reaching it and
                // keeps the old list and ticks.
                setShops(cartEntity.getData());
            }
        });
        okHttpUtils.cardList(PreferencesUtils.getString(Global.mContext, "user_id"));
    }

    private void setShops(List<ConfirmOrderEntity.DataBean.OrdersListBean> data) {
        // A missing data field is treated as an empty cart, so the empty view shows.
        shops = data != null ? data : new ArrayList<ConfirmOrderEntity.DataBean.OrdersListBean>();
        rows.clear();
        Set<String> present = new HashSet<>();
        for (ConfirmOrderEntity.DataBean.OrdersListBean shop : shops) {
            if (shop.getGoods_list() == null) {
                // A shop without a goods list gets an empty one, so later loops over getGoods_list
                // never meet null. Its header still shows, with an unticked box.
                shop.setGoods_list(new ArrayList<ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean>());
            }
            // Row order is each shop header directly followed by its goods, for example shop A,
            // a1, a2, shop B, b1.
            rows.add(shop);
            for (ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean goods : shop.getGoods_list()) {
                // A count changed here and not sent yet wins over the listed one.
                if (changed.containsKey(goods.getCart_id())) {
                    goods.setBuy_num(changed.get(goods.getCart_id()));
                }
                rows.add(goods);
                // present collects the cart ids that exist after this load, so ticks on lines no
                // longer in the cart can be pruned.
                present.add(goods.getCart_id());
            }
        }
        // Ticks of lines that are no longer in the cart are dropped.
        checked.retainAll(present);
        adapter.notifyDataSetChanged();
        showTotal();
    }

    /**
     * Total of the ticked lines; the bottom button shows their count.
     */
    private void showTotal() {
        // Walks rows rather than shops, so it uses the same goods objects the list shows.
        double total = 0;
        int count = 0;
        // all starts true only when something is ticked and turns false at the first unticked
        // line, so an empty cart leaves tick-all off.
        boolean all = !checked.isEmpty();
        for (Object row : rows) {
            if (row instanceof ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean) {
                ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean goods = (ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean) row;
                if (checked.contains(goods.getCart_id())) {
                    int num = toInt(goods.getBuy_num());
                    // A line adds count times unit price. For example, buy_num 3 at sale_price
                    // 12.5 adds 37.5 to total and 3 to count. Text that cannot be parsed counts as
                    // 0.
                    total += num * toDouble(goods.getSale_price());
                    count += num;
                } else {
                    all = false;
                }
            }
        }
        cball.setChecked(all);
        // %.2f rounds to two decimals, so 37.5 shows as 合计：¥37.50. String.format here uses the
        // default locale.
        tvtotal.setText("合计：¥" + String.format("%.2f", total));
        if (editMode) {
            tvsettle.setText("删除");
        } else {
            // The button counts pieces, not lines: two ticked lines of 3 and 2 show 结算(5).
            tvsettle.setText("结算(" + count + ")");
        }
    }

    /**
     * Changed counts are saved first, then the ticked lines are checked; the check answer opens the
     * order confirmation.
     */
    private void settle() {
        // The ids are taken now, before saving, so checkout uses the lines that were ticked at tap
        // time.
        final String cartIds = checkedIds();
        saveCounts(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils okHttpUtils = new OkHttpUtils();
                // Runs only after saveCounts has succeeded, so the server checks the counts the
                // user set.
                okHttpUtils.cartTreeCheck(cartIds, new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        Beans beans = gson.fromJson(body, Beans.class);
                        if (beans.getError() != 0) {
                            showToast(beans.getMsg());
                        } else {
                            Intent intent = new Intent(Global.mContext, ConfirmOrderActivity.class);
                            intent.putExtra("cart_id", cartIds);
                            // The raw check reply is passed on whole in the data extra, together
                            // with the comma separated ids.
                            intent.putExtra("data", body);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    /** The ticked cart ids in list order, comma separated. */
    private String checkedIds() {
        StringBuilder ids = new StringBuilder();
        // Iterates rows rather than the HashSet, so the order follows the list: ticks on b1 and a2
        // give "a2,b1".
        for (Object row : rows) {
            if (row instanceof ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean) {
                String cartId = ((ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean) row).getCart_id();
                if (checked.contains(cartId)) {
                    // A comma goes only between ids; with no ticks the result is an empty string.
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(cartId);
                }
            }
        }
        return ids.toString();
    }

    /**
     * Sends the changed counts in one batch, then runs next (also when nothing changed). A refused
     * batch shows the server message and does not run next.
     */
    private void saveCounts(final Runnable next) {
        if (changed.isEmpty()) {
            if (next != null) {
                next.run();
            }
            return;
        }
        // A snapshot is sent, so counts changed while the request runs are neither lost nor mixed
        // into this batch.
        final Map<String, String> sending = new LinkedHashMap<>(changed);
        List<UpCardEntity> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : sending.entrySet()) {
            UpCardEntity upCardEntity = new UpCardEntity();
            upCardEntity.setCart_id(entry.getKey());
            upCardEntity.setBuy_num(entry.getValue());
            // One UpCardEntity per changed line, in the order each count was first changed, since
            // a LinkedHashMap keeps its first insertion order when a key is put again.
            list.add(upCardEntity);
        }
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                    return;
                }
                // Counts changed again meanwhile stay to be sent.
                for (Map.Entry<String, String> entry : sending.entrySet()) {
                    // An entry is removed only if its value still equals what was sent. For
                    // example, if 3 was sent and the count became 4 meanwhile, 4 stays and goes in
                    // the next batch.
                    if (entry.getValue().equals(changed.get(entry.getKey()))) {
                        changed.remove(entry.getKey());
                    }
                }
                if (next != null) {
                    next.run();
                }
            }
        });
        // The whole batch goes as one JSON array together with the stored user_id.
        okHttpUtils.updateCart(PreferencesUtils.getString(Global.mContext, "user_id"), gson.toJson(list));
    }

    @Override
    protected void onPause() {
        // super.onPause runs first; the save that follows has no follow-up step.
        super.onPause();
        // Counts changed on this screen are kept when leaving it.
        saveCounts(null);
    }

    private void deleteDialog() {
        // A new dialog is built on every tap and kept in the dialog field, so both buttons can
        // dismiss it.
        dialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.const_color)
                .setContentText("确定要删除选中的商品吗？")
                .setContentTextColor(R.color.const_text)
                .setLeftButtonText("取消")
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
                        dialog.dismiss();
                        // delete gets a copy because it consumes its list while checked is changed
                        // along the way.
                        delete(new ArrayList<>(checked));
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Deletes the lines one after the other (the server takes one cart id a call), then reloads the
     * cart.
     */
    private void delete(final List<String> cartIds) {
        // An empty list ends the chain with a reload; this also happens when delete is called with
        // no ids.
        if (cartIds.isEmpty()) {
            initNet();
            return;
        }
        // Takes the first id off the list, so each recursive call handles the next one.
        final String cartId = cartIds.remove(0);
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.deleteCart(cartId, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                    // After the first refusal the remaining ids are not tried, and the reload
                    // shows what was actually deleted.
                    initNet();
                } else {
                    checked.remove(cartId);
                    // The deleted line's pending count is dropped, so saveCounts will not send it.
                    changed.remove(cartId);
                    if (cartIds.isEmpty()) {
                        // Success is announced once, after the last id; the recursive call with
                        // the empty list then reloads.
                        showToast("删除成功");
                    }
                    delete(cartIds);
                }
            }
        });
    }

    private void changeCount(ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean goods, int num) {
        // The bean changes at once, so the row and total show the new count. changed keeps the
        // value for saveCounts, and setShops reapplies it after a reload.
        goods.setBuy_num(num + "");
        changed.put(goods.getCart_id(), num + "");
        adapter.notifyDataSetChanged();
        showTotal();
    }

    /**
     * Parses the trimmed text as an int. Null, empty or non-numeric text gives 0, because the
     * NullPointerException from null is caught too.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same as toInt but for prices: " 12.50 " gives 12.5 and "abc" gives 0.
     */
    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * One list for shop headers (item_cart_shop) and goods lines (item_cart_goods).
     */
    class CartAdapter extends BaseAdapter {
        /**
         * View type ids. getViewTypeCount returns 2, so they must stay 0 and 1.
         */
        private static final int SHOP = 0;
        private static final int GOODS = 1;

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids do not stay stable across reloads.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Anything that is not a shop header is treated as a goods line.
            return rows.get(position) instanceof ConfirmOrderEntity.DataBean.OrdersListBean ? SHOP : GOODS;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == SHOP) {
                return shopView((ConfirmOrderEntity.DataBean.OrdersListBean) rows.get(position), convertView, parent);
            }
            return goodsView((ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean) rows.get(position), convertView, parent);
        }

        private View shopView(final ConfirmOrderEntity.DataBean.OrdersListBean shop, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled views come only from the same view type, so a shop row never receives a
                // goods layout.
                convertView = inflater.inflate(R.layout.item_cart_shop, parent, false);
            }
            final CheckBox cbshop = (CheckBox) convertView.findViewById(R.id.cb_shop);
            TextView tvshopname = (TextView) convertView.findViewById(R.id.tv_shop_name);
            tvshopname.setText(shop.getShop_name());
            // A shop counts as fully ticked only when it has goods and every one of them is in
            // checked.
            boolean all = !shop.getGoods_list().isEmpty();
            for (ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean goods : shop.getGoods_list()) {
                if (!checked.contains(goods.getCart_id())) {
                    all = false;
                }
            }
            cbshop.setChecked(all);
            // A new listener is set on every bind, so a recycled view always acts on the shop it
            // now shows.
            cbshop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean goods : shop.getGoods_list()) {
                        // The box has already toggled when onClick runs, so isChecked is the new
                        // state, and it is applied to every goods line of the shop.
                        if (cbshop.isChecked()) {
                            checked.add(goods.getCart_id());
                        } else {
                            checked.remove(goods.getCart_id());
                        }
                    }
                    // Rebinding redraws the goods boxes, and showTotal updates the tick-all box
                    // and the total.
                    notifyDataSetChanged();
                    showTotal();
                }
            });
            tvshopname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Global.mContext, ShopHomePageActivity.class);
                    intent.putExtra("shop_id", shop.getShop_id());
                    intent.putExtra("user_id", shop.getUser_id());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        private View goodsView(final ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean goods, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_cart_goods, parent, false);
            }
            final CheckBox cbgoods = (CheckBox) convertView.findViewById(R.id.cb_goods);
            ImageView ivgoods = (ImageView) convertView.findViewById(R.id.iv_goods);
            TextView tvgoodsname = (TextView) convertView.findViewById(R.id.tv_goods_name);
            TextView tvattr = (TextView) convertView.findViewById(R.id.tv_attr);
            TextView tvprice = (TextView) convertView.findViewById(R.id.tv_price);
            TextView tvsub = (TextView) convertView.findViewById(R.id.tv_sub);
            TextView tvnum = (TextView) convertView.findViewById(R.id.tv_num);
            TextView tvadd = (TextView) convertView.findViewById(R.id.tv_add);

            if (!TextUtils.isEmpty(goods.getLogo_url())) {
                MyImageLoader.getInstance().displayImage(ShopcartActivity.this, goods.getLogo_url(), ivgoods);
            }
            String name = goods.getGoods_name();
            // When an encoded name is present, its UTF-8 URL-decoded form replaces goods_name; on
            // a decode error goods_name is kept.
            if (!TextUtils.isEmpty(goods.getGoods_name_coding())) {
                try {
                    name = URLDecoder.decode(goods.getGoods_name_coding(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tvgoodsname.setText(name);
            // A missing attribute name shows as just 规格:.
            tvattr.setText("规格:" + (goods.getGoods_attr_name() == null ? "" : goods.getGoods_attr_name()));
            tvprice.setText("¥" + goods.getSale_price());
            tvnum.setText(goods.getBuy_num());
            cbgoods.setChecked(checked.contains(goods.getCart_id()));
            cbgoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cbgoods.isChecked()) {
                        checked.add(goods.getCart_id());
                    } else {
                        checked.remove(goods.getCart_id());
                    }
                    notifyDataSetChanged();
                    showTotal();
                }
            });
            tvsub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = toInt(goods.getBuy_num());
                    // This button never takes the count below 1; a line is removed only through
                    // delete.
                    if (num > 1) {
                        changeCount(goods, num - 1);
                    }
                }
            });
            tvadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = toInt(goods.getBuy_num());
                    // The count stays within the stock when the line gives one.
                    if (!TextUtils.isEmpty(goods.getStock()) && num >= toInt(goods.getStock())) {
                        showToast("库存不足");
                    } else {
                        // For example, with stock 5 a count of 5 shows 库存不足, while a count of 4
                        // becomes 5. Without a stock value there is no upper limit.
                        changeCount(goods, num + 1);
                    }
                }
            });
            ivgoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                    intent.putExtra("goods_id", goods.getGoods_id());
                    intent.putExtra("goods_agency_id", goods.getGoods_agency_id());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

    /**
     * 购物车列表：data 为按店铺分组的商品。
     */
    static class CartEntity {
        /**
         * Only read through getters; Gson fills the private fields by reflection, without setters.
         */
        private int error;
        private String msg;
        /**
         * Reuses the order confirmation's shop and goods beans.
         */
        private List<ConfirmOrderEntity.DataBean.OrdersListBean> data;

        public int getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }

        public List<ConfirmOrderEntity.DataBean.OrdersListBean> getData() {
            return data;
        }
    }
}
