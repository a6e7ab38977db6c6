/*
 * Produces the "submit" report for one bank branch. result reads reportType, bankCode and
 * branchCode from a Hashtable and opens the four files. Only "submit" yields rows; any other type
 * gets an empty list. The search scans bank movements from the last three months twice, by submit
 * date and by fax date. It keeps each temp policy once, only if its seller belongs to the branch,
 * and turns it into a Hashtable of application, plan and insured fields.
 */
package rte.bl.adc.iservice;

import java.util.ArrayList;
import java.util.Hashtable;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteIserviceReport extends Mrte {

    /**
     * These record handles are opened by openfile on each call and shared by the helpers. isBranch
     * and getSubmitReportDetail both reposition appFile and disFile, so neither may rely on the
     * other's position.
     */
    Mrecord appFile;
    Mrecord insFile;
    Mrecord movFile;
    Mrecord disFile;
    
    public boolean paramOK(Object e) { return true; }
    
    public Object result(Object e) throws Exception {
        Hashtable reportDetail = (Hashtable) e;
        // A missing reportType is null and throws at equals.
        String reportType = (String) reportDetail.get("reportType");
        String bankCode = (String) reportDetail.get("bankCode");
        String branchCode = (String) reportDetail.get("branchCode");
        
        openfile();
        
        if(reportType.equals("submit")) return searchSubmitReport(bankCode, branchCode);
        
        return new ArrayList();
    }
    
    private void openfile() throws Exception {
        appFile = CFile.opens("nbapplication@cbranch");
        insFile = CFile.opens("nbinsured@cbranch");
        movFile = CFile.opens("bankmovement@adc");
        disFile = CFile.opens("distributor@cunderwrite");
    }
    
    private ArrayList<Hashtable<String, String>> searchSubmitReport(String bankCode, String branchCode) {
        ArrayList<Hashtable<String, String>> details = new ArrayList();
        ArrayList<String> tempTemp = new ArrayList();
        
        // The cutoff is three months before today. Only movements dated on or after it are
        // reported.
        String sysdate3 = DateInfo.nextMonth(DateInfo.sysDate(), -3);
        
        movFile.start(1);
        // Key 1 is positioned at bankCode plus cutoff. The loop ends at the first record with
        // another bank or an earlier submitApp, so it relies on key 1 ordering by bankCode and
        // then submitApp.
        for(boolean st = movFile.equalGreat(bankCode + sysdate3); st && movFile.get("bankCode").equals(bankCode) && movFile.get("submitApp").compareTo(sysdate3) >= 0; st = movFile.next()) {
            System.out.println("-----submit " + movFile.get("tempPolicyNo"));
            if(!isBranch(movFile.get("tempPolicyNo"), branchCode)) continue;
            // tempTemp holds every policy already reported, in both passes. A policy with several
            // movements, or found by both submit and fax date, therefore appears once; the lookup
            // is a linear contains.
            if(tempTemp.contains(movFile.get("tempPolicyNo"))) {
                System.out.println("\tcontinue contain!");
                continue;
            }
            tempTemp.add(movFile.get("tempPolicyNo"));
            
            details.add(getSubmitReportDetail(movFile.get("tempPolicyNo")));
            System.out.println("\tADD");
        }
        
        // The second pass does the same on key 8, bounded by faxApp instead of submitApp.
        movFile.start(8);
        for(boolean st = movFile.equalGreat(bankCode + sysdate3); st && movFile.get("bankCode").equals(bankCode) && movFile.get("faxApp").compareTo(sysdate3) >= 0; st = movFile.next()) {
            System.out.println("-----fax " + movFile.get("tempPolicyNo"));
            if(!isBranch(movFile.get("tempPolicyNo"), branchCode)) continue;
            if(tempTemp.contains(movFile.get("tempPolicyNo"))) {
                System.out.println("\tcontinue contain!");
                continue;
            }
            tempTemp.add(movFile.get("tempPolicyNo"));
            
            details.add(getSubmitReportDetail(movFile.get("tempPolicyNo")));
            System.out.println("\tADD");
        }
        
        return details;
    }
    
    /**
     * The seller's branch is characters 4 to 8 of the distributor's parentStrID. For example,
     * "X001BR123" gives "BR123". A missing application or distributor counts as "not this branch".
     */
    private boolean isBranch(String policyNo, String branchCode) {
        if(!appFile.equal(policyNo)) return false;
        if(!disFile.equal(appFile.get("salesID"))) return false;
        if(!disFile.get("parentStrID").substring(4, 9).equals(branchCode)) {
            System.out.println("\tcontinue " + disFile.get("parentStrID").substring(4, 9) + " is not " + branchCode);
            return false;
        }
        
        return true;
    }
    
    /**
     * Stops at the first missing lookup and returns whatever has been filled so far, so a row may
     * lack planName or the insured's names. The plan name uses characters 1 to 3 of parentStrID.
     */
    private Hashtable<String, String> getSubmitReportDetail(String policyNo) {
        Hashtable<String, String> detail = new Hashtable();
        
        if(!appFile.equal(policyNo)) return detail;
        detail.put("applicationNo", appFile.get("applicationNo"));
        detail.put("totalPremium", appFile.get("totalPremium"));
        detail.put("planCode", appFile.get("planCode"));
        
        if(!disFile.equal(appFile.get("salesID"))) return detail;
        detail.put("planName", BankAssure.chTHPlanName(disFile.get("parentStrID").substring(1, 4), appFile.get("planCode")));
        
        if(!insFile.equal(policyNo)) return detail;
        detail.put("firstName", insFile.get("firstName"));
        detail.put("lastName", insFile.get("lastName"));
        
        return detail;
    }
    
}
