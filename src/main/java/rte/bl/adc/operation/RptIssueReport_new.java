/*
 * Builds rows for a policy-issue report. result picks a search by date range, by policy number or
 * by insured name. Each search loads a policy-issue record into the shared issueBean field and
 * calls findDetail, which gathers application, certificate or ordinary-policy, delivery,
 * bank-branch and staff data into one 30-column String row. The bankCode and tlbranchNew fields
 * come from the request and steer bank filtering and branch lookup, and findDetail overwrites
 * bankCode with the bank it finds for each row. countDay and countBetweenDateWorking turn date
 * pairs into working-day counts that skip week days 1 and 7 and holiday-file entries.
 */
package rte.bl.adc.operation;

import insure.PlanType;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.DeliveryBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cbranch.generaladmin.HoliYYYYBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.srvpayroll.EmployeeBean;

import manit.M;
import manit.rte.UserInfo;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.GeneralAdminData;
import rte.bl.underwrite.datarequest.HRData;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.external.SelectCertMortgage;
import rte.bl.underwrite.datarequest.external.SelectNameMstperson;
import rte.bl.underwrite.datarequest.external.SelectOrdmastMstpolicy;
import rte.bl.underwrite.datarequest.external.SelectRiderMstpolicy;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectPolicydeliveryAdc;
import rte.bl.underwrite.datarequest.internal.SelectPolicyissueAdc;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Extends MrteUsr, whose inherited user field is passed to every data lookup here; result returns
 * a Vector of String rows.
 */
public class RptIssueReport_new extends MrteUsr
{
	/**
	 * Data-access centres created once per report object and reused for every lookup in the
	 * searches and in findDetail.
	 */
	private AdcCenter AdcCenter = new AdcCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
	private CbranchCenter CbranchCenter = new CbranchCenter();
	private PolicyData PolicyData = new PolicyData();
	private MortgageData MortgageData = new MortgageData();
	private HRData HRData = new HRData();
	private GeneralAdminData GeneralAdminData = new GeneralAdminData();

	public boolean paramOK(Object o)
	{
		// Delegates to CheckParam with a count of six, matching the six slots result reads: search
		// type, bank code, three search values and the branch group.
		return CheckParam.checkStringArray(o,6);
	}
	
	/**
	 * Current policy-issue record; each search sets it right before calling findDetail, which
	 * reads it instead of taking a parameter, so the two must be called in that order.
	 */
	PolicyissueBean issueBean = null;
	/**
	 * Running row number written to the first column; it starts at 1, grows by one per built row
	 * and is never reset, so a second result call on the same object continues the numbering.
	 */
	int count = 1;
	/**
	 * Requested bank code or ALL; searchByStatus and findDetail overwrite it, so later checks in
	 * searchByPolicyNo see the bank code the previous findDetail call stored.
	 */
	String bankCode = "";
	/**
	 * Branch group from param[5]; it selects which banks ALL expands to, which daily-file
	 * partition searchByDate reads and which bank-branch table searchBranchName uses.
	 */
	String tlbranchNew = "";
	public Object result(Object o) throws Exception
	{
		String param[] = (String[])o;
		bankCode = param[1];
		tlbranchNew = param[5]; 
		System.out.println("NOVA BankCode :"+bankCode);
		System.out.println("NOVA TLBranch :"+tlbranchNew);
		System.out.println("NOVA RptIssueReport_new bankCode = "+bankCode);
		System.out.println("NOVA typeSearch = "+param[0]);
		Vector<String[]> vReturn = null;
		// Only the first character of the search type is tested: S means a date search with
		// param[2] as status and param[3], param[4] as start and end, P means a policy number,
		// anything else means a name search with first and last name.
		if(param[0].charAt(0)=='S')
		{
			vReturn = searchByDate(param[2],param[3],param[4]);
		}
		else if(param[0].charAt(0)=='P')
		{
			vReturn = searchByPolicyNo(param[2]);
		}
		else
		{
			vReturn = searchByName(param[2],param[3]);
		}
		return vReturn;
	}

	/**
	 * Collects rows for issue records whose reason matches status and whose reason date lies
	 * between s and e, running one query per bank and reason code.
	 */
	Vector<String[]> searchByStatus(String status,String s,String e) throws Exception
	{
		Vector<String[]> vReturn = new Vector<String[]>();
		String statusArray[] = null;
		Vector<String> vBank = new Vector<String>();
		// ALL expands to the five reason codes; any other value is cut to its first character, so
		// Issue becomes I.
		if(status.compareTo("ALL") == 0)
			statusArray = new String[] { "A","I","D","P","R" };
		else
			statusArray = new String[] { status.substring(0,1) };
		// With ALL, the bank list is every BankAssure.ALL row whose column 6 equals the branch
		// group, taking column 0 as the code; otherwise it holds just the requested bank.
		if(bankCode.compareTo("ALL") == 0)
		{
			for(int i=0;i<BankAssure.ALL.length;i++)
			{
				if(BankAssure.ALL[i][6].compareTo(tlbranchNew) == 0)
					vBank.add(BankAssure.ALL[i][0]);
			}
		}
		else
			vBank.add(bankCode);
		for(int b=0;b<vBank.size();b++)
		{
			// Assigning the field makes this loop's bank visible to findDetail, which may replace
			// it again.
			bankCode = vBank.elementAt(b);
			for(int i=0;i<statusArray.length;i++)
			{
				XTempList issueFileX = (new SelectPolicyissueAdc()).selectBetweenReasonDate(bankCode,statusArray[i],s,e);
				for(boolean ok=issueFileX.first(); ok ;ok=issueFileX.next())
				{
					issueBean = AdcCenter.getPolicyissueByPolicyNo(user,issueFileX.get("policyNo"));
					// Entries without a policy-issue record are skipped, and a null from
					// findDetail also drops the row.
					if(issueBean == null)
						continue;
					String ss[] = findDetail();
					if(ss != null)
						vReturn.add(ss);
				}
			}
		}
		return vReturn;
	}

	/**
	 * Walks each calendar day from s to e inclusive, reads the daily underwriting file for that
	 * day and keeps policies whose issue reason is in status and whose bank is in the bank list.
	 */
	Vector<String[]> searchByDate(String status,String s,String e) throws Exception
	{
		System.out.println("Go to searchByDate !!");
		Vector<String[]> vReturn = new Vector<String[]>();
		// ALL becomes the string AIDPR so a one-letter reason can be tested with indexOf; an empty
		// reason gives index 0 and also passes.
		if(status.compareTo("ALL")==0)
			status = "AIDPR";
		Vector<String> vBank = new Vector<String>();
		if(bankCode.compareTo("ALL") == 0)
		{
			for(int i=0;i<BankAssure.ALL.length;i++)
			{
				if(BankAssure.ALL[i][6].compareTo(tlbranchNew) == 0)
					vBank.add(BankAssure.ALL[i][0]);
			}
		}
		else
			vBank.add(bankCode);
		System.out.println("NOVA_____________________________________________00");
		String tlbranch[] = new String[] { tlbranchNew};
		// Each day is queried three times, once per policy type O, M and P, within the single
		// branch group.
		String policyType[] = new String[] { "O","M","P"};
		// The first six characters of each date select the monthly daily file and the rest is the
		// day key, so dates must be eight characters in year, month, day order.
		for(String date=s; M.cmps(date,e) <= 0; date=DateInfo.nextDay(date,1))
		{
			System.out.println("NOVA_____________________________________________01");
			for(int b=0;b<tlbranch.length;b++)
			{
				System.out.println("NOVA_____________________________________________02");
				for(int t=0;t<policyType.length;t++)
				{
					System.out.println("NOVA_____________________________________________:"+date.substring(0,6)+"|"+tlbranch[b]+"|"+policyType[t]+"|"+date.substring(6));
					XTempList dailyFileX = new SelectDailyYYYYMMCunderwrite().selectByPolicyDate(date.substring(0,6),
						tlbranch[b],policyType[t],date.substring(6));
					for(boolean chk=dailyFileX.first(); chk; chk=dailyFileX.next())
					{
						System.out.println("Loop Daily :"+dailyFileX.get("policyNo"));
						issueBean = AdcCenter.getPolicyissueByPolicyNo(user,dailyFileX.get("policyNo"));
						// A policy in the daily file without an issue record is only logged, not
						// reported.
						if(issueBean == null)
							System.out.println("NOVA1____"+dailyFileX.get("policyNo"));
						else if(status.indexOf(issueBean.getIssueReason()) >= 0 && vBank.contains(issueBean.getBankCode()))
						{
							System.out.println("NOVA2____"+status.indexOf(issueBean.getIssueReason())+"|"+vBank.contains(issueBean.getBankCode()));
							String ss[] = findDetail();
							if(ss != null)
								vReturn.add(ss);
						}
					}
				}
			}
		}
		return vReturn;
	}

	Vector<String[]> searchByPolicyNo(String policyNo) throws Exception
	{
		// Wraps one number in a list and searches with all set to false so the bank filter
		// applies.
		Vector<String> vPolicy = new Vector<String>();
		vPolicy.addElement(policyNo);
		return searchByPolicyNo(vPolicy,false);
	}


	/**
	 * Loads the issue record for each number; when all is false only records whose bank code
	 * equals the bankCode field are kept, and since findDetail resets that field the check for
	 * later numbers uses the bank it stored.
	 */
	Vector<String[]> searchByPolicyNo(Vector<String> vPolicyNo,boolean all) throws Exception
	{
		Vector<String[]> vReturn = new Vector<String[]>();
		for(int i=0;i<vPolicyNo.size();i++)
		{
			String policyNo = vPolicyNo.elementAt(i);
			issueBean = AdcCenter.getPolicyissueByPolicyNo(user,policyNo);
			if(issueBean != null)
			{
				if(all || issueBean.getBankCode().compareTo(bankCode) == 0)
				{
					String ss[] = findDetail();
					if(ss != null)
						vReturn.add(ss);
				}
			}
		}
		return vReturn;
	}

	Vector<String[]> searchByName(String firstName,String lastName) throws Exception
	{
		Vector<String> vPolicyNo = new Vector<String>();
		// Keeps people whose last name starts with lastName and whose first name starts with
		// firstName; an empty firstName matches every first name.
		XTempList nameFileX = (new SelectNameMstperson()).selectStartWithLastName(lastName);
		for(boolean ok=nameFileX.first(); ok ;ok=nameFileX.next())
		{
			if(nameFileX.get("firstName").startsWith(firstName))
			{
				XTempList ordFileX = (new SelectOrdmastMstpolicy()).selectByNameID(nameFileX.get("nameID"));
				for(boolean mok=ordFileX.first(); mok; mok=ordFileX.next())
				{
					vPolicyNo.addElement(ordFileX.get("policyNo"));
				}
				// Ordinary policy numbers and mortgage certificate numbers go into the same list,
				// because findDetail handles either kind.
				XTempList certFileX = (new SelectCertMortgage()).selectByNameID(nameFileX.get("nameID"));
				for(boolean cok=certFileX.first(); cok; cok=certFileX.next())
				{
					vPolicyNo.addElement(certFileX.get("certNo"));
				}
			}
		}
		// all is true, so name results are not limited to the requested bank.
		return searchByPolicyNo(vPolicyNo,true);
	}


	/**
	 * Builds the 30-column row for issueBean, or returns null when an ordinary policy has no
	 * ordmast record; any exception is printed and rethrown.
	 */
	String[] findDetail() throws Exception
	{
		try
		{
	
			String address = "";
			String empName = "";
			String conName = "";
			// A missing application falls back to an empty bean so later getters still work; the
			// other lookups below use the same fallback.
			NbapplicationBean nbBean = CbranchCenter.getNbapplicationByPolicyNo(user,issueBean.getPolicyNo());
			if(nbBean == null)
			{
				System.out.println("NB null :"+issueBean.getPolicyNo());
				nbBean = NbapplicationBean.newInstance();
			}
			// Takes the delivery-file record of insert type R; when none exists, initRecord gives
			// an empty record so the get and set calls below still work.
			XTempList poldelFileX = new SelectPolicydeliveryAdc().selectByinsertType(issueBean.getPolicyNo(),"R");
			if(poldelFileX.first() == false)
				poldelFileX.initRecord();
			// bank MRTA plans are mortgage certificates (CL); all others are ordinary policies (OL)
			if(PlanType.isBankMRTA(nbBean.getPlanCode()) || PlanType.isBankMRTA_YRT(nbBean.getPlanCode()))
			{
				// The certificate is looked up under the plan code with the policy number as
				// certificate number.
				CertBean certBean = MortgageData.getCertByCertNo(user,nbBean.getPlanCode(),issueBean.getPolicyNo());
				if(certBean == null)
					certBean = CertBean.newInstance();
				NameBean nameBean = PolicyData.getNameByNameID(user,certBean.getNameID());
				if(nameBean == null)
					nameBean = NameBean.newInstance();
				// Slot 0 gives the branch name and slot 2 the bank code, which replaces the field
				// so the bank-name column and the bank-movement lookup use the seller's bank.
				String sBranch[] = searchBranchName(nbBean.getSalesID());
				bankCode = sBranch[2];
				BankmovementBean bmmBean = AdcCenter.getBankmovementByTempPolicyNo(user,bankCode,nbBean.getTempPolicyNo());
				if(bmmBean == null)
					bmmBean = BankmovementBean.newInstance();
				DeliveryBean delBean = AdcCenter.getDeliveryByApplicationNo(user,nbBean.getYymm(),nbBean.getApplicationNo());
				if(delBean == null)
					delBean = DeliveryBean.newInstance();
				// When the delivery-file send date fails the '0' test or is blank, the delivery
				// record's send date is used; that value feeds both send-date columns and the
				// first day count.
				if(M.itis(poldelFileX.get("sendDate"),'0') || poldelFileX.get("sendDate").trim().length() == 0)
					poldelFileX.set("sendDate",delBean.getSendDate());
				// The issuing employee's name goes to the empName column as prefix abbreviation,
				// first name, a space and last name.
				EmployeeBean empPayBean = HRData.getEmployeeByEmployeeID(user,issueBean.getEmployeeID());
				if(empPayBean != null)
				{
					layout.bean.srvpayroll.NameBean namePayBean = HRData.getNameByNameID(user,empPayBean.getNameID());
					if(namePayBean != null)
						empName = Prename.getAbb(namePayBean.getPreNameCode())+namePayBean.getFirstName()+" "+namePayBean.getLastName();
				}
	
				// For certificates the last column holds the underwriter from the monthly
				// application record; when that record is missing conName stays empty.
				ApplnYYMMBean applnBean = CunderwriteCenter.getApplnYYMMByApplicationNo(UserInfo.getInstance(),
							nbBean.getYymm(),nbBean.getApplicationNo());
				if(applnBean != null)
				{
					System.out.println(nbBean.getYymm() + nbBean.getApplicationNo() + " not found in applnYYMM@cunderwrite");
					empPayBean=HRData.getEmployeeByEmployeeID(user,applnBean.getUnderwriter());		
					if(empPayBean != null)
					{
						layout.bean.srvpayroll.NameBean namePayBean = HRData.getNameByNameID(user,empPayBean.getNameID());
						if(namePayBean != null)
							conName = Prename.getAbb(namePayBean.getPreNameCode())+namePayBean.getFirstName()+" "+namePayBean.getLastName();
					}
				}
				// The address column holds the bank label (ธนาคาร) when the delivery via-address
				// starts with B, else the customer label (ลูกค้า).
				if(delBean.getViaAdr().startsWith("B"))
					address = M.stou("ธนาคาร");
				else
					address = M.stou("ลูกค้า");
				String prim = nbBean.getTotalPremium();
				// Column order must match the ordinary branch below: issue time HHMMSS becomes
				// HH:MM:SS, approveBy starting with B gives BUW, reason P gives N in the flag
				// column, and column 28 counts from policy date to send date with adjDay set.
				return new String[]
				{
					M.itoc(count++),
					nbBean.getCaseOwnerBranch(),
					DateInfo.formatDate(6,nbBean.getPolicyDate()),
					DateInfo.formatDate(1,nbBean.getPolicyDate()),
					issueBean.getApproveBy().charAt(0)=='B'?"BUW":"UNW",
					DateInfo.formatDate(1,issueBean.getIssueDate()),
					issueBean.getIssueTime().substring(0,2)+":"+issueBean.getIssueTime().substring(2,4)+":"+issueBean.getIssueTime().substring(4),
					DateInfo.formatDate(1,bmmBean.getSubmitApp()),
					nbBean.getApplicationNo(),
					issueBean.getPolicyNo(),
					certBean.getStatCer(),
					BankAssure.name(bankCode),
					sBranch[0],
					(Prename.getAbb(nameBean.getPreName())+nameBean.getFirstName()+" "+nameBean.getLastName()).trim(),
					"CL",
					nbBean.getPlanCode(),
					certBean.getLifeSum(),
					prim,
					address,
					getIssueReason(issueBean.getIssueReason()),
					issueBean.getIssueReason().charAt(0)=='P'?"N":"Y",
					DateInfo.formatDate(6,poldelFileX.get("sendDate")),
					DateInfo.formatDate(1,poldelFileX.get("sendDate")),
					DateInfo.formatDate(6,delBean.getReceiveDate()),
					DateInfo.formatDate(1,delBean.getReceiveDate()),
					empName,
					DateInfo.formatDate(1,issueBean.getReissueDate()),
					countDay(nbBean.getPolicyDate(),poldelFileX.get("sendDate"),true),
					countDay(delBean.getSendDate(),delBean.getReceiveDate(),false),
					conName
				};
			}
			else
			{
				// Ordinary policies without an ordmast record return null so the caller drops
				// them.
				OrdmastBean ordBean = PolicyData.getOrdmastByPolicyNo(user,issueBean.getPolicyNo());
				if(ordBean == null)
					return null;
				NameBean nameBeam = PolicyData.getNameByNameID(user,ordBean.getNameID());
				if(nameBeam == null)
					nameBeam = NameBean.newInstance();
				String sBranch[] = searchBranchName(ordBean.getSalesID());
				bankCode = sBranch[2];
				// Bank movement and delivery are still keyed by the application bean, which may be
				// the empty fallback.
				BankmovementBean bmmBean = AdcCenter.getBankmovementByTempPolicyNo(user,bankCode,nbBean.getTempPolicyNo());
				if(bmmBean == null)
				{
					System.out.println("OL BMM Null");
					bmmBean = BankmovementBean.newInstance();
				}
				DeliveryBean delBean = AdcCenter.getDeliveryByApplicationNo(user,nbBean.getYymm(),nbBean.getApplicationNo());
				if(delBean == null)
				{
					System.out.println("OL Del Null");
					delBean = DeliveryBean.newInstance();
				}
				if(M.itis(poldelFileX.get("sendDate"),'0') || poldelFileX.get("sendDate").trim().length() == 0)
					poldelFileX.set("sendDate",delBean.getSendDate());
				EmployeeBean empPayBean = HRData.getEmployeeByEmployeeID(user,issueBean.getEmployeeID());
				if(empPayBean != null)
				{
					layout.bean.srvpayroll.NameBean namePayBean = HRData.getNameByNameID(user,empPayBean.getNameID());
					if(namePayBean != null)
						empName = Prename.getAbb(namePayBean.getPreNameCode())+namePayBean.getFirstName()+" "+namePayBean.getLastName();
				}
				// Here the last column holds the application's user rather than the underwriter.
				empPayBean = HRData.getEmployeeByEmployeeID(user,nbBean.getUserID());
				if(empPayBean != null)
				{
					layout.bean.srvpayroll.NameBean namePayBean = HRData.getNameByNameID(user,empPayBean.getNameID());
					if(namePayBean != null)
						conName = Prename.getAbb(namePayBean.getPreNameCode())+namePayBean.getFirstName()+" "+namePayBean.getLastName();
				}
				if(delBean.getViaAdr().startsWith("B"))
					address = M.stou("ธนาคาร");
				else
					address = M.stou("ลูกค้า");
				String prim = nbBean.getTotalPremium();
				String sum = ordBean.getSum();
				// A DD rider replaces the base sum assured; if several exist, the last one read
				// wins.
				XTempList ridFileX = (new SelectRiderMstpolicy()).selectByPolicyNo(issueBean.getPolicyNo());
				for(boolean ok=ridFileX.first(); ok ;ok=ridFileX.next())
				{
					if(ridFileX.get("riderType").compareTo("DD") == 0)
						sum = ridFileX.get("riderSum");
				} 
				return new String[]
				{
					M.itoc(count++),
					ordBean.getBranch(),
					DateInfo.formatDate(6,nbBean.getPolicyDate()),
					DateInfo.formatDate(1,nbBean.getPolicyDate()),
					issueBean.getApproveBy().charAt(0)=='B'?"BUW":"UNW",
					DateInfo.formatDate(1,issueBean.getIssueDate()),
					issueBean.getIssueTime().substring(0,2)+":"+issueBean.getIssueTime().substring(2,4)+":"+issueBean.getIssueTime().substring(4),
					DateInfo.formatDate(1,bmmBean.getSubmitApp()),
					nbBean.getApplicationNo(),
					issueBean.getPolicyNo(),
					ordBean.getPolicyStatus1(),
					BankAssure.name(bankCode),
					sBranch[0],
					(Prename.getAbb(nameBeam.getPreName())+nameBeam.getFirstName()+" "+nameBeam.getLastName()).trim(),
					"OL",
					ordBean.getPlanCode(),
					sum,
					prim,
					address,
					getIssueReason(issueBean.getIssueReason()),
					issueBean.getIssueReason().charAt(0)=='P'?"N":"Y",
					DateInfo.formatDate(6,poldelFileX.get("sendDate")),
					DateInfo.formatDate(1,poldelFileX.get("sendDate")),
					DateInfo.formatDate(6,delBean.getReceiveDate()),
					DateInfo.formatDate(1,delBean.getReceiveDate()),
					empName,
					DateInfo.formatDate(1,issueBean.getReissueDate()),
					countDay(nbBean.getPolicyDate(),poldelFileX.get("sendDate"),true),
					countDay(delBean.getSendDate(),delBean.getReceiveDate(),false),
					conName
					};
			}
		}
		catch(Exception e)
		{
			System.out.print(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Returns the working-day count between two dates as text, or the cannot-count label
	 * (นับไม่ได้) when either date fails the '0' test or the start is after the end; adjDay is set
	 * only for the policy-date-to-send-date column.
	 */
	public String countDay(String sDate,String eDate,boolean adjDay) throws Exception
	{
		if(M.itis(sDate,'0') || M.itis(eDate,'0'))
			return M.stou("นับไม่ได้");
		if(sDate.compareTo(eDate) > 0)
			return M.stou("นับไม่ได้");
		String s = M.itoc(countBetweenDateWorking(sDate,eDate));
		if(adjDay)
			s = M.subnum(s,"1");
		return s;
	}


	/**
	 * Resolves a sales ID to branch name, address and bank code; blank IDs, IDs failing the '0'
	 * test and unknown distributors give empty name and address with the current bankCode field.
	 */
	public String[] searchBranchName(String salesID) throws Exception
	{
		if(salesID.trim().length() == 0 || M.itis(salesID,'0'))
			return new String[] { "", "", bankCode };
		String branchName = "";
		String address = "";
		DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user,salesID);
		if(disBean == null)
			return new String[] { "", "", bankCode };
		// parentStrID needs at least nine characters: characters 1 to 3 are the bank code and 4 to
		// 8 the branch code; the local bankCode shadows the field, which stays unchanged here.
		String branchCode = disBean.getParentStrID().substring(4,9);
		String bankCode = disBean.getParentStrID().substring(1,4);

		// BankAssure.inT on the branch group chooses between the BankbranchT and Bankbranch
		// tables; a missing branch leaves name and address empty.
		if(BankAssure.inT(tlbranchNew))
		{
			BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(user,bankCode,branchCode);
			if(bbtBean != null)
			{
				branchName = bbtBean.getBankBranchName().trim();
				address = bbtBean.getAddress() + " " + bbtBean.getStreet() + " " + bbtBean.getTumbon() + " " + bbtBean.getAmphur() + " " + bbtBean.getProvince() + " " + bbtBean.getZipCode();
			}
			else
				bbtBean = BankbranchTBean.newInstance();
		}
		else
		{
			BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user,bankCode,branchCode);
			if(bbBean != null)
			{
				branchName = bbBean.getBankBranchName().trim();
				address = bbBean.getAddress() + " " + bbBean.getStreet() + " " + bbBean.getTumbon() + " " + bbBean.getAmphur() + " " + bbBean.getProvince() + " " + bbBean.getZipCode();
			}
			else
				bbBean = BankbranchBean.newInstance();
		}
		return new String[] { branchName, address, bankCode };
	}


	/**
	 * Maps the one-letter reason to its report label; unknown codes give an empty string.
	 */
	public String getIssueReason(String s) throws Exception
	{
		if(s.compareTo("A") == 0)
			return "Approve";
		else if(s.compareTo("I") == 0)
			return "Issue";
		else if(s.compareTo("D") == 0)
			return "Delivery";
		else if(s.compareTo("P") == 0)
			return "Pending";
		else if(s.compareTo("R") == 0)
			return "Reissue";
		else 
			return "";
	}


	/**
	 * Counts dates from sDate to eDate inclusive that are not week day 1 or 7 and have no H entry
	 * in the holiday file for that year, month and day; for example, a three-day range starting on
	 * day 6 checks only its first date, so the result is 0 or 1.
	 */
	int countBetweenDateWorking(String sDate, String eDate) throws Exception
	{
		System.out.println("countBetweenDateWorking()__________________________________1");
		// The local count shadows the row-number field, so counting working days never changes row
		// numbers.
		int count = 0;
		// wday starts at sDate's day number and steps with each date, wrapping from 8 back to 1.
		int wday = DateInfo.dayOfWeek(sDate);
		for(String date=sDate; date.compareTo(eDate) <= 0; date=DateInfo.nextDay(date,1))
		{
			if(wday == 8)
				wday = 1;
			if(wday==1 || wday==7)
				wday++;
			else
			{
				wday++;
				System.out.println("Holi :"+"sDate"+sDate.substring(0,4)+"|"+"H"+"|"+date.substring(0,2)+"|"+date.substring(2,4));
				HoliYYYYBean holiBean = GeneralAdminData.getHoliYYYYByDayOfMonth(user,date.substring(0,4),"H",date.substring(4,6),date.substring(6,8));
				if(holiBean == null)
					count++;
			}
		}
		System.out.println("countBetweenDateWorking()__________________________________2");
		return count;
	}
}
