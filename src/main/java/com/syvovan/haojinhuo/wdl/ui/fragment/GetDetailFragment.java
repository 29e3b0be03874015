/*
 * Shows receive statistics for one coupon: per-day rows in a list under a header, plus two total
 * counts in text views. The coupon key comes from the fragment arguments in onAttach.
 * onCreateFragmentView starts acquireCouponCount, and the reply is parsed with Gson into the
 * nested Entity. Its count_list feeds a GetDetailAdapter, and two of its totals fill the labels.
 * The reply handler writes to the views bound in initViews, so those must exist by the time the
 * response arrives.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.bean.GetDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.GetDetailAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class GetDetailFragment extends BaseListFragment {

    private ListView lvstatement;
    /**
     * Last parsed reply, replaced on every response.
     */
    private Entity entity;
    private List<GetDetailEntity> data;
    private GetDetailAdapter getDetailAdapter;
    private TextView tvpeo,tvcount;
    /**
     * Coupon key sent with the statistics request.
     */
    private String key;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws NullPointerException if the fragment was created without arguments.
        key = getArguments().getString("key");
    }

    @Override
    protected void initNet() {

    }

    @Override
    public void setListOnItem(ListView listView) {

    }

    @Override
    protected void LoaderData() {

    }

    @Override
    protected void initNetwork() {
        // Only the key varies between calls; the second argument is fixed at "1".
        okHttpUtils.acquireCouponCount(key, "1", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                try {
                    // A malformed body ends handling silently, leaving the list and the counts as
                    // they were.
                    entity = gson.fromJson(body, Entity.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                // A non-zero error or a missing data object also leaves the screen unchanged.
                if (entity == null || entity.getError() != 0 || entity.getData() == null) {
                    return;
                }
                // A fresh adapter is built for each reply, with each CountListBean (time_name,
                // num, user_num) as one row.
                getDetailAdapter = new GetDetailAdapter(mActivity, entity.getData().getCount_list());
                lvstatement.setAdapter(getDetailAdapter);
                // A missing total shows as 0. For example, everyone_acquire_num "5" gives "，总领取人数
                // 5 人," while null gives "总领取人数 0 人,".
                if (entity.getData().getEveryone_acquire_num()==null) {
                    tvcount.setText("总领取人数 "+0+" 人,");
                }else {
                    tvcount.setText("，总领取人数 "+entity.getData().getEveryone_acquire_num()+" 人,");
                }
                // circulation fills the total-received label the same way, e.g. "20" becomes
                // "总量领取量 20 张".
                if (entity.getData().getCirculation()==null) {
                    tvpeo.setText("总量领取量 "+0+" 张");
                }else {
                    tvpeo.setText("总量领取量 "+entity.getData().getCirculation()+" 张");
                }

            }
        });
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.get_detail, container, false);
        // The request starts while the view is being inflated, before initViews has bound the list
        // and text views its handler uses.
        initNetwork();
        return view;
    }

    @Override
    protected void initViews(View view) {
        lvstatement = (ListView) view.findViewById(R.id.lv_statement);
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.head_detail_layout, lvstatement, false);
        // The header is added before any adapter is set, because older platform versions reject
        // addHeaderView after setAdapter. The header takes list position 0.
        lvstatement.addHeaderView(headView);
        tvpeo = (TextView) view.findViewById(R.id.tv_peo);
        tvcount= (TextView) view.findViewById(R.id.tv_count);
    }


    /**
     * Gson model of the whole statistics reply; field names mirror the JSON keys.
     */
    public class Entity{

        /**
         * error : 0
         * msg :
         * data : {"already_acquire_num":"7","use_people_time_num":"5","circulation":"20","everyone_acquire_num":"5","prize_circulation":"10","prize_already_acquire_num":"10","count_list":[{"time_name":"2017-12-08","num":"1","user_num":"1"},{"time_name":"2017-12-09","num":"1","user_num":"1"}]}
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
         * Every count is a string, matching the quoted values in the sample; only
         * everyone_acquire_num and circulation are shown on screen.
         */
        public class DataBean {
            private String already_acquire_num;
            private String use_people_time_num;
            private String circulation;
            private String everyone_acquire_num;
            private String prize_circulation;
            private String prize_already_acquire_num;
            private List<CountListBean> count_list;

            public String getAlready_acquire_num() {
                return already_acquire_num;
            }

            public void setAlready_acquire_num(String already_acquire_num) {
                this.already_acquire_num = already_acquire_num;
            }

            public String getUse_people_time_num() {
                return use_people_time_num;
            }

            public void setUse_people_time_num(String use_people_time_num) {
                this.use_people_time_num = use_people_time_num;
            }

            public String getCirculation() {
                return circulation;
            }

            public void setCirculation(String circulation) {
                this.circulation = circulation;
            }

            public String getEveryone_acquire_num() {
                return everyone_acquire_num;
            }

            public void setEveryone_acquire_num(String everyone_acquire_num) {
                this.everyone_acquire_num = everyone_acquire_num;
            }

            public String getPrize_circulation() {
                return prize_circulation;
            }

            public void setPrize_circulation(String prize_circulation) {
                this.prize_circulation = prize_circulation;
            }

            public String getPrize_already_acquire_num() {
                return prize_already_acquire_num;
            }

            public void setPrize_already_acquire_num(String prize_already_acquire_num) {
                this.prize_already_acquire_num = prize_already_acquire_num;
            }

            public List<CountListBean> getCount_list() {
                return count_list;
            }

            public void setCount_list(List<CountListBean> count_list) {
                this.count_list = count_list;
            }

            /**
             * One row of the per-day list handed to GetDetailAdapter.
             */
            public class CountListBean {
                /**
                 * time_name : 2017-12-08
                 * num : 1
                 * user_num : 1
                 */

                private String time_name;
                private String num;
                private String user_num;

                public String getTime_name() {
                    return time_name;
                }

                public void setTime_name(String time_name) {
                    this.time_name = time_name;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getUser_num() {
                    return user_num;
                }

                public void setUser_num(String user_num) {
                    this.user_num = user_num;
                }
            }
        }
    }
}
