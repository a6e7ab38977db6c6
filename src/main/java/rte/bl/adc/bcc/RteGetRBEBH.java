/*
 * Looks up sales staff names in a bank's sales structure. result dispatches on a code in the first
 * array element: "0" lists BE parents, "1" returns one person's name and "2" defers to
 * FindDetailForCallBCC2 for a branch. Any other code returns null. Each lookup maps the bank to a
 * one-letter flag, with "Z" for any bank other than CIMB, BAY or UOB. Names are built from the
 * abbreviated prename, the first name, a space and the last name.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScstructBean;

import rte.MrteUsr;
import rte.bl.crm.datarequest.SalesStructureData;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.underwrite.BankAssure;

public class RteGetRBEBH extends MrteUsr {

	/**
	 * Only a String array passes, but result still needs at least three elements.
	 */
	public boolean paramOK(Object param) {
		boolean b = false;
		if (param instanceof String[]) {
			b = true;
		}
		return (b);
	}

	public Object result(Object res) throws Exception {
		String[] s = (String[]) res;
		String sType = s[0];
		// For code "1" the third element is passed to getSalesName as a sales ID, not as a branch.
		String bank = s[1];
		String branch = s[2];
		Object sOut = null;
		if (sType.equals("0")) {
			sOut = getRBESMDynamicPosition(bank);
		}
		if (sType.equals("1")) {
			sOut = getSalesName(bank, branch);
		}
		if (sType.equals("2")) {
			sOut = getRBEBHAtBranch(bank, branch);
		}
		return (sOut);
	}

	/**
	 * Walks every person under the bank flag and fetches each one's structure row. It keeps SM
	 * positions for CIMB and RBE positions for BAY, so UOB and other banks return an empty list.
	 */
	public Vector getRBESMRestrictPosition(String bank) throws Exception {
		Vector v = new Vector();
		String bFlag = "";
		if (BankAssure.CIMB.equals(bank)) {
			bFlag = "C";
		} else if (BankAssure.BAY.equals(bank)) {
			bFlag = "B";
		} else if (BankAssure.UOB.equals(bank)) {
			bFlag = "U";
		} else {
			bFlag = "Z";
		}
		
		String salesID = "";
		String salesPosition = "";
		
		XTempList xtSCP = new SalesStructureData().selectScpersonByBankFlag(bFlag);
		for (boolean b = xtSCP.first(); b; b = xtSCP.next()) {
			salesID = xtSCP.get("salesID");

			ScstructBean scstructBean = new SalesStructureData()
			.getScstructBySalesID(user, bFlag, salesID);
			if (scstructBean != null) {
				salesPosition = scstructBean.getSalesPosition();
				if(bFlag.equals("C")){
					if(salesPosition.equals("SM")){
						v.add(salesID + " "
								+ Prename.getAbb(xtSCP.get("preName"))
								+ xtSCP.get("firstName")
								+ " " + xtSCP.get("lastName"));
					}
				}
				if(bFlag.equals("B")){
					if(salesPosition.equals("RBE")){
						v.add(salesID + " "
								+ Prename.getAbb(xtSCP.get("preName"))
								+ xtSCP.get("firstName")
								+ " " + xtSCP.get("lastName"));
					}
				}
			}	
		}
		return v;
	}
	
	/**
	 * Collects each BE row's parent once, using vP to track IDs already added. A parent with no
	 * person row is not recorded, so it is looked up again on every later BE row that names it.
	 */
	public Vector getRBESMDynamicPosition(String bank) throws Exception {
		Vector vP = new Vector();
		Vector vD = new Vector();

		String bFlag = "";
		if (BankAssure.CIMB.equals(bank)) {
			bFlag = "C";
		} else if (BankAssure.BAY.equals(bank)) {
			bFlag = "B";
		} else if (BankAssure.UOB.equals(bank)) {
			bFlag = "U";
		} else {
			bFlag = "Z";
		}

		String salesID = "";
		XTempList xtScStruct = new SalesStructureData().selectScstructByBankFlag(bFlag);
		for (boolean b = xtScStruct.first(); b; b = xtScStruct.next()) {
			salesID = xtScStruct.get("parentID");
			if (xtScStruct.get("salesPosition").compareTo("BE")==0 &&
					!vP.contains(salesID)) {
				ScpersonBean scpBean = new SalesStructureData()
						.getScpersonBySalesID(user, bFlag, salesID);
				if (scpBean == null){
				} else {
					vP.add(salesID);
					vD.add(salesID + " "
							+ Prename.getAbb(scpBean.getPreName())
							+ scpBean.getFirstName()
							+ " " + scpBean.getLastName());
				}
			}
		}
		return vD;
	}

	public String getSalesName(String bank, String salesID) throws Exception {
		String ret = "";

		String bFlag = "";
		if (BankAssure.CIMB.equals(bank)) {
			bFlag = "C";
		} else if (BankAssure.BAY.equals(bank)) {
			bFlag = "B";
		} else if (BankAssure.UOB.equals(bank)) {
			bFlag = "U";
		} else {
			bFlag = "Z";
		}

		// An unknown sales ID yields an empty string rather than null.
		ScpersonBean scpBean = new SalesStructureData().getScpersonBySalesID(user, bFlag, salesID);
		if (scpBean == null){
			return "";
		}
		return Prename.getAbb(scpBean.getPreName())
		+ scpBean.getFirstName() + " " + scpBean.getLastName();
	}

	public String[] getRBEBHAtBranch(String bank, String branch) throws Exception {
		// A blank bank or branch returns two empty strings without any lookup, while a null one
		// throws at trim.
		if (bank.trim().length() == 0 || branch.trim().length() == 0) {
			return new String[]{"",""};
		}
		FindDetailForCallBCC2 m = new FindDetailForCallBCC2();
		String[] strDetail = m.searchFullNameByBranch(bank, branch);
		// Printing elements 0 and 1 requires the searched array to have at least two entries.
		System.out.println("do getNameRBEBHDetail det0:" + strDetail[0]);
		System.out.println("do getNameRBEBHDetail det1:" + strDetail[1]);
		return strDetail;
	}
}
