/*
 * Builds report lines for one bank and month, covering applications whose inform-book reasons
 * contain any of a fixed set of texts. result passes a "yymm:bankCode" string to searchData.
 * searchData opens the shared record files into fields, opens that year's book files, then calls
 * getMemoForBOD. getMemoForBOD walks bank movements from the first day of the month and joins each
 * one to its application, rider, underwriter and job records, building a colon-separated memo.
 * Matching applications get one line with their sales structure from getStructData. The helper
 * methods read the fields opened in searchData, so searchData must run first.
 */
package rte.bl.adc.bay;

import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.bl.underwrite.preunderwrite.InformBook;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.Book;
import utility.underwrite.ProcessID;
import utility.underwrite.UNW;
import utility.underwrite.UnderwrtMsg;

class RteDetailBODMemo {
	String today,errorEmp="",errorBranch="";
	int len;
	/**
	 * Opened in searchData and shared with getMemoForBOD and the helpers; hp, brFile and bkm stay
	 * positioned on the current application, branch and movement while an output line is built.
	 */
	Mrecord hp,insFile,bkm,rp,dsFile,brFile,rdFile,disFile;
	UnderwrtMsg ctxt;
	String yyyymmdd;
	String edate,bankCode;//bank
	String submitPremium;
	Mrecord fappbk,fappot,fpolbk,fpolot,inf,ftest,psFIle;	
	Mrecord scbraFile,scperFile,scstrFile,msmeFile;
	public boolean paramOK(Object obj){
		return true;
	}
	
	public Object result(Object obj) throws Exception{
		System.out.println("At RteDetailBODMemo");
		
		return searchData((String)obj);
		
	}
	/**
	 * od must hold at least one ':' and its first part at least two characters; otherwise split or
	 * substring throws. For example, "6501:XX" gives yymm "6501" and bank code "XX".
	 */
	public Vector searchData(String od) throws Exception{
		Vector v = new Vector();
		String yymm,bankCode;
			//yymm:bankcode
		String[] temp = od.split(":");
		
		yymm = temp[0];
		bankCode=temp[1];
		
		ctxt = new UnderwrtMsg("utility.text.OccupationText","utility.text.OccupationID");
		hp 		= Masic.opens("nbapplication@cbranch");
		insFile	= Masic.opens("nbinsured@cbranch");
		rdFile	= Masic.opens("nbrider@cbranch");
		bkm 	= Masic.opens("bankmovement@adc");
		rp 		= Masic.opens("reservedpolicy@adc");
		dsFile 	= Masic.opens("distributorEmployee@cunderwrite");
		disFile = Masic.opens("distributor@cunderwrite");
		brFile 	= Masic.opens("bankbranch@adc");
		scbraFile = CFile.opens("scbranch@salesco");
		scperFile = CFile.opens("scperson@salesco");
		scstrFile = CFile.opens("scstruct@salesco");
		msmeFile = CFile.opens("mapsme@adc");
		// The year suffix is "25" plus the first two characters of yymm, so "6501" opens
		// bookdetail2565, othertext2565 and informhealth2565.
		openBookDetail("25"+yymm.substring(0,2));
		v = getMemoForBOD(bankCode,yymm,"25"+yymm.substring(0,2));

		return v;
	
	}
	public void openBookDetail(String y) throws Exception{
		fpolbk = CFile.opens("cunderwrite","bookdetail"+y);
		fpolot = CFile.opens("cunderwrite","othertext"+y);
		inf 	= CFile.opens("cunderwrite","informhealth"+y);
		ftest 	= CFile.opens("commontable","testpcs0550");
	}
	public Vector getMemoForBOD(String bankCode,String yymm,String yearaf) throws Exception{

		String memo = "",sumInsured,invoiceNo,underwriterName;
		int memoCount = 0,pendingCount=0;
		Vector v = new Vector();
		Mrecord f=null,job=null,employee=null;
		
		employee=CFile.opens("employee@cunderwrite");
		// Key index 3 orders movements by bank code and then date. With yymm "6501", q is
		// "25650101", so the search starts at bankCode+"25650101".
		bkm.start(3);
		String q = "25"+yymm+"01";

		String[][] bankCodeList = BankAssure.ALL;
		System.out.println("Bank:"+bankCode);
		
		// key is bank code followed by date
		for (boolean found = bkm.equalGreat(bankCode+q);
				 found && bkm.get("bankCode").compareTo(bankCode)==0; found = bkm.next()){
		     // Movements whose temporary policy number has no application record are skipped.
		     if (!hp.equal(bkm.get("tempPolicyNo"))) continue;
		     System.out.println("TPol:"+hp.get("tempPolicyNo"));
		     String policyNo = hp.get("policyNo");
		     
		     // When M.itis(policyNo,'0') holds, the policy number is taken from the
		     // reserved-policy record that has the same temporary policy number.
		     if(M.itis(policyNo,'0') && rp.equal(hp.get("tempPolicyNo")))  policyNo = rp.get("policyNo");
		     // The appln, job and app-book files are kept per month. They are opened for the first
		     // application and reopened when the application's month differs from the one last
		     // opened, and yymm then tracks that month.
		     if (f == null || yymm.compareTo(hp.get("yymm")) != 0){
		    	 f = CFile.opens("appln"+hp.get("yymm")+"@cunderwrite");
		    	 job = CFile.opens("job"+hp.get("yymm")+"@cunderwrite");
		    	 
		    	 fappbk = CFile.opens("cunderwrite","appbookdetail"+hp.get("yymm"));
		    	 fappot = CFile.opens("cunderwrite","appothertext"+hp.get("yymm"));
		    	 yymm = hp.get("yymm");
		     }
		     // Processing goes on only when the application is found and its status does not start with 'N'.
		     if (f.equal(hp.get("applicationNo")) && f.get("status").charAt(0)!='N'){
	    	/*	check Agent get data from Deliver			*/
	    if (disFile.equal(hp.get("salesID")) && 
				(brFile.equal(disFile.get("parentStrID").substring(1,9)) || brFile.equal(bankCode+disFile.get("parentStrID").substring(4,9)))){
		    	// Reached only when the sales ID's distributor exists and a bank branch is found,
		    	// either by characters 1 to 8 of parentStrID or by the bank code plus characters 4
		    	// to 8. brFile then stays on that branch for the output line. The sum insured
		    	// stays "0" unless a matching rider record exists, and for plan ML23 a second
		    	// rider key overrides it.
		    	sumInsured = "0";
		    	if (rdFile.equal(f.get("tempPolicyNo")+M.stou("\u00aa\u00c7 "))){
		    		sumInsured = rdFile.get("sum");
		    	}
		    	if (hp.get("planCode").compareTo("ML23")==0 && rdFile.equal(hp.get("tempPolicyNo")+M.stou("\u00cd\u00cd\u00cd"))){
		    		sumInsured = rdFile.get("sum");
		    	}
		    	underwriterName = "";
		    	// The underwriter name stays empty when the employee record is not found.
		    	if (employee.equal(f.get("underwriter"))){
		    		underwriterName = employee.get("firstName") +" "+employee.get("lastName");
		    	}
		    	String cPol = hp.get("tempPolicyNo")+":"+policyNo;
			// Counters, memo text and the hasMemo flag are reset for each application, so every
			// output line holds only that application's jobs.
			pendingCount = memoCount = 0;
			memo = "";
			invoiceNo = "";
			boolean hasMemo = false;

			// Reads the job records of this application in key order until the application number
			// changes or an approved-policy job is reached.
			for (boolean more = job.equalGreat(f.get("applicationNo"));
					more && job.get("applicationNo").compareTo(f.get("applicationNo"))==0; more = job.next()){
							    		
			    if (job.get("processNo").compareTo(ProcessID.INFORM)==0){
			    	System.out.println(hp.get("tempPolicyNo")+"--cMemo:"+memoCount);
		    		// The book number is the first six characters of the job remark, so a shorter
		    		// remark throws.
		    		String bookNo = job.get("remark").substring(0,6),s="";
		    		String reason = "";
		    		// rt is true only when equalGreat lands on a record whose book number equals
		    		// bookNo exactly.
		    		boolean rt = fpolbk.equalGreat(bookNo) && fpolbk.get("bookNo").compareTo(bookNo) ==0;
		    		if (rt){
		    			memoCount++;
		    			// Each found book adds its send date and receive date, joined by ':'.
		    			memo += DateInfo.formatDate(1,job.get("sendDate"))
		    					+":"+DateInfo.formatDate(1,job.get("psReceiveDate"));
		    			Vector[] v1 = new InformBook(hp.get("yymm"),
		        				hp.get("applicationNo"),
		        				yearaf,
		        				bookNo).getDetail();
		    			String payDate = hp.get("payDate");
		    			String mCode = v1[0].toString();
		    			System.out.println("mCode:"+mCode+" length:"+mCode.length());
		    			// A first detail that starts with 'R' and is shorter than 7 characters
		    			// once trimmed adds an empty reason pair. continue then skips the reason
		    			// decoding, the append after this block and the approved-policy check for
		    			// this job.
		    			if (mCode.charAt(0)=='R' && mCode.trim().length() < 7){
		    				memo += ":"+reason+":";
		    				continue;
		    			}
		    			// Only the last element of the decoded vector is kept as the reason,
		    			// because each pass of the loop overwrites it.
		    			Vector re =Book.decodeInformVector(payDate,'B','N',v1[0],true);
		    			for (int i=0;i<re.size();i++){
		    				System.out.println("reason:"+re.elementAt(i));
		    				reason =(String)re.elementAt(i);
		    			}
		    			// Only index 1 has an effect: when v1[1], trimmed, is longer than 8
		    			// characters, its text from position 8 on is appended. For example,
		    			// "12345678ABC" adds ":ABC" to the reason.
		    			for (int i=0;i<v1.length;i++){
		    				System.out.println(i+"=="+v1[i]);
		    				String v3 = v1[1].toString();
		    				if (i==1 && v3.trim().length() > 8){
		    					String v2 = v3.substring(8);
		    					
		    					reason = reason+":"+v2;
		    				}
		    			}
		    			
		    			// memo is reported only when the reason contains one of these texts
		    			if (reason.indexOf(M.stou("\u00b7\u00d3\u00a7\u00d2\u00b9"))>=0 ||
		    					reason.indexOf(M.stou("\u00ba\u00d1\u00ad\u00aa\u00d5"))>=0 || 
		    					reason.indexOf(M.stou("Application"))>=0 ||
								reason.indexOf(M.stou("\u00bc\u00d9\u00e9\u00c3\u00d1\u00ba\u00bc\u00c5\u00bb\u00c3\u00d0\u00e2\u00c2\u00aa\u00b9\u00ec"))>=0 ||
								reason.indexOf(M.stou("\u00e4\u00c1\u00e8\u00ca\u00d1\u00c1\u00be\u00d1\u00b9\u00b8\u00ec"))>=0 ||
							reason.indexOf(M.stou("\u00b9\u00e9\u00d3\u00cb\u00b9\u00d1\u00a1"))>=0 || 
						reason.indexOf(M.stou("\u00ca\u00e8\u00c7\u00b9\u00ca\u00d9\u00a7"))>=0 || 
						reason.indexOf(M.stou("\u00ca\u00b6\u00d2\u00b9\u00c0\u00d2\u00be"))>=0 || 
						reason.indexOf(M.stou("\u00c3\u00d2\u00c2\u00e4\u00b4\u00e9"))>=0 || 
						reason.indexOf(M.stou("\u00cd\u00d2\u00aa\u00d5\u00be"))>=0){
		    				// Once set, hasMemo stays true for the rest of this application's
		    				// jobs.
		    				hasMemo = true;
		    			}
		    		}
		    	
		    		// Every inform job appends its reason, which is empty when the book was not
		    		// found.
		    		memo += ":"+reason+":";
		    		
		    	}
		    	else if (hasMemo && pendingCount !=0){
			    	memo +=":"+UNW.processDesc(job.get("processNo"));
			    	memo +=":"+DateInfo.formatDate(1,job.get("sendDate"));
			    	pendingCount = 0;
		    	}
		    	// Jobs after the approved-policy job are not read.
		    	if (job.get("processNo").compareTo(ProcessID.APPROVED_POLICY)==0)break;
   		
		    
			}
			String ins ="";
			if (insFile.equal(hp.get("tempPolicyNo"))){
				ins = insFile.get("firstName")+" "+insFile.get("lastName");
			}
			System.out.println(hp.get("tempPolicyNo")+"==Have Memo:"+hasMemo+"===cMemo:"+memoCount);
			if (hasMemo){
				/*	Sales memo detail:	*/
				System.out.println("getSalesStruct branch:"+brFile.get("bankBranchCode"));
				// Sales structure lookups always use sales type "B" with the branch on which
				// brFile is positioned.
				String[] struct = getStructData("B",brFile.get("bankBranchCode"));				
				String smeCodeX = getMapSMECode(bkm.get("smeCode").trim());
				System.out.println("getDetail TPol:"+hp.get("tempPolicyNo"));
				// Line layout: "BAY", application number, policy number, branch name, plan, sum
				// insured, total premium, queue date, medical code and status, underwriter, area,
				// BE, RBE and RM, then the memo text. M.stou is applied to the whole joined
				// string.
				String s = "BAY:"+f.get("applicationNo")+":"+policyNo+":"+brFile.get("bankBranchName")+":"
				  +hp.get("planCode")+":"+M.edits(sumInsured)
				  +":"+M.edits(hp.get("totalPremium"))+":"+DateInfo.formatDate(1,bkm.get("queueDate"))
				  +":"+f.get("medical")+":"+StatusInfo.medicalStatus(f.get("medical"))
				  +":"+underwriterName
				  +":"+struct[0]
				  +":"+struct[1]
				  +":"+struct[2]
				  +":"+struct[3]
				  +":";
				System.out.println(s+"|"+memo);
				v.add (M.stou(s+memo));
			}
			
		    System.out.println("_____________________________________________________________________________________");
		}
		}
		}
		return v;
		
	}
	/**
	 * Returns area, BE, RBE and RM. The labels "Area", "BE", "RBE" and "RM" are kept for any
	 * lookup that fails, and all four are empty when the branch, keyed by sales type plus the
	 * branch code set to 5 characters, is not in scbranch. Each scstrFile.equal moves the record,
	 * so the second parentID lookup reads the parent of the RBE node.
	 */
	String[] getStructData(String saleType,String branchCode) throws Exception{
		
		String[] s = {"Area","BE","RBE","RM"};
		System.out.println("getStruct===:"+saleType+" "+branchCode);
		if (scbraFile.equal(saleType+M.setlen(branchCode,5))){
			s[0] = scbraFile.get("areaCode");//Area
			if (scperFile.equal(saleType+scbraFile.get("salesID"))){
				s[1] = scperFile.get("firstName").trim()+" "+scperFile.get("lastName").trim();//BE
			}
			if (scstrFile.equal(saleType+scbraFile.get("salesID"))){
				if (scstrFile.equal(saleType+scstrFile.get("parentID"))){
					if (scperFile.equal(saleType+scstrFile.get("salesID"))){
						s[2] = scperFile.get("firstName").trim()+" "+scperFile.get("lastName").trim();//RBE
					}
					if (scstrFile.equal(saleType+scstrFile.get("parentID"))){
						if (scperFile.equal(saleType+scstrFile.get("salesID"))){
							s[3] = scperFile.get("firstName").trim()+" "+scperFile.get("lastName").trim();//RM
						}
					}
				}
			}
		}
		else{
			s[0]="";
			s[1]="";
			s[2]="";
			s[3]="";
		}
		
		return s;
		
	}
	/**
	 * Non-numeric codes are looked up on key index 1, and the index is set back to 0 afterwards.
	 * Numeric codes use the current index. The input code is returned when no map record is found.
	 */
	String getMapSMECode(String smeCode){
		String smeMapCode = smeCode;
		if (!M.numeric(smeCode)){
			msmeFile.start(1);
		}
		if (msmeFile.equal(smeCode)){
			smeMapCode = msmeFile.get("mapsmeCode");
		}
		if (!M.numeric(smeCode)){
			msmeFile.start(0);
		}
		return smeMapCode;
	}
	
}
