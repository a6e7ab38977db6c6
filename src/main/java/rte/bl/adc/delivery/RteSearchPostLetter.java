/*
 * Answers a post-letter search request given as a String array and returns a Vector of Hashtable
 * rows, one per letter destination, each filled with the same keys (bankCode, refNo, address,
 * rcNo, status and so on). result picks one of four searches from the type code: refund records
 * within a bank and completion-date range, a single freelook policy, or postdelivery records by
 * send date or by lot. Refund and freelook rows built from master files go through
 * addSendedTransaction, which adds matching postdelivery rows and reports whether the unsent row
 * should still be listed. Rows found by scanning postdelivery are built by addRefundDetail or
 * addFreelookDetail. Every row is inserted through addBySort, so the result stays ordered by
 * bankCode and then refNo.
 */
package rte.bl.adc.delivery;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.address.AddressFnc;
import utility.address.AdrFile;
import utility.cfile.CFile;
import utility.prename.Prename;
import utility.underwrite.BankAssure;

public class RteSearchPostLetter extends Mrte  {
	
	/**
	 * Search-type codes matched as text against parameter 7, so "1" means reference date, "2"
	 * reference number, "3" send date and "4" lot number.
	 */
	private int REFERENCE_DATE  = 1;
	private int REFERENCE_NO    = 2;
	private int SEND_DATE       = 3;
	private int LOT_NO          = 4;
	
	/**
	 * Delivery records in this section are included by the send-date and lot searches whatever
	 * sectionCode the caller asks for.
	 */
	private String EXCEPT_SECTION = "2404";
	
	/**
	 * Accepts any parameter, but result still casts p to a String array and reads indexes 0 to 8,
	 * so a shorter array or another type throws there.
	 */
	public boolean paramOK(Object p){
		return true;
	}
	
	/**
	 * Type "1" with postType "R" searches refunds by completion date, and type "2" with "F" looks
	 * up one freelook policy. Types "3" and "4" scan sent deliveries for any postType. Every other
	 * combination, including "1" with "T", returns an empty Vector, never null.
	 */
	@Override
	public Object result(Object p) throws Exception{
		
		String[] paramAll        = (String[])p;
		String  postType         = paramAll[0];   // "R" refund, "F" freelook
		String  bankList         = paramAll[1];   // bank codes separated by ':'
		String  startReferenceDate = paramAll[2];
		String  endReferenceDate   = paramAll[3];
		String  referenceNo        = paramAll[4];
		String  sectionCode        = paramAll[5];
		String  lotNo              = paramAll[6];
		String  type               = paramAll[7];
		// Boolean(String) is true only for "true" in any letter case; any other text or null gives
		// false, which turns off postal matching in the freelook search.
		boolean  refMatchSended    = (new Boolean(paramAll[8])).booleanValue();
		
		
		// The field is turned into text before comparing, so a padded value such as " 1" matches
		// no branch and falls through to the empty result.
		if(type.compareTo(REFERENCE_DATE+"")==0){
			if(postType.compareTo("R")==0) // refund
			   return searchRefundPostByDate(bankList,startReferenceDate,endReferenceDate);
			else if(postType.compareTo("T")==0)
				   return new Vector();
		}
		else if(type.compareTo(REFERENCE_NO+"")==0){
			if(postType.compareTo("F")==0) // freelook
				   return searchFreelookByPolicyNo(bankList,referenceNo,refMatchSended);
		}
		else if(type.compareTo(SEND_DATE+"")==0) {
		       return searchSendedPostByDate(postType,bankList,startReferenceDate,endReferenceDate,sectionCode);
		}
		else if(type.compareTo(LOT_NO+"")==0) {
		       return searchSendedPostByLot(postType,bankList,sectionCode,lotNo);
		}
		return new Vector();
		
	}
	
	//-----------------------------------------------------------------------------------------------------
	private String getTempPolicyNoFromRefundID(String bankCode,String refundID) throws Exception {
		
		// An unknown refund ID returns an empty string before any derivation or application lookup
		// is done.
		Mrecord refundMain   = CFile.opens("refundmain@adc");
		
		if(!refundMain.equal(refundID))
			return "";
		String tempPolicyNo  = "";
		
		// Refund type G leaves the number empty. Types C and X drop the first character of
		// refundReference, for example "X123456789" gives "123456789". Any other type keeps the
		// first nine characters, and substring throws if the reference is shorter than that.
		if(refundMain.get("refundType").compareTo("G")!=0) {
			if(refundMain.get("refundType").compareTo("C")==0 || refundMain.get("refundType").compareTo("X")==0 )
			   tempPolicyNo = refundMain.get("refundReference").substring(1);
			else 
			   tempPolicyNo = refundMain.get("refundReference").substring(0,9);
		}
		
		Mrecord nbapplication = CFile.opens("nbapplication@cbranch");

		// Key 3 has to be selected before the equal below. When no application matches, the
		// derived number is returned as is; otherwise the application's own tempPolicyNo field is
		// returned.
		nbapplication.start(3);
		if(!nbapplication.equal(tempPolicyNo)){
			System.out.println("REFUNDID:"+refundID+" -> temp:"+tempPolicyNo);
			return tempPolicyNo;
		}
		
		System.out.println("REFUNDID:"+refundID+" -> temp:"+tempPolicyNo);
		return nbapplication.get("tempPolicyNo");
	}	

	//-----------------------------------------------------------------------------------------------------
	private Vector searchRefundPostByDate(String listBankCode,String startRefund,String endRefund) throws Exception {
		
		System.out.println("searchRefundPostByDate:"+listBankCode+"|"+startRefund+"|"+endRefund);
		// Each colon-separated bank code gets its own range scan, for example "002:004" runs two
		// scans, and addBySort merges their rows into a single ordered list.
		String[] cBankCode = listBankCode.split(":");
		Mrecord refundMain   = CFile.opens("adc","refundmain");
		// The scan seeks a bank code followed by a date, which is the same concatenation the loop
		// condition compares against each record.
		refundMain.start(4);
		
		Hashtable user;

			
		String st1,st2;
		Vector myUsers  = new Vector();
		
		for(int i=0;i<cBankCode.length;i++){
			
			// range of bank code + complete date
			st1 = cBankCode[i]+startRefund;
			st2 = cBankCode[i]+ endRefund;
			System.out.println("min:"+st1);
			System.out.println("max:"+st2);
			
			// equalGreat places the cursor on the first record at or after st1 and returns false
			// when there is none, so the loop does not run.
			boolean  isHas = refundMain.equalGreat(st1); 
			// The record's own bank code and completeDate are compared against st1 and st2. The
			// scan stops at the first record outside that range.
			while(isHas && (refundMain.get("bankCode")+refundMain.get("completeDate")).compareTo(st1)>=0 && (refundMain.get("bankCode")+refundMain.get("completeDate")).compareTo(st2)<=0) {
				 System.out.println("current:"+cBankCode[i]+refundMain.get("completeDate"));
				 // The address is formatted into two lines and later joined with the zip code; the
				 // district and province names are both looked up from the tumbon code.
				 String[] tmpAddr = AddressFnc.format2LineAddress(refundMain.get("address"),refundMain.get("tumbon"));
				 AdrFile adrFile = new AdrFile();
				 String tmpAmp    = adrFile.amphurName(refundMain.get("tumbon"));
				 String tmpProv   = adrFile.provinceName(refundMain.get("tumbon"));
				 user = new Hashtable();

				 user.put("bankCode",refundMain.get("bankCode"));
				 user.put("bankName",BankAssure.fullName(refundMain.get("bankCode")));
				 user.put("branchName","");
				 // The temporary policy number comes from the helper, which does its own
				 // refundmain and nbapplication lookups for this refund ID.
				 user.put("tempPolicyNo",getTempPolicyNoFromRefundID(refundMain.get("bankCode"),refundMain.get("refundID")));
				 user.put("refNo",refundMain.get("refundID"));
				 user.put("pname",Prename.getFull(refundMain.get("preName")));
				 user.put("fname",refundMain.get("firstName"));
				 user.put("lname",refundMain.get("lastName"));
				 user.put("address",tmpAddr[0]+" "+tmpAddr[1]+" "+refundMain.get("zipCode"));
				 user.put("district",tmpAmp);
				 user.put("province",tmpProv);
				 user.put("refDate",refundMain.get("completeDate"));
				 // Blank delivery fields and sendDate "00000000" mark a letter that has no
				 // delivery yet. addSendedTransaction copies this map and overwrites these fields
				 // from each postdelivery record it matches.
				 user.put("rcNo",""); 
				 
				 user.put("sender",""); 
				 user.put("sendDate","00000000");
				 user.put("sectionCode","");
				 user.put("lotNo","");
				 user.put("status","");
				 user.put("destination","R");
				 user.put("postOption","");
				 
				 
				 // There are three outcomes. With no matching delivery record, only the unsent row
				 // is added. With matches but none in status S, the delivery rows are added
				 // together with the unsent row. With at least one S match, only the delivery rows
				 // appear.
				 Boolean[] resultAdd =addSendedTransaction(myUsers,user,"R",refundMain.get("completeDate"),refundMain.get("refundID"),"R");
				 boolean isAdded   = resultAdd[0].booleanValue();
				 boolean isPending = resultAdd[1].booleanValue();
				 if(isAdded==false)
				    addBySort(myUsers,user);
				 else {
					 if(isPending)
			   		   addBySort(myUsers,user);
					 
				 }
							 
				 // next returns false at the end of the file, which ends this bank's scan even
				 // when the range is not yet exhausted.
				 isHas = refundMain.next();
			}
			
			System.out.println("");
		}

		
	    return myUsers;
		
	}
	
	//-----------------------------------------------------------------------------------------------------
	private Vector searchFreelookByPolicyNo(String listBankCode,String policyNo,boolean refMatchSended) throws Exception {
		
		// Each lookup below must succeed, or the empty Vector is returned at once; the numbered
		// "end" lines logged show which check failed.
		System.out.println("searchFreelookByPolicyNo:"+listBankCode+"|"+policyNo);
		Mrecord ordmast      = CFile.opens("ordmast@mstpolicy");
		Mrecord nbapplication = CFile.opens("nbapplication@cbranch");
		Mrecord distributor  = CFile.opens("distributor@cunderwrite");
		Mrecord insured      = CFile.opens("nbinsured@cbranch");
		Mrecord bankMovement = CFile.opens("bankmovement@adc");
		Mrecord bankbranch   = CFile.opens("bankbranch@adc");

		
		// Key 3 is selected so that equal(policyNo) below searches applications on that key.
		nbapplication.start(3);
		 
		Hashtable user;
		
		Vector myUsers = new Vector();
		
		if(!ordmast.equal(policyNo)) {
		  System.out.println("end #1");
		  return myUsers;
		}

		if(!nbapplication.equal(policyNo)) {
		   System.out.println("end #2");
		   return myUsers;
		}
		

		
		// The distributor is found through the policy's salesID, and its parentStrID then supplies
		// the bank and branch codes.
		if(!distributor.equal(ordmast.get("salesID"))) {
			 System.out.println("end #3");
			 return myUsers;
		}
		 
		 if(!insured.equal(nbapplication.get("tempPolicyNo"))) {
			 System.out.println("end #4");
			 return myUsers;
		 }

		 Mrecord address = CFile.opens("address@mstperson");
		 if(!address.equal(ordmast.get("contactAddressID"))) {
             System.out.println("end #5");
             return myUsers;
		 }
		 
		 // Characters 1 to 3 of parentStrID are the bank code and characters 4 to 8 the branch
		 // code, for example "X00212345" gives "002" and "12345". Both substrings throw when the
		 // value is shorter than nine characters.
		 String bankCode   = distributor.get("parentStrID").substring(1,4); 
		 String branchCode = distributor.get("parentStrID").substring(4,9);

		 // This is a text search over the whole colon-joined list, so "002" is found in "001:002".
		 if(listBankCode.indexOf(bankCode)<0) {
			 System.out.println("end #6");
			 return myUsers;
		 }
	    // check policyNo exist in bank movement
		 if(!bankMovement.equal(bankCode+nbapplication.get("tempPolicyNo"))) {
			  System.out.println("end #7");
			  return myUsers;
		 }
		 
		 
		 String[]tmpAddr = AddressFnc.format2LineAddress(address.get("address"),address.get("tumbon"));
		 AdrFile adrFile = new AdrFile();
		 String tmpAmp    = adrFile.amphurName(address.get("tumbon"));
		 String tmpProv   = adrFile.provinceName(address.get("tumbon"));

		 user = new Hashtable();
		 user.put("bankCode",bankCode);
		 user.put("bankName",BankAssure.fullName(bankCode));
		 user.put("branchName","");
		 user.put("tempPolicyNo",nbapplication.get("tempPolicyNo"));
		 user.put("refNo",policyNo);
		 user.put("pname",Prename.getFull(insured.get("preName")));
		 user.put("fname",insured.get("firstName"));
		 user.put("lname",insured.get("lastName"));
		 // The insured's address is prefixed with a fixed label converted by M.stou.
		 user.put("address",M.stou("(\u00bc\u00cd\u00bb.)")+tmpAddr[0]+" "+tmpAddr[1]+" "+address.get("zipCode"));
		 user.put("district",tmpAmp);
		 user.put("province",tmpProv);
		 user.put("refDate",bankMovement.get("issueDate"));
		  
		 user.put("rcNo",""); 
		 user.put("sender",""); 
		 user.put("sendDate","00000000");
		 user.put("sectionCode","");
		 user.put("lotNo","");
		 user.put("status","");
		 // Destination "I" marks the insured's letter and "B" the branch letter.
		 // addSendedTransaction only takes delivery records whose destination equals the one
		 // passed in.
		 user.put("destination","I");
		 user.put("postOption","");		 
		 
		 // When matching is on, any delivery row for this destination replaces the unsent row. The
		 // pending flag is not consulted here, unlike in the refund search.
		 if(refMatchSended) {
			 Boolean[] resultAdd =addSendedTransaction(myUsers,user,"F",bankMovement.get("issueDate"),policyNo,"I");
			 boolean isAdded = resultAdd[0].booleanValue();
			 if(isAdded==false)
			    addBySort(myUsers,user);
		 }
		 else {
			 addBySort(myUsers,user);
		 }
		
		 // find bank branch 
		 if(bankbranch.equal(bankCode+branchCode)){
		    user = new Hashtable();

		    user.put("bankCode",bankCode);
			 user.put("bankName",BankAssure.fullName(bankCode));
			 user.put("branchName",bankbranch.get("bankBranchName"));
			 user.put("tempPolicyNo",nbapplication.get("tempPolicyNo"));
			 user.put("refNo",policyNo);
			 user.put("pname",Prename.getFull(insured.get("preName")));
			 user.put("fname",insured.get("firstName"));
			 user.put("lname",insured.get("lastName"));
			 // The branch address is assembled from its own fields, with fixed converted labels
			 // placed between them.
			 user.put("address",M.stou("(\u00b8.)")+bankbranch.get("address")+M.stou(" \u00b6\u00b9\u00b9")+bankbranch.get("street")+M.stou(" ")+bankbranch.get("tumbon")+M.stou(" \u00cd\u00d3\u00e0\u00c0\u00cd")+bankbranch.get("amphur")+M.stou(" ")+bankbranch.get("province")+" "+bankbranch.get("zipCode"));
			 user.put("district",bankbranch.get("amphur"));
			 user.put("province",bankbranch.get("province"));
			 user.put("refDate",bankMovement.get("issueDate"));
			 user.put("rcNo",""); 
			 
			 user.put("sender",""); 
			 user.put("sendDate","00000000");
			 user.put("sectionCode","");
			 user.put("lotNo","");
			 user.put("status","");
			 user.put("destination","B");
			 user.put("postOption","");
			 
			 
			 if(refMatchSended) {
				 Boolean[] resultAdd =addSendedTransaction(myUsers,user,"F",bankMovement.get("issueDate"),policyNo,"B");
				 boolean isAdded = resultAdd[0].booleanValue();
				 if(isAdded==false)
				    addBySort(myUsers,user);
			 }
			 else
			   addBySort(myUsers,user);
			 
		 }
		 return myUsers;
		
	}
	
	//-----------------------------------------------------------------------------------------------------
	private Vector searchSendedPostByDate(String postType,String bankList,String startSendDate,String endSendDate,String sectionCode) throws Exception {
		Vector myUsers = new Vector();
		// Key 2 is selected to suit the seek value of postType followed by sendDate, for example
		// "R" with start "10" seeks "R10".
		Mrecord postDelivery = CFile.opens("postdelivery@adc");
		postDelivery.start(2);
		
		boolean isHas = postDelivery.equalGreat(postType+startSendDate);  
		 
		// The scan ends at the first record with another postType or a sendDate outside the range.
		while(isHas && postDelivery.get("postType").compareTo(postType)==0 && postDelivery.get("sendDate").compareTo(startSendDate)>=0 && postDelivery.get("sendDate").compareTo(endSendDate)<=0 ) {
			 // Records from other sections are skipped, but the scan keeps going past them.
			 if(postDelivery.get("sectionCode").compareTo(sectionCode)==0 || postDelivery.get("sectionCode").compareTo(EXCEPT_SECTION)==0) {
				 // A postType other than R or F reads the matching records but adds no rows.
				 if(postType.compareTo("R")==0) 
				   addRefundDetail(myUsers,bankList,postDelivery);
				 else if(postType.compareTo("F")==0) 
				   addFreelookDetail(myUsers,bankList,postDelivery);
				 
			 }
			isHas = postDelivery.next();
		}
		
		
		
		return myUsers;
	}
	
	//-----------------------------------------------------------------------------------------------------
    private Vector searchSendedPostByLot(String postType,String bankList,String sectionCode,String lotNo) throws Exception {
	
    	  Vector myUsers = new Vector();
    	  Mrecord postDelivery = CFile.opens("postdelivery@adc");
    	  // Key 1 is selected and the seek uses the lot number alone.
    	  postDelivery.start(1);

    	  boolean isHas = postDelivery.equalGreat(lotNo);  
		 
		  // The loop ends at the first record whose postType or lotNo differs, so only the run of
		  // records from the seek point that satisfies both conditions is read.
		  while(isHas && postDelivery.get("postType").compareTo(postType)==0 && postDelivery.get("lotNo").compareTo(lotNo)==0 ) {
			  if(postDelivery.get("sectionCode").compareTo(sectionCode)==0 || postDelivery.get("sectionCode").compareTo(EXCEPT_SECTION)==0) {
				if(postType.compareTo("R")==0) 
					   addRefundDetail(myUsers,bankList,postDelivery);
				else if(postType.compareTo("F")==0) 
					   addFreelookDetail(myUsers,bankList,postDelivery);
			  }
			  
				isHas = postDelivery.next();
			}
		
		return myUsers;
	
  
   }
    
    //--------------------------------------------------------------------------------------------------
  private Boolean[] addSendedTransaction(Vector myUsers,Hashtable user,String type,String referenceDate,String referenceNo,String destination) throws Exception {
	    // Element 0 of the returned pair turns true once any row is added. Element 1 stays true
	    // unless a matched record has status S.
	    Boolean isAdd = new Boolean(false);
	    Boolean isPending = new Boolean(true);
	    Mrecord postDelivery = CFile.opens("postdelivery@adc");
	    // The seek value is the post type, then the reference date, then the reference number.
	    // Only records equal on all three fields are read.
	    boolean isHas = postDelivery.equalGreat(type+referenceDate+referenceNo);
	    
	    while(isHas && postDelivery.get("postType").compareTo(type)==0 && postDelivery.get("referenceDate").compareTo(referenceDate)==0 && postDelivery.get("referenceNo").compareTo(referenceNo)==0  ) {
	    	// Each record gets its own copy of the base row, so the caller's map is left unfilled
	    	// and can still be added as the pending row.
	    	Hashtable tmpTable =new Hashtable(user);
	    	
	    	// Records addressed to another destination are skipped and leave both flags unchanged.
	    	if(postDelivery.get("destination").compareTo(destination)==0) {
	    	   
	           // For status S the stored receipt number is shown. Statuses C and R substitute
	           // fixed converted text, and R uses a second text when the stored rcNo trims to "0".
	           // Any other status keeps the empty rcNo.
	           if(postDelivery.get("status").compareTo("S")==0 ){
	        	  tmpTable.put("rcNo",postDelivery.get("rcNo"));
	        	  isPending = new Boolean(false);
	           }
	           else if(postDelivery.get("status").compareTo("C")==0)
	        	  tmpTable.put("rcNo",M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a8\u00d2\u00a1 BOD"));
	           else if(postDelivery.get("status").compareTo("R")==0) {
	        	  tmpTable.put("rcNo",M.stou("\u00ca\u00e8\u00a7\u00a1\u00c5\u00d1\u00ba\u00a8\u00d2\u00a1\u00ca\u00d2\u00c3\u00ba\u00d1\u00ad"));
	           
	        	  if(postDelivery.get("rcNo").trim().compareTo("0")==0)
		        	  tmpTable.put("rcNo",M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a8\u00d2\u00a1\u00ca\u00d2\u00c3\u00ba\u00d1\u00ad"));

	           }
	             
	           tmpTable.put("sender",postDelivery.get("sender"));
			   tmpTable.put("sendDate",postDelivery.get("sendDate"));
			   tmpTable.put("sectionCode",postDelivery.get("sectionCode"));
			   tmpTable.put("lotNo",postDelivery.get("lotNo"));
			   tmpTable.put("status",postDelivery.get("status"));
			   tmpTable.put("destination",postDelivery.get("destination"));
			   tmpTable.put("postOption",postDelivery.get("postOption"));
			   
			   addBySort(myUsers,tmpTable);
			   // Autoboxing turns true into a Boolean for the returned array.
			   isAdd = true;
	    	}
	    	isHas = postDelivery.next();
	    }
	    
	     return new Boolean[] {isAdd,isPending};
	    
		    
		    
  }
    
   //------------------------------------------------------------------------------------------------------
   private void addRefundDetail(Vector myUsers,String bankList,Mrecord postDelivery) throws Exception {
	   // The delivery's referenceNo is used as the refund ID. A refund that is missing, or whose
	   // bank is not in the list, adds nothing.
	   String referenceNo = postDelivery.get("referenceNo");
	   Mrecord refundMain   = CFile.opens("refundmain@adc");
	   if(!refundMain.equal(referenceNo))
	       return;
	   if(bankList.indexOf(refundMain.get("bankCode"))<0)
		   return;
	   
	    String[] tmpAddr = AddressFnc.format2LineAddress(refundMain.get("address"),refundMain.get("tumbon"));
	    AdrFile adrFile = new AdrFile();
	    String tmpAmp   = adrFile.amphurName(refundMain.get("tumbon"));
	    String tmpProv  = adrFile.provinceName(refundMain.get("tumbon"));
	    
		Hashtable user = new Hashtable();

		 user.put("bankCode",refundMain.get("bankCode"));
		 user.put("bankName",BankAssure.fullName(refundMain.get("bankCode")));
		 user.put("branchName","");
		 user.put("tempPolicyNo",getTempPolicyNoFromRefundID(refundMain.get("bankCode"),refundMain.get("refundID")));
		 user.put("refNo",referenceNo);
		 
		 user.put("pname",Prename.getFull(refundMain.get("preName")));
		 user.put("fname",refundMain.get("firstName"));
		 user.put("lname",refundMain.get("lastName"));
		 user.put("address",tmpAddr[0]+" "+tmpAddr[1]+" "+refundMain.get("zipCode"));
		 user.put("district",tmpAmp);
		 user.put("province",tmpProv);
		 // refDate is taken from the delivery record here, not from the refund's completeDate.
		 user.put("refDate",postDelivery.get("referenceDate"));
		 // The same status-to-rcNo rules as in addSendedTransaction apply here.
		 if(postDelivery.get("status").compareTo("S")==0)
		    user.put("rcNo",postDelivery.get("rcNo"));
		 else if(postDelivery.get("status").compareTo("C")==0)
			 user.put("rcNo",M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a8\u00d2\u00a1 BOD"));
		 else if(postDelivery.get("status").compareTo("R")==0) {
			 user.put("rcNo",M.stou("\u00ca\u00e8\u00a7\u00a1\u00c5\u00d1\u00ba\u00a8\u00d2\u00a1\u00ca\u00d2\u00c3\u00ba\u00d1\u00ad"));
			 if(postDelivery.get("rcNo").trim().compareTo("0")==0)
				 user.put("rcNo",M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a8\u00d2\u00a1\u00ca\u00d2\u00c3\u00ba\u00d1\u00ad"));
			 
		 }
			    
		 
		 user.put("sender",postDelivery.get("sender"));
		 user.put("sendDate",postDelivery.get("sendDate"));
		 user.put("sectionCode",postDelivery.get("sectionCode"));
		 user.put("lotNo",postDelivery.get("lotNo"));
		 user.put("status",postDelivery.get("status"));
		 user.put("destination",postDelivery.get("destination"));
		 user.put("postOption",postDelivery.get("postOption"));
		 
		 addBySort(myUsers,user);
	  
   }
   
 //------------------------------------------------------------------------------------------------------
   private void addFreelookDetail(Vector myUsers,String bankList,Mrecord postDelivery) throws Exception {
	   // Every lookup below must succeed, or nothing is added. Unlike the policy search, the bank
	   // branch must exist even when the letter goes to the insured.
	   String referenceNo        = postDelivery.get("referenceNo");
	   String referenceDestination = postDelivery.get("destination");
	   
	   Mrecord nbapplication = CFile.opens("nbapplication@cbranch");
		
		// Key 3 has to be set before the application lookup by reference number.
		nbapplication.start(3);
		
		if(!nbapplication.equal(referenceNo))
			return;
		
		Mrecord insured      = CFile.opens("nbinsured@cbranch");
		if(!insured.equal(nbapplication.get("tempPolicyNo")))
		   return ;
		
		Mrecord ordmast      = CFile.opens("ordmast@mstpolicy");
	    Mrecord distributor  = CFile.opens("distributor@cunderwrite");
	    Mrecord bankbranch   = CFile.opens("bankbranch@adc");
	    Mrecord address      = CFile.opens("address@mstperson");
	   
		
		if(!ordmast.equal(referenceNo))
	    return ;
		
		if(!distributor.equal(ordmast.get("salesID")))
			 return ;
		 
	    if(!address.equal(ordmast.get("contactAddressID")))
	           return ;
		 
		 
		 // Uses the same parentStrID layout as the policy search: bank code in characters 1 to 3
		 // and branch code in characters 4 to 8.
		 String bankCode   = distributor.get("parentStrID").substring(1,4); 
	 
		 if(bankList.indexOf(bankCode)<0)
				 return ;
	   
		 String branchCode = distributor.get("parentStrID").substring(4,9);
	     if(!bankbranch.equal(bankCode+branchCode))
			return ;
			
	     Mrecord bankMovement = CFile.opens("bankmovement@adc");
		 if(!bankMovement.equal(bankCode+nbapplication.get("tempPolicyNo")))
			  return;
		 if(referenceDestination.compareTo("I")==0) {
			 String[]tmpAddr = AddressFnc.format2LineAddress(address.get("address"),address.get("tumbon"));
			 AdrFile adrFile = new AdrFile();
			 
			 String tmpAmp    = adrFile.amphurName(address.get("tumbon"));
			 String tmpProv   = adrFile.provinceName(address.get("tumbon"));
	     
		
		 
		 
		
			 Hashtable user = new Hashtable();
	
			 user.put("bankCode",bankCode);
			 user.put("bankName",BankAssure.fullName(bankCode));
			 user.put("branchName","");
			 user.put("tempPolicyNo",nbapplication.get("tempPolicyNo"));
			 user.put("refNo",referenceNo);
			 user.put("pname",Prename.getFull(insured.get("preName")));
			 user.put("fname",insured.get("firstName"));
			 user.put("lname",insured.get("lastName"));
			 user.put("address",M.stou("(\u00bc\u00cd\u00bb.)")+tmpAddr[0]+" "+tmpAddr[1]+" "+address.get("zipCode"));
			 user.put("district",tmpAmp);
			 user.put("province",tmpProv);
			 // The insured row takes refDate from the delivery's referenceDate.
			 user.put("refDate",postDelivery.get("referenceDate"));
			 if(postDelivery.get("status").compareTo("S")==0)
			    user.put("rcNo",postDelivery.get("rcNo"));
			 else if(postDelivery.get("status").compareTo("C")==0)
				 user.put("rcNo",M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a8\u00d2\u00a1 BOD"));
			 else if(postDelivery.get("status").compareTo("R")==0) {
				 user.put("rcNo",M.stou("\u00ca\u00e8\u00a7\u00a1\u00c5\u00d1\u00ba\u00a8\u00d2\u00a1\u00ca\u00d2\u00c3\u00ba\u00d1\u00ad"));
				 if(postDelivery.get("rcNo").trim().compareTo("0")==0)
					 user.put("rcNo",M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a8\u00d2\u00a1\u00ca\u00d2\u00c3\u00ba\u00d1\u00ad"));
				 
			 }
			    
			 
			 user.put("sender",postDelivery.get("sender"));
			 user.put("sendDate",postDelivery.get("sendDate"));
			 user.put("sectionCode",postDelivery.get("sectionCode"));
			 user.put("lotNo",postDelivery.get("lotNo"));
			 user.put("status",postDelivery.get("status"));
			 user.put("destination",postDelivery.get("destination"));
			 user.put("postOption",postDelivery.get("postOption"));
			 
			 addBySort(myUsers,user);
		 }
		 else if(referenceDestination.compareTo("B")==0) {
			Hashtable user = new Hashtable();
		     user.put("bankCode",bankCode);
			 user.put("bankName",BankAssure.fullName(bankCode));
			 user.put("branchName",bankbranch.get("bankBranchName"));
			 user.put("tempPolicyNo",nbapplication.get("tempPolicyNo"));
			 user.put("refNo",referenceNo);
			 user.put("pname",Prename.getFull(insured.get("preName")));
			 user.put("fname",insured.get("firstName"));
			 user.put("lname",insured.get("lastName"));
			 user.put("address",M.stou("(\u00b8.)")+bankbranch.get("address")+M.stou(" \u00b6\u00b9\u00b9")+bankbranch.get("street")+M.stou(" ")+bankbranch.get("tumbon")+M.stou(" \u00cd\u00d3\u00e0\u00c0\u00cd")+bankbranch.get("amphur")+M.stou(" ")+bankbranch.get("province")+" "+bankbranch.get("zipCode"));
			 user.put("district",bankbranch.get("amphur"));
			 user.put("province",bankbranch.get("province"));
			 // The branch row takes refDate from the bank movement's issueDate.
			 user.put("refDate",bankMovement.get("issueDate"));
			 if(postDelivery.get("status").compareTo("S")==0)
				    user.put("rcNo",postDelivery.get("rcNo"));
			 else if(postDelivery.get("status").compareTo("C")==0)
				 user.put("rcNo",M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a8\u00d2\u00a1 BOD"));
			 else if(postDelivery.get("status").compareTo("R")==0) {
				 user.put("rcNo",M.stou("\u00ca\u00e8\u00a7\u00a1\u00c5\u00d1\u00ba\u00a8\u00d2\u00a1\u00ca\u00d2\u00c3\u00ba\u00d1\u00ad"));				 
				 if(postDelivery.get("rcNo").trim().compareTo("0")==0)
					 user.put("rcNo",M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a8\u00d2\u00a1\u00ca\u00d2\u00c3\u00ba\u00d1\u00ad"));
			 }
			    
			 
			 user.put("sender",postDelivery.get("sender"));
			 user.put("sendDate",postDelivery.get("sendDate"));
			 user.put("sectionCode",postDelivery.get("sectionCode"));
			 user.put("lotNo",postDelivery.get("lotNo"));
			 user.put("status",postDelivery.get("status"));
			 user.put("destination",postDelivery.get("destination"));
			 user.put("postOption",postDelivery.get("postOption"));
			 
			 addBySort(myUsers,user);
			 			 
		 }
	   
		
   }
   
   
   
  
  //--------------------------------------------------------------------------------------------------------------------------
   private void addBySort(Vector myUsers,Hashtable user) {
		
		Hashtable tempHash;
		
		// Insertion keeps the list ordered by bankCode and then refNo. For example, with 002/A,
		// 002/C and 004/B in the list, 002/B goes in at index 1 and 003/Z at index 2. A row whose
		// keys equal an existing one goes after it, and a null key throws.
		if(myUsers.size()==0){
			myUsers.add(user);
			return;
		}
		
		for(int i=0;i<myUsers.size();i++){
			tempHash =(Hashtable)myUsers.get(i);
			String d1 = (String)user.get("bankCode");
			String d2 = (String)tempHash.get("bankCode");
			
			if(d1.compareTo(d2)<0){
				myUsers.add(i,user);
				return ;
			}
			if(d1.compareTo(d2)==0){
				d1 = (String)user.get("refNo");
				d2 = (String)tempHash.get("refNo");				
				if(d1.compareTo(d2)<0){
				   myUsers.add(i,user);
				   return ;
				}
			}
		}
		// Reached when no existing row sorts after the new one, so it is appended at the end.
		myUsers.add(user);
	}
	
	
	/**
	 * Prints every row's keys and values to standard output, in the order the Hashtable's key set
	 * yields them.
	 */
	void printVectorHashtable(Vector myUsers){
		Hashtable tempHash;
		Set keys;
		String key;
		Iterator it;
		
		
		
		for(int i=0;i<myUsers.size();i++){
			tempHash = (Hashtable)myUsers.get(i);
			keys = tempHash.keySet();
			it = keys.iterator();
			System.out.println("User detail...");
			while (it.hasNext()) {
			    key = (String)it.next();
			    // The cast assumes every value is a String; a value of any other type throws
			    // ClassCastException.
			    String value = (String)tempHash.get(key);
			    System.out.println("\""+key +"\" is "+value);
			}
			System.out.print("\n");
		}
	
	}
   	 

}
