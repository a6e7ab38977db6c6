/*
 * Lists the branches of one zone as [branchCode, branchName] pairs. The zone's preferred-branch
 * rows are read first. Each row's branch code is then looked up in the branch list and in the
 * detailed branch record, and one pair is added for each preferred-branch row.
 */
package rte.bl.adc.partnership;

import java.util.Vector;

import layout.bean.cimb.BranchBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.internal.SelectBranchCimb;
import rte.bl.underwrite.datarequest.internal.SelectPreferbranchCimb;

import utility.cfile.XTempList;

public class RteSearchBranch extends MrteUsr {
    
    public boolean paramOK(Object o) {
        return true;
    }
    /**
     * Only the first element of the String[] is used, as the zone code.
     */
    public Object result(Object o) throws Exception {
        String s[] = (String[]) o ;
        String zoneCode = s[0];
        return findBranch(zoneCode);
    }
    public Vector findBranch(String zoneCode) {
        Vector<String[]> vFindBranch = new Vector<String[]>(); 
        try {
            // find branches of the zone
            XTempList preBranch = new SelectPreferbranchCimb().
                                    SelectByZoneCode(zoneCode);
           
            for (boolean in = preBranch.first(); in; in = preBranch.next()) {
                System.out.println("TEST3");
                String znCode = preBranch.get("zoneCode");
                String brCode = preBranch.get("branchCode");
                String branchName = "";
                String branchCode = "";
                System.out.println("ZoneCode(Branch) ="+znCode);
                System.out.println("branchCode ="+brCode);
                XTempList branch = new SelectBranchCimb().
                                         selectByBranchCode(brCode);
                // Every branch row found fetches the bean for the same brCode again, so the last
                // non-null bean fills the pair. With no rows or no bean, both strings stay empty.
                for (boolean on = branch.first(); on; on = branch.next()) {
                    
                    BranchBean branchBean = 
                        new CimbCenter().getBranchByBranchCode(user,brCode) ;
                    if (branchBean != null) {
                        branchName = branchBean.getBranchName() ;                        
                        branchCode = branchBean.getBranchCode();
                        System.out.println("branchName ="+branchName);
                        System.out.println("_______________________________________________");
                        
                    }     
                }
                // The pair is added even when nothing was found, so there is one entry for each
                // preferred-branch row.
                vFindBranch.add(new String[]{branchCode, branchName});
            }
            return vFindBranch ;
        } catch (Exception e) {
            System.out.println("Error fineZone : "+e.getMessage());
        }
        return vFindBranch;
    }
}
