/*
 * Splits one existing payment into several new ones, one per amount string, and links each new
 * transaction to the old one in paymentLink. result first refuses if a link already exists. It
 * then picks the payment file and ID counter from the first letter of transType and marks the
 * original row "S". Each amount becomes a copy carrying a fresh ID from getTransID. A matching
 * general suspense entry is flagged "X" and copied per amount. getTransID reads the tid field that
 * result sets, so it depends on result running first.
 */
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;

public class ZRteAmountSplit extends Mrte{
	Mrecord pay,tid;
	String bankCode;
	/**
	 * Four elements are expected: bank code, type, old ID and the amount vector that result reads.
	 */
	public boolean paramOK(Object rteObj){ return CheckParam.checkObjectArray(rteObj,4); }
	public Object result(Object paramObj) throws Exception{
		Object[] prmt_o = (Object[])paramObj;
		bankCode  = (String)prmt_o[0];
		String transType = (String)prmt_o[1];
		String  oldTransID  = (String)prmt_o[2];
		Vector amountV  = (Vector)prmt_o[3];
		Mrecord paymentLink = CFile.opens("paymentLink@adc");
		Mrecord generalSuspense = CFile.opens("generalsuspense@adc");
		// A link under either key means the old transaction was already split; the exception comes
		// before anything is written.
		if(paymentLink.equal(bankCode+transType+oldTransID)){
			throw new Exception(M.stou("\u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00b9\u00d5\u00e9\u00c1\u00d5\u00a1\u00d2\u00c3 split \u00e1\u00c5\u00e9\u00c7"));
		}

		paymentLink.start(1);
		if(paymentLink.equal(bankCode+oldTransID)){
			throw new Exception(M.stou("\u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00b9\u00d5\u00e9\u00c1\u00d5\u00a1\u00d2\u00c3 split \u00e1\u00c5\u00e9\u00c7"));
		}
		paymentLink.start(0);
		System.out.println("========== RteAmountSplit ==========");
		System.out.println(bankCode+"  "+transType+"  "+oldTransID+"  v.size()="+amountV.size());
		
		// Any first letter other than C, B or P throws before any record changes.
		if(transType.charAt(0) == 'C') {
			pay = CFile.opens("prepaidcredit@adc");
			tid = CFile.opens("creditid@adc");
		}else
		if(transType.charAt(0) == 'B') {
			pay = CFile.opens("billpayment@adc");
			tid = CFile.opens("billid@adc");
		}else
		if(transType.charAt(0) == 'P') {
			pay = CFile.opens("payin@adc");
			tid = CFile.opens("payinid@adc");
		}else throw new Exception("Not Found trans tyep "+transType);

		

		int tag  = 0;

		boolean ftag = false;
		if(transType.charAt(0) == 'C') ftag = (pay.equal(bankCode+oldTransID));
		else ftag = (pay.equal(bankCode+oldTransID));

		// pay stays on the row found by bankCode+oldTransID, so the status update below changes
		// that row.
		if(ftag == false) throw new Exception("Not Equal");
		Record originalPayRecord = null;
		// Copied before the status change, so split rows keep the original's fields apart from
		// amount and transID.
		originalPayRecord = pay.copy();

		Record bG = null;
		bG = generalSuspense.copy();
		boolean generalSuspenseUpdatePerformed = false;


		if(transType.charAt(0) == 'B') {
			pay.set("matched","S");
			pay.update();
		}else
		if(transType.charAt(0) == 'C') {
			pay.set("transStatus","S");
			pay.update();
		}else
		if(transType.charAt(0) == 'P') {
			pay.set("payinStatus","S");
			pay.update();
		}
		
		if(generalSuspense.equal(bankCode+transType+oldTransID)){
			System.out.println(generalSuspense.get("genAccFlag"));
			generalSuspenseUpdatePerformed = true;
			// Copied before the flags become "X", so the split suspense rows keep the original
			// flag values.
			bG= generalSuspense.copy();
			System.out.println("1  :  tmpG.get('genAccFlag')="+bG.get("genAccFlag")+"  "+generalSuspense.get("genAccFlag"));
			generalSuspense.set("genAccFlag", "X");
			generalSuspense.set("nbAccFlag",  "X");
			generalSuspense.set("refAccFlag", "X");
			generalSuspense.update();
		}

		System.out.println("update matched -- S");
		
		// Each pass uses one new ID and writes one payment row, one link row and, when a suspense
		// entry was found, one suspense row. Rows and updates already written stay if a later
		// insert throws.
		for(int i=0;i<amountV.size();i++) {
			String stramount = (String)amountV.elementAt(i);
			System.out.println("tmp.get('amount')="+originalPayRecord.get("amount"));
			String newTransid = getTransID();
			
			originalPayRecord.set("amount",stramount);
			originalPayRecord.set("transID",newTransid);
			if(!pay.insert(originalPayRecord)) throw new Exception("Error : insert "+pay.name());
			paymentLink.set(' ');
			paymentLink.set("bankCode"   ,bankCode);
			paymentLink.set("transType"  ,transType);
			paymentLink.set("newTransID", newTransid);
			paymentLink.set("oldTransID", oldTransID);
			if(!paymentLink.insert()) throw new Exception("Error : insert paymentLink@adc");
			if(generalSuspenseUpdatePerformed) {
				bG.set("bankCode",bankCode);
				bG.set("transType",transType);
				bG.set("transID",newTransid);
				bG.set("amount", stramount);
				
				if(!generalSuspense.insert(bG)) throw new Exception("Error : insert generalsuspense@adc");;
			}
		}
		return new Boolean(true);
	}
	/**
	 * Holds the lock while reading and advancing nextID for bankCode, and releases it on both
	 * paths, including when no counter row exists.
	 */
	String getTransID() throws Exception{
		tid.lock();
		if(tid.equal(bankCode)){
			String transID =  tid.get("nextID");
			tid.set("nextID",M.inc(tid.get("nextID")));
			tid.update();
			tid.release();
			return transID;
		} else{
			tid.release();
			throw new Exception("Not Found nextID");
		}
	}
	
	public static void main(String[] args) {
		try{	
			Vector amountV = new Vector();
			amountV.addElement(new String("05000.00"));
			amountV.addElement(new String("45000.00"));
			new ZRteAmountSplit().result(new Object[]{args[0],args[1],args[2],amountV});

		}catch(Exception e){ 		System.out.println("Exception = "+e.getMessage());
		}

	}

}
