package rte.bl.branch.newcase;

import insure.PlanType;
import insure.RiderType;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbinsuredRecord;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cbranch.underwrite.NbriderRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * A new case of a TL branch as the bank keys it: a new temporary policy number, its application,
 * insured and contracts in the cbranch files. Shared by HrteInsertCase (ordinary plans) and
 * HrteInsertCase_CL (credit life).
 */
class NewCase {
	String tlbranch, bankCode, seller, preName, firstName, lastName, planCode, occupationType, mode;
	String firstPay, totalPremium, userID, birthDate, age, sex, payDate, withApp, effectiveDate = "", planPA = "";
	/** The contracts, {code, sum, premium}, the life cover first. */
	String[][] contracts;

	/** Writes the case and returns its temporary policy number. */
	String insert() throws Exception {
		UserInfo user = UserInfo.getInstance();
		String tempno = NCR.newTempPolicy(tlbranch, String.valueOf(PlanType.planType(planCode)));
		String today = DateInfo.sysDate();
		String salesID = salesID();

		Record app = NbapplicationRecord.getRecord(NbapplicationBean.newInstance());
		app.set(' ');
		app.set("tempPolicyNo", tempno);
		app.set("tempRpNo", M.clears('0', 12));
		app.set("yymm", "0000");
		app.set("applicationNo", M.clears('0', 9));
		// no pay date: new; paid with the application: complete; paid before it: waiting for it
		app.set("applicationStatus", M.itis(payDate, '0') ? "N" : withApp.equals("Y") ? "C" : "D");
		app.set("caseOwnerBranch", tlbranch);
		app.set("recorderBranch", tlbranch);
		app.set("cardType", "1");
		app.set("submitType", "B");
		app.set("originSalesID", salesID);
		app.set("salesID", salesID);
		app.set("tabianLapseFlag", "N");
		app.set("payDate", payDate);
		app.set("recordDate", today);
		app.set("effectiveDate", effectiveDate.trim().length() == 0 ? payDate : effectiveDate);
		app.set("paymentDate", M.clears('0', 8));
		app.set("mode", mode);
		app.set("occupationType", occupationType);
		app.set("medical", "N");
		app.set("hivFlag", "N");
		for (int i = 1; i <= 4; i++)
			app.set("hivLocation" + i, "N");
		app.set("firstPay", M.setlen(firstPay, 3));
		app.set("totalPremium", M.setlen(totalPremium, 9));
		app.set("approveLocation", "P");
		app.set("licenseNo", BankAssure.licenseNo(bankCode, tlbranch));
		app.set("salesName", BankAssure.licenseName(bankCode, tlbranch));
		app.set("policyNo", M.clears('0', 8));
		app.set("policyDate", M.clears('0', 8));
		app.set("userID", userID);
		app.set("benefitRate", "100");
		app.set("planCode", planCode);
		app.set("planPA", planPA);
		CbranchCenter.insertNbapplication(user, NbapplicationRecord.getNbapplicationBean(app));

		Record ins = NbinsuredRecord.getRecord(NbinsuredBean.newInstance());
		ins.set(' ');
		ins.set("tempPolicyNo", tempno);
		ins.set("preName", preName.trim().length() > 6 ? preName.trim().substring(0, 6) : preName.trim());
		ins.set("firstName", firstName);
		ins.set("lastName", lastName);
		ins.set("birthDate", birthDate);
		ins.set("age", M.setlen(age, 2));
		ins.set("sex", sex);
		ins.set("idNo", "");
		ins.set("national1", "THA");
		ins.set("national2", "THA");
		CbranchCenter.insertNbinsured(user, NbinsuredRecord.getNbinsuredBean(ins));

		for (String[] c : contracts) {
			// a rider with no sum is not on the case; the life cover always is
			if (c[0] == null || (!RiderType.isLife(c[0]) && (c[1] == null || M.itis(c[1].trim(), '0'))))
				continue;
			Record rider = NbriderRecord.getRecord(NbriderBean.newInstance());
			rider.set('0');
			rider.set("tempPolicyNo", tempno);
			rider.set("contract", c[0]);
			rider.set("sum", M.setlen(c[1], 9));
			rider.set("premium", M.setlen(c[2], 9));
			rider.set("status", "N");
			CbranchCenter.insertNbrider(user, NbriderRecord.getNbriderBean(rider));
		}
		return tempno;
	}

	/**
	 * The sales ID of the seller: the bank branch (five characters) and the employee number after
	 * it; "" when the employee has no sales ID at the branch.
	 */
	private String salesID() throws Exception {
		String s = seller.trim();
		if (s.length() <= 5)
			return "";
		Object id = new HrteSale().result(new String[] { "E", bankCode, s.substring(0, 5), s.substring(5), tlbranch });
		return id instanceof String ? (String) id : "";
	}
}
