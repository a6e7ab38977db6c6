/*
 * Rewrites sales IDs for branch 806 cases in nbapplication whose salesID or originSalesID does not
 * start with "C806". Each ID is looked up in distributor and split into region, unit and employee
 * parts. These go to HrteSale with channel "806" to get the new ID. The matching ordmast policy is
 * updated the same way when its own salesID lacks the prefix. The nb record is written once per
 * case, and a remark with old and new values is printed.
 */
package rte.bl.adc;

import manit.Mrecord;

import rte.bl.branch.newcase.HrteSale;

import utility.cfile.CFile;

public class ZUpdateSale806 {

  public static void main(String args[]) {
			try {
			  new ZUpdateSale806();
			} catch (Exception e) {
			  e.printStackTrace();
			}
  }
  
  /**
   * One HrteSale instance serves every getSalesID call for the whole run.
   */
  HrteSale hrte = new HrteSale();
  
  private String getSalesID(String regionCode,String channel,String unitCode,String employeeID) throws Exception{
  	// The parameter order is "E", region, unit, employee, channel, and the result is turned into a
  	// String with toString.
  	String[] param = { "E", regionCode, unitCode, employeeID,channel };
	
	return hrte.result(param).toString();
  }

  public ZUpdateSale806() throws Exception {
  	
  	Mrecord appdetail = CFile.opens("appdetail@mortgage");
  	Mrecord cert = CFile.opens("cert@mortgage");
  	cert.start(3);
	Mrecord nbFile = CFile.opens("nbapplication@cbranch");
	nbFile.start(4);
	Mrecord distributor = CFile.opens("cunderwrite","distributor");
	Mrecord ordmast = CFile.opens("mstpolicy","ordmast");
	String branch = "806";
	boolean found = nbFile.equalGreat(branch);
	while (found && nbFile.get("caseOwnerBranch").compareTo(branch)==0) {
		// A case is skipped only when both IDs already start with C806.
		if (!(nbFile.get("salesID").startsWith("C806") &&
			  nbFile.get("originSalesID").startsWith("C806"))){
  			String remark = nbFile.get("tempPolicyNo")+" "+
  							nbFile.get("salesID")+" "+
  							nbFile.get("originSalesID")+" "+
  							nbFile.get("recordDate")+" ";
  			if (distributor.equal(nbFile.get("salesID"))){
  				// The employee ID is the last 8 characters of employeeID. parentStrID gives region
  				// from positions 1 to 3 and unit from 4 to 8, so X12345678 yields region 123 and
  				// unit 45678.
  				String employeeID = distributor.get("employeeID").substring(distributor.get("employeeID").length()-8,distributor.get("employeeID").length());
  				String unitCode = distributor.get("parentStrID").substring(4,9);
  				String regionCode = distributor.get("parentStrID").substring(1,4);
  				String salesID = getSalesID(regionCode,"806",unitCode,employeeID);
  				remark+=regionCode+" "+unitCode+" "+employeeID+" "+salesID+" ";
  				nbFile.set("salesID",salesID );	
  			}
  			// distributor is searched again because the previous lookup left it on the salesID
  			// entry.
  			if (distributor.equal(nbFile.get("originSalesID"))){
  				String employeeID = distributor.get("employeeID").substring(distributor.get("employeeID").length()-8,distributor.get("employeeID").length());
  				String unitCode = distributor.get("parentStrID").substring(4,9);
  				String regionCode = distributor.get("parentStrID").substring(1,4);
  				String salesID = getSalesID(regionCode,"806",unitCode,employeeID);
  				remark+=regionCode+" "+unitCode+" "+employeeID+" "+salesID+" ";
  				nbFile.set("originSalesID",salesID );	
  			}
  			if (ordmast.equal(nbFile.get("policyNo")) && !ordmast.get("salesID").startsWith("C806")){
  				// ordmast is written here on its own, separately from the nb write below.
  				if (distributor.equal(nbFile.get("salesID"))){
  					String employeeID = distributor.get("employeeID").substring(distributor.get("employeeID").length()-8,distributor.get("employeeID").length());
  					String unitCode = distributor.get("parentStrID").substring(4,9);
  					String regionCode = distributor.get("parentStrID").substring(1,4);
  					String salesID = getSalesID(regionCode,"806",unitCode,employeeID);
  					remark+=regionCode+" "+unitCode+" "+employeeID+" "+salesID+" ";
  					ordmast.set("salesID",salesID );	
  					ordmast.update();
  				}					
			}
  			// The nb record is written even when neither distributor lookup found an entry; the
  			// remark then lists only the original values.
  			nbFile.update();
  			System.out.println(remark);	
			remark = "";
			
		}
		found=nbFile.next();
  }

  }
  

  
}
