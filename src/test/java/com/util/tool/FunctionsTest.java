/*
 * Exercises the static helpers in Functions: URL cleaning, splitting and counting, IP and date
 * parsing and arithmetic, identifier masking, memory and exception reports, and file output. The
 * TemporaryFolder rule gives each test an empty directory that JUnit removes afterwards.
 */
package com.util.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FunctionsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void urlTools() {
		// The scheme is removed whatever its case, along with the user info, port 80 and repeated
		// slashes, while port 8080 is kept.
		assertEquals("www.a.com/x/y", Functions.clearUrl("HTTP://user@www.a.com:80//x///y"));
		assertEquals("a.com:8080/x", Functions.clearUrl("https://a.com:8080/x"));
		assertNull(Functions.clearUrl(null));
		assertEquals("www.a.com", Functions.getDomain("www.a.com:8080/x"));
		assertNull(Functions.getDomain("localhost/x"));
		assertEquals("a/b/c", Functions.mergeRuleStr("a//b///c", "/"));
		// The lowest index among the given separators wins: "/" at 1 beats "@" at 3.
		assertEquals(1, Functions.getFirstIndex("a/b@c", "@", "/"));
		assertEquals(-1, Functions.getFirstIndex("", "@"));
	}

	@Test
	public void stringTools() {
		// The separator is taken literally, not as a regex. A limit of 2 returns only the first
		// two pieces rather than folding the rest into the last one, and -1 keeps a trailing empty
		// piece.
		assertArrayEquals(new String[] {"a", "b"}, Functions.mySplit("a|b|c", "|", 2));
		assertArrayEquals(new String[] {"a", "b", ""}, Functions.mySplit("a|b|", "|", -1));
		assertArrayEquals(new String[] {"abc"}, Functions.mySplit("abc", "|", -1));
		assertNull(Functions.mySplit(null, "|", -1));
		// Matches of ab sit at 0, 3 and 6. An empty pattern counts as 0.
		assertEquals(3, Functions.seachStrCount("abcabcab", "ab"));
		assertEquals(0, Functions.seachStrCount("ab", ""));
		// Valid input has exactly four numeric parts, each at most 255.
		assertTrue(Functions.isIPStr("127.0.0.1"));
		assertFalse(Functions.isIPStr("127.0.0.256"));
		assertFalse(Functions.isIPStr("127.0.1"));
		assertFalse(Functions.isIPStr("a.b.c.d"));
	}

	@Test
	public void dateTools() throws Exception {
		Calendar cal = Functions.getCalendar("20201231235959");
		assertEquals("2020-12-31 23:59:59", Functions.getTimeStr(cal, "yyyy-MM-dd HH:mm:ss"));
		assertEquals("20200102", Functions.getTimeStr("2020-1-2", "yyyyMMdd"));
		// Unparsable input is returned as is rather than causing a failure.
		assertEquals("bad", Functions.getTimeStr("bad", "yyyyMMdd"));
		assertTrue(Functions.isDateStr("2020-02-29"));
		assertFalse(Functions.isDateStr("2020-13-01"));
		// One second past 2020-12-31 23:59:59 rolls over into the next year.
		assertEquals("20210101", Functions.getTimeStr(Functions.timeMove(cal, 1, 's'), "yyyyMMdd"));
		assertEquals("20210130", Functions.getTimeStr(Functions.timeMove(cal, 1, 'M'), "yyyyMMdd"));
		try {
			Functions.timeMove(cal, 1, 'x');
			fail();
		} catch (Exception e) {
			// A type code other than the known ones throws with this exact message text.
			assertEquals("unknow type:x", e.getMessage());
		}
		// The result is the first argument minus the second, counted in days here.
		assertEquals(2, Functions.twoDateCha("20200103000000", "20200101000000", 'd'));
		assertEquals("20200229", Functions.getSpecifiedDayBefore("20200301"));
		assertEquals("20210101", Functions.getSpecifiedDayAfter("20201231"));
		assertNull(Functions.getSpecifiedDayBefore("bad"));
		// Two days after 2020-02-28 passes the leap day, lands on 2020-03-01 and is rewritten into
		// the output pattern.
		assertEquals("2020/03/01", Functions.getSpecifiedDayAB("2020-02-28", 2, "yyyy-MM-dd", "yyyy/MM/dd"));
	}

	@Test
	public void filtersMaskIdentifiers() throws Exception {
		assertEquals("902FBDD2B1DF0C4F70B4A5D23525E932", Functions.filterIMSI("abc"));
		assertEquals("", Functions.filterIMSI(""));
		assertEquals("AE428544070E6E96B65B0F3B64D77378", Functions.filterMDN("8613312345678"));
		assertNull(Functions.filterMDN(null));
		// This differs from the digest Utils.filterMEID gives for the same input, so the two
		// classes normalise MEIDs differently.
		assertEquals("1F6EF40A6C44E3232CF3C7D28C34DC13", Functions.filterMEID("00a000004978bc7c"));
	}

	@Test
	public void reportsAndFiles() throws Exception {
		assertTrue(Functions.showMemory().startsWith("【memory used:"));
		assertTrue(Functions.showMemoryNew().contains("【max:"));
		String message = Functions.showExceptionMessage("msg:", new Exception("boom"));
		assertTrue(message.startsWith("【!】msg:java.lang.Exception: boom"));
		// The message includes the calling method's name, so renaming this test breaks the check.
		assertTrue(message.contains(" 方法名：reportsAndFiles"));
		File file = new File(folder.getRoot(), "out.txt");
		new Functions().inputstreamtofile(new ByteArrayInputStream("data".getBytes("utf-8")), file);
		assertEquals("data", new String(Files.readAllBytes(file.toPath()), "utf-8"));
		// The filter matches names regardless of case, so A.TXT passes the lowercase pattern.
		assertTrue(Functions.regexFileName("\\.txt$").accept(folder.getRoot(), "A.TXT"));
		assertFalse(Functions.regexFileName("\\.txt$").accept(folder.getRoot(), "a.log"));
	}
}
