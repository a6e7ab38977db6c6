/*
 * Lists the policies delivered for a bank on a date as a Vector of ten-field String[] rows, kept
 * only for applications whose case-owner branch equals tlBranch. result reads bankmovement through
 * SelectBankmovementAdc. For each record it fetches beans from CbranchCenter, CunderwriteCenter
 * and AdcCenter, passing the inherited user. BankAssure.inT(tlBranch) chooses between the
 * BankbranchTBean and BankbranchBean lookups at both points where a bank branch is needed. For
 * bank delivery, district and province come from the branch record. For any other delivery they
 * come from the insured's address, with the tumbon code converted through AdrFile.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.DeliveryBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.AdrYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.address.AdrFile;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.underwrite.BankAssure;

public class RteSearchDeliveryPolicy extends MrteUsr {
	/**
	 * Four parameters are expected: bank code, deliver date, address type and case-owner branch.
	 */
	public boolean paramOK(Object param) {
		return CheckParam.checkObjectArray(param, 4);
	}

	@Override
	public Object result(Object param) throws Exception {
		AdrFile adrfile = new AdrFile();
		String[] para = (String[]) param;

		String bankCode = para[0];
		String date = para[1];
		String type = para[2];
		String tlBranch = para[3];

		CbranchCenter cbranchCenter = new CbranchCenter();
		@SuppressWarnings({ "rawtypes", "deprecation" })
		CunderwriteCenter cunderwriteCenter = new CunderwriteCenter();
		AdcCenter adcCenter = new AdcCenter();

		String bcode;
		String district;
		String province;
		String mailNo;

		Vector v = new Vector();

		System.out.println("RteSearchDeliveryPolicy bankCode=" + bankCode + " date=" + date + " tlbranch=" + tlBranch);

		XTempList bankmoveTmp = new SelectBankmovementAdc().selectByDeliverDate(bankCode, date);

		for (boolean hasNext = bankmoveTmp.first(); hasNext; hasNext = bankmoveTmp.next()) {
			NbapplicationBean nbappBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, bankmoveTmp
					.get("tempPolicyNo"));
			// Records whose tempPolicyNo has no nbapplication, or whose case-owner branch differs
			// from tlBranch, produce no row.
			if (nbappBean != null && nbappBean.getCaseOwnerBranch().compareTo(tlBranch) == 0) {
				/*bname*/String bname = "";
				bcode = "000";
				// distributor bcode , branchCode

				DistributorBean distBean = cunderwriteCenter.getDistributorBySalesID(user, nbappBean.getSalesID());
				// bcode defaults to "000"; with a distributor it becomes characters 4 to 8 of
				// parentStrID, e.g. "ABCDEFGHIJ" gives "EFGHI", and for CIMB it is then passed
				// through M.setlen with length 3.
				if (distBean != null) {
					bcode = distBean.getParentStrID().substring(4, 9);
				}
				// bankbranch bname
				if (bankCode.compareTo(BankAssure.CIMB) == 0) {
					bcode = M.setlen(bcode, 3);
				}

				// bname ends up holding the bank branch code of the matched record, or stays empty
				// when none matches; it fills the row's last column.
				if (BankAssure.inT(tlBranch)) {
					BankbranchTBean bankbranchtBean = adcCenter.getBankbranchtByBranchCode(user, bankCode, bcode);
					if (bankbranchtBean != null) {
						bname = bankbranchtBean.getBankBranchCode();
					}
				} else {
					BankbranchBean bankbranchBean = adcCenter.getBankbranchByBranchCode(user, bankCode, bcode);
					if (bankbranchBean != null) {
						bname = bankbranchBean.getBankBranchCode();
					}
				}

				/*name*/
				String name[] = { "", "", "" }; // length = 3
				// nbinsured	// id=bankmovement.get("tempPolicyNo")
				NbinsuredBean insBean = cbranchCenter.getNbinsuredByTempPolicyNo(user, bankmoveTmp
						.get("tempPolicyNo"));
				if (insBean != null) {
					// The prename code is replaced by the text Prename.getFull returns for it.
					name[0] = Prename.getFull(insBean.getPreName());
					name[1] = insBean.getFirstName();
					name[2] = insBean.getLastName();
				}
				/*amount*/
				String sum = "000000000";
				// nbapplication sum=nbapply.lifeSum
				// applnYYMM lifeSum
				ApplnYYMMBean applnBean = cunderwriteCenter.getApplnYYMMByApplicationNo(user, nbappBean.getYymm(),
						nbappBean.getApplicationNo());
				if (applnBean != null)
					sum = applnBean.getLifeSum();

				/*mailNo */mailNo = "";
				/*province*/province = "";
				district = "";

				// delivery Mortgage

				DeliveryBean deliBean = adcCenter.getDeliveryByApplicationNo(user, nbappBean.getYymm(), nbappBean
						.getApplicationNo());
				// With no delivery record the row is still added, with empty district and
				// province. A record whose viaAdr does not match type, or is empty, drops the row
				// entirely. type must be non-empty.
				if (deliBean != null) {
					//////////// address type check ////////////
					if (!deliBean.getViaAdr().startsWith(type.substring(0, 1))) {
						continue;
					}
					System.out.println("type=" + type + "   viaAdr=" + deliBean.getViaAdr());

					//////////// ส่งทางธนาคาร ////////////
					if (deliBean.getViaAdr().charAt(0) == 'B') {
						// The same table choice as for bname is repeated, keyed by bankCode and
						// bcode.
						if (BankAssure.inT(tlBranch)) {
							BankbranchTBean branchtBean = adcCenter.getBankbranchtByBranchCode(user, bankCode,
									bcode);
							if (branchtBean != null) {
								district = branchtBean.getAmphur();
								province = branchtBean.getProvince();
							}
						} else {
							BankbranchBean branchBean = adcCenter.getBankbranchByBranchCode(user, bankCode,
									bcode);
							if (branchBean != null) {
								district = branchBean.getAmphur();
								province = branchBean.getProvince();
							}
						}

					}
					//////////// ส่งทางที่อยู่ ////////////
					else {
						System.out.println("yymm=" + nbappBean.getYymm() + "  tempPolicyNo="
								+ bankmoveTmp.get("tempPolicyNo"));
						// The address is fetched by yymm, the delivery record's application number
						// and sequence "I" "1". Both district and province are derived from its
						// tumbon code through AdrFile.
						AdrYYMMBean adrBean = cunderwriteCenter.getAdrYYMMBySequence(user, nbappBean.getYymm(),
								deliBean.getApplicationNo(), "I", "1");

						if (adrBean != null) {
							district = adrfile.amphurName(adrBean.getTumbon());
							province = adrfile.provinceName(adrBean.getTumbon());
						}
					}
				}

				// Columns: policyNo, submitApp, planCode, full prename, first name, last name,
				// district, province, mailNo (always empty), bname.
				String tmp[] = {
						nbappBean.getPolicyNo(),
						bankmoveTmp.get("submitApp"),
						nbappBean.getPlanCode(),
						name[0],
						name[1],
						name[2], district, province, mailNo, bname
				};
				v.addElement(tmp);

				System.out.println("----------  5");
			}
		}
		return v;
	}

	/**
		for unit test
	*/
	public static void main(String[] ss) {
		try {
			// Passes the first four command-line arguments and discards the result.
			new RteSearchDeliveryPolicy().result(new String[] { ss[0], ss[1], ss[2], ss[3] });
		} catch (Exception e) {
			System.out.println("Exception = " + e.getMessage());
		}
	}

}
