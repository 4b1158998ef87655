/*
 * Exercises score storage in preferences under Robolectric, which gives each test a fresh
 * application, so stored records start empty. Each record is a comma-separated string of moves,
 * milliseconds and date, optionally followed by scramble and solution, kept in a list under one
 * key per cube size. The tests write such strings directly, as seed does, or go through saveScore,
 * then read them back through retrieveScore to check order, rank, the cap on list length and the
 * parsing of short records.
 */
package com.elnetix.cube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.elnetix.cube.RubiksCube.CubeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void scoresAreKeptPerSizeFastestFirst() {
        // The slower 3x3 save is made first, so reading it back second shows that scores are
        // sorted by time, not by insertion.
        HighScores.saveScore(context, CubeType.THREE_BY_THREE, 40, 9000, "R U", "U' R'");
        HighScores.saveScore(context, CubeType.THREE_BY_THREE, 30, 4000, "F", "F'");
        HighScores.saveScore(context, CubeType.TWO_BY_TWO, 10, 2000, "U", "U'");

        List<Score> big = HighScores.retrieveScore(context, CubeType.THREE_BY_THREE);
        assertEquals(2, big.size());
        assertEquals(4000, big.get(0).getMilliSeconds());
        assertEquals(30, big.get(0).getMoves());
        assertEquals("F", big.get(0).getScramble());
        assertEquals("F'", big.get(0).getSolution());
        assertEquals(9000, big.get(1).getMilliSeconds());
        assertEquals(1, HighScores.retrieveScore(context, CubeType.TWO_BY_TWO).size());
    }

    @Test
    public void aSaveIsRankedAmongEarlierScores() {
        seed(1000, 5000);
        // The seeded times of 1000 and 5000 ms fall on either side of 3000, so the new save ranks
        // second.
        assertEquals(2, HighScores.saveScore(context, CubeType.TWO_BY_TWO, 20, 3000, "U", "U'").getRank());
    }

    @Test
    public void onlyTheHundredFastestStay() {
        int[] hundred = new int[100];
        for (int i = 0; i < 100; i++) {
            hundred[i] = 1000 + i;
        }
        seed(hundred);
        // With a full hundred from 1000 to 1099 ms, the 500 ms save takes first place and the
        // slowest, 1099, drops out, which leaves 1098 last.
        HighScores.saveScore(context, CubeType.TWO_BY_TWO, 20, 500, "U", "U'");
        List<Score> scores = HighScores.retrieveScore(context, CubeType.TWO_BY_TWO);
        assertEquals(100, scores.size());
        assertEquals(500, scores.get(0).getMilliSeconds());
        assertEquals(1098, scores.get(99).getMilliSeconds());
    }

    @Test
    public void oldRecordsWithoutScrambleStillRead() {
        ArrayList<String> old = new ArrayList<String>();
        // A record of three fields only, moves, milliseconds and date, must still parse, with the
        // scramble read back as null.
        old.add("25,7000,Monday Jan 05 2015 at 10:00 AM");
        HighScores.setStringArrayPref(context, "high_scores_3x3", old);
        Score score = HighScores.retrieveScore(context, CubeType.THREE_BY_THREE).get(0);
        assertEquals(25, score.getMoves());
        assertEquals("Monday Jan 05 2015 at 10:00 AM", score.getDate());
        assertNull(score.getScramble());
    }

    /** Stores 2x2 records from an earlier day, so their dates never match a new save's. */
    private void seed(int... milliseconds) {
        // Starts from what is already stored, so seeding adds to the existing 2x2 records instead
        // of replacing them.
        ArrayList<String> records = new ArrayList<String>(HighScores.getStringArrayPref(context, "high_scores_2x2"));
        for (int ms : milliseconds) {
            records.add("20," + ms + ",Monday Jan 05 2015 at 10:00 AM,U,U'");
        }
        HighScores.setStringArrayPref(context, "high_scores_2x2", records);
    }
}
