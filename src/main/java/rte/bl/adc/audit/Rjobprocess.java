/*
 * Defines a ten-field text record keyed by a 9-wide Application_No, with 10-wide dates and
 * 100-wide reason, detail and title fields for process, consultation and underwriting steps.
 */
package rte.bl.adc.audit;

import utility.cfile.RRecord;

public class Rjobprocess extends RRecord {
    public Rjobprocess() {
    }

    public void defineLayout() {
        field("Application_No",'T',9);
        field("Process_Date",'T',10);
        field("Process_Reson",'T',100);
        field("Process_Detail",'T',100);
        field("Process_Receive",'T',10);
        field("Consoult_Date",'T',10);
        field("Consoult_Title",'T',100);
        field("UNW_Reson",'T',100);
        field("UNW_SendBook",'T',10);
        field("UNW_Receive",'T',10);
    }
}
