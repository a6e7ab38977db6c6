/*
 * Writes one of two pipe-separated monthly extracts for bank code "025", chosen by the first
 * argument. "memo" lists applications with their inform and approval dates, and "payment" lists
 * bill payments and pay-ins. The constructor opens the application, insured, bank movement and
 * reserved policy files into fields before it dispatches, and both methods read these fields. Any
 * other type opens the files and writes nothing. Each method closes its output file in a finally
 * block.
 */
import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.ProcessID;
import utility.underwrite.UnderwrtMsg;

class ZForSLAReport{
	String today;
	int len ;
	String errorEmp = "", errorBranch = "";
	Mrecord hp,hp2,bkm,rp;
	FileOutputStream fout,fjob,fpay;
	FileOutputStream finance =  null ;
	UnderwrtMsg ctxt = new UnderwrtMsg("utility.text.OccupationText","utility.text.OccupationID");
	String yyyymmdd,edate,bankCode,submitPremium;
	
	ZForSLAReport(String submitType,String yymm) throws Exception {
		hp = Masic.opens("nbapplication@cbranch");
		hp2 = Masic.opens("nbinsured@cbranch");
		bkm = Masic.opens("bankmovement@adc");
		rp = Masic.opens("reservedpolicy@adc");
		if(submitType.compareTo("memo") == 0){
			getMemoDate(yymm);
		}else if(submitType.compareTo("payment") == 0){
			getPayment(yymm);
		}
		
		
		
	}
	
	void getMemoDate(String yymm)throws Exception{
		fout = new FileOutputStream("/tmp/Memo"+yymm+".csv",false);
		try{
		bkm.start(3);
		String branch = "025";
		// The start key is the bank code followed by a date built from "25", the month and day
		// "01". The test below skips movements issued on or before that date.
		String startFind = "25"+yymm+"01";
		Mrecord hp2 = null; 
		Mrecord hp3= null;
		for ( boolean found = bkm.equalGreat( branch + startFind);found && 				
				bkm.get("bankCode").compareTo(branch) == 0  ;
				found = bkm.next() ){
			
			if(M.itis(bkm.get("issueDate"), '0')) continue;
			if(bkm.get("issueDate").compareTo(startFind) <= 0) continue;
			if(!M.itis(bkm.get("cancelDate"), '0'))  continue;
			if(!hp.equal(bkm.get("tempPolicyNo"))) continue;
			String policyNo = hp.get("policyNo");
			// A policy number of all '0' falls back to the reserved policy record for the same
			// temp number, if one exists.
			if(M.itis(policyNo, '0')){
				if(rp.equal(hp.get("tempPolicyNo"))){
					policyNo = rp.get("policyNo");
				}
			}
			
			// This local hp2 hides the field. yymm is reused to hold the month whose appln and job
			// files are open, so they are reopened only when the application's month changes.
			if(hp2 == null || yymm.compareTo(hp.get("yymm")) != 0){
				hp2 = CFile.opens("appln"+hp.get("yymm")+"@cunderwrite");
				hp3 = CFile.opens("job"+hp.get("yymm")+"@cunderwrite");
				yymm = hp.get("yymm");
			}
			if(!hp2.equal(hp.get("applicationNo")) || hp2.get("status").charAt(0) == 'N')
				continue;
			String str = hp.get("tempPolicyNo")+"|"+policyNo;
			int cMemo = 0,cPrint = 0,cMemo2 = 0;
			// Keeps only INFORM and APPROVED_POLICY steps. For example, INFORM(s1,r1),
			// INFORM(s2,r2), APPROVED_POLICY(s3) gives t|p|s1|r1|s2|s2|r2|s3, because a later
			// INFORM repeats its send date and the approval after an inform adds its send date and
			// ends the walk.
			for ( boolean f = hp3.equalGreat( hp2.get("applicationNo"));f && 				
					hp3.get("applicationNo").compareTo(hp2.get("applicationNo")) == 0  ;
					f= hp3.next() ){
					
				if(hp3.get("processNo").compareTo(ProcessID.INFORM) != 0 && hp3.get("processNo").compareTo(ProcessID.APPROVED_POLICY) != 0) continue;
				if(hp3.get("processNo").compareTo(ProcessID.INFORM) == 0){
					System.out.println(hp.get("tempPolicyNo")+"--cMemo:"+cMemo);
					if(cMemo >= 1) str = str +"|"+DateInfo.formatDate(1,hp3.get("sendDate"));
					str = str +"|"+DateInfo.formatDate(1,hp3.get("sendDate"))+"|"+DateInfo.formatDate(1,hp3.get("psReceiveDate"));
					cMemo ++;
					cPrint = 1;
					cMemo2 = 1;
				}else{
					if(cPrint == 1 && cMemo2 == 1){
						str = str + "|"+ DateInfo.formatDate(1,hp3.get("sendDate"));
						cMemo2 = 0;
					}
					if(hp3.get("processNo").compareTo(ProcessID.APPROVED_POLICY) == 0) break;
				}
				}
				
			
			// A row is written only when at least one INFORM step was seen.
			if(cPrint == 1){
				System.out.println(str);
				fout.write(M.utos(str+"\n"));
			}
			
			
				
			
			
		}
		
		
		
		}finally{
			fout.close();
		}
	}
	
	/**
	 * Here hp is a local payin file that hides the field, while hp2 and bkm are the fields opened
	 * on insured and bank movement. Both loops write eleven fields per row, so the two kinds of
	 * row line up.
	 */
	void getPayment(String yymm)throws Exception{
		String branch = "025";
		FileOutputStream fpay =  new FileOutputStream("/tmp/payment.csv");
		try{
		Mrecord bp = CFile.opens("billpayment@adc");
		bp.start(4);
		Mrecord hp = CFile.opens("payin@adc");
		
		hp.start(3);
		for ( boolean found = bp.equalGreat( branch + "25"+yymm+"01");found && 				
				bp.get("bankCode").compareTo(branch) == 0  ;
				found = bp.next() ){
			// Bill payments whose matched flag starts with 'S' are left out.
			if(bp.get("matched").charAt(0) == 'S') continue;
			String from = "";
			 // "br" when smeCode is blank or all '0', "sme" otherwise, and empty when there is no
			 // bank movement (a bill of no case has none).
			 if(bp.get("tempPolicyNo").length() > 0 && bkm.equal(branch+bp.get("tempPolicyNo"))){
				 if(bkm.get("smeCode").trim().length() == 0 || M.itis(bkm.get("smeCode"), '0')){
					 from = "br";
				 }else{
					 from = "sme";
				 }
			 }
			 String payType = "CSH";
			 // Transaction codes CRC and HTR are kept, and any other code is written as CSH.
			 if(bp.get("txCode").compareTo("CRC") == 0){
				 payType = "CRC";
			 }else if(bp.get("txCode").compareTo("HTR") == 0){
				 payType = "HTR";
			 }
			 String p = M.itis(bp.get("tempPolicyNo"),'0')?"":bp.get("tempPolicyNo");
			String str = p+"|"+bp.get("payDate")+"|"+
			bp.get("cust_firstName")+"|"+bp.get("cust_lastName")+"|"+
			bp.get("branchCode")+"|"+
			bp.get("amount")+"|"+
			bp.get("company_accountNo")+"|"+
			bp.get("matched")+"|"+
			payType+"|"+from+"|"+(M.itis(bp.get("matchedDate"), '0')?"":bp.get("matchedDate"));
			
			
			fpay.write(M.utos(str+"\n"));
			
		
		}
		
		for ( boolean found = hp.equalGreat( branch + "25"+yymm+"01");found && 				
				hp.get("bankCode").compareTo(branch) == 0  ;
				found = hp.next() ){
			if(hp.get("tempPolicyNo").trim().length() == 0) continue;
			String from = "";
			 if(bkm.equal(branch+hp.get("tempPolicyNo"))){
				 if(bkm.get("smeCode").trim().length() == 0 || M.itis(bkm.get("smeCode"), '0')){
					 from = "br";
				 }else{
					 from = "sme";
				 }
			 }
			 // Without an insured record the name stays as two empty fields.
			 String name = "|";
			 if(hp2.equal(hp.get("tempPolicyNo"))){
				 name = hp2.get("firstName")+"|"+hp2.get("lastName");
			 }
			String str = hp.get("tempPolicyNo")+"|"+hp.get("payDate")+"|"+
			name+"|"+""+"|"+
			hp.get("amount")+"|"+
			hp.get("accountNo")+"|"+
			""+"|"+"CSH"+"|"+
			from+"|"+hp.get("loadDate");
			
			
			fpay.write(M.utos(str+"\n"));
			
		
		}
		
		}finally{
			fpay.close();
		}
	}//getPayment
	
	/**
	 * Expects the submit type and the month. With fewer arguments the exception is caught and the
	 * usage text is printed.
	 */
	public static void main(String[] args) {
		try{	
			ZForSLAReport c = new ZForSLAReport(args[0],args[1]);
		
		}catch(Exception e){
			System.out.println("Error:"+e.getMessage()+"Arg:1:submit(memo/payment) 2:YYMM");
		}	
	}
}
