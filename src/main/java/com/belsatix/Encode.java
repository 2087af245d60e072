/*
 * Hive UDF that lowercases its input and passes it to the Base64 helper's encodePlus with UTF-8;
 * null yields null, and one Text is reused.
 */
package com.belsatix;

import com.util.tool.Base64;

import java.nio.charset.Charset;

import org.apache.hadoop.hive.ql.exec.UDF;
import org.apache.hadoop.io.Text;

public class Encode extends UDF{

    private Text text = new Text();

    public Text evaluate(Text s) {

        if (null == s) {
            return null;
        } else {
            // A new helper is built on every call with the "+/" argument.
            Base64 base64 = Base64.getInstance("+/");
            String str = base64.encodePlus(s.toString().toLowerCase(), Charset.forName("utf-8"));
            text.set(str);
            return text;
        }
    }
}
