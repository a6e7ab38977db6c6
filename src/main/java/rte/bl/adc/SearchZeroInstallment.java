/*
 * Lists zero-installment prepaid-credit payments for one TL branch and bank, from the first day of
 * the pay date's month up to the pay date. Rows with zeroInstallment "T" and a matching bank code
 * are enriched from the cbranch application, the reserved policy and two levels of distributor
 * records. Each kept row becomes a ten-value String array. Any failure inside the search is
 * rethrown as a RuntimeException. The lookup centers and the user are instance fields, and the
 * second constructor replaces the default user.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.adc.ReservedpolicyBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class SearchZeroInstallment {

	/**
	 * Defaults to the shared UserInfo instance; the UserInfo constructor overwrites it.
	 */
	private UserInfo user = UserInfo.getInstance();
	private AdcCenter adcCenter = new AdcCenter();
	private CbranchCenter cbCenter = new CbranchCenter();
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();

	public SearchZeroInstallment() throws Exception {}

	public SearchZeroInstallment(UserInfo userInfo) throws Exception {
		this();
		user = userInfo;
	}

	public ArrayList<String[]> searchByPayDate(String branchTL, String bankCode, String payDate) {

		ArrayList<String[]> l = new ArrayList<String[]>();
		// The first six characters of payDate are kept and "01" is appended; for example,
		// "25550115" gives "25550101". This runs outside the try, so a shorter payDate throws
		// StringIndexOutOfBoundsException unwrapped.
		String firstDate = payDate.substring(0, 6)+"01";

		try {
			XTempList pre = new SelectPrepaidcreditAdc().selectByBranchTLBetweenPayDate(branchTL, firstDate, payDate);
			for(boolean b = pre.first();b;b = pre.next()) {


					// Both tests are exact, case-sensitive string matches.
					if (pre.get("zeroInstallment").equals("T") && pre.get("bankCode").equals(bankCode)) {
						String policyNo = "";
						// Starts as the prepaid row's plan code and is replaced by the
						// application's plan code when an application is found.
						String planCode = pre.get("planCode");
						String salesID = "";
						String parentStrID = "";
						String regionCode = "";
						String branchCode = "";
						boolean matched = !M.itis(pre.get("tempPolicyNo"), '0')
						&& pre.get("tempPolicyNo").trim().length() != 0;

							//----- get policyno, planCode
							NbapplicationBean appBean = cbCenter.getNbapplicationByTempPolicyNo(user, pre.get("tempPolicyNo"));
							if (appBean != null) {
								policyNo = appBean.getPolicyNo();
								planCode = appBean.getPlanCode();
								salesID = appBean.getSalesID();

								// A reserved policy's number, when present, overrides the
								// application's policy number.
								ReservedpolicyBean resBean = adcCenter.getReservedpolicyByTempPolicyNo(user, appBean.getTempPolicyNo());
								if (resBean != null) {
									policyNo = resBean.getPolicyNo();
								}
								// The branch comes from the salesperson's parent structure, and
								// the region from that structure's own parent, two levels up.
								DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, salesID);
								if (disBean != null) {
									parentStrID = disBean.getParentStrID();
									branchCode = BankAssure.getBranchCode(bankCode, parentStrID);
									//----- get region code from the parent structure
									DistributorBean disBean3 = cunwCenter.getDistributorByStrID(user, parentStrID);
									if (disBean3 != null) {
										regionCode = BankAssure.getRegionCode(bankCode, disBean3.getParentStrID());
									}
								}
							}

							String insuredFirstName = pre.get("insuredFirstName");
							String insuredLastName = pre.get("insuredLastName");
							String amount = pre.get("amount");
							String pdate = pre.get("payDate");
							String matchDate = pre.get("matchedDate");
							// For example, a matchDate accepted by M.dateok gives "Y"; otherwise
							// the status is "N".
							String matchStatus = M.dateok(matchDate) ? "Y" : "N";

							String[] append = {
								regionCode, branchCode, policyNo, planCode, insuredFirstName, insuredLastName,
								amount, pdate, matchDate, matchStatus
							};
							l.add(append);

							for(String s : append) {
								System.out.println("det > "+s);
							}
							System.out.println("");
					}

			}
		}catch (Exception e) {
			System.out.println("Error while SearchZeroInstallment.searchByPayDate()");
			e.printStackTrace();
			// The exception is printed and then wrapped, so callers receive a RuntimeException and
			// no partial list.
			throw new RuntimeException(e);
		}
		return l;
	}



}
