/*
 * Builds the main screen's fragments lazily by tab position, 0 to 3, and keeps each in a static
 * map. Later calls return the same instance for the life of the process.
 */
package com.syvovan.haojinhuo.wdl.Factory;

import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.ui.fragment.BaseFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.ChatModelFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.FindFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.MeFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.ShopFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment的Factroy
 */
public class MainFactiry {
    private static Map<Integer,BaseFragment> haMap=new HashMap<>();

    public static BaseFragment createFactory(int position) {
        BaseFragment baseFragment =haMap.get(position);
        if(baseFragment==null){
            switch (position){
                case 0:
                    baseFragment=new FindFragment();
                    // Position 0 also publishes its FindFragment in the static MyApp.findFragment
                    // field, but only when it is first created.
                    MyApp.findFragment= (FindFragment) baseFragment;
                    break;
                case 1:
                    baseFragment=new ChatModelFragment();
                    break;
                case 2:
                    //商城
                    baseFragment=new ShopFragment();
                    break;
                case 3:
                    //我的
                    baseFragment=new MeFragment<>();
                    break;
            }
            // An unknown position stores null here, so every call for it returns null.
            haMap.put(position,baseFragment);
        }
        return baseFragment;
    }
    public static Map getMap(){
        return haMap;
    }
}
