/*
 * main removes every ":", "-" and "%3A" from a fixed sample and prints it lower-cased; filter
 * replaces a leading "951" with "888" and trims.
 */
package com.belsatix;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Test {

    public static void main(String args[]) {
        String str ="AA:22-CC%3Add";
        if (str.contains(":")) {
            str = str.replaceAll(":","");
        }
        if (str.contains("-")) {
            str = str.replaceAll("-", "");
        }
        if (str.contains("%3A")) {
            str = str.replaceAll("%3A", "");
        }
        System.out.println(str.toLowerCase());

    }

    public static String filter(String str) {

        String reg = "^951";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(str);
        return m.replaceAll("888").trim();
    }

}
