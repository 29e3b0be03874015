/*
 * Shows the pushed message list and a feedback box on one screen. initView binds views and wires
 * the send button, which posts the typed text with the app version code and device model.
 * initNetwork, reached through the inherited initNet hook, requests the first batch. Its callback
 * builds a bottom-anchored RecyclerView with a load-more adapter. onLoadMore then requests further
 * batches using the shared num counter and appends them. Row clicks either open a web page for
 * "graphic" messages or go through select, which maps the message type to an order or distributor
 * screen.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.SuccessBean;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PackageUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListeners;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;

import java.util.List;

/**
 * Registered as the adapter's load-more listener, so onLoadMore only runs after initNetwork's
 * callback has created the adapter.
 */
public class MessageNotifi extends BaseActivity implements OnLoadMoreListener {

    private RecyclerView  rcvmsg;
    private Entity entity;
    private Adapter adapter;
    private View item,emptyView;

   /**
    * Page argument for msgPushList. It starts at 1 to match the first request and is raised before
    * each load-more call. It is never reset while the activity lives.
    */
   int num = 1;
    private LinearLayout llTop;
    private EditText message_content;
    private Button  send;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_message);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initNet() {
        initNetwork();
    }

    private void initView() {
        rcvmsg=findViewById(R.id.rcv_msg);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("消息");

        tvTitle.setTextColor(Color.parseColor("#808080"));
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        //初始化控件
        message_content = (EditText) findViewById(R.id.message_content);
        send = (Button) findViewById(R.id.send);
        /**
         * 发送意见
         */
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check compares the raw text with the empty string without trimming. A
                // message made only of spaces is therefore sent, while an empty box shows "请输入内容".
                if (!message_content.getText().toString().equals("")) {
                    String DEVICE = Build.BRAND;//设备品牌

                    String MODEL = Build.MODEL;//设备型号

                    // The version code comes from PackageUtils for this activity's package and is
                    // sent together with the model string.
                    String APPVERSION = PackageUtils.getVersionCode(MessageNotifi.this);//版本号

                    okHttpUtils.getAdvise(message_content.getText().toString(), APPVERSION, MODEL, new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String data) {
                            SuccessBean successBean=gson.fromJson(data, SuccessBean.class);
                            // Error code 0 counts as success, and only then is the box cleared. On
                            // any other code the server's msg is shown and the typed text stays
                            // for another try.
                            if(successBean.getError()==0){
                                showToast("发送成功");
                                message_content.setText("");
                            }else{
                                showToast(successBean.getMsg());
                            }

                        }
                    });


                } else {
                    showToast("请输入内容");
                }
            }
        });
    }

    private void initNetwork() {
            // The first request always asks with "1" and "10". The whole list setup lives inside
            // the callback, so the RecyclerView has no adapter until this response arrives.
            okHttpUtils.msgPushList("1", "10", new OkHttpUtils.CallListener() {
                @Override
                public void call(String data) {
                    entity = gson.fromJson(data, Entity.class);
                    // The third argument sets reverseLayout, so position 0 is drawn at the bottom.
                    // The later smoothScrollToPosition(0) therefore scrolls to the bottom of the
                    // list.
                    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(Global.mContext,LinearLayoutManager.VERTICAL,true);
                    rcvmsg.setLayoutManager(linearLayoutManager);
                    // The true flag turns on load-more in CommonBaseAdapter. The adapter takes the
                    // parsed list directly, so a response without data passes null here.
                    adapter = new Adapter(Global.mContext, entity.getData(), true);
                    // The empty view is inflated against the RecyclerView's parent only for layout
                    // parameters; false keeps it detached, so the adapter can decide where to show
                    // it.
                    emptyView = LayoutInflater.from(MessageNotifi.this).inflate(R.layout.empty_layout, (ViewGroup) rcvmsg.getParent(), false);
                    item= inflater.inflate(R.layout.layout_load_more, rcvmsg,false);
                    adapter.setOnLoadMoreListener(MessageNotifi.this);
                    adapter.setEmptyView(emptyView);
                    adapter.setLoadingView(item);
                    rcvmsg.setAdapter(adapter);
                    rcvmsg.smoothScrollToPosition(0);
                    // Rows of type "graphic" open PublicWebActivity with the type and info_url as
                    // extras. Any other type goes to select.
                    adapter.setOnItemClickListener(new OnItemClickListeners<Entity.DataBean>() {
                        @Override
                        public void onItemClick(ViewHolder viewHolder, Entity.DataBean dataBean, int i) {
                            // "graphic" messages open their web page; the others go through select.
                            if(dataBean.getType().equals("graphic")){
                                Intent intent = new Intent(MessageNotifi.this, PublicWebActivity.class);
                                intent.putExtra("type", dataBean.getType());
                                intent.putExtra("url", dataBean.getInfo_url());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                select(dataBean);
                            }
                        }
                    });
                }
            });

        // Runs as soon as the request is issued, without waiting for the response.
        llTop.setBackgroundColor(Color.parseColor("#ffffff"));
    }


    @Override
    public void onLoadMore(boolean isReload) {
        // The counter rises before the request, so the first load-more asks for "2" and "10" and
        // the next for "3". It also rises when a batch comes back empty, so a later scroll asks
        // for the page after that.
        num++;
        okHttpUtils.msgPushList(num+"", "10", new OkHttpUtils.CallListener() {
            @Override
            public void call(String data) {
                entity = gson.fromJson(data, Entity.class);
                List<Entity.DataBean> list=entity.getData();
                int size=list.size();
                // A non-empty batch is appended and the normal loading footer is restored for the
                // next scroll. An empty batch swaps the footer to empty_no_layout. A null data
                // list would throw at size().
                if(size>0){
                    adapter.setLoadMoreData(entity.getData());
                    adapter.setLoadingView(R.layout.layout_load_more);
                }else {
                    adapter.setLoadingView(R.layout.empty_no_layout);
                }

            }
        });


    }

    /**
     * Binds each message row: its content text, avatar image and formatted send time.
     */
    class Adapter extends CommonBaseAdapter<Entity.DataBean> {

        public Adapter(Context context, List<Entity.DataBean> mDatas, boolean isOpenLoadMore) {
            super(context, mDatas, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_msg;
        }

        @Override
        protected void convert(ViewHolder holder, final Entity.DataBean data) {
            TextView context = (TextView) holder.itemView.findViewById(R.id.tv_context);
            ImageView image = (ImageView) holder.itemView.findViewById(R.id.image);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tv_time);
            // add_time holds whole seconds as a decimal string and is multiplied by 1000 for
            // milliseconds, so "1500000000" becomes 1500000000000 before DateUtils formats it. A
            // non-numeric value throws NumberFormatException while the row is being bound.
            String timez =data.getAdd_time();
            long timezz = Long.parseLong(timez);
            long time11 = timezz * 1000L;
            String date = DateUtils.getDate(time11);
            time.setText(date);
            context.setText(data.getContent());
            MyImageLoader.getInstance().displayImage(
                    MessageNotifi.this,
                    data.getAvatar_url(),
                    image);
            // Each row's itemView also gets its own click listener that calls select directly,
            // alongside the adapter-level listener set in initNetwork.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                        public void onClick(View v) {
                    select(data);
                            }


                        });


        }
    }

    /**
     * Routes a message by type. ordersUrge and newOrders open OrderManageActivity with type 1, and
     * returnApply opens it with type 3. channelAudit, returnAudit and appealCheck open it through
     * setIntent with no extra. applyChannel opens DistributorActivity, and ordersSend opens
     * MyOrderActivity with position 3. Any other type does nothing. A null type throws
     * NullPointerException, because a switch on String dereferences it.
     */
    private void select(Entity.DataBean data) {
        switch (data.getType()){
            case "ordersUrge":
                Intent intent = new Intent(Global.mContext, OrderManageActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case "newOrders":
                Intent intentdisstribution = new Intent(Global.mContext, OrderManageActivity.class);
                intentdisstribution.putExtra("type",1);
                startActivity(intentdisstribution);
                break;
            case "applyChannel":
                Intent intentchannel = new Intent(Global.mContext, DistributorActivity.class);
                startActivity(intentchannel);
                break;
            case "channelAudit":
                setIntent(OrderManageActivity.class);

                break;
            case "returnApply":
                Intent intentreturn = new Intent(Global.mContext, OrderManageActivity.class);
                intentreturn.putExtra("type",3);
                startActivity(intentreturn);
                break;
            case "ordersSend":
                Intent intentinvo = new Intent(Global.mContext, MyOrderActivity.class);
                intentinvo.putExtra("position",3);
                startActivity(intentinvo);
                break;
            case "returnAudit":
              setIntent(OrderManageActivity.class);
                break;
            case "appealCheck":
                setIntent(OrderManageActivity.class);
                break;
            default:
                break;
        }

    }

    /**
     * Gson model for the msgPushList response, with an error code, message, count and the list of
     * messages; this screen reads only data.
     */
    public class Entity {

        private int error;
        private String msg;
        private String count;
        private List<DataBean> data;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One pushed message. type drives the routing in select and the "graphic" check. add_time
         * is a seconds string parsed in convert. content and avatar_url fill the row, and info_url
         * is the page opened for graphic messages.
         */
        public class DataBean {

            private String add_time;
            private String avatar_url;
            private String content;
            private String info_url;
            private String id_value;
            private String id_key;
            private String push_id;
            private String send_state;
            private String title;
            private String type;
            private String user_id;

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getInfo_url() {
                return info_url;
            }

            public void setInfo_url(String info_url) {
                this.info_url = info_url;
            }

            public String getPush_id() {
                return push_id;
            }

            public void setPush_id(String push_id) {
                this.push_id = push_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getId_value() {
                return id_value;
            }

            public void setId_value(String id_value) {
                this.id_value = id_value;
            }

            public String getId_key() {
                return id_key;
            }

            public void setId_key(String id_key) {
                this.id_key = id_key;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSend_state() {
                return send_state;
            }

            public void setSend_state(String send_state) {
                this.send_state = send_state;
            }


        }
    }
}
