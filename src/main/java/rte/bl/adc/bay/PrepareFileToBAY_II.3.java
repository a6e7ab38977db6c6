package rte.bl.adc.bay;
import insure.PlanType;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UnderwrtMsg;

/**
 * Builds the BAY interface files for one bank and branch from a daily or monthly period. All the
 * work runs in the constructor.
 */
class PrepareFileToBAY_II {

  Mrecord nbr, nbr2, nbr3, hp, adr, ph, py, rffile, bill,
          ps, ins, rp, bkfile, org, bb, dis,
          bkm, disem, omst, msme, cbFile, adtFile,
          faxFile, btFile, psFile, nmFile, cert,
          pmFile, padrFile, pridFile, pinsFile, flFile, bflFile, ridFile,
          rprFile, orpFile, ordFile, crFile, aplFile;
  /**
   * finance stays null unless createFile opens it. Some writes below check it and some do not.
   */
  FileOutputStream fout,finance=null;
  UnderwrtMsg ctxt;
  String yyyymmdd, edate, bankCode, tlBranch, today;
  /**
   * This is 8 for daily and 6 for monthly runs. It is the prefix length in every period
   * comparison.
   */
  int len;
  /**
   * dataType names the section being written and is reset as each section starts.
   */
  String dataType = "", errorEmp = "", errorBranch = "";
  TempFile tmpFile, raplFile;
  
  /**
   * Sections are written in a fixed order. The data file holds issues, renewals, seller moves,
   * adjustments and rejections. Then come the monthly reject file, submit and pending. Monthly
   * runs go on with delivery, return, freelook, lapsed, duelist and Submission.
   */
  PrepareFileToBAY_II(String today, String bankCode, String tlBranch) throws Exception {

    this.today = today;
    // An eight-character date is a daily run and reports the day before it. A six-character yyyymm
    // is a monthly run and reports that month as given. Every later substring(0, len) comparison
    // depends on this choice.
    if (today.trim().length() == 8) {
      this.yyyymmdd = M.nextdate(today, -1);
    } else {
      this.yyyymmdd = today;
    }
    this.bankCode = bankCode;
    this.tlBranch = tlBranch;
    System.out.println("yyyynndd:" + this.yyyymmdd);
    ctxt = new UnderwrtMsg("utility.text.OccupationText", "utility.text.OccupationID");
    
    cert = Masic.opens("cert@mortgage");
    hp = Masic.opens("nbapplication@cbranch");
    adr = Masic.opens("nbaddress@cbranch");
    ph = Masic.opens("nbtelephone@cbranch");
    py = Masic.opens("nbpayer@cbranch");
    ps = Masic.opens("nbperson@cbranch");
    org = Masic.opens("nborganization@cbranch");
    ins = Masic.opens("nbinsured@cbranch");
    nbr = Masic.opens("nbrider@cbranch");
    nbr2 = Masic.opens("nbrider@cbranch");
    nbr3 = Masic.opens("nbrider@cbranch");
    
    dis = Masic.opens("distributor@cunderwrite");
    // TLP branches read the T variants of the employee and bank-branch files.
    if (Branch.isTLP(tlBranch)) {
      disem = Masic.opens("distributorEmployeeT@cunderwrite");
      bb = Masic.opens("bankbranchT@adc");
    } else {
      disem = Masic.opens("distributorEmployee@cunderwrite");
      bb = Masic.opens("bankbranch@adc");
    }

    bkm = Masic.opens("bankmovement@adc");
    rp = Masic.opens("reservedpolicy@adc");
    // The year-specific ubook and banktrans files are picked from the first four characters, which
    // daily and monthly periods share.
    bkfile = Masic.opens("ubook" + this.yyyymmdd.substring(0, 4) + "@cunderwrite");
    rffile = Masic.opens("refuse@cunderwrite");
    rffile.start(1);
    omst = Masic.opens("ordmast@mstpolicy");

    bill = Masic.opens("billpayment@adc");
    bill.start(3);
    msme = Masic.opens("mapsme@adc");

    cbFile = Masic.opens("closebranch@adc");
    adtFile = Masic.opens("appdetail@mortgage");
    adtFile.start(1);

    psFile = Masic.opens("person@mstperson");
    nmFile = Masic.opens("name@mstperson");

    faxFile = CFile.opens("faxday@adc");
    faxFile.start(1);

    btFile = CFile.opens("adc", "banktrans" + this.yyyymmdd.substring(0, 4));
    pmFile = CFile.opens("policymain@adc");
    padrFile = CFile.opens("policyaddr@adc");
    pridFile = CFile.opens("policyrider@adc");
    pinsFile = CFile.opens("policyinsure@adc");
    flFile = CFile.opens("freelook@cunderwrite");
    bflFile = CFile.opens("adcfreelook@adc");
    
    ridFile = Masic.opens("rider@mstpolicy");
    rprFile = CFile.opens("rprider@receipt");
    orpFile = CFile.opens("orctrl@receipt");
    ordFile = Masic.opens("ordmast@mstpolicy");
    crFile = CFile.opens("prepaidcredit@adc");
    crFile.start(1);
    aplFile = Masic.opens("aplrctrl@mstscan");
    aplFile.start(1);
    String tempKey[] = null;
    String[] headers = new String[]{"policyNo", "payPeriod", "payDate", "premium", "mode"};
    int[] hlen = new int[]{8, 4, 8, 12, 1};
    tmpFile = new TempFile(headers, hlen);
    tempKey = new String[]{"policyNo", "payPeriod"};
    tmpFile.setNoOfKey(1);
    tmpFile.setKey(0, tempKey);
    
    raplFile = new TempFile(headers, hlen);
    tempKey = new String[]{"policyNo", "payPeriod"};
    raplFile.setNoOfKey(1);
    raplFile.setKey(0, tempKey);
    
    RandomAccessFile itfFile = new RandomAccessFile("/bankdata/bay/itfAPL.csv", "r");
    int i = 0;
    for (String data = itfFile.readLine(); data != null; data = itfFile.readLine()) {
      i++;
      // first line is the header
      if (i == 1) {
        continue;
      }
      data = data.replace('|', ';');      
      // Pipes become semicolons so both delimiters split the same way. String.split drops trailing
      // empty fields, so every data row must still have at least 99 columns or val[98] throws and
      // the whole constructor fails.
      String[] val = data.split(";");
      String policyNo = val[9].trim();
      // The pay period is two characters from column 12 and two from column 44, each sized by
      // M.setlen. That gives four characters, matching the payPeriod width in hlen.
      String payPeriod = M.setlen(val[12].trim(), 2) + M.setlen(val[44].trim(), 2);
      System.out.println("Date:" + val[98].trim());
      String[] d = val[98].trim().split("/");
      // Column 98 is read as dd/mm/yyyy and rebuilt as a Buddhist-era yyyymmdd: 24/01/2019 gives
      // 2019 + 543 = 2562, so 25620124. A date without two slashes throws.
      String payDate = M.addnum(d[2], "543") + d[1] + d[0];
      String premium = M.multiply(val[48].trim(), "1", 0);
      String mode = val[43].trim();
      // Mode letters M, A, S and Q map to 0, 1, 2 and 4, and any other value is kept as read. An
      // empty mode column throws on charAt(0).
      if (mode.charAt(0) == 'M') {
        mode = "0";
      } else if (mode.charAt(0) == 'A') {
        mode = "1";
      } else if (mode.charAt(0) == 'S') {
        mode = "2";
      } else if (mode.charAt(0) == 'Q') {
        mode = "4";
      }
      // Only the first row for each policyNo plus payPeriod is kept, and later duplicates are
      // dropped. The lookup joins the two fields, so it matches the 8 + 4 key only while the
      // trimmed policyNo is exactly eight characters.
      if (!tmpFile.equal(policyNo + payPeriod)) {
        tmpFile.newRecord();
        tmpFile.set("policyNo", policyNo);
        tmpFile.set("payPeriod", payPeriod);
        tmpFile.set("payDate", payDate);
        tmpFile.set("premium", premium);
        tmpFile.set("mode", mode);
        tmpFile.add();
      }
    }
    // Turns the Buddhist-era year of today into the Gregorian year used in file names: 25620131
    // gives 2019 followed by 0131, so 20190131. A monthly 256201 gives 201901.
    edate = M.subnum(this.today.substring(0, 4), "543");
    edate += this.today.substring(4);

    System.out.println("EDATE = " + edate + " " + this.today);

    String fileMode, day = "00";
    len = this.yyyymmdd.length();
    
    if (len == 8) {
      day = this.yyyymmdd.substring(6, 8);
    }
    fileMode = (len == 8 ? "d" : "m");
    
    createFile(fileMode, "data");
    
    bkm.start(4);
    System.out.println("Search Approving -- " + day + " " + this.yyyymmdd);
    // Index 4 is expected to order by bank code and then issue date. The loop ends at the first
    // record outside this bank or period, for example after key bankCode + 25620123 in a daily
    // run.
    boolean t = bkm.equalGreat(bankCode + this.yyyymmdd);
    
    while (t && bkm.get("bankCode").compareTo(bankCode) == 0
            && bkm.get("issueDate").substring(0, len).compareTo(this.yyyymmdd) == 0) {
      System.out.println("Read TmpPOL : " + bkm.get("tempPolicyNo") + " " + hp.equal(bkm.get("tempPolicyNo")));
      // Only paid records are reported. Daily runs also leave out records already cancelled.
      if (hp.equal(bkm.get("tempPolicyNo")) && !M.itis(bkm.get("paymentDate"), '0')) {
        String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
        System.out.println("TTTTTTT " + hp.get("tempPolicyNo") + "totPrem====0:" + totPrem[0] + "+" + totPrem[1]);
        // From period 255510 the net premium is used. In every period the premium from
        // getOriginalPremium overrides it when one is returned.
        if (yyyymmdd.substring(0, 6).compareTo("255510") >= 0) {
          hp.set("totalPremium", totPrem[0]);
        }
        String totalPremium = getOriginalPremium(bkm.get("tempPolicyNo"));
        if (totalPremium != null) {
          hp.set("totalPremium", totalPremium);
        }
        dataType = "ISSUE";
        if (len == 6) {
          writeToOutputFile(hp, "A", bkm, "", totPrem);
        } else {
          if (M.itis(bkm.get("cancelDate"), '0')) {
            writeToOutputFile(hp, "A", bkm, "", totPrem);
          }
        }
      }
      t = bkm.next();
    }
    bkm.start(0);

    dataType = "";
    if (yyyymmdd.compareTo("25571130") == 0 || (yyyymmdd.length() == 6 && yyyymmdd.compareTo("255711") == 0)) {
      String[] contractNo = {"UI028578", "UI029235", "UI029227", "UI029230", "UI029232", "UI028175", "UI027223"};
      for (int m = 0; m < contractNo.length; m++) {
        String findContractId = contractNo[m];
        if (bkm.equal(bankCode + findContractId) && hp.equal(bkm.get("tempPolicyNo"))
                && !M.itis(bkm.get("paymentDate"), '0')) {

          String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
          hp.set("totalPremium", totPrem[0]);
          String totalPremium = getOriginalPremium(bkm.get("tempPolicyNo"));
          if (totalPremium != null) {
            hp.set("totalPremium", totalPremium);
          }
          if (len == 6) {
            writeToOutputFile(hp, "A", bkm, "", totPrem);
          } else {
            if (M.itis(bkm.get("cancelDate"), '0')) {
              writeToOutputFile(hp, "A", bkm, "", totPrem);
            }
          }
        }
      }
    }
    // Monthly BAY runs copy the group file line by line into both outputs. A missing file is
    // logged and skipped. fout and finance must both be open here.
    if (len == 6 && bankCode.compareTo(BankAssure.BAY) == 0) {
      try {
        RandomAccessFile dapl = new RandomAccessFile("/bankdata/bay/groupBAY_" + yyyymmdd.trim() + ".txt", "r");
        for (String d = dapl.readLine(); d != null; d = dapl.readLine()) {
          System.out.println("data:" + d);
          fout.write(M.utos(d));
          // Each copied line ends with a single line feed.
          fout.write(10);
          finance.write(M.utos(d));
          finance.write(10);
        }
      } catch (IOException e) {
          System.out.println("Not Have Grouplife in " + yyyymmdd);
      }
    }

    dataType = "";
    Mrecord dsubmitM = CFile.opens("cbranch", "dsubmit");
    dsubmitM.start(1);

    String startCheck = "25550111";
    if (yyyymmdd.compareTo("25550131") == 0) {
      startCheck = yyyymmdd;        
    } else {
      startCheck = yyyymmdd;        
    }

    bkm.start(0);

    Mrecord btransFile = CFile.opens("adc", "banktrans" + this.yyyymmdd.substring(0, 4));
    btransFile.start(1);
    // This is the part compared with banktrans mmdd. Daily 25620124 gives 0124 and matches one
    // day. Monthly 256201 gives 01, so startsWith matches the whole month.
    String checkCancelDate = yyyymmdd.substring(4);

    dataType = "";
    if (this.yyyymmdd.length() == 8) {
      System.out.println("*********Search Renew**********");
      t = btransFile.equalGreat(checkCancelDate);

      while (t && btransFile.get("mmdd").startsWith(checkCancelDate)) {
        if (btransFile.get("transType").compareTo("RW") == 0
                && hp.equal(btransFile.get("policyRef"))
                && bkm.equal(bankCode + btransFile.get("policyRef"))) {
          // A negative renewal is left out when the bank record was already cancelled on or before
          // the reported day.
          if (!(btransFile.get("transFlag").charAt(0) == '-'
                  && bkm.equal(bankCode + hp.get("tempPolicyNo"))
                  && bkm.get("cancelDate").compareTo(this.yyyymmdd) <= 0)) {
            
            hp.set("payDate", this.yyyymmdd.substring(0, 4) + btransFile.get("mmdd"));
            hp.set("firstPay", "001");
            // Premium and extra premium are each cut to ten characters and sized to nine before
            // adding. The sum is sized to nine again, and the second slot is zero.
            String[] totPrem = new String[]{
              M.setlen(M.addnum(M.setlen(btransFile.get("premium").substring(0, 10), 9),
                      M.setlen(btransFile.get("extraPremium").substring(0, 10), 9)), 9),
              M.setlen("0", 9)};
            
            if (btransFile.get("transFlag").charAt(0) == '-') {
              totPrem[0] = M.multiply(totPrem[0], "-1", 2);
              totPrem[1] = M.multiply(totPrem[1], "-1", 2);
            }
            hp.set("totalPremium", M.setlen(totPrem[0], 9));
            hp.set("mode", btransFile.get("mode"));
            hp.set("planCode", btransFile.get("planCode"));
            hp.set("tempRpNo", btransFile.get("reference"));
            dataType = "RENEW";
            writeToOutputFile(hp.copy(), "A", bkm.copy(), "", btransFile.get("payPeriod"), totPrem, "", "RW");
          }
        }
        t = btransFile.next();
      }
    } else {
      hp.start(3);
      Mrecord[] dsubmitAll = new Mrecord[2];
      dsubmitAll[0] = CFile.opens("cbranch", "dsubmit");
      // Both the plain submit file and the one suffixed with the year's last two digits are read,
      // for example dsubmit62 for 2562. This is so the window starting at lastYear can reach rows
      // held in either.
      dsubmitAll[1] = CFile.opens("cbranch", "dsubmit" + this.yyyymmdd.substring(2, 4));
      dsubmitAll[0].start(3);
      dsubmitAll[1].start(3);
      String fromRef = this.yyyymmdd.substring(0, 6);
      String lastYear = DateInfo.nextMonth(fromRef + "01", -12).substring(0, 6);
      String startKey = tlBranch + lastYear;
      String endKey = tlBranch + fromRef;
      System.out.println("From Key " + startKey + " to " + endKey);
      for (int ia = 0; ia < dsubmitAll.length; ia++) {
        t = dsubmitAll[ia].equalGreat(startKey);
        // The scan relies on index 3 ordering by forBranch and then payDate. It ends at the first
        // row whose branch plus pay month sorts past this branch and month.
        while (t && (M.cmps(dsubmitAll[ia].get("forBranch") + dsubmitAll[ia].get("payDate").substring(0, 6), endKey) <= 0)) {
          boolean reverse = false;
          if (dsubmitAll[ia].get("payStatus").compareTo("N") != 0 && omst.equal(dsubmitAll[ia].get("tempPolicyNo"))) {
            String sysDate = null;
            System.out.println("dsubmit check ReceiptOK????:" + omst.get("policyNo") + " "
                    + dsubmitAll[ia].get("rpNo") + " " + dsubmitAll[ia].get("payPeriod") + " " + dsubmitAll[ia].get("payDate"));
            if (receiptOk(dsubmitAll[ia].get("rpNo"), dsubmitAll[ia].get("payPeriod"), dsubmitAll[ia].get("payDate"), omst.get("policyStatus1"))) {
              System.out.println("dsubmit ReceiptOK:" + omst.get("policyNo") + " "
                      + dsubmitAll[ia].get("rpNo") + " " + dsubmitAll[ia].get("payPeriod") + " " + dsubmitAll[ia].get("payDate"));
              boolean APL = haveAPL(omst.get("policyNo"), dsubmitAll[ia].get("payPeriod"), dsubmitAll[ia].get("mode"), omst.get("policyStatus1"));
              System.out.println("Duplicate APL:" + APL);
              if (!APL) {
                if (!Branch.isFinanceBranch(dsubmitAll[ia].get("submitBranch"))) {
                  // Non-finance receipts paid outside the reported month are reported only as
                  // reversals, and only when their receipt was cancelled in this period. All
                  // others are skipped.
                  if (dsubmitAll[ia].get("payDate").substring(0, 6).compareTo(fromRef) != 0) {
                    String rpCancelDate = cancelDate(dsubmitAll[ia].get("rpNo"), dsubmitAll[ia].get("payDate"));
                    System.out.println("CancelDate:" + rpCancelDate + " yyyymmdd:" + yyyymmdd);
                    if (dsubmitAll[ia].get("rpNo").compareTo("842610002748") == 0) {
                      rpCancelDate = "25610331";
                    }
                    if (rpCancelDate.substring(0, len).compareTo(this.yyyymmdd) == 0) {
                      reverse = true;
                    } else {
                      t = dsubmitAll[ia].next();
                      continue;
                    }
                  }
                } else {
                  System.out.println("Check Finance:" + dsubmitAll[ia].get("reference") + " "
                          + dsubmitAll[ia].get("payPeriod") + " " + dsubmitAll[ia].get("premium") + " "
                          + dsubmitAll[ia].get("adjustStatus") + " rpNo:" + dsubmitAll[ia].get("rpNo"));
                  // Finance receipts are dated by adjustDate, falling back to sysDate when
                  // adjustDate is all zeros. sysDate keeps the full date, which later becomes the
                  // row's payDate.
                  String checkAdjustDate = dsubmitAll[ia].get("adjustDate").substring(0, 6);
                  sysDate = dsubmitAll[ia].get("adjustDate");
                  if (M.itis(checkAdjustDate, '0')) {
                    checkAdjustDate = dsubmitAll[ia].get("sysDate").substring(0, 6);
                    sysDate = dsubmitAll[ia].get("sysDate");
                  }
                  String checkPaymentDate = dsubmitAll[ia].get("payDate").substring(0, 6);
                  // Receipts with adjust status C are never reported.
                  if (dsubmitAll[ia].get("adjustStatus").charAt(0) == 'C') {
                    t = dsubmitAll[ia].next();
                    continue;
                  }
                  // A receipt adjusted in the reported month, or never adjusted, is written as a
                  // normal RW. Otherwise only a cancellation inside this period turns it into a
                  // reversal, and everything else is skipped.
                  if ((M.cmps(checkAdjustDate, checkPaymentDate) == 0
                          && M.cmps(checkAdjustDate, fromRef) == 0)
                          || (M.cmps(checkAdjustDate, fromRef) == 0)
                          || (M.itis(checkAdjustDate, '0'))) {
                    // adjusted in the reported month: no reversal
                  } else {
                    String rpCancelDate = cancelDate(dsubmitAll[ia].get("rpNo"), dsubmitAll[ia].get("payDate"));
                    if (rpCancelDate.substring(0, len).compareTo(this.yyyymmdd) == 0) {
                      reverse = true;
                    } else {
                      t = dsubmitAll[ia].next();
                      continue;
                    }
                  }
                }
                String tempPolicyNo = dsubmitAll[ia].get("reference");
                System.out.println("Dsubmit OK:" + tempPolicyNo);
                if (hp.equal(tempPolicyNo)
                        && bkm.equal(bankCode + hp.get("tempPolicyNo"))) {
                  // A reversal is dropped when the policy is in ordmast and its bank cancellation
                  // falls in the same month.
                  if (!(reverse && ordFile.equal(tempPolicyNo)
                          && bkm.get("cancelDate").substring(0, 6).compareTo(fromRef) == 0)) {
                    // Finance receipts take the adjust or system date as payDate, and other
                    // branches keep the submitted payDate.
                    if (Branch.isFinanceBranch(dsubmitAll[ia].get("submitBranch"))) {
                      if (sysDate == null) {
                        hp.set("payDate", dsubmitAll[ia].get("sysDate"));
                      } else {
                        hp.set("payDate", sysDate);
                      }
                    } else {
                      hp.set("payDate", dsubmitAll[ia].get("payDate"));
                    }
                    hp.set("firstPay", "001");
                    String[] totPrem = getPremiumFromReceipt(hp.get("payDate"),
                            dsubmitAll[ia].get("rpNo"), M.stou("ชว"));
                    // The amount is receipt elements 1 and 2 added together, and the second slot
                    // is zero.
                    totPrem = new String[]{M.addnum(totPrem[1], totPrem[2]), "0.00"};
                    hp.set("totalPremium", M.setlen(totPrem[0], 9));
                    hp.set("mode", dsubmitAll[ia].get("mode"));
                    hp.set("planCode", dsubmitAll[ia].get("planCode"));
                    hp.set("tempRpNo", dsubmitAll[ia].get("rpNo"));
                    
                    String reS = "RW";
                    if (reverse) {
                      totPrem[0] = M.multiply(totPrem[0], "-1", 2);
                      totPrem[1] = M.multiply(totPrem[1], "-1", 2);
                      reS = "RW-";
                    }
                    System.out.println("RW  WriteToOutputFile   totalPremium:" + totPrem[0]);
                    dataType = "RENEW";
                    writeToOutputFile(hp.copy(), "A", bkm.copy(), "",
                            dsubmitAll[ia].get("payPeriod"), totPrem, "", reS);
                    // A receipt reported normally is also reversed in the same run when it was
                    // cancelled inside this period, so the RW and RW- rows net to zero. totPrem is
                    // negated in place after the first write.
                    if (!reverse) {
                      String cdate = cancelDate(dsubmitAll[ia].get("rpNo"), dsubmitAll[ia].get("payDate"));
                      System.out.println("Check Cancel==:" + hp.get("policyNo") + " "
                              + dsubmitAll[ia].get("rpNo") + " " + dsubmitAll[ia].get("payDate")
                              + " " + cdate + " " + yyyymmdd + " len:" + len);
                      if (cdate.substring(0, len).compareTo(this.yyyymmdd) == 0) {
                        totPrem[0] = M.multiply(totPrem[0], "-1", 2);
                        totPrem[1] = M.multiply(totPrem[1], "-1", 2);
                        String reSS = "RW-";
                        System.out.println("RW  WriteToOutputFile   totalPremium:" + totPrem[0]);
                        writeToOutputFile(hp.copy(), "A", bkm.copy(), "",
                                dsubmitAll[ia].get("payPeriod"), totPrem, "", reSS);
                      }
                    }
                    if ((hp.get("policyNo").compareTo("70027481") == 0)) {
                      hp.set("payDate", omst.get("policyStatusDate1"));
                      hp.set("firstPay", "001");
                      totPrem = new String[]{M.multiply("27200", "-1", 2), M.setlen("0", 9)};
                      hp.set("totalPremium", "000027200");
                      hp.set("mode", "1");
                      hp.set("planCode", omst.get("planCode"));
                      hp.set("tempRpNo", "A00034108022");

                      writeToOutputFile(hp.copy(), "A", bkm.copy(), "", "0601", totPrem, "", "RW-");
                      writeToOutputFile(hp.copy(), "A", bkm.copy(), "", "0701", totPrem, "", "RW-");
                    }                      
                  }
                }
              }
            }
          }
          t = dsubmitAll[ia].next();
        }
      }
      if (yyyymmdd.compareTo("256007") == 0) {
        if (hp.equal("70057468")
                && bkm.equal(bankCode + hp.get("tempPolicyNo"))) {
          hp.set("payDate", "25600616");
          hp.set("firstPay", "001");
          String[] totPrem = getPremiumFromReceipt(hp.get("payDate"),
                  "941600092307", M.stou("ชว"));
          totPrem = new String[]{M.addnum(totPrem[1], totPrem[2]), "0.00"};
          hp.set("totalPremium", M.setlen(totPrem[0], 9));
          hp.set("mode", "1");
          hp.set("planCode", "GA01");
          hp.set("tempRpNo", "941600092307");

          String reS = "RW";
          System.out.println("RW  WriteToOutputFile   totalPremium:" + totPrem[0]);
          dataType = "RENEW";
          writeToOutputFile(hp.copy(), "A", bkm.copy(), "",
                  "0401", totPrem, "", reS);
        }
      }
      String[] checkRenew = new String[]{"70107498", "70106328", "70115656"};
      String[] payD = new String[]{"25600918", "25600921", "25600904"};
      String[] rpNoRenew = new String[]{"937600068882", "937600069892", "937600065205"};
      String[] plan = new String[]{"GNV", "GNV", "GNV"};
      String[] mode = new String[]{"0", "0", "0"};
      String[] payP = new String[]{"0111", "0112", "0107"};
      if (yyyymmdd.compareTo("256010") == 0) {
        for (int m = 0; m < checkRenew.length; m++) {
          String policy = checkRenew[m];
          if (yyyymmdd.compareTo("256010") == 0) {
            if (hp.equal(policy)
                    && bkm.equal(bankCode + hp.get("tempPolicyNo"))) {
              hp.set("payDate", payD[m]);
              hp.set("firstPay", "001");
              String[] totPrem = getPremiumFromReceipt(hp.get("payDate"),
                      rpNoRenew[m], M.stou("ชว"));
              totPrem = new String[]{M.addnum(totPrem[1], totPrem[2]), "0.00"};
              hp.set("totalPremium", M.setlen(totPrem[0], 9));
              hp.set("mode", mode[m]);
              hp.set("planCode", plan[m]);
              hp.set("tempRpNo", rpNoRenew[m]);

              String reS = "RW";
              System.out.println("RW  WriteToOutputFile   totalPremium:" + totPrem[0]);
              dataType = "RENEW";
              writeToOutputFile(hp.copy(), "A", bkm.copy(), "",
                      payP[m], totPrem, "", reS);
            }
          }
        }
      }        
      hp.start(0);
    }
    //Move Sales
    String[] reissue = new String[]{"39922353", "39922035", "39923534", "39923846",
      "39923397", "39921922", "39922052", "39921790",
      "39921791", "39921792", "39921793", "39922043",
      "39923398", "39921876"};
    String[] payPeriodReissue = new String[]{"0201", "0201", "0201", "0201",
      "0201", "0201", "0201", "0201",
      "0201", "0201", "0201", "0201",
      "0201", "0201"};

    rp.start(0);
    hp.start(0);
    btransFile.close();
    Mrecord moveSale = Masic.opens("movesale@adc");
    moveSale.start(1);
    bkm.start(0);
    hp.start(0);
    dataType = "MOVE";
    t = moveSale.equalGreat(yyyymmdd);
    while (t) {
      // Only rows whose old seller belongs to this branch (characters 1 to 3 of oldSalesID) are
      // checked against the period. The break ends the scan at the first such row dated outside
      // it, while other branches' rows are passed over without ending the loop.
      if (moveSale.get("oldSalesID").substring(1, 4).compareTo(this.tlBranch) == 0) {
        if (moveSale.get("moveDate").substring(0, len).compareTo(this.yyyymmdd) != 0) {
          break;
        }
        if (hp.equal(moveSale.get("policyRef"))) {
          // A move is reported only when the seller or the lead actually changed and the move is
          // dated after issue. R7 carries the old seller and R7+ the new one, except for one
          // reference where the order is swapped.
          if (moveSale.get("oldSalesID").compareTo(moveSale.get("newSalesID")) != 0
                  || moveSale.get("oldLeadID").compareTo(moveSale.get("newLeadID")) != 0) {
            if (bkm.equal(bankCode + moveSale.get("policyRef"))) {
              if (M.cmps(moveSale.get("moveDate").substring(0, len),
                      bkm.get("issueDate").substring(0, len)) > 0) {                          
                if (moveSale.get("policyRef").compareTo("VK027106") == 0) {
                  hp.set("salesID", moveSale.get("newSalesID"));
                  hp.set("originSalesID", moveSale.get("newLeadID"));
                  bkm.set("returnDate", moveSale.get("moveDate"));
                  String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
                  writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7", totPrem);
                  hp.set("salesID", moveSale.get("oldSalesID"));
                  hp.set("originSalesID", moveSale.get("oldLeadID"));
                  writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totPrem);
                } else {
                  hp.set("salesID", moveSale.get("oldSalesID"));
                  hp.set("originSalesID", moveSale.get("oldLeadID"));
                  bkm.set("returnDate", moveSale.get("moveDate"));
                  String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
                  writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7", totPrem);
                  hp.set("salesID", moveSale.get("newSalesID"));
                  hp.set("originSalesID", moveSale.get("newLeadID"));
                  writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totPrem);
                }
              }
            }
          }
        }
      }
      t = moveSale.next();
    }

    if ((yyyymmdd.compareTo("25590531") == 0 || yyyymmdd.compareTo("255905") == 0)
            && hp.equal("VK118126")) {
      if (bkm.equal(bankCode + "VK118129")) {
        String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
        bkm.set("returnDate", "25590531");
        writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7", totPrem);             
        hp.set("planCode", "GA01");
        writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totPrem);
      }
    } 
    
    System.out.println("ADD FREELOOK VK169356====:"+yyyymmdd);
    if (yyyymmdd.compareTo("25620124") == 0 || yyyymmdd.compareTo("256201") == 0) {
      // Fixed rows for the listed periods always go to fout, and to finance only when it was
      // opened.
      String fLN = M.stou("TL|Prov|P304|0356|สาขาถนนเทพกระษัตรี ภูเก็ต||Reg|สัญญาพิเศษเพิ่มเติม การประกันสุขภาพ วีไอพี6 เท่า|GT06-ว03|70125248|04/10/2017|04/10/2036|1|A|24/01/2019|R4|นาย|สมชาย|ใจดี|1000000000001|01|THAI|20/01/1969|M||"+
"พนักงาน/ลูกจ้างบริษัท|1 ถนนตัวอย่าง|ต.ตัวอย่าง อ.ตัวอย่าง|จ.พังงา|82000|1 ถนนตัวอย่าง|ต.ตัวอย่าง อ.ตัวอย่าง|จ.พังงา|82000|||0800000001||"+
"นาย|สมชาย|ใจดี|||A|1|CRC|300000.00|0|-18242.00|-1824.20|-119.34|-51.15|-1773.05|-1653.71|-4560.50|-298.36|-127.86|-4432.64|-4134.28|"+
"-6205.69|11188026|สมหญิง|รักดี|0.00|0.00|11188026|สมหญิง|รักดี|0.00|0.00|139105|สมชาย|ใจดี|0.00|0.00||||"+
"0.00|0.00|043109|สมปอง|แก้วใส|0.00|0.00|0.00|-6205.69||||||04/10/2017|30/10/2017|Yes||||"+
"04/10/2017|19|0.00|31/10/2017||||1||||||||");
      fout.write(M.utos(fLN));
      fout.write(10);
      if (finance != null) {
        finance.write(M.utos(fLN));
        finance.write(10);
      }
    }
    
    System.out.println("ADD FREELOOK VK169356====:"+yyyymmdd);
    if (yyyymmdd.compareTo("25620131") == 0 || yyyymmdd.compareTo("256201") == 0) {
      String fLN = M.stou("TL|Prov|P503|0550|สาขา ซอยบัวขาว พัทยา||Reg|กรุงศรี กู๊ด เฮลธ์ 10/10|GT07|"
              + "70139918|15/06/2018|15/06/2028|1|A|31/01/2019|R5|นาง|มาลี|ใจงาม|1000000000002|01|THAI|18/07/1963|F||"
              + "แม่บ้าน|1/1 หมู่ที่ 1|ต.ตัวอย่าง อ.ตัวอย่าง|จ.ชลบุรี|20150|1/1 หมู่ที่ 1|ต.ตัวอย่าง อ.ตัวอย่าง|จ.ชลบุรี|20150|||0800000002||"
              + "นาง|มาลี|ใจงาม|||A|01|CRC|000400000|0|4396.00|439.60|28.76|12.33|427.27|398.51|"
              + "1099.00|71.90|30.81|1068.19|996.29|1495.46|169565|สุดา|ดวงดี|0.00|0.00|169565|สุดา|ดวงดี|0.00|0.00|192203|ประยูร|มั่นคง|0.00|0.00||||"
              + "0.00|0.00|108274|สมบัติ|ยั่งยืน|0.00|0.00|0.00|1495.46||||||13/06/2018|21/06/2018|Yes||||15/06/2018|10|0.00|27/06/2018||||6||||||||");
      fout.write(M.utos(fLN));
      fout.write(10);
      if (finance != null) {
        finance.write(M.utos(fLN));
        finance.write(10);
      }
      String fLNegative = M.stou("TL|Prov|P503|0550|สาขา ซอยบัวขาว พัทยา||Reg|"
              + "สัญญาพิเศษเพิ่มเติม การประกันสุขภาพ วีไอพี6 เท่า|GT07-ว01|"
              + "70139918|15/06/2018|15/06/2028|1|A|31/01/2019|R5|นาง|มาลี|ใจงาม|1000000000002|01|THAI|18/07/1963|F||"
              + "แม่บ้าน|1/1 หมู่ที่ 1|ต.ตัวอย่าง อ.ตัวอย่าง|จ.ชลบุรี|20150|1/1 หมู่ที่ 1|ต.ตัวอย่าง อ.ตัวอย่าง|จ.ชลบุรี|20150|||0800000002||"
              + "นาง|มาลี|ใจงาม|||A|01|CRC|400000.00|0|12234.00|1223.40|80.04|34.30|1189.10|1109.06|"
              + "3058.50|200.09|85.75|2972.75|2772.66|4161.85|169565|สุดา|ดวงดี|0.00|0.00|169565|สุดา|ดวงดี|0.00|0.00|192203|ประยูร|มั่นคง|0.00|0.00||||"
              + "0.00|0.00|108274|สมบัติ|ยั่งยืน|0.00|0.00|0.00|-4161.85||||||13/06/2018|21/06/2018|Yes||||15/06/2018|10|0.00|27/06/2018||||6||||||||");
      fout.write(M.utos(fLNegative));
      fout.write(10);
      if (finance != null) {
        finance.write(M.utos(fLNegative));
        finance.write(10);
      }
    }

    //Adjust Amount =================================================================================================
    btFile.start(1);
    bkm.start(0);
    String endCheck = "", monthCheck = "", monthNo = "", M2No = "";
    dataType = "R6";
    if (this.yyyymmdd.length() == 6) {
      String preMonth = DateInfo.nextMonth(this.yyyymmdd + "01", -1).substring(0, 6);
      if (faxFile.equal(bankCode + preMonth)) {
        endCheck = faxFile.get("endBackDate");
        monthCheck = faxFile.get("month");
      }
      if (faxFile.equal(bankCode + this.yyyymmdd)) {
        M2No = faxFile.get("endBackDate");
        monthNo = faxFile.get("month");
      }
    }
    System.out.println("Adjust------:YMD:" + this.yyyymmdd + " MD:" + checkCancelDate);
    t = btFile.equalGreat(checkCancelDate);
    // Monthly runs with a current-month faxday cut-off read past the month up to its endBackDate
    // day. With M2No 25620203 the scan goes on while mmdd is at most 0203. Otherwise only rows
    // starting with checkCancelDate are read.
    while (t && ((this.yyyymmdd.length() == 6 && M2No.trim().length() > 0) ? btFile.get("mmdd").compareTo(M2No.substring(4, 8)) <= 0
            : btFile.get("mmdd").startsWith(checkCancelDate))) {
      System.out.println("Adjust------:" + btFile.get("policyRef"));
      System.out.println("Adjust------:" + btFile.get("transType") + " " + btFile.get("transCode") + " " + btFile.get("transFlag"));
      if (btFile.get("transCode").compareTo("R6") == 0 && bkm.equal(bankCode + btFile.get("policyRef"))) {
        // In monthly mode, an adjustment dated in the policy's own issue month is not reported as
        // R6.
        if (!((fileMode.charAt(0) == 'm')
                && btFile.get("mmdd").substring(0, 2).compareTo(bkm.get("issueDate").substring(4, 6)) == 0)) {
          System.out.println("Check Adjust----endCheck:" + endCheck + " monthCheck:" + monthCheck + " issueDate:" + bkm.get("issueDate"));
          // An adjustment is reported when the previous month's cut-off is missing, when the issue
          // month differs from that faxday month, or when the transaction day is past its
          // endBackDate day. Anything else counts as already covered by the previous month.
          if (((endCheck.trim().length() == 0 || monthCheck.trim().length() == 0) || (bkm.get("issueDate").substring(0, 6).compareTo(monthCheck.substring(0, 6)) != 0)
                  || btFile.get("transCode").compareTo("R6") != 0)
                  || btFile.get("mmdd").compareTo(endCheck.substring(4, 8)) > 0) {
            if (hp.equal(btFile.get("policyRef"))) {

              System.out.println("1----Adjust (+/-) " + bkm.get("tempPolicyNo") + "---" + hp.get("policyNo") + " "
                      + btFile.get("premium") + "+" + btFile.get("extraPremium"));

              String totalAmount = M.addnum(btFile.get("premium"), btFile.get("extraPremium"));

              System.out.println("2----Adjust (+/-) " + totalAmount + "-------" + bkm.get("tempPolicyNo") + "---" + hp.get("policyNo"));

              String transCode = btFile.get("transCode");
              // Credit transactions are sent as R6+, and all others stay R6.
              if (btFile.get("transFlag").charAt(0) == '+') {
                transCode += "+";
              }
              System.out.println("3----Adjust (+/-) " + totalAmount + "-------" + bkm.get("tempPolicyNo") + "---" + hp.get("policyNo"));
              totalAmount = M.undot(totalAmount);
              System.out.println("4----Adjust (+/-) " + totalAmount + "-------" + bkm.get("tempPolicyNo") + "---" + hp.get("policyNo"));
              totalAmount = M.multiply(totalAmount, "0.01", 0);
              System.out.println("5----Adjust (+/-) " + totalAmount + "-------" + bkm.get("tempPolicyNo") + "---" + hp.get("policyNo"));
              if (btFile.get("policyRef").compareTo("VK074314") == 0) {
                totalAmount = "-00021543";
              }
              if (btFile.get("policyRef").compareTo("VK088844") == 0) {
                totalAmount = "-00400000";
              }
              bkm.set("returnDate", this.yyyymmdd.substring(0, 4) + btFile.get("mmdd"));
              // When the reported month is later than the transaction month, the return date
              // becomes the last day of the reported month instead of the transaction day.
              if (yyyymmdd.substring(4, 6).compareTo(btFile.get("mmdd").substring(0, 2)) > 0) {
                bkm.set("returnDate", DateInfo.lastDayOfMonth(yyyymmdd.substring(0, 6) + "01"));
              }
              hp.set("totalPremium", totalAmount);
              String[] totPrem = new String[]{totalAmount, "0.00"};
              System.out.println("R6 " + totalAmount + "-------" + bkm.get("tempPolicyNo") + "---" + hp.get("policyNo") + "PREM 0:" + totPrem[0] + " " + totPrem[1] + " statusCode:" + bkm.get("returnDate"));
              writeToOutputFile(hp.copy(), "A", bkm.copy(), transCode, totPrem);
            }
          }
        }
      }
      t = btFile.next();
    }
    System.out.println("---------Before R6+ VK168694");
    if (yyyymmdd.compareTo("25601130") == 0 || yyyymmdd.compareTo("256011") == 0) {
      System.out.println("---------IN  Before R6+ VK168694");
      if (hp.equal("VK168694")
              && bkm.equal(bankCode + "VK168694")) {
        String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
        bkm.set("returnDate", "25601130");
        System.out.println("---------Write R6+ VK168694" + hp.get("policyNo"));
        writeToOutputFile(hp.copy(), "A", bkm.copy(), "R6+", totPrem);
        hp.set("planCode", "GE12");
        System.out.println("---------Write R6 VK168694");
        writeToOutputFile(hp.copy(), "A", bkm.copy(), "R6", totPrem);
      }
    }
    if (yyyymmdd.compareTo("255807") == 0 && bkm.equal("025VK105484")) {
      System.out.println("In 1---------Before R6+ ");
      if (hp.equal(bkm.get("tempPolicyNo"))) {
        System.out.println("In 2---------Before R6+ ");
        String totalAmount = "00005412";
        String transCode = "R6";
        bkm.set("returnDate", "25580731");
        hp.set("totalPremium", totalAmount);
        String[] totPrem = new String[]{totalAmount, "0.00"};
        writeToOutputFile(hp.copy(), "A", bkm.copy(), transCode, totPrem);
        totalAmount = "000008244";
        transCode = "R6+";
        bkm.set("returnDate", "25580731");
        hp.set("totalPremium", totalAmount);
        String[] totPrem1 = new String[]{totalAmount, "0.00"};
        writeToOutputFile(hp.copy(), "A", bkm.copy(), transCode, totPrem1);
      }
    }
    //Refuse
    errorEmp = "";
    errorBranch = "";
    System.out.println("Search Rejecting  ");
    Mrecord rfRead = Masic.opens("refuse@cunderwrite");
    rfRead.start(2);
    hp.start(0);
    bkm.start(6);
    dataType = "REJECT";
    t = bkm.equalGreat(bankCode + this.yyyymmdd);
    while (t && bkm.get("bankCode").compareTo(bankCode) == 0
            && bkm.get("cancelDate").substring(0, len).compareTo(this.yyyymmdd) == 0) {
      if (!hp.equal(bkm.get("tempPolicyNo"))) {
        System.out.println("TEMP CON =- " + bkm.get("tempPolicyNo"));
      } else if (hp.get("caseOwnerBranch").compareTo(this.tlBranch) == 0) {
        String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
        // For non-MRTA plans, unissued cases are rejects (R) and issued but unpaid cases are
        // rejects too. Issued and paid cases become one R4 or R5 row per receipt, R5 when the
        // ordmast status is X.
        if (!PlanType.isBankMRTA(hp.get("planCode"))) {
          if (M.itis(bkm.get("issueDate"), '0')) {
            System.out.println("ISSUE IS 0 ");
            writeToOutputFile(hp, "R", bkm, "", totPrem);
          } else {
            if (!M.itis(bkm.get("paymentDate"), '0')) {
              if (omst.equal(hp.get("policyNo"))) {
                System.out.println("ORD = " + omst.get("policyStatus1"));
                Vector vec = getTotalPremium(hp.get("policyNo"));
                String type;
                if (omst.get("policyStatus1").charAt(0) == 'X') {
                  type = "R5";
                } else {
                  type = "R4";
                }
                for (int exe = 0; exe < vec.size(); exe++) {

                  // Element 0 is the pay period, 2 the mode, 3 the pay date and 4 the receipt
                  // number. Element 1 is replaced by the amount read back from the receipt.
                  String[] amt = (String[]) (String[]) vec.elementAt(exe);
                  hp.set("firstPay", "001");
                  hp.set("mode", amt[2]);
                  hp.set("payDate", amt[3]);
                  hp.set("tempRpNo", amt[4]);
                  totPrem = new String[]{M.setlen(amt[1], 9), M.setlen("0", 9)};
                  // premium actually received, taken from the receipt
                  String[] curPrem = getPremiumFromReceipt(amt[3], amt[4], M.stou("ชว"));
                  totPrem = new String[]{M.addnum(curPrem[1], curPrem[2]), "0.00"};
                  hp.set("totalPremium", totPrem[0]);
                  System.out.println(type + "----getAll Receipt==:" + hp.get("policyNo") + " " + amt[0] + " " + hp.get("mode") + " " + hp.get("payDate") + " " + hp.get("tempRpNo") + " " + hp.get("totalPremium"));
                  writeToOutputFile(hp, "A", bkm, type, amt[0], totPrem, "", "");
                }
              } else {
                writeToOutputFile(hp, "A", bkm, "R4", totPrem);
              }
            } else {
              writeToOutputFile(hp, "R", bkm, "", totPrem);

            }
          }
        } else {
          if (cert.equal(hp.get("planCode") + hp.get("policyNo"))) {
            System.out.println("CERT = " + hp.get("tempPolicyNo") + " " + cert.get("statCer"));
            String type = "R4";
            // For MRTA certificates, C gives R4, and V or X give R5. Any other certificate status
            // writes nothing.
            if (cert.get("statCer").charAt(0) == 'C'
                    || cert.get("statCer").charAt(0) == 'V'
                    || cert.get("statCer").charAt(0) == 'X') {
              if (cert.get("statCer").charAt(0) == 'V'
                      || cert.get("statCer").charAt(0) == 'X') {
                type = "R5";
              }
              writeToOutputFile(hp, "A", bkm, type, totPrem);
            }
          } else {
            System.out.println("Refuse .................");
            if (M.itis(bkm.get("paymentDate"), '0') || M.itis(bkm.get("issueDate"), '0')) {
              writeToOutputFile(hp, "R", bkm, "", totPrem);
            } else {
              if (bkm.get("tempPolicyNo").compareTo("VK034523") == 0) {
                writeToOutputFile(hp, "A", bkm, "R5", totPrem);
              } else {
                writeToOutputFile(hp, "A", bkm, "R4", totPrem);
              }
            }
          }
        }
      }
      t = bkm.next();
    }    
    dataType = "";
    if (this.yyyymmdd.compareTo("25570514") == 0) {
      t = bkm.equalGreat(bankCode + "25570506");
      while (t && bkm.get("bankCode").compareTo(bankCode) == 0
              && bkm.get("cancelDate").substring(0, len).compareTo("25570506") == 0) {
        if (!hp.equal(bkm.get("tempPolicyNo"))) {
          System.out.println("TEMP CON =- " + bkm.get("tempPolicyNo"));
        } else if (!ins.equal(hp.get("tempPolicyNo"))) {
          System.out.println("TEMP CON =- " + bkm.get("tempPolicyNo"));           
        } else if ((BankAssure.isSuneeFamily(ins.get("idNo"))) && hp.get("caseOwnerBranch").compareTo(this.tlBranch) == 0) {
          // Sets the cancel date on the current bkm record, so rows written for the earlier
          // cancellations carry the reported date.
          bkm.set("cancelDate", "25570514");
          String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
          if (!PlanType.isBankMRTA(hp.get("planCode"))) {
            if (M.itis(bkm.get("issueDate"), '0')) {
              System.out.println("ISSUE IS 0 ");
              writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7", totPrem, "Reg");
              writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totPrem, "SUN");
            } else {
              if (!M.itis(bkm.get("paymentDate"), '0')) {
                if (omst.equal(hp.get("policyNo"))) {
                  System.out.println("ORD = " + omst.get("policyStatus1"));
                  if (omst.get("policyStatus1").charAt(0) == '#') {
                    writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7", totPrem, "Reg");
                    writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totPrem, "SUN");
                  }
                } else {
                  writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7", totPrem, "Reg");
                  writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totPrem, "SUN");

                }
              }
            }
          } else {
            if (cert.equal(hp.get("planCode") + hp.get("policyNo"))) {
              System.out.println("CERT = " + hp.get("tempPolicyNo") + " " + cert.get("statCer"));
              String type = "R4";
              if (cert.get("statCer").charAt(0) == 'C'
                      || cert.get("statCer").charAt(0) == 'V') {
                if (cert.get("statCer").charAt(0) != 'V') {
                  writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7", totPrem, "Reg");
                  writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totPrem, "SUN");
                }                        
              }
            } else {
              System.out.println("Refuse .................");
              if (!M.itis(bkm.get("paymentDate"), '0') && !M.itis(bkm.get("issueDate"), '0')) {
                if (bkm.get("tempPolicyNo").compareTo("VK034523") != 0) {                              
                  writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7", totPrem, "Reg");
                  writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totPrem, "SUN");
                }
              }
            }
          }
        }
        t = bkm.next();
      }
    }
    if (bankCode.compareTo(BankAssure.BAY) == 0 && len == 6 && yyyymmdd.compareTo("256104") == 0) {
      try {
        RandomAccessFile dapl = new RandomAccessFile("/bankdata/bay/dAPL.txt", "r");
        for (String d = dapl.readLine(); d != null; d = dapl.readLine()) {
          System.out.println("data:" + d);
          String writeData = "";
          // Pipes become colons before splitting, so a field holding a colon splits in two. split
          // also drops trailing empty fields, so the rewritten line loses them.
          String[] value = d.replace("|",":").split(":");
          for (int ip = 0; ip < value.length; ip++) {
            String amount = value[ip];
            // Fields 48 to 59 and field 86 are negated, field 48 with scale 0 and the rest with
            // scale 2.
            if ((ip >= 48 && ip <= 59) || ip == 86) {
              if (ip == 48) {
                amount = M.multiply(amount, "-1", 0);
              } else {
                amount = M.multiply(amount, "-1", 2);
              }
            }
            if (ip == 0) {
              writeData = amount;
            } else {
              writeData += "|" + amount;
            }
          }
          fout.write(M.utos(writeData));
          fout.write(10);
          finance.write(M.utos(writeData));
          finance.write(10);
        }
      } catch (IOException e) {
          System.out.println("Not Have Grouplife in " + yyyymmdd);
      }
    }
    
    if (len == 6) {
      // Monthly 256201 gives itf_banc_m_tl_A_201901 followed by the day of month and .txt. Other
      // banks get their abbreviation as a prefix.
      String file1 = "itf_banc_" + fileMode + "_tl_A_" + edate + DateInfo.dayOfMonth(today) + ".txt";
      String file2 = "itf_banc_" + fileMode + "_tl_approve_" + edate + DateInfo.dayOfMonth(today) + ".txt";
      if (bankCode.compareTo(BankAssure.BAY) != 0) {
        file1 = BankAssure.abb(bankCode) + "_itf_banc_" + fileMode + "_tl_A_" + edate + DateInfo.dayOfMonth(today) + ".txt";
        file2 = BankAssure.abb(bankCode) + "_itf_banc_" + fileMode + "_tl_approve_" + edate + DateInfo.dayOfMonth(today) + ".txt";
      }
      // The approve file is a copy of the A file taken at this point, so rows written after it are
      // not in the copy. The names are relative to the process's working directory, and waitFor
      // blocks until cp ends.
      Process process = Runtime.getRuntime().exec("cp " + file1 + " " + file2);
      process.waitFor();
    }

    if (len == 6) {
      createFile(fileMode, "reject");
      // This reuses index 6 from the rejection scan, and the loop stops only on the cancel period.
      // Only unissued or unpaid cancellations are written as R.
      t = bkm.equalGreat(bankCode + this.yyyymmdd);
      while (t && bkm.get("cancelDate").substring(0, len).compareTo(this.yyyymmdd) == 0) {
        if (hp.equal(bkm.get("tempPolicyNo"))) {
          if (hp.get("caseOwnerBranch").compareTo(this.tlBranch) == 0) {
            System.out.println("ZA RE- " + bkm.get("tempPolicyNo") + " " + hp.get("policyNo"));
            String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
            if (M.itis(bkm.get("issueDate"), '0')) {
              writeToOutputFile(hp, "R", bkm, "", totPrem);
            } else {
              if (M.itis(bkm.get("paymentDate"), '0')) {
                writeToOutputFile(hp, "R", bkm, "", totPrem);
              }
            }
          }
        }
        t = bkm.next();
      }
    }
    //Submit
    dataType = "SUBMIT";
    System.out.println("Search Payment........ ");
    if (len == 6) {
      createFile(fileMode, "submit");
    }
    hp.start(0);
    bkm.start(1);
    bkfile.start(1);
    t = bkm.equalGreat(bankCode + this.yyyymmdd);
    while (t) {
      System.out.println("LEN - " + len + " " + bkm.get("tempPolicyNo") + " " + bkm.get("submitApp") + " " + bkm.get("issueDate") + " " + bkm.get("cancelDate") + " " + bkm.get("paymentDate"));
      // Index 1 is read by bank and submit date, and the first record outside either ends the
      // scan.
      if (!(bkm.get("bankCode").compareTo(bankCode) == 0
              && bkm.get("submitApp").substring(0, len).compareTo(this.yyyymmdd) == 0)) {
        break;
      }
      // Only applications never faxed, neither issued nor cancelled in the period, with no ubook
      // entry and no policy number yet, are reported as submitted.
      if (M.itis(bkm.get("faxApp"), '0')) {
        if (bkm.get("issueDate").substring(0, len).compareTo(this.yyyymmdd) != 0
                && bkm.get("cancelDate").substring(0, len).compareTo(this.yyyymmdd) != 0) {
          if (hp.equal(bkm.get("tempPolicyNo"))) {
            System.out.println("LEN I - " + len + " " + bkm.get("tempPolicyNo") + " " + bkm.get("submitApp") + " " + bkm.get("issueDate") + " " + bkm.get("cancelDate") + " " + bkm.get("paymentDate"));
            if (bkfile.equal(hp.get("applicationNo"))) {
              System.out.println("Pending - " + hp.get("policyNo"));
            } else {
              String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
              if (M.itis(hp.get("policyNo"), '0')) {
                writeToOutputFile(hp, "S", bkm, "", totPrem);
              }
            }
          }
        }
      }
      t = bkm.next();
    }

    bkm.start(8);
    t = bkm.equalGreat(bankCode + yyyymmdd);
    while (t && bkm.get("bankCode").compareTo(bankCode) == 0) {
      System.out.println("LEN - " + len + " " + bkm.get("tempPolicyNo") + " " + bkm.get("submitApp") + " " + bkm.get("issueDate") + " " + bkm.get("cancelDate") + " " + bkm.get("paymentDate"));
      if (!(bkm.get("faxApp").substring(0, len).compareTo(this.yyyymmdd) == 0)) {
        break;
      }
      if (M.itis(bkm.get("submitApp"), '0')) {
        if (bkm.get("issueDate").substring(0, len).compareTo(this.yyyymmdd) != 0
                && bkm.get("cancelDate").substring(0, len).compareTo(this.yyyymmdd) != 0) {
          if (hp.equal(bkm.get("tempPolicyNo"))) {
            System.out.println("LEN I - " + len + " " + bkm.get("tempPolicyNo") + " " + bkm.get("submitApp") + " " + bkm.get("issueDate") + " " + bkm.get("cancelDate") + " " + bkm.get("paymentDate"));
            if (bkfile.equal(hp.get("applicationNo"))) {
              System.out.println("Pending - " + hp.get("policyNo"));
            } else {
              if (M.itis(hp.get("policyNo"), '0')) {
                System.out.println("FAXAPP - " + bkm.get("tempPolicyNo"));
                // Fax-only applications get their fax date as the submit date before being
                // written.
                bkm.set("submitApp", bkm.get("faxApp"));
                String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
                writeToOutputFile(hp, "S", bkm.copy(), "", totPrem);
              }
            }
          }
        }
      }
      t = bkm.next();
    }
    //Pending
    dataType = "PENDING";
    if (len == 6) {
      createFile(fileMode, "pending");
    }
    bkfile.start(5);
    bkm.start(0);
    System.out.println("Search Pending ");
    boolean t2 = false;
    Vector vpr = new Vector();
    if (len == 8) {
      // Daily runs position on the exact send date. Monthly runs start at the first date at or
      // after the month.
      t2 = bkfile.equal(this.yyyymmdd);
    } else {
      t2 = bkfile.equalGreat(this.yyyymmdd);
    }
    while (t2 && bkfile.get("sendDate").substring(0, len).compareTo(this.yyyymmdd) == 0) {
      if (bkfile.get("referenceNo").substring(0, 3).compareTo(this.tlBranch) == 0) {
        // The application file is chosen per row from the ubook yymm field, so it is opened once
        // for every matching row.
        Mrecord appFile = Masic.opens("appln" + bkfile.get("yymm") + "@cunderwrite");
        if (appFile.equal(bkfile.get("referenceNo"))
                && bkm.equal(bankCode + appFile.get("tempPolicyNo"))) {
          if (M.itis(bkm.get("issueDate"), '0') && M.itis(bkm.get("cancelDate"), '0')) {
            // vpr limits each temporary policy to one pending row even when several ubook entries
            // were sent in the period.
            if (!vpr.contains(bkm.get("tempPolicyNo"))) {
              if (hp.equal(bkm.get("tempPolicyNo"))) {
                vpr.add(bkm.get("tempPolicyNo"));
                String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
                writeToOutputFile(hp, "P" + bkfile.get("sendDate"), bkm, "", totPrem);
              }
            }
          }
        }
      }
      t2 = bkfile.next();
    }
    
    // Daily runs end here. Every section below runs only for monthly periods, so their len == 6
    // checks always hold.
    if (len == 8) {
      return;
    }
    if (len == 6) {
      createFile(fileMode, "policy_delivery");
    }
    bkm.start(5);
    dataType = "DELIVERY";
    t = bkm.equalGreat(bankCode + this.yyyymmdd);
    while (t && bkm.get("bankCode").compareTo(bankCode) == 0
            && bkm.get("deliverDate").substring(0, len).compareTo(this.yyyymmdd) == 0) {
      if (hp.equal(bkm.get("tempPolicyNo"))) {
        String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
        if (!M.itis(hp.get("policyNo"), '0')) {
          writeToOutputFile(hp, "PD", bkm, "", totPrem);
        }
      }
      t = bkm.next();
    }

    if (len == 6) {
      createFile(fileMode, "policy_return");
    }
    bkm.start(7);
    t = bkm.equalGreat(bankCode + this.yyyymmdd);
    while (t && bkm.get("bankCode").compareTo(bankCode) == 0
            && bkm.get("returnDate").substring(0, len).compareTo(this.yyyymmdd) == 0) {
      if (hp.equal(bkm.get("tempPolicyNo"))) {
        if (!M.itis(hp.get("policyNo"), '0')) {
          String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
          writeToOutputFile(hp, "PR", bkm, "", totPrem);
        }
      }
      t = bkm.next();
    }

    //Freelook
    createFile(fileMode, "freelook");
    bkm.start(6);
    dataType = "FREELOOK";
    t = bkm.equalGreat(bankCode + this.yyyymmdd);
    while (t && bkm.get("bankCode").compareTo(bankCode) == 0
            && bkm.get("cancelDate").substring(0, len).compareTo(this.yyyymmdd) == 0) {
      if (hp.equal(bkm.get("tempPolicyNo"))) {
        String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
        if (!PlanType.isBankMRTA(hp.get("planCode"))) {
          if (!M.itis(hp.get("policyNo"), '0')) {
            if (omst.equal(hp.get("policyNo"))) {
              // Ordinary policies are reported as freelook when the ordmast status is # or *. MRTA
              // plans are reported when the certificate status is C or V.
              if (omst.get("policyStatus1").charAt(0) == '#' || omst.get("policyStatus1").charAt(0) == '*') {
                writeToOutputFile(hp, "F", bkm, "R4", totPrem);                                    
              }
            }
          }
        } else {
          if (cert.equal(hp.get("planCode") + hp.get("policyNo"))) {
            if (cert.get("statCer").charAt(0) == 'C' || cert.get("statCer").charAt(0) == 'V') {
              writeToOutputFile(hp, "F", bkm, "R4", totPrem);
            }
          }
        }
      }
      t = bkm.next();
    }
    //Lapsed
    createFile(fileMode, "lapsed");
    omst.start(3);
    hp.start(3);
    bkm.start(0);
    dataType = "LAPSE";
    // great, not equalGreat. The scan covers salesID values starting with C and the branch code.
    t = omst.great("C" + this.tlBranch);
    while (t && omst.get("salesID").substring(0, 4).compareTo("C" + this.tlBranch) == 0) {

      // A lapse row needs status L dated in the reported month. queueDate carries the status date
      // and returnDate the due date.
      if (omst.get("policyStatus1").charAt(0) == 'L'
              && omst.get("policyStatusDate1").substring(0, 6).compareTo(this.yyyymmdd) == 0
              && hp.equal(omst.get("policyNo"))
              && bkm.equal(bankCode + hp.get("tempPolicyNo"))) {
        bkm.set("queueDate", omst.get("policyStatusDate1"));
        bkm.set("returnDate", omst.get("dueDate"));
        String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
        writeToOutputFile(hp, "L", bkm.copy(), "", totPrem);
      }
      t = omst.next();
    }

    //Duelist
    createFile(fileMode, "duelist");
    // The due list covers policies due up to the month DateInfo.nextMonth returns two ahead of the
    // reported period.
    String checkMonth = DateInfo.nextMonth(yyyymmdd, 2);
    dataType = "DUELIST";
    t = omst.great("C" + this.tlBranch);
    while (t && omst.get("salesID").substring(0, 4).compareTo("C" + this.tlBranch) == 0) {
      // indexOf tests the whole status string against IJLRA, so any substring of it passes,
      // including an empty status.
      if ("IJLRA".indexOf(omst.get("policyStatus1")) >= 0
              && M.cmps(omst.get("dueDate").substring(0, 6), checkMonth.substring(0, 6)) <= 0) {
        System.out.println("DUE - " + omst.get("dueDate") + " " + checkMonth + " " + omst.get("policyNo"));
        if (hp.equal(omst.get("policyNo"))
                && bkm.equal(bankCode + hp.get("tempPolicyNo"))) {
          bkm.set("queueDate", omst.get("dueDate"));
          // Due rows use firstPay 1, unlike the 001 used for renewals and receipts.
          hp.set("firstPay", "1");
          hp.set("planCode", omst.get("planCode"));
          hp.set("mode", omst.get("mode"));
          String[] totPrem = new String[]{"0", "0"};
          // The premium comes from the master record for the policy's current payPeriod.
          totPrem[0] = getMasterPremium("O", omst.get("policyNo"), omst.get("payPeriod"));
          hp.set("totalPremium", totPrem[0]);
          writeToOutputFile(hp.copy(), "D", bkm.copy(), "", totPrem);
        }
      }
      t = omst.next();
    }

    //Submission

    createFile(fileMode, "Submission");
    bkm.start(1);
    hp.start(0);
    // Unlike SUBMIT, every non-faxed application submitted in the month is written here, whatever
    // its issue date, cancel date or policy number.
    dataType = "SUBMITM";
    t = bkm.equalGreat(bankCode + this.yyyymmdd);
    while (t) {
      System.out.println("LEN - " + len + " " + bkm.get("tempPolicyNo") + " " + bkm.get("submitApp") + " " + bkm.get("issueDate") + " " + bkm.get("cancelDate") + " " + bkm.get("paymentDate"));
      if (!(bkm.get("bankCode").compareTo(bankCode) == 0)) {
        break;
      }
      System.out.println("Submission - i1" + bkm.get("tempPolicyNo"));
      if (!(bkm.get("submitApp").substring(0, len).compareTo(this.yyyymmdd) == 0)) {
        break;
      }
      if (M.itis(bkm.get("faxApp"), '0')) {
        System.out.println("Submission - 2" + bkm.get("tempPolicyNo"));
        if (hp.equal(bkm.get("tempPolicyNo"))) {
          System.out.println("Submission - 3" + bkm.get("tempPolicyNo"));
          String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
          writeToOutputFile(hp, "S", bkm, "", totPrem);
        }
      }
      t = bkm.next();
    }
  }

  
}
