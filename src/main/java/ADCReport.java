import insure.Insure;
import insure.RiderType;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import manit.M;
import manit.Masic;
import manit.MasicSpec;
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ADCReport {

	/**
	 * args[0], when given, replaces the system date as the run date.
	 */
	public static void main (String [] args) {
		try {
			String tranDate = DateInfo.sysDate();
			if (args.length > 0) {
				tranDate = args[0];
			}
			ADCReport adc =  new ADCReport(tranDate);
			adc.queryByDate();

			// The master is written back to bankmaster.save, the same file openMasterTrans reads
			// at startup, so it carries over to the next run.
			adc.saveTextFile("trans"+tranDate+".save",adc.ftran);
			adc.saveTextFile("bankmaster.save",adc.fmast);
		} catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
			e.printStackTrace();
		}
	}
	Mrecord fmast,ftran;
	Mrecord cmnb, tlnb, cmrd, tlrd;
	Mrecord fdis,cemp;
	String date;
	String [] BRA = Branch.ADC_BRANCH;
	public ADCReport (String date) throws Exception {
		this.date = date;
		openMasterTrans();
		cmnb = CFile.opens("cimb", "nbapplication");
		cmrd = CFile.opens("cimb", "nbrider");
		cemp = CFile.opens("cimb", "employee");
		tlnb = CFile.opens("cbranch","nbapplication");
		tlrd = CFile.opens("cbranch","nbrider");
		fdis = CFile.opens("cunderwrite","distributor");
	}

	private void openMasterTrans() throws Exception {
		// Key 0 (bankCode+policyRef) serves every equal(bankCode+policyRef) lookup. findCancel
		// picks key 0 or 1 from the refuse flag value.
		MasicSpec spec = new MasicSpec(new Rbankmaster().layout());
	 	spec.addKey(false,false);
	 	spec.addSegment("bankCode");
	 	spec.addSegment("policyRef");
	 	spec.addKey(false,false);
	 	spec.addSegment("policyRef");
	 	spec.addKey(true,true);
	 	spec.addSegment("policyNo");
	 	fmast = Masic.makeTemp("cimb",spec);
	 	spec = new MasicSpec(new Rtransyyyymmdd().layout());
	 	spec.addKey(false,false);
	 	spec.addSegment("bankCode");
	 	spec.addSegment("transType");
	 	spec.addSegment("policyRef");
   	spec.addSegment("countFlag");
   	spec.addSegment("payPeriod");
	 	ftran = Masic.makeTemp("cimb",spec);
	 	// A missing bankmaster.save (the first run) is only printed, and the run continues with an
	 	// empty master. The header line is skipped, and values are mapped to layout fields by
	 	// position. Any other failure to load it (a line with more values than fields) ends the
	 	// run, so the master it would save does not replace the file with the rows read so far.
	 	RandomAccessFile fs = null;
	 	try {
	 		fs =new RandomAccessFile("bankmaster.save","r");
	 		String [] fname = fmast.layout().fieldName();
	 		String buf = fs.readLine(); // get header
	 		for (buf = fs.readLine(); buf != null; buf = fs.readLine()) {
	 			// saveTextFile ends every line with ';'. String.split drops trailing empty
	 			// strings, so the parts still line up with the fields.
	 			String [] part = buf.split(";");
	 			// Blanking first keeps a short line from inheriting the previous row's values.
	 			fmast.set(' ');
	 			for (int i=0; i < part.length; i++) {
	 				fmast.set(fname[i],part[i]);
	 			}
	 			fmast.insert();
	 		}
	 	} catch (FileNotFoundException ss) {
	 		System.out.println("Exception ss = " + ss.getMessage());
	 	} finally {
	 		if (fs != null)
	 			fs.close();
	 	}
	}

	/**
	 * Overwrites the file. It writes a header of field names, then one line per record, with every
	 * field followed by ';'.
	 */
	private void saveTextFile(String filename,Mrecord file) throws Exception {
		FileOutputStream fs =new FileOutputStream(filename,false);
		try {
 		String [] fname = file.layout().fieldName();
 		String buf = "";
 		for (int i=0; i < fname.length; i++) {
 			buf += fname[i] + ";";
 		}
 		fs.write(M.utos(buf+"\n"));
 		boolean isrec = file.first();
 		while (isrec) {
 			buf = "";
 			for (int i=0; i < fname.length; i++) {
 				buf += file.get(fname[i]) + ";";
 			}
 			fs.write(M.utos(buf+"\n"));
 			isrec = file.next();
 		}
		} finally {
			fs.close();
		}
	}

	/**
	 * Returns region, branch, employee ID, "RM"/"MB" and bank code, in that order. All entries are
	 * empty when the seller is not in distributor key 0. The region is filled only when
	 * parentStrID is also found on key 3.
	 */
	public String [] getSaleDet(String sale) {
			String [] repl = new String [] {"","","","",""};
			fdis.start(0);
			if (fdis.equal(sale)) {
				// The bank code is characters 1–3 of parentStrID.
				repl[4] = fdis.get("parentStrID").substring(1,4);
				String bnCode = repl[4];
 				repl[2] = BankAssure.chEmpID(bnCode,fdis.get("employeeID"));
 				repl[1] = BankAssure.getBranchCode(bnCode,fdis.get("parentStrID"));
 				String code = fdis.get("parentStrID");
 				fdis.start(3);
 				if (fdis.equal(code)) {
 					repl[0] = BankAssure.getRegionCode(bnCode,fdis.get("parentStrID"));
 				}
				// The RM/MB rank is looked up only for CIMB sellers, from the employee's
				// branchCode.
				if (bnCode.compareTo(BankAssure.CIMB) == 0) // find RM or MB
					if (cemp.equal(repl[2])) {
						if (cemp.get("branchCode").compareTo("PRM") == 0)
							repl[3] = "RM";
						else if (cemp.get("branchCode").compareTo("PMB") == 0)
							repl[3] = "MB";
					}
			}
			return repl;
	}

	//////////////////////////////  MASTER ////////////////////////////////////

  public Record getMasterRec(String bankCode,String policyRef) {
  	if (fmast.equal(bankCode+policyRef))
  		return fmast.copy();
  	return null;
  }

	/**
	 * Order matters. Submissions create the master rows that the issue and renewal steps only
	 * update when a row exists, and cancellation runs last on the resulting rows.
	 */
	public void queryByDate () throws Exception {
	///////// FOR SUBMIT
		findSubmitByDate();
	///// FOR ISSUED
		findNewIssueByDate();
	///// FOR RENEWAL
		findRenewalPremium();
	///// FOR CANCEL POLICY
		findCancel();
	}

	/**
	 * Refuse rows are read on key 2 while cancelDate equals the run date, and only ADC branches
	 * count. Each matching master row is stamped with the run date, and one "04" row is written
	 * per first-pay installment. ftran is not blanked here, so fields set by earlier inserts, such
	 * as countFlag and payDate, carry into these rows.
	 */
	public void findCancel () throws Exception {
		Mrecord fref = CFile.opens("cunderwrite","refuse");
		fref.start(2);
		boolean bref = fref.equal(date);
		while(bref && fref.get("cancelDate").compareTo(date) == 0) {
			if (Branch.isADC(fref.get("branchCode"))) {
				Record master = null,full = null;
				fmast.start(M.ctoi(fref.get("flag")));
				String policy = fref.get("flag").compareTo("1") == 0 ? fref.get("tempPolicyNo") : fref.get("referenceNo");
				if (fmast.equal(policy)) {
					fmast.set("cancelDate",date);
					fmast.set("lastChangeDate",date);
					fmast.update();
					ftran.set("bankCode",fmast.get("bankCode"));
					ftran.set("policyRef",fmast.get("policyRef"));
					ftran.set("transType","04");
					ftran.set("regionCode",fmast.get("regionCode"));
					ftran.set("branchCode",fmast.get("branchCode"));
					ftran.set("sellerCode",fmast.get("sellerCode"));
					ftran.set("preferCode",fmast.get("preferCode"));
					ftran.set("referCode",fmast.get("referCode"));
					ftran.set("planCode",fmast.get("planCode"));
					ftran.set("sum",fmast.get("sum"));
					ftran.set("mode",fmast.get("mode"));
					ftran.set("firstPay",fmast.get("firstPay"));
					ftran.set("statusCode",fref.get("status"));
					int ctoi = M.ctoi(fmast.get("firstPay"));
					String payPeriod = "0101";
					// Before issue the master MDP holds the summed installments: they are split
					// again as the submission split them, the remainder on the last row.
					boolean issued = fmast.get("statusCode").compareTo("I") == 0;
					String cmp = fmast.get("MDP");
					String mdp = issued ? cmp : M.divide(cmp,fmast.get("firstPay"),0);
					// The pay period starts at "0101" and advances with Insure.nextPayPeriod by
					// mode. Only periods beginning "01" carry FYP. With firstPay of zero the loop
					// writes no rows.
					for (int i=1; i <= ctoi; i++) {
						if (i == 1)
							payPeriod = "0101";
						else
							payPeriod = Insure.nextPayPeriod(payPeriod,fmast.get("mode"));
						ftran.set("payPeriod",payPeriod);
						ftran.set("MDP",mdp);
						if (payPeriod.substring(0,2).compareTo("01") == 0)
							ftran.set("FYP",mdp);
						else
							ftran.set("FYP","0");
						ftran.set("caseCount"," ");
						ftran.insert();
						cmp = M.subnum(cmp,mdp);
						if (!issued && (i+1) == ctoi)
							mdp = cmp;
					} // for
				}
			}
			bref = fref.next();
		}
	}

	/**
	 * Payments are scanned per branch from two months before the run date on dsubmit key 3, until
	 * forBranch changes. Rows with payStatus "N" are skipped. Finance branches match on sysDate
	 * and others on payDate. The policy must exist in both tlnb and ordmast.
	 */
	public void findRenewalPremium () throws Exception {
		Mrecord fdres = CFile.opens("cbranch","dsubmit");
 		fdres.start(3);
 		tlnb.start(3);
 		Mrecord forddet = CFile.opens("mstpolicy","ordmast");
 		String date = this.date;
 		for (int i=0; i < BRA.length; i++) {
 			String month = DateInfo.nextMonth(this.date,-2);
 			boolean bres = fdres.great(BRA[i]+month);
 			while (bres && fdres.get("forBranch").compareTo(BRA[i]) == 0) {
		 		if (fdres.get("payStatus").compareTo("N") != 0) {
  					boolean iscalc = Branch.isFinanceBranch(fdres.get("submitBranch")) ?
	 		    	 	fdres.get("sysDate").compareTo(date) == 0
					 		: (M.cmps(fdres.get("payDate"),date) == 0);
		      if (iscalc && tlnb.equal(fdres.get("reference")) &&
		    	  		forddet.equal(fdres.get("reference"))) {
		      	String [] appR = getSaleDet(fdres.get("ownerSalesID"));
		      	ftran.set("bankCode",appR[4]);
		      	ftran.set("policyRef",tlnb.get("tempPolicyNo"));
		      	ftran.set("transType","03");
		      	ftran.set("regionCode",appR[0]);
		      	ftran.set("branchCode",appR[1]);
		      	ftran.set("sellerCode",appR[2]);
		      	ftran.set("preferCode",appR[3]);
		      	String [] refR = getSaleDet(tlnb.get("originSalesID"));
		      	ftran.set("referCode",refR[2]);
		      	ftran.set("planCode",fdres.get("planCode"));
		      	ftran.set("sum",forddet.get("sum"));
		      	ftran.set("mode",fdres.get("mode"));
		      	ftran.set("firstPay","001");
		      	ftran.set("statusCode","I"); // same as new issue
		      	ftran.set("payPeriod",fdres.get("payPeriod"));
		      	ftran.set("MDP",fdres.get("premium"));
		      	ftran.set("FYP",fdres.get("premiumFlag").compareTo("1") == 0 ? fdres.get("premium") : "0");
		      	ftran.set("payDate",fdres.get("payDate"));
		      	ftran.set("caseCount"," ");
				  ftran.insert();
				  updateMasterFromRenewal(fdres.copy(),ftran.copy());
		      } // if
		  		} // if
	 			bres = fdres.next();
	 		}
 	}
	}

    //////////// COMMON ROUTINE /////////////////

	private void updateMasterFromRenewal (Record submit, Record trans) {
		// The key comes from ftran's buffer, which still holds the row just inserted. FYP
		// accumulates onto the master.
		if (fmast.equal(ftran.get("bankCode")+ftran.get("policyRef"))) {
			fmast.set("lastChangeDate",date);
			fmast.set("payPeriod",trans.get("payPeriod"));
			fmast.set("sum",trans.get("sum"));
			fmast.set("FYP",M.addnum(fmast.get("FYP"),trans.get("FYP")));
			fmast.update();
		}
	}

	/**
	 * The daily file is chosen by the first six characters of the date, and the search key is
	 * region + policy type + the date's characters 7–8. The loop stops at the first key that
	 * differs. Only policy type "O" is searched.
	 */
	public void findNewIssueByDate () throws Exception {
		Mrecord fdaily = CFile.opens("cunderwrite","daily"+date.substring(0, 6));
		String [] BRA = this.BRA;
	 	String policyType [] = new String [] {"O"};
	 	tlnb.start(3);
    for (int i=0; i < BRA.length; i++) {
    	for (int j=0; j < policyType.length; j++) {
    		String searchKey = BRA[i]+policyType[j]+date.substring(6, 8);
    		boolean bfdaily = fdaily.great(searchKey);
    		while (bfdaily) {
    			String key = fdaily.get("regionCode")+fdaily.get("policyType")+fdaily.get("policyDate");
    			if (key.compareTo(searchKey) != 0)
    				break;
					String policy = fdaily.get("policyNo");
					if (tlnb.equal(policy)) {
						String [] appR = getSaleDet(tlnb.get("salesID"));
		      	ftran.set("bankCode",appR[4]);
		      	ftran.set("policyRef",tlnb.get("tempPolicyNo"));
		      	ftran.set("transType","02");
		      	ftran.set("regionCode",appR[0]);
		      	ftran.set("branchCode",appR[1]);
		      	ftran.set("sellerCode",appR[2]);
		      	ftran.set("preferCode",appR[3]);
		      	String [] refR = getSaleDet(tlnb.get("originSalesID"));
		      	ftran.set("referCode",refR[2]);
		      	ftran.set("planCode",fdaily.get("planCode"));
		      	ftran.set("sum",fdaily.get("lifeSum"));
		      	ftran.set("mode",fdaily.get("mode"));
		      	ftran.set("firstPay",fdaily.get("firstPay"));
		      	ftran.set("statusCode","I");
		      	ftran.set("countFlag"," ");
					int ctoi = M.ctoi(fdaily.get("firstPay"));
					String payPeriod = "0101";
					// For example, totalPremium 1200 with firstPay 3 gives 400 for every row.
					// Unlike submissions, no remainder goes to the last row.
					String monthly = M.divide(fdaily.get("totalPremium"),fdaily.get("firstPay"),0);
					for (int k=1; k <= ctoi; k++) {
						if (k == 1)
							payPeriod = "0101";
						else
							payPeriod = Insure.nextPayPeriod(payPeriod,fdaily.get("mode"));
						ftran.set("payPeriod",payPeriod);
						ftran.set("MDP",monthly);
						if (payPeriod.substring(0,2).compareTo("01") == 0)
							ftran.set("FYP",monthly);
						else
							ftran.set("FYP","0");
						ftran.insert();
					} // for
					updateMasterFromNewIssue(fdaily.copy(),ftran.copy());
					 } // if
    			bfdaily = fdaily.next();
    		}	// while
    	}
    } // for
	}

	private void updateMasterFromNewIssue (Record daily, Record trans) {
			if (fmast.equal(ftran.get("bankCode")+ftran.get("policyRef"))) {
				fmast.set("policyNo",daily.get("policyNo"));
				fmast.set("issuedDate",date);
				fmast.set("lastChangeDate",date);
				fmast.set("sum",trans.get("sum"));
				// MDP repeats the per-installment division, while FYP takes the whole totalPremium
				// rather than the sum of FYP rows.
				fmast.set("MDP",M.divide(daily.get("totalPremium"),daily.get("firstPay"),0));
				fmast.set("FYP",daily.get("totalPremium"));
				fmast.set("mode",daily.get("mode"));
				fmast.set("statusCode","I");
				fmast.set("payPeriod",trans.get("payPeriod"));
				fmast.set("planCode",trans.get("planCode"));
				fmast.update();
			}
	}

	/**
	 * Runs two passes over banktemprp: key 2 by printDate for new submissions, and key 4 by
	 * cancelDate for refusals. The application is looked up in the cimb files first, then cbranch.
	 * Records found in neither are skipped.
	 */
	public void findSubmitByDate () throws Exception {
  	Mrecord fbtemp = CFile.opens("cimb","banktemprp");
  	fbtemp.start(2);
  	boolean data = fbtemp.great(date);
  	cmnb.start(0);
  	tlnb.start(0);
  	while (data && fbtemp.get("printDate").compareTo(date) == 0) {
  		////// FOR NEW APPLICATION ////////
  		Record submit = null;
  		// This is read before updateFromSubmit can insert the master row, so "+" marks only a
  		// policy with no master row before this record.
  		Record master = getMasterRec(BankAssure.CIMB,fbtemp.get("tempPolicyNo"));
  		Record bank = null;
  		Record life = null;
			if (cmnb.equal(fbtemp.get("tempPolicyNo"))) {
				bank = cmnb.copy();
				if (cmrd.equal(fbtemp.get("tempPolicyNo")+RiderType.LIFE))
					life = cmrd.copy();
			} else if (tlnb.equal(fbtemp.get("tempPolicyNo"))) {
				bank = tlnb.copy();
				if (tlrd.equal(fbtemp.get("tempPolicyNo")+RiderType.LIFE))
					life = tlrd.copy();
			} else {
  			// application not found ; skip this record
			}
			if (bank != null) {
				int y = M.ctoi(bank.get("firstPay"));
				ftran.set(' ');
				ftran.set("bankCode",BankAssure.CIMB);
				ftran.set("policyRef",fbtemp.get("tempPolicyNo"));
				ftran.set("transType","01");
	  		String [] appR = getSaleDet(bank.get("salesID"));
				ftran.set("regionCode",appR[0]);
				ftran.set("branchCode",appR[1]);
				ftran.set("sellerCode",appR[2]);
				ftran.set("preferCode",appR[3]);
	  		String [] refR = getSaleDet(bank.get("originSalesID"));
				ftran.set("referCode",refR[2]);
				ftran.set("planCode",fbtemp.get("planCode"));
      	// Without a LIFE rider the sum is "0".
      	ftran.set("sum",life == null ? "0" : life.get("sum"));
      	ftran.set("mode",bank.get("mode"));
      	ftran.set("firstPay",bank.get("firstPay"));
      	// The amount is split into firstPay installments. cmp holds what is still unassigned, and
      	// just before the last installment monthly is replaced by that remainder, so rounding
      	// lands on the last row. For example, amount 1000 with firstPay 3 and a quotient of 333
      	// gives rows of 333, 333 and 334.
      	String cmp = fbtemp.get("amount");
      	String monthly = M.divide(cmp,bank.get("firstPay"),0);
      	String payPeriod = "0101";
				for (int i=1; i <= y; i++) {
					if (i == 1)
						payPeriod = "0101";
					else
						payPeriod = Insure.nextPayPeriod(payPeriod,bank.get("mode"));
      		ftran.set("countFlag",master == null && i == 1 ? "+" : " ");
					ftran.set("payPeriod",payPeriod);
					ftran.set("statusCode","N");
					ftran.set("MDP",monthly);
					if (payPeriod.substring(0,2).compareTo("01") == 0)
						ftran.set("FYP",monthly);
					else
						ftran.set("FYP","0");
					ftran.insert();
					updateFromSubmit(ftran.copy());
					cmp = M.subnum(cmp,monthly);
					if ((i+1) == y) // last period ; it's may has afraction problems
						monthly = cmp;
				} // for
			} // end if
  		data = fbtemp.next();
  	} /// NEW APPLICATION
/////////////// FOR REFUSE OR CANCELLED
  	fbtemp.start(4);
  	data = fbtemp.great(date);
  	while (data && fbtemp.get("cancelDate").compareTo(date) == 0) {
  		Record submit = null;
  		Record master = getMasterRec(BankAssure.CIMB,fbtemp.get("tempPolicyNo"));
  		Record bank = null;
  		Record life = null;
			if (cmnb.equal(fbtemp.get("tempPolicyNo"))) {
				bank = cmnb.copy();
				if (cmrd.equal(fbtemp.get("tempPolicyNo")+RiderType.LIFE))
					life = cmrd.copy();
			} else if (tlnb.equal(fbtemp.get("tempPolicyNo"))) {
				bank = tlnb.copy();
				if (tlrd.equal(fbtemp.get("tempPolicyNo")+RiderType.LIFE))
					life = tlrd.copy();
			} else {
  			// application not found ; skip this record
			}
			if (bank != null) {
				int y = M.ctoi(bank.get("firstPay"));
				ftran.set(' ');
				ftran.set("bankCode",BankAssure.CIMB);
				ftran.set("policyRef",fbtemp.get("tempPolicyNo"));
				ftran.set("transType","01");
	  		String [] appR = getSaleDet(bank.get("salesID"));
				ftran.set("regionCode",appR[0]);
				ftran.set("branchCode",appR[1]);
				ftran.set("sellerCode",appR[2]);
				ftran.set("preferCode",appR[3]);
	  		String [] refR = getSaleDet(bank.get("originSalesID"));
				ftran.set("referCode",refR[2]);
				ftran.set("planCode",fbtemp.get("planCode"));
      	ftran.set("sum",life == null ? "0" : life.get("sum"));
      	ftran.set("mode",bank.get("mode"));
      	ftran.set("firstPay",bank.get("firstPay"));
      	String cmp = fbtemp.get("amount");
      	String monthly = M.divide(cmp,bank.get("firstPay"),0);
      	String payPeriod = "0101";
				for (int i=1; i <= y; i++) {
					if (i == 1)
						payPeriod = "0101";
					else
						payPeriod = Insure.nextPayPeriod(payPeriod,bank.get("mode"));
      		// Refusals mark the first row "-" whether or not a master row exists.
      		ftran.set("countFlag",i == 1 ? "-" : " ");
					ftran.set("payPeriod",payPeriod);
					ftran.set("statusCode","N");
					// Amounts are negated by prefixing "-" to an 8-character value. cmp is still
					// reduced by the unsigned monthly value.
					ftran.set("MDP","-"+M.setlen(monthly,8));
					if (payPeriod.substring(0,2).compareTo("01") == 0)
						ftran.set("FYP","-"+M.setlen(monthly,8));
					else
						ftran.set("FYP","-"+M.setlen("0",8));
					ftran.insert();
					updateFromSubmit(ftran.copy());
					cmp = M.subnum(cmp,monthly);
					if ((i+1) == y) // last period ; it's may has afraction problems
						monthly = cmp;
				} // for
			} // end if
  		data = fbtemp.next();
  	} /// REFUSED OR CANCELLED
	}

	private String [] cmpfield = new String [] {"regionCode","branchCode","sellerCode",
		"referCode","preferCode","planCode","mode"};
	/**
	 * Returns true as soon as any field in cmpfield differs.
	 */
	private boolean changeDetail (Record origin, Record change) {
		for (int i=0; i < cmpfield.length; i++) {
			if (origin.get(cmpfield[i]).compareTo(change.get(cmpfield[i])) != 0) {
				return true;
			}  // if
		} // for
		return false; // no change
	}

	/**
	 * An existing master row is overwritten field by field, with MDP and FYP accumulated. A new
	 * row gets the run date as its submit, change and status dates.
	 */
	public void updateFromSubmit(Record trans) throws Exception {
		String bankCode = trans.get("bankCode");
		String policyRef = trans.get("policyRef");
		if (fmast.equal(bankCode+policyRef)) {
			fmast.set("regionCode",trans.get("regionCode"));
			fmast.set("branchCode",trans.get("branchCode"));
			fmast.set("sellerCode",trans.get("sellerCode"));
			fmast.set("referCode",trans.get("referCode"));
			fmast.set("preferCode",trans.get("preferCode"));
			fmast.set("planCode",trans.get("planCode"));
			fmast.set("sum",trans.get("sum"));
			fmast.set("mode",trans.get("mode"));
			fmast.set("firstPay",trans.get("firstPay"));
			fmast.set("statusCode",trans.get("statusCode"));
			fmast.set("MDP",M.addnum(fmast.get("MDP"),trans.get("MDP")));
			fmast.set("FYP",M.addnum(fmast.get("FYP"),trans.get("FYP")));
			fmast.set("payPeriod",trans.get("payPeriod"));
			fmast.update();
		} else {
			// Fields not set below stay filled with '0' characters.
			fmast.set('0');
			fmast.set("bankCode",bankCode);
			fmast.set("policyRef",policyRef);
			fmast.set("submitBank",date);
			fmast.set("lastChangeDate",date);
			fmast.set("changeStatusDate",date);
			fmast.set("regionCode",trans.get("regionCode"));
			fmast.set("branchCode",trans.get("branchCode"));
			fmast.set("sellerCode",trans.get("sellerCode"));
			fmast.set("referCode",trans.get("referCode"));
			fmast.set("preferCode",trans.get("preferCode"));
			fmast.set("planCode",trans.get("planCode"));
			fmast.set("sum",trans.get("sum"));
			fmast.set("MDP",trans.get("MDP"));
			fmast.set("FYP",trans.get("FYP"));
			fmast.set("mode",trans.get("mode"));
			fmast.set("firstPay",trans.get("firstPay"));
			fmast.set("statusCode",trans.get("statusCode"));
			fmast.set("payPeriod",trans.get("payPeriod"));
			fmast.insert();
		}
	}

}
