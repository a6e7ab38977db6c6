/*
 * Lists the refunds approved for one bank on one date with a given refund method, each as a
 * 13-element string array. result opens the seven data files and calls start on three of them
 * before startSearch walks the refund records from the bank-and-date key onward. For each match,
 * getDetail fills the array from the current refund record. By refund type, it pulls branch, plan,
 * status and fee data from the refuse, nbapplication, distributor, billpayment, bankbranch and
 * refundfee files. The Mrecord fields are shared state, and getDetail reads whatever record
 * startSearch has positioned refund on.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;
import rte.bl.adc.refund.RefundFiles;

import utility.cfile.CFile;

public class SearchRefund extends Mrte{	
	
	
	Mrecord refund;
	Mrecord refuse;
	Mrecord bankBranch;
	Mrecord refundfee;
	Mrecord nbapp;
	Mrecord dis;
	Mrecord bill;
	
	public SearchRefund(){

	}
	
	public boolean paramOK(Object obj){
		return rte.CheckParam.checkStringArray(obj,3);//bankCode, approveDate, refundMethod
	}
	public Object result(Object obj) throws Exception{
		// Every call reopens all the files, so startSearch and getDetail can run only after result
		// has set these fields.
		bankBranch = CFile.opens("bankbranch@adc");
		bill = CFile.opens("billpayment@adc");
		dis = CFile.opens("distributor@cunderwrite");
		nbapp = CFile.opens("nbapplication@cbranch");
		refund = CFile.opens("refund@adc");
		refundfee = CFile.opens("refundfee@adc");
		refuse = CFile.opens("refuse@cunderwrite");
		nbapp.start(3);
		refund.start(4);
		refuse.start(3);
		
		String[] data=(String[])obj;
		return startSearch(data[0],data[1],data[2]);
	}	//end result
	
	Vector startSearch(String bankCode,String approveDate,String refundMethod) throws Exception{
		
		Vector vData = new Vector();
		
		System.out.println("bankCode : "+bankCode+"  approveDate : "+approveDate);
		System.out.println("eq : "+refund.equalGreat(bankCode+approveDate));
			// equalGreat positions refund at the first key at or after bankCode+approveDate, and
			// the loop then runs to the end of the file. The bank, date and method checks below
			// filter out the later records.
			for( boolean more = refund.equalGreat(bankCode+approveDate); more;more = refund.next()){
				System.out.println("approve Date "+refund.get("approveDate")+"    "+approveDate.equals(refund.get("approveDate")));
				if(approveDate.equals(refund.get("approveDate")) && bankCode.equals(refund.get("bankCode"))){
					if(refund.get("refundMethod").compareTo(refundMethod)==0){
						String[] detail = getDetail(refund.get("refundType"));
						vData.add(detail);
					}
				}
			}//end for
			
		return vData;	
	}
	
	// detail: 0 refuseId, 1 letterNo, 2 reference, 3 branch name, 4 plan, 5 first name, 6 last name, 7/8 status codes, 9 account name, 10 amount, 11 fee, 12 net
	String[] getDetail(String refundType) throws Exception{
		String[] detail = new String[13];
	  	detail[0]="";	 	 
		detail[1] = refund.get("letterNo");
		detail[5]=refund.get("firstName");
		detail[6]=refund.get("lastName");
		detail[9]=refund.get("refundAccountName");
		detail[10]=refund.get("refundAmount");		
		if(refundType.compareTo("R")==0 || refundType.compareTo("C")==0){
			// Refuse records are looked up by the reference number without its first character.
			if(refuse.equal(refund.get("referenceNo").substring(1))){
				detail[0]=refuse.get("refuseId");
			 		 if(refund.get("refundType").compareTo("C")==0) 
			 		 	detail[2]=refuse.get("referenceNo");
			 		 else
						 detail[2] = refuse.get("tempPolicyNo");
				
					 // The branch key joins unitCode characters 0-2 and 5-7, so unitCode ABC12DEF
					 // gives ABCDEF.
					 if(bankBranch.equal(refuse.get("unitCode").substring(0,3)+refuse.get("unitCode").substring(5,8)))
					 	detail[3] = bankBranch.get("bankBranchName");
					 else
					 	detail[3]="";
					 
					 detail[4] = refuse.get("planCode");							  
					 	// Status defaults to R with no sub-code; refuse status # gives F, and *
					 	// gives A with sub-code R4.
					 	detail[7]="R";
					 	detail[8]="";	
					 			 
					 	if(refuse.get("status").compareTo("#")==0){
						 	detail[7]="F";
						 	detail[8]="";	
					 	}else if(refuse.get("status").compareTo("*")==0){
							detail[7]="A";
							detail[8]="R4";	
					 	}	
				 					 		
							 		
						// The fee record key is the refund key plus F. When refundfee has no such
						// record the fee is 0.00; when exemptFee is N, the stored fee is copied
						// with .00 appended.
						if(refundfee.equal(RefundFiles.getRefundKey(refund)+"F")){
							if(refund.get("exemptFee").compareTo("N")==0)
								detail[11]=refundfee.get("exemptFee")+".00";						
						}else{	
							detail[11]="0.00";							 				
						}				
			 		 							
				}
		}else if(refundType.compareTo("O")==0){
			if(nbapp.equal(refund.get("referenceNo"))){
					detail[2] = refund.get("referenceNo");
					detail[4]=nbapp.get("planCode");
					if(dis.equal(nbapp.get("salesID"))){
						System.out.println("parentStrID : "+dis.get("parentStrID"));
						// The branch key drops the first character of parentStrID and takes
						// characters 1-3 plus 6-8, so X123YY456 gives 123456.
						if(bankBranch.equal(dis.get("parentStrID").substring(1,4)+dis.get("parentStrID").substring(6,9)))
							detail[3] = bankBranch.get("bankBranchName");
						else
							detail[3]="";
					}
					
			}
			detail[7]="";
			detail[8]="";
			detail[11]="0.00";
		}else if(refundType.compareTo("G")==0){
			if(refund.get("referenceNo").charAt(0)=='B'){
				// Only references starting with B are looked up in billpayment, keyed by the
				// refund bank code plus the reference without the B.
				if(bill.equal(refund.get("bankCode")+refund.get("referenceNo").substring(1))){
					detail[4]=bill.get("reference1");
					if(bankBranch.equal(bill.get("bankCode")+bill.get("branchCode").substring(0,3)))
						detail[3]=bankBranch.get("bankBranchName");
					else{
						// When the branch is not found, the plan taken from reference1 is cleared
						// as well.
						detail[4]="";
						detail[3]="";
					}
				}
				detail[2]="";
				detail[7]="";
				detail[8]="";
				detail[11]="0.00";
			}else{
				detail[3]="";
				detail[2]="";
				detail[4]="";
				detail[7]="";
				detail[8]="";
				detail[11]="0.00";				
			}
		}
				 		
		// Column 12 is derived from the amount in column 10 and the fee in column 11 by M.subnum
		// with argument 2.
		detail[12]=M.subnum(detail[10],detail[11],2);//total
				
		return detail;	
	}

	
}//end
