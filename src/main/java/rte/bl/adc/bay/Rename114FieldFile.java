/*
 * Decides, for one date and bank code, whether the day's or month's data files must be set aside.
 * When the faxday table shows no confirmed send for that bank and month, the data file and its
 * _REC companion under /bankdata/bay/ are renamed with an "X" prefix by running mv. Any bank code
 * other than BankAssure.BAY ends the program with status 0 before anything is checked.
 */
package rte.bl.adc.bay;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

class Rename114FieldFile {

	Rename114FieldFile(String date, String bankCode) throws Exception {
		/*
		 * 1. mv -- ......txt data
		 * 2. mv -- ......Txt rec file
		 */

		today = date;
		yyyymmdd = today;
		if (bankCode.compareTo(BankAssure.BAY) != 0)
			System.exit(0);
		System.out.println("Rename114Field:" + today + " bankCode:" + bankCode);
		// ITF_BANC_M_TL_DATA_YYMM
		edate = M.subnum(today.substring(0,4), "543");
		edate = edate + today.substring(4);
			
		len = yyyymmdd.length();
		System.out.println("YYYYMMDD - " + yyyymmdd + " " + yyyymmdd);
		

		if (!isSendToBAY(bankCode,yyyymmdd)) {
			System.out.println("Not Send To BAY Rename");

			// An 8-character date selects the daily "D" file name and any other length the monthly
			// "M" one; the name uses edate without its first two characters.
			String md = (len == 8) ? "d" : "m";
			String fn = "data";
			String pre = "/bankdata/bay/";
			
			String dataFile = "ITF_BANC_" + (md.toUpperCase()) + "_TL_" + fn.toUpperCase() + "_" + edate.substring(2) + ".txt";
			String cmd = "mv " + pre+dataFile	+ " " +pre+"X" + dataFile;
			// waitFor blocks until mv finishes; the exit status of mv is not read.
			Runtime.getRuntime().exec(cmd).waitFor();
			System.out.println("Run:" + cmd);
			
			String recFile = "ITF_BANC_" + (md.toUpperCase()) + "_TL_" + fn.toUpperCase() + "_" + edate.substring(2) + "_REC.txt";
			String cmd2 = "mv " + pre+recFile 			
			+ " " + pre+"X" + recFile;
			Runtime.getRuntime().exec(cmd2).waitFor();
			System.out.println("Run:" + cmd2);
		}

	}

	private boolean isSendToBAY(String bankCode, String yyyymmdd) throws Exception {
		boolean result =false;
		Mrecord faxday = Masic.opens("faxday@adc");
		try {
		faxday.start(1);
		// The faxday key is the bank code plus the first six characters of the date, so any day in
		// a month finds the same row.
		String key = yyyymmdd.substring(0,6);//getkey
		if(faxday.equal(bankCode+key)){
			// A row whose confirmDate passes M.itis(...,'0') counts as not sent, the same as a
			// missing row.
			if(M.itis(faxday.get("confirmDate"),'0'))
				result =false;
			else 
				result =true;			
		}else{
			result=false;
		}
		} finally {
			faxday.close();
		}
		return result;
	}

	public static void main(String[] args) {
		try {
			// With no arguments, today's date and bank code "025" are used; a single argument
			// makes args[1] throw and exits with status 1.
			if (args.length == 0)
				new Rename114FieldFile(DateInfo.sysDate(), "025");
			else new Rename114FieldFile(args[0],args[1]);
			System.exit(0);
		} catch (Exception e) {
			System.out.println("Error - " + e.getMessage());
			System.exit(1);
		}
	}

	String today, yyyymmdd,edate;
	int len;

}
