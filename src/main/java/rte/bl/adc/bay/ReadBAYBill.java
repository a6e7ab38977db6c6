/*
 * Reads a fixed-width bill-payment text file. It opens the billpayment, billid, bankbranch and
 * billheader tables first, then walks the file line by line, dispatching on the first character of
 * each line. A header line ('H') sets compAccountNo and EFF_date, and stops the run when
 * billheader already shows a load for that account and date. A trailer line ('T') prints its
 * total. insertOldLayout and insertNewLayout each turn one detail line into a billpayment row,
 * taking the transaction id from billid and the seller from bankbranch, and both rely on the
 * header fields having been set first.
 */
package rte.bl.adc.bay;

import java.io.FileInputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.support.DateInfo;

class ReadBAYBill {
	public static void main(String[] args) {
		try {
			// The file name is the only argument; with none, args[0] throws and the catch exits
			// with status 2.
			new ReadBAYBill(args[0]);
			System.exit(0);
		} catch (Exception e) {
			System.out.println("Error - " + e.getMessage());
			System.exit(2);
		}
	}

	ReadBAYBill(String filename) {
		try {
			bill = Masic.opens("billpayment@adc");
			bid = Masic.opens("billid@adc");
			bkb = Masic.opens("bankbranch@adc");
			blh = Masic.opens("billheader@adc");
			FileInputStream in = new FileInputStream(filename);
			// The whole file is read in one read sized by available(), then decoded by M.stou and
			// split on newline characters.
			byte[] b = new byte[in.available()];
			in.read(b);
			in.close();
			String s = M.stou(b);
			String[] l = s.split("\n");
			// k stays 0, so every test looks at the first character; an empty line makes charAt
			// throw, and the outer catch ends the run with status 2.
			for (int i = 0, k = 0; i < l.length; i++) {
				if (l[i].charAt(k) == 'D') {
					boolean mark = (l[i].length() < 300);
				} else if (l[i].charAt(k) == 'H') {
					System.out.println("HEADER - " + l[i].length());
					compAccountNo = l[i].substring(10, 20);
					// Header columns 60-68 hold the date as DDMMYYYY; the year (64-68) goes
					// through M.addnum with "543" and is followed by month (62-64) and day
					// (60-62), so "15032020" becomes addnum("2020","543") + "03" + "15".
					EFF_date = M.addnum(l[i].substring(64,68),"543")+ l[i].substring(62, 64) + l[i].substring(60, 62);					
					// The key is bank code "025" + account + date; a true great() alone does not
					// count as a match, so the row it lands on must also carry the same account,
					// load date and bank code before the file is treated as already loaded.
					if (blh.great("025" + compAccountNo + EFF_date) && blh.get("accountNo").compareTo(compAccountNo) == 0 && blh.get("loadDate").compareTo(EFF_date) == 0 && blh.get("bankCode").compareTo("025") == 0) {
						System.out.println("Error --  Exist Loading " + EFF_date);
						// An existing load ends the run with status 0, the same status as a normal
						// finish.
						System.exit(0);
					}
					System.out.println("CompAccountNo = " + l[i].substring(10, 20) + " " + EFF_date);
				}
				if (l[i].charAt(k) == 'T') {									
					System.out.println("Total - " + l[i].substring(52,58));					
				}				
			}
		} catch (Exception e) {
			// The error is printed and the program exits with status 2.
			System.out.println("Error - " + e.getMessage());
			System.exit(2);
		}
	}

	/**
	 * Takes a DDMMYYYY string of at least 8 characters and returns the year passed through
	 * M.addnum with "543", then MM, then DD.
	 */
	String changeToBE(String d) {
		return M.addnum(d.substring(4, 8), "543") + d.substring(2, 4) + d.substring(0, 2);
	}

	/**
	 * Prefix tests run in order; a value matching none of them maps to "GNV", the same code as a
	 * "12/6" prefix.
	 */
	String changeToTLPlan(String s) {
		if (s.startsWith("11/5"))
			return "GNU2";
		if (s.startsWith("20/7"))
			return "GNW";
		if (s.startsWith("12/6"))
			return "GNV";
		return "GNV";
	}

	void insertOldLayout(String l) {
		// Each call starts from a record reset with '0', so no field carries over from the
		// previous line.
		bill.set('0');
		bill.set("bankCode", l.substring(7, 10));
		bill.set("company_accountNo", compAccountNo);
		bill.set("payDate", changeToBE(l.substring(20, 28)));
		// transID is assigned only when billid has a row for this bank code; the counter is bumped
		// and written back before the insert, so each processed line uses up one id even if the
		// insert later fails.
		if (bid.equal(bill.get("bankCode"))) {
			bill.set("transID", bid.get("nextID"));
			bid.set("nextID", M.inc(bid.get("nextID")));
			bid.update();
		}
		System.out.println(l);
		System.out.println("Nm - " + l.substring(34, 84));
		String[] nm = { "", "" };
		// The 50-character name field (34-84) is split on single spaces; split drops trailing
		// empty tokens, so right-padding adds no parts, but a leading space makes nm[0] empty and
		// blanks all three name fields.
		if (l.substring(34, 84).trim().length() > 0)
			nm = l.substring(34, 84).split(" ");
		System.out.println("CN = " + M.stou(nm[0].getBytes()));
		if (nm[0].trim().length() > 0) {
			// Two tokens give title and first name with an empty last name, three tokens fill all
			// three fields, and four or more keep title and first name but leave the last name
			// empty.
			if (nm.length > 1) {
				bill.set("cust_preName", nm[0]);
				bill.set("cust_firstName", nm[1]);
				if (nm.length == 3)
					bill.set("cust_lastName", nm[2]);
				else
					bill.set("cust_lastName", "");
			} else {
				bill.set("cust_preName", "");
				bill.set("cust_firstName", nm[0].trim());
				bill.set("cust_lastName", "");
			}
		} else {
			bill.set("cust_preName", "");
			bill.set("cust_firstName", "");
			bill.set("cust_lastName", "");
		}
		System.out.println("Name =-  " + bill.get("cust_preName") + " " + bill.get("cust_firstName") + " " + bill.get("cust_lastName"));
		bill.set("reference1", changeToTLPlan(l.substring(84, 104)));
		System.out.println("PLan - " + bill.get("reference1"));
		bill.set("reference2", l.substring(104, 124));
		bill.set("reference3", l.substring(124, 144));
		bill.set("branchCode", l.substring(145, 148));
		bill.set("txCode", l.substring(153, 156));
		bill.set("chequeNo", l.substring(156, 163));
		bill.set("chequeBank", l.substring(176, 179));
		bill.set("chequeBranchCode", l.substring(180, 183).trim());
		bill.set("branchCode", l.substring(145, 148));
		bill.set("transactionType", "C");

		// The amount comes from columns 164-176 and is passed through M.endot with 2.
		bill.set("amount", M.endot(l.substring(164, 176), 2));

		bill.set("teller_No", l.substring(148, 152));

		bill.set("TLLoadDate", DateInfo.sysDate());

		bill.set("submitNo", "");

		bill.set("matched", "N");
		bill.set("forced", "N");

		bill.set("loadDate", EFF_date);

		if (bill.get("txCode").compareTo("CLQ") == 0)
			System.out.println("CHQ ------------------------------`:a " + bill.get("chequeNo") + " " + bill.get("chequeBank") + " " + bill.get("chequeBranchCode") + " " + bill.get("branchCode"));

		// The branch lookup key is "025" plus the line's branch code; sellerID becomes managerID
		// without its first character, and keeps its reset value when no branch row exists.
		if (bkb.equal("025" + bill.get("branchCode")))
			bill.set("sellerID", bkb.get("managerID").substring(1));

		System.out.println("Insert - " + bill.insert());
	}

	/**
	 * Follows the same steps as insertOldLayout for a longer record: the bank code is fixed to
	 * "025", name parts are read from fixed columns rather than split, and the line must be at
	 * least 305 characters long or substring throws.
	 */
	void insertNewLayout(String l) {

		bill.set('0');
		bill.set("bankCode", "025");
		bill.set("company_accountNo", compAccountNo);
		bill.set("payDate", changeToBE(l.substring(20, 28)));
		if (bid.equal(bill.get("bankCode"))) {
			bill.set("transID", bid.get("nextID"));
			bid.set("nextID", M.inc(bid.get("nextID")));
			bid.update();
		}
		bill.set("transactionType", "C");

		bill.set("cust_preName", l.substring(34,49));
		bill.set("cust_firstName",l.substring(49,74));
		bill.set("cust_lastName",l.substring(74,99));
		bill.set("reference1", changeToTLPlan(l.substring(99,119)));
		bill.set("reference2", l.substring(119,139));
		bill.set("branchCode", l.substring(160,163));
		bill.set("txCode", l.substring(168, 171));
		bill.set("chequeNo", l.substring(191, 198));
		bill.set("chequeBank", l.substring(184, 187));
		bill.set("chequeBranchCode", l.substring(187, 191));
		bill.set("amount", M.endot(l.substring(171, 184), 2));
		bill.set("policyName", l.substring(198,238));
		bill.set("birthDate",l.substring(259,267));
		bill.set("phone1",l.substring(267, 281));
		bill.set("phone2",l.substring(281, 295));
		bill.set("mobile",l.substring(295, 305));
		
		// Unlike the old layout, a missing branch row sets sellerID to "000000".
		if (bkb.equal("025" + bill.get("branchCode")))
			bill.set("sellerID", bkb.get("managerID").substring(1));
		else bill.set("sellerID","000000");

		bill.set("loadDate", EFF_date);
		bill.set("forced","N");
		bill.set("TLLoadDate", DateInfo.sysDate());
		bill.set("matched", "N");
		
		bill.insert();
	}

	String toTLPlanCode(String num, String vdate) {
		return "";
	}
	/**
	 * compAccountNo and EFF_date are filled by the header line and copied into every inserted row;
	 * EFF_date stays null until a header has been read.
	 */
	String compAccountNo = "";
	String EFF_date;
	Mrecord bill, bid, bkb, blh;
}
