/*
 * Records a CIMB new-business payment and returns the data for its pay slip. result takes the
 * temporary policy number, amount and pay type, and passes a positional submit vector to
 * CIMBSubmit, which returns the pay-in number, submit number and print time. If the application
 * can be read again, result marks it paid and writes the bank temp receipt, link-payment and
 * cheque, transfer or credit rows. These rows are keyed by the receipt number derived from the
 * pay-in number. It then builds an Rtemprp2 slip from the application, insured, life rider, branch
 * and first telephone, and calls updateSubmit through a remote RTE when a non-zero receipt number
 * exists.
 */
package rte.bl.adc.operation;

import insure.PlanSpec;
import insure.RiderType;

import java.util.Vector;

import layout.bean.cimb.BanktemprpBean;
import layout.bean.cimb.BanktemprpRecord;
import layout.bean.cimb.BanktransferBean;
import layout.bean.cimb.BanktransferRecord;
import layout.bean.cimb.BranchBean;
import layout.bean.cimb.ChequeBean;
import layout.bean.cimb.ChequeRecord;
import layout.bean.cimb.CreditBean;
import layout.bean.cimb.CreditRecord;
import layout.bean.cimb.LinkPaymentBean;
import layout.bean.cimb.LinkPaymentRecord;
import layout.bean.cimb.NbapplicationBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.cimb.NbinsuredBean;
import layout.bean.cimb.NbinsuredRecord;
import layout.bean.cimb.NbriderBean;
import layout.bean.cimb.NbriderRecord;

import manit.M;
import manit.Record;
import manit.rte.Result;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.cimb.CIMBSubmit;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCimb;

import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.cimb.Rtemprp2;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

/**
* Print pay slip for CIMB
**/ 

public class PrintCIMBSlip extends MrteUsr{
	/**
	 * Delegates the check to CheckParam.checkStringArray with 0; result itself reads p[0] to p[2]
	 * always and p[3] to p[6] when the pay type is "4".
	 */
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param,0);
	}

	@Override
	public Object result(Object param) throws Exception {
		// p must be a String[] holding the temporary policy number, amount and pay type, followed
		// by the credit details for pay type "4".
		String[]            p    = (String[])param;
		
		System.out.println("PAY : 1");
		String tempno     = p[0];
		String amount     = p[1];
		String payType    = p[2];
		String chequeNo   = "";
		String bankCode   = "";
		String bankBranch = "";
		String chequeDate = "";
		

		System.out.println("PAY : 2");
		String paydate    = DateInfo.sysDate();
		System.out.println("PAY : 3");

		String accNo      = "";
		String accBranch  = "";
		String accName    = "";
		String creditName = "";
		String creditType = "";
		String creditNo   = "";
		String apcode     = "";
		String tempRpNoForSubmit = "";
		System.out.println("PAY : 4");
		//
		// 09. set information for cq, tn, cc records from original p
		//
		Vector vCq     = new Vector();
		Vector vCredit = new Vector();
		
		
		
		// Credit payments carry card name, credit type, card number and approval code at p[3] to
		// p[6]; they go into vCredit in that order for CIMBSubmit and are reused for the receipt,
		// credit row and slip.
		if (payType.compareTo("4")==0) {
			creditName = p[3];
			creditType = p[4];
			creditNo   = p[5]; 
			apcode  = p[6]; 
			vCredit.add(creditName);
			vCredit.add(creditType);
			vCredit.add(creditNo  );
			vCredit.add(apcode );
			
		}
		System.out.println("PAY : 5");
		
		String tltempno = null; 
		// Maps the caller's pay type to the code stored in the receipt: "4" (credit) becomes 7,
		// "2" (cheque) becomes 4, and any other value, for example "3", becomes 1.
		String tlPayType=String.valueOf((payType.compareTo("4") == 0) ? '7' : (payType.compareTo("2") == 0) ? '4' : '1');  
		
		CimbCenter cimbCenter = new CimbCenter();
		NbapplicationBean nbBean = cimbCenter.getNbapplicationByTempPolicyNo(user,tempno);
		// Without an application there is nothing to pay against, so exit is called with a
		// not-found message.
		if( nbBean == null){
			exit(M.stou("ไม่พบข้อมูลใน CIMB"));
		}
		Record cmapp     = NbapplicationRecord.getRecord(nbBean);
		System.out.println("PAY : 6");
		
		//-- Transfer Last Status
		String ostatus   = "N";
		tltempno = tempno;
		System.out.println("PAY : 8");
	
		//
		// 03. submit record
		//
		Vector vSubmit = new Vector();
		System.out.println("PAY : 9");
		
		// CIMBSubmit reads this vector by position: status, a fixed code, the CIMB bank code, pay
		// date, mapped pay type, policy number, amount, amount divided by first pay, two
		// zero-filled fields, then the credit vector and the cheque vector, which nothing here
		// fills.
		vSubmit.add(ostatus  );
	    vSubmit.add("804"  );
	    vSubmit.add(BankAssure.CIMB  );
	    vSubmit.add(paydate  );

	    vSubmit.add(tlPayType);
	    vSubmit.add(tltempno );
	    vSubmit.add(amount   );
	    vSubmit.add(M.divide(amount,cmapp.get("firstPay"),0));

	    vSubmit.add("0000000"  );
	    vSubmit.add(M.clears('0',12));
	    
	    vSubmit.add(vCredit);
	    vSubmit.add(vCq);
	    System.out.println("PAY : 10");
		
		CIMBSubmit cimbsubmit = new CIMBSubmit();
		 System.out.println("PAY : 11");
		 
        // The three returned strings drive the rest: the pay-in number gives the receipt number
        // and slip number, the submit number goes to the link payment, and the print time goes to
        // the slip.
        String[] hpay = (String[])cimbsubmit.result(vSubmit);
        String payinNo    = hpay[0];
        String submitNo   = hpay[1];
        String printTime  = hpay[2];
        
        
      System.out.println(new StringBuilder("pay step 1 ").append(tempno).toString());
        
        // The application is read again after the submit; all receipt, link and payment rows are
        // written only when this read succeeds, and tempRpNoForSubmit otherwise stays empty, which
        // later skips updateSubmit.
        NbapplicationBean nbBean3 = cimbCenter.getNbapplicationByTempPolicyNo(user,tempno);
        if(nbBean3 != null){
        	cmapp     = NbapplicationRecord.getRecord(nbBean3);
        	System.out.println("EQU cmapp");
        	String tempRpNo  = BankAssure.rpno(BankAssure.CIMB,payinNo);
        	tempRpNoForSubmit   = tempRpNo;
        	ostatus   = cmapp.get("applicationStatus");
        	// Status N, F or E moves to the paid status with the new receipt number and pay date;
        	// any other status only gets the receipt number and pay date, and only when M.itis
        	// reports the stored receipt number as '0'-filled, so an existing number is kept.
        	if (ostatus.compareTo("N") == 0||ostatus.compareTo("F")==0||ostatus.compareTo("E")==0) {
        		cmapp.set("tempRpNo"     , tempRpNo      );
        		cmapp.set("applicationStatus"     , CIMB.APP_PAID   );
        		cmapp.set("payDate"      , paydate       );
        		cimbCenter.updateNbapplication(user,nbBean3,NbapplicationRecord.getNbapplicationBean(cmapp));
			} else if (M.itis(cmapp.get("tempRpNo"),'0')) {
				cmapp.set("tempRpNo",tempRpNo);
				cmapp.set("payDate",paydate);
				cimbCenter.updateNbapplication(user,nbBean3,NbapplicationRecord.getNbapplicationBean(cmapp));

			}
        	//-- insert into bank temp receipt
        	System.out.println(new StringBuilder("insert link payment ").append(tempRpNo).append(" ").append(tempno).append(" ").append(tltempno).toString());

        	Record btemp   = BanktemprpRecord.getRecord(BanktemprpBean.newInstance());
        	// The whole record is first set with '0', and the fields below then overwrite it.
        	btemp.set('0');
        	btemp.set("tempRpNo", tempRpNo);
        	btemp.set("tempPolicyNo", tempno);
        	btemp.set("paymentType", tlPayType);
        	btemp.set("printDate", paydate);
        	btemp.set("bankBranch", cmapp.get("caseOwnerBranch"));
        	// The amount is sized to 9 characters and first pay to 2 for the receipt layout.
        	btemp.set("amount", M.setlen(amount,9));
        	btemp.set("paidStatus", "N");
        	btemp.set("receiveDate", "00000000");
        	btemp.set("receiveEmpID", "0000000");
        	btemp.set("mode", cmapp.get("mode"));
        	btemp.set("firstPay", M.setlen(cmapp.get("firstPay"),2));

        	// With the mapping above, cheque (4) gets bank, branch, number, date and amount, whose
        	// values this method leaves as empty strings apart from the amount, and credit (7)
        	// gets the card values from p.
        	if (tlPayType.charAt(0) == '4') {
        		btemp.set("chequeBank", bankCode);
        		btemp.set("chequeBranch", bankBranch);
        		btemp.set("chequeNo", chequeNo);
        		btemp.set("chequeDate", chequeDate);
        		btemp.set("chequeAmount", amount);
        	    	
        	}
        	else if (tlPayType.charAt(0) == '9') {
        		btemp.set("accountNo", accNo);
        	}
        	else if (tlPayType.charAt(0) == '7') {
        		btemp.set("cardName", creditName);
        		btemp.set("creditType", creditType);
        		btemp.set("creditNo", creditNo);
        	}

        	cimbCenter.insertBanktemprp(user, BanktemprpRecord.getBanktemprpBean(btemp));

        	//-- insert into link payment for check subimt.

        	Record lnk  = LinkPaymentRecord.getRecord(LinkPaymentBean.newInstance());
        	System.out.println("insert LinkPaymentRecord");
        	System.out.println(new StringBuilder("tempRpNo = ").append(tempRpNo).toString());
        	System.out.println(new StringBuilder("tempPolicyNo = ").append(tempno).toString());
        	System.out.println(new StringBuilder("TLtempPolicyNo = ").append(tltempno).toString());
        	System.out.println(new StringBuilder("submitNo = ").append(submitNo).toString());
        	System.out.println(new StringBuilder("premium = ").append(amount).toString());
        	lnk.set("tempRpNo"        , tempRpNo    );
        	lnk.set("tempPolicyNo"    , tempno      );
        	lnk.set("TLtempPolicyNo"  , tltempno    );
        	lnk.set("submitNo"        , submitNo    );
        	lnk.set("premium"        , amount    );
        	lnk.set("branch"          , cmapp.get("caseOwnerBranch"));
        	lnk.set("status"          , "N"         ); // <-- status pending ที่รอ บท. print submit เมื่อ pay ผ่านสำเร็จ
        	System.out.println("insert1-1");
        	// A failed link-payment insert is only printed; the method continues, so the payment
        	// rows and the slip are still produced.
        	try{
        		cimbCenter.insertLinkPayment(user, LinkPaymentRecord.getLinkPaymentBean(lnk));
        	}catch(Exception ex){
        		ex.printStackTrace();
        	}
        	//-- insert bank money -----------------------------------------------------------

        	if (payType.compareTo("2") == 0) {

        		// Cheque payments also get a cheque row with status X, linked to the policy and
        		// receipt number.
        		Record fchq = ChequeRecord.getRecord(ChequeBean.newInstance());
        		fchq.set(' ');
 		        fchq.set("tempPolicyNo",tempno);
		        fchq.set("tempRpNo"    ,tempRpNo);
		        fchq.set("status"      ,"X");

        		fchq.set("chequeNo"   , chequeNo  );
        		fchq.set("bankCode"   , bankCode);
        		fchq.set("bankBranch" , bankBranch);
        		fchq.set("chequeDate" , chequeDate);

		        cimbCenter.insertCheque(user, ChequeRecord.getChequeBean(fchq));			
	    	}
        	else if (payType.compareTo("3") == 0) {
		        
		        Record ftrn = BanktransferRecord.getRecord(BanktransferBean.newInstance());
		        ftrn.set(' ');
 		        ftrn.set("tempPolicyNo",tempno);
		        ftrn.set("tempRpNo"    ,tempRpNo);

        		ftrn.set("accountNo"  , accNo);
		        
		        cimbCenter.insertBanktransfer(user, BanktransferRecord.getBanktransferBean(ftrn));

        	}
	    	else if (payType.compareTo("4") == 0) {

		        Record ftrn = CreditRecord.getRecord(CreditBean.newInstance());
		        ftrn.set(' ');
 		        ftrn.set("tempPolicyNo",tempno);
		        ftrn.set("tempRpNo"    ,tempRpNo);

        		ftrn.set("creditNo"   , creditNo);
		        
		        cimbCenter.insertCredit(user, CreditRecord.getCreditBean(ftrn));

	        }
        }
        System.out.println("pay step 2");
        
        NbapplicationBean tempBean = null;
		tempBean = cimbCenter.getNbapplicationByTempPolicyNo(user, tempno);
		if(tempBean != null && (tempBean.getApplicationNo().compareTo("F") == 0 || tempBean.getApplicationNo().compareTo("N") == 0 || tempBean.getApplicationNo().compareTo("E") == 0)){
			NbapplicationBean newnbBean = NbapplicationRecord.getNbapplicationBean(NbapplicationRecord.getRecord(tempBean));
			newnbBean.setApplicationStatus("D");
			cimbCenter.updateNbapplication(user, tempBean, newnbBean);
	    }
					
		
	    
		// Insured and life-rider data are read by tltempno, which equals tempno; when either is
		// absent, a record built from a new instance is used so the get calls below have a record
		// to read.
		NbinsuredBean nbiBean = cimbCenter.getNbinsureByTempPolicyNo(user,tltempno);
		NbriderBean nbridBean = cimbCenter.getNbriderByContract(user,tltempno,RiderType.LIFE);
		Record tlins = null;
		Record tlrid = null;
		if(nbiBean != null){
			tlins = NbinsuredRecord.getRecord(nbiBean);
		}
		else{
			tlins = NbinsuredRecord.getRecord(NbinsuredBean.newInstance());
		}
		if(nbridBean != null){
			tlrid = NbriderRecord.getRecord(nbridBean);
		}
		else{
			tlrid = NbriderRecord.getRecord(NbriderBean.newInstance());
		}
        
        System.out.println("pay step 3");
		Rtemprp2 rprec = new Rtemprp2();
        rprec.set(' ');
        // The slip carries the raw pay-in number sized to 12 characters, not the BankAssure.rpno
        // form written to the receipt rows.
        rprec.set("tempRpNo"  ,M.setlen(payinNo,12));
        rprec.set("payDate"   ,paydate);
        rprec.set("submitType","N");
        rprec.set("planCode"   ,cmapp.get("planCode"));
        // The insurance year is the plan's endowmentYear for the insured's age.
        rprec.set("insureYear",PlanSpec.getPlan(cmapp.get("planCode")).endowmentYear(tlins.get("age")));
        rprec.set("sum"       ,tlrid.get("sum"));
        rprec.set("premium"   ,amount       );
        rprec.set("mode"      ,tempBean.getMode());

        
		rprec.set("branchCode",cmapp.get("caseOwnerBranch"));
		
		BranchBean branchBean = cimbCenter.getBranchByBranchCode(user, cmapp.get("caseOwnerBranch"));
		
        // Branch name is set only when the branch exists; otherwise that field is left as
        // rprec.set(' ') made it.
        if(branchBean != null){
        	rprec.set("branchName",branchBean.getBranchName());
        }
        
        rprec.set("insuredName",UNW.getFullName(tlins));
        rprec.set("phoneNo"   ,"");
        rprec.set("paymentType", payType);
        rprec.set("printTime" ,printTime);
        
        if (payType.compareTo("4") == 0) {
			rprec.set("creditNo"  ,creditNo  );
			rprec.set("approvedNo",apcode );
		}
		rprec.set("accountNo" ,"9003226942");
        
		rprec.set("TLtempPolicyNo", tltempno);
		
		System.out.println(new StringBuilder("pay step 4 ").append(tltempno).toString());
		// Uses the first telephone record selected by sequence with "I" and "1"; a non-blank
		// extension is appended after a Thai separator word.
		XTempList listtel = new SelectNbtelephoneCimb().selectBySequence(tltempno,"I", "1");
		
		if(listtel.first()){
			System.out.println("found policyno");
			String phone = listtel.get("phoneNo");
			if(listtel.get("extension").trim().length() > 0)
				phone += M.stou(" ต่อ ")+listtel.get("extension");
			
			rprec.set("phoneNo", phone);
		}
		System.out.println("pay step 5");
		// Submit is updated only with a non-blank receipt number that is not '0'-filled, which
		// requires the re-read of the application above to have succeeded.
		if(tempRpNoForSubmit.trim().length() > 0 && !M.itis(tempRpNoForSubmit,'0')){
			updateSubmit("tl000", tempRpNoForSubmit);
		}
		
	    
        // The slip record is returned in its string form for the caller to print.
        return CFile.toString(rprec);	
	}
	
	/**
	 * Sends the receipt number in a one-element Vector, with the employee ID, to the remote
	 * RteSubmit3 service under cimb; a non-zero status becomes an Exception carrying the result
	 * value's text, raised after all rows have already been written.
	 */
	private void updateSubmit(String empID,String tempRpNo)throws Exception{
		System.out.println("update submit 1");
		Vector vSm = new Vector();
		vSm.add(tempRpNo);
		System.out.println("update submit 2");
		Object[] forRTE = new   Object[]{empID,vSm};
		Result res = PublicRte.getResult("cimb","rte.bl.tlcimbt.RteSubmit3",forRTE);
		System.out.println(new StringBuilder("PrintCIMBSlip.updateSubmit() status = ").append(res.status()).toString());
		System.out.println(new StringBuilder("update submit 3 ").append(res.status()).toString());
		if(res.status() != 0)throw new Exception(res.value().toString());
	}
	
}
