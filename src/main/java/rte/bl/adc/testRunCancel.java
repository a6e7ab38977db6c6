/*
 * Prints the search range from the first day of sMonth to the last day of nMonth, then the first
 * six characters of DateInfo.nextMonth(sMonth, 4).
 */
package rte.bl.adc;

import utility.support.DateInfo;

public class testRunCancel {
    public static void main(String[] args) throws Exception{
        String sMonth = "256106";
        String nMonth = "256203";
        String sDate = sMonth+"01";
        String nDate = DateInfo.lastDayOfMonth(nMonth);
        
        System.out.println("date Search:"+sDate+" : "+nDate);
        String next3 = DateInfo.nextMonth(sMonth, 4);
        System.out.println("next3 :"+next3.substring(0, 6));
        
    }
}
