/*
 * Holds one finished solve: move count, time in milliseconds, a date string, optional scramble and
 * solution text, and a rank set after construction. Moves per second and a clock-style duration
 * string are computed from moves and ms on each call.
 */
package com.elnetix.cube;

import java.text.DecimalFormat;

public class Score {

    private int moves;
    private int ms;
    private String date;
    private String scramble;
    private String solution;
    /**
     * Stays 0 until setRank is called.
     */
    private int rank;

    /**
     * Leaves scramble and solution null.
     */
    public Score(int moves, int ms, String date) {
        this.moves = moves;
        this.ms = ms;
        this.date = date;
    }

    public Score(int moves, int ms, String date, String scramble, String solution) {
        this.moves = moves;
        this.ms = ms;
        this.date = date;
        this.scramble = scramble;
        this.solution = solution;
    }

    public int getMoves() {
        return moves;
    }

    public int getMilliSeconds() {
        return ms;
    }

    public String getDate() {
        return date;
    }

    public String getScramble() {
        return scramble;
    }

    public String getSolution() {
        return solution;
    }

    public float getMovesPerSec() {
        // 30 moves in 15000 ms gives 2.0. Float division means ms of 0 yields Infinity, or NaN
        // when moves is also 0, instead of an exception.
        return getMoves()*1000f/getMilliSeconds();
    }

    /**
     * Days, hours and minutes appear only when nonzero or after a larger unit. Seconds always show
     * two decimals. Example: 65000 gives "01:05.00", and 3725500 gives "01:02:05.50".
     */
    public String getReadableDuration() {

        String s = "";
        DecimalFormat df = new DecimalFormat("00.00");
        DecimalFormat df2 = new DecimalFormat("00");

        // Rounded to hundredths first, so seconds never read 60.00.
        float rseconds = Math.round(ms / 10f) / 100f;
        float rminutes = rseconds / (float) 60.0;
        float rhours = rminutes / (float) 60.0;
        float rdays = rhours / (float) 24.00;

        // 59999 ms rounds to 60.00 s, so seconds become 0 and minutes 1, giving "01:00.00".
        float seconds = rseconds % 60;
        int minutes = (int) (rminutes % 60);
        int hours = (int) (rhours % 24);
        // Days are not reduced by a modulo or zero-padded. 90061000 ms gives "1d, 01:01:01.00".
        int days = (int) (rdays);

        if (days != 0) {
            s += days + "d, ";
        }
        if (hours != 0 || !s.isEmpty()) {
            s += df2.format(hours) + ":";
        }
        if (minutes != 0 || !s.isEmpty()) {
            s += df2.format(minutes) + ":";
        }
        s += df.format(seconds);

        return s;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }
}
