/*
 * Reloads KSE monthly targets from an uploaded list in two passes over it. The first pass deletes
 * all stored targets of each month it meets, and stops with an error message if a month cannot be
 * cleared. The second pass inserts a target for each row whose code is a known KSE member or team
 * manager, counting the inserts in caseCount. result returns the clear error, "SUCCESS n Record"
 * or "Error can not insert!".
 */
package rte.bl.adc.partnership;

import layout.bean.adc.KsememberBean;
import layout.bean.adc.KsetargetBean;
import layout.bean.adc.KseteamBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectKsetargetAdc;

import utility.cfile.XTempList;

public class RteLoadTargetKSE extends MrteUsr {
	
	private AdcCenter adcCenter = new AdcCenter();
	
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();
	
	int caseCount = 0;
	
	public boolean paramOK(Object param) {
		return true;
	}
	
	@Override
	public Object result(Object param) {
		System.out.println("RteLoadKSE");
		XTempList temp = (XTempList)param;
		String msgClear = clearAllKSETarget(temp);
		// A non-blank message means clearing failed, and the insert pass is skipped so nothing is
		// added over partly cleared data.
		if(msgClear.trim().length()!=0)
			return msgClear;
		boolean b;
		b = insertRecord(temp);
		String msgInsert = b?"SUCCESS"+ " "+caseCount+" Record":"Error can not insert!";
		if(msgInsert.trim().length()!=0)
			return msgInsert;
		
		return "";
	}
	
	/**
	 * Clears the stored targets of every month found in the upload.
	 */
	private String clearAllKSETarget(XTempList temp) {
		try {
			boolean ok;
			String month = "";
			ok = temp.first();
			while(ok) {
				// A month is cleared when it differs from the previous row's, so consecutive rows
				// of one month clear it once.
				if(month.compareTo(temp.get("month"))!=0) {
					month = temp.get("month");
					if(!clearKSETarget(month))
						return "Error:Can not clear file "+month;
				}
				ok = temp.next();
			}
		}catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error:Can not clear file");
			return "Error:Can not clear file";
		}
		return "";				
	}
	
	private boolean clearKSETarget(String month) {
		try {
			XTempList tmp = new SelectKsetargetAdc().selectByMonth(month);
			System.out.println("clearKSETarget = "+month + " size() "+tmp.recordSize());
			boolean b = tmp.first();
			while(b) {
				// Each stored row of the month is deleted by its employeeID and month key.
				adcCenter.deleteKsetarget(user, tmp.get("employeeID"), tmp.get("month"));
		 		b = tmp.next();
		 	}
			return true;
		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Inserts the targets of codes that are a KSE member or a KSE team manager.
	 */
	private boolean insertRecord(XTempList temp) {
		try {
			System.out.println("insertRecord");
			for(boolean b=temp.first();b;b=temp.next()) {
				String KSECode = temp.get("KSECode");
				String month = temp.get("month");
				String target = temp.get("target");
				KsememberBean memBean = adcCenter.getKsememberByEmployeeID(user, KSECode);
				// A member match falls through to the insert; otherwise the code must be a team
				// manager, else the row is skipped and not counted.
				if(memBean!=null)
					;
				else {
					KseteamBean teamBean = adcCenter.getKseteamByTeamManagerID(user, KSECode);
					if(teamBean==null)
						continue;
				}
				KsetargetBean ksetargetBean = KsetargetBean.newInstance();
				ksetargetBean.setEmployeeID(KSECode);
				ksetargetBean.setMonth(month);
				ksetargetBean.setTarget(target);
				adcCenter.insertKsetarget(user, ksetargetBean);
				caseCount++;
			}
			return true;
		}catch (Exception e) {
			System.out.println("Error:insert"+e.getMessage());
			return false;
		}
	}
}
