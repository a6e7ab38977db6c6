/*
 * Builds a submission report from the pay_dsubmit records whose sysDate falls between the begin
 * and end dates. For each record it fills one temp-file row from the first bank file set that
 * holds both an application and an insured record for the temp policy number. The row also takes
 * rider, address, phone, bank movement, issued-application and distributor data. makeReport opens
 * every file and resets the per-period cache that appfile depends on. It then writes the temp
 * file's name to the output file and records the report status.
 */
import insure.RiderType;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.MasicOutputStream;
import manit.Mrecord;

import rte.bl.underwrite.RteRpt;

import utility.underwrite.BankAssure;

public class Submit022 implements rte.bl.underwrite.UnwRpt {
	/**
	 * Column indexes into the second dimension of fle; they follow the order of the filnames
	 * array.
	 */
	private int APP = 0;
	private int INS = 1;
	private int ADR = 2;
	private int TEL = 3;
	private int RID = 4;
	/**
	 * vym and vfile are parallel: the period at position k in vym belongs to the file at position
	 * k in vfile.
	 */
	private Vector vym;
	private Vector vfile;
	// caches one opened "appln<yymm>" file per period
	private Mrecord appfile(String yymm) throws Exception {
		int idx = vym.indexOf(yymm);
		if (idx >= 0) {
			return (Mrecord) vfile.get(idx);
		}
		// On a miss both vectors are appended together, so indexOf on vym keeps pointing at the
		// right file.
		Mrecord res = utility.cfile.CFile.opens("cunderwrite", "appln" + yymm);
		vfile.add(res);
		vym.add(yymm);
		return res;
	}
	public static void main(String[] args) {
		try {
			// Parameter order is report ID, output file name, begin date, end date and company
			// code; the dates are eight-digit strings.
			String[] par = new String[]{"test", "test", "25540101", "25540531", BankAssure.CIMB};
			new Submit022().makeReport(par);			
		} catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
			e.printStackTrace();
		}
	}
	private String tempname;
	public void makeReport(String[] par) throws Exception {
		String ID = par[0];
		String filename = par[1];
		String bdate = par[2];
		String edate = par[3];
		String company = par[4];

		String[] bank = new String[]{"cbranch","cimb"}; 
		String[] filnames = new String[]{
				"nbapplication",
				"nbinsured",
				"nbaddress",
				"nbtelephone",
				"nbrider"};
		// One row per bank, one column per file name, so fle[i][APP] is bank i's application file.
		Mrecord[][] fle = new Mrecord[bank.length][filnames.length]; 
		for (int i = 0; i < bank.length; i++) {
			for (int j = 0; j < filnames.length; j++) {
				fle[i][j] = utility.cfile.CFile.opens(bank[i], filnames[j]);
			}
		}
		Mrecord dsubmit = utility.cfile.CFile.opens(
				"cimb", "pay_dsubmit");
		Mrecord distributor = utility.cfile.CFile.opens(
				"cunderwrite", "distributor");
		Mrecord parentDistributor = utility.cfile.CFile.opens(
				"cunderwrite", "distributor");
		Mrecord bankmovement = utility.cfile.CFile.opens(
				"adc", "bankmovement");
		vym = new Vector();
		vfile = new Vector();

		// The scan stops at the first record whose sysDate is after edate, so it relies on key 2
		// being ordered by date.
		dsubmit.start(2);
		// A second handle on the distributor file, so key 3 lookups by parentStrID do not move the
		// position of the seller lookup.
		parentDistributor.start(3);
		
		boolean bnl;
		Mrecord report = Rdetailrpt.getTempFile("rptcunw");
		tempname = report.name();
		for (bnl = dsubmit.equalGreat(bdate);
				bnl && M.cmps(dsubmit.get("sysDate"),edate) <= 0; bnl = dsubmit.next()) {
			String rowid = dsubmit.get("tempPolicyNo");
			for (int i = 0; i < bank.length; i++) {
				// A bank is used only if it has both the application and the insured record;
				// otherwise the next bank is tried.
				if (!fle[i][APP].equal(rowid) || !fle[i][INS].equal(rowid)) continue;
				report.set('0');
				report.set("caseCount","N");
				report.set("tempPolicyNo",rowid);
				report.set("payPeriod",dsubmit.get("payPeriod"));
				report.set("planCode",dsubmit.get("planCode"));
				report.set("idNo",fle[i][INS].get("idNo"));
				report.set("firstName",fle[i][INS].get("firstName"));
				report.set("lastName",fle[i][INS].get("lastName"));
				report.set("sex",fle[i][INS].get("sex"));
				report.set("age",fle[i][INS].get("age"));
				report.set("premium",dsubmit.get("premium"));
				// These zero dates are defaults; the bank movement and issued-application steps
				// below may replace them.
				report.set("submitTL", "00000000");
				report.set("submitCampaign",dsubmit.get("payDate"));
				report.set("trxDate",dsubmit.get("payDate"));
				report.set("changeStatusDate",dsubmit.get("payDate"));
				report.set("payDate", "00000000");
				report.set("issueDate", "00000000");
				report.set("mode", dsubmit.get("mode"));				
				// Only the first period counts as a case: a matching rpNo with payPeriod "0201"
				// leaves caseCount at N.
				if (dsubmit.get("rpNo").compareTo(fle[i][APP].get("tempRpNo"))== 0
						&& dsubmit.get("payPeriod").compareTo("0101") == 0
						) {
					report.set("caseCount", "Y");
				}
				if (fle[i][RID].equal(rowid + RiderType.LIFE)) {
					report.set("sum", fle[i][RID].get("sum"));
				}
				report.set("mobilePhone", "");
				report.set("homePhone", "");
				if (fle[i][ADR].equal(rowid + "I1")) {
					report.set("address",fle[i][ADR].get("address"));
					report.set("tumbon",fle[i][ADR].get("tumbon"));
					report.set("zipCode",fle[i][ADR].get("zipCode"));
					String addrid = rowid + "I1";
					boolean bnladdr;
					// Walks the phones under the insured's I1 address while policy number, address
					// type and sequence still equal addrid. A later phone of the same kind
					// overwrites an earlier one. A non-blank extension is joined with '#', e.g.
					// "021234567" and "12" give "021234567#12".
					for (bnladdr = fle[i][TEL].great(addrid);
							bnladdr
							&& (fle[i][TEL].get("tempPolicyNo")
								+ fle[i][TEL].get("addressType")
								+ fle[i][TEL].get("sequence")
								).compareTo(addrid) == 0;
							bnladdr = fle[i][TEL].next()) {
						if (fle[i][TEL].get("phoneType").compareTo("M") == 0) {
							report.set("mobilePhone",
									fle[i][TEL].get("phoneNo"));
						} else {
							report.set("homePhone",
									fle[i][TEL].get("phoneNo"));
							if (fle[i][TEL].get("extension").trim().length() > 0) {
								report.set("homePhone",
										fle[i][TEL].get("phoneNo") + "#" +
										fle[i][TEL].get("extension").trim());
							}
						}
					}
				}
				// bankmovement 
				if (bankmovement.equal(company + rowid)) {
					report.set("signDate",bankmovement.get("signDate"));
					report.set("submitTL",bankmovement.get("submitApp"));
					report.set("payDate",bankmovement.get("paymentDate"));
				}
				// A blank or all-zero yymm means no issued-application file exists yet, so that
				// step is skipped.
				if (! (M.itis(fle[i][APP].get("yymm"),'0')
						|| fle[i][APP].get("yymm").length() <= 0 )){
					Mrecord fappln = appfile(fle[i][APP].get("yymm")); 
					if (fappln.equal(fle[i][APP].get("applicationNo"))) {
						// This runs after the bank movement step, so the application's sysDate
						// replaces any submitApp value.
						report.set("submitTL",fappln.get("sysDate"));
						report.set("changeStatusDate",fappln.get("sysDate"));
						report.set("issueDate",fappln.get("policyDate"));
						// payDate from the application file is used only while the value is still
						// all zeros.
						if (M.itis(report.get("payDate"),'0')) {
							report.set("payDate",fappln.get("payDate"));
						}
					}					
				}
				String seller = fle[i][APP].get("salesID");
				String referer = fle[i][APP].get("originSalesID");
				if (distributor.equal(seller)) {
					report.set("sellerCode", BankAssure.chEmpID(company, distributor.get("employeeID")));
					report.set("sellerFName", distributor.get("firstName"));
					report.set("sellerLName", distributor.get("lastName"));
					// Characters 6 to 8 of parentStrID, e.g. "ABCDEFGHIJ" gives "GHI"; the region
					// code below takes characters 5 to 8.
					report.set("branchCode", distributor.get("parentStrID").substring(6, 9));
					if (parentDistributor.equal(distributor.get("parentStrID"))) {
						report.set("branchName", 
								(parentDistributor.get("firstName").trim()
								+ " " + parentDistributor.get("lastName")).trim()
								);
						report.set("regionCode", parentDistributor.get("parentStrID").substring(5, 9));
					}
				}
				// The same handle is repositioned for the referer, so the seller fields must be
				// copied first.
				if (distributor.equal(referer)) {
					report.set("referCode", BankAssure.chEmpID(company, distributor.get("employeeID")));
					report.set("referFName", distributor.get("firstName"));
					report.set("referLName", distributor.get("lastName"));
				}
				report.insert();
				// Stops after the first matching bank, so each dsubmit record adds at most one
				// row.
				break;
			}
		}
		MasicOutputStream os = new MasicOutputStream(filename);
		// The output file receives only the temp file's name, not the report rows.
		os.write(tempname.getBytes());
		os.close();
		RteRpt.insertReportStatus(ID,filename,0);
	}
	private void printTemp(Mrecord report) throws Exception {
		// Writes a header of semicolon-separated field names to test.txt, then one line per report
		// record from first to last.
		String[] flname = report.layout().fieldName();
		FileOutputStream os = new FileOutputStream("test.txt"); 
		String rec = "";
		for (int i = 0; i < flname.length; i++) {
			rec += flname[i] + ";";
		}
		os.write(M.utos(rec+"\n"));
		boolean bnl = report.first();
		while (bnl) {
			rec= "";
			for (int i = 0; i < flname.length; i++) {
				rec += report.get(flname[i]) + ";";
			}
			os.write(M.utos(rec+"\n"));
			bnl = report.next();
		}
	}
}
