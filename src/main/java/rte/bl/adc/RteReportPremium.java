/*
 * Builds a premium summary with one row per bank code, pay month (yyyymm) and premium type, kept
 * in a sorted temp file, and returns the rows as byte arrays. result opens the record files and
 * selects a key on each. It rebuilds the static temp file, adds refund amounts through
 * searchRefund and submitted premiums through searchData, then copies every row out with getData.
 * Both search methods add an amount to the row whose bankCode+payDate+premiumType key already
 * exists, and otherwise create that row. main reads the returned bytes back through the static
 * tmpFile's record layout.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.ArrayList;
import java.util.Vector;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteReportPremium extends Mrte {

	/**
	 * Replaced by createTemp on every result call, so it holds only the rows of the latest run;
	 * main depends on it to decode the returned bytes.
	 */
	public static TempFile tmpFile;
	
	/**
	 * Validation is left to CheckParam.checkStringArray with a count of 2; result reads param[0]
	 * as the begin yyyymm and param[1] as the end yyyymm.
	 */
	public boolean paramOK(Object param){
		return CheckParam.checkStringArray(param, 2);
	}
	public Object result(Object param) throws Exception{
		String [] str = (String[])param ;
		String yearMonthBegin =str[0];
		String yearMonthEnd= str[1];
		String year = yearMonthBegin.substring(0,4);
		String month = yearMonthBegin.substring(4,6);
		String nyear = "";
		boolean CYear = false;
		// When the begin year equals the system year, nyear stays empty, so dsubmitN opens the
		// same name as dsubmit and searchData skips its second pass. Otherwise begin "255501"
		// gives nyear "55" and the file "dsubmit55@cbranch".
		if (year.compareTo(DateInfo.sysDate().substring(0,4)) == 0){ 
			nyear = "";
			CYear = true;
		}else{
			nyear = year.substring(2,4);
			System.out.println("NYear:"+nyear);
		}
		Mrecord dsubmit = Masic.opens("dsubmit@cbranch");
		Mrecord dsubmitN = Masic.opens("dsubmit" + nyear+"@cbranch");		
		Mrecord bankMaster = Masic.opens("bankmaster@adc"); 
		Mrecord application = Masic.opens("nbapplication@cbranch");
		Mrecord distributor = Masic.opens("distributor@cunderwrite");
		
		Mrecord refundMain = Masic.opens("refundmain@adc");
		// Each start(n) selects the key used by later equal/equalGreat calls on that file; if a
		// key cannot be selected the run stops with that file's lastError.
		if (!refundMain.start(3)) {
			throw new Exception("RteReportPremium cannot start key 3 refundmain@adc" + refundMain.lastError());
		}		
		if (!dsubmit.start(3)) {
			throw new Exception("RteReportPremium cannot start key 3 dsubmit@cbranch" + dsubmit.lastError());
		}
		if (!dsubmitN.start(3)) {
			throw new Exception("RteReportPremium cannot start key 3 dsubmit"+nyear+"@cbranch" + dsubmitN.lastError());
		}
		if (!bankMaster.start(2)){
			throw new Exception("RteReportPremium cannot start key 2 bankmaster@adc" + bankMaster.lastError());
		}
		if (!application.start(3)) {
			throw new Exception("RteReportPremium cannot start key 3 nbapplication@cbranch" + application.lastError());
		}	
		System.out.println("building temp...");
		// Must run before the searches, because both of them write into tmpFile.
		createTemp();
		for (int i=0;i<BankAssure.ALL.length;i++){
			String bankCode = BankAssure.ALL[i][0];
			// A bank sold through several channels has a row for each; its refunds are added once, at its first.
			if(!BankAssure.isFirstChannel(BankAssure.ALL[i])) continue;
			System.out.println("bankCode:"+ bankCode);
			// The nbapplication record is passed as searchRefund's parameter named dsubmit, so
			// reference lookups there use nbapplication key 3.
			searchRefund(application,refundMain,bankMaster,bankCode,yearMonthBegin,yearMonthEnd);
		}
		// year+month rebuilds the begin yyyymm that searchData uses to position each branch scan.
		searchData(year+month,dsubmit,dsubmitN,bankMaster,application,distributor,
				CYear,yearMonthEnd);
		// When nothing was found, the caller gets an empty Vector.
		if (tmpFile.fileSize() == 0) {
			System.out.println("not found data..!!");
			dsubmit.close();
			dsubmitN.close();
			bankMaster.close();
			application.close();
			return new Vector();
		}
		System.out.println("writng data...");
		Vector v = getData(dsubmit,dsubmitN,bankMaster,application);
		dsubmit.close();
		dsubmitN.close();
		bankMaster.close();
		application.close();
		return v;
	}
	/**
	 * Walks tmpFile from first to last in key order and adds each row's raw record bytes, so the
	 * Vector comes out sorted by bank code, pay month and type.
	 */
	Vector getData(Mrecord dsubmit,Mrecord dsubmitN,Mrecord bankMaster,Mrecord application)throws Exception{
		Vector ret = new Vector();
		
		M.setlen("0",20);
		tmpFile.get("bankCode");
		tmpFile.get("payDate").substring(0,6);
		tmpFile.get("premiumType");

		boolean b = tmpFile.first();
		while(b){
			Record r = tmpFile.tempRecord();
			ret.add(r.getBytes());
			b = tmpFile.next();
		}
		return ret;
	}
	/**
	 * Scans refundMain in key order from bankCode+begin month+"01" until bankCode plus the approve
	 * month sorts after bankCode+end month. Type 'G' refunds count as "F". Other types look up an
	 * application from the refund reference, and a bank MRTA plan turns them into "L".
	 */
	void searchRefund(Mrecord dsubmit,Mrecord refund,Mrecord bankMast,String bankCode,
			String yearMonthBegin,String yearMonthEnd)
		throws Exception{
		String accountType ="F";
		String ayearMonth ="";
		String appNo ="7777";
		String shead ="";
		String arefno = "";
		
		// Example with bank "002", begin "255501" and end "255512": key is "00225550101" and key2
		// is "002255512".
		String key =bankCode+yearMonthBegin+"01";
		String key2 =bankCode+yearMonthEnd;
		  
		boolean b = refund.equalGreat(key);
		while (b){	
			// The comparison includes bankCode, so the first record of a later bank code also ends
			// the scan.
			if (M.cmps(refund.get("bankCode") +
					refund.get("approveDate").substring(0,6),key2) > 0 ) break;
			if (refund.get("refundType").charAt(0) == 'G') {
				accountType = "F";
			}else {
				ayearMonth = "7777";
				appNo= "";
				accountType = "F";
				System.out.println(refund.get("refundReference")) ;
				if (refund.get("refundType").charAt(0) == 'R' ||
				    refund.get("refundType").charAt(0) == 'O') {
					arefno = refund.get("refundReference");									
					// For R and O refunds the first 9 characters of the reference are the
					// application number and the next 4 characters choose the appln file name.
					ayearMonth = arefno.substring(9,13);
					appNo = arefno.substring(0,9);
				}else if (refund.get("refundType").charAt(0) == 'C' ||
						  refund.get("refundType").charAt(0) == 'X'    ) {
					shead = "";
					// For C and X refunds the reference without its first character is used as the
					// key only when its trimmed length is 8; otherwise shead stays empty.
					if (refund.get("refundReference").substring(1).trim().length() == 8)
						shead = refund.get("refundReference").substring(1); 
					if (dsubmit.equal(shead)) {
						ayearMonth = dsubmit.get("yymm");
						appNo = dsubmit.get("applicationNo");								
					}
				}
				// If no branch above sets them, ayearMonth stays "7777" and appNo stays "", naming
				// "appln7777@cunderwrite". The file is opened and closed once for each refund
				// record.
				Mrecord appln =CFile.opens("appln"+ayearMonth+"@cunderwrite");
				if (appln.equal(appNo) && (
					PlanType.isBankMRTA(appln.get("planCode")))){
					accountType ="L";
				}	
				appln.close();
			}
			// The refund amount is reformatted to a 14-character amount string so that M.addnum
			// can add it to totalPremium.
			String abil = M.setlen(M.rshift(M.undot(refund.get("refundAmount")),2,'0'),14);
			// Refunds are merged under the approve month, so a refund and a submitted premium of
			// the same bank, month and type share one row.
			if (tmpFile.equal(bankCode+refund.get("approveDate").substring(0,6)+accountType)){
				tmpFile.set("totalPremium",M.addnum(tmpFile.get("totalPremium"),abil));
				tmpFile.update();
			}else{
				tmpFile.newRecord();
				tmpFile.initRecord('0');
				tmpFile.set("bankCode",bankCode);
				tmpFile.set("payDate",refund.get("approveDate").substring(0,6));
				tmpFile.set("premiumType",accountType);
				tmpFile.set("totalPremium",abil);
				tmpFile.add();
			}	
			b = refund.next();
		}
	}
		
	/**
	 * For each distinct branch, scans dsubmit from branch+begin month+"01". Rows of another
	 * forBranch are skipped and the loop has no upper-bound break, so each scan runs until next()
	 * fails. The type is M for a bank MRTA plan, R for a payPeriod from "02" up and N otherwise.
	 * The amount is premium plus extraPrem.
	 */
	void searchData(String yearMonthBegin,Mrecord dsubmit,Mrecord dsubmitN,Mrecord bankMast,
			Mrecord application,Mrecord distributor,boolean CYear,
			String yearMonthEnd)
		throws Exception{
		String bank;
		String accountType ="";
		String appNo ="7777";
		 
		String key3 ="0000000000";
		String key2 ="00000000";
		String abil = "";
		String atemp = "";
			int indx=0;
			for (String oBank: getTLBranchList()) {
			boolean b = dsubmit.equalGreat(oBank+yearMonthBegin+"01");
			while (b){	
				// records of other branches are skipped, not a stop condition
				if ((dsubmit.get("forBranch").compareTo(oBank)) != 0 ){
					b = dsubmit.next();
					continue;
				}
				appNo = ""; 
				if (PlanType.isBankMRTA(dsubmit.get("planCode"))) {
				accountType ="M";
				}else {
					// This is a string comparison of the first two characters: "01" gives N, while
					// "02" or "12" gives R.
					if (dsubmit.get("payPeriod").substring(0,2).compareTo("02") >= 0 ) {
						accountType ="R";
					}else{
						accountType ="N";
					}	
			   }
			   abil = M.addnum(dsubmit.get("premium"), dsubmit.get("extraPrem"));	           	    	
		       // Rows paid after yearMonthEnd are not added, but the scan keeps going.
		       if ((dsubmit.get("payDate").substring(0,6)).compareTo(yearMonthEnd) <= 0 ) { 
		    	    bank = "";
		    		// The bank code is characters 1 to 3 of the seller's parentStrID; a seller who
		    		// cannot be found is logged and counted under "000".
		    		if (distributor.equal(dsubmit.get("ownerSalesID") )){
		    			bank = distributor.get("parentStrID").substring(1,4);
		    		}else {
		    			bank ="000";
		    			System.out.println("Not Found :" + dsubmit.get("referenceNo") + 
		    					" "+ dsubmit.get("tempPolicyNo")); 
		    		 } 	    		
			 	 System.out.println("S1 bankCode:" + bank +
			 		              " payDate:" + dsubmit.get("payDate") +
			 		              " "+ dsubmit.get("planCode") + " premiumType:" + accountType +
			 		              "period:" + dsubmit.get("payPeriod") +
			 		              " premium:" + abil +
			 		              " refNo:" + dsubmit.get("reference")+ " "
			 		              + dsubmit.get("tempPolicyNo")+ " "+
			 		              dsubmit.get("submitNo"));
			 	  			
					if (tmpFile.equal(bank+dsubmit.get("payDate").substring(0,6)+accountType)){
						tmpFile.set("totalPremium",M.addnum(tmpFile.get("totalPremium"),abil));
						tmpFile.update();
					}else{
						tmpFile.newRecord();
						tmpFile.initRecord('0');
						tmpFile.set("bankCode",bank);
						tmpFile.set("payDate",dsubmit.get("payDate").substring(0,6));
						tmpFile.set("premiumType",accountType);
						tmpFile.set("totalPremium",abil);
						tmpFile.add();
					}	
				}
				b = dsubmit.next();
		    }
		}
			// Runs a second pass over the year file only when the begin year is not the current
			// year. It differs from the first pass in three ways: the end-month check comes before
			// the type is chosen, rows with a certain rpNo prefix are set to bank "022", and the
			// log lines are marked S2.
			if (!CYear){
    	      indx =0;
    	      Mrecord dsub;
    		  for (String neBank: getTLBranchList()) {
    			dsub = dsubmitN;
    		    boolean b = dsub.equalGreat(neBank+yearMonthBegin+"01");
				while (b){	
					// records of other branches are skipped, not a stop condition
					if ((dsub.get("forBranch").compareTo(neBank)) != 0 ){
						b = dsub.next();
						continue;
					}
					appNo = "";  
					bank = "";						
					String ayearMonth2 = dsub.get("payDate").substring(0,6);
					if (ayearMonth2.compareTo(yearMonthEnd) > 0 ) {
						b = dsub.next();
						continue;
					}														
					if (PlanType.isBankMRTA(dsub.get("planCode"))) {
					    accountType ="M";
					}else {
                    	if (dsub.get("payPeriod").substring(0,2).compareTo("02") >= 0 ) {
                    		accountType ="R";
                    	}else{
                    		accountType ="N";
                    	}	
			        }				 
		           
					abil = M.addnum(dsub.get("premium"), dsub.get("extraPrem"));										
		    		if (distributor.equal(dsub.get("ownerSalesID") )){
		    			bank = distributor.get("parentStrID").substring(1,4);
		    			if (dsub.get("rpNo").substring(0,4).compareTo("CIMB") == 0)
		    				bank ="022";
		    		}else {
		    			bank ="000";
		    			System.out.println("Not Found :" + dsub.get("referenceNo") + 
		    					" "+ dsub.get("tempPolicyNo")); 
		    		}
                    System.out.println("S2 bankCode:" + bank +
			 		              " payDate:" + dsub.get("payDate") +
	 		              " "+ dsub.get("planCode") + 
	 		              " premiumType:" + accountType +
	 		              "period:" + dsub.get("payPeriod") +
	 		              " premium:" + abil +
	 		              " refNo:" + dsub.get("reference")+ " "
	 		              + dsub.get("tempPolicyNo")+ " "+
	 		              dsub.get("submitNo"));
	  			
					if (tmpFile.equal(bank+dsub.get("payDate").substring(0,6)+accountType)){
						tmpFile.set("totalPremium",M.addnum(tmpFile.get("totalPremium"),abil));
						tmpFile.update();
					}else{
						tmpFile.newRecord();
						tmpFile.initRecord('0');
						tmpFile.set("bankCode",bank);
						tmpFile.set("payDate",dsub.get("payDate").substring(0,6));
						tmpFile.set("premiumType",accountType);
						tmpFile.set("totalPremium",abil);
						tmpFile.add();
					}	
					b = dsub.next();
		     }
    	    }
	   }
  } 
 	/**
 	 * Every field is text: bankCode 3, payDate 6, premiumType 1 and totalPremium 20 characters.
 	 * The single sort key over the first three fields makes each combination one row and orders
 	 * what getData returns.
 	 */
 	void createTemp() throws Exception{
		String[] sortKey = new String[3];
		sortKey[0] = "bankCode";
		sortKey[1] = "payDate";
		sortKey[2] = "premiumType";
		tmpFile = getTempFile(
			new String[]{"bankCode",
						 "payDate", 
						 "premiumType",
						 "totalPremium",
			},
			new char[]    {'T','T','T','T'},
			new int[]     {3  , 6  , 1  , 20},
			new int[]     {0  , 0  , 0  , 0 },
			new String[][] {sortKey}
		);		
	}    
	/**
	 * The arrays name, type, len and deci are read in parallel up to name.length, so each must
	 * have at least that many entries. Each key[i] becomes key index i of the temp file.
	 */
	private TempFile getTempFile(String[] name,char[] type,int[] len,int[] deci,String[][] key){
		Layout l = new Layout();
		for (int i=0 ; i<name.length ; i++){
			l.field(name[i],type[i],len[i],deci[i]);
		}
		Record r = new Record();
		r.setLayout(l);
		r.setBuffer();
		TempFile f = new TempFile(r);
		f.setNoOfKey(key.length);
		for (int i=0 ; i<key.length ; i++){
			f.setKey(i,key[i]);
		}
		return f;
	}
	/**
	 * Collects column 6 of every BankAssure.ALL row with duplicates removed, in first-seen order;
	 * these are the branch prefixes that searchData scans.
	 */
	private ArrayList<String> getTLBranchList(){
  		ArrayList<String> oRet = new ArrayList<String>();
  		for (String [] bankManitID : BankAssure.ALL) {
  			String bRec = bankManitID[6];
  			if (!oRet.contains(bRec)){
  				oRet.add(bRec);
  			}
  		}
  		return oRet;
  		
  	}
	/**
	 * Runs the report for 255501 to 255512, then loads each returned byte array into a tmpFile
	 * record to print its four fields.
	 */
	public static void main(String []args)  throws Exception{
		Vector v = (Vector)(new RteReportPremium()).result(new String[]{"255501","255512"});
		for (int i=0;i<v.size();i++){
			Record r = tmpFile.tempRecord();
			r.putBytes((byte [])v.elementAt(i));
			System.out.println("---"+i+ " " +r.get("bankCode")+
					" "+ r.get("payDate")+
					" "+ r.get("premiumType")+
					" " + r.get("totalPremium"));
		}
	}
}
