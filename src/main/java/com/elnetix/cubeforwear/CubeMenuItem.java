package com.elnetix.cubeforwear;

import android.view.View;

/**
 * A menu entry with a title, an icon resource and a click action.
 */
public class CubeMenuItem {

    private String                  mTitle;
    private int                     mResourceID;
    private View.OnClickListener    mListener;

    /**
     * Values are stored as given, with no checks. A null listener is handed back unchanged.
     */
    public CubeMenuItem(String title, int resourceID, View.OnClickListener listener){
        mTitle = title;
        mResourceID = resourceID;
        mListener = listener;
    }

    public String getTitle(){
        return mTitle;
    }

    public int getResourceID(){
        return mResourceID;
    }

    public View.OnClickListener getOnClickListener(){
        return mListener;
    }
}
