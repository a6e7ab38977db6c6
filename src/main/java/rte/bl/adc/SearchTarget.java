/*
 * Reads branch incentive targets for a period from the incentivetarget<yyyymm>@salesco file and
 * adds branch names from bankbranch@adc. execute takes {bankCode, yyyymm}, stores both in fields
 * and calls getData. It returns a Vector of {bank, branch name, branch code, target} arrays with
 * code 0, or code 1 on an empty list or an exception. searchTarget is a static single-key lookup
 * of one branch's raw target.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import utility.cfile.CFile;

public class SearchTarget implements Task {
	
	public Result execute(Object detail){
		
		Vector res = new Vector();
		
		try {
		

			// detail must be a String[] with at least two elements. Otherwise the exception is
			// caught and returned with code 1.
			String[] app= ((String[]) detail);
			bankCode = app[0];
			yyyymm = app[1];
			res = getData(app[0],app[1]);
		
		}catch (Exception e) {
			System.out.println("err : "+e.getMessage());
			return new Result(e.getMessage(), 1);
		}
		
		// An empty list is reported with a null payload and code 1, the same code used for an
		// error.
		if (res.size() != 0) {
			System.out.println("Test 1");
			return new Result(res, 0);
		}
			System.out.println("Test 2");
			return new Result(null, 1) ;
		}
	
	
	 String bankCode = "";
	 String yyyymm = "";
	 /**
	  * vData is cleared at the start of each getData call, so rows from an earlier call on the
	  * same instance are dropped.
	  */
	 Vector vData = new Vector();


	Vector getData(String bankCode,String yyyymm) throws Exception{
		System.out.println("--------------------------------------");
		System.out.println("BankCode "+bankCode);
		System.out.println("yyyymm"+yyyymm);
		// The period is appended to the file name; for example, yyyymm "255501" opens
		// incentivetarget255501@salesco.
		Mrecord brachNameFile = CFile.opens("bankbranch@adc");
		Mrecord incentiveFile = CFile.opens("incentivetarget"+yyyymm+"@salesco");

		String bank = "";
		String brCode = "";
		String target = "";
		String brName = "";
		
		vData.removeAllElements();
		// Every row of the period's incentive file is read; no row is skipped by bank code.
		for(boolean succ=incentiveFile.first();succ;succ=incentiveFile.next()){


				bank = incentiveFile.get("bankCode");
				brCode = incentiveFile.get("branchCode");
				// The target is stored as returned by M.edits, whereas searchTarget returns the
				// raw field.
				target = M.edits(incentiveFile.get("target"));
				brName = "";

				// brName is set only on a match; an unmatched branch has no name.
				if (brachNameFile.equal(bank + brCode)) {

					brName = brachNameFile.get("bankBranchName");
					System.out.println("brName "+brName);

				}

					// A row is added whether or not a name matched, in the column order bank,
					// name, code, target.
					vData.add(new String[]{bank,brName,brCode,target});

		}


			for (int i=0;i < vData.size() ; i++) {

				 String[] arrData = (String[]) vData.elementAt(i);
				 String bank1 = arrData[0];
				 String brCode1 = arrData[1];
				 String tr = arrData[2];
				 System.out.println("vData "+bank1+" "+brCode1+" "+tr);

			}

		return vData;
	}
	
	/**
	 * Looks up bankCode + brachCode in the period file and returns "" when no record matches.
	 */
	public static String searchTarget(String bankCode,String brachCode,String yyyymm) throws Exception{
		System.out.println("Methods searchTarget ==");
		Mrecord incentiveFile = CFile.opens("incentivetarget"+yyyymm+"@salesco");
		
		String target = "";
		
		if (incentiveFile.equal(bankCode + brachCode)) {
			System.out.println(incentiveFile.get("bankCode"));
			target = incentiveFile.get("target");
			
		}
		
		return target;
		
	}
	
	
	public static void main(String[] args) throws Exception {
		
		String Test = "";
		
		Test = searchTarget("025","00019","255501");
		
		System.out.println("Test "+Test);
		
		
	}
	
}
