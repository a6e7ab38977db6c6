/*
 * Batch job that picks up approve-wait-premium cases and posts billing schedules and card details
 * for them through BillingCollectionService. run gathers candidate temp policy numbers for each
 * partner pair, prepareToInsertBilling turns each case into one billingpost bean per first-pay
 * period and one creditmortgage bean, the beans are printed, and postBilling is called once with
 * both lists. Any exception aborts the whole batch before posting, queues an SMS alert and exits
 * with -1. The service fields and the shared UserInfo are reused across all steps.
 */
package rte.bl.adc.batch.cf;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.SalefileloadedBean;
import layout.bean.adc.YesconfirmBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.fnapaybank.CreditmortgageBean;
import layout.bean.fnapaybank.CreditmortgageRecord;
import layout.bean.receipt.BillingpostBean;
import layout.bean.receipt.BillingpostRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.billingstatus.IsApproveWaitPremium;
import rte.bl.adc.sms.InsertToSMS;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.servicerequest.external.BillingCollectionService;

import utility.adc.structure.Plan;
import utility.branch.PayBy;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RunInsertToBilling {

	private AdcCenter adcCenter = new AdcCenter();
	private CbranchCenter cbCenter = new CbranchCenter();
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();
	private BillingCollectionService billserv = new BillingCollectionService();
	private Plan planUtil = new Plan();

	/**
	 * This single user is passed to every lookup and is also stored as the creditmortgage user ID.
	 */
	private UserInfo user = UserInfo.getInstance();

	/**
	 * Each pair is {case owner branch, payBy}. A case found under a payBy is kept only if its
	 * nbapplication owner branch equals the first element of the same pair.
	 */
	private String[][] ALLOW_PARTNER = {{ BankAssure.TLBRANCH_KTC_TMK,  BankAssure.KTC_TMK }
										, { BankAssure.TLBRANCH_AEON_TMK, BankAssure.AEON_TMK }
										, { BankAssure.TLBRANCH_AEON_POS, BankAssure.AEON_POS }
										, { BankAssure.TLBRANCH_CENTRAL, BankAssure.CENTRAL }};

	public RunInsertToBilling() {
	}

	/**
	 * No arguments processes yesterday, and two arguments give start and end dates. Any other
	 * count runs nothing and still exits 0.
	 */
	public static void main(String[] args) {
		RunInsertToBilling runInsertToBilling = new RunInsertToBilling();

		if(args.length == 0) {
			runInsertToBilling.run();
		} else if(args.length == 2) {
			runInsertToBilling.run(args[0], args[1]);
		}

		System.exit(0);
	}

	private void run(){
		// Yesterday is used as both bounds, so the range covers exactly one day.
		String yesterday = DateInfo.nextDay(DateInfo.sysDate(), -1);
		run(yesterday, yesterday);
	}

	private void run(String startDate, String endDate){
		String phoneNo = "0812345678";
		String batchId = "BI01";
		String message = "RunInsertToBilling ";
		String homePageOrSubject = "";
		String link = "";
		String system = "";

		try {
			ArrayList<String> arr = collectApproveWaitPremiumCase(startDate, endDate);

			Object[] values = prepareToInsertBilling(arr);
			// These casts rely on prepareToInsertBilling returning the billingpost list at index 0
			// and the creditmortgage list at index 1.
			ArrayList<BillingpostBean> listBillingPost = (ArrayList<BillingpostBean>)values[0];
			ArrayList<CreditmortgageBean> listCreditMortgage = (ArrayList<CreditmortgageBean>)values[1];

			printDataToInsertPostBilling(listBillingPost, listCreditMortgage);

			// One call posts every case together, so a failure while collecting or preparing any
			// case means nothing is posted.
			Object[] resultValues = billserv.postBilling("00000000", "N", listBillingPost, listCreditMortgage);
			Boolean result = (Boolean)resultValues[0];

			// The Boolean is only printed: a false result neither sends an SMS nor changes the
			// exit code.
			System.out.println("result "+result.booleanValue()+" "+"00000000");

		} catch (Exception e) {
			phoneNo = "0812345678";
			// The alert text is the fixed prefix followed by the exception message.
			message += e.getMessage();

			e.printStackTrace();

			// If queuing the SMS fails, that error is printed and the exit with -1 still happens.
			try {
				String notifyDate = DateInfo.sysDate();
				InsertToSMS.getInstance().insertSMS(phoneNo, batchId, message,
						homePageOrSubject, link, notifyDate, system);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			System.exit(-1);
		}
	}

	/**
	 * เลือกเคสที่เข้าเงื่อนไข IsApproveWaitPremiumADC ของช่องทางใน ALLOW_PARTNER เพื่อลง billingpost
	 * @param startDate
	 * @param endDate
	 * @return
	 * @throws Exception
	 */
	private ArrayList<String> collectApproveWaitPremiumCase(String startDate, String endDate) throws Exception {
		ArrayList<String> res = new ArrayList<String>();
		String tlBranch = "";
		String payBy = "";

		for (String array[] : ALLOW_PARTNER) {
			tlBranch = array[0];
			payBy = array[1];

			System.out.println("----- "+tlBranch+ " "+payBy+" -----");

			XTempList caseNotPayByX = null;
			try {
				// A query failure is rethrown with a new message naming payBy, so the original
				// cause survives only in the printed stack trace.
				caseNotPayByX = new SelectBankmovementAdc().selectBetweenQueueDate(payBy, startDate, endDate);
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception("Error while select case that not pay by "+payBy);
			}

			// The XTempList cursor is walked with first() and then next() until either returns
			// false.
			for (boolean ok = caseNotPayByX.first(); ok; ok = caseNotPayByX.next()) {
				// get bankmovement case/keep
				String tempPolicyNo = caseNotPayByX.get("tempPolicyNo");
				// Rows whose cancelDate fails the '0' check below are skipped as cancelled.
				String cancelDate = caseNotPayByX.get("cancelDate");
				String creditNo = "";

				// เช็ค cancel
				if (!M.itis(cancelDate, '0')) {
					System.out.println(tempPolicyNo + " this case has cancelled");
					continue;
				}

				// เช็ค branch
				try {
					// A missing nbapplication just skips the case here, whereas
					// prepareToInsertBilling throws for the same condition.
					NbapplicationBean nbappInfo = cbCenter.getNbapplicationByTempPolicyNo(user,tempPolicyNo);
					if(nbappInfo != null){
						if(tlBranch.compareTo(nbappInfo.getCaseOwnerBranch()) ==0){
									String planCode = nbappInfo.getPlanCode();
									// The user is set on the shared singleton before each check,
									// since the checker is a single instance.
									IsApproveWaitPremium.getInstance().setUserInfo(user);
									boolean isApprove = IsApproveWaitPremium.getInstance().isApproveWaitPremiumADC(tlBranch, payBy, tempPolicyNo,startDate, endDate);
									if(isApprove){
										res.add(tempPolicyNo);
										System.out.println("temp added > "+tempPolicyNo+" "+planCode);
									}
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
					// An error on one case aborts the whole collection, not just that case.
					throw new Exception("Error while checking condition "+tempPolicyNo);
				}

			}

		}

		return res;
	}

	private Object[] prepareToInsertBilling(ArrayList<String> arr) throws Exception {
		ArrayList<BillingpostBean> listBillingPost = new ArrayList<BillingpostBean>();
		ArrayList<CreditmortgageBean> listCreditMortgage = new ArrayList<CreditmortgageBean>();

		BillingpostBean billingpostBean = null;
		CreditmortgageBean creditmortgageBean = null;

		String payStatus = "N";
		String billingStatus = "W";
		String creditStatus = "N";

		// The post date is taken once, so every bean in this run shares it.
		String postDate = DateInfo.sysDate();
		for (String tempPolicyNo : arr) {
			String creditNo = "";
			String cardType = "";
			String expireDate = "";

			String firstName = "",lastName = "";
			boolean isYes = true;
			boolean isSale = true;

			NbapplicationBean nb = cbCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
			if(nb == null) {
				throw new Exception("Error can not find "+tempPolicyNo+" in nbapplication@cbranch");
			}

			NbinsuredBean insuredBean = cbCenter.getNbinsuredByTempPolicyNo(user, tempPolicyNo);
			if(insuredBean == null){
				throw new Exception("Error can not find "+tempPolicyNo+" in nbinsured@cbranch");
			}

			YesconfirmBean yesConfirmBean = adcCenter.getYesconfirmByTempPolicyNo(user, tempPolicyNo);
			SalefileloadedBean saleFileLoadedBean = adcCenter.getSalefileloadedByTempPolicyNo(user,tempPolicyNo);
			if(yesConfirmBean == null) {
				isYes = false;
			}
			if(saleFileLoadedBean == null) {
				isSale = false;
			}

			// A case needs at least a yesconfirm or a salefileloaded record to supply card data.
			if(!isYes && !isSale) {
				throw new Exception("Error can not find "+tempPolicyNo+" in entryfile(yes/sale)");
			}

			if(isYes) {
				creditNo = yesConfirmBean.getCardNo().trim();
				cardType = yesConfirmBean.getCardType().trim();
				expireDate = yesConfirmBean.getCardExpire();

				firstName = yesConfirmBean.getInsuredName();
				lastName = yesConfirmBean.getInsuredSurname();
			}

			// This block runs after the yes block, so when both records exist the sale values
			// overwrite the yes values.
			if(isSale) {
				creditNo = saleFileLoadedBean.getReference1().trim();
				cardType = "VISA";
				expireDate = saleFileLoadedBean.getReference3();
				// A six-character value has its last two characters moved in front of characters
				// 2–3, e.g. "202512" becomes "12" + "25" = "1225". Any other length is kept as is.
				expireDate = expireDate.trim().length()==6 ? expireDate.substring(4,6)+expireDate.substring(2,4):expireDate;

				firstName = insuredBean.getFirstName();
				lastName = insuredBean.getLastName();
			}

			DistributorBean distri = cunwCenter.getDistributorBySalesID(user, nb.getSalesID());
			if(distri == null){
				throw new Exception("Error can not find "+nb.getSalesID()+" in distributor@cunderwrite");
			}

			// For parent IDs of four or more characters, characters 1–3 are used, e.g. "A123B"
			// gives "123". Shorter IDs are used whole.
			String subBankAss = distri.getParentStrID().length() >=4 ? distri.getParentStrID().substring(1,4) : distri.getParentStrID();
			BankmovementBean bankmovement = adcCenter.getBankmovementByTempPolicyNo(user, subBankAss, tempPolicyNo);
			if(bankmovement == null) {
				throw new Exception("Error can not find "+subBankAss+" "+tempPolicyNo+" in distributor@cunderwrite");
			}

			ArrayList<Object> merchantData = new ArrayList<Object>();
			try {
				// The code reads indexes 1–4 of the result. An empty list leaves billing type,
				// merchant name, merchant code and owner sign file as empty strings.
				merchantData = billserv.searchMerchantData(user, nb.getPlanCode(), nb.getCaseOwnerBranch(), DateInfo.sysDate(), payStatus, creditNo, nb.getMode());
				System.out.println(""+nb.getPlanCode()+" "+nb.getCaseOwnerBranch()+" "+DateInfo.sysDate()+" "+payStatus+" "+creditNo+" "+nb.getMode());
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception("Error can not search merchant data "+nb.getPlanCode()+" "+nb.getCaseOwnerBranch()+" "+creditNo+" "+nb.getMode());
			}

			// The first-pay count sets how many billing periods are generated; a non-numeric value
			// throws and aborts the batch.
			int period = Integer.parseInt(nb.getFirstPay());

			// The per-period premium is derived from the total premium divided by the first-pay
			// count, to two decimals.
			String premium = M.undot(  M.setlen( M.divide(nb.getTotalPremium(),nb.getFirstPay(),2),10 )  );
			String billingType = merchantData.size()!=0 ? (String)merchantData.get(1) : "";
			String merchantName = merchantData.size()!=0 ? (String)merchantData.get(2) : "";
			String merchantCode = merchantData.size()!=0 ? (String)merchantData.get(3) : "";
			String ownerSignFile = merchantData.size()!=0 ? (String)merchantData.get(4) : "";

			String planType = planUtil.getPlanGroup(nb.getPlanCode());
			// Plan group "OL" maps to "O", "CL" to "M", and any other group to an empty string.
			String policyyType = planType.equals("OL") ? "O" : (planType.equals("CL") ? "M" : "");

			// One billingpost row is built per period; a count of zero or less yields none for
			// this case.
			for(int i=1; i<=period; i++) {
				billingpostBean = BillingpostBean.newInstance();
				billingpostBean.setPartnerCode(nb.getCaseOwnerBranch());
				billingpostBean.setBillingType(billingType);
				// The policy number field holds the plan code, and the certificate holds the temp
				// policy number.
				billingpostBean.setPolicyNo(nb.getPlanCode());
				billingpostBean.setCert(nb.getTempPolicyNo());
				billingpostBean.setPolicyType(policyyType);
				billingpostBean.setPayStatus(payStatus);
				billingpostBean.setDueDate(bankmovement.getSignDate());
				// The period string is "010" plus i, e.g. i=1 gives "0101". From i=10 it grows a
				// character, e.g. "01010".
				billingpostBean.setPayPeriod("010"+i);
				billingpostBean.setPostDate(postDate);
				billingpostBean.setBillingDate("00000000");
				billingpostBean.setPaymentDate("00000000");
				billingpostBean.setPremium(premium);
				billingpostBean.setMode(nb.getMode());
				billingpostBean.setStatus(billingStatus);
				billingpostBean.setStatusDate(postDate);
				billingpostBean.setAttemp("00");
				billingpostBean.setAttempDate("00000000");

				listBillingPost.add(billingpostBean);
			}

			// Each case gets exactly one creditmortgage row, whatever its period count.
			creditmortgageBean = CreditmortgageBean.newInstance();
			creditmortgageBean.setPartnerCode(nb.getCaseOwnerBranch());
			creditmortgageBean.setBillingType(billingType);
			creditmortgageBean.setPolicyNo(nb.getPlanCode());
			creditmortgageBean.setCert(nb.getTempPolicyNo());
			creditmortgageBean.setPolicyType(policyyType);

			// Card names over six characters are cut to six, e.g. "MASTERCARD" becomes "MASTER".
			creditmortgageBean.setCardName( (cardType.length()>6) ? cardType.substring(0, 6) : cardType);
			// The char returned by PayBy.creditChar is turned into a one-character String.
			creditmortgageBean.setCardType(PayBy.creditChar(cardType)+"");
			creditmortgageBean.setMerchantCode(merchantCode);

			creditmortgageBean.setCreditNo(creditNo);
			creditmortgageBean.setRelationType("0");
			creditmortgageBean.setOwnerName(firstName+" "+lastName);
			creditmortgageBean.setExpireDate(expireDate);
			creditmortgageBean.setEntryDate(postDate);
			creditmortgageBean.setEntryTime(DateInfo.sysTime(0));
			creditmortgageBean.setStatus(creditStatus);
			creditmortgageBean.setStatusDate(postDate);
			creditmortgageBean.setUserID(user.getUserID());

			listCreditMortgage.add(creditmortgageBean);
		}

		// Element order must match the casts in run.
		return new Object[] { listBillingPost, listCreditMortgage };
	}

	/**
	 * Prints each bean field by field, using its record layout's field names, before posting; it
	 * changes nothing.
	 */
	private void printDataToInsertPostBilling(ArrayList<BillingpostBean> listBillingPost, ArrayList<CreditmortgageBean> listCreditMortgage){
		System.out.println("\nData that insert to billingpost");
		for (BillingpostBean bean : listBillingPost) {
			Record record = BillingpostRecord.getRecord(bean);
			for(String s : record.layout().fieldName()) {
				System.out.println(s+":"+record.get(s));
			}
		}

		System.out.println("\nData that insert to creditmortgage");
		for (CreditmortgageBean bean : listCreditMortgage) {
			Record record = CreditmortgageRecord.getRecord(bean);
			for(String s : record.layout().fieldName()) {
				System.out.println(s+":"+record.get(s));
			}
		}
	}
}
