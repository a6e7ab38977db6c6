/*
 * Refreshes or starts refunds for one application, taking the year as args[0] and the application
 * number as args[1]. It loads the application from appln<year>@cunderwrite and exits if the
 * application is absent. It then walks refundmain index 1 from key "O"+appNo+year and hands each
 * matching refund whose refundStatus is not "C" to RefreshJob. Only when there is no such refund
 * does it call InitTrans.overPremium, and only if M.cmps ranks totalPrem below totalPaid.
 */
import manit.M;
import manit.Mrecord;

import rte.bl.adc.refund.InitTrans;
import rte.bl.adc.refund.RefreshJob;

import utility.cfile.CFile;

class ZRefundOverPremium
{
   public static void main (String args[])
   {
      try
      {
         // With fewer than two arguments this throws ArrayIndexOutOfBoundsException, which the
         // catch below reports.
         String year=args[0];
         String appNo=args[1];
         
         Mrecord appln=CFile.opens("appln"+year+"@cunderwrite");
         if (!appln.equal(appNo))
         {
            System.out.println ("Not Found Applicaton:"+appNo);
            System.exit(0);
         }
         Mrecord refundmain=CFile.opens("adc","refundmain");
         refundmain.start(1);
         String key="O"+appNo+year;
         boolean newRefund=false;
         for (boolean success=refundmain.equal(key); success; success=refundmain.next())
         {
            // next() can move past the matching group, so the composite of refundType and
            // refundReference is rechecked; for application A and year Y, only records equal to
            // "O"+A+Y are visited.
            if ((refundmain.get("refundType") +refundmain.get("refundReference")).compareTo(key)!=0) break;
            if (refundmain.get("refundStatus").compareTo("C")!=0)
            {
               newRefund=true;
               
               new RefreshJob(true,refundmain.get("refundID"),appln.get("underwriter"));
            }
         }
         if (!newRefund)
         {
            if (M.cmps(appln.get("totalPrem"),appln.get("totalPaid"))<0)
            {
               // Only the first three characters of the agent field are passed as the agent ID.
               String agentID=appln.get("agent").substring(0,3);
               InitTrans.overPremium(appln.get("underwriter"),agentID,year,appNo);
            }
         }
      }
      catch (Exception e)
      {
         System.out.println ("Error:"+e.getMessage());
      }
   }
}
