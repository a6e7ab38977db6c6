/*
 * Builds a temporary file with one zeroed counter row per branch and plan code, for a bank code
 * the caller passes in. Branches are read from the bankbranch file. The constructor stores the
 * code, runs createTemp and then prepareTempFile. initTemp resets the counters of every existing
 * row, and getTmpFile hands out the shared file.
 */
package rte.bl.adc.partnership.DailyReport.cimb;

import manit.Mrecord;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class DailyNB_Movement {
	
	/**
	 * Stays null if createTemp throws during construction.
	 */
	private TempMasicFile tmp = null;

	/**
	 * Column names, paired by index with tlens; each array holds 29 entries.
	 */
	private String[] tfields = {
			"branchCode","branchName","planCode",
			"submitCaseMTD","submitPremMTD","submitCaseYTD","submitPremYTD",
			"issueCaseMTD","issuePremMTD","issueCaseYTD","issuePremYTD",
			"cancelCaseMTD","cancelPremMTD","cancelCaseYTD","cancelPremYTD",
			"withdrawCaseMTD","withdrawPremMTD","withdrawCaseYTD","withdrawPremYTD",
			"withdrawCaseMMTD","withdrawPremMMTD",
			"pendingCase","pendingPrem",
			"concludeCase","concludePrem",
			"cancelCaseXMTD","cancelPremXMTD",
			"cancelCaseXYTD","cancelPremXYTD"
	};
	
	/**
	 * Widths follow the tfields index. branchCode is 3, branchName 60 and planCode 4; after that
	 * they alternate 10 for cases and 20 for premium.
	 */
	private int[] tlens  = {3,60,4,10,20,10,20,10,20,10,20,10,20,10,20,10,20,10,20,10,20,10,20,10,20,10,20,10,20};
	/**
	 * Set before createTemp runs, so it holds the code even when the build fails.
	 */
	private String bank=null;
        
   /**
    * option is both the bank code used to fetch plan codes and the bankCode that branches are
    * filtered on. An exception is only printed, so the object is still returned, with tmp null or
    * only partly filled.
    */
   public DailyNB_Movement(String option){
        
        try{
        	bank =  option;
        	createTemp();
            prepareTempFile(bank);
            
        }catch(Exception e){
            System.out.println("error DailyNB_Movement:"+e.getMessage());
            
        }
    }
    
    public void prepareTempFile(String option)throws Exception{
    	System.out.println("=== prepareTempFile DailyNB_Movement===");
        //Daily
       
        String[] plan = BankAssure.planCode("804",option);
        //Movement
        Mrecord mBranch = CFile.opens("bankbranch@adc");
 
        // equalGreat puts the cursor on the first record whose key is at or after option. The loop
        // stops at the first record with another bankCode; if none match, nothing is inserted.
        boolean chk = mBranch.equalGreat(option);// Branch
        while(chk  && mBranch.get("bankCode").equals(option)){
                tmp.set("branchCode",mBranch.get("branchCode"));
                tmp.set("branchName",mBranch.get("branchName"));
                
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
                
                tmp.set("concludeCase","0");
                tmp.set("concludePrem","0");
                
                tmp.set("cancelCaseXMTD","0");
                tmp.set("cancelCaseXYTD","0");
                tmp.set("cancelPremXMTD","0");
                tmp.set("cancelPremXYTD","0");
                // The same field values are reused and only planCode changes. For example, 10
                // branches and 3 plans give 30 rows.
                int i=0;
                for(i=0;i<plan.length;i++){
                        tmp.set("planCode",plan[i]);
                        tmp.insert();
                }
               
                chk = mBranch.next();
            }
        System.out.println("===== Size of Temp ="+tmp.fileSize());
    }
    
    /**
     * Replaces tmp with a new file and declares its key sets before buildTemp; the last set orders
     * rows by plan code first.
     */
    public void createTemp()throws Exception{
        tmp = new TempMasicFile("rptcunw",tfields,tlens);
        tmp.keyField(true,true,new String[]{"branchCode","planCode"});
        tmp.keyField(true,true,new String[]{"branchCode","planCode"});
        tmp.keyField(true,true,new String[]{"planCode","branchCode"});
        tmp.buildTemp();
    }
    
    /**
     * Writes "0" to all 26 counter fields of every row and keeps branchCode, branchName and
     * planCode. Returns the shared tmp field itself.
     */
    public TempMasicFile initTemp(){
        boolean chk = tmp.first();
        while(chk){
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
            tmp.set("concludeCase","0");
            tmp.set("concludePrem","0");
            tmp.set("cancelCaseXMTD","0");
            tmp.set("cancelCaseXYTD","0");
            tmp.set("cancelPremXMTD","0");
            tmp.set("cancelPremXYTD","0");
            tmp.update(); 
            chk = tmp.next();        
        }
        return tmp;
        
    }
    
	public TempMasicFile getTmpFile(){
	    return tmp;
	  }
	  
	  public String[] getTfields(){
	    return tfields;
	  }
	  
	  public int[] getTlens(){
	    return tlens;
	  }
	  
	 
}
