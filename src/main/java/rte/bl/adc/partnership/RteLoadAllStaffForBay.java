/*
 * Synchronises a batch of staff rows, passed as an XTempList, into the distributor-employee table
 * and creates login records for them. For each row, result derives two employee IDs from the
 * company code and maps the SME code. It then either updates the existing distributor employee and
 * its matching distributor records when fields differ, or inserts a new employee. The row's status
 * column is set to "U" for an update or "N" for an insert and written back through temp.update().
 * Each processed row then gets a loginbay record if it has none.
 */
package rte.bl.adc.partnership;

import layout.bean.adc.LoginbayBean;
import layout.bean.adc.MapsmeBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteLoadAllStaffForBay extends MrteUsr
{
	private AdcCenter AdcCenter = new AdcCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();

	/**
	 * Only an XTempList is accepted, because result casts the parameter without checking it.
	 */
	public boolean paramOK(Object param)
	{
		return (param instanceof XTempList);
	}

	@Override
	public Object result(Object param) throws Exception
	{
		XTempList temp = ((XTempList) param);

		// Rows are handled one at a time; an exception on any row stops the loop, and rows already
		// handled keep their writes.
		for (boolean bTemp = temp.first(); bTemp; bTemp = temp.next())
		{
			System.out.println("RteLoadAllStaffForBayBranchCode******" + temp.get("employeeID") + " " + temp.get("businessGrp") + " " + temp.get("branchCode"));

			// tleid is built from companyCode and employeeID, and dseid from companyCode and
			// tleid. dseid keys the distributor-employee and loginbay records, while tleid keys
			// the distributor lookup.
			String tleid = BankAssure.TLEmpID(temp.get("companyCode"), temp.get("employeeID"));
			String dseid = BankAssure.dsEmpID(temp.get("companyCode"), tleid);
			System.out.println("RteLoadAllStaffForBay******" + temp.get("companyCode") + " befor Map sme:" + temp.get("SMEcode"));

			// When no mapping is found, the row keeps its original SME code.
			MapsmeBean msmeBean = AdcCenter.getMapsmeBySmeCode(user, temp.get("SMEcode"));
			if (msmeBean != null)
			{
				temp.set("SMEcode", msmeBean.getSmeCode());
			}

			System.out.println("RteLoadAllStaffForBay*********" + temp.get("companyCode") + " sme:" + temp.get("SMEcode"));
			System.out.println("bl-> temp.companyCode=" + temp.get("companyCode") + " tleid=" + tleid + " dseid=" + dseid + " expDate:" + temp.get("expireDate"));

			// update distributoremployee or insert if not exist
			DistributorEmployeeBean disEmpBean = CunderwriteCenter.getDistributoremployeeByEmployeeID(user, temp.get("companyCode"), dseid);
			// A second, separate fetch of the same record, passed to updateDistributoremployee as
			// the before-image next to the edited disEmpBean.
			DistributorEmployeeBean disEmpOldBean = CunderwriteCenter.getDistributoremployeeByEmployeeID(user, temp.get("companyCode"), dseid);

			if (disEmpBean != null)
			{
				System.out.println("________________________________1");

				boolean isUpdate = false;

				// First name, last name, branch and license trigger an update on any difference
				// after trimming. A different expiry date triggers one only when M.cmps of the
				// stored date against the incoming date is not positive.
				if ((!disEmpBean.getFirstName().trim().equals(temp.get("firstName").trim())) || (!disEmpBean.getLastName().trim().equals(temp.get("lastName").trim())) || (!disEmpBean.getBranchCode().trim().equals(temp.get("branchCode").trim()))
						|| (!disEmpBean.getLicenseNo().trim().equals(temp.get("license").trim())) || ((!disEmpBean.getLcExpireDate().trim().equals(temp.get("expireDate").trim())) && M.cmps(disEmpBean.getLcExpireDate().trim(), temp.get("expireDate")) <= 0)) // check M.compair expire date
				{
					isUpdate = true;
					disEmpBean.setFirstName(temp.get("firstName"));
					disEmpBean.setLastName(temp.get("lastName"));
					disEmpBean.setLicenseNo(temp.get("license"));
					disEmpBean.setLcExpireDate(temp.get("expireDate"));
					disEmpBean.setBranchCode(temp.get("branchCode"));
					temp.set("status", "U");
				}
				else
				{
					System.out.println("bl-> else temp.firstName=" + temp.get("firstName") + " emp.firstName=" + disEmpBean.getFirstName() + " equal=" + (!disEmpBean.getFirstName().trim().equals(temp.get("firstName").trim())));
					System.out.println("bl-> else temp.lastName=" + temp.get("lastName") + " emp.lastName=" + disEmpBean.getLastName() + " equal=" + (!disEmpBean.getLastName().trim().equals(temp.get("lastName").trim())));
				}

				// Business group and SME code are checked separately, so either block alone can
				// mark the row for update.
				if ((!temp.get("businessGrp").trim().equals(disEmpBean.getBusinessGrp().trim())) || !temp.get("SMEcode").trim().equals(disEmpBean.getSMEcode().trim()))
				{
					isUpdate = true;
					disEmpBean.setBusinessGrp(temp.get("businessGrp"));
					disEmpBean.setSMEcode(temp.get("SMEcode"));
					temp.set("status", "U");
				}
				else
				{
					System.out.println("bl-> else temp.businessGrp=" + temp.get("businessGrp") + " emp.businessGrp=" + disEmpBean.getBusinessGrp());
					System.out.println("bl-> else temp.SMEcode=" + temp.get("SMEcode") + " emp.SMEcode=" + disEmpBean.getSMEcode());
				}

				System.out.println("ISUpdate=" + isUpdate + "---bl-> before update empID:" + disEmpBean.getEmployeeID() + " bGroup:" + disEmpBean.getBusinessGrp() + " smeCode:" + disEmpBean.getSMEcode());

				// The employee record is written at most once per row, even when both checks found
				// changes.
				if (isUpdate)
				{
					try
					{
						CunderwriteCenter.updateDistributoremployee(user, disEmpOldBean, disEmpBean);
					} catch (Exception e)
					{
						e.printStackTrace();
						throw new Exception("Update DistributorEmployee@cunderwrite key = " + disEmpBean.getCompanyCode() + disEmpBean.getEmployeeID());
					}

					if (!temp.update())
					{
						throw new Exception("Update U loadAllStaffX error key = " + temp.get("employeeID"));
					}
				}

				// select distributor by employeeID
				XTempList distFileX = new SelectDistributorCunderwrite().selectByEmployeeID(tleid);

				// Runs whether or not the employee record changed. It only touches distributor
				// rows whose strID starts with 'A' and whose first or last name differs from the
				// row.
				for (boolean bDist = distFileX.first(); bDist; bDist = distFileX.next())
				{
					if (distFileX.get("strID").charAt(0) == 'A')
					{
						if ((!distFileX.get("firstName").equals(temp.get("firstName"))) || (!distFileX.get("lastName").equals(temp.get("lastName"))))
						{
							DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user, distFileX.get("salesID"));
							DistributorBean disOldBean = CunderwriteCenter.getDistributorBySalesID(user, distFileX.get("salesID"));

							disBean.setFirstName(temp.get("firstName"));
							disBean.setLastName(temp.get("lastName"));
							disBean.setLicense(temp.get("license"));

							try
							{
								CunderwriteCenter.updateDistributor(user, disOldBean, disBean);
							} catch (Exception e)
							{
								throw new Exception("Update distributor@cunderwrite error ,key = " + distFileX.get("salesID"));
							}

							// The row is marked "U" and written back once for each distributor
							// updated, even when the employee record itself was unchanged.
							temp.set("status", "U");

							if (!temp.update())
							{
								throw new Exception("Update U loadAllStaffX error ,key = " + temp.get("employeeID"));
							}
						}
					}
				}
			}
			else
			{
				System.out.println("________________________________2");

				// New records take their employee ID from dseid, not the raw employeeID in the
				// row.
				disEmpBean = DistributorEmployeeBean.newInstance();
				disEmpBean.setCompanyCode(temp.get("companyCode"));
				disEmpBean.setEmployeeID(dseid);
				disEmpBean.setPreName(temp.get("preName"));
				disEmpBean.setFirstName(temp.get("firstName"));
				disEmpBean.setLastName(temp.get("lastName"));
				disEmpBean.setBusinessGrp(temp.get("businessGrp"));
				disEmpBean.setSMEcode(temp.get("SMEcode"));
				disEmpBean.setLicenseNo(temp.get("license"));
				disEmpBean.setLcExpireDate(temp.get("expireDate"));
				disEmpBean.setBranchCode(temp.get("branchCode"));

				try
				{
					CunderwriteCenter.insertDistributoremployee(user, disEmpBean);
				} catch (Exception e)
				{
					throw new Exception("Insert DistributorEmployee@cunderwrite error ,key = " + disEmpBean.getCompanyCode() + " " + disEmpBean.getEmployeeID());
				}

				temp.set("status", "N");

				if (!temp.update())
				{
					throw new Exception("Update N loadAllStaffX error ,key = " + temp.get("employeeID"));
				}
			}
			// look up loginbay; a missing one is inserted with the default password
			LoginbayBean loginBean = AdcCenter.getLoginbayByEmployeeID(user, dseid);
			// Runs for both updated and newly inserted employees, so each processed row ends with
			// a login record.
			if (loginBean == null)
			{
				loginBean = LoginbayBean.newInstance();
				loginBean.setEmployeeID(dseid);
				loginBean.setPassword("bay");
				AdcCenter.insertLoginbay(user, loginBean);
			}
		}
		// All results are written to the tables and the list rows; nothing is returned.
		return null;
	}
}
