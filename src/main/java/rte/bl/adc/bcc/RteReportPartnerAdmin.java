/*
 * Counts admin-work calls per bank partner over a transaction-date range, giving one row per
 * configured bank and one counter per admin call type. searchReport_2 builds the zeroed table with
 * initVectorData. For each call that is not cancelled, it finds the application by temporary
 * policy number, then the seller, then the seller's distributor codes. It passes the branch, bank
 * and call type to addCountReport, which finds the matching row and lets addReport raise one
 * counter. Rows stay in BANK order, so a BANK index is also the table index.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.cunderwrite.DistributorBean;

import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCalladminworkBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;

public class RteReportPartnerAdmin extends MrteUsr{

	//all banks
	public static String[] BANK = Bcc.getBCCBank(true);
	public static int MAX_BANK = BANK.length;
	/**
	 * Value of lastStatus1 that keeps a call out of every count.
	 */
	final String CANCEL = "5";
	public boolean paramOK(Object ob) { return true; }
	
	/**
	 * Expects ob to be an Object[] whose first two elements are the start and end transaction
	 * dates; they go straight to searchReport_2.
	 */
	public Object result(Object ob)throws Exception{
		System.out.println("do RteReportPartnerAdmin");
		Vector sendB = null;
		Object[] rev = (Object[])ob;
		String sDate = (String)rev[0];
		String nDate = (String)rev[1];
		sendB = searchReport_2(sDate,nDate);
		System.out.println("end do RteReportPartnerAdmin");
		return sendB;
	}
	
	/**
	 * Each row is a String[] of the BANK entry's first two space-separated tokens followed by one
	 * "0" per admin call type; with three call types a row looks like {branch, bank, "0", "0",
	 * "0"}.
	 */
	Vector initVectorData(){
		Vector v = new Vector();
		String[] callType1 = Bcc.callTypeAdminWork;
		for(int i=0;i<BANK.length;i++){
			String[] bank = BANK[i].split(" ");
			String data = bank[0]+" "+bank[1];
			for(int j=0;j<callType1.length;j++){
				data = data+" 0";
				System.out.println(bank[0]+" "+bank[1]+" add string value of : "+callType1[j]);
			}//end for(j)
			// Splitting the joined string again yields the row array, so counters are stored as
			// strings and reparsed on every increment.
			String[] dataSet = data.split(" ");
			v.add(dataSet);
		}
		return v;
	}
	
	public Vector searchReport_2(String s,String e)throws Exception{
		String tempPolicyNo = null;
		String salesID = null;
		String strID = null;
		String parentStrID = null;
		String branchTL = null;
		String bankCode = null;
		String bank = null;
		String callType = null;
		String transDate = null;
		String transTime = null;
		Vector v = initVectorData();
		Record appFile = null;
		
		XTempList admFile = new SelectCalladminworkBcc().selectByTransDate(s, e);
		for(boolean ok = admFile.first();ok;ok = admFile.next()){
			
			transTime = admFile.get("transTime");
			transDate = admFile.get("transDate");
			if(admFile.get("lastStatus1").compareTo(CANCEL) == 0){
				System.out.println(tempPolicyNo+" "+transDate+" "
						+transTime+" has cancel status in request !, not count "+admFile.get("lastStatus1"));
			}
			else{
			tempPolicyNo = admFile.get("tempPolicyNo");
			// The application is looked up in the cbranch source first and in the cimb source only
			// when cbranch has none; if both miss, the call is skipped without counting.
			NbapplicationBean appFileB = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user,tempPolicyNo);
			if(appFileB == null){
				System.out.println("not found tempPolicyNo="+tempPolicyNo+" in nbapplication@cbranch");
				layout.bean.cimb.NbapplicationBean appFileC = new UnderwriteData().getNbapplicationCimbByTempPolicyNo(user,tempPolicyNo);
				if(appFileC == null){
					System.out.println("not found tempPolicyNo="+tempPolicyNo+" in nbapplication@cimb");
					continue;
				}
				appFile = appFileC==null?null:NbapplicationRecord.getRecord(appFileC);
			}else{
				appFile = appFileB==null?null:layout.bean.cbranch.underwrite.NbapplicationRecord.getRecord(appFileB);
			}
			salesID = appFile.get("salesID");
			DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user,salesID);
			if(disFile == null){
				System.out.println("not found salesID="+salesID+" in distributor@cunderwrite");
			}
			else{
				strID = disFile.getStrID();
				parentStrID = disFile.getParentStrID();
				// Characters 1 to 3 of each distributor code form the three-character branch and
				// bank keys, so a strID of "X123A" gives "123"; both codes need at least four
				// characters or substring throws.
				branchTL = strID.substring(1, 4);
				bankCode = parentStrID.substring(1, 4);
				bank = bankCode;
				callType = admFile.get("callType1");
				v = addCountReport(v,branchTL,bank,callType);
			}
			}//end else if(admFile.get("lastStatus1").compareTo(CANCEL) == 0)
		}
		
		return v;
	}
	
	/**
	 * Linear search over BANK for the entry whose first token equals branchTL and whose second
	 * equals bank; when none matches, the whole bank list is logged and v is returned untouched,
	 * so that call adds nothing.
	 */
	public Vector addCountReport(Vector v,String branchTL,String bank,String callType){
		String[] s = null;
		int index = -1;
		System.out.println("search for bank:"+bank);
		for(int i=0;i<BANK.length;i++){
			String[] arrBank = BANK[i].split(" ");
			if(branchTL.compareTo(arrBank[0])==0 && bank.compareTo(arrBank[1])==0){
				s = (String[])v.elementAt(i);
				index = i;
				break;
			}
		}
		if(index == -1){
			System.out.print("Err! some data have different from Banks Collections : ");
			for(int i=0;i<BANK.length;i++){
				System.out.println(BANK[i]+" ");
			}
			return v;
		}
		s = addReport(s,callType);
		v.setElementAt(s,index);//return count for bank's partner
		return v;
	}
	
	/**
	 * Call types count from 1: the counter for type n sits at s[n+1] because s[0] and s[1] hold
	 * the codes, so callType "1" turns s[2] from "0" into "1". The array is changed in place and
	 * also returned.
	 */
	public String[] addReport(String[] s,String callType){
		int call = Integer.parseInt(callType);
		int count = 0;
		count = Integer.parseInt(s[call+1]);
		count++;
		s[call+1] = ""+count;
		return s;
	}
	
	/**
	 * Inclusive range test by string comparison, which orders correctly only for digit strings of
	 * equal length such as eight-digit dates: s "25610901", e "25610930" and s_e "25610915" give
	 * true.
	 */
	public static boolean checkDateBorder(String s,String e,String s_e){
		//check current date between start date to end date
		if(s.compareTo(s_e) <= 0 && s_e.compareTo(e) <= 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Runs the admin-work count for a fixed date range and discards the result.
	 */
	public static void main(String args[])throws Exception{
		String sDate = "25610901";
		String nDate = "25610930";
		new RteReportPartnerAdmin().searchReport_2(sDate,nDate);
	}
	
}
