/*
 * Deletes one daily-submit entry from the table chosen by the submit date. result expects a String
 * array of edit date, edit time, submit date and username, and returns "S" whenever the delete
 * does not throw.
 */
package rte.bl.adc.dailysubmit;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

public class RteWDSDelete extends MrteUsr {
    private AdcCenter adcCenter;

    public RteWDSDelete() {
        adcCenter = new AdcCenter();
    }

    public boolean paramOK(Object param) {
        return true;
    }

    public Object result(Object param) throws Exception {
        System.out.println("At RteWDSDelete");
        String[] params= (String[]) param;

        deleteRecord(params[0],params[1],params[2],params[3]);

        return "S";
    }

    private void deleteRecord(String dateEdit,String timeEdit,String date, String username) throws Exception {
        // Characters 2 to 5 of date select the table, so date needs at least 6 characters.
        String YYMM = date.substring(2, 6);
        try{
            adcCenter.deleteDailysubmitYYMM(user,YYMM,dateEdit,timeEdit,username);
        }catch (Exception e){
            throw new Exception("delete  error " + e.getMessage());
        }
    }
}
