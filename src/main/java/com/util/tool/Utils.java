package com.util.tool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;

public class Utils {
	
	final public static int ProtocolID = 15;
	
	final public static int UserAgent3G = 26;
	
	final public static int UserAgent4G = 28;
	
	public static final Pattern patternID1CN = Pattern.compile("(?<=//|)((\\w)+\\.)+\\w+");// 主域名
	
	/**
	 * Not anchored, so with find() a longer hex run also matches on any 12 of its digits.
	 */
	public static final Pattern patternBSID = Pattern.compile("[0-9a-fA-F]{12}");// BSID
	
	public static final Pattern patternTAI = Pattern.compile("[0-9a-fA-F]{8,}");// TAI
	
	/**
	 * Whole value must be 11 digits: "1" followed by one of the listed two-digit prefixes and 8
	 * more digits.
	 */
	public static final Pattern patternMDN1 = Pattern.compile("^1(33|49|53|7[037]|8[019])\\d{8}$");
	
	/**
	 * Whole value must be 13 digits, starting with "10649".
	 */
	public static final Pattern patternMDN2 = Pattern.compile("^10649\\d{8}$");

	/**
	 * Anchored only at the end: with find(), any value ending in 11 digits matches; with
	 * matches(), the whole value must be exactly 11 digits.
	 */
	public static final Pattern patternNum = Pattern.compile("\\d{11}$");

	/**
	 * All five separators must be the same kind: ':', '-', or the encoded "%3A" (uppercase only).
	 * The surrounding .* lets matches() accept text that merely contains a MAC.
	 */
	public static final Pattern patternMac = Pattern.compile(".*((([0-9a-fA-F]{2}:){5})|(([0-9a-fA-F]{2}-){5})|(([0-9a-fA-F]{2}%3A){5}))([0-9a-fA-F]{2}).*$");

	/**
	 * Always five decimals, e.g. 1.5 formats as "1.50000".
	 */
	public static final DecimalFormat df = new DecimalFormat("0.00000");
	
	/**
	 * Filled only by readFileByLines; get returns null for any key that was not loaded.
	 */
	public static final ConcurrentMap<String, String> meidMap = new ConcurrentHashMap<String, String>();
	
	/**
	 * SimpleDateFormat is not thread-safe, so concurrent users of this shared instance must
	 * synchronize themselves. Output is 14 digits, from year down to second.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

	public static final Base64 base64 = Base64.getInstance("+/");
	


	public enum Statistics_3G {
		// MDN为空
		NONE_MDN_3,
		// IMSI为空
		NONE_IMSI_3,
		// MEID为空
		NONE_MEID_3,
		// DestinationIP为空
		NONE_DestinationIP_3,
		// DestinationPort为空
		NONE_DestinationPort_3,
		// SourceIP为空
		NONE_SourceIP_3,
		// DestinationURL为空
		NONE_DestinationURL_3,
		// StartTime为空
		NONE_StartTime_3,
		// 处理时长大于10s
		DELAY1_3,
		// 处理时长在1-2s
		DELAY2_3,
		// 处理时长在2-3s
		DELAY3_3,
		// 处理时长在3-4s
		DELAY4_3,
		// 处理时长在4-5s
		DELAY5_3,

		// 处理时长在5-6s
		DELAY6_3,
		// 处理时长在6-7s
		DELAY7_3,
		// 处理时长在7-8s
		DELAY8_3,
		// 处理时长在8-9s
		DELAY9_3,

		// 处理时长在9-10s
		DELAY10_3,

		// StartTime格式有误
		ErrorStartTime_3,
		// StartTime获取后格式有误
		ErrorStartTimeParse_3,
		// 总记录行数
		ALL_RECORD_NUM_3,
		// MEID信息
		True_MEID_3,
		// ProtocolID信息
		True_ProtocolID_3,
		// NAI为空
		NONE_NAI_3,
		// PDSNIP为空
		NONE_PDSNIP_3,
		// PCFIP为空
		NONE_PCFIP_3,
		// HAIP为空
		NONE_HAIP_3,
		// UserZoneID为空
		NONE_UserZoneID_3,
		// BSID为空
		NONE_BSID_3,
		// Subnet为空
		NONE_Subnet_3,
		// ServiceOption为空
		NONE_ServiceOption_3,
		// ProtocolID为空
		NONE_ProtocolID_3,
		// ServiceType为空
		NONE_ServiceType_3,
		// EndTime为空
		NONE_EndTime_3,
		// Duration为空
		NONE_Duration_3,
		// InputOctets为空
		NONE_InputOctets_3,
		// OutputOctets为空
		NONE_OutputOctets_3,
		// InputPacket
		NONE_InputPacket_3,
		// OutputPacket
		NONE_OutputPacket_3,
		// SessionID
		NONE_SessionID_3,
		// RecordCloseCause
		NONE_RecordCloseCause_3,
		// UserAgent为空
		NONE_UserAgent_3,
		// DomainName为空
		NONE_DomainName_3,
		// Host为空
		NONE_Host_3,
		// ContentLen为空
		NONE_ContentLen_3,
		// ContentType为空
		NONE_ContentType_3,
		// IfLink为空
		NONE_IfLink_3,
		// Refer为空
		NONE_Refer_3,
		// HttpAction为空
		NONE_HttpAction_3,
		// HttpStatus为空
		NONE_HttpStatus_3,
		// RespDelay为空
		NONE_RespDelay_3,
		// BehaviorTarget为空
		NONE_BehaviorTarget_3,
		// SourcePort为空
		NONE_SourcePort_3,
		// BSID
		True_BSID_3,
		// HTTP
		HTTP_3,
		// MDN
		MDN_3,
		// HTTP非Get请求
		NO_HTTP_3,
		// IP
		IP_3,
		// IMSI
		True_IMSI_3,
		// True_MDN
		True_MDN_3,
		// DestinationURL有效数据
		True_DestinationURL_3,
		// IfLink有效数据
		True_IfLink_3,
		// Refer有效数据
		True_Refer_3,
		// HttpAction有效数据
		True_HttpAction_3,
		// BehaviorTarget有效数据
		True_BehaviorTarget_3,
		ALL,
		
		//----------------------------// 新的统计指标
		
		// G3_38_1:总记录数
		G3_38_1,
		
		// G3_31_2:唯一标识全为空
		G3_31_2,
		
		// G3_35_7:destinationurl以主流视频网站、视频类APP域名结尾的业务类型为值类域名长度>0的记录数
		G3_35_7,
		
		// G3_32_8:destinationurl以主流视频网站、视频类APP域名结尾总卡顿时长（s）
		G3_32_8,
		
		// G3_30_3:url为空
		G3_30_3,
		
		// G3_29_4:业务类型为视频业务类的url为空
		G3_29_4,
		
		// G3_28_5:业务类型为视频业务类的useragent为空
		G3_28_5,
		
		// G3_35_6:业务类型为视频业务类的有效记录数
		G3_35_6,
		
		// G3_30_9:url以非法后缀giv结尾
		G3_30_9,
		
		// G3_32_11:code以异常响应码结尾总时长
		G3_32_11,
		
		// G3_28_16:NAI为空
		G3_28_16,
		
		// G3_29_17:PCFIP为空
		G3_29_17,
		
//		G3_30_18:BSID为空
		G3_30_18,
		
//		G3_30_19:长度非12字节
		G3_30_19,
		
//		G3_28_20:SERVICEOPTION为空
		G3_28_20,
		
//		G3_28_21:PROTOCOLID为空
		G3_28_21,
		
//		G3_29_22:DURATION为空
		G3_29_22,
		
//		G3_29_23:INPUTOCTETS为空
		G3_29_23,
		
//		G3_29_24:OUTPUTOCTETS为空
		G3_29_24,
		
//		G3_other_15:码值非0或2
		G3_other_15,
		
//		G3_qita_25:其他脏数据记录数
		G3_qita_25,
		
//		G3_BSID:要匹配的BSID值
		G3_BSID,
		
//		G3_13_NULL:hash规则去掉的脏数据行 [13,NULL]
		G3_13_NULL,
	}

	public enum Statistics_4G {
		// MSISDN为空
		NONE_MSISDN_4,
		// IMSI为空
		NONE_IMSI_4,
		// IMEI为空
		NONE_IMEI_4,
		// DestinationIP为空
		NONE_DestinationIP_4,
		// DestinationPort为空
		NONE_DestinationPort_4,
		// SourceIP为空
		NONE_SourceIP_4,
		// DestinationURL为空
		NONE_DestinationURL_4,
		// StartTime为空
		NONE_StartTime_4,
		// 处理时长大于10s
		DELAY1_4,
		// 处理时长在1-2s
		DELAY2_4,
		// 处理时长在2-3s
		DELAY3_4,
		// 处理时长在3-4s
		DELAY4_4,
		// 处理时长在4-5s
		DELAY5_4,

		// 处理时长在5-6s
		DELAY6_4,
		// 处理时长在6-7s
		DELAY7_4,
		// 处理时长在7-8s
		DELAY8_4,
		// 处理时长在8-9s
		DELAY9_4,

		// 处理时长在9-10s
		DELAY10_4,

		// StartTime格式有误
		ErrorStartTime_4,
		// StartTime获取后格式有误
		ErrorStartTimeParse_4,
		// 总记录行数
		ALL_RECORD_NUM_4,
		// IMEI信息
		True_IMEI_4,
		// ProtocolID信息
		True_ProtocolID_4,
		// APN为空
		NONE_APN_4,
		// SourcePort为空
		NONE_SourcePort_4,
		// SGWIP为空
		NONE_SGWIP_4,
		// MMEIP为空
		NONE_MMEIP_4,
		// PGWIP为空
		NONE_PGWIP_4,
		// SAI为空
		NONE_SAI_4,
		// TAI为空
		NONE_TAI_4,
		// VisitedPLMNId为空
		NONE_VisitedPLMNId_4,
		// RATType为空
		NONE_RATType_4,
		// ProtocolID为空
		NONE_ProtocolID_4,
		// ServiceType为空
		NONE_ServiceType_4,
		// EndTime为空
		NONE_EndTime_4,
		// Duration为空
		NONE_Duration_4,
		// InputOctets为空
		NONE_InputOctets_4,
		// OutputOctets为空
		NONE_OutputOctets_4,
		// InputPacket
		NONE_InputPacket_4,
		// OutputPacket
		NONE_OutputPacket_4,
		// PDNConnectionID为空
		NONE_PDNConnectionID_4,
		// BearerID为空
		NONE_BearerID_4,
		// BearerQoS为空
		NONE_BearerQoS_4,
		// RecordCloseCause
		NONE_RecordCloseCause_4,
		// UserAgent为空
		NONE_UserAgent_4,
		// DomainName为空
		NONE_DomainName_4,
		// Host为空
		NONE_Host_4,
		// ContentLen为空
		NONE_ContentLen_4,
		// ContentType为空
		NONE_ContentType_4,
		// IfLink为空
		NONE_IfLink_4,
		// Refer为空
		NONE_Refer_4,
		// HttpAction为空
		NONE_HttpAction_4,
		// HttpStatus为空
		NONE_HttpStatus_4,
		// RespDelay为空
		NONE_RespDelay_4,
		// BehaviorTarget为空
		NONE_BehaviorTarget_4,
		// TAI
		True_TAI_4,
		// HTTP
		HTTP_4,
		// MSISDN
		MSISDN_4,
		// HTTP非Get请求
		NO_HTTP_4,
		// IP
		IP_4,
		// IMSI
		True_IMSI_4,
		// True_MSISDN
		True_MSISDN_4,
		// DestinationURL有效数据
		True_DestinationURL_4,
		// IfLink有效数据
		True_IfLink_4,
		// Refer有效数据
		True_Refer_4,
		// HttpAction有效数据
		True_HttpAction_4,
		// BehaviorTarget有效数据
		True_BehaviorTarget_4,
		ALL,
		
		//----------------------------// 新的统计指标
		
//		G4_40_1:总记录数
		G4_40_1,
		
//		G4_33_2:唯一标识全为空
		G4_33_2,
		
//		G4_37_7:destinationurl以主流视频网站、视频类APP域名结尾的业务类型为值类域名长度>0的记录数
		G4_37_7,
		
//		G4_34_8:destinationurl以主流视频网站、视频类APP域名结尾总卡顿时长（s）
		G4_34_8,
		
//		G4_32_3:url为空
		G4_32_3,
		
//		G4_31_4:业务类型为视频业务类的url为空
		G4_31_4,
		
//		G4_30_5:业务类型为视频业务类的useragent为空
		G4_30_5,
		
//		G4_37_6:业务类型为视频业务类的有效记录数
		G4_37_6,
		
//		G4_32_9:url以非法后缀giv结尾
		G4_32_9,
		
//		G4_34_11:code以异常响应码结尾总时长
		G4_34_11,
		
//		G4_30_16:APN为空
		G4_30_16,
		
//		G4_31_17:SGWIP为空
		G4_31_17,
		
//		G4_32_18:TAI为空
		G4_32_18,
		
//		G4_32_19:长度非12字节
		G4_32_19,
		
//		G4_30_20:VISITEDPLMNID为空
		G4_30_20,
		
//		G4_30_21:RATTYPE为空
		G4_30_21,
		
//		G4_31_22:DURATION为空
		G4_31_22,
		
//		G4_31_23:INPUTOCTETS为空
		G4_31_23,
		
//		G4_31_24:OUTPUTOCTETS为空
		G4_31_24,
		
//		G4_other_15:码值非0或2
		G4_other_15,
		
//		G4_qita_25:其他脏数据记录数
		G4_qita_25,
		
//		G4_TAI:要匹配的TAI值
		G4_TAI,
		
//		G4_13_NULL:hash规则去掉的脏数据行 [13,NULL]
		G4_13_NULL,
	}

	public enum Statistics_Common {
		// 未处理文件总个数
		allFileNum,
		// 未处理文件总大小
		allFileSize,
		// 3G-未处理文件总个数
		fileNum3G,
		// 3G-未处理文件总大小
		fileSize3G,
		// 4G-未处理文件总个数
		fileNum4G,
		// 4G-未处理文件总大小
		fileSize4G,
		// 以ASQ-01为后缀的文件个数
		counterAllNo01,
		// 以ASQ-01为后缀的文件总大小
		allNo01Size,
		// tmp文件个数
		alltmpNum,
		// tmp文件大小
		alltmpSize,
		// 3G-tmp文件总个数
		tmpNum_3,
		// 3G-tmp文件总大小
		tmpSize_3,
		// 4G-tmp文件总个数
		tmpNum_4,
		// 4G-tmp文件总大小
		tmpSize_4,
		// 非tmp文件总个数
		okNum_3,
		// 非tmp文件总大小
		okSize_3,
		// 非tmp文件总个数
		okNum_4,
		// 非tmp文件大小
		okSize_4,
		// WAP网关上报的文件个数
		wapNum,
		// WAP网关上报的文件大小
		wapSize,
		// WAP网关上报的记录数
		wapRecord,
		// 当天文件个数
		intradayNum,
		// 当天文件大小
		intradaySize,

		allRecoreds,
		
//		Line[13]该分区字段有1条值为NULL  只统计总数，不计入具体指标
		LineErrorNoneValue,
		
//		流量记录数
		flowCount,
		
//		流量3G，总数
		all_flow_3,
		
//		流量3G，上行
		upStream_flow_3,
		
//		流量3G，下行
		downStream_flow_3,
		
//		流量4G，总数
		all_flow_4,
		
//		流量4G，上行
		upStream_flow_4,
		
//		流量4G，下行
		downStream_flow_4,
		
//		流量3G上行, 临时量
		upStream_flow_3_tmp,

		downStream_flow_3_tmp,

		upStream_flow_4_tmp,

		downStream_flow_4_tmp,

		all_mdn,
		//MEID覆盖个数
		coverMeid,
		//IDFA个数
		idfa,
		//替换单独的Mac个数
		mac,
		//记录与当前文件日期不一致的记录数
		isNotCurrentDate,
		//无法识别是DPI和SLD数据
		None_DPI;

	}

	/**
	 * Uppercases before hashing, so IMSIs that differ only in letter case give the same digest. A
	 * non-empty value becomes 32 uppercase hex characters; null or "" is returned unchanged rather
	 * than hashed.
	 */
	public static synchronized String filterIMSI(String str) throws Exception {
		if (null != str && !"".equals(str)) {
			// 转大写
			str = str.toUpperCase();
			// MD5加密
			String temp = DigestUtils.md5Hex(str);
			// MD5加密后转大写
			temp = temp.toUpperCase();
			str = temp;
		}
		return str;
	}

	/**
	 * Strips a country code, then hashes. Unlike the IMSI and MEID filters, an empty string is
	 * hashed rather than returned as is; only null passes through.
	 */
	public static synchronized String filterMDN(String str) throws Exception {
		// 去掉国家码之后的值
		String temp;
		if (null == str) {
			return str;
		}
		
		// Values shorter than 4 characters, including "", skip prefix handling and go straight to
		// the else branch.
		if(null != str && !"".equals(str) && str.length() >= 4){
			String head = str.substring(0, 3);
			if(head.indexOf("+86") != -1){
				temp = str.substring(3, str.length());
			}else if(head.indexOf("86") != -1 && str.length() == 13){
				temp = str.substring(2, str.length());
			}else{
				temp = str;
			}
			// MD5加密
			temp = DigestUtils.md5Hex(temp);
			// MD5加密后转大写
			temp = temp.toUpperCase();
			return temp;
		}else{
			// MD5加密
			temp = DigestUtils.md5Hex(str);
			// MD5加密后转大写
			temp = temp.toUpperCase();
			return temp;
		}
		
	}

	/**
	 * Normalises to at most 14 characters, then hashes. For example, "00a1b2c3d4e5f6a7" (16
	 * characters) loses the leading "00", leaving "a1b2c3d4e5f6a7", which is uppercased and then
	 * hashed. Values shorter than 14 are hashed as they are.
	 */
	public static synchronized String filterMEID(String str) throws Exception {
		if (null != str && !"".equals(str)) {
			// 如果长度为16且前两位为00，去掉前两位
			if (str.length() == 16 && "00".equals(str.substring(0, 2))) {
				str = str.substring(2, 16);
			}
			// 只取前14位
			if (str.length() >= 14) {
				str = str.substring(0, 14);
			}
			// 转大写
			str = str.toUpperCase();
			String temp = DigestUtils.md5Hex(str);
			// MD5加密后转大写
			temp = temp.toUpperCase();
			str = temp;
		}
		return str;
	}
	
	/**
	 * Null, blank, and the literal text "null" (after trimming, case-sensitive) all count as
	 * empty; "NULL" does not.
	 */
	public static Boolean isEmpty(String value){
		// 为空
		if(null == value || "".equals(value.trim()) || "null".equals(value.trim()) || value.length() == 0){
			return true;
		}
		// 不为空
		else{
			return false;
		}
	}
	
	/**
	 * The name is compared case-sensitively. For "Refer", the answer is false even when the value
	 * is null.
	 */
	public static Boolean isEmptyByName(String value, String name){
		// Refer字段不做空值判断
		if ("Refer".equals(name)) {
			return false;
		}
		// 为空
		if(null == value || "".equals(value.trim()) || "null".equals(value.trim()) || value.length() == 0){
			return true;
		}
		// 不为空
		else{
			return false;
		}
	}
	
	public static void main(String[] args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		// Prints null unless readFileByLines has already loaded that key.
		System.out.println(meidMap.get("123123"));
	}
	
	/**
	 * Merges "key|value" lines into meidMap without clearing it first, so later lines and later
	 * calls overwrite earlier keys. Lines with no '|' are skipped, and fields after the second are
	 * ignored. On an IOException, whatever was read so far stays in the map.
	 */
	public static synchronized void readFileByLines(String fileName) {
		
		File file = new File(fileName);
        BufferedReader reader = null;
        long start = System.currentTimeMillis();
        try {
            System.out.println("---------------init 以行为单位读取文件内容，一次读一整行：");
            // FileReader decodes with the platform default charset.
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            // 一次读入一行，直到读入null为文件结束
            while ((tempString = reader.readLine()) != null) {
            	String[] fields = tempString.split("\\|");
            	if (fields.length > 1) {
                    meidMap.put(fields[0], fields[1]);
            	}
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                	
                }
            }
        }
        long end = System.currentTimeMillis();
        // Integer division, so a load that takes under one second prints 0.
        System.out.println((end - start)/1000);
	}

}
