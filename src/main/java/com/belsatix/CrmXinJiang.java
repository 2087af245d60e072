/*
 * Hive UDF that lower-cases its input and appends "@xj.cn". It reuses one Text per instance, so
 * each result is overwritten by the next call; null input gives null.
 */
package com.belsatix;

import org.apache.hadoop.hive.ql.exec.UDF;
import org.apache.hadoop.io.Text;

/**
 * 描述: 新疆存量用户测试数据规则转化.
 *
 */
public class CrmXinJiang extends UDF {

    private Text text = new Text();

    public Text evaluate(Text s) {

        if (null == s) {
            return null;
        } else {
            String str = s.toString().toLowerCase();
            str = str + "@xj.cn";
            text.set(str);
            return text;
        }
    }
}
