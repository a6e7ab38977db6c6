/*
 * Builds a temporary file and pre-fills it with one zeroed counter row per CIMB branch, plan code
 * and preferRM flag. The constructors call createTemp, which picks one of three key sets, and then
 * may call prepareTempFile. prepareTempFile walks every region and its branches. It maps each
 * branch through checkCloseBranch, drops duplicates, and looks up the zone, region, manager and
 * names before inserting rows. The tmp field is the state all methods share, so createTemp must
 * run before prepareTempFile, initTemp or getTmpFile. initTemp later resets only the counters of
 * the existing rows and keeps their codes and names.
 */
package rte.bl.adc.partnership.DailyReport.cimb;

import java.util.Vector;

import manit.Mrecord;

import rte.bl.tlcimbt.RteCheckClosedBranch;
import rte.bl.tlcimbt.RteGetRegion;
import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class DailyNB_CIMB {
	/**
	 * Used by checkCloseBranch to turn each stored branch code into the code that its rows are
	 * filed under.
	 */
	private RteCheckClosedBranch clo;
	/**
	 * Used by getRegion to find the region of the branch code after mapping.
	 */
	private RteGetRegion reg;

	/**
	 * Null until createTemp runs; each later createTemp call replaces it with a new file.
	 */
	private TempMasicFile tmp = null;

	/**
	 * Column names, paired by index with tlens. The two arrays hold 34 entries each and must keep
	 * the same order.
	 */
	private String[] tfields = {
			"zoneCode","managerName","regionCode","regionName","branchCode","branchName","planCode",
			"preferRM",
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
		 * Widths follow the index of tfields. For example branchCode (index 4) is 5 wide, preferRM
		 * is 1, each case count is 10 and each premium is 20.
		 */
		private int[] tlens  = {
			3,60,3,50,5,60,4,
			1,
			10,20,10,20,
			10,20,10,20,
			10,20,10,20,
			10,20,10,20,
			10,20,
			10,20,
			10,20,
			10,20,
			10,20
        };
        
    /**
     * Uses key set 0 and always fills the rows. Exceptions are printed and rethrown unchecked.
     */
    public DailyNB_CIMB(){
        
        try{
            clo = new RteCheckClosedBranch();
            reg = new RteGetRegion();
            createTemp(0);
            prepareTempFile();
            
        }catch(Exception e){
            System.out.println("error DailyNB_CIMB:"+e.getMessage());
            throw new RuntimeException(e);
            
        }
    }

    /**
     * type picks the key set in createTemp: 0, 1 or 2. Any other value builds the file without
     * calling keyField. With isPrepare false, the file is built but left empty.
     */
    public DailyNB_CIMB(int type,boolean isPrepare){
        
        try{
            clo = new RteCheckClosedBranch();
            reg = new RteGetRegion();
            createTemp(type);
            if(isPrepare){
                prepareTempFile();
            }
            
        }catch(Exception e){
            System.out.println("error DailyNB_CIMB:"+e.getMessage());
            throw new RuntimeException(e);
            
        }
    }
    
    /**
     * Inserts the starting rows. For each region from the first, each of its branches is skipped
     * or mapped, and then written once per preferRM value and plan code, with every counter at
     * "0".
     */
    public void prepareTempFile()throws Exception{
        	System.out.println("\t== do prepareTempFile ==");
        //Daily
        String[] plan = BankAssure.planCode("804",BankAssure.CIMB);
        Mrecord mRegion = CFile.opens("region@cimb");
        Mrecord mBranch = CFile.opens("branch@cimb");
        Mrecord mEmployee = CFile.opens("employee@cimb");
        Mrecord mPreferBranch = CFile.opens("preferbranch@cimb");
        Mrecord mPreferZone = CFile.opens("preferzone@cimb");
        
        mRegion.start(0);
        // equal() on a region code is used with this key below. The inner loop relies on it
        // keeping a region's branches together and stops at the first branch whose regionCode
        // differs.
        mBranch.start(2);

        // separate handles for name lookups, so the iterating cursors stay in place
        Mrecord mRegionLookup = CFile.opens("region@cimb");
        Mrecord mBranchLookup = CFile.opens("branch@cimb");

        String region;
        String zone;
        String managerName;
	  String manageID;
        String regionName;
        String branchName;
        // Holds branch codes already written, after mapping. If two stored branches map to the
        // same code, rows are made only once, from the first one read.
        Vector vect = new Vector();
        boolean chkR = mRegion.first();
        while(chkR){
            boolean chkB = mBranch.equal(mRegion.get("regionCode"));// Branch
            while(chkB  && mBranch.get("regionCode").equals(mRegion.get("regionCode"))){

                // Regions B00, 999 and PRE are skipped whole; in region MOB only branches whose
                // code contains "PMB" are kept. Each skip advances mBranch before continue, or the
                // loop would stay on the same record.
                if(mRegion.get("regionCode").equals("B00") || mRegion.get("regionCode").equals("999") ||
                   ( mRegion.get("regionCode").equals("MOB")  && mBranch.get("branchCode").indexOf("PMB")==-1) ||
                   mRegion.get("regionCode").equals("PRE")){
                    chkB = mBranch.next();
                    continue;
                }
                // Reset for each branch, so a value found for one branch is not carried into the
                // next when a lookup finds nothing.
                region  = "" ;
                zone           ="" ;
                managerName = "" ;
 	      manageID   =""; 
                regionName ="" ;
                branchName ="" ;
                // Mapped against today's system date. The result, not the stored code, is what
                // gets checked for duplicates, looked up and written.
                String pBranch = checkCloseBranch(mBranch.get("branchCode").trim(),DateInfo.sysDate());                
                if(vect.contains(pBranch)){
                 chkB = mBranch.next();
                 continue;
                }

                // The region comes from the mapped branch, so it can differ from the region the
                // outer loop is on.
                region = getRegion(pBranch);
                vect.add(pBranch);
                //Find preferBranch
                if(mPreferBranch.equal(pBranch)){
                    zone = mPreferBranch.get("zoneCode");
                }else{
                    zone = getZone(region);
                }

                // The manager ID comes from the zone's preferzone record; without one, manageID
                // keeps its reset value. The name is preName, firstName and lastName joined by
                // single spaces.
                if(mPreferZone.equal(zone)){
 		        manageID = mPreferZone.get("managerID");
                }
 		if( mEmployee.equal( manageID )){ 
                    managerName = mEmployee.get("preName")+" "
                      +mEmployee.get("firstName")+" "
                      +mEmployee.get("lastName");
                }
               
                // A code that is not found gives an empty name instead of an error.
                regionName = mRegionLookup.equal(region)?mRegionLookup.get("regionName"):"";
                branchName = mBranchLookup.equal(pBranch)?mBranchLookup.get("branchName"):"";
                
                int i = 0;
                tmp.set("zoneCode",zone);
                tmp.set("managerName",managerName);
                tmp.set("regionCode",region);
                tmp.set("regionName",regionName);

                tmp.set("branchCode",pBranch);
                tmp.set("branchName",branchName);
                
                // Every counter starts at "0". planCode and preferRM are set in the loops below.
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
                
                // Branches get both "N" and "Y" rows, except zones H01 and C01, which get only
                // "N", and zones starting with MOB, which get only "Y". With 4 plan codes, a Z01
                // branch gets 8 rows and an H01 branch gets 4.
                String [] preferRMSet = {"N","Y"};
                if(zone.compareTo("H01")==0 || zone.compareTo("C01")==0){
                	preferRMSet = new String[1];
                	preferRMSet[0]="N";
                }
                
                if(zone.indexOf("MOB")==0){
                	preferRMSet = new String[1];
                	preferRMSet[0]="Y";
                }
                // Only preferRM and planCode change between inserts, so every row of a branch
                // carries the same zone, region and name fields.
                for(int k=0;k<preferRMSet.length;k++){
                	tmp.set("preferRM",preferRMSet[k]);
                	for(i=0;i<plan.length;i++){
                        tmp.set("planCode",plan[i]);
                        tmp.insert();
                	}

                }
               

                chkB = mBranch.next();
            }
            chkR = mRegion.next();
         }
    }
    
    /**
     * Creates a new file and sets its key. key 0 keys on branchCode, planCode and preferRM. key 1
     * keys on zoneCode, regionCode, branchCode and preferRM. key 2 keys on planCode and
     * branchCode.
     */
    public void createTemp(int key)throws Exception{
        	System.out.println("\t== do createTemp ==");
        tmp = new TempMasicFile("rptcunw",tfields,tlens);
        if(key==0){
            tmp.keyField(true,true,new String[]{"branchCode","planCode","preferRM"});
        }else if(key==1){
            tmp.keyField(true,true,new String[]{"zoneCode","regionCode","branchCode","preferRM"});        
        }else if(key==2){
             tmp.keyField(true,true,new String[]{"planCode","branchCode"});
        }
        tmp.buildTemp();
    }
    
    /**
     * Walks every row from first to last and writes "0" to all 26 counter fields, keeping the key
     * and name fields, so the same rows can be filled again. Returns the shared tmp field itself.
     */
    public TempMasicFile initTemp(){
        	System.out.println("\t== do initTemp ==");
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
            // update writes the row under the cursor; the loop ends when next returns false after
            // the last row.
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
	  
	  /**
	   * Delegates to CIMB.getZone; prepareTempFile calls it only when the branch has no
	   * preferbranch record.
	   */
	  public String getZone(String region){         
		  
	    return CIMB.getZone(region);        
	  }
	  
	  /**
	   * Returns the code that checkTransfer gives for the branch on that date; prepareTempFile
	   * uses it in place of the stored branch code.
	   */
	  public String checkCloseBranch(String branch,String date) throws Exception{
	      return clo.checkTransfer(branch,date);
	      
	  }
	  
	  /**
	   * Delegates to RteGetRegion; prepareTempFile passes it the mapped branch code.
	   */
	  public String getRegion(String branch) throws Exception{
	      return reg.getRegionByBranchCode(branch);
	 }
	 
}
