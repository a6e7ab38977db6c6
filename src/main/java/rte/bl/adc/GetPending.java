/*
 * Builds the list of pending-item texts for an application, found by bank code and temporary
 * policy number, as of a given day. vectorTextPending goes from the bank movement record to the
 * application record, and then to mortgage, underwriting book, job and health-inform data. For
 * each open condition it finds, it adds either a fixed text or text returned by a remote
 * GetPreBook call. textPending joins that list into one newline-separated string.
 * isOnlyWaitPremium tests whether every text belongs to an accepted set. The overloads without a
 * UserInfo use UserInfo.getInstance().
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cunderwrite.JobYYMMBean;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectInformhealthYYYYCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectUbookYYYYCunderwrite;

import utility.cfile.XTempList;
import utility.rteutility.PublicRte;

public class GetPending {
	String waitPremium = M.stou("ชำระเบี้ยประกัน"); 
	String waitPremiumNew = M.stou("ขอให้ชำระเบี้ยประกัน");
	String inPrccess = M.stou("อยู่ระหว่างพิจารณา"); 
	String oldText = M.stou("เมื่อจดจำนองเรียบร้อยแล้ว");
	/**
	 * Fixed texts that vectorTextPending adds by index: 0 when paymentDate passes the '0' check, 1
	 * for a mortgage application whose filler is blank, 2 while issue or cancel is open, and 3 for
	 * a type "02" book.
	 */
	String[] fixText = {M.stou("ยังไม่ชำระเบี้ยประกัน"),
	                    M.stou("รอผลอนุมัติสินเชื่อ")  ,
	                    inPrccess ,
	                    M.stou("แจ้งเพิ่มเบี้ยพิเศษ")
    };
	
	/**
	 * Only the one hard-coded temporary policy number returns true, which lets its oldText entries
	 * pass isOnlyWaitPremium.
	 */
	boolean oldTempPolicyNo(String tempPolicNo){
	  if (tempPolicNo.compareTo("VK135138") == 0)
	    return true;
	  return false;
	}
	
	boolean inFixText(String s){
	  for (int i=0; i<fixText.length; i++){
	    if (fixText[i].compareTo(s) ==0)
	      return true;
	  }
	  return false;
	}

		
	/**
	 * True only if the list is non-empty and every entry passes one of the checks below, with at
	 * least one entry starting with waitPremium or waitPremiumNew. For example, [fixText[0], a
	 * waitPremium text] gives true, and adding any unmatched book text gives false.
	 */
	public boolean isOnlyWaitPremium(String bankCode,String tempPolicyNo, String day) throws Exception{
		boolean haveWait = false;
		Vector vText = vectorTextPending(bankCode, tempPolicyNo, day);
		System.out.println(tempPolicyNo + " check isOnlyWaitPremium vText.size() = " +vText.size());
		if (vText.size() == 0)
		  return false;
			
		for (int i=0; i<vText.size(); i++){
			String s = (String) vText.elementAt(i);
			System.out.println("text = " + s);
			if ((s.startsWith(waitPremium)) ||
					(s.startsWith(waitPremiumNew)) ){
			  haveWait = true;
			}else if (oldTempPolicyNo(tempPolicyNo) && s.startsWith(oldText)) {
			}else if (inFixText(s)){
			}else{
			  return false;
			}
		}
		return haveWait;
	}
	
	public GetPending() {
	}
		
	/**
	 * Runs the lookup once and prints the joined text, so main can be used to check a single
	 * policy by hand.
	 */
	public GetPending(String bankCode, String tempPolicyNo, String day) throws Exception {
	  String pending = textPending(bankCode, tempPolicyNo, day);
	  System.out.println("pending = " + pending);
	}
	
	public static void main(String [] args) throws Exception{
		try {   
			// args must hold the bank code, the temporary policy number and the day, in that
			// order.
			new GetPending(args[0], args[1], args[2]);
    }catch (Exception ex){
			ex.printStackTrace();
    }
	}
	
	boolean firstRec = true;
	
	public String textPending(String bankCode, String tempPolicyNo, String day) throws Exception{
	  return textPending(UserInfo.getInstance(), bankCode,  tempPolicyNo, day);
	}
	
	/**
	 * Entries starting with oldText are dropped, and each kept entry ends with "\n". An empty list
	 * gives "".
	 */
	public String textPending(UserInfo user,String bankCode, String tempPolicyNo, String day) throws Exception{
		Vector vText = vectorTextPending(user, bankCode, tempPolicyNo, day);
		String spending = "";
		for(int i=0; i<vText.size(); i++){
			if (!((String)vText.elementAt(i)).startsWith(oldText))
			spending = spending + (String)vText.elementAt(i) + "\n" ;
		}
		return spending;
	}
	
	public Vector vectorTextPending(String bankCode,String tempPolicyNo, String today) throws Exception{
	  return vectorTextPending( UserInfo.getInstance(),  bankCode, tempPolicyNo,  today);
	}
	
	public Vector vectorTextPending(UserInfo user, String bankCode,String tempPolicyNo, String today) throws Exception{
		Vector vText = new Vector();
		Vector vInic = new Vector();
		Vector vInw = new Vector();
		Vector vInsh = new Vector();
		Vector vIn = new Vector();
	  // Both year keys come from the first four characters of today, so today must have at least
	  // four characters. Each key is searched in turn for underwriting books.
	  String[] yyyy = new String[2];
	  yyyy[0] = today.substring(0,4);
	  yyyy[1] = M.dec(today.substring(0,4));

	  System.out.println("step1");
	  AdcCenter adcCenter = new AdcCenter();
	  CbranchCenter cbranchCenter = new CbranchCenter();
	  CunderwriteCenter unwCenter = new CunderwriteCenter();
	  MortgageData mortgageData = new MortgageData();
	  BankmovementBean bankmovBean = adcCenter.getBankmovementByTempPolicyNo(user, bankCode, tempPolicyNo);
		if (bankmovBean != null){
			Record fbm = BankmovementRecord.getRecord(bankmovBean);
		  System.out.println("step2");
			// Continues only when the M.itis check of cancelDate against '0' holds or cancelDate
			// sorts after today. Dates are compared as strings, so they must share today's
			// fixed-width form.
			if (M.itis(fbm.get("cancelDate"),'0') || fbm.get("cancelDate").compareTo(today) > 0  ){
				String tempno = fbm.get("tempPolicyNo");
			  System.out.println("step3");
				NbapplicationBean nbappBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempno);
				if (nbappBean != null){
				  Record fnba = NbapplicationRecord.getRecord(nbappBean);
				  System.out.println("step4");
			    // Needs an application number or yymm that fails the '0' check, and a signDate
			    // that also fails it.
			    if (!(M.itis(fnba.get("applicationNo"),'0') && M.itis(fnba.get("yymm"),'0')) && 
			    		!M.itis(fbm.get("signDate"),'0')) {
					  firstRec = true;
				    String appno = fnba.get("applicationNo");
				    System.out.println("applicationNo = " + appno);
				    // Builds the mortgage period key. For example, yymm "6701" becomes "256701",
				    // while a yymm that passes the '7' check becomes "777777".
				    String cyymm = (M.itis(fnba.get("yymm"),'7'))?"777777":"25"+fnba.get("yymm"); 
				    if (M.itis(fbm.get("paymentDate"),'0'))
				      vText.add(fixText[0]);
				    if (PlanType.isBankMRTA(fnba.get("planCode"))) { //Mortgage
				      AppYYYYMMBean clappBean =
				      	mortgageData.getAppYYYYMMByAppNo(user,
				        		  cyymm, 
					        	  fnba.get("planCode"),
					        	  M.setlen(fnba.get("applicationNo"),12));
				      // A mortgage record whose filler is blank adds fixText[1]. A missing record
				      // adds nothing.
				      if (clappBean != null && clappBean.getFiller().trim().length() == 0){
				        vText.add(fixText[1]);
				      }
				    } 
				    // fixText[2] is added at most once. This happens when issue and cancel dates
				    // both pass the '0' check, or when either date is still after today.
				    if (M.itis(fbm.get("issueDate"),'0') && M.itis(fbm.get("cancelDate"),'0'))
				        vText.add(fixText[2]);
				      else if (fbm.get("issueDate").compareTo(today) > 0)
				        vText.add(fixText[2]);
				      else if (fbm.get("cancelDate").compareTo(today) > 0)
				        vText.add(fixText[2]);
					        
		        for (int u = 0; u <yyyy.length ; u++){
		        	XTempList ubooklist = new SelectUbookYYYYCunderwrite().selectByReferenceNo(yyyy[u], appno);
		        	for (boolean uok = ubooklist.first(); uok; uok = ubooklist.next()){
		        		System.out.println("seqNo = " + ubooklist.get("seqNo"));
		        		if ((ubooklist.get("bookType").compareTo("01") == 0) ||
		        		    (ubooklist.get("bookType").compareTo("02") == 0)      ){
		        			System.out.println("ubook..step1");
		        			// The job lookup uses the raw yymm from the application, not cyymm.
		        			JobYYMMBean jobBean =unwCenter.getJobYYMMByApplicationNoSeqNo(user,fnba.get("yymm"),appno, ubooklist.get("seqNo"));
		        		  if (jobBean != null){
		        		  	System.out.println("ubook..step2");
		        		  	// A book counts only when the receive date has not passed today and
		        		  	// the send date is on or before today.
		        		  	if (M.itis(jobBean.getPsReceiveDate(),'0') || jobBean.getPsReceiveDate().compareTo(today) > 0) {
		        		  	 System.out.println("ubook..step3");
		        		  	 if (jobBean.getSendDate().compareTo(today) <= 0 ){
		        		  		System.out.println("ubook..step4");
		        		  		if (ubooklist.get("bookType").compareTo("02") == 0){
		                    vText.add(fixText[3]);
		        		  		}else {
		        		  			System.out.println("ubook..step1");
		        		  		  String bookNo = ubooklist.get("bookNo");
		        		  		  // The remote call takes the year key and the book number. When
		        		  		  // the status is 0, element 1 of the returned array is read as a
		        		  		  // Vector of String[] rows with at least four fields.
		        		  		  Result res = PublicRte.getResult("blcunderwrite", 
		        			                "rte.bl.underwrite.book.GetPreBook",
		        			                new String[]{yyyy[u],bookNo});
		        		  		  if (res.status() == 0){
		        		  		  	System.out.println("ubook..step1");
		        		  			Object [] ores = (Object [])res.value();
		        		  			Vector vInf   = (Vector)ores[1];
		        		  			int blood = 0;
		        		  			XTempList informlist = new SelectInformhealthYYYYCunderwrite().selectByBookNo(yyyy[u], bookNo);
        
		        		  			// Later rows override earlier ones. G4 sets blood to 1, G5
		        		  			// sets it to 2, and the last matching code wins.
		        		  			for (boolean mok = informlist.first(); mok; mok = informlist.next()){
		        		  				if (informlist.get("medicalCode").compareTo("G4") == 0)
		        		  					blood = 1;
			 				              else if (informlist.get("medicalCode").compareTo("G5") == 0)
                            blood = 2;
		        		  			}
		 				              String iText="";
			 				            String lastSeq = null;
			 				            // lines of the same sequence are joined into one text
			 				            for (int f =0 ;f < vInf.size(); f++){
			 				              String [] itext =  (String[])vInf.get(f);
			 				              System.out.println("itext = " + itext[0] 
			                                        + "|"+ itext[1]
			                                        + "|"+ itext[2]
			                                        + "|"+ itext[3] + "|" ) ;


	        		  				        // Only rows whose first field starts with 'I' are
	        		  				        // used. Consecutive rows that share field 1 are joined
	        		  				        // with spaces. For example, rows (1,"A"), (1,"B"),
	        		  				        // (2,"C") emit "A B" and then, after the loop, "C".
	        		  				        if (itext[0].charAt(0) == 'I'){
	        		  				        	if (lastSeq == null){
	        		  				        		lastSeq = itext[1];
	        		  				        	  iText = itext[3].trim();
	        		  				        	}else if (lastSeq.compareTo(itext[1]) == 0){
                              iText = iText + " "+itext[3];
	        		  				        	}else {
	        		  				        		vText.add(iText);
	        		  				        	  // When the group just closed contains the fixed
	        		  				        	  // phrase and a blood code was found, a line ending
	        		  				        	  // in that code number is added after it.
	        		  				        	  if (blood > 0 && iText.indexOf(M.stou("งดอาหารและเครื่องดื่มหวาน")) >= 0)
	        		  				  	          vText.add(M.stou("ให้รับการตรวจเลือด Blood ")+blood);
	        		  				        	  iText = itext[3].trim();
	        		  				        	  lastSeq = itext[1];
	        		  				        	}
	        		  				        }
	        		  				      }
	        		  				      // Adds the last group. If no 'I' row appeared, this adds
	        		  				      // the empty string.
	        		  				      vText.add(iText);
		        		  		  }
		        		  		}
		        		  	 }
		        		  	}
		        		  }
		        		}
		        	}
		        }
      	  }
		  }
		}
		}
		System.out.println("step5");
		return vText;
	}
}
