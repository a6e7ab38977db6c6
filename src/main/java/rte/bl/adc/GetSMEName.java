/*
 * Resolves a display name from a bank code and a code string. For bank flag 'B', it maps the code
 * through getSME and takes a manager or distributor name. For flag 'C', it uses a branch name or a
 * fixed team label. Any other flag returns "".
 */
package rte.bl.adc;

import layout.bean.adc.DsateamBean;
import layout.bean.adc.KseteamBean;
import layout.bean.adc.MapsmeBean;
import layout.bean.cimb.BranchBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class GetSMEName extends MrteUsr{
  private AdcCenter AdcCenter = new AdcCenter();
  private CimbCenter CimbCenter = new CimbCenter();
  private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
  public boolean paramOK(Object obj) {
    return obj instanceof String[];
  } 

  /**
   * key[0] is the bank code and key[1] is the SME or prefer code. Results are built as first name,
   * a space and last name, so a record with empty names trims to "".
   */
  public Object result(Object obj) throws Exception {
    String name = "" ;
    String [] key  = (String [])obj ;
    String bankFlag = BankAssure.charBank(key[0]); 

    // - map sme   
    String [] smemap = getSME(key[1].toUpperCase()); 
    System.out.println("getSME:"+smemap[0]+"---"+smemap[1]);
    
    if (bankFlag.charAt(0) == 'B'){

      String smeCode = smemap[0];
      System.out.println("find1 smeName ==:"+smeCode);
      
      // DSA and KSE team codes lead to the team manager's employee record. Only the DSA lookup
      // also passes the bank code.
      if (smeCode.startsWith("DSA")){
	    DsateamBean teamBean = AdcCenter.getDsateamByTeamCode(user, key[0],smeCode);
	    if (teamBean != null){
	      DistributorEmployeeBean disEmpBean = 
	          	      CunderwriteCenter.getDistributoremployeeByEmployeeID(user, key[0], teamBean.getTeamManagerID());
	      if (disEmpBean != null)
	    	 name = disEmpBean.getFirstName() + " " +
	    	        disEmpBean.getLastName();
	    } 	  
      }else if (smeCode.startsWith("KSE")){
	    KseteamBean teamBean = AdcCenter.getKseteamByTeamCode(user, smeCode);
	    if (teamBean != null){
	      DistributorEmployeeBean disEmpBean = 
	      	      CunderwriteCenter.getDistributoremployeeByEmployeeID(user, key[0], teamBean.getTeamManagerID());
	      if (disEmpBean != null)
	    	 name = disEmpBean.getFirstName() + " " +
	    	        disEmpBean.getLastName();
	    } 	  
      }else {
	    // The distributor ID is "B" + bank code + SME code + "V". For example, bank "025" with
	    // code "S01" gives "B025S01V".
	    XTempList smeFileX = new SalesStructureData().selectScsmeBySmeCode(bankFlag,smeCode);
	    if (smeFileX.first()){
			DistributorBean disBean = 
			  CunderwriteCenter.getDistributorByStrID(user, "B" + key[0] + smeCode + "V");
			if (disBean != null)	
			{  
			  name =  disBean.getFirstName() + " " +
		        disBean.getLastName();
			  System.out.println("name==:"+name);
			  	
			 }
		}else {
		  // Falls back to the second mapped code from getSME when the first code has no SME
		  // structure record.
		  smeCode = smemap[1];
		  System.out.println("find2 smeName ==:"+smeCode);
		    
	      smeFileX = new SalesStructureData().selectScsmeBySmeCode(bankFlag,smeCode);
	      smeFileX.addKey(new String[]{"bankFlag","smeCode","employeeID"});
          if (smeFileX.first()){
    	    DistributorBean disBean = 
			  CunderwriteCenter.getDistributorByStrID(user, "B" + key[0] + smeCode + "V");
	  		if (disBean != null)
	  		{  
  	  		  name =  disBean.getFirstName() + " " +
		              disBean.getLastName();
  	  		  System.out.println("name==:"+name);
	 		}
          }
		}
      }
      System.out.println("GetSMEName: "+name);
    }else if (bankFlag.charAt(0) == 'C'){

      String prefer = key[1];
      BranchBean brBean = CimbCenter.getBranchByBranchCode(user,prefer);
		  if (brBean != null)
			  name = brBean.getBranchName();
		  else if (prefer.compareTo("00CW1") == 0)
			  name = M.stou("CIMB@Work Team 1");
		  else if (prefer.compareTo("00CW2") == 0)
			  name = M.stou("CIMB@Work Team 2");
		  else if (prefer.compareTo("00CW3") == 0)
			  name = M.stou("CIMB@Work Team 3");
		  else if (prefer.compareTo("00PB1") == 0)
				  name = M.stou("Private Banking Team 1");
		  else if (prefer.compareTo("00PB2") == 0)
				  name = M.stou("Private Banking Team 2");
		  else if (prefer.compareTo("00PB3") == 0)
				  name = M.stou("Private Banking Team 3");
      else if (prefer.compareTo("00PMB") == 0)
            name = M.stou("RM สำนักสีลม");
    }
    
    return name.trim();
  }
  
  /**
   * Codes longer than five characters after trimming skip both lookups and come back twice. For
   * example, "KSE_001" returns {"KSE_001","KSE_001"}. Shorter codes are tried first as an SME code
   * and then as a mapped code, and each hit returns {smeCode, mapsmeCode}.
   */
  String [] getSME(String smeCode) throws Exception{
    if (smeCode.trim().length() <= 5){	
      MapsmeBean mapBean = AdcCenter.getMapsmeBySmeCode(user,smeCode);
      if (mapBean != null){
        return new String[]{mapBean.getSmeCode(),mapBean.getMapsmeCode()};
      }else {
        MapsmeBean mapSmeBean = AdcCenter.getMapsmeByMapSmeCode(user,smeCode);
        if (mapSmeBean != null)
        	return new String[]{mapSmeBean.getSmeCode(),mapSmeBean.getMapsmeCode()};
      }	  
    } 
    return new String[]{smeCode,smeCode};

  }
  
  public static void main(String[] args) {
    try{
      GetSMEName smen = new GetSMEName();
      smen.result(new String[]{"025","KSE_001"});
    }catch (Exception e){
      System.out.println("Exception = "+e.getMessage());
    }
  }  
}
