package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two full-size pages stacked vertically: the front page (first child) and the details page
 * (second child) below it. Pulling up at the end of the front page slides the details in
 * (OPEN); pulling down at the top of the details slides back (CLOSE). A pull shorter than a
 * fifth of the height springs back.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    private static final int DURATION = 300;

    private final Scroller scroller;
    private final int touchSlop;
    private final Rect hitRect = new Rect();
    private Status status = Status.CLOSE;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Slides the details page in; without smooth it jumps there.
     */
    public void smoothOpen(boolean smooth) {
        moveTo(getHeight(), smooth);
        status = Status.OPEN;
    }

    /**
     * Slides back to the front page; without smooth it jumps there.
     */
    public void smoothClose(boolean smooth) {
        moveTo(0, smooth);
        status = Status.CLOSE;
    }

    private void moveTo(int y, boolean smooth) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (smooth) {
            scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), DURATION);
            postInvalidate();
        } else {
            scrollTo(0, y);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int top = 0;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + height);
            top += height;
        }
        if (scroller.isFinished()) {
            scrollTo(0, status == Status.OPEN ? height : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDrag(ev);
                } else {
                    int scrollY = getScrollY() + (int) (lastY - ev.getY());
                    scrollTo(0, Math.max(0, Math.min(getHeight(), scrollY)));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastY = downY;
        dragging = false;
    }

    /**
     * Starts a drag on a mostly vertical move that pulls up past the end of the front page, or
     * down past the top of the details page.
     */
    private void checkDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        int contentY = (int) ev.getY() + getScrollY();
        if (status == Status.CLOSE && dy < 0 && !canScroll(getChildAt(0), 1, (int) ev.getX(), contentY)) {
            dragging = true;
        } else if (status == Status.OPEN && dy > 0 && !canScroll(getChildAt(1), -1, (int) ev.getX(), contentY)) {
            dragging = true;
        }
        lastY = ev.getY();
    }

    /**
     * After a drag: go on to the other page if pulled more than a fifth of the height, else back.
     */
    private void settle() {
        int threshold = getHeight() / 5;
        if (status == Status.CLOSE) {
            if (getScrollY() > threshold) {
                smoothOpen(true);
            } else {
                smoothClose(true);
            }
        } else {
            if (getHeight() - getScrollY() > threshold) {
                smoothClose(true);
            } else {
                smoothOpen(true);
            }
        }
    }

    /**
     * Whether v, or a view inside it under the point (x, y) in this layout's content
     * coordinates, can still scroll in direction (1 down, -1 up).
     */
    private boolean canScroll(View v, int direction, int x, int y) {
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int localX = x - v.getLeft() + v.getScrollX();
            int localY = y - v.getTop() + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                child.getHitRect(hitRect);
                if (hitRect.contains(localX, localY) && canScroll(child, direction, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }
}
