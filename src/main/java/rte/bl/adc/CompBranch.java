/*
 * Lists the branches under a region for a company code as a Vector of {branch, branchName} pairs.
 * result builds a parent ID from the code and region and selects the distributors under it. The
 * rows pass through a TempFile keyed on branch and are read back in that file's order.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;

import utility.cfile.TempFile;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class CompBranch extends MrteUsr {
	public static void main(String[] args) throws Exception {
		CompBranch com = new CompBranch();
		Vector v = (Vector)com.result(new String[]{BankAssure.CIMB,args[0]});
		System.out.println("Size = "+v.size());
	}
	public boolean paramOK(Object o) {
		return CheckParam.checkStringArray(o,0);
	}

	@Override
	public Object result(Object o) throws Exception {
		String[] str = (String[])o;
		String compCode = str[0];
		String region = str[1];
		// For BankAssure.CIMB, a region starting with B or P has that letter replaced by 1 or 2
		// and is cut to three characters, so B12 becomes 112. Such a region needs at least three
		// characters, or substring throws.
		if (compCode.compareTo(BankAssure.CIMB)==0) {
			if (region.charAt(0) == 'B') {
				region = "1"+region.substring(1,3);
			} else {
				if (region.charAt(0) == 'P') {
					region = "2"+region.substring(1,3);
				}
			}
		}
		//Call branch of region
		String par = "D"+compCode+M.setlen(region,5)+"V";
		XTempList listDis = new SelectDistributorCunderwrite().selectByParentStrID(par);
		System.out.println("PARENT = "+par);
		Vector v = new Vector();
		TempFile temp = new TempFile(new String[]{"branch","branchName"},new int[]{3,60});
		temp.setNoOfKey(1);
		temp.setKey(0,new String[]{"branch"});
		for (boolean ok = listDis.first(); ok; ok = listDis.next()) {
			temp.newRecord();
			// Characters 6 to 8 of the distributor's strID become the three-character branch code.
			temp.set("branch",listDis.get("strID").substring(6,9));
			temp.set("branchName",(listDis.get("firstName").trim() + " " + listDis.get("lastName")).trim());
			temp.add();
		}
		for (boolean ok = temp.first(); ok; ok = temp.next()) {
			v.add(new String[]{temp.get("branch"),temp.get("branchName")});
		}
		return v;
	}
}
