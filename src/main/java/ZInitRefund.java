/*
 * Rejects one application from the command line: it needs yymm, application number and employee
 * number, looks the application up in that month's file and, if found, passes them with the
 * agent's first three characters to InitTrans.reject.
 */
import manit.Mrecord;

import rte.bl.adc.refund.InitTrans;

import utility.cfile.CFile;

class ZInitRefund {
	public static void main(String[] arg) {
		String yymm,appNo,userID;
		try {
		if (arg.length < 3) {
		System.out.println("Param: yymm  appNo  employeeNo");
		return;
		}
		yymm = arg[0];
		appNo = arg[1];
		userID = arg[2];
			Mrecord crecord = CFile.opens("appln"+yymm+"@cunderwrite");
			
			if (crecord.equal(appNo)) {
				// The agent field must have at least three characters, or substring throws.
				InitTrans.reject(userID,crecord.get("agent").substring(0,3), yymm, appNo);				
			}
			
		} catch (Exception e) {
			System.out.println("Error:"+e.getMessage());
		}
	}
}
