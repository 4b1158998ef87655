package com.elnetix.cube;

import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Touches a view through its window, the way a finger reaches it; positions are fractions of the
 * view's size. CubeView times gestures by the wall clock, so a drag waits before it moves.
 */
public class Gestures {
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        try {
            Thread.sleep(70);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    public static void touch(View view, int action, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + x * view.getWidth(), at[1] + y * view.getHeight(), 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A right-column drag down and back up: two counted turns that leave the cube as it was. */
    public static void turnRightAndBack(View cubeView) {
        drag(cubeView, 0.85f, 0.1f, 0.85f, 0.9f);
        drag(cubeView, 0.85f, 0.9f, 0.85f, 0.1f);
    }

    public static RubiksCube cube(CubeView view) {
        try {
            Field field = CubeView.class.getDeclaredField("m_cube");
            field.setAccessible(true);
            return (RubiksCube) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static String faces(RubiksCube cube) {
        return Arrays.toString(cube.getFront().getStickers()) + Arrays.toString(cube.getBack().getStickers())
                + Arrays.toString(cube.getUp().getStickers()) + Arrays.toString(cube.getDown().getStickers())
                + Arrays.toString(cube.getLeft().getStickers()) + Arrays.toString(cube.getRight().getStickers());
    }
}
