/*
 * Hive UDF that removes every hyphen, so "A1-B2-C3" becomes "A1B2C3"; null yields null, and one
 * Text is reused.
 */
package com.belsatix;

import org.apache.hadoop.hive.ql.exec.UDF;
import org.apache.hadoop.io.Text;

public class SubIdfa extends UDF{
    private Text text = new Text();

    public Text evaluate(Text s) {
        if (null == s) {
            return null;
        } else {

            String str = s.toString();
            if (str.contains("-")) {
                str = str.replaceAll("-","");
            }

            text.set(str);
            return text;
        }
    }
}
