/*
 * Turns one bank payment file, given as raw header bytes plus a list of detail rows, into billing
 * rows. result unpacks the arguments, loadPayment picks a bank-specific loader by bank code and TL
 * branch, and loadHead then records one Billheader row for the file. Each loader reserves a block
 * of transaction IDs through getTransID, walks the rows and writes a Billpayment (or
 * Mutebillpayment) record, usually a Generalsuspense record and, for a few banks, a Temprppayment
 * record. Several loaders then call matchPaymentToApp, which looks up applications by card or
 * citizen number, passes the first fitting one to ForceMatch and collects failure messages into
 * the returned Vector. The DAO fields and tpayDAO are shared by all these methods, and tpayDAO is
 * only set in result, so the loaders rely on being reached through it.
 */
package rte.bl.adc;

import insure.PlanType;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.Vector;

import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BillheaderBean;
import layout.bean.adc.BillheaderRecord;
import layout.bean.adc.BillidBean;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.GeneralsuspenseRecord;
import layout.bean.adc.MutebillpaymentBean;
import layout.bean.adc.MutebillpaymentRecord;
import layout.bean.adc.TemprppaymentBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cimb.BanktemprpBean;
import layout.bean.cimb.BanktemprpRecord;
import layout.bean.cimb.NbapplicationBean;
import layout.bean.cimb.NbinsuredBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.Layout;
import manit.M;
import manit.Record;

import routine.bancassurance.cimbt.bconvert.Mapping;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.BillidDAO;
import rte.bl.dataaccess.adc.TemprppaymentDAO;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBillheaderAdc;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCimb;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.adc.Payment;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.AccountConfig;

/**
 * Runs as an MrteUsr task: the user passed to every DAO call here comes from that parent, result
 * is the entry point, and paramOK checks its argument through CheckParam.
 */
public class RteLoadPayment extends MrteUsr {
	/**
	 * Built once per instance and shared by all loaders; adcDAO receives every Billpayment,
	 * Mutebillpayment, Generalsuspense and Billheader insert, while cimbDAO, cunwDAO, cbDAO and
	 * mortData are read for application, insured, distributor and AppYYYYMM data.
	 */
	private AdcCenter adcDAO = new AdcCenter();
	private CimbCenter cimbDAO = new CimbCenter();
	private CunderwriteCenter cunwDAO = new CunderwriteCenter();
	private CbranchCenter cbDAO = new CbranchCenter();
	private MortgageData mortData = new MortgageData();
	/**
	 * Title prefixes tried against CUSTOMER-NAME in array order; the first entry that starts the
	 * name is stored as cust_preName and cut off, so where one entry begins another, the earlier
	 * entry wins.
	 */
	private String[] pname = {M.stou("พระ"), M.stou("นางสาว"), M.stou("นาง"), M.stou("นาย"), M.stou("น.ส."), M.stou("นส."), M.stou("คุณ"), M.stou("ด.ช."), M.stou("ด.ญ.")};
	/**
	 * One ForceMatch instance, reused for every match attempt made by matchPaymentToApp.
	 */
	private ForceMatch force = new ForceMatch();
	/**
	 * Created in result with the caller's user; insertTempRpPayment writes through it, so it is
	 * still null if a loader runs on an instance whose result was never called.
	 */
	private TemprppaymentDAO tpayDAO;

	/**
	 * Runs a load from a serialized argument read from a fixed file; failures in opening, reading
	 * or loading are printed, and main then returns normally.
	 */
	public static void main(String[] args) {
		try {
			ObjectInputStream ois = new ObjectInputStream(
					new FileInputStream("/tmp/load.ser"));
			// Only the argument that result takes is read: an Object[] of Strings, the header bytes
			// and an XTempList with its layout and rows. Any other class fails the read.
			ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.Object;java.lang.String;"
					+ "java.lang.Number;java.lang.Integer;java.lang.Character;java.util.ArrayList;manit.Layout;manit.Record;"
					+ "utility.cfile.XTempList;utility.cfile.XTempList$Row;!*"));
			RteLoadPayment rte = new RteLoadPayment();
			try {
				rte.result(ois.readObject());
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the argument to CheckParam.checkObjectArray with 0; result itself needs an Object
	 * array of at least five elements in the order it reads them.
	 */
	public boolean paramOK(Object obj) {
		return CheckParam.checkObjectArray(obj, 0);
	}

	@Override
	public Object result(Object obj) throws Exception {
		// Expected layout: [0] TL branch, [1] bank code, [2] header record bytes, [3] the detail
		// rows, [4] a text flag choosing between the two IBANK loaders. A shorter array or other
		// element types throw here, before anything is written.
		Object args[] = (Object[]) obj;
		// TLLoadDate is the run date; loaders copy it to every row, and loadHead keeps it as
		// TLLoadDate even when it stores a different loadDate.
		String TLLoadDate = DateInfo.sysDate(); // yyyymmdd
		String branchTL = args[0].toString();
		String bankCode = args[1].toString();
		byte[] data = (byte[]) args[2];
		XTempList payList = (XTempList) args[3];
		String ibankFlagChanged= args[4].toString();
		// Boolean(String) is true only for the text "true" in any letter case, so any other value,
		// such as "yes" or "1", sends IBANK files to loadIBANKMute.
		boolean ibankFlag = new Boolean(ibankFlagChanged);	

		// Must be set before loadPayment runs, because insertTempRpPayment writes through it.
		tpayDAO = new TemprppaymentDAO(user);
		System.out.println("CALL RteLoadPayment !!");

		return loadPayment(TLLoadDate, branchTL, bankCode, data, payList,
				ibankFlag);
	}

	/* ------------------------- LOAD Payment ----------------------------- */

	private Vector loadPayment(String TLLoadDate, String branchTL,
			String bankCode, byte[] data, XTempList payList, boolean ibankFlag)
			throws Exception /* return Vector */{
		// Dispatch order matters: the bank code alone selects the CIMB, TISCO, UOB, IBANK and BAAC
		// loaders, GBB and GHB also need their own TL branch, and a code that passes none of the
		// tests, including a GBB or GHB code under another branch, ends in loadBAY. The returned
		// Vector only holds messages added by matchPaymentToApp, so loaders that never call it
		// return it empty.
		Vector erv = new Vector();

		if (bankCode.equals(BankAssure.CIMB)) {
			erv = loadCIMB(TLLoadDate, branchTL, bankCode, data, payList);
		} else if (bankCode.equals(BankAssure.TISCO)) {
			erv = loadTISCO(TLLoadDate, branchTL, bankCode, data, payList);
		} else if (bankCode.equals(BankAssure.UOB)) {
			erv = loadUOB(TLLoadDate, branchTL, bankCode, data, payList);
		} else if (branchTL.equals(BankAssure.TLBRANCH_GBB)
				&& bankCode.equals(BankAssure.GBB)) {
			erv = loadGBB(TLLoadDate, branchTL, bankCode, data, payList);
		} else if (bankCode.equals(BankAssure.IBANK)) {
			if (ibankFlag) {
				erv = loadIBANK(TLLoadDate, branchTL, bankCode, data, payList);
			} else {
				erv = loadIBANKMute(TLLoadDate, branchTL, bankCode, data, payList);
			}
		} else if (bankCode.compareTo(BankAssure.BAAC) == 0) {
			erv = loadBAAC(TLLoadDate, branchTL, bankCode, data, payList);
		} else if (branchTL.compareTo(BankAssure.TLBRANCH_GHB) == 0 && bankCode.compareTo(BankAssure.GHB) == 0) {
			erv = loadGHB(TLLoadDate, branchTL, bankCode, payList);
		} else {
			erv = loadBAY(TLLoadDate, branchTL, bankCode, data, payList);
		}

		// Runs only after the loader has returned without throwing, so a load that fails part way
		// writes no Billheader; it parses the header bytes again itself.
		loadHead(TLLoadDate, branchTL, bankCode, data);

		return erv;
	}
	
	/**
	 * Chooses the account number and load date for the Billheader. Fixed-account branches take the
	 * configured account and keep TLLoadDate, except IBANK on its own TL branch, which takes
	 * EFF-DATE from the header. BAAC takes the account from the header, and every other bank takes
	 * both EFF-DATE and COMP-ACCT from the header.
	 */
	private void loadHead(String TLLoadDate, String branchTL, String bankCode,
			byte[] data) throws Exception {
		String accountNo;
		String tempAccountNo = "";	
		String loadDate = TLLoadDate;
		
		if (AccountConfig.isFixedAccountNo(branchTL, bankCode)){
			accountNo = AccountConfig.getFixedAccountNo(branchTL, bankCode);
			if (branchTL.equals(BankAssure.TLBRANCH_IBANK)
					&& bankCode.equals(BankAssure.IBANK)) {
				Record head = getRecord(Payment.getHeader(bankCode, "1"));
				head.putBytes(data);
				String effDate = head.get("EFF-DATE"); // ddmmyyyy, year A.D.
				// Reorders the ddmmyyyy EFF-DATE into yyyymmdd, passing the year part to M.addnum
				// with "543": for "15032012" the year part is "2012", followed by month "03" and
				// day "15".
				effDate = M.addnum(effDate.substring(4, 8), "543")
						+ effDate.substring(2, 4) + effDate.substring(0, 2); // yyyymmdd
				loadDate = effDate;
			}
		}else if (bankCode.equals(BankAssure.BAAC)) {
			Record head = getRecord(Payment.getHeader(bankCode, "1"));
			head.putBytes(data);						
			// tempAccountNo is empty here, so the first test takes the header's COMP-ACCT; the
			// second falls back to COMP-ACCT_OPT when that value is blank or M.itis(accountNo,
			// '0') holds.
			accountNo = (tempAccountNo.trim().length() != 0) && !M.itis(tempAccountNo,'0') ? tempAccountNo : head.get("COMP-ACCT");
			accountNo = (accountNo.trim().length() != 0) && !M.itis(accountNo,'0') ? accountNo : head.get("COMP-ACCT_OPT");	
		}else{
			Record head = getRecord(Payment.getHeader(bankCode, "1"));
			head.putBytes(data);
			String effDate = head.get("EFF-DATE"); // ddmmyyyy, year A.D.
			effDate = M.addnum(effDate.substring(4, 8), "543")
					+ effDate.substring(2, 4) + effDate.substring(0, 2); // yyyymmdd
			loadDate = effDate;
			accountNo = head.get("COMP-ACCT");			
		}

		// Billheader rows are numbered per bank, account and load date: with no earlier row seqNo
		// is "1", otherwise it is M.inc of the seqNo on the last row the select returns.
		String seqNo = "1";
		XTempList billhead = new SelectBillheaderAdc()
				.selectByLoadDate(bankCode, accountNo, loadDate);
		if (billhead.last())
			seqNo = M.inc(billhead.get("seqNo"));

		Record rec = BillheaderRecord.getRecord(BillheaderBean.newInstance());
		rec.set("bankCode", bankCode);
		rec.set("accountNo", accountNo);
		rec.set("loadDate", loadDate);
		rec.set("seqNo", seqNo);
		rec.set("TLLoadDate", TLLoadDate);
		rec.set("loadTime", DateInfo.unformatTime(DateInfo.sysTime(6)));
		adcDAO.insertBillheader(user, BillheaderRecord.getBillheaderBean(rec));
	}

	/**
	 * Loads a file whose header holds EFF-DATE and COMP-ACCT. Only rows with KIND-OF-TRAN "C" are
	 * written, each under its own transID, and rows are tied to applications through a temporary
	 * policy number built from REF1. Besides the Billpayment and Generalsuspense rows it adds the
	 * payment to a matching Banktemprp. It never calls matchPaymentToApp, so its Vector stays
	 * empty.
	 */
	private Vector loadCIMB(String TLLoadDate, String branchTL, String bankCode,
			byte[] data, XTempList payList) throws Exception /* return Vector */{
		Vector erv = new Vector();

		Record header = getRecord(Payment.getHeader(bankCode, "1"));
		header.putBytes(data);
		String loadDate = header.get("EFF-DATE"); // ddmmyyyy, year A.D.
		loadDate = M.addnum(loadDate.substring(4, 8), "543")
				+ loadDate.substring(2, 4) + loadDate.substring(0, 2); // yyyymmdd

		// IDs are requested for every row of the file, skipped rows included; only rows that pass
		// the "C" test use one, since transID advances through M.inc at the end of each written
		// row.
		String transID = getTransID(bankCode, payList.recordSize());

		for (boolean b = payList.first(); b; b = payList.next()) {
			if (!(payList.get("KIND-OF-TRAN").compareTo("C") == 0))
				continue; // loop to next Record

			String name = payList.get("CUSTOMER-NAME");

			// insert Billpayment
			Record bill = BillpaymentRecord.getRecord(BillpaymentBean
					.newInstance());
			bill.set("branchTL", branchTL);
			bill.set("bankCode", bankCode);
			bill.set("transID", transID);
			bill.set("company_accountNo", header.get("COMP-ACCT"));
			// PAY-DATE is read as day, month and then the year from index 4 on; the year part goes
			// to M.addnum with "543" and is followed by month and day, the same yyyymmdd order as
			// loadDate.
			bill.set(
					"payDate",
					M.addnum(payList.get("PAY-DATE").substring(4), "543")
							+ payList.get("PAY-DATE").substring(2, 4)
							+ payList.get("PAY-DATE").substring(0, 2));
			bill.set("payTime", payList.get("PAY-TIME"));

			// After a title is cut off, the inner loop drops only leading spaces and keeps
			// everything from the first non-space on, so "  FIRST LAST" becomes "FIRST LAST". When
			// no title matches, the name is kept as read, leading spaces included.
			String cust_preName = "";
			for (int i = 0; i < pname.length; i++) {
				if (name.startsWith(pname[i])) {
					cust_preName = pname[i];
					name = name.substring(pname[i].length());
					String hh = "";
					boolean chk = true;
					for (int j = 0; j < name.length(); j++) {
						if ((chk) && (name.charAt(j) == ' ')) {
							continue;
						} else if (name.charAt(j) == ' ') {
						} else {
							chk = false;
						}
						if (!chk) {
							hh += name.charAt(j);
						}
					}
					name = hh;
					break;
				}
			}
			// Splits at the first space only: "FIRST LAST X" gives "FIRST" and "LAST X", each
			// fitted to 30 characters by fillString and substring. A name with no space yields a
			// single segment, and the read of nameSegment[1] below then throws, ending the load.
			String[] nameSegment = name.split(" ", 2);
			for (int i = 0; i < nameSegment.length; i++) {
				nameSegment[i] = TextUtility.fillString(nameSegment[i], 30,
						false).substring(0, 30);
			}

			// Stores the title trimmed, or its first 15 characters when the trimmed title is
			// longer than 15.
			bill.set("cust_preName",
					cust_preName.trim().length() > 15 ? cust_preName.substring(
							0, 15) : cust_preName.trim());

			bill.set("cust_firstName", nameSegment[0]);
			bill.set("cust_lastName", nameSegment[1]);

			// The temporary policy number is "UI" plus at most the first six characters of the
			// trimmed REF1: REF1 "12345678" gives "UI123456".
			String tempPolicyNo = "UI" + payList.get("REF1").trim();
			if (payList.get("REF1").trim().length() > 6) {
				tempPolicyNo = "UI" + payList.get("REF1").trim().substring(0, 6);
			}
			// This prefixed 12-character form is used for the Banktemprp lookup and for
			// reference3, while the tempRpNo field set below stores REF2 trimmed, without the
			// prefix.
			String tempRpNo = "CIMB" + payList.get("REF2").trim();
			tempRpNo = TextUtility.fillString(tempRpNo, 12, false).substring(0,
					12);

			bill.set("reference1", payList.get("REF1"));
			bill.set("reference2", payList.get("REF2"));
			bill.set("reference3", payList.get("REF3"));
			// REF1 containing "000103" or "103000" gets a fixed reference1 and an empty
			// tempPolicyNo, so the application lookup below runs with an empty key; the else-if
			// chain after it sets the same codes again when no application comes back.
			if (payList.get("REF1").indexOf("000103") >= 0) {// standingAccPlanCodeCIMB
				bill.set("reference1", "GI06");
				tempPolicyNo = "";
			} else if (payList.get("REF1").indexOf("103000") >= 0) {// singlePlanCodeCIMB
				bill.set("reference1", "GI13");
				tempPolicyNo = "";
			}

			/* ------------------------- NBApplication ----------------------------- */
			NbapplicationBean nbapp = cimbDAO
					.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
			// With an application found, reference1 becomes its plan code and reference3 the
			// prefixed receipt number, and sellerID is set only when the distributor exists;
			// insured and telephone data are then read with the same temporary policy number.
			if (nbapp != null) {
				bill.set("reference1", nbapp.getPlanCode());
				bill.set("reference3", tempRpNo);
				bill.set("cardType", M.setlen(nbapp.getCardType(), 1));
				
				DistributorBean sales = cunwDAO.getDistributorBySalesID(user,
						nbapp.getSalesID());
				if (sales != null)
					bill.set("sellerID", BankAssure.chEmpID(bankCode, sales.getEmployeeID()));
				
				/* ------------------------- NBInsured ----------------------------- */
				NbinsuredBean nbinsure = cimbDAO.getNbinsureByTempPolicyNo(user,
						tempPolicyNo);
				if (nbinsure != null) {
					bill.set("reference2", nbinsure.getIdNo());
					bill.set("cardNo", nbinsure.getIdNo());
					bill.set("birthDate", nbinsure.getBirthDate());
				}
				/* ------------------------- NBTelephone ----------------------------- */
				
				XTempList nbTelList = new SelectNbtelephoneCimb()
						.selectByTempPolicyNo(tempPolicyNo);
				// Only rows with addressType "I" and sequence "1" count: phone type "M" sets
				// mobile, and any other type fills phone1 first and then phone2, so a third such
				// number overwrites phone2.
				for (boolean c = nbTelList.first(); c; c = nbTelList.next()) {
					if (nbTelList.get("addressType").compareTo("I") == 0 && nbTelList.get("sequence").compareTo("1") == 0) {
						if (nbTelList.get("phoneType").compareTo("M") == 0) { 
							bill.set("mobile", nbTelList.get("phoneNo"));
						}else{							
							if(bill.get("phone1").trim().length() == 0)
								bill.set("phone1", nbTelList.get("phoneNo"));
							else
								bill.set("phone2", nbTelList.get("phoneNo"));
						}
					}
				}
								
			} else if (payList.get("REF1").indexOf("000103") >= 0) {
				bill.set("reference1", "GI06");
				bill.set("reference3", "");
			} else if (payList.get("REF1").indexOf("103000") >= 0) {
				bill.set("reference1", "GI13");
				bill.set("reference3", "");
			} else {
				// Neither an application nor a fixed REF1 code matched: reference1 becomes "GNU"
				// and reference3 is cleared.
				bill.set("reference1", "GNU");
				bill.set("reference3", "");
			}

			// Both dates are yyyymmdd strings, so string order is date order. When the run date is
			// on or after 25550319 and the payment is dated before it, BRN-CODE without its first
			// character is passed to Mapping.getNewBranch, and the unmapped code is kept when that
			// call throws or returns null.
			if ((DateInfo.sysDate().compareTo("25550319") >= 0)
					&& (bill.get("payDate").compareTo("25550319") < 0)) {
				String newBranch = "";
				try {
					newBranch = Mapping.getNewBranch(payList.get("BRN-CODE")
							.substring(1));
				} catch (Exception e) {
					newBranch = payList.get("BRN-CODE").substring(1);
				}
				if (newBranch == null) {
					newBranch = payList.get("BRN-CODE").substring(1);
				}
				bill.set("branchCode", newBranch);
			} else {
				bill.set("branchCode", payList.get("BRN-CODE").substring(1));
			}
			bill.set("teller_No", payList.get("TELLER-NO"));
			bill.set("transactionType", payList.get("KIND-OF-TRAN"));
			bill.set("txCode", payList.get("TRANS-CODE"));
			bill.set("amount", M.endot(payList.get("CR-AMOUNT"), 2));
			bill.set("chequeBank", payList.get("CHEQUE-BANK-CODE"));
			bill.set("chequeNo", payList.get("CHEQUE-NO"));
			bill.set("matched", "N");
			bill.set("matchedDate", "00000000");
			bill.set("forced", "N");
			bill.set("tempPolicyNo", tempPolicyNo);
			bill.set("TLLoadDate", TLLoadDate);
			bill.set("loadDate", loadDate);
			bill.set("tempRpNo", payList.get("REF2").trim());
			adcDAO.insertBillpayment(user,
					BillpaymentRecord.getBillpaymentBean(bill));

			// insert Temprppayment
			if (isReadyForTempRp(bankCode)) {
				if ((bill.get("tempRpNo").trim().length() != 0)) {
					insertTempRpPayment(bankCode, bill.get("tempRpNo"), "B",
							transID);
				}
			}

			/* ------------------------- Banktemprp ----------------------------- */
			BanktemprpBean btemp = cimbDAO.getBanktemprpByTempRpNo(user,
					tempRpNo);
			// When a Banktemprp row exists for the prefixed number, its paidAmount is combined
			// with this payment's amount through M.addnum, and updateBanktemprp is given both the
			// bean as read and one built from the changed record.
			if (btemp != null) {
				Record temp = BanktemprpRecord.getRecord(btemp);
				temp.set("paidAmount",
						M.addnum(temp.get("paidAmount"), bill.get("amount"),
								0));
				cimbDAO.updateBanktemprp(user, btemp,
						BanktemprpRecord.getBanktemprpBean(temp));
			}
			/* ------------------------- Banktemprp ----------------------------- */
			// insert GeneralSuspense
			String accountType = BankAssure.getAccountType(bill
					.get("company_accountNo"));

			// The Generalsuspense row repeats the bill's bank, transID, payDate and amount, with
			// transType "B", genAccFlag "N", nbAccFlag and refAccFlag "X", and zero dates with
			// empty numbers for the three document fields; the other loaders fill it the same way.
			Record sus = GeneralsuspenseRecord.getRecord(GeneralsuspenseBean
					.newInstance());
			sus.set("branchTL", branchTL);
			sus.set("bankCode", bill.get("bankCode"));
			sus.set("transType", "B");
			sus.set("accountType", accountType);
			sus.set("transID", bill.get("transID"));
			sus.set("payDate", bill.get("payDate"));
			sus.set("genAccFlag", "N");
			sus.set("genDocDate", "00000000");
			sus.set("genDocNo", "");
			sus.set("nbAccFlag", "X");
			sus.set("nbDocDate", "00000000");
			sus.set("nbDocNo", "");
			sus.set("refAccFlag", "X");
			sus.set("refDocDate", "00000000");
			sus.set("refDocNo", "");
			sus.set("amount", bill.get("amount"));
			sus.set("accountNo", header.get("COMP-ACCT"));
			sus.set(
					"bankCodeOfAcc",
					AccountConfig.getBankCodeOfAccount(header
							.get("COMP-ACCT")));
			adcDAO.insertGeneralsuspense(user,
					GeneralsuspenseRecord.getGeneralsuspenseBean(sus));

			BankmovementBean bm = adcDAO.getBankmovementByTempPolicyNo(user,
					bankCode, tempPolicyNo);
			// Both outcomes of this check advance transID once, so the next written row gets the
			// next ID either way.
			if ((bm != null)
					&& (!M.itis(bm.getIssueDate(), '0') || !M.itis(
							bm.getCancelDate(), '0'))) {
				transID = M.inc(transID);
				continue; // already issued or cancelled
			}

			transID = M.inc(transID);
		} // loop for next Record

		return erv;
	}

	/**
	 * Same header, date, "C" filter and name handling as loadCIMB, but with no application
	 * lookups: REF1 is mapped to a fixed code, REF2 is kept as reference2 and citizenID, REF3 as
	 * tempRpNo, and branchCode drops the first character of BRN-CODE. It never matches, so its
	 * Vector is empty.
	 */
	private Vector loadTISCO(String TLLoadDate, String branchTL,
			String bankCode, byte[] data, XTempList payList) throws Exception /* return Vector */{
		Vector erv = new Vector();
		Record header = getRecord(Payment.getHeader(bankCode, "1"));
		header.putBytes(data);
		String loadDate = header.get("EFF-DATE"); // ddmmyyyy, year A.D.
		loadDate = M.addnum(loadDate.substring(4, 8), "543")
				+ loadDate.substring(2, 4) + loadDate.substring(0, 2); // yyyymmdd
		String transID = getTransID(bankCode, payList.recordSize());
		for (boolean b = payList.first(); b; b = payList.next()) {
			if (!(payList.get("KIND-OF-TRAN").compareTo("C") == 0))
				continue; // loop to next Record
			String name = payList.get("CUSTOMER-NAME");
			Record bill = BillpaymentRecord.getRecord(BillpaymentBean
					.newInstance());
			bill.set("branchTL", branchTL);
			bill.set("bankCode", bankCode);
			bill.set("transID", transID);
			bill.set("company_accountNo", header.get("COMP-ACCT"));
			bill.set(
					"payDate",
					M.addnum(payList.get("PAY-DATE").substring(4), "543")
							+ payList.get("PAY-DATE").substring(2, 4)
							+ payList.get("PAY-DATE").substring(0, 2));
			bill.set("payTime", payList.get("PAY-TIME"));
			String cust_preName = "";
			for (int i = 0; i < pname.length; i++) {
				if (name.startsWith(pname[i])) {
					cust_preName = pname[i];
					name = name.substring(pname[i].length());
					String hh = "";
					boolean chk = true;
					for (int j = 0; j < name.length(); j++) {
						if ((chk) && (name.charAt(j) == ' ')) {
							continue;
						} else if (name.charAt(j) == ' ') {
						} else {
							chk = false;
						}
						if (!chk) {
							hh += name.charAt(j);
						}
					}
					name = hh;
					break;
				}
			}
			String[] nameSegment = name.split(" ", 2);
			for (int i = 0; i < nameSegment.length; i++) {
				nameSegment[i] = TextUtility.fillString(nameSegment[i], 30,
						false).substring(0, 30);
			}
			bill.set("cust_preName",
					cust_preName.trim().length() > 15 ? cust_preName.substring(
							0, 15) : cust_preName.trim());

			bill.set("cust_firstName", nameSegment[0]);
			bill.set("cust_lastName", nameSegment[1]);

			String txt_ref1 = payList.get("REF1");
			String ref1 = "NONE";
			// The value M.ctoi gives for REF1 picks reference1: 1 gives "GI02", 2 "GI04", 3
			// "GI05", 4 "GE02", and any other value "NONE".
			if (M.ctoi(txt_ref1) == 1) {
				ref1 = "GI02";
			} else if (M.ctoi(txt_ref1) == 2) {
				ref1 = "GI04";
			} else if (M.ctoi(txt_ref1) == 3) {
				ref1 = "GI05";
			} else if (M.ctoi(txt_ref1) == 4) {
				ref1 = "GE02";
			}
			bill.set("reference1", ref1);
			bill.set("reference2", payList.get("REF2"));
			bill.set("birthDate", "00000000");
			bill.set("branchCode", payList.get("BRN-CODE").substring(1));
			bill.set("teller_No", payList.get("TELLER-NO"));
			bill.set("transactionType", payList.get("KIND-OF-TRAN"));
			bill.set("txCode", payList.get("TRANS-CODE"));
			bill.set("amount", M.endot(payList.get("CR-AMOUNT"), 2));
			bill.set("chequeBank", payList.get("CHEQUE-BANK-CODE"));
			bill.set("chequeNo", payList.get("CHEQUE-NO"));
			bill.set("matched", "N");
			bill.set("matchedDate", "00000000");
			bill.set("forced", "N");
			bill.set("tempPolicyNo", "");
			bill.set("TLLoadDate", TLLoadDate);
			bill.set("loadDate", loadDate);
			bill.set("tempRpNo", payList.get("REF3"));
			bill.set("citizenID", payList.get("REF2"));
			adcDAO.insertBillpayment(user,
					BillpaymentRecord.getBillpaymentBean(bill));
			if (isReadyForTempRp(bankCode)) {
				if ((bill.get("tempRpNo").trim().length() != 0))
					insertTempRpPayment(bankCode, bill.get("tempRpNo"), "B",
							transID);
			}

			// insert GeneralSuspense
			String accountType = BankAssure.getAccountType(bill
					.get("company_accountNo"));
			Record sus = GeneralsuspenseRecord.getRecord(GeneralsuspenseBean
					.newInstance());
			sus.set("branchTL", branchTL);
			sus.set("bankCode", bill.get("bankCode"));
			sus.set("transType", "B");
			sus.set("accountType", accountType);
			sus.set("transID", bill.get("transID"));
			sus.set("payDate", bill.get("payDate"));
			sus.set("genAccFlag", "N");
			sus.set("genDocDate", "00000000");
			sus.set("genDocNo", "");
			sus.set("nbAccFlag", "X");
			sus.set("nbDocDate", "00000000");
			sus.set("nbDocNo", "");
			sus.set("refAccFlag", "X");
			sus.set("refDocDate", "00000000");
			sus.set("refDocNo", "");
			sus.set("amount", bill.get("amount"));
			sus.set("accountNo", header.get("COMP-ACCT"));
			sus.set(
					"bankCodeOfAcc",
					AccountConfig.getBankCodeOfAccount(header
							.get("COMP-ACCT")));
			adcDAO.insertGeneralsuspense(user,
					GeneralsuspenseRecord.getGeneralsuspenseBean(sus));
			transID = M.inc(transID);
		} // loop for next Record

		return erv;
	}

	/**
	 * Like loadTISCO, but REF1 goes to reference1 and citizenID and REF2 to reference2; tempRpNo
	 * is set empty, so the Temprppayment step writes nothing here.
	 */
	private Vector loadGBB(String TLLoadDate, String branchTL, String bankCode,
			byte[] data, XTempList payList) throws Exception /* return Vector */{
		Vector erv = new Vector();

		Record header = getRecord(Payment.getHeader(bankCode, "1"));
		header.putBytes(data);
		String loadDate = header.get("EFF-DATE"); // ddmmyyyy, year A.D.
		loadDate = M.addnum(loadDate.substring(4, 8), "543")
				+ loadDate.substring(2, 4) + loadDate.substring(0, 2); // yyyymmdd

		String transID = getTransID(bankCode, payList.recordSize());

		for (boolean b = payList.first(); b; b = payList.next()) {
			if (!(payList.get("KIND-OF-TRAN").compareTo("C") == 0))
				continue; // loop to next Record

			String name = payList.get("CUSTOMER-NAME");
			Record bill = BillpaymentRecord.getRecord(BillpaymentBean
					.newInstance());
			bill.set("branchTL", branchTL);
			bill.set("bankCode", bankCode);
			bill.set("transID", transID);
			bill.set("company_accountNo", header.get("COMP-ACCT"));
			bill.set(
					"payDate",
					M.addnum(payList.get("PAY-DATE").substring(4), "543")
							+ payList.get("PAY-DATE").substring(2, 4)
							+ payList.get("PAY-DATE").substring(0, 2));
			bill.set("payTime", payList.get("PAY-TIME"));
			String cust_preName = "";
			for (int i = 0; i < pname.length; i++) {
				if (name.startsWith(pname[i])) {
					cust_preName = pname[i];
					name = name.substring(pname[i].length());
					String hh = "";
					boolean chk = true;
					for (int j = 0; j < name.length(); j++) {
						if ((chk) && (name.charAt(j) == ' ')) {
							continue;
						} else if (name.charAt(j) == ' ') {
						} else {
							chk = false;
						}
						if (!chk) {
							hh += name.charAt(j);
						}
					}
					name = hh;
					break;
				}
			}
			String[] nameSegment = name.split(" ", 2);
			for (int i = 0; i < nameSegment.length; i++) {
				nameSegment[i] = TextUtility.fillString(nameSegment[i], 30,
						false).substring(0, 30);
			}
			bill.set("cust_preName",
					cust_preName.trim().length() > 15 ? cust_preName.substring(
							0, 15) : cust_preName.trim());

			bill.set("cust_firstName", nameSegment[0]);
			bill.set("cust_lastName", nameSegment[1]);

			// txt_ref1 holds REF2, not REF1.
			String txt_ref1 = payList.get("REF2");
			bill.set("reference1", payList.get("REF1"));
			bill.set("reference2", txt_ref1);
			bill.set("birthDate", "00000000");
			bill.set("branchCode", payList.get("BRN-CODE").substring(1));
			bill.set("teller_No", payList.get("TELLER-NO"));
			bill.set("transactionType", payList.get("KIND-OF-TRAN"));
			bill.set("txCode", payList.get("TRANS-CODE"));
			bill.set("amount", M.endot(payList.get("CR-AMOUNT"), 2));
			bill.set("chequeBank", payList.get("CHEQUE-BANK-CODE"));
			bill.set("chequeNo", payList.get("CHEQUE-NO"));
			bill.set("matched", "N");
			bill.set("matchedDate", "00000000");
			bill.set("forced", "N");
			bill.set("tempPolicyNo", "");
			bill.set("TLLoadDate", TLLoadDate);
			bill.set("loadDate", loadDate);
			bill.set("tempRpNo", "");
			bill.set("citizenID", payList.get("REF1"));
			adcDAO.insertBillpayment(user,
					BillpaymentRecord.getBillpaymentBean(bill));
			if (isReadyForTempRp(bankCode)) {
				if ((bill.get("tempRpNo").trim().length() != 0))
					insertTempRpPayment(bankCode, bill.get("tempRpNo"), "B",
							transID);
			}

			String accountType = BankAssure.getAccountType(bill
					.get("company_accountNo"));
			Record sus = GeneralsuspenseRecord.getRecord(GeneralsuspenseBean
					.newInstance());
			sus.set("branchTL", branchTL);
			sus.set("bankCode", bill.get("bankCode"));
			sus.set("transType", "B");
			sus.set("accountType", accountType);
			sus.set("transID", bill.get("transID"));
			sus.set("payDate", bill.get("payDate"));
			sus.set("genAccFlag", "N");
			sus.set("genDocDate", "00000000");
			sus.set("genDocNo", "");
			sus.set("nbAccFlag", "X");
			sus.set("nbDocDate", "00000000");
			sus.set("nbDocNo", "");
			sus.set("refAccFlag", "X");
			sus.set("refDocDate", "00000000");
			sus.set("refDocNo", "");
			sus.set("amount", bill.get("amount"));
			sus.set("accountNo", header.get("COMP-ACCT"));
			sus.set(
					"bankCodeOfAcc",
					AccountConfig.getBankCodeOfAccount(header
							.get("COMP-ACCT")));
			adcDAO.insertGeneralsuspense(user,
					GeneralsuspenseRecord.getGeneralsuspenseBean(sus));
			transID = M.inc(transID);

		} // loop for next Record

		return erv;
	}

	/**
	 * Uses the configured fixed account when the branch and bank have one, else the header
	 * COMP-ACCT, for both the bill and the suspense row, and keeps BRN-CODE whole. It writes the
	 * suspense row before the Temprppayment step and then tries to match each payment to an
	 * application by citizenID, which here is REF2.
	 */
	private Vector loadIBANK(String TLLoadDate, String branchTL,
			String bankCode, byte[] data, XTempList payList) throws Exception /* return Vector */{
		Vector erv = new Vector();

		Record header = getRecord(Payment.getHeader(bankCode, "1"));
		header.putBytes(data);
		String accountNo = (!AccountConfig.isFixedAccountNo(branchTL, bankCode)) ?
				header.get("COMP-ACCT") : AccountConfig.getFixedAccountNo(branchTL, bankCode);
		String loadDate = header.get("EFF-DATE"); // ddmmyyyy, year A.D.
		loadDate = M.addnum(loadDate.substring(4, 8), "543")
				+ loadDate.substring(2, 4) + loadDate.substring(0, 2); // yyyymmdd
		String transID = getTransID(bankCode, payList.recordSize());

		for (boolean b = payList.first(); b; b = payList.next()) {
			if (!(payList.get("KIND-OF-TRAN").compareTo("C") == 0))
				continue; // loop to next Record

			String name = payList.get("CUSTOMER-NAME");
			// insert Billpayment
			Record bill = BillpaymentRecord.getRecord(BillpaymentBean
					.newInstance());
			bill.set("branchTL", branchTL);
			bill.set("bankCode", bankCode);
			bill.set("transID", transID);
			bill.set("company_accountNo", accountNo);
			bill.set(
					"payDate",
					M.addnum(payList.get("PAY-DATE").substring(4), "543")
							+ payList.get("PAY-DATE").substring(2, 4)
							+ payList.get("PAY-DATE").substring(0, 2));
			bill.set("payTime", payList.get("PAY-TIME"));

			String cust_preName = "";
			for (int i = 0; i < pname.length; i++) {
				if (name.startsWith(pname[i])) {
					cust_preName = pname[i];
					name = name.substring(pname[i].length());
					String hh = "";
					boolean chk = true;
					for (int j = 0; j < name.length(); j++) {
						if ((chk) && (name.charAt(j) == ' ')) {
							continue;
						} else if (name.charAt(j) == ' ') {
						} else {
							chk = false;
						}
						if (!chk) {
							hh += name.charAt(j);
						}
					}
					name = hh;
					break;
				}
			}
			String[] nameSegment = name.split(" ", 2);
			for (int i = 0; i < nameSegment.length; i++) {
				nameSegment[i] = TextUtility.fillString(nameSegment[i], 30,
						false).substring(0, 30);
			}

			bill.set("cust_preName",
					cust_preName.trim().length() > 15 ? cust_preName.substring(
							0, 15) : cust_preName.trim());

			bill.set("cust_firstName", nameSegment[0]);
			bill.set("cust_lastName", nameSegment[1]);

			bill.set("reference1", payList.get("REF1"));
			bill.set("reference2", payList.get("REF2"));
			bill.set("reference3", payList.get("REF3"));
			bill.set("birthDate", "00000000");
			bill.set("branchCode", payList.get("BRN-CODE"));
			bill.set("teller_No", payList.get("TELLER-NO"));
			bill.set("transactionType", payList.get("KIND-OF-TRAN"));
			bill.set("txCode", payList.get("TRANS-CODE"));
			bill.set("amount", M.endot(payList.get("CR-AMOUNT"), 2));
			bill.set("chequeBank", payList.get("CHEQUE-BANK-CODE"));
			bill.set("chequeNo", payList.get("CHEQUE-NO"));
			bill.set("matched", "N");
			bill.set("matchedDate", "00000000");
			bill.set("forced", "N");
			bill.set("tempPolicyNo", "");
			bill.set("TLLoadDate", TLLoadDate);
			bill.set("loadDate", loadDate);
			bill.set("tempRpNo", "");
			bill.set("citizenID", payList.get("REF2"));
			
			adcDAO.insertBillpayment(user,
					BillpaymentRecord.getBillpaymentBean(bill));
			String accountType = BankAssure.getAccountType(bill
					.get("company_accountNo"));
			// insert GeneralSuspense
			Record sus = GeneralsuspenseRecord.getRecord(GeneralsuspenseBean
					.newInstance());
			sus.set("branchTL", branchTL);
			sus.set("bankCode", bankCode);
			sus.set("transType", "B");
			sus.set("accountType", accountType);
			sus.set("transID", transID);
			sus.set("payDate", bill.get("payDate"));
			sus.set("genAccFlag", "N");
			sus.set("genDocDate", "00000000");
			sus.set("genDocNo", "");
			sus.set("nbAccFlag", "X");
			sus.set("nbDocDate", "00000000");
			sus.set("nbDocNo", "");
			sus.set("refAccFlag", "X");
			sus.set("refDocDate", "00000000");
			sus.set("refDocNo", "");
			sus.set("amount", bill.get("amount"));
			sus.set("accountNo", accountNo);
			sus.set("bankCodeOfAcc",
					AccountConfig.getBankCodeOfAccount(accountNo));
			adcDAO.insertGeneralsuspense(user,
					GeneralsuspenseRecord.getGeneralsuspenseBean(sus));
			if (isReadyForTempRp(bankCode)) {
				if ((bill.get("tempRpNo").trim().length() != 0))
					insertTempRpPayment(bankCode, bill.get("tempRpNo"), "B",
							transID);
			}

			boolean applicationMRTA = (accountType.compareTo("M") == 0) ? true : false;
			// Must follow insertBillpayment: matchPaymentToApp reads the payment back by bank code
			// and transID and does nothing when it is not found. An account type of "M" limits the
			// search to plans for which PlanType.isBankMRTA is true; any other type limits it to
			// plans for which it is false.
			matchPaymentToApp(branchTL, bankCode, "B", transID,
					bill.get("citizenID"), applicationMRTA, erv); 

			transID = M.inc(transID);
		}

		return erv;
	}

	/**
	 * Chosen when the IBANK flag is not "true": each "C" row goes to Mutebillpayment instead of
	 * Billpayment, with an empty planCode and sum from M.setlen("0", 9). No Generalsuspense row is
	 * written and no match is tried, so its Vector is empty.
	 */
	private Vector loadIBANKMute(String TLLoadDate, String branchTL,
			String bankCode, byte[] data, XTempList payList) throws Exception /* return Vector */{
		Vector erv = new Vector();

		Record header = getRecord(Payment.getHeader(bankCode, "1"));
		header.putBytes(data);
		String loadDate = header.get("EFF-DATE"); // ddmmyyyy, year A.D.
		loadDate = M.addnum(loadDate.substring(4, 8), "543")
				+ loadDate.substring(2, 4) + loadDate.substring(0, 2); // yyyymmdd
		String transID = getTransID(bankCode, payList.recordSize());

		for (boolean b = payList.first(); b; b = payList.next()) {
			if (!(payList.get("KIND-OF-TRAN").compareTo("C") == 0))
				continue; // loop to next Record
			
			String name = payList.get("CUSTOMER-NAME");
			// insert Mutebillpayment
			Record bill = MutebillpaymentRecord.getRecord(MutebillpaymentBean.newInstance());
			bill.set("branchTL", branchTL);
			bill.set("bankCode", bankCode);
			bill.set("transID", transID);
			bill.set("company_accountNo", header.get("COMP-ACCT"));
			bill.set("payDate",
					M.addnum(payList.get("PAY-DATE").substring(4), "543")
					+ payList.get("PAY-DATE").substring(2, 4)
					+ payList.get("PAY-DATE").substring(0, 2));
			bill.set("payTime", payList.get("PAY-TIME"));

			String cust_preName = "";
			for (int i = 0; i < pname.length; i++) {
				if (name.startsWith(pname[i])) {
					cust_preName = pname[i];
					name = name.substring(pname[i].length());
					String hh = "";
					boolean chk = true;
					for (int j = 0; j < name.length(); j++) {
						if ((chk) && (name.charAt(j) == ' ')) {
							continue;
						} else if (name.charAt(j) == ' ') {
						} else {
							chk = false;
						}
						if (!chk) {
							hh += name.charAt(j);
						}
					}
					name = hh;
					break;
				}
			}
			String[] nameSegment = name.split(" ", 2);
			for (int i = 0; i < nameSegment.length; i++) {
				nameSegment[i] = TextUtility.fillString(nameSegment[i], 30,
						false).substring(0, 30);
			}

			bill.set("cust_preName",
					cust_preName.trim().length() > 15 ? cust_preName.substring(
							0, 15) : cust_preName.trim());

			bill.set("cust_firstName", nameSegment[0]);
			bill.set("cust_lastName", nameSegment[1]);

			String txt_ref1 = payList.get("REF2");
			bill.set("reference1", payList.get("REF1"));
			bill.set("reference2", txt_ref1);
			bill.set("birthDate", "00000000");
			bill.set("branchCode", payList.get("BRN-CODE"));
			bill.set("teller_No", payList.get("TELLER-NO"));
			bill.set("transactionType", payList.get("KIND-OF-TRAN"));
			bill.set("txCode", payList.get("TRANS-CODE"));
			bill.set("amount", M.endot(payList.get("CR-AMOUNT"), 2));
			bill.set("chequeBank", payList.get("CHEQUE-BANK-CODE"));
			bill.set("chequeNo", payList.get("CHEQUE-NO"));
			bill.set("matched", "N");
			bill.set("matchedDate", "00000000");
			bill.set("forced", "N");
			bill.set("tempPolicyNo", "");
			bill.set("TLLoadDate", TLLoadDate);
			bill.set("loadDate", loadDate);
			bill.set("tempRpNo", "");
			bill.set("citizenID", payList.get("REF2"));
			bill.set("planCode", "");
			bill.set("sum", M.setlen("0", 9));
			adcDAO.insertMutebillpayment(user,
					MutebillpaymentRecord.getMutebillpaymentBean(bill));
		
			if (isReadyForTempRp(bankCode)) {
				if ((bill.get("tempRpNo").trim().length() != 0))
					insertTempRpPayment(bankCode, bill.get("tempRpNo"), "B",
							transID);
			}

			transID = M.inc(transID);
		}

		return erv;
	}

	/**
	 * Resolves the company account per row: the row's COMP-ACCT, else the header COMP-ACCT, else
	 * the header COMP-ACCT_OPT, where a value is passed over when it is blank or M.itis with '0'
	 * holds for it. Matching uses citizenID, which here is REF1.
	 */
	private Vector loadBAAC(String TLLoadDate, String branchTL,
			String bankCode, byte[] data, XTempList payList) throws Exception /* return Vector */{
		Vector erv = new Vector();

		Record header = getRecord(Payment.getHeader(bankCode, "1"));
		header.putBytes(data);
		String loadDate = header.get("EFF-DATE"); // ddmmyyyy, year A.D.
		loadDate = M.addnum(loadDate.substring(4, 8), "543")
				+ loadDate.substring(2, 4) + loadDate.substring(0, 2); // yyyymmdd
		String transID = getTransID(bankCode, payList.recordSize());

		for (boolean b = payList.first(); b; b = payList.next()) {
			if (!(payList.get("KIND-OF-TRAN").compareTo("C") == 0))
				continue; // loop to next Record
			// insert Billpayment
			String name = payList.get("CUSTOMER-NAME");
			String tempAccountNo = payList.get("COMP-ACCT");
			String accountNo = (tempAccountNo.trim().length() != 0) && !M.itis(tempAccountNo,'0') ? tempAccountNo : header.get("COMP-ACCT");
			accountNo = (accountNo.trim().length() != 0) && !M.itis(accountNo,'0') ? accountNo : header.get("COMP-ACCT_OPT");	
			
			Record bill = BillpaymentRecord.getRecord(BillpaymentBean
					.newInstance());
			bill.set("branchTL", branchTL);
			bill.set("bankCode", bankCode);
			bill.set("transID", transID);
			bill.set("company_accountNo", accountNo);
			bill.set(
					"payDate",
					M.addnum(payList.get("PAY-DATE").substring(4), "543")
							+ payList.get("PAY-DATE").substring(2, 4)
							+ payList.get("PAY-DATE").substring(0, 2));
			bill.set("payTime", payList.get("PAY-TIME"));

			String cust_preName = "";
			for (int i = 0; i < pname.length; i++) {
				if (name.startsWith(pname[i])) {
					cust_preName = pname[i];
					name = name.substring(pname[i].length());
					String hh = "";
					boolean chk = true;
					for (int j = 0; j < name.length(); j++) {
						if ((chk) && (name.charAt(j) == ' ')) {
							continue;
						} else if (name.charAt(j) == ' ') {
						} else {
							chk = false;
						}
						if (!chk) {
							hh += name.charAt(j);
						}
					}
					name = hh;
					break;
				}
			}
			String[] nameSegment = name.split(" ", 2);
			for (int i = 0; i < nameSegment.length; i++) {
				nameSegment[i] = TextUtility.fillString(nameSegment[i], 30,
						false).substring(0, 30);
			}

			bill.set("cust_preName",
					cust_preName.trim().length() > 15 ? cust_preName.substring(
							0, 15) : cust_preName.trim());

			bill.set("cust_firstName", nameSegment[0]);
			bill.set("cust_lastName", nameSegment[1]);

			bill.set("reference1", payList.get("REF1"));
			bill.set("reference2", payList.get("REF2"));
			bill.set("reference3", payList.get("REF3"));
			bill.set("birthDate", "00000000");
			bill.set("branchCode", payList.get("BRN-CODE"));
			bill.set("teller_No", payList.get("TELLER-NO"));
			bill.set("transactionType", payList.get("KIND-OF-TRAN"));
			bill.set("txCode", payList.get("TRANS-CODE"));
			bill.set("amount", M.endot(payList.get("CR-AMOUNT"), 2));
			bill.set("chequeBank", payList.get("CHEQUE-BANK-CODE"));
			bill.set("chequeNo", payList.get("CHEQUE-NO"));
			bill.set("matched", "N");
			bill.set("matchedDate", "00000000");
			bill.set("forced", "N");
			bill.set("tempPolicyNo", "");
			bill.set("TLLoadDate", TLLoadDate);
			bill.set("loadDate", loadDate);
			bill.set("tempRpNo", "");
			bill.set("citizenID", payList.get("REF1"));
			adcDAO.insertBillpayment(user,
					BillpaymentRecord.getBillpaymentBean(bill));
			String accountType = BankAssure.getAccountType(bill
					.get("company_accountNo"));
			// insert GeneralSuspense

			Record sus = GeneralsuspenseRecord.getRecord(GeneralsuspenseBean
					.newInstance());
			sus.set("branchTL", branchTL);
			sus.set("bankCode", bankCode);
			sus.set("transType", "B");
			sus.set("accountType", accountType);
			sus.set("transID", transID);
			sus.set("payDate", bill.get("payDate"));
			sus.set("genAccFlag", "N");
			sus.set("genDocDate", "00000000");
			sus.set("genDocNo", "");
			sus.set("nbAccFlag", "X");
			sus.set("nbDocDate", "00000000");
			sus.set("nbDocNo", "");
			sus.set("refAccFlag", "X");
			sus.set("refDocDate", "00000000");
			sus.set("refDocNo", "");
			sus.set("amount", bill.get("amount"));
			sus.set("accountNo", accountNo);
			sus.set("bankCodeOfAcc",
					AccountConfig.getBankCodeOfAccount(accountNo));
			adcDAO.insertGeneralsuspense(user,
					GeneralsuspenseRecord.getGeneralsuspenseBean(sus));
			if (isReadyForTempRp(bankCode)) {
				if ((bill.get("tempRpNo").trim().length() != 0))
					insertTempRpPayment(bankCode, bill.get("tempRpNo"), "B",
							transID);
			}

			// Same matching step as in loadIBANK.
			boolean applicationMRTA = (accountType.compareTo("M") == 0) ? true : false;
			matchPaymentToApp(branchTL, bankCode, "B", transID,
					bill.get("citizenID"), applicationMRTA, erv); 

			transID = M.inc(transID);

		}

		return erv;
	}

	/**
	 * Reads no header and has no "C" filter, so every row is written and uses a transID. Each row
	 * carries its own account, pay date and split name, loadDate is the run date, and APPNO is
	 * kept in bankAppNo for the GHB check in matchPaymentToApp.
	 */
	private Vector loadGHB(String TLLoadDate, String branchTL, String bankCode,
			XTempList payList) throws Exception /* return Vector */{
		Vector erv = new Vector();

		String transID = getTransID(bankCode, payList.recordSize());

		for (boolean b = payList.first(); b; b = payList.next()) {
			
			Record bill = BillpaymentRecord.getRecord(BillpaymentBean.newInstance());

			String planCode = "";
			
			// A missing or blank PLANCODE becomes "ML89" in reference1; on the GHB path
			// matchPaymentToApp requires this value to equal the application's plan code.
			if(payList.get("PLANCODE") == null) {
				planCode = "ML89";				
			}else if(payList.get("PLANCODE").trim().length() == 0) {
				planCode = "ML89";
			}else {
				planCode = payList.get("PLANCODE");
			}
			
			bill.set("branchTL", branchTL);
			bill.set("bankCode", bankCode);
			bill.set("transID", transID);
			bill.set("company_accountNo", payList.get("ACCOUNTNO"));
			// PAYDATE is stored as given, without the reordering the other loaders apply.
			bill.set("payDate", payList.get("PAYDATE"));
			bill.set("payTime", "000000");
			bill.set("cust_preName", payList.get("PRENAME"));			
			bill.set("cust_firstName", payList.get("FIRSTNAME"));
			bill.set("cust_lastName", payList.get("LASTNAME"));
			bill.set("reference1", planCode);
			bill.set("reference2", "");
			bill.set("reference3", "");
			bill.set("birthDate", "00000000");
			// branchCode keeps at most three characters, the same width as the parentStrID slice
			// compared with it in matchPaymentToApp.
			bill.set("branchCode", (payList.get("BRANCHCODE").length() > 3 ) ? payList.get("BRANCHCODE").substring(0,3) : payList.get("BRANCHCODE"));
			// A 13-character IDNO supplies its last four characters as teller_No, so
			// "1234567890123" gives "0123"; an IDNO of any other length gives "0000".
			bill.set("teller_No", (payList.get("IDNO").length() == 13) ? payList.get("IDNO").substring(9, 13) : "0000");
			bill.set("transactionType", "C");
			bill.set("txCode", "CSH");
			bill.set("amount", M.multiply(payList.get("PREMIUM"),"1",2));
			bill.set("chequeBank", "");
			bill.set("chequeNo", "");
			bill.set("matched", "N");
			bill.set("matchedDate", "00000000");
			bill.set("forced", "N");
			bill.set("tempPolicyNo", "");
			bill.set("TLLoadDate", TLLoadDate);
			bill.set("loadDate", TLLoadDate);
			bill.set("tempRpNo", "");
			bill.set("citizenID", payList.get("IDNO"));
			bill.set("bankAppNo", payList.get("APPNO"));
			
			adcDAO.insertBillpayment(user,	BillpaymentRecord.getBillpaymentBean(bill));

			String accountType = BankAssure.getAccountType(bill.get("company_accountNo"));
			// insert GeneralSuspense

			Record sus = GeneralsuspenseRecord.getRecord(GeneralsuspenseBean.newInstance());
			sus.set("branchTL", branchTL);
			sus.set("bankCode", bankCode);
			sus.set("transType", "B");
			sus.set("accountType", accountType);
			sus.set("transID", transID);
			sus.set("payDate", bill.get("payDate"));
			sus.set("genAccFlag", "N");
			sus.set("genDocDate", "00000000");
			sus.set("genDocNo", "");
			sus.set("nbAccFlag", "X");
			sus.set("nbDocDate", "00000000");
			sus.set("nbDocNo", "");
			sus.set("refAccFlag", "X");
			sus.set("refDocDate", "00000000");
			sus.set("refDocNo", "");
			sus.set("amount", bill.get("amount"));
			sus.set("accountNo", payList.get("ACCOUNTNO"));
			sus.set("bankCodeOfAcc",AccountConfig.getBankCodeOfAccount(payList.get("ACCOUNTNO")));
			
			adcDAO.insertGeneralsuspense(user,GeneralsuspenseRecord.getGeneralsuspenseBean(sus));
			
			if (isReadyForTempRp(bankCode)) {
				if ((bill.get("tempRpNo").trim().length() != 0))
					insertTempRpPayment(bankCode, bill.get("tempRpNo"), "B",transID);
			}

			// Same matching step as in loadIBANK, keyed by IDNO through citizenID.
			boolean applicationMRTA = (accountType.compareTo("M") == 0) ? true : false;
			matchPaymentToApp(branchTL, bankCode, "B", transID,
					bill.get("citizenID"), applicationMRTA, erv);
			
			transID = M.inc(transID);
		}

		return erv;
	}
	
	/**
	 * Default loader: each row gets branchTL and transID written into it and is then turned into a
	 * Billpayment record through payList.getRecord. There is no "C" filter. A row whose
	 * tempPolicyNo passes M.itis with 'X' stops after the Temprppayment step, with no suspense row
	 * and no match.
	 */
	private Vector loadBAY(String TLLoadDate, String branchTL, String bankCode,
			byte[] data, XTempList payList) throws Exception /* return Vector */{
		Vector erv = new Vector();

		Record header = getRecord(Payment.getHeader(bankCode, "1"));
		header.putBytes(data);
		String loadDate = header.get("EFF-DATE"); // ddmmyyyy, year A.D.
		loadDate = M.addnum(loadDate.substring(4, 8), "543")
				+ loadDate.substring(2, 4) + loadDate.substring(0, 2); // yyyymmdd
		String transID = getTransID(bankCode, payList.recordSize());

		payList.getDefaultFields();
		payList.getDefaultLengths();

		for (boolean b = payList.first(); b; b = payList.next()) {

			// Written into the current row first, so that the Billpayment record built from it
			// carries them.
			payList.set("branchTL", branchTL);
			payList.set("transID", transID);

			Record bill = payList.getRecord(BillpaymentRecord.getRecord(BillpaymentBean
					.newInstance()));
			bill.set("matchedDate", "00000000");
			// A txCode of "CHQ" is stored as "CLQ"; the ICBC tests below read txCode after this
			// change.
			if (bill.get("txCode").trim().compareTo("CHQ") == 0) {
				bill.set("txCode", "CLQ");
			}

			// An insert failure is logged, and the rest of the steps for this transID are
			// skipped.
			try {
				adcDAO.insertBillpayment(user,
						BillpaymentRecord.getBillpaymentBean(bill));
			} catch (Exception e) {
				e.printStackTrace();
				System.out
						.println("++++++++++++++ERROR CANNOT INSERT billpayment");
				transID = M.inc(transID);
				continue;
			}

			if (isReadyForTempRp(bankCode)) {
				if ((bill.get("tempRpNo").trim().length() != 0))
					insertTempRpPayment(bankCode, bill.get("tempRpNo"), "B",transID);
			}

			if (M.itis(bill.get("tempPolicyNo"), 'X')) {
				transID = M.inc(transID);
				continue;
			}
			// Create GeneralSuspense
			String accountType = BankAssure.getAccountType(bill
					.get("company_accountNo"));
			
			// An account type of "M" selects the mortgage search, as in loadIBANK.
			boolean applicationMRTA = (accountType.compareTo("M") == 0) ? true : false;
			// For ICBC, a reference1 accepted by PlanType.isBankMRTA forces the mortgage search
			// and accountType "M" on the suspense row, whatever the account gives.
			if ((bankCode.compareTo(BankAssure.ICBC) == 0) && (PlanType.isBankMRTA(bill.get("reference1")))){
				applicationMRTA = true;
				accountType = "M";
			}

			Record sus = GeneralsuspenseRecord.getRecord(GeneralsuspenseBean
					.newInstance());
			sus.set("branchTL", branchTL);
			sus.set("bankCode", bill.get("bankCode"));
			sus.set("transType", "B");
			sus.set("accountType", accountType);
			sus.set("transID", bill.get("transID"));
			sus.set("payDate", bill.get("payDate"));
			sus.set("genAccFlag", "N");
			sus.set("genDocDate", "00000000");
			sus.set("genDocNo", "");
			sus.set("nbAccFlag", "X");
			sus.set("nbDocDate", "00000000");
			sus.set("nbDocNo", "");
			sus.set("refAccFlag", "X");
			sus.set("refDocDate", "00000000");
			sus.set("refDocNo", "");
			sus.set("amount", bill.get("amount"));
			sus.set("accountNo", bill.get("company_accountNo"));
			sus.set("bankCodeOfAcc", AccountConfig.getBankCodeOfAccount(bill.get("company_accountNo")));  

			// ICBC payments with txCode "CRC" get no suspense row. Instead the first 16 characters
			// of policyName are taken, the characters at indexes 13 to 15 go with bank and pay
			// date to SelectPrepaidcreditAdc, and the first returned row with a non-blank
			// tempPolicyNo marks this payment matched with that number and today's date. A
			// policyName shorter than 16 characters makes substring throw.
			if(bankCode.compareTo(BankAssure.ICBC) == 0){
				if(bill.get("txCode").compareTo("CRC") == 0) {
					//Match prepaidCredit && update prepaidCredit billpayment
					String policyName_REF1 = bill.get("policyName"); 
					policyName_REF1 = policyName_REF1.substring(0, 16);

					XTempList hh = new SelectPrepaidcreditAdc().selectByTellerNo(bankCode, bill.get("payDate"), policyName_REF1.substring(13, 16));

					for (boolean c = hh.first(); c; c = hh.next()) {
						if(hh.get("tempPolicyNo").trim().length() != 0) {
							// The stored bean is read again by transID so it can be passed as the
							// old value to updateBillpayment; matchPaymentToApp then finds the
							// payment already marked "Y".
							BillpaymentBean upd = adcDAO.getBillpaymentByTransID(user, bill.get("bankCode"), bill.get("transID"));
							bill.set("tempPolicyNo", hh.get("tempPolicyNo"));
							bill.set("matchedDate", DateInfo.sysDate());
							bill.set("matched", "Y");
							adcDAO.updateBillpayment(user, upd, BillpaymentRecord.getBillpaymentBean(bill));
							break;
						}
					}
					//Skip insert suspense				
				}else {   
					adcDAO.insertGeneralsuspense(user,  GeneralsuspenseRecord.getGeneralsuspenseBean(sus));
				}
			}else
				adcDAO.insertGeneralsuspense(user,
						GeneralsuspenseRecord.getGeneralsuspenseBean(sus));
			
			// The matching key is reference2, or the trimmed cardNo for ICBC.
			String keyCardNo = bill.get("reference2");
			if(bankCode.compareTo(BankAssure.ICBC) == 0) {
				keyCardNo = bill.get("cardNo").trim();
			}

			matchPaymentToApp(branchTL, bankCode, "B", transID,
					keyCardNo, applicationMRTA, erv); 
			
			transID = M.inc(transID);
		}

		return erv;
	}

	/**
	 * Same flow as loadTISCO, with REF1 and REF2 copied as references, cheque fields left empty
	 * and teller_No taken from REF1. It never matches, so its Vector is empty.
	 */
	private Vector loadUOB(String TLLoadDate, String branchTL, String bankCode,
			byte[] data, XTempList payList) throws Exception /* return Vector */{
		Vector erv = new Vector();
		Record header = getRecord(Payment.getHeader(bankCode, "1"));
		header.putBytes(data);
		String loadDate = header.get("EFF-DATE"); // ddmmyyyy, year A.D.
		loadDate = M.addnum(loadDate.substring(4, 8), "543")
				+ loadDate.substring(2, 4) + loadDate.substring(0, 2); // yyyymmdd
		String transID = getTransID(bankCode, payList.recordSize());
		for (boolean b = payList.first(); b; b = payList.next()) {
			if (!(payList.get("KIND-OF-TRAN").compareTo("C") == 0))
				continue;
			// insert Billpayment
			String name = payList.get("CUSTOMER-NAME");
			Record bill = BillpaymentRecord.getRecord(BillpaymentBean
					.newInstance());
			bill.set("branchTL", branchTL);
			bill.set("bankCode", bankCode);
			bill.set("transID", transID);
			bill.set("company_accountNo", header.get("COMP-ACCT"));
			bill.set(
					"payDate",
					M.addnum(payList.get("PAY-DATE").substring(4), "543")
							+ payList.get("PAY-DATE").substring(2, 4)
							+ payList.get("PAY-DATE").substring(0, 2));
			bill.set("payTime", payList.get("PAY-TIME"));
			String cust_preName = "";
			for (int i = 0; i < pname.length; i++) {
				if (name.startsWith(pname[i])) {
					cust_preName = pname[i];
					name = name.substring(pname[i].length());
					String hh = "";
					boolean chk = true;
					for (int j = 0; j < name.length(); j++) {
						if ((chk) && (name.charAt(j) == ' ')) {
							continue;
						} else if (name.charAt(j) == ' ') {
						} else {
							chk = false;
						}
						if (!chk) {
							hh += name.charAt(j);
						}
					}
					name = hh;
					break;
				}
			}

			String[] nameSegment = name.split(" ", 2);
			for (int i = 0; i < nameSegment.length; i++) {
				nameSegment[i] = TextUtility.fillString(nameSegment[i], 30,
						false).substring(0, 30);
			}

			bill.set("cust_preName",
					cust_preName.trim().length() > 15 ? cust_preName.substring(
							0, 15) : cust_preName.trim());

			bill.set("cust_firstName", nameSegment[0]);
			bill.set("cust_lastName", nameSegment[1]);

			bill.set("reference1", payList.get("REF1"));
			bill.set("reference2", payList.get("REF2"));
			bill.set("birthDate", "00000000");
			bill.set("branchCode", payList.get("BRN-CODE").substring(1));
			bill.set("teller_No", "0000");

			// teller_No is the last four characters of the trimmed REF1, or stays "0000" when that
			// is shorter than four: "AB123456" gives "3456".
			int ref1Len = payList.get("REF1").trim().length();
			if (ref1Len >= 4) {
				bill.set("teller_No",
						payList.get("REF1").trim().substring(ref1Len - 4));
			}

			bill.set("transactionType", payList.get("KIND-OF-TRAN"));
			bill.set("txCode", payList.get("TRANS-CODE"));
			bill.set("amount", M.endot(payList.get("CR-AMOUNT"), 2));
			bill.set("chequeBank", "");
			bill.set("chequeNo", "");
			bill.set("matched", "N");
			bill.set("matchedDate", "00000000");
			bill.set("forced", "N");
			bill.set("tempPolicyNo", "");
			bill.set("TLLoadDate", TLLoadDate);
			bill.set("loadDate", loadDate);
			adcDAO.insertBillpayment(user,
					BillpaymentRecord.getBillpaymentBean(bill));
			if (isReadyForTempRp(bankCode)) {
				if ((bill.get("tempRpNo").trim().length() != 0))
					insertTempRpPayment(bankCode, bill.get("tempRpNo"), "B",
							transID);
			}
			String accountType = BankAssure.getAccountType(bill
					.get("company_accountNo"));
			// insert GeneralSuspense
			Record sus = GeneralsuspenseRecord.getRecord(GeneralsuspenseBean
					.newInstance());
			sus.set("branchTL", branchTL);
			sus.set("bankCode", bill.get("bankCode"));
			sus.set("transType", "B");
			sus.set("accountType", accountType);
			sus.set("transID", bill.get("transID"));
			sus.set("payDate", bill.get("payDate"));
			sus.set("genAccFlag", "N");
			sus.set("genDocDate", "00000000");
			sus.set("genDocNo", "");
			sus.set("nbAccFlag", "X");
			sus.set("nbDocDate", "00000000");
			sus.set("nbDocNo", "");
			sus.set("refAccFlag", "X");
			sus.set("refDocDate", "00000000");
			sus.set("refDocNo", "");
			sus.set("amount", bill.get("amount"));
			sus.set("accountNo", header.get("COMP-ACCT"));
			sus.set(
					"bankCodeOfAcc",
					AccountConfig.getBankCodeOfAccount(header
							.get("COMP-ACCT")));
			adcDAO.insertGeneralsuspense(user,
					GeneralsuspenseRecord.getGeneralsuspenseBean(sus));
			transID = M.inc(transID);
		}
		return erv;
	}

	/* ------------------------ util of loadPayment ----------------------- */

	private String getTransID(String bankCode, int size) throws Exception {
		// Asks BillidDAO.getRunning for size IDs keyed by bank code and returns the bean's next
		// ID, which the loaders then advance through M.inc. A bank with no billid entry makes the
		// whole load fail with an exception naming the bank, before any row is written.
		BillidDAO billidDAO = new BillidDAO(user);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("bankCode", bankCode);
		BillidBean newkey = billidDAO.getRunning(pk, size);
		if (newkey != null) {
			return newkey.getNextID();
		} else {
			throw new Exception("billid@adc Not Found " + bankCode);
		}
	}

	/**
	 * Builds an empty record on a layout; setBuffer runs before the putBytes or set calls the
	 * callers make next.
	 */
	private Record getRecord(Layout lay) {
		Record rec = new Record();
		rec.setLayout(lay);
		rec.setBuffer();
		return rec;
	}

	/**
	 * Only the BAY, ICBC and TCRB codes get Temprppayment rows; the list is rebuilt on each call.
	 */
	private boolean isReadyForTempRp(String bankCode) {
		String[] bankCodeReady = { BankAssure.BAY, BankAssure.ICBC,
				BankAssure.TCRB };
		for (String bc : bankCodeReady) {
			if (bc.equals(bankCode)) {
				return true;
			}
		}
		return false;
	}

	private void insertTempRpPayment(String bankCode, String tempRpNo,
			String transType, String transID) throws Exception {
		// Writes one Temprppayment that ties the receipt number to the payment's bank, transaction
		// type and transID, through tpayDAO.
		TemprppaymentBean trpp = TemprppaymentBean.newInstance();
		trpp.setBankCode(bankCode);
		trpp.setTempRpNo(tempRpNo);
		trpp.setTransType(transType);
		trpp.setTransID(transID);
		tpayDAO.insert(trpp);
	}

	/**
	 * Looks for one application to match a stored payment. Every insured row whose ID number
	 * equals keyCardNo is tried in turn, filters skip unfit applications, and the first one that
	 * passes all checks goes to ForceMatch, after which the search stops whether that call
	 * succeeds or fails. A failure adds "tempPolicyNo message" to erv; nothing is added when no
	 * application fits.
	 */
	private void matchPaymentToApp(String branchTL, String bankCode,
			String transType, String transID, String keyCardNo,
			boolean isMortgage, Vector erv) throws Exception {

		BillpaymentBean tmpBill = adcDAO.getBillpaymentByTransID(user, bankCode, transID);
		if (tmpBill != null) {	
			Record bill = BillpaymentRecord.getRecord(tmpBill);

			/* ------------------------- NBInsured ----------------------------- */
			XTempList NBInsureList = new SelectNbinsuredCbranch().selectByIdNo(keyCardNo);

			// NBInsureList stays on the current insured row inside this loop, so the name checks
			// below compare that row's firstName and lastName.
			for (boolean c = NBInsureList.first(); c; c = NBInsureList.next()) {
				String tempPolicyNo = NBInsureList.get("tempPolicyNo");
				layout.bean.cbranch.underwrite.NbapplicationBean mNB = cbDAO.getNbapplicationByTempPolicyNo(user,tempPolicyNo);
				if (mNB == null)
					continue;
				Record nb = null;
				
				// A failed conversion is printed and that application is skipped.
				try {
					nb = NbapplicationRecord.getRecord(mNB);
				} catch (Exception e1) {
					e1.printStackTrace();
					continue;
				}
				
				String planCode = nb.get("planCode");

				// An application is kept only when its plan's isBankMRTA result equals isMortgage,
				// its payDate passes M.itis with '0', and its caseOwnerBranch equals branchTL.
				if (PlanType.isBankMRTA(planCode) != isMortgage)
					continue;
				if (!M.itis(nb.get("payDate"), '0'))
					continue;
				if (nb.get("caseOwnerBranch").compareTo(branchTL) != 0)
					continue;

				// Only applications whose policyNo passes M.itis with '0' and whose status is not
				// "R" go on. For BAY, ICBC and TCRB, a Bankmovement row for the temporary policy
				// number whose issue or cancel date fails M.itis with '0' skips the application.
				if (M.itis(nb.get("policyNo"), '0') && (nb.get("applicationStatus").compareTo("R") != 0)) {
					if (bankCode.equals(BankAssure.BAY) || 
							bankCode.equals(BankAssure.ICBC)|| 
							bankCode.equals(BankAssure.TCRB)) {
						BankmovementBean bm = adcDAO.getBankmovementByTempPolicyNo(
								user, bankCode, tempPolicyNo);

						if ((bm != null) && 
								(!M.itis(bm.getIssueDate(), '0') || !M.itis(bm.getCancelDate(),'0')))
							continue; // To next application no.
					}

					// An ICBC payment with txCode "CRC" is matched to the first eligible application,
					// unless its prepaid credit has matched it already, and the search stops. It
					// never reaches the premium check or ForceMatch.
					if(bankCode.compareTo(BankAssure.ICBC) == 0)
						if(bill.get("txCode").compareTo("CRC") == 0) {
							bill.set("tempPolicyNo", tempPolicyNo);
							bill.set("matchedDate", DateInfo.sysDate());
							bill.set("matched", "Y");
							if(tmpBill.getMatched().compareTo("Y") != 0)
								adcDAO.updateBillpayment(user, tmpBill, BillpaymentRecord.getBillpaymentBean(bill));
							break;
						}
					
					// The payment amount must equal the application's totalPremium by M.cmps, and
					// the seller must exist with a parentStrID slice equal to the bill's
					// branchCode: indexes 4 to 6 on the GHB path, 6 to 8 elsewhere. For
					// parentStrID "ABCDEFGHI" the slices are "EFG" and "GHI".
					if (M.cmps(bill.get("amount"),nb.get("totalPremium")) == 0) {

						DistributorBean sales = cunwDAO.getDistributorBySalesID(user,
								nb.get("salesID"));
						if ((sales == null)
								|| ((BankAssure.TLBRANCH_GHB.equals(branchTL)
										&& BankAssure.GHB.equals(bankCode)) ? 
											((sales.getParentStrID().substring(4,7).compareTo(bill.get("branchCode")) != 0)) : (sales.getParentStrID().substring(6, 9).compareTo(
										bill.get("branchCode")) != 0))) { 
							continue;
						}

						/* ------------------------- BAAC ----------------------------- */
						if ((branchTL.equals(BankAssure.TLBRANCH_BAAC) && bankCode.equals(BankAssure.BAAC))
								|| (branchTL.equals(BankAssure.TLBRANCH_IBANK) && bankCode.equals(BankAssure.IBANK))
								|| (branchTL.equals(BankAssure.TLBRANCH_GHB) && bankCode.equals(BankAssure.GHB)) ) {
							if ((NBInsureList.get("firstName").trim().compareTo(
									bill.get("cust_firstName").trim()) != 0)
									|| (NBInsureList.get("lastName").trim()
											.compareTo(bill.get("cust_lastName").trim()) != 0)
									|| (keyCardNo.compareTo(bill.get("citizenID")) != 0)) { 
								continue;
							}
							
							// For GHB the AppYYYYMM key is "25" plus the application's yymm, or
							// "77" or "88" plus yymm when M.itis holds for '7' or '8'; yymm "5503"
							// gives "255503". The application number gets a "000" prefix, the two
							// trimmed promise numbers joined must equal bankAppNo, and the bill's
							// reference1 must equal the application's plan code.
							if (branchTL.equals(BankAssure.TLBRANCH_GHB) && bankCode.equals(BankAssure.GHB)) {														
								String	yymm = nb.get("yymm");

								String temp = "25"+yymm;

								if(M.itis(yymm,'7'))
									temp = "77"+yymm;									
								else if(M.itis(yymm,'8'))
									temp = "88"+yymm;
								
								AppYYYYMMBean promt = mortData.getAppYYYYMMByAppNo(user, temp, planCode, "000"+nb.get("applicationNo"));

								if((promt == null) || !(((promt.getPrmiseNo()).trim() + (promt.getPrmiseNo2()).trim()).equals(bill.get("bankAppNo").trim())) ||
										!(((tmpBill.getReference1()).trim()).equals(mNB.getPlanCode())))
								        continue;
							} else {
								// Other paths require the Bankappdetail DmDate for the temporary
								// policy number to equal the bill's payDate.
								BankappdetailBean ban = adcDAO.getBankappdetailByTempPolicyNo(
										user, tempPolicyNo);

								if (bill.get("payDate").compareTo(ban.getDmDate()) != 0) {
									continue;
								}
							}
						}
						
						// ForceMatch gets bank, transaction type, transID, temporary policy
						// number, user ID and TL branch; the break on both outcomes allows at most
						// one ForceMatch call per payment.
						try {
							String[] args2 = { bankCode,
									transType, transID, tempPolicyNo,
									user.getUserID(),
									branchTL };
							force.result(args2);
							break;
						} catch (Exception e) {
							erv.add(tempPolicyNo + " " + e.getMessage());
							break;
						}
					} // end if
				} // end if policy#
			}
		}	
	}
}
