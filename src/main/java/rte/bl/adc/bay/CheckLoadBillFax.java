/*
 * Checks whether bill payment header records have been loaded for a given prefix and date by
 * looking them up in billheader@adc. result builds one key per account and code pair and records
 * whether each key exists. It throws if the first or second key is missing, and otherwise returns
 * all three flags.
 */
package rte.bl.adc.bay;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class CheckLoadBillFax extends Mrte{
	
	public static void main(String args[]){
		try{
			new CheckLoadBillFax().result(args);
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public boolean paramOK(Object input){
		// The input must be a string array of two, read as prefix and then date.
		return CheckParam.checkStringArray(input, 2);
	}
	
	public Object result(Object input) throws Exception{
		String body[] = (String[])input;
		
		String prefix = body[0];
		String date = body[1];
		
		// Paired by index with paymentList. The first and third entries share an account and
		// differ only in the trailing code.
		String paymentAccount[] = {"5840001595", "5840001601", "5840001595"};
		String paymentList[] = {"1", "1", "H"};
		
		Mrecord billheader = CFile.opens("billheader@adc");
		boolean exist[] = new boolean[paymentList.length];
		//check billpayment ว่า load ข้อมูลหรือยัง
		for(int i=0;i<paymentAccount.length;i++) {
			// The key is prefix, account, date and code joined, e.g. prefix + "5840001595" + date
			// + "1" for index 0.
			exist[i] = billheader.equal(prefix + paymentAccount[i]  + date + paymentList[i]);
		}
		billheader.close();
		// exist[2] is returned but never causes a failure.
		if(!exist[0] || !exist[1]) {
			throw new Exception(M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00c1\u00d5\u00a1\u00d2\u00c3 Load BillPayment \u00a2\u00cd\u00a7\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8")+DateInfo.formatDate(1, date));
		}
		return exist;
	}
}
