/*
 * Applies a list of manager assignments for BAY, row by row. A row with org type "B" sets the
 * staff ID, padded to 8, as the bank branch manager. Rows of type "R", "S" or "O" build a
 * distributor key and set its employee ID from the staff ID. A row's status becomes "X" when the
 * target is missing or the key is too long, "U" when the manager changed, and is left as it was
 * when the manager already matches. Any other org type or a failed write throws, and that stops
 * the load.
 */
package rte.bl.adc.partnership;

import layout.bean.adc.BankbranchBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteLoadManagerForBay extends MrteUsr {

	private AdcCenter AdcCenter = new AdcCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();

	public boolean paramOK(Object param) {
		// Accepts only an XTempList, the type result casts its parameter to.
		return param instanceof XTempList;
	}

	@Override
	public Object result(Object param) throws Exception {

		XTempList temp = (XTempList) param;

		String dkey = "";
		String bankCode = BankAssure.BAY;
		boolean boo;

		for (boo = temp.first(); boo; boo = temp.next()) {
			if (temp.get("orgType").compareTo("B") == 0) {
				/* Branch */

				BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user, bankCode, temp.get("orgCode"));
				// Read a second time so bbOldBean keeps the stored values to match the update
				// while bbBean gets the new manager.
				BankbranchBean bbOldBean = AdcCenter.getBankbranchByBranchCode(user, bankCode, temp.get("orgCode"));

				if (bbBean == null) {
					temp.set("status", "X");
					if (!temp.update())
						throw new Exception("Update loadManagerX error ,key = " + temp.get("staffID"));
					else
						continue;
				}

				// Padding the staff ID to 8 gives the form it is stored in, so a manager who is
				// already set is recognised and the row is skipped without a write.
				if (!(M.setlen(temp.get("staffID"), 8).equals(bbBean.getManagerID()))) {
					/* new managerID*/

					bbBean.setManagerID(M.setlen(temp.get("staffID"), 8));

					try {
						AdcCenter.updateBankbranch(user, bbOldBean, bbBean);
					} catch (Exception ex) {

						throw new Exception("Update bankbranch@adc error =  ,key = " + bbBean.getManagerID());
					}
					temp.set("status", "U");
					if (!temp.update())
						throw new Exception("Update loadManagerX error ,key = " + temp.get("staffID"));
				} else
					continue;
			} else {

				// For org code "12", a region key is "D", the bank code, "0", "12" and "V". Types
				// S and O use "B", the bank code, "12" and "V".
				if (temp.get("orgType").compareTo("R") == 0) {
					/* region */
					dkey = "D" + bankCode + "0" + temp.get("orgCode") + "V";
				} else if (temp.get("orgType").compareTo("S") == 0 || temp.get("orgType").compareTo("O") == 0) {
					dkey = "B" + bankCode + temp.get("orgCode") + "V";
				}
				else
					throw new Exception("orgType is unavailable Format");
				
				// A key longer than 10 characters after trimming is marked "X" without a
				// distributor lookup.
				if (dkey.trim().length() > 10) {
					temp.set("status", "X");
					if (!temp.update())
						throw new Exception("Update loadManagerX error ,key = " + temp.get("orgType") + " " + temp.get("orgCode"));
				} else {

					/* find distributor by key */
					DistributorBean disBean = CunderwriteCenter.getDistributorByStrID(user, dkey);
					DistributorBean disOldBean = CunderwriteCenter.getDistributorByStrID(user, dkey);
	
					if (disBean == null) {
	
						temp.set("status", "X");
						if (!temp.update())
							throw new Exception("Update loadManagerX error ,key = " + temp.get("orgType") + " " + temp.get("orgCode"));
					} else {
	
						// The new ID is built by BankAssure.TLEmpID from the bank code and staff
						// ID, the same form as the stored employee ID it is compared with.
						String tlEmpID = BankAssure.TLEmpID(bankCode, temp.get("staffID"));
	
						if (!(tlEmpID.equals( disBean.getEmployeeID()))) {
	
							/* new manager */
							disBean.setEmployeeID(tlEmpID);
	
							try {
								CunderwriteCenter.updateDistributor(user, disOldBean, disBean);
							} catch (Exception ex) {
	
								throw new Exception("Update distributor@cunderwrite error = " + ex + " ,key = " + disBean.getEmployeeID());
							}
							temp.set("status", "U");
							if (!temp.update())
								throw new Exception("Update loadManagerX error ,key = " + temp.get("staffID"));
	
						} else {
							continue;
						}
					}
	
				}
			}
		}
		// Results are carried only in each row's status field.
		return null;
	}

}
