/*
 * Builds the rows of a pending-case report for one bank, one teller branch, a queue-date range and
 * a plan type. Each bankmovement row in the range is checked against the cbranch nbapplication
 * record and the cunderwrite appln record, and any mismatch skips it. Rows that pass are numbered
 * and turned into an 18-slot String array by addRecToStringArr. Further lookups then fill branch,
 * loan account, forwarding or rush dates, book and underwriter slots. Finished rows are collected
 * in a Vector, and main runs the search from the command line and prints each row.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.cunderwrite.EmployeeRecord;
import layout.bean.cunderwrite.Region_forwardappBean;
import layout.bean.cunderwrite.Region_forwardappRecord;
import layout.bean.cunderwrite.Region_forwardbookBean;
import layout.bean.cunderwrite.Region_forwardbookRecord;
import layout.bean.mortgage.AppdetailBean;
import layout.bean.mortgage.AppdetailRecord;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectUbookYYYYCunderwrite;

import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.log.LogFile;
import utility.prename.Prename;
import utility.underwrite.BankAssure;
import utility.underwrite.BookID;
import utility.underwrite.ProcessID;

public class RteSearchPending extends MrteUsr
{
	static final long serialVersionUID = 25550720001L;

	/**
	 * The four lookup helpers are created once per instance and reused for every movement row in
	 * result.
	 */
	private CbranchCenter CbranchCenter = new CbranchCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
	private AdcCenter AdcCenter = new AdcCenter();
	private MortgageData MortgageData = new MortgageData();

	/**
	 * Only the type is checked here; result reads five elements, so a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public boolean paramOK(Object parm)
	{
		return(parm instanceof String[]);
	}

	public Object result(Object parm) throws Exception
	{
		System.out.println("============= MACK RteSearchPending =============");
		String[] param = (String[]) parm;
		// The expected element order is bankCode, tlbranch, startDate, endDate, planType; the
		// first four characters of startDate also pick the ubook year further down.
		String bankCode = param[0], tlbranch = param[1];
		String startDate = param[2], endDate = param[3];
		String planType = param[4];

		Vector pendingV = new Vector();

		// Counts only rows that pass every filter, so case numbers run 1, 2, 3 with no gaps even
		// when movement rows are skipped.
		int runNo = 0;

		//1. select from bankmovement between startDate and endDate
		XTempList bmFileX = (new SelectBankmovementAdc()).selectBetweenQueueDate(bankCode, startDate, endDate);
		boolean ok, jok;
		for(ok = bmFileX.first(); ok; ok = bmFileX.next())
		{
			//1.1 check cancelDate
			if(!M.itis(bmFileX.get("cancelDate"), '0'))
			{
				System.out.println("tempPolicyNo:"+bmFileX.get("tempPolicyNo")+" cancelDate is 0");
				continue;
			}

			//1.2 Select tempPolicyNo from nbapplication@cbranch
			NbapplicationBean nbBean = CbranchCenter.getNbapplicationByTempPolicyNo(user, bmFileX.get("tempPolicyNo"));
			// Each check from here on ends with continue, so a row reaches the output only if all
			// of them pass; the caseOwnerBranch comparison is exact, with no trimming.
			if(nbBean == null)
			{
				System.out.println(bmFileX.get("tempPolicyNo")+" not found in nbapplication@cbranch");
				continue;
			}

			System.out.println("MACk : TempPolicyNo = " + nbBean.getTempPolicyNo());

			//1.3 check caseOwnerBranch == tlbranch
			if(nbBean.getCaseOwnerBranch().compareTo(tlbranch) != 0)
				continue;

			//1.4 check policyDate
			if(!M.itis(nbBean.getPolicyDate(), '0'))
			{
				System.out.println(nbBean.getTempPolicyNo()+" policyDate is not 0");
				continue;
			}

			//1.5 check applicationNo
			if(M.itis(nbBean.getApplicationNo(), '0'))
			{
				System.out.println(nbBean.getTempPolicyNo()+" applicationNo is 0");
				continue;
			}

			//1.6 check policyNo
			if(!M.itis(nbBean.getPolicyNo(), '0'))
			{
				System.out.println(nbBean.getApplicationNo()+" nbapplication@cbranch policyNo is not 0");
				continue;
			}

			//1.7 Select ApplnYYMMBean from cunderwrite
			ApplnYYMMBean appBean = CunderwriteCenter.getApplnYYMMByApplicationNo(user, nbBean.getYymm(),
			                                                                      nbBean.getApplicationNo());
			// The appln table is chosen by the nbapplication yymm, so the same application number
			// is looked up only in that month's table.
			if(appBean == null)
			{
				System.out.println(nbBean.getApplicationNo()+" not found in appln"+nbBean.getYymm()+"@cunderwrite");
				continue;
			}

			//1.8 check policyNo
			if(!M.itis(appBean.getPolicyNo(), '0'))
			{
				System.out.println(nbBean.getApplicationNo()+" appln"+nbBean.getYymm()+"@cunderwrite policyNo is not 0");
				continue;
			}

			//1.7.5 check Plan
			if(planType.compareTo("M") == 0)
			{
				//plan must be a bank MRTA (CL) plan
				if(!PlanType.isBankMRTA(appBean.getPlanCode()))
				{
					System.out.println(nbBean.getApplicationNo()+" tempPolicyNo:"+appBean.getTempPolicyNo()+
					                   " but planCode is not CL :"+appBean.getPlanCode());
					continue;
				}
			}
			else if(planType.compareTo("O") == 0)
			{
				//branch check plan not is CL, not is PA
				if(PlanType.isBankMRTA(appBean.getPlanCode()))
				{
					System.out.println(nbBean.getApplicationNo()+" tempPolicyNo:"+appBean.getTempPolicyNo()+
					                   " but planCode not OL and is CL :"+appBean.getPlanCode());
					continue;
				}
				else	if(PlanType.isPAPlan(appBean.getPlanCode()))
				{
					System.out.println(nbBean.getApplicationNo()+" tempPolicyNo:"+appBean.getTempPolicyNo()+
					                   " but planCode not OL and is PA :"+appBean.getPlanCode());
					continue;
				}
			}
			else if(planType.compareTo("P") == 0)
			{
				//plan must be a PA plan
				if(!PlanType.isPAPlan(appBean.getPlanCode()))
				{
					System.out.println(nbBean.getApplicationNo()+" tempPolicyNo:"+appBean.getTempPolicyNo()+
					                   " but planCode is not PA :"+appBean.getPlanCode());
					continue;
				}
			}

			// A planType other than M, O or P applies no plan filter, so every plan passes; O
			// rejects both bank MRTA and PA plans.
			runNo++;
			// Slots 0, 1, 2 and 5 replace the defaults from addRecToStringArr with the run number
			// and the movement's sign, queue and issue dates.
			String[] pendingData = addRecToStringArr(appBean);

			pendingData[0] = M.itoc(runNo);
			pendingData[1] = bmFileX.get("signDate");
			pendingData[2] = bmFileX.get("queueDate");
			pendingData[5] = bmFileX.get("issueDate");
			// Start offset for the branch code cut from a structure ID with substring(len, 9); for
			// example "B12345678" gives "45678" with len 4 and "678" with len 6. An ID shorter
			// than 9 characters makes substring throw.
			int len = 4;
			if(BankAssure.CIMB.compareTo(bankCode) == 0)
			{
				if(!CIMB.afterConvert())
					len = 6;
			}

			//2.1 Select Distributor From cunderwrite
			pendingData[8] = "";
			DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user, nbBean.getSalesID());
			if(disBean != null)
			{
				// An A-level distributor takes its code from the parent only when the parent ID
				// starts with B; any other case, or no distributor, leaves slot 8 empty.
				if(disBean.getStrID().charAt(0) == 'A')	//take the branch code from the parent structure
				{
					if(disBean.getParentStrID().charAt(0) == 'B')
					{
						pendingData[8] = disBean.getParentStrID().substring(len, 9);
					}
				}
				else if(disBean.getStrID().charAt(0) == 'B')
				{
					pendingData[8] = disBean.getStrID().substring(len, 9);
				}
			}

			//2.2 Select bankbranchBean From adc
			System.out.println("pendingData[8]:"+pendingData[8]);
			// BankAssure.inT(tlbranch) chooses between the two bankbranch tables; without a match
			// slot 9 stays empty, and a movement smeCode starting with DSA then replaces it with
			// BankAssure.DSA_NAME.
			if(BankAssure.inT(tlbranch))
			{
				BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(user, bankCode, pendingData[8]);
				if(bbtBean != null)
				{
					pendingData[9] = bbtBean.getBankBranchName().trim();
				}
			}
			else
			{
				BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user, bankCode, pendingData[8]);
				if(bbBean != null)
				{
					pendingData[9] = bbBean.getBankBranchName().trim();
				}
			}

			//2.DSA
			if(bmFileX.get("smeCode").startsWith("DSA"))
				pendingData[9] = BankAssure.DSA_NAME;

	 		//6.Select Appdetail
			NbinsuredBean insBean = CbranchCenter.getNbinsuredByTempPolicyNo(user, nbBean.getTempPolicyNo());
			if(insBean != null)
			{
				// The first key is the fixed "777777", and the fallback uses "25" plus the yymm,
				// so yymm "5507" gives "255507"; the application number is prefixed with "000" in
				// both. Slot 17 is set only if either lookup finds a record.
				Record adtRec = MortgageData.getAppdetailRecordByIdNo(user,
					"777777",
					nbBean.getPlanCode(),
					"000"+nbBean.getApplicationNo(),
					insBean.getIdNo());

				if(adtRec == null)
				{
					System.out.println("CHK MACK:25"+nbBean.getYymm()+"|"+
					nbBean.getPlanCode()+"|000"+nbBean.getApplicationNo()+"|"+insBean.getIdNo());
					adtRec = MortgageData.getAppdetailRecordByIdNo(user,
					"25"+nbBean.getYymm(),
					nbBean.getPlanCode(),
					"000"+nbBean.getApplicationNo(),
					insBean.getIdNo());
				}

				if(adtRec != null)
				{
					AppdetailBean adtBean = AppdetailRecord.getAppdetailBean(adtRec);
					pendingData[17] = adtBean.getLoanAcc1();
				}
			}

	 		//7.Select Region_forwardappBean
			Record rfaRec = CunderwriteCenter.getRegion_forwardappRecordByTempPolicyNo(user,
			                                                                           nbBean.getCaseOwnerBranch(),
			                                                                           nbBean.getTempPolicyNo());
			// Two-step lookup: the forwardapp record gives region, year and book number, and the
			// matching forwardbook record supplies the send date for slot 14.
			if(rfaRec != null)
			{
				Region_forwardappBean rfaBean = Region_forwardappRecord.getRegion_forwardappBean(rfaRec);

				Record rfbRec = CunderwriteCenter.getRegion_forwardbookRecordByBookNo(user, rfaBean.getRegionCode(),
				                                                                           rfaBean.getYyyy(),
				                                                                           rfaBean.getBookNo());
				if(rfbRec != null)
				{
					Region_forwardbookBean rfbBean = Region_forwardbookRecord.getRegion_forwardbookBean(rfbRec);
					pendingData[14] = rfbBean.getSendDate();

				}
			}

			//8.Select JobYYMMBean
			XTempList jobFileX = (new SelectJobYYMMCunderwrite()).selectByApplicationNo(nbBean.getYymm(), nbBean.getApplicationNo());
			// A rush-process job whose psReceiveDate passes M.itis with '0' overwrites slot 14
			// with its remark, replacing any forwardbook send date; with several such jobs the
			// last one read wins.
			for(jok = jobFileX.first(); jok; jok = jobFileX.next())
			{
				System.out.println(nbBean.getApplicationNo()+" tempPolicyNo:"+appBean.getTempPolicyNo()+
				                   " not found processNo:"+jobFileX.get("processNo"));
				if(jobFileX.get("processNo").compareTo(ProcessID.RUSH_PROCESS) == 0)
				{
					if(M.itis(jobFileX.get("psReceiveDate"), '0'))
					{
						System.out.println("appNo:"+nbBean.getApplicationNo()+" processNo:"+jobFileX.get("processNo"));

						pendingData[14] = jobFileX.get("remark");
					}
				}
			}

			//9.Select UbookYYYY
			XTempList ubFileX = (new SelectUbookYYYYCunderwrite()).selectByReferenceNo(startDate.substring(0, 4),
			                                                                           nbBean.getApplicationNo());

			// Every book row overwrites slots 13 and 15, so the last row in the list decides them;
			// a PRE_RUSH book also appends its rushBook value after a fixed text.
			for(jok = ubFileX.first(); jok; jok = ubFileX.next())
			{
				System.out.println(nbBean.getApplicationNo()+" tempPolicyNo:"+appBean.getTempPolicyNo()+
				                   " found bookType:"+ubFileX.get("bookType")+" BookID.PRE_RUSH:"+BookID.PRE_RUSH);
				if(ubFileX.get("bookType").compareTo(BookID.PRE_RUSH) == 0)
				{
					System.out.println(nbBean.getApplicationNo()+" found bookNo:"+ubFileX.get("bookNo")+" sendDate:"+ubFileX.get("sendDate"));
					pendingData[15] = ubFileX.get("bookNo")+M.stou(" \u0e40\u0e23\u0e48\u0e07 ")+ubFileX.get("rushBook");
					pendingData[13] = ubFileX.get("sendDate");
				}
				else
				{
					System.out.println(nbBean.getApplicationNo()+" found bookNo:"+ubFileX.get("bookNo")+" sendDate:"+ubFileX.get("sendDate"));
					pendingData[15] = ubFileX.get("bookNo");
					pendingData[13] = ubFileX.get("sendDate");
				}
			}

       	 		//9.Select Employee
			Record empRec = CunderwriteCenter.getEmployeeRecordByEmployeeNo(user, appBean.getUnderwriter());
			// Without an employee record for the underwriter, slot 16 keeps its empty default.
			if(empRec != null)
			{
				EmployeeBean empBean = EmployeeRecord.getEmployeeBean(empRec);
				pendingData[16] = empBean.getFirstName()+" "+empBean.getLastName();
			}

			// A row is added even when the later lookups found nothing, keeping the default values
			// in those slots.
			pendingV.add(pendingData);
		}
		System.out.println("from BL : pendingV's size = "+pendingV.size());
		return pendingV;
	}
	public boolean checkBookType(String bookType)
	{
		// Returns true only when bookType equals PRE_INFORM, PRE_EXTRA or PRE_RUSH; a null
		// bookType throws NullPointerException.
		if (bookType.compareTo(BookID.PRE_INFORM) != 0 &&
			bookType.compareTo(BookID.PRE_EXTRA) != 0 &&
			bookType.compareTo(BookID.PRE_RUSH) != 0)
		{
			return(false);
		}
		else
		{
			return(true);
		}
	}
	public String[] addRecToStringArr(ApplnYYMMBean appBean)
	{
		// Fixed layout used by result and main: date slots default to "00000000" and text slots to
		// "", so untouched slots still print in a uniform form. Slots 3, 4, 6, 7 and 10 to 12 come
		// straight from the appln bean, with the name built from the trimmed prename abbreviation,
		// first and last name.
		String[] dat = new String[18];
		dat[0] = "";				//case No
		dat[1] = "00000000";	//sign date
		dat[2] = "00000000";	//nb submit date
		dat[3] = appBean.getApplicationNo();

		dat[4] = appBean.getTempPolicyNo();
		dat[5] = "00000000";	//pending date
		dat[6] = Prename.getAbb(appBean.getPreName()).trim()+" "+
				   appBean.getFirstName().trim()+" "+
				   appBean.getLastName().trim();
		dat[7] = appBean.getPlanCode();

		dat[8] = "";			//branch code
		dat[9] = "";			//branch name

		dat[10] = appBean.getLifeSum();	//full
		dat[11] = appBean.getTotalPrem();	//full
		dat[12] = appBean.getTotalPaid();	//full
		dat[13] = "00000000";	//status date
		dat[14] = "00000000";	//refer medical
		dat[15] = "";			//no book
		dat[16] = "";			//underwriter
		dat[17] = "";			//loan account
		return(dat);
	}
// --------------------------------= Non API =----------------------------------
	public static void main(String[] args)
	{
		try
		{
			// Needs five command-line arguments in the same order as result's array; log output
			// goes to Pending.log in the current user's home directory, overwriting it when the
			// second argument is false.
			LogFile.setOutputTo("/home/"+M.userName()+"/Pending.log", false);
			Object o = (new RteSearchPending()).result(new String[]{args[0], args[1], args[2], args[3], args[4]});
			Vector v = (Vector) o;
			System.out.println("from method:main() --> v's size = "+v.size());
			System.out.println("*******  show Pending Report  *******");
			// Prints all 18 slots of each row with a label.
			for (int i=0; i<v.size(); i++)
			{
				String[] sArr = (String[]) v.get(i);
				System.out.println("No="+sArr[0]+
				                   " | SignDate="+sArr[1]+
				                   " | SubmitDate="+sArr[2]+
				                   " | ApplicationNo="+sArr[3]+
				                   " | TempPolicyNo| ="+sArr[4]+
				                   " | Approve Fax Date="+sArr[5]+
				                   " | Insured Name="+sArr[6]+
				                   " | Product="+sArr[7]+
				                   " | BranchCode="+sArr[8]+
				                   " | Branch="+sArr[9]+
				                   " | Sum Assured="+sArr[10]+
				                   " | Net Premium="+sArr[11]+
				                   " | Paid Premium="+sArr[12]+
				                   " | MemoDate="+sArr[13]+
				                   " | Refer Med Underwrite="+sArr[14]+
				                   M.stou(" | \u0e40\u0e25\u0e02\u0e17\u0e35\u0e48\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d=")+sArr[15]+
				                   " | BUW="+sArr[16]+
				                   " | LoanContractNo="+sArr[17]);
			}

		}
		catch (Exception e) {
			System.out.println("Exception = "+e.getMessage());
			e.printStackTrace();
		}
	}
}
