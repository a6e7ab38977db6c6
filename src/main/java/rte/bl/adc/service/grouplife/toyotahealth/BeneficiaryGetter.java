/*
 * Returns a certificate's beneficiary list from CLMasterData with its first row dropped.
 */
package rte.bl.adc.service.grouplife.toyotahealth;

import java.util.ArrayList;

import manit.rte.UserInfo;

import rte.bl.adc.common.data.master.CLMasterData;

public class BeneficiaryGetter {

	private UserInfo user = UserInfo.getInstance();
	private CLMasterData clData = new CLMasterData(user);
	

	public ArrayList<String[]> getByCert(String certNo, String branchCode) {
		ArrayList<String[]> bene = new ArrayList<>();
		bene    =clData.getBeneficiary(certNo, branchCode, "");
		
		// Removing index 0 throws if the returned list is empty.
		bene.remove(0);
		return bene;
	}

}
