/*
 * Lazily creates the fragment for a tab position and caches it in a static map; only position 0 is
 * known, and any other position returns null.
 */
package com.syvovan.haojinhuo.wdl.Factory;

import com.syvovan.haojinhuo.wdl.ui.fragment.BaseFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.BusinessCircleFragment;

import java.util.HashMap;
import java.util.Map;

public class FindFactory {
    private static Map<Integer,BaseFragment> haMap=new HashMap<>();

    public static BaseFragment createFactory(int position) {
        BaseFragment baseFragment =haMap.get(position);
        if(baseFragment==null){
            switch (position){
                case 0:
                    //商圈
                    baseFragment=new BusinessCircleFragment();
                    break;
            }
            haMap.put(position,baseFragment);
        }
        return baseFragment;
    }
    /**
     * Returns the live cache as a raw Map rather than a copy, so callers see its later changes.
     */
    public static Map getMap(){
        return haMap;
    }
}
