/*
 * Holds one log record as string fields with getters and setters, and supplies the hashing used to
 * mask subscriber identifiers. filterIMSI, filterMDN, filterMEID, filterShanghaiMEID and
 * Md5MEIDUpper return upper-case MD5 hex, while Encrypt returns upper-case SHA-1 hex built with
 * bytes2Hex. toLine_ works on a string array rather than the record fields: it replaces the first
 * three entries with their hashes in place, then joins all entries with "|" as UTF-8. The
 * identifier getters and toLine return null in this class.
 */
package com.belsatix;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 描述: 统一接口类
 *
 */
public class Log_IF {

    /**
     * Every record field is a string with a plain getter and setter; no other method in this class
     * reads them.
     */
    protected String IMSI;
    protected String DestinationIP;
    protected String DestinationPort;
    protected String SourceIP;
    protected String SourcePort;
    protected String ProtocolID;
    protected String ServiceType;
    protected String StartTime;
    protected String EndTime;
    protected String Duration;
    protected String InputOctets;
    protected String OutputOctets;
    protected String InputPacket;
    protected String OutputPacket;
    protected String RecordCloseCause;
    protected String UserAgent;
    protected String DestinationURL;
    protected String DomainName;
    protected String Host;
    protected String ContentLen;
    protected String ContentType;
    protected String IfLink;
    protected String Refer;
    protected String HttpAction;
    protected String HttpStatus;
    protected String RespDelay;
    protected String BehaviorTarget;

    /**
     * Separator that toLine_ writes between entries; it is encoded with the platform default
     * charset, whereas the entries are encoded through outCharset.
     */
    protected static final byte[] SPLIT_BYTES = "|".getBytes();
    /**
     * Charset that check2Bytes encodes with, and that toLine_ uses both to encode entries and to
     * decode the joined line.
     */
    protected Charset outCharset = Charset.forName("utf-8");
    /**
     * Shared zero-length array that check2Bytes returns for null, so callers never get a null
     * array from it.
     */
    protected static final byte[] EMPTYBYTES = new byte[0];

    /**
     * Prints true or false from comparing filterShanghaiMEID, run on a fixed 16-character input
     * that starts with "00", against a fixed upper-case hash.
     */
    public static void main(String[] args)throws Exception{
        System.out.println(new Log_IF().filterShanghaiMEID("00a000004978bc7c").equals("95C79C6855ACF8DF141CE9A054767964"));
    }

    public String getIMSI() {
        return IMSI;
    }

    public void setIMSI(String iMSI) {
        IMSI = iMSI;
    }

    public String getDestinationIP() {
        return DestinationIP;
    }

    public void setDestinationIP(String destinationIP) {
        DestinationIP = destinationIP;
    }

    public String getDestinationPort() {
        return DestinationPort;
    }

    public void setDestinationPort(String destinationPort) {
        DestinationPort = destinationPort;
    }

    public String getSourceIP() {
        return SourceIP;
    }

    public void setSourceIP(String sourceIP) {
        SourceIP = sourceIP;
    }

    public String getSourcePort() {
        return SourcePort;
    }

    public void setSourcePort(String sourcePort) {
        SourcePort = sourcePort;
    }

    public String getProtocolID() {
        return ProtocolID;
    }

    public void setProtocolID(String protocolID) {
        ProtocolID = protocolID;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getInputOctets() {
        return InputOctets;
    }

    public void setInputOctets(String inputOctets) {
        InputOctets = inputOctets;
    }

    public String getOutputOctets() {
        return OutputOctets;
    }

    public void setOutputOctets(String outputOctets) {
        OutputOctets = outputOctets;
    }

    public String getInputPacket() {
        return InputPacket;
    }

    public void setInputPacket(String inputPacket) {
        InputPacket = inputPacket;
    }

    public String getOutputPacket() {
        return OutputPacket;
    }

    public void setOutputPacket(String outputPacket) {
        OutputPacket = outputPacket;
    }

    public String getRecordCloseCause() {
        return RecordCloseCause;
    }

    public void setRecordCloseCause(String recordCloseCause) {
        RecordCloseCause = recordCloseCause;
    }

    public String getUserAgent() {
        return UserAgent;
    }

    public void setUserAgent(String userAgent) {
        UserAgent = userAgent;
    }

    public String getDestinationURL() {
        return DestinationURL;
    }

    public void setDestinationURL(String destinationURL) {
        DestinationURL = destinationURL;
    }

    public String getDomainName() {
        return DomainName;
    }

    public void setDomainName(String domainName) {
        DomainName = domainName;
    }

    public String getHost() {
        return Host;
    }

    public void setHost(String host) {
        Host = host;
    }

    public String getContentLen() {
        return ContentLen;
    }

    public void setContentLen(String contentLen) {
        ContentLen = contentLen;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getIfLink() {
        return IfLink;
    }

    public void setIfLink(String ifLink) {
        IfLink = ifLink;
    }

    public String getRefer() {
        return Refer;
    }

    public void setRefer(String refer) {
        Refer = refer;
    }

    public String getHttpAction() {
        return HttpAction;
    }

    public void setHttpAction(String httpAction) {
        HttpAction = httpAction;
    }

    public String getHttpStatus() {
        return HttpStatus;
    }

    public void setHttpStatus(String httpStatus) {
        HttpStatus = httpStatus;
    }

    public String getRespDelay() {
        return RespDelay;
    }

    public void setRespDelay(String respDelay) {
        RespDelay = respDelay;
    }

    public String getBehaviorTarget() {
        return BehaviorTarget;
    }

    public void setBehaviorTarget(String behaviorTarget) {
        BehaviorTarget = behaviorTarget;
    }

    /**
     * Returns null in this class, as do getMDN, getMEID, getIMEI and toLine; no field backs these
     * values.
     */
    public String getMSISDN(){
        return null;
    }

    public String getMDN() {
        return null;
    }

    public String getMEID() {
        return null;
    }

    public String getIMEI() {
        return null;
    }

    /**
     * Null or empty input comes back unchanged. Otherwise the value is upper-cased before hashing,
     * so "abc" and "ABC" give the same 32-character digest; the digest is upper-cased again
     * because md5Hex returns lower-case hex.
     */
    public String filterIMSI(String str) throws Exception{
        if (null != str && !"".equals(str)) {
            str = str.toUpperCase();
            str = DigestUtils.md5Hex(str);
            str = str.toUpperCase();
        }
        return str;
    }

    /**
     * Null returns at once. Every other value, even an empty or short one, is hashed, so unlike
     * filterIMSI an empty string does not come back empty.
     */
    public String filterMDN(String str) throws Exception{
        if (null == str) {
            return str;
        }
        // Only values of at least four characters are checked for a country prefix; shorter ones
        // go straight to the else branch and are hashed as they are.
        if (null != str && !"".equals(str)&&str.length()>=4) {
            String tmp = str.substring(0, 3);
            // "+86" found in the first three characters drops those three, e.g. "+8613800000000"
            // becomes "13800000000" before hashing.
            if (tmp.indexOf("+86") != -1) {
                str = str.substring(3, str.length());
            } else if (tmp.indexOf("86") != -1&&str.length()==13) {
                str = str.substring(2, str.length());
            }
            // Input case is kept here, unlike filterIMSI and filterMEID; only the hex digest is
            // upper-cased.
            str = DigestUtils.md5Hex(str);
            str = str.toUpperCase();
        }else{
            str = DigestUtils.md5Hex(str);
            str = str.toUpperCase();
        }
        return str;
    }

    public String filterMEID(String str) throws Exception{
        if (null != str && !"".equals(str)) {
            // Values of 14 or more characters keep only their first 14. A 16-character value
            // starting "00" therefore keeps the "00" and loses its last two characters, whereas
            // filterShanghaiMEID strips the "00" first.
            if(str.length()>=14){
                str=str.substring(0,14);
            }
            str = str.toUpperCase();
            str = DigestUtils.md5Hex(str);
            str = str.toUpperCase();
        }
        return str;
    }

      //meid经过SHA1加密后的值
    public String Encrypt(String strSrc) {
        // Null or empty input skips hashing and returns null, not the input as the filter methods
        // do.
        MessageDigest md = null;
        String strDes = null;
        if(null != strSrc && !"".equals(strSrc)){
        //去掉16位MEID前两位的00
        if(strSrc.length() ==16 && "00".equals(strSrc.substring(0,2))){
             strSrc = strSrc.substring(2,16);
         }
        // No truncation to 14 characters happens here: apart from the 16-character "00" case, the
        // whole upper-cased value is hashed.
        strSrc = strSrc.toUpperCase();
        byte[] bt = strSrc.getBytes();
        try{
            // SHA-1 yields 20 bytes, so the result is 40 upper-case hex characters. If the
            // algorithm is unavailable, a message is printed and null is returned.
            md = MessageDigest.getInstance("SHA-1");
            md.update(bt);
            strDes = bytes2Hex(md.digest()); //to HexString
            strDes = strDes.toUpperCase();
        }catch(NoSuchAlgorithmException e){
            System.out.println("Invalid algorithm.");
            return null;
        }
    }
    return strDes;
    }

    /**
     * Builds lower-case hex, two characters per byte; e.g. {10, -1} gives "0aff". The 0xFF mask
     * turns -1 into 255 rather than a sign-extended "ffffffff", and single-digit values get a
     * leading zero.
     */
    public String bytes2Hex(byte[] bts) {
        String des = "";
        String tmp = null;
        for (int i = 0; i < bts.length; i++) {
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            if (tmp.length() == 1) {
            des += "0";
            }
            des += tmp;
        }
        return des;
    }

    //MEID加密: 上海存量用户测试数据规则
    public String filterShanghaiMEID(String str) throws Exception{
        if (null != str && !"".equals(str)) {
         //去掉16位MEID前两位的00
         if(str.length() ==16 && "00".equals(str.substring(0,2))){
             str = str.substring(2,16);
         }
         // After the optional strip, anything longer than 14 keeps its first 14 characters. A
         // 16-character value starting "00" becomes its last 14, one starting otherwise becomes
         // its first 14, and values shorter than 14 are hashed whole.
         if(str.length()>=14){
             str = str.substring(0,14);
         }
         // Upper-casing before hashing makes the result independent of input case; the digest is
         // then upper-cased to 32 hex characters.
         str = str.toUpperCase();
         str = DigestUtils.md5Hex(str);
         str = str.toUpperCase();
        }
        return str;
    }

    /**
     * Hashes the value as given, with no upper-casing of the input and no truncation; null or
     * empty input comes back unchanged.
     */
    public String Md5MEIDUpper(String str) throws Exception{
        if (null != str && !"".equals(str)) {
             str = DigestUtils.md5Hex(str);
             str = str.toUpperCase();
        }
        return str;
    }


    protected byte[] check2Bytes(Object obj) {
        return check2Bytes(obj, outCharset);
    }

    /**
     * Non-null objects go through String.valueOf, so numbers become their decimal text before
     * encoding.
     */
    protected byte[] check2Bytes(Object obj, Charset charset) {
        return obj == null ? EMPTYBYTES : String.valueOf(obj).getBytes(charset);
    }




    public String toLine() {
        return null;
    }

    /**
     * Needs at least three entries, else returns null. The caller's array is overwritten in place:
     * entries 0, 1 and 2 become the IMSI, MDN and MEID hashes.
     */
    public String toLine_(String[] s) throws Exception {
        if (s.length <= 2) {
            return null;
        }
        // Null or empty entries become "" rather than a hash, so filterMDN's hashing of empty
        // values is never reached from here.
        s[0]=new String(check2Bytes((s[0] != null && !s[0].isEmpty())?filterIMSI(s[0]):""));
        s[1]=new String(check2Bytes((s[1] != null && !s[1].isEmpty())?filterMDN(s[1]):""));
        s[2]=new String(check2Bytes((s[2] != null && !s[2].isEmpty())?filterMEID(s[2]):""));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The separator goes before every entry but the first, e.g. {"A","B","C"} gives "A|B|C".
        boolean first = true;
        try {
            for (String field : s) {
                if (!first) {
                    baos.write(SPLIT_BYTES);
                }
                // Entries from index 3 on are written as given; a null one throws inside the try,
                // so the method returns null.
                baos.write(field.getBytes(outCharset));
                first = false;
            }
            return baos.toString(outCharset.name());
        } catch (Exception e) {
            return null;
        }

    }

}
