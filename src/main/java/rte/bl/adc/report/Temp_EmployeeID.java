/*
 * Holds a temporary indexed file with one row per licensed employee, carrying branch and region
 * details and zeroed case and premium counters. The constructor defines and builds the file.
 * prepareTempFile fills it by joining the employee, branch and region files. initTemp walks the
 * rows and zeroes the counters again through setInit. Callers reach the file through getTmpFile or
 * the return of initTemp.
 */
package rte.bl.adc.report;

import manit.Mrecord;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class Temp_EmployeeID {
    
    private TempMasicFile tmp = null;
    /**
     * These two sizes must stay declared above tlens, because instance fields initialise in
     * textual order and tlens would otherwise read them as 0.
     */
    int lenPrem = 50;
    int lenCase = 10;
    /**
     * Names are matched by position to the widths in tlens: 46 fields against 46 widths.
     */
    private String[] tfields = 
    {"employeeID", "employeeName", "branchCode", "branchName", "regionCode"
        , "submitCaseMTD", "submitPremMTD", "submitCaseYTD", "submitPremYTD"
        , "issueCaseMTD", "issuePremMTD", "issueCaseYTD", "issuePremYTD"
        , "cancelCaseMTD", "cancelPremMTD", "cancelCaseYTD", "cancelPremYTD"
        , "withdrawCaseMTD", "withdrawPremMTD", "withdrawCaseYTD"
        , "withdrawPremYTD"
            , "withdrawCaseMMTD", "withdrawPremMMTD"
                , "pendingCase", "pendingPrem"
                , "cancelCaseXMTD", "cancelPremXMTD", "cancelCaseXYTD", "cancelPremXYTD"
                , "netSubmitCaseMTD", "netSubmitPremMTD"
                    , "netSubmitCaseYTD", "netSubmitPremYTD"
                        , "renewCaseMTD", "renewPremMTD"
                        , "renewCase1YTD", "renewPrem1YTD"
                        , "renewCase2YTD", "renewPrem2YTD"
                        , "renewCase3YTD", "renewPrem3YTD"
                        , "voidCaseMTD", "voidPremMTD", "voidCaseYTD"
                        , "voidPremYTD","ranking"};
    /**
     * The layout is five identity widths, then a case and premium pair per counter using lenCase
     * (10) and lenPrem (50), then 5 for ranking.
     */
    private int[] tlens = 
    {8, 90, 4, 50, 3
        , lenCase, lenPrem, lenCase, lenPrem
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
                , 5};
    /**
     * If createTemp throws, the error is only printed and tmp stays null, so prepareTempFile,
     * setInit and initTemp would then fail.
     */
    public Temp_EmployeeID() {
        try {
          createTemp();
        } catch (Exception ex) {
          System.out.println("error Temp_EmployeeID : "+ex.getMessage());
          ex.printStackTrace();
        }
    }
    
    public void createTemp() throws Exception {
        // Both keys are declared before buildTemp: one on employeeID alone, and one ordering by
        // netSubmitPremMTD with employeeID and branchCode.
        tmp = new TempMasicFile("rptcunw", tfields, tlens);
        tmp.keyField(true, true, new String[] {"employeeID"});
        tmp.keyField(true, true, new String[] {"netSubmitPremMTD", "employeeID", "branchCode"});
        tmp.buildTemp();
    }
    
    /**
     * Adds one row per employee with licenseOK equal to Y whose branch exists and whose branch's
     * region exists. Other employees are left out.
     */
    public void prepareTempFile() throws Exception {
        System.out.println("=== prepareTempFile Temp_EmployeeID ===");
        BankAssure.planCode("804", BankAssure.CIMB);
        Mrecord region = CFile.opens("region@cimb");
        Mrecord branch = CFile.opens("branch@cimb");
        Mrecord employee = CFile.opens("employee@cimb");
        // Each file is set to key 0 before the lookups. The branch and region equal calls below
        // depend on that key matching branchCode and regionCode.
        region.start(0);
        branch.start(0);
        employee.start(0);
        boolean ok;
        for (ok = employee.first();ok;
        ok = employee.next()) {
            if (employee.get("licenseOK").compareTo("Y") == 0) {
                    if (branch.equal(employee.get("branchCode"))) {
                    if (region.equal(branch.get("regionCode"))) {
                        // Fields not set here, such as employeeName, net submit, void and ranking,
                        // are not given a value by this method.
                        tmp.set("employeeID", employee.get("employeeID"));
                        tmp.set("regionCode", region.get("regionCode"));
                        tmp.set("regionName", region.get("regionName"));
                        tmp.set("branchCode", branch.get("branchCode"));
                        tmp.set("branchName", branch.get("branchName"));
                        
                        tmp.set("submitCaseMTD", "0");
                        tmp.set("submitCaseYTD", "0");
                        tmp.set("submitPremMTD", "0");
                        tmp.set("submitPremYTD", "0");
                        
                        tmp.set("issueCaseMTD", "0");
                        tmp.set("issueCaseYTD", "0");
                        
                        tmp.set("issuePremMTD", "0");
                        tmp.set("issuePremYTD", "0");
                        
                        tmp.set("cancelCaseMTD", "0");
                        tmp.set("cancelCaseYTD", "0");
                        tmp.set("cancelPremMTD", "0");
                        tmp.set("cancelPremYTD", "0");
                        
                        tmp.set("withdrawCaseMTD", "0");
                        tmp.set("withdrawCaseYTD", "0");
                        tmp.set("withdrawPremMTD", "0");
                        tmp.set("withdrawPremYTD", "0");
                        
                        tmp.set("withdrawCaseMMTD", "0");
                        tmp.set("withdrawPremMMTD", "0");
                        
                        tmp.set("pendingCase", "0");
                        tmp.set("pendingPrem", "0");
                        tmp.set("cancelCaseXMTD", "0");
                        tmp.set("cancelCaseXYTD", "0");
                        tmp.set("cancelPremXMTD", "0");
                        tmp.set("cancelPremXYTD", "0");
                        // renew
                        tmp.set("renewCaseMTD", "0");
                        tmp.set("renewCase1YTD", "0");
                        tmp.set("renewCase2YTD", "0");
                        tmp.set("renewCase3YTD", "0");
                        tmp.set("renewPremMTD", "0");
                        tmp.set("renewPrem1YTD", "0");
                        tmp.set("renewPrem2YTD", "0");
                        tmp.set("renewPrem3YTD", "0");
                        
                        // Each insert takes the values currently set on tmp, so every counter is
                        // zeroed just before it.
                        tmp.insert();
                    }//if
                }//if
            }//if
        }//for
        System.out.println("===== Size of Temp = "+tmp.fileSize());
    }

    /**
     * Zeroes the same counters that prepareTempFile zeroes, on the current record buffer only. The
     * caller must write the change with update.
     */
    public void setInit() {
          tmp.set("submitCaseMTD", "0");
          tmp.set("submitCaseYTD", "0");
          tmp.set("submitPremMTD", "0");
          tmp.set("submitPremYTD", "0");

          tmp.set("issueCaseMTD", "0");
          tmp.set("issueCaseYTD", "0");

          tmp.set("issuePremMTD", "0");
          tmp.set("issuePremYTD", "0");

          tmp.set("cancelCaseMTD", "0");
          tmp.set("cancelCaseYTD", "0");
          tmp.set("cancelPremMTD", "0");
          tmp.set("cancelPremYTD", "0");

          tmp.set("withdrawCaseMTD", "0");
          tmp.set("withdrawCaseYTD", "0");
          tmp.set("withdrawPremMTD", "0");
          tmp.set("withdrawPremYTD", "0");

          tmp.set("withdrawCaseMMTD", "0");
          tmp.set("withdrawPremMMTD", "0");

          tmp.set("pendingCase", "0");
          tmp.set("pendingPrem", "0");
          tmp.set("cancelCaseXMTD", "0");
          tmp.set("cancelCaseXYTD", "0");
          tmp.set("cancelPremXMTD", "0");
          tmp.set("cancelPremXYTD", "0");
          // renew
          tmp.set("renewCaseMTD", "0");
          tmp.set("renewCase1YTD", "0");
          tmp.set("renewCase2YTD", "0");
          tmp.set("renewCase3YTD", "0");
          tmp.set("renewPremMTD", "0");
          tmp.set("renewPrem1YTD", "0");
          tmp.set("renewPrem2YTD", "0");
          tmp.set("renewPrem3YTD", "0");
    }
    
    /**
     * Visits every row in file order, zeroes its counters and writes it back, then returns the
     * same file for further use.
     */
    public TempMasicFile initTemp() {
        boolean ok;
        for (ok = tmp.first(); ok;
        ok = tmp.next()) {
            setInit();
            tmp.update();
        }
        return tmp;
    }
    
    public TempMasicFile getTmpFile() {
        return tmp;
    }

    public static void main(String[] args) {
          // Only builds the empty temp file. No rows are added, because prepareTempFile is not
          // called.
          Temp_EmployeeID temp = new Temp_EmployeeID();
    }
}
