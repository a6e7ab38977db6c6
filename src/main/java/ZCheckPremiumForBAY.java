/*
 * Prints a pipe-delimited line prefixed XXXXX for each application paid through one bank whose
 * riders carry a nonzero extra premium. The constructor does all the work. It opens the record
 * files, then walks bankmovement entries for the bank code, keeping those with issue month
 * "255510", a matching application and a nonzero payment date. For each kept entry it sums rider
 * premiums with getNetPremium and resolves the selling branch through the sales and distributor
 * records. main supplies either the previous day and bank "025" or both values from the arguments.
 */
import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.bl.underwrite.urte.GetSaleStruct;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UnderwrtMsg;

class ZCheckPremiumForBAY {
	Mrecord nbr;
	Mrecord hp; // nbapplication@cbranch
	Mrecord adr; // nbaddress@cbranch,hp
	Mrecord ph; // nbtelephone@cbranch,hp
	Mrecord py; // nbpayer@cbranch,hp
	Mrecord rffile; // refuse@cunderwrite
	Mrecord bill; // billpayment@adc
	Mrecord ps; // nbperson@cbranch,hp
	Mrecord ins; // nbinsured@cbranch,hp
	Mrecord rp; // reserved policy@adc
	Mrecord bkfile; // book file
	Mrecord bb; // bankBranch@adc
	Mrecord dis; // distributor@cunderwrite
	Mrecord bkm; // bankmovement@adc
	Mrecord disem; // distributorEmployee@cunderwrite
	Mrecord omst;
	FileOutputStream fout;

	/**
	 * With no arguments the date is the day before sysDate and the bank code is "025"; otherwise
	 * argv[0] is the date and argv[1] the bank code. Exceptions are printed, not rethrown.
	 */
	public static void main(String[] argv) {
		try {
			if (argv.length == 0)
				new ZCheckPremiumForBAY(M.nextdate(DateInfo.sysDate(), -1),
						"025");
			else
				new ZCheckPremiumForBAY(argv[0], argv[1]);
		} catch (Exception e) {
			System.out.println("Error - " + e.getMessage());
		}
	}

	FileOutputStream finance = null;

	UnderwrtMsg ctxt;

	String yyyymmdd;
	String edate;
	String bankCode;
	String today;
	int len;
	String errorEmp = "";
	String errorBranch = "";

	/**
	 * Linear lookup in a fixed table that returns null for any policy not listed.
	 */
	private String getOriginalPremium(String policy) {
		String[][] discountOnPlan = { { "VK012153", "38240" },
				{ "VK010590", "39945" }, { "VK013327", "20000" },
				{ "VK013521", "10000" }, { "VK012409", "65016" } };
		for (int idx = 0; idx < discountOnPlan.length; idx++) {
			if (policy.compareTo(discountOnPlan[idx][0]) == 0)
				return discountOnPlan[idx][1];
		}

		return null;
	}

	/**
	 * Positions nbr at the first key not below policy and sums every rider of that tempPolicyNo
	 * whose status starts with N or S: [0] totals premium, [1] totals extraEM plus extraEU. Both
	 * start at nine zeros and M.setlen sets them to nine characters, so a policy without riders
	 * yields zeros. Example: riders N 1000, S 500 and C 300 give a premium total of 1500.
	 */
	public String[] getNetPremium(String policy) {
		String[] netPremium = { "000000000", "000000000" };
		boolean isrider = nbr.equalGreat(policy);
		while (isrider && nbr.get("tempPolicyNo").compareTo(policy) == 0) {
			if (nbr.get("status").charAt(0) == 'N'
					|| nbr.get("status").charAt(0) == 'S') {
				netPremium[0] = M.addnum(netPremium[0], nbr.get("premium"));
				netPremium[1] = M.addnum(netPremium[1], nbr.get("extraEM"));
				netPremium[1] = M.addnum(netPremium[1], nbr.get("extraEU"));
			}
			isrider = nbr.next();
		}
		netPremium[0] = M.setlen(netPremium[0], 9);
		netPremium[1] = M.setlen(netPremium[1], 9);
		return netPremium;
	}

	ZCheckPremiumForBAY(String today, String bankCode) throws Exception {
		this.today = today;
		// An eight-character date is moved back one day for yyyymmdd, and any other length is used
		// as given; its first four characters name the yearly ubook file.
		if (today.trim().length() == 8)
			yyyymmdd = M.nextdate(today, -1);
		else
			yyyymmdd = today;
		this.bankCode = bankCode;
		
		ctxt = new UnderwrtMsg("utility.text.OccupationText",
				"utility.text.OccupationID");

		hp = Masic.opens("nbapplication@cbranch");
		adr = Masic.opens("nbaddress@cbranch");
		ph = Masic.opens("nbtelephone@cbranch");
		py = Masic.opens("nbpayer@cbranch");
		ps = Masic.opens("nbperson@cbranch");
		ins = Masic.opens("nbinsured@cbranch");
		nbr = Masic.opens("nbrider@cbranch");

		bb = Masic.opens("bankbranch@adc");
		dis = Masic.opens("distributor@cunderwrite");
		disem = Masic.opens("distributorEmployee@cunderwrite");
		bkm = Masic.opens("bankmovement@adc");
		rp = Masic.opens("reservedpolicy@adc");
		bkfile = Masic.opens("ubook" + yyyymmdd.substring(0, 4)
				+ "@cunderwrite");
		rffile = Masic.opens("refuse@cunderwrite");
		rffile.start(1);

		omst = Masic.opens("ordmast@mstpolicy");

		bill = Masic.opens("billpayment@adc");
		bill.start(3);

		// edate is today's year less 543 plus the rest of today, and it is only printed.
		edate = M.subnum(this.today.substring(0, 4), "543");
		edate = edate + this.today.substring(4);

		System.out.println("EDATE = " + edate + " " + this.today);

		len = yyyymmdd.length();
		String date = "00";
		if (len == 8)
			date = yyyymmdd.substring(6, 8);
		String search = len == 8 ? "d" : "m";

		bkm.start(4);
		System.out.println("Search Approving -- " + date + " " + yyyymmdd
				+ " bankCode:" + bankCode);
		// Walks bankmovement from the first key not below bankCode and stops at the first record
		// of another bank. The issue month filter is the fixed "255510", not derived from the date
		// argument.
		boolean bkok = bkm.equalGreat(bankCode);
		while (bkok && bkm.get("bankCode").compareTo(bankCode) == 0) {
			if (!M.itis(bkm.get("issueDate"), '0')
					&& bkm.get("issueDate").substring(0, 6).compareTo("255510") == 0
					&& hp.equal(bkm.get("tempPolicyNo"))
					&& !M.itis(bkm.get("paymentDate"), '0')) {

				String[] netPremium = getNetPremium(hp.get("tempPolicyNo"));
				// A reserved policy number replaces policyNo in hp's current record, so the
				// printed policy is the reserved one.
				if (rp.equal(hp.get("tempPolicyNo")))
					hp.set("policyNo", rp.get("policyNo"));

				String strName = "";
				String salesID = "";
				String flex = "";
				String strID = "";
				String strBranch = "";
				GetSaleStruct guw = new GetSaleStruct();
				String sale[][] = null;
				salesID = hp.get("salesID");
				// A salesID of "ERROR" skips the sales lookup, leaving every branch field empty.
				if (salesID.compareTo("ERROR") != 0)
					sale = guw.getSales(flex, "805", salesID);
				String oprBranch = "";
				String strBranchName = "";
				if (sale != null && sale.length > 0) {
					// Characters 6 to 8 of the first column of the second sales row give the
					// operating branch, looked up in bankbranch with the bank code in front.
					strID = sale[1][0];
					oprBranch = strID.substring(6, 9);
					// Key 0 finds the seller and its parent, then key 3 is used for the climb. The
					// bank branch code and name come from bankbranch, and strBranch is characters
					// 5 to 8 of the strID of the seller's grandparent, all only when the
					// bankbranch lookup succeeds.
					dis.start(0);
					if (dis.equal(salesID)) {
						salesID = dis.get("parentStrID");
						dis.start(3);
						if (bb.equal(bankCode + oprBranch)) {
							strName = bb.get("bankBranchCode");
							strBranchName = bb.get("bankBranchName").trim();
							if (dis.equal(salesID)) {
								String psalesID = dis.get("parentStrID");
								if (dis.equal(psalesID)) {
									strBranch = dis.get("strID").substring(5,
											9);
								}
							}
						}
					}
				}
				
				String planName = BankAssure.chTHPlanName(bankCode,
						hp.get("planCode"));
				String planCode = hp.get("planCode");
				// Only applications with a nonzero extra premium are printed, as: branch, bank
				// branch code and name, issue date, policy, plan code and name, premium, extra and
				// total premium.
				if (!M.itis(netPremium[1], '0') )
					System.out.println("XXXXX|" + strBranch + "|" + strName + "|"
							+ strBranchName + "|"
							+ DateInfo.formatDate(1, bkm.get("issueDate"))
							+ "|" + hp.get("policyNo") + "|" + planCode
							+ "|" + planName + "|" + netPremium[0] + "|"
						+ netPremium[1] + "|" + hp.get("totalPremium"));

			}
			bkok = bkm.next();
		}

	}

}
