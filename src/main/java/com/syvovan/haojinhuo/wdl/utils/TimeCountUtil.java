/*
 * Counts down on a verification-code button. Each tick disables the button and shows the remaining
 * whole seconds, with the number in red, and onFinish restores the retry label, clickability and
 * normal background. The countdown runs only after start(), inherited from CountDownTimer, is
 * called.
 */
package com.syvovan.haojinhuo.wdl.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.syvovan.haojinhuo.R;

/**
 * 验证码按钮倒计时
 *
 */
public class TimeCountUtil extends CountDownTimer {
	private Button btn;
	private Activity mActivity;

	public TimeCountUtil(Activity mActivity, long millisInFuture, long countDownInterval, Button btn) {
		// 参数millisInFuture表示以毫秒为单位倒计时的总数
		// 例如 millisInFuture=1000 表示1秒

		// 参数countDownInterval表示 间隔 多少毫秒 调用一次 onTick 方法
		// 例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
		super(millisInFuture, countDownInterval);
		this.mActivity = mActivity;
		this.btn = btn;
	}

	@SuppressLint("NewApi")
	@Override
	public void onTick(long millisUntilFinished) {
		btn.setClickable(false);// 设置不可点击
		// 设置倒计时时间
		btn.setText(millisUntilFinished / 1000 + "秒后重发");
		btn.setBackground(mActivity.getResources().getDrawable(R.color.const_text_bg_color));
		Spannable span = new SpannableString(btn.getText().toString());  //获取按钮的文字
		// The red span covers characters 0 to 2, which is the two-digit count; with a single
		// digit, as in "9秒后重发", it covers "9秒".
		span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		btn.setText(span);

	}

	@SuppressLint("NewApi")
	@Override
	public void onFinish() {
		btn.setText("重新获取验证码");
		btn.setClickable(true);//重新获得点击
		btn.setBackground(mActivity.getResources().getDrawable(R.color.const_color));

	}
}
