/*
 * Writes a pipe-separated report of bank-channel policies to the file named on the command line.
 * It writes a header row first, then works on one bank code, or on every bank in BankAssure.ALL
 * except 037 and the banks Branch.isTLP flags. Sellers are gathered from the distributor file into
 * vSalesID, and each entry in turn is placed in the field ss, which searchInMasterFile and
 * searcNbCbranchFile read as the current seller. The master pass writes policies from ordmast and
 * records each written policy number in vPolicyNo, and the new-business pass then writes
 * applications from nbapplication that passes M.itis with '0' or that are absent from vPolicyNo,
 * so the master pass for every seller of a bank must run before the new-business pass. Both passes
 * share helper lookups on the dsubmit, bankmovement and distributor files opened by the
 * constructor, and any exception prints a message and ends the process with status 1.
 */
package rte.bl.adc.report;

import insure.PlanType;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import utility.adc.BF;
import utility.adc.Payment;
import utility.adc.PremiumFromReceipt;
import utility.address.AddressFnc;
import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.claim.Master;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.prename.Prename;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.text.RelationshipCode;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class ZListOkPolicyAll2 {

	/**
	 * One String[5] per distinct salesID for the bank being processed: salesID, the seller's
	 * parentStrID, the parent of that parentStrID (or ten zeros), the seller's name and employee
	 * ID. The constructor replaces it for each bank, and insertVector keeps salesIDs unique.
	 */
	Vector vSalesID = new Vector();
	/**
	 * Distributor file on key 3 (strid), used by insertVector to find the parent of a seller's
	 * parentStrID.
	 */
	Mrecord dis3File = null;
	Mrecord dis4File = null; // distributor by parentStrID
	/**
	 * Distributor file opened without a start call, looked up by originSalesID in both passes to
	 * fill Lead_ID and Lead_name.
	 */
	Mrecord dis0File = null;
	/**
	 * CIMB new-business applications; findSubmitDate reads its payDate as the submit date for bank
	 * code BankAssure.CIMB only.
	 */
	Mrecord nbcimbFile = null;
	/**
	 * Bank movement records looked up by bank code followed by temp policy number, read by
	 * findSubmitDate, findFaxDate, findFaxDateAppDateAndSME and findIssuedDate.
	 */
	Mrecord bmoveFile = null;

	/**
	 * Indexes 4 to 6 into pay for the latest payment method column; they give the same labels as
	 * NC_ACC to NC_OTHER, so both payment columns share one table.
	 */
	public static final int RW_ACC = 4;
	public static final int RW_CREDIT = 5;
	public static final int RW_OTHER = 6;
	// indexes into pay
	public static final int NC_CASH = 0;
	public static final int NC_ACC = 1;
	public static final int NC_CREDIT = 2;
	public static final int NC_OTHER = 3;
	
	/**
	 * Labels for the two payment method columns: entries 0 to 3 are picked by the NC_ indexes for
	 * the first-year method, entries 4 to 6 by the RW_ indexes for the latest method.
	 */
	String pay[]={"CASH","ACCOUNT","CREDIT","OTHER","ACCOUNT","CREDIT","OTHER"};
	
	/**
	 * Folder that sendMail puts in front of the attachment name.
	 */
	String pathFileName = "/tmp/";

	/**
	 * Taken once, when the class loads.
	 */
	static String sysDate = DateInfo.sysDate();

	// condition for process
	static String bankCode = "";
	static String sinceDate = "";
	
	int lenParam;
	/**
	 * The vSalesID entry of the seller being processed; it must be set before calling
	 * searchInMasterFile or searcNbCbranchFile, which read indexes 0 to 4.
	 */
	String[] ss;
	/**
	 * Report output opened by the constructor; both passes append their rows to it.
	 */
	FileOutputStream fOut;
	Master mstClass = new Master();

	// current dsubmit file and the yearly ones before it
	int max =6;
	/**
	 * Slot 0 holds dsubmit@cbranch; slots 1 to max-1 hold the yearly files when they exist and
	 * null otherwise. findPaymentType searches the slots in index order, so a match in a lower
	 * slot wins.
	 */
	Mrecord[] dsubFile = new Mrecord[max];
				
	/**
	 * Example: the argument "out.txt:014" runs the report for bank 014 only, while "out.txt" runs
	 * it for every bank. With no arguments, args[0] throws, and the catch turns that into exit
	 * status 1.
	 */
	public static void main(String[] args) {
		try {
			System.out.println("args.length=" + args.length);
			
			System.out.println("args[0]=" + args[0]);
			// args[0] is fileName[:bankCode]
			String[] param=args[0].split(":");
			System.out.println("param.length = "+param.length);
			for(int i=0;i<param.length;i++)System.out.println("param["+i+"] = "+param[i]);
			// Parts after the second are ignored; an empty bank code selects the all-banks branch
			// of the constructor.
			if(param.length>=2){
				new ZListOkPolicyAll2(param[0],param[1]);
			}else{
				new ZListOkPolicyAll2(param[0],"");
			}
		} catch (Exception e) {
			System.out.println("ZListOkPolicyAll2.main() error=" + e.getMessage());
			System.exit(1);
		}
	}

	/**
	 * Does the whole run: it writes the header, opens the shared files, then, for the chosen bank
	 * or each eligible bank, builds vSalesID and runs the master pass for every seller before the
	 * new-business pass for every seller.
	 */
	ZListOkPolicyAll2(String fileName,String bCode) {
		try{
			String attachFileName = "policyALL.txt";
			fOut = new FileOutputStream(fileName);
			// Header columns in output order. Each row the passes build must append its fields in
			// this same order, and every row, like this one, ends with a pipe before the newline.
			String h = "RegionCode|BranchCode|BranchName|PolicyNo|TempPolicyNo|firstName|lastName|IDcard|PlanCode|Sum|LifePremium|RiderPremium|SubmitDate|EffectiveDate|IssuedDate|dueDate|PayDate|PayPeriod|SaleID|SaleName|PolicyStatus1|PolicyStatueDate1|insuredAge|sex|bankCode|Date of Birth|Payor name|Payor ID|Payor_DOB|Phone_mobile1|Phone_mobile2|Phone_home1|Phone_home2|Phone_office1|Phone_office2|Contact address|ProvinceCode|zipCode|E-mail|FY payment method|Lastest payment method|AccountNo|CreditNo|Mode|ExtraPremium|PaymemtType|ModeLastReceipt|FaxDate|Application_Date|SME|Memo|PolicyDate|Med request|HIV|Marital code|Marital status|Occpation code|Occupation|beneficiary1|bene1_relation|bene1_DOB|beneficiary2|bene2_relation|bene2_DOB|beneficiary3|bene3_relation3|bene3_DOB|beneficiary4|bene4_relation|bene4_DOB|beneficiary5|bene5_relation|bene5_DOB|Lead_ID|Lead_name|Income|zone|transaction date";
			fOut.write(M.utos(h + "|\n"));// endline

			//dsubmit file-------------------------------				
			String fName = "dsubmit"+"@cbranch";
			dsubFile[0] = CFile.opens(fName);
			// findPaymentType looks these files up through key 1 and compares the tempPolicyNo
			// field, so the key is started before any pass runs.
			dsubFile[0].start(1);
			dis0File = CFile.opens("distributor@cunderwrite");
						
			// Two-digit year from the system date, given to M.subnum with the offset i-1 to name
			// the yearly file for slot i.
			String yy = DateInfo.sysDate().substring(2,4);						
			for(int i=1;i<max;i++){
				fName = "dsubmit"+M.subnum(yy,i-1+"")+"@cbranch";
				// A missing yearly file leaves a null slot, which findPaymentType skips.
				if(CFile.isFileExist(fName)){
					dsubFile[i] = CFile.opens(fName);
					dsubFile[i].start(1);
				}else{
					dsubFile[i] = null;
				}
				System.out.println("i = "+i+" fileName = "+fName+" file = "+dsubFile[i]);
			}		
			//--------------------------------------------
			
			dis4File = CFile.opens("distributor@cunderwrite");
			// Key 4 (parentStrID) drives the search for the bank's sellers; if it cannot be
			// started, the run stops.
			if (!dis4File.start(4)) {
				throw new Exception("cann't start parentStrID key in "+ dis4File.name() + " error="+ dis4File.lastError());
			}
			dis3File = CFile.opens("distributor@cunderwrite");
			if (!dis3File.start(3)) {
				throw new Exception("cann't start strid key in "+ dis3File.name() + " error="+ dis3File.lastError());
			}
			nbcimbFile = CFile.opens("nbapplication@cimb");
			bmoveFile = Masic.opens("bankmovement@adc");
			if(bCode.trim().length()>0){
				// Kept in the static field, which the passes and the find helpers read as the
				// current bank.
				bankCode = bCode;
				// Bank code 037 ends the constructor here, so the output holds only the header
				// row.
				if (bankCode.compareTo("037")  == 0)
					return;
				// find all sales
				System.out.println("1.bankCode=" + bankCode);
				vSalesID = new Vector();
				// 'B' is a char joined to a String, so this is string concatenation: bank 014
				// gives key "B014". The loop then keeps records whose parentStrID starts with
				// those four characters, which relies on a three-character bank code.
				String key = 'B' + bankCode;
				boolean ok = dis4File.great(key);
				while (ok
						&& key.compareTo(dis4File.get("parentStrID").substring(0, 4)) == 0) {
					insertVector(dis4File.get("salesID"), dis4File.get("parentStrID"), dis4File.get("firstName") + "  " + dis4File.get("lastName"),dis4File.get("employeeID"));
					ok = dis4File.next();
				}
				// Every seller's master pass runs first, so vPolicyNo holds every policy already
				// written before the new-business pass filters against it.
				for (int i = 0; i < vSalesID.size(); i++) {
					ss = (String[]) vSalesID.elementAt(i);
					searchInMasterFile();
				}
				for (int i = 0; i < vSalesID.size(); i++) {
					ss = (String[]) vSalesID.elementAt(i);
					searcNbCbranchFile();
				}
			}else{
				// All-banks run: the same seller search and two passes for each bank, skipping 037
				// and banks whose column 6 in BankAssure.ALL is flagged by Branch.isTLP.
				for (int iBankCode = 0; iBankCode < BankAssure.ALL.length; iBankCode++) {
					bankCode = BankAssure.ALL[iBankCode][0];
					if (bankCode.compareTo("037")  == 0 || Branch.isTLP(BankAssure.ALL[iBankCode][6]))
						continue;
					// find all sales
					System.out.println("1.bankCode=" + bankCode);
					// Reset per bank so one bank's sellers are not processed again for the next
					// bank; vPolicyNo is not reset and keeps growing across banks.
					vSalesID = new Vector();
					String key = 'B' + bankCode;
					boolean ok = dis4File.great(key);
					while (ok
							&& key.compareTo(dis4File.get("parentStrID").substring(0, 4)) == 0) {
						insertVector(dis4File.get("salesID"), dis4File.get("parentStrID"), dis4File.get("firstName") + "  " + dis4File.get("lastName"),dis4File.get("employeeID"));
						ok = dis4File.next();
					}
					for (int i = 0; i < vSalesID.size(); i++) {
						ss = (String[]) vSalesID.elementAt(i);
						searchInMasterFile();
					}
					for (int i = 0; i < vSalesID.size(); i++) {
						ss = (String[]) vSalesID.elementAt(i);
						searcNbCbranchFile();
					}
				}
			}
			// Only these two are closed here; each pass closes the files it opened when it ends.
			dis4File.close();
			dis3File.close();
		} catch (Exception e) {
			System.out.println("ZListOkPolicyAll2. error=" + e.getMessage());
			System.exit(1);
		}

	}

	/**
	 * Returns {paymentType, mode, sysDate} from the first matching dsubmit row, or {"", "",
	 * "00000000"} when none matches. In each slot, the policy number is first tried as a
	 * tempPolicyNo key, when it is not blank and not rejected by M.itis, and then the temp policy
	 * number is tried. A row matches when mode is "9" or its payPeriod equals payPeriod, so for
	 * mode 9 the first row found for the number wins.
	 */
	String[] findPaymentType(String policyNo,String tempPolicyNo,String payPeriod,Mrecord[] dsubFile,String mode){

			for(int i=0;i<dsubFile.length;i++){
				if(dsubFile[i] != null){	
					if(policyNo.trim().length()!=0 && !M.itis(policyNo,'0')){
						boolean flag = dsubFile[i].equal(policyNo);			
						// Key 1 can hold several rows per number; they are walked until the
						// tempPolicyNo field changes.
						while(flag && dsubFile[i].get("tempPolicyNo").compareTo(policyNo) == 0){
							if(mode.compareTo("9")==0 ||dsubFile[i].get("payPeriod").compareTo(payPeriod) == 0){
								return new String[]{dsubFile[i].get("paymentType"),dsubFile[i].get("mode"),dsubFile[i].get("sysDate")};
							}
							flag = dsubFile[i].next();	
						}				
					}				
					// Also tried when the policy-number search in the same file found rows but
					// none had the wanted pay period.
					boolean flag = dsubFile[i].equal(tempPolicyNo);		
					while(flag && dsubFile[i].get("tempPolicyNo").compareTo(tempPolicyNo) == 0){ 
						if(mode.compareTo("9")==0 || dsubFile[i].get("payPeriod").compareTo(payPeriod) == 0){
							return new String[]{dsubFile[i].get("paymentType"),dsubFile[i].get("mode"),dsubFile[i].get("sysDate")};	
						}
						flag = dsubFile[i].next();			
					}
				}
			}
		
		return new String[]{"","","00000000"};
	}
	
	/**
	 * Policy numbers written by searchInMasterFile for all banks so far; searcNbCbranchFile skips
	 * applications whose policy number is listed, so each such policy is written once.
	 */
	Vector vPolicyNo = new Vector();

	/**
	 * Master pass for seller ss: walks ordmast on its salesID key from ss[0] and writes one row
	 * per policy of a commercial, non-TLP branch. Each row joins the application, person, address,
	 * payer, payment, rider, beneficiary and distributor files. Every file here is local and
	 * closed at the end, so each call opens them again.
	 */
	void searchInMasterFile() {
		System.out.println("searchInMasterFile..1");
		try {
			// Rider texts from the receipt rider file for the current policy, cleared for each
			// policy.
			Vector vRiderText = new Vector();
			Mrecord ord3File = CFile.opens("ordmast@mstpolicy");
			Mrecord payerFile = CFile.opens("payer@mstperson");
			Mrecord teleFile = CFile.opens("telephone@mstperson");
			Mrecord perFile = CFile.opens("person@mstperson");
			Mrecord namFile = CFile.opens("name@mstperson");
			Mrecord addFile = CFile.opens("address@mstperson");
			Mrecord billpmRec = CFile.opens("billpayment@adc");
			Mrecord piRec = CFile.opens("payin@adc");
			Mrecord paybtRec = CFile.opens("paybanktype@fnapaybank");
			Mrecord ppCreditRec = CFile.opens("prepaidcredit@adc");
			Mrecord riderFile = CFile.opens("rider@mstpolicy");
			Mrecord comFile = CFile.opens("compensateid@mstperson");
			Mrecord accountFile = CFile.opens("bankpolicy@fnapaybank");
			Mrecord creditFile = CFile.opens("creditpolicy@fnapaybank");
			Mrecord nbriderFile = CFile.opens("nbrider@cbranch");
			Mrecord orctrlFile = CFile.opens("orctrl@receipt");
			Mrecord prebranchFile = CFile.opens("preferbranch@cimb");
			Mrecord appDFile = CFile.opens("bankappdetail@adc");
			Mrecord benFile = CFile.opens("beneficiary@mstperson");
			Mrecord viaaccountFile = CFile.opens("viaaccount@fnapaybank");
			Mrecord viacreditAFile = CFile.opens("viacreditA@fnapaybank");
			Mrecord viacreditBFile = CFile.opens("viacreditB@fnapaybank");
			Mrecord rpriderFile = CFile.opens("rprider@receipt");

			System.out.println("searchInMasterFile..2");
			if (!ppCreditRec.start(1)) {
				throw new Exception("cann't start key1 in " + ppCreditRec.name()+ " error=" + ppCreditRec.lastError());
			}

			System.out.println("searchInMasterFile..3");
			if (!piRec.start(1)) {
				throw new Exception("cann't start key1 in " + piRec.name()+ " error=" + piRec.lastError());
			}
			System.out.println("searchInMasterFile..4");
			if (!billpmRec.start(3)) {
				throw new Exception("cann't start key3 in " + billpmRec.name()+ " error=" + billpmRec.lastError());
			}
			System.out.println("searchInMasterFile..5");
			// Key 3 of ordmast is salesID; the loop below relies on it to stay within one seller.
			if (!ord3File.start(3)) {
				throw new Exception("cann't start salesID key in "+ ord3File.name() + " error="+ ord3File.lastError());
			}

			Mrecord bankFile = CFile.opens("bankbranch@adc");
			Mrecord nbc2File = CFile.opens("nbapplication@cbranch");
			// Key 3 of nbapplication is the policy number, which links a master policy to its
			// application and temp policy number.
			if (!nbc2File.start(3)) {
				throw new Exception("cann't start policyNo key in "+ nbc2File.name() + " error="+ nbc2File.lastError());
			}
			System.out.println("searchInMasterFile..6");
			System.out.println("salesID = " + ss[0]);

			boolean ok = ord3File.equalGreat(ss[0]);

			// equalGreat positions on the first record for ss[0] or on a later one; the salesID
			// comparison ends the loop once the seller changes.
			while (ok && ss[0].compareTo(ord3File.get("salesID")) == 0) {

				System.out.println("inmaster |" + ord3File.get("salesID")+"|" + ord3File.get("policyNo"));
				// Policies of TLP branches or of branches that are not commercial banks are
				// skipped with no output.
				if (Branch.isTLP(ord3File.get("branch")) || !BankAssure.isCommercialBank(ord3File.get("branch"))) {
					ok = ord3File.next();
					continue;
				}

				String creditNo = "";
				String accountNo = "";

				String salesID = ss[0];
				String bstrid = ss[1];
				System.out.println("searchInMasterFile..7");
				// Characters 4 to 8 of the seller's parentStrID are the branch code, after the 'B'
				// plus bank code prefix; e.g. "B014" followed by "12345" gives "12345".
				String branchCode = bstrid.substring(4, 9);
				String dstrid = ss[2];
				String salesName = ss[3];
				String salesEmpID = ss[4];

				// A lookup that misses is passed to BF.initRecord, and its fields are still read
				// below. The order matters: appDFile uses the temp policy number read from
				// nbc2File, and perFile uses the personID read from namFile.
				if (!nbc2File.equal(ord3File.get("policyNo"))) {
					BF.initRecord(nbc2File);
				}
				if (!appDFile.equal(nbc2File.get("tempPolicyNo"))) {
					BF.initRecord(appDFile);
				}
				if (!bankFile.equal(bankCode + branchCode)) {
					BF.initRecord(bankFile);
				}
				if (!payerFile.equal(ord3File.get("policyNo"))) {
					BF.initRecord(payerFile);
				}

				if (!namFile.equal(ord3File.get("nameID"))) {
					BF.initRecord(namFile);
				}
				if (!perFile.equal(namFile.get("personID"))) {
					BF.initRecord(perFile);
				}
				if (!addFile.equal(ord3File.get("contactAddressID"))) {
					BF.initRecord(addFile);
				}

				// The preferred-branch record, which supplies the zone column, is looked up for
				// CIMB only; for other banks it always goes to BF.initRecord.
				if (bankCode.compareTo(BankAssure.CIMB) != 0 || !prebranchFile.equal(branchCode)) {
					BF.initRecord(prebranchFile);
				}

				System.out.println("searchInMasterFile..8");
				
				// Copies of the person, name and address records as they stand now; the row below
				// reads from these copies.
				Record rMastPer = perFile.copy();
				Record rMastName = namFile.copy();
				Record rMastAds = addFile.copy();

				// find telephone
				String[] ssTel = findTel("addressID",rMastAds.get("addressID"), teleFile);

				String sumExtra = "0";
				String sumRid = "0";

				vRiderText.clear();

				// Receipt rider rows for the policy's rpNo take priority over the application's
				// nbrider rows when summing rider and extra premiums.
				boolean rpok = rpriderFile.equalGreat(ord3File.get("rpNo"));
				while(rpok && rpriderFile.get("rpNo").compareTo(ord3File.get("rpNo")) == 0){
					vRiderText.add(rpriderFile.get("riderText"));
					rpok = rpriderFile.next();
				}
				if(vRiderText.size()>0){
					Vector prem = PremiumFromReceipt.rpriderToPremium(vRiderText);
					// Element 0 of the rpriderToPremium result is left out of the rider sum, but
					// its index 2 still counts toward the extra premium.
					for(int i=0;i<prem.size();i++){
						String[] str = (String[])prem.elementAt(i);
						if(i != 0)sumRid = M.addnum(sumRid,str[1]);
						sumExtra = M.addnum(sumExtra,str[2]);
					}
				}else{												
					// Fallback: every nbrider row for the temp policy adds extraEM and extraEU to
					// the extra premium, while only rows whose contract differs from the fixed
					// code add their premium to the rider sum.
					boolean okRid = nbriderFile.great(nbc2File.get("tempPolicyNo"));
					while (okRid && nbc2File.get("tempPolicyNo").compareTo(nbriderFile.get("tempPolicyNo")) == 0) {
						sumExtra = M.addnum(sumExtra, nbriderFile.get("extraEM"));
						sumExtra = M.addnum(sumExtra, nbriderFile.get("extraEU"));
						if (nbriderFile.get("contract").trim().compareTo(M.stou("ชว")) != 0) {
							sumRid = M.addnum(sumRid, nbriderFile.get("premium"));
						}
						okRid = nbriderFile.next();
					}
				}
				System.out.println("searchInMasterFile..9");
				System.out.println("POL "+ord3File.get("policyNo")+branchCode);
				// Region code: characters 5 to 8 of the parent of the seller's parentStrID, taken
				// from the ten zeros when insertVector found no parent.
				String s = dstrid.substring(5, 9) + "|";
				s += branchCode + "|";
				s += bankFile.get("bankBranchName").trim() + "|";
				s += ord3File.get("policyNo") + "|";
				s += nbc2File.get("tempPolicyNo") + "|";
				s += rMastName.get("firstName") + "|";
				s += rMastName.get("lastName") + "|";
				// An ID starting with 'C' is replaced by the compensateid referenceID when such a
				// record exists; otherwise the stored ID is written.
				if (rMastPer.get("referenceID").charAt(0) == 'C') {
					if (comFile.equal(rMastPer.get("referenceID"))) {
						s += comFile.get("referenceID") + "|";
					} else {
						s += rMastPer.get("referenceID") + "|";
					}
				}else {
					s += rMastPer.get("referenceID") + "|";
				}
				s += ord3File.get("planCode") + "|";
				s += ord3File.get("sum") + "|";
				s += ord3File.get("lifePremium") + "|";
				s += sumRid + "|";// rider
				s += findSubmitDate(bankCode, nbc2File.get("tempPolicyNo")) + "|";
				s += ord3File.get("effectiveDate") + "|";
				s += findIssuedDate(bankCode, nbc2File) + "|";
				s += ord3File.get("dueDate") + "|";
				s += ord3File.get("payDate") + "|";
				// Mode 9 rows get the fixed pay period 0101; other modes write the stored
				// payPeriod.
				s += (ord3File.get("mode").compareTo("9") == 0 ? "0101|"
						: ord3File.get("payPeriod") + "|");
				// The employee ID is written in the form BankAssure.chEmpID gives for this bank.
				s += BankAssure.chEmpID(bankCode, salesEmpID) + "|";
				s += salesName + "|";
				s += ord3File.get("policyStatus1") + "|";
				s += ord3File.get("policyStatusDate1") + "|";
				s += ord3File.get("insuredAge") + "|";
				s += rMastPer.get("sex") + "|";
				s += bankCode + "|";
				s += rMastPer.get("birthDate") + "|";
				s += payerFile.get("payerPreName") + " " + payerFile.get("payerName") + "|";
				s += "" + "|";// payerID
				s += "" + "|";// payerDOB
				s += ssTel[0] + "|";// telephone (mobile) 1
				s += ssTel[1] + "|";// telephone (mobile) 2
				s += ssTel[2] + "|";// telephone (home) 1
				s += ssTel[3] + "|";// telephone (home) 2
				s += ssTel[4] + "|";// telephone (office) 1
				s += ssTel[5] + "|";// telephone (office) 2
				// The formatted address is split at its last space. Everything before it goes to
				// Contact address, and the last word, with its leading space, goes to
				// ProvinceCode. With no space, the whole address goes to Contact address and
				// ProvinceCode is empty.
				String add = AddressFnc.formatAddress(true, rMastAds.get("address"),	rMastAds.get("tumbon"));
				int spaceAt = add.lastIndexOf(' ');
				s += (spaceAt < 0 ? add : add.substring(0, spaceAt)) + "|";//"Contact address"
				s += (spaceAt < 0 ? "" : add.substring(spaceAt)) + "|";//"ProvinceCode"
				s += rMastAds.get("zipCode") + "|";//zip code
				s += "" + "|";// E-mail
				// First-year payment method. The last billpayment row with the application's
				// payDate wins, since the loop keeps overwriting. Failing that, any prepaidcredit
				// row for the temp policy gives CRC. Failing that, the last payin row with the
				// same payDate is used, converted by Payment.convertTxCode.
				String payMethod = null;
				System.out.println("searchInMasterFile..10");
				boolean boo2 = billpmRec.equal(nbc2File.get("tempPolicyNo"));
				while (boo2
						&& billpmRec.get("tempPolicyNo").equals(
								nbc2File.get("tempPolicyNo"))) {
					if (billpmRec.get("payDate").equals(nbc2File.get("payDate"))) {
						payMethod = billpmRec.get("txCode");
					}
					boo2 = billpmRec.next();
				}
				if (payMethod == null
						&& ppCreditRec.equalGreat(nbc2File.get("tempPolicyNo"))) {
					if (nbc2File.get("tempPolicyNo").equals(
							ppCreditRec.get("tempPolicyNo"))) {
						payMethod = "CRC";
					}
				}
				if (payMethod == null
						&& piRec.equalGreat(nbc2File.get("tempPolicyNo"))) {
					if (nbc2File.get("tempPolicyNo").equals(
							piRec.get("tempPolicyNo"))) {
						boolean boo3 = true;
						while (boo3
								&& piRec.get("tempPolicyNo").equals(
										nbc2File.get("tempPolicyNo"))) {
							if (piRec.get("payDate").equals(
									nbc2File.get("payDate"))) {
								payMethod = Payment.convertTxCode(piRec
										.get("transType"));
							}
							boo3 = piRec.next();
						}
					}
				}								
				// Maps the code to an index into pay: CSH gives CASH, TRF and HTR give ACCOUNT,
				// CRC gives CREDIT, and null or any other code gives OTHER.
				int ncIndex = (payMethod == null ? NC_OTHER :(payMethod.compareTo("CSH") == 0 ? NC_CASH : (payMethod.compareTo("TRF") == 0 ? NC_ACC : (payMethod.compareTo("HTR")== 0 ? NC_ACC : (payMethod.compareTo("CRC") == 0 ? NC_CREDIT : NC_OTHER))))); 
			
			
				// Latest method from paybanktype: a record for the policy number plus "A" gives
				// index 5 (CREDIT), one for plus "Y" gives ACCOUNT, and otherwise OTHER. The
				// via-files below then override in order, so a qualifying credit status beats an
				// account one; e.g. viaaccount status X with viacreditB status W ends as CREDIT.
				int rwIndex = (paybtRec.equal(ord3File.get("policyNo") +"A")? 5:(paybtRec.equal(ord3File.get("policyNo") +"Y") ? RW_ACC : RW_OTHER));
				if(viaaccountFile.equal(ord3File.get("policyNo"))){
					if(viaaccountFile.get("status").compareTo("Y") == 0 || viaaccountFile.get("status").compareTo("X") == 0){
						rwIndex = 4;
					}
				}
				if(viacreditAFile.equal(ord3File.get("policyNo"))){
					if(viacreditAFile.get("status").compareTo("W") == 0){
						rwIndex = 5;
					}
				}
				if(viacreditBFile.equal(ord3File.get("policyNo"))){
					if(viacreditBFile.get("status").compareTo("W") == 0){
						rwIndex = 5;
					}
				}	
				
				s += pay[ncIndex] + "|";// currentPayment method
				s += pay[rwIndex]+"|";// last method
								
				// Only the number that matches the latest method is filled; the other column stays
				// empty.
				if(pay[rwIndex].compareTo("CREDIT") == 0){//CREDIT
					if (creditFile.equal(ord3File.get("policyNo"))) {
						creditNo = creditFile.get("creditNo");						
					}
				}else if(pay[rwIndex].compareTo("ACCOUNT") == 0){//ACCOUNT
					if (accountFile.equal(ord3File.get("policyNo"))) {
						accountNo = accountFile.get("accountNo");
					}					
				}
				System.out.println("searchInMasterFile..11");
				
				s += accountNo + "|";// account code
				s += creditNo+ "|";// credit code
				s += ord3File.get("mode")+ "|";// mode
				s += sumExtra + "|";// premium Extra
				
				// dsubmit supplies paymentType, the mode of the last receipt and, at index 2, the
				// transaction date written as the last column.
				String[] type = findPaymentType(ord3File.get("policyNo"), nbc2File.get("tempPolicyNo"), ord3File.get("payPeriod"), dsubFile, ord3File.get("mode"));
				s += type[0] + "|";// paymentType
				s += type[1] + "|";// ModeLastReceipt
								
				System.out.println("nbcbranch3File.get(tempPolicyNo) --> "+nbc2File.get("tempPolicyNo"));
				String[] app = findFaxDateAppDateAndSME(bankCode, nbc2File.get("tempPolicyNo"));
				
				s += app[0]+ "|";// fax date
				s += app[1]+ "|";// application date
				s += app[2]+ "|";// SME code
				
				// Memo is Y when the job file for the application's yymm has a row for its
				// applicationNo with processNo 10 or U4. If the job file cannot be opened, the
				// exception is caught and memo stays N.
				String memo = "N";
				try{
				System.out.println("searchInMasterFile..12");
				Mrecord jobFile = CFile.opens("job" + nbc2File.get("yymm") + "@cunderwrite");
				boolean flagM = jobFile.equalGreat(nbc2File.get("applicationNo"));
					while (flagM && jobFile.get("applicationNo").compareTo(nbc2File.get("applicationNo")) == 0) {
						if (jobFile.get("processNo").compareTo("10") == 0 || jobFile.get("processNo").compareTo("U4") == 0) {//สัญญาไม่ปกติ
							memo = "Y";
							jobFile.close();
							break;
						}
						flagM = jobFile.next();
					}
					jobFile.close();
				}catch(Exception e){System.out.println("can not open job");}
				
				s += memo+ "|";
				s += nbc2File.get("policyDate")+ "|";
				s += nbc2File.get("medical")+ "|";
				s += nbc2File.get("hivFlag")+ "|";
				s += appDFile.get("marriageStatus")+ "|";
				s += getMarital(appDFile.get("marriageStatus"))+ "|";
				s += nbc2File.get("occupationCode")+ "|";
				System.out.println("searchInMasterFile..13");
				s += UNW.occDesc(nbc2File.get("occupationCode"))+ "|";
				System.out.println("searchInMasterFile..14");
								
				// Up to five beneficiaries, looked up by "O" plus policy number plus sequence 1 to
				// 5. A missing one writes three empty columns so the later columns stay aligned.
				if(!benFile.equal("O"+ord3File.get("policyNo")+"1")){
					s += "|||";
				}else{			
					s += getPreName(benFile.get("preName")) + benFile.get("firstName") + " " + benFile.get("lastName") + "|";
					s += RelationshipCode.getRelationshipName(benFile.get("relationshipCode")) + "|";
					s += benFile.get("birthDate") + "|";
				}
				
				System.out.println("searchInMasterFile..15");
				if(!benFile.equal("O"+ord3File.get("policyNo")+"2")){
					s += "|||";
				}else{			
					s += getPreName(benFile.get("preName")) + benFile.get("firstName") + " " + benFile.get("lastName") + "|";
					s += RelationshipCode.getRelationshipName(benFile.get("relationshipCode")) + "|";
					s += benFile.get("birthDate") + "|";
				}
				if(!benFile.equal("O"+ord3File.get("policyNo")+"3")){
					s += "|||";
				}else{			
					s += getPreName(benFile.get("preName")) + benFile.get("firstName") + " " + benFile.get("lastName") + "|";
					s += RelationshipCode.getRelationshipName(benFile.get("relationshipCode")) + "|";
					s += benFile.get("birthDate") + "|";
				}
				if(!benFile.equal("O"+ord3File.get("policyNo")+"4")){
					s += "|||";
				}else{			
					s += getPreName(benFile.get("preName")) + benFile.get("firstName") + " " + benFile.get("lastName") + "|";
					s += RelationshipCode.getRelationshipName(benFile.get("relationshipCode")) + "|";
					s += benFile.get("birthDate") + "|";
				}
				if(!benFile.equal("O"+ord3File.get("policyNo")+"5")){
					s += "|||";
				}else{			
					s += getPreName(benFile.get("preName")) + benFile.get("firstName") + " " + benFile.get("lastName") + "|";
					s += RelationshipCode.getRelationshipName(benFile.get("relationshipCode")) + "|";
					s += benFile.get("birthDate") + "|";
				}
								
				System.out.println("searchInMasterFile..16");
				// The lead columns come from the distributor record for the application's
				// originSalesID.
				if (dis0File.equal(nbc2File.get("originSalesID"))) {
					s += BankAssure.chEmpID(bankCode, dis0File.get("employeeID"))+ "|";
					s += dis0File.get("firstName") + "  " + dis0File.get("lastName")+ "|";					
				}else{
					s += "||";// Lead_ID + Lead_name
				}
				System.out.println("searchInMasterFile..17");
				s += appDFile.get("income")+ "|";
				System.out.println("searchInMasterFile..18");
				// The zone comes from the preferred-branch record, which is looked up for CIMB
				// only.
				s += CIMB.showZone(prebranchFile.get("zoneCode"))+ "|";
				System.out.println("searchInMasterFile..19");
				s += type[2]+ "|";//transaction date -> dsubmit
				System.out.println("SME --> "+app[2]);

				// Recorded so the new-business pass does not write this policy again.
				vPolicyNo.add(ord3File.get("policyNo"));				
				fOut.write(M.utos(s + "\n"));// endline

				ok = ord3File.next();
			}
			// All local files are closed in one call; closeAll skips null entries.
			closeAll(new Mrecord[] { ord3File, payerFile, teleFile, perFile, namFile, addFile, billpmRec, piRec, paybtRec, ppCreditRec, riderFile, comFile, accountFile, creditFile, nbriderFile, orctrlFile, prebranchFile, appDFile, benFile, viaaccountFile, viacreditAFile, viacreditBFile, rpriderFile, bankFile, nbc2File });
		} catch (Exception e) {
			System.out.println("ZListOkPolicyAll2() error=" + e.getMessage());
			System.exit(1);
		}
	}
	
	/**
	 * Maps marital codes 1 to 4 to fixed Thai labels; any other code, including an empty one, is
	 * returned unchanged.
	 */
	String getMarital(String maritalCode){
		if(maritalCode.compareTo("1") == 0){
			return M.stou("โสด");
		}else if(maritalCode.compareTo("2") == 0){
			return M.stou("สมรส");
		}else if(maritalCode.compareTo("3") == 0){
			return M.stou("หย่าร้าง");
		}else if(maritalCode.compareTo("4") == 0){
			return M.stou("หม้าย");
		}else{
			return maritalCode;
		}
	}
	
	/**
	 * New-business pass for seller ss: walks nbapplication on its salesID key and writes one row
	 * per application the master pass did not cover. Sums and status come from the underwriting
	 * appln file for the application's yymm. Columns with no new-business source, such as pay
	 * period, latest method, account and credit numbers, and payer ID and DOB, are written empty.
	 */
	void searcNbCbranchFile() {
		try {
			Mrecord billpmRec = CFile.opens("billpayment@adc");
			Mrecord piRec = CFile.opens("payin@adc");
			Mrecord paybtRec = CFile.opens("paybanktype@fnapaybank");
			Mrecord ppCreditRec = CFile.opens("prepaidcredit@adc");
			Mrecord riderFile = CFile.opens("rider@mstpolicy");
			Mrecord comFile = CFile.opens("compensateid@mstperson");
			Mrecord bankFile = CFile.opens("bankbranch@adc");
			Mrecord nbpayerFile = CFile.opens("nbpayer@cbranch");
			Mrecord nbaddressFile = CFile.opens("nbaddress@cbranch");
			Mrecord nbtelephoneFile = CFile.opens("nbtelephone@cbranch");
			Mrecord nbcbranch2File = CFile.opens("nbapplication@cbranch");
			Mrecord nbinsuredFile = CFile.opens("nbinsured@cbranch");
			Mrecord nbriderFile = CFile.opens("nbrider@cbranch");
			Mrecord nbpersonFile = CFile.opens("nbperson@cbranch");
			Mrecord moveFile = CFile.opens("bankmovement@adc");
			Mrecord recFile = CFile.opens("reservedpolicy@adc");
			Mrecord refFile = CFile.opens("refuse@cunderwrite");
			Mrecord prebranchFile = CFile.opens("preferbranch@cimb");
			Mrecord appDFile = CFile.opens("bankappdetail@adc");
			Mrecord nbbenFile = CFile.opens("nbbeneficiary@cbranch");
			Mrecord nborgFile = CFile.opens("nborganization@cbranch");

			if (!ppCreditRec.start(1)) {
				throw new Exception("cann't start key1 in "+ ppCreditRec.name() + " error="+ ppCreditRec.lastError());
			}

			if (!piRec.start(1)) {
				throw new Exception("cann't start key1 in " + piRec.name()+ " error=" + piRec.lastError());
			}

			if (!billpmRec.start(3)) {
				throw new Exception("cann't start key3 in " + billpmRec.name()+ " error=" + billpmRec.lastError());
			}

			// Key 2 of nbapplication is salesID, unlike key 3 used by the master pass.
			if (!nbcbranch2File.start(2)) {
				throw new Exception("cann't start salesID key in "+ nbcbranch2File.name() + " error="+ nbcbranch2File.lastError());
			}
			
			if (!refFile.start(1)) {
				throw new Exception("cann't start key1 in "+ refFile.name() + " error="+ refFile.lastError());
			}
			
			// Reused across rows and reopened only when yymm changes; it stays null if no row gets
			// past the filters.
			Mrecord applnFile = null;

			boolean ok = nbcbranch2File.great(ss[0]);
			while (ok && ss[0].compareTo(nbcbranch2File.get("salesID")) == 0) {
				System.out.println("nbcbranch --> "+nbcbranch2File.get("policyNo"));
				// A row is produced only when the policy number passes M.itis with '0' or was not
				// written by searchInMasterFile.
				if(M.itis(nbcbranch2File.get("policyNo"),'0') || !vPolicyNo.contains(nbcbranch2File.get("policyNo"))){
					System.out.println("No master");
					if (Branch.isTLP(nbcbranch2File.get("caseOwnerBranch")) || !BankAssure.isCommercialBank(nbcbranch2File.get("caseOwnerBranch"))) {
						ok = nbcbranch2File.next();
						continue;
					}
					// Also skipped: a yymm that passes M.itis with '0', and plans that PlanType
					// reports as bank MRTA or bank MRTA YRT.
					if (M.itis(nbcbranch2File.get("yymm"),'0') || PlanType.isBankMRTA(nbcbranch2File.get("planCode"))   || PlanType.isBankMRTA_YRT(nbcbranch2File.get("planCode"))) {
						ok = nbcbranch2File.next();
						continue;
					}

					String salesID = ss[0];
					String bstrid = ss[1];

					String branchCode = bstrid.substring(4, 9);
					String dstrid = ss[2];
					String salesName = ss[3];
					String salesEmpID = ss[4];
					System.out.println("branchCode = " + branchCode);
					// reopen appln only when yymm changes
					if (applnFile == null
							|| applnFile.name().substring(5, 9).compareTo(nbcbranch2File.get("yymm")) != 0) {
						if (applnFile != null)
							applnFile.close();
						// The name is "appln" plus yymm; "appln" is five characters long, so
						// substring(5, 9) of an open file's name gives back its yymm for the
						// comparison above.
						applnFile = CFile.opens("appln" + nbcbranch2File.get("yymm") + "@cunderwrite");
					}
					if (!applnFile.equal(nbcbranch2File.get("applicationNo"))){
						BF.initRecord(applnFile);
					}
					if (!nbinsuredFile.equal(nbcbranch2File.get("tempPolicyNo"))) {
						BF.initRecord(nbinsuredFile);
					}
					if (!bankFile.equal(bankCode + branchCode)) {
						BF.initRecord(bankFile);
					}
					// The payer is the nbperson record with suffix P1, or failing that the
					// nborganization record with the same key, and otherwise empty.
					String payerName = "";
					if (nbpersonFile.equal(nbcbranch2File.get("tempPolicyNo")	+ "P1")) {
						payerName = getPreName(nbpersonFile.get("preName")) + " "
									+ nbpersonFile.get("firstName") + " "
									+ nbpersonFile.get("lastName");
					} else if (nborgFile.equal(nbcbranch2File.get("tempPolicyNo")
							+ "P1")) {
						payerName = nborgFile.get("organizationName");
					}

					// equalGreat can stop on another application's address, so the temp policy
					// number is compared before the record is used.
					if (!nbaddressFile.equalGreat(nbcbranch2File.get("tempPolicyNo"))
							|| nbaddressFile.get("tempPolicyNo").compareTo(nbcbranch2File.get("tempPolicyNo")) != 0) {
						BF.initRecord(nbaddressFile);
					}
					if (bankCode.compareTo(BankAssure.CIMB) != 0 || !prebranchFile.equal(branchCode)) {
						BF.initRecord(prebranchFile);
					}
					
					if (!appDFile.equal(nbcbranch2File.get("tempPolicyNo"))) {
						BF.initRecord(appDFile);
					}
							
					// find telephone
					String[] ssTel = findTel("tempPolicyNo",nbcbranch2File.get("tempPolicyNo"), nbtelephoneFile);

					String sumExtra = "0";
					String sumRid = "0";
					boolean okRid = nbriderFile.great(nbcbranch2File.get("tempPolicyNo"));
					while (okRid && nbcbranch2File.get("tempPolicyNo").compareTo(nbriderFile.get("tempPolicyNo")) == 0) {
						sumExtra = M.addnum(sumExtra,nbriderFile.get("extraEM"));
						sumExtra = M.addnum(sumExtra, nbriderFile.get("extraEU"));
						if (nbriderFile.get("contract").trim().compareTo(M.stou("ชว")) != 0) {
							sumRid = M.addnum(sumRid, nbriderFile.get("premium"));
						}
						okRid = nbriderFile.next();
					}
					String s = dstrid.substring(5, 9) + "|";
					s += branchCode + "|";
					s += bankFile.get("bankBranchName").trim() + "|";
					// Policy number column: the application's own number when it is not blank and
					// not rejected by M.itis; else the reservedpolicy number for the temp policy;
					// else eight zeros.
					if (nbcbranch2File.get("policyNo").trim().length() != 0
							&& !M.itis(nbcbranch2File.get("policyNo"),'0')) {// NB --> policyNo
						s += nbcbranch2File.get("policyNo") + "|";
					} else if (recFile.equal(nbcbranch2File.get("tempPolicyNo"))) {
						s += recFile.get("policyNo") + "|";
					} else {
						s += "00000000|";
					}
					s += nbcbranch2File.get("tempPolicyNo") + "|";
					s += nbinsuredFile.get("firstName") + "|";
					s += nbinsuredFile.get("lastName") + "|";
					if (nbinsuredFile.get("idNo").charAt(0) == 'C') {
						if (comFile.equal(nbinsuredFile.get("idNo"))) { 
							s += comFile.get("referenceID") + "|";
						} else {
							s += nbinsuredFile.get("idNo") + "|";
						}
					} else {
						s += nbinsuredFile.get("idNo") + "|";
					}
					s += nbcbranch2File.get("planCode") + "|";
					// Sum, life premium and due date come from the appln record, which went
					// through BF.initRecord when the application number was not found.
					s += applnFile.get("lifeSum") + "|";
					s += applnFile.get("lifePremium") + "|";
					s += sumRid + "|";// rider
					s += findSubmitDate(bankCode,nbcbranch2File.get("tempPolicyNo")) + "|";
					s += nbcbranch2File.get("effectiveDate") + "|";

					s += findIssuedDate(bankCode,nbcbranch2File) + "|";//IssuedDate					
					s += applnFile.get("dueDate") + "|";
					s += nbcbranch2File.get("payDate") + "|";
					s += "" + "|";// PayPeriod
					String empCode = BankAssure.chEmpID(bankCode, salesEmpID);
					s += empCode + "|";
					s += salesName + "|";
					// Status is R followed by a status code. When yymm passes M.itis with '7', the
					// refuse file's status is used if the application is found there; otherwise
					// the appln status is used.
					if (M.itis(nbcbranch2File.get("yymm"),'7')){
						if (refFile.equal(nbcbranch2File.get("applicationNo")))
							s += "R" + refFile.get("status") + "|";
						else
							s += "R" + applnFile.get("status") + "|";
					}else
						s += "R" + applnFile.get("status") + "|";

					// The status date column takes the bank movement cancelDate only when the
					// record is found and its cancelDate is not rejected by M.itis.
					if (moveFile.equal(bankCode+ nbcbranch2File.get("tempPolicyNo")) && !M.itis(moveFile.get("cancelDate"),'0')) {
						s += moveFile.get("cancelDate") + "|";
					} else {
						s += "|";
					}
					s += nbinsuredFile.get("age") + "|";
					s += nbinsuredFile.get("sex") + "|";
					s += bankCode + "|";
					s += nbinsuredFile.get("birthDate") + "|";
					s += payerName + "|";
					s += "" + "|";
					s += "" + "|";

					s += ssTel[0] + "|";// telephone (mobile) 1
					s += ssTel[1] + "|";// telephone (mobile) 2
					s += ssTel[2] + "|";// telephone (home) 1
					s += ssTel[3] + "|";// telephone (home) 2
					s += ssTel[4] + "|";// telephone (office) 1
					s += ssTel[5] + "|";// telephone (office) 2

					// As in the master pass, the text before the last space goes to Contact
					// address, and the last word, with its leading space, goes to ProvinceCode.
					String add = AddressFnc .formatAddress(true, nbaddressFile .get("address"), nbaddressFile .get("tumbon"));
					s += add.substring(0, add.lastIndexOf(' ')) + "|";
					s += add.substring(add.lastIndexOf(' ')) + "|";//ProvinceCode
					s += nbaddressFile.get("zipCode") + "|";//zip code
					s += "" + "|";// E-mail
					String payMethod = null;
					boolean boo2 = billpmRec.equal(nbcbranch2File.get("tempPolicyNo"));
					while (boo2
							&& billpmRec.get("tempPolicyNo").equals(
									nbcbranch2File.get("tempPolicyNo"))) {
						if (billpmRec.get("payDate").equals(
								nbcbranch2File.get("payDate"))) {
							payMethod = billpmRec.get("txCode");
						}
						boo2 = billpmRec.next();
					}
					if (payMethod == null
							&& ppCreditRec.equalGreat(nbcbranch2File.get("tempPolicyNo"))) {
						if (nbcbranch2File.get("tempPolicyNo").equals(
								ppCreditRec.get("tempPolicyNo"))) {
							payMethod = "CRC";
						}
					}
					if (payMethod == null
							&& piRec.equalGreat(nbcbranch2File.get("tempPolicyNo"))) {
						if (nbcbranch2File.get("tempPolicyNo").equals(
								piRec.get("tempPolicyNo"))) {
							boolean boo3 = true;
							while (boo3
									&& piRec.get("tempPolicyNo").equals(
											nbcbranch2File.get("tempPolicyNo"))) {
								if (piRec.get("payDate").equals(nbcbranch2File.get("payDate"))) {
									payMethod = Payment.convertTxCode(piRec.get("transType"));
								}
								boo3 = piRec.next();
							}
						}
					}
					
					// Same code-to-index mapping as the master pass.
					int ncIndex = (payMethod == null ? NC_OTHER :(payMethod.compareTo("CSH") == 0 ? NC_CASH : (payMethod.compareTo("TRF") == 0 ? NC_ACC : (payMethod.compareTo("HTR")== 0 ? NC_ACC : (payMethod.compareTo("CRC") == 0 ? NC_CREDIT : NC_OTHER))))); 
					
					s += pay[ncIndex] + "|";// currentPayment method
					// The latest payment method column is left empty for applications.
					s += "" + "|";
					s += "" + "|";// account code
					s += "" + "|";// credit code
					s += nbcbranch2File.get("mode")+ "|";// mode
					s += sumExtra + "|";
					
					// Applications have no pay period of their own, so 0101 is passed; with mode
					// 9, any row for the number matches.
					String[] type = findPaymentType(nbcbranch2File.get("policyNo"), nbcbranch2File.get("tempPolicyNo"), "0101", dsubFile, nbcbranch2File.get("mode"));
					s += type[0] + "|";// paymentType
					s += type[1] + "|";// ModeLastReceipt
					String[] app = findFaxDateAppDateAndSME(bankCode, nbcbranch2File.get("tempPolicyNo"));
					
					s += app[0]+ "|";// fax date
					s += app[1]+ "|";// application date
					s += app[2]+ "|";// SME code
								
					String memo = "N";
					try{
					Mrecord jobFile = CFile.opens("job" + nbcbranch2File.get("yymm") + "@cunderwrite");
					boolean flagM = jobFile.equalGreat(nbcbranch2File.get("applicationNo"));
						while (flagM && jobFile.get("applicationNo").compareTo(nbcbranch2File.get("applicationNo")) == 0) {
							if (jobFile.get("processNo").compareTo("10") == 0 || jobFile.get("processNo").compareTo("U4") == 0) {//สัญญาไม่ปกติ
								memo = "Y";
								jobFile.close();
								break;
							}
							flagM = jobFile.next();
						}
						jobFile.close();
					}catch(Exception e){System.out.println("can not open job");}
					
					s += memo+ "|";
					s += nbcbranch2File.get("policyDate")+ "|";
					s += nbcbranch2File.get("medical")+ "|";
					s += nbcbranch2File.get("hivFlag")+ "|";
					System.out.println("SME --> "+app[2]);
					s += appDFile.get("marriageStatus")+ "|";
					s += getMarital(appDFile.get("marriageStatus"))+ "|";
					s += nbcbranch2File.get("occupationCode")+ "|";
					s += UNW.occDesc(nbcbranch2File.get("occupationCode"))+ "|";
					
					// Beneficiary names and birth dates come from nbperson suffixes B1 to B5, and
					// the relation from nbbeneficiary sequence 1 to 5. A person found without a
					// relation record writes an empty relation column.
					if(!nbpersonFile.equal(nbcbranch2File.get("tempPolicyNo")+ "B1")){
						s += "|||";
					}else{			
						s += getPreName(nbpersonFile.get("preName")) + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName") + "|";
						if(nbbenFile.equal(nbcbranch2File.get("tempPolicyNo")+ "1")){
							s += RelationshipCode.getRelationshipName(nbbenFile.get("relationshipCode")) + "|";
						}else{
							s += "|";
						}	
						s += nbpersonFile.get("birthDate")+ "|";
					}
					if(!nbpersonFile.equal(nbcbranch2File.get("tempPolicyNo")+ "B2")){
						s += "|||";
					}else{			
						s += getPreName(nbpersonFile.get("preName")) + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName") + "|";
						if(nbbenFile.equal(nbcbranch2File.get("tempPolicyNo")+ "2")){
							s += RelationshipCode.getRelationshipName(nbbenFile.get("relationshipCode")) + "|";
						}else{
							s += "|";
						}	
						s += nbpersonFile.get("birthDate")+ "|";
					}
					if(!nbpersonFile.equal(nbcbranch2File.get("tempPolicyNo")+ "B3")){
						s += "|||";
					}else{			
						s += getPreName(nbpersonFile.get("preName")) + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName") + "|";
						if(nbbenFile.equal(nbcbranch2File.get("tempPolicyNo")+ "3")){
							s += RelationshipCode.getRelationshipName(nbbenFile.get("relationshipCode")) + "|";
						}else{
							s += "|";
						}	
						s += nbpersonFile.get("birthDate")+ "|";
					}
					if(!nbpersonFile.equal(nbcbranch2File.get("tempPolicyNo")+ "B4")){
						s += "|||";
					}else{			
						s += getPreName(nbpersonFile.get("preName")) + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName") + "|";
						if(nbbenFile.equal(nbcbranch2File.get("tempPolicyNo")+ "4")){
							s += RelationshipCode.getRelationshipName(nbbenFile.get("relationshipCode")) + "|";
						}else{
							s += "|";
						}	
						s += nbpersonFile.get("birthDate")+ "|";
					}
					if(!nbpersonFile.equal(nbcbranch2File.get("tempPolicyNo")+ "B5")){
						s += "|||";
					}else{			
						s += getPreName(nbpersonFile.get("preName")) + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName") + "|";
						if(nbbenFile.equal(nbcbranch2File.get("tempPolicyNo") + "5")){
							s += RelationshipCode.getRelationshipName(nbbenFile.get("relationshipCode")) + "|";
						}else{
							s += "|";
						}	
						s += nbpersonFile.get("birthDate")+ "|";
					}
					if (dis0File.equal(nbcbranch2File.get("originSalesID"))) {
						s += BankAssure.chEmpID(bankCode, dis0File.get("employeeID"))+ "|";
						s += dis0File.get("firstName") + "  " + dis0File.get("lastName")+ "|";					
					}else{
						s += "||";// Lead_ID + Lead_name
					}
					s += appDFile.get("income")+ "|";
					s += CIMB.showZone(prebranchFile.get("zoneCode"))+ "|";
					s += type[2]+ "|";//transaction date --dsubmit
					System.out.println("SME --> "+app[2]);
					fOut.write(M.utos(s + "\n"));// endline

				}
				ok = nbcbranch2File.next();
			}
			// applnFile can be null here, and closeAll skips it.
			closeAll(new Mrecord[] { billpmRec, piRec, paybtRec, ppCreditRec, riderFile, comFile, bankFile, nbpayerFile, nbaddressFile, nbtelephoneFile, nbcbranch2File, nbinsuredFile, nbriderFile, nbpersonFile, moveFile, recFile, refFile, prebranchFile, appDFile, nbbenFile, nborgFile, applnFile });
		} catch (Exception e) {
			System.out.println("ZListOkPolicyAll2() error=" + e.getMessage());
			System.exit(1);
		}
	}

	/**
	 * Adds a seller unless its salesID is already listed, so each salesID appears once per bank.
	 * dStrid is the parentStrID of the dis3File record whose key equals bStrid, or ten zeros when
	 * there is none.
	 */
	void insertVector(String salesID, String bStrid, String salesName,String salesEmpID) {
		int size = vSalesID.size();
		for (int i = 0; i < size; i++) {
			String ss[] = (String[]) vSalesID.elementAt(i);
			if (ss[0].compareTo(salesID) == 0)
				return;
		}
		String dStrid = "0000000000";
		if (dis3File.equal(bStrid))
			dStrid = dis3File.get("parentStrID");
		System.out.println("salesID = " + salesID);
		System.out.println("bStrid  = " + bStrid);
		System.out.println("dStrid  = " + dStrid);
		vSalesID.addElement(new String[] { salesID, bStrid, dStrid, salesName, salesEmpID });
	}

	/**
	 * Adds the riderPremium field of each Record in vRider with M.addnum, starting from "0"; an
	 * empty vector gives "0".
	 */
	String sumRiderPremium(Vector vRider) {
		String totalPremium = "0";
		int size = vRider.size();
		for (int i = 0; i < size; i++) {
			Record r = (Record) vRider.elementAt(i);
			totalPremium = M.addnum(totalPremium, r.get("riderPremium"));
		}
		return totalPremium;
	}

	/**
	 * For CIMB, the submit date is the nbapplication@cimb payDate; for other banks it is the
	 * bankmovement submitApp under bank code plus temp policy number. A miss returns "00000000"
	 * without trying the other file.
	 */
	String findSubmitDate(String bankCode, String tempPolicyNo) {
		if (bankCode.compareTo(BankAssure.CIMB) == 0) {
			if (nbcimbFile.equal(tempPolicyNo)) {
				return nbcimbFile.get("payDate");
			}
		} else {
			if (bmoveFile.equal(bankCode + tempPolicyNo)) {
				return bmoveFile.get("submitApp");
			}
		}
		return "00000000";
	}
	
	/**
	 * Returns the bank movement faxApp for bank code plus temp policy number, or "00000000" when
	 * no record is found.
	 */
	String findFaxDate(String bankCode, String tempPolicyNo) {
		if (bmoveFile.equal(bankCode + tempPolicyNo)) {
			return bmoveFile.get("faxApp");
		}			
		return "00000000";
	}
	
	/**
	 * Returns {fax date, application date, SME code}. With no bank movement record, it returns two
	 * "00000000" dates and an empty code. CIMB with a non-blank smeCode gives zero dates and
	 * either "RM-Branch", when M.numeric accepts the code, or the trimmed code. BAY with a
	 * non-blank code not rejected by M.itis gives faxApp, signDate and the code. Every other found
	 * record, including CIMB with a blank code, gives faxApp, signDate and "br".
	 */
	String[] findFaxDateAppDateAndSME(String bankCode, String tempPolicyNo) {
		if (bmoveFile.equal(bankCode + tempPolicyNo)) {	
			if (bankCode.compareTo(BankAssure.CIMB) == 0 && bmoveFile.get("smeCode").trim().length() != 0) {//for CIMB
				if (M.numeric(bmoveFile.get("smeCode"))) //SME code
					return new String[]{"00000000", "00000000", "RM-Branch"};
				else					
					return new String[]{"00000000", "00000000", bmoveFile.get("smeCode").trim()};
			}else if (bankCode.compareTo(BankAssure.BAY) == 0 && bmoveFile.get("smeCode").trim().length() != 0 && !M.itis(bmoveFile.get("smeCode").trim(),'0')) {//for BAY
				return new String[]{bmoveFile.get("faxApp"), bmoveFile.get("signDate"), bmoveFile.get("smeCode").trim()};
			} else {
				return new String[]{bmoveFile.get("faxApp"), bmoveFile.get("signDate"), "br"};
			}			
		}			
		return new String[]{"00000000", "00000000",""};
	}
	
	/**
	 * The issue date is the bank movement issueDate when found; otherwise it is the policyDate of
	 * the given application record, at whatever position the caller left it.
	 */
	String findIssuedDate(String bankCode,Mrecord nbFile) {
		if (bmoveFile.equal(bankCode + nbFile.get("tempPolicyNo"))) {
			return bmoveFile.get("issueDate");
		} else {
			return nbFile.get("policyDate");
		}
	}
	
	/**
	 * Returns six numbers: mobile 1 and 2, home 1 and 2, office 1 and 2, each empty where there is
	 * none. field names the column holding value: addressID for master records, tempPolicyNo for
	 * new-business ones. For each type letter, equalLess on value, letter and "9" lands on the
	 * last record at or before that key, and previous gives the second number; each is used only
	 * if its field and type still match.
	 */
	String[] findTel(String field,String value, Mrecord teleFile) {
		String ssTelNo[] = { "", "", "", "", "", "" };
		if (teleFile.equalLess(value + "M" + "9")) {
			if (teleFile.get(field).compareTo(value) == 0
					&& teleFile.get("phoneType").charAt(0) == 'M') {// mobile
				ssTelNo[0] = teleFile.get("phoneNo");
				if (teleFile.get("extension").trim().length() != 0) {
					ssTelNo[0] += M.stou(" ต่อ ")+ teleFile.get("extension").trim();
				}
				if (teleFile.previous()) {
					if (teleFile.get(field).compareTo(value) == 0
							&& teleFile.get("phoneType").charAt(0) == 'M') {// mobile
						ssTelNo[1] = teleFile.get("phoneNo");
						if (teleFile.get("extension").trim().length() != 0) {
							ssTelNo[1] += M.stou(" ต่อ ")+ teleFile.get("extension").trim();
						}
					}
				}
			}
		}
		if (teleFile.equalLess(value + "H" + "9")) {
			if (teleFile.get(field).compareTo(value) == 0
					&& teleFile.get("phoneType").charAt(0) == 'H') {// home
				ssTelNo[2] = teleFile.get("phoneNo");
				if (teleFile.get("extension").trim().length() != 0) {
					ssTelNo[2] += M.stou(" ต่อ ") + teleFile.get("extension").trim();
				}
				if (teleFile.previous()) {
					if (teleFile.get(field).compareTo(value) == 0
							&& teleFile.get("phoneType").charAt(0) == 'H') {// home
						ssTelNo[3] = teleFile.get("phoneNo");
						if (teleFile.get("extension").trim().length() != 0) {
							ssTelNo[3] += M.stou(" ต่อ ") + teleFile.get("extension").trim();
						}
					}
				}
			}
		}
		// Example: with one H number already in home 1, the first T number goes to home 2. With no
		// H number, the first T goes to home 1 and the previous T to home 2.
		if (teleFile.equalLess(value + "T" + "9")) {
			if (teleFile.get(field).compareTo(value) == 0
					&& teleFile.get("phoneType").charAt(0) == 'T') {// fills the home columns still empty
				if(ssTelNo[2].trim().length() == 0){
				ssTelNo[2] = teleFile.get("phoneNo");
				if (teleFile.get("extension").trim().length() != 0) {
					ssTelNo[2] += M.stou(" ต่อ ") + teleFile.get("extension").trim();
				}
				}else if(ssTelNo[3].trim().length() == 0){
					ssTelNo[3] = teleFile.get("phoneNo");
					if (teleFile.get("extension").trim().length() != 0) {
						ssTelNo[3] += M.stou(" ต่อ ") + teleFile.get("extension").trim();
					}						
				}
				if (teleFile.previous()) {
					if (teleFile.get(field).compareTo(value) == 0
							&& teleFile.get("phoneType").charAt(0) == 'T' && ssTelNo[3].trim().length() == 0) {
						ssTelNo[3] = teleFile.get("phoneNo");
						if (teleFile.get("extension").trim().length() != 0) {
							ssTelNo[3] += M.stou(" ต่อ ") + teleFile.get("extension").trim();
						}
					}
				}				
			} 
		}
		if (teleFile.equalLess(value + "O" + "9")) {
			if (teleFile.get(field).compareTo(value) == 0
					&& teleFile.get("phoneType").charAt(0) == 'O') {// office
				ssTelNo[4] = teleFile.get("phoneNo");
				if (teleFile.get("extension").trim().length() != 0) {
					ssTelNo[4] += M.stou(" ต่อ ") + teleFile.get("extension").trim();
				}
				if (teleFile.previous()) {
					if (teleFile.get(field).compareTo(value) == 0
							&& teleFile.get("phoneType").charAt(0) == 'O') {// office
						ssTelNo[5] = teleFile.get("phoneNo");
						if (teleFile.get("extension").trim().length() != 0) {
							ssTelNo[5] += M.stou(" ต่อ ") + teleFile.get("extension").trim();
						}
					}
				}
			}
		}
		return ssTelNo;
	}

	/**
	 * Closes each non-null file in array order.
	 */
	private void closeAll(Mrecord[] files) {
		for (int i = 0; i < files.length; i++)
			if (files[i] != null)
				files[i].close();
	}

	/**
	 * Mails the file at pathFileName plus attachFileName. The subject uses the bank abbreviation
	 * for the static bankCode and endDate formatted by DateInfo.formatDate, and send failures
	 * propagate to the caller.
	 */
	void sendMail(String endDate, String attachFileName) throws Exception {
		System.out.println("Send Mail");
		TLMail mail = new TLMail();
		mail.setSender("report.sender@mail.example");
		mail.attachFile(pathFileName + attachFileName);
		mail.setSubject(BankAssure.abb(bankCode) + " : "+ " Policy Data as "+ DateInfo.formatDate(1, endDate));
		mail.addReceiver("report.receiver@mail.example");
		mail.addReceiver("report.sender@mail.example");

		PostMan post = new PostMan();
		post.sendMail(mail);
		post.close();
	}
	/**
	 * Returns the abbreviation Prename.getAbb gives, or the prefix unchanged when it returns null.
	 */
	private String getPreName(String preName){
		 String x = Prename.getAbb(preName);
		 if (x != null) return x;
		 return preName;		
		}	
}
