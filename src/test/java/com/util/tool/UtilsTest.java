/*
 * Covers Utils' identifier masks, its empty checks, and how the static meidMap is loaded from a
 * pipe-separated file.
 */
package com.util.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void filtersMaskIdentifiers() throws Exception {
		assertEquals("902FBDD2B1DF0C4F70B4A5D23525E932", Utils.filterIMSI("abc"));
		assertNull(Utils.filterIMSI(null));
		assertEquals("AE428544070E6E96B65B0F3B64D77378", Utils.filterMDN("+8613312345678"));
		assertNull(Utils.filterMDN(null));
		assertEquals("95C79C6855ACF8DF141CE9A054767964", Utils.filterMEID("00a000004978bc7c"));
	}

	@Test
	public void emptyChecks() {
		assertTrue(Utils.isEmpty(null));
		// After trimming, the literal text null also counts as empty.
		assertTrue(Utils.isEmpty(" null "));
		assertFalse(Utils.isEmpty("x"));
		// Whether a value counts as empty depends on the field name: a null Refer is not empty,
		// but an empty Host is.
		assertFalse(Utils.isEmptyByName(null, "Refer"));
		assertTrue(Utils.isEmptyByName("", "Host"));
	}

	@Test
	public void readFileByLinesLoadsMeidMap() throws Exception {
		File file = folder.newFile("meid.txt");
		FileOutputStream out = new FileOutputStream(file);
		out.write("123123|A0000049\n\nkey|value\n".getBytes("utf-8"));
		out.close();
		// Each key|value line is stored in the static meidMap, which keeps its entries across
		// tests. The blank line between the two pairs does not stop the second pair from loading.
		Utils.readFileByLines(file.getPath());
		assertEquals("A0000049", Utils.meidMap.get("123123"));
		assertEquals("value", Utils.meidMap.get("key"));
		// A missing file raises nothing here and leaves the earlier entries in place.
		Utils.readFileByLines(new File(folder.getRoot(), "missing.txt").getPath());
		assertEquals("value", Utils.meidMap.get("key"));
	}
}
