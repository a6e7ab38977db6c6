/*
 * Lists the bank temp receipts for one temp policy number. Each row from SelectBanktemprpCimb
 * becomes a five-string array: receipt number, print date, submit date, cancel date and amount.
 * The arrays are collected in a Vector in list order, and the Vector is empty when no row matches.
 */
package rte.bl.adc.operation;

import java.util.Vector;

import layout.bean.cimb.BanktemprpBean;
import layout.bean.cimb.BanktemprpRecord;

import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.internal.SelectBanktemprpCimb;

import utility.cfile.XTempList;

public class CIMBTempRp extends MrteUsr {
	public boolean paramOK(Object info) {
		return (info instanceof String);
	}
	@Override
	public Object result(Object info) throws Exception {
		String tempno = info.toString();
		XTempList listbanktemprp = new SelectBanktemprpCimb().selectByTempPolicyNo(tempno);
		
		Vector vRp = new Vector();
		for(boolean ok = listbanktemprp.first();ok;ok = listbanktemprp.next()) {
			Record fbk = listbanktemprp.getRecord(BanktemprpRecord.getRecord(BanktemprpBean.newInstance()));

			String[] info1 = new String[5];
			
			// Drops the first four characters of tempRpNo; a value shorter than four characters
			// throws StringIndexOutOfBoundsException.
			info1[0] = fbk.get("tempRpNo").substring(4);
			info1[1] = fbk.get("printDate");
			info1[2] = fbk.get("submitDate");
			info1[3] = fbk.get("cancelDate");
			info1[4] = fbk.get("amount");
			
			vRp.add(info1);
		}
		return vRp;
	}
}
