/*
 * Builds the full daily-submission report rows for a start and end date passed as a two-element
 * String array, reading each month's table in the range. Like the check report, each row's branch
 * must resolve through two parent levels of the distributor tree, or the row is dropped. Each kept
 * row is then enriched with the branch name, a province code from the grandparent node, the
 * inserting salesperson's name and their head, and the KSE team manager. Plan-type flags come from
 * PlanType. The shared field is used only by getKseTeam; other lookups create fresh helper objects
 * per call.
 */
package rte.bl.adc.dailysubmit;

import insure.PlanType;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.KsememberBean;
import layout.bean.adc.KseteamBean;
import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScstructBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;
import rte.bl.underwrite.datarequest.internal.SelectDailysubmitYYMMAdc;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteWDSReportDailySubmit extends MrteUsr {
	/**
	 * Helper used by getKseTeam for member and team lookups; it is created once per instance.
	 */
	private AdcCenter AdcCenter = new AdcCenter();
	public boolean paramOK( Object iParam ){return true;}
	public Object result(Object iParam) throws Exception {
		System.out.println("At RteWDSLogin");
		String[] s = (String[]) iParam;
		String sdate = s[0];
		String edate = s[1];
		return searchData(sdate,edate);
	}
	private Vector searchData(String sdate,String edate) throws Exception {
		Vector v = new Vector();
		int yyyymm = Integer.parseInt(sdate.substring(0,6));
		// Same month stepping as the check report: after month 12 it adds 89 to reach month 01 of
		// the next year, e.g. 202312 becomes 202401.
		for (; yyyymm <= Integer.parseInt(edate.substring(0,6)); yyyymm = (yyyymm % 100 == 12) ? yyyymm + 89 : yyyymm + 1) {
		String yymm = String.valueOf(yyyymm).substring(2,6);
		XTempList subXtemp = new SelectDailysubmitYYMMAdc().selectBetweenDate(yymm,sdate,edate);
		XTempList dis3Xtemp = null;
		for (boolean b=subXtemp.first();b;b=subXtemp.next()) {
			String bankCode = subXtemp.get("bankCode");
			String branchCode = subXtemp.get("branchCode");
			System.out.println("MEET :B"+BankAssure.BAY+branchCode);
			// The first lookup uses selectIndexOfStrID, while the two parent lookups use
			// selectByStrID.
			dis3Xtemp = new SelectDistributorCunderwrite().selectIndexOfStrID("B"+BankAssure.BAY+branchCode);
			if (!dis3Xtemp.first()) {
				System.out.println("can not found branch");
				continue;
			}
			dis3Xtemp = new SelectDistributorCunderwrite().selectByStrID(dis3Xtemp.get("parentStrID"));
			if (!dis3Xtemp.first()) {
				System.out.println("can not found province");
				continue;
			}
			// Characters 5 to 8 of the parent node's strID give the region.
			String region = dis3Xtemp.get("strID").substring(5,9);
			dis3Xtemp = new SelectDistributorCunderwrite().selectByStrID(dis3Xtemp.get("parentStrID"));
			if (!dis3Xtemp.first()) {
				System.out.println("can not found province");
				continue;
			}
			String branchName = "";
			// The branch name stays empty when no bank-branch record matches this bank and branch
			// code.
			BankbranchBean braBean = new AdcCenter().getBankbranchByBranchCode(user,bankCode,branchCode);
			if (braBean!=null) {
				branchName = braBean.getBankBranchName();
			}
			
			// Takes the two characters ending at the trimmed length of the grandparent's lastName,
			// e.g. "Bangkok BK  " has trimmed length 10, giving substring(8,10) = "BK"; a lastName
			// under two characters throws.
			String province = dis3Xtemp.get("lastName").substring(dis3Xtemp.get("lastName").trim().length()-2,dis3Xtemp.get("lastName").trim().length());
			String salesName = "";
			// The "username" column is treated as the sales ID, and the first and last name are
			// joined by two spaces.
			ScpersonBean scpBean = new SalesStructureData().getScpersonBySalesID(user,"B",subXtemp.get("username"));
			if (scpBean!=null) {
				salesName = scpBean.getFirstName()+"  "+scpBean.getLastName(); 
			}
			String[] header = getHeader(subXtemp.get("username"));
			// Branches 00001 and 00777 get fixed province and region codes. This happens only
			// after the tree lookups, so these rows are still dropped if their branch nodes are
			// missing.
			if (subXtemp.get("branchCode").compareTo("00001")==0) {
				province = "M2";
				region = "PC";
			} else if (subXtemp.get("branchCode").compareTo("00777")==0) { //for RM Branch
				province = "M3";
				region = "RM";
			}

			Hashtable h = new Hashtable();
			h.put("province",province);
			h.put("region",region);
			h.put("RMName","");
			h.put("RBECode",header[0]);
			h.put("RBEName",header[1]);
			h.put("inserterID",subXtemp.get("username"));
			h.put("inserterName",salesName);
			h.put("bankCode",subXtemp.get("bankCode"));
			h.put("branchCode",subXtemp.get("branchCode"));
			h.put("branchName",branchName);
			h.put("smeCode",subXtemp.get("smeCode"));
			// The KSE team value stored here is the team manager ID that getKseTeam returns, or
			// empty when no member or team is found.
			h.put("kseTeamID",getKseTeam(subXtemp.get("kseEmpID")));
			h.put("kseEmpID",subXtemp.get("kseEmpID"));
			h.put("planCode",subXtemp.get("planCode"));
			h.put("date",subXtemp.get("date"));
			h.put("case",subXtemp.get("case"));
			h.put("premium",subXtemp.get("premium"));
			// CL and OL are always opposite: an MRTA plan gives CL=T and OL=F, and any other plan
			// gives CL=F and OL=T.
			h.put("CL",PlanType.isBankMRTA(subXtemp.get("planCode"))?"T":"F");
			h.put("OL",PlanType.isBankMRTA(subXtemp.get("planCode"))?"F":"T");
			h.put("GIO",PlanType.isGIOPlan(subXtemp.get("planCode"))?"T":"F");
			// NONGIO is "T" only when the plan is none of GIO, SIO or MRTA.
			h.put("NONGIO",(PlanType.isGIOPlan(subXtemp.get("planCode")) ||PlanType.isSIOPlan(subXtemp.get("planCode")) || PlanType.isBankMRTA(subXtemp.get("planCode")))?"F":"T");
			h.put("SIO",PlanType.isSIOPlan(subXtemp.get("planCode"))?"T":"F");
			v.add(h);
			System.out.print("pro:"+province+"| ");
			System.out.print("reg:"+region+"| ");
			System.out.print("RBE:"+header[0]+"| ");
			System.out.print("user:"+subXtemp.get("username")+"| ");
			System.out.print("bra:"+branchCode+"| ");
			System.out.print("sme:"+M.setlen(subXtemp.get("smeCode"),5)+"| ");
			// Printing the team repeats the member and team lookups, because the earlier result is
			// not kept in a variable.
			System.out.print("kseTeamID:"+M.setlen(getKseTeam(subXtemp.get("kseEmpID")),8)+"| ");
			System.out.print("kseEmpID:"+M.setlen(subXtemp.get("kseEmpID"),8)+"| ");
			System.out.print("plan:"+subXtemp.get("planCode")+"| ");
			System.out.print("date:"+subXtemp.get("date")+"| ");
			System.out.print("cs:"+M.setlen(subXtemp.get("case"),3)+"| ");
			System.out.print("pm:"+M.setlen(subXtemp.get("premium"),13)+"| ");
			System.out.print("CL:"+(PlanType.isBankMRTA(subXtemp.get("planCode"))?"T":"F")+"| ");
			System.out.print("OL:"+(PlanType.isBankMRTA(subXtemp.get("planCode"))?"F":"T")+"| ");
			System.out.print("GIO:"+(PlanType.isGIOPlan(subXtemp.get("planCode"))?"T":"F")+"| ");
			System.out.print("NGIO:"+((PlanType.isGIOPlan(subXtemp.get("planCode")) ||PlanType.isSIOPlan(subXtemp.get("planCode")) || PlanType.isBankMRTA(subXtemp.get("planCode")))?"F":"T")+"|");
			System.out.print("SIO:"+(PlanType.isSIOPlan(subXtemp.get("planCode"))?"T":"F")+"| ");
			System.out.println("\n--------------------------------------------------");
		}
		}
		System.out.println("record size:"+v.size());

		return v;
	}
	/**
	 * Returns the head's sales ID and name. An RBE is its own head; anyone else gets the parent
	 * in the structure. Both slots are empty when the structure or person record is missing.
	 */
	private String[] getHeader(String salesID) throws Exception {
		ScstructBean scsBean = new SalesStructureData().getScstructBySalesID(user,"B",salesID);
		ScpersonBean scpBean = null;
		if (scsBean==null) return new String[]{"",""};
		if (scsBean.getSalesPosition().compareTo("RBE")==0) {
			scpBean = new SalesStructureData().getScpersonBySalesID(user,"B",salesID);
			if (scpBean!=null) {
				return new String[]{salesID,scpBean.getFirstName()+" "+scpBean.getLastName()};
			}
		} else {
			scpBean = new SalesStructureData().getScpersonBySalesID(user,"B",scsBean.getParentID());
			if (scpBean!=null) {
				return new String[]{scsBean.getParentID(),scpBean.getFirstName()+" "+scpBean.getLastName()};
			}
		}
		return new String[]{"",""};
	}
	/**
	 * Maps an employee ID to their team's manager ID through the member record, then the team
	 * record; it returns an empty string if either record is missing.
	 */
	private String getKseTeam(String kseEmpID) throws Exception {
		String header = "";
		KsememberBean memBean = AdcCenter.getKsememberByEmployeeID(user,kseEmpID);
		if (memBean!=null) {
			KseteamBean teamBean = AdcCenter.getKseteamByTeamCode(user,memBean.getTeamCode());
			if (teamBean!=null) {
				header = teamBean.getTeamManagerID();
			}
		}
		return header;
	}
}
