/*
 * Adds a footer row after the content, placed by onLayout just below the visible area and revealed
 * by scrolling this view itself. onInterceptTouchEvent and onTouchEvent share downX, downY, lastY
 * and dragging. checkDrag starts a drag only on a mostly vertical upward move past the touch slop
 * when no child under the finger can scroll down. While dragging, the scroll follows the finger at
 * half speed. On release the view either sets refreshing and holds the footer in view, or springs
 * back. onFooterRefreshComplete clears refreshing, so checkDrag accepts pulls again.
 */
package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Vertical layout around scrolling content that loads more on a pull up: when the content
 * cannot scroll further down, pulling up reveals a footer below it; letting go with the whole
 * footer shown keeps it in view ("加载中…") and calls OnFooterRefreshListener, until
 * onFooterRefreshComplete hides it again.
 */
public class PullToRefreshView extends LinearLayout {

    private final LinearLayout footer;
    private final TextView footerText;
    private final int touchSlop;
    /**
     * Reused by canScrollDown on every move instead of allocating a new Rect.
     */
    private final Rect hitRect = new Rect();
    private OnFooterRefreshListener onFooterRefreshListener;
    /**
     * Set by a release that starts a load and cleared only by onFooterRefreshComplete; while true,
     * checkDrag starts no drag.
     */
    private boolean refreshing;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastY;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new LinearLayout(context);
        footer.setOrientation(HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        // 50 dp rounded to pixels, e.g. density 2 gives 100 px; the text's left padding below is a
        // fifth of it.
        int height = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
        footer.setMinimumHeight(height);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.addView(progressBar);
        footerText = new TextView(context);
        footerText.setTextColor(0xff666666);
        footerText.setPadding(height / 5, 0, 0, 0);
        footer.addView(footerText);
        setFooterText("上拉加载更多");
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.onFooterRefreshListener = listener;
    }

    /**
     * Ends a load started by a pull: hides the footer and allows the next pull.
     */
    public void onFooterRefreshComplete() {
        refreshing = false;
        setFooterText("上拉加载更多");
        scrollTo(0, 0);
    }

    private void setFooterText(String text) {
        footerText.setText(text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Appended after the inflated children, so the footer is always the last child.
        addFooterIfMissing();
    }

    private void addFooterIfMissing() {
        // The parent check means the footer is added only once, however many times this runs;
        // onMeasure also calls it for a layout built in code.
        if (footer.getParent() == null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        addFooterIfMissing();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The footer sits below the visible area, so it gets its own height, not what is left.
        footer.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Finds the lowest bottom among the visible non-footer children.
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != footer && child.getVisibility() != GONE) {
                top = Math.max(top, child.getBottom());
            }
        }
        // The footer never starts above this view's own height; e.g. height 800 with content
        // ending at 600 puts it at 800, out of sight.
        top = Math.max(top, b - t);
        // Replaces the position super.onLayout gave the footer.
        footer.layout(0, top, r - l, top + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                break;
            default:
                break;
        }
        // Once dragging, intercepting takes the rest of the gesture away from the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                // Claiming DOWN keeps the move events coming when no child consumed the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDrag(ev);
                } else {
                    // The pull moves the content at half the finger's speed.
                    int scrollY = getScrollY() + (int) ((lastY - ev.getY()) / 2);
                    // Clamped to between 0 and twice the footer height; e.g. footer 100 and
                    // scrollY 250 gives 200.
                    scrollTo(0, Math.max(0, Math.min(footer.getMeasuredHeight() * 2, scrollY)));
                    lastY = ev.getY();
                    setFooterText(getScrollY() >= footer.getMeasuredHeight() ? "松开加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // With footer 100, a release at 120 loads and holds at 100, while a release at
                    // 80 springs back to 0. Without a listener it always springs back.
                    if (getScrollY() >= footer.getMeasuredHeight() && onFooterRefreshListener != null) {
                        refreshing = true;
                        setFooterText("加载中…");
                        scrollTo(0, footer.getMeasuredHeight());
                        onFooterRefreshListener.onFooterRefresh(this);
                    } else {
                        setFooterText("上拉加载更多");
                        scrollTo(0, 0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void checkDrag(MotionEvent ev) {
        if (refreshing) {
            return;
        }
        float dy = ev.getY() - downY;
        // A negative dy means the finger moved up; it must pass the slop and outweigh the
        // horizontal move.
        if (dy < -touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)
                && !contentCanScrollDown((int) ev.getX(), (int) ev.getY())) {
            dragging = true;
            // lastY is reset so the first dragged move counts from here, not from the down point,
            // and the content does not jump.
            lastY = ev.getY();
        }
    }

    private boolean contentCanScrollDown(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The footer is skipped; only the content can block the pull.
            if (child != footer && canScrollDown(child, x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether v, or a view inside it under (x, y) in its parent's coordinates, can still scroll
     * down.
     */
    private boolean canScrollDown(View v, int x, int y) {
        // The hit rect is in the parent's coordinates, the same as x and y.
        v.getHitRect(hitRect);
        if (!hitRect.contains(x, y)) {
            return false;
        }
        if (v.canScrollVertically(1)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            // Converts the point into v's own coordinates, including its scroll.
            int localX = x - v.getLeft() + v.getScrollX();
            int localY = y - v.getTop() + v.getScrollY();
            // Walks the children from last to first, so views drawn on top are checked first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollDown(child, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
