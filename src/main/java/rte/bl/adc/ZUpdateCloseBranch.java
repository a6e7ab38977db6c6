/*
 * Records each closed branch of bank 022 listed in the arrays below. It adds four comment rows for
 * the branch unless the first one already exists. It then inserts or updates the branch's
 * closebranch row and walks closebranch@adc on key 1, moving currentBrnTrans from the closed
 * branch to the receiving one. Any failed insert or update throws, and main prints the message and
 * stack trace.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;

class ZUpdateCloseBranch {
	String			bankCode		= "022";
	/**
	 * closeBranch, closeDate and receiveBranch are parallel arrays read by the same index j, so
	 * they must have equal length; each added closed branch needs one entry in all three.
	 */
	String	[]	closeBranch	= {"00900"};
	String	[]	closeDate	= {"25570425"};
	String	[]	receiveBranch	= {"00116"};

	public static void main(String[] val)
	{
		try {
			new ZUpdateCloseBranch();
		} catch (Exception e) {
			System.out.println("ZUpdateCloseBranch error = " + e.getMessage());
			e.printStackTrace();
		}
	}

	Mrecord	clsbrnFile;
	Mrecord	comclbFile;

	ZUpdateCloseBranch()  throws Exception
	{
		clsbrnFile	= CFile.opens("closebranch"	+ "@" + "adc");
		comclbFile	= CFile.opens("commentclosebranch"	+ "@"	+ "adc");

		for (int j = 0; j < closeBranch.length; j++) {
			// The key is bank code, branch code and sequence 1, e.g. 022009001; if that row
			// exists, none of the four rows is written.
			if (!comclbFile.equal(bankCode + closeBranch[j] + "1")) {
				for (int i = 1; i <= 4; i++) {
					comclbFile.set(' ');
					comclbFile.set("bankCode", bankCode);
					comclbFile.set("branchCodeClose", closeBranch[j]);
					comclbFile.set("seq", M.itoc(i));
					// Only row 1 carries text, built from the closed branch, the receiving branch
					// and the formatted close date; rows 2 to 4 hold a single space.
					if (i == 1) {
						comclbFile.set("comment", M.stou(
								"\u00bb\u00d4\u00b4\u00ca\u00d2\u00a2\u00d2 ").
								concat(closeBranch[j]).
								concat(M.stou(" \u00e2\u00cd\u00b9\u00e4\u00bb\u00c2\u00d1\u00a7 ")).
								concat(receiveBranch[j]).
								concat(M.stou(" \u00c7\u00d1\u00b9\u00b7\u00d5\u00e8")).
								concat(DateInfo.formatDate(1, closeDate[j])));
					} else {
							comclbFile.set("comment", " ");
					}
					if (!comclbFile.insert()) {
						throw new Exception(comclbFile.name() + " cannot Insert " + comclbFile.lastError());
					}
				}
			}

			if (!clsbrnFile.equal(bankCode + closeBranch[j])) {
				clsbrnFile.set(' ');
				clsbrnFile.set("bankCode", bankCode);
				clsbrnFile.set("branchCodeClose", closeBranch[j]);
				clsbrnFile.set("branchCodeTrans", receiveBranch[j]);
				clsbrnFile.set("currentBrnTrans", receiveBranch[j]);
				clsbrnFile.set("transferDate", closeDate[j]);
				if (!clsbrnFile.insert()) {
					throw new Exception(clsbrnFile.name() + " cannot Insert " + clsbrnFile.lastError());
				}
			} else {
				clsbrnFile.set("branchCodeTrans", receiveBranch[j]);
				clsbrnFile.set("currentBrnTrans", receiveBranch[j]);
				if (!clsbrnFile.update()) {
					throw new Exception(clsbrnFile.name() + " cannot Update " + clsbrnFile.lastError());
				}
			}
			if (!clsbrnFile.start(1)) {
				throw new Exception("closebranch@adc is cannot start with key 1 Error " + clsbrnFile.lastError());
			}
			// The walk starts at this closed branch's row and updates rows while currentBrnTrans
			// still equals the closed branch code, stopping at the first row that differs.
			boolean boo = clsbrnFile.equal(bankCode + closeBranch[j]);
			while (boo  &&  M.cmps(clsbrnFile.get("currentBrnTrans"), closeBranch[j]) == 0)  {
					clsbrnFile.set("currentBrnTrans", receiveBranch[j]);
				if (!clsbrnFile.update())  {
					throw new Exception("cannot update file " + clsbrnFile.name() + " key = " + bankCode + " " + clsbrnFile.get("branchCodeClose") + " Error:" + clsbrnFile.lastError());
				}
				boo = clsbrnFile.next();
			}

		}
	}
}
