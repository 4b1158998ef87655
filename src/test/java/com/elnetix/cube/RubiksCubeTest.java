/*
 * Checks the cube model through turns alone, taking a fresh cube as solved and comparing either
 * single stickers or the faces string that Gestures builds from all six faces.
 */
package com.elnetix.cube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.elnetix.cube.RubiksCube.CubeColor;
import com.elnetix.cube.RubiksCube.Side;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RubiksCubeTest {
    @Test
    public void rightTurnMovesTheFrontColumnUp() {
        RubiksCube cube = new RubiksCube();
        CubeColor front = cube.getFront().getStickers()[0];
        CubeColor up = cube.getUp().getStickers()[0];
        cube.turn(Side.RIGHT, true);
        // After a clockwise right turn, stickers 2, 5 and 8 of the up face must hold the front's
        // first colour, while sticker 0 keeps the up colour.
        for (int i : new int[]{2, 5, 8}) {
            assertEquals(front, cube.getUp().getStickers()[i]);
        }
        assertEquals(up, cube.getUp().getStickers()[0]);
        assertFalse(cube.isSolved());
    }

    @Test
    public void everyTurnIsUndoneByItsInverseAndByFourQuarterTurns() {
        for (Side side : Side.values()) {
            RubiksCube cube = new RubiksCube();
            // The faces string joins all six sticker arrays, so two strings match only when every
            // sticker matches.
            String solved = Gestures.faces(cube);
            cube.turn(side, true);
            assertNotEquals(side.toString(), solved, Gestures.faces(cube));
            cube.turn(side, false);
            assertEquals(side.toString(), solved, Gestures.faces(cube));
            for (int i = 0; i < 4; i++) {
                cube.turn(side, true);
            }
            assertEquals(side.toString(), solved, Gestures.faces(cube));
        }
    }

    @Test
    public void allThreeLayersOfAnAxisTurnTheWholeCubeStillSolved() {
        RubiksCube cube = new RubiksCube();
        String solved = Gestures.faces(cube);
        // Up clockwise with down and equator counter-clockwise turns the whole cube, so it still
        // counts as solved by colour, yet its faces string differs from the start.
        cube.turn(Side.UP, true);
        cube.turn(Side.DOWN, false);
        cube.turn(Side.EQUATOR, false);
        assertTrue(cube.isSolved());
        assertNotEquals(solved, Gestures.faces(cube));
    }

    @Test
    public void a2x2IsSolvedByItsCornersAlone() {
        RubiksCube cube = new RubiksCube();
        // A middle turn leaves the 3x3 unsolved, yet once the cube counts as a 2x2 it is solved,
        // while a right turn unsolves it again.
        cube.turn(Side.MIDDLE, true);
        assertFalse(cube.isSolved());
        cube.setIs2x2(true);
        assertTrue(cube.isSolved());
        cube.turn(Side.RIGHT, true);
        assertFalse(cube.isSolved());
    }

    @Test
    public void halfTurnsOfEveryFaceMakeACheckerboard() {
        RubiksCube cube = new RubiksCube();
        assertFalse(cube.isCheckerBoard());
        // Each face turned twice, in this order, gives the checkerboard, and a checkerboard does
        // not count as solved.
        for (Side side : new Side[]{Side.RIGHT, Side.LEFT, Side.UP, Side.DOWN, Side.FRONT, Side.BACK}) {
            cube.turn(side, true);
            cube.turn(side, true);
        }
        assertTrue(cube.isCheckerBoard());
        assertFalse(cube.isSolved());
    }
}
