/*
 * Shows an array of menu items for a wearable grid pager as one horizontal row of pages, with one
 * column per item. Each page is built in code as a vertical layout that holds an optional round
 * image button above the item's title. The page is tagged with the item's title, and
 * isViewFromObject matches a view to the item returned by instantiateItem by comparing that tag.
 * The listener passed to setBackOnClickListener is attached only to pages built after the call, so
 * set it before the pager creates pages.
 */
package com.elnetix.cubeforwear.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.wearable.view.GridPagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetix.cube.CircleImageButton;
import com.elnetix.cubeforwear.CubeMenuItem;

public class CubeGridViewAdapter extends GridPagerAdapter {
    CubeMenuItem[] m_items;
    View.OnClickListener m_listener;
    Context m_context;

    public CubeGridViewAdapter(Context c, CubeMenuItem[] items){
        super();
        this.m_items = items;
        this.m_context = c;
    }


    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getColumnCount(int row) {

       // A null item array gives zero columns, so the pager shows no pages.
       return m_items == null?0:m_items.length;
    }

    /**
     * Converts density-independent pixels to pixels for the current display; for example, 3 dp at
     * density 2.0 gives 6.0, which callers truncate to an int.
     */
    private float convertDP(Resources res, float dp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int row, int col) {

        CubeMenuItem tmi = m_items[col];

        LinearLayout ll = new LinearLayout(this.m_context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);
        int m = (int) convertDP(m_context.getResources(), 0);
        ll.setPadding(m,m,m,m);


        // A resource ID of zero means the item has no image, so its page shows only the title.
        if(tmi.getResourceID() != 0){

            CircleImageButton b = new CircleImageButton(m_context);
            b.setImageDrawable(m_context.getResources().getDrawable(tmi.getResourceID()));

            // Zero height with weight 1 lets the button take the vertical space left over after
            // the title text.
            LinearLayout.LayoutParams lpb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,0);
            lpb.weight = 1;
            m = (int) convertDP(m_context.getResources(), 3);
            lpb.setMargins(m,0,m,m);
            b.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ll.addView(b,lpb);
            b.setOnClickListener(tmi.getOnClickListener());
        }

        TextView tv = new TextView(this.m_context);
        tv.setText(tmi.getTitle());
        tv.setTextAppearance(m_context, android.R.style.TextAppearance_Medium);
        tv.setGravity(Gravity.CENTER);
        ll.addView(tv);

        LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // the title tag links the page view to its menu item in isViewFromObject
        ll.setTag(tmi.getTitle());
        ll.setOnClickListener(m_listener);

        container.addView(ll,lpl);

        // Returns the menu item rather than the view, and the pager later hands that item back to
        // isViewFromObject.
        return tmi;
    }

    @Override
    public void destroyItem(ViewGroup container, int row, int col, Object view) {
        //do nothing
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        CubeMenuItem tmi = (CubeMenuItem) object;
        String s = (String) view.getTag();
        // The == operator compares references, so this matches only when the tag is the same
        // String object that getTitle returns.
        return  tmi.getTitle() == s;
    }

    public void setBackOnClickListener(View.OnClickListener listener){
        m_listener = listener;
    }
}
