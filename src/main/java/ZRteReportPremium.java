/*
 * Builds a premium summary grouped by bank code, payment month and premium type. result() opens
 * the tables and creates the static tmpFile, then searchData() adds each qualifying submission's
 * premium into the temp row for its key. The finished rows are returned as byte arrays.
 * getPremiumType() chooses the one-letter type, and searchRefund() adds refund amounts into the
 * same temp rows in the same way. createTemp() must run before any search, and main() reuses
 * tmpFile afterwards to decode the returned bytes.
 */
import insure.PlanType;

import java.util.Vector;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.DateInfo;

public class ZRteReportPremium extends Mrte {
  /**
   * createTemp() replaces it on every result() call. It is static, so all instances share it, and
   * main() reads it after result() returns.
   */
  public static TempFile tmpFile;
  public ZRteReportPremium() {
  }

  public boolean paramOK (Object o) {
    return CheckParam.checkStringArray(o,2);
  }

  /**
   * p[0] is the year and month the scans start from. p[1] is the latest payment month, as YYYYMM,
   * that a submission may have and still be counted.
   */
  public Object result (Object o) throws Exception {
    String[] p = (String[])o;

    //YYYYMM - YYYYMM
    String porYear  = p[0].substring(0,4);
    String porMonth = p[0].substring(4,6);
    String nYear = "";
    boolean currentYear  = false;
    // Only the first four characters of the system date are compared. For a past year such as
    // "2555", nYear becomes "55" and dsubmit55@cbranch is scanned as well. For the current year
    // nYear stays empty, so dsubmitN opens the same name as dsubmit.
    if (porYear.compareTo(DateInfo.sysDate().substring(0,4)) == 0) { currentYear = true; }
    else {
      nYear = porYear.substring(2,4);
      System.out.println("NYear:"+nYear);
    }

    Mrecord dsubmit       = Masic.opens("dsubmit@cbranch");
    Mrecord dsubmitN      = Masic.opens("dsubmit"+nYear+"@cbranch");
    Mrecord bankMaster    = Masic.opens("bankmaster@adc");
    Mrecord nbapplication = Masic.opens("nbapplication@cbranch");
    Mrecord distributor   = Masic.opens("distributor@cunderwrite");
    Mrecord refundMain    = Masic.opens("refundmain@adc");

    //Refund
    if (!refundMain.start(3))  throw new Exception("ZRteReportPremium cannot start key 3 refundmain@adc"+refundMain.lastError());
    // The searches call equal() and equalGreat() with keys built for these key numbers. A failed
    // start() aborts the report with that table's last error.
    if (!dsubmit.start(3))     throw new Exception("ZRteReportPremium cannot start key 3 dsubmit@cbranch"      +dsubmit.lastError());
    if (!dsubmitN.start(3))    throw new Exception("ZRteReportPremium cannot start key 3 dsubmit"+nYear+"@cbranch"+dsubmitN.lastError());
    if (!bankMaster.start(2))  throw new Exception("ZRteReportPremium cannot start key 2 bankmaster@adc"      +bankMaster.lastError());
    if (!nbapplication.start(3)) throw new Exception("ZRteReportPremium cannot start key 3 nbapplication@cbranch"      +nbapplication.lastError());

    System.out.println("building temp...");
    createTemp();

    searchData(porYear+porMonth, dsubmit, dsubmitN, bankMaster, nbapplication, distributor, currentYear, p[1]);
      // With no rows the caller gets an empty Vector back.
      if (tmpFile.fileSize()==0) { System.out.println("not found data..!!"); dsubmit.close(); dsubmitN.close(); bankMaster.close(); nbapplication.close(); return new Vector(); }

    System.out.println("writng data...");
    Vector v = getData(dsubmit, dsubmitN, bankMaster, nbapplication);

    dsubmit.close();
    dsubmitN.close();
    bankMaster.close();
    nbapplication.close();
    return(v);
  }

  /**
   * Copies the bytes of each temp record, in the order first()/next() visit them. A caller
   * rebuilds a row by calling putBytes() on tmpFile's record, as main() does.
   */
  Vector getData(Mrecord dsubmit, Mrecord dsubmitN, Mrecord bankMaster, Mrecord nbapplication) throws Exception {
    Vector v = new Vector();

    String bankCode = M.setlen("0",20);
    tmpFile.get("bankCode");
    tmpFile.get("payDate").substring(0,6);
    tmpFile.get("premiumType");
    for (boolean b = tmpFile.first(); b ; b = tmpFile.next() ) {
        v.add(tmpFile.tempRecord().getBytes());
    }
    return (v);
  }

  /**
   * p1 and p2 are YYYYMM bounds. The walk starts at bankCode+p1+"01" and continues while bankCode
   * plus the approve month stays at or below bankCode+p2. Type G refunds count as F. Other types
   * count as L when the referenced application has a bank MRTA plan, and otherwise as F.
   */
  void searchRefund(Mrecord dsubmit, Mrecord refundMain, Mrecord bankMaster, String bankCode, String p1, String p2) throws Exception {
      String k        = bankCode+p1+"01";
      String kEnd     = bankCode+p2;
      String premiumType = "";
      Mrecord appln = null;

      for (boolean b = refundMain.equalGreat(k) ; b && (M.cmps(refundMain.get("bankCode")+refundMain.get("approveDate").substring(0,6), kEnd) <= 0) ; b = refundMain.next() ) {
          premiumType = "F";
          if (refundMain.get("refundType").charAt(0) == 'G') { premiumType = "F"; }
          else {
             //check appln
             String yymm = "7777";
             String applicationNo = "";
             premiumType = "F";
             System.out.println(refundMain.get("refundReference"));
             if (refundMain.get("refundType").charAt(0) == 'R' || refundMain.get("refundType").charAt(0) == 'O' )  {
                 // For types R and O, the first 9 characters of the reference are the application
                 // number and the next 4 are the yymm of the application table.
                 yymm = refundMain.get("refundReference").substring(9,13);
                 applicationNo = refundMain.get("refundReference").substring(0,9);
             } else if (refundMain.get("refundType").charAt(0) == 'C' || refundMain.get("refundType").charAt(0) == 'X') {
                 String reference = "";
                 // For types C and X, the text after the first character is used as a dsubmit key
                 // only if it is exactly 8 characters long after trimming.
                 if (refundMain.get("refundReference").substring(1).trim().length() == 8) {
                     reference = refundMain.get("refundReference").substring(1);
                 }
                 if (dsubmit.equal(reference)) {
                     yymm          = dsubmit.get("yymm");
                     applicationNo = dsubmit.get("applicationNo");
                 }
             }

             // If no reference matched, yymm keeps "7777". One application table is opened and
             // closed for each refund.
             appln = CFile.opens("appln"+yymm+"@cunderwrite");
             if (appln.equal(applicationNo)) {
               if (PlanType.isBankMRTA(appln.get("planCode"))) premiumType = "L";
             }
             appln.close();
          }

          String premium = M.setlen(M.rshift(M.undot(refundMain.get("refundAmount")),2,'0'),14);
          if (tmpFile.equal(bankCode+refundMain.get("approveDate").substring(0,6)+premiumType)) {
              tmpFile.set("totalPremium",(M.addnum(tmpFile.get("totalPremium"),premium)));
              tmpFile.update();
          } else {
              tmpFile.newRecord();
              tmpFile.initRecord('0');
              tmpFile.set("bankCode",     bankCode);
              tmpFile.set("payDate",      refundMain.get("approveDate").substring(0,6));
              tmpFile.set("premiumType",  premiumType);
              tmpFile.set("totalPremium", premium);
              tmpFile.add();
          }
      }
  }

  /**
   * Both tables are scanned from key "804"+porDate+"01", for example "80425550101", until
   * forBranch passes "806". A row counts only if the first six characters of its payDate compare
   * at or below previousDate as strings. Its premium plus extraPrem is then added to the row for
   * that bank, month and type.
   */
  void searchData(String porDate, Mrecord dsubmit, Mrecord dsubmitN, Mrecord bankMaster, Mrecord nbapplication, Mrecord distributor, boolean currentYear, String previousDate) throws Exception {
      String premium       = "0000000000";
      String payDate       = "00000000";
      String premiumType   = "";
      String bankCode      = "";
      String orgPaidDate   = "";
      boolean b            = false;
      int count = 0;

      for (b = dsubmit.equalGreat("804"+porDate+"01"); b && dsubmit.get("forBranch").compareTo("806") <= 0 ; b = dsubmit.next() ) {
        premiumType = "";
        bankCode    = "";
        orgPaidDate = dsubmit.get("payDate").substring(0,6);
        if (orgPaidDate.compareTo(previousDate) <= 0) {
          premiumType = getPremiumType(dsubmit.get("planCode"), dsubmit.copy());
          premium     = M.addnum(dsubmit.get("premium"),dsubmit.get("extraPrem"));
          // The bank code is characters 1 to 3 of the distributor's parentStrID. A submission with
          // no distributor record for its ownerSalesID is grouped under "000".
          if (distributor.equal(dsubmit.get("ownerSalesID"))) {
              bankCode = distributor.get("parentStrID").substring(1,4);
          } else { bankCode = "000"; System.out.println("Not Found :"+dsubmit.get("referenceNo")+" "+dsubmit.get("tempPolicyNo")); }

          System.out.println("S1 bankCode:"+bankCode+" payDate:"+dsubmit.get("payDate")+" "+dsubmit.get("planCode")+" premiumType:"+premiumType+" period:"+dsubmit.get("payPeriod")+" premium:"+premium+" refNo:"+dsubmit.get("reference")+" "+dsubmit.get("tempPolicyNo")+" "+dsubmit.get("submitNo")+" submitBranch:"+dsubmit.get("submitBranch"));

          // The 3+6+1 characters match the temp key, for example "022"+"255503"+"R". A new row is
          // filled with '0' first, so totalPremium starts from this premium.
          if (tmpFile.equal(bankCode+orgPaidDate+premiumType)) {
              tmpFile.set("totalPremium",(M.addnum(tmpFile.get("totalPremium"),premium)));
              tmpFile.update();
          } else {
              tmpFile.newRecord();
              tmpFile.initRecord('0');
              tmpFile.set("bankCode",     bankCode);
              tmpFile.set("payDate",      orgPaidDate);
              tmpFile.set("premiumType",  premiumType);
              tmpFile.set("totalPremium", premium);
              tmpFile.add();
          }
        }
      }
      // In the current year dsubmitN is the same table as dsubmit, so returning here stops its
      // rows from being counted twice.
      if (currentYear) return;
      for (b = dsubmitN.equalGreat("804"+porDate+"01"); b && dsubmitN.get("forBranch").compareTo("806") <= 0 ; b = dsubmitN.next() ) {
        premiumType = "";
        bankCode    = "";
        String rpNo = "";
        orgPaidDate = dsubmitN.get("payDate").substring(0,6);
        if (orgPaidDate.compareTo(previousDate) <= 0) {
          premiumType = getPremiumType(dsubmitN.get("planCode"), dsubmitN.copy());
          premium     = M.addnum(dsubmitN.get("premium"),dsubmitN.get("extraPrem"));
          if (distributor.equal(dsubmitN.get("ownerSalesID"))) {
              bankCode = distributor.get("parentStrID").substring(1,4);
              // Only in the year table, an rpNo starting with "CIMB" overrides the distributor's
              // code with "022".
              if (dsubmitN.get("rpNo").substring(0,4).compareTo("CIMB") == 0) bankCode = "022";
          } else { bankCode = "000";
              System.out.println("Not Found :"+dsubmitN.get("referenceNo")+" "+dsubmitN.get("tempPolicyNo"));
          }

          System.out.println("S2 bankCode:"+bankCode+" payDate:"+dsubmitN.get("payDate")+" "+dsubmitN.get("planCode")+" premiumType:"+premiumType+"  period:"+dsubmitN.get("payPeriod")+" premium:"+premium+" refNo:"+dsubmitN.get("reference")+" "+dsubmitN.get("tempPolicyNo")+" "+dsubmitN.get("submitNo"));

          if (tmpFile.equal(bankCode+orgPaidDate+premiumType)) {
              tmpFile.set("totalPremium",(M.addnum(tmpFile.get("totalPremium"),premium)));
              tmpFile.update();
          } else {
              tmpFile.newRecord();
              tmpFile.initRecord('0');
              tmpFile.set("bankCode",     bankCode);
              tmpFile.set("payDate",      orgPaidDate);
              tmpFile.set("premiumType",  premiumType);
              tmpFile.set("totalPremium", premium);
              tmpFile.add();
          }
        }
      }
  }

  /**
   * Lengths 3, 6 and 1 give the 10-character key that the searches pass to tmpFile.equal().
   * totalPremium holds up to 20 characters.
   */
  void createTemp () throws Exception {
      String[] key = { "bankCode", "payDate", "premiumType" };
      tmpFile =  getTempFile( new String[]{"bankCode",     "payDate",            "premiumType"   ,"totalPremium"},
                              new char[]  {'T'     ,     'T'     ,              'T'            ,'T'},
                              new int[]   {3       ,     6       ,              1              ,20},
                              new int[]   {0       ,     0       ,              0              ,0},
                              new String[][]  { key });
  }

  /**
   * The four field arrays are read at the same index, so they must be equally long. Each key entry
   * is a list of field names, installed as key 0, 1 and so on.
   */
  private TempFile getTempFile(String[] fieldName, char[] typeName, int[] len, int[] decimalDigit,
                               String[][] key) {
       Layout m = new Layout();
       for (int i = 0; i < fieldName.length; i ++) {
           m.field(fieldName[i],typeName[i],len[i],decimalDigit[i]);
       }
       Record mRecord = new Record();
       mRecord.setLayout(m);
       mRecord.setBuffer();
       TempFile tempFile = new TempFile(mRecord);
       tempFile.setNoOfKey(key.length);

       for (int i = 0; i < key.length; i++) {
         tempFile.setKey(i,key[i]);
       }
       return tempFile;
  }

  /**
   * The first matching check decides the type. A bank MRTA plan gives Y if it is also MRTA YRT,
   * else M. Otherwise a payPeriod starting "02" or higher gives S for a new pension, else R.
   * Otherwise a new pension gives P. Otherwise submitBranch 804, 805 or 806 gives N, and anything
   * else gives F. For example, payPeriod "01", a non-pension plan and branch "805" give N. The
   * MRTA test reads planCode from the record.
   */
  String getPremiumType (String planCode, Record record) {
    String premiumType = "X";
    if (PlanType.isBankMRTA(record.get("planCode"))) {
      if (PlanType.isBankMRTA_YRT(planCode)) {
        premiumType = "Y";
      } else {
        premiumType = "M";
      }
    } else if (record.get("payPeriod").substring(0,2).compareTo("02") >= 0) {
      if (PlanType.isNewPension(planCode)) {
        premiumType = "S";
      } else {
        premiumType = "R";
      }
    } else if (PlanType.isNewPension(planCode)) {
      premiumType = "P";
    } else {
      if (record.get("submitBranch").compareTo("804") == 0 ||
          record.get("submitBranch").compareTo("805") == 0 ||
          record.get("submitBranch").compareTo("806") == 0 ) {
        premiumType = "N";
      } else {
        premiumType = "F";
      }
    }
    return premiumType;
  }


  /**
   * Runs the report for 255501 with the upper bound 255512, then decodes each byte array through
   * tmpFile's record, which result() leaves set.
   */
  public static void main (String[] arg) throws Exception {
    Vector v = (Vector)(new ZRteReportPremium()).result(new String[]{"255501","255512"});
    for (int i = 0 ; i < v.size() ; i++) {
        Record xx = tmpFile.tempRecord();
        xx.putBytes((byte[])v.elementAt(i));
        System.out.println("---"+i+" "+xx.get("bankCode")+" "+xx.get("payDate")+" "+xx.get("premiumType")+" "+xx.get("totalPremium"));
    }
  }
}
