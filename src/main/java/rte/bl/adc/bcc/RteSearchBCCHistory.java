/*
 * Answers history lookups keyed by a temporary policy number. result picks an operation from a
 * choice code and returns a count, a flag, or a Vector of Object[] rows. Six request tables are
 * read: outbound master, inbound, admin work, cancel, renewal and conference call. For each
 * request the code reads its status rows (matched by the request's transDate/transTime), then the
 * detail text for each status date/time, and turns each status into one row. Rows are kept newest
 * first by insertHistorySort. The static user field must be set by result before any helper passes
 * it to data requests.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.bcc.CalladminworkBean;
import layout.bean.bcc.CallcanxBean;
import layout.bean.bcc.CallinboundBean;
import layout.bean.bcc.CallmasterBean;
import layout.bean.bcc.CallnoappBean;
import layout.bean.bcc.MatchtemppolicynoBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.mortgage.CertBean;
import layout.bean.srvpayroll.EmployeeBean;
import layout.bean.srvpayroll.NameBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.HRData;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCalladminworkBcc;
import rte.bl.crm.datarequest.internal.SelectCalladminworkstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallcanxBcc;
import rte.bl.crm.datarequest.internal.SelectCallcanxstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallconcallBcc;
import rte.bl.crm.datarequest.internal.SelectCallconcalldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallconcallstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCalldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;
import rte.bl.crm.datarequest.internal.SelectCallnoteBcc;
import rte.bl.crm.datarequest.internal.SelectCallrenewalBcc;
import rte.bl.crm.datarequest.internal.SelectCallrenewaldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallrenewalstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;

import utility.adc.BF;
import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.service.ConsumerUtility;

/**
 * Each public operation can also be called directly, but methods that read the static user field
 * depend on an earlier result call having set it.
 */
public class RteSearchBCCHistory extends MrteUsr
{
  /**
   * Set from super.user at the start of every result call and static so the static helpers
   * (countRequestNotClose, searchNoteByCitizenID, getEmployeeName) can pass it to data requests.
   * Because it is static, every instance sees the value from the most recent result call; before
   * any result call it holds null.
   */
  private static UserInfo user;

  /**
   * Checks only the array type, not its length or element types, so result can still throw a
   * ClassCastException or ArrayIndexOutOfBoundsException when obj[0] is not a String or obj[1] has
   * the wrong type for the choice.
   */
  public boolean paramOK(Object param) {
    return param instanceof Object[];
  }

  /**
   * Dispatches on the choice string in obj[0]. Choice "1" returns the open-request count as a
   * String and "2" returns a Boolean from haveHistory. Choices "3", "6", "7", "8", "9" and "10"
   * return Vectors. Any other choice, such as "4" or "5", falls through and returns the empty
   * Vector created below.
   */
  public Object result(Object param) throws Exception {
    // Copied into the static field before any lookup so every helper in this call uses the current
    // caller.
    user = super.user;
    System.out.println("\ndo RteSearchBCCHistory");
    Vector sendB = new Vector();

    Object[] obj = (Object[])param;
    String choice = (String)obj[0];
    String input1 = null;
    Vector vTemp = null;
    // Choices "9" and "10" take a Vector of temporary policy numbers in obj[1]; every other choice
    // takes a single String, so input1 stays null (and prints as null) for those two.
    if ((choice.compareTo("9") == 0) || (choice.compareTo("10") == 0))
      vTemp = (Vector)obj[1];
    else {
      input1 = (String)obj[1];
    }
    System.out.println("input1 :" + input1);
    // Choices 1 and 2 return at once with non-Vector results, so callers must cast according to
    // the choice they sent.
    if (choice.compareTo("1") == 0)
    {
      return countRequestNotClose(input1);
    }
    if (choice.compareTo("2") == 0) {
      return new Boolean(haveHistory(input1));
    }
    if (choice.compareTo("3") == 0)
    {
      sendB = getHistory(input1);
    }
    else if (choice.compareTo("6") == 0)
    {
      sendB = searchNoteByCitizenID(input1);
    }
    else if (choice.compareTo("7") == 0)
    {
      sendB = searchNoteByTempPolicyNo(input1);
    }
    else if (choice.compareTo("8") == 0)
    {
      sendB = searchCitizenIDByTempPolicyNo(input1);
    }
    else if (choice.compareTo("9") == 0)
    {
      sendB = getHistorySet(vTemp);
    }
    else if (choice.compareTo("10") == 0)
    {
      sendB = countHistoryAndCheckHaveHistory(vTemp);
    }
    return sendB;
  }

  /**
   * Sums open-request counts over every temporary policy number in vTemp and reports whether any
   * of them has history. It returns a one-element Vector holding String[]{count, flag}, where flag
   * is "1" or "0". An empty vTemp gives {"0","0"}. Example: policy A with 2 open requests and B
   * with 0 gives {"2","1"}.
   */
  public static Vector countHistoryAndCheckHaveHistory(Vector vTemp) throws Exception
  {
    System.out.println("\ndo countHistoryAndCheckHaveHistory");
    int size = vTemp.size();
    String count = "0";
    boolean haveHis = false;
    for (int i = 0; i < size; i++) {
      String tempPolicyNo = (String)vTemp.get(i);

      // The running total is kept as a String and combined through M.addnum with the String that
      // countRequestNotClose returns.
      count = M.addnum(count, countRequestNotClose(tempPolicyNo));
      // A non-zero total already proves history exists, so haveHistory is queried only while no
      // earlier policy produced history; countRequestNotClose still runs for every policy.
      if (count.compareTo("0") != 0)
        haveHis = true;
      if (!haveHis) {
        haveHis = haveHistory(tempPolicyNo);
      }
    }

    Vector v = new Vector();
    v.add(new String[] { count, haveHis ? "1" : "0" });
    return v;
  }

  /**
   * Counts the requests for one temporary policy number that are not closed and returns the count
   * as a decimal String. Outbound, inbound and admin-work rows count unless lastStatus1 is "4";
   * cancel rows count unless it is "12" or "14". Renewal and conference-call tables are not
   * counted. Example: two outbound rows with "4" and "1" plus one cancel row with "12" give "1".
   */
  public static String countRequestNotClose(String tempPolicyNo)
    throws Exception
  {
    int count = 0;
    // Each selector result is walked with first() then next() until false, so a temporary number
    // with no rows adds nothing.
    XTempList masXtemp = new SelectCallmasterBcc().selectByTempPolicyNo(tempPolicyNo);
    for (boolean ok = masXtemp.first(); ok; ok = masXtemp.next()) {
      if (masXtemp.get("lastStatus1").compareTo("4") != 0)
        count++;
    }
    XTempList inbXtemp = new SelectCallinboundBcc().selectByTempPolicyNo(tempPolicyNo);
    for (boolean ok = inbXtemp.first(); ok; ok = inbXtemp.next()) {
      if (inbXtemp.get("lastStatus1").compareTo("4") != 0)
        count++;
    }
    XTempList admXtemp = new SelectCalladminworkBcc().selectByTempPolicyNo(tempPolicyNo);
    for (boolean ok = admXtemp.first(); ok; ok = admXtemp.next()) {
      if (admXtemp.get("lastStatus1").compareTo("4") != 0)
        count++;
    }
    XTempList ccxXtemp = new SelectCallcanxBcc().selectByTempPolicyNo(tempPolicyNo);
    for (boolean ok = ccxXtemp.first(); ok; ok = ccxXtemp.next()) {
      // Cancel requests use their own closing codes: "12" and "14" count as closed, while "4" here
      // counts as open.
      if ((ccxXtemp.get("lastStatus1").compareTo("12") != 0) && (ccxXtemp.get("lastStatus1").compareTo("14") != 0))
        count++;
    }
    System.out.println("count:" + count);
    return String.valueOf(count);
  }

  /**
   * Returns true as soon as any of the six request tables has a row for the temporary policy
   * number. Tables are checked in order (outbound, inbound, admin work, cancel, renewal,
   * conference call), so later tables are not queried once one matches. Only existence matters;
   * status is ignored.
   */
  public static boolean haveHistory(String tempPolicyNo)
    throws Exception
  {
    System.out.println("\ndo haveHistory");
    XTempList masXtemp = new SelectCallmasterBcc().selectByTempPolicyNo(tempPolicyNo);
    if (masXtemp.first())
      return true;
    XTempList inbXtemp = new SelectCallinboundBcc().selectByTempPolicyNo(tempPolicyNo);
    if (inbXtemp.first())
      return true;
    XTempList admXtemp = new SelectCalladminworkBcc().selectByTempPolicyNo(tempPolicyNo);
    if (admXtemp.first())
      return true;
    XTempList ccxXtemp = new SelectCallcanxBcc().selectByTempPolicyNo(tempPolicyNo);
    if (ccxXtemp.first())
      return true;
    XTempList renXtemp = new SelectCallrenewalBcc().selectByTempPolicyNo(tempPolicyNo);
    if (renXtemp.first())
      return true;
    XTempList conXtemp = new SelectCallconcallBcc().selectByTempPolicyNo(tempPolicyNo);
    if (conXtemp.first())
      return true;
    return false;
  }

  /**
   * Builds one combined history for several temporary policy numbers by calling getHistory for
   * each. An empty vTemp yields an empty Vector.
   */
  public Vector getHistorySet(Vector vTemp)
    throws Exception
  {
    System.out.println("\ndo getHistorySet");
    Vector vHis = new Vector();

    int size = vTemp.size();
    for (int i = 0; i < size; i++) {
      String tempPolicyNo = (String)vTemp.get(i);
      System.out.println("search history for temp:" + tempPolicyNo);
      Vector vResult = getHistory(tempPolicyNo);
      int hisSize = vResult.size();
      for (int j = 0; j < hisSize; j++) {
        Object[] obj = (Object[])vResult.get(j);
        // Each getHistory result is already sorted, but re-inserting row by row keeps the merged
        // list ordered newest first across all policies instead of grouped by policy.
        insertHistorySort(vHis, obj);
      }
    }
    return vHis;
  }

  /**
   * Produces the full status history of one temporary policy number as 19-element Object[] rows
   * sorted newest first. Index 0-1 status date/time; 2 source code (OB, IB, AW, CX, RN, CC); 3
   * policy number; 4 application and temporary numbers joined by "/"; 5-7 call types and cause;
   * 8-9 statuses; 10 status user; 11 receiver; 12 contactBy; 13 detail; 14-15 request date/time;
   * 16 receive date; 17 opener; 18 display name.
   */
  public Vector getHistory(String tempPolicyNo)
    throws Exception
  {
    System.out.println("\ndo getHistory");
    Vector vHis = new Vector();

    Record nbappFile = null;
    // The application record comes from cbranch underwrite data first, then cimb. When neither has
    // it, a record built from a new empty cimb bean is used so the get calls below still have
    // fields to read.
    NbapplicationBean nbappBeanB = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
    if (nbappBeanB == null) {
      layout.bean.cimb.NbapplicationBean nbappBeanC = new UnderwriteData().getNbapplicationCimbByTempPolicyNo(user, tempPolicyNo);
      if (nbappBeanC == null)
        nbappFile = NbapplicationRecord.getRecord(layout.bean.cimb.NbapplicationBean.newInstance());
      else
        nbappFile = NbapplicationRecord.getRecord(nbappBeanC);
    }
    else {
      nbappFile = layout.bean.cbranch.underwrite.NbapplicationRecord.getRecord(nbappBeanB);
    }

    String policyNo = nbappFile.get("policyNo");
    String applicationNo = nbappFile.get("applicationNo");
    // When the application number is blank or M.itis(applicationNo, '0') holds, a no-application
    // entry keyed by the temporary number, if found, replaces the policy number with the temporary
    // number and the application number with the citizen ID.
    if ((applicationNo.trim().length() == 0) || (M.itis(applicationNo, '0'))) {
      CallnoappBean noappBean = new BccCenter().getCallnoappByGenNo(user, tempPolicyNo);
      if (noappBean != null) {
        policyNo = tempPolicyNo;
        applicationNo = noappBean.getCitizenID();
      }
    }

    // A match entry overrides the numbers again after the no-application step, so it wins when
    // both exist. Its key is split on ":"; the BAAC and NOAPP groups need at least two parts and
    // MORTGAGE at least three, otherwise indexing keyarr throws.
    MatchtemppolicynoBean matchBean = new BccCenter().getMatchtemppolicynoByTempPolicyNo(user, tempPolicyNo);
    if (matchBean != null)
    {
      String gname = Bcc.getGroupName(matchBean.getType());
      System.out.println("gname History :" + gname);
      String[] keyarr = matchBean.getKey().split(":");
      if ((gname.compareTo("BAAC") == 0) || (gname.compareTo("BANCA_NOAPP") == 0) || (gname.compareTo("MORTGAGE_NOAPP") == 0))
      {
        policyNo = keyarr[1];
      } else if (gname.compareTo("MORTGAGE") == 0) {
        applicationNo = keyarr[2];
        // The certificate is looked up by key parts 1 and 2. If none is found, the lookup is
        // retried with the value ConsumerUtility.newPolicyNo gives for part 1, passed as both
        // arguments. A found certificate shows as certNo(policyNo), for example "C1(P1)";
        // otherwise the earlier policy number stays.
        CertBean certBean = new PolicyData().getCertMortgageByAppNo(user, keyarr[1], keyarr[2]);
        if (certBean == null) {
          String newPlan = ConsumerUtility.newPolicyNo(keyarr[1]);
          certBean = new PolicyData().getCertMortgageByAppNo(user, newPlan, newPlan);
        }
        if (certBean != null)
        {
          policyNo = certBean.getCertNo() + "(" + certBean.getPolicyNo() + ")";
        }
      }
    }
    // These working values are filled per status row and reset between the six table sections.
    // contactBy defaults to "000000" and only the inbound section reads a real value, so the
    // resets keep inbound values from leaking into later sections.
    String transDate = "";
    String transTime = "";
    String callType1 = "";
    String callType2 = "";
    String callType3 = "";
    String status1 = "";
    String status2 = "";
    String receiverID = "";
    String userID = "";
    String contactBy = "000000";
    String detail = "";
    String statusDate = "";
    String statusTime = "";
    String receiveDate = "";
    String opener = "";
    boolean isGetOpener = false;

    System.out.println("<---------------------------------------------------------------------- search outbound!");

    // Outbound section: for each master request, status rows are found by the request's transDate
    // and transTime, and each status row becomes one history row.
    XTempList masXtemp = new SelectCallmasterBcc().selectByTempPolicyNo(tempPolicyNo);
    for (boolean ok1 = masXtemp.first(); ok1; ok1 = masXtemp.next()) {
      System.out.println("outbound :" + masXtemp.get("tempPolicyNo"));
      transDate = masXtemp.get("transDate");
      transTime = masXtemp.get("transTime");
      receiveDate = masXtemp.get("receiveDate");
      receiverID = masXtemp.get("receiverID");
      XTempList staXtemp = new SelectCallstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
      for (boolean ok2 = staXtemp.first(); ok2; ok2 = staXtemp.next())
      {
        // The opener is the userID of the first status row returned for this request. isGetOpener
        // is cleared after each request so the next request picks its own opener.
        if (!isGetOpener) {
          opener = staXtemp.get("userID");
          isGetOpener = true;
        }
        callType1 = masXtemp.get("callType1");
        callType2 = masXtemp.get("callType2");
        callType3 = masXtemp.get("causeType");
        status1 = staXtemp.get("status1");
        status2 = staXtemp.get("status2");
        statusDate = staXtemp.get("statusDate");
        statusTime = staXtemp.get("statusTime");
        userID = staXtemp.get("userID");

        System.out.println("tempPolicyNo :" + tempPolicyNo);
        System.out.println("statusDate :" + staXtemp.get("statusDate"));
        System.out.println("statusTime :" + staXtemp.get("statusTime"));

        // All detail rows with this temporary number and status date/time are concatenated with no
        // separator into one text.
        XTempList datXtemp = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo, staXtemp.get("statusDate"), staXtemp.get("statusTime"));
        for (boolean ok3 = datXtemp.first(); ok3; ok3 = datXtemp.next())
          detail = detail + datXtemp.get("detail");
        // A fresh array is needed per row because the Vector holds references; reusing one array
        // would make every entry show the last row's values.
        Object[] obj = new Object[19];
        obj[0] = statusDate;
        obj[1] = statusTime;
        obj[2] = "OB";
        obj[3] = policyNo;
        obj[4] = (applicationNo + "/" + tempPolicyNo);
        obj[5] = callType1;
        obj[6] = callType2;
        obj[7] = callType3;
        obj[8] = status1;
        obj[9] = status2;
        obj[10] = userID;
        obj[11] = receiverID;
        obj[12] = contactBy;
        obj[13] = detail;
        obj[14] = transDate;
        obj[15] = transTime;
        obj[16] = receiveDate;
        obj[17] = opener;
        // getEmployeeName runs two HR lookups for every status row and falls back to the raw
        // userID when no name is found.
        obj[18] = getEmployeeName(userID);

        insertHistorySort(vHis, obj);
        // Cleared after each row; without this the next status row would start with this row's
        // detail text.
        detail = "";
      }
      isGetOpener = false;
    }
    transDate = "";
    transTime = "";
    callType1 = "";
    callType2 = "";
    callType3 = "";
    status1 = "";
    status2 = "";
    receiverID = "";
    userID = "";
    contactBy = "000000";
    detail = "";
    statusDate = "";
    statusTime = "";
    receiveDate = "";
    opener = "";
    isGetOpener = false;

    // Inbound section: same shape as outbound, but contactBy comes from the inbound request and
    // status2 is always blank.
    XTempList inbXtemp = new SelectCallinboundBcc().selectByTempPolicyNo(tempPolicyNo);
    for (boolean ok1 = inbXtemp.first(); ok1; ok1 = inbXtemp.next()) {
      transDate = inbXtemp.get("transDate");
      transTime = inbXtemp.get("transTime");
      contactBy = inbXtemp.get("contactBy");
      receiveDate = inbXtemp.get("receiveDate");
      receiverID = inbXtemp.get("receiverID");
      XTempList inbstaXtmp = new SelectCallinboundstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
      for (boolean ok2 = inbstaXtmp.first(); ok2; ok2 = inbstaXtmp.next()) {
        if (!isGetOpener) {
          opener = inbstaXtmp.get("userID");
          isGetOpener = true;
        }
        callType1 = inbXtemp.get("callType1");
        callType2 = inbXtemp.get("callType2");
        callType3 = inbXtemp.get("causeType");
        status1 = inbstaXtmp.get("status1");
        status2 = "";
        statusDate = inbstaXtmp.get("statusDate");
        statusTime = inbstaXtmp.get("statusTime");
        userID = inbstaXtmp.get("userID");
        // Inbound detail uses the same shared detail table as outbound, keyed by temporary number
        // and status date/time.
        XTempList datXtemp = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo, inbstaXtmp.get("statusDate"), inbstaXtmp.get("statusTime"));
        for (boolean ok3 = datXtemp.first(); ok3; ok3 = datXtemp.next())
          detail = detail + datXtemp.get("detail");
        Object[] obj = new Object[19];
        obj[0] = statusDate;
        obj[1] = statusTime;
        obj[2] = "IB";
        obj[3] = policyNo;
        obj[4] = (applicationNo + "/" + tempPolicyNo);
        obj[5] = callType1;
        obj[6] = callType2;
        obj[7] = callType3;
        obj[8] = status1;
        obj[9] = status2;
        obj[10] = userID;
        obj[11] = receiverID;
        obj[12] = contactBy;
        obj[13] = detail;
        obj[14] = transDate;
        obj[15] = transTime;
        obj[16] = receiveDate;
        obj[17] = opener;
        obj[18] = getEmployeeName(userID);

        insertHistorySort(vHis, obj);
        detail = "";
      }
      isGetOpener = false;
    }
    transDate = "";
    transTime = "";
    callType1 = "";
    callType2 = "";
    callType3 = "";
    status1 = "";
    status2 = "";
    receiverID = "";
    userID = "";
    contactBy = "000000";
    detail = "";
    statusDate = "";
    statusTime = "";
    receiveDate = "";
    opener = "";
    isGetOpener = false;

    // Admin-work section: call types and cause are read once per request rather than per status
    // row. status2 is blank and contactBy keeps the "000000" default.
    XTempList admXtemp = new SelectCalladminworkBcc().selectByTempPolicyNo(tempPolicyNo);
    for (boolean ok1 = admXtemp.first(); ok1; ok1 = admXtemp.next()) {
      transDate = admXtemp.get("transDate");
      transTime = admXtemp.get("transTime");
      receiveDate = admXtemp.get("receiveDate");
      receiverID = admXtemp.get("receiverID");
      callType1 = admXtemp.get("callType1");
      callType2 = admXtemp.get("callType2");
      callType3 = admXtemp.get("causeType");
      XTempList admstaXtemp = new SelectCalladminworkstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
      for (boolean ok2 = admstaXtemp.first(); ok2; ok2 = admstaXtemp.next()) {
        if (!isGetOpener) {
          opener = admstaXtemp.get("userID");
          isGetOpener = true;
        }
        status1 = admstaXtemp.get("status1");
        status2 = "";
        statusDate = admstaXtemp.get("statusDate");
        statusTime = admstaXtemp.get("statusTime");
        userID = admstaXtemp.get("userID");
        XTempList datXtemp = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo, admstaXtemp.get("statusDate"), admstaXtemp.get("statusTime"));
        for (boolean ok3 = datXtemp.first(); ok3; ok3 = datXtemp.next())
          detail = detail + datXtemp.get("detail");
        Object[] obj = new Object[19];
        obj[0] = statusDate;
        obj[1] = statusTime;
        obj[2] = "AW";
        obj[3] = policyNo;
        obj[4] = (applicationNo + "/" + tempPolicyNo);
        obj[5] = callType1;
        obj[6] = callType2;
        obj[7] = callType3;
        obj[8] = status1;
        obj[9] = status2;
        obj[10] = userID;
        obj[11] = receiverID;
        obj[12] = contactBy;
        obj[13] = detail;
        obj[14] = transDate;
        obj[15] = transTime;
        obj[16] = receiveDate;
        obj[17] = opener;
        obj[18] = getEmployeeName(userID);

        insertHistorySort(vHis, obj);
        detail = "";
      }
      isGetOpener = false;
    }
    transDate = "";
    transTime = "";
    callType1 = "";
    callType2 = "";
    callType3 = "";
    status1 = "";
    status2 = "";
    receiverID = "";
    userID = "";
    contactBy = "000000";
    detail = "";
    statusDate = "";
    statusTime = "";
    receiveDate = "";
    opener = "";
    isGetOpener = false;
    // Cancel section: the third call-type column is always blank because no cause is read from the
    // cancel request.
    XTempList ccxXtemp = new SelectCallcanxBcc().selectByTempPolicyNo(tempPolicyNo);
    for (boolean ok1 = ccxXtemp.first(); ok1; ok1 = ccxXtemp.next()) {
      transDate = ccxXtemp.get("transDate");
      transTime = ccxXtemp.get("transTime");
      receiveDate = ccxXtemp.get("receiveDate");
      receiverID = ccxXtemp.get("receiverID");
      XTempList ccxstaXtemp = new SelectCallcanxstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
      for (boolean ok2 = ccxstaXtemp.first(); ok2; ok2 = ccxstaXtemp.next()) {
        if (!isGetOpener) {
          opener = ccxstaXtemp.get("userID");
          isGetOpener = true;
        }
        callType1 = ccxXtemp.get("callType1");
        callType2 = ccxXtemp.get("callType2");
        callType3 = "";
        status1 = ccxstaXtemp.get("status1");
        status2 = ccxstaXtemp.get("status2");
        statusDate = ccxstaXtemp.get("statusDate");
        statusTime = ccxstaXtemp.get("statusTime");
        userID = ccxstaXtemp.get("userID");
        XTempList datXtemp = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo, ccxstaXtemp.get("statusDate"), ccxstaXtemp.get("statusTime"));
        for (boolean ok3 = datXtemp.first(); ok3; ok3 = datXtemp.next())
          detail = detail + datXtemp.get("detail");
        Object[] obj = new Object[19];
        obj[0] = statusDate;
        obj[1] = statusTime;
        obj[2] = "CX";
        obj[3] = policyNo;
        obj[4] = (applicationNo + "/" + tempPolicyNo);
        obj[5] = callType1;
        obj[6] = callType2;
        obj[7] = callType3;
        obj[8] = status1;
        obj[9] = status2;
        obj[10] = userID;
        obj[11] = receiverID;
        obj[12] = contactBy;
        obj[13] = detail;
        obj[14] = transDate;
        obj[15] = transTime;
        obj[16] = receiveDate;
        obj[17] = opener;
        obj[18] = getEmployeeName(userID);

        insertHistorySort(vHis, obj);
        detail = "";
      }
      isGetOpener = false;
    }
    transDate = "";
    transTime = "";
    callType1 = "";
    callType2 = "";
    callType3 = "";
    status1 = "";
    status2 = "";
    receiverID = "";
    userID = "";
    contactBy = "000000";
    detail = "";
    statusDate = "";
    statusTime = "";
    receiveDate = "";
    opener = "";
    isGetOpener = false;
    // Renewal section: detail text comes from the renewal detail table, queried by status date and
    // time, instead of the shared detail table used by the first four sections.
    XTempList renXtemp = new SelectCallrenewalBcc().selectByTempPolicyNo(tempPolicyNo);
    for (boolean ok1 = renXtemp.first(); ok1; ok1 = renXtemp.next()) {
      transDate = renXtemp.get("transDate");
      transTime = renXtemp.get("transTime");
      receiveDate = renXtemp.get("receiveDate");
      receiverID = renXtemp.get("receiverID");
      XTempList renstaXtemp = new SelectCallrenewalstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
      for (boolean ok2 = renstaXtemp.first(); ok2; ok2 = renstaXtemp.next()) {
        if (!isGetOpener) {
          opener = renstaXtemp.get("userID");
          isGetOpener = true;
        }
        callType1 = renXtemp.get("callType1");
        callType2 = renXtemp.get("callType2");
        callType3 = renXtemp.get("causeType");
        status1 = renstaXtemp.get("status1");
        status2 = renstaXtemp.get("status2");
        statusDate = renstaXtemp.get("statusDate");
        statusTime = renstaXtemp.get("statusTime");
        userID = renstaXtemp.get("userID");
        XTempList rendetXtemp = new SelectCallrenewaldetailBcc().selectByStatusTime(tempPolicyNo, statusDate, statusTime);
        for (boolean ok3 = rendetXtemp.first(); ok3; ok3 = rendetXtemp.next())
          detail = detail + rendetXtemp.get("detail");
        Object[] obj = new Object[19];
        obj[0] = statusDate;
        obj[1] = statusTime;
        obj[2] = "RN";
        obj[3] = policyNo;
        obj[4] = (applicationNo + "/" + tempPolicyNo);
        obj[5] = callType1;
        obj[6] = callType2;
        obj[7] = callType3;
        obj[8] = status1;
        obj[9] = status2;
        obj[10] = userID;
        obj[11] = receiverID;
        obj[12] = contactBy;
        obj[13] = detail;
        obj[14] = transDate;
        obj[15] = transTime;
        obj[16] = receiveDate;
        obj[17] = opener;
        obj[18] = getEmployeeName(userID);

        insertHistorySort(vHis, obj);
        detail = "";
      }
      isGetOpener = false;
    }
    transDate = "";
    transTime = "";
    callType1 = "";
    callType2 = "";
    callType3 = "";
    status1 = "";
    status2 = "";
    receiverID = "";
    userID = "";
    contactBy = "000000";
    detail = "";
    statusDate = "";
    statusTime = "";
    receiveDate = "";
    opener = "";
    isGetOpener = false;
    // Conference-call section: like renewal, but detail text comes from the conference-call detail
    // table.
    XTempList conXtemp = new SelectCallconcallBcc().selectByTempPolicyNo(tempPolicyNo);
    for (boolean ok1 = conXtemp.first(); ok1; ok1 = conXtemp.next()) {
      transDate = conXtemp.get("transDate");
      transTime = conXtemp.get("transTime");
      receiveDate = conXtemp.get("receiveDate");
      receiverID = conXtemp.get("receiverID");
      XTempList constaXtemp = new SelectCallconcallstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
      for (boolean ok2 = constaXtemp.first(); ok2; ok2 = constaXtemp.next()) {
        if (!isGetOpener) {
          opener = constaXtemp.get("userID");
          isGetOpener = true;
        }
        callType1 = conXtemp.get("callType1");
        callType2 = conXtemp.get("callType2");
        callType3 = conXtemp.get("causeType");
        status1 = constaXtemp.get("status1");
        status2 = constaXtemp.get("status2");
        statusDate = constaXtemp.get("statusDate");
        statusTime = constaXtemp.get("statusTime");
        userID = constaXtemp.get("userID");
        XTempList condetXtemp = new SelectCallconcalldetailBcc().selectByStatusTime(tempPolicyNo, statusDate, statusTime);
        for (boolean ok3 = condetXtemp.first(); ok3; ok3 = condetXtemp.next())
          detail = detail + condetXtemp.get("detail");
        Object[] obj = new Object[19];
        obj[0] = statusDate;
        obj[1] = statusTime;
        obj[2] = "CC";
        obj[3] = policyNo;
        obj[4] = (applicationNo + "/" + tempPolicyNo);
        obj[5] = callType1;
        obj[6] = callType2;
        obj[7] = callType3;
        obj[8] = status1;
        obj[9] = status2;
        obj[10] = userID;
        obj[11] = receiverID;
        obj[12] = contactBy;
        obj[13] = detail;
        obj[14] = transDate;
        obj[15] = transTime;
        obj[16] = receiveDate;
        obj[17] = opener;
        obj[18] = getEmployeeName(userID);

        insertHistorySort(vHis, obj);
        detail = "";
      }
      isGetOpener = false;
    }
    return vHis;
  }

  // Inserts so that entries stay ordered newest date/time first.
  private static void insertHistorySort(Vector vHis, Object[] obj) throws Exception
  {
    // An empty list takes the row directly. Otherwise the list is scanned from the front, and the
    // row goes before the first entry whose date is older, or whose date is equal and whose time
    // is not newer.
    int size = vHis.size();
    if (size == 0) {
      vHis.add(obj);
      return;
    }
    String statusDate = (String)obj[0];
    String statusTime = (String)obj[1];
    boolean added = false;
    for (int i = 0; i < size; i++) {
      Object[] vobj = (Object[])vHis.get(i);
      String vStatusDate = (String)vobj[0];
      String vStatusTime = (String)vobj[1];
      // Dates and times are compared as Strings, so the order holds only when values share the
      // same width and most-significant-first layout; an empty date sorts after any non-empty one.
      if (statusDate.compareTo(vStatusDate) > 0) {
        vHis.add(i, obj);
        added = true;
        break;
      }

      // An equal date and time puts the new row ahead of the existing one, so among ties the most
      // recently inserted comes first. Example with equal dates: against an existing time "1000",
      // a new "0900" fails both tests and the scan moves on, while a new "1000" or "1100" is
      // inserted at that position.
      if ((statusDate.compareTo(vStatusDate) == 0) && (statusTime.compareTo(vStatusTime) >= 0)) {
        vHis.add(i, obj);
        added = true;
        break;
      }
    }
    // Reached when no entry qualified, so the new row is the oldest and goes to the end.
    if (!added)
      vHis.add(obj);
  }

  /**
   * Returns the status rows of one inbound request, identified by temporary number and
   * transDate/transTime, as 14-element Object[] rows. Rows follow the status selector's order with
   * no sorting. Indexes 0 and 1 hold the request's date/time, not the status date/time. Policy and
   * application numbers come straight from the application record, without the no-application and
   * match overrides getHistory applies.
   */
  public Vector getInRequestHistory(String tempPolicyNo, String transDate, String transTime)
    throws Exception
  {
    Vector vReqHis = new Vector();

    Record nbappFile = null;
    Record nbappFileB = new UnderwriteData().getNbapplicationCbranchRecordByTempPolicyNo(user, tempPolicyNo);
    if (nbappFileB == null) {
      Record nbappFileC = new UnderwriteData().getNbapplicationCimbRecordByTempPolicyNo(user, tempPolicyNo);
      if (nbappFileC == null)
        nbappFile = NbapplicationRecord.getRecord(layout.bean.cimb.NbapplicationBean.newInstance());
      else
        nbappFile = nbappFileC;
    }
    else {
      nbappFile = nbappFileB;
    }

    String policyNo = nbappFile.get("policyNo");
    String applicationNo = nbappFile.get("applicationNo");
    CallinboundBean inbBean = new BccCenter().getCallinboundByTransTime(user, tempPolicyNo, transDate, transTime);

    // With no inbound request for that date/time, an empty Vector is returned and the status table
    // is not queried.
    if (inbBean == null) {
      return vReqHis;
    }

    // Status rows are matched by the same transDate/transTime that located the request.
    XTempList inbstaXtemp = new SelectCallinboundstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
    for (boolean ok1 = inbstaXtemp.first(); ok1; ok1 = inbstaXtemp.next()) {
      String statusDate = inbstaXtemp.get("statusDate");
      String statusTime = inbstaXtemp.get("statusTime");
      String detail = "";
      XTempList detXtemp = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo, statusDate, statusTime);
      for (boolean ok2 = detXtemp.first(); ok2; ok2 = detXtemp.next()) {
        detail = detail + detXtemp.get("detail");
      }

      Object[] obj = new Object[14];

      obj[0] = transDate;
      obj[1] = transTime;
      obj[2] = "IB";
      obj[3] = policyNo;
      obj[4] = applicationNo;
      obj[5] = inbBean.getCallType1();
      obj[6] = inbBean.getCallType2();
      obj[7] = inbBean.getCauseType();
      obj[8] = inbstaXtemp.get("status1");
      obj[9] = "";
      obj[10] = inbstaXtemp.get("userID");
      obj[11] = inbBean.getReceiverID();
      obj[12] = inbBean.getContactBy();
      obj[13] = detail;

      vReqHis.add(obj);
    }
    return vReqHis;
  }

  /**
   * Same as getInRequestHistory but for an outbound master request. Rows carry "OB", both statuses
   * come from the status row, and contactBy is fixed at "000000".
   */
  public Vector getOutRequestHistory(String tempPolicyNo, String transDate, String transTime)
    throws Exception
  {
    Vector vReqHis = new Vector();

    Record nbappFile = null;
    Record nbappFileB = new UnderwriteData().getNbapplicationCbranchRecordByTempPolicyNo(user, tempPolicyNo);
    if (nbappFileB == null) {
      Record nbappFileC = new UnderwriteData().getNbapplicationCimbRecordByTempPolicyNo(user, tempPolicyNo);
      if (nbappFileC == null) {
        nbappFileC = NbapplicationRecord.getRecord(layout.bean.cimb.NbapplicationBean.newInstance());
        // Here the blank fallback record is passed to BF.initRecord before its fields are read;
        // getInRequestHistory uses the blank record without that call.
        BF.initRecord(nbappFileC);
        nbappFile = nbappFileC;
      } else {
        nbappFile = nbappFileC;
      }
    }
    else {
      nbappFile = nbappFileB;
    }
    String policyNo = nbappFile.get("policyNo");
    String applicationNo = nbappFile.get("applicationNo");
    CallmasterBean masBean = new BccCenter().getCallmasterByTransTime(user, tempPolicyNo, transDate, transTime);

    if (masBean == null) {
      return vReqHis;
    }
    XTempList staXtemp = new SelectCallstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
    for (boolean ok1 = staXtemp.first(); ok1; ok1 = staXtemp.next()) {
      String statusDate = staXtemp.get("statusDate");
      String statusTime = staXtemp.get("statusTime");
      String detail = "";
      XTempList datXtemp = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo, statusDate, statusTime);
      for (boolean ok2 = datXtemp.first(); ok2; ok2 = datXtemp.next()) {
        detail = detail + datXtemp.get("detail");
      }

      Object[] obj = new Object[14];

      obj[0] = transDate;
      obj[1] = transTime;
      obj[2] = "OB";
      obj[3] = policyNo;
      obj[4] = applicationNo;
      obj[5] = masBean.getCallType1();
      obj[6] = masBean.getCallType2();
      obj[7] = masBean.getCauseType();
      obj[8] = staXtemp.get("status1");
      obj[9] = staXtemp.get("status2");
      obj[10] = staXtemp.get("userID");
      obj[11] = masBean.getReceiverID();
      obj[12] = "000000";
      obj[13] = detail;

      vReqHis.add(obj);
    }
    return vReqHis;
  }

  /**
   * Same row layout for a cancel request: code "CX", index 7 blank, both statuses from the cancel
   * status row, and contactBy "000000".
   */
  public Vector getCanXRequestHistory(String tempPolicyNo, String transDate, String transTime)
    throws Exception
  {
    Vector vReqHis = new Vector();

    Record nbappFile = null;
    Record nbappFileB = new UnderwriteData().getNbapplicationCbranchRecordByTempPolicyNo(user, tempPolicyNo);
    if (nbappFileB == null) {
      Record nbappFileC = new UnderwriteData().getNbapplicationCimbRecordByTempPolicyNo(user, tempPolicyNo);
      if (nbappFileC == null) {
        nbappFileC = NbapplicationRecord.getRecord(layout.bean.cimb.NbapplicationBean.newInstance());
        BF.initRecord(nbappFileC);
        nbappFile = nbappFileC;
      } else {
        nbappFile = nbappFileC;
      }
    }
    else {
      nbappFile = nbappFileB;
    }
    String policyNo = nbappFile.get("policyNo");
    String applicationNo = nbappFile.get("applicationNo");
    CallcanxBean canxBean = new BccCenter().getCallcanxByTransTime(user, tempPolicyNo, transDate, transTime);

    if (canxBean == null) {
      return vReqHis;
    }
    XTempList cxstXtemp = new SelectCallcanxstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
    for (boolean ok1 = cxstXtemp.first(); ok1; ok1 = cxstXtemp.next()) {
      String statusDate = cxstXtemp.get("statusDate");
      String statusTime = cxstXtemp.get("statusTime");
      String detail = "";
      XTempList datXtemp = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo, statusDate, statusTime);
      for (boolean ok2 = datXtemp.first(); ok2; ok2 = datXtemp.next()) {
        detail = detail + datXtemp.get("detail");
      }

      Object[] obj = new Object[14];

      obj[0] = transDate;
      obj[1] = transTime;
      obj[2] = "CX";
      obj[3] = policyNo;
      obj[4] = applicationNo;
      obj[5] = canxBean.getCallType1();
      obj[6] = canxBean.getCallType2();
      obj[7] = "";
      obj[8] = cxstXtemp.get("status1");
      obj[9] = cxstXtemp.get("status2");
      obj[10] = cxstXtemp.get("userID");
      obj[11] = canxBean.getReceiverID();
      obj[12] = "000000";
      obj[13] = detail;

      vReqHis.add(obj);
    }
    return vReqHis;
  }

  /**
   * Admin-work version with code "AW"; index 7 and index 12 are left blank.
   */
  public Vector getAdRequestHistory(String tempPolicyNo, String transDate, String transTime)
    throws Exception
  {
    Vector vReqHis = new Vector();

    Record nbappFile = null;
    Record nbappFileB = new UnderwriteData().getNbapplicationCbranchRecordByTempPolicyNo(user, tempPolicyNo);
    if (nbappFileB == null) {
      Record nbappFileC = new UnderwriteData().getNbapplicationCimbRecordByTempPolicyNo(user, tempPolicyNo);
      if (nbappFileC == null)
        nbappFile = NbapplicationRecord.getRecord(layout.bean.cimb.NbapplicationBean.newInstance());
      else
        nbappFile = nbappFileC;
    }
    else {
      nbappFile = nbappFileB;
    }
    String policyNo = nbappFile.get("policyNo");
    String applicationNo = nbappFile.get("applicationNo");
    CalladminworkBean admBean = new BccCenter().getCalladminworkByTransTime(user, tempPolicyNo, transDate, transTime);

    if (admBean == null) {
      return vReqHis;
    }
    XTempList admstaXtemp = new SelectCalladminworkstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
    for (boolean ok1 = admstaXtemp.first(); ok1; ok1 = admstaXtemp.next()) {
      String statusDate = admstaXtemp.get("statusDate");
      String statusTime = admstaXtemp.get("statusTime");
      String detail = "";
      XTempList datXtemp = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo, statusDate, statusTime);
      for (boolean ok2 = datXtemp.first(); ok2; ok2 = datXtemp.next()) {
        detail = detail + datXtemp.get("detail");
      }

      Object[] obj = new Object[14];

      obj[0] = transDate;
      obj[1] = transTime;
      obj[2] = "AW";
      obj[3] = policyNo;
      obj[4] = applicationNo;
      obj[5] = admBean.getCallType1();
      obj[6] = admBean.getCallType2();
      obj[7] = "";
      obj[8] = statusDate;
      obj[9] = statusTime;
      obj[10] = admstaXtemp.get("userID");
      obj[11] = admBean.getReceiverID();
      obj[12] = "";
      obj[13] = detail;

      vReqHis.add(obj);
    }
    return vReqHis;
  }

  /**
   * Collects notes for an ID number as 5-element rows {noteDate, noteTime, detail, userID, name},
   * sorted newest first by insertHistorySort. Because it only uses its argument and the static
   * user field, it can run without an instance.
   */
  public static Vector searchNoteByCitizenID(String idNo) throws Exception {
    Vector vReqHis = new Vector();
    XTempList noteXtemp = new SelectCallnoteBcc().selectByIdNo(idNo);
    for (boolean ok1 = noteXtemp.first(); ok1; ok1 = noteXtemp.next()) {
      // seqNo "01" marks the first row of a note; the other rows only supply detail through the
      // second query. A note with no "01" row is never returned.
      if (noteXtemp.get("seqNo").equals("01")) {
        String noteDate = noteXtemp.get("noteDate");
        String noteTime = noteXtemp.get("noteTime");
        String userID = noteXtemp.get("userID");
        String detail = "";
        // Every row sharing this note's date and time is fetched again and their detail parts are
        // concatenated, so a note split over several sequence rows becomes one entry.
        XTempList note2Xtemp = new SelectCallnoteBcc().selectByNoteTime(idNo, noteDate, noteTime);
        for (boolean ok2 = note2Xtemp.first(); ok2; ok2 = note2Xtemp.next()) {
          detail = detail + note2Xtemp.get("detail");
        }
        Object[] obj = new Object[5];
        obj[0] = noteDate;
        obj[1] = noteTime;
        obj[2] = detail;
        obj[3] = userID;
        obj[4] = getEmployeeName(userID);

        insertHistorySort(vReqHis, obj);
      }
    }
    return vReqHis;
  }

  /**
   * Finds the insured record, cbranch first and then cimb, and returns that person's notes. When
   * neither source has the record, an empty Vector is returned.
   */
  public Vector searchNoteByTempPolicyNo(String tempPolicyNo) throws Exception {
    Vector v = new Vector();
    Record insFile = null;
    Record insFileB = new UnderwriteData().getNbinsuredCbranchRecordByTempPolicyNo(user, tempPolicyNo);

    if (insFileB == null) {
      Record insFileC = new UnderwriteData().getNbinsuredCimbRecordByTempPolicyNo(user, tempPolicyNo);
      if (insFileC != null) {
        insFile = insFileC;
      }
    }
    else {
      insFile = insFileB;
    }
    if (insFile != null) {
      // The insured's idNo is the key for the note search.
      v = searchNoteByCitizenID(insFile.get("idNo"));
    }
    return v;
  }

  /**
   * Returns a one-element Vector holding the insured's idNo, looked up cbranch first and then
   * cimb. When no record exists, the element is an empty String; the Vector is never empty.
   */
  public Vector searchCitizenIDByTempPolicyNo(String tempPolicyNo) throws Exception
  {
    String idNo = "";
    Record insFile = null;
    Record insFileB = new UnderwriteData().getNbinsuredCbranchRecordByTempPolicyNo(user, tempPolicyNo);
    if (insFileB == null) {
      Record insFileC = new UnderwriteData().getNbinsuredCimbRecordByTempPolicyNo(user, tempPolicyNo);
      if (insFileC != null) {
        insFile = insFileC;
      }
    }
    else {
      insFile = insFileB;
    }
    if (insFile != null) {
      idNo = insFile.get("idNo");
    }
    Vector v = new Vector();
    v.add(idNo);
    return v;
  }

  /**
   * Resolves a user ID to a display name through two HR lookups, employee record then name record.
   * The result is the full prename text joined directly to the first name, then a space and the
   * last name. If either lookup returns null, the ID itself is returned, so the result is null
   * only when id is null.
   */
  public static String getEmployeeName(String id)
    throws Exception
  {
    System.out.println("getEmployeeName:" + id);
    EmployeeBean empBean = new HRData().getEmployeeByEmployeeID(user, id);
    if (empBean != null) {
      System.out.println("nameID:" + empBean.getNameID());
      // The name record is found through the employee's nameID, not through the user ID.
      NameBean nameBean = new HRData().getNameByNameID(user, empBean.getNameID());
      if (nameBean != null) {
        System.out.println("name:" + Prename.getFull(nameBean.getPreNameCode()) + nameBean.getFirstName() + " " + nameBean.getLastName());
        return Prename.getFull(nameBean.getPreNameCode()) + nameBean.getFirstName() + " " + nameBean.getLastName();
      }
    }
    return id;
  }
}
