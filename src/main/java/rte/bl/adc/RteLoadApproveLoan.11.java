package rte.bl.adc;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanaddressBean;
import layout.grouplife.mortgage.Rmortpolicy;

import manit.M;
import manit.rte.UserInfo;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.ApproveloanidDAO;
import rte.bl.dataaccess.adc.ApproveloanlotDAO;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectDistributoremployeetCunderwrite;

import utility.adc.ADCUtility;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.personnel.support.ZArray;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ReformatFunction;

public class RteLoadApproveLoan extends MrteUsr {
	String typeCIMBOD = "B";
	String bankCode = "";
	String type = "";
	String checkTMO = "";
	/**
	 * This field is static, so every instance and every DAO created here uses the same user.
	 */
	private static UserInfo user;

	private String checkPremium(String sum, String age, String planType,
			String sex, String term, String grossPremium, String cash,
			String loanTerm) throws Exception {
		String mes = "";
		try {
			String premium = getPremium(sum, age, planType, sex, term,
					grossPremium, cash, loanTerm);

			System.out.println("RteLoadApproveLoan -- checkPremium -- "
					+ "Old premium >>" + grossPremium + " | Cal Premium >>"
					+ premium);

			// This is a plain string compare after trim, so "100.00" and "100" count as different.
			if (grossPremium.trim().compareTo(premium.trim()) != 0) {
				mes = M
						.stou("เบี้ยประกันที่ระบุกับเบี้ยที่คำนวณได้ไม่เท่ากัน โดยเบี้ยที่ระบุ = "
								+ grossPremium + " เบี้ยที่คำนวณได้ = " + premium);
			}
			System.out.println(mes);
			System.out.println("RteLoadApproveLoan -- checkPremium -- end ::");
			return mes;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(
					"RteLoadApproveLoan -- checkPremium -- err >> "
							+ e.getMessage());
		}
	}

	private String getPremium(String sum, String age, String planType,
			String sex, String term, String grossPremium, String cash,
			String loanTerm) {
		String premium = "0";
		try {
			System.out.println("RteLoadApproveLoan -- getPremium -- start ::");
			String[] sTypeRate = checkTypeAndRatePremim(planType);
			String vatRate = BankAssure.getVat(DateInfo.sysDate(), planType);
			// A one-digit term is zero-padded, so "5" becomes "05". Two digits stay as they are,
			// and longer terms also get a leading zero.
			String checkTerm = (term.trim().length() == 2) ? term : "0" + term;
			System.out.println("sum >>" + sum + " | " + "age >>" + age + " | "
					+ "planType >>" + planType + " | " + "sex >>" + sex + " | "
					+ "term >>" + checkTerm + " | " + "cash >>" + cash + " | "
					+ "vatrate >>" + vatRate + " | " + "loanTerm >>"
					+ loanTerm);
			ZArray.show(sTypeRate);
			premium = MortgageService.getPremium(planType, sTypeRate[0],
					sTypeRate[1], age, sex, checkTerm, sum, cash, "", "0.00",
					"", vatRate, loanTerm);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return premium;
	}

	private String[] checkTypeAndRatePremim(String planType) {
		// These defaults are used when no policy is found or the lookup throws.
		String[] sData = { "A", "10" };
		try {

			Rmortpolicy rmpol = MortgageService.accessMortPolicy("EQUAL",
					planType);
			if (rmpol != null) {
				sData[0] = rmpol.get("type");
				sData[1] = rmpol.get("rate");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return sData;
	}

	private String checkRelationPrenameAndSex(String prename, String sex) {
		String mes = "";

		String prenameCode = Prename.getCode(M.stou(prename));
		System.out
				.println("RteLoadApproveLoan -- checkRelationPrenameAndSex -- prenamecode >>"
						+ prenameCode + " | prename >>" + prename);

		// When getCode returns the input prename itself, the prename is reported as invalid, and
		// the sex check is skipped.
		if (!prenameCode.trim().equals(prename)) {
			String sexCheck = Prename.getSex(prenameCode);
			System.out
					.println("RteLoadApproveLoan -- checkRelationPrenameAndSex -- checkSex >> "
							+ sexCheck + " | sexOld >> " + sex);
			if (sexCheck != null) {
				// A prename whose sex is "N" matches either sex.
				if (!sexCheck.trim().equals("N")) {
					if (sex.compareTo(sexCheck) != 0) {
						mes = M
								.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่สัมพันธ์กัน")
								+ "\n";
					}
				}
			} else {
				mes = M.stou("ข้อมูลคำนำหน้าชื่อผู้เอาประกันไม่ถูกต้อง") + "\n";
			}

		} else {
			mes = M.stou("ข้อมูลคำนำชื่อผู้เอาประกันไม่ถูกต้อง") + "\n";
		}
		return mes;

	}

	private boolean checkPrenameForGHB(String prename) {
		boolean chk = false;

		String prenameCode = Prename.getCode(M.stou(prename));
		System.out
				.println("RteLoadApproveLoan -- checkRelationPrenameAndSex -- prenamecode >>"
						+ prenameCode + " | prename >>" + prename);

		// This returns true exactly when getCode returns the prename unchanged.
		if (prenameCode.trim().compareTo(prename) == 0) {
			chk = true;
		}

		return chk;
	}

	private String checkBirthDateAndAge(String ageIns, String ageCal,
			String birthDate) {
		String mes = "";
		if (birthDate.equals("")) {
			mes = M.stou("ไม่ระบุวันเดือนปีเกิดของผู้เอาประกัน") + "\n";
		} else {
			// The birth date must be a valid date and not all '0' or all '9' characters.
			if (M.dateok(birthDate) && (!M.itis(birthDate, '0'))
					&& (!M.itis(birthDate, '9'))) {
				if (ageCal.compareTo(ageIns) != 0) {
					System.out.println("DATE :" + ageCal + "|" + ageIns);
					mes = M.stou("ข้อมูลอายุ (" + ageIns
							+ " ปี) ไม่สัมพันธ์กับการคำนวณโดยปีที่ทำคำขอปีลบกับปีที่เกิด ("
							+ ageCal + " ปี)")
							+ "\n";
				} else {
					// The 0-99 range is checked only when the stated and calculated ages agree.
					if ((M.cmps(ageCal, "0") < 0) || (M.cmps(ageCal, "99") > 0)) {
						mes = M.stou("ระบุอายุไม่อยู่ในช่วง0-99 ปี")
								+ "\n";
					}
				}
			} else {
				if ((!M.dateok(birthDate)) || (M.itis(birthDate, '0'))
						|| (M.itis(birthDate, '9'))) {
					mes = M.stou("ข้อมูลวันเดือนปีเกิดไม่ถูกต้อง")
							+ "\n";
				}
			}
		}
		return mes;
	}

	private String getSalesCode(String bankCode, String firstName,
			String lastName) {
		String salesCode = "";
		try {
			SelectDistributoremployeetCunderwrite selectEmT = new SelectDistributoremployeetCunderwrite();

			XTempList xtemDisEmp = selectEmT.selectBykey1(bankCode, firstName);
			System.out.println("RteLoadApproveLoan -- getSalesCode -- "
					+ "bankCode >>" + bankCode);
			System.out.println("RteLoadApproveLoan -- getSalesCode -- "
					+ "firstName >>" + firstName + " | " + "lastName >>"
					+ lastName);
			boolean dis = xtemDisEmp.first();

			while (dis) {
				System.out.println("RteLoadApproveLoan -- getSalesCode -- "
						+ "firstName >>" + xtemDisEmp.get("firstName") + " | "
						+ "lastName >>" + xtemDisEmp.get("lastName"));
				// Both names are compared after M.stou, and the first row matching both wins. The
				// result is "" when nothing matches or the query fails.
				if (xtemDisEmp.get("firstName").trim().equals(M.stou(firstName))
						&& xtemDisEmp.get("lastName").trim().equals(
								M.stou(lastName))) {
					salesCode = xtemDisEmp.get("employeeID");
					break;
				}
				dis = xtemDisEmp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return salesCode;
	}

	/**
	 * Generate Loan Id by bankCode + running
	 * @return String
	 * @throws Exception
	 */
	String genLoanID() throws Exception {
		String loanID = null;
		try {
			String id = "";
			ApproveloanidDAO loanidDAO = new ApproveloanidDAO(user);
			PrimaryKey pk = new PrimaryKey();
			pk.addKey("bankCode", bankCode);
			pk.setKeyNumber(0);
			loanID = loanidDAO.getRunning(pk, bankCode);
		} catch (Exception e) {
			throw new Exception("RteLoadApproveLoan -- genLoanID -- err >> "
					+ e.getMessage());
		}
		return loanID;
	}

	/**
	 * Generate Lot id by bankCode + running
	 * @return string
	 * @throws Exception
	 */
	String genLotID() throws Exception {
		String lotID = null;
		ApproveloanlotDAO approvelotDAO = new ApproveloanlotDAO(user);

		try {
			PrimaryKey pk = new PrimaryKey();
			pk.addKey("bankCode", bankCode);
			pk.setKeyNumber(0);

			lotID = approvelotDAO.getRunning(pk, bankCode);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("RteLoadApproveLoan -- genLotID  -- err >> "
					+ e.getMessage());
		}
		return lotID;
	}

	/**
	 * Delete the loans of a lot, with their addresses, from databases
	 * @param bankCode
	 * @param lotID
	 * @throws Exception
	 */
	void deleteLot(String bankCode, String lotID) throws Exception {
		System.out.println("=== New RTE deleteLot ===");
		boolean t = true;
		int i = 0;
		String loanID = "";
		// Each pass re-reads one loan of the lot and deletes its address before the loan rows, so
		// the address goes first. The loop ends only when the lookup returns null, so it depends
		// on deleteApproveloanByLotID removing what the lookup finds.
		while (t) {
			i++;
			System.out.println("i " + i);
			ApproveloanBean approveBean = new AdcCenter().getLotIDByLotID(
					user, bankCode, lotID);
			if (approveBean != null) {
				loanID = approveBean.getLoanID();
				System.out.println("loanID " + loanID);
				ApproveloanaddressBean addressBean = new AdcCenter()
						.getLoanIDByLoanID(user, bankCode, loanID);
				if (addressBean != null) {
					new AdcCenter().deleteApproveloanaddress(user,
							bankCode, loanID);
				}
				new AdcCenter().deleteApproveloanByLotID(user,
						bankCode, lotID);
			} else {
			break;
			}
		}
	}

	/**
	 * Get occupation code from occupation name
	 * @param s
	 * @return String
	 */
	String getOccupationCode(String s) {
		String c = ADCUtility.getOccupationCode(s);
		// An all-zero occupation code falls back to "26".
		if (M.itis(c, '0')) {
			c = "26";
		}
		return c;
	}

	/**
	 * Get prename code from prename name
	 * @param s
	 * @return String
	 */
	String getPreNameCode(String s) {
		return ReformatFunction.getPreNameCode(s);
	}

	/**
	 * Get approve date from dd/mm/yyyy hh:mm:ss
	 * @param s
	 * @return String
	 */
	String getApproveDate(String s) {
		System.out.println("== getApproveDate ==");
		// The input needs at least 19 characters in dd/mm/yyyy hh:mm:ss layout. "25/12/2018
		// 10:30:00" gives "20181225" before conversion by toBE.
		if (s.trim().length() < 19) {
			return "00000000";
		}
		return DateInfo.toBE(s.substring(6, 10) + s.substring(3, 5)
				+ s.substring(0, 2));
	}

	/**
	 * Get approve time from dd/mm/yyyy hh:mm:ss
	 * @param s
	 * @return String
	 */
	String getApproveTime(String s) {
		if (s.trim().length() < 19) {
			return "000000";
		}
		// With the same layout, "25/12/2018 10:30:00" gives "103000".
		return s.substring(11, 13) + s.substring(14, 16) + s.substring(17, 19);
	}

	/**
	 * Get date from ddmmyyyy
	 * @param s
	 * @return String
	 */
	String getDate1(String s) {
		if (s.trim().length() < 8) {
			return "00000000";
		}
		// "25122018" becomes "20181225".
		return s.substring(4, 8) + s.substring(2, 4) + s.substring(0, 2);
	}

	/**
	 * Get sex from thai
	 * @param s
	 * @return String
	 */
	String getSex(String s) {
		System.out.println("do getSex " + s);
		if (s.trim().length() == 0) {
			return "";
		}
		if (s.compareTo(M.stou("ชาย")) == 0) {
			return "M";
		}
		if (s.compareTo(M.stou("หญิง")) == 0) {
			return "F";
		}
		return "";
	}

	/**
	 * Get term lifetime
	 * @param s
	 * @return String
	 */
	String getTerm(String s) {
		// The order of checks matters: WLC is tested before the type and GHB passthroughs. For
		// WLC, s is months plus 5, divided by 12 at zero decimals; 60 gives 65/12, which is 5, and
		// 67 gives 72/12, which is 6.
		if (bankCode.compareTo(BankAssure.WLC) == 0) {
			return M.divide(M.addnum(s, "5"), "12", 0);
		}
		if (type.compareTo(typeCIMBOD) == 0) {
			return s;
		}
		if (bankCode.compareTo(BankAssure.GHB) == 0) {
			return s;
		}
		// Only whole years convert, so 36 gives 3, while 30 or an empty value gives "0".
		// Non-numeric text throws NumberFormatException.
		if (s.trim().length() != 0 && (Integer.parseInt(s) % 12) == 0) {
			return M.divide(s, "12", 0);
		}
		return "0";
	}

	/**
	 * get date as yyyymmdd format
	 * @param s
	 * @return String
	 */
	String getDate2(String s) {
		if (s.indexOf("/") < 0) {
			return "00000000";
		}
		String ss[] = s.trim().split("/");
		if (ss.length != 3) {
			return "00000000";
		}
		// A year that pads to all zeros is rejected before conversion.
		if (M.itis(M.setlen(ss[2], 4), '0')) {
			System.out.println("RTE getDate2():" + ss[2]);
			return "00000000";
		}
		// Parts are padded by setlen, so "5/1/2018" is built from "2018", "1" and "5" as year,
		// month and day. getDate3 does the same without toBE.
		return DateInfo.toBE(M.setlen(ss[2], 4) + M.setlen(ss[1], 2)
				+ M.setlen(ss[0], 2));
	}

	/**
	 * get date as yyyymmdd format
	 * @param s
	 * @return String
	 */
	String getDate3(String s) {
		if (s.indexOf("/") < 0) {
			return "00000000";
		}
		String ss[] = s.trim().split("/");
		if (ss.length != 3) {
			return "00000000";
		}
		return M.setlen(ss[2], 4) + M.setlen(ss[1], 2) + M.setlen(ss[0], 2);
	}

	/*
	 *  Convert the plan code from request to match with the plan code in software,
	 *  one method for each insurer.
	 */

	String getPlanCodeNISSAN(String p) {
		String planCode = "";
		if (p.trim().compareTo("8") == 0) {
			planCode = "LE05";
		} else if (p.trim().compareTo("9") == 0) {
			planCode = "LE06";
		} else if (p.trim().compareTo("10") == 0) {
			planCode = "LE08";
		} else if (p.trim().compareTo("11") == 0) {
			// checkTMO "N" selects the alternative code for this plan.
			planCode = checkTMO.equals("N") ? "L024" : "LE24";
		} else if (p.trim().compareTo("12") == 0) {
			planCode = "L025";
		} else if (p.trim().compareTo("13") == 0) {
			planCode = "L027";
		} else if (p.trim().compareTo("14") == 0) {
			planCode = "L028";
		}
		// Unmapped request codes pass through unchanged.
		if (planCode.equals("")) {
			planCode = p;
		}
		return planCode;
	}

	String getPlanCodeSGF(String p) {
		String planCode = "";
		if (p.trim().compareTo("LE86") == 0) {
			planCode = checkTMO.equals("N") ? p : "LE26";
		} else if (p.trim().compareTo("LE87") == 0) {
			planCode = checkTMO.equals("N") ? p : "LE27";
		}
		if (planCode.trim().equals(""))
			planCode = p;
		return planCode;
	}

	String getPlanCodePPC(String p) {
		// The request code is ignored, and only checkTMO decides the result.
		return checkTMO.equals("N") ? "L019" : "LE28";
	}

	String getPlanCodeAMN(String p) {
		String planCode = "";
		if (p.trim().compareTo("HP1") == 0) {
			planCode = checkTMO.equals("N") ? "L017" : "LE13";
		} else if (p.trim().compareTo("HP2") == 0) {
			planCode = checkTMO.equals("N") ? "L018" : "LE14";
		} else if (p.trim().compareTo("HP3") == 0) {
			planCode = "L042";
		}
		// Unlike the other mappings, unknown codes give "" here.
		return planCode;
	}

	String getPlanCodeOrico(String p, String date) {
		System.out.println("getPlanCodeOrico ===" + p + "|" + date);
		// Both values are eight-digit yyyymmdd strings, so the string comparison orders them as
		// dates. The date passed in must use the same calendar as this constant.
		String newPlanDate = "25611120"; // from 20-11-2561 plan codes L015 and
											// L016 are used
		String planCode = "";
		if (p.trim().compareTo("1") == 0) {
			// Plans 1 and 2 give "" when checkTMO is neither "O" nor "N".
			if (checkTMO.equals("O")) {
				planCode = "LE03";
			} else if (checkTMO.equals("N")) {
				if (newPlanDate.compareTo(date) <= 0) {
					planCode = "L015";
				} else {
					planCode = "L038";
				}
			}
		} else if (p.trim().compareTo("2") == 0) {
			if (checkTMO.equals("O")) {
				planCode = "LE04";
			} else if (checkTMO.equals("N")) {

				if (newPlanDate.compareTo(date) <= 0) {
					planCode = "L016";
				} else {
					planCode = "L039";
				}
			}
		} else if (p.trim().compareTo("3") == 0) {
			planCode = "L040";
		}
		return planCode;
	}

}
