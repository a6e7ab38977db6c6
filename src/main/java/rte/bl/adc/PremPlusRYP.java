/*
 * Builds a month's premium tallies by scanning six groups of payment files for records from the
 * branches that met.isMatchedBranch accepts, and joining each record to nbapplication@cbranch by
 * policy number. searchByMonthRYP is the only entry point and calls each private search in turn;
 * every search adds to the same sumList and detailList through met.countSumList and
 * met.countDetList. Each counted record is also written through txt.writeSumCount and
 * txt.writeDetCount, and most skipped records are written through txt.writeCon with a reason. The
 * search over ac files differs from the rest: it finds its document date in the submit files, and
 * it can sort records into first-year, renewal or refund buckets.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.ArrayList;
import java.util.Hashtable;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * An eager singleton with no mutable state of its own, so one instance can run any number of
 * months; all accumulation happens in the lists the caller passes in.
 */
public class PremPlusRYP {

  /**
   * Created when the class loads, so getInstance never returns null and needs no locking.
   */
  private static PremPlusRYP instance = new PremPlusRYP();

  /**
   * Helper singletons fetched once when the instance is built; every search method goes through
   * these same two objects.
   */
  private PremPlusSharedMethod met = PremPlusSharedMethod.getInstance();
  private RptPremPlusTXT txt = RptPremPlusTXT.getInstance();

  /**
   * Private so that instance stays the only object of this class.
   */
  private PremPlusRYP() {
  }

  public static PremPlusRYP getInstance() {
    return instance;
  }

  /**
   * yymm must be six characters, year then month, because each search compares it with the first
   * six characters of an eight-character docDate. sumList and detailList must be non-null and are
   * filled in place; nothing is returned.
   */
  public void searchByMonthRYP(ArrayList<Hashtable> sumList,
                               ArrayList<Hashtable> detailList, String yymm)
            throws Exception {

    // Six sources feed the same two lists, so a record counted by one search adds to whatever
    // totals an earlier search left for the same keys. The call order also sets the order of lines
    // in the txt output.
    searchAc(sumList, detailList, yymm);
    searchTLVerify(sumList, detailList, yymm);
    searchDATLPaybank(sumList, detailList, yymm);
    searchCRTLPaybank(sumList, detailList, yymm);
    searchOfflinePaybank(sumList, detailList, yymm);
    searchFnSubmit(sumList, detailList, yymm);
  }

  /**
   * Counts ac payment records, taking the document date, pay period, pay status and mode from the
   * submit files. A record whose submitNo is in neither submit file keeps its all-'0' docDate and
   * is logged as "not in date range" instead of counted. Records on another branch, or with no
   * application, are skipped without any log line.
   */
  private void searchAc(ArrayList<Hashtable> sumList,
                        ArrayList<Hashtable> detailList, String yymm)
            throws Exception {

    // Three day suffixes build the four snapshot names: the 15th and the last day of the month for
    // the cbranch files, and the 15th and the 30th for the acpay files. Appending "15" to a
    // six-character yymm gives an eight-character date.
    String ddFile1 = yymm + "15";
    String ddFile2 = DateInfo.lastDayOfMonth(yymm + "01");
    String ddFile3 = yymm + "30";

    String fileName1 = "ac" + ddFile1 + "@cbranch";
    String fileName2 = "ac" + ddFile2 + "@cbranch";
    String fileName3 = "ac" + ddFile1 + "@acpay";
    String fileName4 = "ac" + ddFile3 + "@acpay";

    Mrecord f1 = null;
    Mrecord f2 = null;
    Mrecord f3 = null;
    Mrecord f4 = null;

    // Each snapshot is opened only if it exists, so a month with some files missing still runs on
    // the rest; a missing file leaves a null slot that the loop below skips.
    if (CFile.isFileExist(fileName1)) {
      f1 = CFile.opens(fileName1);
    }

    if (CFile.isFileExist(fileName2)) {
      f2 = CFile.opens(fileName2);
    }

    if (CFile.isFileExist(fileName3)) {
      f3 = CFile.opens(fileName3);
    }

    if (CFile.isFileExist(fileName4)) {
      f4 = CFile.opens(fileName4);
    }

    // The files are scanned in this order. A policy that appears in more than one snapshot is
    // counted once per file it appears in.
    Mrecord[] fileList = { f1, f2, f3, f4 };

    // The main submit file is opened without an existence check, unlike the per-year file below.
    Mrecord dSubmit = CFile.opens("dsubmit@cbranch");

    Mrecord dSubmitByYear = null;
    // Characters 2 and 3 of yymm, the last two digits of the year, pick a per-year submit file. It
    // is used only as a fallback when the main file has no exact match.
    String fileNameByYear = "dsubmit" + yymm.substring(2, 4) + "@cbranch";
    if (CFile.isFileExist(fileNameByYear)) dSubmitByYear = CFile.opens(fileNameByYear);

    // Both files are opened once and shared by every record in the loop, so each equal call below
    // moves the one shared position.
    Mrecord application = CFile.opens("nbapplication@cbranch");
    Mrecord acType = CFile.opens("actype@accountbranch");

    // Sets up the application file with argument 3 before any application.equal lookup in the loop
    // runs.
    application.start(3);

    // Branch Bank
    String branch, bank;

    // from dSubmit
    String docDate = "00000000";
    String payPeriod = "0000";
    String payStatus = "";
    String mode = "";

    // from Application
    String effectiveDate = "000";
    String payNo = "000";

    // from ACType
    String planType = "";
    String planName = "";

    // premium
    long amount = 0;

    // Each non-null snapshot is read from first to last in full; there is no month filter here,
    // because the file names already pick the month.
    for (Mrecord f : fileList) {
      if (f != null) {
        System.out.println("ac search in " + f.name());
        for (boolean flagF = f.first(); flagF; flagF = f.next()) {

          System.out.println("ac record : " + f.get("policyNo"));

          // The branch test uses the file's forBranch field, while the branch written to the lists
          // is taken from the bank code a few lines below.
          if (met.isMatchedBranch(f.get("forBranch"))) {
            // Unlike the other searches, this one does no first-year test at this point. The year
            // split comes later from dSubmit's mode and payPeriod.
            if (application.equal(f.get("policyNo"))) { // FOUND ?

              // from Application
              bank = met.getBankCode(application.get("tempPolicyNo"));
              // The bank code is taken from the application's tempPolicyNo, and the branch key
              // comes from that bank code. In this search the reported branch is therefore fixed
              // by the bank, not by the record's own branch field.
              branch = BankAssure.codeOfBranch(bank);

              // These are reset for each record so that values found for an earlier submitNo
              // cannot leak into a record that has no submit entry. The all-'0' docDate is the
              // marker the date test further down rejects.
              docDate = "00000000";
              payPeriod = "0000";
              payStatus = "";
              mode = "";

              // Search In dSubmit
              if (dSubmit.equalGreat(f.get("submitNo"))
                  && dSubmit.get("submitNo").equals(f.get("submitNo"))) {
                // equalGreat can land on the next larger key when there is no exact match, so the
                // equals check above is what limits this branch to an exact submitNo match.
                docDate = dSubmit.get("sysDate");
                payPeriod = dSubmit.get("payPeriod");
                payStatus = dSubmit.get("payStatus");
                mode = dSubmit.get("mode");
              } else if (dSubmitByYear != null && dSubmitByYear.equalGreat(f.get("submitNo"))
                  && dSubmitByYear.get("submitNo").equals(f.get("submitNo"))) {
                // Reached only when the main submit file had no exact match and the per-year file
                // exists and has one; the main file wins if both hold the submitNo.
                docDate = dSubmitByYear.get("sysDate");
                payPeriod = dSubmitByYear.get("payPeriod");
                payStatus = dSubmitByYear.get("payStatus");
                mode = dSubmitByYear.get("mode");
              }

              // The record is counted only if the submit lookup gave a non-blank docDate that
              // M.itis does not match against '0'. The all-'0' default from the reset above is
              // what sends records with no submit entry to the "not in date range" log.
              if ((!M.itis(docDate, '0')) && docDate.trim().length() != 0) {
                acType.equal(f.get("acType"));
                planName = f.get("typeOfPolicy");
                planType = f.get("acType");
                // planName first holds the record's typeOfPolicy as an input to
                // met.getAccountCodeAc. The next statement then replaces it with the account name
                // of the derived code, and that replaced name is what isRefundAccount tests and
                // what goes into the detail list.
                planType = met.getAccountCodeAc(planName, planType);
                
                // Account name of the account code.
                planName = met.getAccountName(planType);

                // Three buckets, checked in order. If met.isNextPayFirstYear holds for mode and
                // payPeriod, the record is first-year (FYP). Otherwise it is renewal (RYP), unless
                // isRefundAccount holds for the account name, which makes it refund (RFP). Inside
                // each bucket, a plan code that PlanType.isBankMRTA accepts goes to the CL key and
                // any other goes to the OL key.
                if (met.isNextPayFirstYear(mode, payPeriod)) { // Check for
                                                               // Current Year
                  if (PlanType.isBankMRTA(application.get("planCode"))) { // Closed
                    // The sum key is a bucket name; the amount is passed as the raw string from
                    // the record, and how it is parsed is left to countSumList.
                    met.countSumList(sumList, branch, bank, f.get("amount"),
                                     "CL_FYP");
                    txt.writeSumCount("ac CL FY", branch + "|"
                                      + f.get("branch") + "|" + f.get("payDate")
                                      + "|" + f.get("policyNo"),
                                      f.get("amount"), docDate);
                  } else { // Open
                    met.countSumList(sumList, branch, bank, f.get("amount"),
                                     "OL_FYP");
                    txt.writeSumCount("ac OL FY", branch + "|"
                                      + f.get("branch") + "|" + f.get("payDate")
                                      + "|" + f.get("policyNo"),
                                      f.get("amount"), docDate);
                  }

                  // ###Keep Detail ### //
                  met.countDetList(detailList, docDate, branch, bank, planType,
                                   planName, f.get("amount"), "premium");
                  // All three buckets write to the detail list under the same "premium" category,
                  // keyed by docDate, branch, bank and account code. The detail list therefore
                  // does not keep the FYP, RYP and RFP split that the sum list keeps.
                  txt
                      .writeDetCount("ac FY", branch + "|" + f.get("branch")
                                     + "|" + f.get("payDate") + "|"
                                     + f.get("policyNo") + "|" + planType,
                                     f.get("amount"), docDate);

                } else if (!met.isRefundAccount(planName)) { // Check for Next
                                                             // Year
                  if (PlanType.isBankMRTA(application.get("planCode"))) { // Closed
                    met.countSumList(sumList, branch, bank, f.get("amount"),
                                     "CL_RYP");
                    txt.writeSumCount("ac CL RN", branch + "|"
                                      + f.get("branch") + "|" + f.get("payDate")
                                      + "|" + f.get("policyNo"),
                                      f.get("amount"), docDate);

                  } else { // Open
                    met.countSumList(sumList, branch, bank, f.get("amount"),
                                     "OL_RYP");
                    txt.writeSumCount("ac OL RN", branch + "|"
                                      + f.get("branch") + "|" + f.get("payDate")
                                      + "|" + f.get("policyNo"),
                                      f.get("amount"), docDate);
                  }
                  // ###Keep Detail ### //
                  met.countDetList(detailList, docDate, branch, bank, planType,
                                   planName, f.get("amount"), "premium");
                  // The renewal detail log line also includes the amount in its text, which the
                  // first-year and refund lines leave out.
                  txt.writeDetCount("ac RN", branch + "|" + f.get("branch")
                                    + "|" + f.get("payDate") + "|"
                                    + f.get("policyNo") + "|" + f.get("amount")
                                    + "|" + planType, f.get("amount"), docDate);

                } else { // refund accout refund prem
                  // Refund records are still added to the detail list as "premium", with the
                  // amount passed to countDetList as stored in the record.
                  if (PlanType.isBankMRTA(application.get("planCode"))) { // Closed
                    met.countSumList(sumList, branch, bank, f.get("amount"),
                                     "CL_RFP");
                    txt.writeSumCount("refund CL RN", branch + "|"
                                      + f.get("branch") + "|" + f.get("payDate")
                                      + "|" + f.get("policyNo"),
                                      f.get("amount"), docDate);
                  } else { // Open
                    met.countSumList(sumList, branch, bank, f.get("amount"),
                                     "OL_RFP");
                    txt.writeSumCount("refund OL RN", branch + "|"
                                      + f.get("branch") + "|" + f.get("payDate")
                                      + "|" + f.get("policyNo"),
                                      f.get("amount"), docDate);
                  }
                  // ###Keep Detail ### //
                  met.countDetList(detailList, docDate, branch, bank, planType,
                                   planName, f.get("amount"), "premium");
                  txt
                      .writeDetCount("refund RN", branch + "|" + f.get("branch")
                                     + "|" + f.get("payDate") + "|"
                                     + f.get("policyNo") + "|" + planType,
                                     f.get("amount"), docDate);
                }

              } else {
                // Reached when no submit file gave a usable docDate, so the record is only logged
                // and not counted.
                txt
                    .writeCon("ac RN", branch + "|" + f.get("branch") + "|"
                              + f.get("payDate") + "|" + f.get("policyNo") + "|"
                              + f.get("amount"), "not in date range");
              }

            }

          }
        }
      }
    }
  }

  /**
   * Counts renewal premiums from tlverify@receipt for the month yymm. Records fail in this order:
   * branch not matched, first year by payPeriod, or policy not in the application file. Each
   * failure writes one writeCon line. Unlike the ac search, the branch key here is the record's
   * own branch field.
   */
  private void searchTLVerify(ArrayList<Hashtable> sumList,
                              ArrayList<Hashtable> detailList, String yymm)
            throws Exception {

    // One receipt file with no year in its name; the month comes from seeking on key 4 and
    // checking docDate.
    Mrecord tlVerify = CFile.opens("tlverify@receipt");
    Mrecord application = CFile.opens("nbapplication@cbranch");

    application.start(3);
    // Sets up key 4 before the equalGreat seek below, which positions at the first record whose
    // key is not less than yymm.
    tlVerify.start(4);

    // from Application
    String effectiveDate = "000";
    String payNo = "000";
    String planType = "";
    String planName = "";
    String bank = "";

    String signIssBank = "";

    for (boolean flagF = tlVerify.equalGreat(yymm); flagF; flagF = tlVerify
            .next()) {

      // The break assumes that records after the seek run in docDate order. The first record from
      // another month ends the scan, and nothing after it is read.
      if (!tlVerify.get("docDate").substring(0, 6).equals(yymm)) {
        break;
      }
      System.out.println("tlv record : " + tlVerify.get("policyNo"));

      // The branch test runs first, so a record from another branch is logged as "not matched
      // branch" even if it is also first-year or has no application.
      if (!met.isMatchedBranch(tlVerify.get("branch"))) {
        txt.writeCon("tlv RN", tlVerify.get("branch") + "|"
                     + tlVerify.get("policyNo") + "|" + tlVerify.get("premium"),
                     "not matched branch");
      } else if (met.isFirstYear(tlVerify.get("payPeriod"))) { // Check for
                                                               // Current Year
        txt.writeCon("tlv RN", tlVerify.get("branch") + "|"
                     + tlVerify.get("policyNo") + "|" + tlVerify.get("premium"),
                     "not next year");
      } else if (application.equal(tlVerify.get("policyNo"))) { // FOUND ?

        // from Application
        bank = met.getBankCode(application.get("tempPolicyNo"));

        // A plan code that PlanType.isBankMRTA accepts goes to CL_RYP; any other goes to OL_RYP.
        // This search never produces first-year or refund keys, because first-year records were
        // already turned away above.
        if (PlanType.isBankMRTA(application.get("planCode"))) { // Closed
          met.countSumList(sumList, tlVerify.get("branch"), bank, tlVerify
                           .get("premium"), "CL_RYP");
          txt.writeSumCount("tlv CL RN", tlVerify.get("branch") + "|"
                            + tlVerify.get("policyNo"), tlVerify.get("premium"),
                            tlVerify.get("docDate"));
        } else { // Open
          met.countSumList(sumList, tlVerify.get("branch"), bank, tlVerify
                           .get("premium"), "OL_RYP");
          txt.writeSumCount("tlv OL RN", tlVerify.get("branch") + "|"
                            + tlVerify.get("policyNo"), tlVerify.get("premium"),
                            tlVerify.get("docDate"));
        }

        // This search passes the fixed policy type "O" to getAccountCodePayBank, where the
        // pay-bank searches pass each record's policyType field.
        planType = met.getAccountCodePayBank("O", application.get("planCode"),
                                             tlVerify.get("payPeriod"),
                                             application.get("effectiveDate"));
        planName = met.getAccountName(planType);
        met.countDetList(detailList, tlVerify.get("docDate"), tlVerify
                         .get("branch"), bank, planType, planName, tlVerify
                         .get("premium"), "premium");
        txt.writeDetCount("tlv RN", tlVerify.get("branch") + "|"
                          + tlVerify.get("policyNo") + "|" + planType, tlVerify
                          .get("premium"), tlVerify.get("docDate"));

      } else {
        // Only records that passed the branch and first-year tests reach this lookup, so this
        // reason is logged only for in-branch renewal records.
        txt.writeCon("tlv RN", tlVerify.get("branch") + "|"
                     + tlVerify.get("policyNo") + "|" + tlVerify.get("premium"),
                     "not found in " + application.name());
      }

    }
  }

  /**
   * Counts renewal premiums from datlpaybank yearly files for the month yymm, with the same
   * branch, first-year and application checks and the same keys as the tlverify search. It reads
   * both the year of yymm and the year before.
   */
  private void searchDATLPaybank(ArrayList<Hashtable> sumList,
                                 ArrayList<Hashtable> detailList, String yymm)
            throws Exception {

    // The day "01" turns yymm into a full date so DateInfo.nextYear can shift it by -1 year. The
    // first four characters of each date then give the year in a file name; for yymm "yyyymm",
    // fileName1 takes "yyyy".
    String ddFile1 = yymm + "01";
    String ddFile2 = DateInfo.nextYear(ddFile1, -1);

    String fileName1 = "datlpaybank" + ddFile1.substring(0, 4) + "@receipt";
    String fileName2 = "datlpaybank" + ddFile2.substring(0, 4) + "@receipt";

    Mrecord application = CFile.opens("nbapplication@cbranch");
    Mrecord f1 = null;
    Mrecord f2 = null;

    application.start(3);

    // A missing yearly file is skipped, and key 5 is set up only on files that exist, before the
    // equalGreat seek in the loop.
    if (CFile.isFileExist(fileName1)) {
      f1 = CFile.opens(fileName1);
      f1.start(5);
    }
    if (CFile.isFileExist(fileName2)) {
      f2 = CFile.opens(fileName2);
      f2.start(5);
    }

    // The current year's file is read before the previous year's. Both are seeked to the same
    // yymm, so a month's records held in either file are counted.
    Mrecord[] fileList = { f1, f2 };

    // from Application
    String effectiveDate = "000";
    String payNo = "000";
    String planType = "";
    String planName = "";
    String bank = "";

    String signIssBank = "";

    for (Mrecord f : fileList) {
      if (f != null) {
        // As in the tlverify search, the scan starts at the first key not less than yymm and stops
        // at the first record whose docDate falls in another month.
        for (boolean flagF = f.equalGreat(yymm); flagF; flagF = f.next()) {

          if (!f.get("docDate").substring(0, 6).equals(yymm)) {
            break;
          }
          System.out.println("datl record : " + f.get("policyNo"));

          // Check order, first fail wins: branch, then first year, then application lookup; only a
          // record that passes all three is counted.
          if (!met.isMatchedBranch(f.get("branch"))) {
            txt.writeCon("datl RN", f.get("branch") + "|" + f.get("policyNo")
                         + "|" + f.get("premium"), "not matched branch");
          } else if (met.isFirstYear(f.get("payPeriod"))) { // Check for
                                                            // Current Year
            txt.writeCon("datl RN", f.get("branch") + "|" + f.get("policyNo")
                         + "|" + f.get("premium"), "not next year");
          } else if (application.equal(f.get("policyNo"))) { // FOUND ?

            // from Application
            bank = met.getBankCode(application.get("tempPolicyNo"));

            // Renewal only: CL_RYP when PlanType.isBankMRTA accepts the application's plan code,
            // and OL_RYP otherwise.
            if (PlanType.isBankMRTA(application.get("planCode"))) { // Closed
              met.countSumList(sumList, f.get("branch"), bank, f
                               .get("premium"), "CL_RYP");
              txt.writeSumCount("datl CL RN", f.get("branch") + "|"
                                + f.get("policyNo"), f.get("premium"), f
                                .get("docDate"));
            } else { // Open
              met.countSumList(sumList, f.get("branch"), bank, f.get("premium"),
                               "OL_RYP");
              txt.writeSumCount("datl OL RN", f.get("branch") + "|"
                                + f.get("policyNo"), f.get("premium"), f
                                .get("docDate"));
            }
            // The account code comes from the record's policyType together with the application's
            // plan code, effective date and the record's payPeriod, and its name comes from
            // met.getAccountName. Both then key the detail row.
            planType = met.getAccountCodePayBank(f.get("policyType"),
                                                 application.get("planCode"), f
                                                 .get("payPeriod"), application
                                                 .get("effectiveDate"));
            planName = met.getAccountName(planType);
            met.countDetList(detailList, f.get("docDate"), f.get("branch"),
                             bank, planType, planName, f.get("premium"),
                             "premium");
            txt.writeDetCount("datl RN", f.get("branch") + "|"
                              + f.get("policyNo") + "|" + planType, f
                              .get("premium"), f.get("docDate"));

          } else {
            // Only in-branch renewal records with no application entry get this reason.
            txt.writeCon("datl RN", f.get("branch") + "|" + f.get("policyNo")
                         + "|" + f.get("premium"), "not found in "
                         + application.name());
          }

        }
      }
    }
  }

  /**
   * Works the same way as the datlpaybank search, on the crtlpaybank yearly files for the year of
   * yymm and the year before, with "crtl" tags in the txt output.
   */
  private void searchCRTLPaybank(ArrayList<Hashtable> sumList,
                                 ArrayList<Hashtable> detailList, String yymm)
            throws Exception {

    // For yymm "yyyymm" the two files are crtlpaybank plus "yyyy" and crtlpaybank plus the year
    // DateInfo.nextYear gives for -1, both at receipt.
    String ddFile1 = yymm + "01";
    String ddFile2 = DateInfo.nextYear(ddFile1, -1);

    String fileName1 = "crtlpaybank" + ddFile1.substring(0, 4) + "@receipt";
    String fileName2 = "crtlpaybank" + ddFile2.substring(0, 4) + "@receipt";

    Mrecord application = CFile.opens("nbapplication@cbranch");
    Mrecord f1 = null;
    Mrecord f2 = null;

    application.start(3);

    if (CFile.isFileExist(fileName1)) {
      f1 = CFile.opens(fileName1);
      f1.start(5);
    }
    if (CFile.isFileExist(fileName2)) {
      f2 = CFile.opens(fileName2);
      f2.start(5);
    }

    Mrecord[] fileList = { f1, f2 };

    // from Application
    String effectiveDate = "000";
    String payNo = "000";
    String planType = "";
    String planName = "";
    String bank = "";

    String signIssBank = "";

    for (Mrecord f : fileList) {
      if (f != null) {
        for (boolean flagF = f.equalGreat(yymm); flagF; flagF = f.next()) {

          if (!f.get("docDate").substring(0, 6).equals(yymm)) {
            break;
          }
          System.out.println("crtl record : " + f.get("policyNo"));

          // Branch mismatch is logged before the first-year test, so first-year records from other
          // branches show "not matched branch".
          if (!met.isMatchedBranch(f.get("branch"))) {
            txt.writeCon("crtl RN", f.get("branch") + "|" + f.get("policyNo")
                         + "|" + f.get("premium"), "not matched branch");
          } else if (met.isFirstYear(f.get("payPeriod"))) { // Check for
                                                            // Current Year
            txt.writeCon("crtl RN", f.get("branch") + "|" + f.get("policyNo")
                         + "|" + f.get("premium"), "not next year");
          } else if (application.equal(f.get("policyNo"))) { // FOUND ?

            // from Application
            bank = met.getBankCode(application.get("tempPolicyNo"));

            if (PlanType.isBankMRTA(application.get("planCode"))) { // Closed
              met.countSumList(sumList, f.get("branch"), bank, f
                               .get("premium"), "CL_RYP");
              txt.writeSumCount("crtl CL RN", f.get("branch") + "|"
                                + f.get("policyNo"), f.get("premium"), f
                                .get("docDate"));
            } else { // Open
              met.countSumList(sumList, f.get("branch"), bank, f.get("premium"),
                               "OL_RYP");
              txt.writeSumCount("crtl OL RN", f.get("branch") + "|"
                                + f.get("policyNo"), f.get("premium"), f
                                .get("docDate"));
            }
            // The record's policyType is passed through, so the account code in the detail list
            // can vary with it.
            planType = met.getAccountCodePayBank(f.get("policyType"),
                                                 application.get("planCode"), f
                                                 .get("payPeriod"), application
                                                 .get("effectiveDate"));
            planName = met.getAccountName(planType);
            met.countDetList(detailList, f.get("docDate"), f.get("branch"),
                             bank, planType, planName, f.get("premium"),
                             "premium");
            txt.writeDetCount("crtl RN", f.get("branch") + "|"
                              + f.get("policyNo") + "|" + planType, f
                              .get("premium"), f.get("docDate"));

          } else {
            txt.writeCon("crtl RN", f.get("branch") + "|" + f.get("policyNo")
                         + "|" + f.get("premium"), "not found in "
                         + application.name());
          }

        }
      }
    }
  }

  /**
   * Works the same way as the datlpaybank search, on the offlinepaybank yearly files for the year
   * of yymm and the year before, tagged "offline".
   */
  private void searchOfflinePaybank(ArrayList<Hashtable> sumList,
                                    ArrayList<Hashtable> detailList, String yymm)
            throws Exception {

    // The previous year's file is included as well as the current one; the docDate check in the
    // loop keeps only records from yymm.
    String ddFile1 = yymm + "01";
    String ddFile2 = DateInfo.nextYear(ddFile1, -1);

    String fileName1 = "offlinepaybank" + ddFile1.substring(0, 4) + "@receipt";
    String fileName2 = "offlinepaybank" + ddFile2.substring(0, 4) + "@receipt";

    Mrecord application = CFile.opens("nbapplication@cbranch");
    Mrecord f1 = null;
    Mrecord f2 = null;

    application.start(3);

    if (CFile.isFileExist(fileName1)) {
      f1 = CFile.opens(fileName1);
      f1.start(5);
    }
    if (CFile.isFileExist(fileName2)) {
      f2 = CFile.opens(fileName2);
      f2.start(5);
    }

    Mrecord[] fileList = { f1, f2 };

    // from Application
    String effectiveDate = "000";
    String payNo = "000";
    String planType = "";
    String planName = "";
    String bank = "";

    String signIssBank = "";

    for (Mrecord f : fileList) {
      if (f != null) {
        for (boolean flagF = f.equalGreat(yymm); flagF; flagF = f.next()) {

          if (!f.get("docDate").substring(0, 6).equals(yymm)) {
            break;
          }
          System.out.println("offline record : " + f.get("policyNo"));

          // Check order as in the other pay-bank searches: branch, first year, then application
          // lookup.
          if (!met.isMatchedBranch(f.get("branch"))) {
            txt.writeCon("offline RN", f.get("branch") + "|" + f.get("policyNo")
                         + "|" + f.get("premium"), "not matched branch");
          } else if (met.isFirstYear(f.get("payPeriod"))) { // Check for
                                                            // Current Year
            txt.writeCon("offline RN", f.get("branch") + "|" + f.get("policyNo")
                         + "|" + f.get("premium"), "not next year");
          } else if (application.equal(f.get("policyNo"))) { // FOUND ?

            // from Application
            bank = met.getBankCode(application.get("tempPolicyNo"));

            if (PlanType.isBankMRTA(application.get("planCode"))) { // Closed
              met.countSumList(sumList, f.get("branch"), bank, f
                               .get("premium"), "CL_RYP");
              txt.writeSumCount("offline CL RN", f.get("branch") + "|"
                                + f.get("policyNo"), f.get("premium"), f
                                .get("docDate"));
            } else { // Open
              met.countSumList(sumList, f.get("branch"), bank, f.get("premium"),
                               "OL_RYP");
              txt.writeSumCount("offline OL RN", f.get("branch") + "|"
                                + f.get("policyNo"), f.get("premium"), f
                                .get("docDate"));
            }
            // Account code from the record's policyType plus the application's plan code and
            // effective date, and the record's payPeriod.
            planType = met.getAccountCodePayBank(f.get("policyType"),
                                                 application.get("planCode"), f
                                                 .get("payPeriod"), application
                                                 .get("effectiveDate"));
            planName = met.getAccountName(planType);
            met.countDetList(detailList, f.get("docDate"), f.get("branch"),
                             bank, planType, planName, f.get("premium"),
                             "premium");
            txt.writeDetCount("offline RN", f.get("branch") + "|"
                              + f.get("policyNo") + "|" + planType, f
                              .get("premium"), f.get("docDate"));

          } else {
            txt.writeCon("offline RN", f.get("branch") + "|" + f.get("policyNo")
                         + "|" + f.get("premium"), "not found in "
                         + application.name());
          }

        }
      }
    }
  }

  /**
   * Works the same way as the datlpaybank search, on the fnsubmit yearly receipt files for the
   * year of yymm and the year before, tagged "fnsubmit". As the last search called, its rows are
   * added to the lists after all the others.
   */
  private void searchFnSubmit(ArrayList<Hashtable> sumList,
                              ArrayList<Hashtable> detailList, String yymm)
            throws Exception {

    // Both yearly file names use the first four characters of a date built from yymm, and
    // DateInfo.nextYear with -1 gives the earlier one.
    String ddFile1 = yymm + "01";
    String ddFile2 = DateInfo.nextYear(ddFile1, -1);

    String fileName1 = "fnsubmit" + ddFile1.substring(0, 4) + "@receipt";
    String fileName2 = "fnsubmit" + ddFile2.substring(0, 4) + "@receipt";

    Mrecord application = CFile.opens("nbapplication@cbranch");
    Mrecord f1 = null;
    Mrecord f2 = null;

    application.start(3);

    if (CFile.isFileExist(fileName1)) {
      f1 = CFile.opens(fileName1);
      f1.start(5);
    }
    if (CFile.isFileExist(fileName2)) {
      f2 = CFile.opens(fileName2);
      f2.start(5);
    }

    Mrecord[] fileList = { f1, f2 };

    // from Application
    String effectiveDate = "000";
    String payNo = "000";
    String planType = "";
    String planName = "";
    String bank = "";

    String signIssBank = "";

    for (Mrecord f : fileList) {
      if (f != null) {
        for (boolean flagF = f.equalGreat(yymm); flagF; flagF = f.next()) {

          if (!f.get("docDate").substring(0, 6).equals(yymm)) {
            break;
          }
          System.out.println("fnsubmit record : " + f.get("policyNo"));

          // The tests run in this order: branch, first year, then application lookup. A record is
          // logged only at the first test it fails.
          if (!met.isMatchedBranch(f.get("branch"))) {
            txt.writeCon("fnsubmit RN", f.get("branch") + "|" + f.get("policyNo")
                         + "|" + f.get("premium"), "not matched branch");
          } else if (met.isFirstYear(f.get("payPeriod"))) { // Check for
                                                            // Current Year
            txt.writeCon("fnsubmit RN", f.get("branch") + "|" + f.get("policyNo")
                         + "|" + f.get("premium"), "not next year");
          } else if (application.equal(f.get("policyNo"))) { // FOUND ?

            // from Application
            bank = met.getBankCode(application.get("tempPolicyNo"));

            if (PlanType.isBankMRTA(application.get("planCode"))) { // Closed
              met.countSumList(sumList, f.get("branch"), bank, f
                               .get("premium"), "CL_RYP");
              txt.writeSumCount("fnsubmit CL RN", f.get("branch") + "|"
                                + f.get("policyNo"), f.get("premium"), f
                                .get("docDate"));
            } else { // Open
              met.countSumList(sumList, f.get("branch"), bank, f.get("premium"),
                               "OL_RYP");
              txt.writeSumCount("fnsubmit OL RN", f.get("branch") + "|"
                                + f.get("policyNo"), f.get("premium"), f
                                .get("docDate"));
            }
            // Each record's policyType, with the application's plan code and effective date and
            // the record's payPeriod, picks the detail account code.
            planType = met.getAccountCodePayBank(f.get("policyType"),
                                                 application.get("planCode"), f
                                                 .get("payPeriod"), application
                                                 .get("effectiveDate"));
            planName = met.getAccountName(planType);
            met.countDetList(detailList, f.get("docDate"), f.get("branch"),
                             bank, planType, planName, f.get("premium"),
                             "premium");
            txt.writeDetCount("fnsubmit RN", f.get("branch") + "|"
                              + f.get("policyNo") + "|" + planType, f
                              .get("premium"), f.get("docDate"));

          } else {
            // An in-branch renewal record whose policy number is not in the application file is
            // logged here and left out of both lists.
            txt.writeCon("fnsubmit RN", f.get("branch") + "|" + f.get("policyNo")
                         + "|" + f.get("premium"), "not found in "
                         + application.name());
          }

        }
      }
    }
  }

}
