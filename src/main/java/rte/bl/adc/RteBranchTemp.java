/*
 * Prints a pipe-separated report of every branch of one bank to standard output: a header line,
 * then one line per branch. Each line carries the branch address and manager, two levels of parent
 * distributor and, for one bank code, zone, payment branch and remarks. Constructing the object
 * runs the report at once, and main takes the bank code from the first argument. Each row is a
 * 22-slot array filled from several lookups made with the shared user.
 */
package rte.bl.adc;

import layout.bean.adc.BankbranchBean;
import layout.bean.cimb.BranchpaymentBean;
import layout.bean.cimb.PreferbranchBean;
import layout.bean.cimb.PreferzoneBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankbranchAdc;
import rte.bl.underwrite.datarequest.internal.SelectBranchremarkCimb;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteBranchTemp {
	/**
	 * Defaults to the shared instance. The constructor already runs FindDetail with it, so
	 * setUserInfo only affects later FindDetail calls.
	 */
	private UserInfo user = UserInfo.getInstance();
	public void setUserInfo(UserInfo user) {
		this.user = user;
	}
	
	public RteBranchTemp (String bankCode) throws Exception {
		FindDetail(bankCode);
	}
	
	public static void main(String[] args) {
		try 
		{
			new RteBranchTemp(args[0]);
			
		}
		catch(Exception error){
		error.printStackTrace();
		System.out.println("Error (RteBranchTemp.java) : "+error.getMessage());
		
		}
	}

	//bankCode|bankBranchCode|bankBranchNameTH|bankBranchNameEN|address|stress|tumbon|amphur|province|zipCode|tel|managerID|managerName|managerMobile|regionCode|regionName|regionDCode|regionGName|ZoneCode|ZoneName|paymentCode|paymentName|remark
		
	public void FindDetail(String bankCode) throws Exception {
		System.out.println("bankCode"+"|"+"bankBranchCode"+"|"+"bankBranchNameTH"+"|"+
				"bankBranchNameEN"+"|"+"address"+"|"+"stress"+"|"+"tumbon"+"|"+
				"amphur"+"|"+"province"+"|"+"zipCode"+"|"+
				"tel"+"|"+"managerID"+"|"+"managerName"+"|"+"managerMobile"+"|"+"regionCode"+"|"+				
				"regionName"+"|"+"regionDCode"+"|"+"regionGName"+"|"+"ZoneCode"+"|"+
				"ZoneName"+"|"+"paymentCode"+"|"+"paymentName"+"|"+"remark");
		// The loop condition stops at the first record whose bankCode differs from the requested
		// one, even while isMore is still true.
		XTempList bbXtemp = (new SelectBankbranchAdc()).selectByBankCode(bankCode);
		// stop at the first branch of another bank
		for (boolean	isMore = bbXtemp.first() ;isMore && M.cmps(bbXtemp.get("bankCode"), bankCode) == 0 ; isMore = bbXtemp.next()) 
		{
			// Slots follow the header columns after bankCode, so slot 13 is regionCode and slot 21
			// is remark. Slots 10 to 16 stay null when a lookup fails and print as "null".
			String[] tempXtemp = new String[22];
			tempXtemp[0] = bbXtemp.get("bankBranchCode").trim();
			tempXtemp[1] = M.stou(bbXtemp.get("bankBranchName").trim());
			tempXtemp[2] = bbXtemp.get("engBranchName").trim();
			tempXtemp[3] = M.stou(bbXtemp.get("address").trim());
			tempXtemp[4] = M.stou(bbXtemp.get("street").trim());
			tempXtemp[5] = M.stou(bbXtemp.get("tumbon").trim());
			tempXtemp[6] = M.stou(bbXtemp.get("amphur").trim());
			tempXtemp[7] = M.stou(bbXtemp.get("province").trim());
			tempXtemp[8] = bbXtemp.get("zipCode").trim();
			tempXtemp[9] = bbXtemp.get("tel").trim();
			
			// managerID is passed through M.setlen with length 8 before the employee lookup.
			DistributorEmployeeBean disEmpBean = new CunderwriteCenter().getDistributoremployeeByEmployeeID(user,bbXtemp.get("bankCode"), M.setlen(bbXtemp.get("managerID"),8));
			
			if(disEmpBean != null) {
				tempXtemp[10] = disEmpBean.getEmployeeID();
				tempXtemp[11] = disEmpBean.getFirstName()+" "+disEmpBean.getLastName();
				tempXtemp[12] = bbXtemp.get("mobilePhone").trim();
			}
			// The distributor key is "B", then bank code, then branch code, then "V". Its parent
			// fills slots 13 and 14 and the grandparent slots 15 and 16, and each step is skipped
			// when the lookup before it returns null.
			String	strIDStr = "B"+bbXtemp.get("bankCode")+bbXtemp.get("bankBranchCode")+"V";
			DistributorBean dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,strIDStr);
			if(dis3Bean != null){
				dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,dis3Bean.getParentStrID());
				if(dis3Bean != null){
					// Takes the four characters at positions 5 to 8 of the parent StrID; a StrID
					// shorter than nine characters throws and stops the whole report.
					tempXtemp[13] = dis3Bean.getStrID().substring(5,9);
					tempXtemp[14] = dis3Bean.getFirstName() + dis3Bean.getLastName() ;
					dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,dis3Bean.getParentStrID());
					if(dis3Bean != null){
						tempXtemp[15] = (dis3Bean.getStrID());
						tempXtemp[16] = dis3Bean.getFirstName() + dis3Bean.getLastName() ;
						}
					}
			}
			
				// These five start empty so rows for other banks print blank columns, and so slot
				// 21 can be appended to without a leading "null".
				tempXtemp[17] = "";
				tempXtemp[18] = "";
				tempXtemp[19] = "";
				tempXtemp[20] = "";
				tempXtemp[21] = "";
			// Only this bank code gets the zone, payment branch and remark lookups.
			if(bankCode.compareTo(BankAssure.CIMB) == 0)
			{
				PreferbranchBean pbranchBean = new CimbCenter().getPreferbranchByBranchCode(user, tempXtemp[0]);
				if(pbranchBean != null)
				{
					tempXtemp[17] = pbranchBean.getZoneCode();
					PreferzoneBean pzoneBean = new CimbCenter().getPreferzoneByZoneCode(user,pbranchBean.getZoneCode());
					if(pzoneBean != null)
					{
						tempXtemp[18] = pzoneBean.getZoneName();
					}
				}
				BranchpaymentBean paymentBean = new CimbCenter().getBranchpaymentByBranchCode(user, tempXtemp[0]);
				if(paymentBean != null)
				{
					tempXtemp[19] = paymentBean.getPaymentCode();
					// The payment code is looked up as a branch code of the same bank to get the
					// payment branch name.
					BankbranchBean paybranchBean = new AdcCenter().getBankbranchByBranchCode(user, bankCode, paymentBean.getPaymentCode());
					if(paybranchBean != null)
					{
						tempXtemp[20] = paybranchBean.getBankBranchName();
					}
				}
				XTempList remarkXtemp =	new SelectBranchremarkCimb().selectByBranchCode(tempXtemp[0]);
				// All remark rows for the branch are joined with no separator.
				for(boolean isMoreRemark = remarkXtemp.first(); isMoreRemark; isMoreRemark = remarkXtemp.next())
				{
					tempXtemp[21] += remarkXtemp.get("remark");
				}
			}
				
				System.out.println(bbXtemp.get("bankCode")+"|"
				+tempXtemp[0]+"|"
				+tempXtemp[1]+"|"
				+tempXtemp[2]+"|"
				+tempXtemp[3]+"|"
				+tempXtemp[4]+"|"
				+tempXtemp[5]+"|"
				+tempXtemp[6]+"|"
				+tempXtemp[7]+"|"
				+tempXtemp[8]+"|"
				+tempXtemp[9]+"|"
				+tempXtemp[10]+"|"
				+tempXtemp[11]+"|"
				+tempXtemp[12]+"|"
				+tempXtemp[13]+"|"
				+tempXtemp[14]+"|"
				+tempXtemp[15]+"|"
				+tempXtemp[16]+"|"
				+tempXtemp[17]+"|"
				+tempXtemp[18]+"|"
				+tempXtemp[19]+"|"
				+tempXtemp[20]+"|"
				+tempXtemp[21]);
		}
	}
}
