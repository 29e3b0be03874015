package com.syvovan.haojinhuo.wdl.utils;

import java.io.File;
import java.util.Comparator;

/**
 * Orders downloaded image files ascending by name. The callers name each file by the millisecond
 * its request was sent ("1500000000123.png"), so this restores the order the images were requested
 * in, whatever order the downloads finished in.
 */
public class ImgComparator implements Comparator<File> {

    @Override
    public int compare(File f1, File f2) {
        long n1 = nameNumber(f1);
        long n2 = nameNumber(f2);
        if (n1 >= 0 && n2 >= 0) {
            return n1 < n2 ? -1 : (n1 == n2 ? 0 : 1);
        }
        return f1.getName().compareTo(f2.getName());
    }

    /**
     * The number before the extension, or -1 when the name is not a number.
     */
    private static long nameNumber(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            name = name.substring(0, dot);
        }
        try {
            return Long.parseLong(name);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
