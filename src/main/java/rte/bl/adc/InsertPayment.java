/*
 * Records one bill payment directly through the adc files. result takes six strings, derives the
 * next transID from the last billpayment key for the bank, writes a billpayment row, then a
 * generalsuspense row. Failures are reported through exit with a message. If the generalsuspense
 * row already exists or cannot be inserted, rollBack first deletes the billpayment row keyed
 * bankCode+transID.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.adc.Payment;
import utility.cfile.CFile;

public class InsertPayment extends Mrte{

	private boolean isInsertBill = false;
	private boolean isInsertGen = false;
	private String transType ;		//type of transaction
	private String transID ;			//running number of the payment
	private String bankCode;  
	private String tellerNo ;
	private String payDate ;
	private String account ;
	private String txCode ;
	private String amount ;

	public boolean paramOK(Object param){
		// Six strings are read in this order: bank code, teller, pay date, account, transaction
		// code, amount.
		return CheckParam.checkStringArray(param,6);
	}

	public Object result(Object param) throws Exception{
		System.out.println("=====  InsertPayment  =====");
		String[] ss = (String[]) param;
		bankCode = ss[0];
		tellerNo = ss[1];
		payDate = ss[2];
		account = ss[3];
		txCode = ss[4];
		amount = ss[5];

		transType = "B";
		Mrecord mrecord = CFile.opens("adc",Payment.getFileName(transType));
		// The search starts at bankCode followed by twelve nines, the top of this bank's key
		// range. exit is reached when no key is found at or below it, or when the key found
		// belongs to another bank.
		if(!mrecord.equalLess(bankCode+"999999999999") || !mrecord.get("bankCode").equals(bankCode)){
			exit("not have data in "+Payment.getFileName(transType)+"@adc");	
		}
		// The new transID is M.inc applied to the last transID found for this bank.
		transID = M.inc(mrecord.get("transID"));
		System.out.print(" transID="+transID);
		if(transType.equals("B")){
			insertBillPayment();
			System.out.println("==== insert BillPayment complete");
		}else{
			System.out.println("  ****  Case is not BILL_PAYMENT");
		}
		// insertGeneral runs whatever the transType branch did.
		insertGeneral();
		return "Complete" ; 
	}

	public void insertBillPayment() throws Exception{
		Mrecord mrecord = CFile.opens("adc","billpayment");
		// billpayment is keyed by bankCode+transID, the same key rollBack deletes.
		if(mrecord.equal(bankCode+transID)){
			exit("Already have record in "+Payment.getFileName(transType)+"@adc:"+bankCode+transID);
		}
		mrecord.set("bankCode",bankCode);
		mrecord.set("transID",transID);
		mrecord.set("company_accountNo",account);
		mrecord.set("payDate",payDate);
		// Fields not supplied by the caller are set to blanks or to zero strings of fixed width.
		mrecord.set("payTime",M.clears('0', 6));
		mrecord.set("cust_preName"," ");
		mrecord.set("cust_firstName"," ");
		mrecord.set("cust_lastName"," ");
		mrecord.set("reference1",M.clears('0', 6));
		mrecord.set("reference2"," ");
		mrecord.set("reference3"," ");
		mrecord.set("branchCode"," ");
		mrecord.set("teller_No",tellerNo);
		mrecord.set("transactionType","C");
		mrecord.set("txCode",txCode);
		mrecord.set("amount",amount);
		mrecord.set("chequeBank"," ");
		mrecord.set("chequeBranchCode"," ");
		mrecord.set("chequeNo"," ");
		mrecord.set("policyName"," ");
		mrecord.set("cardType"," ");
		mrecord.set("cardNo"," ");
		mrecord.set("birthDate",M.clears('0', 8));
		mrecord.set("phone1"," ");
		mrecord.set("phone2"," ");
		mrecord.set("mobile"," ");
		mrecord.set("sellerID"," ");
		mrecord.set("loadDate",M.clears('0', 8));
		mrecord.set("matched"," ");
		mrecord.set("matchedDate",M.clears('0', 8));
		mrecord.set("forced"," ");
		mrecord.set("tempPolicyNo"," ");
		mrecord.set("submitNo"," ");
		mrecord.set("TLLoadDate",M.clears('0', 8));

		if(!mrecord.insert()) exit("canot insert in billpayment@adc");
		isInsertBill=true;
	}

	public void insertGeneral() throws Exception{
		Mrecord mrecord = CFile.opens("adc","generalsuspense");
		// generalsuspense is keyed by bankCode+transType+transID, so the same transID may exist
		// under other transaction types.
		if(mrecord.equal(bankCode+transType+transID)){
			rollBack();
			exit("Already have record in generalsuspense@adc:key"+bankCode+transType+transID);
		}
		mrecord.set("bankCode",bankCode);
		mrecord.set("transType",transType);
		mrecord.set("accountType"," ");
		mrecord.set("transID",transID);
		mrecord.set("payDate",payDate);
		mrecord.set("genAccFlag","N");
		mrecord.set("genDocDate",M.clears('0', 8));
		mrecord.set("genDocNo"," ");
		mrecord.set("nbAccFlag","X");
		mrecord.set("nbDocDate",M.clears('0', 8));
		mrecord.set("nbDocNo"," ");
		mrecord.set("refAccFlag","X");
		mrecord.set("refDocDate",M.clears('0', 8));
		mrecord.set("refDocNo",M.clears('0', 5));
		mrecord.set("amount",amount);
		mrecord.set("submitNo",M.clears('0', 12));

		if(!mrecord.insert()){
			rollBack();
			exit("cannot insert in generalsuspense@adc");
		}
		isInsertGen=true;
	}

	public void rollBack() throws Exception{
		// Only type "B" has a billpayment row to undo, and the delete runs only when the key is
		// found.
		if(transType.equals("B")){
			Mrecord mrecord = CFile.opens("adc","billpayment");
			if(mrecord.equal(bankCode+transID)){
				mrecord.delete();
			}
		}else{
			return;
		}
	}

}
