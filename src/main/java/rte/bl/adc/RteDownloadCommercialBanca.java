/*
 * Builds rows for a text download from order master records. searchData walks the XTempList cursor
 * returned by selectOrdmastByBranch for "804" from first to next. It keeps orders whose branch
 * passes Branch.isADC and whose linked name and person records exist, with the person's blue card
 * flag equal to "Y". For each kept order it collects bank code, policy number, reference ID,
 * display name, birth date, first policy status and its date. result accepts what paramOK allows
 * and returns searchData's Vector.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.PolicyData;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * @packageName rte.bl.adc
 * @fileName RteDownloadCommercialBanca.java
 * @description search data for write text file
 */
public class RteDownloadCommercialBanca extends MrteUsr {
	/**
	 * Only a String array passes; null fails because instanceof is false for null.
	 */
	public boolean paramOK(Object nameTBean) {
		return ((nameTBean instanceof String[]));
	}

	@Override
	public Object result(Object nameTBean) throws Exception {
		String[] strObj = (String[]) nameTBean;
		String bankCode = strObj[0];
		String policyNo = strObj[1];
		String referenceID = strObj[2];
		String name = strObj[3];
		String birthdate = strObj[4];
		String policyStatus1 = strObj[5];
		String policyStatusDate1 = strObj[6];
		// The returned Vector holds one seven-element String[] per kept order.
		return searchData();
	}

	public Vector searchData()throws Exception{
		Vector vData = new Vector();
		String bankCode = "";
		String policyNo = "";
		String referenceID = "";
		String name = "";
		String birthdate = "";
		String policyStatus1 = "";
		String policyStatusDate1 = "";
		int c = 0;
		PolicyData policyData = new PolicyData();
		XTempList ordXtemp = policyData.selectOrdmastByBranch("804");
		// On an empty list first returns false, so the loop never runs and an empty Vector is
		// returned.
		boolean ok = ordXtemp.first();
		while (ok) {
			if (Branch.isADC(ordXtemp.get("branch"))) {
				NameBean nameBean = policyData.getNameByNameID(user, ordXtemp
						.get("nameID"));
				if (nameBean != null) {
					PersonBean personBean = policyData.getPersonByPersonID(
							user, nameBean.getPersonID());
					// The compareTo check is case-sensitive, so only an exact "Y" keeps the order.
					if ((personBean != null)
							&& (personBean.getBlueCard().compareTo("Y") == 0)) {
						System.out.println("blueCardStatus: "
								+ personBean.getBlueCard());
						bankCode = BankAssure.bankCodeFromPlan(ordXtemp
								.get("planCode"));
						policyNo = ordXtemp.get("policyNo");
						referenceID = personBean.getReferenceID();
						// The display name is the prename abbreviation, first name and last name,
						// joined by single spaces.
						name = Prename.getAbb(nameBean.getPreName()) + " "
								+ nameBean.getFirstName() + " "
								+ nameBean.getLastName();
						policyStatus1 = ordXtemp.get("policyStatus1");
						policyStatusDate1 = DateInfo.formatDate(
								1, ordXtemp
										.get("policyStatusDate1"));
						birthdate = DateInfo.formatDate(
								1, personBean
										.getBirthDate());

						// The element order matches the order in which result unpacks its String[]
						// parameter.
						vData.add(new String[] { bankCode, policyNo, referenceID, name, birthdate,
								policyStatus1, policyStatusDate1 });
					}
				}
			}
			ok = ordXtemp.next();
		}
		return vData;
	}

	public static void main(String[] args) {
		try {
			new RteDownloadCommercialBanca();

		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println(ex.getMessage());
		}
	}
}
