/*
 * Reassigns a batch of lots to a new commander. The parameter vector holds lot IDs followed by the
 * new commander ID as its last element. For each lot that has a bank underwriting record and a
 * consult record with the same reference number, it reads the current commander's name from the
 * payroll employee and name files. It then writes the new commander ID into the consult record and
 * logs a transfer-case job through InsertJob, whose description ends with that previous name.
 * result always returns null, and any failure propagates as an exception.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;
import rte.bl.underwrite.preunderwrite.InsertJob;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.ProcessID;

public class TransferBODCaseCommander extends Mrte {

	/**
	 * Only the container type is checked; the elements are cast in result, and a wrong element
	 * type fails there with a ClassCastException.
	 */
	public boolean paramOK (Object param) {
		return (param instanceof Vector);
	}
	/**
	 * The last element of the vector is the commander ID, and the loop below walks every element
	 * before it as a lot ID.
	 */
	public Object result (Object param)  throws Exception {

		String commandName = "";
		Vector vcCase = (Vector)param;
		String commandID = (String)vcCase.lastElement();

		Mrecord bankUD = CFile.opens("bankunderwrt@adc");
		// Selects index 1 before the first lookup, so the bankUD.equal calls in the loop search on
		// that index.
		bankUD.start(1);

		Mrecord consult = CFile.opens("consult@cunderwrite");
		Mrecord userRec = CFile.opens("employee@cunderwrite");
		String actionDate = "";
		String actionTime = "";
		Mrecord empRec = CFile.opens("employee@srvpayroll");
		Mrecord nameRec = CFile.opens("name@srvpayroll");
		// the names looked up here are not used further
		if (userRec.equal(commandID)) {
			String userName = userRec.get("firstName").trim()+" "+userRec.get("lastName").trim();
		}

		if (actionDate.trim().length() == 0 && empRec.equal(commandName) && nameRec.equal(empRec.get("nameID"))) {
			String userName = nameRec.get("firstName").trim()+" "+nameRec.get("lastName").trim();
		}

		// Stopping at size() - 1 skips the commander ID; a vector holding only the commander ID
		// runs the loop zero times.
		for (int i=0; i < vcCase.size() - 1; i++) {

			String lotIDKey = (String)vcCase.get(i);
			System.out.println("i = "+i+" "+lotIDKey);

			String underwriterName = "";
			// equalGreat only positions consult at the first key not below the lot ID, so the
			// referenceNo comparison is what confirms an exact match.
			if (bankUD.equal(lotIDKey)
			&& consult.equalGreat(lotIDKey)
			&& consult.get("referenceNo").compareTo(lotIDKey) == 0) {

				// The previous commander's name is read before the set below overwrites
				// commanderID; if either lookup fails the name stays empty.
				if (empRec.equal(consult.get("commanderID"))
				&& nameRec.equal(empRec.get("nameID"))) {
					underwriterName = nameRec.get("firstName").trim()+" "+nameRec.get("lastName").trim();
				}
				consult.set("commanderID", commandID);
				consult.update();

				String commandNameStr = M.stou("\u00e2\u00cd\u00b9\u00e0\u00a4\u00ca\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00a8\u00d2\u00a1\u00a4\u00d8\u00b3")+underwriterName;
				actionDate = DateInfo.sysDate();

				// The action date and the schedule date are both today's system date, and unitID
				// is eight '0' characters.
				new InsertJob().result(new String[]{
					bankUD.get("inYYMM").substring(2), 		// ปีเดือน
					lotIDKey, 		// LOTID
					ProcessID.RECEIVE_TRANSFER_CASE, // jobID
					actionDate,		// 3 actionDate
					actionDate,		// 4 scheduleDate
					M.clears('0',8),		// 5 unitID
					commandNameStr});	// 6 description
			}
		}

		return null;
	}


}
