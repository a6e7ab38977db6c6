/*
 * Splits one existing bank transaction into several new ones of given amounts, for prepaid credit
 * ('C'), bill payment ('B') or pay-in ('P') records. result first refuses a transaction that
 * already appears in a payment link, whether as new or old ID. It then marks the original with
 * status "S" and, if it has a general suspense row, flags that row "X". For each amount it copies
 * the original record under a fresh ID from getTransID and inserts it, along with a link from the
 * new ID to the old one and, when suspense existed, a matching suspense row.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BillidBean;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.CreditidBean;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.GeneralsuspenseRecord;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;
import layout.bean.adc.PayinidBean;
import layout.bean.adc.PaymentLinkBean;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrepaidcreditRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.BillidDAO;
import rte.bl.dataaccess.adc.CreditidDAO;
import rte.bl.dataaccess.adc.PayinidDAO;
import rte.bl.underwrite.datarequest.AdcCenter;

public class  RteAmountSplit extends MrteUsr {
	
	/**
	 * Data-access gateway used for every lookup, update and insert in result.
	 */
	private AdcCenter adcDAO;
	private String bankCode;

	public RteAmountSplit() {
		adcDAO = new AdcCenter();		
	}
	
	/**
	 * Expects an Object array of four entries, read in result as bank code, transaction type,
	 * transaction ID and a Vector of amount strings.
	 */
	public boolean paramOK(Object o) {
		return CheckParam.checkObjectArray(o, 4);
	}

	/**
	 * Only the first character of transType selects the table, so "P" and "PAY" both mean pay-in;
	 * any other first letter throws before anything is written.
	 */
	public Object result(Object o) throws Exception {
		Object[] param = (Object[]) o;
		bankCode = (String) param[0];
		String transType = (String) param[1];
		String transID = (String) param[2];
		Vector vamount = (Vector) param[3]; 
		
		
		
		// Checking both link directions stops a transaction from being split twice, and stops a
		// record created by a split from being split again.
		PaymentLinkBean lnBean = adcDAO.getPaymentlinkByNewTransID(user,bankCode, transType, transID);
		if(lnBean!=null) throw new Exception(M.stou("รายการนี้มีการ split แล้ว"));
		lnBean = adcDAO.getPaymentlinkByOldTransID(user,bankCode, transID);
		if(lnBean!=null) throw new Exception(M.stou("รายการนี้มีการ split แล้ว"));
		
		System.out.println("========== RteAmountSplit ==========");
		System.out.println(bankCode+"  "+transType+"  "+transID+"  v.size()="+vamount.size());
		
		// Each pair holds an old bean, used as the update's before-image, and a new bean that gets
		// changed; the pairs for the types not chosen stay as fresh instances.
		PrepaidcreditBean creBeanO = PrepaidcreditBean.newInstance();
		PrepaidcreditBean creBeanN = PrepaidcreditBean.newInstance();
		BillpaymentBean bilBeanO = BillpaymentBean.newInstance();
		BillpaymentBean bilBeanN = BillpaymentBean.newInstance();
		PayinBean payBeanO = PayinBean.newInstance();
		PayinBean payBeanN = PayinBean.newInstance();
		Record tmp = null;
		Record tmpG = GeneralsuspenseRecord.getRecord(GeneralsuspenseBean.newInstance());
		
		// The record is fetched twice so old and new are separate objects, letting the update
		// compare the unchanged before-image with the changed one.
		if(transType.charAt(0)=='C') {
			creBeanO = adcDAO.getPrepaidcreditByTransID(user, bankCode, transID);
			creBeanN = adcDAO.getPrepaidcreditByTransID(user, bankCode, transID);
			tmp = PrepaidcreditRecord.getRecord(creBeanN);
			if(tmp!=null) tmp = tmp.copy();
		} else if(transType.charAt(0)=='B') {
			bilBeanO = adcDAO.getBillpaymentByTransID(user, bankCode, transID);
			bilBeanN = adcDAO.getBillpaymentByTransID(user, bankCode, transID);
			tmp = BillpaymentRecord.getRecord(bilBeanN);
		} else if(transType.charAt(0)=='P') {
			payBeanO = adcDAO.getPayinByTransID(user, bankCode, transID);
			payBeanN = adcDAO.getPayinByTransID(user, bankCode, transID);
			tmp = PayinRecord.getRecord(payBeanN);
		} else throw new Exception("Not Found trans tyep "+transType);
		// The unused pairs are fresh instances, so only the bean fetched for the chosen type can
		// be null here, meaning no such transaction was found.
		if(creBeanN==null || bilBeanN==null || payBeanN==null)
			throw new Exception("Not Equal");
		boolean chkG = false;
		
		// The original is marked "S", but each table keeps that status in a different field:
		// matched, transStatus or payinStatus.
		if(transType.charAt(0)=='B') {
			bilBeanN.setMatched("S");
			adcDAO.updateBillpayment(user, bilBeanO, bilBeanN);
		} else if(transType.charAt(0)=='C') {
			creBeanN.setTransStatus("S");
			adcDAO.updatePrepaidcredit(user, creBeanO, creBeanN);
		} else if(transType.charAt(0)=='P') {
			payBeanN.setPayinStatus("S");
			adcDAO.updatePayin(user, payBeanO, payBeanN);
		}
		
		// tmpG is copied before the flags become "X", so the suspense rows inserted later carry
		// the original flags.
		GeneralsuspenseBean genBeanO = adcDAO.getGeneralsuspenseByTransID(user, bankCode, transType, transID);
		GeneralsuspenseBean genBeanN = adcDAO.getGeneralsuspenseByTransID(user, bankCode, transType, transID);
		if(genBeanN != null) {
			tmpG = GeneralsuspenseRecord.getRecord(genBeanN).copy();
			genBeanN.setGenAccFlag("X");
			genBeanN.setNbAccFlag("X");
			genBeanN.setRefAccFlag("X");
			adcDAO.updateGeneralsuspense(user, genBeanO, genBeanN);
			chkG = true;
		}
		
		System.out.println("update matched -- S");
			
		// With amounts "1000.00" and "1500.00", the loop inserts two records with two new IDs and
		// two links back to transID; amounts are stored as the given strings.
		for( int i=0; i < vamount.size() ; i++){
			String amount = (String) vamount.elementAt(i);
			
			System.out.println("tmp.get('amount')="+tmp.get("amount"));
			
			// Each amount draws its own new ID from the running counter for this bank and type.
			String transid = getTransID(bankCode, transType);
			// tmp is reused on every pass with only amount and transID changed, and each insert
			// receives a copy, so each new bean gets its own record.
			tmp.set("amount", amount);
			tmp.set("transID", transid);
			try {
				if(transType.charAt(0)=='B') {
					//============================================================================
					//INSERT  Billpayment
					//============================================================================
					adcDAO.insertBillpayment(user,BillpaymentRecord.getBillpaymentBean(tmp.copy()));
					
				} else if(transType.charAt(0)=='C') {
					//============================================================================
					//INSERT  PrepaidCredit
					//============================================================================
					adcDAO.insertPrepaidcredit(user,PrepaidcreditRecord.getPrepaidcreditBean(tmp.copy()));
				} else if(transType.charAt(0)=='P') {
					//============================================================================
					//INSERT  Payin
					//============================================================================
					adcDAO.insertPayin(user,PayinRecord.getPayinBean(tmp.copy()));
				}
			} catch(Exception e) {
				// The underlying cause is dropped; only this message reaches the caller.
				throw new Exception("Erro : insert payment");
			}
			
			// Each link row maps one new ID back to the original transID; the check at the start
			// of result reads these rows.
			PaymentLinkBean newLnBean = PaymentLinkBean.newInstance();
			newLnBean.setBankCode(bankCode);
			newLnBean.setTransType(transType);
			newLnBean.setNewTransID(transid);
			newLnBean.setOldTransID(transID);
			try {
				adcDAO.insertPaymentlink(user,newLnBean);
			}catch(Exception e) {
				e.printStackTrace();
				throw new Exception("Error : insert paymentLink@adc");
			}
			//generalsuspense
			if(chkG) {
				tmpG.set("bankCode", bankCode);
				tmpG.set("transType", transType);
				tmpG.set("transID", transid);
				tmpG.set("amount", amount);
				try {
					adcDAO.insertGeneralsuspense(user,GeneralsuspenseRecord.getGeneralsuspenseBean(tmpG.copy()));
				} catch(Exception e) {
					e.printStackTrace();
					throw new Exception("Error : insert generalsuspense@adc");
				}
			}
		}		
		
		return new Boolean(true);
	}
	
	/**
	 * Reads the running-number row keyed by bank code from the ID table for the type and returns
	 * its next ID; the type is chosen by first letter, as in result.
	 */
	private String getTransID(String bankCode,String transType) throws Exception {
    	PrimaryKey key = new PrimaryKey();
    	key.addKey("bankCode", bankCode);		
		if (transType.charAt(0)=='B') {
			BillidDAO dao = new BillidDAO(user); 
			BillidBean bean = dao.getRunning(key);
			return bean.getNextID(); 
		} else if(transType.charAt(0)=='C'){
			CreditidDAO dao = new CreditidDAO(user); 
			CreditidBean bean = dao.getRunning(key);
			return bean.getNextID(); 
		} else if(transType.charAt(0)=='P'){
			PayinidDAO dao = new PayinidDAO(user); 
			PayinidBean bean = dao.getRunning(key);
			return bean.getNextID(); 
		} else throw new Exception("Error, No type ("+transType+") to get transID ");
    }
	
	
	/**
	 * Sample run that splits one pay-in into two amounts and prints only the message of any error.
	 */
	public static void main(String[] args) {
		try {
			String bankCode = "914";
			String transType = "P";		
			String transID = "000000000001";
			Vector<String> v = new Vector<String>();
			v.addElement("1000.00");
			v.addElement("1500.00");
			
			new RteAmountSplit().result(new Object[] {bankCode, transType, transID, v});
			
		} catch(Exception e) {
			System.out.println("Exception = "+e.getMessage());
		}
	}
	
	
}
