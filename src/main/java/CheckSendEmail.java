/*
 * Builds pipe-separated policy reports for one bank's sales staff, then passes a date to
 * SendEmailListAndTranReport, which zips and emails the reports. The constructor opens
 * /tmp/ETLTXNBA.txt (fTran, rows for the report date) and /tmp/ETLMSTBA.txt (fList, every row) and
 * writes the same 35-column header to both. It also opens the dsubmit, bank-branch, bank-movement
 * and distributor files, which the search methods share through fields. search() collects the
 * salespeople into vSalesID and writes the day's submissions through searchTran(). It then sets
 * currentSales for each salesperson and calls searchInMasterFile() before searcNbCbranchFile(),
 * because the second method skips policies the first recorded in vPolicyNo. Failed lookups reset a
 * record with BF.initRecord so that printed fields come out blank rather than stale, and the
 * catching methods print the error and exit with status 1.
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
 * All file handles are fields or locals opened per call, and the shared handles (bmoveFile,
 * disFile, bankFile) keep whatever record the last lookup left, so printMaster and printNb read
 * the current record of the file the caller just positioned.
 */
public class CheckSendEmail {
  /**
   * Number of dsubmit slots: slot 0 is dsubmit@cbranch and slots 1 to 4 are the year-suffixed
   * files tried by openDsub.
   */
  int max=5;
  /**
   * Each element is a String[6] of {salesID, parentStrID of the salesperson, parentStrID of that
   * branch's distributor record, firstName, lastName, employeeID}, built by insertVector.
   */
  Vector vSalesID=new Vector();
  /**
   * Policy numbers already written from the master file. The vector is never cleared, so it
   * accumulates across all salespeople, and searcNbCbranchFile uses it to avoid writing the same
   * policy twice.
   */
  Vector vPolicyNo=new Vector();
  Vector vTrans=new Vector();
  /**
   * Slots stay null when a yearly file does not exist, so every loop over this array checks for
   * null first.
   */
  Mrecord dsubFile[]=new Mrecord[max];
  Mrecord disFile=null;
  Mrecord dis3File=null;
  Mrecord dis4File=null;
  Mrecord bmoveFile=null;
  Mrecord bankFile=null;
  /**
   * Empty until search() sets it; every bank-branch and bank-movement key is this code followed by
   * a branch code or tempPolicyNo.
   */
  static String bankCode="";
  /**
   * Report date in the data files' own format: searchTran uses the first four characters as the
   * year and the rest as the mmdd key. Dates are compared to it as raw strings.
   */
  String atDate="";
  public static void main(String args[]){
  	try{
  	 System.out.println("args.length="+args.length);
  	 // With no argument, the report date is the day before the system date.
  	 if(args.length==0)new CheckSendEmail((DateInfo.nextDay(DateInfo.sysDate(),-1)));
  	 else new CheckSendEmail(args[0]);
  	}catch(Exception e){
  		// Any failure prints the message and exits with status 1.
  		System.out.println("CheckSendEmail.main() error="+e.getMessage());
  		System.exit(1);
  	}
  }
  /**
   * Fills dsubFile in search order: the undated file first, then yearly files counting back from
   * the current year.
   */
  void openDsub()throws Exception{
  	 // open dsubFile & keep into dsubFile[]
  	 // dsubmit@cbranch , dsubmit09@cbranch ....
  	 dsubFile[0]=CFile.opens("dsubmit@cbranch");
  	 // Two-digit year taken from characters 2 and 3 of the system date.
  	 String year=DateInfo.sysDate().substring(2,4);

  	 for(int t=1; t<max; t++){
  	 	// For t from 1 to 4 the year is reduced by t-1, so slots 1 to 4 hold the current year and
  	 	// the three years before it.
  	 	String name="dsubmit"+M.subnum(year,""+(t-1))+"@cbranch";
  	 	if(CFile.isFileExist(name))
  	 		dsubFile[t]=CFile.opens(name);
  	 	else dsubFile[t]=null;
  	 }
  }
  /**
   * Switches every open dsubmit file to the given index. search uses key 2 so searchTran can scan
   * by sysDate, then key 1 so the per-policy lookups can match tempPolicyNo.
   */
  void changKeyDsub(int key)throws Exception{
  	// change key all file in dsubFile[]
  	for(int t=0; t<max; t++)
  		if(dsubFile[t]!=null)
  		if(! dsubFile[t].start(key)) throw new Exception("cann't start key "+key+" in "+dsubFile[t].name()+" error="+dsubFile[t].lastError());
  }
  FileOutputStream fTran;
  FileOutputStream fList;
  String []currentSales;
  /**
   * Runs the whole job from construction. The order matters: the outputs and headers first, then
   * the dsubmit files, then the bank and distributor files with their keys started. If any step
   * fails, the program exits.
   */
  CheckSendEmail(String atDate){
  	try{
  		 String dirName="/tmp/";
  		 String fileName="ETLTXNBA.txt";
  		 String fileName2="ETLMSTBA.txt";
  		 this.atDate=atDate;
  		 System.out.println("atDate = "+atDate);
  		 // FileOutputStream truncates any existing file, so each run starts the reports afresh.
  		 fTran=new FileOutputStream(dirName+fileName);
  		 fList=new FileOutputStream(dirName+fileName2);
  		 // Defines 35 columns. printMaster and printNb each append exactly 35 pipe-separated
  		 // values in this order.
  		 String header="RegionCode|BranchCode|Branch_Name|PolicyNoRef|PolicyNo|Citizen_ID|Plan_Code|Plan_Name|Product_Type|ModeofPayment|"
  		 								+"TimeOfModeOfPayment|Sum Assured|INSURED_NAME|INSURED_SURNAME|Lift_Premium|Extra_Premium|Rider_Premium|"
  		 								+"Net_Premium|AFYP|Sellcode|SellName|SellSurname|Issued_Date|Submit_Date|Payment_Date|Transection_Date|Application_Date|"
  		 								+"Receipt_Print_Date|YRPD|REFERALID|REFERALNAME|Policy_Status|Status_Date|Issue_Status|As_of_Date";
  		 fTran.write(M.utos(header+"\n"));
  		 fList.write(M.utos(header+"\n"));

  	 	// Must run before changKeyDsub or any dsubFile lookup, because those methods read the
  	 	// slots filled here.
  	 	openDsub();
  	 	bankFile=CFile.opens("bankbranch@adc");
  	 	bmoveFile=Masic.opens("bankmovement@adc");

  	 	// Three handles on the same distributor file with different keys: disFile keeps its
  	 	// default key for originSalesID lookups, dis4File scans by parentStrID in search, and
  	 	// dis3File resolves a branch's parent in insertVector.
  	 	disFile=CFile.opens("distributor@cunderwrite");
  	 	dis4File=CFile.opens("distributor@cunderwrite");
  	 	if(! dis4File.start(4)) throw new Exception("cann't start parentStrID key in "+dis4File.name()+" error="+dis4File.lastError());

 		dis3File=CFile.opens("distributor@cunderwrite");
  	 	if(! dis3File.start(3)) throw new Exception("cann't start strid key in "+dis3File.name()+" error="+dis3File.lastError());

  	 	// Zipping and emailing for atDate happen after the outputs have been opened and their
  	 	// headers written.
  	 	SendEmailListAndTranReport mail=new SendEmailListAndTranReport();
  	 	mail.getZipFile(atDate);
  	 	mail.sendEmail(atDate);
  	}catch(Exception e){
  		System.out.println("CheckSendEmail. error="+e.getMessage());
  		System.exit(1);
  	}
  }
  /**
   * Callers must have run the constructor first, because this method relies on dis4File and
   * dis3File having their keys started and on the outputs being open.
   */
  void search()throws Exception{
  		// just copy to vSalesID
  		bankCode=BankAssure.CIMB;
  		// The loop matches only while the first four characters of parentStrID equal "B" plus
  		// bankCode, so this prefix must be exactly four characters long.
  		String key="B"+bankCode;
  		vSalesID=new Vector();
  		boolean b=dis4File.great(key);
  		while(b&&key.compareTo(dis4File.get("parentStrID").substring(0,4))==0){
  			// insertVector ignores a salesID that is already present, so each salesperson appears
  			// once even if several distributor rows list them.
  			insertVector(dis4File.get("salesID"),dis4File.get("parentStrID"),dis4File.get("firstName")
  		 								,dis4File.get("lastName"),dis4File.get("employeeID"));
  		 b=dis4File.next();
  		}
  		// searchTran reads the dsubmit files by sysDate (key 2). The per-salesperson searches then
  		// need key 1 to look up rows by tempPolicyNo.
  		changKeyDsub(2);
  		searchTran();
  		changKeyDsub(1);
  		// Master policies go first for each salesperson, so that vPolicyNo already holds them when
  		// searcNbCbranchFile filters its applications.
  		for(int n=0; n<vSalesID.size();n++){
  			currentSales=(String[])vSalesID.elementAt(n);
  			searchInMasterFile();
        searcNbCbranchFile();
      }

      dis4File.close();
  		dis3File.close();
  		bmoveFile.close();
  	}

  	/**
  	 * Writes one row per master-file policy of currentSales. Every row goes to fList, and a row
  	 * also goes to fTran when one of its dates equals atDate. The files are reopened and closed on
  	 * each call.
  	 */
  	void searchInMasterFile(){
  		try{
  		// read order master file
  		Mrecord afile=CFile.opens("ordmast@mstpolicy");
  		Mrecord fPerson=CFile.opens("person@mstperson");
  		Mrecord fName=CFile.opens("name@mstperson");
  		Mrecord fRefferal=CFile.opens("compensateid@mstperson");

  		Mrecord fRider=CFile.opens("nbrider@cimb");
  		Mrecord fAppln=CFile.opens("nbapplication@cimb");
  		Mrecord fCancel=CFile.opens("cancel804@cunderwrite");
  		// Master file on key 3 (salesID), application file on key 3 (policyNo), so both lookups
  		// below are keyed by policy.
  		if(! afile.start(3)) throw new Exception("cann't start salesID key in "+afile.name()+" error="+afile.lastError());
  		if(! fAppln.start(3)) throw new Exception("cann't start policyNo key in "+fAppln.name()+" error="+fAppln.lastError());
  		boolean b=afile.great(currentSales[0]);
		while(b&&currentSales[0].compareTo(afile.get("salesID"))==0){
			// read References
			String salesID=currentSales[0];
			// Characters 6 to 8 of the salesperson's parentStrID give the three-character branch
			// code. A parentStrID shorter than nine characters throws and ends the run.
			String branchCode=currentSales[1].substring(6,9);
			String regionCode=currentSales[2];
			String firstName=currentSales[3];
			String lastName=currentSales[4];
			String employeeID=currentSales[5];
			// Default YRPD. It is replaced by the application's firstPay when the premiums come
			// from the rider file.
			String yrpd="001";
			// The order of these lookups matters: fName must be found before fPerson (whose key is
			// personID), and fAppln before bmoveFile and disFile (whose keys come from its
			// fields).
			if(! fAppln.equal(afile.get("policyNo"))) BF.initRecord(fAppln);
			if(! bankFile.equal(bankCode+branchCode)) BF.initRecord(bankFile);
			if(! fName.equal(afile.get("nameID"))) BF.initRecord(fName);
			if(! fPerson.equal(fName.get("personID"))) BF.initRecord(fPerson);
			if(! bmoveFile.equal(bankCode+fAppln.get("tempPolicyNo"))) BF.initRecord(bmoveFile);
			if(! disFile.equal(fAppln.get("originSalesID"))) BF.initRecord(disFile);
			System.out.println(fAppln.get("tempPolicyNo")+" payDate == "+fAppln.get("payDate"));
			Record rPerson=fPerson.copy();
			Record rName=fName.copy();
			Record rDsub=null;
			String lifeSum="0";
			String extraSum="0";
			String riderSum="0";
			String sumAll="0";
			// sum premiums of this payPeriod from the dsubmit files, by policyNo first, then by tempPolicyNo
			for(int i=0;i<dsubFile.length;i++)
			if(dsubFile[i]!=null){
 				// read dsubFile by policyNo
 				boolean f=dsubFile[i].equal(afile.get("policyNo"));
 				// The dsubmit files on key 1 are matched on their tempPolicyNo field. This first
 				// pass tries the master policyNo, because some rows are filed under the issued
 				// number.
 				while(f&&dsubFile[i].get("tempPolicyNo").compareTo(afile.get("policyNo"))==0){
 					// Counts only rows for the same payPeriod as the master record. For example,
 					// premium 1000 and extraPrem 50 make sumAll 1050 and extraSum 50.
 					if(dsubFile[i].get("payPeriod").compareTo(afile.get("payPeriod"))==0){
 						sumAll=M.addnum(M.addnum(sumAll,dsubFile[i].get("premium")),dsubFile[i].get("extraPrem"));
 						extraSum=M.addnum(extraSum,dsubFile[i].get("extraPrem"));
 						// Keeps the first matching row as the source of the pay, transaction and
 						// receipt dates printed later.
 						if(rDsub==null) rDsub=dsubFile[i].copy();
 					}
 				  f=dsubFile[i].next();
 				}
 				// Stops at the first file that gives a non-zero total, so the undated file is
 				// preferred over the yearly files. A matched row whose premiums add up to zero
 				// does not stop the search.
 				if(!M.itis(sumAll,'0')) break;
				// read dsubFile by tempPolicyNo
 				f=dsubFile[i].equal(fAppln.get("tempPolicyNo"));
 				while(f&&dsubFile[i].get("tempPolicyNo").compareTo(fAppln.get("tempPolicyNo"))==0){
 					if(dsubFile[i].get("payPeriod").compareTo(afile.get("payPeriod"))==0){
 						sumAll=M.addnum(M.addnum(sumAll,dsubFile[i].get("premium")),dsubFile[i].get("extraPrem"));
 						extraSum=M.addnum(extraSum,dsubFile[i].get("extraPrem"));
 						if(rDsub==null) rDsub=dsubFile[i].copy();
 					}
 				  f=dsubFile[i].next();
 				}
 				if(!M.itis(sumAll,'0')) break;
 			}
 			// The rider premium is whatever is left after the life and extra premiums: 1050 - 800
 			// - 50 gives 200.
 			riderSum=M.subnum(M.subnum(sumAll,afile.get("lifePremium")),extraSum);
  			// When there is no submission row, or it was submitted at branch 804, the dsubmit
  			// totals are discarded and all amounts are rebuilt from the rider file.
  			if(rDsub==null || rDsub.get("submitBranch").compareTo("804")==0) {
	 				// take the premiums from the riders instead
	 				String liftPremium="0";
	 				sumAll="0";
	 				extraSum="0";
	 				riderSum="0";
	 				yrpd=fAppln.get("firstPay");
	 				// Sums premium plus extraEU plus extraEM over every rider of the tempPolicyNo.
	 				// Only riders whose contract is not the code that searcNbCbranchFile counts as
	 				// the life contract are added to riderSum.
	 				boolean f=fRider.great(fAppln.get("tempPolicyNo"));
	 				while(f&&fAppln.get("tempPolicyNo").compareTo(fRider.get("tempPolicyNo"))==0){
	 					sumAll=M.addnum(M.addnum(M.addnum(sumAll,fRider.get("extraEU")),fRider.get("extraEM"))
	 											,fRider.get("premium"));

	 					extraSum=M.addnum( M.addnum(extraSum,fRider.get("extraEM")),fRider.get("extraEU"));
  						if(fRider.get("contract").trim().compareTo( M.stou("\u00aa\u00c7")  )!=0)
	 						riderSum=M.addnum(riderSum,fRider.get("premium"));
	 					f=fRider.next();
	 				}
 			} // end rDsub==null or submitBranch=804
 			// no dsubmit record found: use an empty one
  			if(rDsub==null) {
 				// Blanks slot 0 and copies it, so printMaster gets empty date fields rather than
 				// null. This moves slot 0 off its current record, but the next lookup repositions
 				// it.
 				BF.initRecord(dsubFile[0]);
 				rDsub=dsubFile[0].copy();
 			}
 			// Annualises the premium: mode "0" is treated as 12, otherwise the mode itself is the
 			// multiplier, with 2 decimals. sumAll 1050 gives 12600.00 for mode 0 and 4200.00 for
 			// mode 4.
 			String afyp=afile.get("mode").compareTo("0")==0?M.multiply("12",sumAll,2):M.multiply(afile.get("mode"),sumAll,2);
 			String line=printMaster(regionCode,branchCode,fAppln.copy(),afile,rName,rPerson,fRefferal,yrpd,
 																afile.get("lifePremium"),extraSum,riderSum,sumAll,afyp,
 	 															employeeID,firstName,lastName,rDsub,disFile,bankFile.get("bankBranchName").trim());
			// Recorded before writing, so searcNbCbranchFile skips this policy for every later
			// salesperson as well.
			vPolicyNo.add(afile.get("policyNo"));
			fList.write(M.utos(line+"\n"));

			// A row goes to fTran only if the status date, issue date, cancel date or pay date
			// equals atDate exactly as a string.
			if(afile.get("policyStatusDate1").compareTo(atDate)==0
 					|| bmoveFile.get("issueDate").compareTo(atDate)==0
 					|| bmoveFile.get("cancelDate").compareTo(atDate)==0
 					|| fAppln.get("payDate").compareTo(atDate)==0)fTran.write(M.utos(line+"\n"));
  		  System.out.println(line);
  		 b=afile.next();
  		}
  		afile.close();
  		fPerson.close();
  		fName.close();
  		fRefferal.close();
  		fRider.close();
  		fAppln.close();
  		fCancel.close();
  		}catch(Exception e){
  			System.out.println("CheckSendEmail() error="+e.getMessage());
  			System.exit(1);
  		}


  	}
  	/**
  	 * Writes rows for new-business applications of currentSales that are paid, have not been
  	 * rejected by status, and were not already written from the master file. Amounts come from the
  	 * rider file and dates from the first-period submission.
  	 */
  	void searcNbCbranchFile(){
  		try{
  		// read new business application files
  		Mrecord fBank=CFile.opens("bankbranch@adc");
  		Mrecord fAppln=CFile.opens("nbapplication@cimb");
  		Mrecord fRider=CFile.opens("nbrider@cimb");
  		Mrecord fInsur=CFile.opens("nbinsured@cimb");
  		Mrecord fper=CFile.opens("nbperson@cimb");
  		Mrecord fMove=CFile.opens("bankmovement@adc");
  		Mrecord fReFuse=CFile.opens("refuse@cunderwrite");
  		Mrecord fCancel=CFile.opens("cancel804@cunderwrite");
  		// Application file on key 2 (salesID) so the loop walks one salesperson's applications.
  		// The refuse file is on key 1 for the applicationNo check in printNb.
  		if(! fAppln.start(2)) throw new Exception("cann't start salesID key in "+fAppln.name()+" error="+fAppln.lastError());
  		if(! fReFuse.start(1)) throw new Exception("cann't start key1 in "+fReFuse.name()+" error="+fReFuse.lastError());
    		// Opened lazily and switched whenever the application's yymm changes, so runs of the
    		// same month reuse one handle.
    		Mrecord applnFile=null;
  		boolean b=fAppln.great(currentSales[0]);
		while(b&&currentSales[0].compareTo(fAppln.get("salesID"))==0){
			System.out.println(fAppln.get("tempPolicyNo")+" payDate == "+fAppln.get("payDate"));
			// Skips applications whose status starts with F, N or E, or whose payDate is all
			// zeros. An empty status string throws on charAt and ends the run.
			if(  fAppln.get("applicationStatus").charAt(0)=='F'
			   ||fAppln.get("applicationStatus").charAt(0)=='N'
			   ||fAppln.get("applicationStatus").charAt(0)=='E'
			   ||M.itis(fAppln.get("payDate"),'0'))
			System.out.println("EXIT..2");
			else if(!M.itis(fAppln.get("policyNo"),'0') && vPolicyNo.contains(fAppln.get("policyNo")))
			System.out.println("EXIT..3");
			else{
			System.out.println("PASS..OK");
			// read References
			Record rAppln=fAppln.copy();
			String salesID=currentSales[0];
			String branchCode=currentSales[1].substring(6,9);
			String regionCode=currentSales[2];
			String firstName=currentSales[3];
			String lastName=currentSales[4];
			String employeeID=currentSales[5];
			// The file name is "appln" plus yymm plus "@cunderwrite", so characters 5 to 8 of the
			// name are its yymm: "appln0102@cunderwrite" gives "0102".
			if(applnFile==null||applnFile.name().substring(5,9).compareTo(fAppln.get("yymm"))!=0) {
				if(applnFile!=null) applnFile.close();
				applnFile=CFile.opens("appln"+fAppln.get("yymm")+"@cunderwrite");
			}
			if(! applnFile.equal(fAppln.get("applicationNo"))) BF.initRecord(applnFile);
			if(! fCancel.equal(fAppln.get("tempPolicyNo"))) BF.initRecord(fCancel);
			if(! fInsur.equal(fAppln.get("tempPolicyNo"))) BF.initRecord(fInsur);

			if(! fBank.equal(bankCode+branchCode)) BF.initRecord(fBank);
			// Person records are keyed by tempPolicyNo followed by "P".
			if(! fper.equal(fAppln.get("tempPolicyNo")+"P")) BF.initRecord(fper);
			if(! fBank.equal(bankCode+branchCode)) BF.initRecord(fBank);
			if(! bmoveFile.equal(bankCode+fAppln.get("tempPolicyNo"))) BF.initRecord(bmoveFile);
			if(! disFile.equal(fAppln.get("originSalesID"))) BF.initRecord(disFile);

			Record rDsub=null;
			String liftPremium="0";
			String extraSum="0";
			String riderSum="0";
			String basicPremium="0";
			String lifeSum="0";
			// start search riderFile with keyRider (TempPolicyNo)
			boolean f=fRider.great(fAppln.get("tempPolicyNo"));
			// Each rider adds extraEM and extraEU to extraSum. Riders with the life contract code
			// add to liftPremium and to lifeSum (the sum assured), and all others add to riderSum.
			while(f&&fAppln.get("tempPolicyNo").compareTo(fRider.get("tempPolicyNo"))==0){
				extraSum=M.addnum(M.addnum(extraSum,fRider.get("extraEM")),fRider.get("extraEU"));
				System.out.println("contract = " + fRider.get("contract").trim());
  			if(fRider.get("contract").trim().compareTo( M.stou("\u00aa\u00c7")  )==0) {
					liftPremium=M.addnum(liftPremium,fRider.get("premium"));
					System.out.println("sum = "+lifeSum);
					lifeSum=M.addnum(lifeSum,fRider.get("sum"));
				}else {
					riderSum=M.addnum(riderSum,fRider.get("premium"));
				}
			  f=fRider.next();
			}
			// The net premium is all three parts: life 800, rider 200 and extra 50 give 1050.
			basicPremium=M.addnum(M.addnum(extraSum,liftPremium),riderSum);
 			// start search DsubFile with key =tempPolicyNo
			for(int i=0;i<dsubFile.length;i++)
			if(dsubFile[i]!=null){
 				// read dsubFile
 				boolean f2=dsubFile[i].equal(fAppln.get("tempPolicyNo"));
 				while(f2&&dsubFile[i].get("tempPolicyNo").compareTo(fAppln.get("tempPolicyNo"))==0){
 					// Takes the row for payPeriod "0101" (the first period). break leaves only the
 					// current file's loop, so a later file holding such a row replaces rDsub.
 					if(dsubFile[i].get("payPeriod").compareTo("0101")==0) { rDsub=dsubFile[i].copy();   break;  }
 				  f2=dsubFile[i].next();
 				}
 			}
  			if(rDsub==null) {
 				BF.initRecord(dsubFile[0]);
 				rDsub=dsubFile[0].copy();
 			}
 			String afyp=fAppln.get("mode").compareTo("0")==0?M.multiply("12",basicPremium,2):M.multiply(fAppln.get("mode"),basicPremium,2);
 			System.out.println("SUM = " + lifeSum);
 			// Passes "0101" as YRPD and the application's firstPay as the payment-count column.
 			String line=printNb(regionCode,branchCode,rAppln,fInsur,applnFile,liftPremium,
 														extraSum,riderSum,basicPremium,afyp,
 														employeeID,firstName,lastName,rDsub,disFile,fReFuse,
 														"0101",fAppln.get("firstPay"),fBank.get("bankBranchName").trim(),fCancel,lifeSum);
			// Every passing application goes to fList. fTran also accepts a cancel804 date equal
			// to atDate, which the master search does not check.
			fList.write(M.utos(line+"\n"));
			if( bmoveFile.get("issueDate").compareTo(atDate)==0
 					|| bmoveFile.get("cancelDate").compareTo(atDate)==0
 					|| fAppln.get("payDate").compareTo(atDate)==0
 					|| fCancel.get("cancelDate").compareTo(atDate)==0) fTran.write(M.utos(line+"\n"));
  		  System.out.println(line);
  		}
  		 b=fAppln.next();
  		}
  		if(applnFile!=null) applnFile.close();
  		fBank.close();
  		fAppln.close();
  		fRider.close();
  		fInsur.close();
  		fper.close();
  		fMove.close();
  		fReFuse.close();
  		fCancel.close();
  	}catch(Exception e){
  		System.out.println("CheckSendEmail() error="+e.getMessage());
  		System.exit(1);
  	}
  }
  /**
   * Returns one 35-field row for an application that has no master record. It reads the shared
   * bmoveFile for the issue and sign dates, so the caller must have positioned bmoveFile on this
   * application.
   */
  String printNb(String regionCode,String branchCode,Record rAppln,Mrecord fInsur,Mrecord applnFile
  															,String liftPremium
  	 														,String extraSum,String riderSum,String basicPremium,String afyp,
 															String salesID,String firstName,String lastName,Record rDsub,Mrecord disFile,
 															Mrecord fReFuse,String yrpd,String firstPay,String bankBranch,Mrecord fCancel,String lifeSum){
  	 String line="";
  	 System.out.println("rNb  tempPolicyNo = "+rAppln.get("tempPolicyNo")+" sum = "+lifeSum);
  	 line+=CIMB.convertRegionCode(regionCode)+"|";
  	 // Prefixes "00" to the three-character branch code, giving five characters.
  	 line+=("00"+branchCode+"|");
  	 line+=bankBranch+"|";
  	 line+=rAppln.get("tempPolicyNo")+"|";
  	 // An all-zero policyNo means no policy number has been issued, and the field is left empty.
  	 line+=( M.itis(rAppln.get("policyNo"),'0')?"":rAppln.get("policyNo") )+"|";
  	 line+=fInsur.get("idNo")+"|";
  	 line+=rAppln.get("planCode")+"|";
  	 line+=BankAssure.chPlanName(bankCode,rAppln.get("planCode"))+"|";
  	 // += binds looser than ?:, so exactly one of the two labels is appended.
  	 line+=PlanType.isGIOPlan( rAppln.get("planCode") )?"GIO|":"Non GIO|";
  	 line+=StatusInfo.modeStatus(rAppln.get("mode"))+"|";
  	 line+=firstPay+"|";
  	 // Sum assured comes from the underwriting application when it is non-zero, otherwise from the
  	 // life riders' lifeSum.
  	 if(!M.itis(applnFile.get("lifeSum"),'0') ) {
  	 	// Multiplying by 1 to 2 decimals formats the amount. A result starting with '.' gets a
  	 	// leading "0", so ".50" prints as "0.50".
  	 	line+=( M.multiply("1",applnFile.get("lifeSum"),2).charAt(0)=='.'?"0":"" )+M.multiply("1",applnFile.get("lifeSum"),2)+"|";
  	 }
  	 else line+=( M.multiply("1",lifeSum,2).charAt(0)=='.'?"0":"" )+M.multiply("1",lifeSum,2)+"|";
  	 line+=fInsur.get("firstName")+"|";
  	 line+=fInsur.get("lastName")+"|";
  	 line+=( M.multiply("1",liftPremium,2).charAt(0)=='.'?"0":"" )+M.multiply("1",liftPremium,2)+"|";
  	 line+=( M.multiply("1",extraSum,2).charAt(0)=='.'?"0":"" )+M.multiply("1",extraSum,2)+"|";
  	 line+=( M.multiply("1",riderSum,2).charAt(0)=='.'?"0":"" )+M.multiply("1",riderSum,2)+"|";
  	 line+=( M.multiply("1",basicPremium,2).charAt(0)=='.'?"0":"" )+M.multiply("1",basicPremium,2)+"|";
  	 // A blank AFYP is kept blank instead of being formatted.
  	 line+=(afyp.trim().length()==0)?afyp+"|":( M.multiply("1",afyp,2).charAt(0)=='.'?"0":"" )+M.multiply("1",afyp,2)+"|";
  	 //==========================================================================
  	 line+=BankAssure.chEmpID(bankCode,salesID)+"|";
  	 line+=firstName+"|";
  	 line+=lastName+"|";

  	 //=========================================================================
  	 line+=toAD(bmoveFile.get("issueDate"))+"|";

  	 line+=toAD(rAppln.get("payDate"))+"|";
  	 line+=toAD(rDsub.get("payDate"))+"|";
  	 line+=toAD(rDsub.get("sysDate"))+"|";
  			 System.out.println("rDsub.get(sysDate) --> "+rDsub.get("sysDate")+" || "+toAD(rDsub.get("sysDate")));
  	 line+=toAD(bmoveFile.get("signDate"))+"|";
  	 line+=toAD(rDsub.get("sysDate"))+"|";
  	 line+=yrpd+"|";

  	 line+=BankAssure.chEmpID(bankCode,disFile.get("employeeID"))+"|";
  	 line+=disFile.get("firstName")+" "+disFile.get("lastName")+"|";
  	 // A status of "K" prints the cancel reason and cancel date. The refuse-file case prints a
  	 // fixed status text, and all other cases map the underwriting status. The last two cases use
  	 // "00000000" as the status date.
  	 if(rAppln.get("applicationStatus")
  	 	.compareTo("K")==0)
  	 	line+=BankAssure.cancelReason(fCancel.get("reason"))+"|"+toAD(fCancel.get("cancelDate"))+"|";
  	 else if(M.itis(rAppln.get("yymm"),'7')&&fReFuse.equal(rAppln.get("applicationNo")))
  	 	line+=M.stou("\u00bb\u00af\u00d4\u00e0\u00ca\u00b8\u00a1\u00d2\u00c3\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9")+"|00000000|";
  	 else line+=UNW.appStatus(applnFile.get("status"))+"|00000000|";
  	 // Issue_Status is always "N" for application rows.
  	 line+="N|";
  	 // The as-of date is the day before the system date, not atDate, so a run for an older date
  	 // still stamps yesterday.
  	 line+=toAD(DateInfo.nextDay(DateInfo.sysDate(),-1));

  	 return line;
  }
  /**
   * Blank dates become "00000000", all-zero dates are returned unchanged, and only real dates are
   * converted through DateInfo.toAD.
   */
  String toAD(String date){
  	if(date.trim().length()==0) return "00000000";
    if(M.itis(date,'0')) return date;
    return DateInfo.toAD(date);
  }
   /**
    * Returns one 35-field row for a policy in the master file, with the same layout as printNb.
    * Citizen_ID comes from the person's referenceID, and the status columns come from the policy's
    * status and status date.
    */
   String printMaster(String regionCode,String branchCode,Record rAppln,Mrecord afile,
   									Record rName,Record rPerson,Mrecord fRefferal,String yrpd,
 									String liftPremium,String extraSum,String riderSum,String sumAll,String afyp,
 									String salesID,String firstName,String lastName,Record rDsub,Mrecord disFile,String bankBranch){
  	 String line="";
  	 System.out.println("rNb  tempPolicyNo = "+rAppln.get("tempPolicyNo"));
  	 line+=CIMB.convertRegionCode(regionCode)+"|";
  	 line+=("00"+branchCode+"|");
  	 line+=bankBranch+"|";
  	 line+=rAppln.get("tempPolicyNo")+"|";
  	 line+=( M.itis(afile.get("policyNo"),'0')?"":afile.get("policyNo") )+"|";
  	 // A referenceID starting with 'C' is replaced by the compensation file's referenceID when
  	 // that file holds it. An empty referenceID throws on charAt.
  	 if(rPerson.get("referenceID").charAt(0)=='C'&&fRefferal.equal(rPerson.get("referenceID")))
  	 line+=fRefferal.get("referenceID")+"|";
  	 else
  	 line+=rPerson.get("referenceID")+"|";
  	 line+=afile.get("planCode")+"|";
  	 line+=BankAssure.chPlanName(bankCode,afile.get("planCode"))+"|";
  	 line+=PlanType.isGIOPlan( afile.get("planCode") )?"GIO|":"Non GIO|";
  	 line+=StatusInfo.modeStatus(afile.get("mode"))+"|";
  	 line+=yrpd+"|";
  	 line+=( M.multiply("1",afile.get("sum"),2).charAt(0)=='.'?"0":"" )+M.multiply("1",afile.get("sum"),2)+"|";
  	 line+=rName.get("firstName")+"|";
  	 line+=rName.get("lastName")+"|";
  	 line+=( M.multiply("1",liftPremium,2).charAt(0)=='.'?"0":"" )+M.multiply("1",liftPremium,2)+"|";
  	 line+=( M.multiply("1",extraSum,2).charAt(0)=='.'?"0":"" )+M.multiply("1",extraSum,2)+"|";
  	 line+=( M.multiply("1",riderSum,2).charAt(0)=='.'?"0":"" )+M.multiply("1",riderSum,2)+"|";
  	 line+=( M.multiply("1",sumAll,2).charAt(0)=='.'?"0":"" )+M.multiply("1",sumAll,2)+"|";
  	 line+=(afyp.trim().length()==0)?afyp+"|":( M.multiply("1",afyp,2).charAt(0)=='.'?"0":"" )+M.multiply("1",afyp,2)+"|";
  	 //==========================================================================
  	 line+=BankAssure.chEmpID(bankCode,salesID)+"|";
  	 line+=firstName+"|";
  	 line+=lastName+"|";

  	 //=========================================================================
  	 line+=toAD(bmoveFile.get("issueDate"))+"|";
  	 line+=toAD(rAppln.get("payDate"))+"|";
  	 line+=toAD(rDsub.get("payDate"))+"|";
  	 line+=toAD(rDsub.get("sysDate"))+"|";
  			 System.out.println("rDsub.get(sysDate) --> "+rDsub.get("sysDate")+" || "+toAD(rDsub.get("sysDate")));
  	 line+=toAD(bmoveFile.get("signDate"))+"|";
  	 line+=toAD(rDsub.get("sysDate"))+"|";
  	 // The YRPD column carries the master payPeriod. The yrpd argument fills the payment-count
  	 // column instead.
  	 line+=afile.get("payPeriod")+"|";
  	 line+=BankAssure.chEmpID(bankCode,disFile.get("employeeID"))+"|";
  	 line+=disFile.get("firstName")+" "+disFile.get("lastName")+"|";
  	 line+=StatusPolicy.statusDesc(afile.get("policyStatus1"))+"|";
  	 line+=toAD(afile.get("policyStatusDate1"))+"|";
  	 // Prints "N" when the first two characters (years) of the gap between effectiveDate and today
  	 // are "00", and "R" otherwise. A gap starting with "01" gives "R".
  	 line+=(M.itis(DateInfo.calyymmdd(afile.get("effectiveDate"),DateInfo.sysDate()).substring(0,2),'0')?"N":"R")+"|";
  	 line+=toAD(DateInfo.nextDay(DateInfo.sysDate(),-1));
  	 return line;
  }
  /**
   * Writes to fTran one row for each dsubmit row with sysDate equal to atDate whose application
   * belongs to someone in vSalesID. It must run with the dsubmit files on key 2 and after vSalesID
   * is filled.
   */
  void searchTran(){
  		try{
  		CFile.opens("banktrans"+atDate.substring(0,4)+"@adc");
  		Mrecord fBank=CFile.opens("bankbranch@adc");
  		Mrecord fAppln=CFile.opens("nbapplication@cimb");
  		Mrecord fRider=CFile.opens("nbrider@cimb");
  		Mrecord fInsur=CFile.opens("nbinsured@cimb");
  		Mrecord fper=CFile.opens("nbperson@cimb");
  		CFile.opens("bankmovement@adc");
  		Mrecord fReFuse=CFile.opens("refuse@cunderwrite");
  		Mrecord afile=CFile.opens("ordmast@mstpolicy");
  		Mrecord fPerson=CFile.opens("person@mstperson");
  		Mrecord fName=CFile.opens("name@mstperson");
  		CFile.opens("paybanktype@fnapaybank");
  		Mrecord fRefferal=CFile.opens("compensateid@mstperson");
  		Mrecord fApplnPolicy=CFile.opens("nbapplication@cimb");
  		Mrecord fCancel=CFile.opens("cancel804@cunderwrite");
  		Mrecord applnFile=null;
  		// Blanked once and never looked up here, so every row from this method prints empty cancel
  		// fields.
  		BF.initRecord(fCancel);
  		// fApplnPolicy finds applications by policyNo, fAppln by tempPolicyNo, so a dsubmit row
  		// filed under either number is matched.
  		if(! fApplnPolicy.start(3)) throw new Exception("cann't start policyNo key in "+fApplnPolicy.name()+" error="+fApplnPolicy.lastError());
			System.out.println("start searchTran()");
			for(int i=0;i<dsubFile.length;i++){
				if(dsubFile[i]!=null){
				boolean f=dsubFile[i].equal(atDate);
		  		while(f&&dsubFile[i].get("sysDate").compareTo(atDate)==0){
  				  Record rAppln=null;
		  			if(fApplnPolicy.equal(dsubFile[i].get("tempPolicyNo"))) rAppln=fApplnPolicy.copy();
		  			// When both lookups hit, the match by tempPolicyNo replaces the match by
		  			// policyNo.
		  			if(fAppln.equal(dsubFile[i].get("tempPolicyNo"))) rAppln=fAppln.copy();
	  			if(rAppln!=null){
						boolean f2=afile.equal(dsubFile[i].get("tempPolicyNo"));
						// find sales
						currentSales=null;
						// Linear search of vSalesID. Rows sold by anyone outside the bank's sales
						// list are skipped.
						for(int n=0; n<vSalesID.size();n++){
							String[] sales=(String[])vSalesID.elementAt(n);
							if(sales[0].compareTo(rAppln.get("salesID"))==0){
								currentSales=sales;
								break;
							}
					  }
					  if(currentSales!=null){
					  Record rDsub=dsubFile[i].copy();
		  			String salesID=currentSales[0];
						String branchCode=currentSales[1].substring(6,9);
						String regionCode=currentSales[2];
						String firstName=currentSales[3];
						String lastName=currentSales[4];
						String employeeID=currentSales[5];
						// The row's premium plus extraPrem is the only amount reported. Life,
						// extra, rider and AFYP are passed as "0.00".
						String premium=M.addnum(rDsub.get("premium"),rDsub.get("extraPrem"));
		  			if(! fBank.equal(bankCode+branchCode)) BF.initRecord(fBank);
						if(! bmoveFile.equal(bankCode+rAppln.get("tempPolicyNo"))) BF.initRecord(bmoveFile);
						if(! disFile.equal(rAppln.get("originSalesID"))) BF.initRecord(disFile);
						System.out.println(fBank.name()+"    key "+bankCode+branchCode+" NAME = "+fBank.get("bankBranchName").trim());
		  			// A master record under the same number selects the master layout. Otherwise
		  			// the application layout is used with the underwriting and insured lookups.
		  			if(f2){
							if(! fName.equal(afile.get("nameID"))) BF.initRecord(fName);
  						if(! fPerson.equal(fName.get("personID"))) BF.initRecord(fPerson);
  						Record rPerson=fPerson.copy();
		  				String line=printMaster(regionCode,branchCode,rAppln,afile,fName.copy(),rPerson,fRefferal,"001",
  					  													"0.00","0.00","0.00",premium,"0.00",
  																			employeeID,firstName,lastName,rDsub,disFile,fBank.get("bankBranchName").trim());
  				  			fTran.write(M.utos(line+"\n"));
		  					System.out.println(line);
							}else{
								System.out.println("nbapplication");
								// The same yymm-by-name check as in searcNbCbranchFile decides
								// when to open another month's application file.
								if(applnFile==null||applnFile.name().substring(5,9).compareTo(rAppln.get("yymm"))!=0) applnFile=CFile.opens("appln"+rAppln.get("yymm")+"@cunderwrite");
								if(! applnFile.equal(rAppln.get("applicationNo"))) BF.initRecord(applnFile);
  							if(! fInsur.equal(rAppln.get("tempPolicyNo"))) BF.initRecord(fInsur);
  							if(! fper.equal(rAppln.get("tempPolicyNo")+"P")) BF.initRecord(fper);
  								String lifeSum="0";
  								boolean f3=fRider.great(rAppln.get("tempPolicyNo"));
  								while(f3&&rAppln.get("tempPolicyNo").compareTo(fRider.get("tempPolicyNo"))==0){
  						   if(fRider.get("contract").trim().compareTo( M.stou("\u00aa\u00c7")  )==0) {
  						   	System.out.println("sum = "+lifeSum);
  						   	lifeSum=M.addnum(lifeSum,fRider.get("sum"));
  		   				}
  		   				f3=fRider.next();
  					   }

  								String line=printNb(regionCode,branchCode,rAppln,fInsur,applnFile
  													,"0.00",
  													"0.00","0.00",premium,"0.00",
 													employeeID,firstName,lastName,rDsub,disFile,fReFuse,
 													dsubFile[i].get("payPeriod"),
 													"001",fBank.get("bankBranchName").trim(),fCancel,lifeSum);
  						  		fTran.write(M.utos(line+"\n"));
		  						System.out.println(line);
		  					}
  				}
  			  }
		  	f=dsubFile[i].next();
		  	}
		  }
  			}

  	}catch(Exception e){
  		System.out.println("CheckSendEmail() error="+e.getMessage());
  	  e.printStackTrace();
  		System.exit(1);
  	}
  }

  /**
   * Builds fTran rows from the year's bank transaction file for the mmdd part of atDate. Only
   * transactions whose application has a master record and a salesperson in vSalesID are written.
   */
  void searchTran(String date){
  		try{
  		// read bank transaction file of this year
  		Mrecord bankTran=CFile.opens("banktrans"+atDate.substring(0,4)+"@adc");
  		Mrecord fBank=CFile.opens("bankbranch@adc");
  		Mrecord fAppln=CFile.opens("nbapplication@cimb");
  		CFile.opens("nbrider@cimb");
  		CFile.opens("nbinsured@cimb");
  		CFile.opens("nbperson@cimb");
  		CFile.opens("bankmovement@adc");
  		CFile.opens("refuse@cunderwrite");
  		Mrecord afile=CFile.opens("ordmast@mstpolicy");
  		Mrecord fPerson=CFile.opens("person@mstperson");
  		Mrecord fName=CFile.opens("name@mstperson");
  		CFile.opens("paybanktype@fnapaybank");
  		Mrecord fRefferal=CFile.opens("compensateid@mstperson");
  		// Key 1 is mmdd, matched against everything after the first four characters of atDate.
  		if(! bankTran.start(1)) throw new Exception("cann't start mmdd key in "+bankTran.name()+" error="+bankTran.lastError());
  		boolean b=bankTran.equal(atDate.substring(4));
		while(b&&bankTran.get("mmdd").compareTo(atDate.substring(4))==0){
		  	// policyRef is looked up in the application file under its default key.
		  	if(fAppln.equal(bankTran.get("policyRef"))){
				// read References
				// find sales
				currentSales=null;
				for(int n=0; n<vSalesID.size();n++){
					String[] sales=(String[])vSalesID.elementAt(n);
					if(sales[0].compareTo(fAppln.get("salesID"))==0){
					  currentSales=sales;
					  break;
					}
			  }
			  if(currentSales!=null){
				boolean haveMaster=afile.equal(fAppln.get("policyNo"));

  				String salesID=currentSales[0];
				String branchCode=currentSales[1].substring(6,9);
				String regionCode=currentSales[2];
				String firstName=currentSales[3];
				String lastName=currentSales[4];
				String employeeID=currentSales[5];
		  		if(haveMaster){
					if(! fBank.equal(bankCode+branchCode)) BF.initRecord(fBank);
					if(! fName.equal(afile.get("nameID"))) BF.initRecord(fName);
  					if(! fPerson.equal(fName.get("personID"))) BF.initRecord(fPerson);
					if(! bmoveFile.equal(bankCode+fAppln.get("tempPolicyNo"))) BF.initRecord(bmoveFile);
					if(! disFile.equal(fAppln.get("originSalesID"))) BF.initRecord(disFile);

  					Record rPerson=fPerson.copy();
  					Record rName=fName.copy();
  					// This layout differs from printMaster: branch code without the "00" prefix,
  					// dates written raw without toAD, atDate used for several date columns, and no
  					// status-date column, which makes 34 fields.
  					String line=CIMB.convertRegionCode(regionCode)+"|";
					line+=(branchCode+"|");
					line+=fBank.get("bankBranchName").trim()+"|";
					line+=fAppln.get("tempPolicyNo")+"|";
					line+=afile.get("policyNo")+"|";
					if(rPerson.get("referenceID").charAt(0)=='C'&&fRefferal.equal(rPerson.get("referenceID")))
				  	 line+=fRefferal.get("referenceID")+"|";
				  	 else
					line+=rPerson.get("referenceID")+"|";
  		 		 	line+=afile.get("planCode")+"|";
					line+=BankAssure.chPlanName(bankCode,afile.get("planCode"))+"|";
					line+=PlanType.isGIOPlan( afile.get("planCode") )?"GIO|":"Non GIO|";
					line+=StatusInfo.modeStatus(afile.get("mode"))+"|";
				  	line+="001|";
				  	line+=( M.multiply("1",afile.get("sum"),2).charAt(0)=='.'?"0":"" )+M.multiply("1",afile.get("sum"),2)+"|";
					line+=rName.get("firstName")+"|";
					line+=rName.get("lastName")+"|";
					line+=( M.multiply("1",bankTran.get("premium"),2).charAt(0)=='.'?"0":"" )+M.multiply("1",bankTran.get("premium"),2)+"|";
					line+=( M.multiply("1",bankTran.get("extraPremium"),2).charAt(0)=='.'?"0":"" )+M.multiply("1",bankTran.get("extraPremium"),2)+"|";
					line+="0.00|";
					// The total is premium plus extraPremium to 2 decimals, without the
					// leading-zero fix applied to the other amounts.
					line+=M.multiply("1",M.addnum(bankTran.get("premium"),bankTran.get("extraPremium")),2)+"|";
					line+="|";
					line+=BankAssure.chEmpID(bankCode,employeeID)+"|";
					line+=firstName+"|";
					line+=lastName+"|";
					line+=bmoveFile.get("issueDate")+"|";
			  	 	line+=bmoveFile.get("submitApp")+"|";
			  	 	line+=atDate+"|";
			  	 	line+=atDate+"|";
			  	 	line+=bmoveFile.get("signDate")+"|";
			  	 	line+=atDate+"|";
			  	 	line+=bankTran.get("payPeriod")+"|";
  		  	   	 	line+=BankAssure.chEmpID(bankCode,disFile.get("employeeID"))+"|";
  	  			 	line+=disFile.get("firstName")+" "+disFile.get("lastName")+"|";
					line+=StatusPolicy.statusDesc(afile.get("policyStatus1"))+"|";
					line+=(M.itis(DateInfo.calyymmdd(afile.get("effectiveDate"),DateInfo.sysDate()).substring(0,2),'0')?"N":"R")+"|";
					line+=atDate;
						fTran.write(M.utos(line+"\n"));
		  	 		System.out.println(line);
		  		}
  				}
  			}
  		b=bankTran.next();
  		}
  	}catch(Exception e){
  		System.out.println("CheckSendEmail() error="+e.getMessage());
  		e.printStackTrace();
  		System.exit(1);
  	}
  }

  /**
   * Adds a salesperson unless the salesID is already listed, so the first distributor row seen for
   * a salesID wins. The search is linear over vSalesID.
   */
  void insertVector(String salesID,String branchCode
                 ,String firstName,String lastname,String employeeID){
  	// find in vector if sales same stop
  	int P=0;
  	int size=vSalesID.size();
  	while(P<size){
  		String[] sales=(String[])vSalesID.elementAt(P);
  		if(sales[0].compareTo(salesID)==0) return;
  		 P++;
  	}

  	// not same insert
  	String sales="0000000000";
  	// find branchCode distributor
  	boolean b=dis3File.equal(branchCode);
  	if(b) sales=dis3File.get("parentStrID");
  	vSalesID.addElement(new String[]{salesID,branchCode,sales,firstName,lastname,employeeID});
  }
}
