/*
 * Gathers three call type detail reports for one date range: outbound, inbound and admin, in that
 * order. Each one comes from its own searchReport_2 call, and the three results are returned
 * together in one Object array.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import rte.Mrte;

public class RteReportCallTypeCenter extends Mrte{

  public boolean paramOK(Object p)
  {
    return true;
  }

  @Override
  public Object result(Object p)
  {
    System.out.println("do RteReportCallTypeCenter");
    Object obResult[] = null;
    Object[] o = null;
    Vector v  = null;
    Vector v2 = null;
    Vector v3 = null;
    
    try {
      // p must be an array whose first two elements are the start and end date strings; a String
      // array also passes this cast.
      Object[] obPlist = (Object[])p;
      String date1 = (String)obPlist[0];
      String date2 = (String)obPlist[1];
      
      RteReportCallTypeDetailOutBound rteOut = new RteReportCallTypeDetailOutBound();
      RteReportCallTypeDetailInBound  rteIn  = new RteReportCallTypeDetailInBound();
      RteReportCallTypeDetailAdmin    rteAdmin  = new RteReportCallTypeDetailAdmin();
      
      v  = rteOut.searchReport_2(date1, date2);
      v2 = rteIn.searchReport_2(date1, date2);
      v3 = rteAdmin.searchReport_2(date1, date2);
      
      obResult = new Object[] {v,v2,v3};
      
    }catch (Exception e){
      e.printStackTrace();
    }
    System.out.println("end do RteReportCallTypeCenter");
    return obResult;
  }
  
  public static void main(String[] args)
  {
    
    RteReportCallTypeCenter r = new RteReportCallTypeCenter();
    
    // Needs two command-line arguments, the start and end dates.
    r.result(new String[] {args[0],args[1]});

  }

}
