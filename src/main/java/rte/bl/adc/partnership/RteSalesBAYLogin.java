/*
 * Checks a sales-staff login for the bank BankAssure.BAY from a branch code and an employee ID,
 * then classifies the employee and reports their details. The employee record must exist and must
 * not show a past resign date. The business group is then chosen by trying several member files in
 * turn, and that group decides where the branch code, branch name and group letter come from. Each
 * failed check calls exit with a message instead of returning.
 */
package rte.bl.adc.partnership;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;

import rte.Mrte;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteSalesBAYLogin extends Mrte { 
/*
 * [0]=branchcode,[1]=empid
 */
public boolean paramOK(Object param) {
    return (param instanceof String[]) ; 
}
/**
 * Fields are returned in this order: prename, first name, last name, padded ID, branch telephone,
 * branch code, branch name, group letter, business group, license number and license expiry.
 */
public Object result(Object o) throws Exception {
    String[] oStrArr = ((String[])o) ;
    if (oStrArr.length != 2) exit("Invalid Param String Array length 2",-1) ;
    int lenBranchCode = 5 ; int lenEmpID = 8 ;
    
    String branchCode = oStrArr[0] ; 
    String empID = oStrArr[1] ;
    String businessGroup = "" ;
    String bankBranchName = "" ; String group = "" ;
    // Shorter IDs are set to length 8 before they are used in the bankCode + empID keys below.
    if (empID.length() < lenEmpID) empID = M.setlen(oStrArr[1],8);
    String bankCode = BankAssure.BAY ;
    Mrecord empFile = Masic.opens("distributorEmployee@cunderwrite") ;
    // The keyed lookup must succeed, and the record's companyCode and employeeID fields must also
    // equal the bank code and the padded ID exactly, or exit is called with code 1.
    if (!empFile.equal(bankCode + empID) || 
        empFile.get("companyCode").compareTo(bankCode) != 0 || empFile.get("employeeID").compareTo(empID) != 0) 
        exit("Not Found EmpID "+empID,1) ;
    // The resign date is ignored when it is blank or passes M.itis(...,'0'). Otherwise the
    // employee is rejected only if the date sorts before DateInfo.sysDate() as a string, so
    // resigning today still passes.
    if (empFile.get("resignDate").trim().length() > 0  && 
        !M.itis(empFile.get("resignDate"),'0') && 
        empFile.get("resignDate").compareTo(DateInfo.sysDate()) < 0) 
        exit("EmpID resign  "+empFile.get("resignDate"),1) ;
    // The branch code passed in is replaced by the one on the employee record.
    branchCode = empFile.get("branchCode") ;
    Mrecord branchFile = Masic.opens("bankbranch@adc") ;
    Mrecord disFile = Masic.opens("distributor@cunderwrite") ;  disFile.start(3) ;
    Mrecord dsaFile = Masic.opens("dsamember@adc") ; dsaFile.start(1) ;
    Mrecord smeFile = Masic.opens("scsme@salesco") ;
    Mrecord kseFile = Masic.opens("ksemember@adc") ;
    // The groups are tried in the order DSA, KSE, SME, Branch, and the first match wins.
    if (dsaFile.equal(bankCode + empID))  {
        businessGroup = "DSA" ;    
    }   
    else if (kseFile.equal(empID)) {
        businessGroup = "KSE" ;
    }
    else if (smeFile.equal("B"+empFile.get("SMEcode")+empID)) {
        businessGroup = "SME" ;
        Mrecord mapsmeFile = Masic.opens("mapsme@adc") ;
        if (empFile.get("SMEcode").trim().length() > 0 && 
            mapsmeFile.equal(empFile.get("SMEcode"))) { // get branch for sme with map file
            branchCode = mapsmeFile.get("mapsmeCode") ; 
            bankBranchName = mapsmeFile.get("smeName") ;
            
        }
    }
    else {
        businessGroup = "Branch" ; 
        // A blank branch code skips both lookups, so the branch name and group stay empty and no
        // error is raised.
        if (branchCode.trim().length() > 0) {
            if (branchFile.equal(bankCode+branchCode)) {
                bankBranchName = branchFile.get("bankBranchName") ;
            }
            String strID = "B"+bankCode+branchCode+"V" ;
            if (disFile.equal(strID) && disFile.get("parentStrID").trim().length() > 0) {
                // The group is the character at index 5 of parentStrID, replaced by "P" when
                // BankAssure.isMetroBuyProv accepts the branch code.
                group = disFile.get("parentStrID").substring(5,6) ;
                if (BankAssure.isMetroBuyProv(branchCode))
                    group = "P" ;
            }
            else {
              exit("Not Found StrID BranchCode "+branchCode,1) ;   
            }
        }
    }    
    // branchFile is looked up only in the Branch case, and tel is read from it as it stands.
    return new String[]{empFile.get("preName"),empFile.get("firstName"),
                        empFile.get("lastName"),empID,
                        branchFile.get("tel"),branchCode,bankBranchName,group,businessGroup,
                        empFile.get("licenseNo"),empFile.get("lcExpireDate")
    } ;                               
}
/**
 * Prints each input, then the status, then either the result fields on status 0 or the returned
 * message.
 */
public static void main(String arg[]) {
    Result result = (new RteSalesBAYLogin()).execute(arg) ;
    //----------------- Debug --------------------------
    for (int i=0 ; i < arg.length ; i++)  System.out.println("input "+i+" >> "+arg[i]) ;
    // --------------------------------------------------
    System.out.println("Status = "+result.status()) ;
    if (result.status() == 0) {
        String sss[] = (String[])result.value() ;
        for (int i=0 ; i < sss.length ; i++)
            System.out.println(i+">> "+sss[i]) ;    
    }     
    else 
        System.out.println(result.value()) ;
}
}
