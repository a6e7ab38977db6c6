/*
 * Builds a count report of calls per day, call type and detail for a date range given as two
 * yyyyMMdd strings. result takes the two dates and hands them to searchReport, which first fills
 * the shared beans list through initList. It then walks the call records whose transDate falls in
 * the range and passes each selected detail to count on every bean. beans is never cleared, so
 * each run on one instance appends another set and returns that same list.
 */
package rte.bl.adc.bcc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import layout.bean.bancamodel.bcc.CallTypeValueBean;

import manit.M;

import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;

public class RteReportCallNatureOutBound
{

  final String CANCEL = "5";
  /**
   * Filled by initList and counted by searchReport; it holds every bean from every earlier run on
   * this instance.
   */
  ArrayList<CallTypeValueBean> beans = new ArrayList<CallTypeValueBean>();

  public boolean paramOK(Object p)
  {
    return true;
  }

  public Object result(Object p) throws Exception
  {
    System.out.println("do RteReportRequestOutBound");
    Object obResult = null;
    Object obParam = null;
    // p must be a String array with at least two elements: start date, then end date.
    String M[] = (String[]) p;

    String date1 = M[0];
    String date2 = M[1];

    System.out.println("end do RteReportRequestOutBound");
    return this.searchReport(date1, date2);
  }

  /**
   * Adds one bean per call type, numbered from 1, for every calendar day from date1 to date2 inclusive.
   * For example, 25600101 to 25600110 gives ten beans per call type. beans is never cleared, so
   * each call appends another full set.
   */
  void initList(String date1, String date2) throws Exception
  {
    final String callTypes[] = Bcc.callType;
    int int_date1 = M.ctoi(date1);
    int int_date2 = M.ctoi(date2);
    // The th_TH locale gives a Buddhist-era calendar, so a year such as 2560 is parsed and
    // formatted in that era, like the input.
    SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", new Locale("th", "TH"));
    CallTypeValueBean bean_ = null;

    for (int c1 = 0; c1 < callTypes.length; c1++)
    {

      // The clone lets each call type restart at date1 without moving the formatter's own
      // calendar.
      Calendar cal = (Calendar) fmt.getCalendar().clone();
      cal.setTime(fmt.parse(date1));
      // Stepping the calendar and reformatting handles month ends: 25600131 is followed by
      // 25600201, not 25600132. The integer comparison holds because yyyyMMdd order matches
      // numeric order.
      for (int c2 = int_date1; c2 <= int_date2; cal.add(Calendar.DATE, 1), c2 = M.ctoi(fmt.format(cal.getTime())))
      {
        String date = M.itoc(c2);
        System.out.println("date :" + date);

        String[] detail = Bcc.detailTitle(c1 + 1);

        int callType1 = c1 + 1;
        System.out.println("callType1 :" + callType1);
        System.out.println(" M.itoc(c1) :" + M.itoc(callType1));

        bean_ = new CallTypeValueBean(date, M.itoc(callType1), detail);
        this.beans.add(bean_);

      }

      System.out.println("------------------" + (c1 + 1));

    }

  }

  public ArrayList<CallTypeValueBean> searchReport(String date1, String date2) throws Exception
  {
    // Beans must exist before counting, or the counts would have nowhere to go.
    this.initList(date1, date2);

    System.out.println("do RteReportRequestInBound -> searchReport");
    Object obResult = null;
    Object obParam = null;

    System.out.println("date : " + date1 + " : " + date2);
    XTempList obXtemp = (new SelectCallmasterBcc()).selectBetweenByTransDate(date1, date2);
    System.out.println("obXtemp : " + obXtemp.first());

    for (boolean ret = obXtemp.first(); ret; ret = obXtemp.next())
    {
      String transDate = obXtemp.get("transDate");
      String sys = obXtemp.get("callType2");

      int cc = M.ctoi(obXtemp.get("callType1"));
      System.out.println("cc :" + cc + " : " + sys);

      for (CallTypeValueBean b : this.beans)
      {
        // each '1' in callType2 marks a selected detail, numbered from 1
        for (int c3 = 0; c3 < sys.length(); c3++)
        {
          if (sys.charAt(c3) == '1')
          {
            // Detail numbers are 1-based, so callType2 "0101" counts details 2 and 4.
            b.count(transDate, M.itoc(cc), (c3 + 1) + "");
          }
        }
      }
      System.out.println("------------" + transDate);

    }

    System.out.println("SUCCESS SEARCH REPORT NEW >> INBOUND");
    System.out.println("------------arrl :" + this.beans.size());
    return this.beans;
  }

  /**
   * Runs a ten-day sample range.
   */
  public static void main(String[] args) throws Exception
  {
    RteReportCallNatureOutBound report = new RteReportCallNatureOutBound();
    report.result(new String[] { "25600101", "25600110" });
  }

}
