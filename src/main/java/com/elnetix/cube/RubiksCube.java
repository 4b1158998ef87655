/*
 * Models a cube as six CubeSide objects, each holding nine stickers that rotate treats as a 3x3
 * grid in row-major order, with 0–2 as the top row and 4 as the centre. turn sends a face or slice
 * move to a perform method. That method builds new arrays for the four neighbouring faces from the
 * current ones and installs them with setStickers, and for an outer face it also replaces that
 * face with a rotated copy. The constructor applies three turns before any caller sees the cube.
 * isSolved and isCheckerBoard only read the resulting state, and is2x2 changes which stickers
 * isSolved compares.
 */
package com.elnetix.cube;

import android.util.Log;

public class RubiksCube {

    /**
     * Returns the current face object. A RIGHT turn replaces sR with a new CubeSide, so a
     * reference kept from before such a turn no longer follows the cube; the same holds for each
     * outer face's getter.
     */
    public CubeSide getRight() {
        return sR;
    }

    public CubeSide getLeft() {
        return sL;
    }

    public CubeSide getUp() {
        return sU;
    }

    public CubeSide getDown() {
        return sD;
    }

    public CubeSide getFront() {
        return sF;
    }

    public CubeSide getBack() {
        return sB;
    }

    /**
     * EQUATOR and MIDDLE are slices between faces, so they have no CubeSide of their own and are
     * only accepted by turn.
     */
    public enum Side {FRONT, BACK, RIGHT, LEFT, UP, DOWN, EQUATOR, MIDDLE}

    public enum CubeColor {RED, ORANGE, GREEN, BLUE, WHITE, YELLOW}

    public enum CubeType {THREE_BY_THREE, TWO_BY_TWO}

    private static String TAG = "RubiksCube";


    /**
     * Pairs a face with its nine stickers. The array is held by reference, so the perform methods
     * install whole new arrays instead of editing the live one.
     */
    public class CubeSide {
        private Side cSide;
        private CubeColor[] cStickers;

        public CubeSide(Side s, CubeColor color) {
            this.cSide = s;
            // Nine copies of one colour make a solved face.
            this.cStickers = new CubeColor[]{color, color, color, color, color, color, color, color, color};
        }

        public CubeSide(Side s, CubeColor[] stickers) {
            this.cSide = s;
            // The array is stored as given, not copied, so later writes into it show up on this
            // face.
            this.cStickers = stickers;
        }

        public Side getSide() {
            return cSide;
        }

        public CubeColor[] getStickers() {
            // Returns the internal array itself, not a copy.
            return cStickers;
        }

        public void setStickers(CubeColor[] newStickers) {
            cStickers = newStickers;
        }
    }

    /**
     * Field initializers run before the constructor body, so the constructor's turns act on a cube
     * with one colour per face.
     */
    private CubeSide sR = new CubeSide(Side.RIGHT, CubeColor.RED);
    private CubeSide sL = new CubeSide(Side.LEFT, CubeColor.ORANGE);
    private CubeSide sU = new CubeSide(Side.UP, CubeColor.WHITE);
    private CubeSide sD = new CubeSide(Side.DOWN, CubeColor.YELLOW);
    private CubeSide sF = new CubeSide(Side.FRONT, CubeColor.GREEN);
    private CubeSide sB = new CubeSide(Side.BACK, CubeColor.BLUE);
    /**
     * Defaults to false, so isSolved compares all nine stickers until setIs2x2(true) is called.
     */
    private boolean is2x2;
    private boolean checkerBoard;

    public RubiksCube() {
        // R' L M together turn the whole cube as one (an x' rotation)
        turn(Side.RIGHT, false);
        turn(Side.LEFT, true);
        turn(Side.MIDDLE, true);
    }

    public void setIs2x2(boolean is2x2) {
        Log.i(TAG, "is 2x2: " + is2x2);
        this.is2x2 = is2x2;
    }

    /**
     * Each Side value has a case, and the clockwise flag is passed through unchanged.
     */
    public void turn(Side s, boolean clockwise) {
        switch (s) {
            case RIGHT:
                performRight(clockwise);
                break;
            case LEFT:
                performLeft(clockwise);
                break;
            case UP:
                performUp(clockwise);
                break;
            case DOWN:
                performDown(clockwise);
                break;
            case FRONT:
                performFront(clockwise);
                break;
            case BACK:
                performBack(clockwise);
                break;
            case EQUATOR:
                performEquator(clockwise);
                break;
            case MIDDLE:
                performMiddle(clockwise);
                break;
        }
    }

    /**
     * Clockwise moves the middle row (3, 4, 5) from L to F, F to R, R to B and B to L, the same
     * direction as a clockwise DOWN turn; counterclockwise reverses it. No face is rotated because
     * only a slice moves.
     */
    private void performEquator(boolean clockwise) {
        // Writes go into these copies while every read uses the live arrays through getStickers.
        // Each value read is therefore the pre-turn state whatever the order of assignments.
        // Writing into the live arrays would let one face's new stickers be read back as another
        // face's source.
        CubeColor[] l = sL.getStickers().clone();
        CubeColor[] f = sF.getStickers().clone();
        CubeColor[] r = sR.getStickers().clone();
        CubeColor[] b = sB.getStickers().clone();

        if (clockwise) {
            l[3] = sB.getStickers()[3];
            f[3] = sL.getStickers()[3];
            l[4] = sB.getStickers()[4];
            f[4] = sL.getStickers()[4];
            l[5] = sB.getStickers()[5];
            f[5] = sL.getStickers()[5];

            r[3] = sF.getStickers()[3];
            b[3] = sR.getStickers()[3];
            r[4] = sF.getStickers()[4];
            b[4] = sR.getStickers()[4];
            r[5] = sF.getStickers()[5];
            b[5] = sR.getStickers()[5];

        } else {
            l[3] = sF.getStickers()[3];
            f[3] = sR.getStickers()[3];
            l[4] = sF.getStickers()[4];
            f[4] = sR.getStickers()[4];
            l[5] = sF.getStickers()[5];
            f[5] = sR.getStickers()[5];

            r[3] = sB.getStickers()[3];
            b[3] = sL.getStickers()[3];
            r[4] = sB.getStickers()[4];
            b[4] = sL.getStickers()[4];
            r[5] = sB.getStickers()[5];
            b[5] = sL.getStickers()[5];
        }

        // The new arrays are installed only after every read is done.
        sL.setStickers(l);
        sF.setStickers(f);
        sR.setStickers(r);
        sB.setStickers(b);
    }

    /**
     * Clockwise carries the middle column (1, 4, 7) from U to F, F to D, D to B and B to U, the
     * same direction as a clockwise LEFT turn. The back face's rows run opposite to those of up,
     * front and down.
     */
    private void performMiddle(boolean clockwise) {
        CubeColor[] u = sU.getStickers().clone();
        CubeColor[] f = sF.getStickers().clone();
        CubeColor[] d = sD.getStickers().clone();
        CubeColor[] b = sB.getStickers().clone();

        if (clockwise) {
            // Because of that reversed order, B's bottom sticker 7 lands on U's top sticker 1 and
            // the reverse, while the centre 4 maps to 4.
            u[1] = sB.getStickers()[7];
            f[1] = sU.getStickers()[1];
            u[4] = sB.getStickers()[4];
            f[4] = sU.getStickers()[4];
            u[7] = sB.getStickers()[1];
            f[7] = sU.getStickers()[7];

            d[1] = sF.getStickers()[1];
            b[1] = sD.getStickers()[7];
            d[4] = sF.getStickers()[4];
            b[4] = sD.getStickers()[4];
            d[7] = sF.getStickers()[7];
            b[7] = sD.getStickers()[1];

        } else {
            u[1] = sF.getStickers()[1];
            f[1] = sD.getStickers()[1];
            u[4] = sF.getStickers()[4];
            f[4] = sD.getStickers()[4];
            u[7] = sF.getStickers()[7];
            f[7] = sD.getStickers()[7];

            d[1] = sB.getStickers()[7];
            b[1] = sU.getStickers()[7];
            d[4] = sB.getStickers()[4];
            b[4] = sU.getStickers()[4];
            d[7] = sB.getStickers()[1];
            b[7] = sU.getStickers()[1];
        }

        sU.setStickers(u);
        sF.setStickers(f);
        sD.setStickers(d);
        sB.setStickers(b);
    }

    /**
     * Clockwise carries the right column (2, 5, 8) from D to F, F to U, U to B and B to D. U's
     * right column lands in B's left column upside down, for example u[2] to b[6] and u[8] to
     * b[0].
     */
    private void performRight(boolean clockwise) {
        CubeColor[] f = sF.getStickers().clone();
        CubeColor[] u = sU.getStickers().clone();
        CubeColor[] d = sD.getStickers().clone();
        CubeColor[] b = sB.getStickers().clone();

        if (clockwise) {
            f[2] = sD.getStickers()[2];
            u[2] = sF.getStickers()[2];
            f[5] = sD.getStickers()[5];
            u[5] = sF.getStickers()[5];
            f[8] = sD.getStickers()[8];
            u[8] = sF.getStickers()[8];

            d[2] = sB.getStickers()[6];
            b[6] = sU.getStickers()[2];
            d[5] = sB.getStickers()[3];
            b[3] = sU.getStickers()[5];
            d[8] = sB.getStickers()[0];
            b[0] = sU.getStickers()[8];

        } else {
            f[2] = sU.getStickers()[2];
            u[2] = sB.getStickers()[6];
            f[5] = sU.getStickers()[5];
            u[5] = sB.getStickers()[3];
            f[8] = sU.getStickers()[8];
            u[8] = sB.getStickers()[0];

            d[2] = sF.getStickers()[2];
            b[6] = sD.getStickers()[2];
            d[5] = sF.getStickers()[5];
            b[3] = sD.getStickers()[5];
            d[8] = sF.getStickers()[8];
            b[0] = sD.getStickers()[8];
        }

        sF.setStickers(f);
        sU.setStickers(u);
        sD.setStickers(d);
        sB.setStickers(b);
        // The right face itself turns a quarter. rotate returns a new CubeSide, which replaces sR.
        sR = rotate(sR, clockwise);
    }

    /**
     * Clockwise carries the left column (0, 3, 6) from U to F, F to D, D to B and B to U. B's
     * right column takes part in reverse order, for example d[0] to b[8] and b[2] to u[6].
     */
    private void performLeft(boolean clockwise) {
        CubeColor[] f = sF.getStickers().clone();
        CubeColor[] u = sU.getStickers().clone();
        CubeColor[] d = sD.getStickers().clone();
        CubeColor[] b = sB.getStickers().clone();

        if (clockwise) {
            f[0] = sU.getStickers()[0];
            u[0] = sB.getStickers()[8];
            f[3] = sU.getStickers()[3];
            u[3] = sB.getStickers()[5];
            f[6] = sU.getStickers()[6];
            u[6] = sB.getStickers()[2];

            d[0] = sF.getStickers()[0];
            b[2] = sD.getStickers()[6];
            d[3] = sF.getStickers()[3];
            b[5] = sD.getStickers()[3];
            d[6] = sF.getStickers()[6];
            b[8] = sD.getStickers()[0];

        } else {
            f[0] = sD.getStickers()[0];
            u[0] = sF.getStickers()[0];
            f[3] = sD.getStickers()[3];
            u[3] = sF.getStickers()[3];
            f[6] = sD.getStickers()[6];
            u[6] = sF.getStickers()[6];

            d[0] = sB.getStickers()[8];
            b[2] = sU.getStickers()[6];
            d[3] = sB.getStickers()[5];
            b[5] = sU.getStickers()[3];
            d[6] = sB.getStickers()[2];
            b[8] = sU.getStickers()[0];
        }

        sF.setStickers(f);
        sU.setStickers(u);
        sD.setStickers(d);
        sB.setStickers(b);
        sL = rotate(sL, clockwise);
    }

    /**
     * Clockwise moves the top row (0, 1, 2) from F to L, R to F, B to R and L to B, the opposite
     * direction to a clockwise DOWN or EQUATOR turn. Indices are not reversed because all four
     * faces share the same row order.
     */
    private void performUp(boolean clockwise) {
        CubeColor[] l = sL.getStickers().clone();
        CubeColor[] f = sF.getStickers().clone();
        CubeColor[] r = sR.getStickers().clone();
        CubeColor[] b = sB.getStickers().clone();

        if (clockwise) {
            l[0] = sF.getStickers()[0];
            f[0] = sR.getStickers()[0];
            l[1] = sF.getStickers()[1];
            f[1] = sR.getStickers()[1];
            l[2] = sF.getStickers()[2];
            f[2] = sR.getStickers()[2];

            r[0] = sB.getStickers()[0];
            b[0] = sL.getStickers()[0];
            r[1] = sB.getStickers()[1];
            b[1] = sL.getStickers()[1];
            r[2] = sB.getStickers()[2];
            b[2] = sL.getStickers()[2];

        } else {
            l[0] = sB.getStickers()[0];
            f[0] = sL.getStickers()[0];
            l[1] = sB.getStickers()[1];
            f[1] = sL.getStickers()[1];
            l[2] = sB.getStickers()[2];
            f[2] = sL.getStickers()[2];

            r[0] = sF.getStickers()[0];
            b[0] = sR.getStickers()[0];
            r[1] = sF.getStickers()[1];
            b[1] = sR.getStickers()[1];
            r[2] = sF.getStickers()[2];
            b[2] = sR.getStickers()[2];
        }

        sL.setStickers(l);
        sF.setStickers(f);
        sR.setStickers(r);
        sB.setStickers(b);
        sU = rotate(sU, clockwise);
    }

    /**
     * Clockwise moves the bottom row (6, 7, 8) from L to F, F to R, R to B and B to L, then turns
     * the down face with rotate.
     */
    private void performDown(boolean clockwise) {
        CubeColor[] l = sL.getStickers().clone();
        CubeColor[] f = sF.getStickers().clone();
        CubeColor[] r = sR.getStickers().clone();
        CubeColor[] b = sB.getStickers().clone();

        if (clockwise) {
            l[6] = sB.getStickers()[6];
            f[6] = sL.getStickers()[6];
            l[7] = sB.getStickers()[7];
            f[7] = sL.getStickers()[7];
            l[8] = sB.getStickers()[8];
            f[8] = sL.getStickers()[8];

            r[6] = sF.getStickers()[6];
            b[6] = sR.getStickers()[6];
            r[7] = sF.getStickers()[7];
            b[7] = sR.getStickers()[7];
            r[8] = sF.getStickers()[8];
            b[8] = sR.getStickers()[8];

        } else {
            l[6] = sF.getStickers()[6];
            f[6] = sR.getStickers()[6];
            l[7] = sF.getStickers()[7];
            f[7] = sR.getStickers()[7];
            l[8] = sF.getStickers()[8];
            f[8] = sR.getStickers()[8];

            r[6] = sB.getStickers()[6];
            b[6] = sL.getStickers()[6];
            r[7] = sB.getStickers()[7];
            b[7] = sL.getStickers()[7];
            r[8] = sB.getStickers()[8];
            b[8] = sL.getStickers()[8];
        }

        sL.setStickers(l);
        sF.setStickers(f);
        sR.setStickers(r);
        sB.setStickers(b);
        sD = rotate(sD, clockwise);
    }

    /**
     * Clockwise sends U's bottom row to R's left column, R's left column to D's top row, D's top
     * row to L's right column and L's right column to U's bottom row. Two hops keep order (u[6] to
     * r[0], d[0] to l[2]) and two reverse it (r[6] to d[0], l[8] to u[6]).
     */
    private void performFront(boolean clockwise) {
        CubeColor[] l = sL.getStickers().clone();
        CubeColor[] u = sU.getStickers().clone();
        CubeColor[] r = sR.getStickers().clone();
        CubeColor[] d = sD.getStickers().clone();

        if (clockwise) {
            l[2] = sD.getStickers()[0];
            d[0] = sR.getStickers()[6];
            l[5] = sD.getStickers()[1];
            d[1] = sR.getStickers()[3];
            l[8] = sD.getStickers()[2];
            d[2] = sR.getStickers()[0];

            r[0] = sU.getStickers()[6];
            u[6] = sL.getStickers()[8];
            r[3] = sU.getStickers()[7];
            u[7] = sL.getStickers()[5];
            r[6] = sU.getStickers()[8];
            u[8] = sL.getStickers()[2];

        } else {
            l[2] = sU.getStickers()[8];
            d[0] = sL.getStickers()[2];
            l[5] = sU.getStickers()[7];
            d[1] = sL.getStickers()[5];
            l[8] = sU.getStickers()[6];
            d[2] = sL.getStickers()[8];

            r[0] = sD.getStickers()[2];
            u[6] = sR.getStickers()[0];
            r[3] = sD.getStickers()[1];
            u[7] = sR.getStickers()[3];
            r[6] = sD.getStickers()[0];
            u[8] = sR.getStickers()[6];
        }

        sL.setStickers(l);
        sU.setStickers(u);
        sR.setStickers(r);
        sD.setStickers(d);
        sF = rotate(sF, clockwise);
    }

    /**
     * Clockwise sends U's top row to L's left column reversed (u[2] to l[0]), L's left column to
     * D's bottom row (l[0] to d[6]), D's bottom row to R's right column reversed (d[8] to r[2])
     * and R's right column to U's top row (r[2] to u[0]).
     */
    private void performBack(boolean clockwise) {
        CubeColor[] l = sL.getStickers().clone();
        CubeColor[] u = sU.getStickers().clone();
        CubeColor[] r = sR.getStickers().clone();
        CubeColor[] d = sD.getStickers().clone();

        if (clockwise) {
            l[0] = sU.getStickers()[2];
            d[6] = sL.getStickers()[0];
            l[3] = sU.getStickers()[1];
            d[7] = sL.getStickers()[3];
            l[6] = sU.getStickers()[0];
            d[8] = sL.getStickers()[6];

            r[2] = sD.getStickers()[8];
            u[0] = sR.getStickers()[2];
            r[5] = sD.getStickers()[7];
            u[1] = sR.getStickers()[5];
            r[8] = sD.getStickers()[6];
            u[2] = sR.getStickers()[8];

        } else {
            l[0] = sD.getStickers()[6];
            d[6] = sR.getStickers()[8];
            l[3] = sD.getStickers()[7];
            d[7] = sR.getStickers()[5];
            l[6] = sD.getStickers()[8];
            d[8] = sR.getStickers()[2];

            r[2] = sU.getStickers()[0];
            u[0] = sL.getStickers()[6];
            r[5] = sU.getStickers()[1];
            u[1] = sL.getStickers()[3];
            r[8] = sU.getStickers()[2];
            u[2] = sL.getStickers()[0];
        }

        sL.setStickers(l);
        sU.setStickers(u);
        sR.setStickers(r);
        sD.setStickers(d);
        sB = rotate(sB, clockwise);
    }

    /**
     * Builds a fresh array and leaves src untouched. Clockwise turns the top row 0, 1, 2 into the
     * right column 2, 5, 8: new[2] takes old[0] and new[8] takes old[2]. The centre 4 never moves,
     * and counterclockwise applies the inverse mapping.
     */
    private CubeSide rotate(CubeSide src, boolean clockwise) {
        CubeColor[] stickers = new CubeColor[9];

        if (clockwise) {
            stickers[0] = src.getStickers()[6];
            stickers[1] = src.getStickers()[3];
            stickers[2] = src.getStickers()[0];
            stickers[3] = src.getStickers()[7];
            stickers[4] = src.getStickers()[4];
            stickers[5] = src.getStickers()[1];
            stickers[6] = src.getStickers()[8];
            stickers[7] = src.getStickers()[5];
            stickers[8] = src.getStickers()[2];

        } else {
            stickers[0] = src.getStickers()[2];
            stickers[1] = src.getStickers()[5];
            stickers[2] = src.getStickers()[8];
            stickers[3] = src.getStickers()[1];
            stickers[4] = src.getStickers()[4];
            stickers[5] = src.getStickers()[7];
            stickers[6] = src.getStickers()[0];
            stickers[7] = src.getStickers()[3];
            stickers[8] = src.getStickers()[6];
        }


        // Returns a new object with the same Side, so the caller must store it back into the face
        // field.
        return new CubeSide(src.getSide(), stickers);
    }

    /**
     * In 3x3 mode each face's nine stickers are compared with its own stickers[0], checking R, L,
     * U, F, D, B in turn. It logs and returns false at the first face that differs. In 2x2 mode
     * only corners are compared, through is2x2SideEqual.
     */
    public boolean isSolved() {
        Log.i(TAG, "is solved???");

        if (!is2x2) {
            for (CubeColor c : sR.getStickers()) {
                if (c != sR.getStickers()[0]) {
                    Log.i(TAG, "r 3x3 not solved");
                    return false;
                }
            }
            for (CubeColor c : sL.getStickers()) {
                if (c != sL.getStickers()[0]) {
                    Log.i(TAG, "l 3x3 not solved");
                    return false;
                }
            }
            for (CubeColor c : sU.getStickers()) {
                if (c != sU.getStickers()[0]) {
                    Log.i(TAG, "u 3x3 not solved");
                    return false;
                }
            }
            for (CubeColor c : sF.getStickers()) {
                if (c != sF.getStickers()[0]) {
                    Log.i(TAG, "f 3x3 not solved");
                    return false;
                }
            }
            for (CubeColor c : sD.getStickers()) {
                if (c != sD.getStickers()[0]) {
                    Log.i(TAG, "d 3x3 not solved");
                    return false;
                }
            }
            for (CubeColor c : sB.getStickers()) {
                if (c != sB.getStickers()[0]) {
                    Log.i(TAG, "b 3x3 not solved");
                    return false;
                }
            }
        } else if (is2x2SideEqual(sR.getStickers()) && is2x2SideEqual(sL.getStickers()) &&
                is2x2SideEqual(sU.getStickers()) && is2x2SideEqual(sF.getStickers()) &&
                is2x2SideEqual(sD.getStickers()) && is2x2SideEqual(sB.getStickers())) {
        } else {
            // Reached when at least one face has a corner of a different colour. When all six
            // pass, the empty branch falls through to the shared true return.
            return false;
        }

        Log.i(TAG, "YES, is solved!");
        return true;
    }

    /**
     * Only corners 0, 2, 6 and 8 are compared, so edges and centre are ignored.
     */
    private boolean is2x2SideEqual(CubeColor[] stickers) {
        CubeColor c0 = stickers[0];
        CubeColor c2 = stickers[2];
        CubeColor c6 = stickers[6];
        CubeColor c8 = stickers[8];

        return c0 == c2 && c0 == c6 && c0 == c8;
    }

    /**
     * True only when all six faces pass isCheckerface. is2x2 is not consulted here.
     */
    public boolean isCheckerBoard() {
        return isCheckerface(sB) && isCheckerface(sD) && isCheckerface(sF) &&
                isCheckerface(sL) && isCheckerface(sR) && isCheckerface(sU);
    }

    /**
     * Requires the corners 0, 2, 6, 8 to share one colour, the edges 1, 3, 5, 7 to share one
     * colour, and the two colours to differ; the centre 4 is not checked. Green corners with blue
     * edges pass, but an all-green face fails on the last condition.
     */
    private boolean isCheckerface(CubeSide side) {
        return side.getStickers()[0] == side.getStickers()[2] &&
                side.getStickers()[0] == side.getStickers()[6] &&
                side.getStickers()[0] == side.getStickers()[8] &&
                side.getStickers()[1] == side.getStickers()[3] &&
                side.getStickers()[1] == side.getStickers()[5] &&
                side.getStickers()[1] == side.getStickers()[7] &&
                side.getStickers()[0] != side.getStickers()[1];
    }

}
