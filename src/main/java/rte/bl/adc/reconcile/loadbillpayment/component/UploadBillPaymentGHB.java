/*
 * Loads a parsed GHB bill payment file into the payment tables and carries each row through to its
 * insurance application. upload runs a fixed sequence: rows become PaymentfileghbloadedBean
 * records under one new load ID, rows are given a bill payment and a general suspense entry, rows
 * are compared with pending applications by loan application number, name and citizen ID, matched
 * applications are updated and their premium is recalculated, and updated cases are matched to
 * their payment. The bean list and the file's row hashtables are built in the same order and read
 * by index in every step. Each step moves a status letter on both, and updatePaymentFile writes it
 * back after each step. Errors are collected in exceptionL and returned rather than thrown, and a
 * result report is generated and mailed at the end.
 */
package rte.bl.adc.reconcile.loadbillpayment.component;

import insure.Insure;
import insure.PlanSpec;
import insure.PlanType;
import insure.RiderType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import layout.bean.adc.BillidBean;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.PaymentfileghbloadedBean;
import layout.bean.bancamodel.reconcile.loadbillpayment.BillPaymentGHBBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.grouplife.mortgage.Rmortpolicy;

import manit.M;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.adc.reconcile.matchpremium.component.MatchPremium;
import rte.bl.adc.reconcile.transactionmgr.GeneralSuspenseCreator;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.application.InsertComment;
import rte.bl.underwrite.application.LoadApplication;
import rte.bl.underwrite.application.UpdateRgApplication;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.preunderwrite.InsertJob;

import utility.adc.excel.reconcile.loadbillpayment.DrawPaymentFileGHBUploadResult;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.AppSet;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;
import utility.underwrite.bankassurecomps.AccountConfig;

public class UploadBillPaymentGHB {
	/**
	 * Shared error list: every step appends to it and upload returns it; nothing clears it, so a
	 * second upload on the same instance also returns the earlier run's entries.
	 */
	private ArrayList<Exception> exceptionL = new ArrayList();
	private UserInfo user = UserInfo.getInstance();
	/**
	 * Branch and bank codes are fixed for this class; they select the running load ID, the bill
	 * IDs, the company account and the suspense entries, so every record written here is filed
	 * under GHB.
	 */
	private final String TLBRANCH = BankAssure.TLBRANCH_GHB;
	private final String BANKCODE = BankAssure.GHB;
	private CunderwriteCenter unw = new CunderwriteCenter();
	/**
	 * GetPolicyData receives the system date taken when this object is created, not when upload
	 * runs.
	 */
	private GetPolicyData getData = new GetPolicyData(DateInfo.sysDate());
	private GetApproveLoanData getLoanData = new GetApproveLoanData();
	private AdcCenter adc = new AdcCenter();
	
	/**
	 * The caller's user replaces the default from UserInfo.getInstance() and is the one passed to
	 * the adc and unw calls below.
	 */
	public UploadBillPaymentGHB(UserInfo user){
		this.user = user;
	}
	
	/**
	 * Prints only the messages, without stack traces; upload calls it only when every step has
	 * finished.
	 */
	private void printExceptionList(){
		for (Exception e : this.exceptionL) {
			System.out.println(e.getMessage());
		}
	}
	
	// upload step
	// 1. convert data to new bean
	// 2. insert new data to paymentfileghbloaded
	// 3. create payIn BillPayment (billpayment and generalsuspense)
	// 4. update paymentfileghbloaded with running billpay transID
	// 5. mark case for update to app
	// 6. update data to app
	// 7. match premium for 'O'
	// 8. create upload result report
	// 9. send upload result by auto mail
	
	public ArrayList<Exception> upload(UserInfo user, BillPaymentGHBBean bean){
		// Each hashtable is one file row and also one row of the result report, so the steps below
		// write result, status, tempPolicyNo, applicationNo, yymm and underwriter into it.
		ArrayList<Hashtable<String, String>> dataList = bean.getDataFromFile();
		ArrayList<PaymentfileghbloadedBean> prepareList = null;
		// When a step throws, its exception is added, followed by one note for each later step
		// that will not run, and upload returns at once; per-row errors the step recorded before
		// throwing stay ahead of these in the list.
		try {
			prepareList = prepareInsertList(dataList);
		} catch (Exception e) {
			e.printStackTrace();
			this.exceptionL.add(e);
			this.exceptionL.add(new Exception("not go to insert payment transaction"));
			this.exceptionL.add(new Exception("not go to create payin transaction"));
			this.exceptionL.add(new Exception("not go to update transID to paymentfile"));
			this.exceptionL.add(new Exception("not go to mark case to update app"));
			this.exceptionL.add(new Exception("not go to update data to app"));
			this.exceptionL.add(new Exception("not go to matching"));
			this.exceptionL.add(new Exception("not go to send (un)success report auto mail"));
			return this.exceptionL;
		}
		
		// insertPaymentFile tries every row before throwing, so some rows may already be stored
		// when this catch runs.
		try {
			insertPaymentFile(prepareList);
		} catch (Exception e) {
			e.printStackTrace();
			this.exceptionL.add(e);
			this.exceptionL.add(new Exception("not go to create payin transaction"));
			this.exceptionL.add(new Exception("not go to update transID to paymentfile"));
			this.exceptionL.add(new Exception("not go to mark case to update app"));
			this.exceptionL.add(new Exception("not go to update data to app"));
			this.exceptionL.add(new Exception("not go to matching"));
			this.exceptionL.add(new Exception("not go to send (un)success report auto mail"));
			return this.exceptionL;
		}
		// Bill payment and suspense entries are created per row; a failure on one row does not
		// stop the rest.
		try {
			createPayInFromList(prepareList);
		} catch (Exception e) {
			e.printStackTrace();
			this.exceptionL.add(e);
			this.exceptionL.add(new Exception("not go to update transID to paymentfile"));
			this.exceptionL.add(new Exception("not go to mark case to update app"));
			this.exceptionL.add(new Exception("not go to update data to app"));
			this.exceptionL.add(new Exception("not go to matching"));
			this.exceptionL.add(new Exception("not go to send (un)success report auto mail"));
			return this.exceptionL;
		} finally {
			// This finally runs whether the step succeeded or its catch returned, so transaction
			// IDs given to rows before a failure still reach the stored records; if the write
			// fails, its return replaces the pending one.
			try {
				updatePaymentFile(prepareList);
			} catch (Exception e) {
				e.printStackTrace();
				this.exceptionL.add(new Exception("error when update after create payin : " + e.getMessage()));
				return this.exceptionL;
			}
		}
		// Sets status R or L and the result text on each row; the finally stores the new statuses.
		try {
			markCaseForUpdateToApp(dataList, prepareList);
		} catch (Exception e) {
			e.printStackTrace();
			this.exceptionL.add(e);
			this.exceptionL.add(new Exception("not go to update data to app"));
			this.exceptionL.add(new Exception("not go to matching"));
			this.exceptionL.add(new Exception("not go to send (un)success report auto mail"));
			return this.exceptionL;
		} finally {
			try {
				updatePaymentFile(prepareList);
			} catch (Exception e) {
				e.printStackTrace();
				this.exceptionL.add(new Exception("error when update after mark case for update : " + e.getMessage()));
				return this.exceptionL;
			}
		}
		// Only rows with status R are touched here, and each ends as O or F.
		try {
			updateMarkedCaseToApp(dataList, prepareList);
		} catch (Exception e) {
			e.printStackTrace();
			this.exceptionL.add(e);
			this.exceptionL.add(new Exception("not go to matching"));
			this.exceptionL.add(new Exception("not go to send (un)success report auto mail"));
			return this.exceptionL;
		} finally {
			try {
				updatePaymentFile(prepareList);
			} catch (Exception e) {
				e.printStackTrace();
				this.exceptionL.add(new Exception("error when update after update data to app : " + e.getMessage()));
				return this.exceptionL;
			}
		}
		// Only rows with status O are matched; each ends as M or N, and the finally stores the
		// match date, time and approve loan ID.
		try {
			matchPremium(dataList, prepareList);
		} catch (Exception e) {
			e.printStackTrace();
			this.exceptionL.add(e);
			this.exceptionL.add(new Exception("not go to send (un)success report auto mail"));
			return this.exceptionL;
		} finally {
			try {
				updatePaymentFile(prepareList);
			} catch (Exception e) {
				e.printStackTrace();
				this.exceptionL.add(new Exception("error when update after match premium : " + e.getMessage()));
				return this.exceptionL;
			}
		}
		
		DrawPaymentFileGHBUploadResult draw;
		
		// The report is built from the row hashtables and written under /tmp/; the mail step sends
		// the file name the drawer reports.
		try {
			draw = new DrawPaymentFileGHBUploadResult();
			draw.generate(dataList, "/tmp/");
		} catch (Exception e) {
			e.printStackTrace();
			this.exceptionL.add(new Exception("error when generate report to send auto mail " + e.getMessage()));
			return this.exceptionL;
		}
		
		try {
			new SendMailGHBPaymentFileUploadResult().send(draw.getFileName());
		} catch (Exception e) {
			e.printStackTrace();
			this.exceptionL.add(new Exception("error when sending auto email " + e.getMessage()));
			return this.exceptionL;
		}
		
		// Debug dump to stdout of the final beans and of every key of each row.
		for (PaymentfileghbloadedBean paymentfileghbloadedBean : prepareList) {
			System.out.println(paymentfileghbloadedBean.toString());
		}

		for (Hashtable<String, String> hashtable : dataList) {
			for (String key : hashtable.keySet()) {
				System.out.println(key + ":" + hashtable.get(key));
			}
		}
		// Reached only when every step finished; the list then holds per-row errors from the app
		// update and matching steps, which record them without throwing, plus anything left from
		// an earlier run.
		printExceptionList();
		return this.exceptionL;
	}
	
	// 1. convert data to new bean
	private ArrayList<PaymentfileghbloadedBean> prepareInsertList(ArrayList<Hashtable<String, String>> ghbList) throws Exception{
		ArrayList<PaymentfileghbloadedBean> returnL = new ArrayList();
		// Sequence numbers start at the six-digit "000001"; each later row gets the value M.inc
		// returns for the previous one, and the bean list keeps dataList order.
		String runningSeqNo = "000001";
		for (Hashtable<String, String> data : ghbList) {
			// Blank result and underwriter are set first so that every report row has these keys
			// even if it never reaches the steps that fill them.
			data.put("result", "");
			data.put("underwriter", "");
			PaymentfileghbloadedBean b = PaymentfileghbloadedBean.newInstance();
			b.setSeqNo(runningSeqNo);
			b.setBranchCode(data.get("branchCode"));
			b.setBranchName(data.get("branchName"));
			b.setRegionName(data.get("region"));
			b.setLoanAccountNo(data.get("accountNo"));
			b.setLoanApplicationNo(data.get("appNo"));
			b.setOrganizationCode(data.get("orgCode"));
			b.setOrganizationName(data.get("orgName"));
			b.setPreName(data.get("preName"));
			b.setFirstName(data.get("firstName"));
			b.setLastName(data.get("lastName"));
			b.setCitizenID(data.get("idNo"));
			b.setModeOfPayment(data.get("transactionType"));
			b.setPeriod(data.get("period"));
			b.setStartEffective(data.get("startEffectiveDate"));
			b.setEndEffective(data.get("endEffectiveDate"));
			b.setSum(data.get("sum"));
			b.setPremium(data.get("premium"));
			// bankIncome and tax are rounded to two places half up and stored as the double's
			// string, e.g. "12.345" becomes "12.35" and "100" becomes "100.0"; a missing or
			// non-numeric value makes new BigDecimal throw outside the try below, which aborts the
			// whole upload.
			BigDecimal bankIncome = new BigDecimal(data.get("bankIncome"));
			bankIncome = bankIncome.setScale(2, RoundingMode.HALF_UP);
			b.setBankIncome(bankIncome.doubleValue()+"");
			BigDecimal tax = new BigDecimal(data.get("tax"));
			tax = tax.setScale(2, RoundingMode.HALF_UP);
			b.setTax(tax.doubleValue()+"");
			b.setTransferDate(data.get("transactionDate"));
			// The plan code is derived from the is_case2 flag, the same flag stored as isCase.
			b.setIsCase(data.get("is_case2"));
			b.setPlanCode(BillPaymentGHBBean.getPlanCodeByFlag(data.get("is_case2")));
			// Every row starts at status L with zero match date and time and empty loan and bill
			// payment IDs; later steps fill these in.
			b.setStatus("L");
			b.setMatchedDate("00000000");
			b.setMatchedTime("000000");
			b.setApproveloanID("");
			b.setBillPaymentTransID("");
			// A length failure stops preparation at this row: the detailed message goes to
			// exceptionL and a generic exception is thrown, so no row of the file is inserted.
			try {
				b.validateFieldLength();
			} catch (Exception e) {
				e.printStackTrace();
				String msg = "error while prepare insert payment ghb "+ b.getSeqNo() + " " + b.getLoanApplicationNo() + "\n" + e.getMessage();
				this.exceptionL.add(new Exception(msg));
				throw new Exception("error while parepare data for insert");
			}
			returnL.add(b);
			runningSeqNo = M.inc(runningSeqNo);
		}
		return returnL;
	}
	// 2. insert new data to paymentfileghbloaded
	
	private void insertPaymentFile(ArrayList<PaymentfileghbloadedBean> list) throws Exception {
		String newloadID = "";
		try {
			// One running load ID is taken for the whole file; if it cannot be obtained, nothing
			// is inserted.
			newloadID = adc.getRunningPaymentfileid(this.user, TLBRANCH, BANKCODE);
		} catch (Exception e) {
			e.printStackTrace();
			String msg = "can not get running id from paymentfileid@adc\n"+e.getMessage();
			this.exceptionL.add(new Exception(msg));
			throw new Exception("error from insertPaymentFile");
		}
		
		boolean hasError = false;
		// A row that fails to insert is recorded and skipped so the rest are still tried; the
		// method throws at the end if any row failed.
		for (PaymentfileghbloadedBean b : list) {
			// every record of this upload gets the new load id
			b.setLoadID(newloadID);
			try {
				adc.insertPaymentfileghbloaded(this.user, b);
			} catch (Exception e) {
				e.printStackTrace();
				String msg = "can not insert "+b.getLoadID()+" "+b.getSeqNo()+" "+b.getLoanApplicationNo()+" to paymentfileghbloaded@adc\n"+e.getMessage();
				this.exceptionL.add(new Exception(msg));
				hasError = true;
			}
		}
		
		if (hasError) {
			throw new Exception("error from insertPaymentFile");
		}
		
	}
	
	// 3. create payIn BillPayment (billpayment and generalsuspense)
	private void createPayInFromList(ArrayList<PaymentfileghbloadedBean> listPay) throws Exception {
		boolean hasError = false;
		GeneralSuspenseCreator generalSuspenseCreator = new GeneralSuspenseCreator();
		// All bill payments of this run share today's date as both load date and TL load date.
		String loadDate = DateInfo.sysDate();
		// The company account stays empty unless AccountConfig has a fixed account for the GHB
		// branch and bank; the same value goes to the bill payment and the suspense entry.
		String companyAccount = "";
		if (AccountConfig.isFixedAccountNo(TLBRANCH, BANKCODE)) 
			companyAccount = AccountConfig.getFixedAccountNo(TLBRANCH, BANKCODE);
		
		for (PaymentfileghbloadedBean b : listPay) {
			BillidBean billid = null;
			try {
				// A fresh bill ID is fetched for each row; when none comes back, the row is
				// recorded as failed and skipped, so its bill payment trans ID stays empty.
				billid = adc.getRunningBillid(this.user, BANKCODE, 1);
				if (billid == null) {
					throw new Exception("can not get billid");
				}
			} catch (Exception e) {
				e.printStackTrace();
				String msg = "can get billpayment id for "+b.getLoadID()+" "+b.getSeqNo()+" "+b.getLoanApplicationNo()+"\n"+e.getMessage();
				this.exceptionL.add(new Exception(msg));
				hasError = true;
				continue;
			}
			String transID = billid.getNextID();
			// payDate is the transfer date converted by DateInfo.toBE and is used for both the
			// bill payment and the suspense entry; amount comes from the premium through
			// M.multiply with scale 2.
			String payDate = DateInfo.toBE(b.getTransferDate());
			String amount = M.multiply(b.getPremium(), "1", 2);
			BillpaymentBean bill = BillpaymentBean.newInstance();
			bill.setBranchTL(TLBRANCH);											//branchTL
			bill.setBankCode(BANKCODE);											//bankCode
			bill.setTransID(transID);											//transID
			bill.setCompany_accountNo(companyAccount);							//company_accountNo
			bill.setPayDate(payDate);											//payDate BE
			bill.setPayTime("000000");											//payTime
			// The pre-name is cut to its first 15 characters when its trimmed length reaches 15;
			// shorter names pass unchanged.
			bill.setCust_preName(b.getPreName().trim().length() >= 15 ? b.getPreName().substring(0,15) : b.getPreName());		//cust_preName
			bill.setCust_firstName(b.getFirstName());							//cust_firstName
			bill.setCust_lastName(b.getLastName());								//cust_lastName
			bill.setReference1(b.getPlanCode());								//reference 1 : plan code
			bill.setReference2("");												//reference 2
			bill.setReference3("");												//reference 3
			bill.setBirthDate("00000000");										//birthDate 
			// The branch code keeps at most its first three characters, e.g. "12345" becomes
			// "123".
			bill.setBranchCode(b.getBranchCode().length() > 3 ? b.getBranchCode().substring(0,3) : b.getBranchCode());			//branchCode
			// The teller number is the last four digits of a 13-digit citizen ID, e.g.
			// "1234567890123" gives "0123"; an ID of any other length gives "0000".
			bill.setTeller_No(b.getCitizenID().length() == 13 ? b.getCitizenID().substring(9,13) : "0000");						//teller_No
			bill.setTransactionType("C");										//transactionType
			bill.setTxCode("CSH");												//txCode
			bill.setAmount(amount);								//amount
			bill.setChequeBank("");												//cheque_bank
			bill.setChequeNo("");												//cheque_no
			bill.setMatched("N");												//matched
			bill.setMatchedDate("00000000");									//matchedDate
			bill.setForced("N");												//forced
			bill.setTempPolicyNo("");											//tempPolicyNo
			bill.setTLLoadDate(loadDate);										//TLLoadDate
			bill.setLoadDate(loadDate);											//loadDate 
			bill.setTempRpNo("");												//tempRpNo
			bill.setCitizenID(b.getCitizenID());								//citizenID
			// approveloanID is still the empty string set in prepareInsertList at this point;
			// matchPremium fills it later.
			bill.setBankAppNo(b.getApproveloanID());							//bankAppNo
			
			try {
				adc.insertBillpayment(this.user, bill);
			} catch (Exception e) {
				e.printStackTrace();
				String msg = "can not insert "+b.getLoadID()+" "+b.getSeqNo()+" "+b.getLoanApplicationNo()+" to billpayment@adc\n"+e.getMessage();
				this.exceptionL.add(new Exception(msg));
				hasError = true;
				continue;
			}
			
			//create generalsuspense from bill payment
			try {
				// The suspense entry of type "B" reuses the bill's transID, account, date and
				// amount; if it fails, the bill payment already inserted stays and the row counts
				// as failed without a trans ID on its bean.
				generalSuspenseCreator.create(this.user, TLBRANCH, BANKCODE, "B", transID, companyAccount, payDate, amount);
			} catch (Exception e) {
				e.printStackTrace();
				String msg = "can not insert "+b.getLoadID()+" "+b.getSeqNo()+" "+b.getLoanApplicationNo()+" to generalsuspense@adc\n"+e.getMessage();
				this.exceptionL.add(new Exception(msg));
				hasError = true;
				continue;
			}
			
			// mark component billpayment transID
			b.setBillPaymentTransID(transID);
		}//for
		
		// Throws only after every row was tried, so upload's finally can still write the trans IDs
		// of the rows that succeeded.
		if (hasError) {
			throw new Exception("error from createPayInFromList");
		}
	}
	// 4. update paymentfileghbloaded with running billpay transID
	private void updatePaymentFile(ArrayList<PaymentfileghbloadedBean> list) throws Exception {
		boolean hasError = false;
		for (PaymentfileghbloadedBean b : list) {
			try {
				
				// Reads the stored row by load ID and sequence number and passes it with the
				// in-memory bean to the update; upload calls this after each later step so status
				// changes made in memory reach the table.
				PaymentfileghbloadedBean eData = adc.getPaymentfileghbloadedBySeqNo(this.user, b.getLoadID(), b.getSeqNo());
				adc.updatePaymentfileghbloaded(this.user,eData,b);
			} catch (Exception e) {
				e.printStackTrace();
				String msg = "error while update transID "+b.getLoadID()+" "+b.getSeqNo()+" "+b.getLoanApplicationNo()+"\n"+e.getMessage();
				this.exceptionL.add(new Exception(msg));
				hasError = true;
			}
		}
		if (hasError) {
			throw new Exception("error from updatePaymentFile");
		}
	}
	// 5. mark case for update to app
	private void markCaseForUpdateToApp(ArrayList<Hashtable<String, String>> ghbList, ArrayList<PaymentfileghbloadedBean> list) throws Exception {
		// Both lists are read by the same index, which holds because prepareInsertList builds one
		// bean per dataList row in order.
		if (list == null) throw new Exception("prepare dataList is null");
		if (ghbList == null) throw new Exception("dataList is null");
		
		StringBuffer sbSuccess = new StringBuffer("");
		StringBuffer sb = new StringBuffer("");
		// Candidate applications are gathered once, and every file row is compared against all of
		// them.
		ArrayList<Hashtable<String, String>> dataListToCompare = collectDataListToCompare();
		for (int i = 0; i < list.size(); i++) {
			PaymentfileghbloadedBean b = list.get(i);
			Hashtable<String, String> ghb = ghbList.get(i);
			System.out.println(b.getLoanApplicationNo());
			// fullValid and someValid carry state across the candidate loop; sbSuccess holds the
			// result kept for the row while sb is rebuilt for each candidate.
			boolean fullValid = false;
			boolean someValid = false;
			sbSuccess.setLength(0);
			for (Hashtable<String, String> data : dataListToCompare) {
				System.out.println("  compare with "+data.get("tempPolicyNo")+" "+data.get("appNo"));
				boolean validLoanApplicationNo = true;
				boolean validFirstName = true;
				boolean validLastName = true;
				boolean validCitizen = true;
				sb.setLength(0);
				// A candidate matches only when loan application number, first name, last name and
				// citizen ID are all exactly equal; compareTo is case-sensitive and does no
				// trimming.
				if (data.get("appNo").compareTo(b.getLoanApplicationNo()) != 0) {
					validLoanApplicationNo = false;
					System.out.println("\tloanApplicationNo " + validLoanApplicationNo);
				}
				if (data.get("firstName").compareTo(b.getFirstName()) != 0) {
					validFirstName = false;
					System.out.println("\tfirstName " + validFirstName);
				}
				if (data.get("lastName").compareTo(b.getLastName()) != 0) {
					validLastName = false;
					System.out.println("\tlastName " + validLastName);
				}
				if (data.get("idNo").compareTo(b.getCitizenID()) != 0) {
					validCitizen = false;
					System.out.println("\tcitizen " + validCitizen);
				}
				// A full match wins at once: status R, result "Successful", and the candidate's
				// tempPolicyNo, applicationNo and yymm are copied into the row for the update and
				// matching steps; the break stops further comparison.
				if (validLoanApplicationNo && validFirstName && validLastName && validCitizen) {
					System.out.println("\tbreak ! full match!");
					fullValid = true;
					someValid = false;
					b.setStatus("R"); //ready to update
					ghb.put("status", "R");
					sb.append("Successful");
					sbSuccess.setLength(0);
					sbSuccess.append(sb.toString());
					ghb.put("tempPolicyNo",data.get("tempPolicyNo"));
					ghb.put("applicationNo", data.get("applicationNo"));
					ghb.put("yymm", data.get("yymm"));
					break;
				} else if (!validLoanApplicationNo && !validFirstName && !validLastName && !validCitizen && !fullValid && !someValid) {
					System.out.println("\tnoting match!");
					fullValid = false;
					someValid = false;
					b.setStatus("L");
					ghb.put("status", "L");
					sb.append("ไม่มีข้อมูล App file ในระบบ");
					sbSuccess.setLength(0);
					sbSuccess.append(sb.toString());
					
				} else if (!fullValid && !someValid) {
					System.out.println("\t\tnot partial");
					fullValid = false;
					someValid = true;
					if (!validLoanApplicationNo) {
						sb.append(sb.length()!=0 ? "," : "");
						sb.append("เลขที่ App ไม่ถูกต้อง");
					}
					if (!validFirstName) {
						sb.append(sb.length()!=0 ? "," : "");
						sb.append("ชื่อไม่ถูกต้อง");
					}
					if (!validLastName) {
						sb.append(sb.length()!=0 ? "," : "");
						sb.append("สกุลไม่ถูกต้อง");
					}
					if (!validCitizen) {
						sb.append(sb.length()!=0 ? "," : "");
						sb.append("เลขที่บัตรประชาชนไม่ถูกต้อง");
					}
					b.setStatus("L");
					ghb.put("status", "L");
					sbSuccess.setLength(0);
					sbSuccess.append(sb.toString());
				}
			}// loop for dataToCompare
			// With no candidates at all, the result is empty, no status key is written into the
			// row, and the bean keeps status L.
			ghb.put("result", sbSuccess.toString());
			System.out.println("\tbean status >> " + b.getStatus());
			System.out.println("\tdata result >> " + ghb.get("result"));
		}
	}
	private ArrayList<Hashtable<String, String>> collectDataListToCompare() throws Exception {
		ArrayList<Hashtable<String, String>> returnL = new ArrayList();
		// Each bank movement row read here supplies a tempPolicyNo that drives the policy lookups
		// below.
		XTempList xOldL = new SelectBankmovementAdc().selectBetweenPaymentDate(BankAssure.GHB, "00000000", "00000000");
		boolean next = xOldL.first();
		while(next) {
			String applicationNo = this.getData.getApplicationNo(xOldL.get("tempPolicyNo"));
			String yymm = getData.getYYMM(xOldL.get("tempPolicyNo"));
			// Rows without an application number are skipped; yymm has already been read but is
			// not checked.
			if (applicationNo == null || applicationNo.trim().length() == 0) {
				next = xOldL.next();
				continue;
			}
			String loanApplicationNo = getData.getLoanNo(xOldL.get("tempPolicyNo"));
			// Elements 1 and 2 of the returned array are taken as first and last name.
			String[] names = getData.getInsuredName(xOldL.get("tempPolicyNo"));
			String firstName = names[1];
			String lastName = names[2];
			String idNo = getData.getInsuredCitizenID(xOldL.get("tempPolicyNo"));
			
			// The keys appNo, firstName, lastName and idNo mirror the file row keys, so
			// markCaseForUpdateToApp can compare the two directly.
			Hashtable<String, String> h = new Hashtable();
			h.put("tempPolicyNo", xOldL.get("tempPolicyNo"));
			h.put("applicationNo", applicationNo);
			h.put("yymm", yymm);
			h.put("appNo", loanApplicationNo);
			h.put("firstName",  firstName);
			h.put("lastName", lastName);
			h.put("idNo", idNo);
			
			returnL.add(h);
			next = xOldL.next();
		}
		return returnL;
	}
	// 6. update data to app
	private void updateMarkedCaseToApp(ArrayList<Hashtable<String, String>> ghbList, ArrayList<PaymentfileghbloadedBean> list) {
		for (int i = 0; i < list.size(); i++) {
			PaymentfileghbloadedBean b = list.get(i);
			Hashtable<String, String> ghb = ghbList.get(i);
			// Only rows fully matched in the previous step are updated; every other row keeps its
			// status.
			if (b.getStatus().equals("R")) {
				try {
					// Loads the application by the yymm and applicationNo copied from the matched
					// candidate and wraps the records in AppSet, whose app table is read and set
					// below.
					ArrayList<String[]> recs = 
							(ArrayList<String[]>) new LoadApplication().result(new String[]{ghb.get("yymm"), ghb.get("applicationNo")});
					
					AppSet appSet = new AppSet(recs);
					PlanType.planType(b.getPlanCode());
					// Sum and period are formatted the same way here as when they are stored, so a
					// difference found here is exactly the value that gets written; the list holds
					// one comment text per differing field.
					ArrayList<String> al = getCommentJobFromUpdateData(
							appSet.app.get("lifeSum"),
							M.setlen(M.addnum(b.getSum(), "0", 0), 9),
							appSet.app.get("insureYear"),
							M.setlen(b.getPeriod(), 2),
							appSet.app.get("loanAcc1"),
							b.getLoanAccountNo(), 
							appSet.app.get("planCode"),
							b.getPlanCode(),
							appSet.app.get("cash"),
							BillPaymentGHBBean.getModeOfPaymentFlag(b.getModeOfPayment())
							);
					// When any field differs, the app fields are overwritten from the file row, a
					// comment job with one comment per change is inserted, the premium is
					// recalculated, and then the application is saved. The recalculation must
					// follow the sets because it reads lifeSum, insureYear, planCode and cash from
					// the app.
					if (al.size() > 0) {	
						appSet.app.set("loanApproveDate", BillPaymentGHBBean.changeToBE(b.getStartEffective()));
						appSet.app.set("lifeSum", M.setlen(M.addnum(b.getSum(), "0", 0), 9));
						appSet.app.set("insureYear", M.setlen(b.getPeriod(),2));
						appSet.app.set("period", M.setlen(b.getPeriod(), 2));
						appSet.app.set("loanAcc1", b.getLoanAccountNo());
						appSet.app.set("cash", BillPaymentGHBBean.getModeOfPaymentFlag(b.getModeOfPayment()));
						appSet.app.set("planCode", b.getPlanCode());
						String jobID = InsertJob.insertJob(
								ghb.get("yymm"), 
								ghb.get("applicationNo"), 
								ProcessID.BOD_COMMENT, 
								DateInfo.sysDate(), 
								DateInfo.sysDate(), 
								"00000000", 
								M.stou("เปลี่ยนข้อมูลที่มาจาก Bill Payment file "));
						Vector<String> comments = new Vector();
						for (String string : al) {
							comments.add(string);
						}
						new InsertComment().insertComment(ghb.get("yymm"), ghb.get("applicationNo"), jobID, comments);
						calPremiumMRTA(appSet);
						new UpdateRgApplication().result(appSet.sent());
						
					} else {
						// With no differences, only the loan approve date, converted by
						// changeToBE, is written before saving.
						appSet.app.set("loanApproveDate", BillPaymentGHBBean.changeToBE(b.getStartEffective()));
						new UpdateRgApplication().result(appSet.sent());
					}
					// Both branches end at O so that matchPremium picks the row up; any exception
					// leaves it at F and records the row's load ID, sequence number and loan
					// application number.
					b.setStatus("O");
					ghb.put("status", "O");
				} catch (Exception e) {
					b.setStatus("F");
					ghb.put("status", "F");
					e.printStackTrace();
					String msg = "can not update data to app "+b.getLoadID()+" "+b.getSeqNo()+" "+b.getLoanApplicationNo()+"\n"+e.getMessage();
					this.exceptionL.add(new Exception(msg));
				}
			}
		}
	}
	private ArrayList<String> getCommentJobFromUpdateData(String appLifeSum, String beanLifeSum, String appPeriod,
			String BeanPeriod, String appLoanAcc1, String BeanloanAcc1, String appPlanCode, String BeanPlanCode,
			String appCash, String BeanCash) {
		// Compares each app value with the file value by exact string equality and adds one text
		// per difference, in the order sum, period, loan account, plan code, mode of payment; an
		// empty list tells the caller nothing changed. Sum and period pass both values through
		// M.edits, and mode of payment shows getModeOfPaymentDesc texts rather than the raw flags.
		ArrayList<String> returnL = new ArrayList();
		if (appLifeSum.compareTo(beanLifeSum) != 0) {
			String TXT = "มีการปรับเปลี่ยน ทุนประกัน จากเดิม "+M.edits(appLifeSum)+" เป็น "+M.edits(beanLifeSum)+" จาก "+"Bill Payment file";
			returnL.add(TXT);
		}
		if (appPeriod.compareTo(BeanPeriod) != 0) {
			String txt = "มีการปรับเปลี่ยน ระยะเวลาเอาประกัน จากเดิม "+M.edits(appPeriod)+" เป็น "+M.edits(BeanPeriod)+" จาก "+"\u0e3aBill Payment file";
			returnL.add(txt);
		}
		if (appLoanAcc1.compareTo(BeanloanAcc1) != 0) {
			String txt = "มีการปรับเปลี่ยน เลขที่บัญชีเงินกู้ จากเดิม "+appLoanAcc1+" เป็น "+BeanloanAcc1+" จาก "+"Bill Payment file";
			returnL.add(txt);
		}
		if (appPlanCode.compareTo(BeanPlanCode) != 0) {
			String txt = "มีการปรับเปลี่ยน แบบประกัน จากเดิม "+appPlanCode+" เป็น "+BeanPlanCode+" จาก "+"Bill Payment file";
			returnL.add(txt);
		}
		if (appCash.compareTo(BeanCash) != 0) {
			String txt = "มีการปรับเปลี่ยน Mode of Payment จากเดิม "+BillPaymentGHBBean.getModeOfPaymentDesc(appCash)+" เป็น "+BillPaymentGHBBean.getModeOfPaymentDesc(BeanCash)+" จาก "+"Bill Payment file";
			returnL.add(txt);
		}
		return returnL;
	}
	private void changeAgesMRTA(AppSet appSet) {
		// Age comes from the birth date and either the loan approve date or the application date,
		// chosen by the plan code through BankAssure.
		String planCode = appSet.app.get("planCode");
		String birthDate = appSet.app.get("birthDate");
		String loanApproveDate = appSet.app.get("loanApproveDate");
		String applicationDate = appSet.app.get("applicationDate");
		String age = "00";
		boolean validDate = true;
		// If M.itis flags either date of the chosen pair with '0', the pair is invalid, and an
		// invalid pair or a blank plan code gives age "00".
		if (BankAssure.isPlanCalAgeYearOnlyByLoanApprove(planCode)) {
			if (M.itis(birthDate, '0')
					|| M.itis(loanApproveDate,
							'0')) {
				validDate = false;
			}
		} else if (BankAssure.isPlanCalAgeByLoanApprove(planCode)) {
			if (M.itis(birthDate, '0')
					|| M.itis(loanApproveDate,
							'0')) {
				validDate = false;
			}
		} else {
			if (M.itis(birthDate, '0')
					|| M.itis(applicationDate,
							'0')) {
				validDate = false;
			}
		}
		if (!validDate || planCode == null
				|| planCode.trim().length() == 0) {
			age = "00";
		} else {
			// Year-only plans pass just the first four characters of each date to M.subnum; other
			// plans take the first two characters of DateInfo.calyymmdd.
			if (BankAssure.isPlanCalAgeYearOnlyByLoanApprove(planCode)) {
				age = M.subnum(loanApproveDate.substring(0, 4),
						birthDate.substring(0, 4));
			} else if (BankAssure
					.isPlanCalAgeYearOnly(planCode)) {
				age = M.subnum(applicationDate.substring(0, 4),
						birthDate.substring(0, 4));
			} else if (BankAssure.isPlanCalAgeByLoanApprove(planCode)) {
				String yymmdd = DateInfo.calyymmdd(
						birthDate, loanApproveDate);
				age = yymmdd.substring(0, 2);
				// For the COOP or COOP2 bank codes, Insure.getAge replaces the two-character
				// value; BANKCODE here is the fixed GHB code.
				if (BANKCODE
						.compareTo(BankAssure.COOP) == 0
						|| BANKCODE
								.compareTo(BankAssure.COOP2) == 0) {
					age = Insure.getAge(birthDate,
							loanApproveDate);
				}
			} else {
				String yymmdd = DateInfo.calyymmdd(
						birthDate, applicationDate);
				age = yymmdd.substring(0, 2);
				if (BANKCODE
						.compareTo(BankAssure.COOP) == 0
						|| BANKCODE
								.compareTo(BankAssure.COOP2) == 0) {
					age = Insure.getAge(birthDate,
							applicationDate);
				}
			}
		}
		// The result goes to insureAge, which calPremiumMRTA reads right after calling this.
		appSet.app.set("insureAge", age);
	}
	private void calPremiumMRTA(AppSet appSet) {
		String planCode = appSet.app.get("planCode");
		String mode = appSet.app.get("mode");
		String sex = appSet.app.get("sex");
		String planPremium = "0";
		String planSum = "0";
		String accidentSum = "0";
		String lifeSum = "0";
		String lifePremium = "0";
		String tpdSum = "0";
		String tpdPremium = "0";
		String tdSum = "0";
		String tdPremium = "0";
		String accidentPremium = "0";
		String ameSum = "0";
		String amePremium = "0";
		// A missing plan code, mode or sex leaves the application as it is.
		if (planCode == null || mode == null
				|| sex == null) {
			return;
		}
		// Age is refreshed first because updateMarkedCaseToApp has just set a new loan approve
		// date and every premium call below takes the age.
		changeAgesMRTA(appSet);
		String age = appSet.app.get("insureAge");
		String sumInsure = appSet.app.get("lifeSum");
		// These defaults are what the premium and sum calls receive unless overridden; intRate is
		// read from the app only for plans BankAssure marks as having interest.
		String smi = "0";
		String intRate = "0.00";
		if (BankAssure.isPlanHaveInterest(planCode)) {
			intRate = appSet.app.get("rate");
		}
		// The car type is derived from the first three characters of the agent field.
		String carType = BankAssure.fixCarType(appSet.app
				.get("agent").substring(0, 3));
		String vat = BankAssure.getVat(DateInfo
				.sysDate(), planCode);
		String loanType = appSet.app.get("loan_period");
		String emRateLAT = "000";
		String emRateLCI = "000";
		String emAmountLAT = "0";
		String emAmountLCI = "0";
		String emRate = "0000";
		String[] emAmount = new String[] { "0", "0" };
		String effDate = appSet.app.get("effectiveDate");
		String rateType = "A";
		String rate = "10";
		// Rate type and rate default to "A" and "10" when no EQUAL mortgage policy exists for the
		// plan.
		Rmortpolicy mortpolicy = MortgageService
				.accessMortPolicy("EQUAL", planCode);
		if (mortpolicy != null) {
			rateType = mortpolicy.get("type");
			rate = mortpolicy.get("rate");
		}
		
		String term = M
				.setlen(appSet.app.get("insureYear"), 2);
		String planPrem = "0";
		String cash = appSet.app.get("cash");
		String optionFlag = "0";
		String option = "0";
		// When the current rider record equals the rider-type string given to M.stou, its EmRate
		// is kept, its first three characters are passed to M.undot for both LAT and LCI, and its
		// option is read.
		if (appSet.tRider
				.equal(M.stou("\u0e0a\u0e27"))) {
			emRate = appSet.tRider.get("EmRate");
			emRateLAT = M.undot(appSet.tRider
					.get("EmRate").substring(0, 3));
			emRateLCI = emRateLAT;
			option = appSet.tRider.get("option");
		}
		// Option 2 or 3 returns before anything is computed, so riders, sums and premiums stay as
		// loaded; any other option recomputes them.
		if (option.charAt(0) == '2'
				|| option.charAt(0) == '3') {
			// options 2 and 3 leave premium and riders untouched
			return;
		} else {
			try {
				// This first plan premium feeds getNewIA when the plan qualifies; it is computed
				// again below from the possibly changed sumInsure.
				planPrem = MortgageService
						.getPremium(planCode,
								rateType, rate, age, sex,
								term, sumInsure, cash, "",
								intRate, carType, vat, loanType);
				if (PlanType
						.isTLICOOPPlan(appSet.app
								.get("planCode"))
						|| (("ML85|ML86|ML87|ML90|OD17|OD18|"
								.indexOf(planCode) >= 0)
								&& optionFlag
										.trim()
										.length() > 0 && (optionFlag
										.charAt(0) == '2'
								|| optionFlag.charAt(0) == '3'))) {
					
					sumInsure = MortgageService
							.getNewIA(planCode,
									rateType, rate,
									emRateLAT, emRateLCI,
									age, sex, term,
									sumInsure, planPrem,
									intRate, carType);
				}
				
				// When M.cmps puts optionFlag above "1", the life premium is read from the life
				// rider of the RteOptionMRTA result, list 1 for option 3 and list 0 for option 2;
				// otherwise getLifePremium supplies it. Either way it is recomputed by
				// getLifePremium below.
				if (optionFlag.trim().length() > 0
						&& M.cmps(optionFlag, "1") > 0) {
					Result r = PublicRte
							.getResult(
									"blgrouplife",
									"rte.bl.grouplife.mortgage.RteOptionMRTA",
									new String[] {
											appSet.appno,
											appSet.yymm });
					if (r.status() != 0) {
						throw new Exception(r.value().toString());
					}
					
					Vector<String[]>[] vRecal = (Vector[]) r
							.value();
					int opType = 1;
					if (optionFlag.charAt(0) == '3') {
						opType = 1;
					} else if (optionFlag.charAt(0) == '2') {
						opType = 0;
					}
					for (int i = 0; i < vRecal[opType]
							.size(); i++) {
						String[] rec = vRecal[opType]
								.get(i);
						System.out
								.println(i
										+ " RECAL - "
										+ rec[0]
										+ " "
										+ rec[1]
										+ " "
										+ rec[2]
										+ " "
										+ rec[3]
										+ " "
										+ rec[4]
										+ "  "
										+ (RiderType
												.isLife(rec[0])));
						if (RiderType.isLife(rec[0])) {
							lifePremium = rec[2];
						}
						
					}
				} else {
					lifePremium = MortgageService
							.getLifePremium(planCode,
									rateType, rate, age,
									sex, term, sumInsure,
									cash, intRate, carType,
									vat, loanType);
				}
				// Every premium and sum for the plan and its riders is computed from the same
				// inputs; rider sums that come back non-numeric fall back to "0".
				planPrem = MortgageService
						.getPremium(planCode, rateType,
								rate, age, sex, term,
								sumInsure, cash, "",
								intRate, carType, vat, loanType);
				lifePremium = MortgageService
						.getLifePremium(planCode, rateType,
								rate, age, sex, term,
								sumInsure, cash, intRate,
								carType, vat, loanType);
				tpdPremium = MortgageService
						.getTpdPremium(planCode, rateType,
								rate, age, sex, term,
								sumInsure, cash, intRate,
								carType, vat, loanType);
				tdPremium = MortgageService
						.getTdPremium(planCode, rateType,
								rate, age, sex, term,
								sumInsure, cash, intRate,
								carType, vat, loanType);
				accidentPremium = MortgageService
						.getAccidentPremium(planCode,
								rateType, rate, age, sex,
								term, sumInsure, cash,
								intRate, carType, vat,
								loanType);
				amePremium = MortgageService
						.getAmePremium(planCode,
								rateType, rate, age, sex,
								term, sumInsure, cash,
								intRate, carType, vat,
								loanType);
				lifeSum = MortgageService
						.getLifeSum(planCode, rateType,
								rate, term, sumInsure,
								planPrem, intRate, carType,
								vat, smi, loanType, cash);
				MortgageService
						.getSMI(planCode, rateType,
								rate, term, sumInsure,
								planPrem, intRate, carType,
								vat, smi, loanType, cash);
				tpdSum = MortgageService
						.getTpdSum(planCode, rateType,
								rate, term, sumInsure,
								planPrem, intRate, carType,
								vat, smi, loanType, cash);
				if (!M.numeric(tpdSum)) {
					tpdSum = "0";
				}
				tdSum = MortgageService.getTdSum(
						planCode, rateType, rate, term,
						sumInsure, planPrem, intRate,
						carType, vat, smi, loanType,
						cash);
				if (!M.numeric(tdSum)) {
					tdSum = "0";
				}
				accidentSum = MortgageService
						.getAccidentSum(planCode,
								rateType, rate, term,
								sumInsure, planPrem,
								intRate, carType, vat,
								smi, loanType, cash);
				if (!M.numeric(accidentSum)) {
					accidentSum = "0";
				}
				ameSum = MortgageService
						.getAmeSum(planCode, rateType,
								rate, term, sumInsure,
								planPrem, intRate, carType,
								vat, smi, loanType, cash);
				if (!M.numeric(ameSum)) {
					ameSum = "0";
				}
				// EM amounts are computed from the life sum: element 0 goes to the life rider and
				// the policy header, element 1 to TPD and Tt riders.
				emAmount = MortgageService
						.getEmAmount(planCode, rateType,
								rate, emRateLAT, emRateLCI,
								age, sex, term, lifeSum);
			} catch (Exception e) {
				// An exception in any call is only printed; values computed before it are kept,
				// the rest stay "0", and the riders are still rebuilt from them.
				System.out
						.println("MortgageService premiumTLP error "
								+ e.getMessage());
			}
		}
		// rebuild the life rider record
		String[] riderList = PlanSpec.getPlan(planCode)
				.riderType();
		appSet.tRider.removeAllData();
		appSet.tRider.newRecord();
		appSet.tRider.initRecord('0');
		appSet.tRider.set("riderType",
				M.stou("\u0e0a\u0e27"));
		appSet.tRider.set("year", "1");
		appSet.tRider.set("status", "N");
		appSet.tRider.set("sum", lifeSum);
		appSet.tRider.set("premium", lifePremium);
		
		appSet.app.set("lifeSum", lifeSum);
		appSet.app.set("lifePremium", lifePremium);
		appSet.app.set("carType", "");
		// The policy header is updated only when its current record equals this application
		// number, with the life sum and the life premium combined with EM amount 0 through
		// M.addnum.
		if (appSet.tHpol.equal(appSet.appno)) {
			appSet.tHpol.set("sumLife", lifeSum);
			appSet.tHpol.set("prmLife", M.addnum(
					lifePremium, emAmount[0]));
			appSet.tHpol.update();
		}
		// When M.itis does not flag EM amount 0 with '0', the EM rate is copied and the life
		// rider's status becomes S.
		if (!M.itis(emAmount[0], '0')) {
			appSet.tRider.set("EmRate", emRate);
			appSet.tRider.set("status", "S");
		} else {
			appSet.tRider.set("EmRate", "0.0");
		}
		appSet.tRider.set("EpFromEm", "0.0");
		appSet.tRider.set("EpUnderwrt", "0.0");
		appSet.tRider.set("extraPremium", emAmount[0]);
		appSet.tRider.set("option", optionFlag);
		appSet.tRider.add();
		// cal rider
		String TmpSM = "0";
		String TmpPremium = "0";
		// Rider types other than TPD, ADD, TD and AME get sum and premium "0"; the others get
		// their computed values through M.setlen with lengths 9 and 8.
		for (int i = 0; i < riderList.length; i++) {
			appSet.tRider.newRecord();
			appSet.tRider.initRecord('0');
			TmpSM = "0";
			TmpPremium = "0";
			if (RiderType.isTPD(riderList[i])) {
				TmpSM = M.setlen(tpdSum, 9);
				TmpPremium = M.setlen(tpdPremium, 8);
			} else if (RiderType.isADD(riderList[i])) {
				TmpSM = M.setlen(accidentSum, 9);
				TmpPremium = M.setlen(accidentPremium, 8);
			} else if (RiderType.isTD(riderList[i])) {
				TmpSM = M.setlen(tdSum, 9);
				TmpPremium = M.setlen(tdPremium, 8);
			} else if (RiderType.isAME(riderList[i])) {
				TmpSM = M.setlen(ameSum, 9);
				TmpPremium = M.setlen(amePremium, 8);
			}
			appSet.tRider.set("riderType", riderList[i]);
			appSet.tRider.set("year", "1");
			appSet.tRider.set("status", "N");
			appSet.tRider.set("sum", TmpSM);
			appSet.tRider.set("premium", TmpPremium);
			appSet.tRider.set("EmRate", "0.0");
			// EM amount 1, when M.itis does not flag it with '0', adds the EM rate, extra premium
			// and status S to TPD and Tt riders only.
			if (!M.itis(emAmount[1], '0')
					&& (RiderType
							.isTPD(riderList[i]) || RiderType
							.isTt(riderList[i]))) {
				appSet.tRider.set("EmRate", emRate);
				appSet.tRider.set("extraPremium",
						emAmount[1]);
				appSet.tRider.set("status", "S");
			}
			appSet.tRider.set("EpFromEm", "0.0");
			appSet.tRider.set("EpUnderwrt", "0.0");
			appSet.tRider.set("option", optionFlag);
			appSet.tRider.add();
		}
		// totalPrem takes the second plan premium, computed from the final sumInsure.
		appSet.app.set("lifePremium", lifePremium);
		appSet.app.set("totalPrem", planPrem);
		
	}
	// 7. match premium
	private void matchPremium(ArrayList<Hashtable<String, String>> ghbList, ArrayList<PaymentfileghbloadedBean> list) {
		for (int i = 0; i < list.size(); i++) {
			PaymentfileghbloadedBean b = list.get(i);
			Hashtable<String, String> ghb = ghbList.get(i);
			// Only rows already written to their application (status O) are matched; rows at F or
			// L are left out.
			if (b.getStatus().equals("O")) {
				try {
					// MatchPremium links the bill payment transID to the row's tempPolicyNo and
					// returns a yymm, which replaces the row's yymm for the lookups below and the
					// report.
					String newYymm = MatchPremium.getInstance().matchPremiumBillPayment(TLBRANCH, BANKCODE, b.getBillPaymentTransID(),ghb.get("tempPolicyNo"), this.user.getUserID());
					// The approve loan ID is found through the loan contract number of the policy
					// and set on the bean, so the next updatePaymentFile stores it.
					String contractNo = this.getLoanData.getLoanContractNo(BANKCODE, ghb.get("tempPolicyNo"));
					String approveLoanID = this.getLoanData.getActiveLoanID(BANKCODE, contractNo);
					b.setStatus("M");
					b.setApproveloanID(approveLoanID);
					b.setMatchedDate(DateInfo.sysDate());
					b.setMatchedTime(DateInfo.sysTime(0));
					ghb.put("yymm", newYymm);
					ghb.put("status", "M");
					// The underwriter is looked up with the new yymm; if no record comes back, the
					// blank set in prepareInsertList stays.
					ApplnYYMMBean appYYMM = unw.getApplnYYMMByApplicationNo(this.user, newYymm, ghb.get("applicationNo"));
					if (appYYMM != null)
						ghb.put("underwriter", appYYMM.getUnderwriter());
				} catch (Exception e) {
					// Any failure marks the row N and records it; the remaining rows are still
					// matched.
					b.setStatus("N");
					ghb.put("status", "N");
					e.printStackTrace();
					String msg = "can not match premium to app "+b.getLoadID()+" "+b.getSeqNo()+" "+b.getLoanApplicationNo()+"\n"+e.getMessage();
					this.exceptionL.add(new Exception(msg));
				}
			}
		}
	}
}
