/*
 * Hive UDF that lowercases its input and cuts it at the first "@xj.cn"; null yields null, and each
 * call returns a new Text.
 */
package com.belsatix;

import org.apache.hadoop.hive.ql.exec.UDF;
import org.apache.hadoop.io.Text;

/**
 * 描述: 新疆存量用户测试数据规则匹配.
 *
 */
public class SubXinJiang extends UDF {

    public Text evaluate(Text s) {

        if (null == s) {
            return null;
        } else {
            String str = s.toString().toLowerCase();
            if (str.contains("@xj.cn")) {
                return new Text(str.substring(0,str.indexOf("@xj.cn")));
            } else {
                return new Text(str);
            }
        }
    }
}
