/*
 * Manages a drag-to-sort list of groups whose rows can also be renamed or deleted through dialogs.
 * Each dialog sends a request through OkHttpUtils, and on success asks GroupManagementActivity to
 * reload the groups from the server. During a drag, the caller keeps this adapter's state up to
 * date (hidden row, direction flag, row height), and getView reads that state to blank the dragged
 * slot and slide its neighbours. The reordering uses a snapshot list: copyList must run before
 * exchange or exchangeCopy, because both read the moved item from the snapshot, and pastList
 * writes the snapshot back into the shown list.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.GroupManagementBean;
import com.syvovan.haojinhuo.wdl.bean.SuccessBean;
import com.syvovan.haojinhuo.wdl.ui.activity.GroupManagementActivity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.ArrayList;

public class DragListAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<GroupManagementBean.DataBean> mDataList;
    /**
     * Index of the row drawn as an empty gap while it is being dragged; -1 matches no position, so
     * no row is blanked.
     */
    private int mInvisilePosition = -1;
    /**
     * Gates the drag drawing in getView; every assignment in this class sets it to true.
     */
    private boolean isChanged = true;
    /**
     * When true, the row at mInvisilePosition is drawn normally instead of as a gap.
     */
    private boolean mShowItem = false;
    private boolean isSameDragDirection = true;
    /**
     * Slide direction for getView: -1 means no slide, 1 moves rows after the gap up, and 0 moves
     * rows before the gap down.
     */
    private int mLastFlag = -1;
    private int mDragPosition = -1;
    /**
     * Snapshot of mDataList taken by copyList; it holds the same bean objects, so a change made to
     * a bean shows in both lists.
     */
    private ArrayList<GroupManagementBean.DataBean> mCopyList = new ArrayList<>();
    /**
     * Slide distance in pixels, set by setHeight; until it is set, it is 0 and the slides move
     * nothing.
     */
    private int mHeight;
    /**
     * Kept so that a successful rename or delete can call initNetWork and reload the list.
     */
    private final GroupManagementActivity groupManagementActivity;

    public DragListAdapter(Context context, ArrayList<GroupManagementBean.DataBean> mDataList, GroupManagementActivity groupManagementActivity) {
        this.mContext = context;
        this.mDataList = mDataList;
        this.groupManagementActivity = groupManagementActivity;
    }

    public void showDropItem(boolean showItem) {
        this.mShowItem = showItem;
    }

    public void setInvisiblePosition(int position) {
        mInvisilePosition = position;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call instead of reusing convertView, so a row blanked
        // or animated earlier never carries that state into another position.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_checkable, null);
        initItemView(position, convertView);

        TextView title = (TextView) convertView.findViewById(R.id.text);
        title.setText(mDataList.get(position).getGroup_name());
        LinearLayout myfriends = (LinearLayout) convertView.findViewById(R.id.myfriends);

        //点击弹出dialog编辑群组名称
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder ChangeDialog = new AlertDialog.Builder(mContext);
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.management_iitem_dialog, null);
                ChangeDialog.setView(dialogView);
                final EditText update_name = (EditText) dialogView.findViewById(R.id.update_name);
                ChangeDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int i) {
                        final OkHttpUtils okHttpUtils = new OkHttpUtils();
                        // The group id comes from the position captured when this row was bound,
                        // and the typed name is sent exactly as entered, even if it is empty.
                        okHttpUtils.getUpdateGroup(mDataList.get(position).getGroup_id(), update_name.getText().toString(), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String string) {
                                Gson gson = new Gson();
                                SuccessBean successBean = gson.fromJson(string, SuccessBean.class);
                                // An error value of 0 means success, which triggers a reload; any
                                // other value shows the server's message and leaves the list as it
                                // is.
                                if (successBean.getError() == 0) {
                                    Global.showToast("修改成功");
                                    groupManagementActivity.initNetWork();
                                    dialogInterface.dismiss();
                                } else {
                                    Global.showToast(successBean.getMsg());
                                    dialogInterface.dismiss();

                                }
                            }
                        });

                    }
                });
                ChangeDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                // With cancel turned off, the back key and outside touches do not close the
                // dialog; only its two buttons do.
                ChangeDialog.setCancelable(false);
                ChangeDialog.show();
            }
        });


        if (isChanged) {
            // The dragged row keeps its space but shows nothing: a transparent background and
            // hidden handle, remove button and title leave a visible gap.
            if (position == mInvisilePosition && !mShowItem) {
                convertView.findViewById(R.id.drag_item_layout).setBackgroundColor(Color.TRANSPARENT);
                convertView.findViewById(R.id.drag_handle).setVisibility(View.INVISIBLE);
                convertView.findViewById(R.id.click_remove).setVisibility(View.INVISIBLE);
                title.setVisibility(View.INVISIBLE);
            }
            // Example: with the gap at 2 and flag 1, rows 3, 4 and so on slide up by mHeight; with
            // flag 0, rows 0 and 1 slide down by mHeight.
            if ((mLastFlag != -1)) {
                if (mLastFlag == 1) {
                    if (position > mInvisilePosition) {
                        Animation animation = getFromSelfAnimation(0, -mHeight);
                        convertView.startAnimation(animation);
                    }
                } else if (mLastFlag == 0) {
                    if (position < mInvisilePosition) {
                        Animation animation = getFromSelfAnimation(0, mHeight);
                        convertView.startAnimation(animation);
                    }
                }
            }
        }
        return convertView;
    }

    //点击弹出删除分组确认框
    private void initItemView(final int position, View convertView) {
        if (convertView == null) {
            return;
        }
        // The delete confirmation is attached to the row's remove button, and the group id comes
        // from the bound position.
        convertView.findViewById(R.id.click_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                builder.setTitle("删除分组");
                builder.setMessage("是否确认删除分组，删除后好友会放到【我的好友】");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        OkHttpUtils okHttpUtils = new OkHttpUtils();
                        okHttpUtils.getDeleteGroup(mDataList.get(position).getGroup_id(), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String string) {
                                Gson gson = new Gson();
                                SuccessBean successBean = gson.fromJson(string, SuccessBean.class);
                                // Only a success reloads the list; on an error the server message
                                // is shown and the list is left as it was.
                                if (successBean.getError() == 0) {
                                    Global.showToast("删除成功");
                                    dialog.dismiss();
                                    groupManagementActivity.initNetWork();
                                } else {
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


    /**
     * Moves the snapshot's item at startPosition to endPosition inside mDataList, inserting before
     * removing so that the indices stay valid. Example with [A,B,C,D], from 1 to 3: insert B at 4
     * gives [A,B,C,D,B], and removing index 1 leaves [A,C,D,B]. From 3 to 1: insert D at 1 gives
     * [A,D,B,C,D], and removing index 4 leaves [A,D,B,C]. mCopyList and mDataList must hold the
     * same items in the same order for this to work.
     */
    public void exchange(int startPosition, int endPosition) {
        Object startObject = getCopyItem(startPosition);
        if (startPosition < endPosition) {
            mDataList.add(endPosition + 1, (GroupManagementBean.DataBean) startObject);
            mDataList.remove(startPosition);
        } else {
            mDataList.add(endPosition, (GroupManagementBean.DataBean) startObject);
            mDataList.remove(startPosition + 1);
        }
        isChanged = true;
    }

    /**
     * Does the same insert-then-remove move as exchange, but on mCopyList, and also sends a sort
     * request to the server for the two group ids.
     */
    public void exchangeCopy(int startPosition, int endPosition) {
        Object startObject = getCopyItem(startPosition);
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        if (startPosition < endPosition) {
            mCopyList.add(endPosition + 1, (GroupManagementBean.DataBean) startObject);
            mCopyList.remove(startPosition);

            // The ids are read from mDataList at startPosition and endPosition, so they reflect
            // mDataList's order at the time of the call, not the snapshot's.
            okHttpUtils.getSortGroup(mDataList.get(startPosition).getGroup_id(), mDataList.get(endPosition).getGroup_id(), new OkHttpUtils.CallListener() {
                @Override
                public void call(String string) {
                    Gson gson = new Gson();
                    SuccessBean successBean = gson.fromJson(string, SuccessBean.class);
                    // A failure only shows the server message; the local reorder has already been
                    // made and stays.
                    if (successBean.getError() != 0) {
                        Global.showToast(successBean.getMsg());
                    }
                }
            });


        } else {
            mCopyList.add(endPosition, (GroupManagementBean.DataBean) startObject);
            mCopyList.remove(startPosition + 1);
            okHttpUtils.getSortGroup(mDataList.get(startPosition).getGroup_id(), mDataList.get(endPosition).getGroup_id(), new OkHttpUtils.CallListener() {
                @Override
                public void call(String string) {
                    Gson gson = new Gson();
                    SuccessBean successBean = gson.fromJson(string, SuccessBean.class);

                    if (successBean.getError() != 0) {
                        Global.showToast(successBean.getMsg());
                    }
                }
            });
        }
        isChanged = true;
    }

    /**
     * Sends a sort request for the group ids at the two positions in mDataList and shows the
     * server message if the response reports an error.
     */
    private void newThrad(final int startPosition, final int endPosition) {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.getSortGroup(mDataList.get(startPosition).getGroup_id(), mDataList.get(endPosition).getGroup_id(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String string) {
                Gson gson = new Gson();
                SuccessBean successBean = gson.fromJson(string, SuccessBean.class);
                if (successBean.getError() != 0) {
                    Global.showToast(successBean.getMsg());
                }
            }
        });
    }

    /**
     * Does nothing when the list is null or pos is at or past the end; otherwise it removes the
     * row and redraws the list.
     */
    private void removeItem(int pos) {
        if (mDataList != null && mDataList.size() > pos) {
            mDataList.remove(pos);
            notifyDataSetChanged();
        }
    }

    public GroupManagementBean.DataBean getCopyItem(int position) {
        return mCopyList.get(position);
    }

    /**
     * Takes the snapshot that getCopyItem, exchange and exchangeCopy read from; it must be called
     * before a drag reorders anything.
     */
    public void copyList() {
        mCopyList.clear();
        for (GroupManagementBean.DataBean item : mDataList) {
            mCopyList.add(item);
        }
    }

    /**
     * Rewrites mDataList in place rather than swapping the reference, so the list object shared
     * with the caller stays the same; the list is not redrawn here.
     */
    public void pastList() {
        mDataList.clear();
        for (GroupManagementBean.DataBean item : mCopyList) {
            mDataList.add(item);
        }
    }

    public void setIsSameDragDirection(boolean value) {
        isSameDragDirection = value;
    }

    public void setLastFlag(int flag) {
        this.mLastFlag = flag;
    }

    public void setHeight(int h) {
        mHeight = h;
    }

    public void setCurrentDragPosition(int position) {
        mDragPosition = position;
    }

    /**
     * x and y are absolute pixel offsets from the row's own position. Fill-after keeps the row at
     * its end point after the 100 ms slide, and only the last interpolator set applies, so the
     * slide accelerates.
     */
    private Animation getFromSelfAnimation(int x, int y) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, x,
                Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, y);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(100);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        return translateAnimation;
    }

}
