/*
 * Builds a temporary report list of policy delivery records printed within a date range for one
 * bank, and returns it as the task result. execute checks the parameter array, defines the
 * fixed-width report fields keyed on partner and policy number, then calls searchData once, or
 * twice when the book type is "P". searchData walks the delivery rows and joins each policy with
 * its application, issue, bank movement, application-month, distributor and bank branch records,
 * skipping any row whose lookup fails. It appends one report row per delivery record of that
 * policy that falls in range and has the requested insert type, and every pass writes into the
 * shared tmpX list.
 */
package rte.bl.adc;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectDeliveryADC;
import rte.bl.underwrite.datarequest.internal.SelectMovesaleAdc;
import rte.bl.underwrite.datarequest.internal.SelectPolicydeliveryAdc;

import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptARandDeliver implements TaskUsr
{
	private UserInfo user;
	private AdcCenter AdcCenter = new AdcCenter();
	private CbranchCenter CbranchCenter = new CbranchCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
	/**
	 * Output list, created fresh in each execute call before any searchData pass writes to it, so
	 * searchData depends on execute having run first.
	 */
	XTempList tmpX = null;
	
	public Result execute(UserInfo user, Object param)
	{
		this.user = user;
		try
		{
			// Only the type is checked here; indexes 0 to 4 are read below, so an array with fewer
			// than five elements throws, and the catch turns that into a -1 result.
			if (!(param instanceof String[]))
			{
				return new Result("Invalid Parameter  : String [] {bankCode, processType, starDate, endDate}",
						1);
			}
			String[] parameter = (String[]) param;
			System.out.println("RteRptARandDeliver... Seaching !!!");
			System.out.println("bankCode:" + parameter[0]);
			System.out.println("bookType:" + parameter[1]);
			System.out.println("printDate start:" + parameter[2] + " endDate:" + parameter[3]);
			System.out.println("type:" + parameter[4]);
			String[] tfields = new String[] {
				 "approveDate",    // 8
				 "Partner",		   // 3
				 "Approve By",	   // 3
				 "submitAppDate",  // 8
				 "applicationNo",  // 9 
				 "policyNo",       // 8
				 "branchName",     // 60
				 "insuredName",    // 100
				 "plan",           // 4
				 "sum",            // 9
				 "premium",        // 9
				 "send",           // 1
				 "sendDate",  // 8
				 "receiveDate",        // 8
				 "printDate",     // 8
				 "user"     // 7
			};
			// Widths pair with tfields by position, so both arrays must keep the same length and
			// order.
			int[] tlens = new int[] {  8, 3, 3, 8, 9, 8, 60, 100, 4, 9, 9, 1, 8, 8, 8, 7};
			tmpX = new XTempList(tfields, tlens);
			tmpX.addKey(new String[]  { "Partner", "policyNo" });
			System.out.println("TEST " + tmpX.getDefaultFields());
			
			// book type "P" also collects the deliveries of insert type "I"
			if (parameter[1].compareTo("P") == 0)
			{
				searchData(parameter[0], parameter[1], parameter[2], parameter[3], "I");
			}
			
			searchData(parameter[0], parameter[1], parameter[2], parameter[3], parameter[4]);
			
			System.out.println("RteRptARandDeliver... Search Complete !!!");
			return new Result(tmpX, 0);
		}
		catch(Exception e)
		{
			e.printStackTrace(System.out);
			System.out.println(e.getMessage());
			// Runtime failures return code -1, while a wrong parameter type returns code 1.
			return new Result(e.getMessage(), -1);
		}
	}
	
	void searchData(String bankCode, String bookType, String startDate, String endDate, String type)
			throws Exception
	{
		String bankBranchCode = " ";
		String salesID = " ";
		
		// a search starting today begins one day earlier
		if (M.cmps(startDate, DateInfo.sysDate()) == 0)
		{
			// For example, a start date equal to today's system date is moved back one day, and
			// that shifted value also bounds the sysDate filter and the sales-move lookup below.
			startDate = M.nextdate(startDate, -1);
		}
		
		XTempList deliFileX = new SelectDeliveryADC().selectBetweenPrintDate(bankCode, startDate, endDate);
		for (boolean ok = deliFileX.first(); ok; ok = deliFileX.next())
		{
			if (M.itis(deliFileX.get("policyNo"),'0'))
			{
				System.out.println(" applicationNo:" + deliFileX.get("applicationNo"));
				continue;
			}
			
			// Each lookup from here on must succeed; a null result logs the missing key and moves
			// to the next delivery row without writing any output.
			NbapplicationBean nbBean = CbranchCenter.getNbapplicationByPolicyNo(user, deliFileX.get("policyNo"));
			if (nbBean == null)
			{
				System.out.println(" not found policyNo:" + deliFileX.get("policyNo"));
				continue;
			}
			
			PolicyissueBean issueBean = AdcCenter.getPolicyissueByPolicyNo(user, deliFileX.get("policyNo"));
			if (issueBean == null)
			{
				System.out.println(" not found policyNo:" + deliFileX.get("policyNo"));
				continue;
			}
			
			// The bank movement is found by the application's temp policy number, not by the
			// issued policy number.
			BankmovementBean bmmBean = AdcCenter.getBankmovementByTempPolicyNo(user, bankCode, nbBean.getTempPolicyNo());
			if (bmmBean == null)
			{
				System.out.println(" not found tempPolicyNo:" + nbBean.getTempPolicyNo());
				continue;
			}
			
			ApplnYYMMBean appBean;
			// appBean is assigned only on this branch; the else branch continues, so appBean is
			// always set when the inner loop reads it.
			if (!M.itis(nbBean.getYymm(),'0') && !M.itis(nbBean.getYymm(),'7'))
			{
				appBean = CunderwriteCenter.getApplnYYMMByApplicationNo(
						user, nbBean.getYymm(), deliFileX.get("applicationNo") );
				if (appBean == null)
				{
					System.out.println(" not found applicationNo:" + deliFileX.get("applicationNo"));
					continue;
				}
			}
			else
			{
				System.out.println(" found yymm:" + nbBean.getYymm());
				continue;
			}
			
			salesID = nbBean.getSalesID();
			// Both values are reset for each row so that a branch code from an earlier row is
			// never reused.
			bankBranchCode = " ";
			XTempList moveFileX = new SelectMovesaleAdc().selectByPolicyRef(nbBean.getTempPolicyNo());
			moveFileX.addKey(new String[] { "policyRef", "moveDate", "seqNo" });
			// a sales move after the start date means the old sales ID is used
			if (moveFileX.great(nbBean.getTempPolicyNo() + startDate)
					&& moveFileX.get("policyRef").equals(nbBean.getTempPolicyNo()))
			{
				salesID = moveFileX.get("oldSalesID");
			}
			
			// An ID starting with 'A' takes its branch code from the parent ID, but only when the
			// parent starts with 'B'; an ID starting with 'B' uses itself. For example,
			// "Bxxx12345" yields "12345" (indexes 4 to 8), or "345" (indexes 6 to 8) for CIMB
			// before conversion. Any other prefix, or no distributor, leaves the code as " ".
			DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user, salesID);
			if (disBean != null)
			{
				if (disBean.getStrID().charAt(0) == 'A')
				{
					if (disBean.getParentStrID().charAt(0) == 'B')
					{
						if( bankCode.compareTo(BankAssure.CIMB) == 0) {
								if(!CIMB.afterConvert()) {
										bankBranchCode = disBean.getParentStrID().substring(6, 9);
								} else {
										bankBranchCode = disBean.getParentStrID().substring(4, 9);
								}
								
						} else {
								bankBranchCode = disBean.getParentStrID().substring(4, 9);
						}
					}
				}
				else if (disBean.getStrID().charAt(0) == 'B')
				{
					if( bankCode.compareTo(BankAssure.CIMB) == 0) {
							if(!CIMB.afterConvert()) {
									bankBranchCode = disBean.getStrID().substring(6, 9);	
							} else {
									bankBranchCode = disBean.getStrID().substring(4, 9);
							}
						
					} else {
							bankBranchCode = disBean.getStrID().substring(4, 9);
					}
				}
			}
			
			String branchName = "";
			// BankAssure.inT on the case owner branch chooses between the two branch tables; both
			// use the same bank and branch code.
			if (BankAssure.inT(nbBean.getCaseOwnerBranch()))
			{
				BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(user, bankCode, bankBranchCode);
				if (bbtBean == null)
				{
					System.out.println(" not found bankCode+bankBranchTCode:" + bankCode + bankBranchCode);
					continue;
				}
				else
				{
					branchName = bbtBean.getBankBranchName();
				}
			}
			else
			{
				BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user, bankCode, bankBranchCode);
				if (bbBean == null)
				{
					System.out.println(" not found bankCode+bankBranchCode:" + bankCode + bankBranchCode);
					continue;
				}
				else
				{
					branchName = bbBean.getBankBranchName();
				}	
			}
			
			XTempList poldFileX = new SelectPolicydeliveryAdc().selectByPolicyNo(deliFileX.get("policyNo"));
			for (boolean rok = poldFileX.first(); rok; rok = poldFileX.next())
			{
				// The range is inclusive at both ends and uses string comparison, so sysDate and
				// both bounds must share one date format.
				if (M.cmps(poldFileX.get("sysDate"), startDate) >= 0 && M.cmps(poldFileX.get("sysDate"), endDate) <= 0)
				{
					System.out.println(" found policyNo:" + poldFileX.get("policyNo") + " insertType: " + poldFileX.get("insertType"));
					// Insert types are compared after trimming, so padded values still match.
					if(poldFileX.get("insertType").trim().compareTo(type.trim()) == 0) {
							tmpX.initRecord();
							tmpX.set("approveDate", nbBean.getPolicyDate());
							tmpX.set("Partner", nbBean.getCaseOwnerBranch());
							// Only an exact lowercase "b" maps to BUW; any other value becomes
							// UNW.
							if (issueBean.getApproveBy().compareTo("b") == 0)
							{
								tmpX.set("Approve By", "BUW");
							}
							else
							{
								tmpX.set("Approve By", "UNW");
							}
							tmpX.set("submitAppDate", bmmBean.getSubmitApp());
							tmpX.set("applicationNo", appBean.getApplicationNo());
							tmpX.set("policyNo", nbBean.getPolicyNo());
							tmpX.set("branchName", branchName);
							tmpX.set("insuredName", Prename.getAbb(appBean.getPreName()).trim() + " "
									+ appBean.getFirstName() + " " + appBean.getLastName());
							tmpX.set("plan", nbBean.getPlanCode());
							tmpX.set("sum", appBean.getLifeSum());
							tmpX.set("premium", appBean.getLifePremium());
							tmpX.set("send", deliFileX.get("viaAdr"));
							tmpX.set("sendDate", poldFileX.get("sendDate"));
							// Book type "A" takes the AR receive date, and every other book type
							// takes the policy receive date.
							if(bookType.compareTo("A") == 0) {
									tmpX.set("receiveDate", poldFileX.get("receiverARDate"));
							} else {
									tmpX.set("receiveDate", poldFileX.get("receivePolicyDate"));
							}
							tmpX.set("printDate", poldFileX.get("sysDate"));
							tmpX.set("user", poldFileX.get("employeeID"));
							// A failed insert throws, which aborts the whole task with a -1
							// result, so rows inserted before it are not returned.
							if (!tmpX.insert())
							{
								throw new Exception("RteRptARandDeliver cannot insert temp file Error:");
							}
					}
				}
			}
		}
	}
}
