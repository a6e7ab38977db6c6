/*
 * Updates the monthly incentive target of one bank branch. execute unpacks a String[] of bank
 * code, yyyymm, branch code and target into fields and calls saveData. saveData passes the target
 * through M.multiply by 1 with 4 as the last argument, loads that branch's record for the month
 * and writes the new value. Code 0 carries the stored target, an empty return gives code 1 with a
 * null value, and an exception gives -1.
 */
package rte.bl.adc;

import layout.bean.salesco.IncentivetargetYYYYMMBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.SalesStructureData;

public class EditTarget implements TaskUsr {
	String bankCode = "" ;
	String yyyymm = "";
	String brCode = "";
	String target = "";
 
	public Result execute(UserInfo user, Object detail) {
		String res = "";
		try  { 
			// ดึงค่ามาจาก Array
			String[] app = (String[])detail;
			bankCode = app[0];
			yyyymm   = app[1];
			brCode = app[2];
			target = app[3];
			res = saveData(user,bankCode,yyyymm,brCode,target);
			} catch (Exception e)  {		
				System.out.println("err : "+e.getMessage());
				e.printStackTrace();
			return new Result(e.getMessage(), -1); 
			}
			System.out.println("Length "+res.length());
			// saveData returns an empty string both when no record exists and when the update
			// failed, so both cases end as code 1.
			if (res.length() != 0 ) return new Result(res,0);
			
			return new Result(null,1);
	}
	
	public static String saveData(String bankCode, String yyyymm, String branchCode, String target)throws Exception
	{
		return saveData(UserInfo.getInstance(), bankCode, yyyymm, branchCode, target);
	}
	
	public static String saveData(UserInfo user, String bankCode, String yyyymm, String branchCode, String target)throws Exception
	{
		String newTarget = "" ,num = "" , de = "";
		System.out.println("== Methods searchTarget ==");
		System.out.println("target "+target);
		System.out.println("target.length "+target.length());
		
	String[] decimal = target.split(",");
	for (int i = 0 ; i < decimal.length ; i ++){ 
		num = decimal[0];
		System.out.println("Test Data target split "+i+" "+decimal[i]);
		}
	newTarget = M.multiply(target, "1",4);
	System.out.println("Test Data target  multiply  "+newTarget);
	System.out.println("newTarget "+newTarget);
	IncentivetargetYYYYMMBean incentiveBean  = new SalesStructureData().getIncentivetargetYYYYMMByBranchCode(user, yyyymm, bankCode, branchCode);
	// A second lookup supplies the bean passed to the update as the prior record; only
	// incentiveBean receives the new target.
	IncentivetargetYYYYMMBean incentiveBeanO = new SalesStructureData().getIncentivetargetYYYYMMByBranchCode(user, yyyymm, bankCode, branchCode);
	if ( incentiveBean != null )
	{
		System.out.println(incentiveBean.getBankCode());
		System.out.println("Target old "+incentiveBean.getTarget());
		 
		incentiveBean.setTarget(newTarget);
		try 
		{
			new SalesStructureData().updateIncentivetargetYYYYMM(user, yyyymm, incentiveBeanO, incentiveBean);
			System.out.println("Target new "+incentiveBean.getTarget());
			return newTarget;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	return "";
	}
	
	/**
	 * Sample run for bank 025, month 255501 and branch 00019.
	 */
	public static void main(String[] args) throws Exception{
	 
			String Test = "";
	 
			Test = saveData("025", "255501", "00019", "555682.2884");
	 
			System.out.println("Test "+Test);
	 
	}
}
