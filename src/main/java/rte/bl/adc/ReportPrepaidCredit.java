/*
 * Answers a request for prepaid credit card payments on one account. result takes a five-string
 * parameter and selects that bank's payments for a branch and pay-date range. It keeps rows for
 * the given account whose transStatus is not C and returns them in a new temp list keyed by
 * payDate and creditNo. Each kept row's insured name is replaced from the insured record of its
 * temp policy number when one is found.
 */
package rte.bl.adc;

import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrepaidcreditRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;

import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.cfile.XTempList;

public class ReportPrepaidCredit extends MrteUsr {
	
	private CbranchCenter cbDAO = new CbranchCenter();
	
	/**
	 * Accepts any parameter; result then casts it to String[], so any other type throws
	 * ClassCastException there.
	 */
	public boolean paramOK(Object param) {
		return true;
	}
	
	@Override
	public Object result(Object param) throws Exception {
		String[] payParam = (String[]) param;
		return makeReport(payParam);
	}
	
	private XTempList makeReport(String[] payParam) throws Exception{
		// Expected order is tlbranch, bankCode, accountNo, beginPayDate, endPayDate; any other
		// length returns an empty list with the same layout instead of an error.
		if(payParam.length != 5) return getInitTempFile();
		return searchPrepaidCredit(payParam[0], payParam[1], payParam[2], payParam[3], payParam[4]);
	}
	
	private XTempList searchPrepaidCredit(String tlbranch,String bankCode, String accountNo, String beginPayDate, String endPayDate) throws Exception{
		XTempList tmp = getInitTempFile();
		XTempList fpcrd = new SelectPrepaidcreditAdc().selectByBankCodeBetweenPayDate(bankCode, beginPayDate, endPayDate, tlbranch);
		for(boolean b = fpcrd.first(); b; b = fpcrd.next()){
			// The account number must match exactly, and rows with status C are dropped.
			if(fpcrd.get("accountNo").compareTo(accountNo) == 0 
			   && fpcrd.get("transStatus").compareTo("C") != 0){
				Record prec = fpcrd.getRecord(PrepaidcreditRecord.getRecord(PrepaidcreditBean.newInstance()));
				insertDataToTemp(tmp, prec.copy());
			}
		}
		return tmp;
	}
	
	private void insertDataToTemp(XTempList tmpFile, Record record) throws Exception { 
		tmpFile.initRecord();
		tmpFile.set("payDate",record.get("payDate"));
		tmpFile.set("creditNo",record.get("creditNo"));
		tmpFile.set("ownerName",record.get("ownFirstName").trim() + " " + record.get("ownLastName").trim());
		tmpFile.set("cardName",record.get("cardName"));
		tmpFile.set("cardStatus",record.get("transStatus"));
		tmpFile.set("cardType",record.get("cardType"));
		tmpFile.set("approveCode",record.get("approveCode"));
		tmpFile.set("amount",record.get("amount"));
		tmpFile.set("feeAmount",record.get("feeAmount"));
		tmpFile.set("vatAmount",record.get("vatAmount"));
		tmpFile.set("zeroInstallment",record.get("zeroInstallment"));
		tmpFile.set("monthInstallment",record.get("monthInstallment"));
		tmpFile.set("insuredName",record.get("insuredFirstName").trim() + " " + record.get("insuredLastName").trim());
		tmpFile.set("tempRpNo",record.get("tempRpNo"));
		
		// Looks up the insured by temp policy number for the caller's user; when found, its
		// untrimmed first and last names overwrite the name built from the payment record above.
		NbinsuredBean insBean = cbDAO.getNbinsuredByTempPolicyNo(user, record.get("tempPolicyNo"));
		if(insBean != null)
			tmpFile.set("insuredName",insBean.getFirstName()+" "+insBean.getLastName());
		
		tmpFile.insert();
	}

	private XTempList getInitTempFile() throws Exception{
		String[] fieldNames={ "payDate", "creditNo", "ownerName", "cardName", "cardStatus", "cardType","approveCode", "amount", "feeAmount",
										"vatAmount", "insuredName", "zeroInstallment", "monthInstallment" ,"tempRpNo"};
		int[] fieldLengths={8, 20, 50, 6, 1, 1, 6, 14, 11, 11, 100, 1, 2, 12};
		char[] fieldTypes={'T', 'T', 'T', 'T', 'T', 'T', 'T', 'T', 'T', 'T', 'T', 'T', 'T', 'T'};
		// All fourteen fields are text, so every decimal length stays at zero; lengths pair by
		// position with fieldNames, for example insuredName 100 and monthInstallment 2.
		int[] decimalLength = new int[14];
		String[] keyField = new String[]{ "payDate", "creditNo"};
		XTempList tmp = new XTempList(fieldNames, fieldTypes, fieldLengths, decimalLength);
		tmp.addKey(keyField);
		return tmp;
	}
}
