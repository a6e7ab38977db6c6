/*
 * Looks up insurance application and policy records across many record files and returns them as
 * rows for display. startProcess reads a mode character from args[0], normalizes the owner code
 * and sets the isBranch and bankCode fields, then calls one search. Mode 1 searches by policy
 * number, citizen ID or name, and modes 5 and 6 scan bankmovement by issue date or by policy due
 * date; each appends 24-column String arrays to the shared vResult through masterInsertData,
 * certInsertData or appInsertData. Mode 2 fills vResult with a flat list of detail values for one
 * temporary policy number, and mode 3 returns a separate vector of job history rows. vResult is
 * never cleared, so successive calls on one instance pile up results.
 */
package rte.bl.adc.iservice;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;

import rte.Mrte;

import utility.adc.BF;
import utility.address.AddressFnc;
import utility.cfile.CFile;
import utility.prename.Prename;
import utility.service.Service;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class RteSearchData extends Mrte {
	InputStreamReader inReader = new InputStreamReader(System.in);
	BufferedReader br = new BufferedReader(inReader);
	/**
	 * Owner code as normalized by startProcess for modes 1, 5 and 6; the two date searches take a
	 * parameter of the same name, which hides this field inside them.
	 */
	String userlogin = "";
	/**
	 * Set by startProcess from the shape of the owner code; when true, ownership is checked
	 * through the distributor's parentStrID, and when false, through the bankmovement smeCode.
	 */
	boolean isBranch = false; 
	/**
	 * Prefix for bankmovement keys; startProcess replaces it with args[6] only when exactly seven
	 * arguments arrive. findByCitizenID and searchPage2 substitute "025" while it still holds
	 * "XXX", but findByPolicyNo and the date scans use it as it stands.
	 */
	String bankCode = "XXX";
	
	/**
	 * Accepts any argument; bad arguments only show up later, as exceptions that startProcess
	 * catches.
	 */
	public boolean paramOK(Object a) {
		return true;
	}

	/**
	 * The argument must be a String[] laid out as startProcess expects; any other type fails this
	 * cast with a ClassCastException that is not caught here.
	 */
	public Object result(Object o) throws Exception {
		return startProcess((String[])o);
	}

	/**
	 * Shared result list that modes 1, 2, 5 and 6 append to and return. Modes 1, 5 and 6 store
	 * String[24] rows, while mode 2 stores plain Strings.
	 */
	Vector vResult = new Vector();
	
	/**
	 * The first character of args[0] selects the mode and args[2] carries the owner code. The
	 * method returns null when that character is not 1, 2, 3, 5 or 6, or when anything throws,
	 * because the exception is only printed. Fewer than three arguments also end in null, since
	 * args[2] is read before the mode is checked.
	 */
	public Object startProcess(String args[]) {
		try {
			
			// One leading 'B' is stripped and then one leading 'M', in that order: "BM123" becomes
			// "123", but "MB123" becomes "B123".
			if ((args[2].trim().length() > 0) && args[2].charAt(0) == 'B') {
				args[2] = args[2].substring(1);
			}
			if ((args[2].trim().length() > 0) && args[2].charAt(0) == 'M') {
				args[2] = args[2].substring(1);
			}
			if (args.length == 7 ) { 
				bankCode = args[6];
			}
			System.out.println("SME/BRANCH = " + args[2]);
			// Only modes 1, 5 and 6 classify the owner. A three-character code counts as a branch
			// and is padded, so "123" becomes "00123". A five-character code whose first two
			// characters pass M.itis against '0' also counts as a branch, and any other code is
			// treated as an SME owner. The padded value is written back into args[2], so the
			// searches below get the five-character form.
			if(args[0].charAt(0) == '1'

					|| args[0].charAt(0) == '5' || args[0].charAt(0) == '6'){
				if(args[2].trim().length() == 3) {
					isBranch = true;
					args[2] = "00" + args[2];
				}else if(args[2].trim().length() == 5 && M.itis(args[2].substring(0, 2),'0')) {
					isBranch = true;
				} else {
					isBranch = false;
				}
				userlogin = args[2];
			}
			System.out.println("set isBranch:" + isBranch);

			// Mode 1 takes the insured ID, owner, first name, last name and policy number from
			// args[1] to args[5], so it needs at least six arguments.
			if (args[0].charAt(0) == '1')
				return searchPage1(args[1], args[2], args[3], args[4], args[5]);

			if (args[0].charAt(0) == '2')
				return searchPage2(args[1]);

			if (args[0].charAt(0) == '3')
				return searchPage3(args[1]);

			// Modes 5 and 6 take the owner from args[2], and the start and end periods from
			// args[3] and args[4] in the "/"-separated form that getDate splits.
			if (args[0].charAt(0) == '5')
				return searchPage1ByApproveDate(args[2],args[3],args[4]);
			if (args[0].charAt(0) == '6')
				return searchPage1ByDueDate(args[2],args[3],args[4]);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("err.. " + e.getMessage());
		}
		return null;
	}
	

	/**
	 * Only one lookup runs, in priority order: a non-blank policy number wins over a citizen ID,
	 * which wins over a name. When all three are blank, vResult comes back unchanged.
	 */
	public Object searchPage1(String idNoInsured, String branch, String firstname, String lastname, String policyNo)
				throws Exception {
		System.out.println("idNoInsured.length() " + idNoInsured.length() + " |  = " + idNoInsured);
		System.out.println("branch.length() " + branch.length() + " |  = " + branch);
		System.out.println("firstname.length() " + firstname.length() + " | = " + firstname);
		System.out.println("lastname.length() " + lastname.length() + " | = " + lastname);
		System.out.println("policyNo.length() " + policyNo.length() + " | = " + policyNo);
		if (policyNo.trim().length() > 0) {
			findByPolicyNo(branch, policyNo);
		}else if(idNoInsured.trim().length() != 0) {
			findByCitizenID(idNoInsured, branch);
		}else if ((firstname.trim().length() > 0) || (lastname.trim().length() > 0)){
			findByName(branch, firstname, lastname);
		}
		return vResult;
	}

	/**
	 * Walks a chain of lookups (application, application status, bank movement, policy or
	 * certificate, distributor) and adds at most one row. Any miss or failed ownership check
	 * returns without a row, after closing the files opened so far.
	 */
	private void findByPolicyNo(String branch, String policyNo) throws Exception {
		Mrecord nbapFil = CFile.opens("nbapplication@cbranch");
		// Key 3 is selected before the policy number lookup; the other methods look this file up
		// by tempPolicyNo without calling start.
		nbapFil.start(3);
		if(!nbapFil.equal(policyNo)) {
			System.out.println("Record Not Found In " + nbapFil.name());
			nbapFil.close();
			return;
		}
		// The application file name is built from the application's yymm field, so each period is
		// a separate file; the status read here becomes the row's application status.
		Mrecord applnFil = CFile.opens("appln" + nbapFil.get("yymm") + "@cunderwrite");
		if(!applnFil.equal(nbapFil.get("applicationNo"))) {
			nbapFil.close();
			applnFil.close();
			return;
		}
		String applnStatus = applnFil.get("status");
		applnFil.close();
		Mrecord bankFil = CFile.opens("bankmovement@adc");
		if(!bankFil.equal(bankCode + nbapFil.get("tempPolicyNo"))) {
			System.out.println("Record Not Found In " + bankFil.name());
			nbapFil.close();
			bankFil.close();
			return;
		}
		
		// SME ownership check: the smeCode must be non-blank, start with the same character as the
		// owner code, and match it from the third character on after trimming, so the second
		// character is not compared. Example: owner "S1234" accepts smeCode "S0234", because both
		// give "234" from index 2, but rejects "T1234".
		if (!isBranch) {	
			if((bankFil.get("smeCode").trim().length() == 0) ||
			(bankFil.get("smeCode").charAt(0) != branch.charAt(0)) ||
			(bankFil.get("smeCode").trim().substring(2).compareTo(branch.trim().substring(2)) != 0)) {
			System.out.println("Is not onwner sme " + bankFil.get("smeCode"));
				nbapFil.close();
				bankFil.close(); 
				return;
			}
			
		}
		else if(bankFil.get("smeCode").trim().length() !=0 && !M.itis(bankFil.get("smeCode"),'0') ) {
				System.out.println("Is sme "+bankFil.get("smeCode") + " no br ");
				nbapFil.close();
				bankFil.close(); 
				return;
		} 
		
		
		Mrecord ordMastFil = CFile.opens("ordmast@mstpolicy");
		Mrecord certFil = CFile.opens("cert@mortgage");
		// isBankMRTA chooses the product line. When true, the cert record keyed by planCode plus
		// policy number must exist. When false, the ordmast record must exist, and its salesID
		// replaces the application's for the distributor lookup.
		boolean ok = PlanType.isBankMRTA(nbapFil.get("planCode"));
		String salesId = nbapFil.get("salesID");
		if(!ok){
			if(!ordMastFil.equal(policyNo)){
				System.out.println("Record Not Found In " + ordMastFil.name());
				nbapFil.close();
				bankFil.close(); 
				ordMastFil.close();
				certFil.close();
				return;
			}else{
				salesId = ordMastFil.get("salesID");
			}
		}else{
			if(!certFil.equal(nbapFil.get("planCode")+policyNo)){
				System.out.println("Record Not Found In " + certFil.name());
				nbapFil.close();
				bankFil.close(); 
				ordMastFil.close();
				certFil.close();
				return;
			}
		}
		
		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		if(!disFile.equal(salesId)){
			System.out.println("Record Not Found In " + ordMastFil.name());
			nbapFil.close();
			bankFil.close(); 
			ordMastFil.close();
			certFil.close();
			disFile.close();
			return;
		}
		if(isBranch){
			// Branch ownership compares characters 4 to 8 of parentStrID with the five-character
			// owner code, so parentStrID must be at least nine characters long or substring
			// throws.
			if(disFile.get("parentStrID").substring(4, 9).compareTo(branch) != 0){
				System.out.println("Is not onwner sme " + bankFil.get("smeCode"));
				nbapFil.close();
				bankFil.close();
				ordMastFil.close();
				certFil.close();
				disFile.close();
				return;
			}
		}
		
		Mrecord deliFil = CFile.opens("delivery@adc");
		Mrecord nameFil = CFile.opens("name@mstperson");
		Mrecord personFil = CFile.opens("person@mstperson");
		// The job file of the same yymm period is passed down so getALLBook can list the
		// application's book entries.
		Mrecord jobFil = CFile.opens("job" + nbapFil.get("yymm") + "@cunderwrite");
		if(ok){
			Mrecord detFil = CFile.opens("detcert@mortgage");
			System.out.println("Find Detail CL PolicyNo = "+policyNo);
			certInsertData( disFile, bankFil, nbapFil, deliFil, certFil, nameFil, personFil, jobFil,applnStatus);
			detFil.close();
		}else{
			Mrecord riderFil = CFile.opens("rider@mstpolicy");
			Mrecord extraFil = CFile.opens("extrapremium@mstpolicy");
			System.out.println("Find Detail OL PolicyNo = "+policyNo);
			masterInsertData(disFile, bankFil, nbapFil, deliFil, ordMastFil, nameFil, personFil, riderFil,extraFil, jobFil,applnStatus);
			riderFil.close();
			extraFil.close();
		}
		deliFil.close();
		nameFil.close();
		personFil.close();
		nbapFil.close();
		bankFil.close();
		ordMastFil.close();
		certFil.close();
		disFile.close();
		jobFil.close();
	}
	
	/**
	 * Builds one OL row from the ordmast record the caller has positioned. Name, person and
	 * delivery lookups that miss are reset with BF.initRecord, so the row is still added, using
	 * fields from the reset records.
	 */
	private void masterInsertData(Mrecord disFile,Mrecord bankFil,Mrecord nbapFil,Mrecord deliFil,Mrecord ordMastFil,
			Mrecord nameFil,Mrecord personFil,Mrecord riderFil,Mrecord extraFil,Mrecord jobFil,String appStat) throws Exception{
		String [] data = new String [24];
		if (!nameFil.equal(ordMastFil.get("nameID")))
			BF.initRecord(nameFil);
		
		if (!personFil.equal(nameFil.get("personID")))
			BF.initRecord(personFil);
	
		if (!deliFil.equal(nbapFil.get("yymm") + nbapFil.get("applicationNo")))
			BF.initRecord(deliFil);
		
		// Service.currentStatus gets both status/date pairs plus the due date, and its four
		// results overwrite those fields on the current record, so column 6 is grouped from the
		// recomputed first status.
		String [] st = Service.currentStatus(ordMastFil.get("policyNo"), ordMastFil.get("policyStatus1"), ordMastFil.get("policyStatusDate1"),
				ordMastFil.get("policyStatus2"), ordMastFil.get("policyStatusDate2"), ordMastFil.get("dueDate")); 
			
		ordMastFil.set("policyStatus1",st[0]);
		ordMastFil.set("policyStatusDate1",st[1]);
		ordMastFil.set("policyStatus2",st[2]);
		ordMastFil.set("policyStatusDate2",st[3]);
		
		// An application status of "M" is replaced by a fixed text; any other status passes
		// through unchanged.
		if(appStat.compareTo("M") == 0)appStat = M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4");
		String exPM = "0";
		// Column 10 is lifePremium combined with this rider total through M.addnum; column 11
		// totals the extrapremium records, and both totals come from walks over records with this
		// policy number.
		String rPM = findRiderPremium(ordMastFil.get("policyNo"),riderFil);
		
		// Column layout shared with certInsertData and appInsertData: 0 temp policy, 1 plan name,
		// 2 product line, 3 policy number, 4 insured ID, 5 application status, 6 grouped policy
		// status, 7 and 8 names, 9 sum, 10 and 11 premiums, 12 issue date, 13 receive date, 14 due
		// date, 15 to 17 seller, 18 effective date, 19 submission, 20 return date, 21 application
		// number, 22 literal "Type", 23 book list.
		data[0]= nbapFil.get("tempPolicyNo");
		data[1]= BankAssure.chTHPlanName(bankCode,ordMastFil.get("planCode"));
		data[2]= "OL"; 
		data[3]= ordMastFil.get("policyNo");
		data[4]= personFil.get("referenceID");
		data[5]= appStat;
		data[6]= groupStatus(ordMastFil.get("policyStatus1"));  
		data[7]= nameFil.get("firstName");
		data[8]= nameFil.get("lastName");
		data[9]= ordMastFil.get("sum");
		data[10]=M.addnum(ordMastFil.get("lifePremium"),rPM);
		data[11]= findExtraPremium(ordMastFil.get("policyNo"),extraFil);  
		data[12]= bankFil.get("issueDate");
		data[13]= deliFil.get("receiveDate");
		data[14]= ordMastFil.get("dueDate");
		// Drops the first two characters of employeeID, so "E0012345" gives "012345"; a value
		// shorter than two characters makes substring throw.
		data[15]= disFile.get("employeeID").substring(2);
		data[16]= disFile.get("firstName");
		data[17]= disFile.get("lastName");
		data[18]= ordMastFil.get("effectiveDate"); 
		// Column 19 takes faxApp unless it passes the M.itis check against '0', in which case
		// submitApp is used.
		data[19]= (M.itis(bankFil.get("faxApp"),'0'))?bankFil.get("submitApp"):bankFil.get("faxApp");
		// Index 21 is filled before 20; only the positions matter to readers of the array.
		data[21]= nbapFil.get("applicationNo");
		data[20]= bankFil.get("returnDate");
		data[22]= "Type";
		data[23]= getALLBook(nbapFil.get("applicationNo"),jobFil);
		vResult.add(data);
	}
	
	/**
	 * Builds one CL row from the positioned cert record, in the same layout. The plan name comes
	 * from the cert's policyNo field. Premium due joins the life, TPD and additional premiums
	 * through nested M.addnum calls, and extra premium joins extraPremium and extraTpdPremium.
	 */
	void certInsertData(Mrecord disFile,Mrecord bankFil,Mrecord nbapFil,Mrecord deliFil,Mrecord certFil,Mrecord nameFil,Mrecord personFil,Mrecord jobFil,String appStat){
		String [] data = new String [24];
		if (!nameFil.equal(certFil.get("nameID")))
			BF.initRecord(nameFil);
		if (!personFil.equal(nameFil.get("personID")))
			BF.initRecord(personFil);
		if (!deliFil.equal(nbapFil.get("yymm") + nbapFil.get("applicationNo")))
			BF.initRecord(deliFil);
		if(appStat.compareTo("M") == 0)appStat = M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4");
		data[0]= nbapFil.get("tempPolicyNo");
		data[1]= BankAssure.chTHPlanName(bankCode,certFil.get("policyNo"));
		data[2]= "CL"; //product line
		data[3]= certFil.get("certNo");
		data[4]= personFil.get("referenceID");
		data[5]= appStat;//Application Status
		data[6]= groupStatus(certFil.get("statCer"));  // policy status
		data[7]= nameFil.get("firstName");
		data[8]= nameFil.get("lastName");
		data[9]= certFil.get("lifeSum");
		data[10]=  M.addnum(certFil.get("lifePremium"),M.addnum(certFil.get("tpdPremium"),certFil.get("addPremium"))); // premiumDue(p=l+t+a)
		data[11]= M.addnum(certFil.get("extraPremium"),certFil.get("extraTpdPremium")); //premiumExtra
		data[12]= bankFil.get("issueDate");
		data[13]= deliFil.get("receiveDate");
		// Cert rows carry "00000000" in the due-date column; mode 6 produces only OL rows.
		data[14]= "00000000";
		data[15]= disFile.get("employeeID").substring(2);
		data[16]= disFile.get("firstName");
		data[17]= disFile.get("lastName");
		data[18]= certFil.get("effectiveDate"); 
		data[19]= (M.itis(bankFil.get("faxApp"),'0'))?bankFil.get("submitApp"):bankFil.get("faxApp");
		data[21]= nbapFil.get("applicationNo");
		data[20]= bankFil.get("returnDate");
		data[22]= "Type";
		data[23]= getALLBook(nbapFil.get("applicationNo"),jobFil);

		vResult.add(data);

	}
	
	/**
	 * Builds a row for an application that has no issued ordmast or cert record. The insured comes
	 * from nbinsured by tempPolicyNo and the premiums from nbrider through findPremium; column 3
	 * is empty and column 6 is "-".
	 */
	void appInsertData(Mrecord disFile,Mrecord bankFil,Mrecord nbapFil,Mrecord deliFil,Mrecord insFile,Mrecord ridFile,Mrecord jobFil,String appStat){
		String [] data = new String [24];
		if (!insFile.equal(nbapFil.get("tempPolicyNo")))
			BF.initRecord(insFile);
		if (!deliFil.equal(nbapFil.get("yymm") + nbapFil.get("applicationNo")))
			BF.initRecord(deliFil);
		if(appStat.compareTo("M") == 0)appStat = M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4");
		boolean isCL = PlanType.isBankMRTA(nbapFil.get("planCode"));
		// findPremium returns the premium total, the extra total and the life sum, in that order;
		// columns 10, 11 and 9 take them.
		String [] premiums = findPremium(nbapFil.get("tempPolicyNo"),ridFile);
		
		data[0]= nbapFil.get("tempPolicyNo");
		data[1]= BankAssure.chTHPlanName(bankCode,nbapFil.get("planCode"));
		data[2]= (isCL?"CL":"OL"); //product line
		data[3]= "";
		data[4]= insFile.get("idNo");
		data[5]= appStat;//Application Status
		data[6]= "-";  // policy status
		data[7]= insFile.get("firstName");
		data[8]= insFile.get("lastName");
		data[9]= premiums[2];
		data[10]=  premiums[0]; // premiumDue
		// Extra premium is reported as "0" while issueDate passes the M.itis check against '0',
		// and otherwise as the rider extra total.
		data[11]= (M.itis(bankFil.get("issueDate"),'0') ? "0" : premiums[1]); //premiumExtra  premium(e=em+eu)
		data[12]= bankFil.get("issueDate");
		data[13]= deliFil.get("receiveDate");
		data[14]= "00000000";
		data[15]= disFile.get("employeeID").substring(2);
		data[16]= disFile.get("firstName");
		data[17]= disFile.get("lastName");
		data[18]= nbapFil.get("effectiveDate"); 
		data[19]= (M.itis(bankFil.get("faxApp"),'0'))?bankFil.get("submitApp"):bankFil.get("faxApp");
		data[21]= nbapFil.get("applicationNo");
		data[20]= bankFil.get("returnDate");
		data[22]= "Type";
		data[23]= getALLBook(nbapFil.get("applicationNo"),jobFil);

		vResult.add(data);

	}

	/**
	 * Starting at the first job record at or after appNo, reads records only while applicationNo
	 * still equals appNo. For process numbers 10, 11 and U4 whose remark lacks "cancel", appends
	 * remark + "%%" + psReceiveDate + "%#". Example: remarks A and B with receive dates d1 and d2
	 * give "A%%d1%#B%%d2" after the trim below, and no matching records give "".
	 */
	String getALLBook(String appNo,Mrecord jobF){
		String result = "";
		boolean ok = jobF.equalGreat(appNo);
		while( ok && jobF.get("applicationNo").compareTo(appNo) == 0){
			if((jobF.get("processNo").compareTo("10")==0 || jobF.get("processNo").compareTo("11")==0 ||
					jobF.get("processNo").compareTo("U4")==0) && jobF.get("remark").indexOf("cancel")<0){
				result += jobF.get("remark") +"%%" + jobF.get("psReceiveDate")+"%#";
			}
			ok = jobF.next();
		}
		// Removes only the final "%#" separator.
		if(result.length() != 0)
			result = result.substring(0, result.length()-2);
		System.out.println("allBook --> " + result);
		return result;
	}

	/**
	 * Scans bankmovement forward over issue dates in the requested period for this bank. Each
	 * application found passes the same owner checks as findByPolicyNo, and then becomes an
	 * application, OL or CL row depending on which issued record exists.
	 */
	public Object searchPage1ByApproveDate(String userlogin,String start,String end) throws Exception{
		System.out.println("searchPage1ByApproveDate");
		Mrecord bankFil = CFile.opens("bankmovement@adc");
		// The loop treats key 4 as bankCode followed by issueDate: it starts at bankCode plus the
		// start date and stops once issueDate passes toDate or bankCode changes. If the key cannot
		// be selected, the search throws.
		if (!bankFil.start(4))
			throw new Exception("cann't start key 4 in " + bankFil.name()
					+ " error=" + bankFil.lastError());
		Mrecord nbapFil = CFile.opens("nbapplication@cbranch");
		Mrecord ridFile = CFile.opens("nbrider@cbranch");
		Mrecord insFile = CFile.opens("nbinsured@cbranch");
		Mrecord nameFile = CFile.opens("name@mstperson");
		Mrecord persFile = CFile.opens("person@mstperson");
		Mrecord certFil = CFile.opens("cert@mortgage");
		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		Mrecord mastFil = CFile.opens("ordmast@mstpolicy");
		Mrecord deliFil = CFile.opens("delivery@adc");
		Mrecord riderFil = CFile.opens("rider@mstpolicy");
		Mrecord extraFil = CFile.opens("extrapremium@mstpolicy");
		Mrecord jobFil = null;
		Mrecord applnFil = null;
		// The end month gets day "31", so every day of that month compares at or below toDate as a
		// string, even in shorter months.
		String date = getDate(start, "01");
		String toDate = getDate(end, "31");
		int count = 0;
		System.out.println("beginDate = "+date);
		boolean ok = bankFil.equalGreat(bankCode + date);
		while (ok && bankFil.get("issueDate").compareTo(toDate) <= 0 &&
				bankFil.get("bankCode").compareTo(bankCode)== 0) {
			System.out.println("tempPolicyNo = "+bankFil.get("tempPolicyNo"));
			if(nbapFil.equal(bankFil.get("tempPolicyNo"))){
				System.out.println("pass..1");
				// Every rejection calls next() before continue, because continue skips the next()
				// at the bottom of the loop; without it, the loop would test the same record
				// forever.
				if (this.isBranch == false) {
					if((bankFil.get("smeCode").trim().length() == 0) ||
							(bankFil.get("smeCode").charAt(0) != userlogin.charAt(0)) ||
							(bankFil.get("smeCode").trim().substring(2).compareTo(userlogin.trim().substring(2)) != 0)){
						System.out.println("Is not onwner sme " + bankFil.get("smeCode"));
						ok =bankFil.next();
						continue;
					}
				}else{
					if (bankFil.get("smeCode").trim().length() != 0 && !M.itis(bankFil.get("smeCode"),'0')) {
						System.out.println("Is sme "+bankFil.get("smeCode") + " no br ");
						ok =bankFil.next();
						continue;
					}
				}
				//check status policy
				System.out.println("pass..2");
				// status 0 means no issued record and goes to appInsertData, 1 means an ordmast
				// record and goes to masterInsertData, and 2 means a cert record and goes to
				// certInsertData. The plan type decides which file is tried, so an OL application
				// never yields a cert row.
				int status =0;
				boolean isCL = PlanType.isBankMRTA(nbapFil.get("planCode"));
				String salesId = nbapFil.get("salesID");
				if(!isCL){
					if(mastFil.equal(nbapFil.get("policyNo"))){
						status = 1;
						salesId = mastFil.get("salesID");
					}
				}else{
					if(certFil.equal(nbapFil.get("planCode")+nbapFil.get("policyNo"))){
						status = 2;
					}
				}
				System.out.println("pass..2-1 salesID = "+salesId);
				System.out.println("pass..2-1 disFile.name() = "+disFile.name());
				// A bankmovement record whose seller is not in the distributor file yields no row.
				if(disFile.equal(salesId)){
					System.out.println("pass..3");
					if(isBranch){
						if(disFile.get("parentStrID").substring(4, 9).compareTo(userlogin) != 0){
							ok =bankFil.next();
							continue;
						}
					}
						System.out.println("pass..4");
						// The appln and job files are per yymm, so they are reopened only when the
						// period differs from the open job file's name. applnFil is always opened
						// and closed together with jobFil, so the null check on jobFil covers
						// both.
						if(jobFil == null || jobFil.name().compareTo("job" + nbapFil.get("yymm") + "@cunderwrite") != 0){
							if(jobFil != null){
								jobFil.close();
								applnFil.close();
							}
							applnFil = CFile.opens("appln" + nbapFil.get("yymm") + "@cunderwrite");
							jobFil = CFile.opens("job" + nbapFil.get("yymm") + "@cunderwrite");
						}
						// A missing application record is reset rather than skipped, so the row
						// still appears, with the status from the reset record.
						if(!applnFil.equal(nbapFil.get("applicationNo"))){
							BF.initRecord(applnFil);
						}
						if(status == 0){
							appInsertData(disFile,bankFil,nbapFil,deliFil,insFile,ridFile,jobFil,applnFil.get("status"));
						}else if(status == 1){
							masterInsertData(disFile,bankFil,nbapFil,deliFil,mastFil,nameFile,persFile,riderFil,extraFil,jobFil,applnFil.get("status"));
						}else if (status == 2){
							certInsertData(disFile, bankFil, nbapFil, deliFil, certFil, nameFile, persFile, jobFil,applnFil.get("status"));
						}
				}
			}
			
			ok = bankFil.next();
		}
		System.out.println("vResult.size() --> " + vResult.size());
		bankFil.close();
		nbapFil.close();
		ridFile.close();
		insFile.close();
		if(jobFil != null){
			jobFil.close();
			applnFil.close();
		}
		nameFile.close();
		persFile.close();
		certFil.close();
		disFile.close();
		mastFil.close();
		deliFil.close();
		riderFil.close();
		extraFil.close();
		return vResult;
	}
	
	/**
	 * Walks bankmovement backward with previous(), from bankCode plus the end date, until bankCode
	 * changes or issueDate passes the M.itis check against '0'. There is no lower bound on issue
	 * date. Only issued OL policies whose ordmast due date lies within the requested period become
	 * rows.
	 */
	public Object searchPage1ByDueDate(String userlogin,String start,String end)throws Exception{
		Mrecord bankFil = CFile.opens("bankmovement@adc");
		if (!bankFil.start(4))
			throw new Exception("cann't start key 4 in " + bankFil.name()
					+ " error=" + bankFil.lastError());
		Mrecord nbapFil = CFile.opens("nbapplication@cbranch");
		Mrecord nameFile = CFile.opens("name@mstperson");
		Mrecord persFile = CFile.opens("person@mstperson");
		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		Mrecord mastFil = CFile.opens("ordmast@mstpolicy");
		Mrecord deliFil = CFile.opens("delivery@adc");
		Mrecord riderFil = CFile.opens("rider@mstpolicy");
		Mrecord extraFil = CFile.opens("extrapremium@mstpolicy");
		Mrecord jobFil = null;
		Mrecord applnFil = null;
		String date = getDate(start, "01");
		String toDate = getDate(end, "31");
		System.out.println("beginDate = "+date);
		System.out.println("endDate = "+toDate);
		System.out.println("owner = "+userlogin);
		int count = 0;
		boolean ok = bankFil.equalLess(bankCode + toDate); 
		while (ok && bankFil.get("bankCode").compareTo(bankCode)== 0 && !M.itis(bankFil.get("issueDate"),'0')) {
			System.out.println("tempPolicyNo = > "+bankFil.get("tempPolicyNo"));
			// Applications whose policyNo passes the M.itis check against '0' are passed over.
			if(nbapFil.equal(bankFil.get("tempPolicyNo")) && !M.itis(nbapFil.get("policyNo"),'0')){ 
				// Same owner rules as the forward scan, but each rejection steps back with
				// previous() before continue, for the same reason.
				if (this.isBranch == false) {

					if((bankFil.get("smeCode").trim().length() == 0) ||
							(bankFil.get("smeCode").charAt(0) != userlogin.charAt(0)) ||
							(bankFil.get("smeCode").trim().substring(2).compareTo(userlogin.trim().substring(2)) != 0)) {
						System.out.println("Is not onwner sme " + bankFil.get("smeCode"));
						ok =bankFil.previous();
						continue;
					}
				}
				else {
					if(bankFil.get("smeCode").trim().length() != 0 && !M.itis(bankFil.get("smeCode"),'0') ) {
						System.out.println("Is sme "+bankFil.get("smeCode") + " no br ");
						ok =bankFil.previous();
						continue;
					}
				}
				System.out.println("PolicyNo = > "+nbapFil.get("policyNo"));
				if(mastFil.equal(nbapFil.get("policyNo"))){
					System.out.println("dueDate = > "+mastFil.get("dueDate"));
					// Both bounds are inclusive string comparisons, with start day "01" and end
					// day "31" from getDate.
					if (mastFil.get("dueDate").compareTo(date) >= 0 && mastFil.get("dueDate").compareTo(toDate) <= 0) {
						// The seller comes from the ordmast salesID, not from the application.
						if(!disFile.equal(mastFil.get("salesID"))){
							System.out.println("Exit..1");
							ok =bankFil.previous();
							continue;
						}
						if(isBranch){
							System.out.println("branch = "+disFile.get("parentStrID").substring(4, 9));
							if(disFile.get("parentStrID").substring(4, 9).compareTo(userlogin) != 0){
								System.out.println("Exit..2");
								ok =bankFil.previous();
								continue;
							}
						}	
						if(jobFil == null || jobFil.name().compareTo("job" + nbapFil.get("yymm") + "@cunderwrite") != 0){
							if(jobFil != null){
								jobFil.close();
								applnFil.close();
							}
							applnFil = CFile.opens("appln" + nbapFil.get("yymm") + "@cunderwrite");
							jobFil = CFile.opens("job" + nbapFil.get("yymm") + "@cunderwrite");
						}
						if(!applnFil.equal(nbapFil.get("applicationNo"))){
							BF.initRecord(applnFil);
						}
						masterInsertData(disFile,bankFil,nbapFil,deliFil,mastFil,nameFile,persFile,riderFil,extraFil,jobFil,applnFil.get("status"));
						System.out.println("vResult.size() --> " + vResult.size());
					}
				}
			}
			
			ok = bankFil.previous();
		}
		System.out.println("vResult.size() --> " + vResult.size());
		bankFil.close();
		nbapFil.close();
		nameFile.close();
		persFile.close();
		disFile.close();
		mastFil.close();
		deliFil.close();
		riderFil.close();
		extraFil.close();
		if(jobFil != null){
			jobFil.close();
			applnFil.close();
		}

		return vResult;
	}
	
	/**
	 * Collects insured IDs in two passes and then runs findByCitizenID for each one. The first
	 * pass takes the referenceID of persons whose name record matches, and the second takes the
	 * idNo of nbinsured records; contains() keeps duplicates out. Matching is a case-sensitive,
	 * untrimmed startsWith on both names, so an empty last name matches every record from the
	 * start position to the end of the file.
	 */
	private void findByName(String branch, String firstname, String lastname) throws Exception{
		Vector name = new Vector();
		Mrecord nbFile = CFile.opens("nbinsured@cbranch");
		Mrecord nameFil = CFile.opens("name@mstperson");
		Mrecord persFil = CFile.opens("person@mstperson");
		
		// Each start() result is overwritten; only the key selections matter, so that equalGreat
		// on the last name lands in name order.
		boolean next = nbFile.start(1);
		next = nameFil.start(3);
		next = nameFil.equalGreat(lastname);
		while(next && nameFil.get("lastName").startsWith(lastname)){
			if(nameFil.get("firstName").startsWith(firstname) && persFil.equal(nameFil.get("personID"))){
				if(!name.contains(persFil.get("referenceID")))
					name.add(persFil.get("referenceID"));
			}
			next = nameFil.next();
		}
		
		next = nbFile.equalGreat(lastname);
		while(next && nbFile.get("lastName").startsWith(lastname)){
			if(nbFile.get("firstName").startsWith(firstname) && !name.contains(nbFile.get("idNo"))){
				name.add(nbFile.get("idNo"));
			}
			next = nbFile.next();
		}
		
		// The files are closed before the loop, because findByCitizenID opens its own handles.
		nbFile.close();
		nameFil.close();
		persFil.close();
		for(int k=0 ; k<name.size();k++){
			findByCitizenID((String)name.elementAt(k),branch);
		}
	}
	
	/**
	 * Phase one follows person, name and policy records to find issued OL policies and CL
	 * certificates for the ID, and delegates each one to findByPolicyNo. Phase two lists nbinsured
	 * applications for the ID that are not among those numbers, as application rows. Failing to
	 * select a key throws before any row is added.
	 */
	private void findByCitizenID(String idNoInsured, String branch) throws Exception {
		Vector polList = new Vector();
		Mrecord persFile = CFile.opens("person@mstperson");

		boolean ok = persFile.start(1);
		if (!ok)
			throw new Exception("cann't start 1 key in " + persFile.name()
					+ " error=" + persFile.lastError());

		Mrecord nameFile = CFile.opens("name@mstperson");
		ok = nameFile.start(1);
		if (!ok)
			throw new Exception("cann't start 1 key in " + nameFile.name()
					+ " error=" + nameFile.lastError());
		Mrecord masterFile = CFile.opens("ordmast@mstpolicy");
		ok = masterFile.start(1);
		if (!ok)
			throw new Exception("cann't start 1 key in " + masterFile.name()
					+ " error=" + masterFile.lastError());
		Mrecord certFile = CFile.opens("cert@mortgage");
		ok = certFile.start(1);
		if (!ok)
			throw new Exception("cann't start 1 key in " + certFile.name()
					+ " error=" + certFile.lastError());

		boolean next = persFile.equal(idNoInsured);
		if (next) {
			String person = persFile.get("personID");
			next = nameFile.equal(person);
			// One person can have several name records, and each nameID can own several policies
			// and certificates, hence the nested loops that run while the key still matches.
			while (next && nameFile.get("personID").compareTo(person) == 0) {
				String name = nameFile.get("nameID");
				next = masterFile.equal(name);
				while (next && masterFile.get("nameID").compareTo(name) == 0) {
					// findByPolicyNo uses its own file handles, so masterFile and certFile keep
					// their positions. The number is recorded even when no row was added, so phase
					// two still skips that application.
					findByPolicyNo(branch, masterFile.get("policyNo"));
					polList.add(masterFile.get("policyNo"));
					next = masterFile.next();
				}
				next = certFile.equal(name);
				while (next && certFile.get("nameID").compareTo(name) == 0) {
					findByPolicyNo(branch, certFile.get("certNo"));
					polList.add(certFile.get("certNo"));
					next = certFile.next();
				}
				next = nameFile.next();
			}
		}
		persFile.close();
		nameFile.close();
		masterFile.close();
		certFile.close();
		Mrecord nbFile = CFile.opens("nbinsured@cbranch");

		ok = nbFile.start(2);
		if (!ok)
			throw new Exception("cann't start 2 key in " + nbFile.name()
					+ " error=" + nbFile.lastError());
		next = nbFile.equal(idNoInsured);
		if (!next) {
			nbFile.close();
			return;
		}
		Mrecord nbApFil = CFile.opens("nbapplication@cbranch");
		Mrecord bankFil = CFile.opens("bankmovement@adc");
		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		Mrecord jobFil = null;
		Mrecord applnFil = null;

		Mrecord deliFil = CFile.opens("delivery@adc");
		// A second nbinsured handle is given to appInsertData because it repositions the record it
		// is passed; passing nbFile would move the cursor that this loop walks with next().
		Mrecord nbFil = CFile.opens("nbinsured@cbranch");
		Mrecord riderFil = CFile.opens("nbrider@cbranch");

		next = nbFile.equal(idNoInsured);
		while (next && nbFile.get("idNo").compareTo(idNoInsured) == 0) {
			// Applications whose policyNo was already handled in phase one are skipped, so an
			// issued policy does not appear twice.
			if (nbApFil.equal(nbFile.get("tempPolicyNo"))
					&& !polList.contains(nbApFil.get("policyNo"))) {
				if (disFile.equal(nbApFil.get("salesID"))) {

					// A bankmovement miss resets the record, and the owner check below then reads
					// smeCode from the reset record.
					if (!bankFil.equal((bankCode.equals("XXX") ? "025" : bankCode) + nbApFil.get("tempPolicyNo"))) {
						BF.initRecord(bankFil);
					}

					if (this.isBranch == false) {
						if ((bankFil.get("smeCode").trim().length() == 0)
								|| (bankFil.get("smeCode").charAt(0) != branch
										.charAt(0))
								|| (bankFil.get("smeCode").trim().substring(2)
										.compareTo(branch.trim().substring(2)) != 0)) {
							System.out.println("Is not onwner sme "
									+ bankFil.get("smeCode"));
							next = nbFile.next();
							continue;
						} 
					}

					String owner = nbApFil.get("salesID");
					if (isBranch) {
						if (disFile.get("parentStrID").substring(4, 9)
								.compareTo(branch) != 0) {
							next = nbFile.next();
							continue;
						}
					}

					if (jobFil == null
							|| jobFil.name().compareTo(
									"job" + nbApFil.get("yymm")
											+ "@cunderwrite") != 0) {
						if (jobFil != null) {
							jobFil.close();
							applnFil.close();
						}
						applnFil = CFile.opens("appln" + nbApFil.get("yymm")
								+ "@cunderwrite");
						jobFil = CFile.opens("job" + nbApFil.get("yymm")
								+ "@cunderwrite");
					}
					if (!applnFil.equal(nbApFil.get("applicationNo"))) {
						BF.initRecord(applnFil);
					}
					appInsertData(disFile, bankFil, nbApFil, deliFil, nbFil,
							riderFil, jobFil, applnFil.get("status"));
				}
			}
			next = nbFile.next();
		}
		System.out.println("vResult.size() --> " + vResult.size());
		nbFile.close();
		nbApFil.close();
		bankFil.close();
		disFile.close();
		deliFil.close();
		nbFil.close();
		riderFil.close();
		if (jobFil != null) {
			jobFil.close();
			applnFil.close();
		}
	}

	/**
	 * Builds the detail view for one temporary policy number as 34 String values, indexes 0 to 33,
	 * in the order marked on each add. If the application is not found, vResult is returned
	 * unchanged.
	 */
	public Object searchPage2(String policyNo) throws Exception {
		
		Mrecord nbapFil = CFile.opens("nbapplication@cbranch");
		Mrecord paymast = CFile.opens("paycmastord@mstpolicy");
		if (!nbapFil.equal(policyNo)) {
			nbapFil.close();
			paymast.close();
			return vResult;
		}

		Mrecord nbFil = CFile.opens("nbinsured@cbranch");
		Mrecord appFil = CFile.opens("appln" + nbapFil.get("yymm")
				+ "@cunderwrite");
		Mrecord nameFil = CFile.opens("name" + nbapFil.get("yymm")
				+ "@cunderwrite");
		Mrecord bankFil = CFile.opens("bankmovement@adc");
		Mrecord nbAddFil = CFile.opens("nbaddress@cbranch");
		Mrecord nbPhoneFil = CFile.opens("nbtelephone@cbranch");
		Mrecord mastFil = CFile.opens("ordmast@mstpolicy");
		Mrecord banksFil = CFile.opens("bankpolicy@fnapaybank"); 
		Mrecord credFil = CFile.opens("creditpolicy@fnapaybank");
		Mrecord bPermFil = CFile.opens("bttransferperm@srvservice");
		Mrecord bSpecFil = CFile.opens("bttransferspec@srvservice");
		Mrecord pdeliFil = CFile.opens("policydelivery@adc");
		Mrecord deliFil = CFile.opens("delivery@adc");
		
		if (!nbFil.equal(policyNo))
			BF.initRecord(nbFil);
		if (!appFil.equal(nbapFil.get("applicationNo")))
			BF.initRecord(appFil);
		if (!bankFil.equal((bankCode.equals("XXX") ? "025" : bankCode)+policyNo))
			BF.initRecord(bankFil);
		if (!deliFil.equal(nbapFil.get("yymm") + nbapFil.get("applicationNo")))
			BF.initRecord(deliFil);

		System.out.println("policyNo = "+nbapFil.get("policyNo"));
		// The equal call made here for printing moves the cursor, but the equalGreat below
		// positions it again.
		System.out.println("pdeliFile.equal = "+pdeliFil.equal(nbapFil.get("policyNo")));
		// The first record at or after policyNo + "U" must have the same policyNo and insertType
		// "U"; otherwise the record is reset, so column 33 takes rcNo from that record or from the
		// reset record.
		if(!pdeliFil.equalGreat(nbapFil.get("policyNo") + "U") ||
				pdeliFil.get("policyNo").compareTo(nbapFil.get("policyNo")) != 0 ||
				pdeliFil.get("insertType").compareTo("U") != 0)
			BF.initRecord(pdeliFil);
		System.out.println("TEST 555 receiveDate = "+deliFil.get("receiveDate"));
		if (!nbAddFil.equal(policyNo + "I" + "1"))
			BF.initRecord(nbAddFil);
		vResult.add(nbapFil.get("policyNo"));//0
		vResult.add(BankAssure.chTHPlanName(bankCode,nbapFil.get("planCode")));//1
		vResult.add(bankFil.get("signDate"));//2
		vResult.add(deliFil.get("receiveDate"));//3
		vResult.add(nbapFil.get("effectiveDate"));//4
		vResult.add(nbapFil.get("totalPremium"));//5 Premium
		vResult.add((M.itis(bankFil.get("faxApp"), '0'))?bankFil.get("submitApp")
				: bankFil.get("faxApp")); //6

		boolean cl = PlanType.isBankMRTA(nbapFil.get("planCode"));
		TLPlan plan = PlanSpec.getPlan(nbapFil.get("planCode"));
		String payDate = "00000000";
		// Starting from "00000000", column 7 keeps the later of the ordmast and application
		// payDate values, compared as strings.
		if(mastFil.equal(nbapFil.get("policyNo"))){
			payDate = mastFil.get("payDate");
		}
		if(nbapFil.get("payDate").compareTo(payDate) > 0 )
			payDate = nbapFil.get("payDate");
		vResult.add(payDate);//7
		vResult.add(appFil.get("status")); //8

		vResult.add(plan.pPayYear());//9
		vResult.add(appFil.get("insureYear"));//10
		// The first four characters of effectiveDate are run through M.addnum with insureYear, and
		// the remaining characters are appended unchanged.
		vResult.add(M.addnum(nbapFil.get("effectiveDate").substring(0, 4),
				appFil.get("insureYear"))
				+ nbapFil.get("effectiveDate").substring(4));//11

		vResult.add(getPreName(nbFil.get("preName")));//12
		vResult.add(nbFil.get("firstName")); //13
		vResult.add(nbFil.get("lastName")); //14
		String lastName = "";
		// Because the left operand is a String, each '9' is appended as text: applicationNo "A1"
		// gives "A199". Walking backward, column 15 takes the first last name that differs from
		// the insured's current one, or "" if none does.
		boolean ok = nameFil.equalLess(nbapFil.get("applicationNo") + '9'
				+ '9');
		while (ok
				&& nameFil.get("applicationNo").compareTo(
						nbapFil.get("applicationNo")) == 0) {
			if (nameFil.get("lastName").compareTo(nbFil.get("lastName")) != 0) {
				lastName = nameFil.get("lastName");
				break;
			} else {
				ok = nameFil.previous();
			}
		}
		vResult.add(lastName); //15
		vResult.add(nbFil.get("sex")); //16
		vResult.add(nbFil.get("birthDate")); //17
		// Column 18 is the first two characters of DateInfo.calyymmdd between birthDate and the
		// system date.
		vResult.add(DateInfo.calyymmdd(nbFil.get("birthDate"), DateInfo.sysDate())
				.substring(0, 2));//18
		vResult.add("");//19
		vResult.add("");//20
		vResult.add(StatusInfo.cardStatus(nbapFil.get("cardType")));//21
		vResult.add(nbFil.get("idNo"));//22
		String address[] = AddressFnc.format2LineAddress(nbAddFil.get("address")
				, nbAddFil.get("tumbon") ,nbAddFil.get("zipCode"));
		vResult.add(address[0]);//23
		vResult.add(address[1]);//24
		String mobile = "";
		String phone = "";
		// Reads only the insured's first address ("I" plus sequence "1"). Mobiles ("M") and
		// telephones ("T", with any extension added after a fixed text) are each followed by two
		// spaces.
		ok = nbPhoneFil.equalGreat(policyNo + "I" + "1");
		while (ok && nbPhoneFil.get("tempPolicyNo").compareTo(policyNo) == 0
				&& nbPhoneFil.get("addressType").compareTo("I") == 0
				&& nbPhoneFil.get("sequence").compareTo("1") == 0) {
			if (nbPhoneFil.get("phoneType").compareTo("M") == 0) {
				mobile += (nbPhoneFil.get("phoneNo") + "  ");
			}
			if (nbPhoneFil.get("phoneType").compareTo("T") == 0) {
				phone += (nbPhoneFil.get("phoneNo"));
				if (nbPhoneFil.get("extension").trim().length() != 0)
					phone += (M.stou(" \u00b5\u00e8\u00cd ") + nbPhoneFil.get("extension"));
				phone += "  ";
			}
			ok = nbPhoneFil.next();
		}
		vResult.add(phone); //25
		vResult.add(mobile);//26
		// equalLess on policyNo + "99" lands on the last payment record at or below that key; it
		// counts only if its policyNo matches. Otherwise columns 27 to 30 get "", "", "0.00" and
		// "".
		if(paymast.equalLess(nbapFil.get("policyNo") + '9' + '9')
				&& nbapFil.get("policyNo").compareTo(paymast.get("policyNo"))==0){
			vResult.add(paymast.get("payDate"));//27
			vResult.add(getPayFlagDetail(paymast.get("payFlag")));//28
			vResult.add(paymast.get("amount"));//29
			String accNo = "";
			// Only pay flag "6" reads an account number, trying bttransferperm first and
			// bttransferspec when that gives nothing.
			if(paymast.get("payFlag").compareTo("6") == 0){
				if((bPermFil.equalLess("0"+nbapFil.get("policyNo") + "99999999"))
					&& bPermFil.get("policyNo").compareTo(nbapFil.get("policyNo")) == 0)
					accNo = bPermFil.get("bankAccount").trim();
				if(accNo.length() == 0 && (bSpecFil.equalLess("0"+nbapFil.get("policyNo") + "99999999"))
					&& bSpecFil.get("policyNo").compareTo(nbapFil.get("policyNo")) == 0)
					accNo = bSpecFil.get("bankAccount").trim();
			}
			vResult.add(accNo);//30
		}else{
			vResult.add("");//27
			vResult.add("");//28
			vResult.add("0.00");//29
			vResult.add("");//30
		}
		
		String payType = "OTHER";
		String payRef = "";
		Mrecord payTFil = CFile.opens("paybanktype@fnapaybank");
		// payType stays "OTHER" unless a paybanktype record exists with suffix "A" (credit number)
		// or "Y" (account number); "A" is tried first.
		if(!M.itis(nbapFil.get("policyNo"), '0')) {
			if(payTFil.equal(nbapFil.get("policyNo") + "A")){
				payType = "CREDIT";
				if(credFil.equal(nbapFil.get("policyNo"))){
					payRef = credFil.get("creditNo");					
				}
			}else if(payTFil.equal(nbapFil.get("policyNo") + "Y")){
				payType = "ACCOUNT";
				if(banksFil.equal(nbapFil.get("policyNo"))){
					payRef = banksFil.get("accountNo");
				}
			}
		}
		vResult.add(payType);//31
		vResult.add(payRef);//32
		vResult.add(pdeliFil.get("rcNo"));//33
		nbapFil.close();
		paymast.close();
		nbFil.close();
		appFil.close();
		nameFil.close();
		bankFil.close();
		nbAddFil.close();
		nbPhoneFil.close();
		mastFil.close();
		banksFil.close();
		credFil.close();
		bPermFil.close();
		bSpecFil.close();
		pdeliFil.close();
		deliFil.close();
		payTFil.close();
		// Every element added above is a String, so this cast holds for the detail view.
		for(int i=0 ; i< vResult.size() ; i++) {
			System.out.println("vResult["+i+"]\t = " +(String)vResult.elementAt(i));
		}
		return vResult;
	}
	
	/**
	 * Lists the job history of one application as five-column rows: description, send date,
	 * receive date, return date and remark. A final "bookNo" row carries the send date and remark
	 * of the latest book entry. Its own vector vJob is returned, and vResult is not touched.
	 */
	public Object searchPage3(String policyNo) throws Exception {
		Vector vJob = new Vector();
		Mrecord nbApFil = CFile.opens("nbapplication@cbranch");
		String preBookNo = "-";
		String preSend = "-";

		if (nbApFil.equal(policyNo)) {

			Mrecord jobFil = CFile.opens("job" + nbApFil.get("yymm")
					+ "@cunderwrite");
			boolean ok = jobFil.equalGreat(nbApFil.get("applicationNo"));
			while (ok && jobFil.get("applicationNo").compareTo(nbApFil.get("applicationNo")) == 0) {
				// Processes that UNW.showProcess rejects, and B7, are left out. Book processes 10,
				// 11 and U4 are listed only when the remark lacks "cancel", and all other
				// processes are listed as they are.
				if (!UNW.showProcess(jobFil.get("processNo"))) {
					System.out
							.println("Check precessNo at UNW, Result is can not reveal");

				} else if (jobFil.get("processNo").compareTo("B7")==0){
					
				}else if((jobFil.get("processNo").compareTo("10")==0 ||
						jobFil.get("processNo").compareTo("11")==0 ||
						jobFil.get("processNo").compareTo("U4")==0)){
					if(jobFil.get("remark").indexOf("cancel")<0){
						// The first qualifying entry is always taken, since preSend starts as "-";
						// after that, >= lets a later entry with an equal sendDate replace it.
						if(preSend.compareTo("-") == 0 || jobFil.get("sendDate").compareTo(preSend) >= 0){
							preBookNo = jobFil.get("remark");
							preSend = jobFil.get("sendDate");
						}
						vJob.addElement(new String[] {
								UNW.processDesc(jobFil.get("processNo")),
								jobFil.get("sendDate"), jobFil.get("psReceiveDate"),
								jobFil.get("returnDate"), jobFil.get("remark") });
					}
				}else {
					vJob.addElement(new String[] {
							UNW.processDesc(jobFil.get("processNo")),
							jobFil.get("sendDate"), jobFil.get("psReceiveDate"),
							jobFil.get("returnDate"), jobFil.get("remark") });
	
				}
	
				ok = jobFil.next();
			}
			// This row is added whenever the application exists; with no book entries it reads
			// "bookNo", "-", "", "", "-".
			vJob.addElement(new String[] { "bookNo", preSend, "", "", preBookNo });
			jobFil.close();
	
		}

		nbApFil.close();
		for (int i = 0; i < vJob.size(); i++) {
			String[] ss = (String[]) vJob.elementAt(i);
			System.out.println("vJob.elementAt(" + i + ") ");
			System.out.println("ss[0] = \t" + ss[0]);
			System.out.println("ss[1] = \t" + ss[1]);
			System.out.println("ss[2] = \t" + ss[2]);
			System.out.println("ss[3] = \t" + ss[3]);
			System.out.println("ss[4] = \t" + ss[4]);
		}
		return vJob;
	}

	/**
	 * Prints every field of a record by name, one per line.
	 */
	private void printRecord(Record r) {
		String st[] = r.layout().fieldName();
		for (int i = 0; i < st.length; i++) {
			System.out.println(st[i] + " " + r.get(st[i]) + " ");
		}
		System.out.println();
	}

	/**
	 * Prints a copy of each record, from the first record to the end.
	 */
	private void printFile(Mrecord f) {
		boolean nonEOF = f.first();
		while (nonEOF) {
			printRecord(f.copy());
			nonEOF = f.next();
		}
	}

	/**
	 * Totals riderPremium over every record whose policyNo equals the given one, starting from
	 * "0", so a policy with no riders gives "0".
	 */
	private String findRiderPremium(String policyNo, Mrecord fil) {
		String result = "0";
		boolean next = fil.equalGreat(policyNo);
		while(next && fil.get("policyNo").compareTo(policyNo) == 0 ){
			result = M.addnum(result, fil.get("riderPremium"));
			next = fil.next();
		}
		return result;
	}
	
	/**
	 * One pass over the application's nbrider records totals premium and extraEM plus extraEU over
	 * all riders. lifeSum takes the sum of the rider whose trimmed contract equals a fixed text;
	 * if several match, the last one wins.
	 */
	private String[] findPremium(String policyNo, Mrecord ridFile) {
		String emExtraPM = "0";
		String rPremium = "0";
		String lifeSum = "0";
		boolean next = ridFile.equalGreat(policyNo);
		while(next && ridFile.get("tempPolicyNo").compareTo(policyNo) == 0 ){
			if(ridFile.get("contract").trim().compareTo(M.stou("\u00aa\u00c7")) == 0){
				lifeSum = ridFile.get("sum");
			}
			rPremium = M.addnum(rPremium, ridFile.get("premium"));
			emExtraPM = M.addnum(M.addnum(emExtraPM, ridFile.get("extraEM")), ridFile.get("extraEU"));
			next = ridFile.next();
		}
		return new String[] { rPremium, emExtraPM, lifeSum };
	}

	/**
	 * Totals extraPremium over every record whose policyNo equals the given one, starting from
	 * "0".
	 */
	private String findExtraPremium(String policyNo, Mrecord fil) {
		String result = "0";
		boolean next = fil.equalGreat(policyNo);
		while( next && fil.get("policyNo").compareTo(policyNo) == 0){
			result = M.addnum(result,fil.get("extraPremium"));
			next = fil.next();
		}
		return result;
	}
	
	/**
	 * Maps pay flags "1", "2", "4", "5" and "6" to fixed texts; any other flag, such as "3", is
	 * returned as given.
	 */
	String getPayFlagDetail(String pf){
		if(pf.compareTo("1") == 0){
			return M.stou("\u00c3\u00d1\u00ba\u00e0\u00a7\u00d4\u00b9\u00e1\u00c5\u00e9\u00c7");
		}else if (pf.compareTo("2") == 0  ) {
			return M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00c3\u00d1\u00ba");
		}else if (pf.compareTo("4") == 0  ){
			return M.stou("\u00e2\u00cd\u00b9\u00e0\u00a2\u00e9\u00d2\u00a1\u00cd\u00a7\u00b7\u00d8\u00b9");
		}else if (pf.compareTo("5") == 0  ) {
			return M.stou("\u00ca\u00e8\u00a7\u00e0\u00aa\u00e7\u00a4 / \u00b8\u00b9\u00d2\u00b3\u00d1\u00b5");
		}else if (pf.compareTo("6") == 0  ) {
			return M.stou("\u00e2\u00cd\u00b9\u00e0\u00a2\u00e9\u00d2\u00ba\u00d1\u00ad\u00aa");
		}else {
			return pf;
		}
	}

	/**
	 * Runs a search from command-line arguments and prints each result row. If startProcess
	 * returns null, vec.size() throws and the program exits with status 1.
	 */
	public static void main(String args[]) {
		try {

			RteSearchData testRTE = new RteSearchData();
			Object f = testRTE.startProcess(args);
			testRTE.printVector1();
			Vector vec = (Vector) f;
			System.out.println("testAnswer = " + vec.size());
		} catch (Exception e) {
			System.out.println("RteSearchData error:" + e.getMessage());

			System.exit(1);
		}
	}

	/**
	 * Uses the abbreviation from Prename.getAbb, or a single space when it returns null.
	 */
	private String getPreName(String key) {
		String rhs = Prename.getAbb(key);
		if (rhs != null) {
			return rhs;
		}
		return " ";
	}

	String groupStatus(String st){
		if(st.trim().length() == 0)
			return "";
		else if(st.charAt(0) == 'I' || st.charAt(0) == 'J')
			return M.stou("\u00c1\u00d5\u00bc\u00c5\u00ba\u00d1\u00a7\u00a4\u00d1\u00ba");			
		else if(st.charAt(0) == 'R' || st.charAt(0) == 'U')
			return M.stou("\u00e1\u00bb\u00c5\u00a7\u00ca\u00c0\u00d2\u00be\u00e0\u00bb\u00e7\u00b9\u00c1\u00d9\u00c5\u00a4\u00e8\u00d2\u00e3\u00aa\u00e9\u00e0\u00a7\u00d4\u00b9\u00ca\u00d3\u00e0\u00c3\u00e7\u00a8");
		else if(st.charAt(0) == 'A' || st.charAt(0) == 'E')
			return M.stou("\u00e1\u00bb\u00c5\u00a7\u00ca\u00c0\u00d2\u00be\u00e0\u00bb\u00e7\u00b9\u00e1\u00ba\u00ba\u00a2\u00c2\u00d2\u00c2\u00c3\u00d0\u00c2\u00d0\u00e0\u00c7\u00c5\u00d2");
		else if(st.charAt(0) == 'D' || st.charAt(0) == 'L' || st.charAt(0) == 'O' ||
				st.charAt(0) == 'S' || st.charAt(0) == 'C' || st.charAt(0) == 'Y' || st.charAt(0) == 'Z')
			return M.stou("\u00ca\u00d4\u00e9\u00b9\u00bc\u00c5\u00ba\u00d1\u00a7\u00a4\u00d1\u00ba");
		else if(st.charAt(0) == 'X')
			return M.stou("\u00ba\u00cd\u00a1\u00c5\u00e9\u00d2\u00a7");
		else if(st.charAt(0) == 'F')
			return M.stou("\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00cf\u00a4\u00c3\u00ba");
		else if(st.charAt(0) == 'T' || st.charAt(0) == 'M')
			return M.stou("\u00a4\u00c3\u00ba\u00a1\u00d3\u00cb\u00b9\u00b4\u00ca\u00d1\u00ad\u00ad\u00d2");
		else if(st.charAt(0) == '*' || st.charAt(0) == '#' || st.charAt(0) == 'V')
			return M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec");
		else if(st.charAt(0) == 'N')
			return M.stou("\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b6\u00d9\u00a1\u00cd\u00d2\u00c2\u00d1\u00b4");
		else
			return st;
	}
	
	/**
	 * Applies the same owner classification as startProcess, but takes the mode as its own
	 * argument and stores a three-character owner without the "00" prefix.
	 */
	void setIsBranch(String owner,String type){
		if(type.charAt(0) == '1'

				|| type.charAt(0) == '5' || type.charAt(0) == '6'){
			if(owner.trim().length() == 3) {
			
				this.isBranch = true;
			}else if(owner.trim().length() == 5 && M.itis(owner.substring(0, 2), '0')) {
				this.isBranch = true;
			} else {
				this.isBranch = false;
			}
			this.userlogin = owner;
		}
	}
	
	/**
	 * Expects every element of vResult to be a String[] row, as modes 1, 5 and 6 produce.
	 */
	void printVector1(){
		for(int i = 0 ; i < vResult.size() ; i ++){
			System.out.println("result " + i+" -----------------------------");
			String [] st = (String [])vResult.elementAt(i);
			for(int j = 0 ; j < st.length ; j ++){
				System.out.println("data["+j+"] = " + st[j]);
			}
		}
	}
	
	/**
	 * Splits s on "/" and returns the second part, then the first, then dd, so "MM/YYYY" with "01"
	 * gives "YYYYMM01". Input without a "/" throws ArrayIndexOutOfBoundsException.
	 */
	String getDate(String s,String dd){
		System.out.println("s = "+s);
		System.out.println("dd = " +dd);
		String [] str = s.split("/");
		return str[1]+str[0]+dd;
	}
}
