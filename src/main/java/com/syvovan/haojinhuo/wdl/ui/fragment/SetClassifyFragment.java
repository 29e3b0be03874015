/*
 * Shows a category's subgroups in an expandable list whose groups always stay open. onAttach takes
 * the category data and a pid from the arguments. initNet runs initNetwork, which maps each group
 * index to that group's child list, passes both with the pid to SetClassifAdapter and expands
 * every group. setAdapter and notifys are public hooks that forward a name, id and kxNum to the
 * adapter or re-expand groups; both need initNetwork to have run first.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.CategoryEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.SetClassifAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  设置分类
 */
public class SetClassifyFragment extends BaseFragment {

    private ExpandableListView elvclassif;
    /**
     * Holds the pid argument, default 0, which is passed to the adapter; the loop counter in
     * initNetwork shadows it.
     */
    private int i;
    private String id;
    private CategoryEntity classicyTweEntity;
    private List<CategoryEntity.DataBean.DetailBeanX> groudList;
    private Map<Integer,List<CategoryEntity.DataBean.DetailBeanX.DetailBean>> childList;
    private List<CategoryEntity.DataBean.DetailBeanX.DetailBean> list;
    private SetClassifAdapter setClassifAdapter;
    private CategoryEntity.DataBean data;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Must be non-null by the time initNetwork runs, which reads its detail list unchecked.
        data = (CategoryEntity.DataBean) getArguments().getSerializable("data");
        i = getArguments().getInt("pid", 0);
    }


    @Override
    protected void initNet() {
        initNetwork();
    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater,
                                     ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_set_classify, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        elvclassif = (ExpandableListView) view.findViewById(R.id.elv_classif);
        elvclassif.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;//拦截点击，分组不可收起
            }
        });
        // Drops the expand arrow, since groups never collapse.
        elvclassif.setGroupIndicator(null);

    }
    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");

        // Keyed by group position: the third group's children go under key 2.
        childList = new HashMap<Integer, List<CategoryEntity.DataBean.DetailBeanX.DetailBean>>();
        list = new ArrayList<>();
        groudList = data.getDetail();

        if (groudList != null) {
            int size  = groudList.size();
            for(int i = 0 ; i < size ; i++) {
                // Each group's own list is stored as is, so a null detail list becomes a null
                // entry.
                list = groudList.get(i).getDetail();
                childList.put(i,list);
            }
            // Here i is the pid field again, since the loop variable is out of scope.
            setClassifAdapter = new SetClassifAdapter(mActivity,groudList,childList,this,i);
            elvclassif.setAdapter(setClassifAdapter);
            for (int x = 0;x<setClassifAdapter.getGroupCount();x++){
                elvclassif.expandGroup(x);  //展开第x组
            }
        }else{
            // With no groups, an empty list and map still give the view a valid, empty adapter.
            groudList = new ArrayList<>();
            childList = new HashMap<Integer, List<CategoryEntity.DataBean.DetailBeanX.DetailBean>>();
            setClassifAdapter = new SetClassifAdapter(mActivity,groudList,childList,this,i);
            elvclassif.setAdapter(setClassifAdapter);

        }
        // All work is synchronous, so the dialog opens and closes within this one call.
        mActivity.dismissProgressDialog();
    }


    public void setAdapter(String name,String id,String kxNum){
        // Throws if called before initNetwork has created the adapter.
        setClassifAdapter.setName(name, id,kxNum);
    }

    public void notifys(){
        // Re-expands every current group, including any added after initNetwork's own expansion
        // pass.
        for (int x = 0;x<setClassifAdapter.getGroupCount();x++){
            elvclassif.expandGroup(x);  //展开第x组
        }
    }


}
