/*
 * Writes leveled text log lines to one file per day under a configured directory and removes old
 * files. Each log call stamps the time, derives the day's file name, creates that file if absent,
 * reopens an append writer and writes the line only when its level is within the configured level.
 * When the day's file is first created, the lexicographically oldest directory entry is deleted if
 * the directory holds more than keepDays entries. Directory, retention days and level are static
 * and shared by every instance; they come from the config reader through init(), from the
 * four-argument constructor or from the setters.
 */
package com.sylarix.dao;

import com.sylarix.util.tool.JReadConfigFile;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Title: 生成日志文件
 * </p>
 */

public class LogFile {

	private static final Log log = LogFactory.getLog(LogFile.class);

	// 设置属性可用静态文件取得，从配置文件取得，或者直接设置
	private static int logLevel;
	private static String filePath = null;

	/**
	 * Full path of the day's log file; log() recomputes it from currentDate on every call, so a
	 * value set by the constructor or setCurrentFile(String) is replaced at the next write.
	 */
	private String currentFile;

	/**
	 * Path picked for deletion; setLastFileBySort leaves the previous value in place when the
	 * directory holds too few entries.
	 */
	private String lastFile;

	private PrintWriter printWriter;

	private static int keepDays;

	/**
	 * Static and reassigned on every log() call, so all instances share one formatter.
	 */
	private static SimpleDateFormat dateFormat = null;

	private String currentDate;

	public LogFile() {
		
		 init();
	}

	/**
	 * Assigns the static settings through this, so every instance sees them; init() is not run
	 * here, so nothing is read from the configuration.
	 */
	public LogFile(String filePath, String fileName, int keepDays, int logLevel) {
		this.filePath = filePath;
		this.currentFile = fileName;
		this.keepDays = keepDays;
		this.logLevel = logLevel;
	}

	/**
	 * The path is set first because createFilePath builds the directory from it; a failure to
	 * create it is only logged, and the remaining settings are still read.
	 */
	public static void init() {
		// 设置文件路径
		setFilePath();
		try {
			// 创建文件路径
			createFilePath();
	    } 
	    catch (IOException e) {
	    	log.error("创建日志文件夹时出错,请检查文件夹路径是否正确",e);			
	    }
		// 设置保存日志的天数
		setKeepDays();
		// 设置日志等级
		setLogLevel();
	}

	/**
	 * 设置日志文件的保存路径
	 */
	public static void setFilePath() {
		//程序启动时读取配置文件
		String tmpFilePath = com.sylarix.util.tool.JReadConfigFile.readFromConfigFile("logfilepath");
		// A missing key leaves the earlier value, which is null unless something set it.
		if (tmpFilePath != null) {
			filePath = tmpFilePath;
		}
	}

	public void setFilePath(String aFilePath) {
		if (aFilePath != null) {
			filePath = aFilePath;
		}
	}

	/**
	 * 取得日志文件的保存路径
	 * 
	 * @return 文件路径
	 */
	public String getFilePath() {
		if (filePath != null) {
			return filePath;
		} else {
			// Returns a message text instead of null when no path is set.
			return "在配置文件中没有找到日志文件的路径或者没有设置日志文件的路径";
		}
	}

	/**
	 * 根据日志文件的保存路径，创建目录
	 */
	public static boolean createFilePath() throws IOException {
		boolean created = false;
		File fileDir = new File(filePath);
		if (!fileDir.exists()) {
			// mkdir creates only the last path level, so a missing parent leaves the directory
			// absent and the IOException below is thrown.
			fileDir.mkdir();
		}
		if (fileDir.exists()) {
			created = true;
			return created;
		} else {
			throw new IOException();
		}
	}

	// 设置日志文件 /////////////////
	/**
	 * 从配置文件里读取日志的保存天数
	 */
	public static void setKeepDays() {
		String tmpKeepDays = com.sylarix.util.tool.JReadConfigFile.readFromConfigFile("keepdays");
		if (tmpKeepDays != null) {
			// A non-numeric value throws NumberFormatException, which is not caught here or in
			// init().
			int intKeepDays = Integer.parseInt(tmpKeepDays);
			keepDays = intKeepDays;
		}
	}

	public void setKeepDays(int aKeepDays) {
		// Zero or negative values are ignored and the old value stays.
		if (aKeepDays > 0) {
			keepDays = aKeepDays;
		}
	}

	/**
	 * 取得日志文件的保存天数
	 * 
	 * @return 日志保存天数
	 */
	public int getKeepDays() {
		if (keepDays > 0) {
			return keepDays;
		} else {
			return -1;
		}
	}

	// 设置日志等级 ////////////////////////////////////////////////
	/**
	 * 具体设置日志等级
	 */
	public static void setLogLevel(int aLogLevel) {
		logLevel = aLogLevel;
	}

	/**
	 * 从配置文件里读取错误级别
	 */
	public static void setLogLevel() {
		String strLogLevel = com.sylarix.util.tool.JReadConfigFile.readFromConfigFile("logFileLevel");
		// 取得配置文件中日志文件的错误等级
		if (strLogLevel != null) {
			// ERROR maps to 1, INFO to 2, DEBUG to 3 and any other text to 0; since debug, info
			// and error pass 1 to 3, level 0 writes nothing. A missing key keeps the current
			// level.
			if (strLogLevel.equals("ERROR")) {
				logLevel = 1;
			} else if (strLogLevel.equals("INFO")) {
				logLevel = 2;
			} else if (strLogLevel.equals("DEBUG")) {
				logLevel = 3;
			} else {
				logLevel = 0;
			}
		}
	}

	/**
	 * 取得当前日志等级
	 * 
	 * @return 当前日志等级
	 */
	public int getLogLevel() {
		if (logLevel >= 0) {
			return logLevel;
		} else {
			// A negative stored level is reported as 3.
			return 3;
		}
	}

	// 设置当前日志文件 ///////////////////////////
	/**
	 * 根据当前日期，取得当前文件路径
	 */
	public void setCurrentFile() {
		// 取得前十位的年月日精确到天
		String tmpFileName = currentDate.substring(0, 10);
		// The first ten characters of the "yyyy-MM-dd HH:mm:ss.SSS" stamp are the yyyy-MM-dd part,
		// so the name becomes "yyyy-MM-dd.log".
		tmpFileName += ".log";
		log.debug("currentFile文件名为:" + tmpFileName);
		// Without a directory the file is relative to the working directory.
		if (filePath != null) {
			tmpFileName = filePath + "/" + tmpFileName;
		}
		log.debug("tmpFileName -> " + tmpFileName);
		currentFile = tmpFileName;
	}

	/**
	 * 按指定文件名设置当前文件路径
	 * 
	 * @param aFileName
	 *            文件名字符串
	 */
	public void setCurrentFile(String aFileName) {
		if (aFileName != null && !aFileName.equals("")) {
			// Ignored when no directory is set, leaving currentFile unchanged.
			if (filePath != null) {
				currentFile = filePath + "/" + aFileName;
			}
		}
	}

	/**
	 * 取得当前文件的路径名
	 * 
	 * @return 当前日志路径名字符串
	 */
	public String getCurrentFile() {
		if (currentFile != null && !currentFile.equals("")) {
			return currentFile;
		} else {
			return "当前日志文件不存在";
		}
	}

	/**
	 * 当日志文件不存在时，创建当前日志文件
	 * 
	 * @return 日志文件创建成功与否
	 */
	public boolean createLogFile() throws IOException {
		boolean created = false;
		if (currentFile != null && !currentFile.equals("")) {
			File file = new File(currentFile);
			if (!file.exists()) {
				file.createNewFile();
				if (file.exists()) {
					created = true;
					// Old files are pruned only here, when the day's file has just been created,
					// so pruning happens at the first write of each day.
					if(created){
						try {
							// 删除过期的文件
							delLastFile();
						} 
						catch (IOException e) {
							log.error("删除文件不成功,或者文件不存在",e);	
						}
					}
					return created;
				} else {
					throw new IOException();
				}
			} else {
				// An existing file counts as success and skips pruning.
				return true;
			}
		} else {
			// Without a current file nothing is created and false is returned.
			log.warn("创建日志文件时出错,当前文件不存在!");
			return created;
		}
	}

	// 设置最后一个日志文件/////////////////////////////
	/**
	 * 根据设置好有效天数，生成最后一个有效的日志文件
	 */
	public void setLastFile() {
		// 取得当前日期
		Calendar calendar = Calendar.getInstance();
		// 获得当前年
		int starter = currentFile.length() - 14;
		int currentYear = Integer
				.parseInt(currentFile.substring(starter, starter + 4));
		// 获得当前月,
		int currentMonth = Integer.parseInt(currentFile.substring(starter + 5,
				starter + 7));
		// 获得当前天，
		int currentDay = Integer.parseInt(currentFile.substring(starter + 8,
				starter + 10));

		calendar.set(currentYear, currentMonth, currentDay);
		// 减去需要保存的时间（默认为天）
		calendar.add(Calendar.DATE, -keepDays);
		String lastYear = Integer.toString(calendar.get(Calendar.YEAR));
		String lastMonth;
		// Pads the month and day to two digits so the rebuilt name matches the yyyy-MM-dd pattern.
		if (calendar.get(Calendar.MONTH) < 10) {
			lastMonth = "0" + Integer.toString(calendar.get(Calendar.MONTH));
		} else {
			lastMonth = Integer.toString(calendar.get(Calendar.MONTH));
		}
		String lastDay;
		if (calendar.get(Calendar.DATE) < 10) {
			lastDay = "0" + Integer.toString(calendar.get(Calendar.DATE));
		} else {
			lastDay = Integer.toString(calendar.get(Calendar.DATE));
		}

		String lastFile = lastYear + "-" + lastMonth + "-" + lastDay + ".log";
		this.lastFile = filePath + "/" + lastFile;
	}

	/**
	 * 根据设置好有效天数，按文件名的时间从小到大排序生成最后一个有效的日志文件
	 */
	public void setLastFileBySort() {
		File directory = null;
		if (filePath != null && !filePath.equals("")) {
			directory = new File(filePath);
		}
		File[] entries = null;
		if (directory != null && directory.isDirectory()) {
			entries = directory.listFiles();
		}
		// Example: with keepDays 7 and 8 entries, the sorted array starts with the smallest path,
		// which for dated names is the oldest day; any other file or folder in the directory also
		// counts and can be chosen.
		if (entries != null && entries.length > keepDays) {
			Arrays.sort(entries);
			lastFile = entries[0].toString();
		}

	}

	/**
	 * 取得有效日期的最后一个日志文件路径
	 * 
	 * @return 日志文件路径
	 */
	public String getLastFile() {
		if (lastFile != null && !lastFile.equals("")) {
			return lastFile;
		} else {
			return keepDays + "天以前的日志文件还不存在";
		}
	}

	/**
	 * 删除距当前日期很久远的日志文件，只保存规定的天数
	 * 
	 * @return 日志文件删除成功与否
	 */
	public boolean delLastFile() throws IOException {
		// Refreshes lastFile first; if it keeps a stale path whose file is already gone, true is
		// returned.
		this.setLastFileBySort();
		boolean deleted = false;
		if (lastFile != null && !lastFile.equals("")) {
			File file = new File(lastFile);
			if (file.exists()) {
				file.delete();
			}
			if (!file.exists()) {
				return true;
			} else {
				// The file still exists after delete(), so failure is reported as IOException.
				throw new IOException();
			}
		} else {
			return deleted;
		}
	}

	// 设置PrintWriter////////////////////////////////////////////////////////////////////////

	public void setPrintWriter() {
		if (currentFile != null) {
			try {
				// Append mode with auto-flush; a new writer is opened on every log call and the
				// earlier one is closed when it is replaced.
				PrintWriter newWriter = new PrintWriter(new FileWriter(currentFile, true),
						true);
				// The new writer is opened before the old one is closed; if opening fails, the old
				// writer stays in use and the error is logged.
				if (printWriter != null) {
					printWriter.close();
				}
				printWriter = newWriter;
			 } 
			catch (IOException e) {
				log.error("日志文件不存在,请与管理员联系",e);				
			}
		}
	}

	/**
	 * 返回一个PrintWriter实例
	 * 
	 * @return PrintWriter实例
	 */
	public PrintWriter getPrintWriter() {
		if (printWriter != null) {
			return printWriter;
		} else {
			return null;
		}
	}

	// 调试方法/////////////////////////////////////////

	/**
	 * 记录调试log
	 * 
	 * @param msg
	 *            要记录的消息
	 */
	public void debug(String msg) {
		log(msg, 3);
	}

	/**
	 * 记录提示log
	 * 
	 * @param msg
	 *            要记录的消息
	 */
	public void info(String msg) {
		log(msg, 2);
	}

	/**
	 * 记录错误log
	 * 
	 * @param msg
	 *            要记录的消息
	 */
	public void error(String msg) {
		log(msg, 1);
	}

	/**
	 * 用特定的错误级写日志
	 * 
	 * @param msg
	 *            要记录的消息
	 * @param intLogLevel
	 *            错误级别
	 */
	public void log(String msg, int intLogLevel) {
		// Each call stamps a new time and then runs file naming, creation, pruning and writer
		// reopening in that order, since each step uses the previous one's result.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		currentDate = dateFormat.format(new Date());
		setCurrentFile();
		try {
			createLogFile();
		} catch (IOException e) {
			log.error("创建日志文件失败,请与管理员联系",e);			
		}
		setPrintWriter();
		// 错误级别不高于当前日志等级时，写入到文件中
		if (printWriter != null) {
			// Example: with level 2, info (2) and error (1) lines are written and debug (3) is
			// dropped.
			if (intLogLevel <= logLevel) {
				// The time is formatted again here, so it can differ by a few milliseconds from
				// the stamp that chose the file.
				printWriter.println("[" + dateFormat.format(new Date()) + "]  "
						+ LogLevel.getLevelString(intLogLevel) + ": " + msg);
			}
		}
	}

	/**
	 * 以特定错误级别记录异常信息
	 * 
	 * @param t
	 *            异常
	 * @param msg
	 *            异常的信息
	 * @param intLogLevel
	 *            错误级别
	 */
	public void log(Throwable t, String msg, int intLogLevel) {
		// Appends the full stack trace text after the message.
		log(msg + " : " + this.toTrace(t), intLogLevel);
	}

	/**
	 * 把异常堆栈转化为字符串
	 * 
	 * @param e
	 *            异常
	 * @return 异常堆栈字符串
	 */
	private String toTrace(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}

	// //////////////////////////////////////////////////////////

	public static void main(String[] args) {
		LogFile lf = new LogFile();
		// The instance setter still changes the static directory shared by all instances.
		lf.setFilePath("c:" + File.separator + "prop.xml");
		lf.log("main function beginning", 3);
		log.debug(lf.lastFile);
	}

}
