/*
 * Command-line export that prints one pipe-separated line for each policy of the bank branch
 * passed to selectOrdmastByBranch. Only policies held under an ADC branch whose person has blue
 * card "Y" are printed. Each line holds the bank code derived from the plan, the policy number,
 * the person's reference ID, the abbreviated prename with first and last name, and the policy
 * status.
 */
package rte.bl.adc;

import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.PolicyData;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.Branch;
import utility.underwrite.BankAssure;

public class DownloadCommercialBanca {

	public static void main(String[] args) {
		try {

			UserInfo user = UserInfo.getInstance();
			PolicyData polData = new PolicyData();

			XTempList ordFile = polData.selectOrdmastByBranch(BankAssure.TLBRANCH_CIMB);
			for (boolean found = ordFile.first(); found; found = ordFile.next()) {
				// ADC only
				if (!Branch.isADC(ordFile.get("branch"))) {
					continue;
				}
				
				NameBean nameBean = polData.getNameByNameID(user, ordFile.get("nameID"));
				// A policy with no name or person record is skipped without output.
				if (nameBean == null) {
					continue;
				}

				PersonBean personBean = polData.getPersonByPersonID(user, nameBean.getPersonID());
				// เฉพาะมี BlueCard
				if (personBean == null || personBean.getBlueCard().compareTo("Y") != 0) {
					continue;
				}
				// bankCode |policyNo | เลขบัตรประชาชน  | ชื่อลูกค้า | PolicyStatus
				System.out.println(BankAssure.bankCodeFromPlan(ordFile.get("planCode")) + "|"
						+ ordFile.get("policyNo") + "|"
						+ personBean.getReferenceID() + "|"
						+ Prename.getAbb(nameBean.getPreName()) + " " + nameBean.getFirstName() + " " + nameBean.getLastName() + "|"
						+ ordFile.get("policyStatus1"));
				

			}
			
		} catch (Exception e) {
			// Any failure ends the export after the stack trace; lines already printed remain.
			e.printStackTrace();
		}
	}

}
