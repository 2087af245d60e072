/*
 * Static helpers for literal string splitting and counting, URL cleanup, loose date parsing and
 * arithmetic, memory and exception reports, IPv4 checks, MD5 masking of identifiers, and file
 * copying and name filtering. Several methods build on others: clearUrl uses mergeRuleStr and
 * getFirstIndex, isIPStr uses mySplit, and isDateStr, getTimeStr and twoDateCha use getCalendar,
 * which returns null rather than throwing on bad input. Time shifts and differences use fixed
 * units where a month is 30 days and a year 12 of those. Apart from the public static flags and
 * shared formatters, no state is kept between calls, and inputstreamtofile is the one instance
 * method.
 */
package com.util.tool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;

public final class Functions implements Serializable{
	public static boolean DEBUG=false; 
	public static boolean sendSwitch=false;
	public static boolean MDNSwitch=false;
	public final static String HUANHANG=System.getProperty("line.separator");
	public final static String EXCEPTIONHEAD="【!】";
	/**
	 * Groups thousands and pads to at least three integer digits, so 5 prints as 005 and 1234567
	 * as 1,234,567.
	 */
	public final static DecimalFormat memory_df=new DecimalFormat(",000");
	/**
	 * Multiplies by 100 before formatting, so 0.1234 prints as 12.34%.
	 */
	public final static DecimalFormat baifen_df=new DecimalFormat("00.00%");
	public final static SimpleDateFormat SDF_YMD=new SimpleDateFormat("yyyyMMdd");
	public final static SimpleDateFormat SDF_YMD_HIS=new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss]:");
	
	
	/**
	 * Splits on the literal key, not a regex, and keeps empty pieces, including a trailing one:
	 * "a,b," gives a, b and an empty string. A src without the key comes back as a one-element
	 * array, and size 0 or below means no limit on pieces.
	 */
	public static String[] mySplit(String src,String key,int size){
		if(src==null){
			return null;
		}
		if(key==null||key.equals("")){
			return new String[]{src};
		}
		String[] result=null;
		int src_len=src.length();
		int key_len=key.length();
		int index=0;
		int offset=0;
		int find_count=0;
		if(size>0){//n个一组
			result=new String[size];
			while(true){
				if(offset>src_len||(index=src.indexOf(key, offset))==-1){
					break;
				}
				// The loop returns before find_count reaches size, so the tail piece added below
				// always fits in the array.
				result[find_count++]=src.substring(offset, index);
				offset=index+key_len;
				if(find_count==size){
					return result;
				}
			}
			if(find_count==0){
				return new String[]{src};
			}
			if(offset<=src_len){//最后字符起码不是分隔符
				result[find_count++]=src.substring(offset, src_len);
			}
			if(size-find_count>0){//没有那么多分组
				// Trims unused slots so the array length equals the number of pieces found.
				result=Arrays.copyOfRange(result, 0, find_count);
			}
		}else{//不限制分组数量
			List<String>arrayList=new ArrayList<String>();
			while(true){
				if(offset>src_len||(index=src.indexOf(key, offset))==-1){
					break;
				}
				arrayList.add(src.substring(offset, index));
				offset=index+key_len;
				find_count++;
			}
			if(find_count==0){
				return new String[]{src};
			}
			if(offset<=src_len){//最后字符起码不是分隔符
				arrayList.add(src.substring(offset, src_len));
				find_count++;
			}
			result=arrayList.toArray(new String[0]);
		}
		return result;
	} 
	
	
	/**
	 * 去掉协议头、用户信息和80端口号
	 */
	public static String clearUrl(String url){
		if(url==null){
			return null;
		}
		if(url.regionMatches(true, 0, "http://", 0, 7)){
			url=url.substring(7);
		}
		if(url.regionMatches(true, 0, "https://", 0, 8)){
			url=url.substring(8);
		}
		url=mergeRuleStr(url, "/");//合并连续的///
		int index=getFirstIndex(url, "@","/");
		// If the rest holds neither '@' nor '/', this block is skipped, so a bare "host:80" keeps
		// its port.
		if(index!=-1){
			if(url.charAt(index)=='@'){
				url=url.substring(index+1);
			}
			int index_m=url.indexOf(":");
			if(index_m!=-1){
				int index_e=url.indexOf("/");
				if(index_e==-1){
					index_e=url.length();
				}
				// The port is removed only when the first colon sits before the first slash and
				// the text between them is exactly ":80".
				if(index_m<index_e){
					//去掉端口号
					if(url.substring(index_m, index_e).equals(":80")){
						url=url.substring(0, index_m)+url.substring(index_e);
					}
				}
			}
		}
		return url;
	}

	public static String getDomain(String url){
		if(url==null){
			return null;
		}
		int index=getFirstIndex(url, "/",":");
		if(index!=-1){
			url=url.substring(0, index);
		}
		if(url.indexOf(".")==-1||url.length()<=3){
			return null;
		}
		return url;
	}
	
	/**
	 * Collapses each run of repeated ruleStr into one copy: "a//b" becomes "a/b" and "//a" becomes
	 * "/a".
	 */
	public static String mergeRuleStr(String input,String ruleStr){
		if(input==null||ruleStr==null||"".equals(input)||"".equals(ruleStr)){
			return input;
		}
		StringBuilder sbf=new StringBuilder();
		int alength=input.length();
		int slength=ruleStr.length();
		int index_s=0;
		int index_e=0;
		while(index_s<alength){
			index_e=input.indexOf(ruleStr, index_s);
			if(index_e!=-1){
				// A match right where the previous one ended is a repeat and is skipped; a match
				// at position 0 is still kept so a leading separator survives.
				if(index_s!=index_e||index_e==0){//不连续或者第一个
					sbf.append(input.substring(index_s, index_e+slength));
				}
				index_s=index_e+slength;
			}else{//剩下的全部添加
				sbf.append(input.substring(index_s, alength));
				index_s=alength;
			}
		}
		return sbf.toString();
	}
	
	
	public static int getFirstIndex(String src,String... keys){
		// indexOf treats the start -1 as 0, so this searches the whole string.
		return getFirstIndex(src, -1, keys);
	}

	public static int getFirstIndex(String src, int index, String... keys) {
		if(src==null||src.isEmpty()){
			return -1;
		}
		int result=-1;
		int tmp;
		for(String key:keys){
			tmp=src.indexOf(key, index);
			// Nothing can come before position 0, so the search stops early.
			if(tmp==0){
				return tmp;
			}
			if(tmp!=-1&&(result==-1||tmp<result)){
				result=tmp;
			}
		}
		return result;
	}
	

	/**
	 * 查找字符串中的某字符串的个数
	 * @param src
	 * @param ruleStr
	 * @return int
	 */
	public static int seachStrCount(String src, String ruleStr){
		if(src==null||ruleStr==null||src.length()<ruleStr.length()||ruleStr.length()==0){
			return 0;
		}
		int LEN=ruleStr.length();
		int count=0;
		// Counts non-overlapping matches because each search resumes after the previous match:
		// "aaaa" with "aa" gives 2.
		for(int index=0;index<src.length();index+=LEN){
			index=src.indexOf(ruleStr, index);
			if(index==-1){break;}
			count++;
		}
		return count;
	}
	
	
	/**
	 * Reads the first digit run as the year once it reaches four digits, then takes month, day,
	 * hour, minute and second as two-digit groups; a separator closes a shorter run, so
	 * single-digit fields and compact strings like yyyyMMddHHmmss both parse. Fields never reached
	 * stay 0.
	 */
	public static Calendar getCalendar(String dateStr){
		if(dateStr==null){
			return null;
		}
		dateStr = dateStr.trim();
		int len = dateStr.length();
		int[] mdhis=new int[6];//年月日时分秒
		//字符串转整型
		try{
			char[] array = dateStr.toCharArray();
			int cha=-1,j=0,k=0;
			boolean findYear=false;//先找出年
			// cha records the last position consumed or seen as a separator, which the tail check
			// below compares with the string end.
			for(int i=0;i<len&&j<mdhis.length;i++){
				if(!Character.isDigit(array[i])){//找到非数字
					cha=i;
					if(k>0){
						mdhis[j]=Character.getNumericValue(array[i-1]);
						for(int exp=1;exp<k;exp++){
							mdhis[j]+=Character.getNumericValue(array[i-1-exp])*Math.pow(10, exp);
						}
						k=0;
						j++;
						if(j>0){
							findYear=true;
						}
					}
				}else{//数字
					k++;
					if(!findYear&&k==4){//找到年
						cha=i;
						mdhis[j++]=Character.getNumericValue(array[i-3])*1000+Character.getNumericValue(array[i-2])*100+
								Character.getNumericValue(array[i-1])*10+Character.getNumericValue(array[i]);
						k=0;
						findYear=true;
					}
					if(findYear&&k==2){//年找到以后找出月日...
						cha=i;
						mdhis[j++]=Character.getNumericValue(array[i-1])*10+Character.getNumericValue(array[i]);
						k=0;
					}
				}
			}
			//判断缺几位
			if(j<mdhis.length){
				if(cha<len-1){//最后一位是数字
					mdhis[j]=Character.getNumericValue(array[array.length-1]);
					for(int i=1;i+cha<len-1;i++){
						mdhis[j]+=Character.getNumericValue(array[len-i])*Math.pow(10, i);
					}
				}else{//最后一位不是数字
					if(j==2){//只有年月
						// A year-and-month input such as yyyyMM gets day 1, since day 0 would fail
						// validation.
						mdhis[2]=1;
					}
				}
			}
			//new Calendar
			Calendar cal=Calendar.getInstance();
			// Non-lenient mode with getTime forces validation, so an invalid field such as month
			// 13 throws and the catch returns null. The millisecond field keeps its value from
			// getInstance, since set does not touch it.
			cal.setLenient(false);
			cal.set(mdhis[0], mdhis[1]-1, mdhis[2], mdhis[3], mdhis[4], mdhis[5]);
			cal.getTime();
			return cal;
		}catch(Exception e){
			return null;
		}
	}
	
	public static boolean isDateStr(String dateStr){
		return getCalendar(dateStr)!=null;
	}
	
	public static String getTimeStr(Calendar cal,String rule){
		return new SimpleDateFormat(rule).format(cal.getTime());
	}
	
	public static String getTimeStr(String timeStr,String rule){
		Calendar cal=getCalendar(timeStr);
		if(cal==null){
			// Unparseable input comes back unchanged rather than as null.
			return timeStr;
		}
		return new SimpleDateFormat(rule).format(cal.getTime());
	}
	
	/**
	 * 时间推移
	 * @param src 源时间
	 * @param length 推移长度，负数向前推移
	 * @param type 单位：Y y M m D d H h I i S s(注意：这里的单位和正常意义的单位有出入)
	 * @return 新Calendar
	 */
	
	
	public static Calendar timeMove(Calendar src,int length,char type)throws Exception{
		long time=src.getTimeInMillis();
		long move=length;
		Calendar result=Calendar.getInstance();
		// The cases fall through on purpose, each multiplying toward seconds: length 2 with 'D'
		// gives 2*24*60*60, then times 1000, so 172,800,000 ms. 'I' means minutes, a month is 30
		// days and a year 360.
		switch(type){
		case 'Y':
		case 'y':
			move*=12;
		case 'M':
		case 'm':
			move*=30;
		case 'D':
		case 'd':
			move*=24;
		case 'H':
		case 'h':
			move*=60;
		case 'I':
		case 'i':
			move*=60;
		case 'S':
		case 's':
			break;
		default:
			throw new Exception("unknow type:"+type);
		}
		move*=1000;
		result.setTimeInMillis(time+move);
		return result;
	}
	
	/**
	 * 两个时间差
	 * @param starttime 毫秒
	 * @param endtime 毫秒
	 * @param type
	 * @return long
	 * @throws Exception 
	 */
	public static long twoDateCha(long starttime,long endtime,char type) throws Exception{
		// Start minus end, truncated to whole seconds first, so the result is positive when
		// starttime is later. The fall-through divisions truncate at each step: 90061 s with 'D'
		// becomes 3752, then 62, then 1.
		long result=(starttime/1000-endtime/1000);
		switch(type){
		case 'Y':
		case 'y':
			result/=12;
		case 'M':
		case 'm':
			result/=30;
		case 'D':
		case 'd':
			result/=24;
		case 'H':
		case 'h':
			result/=60;
		case 'I':
		case 'i':
			result/=60;
		case 'S':
		case 's':
			break;
		default:
			throw new Exception("unknow type:"+type);
		}
		return result;
	}
	
	/**
	 * 两个时间差
	 * @param starttime
	 * @param endtime
	 * @param type
	 * @return long
	 */
	public static long twoDateCha(String starttime,String endtime,char type)throws Exception{
		// An unparseable string makes getCalendar return null, so these calls throw
		// NullPointerException.
		long st=getCalendar(starttime).getTimeInMillis();
		long et=getCalendar(endtime).getTimeInMillis();
		return twoDateCha(st,et,type);
	}
	
	
	public static String showMemory(){
		// Used heap is total minus free memory, in bytes.
		return "【memory used:"+memory_df.format(Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory())+"】";
	}
	public static String showMemoryNew(){
		MemoryMXBean memory = ManagementFactory.getMemoryMXBean();  
			MemoryUsage mu=memory.getHeapMemoryUsage(); 
            // The MB figures use integer division, so values under 1 MB show as 0.
            return "【memory2 used:"+memory_df.format(mu.getUsed())+"---"+((mu.getUsed()/1024/1024))+"m】【max:"+((mu.getMax()/1024/1024))+"m】"+"  【init:"+(mu.getInit()/1024/1024)+"m】";
	}

	
	public static String showExceptionMessage(String msg, Exception e) {
		StackTraceElement[] elist=e.getStackTrace();
		StringBuilder s=new StringBuilder(EXCEPTIONHEAD);
		s.append(msg);
		s.append(e);
		s.append(HUANHANG);
		// Each frame adds class, method and line; the line is negative when the frame has no line
		// information.
		for(StackTraceElement ste:elist){
			s.append(" 类名：").append(ste.getClassName());
			s.append(" 方法名：").append(ste.getMethodName());
			s.append(" 行号：").append(ste.getLineNumber());
			s.append(HUANHANG);
		}
		return s.toString();
	}
	
	
	public static boolean isIPStr(String str){
		if(str==null){
			return false;
		}
		// Exactly four dot-separated parts are needed; a trailing dot leaves an empty part that
		// fails parsing, while leading zeros such as 010 pass.
		String[] ips=mySplit(str, ".", -1);
		if(ips.length!=4){
			return false;
		}
		int t=-1;
		for(String s:ips){
			try{
				t=Integer.parseInt(s);
			}catch(Exception e){
				return false;
			}
			if(t<0||t>255){
				return false;
			}
		}
		return true;
	}
	
	public static String getSpecifiedDayBefore(String riqi){
		return getSpecifiedDayAB(riqi, -1, "yyyyMMdd", "yyyyMMdd");
	}
	public static String getSpecifiedDayAfter(String riqi){
		return getSpecifiedDayAB(riqi, 1, "yyyyMMdd", "yyyyMMdd");
	}
	public static String getSpecifiedDayAB(String riqi,int days,String inSimpleDateFormat,String outSimpleDateFormat){
		Calendar c = Calendar.getInstance();
		Date date=null;
		try {
			date = new SimpleDateFormat(inSimpleDateFormat).parse(riqi);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		c.setTime(date);
		int day=c.get(Calendar.DATE);
		// The calendar is lenient here, so day overflow rolls into the next or previous month or
		// year.
		c.set(Calendar.DATE,day+days);
		String dayBefore=new SimpleDateFormat(outSimpleDateFormat).format(c.getTime());
		return dayBefore;
	}
	
	
	public void inputstreamtofile(InputStream ins,File file) throws IOException {
		// Both the caller's stream and the file are closed on exit, and any existing file is
		// overwritten.
		try (InputStream in = ins; OutputStream os = new FileOutputStream(file)) {
			int bytesRead = 0;
			byte[] buffer = new byte[8192];
			while ((bytesRead = in.read(buffer, 0, buffer.length)) != -1) {
				os.write(buffer, 0, bytesRead);
			}
		}
	}
	
	/**
	 * IMSI过滤：转大写后取MD5
	 */
	public static String filterIMSI(String str) throws Exception {
		// Null or empty input is returned unchanged; otherwise the result is 32 uppercase hex
		// characters.
		if (null == str || "".equals(str)) {
		} else {
			str = str.toUpperCase();
			str = DigestUtils.md5Hex(str);
			str = str.toUpperCase();
		}
		return str;
	}
	/**
	 * MDN过滤：去掉86/+86前缀后取MD5
	 */
	public static String filterMDN(String str) throws Exception {
		if (null == str) {
			return str;
		}
		// Values shorter than 4 characters, including the empty string, are hashed as given with
		// no prefix stripping.
		if (null == str || "".equals(str) || str.length()<4) {
			str = DigestUtils.md5Hex(str);
			str = str.toUpperCase();
			return str;
		} else {
			String tmp=str.substring(0, 3);
			// Both checks look anywhere in the first three characters; the "86" case strips two
			// characters only when the whole value is 13 long, leaving 11.
			if(tmp.indexOf("+86")!=-1){
				str=str.substring(3, str.length());
			}else if(tmp.indexOf("86")!=-1&&str.length()==13){
				str=str.substring(2, str.length());
			}
			str = DigestUtils.md5Hex(str);
			str = str.toUpperCase();
		}
		return str;
	}
	/**
	 * MEID过滤：截取前14位后取MD5
	 */
	public static String filterMEID(String str) throws Exception {
		if (null == str || "".equals(str)) {
		} else {
			// Shorter values are hashed whole.
			if (str.length() >= 14) {
				str = str.substring(0, 14);
			}
			str = str.toUpperCase();
			str = DigestUtils.md5Hex(str);
			str = str.toUpperCase();
		}
		return str;
	}
	
	public static FilenameFilter regexFileName(String regexName){
		final String file_match=regexName;
		FilenameFilter filter=new FilenameFilter() {
			// Compiled once per filter; find() matches anywhere in the name unless the pattern is
			// anchored, and the dir argument is ignored.
			Pattern p=Pattern.compile(file_match,Pattern.CASE_INSENSITIVE);
			@Override
			public boolean accept(File dir, String name) {  
	            return p.matcher(name).find();  
	        }
		};
		return filter;
	}
	
	public static void main(String[] args) {
		// Runs until the process is stopped: each pass allocates a fresh array of about 2.4 MB
		// that becomes unreachable on the next pass, and heap figures print every five seconds.
		while(true){
			int[] aa=new int[600000];
			System.out.println(showMemoryNew());
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
