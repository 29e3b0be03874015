/*
 * Binds comment records into the rows of a CommonBaseAdapter list. Each row shows the commenter's
 * avatar, name and time, plus the commented goods' image, intro and shop name. Each row also wires
 * three actions: tapping reply opens an input dialog that posts a reply, long-pressing delete asks
 * for confirmation and then deletes the comment, and tapping the goods area opens
 * GoodDetailActivity. Server replies arrive as JSON strings through OkHttpUtils callbacks and are
 * parsed with one shared Gson. The row view references live in adapter fields, so they hold the
 * views of whichever row was bound most recently.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.CommentEntity;
import com.syvovan.haojinhuo.wdl.bean.SuccessBean;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.CommentActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CommentAdapter extends CommonBaseAdapter<CommentEntity.DataBean> {

    /**
     * The context must be a BaseActivity, because it is cast to one here and later used to inflate
     * and host the reply dialog. commentActivity is kept separately for the delete flow and its
     * toasts.
     */
    public CommentAdapter(Context context, List datas, boolean isOpenLoadMore, CommentActivity commentActivity) {
        super(context, datas, isOpenLoadMore);
        baseActivity = (BaseActivity) context;
        okHttpUtils = new OkHttpUtils();
        gson = new Gson();
        this.commentActivity = commentActivity;
    }

    private TextView tvdes, tvreply, tvtime;
    private final OkHttpUtils okHttpUtils;
    private final Gson gson;
    private final CommentActivity commentActivity;
    private TextView tvshopname;
    private TextView tvcomment, tvname;
    private ImageView ivgoodimg;
    private LinearLayout item, comment_delete;
    private CircleImageView civhead;
    private EditText etcomment;
    private BaseActivity baseActivity;

    @Override
    protected void convert(ViewHolder holder, CommentEntity.DataBean data) {

        LayoutInflater.from(Global.mContext).inflate(R.layout.item_comment, null);
        /**
         * 评论item*/
        tvdes = (TextView) holder.itemView.findViewById(R.id.tv_des);//介绍
        tvshopname = (TextView) holder.itemView.findViewById(R.id.tv_shop_name);//商品名
        ivgoodimg = (ImageView) holder.itemView.findViewById(R.id.iv_good_img);//商品图
        tvcomment = (TextView) holder.itemView.findViewById(R.id.tv_comment);//评论内容
        tvreply = (TextView) holder.itemView.findViewById(R.id.tv_reply);//回复
        comment_delete = (LinearLayout) holder.itemView.findViewById(R.id.comment_delete);//删除
        tvtime = (TextView) holder.itemView.findViewById(R.id.tv_time);//评论时间
        tvname = (TextView) holder.itemView.findViewById(R.id.tv_name);//评论人昵称
        civhead = (CircleImageView) holder.itemView.findViewById(R.id.civ_head);//评论人头像
        item = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);//商品view

        MyImageLoader.getInstance().displayImage(Global.mContext,
                data.getAvatar_url(), civhead);

        tvname.setText(data.getNickname());

        // add_time is treated as seconds. For "100" the value becomes 100000 milliseconds, which
        // is passed to DateUtils.getComment as a string. Long.parseLong throws
        // NumberFormatException on a null or non-numeric value.
        String add_time = data.getAdd_time();
        long l = Long.parseLong(add_time) * 1000;
        String comment = DateUtils.getComment(l + "");
        tvtime.setText(comment);

        /**
         * 评论回复*/
        tvreply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(data);
            }
        });

        /**
         * 删除评论*/
        comment_delete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The delete request is sent only after the user confirms. The confirmation dialog
                // is built on commentActivity.
                AlertDialog.Builder builder = new AlertDialog.Builder(commentActivity);
                builder.setMessage("是否删除当前评论");
                builder.setTitle("好进货提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        okHttpUtils.getDeleteComment(data.getComment_id(), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String string) {
                                SuccessBean successBean = gson.fromJson(string, SuccessBean.class);
                                // An error code of 0 means the delete succeeded, and the
                                // activity's initNetWork is then called. Any other code shows the
                                // server message as a toast.
                                if (successBean.getError() == 0) {
                                    commentActivity.initNetWork();
                                } else {
                                    commentActivity.showToast(successBean.getMsg());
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
                builder.create().show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        // Comment text is stored URL-encoded and is decoded as UTF-8, so "a%20b" becomes "a b". If
        // decoding fails, the raw text is shown instead.
        try {
            String com = URLDecoder.decode(data.getText(), "utf-8");
            tvcomment.setText(com);
        } catch (Exception e) {
            e.printStackTrace();
            tvcomment.setText(data.getText());
        }

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("goods_agency_id", data.getGoods_agency_id());
                // The launch goes through Global.mContext rather than an activity, and starting an
                // activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
            }
        });

        try {
            // The single-argument decode uses the platform default charset. If it fails, the row
            // falls back to the separate getIntro field rather than the encoded one.
            String intro = URLDecoder.decode(data.getIntro_coding());
            tvdes.setText(intro);
        } catch (Exception e) {
            e.printStackTrace();
            tvdes.setText(data.getIntro());
        }

        MyImageLoader.getInstance().displayImage(Global.mContext,
                data.getGoods_logo_url(), ivgoodimg);

        ivgoodimg.setScaleType(ImageView.ScaleType.FIT_XY);
        tvshopname.setText(data.getShop_name());
    }


    /**
     * Opens the reply dialog for one comment. It focuses the input, raises the keyboard after a
     * short delay, hides the keyboard again on dismiss, and posts the reply when the send view is
     * tapped. It reassigns the tvcomment field, which convert also writes, to point at the
     * dialog's send view.
     */
    private void showDialog(CommentEntity.DataBean data) {
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_comment, null);
        tvcomment = (TextView) view.findViewById(R.id.tv_comment);//发送评论
        etcomment = (EditText) view.findViewById(R.id.et_comment);//评论内容

        etcomment.requestFocus();
        // The keyboard toggle runs once, 100 ms later, on the Timer's own thread. The task cancels
        // its own timer after running.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
                           public void run() {
                               InputMethodManager inputManager =
                                       (InputMethodManager) etcomment.getContext()
                                               .getSystemService(Context.INPUT_METHOD_SERVICE);
                               inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                               timer.cancel();
                           }
                       },
                100);

        Dialog dialog = Global.showDialog(baseActivity, view);
        // On dismiss the keyboard is hidden explicitly, so it stays closed if the user already
        // hid it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                InputMethodManager inputManager =
                        (InputMethodManager) Global.mContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(
                        baseActivity.getWindow().getDecorView().getWindowToken(), 0);
            }
        });

        tvcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blank or whitespace-only input is rejected with a toast, and nothing is sent.
                if (TextUtils.isEmpty(etcomment.getText().toString().trim())) {
                    Global.showToast("请填写评论");
                    return;
                }

                // The trimmed text is URL-encoded as UTF-8, so "a b" is sent as "a+b". If encoding
                // fails, the plain text is sent instead.
                String text;
                try {
                    text = URLEncoder.encode(etcomment.getText().toString().trim(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    text = etcomment.getText().toString().trim();
                }

                // The request carries the goods id, the agency id, the encoded text and this
                // comment's id, plus the fixed arguments "5" and "". The dialog closes only on
                // error code 0. Otherwise it stays open and the server message is shown as a
                // toast.
                okHttpUtils.addCommentGoods(data.getGoods_id(), data.getGoods_agency_id(),
                        text, data.getComment_id(), "5", "", new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String string) {
                                Beans beans = gson.fromJson(string, Beans.class);
                                if (beans.getError() == 0) {
                                    dialog.dismiss();
                                    Global.showToast("评论成功");
                                } else {
                                    Global.showToast(beans.getMsg());
                                }
                            }
                        });
            }
        });

        dialog.show();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_comment;
    }


}
