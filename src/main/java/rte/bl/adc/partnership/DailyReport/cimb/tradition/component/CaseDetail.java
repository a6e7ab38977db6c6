/*
 * Builds rows of a daily policy report as String arrays: a submit row, an issue row, two kinds of
 * cancellation row, a pending row and a list of memo rows with working-day ages. Each row method
 * moves the shared Mrecord cursors opened by openFiles to keyed records with equal() and reads
 * their fields. It returns null when a record it needs, such as the seller or the insured, is
 * missing, while optional records are reset with BF.initRecord or replaced by defaults. In every
 * row the seller's parentStrID yields a branch code, getCurrentBranchByBranchCode maps it for
 * today's date, and region, branch name, zone and the officer chain from searchNameOfficer come
 * from the mapped code. Because all methods reposition the same cursors, a field must be read
 * before the next equal() on its handle, and openFiles, run by the constructor, must have
 * succeeded before any lookup. countBetweenDateWorking and getWorkDateNext count days that are
 * neither dayOfWeek 1 or 7 nor listed in the yearly holiday tables.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import insure.PlanType;
import insure.RiderType;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;
import layout.bean.cimb.NbapplicationBean;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.bl.adc.partnership.CheckCloseBranch;
import rte.bl.dataaccess.cimb.NbapplicationOCDAO;
import rte.bl.tlcimbt.DailyCIMBLoadTempPre;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

/**
 * One instance keeps one open handle per table in the fields below, and the public lookups read
 * and reposition those same handles, so calls on one instance depend on each other's cursor
 * positions and should not run at the same time.
 */
public class CaseDetail {
	
	protected ExtraGroup extraGroup;
	protected CheckCloseBranch clo;
	protected NbapplicationOCDAO appDAO;
	/**
	 * Bank code used as the prefix of bankmovement keys and passed to the BankAssure plan and
	 * employee code converters.
	 */
	protected static String CIMB_CODE =BankAssure.CIMB;
	/**
	 * disFile0 and disFile3 open the same distributor table: disFile0 stays on a seller while
	 * disFile3, switched to index 3 by start(3), finds that seller's parent, so neither lookup
	 * moves the other. bmoveFile and bmoveFileC likewise share one table, letting getBranchSubmit
	 * search without moving bmoveFile.
	 */
	protected Mrecord disFile0, disFile3, nbappFile, nbinFile, nbriFile, bmoveFile, bmoveFileC, staffFile,selFile, scpFile, scbFile, scsFile,dsub1File,braFile,preFile,zonFile,empFile,ordFile;
	
	/**
	 * Opens the handles through openFiles; an exception is printed and not rethrown, so the object
	 * is still built and fields set before the failing step keep their values.
	 */
	public CaseDetail(){
		try {
			extraGroup = new ExtraGroup();
			clo = CheckCloseBranch.getInstance();
			appDAO = new NbapplicationOCDAO();
			openFiles();
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each call assigns fresh handles to the fields. dsub1File is switched to index 1 here, so its
	 * later equal() lookups by policy number search that index.
	 */
	public void openFiles() throws Exception{
		disFile0= CFile.opens("distributor@cunderwrite");
		disFile3= CFile.opens("distributor@cunderwrite");
		nbappFile= CFile.opens("nbapplication@cimb");
		nbinFile= CFile.opens("nbinsured@cimb");
		nbriFile= CFile.opens("nbrider@cimb");
		bmoveFile= CFile.opens("bankmovement@adc");
		bmoveFileC= CFile.opens("bankmovement@adc");
		staffFile= CFile.opens("staff@cimb");
		selFile= CFile.opens("sellerposition@cimb");
		scpFile= CFile.opens("scperson@salesco");
		scbFile= CFile.opens("scbranch@salesco");
		scsFile= CFile.opens("scstruct@salesco");
		dsub1File = CFile.opens("pay_dsubmit@cimb");
		braFile = CFile.opens("branch@cimb");
		preFile = CFile.opens("prefer@cimb");
		zonFile = CFile.opens("preferzone@cimb");
		empFile = CFile.opens("employee@cimb");
		ordFile = CFile.opens("ordmast@mstpolicy");
		dsub1File.start(1);
	}
	
	/**
	 * Closes the handles opened by openFiles; the shared cursors must not be used after this.
	 */
	public void closeFiles() throws Exception{
		disFile0.close();
		disFile3.close();
		nbappFile.close();
		nbinFile.close();
		nbriFile.close();
		bmoveFile.close();
		staffFile.close();
		selFile.close();
		scpFile.close();
		scbFile.close();
		scsFile.close();
		dsub1File.close();
		braFile.close();
		preFile.close();
	
	}

	/**
	 * Reads from the shared braFile cursor at its current index; returns an empty string when no
	 * branch record matches.
	 */
	public String getBranchName(String branchCode)  throws Exception{
		if(braFile.equal(branchCode)){
			return braFile.get("branchName");
		}
		return "";
	}

	/**
	 * Uses today's date from DateInfo.sysDate().
	 */
	public String getCurrentBranchByBranchCode(String branchCode) throws Exception{
		return getCurrentBranchByBranchCode(branchCode, DateInfo.sysDate());
	}

	/**
	 * Result is whatever CheckCloseBranch.transferToBranch gives for the bank code, branch code
	 * and date; the row methods call this with today's date, not their own date arguments.
	 */
	public String getCurrentBranchByBranchCode(String branchCode,String currentDate) throws Exception{
		return clo.transferToBranch(BankAssure.CIMB, branchCode, currentDate);
	}

	public String getCurrentBranchByTempPolicyNo(String tempPolicyNo) throws Exception{
		return getCurrentBranchByTempPolicyNo(tempPolicyNo, DateInfo.sysDate());
	}

	/**
	 * Starts from the application's case-owner branch. When the application's sales ID is found in
	 * the distributor table, the branch becomes characters 4 to 8 of that seller's parentStrID,
	 * e.g. parentStrID ABCD00123XX gives 00123. The lookup moves the shared disFile0 cursor.
	 */
	public String getCurrentBranchByTempPolicyNo(String tempPolicyNo,String currentDate) throws Exception{
		NbapplicationBean appBean = appDAO.searchByTempPolicyNo(tempPolicyNo);
		String branchCode = appBean.getCaseOwnerBranch();
		if(disFile0.equal(appBean.getSalesID())){
			branchCode = disFile0.get("parentStrID").substring(4,9);
		}

		// The code 00PMB is replaced by branch 00116 before the transfer lookup; other codes pass
		// through unchanged.
		if(branchCode.compareTo("00PMB") == 0)
			branchCode = "00116";

		return clo.transferToBranch(BankAssure.CIMB, branchCode, currentDate);
	}

	/**
	 * Opens and closes its own branch handle, so the shared braFile position is left as it was.
	 * Returns an empty string when the code is not found.
	 */
	public String getRegionByBranchCode(String branchCode) throws Exception{
		String regionCode = ""; 
		Mrecord braFile = CFile.opens("branch@cimb");
		braFile.first();
		if(braFile.equal(branchCode)){
			regionCode = braFile.get("regionCode");
		}

		braFile.close();

		return regionCode;
	}

	/**
	 * Builds {beId, beName, bhId, bhName, vpId, vpName} for a branch. For each sales-branch record
	 * of the branch it takes the sales ID, finds its structure node and climbs parentID links,
	 * storing the person found at each BE, BH and VP position; a later record or node overwrites
	 * an earlier one at the same position.
	 */
	protected String[] searchNameOfficer(String branchCode) throws Exception{
		String vpId = "";
		String vpName = "";
		String bhId = "";
		String bhName = "";
		String beId = "";
		String beName = "";
		
		// equal() lands on the record keyed C plus the branch code; the loop then steps with
		// next() and stops once the bank flag or branch code changes or the table ends.
		boolean canRun = scbFile.equal("C"+branchCode);
		
		while(canRun && scbFile.get("bankFlag").compareTo("C") == 0 && scbFile.get("branchCode").compareTo(branchCode) == 0){
			String salesId = scbFile.get("salesID");
			
			
			if(scsFile.equal("C"+salesId)){
				boolean canGetParent = true;
				// walk up the sales structure to collect BE, BH and VP
				while(canGetParent){
					// The person lookup runs for every node whatever its position; positions other
					// than BE, BH and VP are read but not stored.
					String[] beNodeId = getSalesIdAndName(scsFile.get("salesID"));
					
					if(scsFile.get("salesPosition").compareTo("BE") == 0){
						beId = beNodeId[0];
						beName = beNodeId[1];
					}else if(scsFile.get("salesPosition").compareTo("BH") == 0){
						bhId = beNodeId[0];
						bhName = beNodeId[1];
					}else if(scsFile.get("salesPosition").compareTo("VP") == 0){
						vpId = beNodeId[0];
						vpName = beNodeId[1];
					}
					
					// Climbing stops at the first node whose parent key is not found, such as the
					// top of the structure.
					canGetParent = scsFile.equal("C"+scsFile.get("parentID"));
				}
			}
			
			canRun = scbFile.next();
		}
		
		// Fallbacks run in this order: a missing BH takes the VP, then a missing BE takes the
		// possibly filled-in BH, so a branch with only a VP reports that VP in all three slots.
		if(bhId.length() == 0){
			bhId = vpId;
			bhName = vpName;
		}
		
		if(beId.length() == 0){
			beId = bhId;
			beName = bhName;
		}
		
		return new String[]{beId, beName, bhId, bhName, vpId, vpName};
	}

	/**
	 * Keyed by C plus the sales ID; returns two empty strings on a miss, else the stored ID and
	 * first name, space, last name.
	 */
	public String[] getSalesIdAndName(String salesId) throws Exception{
		String id = "";
		String name = "";
		if(scpFile.equal("C"+salesId)){
			id = scpFile.get("salesID");
			name = scpFile.get("firstName")+" "+scpFile.get("lastName");
		}
		
		return new String[]{id, name};
	}

	/**
	 * Two chained lookups: the prefer record keyed by the employee code set to length 8 with
	 * M.setlen, then the zone record keyed by its parentID set to length 3. Either miss gives an
	 * empty string.
	 */
	public String getRMTeam(String employeeCode) throws Exception{
		if(!preFile.equal(M.setlen(employeeCode, 8))){
			return "";
		}
		
		if(!zonFile.equal(M.setlen(preFile.get("parentID"),3))){
			return "";
		}
		
		return zonFile.get("zoneName");
	}

	/**
	 * Builds a 29-value submit row for the policy number. Returns null, after printing which
	 * lookup failed, when the application, its seller, the seller's parent, the insured record or
	 * the record-owning seller is missing; staff, seller position and bank movement misses are
	 * tolerated by resetting the record. typeCode passes through as the fifth value.
	 */
	public String[] getSubmitDetail(String policyNo, String typeCode, String currentDate) throws Exception{
		String premium = "";
		String riderSum = "";
		String mode = "";
		String typeCpy = "";
		String nationalID = "";
		String status = "";
		String salesIdRef = "";
		String agentId = "";
		String agentFirstName = "";
		String agentLastName = "";
		String branchRef = "";
		String branchCodeRef = "";
		String branchName = "";
		String regionCode = "";
		String smeCode = "";
		String submitDate = "";
		String chPlanCode = "";
		String planType = "";	
		String zoneCode = "";
		String agentZone ="";
		
		// Selects index 3 so the parentStrID lookup on disFile3 below searches that index.
		disFile3.start(3);
		
		if(!nbappFile.equal(policyNo)){
			System.out.println("left at equal nbappFile0 "+nbappFile.name());
			return null;
		}
		
		String tempPolicyNoRef = nbappFile.get("tempPolicyNo");
		chPlanCode = BankAssure.chPlanCode(CIMB_CODE, nbappFile.get("planCode"));
		
		// The submit date is the bank movement's submitApp only for the bank's recorder branch
		// with plan GI22, otherwise currentDate; a blank result, or one M.itis reports as zeros,
		// falls back to the application's payDate.
		submitDate = getBranchSubmit(policyNo, nbappFile.get("recorderBranch"), nbappFile.get("planCode"), currentDate);
		
		if(submitDate.trim().length() == 0 || M.itis(submitDate, '0')){
			submitDate = nbappFile.get("payDate");
		}
		mode = nbappFile.get("mode");
		typeCpy = typeCode;
		planType = PlanType.isGIOPlan(nbappFile.get("planCode"))?"GIO":"NON_GIO";
		salesIdRef = nbappFile.get("salesID");
		String salesRecordOwn = nbappFile.get("originSalesID");			
		
		// disFile0 now holds the writing seller; its employee ID, names and parentStrID are read
		// from here until the record-owner lookup below moves it.
		if(!disFile0.equal(salesIdRef)){
			System.out.println("left at equal disFile0");
			return null;
		}
		branchRef = disFile0.get("parentStrID");

		// afterConvert() picks the branch code width: characters 4 to 8 (five) or 6 to 8 (three)
		// of parentStrID, e.g. ABCD00123 gives 00123 or 123.
		if(CIMB.afterConvert()){
			branchCodeRef =	branchRef.substring(4,9);
		}else{
			branchCodeRef =	branchRef.substring(6,9);
		}
		agentId = BankAssure.chEmpID(CIMB_CODE, disFile0.get("employeeID"));
		agentFirstName = disFile0.get("firstName");
		agentLastName = disFile0.get("lastName");
		
		// The RM parent key drops the first two characters of the employee ID and sets the rest to
		// length 8; the name stays empty when no employee record matches.
		String psParent = extraGroup.getRmParent(M.setlen(disFile0.get("employeeID").substring(2), 8));
		
		String psName = "";
		
		if(empFile.equal(psParent)){
			psName = empFile.get("firstName")+" "+empFile.get("lastName");
		}
		
		if(!disFile3.equal(branchRef)){
			System.out.println("left at equal disFile3");
			return null;
		}
		
		// Grouping code from the parent's parentStrID: a leading 1 becomes B, 2 becomes P,
		// anything else H, followed by the remaining digits, e.g. 123 gives B23 and 305 gives H05.
		String branchCode = disFile3.get("parentStrID").substring(6,9);
		String branchGrouping = "";			
		if(branchCode.charAt(0) == '1'){
			branchGrouping = "B";
		}else if(branchCode.charAt(0) == '2'){
			branchGrouping = "P";
		}else{
			branchGrouping = "H";
		}
		branchGrouping += branchCode.substring(1);
		
		// The branch is mapped with today's date, not the currentDate argument, and region, name
		// and zone are then taken from the mapped code.
		branchCodeRef = getCurrentBranchByBranchCode(branchCodeRef, DateInfo.sysDate());
		
		regionCode = getRegionByBranchCode(branchCodeRef);
		branchName = getBranchName(branchCodeRef);
		String zone = getZone(regionCode,branchCodeRef);
		
		// Zone codes containing H01 yield an empty zone; otherwise a leading 0 becomes Z, e.g. 012
		// gives Z12, and other codes pass unchanged.
		if(zone.indexOf("H01")>=0){
			zoneCode = "";
		}else{
			if(zone.charAt(0) == '0'){
				zoneCode = zone.replaceFirst("0", "Z");
			}else{
				zoneCode = zone;
			}
		}
		
		if(!nbinFile.equal(policyNo)){
			System.out.println("left at equal nbinFile");
			return null;
		}
		nationalID = nbinFile.get("idNo");

		String insuredFn = nbinFile.get("firstName");
		String insuredLn = nbinFile.get("lastName");
		
		// Moves disFile0 to the seller who owns the record; every earlier field from disFile0 must
		// already be read.
		if(!disFile0.equal(salesRecordOwn)){
			System.out.println("left at equal disFile0");
			return null;
		}
		String salesIdAppln = BankAssure.chEmpID(CIMB_CODE, disFile0.get("employeeID"));
		String salesNameAppln = disFile0.get("firstName")+" "+disFile0.get("lastName");
		
		// The life rider's sum is keyed by policy number plus RiderType.LIFE; with no such rider
		// the sum is "0".
		String riderKey = policyNo+RiderType.LIFE;
		if(nbriFile.equal(riderKey)){		
			riderSum = nbriFile.get("sum");
		}else{
			riderSum = "0";
		}

		// On a miss the record is reset with BF.initRecord instead of returning null, and the next
		// lookup uses the sellerPositionCode it then holds.
		if(!staffFile.equal(agentId)){
			BF.initRecord(staffFile);
		}
		
		if(!selFile.equal(staffFile.get("sellerPositionCode"))){
			BF.initRecord(selFile);
		}
		
		// The seller position text becomes the status value.
		status = selFile.get("position");
		
		String insuredBankKey = CIMB_CODE+policyNo;
		if(!bmoveFile.equal(insuredBankKey)){
			BF.initRecord(bmoveFile);
		}
		
		// Maps the bank movement's SME code to a report group label through
		// getExtraGroupBySmeCode.
		smeCode = getExtraGroupBySmeCode(bmoveFile.get("smeCode"));

		String[] officerCode = searchNameOfficer(branchCodeRef);
		
		// The 7th and 19th values both carry submitDate, and vpId (officerCode[4]) is left out, so
		// the officer part is BE ID, BE name, BH ID, BH name, VP name.
		return new String[]{regionCode, branchCodeRef, branchName, tempPolicyNoRef, typeCpy, chPlanCode, submitDate, nationalID, insuredFn, insuredLn, agentId, agentFirstName+" "+agentLastName, status, riderSum, mode, smeCode, salesIdAppln, salesNameAppln, submitDate, planType, zoneCode, officerCode[0], officerCode[1], officerCode[2] ,officerCode[3],officerCode[5],psParent,psName,getRMTeam(agentId)};
	}

	/**
	 * Builds a 31-value issue row from a bank movement bean and caller-supplied keys. Returns null
	 * when the writing seller, its parent, the insured record keyed by temp policy number, the
	 * application record for keyYYMM or the record-owning seller is missing.
	 */
	public String[] getIssueDetail(BankmovementBean bankMoveBean, String policyKey, String keyRefState, String planCode, String salesWrite, String salesRecordOwn, String keyYYMM, String branchRecord, String currentDate, String issueDate, String properYYMM) throws Exception {
		String agentId = "";
		String agentFirstName = "";
		String agentLastName = "";
		String planType = "";
		String regionCode = "";
		String branchCode = "";
		String branchName = "";
		String tempPolicyNo = bankMoveBean.getTempPolicyNo();
		String memo = "";
		String chPlanCode = "";
		String nationalID = "";
		String riderSum = "";
		String insuredFn = "";
		String insuredLn = "";
		String salesIdAppln = "";
		String salesNameAppln = "";
		String submitDate = "";
		String smeCode = "";
		String keyGen = "";
		
		String keyRef;
		String zoneCode = "";
		String rmName = "";
		String branchGrouping = "";
		
		disFile3.start(3);

		if(!disFile0.equal(salesWrite)){
			return null;
		}
		String rmemp = extraGroup.getRmParent(M.setlen(disFile0.get("employeeID").substring(2), 8));
		if(empFile.equal(rmemp)){
			rmName = empFile.get("firstName")+" "+empFile.get("lastName");
		}
			
		String parentCode = disFile0.get("parentStrID");

		if(!disFile3.equal(parentCode)){
			return null;
		}
		
		String branchGroupingCode = disFile3.get("parentStrID").substring(6,9);
		if(branchGroupingCode.charAt(0) == '1'){
			branchGrouping = "B";
		}else if(branchGroupingCode.charAt(0) == '2'){
			branchGrouping = "P";
		}else{
			branchGrouping = "H";
		}
		branchGrouping += branchGroupingCode.substring(1);
		
		if(CIMB.afterConvert()){
			branchCode = disFile0.get("parentStrID").substring(4,9);
		}else{
			branchCode = disFile0.get("parentStrID").substring(6,9);
		}
		branchCode = getCurrentBranchByBranchCode(branchCode, DateInfo.sysDate());
		regionCode = getRegionByBranchCode(branchCode);
		branchName = getBranchName(branchCode);	
		String zone = getZone(regionCode,branchCode);

		if(zone.indexOf("H01")>=0){
			zoneCode = "";
		}else{
			if(zone.charAt(0) == '0'){
				zoneCode = zone.replaceFirst("0", "Z");
			}else{
				zoneCode = zone;
			}
		}

		chPlanCode = BankAssure.chPlanCode(CIMB_CODE, planCode);
		agentId = BankAssure.chEmpID(CIMB_CODE, disFile0.get("employeeID"));
		agentFirstName = disFile0.get("firstName");
		agentLastName = disFile0.get("lastName");				
		planType = PlanType.isGIOPlan(planCode)?"GIO":"NON_GIO";

		if(!nbinFile.equal(tempPolicyNo)){
			return null;
		}
		
		nationalID = nbinFile.get("idNo");

		insuredFn = nbinFile.get("firstName");
		insuredLn = nbinFile.get("lastName");
		keyRef = tempPolicyNo+RiderType.LIFE;

		if(nbriFile.equal(keyRef)){
			riderSum = nbriFile.get("sum");
		}else{
			riderSum = "0";
		}

		// Opens the month's application table named from keyYYMM; only the presence of keyRefState
		// is checked, no field is read.
		Mrecord apprF = CFile.opens("appln"+keyYYMM+"@cunderwrite");

		if(!apprF.equal(keyRefState)){
			return null;
		}
			
		// Here issueDate is the default date for getBranchSubmit, and a blank or zero result falls
		// back to currentDate rather than a pay date.
		submitDate = getBranchSubmit(tempPolicyNo, branchRecord, planCode, issueDate);

		if(submitDate.trim().length() == 0 || M.itis(submitDate, '0')){
			submitDate = currentDate;
		}
			
		// The bean's issue date fills two slots of the row.
		String beanIssueDate = bankMoveBean.getIssueDate();

		if(!disFile0.equal(salesRecordOwn)){
			return null;
		}
		
		salesIdAppln = BankAssure.chEmpID(CIMB_CODE, disFile0.get("employeeID"));
		salesNameAppln = disFile0.get("firstName")+" "+disFile0.get("lastName");
		smeCode = getExtraGroupBySmeCode(bankMoveBean.getSmeCode());
				
		apprF.close();

		String[] officerCode = searchNameOfficer(branchCode);

		// memo and keyGen are never assigned and go out as empty strings; policyKey and properYYMM
		// pass straight through from the arguments.
		return new String[]{
			regionCode, branchCode, branchName, policyKey, memo, chPlanCode, nationalID, insuredFn, insuredLn, riderSum, keyGen, submitDate, beanIssueDate, 
			agentId, agentFirstName+" "+agentLastName, tempPolicyNo, properYYMM, smeCode, salesIdAppln, salesNameAppln, beanIssueDate, 
				planType, zoneCode, officerCode[0], officerCode[1], officerCode[2] ,officerCode[3],officerCode[5],rmemp,rmName,getRMTeam(agentId)
		};	
	}

	/**
	 * Builds a 29-value cancellation row that takes its cancel date from the order master's status
	 * date. Every lookup here is required: a miss on bank movement, application, seller, parent,
	 * pay-submit record, insured or order master returns null.
	 */
	public String[] getWithCancelStatusXDetail(String policyNo) throws Exception{
		String premium = "";
		String riderSum = "";
		String mode = "";
		String typeCpy = "";
		String nationalID = "";
		String status = "";
		String salesIdRef = "";
		String salesIdAppln = "";
		String salesNameAppln = "";
		String branchRef = "";
		String branchCodeRef = "";
		String branchName = "";
		String regionCode = "";
		String smeCode = "";
		String submitDate = "";
		String chPlanCode = "";
		String planType = "";
		String zoneCode = "";
		String cancelReason = "";
		String cancelDate ="";
		String rmName = "";
		disFile3.start(3);
		if(!bmoveFile.equal(BankAssure.CIMB+policyNo)){
			return null;
		}
	
		if(!nbappFile.equal(policyNo)){
			return null;
		}	
		
		salesIdAppln = nbappFile.get("salesID");
		
		if(!disFile0.equal(salesIdAppln)){
			return null;
		}
		
		branchRef = disFile0.get("parentStrID");
		
		if(!disFile3.equal(branchRef)){
			return null;
		}

		if(!dsub1File.equal(policyNo)){
			return null;
		}
	
		if(!nbinFile.equal(policyNo)){
			return null;
		}
	
		// Keyed by the application's policyNo field, not by the policyNo argument.
		if(!ordFile.equal(nbappFile.get("policyNo"))){

			return null;
		}	
	
		salesIdAppln = BankAssure.chEmpID(CIMB_CODE, disFile0.get("employeeID"));
		
		String psParent = extraGroup.getRmParent(M.setlen(disFile0.get("employeeID").substring(2), 8));
		
		if(empFile.equal(psParent)){
			rmName = empFile.get("firstName")+" "+empFile.get("lastName");
		}
		
		// Premium comes from the pay-submit record found on dsub1File's index 1.
		premium = dsub1File.get("premium");	
		
		String branchCode = disFile3.get("parentStrID").substring(6,9);
		
		String branchGrouping = "";			

		if(branchCode.charAt(0) == '1'){
			branchGrouping = "B";
		}else if(branchCode.charAt(0) == '2'){
			branchGrouping = "P";
		}else{
			branchGrouping = "H";
		}
		branchGrouping += branchCode.substring(1);

		if(CIMB.afterConvert()){
			branchCode = disFile0.get("parentStrID").substring(4,9);
		}else{
			branchCode = disFile0.get("parentStrID").substring(6,9);
		}

		branchCode = getCurrentBranchByBranchCode(branchCode, DateInfo.sysDate());
		regionCode = getRegionByBranchCode(branchCode);	
		branchName = getBranchName(branchCode);	

		String zone = getZone(regionCode,branchCode);

		if(zone.indexOf("H01")>=0){
			zoneCode = "";
		}else{
			if(zone.charAt(0) == '0'){
				zoneCode = zone.replaceFirst("0", "Z");
			}else{
				zoneCode = zone;
			}
		}

		// salesIdAppln is reassigned several times; the value placed in the row is the converted
		// employee ID from the chEmpID call just below, taken while disFile0 still holds the
		// application's seller.
		salesIdAppln = nbappFile.get("applicationNo");
		String salesRecOwn = nbappFile.get("originSalesID");
		chPlanCode = BankAssure.chPlanCode(CIMB_CODE, nbappFile.get("planCode"));
		salesIdAppln = BankAssure.chEmpID(CIMB_CODE, disFile0.get("employeeID"));
		salesNameAppln = disFile0.get("firstName")+" "+disFile0.get("lastName");
		
		String riderKey = policyNo+RiderType.LIFE;
		
		if(nbriFile.equal(riderKey)){
		
			riderSum = nbriFile.get("sum");
		}else{
			riderSum = "0";
		}

		typeCpy = nbappFile.get("policyNo");
		// The fifth value is a fixed text converted with M.stou.
		String keyIssue = M.stou("บอกล้างสัญญา");
		cancelDate = ordFile.get("policyStatusDate1");
		nationalID = nbinFile.get("idNo");
		String fname = nbinFile.get("firstName");
		String lname = nbinFile.get("lastName");

		if(!disFile0.equal(salesRecOwn)){

			return null;
		}
		
		salesIdRef = BankAssure.chEmpID(CIMB_CODE, disFile0.get("employeeID"));
		String salesNameRef = disFile0.get("firstName")+" "+disFile0.get("lastName");
		
		mode = nbappFile.get("mode");
		// dDate repeats cancelDate in a second slot of the row.
		String dDate = cancelDate;
		planType = PlanType.isGIOPlan(nbappFile.get("planCode"))?"GIO":"NON_GIO";
		
		smeCode = getExtraGroupBySmeCode(bmoveFile.get("smeCode"));
		
		String[] officerCode = searchNameOfficer(branchCode);
		
		return new String[]{regionCode, branchCode, branchName, typeCpy, keyIssue, chPlanCode, nationalID, fname, lname, riderSum, premium, cancelDate, salesIdAppln, salesNameAppln, mode, smeCode, salesIdRef, salesNameRef, dDate, planType, zoneCode,officerCode[0], officerCode[1], officerCode[2] ,officerCode[3],officerCode[5],psParent,rmName,getRMTeam(salesIdAppln)};	
	}

	/**
	 * Builds a 29-value cancellation row for cancel type C, W or B. The temp policy number comes
	 * from bankMoveBean when given, else from bookIssued, and the status argument fills the
	 * premium slot. Other cancel types leave reason, cancel date and the policy value empty.
	 */
	public String[] getWithCancelDetail(BankmovementBean bankMoveBean, Mrecord bookIssued, String cancelType, String status) throws Exception{
		String premium = "";
		String riderSum = "";
		String mode = "";
		String typeCpy = "";
		String nationalID = "";
		String salesIdRef = "";
		String salesIdAppln = "";
		String salesNameAppln = "";
		String branchRef = "";
		String branchCodeRef = "";
		String branchName = "";
		String regionCode = "";
		String smeCode = "";
		String submitDate = "";
		String chPlanCode = "";
		String planType = "";
		String zoneCode = "";
		String cancelReason = "";
		String cancelDate ="";
		String rmName = "";
		Mrecord termRefuseF = CFile.opens("refuse@cunderwrite");
		
		disFile3.start(3);
		// The refuse table is searched on index 1 for this call and closed before a row is
		// returned.
		termRefuseF.start(1);

		String tempPolicyNo ;
		if(bankMoveBean == null){
			tempPolicyNo = bookIssued.get("tempPolicyNo");
		}else{
			tempPolicyNo = bankMoveBean.getTempPolicyNo();
		}

		if(!nbappFile.equal(tempPolicyNo)){
			return null;
		}
		
		salesIdAppln = nbappFile.get("salesID");

		if(!disFile0.equal(salesIdAppln)){	
			return null;
		}
		
		salesIdAppln = BankAssure.chEmpID(CIMB_CODE, disFile0.get("employeeID"));
		
		String psParent = extraGroup.getRmParent(M.setlen(disFile0.get("employeeID").substring(2), 8));
		
		if(empFile.equal(psParent)){
			rmName = empFile.get("firstName")+" "+empFile.get("lastName");
		}
		
		branchRef  = disFile0.get("parentStrID");
	
		if(!disFile3.equal(branchRef)){
			return null;
		}
		
		premium = status;
			
		String branchCode = disFile3.get("parentStrID").substring(6,9);	
		String branchGrouping = "";			

		if(branchCode.charAt(0) == '1'){
			branchGrouping = "B";
		}else if(branchCode.charAt(0) == '2'){
			branchGrouping = "P";
		}else{
			branchGrouping = "H";
		}
		branchGrouping += branchCode.substring(1);
		
		if(CIMB.afterConvert()){
			branchCode = disFile0.get("parentStrID").substring(4,9);
		}else{
			branchCode = disFile0.get("parentStrID").substring(6,9);
		}
		branchCode = getCurrentBranchByBranchCode(branchCode, DateInfo.sysDate());
		regionCode = getRegionByBranchCode(branchCode);	
		branchName = getBranchName(branchCode);	
		
		String zone = getZone(regionCode,branchCode);
		
		if(zone.indexOf("H01")>=0){
			zoneCode = "";
		}else{
			if(zone.charAt(0) == '0'){
				zoneCode = zone.replaceFirst("0", "Z");
			}else{
				zoneCode = zone;
			}
		}
		String typeCode = nbappFile.get("applicationNo");
		String salesRecOwn = nbappFile.get("originSalesID");
		chPlanCode = BankAssure.chPlanCode(CIMB_CODE, nbappFile.get("planCode"));
		salesIdAppln = BankAssure.chEmpID(CIMB_CODE, disFile0.get("employeeID"));
		salesNameAppln = disFile0.get("firstName")+" "+disFile0.get("lastName");
		
		String riderKey = tempPolicyNo+RiderType.LIFE;
		
		if(nbriFile.equal(riderKey)){
			riderSum = nbriFile.get("sum");
		}else{
			riderSum = "0";
		}

		// Type C: a refuse record keyed by application number gives the cancel date; failing that
		// the policy number is tried and the date comes from the bean. A refuse status of # gives
		// the Free Look Period reason, any other status, including a reset record, the other fixed
		// reason.
		if(cancelType.compareTo("C") == 0){
			String word = nbappFile.get("policyNo");
			if(termRefuseF.equal(typeCode)){
				cancelDate = termRefuseF.get("cancelDate");
			}else{
				if(!termRefuseF.equal(word)){
					BF.initRecord(termRefuseF);
				}
				cancelDate = bankMoveBean.getCancelDate();
			}
			cancelReason = termRefuseF.get("status").compareTo("#") == 0?M.stou("Free Look Period"):M.stou("ยกเลิกการทำประกัน");
			typeCpy = nbappFile.get("policyNo");
		}else if(cancelType.compareTo("W") == 0){
			typeCpy = tempPolicyNo;
			cancelReason = "";
			cancelDate = bankMoveBean.getCancelDate();
		}else if(cancelType.compareTo("B") == 0){
			typeCpy = tempPolicyNo;
			cancelReason = bookIssued.get("reason").trim();
			cancelReason = BankAssure.cancelReason(cancelReason);
			cancelDate = bookIssued.get("cancelDate");
			
			if(M.itis(cancelDate, '0') || cancelDate.length() == 0){
				cancelDate = bankMoveBean.getCancelDate();
			}
			
		}
		
		if(!nbinFile.equal(tempPolicyNo)){
			return null;
		}
		
		nationalID = nbinFile.get("idNo");
		String fname = nbinFile.get("firstName");
		String lname = nbinFile.get("lastName");

		if(!disFile0.equal(salesRecOwn)){

			return null;
		}
		salesIdRef = BankAssure.chEmpID(CIMB_CODE, disFile0.get("employeeID"));
		String salesNameRef = disFile0.get("firstName")+" "+disFile0.get("lastName");
		
		mode = nbappFile.get("mode");
		riderKey = M.setlen(salesIdAppln, 8);

		// Without a bean, branch codes containing PB get the Private-Banking group and others an
		// empty group.
		smeCode = bankMoveBean != null?getExtraGroupBySmeCode(bankMoveBean.getSmeCode()):branchCode.indexOf("PB")>=0?"Private-Banking":"";
		String dDate = cancelDate;
		planType = PlanType.isGIOPlan(nbappFile.get("planCode"))?"GIO":"NON_GIO";
		
		termRefuseF.close();
		
		String[] officerCode = searchNameOfficer(branchCode);
		
		return new String[]{regionCode, branchCode, branchName, typeCpy, cancelReason, chPlanCode, nationalID, fname, lname, riderSum, premium, cancelDate, salesIdAppln, salesNameAppln, mode, smeCode, salesIdRef, salesNameRef, dDate, planType, zoneCode, officerCode[0], officerCode[1], officerCode[2] ,officerCode[3],officerCode[5],psParent,rmName,getRMTeam(salesIdAppln)};
	}

	/**
	 * Builds a 29-value pending row; the status argument fills the remark slot and the policy
	 * number the writer slot. Misses on application, seller, parent, insured or record owner
	 * return null, while a missing bank movement is reset instead.
	 */
	public String[] getPendingDetail(String policyNo, String status, String submitDate) throws Exception{
		String adminRef = "";			
		String agentFirstName = "";
		String agentLastName = "";
		String regionCode = "";
		String branchRef = "";
		String branchCode = "";
		String chPlanCode = "";
		String riderSum = "0";
		String agentId = "";
		String branchName = "";
		String nationalId = "";
		String insuredFn = "";
		String insuredLn = "";
		String mode = "";
		String planType = "";
		String zoneCode = "";
		String agentZone ="";
		String insuredZone ="";

		// Opens a separate bank movement handle through Masic.opens, so the shared bmoveFile keeps
		// its position; it is closed before the row is returned.
		Mrecord bankMoveFile = Masic.opens("bankmovement@adc");
		disFile3.start(3);

		if(!nbappFile.equal(policyNo)){
			return null;
		}

		String salesId = nbappFile.get("salesID");
		String salesIdRef = nbappFile.get("originSalesID");

		if(!disFile0.equal(salesId)){
			return null;
		}

		agentId = BankAssure.chEmpID(CIMB_CODE, disFile0.get("employeeID"));
		
		String psParent = extraGroup.getRmParent(M.setlen(disFile0.get("employeeID").substring(2), 8));
		
		String psName = "";
		
		if(empFile.equal(psParent)){
			psName = empFile.get("firstName")+" "+empFile.get("lastName");
		}
		
		
		branchRef = disFile0.get("parentStrID");
	
		if(!disFile3.equal(branchRef)){
			return null;
		}

		if(!bankMoveFile.equal(CIMB_CODE+policyNo)){
			BF.initRecord(bankMoveFile);
		}  

		String salesIdWriter = policyNo;
		adminRef = "";
		String statusRemark = status;
		String branchGroupingCode = disFile3.get("parentStrID").substring(6,9);
		String branchGrouping = "";
		if(branchGroupingCode.charAt(0) == '1'){
			branchGrouping = "B";
		}else if(branchGroupingCode.charAt(0) == '2'){
			branchGrouping = "P";
		}else{
			branchGrouping = "H";
		}
		branchGrouping += branchGroupingCode.substring(1);

		if(CIMB.afterConvert()){
			branchCode = disFile0.get("parentStrID").substring(4,9);
		}else{
			branchCode = disFile0.get("parentStrID").substring(6,9);
		}
		branchCode = getCurrentBranchByBranchCode(branchCode, DateInfo.sysDate());
		regionCode = getRegionByBranchCode(branchCode);	
		branchName = getBranchName(branchCode);
		String zone = getZone(regionCode,branchCode);
		
		if(zone.indexOf("H01")>=0){
			zoneCode = "";
		}else{
			if(zone.charAt(0) == '0'){
				zoneCode = zone.replaceFirst("0", "Z");
			}else{
				zoneCode = zone;
			}
		}
			
		chPlanCode = BankAssure.chPlanCode(CIMB_CODE, nbappFile.get("planCode"));
		agentId = BankAssure.chEmpID(CIMB_CODE, disFile0.get("employeeID"));
		agentFirstName = disFile0.get("firstName");
		agentLastName = disFile0.get("lastName");
		String riderKey = policyNo+RiderType.LIFE;
		
		// riderSum starts as "0", so a missing life rider leaves it at zero.
		if(nbriFile.equal(riderKey)){
			riderSum = nbriFile.get("sum");
		}

		// branchSubmit uses the submitDate argument as its default before that argument is
		// replaced below, so the two slots can differ: with a zero submitDate, branchSubmit stays
		// zero while submitDate becomes payDate.
		String branchSubmit = getBranchSubmit(policyNo, nbappFile.get("recorderBranch"), nbappFile.get("planCode"), submitDate);

		if(!nbinFile.equal(policyNo)){
			return null;
		}
		nationalId = nbinFile.get("idNo");
		insuredFn = nbinFile.get("firstName");
		insuredLn = nbinFile.get("lastName");

		if(!disFile0.equal(salesIdRef)){

			return null;
		}
		
		salesIdRef = BankAssure.chEmpID(CIMB_CODE, disFile0.get("employeeID"));
		
		String salesRefName = disFile0.get("firstName")+" "+disFile0.get("lastName");
		mode = nbappFile.get("mode");
		
		String smeCode = getExtraGroupBySmeCode(bankMoveFile.get("smeCode"));
		
		if(M.itis(submitDate, '0') || submitDate.length() == 0){
			submitDate = nbappFile.get("payDate");
		}

		planType = PlanType.isGIOPlan(nbappFile.get("planCode"))?"GIO":"NON_GIO";
		
		bankMoveFile.close();
		
		String[] officerCode = searchNameOfficer(branchCode);
		
		return new String[]{regionCode, branchCode, branchName, salesIdWriter, adminRef, chPlanCode, nationalId, insuredFn, insuredLn, riderSum, statusRemark, branchSubmit, agentId, agentFirstName+" "+agentLastName, mode, smeCode, salesIdRef, salesRefName, submitDate, planType, zoneCode, officerCode[0], officerCode[1], officerCode[2] ,officerCode[3],officerCode[5],psParent,psName,getRMTeam(agentId)};
	}

	/**
	 * Builds one or more 35-value memo rows for the application keyed by salesIdWriter. A row
	 * starts as M1 dated at the branch submit date; a found underwriting application makes it M2
	 * dated at that record's sysDate, and each open letter adds an M3 row. Returns null when
	 * application, seller, parent, insured or record owner is missing.
	 */
	public ArrayList<String[]> getMemoDetail(String salesIdWriter, String currentDate) throws Exception{
		ArrayList<String[]> stringList = new ArrayList<String[]>();
		String memoDetail = "";
		String reasonMessage = "";
		String reasonDays = "0";
		String nbSequence = "01";
		String psName = "";
		Mrecord bankMoveFile = Masic.opens("bankmovement@adc");
		disFile3.start(3);

		if(!nbappFile.equal(salesIdWriter)){
			return null;
		}
		
		String salesIdAppln = nbappFile.get("salesID");
		String salesId = nbappFile.get("originSalesID");
		
		if(!disFile0.equal(salesIdAppln)){
			return null;
		}
		
		String agentId = BankAssure.chEmpID(CIMB_CODE, disFile0.get("employeeID"));
		
		String psParent = extraGroup.getRmParent(M.setlen(disFile0.get("employeeID").substring(2), 8));
		
		if(empFile.equal(psParent)){
			psName = empFile.get("firstName")+" "+empFile.get("lastName");
		}
		
		String branchRef = disFile0.get("parentStrID");

		if(!disFile3.equal(branchRef)){
			return null;
		}

		// Bank movement and pay-submit misses are tolerated: those records are reset and their
		// fields read as initialised.
		String bankMoveKey = CIMB_CODE+salesIdWriter;

		if(!bankMoveFile.equal(bankMoveKey)){
			BF.initRecord(bankMoveFile);
		}
		
		if(!dsub1File.equal(salesIdWriter)){
			BF.initRecord(dsub1File);
		}
		
		String nbAppNo = salesIdWriter;
		String totalPremium = nbappFile.get("totalPremium");

		String branchGroupingCode = disFile3.get("parentStrID").substring(6,9);
		String branchGrouping = "";
		
		if(branchGroupingCode.charAt(0) == '1'){
			branchGrouping = "B";
		}else if(branchGroupingCode.charAt(0) == '2'){
			branchGrouping = "P";
		}else{
			branchGrouping = "H";
		}
		branchGrouping += branchGroupingCode.substring(1);

		String branchCode;
		if(CIMB.afterConvert()){
			branchCode = disFile0.get("parentStrID").substring(4,9);
		}else{
			branchCode = disFile0.get("parentStrID").substring(6,9);
		}
		
		branchCode = getCurrentBranchByBranchCode(branchCode, DateInfo.sysDate());
		String regionCode = getRegionByBranchCode(branchCode);	
		String branchName = getBranchName(branchCode);
		
		String zone = getZone(regionCode,branchCode);
		String zoneCode;

		if(zone.indexOf("H01")>=0){
			zoneCode = "";
		}else{
			if(zone.charAt(0) == '0'){
				zoneCode = zone.replaceFirst("0", "Z");
			}else{
				zoneCode = zone;
			}
		}
		
		String[] officerCode = searchNameOfficer(branchCode);
		// BE and BH names get their own slots in each row as well as appearing in the officer
		// block.
		String beName = officerCode[1]; 
		String bhName = officerCode[3]; 
		
		String agentName = disFile0.get("firstName")+" "+disFile0.get("lastName");
		
		String riderKey = salesIdWriter+RiderType.LIFE;
		String riderSum = "0";
		
		if(nbriFile.equal(riderKey)){
			riderSum = nbriFile.get("sum");
		}

		// The pay-submit record's sysDate is the default for the branch submit date; a blank or
		// zero result is replaced by payDate only in inputDate.
		String branchSubmit = getBranchSubmit(salesIdWriter, nbappFile.get("recorderBranch"), nbappFile.get("planCode"), dsub1File.get("sysDate"));
		String applicationNo = nbappFile.get("applicationNo");
		String keyYYMM = nbappFile.get("yymm");
		String chPlanCode = BankAssure.chPlanCode(CIMB_CODE, nbappFile.get("planCode"));

		if(!nbinFile.equal(salesIdWriter)){
			return null;
		}
		
		String insuredFn = nbinFile.get("firstName");
		String insuredLn = nbinFile.get("lastName");
		
		if(!disFile0.equal(salesId)){
			return null;
		}
		
		String salesIdRef = BankAssure.chEmpID(CIMB_CODE, disFile0.get("employeeID"));
		String salesRefName = disFile0.get("firstName")+" "+disFile0.get("lastName");
		String mode = nbappFile.get("mode");
		
		String smeCode = getExtraGroupBySmeCode(bankMoveFile.get("smeCode"));
		String inputDate = branchSubmit;
		
		if(M.itis(inputDate, '0') || inputDate.length() == 0){
			inputDate = nbappFile.get("payDate");
		}
		
		String planType = PlanType.isGIOPlan(nbappFile.get("planCode"))?"GIO":"NON_GIO";

		// Defaults for the single-row case: M1 dated at the branch submit date.
		String memoCode = "M1";
		String reasonDate = branchSubmit;
		
		// Only an application number that is neither blank nor zeros leads to the underwriting
		// tables for the application's yymm.
		if(!M.itis(applicationNo, '0') && applicationNo.length() != 0){
			Mrecord appF = CFile.opens("cunderwrite", "appln"+keyYYMM);
			Mrecord jobF = CFile.opens("cunderwrite", "job"+keyYYMM);
			
			if(appF.equal(applicationNo)){
			
				memoCode = "M2";
			
				reasonDate = appF.get("sysDate");
			
				boolean haveLetter = false;
				
				// great() positions the job cursor from the application number; the loop reads on
				// while the job's applicationNo matches and handles only jobs whose psReceiveDate
				// M.itis reports as zeros.
				boolean passJob = jobF.great(applicationNo);
				
				while(passJob && jobF.get("applicationNo").compareTo(applicationNo) == 0){
					if(M.itis(jobF.get("psReceiveDate"), '0')){
						// An extra-premium notice adds one M3 row with detail EXTRA dated at its
						// send date, and nbSequence advances with M.inc for the next row.
						if(jobF.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0){
							memoCode = "M3";
							reasonDate = jobF.get("sendDate");					
							memoDetail = "EXTRA";
							stringList.add(new String[]{regionCode, branchCode, branchName, agentId, agentName, nbAppNo, insuredFn, insuredLn, chPlanCode, riderSum, totalPremium, branchSubmit, mode, smeCode, salesIdRef, salesRefName, beName, bhName, inputDate, planType, nbSequence, memoCode, memoDetail, reasonMessage, reasonDate, reasonDays, zoneCode, officerCode[0], officerCode[1], officerCode[2], officerCode[3], officerCode[5], psParent, psName, getRMTeam(agentId)});
							nbSequence = M.inc(nbSequence);
							haveLetter = true;
						
						}else if(jobF.get("processNo").compareTo(ProcessID.INFORM) == 0 || jobF.get("processNo").compareTo(ProcessID.PRE_FATCA_INFORM) == 0){
							reasonDate = jobF.get("sendDate");
							// The book number is the first six characters of the job remark, and
							// the book detail and other-text tables are chosen by the first four
							// characters of the send date.
							String keyNmr = jobF.get("remark").substring(0,6);
							
							Mrecord bookDetailF = CFile.opens("cunderwrite", "bookdetail"+jobF.get("sendDate").substring(0,4));
							Mrecord otherTextF = CFile.opens("cunderwrite", "othertext"+jobF.get("sendDate").substring(0,4));
							
							boolean havePassBookDetail = bookDetailF.great(keyNmr);
							
							while(havePassBookDetail && bookDetailF.get("bookNo").compareTo(keyNmr) == 0){
								// memoCode becomes M3 for every book line read, but a row is added
								// only for message codes starting with I, so when none is added
								// the closing row carries M3 and the send date.
								memoCode = "M3";
								
								if(bookDetailF.get("messageCode").startsWith("I")){
									memoDetail = bookDetailF.get("messageCode");
									
									reasonMessage = "";

									// Free text for the message is keyed by bookNo plus
									// messageType plus sequence; reasonMessage stays empty when
									// none matches.
									if(otherTextF.equal(bookDetailF.get("bookNo")+bookDetailF.get("messageType")+bookDetailF.get("sequence"))){
										reasonMessage = otherTextF.get("message");
									}
									stringList.add(new String[]{regionCode, branchCode, branchName, agentId, agentName, nbAppNo, insuredFn, insuredLn, chPlanCode, riderSum, totalPremium, branchSubmit, mode, smeCode, salesIdRef, salesRefName, beName, bhName, inputDate, planType, nbSequence, memoCode, memoDetail, reasonMessage, reasonDate, reasonDays, zoneCode, officerCode[0], officerCode[1], officerCode[2], officerCode[3], officerCode[5], psParent, psName, getRMTeam(agentId)});
									haveLetter = true;
									nbSequence = M.inc(nbSequence);
								}
								havePassBookDetail = bookDetailF.next();
							}
						}
					}
					passJob = jobF.next();
				}
				
				// With no letter row added, a single row with the current memo code and date is
				// written.
				if(!haveLetter){
					stringList.add(new String[]{regionCode, branchCode, branchName, agentId, agentName, nbAppNo, insuredFn, insuredLn, chPlanCode, riderSum, totalPremium, branchSubmit, mode, smeCode, salesIdRef, salesRefName, beName, bhName, inputDate, planType, nbSequence, memoCode, memoDetail, reasonMessage, reasonDate, reasonDays, zoneCode, officerCode[0], officerCode[1], officerCode[2], officerCode[3], officerCode[5], psParent, psName, getRMTeam(agentId)});
				}
				
			}else{
				stringList.add(new String[]{regionCode, branchCode, branchName, agentId, agentName, nbAppNo, insuredFn, insuredLn, chPlanCode, riderSum, totalPremium, branchSubmit, mode, smeCode, salesIdRef, salesRefName, beName, bhName, inputDate, planType, nbSequence, memoCode, memoDetail, reasonMessage, reasonDate, reasonDays, zoneCode, officerCode[0], officerCode[1], officerCode[2], officerCode[3], officerCode[5], psParent, psName, getRMTeam(agentId)});
			}

			bankMoveFile.close();
			// Working-day ages are filled in before the list is returned.
			countMemoDays(stringList, currentDate);
			return stringList;
		}
		
		// Reached only when the application number is blank or zeros, giving one M1 row.
		stringList.add(new String[]{regionCode, branchCode, branchName, agentId, agentName, nbAppNo, insuredFn, insuredLn, chPlanCode, riderSum, totalPremium, branchSubmit, mode, smeCode, salesIdRef, salesRefName, beName, bhName, inputDate, planType, nbSequence, memoCode, memoDetail, reasonMessage, reasonDate, reasonDays, zoneCode, officerCode[0], officerCode[1], officerCode[2], officerCode[3], officerCode[5], psParent, psName, getRMTeam(agentId)});
		countMemoDays(stringList, currentDate);

		return stringList;	
	}

	// index 24 holds the memo date, index 25 the working days counted up to currentDate
	protected void countMemoDays(ArrayList<String[]> stringList, String currentDate) throws Exception{
		// Rows whose date at index 24 is blank or zeros keep reasonDays "0"; a missing holiday
		// file stores "-1".
		for(int i = 0; i < stringList.size(); i++){
			String[] sList = stringList.get(i);
			if(sList[24].length() != 0 && !M.itis(sList[24], '0')){
				int circle = countBetweenDateWorking(sList[24], currentDate);
				sList[25] = circle+"";
				stringList.set(i, sList);
			}
		}
	}

	/**
	 * Counts days from date1 through date2, both included, whose DateInfo.dayOfWeek is neither 1
	 * nor 7 and that are absent from that year's holiday table keyed H plus month and day; dates
	 * are read as yyyyMMdd. E.g. three consecutive days where the middle one has dayOfWeek 7 and
	 * none is a holiday give 2. Returns -1 if a year's holiday file is missing, and 0 when date1
	 * is after date2.
	 */
	public int countBetweenDateWorking(String date1, String date2) throws Exception{
		int count = 0;
		String yyyy = "";

		String yyyy1 = date1.substring(0,4);
		String yyyy2 = date2.substring(0,4);
		
		ArrayList<String> yearList = new ArrayList<String>();
		yearList.add(yyyy1);
		
		// Lists every year from date1's year to date2's year so each year's holiday table is
		// opened once.
		while(yyyy1.compareTo(yyyy2) < 0){
			yyyy1 = M.addnum(yyyy1, "1");
			yearList.add(yyyy1);
		}
		
		count = 0;
		String dateCircle = date1;
		Mrecord holF;
	
		for(int i = 0; i < yearList.size(); i += 1){
			yyyy = yearList.get(i);
			
			if(!CFile.isFileExist("holi"+yyyy+"@cbranch")){
				return -1;
			}
	
			holF = CFile.opens("holi"+yyyy+"@cbranch");
			
			// The inner walk stops at date2 or at the end of the current year, and the outer loop
			// carries dateCircle into the next year's table.
			while(M.cmps(dateCircle, date2) <= 0 && dateCircle.substring(0,4).compareTo(yyyy) == 0){
				int dow = DateInfo.dayOfWeek(dateCircle);
				
				if(dow != 1 && dow != 7 &&  !holF.equal("H"+dateCircle.substring(4))){	
					count += 1;
				}
				dateCircle = M.nextdate(dateCircle, 1);
			}
		}
		
		return count;
	}

	/**
	 * Walks the same working-day calendar as countBetweenDateWorking and returns the dayWork-th
	 * working day counting from date1 itself, e.g. dayWork 1 with date1 a working day returns
	 * date1. Returns 99999999 when a holiday file is missing or date2 is passed first, which
	 * includes a dayWork of zero or less.
	 */
	public String getWorkDateNext(String date1, String date2, int dayWork) throws Exception{
		int count = 0;
		String yyyy = "";

		String yyyy1 = date1.substring(0,4);
		String yyyy2 = date2.substring(0,4);

		ArrayList<String> yearList = new ArrayList<String>();
		yearList.add(yyyy1);
		// The year list grows until it equals date2's year, so date1 must not fall in a later year
		// than date2.
		while(yyyy1.compareTo(yyyy2) != 0){
			yyyy1 = M.addnum(yyyy1, "1");
			yearList.add(yyyy1);
		}

		count = 0;
		String dateCircle = date1;
		Mrecord holF;

		for(int i = 0; i < yearList.size(); i += 1){
			yyyy = yearList.get(i);
			
			if(!CFile.isFileExist("holi"+yyyy+"@cbranch")){
				return "99999999";
			}
	
			holF = CFile.opens("holi"+yyyy+"@cbranch");
			
			while(M.cmps(dateCircle, date2) <= 0 && dateCircle.substring(0,4).compareTo(yyyy) == 0){
				int dow = DateInfo.dayOfWeek(dateCircle);
				
				if(dow != 1 && dow != 7 &&  !holF.equal("H"+dateCircle.substring(4))){	
					count += 1;
					
					if(count == dayWork){
						return dateCircle;
					}
				}
				dateCircle = M.nextdate(dateCircle, 1);
			}
		}
		
		return "99999999";
	}

	/**
	 * Returns the abbreviation Prename.getAbb finds for the trimmed name, or the trimmed name
	 * itself when it returns null.
	 */
	public String getPreName(String name) throws Exception{
		name = name.trim() ;
		String abb = Prename.getAbb(name);
		
		if(abb != null){
			return abb;
		}
		
		return name;
	}
	
	/**
	 * Checks run in order: a nonblank, nonzero code with no ASCII letters gets one fixed label;
	 * codes containing PMB get another; codes containing PB or CW get a fixed prefix plus the
	 * code's last character, e.g. PB3 gives Private-Banking 3. Any other code is returned as is,
	 * or empty when blank or zeros.
	 */
	public String getExtraGroupBySmeCode(String smeCode){
		if(isNumber(smeCode) && !M.itis(smeCode, '0') && smeCode.trim().length() != 0){
			return M.stou("RM-สาขา");
		}else if(smeCode.indexOf("PMB") >= 0){
			return M.stou("RM-สำนักสีลม");
		}else if(smeCode.indexOf("PB") >= 0){
			return "Private-Banking "+smeCode.charAt(smeCode.length()-1);
		}else if(smeCode.indexOf("CW") >= 0){
			return "CIMB@Work "+smeCode.charAt(smeCode.length()-1);
		}
		return smeCode.trim().length() == 0 || M.itis(smeCode, '0')?"":smeCode;
	}

	/**
	 * Rejects only blank strings and ASCII letters, so digits mixed with other symbols, e.g. 12-3,
	 * count as a number.
	 */
	public boolean isNumber(String char1){
		if(char1.trim().length() == 0){
			return false;
		}

		for(int i = 0; i < char1.length(); i++){
			char c = char1.charAt(i);
			if(('a' <= c  && 'z' >= c) || ('A' <= c && 'Z' >= c)){
				return false;
			}
		}
		return true;
	}

	public String getZone(String region, String branch) throws Exception{
		return DailyCIMBLoadTempPre.getZone(region, branch);
	}

	/**
	 * The bank movement's submitApp is used only for the bank's own recorder branch code with plan
	 * GI22, read via bmoveFileC so bmoveFile is not moved; any other case or a missing record
	 * returns currentDate unchanged.
	 */
	public String getBranchSubmit(String keyPolicy, String branchRecord, String planCode, String currentDate) throws Exception{
		if(branchRecord.compareTo(BankAssure.codeOfBranch(BankAssure.CIMB)) == 0 && planCode.compareTo("GI22") == 0){
			if(bmoveFileC.equal(BankAssure.CIMB+keyPolicy)){
				return bmoveFileC.get("submitApp");
			}
		}	
		
		return currentDate;
	}
}
