/*
 * Hosts MyAgencyFragment in a frame below a title bar that reads 供货管理, and the back row closes the
 * activity.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.fragment.MyAgencyFragment;

/**
 *  供货管理
 */
public class MyAgencyActivity extends BaseActivity  {

	private FrameLayout flmyagency;
	private TextView tvmanage;
	


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_agency);
		initView();
		AppManager.getAppManager().addActivity(this);
	}
	
	@Override
	protected void initNet() {
		
	}

	private void initView() {
		ivBack = ((LinearLayout) findViewById(R.id.iv_back));
	
		tvTitle = ((TextView) findViewById(R.id.tv_title));
		flmyagency = ((FrameLayout) findViewById(R.id.fl_my_agency));

		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvTitle.setText("供货管理");

		// replace removes any fragment already in the container. commit schedules the transaction,
		// so the fragment attaches after onCreate returns rather than at once.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_agency, new MyAgencyFragment()).commit();
	}

	
}
