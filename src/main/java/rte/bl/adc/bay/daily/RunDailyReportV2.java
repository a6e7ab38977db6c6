/*
 * Runs the same report step as RunDailyReport, but with ShowDetail_OL_CL_V2, and has no zip or
 * mail step. With no argument or one argument, main builds the reports for the default or given
 * date. With two or more it only logs the count and, with three, the third value. forDate finds
 * the previous working day by stepping back over holidays.
 */
package rte.bl.adc.bay.daily;

import manit.M;

import routine.bancassurance.bay.ReportBAYPending;

import utility.support.DateInfo;

public class RunDailyReportV2 {
   private String [] zname;

   public static void main(String [] s) {
      try{
        if(s.length==0) {
            System.out.println(" runReport ===  args.length => "+s.length  );
            RunDailyReportV2 run = new RunDailyReportV2();
            run.CreateReport(null);
        }else {
            if(s.length==1) {
                System.out.println(" runReport == day=>"+s[0]);
                RunDailyReportV2 run = new RunDailyReportV2();
                run.CreateReport(s[0]);
            }else {
                System.out.println("  sendEmail ====  args.length => "+s.length  );
                RunDailyReportV2 ss = new RunDailyReportV2();
                if(s.length==3) {
                     System.out.println("==>args[2]="+s[2]);
                }
            
            }
        }
      }catch(Exception e ) {
          System.out.println("Error (RunDailyReport.java) : "+e.getMessage());
      }
   }

   /**
    * Same order and error handling as RunDailyReport.CreateReport: an exception from
    * ShowDetail_OL_CL_V2 is printed and ReportBAYPending is skipped.
    */
   public void CreateReport(String date) {
      try {
            if(date!=null) {
               new ShowDetail_OL_CL_V2(date);
               new ReportBAYPending(date);
            }else {
               new ShowDetail_OL_CL_V2();
               new ReportBAYPending(null);
            }
      }catch(Exception e) {
            System.out.println("error runDailyReport :"+e.getMessage());
      }
   }

   String forDate() {
                    String day =  DateInfo.nextDay(DateInfo.sysDate(), -1);
                    // step back until a working day
                    for(;;)  {
                        if(DateInfo.isHoliday(day)){
                            day = M.nextdate(day, -1);
                        }else {
                            break;
                        }
                    }
                    return day;
   }
}
