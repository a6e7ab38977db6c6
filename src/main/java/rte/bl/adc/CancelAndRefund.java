/*
 * Builds and saves one cancel-and-refund transaction for a single policy. searchData chooses
 * between two paths by plan code: mortgage plans read the certificate files, and all other plans
 * read the policy master and its riders. Each path collects the premium, the sex, the phone and a
 * credit number from BillingCollectService. It goes on only when a receipt-control record matches
 * the policy and pay period exactly. savePocess then turns these values into one CrftempBean, and
 * saveProcess inserts it through ConsumerFinance.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.fnapaybank.CreditmortgageBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.mstpolicy.OrdmastRecord;
import layout.bean.mstpolicy.RiderBean;
import layout.bean.mstpolicy.RiderRecord;
import layout.bean.newservice.CrftempBean;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.servicerequest.external.BillingCollectService;
import rte.bl.master.MasterServicePremium;
import rte.bl.service.consumerfinance.ConsumerFinance;

import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.support.DateInfo;

public class CancelAndRefund {

	/**
	 * Shared by the policy lookups and by the insert in saveProcess.
	 */
	UserInfo user = UserInfo.getInstance();

	public static void main(String[] args) {
		try {

			// args[0] is the plan code and args[1] the policy or certificate number; missing
			// arguments throw, and the error is only printed.
			new CancelAndRefund().searchData(args[0], args[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns nothing; its only effect is the save, made when the receipt check passes. Values not
	 * found stay empty, and the premium stays "0".
	 */
	public void searchData(String planCode, String policyNo) throws Exception {
		System.out.println("---searchData---" + planCode + "|" + policyNo);

		BillingCollectService billing = new BillingCollectService();
		String phone = "";
		String creditID = "";
		String payPeriod = "";
		String premium = "0";
		String sex = "";

		if (PlanType.isBankMRTA(planCode) || PlanType.isConsumerFinanceMRTAPlan(planCode)) {
			// billing summary
			Mrecord cert = CFile.opens("cert@mortgage");
			Mrecord detcert = CFile.opens("detcert@mortgage");
			Mrecord clr = CFile.opens("clrctrl@receipt");
			clr.start(1);
			System.out.println("get cert");
			// The certificate key is the plan code followed by the policy number, so on this path
			// the plan code plays the role of policyNo and the policy number that of certNo.
			if (cert.equal(planCode + policyNo)) {
				payPeriod = cert.get("payPeriod");
				String status = cert.get("statCer");
				// Only status "I" continues; any other status prints a message and saves nothing.
				if (status.compareTo("I") == 0) {
					// get premium
					/* -- GET PHONE --*/
					if (detcert.equal(cert.get("policyNo") + cert.get("certNo")))
						phone = detcert.get("telephoneNo");
					/* -- GET PHONE END --*/

					/* -- GET SEX --*/
					Mrecord name = CFile.opens("name@mstperson");
					Mrecord pers = CFile.opens("person@mstperson");
					// Sex is set only when both the name and the person record are found;
					// otherwise it stays empty.
					if (name.equal(cert.get("nameID")) && pers.equal(name.get("personID"))) {
						sex = pers.get("sex");
					}
					/* -- GET SEX END --*/
					String age = M.subnum(M.addnum(cert.get("age"), cert.get("payPeriod").substring(0, 2)), "1");
					if (PlanType.isMRTAPAPlan(planCode)) {// Block PA
						System.out.println("---PA---");
						TLPlan tlp = PlanSpec.getPlan(planCode);
						Vector v = tlp.riderType("S", age, "2", cert.get("package"));
						String prem = "0";
						// Sums the premium of every rider row returned for this age and package;
						// rows of 100 and 50 give "150". If no list comes back, the premium stays
						// "0".
						if (v != null && v.elementAt(0) != null) {
							for (int i = 0; i < v.size(); i++) {
								Record r = (Record) v.elementAt(i);
								prem = M.addnum(prem, r.get("premium"));
							}
							premium = prem;
						}
					} // End Block PA
					else { // Block MRTA , Monthly , Daily
						String[] conf = MortgageService.getAllConsumerFinance(cert.get("policyNo"), cert.get("mode"), age, sex,
								cert.get("package"), cert.get("familyType"), cert.get("certNo"));
						// Only the first element of the returned array is used as the premium.
						premium = conf[0];
						System.out.println("---Not PA---  " + premium);
					} // End Block MRTA
						// End billing summary

					// search creditNo
					Object param = new Object();
					// A numeric plan code is sent as kind "N" with the plan code alone; any other
					// code is sent as kind "R" with the policy number added.
					if (M.numeric(planCode))
						param = new Object[] { new String[] { "N", planCode } };
					else {
						System.out.println("planCode :" + planCode);
						System.out.println("policyNo :" + policyNo);
						param = new Object[] { new String[] { "R", planCode, policyNo } };
					}
					CreditmortgageBean beanCredit = CreditmortgageBean.newInstance();
					// The empty bean created above is replaced by the search result; a null result
					// leaves creditID empty.
					beanCredit = billing.searchCreditcardNo(param);

					if (beanCredit != null) {
						creditID = beanCredit.getCreditNo();
					}

					// check clrctrl (ตรวจสอบว่ามีในระบบ หรือเป็น Cancel ได้)
					if (clr.equalGreat(planCode + policyNo + payPeriod) && clr.get("policyNo").compareTo(planCode) == 0
							&& clr.get("certNo").compareTo(policyNo) == 0 && clr.get("payPeriod").compareTo(payPeriod) == 0) {
						// Reached only when equalGreat landed on a record whose policyNo, certNo
						// and payPeriod all equal the inputs. equalGreat can stop on a later key,
						// so these field checks are what prove the receipt exists. Mortgage plans
						// pass an empty owner branch.
						savePocess(planCode, policyNo, payPeriod, creditID, premium, phone, "");
					} else {
						System.out.println("ไม่มีเลขที่ใบเสร็จ: " + policyNo);
					}
				} else {
					System.out.println("status != I ----> " + policyNo);
				}
			}
		} else { // OL

			Mrecord orc = CFile.opens("orctrl@receipt");
			orc.start(1);
			OrdmastBean ordmast = OrdmastBean.newInstance();
			MasterServicePremium m;
			NameBean beanName = NameBean.newInstance();
			PolicyData policyData = new PolicyData();

			PersonBean person = PersonBean.newInstance();

			// get payPeriod
			ordmast = policyData.getOrdmastByPolicyNo(user, policyNo);
			NbapplicationBean nb = NbapplicationBean.newInstance();
			UnderwriteData unwData = new UnderwriteData();
			XTempList riderOrd = null;
			// Without a policy master record, nothing is computed or saved.
			if (ordmast != null) {
				payPeriod = ordmast.getPayPeriod();
				System.out.println("Check-------------1 " + ordmast.getNameID());
				beanName = policyData.getNameMstpersonByNameID(user, ordmast.getNameID());
				System.out.println("Check-------------2 " + beanName.getPersonID());
				person = policyData.getPerSonMstpersonByPersonID(user, beanName.getPersonID());
				if (person != null)
					sex = person.getSex();

				String pack = ordmast.getPlanPA();
				// When the master has no PA plan, the plan is taken from the underwriting
				// application for this policy.
				if (pack.trim().equals("")) {
					if (nb.getTempPolicyNo().trim().equals("")) {
						nb = unwData.getNbapplicationCbranchByPolicyNo(user, policyNo);

						if (nb != null) {
							System.out.println("PlanPA = " + nb.getPlanPA());
							pack = nb.getPlanPA();
						}

					} else {
						pack = nb.getPlanPA();
					}
				}
				riderOrd = policyData.selectRiderByPolicyNo(policyNo);
				Record rec = RiderRecord.getRecord(RiderBean.newInstance());
				Vector rider = new Vector();
				if (riderOrd != null && riderOrd.getRecords().size() > 0) {
					ArrayList<String> xField = riderOrd.getDefaultFields();
					for (boolean st = riderOrd.first(); st; st = riderOrd.next()) {
						// Set ค่าเข้า rec ทุกฟิลด์ (ใส่เฉพาะที่ PosProcess ใช้ ถ้าไม่ใส่ พังแน่
						// ^______^)
						for (String xF : xField) {
							// Copies every default field of the current rider row into the one
							// reusable record.
							rec.set(xF, riderOrd.get(xF));
						}
						System.out.println("rec.get(riderType) = " + rec.get("riderType"));
						// The record is reused on each pass, so a copy is stored; without it the
						// vector would hold the same object many times.
						rider.addElement(rec.copy()); // ใส่เสร็จเรียก .copy()
					}
				}
				// call สูตร Premium ว่าได้เท่าไหร่
				m = new MasterServicePremium(OrdmastRecord.getRecord(ordmast), null, rider, new Vector(),
						new Vector(), ordmast.getPayPeriod(), true, sex);
				// Each element is a String array; str[1] is added to the premium, and the print
				// also reads str[2].
				Vector vc = m.calPremium();
				System.out.println("Vector premium = " + vc.size());
				for (int i = 0; i < vc.size(); i++) {
					String[] str = (String[]) vc.get(i);
					System.out.println("length() = " + str.length + " str[0] = " + str[0] + " str[1] = " + str[1] + " str[2] = " + str[2]);
					// Starting from "0", rows with str[1] of "1200" and "300" give "1500".
					premium = M.addnum(premium, str[1], 0);
				}

				Mrecord tel = CFile.opens("telephone@mstperson");
				// Looks up the mobile ("M") phone of the policy's contact address; the address and
				// type checks reject a later key reached by equalGreat.
				if (tel.equalGreat(ordmast.getContactAddressID() + "M")
						&& tel.get("addressID").compareTo(ordmast.getContactAddressID()) == 0
						&& tel.get("phoneType").compareTo("M") == 0) {
					phone = tel.get("phoneNo");
				}

				// check orctrl (ตรวจสอบว่ามีในระบบ หรือเป็น Cancel ได้)
				// search creditNo
				System.out.println("BlCancelAndRefund ------ O " + planCode + " ++ " + policyNo);
				// This path always searches with kind "A", the plan code and the policy number.
				CreditmortgageBean newCredit = billing.searchCreditcardNo(new Object[] { new String[] { "A", planCode, policyNo } });
				String credit = newCredit != null ? newCredit.getCreditNo() : "";

				// orctrl is searched by policy number plus pay period; the saved branch is the
				// policy master's branch.
				if (orc.equalGreat(policyNo + payPeriod) && orc.get("policyNo").compareTo(policyNo) == 0
						&& orc.get("payPeriod").compareTo(payPeriod) == 0) {
					savePocess(planCode, policyNo, payPeriod, credit, premium, phone, ordmast.getBranch());
				} else {
					System.out.println("ไม่มีเลขที่ใบเสร็จ OL: " + policyNo + "|" + payPeriod);
				}
			}
		}
	}

	public void savePocess(String planCode, String policyNo, String payPeriod, String creditID, String premium, String phone,
			String ownerBranch) throws Exception {

		// The phone argument is cleared at entry, so the stored contact number is always empty.
		phone = "";
		new ArrayList();
		System.out.println("Start FrmCancelRefund.savePocess() policyNo = " + policyNo + " planCode = " + planCode);
		String sysDate = DateInfo.sysDate();
		String type = "C";
		String partialRefund = "N";
		String partialRefundDate = "00000000";
		ArrayList<CrftempBean> beanList = new ArrayList<CrftempBean>();
		System.out.println("payPeriod :" + payPeriod);

		// Pay period "0101" gives type "F"; any other non-empty period gives "R", e.g. "0203"; an
		// empty period gives "C".
		if (payPeriod.equals("0101")) {
			type = "F";
		} else if (!payPeriod.equals("0101") && !payPeriod.equals("")) {
			type = "R";
		} else {
			type = "C";
		}
		System.out.println("Check----------------1 " + type);
		System.out.println("Check----------------2 " + partialRefund);
		System.out.println("creditID :" + creditID);
		try {
			CrftempBean bean = CrftempBean.newInstance();
			bean.setType(type);
			// The plan code goes into policyNo and the policy number into certNo, the same layout
			// the certificate and receipt keys use.
			bean.setPolicyNo(planCode);
			bean.setCertNo(policyNo);
			bean.setTransactionDate(sysDate);
			bean.setCrfDate(sysDate);

			bean.setCreditNo(creditID);
			bean.setPartialRefund(partialRefund);
			bean.setPartialRefundDate(partialRefundDate);
			bean.setCancelCode("00");
			bean.setPayPeriod(payPeriod);
			System.out.println("premium :");
			bean.setRefundPremium(M.multiply(premium.trim(), "1", 2));
			bean.setStatus("N");
			bean.setStatusDate(sysDate);
			bean.setOwnerBranch(ownerBranch);
			bean.setSubmitBranch("000");
			bean.setUserID("9006067");
			bean.setRemark("คืนเงินเนื่องจาก Upload YesFile ซ้ำ");
			bean.setContactTelNo(phone.trim());
			beanList.add(bean);
			System.out.println("riderList size : " + beanList.size());
			for (CrftempBean rider : beanList) {
				System.out.println("YEL send pos  = " + rider.toString());
			}
			// Any exception from the save is printed and caught here, so searchData never learns
			// that the save failed.
			saveProcess(beanList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Inserts all beans in one ConsumerFinance call. A non-zero status throws with the result
	 * value's text, so any value that is returned is true.
	 */
	public boolean saveProcess(ArrayList beans) throws Exception {
		boolean ok = false;
		System.out.println("Start BlCancelAndRefund.saveProcess() befor rte.bl.service.consumerfinance.ConsumerFinance");
		Result re;
		new ConsumerFinance();
		re = ConsumerFinance.insertTransactionCRF(user, beans);
		int status = re.status();
		if (status == 0) {
			ok = true;

		} else {
			ok = false;
			throw new Exception(re.value().toString());
		}
		System.out.println("End BlCancelAndRefund.saveProcess() after rte.bl.service.consumerfinance.ConsumerFinance");
		if (ok == true) {
			System.out.println("บันทึกสำเร็จ");

		} else {
			System.out.println("บันทึกไม่สำเร็จ");
		}
		return ok;
	}
}
