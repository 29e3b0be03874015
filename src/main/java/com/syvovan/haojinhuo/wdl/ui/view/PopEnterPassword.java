/*
 * Shows a full-width popup built around a PasswordView and hands the entered password to one
 * OnPayResult callback. When the view reports finished input, the popup closes and then passes the
 * password on. The cancel icon and the keyboard's back layout only close it, so no result is
 * reported. The setters and getters reach into the inflated layout or into the PasswordView's
 * fields to fill the user image, the tv_tt text and the amount views.
 */
package com.syvovan.haojinhuo.wdl.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.interf.OnPasswordInputFinish;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

public class PopEnterPassword extends PopupWindow {

	private Activity mContext;
	private View mMenuView;
	private PasswordView pwdView;
	private OnPayResult mOnPayResult;

	public PopEnterPassword(Activity context) {
		super(context);
		this.mContext = context;
		// Inflated with a null root, so the popup's own width and height settings below decide its
		// size.
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_enter_password, null);
		pwdView = (PasswordView) mMenuView.findViewById(R.id.pwd_view);
		pwdView.setOnFinishInput(new OnPasswordInputFinish() {

			@Override
			public void inputFinish(String password) {
				// Closes before reporting, so the callback runs with the popup already gone; with
				// no callback set, the password is dropped.
				dismiss();
				if (mOnPayResult != null) {
					mOnPayResult.onPayResult(password);
				}
			}
		});
		// 取消按钮
		pwdView.getImgCancel().setOnClickListener(new View.OnClickListener() {

			// 销毁弹出框
			@Override
			public void onClick(View v) {
				dismiss();

			}
		});
		// 关闭按钮
		pwdView.getVirtualKeyboardView().getLayoutBack().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();

			}
		});

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_add_ainm);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x66000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}

	public void setUri(String url) {
		ImageView imageView = (ImageView) mMenuView.findViewById(R.id.imgUserHead);
		MyImageLoader.getInstance().displayImage(Global.mContext, url, imageView);
	}

	public void setTT(String pay) {
		TextView tvTT = (TextView) mMenuView.findViewById(R.id.tv_tt);
		tvTT.setText(pay);
	}

	/**
	 * Only one callback is kept; a later call replaces it, and null turns reporting off.
	 */
	public void setOnPayResult(OnPayResult onPayResult) {
		this.mOnPayResult = onPayResult;
	}

	public interface OnPayResult {

		void onPayResult(String password);
	}

	public ImageView getImgUserHead() {
		return pwdView.imgUserHead;
	}

	public TextView getTextShouxuFei() {
		return pwdView.textShouxuFei;
	}

	public TextView getTextAmount() {
		return pwdView.textAmount;
	}

	public void setV() {
		pwdView.tvOrder.setVisibility(View.VISIBLE);
	}
}
