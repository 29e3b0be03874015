/*
 * Orders ImgLogoEntity.DataBean items by calling compareTo on their getKey() values, so sorting
 * follows that key's natural order.
 */
package com.syvovan.haojinhuo.wdl.utils;

import com.syvovan.haojinhuo.wdl.bean.ImgLogoEntity;

import java.util.Comparator;

public class ImgIdComparator implements Comparator<ImgLogoEntity.DataBean> {
    @Override
    public int compare(ImgLogoEntity.DataBean o1, ImgLogoEntity.DataBean o2) {
        return o1.getKey().compareTo(o2.getKey());
    }
}
