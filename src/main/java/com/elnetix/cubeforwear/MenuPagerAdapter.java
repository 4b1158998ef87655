/*
 * Shows the menu items as swipeable pages by handing the building of each page to a
 * CubeGridViewAdapter that holds them as a single row, row 0. Counting, creating and matching
 * pages all go through that adapter, while removal searches the container itself.
 */
package com.elnetix.cubeforwear;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elnetix.cubeforwear.Adapters.CubeGridViewAdapter;

import java.util.List;

/**
 * One page per CubeMenuItem, each built by CubeGridViewAdapter as the watch menu builds its pages.
 */
public class MenuPagerAdapter extends PagerAdapter {
    private final CubeGridViewAdapter pages;

    public MenuPagerAdapter(List items, CubeActivity activity) {
        pages = new CubeGridViewAdapter(activity, (CubeMenuItem[]) items.toArray(new CubeMenuItem[items.size()]));
    }

    @Override
    public int getCount() {
        return pages.getColumnCount(0);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return pages.instantiateItem(container, 0, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes only the first child that matches the page object; if no child matches, the
        // container is left unchanged.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (isViewFromObject(container.getChildAt(i), object)) {
                container.removeViewAt(i);
                return;
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return pages.isViewFromObject(view, object);
    }
}
