/*
 * Produces the partner's billing rows. It reads the partner's bank movements selected by payment
 * date and drops those cancelled in the range. It also drops those with no application record,
 * another partnership, a plan outside the report, or no approval awaiting premium in the range.
 * For each remaining policy, getDetail builds a table of insured, policy, commission and
 * sales-promotion values, which is inserted into the result Vector. The get lookup is rebuilt in
 * result for the requested end date, so getDetail answers as of that date.
 */
package rte.bl.adc.report.tlp.isuzu;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.adc.report.tlp.billingstatus.IsApproveWaitPremium;
import rte.bl.adc.report.tlp.billingstatus.IsCancel;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.adc.InsertToCollection;
import utility.adc.TLPBillingPayment;
import utility.adc.excel.tlp.isuzu.DrawRptBillingGI;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptBillingGI extends MrteUsr {
	private CbranchCenter cbCenter = new CbranchCenter();
	private GetPolicyData get;

	public RteRptBillingGI() {
		get = new GetPolicyData(DateInfo.sysDate());
	}

	/**
	 * The user supplied here is the one later passed to the application lookup in
	 * searchForBilling.
	 */
	public RteRptBillingGI(UserInfo inUser) {
		user = inUser;
		get = new GetPolicyData(DateInfo.sysDate());
	}

	public void setUserInfo(UserInfo inUser) {
		user = inUser;
	}

	public boolean paramOK(Object pObj) {
		return true;
	}

	@Override
	public Object result(Object pObj) throws Exception {
		// Expects a String array of at least four entries: start date, end date and two more
		// strings.
		String[] obj = (String[]) pObj;
		String exStrDate = obj[0];
		String exEndDate = obj[1];
		String notUse = obj[2];
		String notUse2 = obj[3];

		// Replaces the constructor's system-date lookup so that policy data reflects the end of
		// the requested range.
		get = new GetPolicyData(exEndDate);

		return searchForBilling(exStrDate, exEndDate, notUse, notUse2);
	}

	private Object searchForBilling(String strDate, String endDate,
			String bankName, String plan) {
		Vector v = new Vector();
		TLPBillingPayment.getDateList(strDate, endDate);
		try {
			// Selects the partner's movements using eight zeros as the payment-date argument, then
			// walks them with first and next.
			XTempList f = new SelectBankmovementAdc()
					.selectByPaymentDate(
							BankAssure.ISUZU,
							"00000000");
			boolean b;

			for (b = f.first(); b; b = f.next()) {
				System.out.println("CARE CHECKING tempPolicyNo"
						+ f.get("tempPolicyNo"));
				// Movements cancelled within the requested range are skipped before any lookup is
				// made.
				if (IsCancel.getInstance().isCancelADC(
						BankAssure.TLBRANCH_ISUZU,
						BankAssure.ISUZU, f.get("tempPolicyNo"), strDate, endDate))
					System.out.println("\tcontinue by cancel at "
							+ f.get("cancelDate"));
				else {
					// A null bean means no application matches the temporary policy number, so the
					// movement is skipped.
					NbapplicationBean lrBean = cbCenter
							.getNbapplicationByTempPolicyNo(user,
									f.get("tempPolicyNo"));
					if (lrBean == null) {
						System.out
								.println("\tcontinue by can not equal nbapplication@cbranch");
						continue;
					}

					Record lr = NbapplicationRecord.getRecord(lrBean);

					// Each check that fails moves on to the next movement. A row is built only
					// after the partnership, plan and approval checks all pass.
					if (get.getPartnershipCode(
							f.get("tempPolicyNo"))
							.compareTo(BankAssure.TLBRANCH_ISUZU) != 0 ) {
						System.out
								.println("\tcontinue by partner "
										+ get
												.getPartnershipCode(f
														.get("tempPolicyNo"))
										+ " is not "
										+ BankAssure.TLBRANCH_ISUZU);
						continue;
					} else if (!DrawRptBillingGI.isPlanOfReport(lr
							.get("planCode"))) {
						System.out.println("\tcontinue by " + lr
								.get("planCode")
								+ " not plan in report");
						continue;
					} else {
						if (!IsApproveWaitPremium
										.getInstance()
										.isApproveWaitPremiumADC(
												BankAssure.TLBRANCH_ISUZU,
												BankAssure.ISUZU,
												f.get("tempPolicyNo"),
												strDate, endDate)) {
							continue;
						}

						// The detail table is inserted with tempPolicyNo as the key field given to
						// InsertToCollection.
						InsertToCollection.insert(v, getDetail(f.get("tempPolicyNo"), f
								.get("submitApp")), new String[] { "tempPolicyNo" });
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the caller gets the exception message as a String instead of the Vector.
			return e.getMessage();
		}
		return v;
	}

	/**
	 * Fills a table for one temporary policy from the get lookup. The insured-name array must have
	 * at least three entries because entries 1 and 2 become the first and last names.
	 */
	public Hashtable<String, String> getDetail(String tempPolicyNo,
			String submitApp) {
		System.out.println("get:" + get);
		System.out.println("temp:" + tempPolicyNo);
		// The status text is chosen by whether submitApp passes the '0' test.
		String applicationStatus = M.itis(submitApp, '0') ? M
				.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย")
				: M.stou("อนุมัติคำขอรอเบี้ย");
		String partnershipCode = get.getPartnershipCode(tempPolicyNo);
		String[] bank = get.getBank(tempPolicyNo);
		String[] insuredName = get.getInsuredName(tempPolicyNo);
		String planCode = get.getPlanCode(tempPolicyNo);
		String totalPremium = get.getTotalPremium(tempPolicyNo);

		// Commission is treated as VAT-inclusive, with 3% withholding tax on the net. Example:
		// premium 10700.00 at rate 0.10 gives total 1070.00, before-VAT 1000.00, VAT 70.00, WHT
		// 30.00 and payable 1040.00.
		String commissionRate = BankAssure.commissionRate(planCode, "01",
				"01");
		String commissionTotal = M.multiply(totalPremium, commissionRate, 2);
		String commissionBeforeVAT = M.divide(M.multiply(commissionTotal, "100", 2),
				"107", 2);
		String commissionVAT = M.multiply(commissionBeforeVAT, "0.07", 2);
		String commissionWHT = M.multiply(commissionBeforeVAT, "0.03", 2);
		String commissionPayable = M.multiply(M.subnum(M
				.addnum(commissionBeforeVAT, commissionVAT), commissionWHT),
				"1", 2);

		// Sales promotion uses the same VAT and withholding steps with the distribution rate. At
		// rate 0.05 on 10700.00 it gives 535.00, then 500.00, 35.00, 15.00 and a payable of
		// 520.00.
		String salesPromotionRate = BankAssure.distributionRate(
				planCode, "01", "01");
		String salesPromotion = M.multiply(totalPremium, salesPromotionRate, 2);
		String salesPromotionBeforeVAT = M.divide(M.multiply(salesPromotion, "100",
				2), "107", 2);
		String salesPromotionVAT = M.multiply(salesPromotionBeforeVAT, "0.07",
				2);
		String salesPromotionWHT = M.multiply(salesPromotionBeforeVAT, "0.03",
				2);
		String salesPromotionPayable = M.multiply(M.subnum(M.addnum(
				salesPromotionBeforeVAT, salesPromotionVAT), salesPromotionWHT),
				"1", 2);

		Hashtable<String, String> t = new Hashtable<String, String>();
		t.put("tempPolicyNo", tempPolicyNo);
		t.put("firstName", insuredName[1]);
		t.put("lastName", insuredName[2]);
		t.put("citizenID", get.getInsuredCitizenID(tempPolicyNo));
		t.put("term", get.getInsuredTerm(tempPolicyNo));
		t.put("sum", get.getLIFESA(tempPolicyNo));
		t.put("totalPremium", get.getTotalPremium(tempPolicyNo));
		t.put("applicationDate", get
				.getDateInApplication(tempPolicyNo));
		t.put("applicationStatus", applicationStatus);
		t.put("unwApproveDate", get
				.getApproveWaitPremiumDate(tempPolicyNo));
		t
				.put("effectiveDate", get
						.getPolicyStartDate(tempPolicyNo));
		t.put("policyNo", get.getPolicyNo(tempPolicyNo));
		// The product name depends on the first bank entry, the plan code and the partnership code
		// together.
		t.put("productName", BankAssure.chPlanName(bank[0], planCode,
				partnershipCode));
		t.put("commissionRate", commissionRate);
		t.put("commissionTotal", commissionTotal);
		t.put("commissionBeforeVAT", commissionBeforeVAT);
		t.put("commissionVAT", commissionVAT);
		t.put("commissionWHT", commissionWHT);
		t.put("commissionPayable", commissionPayable);
		t.put("salesPromotionRate", salesPromotionRate);
		t.put("salesPromotion", salesPromotion);
		t.put("salesPromotionBeforeVAT", salesPromotionBeforeVAT);
		t.put("salesPromotionVAT", salesPromotionVAT);
		t.put("salesPromotionWHT", salesPromotionWHT);
		t.put("salesPromotionPayable", salesPromotionPayable);
		t.put("planCode", planCode);
		t.put("tempPolicyNo", tempPolicyNo);
		t.put("payDate", get.getFirstPaymentDate(tempPolicyNo));
		t.put("bankCode", BankAssure.ISUZU);
		t.put("sum", get.getLIFESA(tempPolicyNo));

		return t;
	}
}
