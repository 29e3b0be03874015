/*
 * Orders contacts by sortKey for an index list: "@" always comes first and "#" always comes last,
 * and every other key is ordered by plain String.compareTo, so "A" precedes "B".
 */
package com.syvovan.haojinhuo.wdl.utils;

import com.syvovan.haojinhuo.wdl.bean.ContactsInfo;

import java.util.Comparator;

/**
 * 字符比較器
 *
 */
public class PinyinComparator implements Comparator<ContactsInfo> {

	@Override
	public int compare(ContactsInfo o1, ContactsInfo o2) {
		// 按照sortKey進行升序排列
		if (o1.sortKey.equals(o2.sortKey)) {
			return 0;
		} else if (o1.sortKey.equals("@") || o2.sortKey.equals("#")) {
			return -1;
		} else if (o1.sortKey.equals("#") || o2.sortKey.equals("@")) {
			return 1;
		} else {
			return o1.sortKey.compareTo(o2.sortKey);
		}
	}

}
