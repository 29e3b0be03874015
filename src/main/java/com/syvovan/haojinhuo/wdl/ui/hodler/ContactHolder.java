/*
 * Binds one contact row: name, icon, red dot and section letter. The entry named "申请与加入" gets the
 * new-friends icon and a red dot whose visibility comes from the ContactAdapter. Every other
 * contact gets the default avatar and no dot. The section letter shows only when the adapter
 * reports the position as the first of its section, and never for the "申请与加入" entry.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.easeui.domain.EaseUser;
import com.syvovan.haojinhuo.wdl.ui.adapter.ContactAdapter;

public class ContactHolder extends BaseHolder<EaseUser> {

    private ImageView ivreddot;
    private TextView tvname;
    private ImageView ivicon;
    private TextView tvcatalog;

    public ContactHolder(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View item = inflater.inflate(R.layout.item_contact, parent,false);
        return item;
    }

    @Override
    protected void initViews(View item) {
        ivreddot = (ImageView) item.findViewById(R.id.iv_red_dot);
        tvname = (TextView) item.findViewById(R.id.tv_name);
        ivicon = (ImageView) item.findViewById(R.id.iv_icon);
        tvcatalog = (TextView) item.findViewById(R.id.tv_catalog);
    }

    @Override
    protected void onRefreshViews(EaseUser bean, int position) {
        tvname.setText(bean.getUsername());
        // getUsername must not be null, or this comparison throws NullPointerException.
        if (bean.getUsername().equals("申请与加入")) {
            ivicon.setBackgroundResource(R.drawable.new_friends_icon);
            boolean showRedDot = getContactAdapter().getRedDotVisibility();
            ivreddot.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
        } else {
            ivicon.setBackgroundResource(R.drawable.default_avatar);
            // The dot is hidden explicitly because a reused row may have shown it for the special
            // entry.
            ivreddot.setVisibility(View.GONE);
        }

        // 判断是否是第一个按A-Z排序的字母
        if (getContactAdapter().checkIsFirstSectionCharacter(position)) {
            if (bean.getUsername().equals("申请与加入")) {
                // 设置分类字母的TextView为隐藏
                tvcatalog.setVisibility(View.GONE);
            } else {
                // 设置分类字母的TextView显示分类字母
                tvcatalog.setText(bean.getInitialLetter());
                tvcatalog.setVisibility(View.VISIBLE);
            }
        } else {
            // 若不是第一个按字母排序的联系人则不显示分类字母
            tvcatalog.setVisibility(View.GONE);
        }

    }

    /**
     * mAdapter must be a ContactAdapter, or each bind throws ClassCastException at the first call
     * here.
     */
    private ContactAdapter getContactAdapter(){
        return (ContactAdapter) mAdapter;
    }
}
