/*
 * Stores CIMB receipts with a promotion ID for the policies listed in a temporary file that also
 * carries a remark and lot. For each policy that has an application, a rider and a bank movement
 * record, it asks Promotion for a promotion ID. It then updates the receive record keyed by temp
 * policy number and that ID, or inserts one with accept "9" and the pay date. A failed insert or
 * update throws with the policy number, and otherwise result returns TRUE.
 */
package rte.bl.adc.partnership;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;
import rte.bl.tlcimbt.Promotion;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class RteLoadOrder extends Mrte {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 0);
	}

	@Override
	public Object result(Object param) throws Exception {
		String[] arg = (String[]) param;
		String file = arg[0];
		// Names the temporary file that is opened with the receive_remain layout below.
		String tempFile = arg[1];

		BankAssure.charBank(BankAssure.CIMB);

		Mrecord purchase = CFile.opens("cimb", "nbapplication");
		Mrecord rider = CFile.opens("cimb", "nbrider");
		Mrecord bankMovement = CFile.opens("adc", "bankmovement");
		Mrecord receive = CFile.opens("cimb", "receivepro");

		// Record layout of the temporary file: an 8-character policy number, a 120-character
		// remark and a 12-character lot.
		Layout receive_remain = new Layout();
		receive_remain.field("policyNo", 'T', 8);
		receive_remain.field("remark", 'T', 120);
		receive_remain.field("lot", 'T', 12);

		// Key 3 is the one in use for the purchase.equal lookups by policy number below.
		purchase.start(3);

		Promotion promotion = new Promotion();

		promotion.openFile();
		Mrecord saorn = Masic.opent(tempFile, receive_remain);

		int intTotal = 0;
		boolean insert_ok = false;
		String pro_id = null;
		for (boolean ok = saorn.first(); ok; ok = saorn.next()) {
			// only policies with application, rider and bank movement records are loaded
			if (purchase.equal(saorn.get("policyNo"))
					&& rider.equal(purchase.get("tempPolicyNo") + M.stou("\u00aa\u00c7"))
					&& bankMovement.equal(BankAssure.CIMB + purchase.get("tempPolicyNo"))) {
				pro_id = promotion.searchProID2(purchase.get("tempPolicyNo"), purchase.get("totalPremium"), rider.get("sum"), bankMovement.get("issueDate"), purchase.get("planCode"));
				// When no promotion matches, the receipt is still stored, under the ID "0000".
				if (pro_id.trim().length() == 0) {
					pro_id = "0000";
				}
				// A hit on temp policy number plus promotion ID means update and a miss means
				// insert. proID, remark and lot are set in both cases.
				insert_ok = receive.equal(purchase.get("tempPolicyNo") + pro_id);

				receive.set("proID", pro_id);
				receive.set("remark", saorn.get("remark"));
				receive.set("lot", saorn.get("lot"));

				if (!insert_ok) {
					// Only new receipts get the policy key, pay date and accept "9". An update
					// keeps those fields as stored.
					receive.set("tempPolicyNo", purchase.get("tempPolicyNo"));
					receive.set("receiveDate", purchase.get("payDate"));
					receive.set("accept", "9");
					if (!receive.insert()) {
						throw new Exception(saorn.get("policyNo") + M.stou(":::\u00e4\u00c1\u00e8\u00ca\u00d2\u00c1\u00d2\u00c3\u00b6\u00e0\u00be\u00d4\u00e8\u00c1\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00e4\u00b4\u00e9"));
					}
				} else {
					if (!receive.update()) {
						throw new Exception(saorn.get("policyNo") + M.stou(":::\u00e4\u00c1\u00e8\u00ca\u00d2\u00c1\u00d2\u00c3\u00b6\u00bb\u00c3\u00d1\u00ba\u00bb\u00c3\u00d8\u00a7\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00e4\u00b4\u00e9"));
					}
				}
			}

		}

		return Boolean.TRUE;
	}
}
