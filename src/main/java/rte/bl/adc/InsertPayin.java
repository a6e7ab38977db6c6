/*
 * Records one bank pay-in. result reads ten strings into fields, draws the next transID from the
 * per-bank running number, then writes a payin row and a matching generalsuspense row. Both insert
 * methods read those fields, so they only work after result has filled them. insertPayin must run
 * first, because a failure in insertGeneral calls rollBack, which deletes the payin row with the
 * same bankCode and transID.
 */
package rte.bl.adc;

import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.GeneralsuspenseRecord;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PayinidDAO;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.adc.Payment;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.AccountConfig;

public class InsertPayin extends MrteUsr{

	private boolean isInsertBill = false;
	private boolean isInsertGen = false;
	private String transType ;		//type of transaction
	private String transID ;			//running number for pay-in
	private String tlbranch ;			//branchTL
	private String bankCode;  
	private String tellerNo ;
	private String payDate ;
	private String account ;
	private String txCode ;
	private String amount ;
	private String preName;
	private String firstName;
	private String lastName;

	public boolean paramOK(Object param){
						
        String[] ss = (String[]) param;
    	System.out.println("RteInsertPayin params length:" + ss.length);
		// Acceptance rests on CheckParam.checkStringArray with a count of 10. result reads the
		// elements in this order: branch, bank code, teller, pay date, account, transaction code,
		// amount, title, first name, last name.
		return CheckParam.checkStringArray(param,10);
	}

	public Object result(Object param) throws Exception{
		String status = "start";
		try{
			System.out.println("=====  InsertPayin  =====");
			String[] ss = (String[]) param;
			tlbranch = ss[0];
			bankCode = ss[1];
			tellerNo = ss[2];
			payDate = ss[3];
			account = ss[4];
			txCode = ss[5];
			amount = ss[6];
			preName = ss[7];
			firstName = ss[8];
			lastName = ss[9];

			transType = "P";

			PrimaryKey primaryKey = new PrimaryKey();
			primaryKey.addKey("bankCode",bankCode);
			// The running number is keyed by bankCode alone, so each bank has its own sequence of
			// transIDs.
			transID = new PayinidDAO(user).getRunning(primaryKey).getNextID();
			System.out.print("transID = "+transID);

		}catch(Exception e){
			// Only failures while reading parameters or drawing the transID become an "error:"
			// status; exceptions from the two inserts propagate out of result.
			status = "error:"+e.getMessage();
			return status;
		} 

		if(transType.equals("P")){
			insertPayin();
			insertGeneral();
			System.out.println("==== insert BillPayment complete");
			status = M.stou("บันทึกข้อมูลการชำระเบี้ย เรียบร้อย" );
		}else{
			System.out.println("  ****  Case is not BILL_PAYMENT");
			status = "not bill_payment" ;
		}

		return status ; 
	}

	public String getTransID(){
		return transID ;
	}

	public void insertPayin() throws Exception{
		AdcCenter adcDAO = new AdcCenter();
		PayinBean bean = adcDAO.getPayinByTransID(user, bankCode, transID);
		if(bean!=null){
			// A payin row already keyed by this bankCode and transID stops the insert before
			// anything is written.
			throw new Exception("Already have record in "+Payment.getFileName(transType)+"@adc:"+bankCode+transID);
		}
		Record file = PayinRecord.getRecord(PayinBean.newInstance());
		file.set("bankCode",bankCode);
		file.set("transID",transID);
		file.set("branchTL",tlbranch);
		// The record's transType takes the caller's txCode; the fixed "P" goes only to
		// generalsuspense.
		file.set("transType",txCode);
		file.set("accountNo",account);
		file.set("payDate",payDate);
		file.set("loadDate",DateInfo.sysDate());
		file.set("tempPolicyNo","");
		file.set("submitNo","");
		file.set("chequeNo","");
		file.set("reference","");
		file.set("amount",amount);
		file.set("tellerNo",tellerNo);
		file.set("payinStatus","L");
		file.set("preName",preName);
		file.set("firstName",firstName);
		file.set("lastName",lastName);
		file.set("matchedDate", "00000000");
		file.set("userID","");	

		try{
			adcDAO.insertPayin(user, PayinRecord.getPayinBean(file));
		}catch(Exception e){
			// The cause is replaced by a fixed message, so the DAO's error text is not passed on.
			throw new Exception("can not insert in payint@adc");
		}
		isInsertBill=true;
	}

	public void insertGeneral() throws Exception{
		AdcCenter adcDAO = new AdcCenter();
		GeneralsuspenseBean bean = adcDAO.getGeneralsuspenseByTransID(user, bankCode, transType, transID);
		if(bean!=null){
			// A duplicate here undoes the payin row written just before, then fails.
			rollBack();
			throw new Exception("Already have record in generalsuspense@adc:key"+bankCode+transType+transID);
		}else{
			Record fgen = GeneralsuspenseRecord.getRecord(GeneralsuspenseBean.newInstance());
			fgen.set("bankCode",bankCode);	
			fgen.set("transType",transType);
			// Account type and the bank code of the account are both derived from the account
			// number.
			fgen.set("accountType",BankAssure.getAccountType(account));
			fgen.set("transID",transID);
			fgen.set("branchTL",tlbranch);
			fgen.set("payDate",payDate);
			fgen.set("accountNo",account); 
			fgen.set("bankCodeOfAcc",AccountConfig.getBankCodeOfAccount(account));
			fgen.set("genAccFlag","N");
			// Unposted document dates and numbers are filled with M.clears('0', n) at widths 8, 5
			// and 12.
			fgen.set("genDocDate",M.clears('0', 8));
			fgen.set("genDocNo"," ");
			fgen.set("nbAccFlag","X");
			fgen.set("nbDocDate",M.clears('0', 8));
			fgen.set("nbDocNo"," ");
			fgen.set("refAccFlag","X");
			fgen.set("refDocDate",M.clears('0', 8));
			fgen.set("refDocNo",M.clears('0', 5));
			fgen.set("amount",amount);
			fgen.set("submitNo",M.clears('0', 12));
			try{
				adcDAO.insertGeneralsuspense(user, GeneralsuspenseRecord.getGeneralsuspenseBean(fgen));
			}catch(Exception e){
				rollBack();
				throw new Exception("can not insert in generalsuspense@adc");
			}
			isInsertGen=true;
		}
	}

	public void rollBack() throws Exception{
		// Only the "P" type has a payin row to delete, and the lookup keeps the delete from
		// running when no such row exists.
		if(transType.equals("P")){
			AdcCenter adcDAO = new AdcCenter();
			PayinBean bean = adcDAO.getPayinByTransID(user, bankCode, transID);
			if(bean!=null) adcDAO.deletePayin(user, bankCode, transID);
		}else{
			return;
		}
	}
}
