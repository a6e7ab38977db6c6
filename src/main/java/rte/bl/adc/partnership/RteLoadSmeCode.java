package rte.bl.adc.partnership;

import layout.bean.cunderwrite.DistributorBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

/**
 * Class check object from XTempList and check if the record is in "cunderwrite"
 * / "distributor" or not, if not, insert it in
 */

public class RteLoadSmeCode extends MrteUsr {

    private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();

    /**
     * Check is this object is a instance of XTmpList
     * @param obj 
     */
    public boolean paramOK(Object obj) { return (obj instanceof XTempList); }

    /**
     * Filter object from XTmpList to DistributorBean and Insert it to table "cunderwrite"/"distributor"
     * @param obj The object that is filtered and inserted to distributor
     * @return null
     */
    public Object result(Object obj) throws Exception {
    
        // Only rows whose strID is not yet in distributor are inserted and marked N. Rows already
        // present keep their status and are not changed.
        XTempList temp = (XTempList) obj;
        
        //for each record in file
        for (boolean boo = temp.first(); boo; boo = temp.next()) {
        
            // strID is the lookup key, so two temp rows with the same strID lead to one insert at
            // most per run if the first one succeeds.
            DistributorBean disBean = CunderwriteCenter.getDistributorByStrID(user, temp.get("strID"));
            if (disBean==null){
            
                disBean = DistributorBean.newInstance();
                
                //Set salesID: one past the last of the bank's "C" + TL branch range (the bank of
                //the group's strID), as the other writers of distributor number theirs
                String prefix = "C" + BankAssure.codeOfBranch(temp.get("strID").substring(1, 4));
                XTempList sales = new SelectDistributorCunderwrite().selectStartWithSalesID(prefix);
                String salesID = sales.last() ? sales.get("salesID") : prefix + M.clears('0', 6);
                salesID = M.inc(salesID);
                disBean.setSalesID(salesID);                              
                //Set others    
                disBean.setPreName(temp.get("preName"));
                disBean.setFirstName(temp.get("firstName"));
                disBean.setLastName(temp.get("lastName"));
                disBean.setLicense(temp.get("license"));
                disBean.setValidDate(temp.get("validDate"));
                disBean.setEmployeeID(temp.get("employeeID"));
                disBean.setStrID(temp.get("strID"));
                disBean.setParentStrID(temp.get("parentStrID"));
                disBean.setType(temp.get("type"));            
                //Insert a new disBean
                try{
                    // An insert failure is printed with its strID and the row is left unmarked
                    // so it is retried.
                    CunderwriteCenter.insertDistributor(user,disBean);
                } catch(Exception e){
                    System.out.println("Insert Distributor@cunderwrite error = "+e+" ,key = "+disBean.getStrID());
                    continue;
                }
            
                //Update status to "N"
                temp.set("status","N");
                if (!temp.update())
                    System.out.println("Update loadSmeCodeX error");
                    
            }//if disBean null 
            
        }//for each
        
        return null;
    }
}
