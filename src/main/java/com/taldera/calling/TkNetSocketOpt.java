/*
 * Logging helpers that write to logcat and append timestamped lines to text files under a fixed
 * directory. ViperLogI adds the calling thread, class and method to each message. Only the logcat
 * methods depend on debugsend. ViperLogF writes to a file per hour and ViperLogFW to a "W-" file
 * per day, and both go through the synchronized writeLogtoFile so lines from different threads are
 * never interleaved.
 */
package com.taldera.calling;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class  TkNetSocketOpt {
	public static  String Tag = "TkNetSocketOpt :";
	private static String GLOBAL_TAG = "VIPER_";
	/**
	 * Switches logcat output on and off for ViperLogI, ViperLogE and ViperLogS; ViperLogF and
	 * ViperLogFW write files whatever its value.
	 */
	public static boolean debugsend = true;
	private static final String LOG_PATH_SDCARD_DIR = "/sdcard/taldera/log/";
	private static final SimpleDateFormat logSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * The slash in this pattern makes each date a subdirectory that holds one file per hour, named
	 * after the hour.
	 */
	private static final SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd/HH");
	private static final SimpleDateFormat logWfile = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Index of the stack frame that getTraceLog reports. It assumes ViperLogI calls getTraceLog
	 * directly, so adding another wrapper layer would shift the reported frame.
	 */
	private static final int TRACE_STACK_POSITION = 4;  
	/**
	 * Adds GLOBAL_TAG in front of the tag and puts a [thread(id)][Class.method] prefix on the
	 * message before writing at DEBUG level.
	 */
	public static void ViperLogI(String tag,String msg){
		if (debugsend){
			tag = GLOBAL_TAG + tag;
			
			Log.println(Log.DEBUG, tag,getTraceLog() +msg);
		}

	}
	
	public static void ViperLogE(String tag,String msg){
		if (debugsend){
			Log.e(tag, msg);
		}
	}
	
	public static void ViperLogF(String tag,String msg){
		writeLogtoFile(tag, msg);
	}

	public static void ViperLogS(String tag,String msg){
		if (debugsend){
			String sb = tag +" " + msg ;
			if (sb.length() > 90){
				sb.substring(0, 90);
			}
		}
		
	}
	/**
	 * Chooses the hourly file from the current time; the overload below creates the directories
	 * and does the writing.
	 */
	private static synchronized void writeLogtoFile(String tag, String msg) {
		Date now = new Date();
		String fileName = logfile.format(now);
		writeLogtoFile(new File(LOG_PATH_SDCARD_DIR,fileName+".txt"), tag, msg);
	}
	
	/**
	 * Creates any missing parent directories, then opens the file in append mode and writes one
	 * line made of a timestamp, the tag and the message. On IOException the stack trace is printed
	 * and the buffered writer is closed.
	 */
	private static synchronized void writeLogtoFile(File file ,String tag, String msg) {//新建或打开日志文件
		Date nowtime = new Date();
		String needWriteMessage = logSdf.format(nowtime)+" "+tag+" "+msg;

		if(!file.getParentFile().exists()){
			file.getParentFile().mkdirs();//新建文件夹
		}
		FileWriter filerWriter = null;
		BufferedWriter bw = null;
		try {
			filerWriter = new FileWriter(file, true);//后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
			bw = new BufferedWriter(filerWriter);
			bw.write(needWriteMessage);
			bw.newLine();
			bw.flush();
			bw.close();
			filerWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
			try {
				if (bw != null) bw.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Writes to a daily "W-" file and always echoes the line to logcat, whatever debugsend is set
	 * to; with an empty tag the file line reads timestamp, two spaces, then the text.
	 */
	public static synchronized void ViperLogFW(String line){
		Date now = new Date();
		String fileName = logWfile.format(now);
		File file = new File(LOG_PATH_SDCARD_DIR,"W-"+fileName+".txt");

		Log.w(Tag,"-limd---------"+line);
		writeLogtoFile(file,"",line);
	}
	
	//logCat日志输出器
	private static final int METHOD_NAME_LENGTH = getTraceLog("", "", "").length(); 
    /**
     * Returns the log info 
     * @return eg: [threadName(threadId)][className.methodName]
     */ 
    private static final String getTraceLog() {
        StackTraceElement[] traces = Thread.currentThread().getStackTrace(); 
        if (traces == null || traces.length < TRACE_STACK_POSITION + 1) {
            return "";
        }
         
        // Removes the package from the class name, so a class in a.b.Foo is shown as Foo.
        StackTraceElement trace = traces[TRACE_STACK_POSITION];
        String fullClassName = trace.getClassName();
        String className = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
        String methodName = trace.getMethodName();
        Thread thread = Thread.currentThread();
        String threadName = thread.getName();
        long threadId = thread.getId();
        return getTraceLog(threadName + "(" + threadId + ")", className, methodName);
    }
     
    private static final String getTraceLog(String threadName, String className, String methodName) {
        // METHOD_NAME_LENGTH is this method's result for three empty strings, "[][.]", which is 5
        // characters, so the builder is sized exactly for the brackets plus the three parts.
        StringBuilder sb = new StringBuilder(threadName.length() + className.length() + methodName.length() + METHOD_NAME_LENGTH);
        sb.append("[").append(threadName).append("][").append(className).append(".").append(methodName).append("]");
        return sb.toString();
    }
    
}
