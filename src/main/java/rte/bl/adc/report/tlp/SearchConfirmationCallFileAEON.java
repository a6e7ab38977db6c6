/*
 * Collects confirmation-call records for AEON_TMK policies that a delivery query returns by send
 * date. It fills one ConfirmationCallRecordBean per row from GetPolicyData and from the
 * new-business application fetched through CbranchCenter. One overload takes an explicit date
 * range and queries it once. The other looks back fifteen days from a given date and queries that
 * day, plus any run of holidays before it down to the previous working day, each as its own
 * one-day range. Both overloads use getMobile and checkMode to format fields, and both use the
 * user field for the application lookup.
 */
package rte.bl.adc.report.tlp;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.bancamodel.report.isuzu.ConfirmationCallRecordBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectDeliveryADC;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;

/**
 * Builds one ConfirmationCallRecordBean per AEON_TMK delivery row. Any exception is printed and
 * then rethrown, so a partial list is never returned as if it were complete.
 */
public class SearchConfirmationCallFileAEON{

		/**
		 * Default user for the CbranchCenter lookup. setUserInfo replaces it, and the new value
		 * takes effect for searches run afterwards.
		 */
		private UserInfo user = UserInfo.getInstance();

		public void setUserInfo(UserInfo userInfo) {
			this.user = userInfo;
		}

		public SearchConfirmationCallFileAEON() {}

		/**
		 * sDate and eDate go straight to selectBetweenSendDate. Each delivery row becomes one bean
		 * in cursor order, so a policy returned in two rows appears twice in the list.
		 */
		public ArrayList searchConfirmation(String sDate, String eDate) {
			System.out.println("--searchConfirmation[1]--");
			
			String bankCode = BankAssure.AEON_TMK;
			System.out.println("branch  :"+ bankCode);
			
			ArrayList result = new ArrayList();
			XTempList xList = null;
			try {
				SelectDeliveryADC adc = new SelectDeliveryADC();
				xList = adc.selectBetweenSendDate(bankCode, sDate, eDate);
				// One GetPolicyData is built from sDate and reused for every row. The single-date
				// overload instead builds one per row from that row's sendDate.
				GetPolicyData policy = new GetPolicyData(sDate);
				
				// first and next return false once no row remains, so an empty result set gives an
				// empty list.
				for (boolean noData = xList.first(); noData; noData = xList.next()) {
					ConfirmationCallRecordBean bean = new ConfirmationCallRecordBean();
					System.out.println("date >>>> :" + sDate);
					String policyNo = xList.get("policyNo");
					System.out.println("policyNo :" + policyNo);

					bean.setPolicyNo(policyNo);
					// Policy date and approve date both receive the same
					// approve-and-premium-collected value.
					bean.setPolicyDate(policy.getApproveAndPremiumCollectedDate(policyNo));
					bean.setApproveDate(policy.getApproveAndPremiumCollectedDate(policyNo));
					bean.setStatus("ACTIVE");
					bean.setInstallYear(M.itoc(M.ctoi(policy.getPayYear(policyNo))));
					bean.setInstallNo(checkMode(policy.getModeOfPayment(policyNo)));
					
					String tmp = policy.getTotalPremium(policyNo);
					NbapplicationBean nbappBean;
					String costRate = "";
					// A new CbranchCenter is created for each row. When the lookup returns null,
					// costRate stays the empty string.
					nbappBean = new CbranchCenter().getNbapplicationByPolicyNo(user, policyNo);
					if (nbappBean != null)
						costRate = nbappBean.getFirstPay();
					bean.setModePrem(M.divide(tmp, costRate, 2));

					bean.setMaturityDate(policy.getPolicyExpireDate(policyNo));
					bean.setNextDueDate(policy.getDueDate(policyNo));
					// Elements 1 and 2 of the name array become first and last name. A shorter
					// array throws, and the catch below turns that into a RuntimeException for the
					// whole search.
					String[] insuredName = policy.getInsuredName(policyNo);
					bean.setInsuredFirstName(insuredName[1]);
					bean.setInsuredLastName(insuredName[2]);
					bean.setPlanCode(policy.getPlanCode(policyNo));
					// Install number and pay frequency both come from the same mode code,
					// formatted by checkMode and by StatusInfo.modeStatus respectively.
					bean.setPayFrequecy(StatusInfo.modeStatus(policy.getModeOfPayment(policyNo)));
					System.out.println("policyNo :" + policyNo);

					bean.setType(policy.getPaymentMethod(policyNo));
					bean.setSex(policy.getInsuredGender(policyNo));
					bean.setDateOfBirth(policy.getInsuredBirthDate(policyNo));
					bean.setHomeTel(policy.getHomePhone(policyNo));
					bean.setOfficeTel(policy.getOfficePhone(policyNo));
					bean.setIdCardNo(policy.getInsuredCitizenID(policyNo));
					// The address array is read by index 0 to 4, so it must hold at least five
					// parts: four address lines and then the post code.
					String[] address = policy.getInsuredContactAddress(policyNo);
					bean.setAddr1(address[0]);
					bean.setAddr2(address[1]);
					bean.setAddr3(address[2]);
					bean.setAddr4(address[3]);
					bean.setPostCode(address[4]);
					// The sales name joins staff elements 2 and 3 with a single space.
					String[] staff = policy.getStaff(policyNo);
					bean.setSaleName(staff[2] + " " + staff[3]);
					bean.setMobileNum(getMobile(policy.getMobilePhone(policyNo)));
					bean.setSalesDate(policy.getDateInApplication(policyNo));
					bean.setEffectiveDate(policy.getPolicyStartDate(policyNo));
					bean.setProductCode(policy.getPlanCode(policyNo));
					String marital = policy.translateMarialStatus(policy.getInsuredMaritalStatusCode(policyNo));
					System.out.println("maritalStatus :" + marital);
					bean.setMaritalStatus(marital);
					// The send date comes from the delivery row, not from GetPolicyData.
					bean.setSendDate(xList.get("sendDate"));
					bean.setLifeSum(policy.getLIFESA(policyNo));

					// get beneficiary

					Vector vector = new Vector();
					vector = policy.getBeneficiary(policyNo, policy.getBank(policyNo)[2]);

					for (int k = 0; k < vector.size(); k++) {
						String[] beneficiaryTmp = (String[]) vector.get(k);
						int cc = 0;
						if (k == (cc + 1)) {
							bean.setBfName1(beneficiaryTmp[0]);
							bean.setBfRelationship1(beneficiaryTmp[1]);
							bean.setPercentage1(beneficiaryTmp[2]);
						}
						if (k == (cc + 2)) {
							bean.setBfName2(beneficiaryTmp[0]);
							bean.setBfRelationship2(beneficiaryTmp[1]);
							bean.setPercentage2(beneficiaryTmp[2]);
						}
						if (k == (cc + 3)) {
							bean.setBfName3(beneficiaryTmp[0]);
							bean.setBfRelationship3(beneficiaryTmp[1]);
							bean.setPercentage3(beneficiaryTmp[2]);
						}
						if (k == (cc + 4)) {
							bean.setBfName4(beneficiaryTmp[0]);
							bean.setBfRelationship4(beneficiaryTmp[1]);
							bean.setPercentage4(beneficiaryTmp[2]);
						}
					}

					
					result.add(bean);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("error payMent:" + e.getMessage());
				throw new RuntimeException(e);
			}

			return result;
		}

		/**
		 * Keeps the second comma-separated piece if there is a comma. It then strips the Thai
		 * label together with whatever single character follows it (the dot is a regex wildcard),
		 * drops hyphens and trims. Example: "02-111-2222,081-234-5678" gives "0812345678". A value
		 * ending in a comma gives "". Null throws.
		 */
		private String getMobile(String tmpMob) {
			String mobile = "";
			String mobTmp = "";

			if (tmpMob.indexOf(',') >= 0) {
				mobTmp = tmpMob.split(",", -1)[1];
			} else {
				mobTmp = tmpMob;
				System.out.println("mob2 :" + tmpMob);
			}

			mobTmp = mobTmp.replaceAll("มือถือ.", "");
			mobTmp = mobTmp.replaceAll("-", "");
			System.out.println("mobile :" + mobTmp.trim());
			return mobTmp.trim();
		}
		
		/**
		 * In this overload sDate is the reference day, not the first day searched. The rows come
		 * from about fifteen days before it.
		 */
		public ArrayList searchConfirmation(String sDate) {
			System.out.println("--searchConfirmation[0]--");
			
			String bankCode = BankAssure.AEON_TMK;
			System.out.println("branch  :"+ bankCode);
			
			ArrayList result = new ArrayList();
			XTempList xList = null;
			try {
				// If the day 15 days back is a working day, the list below holds only that date.
				// If that day and the one before it are both holidays, the list holds those two
				// plus the working day before them, three dates in total.
				String tmpDate = DateInfo.nextDay(sDate, -15);
				
				// the day 15 days back, stepping further back over holidays
				ArrayList aDateHoliday = new ArrayList();

				while (DateInfo.isHoliday(tmpDate)) {
					System.out.println("isHoliday");
					aDateHoliday.add(tmpDate);
					tmpDate = DateInfo.nextDay(tmpDate, -1);
				}
				// The first non-holiday date reached is added after the loop, so the list always
				// has at least one entry.
				aDateHoliday.add(tmpDate);
				String sDate2 = "";
				for (int b = 0; b < aDateHoliday.size(); b++) {
					String date = (String) aDateHoliday.get(b);
					System.out.println("*********************************** :start"	+ b);
					if (date.equals(sDate)){
						return result;
					}
					System.out.println("date" + b + " : " + date);
					// Each date is queried as a one-day range. Rows therefore come out grouped by
					// date in list order, with the latest date first.
					xList = new SelectDeliveryADC().selectBetweenSendDate(bankCode, date, date);
					
					for (boolean noData = xList.first(); noData; noData = xList.next()) {
						ConfirmationCallRecordBean bean = new ConfirmationCallRecordBean();
						
						// GetPolicyData is built for each row from that row's own sendDate rather
						// than from the reference date.
						GetPolicyData policy = new GetPolicyData(xList.get("sendDate"));
						
						System.out.println("date >>>> :" + date);
						String policyNo = xList.get("policyNo");
						System.out.println("policyNo :" + policyNo);
						
						bean.setPolicyNo(policyNo);
						bean.setPolicyDate(policy.getApproveAndPremiumCollectedDate(policyNo));
						bean.setApproveDate(policy.getApproveAndPremiumCollectedDate(policyNo));
						bean.setStatus("ACTIVE");
						bean.setInstallYear(M.itoc(M.ctoi(policy.getPayYear(policyNo))));
						bean.setInstallNo(checkMode(policy.getModeOfPayment(policyNo)));
						String tmp = policy.getTotalPremium(policyNo);
						NbapplicationBean nbappBean;
						String costRate = "";
						nbappBean = new CbranchCenter().getNbapplicationByPolicyNo(user, policyNo);
						if (nbappBean != null)
							costRate = nbappBean.getFirstPay();
						bean.setModePrem(M.divide(tmp, costRate, 2));
	
						bean.setMaturityDate(policy.getPolicyExpireDate(policyNo));
						bean.setNextDueDate(policy.getDueDate(policyNo));
						String[] insuredName = policy.getInsuredName(policyNo);
						bean.setInsuredFirstName(insuredName[1]);
						bean.setInsuredLastName(insuredName[2]);
						bean.setPlanCode(policy.getPlanCode(policyNo));
						bean.setPayFrequecy(StatusInfo.modeStatus(policy.getModeOfPayment(policyNo)));
						System.out.println("policyNo :" + policyNo);
	
						bean.setType(policy.getPaymentMethod(policyNo));
						bean.setSex(policy.getInsuredGender(policyNo));
						bean.setDateOfBirth(policy.getInsuredBirthDate(policyNo));
						bean.setHomeTel(policy.getHomePhone(policyNo));
						bean.setOfficeTel(policy.getOfficePhone(policyNo));
						bean.setIdCardNo(policy.getInsuredCitizenID(policyNo));
						String[] address = policy.getInsuredContactAddress(policyNo);
						bean.setAddr1(address[0]);
						bean.setAddr2(address[1]);
						bean.setAddr3(address[2]);
						bean.setAddr4(address[3]);
						bean.setPostCode(address[4]);
						String[] staff = policy.getStaff(policyNo);
						bean.setSaleName(staff[2] + " " + staff[3]);
						bean.setMobileNum(getMobile(policy.getMobilePhone(policyNo)));
						bean.setSalesDate(policy.getDateInApplication(policyNo));
						bean.setEffectiveDate(policy.getPolicyStartDate(policyNo));
						bean.setProductCode(policy.getPlanCode(policyNo));
						String marital = policy.translateMarialStatus(policy.getInsuredMaritalStatusCode(policyNo));
						System.out.println("maritalStatus :" + marital);
						bean.setMaritalStatus(marital);
						bean.setSendDate(xList.get("sendDate"));
						bean.setLifeSum(policy.getLIFESA(policyNo));
	
						// get beneficiary
	
						Vector vector = new Vector();
						vector = policy.getBeneficiary(policyNo, policy.getBank(policyNo)[2]);
	
						for (int k = 0; k < vector.size(); k++) {
							String[] beneficiaryTmp = (String[]) vector.get(k);
							int cc = 0;
							if (k == (cc + 1)) {
								bean.setBfName1(beneficiaryTmp[0]);
								bean.setBfRelationship1(beneficiaryTmp[1]);
								bean.setPercentage1(beneficiaryTmp[2]);
							}
							if (k == (cc + 2)) {
								bean.setBfName2(beneficiaryTmp[0]);
								bean.setBfRelationship2(beneficiaryTmp[1]);
								bean.setPercentage2(beneficiaryTmp[2]);
							}
							if (k == (cc + 3)) {
								bean.setBfName3(beneficiaryTmp[0]);
								bean.setBfRelationship3(beneficiaryTmp[1]);
								bean.setPercentage3(beneficiaryTmp[2]);
							}
							if (k == (cc + 4)) {
								bean.setBfName4(beneficiaryTmp[0]);
								bean.setBfRelationship4(beneficiaryTmp[1]);
								bean.setPercentage4(beneficiaryTmp[2]);
							}
						}
	
						
						result.add(bean);
					}
					
					System.out.println("*********************************** :end " + b);
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("error payMent:" + e.getMessage());
				throw new RuntimeException(e);
			}

			return result;
		}

		/**
		 * A code that is not listed, for example 3, returns the empty string, and a null mode
		 * throws from equals. The checks are separate ifs, but because the codes differ, at most
		 * one can match.
		 */
		private String checkMode(String mode) {
			String tmp = "";
			if (mode.equals("0"))
				tmp = "MONTHLY";
			if (mode.equals("1"))
				tmp = "YEARLY";
			if (mode.equals("2"))
				tmp = "6 MONTH";
			if (mode.equals("4"))
				tmp = "3 MONTH";
			if (mode.equals("5"))
				tmp = "24 MONTH";
			if (mode.equals("9"))
				tmp = "ชำระครั้งเดียว";
			return tmp;
		}
}
