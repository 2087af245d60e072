/*
 * Calls each Hive UDF the way Hive does, wrapping the input in Text, and fixes the exact rewriting
 * of account names, phone numbers, device identifiers and Base64 text. Every UDF here returns null
 * for null input.
 */
package com.belsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.apache.hadoop.io.Text;
import org.junit.Test;

/**
 * 每个UDF按Hive的调用方式测试: new X().evaluate(new Text(...)).
 */
public class UdfTest {

    /**
     * This is the same digest that Log_IF.filterIMSI gives for "abc", so Md5 and that filter
     * agree.
     */
    private static final String MD5_ABC = "902FBDD2B1DF0C4F70B4A5D23525E932";

    @Test
    public void crmSxsAddsSuffixByPrefix() {
        CrmSxs udf = new CrmSxs();
        // The input is lowercased, then the suffix depends on the prefix: 0910 gets @isp, 0917
        // gets @none, 0912 gets no suffix, and a value with none of these prefixes gets @pppoe.
        assertEquals("0910abc@isp", udf.evaluate(new Text("0910ABC")).toString());
        assertEquals("0917abc@none", udf.evaluate(new Text("0917abc")).toString());
        assertEquals("0912abc", udf.evaluate(new Text("0912abc")).toString());
        assertEquals("abc@pppoe", udf.evaluate(new Text("ABC")).toString());
        assertNull(udf.evaluate(null));
    }

    @Test
    public void subSxsCutsPppoe() {
        SubSxs udf = new SubSxs();
        // The @pppoe suffix is cut and the rest is lowercased. Without the suffix, only the
        // lowercasing happens.
        assertEquals("abc", udf.evaluate(new Text("ABC@pppoe")).toString());
        assertEquals("abc", udf.evaluate(new Text("ABC")).toString());
        assertNull(udf.evaluate(null));
    }

    @Test
    public void crmXinJiangAddsSuffix() {
        assertEquals("user1@xj.cn", new CrmXinJiang().evaluate(new Text("User1")).toString());
        assertNull(new CrmXinJiang().evaluate(null));
    }

    @Test
    public void subXinJiangCutsSuffix() {
        // The suffix is removed whatever its case.
        assertEquals("user1", new SubXinJiang().evaluate(new Text("User1@XJ.CN")).toString());
        assertNull(new SubXinJiang().evaluate(null));
    }

    @Test
    public void subNingXiaPadsAreaCodeAndZeroesLetters() {
        SubNingXia udf = new SubNingXia();
        // The leading letter and 0 are dropped, any other letters become 0, and zeros go after the
        // area code to reach 12 digits. For example, A0952ab12345 becomes 952 plus 0012345, padded
        // with 00 to 952000012345. A plain mobile number is left alone.
        assertEquals("951001234567", udf.evaluate(new Text("k09511234567")).toString());
        assertEquals("955012345678", udf.evaluate(new Text("f095512345678")).toString());
        assertEquals("952000012345", udf.evaluate(new Text("A0952ab12345")).toString());
        assertEquals("13312345678", udf.evaluate(new Text("13312345678")).toString());
        assertNull(udf.evaluate(null));
    }

    @Test
    public void subIdfaRemovesHyphens() {
        assertEquals("6D92078A82464BA4AE5B76104861E7DC",
                new SubIdfa().evaluate(new Text("6D92078A-8246-4BA4-AE5B-76104861E7DC")).toString());
        assertNull(new SubIdfa().evaluate(null));
    }

    @Test
    public void md5OfUpperCaseTextPassesEmptyAndNullText() {
        Md5 udf = new Md5();
        assertEquals(MD5_ABC, udf.evaluate(new Text("abc")).toString());
        // The literal text null and the empty string come back unchanged instead of being hashed.
        assertEquals("null", udf.evaluate(new Text("null")).toString());
        assertEquals("", udf.evaluate(new Text("")).toString());
        assertNull(udf.evaluate(null));
    }

    @Test
    public void meidMd5DropsLeadingZeros() {
        Meid_Md5_UDF udf = new Meid_Md5_UDF();
        // This matches the digest Log_IF gives for the same identifier, so the leading zeros are
        // dropped before hashing.
        assertEquals("95C79C6855ACF8DF141CE9A054767964", udf.evaluate(new Text("00a000004978bc7c")).toString());
        assertEquals("null", udf.evaluate(new Text("null")).toString());
        assertEquals("", udf.evaluate(new Text("")).toString());
        assertNull(udf.evaluate(null));
    }

    @Test
    public void encodeAndDecodeBase64() {
        assertEquals("aGVsbG8gd29ybGQ=", new Encode().evaluate(new Text("Hello World")).toString());
        assertEquals("hello world", new DecodeBase64().evaluate(new Text("SGVsbG8gV29ybGQ=")).toString());
        // A round trip through non-ASCII text checks that encoding and decoding use the same
        // character set.
        Text chinese = new Encode().evaluate(new Text("中文测试"));
        assertEquals("中文测试", new DecodeBase64().evaluate(chinese).toString());
        assertNull(new Encode().evaluate(null));
        assertNull(new DecodeBase64().evaluate(null));
    }
}
