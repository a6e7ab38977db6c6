/*
 * Applies an edited refund-queue record to the stored refund: it copies the editable name, payment
 * and address fields, moves the status to approved or paid when allowed, updates the link record's
 * prename, then adds a job, a comment and exemption-fee changes. objParam holds the user id,
 * status code, queue record bytes and an optional array of fee code and value pairs.
 */
package rte.bl.adc.refund;

import layout.adc.Rrefundqueue;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class RefundUpdate extends Mrte{
    public boolean paramOK(Object objParam){
		return CheckParam.checkObjectArray(objParam,0);
    }

    public Object result(Object objParam)throws Exception{
		Object[] objArr = (Object[])objParam;
		
		String userID = objArr[0].toString();
		String status = objArr[1].toString();
		
		byte[] refFile = (byte[])objArr[2];
		String[][] exFee = (String[][])null;
		if(objArr[3] != null)exFee = (String[][])objArr[3];
		
		String curDate = DateInfo.sysDate();
		Rrefundqueue refQueue = new Rrefundqueue();

		/*	Update Data	*/
		refQueue.putBytes(refFile);
				
		String key = RefundFiles.getRefundKey(refQueue);
		Mrecord refRec = CFile.opens("adc","refund");
		Mrecord linRec = CFile.opens("adc","refundlink");
		
		String[] test = {"firstName","lastName","refundMethod","refundBankCode",
			"refundBankBranch","refundAccountNo","refundAccountName","refundChequeNo",
			"refundChequeDate","address","tumbon","zipCode","phoneNo"};
					
		
		if(refRec.equal(key)){
			  refRec.set("recorder",userID);
			
			  for(int i=0;i<test.length;i++){
			  	refRec.set(test[i],refQueue.get(test[i]));
			  }
			  
			  // Status 07 approves only while approveDate is all zeros, and 08 marks paid and
			  // creates a letter only while refundDate is all zeros; a repeat of either is logged
			  // as status 06 instead.
			  if( status.compareTo("07") == 0 ){
			  	if( M.itis(refRec.get("approveDate"),'0') ){
			  		refRec.set("refundStatus","A");
			  		refRec.set("approveDate",curDate);
			  	}else{ status = "06"; }
			  }else if(status.compareTo("08")==0){
			  	if(M.itis(refRec.get("refundDate"),'0')){
			  		refRec.set("refundStatus","P");
				  	refRec.set("refundDate",curDate);
				  	// insertLetter returns {yyyy, letterNo}, stored on the refund so the letter
				  	// can later be found by year and number.
				  	String[] liKey = RefundFiles.insertLetter(refQueue);
				  	refRec.set("yyyy", liKey[0]);
					refRec.set("letterNo", liKey[1]);
				  	   
			    }else{ status = "06"; }
			
			  }
			  
			  refRec.update();
			
		}
		
		if( linRec.equal(refQueue.get("refundTransID")) ){
			linRec.set("preName",refQueue.get("preName"));
			linRec.update();
		}
	   	
 		/*	Insert Job	*/
		
		String jobNo = RefundFiles.insertJob(refQueue.get("refundTransID"),status,curDate,userID,"");
		
		/*	Insert Comment	*/
		
		String[][] desc = RefundFiles.getRefundDesc(refQueue);
		
		String comment = M.stou("\u00bb\u00c3\u00d1\u00ba\u00bb\u00c3\u00d8\u00a7\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00e0\u00bb\u00e7\u00b9\n");
		for(int i=0;i<desc.length;i++){
			if(desc[i]!=null){
 				// Blank, all-zero or "00/00/0000" values are replaced by a fixed text before each
 				// pair is added as a tab-indented line.
 				if( desc[i][1].trim().length() == 0 || M.itis(desc[i][1],'0') || desc[i][1].compareTo("00/00/0000")==0 )
				  desc[i][1] = M.stou("\u00e4\u00c1\u00e8\u00c1\u00d5");
				comment += "\t" + desc[i][0] + " = " + desc[i][1] + "\n";
			}
		}
		RefundFiles.insertComment(refQueue.get("refundTransID"),jobNo,comment);
		
		/*	Update Ex Fee	*/
		
		Mrecord feeRec = CFile.opens("adc","refundfee");
		
		// Fee rows are keyed by the refund key followed by the fee code; rows that do not exist
		// are skipped, and a null exFee skips the loop.
		for(int i=0;exFee!=null && i<exFee.length;i++){
			if( feeRec.equal(key + exFee[i][0]) ){
				feeRec.set("exemptFee",exFee[i][1]);
				feeRec.update();
			}
		}
		
		return null;	
    }
}
