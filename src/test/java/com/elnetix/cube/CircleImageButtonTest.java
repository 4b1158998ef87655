/*
 * Checks under Robolectric that the round button takes its height from its width: measured with
 * exact specs of 90 by 30, it reports 90 by 90, so the height spec is ignored.
 */
package com.elnetix.cube;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleImageButtonTest {
    @Test
    public void heightFollowsWidth() {
        CircleImageButton button = new CircleImageButton(RuntimeEnvironment.getApplication());
        button.measure(View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        assertEquals(90, button.getMeasuredWidth());
        assertEquals(90, button.getMeasuredHeight());
    }
}
