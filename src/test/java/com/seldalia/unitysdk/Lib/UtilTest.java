/*
 * Pins Util edge cases: md5 yields lowercase hex, or an empty string for null or empty input, and
 * randString yields an empty string for zero or negative lengths.
 */
package com.seldalia.unitysdk.Lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void helpersFollowTheirRules() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Util.md5("abc"));
        assertEquals("", Util.md5(null));
        assertEquals("", Util.md5(""));
        // Form encoding turns the space into +, escapes & and =, and writes é as its two UTF-8
        // bytes.
        assertEquals("a+b%26c%3D%C3%A9", Util.encode("a b&c=é"));
        assertEquals("a%22b%27c%5Cd", Util.safeString("a\"b'c\\d"));
        assertTrue(Util.randString(40).matches("[a-zA-Z0-9]{40}"));
        assertEquals("", Util.randString(0));
        assertEquals("", Util.randString(-1));
    }
}
