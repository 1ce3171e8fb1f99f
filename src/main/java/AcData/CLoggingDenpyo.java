/*
 * Appends debug records of target slips to a daily log file under a relative log directory, but
 * only when the application's debug flag is on. The two public overloads check that flag and pass
 * either one record or an array to the private writer, leaving the other argument null. The writer
 * opens the day's file for appending. When that file does not exist yet, it first makes the
 * directory and deletes matching log files last modified more than 11 days ago. Each entry is a
 * tab-separated header line followed by the records as XML, and failures are printed, not thrown.
 */
package AcData;

import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CXmlIO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.util.Calendar;

public class CLoggingDenpyo {
	
	public CLoggingDenpyo() {
	}

	/**
	 * Nothing is written unless DebugLogFKg is set.
	 */
	public static void writeLog(int logType, CTargetRec rec, CLoginInfo cLoginInfo, CAppInfo theAppInfo) {
		if (!theAppInfo.DebugLogFKg) return;
		writeLog(logType, rec, null, cLoginInfo);
	}

	public static void writeLog(int logType, CTargetRec recs[], CLoginInfo cLoginInfo, CAppInfo theAppInfo) {
		if (!theAppInfo.DebugLogFKg) return;
		writeLog(logType, null, recs, cLoginInfo);
	}

	/**
	 * Appends to one file per day. Any exception is printed and never thrown.
	 */
	private static void writeLog(int logType, CTargetRec rec, CTargetRec recs[], CLoginInfo cLoginInfo) {
		try {
			String strFileName = getFileName();
			File logFile = new File(strFileName);
			BufferedWriter out;
			if (logFile.exists()) {
				FileWriter filewriter = new FileWriter(logFile, true);
				out = new BufferedWriter(filewriter);
			} else {
				File logDir = new File(getDirectory());
				if (!logDir.exists()) {
					new File(getDirectory()).mkdir();
				}
				// 古いログファイルを削除する
				File[] logFiles = logDir.listFiles(new MyFilenameFilter());
				// Cleanup runs only on a day's first write, when the day's file does not exist
				// yet.
				int cntLogFile = logFiles.length;
				CDateTime dtLimit = new CDateTime();
				// The cutoff is now minus 11 days, so a file last touched 12 days ago is deleted
				// and one touched 10 days ago is kept.
				dtLimit.add(Calendar.DATE, -11);
				long limitTime = dtLimit.getTimeInMillis();
				for(int i = 0; i < cntLogFile; i++) {
					if (logFiles[i].lastModified() < limitTime) {
						logFiles[i].delete();
					}
				}
				FileWriter filewriter = new FileWriter(logFile, true);
				out = new BufferedWriter(filewriter);
			}
			StringBuffer sb = new StringBuffer();
			sb.append("●");
			sb.append(new CDateTime().toString() + "\t");
			sb.append(logType + "\t");
			sb.append(cLoginInfo.OperatorID + "\t");
			sb.append(cLoginInfo.ConnCorpID + "\t");
			sb.append(cLoginInfo.LoginLogSeqID + "\t");
			sb.append(cLoginInfo.ConnectLogSeqID + "\t");
			
			// A tab-separated header line comes first, followed by the records as XML.
			out.write(sb.toString() + "\r\n");
			CXmlIO.writeXmlHead(out);
			// The single-record overload always passes a non-null rec, so rec alone picks the tag,
			// and the array overload leaves it null.
			if (rec != null)
				CXmlIO.writeXml(out, "CTargetRec", rec);
			else
				CXmlIO.writeXml(out, "CTargetRecs", recs);
			out.close();
			
		}catch(Exception e) {
			System.out.println("CLoggingDenpyo " + e);
		}
	}

	private static String getDirectory() {
		// A relative path, resolved against the working directory.
		return "log";
	}
	
	private static String getFileName() {
		CDateRec dtTarget = new CDateRec();
		// The date in the name starts a new file each day, and MyFilenameFilter matches these
		// names for cleanup.
		return getDirectory() +File.separator + "LOGGINGDENPYO" + dtTarget.format("YYYYMMDD") + ".log";
	}
	
	private static class MyFilenameFilter implements FilenameFilter {
		public boolean accept(File file, String name) {
			// The match ignores case, so it finds the files named by getFileName.
			String uname = name.toUpperCase();
			return uname.startsWith("LOGGINGDENPYO") && uname.endsWith(".LOG");
		}
	}

}
