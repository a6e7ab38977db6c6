package rte.bl.adc.bay;

import insure.Insure;
import insure.PlanSpec;
import insure.PlanType;

import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/*
 * Writes the payment benefit lines of the BAY data mart. The code here relies on these
 * members of the class, declared elsewhere:
 *
 *   String getSumInsured(String s, String s1)
 *   public String getAccountNo(String s)
 *   String bayMode(String s)
 *   String forCloseBranch(String s, String s1)
 *   String[] getInstallment(String s)
 */
class CreateBAYDataMart {

  RpaymentBenefit rpb = new RpaymentBenefit();

  // Open file
  Mrecord bmsFile = null;
  Mrecord cerFile = null;
  Mrecord ordFile = null;
  Mrecord nbFile = null; //New Business File
  Mrecord disFile = null;
  Mrecord billFile = null;
  Mrecord payinFile = null;
  Mrecord rpFile = null;
  Mrecord pcmFile = null;
  Mrecord flFile = null;
  Mrecord bflFile = null;
  Mrecord crFile = null;

  FileOutputStream foPB = null;

  //Data

  String bankCode;
  String countPB = "0000000000";
  TempFile payTmp = null;

  /**
   * Six counters then six two-decimal amounts, one pair per transaction type. See the totals at
   * the end of writeOutputPaymentBenefit.
   */
  String[] recPayment = {
      "000000000",
      "000000000",
      "000000000",
      "000000000",
      "000000000",
      "000000000",
      "000000000000.00",
      "000000000000.00",
      "000000000000.00",
      "000000000000.00",
      "000000000000.00",
      "000000000000.00"
  };

  /**
   * Holds the last getInstallment result, which may be null.
   */
  String[] installment = null;
  boolean daily = false;

  /**
   *
   * @param processDate string
   * @param status string
   * @param subStatus string
   * @param transactionType string
   * @param transactionDate string
   * @param rec Record, null for new business
   * @param submitNo string
   * @param statusDate string
   * @throws Exception
   */
  void writeOutputPaymentBenefit(String processDate, String status,
                                 String subStatus,
                                 String transactionType,
                                 String transactionDate,
                                 Record rec, String submitNo,
                                 String statusDate) throws Exception {
    // Nothing is written and no counter moves unless daily is true, so every caller depends on
    // that flag being set first.
    if (daily == false) return;
    PlanSpec.getPlan(nbFile.get("planCode"));
    String lookCashBack = "1";

    // rpb is one record reused for every call, so it is reset here before any field is filled for
    // this line.
    rpb.set(' ');
    rpb.set("Company_Name", "TL");

    // Policy No

    String policyNo = nbFile.get("policyNo");
    // When the temp policy number is found in rpFile, its policy number is used instead of the
    // new-business one.
    if (rpFile.equal(nbFile.get("tempPolicyNo"))) {
      policyNo = rpFile.get("policyNo");
    }
    rpb.set("Policy_No", policyNo);

    // Branchcode
    // Agent Code
    disFile.start(0);
    if (disFile.equal(nbFile.get("salesID"))) {
      disFile.get("parentStrID");
      // parentStrID must be at least 9 characters, or substring throws. The five characters from
      // index 4 become the branch.
      String branchCode = disFile.get("parentStrID").substring(4, 9);
      String agentID = disFile.get("employeeID").substring(2);
      BankAssure.dsEmpID(bankCode, disFile.get("employeeID"));
      M.setlen(agentID, 6);
      if (agentID.charAt(0) != '0') {
        M.setlen(agentID, 8);
      } else if (agentID.charAt(1) != '0') {
        M.setlen(agentID, 7);
      }
      rpb.set("Br_ID", branchCode);

      // Only for BAY is Br_ID replaced by the 4-character value.
      String cash = forCloseBranch(bankCode, rpb.get("Br_ID"));
      if (bankCode.compareTo(BankAssure.BAY) == 0) {
        rpb.set("Br_ID", M.setlen(cash, 4));
      }
    }
    // Status - CL=Close
    rpb.set("Status", status);
    rpb.set("Sub_Status", subStatus);

    // Status Date
    System.out.println("Write Payment Benefit StatusDate:" + statusDate);
    rpb.set("Status_Date", DateInfo.toAD(statusDate));

    rpb.set("Transaction_Time", "000000");

    // Policy Paid Year
    rpb.set("Policy_Paid_Yr", M.edits(bmsFile.get("payPeriod").substring(0, 2)));


    // A blank or all-zero transaction date falls back to the status date.
    if (transactionDate.trim().length() == 0 || M.itis(transactionDate, '0')) {
      transactionDate = statusDate;
    }
    // Transaction Date
    rpb.set("Transaction_Date", DateInfo.toAD(transactionDate));

    String basicSA = "";
    basicSA = getSumInsured(nbFile.get("tempPolicyNo"), nbFile.get("planCode"));
    // Multiplying by 1 at scale 2 carries the amount with two decimals, the same form the totals
    // use.
    rpb.set("Sum_Insured", M.multiply(basicSA, "1", 2));

    // Transaction Data
    String seqNo = "1";
    String timeMode = "0";
    String timeMode2 = "0";
    timeMode = nbFile.get("firstPay");
    timeMode2 = nbFile.get("mode");

    // rec is null for new business, non-null for transactions on an existing policy.
    if (rec != null) {
      if (rec.get("activeRecord").charAt(0) == 'X') {
        rpb.set("Cancel_Transaction_Flag", "Y");
      }
      else {
        rpb.set("Cancel_Transaction_Flag", "N");
      }

      if (rec.get("transType").compareTo("RW") == 0 && rec.get("transType").charAt(0) == '-') {
        rpb.set("Cancel_Transaction_Flag", "Y");
      }
      // Transaction Type
      rpb.set("Transaction_Type", transactionType);
      if (rec.get("transactionTime").trim().length() != 0) {
        rpb.set("Transaction_Time", rec.get("transactionTime"));
      }
      rpb.set("Transaction_Amount",
              M.multiply(rec.get("premium"), "1", 2));
      rpb.set("Payment_Method", rec.get("payMethod"));

      String calDate = nbFile.get("effectiveDate");
      if (!PlanType.isBankMRTA(nbFile.get("planCode")) && ordFile.equal(nbFile.get("policyNo"))) {
        calDate = ordFile.get("effectiveDate");
        String nextDue = Insure.nextDueDate(timeMode2, ordFile.get("effectiveDate"),
                                            rec.get("payPeriod"));
        System.out.println("A---PaidYear:" + nbFile.get("policyNo") + " " +
                           bmsFile.get("payPeriod") + " PaidYear:" +
                           rpb.get("Policy_Paid_Yr"));
        System.out.println("A----Set NextDueDate:" + nbFile.get("policyNo") +
                           " " + bmsFile.get("payPeriod") + " nextDue:" +
                           nextDue);
        rpb.set("Next_Due_Date", DateInfo.toAD(nextDue));
        // Copies the ord status into the bms record buffer.
        bmsFile.set("policyStatus1", ordFile.get("policyStatus1"));
        String calAmount = rec.get("premium");
        // For closing transactions the amount depends on the sub-status: R14 surrender value, R15
        // claim (which also supplies the payment method), R17 maturity.
        if (rec.get("transType").trim().compareTo("CL") == 0) {
          if (subStatus.compareTo("R14") == 0) {
            System.out.println("Before GetCaseSurrenderValue:" +
                               ordFile.get("policyNo"));
            GetCashSurrenderValue cashSurrender = new
                GetCashSurrenderValue(ordFile.get("policyNo"), ordFile.copy());
            calAmount = cashSurrender.getData();
            System.out.println("Before GetCaseSurrenderValue Amount:" +
                               calAmount);
          }
          if (subStatus.compareTo("R15") == 0) {
            GetCashClaim cashClaim = new GetCashClaim(ordFile.get("policyNo"),
                                                      ordFile.copy());
            calAmount = cashClaim.getData();
            rpb.set("Payment_Method", cashClaim.getPayMethod());
          }
          if (subStatus.compareTo("R17") == 0) {
            // These two policy numbers take fixed amounts instead of GetCashMature.
            if (ordFile.get("policyNo").compareTo("70035040") == 0) {
              calAmount = "001020000";
            }
            else if (ordFile.get("policyNo").compareTo("70035133") == 0) {
              calAmount = "000520000";
            }
            else {
              GetCashMature cashMature = new GetCashMature(ordFile.get(
                  "policyNo"), ordFile.copy());
              calAmount = cashMature.getData();
            }
          }
        }
        System.out.println("Transaction Amount:" + calAmount);
        rpb.set("Transaction_Amount", M.multiply(calAmount, "1", 2));
      }
      else {
        if (PlanType.isBankMRTA(nbFile.get("planCode")) && cerFile.equal(nbFile.get("planCode") +
            nbFile.get("policyNo"))) {
          if (rec.get("transType").trim().compareTo("CL") == 0) {
            rpb.set("Transaction_Amount", M.multiply(cerFile.get("amount1"),
                "1", 2));
          }
        }
      }

      // Policy Yr
      String policyAge = "1";
      String policyAge1 = "1";
      System.out.println("PaymentBenefit calPolicyAge:" + calDate + " " +
                         processDate);
      // Any part-year past whole years rounds up. A result of 020305 gives 03 and 050000 gives 05.
      // A result of 00 or less becomes 1 below.
      policyAge = DateInfo.calyymmdd(calDate, processDate);
      if (M.cmps(policyAge.substring(2), "0") > 0) {
        policyAge = M.inc(policyAge.substring(0, 2));
      }
      else {
        policyAge = policyAge.substring(0, 2);
      }

      rec.get("mode");

      // A policy year of 0 or less is reported as 1.
      if (M.cmps(policyAge, "0") <= 0) {
        policyAge = "1";
      }
      System.out.println("A----PaymentBenefit calPolicyAge:" + policyAge + " MOde:" + rec.get("mode"));

      rpb.set("Policy_Yr", M.edits(policyAge));
      rpb.set("Mode_Of_Payment", bayMode(rec.get("mode")));

      // payPeriod holds the paid year in its first two characters (see Policy_Paid_Yr) and the
      // installment after them. For example 0304 gives 4.
      rpb.set("Time_Mode_Of_Payment",
              M.addnum(rec.get("payPeriod").substring(2), "0"));

      rpb.set("Payment_Sequence", "1");
      rpb.set("Account_No", getAccountNo(policyNo));
      // For RW paid by credit card, the card number from crFile replaces the account when the
      // reference is found.
      if (rec.get("transType").compareTo("RW") == 0) {
        if (rec.get("payMethod").compareTo("CR") == 0) {
          if (crFile.equal(rec.get("reference"))) {
            rpb.set("Account_No", crFile.get("creditNo"));
          }
        }
      }
      rpb.set("Remark", "");
      rpb.set("Last_Update_Date", DateInfo.toAD(processDate));
      rpb.set("Insurer_Send_Date", DateInfo.toAD(DateInfo.sysDate()));
      // Whatever flag was set above, this branch writes the line with N.
      rpb.set("Cancel_Transaction_Flag", "N");
      rpb.set("Transaction_Type", transactionType);
      // transactionDate was already replaced by statusDate above, so this only applies when
      // statusDate is also blank or all zeros.
      if (transactionDate.trim().length() == 0 || M.itis(transactionDate, '0')) {
        rpb.set("Transaction_Date", DateInfo.toAD(processDate));
      }
    }
    else { //New Business
      rpb.set("Cancel_Transaction_Flag", "N");
      rpb.set("Transaction_Type", transactionType);
      rpb.set("Transaction_Amount",
              M.multiply(nbFile.get("totalPremium"), "1", 2));
      // New business is taken as year 01, installment 01.
      String firstDue = "0101";
      M.ctoi(nbFile.get("firstPay"));

      String nextDue = Insure.nextDueDate(nbFile.get("mode"),
                                          nbFile.get("effectiveDate"),
                                          firstDue);

      // MRTA plans and modes starting with '9' get no next due date here.
      if (!PlanType.isBankMRTA(nbFile.get("planCode")) && nbFile.get("mode").charAt(0) != '9') {
        System.out.println("B---PaidYear:" + nbFile.get("policyNo") +
                           " PaidYear:" +
                           rpb.get("Policy_Paid_Yr"));

        System.out.println("B----Set NextDueDate:" + nbFile.get("policyNo") +
                           " " + firstDue + " nextDue:" + nextDue);
        rpb.set("Next_Due_Date", DateInfo.toAD(nextDue));

        // A due date on the ord record overrides the computed one.
        if (ordFile.equal(nbFile.get("policyNo"))) {
          rpb.set("Next_Due_Date", DateInfo.toAD(ordFile.get("dueDate")));
        }
        System.out.println("C----Set NextDueDate:" + nbFile.get("policyNo") +
                           " nextDue:" + ordFile.get("dueDate"));

      }

      System.out.println("B---PaymentBenefit calPolicyAge:" +
                         nbFile.get("effectiveDate") + " " +
                         processDate + " mode:" + nbFile.get("mode"));
      String policyAge = DateInfo.calyymmdd(nbFile.get("effectiveDate"), processDate);
      if (M.cmps(policyAge.substring(2), "0") > 0) {
        policyAge = M.inc(policyAge.substring(0, 2));
      }
      else {
        policyAge = policyAge.substring(0, 2);
      }

      if (M.cmps(policyAge, "0") <= 0) {
        policyAge = "1";
      }

      rpb.set("Policy_Yr", M.edits(policyAge));
      rpb.set("Mode_Of_Payment", bayMode(nbFile.get("mode")));

      rpb.set("Time_Mode_Of_Payment", M.edits(nbFile.get("firstPay")));
      rpb.set("Payment_Sequence", "1");
      rpb.set("Payment_Method", "CSH");
      System.out.println("A----PaymentBenefit TimeMode:" + nbFile.get("policyNo") +
                         " " + rpb.get("Mode_Of_Payment") +
                         " " + rpb.get("Time_Mode_Of_Payment"));
      // Modes starting with A, and SP, always have installment 1. The same rule is applied again
      // after both branches.
      if (rpb.get("Mode_Of_Payment").charAt(0) == 'A' ||
          rpb.get("Mode_Of_Payment").compareTo("SP") == 0) {
        rpb.set("Time_Mode_Of_Payment", "1");
      }
      System.out.println("B----PaymentBenefit TimeMode:" + nbFile.get("policyNo") +
                         " " + rpb.get("Mode_Of_Payment") +
                         " " + rpb.get("Time_Mode_Of_Payment"));

      // If submitNo is given and the first bill record doesn't match it, scan forward while the
      // temp policy number stays the same. If nothing matches, the fields read below come from
      // wherever the scan stopped.
      if (billFile.equal(nbFile.get("tempPolicyNo"))) {
        if (submitNo.trim().length() == 0 || billFile.get("submitNo").compareTo(submitNo) == 0) {} else {
          for (boolean pos = true;
               pos && billFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) == 0 &&
               billFile.get("submitNo").compareTo(submitNo) != 0; ) {
            pos = billFile.next();
          }
        }

        rpb.set("Payment_Method", billFile.get("txCode"));
        if (billFile.get("txCode").compareTo("CRC") == 0) {
          rpb.set("Payment_Method", "CR");
        }
        else if (billFile.get("txCode").compareTo("HTR") == 0) {
          rpb.set("Payment_Method", "TRF");
        }
        else if (billFile.get("txCode").compareTo("CLQ") == 0) {
          rpb.set("Payment_Method", "CHQ");
        }
      }
      else if (payinFile.equalGreat(nbFile.get("tempPolicyNo")) &&
               payinFile.get("tempPolicyNo").compareTo(nbFile.get(
          "tempPolicyNo")) == 0) {
        if (payinFile.get("transType").compareTo("REF") == 0 ||
            payinFile.get("transType").compareTo("HTR") == 0) {
          rpb.set("Payment_Method", "TRF");
        }
        else if (payinFile.get("transType").compareTo("CLQ") == 0) {
          rpb.set("Payment_Method", "CHQ");
        }
        else if (payinFile.get("transType").compareTo("CRC") == 0) {
          rpb.set("Payment_Method", "CR");
        }
        else {
          rpb.set("Payment_Method", "CSH");
        }
      }
      // The sequence counts lines sharing policy, first letter of type, date, mode and 3-character
      // time. The first such line gets 1, the next updates the stored record to 2, and so on.
      if (payTmp.equal(policyNo +
                       transactionType.substring(0, 1) + transactionDate +
                       timeMode2 +
                       M.setlen(timeMode, 3))) {
        seqNo = M.addnum(payTmp.get("seqNo"), "1");
        payTmp.set("seqNo", seqNo);
        payTmp.update();
        System.out.println("Update Seq:" + payTmp.get("seqNo"));
      }
      else {
        payTmp.newRecord();
        payTmp.set("policyNo", policyNo);
        payTmp.set("transType", transactionType.substring(0, 1));
        payTmp.set("transDate", transactionDate);
        payTmp.set("mode", timeMode2);
        payTmp.set("time", M.setlen(timeMode, 3));
        payTmp.set("seqNo", seqNo);
        payTmp.add();
        System.out.println("Insert Seq:" + payTmp.get("seqNo"));
      }
      rpb.set("Payment_Sequence", M.edits(seqNo));

      rpb.set("Account_No", getAccountNo(policyNo));
      rpb.set("Remark", "");
      rpb.set("Last_Update_Date", DateInfo.toAD(processDate));
      rpb.set("Insurer_Send_Date", DateInfo.toAD(DateInfo.sysDate()));
      if (PlanType.isBankMRTA(nbFile.get("planCode"))) {
        Mrecord ccFile = null;
        // The mortgage file name depends on whether yymm is all 7s.
        if (M.itis(nbFile.get("yymm"), '7')) {
          ccFile = Masic.opens("app77" + nbFile.get("yymm") + "@mortgage");
        }
        else {
          ccFile = Masic.opens("app25" + nbFile.get("yymm") + "@mortgage");
        }
        if (ccFile.equal(nbFile.get("planCode") + "000" +
                         nbFile.get("applicationNo"))) {
          DateInfo.nextYear(nbFile.get("effectiveDate"),
                            M.ctoi(ccFile.get("period")));
          if (ccFile.get("cash").charAt(0) == 'N') {
            rpb.set("Payment_Method", "TRF");
          }
          else {
            rpb.set("Payment_Method", "CSH");
          }
        }
      }

      rpb.set("Cancel_Transaction_Flag", "N");
      rpb.set("Transaction_Type", transactionType);

      // COUPON takes paid year, amount and method from pcmFile's current record, which is not
      // positioned in this method.
      if (transactionType.compareTo("COUPON") == 0) {
        policyAge = DateInfo.calyymmdd(nbFile.get("effectiveDate"),
                                       processDate);
        if (M.cmps(policyAge.substring(2), "0") > 0) {
          policyAge = M.inc(policyAge.substring(0, 2));
        }
        else {
          policyAge = policyAge.substring(0, 2);
        }

        if (!PlanType.isBankMRTA(nbFile.get("planCode")) && rpb.get("Status").compareTo("CL") != 0) {

          if (!PlanType.isBankMRTA(nbFile.get("planCode")) && ordFile.equal(nbFile.get("policyNo"))) {
            String couponNextDue = Insure.nextDueDate(ordFile.get("mode"), ordFile.get("effectiveDate"),
                                                      bmsFile.get("payPeriod"));
            System.out.println("NextDueDate:"+couponNextDue);
            rpb.set("Next_Due_Date", DateInfo.toAD(couponNextDue));
            System.out.println("D----Set NextDueDate:" + nbFile.get("policyNo") + " nextDue:" + rpb.get("Next_Due_Date"));

            bmsFile.set("policyStatus1", ordFile.get("policyStatus1"));

            String policyAge1 = DateInfo.calyymmdd(ordFile.get("effectiveDate"), pcmFile.get("payDate"));
            if (M.cmps(policyAge1.substring(2), "0") > 0) {
              policyAge1 = M.inc(policyAge1.substring(0, 2));
            } else {
              policyAge1 = policyAge1.substring(0, 2);
            }
          }
        }
        else {
          // MRTA or closed policies have no next due date on coupon lines.
          rpb.set("Next_Due_Date", "");
        }
        rpb.set("Policy_Paid_Yr", M.edits(pcmFile.get("payYear")));
        rpb.set("Transaction_Amount",
                M.multiply(pcmFile.get("amount"), "1", 2));
        rpb.set("Account_No", "");
        if (pcmFile.get("payFlag").charAt(0) == '6') { //Transfer
          rpb.set("Payment_Method", "TRF");
        }
        else if (pcmFile.get("payFlag").charAt(0) == 'Q' ||
                 pcmFile.get("payFlag").charAt(0) == '5' ||
                 pcmFile.get("payFlag").charAt(0) == 'C') { //Cheque
          rpb.set("Payment_Method", "CHQ");
        }
        else if (pcmFile.get("payFlag").charAt(0) == '2') {
          rpb.set("Payment_Method", "DEP");
        }
        else {
          rpb.set("Payment_Method", "CSH"); //Cash
        }
      }

    }

    System.out.println("A----PaymentBenefit TimeMode:" + nbFile.get("policyNo") +
                       " " + rpb.get("Mode_Of_Payment") +
                       " " + rpb.get("Time_Mode_Of_Payment"));
    if (rpb.get("Mode_Of_Payment").charAt(0) == 'A' ||
        rpb.get("Mode_Of_Payment").compareTo("SP") == 0) {
      rpb.set("Time_Mode_Of_Payment", "1");
    }
    System.out.println("B----PaymentBenefit TimeMode:" + nbFile.get("policyNo") +
                       " " + rpb.get("Mode_Of_Payment") +
                       " " + rpb.get("Time_Mode_Of_Payment"));

    // Sub status R4 / R9: premium less the fees
    if (subStatus.compareTo("R4") == 0 || subStatus.compareTo("R9") == 0) {
      rpb.set("Payment_Method", "CSH");
      if (flFile.equal(policyNo) && bflFile.equal(policyNo)) {
        String aAmount = M.subnum(flFile.get("premium") + ".00",
                                  bflFile.get("medicalFee") + ".00");
        aAmount = M.subnum(aAmount, bflFile.get("manageFee") + ".00");
        aAmount = M.subnum(aAmount, bflFile.get("creditFee"));
        aAmount = M.subnum(aAmount, bflFile.get("otherFee"));

        rpb.set("Transaction_Amount", aAmount);
      }
    }

    // A blank method defaults to CSH only for PAYMENT and SURRENDER.
    if (rpb.get("Payment_Method").trim().length() == 0 &&
        (rpb.get("Transaction_Type").compareTo("PAYMENT") == 0 ||
         rpb.get("Transaction_Type").compareTo("SURRENDER") == 0)) {
      rpb.set("Payment_Method", "CSH");
      System.out.println("========PAYMENT_METHOD = BLANK" +
                         rpb.get("Policy_No"));
    }

    if (rpb.get("Mode_Of_Payment").compareTo("SP") == 0) {
      rpb.set("Next_Due_Date", "");
    }

    // Runs after every branch, so MRTA and closed policies never carry a next due date.
    if (PlanType.isBankMRTA(nbFile.get("planCode")) || rpb.get("Status").compareTo("CL") == 0) {
      rpb.set("Next_Due_Date", "");
    }

    // In paid year 1 with mode starting '1', installment data replaces mode and time when
    // getInstallment returns non-null.
    if (M.cmps(rpb.get("Policy_Paid_Yr"), "1") == 0) {
      if (nbFile.get("mode").charAt(0) == '1') { //Pay Year 1
        installment = getInstallment(nbFile.get("tempPolicyNo"));
        if (installment != null) {
          rpb.set("Mode_Of_Payment", installment[0]);
          rpb.set("Time_Mode_Of_Payment", installment[1]);
        }
      }
    }

    // Fields are trimmed, joined with '|' in layout order, and ended with a newline.
    String str = "";
    String fname[] = rpb.layout().fieldName();
    for (int i = 0; i < fname.length; i++) {
      if (i != 0) str += "|";
      str += rpb.get(fname[i]).trim();
    }
    foPB.write(M.utos(str));
    foPB.write('\n');
    System.out.println("Write PaymentBenefit:" + str);
    // countPB rises by one for each line written.
    countPB = M.inc(countPB);

    // Totals go by type: slot i counts lines and slot i+6 sums amounts at two decimals (PAYMENT
    // 0/6, COUPON 1/7, DIVIDEND 2/8, MATURITY 3/9, SURRENDER 4/10, RETURN 5/11). Other types are
    // written but not totalled.
    if (rpb.get("Transaction_Type").trim().compareTo("PAYMENT") == 0) {
      recPayment[0] = M.addnum(recPayment[0], "1");
      recPayment[6] = M.addnum(recPayment[6], rpb.get("Transaction_Amount"), 2);
    }
    else if (rpb.get("Transaction_Type").trim().compareTo("COUPON") == 0) {
      recPayment[1] = M.addnum(recPayment[1], "1");
      recPayment[7] = M.addnum(recPayment[7], rpb.get("Transaction_Amount"), 2);
    }

    else if (rpb.get("Transaction_Type").trim().compareTo("DIVIDEND") == 0) {
      recPayment[2] = M.addnum(recPayment[2], "1");
      recPayment[8] = M.addnum(recPayment[8], rpb.get("Transaction_Amount"), 2);
    }
    else if (rpb.get("Transaction_Type").trim().compareTo("MATURITY") == 0) {
      recPayment[3] = M.addnum(recPayment[3], "1");
      recPayment[9] = M.addnum(recPayment[9], rpb.get("Transaction_Amount"), 2);
    }
    else if (rpb.get("Transaction_Type").trim().compareTo("SURRENDER") == 0) {
      recPayment[4] = M.addnum(recPayment[4], "1");
      recPayment[10] = M.addnum(recPayment[10], rpb.get("Transaction_Amount"),
                                2);
    }
    else if (rpb.get("Transaction_Type").trim().compareTo("RETURN") == 0) {
      recPayment[5] = M.addnum(recPayment[5], "1");
      recPayment[11] = M.addnum(recPayment[11], rpb.get("Transaction_Amount"),
                                2);
    }
  }

}
