// Stand-in for the wearable support library's GridViewPager: a small working pager that adds
// every page of its adapter, shows one page at a time and moves to the next or previous page on
// a horizontal swipe.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class GridViewPager extends FrameLayout {
    private final int touchSlop;
    private int currentPage;
    private float downX;

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(GridPagerAdapter adapter) {
        removeAllViews();
        for (int row = 0; row < adapter.getRowCount(); row++) {
            for (int col = 0; col < adapter.getColumnCount(row); col++) {
                adapter.instantiateItem(this, row, col);
            }
        }
        showPage(0);
    }

    private void showPage(int page) {
        if (page < 0 || page >= getChildCount()) {
            return;
        }
        currentPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == page ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        // A page keeps its taps; a drag sideways is taken over as a swipe.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > touchSlop) {
            showPage(event.getX() < downX ? currentPage + 1 : currentPage - 1);
        }
        return true;
    }
}
