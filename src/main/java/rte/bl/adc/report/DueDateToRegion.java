/*
 * Command-line job that builds the monthly due-payment region reports and zips them into a target
 * directory. main splits args[0] on ':' into the directory and the date. The constructor removes
 * the old DuePay__, DuePay_H and DuePay_Z output, searches due data for all regions and branches,
 * renders it with RptDueDateToRegion2, and then runs zipdue.sh. A non-zero zip exit or any
 * exception prints the error and exits with status 1.
 */
package rte.bl.adc.report;

import manit.Mrecord;

import rte.bl.tlcimbt.RptDueDateToRegion2;
import rte.bl.tlcimbt.RteSearchDueDateZone;

import utility.support.DateInfo;

public class DueDateToRegion {
	 
	public static void main(String args[]) {
		try{
			String param[] = args[0].split(":");
			System.out.println("param.length = " + param.length);
			
			for(int i=0;i<param.length;i++) {
				System.out.println("param[" + i + "] = " + param[i]);
			}
			DueDateToRegion test = new DueDateToRegion(param[0], param[1]);
			
		} catch(Exception ee) {
			System.out.println("error DueDateToRegion:" + ee.getMessage());
			ee.printStackTrace();
		}			
	}
	
	DueDateToRegion(String toDir, String date) {
		try {
			String type = "C";
			String mainRegion = "ALL";
			String reg = "ALL";
			String bran = "ALL";
			// The range starts on day 01 of the date's month; its end is DateInfo.nextMonth
			// applied with step 1 to day 31 of the same month.
			String startDate = date.substring(0, 6) + "01";
			String endDate = DateInfo.nextMonth(date.substring(0, 6) + "31", 1);
			// waitFor makes each removal finish before new files are written; the exit codes of
			// the removals are not checked.
			Runtime.getRuntime().exec("/c/rte/bl/adc/report/removedue.sh DuePay__").waitFor();
			Runtime.getRuntime().exec("/c/rte/bl/adc/report/removedue.sh DuePay_H").waitFor();
			Runtime.getRuntime().exec("/c/rte/bl/adc/report/removedue.sh DuePay_Z").waitFor();
			
			Mrecord data = new RteSearchDueDateZone().genReport(new String[] { type, mainRegion, reg, bran, startDate, endDate});
			
			RptDueDateToRegion2 rept = new RptDueDateToRegion2();
			// sysDate is static, so setting it makes the report use the argument date, and it
			// stays set for any later use in this JVM.
			RptDueDateToRegion2.sysDate = date;
			rept.createReport(data);
			
			// Runtime.exec splits this string on whitespace and runs no shell, so the "DuePay__*"
			// patterns reach zipdue.sh as literal text; a toDir containing spaces would be split
			// into several arguments.
			int zipExit = Runtime.getRuntime().exec("/c/rte/bl/adc/report/zipdue.sh " 
									+ toDir
									+ " DuePay__*"
									+ " DuePay_Z*"
									+ " DuePay_H*").waitFor();			
			if (zipExit != 0)
				throw new Exception("zipdue.sh exit code " + zipExit);

		}catch(Exception ee) {
			System.out.println("DueDateToRegion. error=" + ee.getMessage());
			ee.printStackTrace();
			System.exit(1);
		}
	}
	
}
