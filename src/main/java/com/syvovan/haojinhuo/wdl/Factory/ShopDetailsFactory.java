/*
 * Creates the shop detail tabs on demand: position 0 gives the detail fragment, 1 the after-sales
 * one, and any other position null. Each created fragment is kept in a static map, so repeated
 * calls return the same instance and the map keeps referencing it after the screen that asked for
 * it is gone.
 */
package com.syvovan.haojinhuo.wdl.Factory;

import com.syvovan.haojinhuo.wdl.ui.fragment.AfterSalesServiceFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.BaseFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.ShopDetailFragment;

import java.util.HashMap;
import java.util.Map;

public class ShopDetailsFactory {
    private static Map<Integer,BaseFragment> haMap=new HashMap<>();

    public static BaseFragment createFactory(int position) {
        BaseFragment baseFragment =haMap.get(position);
        if(baseFragment==null){
            switch (position){
                case 0:
                    //详情
                    baseFragment=new ShopDetailFragment();
                    break;
                case 1:
                    //售后服务
                    baseFragment=new AfterSalesServiceFragment();
                    break;
            }
            haMap.put(position,baseFragment);
        }
        return baseFragment;
    }
}
