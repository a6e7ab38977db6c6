/*
 * Builds the confirmation-call list for the ISUZU branch. It collects the day before the given end
 * date, plus any earlier days reached by stepping back over holidays, then fetches the deliveries
 * sent on each of those days and turns each delivered policy into a ConfirmationCallRecordBean.
 * Nearly every field comes from one GetPolicyData, created for the end date and keyed by policy
 * number. The per-instalment premium also needs the first-pay value from the branch application
 * record, which is looked up with the current user.
 */
package rte.bl.adc.report.tlp.isuzu;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.bancamodel.report.isuzu.ConfirmationCallRecordBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectDeliveryADC;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;

public class SearchConfirmationData{
	//params
	String branch = BankAssure.ISUZU;

	
	/**
	 * Used only for the application lookup that supplies firstPay; setUserInfo replaces this
	 * default instance, so call it before searchConfirmation if a different user is needed.
	 */
	private UserInfo user = UserInfo.getInstance();

	public void setUserInfo(UserInfo u) {
		user = u;
	}
	public SearchConfirmationData() {

	}
	/**
	 * Returns one bean per delivered policy. Any exception stops the scan and is rethrown as an
	 * unchecked exception, so a failure gives an error rather than a partial list.
	 */
	public ArrayList searchConfirmation(String endDate) {
		System.out.println("isuzu branch  :"+branch);
		GetPolicyData pd = new GetPolicyData(endDate);
		ArrayList l = new ArrayList();
		try {
			// start from the day before the end date
			String date = DateInfo.nextDay(endDate,-1);


			// Dates to scan, newest first. Example: if the two days before endDate are both
			// holidays, the list ends as endDate-1, endDate-2, endDate-3, and the last one is the
			// first non-holiday found. The entry added last is always a non-holiday.
			ArrayList dateIsHoliday = new ArrayList();
			// continue checking previously if date is holiday
			while(true) {
				if(DateInfo.isHoliday(date)) {
					System.out.println("isHoliday");
					dateIsHoliday.add(date);
					date = DateInfo.nextDay(date,-1);
				} else {
					dateIsHoliday.add(date);
					break;
				}
			}


			String datePre = "";
			for(int i = 0 ; i < dateIsHoliday.size(); i++) {
				String tempDate = (String)dateIsHoliday.get(i);

				System.out.println("*********************************** :"+"start"+i);
				// Stops the scan if a collected date equals endDate; every date in the list is
				// reached by stepping back from endDate.
				if(tempDate.equals(endDate)) {
					break;
				}

				System.out.println("date"+i+" : "+tempDate);
			// The same date is both bounds, so each query returns only the deliveries sent on that
			// one day.
			XTempList xl = new SelectDeliveryADC().selectBetweenSendDate(branch,tempDate,tempDate);
			for(boolean first = xl.first(); first; first = xl.next()) {
				ConfirmationCallRecordBean ccrb = new ConfirmationCallRecordBean();
				System.out.println("date >>>> :"+tempDate);
				String key = xl.get("policyNo");
				System.out.println("policyNo :"+key);
				ccrb.setPolicyNo(key);
				// Policy date and approve date both take the approve-and-premium-collected date.
				ccrb.setPolicyDate(pd.getApproveAndPremiumCollectedDate(key));
				ccrb.setApproveDate(pd.getApproveAndPremiumCollectedDate(key));
				ccrb.setStatus("ACTIVE");
				// The pay year is round-tripped through M.ctoi and M.itoc rather than copied as
				// text.
				ccrb.setInstallYear(M.itoc(M.ctoi(pd.getPayYear(key))));
				// checkMode turns the payment-mode code into a label, and an unknown code leaves
				// InstallNo empty.
				ccrb.setInstallNo(checkMode(pd.getModeOfPayment(key)));

				String premium = pd.getTotalPremium(key);
				String firstPay = "";
				NbapplicationBean npb = new CbranchCenter().getNbapplicationByPolicyNo(user,key);
				if(npb != null) {
					firstPay = npb.getFirstPay();
				}
				// ModePrem is the total premium divided by firstPay through M.divide with 2 as its
				// last argument; when no application record is found, firstPay stays empty.
				ccrb.setModePrem(M.divide(premium,firstPay,2));

				ccrb.setMaturityDate(pd.getPolicyExpireDate(key));
				ccrb.setNextDueDate(pd.getDueDate(key));
				String[] fName = pd.getInsuredName(key);
				// The insured-name array is read at indexes 1 and 2 for first and last name; index
				// 0 is not used here.
				ccrb.setInsuredFirstName(fName[1]);
				ccrb.setInsuredLastName(fName[2]);
				ccrb.setPlanCode(pd.getPlanCode(key));
				ccrb.setPayFrequecy(StatusInfo.modeStatus(pd.getModeOfPayment(key)));

				System.out.println("policyNo :"+key);
				ccrb.setType(pd.getPaymentMethod(key));
				ccrb.setSex(pd.getInsuredGender(key));
				ccrb.setDateOfBirth(pd.getInsuredBirthDate(key));
				ccrb.setHomeTel(pd.getHomePhone(key));
				ccrb.setOfficeTel(pd.getOfficePhone(key));
				ccrb.setIdCardNo(pd.getInsuredCitizenID(key));
				// The contact-address array must hold at least five entries: four address lines,
				// then the postcode.
				String[] addrs = pd.getInsuredContactAddress(key);
				ccrb.setAddr1(addrs[0]);
				ccrb.setAddr2(addrs[1]);
				ccrb.setAddr3(addrs[2]);
				ccrb.setAddr4(addrs[3]);
				ccrb.setPostCode(addrs[4]);
				String[] staff = pd.getStaff(key);
				// The sale name joins staff entries 2 and 3 with a space.
				ccrb.setSaleName(staff[2]+" "+staff[3]);
				ccrb.setMobileNum(pd.getMobilePhone(key));
				ccrb.setSalesDate(pd.getDateInApplication(key));
				ccrb.setEffectiveDate(pd.getPolicyStartDate(key));
				ccrb.setProductCode(pd.getPlanCode(key));
				String marialStatus = pd.translateMarialStatus(pd.getInsuredMaritalStatusCode(key));
				System.out.println("maritalStatus :"+marialStatus);
				ccrb.setMaritalStatus(marialStatus);
				ccrb.setSendDate(xl.get("sendDate"));

				String getLiveSum = pd.getLIFESA(key);
				ccrb.setLifeSum(getLiveSum);
				//beneficiary
				// layout for persons are [j][0]  [j][1]  [j][2]

				Vector p = new Vector();
				String[] bank = pd.getBank(key);

				// Beneficiaries are fetched with the third entry of the bank array as the second
				// argument.
				Vector v = pd.getBeneficiary(key,bank[2]);
				// Entry j fills beneficiary slot j for j from 1 to 4, with each row giving name,
				// relationship and percentage; any other index sets nothing.
				for(int j = 0;j < v.size();j++) {
					String[] person = (String[])v.get(j);

					if(j==1) {
						ccrb.setBfName1(person[0]);
						ccrb.setBfRelationship1(person[1]);
						ccrb.setPercentage1(person[2]);
					}
					if(j==2) {
						ccrb.setBfName2(person[0]);
						ccrb.setBfRelationship2(person[1]);
						ccrb.setPercentage2(person[2]);
					}
					if(j==3) {
						ccrb.setBfName3(person[0]);
						ccrb.setBfRelationship3(person[1]);
						ccrb.setPercentage3(person[2]);
					}
					if(j==4) {
						ccrb.setBfName4(person[0]);
						ccrb.setBfRelationship4(person[1]);
						ccrb.setPercentage4(person[2]);
					}
				}

					l.add(ccrb);

			} // End of loop in select delivery
			System.out.println("*********************************** :"+"end "+i);

		} // end of loop is holiday

		return l;
		} catch(Exception e) {
				e.printStackTrace();
				System.out.println("error payMent:"+e.getMessage());
				throw new RuntimeException(e);
		}
	} //end search function

	/**
	 * Maps a payment-mode code to its label: 0 monthly, 1 yearly, 2 six months, 4 three months, 5
	 * twenty-four months, and 9 the Thai-language label. Any other code returns an empty string,
	 * and a null code throws NullPointerException.
	 */
	private String checkMode(String s) {
		String result = "";
		if(s.equals("0")) {
			result = "MONTHLY";
		}
		if(s.equals("1")) {
			result =  "YEARLY";
		}
		if(s.equals("2")) {
			result =  "6 MONTH";
		}
		if(s.equals("4")) {
			result =  "3 MONTH";
		}
		if(s.equals("5")) {
			result =  "24 MONTH";
		}
		if(s.equals("9")) {
			result =  "ชำระครั้งเดียว";
		}
		return result;
	}

}
