package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.adapter.DragListAdapter;

/**
 * A list whose rows can be put in another order by dragging them by their handle
 * (R.id.drag_handle). While a row is dragged, a picture of it follows the finger and the other
 * rows show the order it would give, with an empty slot where it would land. On release the
 * DragListAdapter is told the move (exchangeCopy, which also tells the server) and takes the new
 * order (pastList).
 */
public class DragListView extends ListView {

    private final Paint dragPaint = new Paint();
    private final Rect handleRect = new Rect();
    private DragListAdapter dragAdapter;
    private Bitmap dragBitmap;
    /**
     * Row the drag started from, and the row it would land on now; -1 when not dragging.
     */
    private int startPosition = -1;
    private int dropPosition = -1;
    /**
     * Finger y minus the top of the dragged row at the start, and the current top of its picture.
     */
    private int dragOffset;
    private int dragTop;

    public DragListView(Context context) {
        super(context);
        dragPaint.setAlpha(200);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragPaint.setAlpha(200);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragPaint.setAlpha(200);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        dragAdapter = adapter instanceof DragListAdapter ? (DragListAdapter) adapter : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && dragAdapter != null
                && startDrag((int) ev.getX(), (int) ev.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (startPosition == -1) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragTo((int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                dragTo((int) ev.getY());
                stopDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(false);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Starts a drag if (x, y) is on the drag handle of a row.
     */
    private boolean startDrag(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return false;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        View handle = row == null ? null : row.findViewById(R.id.drag_handle);
        if (handle == null || handle.getVisibility() != VISIBLE) {
            return false;
        }
        handle.getHitRect(handleRect);
        // the hit rect is relative to the handle's parent; move it into this list's coordinates
        View parent = (View) handle.getParent();
        while (parent != null && parent != row) {
            handleRect.offset(parent.getLeft(), parent.getTop());
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        handleRect.offset(row.getLeft(), row.getTop());
        if (!handleRect.contains(x, y)) {
            return false;
        }
        row.setDrawingCacheEnabled(true);
        Bitmap cache = row.getDrawingCache();
        dragBitmap = cache == null ? null : Bitmap.createBitmap(cache);
        row.setDrawingCacheEnabled(false);

        startPosition = position;
        dropPosition = position;
        dragOffset = y - row.getTop();
        dragTop = row.getTop();
        dragAdapter.copyList();
        dragAdapter.setHeight(row.getHeight());
        dragAdapter.setLastFlag(-1);
        dragAdapter.setIsSameDragDirection(true);
        dragAdapter.setCurrentDragPosition(position);
        dragAdapter.showDropItem(false);
        dragAdapter.setInvisiblePosition(position);
        dragAdapter.notifyDataSetChanged();
        invalidate();
        return true;
    }

    /**
     * Moves the row picture to the finger and shows the order a drop here would give.
     */
    private void dragTo(int y) {
        dragTop = y - dragOffset;
        int position = pointToPosition(getWidth() / 2, y);
        if (position == INVALID_POSITION) {
            position = y < 0 || (getChildCount() > 0 && y < getChildAt(0).getTop())
                    ? getFirstVisiblePosition() : getLastVisiblePosition();
        }
        position = Math.max(0, Math.min(dragAdapter.getCount() - 1, position));
        if (position != dropPosition) {
            dropPosition = position;
            // the original order, with the dragged row moved to the slot under the finger
            dragAdapter.pastList();
            if (startPosition != dropPosition) {
                dragAdapter.exchange(startPosition, dropPosition);
            }
            dragAdapter.setCurrentDragPosition(dropPosition);
            dragAdapter.setInvisiblePosition(dropPosition);
            dragAdapter.notifyDataSetChanged();
        }
        // keep the list scrolling while the finger is near its top or bottom edge
        int edge = getHeight() / 8;
        if (y < edge) {
            smoothScrollBy(-edge / 2, 50);
        } else if (y > getHeight() - edge) {
            smoothScrollBy(edge / 2, 50);
        }
        invalidate();
    }

    /**
     * Ends the drag; with drop, the row takes the slot it was dragged to.
     */
    private void stopDrag(boolean drop) {
        dragAdapter.pastList();
        if (drop && dropPosition != startPosition) {
            dragAdapter.exchangeCopy(startPosition, dropPosition);
            dragAdapter.pastList();
        }
        dragAdapter.setInvisiblePosition(-1);
        dragAdapter.showDropItem(true);
        dragAdapter.setCurrentDragPosition(-1);
        dragAdapter.notifyDataSetChanged();
        startPosition = -1;
        dropPosition = -1;
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (startPosition != -1 && dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, 0, dragTop, dragPaint);
        }
    }
}
