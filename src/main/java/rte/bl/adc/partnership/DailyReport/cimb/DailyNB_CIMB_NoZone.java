/*
 * Builds a temporary file and pre-fills it with one zeroed counter row per branch and plan code.
 * Region and branch codes and names are copied straight from the stored region and branch records.
 * The constructor runs createTemp and then prepareTempFile. Unlike DailyNB_CIMB, it does no branch
 * mapping, duplicate check, zone or manager lookup, and has no preferRM column. initTemp later
 * zeroes the counters of every row and keeps the codes and names, and getTmpFile hands the same
 * file to callers.
 */
package rte.bl.adc.partnership.DailyReport.cimb;

import manit.Mrecord;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.underwrite.BankAssure;

public class DailyNB_CIMB_NoZone {

	/**
	 * Shared by all methods; null until createTemp runs.
	 */
	private TempMasicFile tmp = null;

	/**
	 * Column names, paired by index with tlens; each array holds 31 entries.
	 */
	private String[] tfields = {
			"regionCode","regionName","branchCode","branchName","planCode",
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
        * The branch code width is 5 when CIMB.afterConvert() is true, else 3. This field must stay
        * above tlens, because instance fields are set in source order and tlens reads it.
        */
       int branchLength = CIMB.afterConvert()?5:3;
	/**
	 * Widths follow the tfields index. Index 2 (branchCode) takes branchLength; counts are 10 wide
	 * and premiums 20.
	 */
	private int[] tlens  = {
			3,50,branchLength,60,4,
			10,20,10,20,
			10,20,10,20,
			10,20,10,20,
			10,20,10,20,
			10,20,10,20,
			10,20,
			10,20,
			10,20,
			10,20
     };
        
   /**
    * Exceptions are printed and rethrown unchecked, so no object with a null or partly filled tmp is returned.
    */
   public DailyNB_CIMB_NoZone(){
        
        try{
        	createTemp();
            prepareTempFile();
            
        }catch(Exception e){
            System.out.println("error DailyNB_CIMB_NoZone:"+e.getMessage());
            throw new RuntimeException(e);
            
        }
    }
    
    

    
    /**
     * For each region from the first, reads its branches through key 2 and inserts one row per
     * plan code. Regions B00, 999 and C01 are skipped whole. For any other region, 6 branches and
     * 3 plans add 18 rows.
     */
    public void prepareTempFile()throws Exception{
    	System.out.println("=== prepareTempFile DailyNB_CIMB_NoZone ===");
        //Daily
        String[] plan = BankAssure.planCode("804",BankAssure.CIMB);
        Mrecord mRegion = CFile.opens("region@cimb");
        Mrecord mBranch = CFile.opens("branch@cimb");
        Mrecord mEmployee = CFile.opens("employee@cimb");

        mRegion.start(0);
        mBranch.start(2);
        mEmployee.start(2);

        boolean chkR = mRegion.first();
        while(chkR){
            // equal on the region code puts the cursor on the region's first branch. The loop ends
            // at the first branch from another region.
            boolean chkB = mBranch.equal(mRegion.get("regionCode"));// Branch
            while(chkB  && mBranch.get("regionCode").equals(mRegion.get("regionCode"))){
                if(mRegion.get("regionCode").equals("B00") 
                   || mRegion.get("regionCode").equals("999")
                   || mRegion.get("regionCode").equals("C01")
                   ){
                    // The cursor advances before continue, so a skipped branch is not read again.
                    chkB = mBranch.next();
                    continue;
                }
                // Codes and names are copied as stored, so a region or branch name is never looked
                // up separately.
                tmp.set("regionCode",mRegion.get("regionCode"));
                tmp.set("regionName",mRegion.get("regionName"));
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
                
                // Only planCode changes between inserts, so all rows of a branch share its other
                // fields.
                for(int i=0;i<plan.length;i++){
                        tmp.set("planCode",plan[i]);
                        tmp.insert();
                        System.out.println("reg:"+tmp.get("regionCode")+" bra:"+tmp.get("branchCode")+"plan:"+tmp.get("planCode"));
                }
               
                chkB = mBranch.next();
            }
            chkR = mRegion.next();
        }//Region
        System.out.println("===== Size of Temp ="+tmp.fileSize());
    }
    
    /**
     * Replaces tmp with a new file and declares three key sets on it before buildTemp. After this,
     * rows from an earlier build are no longer reachable through this object.
     */
    public void createTemp()throws Exception{
        tmp = new TempMasicFile("rptcunw",tfields,tlens);
        tmp.keyField(true,true,new String[]{"branchCode","planCode"});
        tmp.keyField(true,true,new String[]{"regionCode","branchCode"});
        tmp.keyField(true,true,new String[]{"planCode","branchCode"});
        tmp.buildTemp();
    }
    
    /**
     * Writes "0" to all 26 counter fields of every row and keeps the region, branch and plan
     * fields. Returns the shared tmp field itself.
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
