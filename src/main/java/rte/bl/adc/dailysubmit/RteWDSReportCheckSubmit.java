/*
 * Builds a list of daily-submission records, each tagged with a region, for a start and end date
 * passed as a two-element String array. Each month in the range gets its own query. Each row's
 * branch is then walked two levels up the distributor tree. Rows are kept only when the branch,
 * its parent and its grandparent all exist. The region is taken from the parent's strID, and each
 * kept row becomes a Hashtable that is also printed to standard output.
 */
package rte.bl.adc.dailysubmit;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.internal.SelectDailysubmitYYMMAdc;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteWDSReportCheckSubmit extends MrteUsr {
	public boolean paramOK( Object iParam ){return true;}
	public Object result(Object iParam) throws Exception {
		System.out.println("At RteWDSReportCheckSubmit");
		String[] s = (String[]) iParam;
		String sdate = s[0];
		String edate = s[1];
		return searchData(sdate,edate);
	}
	private Vector searchData(String sdate,String edate) throws Exception {
		Vector v = new Vector();
		// Every monthly table from the start date's month to the end date's is read.
		int yyyymm = Integer.parseInt(sdate.substring(0,6));
		// Steps one month at a time, and December jumps to January of the next year: 202312 % 100
		// == 12, so 202312 + 89 = 202401. Both dates must begin with a yyyyMM prefix, or parseInt
		// throws.
		for (; yyyymm <= Integer.parseInt(edate.substring(0,6)); yyyymm = (yyyymm % 100 == 12) ? yyyymm + 89 : yyyymm + 1) {
		// Drops the century to get the four-digit suffix passed to the monthly query, e.g. 202401
		// becomes "2401"; both full dates are passed along as well.
		String yymm = String.valueOf(yyyymm).substring(2,6);
		XTempList subXtemp = new SelectDailysubmitYYMMAdc().selectBetweenDate(yymm,sdate,edate);
		XTempList dis3XTemp = null;
		for (boolean b=subXtemp.first();b;b=subXtemp.next()) {
			String branchCode = subXtemp.get("branchCode");
			// The branch node's ID is "B", then the bank constant, then the branch code; a row
			// whose branch is not found is logged and skipped.
			dis3XTemp = new SelectDistributorCunderwrite().selectByStrID("B"+BankAssure.BAY+branchCode);
			if (!dis3XTemp.first()) {
				System.out.println("can not found branch");
				continue;
			}
			dis3XTemp = new SelectDistributorCunderwrite().selectByStrID(dis3XTemp.get("parentStrID"));
			if (!dis3XTemp.first()) {
				System.out.println("can not found province");
				continue;
			}
			// Characters 5 to 8 of the parent's strID become the region, so that ID must be at
			// least 9 characters long.
			String region = dis3XTemp.get("strID").substring(5,9);
			// The grandparent is fetched only to confirm it exists; none of its values go into the
			// record.
			dis3XTemp = new SelectDistributorCunderwrite().selectByStrID(dis3XTemp.get("parentStrID"));
			if (!dis3XTemp.first()) {
				System.out.println("can not found province");
				continue;
			}
			
			Hashtable h = new Hashtable();
			h.put("region",region);
			h.put("branchCode",subXtemp.get("branchCode"));
			h.put("smeCode",subXtemp.get("smeCode"));
			h.put("planCode",subXtemp.get("planCode"));
			h.put("date",subXtemp.get("date"));
			h.put("case",subXtemp.get("case"));
			h.put("premium",subXtemp.get("premium"));
			v.add(h);
			System.out.print("reg:"+region+"| ");
			System.out.print("bCode:"+branchCode+"| ");
			System.out.print("smeCode:"+M.setlen(subXtemp.get("smeCode"),8)+"| ");
			System.out.print("planCode:"+subXtemp.get("planCode")+"| ");
			System.out.print("date:"+subXtemp.get("date")+"| ");
			System.out.print("case:"+M.setlen(subXtemp.get("case"),3)+"| ");
			System.out.print("prem:"+M.setlen(subXtemp.get("premium"),13)+"| ");
		
			System.out.println("\n--------------------------------------------------");
		}
		}
		System.out.println("record size:"+v.size());

		return v;
	}
}
