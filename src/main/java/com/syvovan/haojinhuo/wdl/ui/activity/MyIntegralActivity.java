/*
 * Shows the user's point balance and two lists that one request fetches: tasks that earn points
 * and items that points buy. onCreate binds the views, and initNet forwards to the public
 * initNetWork, which sends the request. Its callback first reads only the error/msg envelope as
 * Beans, then parses the same body as MyIntegeral to fill the balance and both ListView adapters.
 * Every reload builds new adapters, so the lists show the latest reply. The nested beans mirror
 * the JSON field names, which Gson maps by field name.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.ui.adapter.IntegeralAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.TaskListAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.List;

/**
 * 我的积分: the user's points, the tasks that earn points (TaskListAdapter) and what points can be
 * exchanged for (IntegeralAdapter).
 */
public class MyIntegralActivity extends BaseActivity {

    /**
     * Balance text, set from surplus_integral without any formatting.
     */
    private TextView tvintegral;
    private ListView lvtask;
    private ListView lvproduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        initView();
    }

    @Override
    protected void initNet() {
        // A thin call, so that the public initNetWork stays the only loading path.
        initNetWork();
    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvintegral = (TextView) findViewById(R.id.tv_integral);
        lvtask = (ListView) findViewById(R.id.lv_task);
        lvproduct = (ListView) findViewById(R.id.lv_product);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("我的积分");
    }

    /**
     * Loads points, tasks and exchanges. TaskListHodler calls it again after a sign-in or a share
     * has earned points.
     */
    public void initNetWork() {
        okHttpUtils.myIntegral(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // The envelope is checked first. On a non-zero error only the server message is
                // shown, and the screen keeps its previous contents.
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                    return;
                }
                MyIntegeral myIntegeral = gson.fromJson(body, MyIntegeral.class);
                MyIntegeral.DataBean data = myIntegeral.getData();
                // The balance is a String, so setText shows it as sent, and a null value leaves
                // the view empty.
                tvintegral.setText(data.getSurplus_integral());
                // A fresh adapter is set on each reload, so no list state carries over between
                // replies.
                lvtask.setAdapter(new TaskListAdapter(MyIntegralActivity.this, data.getTask_list(), MyIntegralActivity.this));
                lvproduct.setAdapter(new IntegeralAdapter(MyIntegralActivity.this, data.getProduct_list()));
            }
        });
    }

    /**
     * Reply of User/myIntegral.
     */
    public static class MyIntegeral {

        /**
         * Non-zero means failure, but initNetWork only parses this type after Beans has reported
         * error 0.
         */
        private int error;
        private String msg;
        private DataBean data;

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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Payload with the balance and the two lists. A list missing from the JSON stays null and
         * is handed to its adapter as null.
         */
        public static class DataBean {

            /**
             * Points the user has now
             */
            private String surplus_integral;
            /**
             * Each entry becomes one row of lv_task.
             */
            private List<TaskListBean> task_list;
            /**
             * Each entry becomes one row of lv_product.
             */
            private List<ProductListBean> product_list;

            public String getSurplus_integral() {
                return surplus_integral;
            }

            public void setSurplus_integral(String surplus_integral) {
                this.surplus_integral = surplus_integral;
            }

            public List<TaskListBean> getTask_list() {
                return task_list;
            }

            public void setTask_list(List<TaskListBean> task_list) {
                this.task_list = task_list;
            }

            public List<ProductListBean> getProduct_list() {
                return product_list;
            }

            public void setProduct_list(List<ProductListBean> product_list) {
                this.product_list = product_list;
            }

            /**
             * A task that earns points: "1" sign in, "2" share the app, "3" share the shop, "12"
             * find goods.
             */
            public static class TaskListBean {

                /**
                 * Decides the task kind. It is a String, so it must be compared with equals, not
                 * ==.
                 */
                private String integral_type_id;
                private String title;
                /**
                 * Points the task earns, as text sent by the server; it is not parsed here.
                 */
                private String integral_num;
                /**
                 * Label for the row's action button.
                 */
                private String button_name;

                public String getIntegral_type_id() {
                    return integral_type_id;
                }

                public void setIntegral_type_id(String integral_type_id) {
                    this.integral_type_id = integral_type_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIntegral_num() {
                    return integral_num;
                }

                public void setIntegral_num(String integral_num) {
                    this.integral_num = integral_num;
                }

                public String getButton_name() {
                    return button_name;
                }

                public void setButton_name(String button_name) {
                    this.button_name = button_name;
                }
            }

            /**
             * What points buy: "7" is exchanged here (User/integralExchange), "4" and "11" open
             * the screen where it is used.
             */
            public static class ProductListBean {

                /**
                 * Decides how the item is handled; like the task id, compare it with equals.
                 */
                private String integral_type_id;
                private String title;
                /**
                 * Points the item costs, as text.
                 */
                private String integral_num;
                private String button_name;

                public String getIntegral_type_id() {
                    return integral_type_id;
                }

                public void setIntegral_type_id(String integral_type_id) {
                    this.integral_type_id = integral_type_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIntegral_num() {
                    return integral_num;
                }

                public void setIntegral_num(String integral_num) {
                    this.integral_num = integral_num;
                }

                public String getButton_name() {
                    return button_name;
                }

                public void setButton_name(String button_name) {
                    this.button_name = button_name;
                }
            }
        }
    }
}
