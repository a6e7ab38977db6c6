/*
 * Builds a detail report of unpaid submissions for one bank branch over a date range. makeReport
 * opens the branch application tables and the submission, distributor and bank-movement files,
 * then scans submission records from the bank code plus from-date key through the bank code plus
 * to-date key. Each record with payStatus "N" whose policy is found in both the application and
 * insured tables becomes one temp-file row. The row is filled from insured, rider, address,
 * telephone, bank-movement, archived-application and distributor data, and later sources overwrite
 * earlier date defaults. The temp file's name is then written to the report file and a report
 * status is recorded, and the finally block closes every file opened, including the archives
 * cached by appfile.
 */
import insure.RiderType;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.MasicOutputStream;
import manit.Mrecord;

import rte.bl.underwrite.RteRpt;
import rte.bl.underwrite.UnwRpt;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

//*************************************************************
// Detail Report
public class Submit025 implements UnwRpt {
	// Table indexes
	private int APP = 0;
	private int INS = 1;
	private int ADR = 2;
	private int TEL = 3;
	private int RID = 4;
	/**
	 * vym and vfile are parallel lists: the yymm at index i belongs to the archive record at index
	 * i in vfile.
	 */
	private Vector vym;
	private Vector vfile;
	/**
	 * Name of the temp file holding the rows; this name is what gets written to the report file.
	 */
	private String tempname;

	//---------------------------------------------------------------------------------
	public static void main(String[] args) {
		try {
			// Arguments follow the order makeReport expects: key, report file, from date, to date,
			// branch.
			String[] arg = new String[5];
			arg[0] = "test";
			arg[1] = "test";
			arg[2] = "25540101";
			arg[3] = "25540531";
			arg[4] = BankAssure.BAY;
			new Submit025().makeReport(arg);
		}
		catch (Exception ex) {
			System.out.println("Exception : " + ex.getMessage());
			ex.printStackTrace();
		}
	} // main
	//------------------------------------------------------------
	// Opens the application archive of the given yymm once and caches it
	private Mrecord appfile(String yymm) throws Exception {
		// Linear lookup: a hit returns the already open archive; a miss opens "appln"+yymm and
		// appends to both lists in the same order so their indexes stay aligned. vym and vfile
		// must already exist, which makeReport ensures.
		int i = vym.indexOf(yymm);
		if (i >= 0) return (Mrecord)vfile.get(i);
		Mrecord mIn = CFile.opens("cunderwrite","appln" + yymm);
		vfile.add(mIn);
		vym.add(yymm);
		return mIn;
	}
	// Parameters
	// 0:keyID, 1:report file name
	// 2:fromDate date format= 25XXMMDD e.g.,: 25500101,25490218,25461231
	// 3:toDate date format= 25XXMMDD e.g.,: 25500101,25490218,25461231
	// 4:branch
	public void makeReport(String[] arg) throws Exception {
		// arg needs at least five entries.
		String keyID       = arg[0];
		String rptFileName = arg[1];
		String fromDate    = arg[2];
		String toDate      = arg[3];
		String branch      = arg[4];		// Branch
		//
		String[] strBranches = {"cbranch"};
		String[] strTables = {"nbapplication","nbinsured","nbaddress","nbtelephone","nbrider"};
		// Columns follow strTables order, which must match the APP..RID index fields.
		Mrecord[][] mapp = new Mrecord[strBranches.length][strTables.length];
		Mrecord mSubmit = null, mEmp = null, mBranch = null, mBM = null;
		// Opening inside the try lets the finally block close whatever was opened before a failing
		// open; its null checks skip the rest.
		try {
		for (int k=0; k < strBranches.length; k++) {
			for (int i=0; i < strTables.length; i++) {
				mapp[k][i] =  CFile.opens(strBranches[k],strTables[i]);
			}
		}
		//
		mSubmit = CFile.opens("cbranch","dsubmit");
		// A second distributor handle lets the branch lookup run without moving mEmp off the
		// employee row.
		mEmp = CFile.opens("cunderwrite","distributor");
		mBranch = CFile.opens("cunderwrite","distributor");
		mBM = CFile.opens("adc","bankmovement");
		// Prepare bank code
		String bnkCode = BankAssure.codeOfBranch(branch);
		// prepare all application files
		vym = new Vector();
		vfile = new Vector();
		// Prepare output file
		mSubmit.start(3);
		mBranch.start(3);
		Mrecord pSummary = Rdetailrpt.getTempFile("rptcunw");
		tempname = pSummary.name();
		// A range starting on or after 25540905 and ending by it starts from 25540901
		if (M.cmps(fromDate,"25540905") >= 0 && M.cmps(toDate,"25540905") <= 0) fromDate = "25540901";
		// With bank code AB and dates F and T, the scan starts at the first key at or after ABF
		// and stops once forBranch+payDate exceeds ABT, so a later bank code also ends the loop.
		String site1 = bnkCode + fromDate;
		String site2 = bnkCode + toDate;
		boolean pHasRec = mSubmit.equalGreat(site1);
		// Loop each record
		while (pHasRec && M.cmps(mSubmit.get("forBranch") + mSubmit.get("payDate"),site2)<=0) {
			if (mSubmit.get("payStatus").compareTo("N") == 0) {
				String policyNo = mSubmit.get("tempPolicyNo");
				int j = 0;
				// Stops at the first branch where both lookups succeed; equal also positions those
				// handles, so later get calls read this policy's rows.
				for (j=0; j < strBranches.length; j++) {
					if (mapp[j][APP].equal(policyNo) && mapp[j][INS].equal(policyNo)) {
						break;
					}
				}
				// Policy found nowhere: advance here because continue skips the next() at the loop
				// end.
				if (j >= strBranches.length) {
					pHasRec = mSubmit.next();
					continue;
				}
				// Clear record
				pSummary.set('0');
				pSummary.set("caseCount","N");
				// Set policy number
				pSummary.set("tempPolicyNo",policyNo);
				// Set paid period
				pSummary.set("payPeriod",mSubmit.get("payPeriod"));
				// Set plan code
				pSummary.set("planCode",mSubmit.get("planCode"));
				// Set id number
				pSummary.set("idNo",mapp[j][INS].get("idNo"));
				// Set first name  - last name
				pSummary.set("firstName",mapp[j][INS].get("firstName"));
				pSummary.set("lastName",mapp[j][INS].get("lastName"));
				// Set gender and age
				pSummary.set("sex",mapp[j][INS].get("sex"));
				pSummary.set("age",mapp[j][INS].get("age"));
				// Set premium
				pSummary.set("premium",mSubmit.get("premium"));
				// Set submitTL, submitCampaign
				pSummary.set("submitTL","00000000");
				pSummary.set("submitCampaign",mSubmit.get("payDate"));
				pSummary.set("trxDate",mSubmit.get("payDate"));
				pSummary.set("changeStatusDate",mSubmit.get("payDate"));
				pSummary.set("payDate","00000000");
				pSummary.set("issueDate","00000000");
				// Set mode
				pSummary.set("mode",mSubmit.get("mode"));
				// Set caseCount
				if (mSubmit.get("rpNo").compareTo(mapp[j][APP].get("tempRpNo")) == 0 && mSubmit.get("payPeriod").compareTo("0101") == 0)
					pSummary.set("caseCount","Y");
				// Set sum
				if (mapp[j][RID].equal(policyNo + RiderType.LIFE)) {
					pSummary.set("sum",mapp[j][RID].get("sum"));
				}
				// Set phones
				pSummary.set("mobilePhone","");
				pSummary.set("homePhone","");
				if (mapp[j][ADR].equal(policyNo + "I1")) {
					// Set address
					pSummary.set("address",mapp[j][ADR].get("address"));
					pSummary.set("tumbon",mapp[j][ADR].get("tumbon"));
					pSummary.set("zipCode",mapp[j][ADR].get("zipCode"));
					String key1 = policyNo + "I1";
					// Walks every phone row whose tempPolicyNo+addressType+sequence equals the
					// key; the last mobile and last other row win. A home phone 021234567 with
					// extension 12 gives "021234567#12".
					boolean res = mapp[j][TEL].great(key1);
					while (res && (mapp[j][TEL].get("tempPolicyNo")+mapp[j][TEL].get("addressType")+mapp[j][TEL].get("sequence")).compareTo(key1)==0) {
						if (mapp[j][TEL].get("phoneType").compareTo("M") == 0) {
							pSummary.set("mobilePhone",mapp[j][TEL].get("phoneNo"));
						}
						else {
							pSummary.set("homePhone",mapp[j][TEL].get("phoneNo"));
							if (mapp[j][TEL].get("extension").trim().length() > 0) {
								pSummary.set("homePhone",mapp[j][TEL].get("phoneNo") + "#" + mapp[j][TEL].get("extension").trim());
							}
						}
						res = mapp[j][TEL].next();
					}
				}
				// read from Bank Movement
				if (mBM.equal(branch+policyNo)) {
					pSummary.set("signDate",mBM.get("signDate"));
					pSummary.set("submitTL",mBM.get("submitApp"));
					pSummary.set("submitCampaign",mBM.get("submitApp"));
					pSummary.set("payDate",mBM.get("paymentDate"));
					// && binds before ||: the fax date is used when submitApp is all zeros, or
					// faxApp is non-zero and earlier, e.g. submitApp 20 and faxApp 15 give 15.
					if (M.itis(mBM.get("submitApp"),'0') || !M.itis(mBM.get("faxApp"),'0') && M.cmps(mBM.get("faxApp"),mBM.get("submitApp")) < 0) {
						pSummary.set("submitTL",mBM.get("faxApp"));
						pSummary.set("submitCampaign",mBM.get("faxApp"));
					}
					// Set trxDate
					if (M.cmps(pSummary.get("trxDate"),pSummary.get("submitCampaign")) < 0) {
						pSummary.set("trxDate",pSummary.get("submitCampaign"));
					}
				} // end if - BM rec exist
				// Read from application archive
				if (!M.itis(mapp[j][APP].get("yymm"),'0') && mapp[j][APP].get("yymm").length()>0) {
					Mrecord mAppln = appfile(mapp[j][APP].get("yymm"));
					if (mAppln.equal(mapp[j][APP].get("applicationNo"))) {
						// Set sysDate
						pSummary.set("submitTL",mAppln.get("sysDate"));
						pSummary.set("changeStatusDate",mAppln.get("sysDate"));
						pSummary.set("issueDate",mAppln.get("policyDate"));
						if (M.itis(pSummary.get("payDate"),'0')) pSummary.set("payDate",mAppln.get("payDate"));
					} // end if - appln rec exist
				}
				// Seller and referrer share the mEmp handle, so all seller fields must be read
				// before the referrer lookup repositions it.
				String empCode = mapp[j][APP].get("salesID");
				String brnCode = mapp[j][APP].get("originSalesID");
				// Read Distributor && Branch code
				if (mEmp.equal(empCode)) {
					pSummary.set("sellerCode",BankAssure.chEmpID(branch,mEmp.get("employeeID")));
					pSummary.set("sellerFName",mEmp.get("firstName"));
					pSummary.set("sellerLName",mEmp.get("lastName"));
					// substring needs parentStrID of at least 9 characters; branch code is
					// characters 6 to 8, region code 5 to 8.
					pSummary.set("branchCode",mEmp.get("parentStrID").substring(6,9));
					//--
					if (mBranch.equal(mEmp.get("parentStrID"))) {
						pSummary.set("branchName",(mBranch.get("firstName").trim() + " " + mBranch.get("lastName")).trim());
						pSummary.set("regionCode",mBranch.get("parentStrID").substring(5,9));
					}
				}
				if (mEmp.equal(brnCode)) {
					pSummary.set("referCode",BankAssure.chEmpID(branch,mEmp.get("employeeID")));
					pSummary.set("referFName",mEmp.get("firstName"));
					pSummary.set("referLName",mEmp.get("lastName"));
				}
				// Write into temp file
				pSummary.insert();
			}
			pHasRec = mSubmit.next();
		} // end while
		// Write to file
		MasicOutputStream pOut = new MasicOutputStream(rptFileName);
  		pOut.write(tempname.getBytes());
  		pOut.close();
  		// Reached only when the whole scan succeeds; any exception skips the status entry.
  		RteRpt.insertReportStatus(keyID,rptFileName,0);
		} finally {
			for (int k=0; k < strBranches.length; k++) {
				for (int i=0; i < strTables.length; i++) {
					if (mapp[k][i] != null) mapp[k][i].close();
				}
			}
			if (mSubmit != null) mSubmit.close();
			if (mEmp != null) mEmp.close();
			if (mBranch != null) mBranch.close();
			if (mBM != null) mBM.close();
			// vfile is still null if an open failed before the lists were created.
			if (vfile != null) {
				for (int i=0; i < vfile.size(); i++) ((Mrecord)vfile.get(i)).close();
				vfile.clear();
				vym.clear();
			}
		}
		
	} // end makeReport ===========================
	//----------------------------------------------------------
	private void printTemp(Mrecord pSrecord) throws Exception {
		// Writes a semicolon-separated header of field names, then one line per record from first
		// to last, into test.txt.
		String[] fld = pSrecord.layout().fieldName();
		FileOutputStream pOut = new FileOutputStream("test.txt");
		String ln = "";
		for (int i=0; i < fld.length; i++) ln += fld[i] + ";";
		pOut.write(M.utos(ln + "\n"));
		boolean pHasRec = pSrecord.first();
		while (pHasRec) {
			ln = "";
			for (int i=0; i < fld.length; i++) ln += pSrecord.get(fld[i]) + ";";
			pOut.write(M.utos(ln + "\n"));
			pHasRec = pSrecord.next();
		}
	}
} // End Submit025	====================================
