package rte.bl.adc.partnership;

import layout.bean.salesco.ScsmeBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.cfile.XTempList;

/**
 * Class check object from XTempList and insert to Table scsme
 */

public class RteLoadScSme extends MrteUsr {
 
    private SalesStructureData SalesStructureData = new SalesStructureData();

    /**
     * Check is this object is a instance of XTmpList
     * @param obj 
     */    
    public boolean paramOK(Object obj) { return (obj instanceof XTempList); }
     
    /**
     * Filter object from XTmpList to ScsmeBean and Insert it to table scsme@salesco
     * @param obj The object that is filtered and inserted to scsme
     * @return null
     */
    public Object result(Object obj) throws Exception {
    
        // Every row of temp is inserted into scsme and marked status N. An insert failure is
        // printed, the row is left unmarked so it can be loaded again, and the loop goes on.
        XTempList temp = (XTempList) obj;
        
        //for each record in file
        for (boolean boo = temp.first(); boo; boo = temp.next()) {
        
            ScsmeBean smeBean = ScsmeBean.newInstance(); 
            
            // File and bean names differ here: deptCode becomes smeCode, rmID becomes employeeID
            // and beCode becomes salesID.
            smeBean.setBankFlag(temp.get("bankFlag"));
            smeBean.setSmeCode(temp.get("deptCode"));
            smeBean.setEmployeeID(temp.get("rmID"));
            smeBean.setSalesID(temp.get("beCode"));
            //Insert a new smeBean
            try{
                SalesStructureData.insertScsme(user,smeBean);
            } catch(Exception e){
                System.out.println("Insert scsme@salesco : error = "+e);
                continue;
            }
            
            //Update status to "N"
            temp.set("status","N");
            if (!temp.update())
                System.out.println("Update loadScsmeX : error");
            
        }//for each
        
        return null;
    }

}
