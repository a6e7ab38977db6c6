/*
 * Runs three screening checks for one applicant through PublicRte.getResult and returns a
 * three-element Vector in fixed order: a money-laundering flag, the bankruptcy check's value, then
 * the CheckYC value. The input is a String array of id number, first name, last name, date of
 * birth and plan code. A non-zero status from any call passes the returned value's text to exit
 * before the next check runs.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.rte.Result;

import rte.CheckParam;
import rte.MrteUsr;

import utility.rteutility.PublicRte;

public class PrimaryUnderwrite extends MrteUsr {

	public boolean paramOK(Object obj) {
		return CheckParam.checkStringArray(obj, 0);
	}

	public Object result(Object obj) throws Exception {
		String dat[] = (String[]) obj; //idno,fname,lname,dob,planCode

		String idno = dat[0];
		String fname = dat[1];
		String lname = dat[2];
		String dob = dat[3];		
		String planCode = dat[4];

		Result rs;
		Vector vResult = new Vector();

		Vector vml = new Vector();
		vml.add(idno);
		vml.add(new String[]{fname, lname, dob});
		rs =
			PublicRte.getResult(
				"blcunderwrite",
				"rte.bl.underwrite.preunderwrite.CheckMoneyLaundering",
				vml);

		if (rs.status() != 0)
			exit(rs.value().toString());

		// A null value and an empty Vector both give false; any non-empty Vector gives true.
		if (rs.value() == null)
			vResult.add(new Boolean(false));
		else {
			Vector vM = (Vector) rs.value();
			vResult.add(new Boolean(!vM.isEmpty()));
		}
		
		String[] strBnk = {fname,lname,idno};
		rs = PublicRte.getResult(
			"blcunderwrite",
			"rte.bl.underwrite.application.CheckBankrupt",
			strBnk);

		if (rs.status() != 0)
			exit(rs.value().toString());

		vResult.add(rs.value());

		// Plan code GNT skips the CheckYC call and fills the third slot with false, so callers
		// still get three elements.
		if(planCode.compareTo("GNT")==0) {
			vResult.add(new Boolean(false));
		} else {
	
			Vector vID = new Vector();
			Vector vName = new Vector();
			vID.add(idno);
			vName.add(new String[]{fname, lname});
			Object[] forYC =
				new Object[] {new Character('O'), vID, vName };
	
			rs = PublicRte.getResult("searchcunderwrite",
				"rte.search.underwrite.checker.CheckYC", forYC);
			if (rs.status() != 0)
				exit(rs.value().toString());
			vResult.add(rs.value());
		}
		
		return vResult;
	}
}
