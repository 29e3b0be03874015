/*
 * Lists EaseUser contacts through ChatBaseAdapter, with rows built by ContactHolder. It answers
 * section questions from each user's initial letter, so a row can tell whether it starts a letter
 * group. It also keeps a red-dot flag that setRedDotVisible changes before redrawing.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.easeui.domain.EaseUser;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.ContactHolder;

import java.util.List;

public class ContactAdapter extends ChatBaseAdapter<EaseUser> {
    private boolean redDotVisibility;

    public ContactAdapter(Context context, List<EaseUser> listDatas, boolean showRedDot) {
        super(context, listDatas);
        redDotVisibility = showRedDot;
    }

    protected List<EaseUser> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, EaseUser data) {
        return new ContactHolder(mContext, parent, this);
    }

    /**
     * Only the first character of getInitialLetter is used. An empty string there throws
     * StringIndexOutOfBoundsException.
     */
    public char getSectionCharacter(int pos) {
        return getItem(pos).getInitialLetter().charAt(0);
    }

    //获取某一个字母所在位置，没有则返回-1
    public int getFirstPosition(char sectionCharacter) {
        int size = getCount();
        for (int i = 0; i < size; i++) {
            EaseUser bean = getItem(i);
            if (sectionCharacter == bean.getInitialLetter().charAt(0)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns true only for the first row with its letter. With letters A, A, B, position 1 gives
     * false because the first A is at 0, and position 2 gives true. Each call scans the list from
     * the top.
     */
    public boolean checkIsFirstSectionCharacter(int pos) {
        char sectionCharacter = getSectionCharacter(pos);
        int firstPos = getFirstPosition(sectionCharacter);
        return firstPos == pos ? true : false;
    }

    public void setRedDotVisible(boolean visible) {
        this.redDotVisibility = visible;
        this.notifyDataSetChanged();
    }

    public boolean getRedDotVisibility() {
        return redDotVisibility;
    }
}
