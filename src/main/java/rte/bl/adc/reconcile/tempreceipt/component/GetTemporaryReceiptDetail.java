/*
 * Builds the data for printing one temporary receipt. Starting from a bank code and receipt
 * number, it follows the payment record to its prepaid credit transaction. It then adds the
 * optional address, telephone numbers, plan name and the issuing user's name, and copies
 * everything into a TemporaryReceiptDetailBean. The three DAOs are opened once in the constructor
 * and reused for every lookup.
 */
package rte.bl.adc.reconcile.tempreceipt.component;

import insure.PlanSpec;
import insure.TLPlan;

import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.TemprpaddressBean;
import layout.bean.adc.TemprppaymentBean;
import layout.bean.bancamodel.reconcile.tempreceipt.TemporaryReceiptDetailBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PrepaidcreditDAO;
import rte.bl.dataaccess.adc.TemprpaddressDAO;
import rte.bl.dataaccess.adc.TemprppaymentDAO;
import rte.bl.underwrite.datarequest.internal.SelectTemprptelephoneAdc;

import utility.address.AddressFnc;
import utility.cfile.XTempList;
import utility.personnel.personnel.EmployeeInfo;

/**
 * GetTemporaryReceiptDetail.java
 * Service class for get temporary receipt detail from prepaidcredit
 */

public class GetTemporaryReceiptDetail {

	private UserInfo user;
	private PrepaidcreditDAO preDAO;
	private TemprppaymentDAO tpayDAO;
	private TemprpaddressDAO taddDAO;

	public GetTemporaryReceiptDetail (UserInfo userInfo) throws Exception {
		user = userInfo;
		preDAO = new PrepaidcreditDAO (user);
		tpayDAO = new TemprppaymentDAO (user);
		taddDAO = new TemprpaddressDAO (user);
	}

	public GetTemporaryReceiptDetail () throws Exception {
		this(UserInfo.getInstance());
	}


	/**
	 * Returns null when the receipt number is blank, or when either the payment record or its
	 * prepaid credit record is missing. Address, phone and employee data are optional and fall
	 * back to empty strings.
	 */
	public TemporaryReceiptDetailBean getTRDetailFromPrepaidCredit(String bankCode, String tempRpNo, String userID) throws Exception {
		if(tempRpNo==null || tempRpNo.trim().length()==0){
			return null;
		}
		PrimaryKey payKey = new PrimaryKey();
		payKey.addKey("bankCode", bankCode);
		payKey.addKey("tempRpNo", tempRpNo);

		// The payment row only links the receipt number to a transaction: its transID, with the
		// same bank code, is the key for the prepaid credit row.
		TemprppaymentBean tpayBean = tpayDAO.equal(payKey);
		if(tpayBean==null){
			System.out.println("left #1");
			return null;
		}
		PrimaryKey creKey = new PrimaryKey();
		creKey.addKey("bankCode", bankCode);
		creKey.addKey("transID", tpayBean.getTransID());

		PrepaidcreditBean preBean = preDAO.equal(creKey);
		if(preBean==null){
			System.out.println("left #2");
			return null;
		}
		String address1="";
		String address2="";
		String province="";
		String zipCode="";

		PrimaryKey adrKey = new PrimaryKey();
		adrKey.addKey("bankCode", bankCode);
		adrKey.addKey("tempRpNo", tempRpNo);
		TemprpaddressBean taddBean = taddDAO.equal(adrKey);
		if(taddBean!=null){
			// address1 takes only the first formatted address line. address2 joins the first two
			// parts of the tumbon formatting with a space, and province takes the third part.
			String[] addr = AddressFnc.format2LineAddress(taddBean.getAddress(),"","");
			String[] ampPro = AddressFnc.formatTAP(true, taddBean.getTumbon());
			address1 = addr[0];
			address2 = ampPro[0]+" "+ampPro[1];
			province = ampPro[2];
			zipCode = taddBean.getZipCode();
		}

	 // set telephone no
		XTempList telTmp = new SelectTemprptelephoneAdc().selectByTempRpNo(bankCode, tempRpNo);
		TLPlan tlp = PlanSpec.getPlan(preBean.getPlanCode());
		String planName = (tlp!=null)?tlp.name():"";

		String phoneNo = "";
		// Each number gets a trailing comma, and the last comma is cut after trimming: numbers
		// 0211 and 0899 give "0211,0899," and then "0211,0899". With no rows the value stays
		// empty.
		for (boolean b = telTmp.first(); b; b = telTmp.next()) {
			System.out.println("add phoneNo:"+telTmp.get("phoneNo"));
			phoneNo = phoneNo+telTmp.get("phoneNo") + ",";
		}
		if(phoneNo.trim().length()>1){
			if(phoneNo.trim().charAt(phoneNo.trim().length()-1) == ',')
				phoneNo = phoneNo.trim().substring(0,phoneNo.trim().length()-1);
		}

		String creditNo = preBean.getCreditNo();
		// Only a 16-character number is split into four dash-separated groups, so 1234567812345678
		// becomes 1234-5678-1234-5678; any other length passes through unchanged.
		creditNo = creditNo.length()==16?creditNo.substring(0,4)+"-"+creditNo.substring(4,8)+"-"+creditNo.substring(8,12)+"-"+creditNo.substring(12, 16):creditNo;

		String userFirstName = "";
		String userLastName = "";
		// Elements 6 and 7 of the employee record become the receiver's first and last name; with
		// no record both stay empty.
		String empInfo[] = EmployeeInfo.getEmployeeInfo(userID);
		if(empInfo!=null){
			userFirstName = empInfo[6];
			userLastName = empInfo[7];
		}

		TemporaryReceiptDetailBean trBean = new TemporaryReceiptDetailBean();
		trBean.setTempRpNo(tempRpNo);
		trBean.setBranchTL(preBean.getBranchTL());
		trBean.setPayDate(preBean.getPayDate());
		trBean.setPlanCode(preBean.getPlanCode());
		trBean.setPlanName(planName);
		trBean.setEndowmentYear(M.edits(preBean.getEndowmentYear()));
		trBean.setPayYear(M.edits(preBean.getPayYear()));
		trBean.setSum(M.edits(preBean.getSum()));
		trBean.setMode(modeTransToMonth(preBean.getMode()));
		trBean.setReceiverPreName("");
		trBean.setReceiverFirstName(M.stou(userFirstName));
		trBean.setReceiverLastName(M.stou(userLastName));
		// The same amount expression feeds both the numeric premium and its wording.
		trBean.setPremium(M.edits(M.multiply(preBean.getAmount(), "1", 0)));
		trBean.setPremiumWord(M.ntot(M.multiply(preBean.getAmount(), "1", 0))+M.stou("บาท"));
		trBean.setInsuredPreName(preBean.getInsuredPreName());
		trBean.setInsuredFirstName(preBean.getInsuredFirstName());
		trBean.setInsuredLastName(preBean.getInsuredLastName());
		trBean.setPhoneNo(phoneNo);
		trBean.setBankName(preBean.getTempRpBank());
		trBean.setCreditNo(creditNo);
		// The receipt's system date is the payment date, not the current time.
		trBean.setSysDate(preBean.getPayDate());
		trBean.setAddress1(address1);
		trBean.setAddress2(address2);
		trBean.setProvince(province);
		trBean.setZipCode(zipCode);

		return trBean;
	}
	
	/**
	 * Maps the trimmed mode code: "0" gives "1", "1" gives "12", "2" gives "6", "4" gives "3", and
	 * "9" gives a fixed Thai label. Null and unknown codes give "", and a blank code is returned
	 * untouched; for example " 2 " gives "6".
	 */
	private String modeTransToMonth(String mode){
		if(mode==null)
			return "";
		return (mode.trim().length()==0)?mode:
			(mode.trim().equals("0"))?"1"  		:
			(mode.trim().equals("1"))?"12"	 	:
			(mode.trim().equals("2"))?"6"	 	:
			(mode.trim().equals("4"))?"3"	 	:
			(mode.trim().equals("9"))?M.stou("\u0e04\u0e23\u0e31\u0e49\u0e07\u0e40\u0e14\u0e35\u0e22\u0e27"):"";
	}


}
