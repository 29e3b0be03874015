/*
 * Backs a two-level expandable list of categories: group rows come from a list of top-level
 * entries and child rows from a map keyed by group position. Each row's buttons open a dialog
 * built by Global.showDialogPT. Confirming sends an add, rename or delete request through
 * OkHttpUtils, and the adapter changes its list or map only after the parsed reply reports
 * success, then refreshes itself and calls the fragment's notifys. When selectMode is not zero,
 * tapping a row's body returns that category's name and id to the calling activity instead.
 * Because children are keyed by position, any change to group order must also re-key the map.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.CategoryEntity;
import com.syvovan.haojinhuo.wdl.bean.NetWorksEntity;
import com.syvovan.haojinhuo.wdl.bean.NetworkEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.AddShopActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.fragment.SetClassifyFragment;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SetClassifAdapter extends BaseExpandableListAdapter{

    /**
     * The caller's list itself is kept, not a copy, so setName and deleteGroup change the caller's
     * data too.
     */
    private List<CategoryEntity.DataBean.DetailBeanX> groudList;
    private Context context;
    /**
     * Zero means the list is only edited; any other value makes taps on a row's body return that
     * row as a selection.
     */
    private int selectMode;
    /**
     * Keyed by group position, not by type id; a missing key is treated as a group with no
     * children.
     */
    private Map<Integer, List<CategoryEntity.DataBean.DetailBeanX.DetailBean>> childList;
    private SetClassifyFragment setClassifyFragment;
    /**
     * One client and one Gson instance serve every request and reply made from this adapter.
     */
    private final OkHttpUtils okHttpUtils;
    private final Gson gson;

    /**
     * The context must be a BaseActivity, because the dialogs and the selection result cast it to
     * one.
     */
    public SetClassifAdapter(Context context, List<CategoryEntity.DataBean.DetailBeanX> listGroup, Map<Integer, List<CategoryEntity.DataBean.DetailBeanX.DetailBean>> listChild,SetClassifyFragment setClassifyFragment,int selectMode) {
        this.context = context;
        this.groudList = listGroup;
        this.childList = listChild;
        this.setClassifyFragment = setClassifyFragment;
        this.selectMode = selectMode;
        gson = new Gson();
        okHttpUtils = new OkHttpUtils();
    }

    /**
     * Appends a group locally without any request; it has no entry in childList, so it shows zero
     * children until one is added.
     */
    public void setName(String name,String id,String kxID){
        CategoryEntity.DataBean.DetailBeanX detailBeanX = new CategoryEntity.DataBean.DetailBeanX();
        //第一个分类ID 应该是type_id
        detailBeanX.setType_id(id);
        detailBeanX.setType_name(name);
        //第一个分类KXid应该是kxtypeId
        detailBeanX.setKx_type_id(kxID);
        groudList.add(detailBeanX);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groudList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //得到子列表的数量
        return childList.get(groupPosition) != null?childList.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groudList.get(groupPosition);
    }

    /**
     * Only reached for child positions below getChildrenCount, which is zero for a group without a
     * map entry, so the lookup finds a list.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        //得到子item需要关联的数据
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so after a group delete every later group's id drops by one.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        //得到子item的ID
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        //指示底层的数据是否稳定
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        // Rows are recycled: views are looked up once when inflated, kept in a GroupHolder tag,
        // and reused on later binds.
        GroupHolder groupHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(Global.mContext).inflate(R.layout.item_stair_classify,viewGroup,false);
            groupHolder = new GroupHolder();
            groupHolder.ll_group = convertView.findViewById(R.id.ll_group);
            groupHolder.ivUpdata = convertView.findViewById(R.id.iv_updata);
            groupHolder.groupText = convertView.findViewById(R.id.tv_stair_name);
            groupHolder.ivDelete = convertView.findViewById(R.id.iv_delete);
            groupHolder.ivAdd = convertView.findViewById(R.id.iv_add);
            groupHolder.llRight = convertView.findViewById(R.id.ll_right);
            convertView.setTag(groupHolder);
        }else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Listeners are set again on every bind so a recycled row acts on the position it
        // currently shows, not the one it was first built for.
        groupHolder.ivUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 updata(groupPosition);
            }
        });

        groupHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog(groupPosition);
            }
        });
        groupHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDialog(groupPosition);
            }
        });
        /*点击第一级分类*/
        if (selectMode != 0){
            // Set only in selection mode; in edit mode the row body has no click action of its
            // own.
            groupHolder.ll_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryEntity.DataBean.DetailBeanX detailBeanX = groudList.get(groupPosition);
                    BaseActivity baseActivity = (BaseActivity) context;
                    Intent intent = new Intent(baseActivity,AddShopActivity.class);
                    intent.putExtra("name",detailBeanX.getType_name());
                    intent.putExtra("id",detailBeanX.getType_id());
                    // The intent names AddShopActivity but is only handed back as the result, with
                    // code 25 and the extras "name" and "id".
                    baseActivity.setResult(25,intent);
                    baseActivity.finish();
                }
            });
        }
        groupHolder.groupText.setText(groudList.get(groupPosition).getType_name());
        return convertView;
    }

    /**
     * Uses the same item_updata layout as renaming; an empty or whitespace-only name shows a toast
     * and leaves the dialog open.
     */
    private void addDialog(final int groupPosition) {
        View dialogview = LayoutInflater.from(context).inflate(R.layout.item_updata,null);
        final TextView tvcencel = dialogview.findViewById(R.id.tv_cencel);
        final TextView tvselectclassify  = dialogview.findViewById(R.id.tv_select_classify);
        final EditText ettext = dialogview.findViewById(R.id.et_text);
        final BaseActivity baseActivity = (BaseActivity) context;
        final Dialog dialog = Global.showDialogPT(baseActivity, dialogview);
        dialog.show();

        tvselectclassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ettext.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    Global.showToast("请输入分类名字");
                }else {
                    // The group's type_id becomes the parent of the new sub-category.
                    CategoryEntity.DataBean.DetailBeanX  detailBeanX = groudList.get(groupPosition);
                    List<CategoryEntity.DataBean.DetailBeanX.DetailBean> childDetailBean = childList.get(groupPosition);
                    if (childDetailBean == null) {
                        childDetailBean = new ArrayList<>();
                    }
                    //先把存在的数据拿出来，在添加新的数据，在childList中再重新放进去
                    addGroup(detailBeanX,groupPosition,dialog,name);
                }
            }
        });

        tvcencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the group's type_id as parent with the new name and two "0" arguments. On an "ok"
     * reply it builds a child from the name, the server's new type_id and the group's type_id as
     * pid, and inserts it at index 0, so a group holding [A, B] becomes [New, A, B].
     */
    private void addGroup(final CategoryEntity.DataBean.DetailBeanX detailBeanX, final int groupPosition, final Dialog dialog, final String name) {
        LogUtil.d(detailBeanX.getType_id()+"====="+name);
        // A group added by setName with a null id lands here, and no request is sent.
        if (detailBeanX.getType_id() == null){
            Global.showToast("添加出错，请重新添加");
        }else {
            okHttpUtils.addType(detailBeanX.getType_id(), name, "0","0", new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    NetWorksEntity netWorksEntity = gson.fromJson(body, NetWorksEntity.class);
                    // Success here is read from the msg text "ok", while group delete and group
                    // rename check an error code of 0.
                    if (netWorksEntity.getMsg().equals("ok")){
                        List<CategoryEntity.DataBean.DetailBeanX.DetailBean> childDetailBean = childList.get(groupPosition);

                        // The group's first child needs a new list, which is then stored under the
                        // group's position.
                        if (childDetailBean == null){
                            List<CategoryEntity.DataBean.DetailBeanX.DetailBean> childDetailBeans = new ArrayList<>();
                            CategoryEntity.DataBean.DetailBeanX.DetailBean detailBean = new CategoryEntity.DataBean.DetailBeanX.DetailBean();
                            detailBean.setType_name(name);
                            detailBean.setType_id(netWorksEntity.getData().getType_id()+"");
                            detailBean.setType_pid(detailBeanX.getType_id());
                            childDetailBeans.add(0,detailBean);
                            childList.put(groupPosition,childDetailBeans);

                            setClassifyFragment.notifys();
                            notifyDataSetChanged();
                            Global.showToast(netWorksEntity.getMsg());
                        }else {
                            CategoryEntity.DataBean.DetailBeanX.DetailBean detailBean = new CategoryEntity.DataBean.DetailBeanX.DetailBean();
                            detailBean.setType_name(name);
                            detailBean.setType_id(netWorksEntity.getData().getType_id()+"");
                            detailBean.setType_pid(detailBeanX.getType_id());
                            childDetailBean.add(0,detailBean);
                            childList.put(groupPosition,childDetailBean);

                            setClassifyFragment.notifys();
                            notifyDataSetChanged();
                            Global.showToast(netWorksEntity.getMsg());
                        }
                    }else {
                        Global.showToast(netWorksEntity.getMsg());
                        notifyDataSetChanged();
                    }
                    // The dialog closes after both success and failure replies.
                    dialog.dismiss();
                }
            });

        }
    }

    /**
     * The confirm button dismisses the dialog right after starting the request, so the user does
     * not wait for the reply.
     */
    private void deleteDialog(final int groupPosition) {
        View dialogview = LayoutInflater.from(context).inflate(R.layout.item_detele,null);
        final TextView tvcencel = dialogview.findViewById(R.id.tv_cencel);
        final TextView tvok  = dialogview.findViewById(R.id.tv_ok);
        final BaseActivity baseActivity = (BaseActivity) context;
        final Dialog dialog = Global.showDialogPT(baseActivity, dialogview);
        dialog.show();
        tvok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryEntity.DataBean.DetailBeanX  detailBeanX = groudList.get(groupPosition);
                deleteGroup(detailBeanX,groupPosition,dialog);
                dialog.dismiss();
            }
        });

        tvcencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * On an error code of 0 the group and its children are removed, and the children of every
     * later group are moved down one key so positions still line up.
     */
    private void deleteGroup(CategoryEntity.DataBean.DetailBeanX detailBeanX, final int groupPosition, final Dialog dialog) {
        if (detailBeanX.getType_id() == null){
            Global.showToast("删除出错，请重新删除");
        }else {
            okHttpUtils.deleteType(detailBeanX.getType_id(), new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    Beans beans = gson.fromJson(body, Beans.class);
                    if (beans.getError() == 0){
                        groudList.remove(groupPosition);
                        childList.remove(groupPosition);
                        // Example: groups 0 to 3, delete 1. The list now has size 3, so i runs 2
                        // and 3, moving key 2 to 1 and key 3 to 2. Keys without a list are
                        // skipped, so groups that had no children still have none.
                        for (int i = groupPosition + 1; i <= groudList.size(); i++) {
                            List<CategoryEntity.DataBean.DetailBeanX.DetailBean> next = childList.remove(i);
                            if (next != null) {
                                childList.put(i - 1, next);
                            }
                        }
                        notifyDataSetChanged();
                        setClassifyFragment.notifys();
                        dialog.dismiss();
                    }else {
                        // On failure nothing local changes; only the server's message is shown.
                        Global.showToast(beans.getMsg());
                    }
                }
            });
        }
    }

    /**
     * The same dialog layout as adding, but the confirm button starts a rename of this group.
     */
    private void updata(final int groupPosition) {
        View dialogview = LayoutInflater.from(context).inflate(R.layout.item_updata,null);
        final TextView tvcencel = dialogview.findViewById(R.id.tv_cencel);
        final TextView tvselectclassify  = dialogview.findViewById(R.id.tv_select_classify);
        final EditText ettext = dialogview.findViewById(R.id.et_text);
        final BaseActivity baseActivity = (BaseActivity) context;
        final Dialog dialog = Global.showDialogPT(baseActivity, dialogview);
        dialog.show();

        tvselectclassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryEntity.DataBean.DetailBeanX detailBeanX = groudList.get(groupPosition);
                String s2 = ettext.getText().toString().trim();
                // The request carries a copy with the new name; the group object takes the name
                // only after the server reports success.
                CategoryEntity.DataBean.DetailBeanX renamed = new CategoryEntity.DataBean.DetailBeanX();
                renamed.setType_id(detailBeanX.getType_id());
                renamed.setType_name(s2);
                renamed.setKx_type_id(detailBeanX.getKx_type_id());
                dialog.dismiss();
                updataGroupName(renamed,dialog);
            }
        });

        tvcencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
        /**
         * Needs non-null type_id, name and kx_type_id; if any is missing it shows a toast and
         * finishes the hosting activity instead of sending. Otherwise it sends the id with "0" as
         * parent, the new name, "0" and the kx id.
         */
        private void updataGroupName(final CategoryEntity.DataBean.DetailBeanX detailBeanX, final Dialog dialog) {
        LogUtil.d(detailBeanX.getType_id()+"====="+detailBeanX.getType_name()+"============="+detailBeanX.getKx_type_id());
        if (detailBeanX.getType_id() == null || detailBeanX.getType_name() == null || detailBeanX.getKx_type_id() == null) {
            Global.showToast("网络出错，请重新修改");
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.finish();
        }else {
            okHttpUtils.updateType(detailBeanX.getType_id(), "0", detailBeanX.getType_name(), "0", detailBeanX.getKx_type_id(), new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    Beans beans = gson.fromJson(body, Beans.class);
                    if (beans.getError() != 0) {
                        Global.showToast(beans.getMsg());
                    } else {
                        dialog.dismiss();
                        // Matching by type_id rather than by position finds the group even if the
                        // list changed while the request was pending; every group with that id is
                        // renamed.
                        for (CategoryEntity.DataBean.DetailBeanX group : groudList) {
                            if (detailBeanX.getType_id().equals(group.getType_id())) {
                                group.setType_name(detailBeanX.getType_name());
                            }
                        }
                        notifyDataSetChanged();
                        Global.showToast("更新成功");
                        setClassifyFragment.notifys();
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(Global.mContext).inflate(R.layout.item_second, viewGroup, false);
            childHolder = new ChildHolder();
            childHolder.ivDelete = convertView.findViewById(R.id.iv_delete);
            childHolder.ivUpdata = convertView.findViewById(R.id.iv_updata);
            childHolder.childText = convertView.findViewById(R.id.tv_second_name);
            childHolder.ll_classify = convertView.findViewById(R.id.ll_classify);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }


        // Rebound on each call so a recycled row deletes or renames the child at its current
        // position.
        childHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childDetele(groupPosition, childPosition);
            }
        });
        childHolder.ivUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            childUpdata(groupPosition,childPosition);
            }
        });
        /*点击第二级分类*/
        if (selectMode != 0){
            // In selection mode a child tap returns the child's own name and id, with the same
            // result code 25 as a group tap.
            childHolder.ll_classify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryEntity.DataBean.DetailBeanX.DetailBean detailBean = childList.get(groupPosition).get(childPosition);
                    BaseActivity baseActivity = (BaseActivity) context;
                    Intent intent = new Intent(baseActivity,AddShopActivity.class);
                    intent.putExtra("name",detailBean.getType_name());
                    intent.putExtra("id",detailBean.getType_id());
                    baseActivity.setResult(25,intent);
                    baseActivity.finish();
                }
            });
        }
        childHolder.childText.setText(childList.get(groupPosition).get(childPosition).getType_name());
        return convertView;
    }

    /**
     * Unlike group rename, this dialog stays open until the reply arrives and is closed in
     * childUpdataName's callback.
     */
    private void childUpdata(final int groupPosition, final int childPosition) {
        View dialogview = LayoutInflater.from(context).inflate(R.layout.item_updata,null);
        final TextView tvcencel = dialogview.findViewById(R.id.tv_cencel);
        final TextView tvselectclassify  = dialogview.findViewById(R.id.tv_select_classify);
        final EditText ettext = dialogview.findViewById(R.id.et_text);
        final BaseActivity baseActivity = (BaseActivity) context;
        final Dialog dialog = Global.showDialogPT(baseActivity, dialogview);
        dialog.show();

        tvselectclassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ettext.getText().toString().trim();
                childUpdataName(groupPosition, childPosition, s,dialog);
            }
        });

        tvcencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Needs the child's type_id and type_pid; it sends them with the new name, "0" and an empty
     * string. Success is read from the msg text "ok" in a NetworkEntity, and the child is then
     * replaced by a new bean carrying the new name.
     */
    private void childUpdataName(final int groupPosition, final int childPosition, final String s,final Dialog dialog) {
        CategoryEntity.DataBean.DetailBeanX.DetailBean detailBean = childList.get(groupPosition).get(childPosition);
        // The list is captured before the request, so the reply edits that same list object.
        final List<CategoryEntity.DataBean.DetailBeanX.DetailBean> detailBeanList = childList.get(groupPosition);
        final CategoryEntity.DataBean.DetailBeanX.DetailBean bean = new CategoryEntity.DataBean.DetailBeanX.DetailBean();
        LogUtil.d(detailBean.getType_id()+"=="+detailBean.getType_pid()+"=="+s);
        if (detailBean.getType_id() == null || detailBean.getType_pid() == null ){
            Global.showToast("修改出错,请重新修改");
        }else {
            okHttpUtils.updateType(detailBean.getType_id(), detailBean.getType_pid(), s, "0", "", new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    NetworkEntity netWorksEntity = gson.fromJson(body, NetworkEntity.class);
                    if (netWorksEntity.getMsg().equals("ok")) {

                        bean.setType_name(s);
                        // Id and pid are read from the entry at childPosition when the reply
                        // arrives, not from the bean fetched before the request.
                        bean.setType_id(detailBeanList.get(childPosition).getType_id());
                        bean.setType_pid(detailBeanList.get(childPosition).getType_pid());
                        // Remove then add at the same index keeps the other children in their
                        // order.
                        detailBeanList.remove(childPosition);
                        detailBeanList.add(childPosition,bean);
                        notifyDataSetChanged();
                        setClassifyFragment.notifys();
                        Global.showToast(netWorksEntity.getMsg());
                    } else {
                        Global.showToast(netWorksEntity.getMsg());
                    }
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * The confirm button does not dismiss the dialog; deleteChild's reply callback closes it.
     */
    private void childDetele(final int groupPosition, final int childPosition) {
        View dialogview = LayoutInflater.from(context).inflate(R.layout.item_detele,null);
        final TextView tvcencel = dialogview.findViewById(R.id.tv_cencel);
        final TextView tvok  = dialogview.findViewById(R.id.tv_ok);
        final BaseActivity baseActivity = (BaseActivity) context;
        final Dialog dialog = Global.showDialogPT(baseActivity, dialogview);
        dialog.show();
        tvok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChild(groupPosition, childPosition,dialog);
            }
        });

        tvcencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * On an error code of 0 the child at childPosition is removed and later children in that group
     * move up by one. The map needs no re-keying because its keys are group positions.
     */
    private void deleteChild(final int groupPosition, final int childPosition, final Dialog dialog) {
        CategoryEntity.DataBean.DetailBeanX.DetailBean detailBean = childList.get(groupPosition).get(childPosition);
        LogUtil.d(detailBean.getType_id()+"====空");
       if (detailBean.getType_id() == null){
           Global.showToast("删除出错，请重新删除");
       }else {
           okHttpUtils.deleteType(detailBean.getType_id(), new OkHttpUtils.CallListener() {
               @Override
               public void call(String body) {
                   // The server's message is shown whether the delete succeeds or fails.
                   Beans beans = gson.fromJson(body, Beans.class);
                   if (beans.getError() != 0){
                       Global.showToast(beans.getMsg());
                   }else {
                       Global.showToast(beans.getMsg());
                       List<CategoryEntity.DataBean.DetailBeanX.DetailBean> childDetailBean = childList.get(groupPosition);
                       childDetailBean.remove(childPosition);
                       notifyDataSetChanged();
                       setClassifyFragment.notifys();
                   }
                   dialog.dismiss();
               }
           });
       }
    }

    /**
     * Returning true lets child rows receive clicks, which the selection mode relies on.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        //返回true表示点击child Item 生效
        return true;
    }

    /**
     * Holds a group row's views, found once at inflation and stored as the row's tag.
     */
    private class GroupHolder{
        LinearLayout llRight;
        RelativeLayout ivDelete,ivUpdata,ivAdd;
        TextView groupText;
        LinearLayout ll_group;
    }
    /**
     * Holds a child row's views, found once at inflation and stored as the row's tag.
     */
    private class ChildHolder{
        RelativeLayout ivDelete,ivUpdata;
        TextView childText;
        LinearLayout ll_classify;
    }
}
