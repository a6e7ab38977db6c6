/*
 * Builds two pipe-delimited text exports and then zips and emails them: a list of every policy and
 * pending application sold by the sellers under one bank's distributor branch, and a transaction
 * file holding only the rows touched on the report date. The constructor opens the streams and the
 * shared record files, then calls search. search fills vSalesID from the distributor file and runs
 * searchTran over dsubmit while it is on key 3. It then switches dsubmit to key 1 and, for each
 * seller, sets ss and calls searchInMasterFile and then searcNbCbranchFile. These methods share
 * ss, vPolicyNo, bmoveFile, disFile, dsubFile and both streams, and they build rows through
 * printMaster and printNb.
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

/**
 * All work runs from the constructor. Each catch block prints the error and exits the JVM with
 * status 1, so a failure stops the run before the mail is sent.
 */
public class ListPolicyAndTranV2 {
	/**
	 * Number of dsubmit slots: the current file plus four yearly files, as opened by openDsub.
	 */
	int max = 5 ;
	/**
	 * Each entry is a String[6] in the order insertVector builds it. Index 1 (the parentStrID)
	 * supplies the bank branch as its characters 4 to 9, and index 2 is passed on as the region.
	 */
	Vector vSalesID = new Vector() ; //String [] salesID,strID,parentStrID,firstName,lastName,employeeID
	/**
	 * Policy numbers already written to the list by searchInMasterFile. The vector grows across
	 * all sellers and is never cleared, so searcNbCbranchFile skips an application whose policy
	 * was listed for any earlier seller.
	 */
	Vector vPolicyNo = new Vector() ;
	Vector vTrans = new Vector() ;
	/**
	 * Slot 0 is the current dsubmit file and slots 1 to 4 are yearly files; an absent file leaves
	 * its slot null. Slot 0 is also reset and copied whenever a blank dsub record is needed, so it
	 * must always be open.
	 */
	Mrecord [] dsubFile = new Mrecord[max] ;
	/**
	 * Sized in the constructor from the year of the report date, then filled by openReceipt.
	 * Missing yearly files stay null and are skipped by findPayAll.
	 */
	Mrecord [] receiptFile;
	/**
	 * Keeps the default key and is looked up by an application's originSalesID. printMaster and
	 * printNb read the referral columns from it, so callers must position it first.
	 */
	Mrecord disFile = null ;
	/**
	 * Opened on key 3 and used only by insertVector to find a seller's parent record.
	 */
	Mrecord dis3File = null ;
	/**
	 * Opened on key 4 (parentStrID) and walked by search to collect the sellers.
	 */
	Mrecord dis4File = null ;
	/**
	 * Shared cursor keyed by bankCode plus tempPolicyNo. printMaster and printNb read issueDate
	 * and signDate from it directly, so every caller looks it up before building a row.
	 */
	Mrecord bmoveFile = null ;
	Mrecord bankFile = null ;
	/**
	 * Used by searcNbCbranchFile only to test whether an application's policy number already
	 * exists in ordmast.
	 */
	Mrecord ordCkFile = null ;
	/**
	 * Set in search. It prefixes the bank-branch and bank-movement keys and is passed to the
	 * BankAssure helpers.
	 */
	static String bankCode = "";
	/**
	 * Report date. Its first four characters are taken as the year (receipt file names, the
	 * banktrans file) and the rest as the month-day matched against the mmdd field.
	 */
	String atDate = "" ;
	/**
	 * Current seller row from vSalesID. search sets it before each per-seller pass, and searchTran
	 * overwrites it while matching transactions.
	 */
	String [] ss ;

	FileOutputStream fTran ;FileOutputStream fList ;
	public static void main(String [] s){
	  try{
	     System.out.println("args.length="+ s.length) ;
	  	// With no argument the report date is the day before the system date; otherwise the first
	  	// argument is used as given.
	  	if(s.length == 0)
		   new ListPolicyAndTranV2(DateInfo.nextDay(DateInfo.sysDate(),-1));
	   	else new ListPolicyAndTranV2(s[0]);
	  }catch(Exception e){
	   System.out.println("ListPolicyAndTranV2.main() error="+ e.getMessage());
	   e.printStackTrace() ;
	   // An error here exits with status 1.
	   System.exit(1);
	  }
	}

	/**
	 * Precondition: receiptFile is allocated with at least two slots and atDate is set. Slots 0
	 * and 1 are fixed files that must open and start on key 1. Slots from 2 on hold one yearly
	 * file each, going back from atDate's year, and a missing yearly file leaves its slot null.
	 */
	void openReceipt() throws Exception{
		receiptFile[0] = CFile.opens("orctrl@receipt");
		if(!receiptFile[0].start(1))
			throw new Exception("cann't start key1 in "+receiptFile[0].name()+" error="+ receiptFile[0].lastError());
		receiptFile[1] = CFile.opens("corctrl@receipt");
		if(!receiptFile[1].start(1))
			throw new Exception("cann't start key1 in "+ receiptFile[1].name() +" error="+ receiptFile[1].lastError());

		String fName = "" ;
		String s = atDate.substring(0,4);

		// yearly receipt control files, counting back from the year of atDate
		for(int i = 2;i<receiptFile.length;i++){
			fName = "orctrl"+s+"@receipt" ;
			System.out.println("fName = "+ fName);
			if(CFile.isFileExist(fName)){
				receiptFile[i] = CFile.opens(fName);
				System.out.println("can open fName == "+ receiptFile[i].name());
				if(!receiptFile[i].start(1))
					throw new Exception("cann't start key1 in "+receiptFile[i].name()+" error="+ receiptFile[i].lastError());
			}else
				receiptFile[i] = null;

			// Counts the year down by one for the next slot, so slot 2 is atDate's year, slot 3
			// the year before, and so on.
			s = M.subnum(s,"1");
		}

	}

	/**
	 * Sums the premium of every receipt for policyNo, across all open receipt files, whose
	 * currentStatus is one of the characters in idStatusPolicy. The result is the
	 * Premium_Accumulated column of printMaster.
	 */
	String findPayAll(String policyNo){
		String payAll = "0";
		String idStatusApp = "CZ";
		String idStatusPolicy = "PBE";

		for(int i = 0;i<receiptFile.length;i++){
			if(receiptFile[i] != null){
				// equalGreat positions on the first key not below policyNo. The loop stops at the
				// first record whose policyNo differs, so only that policy's run of records is
				// read.
				for(boolean found = receiptFile[i].equalGreat(policyNo);found && receiptFile[i].get("policyNo").compareTo(policyNo) == 0;found = receiptFile[i].next()){
					if(idStatusPolicy.indexOf(receiptFile[i].get("currentStatus")) >= 0){
							payAll = M.addnum(payAll,receiptFile[i].get("premium"));
							System.out.println(" i = "+ i+"   payAll = "+ payAll);
					}
				}
			}
		}
		// Scales the total to two decimals. If the result starts with '.', a leading "0" is added,
		// so ".50" becomes "0.50". The same pattern formats every amount in printMaster and
		// printNb.
		return (M.multiply("1",payAll,2).charAt(0) == '.' ? "0" : "")+M.multiply("1",payAll,2);
	}

	/**
	 * Slot 0 opens without an existence check, so the current dsubmit file must exist. Slots 1 to
	 * 4 are named with the system date's two-digit year minus 0, 1, 2 and 3, not with atDate, so a
	 * back-dated run still reads the files of the current years.
	 */
	void openDsub() throws Exception{
		dsubFile[0] = CFile.opens("dsubmit@cbranch");
		String y2 = DateInfo.sysDate().substring(2,4);
		for(int i = 1;i<max;i++){
			String fileName = "dsubmit"+ M.subnum(y2,(i-1)+"")
							  +"@cbranch";
			if(CFile.isFileExist(fileName))
				dsubFile[i] = CFile.opens(fileName);
			else dsubFile[i] = null;
		}
	}

	/**
	 * Restarts every open dsubmit file on key k. search calls it with 3 before searchTran, which
	 * scans by forBranch, and then with 1 before the per-seller lookups by tempPolicyNo.
	 */
	void changKeyDsub(int k) throws Exception{
		for(int i = 0;i<max;i++)
		if(dsubFile[i] != null){
			if(!dsubFile[i].start(k))
				throw new Exception("cann't start key "+ k+" in "+ dsubFile[i].name() +" error="+ dsubFile[i].lastError());
		}
	}

	ListPolicyAndTranV2(String date){
	  try{
		String basePath = "/tmp/" ;
		String fileNameTran = "ETLTXNBA.txt" ;
		String fileNameList = "ETLMSTBA.txt" ;
		// orctrl, corctrl and one yearly file per year since 2551
		receiptFile = new Mrecord[Integer.parseInt(date.substring(0,4)) - 2551+2];
		atDate = date ;

		System.out.println("atDate = "+ atDate);

		// Both exports go to fixed names in /tmp, and each run overwrites the previous files.
		fTran = new FileOutputStream(basePath+fileNameTran) ;
		fList = new FileOutputStream(basePath+fileNameList) ;

		String header = "RegionCode|BranchCode|Branch_Name|PolicyNoRef|PolicyNo|Citizen_ID|Plan_Code|Plan_Name|Product_Type|ModeofPayment|TimeOfModeOfPayment|Sum Assured|INSURED_NAME|INSURED_SURNAME|Lift_Premium|Extra_Premium|Rider_Premium|Net_Premium|AFYP|Sellcode|SellName|SellSurname|Issued_Date|Submit_Date|Payment_Date|Transection_Date|Application_Date|Receipt_Print_Date|YRPD|REFERALID|REFERALNAME|Policy_Status|Status_Date|Issue_Status|As_of_Date|Premium_Accumulated|Policy_Status_Code|policyDate";

		// Both files get the same 38-column header. printMaster and printNb each emit 38 fields in
		// this order.
		fTran.write(M.utos(header+"\n"));
		fList.write(M.utos(header+"\n"));
		// The dsubmit and receipt files must be open before search, which reads dsubFile and,
		// through printMaster, receiptFile.
		openDsub();
		openReceipt();
		bankFile = CFile.opens("bankbranch@adc");
		bmoveFile = Masic.opens("bankmovement@adc");
		disFile = CFile.opens("distributor@cunderwrite");
		// The distributor file is opened three times so each handle keeps its own key and cursor.
		// insertVector's key-3 lookups on dis3File then do not move the key-4 scan on dis4File
		// that drives search.
		dis4File = CFile.opens("distributor@cunderwrite");
		ordCkFile = CFile.opens("ordmast@mstpolicy");
		if(!dis4File.start(4))
			throw new Exception("cann't start parentStrID key in "+ dis4File.name()+" error="+ dis4File.lastError());
		dis3File = CFile.opens("distributor@cunderwrite");
		if(!dis3File.start(3))
			throw new Exception("cann't start strid key in "+ dis3File.name()+" error="+ dis3File.lastError());

		search();
		// The streams are closed before zipping and mailing so the files on disk are complete.
		fTran.close();
		fList.close();

		SendEmailListAndTranReportV2 sendEmail = new SendEmailListAndTranReportV2();

		sendEmail.getZipFile(date);
		sendEmail.sendEmail(date,false);

	  }catch(Exception e){
	  	System.out.println("ListPolicyAndTranV2. error="+ e.getMessage());
		e.printStackTrace() ;
		System.exit(1);
	  }
	}
	
	/**
	 * Collects every distributor whose parentStrID begins with "B" plus bankCode. The loop
	 * compares only the first four characters, so it relies on that prefix being four characters
	 * long. great starts at the first key above the prefix, and insertVector drops duplicate
	 * salesIDs.
	 */
	void search() throws Exception{
		vSalesID = new Vector();
		bankCode = BankAssure.CIMB;
		String strID = "B"+bankCode;
		//key 4 Distributor.idb
		boolean have = dis4File.great(strID);
		while(have && strID.compareTo(dis4File.get("parentStrID").substring(0,4))==0) {
			insertVector(dis4File.get("salesID"),dis4File.get("parentStrID")
				,dis4File.get("firstName"),dis4File.get("lastName")
				,dis4File.get("employeeID"));

			have = dis4File.next();
		}
	
		//start key==3 for dsubmit
		changKeyDsub(3);

		searchTran();
		System.out.println("end searchTran()");

		// Key 1 is needed by the tempPolicyNo equal-and-next loops in searchInMasterFile and
		// searcNbCbranchFile.
		changKeyDsub(1);

		for(int i = 0;i< vSalesID.size();i++){
			ss = (String[]) vSalesID.elementAt(i);
			// The master pass must run first for each seller because it fills vPolicyNo, which the
			// application pass checks to avoid listing a policy twice.
			searchInMasterFile(); //search From ordmast
			searcNbCbranchFile();
		}
		dis4File.close();
		dis3File.close();
		bmoveFile.close();
	}

	/**
	 * For the seller in ss, walks ordmast on key 3 (salesID). Each policy is joined to its
	 * application (nbapplication on key 3, by policyNo), the bank branch, name, person, bank
	 * movement and referring distributor. First-year amounts are summed from dsubmit, one row is
	 * written to the list, and the same row goes to the transaction file when a relevant date
	 * equals atDate.
	 */
	void searchInMasterFile(){
	  try{
		Mrecord ords = CFile.opens("ordmast@mstpolicy");
		Mrecord personm = CFile.opens("person@mstperson");
		Mrecord namem = CFile.opens("name@mstperson");
		Mrecord compens = CFile.opens("compensateid@mstperson");
		Mrecord nbRider = CFile.opens("nbrider@cimb");
		Mrecord nba = CFile.opens("nbapplication@cimb");
		Mrecord cancel = CFile.opens("cancel804@cunderwrite");
		Mrecord rRider = CFile.opens("rprider@receipt");

		Vector vReceipt = new Vector();
		if(!ords.start(3))
			throw new Exception ("cann't start salesID key in "+ ords.name()+" error="+ ords.lastError());
		if(!nba.start(3))
			throw new Exception ("cann't start policyNo key in "+ nba.name()+" error="+ nba.lastError());

		boolean have = ords.great(ss[0]);
		// vReceipt is used only for status S policies and is emptied at the start of each one, so
		// receipt numbers never carry over between policies.
		while(have && ss[0].compareTo(ords.get("salesID"))==0) {
			if(ords.get("policyStatus1").compareTo("S") == 0)
				vReceipt.removeAllElements();

			String salesID = ss[0];
			String bankBranch = ss[1].substring(4,9);
			String region = ss[2];
			String firstName = ss[3];
			String lastName = ss[4];
			String sellerCode = ss[5];
			String firstPay = "001";

			// Each lookup that misses resets its record with BF.initRecord before the fields are
			// read. The order matters: personm is keyed by namem's personID, while bmoveFile and
			// disFile are keyed by fields of the nba record found here.
			if(!nba.equal(ords.get("policyNo")))
				BF.initRecord(nba);

			if(!bankFile.equal(bankCode+bankBranch))
				BF.initRecord(bankFile);

			if(!namem.equal(ords.get("nameID")))
				BF.initRecord(namem);

			if(!personm.equal(namem.get("personID")))
				BF.initRecord(personm);

			if(!bmoveFile.equal(bankCode+nba.get("tempPolicyNo")))
				BF.initRecord(bmoveFile);

			if(!disFile.equal(nba.get("originSalesID")))
				BF.initRecord(disFile);

			System.out.println(nba.get("tempPolicyNo") +" payDate == "+ nba.get("payDate"));

			// Copies are passed to printMaster because personm and namem move again for the next
			// policy.
			Record rPerson = personm.copy();
			Record rName = namem.copy();
			Record rDsub = null;
			String expreEM = "0";
			String aFYP = "0";

			// Each dsubmit file is searched twice, once by the policy number and once by the
			// application's tempPolicyNo, and only rows with the policy's payPeriod count. For a
			// status S policy, rows in another mode are kept as receipt numbers instead of being
			// summed. rDsub holds the first matching row found.
			for(int i = 0;i< dsubFile.length;i++){
				if(dsubFile[i] != null){
					for(boolean key1 = dsubFile[i].equal(ords.get("policyNo"));
						key1 && dsubFile[i].get("tempPolicyNo").compareTo(ords.get("policyNo")) == 0;
						key1 = dsubFile[i].next()){
						if((dsubFile[i].get("payPeriod").compareTo(ords.get("payPeriod"))==0)){
								if(ords.get("policyStatus1").compareTo("S") == 0){
									if(ords.get("mode").compareTo(dsubFile[i].get("mode")) != 0){
									 System.out.println("dsubFile[i].name() --> "+ dsubFile[i].name()); 
									 System.out.println("dsubFile[i].get(rpNo) --> "+ dsubFile[i].get("rpNo")); 
									 System.out.println("policyNo --> "+ ords.get("policyNo")); 

										vReceipt.addElement(dsubFile[i].get("rpNo"));
									}else{
										aFYP = M.addnum(aFYP,dsubFile[i].get("premium"));
										expreEM = M.addnum(expreEM,dsubFile[i].get("extraPrem"));
									}
								}else{
									aFYP = M.addnum(aFYP,dsubFile[i].get("premium"));
									expreEM = M.addnum(expreEM,dsubFile[i].get("extraPrem"));
								}
								if(rDsub == null)
									rDsub = dsubFile[i].copy();
						}
					}

					for(boolean key1 = dsubFile[i].equal(nba.get("tempPolicyNo"));
						key1 && dsubFile[i].get("tempPolicyNo").compareTo(nba.get("tempPolicyNo")) == 0;
						key1 = dsubFile[i].next()){
						if((dsubFile[i].get("payPeriod").compareTo(ords.get("payPeriod")) == 0)){
								if(ords.get("policyStatus1").compareTo("S") == 0){
									if(ords.get("mode").compareTo(dsubFile[i].get("mode")) != 0){
								 vReceipt.addElement(dsubFile[i].get("rpNo")); 
									 System.out.println("dsubFile[i].name() --> "+ dsubFile[i].name()); 
									 System.out.println("dsubFile[i].get(rpNo) --> "+ dsubFile[i].get("rpNo")); 
									 System.out.println("tempPolicyNo --> "+ nba.get("tempPolicyNo")); 
									}else{
										aFYP = M.addnum(aFYP,dsubFile[i].get("premium"));
										expreEM = M.addnum(expreEM,dsubFile[i].get("extraPrem"));
									}
								}else{
										aFYP = M.addnum(aFYP,dsubFile[i].get("premium"));
										expreEM = M.addnum(expreEM,dsubFile[i].get("extraPrem"));
								}
								if(rDsub == null)
									rDsub = dsubFile[i].copy();
						}
					}

				}

			}

			// Rider premium is what remains of the total after life premium and extra premium.
			// aFYP 1200, lifePremium 1000 and expreEM 50 give riderPrem 150.
			String riderPrem = M.subnum(M.subnum(aFYP,ords.get("lifePremium")),expreEM);
			// With no dsub row, or one submitted at branch 804, all three amounts are rebuilt from
			// the application's riders, and firstPay comes from the application. For example, a
			// rider with premium 1000 and the excluded contract plus a rider with premium 200 and
			// extraEM 30 give aFYP 1230, expreEM 30 and riderPrem 200.
			if(rDsub == null || rDsub.get("submitBranch").compareTo("804") == 0){
				aFYP = "0";
				expreEM = "0";
				riderPrem = "0";
				firstPay = nba.get("firstPay");

				for(boolean key = nbRider.great(nba.get("tempPolicyNo"));
					key && nba.get("tempPolicyNo").compareTo(nbRider.get("tempPolicyNo"))==0;
					key = nbRider.next()){	
						aFYP = M.addnum( M.addnum( M.addnum(aFYP,nbRider.get("extraEU")),
											nbRider.get("extraEM")),nbRider.get("premium") );
						expreEM = M.addnum(M.addnum(expreEM,nbRider.get("extraEM")),nbRider.get("extraEU"));
						// Riders whose contract equals this value are left out of riderPrem but
						// still add to aFYP and expreEM.
						if(nbRider.get("contract").trim().compareTo(M.stou("\u00aa\u00c7")) != 0)
						riderPrem = M.addnum(riderPrem,nbRider.get("premium"));
				}
			}

			// A blank record taken from slot 0 lets printMaster read the dsub date fields of a
			// policy with no dsub row. Slot 0's cursor is reset as a side effect.
			if(rDsub == null){
				BF.initRecord(dsubFile[0]);
				rDsub = dsubFile[0].copy();
			}

			if(ords.get("policyStatus1").compareTo("S") == 0){
				// The mode is overwritten with the dsub mode in memory. prem, expreEM and riderPrem
				// are then rebuilt only from the rprider text of the kept receipts.
				if(ords.get("mode").compareTo(rDsub.get("mode")) != 0){					
					ords.set("mode",rDsub.get("mode"));
					String prem = "0";
					expreEM = "0";
					riderPrem = "0";

					// The rider text of one receipt is built by joining riderText across all
					// rprider rows with that receipt number.
					for(int i = 0;i<vReceipt.size();i++){
System.out.println("vReceipt("+ i +") --> "+ (String)vReceipt.elementAt(i));
						String riderText = "";
						for(boolean foundRider = rRider.equalGreat((String)vReceipt.elementAt(i));foundRider && rRider.get("rpNo").compareTo((String)vReceipt.elementAt(i)) == 0;foundRider = rRider.next()){
								riderText = riderText + rRider.get("riderText");
						}

						// first entry is 15 characters, every following rider entry 18
						if(riderText.length() < 15)
							continue;
						// Characters that do not fill a whole 18-character entry are dropped by
						// the integer division. Length 51 gives size 2 and three entries (chars
						// 0..15, 15..33 and 33..51), while length 40 gives size 1, and chars
						// 33..40 are ignored.
						int size = (riderText.length()-15)/18;
						String [] riderFYP = new String[size+1];
						riderFYP[0] = M.stou("\u00aa\u00c7.")+riderText.substring(0,15);
						for(int x = 1;x<=size;x++)
								riderFYP[x] = riderText.substring(15+(18*(x-1)),15+(18*x));
						// Entry 0 is read with the same offsets as the following entries, 3..12
						// and 12..18. Its first slice goes to prem, and every later entry's first
						// slice goes to riderPrem.
						prem = M.addnum(prem,riderFYP[0].substring(3,12));
						expreEM = M.addnum(expreEM,riderFYP[0].substring(12,18));
						for(int x = 1;x<riderFYP.length;x++){
								riderPrem = M.addnum(riderPrem,riderFYP[x].substring(3,12));
								expreEM = M.addnum(expreEM,riderFYP[x].substring(12,18));
						}
					}
					// Net premium is the sum of the three rebuilt parts.
					aFYP = M.addnum(M.addnum(prem,expreEM),riderPrem);
				}
			}
		
		  // Annual premium: mode "0" is multiplied by 12 and any other mode by its own numeric
		  // value. Mode "0" with aFYP 100 gives 1200.00, and mode "2" with aFYP 500 gives 1000.00.
		  String premiumChangRider = (ords.get("mode").compareTo("0") == 0 ? M.multiply("12",aFYP,2):M.multiply(ords.get("mode"),aFYP,2));
			// ords is passed live, so printMaster sees any mode overwritten above. The application
			// is passed as a copy.
			String fileMaster = printMaster(region,bankBranch,nba.copy(),ords,rName,rPerson,
					compens,firstPay,ords.get("lifePremium"),expreEM
						,riderPrem,aFYP,premiumChangRider,sellerCode
						,firstName,lastName,rDsub,disFile,bankFile.get("bankBranchName").trim());

			// Recorded before writing so the application pass for this and later sellers skips
			// this policy number.
			vPolicyNo.add(ords.get("policyNo")); 
			fList.write(M.utos(fileMaster+"\n"));
			// Every policy goes to the list, but only those with a status change, issue, cancel,
			// payment or policy date on atDate also go to the transaction file.
			if(ords.get("policyStatusDate1").compareTo(atDate) == 0 ||
					bmoveFile.get("issueDate").compareTo(atDate) == 0 ||
					bmoveFile.get("cancelDate").compareTo(atDate) == 0 ||
					nba.get("payDate").compareTo(atDate) == 0  ||  
					nba.get("policyDate").compareTo(atDate) == 0
				)

				fTran.write(M.utos(fileMaster+"\n")); 
			System.out.println("searchInMasterFile = "+ fileMaster);
			have = ords.next();
		}
		ords.close();
		personm.close();
		namem.close();
		compens.close();
		nbRider.close();
		nba.close();
		cancel.close();
		rRider.close();
	  }catch(Exception e){
	  	System.out.println("ListPolicyAndTranV2() error="+ e.getMessage());
		e.printStackTrace() ;
		System.exit(1);
	  }
	}


	/**
	 * For the seller in ss, walks nbapplication on key 2 (salesID) to list applications that are
	 * not yet policies. The first matching test in the else-if chain decides each application. It
	 * is skipped when its status starts with F, N or E or M.itis reports its payDate as '0'. It is
	 * also skipped when its policy number is found in ordmast or is already in vPolicyNo.
	 * Otherwise one printNb row goes to the list, and to the transaction file when a relevant date
	 * equals atDate.
	 */
	void searcNbCbranchFile(){
	  try{
		Mrecord bank = CFile.opens("bankbranch@adc");
		Mrecord nba = CFile.opens("nbapplication@cimb");
		Mrecord nbRider = CFile.opens("nbrider@cimb");
		Mrecord insured = CFile.opens("nbinsured@cimb");
		Mrecord person = CFile.opens("nbperson@cimb");
		Mrecord bmove = CFile.opens("bankmovement@adc");
		Mrecord policy = CFile.opens("refuse@cunderwrite");
		Mrecord disF = CFile.opens("cancel804@cunderwrite");
		if(!nba.start(2))
			throw new Exception ("cann't start salesID key in "+ nba.name()+" error="+ nba.lastError());

		if(!policy.start(1))
			throw new Exception ("cann't start key1 in "+ policy.name()+" error="+ policy.lastError());

		Mrecord nbKey4 = null;

		boolean have = nba.great(ss[0]);
		while(have && ss[0].compareTo(nba.get("salesID"))==0) {
			System.out.println(nba.get("tempPolicyNo") +" payDate == "+ nba.get("payDate"));
				if( (nba.get("applicationStatus").charAt(0) == 'F' || 
							nba.get("applicationStatus").charAt(0) == 'N' || 
							nba.get("applicationStatus").charAt(0) == 'E') 
								|| M.itis(nba.get("payDate"),'0') ){
					System.out.println("EXIT..2");
				}else if(!M.itis(nba.get("policyNo"),'0') && ordCkFile.equal(nba.get("policyNo"))){
System.out.println("   result = true");
				} else if(!M.itis(nba.get("policyNo"),'0') && vPolicyNo.contains(nba.get("policyNo"))){
					System.out.println("EXIT..3");//if already have in policy
				} else {
					System.out.println("PASS..OK");
					Record rNb = nba.copy();
					String salesID = ss[0];
					String bankBranch = ss[1].substring(4,9);
					String region = ss[2];
					String firstName = ss[3];
					String lastName = ss[4];
					String sellerCode = ss[5];

					// The appln file is chosen per application by its yymm and cached in nbKey4.
					// Characters 5 to 9 of the file name are the yymm it was opened with, so a
					// file is reopened only when the yymm changes from one application to the
					// next.
					if(nbKey4 == null || nbKey4.name().substring(5,9).compareTo(rNb.get("yymm")) != 0){
						if(nbKey4 != null)
							nbKey4.close();
						nbKey4 = CFile.opens("appln"+rNb.get("yymm")+"@cunderwrite");
					}

					if(!nbKey4.equal(rNb.get("applicationNo")))
						BF.initRecord(nbKey4);

					// disF is the cancel804 record for this application. Its cancelDate can put
					// the row in the transaction file, and printNb reads its reason for status K.
					if(!disF.equal(rNb.get("tempPolicyNo")))
						BF.initRecord(disF);

					if(!insured.equal(rNb.get("tempPolicyNo")))
						BF.initRecord(insured);

					if(!bank.equal(bankCode+bankBranch))
						BF.initRecord(bank);

					if(!person.equal(rNb.get("tempPolicyNo")+"P"))
						BF.initRecord(person);

					if(!bank.equal(bankCode+bankBranch))
						BF.initRecord(bank);

					// bmoveFile is the shared field, not the local bmove handle, because printNb
					// reads issue and sign dates from that field.
					if(!bmoveFile.equal(bankCode+rNb.get("tempPolicyNo")))
						BF.initRecord(bmoveFile);

					if(!disFile.equal(rNb.get("originSalesID")))
						BF.initRecord(disFile);


					Record rDsub = null;
					String firstLiftPrem = "0";
					String expreEM = "0";
					String aFYP = "0";
					String riderPrem = "0";
					String sA = "0";

					// Extra premiums (extraEM and extraEU) are summed over all riders. Riders with
					// the excluded contract add their premium to firstLiftPrem and their sum to
					// sA, and the rest add their premium to riderPrem. A life rider with premium
					// 1000 and sum 100000 plus another rider with premium 200 give firstLiftPrem
					// 1000, riderPrem 200 and sA 100000.
					for(boolean key = nbRider.great(rNb.get("tempPolicyNo"));
						key && rNb.get("tempPolicyNo").compareTo(nbRider.get("tempPolicyNo"))==0;
						key = nbRider.next()){	
							expreEM = M.addnum(expreEM,nbRider.get("extraEM"));
							expreEM = M.addnum(expreEM,nbRider.get("extraEU"));
							System.out.println("contract = "+ nbRider.get("contract").trim());
						if(nbRider.get("contract").trim().compareTo(M.stou("\u00aa\u00c7")) == 0){
							firstLiftPrem = M.addnum(firstLiftPrem,nbRider.get("premium"));
							System.out.println("sum = "+ sA);
							sA = M.addnum(sA,nbRider.get("sum"));
						}else
							riderPrem = M.addnum(riderPrem,nbRider.get("premium"));

					}


					aFYP = M.addnum(M.addnum(expreEM,firstLiftPrem),riderPrem);

					// Looks for a dsub row with payPeriod "0101". break leaves only the current
					// file's loop, so a match in a later slot replaces one found in an earlier
					// slot.
					for(int i = 0;i< dsubFile.length;i++){
						if(dsubFile[i] != null){
							for(boolean key = dsubFile[i].equal(rNb.get("tempPolicyNo"));
								key && dsubFile[i].get("tempPolicyNo").compareTo(rNb.get("tempPolicyNo"))==0;
								key = dsubFile[i].next()){
									if((dsubFile[i].get("payPeriod").compareTo("0101") == 0)){
										rDsub = dsubFile[i].copy();
										break;
									}
							}
						}
					}

					if(rDsub == null){
							BF.initRecord(dsubFile[0]);
							rDsub = dsubFile[0].copy();
					}

					// Same annualising rule as in searchInMasterFile: mode "0" counts as 12.
					String premiumChangRider = (rNb.get("mode").compareTo("0") == 0 ? M.multiply("12",aFYP,2):M.multiply(rNb.get("mode"),aFYP,2));
					System.out.println("SUM = "+ sA) ;

					// "0101" fills the YRPD column through the firstPay parameter, and the
					// application's firstPay fills column 11 through firstTh.
					String fileInsured = printNb(region,bankBranch,rNb,insured,nbKey4,firstLiftPrem
						,expreEM,riderPrem,aFYP,premiumChangRider,sellerCode,firstName,lastName
						,rDsub,disFile,policy,"0101",nba.get("firstPay"),bank.get("bankBranchName").trim(),disF,sA);

					fList.write(M.utos(fileInsured+"\n"));

					// The transaction file gets the row when the issue, bank-cancel, payment or
					// cancel804 date equals atDate.
					if((bmoveFile.get("issueDate").compareTo(atDate) == 0) || 
							(bmoveFile.get("cancelDate").compareTo(atDate)== 0) ||
							(nba.get("payDate").compareTo(atDate) == 0) ||
							(disF.get("cancelDate").compareTo(atDate) == 0))

						fTran.write(M.utos(fileInsured+"\n"));

					System.out.println(fileInsured);
					System.out.println("searcNbCbranchFile = "+ fileInsured);
				}
			have = nba.next();
	    }
		if(nbKey4 != null)
			nbKey4.close();
		bank.close();
		nba.close();
		nbRider.close();
		insured.close();
		person.close();
		bmove.close();
		policy.close();
		disF.close();
	  }catch(Exception e){
	  	System.out.println("ListPolicyAndTranV2() error="+ e.getMessage());
		e.printStackTrace() ;
		System.exit(1);
	  }
	}

	/**
	 * Columns are written in header order.
	 */
	String printNb(String region,String bankBranch,Record rNb,Mrecord insured
			,Mrecord nbKey4,String firstLiftPrem,String expreEM,String riderPrem
			,String aFYP,String premiumChangRider,String salesCode,String firstName
			,String lastName,Record rDsub,Mrecord disF,Mrecord policy,String firstPay
			,String firstTh,String bankBranchName,Mrecord disF1,String sA){

		// Sum Assured falls back to sA, the life-rider sum, when M.itis reports the appln lifeSum
		// as '0'. The policy number column is left empty under the same test on policyNo.
		System.out.println("rNb  tempPolicyNo = "+ rNb.get("tempPolicyNo") +" sum = "+ sA);
		String buf = CIMB.convertRegionCode(region)+"|";
		buf = buf+bankBranch+"|";
		buf = buf+bankBranchName+"|";
		buf = buf+rNb.get("tempPolicyNo")+"|";
		buf = buf+(M.itis(rNb.get("policyNo"),'0') == true ? "":rNb.get("policyNo") )+"|";
		buf = buf+insured.get("idNo")+"|";
		buf = buf+rNb.get("planCode")+"|";
		buf = buf+BankAssure.chPlanName(bankCode,rNb.get("planCode"))+"|";

		buf = buf+((PlanType.isGIOPlan(rNb.get("planCode")) == true) ?"GIO|" :"Non GIO|");
		buf = buf+StatusInfo.modeStatus(rNb.get("mode"))+"|";
		buf = buf+firstTh+"|";
		buf = buf+(M.itis(nbKey4.get("lifeSum"),'0')  ?(M.multiply("1",sA,2).charAt(0) == '.' ? "0":"")+M.multiply("1",sA,2)+"|":(M.multiply("1",nbKey4.get("lifeSum"),2).charAt(0) == '.' ? "0":"")+M.multiply("1",nbKey4.get("lifeSum"),2)+"|");
		buf = buf+insured.get("firstName")+"|";
		buf = buf+insured.get("lastName")+"|";

		buf = buf+(M.multiply("1",firstLiftPrem,2).charAt(0) == '.' ? "0":"")+M.multiply("1",firstLiftPrem,2)+"|";
		buf = buf+(M.multiply("1",expreEM,2).charAt(0) == '.' ? "0":"")+M.multiply("1",expreEM,2)+"|";
		buf = buf+(M.multiply("1",riderPrem,2).charAt(0) == '.' ? "0":"")+M.multiply("1",riderPrem,2)+"|";
		buf = buf+(M.multiply("1",aFYP,2).charAt(0) == '.' ? "0":"")+M.multiply("1",aFYP,2)+"|";

		// A blank premiumChangRider is written as given, without the two-decimal formatting.
		buf = buf+(premiumChangRider.trim().length() == 0 ? premiumChangRider+"|" :(M.multiply("1",premiumChangRider,2).charAt(0) == '.' ? "0":"")+M.multiply("1",premiumChangRider,2)+"|");

		buf = buf+BankAssure.chEmpID(bankCode,salesCode)+"|";
		buf = buf+firstName+"|";
		buf = buf+lastName+"|";
		// The issue and sign dates come from the shared bmoveFile, which the caller must have
		// positioned on this application.
		buf = buf+toAD(bmoveFile.get("issueDate"))+"|";
		buf = buf+toAD(rNb.get("payDate"))+"|";
		buf = buf+toAD(rDsub.get("payDate"))+"|";
		buf = buf+toAD(rDsub.get("sysDate"))+"|";
		System.out.println("rDsub.get(sysDate) --> "+ rDsub.get("sysDate") +" || "+ toAD(rDsub.get("sysDate")));
		buf = buf+toAD(bmoveFile.get("signDate"))+"|";
		buf = buf+toAD(rDsub.get("sysDate"))+"|";
		buf = buf + firstPay+"|";
		buf = buf+BankAssure.chEmpID(bankCode,disF.get("employeeID"))+"|";
		buf =  buf+disF.get("firstName")+" "+disF.get("lastName")+"|";

		// Status K writes the cancel reason and date from the cancel804 record. Otherwise, if
		// M.itis holds for yymm with '7' and the refuse file has the applicationNo, a fixed text,
		// a zero date and an in-memory status of "B" are used. Otherwise the appln status is
		// described by UNW.appStatus.
		if(rNb.get("applicationStatus").compareTo("K") == 0)
				buf = buf+BankAssure.cancelReason(disF1.get("reason"))+"|"+toAD(disF1.get("cancelDate"))+"|";

		else if(M.itis(rNb.get("yymm"),'7') && policy.equal(rNb.get("applicationNo"))){
			buf = buf + M.stou("\u00bb\u00af\u00d4\u00e0\u00ca\u00b8\u00a1\u00d2\u00c3\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9")+"|"+"00000000"+"|";
			nbKey4.set("status","B");
		}else
				buf = buf+UNW.appStatus(nbKey4.get("status"))+"|"+"00000000"+"|";
			// These lines run after every branch above, whatever the indentation suggests.
			buf = buf+"N"+"|";
			buf = buf+toAD(atDate)+"|";
			buf = buf+"0"+"|";
			// Status code column: a blank appln status gives "P" plus the application status, so
			// status "A" gives "PA". Otherwise it gives "R" plus the appln status, so the refuse
			// branch yields "RB".
			buf = buf +(nbKey4.get("status").trim().length() == 0 ?"P"+rNb.get("applicationStatus"):"R"+nbKey4.get("status"))+"|";
			buf = buf+toAD(rNb.get("policyDate"))+"|";
		return buf;
	}


	/**
	 * A blank input gives "00000000". A value M.itis reports as '0' is returned unchanged, and
	 * anything else is converted by DateInfo.toAD.
	 */
	String toAD( String s){
		if(s.trim().length() == 0)
			return "00000000";
		else if(M.itis(s,'0'))
			return s;
		else
			return DateInfo.toAD(s);
	}

	String printMaster(String region,String bankBranch,Record rNb,Mrecord ords,Record rName,Record rPerson,
			Mrecord rComp,String firstPay,String liftPrem,String expreEM,String riderPrem,String aFYP,String premiumChangRider,
			String salesCode,String firstName,String lastName,Record rDsub,Mrecord disF,
			String bankBranchName){

		System.out.println("rNb  tempPolicyNo = "+ rNb.get("tempPolicyNo"));
		// Builds one 38-column row in header order for a policy in ordmast. The issue and sign
		// dates come from the shared bmoveFile, so the caller must position it first.
		String buf = CIMB.convertRegionCode(region)+"|";
		buf = buf+bankBranch+"|";
		buf = buf+ bankBranchName+"|";
		buf = buf+rNb.get("tempPolicyNo")+"|";
		buf = buf+(M.itis(ords.get("policyNo"),'0') == true ? "":ords.get("policyNo") )+"|";
		// A referenceID starting with 'C' that is found in compensateid is replaced by that
		// record's referenceID. Otherwise the person's own referenceID is written.
		buf = buf+((rPerson.get("referenceID").charAt(0) == 'C' && rComp.equal((rPerson.get("referenceID")))) ? rComp.get("referenceID")+"|" :rPerson.get("referenceID")+"|");
		buf = buf+ords.get("planCode")+"|";
		buf = buf+BankAssure.chPlanName(bankCode,ords.get("planCode"))+"|";
		buf = buf+((PlanType.isGIOPlan(ords.get("planCode")) == true) ?"GIO|" :"Non GIO|");
		buf = buf+StatusInfo.modeStatus(ords.get("mode"))+"|";
		buf = buf+(firstPay)+"|";
		buf = buf+(M.multiply("1",ords.get("sum"),2).charAt(0) == '.' ? "0":"")+M.multiply("1",ords.get("sum"),2)+"|";
		buf = buf+rName.get("firstName")+"|";
		buf = buf+rName.get("lastName")+"|";
		buf = buf+(M.multiply("1",liftPrem,2).charAt(0) == '.' ? "0":"")+M.multiply("1",liftPrem,2)+"|";
		buf = buf+(M.multiply("1",expreEM,2).charAt(0) == '.' ? "0":"")+M.multiply("1",expreEM,2)+"|";
		buf = buf+(M.multiply("1",riderPrem,2).charAt(0) == '.' ? "0":"")+M.multiply("1",riderPrem,2)+"|";
		buf = buf+(M.multiply("1",aFYP,2).charAt(0) == '.' ? "0":"")+M.multiply("1",aFYP,2)+"|";
		buf = buf+(premiumChangRider.trim().length() == 0 ? premiumChangRider+"|" :(M.multiply("1",premiumChangRider,2).charAt(0) == '.' ? "0":"")+M.multiply("1",premiumChangRider,2)+"|");
		buf = buf+BankAssure.chEmpID(bankCode,salesCode)+"|";
		buf = buf+firstName+"|";
		buf = buf+lastName+"|";
		buf = buf+toAD(bmoveFile.get("issueDate"))+"|";
		buf = buf+toAD(rNb.get("payDate"))+"|";
		buf = buf+toAD(rDsub.get("payDate"))+"|";
		buf = buf+toAD(rDsub.get("sysDate"))+"|";
		System.out.println("rDsub.get(sysDate) --> "+ rDsub.get("sysDate") +" || "+ toAD(rDsub.get("sysDate")));
		buf = buf+toAD(bmoveFile.get("signDate"))+"|";
		buf = buf+toAD(rDsub.get("sysDate"))+"|";
		buf = buf+ords.get("payPeriod")+"|";
		buf = buf+BankAssure.chEmpID(bankCode,disF.get("employeeID"))+"|";
		buf =  buf+disF.get("firstName")+" "+disF.get("lastName")+"|";
		buf = buf+StatusPolicy.statusDesc(ords.get("policyStatus1"))+"|";
		buf = buf+toAD(ords.get("policyStatusDate1"))+"|";
		// A payPeriod starting with "01" marks a first-year row (N) and anything else R, so "0101"
		// gives N and "0201" gives R.
		buf = buf+(ords.get("payPeriod").substring(0,2).compareTo("01") == 0?"N|" :"R|");
		buf = buf+toAD(atDate)+"|";
		// Premium_Accumulated is "0" when M.itis reports the policy number as '0'; otherwise it is
		// the receipt total from findPayAll.
		buf = buf +(M.itis(ords.get("policyNo"),'0') == true ?"0" :findPayAll(ords.get("policyNo")))+"|";
		buf = buf +ords.get("policyStatus1");
		buf = buf+"|";
		buf = buf+toAD(rNb.get("policyDate"))+"|";
		return buf;
	}

	/**
	 * Scans each dsubmit file on key 3 from "804" up to forBranch "806". A row counts when its
	 * sysDate is atDate (kTrue) or it was adjusted with status C on atDate (kTrue1). The row is
	 * joined to its application and to a seller in vSalesID. It is written only to the transaction
	 * file, as a master row when ordmast has the number and as an application row otherwise.
	 */
	void searchTran(){
	  try{
		CFile.opens("banktrans"+atDate.substring(0,4)+"@adc");
		Mrecord bank = CFile.opens("bankbranch@adc");
		Mrecord nba = CFile.opens("nbapplication@cimb");
		Mrecord nbRider = CFile.opens("nbrider@cimb");
		Mrecord insured = CFile.opens("nbinsured@cimb");
		Mrecord person = CFile.opens("nbperson@cimb");
		CFile.opens("bankmovement@adc");
		Mrecord policy = CFile.opens("refuse@cunderwrite");
		Mrecord ords = CFile.opens("ordmast@mstpolicy");
		Mrecord personm = CFile.opens("person@mstperson");
		Mrecord namem = CFile.opens("name@mstperson");
		CFile.opens("paybanktype@fnapaybank");
		Mrecord compens = CFile.opens("compensateid@mstperson");
		Mrecord nbaPolicy = CFile.opens("nbapplication@cimb");
		Mrecord disF = CFile.opens("cancel804@cunderwrite");
		Mrecord nbKey4 = null;

		if(!nbaPolicy.start(3))
			throw new Exception ("cann't start policyNo key in "+ nbaPolicy.name()+" error="+ nbaPolicy.lastError());
		System.out.println("start searchTran()");

		for(int i = 0;i< dsubFile.length;i++){
			if(dsubFile[i] != null){
				// equalGreat starts at the first key not below "804", and the loop ends once
				// forBranch passes "806".
				for(boolean key2 = dsubFile[i].equalGreat("804");  key2 && dsubFile[i].get("forBranch").compareTo("806") <= 0;key2 = dsubFile[i].next()){
				boolean kTrue = dsubFile[i].get("sysDate").compareTo(atDate) == 0 ? true :false;
				boolean kTrue1 = ((dsubFile[i].get("adjustDate").compareTo(atDate) == 0) 
						&& (dsubFile[i].get("adjustStatus").compareTo("C") == 0)) ? true :false;

				System.out.println("dsubFile tempPolicyNo = "+ dsubFile[i].get("tempPolicyNo") +"|"+kTrue +"|"+kTrue1);

				if(!kTrue &&!kTrue1)
					continue;

				Record rNb = null;

				// The dsub tempPolicyNo is tried first as a policy number (nbaPolicy on key 3) and
				// then on nba's default key. A row matching neither is skipped.
				if(nbaPolicy.equal(dsubFile[i].get("tempPolicyNo"))){
					rNb = nbaPolicy.copy();
				}else if(nba.equal(dsubFile[i].get("tempPolicyNo"))){
					rNb = nba.copy();
				}

				if(rNb == null)
					continue;

						boolean auto = ords.equal(dsubFile[i].get("tempPolicyNo"));
						// Applications sold by anyone outside the collected sellers are skipped.
						// The field ss is overwritten here, and search sets it again before each
						// per-seller pass.
						this.ss = null;
						for(int j = 0;j< vSalesID.size();j++){
							String [] ss1 = (String []) vSalesID.elementAt(j);
							if(ss1[0].compareTo(rNb.get("salesID")) == 0){
							this.ss = ss1 ;
								break;
							}
						}
				if(this.ss == null)
					continue;

						Record rDsub2 = dsubFile[i].copy();
						String salesID = ss[0];
						String bankBranch = ss[1].substring(4,9);
						String region = ss[2];
						String firstName = ss[3];
						String lastName = ss[4];
						String sellerCode = ss[5];
						// The dsub premium becomes the Net_Premium column. The adjustment row gets
						// it with a "-" prefix, so premium 500 is reported as -500 there.
						String premcCancel = rDsub2.get("premium");

						if(!bank.equal(bankCode+bankBranch))
							BF.initRecord(bank);

						if(!bmoveFile.equal(bankCode+rNb.get("tempPolicyNo")))
							BF.initRecord(bmoveFile);

						if(!disFile.equal(rNb.get("originSalesID")))
							BF.initRecord(disFile);

						String w = "";

					if(auto){
						if(!namem.equal(ords.get("nameID")))
							BF.initRecord(namem);

						if(!personm.equal(namem.get("personID")))
							BF.initRecord(personm);

						Record rPerson = personm.copy();
						Record rName = namem.copy();
						// Set in memory so printMaster's YRPD and N/R columns reflect this dsub
						// row's payPeriod.
						ords.set("payPeriod",rDsub2.get("payPeriod"));

						// When both tests hold, two rows are written: the payment with the premium
						// and the adjustment with its negated copy. All other amounts are "0.00",
						// and column 11 is "001".
						if(kTrue)
							w = w + printMaster(region,bankBranch,rNb,ords,rName,rPerson,
							compens,"001","0.00","0.00","0.00"
							,premcCancel,"0.00",sellerCode,firstName,lastName
							,rDsub2,disFile,bank.get("bankBranchName").trim())+"\n";
						if(kTrue1)
							w = w + printMaster(region,bankBranch,rNb,ords,rName,rPerson,
							compens,"001","0.00","0.00","0.00"
							,"-"+premcCancel,"0.00",sellerCode,firstName,lastName
							,rDsub2,disFile,bank.get("bankBranchName").trim())+"\n";

					}else{//Nb
System.out.println("nbapplication");
						if(nbKey4 == null || nbKey4.name().substring(5,9).compareTo(rNb.get("yymm")) != 0){
							if(nbKey4 != null)
								nbKey4.close();
							nbKey4 = CFile.opens("appln"+rNb.get("yymm")+"@cunderwrite");
						}
						if(!nbKey4.equal(rNb.get("applicationNo")))
							BF.initRecord(nbKey4);

						if(!insured.equal(rNb.get("tempPolicyNo")))
							BF.initRecord(insured);

						if(!person.equal(rNb.get("tempPolicyNo")+"P"))
							BF.initRecord(person);

						if(!disF.equal(rNb.get("tempPolicyNo")))
							BF.initRecord(disF);

						String sA1 = "0";

						for(boolean key = nbRider.great(rNb.get("tempPolicyNo"));
							key && rNb.get("tempPolicyNo").compareTo(nbRider.get("tempPolicyNo"))==0;
							key = nbRider.next()){
								if(nbRider.get("contract").trim().compareTo(M.stou("\u00aa\u00c7")) == 0){
									System.out.println("sum = "+ sA1);
									sA1 = M.addnum(sA1,nbRider.get("sum"));
								}	
						}
						// Here the dsub payPeriod goes to the YRPD column through firstPay, and
						// "001" goes to column 11 through firstTh.
						if(kTrue)
							w = w + printNb(region,bankBranch,rNb,insured,nbKey4,"0.00",
							"0.00","0.00",premcCancel,"0.00",sellerCode
							,firstName,lastName,rDsub2,disFile,policy,rDsub2.get("payPeriod")
							,"001",bank.get("bankBranchName").trim(),disF,sA1)+"\n";

						if(kTrue1)
									w = w + printNb(region,bankBranch,rNb,insured,nbKey4,"0.00",
							"0.00","0.00","-"+premcCancel,"0.00",sellerCode
							,firstName,lastName,rDsub2,disFile,policy,rDsub2.get("payPeriod")
							,"001",bank.get("bankBranchName").trim(),disF,sA1)+"\n";

					}

	// w holds one row, or two when both date tests hold.
	fTran.write(M.utos(w));
	System.out.println("searchTran--> "+ w);
				}
			}
		}

	  }catch(Exception e){
	  	System.out.println("ListPolicyAndTranV2() error="+ e.getMessage());
		e.printStackTrace() ;
		System.exit(1);
	  }
	}


/**
 * Reads the banktrans file of atDate's year on key 1 for records whose mmdd equals atDate's
 * month-day. Each record is joined to an application by policyRef and to a seller in vSalesID. For
 * applications that have an ordmast policy, it writes an inline row to the transaction file.
 */
void searchTran(String d){
 try{
	Mrecord trans = CFile.opens("banktrans"+atDate.substring(0,4)+"@adc");
	Mrecord bank = CFile.opens("bankbranch@adc");
	Mrecord nba = CFile.opens("nbapplication@cimb");
	CFile.opens("nbrider@cimb");
	CFile.opens("nbinsured@cimb");
	CFile.opens("nbperson@cimb");
	CFile.opens("bankmovement@adc");
	CFile.opens("refuse@cunderwrite");
	Mrecord ords = CFile.opens("ordmast@mstpolicy");
	Mrecord personm = CFile.opens("person@mstperson");
	Mrecord namem = CFile.opens("name@mstperson");
	CFile.opens("paybanktype@fnapaybank");
	Mrecord compens = CFile.opens("compensateid@mstperson");

	if(!trans.start(1))
	throw new Exception("cann't start mmdd key in "+ trans.name() +" error="+ trans.lastError());

	// atDate.substring(4) is the month-day part matched against the mmdd field.
	boolean have = trans.equal(atDate.substring(4));
	while(have && trans.get("mmdd").compareTo(atDate.substring(4)) == 0) {
		if(nba.equal(trans.get("policyRef"))){
			this.ss = null;
			for(int j = 0;j< vSalesID.size();j++){
				String [] ss1 = (String []) vSalesID.elementAt(j);
				if(ss1[0].compareTo(nba.get("salesID")) == 0){
					this.ss = ss1 ;
					break;
				}
			}
			if(this.ss != null){
			boolean auto = ords.equal(nba.get("policyNo"));
			String salesID = ss[0];
			String bankBranch = ss[1].substring(4,9);
			String region = ss[2];
			String firstName = ss[3];
			String lastName = ss[4];
			String sellerCode = ss[5];

			if(auto){
				if(!bank.equal(bankCode+bankBranch))
					BF.initRecord(bank);

				if(!namem.equal(ords.get("nameID")))
					BF.initRecord(namem);

				if(!personm.equal(namem.get("personID")))
					BF.initRecord(personm);

				if(!bmoveFile.equal(bankCode+nba.get("tempPolicyNo")))
					BF.initRecord(bmoveFile);

				if(!disFile.equal(nba.get("originSalesID")))
					BF.initRecord(disFile);

				Record rPerson = personm.copy();
				Record rName = namem.copy();

				String fileListAuto = CIMB.convertRegionCode(region)+"|";
				fileListAuto = fileListAuto +bankBranch+"|";
				fileListAuto = fileListAuto +bank.get("bankBranchName").trim()+"|";
				fileListAuto = fileListAuto +nba.get("tempPolicyNo")+"|";//policyNoRef
				fileListAuto = fileListAuto +ords.get("policyNo")+"|";
				fileListAuto = fileListAuto +((rPerson.get("referenceID").charAt(0) == 'C' && compens.equal((rPerson.get("referenceID")))) ? compens.get("referenceID")+"|" :rPerson.get("referenceID")+"|");
				fileListAuto = fileListAuto +ords.get("planCode")+"|";
				fileListAuto = fileListAuto +BankAssure.chPlanName(bankCode,ords.get("planCode"))+"|";
				fileListAuto = fileListAuto +((PlanType.isGIOPlan(ords.get("planCode")) == true) ?"GIO|" :"Non GIO|");
				fileListAuto = fileListAuto +StatusInfo.modeStatus(ords.get("mode"))+"|";
				fileListAuto = fileListAuto +"001"+"|";
				fileListAuto = fileListAuto +(M.multiply("1",ords.get("sum"),2).charAt(0) == '.' ? "0":"")+M.multiply("1",ords.get("sum"),2)+"|";
				fileListAuto = fileListAuto +rName.get("firstName")+"|";
				fileListAuto = fileListAuto +rName.get("lastName")+"|";
				fileListAuto = fileListAuto +(M.multiply("1",trans.get("premium"),2).charAt(0) == '.' ? "0":"")+M.multiply("1",trans.get("premium"),2)+"|";
				fileListAuto = fileListAuto +(M.multiply("1",trans.get("extraPremium"),2).charAt(0) == '.' ? "0":"")+M.multiply("1",trans.get("extraPremium"),2)+"|";
				fileListAuto = fileListAuto +"0.00"+"|";
				// Net_Premium is premium plus extraPremium from the bank transaction, and the
				// Rider_Premium column is a constant "0.00".
				fileListAuto = fileListAuto +M.multiply("1",M.addnum(trans.get("premium"),trans.get("extraPremium")),2)+"|";
				fileListAuto = fileListAuto +""+"|";
				fileListAuto = fileListAuto +BankAssure.chEmpID(bankCode,sellerCode)+"|";
				fileListAuto = fileListAuto +firstName+"|";
				fileListAuto = fileListAuto +lastName+"|";
				// Dates here are written as stored, not passed through toAD, and atDate fills the
				// payment, transaction and receipt-print columns.
				fileListAuto = fileListAuto +bmoveFile.get("issueDate")+"|";
				fileListAuto = fileListAuto +bmoveFile.get("submitApp")+"|";
				fileListAuto = fileListAuto +atDate+"|";
				fileListAuto = fileListAuto +atDate+"|";
				fileListAuto = fileListAuto +bmoveFile.get("signDate")+"|";
				fileListAuto = fileListAuto +atDate+"|";
				fileListAuto = fileListAuto +trans.get("payPeriod")+"|";
				fileListAuto = fileListAuto +BankAssure.chEmpID(bankCode,disFile.get("employeeID"))+"|";
				fileListAuto = fileListAuto + disFile.get("firstName")+" "+disFile.get("lastName")+"|";
				fileListAuto = fileListAuto + StatusPolicy.statusDesc(ords.get("policyStatus1"))+"|";
				// Issue status is N when M.itis reports the first two characters of
				// DateInfo.calyymmdd(effectiveDate, system date) as '0', and R otherwise. It is
				// measured to the system date, not to atDate.
				fileListAuto = fileListAuto + (M.itis(DateInfo.calyymmdd(ords.get("effectiveDate"),DateInfo.sysDate()).substring(0,2),'0') ? "N|" :"R|");
				fileListAuto = fileListAuto + atDate+"|";

	fTran.write(M.utos(fileListAuto+"\n"));
	System.out.println(fileListAuto);
			}
			}
		}
		have = trans.next();
	}
 }catch(Exception e){
 	System.out.println("ListPolicyAndTranV2() error="+ e.getMessage());
 	e.printStackTrace() ;
 	System.exit(1);
 }
}



	/**
	 * Adds one seller unless its salesID is already present, using a linear scan. The third
	 * element is the parentStrID of the parent record found by key 3, or "0000000000" when there
	 * is no parent. It is later passed to the region-code converter as the region.
	 */
	void insertVector(String sellID,String parentStrID,String firstName,String lastName,String empID){
		int prev = 0 ;
		int curr = vSalesID.size();
		for(int i = prev; i < curr; i++){
			String [] ss = (String []) vSalesID.elementAt(i) ;
			if(ss[0].compareTo(sellID) == 0)
				return;
		}

		String strID = "0000000000";
		if(dis3File.equal(parentStrID))
			strID = dis3File.get("parentStrID"); 
		System.out.println(" salesID +++ "+ sellID );
		vSalesID.addElement(new String[]{sellID,parentStrID,strID,firstName,lastName,empID});
	}
}
