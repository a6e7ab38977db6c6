/*
 * Checks a username and password against loginbay@adc. It returns a four-element array {status,
 * branchCode, type, name}. Status "31" means the file or the user is missing, "32" a wrong
 * password and "0" success; on failure the other three elements are empty.
 */
package rte.bl.adc.iservice;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class RteBAYBranchLogin extends Mrte {
    
    public boolean paramOK(Object e) { 
        if(!(e instanceof String[])) return false;
        if(((String[])e).length != 2) return false;
        return true;
    }
    
    public Object result(Object e) throws Exception {
        System.out.println("---RteBAYBranchLogin---");
        String[] in = (String[]) e;
        
        return login(in[0], in[1]);
    }
    
    private String[] login(String username, String password) throws Exception {
        if(!CFile.isFileExist("loginbay@adc")) return new String[] { "31", "", "", "" };
        
        Mrecord loginbay = CFile.opens("loginbay@adc");
        if(!loginbay.equal(username)) {
            System.out.println("invalid username");
            return new String[] { "31", "", "", "" };
        }
        
        // compareTo demands an exact, case-sensitive match with the stored value.
        if(password.compareTo(loginbay.get("password")) != 0) {
            System.out.println("invalid password");
            return new String[] { "32", "", "", "" };
        }
        System.out.println("login success");
        
        String branchCode = getBranchCode(username);
        // The type is "M" when the username appears as a branch managerID, otherwise "E". The name
        // is looked up in either case.
        String type = branchCode.trim().length() == 0 ? "E" : "M";
        
        String name = getUsername(username);
        return new String[] { "0", branchCode, type, name };
    }
    
    /**
     * Scans every bankbranch record from the start and returns the code of the first branch whose
     * managerID equals the given ID. Records whose managerID M.itis flags with '0' are skipped.
     * Returns "" when nothing matches.
     */
    private String getBranchCode(String managerId) throws Exception {
        Mrecord bankbranch = CFile.opens("bankbranch@adc");
        for(boolean st = bankbranch.first(); st; st = bankbranch.next()) {
            if(M.itis(bankbranch.get("managerID"), '0')) continue;
            if(managerId.compareTo(bankbranch.get("managerID")) == 0) return bankbranch.get("bankBranchCode");
        }
        
        return "";
    }
    
    private String getUsername(String username) throws Exception {
        Mrecord distributor = CFile.opens("distributorEmployee@cunderwrite");
        // The distributor key is the BankAssure.BAY prefix followed by the username. An unknown
        // user yields an empty name instead of failing the login.
        if(!distributor.equal(BankAssure.BAY + username)) return "";
        return distributor.get("firstName") + " " + distributor.get("lastName");
    }
    
}
