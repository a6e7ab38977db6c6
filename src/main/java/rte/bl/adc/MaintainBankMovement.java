/*
 * Reads or updates a bankmovement record keyed by bank code and temporary policy number. An option
 * starting with F looks up the record and, when its license ID is set, fetches the distributor
 * employee from one of two tables chosen by the branch. An option starting with U applies
 * field/value pairs to the record and writes it back. Both return a six-string array whose first
 * two slots echo the keys, and only F fills the rest; main runs one call from command-line
 * arguments with no update pairs.
 */
package rte.bl.adc;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.cunderwrite.DistributorEmployeeTBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;

import utility.underwrite.BankAssure;

public class MaintainBankMovement extends MrteUsr {
  public boolean paramOK(Object param) {
  	return CheckParam.checkObjectArray(param,0);
  }

  public Object result(Object param)
  throws Exception {
    // params needs at least four elements: option, bank code, temporary policy number and a
    // String[][] of field/value pairs; a fifth element, the branch, is optional and defaults to
    // "".
    Object[] params = (Object[]) param;
    String option = params[0].toString();
    String bankCode = params[1].toString();
    String tPolicyNo = params[2].toString();
    String[][] forUpdate = (String[][]) params[3];
    String tlbranch = params.length>4? params[4].toString(): "";
    String prefix = "";
    // 
    // Output: String[] {bankCode, tPolicyNo, LicenseID, Name, LicenseNo, ExpireDate}
    //
    String[] sResult = new String[6];
      // Pre-filling with "" makes slots an action does not set come back empty rather than null.
      for (int i=0;i<sResult.length;i++)
        sResult[i]="";
      sResult[0]=bankCode;
      sResult[1]=tPolicyNo;
      System.out.println("-----bankCode:"+bankCode+" "+tPolicyNo);      
      // Only the first character of option picks the action: F reads, U updates and anything else
      // returns just the two keys; an empty option throws from charAt.
      AdcCenter adcCenter = new AdcCenter();
      // Action request
      if (option.charAt(0) == 'F') {
        System.out.println("-----For Show bankCode:"+bankCode+" "+tPolicyNo);
        BankmovementBean bmoveBean= adcCenter.getBankmovementByTempPolicyNo(user,bankCode,tPolicyNo);
        if (bmoveBean==null)
        	throw new Exception("Not Found in bankmovement@adc:"+bankCode+" "+tPolicyNo);
        // A blank license ID, or one that M.itis matches against '0', leaves slots 2 to 5 empty.
        if (bmoveBean.getLicenseID().trim().length() == 0 || M.itis(bmoveBean.getLicenseID(),'0')) {
        	// do nothing
        }
        else {
          sResult[2]=bmoveBean.getLicenseID();
          // The branch decides which distributor employee table is searched; both paths fill slots
          // 3 to 5 the same way, from the name, license number and license expiry date, and a
          // missing employee aborts with an exception.
          if (BankAssure.inT(tlbranch)) {
        	CunderwriteCenter cunwCenter = new CunderwriteCenter();
            DistributorEmployeeTBean empBean=cunwCenter.getDistributoremployeetByEmployeeID(user,bankCode, M.setlen(bmoveBean.getLicenseID(), 8));
            if (empBean==null)
              throw new Exception("Not Found :"+bankCode+" "+bmoveBean.getLicenseID());
                sResult[3] = empBean.getFirstName() + " "+empBean.getLastName();
                sResult[4] = empBean.getLicenseNo();
                sResult[5] = empBean.getLcExpireDate();
          } else {
            CunderwriteCenter cunwCenter = new CunderwriteCenter();
            DistributorEmployeeBean empBean=cunwCenter.getDistributoremployeeByEmployeeID(user,bankCode , M.setlen(bmoveBean.getLicenseID(), 8));
            if (empBean==null)
              throw new Exception("Not Found :"+bankCode+" "+bmoveBean.getLicenseID());
                sResult[3] = empBean.getFirstName() + " "+empBean.getLastName();
                sResult[4] = empBean.getLicenseNo();
                sResult[5] = empBean.getLcExpireDate();
          }
        }
      }
      // Action update
      else if (option.charAt(0) == 'U'){
    	BankmovementBean bmoveBean= adcCenter.getBankmovementByTempPolicyNo(user,bankCode,tPolicyNo);
        // For U, a missing record is not an error: nothing is written and the result still echoes
        // the keys.
        if (bmoveBean==null) {
        	
        } else {
        	Record bmFile = BankmovementRecord.getRecord(bmoveBean);
	        // Each row of forUpdate holds a field name and a value, applied in array order, so a
	        // field listed twice keeps the last value.
	        for( int i=0;i < forUpdate.length;i++ )
	            bmFile.set(forUpdate[i][0], forUpdate[i][1]);
	        // Passes both the fetched bean and a bean rebuilt from the edited record.
	        adcCenter.updateBankmovement(user,bmoveBean,BankmovementRecord.getBankmovementBean(bmFile));
        }
      }
      return sResult;
  }

	public static void main(String[] args) {
		try {
			MaintainBankMovement mb = new MaintainBankMovement();
			// Takes the option, bank code and policy number from args[0] to args[2], with no
			// update pairs and args[3] as the optional branch; too few arguments raise an
			// exception that is caught below and printed, and the result itself is discarded.
			mb.result(new Object[] {args[0], args[1], args[2], new String[0][], args.length > 3 ? args[3] : ""});
		} catch (Exception e) {
			System.out.println("ERROR:" + e.getMessage());
		}
	}
}
