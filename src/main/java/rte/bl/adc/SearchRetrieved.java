/*
 * Builds report rows for one bank code. searchData walks the bank-movement records selected for
 * that code and skips rows that fail the approve-date check. For each remaining row it resolves
 * the new-business application, trying cbranch first and then CIMB. It then reads policy details
 * from the mortgage certificate files or from the ordinary policy master, as PlanType.isBankMRTA
 * decides, and finally reads the insured's name and person records. Each processed row becomes a
 * 34-value String array, appended in the order the temp list yields rows.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.util.ArrayList;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mortgage.MortpolicyBean;
import layout.bean.mstperson.AddressBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.address.AddressFnc;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class SearchRetrieved {

	/**
	 * The variables below are declared outside the loop; the per-record fields are cleared at the
	 * start of each approved record.
	 */
	public ArrayList<String[]> searchData(String bankCode) throws Exception {

		String yearClosing = "";
		String monthClosing = "";
		String dBSource = "";
		String partnerName = "";
		String salesChannel = "";
		String agentCode = "";
		String planLevel = "";
		String productCode = "";
		String productName = "";
		String insuranceTerm = "";
		String masterPolicyNo = "";
		String certNo = "";
		String premiumAmt = "";
		String initialSA = "";
		String currentSA = "";
		String modeofPayment = "";
		String paymentMethod = "";
		String policyStatus = "";
		String effectiveDate = "";
		String maturityDate = "";
		String lastPaidDate = "";
		String lastPaidAmt = "";
		String paidtoDate = "";
		String cancelDate = "";
		String customerName = "";
		String customerSurname = "";
		String iDNo = "";
		String dateOfBirth = "";
		String customerage = "";
		String occupationClass = "";
		String gender = "";
		String fullAddress = "";
		String initialLoanAmt = "";
		String loanPeriod = "";

		ArrayList<String[]> data = new ArrayList<String[]>();
		// Rows come from SelectBankmovementAdc filtered by the given bank code; an empty selection
		// returns an empty list.
		XTempList xtemp = new SelectBankmovementAdc().selectByBankCode(bankCode);

		int i = 0;
		// first() and next() return false once past the last row, so the body sees each selected
		// row exactly once.
		for(boolean notEOF = xtemp.first(); notEOF; notEOF=xtemp.next()){

			String approveDate = xtemp.get("approveDate");

			// nameID is declared inside the loop. A row whose policy lookups all fail therefore
			// searches names with an empty ID, not with the previous row's ID.
			String nameID = "";

			// partnerName is set for every row, including rows the approve-date check below then
			// skips.
			partnerName = BankAssure.abb(xtemp.get("bankCode"));

			// Only rows for which M.itis(approveDate.trim(), '0') is false produce output; all
			// other rows add nothing to data.
			if (!(M.itis(approveDate.trim(), '0'))) {
				String tempPolicyNo = xtemp.get("tempPolicyNo");
				System.out.println("temppolicyno :"+tempPolicyNo);
				certNo = productCode = productName = planLevel = occupationClass = "";
				policyStatus = effectiveDate = customerage = fullAddress = "";
				customerName = customerSurname = iDNo = dateOfBirth = gender = "";
				// The cbranch application is tried first and CIMB only when it returns null. If
				// both are null, certNo and productCode stay empty.
				NbapplicationBean nbCbranch = new CbranchCenter().getNbapplicationByTempPolicyNo(UserInfo.getInstance(), tempPolicyNo);
				if (nbCbranch != null) {
					certNo = nbCbranch.getPolicyNo();
					productCode = nbCbranch.getPlanCode();
					certNo = nbCbranch.getPolicyNo();
					occupationClass = nbCbranch.getOccupationCode();
				} else {
					layout.bean.cimb.NbapplicationBean nbCimb = new CimbCenter().getNbapplicationByTempPolicyNo(UserInfo.getInstance(), tempPolicyNo);
					if (nbCimb != null) {
						certNo = nbCimb.getPolicyNo();
						productCode = nbCimb.getPlanCode();
						certNo = nbCimb.getPolicyNo();
						occupationClass = nbCimb.getOccupationCode();
					}
				}

				// tlbranch and mode start empty. When no policy record is found, checkMode gets ""
				// and returns "", and the sales-channel lookup is skipped.
				String tlbranch = "";
				String mode = "";

				// Codes for which isBankMRTA is true take the mortgage path: certificate, mortgage
				// policy and detail certificate. Every other code takes the ordinary-policy master
				// path.
				if(PlanType.isBankMRTA(productCode)) {
					System.out.println("-----------CL----------- :"+productCode+" :"+certNo);
					CertBean certBean = new MortgageData().getCertByCertNo(UserInfo.getInstance(), productCode, certNo);
					if (certBean != null) {
						planLevel = certBean.getPackage();
						// productCode is replaced by the certificate's policy number. That number
						// is then the key for the mortgage policy lookup and for
						// getDetcertByCertNo below.
						productCode = certBean.getPolicyNo();
						policyStatus = certBean.getStatCer();
						effectiveDate = certBean.getEffectiveDate();
						nameID = certBean.getNameID();
						mode = certBean.getMode();
						customerage = certBean.getAge();

						MortpolicyBean policyBean = new PolicyData().getmortpolicyMortgageByPolicyNo(UserInfo.getInstance(), productCode);
						if ( policyBean != null ) {
							System.out.println("-------------- policyFile ");
							productName = policyBean.getPlanName();
							tlbranch = policyBean.getTlbranch();
						}
					}

					// This lookup runs even when certBean is null. In that case productCode still
					// holds the application's plan code.
					DetcertBean detCertBean = new MortgageData().getDetcertByCertNo(UserInfo.getInstance(), productCode, certNo);
					if (detCertBean != null) {
						fullAddress = detCertBean.getAddress1()+" "+detCertBean.getAddress2();
					}

				} else {
						System.out.println("-----------OL----------- :"+productCode+" :"+certNo);
						// The ordinary path keys the policy master by certNo, the policy number
						// taken from the application.
						OrdmastBean ordBean = new PolicyData().getOrdmastByPolicyNo(UserInfo.getInstance(), certNo);
						if (ordBean != null) {
							planLevel = ordBean.getPlanPA();
							productCode = ordBean.getPlanCode();
							tlbranch = ordBean.getBranch();
							policyStatus = ordBean.getPolicyStatus1();
							effectiveDate = ordBean.getEffectiveDate();
							nameID = ordBean.getNameID();
							mode = ordBean.getMode();
							customerage = ordBean.getInsuredAge();

							// productName is the name of the PlanSpec plan for the master's plan
							// code, not for the application's code.
							TLPlan pc = PlanSpec.getPlan( productCode );
							productName = pc.name();

							AddressBean addrBean = new PolicyData().getAddressByAddressID(UserInfo.getInstance(), ordBean.getLocalAddressID());
							if (addrBean != null) {
								// The address comes from the policy's local address record,
								// formatted from its address, tumbon and zip code.
								fullAddress = AddressFnc.formatAddress(addrBean.getAddress(), addrBean.getTumbon(), addrBean.getZipCode());
							}
						}

					}

				// For example, mode "1" from the certificate or master gives "YEARLY".
				paymentMethod = checkMode(mode);
				System.out.println("paymentMethod :"+paymentMethod);

				// The partner group lookup runs only when tlbranch holds non-blank text.
				if (tlbranch.trim().length() != 0) {
					salesChannel = BankAssure.getGroupPartnerShortNameByTLbranch(tlbranch);
				}
				System.out.println("salesChannel :"+salesChannel);

				// The person lookup is keyed by the name record's personID. If the name record is
				// missing, the name, ID, birth date and gender fields stay empty for this row.
				NameBean nameBean = new PolicyData().getNameByNameID(UserInfo.getInstance(), nameID);
				if (nameBean != null) {
					customerName = nameBean.getFirstName();
					customerSurname = nameBean.getLastName();

					String personID = nameBean.getPersonID();
					PersonBean personBean = new PolicyData().getPersonByPersonID(UserInfo.getInstance(), personID);
					if (personBean != null) {
						dateOfBirth = personBean.getBirthDate();
						iDNo = personBean.getReferenceID();
						gender = personBean.getSex();
					}

				}

				System.out.println("productName :"+productName);
				System.out.println("iDNo :"+iDNo);
				System.out.println("gender : "+gender);
				System.out.println("customerName : "+customerName);
				System.out.println("--------------------------------------------------------");

				// The row is positional, with 34 values. Inserting or reordering one value shifts
				// every later column.
				data.add(i, new String[] {yearClosing, monthClosing, dBSource, partnerName, salesChannel, agentCode, planLevel
						, productCode, productName, insuranceTerm , masterPolicyNo, certNo, premiumAmt, initialSA, currentSA
						, modeofPayment, paymentMethod, policyStatus, effectiveDate, maturityDate, lastPaidDate, lastPaidAmt
						, paidtoDate, cancelDate, customerName, customerSurname, iDNo, dateOfBirth, customerage, occupationClass
						, gender, fullAddress, initialLoanAmt, loanPeriod });
				i++;

			}

		}

		return data;

	}

	/**
	 * Calls PlanSpec.planCodes(Type) before resolving plan to its TLPlan, and returns the plan's
	 * name() rather than a code.
	 */
	public static String getPlanCode(char Type, String plan) {

	 	PlanSpec.planCodes(Type);
		TLPlan pc = PlanSpec.getPlan( plan );

	return pc.name();

	}

	/**
	 * Maps a payment mode code to its display text.
	 */
	private String checkMode(String mode) {

		String installYear = "";
		// Each code is tested separately, and a code not listed, such as "3", leaves the result
		// empty. mode must be non-null because equals is called on it.
		if (mode.equals("0"))
			installYear = "MONTHLY";
        if (mode.equals("1"))
        	installYear = "YEARLY";
        if (mode.equals("2"))
        	installYear = "6 MONTH";
        if (mode.equals("4"))
        	installYear = "3 MONTH";
        if (mode.equals("5"))
        	installYear = "24 MONTH";
        // Code "9" maps to Thai text for a single payment.
        if (mode.equals("9"))
        	installYear = "ชำระครั้งเดียว";

		return installYear;
	}


	/**
	 * Runs searchData for BankAssure.KTC_TMK and discards the returned rows; only the console
	 * output remains.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println("bankCode :"+BankAssure.KTC_TMK);
		new SearchRetrieved().searchData(BankAssure.KTC_TMK);
	}

}
