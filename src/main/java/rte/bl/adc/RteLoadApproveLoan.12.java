package rte.bl.adc;

import layout.bean.adc.BankmovementBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.mortgage.CertBean;
import layout.grouplife.mortgage.Rmortpolicy;

import manit.M;
import manit.rte.UserInfo;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.RefuseDAO;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.external.SelectAppdetailMortgage;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCbranch;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteLoadApproveLoan extends MrteUsr {

	  String bankCode = "";
	  String type = "";
	  String checkTMO = "";
	private static UserInfo user;  

	String getPlanCodeWLC(String p) 
	{
		String planCode = "";
		
		// Only "1", after trimming, maps to a plan code; every other value yields an empty string.
		if (p.trim().compareTo("1") == 0) 
		{
			planCode = (checkTMO.equals("N")?"L014":"LE01");
		}
		
		return planCode;
	}

	/**
	 * "2" selects ML90; every other value, including "1", yields ML89.
	 */
	String getPlanCodeGHB(String p) {
		String planCode = "ML89";

		if (p.trim().compareTo("1") == 0) {
			planCode = "ML89";
		}
		if (p.trim().compareTo("2") == 0) {
			planCode = "ML90";
		}
		
		return planCode;
	}

	// Returns false only when the premium at the given age differs from the premium at the recorded age.
	boolean checkAgePrem(XTempList r, String age, String planCode, String insuranceTerm) throws Exception {
		boolean success = true;

		// Premiums are compared only when the given age differs from the recorded one; equal ages
		// return true without any lookup.
		if (M.cmps(age, r.get("age")) != 0) {

			System.out.println("Plan checkAgePrem " + planCode);
			System.out.println("insuranceTerm checkAgePrem " + insuranceTerm);
			
			String loanMonth = r.get("loanTerm");
			String sum = M.subnum(r.get("ia"), r.get("balloonAmount"));
			String vatRate = BankAssure.getVat(DateInfo.sysDate(), planCode);

			Rmortpolicy rmpol = MortgageService.accessMortPolicy("EQUAL", planCode);
			String type;
			String rate;
			String interest = r.get("interest");

			// Without an EQUAL mortgage policy for the plan, type A and rate 10 are used for both
			// premium calculations.
			if (rmpol != null) {
				type = rmpol.get("type");
				rate = rmpol.get("rate");
			} else {
				type = "A";
				rate = "10";
			}

			try {
				String premAge1 = MortgageService.getPremium(planCode, type, rate, r.get("age"), r.get("sex"),
						insuranceTerm, sum, "Y", "", interest, "2", vatRate, loanMonth);
				String premAge2 = MortgageService.getPremium(planCode, type, rate, age, r.get("sex"), insuranceTerm, sum,
						"Y", "", interest, "2", vatRate, loanMonth);

				 System.out.println("premAge1="+premAge1);
				 System.out.println("premAge2="+premAge2);
				if (M.cmps(premAge1, premAge2) == 0) {
					return true;
				} else {
					return false;
				}

			} catch (Exception err) {

			}
		}
		return success;
	}

	boolean checkDuplicateGHB(String loanContractNo, String idNo) throws Exception {
		boolean dup = false;
		try {
			System.out.println("RteLoadApproveLoan -- checkDuplicateGHB -- Start ::");

			System.out.println("RteLoadApproveLoan -- checkDuplicateGHB -- loanContractNo >>" + loanContractNo
					+ " | idNo >>" + idNo);

			// An empty contract number or ID skips the lookup and reports no duplicate.
			if ((loanContractNo.equals("")) || (idNo.equals("")))
				;
			else
			{
				XTempList approveLoanTem = new SelectApproveloanAdc().selectByIdNo(bankCode, idNo);

				for (boolean app = approveLoanTem.first(); app; app = approveLoanTem.next()) {
					System.out.println("Loop for : loanContractNo >>" + approveLoanTem.get("loanContractNo")
							+ " | status >>" + approveLoanTem.get("status"));
					// Contract numbers match by prefix, so a stored number that merely starts with
					// the given one counts as a duplicate; rows with status D are ignored.
					if ((approveLoanTem.get("loanContractNo").startsWith(loanContractNo)) && (!approveLoanTem.get("status").equals("D"))) {
						dup = true;
						break;
					}
				}
			}
			System.out.println("RteLoadApproveLoan -- checkDuplicateGHB -- End ::");
			return dup;

		} catch (Exception e) {
			e.printStackTrace();
			// The stack trace is printed and the failure is rethrown with the original message
			// attached.
			throw new Exception("RteLoadApproveLoan -- checkDuplicateGHB -- err >> " + e.getMessage());
		}
	}

	boolean isDupContractNo(String contractNo, String bankCode) throws Exception {
		System.out.println("==== isDupContractNo ====");
		System.out.println("bankCode " + bankCode);
		boolean haveData = false; // ตั้งสมมุติฐาน ว่าไม่ซ้ำ
		String temppolicyno = "";

		XTempList approveTmp = new SelectApproveloanAdc().selectByLoanContractNo(bankCode, contractNo);
		System.out.println("SelectApproveloanAdc selectByLoanContractNo " + bankCode + " " + contractNo);
		for (boolean a = approveTmp.first(); a; a = approveTmp.next()) {
			// A status N row is a duplicate at once; for status Y rows the last tempPolicyNo seen
			// is kept for the bank movement lookup below.
			if (approveTmp.get("status").compareTo("N") == 0)
				return true;
			else if (approveTmp.get("status").compareTo("Y") == 0) 
			{
				temppolicyno = approveTmp.get("tempPolicyNo");
			}
		}

		System.out.println("SelectAppdetailMortgage -- isDupContractNo --  >>>1");
		XTempList appdetailTmp = new SelectAppdetailMortgage().selectByLoanAcc1(contractNo);
		System.out.println("SelectAppdetailMortgage selectByLoanAcc1 " + contractNo);
		for (boolean b = appdetailTmp.first(); b; b = appdetailTmp.next()) {
			if (appdetailTmp.get("loanAcc1").trim().compareTo(contractNo) == 0) {

				BankmovementBean bankmoveBean = new AdcCenter().getBankmovementByTempPolicyNo(user, bankCode,
						temppolicyno);
			    
				// With no bank movement for the kept temp policy, duplication is decided from
				// certificates, then the application status.
				if (bankmoveBean == null) 
				{
					String bCode = BankAssure.bankCodeFromPlan(appdetailTmp.get("policyNo"));

					XTempList certTmp = new SelectAppdetailMortgage().selectByPolicyNo(appdetailTmp.get("policyNo"), appdetailTmp.get("appNo"));
					System.out.println(
							"SelectAppdetailMortgage selectByPolicyNo " + appdetailTmp.get("policyNo") + " "
									+ appdetailTmp.get("appNo"));
					// Any certificate row for the policy counts as a duplicate when the bank code
					// derived from the policy number equals bankCode; the row contents are not
					// inspected.
					for (boolean c = certTmp.first(); c; c = certTmp.next()) 
					{
						if (bCode != null)
						{
							if (bCode.compareTo(bankCode) == 0)
							{
								return true;
							}
						}
					}

					// The first two characters of the month field are dropped to form yymm.
					String yymm = appdetailTmp.get("month").substring(2);
					
					System.out.println("yymm = " + yymm);

					ApplnYYMMBean applnBean = new CunderwriteCenter().getApplnYYMMByApplicationNo(user, yymm, 
							appdetailTmp.get("appNo").substring(0, 3));

					// A missing application or a status other than N or O falls through to the
					// next matching row.
					if (applnBean != null) 
					{
						if (applnBean.getStatus().compareTo("N") == 0) {
							return true;
						} else if (applnBean.getStatus().compareTo("O") == 0) {
							// The first three characters of appNo are passed as the application
							// number above and the remainder is used as the refusal reference
							// number.
							String referenceNo = appdetailTmp.get("appNo").substring(3);

							PrimaryKey key = new PrimaryKey();
							key.addKey("referenceNo", referenceNo);
							RefuseDAO refuseDAO = new RefuseDAO(user);
							RefuseBean refuseBean = (RefuseBean) refuseDAO.equal(key);

							if (refuseBean != null) {
								// Only a refusal with status P clears the contract; any other
								// refusal status, or no refusal at all, makes it a duplicate.
								if (refuseBean.getStatus().compareTo("P") == 0)
									return false;
								else
									return true;
							} else
								return true;
						}
					}
				} else {
					System.out.println("== BankmovementBean ==");
					System.out.println("temppolicyno " + temppolicyno);
					System.out.println("CancelDate " + bankmoveBean.getCancelDate());
					System.out.println("CancelDate " + !M.itis(bankmoveBean.getCancelDate(), '0'));
					if (M.itis(bankmoveBean.getCancelDate(), '0'))
						return true;// 如果“日,月,年”为零,表示没取消,
				}
			}
		}

		return haveData;

	}

	boolean isDupContractNoPT22(String contractNo, String bankCode) throws Exception 
	{
		XTempList approveTmp = new SelectApproveloanAdc().selectByLoanContractNo(bankCode, contractNo);
		System.out.println("SelectApproveloanAdc selectByLoanContractNo " + bankCode + " " + contractNo);
		for (boolean a = approveTmp.first(); a; a = approveTmp.next()) 
		{
			// Only PT22 rows that are not status D take part.
			if (approveTmp.get("planCode").compareTo("PT22") == 0 && approveTmp.get("status").compareTo("D") != 0) 
			{
				if (approveTmp.get("status").compareTo("N") == 0)
					return true;

				NbapplicationBean appBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user,
						approveTmp.get("tempPolicyNo"));

				ApplnYYMMBean applnBean = new CunderwriteCenter().getApplnYYMMByApplicationNo(user, appBean.getYymm(),
						appBean.getApplicationNo());

				// Applications whose status contains ZAB are skipped for this contract.
				if (applnBean.getStatus().indexOf("ZAB") < 0) 
				{
					if (applnBean.getStatus().compareTo("N") == 0) {
						return true;

					} else if (applnBean.getStatus().compareTo("O") == 0) {
						String referenceNo = applnBean.getApplicationNo();

						RefuseBean refuseBean = new CunderwriteCenter().getRefuseByReferenceNo(user,
								referenceNo);
						if (refuseBean != null) 
						{
							if (refuseBean.getStatus().compareTo("P") != 0)
								return true;
						} else
							return true;
					}
				}
			}
		}

		return false;

	}

	boolean isDupIdNoPT22(String idNo, String bankCode) throws Exception {
		XTempList approveTmp = new SelectApproveloanAdc().selectByIdNo(bankCode, idNo);
		System.out.println("SelectApproveloanAdc selectByLoanContractNo " + bankCode + " " + idNo);
		for (boolean a = approveTmp.first(); a; a = approveTmp.next()) 
		{
			if (approveTmp.get("planCode").compareTo("PT22") == 0 && approveTmp.get("status").compareTo("D") != 0) 
			{
				if (approveTmp.get("status").compareTo("N") == 0)
					return true;
			}
		}

		// The second pass ignores approved-loan rows and checks every insured record for the ID
		// through its application.
		XTempList appinsureTmp = new SelectNbinsuredCbranch().selectByIdNo(idNo);
		for (boolean a = appinsureTmp.first(); a; a = appinsureTmp.next()) {
			NbapplicationBean appBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user,
					appinsureTmp.get("tempPolicyNo"));

			if (appBean.getPlanCode().compareTo("PT22") == 0) {
				ApplnYYMMBean applnBean = new CunderwriteCenter().getApplnYYMMByApplicationNo(user, appBean.getYymm(),
						appBean.getApplicationNo());

				if (applnBean.getStatus().indexOf("ZAB") < 0) {
					if (applnBean.getStatus().compareTo("N") == 0) {
						return true;
					} else if (applnBean.getStatus().compareTo("O") == 0) {
						String referenceNo = applnBean.getApplicationNo();
						RefuseBean refuseBean = new CunderwriteCenter().getRefuseByReferenceNo(user,
								referenceNo);
						if (refuseBean != null) {
							if (refuseBean.getStatus().compareTo("P") != 0)
								return true;
						} else
							return true;
					} else if (appBean.getPolicyNo().trim().length() > 0) {
						if (M.itis(appBean.getPolicyNo().trim(), '0')) {
							CertBean certBean = new MortgageData().getCertByCertNo(user, appBean.getPlanCode(),
									appBean.getPolicyNo());
							if (certBean.getStatCer().compareTo("I") == 0) {
								return true;
							} else if (certBean.getStatCer().compareTo("M") == 0) {
								// A matured certificate still counts as a duplicate while fewer
								// than 31 days separate the maturity date and today.
								int day = DateInfo.calDay(certBean.getMatureDate(), DateInfo.sysDate());
								if (day < 31) {
									return true;
								}
							}
						}
					}
				}
			}
		}

		return false;

	}
}
