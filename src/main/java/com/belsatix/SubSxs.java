/*
 * Hive UDF that lowercases its input and cuts it at the first "@pppoe"; null yields null, and each
 * call returns a new Text.
 */
package com.belsatix;

import org.apache.hadoop.hive.ql.exec.UDF;
import org.apache.hadoop.io.Text;

/**
 * 描述: 陕西省存量用户测试数据规则匹配.
 *
 */
public class SubSxs extends UDF {

    public Text evaluate(Text s) {

        if (null == s) {
            return null;
        } else {
            String str = s.toString().toLowerCase();
            // "AB@PPPOE" matches after lowercasing and gives "ab", while "@isp" and "@none"
            // suffixes are kept.
            if (str.contains("@pppoe")) {
                return new Text(str.substring(0,str.indexOf("@pppoe")));
            } else {
                return new Text(str);
            }
        }
    }
}
