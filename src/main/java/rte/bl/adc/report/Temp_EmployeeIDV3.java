/*
 * Builds a keyed temporary file with one report row per employee, filled from the employee, branch
 * and region record files. The constructor creates the file with one field per tfields entry,
 * sized by the matching tlens entry. prepareTempFile keeps each employee whose licence flag is Y
 * and whose branch and region both resolve, and inserts a row with identifiers and zeroed
 * counters. initTemp later rewinds the file and zeroes the same counters on each row, and
 * getTmpFile exposes the file.
 */
package rte.bl.adc.report;

import manit.Mrecord;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class Temp_EmployeeIDV3{
	/**
	 * Set by createTemp; it stays null if creation fails, and the other methods use it without a
	 * check.
	 */
	private TempMasicFile tmp = null; 
	/**
	 * Width of each premium field (50) and each case-count field (10); tlens reads both during
	 * initialisation, so changing one resizes every matching field.
	 */
	int lenPrem = 50;
	int lenCase = 10;
	/**
	 * Names line up with tlens entry for entry (46 each), so a new field needs a width at the same
	 * position.
	 */
	private String tfields[] = {
			 "employeeID", "employeeName","branchCode", "branchName" , "regionCode" 
			 , "submitCaseMTD" , "submitPremMTD"  , "submitCaseYTD" , "submitPremYTD"
			 , "issueCaseMTD" , "issuePremMTD"  , "issueCaseYTD" , "issuePremYTD"
			 , "cancelCaseMTD" , "cancelPremMTD"  , "cancelCaseYTD" , "cancelPremYTD"
			 , "withdrawCaseMTD" , "withdrawPremMTD"  , "withdrawCaseYTD" , "withdrawPremYTD"
			 , "withdrawCaseMMTD" , "withdrawPremMMTD"
			 , "pendingCase" , "pendingPrem"
			 , "cancelCaseXMTD" , "cancelPremXMTD"  , "cancelCaseXYTD" , "cancelPremXYTD"
			 , "netSubmitCaseMTD" , "netSubmitPremMTD"  , "netSubmitCaseYTD" , "netSubmitPremYTD"
			 , "renewCaseMTD" , "renewPremMTD"  , "renewCase1YTD" , "renewPrem1YTD"
			 , "renewCase2YTD" , "renewPrem2YTD"  , "renewCase3YTD" , "renewPrem3YTD" 
			 , "voidCaseMTD" , "voidPremMTD" , "voidCaseYTD"  , "voidPremYTD" 
			 , "ranking"
			  
	};
		private int tlens []     = {8, 90, 5, 50, 3,
		   lenCase, lenPrem, lenCase, lenPrem
				  , lenCase, lenPrem, lenCase, lenPrem
				  , lenCase, lenPrem, lenCase, lenPrem
				  , lenCase, lenPrem, lenCase, lenPrem
				  , lenCase, lenPrem
				  , lenCase, lenPrem
				  , lenCase, lenPrem, lenCase, lenPrem
				  , lenCase, lenPrem, lenCase, lenPrem
				  , lenCase, lenPrem, lenCase, lenPrem
				  , lenCase, lenPrem, lenCase, lenPrem
				  , lenCase, lenPrem, lenCase, lenPrem
				  , 5
				  
	};
		
	/**
	 * Errors from createTemp are only printed, so the object is still returned with tmp null.
	 */
	public Temp_EmployeeIDV3() {
		try {
			createTemp();
		}catch(Exception e) {
			System.out.println("error Temp_EmployeeIDV3 : "+e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void createTemp() throws Exception{
		tmp = new TempMasicFile("rptcunw", tfields, tlens);
		tmp.keyField(true, true, new String[]{"employeeID"});
		// Second key orders rows by netSubmitPremMTD, then employeeID, then branchCode; both keys
		// are declared before buildTemp.
		tmp.keyField(true, true, new String[]{"netSubmitPremMTD","employeeID", "branchCode"});
		tmp.buildTemp();
	}
	
	public void prepareTempFile() throws Exception{
		System.out.println("=== prepareTempFile Temp_EmployeeIDV3 ===");
    	BankAssure.planCode("804",BankAssure.CIMB);
    	Mrecord mrRegion = CFile.opens("region@cimb");
    	Mrecord mrBranch = CFile.opens("branch@cimb");
    	Mrecord mrEmp = CFile.opens("employee@cimb");

    	mrRegion.start(0);	
		mrBranch.start(0);	
		mrEmp.start(0);	
    
    	boolean status = false;
		status = mrEmp.first();
		while (status == true) {
			// only licensed employees whose branch and region can be found
			if (!mrEmp.get("licenseOK").equals("Y")) {
          		// Each skip path advances the employee cursor before continue; without it the loop
          		// would test the same record forever.
          		status = mrEmp.next();
          		continue;
          	}
			if (!mrBranch.equal(mrEmp.get("branchCode"))){
				status = mrEmp.next();
          		continue;
			}
			// The region code comes from the branch record located just above, so the branch check
			// must run first.
			if (!mrRegion.equal(mrBranch.get("regionCode"))) {
				status = mrEmp.next();
          		continue;
			}
			
			
			tmp.set("employeeID",mrEmp.get("employeeID"));
			tmp.set("regionCode",mrRegion.get("regionCode"));
			tmp.set("regionName",mrRegion.get("regionName"));
			tmp.set("branchCode",mrBranch.get("branchCode"));
			tmp.set("branchName",mrBranch.get("branchName"));
			tmp.set("submitCaseMTD","0");
	  		tmp.set("submitCaseYTD","0");
	  		tmp.set("submitPremMTD","0");
	  		tmp.set("submitPremYTD","0");
	  	
	  		tmp.set("issueCaseMTD","0");
	  		tmp.set("issueCaseYTD","0");
	  		tmp.set("issuePremMTD","0");
	  		tmp.set("issuePremYTD","0");
	  		
	  		
						
	  		tmp.set("cancelCaseMTD","0");
	  		tmp.set("cancelCaseYTD","0");
	  		tmp.set("cancelPremMTD","0");
	  		tmp.set("cancelPremYTD","0");
	  	
				
	  		tmp.set("withdrawCaseMTD","0");
	  		tmp.set("withdrawCaseYTD","0");
	  		tmp.set("withdrawPremMTD","0");
	  		tmp.set("withdrawPremYTD","0");
	  	
	  		tmp.set("withdrawCaseMMTD","0");
	  		tmp.set("withdrawPremMMTD","0");
											

			tmp.set("pendingCase","0");
	  		tmp.set("pendingPrem","0");
					
	  		tmp.set("cancelCaseXMTD","0");
	  		tmp.set("cancelCaseXYTD","0");
	  		tmp.set("cancelPremXMTD","0");
	  		tmp.set("cancelPremXYTD","0");
		
					
	  		tmp.set("renewCaseMTD","0");
	  		tmp.set("renewCase1YTD","0");
	  		tmp.set("renewCase2YTD","0");
	  		tmp.set("renewCase3YTD","0");
			tmp.set("renewPremMTD","0");
	  		tmp.set("renewPrem1YTD","0");
	  		tmp.set("renewPrem2YTD","0");
	  		tmp.set("renewPrem3YTD","0");
					
	  		// One insert per accepted employee; skipped employees get no row.
	  		tmp.insert();
					
			status = mrEmp.next();
		}
	  	System.out.println("===== Size of Temp = "+tmp.fileSize());
	}
	
	/**
	 * Zeroes the submit, issue, cancel, withdraw, pending, cancel-X and renew counters on the
	 * current buffer only; the caller must update or insert to store them.
	 */
	public void setInit(){
	  	tmp.set("submitCaseMTD","0");
		tmp.set("submitCaseYTD","0");	
  		tmp.set("submitPremMTD","0");		
  		tmp.set("submitPremYTD","0");	
  	
  		tmp.set("issueCaseMTD","0");
  		tmp.set("issueCaseYTD","0");	 	
  		tmp.set("issuePremMTD","0");	
  		tmp.set("issuePremYTD","0");	 	
  		
  		tmp.set("cancelCaseMTD","0");
  		tmp.set("cancelCaseYTD","0");
  		tmp.set("cancelPremMTD","0");
  		tmp.set("cancelPremYTD","0");
  	
			
  		tmp.set("withdrawCaseMTD","0"); 
  		tmp.set("withdrawCaseYTD","0");
  		tmp.set("withdrawPremMTD","0");		
  		tmp.set("withdrawPremYTD","0");
  	
  		tmp.set("withdrawCaseMMTD","0");
  		tmp.set("withdrawPremMMTD","0");		
				
  		tmp.set("pendingCase","0"); 
  		tmp.set("pendingPrem","0");
				
  		tmp.set("cancelCaseXMTD","0");
  		tmp.set("cancelCaseXYTD","0");
  		tmp.set("cancelPremXMTD","0");
  		tmp.set("cancelPremXYTD","0");
	
			
  		tmp.set("renewCaseMTD","0"); 
  		tmp.set("renewCase1YTD","0"); 
  		tmp.set("renewCase2YTD","0");

  		tmp.set("renewCase3YTD","0"); 
		tmp.set("renewPremMTD","0"); 
  		tmp.set("renewPrem1YTD","0");
  		tmp.set("renewPrem2YTD","0");
  		tmp.set("renewPrem3YTD","0");
		
	}
		
	/**
	 * Goes from the first row to the last, zeroing each through setInit and writing it back with
	 * update; an empty file skips the loop.
	 */
	public TempMasicFile initTemp(){
		boolean status  = tmp.first();
		while (status == true){			
			setInit();
			tmp.update();
			status = tmp.next();
		}
		return tmp;
	}
	
	public TempMasicFile getTmpFile() {
		return tmp;
	}

  /**
   * Only creates the keyed file; prepareTempFile is not run.
   */
  public static void main(String argv[]){
	new Temp_EmployeeIDV3();
  }
}
