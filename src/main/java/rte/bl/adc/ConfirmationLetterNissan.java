package rte.bl.adc;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import layout.grouplife.mortgage.Rmortpolicy;

import manit.M;
import manit.Mrecord;

import utility.adc.txt.tlp.policypack.HeadDetail;
import utility.adc.txt.tlp.policypack.PrintPattern;
import utility.cfile.CFile;
import utility.grouplife.mortgage.MortgageService;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * The confirmation letters of NISSAN's approved loans, as ConfirmationLetter writes TOYOTA's: the
 * loans with no letter date yet, one print file a plan, /tmp/TLI_Cert_W_Nissan_&lt;plan&gt;_&lt;date&gt;.txt,
 * each loan then stamped with the letter date. The loans skipped are the same (no term, status D,
 * no address, a certificate issued, no sex or remarks, remark "Mark_up_rate"). With typePath "T"
 * the files are copied to the outsourcing folder of NISSAN (chosen beside TOYOTA's), otherwise
 * they stay in /tmp. Every plan is printed in the layout of ConfirmationLetter's LE plans
 * (printPattern761), NISSAN's plans being of that kind; the layout is chosen.
 */
public class ConfirmationLetterNissan {

	static final String OUTSOURCE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/01_ConfirmationLetter/03_NISSAN/";

	private final Vector save = new Vector();

	public ConfirmationLetterNissan(String typePath) {
		try {
			String bank = BankAssure.NISSAN, tlbranch = BankAssure.TLBRANCH_NISSAN, date = M.sysdate();
			Mrecord loan = CFile.opens("approveloan@adc");
			Mrecord address = null;
			Map<String, FileOutputStream> out = new LinkedHashMap<String, FileOutputStream>();
			Map<String, String> files = new LinkedHashMap<String, String>();
			try {
			address = CFile.opens("approveloanaddress@adc");
			for (boolean ok = loan.equalGreat(bank); ok && loan.get("bankCode").equals(bank); ok = loan.next()) {
				if (!M.itis(loan.get("letterDate"), '0') || loan.get("insuranceTerm").equals("000") || loan.get("status").equals("D")
						|| !address.equal(bank + loan.get("loanID")) || loan.get("certNo").trim().length() != 0
						|| loan.get("sex").trim().length() == 0 || loan.get("remark1").trim().length() == 0
						|| loan.get("remark2").trim().length() == 0 || loan.get("remark2").trim().equals("Mark_up_rate"))
					continue;
				String plan = loan.get("planCode").trim();
				String remark1 = BankAssure.getRemark1Code(tlbranch, plan, loan.get("remark1"));
				String remark2 = BankAssure.getRemark2Code(tlbranch, plan, loan.get("remark2"));
				Rmortpolicy pol = MortgageService.accessMortPolicy("EQUAL", plan);
				String[][] tlt = MortgageService.getAllTLT(plan, pol == null ? "A" : pol.get("type"), pol == null ? "10" : pol.get("rate"),
						"0", "0", loan.get("age"), loan.get("sex"), M.setlen(loan.get("insuranceTerm"), 2),
						M.subnum(loan.get("ia"), loan.get("balloonAmount")), loan.get("balloonAmount"), loan.get("premium"),
						loan.get("interest"), remark1, remark2, BankAssure.getVat(DateInfo.sysDate(), plan),
						remark2.equals("4") ? "800" : "0");
				FileOutputStream o = out.get(plan);
				if (o == null) {
					String name = "/tmp/TLI_Cert_W_Nissan_" + plan + "_" + date + ".txt";
					out.put(plan, o = new FileOutputStream(name));
					files.put(plan, name);
					HeadDetail.printHead(o, HeadDetail.getHeadDetail(tlbranch, bank, plan));
				}
				Hashtable<String, String> h = new Hashtable<String, String>();
				for (String f : new String[] { "relationship1", "percentOfBeneficiaries1", "beneficiary2", "relationship2",
						"percentOfBeneficiaries2", "beneficiary3", "relationship3", "percentOfBeneficiaries3", "paymentDate",
						"receiptNo", "TCLA_TEL", "productName", "modeOfPay", "premLife", "premOther", "typeOfPayment", "bankName",
						"cheqNo", "cheqAmt", "durationInsuranceMonth", "UWStatus", "policyExpireDate", "premReceive", "reserve1",
						"reserve2", "reserve4", "reserve5", "isTaxDeduction", "height", "weight", "gender", "beneficiary4",
						"relationship4", "percentofbeneficiaries4", "extraPremium", "em", "tlPlanCode" })
					h.put(f, "");
				for (String f : new String[] { "year", "period", "dueDate", "paymentMode", "healthInfo" })
					h.put(f, "-");
				h.put("printType", "W");
				h.put("prefix", check(Prename.getAbb(loan.get("preName"))));
				h.put("name", check(loan.get("firstName")));
				h.put("surname", check(loan.get("lastName")));
				h.put("address1", check(address.get("address1")));
				h.put("address2", check(address.get("address2")));
				h.put("address3", check(address.get("address3")));
				h.put("address4", check(address.get("homeProvince")));
				h.put("zipcode", check(address.get("homePostcode")));
				h.put("policyNo", BankAssure.policyForCL(plan));
				h.put("certNo", check(loan.get("certNo")));
				h.put("beneficiary1", BankAssure.fullName(bank));
				h.put("loanApproveDate", check(loan.get("notifyDate")));
				h.put("effectiveDate", BankAssure.calEffDate(plan, loan.get("notifyDate"), loan.get("loanFirstDueDate"), loan.get("notifyDate")));
				h.put("sa", check(M.edits(tlt[0][7])));
				h.put("premium", check(M.edits(tlt[0][0])));
				h.put("sa_add", check(M.edits(tlt[0][9])));
				h.put("reserve3", check(M.edits(tlt[0][11])));
				h.put("durationInsurance", loan.get("insuranceTerm").trim().substring(2, 3));
				h.put("customerCode", loan.get("bankCode") + loan.get("loanID"));
				h.put("printDate", M.sysdate());
				h.put("planCode", check(plan));
				h.put("loanNo", check(loan.get("loanID")));
				h.put("idCard", check(loan.get("idNo")));
				h.put("dateOfBirth", check(loan.get("birthDate")));
				h.put("age", check(loan.get("age")));
				h.put("telHome", check(address.get("homePhone").trim()));
				h.put("telOffice", check(address.get("officePhone")));
				h.put("mobile", check(address.get("mobilePhone")));
				String[] arr = new String[0];
				PrintPattern.printPattern761(o, h, arr, arr, arr, arr, arr, arr, arr, "", "", "", "", "", "", "");
				loan.set("letterDate", M.sysdate());
				loan.set("letterTime", DateInfo.sysTime(0));
				loan.update();
			}
			} finally {
			for (FileOutputStream o : out.values())
				o.close();
			if (address != null)
				address.close();
			loan.close();
			}
			for (String name : files.values()) {
				if (typePath.equals("T")) {
					File f = new File(name);
					Files.copy(f.toPath(), new File(OUTSOURCE + f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				save.add(name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String check(String data) {
		return data.trim().length() == 0 ? "-" : data;
	}

	/** The /tmp paths of the files written, one a plan. */
	public Vector getSavePath() {
		return save;
	}
}
