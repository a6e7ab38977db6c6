/*
 * Handles a task request whose parameter is a string array, dispatching on its first element.
 * "find" returns an employee's distributor name plus their SME code, SME name, sales ID and sales
 * person name. "save" writes a new SME code onto the distributor record and then inserts, updates
 * or deletes the matching SME row. "sme" and "be" resolve a name for an SME code or a sales ID.
 * Every data call passes the user stored by execute, so execute must run before any helper.
 */
package rte.bl.adc;

import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScsmeBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.prename.Prename;
import utility.underwrite.BankAssure;

public class RteSMEManage implements TaskUsr {
	
  /**
   * Set on each execute call; if a helper runs before any execute, it passes null to the data
   * layer.
   */
  private UserInfo user ;
  private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
  private SalesStructureData SalesStructureData = new SalesStructureData();
	
  /**
   * Used for the salesco SME and person lookups, while companyCode keys the cunderwrite
   * distributor lookups.
   */
  String bankFlag = BankAssure.charBank(BankAssure.BAY);
  /**
   * Fixed value that saveCase writes onto each distributor record it updates.
   */
  String businessGrp = "S";
  String companyCode = BankAssure.BAY;

  @Override
public Result execute(UserInfo pUser, Object pParam) {
	user = pUser;
	try {
	      // A non-array parameter or an unknown command returns code 1; a too-short array throws
	      // an index exception, which the catch turns into -1.
	      if (!(pParam instanceof String[]) ) {
	        return new Result("Invalid Parameter",1);
	      } else {
	        String[] Parameter = (String[]) pParam;
	        if (Parameter[0].compareTo("find") == 0) {
	          String returnCase[] =  searchCase(Parameter[1]) ;
	          return new Result(returnCase,0);
	        } else if (Parameter[0].compareTo("save") == 0) {
	        	// Arguments are employee ID, new SME code, sales ID and old SME code; saveCase
	        	// answers with a flag and a message, where "true" maps to 0 and "false" to -1.
	        	String save[] = saveCase(Parameter[1],Parameter[2],Parameter[3],Parameter[4]);
	        	if (save[0].compareTo("true") == 0) {
	        		return new Result(save[1],0);
	        	} else if (save[0].compareTo("false") == 0) {
	        		return new Result(save[1],-1);
	        	}	
		      }else if(Parameter[0].compareTo("sme") == 0){
		          GetSMEName smen = new GetSMEName();
		          String smeName =  (String) smen.result(new String[]{companyCode,Parameter[1]});
		          return new Result(smeName,0);
		        }else if(Parameter[0].compareTo("be") == 0){
		          String saleName =  getSaleID(Parameter[1]) ;
		          return new Result(saleName,0);
		        }
	        return new Result("Invalid Parameter Program is  not alternative mode" ,1);       
	      }       
	    } catch (Exception ex) {
	      ex.printStackTrace(System.out);
	      // Any exception from the helpers ends here as its message with code -1, after the stack
	      // trace is printed to standard out.
	      return new Result(ex.getMessage(),-1);
	    }
  }
  
  String getSaleID(String salesID) throws Exception {
    ScpersonBean perBean = SalesStructureData.getScpersonBySalesID(user,bankFlag,salesID);
    String salesName ;
    if(perBean == null){
    	// A missing person yields a single space, so the caller still gets a non-null string.
    	salesName = " ";
      }else{
    	  salesName =  Prename.getFull(perBean.getPreName()) + " "
						    + perBean.getFirstName() + " " + perBean.getLastName();
      }
    return salesName;
  }

  String[] searchCase(String empID) throws Exception {
	    // Layout: [0] employee name, [1] SME code, [2] SME name, [3] sales ID, [4] sales person
	    // name.
	    String[] dataCase = new String[5];
	    DistributorEmployeeBean disEmpBean = CunderwriteCenter.getDistributoremployeeByEmployeeID(user,companyCode,empID);
	    // Unlike saveCase, a missing employee throws here, and execute reports it with -1.
	    if(disEmpBean == null){
		      throw new Exception("Can not Equal Bay ID " + empID + "distributor@cunderwrite error");
		}   
	    dataCase[0]= disEmpBean.getPreName() + " " + disEmpBean.getFirstName() + " " + disEmpBean.getLastName();
	    
	    String smeCode = disEmpBean.getSMEcode();
	    ScsmeBean smeBean = SalesStructureData.getScsmeBySmeCode(user,bankFlag,smeCode,empID);
	    if(smeBean == null){
	    	// Without an SME row, slots 1 to 4 are set to empty strings, so all five entries are
	    	// non-null.
	    	for(int i=1;i<5;i++){
	    		dataCase[i] = "";
	    	}
	    	return dataCase;
	    }
	      dataCase[1]= smeBean.getSmeCode();
	      GetSMEName smen = new GetSMEName();
	      dataCase[2]= (String) smen.result(new String[]{companyCode,smeCode});
	      dataCase[3]= smeBean.getSalesID();
	      // The sales person is found through the sales ID stored on the SME row, not through the
	      // employee.
	      ScpersonBean perBean = SalesStructureData.getScpersonBySalesID(user,bankFlag,dataCase[3]);
	      if(perBean == null){
	    	  dataCase[4]= M.stou("ไม่พบรายชื่อ");
	      }else{
		    dataCase[4] = Prename.getFull(perBean.getPreName())+ " " 
		    		    + perBean.getFirstName() + " " + perBean.getLastName(); 
	      }
	    for(int i=0;i<5;i++){
	    	System.out.println(i + "  " + dataCase[i]);
	    }
	    return dataCase;
  }
  
  String[] saveCase(String empID, String smeCode, String salesID,String oldSMECode) throws Exception {
	    // The record is fetched twice; the first, unmodified, goes to updateDistributoremployee as
	    // the old state beside the modified second.
	    DistributorEmployeeBean disEmpOldBean = CunderwriteCenter.getDistributoremployeeByEmployeeID(user,companyCode,empID);
	    DistributorEmployeeBean disEmpBean = CunderwriteCenter.getDistributoremployeeByEmployeeID(user,companyCode,empID);
	    if (disEmpBean == null) {
	      return new String[] { "false", "Not Found Bay ID " + empID
	          + " distributorEmployee@cunderwrite error" };
	    } else {
		    // The distributor update happens before any SME change, so its failure returns before
		    // the SME row is touched.
		    disEmpBean.setBusinessGrp(businessGrp);
		    disEmpBean.setSMEcode(smeCode);	
	      try {
	    	  CunderwriteCenter.updateDistributoremployee(user, disEmpOldBean, disEmpBean);
	      } catch (Exception e) {
	        return new String[] { "false", "Can Not Update Data Distributor@cunderwrite error" };
	      }
	    }
	    ScsmeBean smeOldBean = SalesStructureData.getScsmeBySmeCode(user,bankFlag,oldSMECode,empID);
	    // Both reads use the old code, so an update or delete targets the row that already exists.
	    ScsmeBean smeBean = SalesStructureData.getScsmeBySmeCode(user,bankFlag,oldSMECode,empID);
	    // With no row under the old code, a new row is inserted under a non-empty new code.
	    if (smeBean == null) {
	      if (smeCode.trim().length() == 0) {
	        return new String[] { "true",M.stou("บันทึกสำเร็จ")} ;
	      }
	      smeBean =	ScsmeBean.newInstance();
	      smeBean.setBankFlag(bankFlag);
	      smeBean.setEmployeeID(empID);
	      smeBean.setSmeCode(smeCode);
	      smeBean.setSalesID(salesID);
	      try {
	    	  SalesStructureData.insertScsme(user,smeBean);
	      } catch (Exception e) {
	        return new String[] { "false", "Can not Insert @ scsme@salesco error" };
	      }
	    } else {
	    	// an empty SME code removes the existing assignment
	    	if(smeCode.trim().length() == 0){
		      try {
		    	  SalesStructureData.deleteScsme(user,bankFlag,oldSMECode,empID);
		      } catch (Exception e) {
		        return new String[] { "false", "Can not Delete @ scsme@salesco error"};
		      }	      
	    	}else{
			  // The bank flag is kept from the existing row; only employee, code and sales ID
			  // change.
			  smeBean.setEmployeeID(empID);
			  smeBean.setSmeCode(smeCode);
			  smeBean.setSalesID(salesID);
			      try {
			    	  SalesStructureData.updateScsme(user, smeOldBean, smeBean);
			      } catch (Exception e) {
			        return new String[] { "false", "Can not Update @ scsme@salesco error"};
			      }
	    	}
	    }  
      // Reached after the insert, the delete or the update succeeds.
      return new String[] { "true",M.stou("บันทึกสำเร็จ")} ;
  }
  
}
