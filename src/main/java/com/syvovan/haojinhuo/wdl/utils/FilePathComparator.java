/*
 * Orders strings by String.compareTo, their lexicographic UTF-16 order; a null argument throws.
 */
package com.syvovan.haojinhuo.wdl.utils;

import java.util.Comparator;

public class FilePathComparator   implements Comparator<String> {

    @Override
    public int compare(String o1, String o2) {
        return o1.compareTo(o2);
    }
}
