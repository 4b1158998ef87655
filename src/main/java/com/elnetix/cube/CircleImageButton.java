/*
 * An image button whose constructors all set the circle background drawable, and whose measured
 * height is made equal to its measured width so the circle keeps a square box.
 */
package com.elnetix.cube;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class CircleImageButton extends ImageButton
{
   public CircleImageButton( Context context, AttributeSet attrs )
   {
      super( context, attrs );
      setBackgroundResource( R.drawable.circle_background );
   }

   public CircleImageButton( Context context )
   {
      super( context );
      setBackgroundResource( R.drawable.circle_background );
   }

   public CircleImageButton( Context context, AttributeSet attrs, int defStyle )
   {
      super( context, attrs, defStyle );
      setBackgroundResource( R.drawable.circle_background );
   }

   @Override
   protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
   {
      // The parent measures first; its width then sets both sides, so the height spec is
      // overridden and a wide layout slot yields an equally tall button.
      super.onMeasure( widthMeasureSpec, heightMeasureSpec );
      int side = getMeasuredWidth();
      setMeasuredDimension( side, side );
   }
}
