/*
 * Shows the details of one order, or of one refund, as a list with a header and a footer filled
 * from server JSON. onAttach reads id, state and num from the arguments. A non-null state selects
 * refund mode, which fetches by num into RefundDetailEntity. Otherwise order mode fetches by id
 * and the stored shop id into OrderDetailEntity. initNet builds the header and footer once,
 * guarded by isFirst, and then sets a new adapter. onRefresh only swaps new data into the adapter
 * that initNet created, so it must run after initNet has completed.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;
import com.syvovan.haojinhuo.wdl.bean.RefundDetailEntity;
import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.ChatActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.DeliveredDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PersonageActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.OrderDetailAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.RefundDetailAdapter;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailFragment extends BaseListFragment {

	private OrderDetailAdapter orderDetailAdapter;
	private TextView tvleft, tvbottom, tvlookdata,tvfreight,tvincome;
	private TextView tvright, tvJ, tvordernum, tvorderstate, tvbegin,
			tvpaytime, tvsubmittime, tvMsg, tvcontactsell,tvconsigneephone,tvconsignee,tvaddress;
	private LinearLayout llsetaddress,favorable;
	/**
	 * id is the order id, and num is the refund number passed to returnInfo; a non-null state is
	 * the only test for refund mode.
	 */
	private String id,state,num;
	private OrderDetailEntity orderDetailEntity;
	private List<OrderDetailEntity> data;
	private ListView mListView,favorable_listview;
	private RefundDetailAdapter refundDetailAdapter;
	private List<WaitDaliverEntity.DataBean.DetailBean> listDatas;
	private TextView tvstate,tvcause,tvnum,tvreturnmoney,tvtype;
	private ImageView ivprove;
	private RefundDetailEntity refundDetailEntity;
	/**
	 * Starts false; the first successful load flips it to true, so header and footer views are
	 * added to the ListView exactly once even if initNet runs again.
	 */
	private boolean isFirst;
	/**
	 * Assigned in setListOnItem only when the host is a DeliveredDetailActivity; each initNet
	 * callback then hands it the raw response body.
	 */
	private DeliveredDetailActivity orderDetailActivity;
	/**
	 * Reused as scratch for each discount row; every loop iteration assigns a fresh map, so
	 * earlier rows in the list are not overwritten.
	 */
	private HashMap<String, Object> listem;

	@Override
	public boolean common() {
		return false;
	}

	@Override
	protected void LoaderData() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// getArguments() must be non-null here, so the fragment has to be created with a Bundle;
		// missing keys simply leave the fields null.
		Bundle bundle =getArguments();
		id =  bundle.getString("id");
		state = bundle.getString("state");
		num = bundle.getString("num");
	}


	@Override
	public boolean isShowRollView() {
		return false;
	}


	@Override
	protected void initViews(View root) {

	}


	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateFragmentView(LayoutInflater inflater,
			ViewGroup container) {
		return null;
	}

	public boolean isLoad(boolean load) {
		return load;
	}

	/**
	 * Messages with what == 1, such as those TimeThread posts, fall through the switch with no
	 * effect before reaching the default handling.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Loops forever, posting what == 1 to handler about once a second; an interrupt is only
	 * printed, and the loop keeps going.
	 */
	public class TimeThread implements Runnable {
		@Override
		public void run() {
			while (true) {
				try {
					Thread.sleep(1000);
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void initNet() {
		// Each branch dismisses this dialog inside its callback, so a request whose callback never
		// fires leaves the dialog showing.
		mActivity.showProgressDialog("加载");
		OkHttpUtils okHttpUtils =new OkHttpUtils();
		if(state!=null){
			okHttpUtils.returnInfo(num, new OkHttpUtils.CallListener() {
				@Override
				public void call(String body) {
					// Null unless setListOnItem ran before this response arrived and the host
					// activity has the right type.
					if(orderDetailActivity!=null){
						orderDetailActivity.body = body;
					}
					refundDetailEntity = gson.fromJson(body, RefundDetailEntity.class);
					// initRefundData adds the header and footer before setAdapter is called below;
					// older ListView versions require headers to be added before the adapter is
					// set.
					if(!isFirst) {
						initRefundData(mListView);
						isFirst = !isFirst;
					}
					DeliveredDetailActivity activity = (DeliveredDetailActivity) getActivity();
					// Unlike the field orderDetailActivity, this cast does not check the type, so
					// it throws if the host is any other activity.
					refundDetailAdapter =new RefundDetailAdapter(mActivity, refundDetailEntity.getData().getDetail(),id,activity);
					// Saves the current order id under "ORDER_ID" on each load, in both modes.
					PreferencesUtils.putString(Global.mContext,"ORDER_ID",id);
					mListView.setAdapter(refundDetailAdapter);
					mActivity.dismissProgressDialog();
				}
			});
		}else{
			okHttpUtils.detailOrders(id,PreferencesUtils.getString(Global.mContext,"shop_id"), new OkHttpUtils.CallListener() {

				@Override
				public void call(String body) {
					if(orderDetailActivity!=null){
						orderDetailActivity.body = body;
					}
					orderDetailEntity = gson.fromJson(body, OrderDetailEntity.class);
					if(!isFirst) {
						// initBottom runs before the adapter is built because initBot sets the
						// field price, which the OrderDetailAdapter constructor below receives; on
						// later loads price keeps its last value.
						initBottom(mListView);
						isFirst = !isFirst;
					}

					orderDetailAdapter = new OrderDetailAdapter(mActivity, orderDetailEntity.getData().getGoods(),id,orderDetailEntity.getData().getState_text(),price);
					PreferencesUtils.putString(Global.mContext,"ORDER_ID",id);
					mListView.setAdapter(orderDetailAdapter);
					mActivity.dismissProgressDialog();
					// initData rewrites the footer texts, including the service fee line with its
					// percentage, after the views exist.
					initData();
				}
			});
		}
	}

	@Override
	public void onRefresh() {
		// Reuses the adapter built in initNet; if no earlier load has completed,
		// refundDetailAdapter or orderDetailAdapter is still null when the callback runs.
		mActivity.showProgressDialog("加载");
		OkHttpUtils okHttpUtils =new OkHttpUtils();
		if(state!=null){
			okHttpUtils.returnInfo(num, new OkHttpUtils.CallListener() {
				@Override
				public void call(String body) {
					refundDetailEntity = gson.fromJson(body, RefundDetailEntity.class);
					refundDetailAdapter.setDatas(refundDetailEntity.getData().getDetail());
					mActivity.dismissProgressDialog();
					// Ends the pull-to-refresh spinner only after the new data is set.
					mSwipeRefreshLayout.setRefreshing(false);
				}
			});
		}else {
			okHttpUtils.detailOrders(id,PreferencesUtils.getString(Global.mContext,"shop_id"), new OkHttpUtils.CallListener() {

				@Override
				public void call(String body) {
					orderDetailEntity = gson.fromJson(body, OrderDetailEntity.class);
					orderDetailAdapter.setDatas(orderDetailEntity.getData().getGoods());
					PreferencesUtils.putString(Global.mContext,"ORDER_ID",id);
					mActivity.dismissProgressDialog();
					mSwipeRefreshLayout.setRefreshing(false);
					initData();
				}
			});
		}
	}
	/**
	 * Shop income passed to OrderDetailAdapter; written only by initBot, and stays "0" when the
	 * server returns an empty income value.
	 */
	public String price ="0";
	private void initData() {

		// add_time is in seconds and DateUtils.getBillTime receives milliseconds as a string, e.g.
		// "60" becomes "60000".
		if(!TextUtils.isEmpty(orderDetailEntity.getData().getAdd_time())) {
			String time = orderDetailEntity.getData().getAdd_time();
			long time11 = Long.parseLong(time) * 1000;
			String billTime = DateUtils.getBillTime(time11 + "");
			tvbegin.setText("创建时间:"+billTime);
		}
		tvfreight.setText("运费:"+orderDetailEntity.getData().getMail_price());
		// This local shadows the field, so a refresh updates the footer text but not the price
		// already handed to the adapter.
		String price = "0";
		if(!TextUtils.isEmpty(orderDetailEntity.getData().getShop_income_price())){
			price = orderDetailEntity.getData().getShop_income_price();
		}
		tvincome.setText("¥"+price);
		tvordernum.setText("订单编号："+orderDetailEntity.getData().getOrders_num());
		tvright.setText(orderDetailEntity.getData().getCount_price());
		// Turns a fraction into a whole percent and truncates toward zero, e.g. "0.5" gives 50,
		// shown as count_price*50%=service_price.
		int i = (int) (Float.parseFloat(orderDetailEntity.getData().getService_price_percent()) * 100);
		tvbottom.setText("服务费："+orderDetailEntity.getData().getCount_price()+"*"+i+"%="+orderDetailEntity.getData().getService_price());


		// An empty discount list hides the inner list; otherwise each entry becomes one row of
		// name plus ":" and price in simple_item.
		if(orderDetailEntity.getData().getFavorable().size()==0){
			favorable_listview.setVisibility(View.GONE);
		}else{
			favorable_listview.setVisibility(View.VISIBLE);
			List<Map<String,Object>> listems = new ArrayList<Map<String,Object>>();
			for (int j=0;j<orderDetailEntity.getData().getFavorable().size();j++){
				listem = new HashMap<String, Object>();
				listem.put("favorable_type_name", orderDetailEntity.getData().getFavorable().get(j).getFavorable_type_name()+":");
				listem.put("favorable_price", orderDetailEntity.getData().getFavorable().get(j).getFavorable_price());
				listems.add(listem);
			}
			SimpleAdapter simplead = new SimpleAdapter(mActivity,listems,R.layout.simple_item,
					new String[]{"favorable_type_name", "favorable_price"},
					new int[]{R.id.favorable_type_name, R.id.favorable_price});
			favorable_listview.setAdapter(simplead);
		}
	}



	@Override
	public boolean isLoadNetWork() {
		return false;
	}
	//主要针对退款
	private void initRefundData(ListView listView) {
		View top = LayoutInflater.from(mActivity).inflate(R.layout.top_address, listView, false);
		initTop(top);
		listView.addHeaderView(top);
		View bottom = LayoutInflater.from(mActivity).inflate(R.layout.item_refunddetail, listView, false);
		ivprove = (ImageView) bottom.findViewById(R.id.iv_prove);
		tvcause = (TextView) bottom.findViewById(R.id.tv_cause);
		tvstate = (TextView) bottom.findViewById(R.id.tv_state);
		tvreturnmoney = (TextView) bottom.findViewById(R.id.tv_return_money);
		tvtype = (TextView) bottom.findViewById(R.id.tv_type);
		tvnum = (TextView) bottom.findViewById(R.id.tv_num);
		// The footer texts are set once, from the first response; onRefresh changes only the
		// adapter rows, not these views.
		tvnum.setText(refundDetailEntity.getData().getReturn_num());
		tvtype.setText(refundDetailEntity.getData().getApply_type());
		tvreturnmoney.setText(refundDetailEntity.getData().getReturn_price());
		tvstate.setText(refundDetailEntity.getData().getState_text());
		tvcause.setText(refundDetailEntity.getData().getReason());
		listView.addFooterView(bottom);
	}

	@Override
	public void setListOnItem(ListView listView) {
		// Header and footer views are added to this list later, inside the first initNet callback.
		mListView = listView;
		if (mActivity instanceof DeliveredDetailActivity) {
			orderDetailActivity = ((DeliveredDetailActivity) mActivity);
		}

			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position 0 is the header view, the last position is the footer view
					if(orderDetailEntity!=null&&position!=0&&position!=parent.getCount()-1) {
						String str = orderDetailEntity.getData().getGoods().get(position - 1).getGoods_id();
						Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
						intent.putExtra("goods_id", str);
						startActivity(intent);
					}

				}
			});

	}
	private void initBottom(ListView listView){
		View top;
		// The exact state text "待收货" picks the countdown header, and any other state picks the
		// address header; the footer is bottom_order in both cases.
		if(orderDetailEntity.getData().getState_text().equals("待收货")){
			top = LayoutInflater.from(mActivity).inflate(R.layout.top_time, listView, false);
			setTime(top);
		}else {
			 top = LayoutInflater.from(mActivity).inflate(R.layout.top_address, listView, false);
			 initTop(top);
		}
		View bottom = LayoutInflater.from(mActivity).inflate(R.layout.bottom_order,listView,false);
		initBot(bottom);
		// Header and footer both land before setAdapter in initNet, so their order here does not
		// change positions: the header is 0 and the footer is last.
		listView.addFooterView(bottom);
		listView.addHeaderView(top);
	}

	/**
	 * Binds the same address widgets as initTop and adds a countdown to automatic confirmation,
	 * plus a button that reminds the buyer.
	 */
	private void setTime(View top) {
		llsetaddress = (LinearLayout) top.findViewById(R.id.ll_set_address);
		tvlookdata = (TextView) top.findViewById(R.id.tv_look_data);
		tvcontactsell = (TextView) top.findViewById(R.id.tv_contact_sell);
		tvaddress = (TextView) top.findViewById(R.id.tv_address);
		tvconsigneephone = (TextView) top.findViewById(R.id.tv_consignee_phone);
		tvconsignee = (TextView) top.findViewById(R.id.tv_consignee);
		tvorderstate = (TextView) top.findViewById(R.id.tv_order_state);
		if(orderDetailEntity!=null){
		tvorderstate.setText(orderDetailEntity.getData().getState_text());
		tvconsignee.setText(orderDetailEntity.getData().getAddress_name());
		tvconsigneephone.setText(orderDetailEntity.getData().getAddress_phone());
		tvaddress.setText("收货地址："+orderDetailEntity.getData().getAddress_province()+orderDetailEntity.getData().getAddress_city()+orderDetailEntity.getData().getAddress_county()+orderDetailEntity.getData().getAddress_details());
		tvcontactsell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + orderDetailEntity.getData().getAddress_phone()));
				startActivity(mIntent);
			}
		});
		}else {
			tvorderstate.setText(refundDetailEntity.getData().getState_text());
			tvconsignee.setText(refundDetailEntity.getData().getAddress_name());
			tvconsigneephone.setText(refundDetailEntity.getData().getAddress_phone());
			tvaddress.setText("收货地址："+refundDetailEntity.getData().getAddress_province()+refundDetailEntity.getData().getAddress_city()+refundDetailEntity.getData().getAddress_county()+refundDetailEntity.getData().getAddress_details());
			tvcontactsell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Global.mContext, ChatActivity.class);
					// In refund mode the contact button opens the chat with the buyer.
					intent.putExtra("userId",refundDetailEntity.getData().getUser_kxnum());
					startActivity(intent);
				}
			});
		}
		tvlookdata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Global.mContext, PersonageActivity.class);
				// Reads orderDetailEntity directly; this is safe to reach only because initBottom
				// calls setTime in order mode.
				intent.putExtra("username",orderDetailEntity.getData().getUser_kxnum());
				startActivity(intent);
			}
		});
		// tv_order_state is the same view as tvorderstate, so the fixed text below replaces the
		// state text set above.
		TextView tvOrderState = (TextView) top.findViewById(R.id.tv_order_state);
		CountdownView cvTime = (CountdownView) top.findViewById(R.id.cv_time);
		TextView tvRemind = (TextView) top.findViewById(R.id.tv_remind);
		// auto_confirm_time is in seconds. For example, "100" with a current time of 40000 ms
		// gives 100000 - 40000 = 60000 ms, which is passed to the countdown. A non-numeric value
		// makes parseLong throw.
		String auto_confirm_time = orderDetailEntity.getData().getAuto_confirm_time();
		long currentTimeMillis = System.currentTimeMillis();
		long aLong = Long.parseLong(auto_confirm_time);
		long l2 = aLong * 1000;
		long time = l2 - currentTimeMillis;
		tvOrderState.setText("已发货，等待买家确认");
		cvTime.start(time);
		tvRemind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The reminder goes to the buyer's chat id.
				EMMessage message = EMMessage.createTxtSendMessage("我已经发货了，请收到货后确认，记得给好评哦！~", orderDetailEntity.getData().getUser_kxnum());
				// Avatar and nickname are attached only when they are stored and non-empty, so the
				// receiver sees whichever of them exist.
				if(!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext,"AVATAR_URL"))) {
					message.setAttribute("fromAvatar", PreferencesUtils.getString(Global.mContext, "AVATAR_URL"));
				}
				if(!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext,"nick"))) {
					message.setAttribute("fromNickname", PreferencesUtils.getString(Global.mContext,"nick"));
				}
				// The toast is shown right after the send call, without waiting for any delivery
				// result.
				EMClient.getInstance().chatManager().sendMessage(message);
				showToast("已提醒收货");
			}
		});
	}

	/**
	 * Binds the bottom_order footer and fills it. The service fee here has no percentage; initData
	 * adds that when it runs right after the adapter is set.
	 */
	private void initBot( View bottom) {
		tvincome = (TextView) bottom.findViewById(R.id.tv_income);
		tvfreight = (TextView) bottom.findViewById(R.id.tv_freight);
		tvbegin = (TextView) bottom.findViewById(R.id.tv_begin);
		tvordernum = (TextView) bottom.findViewById(R.id.tv_order_num);
		tvright = (TextView) bottom.findViewById(R.id.tv_right);
		tvbottom= (TextView) bottom.findViewById(R.id.tv_bottom);
		favorable = (LinearLayout) bottom.findViewById(R.id.favorable);
		favorable_listview = (ListView) bottom.findViewById(R.id.favorable_listview);
		tvleft = (TextView) bottom.findViewById(R.id.tv_left);
		tvMsg = (TextView) bottom.findViewById(R.id.tv_message);
		if(!TextUtils.isEmpty(orderDetailEntity.getData().getAdd_time())) {
			String time = orderDetailEntity.getData().getAdd_time();
			long time11 = Long.parseLong(time) * 1000;
			String billTime = DateUtils.getBillTime(time11 + "");
			tvbegin.setText("创建时间:"+billTime);
		}
		// An empty or missing buyer message shows "无" rather than a blank.
		if(TextUtils.isEmpty(orderDetailEntity.getData().getOrders_message())){
			tvMsg.setText("买家留言：无");
		}else {
			tvMsg.setText("买家留言："+orderDetailEntity.getData().getOrders_message());
		}

		tvJ = (TextView) bottom.findViewById(R.id.tv_j);
		tvfreight.setText("运费:"+orderDetailEntity.getData().getMail_price());
		tvordernum.setText("订单编号："+orderDetailEntity.getData().getOrders_num());
		tvright.setText(orderDetailEntity.getData().getCount_price());
		tvbottom.setText("服务费："+orderDetailEntity.getData().getService_price());
		// Sets the field, not a local, so the income value reaches the adapter constructor in
		// initNet.
		if(!TextUtils.isEmpty(orderDetailEntity.getData().getShop_income_price())){
			price = orderDetailEntity.getData().getShop_income_price();
		}
		tvincome.setText("¥"+price);


		if(orderDetailEntity.getData().getFavorable().size()==0){
			favorable_listview.setVisibility(View.GONE);
		}else{
			favorable_listview.setVisibility(View.VISIBLE);
			List<Map<String,Object>> listems = new ArrayList<Map<String,Object>>();
			for (int i=0;i<orderDetailEntity.getData().getFavorable().size();i++){
				listem = new HashMap<String, Object>();
				listem.put("favorable_type_name", orderDetailEntity.getData().getFavorable().get(i).getFavorable_type_name()+":");
				listem.put("favorable_price", orderDetailEntity.getData().getFavorable().get(i).getFavorable_price());
				listems.add(listem);
			}
			SimpleAdapter simplead = new SimpleAdapter(mActivity,listems,R.layout.simple_item,
					new String[]{"favorable_type_name", "favorable_price"},
					new int[]{R.id.favorable_type_name, R.id.favorable_price});
			favorable_listview.setAdapter(simplead);
		}
	}

	/**
	 * Binds the address header for both modes and prefers order data whenever orderDetailEntity
	 * has been assigned.
	 */
	private void initTop( View top) {
		llsetaddress = (LinearLayout) top.findViewById(R.id.ll_set_address);
		tvlookdata = (TextView) top.findViewById(R.id.tv_look_data);
		tvcontactsell = (TextView) top.findViewById(R.id.tv_contact_sell);
		tvaddress = (TextView) top.findViewById(R.id.tv_address);
		tvconsigneephone = (TextView) top.findViewById(R.id.tv_consignee_phone);
		tvconsignee = (TextView) top.findViewById(R.id.tv_consignee);
		tvorderstate = (TextView) top.findViewById(R.id.tv_order_state);
		if(orderDetailEntity!=null){
		tvorderstate.setText(orderDetailEntity.getData().getState_text());
		tvconsignee.setText(orderDetailEntity.getData().getAddress_name());
		tvconsigneephone.setText(orderDetailEntity.getData().getAddress_phone());
		tvaddress.setText("收货地址："+orderDetailEntity.getData().getAddress_province()+orderDetailEntity.getData().getAddress_city()+orderDetailEntity.getData().getAddress_county()+orderDetailEntity.getData().getAddress_details());
		 // In order mode the contact button opens the dialer with the address phone rather than
		 // placing the call.
		 tvcontactsell.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 Intent mIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + orderDetailEntity.getData().getAddress_phone()));
				 startActivity(mIntent);
			 }
		 });
		}else {
			tvorderstate.setText(refundDetailEntity.getData().getState_text());
			tvconsignee.setText(refundDetailEntity.getData().getAddress_name());
			tvconsigneephone.setText(refundDetailEntity.getData().getAddress_phone());
			tvaddress.setText("收货地址："+refundDetailEntity.getData().getAddress_province()+refundDetailEntity.getData().getAddress_city()+refundDetailEntity.getData().getAddress_county()+refundDetailEntity.getData().getAddress_details());
			tvcontactsell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Global.mContext, ChatActivity.class);
					intent.putExtra("userId",refundDetailEntity.getData().getUser_kxnum());
					startActivity(intent);
				}
			});
		}
		tvlookdata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Global.mContext, PersonageActivity.class);
				// The user id comes from whichever entity matches the mode, so the profile opens
				// in both order and refund views.
				intent.putExtra("username",orderDetailEntity!=null?orderDetailEntity.getData().getUser_kxnum():refundDetailEntity.getData().getUser_kxnum());
				startActivity(intent);
			}
		});
	}
}
