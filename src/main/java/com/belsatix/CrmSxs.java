/*
 * Hive UDF that lowercases an account string and appends a suffix chosen by its prefix; null
 * yields null, and one reused Text is returned on every call.
 */
package com.belsatix;

import org.apache.hadoop.hive.ql.exec.UDF;
import org.apache.hadoop.io.Text;

/**
 * 描述: 陕西省存量用户测试数据规则转化.
 *
 */
public class CrmSxs extends UDF {

    private Text text = new Text();

    public Text evaluate(Text s) {

        if (null == s) {
            return null;
        } else {
            String str = s.toString().toLowerCase();
            // Branches are checked in order: "09101" gets "@isp", "09175" gets "@none", other
            // "091" values stay unchanged, and "0290" gets "@pppoe".
            if (str.startsWith("0910") || str.startsWith("0916") || str.startsWith("0919")) {
                str = str + "@isp";
            } else if (str.startsWith("0917")) {
                str = str + "@none";
            } else if (!str.startsWith("091")) { //不以091开头的号码
                str = str + "@pppoe";
            }

            text.set(str);
            return text;
        }
    }
}
