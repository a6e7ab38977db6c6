/*
 * Records one credit-card payment and returns its transaction ID. The ID comes from a per-bank
 * counter in "creditid", read and advanced under a lock. A "prepaidcredit" record then stores
 * card, owner, approval, fee and VAT details, and a "generalsuspense" record stores the same ID
 * and amount with transaction type "C".
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.adc.Payment;
import utility.branch.CreditProcedure;
import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteSaveCredit extends Mrte{
    public boolean paramOK(Object arg){
	return CheckParam.checkStringArray(arg,0);
    }
    
    @Override
    public Object result(Object arg) throws Exception{
	// The array must hold 18 strings, indexes 0 to 17, in the order read below; a shorter array
	// throws ArrayIndexOutOfBoundsException.
	String[] x		    = (String[]) arg;
	String bankCode		    = x[0];
	String accountNo	    = x[1];
	String tlBranch		    = x[2];
	
	String creditForm	    = x[3];
	String relation 	    = x[4];
	String type 		    = x[5];
	String name 		    = x[6];
	String ownPreName 	    = x[7];
	String ownFirstName 	    = x[8];
	String ownLastName 	    = x[9];
	String amount 		    = x[10];
	String approve 		    = x[11];
	String creditNo		    = x[12]; 
	
	String accountType	    = x[13];
	String idNo		    = x[14];
	String reference1	    = x[15];
	String payDate		    = x[16];
                String planCode             = x[17];
	
	Mrecord fcr = CFile.opens("adc","prepaidcredit");
	Mrecord fgs = CFile.opens("adc","generalsuspense");
	Mrecord fid = CFile.opens("adc","creditid");
	
	String today = DateInfo.sysDate();
	
	// The seed ID used when this bank has no counter row yet.
	String transID = M.setlen("1",12);
	// The lock spans the read, increment and write of the counter, and release() follows both
	// paths so the next caller can take an ID.
	fid.lock();
	    // generate transID for credit card
	if(fid.equal(bankCode)){
	    transID = fid.get("nextID");
	    fid.set("nextID",M.inc(transID));
	    fid.update();
	}
	else{
	    fid.set("bankCode",bankCode);
	    fid.set("nextID",M.inc(transID));
	    fid.insert();
	}
	fid.release();
	
	fcr.set(' ');
	fcr.set("bankCode",bankCode);
	fcr.set("transID",transID);
	fcr.set("accountNo",accountNo);
	fcr.set("branchTL",tlBranch);
	fcr.set("payDate",payDate);
	fcr.set("payTime",DateInfo.unformatTime(DateInfo.sysTime(6)));
	// last 4 chars of creditNo
	fcr.set("tellerNo",creditNo.substring(creditNo.length()-4));
	fcr.set("relation",relation);
	fcr.set("creditNo",creditNo);

                  fcr.set("cardName",name);
                  fcr.set("cardType",type);

	fcr.set("cardForm",creditForm);
	fcr.set("ownPreName",ownPreName);
	fcr.set("ownFirstName",ownFirstName);
	fcr.set("ownLastName",ownLastName);
	fcr.set("approveCode",approve);
	fcr.set("amount",amount);
	
               // fee rate depends on the card type
               CreditProcedure cr = new CreditProcedure(planCode,creditNo);
               // The rate is 155 by default, 125 for a BAY card type, and 140 only when the bank
               // is UOB and the card is a UOB card type; the BAY check is made first.
               String cdRate = "155";
               
               if(cr.isBAYCardType(creditNo)){
                   cdRate = "125";
               }else{
                   if(bankCode.compareTo(BankAssure.UOB) == 0){
                       if(Payment.isUOBCardType(creditNo)){
                           cdRate = "140";
                       }
                   }
               }
	fcr.set("feeAmount",M.addnum(M.endot(CreditProcedure.getFeeAmount(amount,cdRate),2),"0.01"));
	// VAT is computed from the fee already stored in the record, so the fee must be set first.
	fcr.set("vatAmount",M.endot(getVatAmount(M.undot(fcr.get("feeAmount"))),2));
	
	fcr.set("printCRFee","N");
	fcr.set("transStatus","N");
	fcr.set("transDate",today);
                fcr.set("idNo",idNo);
                fcr.set("reference1",reference1);
                
	fcr.insert();
	
	fgs.set(' ');
	fgs.set("branchTL",tlBranch);
	fgs.set("bankCode",bankCode);
	fgs.set("transType","C");
	fgs.set("accountType",accountType);
	fgs.set("transID",transID);
	fgs.set("payDate",payDate);
	fgs.set("genAccFlag","N");
	// The "00000000" dates and "X" flags are stored alongside genAccFlag "N" in the suspense
	// record.
	fgs.set("genDocDate","00000000");
	fgs.set("nbAccFlag","X");
	fgs.set("nbDocDate","00000000");
	fgs.set("refAccFlag","X");
	fgs.set("refDocDate","00000000");
	fgs.set("amount",amount);
	
	fgs.insert();
	return transID;
    }
                      
               
                /**
                 * Applies the rate "0.07" to the fee with M.multiply at 2 places, then passes the
                 * result through M.undot and M.setlen with length 10.
                 */
                public static String getVatAmount(String feeAmount) {
                    String vat;
                    System.out.println( " @@@@@ inner getVatAmount = " + feeAmount);
                    vat = M.multiply(M.endot(feeAmount,2),"0.07",2);
                    vat = M.undot(vat);
                    vat = M.setlen(vat,10);
                    System.out.println( " $$$$$$$$$$$$$$$$$ Exit getVatAmount....vat = " + vat);
                    return vat;
                }
    
}
