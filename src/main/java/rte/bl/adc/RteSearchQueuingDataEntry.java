/*
 * Lists the data-entry rows for a type and teller branch whose entryStatus is not Q. For each one
 * it looks up the application number and insured name by temp policy number in cbranch. It returns
 * an ArrayList of five-element arrays holding save date, application number, temp policy number,
 * name and entry employee ID.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;

import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectEntryTTAdc;

import utility.cfile.XTempList;

public class RteSearchQueuingDataEntry extends MrteUsr {

	public static void main(String[] args) {
		RteSearchQueuingDataEntry crte = new RteSearchQueuingDataEntry();
		// Only the first two elements are set, and result reads nothing beyond them.
		Object[] obj = new Object[6];
		obj[0] = "cl";
		obj[1] = "786";

		crte.execute(UserInfo.getInstance(), obj);
	}

	public boolean paramOK(Object arg0) {
		return true;
	}

	@Override
	public Object result(Object param) throws Exception {
		System.out.println("------RteSearchQueuingDataEntry New RTE ------");
		// param must be an Object[], or the cast throws. type and tlbranch are read from
		// its first two elements.
		Object[] obj = (Object[])param;
		String type = (String)obj[0];
		String tlbranch = (String)obj[1];
		System.out.println("type :" + type);
		System.out.println("tlbranch :" + tlbranch);

		ArrayList<String[]> arrl = new ArrayList<String[]>();
		int index = 0;
		String saveDate = "";
		String appNo = "";
		String tempPol = "";
		String name = "";
		String entry = "";

		XTempList entryTmp = new SelectEntryTTAdc().selectByTlBranch(type, tlbranch);
		//keep only entries whose entryStatus is not Q

		for(boolean ok = entryTmp.first() ; ok ; ok = entryTmp.next())
		{
			if(entryTmp.get("entryStatus").compareTo("Q") !=0 ) {
				System.out.println("editStatus not Q ");
				saveDate = entryTmp.get("saveDate");
				tempPol = entryTmp.get("tempPolicyNo");
				entry = entryTmp.get("empID");
				// Reset for each row so a failed lookup leaves "" instead of the previous row's
				// values.
				appNo = name = "";
				NbapplicationBean nbappBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user, tempPol);
				if(nbappBean != null) {
					appNo = nbappBean.getApplicationNo();
				}
				NbinsuredBean nbinsBean  = new CbranchCenter().getNbinsuredByTempPolicyNo(user, tempPol);
				if(nbinsBean != null) {
					String fName = nbinsBean.getFirstName();
					String lName = nbinsBean.getLastName();
					name = fName + " " + lName;
				}
				// index always equals the list size here, so add(index, ...) appends.
				arrl.add(index, new String[] {saveDate, appNo, tempPol, name, entry});
				index++;
			}
		}

		for (int i = 0; i < arrl.size(); i++) {
			for (String value : arrl.get(i)) {
				System.out.println("check arrl [" + i + "] :" + value);
			}
			System.out.println("----------------------");
		}

		return arrl;
	}



}
