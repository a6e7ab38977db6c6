/*
 * Records a bank-channel premium payment for one temporary policy application into the collection
 * and accounting stores. A caller builds the object with a bank code and then calls initCase,
 * which loads the application, the insured person and a two-level sales hierarchy into fields.
 * After that, the caller uses one submit method per payment, and each of them goes through
 * insertSubmit. insertSubmit allocates a submit number, plus a payment ID for non-cash types, and
 * writes the DSUBMIT premium rows, the accounting rows and a summary voucher. The credit and
 * cheque variants then add their own credit or cheque rows, keyed by the returned submit number
 * and payment ID.
 */
package rte.bl.adc;

import insure.Insure;
import insure.PlanType;

import java.util.Vector;

import layout.bean.adc.FinbranchBean;
import layout.bean.adc.TemprprangeBean;
import layout.bean.cbranch.bpc.ChequeBean;
import layout.bean.cbranch.bpc.ChequeRecord;
import layout.bean.cbranch.bpc.CreditBean;
import layout.bean.cbranch.bpc.CreditRecord;
import layout.bean.cbranch.bpc.DsubmitBean;
import layout.bean.cbranch.bpc.DsubmitRecord;
import layout.bean.cbranch.bpc.SummaryvoucherBean;
import layout.bean.cbranch.bpc.SummaryvoucherRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cimb.BanktemprpBean;
import layout.bean.cimb.BanktemprpRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;
import layout.branch.Rtempcredit;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.Mrte;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.TemprprangeDAO;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.BillingCollectionData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.FinanceAccountingData;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;
import rte.bl.underwrite.servicerequest.external.BillingCollectionService;

import utility.branch.SMFunction;
import utility.cfile.XTempList;
import utility.support.BranchMsg;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;

public class BankSubmit {

	/**
	 * Data-access helpers, one set per instance. adcDAO supplies bank branch names, cimbDAO the
	 * bank receipt table, cbDao the application and insured records, cunwDAO the distributor
	 * hierarchy, and collData and accData take the collection and accounting writes.
	 */
	private AdcCenter adcDAO = new AdcCenter();
	private CimbCenter cimbDAO = new CimbCenter();
	private CbranchCenter cbDao = new CbranchCenter();
	private CunderwriteCenter cunwDAO = new CunderwriteCenter();
	private BillingCollectionData collData = new BillingCollectionData();
	private FinanceAccountingData accData = new FinanceAccountingData();
	/**
	 * bilSv issues the running submit and payment numbers; selPay counts earlier pay-ins when
	 * placing a consumer-finance period.
	 */
	private BillingCollectionService bilSv = new BillingCollectionService();
	private SelectPayinAdc selPay = new SelectPayinAdc();
	/**
	 * Passed to every data call. setUserInfo must run before initCase for the replacement to
	 * affect the case lookups.
	 */
	private UserInfo user = UserInfo.getInstance();

	/**
	 * Only the three-argument constructor sets forBranch, copying it from tlBranch; when initCase
	 * derives tlBranch from the bank code, forBranch stays empty. today is fixed at construction
	 * and stamps every row written by this instance.
	 */
	String tlBranch = "", forBranch = "", bankCode, tempno, tempRpNo, userID,
			referName, today;

	/**
	 * Case records filled by initCase: fnba is the application, saleA the selling distributor and
	 * saleB its parent. insertSubmit reads all three, so initCase must come first.
	 */
	private Record fnba, saleA, saleB;

	/**
	 * Holds the same array that insertSubmit most recently returned.
	 */
	String[] lastReturn;

	/**
	 * Leaves tlBranch empty, so initCase derives the submitting branch from the bank code.
	 */
	public BankSubmit(String bankCode, String userID) throws Exception {
		this.bankCode = bankCode;
		this.userID = userID;
		this.today = DateInfo.sysDate();
		openFiles();
	}

	/**
	 * Fixes the submitting branch up front; initCase then keeps it instead of deriving one.
	 */
	public BankSubmit(String tlBranch, String bankCode, String userID)
			throws Exception {
		this.tlBranch = tlBranch;
		this.forBranch = tlBranch;
		this.bankCode = bankCode;
		this.userID = userID;
		this.today = DateInfo.sysDate();
		openFiles();
	}

	public void setUserInfo(UserInfo userInfo) {
		this.user = userInfo;
	}

	private void openFiles() throws Exception {

	}

	/**
	 * Loads one case into the instance fields; every submit method depends on this having run for
	 * the same temporary policy number.
	 */
	public void initCase(String tempno, String tempRpNo) throws Exception {

		this.tempno = tempno;
		// A blank or null receipt number is replaced by the next number in the bank's running
		// range, which may itself be null when no range exists.
		this.tempRpNo = (tempRpNo != null && tempRpNo.trim().length() != 0) ? tempRpNo
				: getTempRpNo(bankCode);
		// This runs after the receipt number lookup, so getTempRpNo still sees the constructor's
		// tlBranch value.
		tlBranch = tlBranch.trim().length() != 0 ? tlBranch : BankAssure
				.codeOfBranch(bankCode);

		// Cleared first so that distributor records from an earlier case are not kept if a lookup
		// below does not complete.
		saleA = saleB = null;

		NbapplicationBean appBean = cbDao.getNbapplicationByTempPolicyNo(user,
				tempno);
		// Each missing record ends the case through Mrte.exit with a message. The insured record
		// is only used for its first name.
		if (appBean == null)
			Mrte.exit("ไม่พบข้อมูลคำขอ");
		fnba = NbapplicationRecord.getRecord(appBean);

		NbinsuredBean insBean = cbDao.getNbinsuredByTempPolicyNo(user, tempno);
		if (insBean == null)
			Mrte.exit("ไม่พบข้อมูลคำขอ");

		DistributorBean disBean = cunwDAO.getDistributorBySalesID(user,
				appBean.getSalesID());
		if (disBean == null)
			Mrte.exit(M.stou("ไม่พบข้อมูลฝ่ายขาย"));
		saleA = DistributorRecord.getRecord(disBean);

		// The parent distributor is found through the selling distributor's parentStrID and
		// becomes the supervisor on the submit rows.
		DistributorBean parentDisBean = cunwDAO.getDistributorByStrID(user,
				saleA.get("parentStrID"));
		if (parentDisBean == null)
			Mrte.exit(M.stou("ไม่พบข้อมูลฝ่ายขาย"));
		saleB = DistributorRecord.getRecord(parentDisBean);

		// Pads or cuts the first name to exactly 15 characters: a 20-character name keeps its
		// first 15, and a 6-character name is filled out to 15.
		referName = TextUtility.fillString(insBean.getFirstName(), 15, false)
				.substring(0, 15);

	}

	/**
	 * Reads the running temporary receipt range keyed by bank code and returns its next number, or
	 * null when no range exists.
	 */
	private String getTempRpNo(String bankCode) throws Exception {

		PrimaryKey k = new PrimaryKey();
		k.addKey("bankCode", bankCode);

		TemprprangeBean bean = new TemprprangeDAO(user).getRunning(k);
		// Applies only when the teller branch is the GHB branch and the bank is GHB; then every
		// "GBB" in the number becomes "GHB".
		if (bean != null && tlBranch.equals(BankAssure.TLBRANCH_GHB)
				&& bankCode.equals(BankAssure.GHB))
			bean.setNextTempRp(bean.getNextTempRp().replaceAll("GBB", "GHB"));
		return bean == null ? null : bean.getNextTempRp();

	}

	/**
	 * Starts from twelve zeros, so an unknown filename or a null reply from the billing service
	 * yields an all-zero number. Both branches ask for the current number as of the system date.
	 */
	private String getXIDNo(String filename, String branch, String submitSysDate)
			throws Exception {

		String submitNo = M.clears('0', 12);
		if (filename.equals("subrange")) {
			submitNo = bilSv.getSubrangeCurrentNo(user, branch,
					DateInfo.sysDate());
		} else if (filename.equals("paymentid")) {
			submitNo = bilSv.getPaymentidCurrentNo(user, branch,
					DateInfo.sysDate());
		}
		return submitNo == null ? M.clears('0', 12) : submitNo;

	}

	/**
	 * Records a pay-in with payment type '1', the same as cash, so no payment ID is allocated.
	 */
	public String[] submitPayIn(Record pRec) throws Exception {

		return insertSubmit(today, '1', pRec
				 .get("amount"));

	}

	/**
	 * Same as a pay-in, except the amount is first forced to nine characters with M.setlen.
	 */
	public String[] submitPrepaidCredit(Record pRec) throws Exception {

		String[] dRes = insertSubmit(today, '1', M.setlen(pRec
				.get("amount"), 9));
		
		return dRes;

	}

	/**
	 * Submits a single credit-card payment (type '7') and builds one credit entry from the request
	 * record to store against the returned numbers.
	 */
	public String[] submitCreditPayment(Record crRec) throws Exception {

		String[] dRes = insertSubmit(today, '7', crRec
				.get("amount"));
		Vector vCr = new Vector();
		Rtempcredit crtemp = new Rtempcredit();
		crtemp.set("sysDate", today);
		// policyName carries the card number in its first 16 characters and the approval number
		// from position 17 onward.
		crtemp.set("approvedNo", crRec.get("policyName").substring(17));
		// A card number starting with '4' is stored as VISA; any other first digit is stored as
		// MASTER.
		crtemp.set("cardName", crRec.get("policyName").charAt(0) == '4' ? "VISA"
				: "MASTER");
		crtemp.set("cardType", "1");
		crtemp.set("creditNo", crRec.get("policyName").substring(0, 16));
		crtemp.set("ownerName", crRec.get("cust_firstName").trim() + " "
				+ crRec.get("cust_lastName").trim());
		crtemp.set("relation", "1");
		// The amount has its decimal point removed and is set to ten characters.
		crtemp.set("amount", M.setlen(M.undot(crRec.get("amount")), 10));
		crtemp.set("extraPremium", M.clears('0', 8));
		// The submitting branch wins when set; otherwise both branch fields come from the
		// request's bank code.
		crtemp.set("forBranch",
				(tlBranch.trim().length() != 0) ? tlBranch : BankAssure
						.codeOfBranch(crRec.get("bankCode")));
		crtemp.set("submitBranch", (tlBranch.trim().length() != 0) ? tlBranch
				: BankAssure.codeOfBranch(crRec.get("bankCode")));
		crtemp.set("cardForm", "O");
		crtemp.set("printCRFee", "N");
		crtemp.set("approveDate", crRec.get("payDate"));
		crtemp.set("reference", tempno);
		crtemp.set("payPeriod", "0101");
		crtemp.set("feeAmount", M.clears('0', 10));
		crtemp.set("vatAmount", M.clears('0', 10));
		crtemp.set("rpNo", M.clears('0', 12));
		crtemp.set("userID", userID);
		crtemp.set("approvedHQ", " ");
		vCr.add(crtemp.getBytes());
		// The credit row is tied to the submit number and payment ID that insertSubmit just
		// allocated.
		insertCreditTrans(dRes[0], dRes[1], vCr);
		return dRes;

	}

	/**
	 * vCr holds serialized Rtempcredit byte arrays. It must contain at least one entry, because
	 * entry 0 is read after the credit rows are written.
	 */
	public String[] submitCredit(String amount, Vector vCr) throws Exception {

		String[] dRes = insertSubmit(today, '7', amount);
		String submitNo = dRes[0], paymentID = dRes[1];
		insertCreditTrans(submitNo, paymentID, vCr);

		//
		// ---> insert into BANKTEMPRP
		//
		Rtempcredit crtemp = new Rtempcredit();
		// Only the first credit entry feeds the CIMB receipt row below.
		crtemp.putBytes((byte[]) vCr.get(0));

		// Only the CIMB bank gets an extra BANKTEMPRP receipt row.
		if (bankCode.compareTo(BankAssure.CIMB) == 0) {

			String today = DateInfo.sysDate();
			String rpno = BankAssure.rpno(bankCode, "1");

			PrimaryKey k = new PrimaryKey();
			k.addKey("bankCode", bankCode);
			TemprprangeBean trpBean = new TemprprangeDAO(user).getRunning(k);
			rpno = trpBean.getNextTempRp();

			BanktemprpBean btBean = BanktemprpBean.newInstance();
			Record btemp = BanktemprpRecord.getRecord(btBean);
			// The receipt number and bank branch come from insertSubmit's result: the case's
			// receipt number and three characters of the supervisor's strID.
			btemp.set("tempRpNo", dRes[2]);
			btemp.set("tempPolicyNo", tempno);
			btemp.set("paymentType", String.valueOf('7'));
			btemp.set("printDate", today);
			btemp.set("printEmpID", "TL");
			btemp.set("bankBranch", dRes[3]);
			// The credit amount is shifted two places with M.rshift and set to nine characters.
			btemp.set("amount", M.setlen(M.rshift(crtemp.get("amount"), 2,
					'0'), 9));
			btemp.set("cardName", crtemp.get("cardName"));
			btemp.set("cardType", crtemp.get("cardType"));
			btemp.set("creditNo", crtemp.get("creditNo"));
			cimbDAO.insertBanktemprp(user, BanktemprpRecord.getBanktemprpBean(btemp));

		}

		return dRes;

	}

	/**
	 * Submits a single cheque (type '4'), recording today as both the submit date and the cheque
	 * date.
	 */
	public String[] submitChequePayment(Record bRec) throws Exception {

		String[] dRes = insertSubmit(today, '4', bRec.get("amount"));
		String submitNo = dRes[0], paymentID = dRes[1];
		
		String branchName = bRec.get("chequeBranchCode");
		
		// Looks up the bank branch name with the cheque branch code padded to four characters.
		FinbranchBean finBean = adcDAO.getFinbranchByBranchCode(user, bankCode, M.setlen(bRec.get("chequeBranchCode"),4));

		// With a match, the branch name is the Thai name cut to 30 characters and trimmed; without
		// one, the raw branch code is stored instead.
		if (finBean != null)
			branchName = TextUtility.fillString(finBean.getThaiName(), 30, false)
					.substring(0, 30).trim();

		insertChequeTrans(submitNo, paymentID, today, bRec.get("chequeBank"),
				 branchName, bRec.get("chequeNo"), today, bRec.get("amount"));
		return dRes;

	}

	/**
	 * Submits several cheques under one submit number. Each vCq element is a String array of bank
	 * code, branch, cheque number, cheque date and amount, in that order.
	 */
	public String[] submitCheque(String amount, Vector vCq) throws Exception {

		String[] dRes = insertSubmit(today, '4', amount);
		String submitNo = dRes[0], paymentID = dRes[1];
		String[] chequeFields;
		// This local bankCode hides the field, so each cheque row takes the bank from its own
		// array.
		String bankCode, bankBranch, chequeNo, chequeDate, camount;

		for (int i = 0; i < vCq.size(); i++) {
			chequeFields = (String[]) vCq.get(i);
			bankCode = chequeFields[0];
			bankBranch = chequeFields[1];
			chequeNo = chequeFields[2];
			chequeDate = chequeFields[3];
			camount = chequeFields[4];

			insertChequeTrans(submitNo, paymentID, today, bankCode, bankBranch,
					chequeNo, chequeDate, camount);
		}
		return dRes;

	}

	/**
	 * Cash uses payment type '1'. The pay date passed here is overwritten with the system date
	 * inside insertSubmit.
	 */
	public String[] submitCashPayment(Record bRec) throws Exception {

		return insertSubmit(bRec.get("payDate"), '1', bRec
				.get("amount"));

	}

	/**
	 * Adds one DSUBMIT row's premium into the running nbPremium total, which later becomes an
	 * accounting row.
	 */
	public static void sumAcRec(Record dstemp, Record acAmount) {

		acAmount.set("nbPremium", M.addnum(acAmount.get("nbPremium"), dstemp
				.get("premium")));

	}

	/**
	 * Seeds the accounting record shared by every row insertAcRec writes for one submit; only
	 * branch, dcFlag, acType, typeOfPolicy, paySeq and amount change afterwards.
	 */
	private void initAcRec(Record acRec, String tempNo, String submitNo,
			String payDate, String planType, String submitBranch) {

		acRec.set("payDate", payDate);
		acRec.set("policyNo", tempNo);
		// "000" is only a placeholder until insertAcRec picks the account type for each amount.
		acRec.set("acType", "000");
		acRec.set("dcFlag", " ");
		acRec.set("typeOfPolicy", planType);
		acRec.set("amount", "0.00");
		acRec.set("forBranch", forBranch);
		acRec.set("premFlag", " ");
		acRec.set("printFlag", " ");
		acRec.set("submitNo", submitNo);
		acRec.set("docNo", "00000");
		acRec.set("viaBank", "D");
		acRec.set("ownerFlag", "");
		acRec.set("docType", "");

	}

	/**
	 * Writes every row for one submission and returns submitNo, paymentID, tempRpNo and a
	 * three-character bank branch, in that order.
	 */
	private String[] insertSubmit(String payDate, char payBy, String amount)
			throws Exception {
		
		// The payDate argument is always replaced by the system date, so every row is dated today.
		payDate =  DateInfo.sysDate();
		// The accounting date is the 15th of the month when the day is 15 or less, otherwise the
		// month's last day; a day of 10 maps to the 15th, a day of 20 to month end.
		String accDate = M.cmps(payDate.substring(6), "15") <= 0 ? payDate
				.substring(0, 6)
				+ "15" : DateInfo.lastDayOfMonth(payDate);
		
		String submitNo = getXIDNo("subrange", tlBranch, today);
		String paymentID = M.clears('0', 12);
		String sysTime = DateInfo.unformatTime(DateInfo.sysTime(6));

		// Cash ('1') keeps a twelve-zero payment ID; every other type draws one from the payment
		// ID range.
		if (payBy != '1') {

			paymentID = getXIDNo("paymentid", tlBranch, payDate);

		}

		// firstPay is the number of periods the first payment covers and sets how many DSUBMIT
		// rows the standard path writes.
		int fpay = M.ctoi(fnba.get("firstPay"));
		String mode = fnba.get("mode"), planCode = fnba.get("planCode"), yrpd = "0000";
		// Consumer-finance MRTA and OL plans write one row per submission instead of splitting the
		// amount across periods.
		boolean isConsumerFinance = PlanType.isConsumerFinanceMRTAPlan(planCode)
				|| PlanType.isConsumerFinanceOLPlan(planCode);

		/*
		 * Add into DSUBMIT
		 */

		DsubmitBean dsubBean = DsubmitBean.newInstance();
		Record fdsm = DsubmitRecord.getRecord(dsubBean);
		fdsm.set("supervisorSalesID", saleB.get("salesID"));
		// The deposit numbers are the sales IDs from position 5 onward.
		fdsm.set("supervisorDepositNo", saleB.get("salesID").substring(5));
		fdsm.set("ownerSalesID", saleA.get("salesID"));
		fdsm.set("ownerDepositNo", saleA.get("salesID").substring(5));
		fdsm.set("sysDate", payDate);
		fdsm.set("sysTime", sysTime);
		fdsm.set("payDate", payDate);
		fdsm.set("reference", referName);
		fdsm.set("tempPolicyNo", tempno);
		fdsm.set("rpNo", tempRpNo.trim());
		fdsm.set("planCode", planCode);
		fdsm.set("typeOfPolicy", "O");
		fdsm.set("mode", mode);
		fdsm.set("extraPrem", "0");
		fdsm.set("benefitType", " ");
		fdsm.set("currentStatus", "E");
		// An all-zero payDate on the application gives an original status of N; any other value
		// gives A.
		fdsm.set("originalStatus", M.itis(fnba.get("payDate"), '0') ? "N" : "A");
		fdsm.set("adjustStatus", " ");
		fdsm.set("adjustDate", "00000000");
		fdsm.set("premiumFlag", "1");
		fdsm.set("payStatus", "N");
		fdsm.set("saleBenefit", "0.00");
		fdsm.set("paymentType", String.valueOf(payBy));
		fdsm.set("paymentID", paymentID);
		fdsm.set("submitNo", submitNo);
		fdsm.set("submitLinker", M.clears('0', 12));
		fdsm.set("updateFlag", " ");
		fdsm.set("sameYMForBP", " ");
		fdsm.set("unpaidCommStatus", " ");
		fdsm.set("accountPremFlag", "N");
		fdsm.set("accountPremFlag", "N");
		fdsm.set("accruFlag", "N");
		fdsm.set("policyDate", M.clears('0', 8));
		fdsm.set("submitBranch", tlBranch);
		fdsm.set("forBranch", forBranch);
		fdsm.set("userID", userID);
		fdsm.set("performanceYYMM", payDate.substring(0, 6));
		fdsm.set("denyPolicy", " ");
		// The amount is normalised with M.rshift and M.setlen to nine characters; the same value
		// is split below and written to the summary voucher.
		amount = M.setlen(M.rshift(amount, 3, '0'), 9);
		// Consumer finance books the whole amount at once. Otherwise each period gets amount
		// divided by firstPay with no decimals, for example 333 for 1000 over 3.
		String eachPeriod = isConsumerFinance ? amount : M.divide(amount,
				fnba.get("firstPay"), 0), paid = "0";
		Record acAmount = SMFunction.newcaseAcAmount(), acRec = accData.getInitialAcYYYYMMDDRecord();
		initAcRec(acRec, tempno, submitNo, payDate, "O", tlBranch);
		int acStart = 0, acEnd = 9;

		if (isConsumerFinance) {
			
			int nTransactionpay = 0;
			// The period is placed after the earlier pay-ins for this policy. With two earlier
			// records, the period advances twice from 0101 by the payment mode, and the sequence
			// becomes 003.
			XTempList payTmp = selPay.selectByTempPolicyNo(tempno);
			nTransactionpay = payTmp.recordSize();
			yrpd = "0101";
			
			for(int i=0;i<nTransactionpay;i++){
				yrpd = Insure.nextPayPeriod(yrpd, mode);
			}
			
			fdsm.set("sequenceRpno", M.setlen(M.itoc(nTransactionpay + 1),3));
			fdsm.set("payPeriod", yrpd);
			fdsm.set("premium", eachPeriod);
			collData.insertDsubmit(user, DsubmitRecord.getDsubmitBean(fdsm));
			paid = M.addnum(paid, eachPeriod);
			sumAcRec(fdsm.copy(), acAmount);
			
		} else {

			// Writes one row per period, advancing from 0101 by mode. The last row takes the
			// remainder, so 1000 over 3 periods gives 333, 333 and 334, which total the amount
			// exactly.
			for (int i = 1; i <= fpay; i++) { 

				yrpd = i == 1 ? "0101" : Insure.nextPayPeriod(yrpd, mode);
				// With firstPay of 1, the only row is also the last, so it takes the whole amount.
				String premium = i == fpay ? M.subnum(amount, paid)
						: eachPeriod;
				paid = M.addnum(paid, premium);
				fdsm.set("sequenceRpno", M.setlen(M.itoc(i), 3));
				fdsm.set("payPeriod", yrpd);
				fdsm.set("premium", premium);
				collData.insertDsubmit(user, DsubmitRecord.getDsubmitBean(fdsm));
				sumAcRec(fdsm.copy(), acAmount);

			}
		}

		// Scans all nine amount slots (0 to 9); slots whose total is all zeros produce no
		// accounting row.
		insertAcRec(accDate, acRec, acAmount, acStart, acEnd, fnba
				.get("planCode"), tlBranch, submitNo, payDate);

		SummaryvoucherBean sumBean = SummaryvoucherBean.newInstance();
		Record fsmv = SummaryvoucherRecord.getRecord(sumBean);
		fsmv.set("submitBranch", tlBranch);
		fsmv.set("submitDate", payDate);
		fsmv.set("typeOfPolicy", "O");
		fsmv.set("salesID", saleA.get("salesID"));
		fsmv.set("superSalesID", saleB.get("salesID"));
		fsmv.set("submitNo", submitNo);
		fsmv.set("forBranch", forBranch);
		// The voucher carries the full normalised amount, not a single period's share.
		fsmv.set("fyPremium", M.setlen(amount, 9));
		fsmv.set("rwPremium", "0");
		fsmv.set("commission", "0.00");
		fsmv.set("travel", "0.00");
		fsmv.set("payStatus", "N");
		fsmv.set("updateStatus", "N");
		fsmv.set("recordStatus", "N");
		fsmv.set("userID", userID);
		fsmv.set("noPrinted", "0");
		fsmv.set("reserve", " ");
		collData.insertSummaryvoucher(user, SummaryvoucherRecord
				.getSummaryvoucherBean(fsmv));

		// The fourth element is characters 6 to 8 of the supervisor's strID, used as the bank
		// branch on CIMB receipt rows.
		lastReturn = new String[] { submitNo, paymentID, tempRpNo,
				saleB.get("strID").substring(6, 9) };

		return lastReturn;

	}

	/**
	 * Turns each non-zero total in acAmount into one accounting row, choosing a debit/credit flag
	 * and an account type from the policy class and plan.
	 */
	private void insertAcRec(String accDate, Record acRec, Record acAmount,
			int acStart, int acEnd, String planCode, String submitBranch,
			String submitNo, String submitDate) throws Exception {

		String[] aField = { "nbPremium", "fyPremium", "rwPremium",
				"fyDiscountAmount", "rwDiscountAmount", "commission",
				"travel", "depositAmount", "taxAmount" };

		String[] dcArray = { "C", "C", "C", "D", "D", "D", "D", "C", "C" };

		String[][] acArray = {
				new String[] { "301", "411", "418", "531", "532", "601", "604",
						"701", "702" }, // type I, X
				new String[] { "302", "412", "419", "533", "534", "602", "605",
						"701", "702" }, // OT
				new String[] { "303", "412", "422", "533", "534", "607", "605",
						"701", "702" }, // PA
				new String[] { "302", "426", "426", "533", "534", "602", "605",
						"701", "702" }, // TW
				new String[] { "302", "413", "420", "535", "536", "603", "606",
						"701", "702" }, // type W, Y
				new String[] { "302", "412", "419", "533", "534", "589", "590",
						"701", "702" }, // new pension
				new String[] { "208", "447", "419", "533", "534", "602", "605",
						"701", "702" }, // bank MRTA YRT
				new String[] { "208", "448", "419", "533", "534", "602", "605",
						"701", "702" } // other bank MRTA

		};

		String paySeq = "0";
		// Column start in both tables matches aField[start]; for example nbPremium maps to a
		// credit with type 301, 302, 303 or 208 depending on the plan row.
		for (int start = acStart; start < acEnd; start++) {
			if (M.itis(acAmount.get(aField[start]), '0'))
				continue;
			acRec.set("branch", submitBranch);
			acRec.set("dcFlag", dcArray[start]);
			// The switch also rewrites typeOfPolicy (X to I, M and Z to O, Y to W), which later
			// iterations map back to the same table row. Any other letter leaves the previous
			// acType and typeOfPolicy in place.
			switch (acRec.get("typeOfPolicy").charAt(0)) {
			case 'I':
			case 'X':
				acRec.set("acType", acArray[0][start]);
				acRec.set("typeOfPolicy", "I");
				break;

			case 'M':
			case 'O':
			case 'Z':
				if (PlanType.isPAPlan(planCode))
					acRec.set("acType", acArray[2][start]);
				else if (planCode.compareTo("TW") == 0)
					acRec.set("acType", acArray[3][start]);
				else if (PlanType.isBankMRTA(planCode)) {
					if (PlanType.isBankMRTA_YRT(planCode))
						acRec.set("acType", acArray[6][start]);
					else
						acRec.set("acType", acArray[7][start]);
				} else {
					// New pension plans use their own account types only for submissions on or
					// after a fixed cut-off date; earlier ones fall back to the ordinary row.
					if ((M.cmps(submitDate, "25540901") >= 0)
							&& PlanType.isNewPension(planCode))
						acRec.set("acType", acArray[5][start]);
					else
						acRec.set("acType", acArray[1][start]);
				}
				acRec.set("typeOfPolicy", "O");
				break;
			case 'W':
			case 'Y':
				acRec.set("acType", acArray[4][start]);
				acRec.set("typeOfPolicy", "W");
				break;
			}
			// The pay sequence is looked up once, for the first row written, and reused for every
			// later row of the same submission.
			if (M.itis(paySeq, '0')) {
				paySeq = getPaySeq(accDate, acRec.get("branch"), acRec
						.get("payDate"), acRec.get("policyNo"), submitNo);
				acRec.set("paySeq", paySeq);
			}

			// Commission and travel are formatted with M.endot to two decimals. The discount
			// fields are padded to 14, shifted six places, then cut to twelve characters before
			// formatting. Every other field is assumed whole and gets ".00" appended.
			if (aField[start].compareTo("commission") == 0
					|| aField[start].compareTo("travel") == 0) {
				acRec.set("amount", M.endot(acAmount.get(aField[start]), 2));
			} else if (aField[start].compareTo("fyDiscountAmount") == 0
					|| aField[start].compareTo("rwDiscountAmount") == 0) {
				acAmount.set(aField[start], M.setlen(
						acAmount.get(aField[start]), 14));
				acAmount.set(aField[start], M.rshift(acAmount.get(aField[start]), 6,
						'0'));
				acRec.set("amount", M.endot(M.lshift(acAmount.get(aField[start])
						.substring(2, 14), 2, '0'), 2));
			} else
				acRec.set("amount", acAmount.get(aField[start]) + ".00");
			// A failed insert prints the stack trace and ends through Mrte.exit with code 9.
			try {
				accData.insertAcYYYYMMDD(user, accDate, acRec);
			} catch (Exception e) {
				e.printStackTrace();
				Mrte.exit("Submit:" + BranchMsg.InsertFail + ":acyyyymmdd..", 9);
			}
		}
	}

	/**
	 * Picks the accounting pay sequence for a policy on one date and branch: it reuses the
	 * sequence of an existing row with the same submit number, otherwise it steps past the last
	 * sequence found.
	 */
	private String getPaySeq(String accDate, String branch, String payDate,
			String policyNo, String submitNo) {

		XTempList tmp;
		String seq = "1";
		try {
			tmp = accData.selectAcYYYYMMDDByPolicyNo(accDate, branch, payDate,
					policyNo);
			boolean b = tmp.first();
			while (b) {
				seq = tmp.get("paySeq");
				if (submitNo.compareTo(tmp.get("submitNo")) == 0)
					return seq;
				b = tmp.next();
			}
			// A last sequence starting with '9' rolls over to "A" instead of being incremented.
			if (seq.charAt(0) == '9') {
				seq = "A";
				return seq;
			}
			// When no rows exist, the starting value "1" is still passed through M.inc.
			seq = M.inc(seq);
			return seq;
		} catch (Exception e) {
			// Errors are only printed; the method then returns whatever sequence it had reached,
			// which is "1" if the query itself failed.
			e.printStackTrace();
		}
		return seq;

	}

	/**
	 * Writes CREDIT rows from serialized Rtempcredit entries. Consecutive entries with the same
	 * reference, approval number and fee flag share one group, and the group's first entry
	 * supplies the descriptive fields.
	 */
	private void insertCreditTrans(String submitNo, String paymentID, Vector vCr)
			throws Exception {

		String reference = null, approveNo = null, printCRFee = null, amount = null, feeAmount = null, vatAmount = null;
		Rtempcredit crtemp;
		Record crx = null;
		boolean sameCredit;
		int crCount = -1;
		CreditBean bean;
		for (int i = 0; i < vCr.size(); i++) {
			System.out.println("CR = " + i + " " + (vCr.get(i) == null));
			crtemp = new Rtempcredit();
			crtemp.putBytes((byte[]) vCr.get(i));
			// Entries with card type "0" are skipped entirely and never trigger a write, even when
			// they are last in the vector.
			if (crtemp.get("cardType").trim().compareTo("0") == 0)
				continue;
			
			// crCount counts only kept entries; the crCount > 0 test keeps the first kept entry
			// from being compared with null keys.
			crCount++;
			sameCredit = true;

			/*
			 * Accumulate amounts of entries with the same reference,
			 * approval number and fee flag
			 */

			if (crCount > 0
					&& crtemp.get("reference").compareTo(reference) == 0
					&& crtemp.get("approvedNo").compareTo(approveNo) == 0
					&& crtemp.get("printCRFee").compareTo(printCRFee) == 0) {
				// Matching entries add their amount, fee and VAT to the running totals.
				amount = M.addnum(crtemp.get("amount"), amount);
				feeAmount = M.addnum(crtemp.get("feeAmount"), feeAmount);
				vatAmount = M.addnum(crtemp.get("vatAmount"), vatAmount);

			} else {
				// A non-matching entry becomes the new group: its copy supplies the descriptive
				// fields, and its own values restart the totals and keys.
				crx = crtemp.copy();
				amount = crtemp.get("amount");
				feeAmount = crtemp.get("feeAmount");
				vatAmount = crtemp.get("vatAmount");
				reference = crtemp.get("reference");
				approveNo = crtemp.get("approvedNo");
				printCRFee = crtemp.get("printCRFee");
				sameCredit = false;
			}
			// A row is written whenever an entry starts a new group, and also at the vector's last
			// entry.
			if (!sameCredit || vCr.size() == i + 1) {

				bean = CreditBean.newInstance();
				Record crfile = CreditRecord.getRecord(bean);
				crfile.set("branch", crx.get("submitBranch"));
				crfile.set("sysDate", crx.get("sysDate"));
				crfile.set("paymentID", paymentID);
				crfile.set("reference", crx.get("reference"));
				crfile.set("approvedNo", crx.get("approvedNo"));
				crfile.set("cardName", crx.get("cardName"));
				crfile.set("cardType", crx.get("cardType"));
				crfile.set("creditNo", crx.get("creditNo"));
				crfile.set("ownerName", crx.get("ownerName"));
				crfile.set("relation", crx.get("relation"));
				crfile.set("amount", M.endot(amount, 2));
				crfile.set("extraPrem", crx.get("extraPremium"));
				crfile.set("rpNo", crx.get("rpNo"));
				crfile.set("forBranch", crx.get("forBranch"));
				crfile.set("submitBranch", crx.get("submitBranch"));
				crfile.set("feeAmount", M.endot(feeAmount, 2));
				crfile.set("vatAmount", M.endot(vatAmount, 2));
				crfile.set("cardForm", crx.get("cardForm"));
				crfile.set("payinDate", M.clears('0', 8));
				crfile.set("accountFlag", " ");
				crfile.set("userID", crx.get("userID"));
				crfile.set("submitNo", submitNo);
				crfile.set("printCRFee", crx.get("printCRFee"));
				crfile.set("requestDate", crx.get("sysDate"));
				crfile.set("approveDate", crx.get("approveDate"));
				crfile.set("status", "N");

				try {
					collData.insertCredit(user, CreditRecord.getCreditBean(crfile));
				} catch (Exception e) {
					e.printStackTrace();
					Mrte.exit("SubmitFile(insert credit):"
							+ BranchMsg.InsertFail + ":credit file ", 9);
				}

				// Totals restart at zero after each write, so a matching entry that follows adds
				// only to what comes after it.
				amount = feeAmount = vatAmount = "0";
			}

		}
	}

	/**
	 * Writes one CHEQUE row, linked to the submission by submit number and payment ID; the branch,
	 * forBranch and submitBranch fields all take the instance's tlBranch.
	 */
	private void insertChequeTrans(String submitNo, String paymentID,
			String payDate, String bankCode, String bankBranch,
			String chequeNo, String chequeDate, String premium)
			throws Exception {

		ChequeBean bean;
		bean = ChequeBean.newInstance();
		Record cqfile = ChequeRecord.getRecord(bean);
		cqfile.set("branch", tlBranch);
		cqfile.set("paymentID", paymentID);
		cqfile.set("bankCode", bankCode);
		// The account number is the payment ID padded to 16 characters, and the cheque number is
		// padded to 10.
		cqfile.set("accountNo", (M.setlen(paymentID, 16)));
		cqfile.set("chequeNo", (M.setlen(chequeNo, 10)));
		cqfile.set("sysDate", payDate);
		cqfile.set("chequeDate", chequeDate);
		// Both amount fields take the premium through M.multiply by one with scale 2, and the
		// balance starts at 0.00.
		cqfile.set("amount", M.multiply(premium, "1", 2));
		cqfile.set("virtualAmount", M.multiply(premium, "1", 2));
		cqfile.set("balance", "0.00");
		cqfile.set("branchName", bankBranch);
		cqfile.set("status", "X");
		cqfile.set("statusDate", payDate);
		cqfile.set("submitSysDate", payDate);
		cqfile.set("payerFlag", "3");
		cqfile.set("forBranch", tlBranch);
		cqfile.set("submitBranch", tlBranch);
		cqfile.set("submitNo", submitNo);
		cqfile.set("count", "N");

		collData.insertCheque(user, ChequeRecord.getChequeBean(cqfile));

	}

}
