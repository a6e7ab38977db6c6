/*
 * Builds the rows of an underwriting status report for the BAF partner: first the approved-loan
 * entries still in status "N", then every bank-movement entry whose queue date falls in the
 * requested range. Each row is a 78-column String array appended to vGetCase, which is returned as
 * the Task result or drawn by DrawUWReport. The instance fields are shared scratch space for the
 * row being built: getResult resets them, getDataBAF fills them from the related NB, appln,
 * mortgage and branch lookups, a status branch sets status and statusDate, and saveDetail copies
 * them into a new array. The order of calls matters: dataDate is set in getResult before
 * addLoanFileBAF reads it, and the fields must be reset before each getDataBAF call because the
 * phone and memo fields are appended to, not assigned.
 */
package rte.bl.adc.partnership.titus;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.Vector;

import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanaddressRecord;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.adc.PolicyissueRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.cunderwrite.OrganizeYYMMBean;
import layout.bean.cunderwrite.PersonYYMMBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppYYYYMMRecord;
import layout.bean.mortgage.AppdetailBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.Task;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;

import utility.adc.excel.DrawUWReport;
import utility.address.AddressFnc;
import utility.address.AdrFile;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.text.RelationshipCode;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;
import utility.underwrite.ProcessText;
import utility.underwrite.UNW;

/**
 * A Task whose execute takes a two-element String array holding a start key and an end key and
 * returns the report rows. One instance keeps its row state in fields, so concurrent calls on the
 * same instance would mix their rows.
 */
public class RteUWReportBAF implements Task {

	/**
	 * On success the Result carries the Vector of rows with code 0. On any exception, the stack
	 * trace goes to standard output and the Result carries the exception message with code 1
	 * instead.
	 */
	public Result execute(Object map) {
		try {
			// The argument must be a String[]; anything else throws ClassCastException, which the
			// catch below reports as code 1.
			String[] ob = (String[]) map;

			return new Result(makeUWFile(ob), 0);

		} catch (Exception e) {
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}

	/**
	 * One UserInfo instance is shared by every lookup through AdcCenter, CbranchCenter,
	 * CunderwriteCenter and MortgageData in this class.
	 */
	private UserInfo user = UserInfo.getInstance();
	/**
	 * Collects every row from addLoanFileBAF and saveDetail. Only the constructor clears it, so calling
	 * getResult again on the same instance appends to the earlier rows.
	 */
	Vector vGetCase = new Vector();

	/**
	 * Values of the single row being built. Each row array copies them in the fixed column order
	 * printed by saveDetail (0 partnerName through 77 firstDueDate). Date columns use "00000000"
	 * and amounts use "0.00" when there is no value.
	 */
	private String partnerName, dataDate, rpNo, planCode, planName,proTypeCode, title, firstName, lastName,
			birthDate, gender, age, idNo, nationality, addrCus, addr1, addr2,addr3,
			zipCode, telCus, province, homePhone,officePhone, occupation, totalPrem,
			sumAssure, ia, iaSp, insureTerm, loanTerm, tempNo,policyNo, effectiveDate, status, statusDate,
			reqDate, receiveDate, submitAppDate,issueDate, loanNo, notiDate, loanApproveDate, loanAmt,paymentType, paymentDate, dealerName,
			branchCode, branchName, saleID, saleName, appType,loanType, assetCon, acceptPolicyBy,byUnw, unwName, cusNameBen2,
			cusRelate2, perRelate2, cusNameBen3, cusRelate3,perRelate3, cusNameBen4, cusRelate4, perRelate4,
			importDate, dmReceiveDate, terminDate, premHP, premCP,prem2, dayAmt, confirmLetterStat, collectDate,
			detailMemo, memoStartDate, memoEndDate, firstDueDate;

	/**
	 * Exits with status 0 after the constructor has built and drawn the report, or with status 1
	 * after printing the error if any step throws.
	 */
	public static void main(String[] args) {
		try {
			new RteUWReportBAF();
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error (RteUWReportBAF.java) : " + e.getMessage());
			System.exit(1);
		}
	}

	/**
	 * Runs the report for a fixed range, passes the rows to DrawUWReport and clears them; main uses this.
	 */
	RteUWReportBAF() throws Exception {
		Vector vData = new Vector();
		vData = getResult("25590801", "25591231");
		new DrawUWReport(vData, BankAssure.BAF);
		System.out.println("vData : " + vData.size());
		for (int i = 0; i < vData.size(); i++) {
			String s[] = (String[]) vData.elementAt(i);
		}
		vGetCase.clear();
	}

	/**
	 * date[0] is the start key and date[1] the end key, both compared as strings against the
	 * queue, cancel and issue dates. An array with fewer than two elements throws
	 * ArrayIndexOutOfBoundsException.
	 */
	Vector makeUWFile(String[] date) throws Exception {
		Vector vData = new Vector();
		vData = getResult(date[0], date[1]);
		return vData;
	}

	/**
	 * Adds one row per BAF approved-loan record with status "N". The selection takes no date
	 * range, so these rows appear whatever start and end keys getResult receives. dataDate must
	 * already be set because each row copies it.
	 */
	void addLoanFileBAF() throws Exception {

		System.out.println("Go to addLoanFileBAF !!");

		// Sets the same defaults that getResult sets for each bank-movement row. Columns the loop
		// below never assigns keep these values in every loan row.
		partnerName = "BAF";
		rpNo = ""; //ReceiveNo
		planCode = "";
		planName = "";
		proTypeCode = "BAF";
		title = "";
		firstName = "";
		lastName = "";
		birthDate = "00000000";
		gender = "";
		age = "";
		idNo = "";
		nationality = "";
		addrCus = "";
		addr1 = "";
		addr2 = "";
		addr3 = "";
		province = "";
		zipCode = "";
		telCus = "";
		homePhone = "";
		officePhone = "";
		occupation = "";
		totalPrem = "0.00";
		sumAssure = "0.00";
		ia = "0.00";
		iaSp = "0.00";
		insureTerm = "00";
		loanTerm = "00";
		tempNo = "";
		policyNo = "";
		effectiveDate = "00000000";
		status = "";
		statusDate = "00000000";
		reqDate = "00000000";
		receiveDate = "00000000";
		submitAppDate = "00000000";
		issueDate = "00000000";
		loanNo = "000000000000";
		notiDate = "00000000";
		loanApproveDate = "00000000";
		loanAmt = "0.00";
		paymentType = "";
		paymentDate = "00000000";
		dealerName = "";
		branchCode = "";
		branchName = "";
		saleID = "";
		saleName = "";
		appType = "";
		loanType = "";
		assetCon = "";
		acceptPolicyBy = "MAIL";
		byUnw = "";
		unwName = "";
		cusNameBen2 = "";
		cusRelate2 = "";
		perRelate2 = "";
		cusNameBen3 = "";
		cusRelate3 = "";
		perRelate3 = "";
		cusNameBen4 = "";
		cusRelate4 = "";
		perRelate4 = "";
		importDate = "00000000";
		dmReceiveDate = "00000000";
		terminDate = "00000000";
		premHP = "0.00";
		premCP = "0.00";
		prem2 = "0.00";
		dayAmt = "";
		confirmLetterStat = "";
		collectDate = "00000000";
		detailMemo = "";
		memoStartDate = "00000000";
		memoEndDate = "00000000";
		firstDueDate = "00000000";

		// Only records in status "N" are read. Each one gives exactly one row, appended in the
		// order the list returns them.
		XTempList loanFile = new SelectApproveloanAdc().selectByStatus(BankAssure.BAF, "N");
		for (boolean ok = loanFile.first(); ok; ok = loanFile.next()) {

			rpNo = ""; //ReceiveNo
			// Every loan row uses plan "LE02", and its name comes from PlanSpec. The other columns
			// are taken directly from the loan record.
			planCode = "LE02";
			TLPlan planN = PlanSpec.getPlan(planCode);
			planName = planN.name();
			title = Prename.getAbb(loanFile.get("preName"));
			firstName = loanFile.get("firstName");
			lastName = loanFile.get("lastName");
                        //Date Of Birth
			birthDate = "00000000";
			// The raw birth date is converted with DateInfo.toAD only when M.itis(value,'0') is
			// false; otherwise the zero placeholder stays. The steps that follow treat the other
			// fields like this: any sex other than "M" becomes "FEMALE", a blank idNo falls back
			// to passportNo, insuranceTerm is multiplied by 12 (3 gives 36 months), and the
			// effective date comes from BankAssure.calEffDate on the approved, first-due and
			// notify dates.
			if(!M.itis(loanFile.get("birthDate"),'0')){
				birthDate = DateInfo.toAD(loanFile.get("birthDate"));
			}
                        //Sex
			gender = ((loanFile.get("sex").compareTo("M")==0)?"MALE":"FEMALE");
                        //Age
			age = loanFile.get("age");
                        //ID Card Number
			if(loanFile.get("idNo").trim().length()!=0)
				idNo = loanFile.get("idNo");
			else 
				idNo = loanFile.get("passportNo");
                        //Nationality
			nationality = "";
                        //Customer Address
			addrCus = "";
			//****Occupation****
			occupation = loanFile.get("occupationName");
			//****Total Premium****
			totalPrem = M.multiply(loanFile.get("premium"),"1",2);
			//****Sum Assure****
			sumAssure = M.multiply(loanFile.get("sum"),"1",2); 
			//****IA****
			ia = M.multiply(loanFile.get("ia"),"1",2); 
			//****IA+SP****
			iaSp = M.multiply(loanFile.get("totalSaAmount"),"1",2); 
			//****Months of insurance****
			insureTerm = M.multiply(loanFile.get("insuranceTerm"),"12",0);
			//****Period of Time for loan****
			loanTerm = M.multiply(loanFile.get("loanTerm"),"1",0);
			//****Temp Policy No****
			tempNo = "";
			//****Policy No****
			policyNo = "";
			//****Effective Date*****
			effectiveDate = DateInfo.toAD(BankAssure.calEffDate(planCode,loanFile.get("approvedDate"), loanFile.get("loanFirstDueDate"), loanFile.get("notifyDate")));
			//**Status**
			status = M.stou("รอคำขอ/รอเบี้ย");
			//**Request Date**
			reqDate = "00000000";
			//Receive Date
			receiveDate = "00000000";
			//**Submit App Date**
			submitAppDate = "00000000";
			//**Issue Date**
			issueDate = "00000000";
			//**Loan contract No**
			loanNo = loanFile.get("loanContractNo");
			//**Notify Date**
			notiDate = loanApproveDate = "00000000";
			// The chained assignment above resets both dates for each record, so a record without
			// them never keeps the previous record's values.
			if(!M.itis(loanFile.get("notifyDate"),'0')){
				notiDate = DateInfo.toAD(loanFile.get("notifyDate"));
			}
			//**Loan Approve Date**
			if(!M.itis(loanFile.get("approvedDate"),'0')){
				loanApproveDate = DateInfo.toAD(loanFile.get("approvedDate"));
			}
			//**Loan Amount**
			loanAmt = "0.00";
			//**Payment Type**
			paymentType = "";
			//**Payment Date**
			paymentDate = "00000000";
			//**Dealer Name**
			dealerName = "";
			//**Branch Code**
			branchCode = loanFile.get("branchCode");
			//**Branch Name**
			branchName = loanFile.get("branchName");
			//**Sales Code**
			saleID = loanFile.get("salesCode");
			//****Sales Name****
			saleName = loanFile.get("salesName");
			//**Application Type**
			appType = "";
			//**Loan Type**
			loanType = "";
			//**Asset Condition Desc**
			assetCon = "";
			if(loanFile.get("carType").compareTo("N")==0){
				assetCon = "New Individual";
			}else if(loanFile.get("carType").compareTo("O")==0){
				assetCon = "Use Individual";
			}
			//**Accept Policy By**
			acceptPolicyBy = "MAIL";
			//**By Underwriter**
			byUnw = "";
			//**UnwName**
			unwName = "";
			//**CustomerNameOfBenefit2**
			cusNameBen2 = "";
			//**CustomerRelationShip2**
			cusRelate2 = "";
			//**PercentRelationship2**
			perRelate2 = "";
			//**CustomerNameOfBenefit3**
			cusNameBen3 = "";
			//**CustomerRelationShip3**
			cusRelate3 = "";
			//**PercentRelationship3**
			perRelate3 = "";
			//**CustomerNameOfBenefit4**
			cusNameBen4 = "";
			//**CustomerRelationShip4**
			cusRelate4 = "";
			//**PercentRelationship4**
			perRelate4 = "";
			//**Address**
			ApproveloanaddressBean loanAddFileBean = new AdcCenter().getApproveloanaddressByLoanID(user, BankAssure.BAF, loanFile.get("loanID"));
			// When no address exists, a blank bean is wrapped so that getRecord is never handed
			// null. The fields are read only when the real bean exists.
			Record loanAddFile = ApproveloanaddressRecord.getRecord(loanAddFileBean == null ? ApproveloanaddressBean.newInstance() : loanAddFileBean);
			// All eight address and phone columns are cleared per record, so a missing address
			// leaves them empty instead of carrying over the previous loan's values.
			addr1 = addr2 = addr3 = province = zipCode = telCus = homePhone = officePhone = "";
			if(loanAddFileBean!=null){
			addr1=loanAddFile.get("address1");
			addr2=loanAddFile.get("address2");
			addr3=loanAddFile.get("address3");
			province=loanAddFile.get("homeProvince");
			zipCode=loanAddFile.get("homePostcode");
			telCus=loanAddFile.get("mobilePhone");
			homePhone=loanAddFile.get("homePhone");
			officePhone=loanAddFile.get("officePhone");
			}
			//**import Date**
			ApproveloanlogBean loanlogFile = new AdcCenter().getApproveloanlog(user, BankAssure.BAF, loanFile.get("lotID"));
			// Both the status date and the import date come from the same log sysDate, looked up
			// by the loan's lotID.
			statusDate = importDate = "00000000";
			if(loanlogFile!=null){
				//**Status Date**
				if(!M.itis(loanlogFile.getSysDate(),'0')){
					statusDate = DateInfo.toAD(loanlogFile.getSysDate());
				}
				//**import Date**
				if(!M.itis(loanlogFile.getSysDate(),'0')){
					importDate = DateInfo.toAD(loanlogFile.getSysDate());
				}
			}
			//Date Receive DM
			dmReceiveDate = "00000000";
			//**Termination Date**
			if(!M.itis(loanFile.get("loanTerminationDate"),'0')){
                           // The termination date is set back to zeros when absent, as the other
                           // optional dates above.
                           terminDate = DateInfo.toAD(loanFile.get("loanTerminationDate"));
			}else{
				terminDate = "00000000";
			}
			//Premium HP
			premHP = "0.00"; 
			//Premium CP
			premCP = "0.00";
			//Premium 2
			prem2 = "0.00";
			//Day Amt.
			dayAmt = "";
			//Export Confirmation Letter
			confirmLetterStat = "";
			//Collected Date
			collectDate = "00000000";
			//Detail Memo
			detailMemo = "";
			//Memo Start Date
			memoStartDate = "00000000";
			//Memo End Date
			memoEndDate = "00000000";
			//First Due Date
			firstDueDate = "00000000";
			// The first due date here is taken from the loan record itself. For bank-movement rows
			// it comes from BankappdetailBean in getDataBAF instead.
			if(!M.itis(loanFile.get("loanFirstDueDate"),'0')){
				firstDueDate = DateInfo.toAD(loanFile.get("loanFirstDueDate"));
			}
			//*************************************************************************************
			// Fix Blank Date time To 00000000
			if(birthDate.trim().length()==0)
				birthDate = "00000000";
			// Turns any date column that is still blank after trimming into "00000000", so a blank
			// from the sources or from DateInfo.toAD never reaches the row.
			if(effectiveDate.trim().length()==0)
				effectiveDate = "00000000";
			if(loanApproveDate.trim().length()==0)
				loanApproveDate = "00000000";
			if(statusDate.trim().length()==0)
				statusDate = "00000000";
			if(receiveDate.trim().length()==0)
				receiveDate = "00000000";
			if(submitAppDate.trim().length()==0)
				submitAppDate = "00000000";
			if(issueDate.trim().length()==0)
				issueDate = "00000000";
			if(notiDate.trim().length()==0)
				notiDate = "00000000";
			if(reqDate.trim().length()==0)
				reqDate = "00000000";
			if(paymentDate.trim().length()==0)
				paymentDate = "00000000";
			if(dmReceiveDate.trim().length()==0)
				dmReceiveDate = "00000000";
			if(terminDate.trim().length()==0)
				terminDate = "00000000";
			if(collectDate.trim().length()==0)
				collectDate = "00000000";
			if(memoStartDate.trim().length()==0)
				memoStartDate = "00000000";
			if(memoEndDate.trim().length()==0)
				memoEndDate = "00000000";
			if(firstDueDate.trim().length()==0)
				firstDueDate = "00000000";
			//*************************************************************************************
			System.out.println("Loan___9");
			// Builds a new array for each record, so later reassignment of the fields does not
			// change rows already stored. branchName and saleName are trimmed on the way in.
			vGetCase.addElement(new String[]{partnerName,dataDate,rpNo,planCode,	planName,proTypeCode,title,firstName,lastName,birthDate,gender,age,idNo,nationality,addrCus,
					addr1,addr2,addr3,province,zipCode,telCus,homePhone,officePhone,occupation,totalPrem,sumAssure,ia,iaSp,insureTerm,loanTerm,tempNo,policyNo,effectiveDate,status,
					statusDate,reqDate,receiveDate,submitAppDate,issueDate,loanNo,notiDate,loanApproveDate,loanAmt,paymentType,paymentDate,dealerName,branchCode,
					branchName.trim(),saleID,saleName.trim(),appType,loanType,assetCon,acceptPolicyBy,byUnw,unwName,cusNameBen2,cusRelate2,perRelate2,cusNameBen3,
					cusRelate3,perRelate3,cusNameBen4, cusRelate4, perRelate4,		importDate,dmReceiveDate,terminDate,premHP,premCP,prem2,dayAmt,confirmLetterStat,collectDate,detailMemo,
					memoStartDate,memoEndDate,firstDueDate});
		}
	}
	 
	/**
	 * Prints each column with its index and then appends the current field values as one row.
	 * Callers must set status and statusDate first, since this is the last step for every
	 * bank-movement row.
	 */
	public void saveDetail() throws Exception { 
		
		System.out.println("|"+"PartnerName:"+partnerName); //0
		System.out.println("|"+"DataDate:"+dataDate); //1
		System.out.println("|"+"ReceiveNo:"+rpNo); //2
		System.out.println("|"+"PlanCode:"+planCode); //3
		System.out.println("|"+"PlanName:"+planName); //4
		System.out.println("|"+"ProductTypeCode:"+proTypeCode); //5
		System.out.println("|"+"Title:"+title); //6
		System.out.println("|"+"InsuredName:"+firstName); //7
		System.out.println("|"+"InsuredLastName:"+lastName); //8
		System.out.println("|"+"Date Of Birth:"+birthDate); //9
		System.out.println("|"+"Gender:"+gender); //10
		System.out.println("|"+"Age:"+age); //11
		System.out.println("|"+"ID Card No./Passport:"+idNo); //12
		System.out.println("|"+"Nationality:"+nationality); //13
		System.out.println("|"+"Address Customer:"+addrCus); //14
		System.out.println("|"+"ADDRESS 1:"+addr1);	//15
		System.out.println("|"+"ADDRESS 2:"+addr2); //16
		System.out.println("|"+"ADDRESS 3:"+addr3); //17
		System.out.println("|"+"PROVINCE:"+province);	//18
		System.out.println("|"+"ZIPCODE:"+zipCode); //19
		System.out.println("|"+"Tel Customer:"+telCus); //20
		System.out.println("|"+"HOME PHONE:"+homePhone); //21
		System.out.println("|"+"OFFICE PHONE:"+officePhone); //22
		System.out.println("|"+"Occupation:"+occupation); //23
		System.out.println("|"+"TotalPremium:"+totalPrem); //24
		System.out.println("|"+"SumAssure:"+sumAssure); //25
		System.out.println("|"+"IA:"+ia); //26
		System.out.println("|"+"IA+SP:"+iaSp); //27
		System.out.println("|"+"InsureTerm:"+insureTerm); //28
		System.out.println("|"+"LoanTerm:"+loanTerm); //29
		System.out.println("|"+"TempPolicyNo:"+tempNo); //30
		System.out.println("|"+"PolicyNo:"+policyNo); //31
		System.out.println("|"+"EffectiveDate:"+effectiveDate); //32
		System.out.println("|"+"Status:"+status); //33
		System.out.println("|"+"StatusDate:"+statusDate); //34
		System.out.println("|"+"RequestDate:"+reqDate); //35
		System.out.println("|"+"ReceiveDate:"+receiveDate); //36
		System.out.println("|"+"submitAppDate:"+submitAppDate); //37
		System.out.println("|"+"IssueDate:"+issueDate); //38
		System.out.println("|"+"LoanContractNo:"+loanNo); //39
		System.out.println("|"+"NotifyDate:"+notiDate); //40
		System.out.println("|"+"LoanApproveDate:"+loanApproveDate);	//41
		System.out.println("|"+"LoanAmt:"+loanAmt); //42
		System.out.println("|"+"PaymentType:"+paymentType); //43
		System.out.println("|"+"PaymetDate:"+paymentDate); //44
		System.out.println("|"+"DealerName:"+dealerName); //45
		System.out.println("|"+"BranchCode:"+branchCode); //46
		System.out.println("|"+"BranchName:"+branchName); //47
		System.out.println("|"+"SaleID:"+saleID); //48
		System.out.println("|"+"SaleName:"+saleName); //49
		System.out.println("|"+"ApplicationType:"+ appType); //50
		System.out.println("|"+"LoanType:"+loanType); //51
		System.out.println("|"+"ASSET_CONDITION_DSC:"+assetCon); /*52*/
		System.out.println("|"+"Accept Policy By:"+acceptPolicyBy); //53
		System.out.println("|"+"By Underwriter:"+byUnw);	/*54*/
		System.out.println("|"+"UnwName:"+unwName); //55
		System.out.println("|"+"CustomerNameOfBenefit2:"+cusNameBen2);	//56
		System.out.println("|"+"CustomerRelationShip2:"+cusRelate2); /*57*/
		System.out.println("|"+"PercentRelationship2:"+perRelate2); /*58*/
		System.out.println("|"+"CustomerNameOfBenefit3:"+cusNameBen3); /*59*/
		System.out.println("|"+"CustomerRelationShip3:"+cusRelate3);	//60
		System.out.println("|"+"PercentRelationship3:"+perRelate3); /*61*/
		System.out.println("|"+"CustomerNameOfBenefit4:"+cusNameBen4); /*62*/
		System.out.println("|"+"CustomerRelationShip4:"+cusRelate4); /*63*/
		System.out.println("|"+"PercentRelationship4:"+perRelate4); /*64*/
		System.out.println("|"+"Import Date:"+importDate); //65
		System.out.println("|"+"DMReceiveDate:"+dmReceiveDate); //66
		System.out.println("|"+"Termination Date:"+terminDate); //67
		System.out.println("|"+"Premium_HP:"+premHP); //68
		System.out.println("|"+"Premium_CP:"+premCP); //69
		System.out.println("|"+"Premium2:"+prem2); //70
		System.out.println("|"+"DayAmt:"+dayAmt); //71
		System.out.println("|"+"Export Confirmation Letter:"+confirmLetterStat); //72
		System.out.println("|"+"Collected Date:"+collectDate); //73
		System.out.println("|"+"Detail Memo:"+detailMemo); //74
		System.out.println("|"+"Memo Date:"+memoStartDate); //75
		System.out.println("|"+"Memo End Date:"+memoEndDate); //76
		System.out.println("|"+"First Due Date:"+firstDueDate); //77
		
		// Same 78 columns in the same order as the loan rows in addLoanFileBAF, so DrawUWReport
		// can treat both kinds of row alike.
		vGetCase.addElement(new String[]{partnerName,dataDate,rpNo,planCode,planName,proTypeCode,title,firstName,lastName,birthDate,gender,age,idNo,
				nationality,addrCus,addr1,addr2,addr3,province,zipCode,telCus,homePhone,officePhone,occupation,totalPrem,sumAssure,ia,
				iaSp,insureTerm,loanTerm,tempNo,policyNo,effectiveDate,status,statusDate,reqDate,receiveDate,submitAppDate,issueDate,loanNo,notiDate,loanApproveDate,
				loanAmt,paymentType,paymentDate,dealerName,branchCode,branchName.trim(),saleID,saleName.trim(),appType,loanType,assetCon,acceptPolicyBy,byUnw,unwName,
				cusNameBen2,cusRelate2,perRelate2,cusNameBen3,cusRelate3,perRelate3,cusNameBen4, cusRelate4, perRelate4,importDate,dmReceiveDate,terminDate,
				premHP,premCP,prem2,dayAmt,confirmLetterStat,collectDate,detailMemo,memoStartDate,memoEndDate, firstDueDate});
	
	}
	
	/**
	 * Returns vGetCase itself, holding loan rows first and then bank-movement rows. A
	 * bank-movement row is saved only on the paths below that reach saveDetail; entries without an
	 * NB application, and entries whose cancel or issue date is outside the range, add nothing.
	 */
	public Vector getResult(String startDate, String endDate) throws Exception {
		
		// Set once per run, so every row gets the same report date, that of the system date
		// converted to AD form.
		dataDate=DateInfo.toAD(DateInfo.sysDate());
		
		// Must run after dataDate is set and before the movement loop, which puts the loan rows at
		// the front of the result.
		addLoanFileBAF();
		
		// The queue date selects the movements, but cancelled and issued entries are checked again
		// below against their own cancel or issue date.
		XTempList bmmFile = new SelectBankmovementAdc().selectBetweenQueueDate(BankAssure.BAF, startDate, endDate);
		for (boolean ok = bmmFile.first(); ok; ok = bmmFile.next()) {

			//********** Part NB Detail ************
			//************************************************************************
			partnerName = "BAF"; //0
			// Every field is reset for each movement. This matters most for telCus, homePhone,
			// officePhone and detailMemo, which getDataBAF and getDetailMemo append to; without
			// the reset they would gather values across movements.
			rpNo = ""; //ReceiveNo //2
			planCode = ""; //3
			planName = ""; //4
			proTypeCode = "BAF"; //5
			title=""; //6
			firstName=""; //7
			lastName=""; //8
			birthDate="00000000"; //9
			gender=""; //10
			age=""; //11
			idNo=""; //12
			nationality=""; //13
			addrCus=""; //14
			addr1="";
			addr2="";
			addr3="";
			province="";
			zipCode="";
			telCus="";
			homePhone="";
			officePhone="";
			occupation="";
			totalPrem ="0.00";
			sumAssure = "0.00";
			ia="0.00";
			iaSp="0.00";
			insureTerm="00";
			loanTerm="00";
			tempNo="";
			policyNo= "";
			effectiveDate="00000000";
			status="";	// Status
			statusDate="00000000";	// Status Date
			reqDate = "00000000";
			receiveDate="00000000";
			submitAppDate="00000000";
			issueDate="00000000";
			loanNo="000000000000";
			notiDate="00000000";	// Notify Date
			loanApproveDate="00000000";
			loanAmt="0.00";
			paymentType="";	// Payment Type
			paymentDate="00000000";	// Payment Date
			dealerName="";
			branchCode="";
			branchName="";
			saleID="";
			saleName="";
			appType="";
			loanType="";
			assetCon="";
			acceptPolicyBy="MAIL";
			byUnw="";
			unwName="";
			cusNameBen2="";
			cusRelate2="";
			perRelate2="";
			cusNameBen3="";
			cusRelate3="";
			perRelate3="";
			cusNameBen4="";
			cusRelate4="";
			perRelate4="";
			importDate="00000000";
			dmReceiveDate="00000000";
			terminDate="00000000";
			premHP = "0.00";
			premCP = "0.00";
			prem2 = "0.00";
			dayAmt="";
			confirmLetterStat="";
			collectDate="00000000";
			detailMemo="";
			memoStartDate="00000000";
			memoEndDate="00000000";
			firstDueDate="00000000";
			
			//****find nbapplicationFile****
			Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));
			// A movement whose tempPolicyNo has no NB application produces no row at all.
			if (nbFile != null) {
				
				//****find applnFile****
				Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user, nbFile.get("yymm"), nbFile.get("applicationNo"));
				
				// Without an appln record, getDataBAF is skipped and the row keeps the defaults.
				// Only status is set, to "(Other)" followed by the raw issue date, a bar and the
				// raw cancel date.
				if (apFile == null) {
					System.out.println("Not in appln !!");
					status =  "(Other)" + bmmFile.get("issueDate")+"|"+bmmFile.get("cancelDate");
					saveDetail();
					continue;
				}
				System.out.println("APP File : " + "appln" + (nbFile.get("yymm")) +"@cunderwrite");	//___________________Application______________________
				System.out.println("JOB File : " + "job" + (nbFile.get("yymm")) +"@cunderwrite"); 
				
				// Fills the customer, plan, loan, branch and beneficiary columns before a status
				// branch picks the status, so every saved row below carries these details.
				getDataBAF(bmmFile, apFile, nbFile);
				
				//Check Cancel Date
				if(!M.itis(bmmFile.get("cancelDate"), '0')){
					// The refuse record is looked up by application number. A blank bean stands in
					// when none exists so refuFile.get can still be called in the "O" branch.
					RefuseBean refuFileBean = new CunderwriteCenter().getRefuseByReferenceNo(user, nbFile.get("applicationNo"));
					Record refuFile = RefuseRecord.getRecord(refuFileBean == null ? RefuseBean.newInstance() : refuFileBean);
					if(refuFileBean!=null) {
						System.out.println("In refuse !!");
					}
					boolean chk = false;
					// The bounds are inclusive string comparisons, which order correctly for
					// same-length digit keys: with start "25590801" and end "25591231", a cancel
					// key "25591015" passes and "25600105" is skipped.
					if (bmmFile.get("cancelDate").compareTo(startDate)>= 0&& bmmFile.get("cancelDate").compareTo(endDate)<= 0) {
						chk = true;
					}else{ // Key is not between startDate and endDate then escape //
						continue;
					}
					
					// Appln status "C" gives the cancel status text, dated by the cancel date.
					if(apFile.get("status").compareTo("C")==0){
						System.out.println("ZED status C = " + refuFile.get("status") + " tempNo:" + bmmFile.get("tempPolicyNo"));
						status = M.stou("ยกเลิกรับประกัน"); //Cancel
						statusDate = DateInfo.toAD(bmmFile.get("cancelDate")); 
						saveDetail();
						continue;
					}
					
					else if(apFile.get("status").compareTo("A")==0 || 
							apFile.get("status").compareTo("B")==0 || apFile.get("status").compareTo("Z")==0 ){
						// Appln statuses "A", "B" and "Z" share one status text, dated by the
						// cancel date. A cancelled entry with any status other than C, A, B, Z or
						// O matches no branch and saves no row.
						status = M.stou("ปฏิเสธรับประกัน");
						statusDate = DateInfo.toAD(bmmFile.get("cancelDate")); 
						saveDetail();
						continue;
					}else if(apFile.get("status").compareTo("O")==0){
						if( refuFile.get("status").trim().compareTo("S")==0 || refuFile.get("status").trim().compareTo("Q")==0 
							|| refuFile.get("status").trim().compareTo("P")==0 
						){ 
							status = M.stou("ปฏิเสธรับประกัน");
							statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
							saveDetail();
							continue;	
						}else{
							// Log line for cancellations that reach the cancel text through the
							// refuse status.
							System.out.println("ZED status refuse = " + refuFile.get("status") + " tempNo:" + bmmFile.get("tempPolicyNo"));
							status = M.stou("ยกเลิกรับประกัน"); //Cancel
							statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
							saveDetail();
							continue;
						}
					}
					
				//Check Issue Date or Policy No
				}else{
					boolean chk = false;
					// Not issued yet: report the underwriting progress instead
					if(M.itis(bmmFile.get("issueDate"), '0') || M.itis(nbFile.get("policyNo"), '0')){
					// Every path inside this block saves a row and continues, so the issued-policy
					// check after it runs only when both the issue date and the policy number are
					// present.
					boolean LACK = false;
					String statMEMO="";
					String statAM="";
					boolean AM = false;
					boolean PREM = false;
					boolean MEMO = false;
					boolean RECEIVE_DATE = false;
					
					// LACK marks an unpaid balance, set when totalPrem compares greater than
					// totalPaid using String.compareTo.
					if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid"))>0) {
						LACK = true;
					}
					
						// Scans every underwriting job of the application to set the flags: MEMO
						// for a memo process, RECEIVE_DATE for a memo job with no receive date, AM
						// for preliminary approval and PREM for premium collection.
						XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"),nbFile.get("applicationNo"));
						
						for (boolean jok = jbFile.first(); jok; jok = jbFile.next()) {
							// With several memo jobs, statMEMO keeps the date of the last one
							// scanned, and RECEIVE_DATE stays true once any memo job lacks a
							// receive date.
							if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0 || jbFile.get("processNo").compareTo(ProcessID.INFORM)==0 
									|| jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0
									){
								MEMO = true;
								// An unanswered memo is dated by its send date, and an answered
								// one by its receive date.
								if(M.itis(jbFile.get("psReceiveDate"), '0')) {
									RECEIVE_DATE = true;									
									statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
								}else {
									statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
								}
							}
							// statAM is the receive date of the last preliminary-approval job
							// scanned and becomes the status date for the approval branches.
							if(jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE)==0) {
								AM = true;
								statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
							}
							if(jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM)==0) {
								PREM = true;
							}
						}
						// The first matching case wins. For example, MEMO, RECEIVE_DATE, AM, PREM
						// and LACK all true gives the memo-with-unpaid-premium text, while only
						// MEMO and RECEIVE_DATE true gives plain "Memo"; both use statMEMO.
						if(MEMO && RECEIVE_DATE) {
							if(AM && PREM	&& LACK) {
								status = M.stou("Memo (ชำระเบี้ยขาด)");// Memo
								statusDate = statMEMO;
								saveDetail();
								continue;
							}else {
								status = "Memo";// Memo
								statusDate = statMEMO;
								saveDetail();
								continue;
							}
						}else if(AM && PREM && !RECEIVE_DATE && !LACK) {
							// Approved and paid with no open memo and no unpaid balance is dated
							// by the appln sysDate.
							status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา"); 
							statusDate = DateInfo.toAD(apFile.get("sysDate"));
							saveDetail();
							continue;
						}else if(AM && PREM &&  LACK) {
							status = M.stou("ชำระเบี้ยประกันภัยขาด"); 
							statusDate = DateInfo.toAD(apFile.get("sysDate"));
							saveDetail();
							continue;
						}else if(AM && !PREM) {
							// The two conditions here cover all cases, so AM without PREM always
							// saves a row. Whether the paper application was submitted picks
							// between two status texts, both dated statAM.
							if(M.itis(bmmFile.get("submitApp"), '0')) {
								status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
								statusDate = statAM;
								saveDetail();
								continue;
							}else if(!M.itis(bmmFile.get("submitApp"), '0')) {
								status = M.stou("อนุมัติคำขอรอเบี้ย");
								statusDate = statAM;
								saveDetail();
								continue;
							}
						}else if(MEMO && !RECEIVE_DATE) {
							// Only reached without AM, so an open memo here reports under review
							// using statMEMO.
							status = M.stou("รับ Memo อยู่ระหว่างพิจารณา"); 
							statusDate = statMEMO;
							saveDetail();
							continue;
						}else{
                                                	// No flag combination matched, so the general
                                                	// under-review text is dated by the movement's queue
                                                	// date.
                                                	status = M.stou("อยู่ระหว่างพิจารณา"); 
							statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
							saveDetail();
							continue;
                                                }
					}
				
					// Issued entries are reported only when the issue key lies within the
					// inclusive range. Otherwise no row is saved for them.
					if(bmmFile.get("issueDate").compareTo(startDate)>= 0&& bmmFile.get("issueDate").compareTo(endDate)<= 0){
						chk = true;
					}else{
						continue;
					}
					// The approval text is dated by the movement's issue date, not by the
					// issueDate column that getDataBAF reads from the policy-issue record.
					status = M.stou("อนุมัติออกกรมธรรม์"); //Approve
					statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
					saveDetail();
				}
			}
		}
		// The same Vector instance held by the field, not a copy, so later runs on this instance
		// add to the same object.
		return vGetCase;
	}

	/**
	 * Overwrites row fields from the movement (bmmFile), the appln record (apFile) and lookups
	 * keyed by the NB record (nbFile). Keys are set before the lookups that need them: branchCode
	 * before the branch-name lookup, idNo before the appdetail lookup, tempNo before the address,
	 * phone and pay-in lookups, and planCode before the mortgage lookups. byUnw is "NB&ISSUW" when
	 * the attachment is blank and "HQ-UW" otherwise.
	 */
	void getDataBAF(XTempList bmmFile, Record apFile, Record nbFile)throws Exception {
		
		if(!M.itis(bmmFile.get("receiveDate"),'0')){
			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
		}else{
			receiveDate = "00000000";
		}

		// A payment date is written only when present; otherwise the "00000000" from the per-row
		// reset remains.
		if(!M.itis(bmmFile.get("paymentDate"),'0')){
			paymentDate = DateInfo.toAD(bmmFile.get("paymentDate"));
		}

		System.out.println("ReceiveDate = " + receiveDate);

		// A submitted application wins over a fax. When neither is present, the column gets the
		// text "False".
		if (!M.itis(bmmFile.get("submitApp"), '0')) {
			appType = "Application";
		} else if (M.itis(bmmFile.get("submitApp"), '0')&& !M.itis(bmmFile.get("faxApp"), '0')) {
			appType = "Fax";
		} else {
			appType = "False";
		}

		System.out.println("AppType = " + appType);

		//****ReceiveNo > Reference No****
		rpNo = apFile.get("rpNo").trim(); 

		//By Underwriter, decided by Attachment
		byUnw = ((apFile.get("attachment").trim().length()==0)? "NB&ISSUW":"HQ-UW");

		//***			Underwriter Name***
		EmployeeBean empFile = new CunderwriteCenter().getEmployeeByEmployeeNo(user, apFile.get("underwriter"));
		// The underwriter column holds only the employee's first name and stays blank when the
		// employee is not found.
		if(empFile!=null){
			unwName = empFile.getFirstName();
		}

		//***			Policy Date***
		if(!M.itis(apFile.get("policyDate"),'0')){
			submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
		}else{
			submitAppDate = "00000000";
		}
		
		//****Collected Date >> Sysdate of appln****
		if(!M.itis(apFile.get("sysDate"),'0')){
			collectDate = DateInfo.toAD(apFile.get("sysDate"));
		} 
		//***			Occupation***
		if(apFile.get("occCode").trim().length()!=0){
			// The code is parsed as an integer: above 40 it is described through UNW.amlOccDesc
			// ("45"), otherwise through UNW.occDesc ("12"). A non-numeric code makes
			// Integer.parseInt throw and ends the whole run.
			if(Integer.parseInt(apFile.get("occCode"))>40){
				occupation=UNW.amlOccDesc(apFile.get("occCode"));
				System.out.println("Occupation AML:"+occupation+"|"+apFile.get("occCode"));
			}else{
				occupation=UNW.occDesc(apFile.get("occCode"));
				System.out.println("Occupation:"+occupation+"|"+apFile.get("occCode"));
			}
		}
		System.out.println("__________________1");
		// Sum assured comes from the rider found for this contract and rider code. Without it, the
		// "0.00" default stays.
		Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user, nbFile.get("tempPolicyNo"), M.stou("ชว  "));
		if(nbrFile!=null){
			//***			Sum Assure***
			sumAssure = M.multiply(nbrFile.get("sum"),"1",2);
		}
		//***			Sales Name***
		DistributorBean disFile = new CunderwriteCenter().getDistributorBySalesID(user, nbFile.get("salesID"));
		// The branch code is the three characters at positions 6 to 8 of the parent ID, so
		// "ABCDEF123XYZ" gives "123". An ID shorter than nine characters throws
		// StringIndexOutOfBoundsException. The sales ID drops the employee ID's first two
		// characters before M.setlen with 9.
		if(disFile!=null){
			//***			Branch Code***
			branchCode = disFile.getParentStrID().substring(6, 9);
			//***			Sales ID***
			saleID = M.setlen(disFile.getEmployeeID().substring(2),9);
			//***			Sales Name***
			saleName = disFile.getFirstName() + " " + disFile.getLastName();
		}

		//***			Branch Name***
		BankbranchTBean branchFile = new AdcCenter().getBankbranchtByBranchCode(user, BankAssure.BAF,"00"+branchCode);
		// The bank branch is looked up with "00" in front of the branch code, for example "00123".
		// When no distributor was found, the key is just "00".
		if(branchFile!=null){
			branchName=(M.stou("สาขา"+branchFile.getBankBranchName()));
		}
		//****BankAppDetail
		BankappdetailBean badtFile = new AdcCenter().getBankappdetailByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
		// The product type here replaces the "BAF" default in column 5, and the first due date is
		// read from the same record.
		if(badtFile!=null){
			//****First Due Date****
			if(!M.itis(badtFile.getLoanFirstDueDate(), '0')){
				firstDueDate=DateInfo.toAD(badtFile.getLoanFirstDueDate().trim());
			}
			proTypeCode=badtFile.getProductType().trim();
		}
		
		Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
		// Gender is set only for "M" or "F". Any other code leaves it blank, unlike the loan rows,
		// where any code other than "M" becomes "FEMALE".
		if(insFile!=null){
			title = Prename.getAbb(insFile.get("preName")); //6
			firstName = insFile.get("firstName"); //7
			lastName = insFile.get("lastName"); //8
			//***			Date Of Birth***
			if(!M.itis(insFile.get("birthDate"),'0')){
				birthDate = DateInfo.toAD(insFile.get("birthDate").trim()); //9
			}else{
				birthDate = "00000000";
			}
			//*** Gender***
			if(insFile.get("sex").compareTo("M")==0){
				gender="MALE";
			}else if(insFile.get("sex").compareTo("F")==0){
				gender="FEMALE";
			}
			//***			Age***
			age = insFile.get("age"); //11
			//***		ID Card No./Passport***
			idNo = insFile.get("idNo"); //12
			//***			Nationality***
			nationality = insFile.get("national1"); //13
		}
		
		System.out.println("__________________2");
		String month = nbFile.get("yymm");
		//***			Plan Code***
		planCode = nbFile.get("planCode"); //3
		// The plan code from the NB record replaces the default, and the plan name is taken from
		// PlanSpec for that code.
		TLPlan planN = PlanSpec.getPlan(planCode);
		planName = planN.name(); //4
		//***			Temp Policy No.***
		tempNo = nbFile.get("tempPolicyNo");
		//***			Policy No.***
		if(!M.itis(nbFile.get("policyNo"),'0')){
			policyNo = nbFile.get("policyNo");
		}
		//***	Effective Date***
		if(!M.itis(nbFile.get("effectiveDate"),'0')){
			effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
		}else{
			effectiveDate = "00000000";
		}
		//****Total Premium***
		totalPrem = M.multiply(nbFile.get("totalPremium"),"1",2);
		System.out.println("__________________3"+tempNo);
		//***	Customer Address***
		Record nbaddFile = new CbranchCenter().getNbaddressRecord(user, tempNo, "I", "1");
		// Uses the insured's ("I") first address. addrCus joins the two formatted lines with a
		// space, while formatTAP's three parts become addr2, addr3 and the province with a prefix.
		if(nbaddFile!=null){
			//***	Customer Address***
			String[] add = UNW.format2LineAddress(nbaddFile.get("address"), nbaddFile.get("tumbon"), 
					nbaddFile.get("zipCode"), nbaddFile.get("countryCode"));
			addrCus=(add[0]+ " "+add[1]); //14
			//****Home Address****
			//****Address 2****
			String[] address = AddressFnc.formatTAP(true, nbaddFile.get("tumbon"));
			//****Address 1****
			new AdrFile();
			addr1=AddressFnc.formatFieldAddress(nbaddFile.get("address"));
			addr2=address[0];
			addr3=address[1];
			province=(M.stou("จังหวัด")+address[2]);
			//***	Zip Code***
			zipCode=nbaddFile.get("zipCode");
		}
		System.out.println("__________________4");
		//***			Telephone***
		XTempList nbtelFile = new SelectNbtelephoneCbranch().selectByAddressType(tempNo,"I");
		
		// Sequence 1 feeds telCus, 2 feeds homePhone and 3 feeds officePhone, taking only phone
		// types M and T. Each number is appended with a trailing separator, which genTelNumber
		// expects and strips.
		for (boolean ok = nbtelFile.first(); ok; ok = nbtelFile.next()) {
			if(M.cmps(nbtelFile.get("sequence"),"1")==0){				// 1. mobile phone
				if(nbtelFile.get("phoneType").compareTo("M")==0 || nbtelFile.get("phoneType").compareTo("T")==0){
					telCus+=(nbtelFile.get("phoneNo")+", ");
				}
			}else if(M.cmps(nbtelFile.get("sequence"),"2")==0){			// 2. home phone
				if(nbtelFile.get("phoneType").compareTo("M")==0 || nbtelFile.get("phoneType").compareTo("T")==0){
					homePhone+=(nbtelFile.get("phoneNo")+",");
				}
			}else if(M.cmps(nbtelFile.get("sequence"),"3")==0){
				if(nbtelFile.get("phoneType").compareTo("M")==0 || nbtelFile.get("phoneType").compareTo("T")==0){
					officePhone+=(nbtelFile.get("phoneNo")+",");
				}
			}
		}
		
		System.out.println("Tel Customer : " + telCus);
		System.out.println("Home Phone : " + homePhone);
		System.out.println("Office Phone : " + officePhone);
		
		// genTelNumber needs a non-empty string, so empty phone columns skip it and stay "".
		if(telCus.length()!=0){
			telCus = genTelNumber(telCus);
		}
		if(homePhone.length()!=0){
			homePhone = genTelNumber(homePhone);
		}
		if(officePhone.length()!=0){
			officePhone = genTelNumber(officePhone);
		}
		System.out.println("__________________5");
		//***			Payment Type***
		
		XTempList payFile = new SelectPayinAdc().selectByTempPolicyNo(tempNo);
		// Only the first pay-in row is checked, and its transType is used only when its
		// tempPolicyNo equals this one.
		if(!payFile.isEmpty() && payFile.get("tempPolicyNo").compareTo(tempNo)==0){
			paymentType = payFile.get("transType");
		}
		
		System.out.println("__________________6");
		
		
		//***			IA***
		//***			IA+SP***
		//***			Month of Insurance***
		//***			Request Date***
		//***			Loan Approve Date***
		AppYYYYMMBean appYMFileBean =null;
			// yymm "7777" selects the "777777" table key; any other yymm is prefixed with "25".
			// The application number is prefixed with "000" in both cases.
			if(month.compareTo("7777")==0){
				appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user, "777777", planCode,"000" + nbFile.get("applicationNo"));
			}else{
				appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user, "25" + nbFile.get("yymm"), planCode,"000" + nbFile.get("applicationNo"));
			}
			Record appYMFile = AppYYYYMMRecord.getRecord(appYMFileBean == null ? AppYYYYMMBean.newInstance() : appYMFileBean);
			// Insurance months are the period times 12, so 5 gives 60. iaSp combines loanAmount
			// with the NB totalPremium through M.addnum.
			if(appYMFileBean!=null){
			insureTerm=M.multiply(appYMFile.get("period"),"12",0);
			ia=M.multiply(appYMFile.get("loanAmount"),"1",2);
			if(ia.trim().length()!=0){
				iaSp=M.multiply(M.addnum(appYMFile.get("loanAmount"),nbFile.get("totalPremium")),"1",2);
			}
			if(!M.itis(appYMFile.get("reqDate"), '0')){
				reqDate=DateInfo.toAD(appYMFile.get("reqDate"));
			}else{
				reqDate="00000000";
			}
			if(!M.itis(appYMFile.get("loanApproveDate"), '0')){
				loanApproveDate=DateInfo.toAD(appYMFile.get("loanApproveDate"));
			}else{
				loanApproveDate="00000000";
			}
		}

			
		//***			Loan Contract No***
		//***			Period Of Time for loan***
		System.out.println("appdetail="+"777777"+planCode+"000"+nbFile.get("applicationNo")+idNo);
		System.out.println("appdetail="+"25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
		AppdetailBean adtFile;
		// Tries the "777777" key first and falls back to the "25"+yymm key. A loan month of "000"
		// leaves loanTerm at "00".
		adtFile = new MortgageData().getAppdetailByIdNo(user, "777777", planCode,"000"	+ nbFile.get("applicationNo"),idNo);
		if(adtFile!=null){
			loanNo=adtFile.getLoanAcc1();
			if(adtFile.getLoanMonth().compareTo("000")!=0){
				loanTerm=M.multiply(adtFile.getLoanMonth(),"1",0);
			}
		}else{
			adtFile = new MortgageData().getAppdetailByIdNo(user, "25"+ nbFile.get("yymm"), planCode,"000"	+ nbFile.get("applicationNo"),idNo);
			if(adtFile!=null){
				loanNo=adtFile.getLoanAcc1();
				if(adtFile.getLoanMonth().compareTo("000")!=0){
					loanTerm=M.multiply(adtFile.getLoanMonth(),"1",0);
				}
			}
		}
		
		//***			Issue Date***
		PolicyissueBean poissueFileBean = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
		// A blank bean stands in when the policy has no issue record. issueDate is only read when
		// the real bean exists.
		Record poissueFile = PolicyissueRecord.getRecord(poissueFileBean == null ? PolicyissueBean.newInstance() : poissueFileBean);
		if(poissueFileBean!=null){
			if(!M.itis(poissueFile.get("issueDate"),'0')){
				issueDate=DateInfo.toAD(poissueFile.get("issueDate"));
			}else{
				issueDate="00000000";
			}
		}
		
		// Beneficiary sequences 1, 2 and 3 fill columns 2, 3 and 4. A person ("B") is tried first
		// and then an organization ("P"); relationship and share come from the bnf record with the
		// same sequence, and only when it exists.
		PersonYYMMBean personFile = new CunderwriteCenter().getPersonYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"), "B", "1");
		if(personFile!=null){
			cusNameBen2 = Prename.getAbb(personFile.getPreName()) + personFile.getFirstName()+personFile.getLastName();
			Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"), "1");
			if(bnfFile!=null){
				cusRelate2=(RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode")));
				perRelate2=bnfFile.get("percentShare");
			}
		}else{
			OrganizeYYMMBean orgFile = new CunderwriteCenter().getOrganizeYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"), "P", "1");
			if(orgFile!=null){
				cusNameBen2 = orgFile.getOrganizationName();
				Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"), "1");
				if(bnfFile!=null){
					cusRelate2=(RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode")));
					perRelate2=bnfFile.get("percentShare");
				}
			}
		}
		// Same lookup as sequence 1, for the third set of beneficiary columns.
		personFile = new CunderwriteCenter().getPersonYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"), "B", "2");
		if(personFile!=null){
			cusNameBen3 = Prename.getAbb(personFile.getPreName()) + personFile.getFirstName()+personFile.getLastName();
			Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"), "2");
			if(bnfFile!=null){
				cusRelate3=(RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode")));
				perRelate3=bnfFile.get("percentShare");
			}
		}else{
			OrganizeYYMMBean orgFile = new CunderwriteCenter().getOrganizeYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"), "P", "2");
			if(orgFile!=null){
				cusNameBen3 = orgFile.getOrganizationName();
				Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"), "2");
				if(bnfFile!=null){
					cusRelate3=(RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode")));
					perRelate3=bnfFile.get("percentShare");
				}
			}
		}
		personFile = new CunderwriteCenter().getPersonYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"), "B", "3");
		if(personFile!=null){
			cusNameBen4 = Prename.getAbb(personFile.getPreName()) + personFile.getFirstName()+personFile.getLastName();
			Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"), "3");
			if(bnfFile!=null){
				cusRelate4=(RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode")));
				perRelate4=bnfFile.get("percentShare");
			}
		}else{
			OrganizeYYMMBean orgFile = new CunderwriteCenter().getOrganizeYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"), "P", "3");
			if(orgFile!=null){
				cusNameBen4 = orgFile.getOrganizationName();
				Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"), "3");
				if(bnfFile!=null){
					cusRelate4=(RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode")));
					perRelate4=bnfFile.get("percentShare");
				}
			}
		}
		
		// Appends the memo text for this application to detailMemo and sets the memo dates, which
		// relies on the per-row reset in getResult.
		getDetailMemo(nbFile);
		//**************************Fix Blank Date Time with 00000000*********************************
		if(birthDate.trim().length()==0)
			birthDate = "00000000";
		// Blank date columns become "00000000" after all lookups, so a blank from a source record
		// never reaches the row.
		if(effectiveDate.trim().length()==0)
			effectiveDate = "00000000";
		if(reqDate.trim().length()==0)
			reqDate = "00000000";
		if(receiveDate.trim().length()==0)
			receiveDate = "00000000";
		if(submitAppDate.trim().length()==0)
			submitAppDate = "00000000";
		if(issueDate.trim().length()==0)
			issueDate = "00000000";
		if(loanApproveDate.trim().length()==0)
			loanApproveDate = "00000000";
		//**************************Fix Blank Date Time with 00000000*********************************
		
	}
	
	/**
	 * Takes a separator-terminated list and keeps up to three distinct numbers in first-seen
	 * order. For example, "A,B,A,C,D," gives "A,B,C": the repeated A is skipped and D finds no
	 * free slot. The argument must be non-empty, or substring throws.
	 */
	public String genTelNumber(String tel) throws Exception{
			// Drops the final character. For "A, B, " from telCus only the trailing space goes,
			// leaving "A, B,"; split then discards the trailing empty piece, giving "A" and " B".
			tel = tel.substring(0,tel.length()-1);
			String[] arTel =tel.split(",");
			String[] res = {arTel[0],"",""};
			for(int i=1;i<arTel.length;i++){
				// Walks only the filled slots. A number that matches none of them goes into the
				// first empty slot.
				boolean dup = false;
				int j=0;
				for(;j<res.length && (res[j].length()!=0);j++){
					if(arTel[i].trim().compareTo(res[j].trim())==0){
						dup = true;
					}
				}
				// When all three slots are already filled, j ends at 3 and the number is dropped.
				if(!dup && j<res.length){
					res[j]=arTel[i];
				}
			}
			// Slots fill in order, so res[2] is set only when res[1] is; the commas join the kept
			// numbers, as in "A,B,C" or "A,B".
			if(res[1].length()!=0 && res[2].length()!=0) {
				res[1] = ","+res[1];
				res[2] = ","+res[2];
			}else if(res[1].length()!=0 && res[2].length()==0) {
				res[1] = ","+res[1];
				res[2] = "";
			}
			
			return res[0]+res[1]+res[2];
	}
	
	/**
	 * Scans the application's underwriting jobs and appends a text for each memo process. With
	 * several memo jobs, the start and end dates come from the last job that has each one.
	 */
	public void getDetailMemo(Record nbFile)throws Exception{
		XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"),nbFile.get("applicationNo"));
		for (boolean jok = jbFile.first(); jok; jok = jbFile.next()) {
			if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0){
				// Each text is padded with spaces on both sides, so two memo jobs give two spaces
				// between their texts.
				detailMemo+= (" " + ProcessText.INFORM_EXTRA_PREMIUM + " ");
				if(!M.itis(jbFile.get("sendDate"), '0')){
					memoStartDate=DateInfo.toAD(jbFile.get("sendDate"));
				}
				if(!M.itis(jbFile.get("psReceiveDate"), '0')){
					memoEndDate=DateInfo.toAD(jbFile.get("psReceiveDate"));
				}
			}
			if(jbFile.get("processNo").compareTo(ProcessID.INFORM)==0){
				detailMemo+= (" " + ProcessText.INFORM + " ");
				if(!M.itis(jbFile.get("sendDate"), '0')){
					memoStartDate=DateInfo.toAD(jbFile.get("sendDate"));
				}
				if(!M.itis(jbFile.get("psReceiveDate"), '0')){
					memoEndDate=DateInfo.toAD(jbFile.get("psReceiveDate"));
				}
			}
			if(jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0){
				detailMemo+= (" " + ProcessText.REQUEST_MEDICAL_HISTORY + " ");
				if(!M.itis(jbFile.get("sendDate"), '0')){
					memoStartDate=DateInfo.toAD(jbFile.get("sendDate"));
				}
				if(!M.itis(jbFile.get("psReceiveDate"), '0')){
					memoEndDate=DateInfo.toAD(jbFile.get("psReceiveDate"));
				}
			}
		}
	}
}
