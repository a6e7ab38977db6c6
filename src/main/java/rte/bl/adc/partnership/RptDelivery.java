/*
 * Builds a delivery report for one bank over a range of branches; main writes it to
 * rptdelivery.txt, one line per row with a ';' after each column. result scans bankmovement, joins
 * each entry to nbapplication by temp policy number, and fills in the remaining columns from
 * reservedpolicy, nofreelook and delivery. The returned Vector starts with a header row of ten
 * titles, matching the ten columns of every data row.
 */
package rte.bl.adc.partnership;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;

public class RptDelivery extends Mrte {
	public static void main(String[] s) {
		try {
			RptDelivery rte = new RptDelivery();
			// Command-line arguments go straight in: bank code, from branch, to branch, type
			// letter.
			Vector v = (Vector) rte.result(s);

			FileOutputStream out = new FileOutputStream("rptdelivery.txt");
			try {
				for (int i = 0; i < v.size(); i++) {
					String[] ss = (String[]) v.get(i);
					String buf = "";
					for (int j = 0; j < ss.length; j++) {
						buf += ss[j] + ";";
					}

					out.write(M.utos(buf + "\n"));
				}
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean paramOK(Object obj) {
		return CheckParam.checkStringArray(obj, 0);
	}

	public Object result(Object obj) throws Exception {

		String[] ss = (String[]) obj;

		String bankCode = ss[0];
		String fromBranch = ss[1];
		String toBranch = ss[2];
		// Only 'I' changes the scan. Any other first letter runs the faxApp and submitApp passes.
		char type = ss[3].charAt(0);

		Mrecord bankmovement = CFile.opens("adc", "bankmovement");
		Mrecord reservePolicy = CFile.opens("adc", "reservedpolicy");
		Mrecord nbapplication = CFile.opens("cbranch", "nbapplication");
		Mrecord delivery = CFile.opens("adc", "delivery");
		CFile.opens("adc", "policydelivery");
		Mrecord noFreeLook = CFile.opens("nofreelook@cunderwrite");

		Vector v = new Vector();

		String[] keys = new String[] { "faxApp", "submitApp" };
		// keyNo pairs with keys by index: key 8 goes with faxApp, key 1 with submitApp, and key 4
		// with issueDate. The submitApp pass leaves out the cases with a fax date, which the faxApp
		// pass has listed.
		int[] keyNo = new int[] { 8, 1 };
		if (type == 'I') {
			keys = new String[] { "issueDate" };
			keyNo = new int[] { 4 };
		}

		v.add(new String[] { "tempPolicyNo", "Policy No.",
				"Mail policy out date", "Bank/Customerse",
				"return free look form date", "issue date", "policy date",
				"receive fax", "receive app. Form", "record date" });
		for (int j = 0; j < keyNo.length; j++) {
			bankmovement.start(keyNo[j]);
			String f = bankCode + fromBranch;
			String t = bankCode + toBranch;
			// Starts at the first key at or above bankCode+fromBranch. Stops when the bank code
			// followed by this pass's key field compares above bankCode+toBranch under M.cmps.
			for (boolean pass = bankmovement.equalGreat(f); pass
					&& M.cmps(bankmovement.get("bankCode")
							+ bankmovement.get(keys[j]), t) <= 0; pass = bankmovement
					.next()) {
				if (j == 1 && !M.itis(bankmovement.get("faxApp"), '0'))
					continue;
				String tempPol = bankmovement.get("tempPolicyNo");
				// Movements with no nbapplication record produce no row.
				if (nbapplication.equal(tempPol)) {
					String yymm = nbapplication.get("yymm");
					String appno = nbapplication.get("applicationNo");

					String[] t1 = new String[10];
					t1[0] = tempPol;

					// Takes nbapplication's policy number unless it is all '0', then the reserved
					// policy number, then eight zeros.
					t1[1] = !M.itis(nbapplication.get("policyNo"), '0') ? nbapplication
							.get("policyNo")
							: (reservePolicy.equal(tempPol) ? reservePolicy
									.get("policyNo")
									: M.clears('0', 8));
					t1[2] = "00000000";
					// 'I' only when a nofreelook record exists and its reason is exactly "S";
					// otherwise 'B'.
					t1[3] = noFreeLook.equal(yymm + appno)
							&& noFreeLook.get("reason").compareTo("S") == 0 ? "I"
							: "B";
					t1[4] = "00000000";
					t1[5] = bankmovement.get("issueDate");
					t1[6] = nbapplication.get("policyDate");
					t1[7] = bankmovement.get("faxApp");
					t1[8] = bankmovement.get("submitApp");
					t1[9] = "00000000";

					// With a delivery record, columns 2, 4 and 9 lose their zero defaults, and
					// column 3 is replaced by viaAdr.
					if (delivery.equal(yymm + appno)) {
						t1[2] = delivery.get("sendDate");
						t1[3] = delivery.get("viaAdr");
						t1[4] = delivery.get("receiveDate");
						t1[9] = delivery.get("printDate");
					}

					v.add(t1);
				}
			}

		}

		return v;
	}
}
