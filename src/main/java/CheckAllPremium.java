/*
 * Builds pipe-separated report rows for one bank-assurance policy and writes them to ETLMSTBA.txt
 * and ETLTXNBA.txt in /tmp, both starting with the same 38-column header. The constructor opens
 * the yearly submission and receipt files and the distributor files, then calls search. search
 * loads the bank's sales staff into vSalesID, then looks the policy up first in the policy master
 * and then in the new-business application file. Premiums come from submission records, rider
 * records or receipt rider text, and printMaster or printNb turns them into a row. vPolicyNo, the
 * shared ss array and the cursor files bmoveFile, disFile and bankFile carry state from one step
 * to the next. The two searchTran variants build transaction rows from submissions dated atDate or
 * from bank transactions whose mmdd matches it.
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
import utility.underwrite.UNW;

public class CheckAllPremium{ 
	/**
	 * Slot count for dsubFile: slot 0 holds dsubmit@cbranch, and slots 1 to 4 hold year-suffixed
	 * dsubmit files when they exist.
	 */
	int max = 5;
	/**
	 * Each element is a String[6] of salesID, parentStrID, the parent's own parentStrID, first
	 * name, last name and employeeID, filled by insertVector and read through salesOf.
	 */
	Vector vSalesID = new Vector();
	/**
	 * Policy numbers already written by searchInMasterFile; searcNbCbranchFile checks this so one
	 * policy does not get a second row from the application file.
	 */
	Vector vPolicyNo = new Vector();
	Vector vTrans = new Vector();
	/**
	 * Fixed size of max; openDsub fills it and sets missing yearly files to null, so every reader
	 * skips null slots.
	 */
	Mrecord[] dsubFile = new Mrecord[max];
	/**
	 * Sized in the constructor from the year in atDate. Slots 0 and 1 are fixed receipt files, and
	 * the rest are yearly files or null.
	 */
	Mrecord[] receiptFile;		
	
	/**
	 * Opened on its default key and positioned by originSalesID lookups. printMaster and printNb
	 * read the referral columns from whatever record it last holds.
	 */
	Mrecord disFile = null;
	Mrecord dis3File = null;
	Mrecord dis4File = null;
	/**
	 * Positioned by bankCode plus tempPolicyNo before each row is formatted. printMaster and
	 * printNb read issueDate and signDate from it directly, so the caller must reposition it
	 * first.
	 */
	Mrecord bmoveFile = null;
	Mrecord bankFile = null;

	/**
	 * Second handle on the policy master, used only to check whether an application's policy
	 * number has already been issued.
	 */
	Mrecord ordCkFile = null;

	/**
	 * Set in search from BankAssure. It prefixes every bankbranch and bankmovement key and is
	 * passed to the plan-name and employee-ID converters.
	 */
	static String bankCode = "";
	/**
	 * Second program argument. Its first four characters choose the yearly receipt and
	 * bank-transaction files, and the whole value is compared with record dates as plain strings
	 * to decide which rows also go to the transaction file.
	 */
	String atDate = "";
	/**
	 * Sales row last returned by salesOf. Each search step overwrites it before reading it.
	 */
	String[] ss;
	/**
	 * Transaction file ETLTXNBA.txt: rows with a date equal to atDate, plus every row from the
	 * searchTran variants.
	 */
	FileOutputStream fTran;
	/**
	 * List file ETLMSTBA.txt: one row for each policy found by either search pass.
	 */
	FileOutputStream fList;
	
	public static void main(String[] args){
		try{
			// args[0] is the policy number and args[1] the as-of date. Missing arguments throw,
			// which is caught here and ends the run with exit status 1.
			new CheckAllPremium(args[0],args[1]);
		}catch(Exception e){
			System.out.println("CheckAllPremium.main() error="+e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}//main()
	//------------------------------------------------------------------------------
	void openReceipt() throws Exception{
		// Key 1 must start on every receipt file because findPayAll looks records up by policy
		// number. A failed start throws and ends the run.
		receiptFile[0] = CFile.opens("orctrl@receipt");
		if(false==receiptFile[0].start(1))
			throw new Exception("cann't start key1 in "+receiptFile[0].name()+" error="+receiptFile[0].lastError());				
		receiptFile[1] = CFile.opens("corctrl@receipt");
		if(false==receiptFile[1].start(1))
			throw new Exception("cann't start key1 in "+receiptFile[1].name()+" error="+receiptFile[1].lastError());			
				
		// Slot 2 uses the year of atDate. Each later slot uses the year string that M.subnum
		// derives from the previous one with "1". A year whose file does not exist leaves its slot
		// null.
		String year = atDate.substring(0, 4);
		for (int j = 2; j < receiptFile.length; j++) {
		  String fName = "orctrl"+year+"@receipt";
		  System.out.println("fName = " + fName);
		  if (CFile.isFileExist(fName)) {
		    receiptFile[j] = CFile.opens(fName);
		    System.out.println(
		        "can open fName == " + receiptFile[j].name());
		    if(false==receiptFile[j].start(1))
		      throw new Exception("cann't start key1 " +
		                          "in "+receiptFile[j].name()+" error="+receiptFile[j].lastError());
		  }
		  else {
		    receiptFile[j] = null;
		  }
		  year = M.subnum(year, "1");
		}
	}
	//--------------------------------------------------------------------------------	
	String findPayAll(String policyNo){
		String payAll = "0";
		boolean b;
		String payS = "PBE";
		for(int i=0; i<receiptFile.length; i++){
			if(receiptFile[i]==null) continue;
			b=receiptFile[i].equalGreat(policyNo);
			while(b && receiptFile[i].get("policyNo").compareTo(policyNo)==0){
				if(payS.indexOf(receiptFile[i].get("currentStatus"))>=0){
				  payAll = M.addnum(payAll, receiptFile[i].get("premium"));
				  System.out.println(" i = " + i + "   payAll = " + payAll);					
				}
				b=receiptFile[i].next();
			}
		}
		// When the formatted amount starts with '.', such as ".50", a "0" is put in front to give
		// "0.50". The same pattern formats every amount column in the file.
		return (((M.multiply("1",payAll, 2).charAt(0) == '.')?"0":"")
                        +M.multiply("1",payAll, 2));
	}
	//--------------------------------------------------------------------------------
	void openDsub() throws Exception{
		//dsubmit
		dsubFile[0] = CFile.opens("dsubmit@cbranch");
		// The year comes from the system date, not from atDate. Slot i uses the file name built
		// from yy and i-1 through M.subnum, so slot 1 takes the suffix derived from yy with "0".
		String yy = DateInfo.sysDate().substring(2,4);
		for(int i=1; i<max; i++){
			String fName = "dsubmit"+M.subnum(yy, (i-1)+"")+"@cbranch";
			if(CFile.isFileExist(fName)){
				dsubFile[i] = CFile.opens(fName);
			}
			else{
				dsubFile[i] = null;//[0] not null
			}
		}
	}
	//--------------------------------------------------------------------------------
	//keyNo == 2 or 1
	void changKeyDsub(int keyNo) throws Exception{
		boolean b;
		for(int j=0; j<max; j++){
			if(dsubFile[j]==null) continue;
			b = dsubFile[j].start(keyNo);
			if(b==false)
				throw new Exception("cann't start key "+keyNo+" in "+
						dsubFile[j].name()+" error="+dsubFile[j].lastError());
		}
	}
	/**
	 * Order matters here: atDate and receiptFile must be set before openReceipt, the output files
	 * and header must exist before search writes rows, and the distributor handles must be open
	 * before search reads them.
	 */
	CheckAllPremium(String policyNo, String atDate){
		try{
			String tmpDir = "/tmp/";
			String fileName = "ETLTXNBA.txt";
			String fileListName = "ETLMSTBA.txt";
			// Array length is the leading four-digit number minus 2551, plus 2. For example, 2553
			// gives 4 slots: two fixed files and two yearly ones. A non-numeric prefix throws
			// NumberFormatException and ends the run.
			receiptFile = new Mrecord[Integer.parseInt(atDate.substring(0,4))-2551+2]; 
			this.atDate = (atDate);
			System.out.println("atDate = "+atDate);
			// FileOutputStream replaces any existing file of the same name, so each run starts
			// both outputs afresh.
			fTran = new FileOutputStream(tmpDir + fileName);
			fList = new FileOutputStream(tmpDir + fileListName);
// Column order that printMaster and printNb follow field by field, 38 columns ending with
// policyDate.
String ss0=
"RegionCode|BranchCode|Branch_Name|PolicyNoRef|PolicyNo|Citizen_ID|Plan_Code|Plan_Name|Product_Type|ModeofPayment|TimeOfModeOfPayment|Sum Assured|INSURED_NAME|INSURED_SURNAME|Lift_Premium|Extra_Premium|Rider_Premium|Net_Premium|AFYP|Sellcode|SellName|SellSurname|Issued_Date|Submit_Date|Payment_Date|Transection_Date|Application_Date|Receipt_Print_Date|YRPD|REFERALID|REFERALNAME|Policy_Status|Status_Date|Issue_Status|As_of_Date|Premium_Accumulated|Policy_Status_Code|policyDate";
			fTran.write(M.utos(ss0+"\n"));
			fList.write(M.utos(ss0+"\n"));
			openDsub();
			openReceipt();
			bankFile = CFile.opens("bankbranch@adc");
			bmoveFile = Masic.opens("bankmovement@adc");
			disFile = CFile.opens("distributor@cunderwrite");
			// Three handles on the distributor file let each keep its own key and position.
			// dis4File walks key 4 (parentStrID), dis3File answers key 3 lookups in insertVector,
			// and disFile keeps the default key for originSalesID.
			dis4File = CFile.opens("distributor@cunderwrite");
			ordCkFile = CFile.opens("ordmast@mstpolicy");
			boolean b = dis4File.start(4);
			if(false==b) throw new Exception("cann't start parentStrID key in "+
								dis4File.name()+" error="+dis4File.lastError());
			dis3File  = CFile.opens("distributor@cunderwrite");
			b = dis3File.start(3);
			if(false==b) throw new Exception("cann't start strid key in "+
								dis3File.name()+" error="+dis3File.lastError());
			//search
			search(policyNo);	
		}catch(Exception e){
			// Every error in setup or search prints, dumps the stack and exits with status 1, so a
			// run either completes or leaves partial files behind.
			System.out.println("ListPolicyAndTranV2. error="+e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}//CheckAllPremium()
	//--------------------------------------------------------------------------------
	void search(String policyNo) throws Exception{
		boolean b;
		vSalesID = new Vector();
		// bankCode must be set before the key is built and before any bankbranch or bankmovement
		// lookup that uses it.
		bankCode = utility.underwrite.BankAssure.CIMB;
		//collect the sales staff under the bank's parent structure
		String key = "B"+bankCode;
		b = dis4File.great(key);
		while(b && key.compareTo(dis4File.get("parentStrID").substring(0,4))==0){
			insertVector(dis4File.get("salesID"),dis4File.get("parentStrID"),
				dis4File.get("firstName"),dis4File.get("lastName"),
				dis4File.get("employeeID"));
			b = dis4File.next();
		}
		// Key 1 is the last one started, and it stays active for the search passes. Those passes
		// compare tempPolicyNo after each equal() call.
		changKeyDsub(2);changKeyDsub(1);
		// The master pass must run first: it fills vPolicyNo, which the application pass checks to
		// skip policies already written.
		searchInMasterFile(policyNo);
		searcNbCbranchFile(policyNo);
		dis4File.close();
		dis3File.close();
		bmoveFile.close();	
	}
	//--------------------------------------------------------------------------------
	//orderpolicy - person - name - compensated id - mst.mstpolicy (after issue)
	//nbapplication.cbranch (not issue)
	void searchInMasterFile(String policyNo){  
		try{
		  String oMast = "ordmast@mstpolicy";
			Mrecord oMastFile = CFile.opens(oMast);
			Mrecord personFile = CFile.opens("person@mstperson");
			Mrecord nameFile = CFile.opens("name@mstperson");
			Mrecord cIDFile = CFile.opens("compensateid@mstperson");
			Mrecord nbinsuredFile = CFile.opens("nbrider@cimb");
			Mrecord nbapplnFile = CFile.opens("nbapplication@cbranch");
			Mrecord cancel804File = CFile.opens("cancel804@cunderwrite");
			Mrecord RpRiderFile = CFile.opens("rprider@receipt");
			Vector v804 = new Vector();	
			boolean b;
			// Key 3 is started because the application record is later looked up by the master's
			// policy number.
			b = nbapplnFile.start(3);
			if(false==b){
				throw new Exception("cann't start policyNo key in "+
					nbapplnFile.name()+" error="+nbapplnFile.lastError());
			}
			// Nothing is written when the policy is not in the master.
			b = oMastFile.equal(policyNo);
			if(b){
				if(oMastFile.get("policyStatus1").compareTo("S")==0)
					v804.removeAllElements();
				String region = "";
				ss = salesOf(oMastFile.get("salesID"));
				// Branch is characters 6 to 8 of the seller's parentStrID. When the seller is not
				// in vSalesID, branch stays blank and the bankbranch key becomes bankCode alone.
				String branch = (ss == null) ? "" : ss[1].substring(6,9);
				String employeeID = "";
				String firstName = "";
				String lastName = "";	
					String payPeriod = "001";
					//--------------------------------------------------
					//oMastFile
					System.out.println("policyNo"+oMastFile.get("policyNo"));	
					System.out.println("in nbcbranch = " + 
					  nbapplnFile.equal(oMastFile.get("policyNo")));
					// Each lookup that misses passes its file to BF.initRecord before any field is
					// read. The chain runs from master nameID to name, from name personID to
					// person, and from application tempPolicyNo to bankmovement.
					if(nbapplnFile.equal(oMastFile.get("policyNo")) == false) BF.initRecord(nbapplnFile);
					if(bankFile.equal(bankCode+branch)==false) BF.initRecord(bankFile);
					if(nameFile.equal(oMastFile.get("nameID"))==false) BF.initRecord(nameFile);
					if(personFile.equal(nameFile.get("personID"))==false) BF.initRecord(personFile);
					if(bmoveFile.equal(bankCode+nbapplnFile.get("tempPolicyNo"))==false)
					  BF.initRecord(bmoveFile);			
					if(disFile.equal(nbapplnFile.get("originSalesID"))==false)
					  BF.initRecord(disFile);		
					System.out.println(nbapplnFile.get("tempPolicyNo")+ 
							   " payDate == " + nbapplnFile.get("payDate"));
					
					Record rPerson = personFile.copy();
					Record rName = nameFile.copy();
					Record rDsub = null;
					String premium = "0";
					String extraPrem = "0";
					String riderPrem = "0";
					String totalPrem = "0";					
							
					// Both scans below count only submissions whose payPeriod equals the master's
					// payPeriod. For a status "S" policy whose master mode differs from the
					// submission mode, the receipt number is collected in v804 instead of being
					// added to the totals. The first counted record becomes rDsub.
					for(int i=0; i<dsubFile.length; i++){
						if(dsubFile[i] == null) continue;
						int m = 0;
						System.out.println("in Dsub = " +
						  dsubFile[i].equal(oMastFile.get("policyNo") + 
						  " dSub " + dsubFile[i].name()));
						// First scan is keyed by the master policy number.
						b = dsubFile[i].equal(oMastFile.get("policyNo"));
						while(b && dsubFile[i].get("tempPolicyNo").
							compareTo(oMastFile.get("policyNo"))==0){
							System.out.println("in Dsub premium  = " + dsubFile[i].get("premium"));	
							System.out.println("in Dsub extraPrem  = " + dsubFile[i].get("extraPrem"));	
						  if(dsubFile[i].get("payPeriod").compareTo(oMastFile.get("payPeriod"))==0){
						    //new cancel mode
								if(oMastFile.get("policyStatus1").compareTo("S") == 0 && 
								   oMastFile.get("mode").compareTo(dsubFile[i].get("mode")) != 0){
								  System.out.println("dsubFile[i].name() --> " + dsubFile[i].name());
								  System.out.println("dsubFile[i].get(rpNo) --> " + dsubFile[i].get("rpNo"));
								  System.out.println("policyNo --> " + oMastFile.get("policyNo"));
									v804.addElement(dsubFile[i].get("rpNo"));
								}
								else{
								  totalPrem = M.addnum(totalPrem, dsubFile[i].get("premium"));
								  extraPrem = M.addnum(extraPrem, dsubFile[i].get("extraPrem"));
								}
								if(rDsub == null){
								  rDsub = dsubFile[i].copy();
								}
							}
							System.out.println("allPremium  = " + totalPrem);
							b=dsubFile[i].next();
						}
						// Second scan uses the application's tempPolicyNo and applies the same
						// rules as the first scan.
						b = dsubFile[i].equal(nbapplnFile.get("tempPolicyNo"));
						while(b && dsubFile[i].get("tempPolicyNo").
							compareTo(nbapplnFile.get("tempPolicyNo"))==0){
							System.out.println("in Dsub premium  = " + dsubFile[i].get("premium"));	
							System.out.println("in Dsub extraPrem  = " + dsubFile[i].get("extraPrem"));	
							System.out.println("allPremium  = " + totalPrem);
							if(dsubFile[i].get("payPeriod").compareTo(oMastFile.get("payPeriod"))==0){
							  //new cancel mode
							  if(oMastFile.get("policyStatus1").compareTo("S") == 0 &&
							     oMastFile.get("mode").compareTo(dsubFile[i].get("mode")) != 0){
							    v804.addElement(dsubFile[i].get("rpNo"));
								  System.out.println("dsubFile[i].name() --> " + dsubFile[i].name());
								  System.out.println("dsubFile[i].get(rpNo) --> " + dsubFile[i].get("rpNo"));
								  System.out.println("tempPolicyNo --> " + nbapplnFile.get("tempPolicyNo"));								  
							  }
							  else{
							    totalPrem = M.addnum(totalPrem, dsubFile[i].get("premium"));
							    extraPrem = M.addnum(extraPrem, dsubFile[i].get("extraPrem"));
							  }
							  if(rDsub == null){
							    rDsub = dsubFile[i].copy();
							  }
							}
							b=dsubFile[i].next();
						}
					}//for(i)
					System.out.println("1allPremium  = " + totalPrem);					
					// riderPrem is derived through M.subnum from totalPrem, lifePremium and the
					// summed extraPrem.
					riderPrem = M.subnum(M.subnum(totalPrem, oMastFile.get("lifePremium")), extraPrem);
					// With no matching submission, or when the first one came from submitBranch
					// "804", every figure is rebuilt from the nbrider records and payPeriod
					// becomes the application's firstPay.
					if(rDsub == null || (rDsub != null &&  
					   rDsub.get("submitBranch").compareTo("804") == 0)){
						premium = "0";
						extraPrem = "0";
						riderPrem = "0";
						totalPrem = "0";
						payPeriod = nbapplnFile.get("firstPay");
						// Reads riders from the first key after tempPolicyNo onward while
						// tempPolicyNo still matches. Extra premiums are EM plus EU. Only records
						// whose contract differs from the fixed code built by M.stou add to
						// riderPrem.
						b = nbinsuredFile.great(nbapplnFile.get("tempPolicyNo"));
						while(b && nbapplnFile.get("tempPolicyNo").
							compareTo(nbinsuredFile.get("tempPolicyNo"))==0){
								totalPrem = M.addnum(M.addnum(M.addnum(totalPrem,
									nbinsuredFile.get("extraEU")),
									nbinsuredFile.get("extraEM")),nbinsuredFile.get("premium"));
								extraPrem = 
									M.addnum(
									 M.addnum(extraPrem, nbinsuredFile.get("extraEM")),
									 nbinsuredFile.get("extraEU")
									);
								if(nbinsuredFile.get("contract").trim().compareTo(M.stou("\u00aa\u00c7"))!=0)	
									riderPrem = M.addnum(riderPrem,nbinsuredFile.get("premium"));
								b=nbinsuredFile.next();
						}
					}//endif(rDsub==null)
					System.out.println("2allPremium  = " + totalPrem);				
					// Fallback so that printMaster can read payDate and sysDate from rDsub without
					// a null check.
					if(rDsub == null){ 
					  BF.initRecord(dsubFile[0]);
					  rDsub = dsubFile[0].copy();
					}
					//new cancel mode
					if(oMastFile.get("policyStatus1").compareTo("S") == 0 && 
					   oMastFile.get("mode").compareTo(rDsub.get("mode")) != 0){
					  oMastFile.set("mode", rDsub.get("mode"));					  
					  premium = "0";
					  riderPrem = "0";
					  extraPrem = "0";
					  totalPrem = "0";
					  String unPremiumSum = "0";
					  for(int i = 0; i < v804.size(); i = i + 1){
					    System.out.println("vReceipt(" + i + ")" + " --> " +
					                       ((String) v804.elementAt(i)));
					    String riderText = "";
					    // Joins the riderText of every rprider record for this receipt number, in
					    // key order.
					    b = RpRiderFile.equalGreat(((String) v804.elementAt(i)));
					    while(b && RpRiderFile.get("rpNo").
						    compareTo((String) v804.elementAt(i))==0){
					      riderText = riderText +	RpRiderFile.get("riderText");
					      b = RpRiderFile.next();
					    }
					    //riderText: a 15-char life part followed by 18-char rider parts
					    if(riderText.length() < 15)
					      continue;
					    // For example, a length of 51 gives (51-15)/18 = 2 rider parts, at 15 to
					    // 33 and 33 to 51, so split has 3 elements. A length of 40 gives 1 rider
					    // part, and the 7 trailing characters are ignored.
					    String split[] = new String[((riderText.length() - 15)/18) + 1];
					    int n = (riderText.length() - 15)/18;
					    // The first part gets a prefix so that the offsets 3 to 12 and 12 to 18
					    // used below are read from split[0] as well as from the rider parts.
					    split[0] = M.stou("\u00aa\u00c7.") + riderText.substring(0,15);
					    for(int j = 1; j <= n; j++)
					      split[j] = riderText.substring((15 + (18 * (j -  1))), (15 + (18 * j)));
					    
					    // Runs once, for split[0] only. Its characters 3 to 11 go to unPremiumSum,
					    // and characters 12 to 17 of every part go to extraPrem.
					    for(int j = 0; j < 1; j++){
					      unPremiumSum = 
					          M.addnum(unPremiumSum, split[j].substring(3,12));
					      extraPrem = 
					          M.addnum(extraPrem, split[j].substring(12,18));					    
					    }
					    for(int j = 1; j < split.length; j++){
					      riderPrem = M.addnum(riderPrem, split[j].substring(3,12));
					      extraPrem = 
					          M.addnum(extraPrem, split[j].substring(12,18));					    
					    }
					  }
					  // The rebuilt totalPrem is derived from the life amount, all extras and all
					  // rider amounts.
					  totalPrem = M.addnum(M.addnum(unPremiumSum, extraPrem), riderPrem);					
					}
					System.out.println("3allPremium  = " + totalPrem);										
					// Mode "0" passes "12" to M.multiply; any other mode passes the mode string
					// itself. For example, mode "3" pairs 3 with totalPrem.
					String modalPrem = oMastFile.get("mode").
					  compareTo("0")==0?M.multiply("12", totalPrem, 2):
					  M.multiply(oMastFile.get("mode"), totalPrem, 2);
					// region, employeeID, firstName and lastName are blank here, so their columns
					// come out empty.
					String row = printMaster(region,branch,
					  nbapplnFile.copy(),oMastFile,rName,rPerson,cIDFile,payPeriod,
					  oMastFile.get("lifePremium"),extraPrem,riderPrem,totalPrem,modalPrem,
					  employeeID,firstName,lastName,rDsub,disFile,bankFile.get("bankBranchName").trim());
					// Recorded before the write so that searcNbCbranchFile can skip this policy.
					vPolicyNo.add(oMastFile.get("policyNo"));//for select transaction duplicate policyNo
					fList.write(M.utos(row+"\n"));
					// The row also goes to the transaction file when any of the five dates equals
					// atDate exactly as a string, so the stored date formats must match atDate.
					if(oMastFile.get("policyStatusDate1").compareTo(this.atDate)==0 ||
						bmoveFile.get("issueDate").compareTo(this.atDate) == 0 ||
						bmoveFile.get("cancelDate").compareTo(this.atDate) == 0 ||
	 					nbapplnFile.get("payDate").compareTo(this.atDate) == 0 ||
	 					nbapplnFile.get("policyDate").compareTo(this.atDate) == 0){
						fTran.write(M.utos(row+"\n"));
			  	}
					System.out.println("searchInMasterFile = " + row);
			}
		}catch(Exception e){
			System.out.println("ListPolicyAndTranV2() error="+e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}
	//--------------------------------------------------------------------------------
	void searcNbCbranchFile(String policyNo){  
	  boolean b;
	  try{
	  	Mrecord bankbranch = CFile.opens("bankbranch@adc");
	    Mrecord nbapplnFile = CFile.opens("nbapplication@cimb");
	    Mrecord nbRiderFile = CFile.opens("nbrider@cimb");
	    Mrecord insureFile = CFile.opens("nbinsured@cimb");
	    Mrecord personFile = CFile.opens("nbperson@cimb");
	    CFile.opens("bankmovement@adc");
	    Mrecord refuseFile = CFile.opens("refuse@cunderwrite");
	    Mrecord cancel804File = CFile.opens("cancel804@cunderwrite");
	    Mrecord applnFile = null;
	    // Key 3 lets the application be found by the policy number given on the command line.
	    b = nbapplnFile.start(3);
	    if(!b) throw new Exception("cann't start 3 key in "+
	      nbapplnFile.name()+" error="+nbapplnFile.lastError());
	    b = refuseFile.start(1);
	    if(!b) throw new Exception("cann't start key1 in "+
	      refuseFile.name()+" error="+refuseFile.lastError());    
	    b = nbapplnFile.equal(policyNo);
	    if(!b) return;

	    String printNb;
		  System.out.println(nbapplnFile.get("tempPolicyNo")+ 
				   " payDate == " + nbapplnFile.get("payDate"));	    
	  	// No row when applicationStatus starts with 'F', 'N' or 'E', or when M.itis holds for
	  	// payDate with '0'. An empty applicationStatus would throw at charAt(0).
	  	if(nbapplnFile.get("applicationStatus").charAt(0) == 'F' ||
	  	   nbapplnFile.get("applicationStatus").charAt(0) == 'N' ||
	  	   nbapplnFile.get("applicationStatus").charAt(0) == 'E' ||	  	   
	  	   M.itis(nbapplnFile.get("payDate"),'0')){
		  	System.out.println("EXIT..2");
		  	return;
	  	}
	  	// An issued policy number that exists in the master belongs to the master pass, so this
	  	// pass stops.
	  	if(M.itis(nbapplnFile.get("policyNo"),'0')==false && 
	  	   ordCkFile.equal(nbapplnFile.get("policyNo"))){
	  	  System.out.println("   result = true");
	  	  return;
	  	}
	  	if(!M.itis(nbapplnFile.get("policyNo"),'0') &&
	  	   vPolicyNo.contains(nbapplnFile.get("policyNo"))){//already written by searchInMasterFile
	  	  System.out.println("EXIT..3");	  	
	  		return;
	  	}
	  	System.out.println("PASS..OK");
	  	ss = salesOf(nbapplnFile.get("salesID"));
	  	// No row when the seller is not among the bank's sales staff collected in search.
	  	if(ss == null) return;
	  	Record rNb = nbapplnFile.copy();
	  	String salesID = ss[0];
			// Branch is characters 6 to 8 of the seller's parentStrID. The region comes from the
			// parent's parentStrID, element 2 of the sales row.
			String branchCode = ss[1].substring(6,9);
			String parentStrID = ss[2];
			String regionCode = parentStrID;
			String firstName = ss[3];
			String lastName = ss[4];
			String employeeID = ss[5];
		  // Characters 5 to 8 of a name such as "appln5301@cunderwrite" are the yymm after the
		  // five-letter "appln" prefix. The file is reopened only when that part differs from the
		  // application's yymm.
		  if( applnFile == null ||
		     applnFile.name().substring(5, 9).compareTo(rNb.get("yymm"))!=0
		  ){
	      applnFile = CFile.opens("appln"+rNb.get("yymm")+"@cunderwrite");
	    }
	    if(applnFile.equal(rNb.get("applicationNo"))==false)
	      BF.initRecord(applnFile);
	    if(cancel804File.equal(rNb.get("tempPolicyNo"))==false)
	      BF.initRecord(cancel804File);
	    if(insureFile.equal(rNb.get("tempPolicyNo"))==false)
	      BF.initRecord(insureFile);
	    if(bankbranch.equal(bankCode+branchCode)==false)
	      BF.initRecord(bankbranch);
	    // The insured person's key is tempPolicyNo followed by "P".
	    if(personFile.equal(rNb.get("tempPolicyNo")+"P")==false)
	      BF.initRecord(personFile);
	    if(bankbranch.equal(bankCode+branchCode)==false)
	      BF.initRecord(bankbranch);
	    if(bmoveFile.equal(bankCode+rNb.get("tempPolicyNo"))==false)
		 	  BF.initRecord(bmoveFile);	
	    if(disFile.equal(rNb.get("originSalesID"))==false)
		 	  BF.initRecord(disFile);
	    Record rDsub = null;
	    String premium = "0";
	    String extraPrem = "0";
	    String riderPrem = "0";
	    String totalPrem = "0";
	    String sum = "0";
	    // For every rider, EM and EU go to extraPrem. Records carrying the fixed contract code add
	    // their premium to premium and their sum to sum. Every other record adds its premium to
	    // riderPrem.
	    b = nbRiderFile.great(rNb.get("tempPolicyNo"));
	    while(b && rNb.get("tempPolicyNo").
		        compareTo(nbRiderFile.get("tempPolicyNo"))==0){
		    extraPrem = 
						M.addnum(
						 M.addnum(extraPrem, nbRiderFile.get("extraEM")),
						 nbRiderFile.get("extraEU")
						);
			  System.out.println("contract = " + nbRiderFile.get("contract").trim());
		    if(nbRiderFile.get("contract").trim().compareTo(M.stou("\u00aa\u00c7"))!=0)	
		      riderPrem = M.addnum(riderPrem, nbRiderFile.get("premium"));
		    else{
		      premium = M.addnum(premium, nbRiderFile.get("premium"));
			    System.out.println("sum = " + sum);		        
		      sum = M.addnum(sum, nbRiderFile.get("sum"));
		    }
		    b=nbRiderFile.next();
	    }
	    totalPrem = M.addnum(M.addnum(extraPrem, premium), riderPrem);		    
	    // Takes the pay-period "0101" submission for tempPolicyNo. break leaves only the inner
	    // loop, so a match in a later file replaces an earlier one, and the highest-numbered file
	    // with a match wins.
	    for(int i=0; i<dsubFile.length; i++){
	      if(dsubFile[i] == null) continue;
	      int m = 0;
	      b = dsubFile[i].equal(rNb.get("tempPolicyNo"));
	      while(b && dsubFile[i].get("tempPolicyNo").
		        compareTo(rNb.get("tempPolicyNo"))==0){
		      if(dsubFile[i].get("payPeriod").compareTo("0101")==0){
		        rDsub = dsubFile[i].copy();
		        break;
		      }
		      b=dsubFile[i].next();
	      }
	    }//for(i)
	    if(rDsub == null){
	      BF.initRecord(dsubFile[0]);	    
	      rDsub = dsubFile[0].copy();
	    }
	    System.out.println("SUM = " + sum);
	    // printNb's parameters shift here: premium fills rPrem (Lift_Premium), extraPrem fills
	    // eextraPrem, and riderPrem fills premium (Rider_Premium). "0101" becomes YRPD and
	    // firstPay becomes TimeOfModeOfPayment.
	    printNb = printNb(regionCode,branchCode,rNb,insureFile,applnFile,premium,extraPrem,
	      riderPrem,totalPrem,rNb.get("mode").compareTo("0")==0?
	      M.multiply("12", totalPrem, 2)
	      :M.multiply(rNb.get("mode"), totalPrem, 2),
	      employeeID,firstName,lastName,rDsub,disFile,
	      refuseFile,"0101",rNb.get("firstPay"),bankbranch.get("bankBranchName").trim(),
	      cancel804File,sum);
	    fList.write(M.utos(printNb+"\n"));
		  // Transaction rows are chosen by issue, cancel, pay or cancel804 date equal to atDate.
		  if(bmoveFile.get("issueDate").compareTo(this.atDate) == 0 ||
		     bmoveFile.get("cancelDate").compareTo(this.atDate) == 0 ||
	 		   nbapplnFile.get("payDate").compareTo(this.atDate) == 0 ||
	 		   cancel804File.get("cancelDate").compareTo(this.atDate) == 0){
		    fTran.write(M.utos(printNb+"\n"));
		  }
	    System.out.println(printNb);
			System.out.println("searcNbCbranchFile = " + printNb);
	  }catch(Exception e){
			System.out.println("ListPolicyAndTranV2() error="+e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}//SearchNbCbranch
	//--------------------------------------------------------------------------------
	String printNb(String region, String branch, Record rNb, Mrecord Insured, Mrecord appln,
			String rPrem, String eextraPrem, String premium, String totalPrem, String modalPrem,
			String empID, String firstName, String lastName, Record rDsub, Mrecord distributor,
			Mrecord refuse, String payPeriod, String firstPay, String bankName, Mrecord ca804,
			String sum){
		System.out.println("rNb  tempPolicyNo = " + rNb.get("tempPolicyNo") + " sum = " + sum);
    String out;
		out = CIMB.convertRegionCode(region)+"|"; //"RegionCode";
    out += "00"+branch+"|"; //"BranchCode";
    out += bankName+"|"; //"Branch_Name";
		out += rNb.get("tempPolicyNo")+"|"; //"PolicyNoRef";
		out += ((M.itis(rNb.get("policyNo"),'0'))?"":rNb.get("policyNo"))+"|"; //"PolicyNo";
		out += Insured.get("idNo")+"|"; //"Citizen_ID";
		out += rNb.get("planCode")+"|"; //"Plan_Code";
		out += utility.underwrite.BankAssure.chPlanName(bankCode,rNb.get("planCode"))+"|"; //"Plan_Name";
		out += (PlanType.isGIOPlan(rNb.get("planCode"))?"GIO|":"Non GIO|");//"Product_Type"
		//"ModeofPayment";
		out += (StatusInfo.modeStatus(rNb.get("mode"))+"|"); 
		//"TimeOfModeOfPayment";
		out += firstPay+"|";	
		// Sum Assured is the application's lifeSum unless M.itis holds for it with '0'. In that
		// case the rider sum passed in is used.
		out += (M.itis(appln.get("lifeSum"),'0')==true?
		  (((M.multiply("1",sum, 2).charAt(0) == '.')?"0":"")
        +M.multiply("1",sum, 2))+"|":
		  (((M.multiply("1",appln.get("lifeSum"), 2).charAt(0) == '.')?"0":"")
        +M.multiply("1",appln.get("lifeSum"), 2))+"|"); //"Sum Assured";
		out += Insured.get("firstName")+"|"; //"INSURED_NAME";
		out += Insured.get("lastName")+"|"; //"INSURED_SURNAME";
		out += (((M.multiply("1",rPrem, 2).charAt(0) == '.')?"0":"")
                        +M.multiply("1",rPrem, 2))+"|"; //"Lift_Premium";
		out += (((M.multiply("1",eextraPrem, 2).charAt(0) == '.')?"0":"")
                        +M.multiply("1",eextraPrem, 2))+"|"; //"Extra_Premium";
		out += (((M.multiply("1",premium, 2).charAt(0) == '.')?"0":"")
                        +M.multiply("1",premium, 2))+"|"; //"Rider_Premium";
		out += (((M.multiply("1",totalPrem, 2).charAt(0) == '.')?"0":"")
                        +M.multiply("1",totalPrem, 2))+"|"; //"Net_Premium";
		out += ((modalPrem.trim().length()==0)?modalPrem:
		  (((M.multiply("1",modalPrem, 2).charAt(0) == '.')?"0":"")
                        +M.multiply("1",modalPrem, 2)))+"|"; //"AFYP";
		out += utility.underwrite.BankAssure.chEmpID(bankCode,empID)+"|"; //"Sellcode";
		out += firstName+"|"; //"SellName";
		out += lastName+"|"; //"SellSurname";
		// Read directly from the shared bmoveFile, so the caller must have positioned it for this
		// application.
		out += (toAD(bmoveFile.get("issueDate"))+"|"); //"Issued_Date"
		out += toAD(rNb.get("payDate"))+"|";//"Submit_Date";
		out += toAD(rDsub.get("payDate"))+"|";//"Payment_Date";
		out += (toAD(rDsub.get("sysDate"))+"|");//"Transection_Date";
		System.out.println("rDsub.get(sysDate) --> " + rDsub.get("sysDate") + " || " + toAD(rDsub.get("sysDate")));		
	  out += (toAD(bmoveFile.get("signDate"))+"|");//"Application_Date";
		out += (toAD(rDsub.get("sysDate"))+"|");//"Receipt_Print_Date";
		out += payPeriod+"|"; //"YRPD";
		out += utility.underwrite.BankAssure.chEmpID(bankCode,distributor.get("employeeID"))+"|"; //"REFERALID";
		out += (distributor.get("firstName")+" "+distributor.get("lastName")+"|"); //"REFERALNAME";
		//"Policy_Status" and "Status_Date"
	  if(rNb.get("applicationStatus").compareTo("K")==0){
	    out += utility.underwrite.BankAssure.cancelReason(ca804.get("reason"))+"|";
	    out += toAD(ca804.get("cancelDate"))+"|";
    }
    else if(M.itis(rNb.get("yymm"),'7') && refuse.equal(rNb.get("applicationNo"))){	
	  	out += M.stou("\u00bb\u00af\u00d4\u00e0\u00ca\u00b8\u00a1\u00d2\u00c3\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9")+"|"+"00000000|";
	  	appln.set("status","B");
	  }
	  else out += UNW.appStatus(appln.get("status"))+"|"+"00000000|";
	  out += "N|"; //"Issue_Status";
		// As_of_Date is the day before the system date, whatever atDate holds.
		out += (toAD(DateInfo.nextDay(DateInfo.sysDate(),-1))+"|"); //"As_of_Date";
		out += "0|"; //"Premium_Accumulated";
		// A blank appln status gives "P" plus applicationStatus. Otherwise the code is "R" plus
		// the appln status, such as "RB" after a refuse match.
		out += ((appln.get("status").trim().length()==0)?"P"+rNb.get("applicationStatus")
		  :"R"+appln.get("status"));//"Policy_Status_Code"
		out += "|";
		out += rNb.get("policyDate");
    return out;		
	}
	//--------------------------------------------------------------------------------
	String toAD(String date){
		if(date.trim().length()==0) return "00000000";
		if(M.itis(date,'0')) return date;
		return DateInfo.toAD(date);
	}	
	
	//--------------------------------------------------------------------------------
	String printMaster(String region, String branch, Record rNb, Mrecord oMast, Record rName, 
	  Record rPerson, Mrecord cIDFile, String payPeriod, String lifePrem, String extraPrem, 
	  String riderPrem, String totalPrem, String modalPrem, 
	  String employeeID, String firstName, String lastName, Record rDsub, Mrecord distributor, 
	  String bankName){
		System.out.println("rNb  tempPolicyNo = " + rNb.get("tempPolicyNo"));
	  String out;
	  String ss;
		// RegionCode is written empty whatever region holds.
		out = "|";//"RegionCode" left empty
		out += "00"+branch+"|"; //"BranchCode";
    out += bankName+"|"; //"Branch_Name";
		out += rNb.get("tempPolicyNo")+"|"; //"PolicyNoRef";
		out += ((M.itis(oMast.get("policyNo"),'0'))?"":oMast.get("policyNo"))+"|"; //"PolicyNo";
		ss = rPerson.get("referenceID");
		// A referenceID starting with 'C' is replaced by the compensateid record's referenceID
		// when that lookup succeeds. An empty referenceID would throw at charAt(0).
		out += ((ss.charAt(0)=='C' && cIDFile.equal(ss)==true)?
		  cIDFile.get("referenceID"):rPerson.get("referenceID"))+"|"; //"Citizen_ID";
		out += oMast.get("planCode")+"|"; //"Plan_Code";
		out += utility.underwrite.BankAssure.chPlanName(bankCode,oMast.get("planCode"))+"|"; //"Plan_Name";
		out += (PlanType.isGIOPlan(oMast.get("planCode"))?"GIO|":"Non GIO|");//"Product_Type"
		//"ModeofPayment";
		out += (StatusInfo.modeStatus(oMast.get("mode"))+"|"); 
		//"TimeOfModeOfPayment";
		out += payPeriod+"|";
		out += (((M.multiply("1",oMast.get("sum"), 2).charAt(0) == '.')?"0":"")
                        +M.multiply("1",oMast.get("sum"), 2))+"|"; //"Sum Assured";
		out += rName.get("firstName")+"|"; //"INSURED_NAME";
		out += rName.get("lastName")+"|"; //"INSURED_SURNAME";
		out += (((M.multiply("1",lifePrem, 2).charAt(0) == '.')?"0":"")
                        +M.multiply("1",lifePrem, 2))+"|"; //"Lift_Premium";
		out += (((M.multiply("1",extraPrem, 2).charAt(0) == '.')?"0":"")
                        +M.multiply("1",extraPrem, 2))+"|"; //"Extra_Premium";
		out += (((M.multiply("1",riderPrem, 2).charAt(0) == '.')?"0":"")
                        +M.multiply("1",riderPrem, 2))+"|"; //"Rider_Premium";
		out += (((M.multiply("1",totalPrem, 2).charAt(0) == '.')?"0":"")
                        +M.multiply("1",totalPrem, 2))+"|"; //"Net_Premium";
		out += ((modalPrem.trim().length()==0)?modalPrem:
		  (((M.multiply("1",modalPrem, 2).charAt(0) == '.')?"0":"")
                        +M.multiply("1",modalPrem, 2)))+"|"; //"AFYP";
		// Sellcode is left empty whatever employeeID holds. SellName and SellSurname take the
		// seller's first and last names, which searchInMasterFile passes blank.
		out += "|"; //"Sellcode";
		out += firstName+"|"; //"SellName";
		out += lastName+"|"; //"SellSurname";
		out += (toAD(bmoveFile.get("issueDate"))+"|"); //"Issued_Date"
		out += toAD(rNb.get("payDate"))+"|";//"Submit_Date";
		out += toAD(rDsub.get("payDate"))+"|";//"Payment_Date";
		System.out.println("rDsub.get(sysDate) --> " + rDsub.get("sysDate") + " || " + toAD(rDsub.get("sysDate")));		
		out += (toAD(rDsub.get("sysDate"))+"|");//"Transection_Date";
	  out += (toAD(bmoveFile.get("signDate"))+"|");//"Application_Date";
		out += (toAD(rDsub.get("sysDate"))+"|");//"Receipt_Print_Date";
		// YRPD comes from the master's own payPeriod, while the payPeriod parameter fills
		// TimeOfModeOfPayment.
		out += oMast.get("payPeriod")+"|"; //"YRPD";
		out += utility.underwrite.BankAssure.chEmpID(bankCode,distributor.get("employeeID"))+"|"; //"REFERALID";
		out += (distributor.get("firstName")+" "+distributor.get("lastName")+"|"); //"REFERALNAME";
		out += StatusPolicy.statusDesc(oMast.get("policyStatus1"))+"|"; //"Policy_Status";
		out += toAD(oMast.get("policyStatusDate1"))+"|"; //"Status_Date";
		// Issue_Status is "N" when M.itis holds with '0' for the first two characters of the
		// period DateInfo.calyymmdd returns from effectiveDate to the system date, and "R"
		// otherwise.
		out += (M.itis(DateInfo.calyymmdd(oMast.get("effectiveDate"),DateInfo.sysDate()).substring(0, 2),'0') ? "N" : "R")+"|"; //"Issue_Status";
		out += (toAD(DateInfo.nextDay(DateInfo.sysDate(),-1))+"|"); //"As_of_Date";
		// A policy number for which M.itis holds with '0' skips the receipt scan and writes "0".
		out += (M.itis(oMast.get("policyNo"),'0') ? "0" : findPayAll(oMast.get("policyNo")))+"|"; //"Premium_Accumulated";
		out += oMast.get("policyStatus1");//"Policy_Status_Code"
		out += "|";
		out += rNb.get("policyDate");
    return out;
	}	
	//--------------------------------------------------------------------------------		
	void searchTran(){
		boolean b;	
		try{
			String fileName = "banktrans"+atDate.substring(0,4)+"@adc";
			Mrecord bankTrans = CFile.opens(fileName);
			Mrecord bankbranch = CFile.opens("bankbranch@adc");
			Mrecord nbapplnFile = CFile.opens("nbapplication@cimb");
			Mrecord nbRiderFile = CFile.opens("nbrider@cimb");
			Mrecord insureFile = CFile.opens("nbinsured@cimb");
			Mrecord personFile = CFile.opens("nbperson@cimb");
			CFile.opens("bankmovement@adc");
			Mrecord refuseFile = CFile.opens("refuse@cunderwrite");
			Mrecord ordmastFile = CFile.opens("ordmast@mstpolicy");
			Mrecord personfile = CFile.opens("person@mstperson");
			Mrecord namefile = CFile.opens("name@mstperson");
			Mrecord paybank = CFile.opens("paybanktype@fnapaybank");			
			Mrecord cidFile = CFile.opens("compensateid@mstperson");			
			Mrecord applnFile = null;
			Mrecord nbapplnFile2 = CFile.opens("nbapplication@cimb");
			Mrecord cancel804File = CFile.opens("cancel804@cunderwrite");
			BF.initRecord(cancel804File);
			b = nbapplnFile2.start(3);
			if(!b) throw new Exception("cann't start policyNo key in "+
				nbapplnFile2.name()+" error="+nbapplnFile2.lastError());
			System.out.println("start searchTran()");
			
			for(int i=0; i<dsubFile.length; i++){
			  if(dsubFile[i] == null) continue;
				b = dsubFile[i].equal(this.atDate);
				Record rNb = null;
				while(b && dsubFile[i].get("sysDate").compareTo(this.atDate)==0){
				  rNb = null;
	  		  // When both application handles find the tempPolicyNo, the one on the default key is
	  		  // checked second, so its record is the one kept.
	  		  if(nbapplnFile2.equal(dsubFile[i].get("tempPolicyNo"))){
	  		    rNb = nbapplnFile2.copy();
	  		  }
	  		  if(nbapplnFile.equal(dsubFile[i].get("tempPolicyNo"))){
	  		    rNb = nbapplnFile.copy();
	  		  }
	  		  
	  		  if(rNb != null){
		        b = ordmastFile.equal(dsubFile[i].get("tempPolicyNo"));
		        ss = salesOf(nbapplnFile.get("salesID"));
		        if(ss!=null){
				        Record rDsub = dsubFile[i].copy();
	              String salesID = ss[0];
	              String branchCode = ss[1].substring(6,9);
	              String parentStrID = ss[2];
	              String regionSource = parentStrID;
	              String firstName = ss[3];
	              String lastName = ss[4];
	              String employeeID = ss[5];
	              
				        String premium = rDsub.get("premium");
			    		  if(bankbranch.equal(bankCode+branchCode)==false) BF.initRecord(bankbranch);
							  if(bmoveFile.equal(bankCode+rNb.get("tempPolicyNo"))==false)
							  	BF.initRecord(bmoveFile);
			          if(disFile.equal(rNb.get("originSalesID"))==false)
							    BF.initRecord(disFile);						    
							  System.out.println(bankbranch.name()+"    key "+bankCode+branchCode + " NAME = "+bankbranch.get("bankBranchName").trim());
							  if(b){//found in master file
							    if(namefile.equal(ordmastFile.get("nameID"))==false)
							      BF.initRecord(namefile);
							    if(personfile.equal(namefile.get("personID"))==false)
							      BF.initRecord(personfile);
							    Record rPerson = personfile.copy();
			            // Only the submission premium is carried, as Net_Premium. Life, extra,
			            // rider and modal amounts are fixed at "0.00", and TimeOfModeOfPayment is
			            // "001".
			            String row = printMaster(regionSource,branchCode,rNb,ordmastFile,
			              namefile.copy(),rPerson,cidFile,"001",
			              "0.00","0.00","0.00",premium,"0.00",
			              employeeID,firstName,lastName,rDsub,disFile,
			              bankbranch.get("bankBranchName").trim());
									fTran.write(M.utos(row+"\n"));
									System.out.println("searchTran--> "+row);									
					    	}
					    	else{
					    	  //master not found, read the new business application instead
					    	  System.out.println("nbapplication");
			            if( applnFile == null ||
		                applnFile.name().substring(5, 9).compareTo(rNb.get("yymm"))!=0
		              ){
				          	applnFile = CFile.opens("appln"+rNb.get("yymm")+"@cunderwrite");
				          }
				          if(applnFile.equal(rNb.get("applicationNo"))==false)
				              BF.initRecord(applnFile);
							    if(insureFile.equal(rNb.get("tempPolicyNo"))==false)
							      BF.initRecord(insureFile);
							    if(personFile.equal(rNb.get("tempPolicyNo")+"P")==false)
							      BF.initRecord(personFile);
					          // Adds up the sum of the riders carrying the fixed contract code so
					          // that printNb can fill Sum Assured.
					          b = nbRiderFile.great(rNb.get("tempPolicyNo"));
									  String sum = "0";
				            while(b && rNb.get("tempPolicyNo").
							        compareTo(nbRiderFile.get("tempPolicyNo"))==0){
									    if(nbRiderFile.get("contract").trim().compareTo(M.stou("\u00aa\u00c7"))==0){
									      System.out.println("sum = " + sum);	
									      sum = M.addnum(sum, nbRiderFile.get("sum"));							      
									    }
									    b=nbRiderFile.next();
				            }
				            // The submission's payPeriod becomes YRPD and "001" becomes
				            // TimeOfModeOfPayment.
				            String row = printNb(regionSource,branchCode,rNb,insureFile,applnFile,
				              "0.00","0.00","0.00",premium,"0.00",employeeID,firstName,lastName,rDsub,disFile,
				              refuseFile,rDsub.get("payPeriod"),"001",bankbranch.get("bankBranchName").trim(),
				              cancel804File,sum);
										fTran.write(M.utos(row+"\n"));
									System.out.println("searchTran--> "+row);									
								}//else master not found
						  }
						}//if(rNb != null)
					b=dsubFile[i].next();
				}//while(b)
			}//for(i)
		}catch(Exception e){
			System.out.println("ListPolicyAndTranV2() error="+e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}
	//--------------------------------------------------------------------------------	
	void searchTran(String fileName){
		boolean b;	
		try{
			fileName = "banktrans"+atDate.substring(0,4)+"@adc";
			Mrecord bankTrans = CFile.opens(fileName);
			Mrecord bankbranch = CFile.opens("bankbranch@adc");
			Mrecord nbapplnFile = CFile.opens("nbapplication@cimb");
			Mrecord nbRiderFile = CFile.opens("nbrider@cimb");
			Mrecord insureFile = CFile.opens("nbinsured@cimb");
			Mrecord personFile = CFile.opens("nbperson@cimb");
			CFile.opens("bankmovement@adc");
			Mrecord refuseFile = CFile.opens("refuse@cunderwrite");
			Mrecord ordmastFile = CFile.opens("ordmast@mstpolicy");
			Mrecord personfile = CFile.opens("person@mstperson");
			Mrecord namefile = CFile.opens("name@mstperson");
			Mrecord paybank = CFile.opens("paybanktype@fnapaybank");			
			Mrecord cidFile = CFile.opens("compensateid@mstperson");			
			
			// Key 1 is started because the scan below reads transactions whose mmdd equals atDate
			// from character 4 onward.
			b = bankTrans.start(1);
			if(!b) throw new Exception("cann't start mmdd key in "+
								bankTrans.name()+" error="+bankTrans.lastError());
									
			b = bankTrans.equal(this.atDate.substring(4));
			while(b && bankTrans.get("mmdd").compareTo(this.atDate.substring(4))==0){
		    	// A row needs three things: the transaction's policyRef must be a known
		    	// application, its seller must be in vSalesID, and its policy number must be in
		    	// the master.
		    	if(nbapplnFile.equal(bankTrans.get("policyRef"))){
		      ss = salesOf(nbapplnFile.get("salesID"));
		      if(ss!=null){
		        b = ordmastFile.equal(nbapplnFile.get("policyNo"));
		        String salesID = ss[0];
	            String branchCode = ss[1].substring(6,9);
	            String parentStrID = ss[2];
	            String regionCode = parentStrID;
	            String firstName = ss[3];
	            String lastName = ss[4];
	            String employeeID = ss[5];		        
        					if(b){//found in master file
						      if(bankbranch.equal(bankCode+branchCode)==false) BF.initRecord(bankbranch);
						      if(namefile.equal(ordmastFile.get("nameID"))==false)
						      	BF.initRecord(namefile);
						      if(personfile.equal(namefile.get("personID"))==false)
						      	BF.initRecord(personfile);
						      if(bmoveFile.equal(bankCode+nbapplnFile.get("tempPolicyNo"))==false)
						      	BF.initRecord(bmoveFile);
					          if(disFile.equal(nbapplnFile.get("originSalesID"))==false)	
					            BF.initRecord(disFile);						    							    
						      String premium = bankTrans.get("premium");
						      String extraPrem = bankTrans.get("extraPremium");
						      // Net_Premium is derived from the transaction's premium and
						      // extraPremium. Rider_Premium is fixed at "0.00" and AFYP is left
						      // empty.
						      String totalPrem = M.addnum(premium, extraPrem);						      							      
						      Record rPerson = personfile.copy();
						      Record rName = namefile.copy();
						      String refID = rPerson.get("referenceID");
						      // Built inline rather than through printMaster. BranchCode has no
						      // "00" prefix, dates are written as stored, and the row ends with
						      // Issue_Status followed by atDate.
						      String row = CIMB.convertRegionCode(regionCode)+"|"; //"RegionCode";
						      row += branchCode+"|"; //"BranchCode";
						      row += bankbranch.get("bankBranchName").trim()+"|"; //"Branch_Name";
						      row += nbapplnFile.get("tempPolicyNo")+"|"; //"PolicyNoRef";
						      row += ordmastFile.get("policyNo")+"|"; //"PolicyNo";
						      row += ((refID.charAt(0)=='C' && cidFile.equal(refID))?
						        cidFile.get("referenceID"):rPerson.get("referenceID"))+"|"; //"Citizen_ID";
						      row += ordmastFile.get("planCode")+"|"; //"Plan_Code";
						      row += utility.underwrite.BankAssure.chPlanName(bankCode,ordmastFile.get("planCode"))+"|"; //"Plan_Name";
						      row += (PlanType.isGIOPlan(ordmastFile.get("planCode"))?"GIO|":"Non GIO|");//"Product_Type"
						      row += StatusInfo.modeStatus(ordmastFile.get("mode"))+"|"; //"ModeofPayment";
						      row += "001|"; //"TimeOfModeOfPayment";
						      row += (((M.multiply("1",ordmastFile.get("sum"), 2).charAt(0) == '.')?"0":"")
						        +M.multiply("1",ordmastFile.get("sum"), 2))+"|"; //"Sum Assured";
						      row += rName.get("firstName")+"|"; //"INSURED_NAME";
						      row += rName.get("lastName")+"|"; //"INSURED_SURNAME";
						      row += (((M.multiply("1",premium, 2).charAt(0) == '.')?"0":"")
						        +M.multiply("1",premium, 2))+"|"; //"Lift_Premium";
						      row += (((M.multiply("1",extraPrem, 2).charAt(0) == '.')?"0":"")
						        +M.multiply("1",extraPrem, 2))+"|"; //"Extra_Premium";
						      row += "0.00|"; //"Rider_Premium";
						      row += M.multiply("1",totalPrem, 2)+"|"; //"Net_Premium";
						      row += "|"; //"AFYP";
						      row += utility.underwrite.BankAssure.chEmpID(bankCode,employeeID)+"|"; //"Sellcode";
						      row += firstName+"|"; //"SellName";
						      row += lastName+"|"; //"SellSurname";
						      row += bmoveFile.get("issueDate")+"|"; //"Issued_Date";
						      row += bmoveFile.get("submitApp")+"|"; //"Submit_Date";
						      row += atDate+"|"; //"Payment_Date";
						      row += atDate+"|"; //"Transection_Date";
						      row += bmoveFile.get("signDate")+"|"; //"Application_Date";
						      row += atDate+"|"; //"Receipt_Print_Date";
						      row += bankTrans.get("payPeriod")+"|"; //"YRPD";
						      row += utility.underwrite.BankAssure.chEmpID(bankCode,disFile.get("employeeID"))+"|"; //"REFERALID";
						      row += disFile.get("firstName")+" "+disFile.get("lastName")+"|"; //"REFERALNAME";
						      row += StatusPolicy.statusDesc(ordmastFile.get("policyStatus1"))+"|"; //"Policy_Status";
						      row += (M.itis(DateInfo.calyymmdd(ordmastFile.get("effectiveDate"),DateInfo.sysDate()).substring(0, 2),'0') ? "N|" : "R|");
						      row += atDate;
									fTran.write(M.utos(row+"\n"));
									System.out.println(row);
				    	}//if(b)
					  }//ss not null
				}
				// The next transaction is read whether or not this one produced a row.
				b = bankTrans.next();
	}//while(b)
		}catch(Exception e){
			System.out.println("ListPolicyAndTranV2() error="+e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Adds a sales row unless the salesID is already present, so the first occurrence is kept. The
	 * third element is the parent's parentStrID from key 3, or "0000000000" when that lookup
	 * misses.
	 */
	void insertVector(String salesID, String parentID, String firstName, String lastName, String employeeID){
		/*
			[0] salesID
			[1] parentID
			[2] region
			[3] firstName
			[4] lastName
			[5] employeeID
		*/
		if(salesOf(salesID)!=null)
			return;
		String pn = "0000000000";//get from distributor by parentRefID=parentID
		if(dis3File.equal(parentID))
			pn = dis3File.get("parentStrID");
		vSalesID.addElement(new String[]{salesID, parentID, pn ,firstName, lastName, employeeID});
	}
	/** The row of vSalesID of the sales ID, or null. */
	String[] salesOf(String salesID){
		for(int i=0; i<vSalesID.size(); i++){
			String s[] = (String[])vSalesID.elementAt(i);
			if(s[0].compareTo(salesID)==0)
				return s;
		}
		return null;
	}
}
