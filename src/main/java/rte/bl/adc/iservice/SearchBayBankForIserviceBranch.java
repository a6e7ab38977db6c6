/*
 * Builds search results for a bank-branch service screen: rows describing applications, issued
 * ordinary policies and issued mortgage certificates, each a 25-element String array appended to
 * the shared vector vResult. startProcess splits the caller's ID, then picks the search mode. Mode
 * 1 resolves a policy number, citizen ID or name. Mode 5 walks bank movements by issue date. All
 * search paths end in masterInsertData, certInsertData or appInsertData, and the branch lookup in
 * those methods needs braFile, which searchPage1 and searchPage1ByApproveDate open first.
 */
package rte.bl.adc.iservice;

import insure.PlanType;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.service.Service;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Keeps per-request state in fields (caller identity, result vector, branch file), so one instance
 * serves one search and its rows accumulate across every lookup made during that search.
 */
public class SearchBayBankForIserviceBranch extends Mrte{
	String employeeID;
	String branchCode="";
	/**
	 * Set only when the caller's ID carries a branch code; checkOwner then also accepts any
	 * distributor under that branch.
	 */
	boolean isManager = false;
	/**
	 * Every row added is a String[25]: 0 temp policy no, 1 plan name, 2 OL or CL, 3 policy or
	 * certificate no, 4 ID number, 5 application status, 6 grouped status, 7-8 insured name, 9
	 * sum, 10 premium, 11 extra premium, 12 issue date, 13 receive date, 14 due date, 15-17
	 * distributor, 18 effective date, 19-20 bank movement dates, 21 application no, 22 the literal
	 * "Type", 23 book list, 24 branch label.
	 */
	Vector vResult = new Vector();
	SearchBayBankForIservice8892 iserviceClass = new SearchBayBankForIservice8892();
	/**
	 * Opened by the two public search entry points and read by all three row builders to fill
	 * column 24.
	 */
	Mrecord braFile = null;
	
	public boolean paramOK(Object param){
		return true;
	}
	
	@Override
	public Object result(Object param) throws Exception {
		return startProcess((String[])param);
	}	

	/**
	 * Any exception, including a short param array, is printed and turns into a null result, the
	 * same value returned for an unknown mode.
	 */
	public Object startProcess(String[] param) {
		
		try{
			// param[2] holds the employee ID, followed by the branch code when the caller is a manager
			if(param[2].length() > 8 ){
				// For example an 8-character ID followed by "  00123 " gives employeeID as the
				// first 8 characters and branchCode "00123"; an ID of 8 characters or fewer leaves
				// branchCode as "" and isManager false.
				employeeID = param[2].substring(0,8);
				this.branchCode = param[2].substring(8).trim();
				isManager = true;
			}else{
				employeeID = param[2];
			}
			// Only the first character of param[0] selects the mode: '1' is the interactive
			// search, '5' the issue-date range search. In mode 5 a caller without a branch code
			// passes "", which can never equal the five-character branch taken from parentStrID,
			// so that search adds no rows.
			if( param[0].charAt(0) == '1'){
				return searchPage1(	param[1],
									employeeID,
									param[3],
									param[4],
									param[5]);
			} else if(param[0].charAt(0) == '5' ){ 
				return searchPage1ByApproveDate(this.branchCode,param[3],param[4]);
			} else {
				return null;
			}
		}catch( Exception e){
			e.printStackTrace();
			System.out.println("err.. "+e.getMessage());
		}
		return null;
	}
	
	/**
	 * Criteria are tried in a fixed priority: a non-blank policy number wins, then the ID number,
	 * then first or last name. If all are blank, the returned vector holds no rows from this call.
	 */
	public Object searchPage1(String bayidNoInsured,
						      String bayBranch,
						      String batfirstname,
						      String baylastname,
						      String baypolicyNo)
						throws Exception{
		
		System.out.println("bayidNoInsured.length() "+bayidNoInsured.length()+" |  = "+ bayidNoInsured);
		System.out.println("bayBranch.length() "+bayBranch.length()+" |  = "+ bayBranch);
		System.out.println("bayfirstname.length() "+batfirstname.length()+" | = "+ batfirstname);
		System.out.println("baylastname.length() "+baylastname.length()+" | = "+ baylastname);
		System.out.println("baypolicyNo.length() "+baypolicyNo.length()+" | = "+ baypolicyNo);
		
		braFile = CFile.opens("bankbranch@adc");
		
		if(baypolicyNo.trim().length() > 0){
			System.out.println("findByPolicyNo");
		    findByPolicyNo(bayBranch,baypolicyNo);
		}else if(bayidNoInsured.trim().length() != 0){
			System.out.println("findByCitizenID");
			findByCitizenID(bayidNoInsured, bayBranch);
		}else if(batfirstname.trim().length() > 0 || baylastname.trim().length() > 0 ){
			System.out.println("findByName");
			findByName(bayBranch,batfirstname,baylastname);
		}
		
		return vResult;
	}
	
	/**
	 * Ownership test for a distributor record. A manager owns any distributor whose parentStrID
	 * characters 4 to 8 match branchCode. Otherwise the distributor's employeeID must equal
	 * BankAssure.BAY without its first character followed by the given branch string.
	 */
	boolean checkOwner(String branch, Mrecord distributor) {
		if (isManager
				&& distributor.get("parentStrID").substring(4, 9)
						.compareTo(branchCode) == 0)
			return true;
		return distributor.get("employeeID")
				.compareTo(BankAssure.BAY.substring(1) + branch) == 0;
	}
	
	/**
	 * Adds at most one row. It returns silently, adding nothing, as soon as any lookup in the
	 * chain misses: application, master policy or certificate, distributor (or its ownership
	 * check), application record, bank movement.
	 */
	private void findByPolicyNo(String branch, String policyNo) throws Exception{
		
		Mrecord nbApp = CFile.opens("nbapplication@cbranch");
		
		String salesID = "";
		
		boolean isCL = false;
		
		int salesIDPoint = 0;
		
		// Key 3 is used here so that equal(policyNo) finds the application by its policy number.
		nbApp.start(3);
		
		if(!nbApp.equal(policyNo))
			return;
		else{
			System.out.println("policyNo = " + nbApp.get("policyNo"));
			
			// The plan type decides the path: bank MRTA plans are looked up as certificates keyed
			// by planCode + policyNo, other plans as master policies keyed by policyNo.
			isCL = PlanType.isBankMRTA(nbApp.get("planCode"));
			
			System.out.println("isCL = " + isCL);
											
			salesID = nbApp.get("salesID");
			
			Mrecord ordmast = CFile.opens("ordmast@mstpolicy");
			
			Mrecord cert = CFile.opens("cert@mortgage");
			
			if(isCL){
				if(!cert.equal( nbApp.get("planCode")+ policyNo))
					return;
			}else{
				if(!ordmast.equal(policyNo))
					return;
				
				// For ordinary policies the sales ID on the master policy overrides the one on the
				// application before the distributor lookup.
				salesID = ordmast.get("salesID");
			}
			
			Mrecord distributor = CFile.opens("distributor@cunderwrite");
			
			if(!distributor.equal(salesID))
				return;
			else{
				if(!checkOwner(branch,distributor))
					return;
			}
			
			// Application and job files are split by the application's yymm value, so the file
			// name is built from the application record.
			Mrecord appln = CFile.opens("appln"+nbApp.get("yymm")+"@cunderwrite");
			
			if(!appln.equal(nbApp.get("applicationNo"))){
				return;
			}
			
			Mrecord bankMovement = CFile.opens("bankmovement@adc");
			
			// Bank movements are keyed by BankAssure.BAY followed by the temporary policy number.
			if(!bankMovement.equal(BankAssure.BAY + nbApp.get("tempPolicyNo"))){
				return;
			}
			
			Mrecord delivery = CFile.opens("delivery@adc");
			Mrecord name = CFile.opens("name@mstperson");
			Mrecord person = CFile.opens("person@mstperson");
			Mrecord job = CFile.opens("job"+nbApp.get("yymm")+"@cunderwrite");
			
			if(isCL){ // cl plan
				CFile.opens("detcert@mortgage");
				System.out.println("Find Detail CL PolicyNo = " + policyNo);
				
				certInsertData(distributor,
								bankMovement,
								nbApp,
								delivery,
								cert,
								name,
								person,
								job,
								appln.get("status"));
			}else{ // ol plan
				
				Mrecord rider = CFile.opens("rider@mstpolicy");
				Mrecord extraPremium = CFile.opens("extrapremium@mstpolicy");
				System.out.println("Find Detail OL PolicyNo = " + policyNo);
				
				masterInsertData(distributor,
								 bankMovement,
						   		 nbApp,
						   		 delivery,
								 ordmast,
								 name,
								 person,
								 rider,
								 extraPremium,
								 job,
								 appln.get("status"));
			}
		}
	}
	
	/**
	 * Collects distinct ID numbers from two sources, then runs the ID search once per number, so
	 * duplicates across sources yield one ID search each. Both scans match names by prefix:
	 * firstname and lastname must each be a prefix of the stored name.
	 */
	private void findByName(String branch, String firstname, String lastname) throws Exception{
		System.out.println(DateInfo.sysTime(6));
		Vector citizenID = new Vector();
		
		Mrecord nbInsured = CFile.opens("nbinsured@cbranch");
		
		Mrecord nbApp = CFile.opens("nbapplication@cbranch");
		
		Mrecord name = CFile.opens("name@mstperson");
		
		Mrecord person = CFile.opens("person@mstperson");
		
		// Key 3 of the name file is positioned with equalGreat on the last-name prefix. The loop
		// stops at the first name that no longer starts with it. A blank last name matches every
		// name, so the scan runs to the end of the file.
		name.start(3);
		
		nbInsured.start(1);
		
		boolean ok = name.equalGreat(lastname);
		
		int count = 0;
		
		while(ok && name.get("lastName").startsWith(lastname)){
			
			count++;
			System.out.println("count = " + count );
			System.out.println("nameID = " + name.get("nameID"));
			
			if(person.equal(name.get("personID"))){
				// The person's referenceID is what later feeds findByCitizenID; names whose first
				// name does not start with the given prefix are skipped.
				if(!citizenID.contains(person.get("referenceID")) && name.get("firstName").startsWith(firstname))
					citizenID.add(person.get("referenceID"));
			}
			
			ok = name.next();
		}
		
		ok = nbInsured.equalGreat(lastname);
		
		while(ok && nbInsured.get("lastName").startsWith(lastname)){
			if(!citizenID.contains(nbInsured.get("idNo")) && nbApp.equal(nbInsured.get("tempPolicyNo"))){
					// Pending applications count only when Branch.isADC accepts the case-owner
					// branch, in addition to the first-name prefix check.
					if(Branch.isADC(nbApp.get("caseOwnerBranch")) && nbInsured.get("firstName").startsWith(firstname)){
						citizenID.add(nbInsured.get("idNo"));
					}
			}
			
			ok = nbInsured.next();
		}
		
		for(int i=0;i<citizenID.size();i++){
			findByCitizenID((String)citizenID.elementAt(i), branch);
		}
		System.out.println(DateInfo.sysTime(6));
	}
	
	/**
	 * Builds an OL row from an issued master policy. The name and person records are reached
	 * through ordmast nameID, and the delivery record through yymm + applicationNo. When a lookup
	 * misses, the record goes through BF.initRecord before its fields are read.
	 */
	private void masterInsertData(Mrecord distributor,
								  Mrecord bankMovement,
						   		  Mrecord nbApp,
						   		  Mrecord delivery,
								  Mrecord ordmast,
								  Mrecord name,
								  Mrecord person,
								  Mrecord rider,
								  Mrecord extraPremium,
								  Mrecord job,
								  String appStatus) throws Exception{
		
		String[] temp = new String[25];
		
		if(!name.equal(ordmast.get("nameID")))
			BF.initRecord(name);
		
		if(!person.equal(name.get("personID")))
			BF.initRecord(person);
		
		if(!delivery.equal(nbApp.get("yymm")+nbApp.get("applicationNo")))
			BF.initRecord(delivery);
		
		// The current status is computed first and written back into ordmast, so the groupStatus
		// call and the due-date rule below both see the current status rather than the stored one.
		String[] status = Service.currentStatus(
				ordmast.get("policyNo"),
				ordmast.get("policyStatus1"),
				ordmast.get("policyStatusDate1"),
				ordmast.get("policyStatus2"),
				ordmast.get("policyStatusDate2"),
				ordmast.get("dueDate"));

		ordmast.set("policyStatus1", status[0]);
		ordmast.set("policyStatusDate1", status[1]);
		ordmast.set("policyStatus2", status[2]);
		ordmast.set("policyStatusDate2", status[3]);
		
		// A raw application status of "M" is replaced by a fixed converted text; any other status
		// is shown as stored.
		if(appStatus.compareTo("M") == 0) {
			appStatus = M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4");
		}
		
		String extraRiderPermiumValue = "0";
		
		String riderPremiun = iserviceClass.findRiderPremium(ordmast.get("policyNo"), rider);
		temp[0] = nbApp.get("tempPolicyNo");
		temp[1] = BankAssure.chTHPlanName(BankAssure.BAY, ordmast.get("planCode"));
		temp[2] = "OL";
		temp[3] = ordmast.get("policyNo");
		temp[4] = person.get("referenceID");
		temp[5] = appStatus;
		temp[6] = iserviceClass.groupStatus(ordmast.get("policyStatus1"));
		temp[7] = name.get("firstName");
		temp[8] = name.get("lastName");
		temp[9] = ordmast.get("sum");
		// Premium column = life premium + rider premium, summed with M.addnum on the string
		// values.
		temp[10] = M.addnum(ordmast.get("lifePremium"),riderPremiun);
		temp[11] = iserviceClass.findExtraPremium(ordmast.get("policyNo"),extraPremium);
		temp[12] = bankMovement.get("issueDate");
		temp[13] = delivery.get("receiveDate");
		// A policy whose current first status is "F" shows the due date as "00000000".
		temp[14] = ordmast.get("policyStatus1").equals("F") ? "00000000" : ordmast.get("dueDate");
		// Drops the first two characters of the distributor's employee ID.
		temp[15] = distributor.get("employeeID").substring(2);
		temp[16] = distributor.get("firstName");
		temp[17] = distributor.get("lastName");
		temp[18] = ordmast.get("effectiveDate");

		// Column 19 takes faxApp unless M.itis reports it as '0', in which case submitApp is used
		// instead.
		if (M.itis(bankMovement.get("faxApp"), '0')) {
			temp[19] = bankMovement.get("submitApp");
		} else {
			temp[19] = bankMovement.get("faxApp");
		}
				
		temp[21] = nbApp.get("applicationNo");
		temp[20] = bankMovement.get("returnDate");
		temp[22] = "Type";
		temp[23] = iserviceClass.getALLBook(nbApp.get("applicationNo"), job);
		
		// Column 24 stays null when the bank-branch record for BAY + parentStrID characters 4 to 8
		// is not found.
		if(braFile.equal(BankAssure.BAY+distributor.get("parentStrID").substring(4, 9)))
			temp[24] = distributor.get("parentStrID").substring(4, 9) + " : " +braFile.get("bankBranchName");
		
		vResult.add(temp);
	}
	
	/**
	 * CL counterpart of masterInsertData. Sum, premiums and status come from the certificate, the
	 * certificate number fills column 3, and the due date is always "00000000".
	 */
	void certInsertData(Mrecord distributor,
			  			Mrecord bankMovement,
			  			Mrecord nbApp,
			  			Mrecord delivery,
			  			Mrecord cert,
			  			Mrecord name,
			  			Mrecord person,
			  			Mrecord job,
			  			String appStatus){
		
		String[] temp = new String[25];
		
		if(!name.equal(cert.get("nameID")))
			BF.initRecord(name);
		
		if(!person.equal(name.get("personID")))
			BF.initRecord(person);
		
		if(!delivery.equal(nbApp.get("yymm")+nbApp.get("applicationNo")))
			BF.initRecord(delivery);
		
		if(appStatus.compareTo("M") == 0) {
			appStatus = M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4");
		}
		
		temp[0] = nbApp.get("tempPolicyNo");
		temp[1] = BankAssure.chTHPlanName(BankAssure.BAY, cert.get("policyNo"));
		temp[2] = "CL";
		temp[3] = cert.get("certNo");
		temp[4] = person.get("referenceID");
		temp[5] = appStatus;
		
		temp[6] = iserviceClass.groupStatus(cert.get("statCer"));
		temp[7] = name.get("firstName");
		temp[8] = name.get("lastName");
		temp[9] = cert.get("lifeSum");
		// Premium = life + TPD + additional premium; extra premium = extra + extra TPD, each
		// summed with M.addnum.
		temp[10] = M.addnum(cert.get("lifePremium"),M.addnum(cert.get("tpdPremium"),cert.get("addPremium")));
		temp[11] = M.addnum(cert.get("extraPremium"),cert.get("extraTpdPremium"));
		temp[12] = bankMovement.get("issueDate");
		temp[13] = delivery.get("receiveDate");
		temp[14] = "00000000";
		temp[15] = distributor.get("employeeID").substring(2);
		temp[16] = distributor.get("firstName");
		temp[17] = distributor.get("lastName");
		temp[18] = cert.get("effectiveDate");

		if (M.itis(bankMovement.get("faxApp"), '0')) {
			temp[19] = bankMovement.get("submitApp");
		} else {
			temp[19] = bankMovement.get("faxApp");
		}
		temp[21] = nbApp.get("applicationNo");
		temp[20] = bankMovement.get("returnDate");
		temp[22] = "Type";
		temp[23] = iserviceClass.getALLBook(nbApp.get("applicationNo"), job);

		if(braFile.equal(BankAssure.BAY+distributor.get("parentStrID").substring(4, 9)))
			temp[24] = distributor.get("parentStrID").substring(4, 9) + " : " +braFile.get("bankBranchName");
		
		vResult.add(temp);
	}
	
	/**
	 * Builds a row for a case known only as an application. The insured's details come from
	 * nbinsured, the figures from findPremium, and "-" fills the grouped status column.
	 */
	void appInsertData(	Mrecord distributor,
						Mrecord bankMovement,
						Mrecord nbApp,
						Mrecord delivery,
						Mrecord insured,
						Mrecord rider,
						Mrecord job,
						String appStatus){
		
		String[] temp = new String[25];
		
		if(!insured.equal(nbApp.get("tempPolicyNo")))
			BF.initRecord(insured);
		
		if(!delivery.equal(nbApp.get("yymm")+nbApp.get("applicationNo")))
			BF.initRecord(delivery);
		
		if(appStatus.compareTo("M") == 0) {
			appStatus = M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4");
		}
		
		boolean isCL = PlanType.isBankMRTA(nbApp.get("planCode"));
		
		// The result is used as premium[0] = premium, premium[1] = extra premium, premium[2] =
		// sum.
		String[] premium = iserviceClass.findPremium(nbApp.get("tempPolicyNo"), rider);
		
		temp[0] = nbApp.get("tempPolicyNo");
		temp[1] = BankAssure.chTHPlanName(BankAssure.BAY, nbApp.get("planCode"));
		temp[2] = isCL ? "CL" : "OL";
		temp[3] = nbApp.get("policyNo");
		temp[4] = insured.get("idNo");
		temp[5] = appStatus;
		
		temp[6] = "-";
		temp[7] = insured.get("firstName");
		temp[8] = insured.get("lastName");
		temp[9] = premium[2];
		temp[10] = premium[0];
		// Extra premium is reported as "0" while the bank movement's issue date is still '0'.
		temp[11] = M.itis(bankMovement.get("issueDate"),'0') ? "0" : premium[1];
		temp[12] = bankMovement.get("issueDate");
		temp[13] = delivery.get("receiveDate");
		temp[14] = "00000000";
		temp[15] = distributor.get("employeeID").substring(2);
		temp[16] = distributor.get("firstName");
		temp[17] = distributor.get("lastName");
		temp[18] = nbApp.get("effectiveDate");
		
		if (M.itis(bankMovement.get("faxApp"), '0')) {
			temp[19] = bankMovement.get("submitApp");
		} else {
			temp[19] = bankMovement.get("faxApp");
		}
				
		temp[21] = nbApp.get("applicationNo");
		temp[20] = bankMovement.get("returnDate");
		temp[22] = "Type";
		temp[23] = iserviceClass.getALLBook(nbApp.get("applicationNo"), job);
		
		if(braFile.equal(BankAssure.BAY+distributor.get("parentStrID").substring(4, 9)))
			temp[24] = distributor.get("parentStrID").substring(4, 9) + " : " +braFile.get("bankBranchName");
		
		vResult.add(temp);
	}
	
	/**
	 * Runs in two phases. First it reports every issued policy and certificate under every name of
	 * the person with this ID number, remembering their numbers in policy. It then adds
	 * application rows only for pending applications whose policy number was not already reported
	 * in the first phase.
	 */
	private void findByCitizenID(String citizenID, String branch) throws Exception{
		
		System.out.println("findByCitizenID  idNo = "+ citizenID);
		System.out.println("findByCitizenID  owner = "+ branch);
		
		Vector policy = new Vector();
		
		//Use for OL
		Mrecord person = CFile.opens("person@mstperson");
		
		if(!person.start(1)) 
            throw new Exception("cann't start 1 key in "+person.name()+" error="+person.lastError());
		
		Mrecord name = CFile.opens("name@mstperson");
		
		if(!name.start(1)) // ind1
            throw new Exception("cann't start 1 key in "+name.name()+" error="+name.lastError());
		
		Mrecord ordmast = CFile.opens("ordmast@mstpolicy");
		
		if(!ordmast.start(1)) // ind1 NAMEID
            throw new Exception("cann't start 1 key in "+ordmast.name()+" error="+ordmast.lastError());
		
		//Use for CL
		Mrecord cert = CFile.opens("cert@mortgage");
		
		if(!cert.start(1)) // ind1 NAMEID
            throw new Exception("cann't start 1 key in "+cert.name()+" error="+cert.lastError());
		
		// Person key 1 is by ID number; name key 1 is by personID, so one person can yield several
		// nameIDs, each scanned in turn.
		if(person.equal(citizenID)){
			String personID = person.get("personID");
			boolean ok = name.equal(personID);
			String nameID = "";
			while(ok && name.get("personID").compareTo(personID) == 0){
				nameID = name.get("nameID");
				
				boolean OK = ordmast.equal(nameID);
				
				while(OK && ordmast.get("nameID").compareTo(nameID) == 0 ){
					findByPolicyNo(branch, ordmast.get("policyNo"));
					// Each number is recorded even if findByPolicyNo added no row, so the
					// application phase also skips it.
					policy.add(ordmast.get("policyNo"));
					OK = ordmast.next();
				}
				
				OK = cert.equal(nameID);
				
				while(OK && cert.get("nameID").compareTo(nameID) == 0 ){
					findByPolicyNo(branch, cert.get("certNo"));
					policy.add(cert.get("certNo"));
					OK = cert.next();
				}
				
				ok = name.next();
			}
		}
		
		Mrecord nbInsured = CFile.opens("nbinsured@cbranch");
		
		if(!nbInsured.start(2)) // ind2 IDNO
            throw new Exception("cann't start 2 key in "+nbInsured.name()+" error="+nbInsured.lastError());
		
		
		// Key 2 positions nbinsured by ID number; all entries with the same idNo are walked below.
		if(!nbInsured.equal(citizenID))
			return; // ไม่เจอ CitizenID ในระบบ nbInsured
		
		Mrecord nbApp = CFile.opens("nbapplication@cbranch");
		Mrecord bankMovement = CFile.opens("bankmovement@adc");
		Mrecord distributor = CFile.opens("distributor@cunderwrite"); 
		Mrecord job = null;
		Mrecord appln = null;
		Mrecord delivery = CFile.opens("delivery@adc");
		Mrecord insured = CFile.opens("nbinsured@cbranch");
		Mrecord nbRider = CFile.opens("nbrider@cbranch");
		
		boolean ok = nbInsured.equal(citizenID);
		while(ok && nbInsured.get("idNo").compareTo(citizenID) == 0){
			
			// The application must exist and not already have been reported. Its distributor must
			// exist and pass the same ownership check as the policy search.
			if(nbApp.equal(nbInsured.get("tempPolicyNo"))	
					&& !policy.contains(nbApp.get("policyNo"))){		
				if(distributor.equal(nbApp.get("salesID")) 
						&& checkOwner(branch,distributor)){
					
					// A missing bank movement does not skip the row; the record goes through
					// BF.initRecord and the row is still built.
					if(!bankMovement.equal(BankAssure.BAY + nbApp.get("tempPolicyNo"))){
						BF.initRecord(bankMovement);
					}
					
					// reopen the monthly files only when the application month changes
					if(job == null || job.name().compareTo("job"+nbApp.get("yymm")+"@cunderwrite") != 0){
						appln = CFile.opens("appln"+nbApp.get("yymm")+"@cunderwrite");
						job = CFile.opens("job"+nbApp.get("yymm")+"@cunderwrite");
					}
					
					if(!appln.equal(nbApp.get("applicationNo")))
						BF.initRecord(appln);
					
					appInsertData(  distributor,
								    bankMovement,
								    nbApp,
								    delivery,
								    insured,
								    nbRider,
								    job,
								    appln.get("status"));
				}
			}
			
			ok = nbInsured.next();
		}
			
		System.out.println("vResult.size() --> "+ vResult.size());
	}
	
	/**
	 * Walks bank movements in key-4 order from BAY + beginDate. It stops at the first movement
	 * past endDate or with another bank code. For each movement, the plan variable decides which
	 * row builder runs.
	 */
	public Object searchPage1ByApproveDate(	String branch,
												String beginDate_,
												String endDate_)
												throws Exception{
		
		System.out.println("searchPage1ByApproveDate");
		
		Mrecord bankMovement = CFile.opens("bankmovement@adc");
		
		if(!bankMovement.start(4)) // key 4: bankCode + issueDate
            throw new Exception("cann't start key 4 in "+bankMovement.name()+" error="+bankMovement.lastError());
		
		Mrecord nbApp = CFile.opens("nbapplication@cbranch");
		Mrecord nbRider = CFile.opens("nbrider@cbranch");
		Mrecord nbInsured = CFile.opens("nbinsured@cbranch");
		Mrecord name = CFile.opens("name@mstperson");
		Mrecord person = CFile.opens("person@mstperson");
		
		Mrecord cert = CFile.opens("cert@mortgage");
		Mrecord distributor = CFile.opens("distributor@cunderwrite");
		Mrecord ordmast = CFile.opens("ordmast@mstpolicy");
		Mrecord delivery = CFile.opens("delivery@adc");
		Mrecord rider = CFile.opens("rider@mstpolicy");
		Mrecord extraPremium = CFile.opens("extrapremium@mstpolicy");
		
		Mrecord job = null;
		Mrecord appln = null;
		
		braFile = CFile.opens("bankbranch@adc");
		
		// getDate is given "01" for the start and "31" for the end, and the loop compares its
		// results with issueDate as strings.
		String beginDate = iserviceClass.getDate(beginDate_, "01");
		
		String endDate = iserviceClass.getDate(endDate_, "31");
		
		boolean ok = false;
		
		int count = 0;
		
		System.out.println("beginDate = "+ beginDate);
		
		ok = bankMovement.equalGreat(BankAssure.BAY+beginDate);
		
		while(ok && bankMovement.get("issueDate").compareTo(endDate) <= 0 && bankMovement.get("bankCode").compareTo(BankAssure.BAY) == 0 ){
			
			// Movements without an application record are skipped.
			if(nbApp.equal(bankMovement.get("tempPolicyNo"))){
				
				// 0 = application only, 1 = issued OL policy, 2 = issued CL certificate
				int plan = 0;
				
				boolean isCL = PlanType.isBankMRTA(nbApp.get("planCode"));
				
				String salesID = nbApp.get("salesID");
				
				if(!isCL){
					
					if(ordmast.equal(nbApp.get("policyNo"))){
						plan = 1;
						salesID = ordmast.get("salesID");
					}
				}else{
					// A CL case counts as issued only if its certificate, keyed by planCode +
					// policyNo, exists; otherwise it stays plan 0 and is reported from the
					// application.
					if(cert.equal(nbApp.get("planCode") + nbApp.get("policyNo"))){
						plan = 2;
					}
				}
				
				if(distributor.equal(salesID)){	
								
					// Here the branch filter is only the five characters of parentStrID;
					// checkOwner's employee-ID rule is not applied.
					if(distributor.get("parentStrID").substring(4,9).compareTo(branch) == 0){						
						
						// The appln and job files are reopened only when yymm differs from the
						// file currently open. Consecutive movements from the same month reuse the
						// open files.
						if(job == null || job.name().compareTo("job"+nbApp.get("yymm")+"@cunderwrite") != 0){
							appln = CFile.opens("appln"+nbApp.get("yymm")+"@cunderwrite");
							job = CFile.opens("job"+nbApp.get("yymm")+"@cunderwrite");
						}
						
						if(!appln.equal(nbApp.get("applicationNo")))
							BF.initRecord(appln);
						
						// Plan 0 passes the nbinsured record, which appInsertData positions itself
						// by temporary policy number.
						if(plan == 0){
								appInsertData(  distributor,
											    bankMovement,
											    nbApp,
											    delivery,
											    nbInsured,
											    nbRider,
											    job,
											    appln.get("status"));
									}else if(plan == 1){
									
									masterInsertData(distributor,
													 bankMovement,
											   		 nbApp,
											   		 delivery,
													 ordmast,
													 name,
													 person,
													 rider,
													 extraPremium,
													 job,
													 appln.get("status")); 
									
								}else if(plan == 2){
									
						certInsertData(distributor,
									   bankMovement,
									   nbApp,
									   delivery,
									   cert,
									   name,
									   person,
									   job,
									   appln.get("status"));
					}
				}
			}
			}
			
			ok = bankMovement.next();
		}
		
		return vResult;
		
	}
}
