package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanidBean;
import layout.bean.adc.ApproveloanlotBean;
import layout.grouplife.mortgage.Rmortpolicy;

import manit.M;
import manit.rte.UserInfo;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.ApproveloanidDAO;
import rte.bl.dataaccess.adc.ApproveloanlotDAO;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.adc.ADCUtility;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ReformatFunction;

public class RteNewLoadApproveLoanFile extends MrteUsr {

	String typeCIMBOD = "B";
	String bankCode = "";
	String type = "";
	/**
	 * Static, so every instance and every DAO created here share one user.
	 */
	private static UserInfo user;
	/******************************************************************
	 * checkQL
	 *******************************************************************/
	String[] checkQL(XTempList r) throws Exception {
		System.out.println("=========== checkQuick Leasing =========");
		String errorText = "";

		String planCode = r.get("planCode").trim();
		r.set("planCode",planCode);

		if(planCode.trim().length() == 0){
			errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
			
		}else{

			TLPlan tlp = PlanSpec.getPlan(planCode);
			/* ====== insuredInfo ====== */
			String birthDate = getDate2(r.get("birthDate").trim());		//insureinfo
			String appDate = getDate2(r.get("receiveAppDate").trim());    	//insureinfo
			// Age uses only the year digits of the YYYYMMDD dates, ignoring month and day. Birth
			// year 2500 and application year 2530 give age 30.
			String age = M.subnum(appDate.substring(0, 4),birthDate.substring(0, 4));
			/* ====== time information ====== */
			String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
			String notifyDate = getDate2(r.get("notifyDate").trim());
			String effDate = "";

			/*final effDate*/

			if(DateInfo.calDay(notifyDate, loanFirstDueDate) > 90){
				effDate = DateInfo.nextDay(notifyDate, 90);
			}else{
				effDate = loanFirstDueDate;
			}

			System.out.println("Age "+age);
			if (!tlp.minMaxAge(age,effDate)) {
				errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน ("+age+")") + "\n";
			}

			String insuranceTerm = getTerm(r.get("insuranceTerm").trim()); 	//client
			if(planCode.compareTo("LE88") == 0  && (M.cmps(insuranceTerm,"1") < 0 || M.cmps(insuranceTerm,"7") > 0))
				errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
			if(planCode.compareTo("LE89") == 0  && (M.cmps(insuranceTerm,"1") < 0 || M.cmps(insuranceTerm,"5") > 0))
				errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";

			// Age plus term in years must stay at or below 70. Age 65 with a 6-year term gives 71
			// and is rejected.
			if (M.cmps(M.addnum(age,insuranceTerm),"70") > 0) {
				errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
			}

			/* days between effDate and loanFirstDueDate must not exceed 90 */
			if(DateInfo.calDay(effDate, loanFirstDueDate) > 90){
				errorText += M.stou("วันคุ้มครอง(") + effDate + M.stou(")กับวันที่ต้องชำระงวดแรก(") + loanFirstDueDate + M.stou(")มากกว่า 90 วัน") + "\n";
			}

			if (M.cmps(effDate,tlp.issueDate()) < 0) {
				errorText += M.stou("วันเริ่มคุ้มครอง(")+effDate+M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")\n";
			}

			if (M.cmps(appDate,tlp.issueDate()) < 0) {
				errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")\n";
			}

			// Net amount ranges are inclusive: LE88 allows 80000 to 1500000, LE89 allows 15000 to
			// 50000.
			if(planCode.compareTo("LE88") == 0 && (M.cmps(r.get("net"),"1500000") > 0 || M.cmps(r.get("net"),"80000") < 0))
				errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
			if(planCode.compareTo("LE89") == 0 && (M.cmps(r.get("net"),"50000") > 0 || M.cmps(r.get("net"),"15000") < 0))
				errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";

			/* === check interest === */
			String interest 			= r.get("interest");
			String[] interestRange 		= PlanType.checkInterestRate(planCode,"0");

			System.out.println("planCode "+planCode);
			System.out.println("get interest"+interest);
			System.out.println("interestRange "+interestRange[0] + " - "+interestRange[1]);

			// The interest must lie inside the plan's range, with both ends allowed.
			if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
				errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";
			}

			if((r.get("preName").trim().compareTo(M.stou("นาง")) == 0)||
			   (r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0)){
				// Title and sex are compared only when a sex value is present.
				if(r.get("sex").trim().length() > 0){
					if(r.get("sex").trim().compareTo("F") != 0)
						errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
				}
			}

			if(r.get("preName").trim().compareTo(M.stou("นาย")) == 0){
				if(r.get("sex").trim().length() > 0){
					if(r.get("sex").trim().compareTo("M") != 0)
						errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
				}
			}

			/* === check  1. DupLoanContractNo === */
			if(isDupContractNo(r.get("loanContractNo"),bankCode)){
				errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
			}

			/* === check  2. dupLoanContractNo === */
			if(r.get("dupLoanContractNo").compareTo("Y") == 0){
				errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
			}

			/* return the errors found for this row */
			if(errorText.trim().length() > 0){
				return new String[] { r.get("row"),errorText };
			}
		}
		return null;
	}

	/******************************************************************
	 * genLoanID
	 *******************************************************************/
	String genLoanID() throws Exception{
		String loanID = null;
		try {
			PrimaryKey key = new PrimaryKey();
			key.addKey("bankCode", bankCode);

			ApproveloanidDAO loanidDAO = new ApproveloanidDAO(user);
			ApproveloanidBean loanidBean = (ApproveloanidBean) loanidDAO.equal(key);
			// The running number is drawn per bankCode.
			loanID = loanidDAO.getRunning(key, bankCode);
		}
		catch (Exception e) {
			throw new Exception("genLoanIdProcess() " + e.getMessage());
		}

		return loanID;
	}
	/******************************************************************
	 * genLotID
	 *******************************************************************/
	String genLotID() throws Exception{
		String lotID = null;
		try {
			PrimaryKey key = new PrimaryKey();
			key.addKey("bankCode", bankCode);

			ApproveloanlotDAO approvelotDAO = new ApproveloanlotDAO(user);
			ApproveloanlotBean approvelotBean = (ApproveloanlotBean) approvelotDAO.equal(key);
			lotID = approvelotDAO.getRunning(key, bankCode);
		}
		catch (Exception e) {
			throw new Exception("genLotIdProcess() " + e.getMessage());
		}

		return lotID;
	}
	/******************************************************************
	 * deleteLot
	 *******************************************************************/
	void deleteLot(String bankCode,String lotID) throws Exception{

		System.out.println("=== New RTE deleteLot ===");
		boolean t = true;
		int i=0;
		while(t){	
			i++;
			System.out.println("i "+i);
			// Each pass reads one loan of the lot. The loop ends once the lookup returns null.
			ApproveloanBean approveBean = new AdcCenter().getLotIDByLotID(user,bankCode,lotID);
			if(approveBean != null){
				String loanID = approveBean.getLoanID();
				System.out.println("loanID "+loanID);

				// The address is handled before the loan rows because the loanID that locates it
				// comes from the loan record.
				ApproveloanaddressBean addressBean = new AdcCenter().getLoanIDByLoanID(user,bankCode,loanID);
				if(addressBean != null){
					new AdcCenter().deleteApproveloanaddress(user,bankCode,loanID); 
				}

				new AdcCenter().deleteApproveloanByLotID(user,bankCode,lotID); 
			}else{
				t = false;
			}
		}

	}
	/******************************************************************
	 * getOccupationCode
	 *******************************************************************/
	String getOccupationCode(String s) {
		String c = ADCUtility.getOccupationCode(s);
		if (M.itis(c,'0'))
			c = "26";
		return ADCUtility.getOccupationCode(s);
	}
	/******************************************************************
	 * getPreNameCode
	 *******************************************************************/
	String getPreNameCode(String s) {
		return ReformatFunction.getPreNameCode(s);
	}
	/******************************************************************
	 * getApproveDate
	 *******************************************************************/
	String getApproveDate(String s) {
		System.out.println("== getApproveDate ==");
		// Expects a 19-character "DD/MM/YYYY HH:MM:SS" layout. "25/12/2020 13:45:10" gives
		// 20201225 before DateInfo.toBE. Shorter input gives eight zeros.
		if (s.trim().length() <19)
			return "00000000"; 
		return DateInfo.toBE(
				s.substring(6,10)
				+ s.substring(3,5)
				+ s.substring(0,2)
		);


	}
	/******************************************************************
	 * getApproveTime
	 *******************************************************************/
	String getApproveTime(String s) {
		if (s.trim().length() <19)
			return "000000";
		// "25/12/2020 13:45:10" gives "134510".
		return s.substring(11,13)
		+ s.substring(14,16)
		+ s.substring(17,19);
	}
	/******************************************************************
	 * getDate1
	 *******************************************************************/
	String getDate1(String s) {
		// Reorders DDMMYYYY to YYYYMMDD with no era conversion, so "25122563" becomes "25631225".
		if (s.trim().length()<8)
			return "00000000";
		return s.substring(4,8)
		+ s.substring(2,4)
		+ s.substring(0,2);
	}
	/******************************************************************
	 * getSex
	 *******************************************************************/
	String getSex(String s) {
		System.out.println("do getSex "+s);
		if(s.trim().length() == 0)
			return "";
		if(s.compareTo(M.stou("ชาย")) == 0)
			return "M";
		else if(s.compareTo(M.stou("หญิง")) == 0)
			return "F";
		else
			return "";
	}
	/******************************************************************
	 * getTerm
	 *******************************************************************/
	String getTerm(String s) { //client
		// For WLC the term arrives in months and becomes whole years after adding 5. For example,
		// 31 months gives 36 / 12 = 3.
		if(bankCode.compareTo(BankAssure.WLC) == 0)
			return M.divide(M.addnum(s,"5"),"12",0);

		// Type "B" passes the value through unchanged.
		if(type.compareTo(typeCIMBOD) == 0)
			return s;

		// Other banks must send whole years in months, so 24 becomes 2. Empty input or a
		// non-multiple of 12 gives "0". Integer.parseInt throws on non-numeric text.
		if((s.trim().length() == 0) || ((Integer.parseInt(s) % 12) != 0))
			return "0";
		else
			return M.divide(s,"12",0);
	}
	/******************************************************************
	 * getDate2
	 *******************************************************************/
	String getDate2(String s) {
		// Splits "D/M/YYYY", fits each part to width with M.setlen, reorders to YYYYMMDD, then
		// converts with DateInfo.toBE. Input with no slash, or without exactly three parts, gives
		// "00000000".
		if (s.indexOf("/") < 0)
			return "00000000";
		String[] ss = s.trim().split("/");
		if (ss.length !=3)
			return "00000000";
		return DateInfo.toBE(
				M.setlen(ss[2],4)
				+ M.setlen(ss[1],2)
				+ M.setlen(ss[0],2)
		);
	}
	/******************************************************************
	 * getDate3
	 *******************************************************************/
	String getDate3(String s) {
		// Same as getDate2 but without the toBE conversion.
		if (s.indexOf("/") < 0)
			return "00000000";
		String[] ss = s.trim().split("/");
		if (ss.length !=3)
			return "00000000";
		return M.setlen(ss[2],4)
		+ M.setlen(ss[1],2)
		+ M.setlen(ss[0],2);
	}

	/*****************************************************************
	 * checkAgePrem 
	 ******************************************************************/
	boolean checkAgePrem(XTempList r,String age, String planCode, String insuranceTerm) throws Exception {
		// only compare premiums when the given age differs from the age in the record
		if (M.cmps(age,r.get("age")) != 0) {

			System.out.println("Plan checkAgePrem "+planCode);
			System.out.println("insuranceTerm checkAgePrem "+insuranceTerm);

			String loanMonth = r.get("loanTerm");
			// The premium base is ia minus the balloon amount.
			String sum = M.subnum(r.get("ia"), r.get("balloonAmount"));
			String vatRate = BankAssure.getVat(DateInfo.sysDate(),planCode);

			Rmortpolicy rmpol = MortgageService.accessMortPolicy("EQUAL", planCode);
			String interest    = r.get("interest");
			String type,rate;
			// Without an EQUAL policy for the plan, type "A" and rate "10" are used.
			if(rmpol != null){
				type = rmpol.get("type");
				rate = rmpol.get("rate");
			}else{
				type = "A";
				rate = "10";
			}

			try{
				String premAge1 = MortgageService.getPremium(planCode,type,rate,r.get("age"),r.get("sex"),insuranceTerm,sum,"Y","",interest,"2",vatRate,loanMonth);
				String premAge2 = MortgageService.getPremium(planCode,type,rate,age,r.get("sex"),insuranceTerm,sum,"Y","",interest,"2",vatRate,loanMonth);

				System.out.println("premAge1="+premAge1);
				System.out.println("premAge2="+premAge2);
				// Returns true only when both ages produce the same premium.
				if(M.cmps(premAge1,premAge2) == 0){
					return true;
				}else{
					return false;
				}
			}catch(Exception e){
				return true;
			}
		}
		return true;
	}
}
