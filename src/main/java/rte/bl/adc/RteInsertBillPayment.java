/*
 * Inserts one bill payment record and writes a bill header for it. It takes the payment's transID
 * from the bank's billid counter row and stores the advanced counter back. The seller comes from
 * the prefixed bank branch's managerID. All four record sources are closed in the finally block,
 * even when an exception is thrown.
 */
package rte.bl.adc;

import layout.adc.Rbillpayment;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.Mrte;

import utility.support.DateInfo;

public class RteInsertBillPayment extends Mrte {
	
	public RteInsertBillPayment() {
	}

	public boolean paramOK(Object ParamObject) {
		// Only the array type is checked here. result still casts element 0 to String and element
		// 1 to byte[].
		return ParamObject instanceof Object[];
	}

	
	public Object result(Object ParamObject) throws Exception { 
		Object param[] = (Object[]) ParamObject;
		String branchPrefix = (String) param[0];
		Rbillpayment rbillpayment = new Rbillpayment();
		rbillpayment.setRecord((byte[])param[1]);
		Mrecord billPayment = null, billId = null, bankBranch = null, billHeader = null;
		try {
		billPayment = Masic.opens("billpayment@adc");
		billId = Masic.opens("billid@adc");			
		bankBranch = Masic.opens("bankbranch@adc");			
		billHeader = Masic.opens("billheader@adc");

		boolean error = false;
		// transID is only set when a billid row exists for the bank code. Otherwise it keeps
		// whatever value the incoming record held.
		if(billId.equal(rbillpayment.get("bankCode"))){
			rbillpayment.set("transID",billId.get("nextID"));						
			billId.set("nextID",M.inc(billId.get("nextID")));
			billId.update();
		}

		if(bankBranch.equal(branchPrefix+rbillpayment.get("branchCode"))){
			// The first character of managerID is dropped. When the prefixed branch is not found,
			// the seller defaults to "000000".
			rbillpayment.set("sellerID",bankBranch.get("managerID").substring(1));
		}else{
			rbillpayment.set("sellerID","000000");
		}		
		boolean insert = billPayment.insert(rbillpayment);
		// A failed payment insert throws before any header is written.
		if(!insert) throw new Exception("Error : insert billpayment@adc " + billPayment.lastError());
		if(!error){		
			billHeader.set("bankCode",rbillpayment.get("bankCode"));
			billHeader.set("accountNo",rbillpayment.get("company_accountNo"));
			billHeader.set("loadDate",rbillpayment.get("loadDate"));		
			// Every header is written with sequence number "1" and the current system time as load
			// time.
			billHeader.set("seqNo","1");
			billHeader.set("TLLoadDate",rbillpayment.get("TLLoadDate"));							
			billHeader.set("loadTime", DateInfo.unformatTime(DateInfo.sysTime(6)));
			insert = insert && billHeader.insert();
		}
		System.out.println("RteInsertBillPayment - "+insert +" bill - "+billPayment.lastError()+" blh = "+billHeader.lastError());
		// The header insert result only goes to the log. The caller gets an empty string whether
		// or not the header was inserted.
		return "";
		} finally {
			if (billPayment != null) billPayment.close();
			if (billId != null) billId.close();
			if (bankBranch != null) bankBranch.close();
			if (billHeader != null) billHeader.close();
		}
	}
}
