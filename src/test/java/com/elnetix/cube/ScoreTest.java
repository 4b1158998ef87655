/*
 * Checks the duration text and the rate of Score: units above seconds appear only once they are
 * needed, so 3605000 ms keeps zero minutes and 90061000 ms shows as 1d, while 30 moves over 15000
 * ms give 2 per second.
 */
package com.elnetix.cube;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreTest {
    @Test
    public void readableDurationShowsOnlyTheUnitsItNeeds() {
        assertEquals("05.25", new Score(1, 5250, null).getReadableDuration());
        assertEquals("01:05.00", new Score(1, 65000, null).getReadableDuration());
        assertEquals("01:02:05.50", new Score(1, 3725500, null).getReadableDuration());
        assertEquals("01:00:05.00", new Score(1, 3605000, null).getReadableDuration());
        assertEquals("1d, 01:01:01.00", new Score(1, 90061000, null).getReadableDuration());
    }

    @Test
    public void movesPerSecond() {
        assertEquals(2.0f, new Score(30, 15000, null).getMovesPerSec(), 0.0001f);
    }
}
