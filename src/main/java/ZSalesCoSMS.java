/*
 * Finds a sales-coordinator contact for a bank branch and position, then sends that contact an SMS
 * through a remote routine. getSalesCoStruct() validates the positions, searches the branch
 * structure and keeps the first matching person with a cleaned phone number. testMessage() prints
 * the list and sendMessage() sends to each entry that has a phone. The constructor and
 * sendProcess() run these steps in that order. The constructor opens and closes the salesco tables
 * itself, while sendProcess() uses records the caller has opened.
 */
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;

import rte.bl.salesco.SearchSalesCoStructByBranch;

import utility.adc.ADCFnc;
import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.salesco.SalesCo;
import utility.screen.SCR;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ZSalesCoSMS {
  String[] mobilePhone = {"0800000001"};

  SearchSalesCoStructByBranch srchSalesCo = new SearchSalesCoStructByBranch();

  public ZSalesCoSMS() {
  }

  /**
   * Does the whole job in the constructor. It prints the list first, then sends. Errors are
   * printed and thrown on.
   */
  public ZSalesCoSMS(String bankCode, String bankBranch, String position, String SMSmessage, String txtDay) {
    int msgSent = 0;
    try {
      Vector vSalesCoProfile = getSalesCoStruct(bankCode, bankBranch, position);
      msgSent = testMessage(SMSmessage, vSalesCoProfile);
      msgSent = sendMessage(bankCode, bankBranch, SMSmessage, M.ctoi(txtDay), vSalesCoProfile);
    } catch (Exception e) {
      System.out.println("ZSalesCoSMS Error : "+e.getMessage());
      throw new RuntimeException(e);
    }
  }

  /**
   * The caller owns the three records, and they are not closed here. The returned count comes from
   * sendMessage().
   */
  public int sendProcess (String bankCode, String bankBranch, String position, String SMSmessage, int day, Mrecord scperson, Mrecord scstruct, Mrecord scbranch) throws Exception {
    int msgSent = 0;
    Vector vSalesCoProfile = getSalesCoStruct(bankCode, bankBranch, position, scperson, scstruct, scbranch);
    System.out.println("test send Message");
    msgSent = testMessage(SMSmessage, vSalesCoProfile);
    System.out.println("send Message");
    return sendMessage(bankCode, bankBranch, SMSmessage, day, vSalesCoProfile);
  }

  /**
   * Prints one line per profile using the index layout noted in getSalesCoStruct(), and returns
   * the number of profiles. Nothing is sent here.
   */
  int testMessage (String SMSmessage, Vector vSalesCoProfile) throws Exception {
    int msgSent = 0;
    for (; msgSent < vSalesCoProfile.size();msgSent++) {
      String[] salesCoProfile = (String[])vSalesCoProfile.elementAt(msgSent);
      System.out.println("Phone : "+salesCoProfile[5]+" MSG : "+SMSmessage+" Name : "+salesCoProfile[2]+" "+salesCoProfile[3]+" SalesID : "+salesCoProfile[0]+" Position : "+salesCoProfile[4]);

    }
    return msgSent;
  }

  /**
   * The returned count is the number of profiles walked, including those skipped for a blank
   * phone. A non-OK status from the remote SendSMS call throws with the returned value as the
   * message, so later profiles are not sent.
   */
  int sendMessage (String bankCode, String bankBranch, String SMSmessage, int day, Vector vSalesCoProfile) throws Exception {
    String processDate = DateInfo.sysDate();
    String smsType = BankAssure.smsType(bankCode, 1);
    String branchCode = BankAssure.codeOfBranch(bankCode);
    String[] param = null;
    Result result = null;
    int msgSent = 0;
    for (; msgSent < vSalesCoProfile.size();msgSent++) {
      String[] salesCoProfile = (String[])vSalesCoProfile.elementAt(msgSent);
      if (salesCoProfile[5].trim().length() == 0) continue;

      param = new String[6]; //phone | smsType | message | branch | name | send date
      param[0] = salesCoProfile[5];
      param[1] = smsType;
      param[2] = SMSmessage;
      param[3] = branchCode;
      param[4] = salesCoProfile[2]+" "+salesCoProfile[3];
      if (param[4].length() > 60) param[4] = param[4].substring(0,60);
      // A day of 0 sends "00000000". Otherwise the date comes from DateInfo.nextDay with today's
      // date and the given day count.
      param[5] = (day == 0) ? "00000000" : DateInfo.nextDay(processDate, day);

      result = PublicRte.getResult("searchcunderwrite",
        "rte.search.sms.SendSMS",
        param);

      if (!ADCFnc.isOkStatus(result.status())) {
        throw new Exception((String)result.value());
      }
    }
    return msgSent;
  }


  /**
   * Opens scperson, scstruct and scbranch only for this lookup and closes them afterwards.
   */
  Vector getSalesCoStruct(String bankCode, String bankBranch, String position) throws Exception {
    Mrecord scperson = CFile.opens("salesco","scperson");
    Mrecord scstruct = CFile.opens("salesco","scstruct");
    Mrecord scbranch = CFile.opens("salesco","scbranch");

    Vector vSalesCoProfile = getSalesCoStruct(bankCode, bankBranch, position, scperson, scstruct, scbranch);

    scperson.close();
    scstruct.close();
    scbranch.close();

    return vSalesCoProfile;
  }

  Vector getSalesCoStruct(String bankCode, String bankBranch, String position, Mrecord scperson, Mrecord scstruct, Mrecord scbranch) throws Exception {
    Vector vSalesCoProfile = new Vector();
    //salesID | parentStrID | firstName | lastName | position | mobilePhone
    //translate code to charcode
    String charBank = BankAssure.charBank(bankCode);

    // Positions are checked against the bank's character code rather than bankCode. An invalid
    // list gives an empty Vector.
    if (!checkSalesCoPosition(charBank,position)) {
      System.out.println("ZSalesCoSMS.getSalesCoStruct() Invalid Position [022:BE,BH 025:BE,RBE]");
      return vSalesCoProfile;
    }

    Vector vSearchedSalesCoStruct = srchSalesCo.searchProcess(charBank, bankBranch, scperson, scstruct, scbranch);
    if (vSearchedSalesCoStruct.size() == 0) {
      System.out.println("ZSalesCoSMS.getSalesCoStruct() Branch Not Found BankCode : "+bankCode+" BankBranch : "+bankBranch);
      return vSalesCoProfile;
    }

    // Requested positions are tried in the order given, and the search stops at the first match,
    // so at most one profile is returned. For "BE,BH" a BE person is returned if one exists, and a
    // BH person only when there is none.
    String[] savePosition = position.split(",");
    int fNumPos = 0;
    for (int i = 0; i < savePosition.length; i++) {
      for (int j = 0; j < vSearchedSalesCoStruct.size(); j++) {
        String[] salesCoProfile = (String[])vSearchedSalesCoStruct.elementAt(j);

        if (savePosition[i].compareTo(salesCoProfile[4]) != 0) continue;

        // The clone keeps the searched row unchanged. The first matching row is added once, with
        // the first of its phone numbers, without dashes, in index 5.
        salesCoProfile = ((String[])vSearchedSalesCoStruct.elementAt(j)).clone();
        salesCoProfile[5] = formatPhone(salesCoProfile[5]);
        vSalesCoProfile.addElement(salesCoProfile);
        fNumPos++;
        break;
      }
      if (fNumPos == 1) break;
    }


    return vSalesCoProfile;
  }

  /**
   * Accepts one or two comma-separated positions and rejects a repeated pair. Each position must
   * equal the first column of row 0 or row 1 of SalesCo.getPosition(bankCode); later rows are not
   * checked.
   */
  boolean checkSalesCoPosition(String bankCode, String position) {
    //check in vector SalesCo.getPosition for select position
    String[][] salesCoPosition = SalesCo.getPosition(bankCode);
    String[] savePosition = position.split(",");

    if (savePosition.length > 2) {
      return false;
    }
    if (savePosition.length == 2 && savePosition[0].compareTo(savePosition[1]) == 0) {
      return false;
    }

    int i = 0, j = 0;
    for (; i < savePosition.length; i++) {
      j = 0;
      while (j < 2) {
        if (savePosition[i].compareTo(salesCoPosition[j][0]) == 0) break;
        j++;
      }
      if (j == 2) return false;
    }
    return true;
  }

  /**
   * Keeps only the first comma-separated number, with dashes removed. An empty string is returned
   * when the split leaves no parts, as for the input ",".
   */
  String formatPhone(String phone) {
    String[] sTemp = phone.trim().split(",");
    if (sTemp.length == 0) return "";
    return SCR.removeCharacter(sTemp[0],'-');
  }

  /**
   * Five or three arguments are accepted, but only the first three are used, to print the first
   * profile. An empty result makes elementAt(0) throw, and the exception is caught and printed.
   */
  public static void main (String[] args) {
    if (args.length != 5  && args.length != 3) {
      System.out.println("ZSalesCoSMS <bankCode[022:CIMB 025:BAY]> <bankBranch> <position[022:BE,BH 025:BE,RBE]> <message> <day>");
      System.exit(0);
    }

    try {

      Vector v = new ZSalesCoSMS().getSalesCoStruct(args[0], args[1], args[2]);
      String[] s = (String[])v.elementAt(0);

      System.out.println("s = "+s[0]+" "+s[1]+" "+s[2]+" "+s[3]+" "+s[4]+" "+s[5]);
    } catch (Exception e) {
      System.out.println("E - "+e.getMessage());
    }
  }
}
