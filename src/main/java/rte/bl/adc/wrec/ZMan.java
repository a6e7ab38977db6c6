/*
 * Counts, for every employee of an organization code and its fixed sub-codes, the weekdays in an
 * inclusive date range on which they were employed and how many of those weekdays were holidays.
 * cal first gathers employee rows from HRData for each code returned by getAllSec. It then walks
 * the range one day at a time with DateInfo, skipping weekend days. Finally it prints one line per
 * employee and returns the two totals, which the constructor prints together with the elapsed
 * time.
 */
package rte.bl.adc.wrec;

import java.util.Vector;

import layout.bean.srvpayroll.TlorganizeBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.compliance.datarequest.HRData;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class ZMan
{
   UserInfo user;

   public static void main(String[] args) throws Exception
   {
      String orgID = "5110",fromDate="25570101",toDate="25570131";
      // Exactly three arguments replace the organization code, the start date and the end date;
      // any other count keeps the defaults.
      if (args.length==3)
      {
         orgID = args[0];
         fromDate = args[1];
         toDate = args[2];
      }
      new ZMan(orgID, fromDate, toDate);
   }
   
   
   /**
    * Codes 5100, 5200 and 5300 expand to themselves plus their listed sub-codes, and every other
    * code yields a one-element array holding only that code.
    */
   String[] getAllSec(String parentOrg)
   {
      if (parentOrg.compareTo("5100") == 0)
      {
         String[] sec ={"5100", "5110", "5130"};
         return sec;
      }
      if (parentOrg.compareTo("5200") == 0)
      {
         String[] sec ={"5200", "5211", "5212", "5220"};
         return sec;
      }
      if (parentOrg.compareTo("5300") == 0)
      {
         String[] sec ={"5300", "5310", "5320"};
         return sec;
      }
      else
      {
         String[] sec ={parentOrg};
         return sec;
      }
      
   }
   ZMan(String orgID, String fromDate, String toDate)
   {
      try
      {
         long X1 = System.currentTimeMillis();
         System.out.println("==============================================================");
         System.out.println("orgCode = " + orgID + "  startDate = " + fromDate + "  entDate = " + toDate);
         System.out.println("==============================================================");
         int re[] = cal(orgID, fromDate, toDate);
         System.out.println("==============================================================");
         System.out.println("SUM :: work = " + re[0] + "   holi = " + re[1]);
         System.out.println("==============================================================");
         long X2 = System.currentTimeMillis();
         System.out.println("time used = " + X1 + " to " + X2 + " = " + (X2 - X1));
      }
      catch (Exception ex)
      {
         System.out.println("ERROR = " + ex);
      }
   }

   int[] cal(String orgID, String startDate, String entDate) throws Exception
   {
      System.out.println("new rte");
      String[] org=getAllSec(orgID);
      Vector x = new Vector(); // id,startDate,entDate,org
      Vector re = new Vector();
      TlorganizeBean or;
      XTempList tmp;
      String[] data;

      String key="";
      for (int l = 0; l < org.length; l++)
      {
         or = new HRData().getTlorganizeByOrgCode(user,org[l]);
         if (or != null)
         {
            // The concatenated group, department, division and work values form the key for the
            // employee lookup, so an organization that is not found adds no employees.
            key = or.getGroup() + or.getDepartment() + or.getDivision() +or.getWork();
            tmp = new HRData().selectEmployeeByDepartment(key);
            for (boolean b = tmp.first(); b; b = tmp.next())
            {
               // id | sDate | eDate | org
               data = new String[4];
               data[0] = tmp.get("employeeID");
               data[1] = tmp.get("entryDate");
               // An all-zero retire date becomes 99999999, which compares greater than any
               // eight-digit date, so the employee counts as active to the end of the range.
               data[2] = (M.itis(tmp.get("retireDate"),'0') ? "99999999" : tmp.get("retireDate"));
               data[3] = org[l];
               x.add(data);  
            }
         }
      }

      int work[] = new int[x.size()];
      int holi[] = new int[x.size()];
      for (int i = 0; i < x.size(); i++)
      {
         work[i] = 0;
         holi[i] = 0;
      }
      int sumWork = 0, sumHoli = 0;
      String today = startDate;
      // Dates are compared as equal-length digit strings, so string order matches date order and
      // the end date itself is still counted.
      while (today.compareTo(entDate) <= 0)
      {
         if (!checkSunAndSat(today))
         {
            boolean isHoliday = DateInfo.isHoliday(today);

            for (int i = 0; i < x.size(); i++)
            {
               data = (String[]) x.elementAt(i);
               // An employee is counted from the entry date up to the day before the retire date.
               // For example, with entry 25570110 and range 25570101 to 25570131, only weekdays
               // from the 10th onward are counted. A holiday that falls on a counted weekday adds
               // to both work and holi.
               if (today.compareTo(data[1]) >= 0 && today.compareTo(data[2]) < 0)
               {
                  work[i]++;
                  sumWork++;
                  if (isHoliday)
                  {
                     holi[i]++;
                     sumHoli++;
                  }
               }
            }
         }
         today = DateInfo.nextDay(today, 1);
      }
      // PRINT
      for (int i = 0; i < x.size(); i++)
      {
         data = (String[]) x.elementAt(i);
         System.out.println((i + 1) + "|" + data[3] + "|" + data[0] + "|" + data[1] + "|" + data[2] + "|" + work[i] + "|" + holi[i]);
      }
      int result[] =
      {
      sumWork, sumHoli
      };
      return result;
   }

   /**
    * Returns true when DateInfo.dayOfWeek gives 1 or 7, and cal skips those days entirely.
    */
   boolean checkSunAndSat(String today)
   {
      return DateInfo.dayOfWeek(today) == 1 || DateInfo.dayOfWeek(today) == 7;
   }
}
