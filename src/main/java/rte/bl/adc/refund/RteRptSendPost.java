/*
 * Builds the rows of a refund mailing report for one branch, bank code and completion-date range.
 * Each disbursement of each matching refund becomes one Hashtable row holding a running number, a
 * name, a joined two-line address and a mail type. The rows are collected in a Vector, printed to
 * standard output, then returned; paramOK accepts only an array of four strings.
 */
package rte.bl.adc.refund;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.internal.SelectRefunddisbursementAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefundmainAdc;

import utility.address.AddressFnc;
import utility.cfile.XTempList;

public class RteRptSendPost extends MrteUsr {	
	public static void main(String[] args) {
		try {
			new RteRptSendPost().result(new String[]{"805", "025", "25600109", "25600112"}); 
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 4);		
	}

	public Object result(Object param) throws Exception {
		String[] values = (String[]) param;
		String tlBranch = values[0];		
		String bankCode = values[1];
		String sDate = values[2];		
		String eDate = values[3];		
		
		System.out.println(tlBranch + "|" + bankCode + "|" + sDate + "|" + eDate);
		
		Vector vRes = new Vector();
		XTempList refmTmp = new SelectRefundmainAdc().selectBetweenCompleteDate(tlBranch, bankCode, sDate, eDate);
		int num = 1;
		for(boolean hasMain = refmTmp.first(); hasMain; hasMain = refmTmp.next()){
			// Rows whose branchTL differs from the requested branch are skipped, even if the query
			// returned them.
			if(tlBranch.compareTo(refmTmp.get("branchTL")) == 0) {
				String refID = refmTmp.get("refundID");
				System.out.println("REFID: " + refID);
				XTempList refdTmp = new SelectRefunddisbursementAdc().selectByRefundID(refID);
				for(boolean hasDisb = refdTmp.first(); hasDisb; hasDisb = refdTmp.next()){
					 // The address comes from the main record, so every disbursement of one refund
					 // repeats the same address.
					 String[] address = AddressFnc.format2LineAddress(refmTmp.get("address"), refmTmp.get("tumbon"));
					 // A refundMethod of exactly "C" gives EMS; any other value gives the second
					 // label.
					 String ems = (refdTmp.get("refundMethod").compareTo("C")== 0)?"EMS":M.stou("ธรรมดา"); 
					 Hashtable hash = new Hashtable();
					 // num runs across all refunds, so refunds with two and then one disbursement
					 // give rows 1, 2 and 3.
					 hash.put("No", ""+(num++));
					 hash.put("EMS_No"," ");
					 hash.put("Name", refmTmp.get("firstName")+"   "+refmTmp.get("lastName"));
					 hash.put("Address", address[0] +" "+ address[1]);
					 hash.put("EMS",ems);
					 vRes.add(hash);
				}
			}
		}

		System.out.println("vRes.size():"+vRes.size());
		// This loop only prints each row's keys and values; it does not change vRes.
		for(int i=0; i<vRes.size(); i++){
			Hashtable hash = (Hashtable)vRes.get(i);
			Iterator it = hash.keySet().iterator();
			System.out.println("it.hasNext()"+it.hasNext());
			while(it.hasNext()) {
				 String key = (String)it.next();
				 String val = (String)hash.get(key);
				 System.out.println("By Key:" + key +" value:"+ val);
			 }
		}
		
		return vRes;
	}
}
