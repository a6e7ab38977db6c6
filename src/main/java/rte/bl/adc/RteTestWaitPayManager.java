/*
 * Runs bulk inserts into the wait-matching store, or reads from it, through the
 * WaitMatchingManager singleton, choosing the action by a string parameter. "1" and "2" insert two
 * consecutive ranges of six-digit sequence numbers, and "3" returns the list retrieved for today's
 * system date.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.M;

import rte.Mrte;

import utility.support.DateInfo;

public class RteTestWaitPayManager extends Mrte
{
	public RteTestWaitPayManager() {}

	public boolean paramOK (Object param)
	{
		return true;
	}
	public Object result (Object param) throws Exception
	{
    String s0 = (String)param;

    // The checks are independent ifs. "1" and "2" fall through to return true after inserting, any
    // other value only returns true, and a null param throws NullPointerException here.
    if (s0.equals("1"))
    {
      doInsert1();
    }
    if (s0.equals("2"))
    {
      doInsert2();
    }
    if (s0.equals("3"))
    {
      return doGet();
    }
		return new Boolean(true);
	}

  private void doInsert1()
  {
    String max = "002000";
    String temp = "000001";
    // The loop bound is a string comparison, which follows numeric order only while both strings
    // keep the same six-character width.
    while(temp.compareTo(max) <= 0)
    {
      WaitMatchingManager.getInstance().insertWaitMatching("VL"+temp, "999", "P", "000000"+temp);
      temp = M.setlen(M.inc(temp), 6);
    }
  }
  private void doInsert2()
  {
    String max = "004000";
    String temp = "002001";
    while(temp.compareTo(max) <= 0)
    {
      WaitMatchingManager.getInstance().insertWaitMatching("VL"+temp, "999", "P", "000000"+temp);
      temp = M.setlen(M.inc(temp), 6);
    }
  }

  private ArrayList<String[]> doGet()
  {
    return WaitMatchingManager.getInstance().getWaitMatchingListByRetrieveDate(DateInfo.sysDate());
  }
}
