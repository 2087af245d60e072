/*
 * Hive UDF that returns an uppercase hex MD5 of the uppercased input; null yields null, and one
 * Text is reused.
 */
package com.belsatix;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.hadoop.hive.ql.exec.UDF;
import org.apache.hadoop.io.Text;

public class Md5 extends UDF{

    private Text text = new Text();

    public Text evaluate(Text t) {

        if (null == t) {
            return null;
        } else {
            String str = t.toString();
            // An empty string or the literal "null" is returned unchanged; uppercasing first makes
            // "abc" and "ABC" hash the same.
            if(null != str && !"".equals(str)&&!"null".equals(str)){
            str = str.toUpperCase();
            str = DigestUtils.md5Hex(str);
            str = str.toUpperCase();
            }
            text.set(str);
            return text;
        }
    }


}
