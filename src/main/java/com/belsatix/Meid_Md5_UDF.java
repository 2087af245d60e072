/*
 * Hive UDF that masks a MEID with Log_IF.filterShanghaiMEID. It reuses one Text and one Log_IF per
 * instance, so each returned Text is overwritten by the next call.
 */
package com.belsatix;

import org.apache.hadoop.hive.ql.exec.UDF;
import org.apache.hadoop.io.Text;

/**
 * 描述: MEID加密.
 *
 */

public class Meid_Md5_UDF extends UDF {

    Text meid_Text = new Text();

    String str = "";
    Log_IF logIf = new Log_IF();
    String md5Meid = "";
    public Text evaluate(Text t) {
        if (t == null) {
            return null;
        }
        str = t.toString();
        md5Meid = str;
        // Empty strings and the literal text "null" come back unchanged, as does any value whose
        // hashing throws; the exception is only printed.
        if(null != str && !"".equals(str) && !"null".equals(str)) {
            try {
                md5Meid = logIf.filterShanghaiMEID(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        meid_Text.set(md5Meid);

        return meid_Text;

    }



    public static void main(String[] args){
        Log_IF logIf = new Log_IF();
        String meid1 = "aa1234";
        String meidsha1 ="";
        String md5Meid = "";
        try {
            md5Meid = logIf.filterShanghaiMEID(meid1);
            meidsha1 = logIf.Encrypt(meid1);
            System.out.println(meidsha1+"----------"+md5Meid);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }




}
