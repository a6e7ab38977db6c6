/*
 * Looks up a distributor name in the cunderwrite distributor file through index 3.
 */
package rte.bl.adc.partnership;

import manit.Masic;
import manit.Mrecord;

import rte.Mrte;

public class RteGetSmeName extends Mrte
{
  private Mrecord dtbRecord = Masic.opens("distributor@cunderwrite");
  public boolean paramOK(Object o)
  {
    return o instanceof String[]; 
  }

  public Object result(Object o)
    throws Exception
    {
      String[] oArr = (String[])o;
      String result = "";
      dtbRecord.start(3);
      // The key is 'B', oArr[0], oArr[1] and 'V' joined together. The untrimmed firstName is
      // returned, or an empty string when no record matches.
      boolean st = dtbRecord.equal(new StringBuffer().append('B')
      		.append(oArr[0]).append(oArr[1]).append('V').toString());
      
      if(st) {
        result = dtbRecord.get("firstName");
      }
      return result;
    }
}
