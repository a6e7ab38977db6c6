/*
 * Produces pipe-delimited report lines for one bank code and sales branch, and does all of it
 * inside the constructor. The constructor opens every store, loads an APL CSV into a keyed temp
 * file, then runs its sections in a fixed order: issue, renew, move sales, R6 adjustment, reject,
 * submit and pending, and, for a monthly period only, delivery, return, freelook, lapsed, due list
 * and submission. Each section positions shared cursors, chiefly hp on the application and bkm on
 * the bank movement, often overwrites fields such as payDate, totalPremium, firstPay or
 * returnDate, and calls writeToOutputFile. That method decides between one line per case and one
 * line per rider; writeInDetail gathers the address, phone, payer and insured records, and
 * setBayField fills the shared Rbay record by and writes it. createFile closes the current stream
 * and opens the next section's file, and the finance stream, opened only for a monthly data file,
 * receives a copy of each line whose status starts with A.
 */
package rte.bl.adc.bay;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderPlan;
import insure.RiderSpec;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import rte.bl.underwrite.urte.GetSaleStruct;

import utility.adc.PremiumFromReceipt;
import utility.address.AddressFnc;
import utility.cfile.CFile;
import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UnderwrtMsg;
import utility.cfile.TempFile;
import java.io.IOException;
import java.io.RandomAccessFile;
import layout.receipt.Rorctrl;
import rte.search.receipt.SearchByPolicy;

/**
 * Builds the pipe-delimited interface files for one bank code and one branch. An 8-character date
 * gives the daily report, written into a single data file, and the run returns after the pending
 * section. A 6-character month writes a new file for each section. Every period test compares
 * substring(0, len) of a stored date with yyyymmdd, so the same code matches either one day or a
 * whole month.
 * <p>
 * Builds the BAY interface files for one bank and branch from a daily or monthly period. All the
 * work runs in the constructor.
 * <p>
 * Builds the pipe-delimited records of the BAY file. The fields and apvPrm carry state from one
 * setBayField call to the next.
 */
class PrepareFileToBAY_II {

    // fixed original premiums for a few policies; null when the policy is not listed
    private String getOriginalPremium(String policyNo) {
        String premium = null;
        String[][] policyList = {
                                    {"VK012153", "38240"},
                                    {"VK010590", "39945"},
                                    {"VK013327", "20000"},
                                    {"VK013521", "10000"},
                                    {"VK012409", "65016"}
                                };
        // Linear scan with an exact compareTo match, stopping at the first hit. The value returned
        // is a bare digit string, not padded to nine places, and callers store it straight into
        // totalPremium in place of the computed premium.
        for (int i = 0; i < policyList.length; i++) {
            if (policyNo.compareTo(policyList[i][0]) == 0) {
                premium = policyList[i][1];
                break;
            }
        }

        return (premium);

    }

    /**
     * Sums the premium of every nbr row of the temp policy whose status starts with N or S, folds
     * the EM and EU extras into the first slot, then scales the total by hp's firstPay. It reads
     * firstPay from hp's current record, so hp must already be positioned on the same policy; each
     * caller looks hp up first. Example: rows with premium 12000 and extras 300 and 200 give
     * 000012500 in the first slot before scaling by firstPay "001".
     */
    public String[] getNetPremium(String policyNo) {
        String[] premium = new String[] {
                               "000000000", "000000000"};
        // Walks nbr from the first key at or after the policy and stops at the first row of
        // another temp policy. This leaves the nbr cursor past the policy's rows, so later users
        // of nbr position it again with equal.
        boolean equalGreat = nbr.equalGreat(policyNo);
        while (equalGreat && nbr.get("tempPolicyNo").compareTo(policyNo) == 0) {
            if (nbr.get("status").charAt(0) == 'N' || nbr.get("status").charAt(0) == 'S') {
                premium[0] = M.addnum(premium[0], nbr.get("premium"));

                premium[1] = M.addnum(premium[1], nbr.get("extraEM"));

                premium[1] = M.addnum(premium[1], nbr.get("extraEU"));
            }
            equalGreat = nbr.next();
        }

        // Both totals are sized to nine characters before being added, so the sum has the same
        // fixed width that the output and the comparisons expect.
        premium[0] = M.setlen(premium[0], 9);
        premium[1] = M.setlen(premium[1], 9);

        // add extra EM

        premium[0] = M.setlen(M.addnum(premium[0], premium[1]), 9);

        // The second slot is cleared because the extras now sit inside the first one. Callers
        // still pass both slots on, and writeToOutputFile prints both.
        premium[1] = M.setlen("0", 9);
        // The total is multiplied by the number of first-year installments at two decimals, its
        // dot is removed with M.undot and the result is shifted by two places with '0' fill. The
        // figure is then sized to nine characters, the same width as the other premium fields.
        premium[0] = M.setlen(M.rshift(M.undot(M.multiply(premium[0], hp.get("firstPay"), 2)), 2, '0'), 9);

        // A per-policy override that replaces the computed figure after all scaling, so firstPay
        // has no effect for this policy.
        if (policyNo.compareTo("VK025460") == 0) {
            premium[0] = "000330800";
        }

        return premium;

    }
    /**
     * With no arguments the run reports on the day before the system date for bank code "025" and
     * branch "805". With two arguments the branch is looked up from the bank code, and with three
     * all values are given. Any other argument count builds nothing, yet still exits with status
     * 0. Any exception prints its message and exits with status 1.
     */
    public static void main(String[] args) {
        try {
            if (args.length == 0) {
                new PrepareFileToBAY_II(M.nextdate(DateInfo.sysDate(), -1), "025", "805");
            } else if (args.length == 2) {
                String branch = BankAssure.codeOfBranch(args[1]);
                new PrepareFileToBAY_II(args[0], args[1], branch);
            } else if (args.length == 3) {
                new PrepareFileToBAY_II(args[0], args[1], args[2]);
            }
            System.exit(0);
        } catch (Exception e) {
            System.out.println("Error - " + e.getMessage());
            System.exit(1);
        }
    }
  /**
   * A single Rbay record reused for every output line. setBayField blanks it with by.set(' ')
   * before filling it, so no field carries over from the previous line unless it is set again.
   */
  Rbay by = new Rbay();
  /**
   * Store cursors opened in the constructor and shared by all methods. nbr, nbr2 and nbr3 are
   * three independent cursors over the same rider store. getNetPremium and setBayField move nbr
   * while writeToOutputFile walks nbr2, so neither loop disturbs the other's position.
   */
  Mrecord nbr, nbr2,nbr3, hp,adr,ph,py,rffile, bill, ps,ins,rp,
    bkfile,org,bb, dis,bkm,disem,omst,msme,cbFile,adtFile,faxFile,btFile,psFile,nmFile,cert;

  Mrecord pmFile, padrFile, pridFile, pinsFile, pbFile;
  Mrecord flFile,bflFile;

  Mrecord ridFile;
  Mrecord rprFile, orpFile,ordFile;
  
  /**
   * fout is the file of the section being written and is replaced by each createFile call. finance
   * is opened only for a monthly data file and stays null on a daily run, which is why later
   * writes to it test for null.
   */
  FileOutputStream fout,finance = null;

  UnderwrtMsg ctxt;

  /**
   * yyyymmdd is the reporting period: the day before today on a daily run, or the month itself.
   * len is its length, 8 or 6, and every period test compares substring(0, len) of a stored date
   * with it. edate is today with its year moved back by 543 and is used only in file names.
   */
  String yyyymmdd, edate, bankCode, tlBranch, today;
  int len;
    Mrecord aplFile = null;
    Mrecord crFile = null; //crecord file
    String dataType = "";
    /**
     * Filled in setBayField from getInstallment for first-year annual-mode lines; null when the
     * policy has no zero-installment credit row.
     */
    String[] installment = null;
    /**
     * Holds one row per policyNo plus payPeriod read from the APL CSV. haveAPL consults it to skip
     * dsubmit installments that the APL data already covers.
     */
    TempFile tmpFile;
    TempFile raplFile;
    FileOutputStream fIsuzu;
  
  /**
   * today is either an 8-character day or a 6-character month, with years 543 above the Gregorian
   * year, as the edate arithmetic shows. The bank code picks the movement rows and the file-name
   * prefix; tlBranch filters sales, pending and lapsed rows by branch.
   */
  PrepareFileToBAY_II(String today, String bankCode, String tlBranch) throws Exception {

    this.today = today;
    // A daily run reports the previous day, so 25620125 becomes 25620124. A monthly run uses the
    // month as given.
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
    // Branches for which Branch.isTLP is true read their distributor employees and bank branches
    // from the T-suffixed stores; all others read the plain ones.
    if (Branch.isTLP(tlBranch)) {
      disem = Masic.opens("distributorEmployeeT@cunderwrite");
      bb = Masic.opens("bankbranchT@adc");
    } else {
      disem = Masic.opens("distributorEmployee@cunderwrite");
      bb = Masic.opens("bankbranch@adc");
    }

    bkm = Masic.opens("bankmovement@adc");
    rp = Masic.opens("reservedpolicy@adc");
    // The book store is per year, named from the first four characters of the period, so a period
    // early in a year still reads only that year's store.
    bkfile = Masic.opens("ubook" + this.yyyymmdd.substring(0, 4) + "@cunderwrite");
    rffile = Masic.opens("refuse@cunderwrite");
    // start(n) selects the key index that later equal and equalGreat calls on that cursor search,
    // so changing the index changes what those lookups match.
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

    // The bank-transaction store is also per year, opened under the period's year.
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
    // The temp file's field widths fit a policy number of 8, a payPeriod of 4 (two digits of year
    // and two of installment), a date of 8, an amount of 12 and a mode of 1.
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
    
    // Opened from a fixed path on every run; when the file is missing the constructor throws
    // before any output file is created.
    RandomAccessFile itfFile = new RandomAccessFile("/bankdata/bay/itfAPL.csv", "r");
    int i = 0;
    for (String data = itfFile.readLine(); data != null; data = itfFile.readLine()) {
      i++;
      // first line is the header
      if (i == 1) {
        continue;
      }
      // Turning '|' into ';' lets rows using either delimiter split the same way. String.split
      // drops trailing empty fields, so a row with fewer than 99 fields throws at index 98.
      data = data.replace('|', ';');      
      String[] val = data.split(";");
      String policyNo = val[9].trim();
      // payPeriod joins the two-character policy year from field 12 with the two-character
      // installment from field 44, matching the payPeriod layout used by the dsubmit rows it is
      // checked against.
      String payPeriod = M.setlen(val[12].trim(), 2) + M.setlen(val[44].trim(), 2);
      System.out.println("Date:" + val[98].trim());
      String[] d = val[98].trim().split("/");
      // The date arrives as dd/mm/yyyy and is rebuilt as yyyymmdd with 543 added to the year, so
      // 05/06/2018 becomes 25610605.
      String payDate = M.addnum(d[2], "543") + d[1] + d[0];
      // Multiplying by 1 with zero decimals brings the amount to a whole number.
      String premium = M.multiply(val[48].trim(), "1", 0);
      String mode = val[43].trim();
      // The mode letter maps to the numeric codes that bayMode reverses: M to 0, A to 1, S to 2
      // and Q to 4. Any other letter is stored as read.
      if (mode.charAt(0) == 'M') {
        mode = "0";
      } else if (mode.charAt(0) == 'A') {
        mode = "1";
      } else if (mode.charAt(0) == 'S') {
        mode = "2";
      } else if (mode.charAt(0) == 'Q') {
        mode = "4";
      }
      // Only the first row for a given policy and installment is kept; later duplicates are
      // skipped.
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
    itfFile.close();
    // The file-name date takes today's year less 543 plus the rest of today, so 25620124 gives
    // 20190124 and a monthly 256201 gives 201901.
    edate = M.subnum(this.today.substring(0, 4), "543");
    edate += this.today.substring(4);

    System.out.println("EDATE = " + edate + " " + this.today);

    String fileMode, day = "00";
    len = this.yyyymmdd.length();
    
    if (len == 8) {
      day = this.yyyymmdd.substring(6, 8);
    }
    // "d" or "m" picks the data file's naming style in createFile and is embedded in every section
    // file name.
    fileMode = (len == 8 ? "d" : "m");
    
    // On a daily run no other createFile call is reached before the return after the pending
    // section, so every daily line goes into this one data file. On a monthly run this call also
    // opens the finance file.
    createFile(fileMode, "data");
    
    // Key index 4 orders movements by bank code and issue date, so equalGreat lands on the
    // period's first issue and the loop stops at the first row of another bank or outside the
    // period.
    bkm.start(4);
    System.out.println("Search Approving -- " + day + " " + this.yyyymmdd);
    boolean t = bkm.equalGreat(bankCode + this.yyyymmdd);
    
    while (t && bkm.get("bankCode").compareTo(bankCode) == 0
            && bkm.get("issueDate").substring(0, len).compareTo(this.yyyymmdd) == 0) {
      System.out.println("Read TmpPOL : " + bkm.get("tempPolicyNo") + " " + hp.equal(bkm.get("tempPolicyNo")));
      // Only applications that exist and have a non-zero payment date are reported as issued.
      if (hp.equal(bkm.get("tempPolicyNo")) && !M.itis(bkm.get("paymentDate"), '0')) {
        String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
        System.out.println("TTTTTTT " + hp.get("tempPolicyNo") + "totPrem====0:" + totPrem[0] + "+" + totPrem[1]);
        // From period 255510 onward the stored totalPremium is replaced by the net premium. A
        // plain string comparison works because both sides are fixed-width digit strings.
        if (yyyymmdd.substring(0, 6).compareTo("255510") >= 0) {
          hp.set("totalPremium", totPrem[0]);
        }
        // The fixed per-policy premium, when listed, wins over both the stored and the computed
        // value.
        String totalPremium = getOriginalPremium(bkm.get("tempPolicyNo"));
        if (totalPremium != null) {
          hp.set("totalPremium", totalPremium);
        }
        dataType = "ISSUE";
        // A monthly run reports every issue of the month. A daily run skips movements that already
        // carry a cancel date.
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
    // Key index 0 is bank code plus temp policy number, which the later equal(bankCode +
    // policyRef) lookups rely on.
    bkm.start(0);

    dataType = "";
    // For one fixed day, or the month that contains it, a fixed set of contracts is written as
    // issued. Unlike the main loop, totalPremium is always replaced by the net premium first.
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
    // Monthly runs for the bank code in BankAssure.BAY append a prepared per-month text file line
    // by line, unchanged, to both the data and finance files. A missing file raises IOException,
    // which is reported and skipped.
    if (len == 6 && bankCode.compareTo(BankAssure.BAY) == 0) {
      try {
        RandomAccessFile dapl = new RandomAccessFile("/bankdata/bay/groupBAY_" + yyyymmdd.trim() + ".txt", "r");
        for (String d = dapl.readLine(); d != null; d = dapl.readLine()) {
          System.out.println("data:" + d);
          fout.write(M.utos(d));
          fout.write(10);
          finance.write(M.utos(d));
          finance.write(10);
        }
        dapl.close();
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

    // A second cursor on the same per-year transaction store as btFile, keyed by mmdd, so the
    // renew scan does not move btFile.
    Mrecord btransFile = CFile.opens("adc", "banktrans" + this.yyyymmdd.substring(0, 4));
    btransFile.start(1);
    // Dropping the year leaves "mmdd" on a daily run and "mm" on a monthly one, so the same
    // startsWith test matches either one day or a whole month of transactions.
    String checkCancelDate = yyyymmdd.substring(4);

    dataType = "";
    // Daily renewals come from bank transactions of type RW; monthly renewals are rebuilt below
    // from the dsubmit receipt rows.
    if (this.yyyymmdd.length() == 8) {
      System.out.println("*********Search Renew**********");
      t = btransFile.equalGreat(checkCancelDate);

      while (t && btransFile.get("mmdd").startsWith(checkCancelDate)) {
        if (btransFile.get("transType").compareTo("RW") == 0
                && hp.equal(btransFile.get("policyRef"))
                && bkm.equal(bankCode + btransFile.get("policyRef"))) {
          // Skips a reversing transaction (flag '-') when the policy's movement was cancelled on
          // or before the period, so an already-cancelled policy gets no negative renewal line.
          if (!(btransFile.get("transFlag").charAt(0) == '-'
                  && bkm.equal(bankCode + hp.get("tempPolicyNo"))
                  && bkm.get("cancelDate").compareTo(this.yyyymmdd) <= 0)) {
            
            // The pay date is the period's year plus the transaction's mmdd. firstPay "001" keeps
            // setBayField from dividing the premium or repeating the line.
            hp.set("payDate", this.yyyymmdd.substring(0, 4) + btransFile.get("mmdd"));
            hp.set("firstPay", "001");
            // Premium and extra premium are each fitted to the field's 13 places, and their
            // whole baht (the first ten) sized to nine before adding. The sum is sized to nine
            // again, and the second slot is zero.
            String[] totPrem = new String[]{
              M.setlen(M.addnum(M.setlen(M.setlen(btransFile.get("premium"), 13).substring(0, 10), 9),
                      M.setlen(M.setlen(btransFile.get("extraPremium"), 13).substring(0, 10), 9)), 9),
              M.setlen("0", 9)};
            
            // A '-' flag turns both premium slots negative. setBayField then negates the
            // commission, because Net_Prem comes out below zero.
            if (btransFile.get("transFlag").charAt(0) == '-') {
              totPrem[0] = M.multiply(totPrem[0], "-1", 2);
              totPrem[1] = M.multiply(totPrem[1], "-1", 2);
            }
            hp.set("totalPremium", M.setlen(totPrem[0], 9));
            hp.set("mode", btransFile.get("mode"));
            hp.set("planCode", btransFile.get("planCode"));
            hp.set("tempRpNo", btransFile.get("reference"));
            dataType = "RENEW";
            // Copies are passed so that writeToOutputFile's changes to totalPremium and firstPay
            // do not reach the cursors this loop keeps using.
            writeToOutputFile(hp.copy(), "A", bkm.copy(), "", btransFile.get("payPeriod"), totPrem, "", "RW");
          }
        }
        t = btransFile.next();
      }
    } else {
      hp.start(3);
      // Scans the current dsubmit store and the one named by the period's two-digit year, so a
      // 256011 run also reads dsubmit60.
      Mrecord[] dsubmitAll = new Mrecord[2];
      dsubmitAll[0] = CFile.opens("cbranch", "dsubmit");
      dsubmitAll[1] = CFile.opens("cbranch", "dsubmit" + this.yyyymmdd.substring(2, 4));
      dsubmitAll[0].start(3);
      dsubmitAll[1].start(3);
      // The window runs from the same month a year earlier to the period month, keyed by branch
      // plus yyyymm. For 256011 the keys are tlBranch+"255911" to tlBranch+"256011".
      String fromRef = this.yyyymmdd.substring(0, 6);
      String lastYear = DateInfo.nextMonth(fromRef + "01", -12).substring(0, 6);
      String startKey = tlBranch + lastYear;
      String endKey = tlBranch + fromRef;
      System.out.println("From Key " + startKey + " to " + endKey);
      for (int ia = 0; ia < dsubmitAll.length; ia++) {
        t = dsubmitAll[ia].equalGreat(startKey);
        // Rows are ordered by branch and pay date, so the first key past endKey ends the scan of
        // that store.
        while (t && (M.cmps(dsubmitAll[ia].get("forBranch") + dsubmitAll[ia].get("payDate").substring(0, 6), endKey) <= 0)) {
          boolean reverse = false;
          // Unpaid rows (payStatus N) and receipts whose policy is not in the policy master are
          // passed over.
          if (dsubmitAll[ia].get("payStatus").compareTo("N") != 0 && omst.equal(dsubmitAll[ia].get("tempPolicyNo"))) {
            String sysDate = null;
            System.out.println("dsubmit check ReceiptOK????:" + omst.get("policyNo") + " "
                    + dsubmitAll[ia].get("rpNo") + " " + dsubmitAll[ia].get("payPeriod") + " " + dsubmitAll[ia].get("payDate"));
            if (receiptOk(dsubmitAll[ia].get("rpNo"), dsubmitAll[ia].get("payPeriod"), dsubmitAll[ia].get("payDate"), omst.get("policyStatus1"))) {
              System.out.println("dsubmit ReceiptOK:" + omst.get("policyNo") + " "
                      + dsubmitAll[ia].get("rpNo") + " " + dsubmitAll[ia].get("payPeriod") + " " + dsubmitAll[ia].get("payDate"));
              // When the APL data already holds this installment in a matching mode, the receipt
              // is not reported again.
              boolean APL = haveAPL(omst.get("policyNo"), dsubmitAll[ia].get("payPeriod"), dsubmitAll[ia].get("mode"), omst.get("policyStatus1"));
              System.out.println("Duplicate APL:" + APL);
              if (!APL) {
                // For a non-finance submit branch, a receipt paid in an earlier month is reported
                // only when it was cancelled in this period, and then as a reversal. A receipt
                // paid this month is reported as a normal renewal.
                if (!Branch.isFinanceBranch(dsubmitAll[ia].get("submitBranch"))) {
                  if (dsubmitAll[ia].get("payDate").substring(0, 6).compareTo(fromRef) != 0) {
                    String rpCancelDate = cancelDate(dsubmitAll[ia].get("rpNo"), dsubmitAll[ia].get("payDate"));
                    System.out.println("CancelDate:" + rpCancelDate + " yyyymmdd:" + yyyymmdd);
                    if (dsubmitAll[ia].get("rpNo").compareTo("842610002748") == 0) {
                      rpCancelDate = "25610331";
                    }
                    // cancelDate returns "00000000" when the receipt is not cancelled, which never
                    // equals a real period, so such rows fall to the continue.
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
                  // For a finance branch the adjust date decides the month; when it is all zeros
                  // the system date is used instead. Whichever date is chosen is kept in sysDate
                  // for the pay date written later.
                  String checkAdjustDate = dsubmitAll[ia].get("adjustDate").substring(0, 6);
                  sysDate = dsubmitAll[ia].get("adjustDate");
                  if (M.itis(checkAdjustDate, '0')) {
                    checkAdjustDate = dsubmitAll[ia].get("sysDate").substring(0, 6);
                    sysDate = dsubmitAll[ia].get("sysDate");
                  }
                  String checkPaymentDate = dsubmitAll[ia].get("payDate").substring(0, 6);
                  // Rows with adjust status C are passed over.
                  if (dsubmitAll[ia].get("adjustStatus").charAt(0) == 'C') {
                    t = dsubmitAll[ia].next();
                    continue;
                  }
                  // The first test is contained in the second, so in effect a row adjusted in the
                  // period month, or with no adjust or system date at all, is reported normally.
                  // Any other row counts only when its receipt was cancelled in this period.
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
                // The reference field holds the temp policy number used for the application and
                // movement lookups.
                String tempPolicyNo = dsubmitAll[ia].get("reference");
                System.out.println("Dsubmit OK:" + tempPolicyNo);
                if (hp.equal(tempPolicyNo)
                        && bkm.equal(bankCode + hp.get("tempPolicyNo"))) {
                  // A reversal is not written when ordFile has the reference and the movement was
                  // cancelled in the period month.
                  if (!(reverse && ordFile.equal(tempPolicyNo)
                          && bkm.get("cancelDate").substring(0, 6).compareTo(fromRef) == 0)) {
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
                    // Reads the receipt's rider rows for the base contract code. Slot 1 is the
                    // premium and slot 2 the extra, and their sum becomes the single premium
                    // passed on.
                    String[] totPrem = getPremiumFromReceipt(hp.get("payDate"),
                            dsubmitAll[ia].get("rpNo"), M.stou("ชว"));
                    totPrem = new String[]{M.addnum(totPrem[1], totPrem[2]), "0.00"};
                    hp.set("totalPremium", M.setlen(totPrem[0], 9));
                    hp.set("mode", dsubmitAll[ia].get("mode"));
                    hp.set("planCode", dsubmitAll[ia].get("planCode"));
                    hp.set("tempRpNo", dsubmitAll[ia].get("rpNo"));
                    
                    // "RW-" makes writeToOutputFile negate each master rider line it writes for
                    // this receipt.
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
                    // A receipt counted normally but cancelled within this period gets a second,
                    // negated line, so the file nets to zero for it.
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
                    // One fixed policy always gets two extra reversed lines, for installments 0601
                    // and 0701, from fixed values.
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
      // Fixed one-off renewal for a single policy in month 256007, built the same way as the
      // dsubmit rows.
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
      // Parallel arrays indexed together by m, so all six must keep the same length and order.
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
      // Restores hp's primary key, which the move-sales lookups by temp policy number rely on.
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
    // Key index 1 orders movesale by move date. Rows of other branches are passed over without a
    // date check, so the scan ends at the first row of this branch dated outside the period, or at
    // the end of the store.
    Mrecord moveSale = Masic.opens("movesale@adc");
    moveSale.start(1);
    bkm.start(0);
    hp.start(0);
    dataType = "MOVE";
    t = moveSale.equalGreat(yyyymmdd);
    while (t) {
      if (moveSale.get("oldSalesID").substring(1, 4).compareTo(this.tlBranch) == 0) {
        if (moveSale.get("moveDate").substring(0, len).compareTo(this.yyyymmdd) != 0) {
          break;
        }
        if (hp.equal(moveSale.get("policyRef"))) {
          // A move is reported only when the seller or the lead actually changed.
          if (moveSale.get("oldSalesID").compareTo(moveSale.get("newSalesID")) != 0
                  || moveSale.get("oldLeadID").compareTo(moveSale.get("newLeadID")) != 0) {
            if (bkm.equal(bankCode + moveSale.get("policyRef"))) {
              // Moves dated on or before the issue period are left out, since the issue line
              // already carries the current seller.
              if (M.cmps(moveSale.get("moveDate").substring(0, len),
                      bkm.get("issueDate").substring(0, len)) > 0) {                          
                // One fixed policy writes the new seller on the R7 line and the old one on R7+.
                // Every other move writes R7 under the old seller and lead and R7+ under the new
                // ones.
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
                  // setBayField dates an approve-status line without a cancel date by returnDate,
                  // so the move date becomes the line's Status_Date.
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

    // Fixed correction written as an R7 and R7+ pair, using another policy's movement and plan
    // GA01 on the second line.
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
      // Literal lines for one fixed day or month. They go to the data file and, when open, to the
      // finance file; a daily run has no finance file.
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
      // Second literal line for the same case with a negative total, written right after the
      // first.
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
    // endCheck and monthCheck come from the previous month's fax record and mark transactions
    // already covered there. M2No is the current month's cut-off date.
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
    // On a monthly run with a current cut-off, the scan runs from the period month up to the
    // cut-off's mmdd, which can fall in the next month: with period 256011 and cut-off 25601205 it
    // reads "11xx" through "1205". Otherwise it reads only rows that start with the period's mmdd
    // or mm.
    while (t && ((this.yyyymmdd.length() == 6 && M2No.trim().length() > 0) ? btFile.get("mmdd").compareTo(M2No.substring(4, 8)) <= 0
            : btFile.get("mmdd").startsWith(checkCancelDate))) {
      System.out.println("Adjust------:" + btFile.get("policyRef"));
      System.out.println("Adjust------:" + btFile.get("transType") + " " + btFile.get("transCode") + " " + btFile.get("transFlag"));
      if (btFile.get("transCode").compareTo("R6") == 0 && bkm.equal(bankCode + btFile.get("policyRef"))) {
        // On a monthly run, an adjustment in the same month as the issue is skipped, because the
        // issue line already shows that month.
        if (!((fileMode.charAt(0) == 'm')
                && btFile.get("mmdd").substring(0, 2).compareTo(bkm.get("issueDate").substring(4, 6)) == 0)) {
          System.out.println("Check Adjust----endCheck:" + endCheck + " monthCheck:" + monthCheck + " issueDate:" + bkm.get("issueDate"));
          // Writes the adjustment when there is no usable previous-month cut-off, when the policy
          // was issued in a different month from the one that cut-off covered, or when the
          // transaction falls after the previous cut-off's mmdd.
          if (((endCheck.trim().length() == 0 || monthCheck.trim().length() == 0) || (bkm.get("issueDate").substring(0, 6).compareTo(monthCheck.substring(0, 6)) != 0)
                  || btFile.get("transCode").compareTo("R6") != 0)
                  || btFile.get("mmdd").compareTo(endCheck.substring(4, 8)) > 0) {
            if (hp.equal(btFile.get("policyRef"))) {

              System.out.println("1----Adjust (+/-) " + bkm.get("tempPolicyNo") + "---" + hp.get("policyNo") + " "
                      + btFile.get("premium") + "+" + btFile.get("extraPremium"));

              // Premium plus extra has its dot removed and is scaled by 0.01 with no decimals to
              // give the adjustment amount.
              String totalAmount = M.addnum(btFile.get("premium"), btFile.get("extraPremium"));

              System.out.println("2----Adjust (+/-) " + totalAmount + "-------" + bkm.get("tempPolicyNo") + "---" + hp.get("policyNo"));

              // A '+' flag yields approve status "R6+", any other flag plain "R6".
              // writeToOutputFile treats both as single-line statuses.
              String transCode = btFile.get("transCode");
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
              // The line is dated by the transaction's day in the period's year. When the
              // transaction's month is earlier than the period month, the date is pinned to the
              // last day of the period month.
              bkm.set("returnDate", this.yyyymmdd.substring(0, 4) + btFile.get("mmdd"));
              if (yyyymmdd.substring(4, 6).compareTo(btFile.get("mmdd").substring(0, 2)) > 0) {
                bkm.set("returnDate", DateInfo.lastDayOfMonth(yyyymmdd.substring(0, 6) + "01"));
              }
              // totalPremium drives the commission in setBayField, so it must hold the adjustment
              // amount before the write.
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
    // Fixed R6+ and R6 pair for one policy in one day or month. writeToOutputFile then swaps in
    // fixed sums and plans for this case.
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
    // Fixed R6 and R6+ lines with literal amounts for one policy in month 255807.
    // writeToOutputFile gives them fixed sums and rider codes.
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
    // Key index 6 orders movements by bank code and cancel date, so the loop reads only this
    // bank's cancellations in the period.
    bkm.start(6);
    dataType = "REJECT";
    t = bkm.equalGreat(bankCode + this.yyyymmdd);
    while (t && bkm.get("bankCode").compareTo(bankCode) == 0
            && bkm.get("cancelDate").substring(0, len).compareTo(this.yyyymmdd) == 0) {
      if (!hp.equal(bkm.get("tempPolicyNo"))) {
        System.out.println("TEMP CON =- " + bkm.get("tempPolicyNo"));
      } else if (hp.get("caseOwnerBranch").compareTo(this.tlBranch) == 0) {
        String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
        // Non-MRTA cases: one never issued becomes a reject line R. One issued and paid becomes
        // R4, or R5 when the master status is X, with one line per receipt when the master has it.
        // One issued but unpaid is a reject again.
        if (!PlanType.isBankMRTA(hp.get("planCode"))) {
          if (M.itis(bkm.get("issueDate"), '0')) {
            System.out.println("ISSUE IS 0 ");
            writeToOutputFile(hp, "R", bkm, "", totPrem);
          } else {
            if (!M.itis(bkm.get("paymentDate"), '0')) {
              if (omst.equal(hp.get("policyNo"))) {
                System.out.println("ORD = " + omst.get("policyStatus1"));
                // Each receipt of the policy gives its own line, dated, moded and priced from that
                // receipt, so a refund is itemised per installment.
                Vector vec = getTotalPremium(hp.get("policyNo"));
                String type;
                if (omst.get("policyStatus1").charAt(0) == 'X') {
                  type = "R5";
                } else {
                  type = "R4";
                }
                for (int exe = 0; exe < vec.size(); exe++) {

                  String[] amt = (String[]) vec.elementAt(exe);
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
                  // hp and bkm go in without copies, so the totalPremium and firstPay that
                  // writeToOutputFile sets carry into the next receipt; each iteration sets them
                  // again first.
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
          // MRTA cases use the certificate status: C gives R4, V or X gives R5, and any other
          // status writes nothing. Without a certificate, an unpaid or unissued case becomes a
          // reject line and any other becomes R4, or R5 for one fixed case.
          if (cert.equal(hp.get("planCode") + hp.get("policyNo"))) {
            System.out.println("CERT = " + hp.get("tempPolicyNo") + " " + cert.get("statCer"));
            String type = "R4";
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
    // On one fixed day, cancellations dated on an earlier fixed day are re-reported for insured
    // IDs that BankAssure.isSuneeFamily accepts. Each is written as an R7 line with cust type Reg
    // and an R7+ line with cust type SUN, with its cancel date moved to the period.
    if (this.yyyymmdd.compareTo("25570514") == 0) {
      t = bkm.equalGreat(bankCode + "25570506");
      while (t && bkm.get("bankCode").compareTo(bankCode) == 0
              && bkm.get("cancelDate").substring(0, len).compareTo("25570506") == 0) {
        if (!hp.equal(bkm.get("tempPolicyNo"))) {
          System.out.println("TEMP CON =- " + bkm.get("tempPolicyNo"));
        } else if (!ins.equal(hp.get("tempPolicyNo"))) {
          System.out.println("TEMP CON =- " + bkm.get("tempPolicyNo"));           
        } else if ((BankAssure.isSuneeFamily(ins.get("idNo"))) && hp.get("caseOwnerBranch").compareTo(this.tlBranch) == 0) {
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
    // For one fixed month the prepared APL file is copied with fields 48 to 59 and 86 negated;
    // field 48 is kept whole and the others at two decimals.
    if (bankCode.compareTo(BankAssure.BAY) == 0 && len == 6 && yyyymmdd.compareTo("256104") == 0) {
      try {
        RandomAccessFile dapl = new RandomAccessFile("/bankdata/bay/dAPL.txt", "r");
        for (String d = dapl.readLine(); d != null; d = dapl.readLine()) {
          System.out.println("data:" + d);
          String writeData = "";
          String[] value = d.replace("|",":").split(":");
          for (int ip = 0; ip < value.length; ip++) {
            String amount = value[ip];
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
    
    // The monthly finance file is copied under the "approve" name with a shell cp. waitFor blocks
    // until the copy process ends.
    if (len == 6) {
      String file1 = "itf_banc_" + fileMode + "_tl_A_" + edate + DateInfo.dayOfMonth(today) + ".txt";
      String file2 = "itf_banc_" + fileMode + "_tl_approve_" + edate + DateInfo.dayOfMonth(today) + ".txt";
      if (bankCode.compareTo(BankAssure.BAY) != 0) {
        file1 = BankAssure.abb(bankCode) + "_itf_banc_" + fileMode + "_tl_A_" + edate + DateInfo.dayOfMonth(today) + ".txt";
        file2 = BankAssure.abb(bankCode) + "_itf_banc_" + fileMode + "_tl_approve_" + edate + DateInfo.dayOfMonth(today) + ".txt";
      }
      Process process = Runtime.getRuntime().exec("cp " + file1 + " " + file2);
      process.waitFor();
    }

    // Monthly reject file: bkm is still on the cancel-date key, and it lists this branch's
    // cancellations that were never issued, or issued but unpaid.
    if (len == 6) {
      createFile(fileMode, "reject");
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
    // A daily run keeps writing into the single data file.
    if (len == 6) {
      createFile(fileMode, "submit");
    }
    hp.start(0);
    // Key index 1 orders movements by bank and submit date. The loop breaks at the first row of
    // another bank or outside the period, so rows must stay in that key order.
    bkm.start(1);
    bkfile.start(1);
    t = bkm.equalGreat(bankCode + this.yyyymmdd);
    while (t) {
      System.out.println("LEN - " + len + " " + bkm.get("tempPolicyNo") + " " + bkm.get("submitApp") + " " + bkm.get("issueDate") + " " + bkm.get("cancelDate") + " " + bkm.get("paymentDate"));
      if (!(bkm.get("bankCode").compareTo(bankCode) == 0
              && bkm.get("submitApp").substring(0, len).compareTo(this.yyyymmdd) == 0)) {
        break;
      }
      // Submissions not sent by fax, neither issued nor cancelled in the period, with no book
      // (pending) entry, and with no policy number yet become status S.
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

    // Key index 8 orders movements by fax date. The loop ends at another bank or at the first fax
    // date outside the period.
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
                // Copying the fax date into submitApp makes setBayField date the S line, and count
                // its TAT, from the fax date.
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
    // Key index 5 orders the book store by send date. A daily run starts at an exact match and a
    // monthly one at the first date at or after the month, and both continue while the send date
    // is in the period.
    bkfile.start(5);
    bkm.start(0);
    System.out.println("Search Pending ");
    boolean t2 = false;
    Vector vpr = new Vector();
    if (len == 8) {
      t2 = bkfile.equal(this.yyyymmdd);
    } else {
      t2 = bkfile.equalGreat(this.yyyymmdd);
    }
    while (t2 && bkfile.get("sendDate").substring(0, len).compareTo(this.yyyymmdd) == 0) {
      // The first three characters of the reference number are the branch, so only this branch's
      // pending entries are read.
      if (bkfile.get("referenceNo").substring(0, 3).compareTo(this.tlBranch) == 0) {
        // The application store is per yymm, opened for each book row and closed after it.
        Mrecord appFile = Masic.opens("appln" + bkfile.get("yymm") + "@cunderwrite");
        if (appFile.equal(bkfile.get("referenceNo"))
                && bkm.equal(bankCode + appFile.get("tempPolicyNo"))) {
          if (M.itis(bkm.get("issueDate"), '0') && M.itis(bkm.get("cancelDate"), '0')) {
            // vpr stops a temp policy with several pending book rows from being written twice.
            if (!vpr.contains(bkm.get("tempPolicyNo"))) {
              if (hp.equal(bkm.get("tempPolicyNo"))) {
                vpr.add(bkm.get("tempPolicyNo"));
                String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
                // Status "P" plus the send date: setBayField writes status "P", dates the line by
                // the send date, counts TAT from submission to it and marks Clean_Case No.
                writeToOutputFile(hp, "P" + bkfile.get("sendDate"), bkm, "", totPrem);
              }
            }
          }
        }
        appFile.close();
      }
      t2 = bkfile.next();
    }
    
    // Daily reports stop after the pending section; everything below runs only for a month.
    if (len == 8) {
      return;
    }
    if (len == 6) {
      createFile(fileMode, "policy_delivery");
    }
    // Key index 5 orders movements by delivery date. Only cases that already have a policy number
    // give PD lines.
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
    // Key index 7 orders movements by return date. Issued cases give PR lines.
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
    // Cancellations in the month become freelook lines F with approve status R4. Non-MRTA cases
    // need master status '#' or '*', and MRTA cases a certificate with status C or V.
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
    // Key index 3 orders the master by sales ID, so great("C" + branch) lands on this branch's
    // first seller and the loop stops at the next branch.
    omst.start(3);
    hp.start(3);
    bkm.start(0);
    dataType = "LAPSE";
    t = omst.great("C" + this.tlBranch);
    while (t && omst.get("salesID").substring(0, 4).compareTo("C" + this.tlBranch) == 0) {

      if (omst.get("policyStatus1").charAt(0) == 'L'
              && omst.get("policyStatusDate1").substring(0, 6).compareTo(this.yyyymmdd) == 0
              && hp.equal(omst.get("policyNo"))
              && bkm.equal(bankCode + hp.get("tempPolicyNo"))) {
        // queueDate becomes the lapse date used for Status_Date and TAT. returnDate becomes the
        // due date, which setBayField reports as Approve_Date for status L.
        bkm.set("queueDate", omst.get("policyStatusDate1"));
        bkm.set("returnDate", omst.get("dueDate"));
        String[] totPrem = getNetPremium(hp.get("tempPolicyNo"));
        writeToOutputFile(hp, "L", bkm.copy(), "", totPrem);
      }
      t = omst.next();
    }

    //Duelist
    createFile(fileMode, "duelist");
    // Due list cut-off: policies in status I, J, L, R or A whose due month falls no later than two
    // months after the period.
    String checkMonth = DateInfo.nextMonth(yyyymmdd, 2);
    dataType = "DUELIST";
    t = omst.great("C" + this.tlBranch);
    while (t && omst.get("salesID").substring(0, 4).compareTo("C" + this.tlBranch) == 0) {
      if ("IJLRA".indexOf(omst.get("policyStatus1")) >= 0
              && M.cmps(omst.get("dueDate").substring(0, 6), checkMonth.substring(0, 6)) <= 0) {
        System.out.println("DUE - " + omst.get("dueDate") + " " + checkMonth + " " + omst.get("policyNo"));
        if (hp.equal(omst.get("policyNo"))
                && bkm.equal(bankCode + hp.get("tempPolicyNo"))) {
          bkm.set("queueDate", omst.get("dueDate"));
          hp.set("firstPay", "1");
          hp.set("planCode", omst.get("planCode"));
          hp.set("mode", omst.get("mode"));
          // firstPay "1" keeps Net_Prem equal to the master premium, and the slot from
          // getMasterPremium is written without the nine-character padding used elsewhere.
          String[] totPrem = new String[]{"0", "0"};
          totPrem[0] = getMasterPremium("O", omst.get("policyNo"), omst.get("payPeriod"));
          hp.set("totalPremium", totPrem[0]);
          writeToOutputFile(hp.copy(), "D", bkm.copy(), "", totPrem);
        }
      }
      t = omst.next();
    }

    //Submission

    createFile(fileMode, "Submission");
    // Final monthly submission file: every non-fax submission of the month, whether or not it was
    // later issued or cancelled.
    bkm.start(1);
    hp.start(0);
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

    /**
     * s is the mode letter and s1 the section. A monthly data call opens finance under the A name
     * and then fout under the lower-case data name; a daily data call opens only the upper-case
     * file, named with edate minus its first two characters, so 20190124 gives 190124. Any other
     * bank code gets BankAssure.abb as a prefix. Each new file starts with a header of the
     * layout's field names joined by '|'.
     */
    void createFile(String s, String s1) throws Exception {
        // Closing first means each section's lines end up only in its own file.
        if (fout != null) fout.close();
        if (s1.compareTo("data") == 0 && s.charAt(0) == 'm') {
            String s2 = "/bankdata/bay/" + "itf_banc_" + s + "_tl" + "_" + "A" + "_" + edate + DateInfo.dayOfMonth(today) + ".txt";
            if (bankCode.compareTo(BankAssure.BAY) != 0)
                s2 = "/bankdata/bay/" + BankAssure.abb(bankCode) + "_" + "itf_banc_" + s + "_tl" + "_" + "A" + "_" + edate +
                        DateInfo.dayOfMonth(today) + ".txt";
            finance = new FileOutputStream(s2, false);
        }
        if (s1.compareTo("data") == 0 && s.charAt(0) == 'd') {
            String s2 = "/bankdata/bay/" + "ITF_BANC_" + s.toUpperCase() + "_TL" + "_" + s1.toUpperCase() + "_" + edate.substring(2) + ".txt";
            if (bankCode.compareTo(BankAssure.BAY) != 0)
                s2 = "/bankdata/bay/" + BankAssure.abb(bankCode) + "_" + "ITF_BANC_" + s.toUpperCase() + "_TL" + "_" + s1.toUpperCase() + "_" + edate.substring(2) + ".txt";
            fout = new FileOutputStream(s2, false);
        } else {
            String s2 = "/bankdata/bay/" + "itf_banc_" + s + "_tl" + "_" + s1 + "_" + edate + DateInfo.dayOfMonth(today) + ".txt";
            if (bankCode.compareTo(BankAssure.BAY) != 0)
                s2 = "/bankdata/bay/" + BankAssure.abb(bankCode) + "_" + "itf_banc_" + s + "_tl" + "_" + s1 + "_" + edate + DateInfo.dayOfMonth(today) + ".txt";
            fout = new FileOutputStream(s2, false);
        }
        if (bankCode.compareTo(BankAssure.ISUZU) == 0)
            fIsuzu = new FileOutputStream("/bankdata/bay/" + BankAssure.abb(bankCode) + "Commission" + edate + DateInfo.dayOfMonth(today) + ".txt", false);
        // The header comes from the same layout that setBayField walks to build each line, so the
        // column order always matches.
        String[] fn = by.layout().fieldName();
        String s3 = "";
        for (int i = 0; i < fn.length; i++) {
            if (i != 0)
                s3 = s3 + "|";
            s3 = s3 + fn[i].trim();
        }
        fout.write(M.utos(s3));
        fout.write(10);
        if (s1.compareTo("data") == 0 && s.charAt(0) == 'm' && finance != null) {
            finance.write(M.utos(s3));
            finance.write(10);
        }
    }
    String errorEmp = "";
    String errorBranch = "";

    /**
     * Shorthand with no payPeriod, cust type or renew flag.
     */
    void writeToOutputFile(Record rec, String s, Record rec1, String s1, String[] ss) throws Exception {
        writeToOutputFile(rec, s, rec1, s1, "", ss, "", "");
    }

    /**
     * Shorthand that passes a cust type but no payPeriod or renew flag.
     */
    void writeToOutputFile(Record rec, String s, Record rec1, String s1, String[] ss, String s2) throws Exception {
        writeToOutputFile(rec, s, rec1, s1, "", ss, s2, "");
    }

    /**
     * rec is the application, s the output status, rec1 the movement holding the dates, s1 the
     * approve status such as R4, R6+ or R7, s2 the payPeriod, ss the two premium slots, s3 the
     * cust type and rwFlag "RW", "RW-" or empty. The method decides whether the case is written as
     * one line or split into rider lines.
     */
    void writeToOutputFile(Record rec, String s, Record rec1, String s1, String s2, String[] ss, String s3, String rwFlag) throws Exception {
        System.out.println("TTTTTTT in writeToOutputFile:" + rec.get("tempPolicyNo") + " totPrem: 0=" + ss[0] + "+" + ss[1]);
        boolean haveR6 = false;
        String nbPrem = ss[0];
        String revSum = "0";
        // Runs only for plain lines (s1 empty) of a monthly run whose previous-month fax record
        // has a confirm date. The empty-s1 test keeps it from running inside the R6 scan, whose
        // calls always pass R6 or R6+, so that scan's key and position on btFile stay intact.
        if (s1.trim().length() == 0 && yyyymmdd.length() == 6
                && faxFile.equal(bankCode + DateInfo.nextMonth(yyyymmdd + "01", -1).substring(0, 6))
                && !M.itis(faxFile.get("confirmDate"), '0')) {
            btFile.start(0);
            if (nbr.equal(rec.get("tempPolicyNo") + M.stou("ชว "))) {
                // revSum starts from the base rider row's sum and is replaced by the sum on an NB
                // transaction when one exists.
                revSum = M.multiply(nbr.get("sum"), "1", 2);
            }
            for (boolean found = btFile.equalGreat(rec.get("tempPolicyNo")); found && btFile.get("policyRef").compareTo(rec.get("tempPolicyNo")) == 0; found = btFile.next()) {
                if (btFile.get("transCode").compareTo("NB") == 0) {
                    nbPrem = M.setlen(M.multiply(M.undot(M.addnum(btFile.get("premium"), btFile.get("extraPremium"))), "0.01", 0), 9);
                    revSum = M.setlen(M.multiply(btFile.get("sum"), "1", 2), 9);
                }
                // An R6 transaction in a month after the issue month sets haveR6, so the case is
                // then written as one line carrying the NB sum.
                if (btFile.get("transCode").compareTo("R6") == 0 && btFile.get("mmdd").substring(0, 2).compareTo(rec1.get("issueDate").substring(4, 6)) > 0) {
                    haveR6 = true;
                }
            }
        }
        if (haveR6 & (rec.get("tempPolicyNo").compareTo("VK180312") != 0)) {
            System.out.println("TTTTT" + rec.get("tempPolicyNo") + " haveR6 " + " totPrem:" + ss[0] + " " + ss[1]);
            writeInDetail(rec, s, rec1, s1, s2, ss, s3, revSum, rec.get("planCode"));
        } else if (!PlanType.isBankRiderPlan(rec.get("planCode")) && rec.get("tempPolicyNo").compareTo("VK180312") != 0
                || !(s1.trim().length() == 0 || s1.compareTo("R4") == 0 || s1.compareTo("R5") == 0 || s1.startsWith("R7"))) {
            System.out.println("TTTTT" + rec.get("tempPolicyNo") + " " + rec.get("planCode") + " write 1 Line" + " totPrem:" + ss[0] + " " + ss[1]);
            // Periods 256011 and 25601130 for one policy use fixed sums and plans instead of the
            // general path.
            if (yyyymmdd.compareTo("256011") != 0 &&
                    (yyyymmdd.compareTo("25601130") != 0 || rec.get("tempPolicyNo").compareTo("VK168694") != 0)) {
                if (yyyymmdd.compareTo("255807") == 0 && rec.get("tempPolicyNo").compareTo("VK105484") == 0) {
                    if (s1.compareTo("R6") == 0) {
                        writeInDetail(rec, s, rec1, s1, s2, ss, s3, "000001200", "S12");
                    } else if (s1.compareTo("R6+") == 0) {
                        writeInDetail(rec, s, rec1, s1, s2, ss, s3, "000002400", "S24");
                    }
                } else if (yyyymmdd.compareTo("256008") == 0 && rec.get("tempPolicyNo").compareTo("VK162134") == 0) {
                    // One fixed case splits an R6+ line into three lines with literal premiums and
                    // rider codes; ss and totalPremium are reset before each write.
                    if (s1.compareTo("R6+") == 0) {
                        ss[0] = "000000000";
                        rec.set("totalPremium", ss[0]);
                        writeInDetail(rec, s, rec1, s1, s2, ss, s3, "0.00", rec.get("planCode"));
                        ss[0] = "000011397";
                        rec.set("totalPremium", ss[0]);
                        writeInDetail(rec, s, rec1, s1, s2, ss, s3, "000003200", "S32");
                        ss[0] = "000012500";
                        rec.set("totalPremium", ss[0]);
                        writeInDetail(rec, s, rec1, s1, s2, ss, s3, "000005000", M.stou("รพ"));
                    }
                } else {
                    writeInDetail(rec, s, rec1, s1, s2, ss, s3, "0.00", rec.get("planCode"));
                }
            } else {
                if (s1.compareTo("R6") == 0) {
                    writeInDetail(rec, s, rec1, s1, s2, ss, s3, "000753580", "GE12");
                } else if (s1.compareTo("R6+") == 0) {
                    writeInDetail(rec, s, rec1, s1, s2, ss, s3, "000331126", "GNW");
                }
            }
        } else {
            System.out.println("TTTTT" + rec.get("tempPolicyNo") + " " + rec.get("planCode") + " isBankRiderPlan:" + PlanType.isBankRiderPlan(rec.get("planCode")) + " totPrem:" + ss[0] + " " + ss[1]);
            // Application riders are used unless this is a renewal or R4/R5 line of a policy
            // already in the master. In that case the base line is written first, then one line
            // per master rider priced from the receipt.
            if (rwFlag.compareTo("RW") != 0 && rwFlag.compareTo("RW-") != 0 && s1.compareTo("R4") != 0 && s1.compareTo("R5") != 0
                    || (!ordFile.equal(rec.get("policyNo")))) {
                int nLine = 0;
                String sign = "0";
                // Each nbr2 row of the temp policy with status N or S becomes its own line, with
                // premium and extras combined and scaled by firstPay as in getNetPremium.
                for (boolean found = nbr2.equalGreat(rec.get("tempPolicyNo")); found && nbr2.get("tempPolicyNo").compareTo(rec.get("tempPolicyNo")) == 0; found = nbr2.next()) {
                    nLine++;
                    System.out.println(nLine + "AAAAAAAAAAAAAAAAAAAA" + rec.get("policyNo") + " " + rec.get("planCode") + " " + nbr2.get("contract") + " " + nbr2.get("status"));
                    String[] prm = new String[]{"000000000", "000000000"};
                    if (nbr2.get("status").charAt(0) == 'N' || nbr2.get("status").charAt(0) == 'S') {
                        prm[0] = M.addnum(prm[0], nbr2.get("premium"));
                        prm[1] = M.addnum(prm[1], nbr2.get("extraEM"));
                        prm[1] = M.addnum(prm[1], nbr2.get("extraEU"));
                        prm[0] = M.setlen(M.addnum(prm[0], prm[1]), 9);
                        // The base contract row keeps the policy's plan code; any other row is
                        // labelled with its own contract code.
                        String plan = rec.get("planCode");
                        if (nbr2.get("contract").compareTo(M.stou("ชว")) != 0)
                            plan = nbr2.get("contract");
                        prm[1] = M.setlen("0", 9);
                        prm[0] = M.setlen(M.rshift(M.undot(M.multiply(prm[0], rec.get("firstPay"), 2)), 2, '0'), 9);
                        String sum = nbr2.get("sum");
                        // A contract code of S followed by digits stands for its sum, so "S12"
                        // gives "1200" sized to nine, "000001200", the same value that the fixed
                        // VK105484 case writes with S12.
                        if (nbr2.get("contract").charAt(0) == 'S' && M.numeric(nbr2.get("contract").substring(1)))
                            sum = M.setlen(nbr2.get("contract").substring(1) + "00", 9);
                        // totalPremium is set per rider because setBayField bases the commission
                        // on it. rec is changed in place, so a caller that passed hp without
                        // copying keeps the last rider's value.
                        rec.set("totalPremium", prm[0]);
                        System.out.println("XXXXXXXXXXXXXXXX====Write-----:" + rec.get("policyNo") + " " + rec.get("planCode") + " " + plan + " " + prm[0] + " " + rec.get("totalPremium"));
                        if (yyyymmdd.compareTo("256009") == 0 && rec.get("tempPolicyNo").compareTo("VK163956") == 0 && s1.compareTo("R4") == 0) {
                            // In this fixed case only the base row is written, with a fixed
                            // premium.
                            if (nbr2.get("contract").compareTo(M.stou("ชว")) != 0) continue;
                            rec.set("totalPremium", "000031849");
                            prm[0] = M.setlen("31849", 9);
                            prm[0] = M.setlen(M.rshift(M.undot(M.multiply(prm[0], rec.get("firstPay"), 2)), 2, '0'), 9);
                        }
                        if (yyyymmdd.compareTo("256009") == 0 && rec.get("tempPolicyNo").compareTo("VK163807") == 0 && s1.compareTo("R4") == 0) {
                            sum = M.setlen("412882", 9);
                            if (nbr2.get("contract").compareTo(M.stou("ชว")) == 0) plan = "GE12";
                        }
                        if ((yyyymmdd.compareTo("256011") == 0 || yyyymmdd.compareTo("25601130") == 0) && rec.get("tempPolicyNo").compareTo("VK168694") == 0 && s1.compareTo("R6") == 0) {
                            System.out.println("Set File FOR R6 plan:" + rec.get("planCode") + "   " + plan);
                            sum = M.setlen("753580", 9);
                            if (nbr2.get("contract").compareTo(M.stou("ชว")) == 0) plan = "GE12";
                        }
                        if (yyyymmdd.compareTo("256103") == 0 && rec.get("tempPolicyNo").compareTo("VK180312") == 0) {
                            System.out.println("Set File FOR Cancel 70133657 VK180312:" + rec.get("planCode") + "   " + plan);
                            sum = M.setlen("1000000", 9);
                            if (nbr2.get("contract").compareTo(M.stou("ชว")) == 0) plan = "GW12";
                        }
                        if ((yyyymmdd.compareTo("256011") == 0 || yyyymmdd.compareTo("25601130") == 0) && rec.get("tempPolicyNo").compareTo("VK168694") == 0 && s1.compareTo("R6") == 0) {
                            System.out.println("Set File FOR R6 plan:" + rec.get("planCode") + "   " + plan);
                            sum = M.setlen("753580", 9);
                            if (nbr2.get("contract").compareTo(M.stou("ชว")) == 0) plan = "GE12";
                        }
                        writeInDetail(rec, s, rec1, s1, s2, prm, s3, sum, plan);
                    }
                }
            } else {
                // Base line first, using the premium given, then a line per master rider row.
                writeInDetail(rec, s, rec1, s1, s2, ss, s3, "0.00", rec.get("planCode"));
                int nLine = 0;
                String sign = "1";
                if (rwFlag.compareTo("RW-") == 0) sign = "-1";
                System.out.println("before Write Rider:" + rec.get("policyNo"));
                for (boolean found = ridFile.equalGreat(rec.get("policyNo")); found && ridFile.get("policyNo").compareTo(rec.get("policyNo")) == 0; found = ridFile.next()) {
                    nLine++;
                    System.out.println(nLine + "AAAAAAAAAAAAAAA" + ridFile.get("policyNo") + " " + rec.get("planCode") + " " + ridFile.get("riderType") + " " + ridFile.get("riderStatus") + " " + ridFile.get("riderStatusDate"));
                    String plan = ridFile.get("riderType");
                    String sum = ridFile.get("riderSum");
                    String[] prm = new String[]{"0", "0"};
                    // A rider counts when its status starts with N or S, or when the status field
                    // starts with the period.
                    if (ridFile.get("riderStatus").charAt(0) == 'N' || ridFile.get("riderStatus").charAt(0) == 'S' || ridFile.get("riderStatus").startsWith(yyyymmdd)) {
                        // Each rider's premium comes from the receipt held in tempRpNo, looked up
                        // by the rider type; a rider missing from the receipt gets premium 0.
                        String[] receipt = getPremiumFromReceipt(rec.get("payDate"), rec.get("tempRpNo"), ridFile.get("riderType"));
                        prm[0] = M.addnum(receipt[1], receipt[2]);
                        System.out.println(nLine + "RRRRRRRRRRRRRRR" + ridFile.get("policyNo") + " " + rec.get("planCode") + " " + ridFile.get("riderType") + "Prem:" + prm[0] + " " + prm[1]);
                        sum = M.multiply(ridFile.get("riderSum"), "1", 2);
                        System.out.println(nLine + "SUM:" + sum);
                        if (ridFile.get("riderType").charAt(0) == 'S' && M.numeric(ridFile.get("riderType").substring(1)))
                            sum = M.setlen(ridFile.get("riderType").substring(1) + "00", 9);
                        // firstPay "001" keeps the rider line from being repeated or divided in
                        // setBayField.
                        rec.set("firstPay", "001");
                        rec.set("totalPremium", prm[0]);
                        System.out.println("XXXXXXXXXXXXXXXX====Write-----:" + rec.get("policyNo") + " " + rec.get("planCode") + " " + plan + " " + prm[0] + " " + rec.get("totalPremium"));
                        // Rider premiums are negated only for "RW-" reversals, multiplying by
                        // sign.
                        prm[0] = M.multiply(prm[0], sign, 2);
                        writeInDetail(rec, s, rec1, s1, s2, prm, s3, sum, plan);
                    }
                }
            }
        }
    }

    /**
     * Gathers the records for one line and hands them to setBayField: address I1 as contact,
     * address I2 as register, the insured phones with sequence 1, and the payer, either person P1
     * when the payer row is 1P or organisation P1 when it is 1C. Nothing is written when the
     * insured store has no row for the temp policy.
     */
    void writeInDetail(Record rec, String s, Record rec1, String s1, String s2, String[] ss, String s3, String s4, String s5) throws Exception {
        Record rec5 = null;
        Record rec6 = null;
        if (adr.equal(rec.get("tempPolicyNo") + "I1"))
            rec5 = adr.copy();
        if (adr.equal(rec.get("tempPolicyNo") + "I2"))
            rec6 = adr.copy();
        Vector<Record> phones = new Vector<Record>();
        for (boolean found = ph.great(rec.get("tempPolicyNo")); found && rec.get("tempPolicyNo").compareTo(ph.get("tempPolicyNo")) == 0; found = ph.next()) {
            if (ph.get("addressType").compareTo("I") == 0 && ph.get("sequence").compareTo("1") == 0)
                phones.add(ph.copy());
        }

        Record rec7 = null;
        boolean payerIsOrg = false;
        if (py.equal(rec.get("tempPolicyNo") + "1P") && ps.equal(rec.get("tempPolicyNo") + "P1")) {
            rec7 = ps.copy();
        } else if (py.equal(rec.get("tempPolicyNo") + "1C") && org.equal(rec.get("tempPolicyNo") + "P1")) {
            payerIsOrg = true;
            rec7 = org.copy();
        }
        System.out.println("inse - " + ins.equal(rec.get("tempPolicyNo")) + " " + ins.lastError());
        if (ins.equal(rec.get("tempPolicyNo"))) {
            System.out.println("Set Field " + rec.get("policyNo") + " " + rec.get("planCode"));
            // For a non-MRTA policy in the master, the insured's name, ID and birth date on the
            // ins cursor are refreshed from the master person stores before the line is built.
            if (!PlanType.isBankMRTA(rec.get("planCode"))
                    && omst.equal(rec.get("policyNo"))) {
                // R7 lines keep the seller set by the move-sales section; all others take the
                // master's seller.
                if (!s1.trim().startsWith("R7"))
                    rec.set("salesID", omst.get("salesID"));
                if (nmFile.equal(omst.get("nameID"))) {
                    ins.set("preName", nmFile.get("preName"));
                    ins.set("firstName", nmFile.get("firstName"));
                    ins.set("lastName", nmFile.get("lastName"));
                    if (psFile.equal(nmFile.get("personID"))) {
                        // A reference ID starting with "COM" is not used as the insured's ID,
                        // which then keeps its application value.
                        if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0)
                            ins.set("idNo", psFile.get("referenceID"));
                        ins.set("birthDate", psFile.get("birthDate"));
                    }
                    System.out.println("Set Name: " + rec.get("policyNo") + " " + ins.get("firstName") + " " + ins.get("lastName") + " " + ins.get("idNo"));
                }
                // The base contract, or the one fixed contract code, reports the master's sum
                // instead of the sum passed in.
                if (rec.get("planCode").compareTo(s5) == 0 || s5.compareTo(M.stou("ทพ")) == 0)
                    s4 = omst.get("sum");
                if (yyyymmdd.compareTo("256009") == 0 && rec.get("tempPolicyNo").compareTo("VK163807") == 0 && s1.compareTo("R4") == 0) {
                    s4 = M.setlen("412882", 9);
                    if (nbr2.get("contract").compareTo(M.stou("ชว")) == 0) s5 = "GE12";
                }
                if (yyyymmdd.compareTo("256103") == 0 && rec.get("tempPolicyNo").compareTo("VK180312") == 0) {
                    s4 = M.setlen("1000000", 9);
                    if (nbr2.get("contract").compareTo(M.stou("ชว")) == 0) s5 = "GW12";
                }
                System.out.println("Set Sum: " + rec.get("policyNo") + " " + s4 + " contract:" + s5 + "  plan:" + rec.get("planCode"));
            } else if (PlanType.isBankMRTA(rec.get("planCode")) && cert.equal(rec.get("planCode") + rec.get("policyNo"))
                    && nmFile.equal(cert.get("nameID"))) {
                ins.set("preName", nmFile.get("preName"));
                ins.set("firstName", nmFile.get("firstName"));
                ins.set("lastName", nmFile.get("lastName"));
                if (psFile.equal(nmFile.get("personID"))) {
                    if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0)
                        ins.set("idNo", psFile.get("referenceID"));
                    ins.set("birthDate", psFile.get("birthDate"));
                }
            }
            setBayField(rec, rec5, rec6, phones, rec7, ins, s, rec1, s1, s2, ss, s3, s4, s5, payerIsOrg);
        }
    }

    /**
     * Turns a yyyymmdd date with a 543-ahead year into dd/mm/yyyy with the Gregorian year, so
     * 25620124 gives 24/01/2019. A 6-character input gets day "00". An all-zero year is kept, so
     * 00000000 gives 00/00/0000. The input needs at least six characters.
     */
    String c_eraDate(String date) {
        String dd = "00";
        if (date.length() > 6)
            dd = date.substring(6);
        String mm = date.substring(4, 6);
        String yyyy = date.substring(0, 4);
        M.ctoi(mm);
        if (M.itis(yyyy, '0'))
            return dd + "/" + mm + "/" + yyyy;
        else {
            yyyy = M.setlen(M.subnum(yyyy, "543"), 4);
            return dd + "/" + mm + "/" + yyyy;
        }
    }
    /**
     * Running total of Net_Prem over all lines with status A or F in the run, printed after each
     * line.
     */
    String apvPrm = "0"; 

  //fill one record of Rbay and write it to the output file(s)
  void setBayField(Record policy, Record contact, Record register, Vector phones, Record payer, Record insured,
      String status, Record docDates, String approveStatus, String payPeriod, String[] premium, String custType,
      String sumInsured, String contract, boolean isCorp) throws Exception {

  //per-policy corrections of plan and sum insured
  if (policy.get("tempPolicyNo").compareTo("VK118126") == 0 && policy.get("planCode").compareTo("GA01") == 0) {
	  // Fixed sum override for one policy when its line is for plan GA01.
	  sumInsured = "220023.00";
  }
  if (this.yyyymmdd.compareTo("256009") == 0 && policy.get("tempPolicyNo").compareTo("VK163807") == 0
		  && approveStatus.compareTo("R4") == 0) {
	  policy.set("planCode", "GE12");
	  sumInsured = "412882.00";
  }
  if (this.yyyymmdd.compareTo("256103") == 0 && policy.get("tempPolicyNo").compareTo("VK180312") == 0) {
	  policy.set("planCode", "GW12");
	  sumInsured = "1000000.00";
  }

  //find TL plan
  TLPlan plan = PlanSpec.getPlan(policy.get("planCode"));
  // The policy year is the first two characters of payPeriod, or 1 when no payPeriod is given.
  String period = "1";
  System.out.println("PayPeriod - " + payPeriod);
  if (payPeriod.trim().length()!=0) period = payPeriod.substring(0,2);

  by.set(' ');
  //--company
  by.set("Company_Name", "TL");
  by.set("Segment", "Prov");
  System.out.println("========== contract:"+contract);
  by.set("Cust_Type", "Reg");
  by.set("Product_Code", contract);
  // For plans GT05 to GT09, a contract code starting with the M.stou prefix is written joined to
  // the plan code; so is one fixed code under GW12 or GW15.
  if((policy.get("planCode").trim().compareTo("GT05") == 0 ||
		  policy.get("planCode").trim().compareTo("GT06") == 0 ||
		  policy.get("planCode").trim().compareTo("GT07") == 0 ||
		  policy.get("planCode").trim().compareTo("GT08") == 0 ||
		  policy.get("planCode").trim().compareTo("GT09") == 0)&&
  contract.startsWith(M.stou("\u0e270"))){
	  by.set("Product_Code",policy.get("planCode")+ "-" + contract);
  }
  else if ((policy.get("planCode").trim().compareTo("GW12") == 0 ||
		  policy.get("planCode").trim().compareTo("GW15") == 0) &&
  contract.compareTo(M.stou("\u0e2d\u0e1e7")) == 0) {
	  by.set("Product_Code",policy.get("planCode")+ "-" + contract);
  }

  System.out.println("AAAAAA========== contract===:"+contract);
  // Cust_Type depends on the plan: Dis for GI10, BAY for GE11 and GI19, otherwise Reg unless
  // changed below.
  if(policy.get("planCode").trim().compareTo("GI10") == 0) by.set("Cust_Type","Dis");
  else if (policy.get("planCode").trim().compareTo("GE11") == 0 ||
		  policy.get("planCode").trim().compareTo("GI19") == 0) by.set("Cust_Type","BAY");
  System.out.println("BBBBBBBBB========== contract===:"+contract+" planCode:"+policy.get("planCode"));
  //Prod_Name
  System.out.println("PLanName:"+BankAssure.chTHPlanName(bankCode, policy.get("planCode")));
  System.out.println("A--TTTTTTTT-----Ins_Term:"+by.get("Ins_Term"));
  // A contract equal to the plan code is the base plan. Any other contract is a rider whose name
  // and term come from RiderSpec; the term is computed again near the end of this method.
  if (policy.get("planCode").compareTo(contract) == 0) { //base plan
      by.set("Prod_Name", BankAssure.chTHPlanName(bankCode, policy.get("planCode")));
  } else { //rider plan
      RiderPlan rd = RiderSpec.riderType(contract);
      by.set("Prod_Name", rd.fullName());
      by.set("Ins_Term", M.edits(rd.endowmentYear(insured.get("age"), plan.endowmentYear(insured.get("age")),
           plan.payYear(insured.get("age")), policy.get("effectiveDate"), policy.get("mode"))));
  }
  System.out.println("B--TTTTTTTT-----Ins_Term:"+by.get("Ins_Term"));
  System.out.println("CCCCCCCCCCC========== contract===:"+contract);
  if(this.yyyymmdd.compareTo("256009") == 0
		  && policy.get("tempPolicyNo").compareTo("VK163807") == 0
		  && approveStatus.compareTo("R4") == 0){
	  by.set("Product_Code", contract);
	  by.set("Prod_Name", BankAssure.chTHPlanName(bankCode, policy.get("planCode")));
  }

  by.set("Policy_No", policy.get("tempPolicyNo"));
  // Banks other than the one in BankAssure.BAY receive the issued policy number. A reserved-policy
  // row overrides either choice.
  if (bankCode.compareTo(BankAssure.BAY) != 0)
    by.set("Policy_No", policy.get("policyNo"));
  System.out.println("xxxxxxxxxxxxxxx tempPol:"+policy.get("tempPolicyNo"));
  if (rp.equal(policy.get("tempPolicyNo"))) {
      System.out.println("RS - "+policy.get("tempPolicyNo")+" "+rp.get("policyNo"));
      by.set("Policy_No", rp.get("policyNo"));
  }

  // Two-character statuses such as PD and PR are written whole. Longer ones such as "P" plus a
  // date keep only their first letter, and an empty status stays empty.
  if (status.length() == 2) by.set("Status", status);
  else by.set("Status", status.substring(0, status.length()==0?0:1));

  System.out.println("call c_eraDate:"+policy.get("effectiveDate"));
  System.out.println("A-call c_eraDate:"+c_eraDate(policy.get("effectiveDate")));
  by.set("Policy_Start_Date", c_eraDate(policy.get("effectiveDate")));
  System.out.println("effDate:"+policy.get("effectiveDate"));
  System.out.println("Age:"+insured.get("age"));
  System.out.println("endowmentYear:"+plan.endowmentYear(insured.get("age")));
  System.out.println("++++++++Policy_Start_Date:"+by.get("Policy_Start_Date")+
		  " effDate:"+policy.get("effectiveDate")+" endowment:"+plan.endowmentYear(insured.get("age")));
  // The end date is the effective date moved forward by the plan's endowment years for the
  // insured's age.
  String st_date = DateInfo.nextYear(policy.get("effectiveDate"), M.ctoi(plan.endowmentYear(insured.get("age"))));
  System.out.println("Policy_End_Date: "+st_date);
  by.set("Policy_End_Date", c_eraDate(st_date));
  System.out.println("Policy_End_Date: "+by.get("Policy_End_Date"));
  by.set("Status_Code", "  ");
  System.out.println("RS-1 "+status);
  //Date
  System.out.println("policyNo: "+policy.get("policyNo")+status+
	  " fromApprove:"+approveStatus+"=====");
  // date is the status date passed to forCloseBranch to decide whether the seller's branch had
  // already closed.
  String date = this.yyyymmdd;
  // Each status picks its date. A plain issue uses payDate when it is later than the payment date
  // (a renewal) and the issue date otherwise. An issue with an approve status uses the cancel
  // date, else the return date, else the issue date, and puts the status's first two characters in
  // Status_Code.
  switch (status.charAt(0)) {
    case 'A' : { //Issued
	if(this.yyyymmdd.startsWith("255503") &&
			policy.get("tempPolicyNo").compareTo("VK010392") == 0) {
		date = docDates.get("returnDate");
		by.set("Status_Date", c_eraDate(docDates.get("returnDate")));
		if (approveStatus.trim().length() > 0)
			by.set("Status_Code", approveStatus.substring(0, 2));
		break;
	}

	if (approveStatus.trim().length() == 0) {
		if (M.cmps(policy.get("payDate"), docDates.get("paymentDate")) > 0) {
			date = docDates.get("returnDate");
			by.set("Status_Date", c_eraDate(policy.get("payDate")));
		} else {
			date = docDates.get("issueDate");
			by.set("Status_Date", c_eraDate(docDates.get("issueDate")));
		}
	} else {
		if (!M.itis(docDates.get("cancelDate"), '0')) { // Rxx Cancel
			date = docDates.get("cancelDate");
			by.set("Status_Date", c_eraDate(docDates.get("cancelDate")));
			by.set("Status_Code", approveStatus.substring(0, 2));
		} else {
		    System.out.println("policyNo: "+policy.get("policyNo")+status+
		  	  " fromApprove:"+approveStatus+"ReturnDate:"+docDates.get("returnDate"));
			if(!M.itis(docDates.get("returnDate"),'0')){
				date = docDates.get("returnDate");
				by.set("Status_Date", c_eraDate(docDates.get("returnDate")));
			}else{
				date = docDates.get("issueDate");
				by.set("Status_Date", c_eraDate(docDates.get("issueDate")));
			}
		    by.set("Status_Code", approveStatus.substring(0, 2));
		}
	}
    }
    break;
    // S lines are dated by submission, which the fax section sets to the fax date.
    case 'S': {
      date = docDates.get("submitApp");
      by.set("Status_Date", c_eraDate(docDates.get("submitApp")));
    }
    break;
    // D and L lines use queueDate, which the lapse and due-list sections set before writing.
    case 'D':
    case 'L' : { //queue
        date = docDates.get("queueDate");
        by.set("Status_Date", c_eraDate(docDates.get("queueDate")));
    }
    break;
    // Rejects are dated by cancel date only when the refuse store holds the application; otherwise
    // Status_Date stays blank.
    case 'R' : { //Cancel
      if (rffile.equal(policy.get("applicationNo"))) {
        date = docDates.get("cancelDate");
        by.set("Status_Date", c_eraDate(docDates.get("cancelDate")));
      }
    }
  }

  if(status.compareTo("PD") == 0 ){
      date = docDates.get("deliverDate");
      by.set("Status_Date", c_eraDate(docDates.get("deliverDate")));
  }

  if(status.compareTo("PR") == 0 ){
      date = docDates.get("returnDate");
      by.set("Status_Date", c_eraDate(docDates.get("returnDate")));
  }

  // Fixed status dates for three policies in month 256204.
  if(this.yyyymmdd.compareTo("256204") == 0){
	  if(policy.get("policyNo").compareTo("70133841") == 0){
		  date = "25620423";
		  by.set("Status_Date", c_eraDate("25620423"));
	  }else if(policy.get("policyNo").compareTo("70135525") == 0){
		  date = "25620401";
		  by.set("Status_Date", c_eraDate("25620401"));
	  }else if(policy.get("policyNo").compareTo("70133672") == 0){
		  date = "25620404";
		  by.set("Status_Date", c_eraDate("25620404"));
	  }
  }
  // Fill SellerID
  GetSaleStruct sale = new GetSaleStruct();
  // The sales structure is looked up unless the seller is "ERROR". Row 1 gives the branch and row
  // 2 the segment letter below. When nothing comes back the fallback IDs are written and the
  // distributor fields stay blank.
  String[][] sales = null;
  if (policy.get("salesID").compareTo("ERROR") != 0) {
      sales = sale.getSales("", tlBranch, policy.get("salesID"));
      System.out.println("STER = "+sales.length);
  }
  if (sales != null && sales.length>0) {
    if (dis.equal(policy.get("salesID"))) {
      String bCode = dis.get("parentStrID");
      System.out.println(" Bcode - "+bCode);
      // The employee ID is read from the record found by equal above; switching to key 3 does not
      // move that record. Key 0 is restored further down.
      dis.start(3);
      String sellerID = dis.get("employeeID").substring(2);
      String sID = sellerID;
      System.out.print("Replace Seller_ID:"+sID);
      // Leading zeros are stripped, so "000123" is written as "123".
      sID = sID.replaceFirst("^0*", "");
      System.out.println(":"+sID);
      if (docDates.get("CIF").trim().length()!=0 && !M.itis(docDates.get("CIF"), '0'))
		by.set("CIF", docDates.get("CIF"));

      if (disem.equal(bankCode+BankAssure.dsEmpID(bankCode, dis.get("employeeID")))) {
    	System.out.println(by.get("Policy_No")+"SME:"+docDates.get("smeCode"));
        // An SME code of three or more characters, not all zeros and not starting with "KSE", is
        // mapped to an agent and department code. The department name comes from the distributor
        // row keyed "B" + bank code + agent + "V".
        if (docDates.get("smeCode").trim().length() >= 3 && !M.itis(docDates.get("smeCode"), '0') &&
            docDates.get("smeCode").substring(0, 3).compareTo("KSE") != 0) {
        	System.out.println("IN SMECODE:"+docDates.get("smeCode"));
	    //find AgentCode and DeptCode
	    String[] agn = getMapSMECode(docDates.get("smeCode").trim());
	    System.out.println("Find in distributor:"+agn[0]);
            by.set("Dept_Code", agn[1]);

            if (dis.equal("B"+bankCode+agn[0]+"V")) {
              by.set("Dept_Name", dis.get("firstName").trim()+dis.get("lastName").trim());
            }
        }
	//Find Seller Name
        by.set("Seller_Name", disem.get("firstName"));
        by.set("Seller_Surname", disem.get("lastName"));
      } else {
        by.set("Seller_Name", "");
        by.set("Seller_Surname", "");
      }
      System.out.println(":"+sID);
      by.set("Seller_ID", sID);
      if (sellerID.charAt(0) != '0') {
          System.out.println("=================SellerID:"+sellerID+" "+policy.get("tempPolicyNo"));
      }

      by.set("Br_ID", sales[1][0].substring(4, 9));
      System.out.println("BR_ID _ "+by.get("Br_ID"));
	  String brCode = by.get("Br_ID");
	  // Only the bank in BankAssure.BAY replaces a branch that had closed before the status date
	  // with its current branch, then sizes the ID to four characters.
	  if (bankCode.compareTo(BankAssure.BAY) == 0) {
		brCode = forCloseBranch(bankCode, by.get("Br_ID"), date);
		if(this.yyyymmdd.substring(0,6).compareTo("256102") == 0 && by.get("Policy_No").compareTo("00170777") == 0)
			brCode = "00685";
		by.set("Br_ID",M.setlen(brCode,4));
	  }

	  // The branch manager's ID has leading zeros stripped and their name is taken from the
	  // employee store, when the bank branch row exists.
	  if (bb.equal(bankCode+brCode)) {
	        System.out.println("BR_ID _1 "+bb.get("managerID"));
		by.set("Branch", bb.get("bankBranchName").trim());
            String bmID = bb.get("managerID");
            System.out.print("Replace BM_ID:"+bmID);
            bmID = bmID.replaceFirst("^0*", "");
            System.out.println(":"+bmID);
            by.set("BM_ID",bmID);
	    if (disem.equal(bankCode+bb.get("managerID"))) {
		by.set("BM_Name", disem.get("firstName"));
		by.set("BM_Surname",disem.get("lastName"));
	    }
	    by.set("BM_Inc_Rate", "0.00");
	    by.set("BM_Inc_Amt", "0.00");
	  }
      //Find Region
      System.out.println("==========bCode" + bCode);
      // The region is the parent of the seller's parent in the distributor tree, with its manager
      // as RM.
      if (dis.equal(bCode)) { //branch
	String pCode = dis.get("parentStrID");
	if (dis.equal(pCode)) { //region
	  by.set("Region", dis.get("strID").substring(5, 9));
          String rmID = dis.get("employeeID").substring(2);
          System.out.print("Replace RM_ID:"+rmID);
          rmID = rmID.replaceFirst("^0*", "");
          System.out.println("==========bEmpNo" + rmID);
          by.set("RM_ID",rmID);
          if (disem.equal(bankCode+BankAssure.dsEmpID(bankCode, dis.get("employeeID")))) {
            by.set("RM_Name", disem.get("firstName"));
            by.set("RM_Surname",disem.get("lastName"));
          }
	}
      }
      System.out.println("==========sale getSales");
      System.out.println("==========sale= " + sales[2][0]);
      // Character 5 of the segment row marks H for head office (segment and region HO) or M for
      // Metro; other letters keep Prov.
      if(sales[2][0].charAt(5) == 'H'){
	    by.set("Segment","HO  ");
	    by.set("Region","HO  ");
      }else if(sales[2][0].charAt(5) == 'M'){
	    by.set("Segment","Metro");
      }

      dis.start(0);
      by.set("RM_Inc_Rate", "0.00");
      by.set("RM_Inc_Amt", "0.00");
    } //find @ DISTRIBUTOR
  } else {
	  by.set("Seller_ID", errorEmp);
	  by.set("Br_ID", errorBranch);
	  by.set("BM_Inc_Rate", "0.00");
	  by.set("BM_Inc_Amt", "0.00");
	  by.set("RM_Inc_Rate", "0.00");
	  by.set("RM_Inc_Amt", "0.00");
  }

  // Fixed policy-year override for one temp policy.
  if(docDates.get("tempPolicyNo").compareTo("VK000068") == 0) period = "02";

  by.set("Policy_Yr", M.edits(period));
  by.set("Title",Prename.getAbb(insured.get("preName").trim()));
  by.set("Insured_First_Name", insured.get("firstName"));
  by.set("Insured_Last_Name", insured.get("lastName"));
  by.set("Insured_Citizen_ID", insured.get("idNo"));
  if(policy.get("policyNo").compareTo("00415137") == 0){
	  by.set("Insured_Citizen_ID", "E64326212");
  }
  by.set("Citizen_Type", "01");
  // From issue year 2557 on, insured IDs that BankAssure.isSuneeFamily accepts get cust type SUN,
  // unless a custType argument overrides it below.
  if (BankAssure.isSuneeFamily(insured.get("idNo")) &&
		  docDates.get("issueDate").substring(0,4).compareTo("2557") >= 0)
		  by.set("Cust_Type","SUN");
  System.out.println("Cus_Type"+by.get("Cust_Type")+"--idNo:"+insured.get("idNo"));
  by.set("Nationality", "THAI");
  // Card type 04 marks a foreign ID; the nationality is then the first three characters of that
  // ID, when it is longer than three.
  if (policy.get("cardType").compareTo("04")==0) {
    by.set("Citizen_Type", "06");
    if (insured.get("idNo").trim().length()>3)
      by.set("Nationality", insured.get("idNo").substring(0, 3));
  }
  // An explicit cust type from the caller, such as Reg or SUN on the R7 lines, wins over
  // everything above.
  if(custType.trim().length() > 0) by.set("Cust_Type", custType);
  by.set("DOB", c_eraDate(insured.get("birthDate")));
  by.set("Gender", insured.get("sex"));
  by.set("Marital_Status", " ");
  by.set("Occupation", ctxt.getTextByID(policy.get("occupationCode")));
  if (register != null) {
    by.set("Insured_Register_Address1", AddressFnc.formatFieldAddress(register.get("address")));
    String[] tap = AddressFnc.formatTAP(false, register.get("tumbon"));
    by.set("Insured_Register_Address2",  tap[0]+" "+tap[1]); // tambol + amphur
    by.set("Insured_Register_Address3",  tap[2]); // province
    by.set("Insured_Register_Zipcode", register.get("zipCode"));
  }

  if (contact != null) {
  by.set("Insured_Contact_Address1", AddressFnc.formatFieldAddress(contact.get("address")));
  String[] tap = AddressFnc.formatTAP(false, contact.get("tumbon"));
  by.set("Insured_Contact_Address2",  tap[0]+" "+tap[1]); // tambol + amphur
  by.set("Insured_Contact_Address3",  tap[2]); // province
  by.set("Insured_Contact_Zipcode", contact.get("zipCode"));
  }

	// When several phones of one type exist, the last one read fills the field.
	for (int i=0; i<phones.size(); i++) {
	  Record ph = (Record) phones.elementAt(i);
	  switch (ph.get("phoneType").charAt(0)) {
		case 'M':
		  by.set("Insured_MobilePhone", ph.get("phoneNo"));
		break;
		case 'T':
		  by.set("Insured_HomePhone", ph.get("phoneNo"));
		break;
	  }
	}

  //corporate payer has organization name only
  if (payer != null) {
    if(isCorp){
		by.set("Payer_First_Name",payer.get("organizationName").trim());
    }else{
	  	by.set("Payer_Title", Prename.getAbb(payer.get("preName").trim()));
  		by.set("Payer_First_Name", payer.get("firstName").trim());
		by.set("Payer_Last_Name", payer.get("lastName").trim());
    }
  }

  by.set("Mode_Of_Payment", bayMode(policy.get("mode")));
  System.out.println("CurrentTime - 1 "+policy.get("userID"));
  by.set("Payment_Method", "CSH");
  // A bill-payment row replaces the default CSH method with its transaction code.
  if (bill.equal(policy.get("tempPolicyNo")))
    by.set("Payment_Method", bill.get("txCode"));

  // Sum_Insured
  String suminsured = "0.00";
  // A positive sum passed in is used as given. Otherwise the sum comes from the base rider row,
  // with fixed overrides for a few policies; nbr.set changes only the cursor's record.
  if (M.cmps(sumInsured, "0") > 0) suminsured = sumInsured;
  else {
  if(nbr.equal(policy.get("tempPolicyNo") + M.stou("\u0e0a\u0e27 ")) ) {
      if(policy.get("tempPolicyNo").compareTo("VK003588") == 0){
	      if(approveStatus.length() == 3) nbr.set("sum","000655351");
      }else if(policy.get("tempPolicyNo").compareTo("VK025460") == 0){
	    if(approveStatus.compareTo("R6") == 0)
                nbr.set("sum","016000000");
      }
      suminsured = M.multiply(nbr.get("sum"), "1", 2);
  }
  if(nbr.equal(policy.get("tempPolicyNo") + M.stou("\u0e0a\u0e27 ")) ) {
      if(policy.get("tempPolicyNo").compareTo("VK003329") == 0){
	      if(approveStatus.length() == 3) nbr.set("sum","002186500");
      }
      suminsured = M.multiply(nbr.get("sum"), "1", 2);
  }
  if (policy.get("planCode").compareTo("ML23") == 0 &&
      nbr.equal(policy.get("tempPolicyNo") + M.stou("\u0e2d\u0e2d\u0e2d") )) {
      suminsured = M.multiply(nbr.get("sum"), "1", 2);
  }
  if(policy.get("tempPolicyNo").compareTo("VK004875") == 0){
      if(approveStatus.trim().length() == 2) suminsured = M.multiply("000100000", "1", 2);
      else suminsured = M.multiply("000026131", "1", 2);
  }
  if(policy.get("tempPolicyNo").compareTo("VK005126") == 0){
      if(approveStatus.trim().length() == 2) suminsured = M.multiply("000100000", "1", 2);
      else suminsured = M.multiply("000030151", "1", 2);
  }
  if(policy.get("tempPolicyNo").compareTo("VK025460") == 0){
      suminsured = M.multiply("016000000", "1", 2);
  }
  if(policy.get("tempPolicyNo").compareTo("VK036023") == 0){
      policy.set("planCode", "GNW");
      policy.set("totalPremium","000071000");
      suminsured = M.multiply("002350000", "1", 2);
  }
  System.out.println("Cont 2 ");
  }
  by.set("Sum_Insured", suminsured);

  by.set("Gross_Prem", "0");
  System.out.println(policy.get("tempPolicyNo")+"****************** Net_Prem = "+premium[0]+
		  "/" + policy.get("firstPay")+ "==="+policy.get("planCode")+" "+contract);
  by.set("Net_Prem", M.divide(premium[0], policy.get("firstPay"),2));
  System.out.println("****************** Net_Prem:"+by.get("Net_Prem"));

  System.out.println("Cont 3 originSalesID:"+policy.get("originSalesID"));
  // An origin seller stored as the text "false" falls back to the current seller, so the lead
  // fields still get filled.
  if(policy.get("originSalesID").trim().compareTo("false") == 0) policy.set("originSalesID",policy.get("salesID"));
  System.out.println("--- originSalesID:"+policy.get("originSalesID"));
  sales = sale.getSales("", tlBranch, policy.get("originSalesID"));
  dis.start(0);
  if (dis.equal(policy.get("originSalesID"))) {
    System.out.println("LEADER - "+ dis.get("employeeID"));
    String leaderID = dis.get("employeeID").substring(2);
    if (disem.equal(bankCode+BankAssure.dsEmpID(bankCode, dis.get("employeeID")))) {
	System.out.println("LEADER - 1 "+ disem.get("SMEcode"));
        String lID = leaderID;
        System.out.print("Replace Lead_DI:"+lID);
        if (lID.trim().length()>0) lID = lID.replaceFirst("^0*", "");
        System.out.println(":"+lID);
        by.set("Lead_ID",lID);
        if (leaderID.trim().length() > 0 && leaderID.charAt(0) != '0') {
            System.out.println("=============Lead_ID:"+leaderID+"  "+policy.get("policyNo"));
        }
        by.set("Lead_Name",disem.get("firstName"));
        by.set("Lead_Surname",disem.get("lastName"));
    }
  }

  System.out.println("Hello world - " + policy.get("policyNo") + " " + policy.get("policyDate") + " " + this.yyyymmdd);
  // Commission and incentive figures are computed only for issued (A) and freelook (F) lines.
  if (status.charAt(0) == 'A' || status.charAt(0) == 'F') {
        String payYear = plan.payYear(insured.get("age"));
	System.out.println("param commRate:"+contract+","+"1"+","+period+","+suminsured+","+policy.get("payDate")+","+insured.get("age")+","+DateInfo.sysDate());
	String commRate = BankAssure.commissionRate(contract, "1", period, suminsured, policy.get("payDate"), insured.get("age"), DateInfo.sysDate());
	String temp = policy.get("tempPolicyNo");
	if(this.yyyymmdd.length() == 6 && this.yyyymmdd.compareTo("255711") == 0){
		if(temp.compareTo("UI028578") == 0 || temp.compareTo("UI029235") == 0 ||
		   temp.compareTo("UI029227") == 0 || temp.compareTo("UI029230") == 0 ||
		   temp.compareTo("UI029232") == 0 || temp.compareTo("UI028175") == 0 ||
		   temp.compareTo("UI027223") == 0)
			commRate = "0.016";
	}
	if(this.yyyymmdd.length() == 6 && this.yyyymmdd.compareTo("256007") == 0){
		if(policy.get("policyNo").compareTo("70057468") == 0) commRate = "-0.006";
	}
	// Commission is totalPremium divided by firstPay with no decimals, times the rate, at two
	// decimals: 12500 with firstPay 1 and rate 0.016 gives 200.00.
	String commission = M.multiply(
        	M.divide(policy.get("totalPremium"), policy.get("firstPay"), 0),
        	commRate,
        	2);

	System.out.println("R A T E = "+commRate+ " comm - "+commission+" "+policy.get("totalPremium")+" Each = "+ M.divide(policy.get("totalPremium"), policy.get("firstPay"), 0));
	System.out.println(policy.get("policyNo")+" "+approveStatus);
	// A two-character approve status (R4, R5, R6 or R7) or a negative Net_Prem makes the
	// commission negative. Net_Prem is then negated too when the status has two characters or
	// Net_Prem is positive. A three-character R6+ or R7+ with a positive premium keeps both
	// positive.
	if (approveStatus.trim().length() == 2 || M.cmps(by.get("Net_Prem"), "0") < 0) {
		by.set("Comm", M.multiply(commission, "-1", 2));
		if (approveStatus.trim().length() == 2 || M.cmps(by.get("Net_Prem"), "0") > 0)
			by.set("Net_Prem", M.multiply(by.get("Net_Prem"), "-1", 2));
	} else
        by.set("Comm", commission);

	// Three fixed R6 policies and two others have their signs flipped after the general rule.
	if(approveStatus.compareTo("R6") == 0){
		if(policy.get("policyNo").compareTo("70054868") == 0 ||
		   policy.get("policyNo").compareTo("70055219") == 0 ||
		   policy.get("policyNo").compareTo("70058603") == 0){
			System.out.println("A-----Commm = "+by.get("Comm"));
			by.set("Comm", M.multiply(by.get("Comm"), "-1", 2));
			System.out.println("B-----Commm = "+by.get("Comm"));
		}
    	}
	if(policy.get("policyNo").compareTo("70040792") == 0){
		by.set("Net_Prem", M.multiply(by.get("Net_Prem"), "-1", 2));
		by.set("Comm", M.multiply(by.get("Comm"), "-1", 2));
    	}
	if(policy.get("policyNo").compareTo("00116125") == 0){
		by.set("Net_Prem", M.multiply(by.get("Net_Prem"), "-1", 2));
		by.set("Comm", M.multiply(by.get("Comm"), "-1", 2));
    	}

	// The commission is treated as VAT-inclusive. VAT is 7/107 of it, withholding is 3% of the
	// amount without VAT, Comm_Net is commission less withholding, and the excl-VAT figure also
	// removes VAT. Commission 107.00 gives VAT 7.00, WHT 3.00, Comm_Net 104.00 and 97.00 excl VAT.
	String commtax = M.divide(M.multiply(by.get("Comm"), "7",0),"107",2);
	by.set("Comm_VAT", commtax);
	String wht = M.multiply(M.subnum(by.get("Comm"), commtax,4) , "0.03", 2);
	by.set("Comm_WHT",wht);
	String netComm = M.subnum(by.get("Comm"), wht, 2);
	by.set("Comm_Net", netComm);
	//Comm_Net is Gross - WHT
	String netCommExVat = M.subnum(netComm,commtax, 2);
	by.set("Comm_Net_Excl_VAT",netCommExVat);
	System.out.println("Commm = "+by.get("Comm") + " "+by.get("Comm_VAT")+ " "+by.get("Comm_WHT")+ " "+by.get("Comm_Net") );

    	by.set("Insurer_Received_Date", c_eraDate(docDates.get("submitApp")));

	// The incentive is Net_Prem times the distribution rate for the contract, policy year, submit
	// date, sum, age and mode. It is split into VAT, withholding and net in the same way as the
	// commission.
	String incnet = M.multiply(by.get("Net_Prem"),
                                 BankAssure.distributionRate(contract, payYear,
                                                  period, docDates.get("submitApp"),
                                                  suminsured, insured.get("age"), policy.get("mode"),this.yyyymmdd
                                                  ), 2);

	// One fixed contract code takes the GW12 distribution rate instead of its own.
	if(contract.compareTo(M.stou("\u0e2d\u0e1e7")) == 0){
		incnet = M.multiply(by.get("Net_Prem"), BankAssure.distributionRate("GW12",
                                                  payYear, period, docDates.get("submitApp"),
                                                  suminsured, insured.get("age"), policy.get("mode"),this.yyyymmdd
                                                  ), 2);
	}

	by.set("Inc", incnet);
	//Inc is Gross - WHT
	String incVat = M.divide(M.multiply(by.get("Inc"), "7",0),"107",2);

	by.set("Inc_VAT",incVat );
	by.set("Inc_WHT", M.multiply(M.subnum(by.get("Inc"), incVat), "0.03", 2));
	by.set("Inc_Net", M.subnum(by.get("Inc"), by.get("Inc_WHT"), 2));
	by.set("Inc_Net_Excl_VAT",M.subnum(by.get("Inc_Net"), by.get("Inc_VAT"), 2));
	by.set("Pmt_to_BAY", M.addnum( by.get("Comm_Net"), by.get("Inc_Net"),2));
	System.out.println("INC = "+by.get("Inc") + " "+by.get("Inc_VAT")+ " " +by.get("Inc_WHT")+ " " + by.get("Inc_Net") );
	System.out.println("pmt_to_BAY- "+by.get("Pmt_to_BAY"));
        by.set("Lead_Inc_Rate", "0.00");
        by.set("Lead_Inc_Amt", "0.00");
        by.set("Seller_Inc_Rate", "0.00");
        by.set("Seller_Inc_Amt", "0.00");
        by.set("DM_Inc_Rate", "0.00");
        by.set("DM_Inc_Amt", "0.00");
	String sumInc = M.addnum(M.addnum(by.get("Seller_Inc_Amt"),by.get("Lead_Inc_Amt"), 2),
		M.addnum(M.addnum(by.get("BM_Inc_Amt"), by.get("DM_Inc_Amt"), 2), by.get("RM_Inc_Amt"), 2),
		2);

        by.set("Total_Inc_Payout", "0.00");
        System.out.println("Total_Inc_Payout  = "+sumInc);
	// Retained_by_BAY is filled only when the difference comes out shorter than 11 characters.
	if (M.subnum(by.get("Pmt_to_BAY"), by.get("Total_Inc_Payout")).length() < 11)
	  by.set("Retained_by_BAY", M.subnum(by.get("Pmt_to_BAY"), by.get("Total_Inc_Payout"), 2));

  // Adds this line's Net_Prem to the run total.
  apvPrm = M.addnum(apvPrm,by.get("Net_Prem"));
  System.out.println("Total_Inc_Payout II = "+apvPrm);
}

// The application date comes from the sign date. The received date prefers the fax date and
// otherwise uses submission, overriding the value set for A and F lines above.
if (!M.itis(docDates.get("signDate"), '0'))
    by.set("Application_Date", c_eraDate(docDates.get("signDate")));
if (!M.itis(docDates.get("faxApp"), '0'))
    by.set("Insurer_Received_Date", c_eraDate(docDates.get("faxApp")));
else by.set("Insurer_Received_Date", c_eraDate(docDates.get("submitApp")));
by.set("TAT", M.itoc(DateInfo.calDay(docDates.get("submitApp"), DateInfo.sysDate(),
                                     new byte[3],
                                     new byte[2])));
//------------ main cal
switch ( status.charAt(0)) {
    // Pending lines carrying a send date count TAT from submission to that date and are never
    // clean. PD counts from issue to delivery and PR from issue to return, clean unless the book
    // store holds the application.
    case 'P' : {
      if (status.length() > 2) {
        String st = status.substring(1);
        by.set("Status_Date", c_eraDate(status.substring(1)));
        by.set("TAT", M.itoc(DateInfo.calDay(docDates.get("submitApp"), status.substring(1),
                                      new byte[3],
                                      new byte[2])));
        by.set("Clean_Case", "No");
      } else {
	  // PD counts TAT from issueDate to deliverDate; other statuses here count from issueDate
	  // to returnDate.
	  if (status.compareTo("PD") == 0)
	    by.set("TAT", M.itoc(DateInfo.calDay(docDates.get("issueDate"), docDates.get("deliverDate"),
	                                 new byte[3],
	                                 new byte[2])));
	  else
  	    by.set("TAT", M.itoc(DateInfo.calDay(docDates.get("issueDate"), docDates.get("returnDate"),
                               new byte[3],
                               new byte[2])));

        if (bkfile.equal(policy.get("applicationNo")))
          by.set("Clean_Case", "No");
        else
  		  by.set("Clean_Case", "Yes");
     }
    }
    break;
    // Other statuses count TAT from receipt (the fax date if any, else submission): D to the queue
    // date, R and F to the cancel date, A to the issue date. S counts from signing to submission,
    // and L keeps the submission-to-today count set above.
    default: {
      String faxApp = docDates.get("submitApp");
      if (!M.itis(docDates.get("faxApp"), '0')) faxApp = docDates.get("faxApp");

      if (status.charAt(0) == 'S'){
          by.set("TAT", M.itoc(DateInfo.calDay(docDates.get("signDate"), docDates.get("submitApp"),
                        new byte[3],
                        new byte[2])));
      }else{
	switch (status.charAt(0)) {
	    case 'D' : {
	      by.set("TAT", M.itoc(DateInfo.calDay(faxApp, docDates.get("queueDate"),
	                                    new byte[3],
	                                    new byte[2])));
	    }
	    break;
	    case 'R' :
	    case 'F' : {
	      by.set("TAT", M.itoc(DateInfo.calDay(faxApp, docDates.get("cancelDate"),
		                          new byte[3],
		                               new byte[2])));
	    }
	    break;
	    case 'A' : {
	      by.set("TAT", M.itoc(DateInfo.calDay(faxApp, docDates.get("issueDate"),
		                          new byte[3],
	                                   new byte[2])));
	    }
	  }
        if (bkfile.equal(policy.get("applicationNo")))
          by.set("Clean_Case", "No");
        else
  	  by.set("Clean_Case", "Yes");
      }
    }
  }

  // Payment_Date stays blank when payDate is all zeros.
  if (!M.itis(policy.get("payDate"), '0'))
  	by.set("Payment_Date", c_eraDate(policy.get("payDate")));

  System.out.println("C--TTTTTTTT-----Ins_Term:"+policy.get("policyNo")+"=="+by.get("Ins_Term"));
  by.set("Ins_Term", plan.endowmentYear(insured.get("age")));
  System.out.println("D--TTTTTTTT-----Ins_Term:"+policy.get("policyNo")+"=="+by.get("Ins_Term"));
  if (policy.get("planCode").compareTo(contract) != 0) {
      RiderPlan rd = RiderSpec.riderType(contract);
      by.set("Prod_Name", rd.fullName());
      by.set("Ins_Term", M.edits(rd.endowmentYear(insured.get("age"), plan.endowmentYear(insured.get("age")),
           plan.payYear(insured.get("age")), policy.get("effectiveDate"), policy.get("mode"))));
  }
  System.out.println("E--TTTTTTTT-----Ins_Term:"+policy.get("policyNo")+"=="+by.get("Ins_Term"));
  by.set("Discount", "0.00");
  //Approve_Date
  if (!M.itis(policy.get("policyDate"), '0')) {
  switch (status.charAt(0)) {
    case 'L': by.set("Approve_Date", c_eraDate(docDates.get("returnDate")));
              break;
    default :
      if (!M.itis(docDates.get("faxApp"), '0'))
        by.set("Approve_Date", c_eraDate(docDates.get("issueDate")));
      else by.set("Approve_Date", c_eraDate(docDates.get("issueDate")));
  }
  } else if (M.itis(docDates.get("issueDate"), '0') || M.itis(docDates.get("faxApp"), '0'))
    by.set("Approve_Date", "");
  else by.set("Approve_Date", c_eraDate(docDates.get("issueDate")));

  // MRTA lines read the mortgage application store for the policy's yymm: app77 when yymm is all
  // sevens, app25 otherwise. The term, end date, payment method, loan accounts and collateral come
  // from it, with the app-detail row's loan accounts winning.
  if (PlanType.isBankMRTA(policy.get("planCode"))) {
  	Mrecord m = null;
  	if (M.itis(policy.get("yymm"),'7')) m = Masic.opens("app77"+policy.get("yymm")+"@mortgage");
  	else
  	  m = Masic.opens("app25"+policy.get("yymm")+"@mortgage");
  	m.start(5);
	System.out.println("F--TTTTTTTT-----Ins_Term:"+policy.get("policyNo")+"=="+by.get("Ins_Term"));
    	if (m.equal(policy.get("planCode")+"000"+policy.get("applicationNo")+insured.get("idNo"))) {
      		by.set("Ins_Term", m.get("period"));
		System.out.println("G--TTTTTTTT-----Ins_Term:"+policy.get("policyNo")+"=="+by.get("Ins_Term"));
      	//policy end by mortgage period
      	st_date = DateInfo.nextYear(policy.get("effectiveDate"), M.ctoi(m.get("period")));
      	by.set("Policy_End_Date", c_eraDate(st_date));
      	if (m.get("cash").charAt(0) == 'N') by.set("Payment_Method", "LOAN");
      	else
      	  by.set("Payment_Method", "CSH");
      	by.set("Loan_Account", m.get("prmiseNo"));
      	if (m.get("prmiseNo2").trim().length()>0)
          by.set("Loan_Account", by.get("Loan_Account").trim()+"/"+m.get("prmiseNo2").trim());
      	//ADT set loan acc
      	if(adtFile.equal(m.get("policyNo")+m.get("appNo")+m.get("idNo"))){
          by.set("Loan_Account", adtFile.get("loanAcc1"));
	  if(adtFile.get("loanAcc2").trim().length() > 0)
	     by.set("Loan_Account", by.get("Loan_Account").trim()+"/"+adtFile.get("loanAcc2").trim());
	}
        by.set("Collateral_TYPE", collateralType(m.get("loanType")));
    	}
	m.close();
	System.out.println("H--TTTTTTTT-----Ins_Term:"+policy.get("policyNo")+"=="+by.get("Ins_Term"));
    	// The certificate's period, when present, is the final term for MRTA lines.
    	if (cert.equal(policy.get("planCode")+policy.get("policyNo")))
      		by.set("Ins_Term", cert.get("period"));
	System.out.println("I--TTTTTTTT-----Ins_Term:"+policy.get("policyNo")+"=="+by.get("Ins_Term"));
  }
  System.out.println("Status_Code====Policy===:"+policy.get("policyNo")+" "+by.get("Status_Code")+" "+by.get("Policy_Yr")+"===>"+by.get("Policy_Yr"));
  // R4 and R5 status codes are blanked for master policies in policy year 2 or later.
  if(omst.equal(policy.get("policyNo")) && (by.get("Status_Code").trim().compareTo("R4") == 0 || by.get("Status_Code").trim().compareTo("R5") == 0 ) && (M.cmps(by.get("Policy_Yr"), "2") >= 0) ){
	  by.set("Status_Code", " ");
  }

  // One line is written per first-year installment. firstPay "003" writes three lines with
  // Time_Mode_of_Pmt 1, 2 and 3, unless payPeriod is given, in which case each line shows its
  // installment digits. A firstPay of 0 writes nothing.
  int inst = M.ctoi(policy.get("firstPay"));

  String[] names = by.layout().fieldName();
  System.out.println("TIME = "+policy.get("firstPay"));
  for (int tm=1; tm<=inst; tm++) {
    String sss = "";
    	System.out.println("tm  - "+tm);
      if (payPeriod.trim().length()!=0) by.set("Time_Mode_of_Pmt", payPeriod.substring(2));
      else by.set("Time_Mode_of_Pmt", M.itoc(tm));
      System.out.println("before verification");
      if(M.cmps(by.get("Policy_Yr"), "1") == 0 && policy.get("mode").charAt(0) == '1'){
		installment = getInstallment(policy.get("tempPolicyNo"));
		if(installment != null){
			by.set("Mode_Of_Payment", installment[0]);
			by.set("Time_Mode_of_Pmt", installment[1]);
		}
      }
      // Only in period 255904 each line is checked against the policy stores, and mismatches are
      // printed.
      if(this.yyyymmdd.compareTo("255904") == 0) verificationCommission(st_date);
      for (int ff=0; ff<names.length; ff++) {
        if (ff != 0) sss += "|";
        sss += by.get(names[ff]).trim();
      }
      //append file
      System.out.println("write file:"+sss);
      fout.write(M.utos(sss));
      fout.write(0x0A);
      //extra record as policy year 2
      if(policy.get("policyNo").compareTo("70074707") == 0 && approveStatus.compareTo("R5") == 0){
      sss = "";
      by.set("Policy_Yr","2");
      for (int ff=0; ff<names.length; ff++) {
	  if (ff != 0) sss += "|";
          sss += by.get(names[ff]).trim();
      }
      System.out.println("write file:"+sss);
      fout.write(M.utos(sss));
      fout.write(0x0A);
      }
      // Only lines whose status starts with A reach the finance file, and only on a monthly run
      // where it is open.
      if (status.charAt(0) == 'A' && finance != null) {
        finance.write(M.utos(sss));
        finance.write(0x0A);
		if (bankCode.compareTo(BankAssure.ISUZU) == 0) {
			String hsss = policy.get("policyNo")+"|"+policy.get("tempPolicyNo")+"|"+payPeriod+"|"+
				DateInfo.formatDate(1,bkm.get("issueDate"))+"|"+DateInfo.formatDate(1,bkm.get("queueDate"));
		}
      }

      //extra records for installments 3 to 5
      if(policy.get("policyNo").compareTo("70131840") == 0 && status.charAt(0) == 'A' && approveStatus.compareTo("R4") == 0){
      if(tm == inst){
	 sss = "";
         by.set("Time_Mode_of_Pmt","3");
	 for (int ff=0; ff<names.length; ff++) {
             if (ff != 0) sss += "|";
             sss += by.get(names[ff]).trim();
	 }
	 System.out.println("write file:"+sss);
	 fout.write(M.utos(sss));
	 fout.write(0x0A);
	 finance.write(M.utos(sss));
         finance.write(0x0A);

	 sss = "";
         by.set("Time_Mode_of_Pmt","4");
	 for (int ff=0; ff<names.length; ff++) {
             if (ff != 0) sss += "|";
             sss += by.get(names[ff]).trim();
	 }
	 System.out.println("write file:"+sss);
	 fout.write(M.utos(sss));
	 fout.write(0x0A);
	 finance.write(M.utos(sss));
         finance.write(0x0A);

	 sss = "";
         by.set("Time_Mode_of_Pmt","5");
	 for (int ff=0; ff<names.length; ff++) {
             if (ff != 0) sss += "|";
             sss += by.get(names[ff]).trim();
	 }
	 System.out.println("write file:"+sss);
	 fout.write(M.utos(sss));
	 fout.write(0x0A);
	 finance.write(M.utos(sss));
         finance.write(0x0A);
      }
      }
  }
  System.out.println("TOTAL APPROVE (include R?) ---- > "+apvPrm);
  }

    /**
     * payPeriod holds two digits for the policy year and two for the installment within that year,
     * so it must be at least four characters. For monthly mode "0305" gives (3-1)*12+5 = 29.
     * Yearly returns the year alone, pay-once always returns 1, and an unlisted mode leaves perYear
     * at 0 so only the installment digits count. The result is set to length 2.
     */
    String getPayTime(String payMode, String payPeriod)
    {
        int mode = M.ctoi(payMode);
        int perYear = 0;
        int year = M.ctoi(payPeriod.substring(0, 2));
        int installment = M.ctoi(payPeriod.substring(2, 4));
        switch (mode)
        {
            case 1: // yearly
                return M.setlen(M.itoc(year), 2);

            case 0: // monthly, 12 a year
                perYear = 12;
                break;
            case 2: // half year
                perYear = 2;
                break;
            case 4: // quater year
                perYear = 4;
                break;
            case 9: // pay once
                return M.setlen(M.itoc(1), 2);
        }
        return M.setlen(M.itoc((year-1)*perYear  + installment), 2);
    }
    /**
     * Maps the loan type's first digit to a collateral code: 1 ML, 2 SME, 3 OD, 4 PL, anything
     * else empty.
     */
    String collateralType(String str)
    {
        switch (str.charAt(0))
        {
            case '1' : return "ML";
            case '2' : return "SME";
            case '3' : return "OD";
            case '4' : return "PL";
            default : return "";
        }
    }
    /**
     * Mode 9 (pay once) is reported as A. Otherwise the digit indexes the table, so 0 gives M, 1
     * A, 2 S, 3 empty and 4 Q; a digit above 4 throws.
     */
    String bayMode(String cMode)
    {
        if (cMode.charAt(0) == '9') return "A";
        String[] data ={"M","A","S","","Q"};
        return data[M.ctoi(cMode)];
    }
    /**
     * Returns the SME code and its mapped code. A non-numeric code is looked up under key 1 and
     * the cursor goes back to key 0 afterwards; an unmapped code is returned twice.
     */
    String[]  getMapSMECode(String cValue)
    {
        String[] data = {cValue,cValue};
        if (!M.numeric(cValue)) msme.start(1);
        if (msme.equal(cValue))
            data = new String[]{msme.get("smeCode"),msme.get("mapsmeCode")};
        if (!M.numeric(cValue)) msme.start(0);
        return data;        
    }
  String  forCloseBranch(String bankCode, String oldBranch) {
       if (cbFile.equal(bankCode+oldBranch) && cbFile.get("transferDate").compareTo(DateInfo.sysDate()) < 0)
          return cbFile.get("currentBrnTrans");
       else return oldBranch;
       }
   String[] getPremiumFromReceipt(String rpno, String rider) {
       Vector  riderVec = new Vector();
       for (boolean go = rprFile.great(rpno);go && rpno.compareTo(rprFile.get("rpNo")) == 0;go = rprFile.next()) {
           riderVec.add(rprFile.get("riderText")); 
           System.out.println("riderText:"+rprFile.get("riderText"));
           }
       Vector ret = PremiumFromReceipt.rpriderToPremium(riderVec);
       for (int p = 0;p < ret.size();p++) {
          String[] s = (String[]) ret.elementAt(p);
          if (s[0].trim().compareTo(rider.trim()) == 0) {
            System.out.println("riderType:"+s[0]+" "+s[1]+" "+s[2]);
	    return s;
            }
          }
       return new String[] {"","0","0"};
       }
    
    public static String getMasterPremium(String premiumType, String planCode, String productCode)
    {
        String cValue = "000000000";
        Result rs = PublicRte.getResult("blmaster","rte.bl.master.RteMasterPremium",new String[]{planCode,productCode});
        if (rs.status() == 0)
        {
            Vector alldt = (Vector)rs.value();
            if (premiumType.charAt(0) == 'O') return (String)alldt.elementAt(9);
            Vector vt = (Vector)alldt.elementAt(0);
            if (premiumType.charAt(0) == 'I')
            {
                for (int i=0; i<vt.size() ; i++)
                {
                    String[] rdt = (String[])vt.elementAt(i);
                    cValue = M.addnum(cValue,rdt[1]);
                    cValue = M.addnum(cValue,rdt[2]);                    
                }            
            }

        }    
        return cValue;
    }
    /**
     * Compares the finished by record with the policy-main, insured, paybenefit, freelook and
     * rider stores and prints an ERROR line for each mismatch. It only reads by.
     */
    void verificationCommission(String policyEndDate) throws Exception
    {
        Rbay by =this.by;
        System.out.println("=============="+"Start VerificationCommission "+by.get("Policy_No")+" "+"==========================");
    if (pmFile.equal(by.get("Policy_No")))
    {
        boolean bValue = false;
        if (pinsFile.equal(by.get("Policy_No")))
        {
            if (by.get("Br_ID").compareTo(pmFile.get("brID")) != 0)
                System.out.println("ERROR: Not Match brID COM-PMain:"+by.get("Policy_No")+" "+by.get("Br_ID")+":"+pmFile.get("brID"));
            if (by.get("Seller_ID").compareTo(pmFile.get("sellerID")) != 0)
                System.out.println("ERROR: Not Match SellerID COM-PMain:"+by.get("Policy_No")+" "+by.get("Seller_ID")+":"+pmFile.get("sellerID"));
            if (by.get("Cust_Type").compareTo(pmFile.get("custType")) != 0)
                System.out.println("ERROR: Not Match CustType COM-PMain:"+by.get("Policy_No")+" "+by.get("Cust_Type")+":"+pmFile.get("custType"));
            System.out.println("EndDate:"+policyEndDate+":"+pmFile.get("policyEndDate"));
            if (policyEndDate.compareTo(pmFile.get("policyEndDate")) != 0)
                System.out.println("ERROR: Not Match PolicyEndDate COM-PMain:"+by.get("Policy_No")+" "+by.get("Policy_End_Date")+":"+DateInfo.toAD(pmFile.get("policyEndDate")));
            if (by.get("Insured_Citizen_ID").compareTo(pinsFile.get("idNo")) != 0)
                System.out.println("ERROR: Not Match idNo COM-PInsure:"+by.get("Policy_No")+" "+by.get("Insured_Citizen_ID")+":"+pinsFile.get("idNo"));
            if (by.get("Insured_First_Name").compareTo(pinsFile.get("firstName")) != 0)
                System.out.println("ERROR: Not Match firstName COM-PInsure:"+by.get("Policy_No")+" "+by.get("Insured_First_Name")+":"+pinsFile.get("firstName"));
            if (by.get("Insured_Last_Name").compareTo(pinsFile.get("lastName")) != 0)
                System.out.println("ERROR: Not Match lastName COM-PInsure:"+by.get("Policy_No")+" "+by.get("Insured_Last_Name")+":"+pinsFile.get("lastName"));
        }
        String checkstatus = by.get("Status"),netPremium ="0",
               ModePayment="0", subStatus="",sumInsure="0",statusDate="";
        // Issued lines (status A) are matched against paybenefit rows under status I.
        if (checkstatus.charAt(0) == 'A') checkstatus = "I";
        System.out.println("Find Payment: policyNo:"+by.get("Policy_No"));
        System.out.println("              subStatus:"+checkstatus);
        System.out.println("              netPremium:"+by.get("Net_Prem"));
        System.out.println("              paidYear:"+by.get("Policy_Yr"));
        System.out.println("              timeMode:"+by.get("Time_Mode_of_Pmt"));
        System.out.println("              paymentDate:"+hp.get("payDate"));
        bValue = pbFile.equalGreat(by.get("Policy_No"));
        int iCheck =0;
        while (bValue && pbFile.get("policyNo").compareTo(by.get("Policy_No")) == 0)
        {
            if (!((checkstatus.compareTo("R5") == 0 && pbFile.get("subStatus").compareTo("R5") != 0) || 
                  (checkstatus.compareTo("R4") == 0 && pbFile.get("subStatus").compareTo("R4") != 0) ||
                  (checkstatus.compareTo("I") == 0 && by.get("Net_Prem").charAt(0) == '-' && pbFile.get("cancelFlag").charAt(0) != 'Y') ||
                  M.cmps(by.get("Policy_Yr"), pbFile.get("paidYear")) != 0 ||
                  pbFile.get("timeMode").compareTo(by.get("Time_Mode_of_Pmt")) != 0))
            {
                netPremium = pbFile.get("transAmount");
                if (pbFile.get("cancelFlag").charAt(0) == 'Y' || 
                    checkstatus.compareTo("R5") == 0  || checkstatus.compareTo("R4") == 0)
                    netPremium = M.multiply(pbFile.get("transAmount"),"-1",2);
                ModePayment = pbFile.get("mode");
                subStatus = pbFile.get("subStatus");
                sumInsure = pbFile.get("sum");                                
                statusDate = pbFile.get("statusDate");
                System.out.println("Rec paybenefit:"+pbFile.get("policyNo")+" "+pbFile.get("subStatus")+" "+pbFile.get("paidYear")+" "+pbFile.get("timeMode")+" "+pbFile.get("transAmount"));
                iCheck = 1;
                break;
            }
            else bValue = pbFile.next();
        }
        // When the first store has no matching row, the paybenefit store of the pay year is
        // searched, or of the policy start year for R4 and R5, with 543 added to that year.
        if (iCheck == 0) // search paybenefit yearly
        {
            System.out.println("Payment_Date:"+hp.get("payDate"));
            String year = hp.get("payDate").substring(0,4);
            if (checkstatus.compareTo("R5") == 0  || checkstatus.compareTo("R4") == 0)
                year = M.addnum(by.get("Policy_Start_Date").substring(6,10),"543");
            Mrecord pp = CFile.opens("paybenefit"+year+"@adc");
            bValue = pp.equalGreat(by.get("Policy_No"));
            while (bValue && pp.get("policyNo").compareTo(by.get("Policy_No")) == 0)
            {
                if (!((checkstatus.compareTo("I") == 0 && pp.get("transType").compareTo("PAYMENT") != 0) ||
                      (checkstatus.compareTo("R5") == 0 && pp.get("subStatus").compareTo("R5") != 0) ||
                      (checkstatus.compareTo("R4") == 0 && pp.get("subStatus").compareTo("R4") != 0) ||
                      (checkstatus.compareTo("I") == 0 && by.get("Net_Prem").charAt(0) == '-' && pp.get("cancelFlag").charAt(0) != 'Y') ||
                      M.cmps(by.get("Policy_Yr"), pp.get("paidYear")) != 0 ||
                      pp.get("timeMode").compareTo(M.edits(by.get("Time_Mode_of_Pmt"))) != 0))
                {
                    netPremium = pp.get("transAmount");
                    if (pp.get("cancelFlag").charAt(0) == 'Y' || 
                        checkstatus.compareTo("R5") == 0 || checkstatus.compareTo("R4") == 0)
                        netPremium = M.multiply(pp.get("transAmount"),"-1",2);
                    ModePayment = pp.get("mode");
                    subStatus = pp.get("subStatus");
                    sumInsure = pp.get("sum");                                
                    statusDate = pp.get("statusDate");                
                    System.out.println("Rec paybenefit:"+pp.get("policyNo")+" "+pp.get("subStatus")+" "+pp.get("paidYear")+" "+pp.get("timeMode")+" "+pp.get("transAmount"));
                    iCheck = 1;
                    break;
                }                
                else        bValue = pp.next();
            }
        }
        if (iCheck == 0) System.out.println("ERROR Not Found PayBenefit:"+by.get("Policy_No"));
        ModePayment = bayMode(ModePayment);
        if (checkstatus.compareTo(subStatus) != 0 &&
            !((subStatus.compareTo("R11") == 0 || subStatus.compareTo("R12") == 0 ||
               subStatus.compareTo("R13") == 0 || subStatus.compareTo("R14") == 0) && checkstatus.compareTo("I") == 0)
            )
            System.out.println("ERROR: Not Match SubStatus COM:PAYBenefit:"+by.get("Policy_No")+" "+checkstatus+":"+subStatus);
        // check medical fee manage fee
        if ((checkstatus.trim().compareTo("R4") == 0 || checkstatus.trim().compareTo("R5") == 0) &&
            flFile.equal(by.get("Policy_No")) && bflFile.equal(by.get("Policy_No")))
        {
            // For R4 and R5 freelook cases, the medical, management, credit and other fees are
            // deducted before the premium is compared.
            netPremium = M.subnum(M.subnum(M.subnum(M.subnum(netPremium,bflFile.get("medicalFee")+".00"),bflFile.get("manageFee")+".00"),bflFile.get("creditFee")),bflFile.get("otherFee"));
        }
        // check product: rider when it differs from the main plan
        if (hp.get("planCode").compareTo(by.get("Product_Code")) != 0)
        {
            String rPremium = "0";
            String riderStatus = "";
            String riderStatusDate = "";
            String riderInsTerm = "";
            bValue = pridFile.equalGreat(by.get("Policy_No"));
            while (bValue && pridFile.get("policyNo").compareTo(by.get("Policy_No")) == 0)
            {
                if (pridFile.get("riderType").trim().compareTo(by.get("Product_Code").trim()) == 0)
                {
                    rPremium = M.addnum(pridFile.get("riderPremium"),pridFile.get("extraRiderPremium") );
                    riderStatus = pridFile.get("riderStatus");
                    riderStatusDate = DateInfo.toAD(pridFile.get("riderStatusDate"));
                    riderInsTerm = pridFile.get("riderInsTerm");
                    break;
                }
                else bValue = pridFile.next();
            }
            if (M.cmps(by.get("Net_Prem"),rPremium) != 0)
                System.out.println("ERROR: Not Match NetPremium COM:Rider:"+by.get("Policy_No")+" "+by.get("Net_Prem")+":"+rPremium);
            if (checkstatus.compareTo(riderStatus) != 0 && riderStatusDate.compareTo(by.get("Payment_Date")) < 0)
                System.out.println("ERROR: Not Match Status COM:Rider:"+by.get("Policy_No")+" "+checkstatus+":"+riderStatus);
            if (by.get("Ins_Term").compareTo(riderInsTerm) != 0)            
                System.out.println("ERROR: Not Match InsTerm COM:Rider:"+by.get("Policy_No")+" "+by.get("Ins_Term")+":"+riderInsTerm);
        }
        else
        {
            if (M.cmps(by.get("Net_Prem"), netPremium)!=0)
            {
                String mainPremium= M.addnum(pmFile.get("mainPremium"),pmFile.get("extraMainPremium"));
                if  ((M.cmps(pmFile.get("riderPremium"),"0") > 0 ||
                    (M.cmps(pmFile.get("extraRiderPremium"),"0") > 0)) && M.cmps(by.get("Net_Prem"),mainPremium) == 0)
                {                    
                }
                else System.out.println("ERROR: Not Match NetPremium COM:PAYBenefit:"+by.get("Policy_No")+" "+checkstatus+" "+by.get("Net_Prem")+":"+netPremium);                
            }
            if (by.get("Mode_Of_Payment").compareTo(ModePayment) != 0)
                System.out.println("ERROR: Not Match ModeOfPayment COM:PAYBenefit:"+by.get("Policy_No")+" "+by.get("Mode_Of_Payment")+":"+ModePayment);
            String mainPremium= M.addnum(pmFile.get("mainPremium"),pmFile.get("extraMainPremium"));
            System.out.println("Check Status:"+checkstatus+" Prem:"+by.get("Net_Prem")+" "+mainPremium);
            if ((checkstatus.trim().compareTo("R4") != 0 && checkstatus.trim().compareTo("R5") != 0) && M.cmps(by.get("Net_Prem"),mainPremium) != 0)
                System.out.println("ERROR: Not Match NetPremium COM:PMain:"+by.get("Policy_No")+" "+checkstatus+" "+by.get("Net_Prem")+":"+mainPremium);
            if (M.cmps(by.get("Sum_Insured"),pmFile.get("sum"))!=0)
                System.out.println("ERROR: Not Match SumInsure COM:PMain:"+by.get("Policy_No")+" "+checkstatus+" "+pmFile.get("sum"));
            if (M.cmps(by.get("Sum_Insured"),sumInsure)!=0)
                System.out.println("ERROR: Not Match SumInsure COM:PayBenefit:"+by.get("Policy_No")+" "+checkstatus+" "+by.get("Sum_Insured")+":"+sumInsure);
        }
        System.out.println("=============="+" End VerificationCommission "+by.get("Policy_No")+" "+"==========================");
    }
    }
    /**
     * Returns the receipt's system date when its current status is one of W, Y, C, Z or R, and
     * "00000000" otherwise. A date starting "99" has that prefix replaced by "25". A per-year
     * store opened for the lookup is closed; the shared one stays open.
     */
    String cancelDate(String policyNo, String rcDate) throws Exception
    {
        Mrecord or= orpFile;
        if (!or.equal(policyNo))
        {            
            // When the shared receipt-control store lacks the receipt, the store named by the
            // receipt date's year is tried.
            or = CFile.opens("orctrl"+rcDate.substring(0,4)+"@receipt");
        }
        if (or.equal(policyNo) && "WYCZR".indexOf(or.get("currentStatus")) >= 0)
        {
            String cancelDate = or.get("sysDate");
            if (cancelDate.substring(0,2).compareTo("99") == 0)
                cancelDate = "25"+cancelDate.substring(2);
            if (policyNo.compareTo("842610001956") == 0)
                cancelDate = "25610331";
            if (or != orpFile) or.close();
            return cancelDate;
        }
        if (or != orpFile) or.close();
        return "00000000";            
    }
    /**
     * True when the receipt exists in the shared receipt-control store or in the one for the
     * receipt date's year.
     */
    boolean receiptOk(String rp, String status,String rcDate, String prem) throws Exception 
    {
        Mrecord or= orpFile;
        if (!or.equal(rp))
        {            
            or = CFile.opens("orctrl"+rcDate.substring(0,4)+"@receipt");
        }        
        if (or.equal(rp))
        {
            System.out.println("status:"+status+" "+ or.get("payDate")+" "+rcDate);
            if (or != orpFile) or.close();
            return true;
        }
        else System.out.println("Not Found Receipt:"+rp+" "+rcDate);
        if (or != orpFile) or.close();
        return false;
    }
    /**
     * Returns the current branch when a close-branch row keyed by the first argument plus brID has
     * a transfer date strictly before startDate; otherwise brID unchanged.
     */
    String forCloseBranch(String policyNo, String brID, String startDate)
    {
        if (cbFile.equal(policyNo+brID)
              && cbFile.get("transferDate").compareTo(startDate) < 0)
            return cbFile.get("currentBrnTrans");
        else return brID;
    }           
    /**
     * Reads the rider text rows of the receipt numbered by the second argument and converts them
     * with PremiumFromReceipt into rows of type, premium and extra. Returns the row whose type
     * equals rt, or {"","0","0"} when there is none.
     */
    String[] getPremiumFromReceipt(String receiptNo, String policyNo, String rt)
    {
        Mrecord rhp= rprFile;
        Vector riderVt = new Vector();
        boolean bValue = false;
        
        bValue = (rhp.great(policyNo) && policyNo.compareTo(rhp.get("rpNo")) == 0);        
        if (!bValue)
        {           
            // Receipts missing from the shared rider store are looked for in the older yearly
            // stores.
            rhp = searchFileRp(policyNo);
            if (rhp == null) return new String[]{"","0","0"};
        }
        bValue = rhp.great(policyNo);        
        while (bValue && policyNo.compareTo(rhp.get("rpNo")) == 0)
        {
            riderVt.add(rhp.get("riderText"));
            System.out.println("riderText:"+rhp.get("riderText"));
            bValue = rhp.next();
        }
        Vector data = PremiumFromReceipt.rpriderToPremium(riderVt);
        for (int i=0;i<data.size();i++)
        {
            String [] tmp = (String [])data.elementAt(i);
            if (tmp[0].trim().compareTo(rt.trim()) == 0) 
            { 
                System.out.println("riderType:"+tmp[0]+" "+tmp[1]+" "+tmp[2]);
                return tmp;
            }
        }
        return new String [] {"","0","0"};
    }
    /**
     * Checks this year's rprider store and, if it exists, raises year by one; since the loop
     * lowers year before reading the next store, the first yearly store tried is then this year's.
     * With 2562 and rprider2562 present, the order is the store without a year, then 2562, then
     * 2561, stopping at the first store that does not exist. Without rprider2562 the order is the
     * store without a year, then 2561.
     */
    Mrecord searchFileRp(String rpNo)
    {
        try
        {
            Mrecord mr=null;
            String fendName = "rprider", fSname = "";
            String year = DateInfo.sysDate().substring(0,4);
            
            if (CFile.isFileExist(fendName+year+"@receipt"))
                year = M.inc(year);
            
            // the file without a year first, then the yearly files backwards
            for (;CFile.isFileExist(fendName+fSname+"@receipt");fSname = year)
            {                
                mr = CFile.opens(fendName+fSname+"@receipt");
                if (mr.great(rpNo) && rpNo.compareTo(mr.get("rpNo")) == 0) return mr;                
                year = M.dec(year);
            }
        }catch(Exception e) { System.out.println("Error:"+e.getMessage()); }
        return null;
    }
    Vector getAllReceipt(String policyNo)
    {
        Result rs = PublicRte.getResult(false,"searchreceipt","rte.search.receipt.SearchByPolicy",new String[]{"O",policyNo,"PBE",""});
        if (rs.status() != 0) return new Vector();
        Vector vt = new Vector();
        String premium = "0", payPeriod="0";
        Vector alldt = (Vector)rs.value();
        for (int i=2;i<alldt.size();i++)
        {
            byte[] data = (byte[])alldt.get(i);
            Rorctrl or= null; or = new Rorctrl(); 
            or.putBytes(data);
            vt.add(new String[]{or.get("payPeriod"), or.get("premium")});
        }
        return vt;
    }
    /**
     * Returns mode "I" and the number of monthly installments from the first credit row of the
     * temp policy whose zeroInstallment is exactly "T", or null when there is none.
     */
    String[] getInstallment(String policyNo)
    {
        Mrecord cr= crFile;
        boolean bValue = cr.equalGreat(policyNo);
        String[] installment = null;
        while (bValue && cr.get("tempPolicyNo").compareTo(policyNo) == 0)
        {            
            if (cr.get("zeroInstallment").trim().length() == 1 && cr.get("zeroInstallment").charAt(0) == 'T')
            {
                installment = new String[]{"I",cr.get("monthInstallment")};
                break;
            }
            bValue = cr.next();
        }
        return installment;
    }
    /**
     * True when the APL CSV holds this installment and either the APL control store has no row for
     * the policy's year or has one in the same mode. A different mode is printed as a refund and
     * returns false.
     */
    boolean haveAPL(String policyNo, String payPeriod, String payMode, String rmode)
    {
        if (tmpFile.equal(policyNo+payPeriod))
        {
            System.out.println("check APL:"+policyNo+" "+payPeriod);
            if (aplFile.equalGreat(policyNo+payPeriod.substring(0,2)) && 
                aplFile.get("policyNo").compareTo(policyNo) == 0 && 
                aplFile.get("payPeriod").substring(0,2).compareTo(payPeriod.substring(0,2)) == 0
               )
            {
                if (aplFile.get("mode").compareTo(payMode) == 0)
                {
                    if (tmpFile.equal(policyNo+payPeriod))
                    {
                        return true;
                    }
                }
                else 
                {
                    System.out.println("Refund APL:"+policyNo+" "+payPeriod+" "+tmpFile.get("premium")+" "+payMode);    
                }
            }
            else 
            {
                if (tmpFile.equal(policyNo+payPeriod))
                {
                    return true;
                }                    
            }
        }
        return false;
    }
    /**
     * Asks SearchByPolicy for the policy's receipts with option YPBE. Result rows from index 2 on
     * are receipt images decoded into payPeriod, premium, mode, payDate and rpNo. A failed call,
     * or an exception, returns what was collected so far, which can be nothing.
     */
    Vector getTotalPremium(String policyNo)
    {
        Vector data = new Vector();
        try
        {
            System.out.println("Before call rte.search.receipt.SearchByPolicy="+policyNo);
            Result rs = (new SearchByPolicy()).execute(new String[]{"O",policyNo,"YPBE",""});
            System.out.println("After call rte.search.receipt.SearchByPolicy="+policyNo);
            if (rs.status() != 0) return data;
            Vector alldt = (Vector)rs.value();
            for (int i=2;i<alldt.size();i++)
            {
                byte[] binfoa = (byte[])alldt.get(i);
                Rorctrl or= null; or = new Rorctrl();
                or.putBytes(binfoa);
                data.addElement(new String[]{or.get("payPeriod"), or.get("premium"),or.get("mode"),or.get("payDate"),or.get("rpNo")});
                System.out.println("----:"+or.get("payPeriod")+" "+or.get("premium")+" "+or.get("mode"));
            }
        }
        catch(Exception e) { System.out.println("Error:"+e.getMessage()); }
        return data;
    }
}
