package rte.bl.salesco;

import java.util.LinkedHashMap;
import java.util.Map;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

/**
 * The first-year premium of a bank's month by RBE (the executive of the region a case's bank
 * branch belongs to) and plan: the premium paid with the cases issued in the month, and that of
 * the issued cases cancelled in the month (bankmovement@adc by issue and cancel date, the
 * application in nbapplication@cbranch). A case's branch comes from its seller in
 * distributor@cunderwrite (the seller's own 'B' node or its parent's); the branch's 'V' node
 * names the region node, whose distributor row is the RBE.
 */
class MonthlyFyp {

	/** rbeCode + "\t" + planCode to {rbeName, fyPrem, fypCancel}, in the order met. */
	final Map<String, String[]> rows = new LinkedHashMap<String, String[]>();

	MonthlyFyp(String bankCode, String month) throws Exception {
		Mrecord move = CFile.opens("bankmovement@adc");
		Mrecord app = CFile.opens("nbapplication@cbranch");
		Mrecord dis = CFile.opens("distributor@cunderwrite");
		Mrecord node = CFile.opens("distributor@cunderwrite");
		try {
			node.start(3);
			for (int pass = 0; pass < 2; pass++) {
				String date = pass == 0 ? "issueDate" : "cancelDate";
				move.start(pass == 0 ? 4 : 6);
				for (boolean b = move.great(bankCode + month); b && move.get("bankCode").equals(bankCode)
						&& move.get(date).startsWith(month); b = move.next()) {
					if (pass == 1 && M.itis(move.get("issueDate"), '0'))
						continue;
					if (!app.equal(move.get("tempPolicyNo")))
						continue;
					String[] rbe = rbe(bankCode, app.get("salesID"), dis, node);
					String key = rbe[0] + "\t" + app.get("planCode").trim();
					String[] row = rows.get(key);
					if (row == null)
						rows.put(key, row = new String[] { rbe[1], "0", "0" });
					row[pass + 1] = M.addnum(row[pass + 1], M.numeric(app.get("totalPremium").trim()) ? app.get("totalPremium").trim() : "0", 2);
				}
			}
		} finally {
			move.close();
			app.close();
			dis.close();
			node.close();
		}
	}

	/** {rbeCode (the RBE's number, 7), name} of the seller's region; {"0000000", ""} when it cannot be found. */
	private static String[] rbe(String bankCode, String salesID, Mrecord dis, Mrecord node) {
		if (!dis.equal(salesID))
			return new String[] { M.clears('0', 7), "" };
		String str = dis.get("strID"), parent = dis.get("parentStrID");
		String branchNode = str.charAt(0) == 'A' ? parent : str;
		if (branchNode.length() < 9 || !node.equal("B" + bankCode + branchNode.substring(4, 9) + "V")
				|| !node.equal(node.get("parentStrID").trim()))
			return new String[] { M.clears('0', 7), "" };
		return new String[] { M.setlen(BankAssure.chEmpID(bankCode, node.get("employeeID")), 7),
				(node.get("firstName").trim() + " " + node.get("lastName").trim()).trim() };
	}
}
