/*
 * Builds an SMS report of approved net issue amounts for one day, month-to-date and year-to-date,
 * with targets, and sends it to a selected phone list. The public getMessage picks the approve
 * date by stepping back over holidays and checks that baynetissue has both "OF" and "MF" keys for
 * each date up to the requested one. It then sums netIssue three times through summaryNetIssue on
 * one shared open record. The private getMessage formats the text and cuts it into parts of
 * SMS_LEN characters. getPhoneList picks PHONE rows, and sendMessage sends each part to each
 * picked phone through PublicRte.
 */
package rte.bl.adc.bay;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;

public class BAYSMS {

  /**
   * Each character is a product code, and its position is the slot in the array summaryNetIssue
   * returns: "O" is slot 0 and "M" is slot 1.
   */
  private static String PRODUCT_TYPE = "OM";
  private static String PM_UNIT      = "MB";
  /**
   * Maximum characters per SMS part; longer text is cut into parts of this size.
   */
  private static int    SMS_LEN      = 300;
  /**
   * Rows hold a key, the target for type "O", and the target for any other type; keys are matched
   * against the first six or four characters of the date.
   */
  private static String [] [] TARGET = {
    { "255501", "080.64", "34.56" },
    { "255502", "088.90", "38.10" },
    { "255503", "109.06", "46.74" },
    { "255504", "088.90", "38.10" },
    { "255505", "109.06", "46.74" },
    { "255506", "121.24", "51.96" },
    { "255507", "109.06", "46.74" },
    { "255508", "129.36", "55.44" },
    { "255509", "141.40", "60.60" },
    { "255510", "139.44", "59.76" },
    { "255511", "139.44", "59.76" },
    { "255512", "143.50", "61.50" },
    { "2555"  ,"1400.00","600.00" }
  };
  /**
   * Rows hold a group letter, a phone and a name; getPhoneList filters on column 0, and
   * sendMessage reads columns 1 and 2.
   */
  private static String [] [] PHONE  = {
    { "I", "0800000001", "User A"    },
    { "I", "0800000002", "User B"    },
    { "I", "0800000003", "User C"    },
    { "I", "0800000004", "User D"    },
    { "B", "0800000005", ""  },
    { "B", "0800000006", ""  },
    { "B", "0800000007", ""  },
    { "B", "0800000008", ""  },
    { "B", "0800000009", ""  },
    { "B", "0800000010", ""  },
    { "B", "0800000011", ""  },
    { "B", "0800000012", ""  },
    { "B", "0800000013", ""  },
    { "B", "0800000014", ""  },
    { "B", "0800000015", ""  },
    { "B", "0800000016", ""  },
    { "P", "0800000017", "User E"  },
    { "P", "0800000018", "User F"  },
    { "P", "0800000019", "User G"  },
    { "O", "0800000020", "User H"  },
    { "O", "0800000021", "User I"  }
  };

  public BAYSMS ( ) {
  }

  public static String [] getMessage(String type, String date)
    throws Exception
  {
    type = type.toUpperCase();

    String cDate;
    String date_1 = date;
    String ym     = date.substring(0,6);
    String y      = date.substring(0,4);

    // GET APPROVE DATE
    cDate = date;
    // Calls M.nextdate with -1 on cDate until isHoliday returns false; a working date is kept as
    // is.
    while (isHoliday(cDate)) {
      cDate = M.nextdate(cDate, -1);
    }

    // One record is shared by the checks and all three summaries, and it is closed before each
    // throw and before the return.
    Mrecord mrecord = CFile.opens("adc","baynetissue");

    // CHECK FYP FIRST 
    String fDate = cDate;
    // Each date from cDate through the requested date must have both keys; the first one missing
    // closes the record and throws with the formatted date.
    while (M.cmps(fDate, date_1)<=0) {
      String DD = DateInfo.formatDate(0,fDate);
      if (! mrecord.equal(fDate+"OF")) {
        mrecord.close();
        throw new Exception("OL FYP Not Found ["+ DD +"]");
      }
      if (! mrecord.equal(fDate+"MF")) {
        mrecord.close();
        throw new Exception("CL FYP Not Found ["+ DD +"]");
      }
      fDate = M.nextdate(fDate, 1);
    }

    // NET ISSUE SUMMARY
    String [] dNetIssue  = summaryNetIssue (cDate,date,mrecord);
    // The daily range starts at cDate, so the skipped holidays before the requested date fall into
    // the daily sum; the month and year ranges start at the first day of each.
    String [] mNetIssue  = summaryNetIssue (ym+"01",date,mrecord);
    String [] yNetIssue  = summaryNetIssue (y+"0101",date,mrecord);

    // SEND SMS MESSAGE
    String [] m = getMessage(type, date_1, dNetIssue[0], dNetIssue[1],
                    mNetIssue[0], mNetIssue[1], yNetIssue[0], yNetIssue[1]);

    mrecord.close();

    return m;
  }

  /** ====================================================================== **
    Check holiday
   * @param: date of period
   * @return: boolean : true=holiday , false=workingday ;
   * ====================================================================== **/
  public static boolean isHoliday(String date) throws Exception {

    // dayOfWeek values 1 and 7 count as holidays without opening the calendar file.
    if(DateInfo.dayOfWeek(date)==1 || DateInfo.dayOfWeek(date)==7)
        return true;

    // Opens a holiday file per year, keyed by "H" plus the date after its four-character year.
    Mrecord mcaled = CFile.opens("cbranch","holi"+ date.substring(0,4));
      
    boolean found = mcaled.equal("H"+ date.substring(4));
    mcaled.close();
    if(found)
       return true;
      else
       return false;
  }

  private static String formatDate(String date) {
    // Reorders yyyyMMdd into dd/MM/yy, with the year passed through M.subnum with "543" and only
    // its last two characters kept.
    return date.substring(6) +"/"+ date.substring(4,6) +"/"+ M.subnum(date.substring(0,4), "543").substring(2);
  }

  private static String formatAmount(String amount) {
    // An amount made of zeros only is shown as "-".
    if (M.itis(amount, '0'))
      return "-";
    else
      return M.edits(M.divide(amount,"1000000",2)) +""+ PM_UNIT;
  }

  private static String [] summaryNetIssue(String FDATE, String TDATE,
                                     Mrecord mrecord)
  {
    int index = -1;
    String netIssue [] = new String [PRODUCT_TYPE.length()];
    for (int i=0;i<netIssue.length;i++)
      netIssue[i] = "0";

    // Reads forward from the first key at or after FDATE, and stops once the date field passes
    // TDATE or next fails.
    boolean f = mrecord.equalGreat(FDATE);
    while ((f) && M.cmps(mrecord.get("date"),TDATE)<=0) { // AND SELECT data WHERE Date BETWEEN FDATE AND TDATE

      if (mrecord.get("premiumType").compareTo("F")==0)
      {
        // A productType not in PRODUCT_TYPE is skipped, but an empty productType gives indexOf 0
        // and is added to slot "O".
        index = PRODUCT_TYPE.indexOf(mrecord.get("productType"));
        if (index!=-1)
          netIssue[index] = M.addnum(netIssue[index],mrecord.get("netIssue"));
      }

      f = mrecord.next();
    }

    return netIssue;
  }

  private static String getTarget(String type, String cDate, int target_index) {
    // A target_index of 6 matches monthly rows and 4 matches the yearly row; "O" selects column 1
    // and any other type column 2, and no match gives "-".
    String date = cDate.substring(0,target_index);

    for (int i=0;i<TARGET.length;i++) {
      if (date.compareTo(TARGET[i][0])==0) {
        return M.edits(TARGET[i][type.compareTo("O")==0 ? 1 : 2]);
      }
    }

    return "-";
  }

  public static void sendMessage(String [] m, Vector phoneList) {
    String [] r = null;
    // Slot 0 holds the phone, slot 2 the message part and slot 4 the name; the other slots hold
    // fixed values.
    String [] args= new String[6];
    for (int i=0;i<args.length;i++) args[i] = "";

    args[1] = "BA02";
    args[3] = "805";
    args[5] = "00000000";

    if (true) {
      // Each phone gets every part in order; the result status is printed and not checked.
      for (int k=0;k<phoneList.size();k++) {
        String [] phone = (String [])phoneList.get(k);

        args[0] = phone[1];
        args[4] = phone[2];
        for (int i=0;i<m.length;i++) {
          args[2] = m[i];
          System.out.println(m[i]);
          Result result = PublicRte.getResult("searchcunderwrite", "rte.search.sms.SendSMS", args);
          System.out.println("BAYSMS.sendmessage() status : "+result.status());
        }
      }
    } // if 
  }

  private static String [] getMessage(String type, String cDate, String d_ol, String d_cl,
                                      String m_ol, String m_cl, String y_ol, String y_cl)
  {
    String m_ol_target = getTarget("O",cDate,6);
    String m_cl_target = getTarget("M",cDate,6);

    String y_ol_target = getTarget("O",cDate,4);
    String y_cl_target = getTarget("M",cDate,4);

    String title       = type.compareTo("U")==0 ? "[Update] " : "";

    // SET SMS MESSAGE
    String sms=title+"Approved OL/CL "+formatDate(cDate) +" "+ formatAmount(d_ol) +"/"+ formatAmount(d_cl) +
               " MTD "+ formatAmount(m_ol) +"/"+ formatAmount(m_cl) + " (Target "+m_ol_target+"/"+m_cl_target+"MB) "+
              " YTD "+ formatAmount(y_ol) +"/"+ formatAmount(y_cl) + " (Target "+y_ol_target+"/"+y_cl_target+"MB) ";

    int sms_len = sms.length();
    if (sms_len<=SMS_LEN) {
      String [] m = {sms};
      return m;
    } else {
      int i=0;
      String newSMS = "";
      // For 650 characters the parts are 0–300, 300–600 and 600–650. They are joined with "#" and
      // split again, so a "#" inside the text would create extra parts.
      for (int e=0;e<sms_len;e += SMS_LEN) {
        i = e+SMS_LEN;
        if (i>sms_len)
          i = sms_len;

        newSMS += sms.substring(e,i)+"#";
      }

      System.out.println("BAYSMS.getMessage() newSms = "+newSMS);
      return newSMS.split("#");
    }
  }
 /** ====================================================================== **
   Get phone list for send sms matching type.
   * @param: <br><b>type</b> - which project
   * - I: INSPECTION PROJECT
   * - B: BAY NETWORK
   * - P: PRICE & CLASS
   * @return: vector value all list.
   * ====================================================================== **/
  public static Vector getPhoneList(String type) {
    Vector phoneList = new Vector();

    type = type.toUpperCase();

    // NO PHONE LIST
    if (type.compareTo("N")==0) return phoneList;

    // GET ALL PHONE LIST
    for (int i=0;i<PHONE.length;i++) {
      if (type.compareTo("A")==0)
        phoneList.add(PHONE[i]);
      else
        if (type.indexOf(PHONE[i][0])>=0) {
          phoneList.add(PHONE[i]);
        } 
    }

    return phoneList;
  }

}
