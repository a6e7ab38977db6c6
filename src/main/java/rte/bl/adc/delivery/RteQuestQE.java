/*
 * Collects one policy's plan, premium, sum, bank sign date and questionnaire answers from several
 * record files into a 13-element String array, and appends it to the shared list arr. searchAnsQE
 * opens six files, fills the slots in a fixed order where later sources override earlier ones, and
 * closes whichever files it opened in its finally block. result clears arr before each search, so
 * the list it returns holds only that policy's row.
 */
package rte.bl.adc.delivery;

import java.util.ArrayList;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;

import rte.Mrte;

import utility.underwrite.BankAssure;

/**
 * Each call to searchAnsQE appends one 13-slot row to arr; a task call starts from an empty list,
 * so it returns the row of its own policy alone.
 */
public class RteQuestQE extends Mrte {

	Mrecord bmkFile,qe,ordFile,nbFile,certFile,nbr;
	ArrayList arr=new ArrayList();
	
	public static void main(String[] args) {
		try {
			new RteQuestQE();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public RteQuestQE() throws Exception {
		System.out.println("~ Enter  method main");
		String polNo = "42346995";
		searchAnsQE(polNo);
		System.out.println("~ Done size : "+arr.size());
	}

	public boolean paramOK(Object param) {
		return true;
	}
	public Object result(Object param) throws Exception {
		try {
		System.out.println("-------");
		String[] p = (String[])param;
		String polNo = p[0];
		// Without this clear, rows from earlier calls on the same instance would be returned too.
		arr.clear();
		searchAnsQE(polNo);
		System.out.println("size : "+arr.size());
		return arr;
		}catch (Exception e) {
			System.out.println(e.getMessage());
			// On failure the caller gets a Result with code -1 instead of the list, so it must
			// check which type came back.
			return new Result(e.getMessage(), -1);
		}
	}

	public void searchAnsQE(String polNo) throws Exception {
		System.out.println("searchAnsQE :" + polNo);
		// Resetting all handles first lets the finally block close only the files opened in this
		// call.
		bmkFile = qe = ordFile = nbFile = certFile = nbr = null;
		try {
		qe = Masic.opens("qeans@adc");
		nbFile = Masic.opens("nbapplication@cbranch");
		nbFile.start(3);
		ordFile = Masic.opens("ordmast@mstpolicy");
		bmkFile = Masic.opens("bankmovement@adc");
		certFile = Masic.opens("cert@mortgage");
		nbr = Masic.opens("nbrider@cbranch");
		String temp = "";
		String bank = BankAssure.BAY;

		// Slot layout: 0 plan code, 1 total premium, 2 sum, 3 sign date, 4–12 questionnaire
		// fields. Slots 0–3 stay null when their source has no matching record.
		String[] s = new String[13];
		if (nbFile.equal(polNo)) {
			System.out.println("nbFile");
			s[0] = nbFile.get("planCode");
			s[1] = nbFile.get("totalPremium");
			temp = nbFile.get("tempPolicyNo");
		}

		// The rider key is the temporary policy number followed by a fixed suffix.
		if (nbr.equal(nbFile.get("tempPolicyNo") + M.stou("\u0e0a\u0e27  "))) {
			s[2] = nbr.get("sum");
		}

		// For ML23 plans, a second rider key is tried, and a match there overwrites slot 2.
		if (nbFile.get("planCode").compareTo("ML23") == 0) {
			if (nbr.equal(nbFile.get("tempPolicyNo") + M.stou("\u0e2d\u0e2d\u0e2d"))) {
				s[2] = nbr.get("sum");
			}
		}

		// The bank movement key is the BAY bank code followed by the temporary policy number. It
		// is skipped when temp is empty, that is, when no application matched.
		if (temp.length() > 0 && bmkFile.equal(bank + temp)) {
			System.out.println("bmkFile");
			s[3] = bmkFile.get("signDate");
		}
		// This runs after the application lookups, so an ordmast record overrides the plan code
		// and sum.
		if (ordFile.equal(polNo)) {
			System.out.println("ordFile");
			s[0] = ordFile.get("planCode");
			s[2] = ordFile.get("sum");
		}
		if (qe.equal(polNo)) {
			System.out.println("qe");
			s[4] = qe.get("questionnaire");
			s[5] = qe.get("quotation");
			s[6] = qe.get("qe1");
			s[7] = qe.get("qe2");
			s[8] = qe.get("qe3");
			s[9] = qe.get("qe4");
			s[10] = qe.get("qe5");
			s[11] = qe.get("qe6");
			s[12] = qe.get("quotationDate");
		} else {
			s[4] = "";
			s[5] = "";
			s[6] = "";
			s[7] = "";
			s[8] = "";
			s[9] = "";
			s[10] = "";
			s[11] = "";
			s[12] = "";
		}
		for(String str:s){
			System.out.println("~ data : "+str);
		}
		// The row is appended even when no file matched the policy.
		arr.add(s);
		} finally {
		if (bmkFile != null) bmkFile.close();
		if (qe != null) qe.close();
		if (ordFile != null) ordFile.close();
		if (nbFile != null) nbFile.close();
		if (certFile != null) certFile.close();
		if (nbr != null) nbr.close();
		}

	}
}
