/*
 * Checks Throttle.shouldThrottle: a repeated key is throttled at once while a different key is
 * not, and a key comes back unthrottled once twenty other keys have been seen since it.
 */
package com.talnevia.lizhichuxing.utils.throttle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ThrottleTest {
    @Test
    public void aSecondTapWithinTwoSecondsIsThrottledPerKey() {
        assertFalse(Throttle.shouldThrottle(1001));
        assertTrue(Throttle.shouldThrottle(1001));
        assertFalse(Throttle.shouldThrottle(1002));
    }

    @Test
    public void theOldestKeyIsForgottenAfterTwentyOthers() {
        assertFalse(Throttle.shouldThrottle("first"));
        for (int i = 0; i < 20; i++) {
            assertFalse(Throttle.shouldThrottle("key" + i));
        }
        assertFalse(Throttle.shouldThrottle("first"));
    }
}
