/*
 * Moves bank-channel insurance cases through their stages (fax, application, payment, sign and
 * later steps) and keeps the branch, underwriting, bank and mortgage tables in step. insertPayment
 * posts a bank payment record through BankSubmit and stamps the application's pay and effective
 * dates. insertApplication and its loan variant insertApplication_CL create a new branch case or
 * pick up an existing one by temp policy number. They then call the remote CInsertApplication to
 * obtain a yymm and application number, and fill the underwriting rows, queue and jobs.
 * updateMovement records the date of each stage in the bank movement table, and moveFrom7777 lifts
 * an application out of the "7777" holding period into the current yymm across every table
 * involved. All methods are static and share the static user and data-access fields; overloads
 * without a UserInfo use the static user.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderPlan;
import insure.RiderSpec;
import insure.RiderType;
import insure.TLPlan;
import insure.UnwCondition;

import java.util.Vector;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanRecord;
import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.adc.BankunderwrtBean;
import layout.bean.adc.BankunderwrtRecord;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.MapsmeBean;
import layout.bean.adc.ReservedpolicyBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbinsuredRecord;
import layout.bean.cbranch.underwrite.NborganizationBean;
import layout.bean.cbranch.underwrite.NborganizationRecord;
import layout.bean.cbranch.underwrite.NbpayerBean;
import layout.bean.cbranch.underwrite.NbpayerRecord;
import layout.bean.cbranch.underwrite.NbpersonBean;
import layout.bean.cbranch.underwrite.NbpersonRecord;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cbranch.underwrite.NbriderRecord;
import layout.bean.cimb.EmployeeBean;
import layout.bean.cunderwrite.AppinfoYYMMBean;
import layout.bean.cunderwrite.AppinfoYYMMRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;
import layout.bean.cunderwrite.HealthansYYMMBean;
import layout.bean.cunderwrite.HealthansYYMMRecord;
import layout.bean.cunderwrite.LastdecisionBean;
import layout.bean.cunderwrite.LastdecisionRecord;
import layout.bean.cunderwrite.OrganizeYYMMBean;
import layout.bean.cunderwrite.OrganizeYYMMRecord;
import layout.bean.cunderwrite.PayerYYMMBean;
import layout.bean.cunderwrite.PayerYYMMRecord;
import layout.bean.cunderwrite.PreunderwrtBean;
import layout.bean.cunderwrite.PreunderwrtRecord;
import layout.bean.cunderwrite.UbookYYYYBean;
import layout.bean.cunderwrite.UbookYYYYRecord;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppYYYYMMRecord;
import layout.bean.mortgage.AppdetailBean;
import layout.bean.mortgage.AppdetailRecord;
import layout.bean.mortgage.ApprecnameBean;
import layout.bean.mortgage.ApprecnameRecord;
import layout.bean.mortgage.AppriderBean;
import layout.bean.mortgage.AppriderRecord;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.adc.reconcile.matchpremium.service.MatchPremEffCondition;
import rte.bl.branch.newcase.HrteInsertCase;
import rte.bl.branch.newcase.HrteInsertCase_CL;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectBillpaymentAdc;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPreferCimb;
import rte.bl.underwrite.datarequest.internal.SelectUbookYYYYCunderwrite;
import rte.bl.underwrite.preunderwrite.InsertJob;
import rte.bl.underwrite.urte.GetNextPolicyNo;

import utility.adc.structure.PUNWCase;
import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.DateFnc;
import utility.underwrite.ProcessID;

public class BankApp
{
	public BankApp()
	{
	}
	
	public static void main(String[] args)
	{}
	
	/**
	 * Single-character stage codes passed as forProcess. updateMovement maps each one to a bank
	 * movement column: FAX faxApp, PAY paymentDate, APP submitApp, SIGN signDate, DELIVER
	 * deliverDate, QUEUE queueDate, ISSUE issueDate, CANCEL cancelDate, SME smeCode, CIF CIF and
	 * LICENSE licenseID. getProcessID knows only APP, FAX and PAY.
	 */
	public static final char FAX = 'F';
	public static final char PAY = 'P';
	public static final char APP = 'A';
	public static final char SIGN = 'S';
	public static final char DELIVER = 'D';
	public static final char QUEUE = 'Q';
	public static final char ISSUE = 'I';
	public static final char CANCEL = 'C';
	public static final char SME = 'G';
	public static final char CIF = 'R';
	public static final char LICENSE = 'L';

	/**
	 * Default user for every overload that takes no UserInfo. It is replaced by setUserInfo, and
	 * because the field is static the new value is seen by every later caller of this class.
	 */
	private static UserInfo user = UserInfo.getInstance();
	/**
	 * One shared instance of each data-access center serves all static methods. cbDAO holds branch
	 * new-business rows, adcDAO holds bank-side rows, cunwDAO holds the yymm underwriting tables
	 * and cimbDAO holds employees.
	 */
	private static CbranchCenter cbDAO = new CbranchCenter();
	private static AdcCenter adcDAO = new AdcCenter();
	private static CunderwriteCenter cunwDAO = new CunderwriteCenter();
	private static CimbCenter cimbDAO = new CimbCenter();
	
	private static PolicyData polData = new PolicyData();
	/**
	 * Writes the mortgage-side tables (AppYYYYMM, Appdetail, Apprider, Apprecname) for
	 * insertApplication_CL, and moves them in moveFrom7777.
	 */
	private static MortgageData mortData = new MortgageData();
	
	/**
	 * Changes the user behind every later call that doesn't pass its own, including the
	 * updateMovement and moveFrom7777 calls made from inside insertApplication.
	 */
	public static void setUserInfo(UserInfo userInfo)
	{
		user = userInfo;
	}

	/**
	 * Maps a stage code to the ProcessID constant used when queuing jobs through
	 * InsertJob.insertJob. Only APP, FAX and PAY have one; every other code, such as SIGN or
	 * ISSUE, drops through the default branch, and the method returns null.
	 */
	public static String getProcessID(char forProcess)
	{
		switch(forProcess) {
		default:
			break;
		case APP:
			return ProcessID.BOD_APP_RECEIVE;
		case FAX:
			return ProcessID.GET_FAX_APP;
		case PAY:
			return ProcessID.GET_PREMIUM;
		}
		
		return null;
	}
	
	/**
	 * The short insertPayment forms only fill in arguments. This chain reaches the full overload
	 * with the static user and an empty licenseEmp.
	 */
	public static String insertPayment(String tlbranch,String bankCode,String tempno,String userID,String cif,String sme,Record bRec) throws Exception
	{
		return insertPayment(user,tlbranch,bankCode,tempno,userID,cif,sme,bRec);
	}
	public static String insertPayment(UserInfo user,String tlbranch,String bankCode,String tempno,String userID,String cif,String sme,Record bRec) throws Exception
	{
		return insertPayment(tlbranch,bankCode,tempno,userID,cif,sme,bRec,"");
	}
	public static String insertPayment(String tlbranch,String bankCode,String tempno,String userID,String cif,String sme,Record bRec,String licenseEmp) throws Exception
	{
		return insertPayment(user,tlbranch,bankCode,tempno,userID,cif,sme,bRec,licenseEmp);
	}
	/**
	 * Posts one bank payment against the branch application found by temp policy number. The flow
	 * is: submit the payment through BankSubmit by transaction type, stamp the payment stage in
	 * the bank movement table, and move the application out of "7777" if it is held there. It then
	 * re-reads the application and, while its payDate is still zero-filled, writes the pay date,
	 * the effective date when allowed, the temp receipt number and the status. Returns element 0
	 * of the array the BankSubmit call produced.
	 */
	public static String insertPayment(UserInfo user,String tlbranch,String bankCode,String tempno,String userID,String cif,String sme,Record bRec,String licenseEmp) throws Exception {
		// The application must already exist; without it nothing is submitted and an exception
		// with a localized message is thrown.
		NbapplicationBean appBean = cbDAO.getNbapplicationByTempPolicyNo(user, tempno);
		if (appBean == null)
			throw new Exception(M.stou("ไม่พบข้อมูลคำขอ"));
			
		Record nba = NbapplicationRecord.getRecord(appBean);
		
		// BankSubmit is bound to the branch, bank and user ID. For CIMB only, initCase also
		// receives the record's reference3; every other bank passes null there.
		BankSubmit bsub = new BankSubmit(tlbranch,bankCode,userID);
		String[] dRes = null;
		bsub.initCase(tempno, (bankCode.compareTo(BankAssure.CIMB)==0?bRec.get("reference3"):null) );
		// CSH, TRF, ATM, HTR and NET are all posted as cash, CRC as a credit card payment and CLQ
		// as a cheque. Each submit returns a String array: element 0 is this method's result and
		// element 2 becomes the temp receipt number below.
		if (bRec.get("txCode").compareTo("CSH")==0 ||
			bRec.get("txCode").compareTo("TRF")==0 ||
			bRec.get("txCode").compareTo("ATM")==0 ||
			bRec.get("txCode").compareTo("HTR")==0 ||
			bRec.get("txCode").compareTo("NET")==0)
		{
			dRes = bsub.submitCashPayment(bRec);
		}
		else
		if (bRec.get("txCode").compareTo("CRC")==0)
		{
			dRes = bsub.submitCreditPayment(bRec);
		}
		else
		if (bRec.get("txCode").compareTo("CLQ")==0)
		{
			dRes = bsub.submitChequePayment(bRec);
		}
		
		// UPDATE MOVEMENT
		updateMovement(bankCode,tempno,bRec.get("payDate"),cif,sme,PAY,licenseEmp,"");
		
		// yymm "7777" marks an application held outside a real period. moveFrom7777 files it under
		// the yymm of today's date; the bank record's payDate goes to the application row and,
		// through that row, to the ubook and mortgage rows.
		if (nba.get("yymm").compareTo("7777")==0)
			moveFrom7777(nba.get("applicationNo"),bRec.get("payDate"));
			
		// Read again because moveFrom7777 can have rewritten this row's yymm, and the update below
		// must start from the stored bean.
		appBean = cbDAO.getNbapplicationByTempPolicyNo(user, tempno);
		if (appBean != null)
		{
			nba = NbapplicationRecord.getRecord(appBean);
			// Only the first payment fills these fields; a zero-filled payDate means none was
			// recorded before.
			if (M.itis(nba.get("payDate"),'0'))
			{
				// Computed before payDate is overwritten, so getEffectiveDate sees the stored pay
				// and effective dates together with the new bank pay date; the sign date is passed
				// as "00000000".
				String effDate = UnwCondition.getEffectiveDate(nba.get("planCode"),"00000000",
					bRec.get("payDate"),"00000000",
					nba.get("payDate"),nba.get("effectiveDate"));
				nba.set("payDate",bRec.get("payDate"));
				// The effective date follows the payment only when the plan allows it and the
				// branch, bank and plan are not set up to take the effective date from the payment
				// file.
				if (BankAssure.canUpdateEffToPay(nba.get("planCode")) && 
				!MatchPremEffCondition.isUseEffectiveInPaymentFile(tlbranch, bankCode, nba.get("planCode")))
					nba.set("effectiveDate",effDate);

				// An existing temp receipt number is kept; only a zero-filled one takes element 2
				// of the submit result.
				if (M.itis(nba.get("tempRpNo"),'0'))
					nba.set("tempRpNo",dRes[2]);
				// Status N becomes D to mark that the payment is in; any other status is left as
				// it is.
				if (nba.get("applicationStatus").compareTo("N")==0)
					nba.set("applicationStatus","D");
				cbDAO.updateNbapplication(user,appBean, NbapplicationRecord.getNbapplicationBean(nba));
			}
		}
		
		
		return dRes[0];
		
	}
	
	/**
	 * The short forms fill the gaps. Without a licenseEmp, receiveDate defaults to the same date
	 * as the stage, and the four-argument forms pass empty CIF and SME codes.
	 */
	public static void updateMovement(String bankCode,String tempno,String date,String cif,String sme,char forProcess) throws Exception
	{
		updateMovement(user,bankCode,tempno,date,cif,sme,forProcess);
	}
	public static void updateMovement(UserInfo user,String bankCode,String tempno,String date,String cif,String sme,char forProcess) throws Exception
	{
		updateMovement(user,bankCode,tempno,date,cif,sme,forProcess,"",date);
	}
	
	
	public static void updateMovement(String bankCode,String tempno,String date,char forProcess) throws Exception
	{
		updateMovement(user,bankCode,tempno,date,forProcess);
	}
	public static void updateMovement(UserInfo user,String bankCode,String tempno,String date,char forProcess) throws Exception
	{
		updateMovement(user,bankCode,tempno,date,"","",forProcess,"",date);
	}

	public static void updateMovement(String bankCode,String tempno,String date,String cif,String sme,char forProcess,String licenseEmp,String receiveDate) throws Exception
	{
		updateMovement(user,bankCode,tempno,date,cif,sme,forProcess,licenseEmp,receiveDate);
	}
	
	/**
	 * Stamps one stage on the bank movement row keyed by bank code and temp policy number,
	 * creating the row if it is missing. The stage code selects the column, and an unknown code
	 * returns before any read. On an existing row a stage date is written only once (SIGN
	 * excepted), while CIF and license ID are always overwritten. For FAX and APP the queue date
	 * is also filled if still empty.
	 */
	public static void updateMovement(UserInfo user,String bankCode,String tempno,String date,String cif,String sme,char forProcess,String licenseEmp,String receiveDate) throws Exception
	{
		System.out.println("updateMovement incoming value ");
		System.out.println("bankCode : "+bankCode);
		System.out.println("tempno : "+tempno);
		System.out.println("date : "+date);
		System.out.println("cif : "+cif);
		System.out.println("sme : "+sme);
		System.out.println("forProcess : "+forProcess);
		System.out.println("licenseEmp : "+licenseEmp);
		System.out.println("receiveDate : "+receiveDate);
		
		// A blank date becomes eight '0' characters, the zero-filled "unset" value the rest of
		// this class tests with M.itis.
		if(date.trim().length()==0) {
			date = M.clears('0', 8);
		}		
		
		System.out.println("check date again : "+date);
		
		String field = null;
		if (forProcess==FAX)
			field = "faxApp";
		else
		if (forProcess==PAY)
			field = "paymentDate";
		else
		if (forProcess==APP)
			field = "submitApp";
		else
		if (forProcess==QUEUE)
			field = "queueDate";
		else
		if (forProcess==ISSUE)
			field = "issueDate";
		else
		if (forProcess==DELIVER)
			field = "deliverDate";
		else
		if (forProcess==CANCEL)
			field = "cancelDate";
		else
		if (forProcess==SIGN)
			field = "signDate";
		else
		if (forProcess==SME)
			field = "smeCode"; 
		else
		if (forProcess==CIF)
			field = "CIF"; 
		else
		if (forProcess==LICENSE)
			field = "licenseID"; 
		else
			return;

		// At most one movement row is read for the pair bank code and temp policy number.
		BankmovementBean movBean = adcDAO.getBankmovementByTempPolicyNo(user, bankCode, tempno);
		if (movBean != null) // UPDATE
		{
			Record fmv = BankmovementRecord.getRecord(movBean);
			if(bankCode.compareTo(BankAssure.CIMB)!=0) {
				if (forProcess==SME) // update SME in update table
					fmv.set(field,sme);
			}
			// CIF and LICENSE always replace the stored value with the incoming cif or licenseEmp.
			if (forProcess==CIF) // update CIF in update table
				fmv.set(field,cif);
			else
			if (forProcess==LICENSE) // update LicenseID in update table
				fmv.set(field,licenseEmp);				
			else
			{
				// Date columns are write-once: a stored non-zero date is kept, and the method
				// returns at once, which also skips the receiveDate fill and the FAX/APP queue
				// step below. SIGN is the exception and always takes the new date.
				if (M.itis(fmv.get(field),'0') || forProcess==SIGN)
					fmv.set(field,date);
				else
					return;
			}
			
			//receiveDate
			if(M.itis(fmv.get("receiveDate"),'0'))
				fmv.set("receiveDate",receiveDate);
			
			// The old bean is passed alongside the new one so the data center can locate the
			// stored row.
			adcDAO.updateBankmovement(user, movBean, BankmovementRecord.getBankmovementBean(fmv));
		}
		else // INSERT
		{
			// Insert path: the new row starts from an empty bean, and the column chosen above
			// receives the date.
			Record fmv = BankmovementRecord.getRecord(BankmovementBean.newInstance());
			fmv.set("bankCode",bankCode);
			fmv.set("tempPolicyNo",tempno);
			fmv.set(field,date);
			// CIF is copied only when non-blank.
			if(cif.trim().length() != 0 ) { // check before add 
				fmv.set("CIF", cif);
			}
			// The SME code is stored only for non-CIMB banks and only when given. For BAY a
			// non-numeric code is checked further: codes starting with DSA or KSE are kept as they
			// are, and any other is looked up in the SME map. For example a BAY code "AB12" is
			// replaced by the mapped smeCode if the map has it. Numeric codes and other banks keep
			// the code unchanged.
			if(sme.trim().length() != 0 && bankCode.compareTo(BankAssure.CIMB)!=0) { // check when SME have value
				fmv.set("smeCode", sme);
				
				/**
				 * CHECK STRING NUMBER : SME SOME GRID IS STRING
				 * IF THERE IS STRING, NOT CONVERT TO MAP SME CODE
				 * AND SAVE AS A SME CODE
				 */
				if(!M.numeric(sme) && bankCode.compareTo(BankAssure.BAY)==0) {
					/**
					 * GRID  		Etc.
					 * DSA012345	not convert
					 * KSE012345	not convert
					 * other number	convert
					 */
					if(sme.startsWith("DSA") || sme.startsWith("KSE")) {//not convert
						fmv.set("smeCode", sme);
					}else { // convert
						// When the map has no entry the raw code already set above stays.
						MapsmeBean mapBean = adcDAO.getMapsmeByMapSmeCode(user, sme);
						if (mapBean != null) {
							fmv.set("smeCode", mapBean.getSmeCode());
						}
					}
				}else {
					fmv.set("smeCode", sme);
				}
			}
			
			//insert LicenserID to smeCode and contain value
			if(bankCode.compareTo(BankAssure.CIMB)!=0) {
				String bCode = "";
				// For non-CIMB banks, a licenseEmp found in the employee table replaces smeCode
				// with the result of forSetSMECode. Since the branch passed is empty, that result
				// is the branch code of the employee's first prefer row of type "C", or "" when
				// there is none.
				EmployeeBean empBean = cimbDAO.getEmployeeByEmployeeID(user, licenseEmp);
				if(empBean!=null) {
					fmv.set("smeCode",forSetSMECode(licenseEmp,bCode));
				}
			}
			// licenseID and receiveDate are written on insert even when empty.
			fmv.set("licenseID",licenseEmp);
			fmv.set("receiveDate",receiveDate);
			adcDAO.insertBankmovement(user, BankmovementRecord.getBankmovementBean(fmv));
		}
		
		// Receiving a fax or an application also puts the case in the queue, so queueDate is
		// filled if it is still zero-filled.
		if (forProcess == FAX || forProcess == APP)
		{
			field = "queueDate";
			// Read again because the row may have just been inserted or updated above, and the
			// update needs the stored bean.
			movBean = adcDAO.getBankmovementByTempPolicyNo(user, bankCode, tempno);
			if (movBean != null) // UPDATE
			{
				Record fmv = BankmovementRecord.getRecord(movBean);
				if (M.itis(fmv.get(field),'0'))
				{
					fmv.set(field,date);

					adcDAO.updateBankmovement(user, movBean, BankmovementRecord.getBankmovementBean(fmv));
				}
			}
			else // INSERT
			{
				Record fmv = BankmovementRecord.getRecord(BankmovementBean.newInstance());
				fmv.set("bankCode",bankCode);
				fmv.set("tempPolicyNo",tempno);
				fmv.set(field,date);
				adcDAO.insertBankmovement(user, BankmovementRecord.getBankmovementBean(fmv));
			}
		}
	}
	
	public static Vector findPayIn(String tlbranch,String bankCode,String bankBranch) throws Exception
	{
		return findPayIn(user,tlbranch,bankCode,bankBranch);
	}
	/**
	 * Lists bill payments that came in with reference2 "PAYIN" for one bank and bank branch and
	 * are not yet linked to a temp policy number. Each element is a String[4]: transID, first and
	 * last name joined by a space, payDate and amount.
	 */
	public static Vector findPayIn(UserInfo user,String tlbranch,String bankCode,String bankBranch) throws Exception
	{
		Vector vp = new Vector();
		// SELECT PEDING PAYMENT
		XTempList fb = new SelectBillpaymentAdc().selectByReference2("PAYIN");
		for (boolean ok=fb.first();ok;ok=fb.next())
		{
			// A non-blank tempPolicyNo means the payment is already matched to a case.
			if (fb.get("tempPolicyNo").trim().length()>0)
				continue;
			if (fb.get("bankCode").compareTo(bankCode)!=0 ||
				fb.get("branchCode").compareTo(bankBranch)!=0)
				continue;
			
			vp.add(new String[] { fb.get("transID"),fb.get("cust_firstName")+" "+fb.get("cust_lastName"),fb.get("payDate"),fb.get("amount") } );
		}
		return vp;
	}
	
	public static Vector findTempPolicyNo(String tlbranch,String bankCode,String transID) throws Exception
	{
		return findTempPolicyNo(user,tlbranch,bankCode,transID);
	}
	/**
	 * Loads the bill payment by bank and transaction ID, throwing with a localized message when it
	 * is absent. It then searches cases using the payment's branchCode and sellerID, reference2 as
	 * the ID card number, reference1 as the plan code and amount as the premium.
	 */
	public static Vector findTempPolicyNo(UserInfo user,String tlbranch,String bankCode,String transID) throws Exception
	{
		BillpaymentBean bean = adcDAO.getBillpaymentByTransID(user, bankCode, transID);
		if (bean == null)
			throw new Exception(M.stou("ไม่พบข้อมูลการชำระเงิน"));
		
		Record fb = BillpaymentRecord.getRecord(bean);
		
		return findTempPolicyNo(PAY,tlbranch,bankCode,fb.get("branchCode"),fb.get("sellerID"),fb.get("reference2"),fb.get("reference1"),fb.get("amount"));
	}
	
	public static Vector findTempPolicyNo(char forProcess,String tlbranch,String bankCode,String bankBranch,String sellerID,String idno,String planCode,String premium) throws Exception
	{
		return findTempPolicyNo(user, forProcess, tlbranch, bankCode, bankBranch, sellerID, idno, planCode, premium);
	}
	/**
	 * Returns the temp policy numbers of cases whose insured has the given ID number. A case is
	 * kept only when its application exists, its caseOwnerBranch equals tlbranch, and its seller's
	 * distributor row ties it to the given bank and bank branch. An empty Vector means no match.
	 */
	public static Vector findTempPolicyNo(UserInfo user,char forProcess,String tlbranch,String bankCode,String bankBranch,String sellerID,String idno,String planCode,String premium) throws Exception
	{

		Vector vtemp = new Vector();
		
		String[] id = { idno };
		for (int i=0;i<id.length;i++)
		{
			XTempList nbi = new SelectNbinsuredCbranch().selectByIdNo(id[i]);
			for (boolean ok=nbi.first();ok;ok=nbi.next())
			{
				String tempno = nbi.get("tempPolicyNo");
				NbapplicationBean appBean = cbDAO.getNbapplicationByTempPolicyNo(user, tempno);
				if (appBean == null)
					continue;
					
				Record nba = NbapplicationRecord.getRecord(appBean);
				if (nba.get("caseOwnerBranch").compareTo(tlbranch)!=0)
					continue;

				DistributorBean disBean = cunwDAO.getDistributorBySalesID(user, nba.get("salesID"));
				if (disBean == null)
					continue;
					
				Record dst = DistributorRecord.getRecord(disBean);
				// parentStrID holds the bank code and the bank branch
				if (dst.get("parentStrID").substring(1,4).compareTo(bankCode)!=0 ||
					dst.get("parentStrID").substring(6,9).compareTo(bankBranch)!=0)
					continue;
					
				vtemp.add(tempno);
			}
		}
		
		return vtemp;
	}
	public static String[] insertApplication(char forProcess,String tempno,String tlbranch,String bankCode,String userID,Record bRec) throws Exception
	{
		return insertApplication(user, forProcess, tempno, tlbranch, bankCode, userID, bRec);
	}
	/**
	 * Builds a case from a bill payment record: branchCode, sellerID, reference2 as ID number,
	 * reference1 as plan code, amount, names, birthDate, payDate, CIF and smeCode. Sign date is
	 * today, with sex M, age 0, mode 1 and sum 100000.
	 */
	public static String[] insertApplication(UserInfo user,char forProcess,String tempno,String tlbranch,String bankCode,String userID,Record bRec) throws Exception
	{
		return insertApplication(forProcess,tempno,tlbranch, bankCode, bRec.get("branchCode"), bRec.get("sellerID"), bRec.get("reference2"), bRec.get("reference1"), 
					bRec.get("amount"), bRec.get("cust_preName"), bRec.get("cust_firstName"), bRec.get("cust_lastName"), bRec.get("birthDate"),
					bRec.get("payDate"), bRec.get("CIF"), bRec.get("smeCode"), userID, DateInfo.sysDate(),"M","0","1","100000" );
	}
	
	/**
	 * A case with no CIF or SME, underwritten by userID: the rest as the bill payment form sets it
	 * (signDate today, sex M, age 0, mode 1, sum 100000).
	 */
	public static String[] insertApplication(char forProcess,String tempno,String tlbranch,String bankCode,String bankBranch,String sellerID,
					String idno,String planCode,String premium,String pname,String fname,String lname,String dob,
					String payDate,String userID) throws Exception
	{
		return insertApplication(forProcess, tempno, tlbranch, bankCode, bankBranch, sellerID, idno, planCode, premium,
				pname, fname, lname, dob, payDate, "", "", userID, DateInfo.sysDate(), "M", "0", "1", "100000");
	}

	public static String[] insertApplication(char forProcess,String tempno,String tlbranch,String bankCode,String bankBranch,String sellerID,
					String idno,String planCode,String premium,String pname,String fname,String lname,String dob,
					String payDate,String cif,String sme,String userID,String signDate,String sex,String age,String mode,String sum) throws Exception
	{
		return insertApplication(user, forProcess, tempno, tlbranch, bankCode, bankBranch, sellerID, 
				idno, planCode, premium, pname, fname, lname, dob,
				payDate, cif, sme, userID, signDate, sex, age, mode, sum);
	}
    
	/**
	 * Adds occupation "1", an empty license employee and today as receive date.
	 */
	public static String[] insertApplication(UserInfo user,char forProcess,String tempno,String tlbranch,String bankCode,String bankBranch,String sellerID,
					String idno,String planCode,String premium,String pname,String fname,String lname,String dob,
					String payDate,String cif,String sme,String userID,String signDate,String sex,String age,String mode,String sum) throws Exception
	{
		return insertApplication(forProcess, tempno, tlbranch, bankCode, bankBranch, 
				sellerID, idno, planCode, premium, pname, fname, lname, dob,
				payDate, cif, sme, userID, signDate, sex, age, mode, sum, 
				"1","",DateInfo.sysDate());
	}
	
	public static String[] insertApplication(char forProcess,String tempno,String tlbranch,String bankCode,String bankBranch,String sellerID,
			String idno,String planCode,String premium,String pname,String fname,String lname,String dob,
			String payDate,String cif,String sme,String userID,String signDate,String sex,String age,String mode,String sum,
			String occ,String licenseEmp,String receiveDate) throws Exception
	{
		return insertApplication(user, forProcess, tempno, tlbranch, bankCode, bankBranch, 
				sellerID, idno, planCode, premium, pname, fname, lname, dob,
				payDate, cif, sme, userID, signDate, sex, age, mode, sum, 
				occ,licenseEmp,receiveDate);
	}
	/**
	 * Adds a null case detail object, so weight, height, nationality, health answers and case
	 * riders are skipped on this path.
	 */
	public static String[] insertApplication(UserInfo user,char forProcess,String tempno,String tlbranch,String bankCode,String bankBranch,String sellerID,
			String idno,String planCode,String premium,String pname,String fname,String lname,String dob,
			String payDate,String cif,String sme,String userID,String signDate,String sex,String age,String mode,String sum,
			String occ,String licenseEmp,String receiveDate) throws Exception
	{
		return insertApplication(forProcess, tempno, tlbranch, bankCode, bankBranch, 
				sellerID, idno, planCode, premium, pname, fname, lname, dob,
				payDate, cif, sme, userID, signDate, sex, age, mode, sum, 
				occ,licenseEmp,receiveDate,null);
	}
	public static String[] insertApplication(char forProcess,String tempno,String tlbranch,String bankCode,String bankBranch,String sellerID,
					String idno,String planCode,String premium,String pname,String fname,String lname,String dob,
					String payDate,String cif,String sme,String userID,String signDate,String sex,String age,String mode,String sum,
					String occ,String licenseEmp,String receiveDate,PUNWCase pcase) throws Exception {
		return insertApplication(user, forProcess, tempno, tlbranch, bankCode, bankBranch, 
				sellerID, idno, planCode, premium, pname, fname, lname, dob,
				payDate, cif, sme, userID, signDate, sex, age, mode, sum, 
				occ,licenseEmp,receiveDate,pcase);
	}
	
	/**
	 * Forwards with a null case and an empty package code, so neither case details nor package
	 * riders are applied on this path.
	 */
	public static String[] insertApplication(UserInfo user,char forProcess,String tempno,String tlbranch,String bankCode,String bankBranch,String sellerID,
					String idno,String planCode,String premium,String pname,String fname,String lname,String dob,
					String payDate,String cif,String sme,String userID,String signDate,String sex,String age,String mode,String sum,
					String occ,String licenseEmp,String receiveDate,PUNWCase pcase) throws Exception {
		return insertApplication(forProcess, tempno, tlbranch, bankCode, bankBranch,
				sellerID, idno, planCode, premium, pname, fname, lname, dob,
				payDate, cif, sme, userID, signDate, sex, age, mode, sum,
				occ,licenseEmp,receiveDate,null,"");
		
	}
	
	public static String[] insertApplication(char forProcess,String tempno,String tlbranch,String bankCode,String bankBranch,String sellerID,
			String idno,String planCode,String premium,String pname,String fname,String lname,String dob,
			String payDate,String cif,String sme,String userID,String signDate,String sex,String age,String mode,String sum,
			String occ,String licenseEmp,String receiveDate,PUNWCase pcase,String pack) throws Exception {
		return insertApplication(user, forProcess, tempno, tlbranch, bankCode, bankBranch,
								sellerID, idno, planCode, premium, pname, fname, lname, dob,
								payDate, cif, sme, userID, signDate, sex, age, mode, sum,
								occ,licenseEmp,receiveDate,pcase,pack);
	}

	/**
	 * Creates or advances a branch application and returns {tempPolicyNo, underwriter}. With
	 * tempno null, a new case is inserted through HrteInsertCase along with ID number, payer,
	 * person, riders and, for BAY, a reserved policy number. PAY then ends with status D, while
	 * other stages set status T and fall through to numbering. With a tempno, an already numbered
	 * application (yymm 7777 or non-zero) only gets movement and jobs and returns. Cases that fall
	 * through are numbered by the remote CInsertApplication, after which underwriting rows, queue
	 * and jobs are written.
	 */
	public static String[] insertApplication(UserInfo user,char forProcess,String tempno,String tlbranch,String bankCode,String bankBranch,String sellerID,
					String idno,String planCode,String premium,String pname,String fname,String lname,String dob,
					String payDate,String cif,String sme,String userID,String signDate,String sex,String age,String mode,String sum,
					String occ,String licenseEmp,String receiveDate,PUNWCase pcase,String pack) throws Exception {
		System.out.println("---------------------- 1 "+(premium==null));
		
		// The premium is fixed to 9 characters before it goes into the insert array.
		premium = M.setlen(premium, 9);
		System.out.println("---------------------- 1.x "+(tempno==null));
		boolean newApp = tempno==null;
		String today = DateInfo.sysDate();
        
        System.out.println("---------------------- 1.2");
		// varibale
		String[] insApp = new String[4];
        System.out.println("---------------------- 1.3");
		insApp[0] = tlbranch;				// 1 BRANCH 
		insApp[1] = tempno; 						// 2 tempno (tempno)
		insApp[2] = "cbranch";
		insApp[3] = "Y";
        System.out.println("---------------------- 1.4");
		// The return value: element 0 is the temp policy number and element 1 the underwriter. The
		// 7777 and already-numbered paths replace element 1 with the stored underwriter.
		String[] forRes = new String[2];
		forRes[0] = tempno;
		forRes[1] = userID; // underwriter
        System.out.println("---------------------- 1.5");
        
        idno = idno.trim();
        // The ID number is trimmed and fixed to 13 characters before it is stored on the insured
        // and person rows.
        idno = M.setlen(idno, 13);
		// Defaults used when no case details are given: weight "0.00", height "0.0" and Thai
		// nationality for both fields.
		String weight="0.00",height="0.0";
		String national1="THA",national2="THA";
		if (pcase!=null) {
			weight = pcase.getWeight();
			height = pcase.getHeight();
			national1 = pcase.getMainNationality();
			national2 = pcase.getSubNationality();
		}
		
		if (tempno==null) {
			// FOR NEW APP
            System.out.println("---------------------- 2");
			HrteInsertCase icase = new HrteInsertCase();
            System.out.println("---------------------- 3");
			// Positional arguments for HrteInsertCase. The seller key is the bank branch fixed to
			// 5 characters plus the seller ID, fixed to 8 only when numeric. Element 11 is "2"
			// when mode is "0" and the branch is not consumer finance, otherwise "1". The premium
			// appears twice, and the last flag is "N" for PAY and "Y" for every other stage.
			String[] forInsert = new String[] { tlbranch, bankCode, M.setlen(bankBranch, 5) + (M.numeric(sellerID)?M.setlen(sellerID, 8):sellerID),
												pname, fname, lname, planCode,
												occ,
								mode,
								sum,
								premium,
			/* 11 */                (mode.compareTo("0")==0&&!Branch.isConsumerFinance(tlbranch)?"2":"1"),
								premium,
								userID,
								dob,
								age,
								sex,
								"00000000",
			                    (forProcess==PAY?"N":"Y")  } ;	// N for UW

			// The insert returns the new temp policy number, which keys every row written after
			// it.
			tempno = (String)icase.result(forInsert);
            System.out.println("---------------------- 7");

			// UPDATE nbinsured (ID Card)
			NbinsuredBean insBean = cbDAO.getNbinsuredByTempPolicyNo(user, tempno);
			// When the insured row exists, its ID number (and, with case details, nationalities)
			// is saved. A default payer is then created: sequence 1, person flag P, relationship
			// 01, 100 percent. A matching person row copies the insured's name, ID and birth date.
			// Insert failures are printed and rethrown with a localized message.
			if (insBean != null) {
				Record nbi = NbinsuredRecord.getRecord(insBean);
				nbi.set("idNo",idno);
				if (pcase!=null) {
					nbi.set("national1",national1);
					nbi.set("national2",national2);
				}
				cbDAO.updateNbinsured(user, insBean, NbinsuredRecord.getNbinsuredBean(nbi));
				
				// PAYER
				NbpayerBean payBean = cbDAO.getNbpayerBySequence(user, tempno, "1");
				if (payBean == null) {
					Record nbpy = NbpayerRecord.getRecord(NbpayerBean.newInstance());
					nbpy.set("tempPolicyNo",tempno);
					nbpy.set("sequence","1");
					nbpy.set("personFlag","P");
					nbpy.set("relationshipCode","01");
					nbpy.set("percentShare","100.00");
					try {
						cbDAO.insertNbpayer(user, NbpayerRecord.getNbpayerBean(nbpy));
					}
					catch (Exception e) {e.printStackTrace();
						throw new Exception(M.stou("เพิ่มข้อมูลผู้ชำระเบี้ยไม่สำเร็จ"));
					}
					
					// The person row is written only on the pass that created the payer, and only
					// if sequence 1 of type P is still missing.
					NbpersonBean perBean = cbDAO.getNbpersonBySequence(user, tempno, "P", "1");
					if (perBean == null) {
						// PERSON
						Record nbps = NbpersonRecord.getRecord(NbpersonBean.newInstance());
						nbps.set("tempPolicyNo",tempno);
						nbps.set("type","P");
						nbps.set("sequence","1");
						nbps.set("preName",nbi.get("preName"));
						nbps.set("firstName",nbi.get("firstName"));
						nbps.set("lastName",nbi.get("lastName"));
						nbps.set("idNo",nbi.get("idNo"));
						nbps.set("birthDate",nbi.get("birthDate"));
						nbps.set("reserve","");
						try {
							cbDAO.insertNbperson(user, NbpersonRecord.getNbpersonBean(nbps));
						}
						catch (Exception e) {e.printStackTrace();
							throw new Exception(M.stou("เพิ่มข้อมูลผู้ชำระเบี้ยไม่สำเร็จ"));
						}
					}
				}
			}

			NbapplicationBean appBean = cbDAO.getNbapplicationByTempPolicyNo(user, tempno);
			if (appBean == null)
				throw new Exception(M.stou("เพิ่มข้อมูลคำขอไม่สำเร็จ"));
			Record nba = NbapplicationRecord.getRecord(appBean);
			
			
			// if bankCode=BAY reserve a policy number
			if (bankCode.compareTo(BankAssure.BAY)==0) {
				// Find policyNo
				GetNextPolicyNo gn = new GetNextPolicyNo();
				// For BAY a policy number is taken now for this branch with "O" and stored against
				// the temp number in the reserved policy table.
				String polno = gn.getNextPolicyNo(tlbranch, "O"); 
				ReservedpolicyBean revBean = ReservedpolicyBean.newInstance();
				revBean.setTempPolicyNo(tempno);
				revBean.setPolicyNo(polno);
				adcDAO.insertReservedpolicy(user,revBean);
			}

			if (pcase!=null) {
				// save occupation, cardType ie. I,P
				nba.set("cardType",pcase.getIdType());
				nba.set("occupationCode",pcase.getOccupation());
				
				// Case riders are used only when the case's plan code equals the application's
				// plan code and no package is given. Each rider is String[] {contract, sum,
				// premium}, contracts already on the case are skipped, and extras are zero-filled
				// with status N.
				if (nba.get("planCode").compareTo(pcase.getPlanCode())==0) // ถ้ารหัสแบบตรงกันจึงใส่ไรเดอร์
				{
					Vector vRider = pcase.getRider();
					// riders from pcase only when no package is given
					if (pack.trim().length()==0) {
						for (int i=0;i<vRider.size();i++) {
							String[] ssRider = (String[])vRider.elementAt(i);
							
							NbriderBean ridBean = cbDAO.getNbriderByContract(user, tempno, ssRider[0]);
							if (ridBean == null) {
								Record nbriderFile = NbriderRecord.getRecord(NbriderBean.newInstance());
								nbriderFile.set("tempPolicyNo",tempno);
								nbriderFile.set("contract",ssRider[0]);
								nbriderFile.set("sum",ssRider[1]);
								nbriderFile.set("premium",ssRider[2]);
								nbriderFile.set("extraEM",M.clears('0', 8));
								nbriderFile.set("extraEU",M.clears('0', 8));
								nbriderFile.set("extraYear",M.clears('0', 2));
								nbriderFile.set("status","N");
								cbDAO.insertNbrider(user,  NbriderRecord.getNbriderBean(nbriderFile));
							}
						}
					}
				}
			}
			
			if (pack.trim().length()>0) // riderPack
			{
				System.out.println("riderPack");
				// A package expands into rows {contract, sum}. The life rider's premium comes from
				// the plan's premium table for sex, age, mode and sum. Any other rider's premium
				// comes from RiderSpec, using the plan's endowment years for this age and the
				// application's occupationType. planPA records the package only when it resolved
				// to riders.
				String[][] riderPack = PlanType.getPackageRider(nba.get("planCode"),pack);
				// call add rider (table)
				if (riderPack!=null)
				{
					TLPlan tlp = PlanSpec.getPlan(nba.get("planCode"));
					
					for (int i=0;i<riderPack.length;i++)
					{
						NbriderBean ridBean = cbDAO.getNbriderByContract(user, tempno, riderPack[i][0]);
						if (ridBean == null) {
							Record nbriderFile = NbriderRecord.getRecord(NbriderBean.newInstance());
							nbriderFile.set("tempPolicyNo",tempno);
							nbriderFile.set("contract",riderPack[i][0]);

							if (RiderType.LIFE.compareTo(riderPack[i][0])==0) {
								nbriderFile.set("sum",riderPack[i][1]);
								nbriderFile.set("premium",tlp.premium(sex, age, mode, M.setlen(sum, 9)));
							}
							else {
								nbriderFile.set("sum",riderPack[i][1]);

								RiderPlan rdp	= RiderSpec.riderType(riderPack[i][0]);
								nbriderFile.set("premium",rdp.riderPrem(age,tlp.endowmentYear(age), mode, nba.get("occupationType"), sex, "", riderPack[i][1], DateInfo.sysDate()));
							}
							System.out.println(" rider "+riderPack[i][0]);
							System.out.println(" premium "+nbriderFile.get("premium"));
							nbriderFile.set("status","N");
							nbriderFile.set("extraEM",M.clears('0', 8));
							nbriderFile.set("extraEU",M.clears('0', 8));
							nbriderFile.set("extraYear",M.clears('0', 2));
							cbDAO.insertNbrider(user, NbriderRecord.getNbriderBean(nbriderFile));
						}
					}
					nba.set("planPA",pack);
				}
			}
			
			// Unlike insertPayment, the sign date is passed here, so the effective date can depend
			// on both signing and payment.
			String effDate = UnwCondition.getEffectiveDate(nba.get("planCode"),signDate,
								payDate,"00000000",nba.get("payDate"),nba.get("effectiveDate"));
			// A payment that arrives before its application ends here without numbering: status D
			// and user "0000000". A later FAX or APP call with this temp number reaches the
			// numbering step, which turns D into C.
			if (forProcess==PAY) {
				if (BankAssure.canUpdateEffToPay(nba.get("planCode")) && 
				!MatchPremEffCondition.isUseEffectiveInPaymentFile(tlbranch, bankCode, nba.get("planCode")))
					nba.set("effectiveDate",effDate);
				nba.set("userID","0000000");
				nba.set("applicationStatus","D");
				cbDAO.updateNbapplication(user, appBean, NbapplicationRecord.getNbapplicationBean(nba));

				return new String[] { tempno, userID };
			}
			else {
				if (BankAssure.canUpdateEffToPay(nba.get("planCode")) && 
				!MatchPremEffCondition.isUseEffectiveInPaymentFile(tlbranch, bankCode, nba.get("planCode")))
					nba.set("effectiveDate",effDate);
				nba.set("userID",(forProcess==PAY?"0000000":userID));
				
				nba.set("applicationStatus","T");
				cbDAO.updateNbapplication(user, appBean, NbapplicationRecord.getNbapplicationBean(nba));

				insApp[1] = tempno;
				forRes[0] = tempno;
				// The stage is stamped with today's date, not payDate.
				updateMovement(bankCode,tempno,DateInfo.sysDate(),cif,sme,forProcess, licenseEmp,receiveDate); // update forProcess date as a today
			}
		} 
		else { // upate pending, so when call insApp not insert again !!!
			// Existing temp number: if the branch table lacks it, only CIMB cases are copied in
			// from the CIMB source, and any other bank throws.
			NbapplicationBean appBean = cbDAO.getNbapplicationByTempPolicyNo(user, tempno);
			if (appBean == null) {
				if (bankCode.compareTo(BankAssure.CIMB)!=0)
					throw new Exception(M.stou("ไม่พบข้อมูลคำขอเอาประกัน"));
				CopyApplication copy = new CopyApplication(BankAssure.CIMB,"cimb");
				copy.doCopy(user, tempno);
				
				appBean = cbDAO.getNbapplicationByTempPolicyNo(user, tempno);
				if (appBean == null)
					throw new Exception(M.stou("ไม่พบข้อมูลคำขอเอาประกัน"));

				Record nba = NbapplicationRecord.getRecord(appBean);
				nba.set("userID",userID);
				cbDAO.updateNbapplication(user, appBean, NbapplicationRecord.getNbapplicationBean(nba));

				updateMovement(bankCode,tempno,DateInfo.sysDate(),cif,sme,forProcess, licenseEmp,receiveDate); // update forProcess date as a today
			}
			else {
				// Held in "7777": the stage is stamped and a pay job is queued with payDate, plus
				// a job for the stage itself unless it is FAX or APP. The case is then moved into
				// the current yymm, and the underwriter found there is returned.
				if (appBean.getYymm().compareTo("7777")==0)
				{
					Record nba = NbapplicationRecord.getRecord(appBean);
					System.out.println("x---------------------- 9");
					updateMovement(bankCode,tempno,DateInfo.sysDate(),cif,sme,forProcess, licenseEmp,receiveDate); // update forProcess date as a today
					InsertJob.insertJob(nba.get("yymm"), nba.get("applicationNo"), getProcessID(PAY), payDate, "");
					if (forProcess!=FAX && forProcess!=APP)
						InsertJob.insertJob(nba.get("yymm"), nba.get("applicationNo"), getProcessID(forProcess), payDate, ""); 
	
					forRes[1] = moveFrom7777(nba.get("applicationNo"),payDate);
					
					System.out.println("YAH out = yymm = 7777");
					return forRes;
				}
				else if (!M.itis(appBean.getYymm(),'0'))
				{
					Record nba = NbapplicationRecord.getRecord(appBean);
					String pcs = getProcessID(forProcess);
					System.out.println("---------------------- 10 "+tempno+"  pcs "+(pcs==null)+"  "+forProcess);
					updateMovement(bankCode,tempno,DateInfo.sysDate(),cif,sme,forProcess, licenseEmp,receiveDate); // update forProcess date as a today
					forRes[1] = nba.get("userID");
					
					if (forProcess!=FAX && forProcess!=APP)
						InsertJob.insertJob(nba.get("yymm"), nba.get("applicationNo"), getProcessID(forProcess), payDate, "");
					else
						InsertJob.insertJob(nba.get("yymm"), nba.get("applicationNo"), getProcessID(forProcess), "00000000", today, "00000000", ""); 
					
					System.out.println("YAH out = else");
					return forRes;
				}
				else {
					Record nba = NbapplicationRecord.getRecord(appBean);
					System.out.println("---------------------- 9");
					updateMovement(bankCode,tempno,DateInfo.sysDate(),cif,sme,forProcess, licenseEmp,receiveDate); // update forProcess date as a today
				}
			}
		}

		System.out.println("---------------------- 11");
		// insApp is always set here, so the step runs for every path that reaches it: new non-PAY
		// cases and existing cases without a yymm.
		if (insApp!=null) // generate yymm (4) and applicationNo (2)
		{
			NbapplicationBean appBean = cbDAO.getNbapplicationByTempPolicyNo(user, tempno);
			if (appBean == null)
				throw new Exception("Can not found "+tempno+" in nbapplication");

			Record nba = NbapplicationRecord.getRecord(appBean);
			
			System.out.println("---------------------- 12");
			// Status D means the payment came first; a fax or application now promotes it to C
			// under this underwriter.
			char status = nba.get("applicationStatus").charAt(0);
			if (status=='D' && (forProcess==FAX || forProcess==APP)) {
				nba.set("userID",userID); // update userID
				nba.set("applicationStatus","C");
				cbDAO.updateNbapplication(user, appBean, NbapplicationRecord.getNbapplicationBean(nba));
			}
			
			System.out.println("---------------------- 13");
			// Remote call by module and class name. A non-zero status becomes an exception
			// carrying the result text; on success the value is String[] {yymm, applicationNo}.
			Result res = PublicRte.getResult("blcunderwrite","rte.bl.underwrite.application.CInsertApplication", insApp);
			
			System.out.println("---------------------- 14");
			if (res.status() != 0)
				throw new Exception(res.value().toString());
			String[] str = (String[])res.value();
			String yymm = str[0];
			String appno = str[1];

			// update height,weight
			if (pcase!=null) {
				System.out.println("YAH weight = "+weight);
				System.out.println("YAH height = "+height);
				System.out.println("YAH appno = "+appno);

				AppinfoYYMMBean ainBean = cunwDAO.getAppinfoYYMMByApplicationNo(user, yymm, appno);
				if (ainBean != null) {
					Record fapinfo = AppinfoYYMMRecord.getRecord(ainBean);
					fapinfo.set("weight",weight);
					fapinfo.set("height",height);
					cunwDAO.updateAppinfoYYMM(user, yymm, ainBean, AppinfoYYMMRecord.getAppinfoYYMMBean(fapinfo));
				}
				else {
					Record fapinfo = AppinfoYYMMRecord.getRecord(AppinfoYYMMBean.newInstance());
					fapinfo.set("applicationNo",appno);
					fapinfo.set("weight",weight);
					fapinfo.set("height",height);
					cunwDAO.insertAppinfoYYMM(user, yymm, AppinfoYYMMRecord.getAppinfoYYMMBean(fapinfo));
				}
				
				System.out.println("insert healthansFile");
				// Without answers, eight default health answers are stored: questions 01 to 08 all
				// "N" except 06, which is "Y". Rows are inserted without checking for existing
				// ones.
				Vector vAns = pcase.getAnswer();
				if (vAns==null)
					vAns = new Vector();
				if (vAns.size()==0)
				{
					vAns.add(new String[] { "01","N"});
					vAns.add(new String[] { "02","N"});
					vAns.add(new String[] { "03","N"});
					vAns.add(new String[] { "04","N"});
					vAns.add(new String[] { "05","N"});
					vAns.add(new String[] { "06","Y"});
					vAns.add(new String[] { "07","N"});
					vAns.add(new String[] { "08","N"});
				}
				System.out.println("insert healthansFile vAns.size() = "+vAns.size());
				for (int i=0;i<vAns.size();i++)
				{
					String[] ssAns = (String[])vAns.elementAt(i);
					Record healthansFile = HealthansYYMMRecord.getRecord(HealthansYYMMBean.newInstance());
					healthansFile.set("applicationNo",appno);
					healthansFile.set("questionNo",ssAns[0]);
					healthansFile.set("answer",ssAns[1]);
					cunwDAO.insertHealthansYYMM(user, yymm, HealthansYYMMRecord.getHealthansYYMMBean(healthansFile));
					System.out.println("applicationNo = "+appno);
					System.out.println("questionNo = "+ssAns[0]);
					System.out.println("answer = "+ssAns[1]);
				}
			}
			
			// The underwriter on the yymm application row is set to the user who received the
			// case.
			ApplnYYMMBean alnBean = cunwDAO.getApplnYYMMByApplicationNo(user, yymm, appno); 
			Record fap = null;
			if (alnBean != null) {
				fap = ApplnYYMMRecord.getRecord(alnBean);
				fap.set("underwriter",userID);
				cunwDAO.updateApplnYYMM(user, yymm, alnBean, ApplnYYMMRecord.getApplnYYMMBean(fap));
			}

            System.out.println("---------------------- 15");
            // Every case goes to the bank underwriting queue except balloon plans and TMK consumer
            // finance branches.
            if (!PlanType.isBalloon(nba.get("planCode")) && !Branch.isConsumerFinanceTMK(tlbranch)) // ถ้าเป็น Ballon ไม่เข้า
                insertQueue(yymm,appno,userID);
            
            System.out.println("---------------------- 16");

			// For FAX or APP, a pay job is queued first when the application row already carries a
			// pay date. Then the stage job is queued with a zero pay date and today. Any other
			// stage gets one job dated payDate.
			if (forProcess==FAX || forProcess==APP) {
				// process pay
				if (!M.itis(fap.get("payDate"),'0'))
					InsertJob.insertJob(yymm, appno, getProcessID(PAY), fap.get("payDate"), "");
				
				// process fax or apply
				InsertJob.insertJob(yymm, appno, getProcessID(forProcess), "00000000", today, "00000000", "");
			}
			else
				InsertJob.insertJob(yymm, appno, getProcessID(forProcess), payDate, "");
		}
        
        System.out.println("---------------------- 17");

		return forRes;
	}
	
	public static String[] insertApplication_CL(char forProcess,String tempno,String tlbranch,String bankCode,String bankBranch,String sellerID,
			String idno,String planCode,String premium,String sum,String pname,String fname,String lname,String dob,
			String payDate,String cif,String sme,String userID,String sex,String age,String loanNo1,String loanNo2,String cash,
			String loan_period,String period,String loanType,String lifeprem,String tpdsum,String tpdprem,String tdsum,String tdprem,
			String addsum,String addprem,String amesum,String ameprem,String signDate,String loanAmount,
			String licenseEmp,String receiveDate,String loanAcc1,String loanAcc2,PUNWCase pcase,String keyloan,String interest,String loanApproveDate,String carType,String effectiveDate,String loanMonth
			,String remark1,String remark2,String smi) throws Exception {
		return insertApplication_CL(user,forProcess,tempno,tlbranch,bankCode,bankBranch,sellerID,
				idno,planCode,premium,sum,pname,fname,lname,dob,
				payDate,cif,sme,userID,sex,age,loanNo1,loanNo2,cash,
				loan_period,period,loanType,lifeprem,tpdsum,tpdprem,tdsum,tdprem,
				addsum,addprem,amesum,ameprem,signDate,loanAmount,licenseEmp,receiveDate,
				loanAcc1,loanAcc2,pcase,keyloan,interest,loanApproveDate,carType,effectiveDate,loanMonth,
				remark1,remark2,smi);
	}
	
	public static String[] insertApplication_CL(UserInfo user,char forProcess,String tempno,String tlbranch,String bankCode,String bankBranch,String sellerID,
			String idno,String planCode,String premium,String sum,String pname,String fname,String lname,String dob,
			String payDate,String cif,String sme,String userID,String sex,String age,String loanNo1,String loanNo2,String cash,
			String loan_period,String period,String loanType,String lifeprem,String tpdsum,String tpdprem,String tdsum,String tdprem,
			String addsum,String addprem,String amesum,String ameprem,String signDate,String loanAmount,
			String licenseEmp,String receiveDate,String loanAcc1,String loanAcc2,PUNWCase pcase,String keyloan,String interest,String loanApproveDate,String carType,String effectiveDate,String loanMonth
			,String remark1,String remark2,String smi) throws Exception {
		// Fills the newer arguments: family type "", mode "9", and "0" for every HA, FID, FIT and
		// ADB sum and premium.
		return insertApplication_CL(user,forProcess,tempno,tlbranch,bankCode,bankBranch,sellerID,
				idno,planCode,premium,sum,pname,fname,lname,dob,
				payDate,cif,sme,userID,sex,age,loanNo1,loanNo2,cash,
				loan_period,period,loanType,lifeprem,tpdsum,tpdprem,tdsum,tdprem,
				addsum,addprem,amesum,ameprem,signDate,loanAmount,licenseEmp,receiveDate,
				loanAcc1,loanAcc2,pcase,keyloan,interest,loanApproveDate,carType,effectiveDate,loanMonth,
				remark1,remark2,smi,"","9","0","0","0","0","0","0","0","0");
	}
	
	public static String[] insertApplication_CL(UserInfo user,char forProcess,String tempno,String tlbranch,String bankCode,String bankBranch,String sellerID,
			String idno,String planCode,String premium,String sum,String pname,String fname,String lname,String dob,
			String payDate,String cif,String sme,String userID,String sex,String age,String loanNo1,String loanNo2,String cash,
			String loan_period,String period,String loanType,String lifeprem,String tpdsum,String tpdprem,String tdsum,String tdprem,
			String addsum,String addprem,String amesum,String ameprem,String signDate,String loanAmount,
			String licenseEmp,String receiveDate,String loanAcc1,String loanAcc2,PUNWCase pcase,String keyloan,String interest,String loanApproveDate,String carType,String effectiveDate,String loanMonth
			,String remark1,String remark2,String smi,String familyType,String mode,String hasum,String haprem,String fidsum,String fidprem,String fitsum,String fitprem,String adbsum,String adbprem) throws Exception {
		// Adds an empty planPA.
		return insertApplication_CL(user,forProcess,tempno,tlbranch,bankCode,bankBranch,sellerID,
				idno,planCode,premium,sum,pname,fname,lname,dob,
				payDate,cif,sme,userID,sex,age,loanNo1,loanNo2,cash,
				loan_period,period,loanType,lifeprem,tpdsum,tpdprem,tdsum,tdprem,
				addsum,addprem,amesum,ameprem,signDate,loanAmount,licenseEmp,receiveDate,
				loanAcc1,loanAcc2,pcase,keyloan,interest,loanApproveDate,carType,effectiveDate,loanMonth,
				remark1,remark2,smi,familyType,mode,hasum,haprem,fidsum,fidprem,fitsum,fitprem,adbsum,adbprem,"");
	}
			
	/**
	 * Loan (credit life) counterpart of insertApplication, sharing its new and existing case paths
	 * and stages. In addition it passes period to the remote numbering and builds the case through
	 * HrteInsertCase_CL with each rider's sum and premium. It links an approved loan named by
	 * keyloan. After numbering it writes mortgage AppYYYYMM and Appdetail rows, Apprider rows for
	 * TLP branches, and, for some leasing plans, a company payer.
	 */
	public static String[] insertApplication_CL(UserInfo user,char forProcess,String tempno,String tlbranch,String bankCode,String bankBranch,String sellerID,
			String idno,String planCode,String premium,String sum,String pname,String fname,String lname,String dob,
			String payDate,String cif,String sme,String userID,String sex,String age,String loanNo1,String loanNo2,String cash,
			String loan_period,String period,String loanType,String lifeprem,String tpdsum,String tpdprem,String tdsum,String tdprem,
			String addsum,String addprem,String amesum,String ameprem,String signDate,String loanAmount,
			String licenseEmp,String receiveDate,String loanAcc1,String loanAcc2,PUNWCase pcase,String keyloan,String interest,String loanApproveDate,String carType,String effectiveDate,String loanMonth
			,String remark1,String remark2,String smi,String familyType,String mode,String hasum,String haprem,String fidsum,String fidprem,String fitsum,String fitprem,String adbsum,String adbprem,String planPA) throws Exception {
		System.out.println("---------------------- 1 insertApplication_CL"+(premium==null));
		
		premium = M.setlen(premium, 9);
		System.out.println("---------------------- 1.x "+(tempno==null));
		boolean newApp = tempno==null;
		String today = DateInfo.sysDate();
        
        System.out.println("---------------------- 1.2");
		// varibale
		String[] insApp = new String[5];
        System.out.println("---------------------- 1.3 tlbranch:"+tlbranch+" tempno:"+tempno+" period:"+period+" bankCode:"+bankCode);
        
		insApp[0] = tlbranch;				// 1 BRANCH 
		insApp[1] = tempno; 						// 2 tempno (tempno)
		insApp[2] = "cbranch";
		insApp[3] = "Y";
		insApp[4] = period;
        
		String[] forRes = new String[2];
		forRes[0] = tempno;
		forRes[1] = userID; // underwriter
        
        idno = idno.trim();
        idno = M.setlen(idno, 13);
		// Three-character weight and height for the mortgage row: the case values at zero
		// decimals, fixed to 3 characters; "000" without case details.
		String weight0="000",height0="000";
		String weight="0.00",height="0.0";
		String national1="THA",national2="THA";
		if (pcase!=null) {
			weight = pcase.getWeight();
			height = pcase.getHeight();
			weight0 = M.setlen(M.multiply(weight, "1", 0),3);
			height0 = M.setlen(M.multiply(height, "1", 0),3);		
			national1 = pcase.getMainNationality();
			national2 = pcase.getSubNationality();
		}

		if (tempno==null) {
			// FOR NEW APP
			HrteInsertCase_CL icase = new HrteInsertCase_CL();
			// Positional arguments for HrteInsertCase_CL. The bank branch is not padded here,
			// occupation is fixed at "1", and element 27 is "N" for PAY and "Y" otherwise,
			// followed by the loan key, effective date, extra riders and planPA.
			String[] forInsert = new String[] { tlbranch, bankCode, bankBranch + (M.numeric(sellerID)? M.setlen(sellerID, 8) : sellerID),
												pname, fname, lname, planCode,
												"1",
												mode,
												sum,
												lifeprem,
												tpdsum,
												tpdprem,
												tdsum,
												tdprem,
												addsum,
												addprem,
												amesum,
												ameprem,
												"1",
												premium,
												userID,
												dob,
												age,
												sex,
												"00000000",
												signDate,
			/* 27 for P = "N" */               (forProcess==PAY? "N" : "Y"),
												keyloan,
												effectiveDate,
												hasum,
												haprem,
												fidsum,
												fidprem,
												fitsum,
												fitprem,
												adbsum,
												adbprem,
												planPA} ;	// N for UW

			tempno = (String)icase.result(forInsert);
            System.out.println("call HrteInsertCase_CL >> tempno "+tempno);

			// UPDATE nbinsured (ID Card)
			NbinsuredBean insBean = cbDAO.getNbinsuredByTempPolicyNo(user, tempno);
			if (insBean != null) {
				Record nbi = NbinsuredRecord.getRecord(insBean);
				nbi.set("idNo",idno);
				if (pcase!=null) {
					nbi.set("national1",national1);
					nbi.set("national2",national2);
				}
				cbDAO.updateNbinsured(user, insBean, NbinsuredRecord.getNbinsuredBean(nbi));
			}

			NbapplicationBean appBean = cbDAO.getNbapplicationByTempPolicyNo(user, tempno);
			if (appBean == null)
				throw new Exception(M.stou("เพิ่มข้อมูลคำขอไม่สำเร็จ"));
			Record nba = NbapplicationRecord.getRecord(appBean);
			
			
			// Computed with a zero-filled sign date, before any of the changes below are made to
			// nba.
			String effDate = UnwCondition.getEffectiveDate(nba.get("planCode"),"00000000",
					payDate,"00000000",nba.get("payDate"),nba.get("effectiveDate"));

			// if bankCode=BAY reserve a policy number
			if (bankCode.compareTo(BankAssure.BAY)==0) {
				// Find policyNo
				GetNextPolicyNo gn = new GetNextPolicyNo();
				// For BAY the reserved policy number comes from the "MRT" series rather than the
				// case branch.
				String polno = gn.getNextPolicyNo("MRT", "O"); // SET UP FOR MRTA
				ReservedpolicyBean revBean = ReservedpolicyBean.newInstance();
				revBean.setTempPolicyNo(tempno);
				revBean.setPolicyNo(polno);
				adcDAO.insertReservedpolicy(user,revBean);
			}

			if (pcase!=null) {
				// save occupation, cardType ie. I,P
				nba.set("cardType",pcase.getIdType());
				nba.set("occupationCode",pcase.getOccupation());
			}
			
			// keyloan is a 3-character bank code followed by the loan ID; for "0141234" the ID is
			// "1234", looked up under the bankCode argument. Only a loan not yet tied to a case is
			// linked: its occupation code goes to the application, and the loan is marked "Y" with
			// this temp number.
			if (keyloan.trim().length()!=0 ) {
				// keyloan = bank code (3) + loan ID
				keyloan.substring(0, 3);
				String loanID = keyloan.substring(3);
				ApproveloanBean lonBean = adcDAO.getApproveloanByLoanID(user, bankCode, loanID);
				if (lonBean != null) {
					Record loanFile = ApproveloanRecord.getRecord(lonBean);
					if (loanFile.get("tempPolicyNo").trim().length()==0) { // pending
						nba.set("occupationCode", loanFile.get("occupationCode"));
						loanFile.set("status","Y");
						loanFile.set("tempPolicyNo",tempno);
						adcDAO.updateApproveloan(user, lonBean, ApproveloanRecord.getApproveloanBean(loanFile));
					}
				}
				
				
			}
			
			// As in insertApplication, a payment-first case stops at status D with user "0000000"
			// and gets no number yet.
			if (forProcess==PAY) {
				if (BankAssure.canUpdateEffToPay(nba.get("planCode")) && 
				!MatchPremEffCondition.isUseEffectiveInPaymentFile(tlbranch, bankCode, nba.get("planCode")))
					nba.set("effectiveDate",effDate);
				nba.set("userID","0000000");
				nba.set("applicationStatus","D");
				cbDAO.updateNbapplication(user, appBean, NbapplicationRecord.getNbapplicationBean(nba));

				return new String[] { tempno, userID };
			}
			else {
				if (BankAssure.canUpdateEffToPay(nba.get("planCode")) && 
				!MatchPremEffCondition.isUseEffectiveInPaymentFile(tlbranch, bankCode, nba.get("planCode")))
					nba.set("effectiveDate",effDate);
				nba.set("userID",(forProcess==PAY?"0000000":userID));
				
				nba.set("applicationStatus","T");
				cbDAO.updateNbapplication(user, appBean, NbapplicationRecord.getNbapplicationBean(nba));

				insApp[1] = tempno;
				forRes[0] = tempno;
				updateMovement(bankCode,tempno,DateInfo.sysDate(),cif,sme,forProcess, licenseEmp,receiveDate); // update forProcess date as a today
			}
		} 
		else { // upate pending, so when call insApp not insert again !!!
			NbapplicationBean appBean = cbDAO.getNbapplicationByTempPolicyNo(user, tempno);
			// Missing application: only CIMB copies the case from its source, and the copied row
			// keeps its stored user.
			if (appBean == null) {
				if (bankCode.compareTo(BankAssure.CIMB)!=0)
					throw new Exception(M.stou("ไม่พบข้อมูลคำขอเอาประกัน"));
				CopyApplication copy = new CopyApplication(BankAssure.CIMB,"cimb");
				copy.doCopy(tempno);
				
				appBean = cbDAO.getNbapplicationByTempPolicyNo(user, tempno);
				if (appBean == null)
					throw new Exception(M.stou("ไม่พบข้อมูลคำขอเอาประกัน"));

				updateMovement(bankCode,tempno,DateInfo.sysDate(),cif,sme,forProcess, licenseEmp,receiveDate); // update forProcess date as a today
			}
			else {
				// Held in "7777": same handling as in insertApplication; the case is moved and its
				// underwriter returned.
				if (appBean.getYymm().compareTo("7777")==0) {
					Record nba = NbapplicationRecord.getRecord(appBean);
					System.out.println("x---------------------- 9");
					updateMovement(bankCode,tempno,DateInfo.sysDate(),cif,sme,forProcess, licenseEmp,receiveDate); // update forProcess date as a today
					InsertJob.insertJob(nba.get("yymm"), nba.get("applicationNo"), getProcessID(PAY), payDate, "");
					if (forProcess!=FAX && forProcess!=APP)
						InsertJob.insertJob(nba.get("yymm"), nba.get("applicationNo"), getProcessID(forProcess), payDate, ""); 
	
					forRes[1] = moveFrom7777(nba.get("applicationNo"),payDate);
					return forRes;
				}
				else if (!M.itis(appBean.getYymm(),'0')) {
					Record nba = NbapplicationRecord.getRecord(appBean);
					String pcs = getProcessID(forProcess);
					System.out.println("---------------------- 10 "+tempno+"  pcs "+(pcs==null)+"  "+forProcess);
					updateMovement(bankCode,tempno,DateInfo.sysDate(),cif,sme,forProcess, licenseEmp,receiveDate); // update forProcess date as a today
					forRes[1] = nba.get("userID");
					
					if (forProcess!=FAX && forProcess!=APP)
						InsertJob.insertJob(nba.get("yymm"), nba.get("applicationNo"), getProcessID(forProcess), payDate, "");
					else
						InsertJob.insertJob(nba.get("yymm"), nba.get("applicationNo"), getProcessID(forProcess), "00000000", today, "00000000", ""); 
					
					return forRes;
				}
				else {
					System.out.println("---------------------- 9");
					updateMovement(bankCode,tempno,DateInfo.sysDate(),cif,sme,forProcess, licenseEmp,receiveDate); // update forProcess date as a today
				}
			}
		}

		System.out.println("---------------------- 11");
		if (insApp!=null) // generate yymm (4) and applicationNo (2)
		{
			NbapplicationBean appBean = cbDAO.getNbapplicationByTempPolicyNo(user, tempno);
			if (appBean == null)
				throw new Exception("Can not found "+tempno+" in nbapplication");

			Record nba = NbapplicationRecord.getRecord(appBean);
			
			System.out.println("---------------------- 12");
			char status = nba.get("applicationStatus").charAt(0);
			// A payment-first case (status D) becomes C when its fax or application arrives.
			if (status=='D' && (forProcess==FAX || forProcess==APP)) {
				nba.set("userID",userID); // update userID
				nba.set("applicationStatus","C");
				cbDAO.updateNbapplication(user, appBean, NbapplicationRecord.getNbapplicationBean(nba));
			}
			
			System.out.println("---------------------- 13");
			// Same remote numbering as insertApplication, but with the loan period as a fifth
			// argument.
			Result res = PublicRte.getResult("blcunderwrite","rte.bl.underwrite.application.CInsertApplication", insApp);
			
			System.out.println("---------------------- 14  res.status="+res.status());
			if (res.status() != 0)
				throw new Exception(res.value().toString());
			
			System.out.println("---------------------- 15");
			String[] str = (String[])res.value();
			String yymm = str[0];
			String appno = str[1];
			
			System.out.println("yymm="+yymm);
			System.out.println("appno="+appno);
			// update height,weight
			if (pcase!=null) {
				AppinfoYYMMBean inBean = cunwDAO.getAppinfoYYMMByApplicationNo(user, yymm, appno);
				if (inBean != null) {
					Record fapinfo = AppinfoYYMMRecord.getRecord(inBean);
					fapinfo.set("weight",weight);
					fapinfo.set("height",height);
					cunwDAO.updateAppinfoYYMM(user, yymm, inBean, AppinfoYYMMRecord.getAppinfoYYMMBean(fapinfo));
				}
				else {
					Record fapinfo = AppinfoYYMMRecord.getRecord(AppinfoYYMMBean.newInstance());
					fapinfo.set("applicationNo",appno);
					fapinfo.set("weight",weight);
					fapinfo.set("height",height);
					cunwDAO.insertAppinfoYYMM(user, yymm, AppinfoYYMMRecord.getAppinfoYYMMBean(fapinfo));
				}
				
				// The loan default is seven health answers, 01 to 07, all "N" except 06 "Y".
				Vector vAns = pcase.getAnswer();
				if (vAns==null)
					vAns = new Vector();
				if (vAns.size()==0)
				{
					vAns.add(new String[] { "01","N"});
					vAns.add(new String[] { "02","N"});
					vAns.add(new String[] { "03","N"});
					vAns.add(new String[] { "04","N"});
					vAns.add(new String[] { "05","N"});
					vAns.add(new String[] { "06","Y"});
					vAns.add(new String[] { "07","N"});
				}
				for (int i=0;i<vAns.size();i++)
				{
					String[] ssAns = (String[])vAns.elementAt(i);
					Record healthansFile = HealthansYYMMRecord.getRecord(HealthansYYMMBean.newInstance());
					healthansFile.set("applicationNo",appno);
					healthansFile.set("questionNo",ssAns[0]);
					healthansFile.set("answer",ssAns[1]);
					cunwDAO.insertHealthansYYMM(user, yymm, HealthansYYMMRecord.getHealthansYYMMBean(healthansFile));
				}
			}
			
			ApplnYYMMBean alnBean = cunwDAO.getApplnYYMMByApplicationNo(user, yymm, appno); 
			if (alnBean != null) {
				Record fap = ApplnYYMMRecord.getRecord(alnBean);
				fap.set("underwriter",userID);
				cunwDAO.updateApplnYYMM(user, yymm, alnBean, ApplnYYMMRecord.getApplnYYMMBean(fap));
			}

			System.out.println("---------------------- 16");
			
			
			
			//18. (CB) AppYYYYMM

			String yyyymm = null;
			
			// Mortgage tables use a six-character month: "777777" for the holding period,
			// otherwise "25" in front of yymm, so yymm "6705" gives "256705".
			if (M.itis(yymm, '7'))
				yyyymm = "777777";
			else
				yyyymm = "25"+yymm;
			
			// The mortgage application row stores the plan code in policyNo and "000" plus the
			// application number in appNo; appno "12345" gives "00012345". Premiums are fixed to 8
			// characters with ".00" appended, the status is "3", and print, certificate and
			// yellow-card flags are "N".
			AppYYYYMMBean appmBean = AppYYYYMMBean.newInstance();
			Record fnap = AppYYYYMMRecord.getRecord(appmBean);	
			//1
			fnap.set("policyNo", planCode);
			//2 from APPYY
			fnap.set("appNo", "000"+appno);
			//3
			fnap.set("reqDate", signDate);
			//4 from APPYY
			String code = BankAssure.getMortBranch(tlbranch, bankCode, bankBranch);
			fnap.set("code", code);
			//5
			fnap.set("preName", pname);
			//6
			fnap.set("firstName", fname);
			//7
			fnap.set("lastName", lname);
			fnap.set("idNo", idno);
			
			fnap.set("weight", weight0);
			//9
			fnap.set("height", height0);
			//10
			fnap.set("sex", sex);
			//11
			fnap.set("birthDate", dob);
			//12
			fnap.set("age", M.setlen(age, 2));
			//13
			fnap.set("prmiseNo", loanNo1);
			//14
			fnap.set("prmiseNo2", loanNo2);
			//15
			fnap.set("med", "N");
			//16
			fnap.set("cash", cash);
			//17
			fnap.set("lifeSum", sum);
			//18
			fnap.set("accidentSum", addsum);
			//19
			fnap.set("period", M.setlen(period, 2));
			//20
			fnap.set("loan_term", M.setlen(loan_period, 2));
			//21
			fnap.set("lifePremium", M.setlen(lifeprem, 8)+".00");
			//22
			fnap.set("extraPremium", "0.00");
			//23
			fnap.set("extraTpdPremium", "0.00");
			//24
			fnap.set("tpdPremium", M.setlen(tpdprem, 8)+".00");
			//25
			fnap.set("addPremium", M.setlen(addprem, 8)+".00");
			//26
			fnap.set("em", "000");
			//27
			fnap.set("tpd", "00.00");
			//28
			fnap.set("loanType", loanType);
			//29
			fnap.set("loanAmount", loanAmount);
			//30
			fnap.set("statApp", "3");
			fnap.set("statPrn", "N");
			fnap.set("statCer", "N");

			fnap.set("yellowCard", "N");
			fnap.set("filler"," ");
			fnap.set("loanApproveDate", loanApproveDate);
			// filler marks a loan with a real approval date: non-blank and not zero-filled.
			if(loanApproveDate.trim().length()>0 && !M.itis(loanApproveDate, '0'))
				fnap.set("filler", "Y");	
			
			mortData.insertAppYYYYMM(user, yyyymm, AppYYYYMMRecord.getAppYYYYMMBean(fnap));
			
			// Loan details sit on a row keyed by the same month, plan code, appNo and ID number as
			// the application row.
			AppdetailBean detBean = AppdetailBean.newInstance();
			Record adtFile = AppdetailRecord.getRecord(detBean);
			adtFile.set("month", yyyymm);
			adtFile.set("policyNo", planCode);
			adtFile.set("appNo", "000"+appno);
			adtFile.set("idNo", idno);
			adtFile.set("national1", national1);
			adtFile.set("national2", national2);
			adtFile.set("loanAcc1", loanAcc1);
			adtFile.set("loanAcc2", loanAcc2);
			adtFile.set("interest", interest);
			adtFile.set("carType", carType);
			adtFile.set("loanMonth", loanMonth);
			adtFile.set("remark1", remark1);
			adtFile.set("remark2", remark2);
			adtFile.set("smi", smi);
			adtFile.set("familyType", familyType);
			mortData.insertAppdetail(user, AppdetailRecord.getAppdetailBean(adtFile));
			
			//19. (CB) AppRider
			if (Branch.isTLP(tlbranch)) {
				TLPlan tlp = PlanSpec.getPlan(planCode);
				
				String[] riderType = tlp.riderType();
				
				for (int i=0;i<riderType.length;i++) {
					AppriderBean ridBean = AppriderBean.newInstance();
					Record rdFile = AppriderRecord.getRecord(ridBean);
					rdFile.set("month", yyyymm);
					rdFile.set("policyNo", planCode);
					rdFile.set("appNo", "000"+appno);
					rdFile.set("idNo", idno);
					//สัญญาเพิ่มเติม
					rdFile.set("riderType", riderType[i]);
					rdFile.set("extraPremium", "0.00");
					//filler
					rdFile.set("reserve", "");

					if (RiderType.isTPD(riderType[i])) {
						rdFile.set("sum", M.setlen(tpdsum, 9));
						rdFile.set("premium", M.setlen(tpdprem, 8)+".00");

					} else if (RiderType.isADD(riderType[i])){
						rdFile.set("sum", M.setlen(addsum, 9));
						rdFile.set("premium", M.setlen(addprem, 8)+".00");
					} else if (RiderType.isTD(riderType[i])){
						rdFile.set("sum", M.setlen(tdsum, 9));
						rdFile.set("premium", M.setlen(tdprem, 8)+".00");
					} else if (RiderType.isAME(riderType[i])){
						rdFile.set("sum", M.setlen(amesum, 9));
						rdFile.set("premium", M.setlen(ameprem, 8)+".00");
						System.out.println("riderType>"+riderType[i]);
						System.out.println("sum>"+rdFile.get("sum"));
						System.out.println("premium>"+rdFile.get("premium"));
					} else if (RiderType.isHA(riderType[i])){
						rdFile.set("sum", M.setlen(hasum, 9));
						rdFile.set("premium", M.setlen(haprem, 8)+".00");
						System.out.println("riderType>"+riderType[i]);
						System.out.println("sum>"+rdFile.get("sum"));
						System.out.println("premium>"+rdFile.get("premium"));
					} else if (RiderType.isFID(riderType[i])){
						rdFile.set("sum", M.setlen(fidsum, 9));
						rdFile.set("premium", M.setlen(fidprem, 8)+".00");
						System.out.println("riderType>"+riderType[i]);
						System.out.println("sum>"+rdFile.get("sum"));
						System.out.println("premium>"+rdFile.get("premium"));
					} else if (RiderType.isFIT(riderType[i])){
						rdFile.set("sum", M.setlen(fitsum, 9));
						rdFile.set("premium", M.setlen(fitprem, 8)+".00");
						System.out.println("riderType>"+riderType[i]);
						System.out.println("sum>"+rdFile.get("sum"));
						System.out.println("premium>"+rdFile.get("premium"));
					} else if (RiderType.isADB(riderType[i])) {
						rdFile.set("sum", M.setlen(adbsum, 9));
						rdFile.set("premium", M.setlen(adbprem, 8)+".00");
						System.out.println("riderType>"+riderType[i]);
						System.out.println("sum>"+rdFile.get("sum"));
						System.out.println("premium>"+rdFile.get("premium"));
					}
					
					mortData.insertApprider(user, AppriderRecord.getAppriderBean(rdFile));
				}
				
				// For the leasing plans picked by the BankAssure checks, the payer name is the
				// loan address office name. It becomes a fixed organization name when the loan's
				// markupRate is "Y". With a name, a company payer (flag C, relationship 75, 100
				// percent) and its organization are written to the branch tables and to the "7777"
				// period tables.
				if (keyloan.trim().length()!=0 ) {
					if (BankAssure.isTOYOTALeasing(planCode) ||
						BankAssure.isNISSANLeasing(planCode) ||
						BankAssure.bankCodeFromPlan(planCode).compareTo(BankAssure.SGF)==0) {
						String payName = "";
						String loanBankCode = keyloan.substring(0,3);
						String loanID = keyloan.substring(3);
						
						ApproveloanaddressBean adrBean = adcDAO.getApproveloanaddressByLoanID(user, loanBankCode, loanID);
						if (adrBean != null && adrBean.getOfficeName().trim().length()!=0)
							payName = adrBean.getOfficeName();
						
						ApproveloanBean lonBean = adcDAO.getApproveloanByLoanID(user, loanBankCode, loanID);
						// if markupRate=Y then the leasing company pays
						if (lonBean != null && lonBean.getMarkupRate().trim().compareTo("Y")==0)
							payName = M.stou("ห้างหุ้นส่วนจำกัด ตัวอย่าง");
						
						if (payName.trim().length()!=0) {
							//PAYER
							//payerSeq personFlag=C relation=75 percentShtare=100
							Record nbpayerFile = NbpayerRecord.getRecord(NbpayerBean.newInstance());
							nbpayerFile.set("tempPolicyNo",tempno);
							nbpayerFile.set("sequence","1");
							nbpayerFile.set("personFlag","C");
							nbpayerFile.set("relationshipCode","75");
							nbpayerFile.set("percentShare","100.00");
							cbDAO.insertNbpayer(user, NbpayerRecord.getNbpayerBean(nbpayerFile));
							
							//ORGANIZE
							Record nborgFile = NborganizationRecord.getRecord(NborganizationBean.newInstance());
							nborgFile.set("tempPolicyNo",tempno);
							nborgFile.set("type","P");
							nborgFile.set("sequence","1");
							nborgFile.set("organizationName",payName);
							cbDAO.insertNborganization(user, NborganizationRecord.getNborganizationBean(nborgFile));
							
							//PAYER
							//payerSeq personFlag=C relation=75 percentShtare=100
							Record payFile = PayerYYMMRecord.getRecord(PayerYYMMBean.newInstance());
							payFile.set("applicationNo",appno);
							payFile.set("sequence","1");
							payFile.set("payerType","C");
							payFile.set("relationshipCode","75");
							payFile.set("percentShare","100.00");
							cunwDAO.insertPayerYYMM(user, "7777", PayerYYMMRecord.getPayerYYMMBean(payFile));
						
							//ORGANIZE
							Record nboFile = OrganizeYYMMRecord.getRecord(OrganizeYYMMBean.newInstance());
							nboFile.set("applicationNo",appno);
							nboFile.set("type","P");
							nboFile.set("sequence","1");
							nboFile.set("organizationName",payName);
							cunwDAO.insertOrganizeYYMM(user, "7777", OrganizeYYMMRecord.getOrganizeYYMMBean(nboFile));
							
							System.out.println("person>>>>not insert person");
						}
					}
				}
			}
            
            System.out.println("---------------------- 17");
			// Same queue rule as insertApplication: balloon plans and TMK consumer finance
			// branches are not queued.
			if (!PlanType.isBalloon(planCode) && !Branch.isConsumerFinanceTMK(tlbranch)) // ถ้าเป็น Ballon ไม่เข้า
                insertQueue(yymm,appno,userID);

            System.out.println("---------------------- 18");
			// Job queuing as in insertApplication, with the pay date taken from the yymm
			// application row.
			if (forProcess==FAX || forProcess==APP) {
				// process pay
				if (!M.itis(alnBean.getPayDate(),'0'))
					InsertJob.insertJob(yymm, appno, getProcessID(PAY), alnBean.getPayDate(), "");
				
				// process fax or apply
				InsertJob.insertJob(yymm, appno, getProcessID(forProcess), "00000000", today, "00000000", "");
			}
			else
				InsertJob.insertJob(yymm, appno, getProcessID(forProcess), payDate, "");
		}
        
        System.out.println("---------------------- 19");

		return forRes;
	}
	
	/**
	 * Queues an application for bank underwriting: status "01", inYYMM "25" plus yymm, today's
	 * queue date, score "00". It is written with the static user.
	 */
	private static void insertQueue(String yymm,String appno,String empID) throws Exception
	{
		Record fbkk = BankunderwrtRecord.getRecord(BankunderwrtBean.newInstance());
		fbkk.set("employeeID",empID);
		fbkk.set("applicationNo",appno);
		fbkk.set("jobStatus","01"); //01 => Queue
		
		fbkk.set("inYYMM","25"+yymm);
		
		fbkk.set("queueDate",DateInfo.sysDate());
		fbkk.set("score","00");
		 
		adcDAO.insertBankunderwrt(user, BankunderwrtRecord.getBankunderwrtBean(fbkk));
	}

	public static String moveFrom7777(String appno,String payDate) throws Exception
	{
		return moveFrom7777(user, appno, payDate);
	}
	
	/**
	 * Moves one application from the "7777" holding period into the yymm of today's date. In
	 * order: preunderwrite or queue inYYMM, the underwriting rows, status O becoming N with today
	 * and the pay date, and the branch application's yymm. Then come ubook rows for two years,
	 * book rows, mortgage rows, last decision, Appdetail and Apprecname. Returns the application's
	 * underwriter, or "0000000" when no yymm row is found. Any failure is printed and replaced by
	 * a generic exception.
	 */
	public static String moveFrom7777(UserInfo user, String appno, String payDate) throws Exception
	{
		String unw = "0000000";
		try {
			String today = DateInfo.sysDate();
			String yymm = DateFnc.getYYMM(today);
            
            // In Preunderwrite
            PreunderwrtBean preBean = cunwDAO.getPreunderwrtByApplication(user, appno);
			// In queue
			BankunderwrtBean unwBean = adcDAO.getBankunderwrtByApplicationNo(user, appno); 
            
            // Only one of the two pending rows is relabelled: the preunderwrite row if present,
            // otherwise the bank underwriting queue row.
            if (preBean!=null) {
                Record fpre = PreunderwrtRecord.getRecord(preBean);
                fpre.set("inYYMM","25"+yymm);
				cunwDAO.updatePreunderwrt(user, preBean, PreunderwrtRecord.getPreunderwrtBean(fpre));
            }
			else if (unwBean!=null) {
				Record fbnk = BankunderwrtRecord.getRecord(unwBean);
				fbnk.set("inYYMM","25"+yymm);
				adcDAO.updateBankunderwrt(user, unwBean, BankunderwrtRecord.getBankunderwrtBean(fbnk));
			}
			
			cunwDAO.moveAppFrom7777(user, yymm, appno);
			
			ApplnYYMMBean alnBean = cunwDAO.getApplnYYMMByApplicationNo(user, yymm, appno); 
			if (alnBean!=null) {
				unw = alnBean.getUnderwriter();
				if (alnBean.getStatus().compareTo("O")==0) {
					// The new bean is a copy, so the unchanged alnBean can still identify the
					// stored row in the update.
					ApplnYYMMBean alnBeanN = ApplnYYMMRecord.getApplnYYMMBean(ApplnYYMMRecord.getRecord(alnBean));
					alnBeanN.setStatus("N");
					alnBeanN.setSysDate(today);
					alnBeanN.setPayDate(payDate);
					cunwDAO.updateApplnYYMM(user, yymm, alnBean, alnBeanN);
				}
				
				NbapplicationBean appBean = cbDAO.getNbapplicationByTempPolicyNo(user, alnBean.getTempPolicyNo());
				if (appBean != null) {
					Record fnba = NbapplicationRecord.getRecord(appBean);
					fnba.set("yymm",yymm);
					cbDAO.updateNbapplication(user, appBean, NbapplicationRecord.getNbapplicationBean(fnba));
				}
			}
			
			// Move Ubook
			String[] yyyy = { today.substring(0, 4), M.dec(today.substring(0, 4))};
			for (int y=0;y<yyyy.length;y++) {
				XTempList ubTmp = new SelectUbookYYYYCunderwrite().selectByReferenceNo(yyyy[y], appno);
				for (boolean b=ubTmp.first(); b; b=ubTmp.next()) {
					Record ubRec = ubTmp.getRecord(UbookYYYYRecord.getRecord(UbookYYYYBean.newInstance()));
					
					// The bean is taken before yymm changes so the update can still find the
					// stored row.
					UbookYYYYBean ubBean = UbookYYYYRecord.getUbookYYYYBean(ubRec);
					
					ubRec.set("yymm",yymm);
					cunwDAO.updateUbookYYYY(user, yyyy[y], ubBean, UbookYYYYRecord.getUbookYYYYBean(ubRec));
				}
			}
			cunwDAO.moveBookFrom7777(user, yymm, appno);
			
			// AppYYYYMM & AppDetail & AppRecner
			String planCode = alnBean.getPlanCode();
			String idNo = alnBean.getIdNo();
			// Mortgage rows are moved using the six-character month, plan code and "000" plus the
			// application number, as they were keyed in insertApplication_CL.
			mortData.moveAppFrom7777(user, "25"+yymm, planCode, "000"+appno);
			
			// Move Lastdecision
			LastdecisionBean decBean = cunwDAO.getLastdecisionByApplicationNo(user, "7777", appno); 
			if (decBean != null) {
				Record rd = LastdecisionRecord.getRecord(decBean);
				
				// The last decision is moved by deleting it under "7777" and inserting a copy
				// carrying the new yymm.
				cunwDAO.deleteLastdecision(user, "7777", appno);
				
				rd.set("yymm",yymm);
				cunwDAO.insertLastdecision(user, LastdecisionRecord.getLastdecisionBean(rd));
			}
			
			/// APPDETAIL
			Record appdetailFile = mortData.getAppdetailRecordByIdNo(user, "777777", planCode, "000"+appno, idNo);
			if (appdetailFile != null) {
				// As with ubook, the bean is taken before month changes so the update finds the
				// "777777" row.
				AppdetailBean detBean = AppdetailRecord.getAppdetailBean(appdetailFile);
				appdetailFile.set("month","25"+yymm);
				mortData.updateAppdetail(user, detBean, AppdetailRecord.getAppdetailBean(appdetailFile));
			}
							
			/// APPRECNEMES
			ApprecnameBean recBean = mortData.getApprecnameBySequence(user, "777777", planCode, "000"+appno, idNo, "1");
			if (recBean != null) {
				Record apprecFile = ApprecnameRecord.getRecord(recBean);
				apprecFile.set("month","25"+yymm);
				mortData.updateApprecname(user, recBean, ApprecnameRecord.getApprecnameBean(apprecFile));
			}
			// Received-name rows with sequences 1 to 9 under "777777" are each given the new
			// month.
			for (int i=1;i<=9;i++)
			{
				recBean = mortData.getApprecnameBySequence(user, "777777", planCode, "000"+appno, idNo, i+"");
				if (recBean != null) {
					Record apprecFile = ApprecnameRecord.getRecord(recBean);
					apprecFile.set("month","25"+yymm);
					mortData.updateApprecname(user, recBean, ApprecnameRecord.getApprecnameBean(apprecFile));
				}
			}

		}
		catch (Exception e) {
			e.printStackTrace();
			throw new Exception("Error while move7777");
		}
		
		return unw;
	}
	
	static String forSetSMECode(String empID,String branch) throws Exception
	{
		return forSetSMECode(user, empID, branch);
	}
	/**
	 * Returns the branch code of the employee's first prefer row that either matches the given
	 * branch or has preferType "C", and "" when none does. With branch "" and rows (B01, "X") then
	 * (B02, "C"), the result is "B02".
	 */
	static String forSetSMECode(UserInfo user, String empID,String branch) throws Exception
	{
		
		System.out.println("forSsetSMECode=====:"+empID+" branch:"+branch);
		XTempList preferFile = new SelectPreferCimb().selectByEmployeeID(empID);
		
		for (boolean ok=preferFile.first();ok;ok=preferFile.next()) {
			System.out.println("IN ===:"+preferFile.get("employeeID")+" branch:"+preferFile.get("branchCode"));
			if (branch.compareTo(preferFile.get("branchCode"))==0||preferFile.get("preferType").compareTo("C")==0)
				return preferFile.get("branchCode");
		}
		
		System.out.println("Return blank ===:"+preferFile.get("employeeID")+" branch:"+preferFile.get("branchCode"));
		return "";
	}
}
