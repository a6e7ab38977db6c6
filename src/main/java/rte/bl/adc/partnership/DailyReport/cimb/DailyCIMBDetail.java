/*
 * Builds the string rows of a daily policy report from a set of keyed record files that the
 * constructor opens once and every method then shares. The public detail methods cover submitted,
 * issued, cancelled, pending and memo cases. Each looks the policy up in the application file,
 * then the seller and the seller's parent in the distributor file, then the insured and rider
 * files. Each derives a branch code from the seller's parentStrID, moves it through the
 * closed-branch transfer, and reads region, branch name and zone. Rows end with branch officers
 * from searchNameOfficer and relationship-manager data. The handles are shared cursors, so each
 * equal() replaces the record that later get() calls read, and the order of lookups decides which
 * record a field comes from. A missing required record makes a method return null. Static helpers
 * count working days against per-year holiday files.
 */
package rte.bl.adc.partnership.DailyReport.cimb;

import insure.PlanType;
import insure.RiderType;

import java.util.Calendar;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.bl.tlcimbt.DailyCIMBLoadTempPre;
import rte.bl.tlcimbt.RteCheckClosedBranch;
import rte.bl.tlcimbt.RteGetRegion;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class DailyCIMBDetail {


	/**
	 * Supplies getRmParent, which maps a seller's employee id to the code of the relationship
	 * manager shown in every row.
	 */
	private CheckExtraGroup checkEx;
	private RteCheckClosedBranch clo;
	private RteGetRegion reg;
	/**
	 * Bank code that prefixes policy numbers in bank-movement keys and is passed to
	 * BankAssure.chPlanCode and chEmpID.
	 */
	private static String cimbCode =BankAssure.CIMB ;
	
	/**
	 * Both handles open the same distributor file, so the seller record in disFile and its parent
	 * record in disFileParent can stay positioned at the same time.
	 */
	Mrecord disFile ;
	Mrecord disFileParent ;
	 
	Mrecord nbappFile;
	Mrecord nbinFile ;
	Mrecord nbriFile ;
	
	/**
	 * bmoveFileCopy is read only by getBranchSubmit, so that lookup cannot move the bmoveFile
	 * cursor that getSubmitDetail reads smeCode from.
	 */
	Mrecord bmoveFile ;
	Mrecord bmoveFileCopy ;
	Mrecord staffFile ;
	Mrecord selFile ;
	
	Mrecord scpFile ;
	Mrecord scbFile ;
	Mrecord scsFile ;
	
	Mrecord dsubmitFile ;
	Mrecord braFile ;
	
	Mrecord preFile ;
	Mrecord zonFile ;
	
	Mrecord empFile ;
	
	/**
	 * If any step throws, the exception is printed and the object is still built, with the handles
	 * after the failing open left null.
	 */
	DailyCIMBDetail(){
		try {
			checkEx = new CheckExtraGroup();
			clo = new RteCheckClosedBranch();
			reg = new RteGetRegion();
			openFiles();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens every shared handle. getRegionByBranchCode, getIssueDetail, getWithCancelDetail,
	 * getPendingDetail and getMemoDetail open further files per call.
	 */
	public void openFiles() throws Exception{
		disFile = CFile.opens("distributor@cunderwrite")  ;
		disFileParent = CFile.opens("distributor@cunderwrite")   ;
		nbappFile = CFile.opens("nbapplication@cimb") ;
		nbinFile = CFile.opens("nbinsured@cimb")  ;
		nbriFile = CFile.opens("nbrider@cimb") ;
		bmoveFile = CFile.opens("bankmovement@adc")   ;
		bmoveFileCopy = CFile.opens("bankmovement@adc")   ;
		staffFile = CFile.opens("staff@cimb")   ;
		selFile = CFile.opens("sellerposition@cimb")  ;
		scpFile = CFile.opens("scperson@salesco");
		scbFile = CFile.opens("scbranch@salesco") ;
		scsFile = CFile.opens("scstruct@salesco");
		dsubmitFile = CFile.opens("pay_dsubmit@cimb");
		braFile = CFile.opens("branch@cimb");
		preFile = CFile.opens("prefer@cimb");
		zonFile  = CFile.opens("preferzone@cimb") ; 
		empFile  = CFile.opens("employee@cimb") ; 
		// dsubmitFile is switched with start(1) once here, and its later equal(tempPolicyNo)
		// lookups rely on that. disFileParent is switched with start(3) at the start of each
		// detail method instead.
		dsubmitFile.start(1) ;
	}
	
	/**
	 * Call only after the last detail method, because every detail method reads through handles
	 * closed here.
	 */
	public void closeFiles() throws Exception{
		disFile.close()  ;
		disFileParent.close()   ;
		nbappFile.close() ;
		nbinFile.close()  ;
		nbriFile.close() ;
		bmoveFile.close()   ;
		
		staffFile.close()  	;
		selFile.close() ;
		scpFile.close();
		scbFile.close() ;
		scsFile.close();
		dsubmitFile.close();
		
		braFile.close();
		preFile.close();
	}
	
	/**
	 * Uses the shared braFile cursor and returns "" when the branch code has no record.
	 */
	public String getBranchName(String braCode) throws Exception {
		if(braFile.equal(braCode)){
	    	return braFile.get("branchName");
	    }else{
	    	return "";
	    }
	}

	/**
	 * The detail methods pass today's sysDate, and the returned code replaces braCode before
	 * region and name are read.
	 */
	public String checkCloseBranch(String branchCode,String branchDate) throws Exception {
		return clo.checkTransfer(branchCode,branchDate) ;
	}

	/**
	 * Opens and closes its own branch handle on each call, so the shared braFile cursor that
	 * getBranchName uses is not moved. Returns "" when the branch is absent.
	 */
	public String getRegionByBranchCode(String branchCode) throws Exception {
		String regionCode="" ;
		Mrecord braFile = CFile.opens("branch@cimb");
		braFile.first() ;
	 	  	if (braFile.equal(branchCode)) {
	 	  		regionCode = braFile.get("regionCode");
	 	  	}else{
	 	  		regionCode = "";
	 	  	}
	 	  braFile.close();
		return  regionCode;
	}
	
	
	
	/**
	 * Collects the BE, BH and VP officers for a branch by walking every salesco branch record for
	 * it and climbing each seller's parent chain. Slot pairs are id and name for BE, BH and VP.
	 * The detail methods copy slots 0 to 3 and 5 into their rows.
	 */
	private String[] searchNameOfficer(String branchc) throws Exception {
	     String[] datas = new String[6] ;
	     String beSalesID = "" ;  String beFullName = "" ;
	     String bhSalesID  = "" ; String bhFullName = "" ;
	     String vpSalesID  = "" ; String vpFullName = "" ;
    	// equal() positions on the first record keyed "C"+branch. The loop checks bankFlag and
    	// branchCode again because next() runs on past this branch's group.
    	boolean eof = scbFile.equal("C"+branchc);
    	while(eof && scbFile.get("bankFlag").compareTo("C") == 0 && scbFile.get("branchCode").compareTo(branchc) == 0){
    		 String salesID  = scbFile.get("salesID")  ;
    		 if(scsFile.equal("C"+salesID)){
     			boolean less = true;
     			// Climbs from the seller up through parentID until a parent lookup fails. When
     			// several records hold the same position, the last one met wins.
     			while(less){
     			   // getSalesIdAndName reads scpFile, a separate handle, so the scsFile position
     			   // used for the next parentID lookup is kept.
     			   String[]  data = getSalesIdAndName(scsFile.get("salesID")) ;
             	   
             	   // be and be name
             	   if( scsFile.get("salesPosition").compareTo("BE") == 0){
             		  beSalesID = data[0] ;
             		  beFullName = data[1] ;
             	    }else if( scsFile.get("salesPosition").compareTo("BH") == 0){ //bh
             	    	bhSalesID = data[0] ;
                		bhFullName = data[1] ;
                 	}else if( scsFile.get("salesPosition").compareTo("VP") == 0){ //vp
                 		vpSalesID = data[0] ;
                 		vpFullName = data[1] ;
                 	}
             	   //change to parent next
     	    	   less  = scsFile.equal("C"+scsFile.get("parentID")) ;
     	         }
         	}
    		 // Advances to the branch's next salesco record. When next() reports end of file, the
    		 // outer loop stops.
    		 eof =scbFile.next() ; 
    	}
    	// Fallbacks run in this order: a missing BH takes the VP, then a missing BE takes the BH.
    	// Example: with only a VP found, both the BE and BH slots hold the VP's id and name.
    	if(bhSalesID.length() == 0){
    		bhSalesID = vpSalesID;
    		bhFullName = vpFullName;
    	}
    	
    	if(beSalesID.length() == 0){
    		beSalesID = bhSalesID;
    		beFullName = bhFullName;
    	}
    	
    	datas[0] = beSalesID ; datas[1] = beFullName ;
    	datas[2] = bhSalesID ; datas[3] = bhFullName ;
    	datas[4] = vpSalesID ; datas[5] = vpFullName ;
    	return datas;
	}
	
	/**
	 * Returns {"", ""} when the person record "C"+salesID is absent. Otherwise returns the stored
	 * salesID and "firstName lastName".
	 */
	public String[] getSalesIdAndName( String salesID) throws Exception{
		String sid = "" ;
		String name = "" ;
		if(scpFile.equal("C"+salesID)){
			sid = scpFile.get("salesID");
			name = scpFile.get("firstName")+" "+scpFile.get("lastName"); 
		}
		return new String[]{sid,name};
	}
	
	
	/**
	 * Two-step lookup. The employee id, set to 8 characters, keys the prefer file. That record's
	 * parentID, set to 3 characters, keys the zone file. Either miss gives "".
	 */
	public String getRMTeam(String employeeID) throws Exception{
		String teamName = "" ;
		if(!preFile.equal(M.setlen(employeeID, 8))){
			return "" ;
		}
		if(!zonFile.equal(M.setlen(preFile.get("parentID"),3))){
			return "";
		}
		teamName = zonFile.get("zoneName") ;
		return teamName;
	}
	
	
	
	/**
	 * Builds the 29-column submit row for the policy in fileSubmit, or returns null when the
	 * application, seller, parent or insured record or the original seller is missing. Missing
	 * staff, seller-position or movement records do not stop the row; their fields come from a
	 * record reset by BF.initRecord.
	 */
	public String[] getSubmitDetail(Mrecord fileSubmit) throws Exception{
		String bRegion =""  ;
		String braCode =""  ;
		String braName =""  ;
		String tempPolicyNo =""  ;
		String premium =""  ;
		String planCode =""  ;
		String submitDate =""  ;
		String idNo =""  ;
		String firstName =""  ;
		String lastName =""  ;
		
		String empId =""  ;
		String empName =""  ;
		String position =""  ;
		String sumAssure =""  ;
		String paymentMode=""  ;
		String extraGroup =""  ;
		String originalEmpId =""  ;
		String originalEmpName =""  ;
		String planGio =""  ;
		String zone =""  ;
		String beSalesID ="" ;
		String beFullName = "" ;
		String bhSalesID ="" ;
		String bhFullName = "" ;
		String hoSalesID ="" ;
		String hoFullName = "" ;
	
		String rm =""  ;
		String rmName = ""  ;
		
		String policyNo= fileSubmit.get("tempPolicyNo");
		 
		// Must run before the disFileParent.equal(dataFull) lookup below, which is keyed by a full
		// parentStrID.
		disFileParent.start(3) ;
		  
		if( nbappFile.equal(policyNo) == false){
			return null;
		}
		tempPolicyNo = nbappFile.get("tempPolicyNo");
		
		premium = fileSubmit.get("premium");
		
		planCode = BankAssure.chPlanCode(cimbCode, nbappFile.get("planCode") ) ;
		
		String payDate = "" ;
		String planRecord = nbappFile.get("planCode");
		// getBranchSubmit may swap in the movement file's submitApp date. If the result is blank
		// or zero-filled per M.itis, the application's payDate is used, and the same value fills
		// both submitDate and payDate.
		payDate = getBranchSubmit(policyNo, nbappFile.get("recorderBranch"), planRecord, fileSubmit.get("sysDate")) ;
		if(payDate.trim().length() == 0 || M.itis(payDate, '0') ){
			payDate = nbappFile.get("payDate") ;
		}
	
		submitDate  = payDate ;
		paymentMode = nbappFile.get("mode") ;
		
		
		
		if(PlanType.isGIOPlan(nbappFile.get("planCode"))){
			planGio = "GIO" ;
		}else{
			planGio = "NON_GIO" ;
		}
		
		String salesSID = nbappFile.get("salesID") ;
		String originSID = nbappFile.get("originSalesID") ;
		
		if(disFile.equal(salesSID) == false){return null;}
		String dataFull = disFile.get("parentStrID") ;
		
		// Branch code is cut from the seller's parentStrID. Example with parentStrID "ABCDEFGHIJ":
		// after conversion the 5 characters "EFGHI", otherwise the 3 characters "GHI". A
		// parentStrID shorter than 9 characters throws.
		if(CIMB.afterConvert()){
			braCode = dataFull.substring(4, 9);
		}else{
			braCode = dataFull.substring(6, 9);
		}
		
		empId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		
		empName = disFile.get("firstName") +" "+ disFile.get("lastName") ;
		
		// Drops the first two characters of the employee id and sets the rest to 8 characters
		// before asking for the RM code. rm stays "" when that code has no employee record.
		String  rmCode =  checkEx.getRmParent( M.setlen(disFile.get("employeeID").substring(2), 8) ) ;
		if( empFile.equal( rmCode ) ){
			rm = empFile.get("firstName")+" " + empFile.get("lastName") ;
		}
		
		if(disFileParent.equal(dataFull) == false){return null;}
		String data = disFileParent.get("parentStrID").substring(6, 9) ;
		if(data.charAt(0) == '1') data = "B"+data.substring(1) ; //bh
		else if(data.charAt(0) == '2') data = "P"+data.substring(1) ; //vp
		else data = "H"+data.substring(1) ;
		
		// The closed-branch transfer must come first, so that region and name are read for the
		// branch the business now belongs to.
		String date = DateInfo.sysDate();
		braCode = checkCloseBranch(braCode,date);
		bRegion = getRegionByBranchCode(braCode);
		braName = getBranchName(braCode);
		
		// Any zone containing "H01" is blanked. Otherwise a leading '0' becomes 'Z', so "012"
		// becomes "Z12". charAt(0) needs a non-empty zone here.
		String rmRegion = getZone( bRegion , braCode) ;
		if(rmRegion.indexOf("H01") >= 0){
			rmRegion = "" ;
		}else{
			if(rmRegion.charAt(0) == '0'){
				rmRegion = rmRegion.replaceFirst("0", "Z") ;
			}	
		}
		
		zone = rmRegion ;
		
		
		// The insured record is required and supplies the id number and the insured's name.
		if(nbinFile.equal(policyNo) == false){return null;}
		
		idNo =nbinFile.get("idNo")  ;
		firstName =nbinFile.get("firstName") ;
		lastName =nbinFile.get("lastName")  ;
		
		
		// disFile moves to the original seller here, so every seller field read from disFile
		// before this point belongs to salesID, and every field after it belongs to originSalesID.
		if(disFile.equal(originSID) == false){return null;}
		originalEmpId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		originalEmpName = disFile.get("firstName") +" "+ disFile.get("lastName") ;
		
		// The sum assured is the LIFE rider's sum, keyed by policy number plus RiderType.LIFE. It
		// is "0" when the policy has no such rider.
		if(nbriFile.equal(policyNo+RiderType.LIFE)){
			sumAssure = nbriFile.get("sum") ;
		}else{
			sumAssure = "0" ;
		}
		// A staff miss resets the record, so the seller-position lookup and position below come
		// from reset values instead of the previous match.
		if(staffFile.equal(empId) == false ){
			BF.initRecord(staffFile);
		}
		if(selFile.equal(staffFile.get("sellerPositionCode"))  == false ){
			BF.initRecord(selFile);
		}
		position = selFile.get("position");
		//METHOD: search extraGroup
		if(bmoveFile.equal(cimbCode+policyNo) == false ){
			BF.initRecord(bmoveFile);
		}
		extraGroup = getExtraGroupBySmeCode(bmoveFile.get("smeCode"));
		
		//search BE, BH and VP by branch
	   String[] datas =  searchNameOfficer(braCode) ;
	     
		// Column order is the contract with the report writer. Slot 4 of datas is not copied.
		String[] dataSubmit = new String[]{
			bRegion ,
			 braCode ,
			 braName ,
			 tempPolicyNo ,
			 premium  ,
			 planCode ,
			 submitDate ,
			 idNo ,
			 firstName ,
			 lastName ,
			 empId ,
			 empName ,
			 position ,
			 sumAssure  ,
			 paymentMode  ,
			 extraGroup  ,
			 originalEmpId ,
			 originalEmpName,
			 payDate ,
			 planGio ,
			 zone ,
			 datas[0],
			 datas[1],
			 datas[2],
			 datas[3],
			 datas[5],
			 rmCode ,
			 rm ,
			 getRMTeam(empId)
		 };
		 return dataSubmit ; 
	}
	
	/**
	 * Builds the 31-column issue row from the issue record in extra and the submit record. It
	 * returns null when the application, either seller, the parent, the insured or the
	 * underwriting application record is missing.
	 */
	public String[] getIssueDetail(Mrecord extra,Mrecord fileSubmit) throws Exception{
		String bRegion  = "";
		String braCode  = "";
		String braName  = "";
		String policyNo  = "";
		String tempPolicyNo  = "";
		String planCode  = "";
		String idNo  = "";
		String firstName  = "";
		String lastName = "";
		String sumAssure = "";
		String premium  = "";
		String submitDate  = "";
		String issueDate  = "";
		String empId  = "";
		String empName  = "";
		String applicationNo  = "";
		String paymentMode = "";
		String planGio  ="";
		String issueDate2  = "";
		String originalEmpId  = "";
		String originalEmpName  = "";
	
		
		String beSalesID ="" ;
		String beFullName = "" ;
		String bhSalesID ="" ;
		String bhFullName = "" ;
		String hoSalesID ="" ;
		String hoFullName = "" ;
		
		String rm =""  ;
		String rmName = ""  ;
		
		String  zone  = "";
		
		disFileParent.start(3) ;
		// The temporary policy number from extra keys every policy lookup in this method. It is
		// also written out as its own column.
		String policyRecord = extra.get("tempPolicyNo");
		if(nbappFile.equal(policyRecord) == false){return null;}
		String sid = nbappFile.get("salesID") ;
		if(disFile.equal(sid) == false){return null;}
		empId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		
		String rmCode =  checkEx.getRmParent(M.setlen(disFile.get("employeeID").substring(2), 8)) ;
		if( empFile.equal( rmCode ) ){
			rm = empFile.get("firstName")+" " + empFile.get("lastName") ;
		}
		
					
		empName = disFile.get("firstName")+" "+disFile.get("lastName") ;
		String dataFull = disFile.get("parentStrID") ;
		
		if(disFileParent.equal(dataFull) == false){return null;}
		String data = disFileParent.get("parentStrID").substring(6, 9) ;
		if(data.charAt(0) == '1') data = "B"+data.substring(1) ; //bh
		else if(data.charAt(0) == '2') data = "P"+data.substring(1) ; //vp
		else data = "H"+data.substring(1) ;
		
		String bd = disFile.get("parentStrID") ;
		if(CIMB.afterConvert()){
			braCode = bd.substring(4, 9);
		}else{
			braCode = bd.substring(6, 9);
		}
		
		String date = DateInfo.sysDate();
		braCode = checkCloseBranch(braCode,date);
		bRegion = getRegionByBranchCode(braCode);
		braName = getBranchName(braCode);
		
		
		String rmRegion = getZone(  bRegion,  braCode) ;
		if(rmRegion.indexOf("H01") >= 0){
			rmRegion = "" ;
		}else{
			if(rmRegion.charAt(0) == '0'){
				rmRegion = rmRegion.replaceFirst("0", "Z") ;
			}	
		}
		
		zone = rmRegion ;
		
		policyNo =nbappFile.get("policyNo") ;
		planCode =BankAssure.chPlanCode(cimbCode, nbappFile.get("planCode"))  ;
		// originalEmpId holds the raw originSalesID until the disFile lookup further down, which
		// replaces it with the converted employee id.
		originalEmpId = nbappFile.get("originSalesID") ;
		empId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		empName = disFile.get("firstName") +" "+ disFile.get("lastName") ;
		
		if(PlanType.isGIOPlan(nbappFile.get("planCode"))){
			planGio = "GIO" ;
		}else{
			planGio = "NON_GIO" ;
		}
		
		if(nbinFile.equal(policyRecord) == false){return null;}
		
		idNo =nbinFile.get("idNo")  ;
		firstName =nbinFile.get("firstName") ;
		lastName =nbinFile.get("lastName")  ;
		
		
		
		if(nbriFile.equal(policyRecord+RiderType.LIFE)){
			sumAssure = nbriFile.get("sum") ;
		}else{
			sumAssure = "0" ;
		}
		String yymm = nbappFile.get("yymm") ;  
		applicationNo = nbappFile.get("applicationNo") ;
		// The underwriting application file is chosen by the application's yymm field, so each
		// call opens the period file for that policy.
		Mrecord appFile = CFile.opens("appln"+yymm+"@cunderwrite");
		if(appFile.equal(applicationNo) == false){return null;}
		
		premium = fileSubmit.get("premium") ;
		
		//METHOD: submit date
		String planRecord = nbappFile.get("planCode");
		submitDate = getBranchSubmit(policyRecord, nbappFile.get("recorderBranch"), planRecord, fileSubmit.get("sysDate")) ;
		if(submitDate.trim().length() == 0 || M.itis(submitDate, '0') ){
			submitDate = nbappFile.get("payDate") ;
		}
		
		
		
		// The issue date fills two columns of the row.
		issueDate  = extra.get("issueDate") ;
		issueDate2  = extra.get("issueDate") ;
		
		if(disFile.equal(originalEmpId) == false){return null;}
		originalEmpId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		originalEmpName = disFile.get("firstName") +" "+ disFile.get("lastName") ;
		
		paymentMode = nbappFile.get("mode");
		//METHOD: search extraGroup
		String extraGroup = getExtraGroupBySmeCode(extra.get("smeCode"));
		
		appFile.close();
		String[]  data1 =  searchNameOfficer(braCode) ;
		return new String[]{
				bRegion ,
				 braCode,
				 braName,
				 policyNo ,
				 tempPolicyNo,
				 planCode ,
				idNo ,
				firstName ,
				lastName ,
				sumAssure  ,
				premium  ,
				submitDate ,
				issueDate2 ,
				empId ,
				empName ,
		 
				policyRecord ,
				paymentMode ,
				extraGroup  ,
				originalEmpId ,
				originalEmpName,
				issueDate ,
				planGio ,
							
				zone ,
				data1[0],
				data1[1],
				data1[2],
				data1[3],
				data1[5],
				rmCode ,
				rm ,
				getRMTeam(empId)
		 };
	}
	
	
	/**
	 * Builds a 29-column cancellation row for a policy given only its temporary number and cancel
	 * date. It requires records in movement, application, distributor, parent, daily-submit and
	 * insured files, and otherwise returns null. Premium comes from the daily-submit record.
	 */
	public String[] getWithCancelStatusXDetail(String tempPolicyNo2,String date2) throws Exception{
		String bRegion  = "";
		String braCode  = "";
		String braName  = "";
		String policyNo  = "";
		String planCode  = "";
		String idNo  = "";
		String firstName  = "";
		String lastName = "";
		String sumAssure = "";
		String premium  = "";
		String cancelDate  = "";
		String empId  = "";
		String empName  = "";
		String applicationNo  = "";
		String paymentMode = "";
		String extraGroup = "";
		String originalEmpId  = "";
		String planGio  = "";
		String originalEmpName  = "";
		
		String beSalesID ="" ;
		String beFullName = "" ;
		String bhSalesID ="" ;
		String bhFullName = "" ;
		String hoSalesID ="" ;
		String hoFullName = "" ;
		
		String rm =""  ;
		String rmName = ""  ;
		
		String  zone  = "";
	
		// The lookups below run in a fixed order, and each must succeed before the next, so the
		// first missing record ends the method.
		disFileParent.start(3) ;
		
		//FILE BMOVE
		
		if( bmoveFile.equal(BankAssure.CIMB+tempPolicyNo2) == false ){
			return null;
		}
		
		if( nbappFile.equal(tempPolicyNo2) == false ){
			return null;
		}
		
		//FILE DISTRIBUTOR
		String sid = nbappFile.get("salesID") ;
		if(disFile.equal(sid) == false){return null;}
		
		//FILE PARENT
		String dataFull = disFile.get("parentStrID") ;
		if(disFileParent.equal(dataFull) == false){return null;}
		
		//FILE DSUBMIT
		if(dsubmitFile.equal(tempPolicyNo2) == false){
			return null ;
		}
		
		if(nbinFile.equal(tempPolicyNo2) == false){return null;}
		empId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		
		String rmCode =  checkEx.getRmParent( M.setlen(disFile.get("employeeID").substring(2), 8) ) ;
		if( empFile.equal( rmCode ) ){
			rm = empFile.get("firstName")+" " + empFile.get("lastName") ;
		}

		empName = disFile.get("firstName") +" "+ disFile.get("lastName") ;
		// dsubmitFile is still on the record found above. Lookups after that point use other
		// handles, so this premium matches the policy.
		premium = dsubmitFile.get("premium")  ;
		
		String data = disFileParent.get("parentStrID").substring(6, 9) ;
		if(data.charAt(0) == '1') data = "B"+data.substring(1) ; //bh
		else if(data.charAt(0) == '2') data = "P"+data.substring(1) ; //vp
		else data = "H"+data.substring(1) ;
		
		String bd = disFile.get("parentStrID") ;
		if(CIMB.afterConvert()){
			braCode = bd.substring(4, 9);
		}else{
			braCode = bd.substring(6, 9);
		}
		
		String date = DateInfo.sysDate();
		
		braCode = checkCloseBranch(braCode,date);
		bRegion = getRegionByBranchCode(braCode);
		braName = getBranchName(braCode);
		
		
		String rmRegion = getZone(bRegion,braCode) ;
		if(rmRegion.indexOf("H01") >= 0){
			rmRegion = "" ;
		}else{
			if(rmRegion.charAt(0) == '0'){
				rmRegion = rmRegion.replaceFirst("0", "Z") ;
			}	
		}
		
		zone = rmRegion ;
		
		applicationNo = nbappFile.get("applicationNo") ;
		originalEmpId = nbappFile.get("originSalesID") ;
		planCode = BankAssure.chPlanCode(cimbCode, nbappFile.get("planCode"))  ;
		
		empId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		empName = disFile.get("firstName") +" "+ disFile.get("lastName") ;
		
		if(nbriFile.equal(tempPolicyNo2+ RiderType.LIFE)){
			sumAssure = nbriFile.get("sum") ;
		}else{
			sumAssure = "0" ;
		}
		policyNo =nbappFile.get("policyNo") ;
		//METHOD: cancel reason
		String remark = M.stou("\u00ba\u00cd\u00a1\u00c5\u00e9\u00d2\u00a7\u00ca\u00d1\u00ad\u00ad\u00d2");
		// The remark column is a fixed text built with M.stou. The given date fills both
		// cancel-date columns.
		cancelDate = date2 ;
		
		idNo =nbinFile.get("idNo")  ;
		firstName =nbinFile.get("firstName") ;
		lastName =nbinFile.get("lastName")  ;
		
		if(disFile.equal(originalEmpId) == false){return null;}
		originalEmpId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		originalEmpName = disFile.get("firstName") +" "+ disFile.get("lastName") ;
		
		//METHOD: paymentMode
		paymentMode = nbappFile.get("mode") ;
		
		String date3 = cancelDate ;
		
		if(PlanType.isGIOPlan(nbappFile.get("planCode"))){
			planGio = "GIO" ;
		}else{
			planGio = "NON_GIO" ;
		}
		
		//METHOD: search extraGroup
		extraGroup = getExtraGroupBySmeCode(bmoveFile.get("smeCode"));
		
		String[] data1 =  searchNameOfficer(braCode) ;
		return new String[]{
				bRegion ,
				 braCode,
				 braName,
				 policyNo ,
				 remark ,
				 planCode ,
				idNo,
				firstName ,
				lastName ,	
				sumAssure, 
				
				premium  ,
				
				cancelDate ,
				
				empId ,
				empName ,
			
				
				paymentMode ,
				extraGroup  ,
				originalEmpId ,
				originalEmpName ,
				
				date3 ,
				planGio ,
				zone ,
				data1[0],
				data1[1],
				data1[2],
				data1[3],
				data1[5],
				rmCode ,
				rm ,
				getRMTeam(empId)
		 };
	}
	
	/**
	 * Builds a 29-column cancellation row whose remark and cancel date depend on cancelType: "C",
	 * "W" or "B". Any other type leaves both blank. The policy comes from fileSubmit, or from
	 * sooCalendar when fileSubmit is null, and premium always comes from extra.
	 */
	public String[] getWithCancelDetail(Mrecord fileSubmit,Mrecord sooCalendar,String cancelType,Mrecord extra) throws Exception{
		String bRegion ="" ; 
		String braCode ="" ; 
		String braName ="" ; 
		String policyNo ="" ; 
		String planCode ="" ; 
		String idNo ="" ; 
		String firstName ="" ; 
		String lastName = "";
		String sumAssure = "";
		String premium = "";
		String cancelDate ="" ; 
		String empId = ""; 
		String empName ="" ; 
		String applicationNo = ""; 
		String paymentMode= ""; 
		String extraGroup = ""; 
		String originalEmpId ="" ; 
		String planGio ="" ; 
		String originalEmpName ="" ; 
		
		String beSalesID ="" ;
		String beFullName = "" ;
		String bhSalesID ="" ;
		String bhFullName = "" ;
		String hoSalesID ="" ;
		String hoFullName = "" ;
		
		String rm =""  ;
		String rmName = ""  ;
		
		
		String remarkEng = ""; 
		String zone = "";
		
		// A refuse handle is opened for each call and switched with start(1) before its lookups.
		Mrecord refuseFile  = CFile.opens("refuse@cunderwrite");
	
		disFileParent.start(3) ;
		refuseFile.start(1);
		
		String policyRecord = "" ;
		// A null fileSubmit is allowed only where the chosen type path does not read it. "W"
		// always reads it, and "C" reads it when no refuse record is found.
		if(fileSubmit == null){
			policyNo = sooCalendar.get("tempPolicyNo");
		}else{
			policyNo = fileSubmit.get("tempPolicyNo");
		}
		policyRecord = policyNo ;
		if(nbappFile.equal(policyNo) == false){return null;}
		
		
		//FILE DISTRIBUTOR
		String sid = nbappFile.get("salesID") ;
		if(disFile.equal(sid) == false){return null;}
		empId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		empName = disFile.get("firstName") +" "+ disFile.get("lastName") ;
		
		
		String rmCode =  checkEx.getRmParent( M.setlen(disFile.get("employeeID").substring(2), 8) ) ;
		if( empFile.equal( rmCode ) ){
			rm = empFile.get("firstName")+" " + empFile.get("lastName") ;
		}
		
		
		//FILE PARENT
		String dataFull = disFile.get("parentStrID") ;
		if(disFileParent.equal(dataFull) == false){return null;}
		
		// extra must be non-null, since premium is read from it for every cancel type.
		premium = extra.get("premium")  ;
		
		String data = disFileParent.get("parentStrID").substring(6, 9) ;
		if(data.charAt(0) == '1') data = "B"+data.substring(1) ; //bh
		else if(data.charAt(0) == '2') data = "P"+data.substring(1) ; //vp
		else data = "H"+data.substring(1) ;

		
		
		String bd = disFile.get("parentStrID") ;
		if(CIMB.afterConvert()){
			braCode = bd.substring(4, 9);
		}else{
			braCode = bd.substring(6, 9);
		}
		String date = DateInfo.sysDate();
		braCode = checkCloseBranch(braCode,date);
		bRegion = getRegionByBranchCode(braCode);
		braName = getBranchName(braCode);
		
		
		String rmRegion = getZone(bRegion,braCode) ;
		if(rmRegion.indexOf("H01") >= 0){
			rmRegion = "" ;
		}else{
			if(rmRegion.charAt(0) == '0'){
				rmRegion = rmRegion.replaceFirst("0", "Z") ;
			}	
		}
		
		zone = rmRegion ;
		
		applicationNo = nbappFile.get("applicationNo") ;
		originalEmpId = nbappFile.get("originSalesID") ;
		planCode = BankAssure.chPlanCode(cimbCode, nbappFile.get("planCode"))  ;
		empId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		empName = disFile.get("firstName") +" "+ disFile.get("lastName") ;
		
		if(nbriFile.equal(policyRecord+RiderType.LIFE)){
			sumAssure = nbriFile.get("sum") ;
		}else{
			sumAssure = "0" ;
		}
		
		
		//check cancel type 
		String type  = cancelType;
	
		// For type "C" the refuse record is searched by application number, then by policy number.
		// With neither found, the record is reset and the cancel date comes from fileSubmit.
		if(type.compareTo("C") == 0){
			policyNo = nbappFile.get("policyNo");
			if( refuseFile.equal( applicationNo) == false ){
				if( refuseFile.equal(policyNo) == false){
					BF.initRecord( refuseFile ) ;
				}
				cancelDate = fileSubmit.get("cancelDate") ;
			}else{
				cancelDate = refuseFile.get("cancelDate") ;
			}
			
			// A refuse status of "#" gives the English free-look remark. Any other status,
			// including that of a reset record, gives a fixed text from M.stou.
			if(refuseFile.get("status").compareTo("#") == 0){
				remarkEng =  M.stou("Free Look Period") ;
			}else{
				remarkEng =  M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00d2\u00c3\u00b7\u00d3\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9");
			}
			policyNo =nbappFile.get("policyNo") ;
		}else if( type.compareTo("W") == 0){
			// Type "W" keeps the temporary policy number, has no remark and takes the cancel date
			// from fileSubmit.
			policyNo = policyRecord;
			remarkEng = "" ;
			cancelDate = fileSubmit.get("cancelDate");
		}else if( type.compareTo("B") == 0){
			policyNo = policyRecord;
			// Type "B" maps the trimmed reason through BankAssure.cancelReason. A blank or
			// zero-filled calendar cancel date falls back to fileSubmit's.
			remarkEng = BankAssure.cancelReason( sooCalendar.get("reason").trim() ) ;
			cancelDate = sooCalendar.get("cancelDate") ;
			if(M.itis(cancelDate, '0') || cancelDate.length() == 0){
				cancelDate = fileSubmit.get("cancelDate");
			}
		}
		if(nbinFile.equal(policyRecord) == false){return null;}
		idNo =nbinFile.get("idNo")  ;
		firstName =nbinFile.get("firstName") ;
		lastName =nbinFile.get("lastName")  ;
		
		
		if(disFile.equal(originalEmpId) == false){return null;}
		originalEmpId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		originalEmpName = disFile.get("firstName") +" "+ disFile.get("lastName") ;
		
		//METHOD: paymentMode
		paymentMode = nbappFile.get("mode") ;
		
		//METHOD: search extraGroup
		M.setlen(empId, 8);
		// With a submit record the label comes from its smeCode. Without one, only a branch code
		// containing "PB" gets a label, as in "PB1" giving "Private-Banking". Any other branch
		// gets "".
		if(fileSubmit != null ){
			extraGroup = getExtraGroupBySmeCode(fileSubmit.get("smeCode"));
			if(M.itis(extraGroup, '0')){
				M.setlen(empId, 8);
			}
		}else{
			// braCode has already been through the closed-branch transfer, so this test sees the
			// current branch code.
			if(braCode.indexOf("PB") >= 0){
				extraGroup = "Private-Banking" ;
			}
			else{
				extraGroup = "" ;
			}
		}
	
		
		if(PlanType.isGIOPlan(nbappFile.get("planCode"))){
			planGio = "GIO" ;
		}else{
			planGio= "NON_GIO" ;
		}
		
		refuseFile.close();
		String[] data1 =  searchNameOfficer(braCode) ;
		
		return new String[]{
				 bRegion ,
				 braCode,
				 braName,
				
				 policyNo ,
				 remarkEng,
				 planCode ,
				
				idNo ,
				firstName ,
				lastName ,
				sumAssure, 
				premium ,
				cancelDate ,
			
				empId ,
				empName,
			
				
				paymentMode 
				,extraGroup   
				,originalEmpId 
				,originalEmpName ,
				
				cancelDate ,
				planGio ,
				zone ,
				data1[0],
				data1[1],
				data1[2],
				data1[3],
				data1[5],
				rmCode ,
				rm,
				getRMTeam(empId)
		 };
	}

	/**
	 * Builds a 29-column pending row. The remark column stays blank, and datess is the submit
	 * sysDate or, when that is blank or zero-filled, the application's payDate. It returns null
	 * when the application, seller, parent, insured or original seller is missing.
	 */
	public String[] getPendingDetail(Mrecord fileSubmit,String tempPolicyNo3) throws Exception{
		String bRegion ="" ; 
		String braCode ="" ; 
		String braName ="" ; 
		
		String tempPolicyNo ="" ; 
		String policyNo ="" ; 
		String planCode ="" ; 
		String idNo ="" ; 
		String firstName ="" ; 
		String lastName = "";
		String sumAssure = "";
		String premium = "";
		String submitDate ="" ; 
		String empId = ""; 
		String empName ="" ; 
		String paymentMode= ""; 
	
		String originalEmpId ="" ; 
		String originalEmpName ="" ; 
		
		String beSalesID ="" ;
		String beFullName = "" ;
		String bhSalesID ="" ;
		String bhFullName = "" ;
		String hoSalesID ="" ;
		String hoFullName = "" ;
		
		String rm =""  ;
		String rmName = ""  ;
		
		String zone = "";
		String  remarkEng = "" ;
		String  planGio = "" ;
		// With an explicit temporary number, fileSubmit is reset, so its premium and sysDate reads
		// give reset values instead of another policy's data.
		if(tempPolicyNo3.length() == 0){
			tempPolicyNo = fileSubmit.get("tempPolicyNo");
		}else{
			tempPolicyNo = tempPolicyNo3 ;
			BF.initRecord(fileSubmit);
		}
		// A separate movement handle is opened for this call. A missing movement record is reset,
		// so smeCode reads as a reset value.
		Mrecord bmoveTHFile = Masic.opens("bankmovement@adc");
		
		disFileParent.start(3) ;
		
		
		if( nbappFile.equal(tempPolicyNo) == false ){
			return null;
		}
		
		
		//FILE DISTRIBUTOR
		String sid = nbappFile.get("salesID") ;
		
		String originOne = nbappFile.get("originSalesID") ;
		if(disFile.equal(sid) == false){return null;}
		empId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		
		
		String rmCode =  checkEx.getRmParent( M.setlen(disFile.get("employeeID").substring(2), 8) ) ;
		if( empFile.equal( rmCode ) ){
			rm = empFile.get("firstName")+" " + empFile.get("lastName") ;
		}
		
		
		empName = disFile.get("firstName") +" "+ disFile.get("lastName") ;
		
		//FILE PARENT
		String dataFull = disFile.get("parentStrID") ;
		if(disFileParent.equal(dataFull) == false){return null;}
		
		if(bmoveTHFile.equal(cimbCode+tempPolicyNo) == false){
			BF.initRecord(bmoveTHFile);
		}
		policyNo = tempPolicyNo;
		
		premium = fileSubmit.get("premium")  ;
		
	
		String data = disFileParent.get("parentStrID").substring(6, 9) ;
		if(data.charAt(0) == '1') data = "B"+data.substring(1) ; //bh
		else if(data.charAt(0) == '2') data = "P"+data.substring(1) ; //vp
		else data = "H"+data.substring(1) ;
		
		String bd = disFile.get("parentStrID") ;
		if(CIMB.afterConvert()){
			braCode = bd.substring(4, 9);
		}else{
			braCode = bd.substring(6, 9);
		}
		
		String date = DateInfo.sysDate();
		
		braCode = checkCloseBranch(braCode,date);
		bRegion = getRegionByBranchCode(braCode);
		braName = getBranchName(braCode);
		

		String rmRegion = getZone(bRegion,braCode) ;
		if(rmRegion.indexOf("H01") >= 0){
			rmRegion = "" ;
		}else{
			if(rmRegion.charAt(0) == '0'){
				rmRegion = rmRegion.replaceFirst("0", "Z") ;
			}	
		}
		
		zone = rmRegion ;
		
		planCode = BankAssure.chPlanCode(cimbCode, nbappFile.get("planCode"))  ;
		empId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		empName = disFile.get("firstName") +" "+ disFile.get("lastName") ;
		
		if(nbriFile.equal(tempPolicyNo+RiderType.LIFE)){
			sumAssure = nbriFile.get("sum") ;
		}else{
			sumAssure = "0" ;
		}
		
		//METHOD: submit date
		String planRecord = nbappFile.get("planCode");
		
		// Unlike the submit row, no payDate fallback is applied to submitDate here; only datess
		// gets one.
		submitDate = getBranchSubmit( tempPolicyNo, nbappFile.get("recorderBranch"), planRecord, fileSubmit.get("sysDate")) ;
		
		if(nbinFile.equal(tempPolicyNo) == false){return null;}
		idNo =nbinFile.get("idNo")  ;
		firstName =nbinFile.get("firstName") ;
		lastName =nbinFile.get("lastName")  ;
		
		
		if(disFile.equal(originOne) == false){return null;}
		originalEmpId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		originalEmpName = disFile.get("firstName") +" "+ disFile.get("lastName") ;
		
		 paymentMode = nbappFile.get("mode") ;
 		
		//METHOD: search extraGroup
		String extraGroup = getExtraGroupBySmeCode(bmoveTHFile.get("smeCode"));
		
		
		
		String datess  = fileSubmit.get("sysDate") ;
		
		if(M.itis(datess, '0') || datess.length() == 0){
			datess = nbappFile.get("payDate") ;
		}
		
		if(PlanType.isGIOPlan(nbappFile.get("planCode"))){
			planGio = "GIO" ;
		}else{
			planGio = "NON_GIO" ;
		}
		
		bmoveTHFile.close();
		String[] data2 =  searchNameOfficer(braCode) ;
		return new String[]{
				 bRegion ,
				 braCode,
				 braName,
				
				 policyNo ,
				 remarkEng,
				 planCode ,
				
				idNo,
				firstName ,
				lastName ,
				sumAssure, 
				premium  ,
				submitDate ,
				
				empId ,
				empName ,
				paymentMode  ,
				extraGroup   ,
				originalEmpId ,
				originalEmpName ,
				datess ,
				planGio ,
				zone ,
				data2[0],
				data2[1],
				data2[2],
				data2[3],
				data2[5],
				rmCode ,
				rm,
				getRMTeam(empId)
		 };
	}

	
	/**
	 * Returns one or more 34-column memo rows for a policy, or null when the application, seller,
	 * parent, insured or original seller is missing. Index 24 is the memo date and 25 the memo day
	 * count filled by countMemoDays. The dailyNo stage is M1 with no application record, M2 with
	 * one, and M3 once a matching inform job is found.
	 */
	public Vector getMemoDetail ( String tempPolicyNo,String date22) throws Exception{
	  Vector bEachCimb = new Vector() ;
		String bRegion ="" ; 
		String braCode ="" ; 
		String braName ="" ; 
				
		String policyNo ="" ; 
		String planCode ="" ; 
		String firstName ="" ; 
		String lastName = "";
		String sumAssure = "";
		String premium = "";
		String submitDate ="" ; 
		String empId = ""; 
		String empName ="" ; 
		String applicationNo = ""; 
		String paymentMode= ""; 
	
		String originalEmpId ="" ; 
		String originalEmpName ="" ; 
		
		String beSalesID ="" ;
		String beFullName = "" ;
		String bhSalesID ="" ;
		String bhFullName = "" ;
		String hoSalesID ="" ;
		String hoFullName = "" ;
		
		String rm =""  ;
		String rmName = ""  ;
		
		String zone = "";
		String planGio = "";
		// memoNo starts at "01" and advances with M.inc after each memo row. memoDay stays "0"
		// unless countMemoDays replaces it.
		String memoType = "" ;
		String memoDetail = "" ;
		String memoDay = "0" ;
		String memoNo = "01" ;
		
		Mrecord bmoveTHFile = Masic.opens("bankmovement@adc");
		disFileParent.start(3) ;
	
		if( nbappFile.equal(tempPolicyNo) == false ){
			return null;
		}
	 
		//FILE DISTRIBUTOR
		String sid = nbappFile.get("salesID") ;
		String originSID = nbappFile.get("originSalesID" );
		if(disFile.equal(sid) == false){return null;}
		empId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		
		String rmCode =  checkEx.getRmParent( M.setlen(disFile.get("employeeID").substring(2), 8) ) ;
		if( empFile.equal( rmCode ) ){
			rm = empFile.get("firstName")+" " + empFile.get("lastName") ;
		}
		
		
		//FILE PARENT
		String dataFull = disFile.get("parentStrID") ;
		if(disFileParent.equal(dataFull) == false){return null;}
		
		// Both missing movement and missing daily-submit records are reset instead of ending the
		// method. The daily-submit sysDate then feeds getBranchSubmit.
		if(bmoveTHFile.equal(cimbCode+tempPolicyNo) == false){
			BF.initRecord(bmoveTHFile);
		}
		
		if(dsubmitFile.equal(tempPolicyNo) == false){
			BF.initRecord(dsubmitFile);
		}
		
		
		policyNo = tempPolicyNo ;
		// Memo rows take the application's totalPremium, while the other detail methods take
		// premium from a submit or extra record.
		premium = nbappFile.get("totalPremium") ;
		
		String data = disFileParent.get("parentStrID").substring(6, 9) ;
		if(data.charAt(0) == '1') data = "B"+data.substring(1) ; //bh
		else if(data.charAt(0) == '2') data = "P"+data.substring(1) ; //vp
		else data = "H"+data.substring(1) ;
		
		String bd = disFile.get("parentStrID") ;
		if(CIMB.afterConvert()){
			braCode = bd.substring(4, 9);
		}else{
			braCode = bd.substring(6, 9);
		}
		
		String date = DateInfo.sysDate();
		braCode = checkCloseBranch(braCode,date);
		bRegion = getRegionByBranchCode(braCode);
		braName = getBranchName(braCode);

		String rmRegion = getZone(bRegion,braCode) ;
		if(rmRegion.indexOf("H01") >= 0){
			rmRegion = "" ;
		}else{
			if(rmRegion.charAt(0) == '0'){
				rmRegion = rmRegion.replaceFirst("0", "Z") ;
			}	
		}
		
		zone = rmRegion ;
		
		// Officer names are resolved before the memo rows, and the BE and BH names also fill their
		// own columns 16 and 17.
		String[] data55 =  searchNameOfficer(braCode) ;
		String beNameF = data55[1] ;
		String bhNameF = data55[3] ;
		
		empId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		empName = disFile.get("firstName") +" "+ disFile.get("lastName") ;
		
	
		if(nbriFile.equal(tempPolicyNo+RiderType.LIFE)){
			sumAssure = nbriFile.get("sum") ;
		}else{
			sumAssure = "0" ;
		}
		
		String plancode = nbappFile.get("planCode");
		
		// submitDate doubles as the initial memoDate, so it stays in effect when no job changes
		// it.
		submitDate = getBranchSubmit(tempPolicyNo, nbappFile.get("recorderBranch"), plancode, dsubmitFile.get("sysDate")) ;
		
		applicationNo =nbappFile.get("applicationNo") ;
		String yymmF =nbappFile.get("yymm");
		planCode = BankAssure.chPlanCode(cimbCode, nbappFile.get("planCode"))  ;
		if(nbinFile.equal(tempPolicyNo) == false){
			return null;
		}
		firstName =nbinFile.get("firstName") ;
		lastName =nbinFile.get("lastName")  ;
		if(disFile.equal(originSID) == false){
			return null;
		}
		originalEmpId = BankAssure.chEmpID(cimbCode, disFile.get("employeeID") ) ;
		originalEmpName = disFile.get("firstName") +" "+ disFile.get("lastName") ;
		
		paymentMode = nbappFile.get("mode") ;
	
		//METHOD: search extraGroup
		String extraGroup = getExtraGroupBySmeCode(bmoveTHFile.get("smeCode"));
	
		String datess  = submitDate ;
		if(M.itis(datess, '0') || datess.length() == 0){
			datess = nbappFile.get("payDate") ;
		}	
	
	
		if(PlanType.isGIOPlan(nbappFile.get("planCode"))){
			planGio = "GIO" ;
		}else{
			planGio = "NON_GIO" ;
		}
		// Default stage and date used when the application number is zero-filled or blank, or has
		// no underwriting application record.
		String dailyNo = "M1" ;
		String memoDate = submitDate ;
		
		// Both the application and job files are picked by the application's yymm period.
		if(M.itis(applicationNo, '0') == false && applicationNo.length() != 0){
			Mrecord appRecord = CFile.opens("cunderwrite","appln"+yymmF);
			Mrecord jobRecord = CFile.opens("cunderwrite","job"+yymmF);
			if(appRecord.equal(applicationNo)){
				dailyNo = "M2" ;
				memoDate  = appRecord.get("sysDate") ;
				boolean added = false ;
				// Scans the job records from applicationNo onward and stops when applicationNo no
				// longer matches. Only jobs whose psReceiveDate is zero-filled are used.
				boolean less = jobRecord.great(applicationNo) ;
				while(less && jobRecord.get("applicationNo").compareTo(applicationNo) == 0){
					if(M.itis(jobRecord.get("psReceiveDate"), '0')){
						// An extra-premium inform job adds one row at stage M3, with type "EXTRA",
						// that job's send date and an empty detail.
						if( jobRecord.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0){
							dailyNo = "M3" ;
							memoDate  = jobRecord.get("sendDate") ;
							memoType = "EXTRA" ;
							
							bEachCimb.addElement(new String[]{
									 bRegion ,
									 braCode,
									 braName,

									empId,
									empName,
									
									policyNo ,
									
									firstName ,
									lastName ,
									
									planCode ,
									sumAssure,
									premium  ,
									submitDate ,
									paymentMode ,
									extraGroup ,
									originalEmpId ,
									originalEmpName ,
									beNameF ,
									bhNameF ,
									datess ,
									planGio ,

									memoNo ,
									dailyNo,
									memoType ,
									memoDetail ,
									memoDate ,
									memoDay ,
									
									zone,
									data55[0],
									data55[1],
									data55[2],
									data55[3],
									data55[5],
									rmCode ,
									rm,
									getRMTeam(empId)
							 });
							// Each added row gets the next memo number. With two inform lines, for
							// example, the rows carry "01" and then the number M.inc gives after
							// "01".
							memoNo = M.inc(memoNo);
							added = true ;
						}else if( jobRecord.get("processNo").compareTo(ProcessID.INFORM) == 0 || jobRecord.get("processNo").compareTo(ProcessID.PRE_FATCA_INFORM) == 0){
							// For inform jobs the first 6 characters of the remark are the book
							// number. The first 4 characters of the send date pick the year's
							// book-detail and other-text files.
							memoDate  = jobRecord.get("sendDate") ;
							String bookNo = jobRecord.get("remark").substring(0, 6) ;
							Mrecord bookFile = CFile.opens("cunderwrite","bookdetail"+jobRecord.get("sendDate").substring(0, 4)) ;
							Mrecord tFile = CFile.opens("cunderwrite","othertext"+jobRecord.get("sendDate").substring(0, 4)) ;
							boolean less1  = bookFile.great(bookNo);
							// Each line of the book sets the stage to M3. Only lines whose
							// messageCode starts with "I" add a row, with memoType as that code.
							while(less1 && bookFile.get("bookNo").compareTo(bookNo) == 0){
								dailyNo = "M3" ;
								if(bookFile.get("messageCode").startsWith("I")){
									memoType = bookFile.get("messageCode") ;
									memoDetail = "" ;
									// Message text is keyed by book number, message type and
									// sequence. When it is absent, the detail stays "".
									if(tFile.equal(bookFile.get("bookNo")+bookFile.get("messageType")+bookFile.get("sequence"))){
										memoDetail = tFile.get("message")  ;
									}
									
									bEachCimb.addElement(new String[]{
											 bRegion ,
											 braCode,
											 braName,

											empId,
											empName,
											
											policyNo ,
											
											firstName ,
											lastName ,
											
											planCode ,
											sumAssure, 
											premium  ,
											submitDate ,
											paymentMode ,
											extraGroup  ,
											originalEmpId ,
											originalEmpName ,
											beNameF ,
											bhNameF ,
											datess ,
											planGio ,

											memoNo ,
											dailyNo,
											memoType ,
											memoDetail ,
											memoDate ,
											memoDay ,
											
											zone,
											data55[0],
											data55[1],
											data55[2],
											data55[3],
											data55[5],
											rmCode ,
											rm,
											getRMTeam(empId)
									 });
									added = true ;
									memoNo = M.inc(memoNo);
								}
								less1 = bookFile.next();
							}
						}
					}
					less = jobRecord.next();
				}
				// When no job produced a row, one row is still written, carrying the stage and
				// memo date reached so far.
				if( added == false ){
					bEachCimb.addElement(new String[]{
							 bRegion ,
							 braCode,
							 braName,

							empId,
							empName,
							
							policyNo ,
							
							firstName ,
							lastName ,
							
							planCode ,
							sumAssure, 
							premium ,
							submitDate ,
							paymentMode ,
							extraGroup ,
							originalEmpId ,
							originalEmpName ,
							beNameF ,
							bhNameF ,
							datess ,
							planGio ,

							memoNo ,
							dailyNo,
							memoType ,
							memoDetail ,
							memoDate ,
							memoDay ,
							
							zone,
							data55[0],
							data55[1],
							data55[2],
							data55[3],
							data55[5],
							rmCode ,
							rm,
							getRMTeam(empId)
					});
				}
			}else{
				// With no underwriting application record, a single row is written at stage M1
				// with the submit date as memo date.
				bEachCimb.addElement(new String[]{
						 bRegion ,
						 braCode,
						 braName,

						empId,
						empName,
						
						policyNo ,
						
						firstName ,
						lastName ,
						
						planCode ,
						sumAssure, 
						premium ,
						submitDate ,
						paymentMode ,
						extraGroup ,
						originalEmpId ,
						originalEmpName ,
						beNameF ,
						bhNameF ,
						datess ,
						planGio ,

						memoNo ,
						dailyNo,
						memoType ,
						memoDetail ,
						memoDate ,
						memoDay ,
						
						zone,
						data55[0],
						data55[1],
						data55[2],
						data55[3],
						data55[5],
						rmCode ,
						rm,
						getRMTeam(empId)
				});
			}
			// Memo days are counted before either return, so each row gets its day count against
			// date22.
			bmoveTHFile.close();
			//METHOD: count memodays
			
			countMemoDays(bEachCimb,date22);
			return bEachCimb ;
		}
		// The application number is zero-filled or blank here, so one M1 row is written with memo
		// type and detail empty.
		bEachCimb.addElement(new String[]{
				 bRegion ,
				 braCode,
				 braName,
				empId,
				empName,
				
				policyNo ,
				
				firstName ,
				lastName ,
				
				planCode ,
				sumAssure, 
				premium  ,
				submitDate ,
				paymentMode ,
				extraGroup ,
				originalEmpId ,
				originalEmpName ,
				beNameF ,
				bhNameF ,
				datess ,
				planGio ,

				memoNo ,
				dailyNo,
				memoType ,
				memoDetail ,
				memoDate ,
				memoDay ,
				
				zone,
				data55[0],
				data55[1],
				data55[2],
				data55[3],
				data55[5],
				rmCode ,
				rm,
				getRMTeam(empId)
		 });
		//METHOD: count memodays
		
		countMemoDays(bEachCimb,date22);
		
		return bEachCimb ;
	
	}
	
	
	/**
	 * For each row with a non-blank, non-zero memo date at index 24, writes the working-day count
	 * from that date to date22 into index 25 as a string. Arrays are changed in place, and a count
	 * of -1 marks a missing holiday file.
	 */
	private void countMemoDays(Vector bEachCimb,String date22 ) throws Exception{
		for(int i =0  ; i < bEachCimb.size(); i ++){
			String[] data = (String [])bEachCimb.elementAt(i) ;
			String inputDate = "" ;
			String current = date22   ;
			// Rows without a memo date keep the memoDay value they were built with.
			if(data[24].length() != 0 && M.itis(data[24], '0') == false ){
				inputDate = data[24] ;
			
				String newMemoDay = countBetweenDateWorking(inputDate,current) +"" ;
				String toBe = newMemoDay + "";
				
				data[25] = toBe+"" ; 
				bEachCimb.setElementAt(data, i);
			}
		}
	}
	
	/**
	 * Counts weekdays not listed as holidays from current to date2, both ends included. The first
	 * four characters of a date are its year, and the rest, prefixed with "H", is the holiday key.
	 * Example: a Friday to the next Monday with no holidays gives 2. Returns -1 when any year's
	 * holiday file is absent, and 0 when current is after date2.
	 */
	public static int countBetweenDateWorking(String current,String date2) throws Exception{
		int have= 0 ;
		Vector mustSearch = null;
		
		String year = current.substring(0, 4) ;
		String year1 = date2.substring(0, 4) ;
		
		
		// Lists every year from the start year to the end year, so a span that crosses a year
		// boundary checks each year's holiday file.
		mustSearch = new Vector() ;
		mustSearch.add(year) ;
		while(year.compareTo(year1) < 0){
			year = M.addnum(year, "1") ;
			mustSearch.add(year);
		}
		int indexData = 0 ;
		while(indexData < mustSearch.size()){
			year = (String) mustSearch.get(indexData++);
			// Each year's file must exist. One missing file makes the whole count -1, even when no
			// date in that year is reached.
			if( CFile.isFileExist("holi"+year+"@cbranch") == false){
				return -1;
			}
			Mrecord holiFile = CFile.opens("holi"+year+"@cbranch");
			// the date cursor carries on into the next year's holiday file
			while(M.cmps(current, date2) <= 0 && current.substring(0, 4).compareTo(year) == 0 ){
				// Only dates of the year whose file is open are counted. The inner loop stops at
				// the year change, and the outer loop opens the next year's file.
				int day = DateInfo.dayOfWeek(current);
	 
					if(day != Calendar.SATURDAY && day != Calendar.SUNDAY){
						if(holiFile.equal("H"+current.substring(4)) == false){
							have++ ;
						}
					}
				current = M.nextdate(current, 1);
			}
		}
		return have ;
	}
	
	/**
	 * Returns the date of the workDayNo-th working day counted from sdate inclusive, scanning no
	 * later than edate. Example: from a Friday with workDayNo 2 and no holidays, the answer is the
	 * next Monday. Returns "99999999" when the count is not reached or a holiday file is missing.
	 */
	public static String getWorkDateNext(String sdate,String edate,int workDayNo) throws Exception{
		int have = 0 ;
		Vector mustSearch = null;
		
		String year = sdate.substring(0, 4) ;
		String year1 = edate.substring(0, 4) ;
		
		
		mustSearch = new Vector() ;
		mustSearch.add(year) ;
		// The year list grows until it equals the end year, and each year is checked in turn in
		// the scan below.
		while(year.compareTo(year1) != 0){
			year = M.addnum(year, "1") ;
			mustSearch.add(year);
		}
		int indexData = 0 ;
		while(indexData < mustSearch.size()){
			year = (String) mustSearch.get(indexData++);
			if( CFile.isFileExist("holi"+year+"@cbranch") == false){
				return "99999999" ;
			}
			Mrecord holiFile = CFile.opens("holi"+year+"@cbranch");
			while(M.cmps(sdate, edate) <= 0 && sdate.substring(0, 4).compareTo(year) == 0 ){
				int day = DateInfo.dayOfWeek(sdate);
	 
					if(day != Calendar.SATURDAY && day != Calendar.SUNDAY){
						if(holiFile.equal("H"+sdate.substring(4)) == false){
							have++ ;
							// A workDayNo of 0 or less never matches, since have is at least 1
							// here, so the scan ends in the "99999999" result.
							if(have == workDayNo){
								return  sdate;
							}
						}
					}
				sdate = M.nextdate(sdate, 1);
			}
		}
	 
		// Reached when edate comes before the requested working day.
		return "99999999" ;
	}
	
	/**
	 * Returns two full names with abbreviated titles: the seller on the branch's first salesco
	 * record, and that seller's parent. Each is "" when its person record is missing.
	 */
	private String[] searchFullNameByBranch(String bBranch,String branchC) throws Exception{
		String fullName1="" ;   String fullName2="" ;
		String[] dataBinding = null; 
		
		if(scbFile.equal("C"+branchC)){
			String bSid = scbFile.get("salesID") ;
			if(scsFile.equal("C"+bSid)){
				String sid1 = scsFile.get("salesID") ;
				if(scpFile.equal("C"+sid1)){
					fullName1 = getPreName(scpFile.get("preName")) +" " + scpFile.get("firstName") + " " + scpFile.get("lastName")  ;
				}
				
				String sid2C  = scsFile.get("parentID") ;
				if(scpFile.equal("C"+sid2C)){
					fullName2 = getPreName(scpFile.get("preName")) + " " + scpFile.get("firstName") + " " + scpFile.get("lastName") ;
				}
			}
		}
		
		dataBinding = new String[] { fullName1 ,fullName2 };
		   
		return dataBinding ;
	}
	
	/**
	 * Trims the title and replaces it with the Prename abbreviation when one exists, otherwise
	 * returns the trimmed title.
	 */
	public static String getPreName(String preName) throws Exception{
		preName = preName.trim() ;
		String data = Prename.getAbb(preName);
		if(data != null){
			preName = data ;
		}
		return preName ;
	}
	
	/**
	 * Maps an smeCode to the extra-group label. A blank or all-zero code gives "". Other codes
	 * without letters give a fixed "RM-" text. Codes containing "PMB" give another fixed text.
	 * "PB" gives "Private-Banking" plus the last character, so "PB2" gives "Private-Banking 2".
	 * "CW" gives the work label plus the last character. Any other code is returned as is.
	 */
	public String getExtraGroupBySmeCode(String branchCode){
    	
    	String text = "-" ;
    	// A blank code fails isNumber and reaches the blank check in the letter branch, so it
    	// still maps to "".
    	if(isNumber(branchCode)){
    		if(M.itis(branchCode, '0') || branchCode.trim().length() == 0){
          		text = "" ;
        	}else{
        		text =  M.stou("RM-\u00ca\u00d2\u00a2\u00d2") ;
        	}
    	}else{
    		// Tests run in order, so a code containing both "PB" and "CW" gets the Private-Banking
    		// label.
    		if(branchCode.indexOf("PMB") >= 0){
    			text =  M.stou("RM-\u00ca\u00d3\u00b9\u00d1\u00a1\u00ca\u00d5\u00c5\u00c1") ;
    		}else if(branchCode.indexOf("PB") >= 0){
    			// Only the code's last character is appended, so "XPB12" gives "Private-Banking
    			// 2".
    			text ="Private-Banking "+branchCode.charAt(branchCode.length()-1);
    		}else if(branchCode.indexOf("CW") >= 0){
    			text ="CIMB@Work "+branchCode.charAt(branchCode.length()-1);
    		}else if( branchCode.trim().length() == 0 ||  M.itis(branchCode, '0') ){
    			text =  "" ;
    		}else{
    			// Codes with letters but none of the known markers are shown unchanged, for
    			// example "SME7".
    			return branchCode ;
    		}
    	}
	 
		return text ;
	}
	
	/**
	 * True for any non-blank string with no ASCII letter. Spaces, punctuation and non-ASCII
	 * characters all pass, so "12-3" counts as a number.
	 */
	public boolean isNumber(String branchCode) {
    	if(branchCode.trim().length() == 0){
    		return false ;
    	}
    	
    	for(int i = 0; i< branchCode.length(); i++) {
    		char c = branchCode.charAt(i);
    		if(('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z')){
    			return false ;
    		}
    	}
		return  true ;
	}
	
	/**
	 * Delegates to DailyCIMBLoadTempPre.getZone. The detail methods then blank any "H01" result
	 * and replace a leading '0' with 'Z'.
	 */
	public String getZone(String region,String branchCode) throws Exception{
		return DailyCIMBLoadTempPre.getZone(region,branchCode);
	}
	
	/**
	 * Returns branchSubmit unchanged unless the recorder branch is the bank's own branch code and
	 * the plan is "GI22".
	 */
	public String getBranchSubmit(String tempPolicyNo,String recorderBranch, String planCode, String branchSubmit) throws Exception{
		String output = branchSubmit;
		// In that case the movement record keyed by bank code plus policy supplies submitApp. If
		// there is no movement record, the given date stays, and the callers' zero or blank
		// fallbacks still apply.
		if(recorderBranch.compareTo(BankAssure.codeOfBranch(BankAssure.CIMB)) == 0 && planCode.compareTo("GI22") == 0){
			if(bmoveFileCopy.equal(BankAssure.CIMB+tempPolicyNo)){
				output = bmoveFileCopy.get("submitApp");
			}
		}
		return output;
	}
	
	
}
