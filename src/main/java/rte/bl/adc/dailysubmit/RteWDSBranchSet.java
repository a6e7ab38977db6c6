/*
 * Lists the bank branches assigned to a given set of sales IDs, each with an area code, branch
 * code and branch name. For each branch-assignment row with bank flag "B" whose salesID is in the
 * passed Vector, it finds the distributor whose strID is built from the bank flag, BankAssure.BAY,
 * branch code and "V", then that distributor's parent, then the branch bean from AdcCenter. A row
 * yields a result only when both distributor lookups return records and the bean is not null.
 */
package rte.bl.adc.dailysubmit;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.adc.BankbranchBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteWDSBranchSet extends MrteUsr {
    private AdcCenter adcCenter;
    private SalesStructureData salesData;

    public RteWDSBranchSet() {
        adcCenter = new AdcCenter();
        salesData = new SalesStructureData();
    }

    public boolean paramOK(Object param) {
        return true;
    }

    public Object result(Object param) throws Exception {
        System.out.println("At RteWDSBranchSet");
       
        // param must be a Vector whose elements equal the salesID strings, because contains
        // compares with equals.
        Vector vUser = (Vector) param;

        return getBranchSet(vUser);        
    }
    
    private Vector getBranchSet(Vector vUser) throws Exception {
        Vector v = new Vector();
        XTempList scbraFileX = new SalesStructureData().
                selectScbranchwdsByBankFlag("B");
        for (boolean ok = scbraFileX.first(); ok; ok = scbraFileX.next()) {
            if (vUser.contains(scbraFileX.get("salesID"))) {
                System.out.println("Scb = " + scbraFileX.get("salesID"));
                System.out.println("Scb = " + scbraFileX.get("branchCode"));
                // Example: bank flag "B" and branch code "123" give "B" followed by
                // BankAssure.BAY, then "123V".
                String key = scbraFileX.get("bankFlag")+ BankAssure.BAY + scbraFileX.get("branchCode") + 
                        "V";
                System.out.println("Key1 = " + key);                
                XTempList disFileX = 
                        new SelectDistributorCunderwrite().selectByStrID(key);
                System.out.println("Dis = " + disFileX.get("parentStrID"));
                System.out.println("Dis = " + disFileX.get("strID"));
                if( disFileX==null || disFileX.recordSize()==0)
                    continue;
                // The second lookup uses the first match's parentStrID, and the area code is taken
                // from this parent record.
                key = disFileX.get("parentStrID");
                disFileX = new SelectDistributorCunderwrite().selectByStrID(key);
                if( disFileX==null || disFileX.recordSize()==0)
                    continue;

                // user is inherited from MrteUsr, since it is not declared in this class.
                BankbranchBean bean =adcCenter.getBankbranchByBranchCode(user,
                                                              BankAssure.BAY,
                                                              scbraFileX.
                                                              get("branchCode"));
                if( bean!=null ){
                    // substring(5,9) takes the four characters at indexes 5 to 8, so the parent
                    // strID needs at least 9 characters or a StringIndexOutOfBoundsException ends
                    // the whole call.
                    String areaCode = disFileX.get("strID").substring(5,9);
                    String branchCode = scbraFileX.get("branchCode");
                    String branchName = bean.getBankBranchName();
                    Hashtable<String,String> hash =new Hashtable<String,String>();
                    hash.put("areaCode",areaCode);
                    hash.put("branchCode",branchCode);
                    hash.put("branchName",branchName);
                    v.add(hash);         
                }
            }
        }
        return v;

    }

}
