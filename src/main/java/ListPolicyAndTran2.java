/*
 * Exports the bank's sales-channel policies to two pipe-delimited text files: a full master list
 * and a transaction list limited to the reporting days. The constructor works out the reporting
 * days in vDate, writes the same header to both outputs, opens the shared lookup files and calls
 * search. search first collects the bank's sales entries into vSalesID. It then runs searchTran
 * for each day with the submission files on key 2, switches them to key 1, and for every sales
 * entry lists its master policies followed by its new-business applications. vPolicyNo, filled by
 * the master pass, stops the application pass from repeating a policy, and printMaster and printNb
 * each build one line from the bmoveFile and disFile cursors that their callers position first.
 */
import insure.PlanType;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.support.StatusPolicy;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class ListPolicyAndTran2
{
	/**
	 * Number of submission-file slots: slot 0 is the base file and slots 1 to max-1 are the
	 * optional extra files tried by openDsub.
	 */
	int max = 5 ;
	
	/**
	 * One String[6] per distinct sales ID, built by insertVector: salesID, parentStrID, the
	 * parent's own parentStrID (used as region code), first name, last name, employee ID.
	 */
	Vector vSalesID = new Vector() ;
	/**
	 * Policy numbers already written by searchInMasterFile, across all sales entries, so that
	 * searcNbCbranchFile can skip applications that have the same policy.
	 */
	Vector vPolicyNo = new Vector() ;
	Vector vTrans = new Vector() ;
		
	/**
	 * Slots left null when their file does not exist; every loop over this array skips null slots,
	 * while slot 0 is always opened and is also used as the blank fallback for rDsub.
	 */
	Mrecord[] dsubFile = new Mrecord[max] ;

	Mrecord disFile = null ;
	
	Mrecord dis3File = null ;
	Mrecord dis4File = null ;
	
	Mrecord bmoveFile = null ;
	Mrecord bankFile = null ;
	
	/**
	 * Set in search and used as the prefix of the bankbranch and bankmovement keys and in the
	 * BankAssure lookups made while printing.
	 */
	static String bankCode = "" ;
	
	String atDate = "" ;
	/**
	 * The reporting day that searchTran is currently processing; search sets it from vDate before
	 * each call.
	 */
	String aDate = "" ;
	
	/**
	 * The sales entry now being processed. search sets it for the master and application passes,
	 * and searchTran overwrites it for each submission row it matches.
	 */
	String[] ss ;
		
	/**
	 * Transaction output: receives every line from searchTran, plus master or application lines
	 * whose dates fall on a reporting day.
	 */
	FileOutputStream fTran ;
	FileOutputStream fList ;
			
	/**
	 * With no argument the report is run for the day before the system date; when the system date
	 * is a holiday, nothing is run at all. Any error ends the process with exit code 1.
	 */
	public static void main(String[] args)
	{
		try {
			System.out.println("args.length=" + args.length) ;

			if (DateInfo.isHoliday(DateInfo.sysDate())) return ;
			
			if (args.length == 0)
				new ListPolicyAndTran2(DateInfo.nextDay(DateInfo.sysDate(), -1)) ;
			else
				new ListPolicyAndTran2(args[0]) ;
							
		} catch (Exception err) {
			System.out.println("ListPolicyAndTran2.main() error=" + err.getMessage()) ;
			System.exit(1) ;	
		}
	}

	/**
	 * Opens the submission files on their default key. Slot 0 must open. For slots 1 to max-1 the
	 * file name is built from two characters of the system date and the offset i-1, and the slot
	 * is filled only when CFile.isFileExist finds that file.
	 */
	void openDsub() throws Exception
	{
		dsubFile[0] = CFile.opens("dsubmit@cbranch") ;
		
		String theY = DateInfo.sysDate().substring(2,4) ;
		for (int i=1;i<max;i++) {
			String theF = "dsubmit" + M.subnum(theY, i - 1 + "") + "@cbranch" ;
			if (CFile.isFileExist(theF))
				dsubFile[i] = CFile.opens(theF) ;
			else
				dsubFile[i] = null ;
		}
	}
	
	/**
	 * Switches every open submission file to the given key, and throws naming the file when start
	 * fails. search uses key 2 so searchTran can walk rows by sysDate, then key 1 so the
	 * per-policy lookups can find rows by tempPolicyNo.
	 */
	void changKeyDsub(int key) throws Exception
	{
		for (int i=0;i<max;i++) {
			if (dsubFile[i] != null && !dsubFile[i].start(key))
				throw new Exception("cann't start key " + key + " in " + dsubFile[i].name() + 
									" error=" + dsubFile[i].lastError()) ;		
		}
	}
	
	/**
	 * Reporting days: atDate, then each earlier day while the current day is a holiday, ending
	 * with the first non-holiday. For example, if atDate is a holiday and the day before is not, j
	 * goes 0 and then -1, and vDate holds atDate and the day before (size 2).
	 */
	Vector vDate = new Vector() ;
	ListPolicyAndTran2(String atDate) 
	{	
		try {
			final String tmpDir = "/tmp/" ;
			final String txnFileName = "ETLTXNBA.txt" ;
			final String mstFileName = "ETLMSTBA.txt" ;
			
			this.atDate = atDate ;

			System.out.println("atDate = " + atDate) ;
		
			int j = 0 ;
			while (DateInfo.isHoliday(DateInfo.nextDay(atDate,j)))
				vDate.addElement(DateInfo.nextDay(atDate,j--)) ;
			vDate.addElement(DateInfo.nextDay(atDate,j)) ;
			
			System.out.println("vDate.size() = " + vDate.size()) ;
			for (int i=vDate.size()-1;i>=0;i--)
				System.out.println("VDate[" + i + "] = " + vDate.elementAt(i));

			// Both outputs are opened without append, so each run replaces the previous files in
			// /tmp.
			fTran = new FileOutputStream (tmpDir+txnFileName);
			fList = new FileOutputStream (tmpDir+mstFileName);
						
			String header = "RegionCode|"	+
							"BranchCode|"	+
							"Branch_Name|"	+
 							"PolicyNoRef|"	+
							"PolicyNo|"	+
							"Citizen_ID|"	+
							"Plan_Code|"	+
							"Plan_Name|"	+
							"Product_Type|"	+
							"ModeofPayment|"	+
							"TimeOfModeOfPayment|"	+
							"Sum Assured|"	+
							"INSURED_NAME|"	+
							"INSURED_SURNAME|"	+
							"Lift_Premium|"	+
 							"Extra_Premium|"	+
							"Rider_Premium|"	+
 							"Net_Premium|"	+
 							"AFYP|Sellcode|"	+
							"SellName|"	+
 							"SellSurname|"	+
 							"Issued_Date|"	+
 							"Submit_Date|"	+
							"Payment_Date|"	+
							"Transection_Date|"	+
 							"Application_Date|"	+
 							"Receipt_Print_Date|YRPD|REFERALID|REFERALNAME|"	+
 							"Policy_Status|"	+
 							"Status_Date|"	+
 							"Issue_Status|"	+
 							"As_of_Date" ;
			// The two files share one column layout; printMaster and printNb emit fields in this
			// header's order.
			fTran.write(M.utos(header + "\n")) ;
			fList.write(M.utos(header + "\n")) ;
			
			// The submission files start on their default key here; search switches them to key 2
			// and then key 1 before they are read.
			openDsub() ;
			bankFile = CFile.opens("bankbranch@adc") ;
			bmoveFile = Masic.opens("bankmovement@adc") ;
			
			disFile = CFile.opens("distributor@cunderwrite") ;
			
			dis4File = CFile.opens("distributor@cunderwrite") ;
			// dis4File walks the distributor records in parentStrID order so that search can pick
			// out the bank's sales IDs. dis3File, on key 3, serves insertVector's parent lookups.
			// disFile stays on its default key for the originSalesID lookups.
			if (!dis4File.start(4))
				throw new Exception("cann't start parentStrID key in " + dis4File.name() + 
									" error=" + dis4File.lastError()) ;		
		
			dis3File = CFile.opens("distributor@cunderwrite") ;
			if (!dis3File.start(3))
				throw new Exception("cann't start strid key in " + dis3File.name() + 
									" error=" + dis3File.lastError()) ;		
				
			// All the output is produced inside search; any exception from setup or search prints
			// its message and exits with 1.
			search() ;
						
		} catch (Exception err) {
			System.out.println("ListPolicyAndTran2222222222222222222222. error=" + err.getMessage()) ;
			System.exit(1) ;	
		}
	}

	/**
	 * The order of the steps is required. vSalesID must be complete before searchTran, because
	 * searchTran only keeps rows whose salesID is in it. For each sales entry the master pass must
	 * run before the application pass, because the application pass reads vPolicyNo.
	 */
	void search() throws Exception
	{		
		/* first , collect the bank's sales ids from the distributor file
		   into a temporary Vector */
		vSalesID = new Vector() ;
		bankCode = BankAssure.CIMB ;
		// The loop only matches records while the first four characters of parentStrID equal
		// firstKey. Because of this, records can only be collected when bankCode has exactly three
		// characters.
		String firstKey = "B" + bankCode ;
		boolean f = dis4File.great(firstKey) ;
		while (f && firstKey.compareTo(dis4File.get("parentStrID").substring(0,4)) == 0) {			
			insertVector(dis4File.get("salesID"),dis4File.get("parentStrID"),
						 dis4File.get("firstName"),dis4File.get("lastName"),
						 dis4File.get("employeeID")) ;
			f = dis4File.next() ;	
		}
		// Key 2 lets searchTran reach the submission rows by their sysDate.
		changKeyDsub(2) ; 
		for (int i=0;i<vDate.size();i++) {
			aDate = (String) vDate.elementAt(i) ;
			searchTran() ;
		}
		// Back on key 1, searchInMasterFile and searcNbCbranchFile look up submission rows by
		// policy number.
		changKeyDsub(1) ; 

		/* second , for each sales id list its policies from the master file
		   and the new business file */

		for (int i=0;i<vSalesID.size();i++) {
			// ss is a field, so searchInMasterFile and searcNbCbranchFile read the current sales
			// entry from it without taking a parameter.
			ss = (String[]) vSalesID.elementAt(i) ;
			searchInMasterFile() ;

			searcNbCbranchFile() ;
		}
		
		dis4File.close() ;
		dis3File.close() ;
		bmoveFile.close() ;
	}

	
	/**
	 * Writes one line per master policy of the current sales entry ss to fList, and also to fTran
	 * when a relevant date is a reporting day. Each policy number is recorded in vPolicyNo. The
	 * totals come from the submission files, or from the new-business riders when no submission
	 * row is usable.
	 */
	void searchInMasterFile()
	{
		try {
			Mrecord ordmastFile = CFile.opens("ordmast@mstpolicy") ;
			Mrecord personFile  = CFile.opens("person@mstperson") ;
			Mrecord nameFile   	= CFile.opens("name@mstperson") ;
			Mrecord compensateidFile = CFile.opens("compensateid@mstperson") ;

			Mrecord nbriderFile = CFile.opens("nbrider@cimb") ;
			Mrecord nbapplnFile = CFile.opens("nbapplication@cimb") ;
			
			Mrecord cancel804File = CFile.opens("cancel804@cunderwrite") ;
			
			// Key 3 of ordmast is walked by salesID, and key 3 of nbapplication is searched by
			// policyNo, as the error messages state.
			if (!ordmastFile.start(3))
				throw new Exception("cann't start salesID key in " + ordmastFile.name() + 
									" error=" + ordmastFile.lastError()) ;
			if (!nbapplnFile.start(3))
				throw new Exception("cann't start policyNo key in " + nbapplnFile.name() + 
									" error=" + nbapplnFile.lastError()) ;

			boolean f = ordmastFile.great(ss[0]) ;
			while (f && ss[0].compareTo(ordmastFile.get("salesID")) == 0) {
							
				String salesID = ss[0] ;
				// Characters 6 to 8 of the parentStrID form the three-character branch code, so
				// the parentStrID must be at least nine characters long.
				String branchCode = ss[1].substring(6,9) ;
				String regionCode = ss[2] ;
				String sellName = ss[3] ;
				String sellSurname = ss[4] ;
				String sellCode = ss[5] ;
				String yymm = "001" ;
				
				// Each lookup calls BF.initRecord on its file when no record is found; the later
				// get calls read whatever that file then holds. nameFile must be positioned before
				// personFile, because the person key comes from nameFile.
				if (!nbapplnFile.equal(ordmastFile.get("policyNo")))
					BF.initRecord(nbapplnFile) ;
				if (!bankFile.equal(bankCode+branchCode))
					BF.initRecord(bankFile) ;
				if (!nameFile.equal(ordmastFile.get("nameID")))
					BF.initRecord(nameFile) ;
				if (!personFile.equal(nameFile.get("personID")))
					BF.initRecord(personFile) ;
				// bmoveFile is a shared field that printMaster reads directly for the issue and
				// sign dates, so it must be positioned on this policy before printMaster is
				// called.
				if (!bmoveFile.equal(bankCode + nbapplnFile.get("tempPolicyNo")))
					BF.initRecord(bmoveFile) ;
				if (!disFile.equal(nbapplnFile.get("originSalesID")))
					BF.initRecord(disFile) ;
				
				System.out.println(nbapplnFile.get("tempPolicyNo") + " payDate == " + nbapplnFile.get("payDate")) ;

				Record rPerson = personFile.copy() ;
				Record rName = nameFile.copy() ;
				Record rDsub = null ;
				
				String extra = "0" ;
				String extraPremium = "0" ;
				String riderPremium = "0" ;
				String lifePremium = "0" ;
				
				// The submission files are scanned in slot order. A file is searched by policyNo
				// first, and then by the application's tempPolicyNo if that search found nothing.
				// The scan stops at the first file where lifePremium no longer tests as '0' under
				// M.itis. Only rows whose payPeriod equals the master's payPeriod count, and rDsub
				// keeps a copy of the first such row.
				for (int i=0;i<dsubFile.length;i++) {
					if (dsubFile[i] != null) {									
						boolean ff = dsubFile[i].equal(ordmastFile.get("policyNo")) ;
						while (ff && dsubFile[i].get("tempPolicyNo").compareTo(ordmastFile.get("policyNo")) == 0) {
							if (dsubFile[i].get("payPeriod").compareTo(ordmastFile.get("payPeriod")) == 0) {
								lifePremium = M.addnum(lifePremium,dsubFile[i].get("premium")) ;
								lifePremium = M.addnum(lifePremium,dsubFile[i].get("extraPrem")) ;
								extraPremium = M.addnum(extraPremium,dsubFile[i].get("extraPrem")) ;
								if (rDsub == null) rDsub = dsubFile[i].copy() ;
							}							
							ff = dsubFile[i].next() ;
						}
						if (M.itis(lifePremium,'0')) {
							ff = dsubFile[i].equal(nbapplnFile.get("tempPolicyNo")) ;
							while (ff && dsubFile[i].get("tempPolicyNo").compareTo(nbapplnFile.get("tempPolicyNo")) == 0) {
								if (dsubFile[i].get("payPeriod").compareTo(ordmastFile.get("payPeriod")) == 0) {
									lifePremium = M.addnum(lifePremium,dsubFile[i].get("premium")) ;
									lifePremium = M.addnum(lifePremium,dsubFile[i].get("extraPrem")) ;
									extraPremium = M.addnum(extraPremium,dsubFile[i].get("extraPrem")) ;
									if (rDsub == null) rDsub = dsubFile[i].copy() ;
								}
								ff = dsubFile[i].next() ;
							}
							if (!M.itis(lifePremium,'0'))
								break ;
						} else
							break ;
					}
				}
								
				/* sum main  rider */
				String riderSum = M.subnum(M.subnum(lifePremium,ordmastFile.get("lifePremium")),extraPremium) ;

				// With no matching submission row, or one whose submitBranch is "804", the totals
				// are rebuilt from all of the application's nbrider rows. That rebuild also
				// replaces yymm with the application's firstPay.
				if (rDsub == null || rDsub.get("submitBranch").compareTo("804") == 0) {
					// take the premiums from the new business riders
					riderPremium = "0" ;

					lifePremium = "0" ;
					extraPremium = "0" ;
					riderSum = "0" ;
					yymm = nbapplnFile.get("firstPay") ;
					boolean ff8 = nbriderFile.great(nbapplnFile.get("tempPolicyNo")) ;
					while (ff8 && nbapplnFile.get("tempPolicyNo").compareTo(nbriderFile.get("tempPolicyNo")) == 0) {
						lifePremium = M.addnum(lifePremium,nbriderFile.get("extraEU")) ;
						lifePremium = M.addnum(lifePremium,nbriderFile.get("extraEM")) ;
						lifePremium = M.addnum(lifePremium,nbriderFile.get("premium")) ;

						extraPremium = M.addnum(extraPremium,nbriderFile.get("extraEM")) ;
						extraPremium = M.addnum(extraPremium,nbriderFile.get("extraEU")) ;
						
						// riderSum here collects the premiums of the rider rows whose trimmed
						// contract differs from the constant decoded by M.stou.
						if (nbriderFile.get("contract").trim().compareTo(M.stou("ªÇ")) != 0)
							riderSum = M.addnum(riderSum,nbriderFile.get("premium")) ;

						ff8 = nbriderFile.next() ;
					}
				}	
				// This fallback ensures printMaster always gets a non-null submission record; it
				// is a copy of slot 0 after BF.initRecord.
				if (rDsub == null) {
					BF.initRecord(dsubFile[0]) ;
					rDsub = dsubFile[0].copy() ;
				}
				String afyp = null ;
				// A mode of "0" is priced with a factor of 12, and any other mode uses its own
				// value as the factor; for example, mode "4" multiplies lifePremium by "4".
				if (ordmastFile.get("mode").compareTo("0") == 0) 
					afyp = M.multiply("12",lifePremium,2) ;
				else
					afyp = M.multiply(ordmastFile.get("mode"),lifePremium,2) ;							
									
				// The main premium column takes the master's lifePremium, the rider column takes
				// riderSum, and the net column takes the combined lifePremium total.
				String line = printMaster(regionCode,branchCode,nbapplnFile.copy(),
										  ordmastFile,rName,
										  rPerson,compensateidFile,
										  yymm,ordmastFile.get("lifePremium"),
										  extraPremium,riderSum,lifePremium,afyp,
										  sellCode,sellName,sellSurname,
										  rDsub,disFile,bankFile.get("bankBranchName").trim()) ;

				// The policy is recorded before the write, so the application pass skips it even
				// if it has no transaction date.
				vPolicyNo.add(ordmastFile.get("policyNo")) ;
				fList.write(M.utos(line + "\n")) ;

				// The line also goes to the transaction file when the status date, the bank issue
				// date, the cancel date or the application pay date is one of the reporting days.
				if (vDate.contains(ordmastFile.get("policyStatusDate1")) ||
					vDate.contains(bmoveFile.get("issueDate")) ||
					vDate.contains(bmoveFile.get("cancelDate")) ||
					vDate.contains(nbapplnFile.get("payDate"))) {
					fTran.write(M.utos(line + "\n")) ;
				}
				System.out.println(line) ;
				
				f = ordmastFile.next() ;
			}	
			ordmastFile.close() ;
			personFile.close() ;
			nameFile.close() ;
			compensateidFile.close() ;
			nbriderFile.close() ;
			nbapplnFile.close() ;
			cancel804File.close() ;
			
		} catch (Exception err) {
			System.out.println("ListPolicyAndTran2() error=" + err.getMessage()) ;
			System.exit(1) ;	
		}
	}

	/**
	 * Lists the current sales entry's new-business applications that have no line from the master
	 * pass. Applications whose status begins with F, N or E, and those whose payDate tests as '0',
	 * are skipped. The premium totals are built from nbrider.
	 */
	void searcNbCbranchFile()
	{
		try {
		  	Mrecord rbankBranch	= CFile.opens("bankbranch@adc") ;
 			Mrecord rNb			= CFile.opens("nbapplication@cimb") ;
			Mrecord rNbRider	= CFile.opens("nbrider@cimb") ;
			Mrecord rInsured	= CFile.opens("nbinsured@cimb") ;
			Mrecord rPerson		= CFile.opens("nbperson@cimb") ;
			CFile.opens("bankmovement@adc").close() ;
			Mrecord rRefuse		= CFile.opens("refuse@cunderwrite") ;
 			Mrecord rCancel804  = CFile.opens("cancel804@cunderwrite") ;
			
			// Key 2 of nbapplication is walked by salesID; refuse is searched on key 1 by
			// applicationNo when printNb picks the status text.
			if (!rNb.start(2))
				throw new Exception("cann't start salesID key in " + rNb.name() + 
									" error=" + rNb.lastError()) ;
			if (!rRefuse.start(1))
				throw new Exception("cann't start key1 in " + rRefuse.name() + 
									" error=" + rRefuse.lastError()) ;
			
			Mrecord rNbYymm = null ;	
			boolean f = rNb.great(ss[0]) ;
			while (f && ss[0].compareTo(rNb.get("salesID")) == 0) {
				System.out.println(rNb.get("tempPolicyNo") + " payDate == " + rNb.get("payDate")) ;
				
				if (rNb.get("applicationStatus").charAt(0) == 'F' ||
					rNb.get("applicationStatus").charAt(0) == 'N' ||					
					rNb.get("applicationStatus").charAt(0) == 'E' || M.itis(rNb.get("payDate"),'0')) {						
					System.out.println("EXIT..2") ;
				} else {
					// An application is written when its policyNo tests as '0', or when
					// searchInMasterFile has not already written that policy number.
					if (M.itis(rNb.get("policyNo"),'0') || !vPolicyNo.contains(rNb.get("policyNo"))) {														
						System.out.println("PASS..OK") ;
												
						Record rBakmast = rNb.copy() ;
								
						String salesID = ss[0] ;
						String branchCode = ss[1].substring(6,9) ;
						String regionCode = ss[2] ;
						String sellName = ss[3] ;
						String sellSurname = ss[4] ;
						String sellCode = ss[5] ;
						
						// The name "appln" is five characters long, so indices 5 to 8 of the open
						// file's name hold its four-character yymm. The file is reopened only when
						// the next application's yymm differs, and consecutive applications from
						// the same month share it.
						if (rNbYymm == null || rNbYymm.name().substring(5,9).compareTo(rNb.get("yymm")) != 0) {
							if (rNbYymm != null) rNbYymm.close() ;
							rNbYymm = CFile.opens("appln" + rNb.get("yymm") + "@cunderwrite") ;
						}
						if (!rNbYymm.equal(rNb.get("applicationNo")))
							BF.initRecord(rNbYymm) ;
						
						if (!rCancel804.equal(rNb.get("tempPolicyNo")))
							BF.initRecord(rCancel804) ;
						
						if (!rInsured.equal(rNb.get("tempPolicyNo")))
							BF.initRecord(rInsured) ;
						if (!rbankBranch.equal(bankCode+branchCode))
							BF.initRecord(rbankBranch) ;						
						if (!rPerson.equal(rNb.get("tempPolicyNo") + "P"))
							BF.initRecord(rPerson) ;
						if (!rbankBranch.equal(bankCode + branchCode))
							BF.initRecord(rbankBranch) ;
						// bmoveFile and disFile must be positioned on this application before
						// printNb, which reads bmoveFile itself and is given disFile.
						if (!bmoveFile.equal(bankCode + rNb.get("tempPolicyNo")))
							BF.initRecord(bmoveFile) ;
						if (!disFile.equal(rNb.get("originSalesID")))
							BF.initRecord(disFile) ;

						Record rDsub = null ;
									
						String lifePremium = "0" ;
						String extraPremium = "0" ;				
						String riderPremium = "0" ;
						String riderNoSub = "0" ;
						String SUMNOTA = "0" ;
						
						// Each rider row adds its extraEM and extraEU to extraPremium. A row whose
						// trimmed contract equals the M.stou constant adds its premium to
						// lifePremium and its sum to SUMNOTA (used as the fallback sum assured);
						// any other row adds its premium to riderNoSub.
						boolean ff = rNbRider.great(rNb.get("tempPolicyNo"));
						while (ff && rNb.get("tempPolicyNo").compareTo(rNbRider.get("tempPolicyNo")) == 0) {
							extraPremium = M.addnum(extraPremium,rNbRider.get("extraEM")) ;
							extraPremium = M.addnum(extraPremium,rNbRider.get("extraEU")) ;
								
							System.out.println("contract = " + rNbRider.get("contract").trim()) ;
							if (rNbRider.get("contract").trim().compareTo(M.stou("ªÇ")) == 0) {
								lifePremium = M.addnum(lifePremium,rNbRider.get("premium")) ;
								System.out.println("sum = " + SUMNOTA) ;
								SUMNOTA = M.addnum(SUMNOTA,rNbRider.get("sum")) ;
							} else
								riderNoSub = M.addnum(riderNoSub,rNbRider.get("premium")) ;
							ff = rNbRider.next() ;
						}
									
						/* total of extra, life and rider premiums */
						riderPremium = M.addnum(M.addnum(extraPremium,lifePremium),riderNoSub) ;
						
						// Each open file is searched for the first row of this policy whose
						// payPeriod is "0101". The break ends only the inner loop, so a match in a
						// later slot replaces one found in an earlier slot.
						for (int i=0;i<dsubFile.length;i++) {
							if (dsubFile[i] != null) {									
								boolean fff = dsubFile[i].equal(rNb.get("tempPolicyNo")) ;
								while (fff && dsubFile[i].get("tempPolicyNo").compareTo(rNb.get("tempPolicyNo")) == 0) {
									if (dsubFile[i].get("payPeriod").compareTo("0101") == 0) { rDsub = dsubFile[i].copy() ; break ;}							
									fff = dsubFile[i].next() ;
								}
							}
						}
						// Without a matching submission row, a copy of slot 0 is used after
						// BF.initRecord, so printNb never gets null.
						if (rDsub == null) {
							BF.initRecord(dsubFile[0]) ;
							rDsub = dsubFile[0].copy() ;
						}
						String afyp = null ;
						// The factor is 12 for mode "0" and the mode itself otherwise; here it is
						// applied to the combined extra, life and rider total rather than to
						// lifePremium alone.
						if (rNb.get("mode").compareTo("0") == 0) 
							afyp = M.multiply("12",riderPremium,2) ;
						else
							afyp = M.multiply(rNb.get("mode"),riderPremium,2) ;							

						System.out.println("SUM = " + SUMNOTA) ;
						
						// YRPD is fixed at "0101", and the application's firstPay fills the
						// TimeOfModeOfPayment column.
						String line = printNb(regionCode,branchCode,rBakmast,rInsured,rNbYymm,
											  lifePremium,extraPremium,
											  riderNoSub,riderPremium,afyp,
											  sellCode,sellName,sellSurname,
											  rDsub,disFile,rRefuse,"0101",rNb.get("firstPay"),
											  rbankBranch.get("bankBranchName").trim(),rCancel804,SUMNOTA) ;

						fList.write(M.utos(line + "\n")) ;
						
						// Unlike the master pass, the cancel date from cancel804 also qualifies a
						// line for the transaction file.
						if (vDate.contains(bmoveFile.get("issueDate")) ||
							vDate.contains(bmoveFile.get("cancelDate")) ||
							vDate.contains(rNb.get("payDate")) ||
							vDate.contains(rCancel804.get("cancelDate"))) {
							fTran.write(M.utos(line + "\n")) ;
						}
						System.out.println(line) ;
					} else {
						System.out.println("EXIT..3") ;
					}	
				}
				f = rNb.next() ;
			}
			if (rNbYymm != null) rNbYymm.close() ;
			rbankBranch.close() ;
			rNb.close() ;
			rNbRider.close() ;
			rInsured.close() ;
			rPerson.close() ;
			rRefuse.close() ;
			rCancel804.close() ;
		} catch (Exception err) {
			System.out.println("ListPolicyAndTran2() error=" + err.getMessage()) ;
			System.exit(1) ;	
		}
	}

	/**
	 * Builds one line from an application record in the header's column order. appInBank is the
	 * yymm application file positioned by the caller, and it supplies the sum assured and the
	 * status. SUM is used only when lifeSum tests as '0'. The bank dates are read from the shared
	 * bmoveFile, so that file must already be positioned on this application.
	 */
	String printNb(String regionCode, String branchCode, Record appln, Mrecord ins, Mrecord appInBank, 
				   String main, String extraPremium, String riderSub, String riderPremium, String afyp,
				   String sellCode, String sellName, String sellSurname, Record dsub, Mrecord distributor,
				   Mrecord refuse, String yrpd, String firstPay, String bankName,
				   Mrecord cancel804, String SUM)
	{
		System.out.println("rNb  tempPolicyNo = " + appln.get("tempPolicyNo") + 
						   " sum = " + SUM) ;
		
		// The branch column is the three-character branch code preceded by "00".
		String line = CIMB.convertRegionCode(regionCode) + "|" ;	
		line = line + "00" + branchCode + "|" ;
		line = line + bankName + "|" ;
		line = line + appln.get("tempPolicyNo") + "|" ;
		line = line + (M.itis(appln.get("policyNo"),'0') ? "" : appln.get("policyNo")) + "|" ;
		line = line + ins.get("idNo") + "|" ;
		line = line + appln.get("planCode") + "|" ;
		line = line + BankAssure.chPlanName(bankCode,appln.get("planCode")) + "|" ;
		line = line + (PlanType.isGIOPlan(appln.get("planCode")) ? "GIO|" : "Non GIO|") ;
		line = line + StatusInfo.modeStatus(appln.get("mode")) + "|" ;
		line = line + firstPay + "|" ;
		// Amounts are formatted to two decimals, and a "0" is put in front when the formatted text
		// starts with '.', so ".50" becomes "0.50".
		if (!M.itis(appInBank.get("lifeSum"),'0'))
			line = line + (M.multiply("1",appInBank.get("lifeSum"),2).charAt(0) == '.' ? "0" : "") + M.multiply("1",appInBank.get("lifeSum"),2) + "|" ;				
		else {
			line = line + (M.multiply("1",SUM,2).charAt(0) == '.' ? "0" : "") + M.multiply("1",SUM,2) + "|" ;
		}
		line = line + ins.get("firstName") + "|" ;
		line = line + ins.get("lastName") + "|" ;
		line = line + (M.multiply("1",main,2).charAt(0) == '.' ? "0" : "") + M.multiply("1",main,2) + "|" ;
		line = line + (M.multiply("1",extraPremium,2).charAt(0) == '.' ? "0" : "") + M.multiply("1",extraPremium,2) + "|" ;
		line = line + (M.multiply("1",riderSub,2).charAt(0) == '.' ? "0" : "") + M.multiply("1",riderSub,2) + "|" ;
		line = line + (M.multiply("1",riderPremium,2).charAt(0) == '.' ? "0" : "") + M.multiply("1",riderPremium,2) + "|" ;
		// A blank afyp is copied as it stands; only a non-blank afyp goes through the numeric
		// formatting.
		if (afyp.trim().length() == 0)
			line = line + afyp + "|" ;
		else
			line = line + (M.multiply("1",afyp,2).charAt(0) == '.' ? "0" : "") + M.multiply("1",afyp,2) + "|" ;
		
		line = line + BankAssure.chEmpID(bankCode,sellCode) + "|" ;
		line = line + sellName + "|" ;
		line = line + sellSurname + "|" ;
		// Date columns in order: bank issue date, application pay date, submission pay date,
		// submission sysDate, bank sign date, then submission sysDate again for the receipt print
		// column. Each passes through toAD.
		line = line + toAD(bmoveFile.get("issueDate")) + "|" ;
		line = line + toAD(appln.get("payDate")) + "|" ;
		line = line + toAD(dsub.get("payDate")) + "|" ;
		line = line + toAD(dsub.get("sysDate")) + "|" ;
		System.out.println("rDsub.get(sysDate) --> " + dsub.get("sysDate") + " || " + toAD(dsub.get("sysDate"))) ;
		line = line + toAD(bmoveFile.get("signDate")) + "|" ;
		line = line + toAD(dsub.get("sysDate")) + "|" ;
		line = line + yrpd + "|" ;
		line = line + BankAssure.chEmpID(bankCode,distributor.get("employeeID")) + "|" ;
		line = line + distributor.get("firstName") + " " + distributor.get("lastName") + "|" ;
		// Status "K" gives the cancel reason and cancel date. Otherwise, a yymm that tests as '7'
		// with a refuse record for the application gives a fixed text, and any other case gives
		// UNW.appStatus; both of those carry the date "00000000".
		if (appln.get("applicationStatus").compareTo("K") == 0) {
			line = line + BankAssure.cancelReason(cancel804.get("reason")) + "|" + toAD(cancel804.get("cancelDate")) + "|" ;
		} else if (M.itis(appln.get("yymm"),'7') && refuse.equal(appln.get("applicationNo"))) {
			line = line + M.stou("»¯ÔàÊ¸¡ÒÃÃÑº»ÃÐ¡Ñ¹") + "|00000000|" ;
		} else
			line = line + UNW.appStatus(appInBank.get("status")) + "|00000000|" ;	
		
		// Lines from applications always carry issue status "N"; the last column is the day before
		// the system date.
		line = line + "N|" ;
		line = line + toAD(DateInfo.nextDay(DateInfo.sysDate(),-1)) ;
		
		return line ;
	}

	/**
	 * Converts a stored date for output. A blank date gives "00000000", a date that tests as '0'
	 * under M.itis is returned unchanged, and every other date goes through DateInfo.toAD.
	 */
	String toAD(String date)
	{
		String result = null ;
		if (date.trim().length() == 0)
			result = "00000000" ;
		else if(M.itis(date,'0'))
			result = date ;
		else
			result = DateInfo.toAD(date) ;
		return result ;
	}
	
	/**
	 * Builds one line from a master policy, following the same column order as printNb. The
	 * citizen ID, name, sum assured, YRPD and policy status come from the master records instead
	 * of the application. The bank dates are likewise read from the shared bmoveFile.
	 */
	String printMaster(String regionCode, String branchCode, Record appln, Mrecord ord, Record rName,
					   Record rPerson, Mrecord rCompensateid, String yymm,
					   String main, String extraPremium, String riderSub, String riderPremium, String afyp, 
					   String sellCode, String sellName, String sellSurname,
					   Record dsub, Mrecord distributor, String bankName)
	{
		System.out.println("rNb  tempPolicyNo = " + appln.get("tempPolicyNo")) ;
								
		String line = CIMB.convertRegionCode(regionCode) + "|" ;
		line = line + "00" + branchCode + "|" ;
		line = line + bankName + "|" ;
		line = line + appln.get("tempPolicyNo") + "|" ; 
		line = line + (M.itis(ord.get("policyNo"),'0') ? "" : ord.get("policyNo")) + "|" ;
		
		// A referenceID starting with 'C' is replaced by the compensateid record's referenceID,
		// but only when that record exists; otherwise the person's own referenceID is written.
		if (rPerson.get("referenceID").charAt(0) == 'C' && rCompensateid.equal(rPerson.get("referenceID")))
			line = line + rCompensateid.get("referenceID") + "|" ;
		else
			line = line + rPerson.get("referenceID") + "|" ;
		
		line = line + ord.get("planCode") + "|" ;
		line = line + BankAssure.chPlanName(bankCode,ord.get("planCode")) + "|" ;
		line = line + (PlanType.isGIOPlan(ord.get("planCode")) ? "GIO|" : "Non GIO|") ;
		line = line + StatusInfo.modeStatus(ord.get("mode")) + "|" ;
		// yymm is "001", or the application's firstPay when the totals were rebuilt from riders.
		line = line + yymm + "|" ;
		line = line + (M.multiply("1",ord.get("sum"),2).charAt(0) == '.' ? "0" : "") + M.multiply("1",ord.get("sum"),2) + "|" ;
		line = line + rName.get("firstName") + "|" ;
		line = line + rName.get("lastName") + "|" ;
		line = line + (M.multiply("1",main,2).charAt(0) == '.' ? "0" : "") + M.multiply("1",main,2) + "|" ;
		line = line + (M.multiply("1",extraPremium,2).charAt(0) == '.' ? "0" : "") + M.multiply("1",extraPremium,2) + "|" ;
		line = line + (M.multiply("1",riderSub,2).charAt(0) == '.' ? "0" : "") + M.multiply("1",riderSub,2) + "|" ;
		line = line + (M.multiply("1",riderPremium,2).charAt(0) == '.' ? "0" : "") + M.multiply("1",riderPremium,2) + "|" ;
		if (afyp.trim().length() == 0)
			line = line + afyp + "|" ;
		else
			line = line + (M.multiply("1",afyp,2).charAt(0) == '.' ? "0" : "") + M.multiply("1",afyp,2) + "|" ;
		line = line + BankAssure.chEmpID(bankCode,sellCode) + "|" ;
		line = line + sellName + "|" ;
		line = line + sellSurname + "|" ;
		
		line = line + toAD(bmoveFile.get("issueDate")) + "|" ;
		line = line + toAD(appln.get("payDate")) + "|" ;
		line = line + toAD(dsub.get("payDate")) + "|" ;

		System.out.println("rDsub.get(sysDate) --> " + dsub.get("sysDate") + " || " + toAD(dsub.get("sysDate"))) ;
		line = line + toAD(dsub.get("sysDate")) + "|" ;
		
		line = line + toAD(bmoveFile.get("signDate")) + "|" ;
		line = line + toAD(dsub.get("sysDate")) + "|" ;
		// For master lines the YRPD column is the master's payPeriod.
		line = line + ord.get("payPeriod") + "|" ;
		line = line + BankAssure.chEmpID(bankCode,distributor.get("employeeID")) + "|" ;
		line = line + distributor.get("firstName") + " " + distributor.get("lastName") + "|" ;
		
		line = line + StatusPolicy.statusDesc(ord.get("policyStatus1")) + "|" ;
		line = line + toAD(ord.get("policyStatusDate1")) + "|" ;
		
		// The issue status is "N" when the first two characters returned by DateInfo.calyymmdd for
		// the effective date and the system date test as '0', and "R" otherwise.
		String yr = DateInfo.calyymmdd(ord.get("effectiveDate"),DateInfo.sysDate()).substring(0,2) ;
		line = line + (M.itis(yr,'0') ? "N|" : "R|") ;
		
		line = line + toAD(DateInfo.nextDay(DateInfo.sysDate(),-1)) ;
		
		return line ;
	}
	
	/**
	 * Writes to fTran one line for each submission row whose sysDate equals aDate and whose
	 * application belongs to a collected sales entry. The submission files must be on key 2 when
	 * this runs. A row with a master policy is formatted by printMaster, and any other row by
	 * printNb. The premium plus extraPrem of the row goes in the net premium column, and the other
	 * amount columns are set to zeros.
	 */
	void searchTran()
	{
		try {
		  	// The banktrans file name takes its first four characters from aDate.
		  	Mrecord rBanktrans  = CFile.opens("banktrans" + aDate.substring(0,4) + "@adc") ;  					
		  	Mrecord rbankBranch = CFile.opens("bankbranch@adc") ;
 			Mrecord rNb			= CFile.opens("nbapplication@cimb") ;
			Mrecord rNbRider	= CFile.opens("nbrider@cimb") ;
			Mrecord rInsured	= CFile.opens("nbinsured@cimb") ;
			Mrecord rPerson		= CFile.opens("nbperson@cimb") ;
			CFile.opens("bankmovement@adc").close() ;
			Mrecord rRefuse		= CFile.opens("refuse@cunderwrite") ;
  					
			Mrecord rMaster		= CFile.opens("ordmast@mstpolicy") ;
			Mrecord rPersonMaster= CFile.opens("person@mstperson") ;  					
			Mrecord rNameMaster = CFile.opens("name@mstperson") ;
			Mrecord rPayBankType = CFile.opens("paybanktype@fnapaybank") ;
			Mrecord rCompensateid = CFile.opens("compensateid@mstperson") ;
 			Mrecord rNbApp = CFile.opens("nbapplication@cimb") ;
			Mrecord rNbYymm = null ;
			Mrecord rCancel804 = CFile.opens("cancel804@cunderwrite") ;
			
			if (!rNbApp.start(3))
				throw new Exception("cann't start policyNo key in " + rNbApp.name() + 
									" error=" + rNbApp.lastError()) ;
						
			System.out.println("start searchTran()") ;
			
			for (int i=0;i<dsubFile.length;i++) {
				if (dsubFile[i] != null) {
					// On key 2 the cursor is placed at aDate, and rows are read while their
					// sysDate still equals aDate.
					boolean f = dsubFile[i].equal(aDate) ;									
					while (f && dsubFile[i].get("sysDate").compareTo(aDate) == 0) {
						Record rNb2 = null ; 
						// rNbApp searches by policy number on key 3 and rNb by its default key.
						// When both find the application, the copy from rNb replaces the first
						// one.
						if (rNbApp.equal(dsubFile[i].get("tempPolicyNo")))
							rNb2 = rNbApp.copy() ;
						if (rNb.equal(dsubFile[i].get("tempPolicyNo")))
							rNb2 = rNb.copy() ;							
						
						if (rNb2 != null) {
							// A master record under the same tempPolicyNo decides which of the two
							// line formats is used.
							boolean s_master = rMaster.equal(dsubFile[i].get("tempPolicyNo")) ;
							
							ss = null ;
							// ss is set to the collected entry whose salesID matches the
							// application; rows from any other sales ID produce no line.
							for (int j=0;j<vSalesID.size();j++) {
								String[] s = (String[]) vSalesID.elementAt(j) ;								
								if (s[0].compareTo(rNb2.get("salesID")) == 0) { ss = s ; break ; }
							}
							
							if (ss != null) {
								Record rDsub = dsubFile[i].copy() ;
								
								String salesID = ss[0] ;
								String branchCode = ss[1].substring(6,9) ;
								String regionCode = ss[2] ;
								String sellName = ss[3] ;
								String sellSurname = ss[4] ;
								String sellCode = ss[5] ;

								// The premium of the row plus its extraPrem, e.g. 1000 and 50 give
								// 1050, which is passed as the net premium column.
								String premium = M.addnum(rDsub.get("premium"),rDsub.get("extraPrem")) ;
								
								if (!rbankBranch.equal(bankCode + branchCode))
									BF.initRecord(rbankBranch) ;
								
								if (!bmoveFile.equal(bankCode + rNb2.get("tempPolicyNo")))
									BF.initRecord(bmoveFile) ;
													
								if (!disFile.equal(rNb2.get("originSalesID")))
									BF.initRecord(disFile) ;
								
								System.out.println(rbankBranch.name() + "    key " + (bankCode+branchCode) + " NAME = " + rbankBranch.get("bankBranchName").trim()) ;

								String line = null ;
								
								// The master record is already positioned, so only the name and
								// person records are looked up, with the name lookup first because
								// it supplies the personID.
								if (s_master) {
									if (!rNameMaster.equal(rMaster.get("nameID")))
										BF.initRecord(rNameMaster) ;
									
									if (!rPersonMaster.equal(rNameMaster.get("personID")))
										BF.initRecord(rPersonMaster) ;
									
									Record rPersonCopy = rPersonMaster.copy() ;
									
									line = printMaster(regionCode,branchCode,rNb2,rMaster,rNameMaster.copy(),
														rPersonCopy,rCompensateid,"001",
														"0.00",
														"0.00",
														"0.00",
														premium,
														"0.00",
														sellCode,sellName,sellSurname,
														rDsub,disFile,rbankBranch.get("bankBranchName").trim()) ;
								} else {
									System.out.println("nbapplication") ;
									
									// Same file reuse as in searcNbCbranchFile: the yymm
									// application file is reopened only when the four-character
									// yymm changes between rows.
									if (rNbYymm == null || rNbYymm.name().substring(5,9).compareTo(rNb2.get("yymm")) != 0) {
										if (rNbYymm != null) rNbYymm.close() ;
										rNbYymm = CFile.opens("appln" + rNb2.get("yymm") + "@cunderwrite") ;
									}
									if (!rNbYymm.equal(rNb2.get("applicationNo")))
										BF.initRecord(rNbYymm) ;
																		
									if (!rInsured.equal(rNb2.get("tempPolicyNo")))
										BF.initRecord(rInsured) ;
										
									if (!rPerson.equal(rNb2.get("tempPolicyNo") + "P"))
										BF.initRecord(rPerson) ;
									
									if (!rCancel804.equal(rNb2.get("tempPolicyNo")))
										BF.initRecord(rCancel804) ;
																		
									String SUMNOTA = "0" ;
											
									// SUMNOTA totals the sum of the rider rows whose contract
									// equals the M.stou constant; printNb uses it when the yymm
									// file's lifeSum tests as '0'.
									boolean ff = rNbRider.great(rNb2.get("tempPolicyNo")) ;
									while (ff && rNb2.get("tempPolicyNo").compareTo(rNbRider.get("tempPolicyNo")) == 0) {
										if (rNbRider.get("contract").trim().compareTo(M.stou("ªÇ")) == 0) {
											System.out.println("sum = " + SUMNOTA) ;
											SUMNOTA = M.addnum(SUMNOTA,rNbRider.get("sum")) ;
										}
										ff = rNbRider.next() ;
									}
									
									// The YRPD column takes the row's own payPeriod, and "001"
									// fills the TimeOfModeOfPayment column.
									line = printNb(regionCode,branchCode,rNb2,rInsured,rNbYymm,
												   "0.00",
												   "0.00",/*extraPremium*/
												   "0.00",/*riderSub*/
												   premium,
												   "0.00",/*afyp*/
												   sellCode,sellName,sellSurname,
												   rDsub,disFile,rRefuse,rDsub.get("payPeriod"),"001",
												   rbankBranch.get("bankBranchName").trim(),
												   rCancel804,SUMNOTA) ;

								}
								// These lines go only to the transaction file; the master list is
								// written by the two per-sales-entry passes.
								fTran.write(M.utos(line + "\n")) ;
								System.out.println(line) ;
							}
						} 
						f = dsubFile[i].next() ;
					}
				}
			}
			if (rNbYymm != null) rNbYymm.close() ;
			rBanktrans.close() ;
			rbankBranch.close() ;
			rNb.close() ;
			rNbRider.close() ;
			rInsured.close() ;
			rPerson.close() ;
			rRefuse.close() ;
			rMaster.close() ;
			rPersonMaster.close() ;
			rNameMaster.close() ;
			rPayBankType.close() ;
			rCompensateid.close() ;
			rNbApp.close() ;
			rCancel804.close() ;
		} catch (Exception err) {
			System.out.println("ListPolicyAndTran2() error=" + err.getMessage()) ;
			err.printStackTrace() ;
			System.exit(1) ;	
		}
	}

	/**
	 * Adds one sales entry, unless an entry with the same salesID already exists; duplicates are
	 * found by a linear scan, so the first occurrence wins. The region code is the parentStrID of
	 * the record that key 3 of dis3File finds for parentID.
	 */
	void insertVector(String salesID, String parentID, String firstName, String lastName, String employeeID)
	{
		// insert vector
		int sz = vSalesID.size() ;
		for (int i=0;i<sz;i++) {
			String[] s = (String[]) vSalesID.elementAt(i) ;
			if (s[0].compareTo(salesID) == 0) { return ; }
		}
		
		// When no record is found for parentID, the region code becomes this ten-zero string.
		String value = "0000000000" ;
		boolean f = dis3File.equal(parentID) ;
		if (f) value = dis3File.get("parentStrID") ;
		
		String[] s = new String[6] ;
		s[0] = salesID ;
		s[1] = parentID ;
		s[2] = value ;
		s[3] = firstName ;
		s[4] = lastName ;
		s[5] = employeeID ;
		vSalesID.addElement(s) ;
	}
}
