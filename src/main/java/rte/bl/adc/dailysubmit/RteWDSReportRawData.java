/*
 * Produces raw report lines, as 12-column String arrays, for the daily-submission rows between two
 * dates. Only rows entered by the given RBM or by salesIDs under it in the sales structure are
 * kept. getUserOfRBM first collects the allowed user codes. Each month's table is then read, and
 * each row's fields are formatted by column position. A row that no allowed user matches is
 * discarded.
 */
package rte.bl.adc.dailysubmit;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.cunderwrite.DistributorBean;
import layout.bean.salesco.ScstructBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;
import rte.bl.underwrite.datarequest.internal.SelectDailysubmitYYMMAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteWDSReportRawData extends MrteUsr {
	public boolean paramOK( Object iParam ){return true;}
	public Vector result(Object iParam) throws Exception {
		System.out.println("At RteWDSReportRawData");
		String[] val = (String[]) iParam;
		// Expects three elements: the start date, the end date and the RBM's user code.
		return generateRawData(val[0],val[1],val[2]);
	}
	public Vector generateRawData(String stDate,String eDate,String userRBM) throws Exception {
	
		int yyyymm = Integer.parseInt(stDate.substring(0,6));
		int endYyyymm = Integer.parseInt(eDate.substring(0,6));
		Vector v = new Vector();
		Vector vData = new Vector();
		Vector vResult2 = new Vector();
		// This list holds the salesIDs found under the RBM, followed by the RBM itself.
		vResult2 = getUserOfRBM(userRBM);
		String userCode = "";
		for (; yyyymm <= endYyyymm; yyyymm = (yyyymm % 100 == 12) ? yyyymm + 89 : yyyymm + 1) {
		String yymm = String.valueOf(yyyymm).substring(2,6);
		XTempList dailyXtemp = new SelectDailysubmitYYMMAdc().selectBetweenDate(yymm,stDate,eDate);
		// Columns are read by position in the table's default field order, so that order must hold
		// the 11 source columns at indexes 0 to 10; index 9 is the user compared against.
		ArrayList<String> fields = dailyXtemp.getDefaultFields();
		for (boolean b=dailyXtemp.first();b;b=dailyXtemp.next()) {
			String[] s = new String[12];
			for (int i=0;i<s.length;i++) {
				for (int k=0;k<vResult2.size();k++) {
					userCode = (String) vResult2.get(k);
					// Every allowed code is tried for each column. A match writes s[i], and
					// several matching codes only rewrite the same value.
					if (dailyXtemp.get(fields.get(9)).compareTo(userCode)==0) {
						if (i==0) { // date
							s[i] = DateInfo.formatDate(1,dailyXtemp.get(fields.get(i)));
						} else if (i==1) {
							String time = dailyXtemp.get(fields.get(i));
							// A six-digit time such as "093015" becomes "09.30.15"; shorter values
							// throw.
							time = time.substring(0,2)+"."+time.substring(2,4)+"."+time.substring(4,6);
							s[i] = time;
						} else if (i==2) {
							s[i] = DateInfo.formatDate(1,dailyXtemp.get(fields.get(i)));
						} else if (i==3) {
							s[i] = BankAssure.abb(dailyXtemp.get(fields.get(i)));
						} else if (i==4) {
							s[i] = dailyXtemp.get(fields.get(i));
						} else if (i==5) {
							s[i] = M.setlen(dailyXtemp.get(fields.get(i)),5);
							// An SME code made only of zeros, padded to 5 characters, is shown as
							// five blanks.
							if (M.itis(s[i],'0')) s[i] = "     ";
						} else if (i==6) {
							s[i] = BankAssure.chPlanCode(BankAssure.BAY,dailyXtemp.get(fields.get(i)));
						} else if (i==7) {
							s[i] = dailyXtemp.get(fields.get(i));
						} else if (i==8) {
							s[i] = dailyXtemp.get(fields.get(i));
						} else if (i==9) {
							s[i] = dailyXtemp.get(fields.get(i));
						} else if (i==10) {
							s[i] = dailyXtemp.get(fields.get(i));
						} else if (i==11) {
							s[i] = "";
							// Column 11 looks up the branch node, built as "B", the bank constant,
							// the field-4 code and "V", and takes characters 5 to 8 of its parent
							// ID. If no node is found, continue moves to the next user code, so
							// s[11] stays "" and the "8888" check below is skipped for that code.
							DistributorBean dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,"B"+BankAssure.BAY+dailyXtemp.get(fields.get(4))+"V");
							if (dis3Bean==null) continue;
							s[i] = dis3Bean.getParentStrID().substring(5,9);
						}
					}
					// If "8888" is among the allowed codes, every row is filled whatever its user.
					if (userCode.compareTo("8888")==0) {
						if (i==0) { // date
							s[i] = DateInfo.formatDate(1,dailyXtemp.get(fields.get(i)));
						} else if (i==1) {
							String time = dailyXtemp.get(fields.get(i));
							time = time.substring(0,2)+"."+time.substring(2,4)+"."+time.substring(4,6);
							s[i] = time;
						} else if (i==2) {
							s[i] = DateInfo.formatDate(1,dailyXtemp.get(fields.get(i)));
						} else if (i==3) {
							s[i] = BankAssure.abb(dailyXtemp.get(fields.get(i)));
						} else if (i==4) {
							s[i] = dailyXtemp.get(fields.get(i));
						} else if (i==5) {
							s[i] = M.setlen(dailyXtemp.get(fields.get(i)),5);
							if (M.itis(s[i],'0')) s[i] = "     ";
						} else if (i==6) {
							s[i] = BankAssure.chPlanCode(BankAssure.BAY,dailyXtemp.get(fields.get(i)));
						} else if (i==7) {
							s[i] = dailyXtemp.get(fields.get(i));
						} else if (i==8) {
							s[i] = dailyXtemp.get(fields.get(i));
						} else if (i==9) {
							s[i] = dailyXtemp.get(fields.get(i));
						} else if (i==10) {
							s[i] = dailyXtemp.get(fields.get(i));
						} else if (i==11) {
							s[i] = "";
							DistributorBean dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,"B"+BankAssure.BAY+dailyXtemp.get(fields.get(4))+"V");
							if (dis3Bean==null) continue;
							s[i] = dis3Bean.getParentStrID().substring(5,9);
						}
					}    
				}
			}  
			// s[0] is set only when some allowed code matched, so a null here marks a row to drop.
			if (s[0]==null) continue;
			v.add(s);
		}
		}
		return v;
	}
	/**
	 * If the parent-ID lookup finds a record, every salesID whose parent is userRBM is listed,
	 * then userRBM is appended. Otherwise the list holds userRBM alone.
	 */
	public Vector getUserOfRBM(String userRBM) throws Exception {
		Vector vData = new Vector();
		String under = "";
	
		ScstructBean strucBean = new SalesStructureData().getScstructByParentID(user,"B",userRBM);
		if (strucBean!=null) {
			XTempList strucXtemp = new SalesStructureData().selectScstructByParentID("B",userRBM);
		
			for (boolean a=strucXtemp.first();a;a=strucXtemp.next()) {
				 under = strucXtemp.get("salesID");
				 vData.add(under);
			}
				vData.add(userRBM);
			return vData;
		} 
			vData.add(userRBM);
			return vData;
	} 		
}
