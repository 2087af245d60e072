/*
 * Checks that Log_IF masks subscriber identifiers as uppercase hex digests after normalising them,
 * and that toLine_ applies those masks to a pipe-joined record. JUnit builds a new test instance
 * for each test, so each test gets its own Log_IF.
 */
package com.belsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class Log_IFTest {

    private static final String MD5_MDN = "AE428544070E6E96B65B0F3B64D77378"; // 13312345678
    private static final String MD5_MEID = "95C79C6855ACF8DF141CE9A054767964"; // A000004978BC7C

    private Log_IF logIf = new Log_IF();

    @Test
    public void filtersMaskIdentifiers() throws Exception {
        assertEquals("902FBDD2B1DF0C4F70B4A5D23525E932", logIf.filterIMSI("abc"));
        assertEquals("", logIf.filterIMSI(""));
        // With or without the plus sign, the 86-prefixed number hashes to MD5_MDN, while the
        // 12-character form below gives a different digest.
        assertEquals(MD5_MDN, logIf.filterMDN("+8613312345678"));
        assertEquals(MD5_MDN, logIf.filterMDN("8613312345678"));
        assertEquals("5A57D367B6563D2C6B2646D30AF90B80", logIf.filterMDN("861331234567"));
        assertEquals("202CB962AC59075B964B07152D234B70", logIf.filterMDN("123"));
        assertNull(logIf.filterMDN(null));
        // Dropping the trailing characters here and the leading zeros in the Shanghai variant both
        // give the same digest.
        assertEquals(MD5_MEID, logIf.filterMEID("a000004978bc7c99"));
        assertEquals(MD5_MEID, logIf.filterShanghaiMEID("00a000004978bc7c"));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", logIf.Md5MEIDUpper("abc"));
        assertEquals("8B41D246B42B67A46DE0A376B6A5C14BEEA59ED0", logIf.Encrypt("00a000004978bc7c"));
        assertNull(logIf.Encrypt(null));
    }

    @Test
    public void toLineMasksFirstThreeFields() throws Exception {
        // A four-field record gets its first two fields masked, keeps the empty third field empty
        // and passes the fourth through unchanged.
        assertEquals("902FBDD2B1DF0C4F70B4A5D23525E932|" + MD5_MDN + "||x",
                logIf.toLine_(new String[] {"abc", "13312345678", "", "x"}));
        // A two-field record gives null.
        assertNull(logIf.toLine_(new String[] {"abc", "13312345678"}));
    }
}
