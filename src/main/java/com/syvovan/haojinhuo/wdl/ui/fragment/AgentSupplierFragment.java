/*
 * Lists agents or suppliers without any network work. When the base class calls setListOnItem, it
 * fills data with four AgentEntity items that share the same texts and the timg drawable. The
 * view, loading and network hooks are left empty or return null or false.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.bean.AgentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理栏、供货商
 */

public class AgentSupplierFragment extends BaseListFragment{

    /**
     * Rebuilt as a new list on each initData call, so repeated setListOnItem calls do not pile up
     * items.
     */
    private List<AgentEntity> data;
    @Override
    public void setListOnItem(ListView listView) {
        // The sample data is built here, at the point where the base class hands over the list
        // view.
        initData();

    }

    private void initData() {
        data = new ArrayList<>();
        // Every entity gets identical des, name and text values, and u1 takes a drawable resource
        // id rather than text.
        AgentEntity agentEntity = new AgentEntity();
        agentEntity.des = "sdadadada";
        agentEntity.name = "是打";
        agentEntity.text = "dadadadadada";
        agentEntity.u1 = R.drawable.timg;
        data.add(agentEntity);

        // The following three blocks repeat the first one, so the list always ends with exactly
        // four equal entries.
        AgentEntity agentEntity1 = new AgentEntity();
        agentEntity1.des = "sdadadada";
        agentEntity1.name = "是打";
        agentEntity1.text = "dadadadadada";
        agentEntity1.u1 = R.drawable.timg;
        data.add(agentEntity1);

        AgentEntity agentEntity2 = new AgentEntity();
        agentEntity2.des = "sdadadada";
        agentEntity2.name = "是打";
        agentEntity2.text = "dadadadadada";
        agentEntity2.u1 = R.drawable.timg;
        data.add(agentEntity2);
        AgentEntity agentEntity3 = new AgentEntity();
        agentEntity3.des = "sdadadada";
        agentEntity3.name = "是打";
        agentEntity3.text = "dadadadadada";
        agentEntity3.u1 = R.drawable.timg;
        data.add(agentEntity3);
    }


    /**
     * Returning null leaves the fragment's view to whatever BaseListFragment does when no custom
     * view is supplied.
     */
    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initViews(View root) {

    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    protected void initNet() {

    }

    @Override
    protected void initNetwork() {

    }

    @Override
    public boolean common() {
        return false;
    }
}
