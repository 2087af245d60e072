/*
 * Hive UDF that passes the input to a Base64 helper built with "+/", reads the returned bytes as
 * UTF-8 and lower-cases the text; null input gives null.
 */
package com.belsatix;

import com.util.tool.Base64;

import java.nio.charset.Charset;

import org.apache.hadoop.hive.ql.exec.UDF;
import org.apache.hadoop.io.Text;

public class DecodeBase64 extends UDF{

    public Text evaluate(Text s) {

        if (null == s) {
            return null;
        } else {
            Base64 base64 = Base64.getInstance("+/");
            return new Text(new String(base64.decodeFast(s.toString()), Charset.forName("utf-8")).toLowerCase());
        }
    }

}
