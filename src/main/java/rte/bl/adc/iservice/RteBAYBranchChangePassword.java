/*
 * Replaces the stored password for a user in loginbay@adc. result unpacks a two-element array
 * {username, password} and wraps the outcome of changePassword in a Boolean.
 */
package rte.bl.adc.iservice;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteBAYBranchChangePassword extends Mrte {
    
    /**
     * Rejects anything but a String array of exactly two elements, so result can index in[0] and
     * in[1] safely.
     */
    public boolean paramOK(Object e) { 
        if(!(e instanceof String[])) return false;
        if(((String[])e).length != 2) return false;
        return true;
    }
    
    public Object result(Object e) throws Exception {
        System.out.println("---RteBAYBranchChangePassword---");
        String[] in = (String[]) e;
        String username = in[0];
        String password = in[1];
        
        return new Boolean(changePassword(username, password));
    }
    
    /**
     * Returns false when the file is absent or the username has no record. A failed update throws
     * an exception that carries the file name and last error. The password is written exactly as
     * received.
     */
    private boolean changePassword(String username, String password) throws Exception {
        if(!CFile.isFileExist("loginbay@adc")) return false;
        Mrecord loginbay = CFile.opens("loginbay@adc");
        if(!loginbay.equal(username)) {
            System.out.println("invalid username");
            return false;
        }
        
        loginbay.set("password", password);
        if(!loginbay.update()) {
            throw new Exception("CAN NOT UPDATE PASSWORD at " + loginbay.name() + " err " + loginbay.lastError());
        } else {
            System.out.println("change password success");
        }
        return true;
    }
    
}
