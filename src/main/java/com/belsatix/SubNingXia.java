/*
 * Hive UDF that normalises a value. After lower-casing, it drops one leading "k", "f" or "a", then
 * one leading "0". Values starting 951 to 955 are widened to twelve characters by inserting zeros
 * after the prefix, and every remaining letter is then turned into "0". Null input gives null.
 */
package com.belsatix;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.hadoop.hive.ql.exec.UDF;
import org.apache.hadoop.io.Text;

/**
 * 描述: 宁夏用户测试数据规则转化.
 *
 */
public class SubNingXia extends UDF {

    public Text evaluate(Text s) {

        if (null == s) {
            return null;
        } else {
            String str = s.toString().toLowerCase();
            // Only one letter and then one zero are removed, e.g. "a0951123456" becomes
            // "951123456"; in "aa…" the second "a" stays until filter zeroes it.
            if (str.startsWith("k") || str.startsWith("f") || str.startsWith("a")) {
                str = str.substring(1);
            }
            if (str.startsWith("0")) {
                str = str.substring(1);
            }
            // filterBegin runs before filter, so letters still count toward its 10- and
            // 11-character length checks.
            str = filterBegin(str);

            return new Text(filter(str));

        }
    }

    public String filter(String str) {

        // Only ASCII letters match, e.g. "95x1" becomes "9501"; trim then removes surrounding
        // whitespace.
        String reg = "[a-zA-Z]";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(str);
        return m.replaceAll("0").trim();
    }

    public static String filterBegin(String str) {

        String reg = "";
        String replace = "";
        boolean flug = false;
        if (str.startsWith("951")) {
            reg = "^951";
            // A 10-character value gets two zeros after its prefix and an 11-character one gets
            // one, so both reach 12 characters, e.g. "9511234567" becomes "951001234567".
            if (str.length() == 10) {
                replace = "95100";
            } else if (str.length() == 11) {
                replace = "9510";
            }
            flug = true;
        } else if (str.startsWith("952")) {
            reg = "^952";
            if (str.length() == 10) {
                replace = "95200";
            } else if (str.length() == 11) {
                replace = "9520";
            }
            flug = true;
        } else if (str.startsWith("953")) {
            reg = "^953";
            if (str.length() == 10) {
                replace = "95300";
            } else if (str.length() == 11) {
                replace = "9530";
            }
            flug = true;
        } else if (str.startsWith("954")) {
            reg = "^954";
            if (str.length() == 10) {
                replace = "95400";
            } else if (str.length() == 11) {
                replace = "9540";
            }
            flug = true;
        } else if (str.startsWith("955")) {
            reg = "^955";
            if (str.length() == 10) {
                replace = "95500";
            } else if (str.length() == 11) {
                replace = "9550";
            }
            flug = true;
        }
        // Other lengths leave replace empty, so the value is returned untouched; the ^ anchor
        // means only the leading prefix is replaced.
        if(flug && !"".equals(replace)){
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(str);
            return m.replaceAll(replace).trim();
        }else{
            return str;
        }
    }

}
