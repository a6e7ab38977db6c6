/*
 * Builds a per-employee sales summary as of endDate from the application, payment, movement,
 * cancel, refusal, master-policy and yearly bank-transaction record files. setData walks each
 * new-business application, flags it into twenty case/premium buckets (month-to-date,
 * year-to-date, pending, withdrawn, cancelled, renewed, voided) and adds them into the temp record
 * keyed by the 8-character employee ID. It then gives every staff record a temp row carrying name,
 * branch and region. The first constructor also writes one colon-separated detail line per
 * application to a file under /tmp and passes both to RptDailyCIMB4. dateOut and vReasonVoid must
 * be set before setData runs, which every constructor does.
 */
package rte.bl.adc.report;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.bl.adc.partnership.CheckCloseBranch;
import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class CIMByyyymmdd4
{
  /**
   * Per-employee totals table; setData positions it with equal(employeeID) and then inserts or
   * updates, so rows accumulate across applications.
   */
  private TempMasicFile temp;
  private String startDate;
  private String endDate;
  /**
   * Filled only by setDayDaily.
   */
  private Vector vDaily;
  private Vector vUICancel;

  /**
   * Parallel to premField and to the dataCase/dataPrem arrays in setData, which write by numeric
   * index (e.g. 7 withdraw YTD, 9 pending, 14 to 17 renewals, 18/19 void), so the order of names
   * must not change.
   */
  private String[] caseField = {
            "submitCaseMTD",   "submitCaseYTD",
            "issueCaseMTD",    "issueCaseYTD",
            "cancelCaseMTD",   "cancelCaseYTD",
            "withdrawCaseMTD", "withdrawCaseYTD", "withdrawCaseMMTD",
            "pendingCase",
            "cancelCaseXMTD",  "cancelCaseXYTD",
            "netSubmitCaseMTD","netSubmitCaseYTD",
            "renewCaseMTD",    "renewCase1YTD", "renewCase2YTD", "renewCase3YTD",
            "voidCaseMTD",     "voidCaseYTD"};
  private String[] premField = {
            "submitPremMTD",   "submitPremYTD",
            "issuePremMTD",    "issuePremYTD",
            "cancelPremMTD",   "cancelPremYTD",
            "withdrawPremMTD", "withdrawPremYTD", "withdrawPremMMTD",
            "pendingPrem",
            "cancelPremXMTD",  "cancelPremXYTD",
            "netSubmitPremMTD","netSubmitPremYTD",
            "renewPremMTD",    "renewPrem1YTD", "renewPrem2YTD", "renewPrem3YTD",
            "voidPremMTD",     "voidPremYTD"};
  /**
   * max is the number of bucket pairs and must equal the length of caseField and premField.
   */
  private int max = 20, renew = 4;
	String fileName = "", foutName = "";
  Vector vReasonVoid;
	boolean haveDetail = true;
  /**
   * Cut-off date 200 working days before endDate; setData treats payments after it as pending and
   * earlier ones as candidates for withdrawal.
   */
  String dateOut="00000000";
  /**
   * Detail output; stays null in the two constructors that take a temp table, and setData then
   * writes no detail lines.
   */
  java.io.FileOutputStream fout;

  /**
   * Main entry: computes dateOut, opens the detail file and writes its header, builds the temp
   * table, runs setData, then prints the report; haveDetail is passed on to the report.
   */
  public CIMByyyymmdd4(String bankCode, String fileName, String endDate, boolean haveDetail)throws Exception {
		this.haveDetail = haveDetail;
    System.out.println("YAH bankCode = "+bankCode);
    System.out.println("fileName = "+fileName);
    System.out.println("endDate = "+endDate);

// step back 200 working days from endDate, then to the nearest working day
dateOut = endDate;
// day counts working days starting with endDate itself, so after the loop dateOut sits one step
// past the 200th; with no holidays at all, dateOut ends exactly 200 days before endDate.
int day=0;
while (day<200) {
  if (!DateInfo.isHoliday(dateOut)) day++;
  dateOut = DateInfo.nextDay(dateOut, -1);
}
// Steps further back so the cut-off always lands on a working day.
while (DateInfo.isHoliday(dateOut)){
  dateOut = DateInfo.nextDay(dateOut, -1);
}
System.out.println("result = "+dateOut);

    this.fileName = fileName;
    vUICancel = new Vector();
    vUICancel.add("UI000687");
    vUICancel.add("UI000705");
    vUICancel.add("UI000789");
    vUICancel.add("UI000833");
    vUICancel.add("UI004572");
    vUICancel.add("UI005801");
    vUICancel.add("UI005826");
    vUICancel.add("UI005857");
    vUICancel.add("UI006682");
    vUICancel.add("UI015117");

  System.out.println("*************** CIMByyyymmdd4.java ****************");
    vReasonVoid  = new Vector();
    vReasonVoid.add("13");
    vReasonVoid.add("29");
    vReasonVoid.add("35");
    vReasonVoid.add("36");

    // The name carries endDate and a DateInfo.sysTime(6) stamp so separate runs for the same date
    // write separate files.
    foutName = "/tmp/CIMB" + endDate +
              "_" + DateInfo.sysTime(6) + ".txt";
    fout = new java.io.FileOutputStream(foutName);
    // Column names must stay in the order setData builds each detail line: fixed fields, movement
    // dates, the cancel-file date, then twenty case/premium pairs.
    String s = "employeeID:branchCode:tempPolicyNo:salesID:totalPremium:policyNo:sysDate_pay:inPay:inMov:inCancel:";
    s += "issueDate:cancelDate:faxApp:submitApp:";
    s += "cancelDate:";
    for (int i = 0; i < max; i++) {
      s += caseField[i] + ":" + premField[i] + ":";
    }
    fout.write(s.getBytes());
    // CR then LF ends each line, the same as the detail lines.
    fout.write(13);
    fout.write(10);

    Temp_EmployeeIDV3 d = new Temp_EmployeeIDV3();
    // The temp table comes from Temp_EmployeeIDV3; setData and setInit rely on its employeeID key
    // and on the field names in caseField, premField and the identity columns.
    temp = d.getTmpFile();

    try {
      // endDate is used throughout as an 8-character yyyymmdd string; substrings 0-4, 0-6 and 4-8
      // give year, year-month and month-day.
      startDate = endDate.substring(0, 4) + "0101";
      this.endDate = endDate;
      setMTD(bankCode);
      // Closed before writeTempFile so every detail line has been written out before foutName is
      // handed to the report.
      fout.close();
      writeTempFile();
    }catch (Exception e) {
      System.out.println("error CIMByyyymmdd4.java :" + e.getMessage());
      e.printStackTrace();
      // The stream is closed on failure too, and the exception is rethrown to the caller.
      fout.close();
      throw e;
    }
  }

	/**
	 * Passes the filled temp table, endDate, both file names and haveDetail to
	 * RptDailyCIMB4.printReport, which produces the final output.
	 */
	void writeTempFile() throws Exception {
    temp.copy().layout()  .fieldName();
		String s = "";

		RptDailyCIMB4 report = new RptDailyCIMB4();
		report.printReport(temp, endDate, fileName, foutName, haveDetail);
	}

  /**
   * Fills a caller-supplied temp table for endDate without a detail file; setDefaults computes
   * dateOut and vReasonVoid, which the main constructor sets inline.
   */
  public CIMByyyymmdd4(String bankCode, String endDate, TempMasicFile temp) throws Exception {
  System.out.println("*************** CIMByyyymmdd2.java ****************");
    try {
      startDate = endDate.substring(0, 4) + "0101";
      this.endDate = endDate;
      this.temp = temp;
      setDefaults(endDate);
      setMTD(bankCode);
    }catch (Exception e) {
      System.out.println("error DailyNB.java :" + e.getMessage());
      e.printStackTrace();
      throw e;
    }
  }

  /**
   * Like the previous constructor, but with a caller-supplied startDate. Errors print the message
   * only, with no stack trace, and go on to the caller.
   */
  public CIMByyyymmdd4(String bankCode, String startDate, String endDate, TempMasicFile temp) throws Exception {
  System.out.println("*************** CIMByyyymmdd4.java ****************");
    try {
      this.startDate = startDate;
      this.endDate = endDate;
      this.temp = temp;
      // setDefaults must run before setMTD because setData and findFYP read dateOut and
      // vReasonVoid.
      setDefaults(endDate);
      setMTD(bankCode);
    }catch (Exception e) {
      System.out.println("error DailyNB.java :" + e.getMessage());
      throw e;
    }
  }

  /**
   * Lists endDate and, while the current date is a holiday, each earlier date, so the last entry
   * is the first working day found; if endDate and the day before are holidays and the day before
   * that is not, the list holds three dates, and a working endDate gives a list of one.
   */
  public void setDayDaily()throws Exception {
    vDaily = new Vector();
    String tDate = this.endDate;
    vDaily.add(tDate);
    boolean b = DateInfo.isHoliday(tDate);
    while (b == true) {
      tDate = DateInfo.nextDay(tDate, -1);
      b = DateInfo.isHoliday(tDate);
      vDaily.add(tDate);
    }
  }

  /**
   * Sums first-year receipt premiums for both policyNo and tempPolicyNo across the current receipt
   * file, the corctrl receipt file and each yearly orctrl file that exists up to endyyyy; a
   * receipt counts when its status is in okStatus, or in cancelStatus with a reasonCode in
   * vReasonVoid.
   */
  String findFYP(String policyNo, String tempPolicyNo, String endyyyy)throws Exception {
    boolean ok;
    String payAll = "0", noStatus = "CZ", cancelStatus = "CZYW", okStatus = "PBE";
    Mrecord receiptFile = CFile.opens("orctrl@receipt");
    receiptFile.start(1);
    // equalGreat positions at the first key not below policyNo; the loop ends at the first record
    // with another policyNo or a payPeriod not starting with 01, so only that leading run of
    // records is summed.
    ok = receiptFile.equalGreat(policyNo);
    while (ok && receiptFile.get("policyNo").compareTo(policyNo) == 0 &&
           receiptFile.get("payPeriod").substring(0, 2).compareTo("01") == 0) {
      if (okStatus.indexOf(receiptFile.get("currentStatus")) >= 0) {
        payAll = M.addnum(payAll, receiptFile.get("premium"));
      } else
      if (cancelStatus.indexOf(receiptFile.get("currentStatus")) >= 0) {
        if (vReasonVoid.contains(receiptFile.get("reasonCode"))) {
          payAll = M.addnum(payAll, receiptFile.get("premium"));
        }
      }
      ok = receiptFile.next();
    }
    // The same scan is repeated for the temporary number, so receipts filed under either number
    // are included.
    ok = receiptFile.equalGreat(tempPolicyNo);
    while (ok && receiptFile.get("policyNo").compareTo(tempPolicyNo) == 0 &&
           receiptFile.get("payPeriod").substring(0, 2).compareTo("01") == 0) {
      if (okStatus.indexOf(receiptFile.get("currentStatus")) >= 0) {
        payAll = M.addnum(payAll, receiptFile.get("premium"));
      } else
      if (cancelStatus.indexOf(receiptFile.get("currentStatus")) >= 0) {
        if (vReasonVoid.contains(receiptFile.get("reasonCode"))) {
          payAll = M.addnum(payAll, receiptFile.get("premium"));
        }
      }
      ok = receiptFile.next();
    }
    receiptFile.close();

    receiptFile = CFile.opens("corctrl@receipt");
    receiptFile.start(1);
    ok = receiptFile.equalGreat(policyNo);
    while (ok && receiptFile.get("policyNo").compareTo(policyNo) == 0 &&
           receiptFile.get("payPeriod").substring(0, 2).compareTo("01") == 0) {
      if (okStatus.indexOf(receiptFile.get("currentStatus")) >= 0) {
        payAll = M.addnum(payAll, receiptFile.get("premium"));
      } else
      if (cancelStatus.indexOf(receiptFile.get("currentStatus")) >= 0) {
        if (vReasonVoid.contains(receiptFile.get("reasonCode"))) {
          payAll = M.addnum(payAll, receiptFile.get("premium"));
        }
      }
      ok = receiptFile.next();
    }
    ok = receiptFile.equalGreat(tempPolicyNo);
    while (ok && receiptFile.get("policyNo").compareTo(tempPolicyNo) == 0 &&
           receiptFile.get("payPeriod").substring(0, 2).compareTo("01") == 0) {
      if (okStatus.indexOf(receiptFile.get("currentStatus")) >= 0) {
        payAll = M.addnum(payAll, receiptFile.get("premium"));
      } else
      if (cancelStatus.indexOf(receiptFile.get("currentStatus")) >= 0) {
        if (vReasonVoid.contains(receiptFile.get("reasonCode"))) {
          payAll = M.addnum(payAll, receiptFile.get("premium"));
        }
      }
      ok = receiptFile.next();
    }
    receiptFile.close();

    // Walks years from the fixed starting value in yyyy up to endyyyy as strings; missing yearly
    // files are skipped by the isFileExist check.
    String yyyy = "2552";
    while (yyyy.compareTo(endyyyy) <= 0) {
      if (CFile.isFileExist("orctrl" + yyyy + "@receipt")) {
        receiptFile = CFile.opens("orctrl" + yyyy + "@receipt");
        receiptFile.start(1);
        ok = receiptFile.equalGreat(policyNo);
        while (ok && receiptFile.get("policyNo").compareTo(policyNo) == 0 &&
               receiptFile.get("payPeriod").substring(0, 2).compareTo("01") == 0) {
          if (okStatus.indexOf(receiptFile.get("currentStatus")) >= 0) {
            payAll = M.addnum(payAll, receiptFile.get("premium"));
          } else
          if (cancelStatus.indexOf(receiptFile.get("currentStatus")) >= 0) {
            if (vReasonVoid.contains(receiptFile.get("reasonCode"))) {
              payAll = M.addnum(payAll, receiptFile.get("premium"));
            }
          }
          ok = receiptFile.next();
        }
        ok = receiptFile.equalGreat(tempPolicyNo);
        while (ok && receiptFile.get("policyNo").compareTo(tempPolicyNo) == 0 &&
               receiptFile.get("payPeriod").substring(0, 2).compareTo("01") == 0) {
          if (okStatus.indexOf(receiptFile.get("currentStatus")) >= 0) {
            payAll = M.addnum(payAll, receiptFile.get("premium"));
          } else
          if (cancelStatus.indexOf(receiptFile.get("currentStatus")) >= 0) {
            if (vReasonVoid.contains(receiptFile.get("reasonCode"))) {
              payAll = M.addnum(payAll, receiptFile.get("premium"));
            }
          }
          ok = receiptFile.next();
        }
        receiptFile.close();
      }
      yyyy = M.addnum(yyyy, "1");
    }
    return payAll;
  }

  /**
   * Core pass: classifies every application into the bucket arrays, writes its detail line, adds
   * it to the temp row of its employee, then refreshes identity fields from the staff file.
   * bankCode is not read here.
   */
  public void setData(String bankCode)throws Exception {
    String prefix = "";
    Mrecord
    preferbranchFile= CFile.opens(prefix + "preferbranch@cimb"),
    payFile         = CFile.opens("pay_dsubmit@cimb"),
    nbFile          = CFile.opens("nbapplication@cimb"),
    moveFile        = CFile.opens("bankmovement@adc"),
    disFile         = CFile.opens("distributor@cunderwrite"),
    preferFile      = CFile.opens("prefer@cimb"),
    canFile         = CFile.opens("cancel804@cunderwrite"),
    refFile         = CFile.opens("refuse@cunderwrite"),
    braFile         = CFile.opens("branch@cimb"),
    mstFile         = CFile.opens("ordmast@mstpolicy"),

    tran1File = CFile.opens("banktrans" + endDate.substring(0,4) + "@adc"),
    tran2File = CFile.opens("banktrans" + M.subnum(endDate.substring(0,4), "1") + "@adc"),
    tran3File = CFile.opens("banktrans" + M.subnum(endDate.substring(0,4), "2") + "@adc")
    ;

    payFile.start(1);
    refFile.start(1);

    boolean
      ok,
      inPay=false, inMov=false, inTemp=false, isPending=false,
      inCancel=false, inCancelThisYear=false, isUpdate=false,
      isMTD=false, isYTD=false
    ;
    String employeeID = "", branchCode = "";

    String[]
      dataCase = new String[max], dataPrem = new String[max]
    ;

		String
      sumPay_YTD = "0",
      sumPay_LY = "0",
      sumPay_MTD = "0",
      sumPay_MMTD = "0",
      sumPay_all = "0",
      sysDate_pay = "",
      branchName="",
      regionCode="",
      employeeName="",
      policyStatus="",
      policyStatusDate=""
    ;
    // Applications whose temporary number is in this list are skipped entirely.
    Vector vPass = new Vector();
    CheckCloseBranch clo = CheckCloseBranch.getInstance();
    vPass.add("UI045006");
    vPass.add("UI045007");
    vPass.add("UI044953");

    for (boolean npLoop = nbFile.first(); npLoop == true; npLoop = nbFile.next()) {
      if (vPass.contains(nbFile.get("tempPolicyNo"))) continue;
      // disFile.equal also positions the distributor record whose parentStrID and employeeID are
      // read below; applications without one are skipped.
      if (!disFile.equal(nbFile.get("salesID"))) continue;

      // Per-application state is reset here; inCancel, inMov and the bucket arrays are reset
      // further down before use.
      inPay         = false;
      isMTD         = false;
      isYTD         = false;
      sysDate_pay   = "";
      branchName    = "";
      regionCode    = "";

			policyStatusDate = "";
			policyStatus = "";
      sumPay_all    = "0";
      sumPay_MMTD   = "0";
      sumPay_MTD    = "0";
      sumPay_YTD    = "0";

      // The branch is characters 5 to 9 of parentStrID, with one code remapped, then moved to its
      // successor by transferToBranch for endDate; applications in CMG branches are dropped.
      branchCode = disFile.get("parentStrID").substring(4, 9);
			branchCode = (branchCode.compareTo("00PMB")==0?"00116":branchCode);
      // for close branch
      branchCode = clo.transferToBranch(BankAssure.CIMB, branchCode, endDate);
      if (CIMB.isCMGByBranchCode(branchCode)== true) continue;

    // payFile.equal positions at the first payment of this application and the loop stops once
    // tempPolicyNo changes.
    for (boolean payLoop = payFile.equal(nbFile.get("tempPolicyNo")); payLoop == true &&
                         payFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) == 0;
                         payLoop = payFile.next()) {
      // When a movement submitApp is set and earlier than the payment date, the payment date is
      // replaced with it for every check below.
      if (moveFile.equal(BankAssure.CIMB + payFile.get("tempPolicyNo")) &&
          M.itis(moveFile.get("submitApp"), '0') == false &&
          moveFile.get("submitApp").compareTo(payFile.get("sysDate")) < 0
         ) {
        payFile.set("sysDate", moveFile.get("submitApp"));
      }

      // inPay needs the payment whose rpNo matches the application's tempRpNo, dated on or before
      // endDate; the >= test keeps the earliest such date, so matching payments on the 5th and the
      // 2nd leave sysDate_pay at the 2nd.
      if (nbFile.get("tempRpNo").compareTo(payFile.get("rpNo")) == 0 &&
          payFile.get("sysDate").compareTo(endDate) <= 0 &&
          M.itis(payFile.get("sysDate"), '0') == false
         ) {
        inPay = true;
        if (sysDate_pay.trim().length() == 0 ||
            sysDate_pay.compareTo(payFile.get("sysDate")) >= 0) {
          sysDate_pay = payFile.get("sysDate");
        }
      }
      // These sums take every payment of the application, not only the rpNo match: year-to-date,
      // month-to-date, previous year and all up to endDate.
      if (payFile.get("sysDate").substring(0, 4).compareTo(endDate.substring(0, 4)) == 0 &&
          payFile.get("sysDate").compareTo(endDate) <= 0) {
        sumPay_YTD = M.addnum(sumPay_YTD, payFile.get("premium"));
        isYTD = true;
      }
      if (payFile.get("sysDate").substring(0, 6).compareTo(endDate.substring(0, 6)) == 0 &&
          payFile.get("sysDate").compareTo(endDate) <= 0) {
        sumPay_MTD = M.addnum(sumPay_MTD, payFile.get("premium"));
        isMTD = true;
      }
      if (payFile.get("sysDate").substring(0, 4).compareTo(M.subnum(endDate.substring(0, 4), "1")) ==    0) {
        sumPay_LY = M.addnum(sumPay_LY, payFile.get("premium"));
      }
      if (payFile.get("sysDate").compareTo(endDate) <= 0) {
        sumPay_all = M.addnum(sumPay_all, payFile.get("premium"));
      }
    }

    // The normalised 8-character ID is the key of the temp table and must match the staff-file IDs
    // built the same way below.
    employeeID = BankAssure.chEmpID(BankAssure.CIMB, disFile.get("employeeID"));
    employeeID = M.setlen(employeeID, 8);

    inCancel = canFile.equal(nbFile.get("tempPolicyNo"));
    inCancelThisYear = false;
System.out.println("check=" + nbFile.get("tempPolicyNo") + "::cancel=" + inCancel);
    // A cancellation counts only when cancelDate falls between the first payment and endDate
    // inclusive; with no payment, sysDate_pay is empty and any cancelDate on or before endDate
    // passes.
    if (inCancel) {
      inCancel = canFile.get("cancelDate").compareTo(endDate) <= 0 &&
                 canFile.get("cancelDate").compareTo(sysDate_pay) >= 0;
      // The this-year flag also needs cancelDate in endDate's year and cancelOption K or R.
      inCancelThisYear = inCancel &&
                 canFile.get("cancelDate").substring(0, 4).compareTo(endDate.substring(0, 4)) == 0 &&
                 canFile.get("cancelDate").compareTo(endDate) <= 0;
      if (inCancelThisYear) {
        inCancelThisYear = canFile.get("cancelOption").compareTo("K") == 0 ||
                           canFile.get("cancelOption").compareTo("R") == 0 ? true : false;
      }
    }
System.out.println("check=" + nbFile.get("tempPolicyNo") + "::cancel=" + inCancel+ " inCancelThisYear=" + inCancelThisYear);

    inMov = false;
    // inMov needs a movement record with at least one of the six dates set; moveFile stays
    // positioned on that record for the bucket checks below.
    if (moveFile.equal(BankAssure.CIMB + nbFile.get("tempPolicyNo"))) {
      inMov =
        !M.itis(moveFile.get("submitApp"), '0') ||
        !M.itis(moveFile.get("faxApp"), '0') ||
        !M.itis(moveFile.get("paymentDate"), '0') ||
				!M.itis(moveFile.get("queueDate"), '0') ||
        !M.itis(moveFile.get("issueDate"), '0') ||
        !M.itis(moveFile.get("approveDate"), '0')
        ? true : false;
    }

    for (int i = 0; i < max; i++) {
      dataPrem[i] = "0";
      dataCase[i] = "0";
    }

    // Void buckets need a policy number found in the master file, a movement record and status X
    // dated on or before endDate; the month bucket reuses the year premium because the same month
    // implies the same year.
    if (nbFile.get("policyNo").trim().length() > 0 &&
        !M.itis(nbFile.get("policyNo"), '0') &&
        mstFile.equal(nbFile.get("policyNo"))
        && inMov
      ) {
      policyStatus     = mstFile.get("policyStatus1");
      policyStatusDate = mstFile.get("policyStatusDate1");

      if (mstFile.get("policyStatus1").compareTo("X") == 0 &&
          mstFile.get("policyStatusDate1").compareTo(endDate) <= 0) {
        if (mstFile.get("policyStatusDate1").substring(0, 4).compareTo(endDate.substring(0,    4)) == 0) {
          dataCase[19] = "1";
          dataPrem[19] = findFYP(nbFile.get("policyNo"), nbFile.get("tempPolicyNo"), endDate.substring(0, 4));
        }
        if (mstFile.get("policyStatusDate1").substring(0, 6).compareTo(endDate.substring(0,    6)) == 0) {
          dataCase[18] = "1";
          dataPrem[18] = dataPrem[19];
        }
      }
    }
        // find data renewals >>>
boolean ren;
        // current year
        ren = tran1File.equalGreat(nbFile.get("tempPolicyNo"));
    // Each transaction loop starts at the first policyRef not below tempPolicyNo and stops at the
    // first different policyRef; modes starting with 9 or 1, and mode 0 with payPeriod 0102, are
    // ignored.
    while (ren) {
      if (!(tran1File.get("policyRef").compareTo(nbFile.get("tempPolicyNo")) == 0)) break;
      if (tran1File.get("mode").charAt(0) == '9' || tran1File.get("mode").charAt(0) == '1' ||
          (tran1File.get("mode").charAt(0) == '0' && tran1File.get("payPeriod").compareTo("0102") == 0)
         ) {} else {
        // Only first-year periods other than installment 01 count as renewals; current-year rows
        // split into month-to-date (index 14) and up-to-endDate (index 15) by their mmdd.
        if (tran1File.get("payPeriod").substring(0, 2).compareTo("01") == 0 && tran1File.get(
          "payPeriod").substring(2).compareTo("01") != 0) {
          if (tran1File.get("mmdd").substring(0, 2).compareTo(endDate.substring(4, 6)) == 0
              && tran1File.get("mmdd").compareTo(endDate.substring(4, 8)) <= 0) {
            dataPrem[14] = M.addnum(dataPrem[14], tran1File.get("premium"));
            dataCase[14] = "1";
          }
          if (tran1File.get("mmdd").compareTo(endDate.substring(4, 8)) <= 0) {
            dataPrem[15] = M.addnum(dataPrem[15], tran1File.get("premium"));
            dataCase[15] = "1";
           }
        }
      }
      ren = tran1File.next();
    }
        // previous year
        ren = tran2File.equalGreat(nbFile.get("tempPolicyNo"));
    while (ren) {
      if (!(tran2File.get("policyRef").compareTo(nbFile.get("tempPolicyNo")) == 0)) break;
      if (tran2File.get("mode").charAt(0) == '9' || tran2File.get("mode").charAt(0) == '1' ||
          (tran2File.get("mode").charAt(0) == '0' && tran2File.get("payPeriod").compareTo("0102") == 0)
         ) {} else {
        // Rows from the previous year go to index 16 with no date limit.
        if (tran2File.get("payPeriod").substring(0, 2).compareTo("01") == 0 && tran2File.get(
          "payPeriod").substring(2).compareTo("01") != 0) {
          dataPrem[16] = M.addnum(dataPrem[16], tran2File.get("premium"));
          dataCase[16] = "1";
        }
      }
      ren = tran2File.next();
    }
        // two years back
        ren = tran3File.equalGreat(nbFile.get("tempPolicyNo"));
    while (ren) {
      if (!(tran3File.get("policyRef").compareTo(nbFile.get("tempPolicyNo")) == 0)) break;
      if (tran3File.get("mode").charAt(0) == '9' || tran3File.get("mode").charAt(0) == '1' ||
          (tran3File.get("mode").charAt(0) == '0' && tran3File.get("payPeriod").compareTo("0102") == 0)
         ) {} else {
        // Rows from two years back go to index 17 with no date limit.
        if (tran3File.get("payPeriod").substring(0, 2).compareTo("01") == 0 && tran3File.get(
          "payPeriod").substring(2).compareTo("01") != 0) {
            dataPrem[17] = M.addnum(dataPrem[17], tran3File.get("premium"));
            dataCase[17] = "1";
        }
      }
      ren = tran3File.next();
    }
        // find data renewals <<<

      if (inPay && sysDate_pay.substring(0, 4).compareTo(endDate.substring(0, 4)) ==
          0) {
        dataCase[1] = "1";
        if (sysDate_pay.substring(0, 6).compareTo(endDate.substring(0, 6)) == 0) {
          dataCase[0] = "1";
        }
      }

      if (!M.itis(sumPay_YTD, '0')) {
        dataPrem[1] = sumPay_YTD;
      }
      if (!M.itis(sumPay_MTD, '0')) {
        dataPrem[0] = sumPay_MTD;
      }

      // Paid, not cancelled, not yet issued or cancelled by endDate per movement, and not refused
      // by endDate; the refFile.equal result short-circuits so refFile fields are read only after
      // a match.
      if (inPay && !inCancel &&
          (!inMov ||
           (
            (M.itis(moveFile.get("cancelDate"), '0') ||
             moveFile.get("cancelDate").compareTo(endDate) > 0) &&
            (M.itis(moveFile.get("issueDate"), '0') ||
             moveFile.get("issueDate").compareTo(endDate) > 0)
           )
          ) && (!refFile.equal(nbFile.get("applicationNo")) ||
                 M.itis(refFile.get("cancelDate"), '0') ||
                 refFile.get("cancelDate").compareTo(endDate) > 0
               )
          ) {
        // Payments after dateOut are pending. Older ones are withdrawn year-to-date only when the
        // 201st working day after payment falls in endDate's year and on or before endDate; an
        // older payment whose expiry fell in the previous year lands in neither bucket.
        if (sysDate_pay.compareTo(dateOut) > 0) {
          dataCase[9] = "1";
          dataPrem[9] = sumPay_all;
        } else {
          String expDate = DateInfo.nextWorkDay(sysDate_pay, 201);
          if (expDate.substring(0,4).compareTo(endDate.substring(0,4)) == 0) {
            if (expDate.compareTo(endDate) <= 0) {
              dataCase[7] = "1";
              dataPrem[7] = sumPay_all;
            }
          }
        }
      }
      // Cancelled before issue in endDate's year: withdraw year-to-date, and month-to-date when
      // the payment, not the cancellation, is in endDate's month.
      if (inPay && inCancel &&
          (!inMov ||
           (moveFile.get("issueDate").trim().length() == 0 ||
            M.itis(moveFile.get("issueDate"), '0'))
          ) &&
          canFile.get("cancelDate").substring(0, 4).compareTo(endDate.substring(0, 4)) ==
          0 &&
          canFile.get("cancelDate").compareTo(endDate) <= 0
         ) {
          dataCase[7] = "1";
          dataPrem[7] = sumPay_all;
          if (sysDate_pay.substring(0, 6).compareTo(endDate.substring(0, 6)) == 0) {
            dataCase[6] = "1";
            dataPrem[6] = sumPay_all;
          }
      }
      // Movement-based buckets: issue (2, 3) and cancel after issue (4, 5) carry the application's
      // totalPremium, while withdrawals carry the paid sum.
      if (inMov) {
        if (moveFile.get("issueDate").substring(0, 4).compareTo(endDate.substring(0, 4)) ==
            0 &&
            moveFile.get("issueDate").compareTo(endDate) <= 0
           ) {
          dataCase[3] = "1";
          dataPrem[3] = nbFile.get("totalPremium");
          if (moveFile.get("issueDate").substring(0, 6).compareTo(endDate.substring(0, 6)) == 0) {
            dataCase[2] = "1";
            dataPrem[2] = nbFile.get("totalPremium");
          }
        }

         if (!(
               moveFile.get("issueDate").trim().length() == 0 ||
               M.itis(moveFile.get("issueDate"), '0')) &&
          moveFile.get("cancelDate").substring(0, 4).compareTo(endDate.substring(0, 4)) ==
              0 &&
          moveFile.get("cancelDate").compareTo(endDate) <= 0
      		 ) {
          dataCase[5] = "1";
          dataPrem[5] = nbFile.get("totalPremium");
          if (moveFile.get("cancelDate").substring(0, 6).compareTo(endDate.substring(0, 6)) == 0) {
            dataCase[4] = "1";
            dataPrem[4] = nbFile.get("totalPremium");
          }
        }

        // Same withdrawal rule as above, but driven by the movement cancelDate instead of the
        // cancel file.
        if ((moveFile.get("issueDate").trim().length() == 0 ||
             M.itis(moveFile.get("issueDate"), '0')
            ) &&
            inPay &&
            (moveFile.get("cancelDate").substring(0, 4).compareTo(endDate.substring(0, 4)) == 0 &&
             moveFile.get("cancelDate").compareTo(endDate) <= 0)
           ) {
          dataCase[7] = "1";
          dataPrem[7] = sumPay_all;
          if (sysDate_pay.substring(0, 6).compareTo(endDate.substring(0, 6)) == 0) {
            dataCase[6] = "1";
            dataPrem[6] = sumPay_all;
          }
        }

        // Index 8 takes the month-to-date paid sum whenever any payment falls in endDate's month
        // and a movement record exists.
        if (isMTD) {
          dataCase[8] = "1";
          dataPrem[8] = sumPay_MTD;
        }

        // Index 10/11 count policies issued in the previous year and cancelled in endDate's year
        // up to endDate.
        if (moveFile.get("issueDate").substring(0, 4).compareTo(M.subnum(endDate.substring(0, 4), "1")) ==
            0 &&
            moveFile.get("cancelDate").substring(0, 4).compareTo(endDate.substring(0, 4)) == 0 &&
            moveFile.get("cancelDate").compareTo(endDate) <= 0
           ) {
          dataCase[11] = "1";
          dataPrem[11] = nbFile.get("totalPremium");
          if (moveFile.get("cancelDate").substring(0, 6).compareTo(endDate.substring(0, 6)) == 0) {
            dataCase[10] = "1";
            dataPrem[10] = nbFile.get("totalPremium");
          }
        }
      }

      // fold void and renewal amounts into the related totals
      for (int i = 0; i < max; i++) {
        // Void amounts join the cancel buckets exactly once: through i 4 or 5 when those are
        // already set, otherwise through i 18 or 19. Cancel, withdraw and cancel-X year-to-date
        // premiums also absorb renewals 15 to 17 when their own case is 1; e.g. cancel YTD set
        // with 1000 in index 15 grows dataPrem[5] by 1000.
        String caseCount = dataCase[i];
        if (caseCount.compareTo("1") == 0) {
          if (i == 18 && dataCase[4].compareTo("0") == 0) {
            dataPrem[4] = M.addnum(dataPrem[4], dataPrem[18]);
            dataCase[4] = M.addnum(dataCase[4], dataCase[18]);
          } else if (i == 19 && dataCase[5].compareTo("0") == 0) {
            dataPrem[5] = M.addnum(dataPrem[5], dataPrem[19]);
            dataCase[5] = M.addnum(dataCase[5], dataCase[19]);
          } else if (i == 4) {
            dataPrem[4] = M.addnum(dataPrem[4], dataPrem[18]);
            dataCase[4] = M.addnum(dataCase[4], dataCase[18]);
          } else if (i == 5) {
            dataPrem[5] = M.addnum(dataPrem[5], dataPrem[15]);
            dataPrem[5] = M.addnum(dataPrem[5], dataPrem[16]);
            dataPrem[5] = M.addnum(dataPrem[5], dataPrem[17]);
            dataPrem[5] = M.addnum(dataPrem[5], dataPrem[19]);
            dataCase[5] = M.addnum(dataCase[5], dataCase[19]);
          } else if (i == 7) {
            dataPrem[7] = M.addnum(dataPrem[7], dataPrem[15]);
            dataPrem[7] = M.addnum(dataPrem[7], dataPrem[16]);
            dataPrem[7] = M.addnum(dataPrem[7], dataPrem[17]);
          } else if (i == 11) {
            dataPrem[11] = M.addnum(dataPrem[11], dataPrem[15]);
            dataPrem[11] = M.addnum(dataPrem[11], dataPrem[16]);
            dataPrem[11] = M.addnum(dataPrem[11], dataPrem[17]);
          }
        }
      }
      // Fields follow the header order; movement dates are blank when inMov is false and the
      // cancel-file date is blank when inCancel is false.
      String s = employeeID + ":" + branchCode + ":" +
          nbFile.get("tempPolicyNo") + ":" +
          nbFile.get("salesID") + ":" +
          nbFile.get("totalPremium") + ":" +
          nbFile.get("policyNo") + ":" +
          sysDate_pay + ":" +
          inPay + ":" + inMov + ":" + inCancel + ":";
      if (inMov) {
        s += moveFile.get("issueDate") + ":" +
             moveFile.get("cancelDate") + ":" +
             moveFile.get("faxApp") + ":" +
             moveFile.get("submitApp") + ":";
      } else {
        s += "::::";
      }
      if (inCancel) {
        s += canFile.get("cancelDate");
      }
      s += ":";
      for (int i = 0; i < max; i++) {
        s += dataCase[i] + ":" + dataPrem[i] + ":";
      }
      if (fout != null) {
        fout.write(s.getBytes());
        fout.write(13);
        fout.write(10);
      }

      // The temp row is touched only when some case flag is 1, so applications with no bucket hit
      // add nothing.
      isUpdate = false;
      for (int i = 0; i < max; i++) {
        if (M.itis(dataCase[i], '1') == true) {
          isUpdate = true;
          break;
        }
      }
      if (isUpdate == true) {
        inTemp = temp.equal(employeeID);
        // A new employee row is zeroed by setInit with blank identity fields; the staff pass below
        // fills those in.
        if (!inTemp) {
          setInit(employeeID, "", "", "", "");
        }
        for (int i = 0; i < max; i++) {
          if (max == 18) {
            temp.set(caseField[i],
                     M.addnum(temp.get(caseField[i]), dataCase[i]));
            temp.set(premField[i],
                     M.addnum(temp.get(premField[i]), dataPrem[i]));
          } else if (max == 19) {
            temp.set(caseField[i],
                     M.addnum(temp.get(caseField[i]), dataCase[i]));
            temp.set(premField[i],
                     M.addnum(temp.get(premField[i]), dataPrem[i]));
          } else {
            temp.set(caseField[i],
                     M.addnum(temp.get(caseField[i]), dataCase[i]));
            temp.set(premField[i],
                     M.addnum(temp.get(premField[i]), dataPrem[i]));
          }
        }
        if (!inTemp) {
          temp.insert();
        } else {
          temp.update();
        }
      }
    }

    // Staff pass: workSection must be 1 to 5 characters after trimming, an all-X section becomes
    // blank and CMG branches are skipped.
    Mrecord staffFile = CFile.opens("staff@cimb");
    ok = staffFile.first();
    while (ok) {
      employeeID = M.setlen(staffFile.get("employeeID"), 8);
      branchCode = staffFile.get("workSection").trim();

      if (branchCode.length() > 5) { ok = staffFile.next(); continue; }
      if (branchCode.length() == 0) { ok = staffFile.next(); continue; }
      if (M.itis(branchCode, 'X')) {
        branchCode = "";
      }
      if (CIMB.isCMGByBranchCode(branchCode)== true) { ok = staffFile.next(); continue; }

      inTemp = temp.equal(employeeID);
      branchName = "";
      regionCode = "";
      employeeName = staffFile.get("preName").trim() +
                     staffFile.get("firstName").trim() + " " +
                     staffFile.get("lastName").trim();
        // A 5-character branch takes zone and name from the branch files; any other gets MOB or
        // PRE from the prefer file by type M or R, or stays blank.
        if (branchCode.trim().length() == 5) {
          if (preferbranchFile.equal(branchCode.trim())) {
            regionCode = preferbranchFile.get("zoneCode");
          }
          if (braFile.equal(branchCode.trim())) {
            branchName = braFile.get("branchName");
          }
        } else {
          if (preferFile.equal(employeeID)) {
            if (preferFile.get("preferType").compareTo("M") == 0) {
              branchName = "MOB";
              regionCode = "MOB";
            } else if (preferFile.get("preferType").compareTo("R") == 0) {
              branchName = "PRE";
              regionCode = "PRE";
            }
          }
        }
      // Staff without sales get a zeroed row unless the first four characters of workSection pass
      // the M.itis test for 9; existing rows only have their identity columns refreshed, leaving
      // totals as they are.
      if (!inTemp) {
        if (M.itis(staffFile.get("workSection").substring(0,4), '9')) {
          ok = staffFile.next(); continue;
        }
        setInit(employeeID, branchCode, branchName, regionCode, employeeName);
        temp.insert();
      } else {
          temp.set("employeeName", employeeName.trim());
          temp.set("branchCode", branchCode.trim());
          temp.set("branchName", branchName.trim());
          temp.set("regionCode", regionCode.trim());
        temp.update();
      }
      ok = staffFile.next();
    }
    staffFile.close();
    preferbranchFile.close();
    payFile.close();
    nbFile.close();
    moveFile.close();
    disFile.close();
    preferFile.close();
    canFile.close();
    refFile.close();
    braFile.close();
    mstFile.close();
    tran1File.close();
    tran2File.close();
    tran3File.close();
  }

  /**
   * Only forwards to setData.
   */
  public void setMTD(String bankCode)throws Exception {
    setData(bankCode);
  }

  /**
   * Sets the 200-working-day cut-off exactly as the main constructor does, plus the reason codes
   * findFYP accepts for cancelled receipts.
   */
  private void setDefaults(String endDate) throws Exception {
    dateOut = endDate;
    int day = 0;
    while (day < 200) {
      if (!DateInfo.isHoliday(dateOut)) day++;
      dateOut = DateInfo.nextDay(dateOut, -1);
    }
    while (DateInfo.isHoliday(dateOut)) {
      dateOut = DateInfo.nextDay(dateOut, -1);
    }
    vReasonVoid = new Vector();
    vReasonVoid.add("13");
    vReasonVoid.add("29");
    vReasonVoid.add("35");
    vReasonVoid.add("36");
  }

  /**
   * Fills the identity columns and zeroes all twenty pairs in the current temp buffer; the caller
   * must then insert.
   */
  public void setInit(String employeeID, String branchCode,
                             String branchName, String regionCode, String employeeName) {
    temp.set("employeeID", employeeID.trim());
    temp.set("employeeName", employeeName.trim());
    temp.set("branchCode", branchCode.trim());
    temp.set("branchName", branchName.trim());
    temp.set("regionCode", regionCode.trim());
    for (int i = 0; i < max; i++) {
      temp.set(caseField[i], "0");
      temp.set(premField[i], "0");
    }
  }

  public static void main(String[] args) {
    try {
      // args[0] is fileName:endDate with an optional third part; F turns off detail and anything
      // else keeps it. The bank code is fixed, and a missing argument or part throws inside the
      // try and is only printed.
      String param[] = args[0].split(":");
      System.out.println("param.length = "+param.length);
      for (int i=0; i<param.length;i++){
        System.out.println("param["+i+"] = "+param[i]);
      }
      
      if (param.length <= 2){ 
        new rte.bl.adc.report.CIMByyyymmdd4("022", param[0], param[1], true);
      }
      else{
        new rte.bl.adc.report.CIMByyyymmdd4("022", param[0], param[1], (param[2]==null || !param[2].equals("F"))?true:false);
      }
    }catch (Exception e) {
      System.out.println("error CIMByyyymmdd4:"+e.getMessage());
      e.printStackTrace();
    }
  }
}
