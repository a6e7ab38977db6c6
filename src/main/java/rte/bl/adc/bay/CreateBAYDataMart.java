package rte.bl.adc.bay;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;
import rte.bl.service.dp.DPServ;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.underwrite.UnderwrtMsg;
import insure.Insure;
import insure.PlanType;
import insure.RiderSpec;
import java.io.IOException;
import java.io.RandomAccessFile;
import manit.Masic;
import rte.bl.adc.master.BankMaster;
import utility.cfile.CFile;
import utility.underwrite.BankAssure;
import insure.PlanSpec;
import insure.RiderPlan;
import insure.RiderType;
import insure.TLPlan;
import utility.address.AddressFnc;
import utility.prename.Prename;
import utility.support.TextUtility;
import rte.bl.service.dp.DPSpec;
import rte.bl.underwrite.urte.GetSaleStruct;
import manit.rte.Result;
import utility.rteutility.PublicRte;
import rte.bl.master.MasterPremium;
import utility.underwrite.uaddr.Fcity;
import utility.underwrite.uaddr.Fstate;
import utility.adc.PremiumFromReceipt;
import layout.receipt.Rorctrl;
import rte.bl.adc.RteFreelookReturnDaily;

/**
 * Reads bank application, movement and transaction files for one bank and writes the extract rows
 * for policy main, rider, payment benefit, commission, action flow and due list. It also writes
 * their control files.
 * <p>
 * Builds the due-list rows one policy at a time into foDUE, keeping the written-row count in
 * countDUE and the due count and net-premium total in recDueList.
 * <p>
 * Writes the control and reconcile files for one run. It only writes to the streams, so every
 * stream used by the chosen mode must be assigned before a write method is called. Daily mode uses
 * the PM, RD, PB, COM and ACF streams. Monthly mode uses only COM and DUE.
 * <p>
 * Holds the source record files and the output streams for each extract. A daily run and a monthly
 * run open different sets of streams.
 * <p>
 * Holds the commission record being checked (rcom) and the open files it is compared against. A
 * status date counts only when its first len characters compare at or below yyyymmdd.
 */
class CreateBAYDataMart {
    public static void main(String[] argv) {
        try {
            // With no argument the run uses today's system date; the second argument is the same
            // "025" either way.
            if (argv.length == 0)
                new CreateBAYDataMart(DateInfo.sysDate(), "025");
            else
                new CreateBAYDataMart(argv[0], "025");
            // Exit code 0 means success and 1 means any exception, so callers can test the result.
            System.exit(0);
        } catch (Exception e) {
            System.out.println("Error - " + e.getMessage());
            System.exit(1);
        }
    }

    private DPServ dpSpec = null;
    RpolicyMain rpm = new RpolicyMain();
    RpolicyRider rrd = new RpolicyRider();
    RpaymentBenefit rpb = new RpaymentBenefit();
    Rcommission rcom = new Rcommission();
    RactionFlow racf = new RactionFlow();
    Rbay rdue = new Rbay();

    Vector vMasterPremium = new Vector();

    String[] allSPremium = null;


    Mrecord cdsFile;
    Mrecord bmsFile;
    Mrecord bmvFile;
    Mrecord bdtFile;
    Mrecord btFile;
    Mrecord xbtFile;
    Mrecord dbtFile;
    Mrecord cerFile;
    Mrecord glFile;
    Mrecord rprFile;
    Mrecord cbFile;
    Mrecord adtFile;
    Mrecord faxFile;
    Mrecord ordFile;
    Mrecord ord2File;
    Mrecord nmFile;
    Mrecord insFile;
    Mrecord psFile;
    Mrecord adrFile;
    Mrecord nbFile;//NB for new policy
    Mrecord disFile;
    Mrecord demFile;
    Mrecord smeFile;
    Mrecord brdFile;
    Mrecord billFile;
    Mrecord payinFile;
    Mrecord gdFile;
    Mrecord nbgFile;
    Mrecord crdFile;
    Mrecord accFile;
    Mrecord extFile;
    Mrecord ridFile;
    Mrecord nbrFile;//NB for new rider

    Mrecord nbpFile;
    Mrecord phFile;
    Mrecord pyFile;
    Mrecord bbFile;
    Mrecord rfFile;
    Mrecord rpFile;
    Mrecord ubFile;
    Mrecord dailyFile;
    Mrecord mvsFile;
    Mrecord rfmFile;
    Mrecord rfdFile;
    Mrecord dsFile;
    Mrecord pcmFile;
    Mrecord orpFile;
    Mrecord flFile;
    Mrecord bflFile;
    Mrecord crFile;
    Mrecord fcFile;
    Mrecord fcdFile;
    Mrecord pcrFile;
    Mrecord pmFile;
    Mrecord pridFile;
    Mrecord pinsFile;
    Mrecord pbFile;
    Mrecord padrFile;


    Record msRec;
    Record psRec;
    Record nmRec;

    FileOutputStream foPM;
    FileOutputStream foRD;
    FileOutputStream foPB;
    FileOutputStream foCOM;
    FileOutputStream foACF;
    FileOutputStream foDUE;
    FileOutputStream foPM_C;
    FileOutputStream foRD_C;
    FileOutputStream foPB_C;
    FileOutputStream foCOM_C;
    FileOutputStream foACF_C;
    FileOutputStream foDUE_C;
    FileOutputStream foPM_R;
    FileOutputStream foRD_R;
    FileOutputStream foPB_R;
    FileOutputStream foCOM_R;
    FileOutputStream foACF_R;
    FileOutputStream foDUE_R;
    FileOutputStream foPM_RC;
    FileOutputStream foRD_RC;
    FileOutputStream foPB_RC;
    FileOutputStream foCOM_RC;
    FileOutputStream foACF_RC;
    FileOutputStream foDUE_RC;
    FileOutputStream finance = null;

    UnderwrtMsg ctxt;
    String yyyymmdd, edate, bankCode, today;
    String lSubStatus = "I";
    String dataType = "";

    String countPM = "0000000000";
    String countRD = "0000000000";
    String countPB = "0000000000";
    String countCOM = "0000000000";
    String countACF = "0000000000";
    String countDUE = "0000000000";

    String countPM_R = "0000000000";
    String countRD_R = "0000000000";
    String countPB_R = "0000000000";
    String countCOM_R = "0000000000";
    String countACF_R = "0000000000";
    String countDUE_R = "0000000000";

    TempFile afTmp;
    TempFile comTmp;
    TempFile payTmp;

    TempFile pmTmp;
    TempFile rdTmp;

    String[] recPolicyMain = {"000000000", "000000000", "000000000000.00", "000000000000.00"};
    String[] recPolicyRider = {"000000000", "000000000", "000000000000.00", "000000000000.00"};
    String[] recPayment = {"000000000", "000000000", "000000000", "000000000", "000000000", "000000000", "000000000000.00", "000000000000.00",
            "000000000000.00", "000000000000.00", "000000000000.00", "000000000000.00"};
    String[] recCommission = {"000000000", "000000000", "000000000", "000000000000.00", "000000000000.00", "000000000000.00"};
    String[] recActionFlow = {"000000000", "000000000", "000000000", "000000000", "000000000000.00", "000000000000.00",
            "000000000000.00", "000000000000.00"};
    String[] recDueList = {"000000000", "000000000000.00"};
    String[] installment = null;

    int len;
    boolean daily = false;

    String errorEmp = "";
    String errorBranch = "";

    String lstDate = "00000000";

    // Sums premium and extras of the policy's riders in status N or S, scaled by the first payment count
    public String[] getNetPremium(String policyNo) {

        String aPrem = "000000000";
        String aExtraEM = "000000000";
        String[] result = {aPrem, aExtraEM};
        // Moves the shared nbrFile cursor, so other code reading nbrFile afterwards finds it past
        // this policy's riders.
        boolean found = nbrFile.equalGreat(policyNo);
        // Stops at the first record whose tempPolicyNo differs, so a policy with no rider records
        // returns zero premium.
        while (found && nbrFile.get("tempPolicyNo").compareTo(policyNo) == 0) {
            // Riders in any other status add nothing to the totals.
            if (nbrFile.get("status").charAt(0) == 'N' || nbrFile.get("status").charAt(0) == 'S') {
                result[0] = M.addnum(result[0], nbrFile.get("premium"));
                result[1] = M.addnum(result[1], nbrFile.get("extraEM"));
                result[1] = M.addnum(result[1], nbrFile.get("extraEU"));
            }
            found = nbrFile.next();
        }
        result[0] = M.setlen(result[0], 9);
        result[1] = M.setlen(result[1], 9);
        // Extras are folded into the premium, so the second element is always returned as nine
        // zeros.
        result[0] = M.setlen(M.addnum(result[0], result[1]), 9);
        result[1] = M.setlen("0", 9);
        // nbFile must already be on this policy, because its firstPay sets the multiplier. For
        // example, a premium of 1000 with 50 of extras gives 1050, and a firstPay of 2 gives a
        // product of 2100.00 before the decimal point is removed and the value is shifted.
        result[0] = M.setlen(M.rshift(M.undot(M.multiply(result[0], nbFile.get("firstPay"), 2)), 2, '0'), 9);
        return result;
    }

    String getSumInsured(String policyKey,String planCode) {
        String sumInsured = "0.00";
        // Multiplying by "1" to two decimals only puts the stored sum into two-decimal form.
        if (nbrFile.equal(policyKey + M.stou("\u0e0a\u0e27"))) {

            sumInsured = M.multiply(nbrFile.get("sum"), "1", 2);

        } else if (planCode.compareTo("ML23")==0 && nbrFile.equal(nbFile.get("tempPolicyNo") + M.stou("\u0e2d\u0e2d\u0e2d"))) {

            sumInsured = M.multiply(nbrFile.get("sum"), "1", 2);

        }
        // A bmsFile match is checked last and overrides any rider sum. With no match anywhere, the
        // result stays "0.00".
        if(bmsFile.equal(policyKey)){
                sumInsured = M.multiply(bmsFile.get("sum"), "1", 2);
                
        }
        return sumInsured;
    }

  /**
   * Does the whole extract inside the constructor. The order is: optional group-life load,
   * reprocessing of listed policies, submit and fax flows, bank transactions, approvals, rejects,
   * sales moves, due list, coupons, then control files. A missing ordmast row on a renewal throws
   * and ends the run.
   */
  CreateBAYDataMart(String bDate, String bankCode) throws Exception {

    // The afTmp key polFlag + policyNo + contract is 1 + 8 + 4 = 13 characters wide.
    afTmp = new TempFile(
        new String[] { "polFlag", "policyNo", "contract", "status", "subStatus", "seqStatus", "seqPayment", "totPrem",
            "refNo" },
        new int[] { 1, 8, 4, 1, 2, 1, 1, 12, 12 });
    String[] key = { "polFlag", "policyNo", "contract" };
    afTmp.setNoOfKey(1);
    afTmp.setKey(0, key);

    // The comTmp key leaves out seqNo, so rows that differ only in seqNo share key values.
    comTmp = new TempFile(new String[] { "policyNo", "contract", "paidYear", "mode", "time", "payDate", "seqNo" },
        new int[] { 8, 4, 2, 1, 3, 8, 2 });
    String[] keyCom = { "policyNo", "contract", "paidYear", "mode", "time", "payDate" };
    comTmp.setNoOfKey(1);
    comTmp.setKey(0, keyCom);

    pmTmp = new TempFile(new String[] { "policyNo", "status", "subStatus" }, new int[] { 8, 2, 3 });
    String[] keyPm = { "policyNo" };
    pmTmp.setNoOfKey(1);
    pmTmp.setKey(0, keyPm);

    rdTmp = new TempFile(new String[] { "policyNo", "riderType", "status" }, new int[] { 8, 3, 3 });
    String[] keyRider = { "policyNo", "riderType" };
    rdTmp.setNoOfKey(1);
    rdTmp.setKey(0, keyRider);

    // The payTmp key likewise leaves out seqNo.
    payTmp = new TempFile(new String[] { "policyNo", "transType", "transDate", "mode", "time", "seqNo" },
        new int[] { 8, 1, 8, 1, 3, 1 });
    String[] keyPay = { "policyNo", "transType", "transDate", "mode", "time" };
    payTmp.setNoOfKey(1);
    payTmp.setKey(0, keyPay);

    today = bDate;
    // An 8-character bDate names a day, and the run processes the day before it. Any other length
    // is used as given, such as a six-character yyyymm for a monthly run.
    if (bDate.trim().length() == 8)
      yyyymmdd = M.nextdate(bDate, -1);
    else
      yyyymmdd = bDate;
    this.bankCode = bankCode;
    System.out.println("yyyynndd:" + yyyymmdd);
    ctxt = new UnderwrtMsg("utility.text.OccupationText", "utility.text.OccupationID");

    bmsFile = CFile.opens("bankmaster@adc");
    brdFile = CFile.opens("bankrider@adc");
    // Three handles are opened on the same yearly banktrans file, so each can keep its own index
    // and position.
    btFile = CFile.opens("adc", "banktrans" + yyyymmdd.substring(0, 4));
    xbtFile = CFile.opens("adc", "banktrans" + yyyymmdd.substring(0, 4));
    dbtFile = CFile.opens("adc", "banktrans" + yyyymmdd.substring(0, 4));
    nmFile = CFile.opens("name@mstperson");
    psFile = CFile.opens("person@mstperson");
    extFile = CFile.opens("extrapremium@mstpolicy");
    pcmFile = CFile.opens("paycmastord@mstpolicy");
    bdtFile = CFile.opens("bankappdetail@adc");
    accFile = CFile.opens("viaaccount@fnapaybank");
    crdFile = CFile.opens("viacreditA@fnapaybank");
    ridFile = Masic.opens("rider@mstpolicy");
    cerFile = Masic.opens("cert@mortgage");
    mvsFile = Masic.opens("movesale@adc");
    glFile = Masic.opens("generalsuspense@adc");
    glFile.start(4);
    dsFile = Masic.opens("dsubmit@cbranch");
    dsFile.start(1);

    cdsFile = Masic.opens("cdsubmit@cbranch");
    cdsFile.start(1);

    // Bank Payment
    billFile = CFile.opens("billpayment@adc");
    billFile.start(3);
    payinFile = CFile.opens("payin@adc");
    payinFile.start(1);
    rprFile = CFile.opens("rprider@receipt");

    orpFile = CFile.opens("orctrl@receipt");

    nbFile = Masic.opens("nbapplication@cbranch");
    adrFile = Masic.opens("nbaddress@cbranch");
    phFile = Masic.opens("nbtelephone@cbranch");
    pyFile = Masic.opens("nbpayer@cbranch");
    nbpFile = Masic.opens("nbperson@cbranch");
    insFile = Masic.opens("nbinsured@cbranch");
    nbrFile = Masic.opens("nbrider@cbranch");
    bbFile = Masic.opens("bankbranch@adc");
    disFile = Masic.opens("distributor@cunderwrite");
    demFile = Masic.opens("distributorEmployee@cunderwrite");
    bmvFile = Masic.opens("bankmovement@adc");

    rpFile = Masic.opens("reservedpolicy@adc");

    // The yearly and monthly file names take the run key's first 4 or 6 characters. The run key
    // must therefore have at least six characters.
    ubFile = Masic.opens("ubook" + yyyymmdd.substring(0, 4) + "@cunderwrite");
    rfFile = Masic.opens("refuse@cunderwrite");
    ordFile = Masic.opens("ordmast@mstpolicy");
    dailyFile = Masic.opens("daily" + yyyymmdd.substring(0, 6) + "@cunderwrite");
    rfdFile = Masic.opens("refundDisbursement@adc");
    rfmFile = Masic.opens("refundmain@adc");
    rfmFile.start(4);

    smeFile = Masic.opens("mapsme@adc");
    cbFile = Masic.opens("closebranch@adc");

    adtFile = Masic.opens("appdetail@mortgage");
    adtFile.start(1);

    faxFile = CFile.opens("faxday@adc");
    flFile = CFile.opens("freelook@cunderwrite");
    bflFile = CFile.opens("adcfreelook@adc");
    crFile = CFile.opens("credit@cbranch");
    crFile.start(2);
    gdFile = CFile.opens("guardian@mstpolicy");
    nbgFile = CFile.opens("nbguardian@cbranch");

    pcrFile = CFile.opens("prepaidcredit@adc");
    pcrFile.start(1);
    pmFile = CFile.opens("policymain@adc");
    padrFile = CFile.opens("policyaddr@adc");
    pridFile = CFile.opens("policyrider@adc");
    pinsFile = CFile.opens("policyinsure@adc");

    fcFile = CFile.opens("fatca@amlo");
    fcFile.start(1);
    fcdFile = CFile.opens("fatcadocument@amlo");

    // edate is today's year minus 543 followed by the rest of today unchanged, e.g. a year of 2600
    // becomes 2057.
    edate = M.subnum(today.substring(0, 4), "543");
    edate = edate + today.substring(4);
    System.out.println("EDATE = " + edate + " " + today);

    len = yyyymmdd.length();
    // searchKey is the run key without its four-digit year: mmdd for a daily run, mm for a monthly
    // run.
    String searchKey = yyyymmdd.substring(4);
    lstDate = yyyymmdd;

    // len 8 marks a daily run. len is also the prefix length used by every date comparison below,
    // so monthly runs compare yyyymm only.
    if (len == 8) {
      daily = true;
    }

    // Create body file Report

    if (daily) {
      // Daily runs create five output files. Monthly runs create only the commission and due-list
      // files, both with the commission layout.
      createFile("POLICY_MAIN", rpm.layout().fieldName());
      createFile("POLICY_RIDER", rrd.layout().fieldName());
      createFile("PAYMENT_BENEFIT", rpb.layout().fieldName());
      createFile("COMMISSION", rcom.layout().fieldName());
      createFile("ACTION_FLOW", racf.layout().fieldName());
    } else {
      createFile("COMMISSION", rcom.layout().fieldName());
      createFile("DUELIST", rcom.layout().fieldName());
    }

    // Group Life

    if (yyyymmdd.compareTo("25620307") == 0 || yyyymmdd.compareTo("256201") == 0) {
      // This load runs only for the two run keys tested above. Each CSV line is copied out with
      // two fields appended and then tallied.
      try {
        String bData = "";

        if (yyyymmdd.trim().length() == 8) {

          RandomAccessFile br2 = new RandomAccessFile("/bankdata/bay/G_PolicyMain.csv", "r");
          bData = br2.readLine();
          while (bData != null) {
            System.out.println("data:" + bData);
            foPM.write(M.utos(bData + "|" + "20190307" + "|" + DateInfo.toAD(DateInfo.sysDate())));
            foPM.write((char) 10);
            // Both '|' and ';' break fields. Field 7 is the status: A lines count in slot 0 and
            // add field 22 to slot 2, while CL lines count in slot 1 and add to slot 3.
            String fld[] = bData.replace('|', ';').split(";");
            String sts = "";
            String sumP = "";
            String sumA = "";
            countPM = M.inc(countPM);
            if (fld[7].trim().compareTo("A") == 0) {
              sts = recPolicyMain[0];
              sts = M.addnum(sts, "1");
              recPolicyMain[0] = sts;

              sumP = recPolicyMain[2];
              sumP = M.addnum(sumP, fld[22], 2);
              recPolicyMain[2] = sumP;
            } else if (fld[7].trim().compareTo("CL") == 0) {
              sts = recPolicyMain[1];
              sts = M.addnum(sts, "1");
              recPolicyMain[1] = sts;

              sumA = recPolicyMain[3];
              sumA = M.addnum(sumA, rpm.get("Total_Premium"), 2);
              recPolicyMain[3] = sumA;
            }

            bData = br2.readLine();
          }

          RandomAccessFile br3 = new RandomAccessFile("/bankdata/bay/G_Payment.csv", "r");
          bData = br3.readLine();
          while (bData != null) {
            System.out.println("data:" + bData);
            foPB.write(M.utos(bData + "|" + "20190307" + "|" + DateInfo.toAD(DateInfo.sysDate())));
            foPB.write((char) 10);
            String fld[] = bData.replace('|', ';').split(";");
            // Field 7 is the payment type and field 10 the amount. Slots 0 to 5 count PAYMENT,
            // COUPON, DIVIDEND, MATURITY, SURRENDER and RETURN, and slots 6 to 11 sum their
            // amounts in the same order. Other types are written but not tallied.
            String pType = fld[7];
            String sumP = fld[10];
            // Count
            countPB = M.inc(countPB);
            if (pType.trim().compareTo("PAYMENT") == 0) {

              String sts = recPayment[0];
              sts = M.addnum(sts, "1");
              recPayment[0] = sts;

              String sumPB = recPayment[6];
              sumPB = M.addnum(sumPB, sumP, 2);
              recPayment[6] = sumPB;

            } else if (pType.trim().compareTo("COUPON") == 0) {
              String sts = recPayment[1];
              sts = M.addnum(sts, "1");
              recPayment[1] = sts;

              String sumPB = recPayment[7];
              sumPB = M.addnum(sumPB, sumP, 2);
              recPayment[7] = sumPB;

            } else if (pType.trim().compareTo("DIVIDEND") == 0) {
              String sts = recPayment[2];
              sts = M.addnum(sts, "1");
              recPayment[2] = sts;

              String sumPB = recPayment[8];
              sumPB = M.addnum(sumPB, sumP, 2);
              recPayment[8] = sumPB;

            } else if (pType.compareTo("MATURITY") == 0) {
              String sts = recPayment[3];
              sts = M.addnum(sts, "1");
              recPayment[3] = sts;

              String sumPB = recPayment[9];
              sumPB = M.addnum(sumPB, sumP, 2);
              recPayment[9] = sumPB;

            } else if (pType.trim().compareTo("SURRENDER") == 0) {
              String sts = recPayment[4];
              sts = M.addnum(sts, "1");
              recPayment[4] = sts;

              String sumPB = recPayment[10];
              sumPB = M.addnum(sumPB, sumP, 2);
              recPayment[10] = sumPB;

            } else if (pType.trim().compareTo("RETURN") == 0) {
              String sts = recPayment[5];
              sts = M.addnum(sts, "1");
              recPayment[5] = sts;

              String sumPB = recPayment[11];
              sumPB = M.addnum(sumPB, sumP, 2);
              recPayment[11] = sumPB;

            }

            bData = br3.readLine();
          }

          RandomAccessFile br4 = new RandomAccessFile("/bankdata/bay/G_Commission.csv", "r");
          bData = br4.readLine();
          while (bData != null) {
            System.out.println("data:" + bData + "|" + "20190307" + "|" + DateInfo.toAD(DateInfo.sysDate()));
            foCOM.write(M.utos(bData + "|" + "20190307" + "|" + DateInfo.toAD(DateInfo.sysDate())));
            foCOM.write((char) 10);

            countCOM = M.inc(countCOM);
            String fld[] = bData.replace('|', ';').split(";");
            System.out.println("Write OutputCOMM REC:" + fld[9] + " " + fld[26] + " " + fld[27]);

            String sts = recCommission[0];
            sts = M.addnum(sts, "1");
            recCommission[0] = sts;

            // Every commission line counts in slot 0 and adds field 26 to slot 2. A line with
            // fewer than 28 fields throws at the log line above, and that exception is not an
            // IOException.
            String sumC = recCommission[2];
            sumC = M.addnum(sumC, fld[26], 2);
            recCommission[2] = sumC;

            bData = br4.readLine();
          }
        } else {
          // With a monthly key only the commission file is loaded. countCOM is not stepped on this
          // path.
          RandomAccessFile br = new RandomAccessFile("/bankdata/bay/G_Commission.csv", "r");
          bData = br.readLine();
          while (bData != null) {
            System.out.println("data:" + bData);
            foCOM.write(M.utos(bData + "|" + "20190307" + "|" + DateInfo.toAD(DateInfo.sysDate())));
            foCOM.write((char) 10);

            String fld[] = bData.replace('|', ';').split(";");
            System.out.println("Write OutputCOMM REC:" + fld[9] + " " + fld[26] + " " + fld[27]);

            String sts = recCommission[0];
            sts = M.addnum(sts, "1");
            recCommission[0] = sts;

            String sumC = recCommission[2];
            sumC = M.addnum(sumC, fld[26], 2);
            recCommission[2] = sumC;

            bData = br.readLine();
          }

        }
      } catch (IOException e) {
        // Only IOException is caught here. A missing CSV is logged and the run goes on.
        System.out.println("ERROR GROUP----: " + e.getMessage());
      }
    }

    // Reprocess listed policies for specific run dates
    if (yyyymmdd.compareTo("25600905") == 0 || yyyymmdd.compareTo("256010") == 0
        || yyyymmdd.compareTo("25601110") == 0 || yyyymmdd.compareTo("256011") == 0
        || yyyymmdd.compareTo("25601121") == 0 || yyyymmdd.compareTo("25610123") == 0
        || yyyymmdd.compareTo("256101") == 0 || yyyymmdd.compareTo("25610228") == 0
        || yyyymmdd.compareTo("256102") == 0 || yyyymmdd.compareTo("25610419") == 0
        || yyyymmdd.compareTo("256104") == 0 || yyyymmdd.compareTo("25610731") == 0
        || yyyymmdd.compareTo("256107") == 0 || yyyymmdd.compareTo("25610904") == 0
        || yyyymmdd.compareTo("256109") == 0 || yyyymmdd.compareTo("25611018") == 0
        || yyyymmdd.compareTo("256110") == 0 || yyyymmdd.compareTo("25620124") == 0
        || yyyymmdd.compareTo("256112") == 0 || yyyymmdd.compareTo("25620225") == 0
        || yyyymmdd.compareTo("25620307") == 0 || yyyymmdd.compareTo("256201") == 0
        || yyyymmdd.compareTo("25620321") == 0 || yyyymmdd.compareTo("25620401") == 0
        || yyyymmdd.compareTo("25620410") == 0 || yyyymmdd.compareTo("256203") == 0) {
      rpFile.start(1);

      String tempP[] = { "70103459", "70105577", "70105578", "70105229", "70102415", "70105469", "70103813",
          "70104588", "70104871", "70105560", "70106506", "70106539", "70107155", "70105729", "70108523",
          "70112251", "70106935", "70107103", "70108342", "70105568", "70105569", "70108392", "70108401",
          "70108111", "70106763", "70110876", "70113108", "70108232", "70111598", "70112282", "70112128",
          "70112146", "70107785", "00049008", "00053640", "00055488", "00055509", "00056415", "00056461",
          "00057626", "00058289", "00058296", "00058332", "00058396", "00058418", "00058423", "00058426",
          "00058430", "00058435", "00058741", "00060300", "00060523", "00061753", "00061771", "00062084",
          "00064156", "00064689", "00064691", "00064750", "00064819", "00065222", "00065379", "00066056",
          "00066058", "00066078", "00066089", "00066202", "00066215", "00066227", "00066249", "00066252",
          "00066262", "00066280", "00066294", "00066300", "00066312", "00066338", "00066358", "00066363",
          "00066364", "00068858", "00068860", "00068861", "00068879", "70111108", "70113798", "70114100",
          "70114365", "70114440", "70114737", "70114759", "70114871", "70114906", "70114908", "70114944",
          "70114961", "70114980", "70114984", "70115012", "70115025", "70115027", "70115047", "70115049",
          "70115053", "70115073", "70115079", "70115092", "70115093", "70115099", "70115112", "70115126",
          "70115127", "70115131", "70115133", "70115135", "70115144", "70115160", "70115174", "70115176",
          "70115182", "70115189", "70115191", "70115195", "70115200", "70115213", "70115243", "70115264",
          "70115267", "70115271", "70115276", "70115282", "70115284", "70115301", "70115313", "70115316",
          "70115324", "70115325", "70115330", "70115338", "70115347", "70115356", "70115358", "70115375",
          "70115380", "70115384", "70115387", "70115391", "70115393", "70115404", "70115406", "70115412",
          "70115426", "70115429", "70115432", "70115440", "70115443", "70115450", "70115456", "70115461",
          "70115464", "70115465", "70115467", "70115469", "70115470", "70115478", "70115480", "70115492",
          "70115499", "70115500", "70115511", "70115512", "70115524", "70115526", "70115527", "70115529",
          "70115531", "70115537", "70115538", "70115541", "70115542", "70115545", "70115548", "70115601",
          "70115604", "70115620", "70115642", "70115679", "70115702", "70115719", "70115757", "70115886",
          "70115908", "70115910", "70115911", "70115952", "70115960", "70115998", "70116015", "70116025",
          "70116040", "70116051", "70116074", "70116105", "70116161", "70116229", "70116241", "70116247",
          "70116270", "70116287", "70116322", "70116330", "70116333", "70116355", "70116360", "70116364",
          "70116369", "70116370", "70116372", "70116379", "70116389", "70116401", "70116406", "70116414",
          "70116419", "70116420", "70116423", "70116426", "70116434", "70116443", "70116459", "70116460",
          "70116462", "70116463", "70116465", "70116473", "70116479", "70116480", "70116482", "70116484",
          "70116494", "70116498", "70116505", "70116507", "70116511", "70116514", "70116517", "70116518",
          "70116523", "70116524", "70116526", "70116527", "70116528", "70116534", "70116540", "70116543",
          "70116544", "70116546", "70116547", "70116550", "70116552", "70116554", "70116555", "70116556",
          "70116557", "70116560", "70116561", "70116563", "70116564", "70116565", "70116567", "70116569",
          "70116574", "70116580", "70116584", "70116585", "70116590", "70116591", "70116592", "70116601",
          "70116604", "70116613", "70116618", "70116625", "70116626", "70116628", "70116629", "70116630",
          "70116631", "70116637", "70116638", "70116643", "70116644", "70116647", "70116649", "70116654",
          "70116655", "70116656", "70116657", "70116658", "70116659", "70116661", "70116665", "70116666",
          "70116672", "70116673", "70116678", "70116680", "70116682", "70116684", "70116686", "70116689",
          "70116690", "70116691", "70116693", "70116695", "70116696", "70116697", "70116698", "70116699",
          "70116700", "70116702", "70116703", "70116704", "70116705", "70116706", "70116709", "70116710",
          "70116711", "70116712", "70116713", "70116715", "70116717", "70116718", "70116720", "70116721",
          "70116722", "70116723", "70116724", "70116727", "70116728", "70116729", "70116730", "70116732",
          "70116733", "70116734", "70116735", "70116736", "70116737", "70116738", "70116739", "70116741",
          "70116743", "70116745", "70116746", "70116747", "70116748", "70116750", "70116751", "70116753",
          "70116754", "70116755", "70116756", "70116757", "70116758", "70116759", "70116762", "70116763",
          "70116764", "70116765", "70116766", "70116767", "70116768", "70116769", "70116770", "70116771",
          "70116772", "70116773", "70116774", "70116775", "70116776", "70116777" };

      String tempP2[] = { "70126660" };
      Vector vPolicy = new Vector();
      if (yyyymmdd.compareTo("25611029") == 0) {
        vPolicy.add("00042930");
      }

      if (yyyymmdd.compareTo("25620225") == 0 || yyyymmdd.compareTo("25620307") == 0
          || yyyymmdd.compareTo("256201") == 0) {
        vPolicy.add("70105831");
        vPolicy.add("70108472");
        vPolicy.add("70135535");
        vPolicy.add("70135536");
        vPolicy.add("70135541");
        vPolicy.add("70135562");
        vPolicy.add("70146850");
        vPolicy.add("70146878");
      } else if (yyyymmdd.compareTo("25611018") == 0 || yyyymmdd.compareTo("256109") == 0) {
        vPolicy = new Vector();
        // Each list file holds one policy per line, taken as the first eight characters after
        // trimming. A shorter line throws and ends the constructor.
        RandomAccessFile brPolicy = new RandomAccessFile("/bankdata/bay/baylost6110.txt", "r");
        String pStr = brPolicy.readLine();
        while (pStr != null) {
          vPolicy.add(pStr.trim().substring(0, 8));
          pStr = brPolicy.readLine();
        }
        vPolicy.add("70138777");
        vPolicy.add("70140033");
      }

      if (yyyymmdd.compareTo("25610419") == 0 || yyyymmdd.compareTo("256104") == 0) {
        vPolicy = new Vector();
        RandomAccessFile brPolicy = new RandomAccessFile("/bankdata/bay/baylost6104_6105.txt", "r");
        String pStr = brPolicy.readLine();
        while (pStr != null) {
          vPolicy.add(pStr.trim().substring(0, 8));
          pStr = brPolicy.readLine();
        }
      }

      // Each matching block starts a fresh Vector. When several blocks match the run key, only the
      // list from the last one is processed.
      if (yyyymmdd.compareTo("25610319") == 0 || yyyymmdd.compareTo("256103") == 0) {
        vPolicy = new Vector();
        RandomAccessFile brPolicy = new RandomAccessFile("/bankdata/bay/baylost6103.txt", "r");
        String pStr = brPolicy.readLine();
        while (pStr != null) {
          vPolicy.add(pStr.trim().substring(0, 8));
          pStr = brPolicy.readLine();
        }
      } else if (yyyymmdd.compareTo("25610731") == 0 || yyyymmdd.compareTo("256107") == 0) {
        vPolicy = new Vector();
        RandomAccessFile brPolicy = new RandomAccessFile("/bankdata/bay/baylost6107.txt", "r");
        String pStr = brPolicy.readLine();
        while (pStr != null) {
          vPolicy.add(pStr.trim().substring(0, 8));
          pStr = brPolicy.readLine();
        }
      } else if (yyyymmdd.compareTo("25610228") == 0 || yyyymmdd.compareTo("256102") == 0) {
        vPolicy = new Vector();
        RandomAccessFile brPolicy = new RandomAccessFile("/bankdata/bay/baypol02.txt", "r");
        String pStr = brPolicy.readLine();
        while (pStr != null) {
          vPolicy.add(pStr.trim().substring(0, 8));
          pStr = brPolicy.readLine();
        }
      } else if (yyyymmdd.compareTo("25620124") == 0 || yyyymmdd.compareTo("256112") == 0) {
        vPolicy = new Vector();
        RandomAccessFile brPolicy = new RandomAccessFile("/bankdata/bay/baypol2018.txt", "r");
        String pStr = brPolicy.readLine();
        while (pStr != null) {
          vPolicy.add(pStr.trim().substring(0, 8));
          pStr = brPolicy.readLine();
        }
      } else if (yyyymmdd.compareTo("25601110") == 0 || yyyymmdd.compareTo("256011") == 0) {
        vPolicy = new Vector();
        RandomAccessFile brPolicy = new RandomAccessFile("/bankdata/bay/baypol.txt", "r");
        String pStr = brPolicy.readLine();
        while (pStr != null) {
          vPolicy.add(pStr.trim().substring(0, 8));
          pStr = brPolicy.readLine();
        }
      } else if (yyyymmdd.compareTo("25601121") == 0) {
        vPolicy = new Vector();
        RandomAccessFile brPolicy = new RandomAccessFile("/bankdata/bay/baypol_74.txt", "r");
        String pStr = brPolicy.readLine();
        while (pStr != null) {
          vPolicy.add(pStr.trim().substring(0, 8));
          pStr = brPolicy.readLine();
        }
      }

      if (yyyymmdd.compareTo("25620321") == 0) {
        vPolicy = new Vector();
        RandomAccessFile brPolicy = new RandomAccessFile("/bankdata/bay/baylost6203.txt", "r");
        String pStr = brPolicy.readLine();
        while (pStr != null) {
          vPolicy.add(pStr.trim().substring(0, 8));
          pStr = brPolicy.readLine();
        }
      }

      if (yyyymmdd.compareTo("25620410") == 0) {
        vPolicy = new Vector();
        RandomAccessFile brPolicy = new RandomAccessFile("/bankdata/bay/baylost192.txt", "r");
        String pStr = brPolicy.readLine();
        while (pStr != null) {
          vPolicy.add(pStr.trim().substring(0, 8));
          pStr = brPolicy.readLine();
        }
      }

      for (int pi = 0; pi < vPolicy.size(); pi++) {
        String pFor = (String) vPolicy.elementAt(pi);
        System.out.println("=====vPolicy====:" + yyyymmdd + " " + pFor);
      }
      System.out.println("========= End VPolicy=====");

      nbFile.start(3);

      bmvFile.start(0);

      dataType = "ISSUE";

      // Each listed number is first looked up in nbapplication under index 3. When absent there,
      // it is looked up through reservedpolicy to its tempPolicyNo under index 0, which is why
      // index 3 is set again on every iteration.
      for (int pi = 0; pi < vPolicy.size(); pi++) {
        nbFile.start(3);
        String pFor = (String) vPolicy.elementAt(pi);

        // A missing reservedpolicy, nbapplication, bankmovement or bankmaster row ends the whole
        // list with break. A missing reserved or insured row further down only skips that one
        // policy.
        if (nbFile.equal(pFor) == false) {
          rpFile.start(1);
          if (rpFile.equal(pFor) == false) {
            System.out.println("FIX ERROR ********************Not Found In reservepolicy:" + pFor);
            break;
          }
          nbFile.start(0);
          if (nbFile.equal(rpFile.get("tempPolicyNo")) == false) {
            System.out.println("FIX ERROR ********************Not Found In nbapplication:" + pFor);
            break;
          }
        }

        // reservedpolicy returns to index 0 so the reserved lookup below is by tempPolicyNo.
        rpFile.start(0);
        if (bmvFile.equal(bankCode + nbFile.get("tempPolicyNo")) == false) {
          System.out.println("FIX ERROR ********************Not Found In bankmovement:" + pFor);
          break;
        }
        if (bmsFile.equal(bmvFile.get("tempPolicyNo")) == false) {
          System.out.println("FIX ERROR ********************Not found in BankMaster:" + bmvFile.get("tempPolicyNo")
              + " " + pFor + "**************" + bmvFile.get("issueDate"));
          break;
        }

        if (bankCode.compareTo(BankAssure.BAY) == 0 && rpFile.equal(nbFile.get("tempPolicyNo")) == false) {
          System.out.println("FIX ERROR ********************Not found in Reserved:" + nbFile.get("tempPolicyNo")
              + "--" + pFor + "**************");
          continue;
        }
        if (insFile.equal(nbFile.get("tempPolicyNo")) == false) {
          System.out.println("FIX ERROR ********************Not found in Insure:" + nbFile.get("tempPolicyNo")
              + "---" + pFor + "**************");
          continue;
        }

        if (bankCode.compareTo(BankAssure.BAY) == 0) {
          nbFile.set("policyNo", rpFile.get("policyNo"));
        }

        // Before issue, check for movesale
        lstDate = bmvFile.get("issueDate");
        // firstPay is saved here because the rider and payment loops below overwrite nbFile's
        // firstPay. Every instalment loop for this policy is bounded by this saved value.
        String oriPayPeriod = nbFile.get("firstPay");

        // A firstPay above 1 means several instalments were paid at issue. totalPremium is cut to
        // one instalment with no decimals, e.g. 12000 with firstPay 3 gives 4000.
        if (M.cmps(oriPayPeriod, "1") > 0) {
          nbFile.set("totalPremium", M.divide(nbFile.get("totalPremium"), nbFile.get("firstPay"), 0));
        }
        for (boolean ok = mvsFile.equalGreat(bmvFile.get("tempPolicyNo")); ok; ok = mvsFile.next()) {
          if (mvsFile.get("policyRef").compareTo(bmvFile.get("tempPolicyNo")) != 0) {
            break;
          }

          // A change of sales or lead ID made after the issue date is undone on nbFile. Rows dated
          // at issue therefore carry the IDs that applied on that date.
          if ((mvsFile.get("oldSalesID").compareTo(mvsFile.get("newSalesID")) != 0)
              || (mvsFile.get("oldLeadID").compareTo(mvsFile.get("newLeadID")) != 0)) {
            if (M.cmps(mvsFile.get("moveDate").substring(0, len),
                bmvFile.get("issueDate").substring(0, len)) > 0) {
              nbFile.set("salesID", mvsFile.get("oldSalesID"));
              nbFile.set("originSalesID", mvsFile.get("oldLeadID"));
            }
          }

          // Move rows come in key order and each one dated on or before the issue date overwrites
          // lstDate. lstDate ends as the latest such move date, or stays the issue date when there
          // is none.
          if (M.cmps(mvsFile.get("moveDate").substring(0, len),
              bmvFile.get("issueDate").substring(0, len)) <= 0) {
            lstDate = mvsFile.get("moveDate");
          }
        }

        bmsFile.set("planCode", nbFile.get("planCode"));
        bmsFile.set("policyNo", nbFile.get("policyNo"));
        bmsFile.set("mode", nbFile.get("mode"));
        nbFile.set("payDate", bmvFile.get("paymentDate"));

        // Load master record and insured details
        msRec = null;
        psRec = null;
        nmRec = null;
        // The master, person and name records are reset to null first. A policy without an ordmast
        // or certificate row then never keeps the previous policy's records. Non-MRTA plans read
        // ordmast by policyNo, and MRTA plans read cert by planCode plus policyNo.
        if (!PlanType.isBankMRTA(nbFile.get("planCode"))
            && ordFile.equal(nbFile.get("policyNo"))) {
          msRec = ordFile.copy();
          if (nmFile.equal(ordFile.get("nameID"))
              && psFile.equal(nmFile.get("personID"))) {
            psRec = psFile.copy();
            nmRec = nmFile.copy();

            insFile.set("preName", nmFile.get("preName"));
            insFile.set("firstName", nmFile.get("firstName"));
            insFile.set("lastName", nmFile.get("lastName"));
            // idNo is copied only when referenceID does not start with "COM". Otherwise insFile
            // keeps its own value.
            if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0) {
              insFile.set("idNo", psFile.get("referenceID"));
            }
            insFile.set("birthDate", psFile.get("birthDate"));
          }
        } else if (PlanType.isBankMRTA(nbFile.get("planCode"))
            && cerFile.equal(nbFile.get("planCode") + nbFile.get("policyNo"))) {
          msRec = cerFile.copy();
          if (nmFile.equal(cerFile.get("nameID"))
              && psFile.equal(nmFile.get("personID"))) {
            psRec = psFile.copy();
            nmRec = nmFile.copy();

            insFile.set("preName", nmFile.get("preName"));
            insFile.set("firstName", nmFile.get("firstName"));
            insFile.set("lastName", nmFile.get("lastName"));
            if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0) {
              insFile.set("idNo", psFile.get("referenceID"));
            }
            insFile.set("birthDate", psFile.get("birthDate"));
          }
        }

        String tSum = getSumInsured(nbFile.get("tempPolicyNo"), nbFile.get("planCode"));
        String[] prms = getPremium("01");
        String[] pAf = new String[] { prms[0], prms[1] };
        System.out.println("FIX ERROR-------Before writeOutputActionFlow====FromApprove:"
            + bmvFile.get("tempPolicyNo") + " " + bmvFile.get("issueDate") + " " + pFor);

        String tPremExtra = M.addnum(pAf[0], pAf[1]);
        String oldIssue = "0";

        // The two group-life run keys take the else branch. That branch writes each policy as
        // issued and then cancelled as CL R4 on its cancel date.
        if (yyyymmdd.compareTo("25620307") != 0 && yyyymmdd.compareTo("256201") != 0) {
          for (int in = 1; in <= M.ctoi(oriPayPeriod); in++) {
            // Issue action flows are written only when both issueDate and cancelDate are all
            // zeros, leaving out two fixed policy numbers and one run key.
            if (M.itis(bmvFile.get("issueDate"), '0') && M.itis(bmvFile.get("cancelDate"), '0')
                && nbFile.get("policyNo").compareTo("70131392") != 0
                && nbFile.get("policyNo").compareTo("00042930") != 0
                && yyyymmdd.compareTo("25601121") != 0) {
              writeOutputActionFlow(bmvFile.get("issueDate"), "M", nbFile.get("planCode"), "A", "I", true, tSum,
                  pAf, null, "", M.itoc(in));
            }
          }

          // Rider Flow
          System.out.println("FIX ERROR---------Befor Write ActionFlow Rider:" + bmvFile.get("tempPolicyNo") + " "
              + nbFile.get("planCode") + " " + pFor);
          if (PlanType.isBankRiderPlan(nbFile.get("planCode"))
              && nbFile.get("policyNo").compareTo("70131392") != 0
              && nbFile.get("policyNo").compareTo("00042930") != 0) {
            int intX = 0;
            String premRider = "0";
            for (boolean found = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); found;
                found = nbrFile.next()) {

              if (nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) != 0) {
                break;
              }
              intX = intX + 1;
              System.out.println(intX + "FIX ERROR--------6--------AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo")
                  + " " + nbFile.get("planCode") + " " + nbrFile.get("contract") + " " + pFor);

              String[] premiums = { "0", "0" };
              if (nbrFile.get("status").charAt(0) != 'N'
                  && nbrFile.get("status").charAt(0) != 'S') {
                continue;
              }

              if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
                continue;
              }
              String riderPln = nbrFile.get("contract");
              RiderSpec.riderType(riderPln);
              premiums[0] = M.multiply(nbrFile.get("premium"), "1", 2);
              premiums[1] = M.multiply(M.addnum(nbrFile.get("extraEM"), nbrFile.get("extraEU")), "1", 2);

              String rSum = nbrFile.get("sum");
              // A contract of 'S' followed only by digits carries its own sum. Those digits with
              // "00" appended replace the stored sum, so S500 gives 50000.00. The same rule is
              // applied to every rider sum in this constructor.
              if (nbrFile.get("contract").charAt(0) == 'S'
                  && M.numeric(nbrFile.get("contract").substring(1))) {
                rSum = M.multiply(M.setlen(nbrFile.get("contract").substring(1) + "00", 16), "1", 2);
              }
              rSum = M.multiply(rSum, "1", 2);
              nbFile.set("firstPay", "001");

              // Rider instalment
              for (int intXX = 1; intXX <= M.ctoi(oriPayPeriod); intXX++) {
                if (yyyymmdd.compareTo("25601121") != 0) {
                  writeOutputActionFlow(bmvFile.get("issueDate"), "R", riderPln, "A", "I", true, rSum,
                      premiums, null, "", M.itoc(intXX));
                }
              }
            }
          }

          if (bmvFile.get("issueDate").compareTo(bmvFile.get("cancelDate")) != 0) {
            prms = getPremium("01");
            writeOutputPolicyMain(bmvFile.get("issueDate"), "A", "I", "01", "0101", prms, bmvFile.get("issueDate"));
          }

          if (bmvFile.get("issueDate").compareTo(bmvFile.get("cancelDate")) != 0) {
            System.out.println("FIX ERROR--------GOTO writePolicyMain====FromApprove:" + bmvFile.get("tempPolicyNo")
                + " " + bmvFile.get("issueDate") + " " + pFor);

            prms = getPremium("01");
            writeOutputPolicyMain(bmvFile.get("issueDate"), "A", "I", "01", "0101", prms, bmvFile.get("issueDate"));
            System.out.println("FIX ERROR--------After writeOutputActionFlow====FromApprove:"
                + bmvFile.get("tempPolicyNo") + " " + bmvFile.get("issueDate") + " " + pFor);

            if (PlanType.isBankRiderPlan(nbFile.get("planCode"))
                && bmvFile.get("issueDate").compareTo(bmvFile.get("cancelDate")) != 0) {
              int intX = 0;
              String premRider = "0";
              if (nbrFile.equal(nbFile.get("tempPolicyNo") + M.stou("\u0e0a\u0e27"))) {
                premRider = nbrFile.get("premium");
              }
              tPremExtra = M.subnum(tPremExtra, premRider);

              for (boolean found = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); found;
                  found = nbrFile.next()) {

                if (nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) != 0) {
                  break;
                }
                intX = intX + 1;
                System.out.println(intX + "FIX ERROR -----7----------AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo")
                    + " " + nbFile.get("planCode") + " " + nbrFile.get("contract") + " " + pFor);

                String[] premiums = { "0", "0" };

                if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
                  continue;
                }

                if (nbrFile.get("status").charAt(0) != 'N'
                    && nbrFile.get("status").charAt(0) != 'S') {
                  continue;
                }

                if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
                  continue;
                }

                String riderPln = nbrFile.get("contract");
                RiderSpec.riderType(riderPln);
                System.out.println("FIX ERROR=====" + intX + "T5 beforeWriteOutputPolicyRider=="
                    + nbrFile.get("tempPolicyNo") + " " + nbFile.get("planCode") + " " + nbrFile.get("contract")
                    + " " + pFor);

                writeOutputPolicyRider(bmvFile.get("issueDate"), "A", nbrFile.copy(), "0101", nbFile.get("mode"),
                    null, "N");
              }
            }
          }

          if (nbFile.get("policyNo").compareTo("70131392") != 0
              && nbFile.get("policyNo").compareTo("00042930") != 0) {

            String lastTime = "0101";
            // Each instalment paid at issue writes one payment benefit row and one commission row.
            for (int in = 0; in < M.ctoi(oriPayPeriod); in++) {
              System.out.println("FIX ERROR ISSUE  ==FirstPay:" + oriPayPeriod + " " + in);
              if (in > 0) {
                lastTime = Insure.nextPayPeriod(lastTime, nbFile.get("mode"));
              }
              bmsFile.set("payPeriod", lastTime);
              nbFile.set("firstPay", M.setlen(lastTime.substring(2), 3));
              System.out.println("FIX ERROR------ISSUE WritePayment:" + nbFile.get("policyNo") + " "
                  + nbFile.get("firstPay") + "==" + in + " " + pFor);

              writeOutputPaymentBenefit(bmvFile.get("issueDate"), "A", "I", "PAYMENT", nbFile.get("payDate"),
                  null, "", lstDate);

              System.out.println("FIX ERROR ------ISSUE WriteComm:" + nbFile.get("policyNo") + " "
                  + nbFile.get("firstPay") + "==" + in + " " + pFor);

              beforeWriteOutputComm(bmvFile.get("issueDate"), "A", "I");
            }

            System.out.println("FIX ERROR ==========END === ISSUE  ==FirstPay:" + oriPayPeriod + " " + pFor);

            // For these monthly keys each reprocessed policy also gets due-list rows, filtered the
            // same way as in the due-list pass.
            if (yyyymmdd.compareTo("256009") == 0 || yyyymmdd.compareTo("256011") == 0
                || yyyymmdd.compareTo("256101") == 0 || yyyymmdd.compareTo("256102") == 0
                || yyyymmdd.compareTo("256103") == 0 || yyyymmdd.compareTo("256104") == 0) {
              String withinDue = DateInfo.nextMonth(yyyymmdd, 2);
              if (ordFile.equal(nbFile.get("policyNo"))) {
                System.out.println("policyNo:" + ordFile.get("policyNo") + " " + ordFile.get("policyStatus1"));
                if ("IJLRA".indexOf(ordFile.get("policyStatus1")) < 0) {
                  // Here continue moves on to the next listed policy and skips the rest of its
                  // processing.
                  continue;
                }
                if (M.cmps(ordFile.get("dueDate").substring(0, 6), withinDue.substring(0, 6)) > 0) {
                  continue;
                }

                System.out.println("DUE - " + ordFile.get("dueDate") + " " + withinDue + " "
                    + ordFile.get("policyNo"));
                if (nbFile.equal(ordFile.get("policyNo")) == false) {
                  continue;
                } else {
                  System.out.println("DUE====SPEC policyNo:" + nbFile.get("tempPolicyNo") + " "
                      + ordFile.get("policyStatus1"));
                  if (insFile.equal(nbFile.get("tempPolicyNo")) == false
                      || (bmvFile.equal(bankCode + nbFile.get("tempPolicyNo")) == false)) {
                    continue;
                  }
                }

                // For check movesale
                for (boolean ok = mvsFile.equalGreat(bmvFile.get("tempPolicyNo")); ok; ok = mvsFile.next()) {
                  if (mvsFile.get("policyRef").compareTo(bmvFile.get("tempPolicyNo")) != 0) {
                    break;
                  }

                  if ((mvsFile.get("oldSalesID").compareTo(mvsFile.get("newSalesID")) != 0)
                      || (mvsFile.get("oldLeadID").compareTo(mvsFile.get("newLeadID")) != 0)) {
                    if (M.cmps(mvsFile.get("moveDate").substring(0, len), yyyymmdd.substring(0, len)) > 0) {
                      nbFile.set("salesID", mvsFile.get("oldSalesID"));
                      nbFile.set("originSalesID", mvsFile.get("oldLeadID"));
                    }
                  }
                }

                lstDate = getLastStatusDate(yyyymmdd.substring(0, len));
                System.out.println("DueList OK" + ordFile.get("policyNo"));

                bmvFile.set("queueDate", ordFile.get("dueDate"));

                nbFile.set("firstPay", "1");
                nbFile.set("planCode", ordFile.get("planCode"));
                System.out.println("Write DueList " + ordFile.get("policyNo"));

                // now for main
                String[] masterAMT = getMasterPremium(ordFile.get("policyNo"),
                    Insure.nextPayPeriod(ordFile.get("payPeriod"), ordFile.get("mode")), M.stou("\u0e0a\u0e27"));

                System.out.println("After getMasterPremium:" + masterAMT[0] + " ==WWWWWWWW=="
                    + nbFile.get("planCode"));
                writeOutputDueList(masterAMT, null, "0");

                // For Rider
                System.out.println("For Write DueList Rider " + ordFile.get("policyNo"));
                if (PlanType.isBankRiderPlan(nbFile.get("planCode"))) {
                  int intX = 0;
                  String premRider = "0";
                  System.out.println("DueList Check Rider" + ordFile.get("policyNo"));
                  for (boolean found = ridFile.equalGreat(ordFile.get("policyNo")); found;
                      found = ridFile.next()) {

                    if (ridFile.get("policyNo").compareTo(ordFile.get("policyNo")) != 0) {
                      break;
                    }
                    intX = intX + 1;
                    System.out.println(intX + "11----------AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo") + " "
                        + nbFile.get("planCode") + " " + nbrFile.get("contract"));

                    String[] premiums = { "0", "0" };

                    if ((ridFile.get("riderStatus").charAt(0) != 'N' && ridFile.get("riderStatus").charAt(0) != 'S')
                        || ridFile.get("riderType").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
                      continue;
                    }

                    String riderPln = ridFile.get("riderType");
                    RiderSpec.riderType(riderPln);

                    String rSum = M.multiply(ridFile.get("riderSum"), "1", 2);
                    if (ridFile.get("riderType").charAt(0) == 'S'
                        && M.numeric(ridFile.get("riderType").substring(1))) {
                      rSum = M.multiply(M.setlen(ridFile.get("riderType").substring(1) + "00", 16), "1", 2);
                    }

                    nbFile.set("firstPay", "001");

                    System.out.println("Write DueList Rider" + ordFile.get("policyNo"));

                    String[] masterMain = getMasterPremium(ordFile.get("policyNo"),
                        Insure.nextPayPeriod(ordFile.get("payPeriod"), ordFile.get("mode")),
                        ridFile.get("riderType"));

                    writeOutputDueList(masterMain, ridFile.copy(), rSum);
                  }
                }
              }
            }
          }
        } else {
          for (int in = 1; in <= M.ctoi(oriPayPeriod); in++) {
            writeOutputActionFlow(bmvFile.get("issueDate"), "M", nbFile.get("planCode"), "A", "I", true, tSum,
                pAf, null, "", M.itoc(in));
          }

          // Rider Flow
          System.out.println(yyyymmdd + "  FIX ERROR---------Befor Write ActionFlow Rider:"
              + bmvFile.get("tempPolicyNo") + " " + nbFile.get("planCode") + " " + pFor);
          if (PlanType.isBankRiderPlan(nbFile.get("planCode"))) {
            int intX = 0;
            String premRider = "0";
            for (boolean found = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); found;
                found = nbrFile.next()) {

              if (nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) != 0) {
                break;
              }
              intX = intX + 1;
              System.out.println(intX + "FIX ERROR--------6--------AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo")
                  + " " + nbFile.get("planCode") + " " + nbrFile.get("contract") + " " + pFor);

              String[] premiums = { "0", "0" };
              if (nbrFile.get("status").charAt(0) != 'N'
                  && nbrFile.get("status").charAt(0) != 'S') {
                continue;
              }

              if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
                continue;
              }
              String riderPln = nbrFile.get("contract");
              RiderSpec.riderType(riderPln);
              premiums[0] = M.multiply(nbrFile.get("premium"), "1", 2);
              premiums[1] = M.multiply(M.addnum(nbrFile.get("extraEM"), nbrFile.get("extraEU")), "1", 2);

              String rSum = nbrFile.get("sum");
              if (nbrFile.get("contract").charAt(0) == 'S'
                  && M.numeric(nbrFile.get("contract").substring(1))) {
                rSum = M.multiply(M.setlen(nbrFile.get("contract").substring(1) + "00", 16), "1", 2);
              }
              rSum = M.multiply(rSum, "1", 2);
              nbFile.set("firstPay", "001");

              for (int intXX = 1; intXX <= M.ctoi(oriPayPeriod); intXX++) {
                writeOutputActionFlow(bmvFile.get("issueDate"), "R", riderPln, "A", "I", true, rSum,
                    premiums, null, "", M.itoc(intXX));
              }
            }
          }

          prms = getPremium("01");
          writeOutputPolicyMain(bmvFile.get("issueDate"), "CL", "R4", "01", "0101", prms, bmvFile.get("cancelDate"));

          String lastTime = "0101";
          for (int in = 0; in < M.ctoi(oriPayPeriod); in++) {
            System.out.println("FIX ERROR ISSUE  ==FirstPay:" + oriPayPeriod + " " + in);
            if (in > 0) {
              lastTime = Insure.nextPayPeriod(lastTime, nbFile.get("mode"));
            }
            bmsFile.set("payPeriod", lastTime);
            nbFile.set("firstPay", M.setlen(lastTime.substring(2), 3));
            System.out.println("FIX ERROR------ISSUE WritePayment:" + nbFile.get("policyNo") + " "
                + nbFile.get("firstPay") + "==" + in + " " + pFor);

            writeOutputPaymentBenefit(bmvFile.get("issueDate"), "A", "I", "PAYMENT", nbFile.get("payDate"),
                null, "", lstDate);
            // Each instalment writes a PAYMENT dated at issue and a RETURN dated at cancellation,
            // each with its own commission row.
            writeOutputPaymentBenefit(bmvFile.get("cancelDate"), "CL", "R4", "RETURN", bmvFile.get("issueDate"),
                null, "", lstDate);

            System.out.println("FIX ERROR ------ISSUE WriteComm:" + nbFile.get("policyNo") + " "
                + nbFile.get("firstPay") + "==" + in + " " + pFor);

            beforeWriteOutputComm(bmvFile.get("issueDate"), "A", "I");
            beforeWriteOutputComm(bmvFile.get("cancelDate"), "CL", "R4");
          }

          if (PlanType.isBankRiderPlan(nbFile.get("planCode"))
              && bmvFile.get("issueDate").compareTo(bmvFile.get("cancelDate")) != 0) {
            int intX = 0;
            String premRider = "0";
            if (nbrFile.equal(nbFile.get("tempPolicyNo") + M.stou("\u0e0a\u0e27"))) {
              premRider = nbrFile.get("premium");
            }
            for (boolean found = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); found;
                found = nbrFile.next()) {
              if (nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) != 0) {
                break;
              }
              intX = intX + 1;
              System.out.println(intX + "9-----------AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo") + " "
                  + nbFile.get("planCode") + " " + nbrFile.get("contract"));
              String[] premiums = { "0", "0" };

              if (nbrFile.get("status").charAt(0) != 'N'
                  && nbrFile.get("status").charAt(0) != 'S') {
                continue;
              }

              if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
                continue;
              }

              String riderPln = nbrFile.get("contract");
              RiderSpec.riderType(riderPln);
              System.out.println(intX + "T6 beforeWriteOutputPolicyRider==" + nbrFile.get("tempPolicyNo") + " "
                  + nbFile.get("planCode") + " " + nbrFile.get("contract"));

              writeOutputPolicyRider(bmvFile.get("issueDate"), "CL", nbrFile.copy(), "0101", nbFile.get("mode"),
                  null, "N");
            }
          }
        }
      }
    }

    // Indexes changed by the reprocessing block are set back before the regular passes.
    System.out.println("FIX ERROR ==========END === FIX ERROR================");
    rpFile.start(0);
    nbFile.start(0);

    String searchDate = len == 8 ? "d" : "m";
    // Search From BankMovement
    for (int ammMM = 0; ammMM < 2; ammMM++) {
      String appDate = "submitApp";
      if (ammMM == 0) {
        bmvFile.start(1);
        appDate = "submitApp";
      } else {
        bmvFile.start(8);
        appDate = "faxApp";
      }

      // bankmovement under index 1 (submitApp) or index 8 (faxApp) is keyed by bank code then
      // date. The two breaks stop at the first row for another bank or outside the run day or
      // month.
      for (boolean ok = bmvFile.equalGreat(bankCode + yyyymmdd); ok; ok = bmvFile.next()) {
        if (bmvFile.get("bankCode").compareTo(bankCode) != 0)
          break;

        if (bmvFile.get(appDate).substring(0, len).compareTo(yyyymmdd) != 0)
          break;

        if (appDate.compareTo("submitApp") == 0) {
          // A record whose fax date is set and not later than its submit date is left to the
          // faxApp pass. This way one application yields a single SUBMIT action flow across the
          // two passes.
          if (M.itis(bmvFile.get("faxApp"), '0') == false
              && bmvFile.get("faxApp").compareTo(bmvFile.get("submitApp")) <= 0)
            continue;
        }

        // Application dates later than issueDate are skipped. With an all-zero issueDate every
        // nonzero application date is later, so unissued records are skipped too.
        if (bmvFile.get(appDate).compareTo(bmvFile.get("issueDate")) > 0)
          continue;

        // An application cancelled on the same date produces no SUBMIT flow.
        if (bmvFile.get(appDate).compareTo(bmvFile.get("cancelDate")) == 0)
          continue;

        if (nbFile.equal(bmvFile.get("tempPolicyNo")) == false) {
          continue;
        }

        if (insFile.equal(nbFile.get("tempPolicyNo")) == false)
          continue;

        // For BankAssure.BAY a reservedpolicy row is required. It also supplies the policy number
        // set on bankmaster in the later passes.
        if (bankCode.compareTo(BankAssure.BAY) == 0) {
          if (rpFile.equal(bmvFile.get("tempPolicyNo")) == false) {
            continue;
          }
        }

        // For check movesale
        for (boolean sOK = mvsFile.equalGreat(bmvFile.get("tempPolicyNo")); sOK; sOK = mvsFile.next()) {
          if (mvsFile.get("policyRef").compareTo(bmvFile.get("tempPolicyNo")) != 0) {
            break;
          }

          if ((mvsFile.get("oldSalesID").compareTo(mvsFile.get("newSalesID")) != 0)
              || (mvsFile.get("oldLeadID").compareTo(mvsFile.get("newLeadID")) != 0)) {
            if (M.cmps(mvsFile.get("moveDate").substring(0, len),
                bmvFile.get(appDate).substring(0, len)) > 0) {
              nbFile.set("salesID", mvsFile.get("oldSalesID"));
              nbFile.set("originSalesID", mvsFile.get("oldLeadID"));
            }
          }
        }
        String transType = "SUBMIT";

        lstDate = bmvFile.get(appDate);

        System.out.println("Write ActiveFlow:" + bmvFile.get("tempPolicyNo") + " " + bmvFile.get(appDate));

        // Write Detail
        String tSum = getSumInsured(nbFile.get("tempPolicyNo"), nbFile.get("planCode"));

        String[] prms = getPremium(btFile.get("payPeriod").substring(0, 2));
        String[] pAf = new String[] { prms[0], prms[1] };

        writeOutputActionFlow(bmvFile.get(appDate), "M", nbFile.get("planCode"), "S", "", false,
            tSum, pAf, null, "", "1");

        System.out.println("Befor Write ActionFlow Rider:" + nbFile.get("tempPolicyNo") + " "
            + nbFile.get("planCode"));
        if (PlanType.isBankRiderPlan(nbFile.get("planCode"))) {
          int intX = 0;
          String premRider = "0";
          for (boolean found = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); found; found = nbrFile.next()) {

            if (nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) != 0) {
              break;
            }

            if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
              continue;
            }
            intX = intX + 1;
            System.out.println(intX + "3---------AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo") + " "
                + nbFile.get("planCode") + " " + nbrFile.get("contract"));
            String[] premiums = { "0", "0" };
            if (nbrFile.get("status").charAt(0) != 'N'
                && nbrFile.get("status").charAt(0) != 'S') {
              continue;
            }

            if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
              continue;
            }

            String riderPln = nbrFile.get("contract");
            RiderSpec.riderType(riderPln);
            premiums[0] = M.multiply(nbrFile.get("premium"), "1", 2);
            premiums[1] = M.multiply(M.addnum(nbrFile.get("extraEM"), nbrFile.get("extraEU")), "1", 2);

            String rSum = nbrFile.get("sum");
            if (nbrFile.get("contract").charAt(0) == 'S'
                && M.numeric(nbrFile.get("contract").substring(1))) {
              rSum = M.multiply(M.setlen(nbrFile.get("contract").substring(1) + "00", 16), "1", 2);
            }
            rSum = M.multiply(rSum, "1", 2);
            nbFile.set("firstPay", "001");
            writeOutputActionFlow(bmvFile.get(appDate), "R", nbrFile.get("contract"), "S",
                "", false, rSum, premiums, null, "", "1");
          }
        }
      }
    }
    dataType = "POLICYMAIN";
    bmvFile.start(0);
    btFile.start(1);

    System.out.println("POLICY MAIN Before Search YYMM:" + searchKey);
    // btFile under index 1 starts at searchKey. startsWith then accepts the single day, or every
    // day of the month for a monthly run.
    for (boolean ok = btFile.equalGreat(searchKey); ok; ok = btFile.next()) {
      if (btFile.get("mmdd").startsWith(searchKey) == false) {
        break;
      }
      // Other banks' rows are interleaved in this index, so they are skipped rather than ending
      // the scan.
      if (btFile.get("bankCode").compareTo(bankCode) != 0) {
        continue;
      }
      System.out.println("A:" + btFile.get("policyRef") + " " + btFile.get("transType") + " "
          + btFile.get("seqNo"));
      if (nbFile.equal(btFile.get("policyRef")) == false) {
        continue;
      }
      System.out.println("B:" + btFile.get("policyRef") + " " + btFile.get("transType") + " "
          + btFile.get("seqNo"));
      if (bmvFile.equal(btFile.get("bankCode") + btFile.get("policyRef")) == false) {
        continue;
      }
      System.out.println("C:" + btFile.get("policyRef") + " " + btFile.get("transType") + " "
          + btFile.get("seqNo"));
      // RW and CL need a bankmaster row. When absent, one is built with BankMaster.insertMaster
      // (type M for MRTA plans, O otherwise), and the process exits with status 1 if it still
      // cannot be found.
      if (btFile.get("transType").compareTo("RW") == 0
          || btFile.get("transType").compareTo("CL") == 0) {
        if (bmsFile.equal(btFile.get("policyRef")) == false) {
          System.out.println("----------ERROR-------- Not Found" + btFile.get("policyRef")
              + "---in bankmaster@adc");
          // Find from bankApplication
          String planType = "O";
          if (PlanType.isBankMRTA(nbFile.get("planCode"))) {
            planType = "M";
          }
          BankMaster bm = new BankMaster(planType.charAt(0));
          bm.insertMaster(nbFile.get("policyNo"));
          if (!bmsFile.equal(nbFile.get("tempPolicyNo"))) {
            System.out.println("Not Found In bankmaster@adc===>" + nbFile.get("policyNo"));
            System.exit(1);
          }
        }
      }

      // Without a bankmaster row only SM, PD, RJ, CL and RD transactions go on.
      if (bmsFile.equal(btFile.get("policyRef")) == false
          && btFile.get("transType").compareTo("SM") != 0
          && btFile.get("transType").compareTo("PD") != 0
          && btFile.get("transType").compareTo("RJ") != 0
          && btFile.get("transType").compareTo("CL") != 0
          && btFile.get("transType").compareTo("RD") != 0)
        continue;

      if (bankCode.compareTo(BankAssure.BAY) == 0) {
        if (rpFile.equal(nbFile.get("tempPolicyNo")) == false) {
          continue;
        }
      }

      if (insFile.equal(nbFile.get("tempPolicyNo")) == false)
        continue;

      // For check movesale
      for (boolean sOK = mvsFile.equalGreat(bmvFile.get("tempPolicyNo")); sOK; sOK = mvsFile.next()) {
        if (mvsFile.get("policyRef").compareTo(bmvFile.get("tempPolicyNo")) != 0) {
          break;
        }

        if ((mvsFile.get("oldSalesID").compareTo(mvsFile.get("newSalesID")) != 0)
            || (mvsFile.get("oldLeadID").compareTo(mvsFile.get("newLeadID")) != 0)) {
          if (M.cmps(mvsFile.get("moveDate").substring(0, len), yyyymmdd.substring(0, len)) > 0) {
            nbFile.set("salesID", mvsFile.get("oldSalesID"));
            nbFile.set("originSalesID", mvsFile.get("oldLeadID"));
          }
        }
      }

      bmsFile.set("planCode", nbFile.get("planCode"));
      bmsFile.set("policyNo", nbFile.get("policyNo"));
      if (bankCode.compareTo(BankAssure.BAY) == 0) {
        bmsFile.set("policyNo", rpFile.get("policyNo"));
      }
      bmsFile.set("mode", nbFile.get("mode"));

      System.out.println("D:" + btFile.get("policyRef") + " " + btFile.get("transType") + " "
          + btFile.get("seqNo"));

      // Transactions hold only mmdd, so the year comes from the run key. payDate is the run year
      // followed by the transaction's month and day.
      String payDate = yyyymmdd.substring(0, 4) + btFile.get("mmdd");
      String lastStatusDate = getLastStatusDate(yyyymmdd.substring(0, 4) + btFile.get("mmdd"));

      nbFile.set("payDate", payDate);

      // An AA transaction dated on the policy's issue date writes nothing in this pass.
      if (btFile.get("transType").compareTo("AA") == 0
          && bmvFile.get("issueDate").compareTo(payDate) == 0)
        continue;
      // Transactions coded R4, R5 or R9 write nothing in this pass. The reject pass below writes
      // the CL R4 and R5 rows from bankmovement cancel dates.
      if (btFile.get("transCode").compareTo("R4") == 0
          || btFile.get("transCode").compareTo("R5") == 0
          || btFile.get("transCode").compareTo("R9") == 0)
        continue;

      // Load master record and insured details
      msRec = null;
      psRec = null;
      nmRec = null;
      if (!PlanType.isBankMRTA(nbFile.get("planCode"))
          && ordFile.equal(nbFile.get("policyNo"))) {

        // A renewal on a policy whose ordmast status starts with 'S' is kept only if receiptOk
        // accepts its receipt against the status date.
        if (btFile.get("transType").compareTo("RW") == 0) {
          if (ordFile.get("policyStatus1").charAt(0) == 'S') {
            if (receiptOk(btFile.get("reference"), btFile.get("payPeriod"), ordFile.get(
                "policyStatusDate1"), ordFile.get("policyStatus1")) == false) {
              continue;
            }
          }
        }
        msRec = ordFile.copy();
        if (nmFile.equal(ordFile.get("nameID"))
            && psFile.equal(nmFile.get("personID"))) {
          psRec = psFile.copy();
          nmRec = nmFile.copy();

          insFile.set("preName", nmFile.get("preName"));
          insFile.set("firstName", nmFile.get("firstName"));
          insFile.set("lastName", nmFile.get("lastName"));
          if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0) {
            insFile.set("idNo", psFile.get("referenceID"));
          }
          insFile.set("birthDate", psFile.get("birthDate"));
        }
      } else {
        if (PlanType.isBankMRTA(nbFile.get("planCode"))
            && cerFile.equal(nbFile.get("planCode") + nbFile.get("policyNo"))) {
          msRec = cerFile.copy();
          if (nmFile.equal(cerFile.get("nameID"))
              && psFile.equal(nmFile.get("personID"))) {
            psRec = psFile.copy();
            nmRec = nmFile.copy();

            insFile.set("preName", nmFile.get("preName"));
            insFile.set("firstName", nmFile.get("firstName"));
            insFile.set("lastName", nmFile.get("lastName"));
            if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0) {
              insFile.set("idNo", psFile.get("referenceID"));
            }
            insFile.set("birthDate", psFile.get("birthDate"));
          }
        }
      }
      // AA and CL transactions go to the final else. RW, RD and SM/PD/RJ are handled inside this
      // block, and any other type writes nothing.
      if (btFile.get("transType").compareTo("AA") != 0
          && btFile.get("transType").compareTo("CL") != 0) {
        if (btFile.get("transType").compareTo("RW") == 0) {
          // A renewal with no ordmast row stops the whole run with an exception rather than
          // skipping the policy.
          if (!ordFile.equal(nbFile.get("policyNo"))) {
            throw new Exception("Not Found in Ordmast@mstpolicy:" + nbFile.get("policyNo"));
          }
          lstDate = getLastStatusDate(yyyymmdd.substring(0, 4) + btFile.get("mmdd"));
          System.out.println("Write Payment :" + btFile.get("policyRef") + " " + btFile.get("transType") + " "
              + btFile.get("seqNo") + " " + btFile.get("transactionDate") + " " + btFile.get("transFlag") + " "
              + btFile.get("transCode") + " " + btFile.get("reference"));
          nbFile.set("firstPay", "001");
          nbFile.set("payDate", yyyymmdd.substring(0, 4) + btFile.get("mmdd"));
          String transDate = nbFile.get("payDate");
          String[] lastPayment = getLastDetailPayment(btFile.copy());
          // The pay date comes from orctrl when it holds one. When it is all zeros, a matching
          // cdsubmit receipt must supply it, or the transaction is dropped.
          if (orpFile.equal(btFile.get("reference"))) {
            if (M.itis(orpFile.get("payDate"), '0')) {
              // Take the pay date from the matching cdsubmit receipt
              boolean foundSubmit = false;
              // The scan starts at the first cdsubmit row for this policyNo. It stops at the first
              // row belonging to another tempPolicyNo and steps over rows whose rpNo differs from
              // the receipt reference.
              boolean found = cdsFile.equal(nbFile.get("policyNo"));
              while (found) {
                System.out.println("Check cdsubmit:" + cdsFile.get("tempPolicyNo") + ":" + nbFile.get("policyNo"));
                if (cdsFile.get("tempPolicyNo").compareTo(nbFile.get("policyNo")) != 0) {
                  break;
                }
                System.out.println("Check cdsubmit:" + cdsFile.get("rpNo") + ":" + btFile.get("reference"));
                if (cdsFile.get("rpNo").trim().compareTo(btFile.get("reference")) != 0) {
                  found = cdsFile.next();
                  continue;
                }
                System.out.println("Check cdsubmit:" + nbFile.get("payDate") + ":" + cdsFile.get("payDate"));
                // foundSubmit becomes true only when a cdsubmit row with the same rpNo holds a
                // different pay date. If that row's date already equals nbFile's payDate, or no
                // row matches, the transaction is skipped just below.
                if (nbFile.get("payDate").compareTo(cdsFile.get("payDate")) != 0) {
                  nbFile.set("payDate", cdsFile.get("payDate"));
                  foundSubmit = true;
                }
                break;
              }
              System.out.println("Found cdsubmit:" + foundSubmit);
              if (!foundSubmit) {
                continue;
              }
            } else {
              nbFile.set("payDate", orpFile.get("payDate"));
            }
          }
          System.out.println("Before setPayPeriod:" + nbFile.get("policyNo") + " payPeriod:"
              + btFile.get("payPeriod"));
          bmsFile.set("payPeriod", btFile.get("payPeriod"));
          System.out.println("1-----PayPeriod from bankmaster:" + nbFile.get("policyNo") + " payPeriod:"
              + bmsFile.get("payPeriod") + " " + btFile.get("mode") + " " + btFile.get("planCode") + " "
              + btFile.get("reference"));
          nbFile.set("mode", btFile.get("mode"));
          nbFile.set("planCode", btFile.get("planCode"));
          // The receipt is checked with status "I" and the adjusted pay date. A rejected receipt
          // writes no payment, commission, policy main or rider rows for this transaction.
          if (receiptOk(btFile.get("reference"), btFile.get("payPeriod"), nbFile.get("payDate"), "I")) {
            System.out.println("Receipt OK goto WriteOutputPaymentBenefit");
            String[] defStatus = { "A", "I", lstDate };
            String[] detail = getDetailStatus(ordFile.copy(), yyyymmdd.substring(0, 4) + btFile.get("mmdd"),
                lastStatusDate, nbFile.get("mode"));
            lstDate = detail[2];
            writeOutputPaymentBenefit(transDate, detail[0], detail[1], "PAYMENT", transDate, btFile.copy(), "",
                lstDate);
            String[] receiptPrem = getPremiumFromReceipt(btFile.get("reference"), M.stou("\u0e0a\u0e27"));
            String[] pAf = { receiptPrem[1], receiptPrem[2] };
            getSumInsured(nbFile.get("tempPolicyNo"), btFile.get("planCode"));
            String payPeriod = btFile.get("payPeriod");
            if (btFile.get("transFlag").charAt(0) == '-') {
              if (btFile.get("transCode").compareTo("R15") == 0
                  || btFile.get("transCode").compareTo("R14") == 0
                  || btFile.get("transCode").compareTo("R13") == 0
                  || btFile.get("transCode").compareTo("R12") == 0
                  || btFile.get("transCode").compareTo("R11") == 0
                  || btFile.get("transCode").compareTo("R10") == 0
                  || btFile.get("transCode").compareTo("I") == 0) {
                String status = "CL";
                if (btFile.get("transCode").compareTo("I") == 0
                    || btFile.get("transCode").compareTo("R10") == 0
                    || btFile.get("transCode").compareTo("R11") == 0
                    || btFile.get("transCode").compareTo("R12") == 0
                    || btFile.get("transCode").compareTo("R13") == 0) {
                  status = "A";
                }
                System.out.println("A---before writeoutputComm for transFlag -:" + btFile.get("policyRef")
                    + " transDate:" + transDate);
                String[] commStatus = { status, btFile.get("transCode"), lastStatusDate };
                String[] detail1 = getDetailStatus(ordFile.copy(), yyyymmdd.substring(0, 4) + btFile.get("mmdd"),
                    lastStatusDate, nbFile.get("mode"));
                writeOutputComm(yyyymmdd.substring(0, 4) + btFile.get("mmdd"), detail1[0], detail1[1], detail1[2],
                    "M", btFile.get("planCode"), payPeriod.substring(0, 2), pAf,
                    M.multiply(btFile.get("sum"), "1", 2), btFile.copy());
                System.out.println("end writeoutputComm for transFlag -:" + btFile.get("policyRef"));
              }
              System.out.println("Before setPayPeriod:" + nbFile.get("policyNo") + " payPeriod:"
                  + btFile.get("payPeriod") + " " + bmsFile.get("payPeriod"));
              bmsFile.set("payPeriod", btFile.get("payPeriod"));
              System.out.println("2-----PayPeriod from bankmaster:" + nbFile.get("policyNo") + " payPeriod:"
                  + bmsFile.get("payPeriod"));
              String[] mainStatus = { "A", "I", lastStatusDate };
              String[] detail1 = getDetailStatus(ordFile.copy(), yyyymmdd.substring(0, 4) + btFile.get("mmdd"),
                  lastStatusDate, nbFile.get("mode"));
              String[] prms = getPremium(btFile.get("payPeriod").substring(0, 2));
              System.out.println("3A writeOutputPolicyMain---:" + lastStatusDate + " " + detail1[0] + " "
                  + detail1[1] + " " + btFile.get("payPeriod").substring(0, 2) + " " + detail1[2] + " payPeriod:"
                  + bmsFile.get("payPeriod") + " Premium:" + prms[0] + " " + prms[1]);
              writeOutputPolicyMain(transDate, detail1[0], detail1[1], btFile.get("payPeriod").substring(0, 2),
                  lastPayment[0], prms, detail1[2]);
            } else {
              System.out.println("B--before writeoutputComm for transFlag -:" + btFile.get("policyRef")
                  + " transDate:" + transDate);
              writeOutputComm(transDate, detail[0], detail[1], detail[2], "M", btFile.get("planCode"),
                  btFile.get("payPeriod").substring(0, 2), pAf, M.multiply(btFile.get("sum"), "1", 2),
                  btFile.copy());
              System.out.println("Before setPayPeriod:" + nbFile.get("policyNo") + " payPeriod:"
                  + btFile.get("payPeriod") + " " + bmsFile.get("payPeriod"));
              bmsFile.set("payPeriod", btFile.get("payPeriod"));
              String[] prms = getPremium(btFile.get("payPeriod").substring(0, 2));
              System.out.println("3------PayPeriod from bankmaster:" + nbFile.get("policyNo") + " payPeriod:"
                  + bmsFile.get("payPeriod"));
              System.out.println("3B writeOutputPolicyMain---:" + lastStatusDate + " " + detail[0] + " "
                  + detail[1] + " " + btFile.get("payPeriod") + " " + detail[2] + " Premium:" + prms[0] + " "
                  + prms[1] + " " + prms[2] + " " + prms[3]);
              writeOutputPolicyMain(transDate, detail[0], detail[1], btFile.get("payPeriod").substring(0, 2),
                  lastPayment[0], prms, detail[2]);
            }
            if (PlanType.isBankRiderPlan(nbFile.get("planCode"))) {
              int intX = 0;
              String premRider = "0";
              for (boolean found = ridFile.equalGreat(nbFile.get("policyNo")); found; found = ridFile.next()) {
                if (ridFile.get("policyNo").compareTo(nbFile.get("policyNo")) != 0) {
                  break;
                }
                intX = intX + 1;
                System.out.println(intX + "T2 --AAAAAAAAAAAAAAA" + ridFile.get("policyNo") + " "
                    + nbFile.get("planCode") + " " + ridFile.get("riderType"));
                String[] zeroPrem = { "0.00", "0.00" };
                // Riders not yet effective on the transaction date are left out.
                if (ridFile.get("effectiveDate").compareTo(transDate) > 0) {
                  continue;
                }
                if (ridFile.get("riderStatus").charAt(0) != 'N'
                    && ridFile.get("riderStatus").charAt(0) != 'S') {
                  continue;
                }
                String[] riderReceipt = getPremiumFromReceipt(btFile.get("reference"), ridFile.get("riderType"));
                String[] premiums = { riderReceipt[1], riderReceipt[2] };
                System.out.println(intX + "RRRRRRRRRRRRRRR" + ridFile.get("policyNo") + " " + nbFile.get("planCode")
                    + " " + ridFile.get("riderType") + "Prem:" + premiums[0] + " " + premiums[1]);
                String rSum = M.multiply(ridFile.get("riderSum"), "1", 2);
                System.out.println(intX + "SUM:" + rSum);
                if (ridFile.get("riderType").charAt(0) == 'S'
                    && M.numeric(ridFile.get("riderType").substring(1))) {
                  rSum = M.multiply(M.setlen(ridFile.get("riderType").substring(1) + "00", 16), "1", 2);
                }
                nbFile.set("firstPay", "001");
                if (btFile.get("transFlag").charAt(0) == '-') {
                  if (btFile.get("transCode").compareTo("R15") != 0
                      && btFile.get("transCode").compareTo("R14") != 0
                      && btFile.get("transCode").compareTo("I") != 0) {
                    String[] riderStatus = { "A", "I", lastStatusDate };
                    String[] detail1 = getDetailStatus(ordFile.copy(), yyyymmdd.substring(0, 4) + btFile.get("mmdd"),
                        lastStatusDate, nbFile.get("mode"));
                    System.out.println(intX + "T3 --AAAAAAAAAAAAAAA" + ridFile.get("policyNo") + " "
                        + nbFile.get("planCode") + " " + ridFile.get("riderType"));
                    String rStatus = detail1[0];
                    // A CL status with sub-status R10 is reported as A on the rider row, while the
                    // commission row keeps CL.
                    if (detail1[0].compareTo("CL") == 0 && detail1[1].compareTo("R10") == 0) {
                      rStatus = "A";
                    }
                    writeOutputPolicyRider(transDate, rStatus, ridFile.copy(), lastPayment[0], btFile.get("mode"),
                        premiums, "M");
                    writeOutputComm(yyyymmdd.substring(0, 4) + btFile.get("mmdd"), detail1[0], detail1[1],
                        detail1[2], "R", ridFile.get("riderType"), btFile.get("payPeriod").substring(0, 2),
                        premiums, rSum, btFile.copy());
                  } else {
                    String status = "CL";
                    if (btFile.get("transCode").compareTo("I") == 0) {
                      status = "A";
                    }
                    System.out.println(intX + "T1 beforeWriteOutputPolicyRider==" + ridFile.get("policyNo") + " "
                        + nbFile.get("planCode") + " " + ridFile.get("riderType"));
                    String[] riderStatus = { status, btFile.get("transCode"), lastStatusDate };
                    String[] detail1 = getDetailStatus(ordFile.copy(), yyyymmdd.substring(0, 4) + btFile.get("mmdd"),
                        lastStatusDate, nbFile.get("mode"));
                    String rStatus = detail1[0];
                    if (detail1[0].compareTo("CL") == 0 && detail1[1].compareTo("R10") == 0) {
                      rStatus = "A";
                    }
                    writeOutputPolicyRider(transDate, rStatus, ridFile.copy(), lastPayment[0], btFile.get("mode"),
                        premiums, "M");
                    writeOutputComm(yyyymmdd.substring(0, 4) + btFile.get("mmdd"), detail1[0], detail1[1],
                        detail1[2], "R", ridFile.get("riderType"), btFile.get("payPeriod").substring(0, 2),
                        premiums, rSum, btFile.copy());
                  }
                } else {
                  String subCode = "I";
                  if (btFile.get("transCode").trim().length() != 0
                      && btFile.get("transCode").compareTo("R13") == 0) {
                    subCode = btFile.get("transCode");
                  }
                  System.out.println(intX + "before wirteComm:" + btFile.get("payPeriod") + " " + btFile.get("mode")
                      + " transCode:" + btFile.get("transCode"));
                  System.out.println(intX + "before wirtePolicyRider:" + btFile.get("payPeriod") + " "
                      + btFile.get("mode"));
                  System.out.println(intX + "T4 --AAAAAAAAAAAAAAA" + ridFile.get("policyNo") + " "
                      + nbFile.get("planCode") + " " + ridFile.get("riderType"));
                  String[] riderStatus = { "A", subCode, lastStatusDate };
                  String[] detail1 = getDetailStatus(ordFile.copy(), yyyymmdd.substring(0, 4) + btFile.get("mmdd"),
                      lastStatusDate, nbFile.get("mode"));
                  String rStatus = detail1[0];
                  if (detail1[0].compareTo("CL") == 0 && detail1[1].compareTo("R10") == 0) {
                    rStatus = "A";
                  }
                  writeOutputPolicyRider(transDate, rStatus, ridFile.copy(), lastPayment[0], btFile.get("mode"),
                      premiums, "M");
                  System.out.println(intX + "after wirtePolicyRider:" + btFile.get("payPeriod") + " "
                      + btFile.get("mode") + " transCode:" + btFile.get("transCode"));
                  writeOutputComm(yyyymmdd.substring(0, 4) + btFile.get("mmdd"), detail1[0], detail1[1],
                      detail1[2], "R", ridFile.get("riderType"), btFile.get("payPeriod").substring(0, 2),
                      premiums, rSum, btFile.copy());
                  System.out.println(intX + "after wirteComm:" + btFile.get("payPeriod") + " " + btFile.get("mode")
                      + " transCode:" + btFile.get("transCode"));
                }
              }
            }
            System.out.println("End Write Payment:" + btFile.get("policyRef") + " " + btFile.get("transType") + " "
                + btFile.get("seqNo") + " " + btFile.get("transactionDate"));
          }
        } else if (btFile.get("transType").compareTo("RD") == 0) {
          // RD writes the rider action flow, payment benefit and policy main rows before the
          // nbrider lookup.
          writeOutputActionFlow(payDate, "R", btFile.get("planCode"), "A", "I", true,
              M.multiply(btFile.get("sum"), "1", 2),
              new String[] { btFile.get("premium"), btFile.get("extraPremium") }, null, "", "1");
          writeOutputPaymentBenefit(payDate, "A", "I", "PAYMENT", btFile.get("transactionDate"), btFile.copy(), "",
              lstDate);
          String[] prms = getPremium(btFile.get("payPeriod").substring(0, 2));
          writeOutputPolicyMain(payDate, "A", "I", btFile.get("payPeriod").substring(0, 2), btFile.get("payPeriod"),
              prms, lastStatusDate);
          // The added rider is found by tempPolicyNo plus the transaction's planCode. Its rider
          // and commission rows are written only for status N or S.
          if (nbrFile.equal(nbFile.get("tempPolicyNo") + btFile.get("planCode"))) {
            System.out.println("In ADD Rider " + nbrFile.get("tempPolicyNo") + " " + nbFile.get("planCode") + " "
                + nbrFile.get("contract"));
            String[] premiums = { "0", "0" };
            if (nbrFile.get("status").charAt(0) == 'N'
                || nbrFile.get("status").charAt(0) == 'S') {
              RiderSpec.riderType(nbrFile.get("contract"));
              writeOutputPolicyRider(lastStatusDate, "A", nbrFile.copy(), btFile.get("payPeriod"),
                  btFile.get("mode"), null, "N");
              premiums[0] = M.multiply(nbrFile.get("premium"), "1", 2);
              premiums[1] = M.multiply(M.addnum(nbrFile.get("extraEM"), nbrFile.get("extraEU")), "1", 2);
              String rSum = M.multiply(nbrFile.get("sum"), "1", 2);
              if (nbrFile.get("contract").charAt(0) == 'S'
                  && M.numeric(nbrFile.get("contract").substring(1))) {
                rSum = M.multiply(M.setlen(nbrFile.get("contract").substring(1) + "00", 16), "1", 2);
              }
              writeOutputComm(payDate, "A", "I", "R", btFile.get("transactionDate"), btFile.get("planCode"),
                  btFile.get("payPeriod").substring(0, 2), premiums, rSum, btFile.copy());
            }
          }
        } else if (btFile.get("transType").compareTo("SM") == 0
            || btFile.get("transType").compareTo("PD") == 0
            || btFile.get("transType").compareTo("RJ") == 0) {
          System.out.println("Check For Write ActionFlow:" + btFile.get("transType") + " " + nbFile.get("policyNo")
              + " " + nbFile.get("tempPolicyNo") + " " + nbFile.get("policyDate") + " "
              + bmvFile.get("cancelDate") + " " + yyyymmdd + " " + btFile.get("transCode"));
          // Java binds && tighter than ||, so this reads: any type other than PD passes, and a PD
          // passes only when (the policy number is all zeros or policyDate is on or after the run
          // key) and (cancelDate is all zeros or on or after the run key).
          if (btFile.get("transType").compareTo("PD") != 0
              || (M.itis(nbFile.get("policyNo"), '0') || nbFile.get("policyDate").compareTo(yyyymmdd) >= 0)
              && (M.itis(bmvFile.get("cancelDate"), '0') || bmvFile.get("cancelDate").compareTo(yyyymmdd) >= 0)) {
            System.out.println("Condition OK Write ActionFlow:" + btFile.get("transType") + " "
                + nbFile.get("policyNo") + " " + nbFile.get("tempPolicyNo"));
            // This second gate applies to PD only. The issue date must be all zeros or on or after
            // the run key; SM and RJ always pass both gates.
            if (btFile.get("transType").compareTo("PD") != 0
                || M.itis(bmvFile.get("issueDate"), '0')
                || bmvFile.get("issueDate").compareTo(yyyymmdd) >= 0) {
              System.out.println("Goto Write ActionFlow:" + btFile.get("transType") + " " + nbFile.get("policyNo")
                  + " " + nbFile.get("tempPolicyNo") + " " + btFile.get("transCode"));
              String tSum = getSumInsured(nbFile.get("tempPolicyNo"), nbFile.get("planCode"));
              String[] prms = getPremium(btFile.get("payPeriod").substring(0, 2));
              String[] pAf = new String[] { prms[0], prms[1] };
              writeOutputActionFlow(yyyymmdd, "M", nbFile.get("planCode"), btFile.get("transType").substring(0, 1),
                  btFile.get("transCode"), false, tSum, pAf, btFile.copy(), "", "1");
              if (PlanType.isBankRiderPlan(nbFile.get("planCode"))) {
                int intX = 0;
                String premRider = "0";
                for (boolean found = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); found; found = nbrFile.next()) {
                  if (nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) != 0) {
                    break;
                  }
                  intX = intX + 1;
                  System.out.println(intX + "5-------AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo") + " "
                      + nbFile.get("planCode") + " " + nbrFile.get("contract"));
                  String[] premiums = { "0", "0" };
                  if (nbrFile.get("status").charAt(0) != 'N'
                      && nbrFile.get("status").charAt(0) != 'S') {
                    continue;
                  }
                  if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
                    continue;
                  }
                  RiderSpec.riderType(nbrFile.get("contract"));
                  premiums[0] = M.multiply(nbrFile.get("premium"), "1", 2);
                  premiums[1] = M.multiply(M.addnum(nbrFile.get("extraEM"), nbrFile.get("extraEU")), "1", 2);
                  String rSum = M.multiply(nbrFile.get("sum"), "1", 2);
                  if (nbrFile.get("contract").charAt(0) == 'S'
                      && M.numeric(nbrFile.get("contract").substring(1))) {
                    rSum = M.multiply(M.setlen(nbrFile.get("contract").substring(1) + "00", 16), "1", 2);
                  }
                  writeOutputActionFlow(yyyymmdd, "R", nbrFile.get("contract"),
                      btFile.get("transType").substring(0, 1), btFile.get("transCode"), false, rSum, premiums,
                      btFile.copy(), "", "1");
                }
              }
            }
          }
        }
      } else {
        System.out.println("Write:" + btFile.get("policyRef") + " " + btFile.get("transType") + " "
            + btFile.get("seqNo"));
        // Only AA or CL rows whose transCode starts with 'R' are written. The length check keeps
        // charAt(0) away from an empty code.
        if ((btFile.get("transType").compareTo("AA") == 0 || btFile.get("transType").compareTo("CL") == 0)
            && btFile.get("transCode").trim().length() != 0
            && btFile.get("transCode").charAt(0) == 'R') {
          System.out.println("In TransTypeAA:CL:" + btFile.get("policyRef") + " " + btFile.get("transType") + " "
              + btFile.get("transCode"));
          String simType = btFile.get("transType");
          String simCode = btFile.get("transCode");
          String policyStatus = "PAYMENT";
          if (simType.compareTo("AA") == 0) {
            simType = "A";
          }
          // The mapping is as follows. AA becomes A. R4, R5, R9 and R15 become CL with RETURN. R14
          // becomes CL with SURRENDER. R11, R12, R13, R16 and R17 keep the type with RETURN. Any
          // other R code keeps the type with PAYMENT.
          if (simCode.compareTo("R4") == 0 || simCode.compareTo("R15") == 0
              || simCode.compareTo("R9") == 0 || simCode.compareTo("R5") == 0) {
            simType = "CL";
            policyStatus = "RETURN";
          } else if (simCode.compareTo("R14") == 0) {
            simType = "CL";
            policyStatus = "SURRENDER";
          } else if (simCode.compareTo("R11") == 0 || simCode.compareTo("R12") == 0
              || simCode.compareTo("R13") == 0 || simCode.compareTo("R16") == 0 || simCode.compareTo("R17") == 0) {
            policyStatus = "RETURN";
          }
          System.out.println("Write PolicyMainFrom AA:" + btFile.get("policyRef") + " " + btFile.get("transType")
              + " " + btFile.get("transCode"));
          String[] prms = getPremium(btFile.get("payPeriod").substring(0, 2));
          // No payment benefit row is written when bankmaster policyStatus1 starts with J, B, R,
          // L, U, E or A.
          if (bmsFile.get("policyStatus1").charAt(0) != 'J'
              && bmsFile.get("policyStatus1").charAt(0) != 'B'
              && bmsFile.get("policyStatus1").charAt(0) != 'R'
              && bmsFile.get("policyStatus1").charAt(0) != 'L'
              && bmsFile.get("policyStatus1").charAt(0) != 'U'
              && bmsFile.get("policyStatus1").charAt(0) != 'E'
              && bmsFile.get("policyStatus1").charAt(0) != 'A')
            writeOutputPaymentBenefit(payDate, simType, simCode, policyStatus, btFile.get("transactionDate"),
                btFile.copy(), "", lastStatusDate);
          // A bankmaster status of X or V with no cancel date recorded is handled as a
          // cancellation on payDate. cancelDate is set on the bankmovement record buffer, and CL
          // R5 commission, policy main and RETURN rows are written in that order.
          if (M.itis(bmvFile.get("cancelDate"), '0')
              && (bmsFile.get("policyStatus1").charAt(0) == 'X'
                  || bmsFile.get("policyStatus1").charAt(0) == 'V')) {

            bmvFile.set("cancelDate", payDate);
            // firstPay becomes the number of periods paid up to bankmaster's payPeriod under its
            // mode.
            nbFile.set("firstPay", getNoOfPeriod(bmsFile.get("payPeriod"), bmsFile.get("mode")));

            String[] pAf = new String[] { prms[0], prms[1] };
            writeOutputComm(payDate, "CL", "R5", lastStatusDate, "M", btFile.get("planCode"),
                btFile.get("payPeriod").substring(0, 2), pAf, M.multiply(btFile.get("sum"), "1", 2), btFile.copy());
            System.out.println("2 writeOutputPolicyMain---:" + bmvFile.get("cancelDate") + " CL R5 01 "
                + bmvFile.get("cancelDate"));
            writeOutputPolicyMain(bmvFile.get("cancelDate"), "CL", "R5", btFile.get("payPeriod").substring(0, 2),
                btFile.get("payPeriod"), prms, bmvFile.get("cancelDate"));

            writeOutputPaymentBenefit(bmvFile.get("cancelDate"), "CL", "R5", "RETURN", bmvFile.get("issueDate"),
                null, "", lstDate);

          } else {
            System.out.println("1 writeOutputPolicyMain---:" + lastStatusDate + " " + simType + " " + simCode + " "
                + btFile.get("payPeriod") + " " + lastStatusDate);
            writeOutputPolicyMain(payDate, simType, simCode, btFile.get("payPeriod").substring(0, 2),
                btFile.get("payPeriod"), prms, lastStatusDate);
          }

          // Rider Flow
          System.out.println("Write Rider  AA :" + btFile.get("policyRef") + " " + btFile.get("transType") + " "
              + btFile.get("seqNo"));
          if (PlanType.isBankRiderPlan(nbFile.get("planCode"))) {
            int intX = 0;
            String premRider = "0";
            for (boolean found = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); found; found = nbrFile.next()) {

              if (nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) != 0) {
                break;
              }
              intX = intX + 1;
              System.out.println(intX + "4------AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo") + " "
                  + nbFile.get("planCode") + " " + nbrFile.get("contract"));

              String[] premiums = { "0", "0" };
              if (nbrFile.get("status").charAt(0) != 'N'
                  && nbrFile.get("status").charAt(0) != 'S') {
                continue;
              }

              if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
                continue;
              }

              String riderPln = nbrFile.get("contract");
              RiderSpec.riderType(riderPln);

              System.out.println(intX + "T1 beforeWriteOutputPolicyRider==" + nbrFile.get("tempPolicyNo") + " "
                  + nbFile.get("planCode") + " " + nbrFile.get("contract"));

              writeOutputPolicyRider(payDate, simType, nbrFile.copy(), btFile.get("payPeriod"), btFile.get("mode"),
                  null, "N");
            }
          }
        }
      }
    }

    bmvFile.start(10);
    nbFile.start(0);
    dataType = "ISSUE";

    // bankmovement under index 10 is keyed by bank then approveDate. Approved records with no
    // payment date are skipped.
    for (boolean ok = bmvFile.equalGreat(bankCode + yyyymmdd); ok; ok = bmvFile.next()) {
      if (bmvFile.get("bankCode").compareTo(bankCode) != 0)
        break;

      String issueDate = bmvFile.get("approveDate");

      if (issueDate.substring(0, len).compareTo(yyyymmdd) != 0)
        break;

      if (M.itis(bmvFile.get("paymentDate"), '0'))
        continue;

      if (nbFile.equal(bmvFile.get("tempPolicyNo")) == false)
        continue;
      if (bankCode.compareTo(BankAssure.BAY) == 0) {
        if (rpFile.equal(nbFile.get("tempPolicyNo")) == false) {
          continue;
        }
      }
      if (insFile.equal(nbFile.get("tempPolicyNo")) == false)
        continue;

      // For BankAssure.BAY the reserved policy number replaces nbFile's policyNo, so every row for
      // this issue carries it.
      if (bankCode.compareTo(BankAssure.BAY) == 0) {
        nbFile.set("policyNo", rpFile.get("policyNo"));
      }
      // A missing bankmaster row is built on the spot. The process exits with status 1 if it still
      // cannot be found.
      if (bmsFile.equal(bmvFile.get("tempPolicyNo")) == false) {
        System.out.println("********************ERROR  Notfound in BankMaster:" + bmvFile.get("tempPolicyNo")
            + "**************");
        String planType = "O";
        if (PlanType.isBankMRTA(nbFile.get("planCode"))) {
          planType = "M";
        }
        BankMaster bm = new BankMaster(planType.charAt(0));
        bm.insertMaster(nbFile.get("policyNo"));
        if (!bmsFile.equal(nbFile.get("tempPolicyNo"))) {
          System.out.println("Not Found In bankmaster@adc===>" + nbFile.get("policyNo"));
          System.exit(1);
        }
      }

      lstDate = issueDate;
      // This saved copy bounds every instalment loop below, because those loops rewrite nbFile's
      // firstPay.
      String oriPayPeriod = nbFile.get("firstPay");
      if (M.cmps(oriPayPeriod, "1") > 0)
        nbFile.set("totalPremium", M.divide(nbFile.get("totalPremium"), nbFile.get("firstPay"), 0));
      for (boolean sOK = mvsFile.equalGreat(bmvFile.get("tempPolicyNo")); sOK; sOK = mvsFile.next()) {
        if (mvsFile.get("policyRef").compareTo(bmvFile.get("tempPolicyNo")) != 0)
          break;
        if ((mvsFile.get("oldSalesID").compareTo(mvsFile.get("newSalesID")) != 0)
            || (mvsFile.get("oldLeadID").compareTo(mvsFile.get("newLeadID")) != 0))
          if (M.cmps(mvsFile.get("moveDate").substring(0, len), issueDate.substring(0, len)) > 0) {
            nbFile.set("salesID", mvsFile.get("oldSalesID"));
            nbFile.set("originSalesID", mvsFile.get("oldLeadID"));
          }
        if (M.cmps(mvsFile.get("moveDate").substring(0, len), issueDate.substring(0, len)) <= 0)
          lstDate = mvsFile.get("moveDate");
      }

      bmsFile.set("planCode", nbFile.get("planCode"));
      bmsFile.set("policyNo", nbFile.get("policyNo"));
      bmsFile.set("mode", nbFile.get("mode"));
      nbFile.set("payDate", bmvFile.get("paymentDate"));

      // Load master record and insured details
      msRec = null;
      psRec = null;
      nmRec = null;
      if (!PlanType.isBankMRTA(nbFile.get("planCode"))
          && ordFile.equal(nbFile.get("policyNo"))) {
        msRec = ordFile.copy();
        if (nmFile.equal(ordFile.get("nameID"))
            && psFile.equal(nmFile.get("personID"))) {
          psRec = psFile.copy();
          nmRec = nmFile.copy();

          insFile.set("preName", nmFile.get("preName"));
          insFile.set("firstName", nmFile.get("firstName"));
          insFile.set("lastName", nmFile.get("lastName"));
          if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0) {
            insFile.set("idNo", psFile.get("referenceID"));
          }
          insFile.set("birthDate", psFile.get("birthDate"));
        }
      } else {
        if (PlanType.isBankMRTA(nbFile.get("planCode"))
            && cerFile.equal(nbFile.get("planCode") + nbFile.get("policyNo"))) {
          msRec = cerFile.copy();
          if (nmFile.equal(cerFile.get("nameID"))
              && psFile.equal(nmFile.get("personID"))) {
            psRec = psFile.copy();
            nmRec = nmFile.copy();

            insFile.set("preName", nmFile.get("preName"));
            insFile.set("firstName", nmFile.get("firstName"));
            insFile.set("lastName", nmFile.get("lastName"));
            if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0) {
              insFile.set("idNo", psFile.get("referenceID"));
            }
            insFile.set("birthDate", psFile.get("birthDate"));
          }
        }
      }

      String tSum = getSumInsured(nbFile.get("tempPolicyNo"), nbFile.get("planCode"));
      String[] prms = getPremium("01");
      String[] pAf = new String[] { prms[0], prms[1] };
      System.out.println("Before writeOutputActionFlow====FromApprove:" + bmvFile.get("tempPolicyNo") + " "
          + issueDate);
      String tPremExtra = M.addnum(pAf[0], pAf[1]);

      String oldIssue = "0";
      // One issue action flow is written per instalment paid at issue, numbered from 1 up to the
      // saved first-pay count.
      for (int in = 1; in <= M.ctoi(oriPayPeriod); in++) {
        writeOutputActionFlow(issueDate, "M", nbFile.get("planCode"), "A", "I", true, tSum, pAf,
            null, "", M.itoc(in));
      }

      // Rider Flow
      System.out.println("Befor Write ActionFlow Rider:" + bmvFile.get("tempPolicyNo") + " "
          + nbFile.get("planCode"));
      if (PlanType.isBankRiderPlan(nbFile.get("planCode"))) {
        int intX = 0;
        String premRider = "0";
        for (boolean found = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); found; found = nbrFile.next()) {

          if (nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) != 0) {
            break;
          }
          intX = intX + 1;
          System.out.println(intX + "6--------AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo") + " "
              + nbFile.get("planCode") + " " + nbrFile.get("contract"));
          String[] premiums = { "0", "0" };
          if (nbrFile.get("status").charAt(0) != 'N'
              && nbrFile.get("status").charAt(0) != 'S') {
            continue;
          }

          if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
            continue;
          }

          String riderPln = nbrFile.get("contract");
          RiderSpec.riderType(riderPln);
          premiums[0] = M.multiply(nbrFile.get("premium"), "1", 2);
          premiums[1] = M.multiply(M.addnum(nbrFile.get("extraEM"), nbrFile.get("extraEU")), "1", 2);

          String rSum = nbrFile.get("sum");
          if (nbrFile.get("contract").charAt(0) == 'S'
              && M.numeric(nbrFile.get("contract").substring(1))) {
            rSum = M.multiply(M.setlen(nbrFile.get("contract").substring(1) + "00", 16), "1", 2);
          }
          rSum = M.multiply(rSum, "1", 2);
          // Resetting firstPay here leaves the loop bounds unchanged, since they use oriPayPeriod.
          nbFile.set("firstPay", "001");
          for (int in = 1; in <= M.ctoi(oriPayPeriod); in++) {
            writeOutputActionFlow(issueDate, "R", nbrFile.get("contract"), "A", "I", true, rSum,
                premiums, null, "", M.itoc(in));
          }
        }
      }

      if (issueDate.compareTo(bmvFile.get("cancelDate")) != 0) {
        prms = getPremium("01");
        writeOutputPolicyMain(issueDate, "A", "I", "01", "0101", prms, issueDate);
      }

      if (issueDate.compareTo(bmvFile.get("cancelDate")) != 0) {
        System.out.println("GOTO writePolicyMain====FromApprove:" + bmvFile.get("tempPolicyNo") + " " + issueDate);

        prms = getPremium("01");
        writeOutputPolicyMain(issueDate, "A", "I", "01", "0101", prms, issueDate);
        System.out.println("After writeOutputActionFlow====FromApprove:" + bmvFile.get("tempPolicyNo") + " "
            + issueDate);

        if (PlanType.isBankRiderPlan(nbFile.get("planCode")) && issueDate.compareTo(bmvFile.get("cancelDate")) != 0) {
          int intX = 0;
          String premRider = "0";
          if (nbrFile.equal(nbFile.get("tempPolicyNo") + M.stou("\u0e0a\u0e27"))) {
            premRider = nbrFile.get("premium");
          }
          tPremExtra = M.subnum(tPremExtra, premRider);

          for (boolean found = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); found; found = nbrFile.next()) {
            if (nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) != 0) {
              break;
            }
            intX = intX + 1;
            System.out.println(intX + "7----------AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo") + " "
                + nbFile.get("planCode") + " " + nbrFile.get("contract"));
            String[] premiums = { "0", "0" };

            if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
              continue;
            }

            if (nbrFile.get("status").charAt(0) != 'N'
                && nbrFile.get("status").charAt(0) != 'S') {
              continue;
            }

            if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
              continue;
            }

            String riderPln = nbrFile.get("contract");
            RiderSpec.riderType(riderPln);

            System.out.println(intX + "T5 beforeWriteOutputPolicyRider==" + nbrFile.get("tempPolicyNo") + " "
                + nbFile.get("planCode") + " " + nbrFile.get("contract"));
            writeOutputPolicyRider(issueDate, "A", nbrFile.copy(), "0101", nbFile.get("mode"), null, "N");
          }
        }
      }

      // Pay periods start at "0101" and advance by mode with Insure.nextPayPeriod. firstPay is set
      // from the characters after the first two of each period.
      String lastTime = "0101";
      for (int in = 0; in < M.ctoi(oriPayPeriod); in++) {
        System.out.println("ISSUE  ==FirstPay:" + oriPayPeriod + " " + in);
        // Only later instalments advance the period, so the first payment always uses "0101".
        if (in > 0) {
          lastTime = Insure.nextPayPeriod(lastTime, nbFile.get("mode"));
        }
        bmsFile.set("payPeriod", lastTime);
        nbFile.set("firstPay", M.setlen(lastTime.substring(2), 3));
        System.out.println("------ISSUE WritePayment:" + nbFile.get("policyNo") + " " + nbFile.get("firstPay")
            + "==" + in);

        writeOutputPaymentBenefit(issueDate, "A", "I", "PAYMENT", nbFile.get("payDate"),
            null, "", lstDate);

        System.out.println("------ISSUE WriteComm:" + nbFile.get("policyNo") + " " + nbFile.get("firstPay") + "=="
            + in);

        beforeWriteOutputComm(issueDate, "A", "I");
      }
      System.out.println("==========END === ISSUE  ==FirstPay:" + oriPayPeriod);
    }

    // Check for Rejecting
    dataType = "REJECT";
    System.out.println("Search Rejecting  ");

    rfFile.start(2);
    nbFile.start(0);
    bmvFile.start(6);

    String lastNo = "";
    // bankmovement under index 6 is keyed by bank then cancelDate. Only cancellations in the run
    // day or month are read.
    for (boolean ok = bmvFile.equalGreat(bankCode + yyyymmdd); ok; ok = bmvFile.next()) {
      if (bmvFile.get("bankCode").compareTo(bankCode) != 0)
        break;

      String cancelDate = bmvFile.get("cancelDate");

      if (cancelDate.substring(0, len).compareTo(yyyymmdd) != 0)
        break;

      if (nbFile.equal(bmvFile.get("tempPolicyNo")) == false) {
        System.out.println("TEMP CON =- " + bmvFile.get("tempPolicyNo"));
        continue;
      }

      // Records never issued have no policy to cancel and write nothing.
      if (M.itis(bmvFile.get("issueDate"), '0')) {
        continue;
      }

      if (bmsFile.equal(bmvFile.get("tempPolicyNo")) == false)
        continue;
      if (insFile.equal(nbFile.get("tempPolicyNo")) == false)
        continue;

      if (bankCode.compareTo(BankAssure.BAY) == 0) {
        if (rpFile.equal(nbFile.get("tempPolicyNo")) == false)
          continue;

        nbFile.set("policyNo", rpFile.get("policyNo"));
      }

      // For check movesale
      for (boolean sOK = mvsFile.equalGreat(bmvFile.get("tempPolicyNo")); sOK; sOK = mvsFile.next()) {
        if (mvsFile.get("policyRef").compareTo(bmvFile.get("tempPolicyNo")) != 0)
          break;
        if ((mvsFile.get("oldSalesID").compareTo(mvsFile.get("newSalesID")) != 0)
            || (mvsFile.get("oldLeadID").compareTo(mvsFile.get("newLeadID")) != 0))
          if (M.cmps(mvsFile.get("moveDate").substring(0, len), cancelDate.substring(0, len)) > 0) {
            nbFile.set("salesID", mvsFile.get("oldSalesID"));
            nbFile.set("originSalesID", mvsFile.get("oldLeadID"));
          }
      }

      bmsFile.set("planCode", nbFile.get("planCode"));
      bmsFile.set("policyNo", nbFile.get("policyNo"));
      if (bankCode.compareTo(BankAssure.BAY) == 0) {
        bmsFile.set("policyNo", rpFile.get("policyNo"));
      }
      bmsFile.set("mode", nbFile.get("mode"));
      nbFile.set("payDate", bmvFile.get("paymentDate"));

      getNetPremium(nbFile.get("tempPolicyNo"));

      // Load master record and insured details
      msRec = null;
      psRec = null;
      nmRec = null;
      if (!PlanType.isBankMRTA(nbFile.get("planCode"))
          && ordFile.equal(nbFile.get("policyNo"))) {
        msRec = ordFile.copy();
        if (nmFile.equal(ordFile.get("nameID"))
            && psFile.equal(nmFile.get("personID"))) {
          psRec = psFile.copy();
          nmRec = nmFile.copy();

          insFile.set("preName", nmFile.get("preName"));
          insFile.set("firstName", nmFile.get("firstName"));
          insFile.set("lastName", nmFile.get("lastName"));
          if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0) {
            insFile.set("idNo", psFile.get("referenceID"));
          }
          insFile.set("birthDate", psFile.get("birthDate"));
        }
      } else {
        if (PlanType.isBankMRTA(nbFile.get("planCode"))
            && cerFile.equal(nbFile.get("planCode") + nbFile.get("policyNo"))) {
          msRec = cerFile.copy();
          if (nmFile.equal(cerFile.get("nameID"))
              && psFile.equal(nmFile.get("personID"))) {
            psRec = psFile.copy();
            nmRec = nmFile.copy();

            insFile.set("preName", nmFile.get("preName"));
            insFile.set("firstName", nmFile.get("firstName"));
            insFile.set("lastName", nmFile.get("lastName"));
            if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0) {
              insFile.set("idNo", psFile.get("referenceID"));
            }
            insFile.set("birthDate", psFile.get("birthDate"));
          }
        }
      }

      lstDate = bmvFile.get("cancelDate");

      if (PlanType.isBankMRTA(nbFile.get("planCode")) == false) {
        if (M.itis(bmvFile.get("issueDate"), '0') == true) {
          System.out.println("ISSUE IS 0 ");
          continue;
        }
        if (M.itis(bmvFile.get("paymentDate"), '0') == false) {
          // noPay is the number of periods paid under bankmaster's payPeriod and mode. When it
          // equals nbFile's firstPay it drops to 1, so at most one RETURN row is written below.
          int noPay = M.ctoi(getNoOfPeriod(bmsFile.get("payPeriod"), bmsFile.get("mode")));
          if (noPay == M.ctoi(nbFile.get("firstPay"))) {
            noPay = 1;
          }
          // Each entry of the voided-premium list is a String[] with the pay period at index 0 and
          // the pay date at index 1. Entry i feeds the i-th RETURN row, and indexes past the end
          // of the list write nothing.
          Vector refundList = getVoidedPremium(nbFile.get("policyNo"));
          if (!PlanType.isBankMRTA(nbFile.get("planCode")) && ordFile.equal(nbFile.get("policyNo"))) {
            System.out.println("ORD = " + ordFile.get("policyStatus1"));
            // An ordmast status other than X or V cancels with R4, while X or V cancels with R5.
            if (ordFile.get("policyStatus1").charAt(0) != 'X'
                && ordFile.get("policyStatus1").charAt(0) != 'V') {
              beforeWriteOutputComm(bmvFile.get("cancelDate"), "CL", "R4");
              String[] prms = getPremium("01");
              writeOutputPolicyMain(bmvFile.get("cancelDate"), "CL", "R4", "01", "0101", prms,
                  bmvFile.get("cancelDate"));
              for (int i = 0; i < noPay; i++) {
                if (refundList.size() == 0 || i >= refundList.size()) {
                  continue;
                }

                String[] pModes = (String[]) refundList.elementAt(i);

                bmsFile.set("payPeriod", pModes[0]);
                nbFile.set("payDate", pModes[1]);

                writeOutputPaymentBenefit(bmvFile.get("cancelDate"), "CL", "R4", "RETURN",
                    bmvFile.get("issueDate"), null, "", lstDate);
              }

              if (PlanType.isBankRiderPlan(nbFile.get("planCode"))
                  && bmvFile.get("issueDate").compareTo(bmvFile.get("cancelDate")) != 0) {
                int intX = 0;
                String premRider = "0";
                if (nbrFile.equal(nbFile.get("tempPolicyNo") + M.stou("\u0e0a\u0e27"))) {
                  premRider = nbrFile.get("premium");
                }
                for (boolean found = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); found; found = nbrFile.next()) {
                  if (nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) != 0) {
                    break;
                  }
                  intX = intX + 1;

                  System.out.println(intX + "9-----------AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo") + " "
                      + nbFile.get("planCode") + " " + nbrFile.get("contract"));
                  String[] premiums = { "0", "0" };

                  if (nbrFile.get("status").charAt(0) != 'N'
                      && nbrFile.get("status").charAt(0) != 'S') {
                    continue;
                  }

                  if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
                    continue;
                  }

                  String riderPln = nbrFile.get("contract");
                  RiderSpec.riderType(riderPln);
                  System.out.println(intX + "T6 beforeWriteOutputPolicyRider==" + nbrFile.get("tempPolicyNo") + " "
                      + nbFile.get("planCode") + " " + nbrFile.get("contract"));

                  writeOutputPolicyRider(bmvFile.get("issueDate"), "CL", nbrFile.copy(), "0101", nbFile.get("mode"),
                      null, "N");
                }
              }
            } else {
              beforeWriteOutputComm(bmvFile.get("cancelDate"), "CL", "R5");

              String[] prms = getPremium("01");
              writeOutputPolicyMain(bmvFile.get("cancelDate"), "CL", "R5", "01", "0101", prms,
                  bmvFile.get("cancelDate"));

              for (int i = 0; i < noPay; i++) {
                if (refundList.size() == 0 || i >= refundList.size()) {
                  continue;
                }

                String[] pModes = (String[]) refundList.elementAt(i);

                bmsFile.set("payPeriod", pModes[0]);
                nbFile.set("payDate", pModes[1]);

                writeOutputPaymentBenefit(bmvFile.get("cancelDate"), "CL", "R5", "RETURN",
                    bmvFile.get("issueDate"), null, "", lstDate);
              }
              if (PlanType.isBankRiderPlan(nbFile.get("planCode"))
                  && bmvFile.get("issueDate").compareTo(bmvFile.get("cancelDate")) != 0) {
                int intX = 0;
                String premRider = "0";
                if (nbrFile.equal(nbFile.get("tempPolicyNo") + M.stou("\u0e0a\u0e27"))) {
                  premRider = nbrFile.get("premium");
                }
                for (boolean found = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); found; found = nbrFile.next()) {
                  if (nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) != 0) {
                    break;
                  }
                  if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
                    continue;
                  }
                  intX = intX + 1;
                  System.out.println(intX + "8--------AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo") + " "
                      + nbFile.get("planCode") + " " + nbrFile.get("contract"));
                  String[] premiums = { "0", "0" };

                  if (nbrFile.get("status").charAt(0) != 'N'
                      && nbrFile.get("status").charAt(0) != 'S') {
                    continue;
                  }

                  String riderPln = nbrFile.get("contract");
                  RiderSpec.riderType(riderPln);
                  System.out.println(intX + "T6 beforeWriteOutputPolicyRider==" + nbrFile.get("tempPolicyNo") + " "
                      + nbFile.get("planCode") + " " + nbrFile.get("contract"));

                  writeOutputPolicyRider(bmvFile.get("issueDate"), "CL", nbrFile.copy(), "0101", nbFile.get("mode"),
                      null, "N");
                }
              }
            }
          } else {
            // Without an ordmast row the cancellation uses R4. Every RETURN row gets a pay period
            // of "01" followed by noPay set to two characters.
            beforeWriteOutputComm(bmvFile.get("cancelDate"), "CL", "R4");
            String[] prms = getPremium("01");
            writeOutputPolicyMain(bmvFile.get("cancelDate"), "CL", "R4", "01", "0101", prms,
                bmvFile.get("cancelDate"));
            for (int i = 0; i < noPay; i++) {
              bmsFile.set("payPeriod", "01" + M.setlen(M.itoc(noPay), 2));
              writeOutputPaymentBenefit(bmvFile.get("cancelDate"), "CL", "R4", "RETURN",
                  bmvFile.get("issueDate"), null, "", lstDate);
            }
            if (PlanType.isBankRiderPlan(nbFile.get("planCode"))
                && bmvFile.get("issueDate").compareTo(bmvFile.get("cancelDate")) != 0) {
              int intX = 0;
              String premRider = "0";
              if (nbrFile.equal(nbFile.get("tempPolicyNo") + M.stou("\u0e0a\u0e27"))) {
                premRider = nbrFile.get("premium");
              }
              for (boolean found = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); found; found = nbrFile.next()) {
                if (nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) != 0) {
                  break;
                }
                intX = intX + 1;
                System.out.println(intX + "AAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo") + " "
                    + nbFile.get("planCode") + " " + nbrFile.get("contract"));
                String[] premiums = { "0", "0" };

                if (nbrFile.get("status").charAt(0) != 'N'
                    && nbrFile.get("status").charAt(0) != 'S') {
                  continue;
                }

                if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
                  continue;
                }

                String riderPln = nbrFile.get("contract");
                RiderSpec.riderType(riderPln);
                System.out.println(intX + "T7 beforeWriteOutputPolicyRider==" + nbrFile.get("tempPolicyNo") + " "
                    + nbFile.get("planCode") + " " + nbrFile.get("contract"));

                writeOutputPolicyRider(bmvFile.get("issueDate"), "CL", nbrFile.copy(), "0101", nbFile.get("mode"),
                    null, "N");
              }
            }
          }
        }
      } else {
        if (M.itis(bmvFile.get("issueDate"), '0') == true) {
          System.out.println("ISSUE IS 0 ");
          continue;
        }
        if (cerFile.equal(nbFile.get("planCode") + nbFile.get("policyNo"))) {
          System.out.println("CERT = " + nbFile.get("tempPolicyNo") + " " + cerFile.get("statCer"));
          String toCRC = "R4";
          // MRTA certificates with statCer C cancel as R4 and those with V as R5. Any other status
          // writes nothing.
          if (cerFile.get("statCer").charAt(0) == 'C' || cerFile.get("statCer").charAt(0) == 'V') {
            if (cerFile.get("statCer").charAt(0) == 'V') {
              toCRC = "R5";
            }

            beforeWriteOutputComm(bmvFile.get("cancelDate"), "CL", toCRC);

            String[] prms = getPremium("01");
            writeOutputPolicyMain(bmvFile.get("cancelDate"), "CL", toCRC, "01", "0101", prms,
                bmvFile.get("cancelDate"));

            writeOutputPaymentBenefit(bmvFile.get("cancelDate"), "CL", toCRC, "RETURN",
                bmvFile.get("issueDate"), null, "", lstDate);
          }
        } else {
          // With no certificate, a paid and issued application writes CL R4 commission, policy
          // main and RETURN rows. Otherwise only the commission row is written.
          System.out.println("Refuse .................");
          if (M.itis(bmvFile.get("paymentDate"), '0') == false && M.itis(bmvFile.get("issueDate"), '0') == false) {
            beforeWriteOutputComm(bmvFile.get("cancelDate"), "CL", "R4");

            String[] prms = getPremium("01");
            writeOutputPolicyMain(bmvFile.get("cancelDate"), "CL", "R4", "01", "0101", prms,
                bmvFile.get("cancelDate"));

            writeOutputPaymentBenefit(bmvFile.get("cancelDate"), "CL", "R4", "RETURN",
                bmvFile.get("issueDate"), null, "", lstDate);
          } else {
            beforeWriteOutputComm(bmvFile.get("cancelDate"), "CL", "R4");
          }
        }
      }
    }

    // Move Sales
    System.out.println("-----Before Move Sales ");

    dataType = "MOVE";
    mvsFile.start(1);
    bmvFile.start(0);
    nbFile.start(0);
    for (boolean ok = mvsFile.equalGreat(yyyymmdd); ok; ok = mvsFile.next()) {
      System.out.println("-----In Move Sales " + mvsFile.get("oldSalesID"));

      // Rows are used only when oldSalesID has "805" at positions 1 to 3. The date break below
      // runs only for rows that pass this test, so skipped rows never end the scan.
      if (mvsFile.get("oldSalesID").substring(1, 4).compareTo("805") != 0)
        continue;
      if (mvsFile.get("moveDate").substring(0, len).compareTo(yyyymmdd) != 0)
        break;

      // bankmovement is located here and again below for the same policy, both times under index 0
      // set above.
      if (bmvFile.equal(bankCode + mvsFile.get("policyRef")) == false)
        continue;
      if (nbFile.equal(mvsFile.get("policyRef")) == false)
        continue;
      if (bmsFile.equal(mvsFile.get("policyRef")) == false)
        continue;
      if (insFile.equal(nbFile.get("tempPolicyNo")) == false)
        continue;

      if (bankCode.compareTo(BankAssure.BAY) == 0) {
        if (rpFile.equal(nbFile.get("tempPolicyNo")) == false) {
          continue;
        }
      }

      bmsFile.set("planCode", nbFile.get("planCode"));
      bmsFile.set("policyNo", nbFile.get("policyNo"));
      if (bankCode.compareTo(BankAssure.BAY) == 0) {
        bmsFile.set("policyNo", rpFile.get("policyNo"));
      }
      bmsFile.set("mode", nbFile.get("mode"));
      nbFile.set("payDate", bmvFile.get("paymentDate"));

      // Load master record and insured details
      msRec = null;
      psRec = null;
      nmRec = null;
      if (!PlanType.isBankMRTA(nbFile.get("planCode"))
          && ordFile.equal(nbFile.get("policyNo"))) {
        msRec = ordFile.copy();
        if (nmFile.equal(ordFile.get("nameID"))
            && psFile.equal(nmFile.get("personID"))) {
          psRec = psFile.copy();
          nmRec = nmFile.copy();

          insFile.set("preName", nmFile.get("preName"));
          insFile.set("firstName", nmFile.get("firstName"));
          insFile.set("lastName", nmFile.get("lastName"));
          if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0) {
            insFile.set("idNo", psFile.get("referenceID"));
          }
          insFile.set("birthDate", psFile.get("birthDate"));
        }
      } else {
        if (PlanType.isBankMRTA(nbFile.get("planCode"))
            && cerFile.equal(nbFile.get("planCode") + nbFile.get("policyNo"))) {
          msRec = cerFile.copy();
          if (nmFile.equal(cerFile.get("nameID"))
              && psFile.equal(nmFile.get("personID"))) {
            psRec = psFile.copy();
            nmRec = nmFile.copy();

            insFile.set("preName", nmFile.get("preName"));
            insFile.set("firstName", nmFile.get("firstName"));
            insFile.set("lastName", nmFile.get("lastName"));
            if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0) {
              insFile.set("idNo", psFile.get("referenceID"));
            }
            insFile.set("birthDate", psFile.get("birthDate"));
          }
        }
      }

      lstDate = mvsFile.get("moveDate");
      System.out.println("-----In Move Sales OK " + mvsFile.get("oldSalesID") + " " + mvsFile.get("moveDate"));
      if ((mvsFile.get("oldSalesID").compareTo(mvsFile.get("newSalesID")) != 0)
          || (mvsFile.get("oldLeadID").compareTo(mvsFile.get("newLeadID")) != 0))
        if (bmvFile.equal(bankCode + mvsFile.get("policyRef"))) {
          // Only a move after the issue date is reported. nbFile carries the old IDs for the R7
          // commission row and the new IDs for the R7+ row, so each pair of set calls must stay
          // ahead of its write.
          if (M.cmps(mvsFile.get("moveDate").substring(0, len),
              bmvFile.get("issueDate").substring(0, len)) > 0) {
            nbFile.set("salesID", mvsFile.get("oldSalesID"));
            nbFile.set("originSalesID", mvsFile.get("oldLeadID"));
            // returnDate on the record buffer is set to the move date before the commission rows
            // are written.
            bmvFile.set("returnDate", mvsFile.get("moveDate"));

            getNetPremium(nbFile.get("tempPolicyNo"));

            beforeWriteOutputComm(mvsFile.get("moveDate"), "A", "R7");

            nbFile.set("salesID", mvsFile.get("newSalesID"));
            nbFile.set("originSalesID", mvsFile.get("newLeadID"));
            beforeWriteOutputComm(mvsFile.get("moveDate"), "A", "R7+");

            String[] prms = getPremium("01");
            writeOutputPolicyMain(mvsFile.get("moveDate"), "A", "R7", "01",
                "0101", prms, mvsFile.get("moveDate"));

            if (PlanType.isBankRiderPlan(nbFile.get("planCode"))
                && bmvFile.get("issueDate").compareTo(bmvFile.get("cancelDate")) != 0) {
              int intX = 0;
              String premRider = "0";
              if (nbrFile.equal(nbFile.get("tempPolicyNo") + M.stou("\u0e0a\u0e27"))) {
                premRider = nbrFile.get("premium");
              }
              for (boolean found = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); found; found = nbrFile.next()) {
                if (nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) != 0) {
                  break;
                }
                intX = intX + 1;
                System.out.println(intX + "10---------AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo") + " "
                    + nbFile.get("planCode") + " " + nbrFile.get("contract"));
                String[] premiums = { "0", "0" };

                if (nbrFile.get("status").charAt(0) != 'N'
                    && nbrFile.get("status").charAt(0) != 'S') {
                  continue;
                }

                if (nbrFile.get("contract").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
                  continue;
                }

                String riderPln = nbrFile.get("contract");
                RiderSpec.riderType(riderPln);

                System.out.println(intX + "T8 beforeWriteOutputPolicyRider==" + nbrFile.get("tempPolicyNo") + " "
                    + nbFile.get("planCode") + " " + nbrFile.get("contract"));

                writeOutputPolicyRider(bmvFile.get("issueDate"), "A", nbrFile.copy(), "0101", nbFile.get("mode"),
                    null, "N");
              }
            }
          }
        }
    }
    mvsFile.start(0);
    bmvFile.start(0);

    System.out.println("End MoveSales");

    System.out.println("Start DueList");

    dataType = "DUELIST";

    System.out.println("Start ubFile");
    ordFile.start(3);
    ubFile.start(1);
    System.out.println("Start rfFile");
    rfFile.start(0);
    System.out.println("Start nbFile");
    nbFile.start(3);

    System.out.println("Start Search");

    // The due window ends two months after the run key, as computed by DateInfo.nextMonth.
    String queueWrite = DateInfo.nextMonth(yyyymmdd, 2);

    System.out.println("withinDate:" + queueWrite + "  " + yyyymmdd);

    // ordmast under index 3 is read from "C805". Only rows whose salesID starts with "C805" are
    // used, and the first other prefix ends the scan.
    for (boolean ok = ordFile.great("C805"); ok; ok = ordFile.next()) {
      if (ordFile.get("salesID").substring(0, 4).compareTo("C805") != 0) {
        break;
      }
      System.out.println("policyNo:" + ordFile.get("policyNo") + " " + ordFile.get("policyStatus1"));
      // policyStatus1 must occur within "IJLRA" for the policy to be listed.
      if ("IJLRA".indexOf(ordFile.get("policyStatus1")) < 0) {
        continue;
      }
      // Only yyyymm is compared, so any due date in the window's final month is still listed.
      if (M.cmps(ordFile.get("dueDate").substring(0, 6), queueWrite.substring(0, 6)) > 0) {
        continue;
      }

      System.out.println("DUE - " + ordFile.get("dueDate") + " " + queueWrite + " " + ordFile.get("policyNo"));
      if (nbFile.equal(ordFile.get("policyNo")) == false) {
        continue;
      } else {
        System.out.println("policyNo:" + nbFile.get("tempPolicyNo") + " " + ordFile.get("policyStatus1"));
        if (insFile.equal(nbFile.get("tempPolicyNo")) == false
            || (bmvFile.equal(bankCode + nbFile.get("tempPolicyNo")) == false)) {
          continue;
        }
      }

      for (boolean sOK = mvsFile.equalGreat(bmvFile.get("tempPolicyNo")); sOK; sOK = mvsFile.next()) {
        if (mvsFile.get("policyRef").compareTo(bmvFile.get("tempPolicyNo")) != 0)
          break;
        if ((mvsFile.get("oldSalesID").compareTo(mvsFile.get("newSalesID")) != 0)
            || (mvsFile.get("oldLeadID").compareTo(mvsFile.get("newLeadID")) != 0))
          if (M.cmps(mvsFile.get("moveDate").substring(0, len), yyyymmdd.substring(0, len)) > 0) {
            nbFile.set("salesID", mvsFile.get("oldSalesID"));
            nbFile.set("originSalesID", mvsFile.get("oldLeadID"));
          }
      }

      lstDate = getLastStatusDate(yyyymmdd.substring(0, len));
      System.out.println("DueList OK" + ordFile.get("policyNo"));

      // queueDate on the bankmovement buffer takes the ordmast due date before the due-list row is
      // written.
      bmvFile.set("queueDate", ordFile.get("dueDate"));

      nbFile.set("firstPay", "1");
      nbFile.set("planCode", ordFile.get("planCode"));
      System.out.println("Write DueList " + ordFile.get("policyNo"));

      String[] masterAMT = getMasterPremium(ordFile.get("policyNo"),
          Insure.nextPayPeriod(ordFile.get("payPeriod"), ordFile.get("mode")), M.stou("\u0e0a\u0e27"));

      System.out.println("After getMasterPremium:" + masterAMT[0]);
      writeOutputDueList(masterAMT, null, "0");

      // For Rider
      System.out.println("For Write DueList Rider " + ordFile.get("policyNo"));
      if (PlanType.isBankRiderPlan(nbFile.get("planCode"))) {
        int intX = 0;
        String premRider = "0";
        System.out.println("DueList Check Rider" + ordFile.get("policyNo"));
        for (boolean found = ridFile.equalGreat(ordFile.get("policyNo")); found; found = ridFile.next()) {

          if (ridFile.get("policyNo").compareTo(ordFile.get("policyNo")) != 0) {
            break;
          }
          intX = intX + 1;
          System.out.println(intX + "11----------AAAAAAAAAAAAAAA" + ridFile.get("policyNo") + " "
              + ordFile.get("planCode") + " " + ridFile.get("riderType"));
          String[] premiums = { "0", "0" };

          if ((ridFile.get("riderStatus").charAt(0) != 'N' && ridFile.get("riderStatus").charAt(0) != 'S')
              || ridFile.get("riderType").trim().compareTo(M.stou("\u0e0a\u0e27")) == 0) {
            continue;
          }

          String riderPln = ridFile.get("riderType");
          RiderSpec.riderType(riderPln);

          String rSum = M.multiply(ridFile.get("riderSum"), "1", 2);
          if (ridFile.get("riderType").charAt(0) == 'S'
              && M.numeric(ridFile.get("riderType").substring(1))) {
            rSum = M.multiply(M.setlen(ridFile.get("riderType").substring(1) + "00", 16), "1", 2);
          }

          nbFile.set("firstPay", "001");

          System.out.println("Write DueList Rider" + ordFile.get("policyNo"));

          String[] masterMain = getMasterPremium(ordFile.get("policyNo"),
              Insure.nextPayPeriod(ordFile.get("payPeriod"), ordFile.get("mode")), riderPln);

          writeOutputDueList(masterMain, ridFile.copy(), rSum);
        }
      }
    }

    System.out.println("before writeControlFile");
    dataType = "";

    nbFile.start(3);
    bmvFile.start(0);
    ordFile.start(0);
    // paycmastord is read from "70000000". The scan stops at the first policy number not starting
    // with '7', and only pay dates equal to the run key are used.
    for (boolean ok = pcmFile.equalGreat("70000000"); ok; ok = pcmFile.next()) {
      if (pcmFile.get("policyNo").charAt(0) != '7') {
        break;
      }
      System.out.println("Check===PaycMast:" + pcmFile.get("policyNo") + " " + pcmFile.get("payDate") + ":"
          + yyyymmdd);
      if (pcmFile.get("payDate").compareTo(yyyymmdd) != 0) {
        continue;
      }
      System.out.println("OK===PaycMast:" + pcmFile.get("policyNo") + " " + pcmFile.get("payDate") + ":"
          + yyyymmdd);
      if (ordFile.equal(pcmFile.get("policyNo")) == false) {
        continue;
      }
      if (nbFile.equal(pcmFile.get("policyNo")) == false) {
        continue;
      }

      if (bmvFile.equal(bankCode + nbFile.get("tempPolicyNo")) == false) {
        continue;
      }

      if (bmsFile.equal(bmvFile.get("tempPolicyNo")) == false) {
        continue;
      }

      if (bankCode.compareTo(BankAssure.BAY) == 0) {
        if (rpFile.equal(nbFile.get("tempPolicyNo")) == false) {
          continue;
        }
      }
      if (insFile.equal(nbFile.get("tempPolicyNo")) == false) {
        continue;
      }

      // ordmast values replace nbFile's sales ID, plan, mode and effective date for the coupon
      // rows.
      nbFile.set("salesID", ordFile.get("salesID"));
      nbFile.set("planCode", ordFile.get("planCode"));
      nbFile.set("mode", ordFile.get("mode"));
      nbFile.set("effectiveDate", ordFile.get("effectiveDate"));

      // For check movesale
      for (boolean sOK = mvsFile.equalGreat(bmvFile.get("tempPolicyNo")); sOK; sOK = mvsFile.next()) {
        if (mvsFile.get("policyRef").compareTo(bmvFile.get("tempPolicyNo")) != 0)
          break;
        if ((mvsFile.get("oldSalesID").compareTo(mvsFile.get("newSalesID")) != 0)
            || (mvsFile.get("oldLeadID").compareTo(mvsFile.get("newLeadID")) != 0))
          if (M.cmps(mvsFile.get("moveDate").substring(0, len), yyyymmdd.substring(0, len)) > 0) {
            nbFile.set("salesID", mvsFile.get("oldSalesID"));
            nbFile.set("originSalesID", mvsFile.get("oldLeadID"));
          }
      }

      bmsFile.set("planCode", nbFile.get("planCode"));
      bmsFile.set("policyNo", nbFile.get("policyNo"));
      if (bankCode.compareTo(BankAssure.BAY) == 0) {
        bmsFile.set("policyNo", rpFile.get("policyNo"));
      }
      bmsFile.set("mode", nbFile.get("mode"));

      lstDate = getLastStatusDate(yyyymmdd);
      System.out.println("After getLastStatusDate:" + lstDate);
      msRec = null;
      psRec = null;
      nmRec = null;
      if (!PlanType.isBankMRTA(nbFile.get("planCode"))
          && ordFile.equal(nbFile.get("policyNo"))) {
        msRec = ordFile.copy();
        if (nmFile.equal(ordFile.get("nameID"))
            && psFile.equal(nmFile.get("personID"))) {
          psRec = psFile.copy();
          nmRec = nmFile.copy();

          insFile.set("preName", nmFile.get("preName"));
          insFile.set("firstName", nmFile.get("firstName"));
          insFile.set("lastName", nmFile.get("lastName"));
          if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0) {
            insFile.set("idNo", psFile.get("referenceID"));
          }
          insFile.set("birthDate", psFile.get("birthDate"));
        }
      } else {
        if (PlanType.isBankMRTA(nbFile.get("planCode"))
            && cerFile.equal(nbFile.get("planCode") + nbFile.get("policyNo"))) {
          msRec = cerFile.copy();
          if (nmFile.equal(cerFile.get("nameID"))
              && psFile.equal(nmFile.get("personID"))) {
            psRec = psFile.copy();
            nmRec = nmFile.copy();

            insFile.set("preName", nmFile.get("preName"));
            insFile.set("firstName", nmFile.get("firstName"));
            insFile.set("lastName", nmFile.get("lastName"));
            if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0) {
              insFile.set("idNo", psFile.get("referenceID"));
            }
            insFile.set("birthDate", psFile.get("birthDate"));
          }
        }
      }

      System.out.println("Before WriteData===PaycMast:" + pcmFile.get("policyNo") + " " + pcmFile.get("payDate")
          + ":" + yyyymmdd + " lastStatusDate:" + lstDate);
      String subStatus = "A";
      // An lSubStatus of R4, R5, R9, R10, R14, R15 or R17 reports the coupon as CL. Anything else,
      // including the initial "I", reports it as A.
      if (lSubStatus.compareTo("R4") == 0 || lSubStatus.compareTo("R5") == 0
          || lSubStatus.compareTo("R9") == 0 || lSubStatus.compareTo("R10") == 0 || lSubStatus.compareTo("R14") == 0
          || lSubStatus.compareTo("R15") == 0 || lSubStatus.compareTo("R17") == 0) {
        subStatus = "CL";
      }
      writeOutputPaymentBenefit(yyyymmdd, subStatus, lSubStatus, "COUPON",
          yyyymmdd, null, "", lstDate);

      String[] prms = getPremium(bmsFile.get("payPeriod").substring(0, 2));
      writeOutputPolicyMain(yyyymmdd, subStatus, lSubStatus,
          pcmFile.get("payYear"),
          bmsFile.get("payPeriod"), prms, lstDate);

    }

    System.out.println("before writeControlFile");

    // These run after every pass, once the count and total fields updated by this constructor are
    // final.
    writeControlFile();
    writeReconcileFile();
    writeControlFileForRec();

    writeFreelookFile();
  }

    /**
     * Builds the output records for the current policy before the common output step runs,
     * covering the main premium lines and the bank rider lines. Record types R4, R9 and R5
     * write one set of lines per period, taking voided premiums into account.
     */
    void beforeWriteOutputComm(String processDate, String paymentDate,
                               String recordType) throws Exception {
        System.out.println("+++++++++++++++In beforeWriteOutputComm " + nbFile.get("policyNo") + " " + recordType + "++++++++++++++");
        String SumInsured = getSumInsured(nbFile.get("tempPolicyNo"), nbFile.get("planCode"));
        String[] premium = getPremium(bmsFile.get("payPeriod").substring(0, 2));
        String amtPremium[] = new String[] { premium[0], premium[1]};
        String EffDate = DateInfo.calyymmdd(nbFile.get("effectiveDate"), processDate);
        String PolAge = "";
        // Policy age rounds up to the next whole year. If anything is left after the two-digit
        // year part, the year count is incremented. For example, "050312" gives "06", while an
        // exact "070000" stays "07".
        if (M.cmps(EffDate.substring(2), "0") > 0) {
            PolAge = M.inc(EffDate.substring(0, 2));
        }
        else {
            PolAge = EffDate.substring(0, 2);
        }
        System.out.println("Cal policyAge:" + nbFile.get("effectiveDate") + " " + processDate + "====" + PolAge);

        if (recordType.compareTo("R4") == 0 || recordType.compareTo("R9") == 0 || recordType.compareTo("R5") == 0) {
            nbFile.set("payDate", bmvFile.get("paymentDate"));
            // Number of periods to write for R4, R9 and R5. When it equals the policy's firstPay
            // value, only one period is written.
            int ascend = M.ctoi(getNoOfPeriod(bmsFile.get("payPeriod"), bmsFile.get("mode")));
            if (ascend == M.ctoi(nbFile.get("firstPay"))) {
                ascend = 1;
            }
            Vector vNbCov = getVoidedPremium(nbFile.get("policyNo"));
            for (int i = 0; i < ascend; i++) {
                // The first vNbCov.size() periods take their payPeriod and payDate from the
                // voided-premium entries. Later periods keep whatever values were set last. These
                // fields are changed on the shared records and keep their values after this method
                // returns.
                if (vNbCov.size() != 0 && i < vNbCov.size()) {
                    String nbCov[] = (String[]) vNbCov.elementAt(i);
                    bmsFile.set("payPeriod", nbCov[0]);
                    nbFile.set("payDate", nbCov[1]);
                }
                System.out.println("writeOutputComm  Main" + nbFile.get("policyNo") + " " + recordType + " " + bmsFile.get("payPeriod") + " " + nbFile.get("payDate"));
                // The premium is looked up again because payPeriod may have just changed. Its
                // first two characters select the premium.
                premium = getPremium(bmsFile.get("payPeriod").substring(0, 2));
                String strAmtPremium[] = new String[] { premium[0], premium[1]};

                writeOutputComm(processDate, paymentDate, recordType, processDate, "M", nbFile.get("planCode"), PolAge, strAmtPremium, SumInsured, null);
                    if (PlanType.isBankRiderPlan(nbFile.get("planCode"))) {
                        int count_i1 = 0;
                        String vReadNext = "0";
                        // Rider records are read from the first key at or after tempPolicyNo.
                        // Reading stops at the end of the file or at the first record for another
                        // policy, so only this policy's riders are visited.
                        for (boolean read = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); read && nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) == 0;
                                     read = nbrFile.next()) {
                            count_i1++;
                            System.out.println(count_i1 + "12------------" + "AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo") + " " + nbFile.get("planCode") + " " + nbrFile.get("contract"));
                            String strAmtRiderPre[] = new String[] { "0.00", "0.00"};
                            // Only riders with status N or S are written, and a rider whose
                            // trimmed contract equals the given code is skipped. Status and
                            // contract must be non-empty, or charAt(0) throws.
                            if ( (nbrFile.get("status").charAt(0) == 'N' || nbrFile.get("status").charAt(0) == 'S')
                                 && (nbrFile.get("contract").trim().compareTo(M.stou(
                                "\u0e0a\u0e27")) != 0)) {
                                // Multiplying by "1" at scale 2 gives the amount with two
                                // decimals.
                                strAmtRiderPre[0] = M.multiply(nbrFile.get("premium"), "1", 2);
                                strAmtRiderPre[1] = M.multiply(M.addnum(nbrFile.get("extraEM"), nbrFile.get("extraEU")), "1", 2);
                                SumInsured = M.multiply(nbrFile.get("sum"), "1", 2);
                                // A contract of 'S' followed by digits carries its own sum
                                // insured. Those digits with "00" appended replace the record's
                                // sum, so "S500" gives 50000.00.
                                if (nbrFile.get("contract").charAt(0) == 'S' && M.numeric(nbrFile.get("contract").substring(1)) == true) {
                                    SumInsured = M.multiply(M.setlen(nbrFile.get("contract").substring(1) + "00", 16), "1", 2);
                                }
                                System.out.println("writeOutputComm  Rider" + nbFile.get("policyNo") + " " + recordType + " " + strAmtRiderPre);
                                writeOutputComm(processDate, paymentDate, recordType, processDate, "R", nbrFile.get("contract"), PolAge, strAmtRiderPre, SumInsured, null);
                            }
                        }
                }
            }
        }
        else {
            System.out.println("writeOutputComm  Main" + nbFile.get("policyNo") + " " + paymentDate + " " + recordType + " " + processDate + " " + amtPremium);
            writeOutputComm(processDate, paymentDate, recordType, processDate, "M", nbFile.get("planCode"), PolAge, amtPremium, SumInsured, null);
            if (PlanType.isBankRiderPlan(nbFile.get("planCode"))) {
                int count_i = 0;
                String vRead = "0";
                // Same rider scan as above, but here each rider keeps its own sum insured.
                for (boolean read = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); read && nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) == 0;
                             read = nbrFile.next()) {
                    count_i++;
                    System.out.println(count_i + "13-----------" + "AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo") + " " + nbFile.get("planCode") + " " + nbrFile.get("contract"));
                    String strAmountRiderPre[] = new String[] { "0.00", "0.00"};
                    if ( (nbrFile.get("status").charAt(0) == 'N' || nbrFile.get("status").charAt(0) == 'S')
                         && (nbrFile.get("contract").trim().compareTo(M.
                            stou("\u0e0a\u0e27")) != 0)) {
                        strAmountRiderPre[0] = M.multiply(nbrFile.get("premium"), "1", 2);
                        strAmountRiderPre[1] = M.multiply(M.addnum(nbrFile.get("extraEM"), nbrFile.get("extraEU")), "1", 2);
                        String riderSumInsured = M.multiply(nbrFile.get("sum"), "1", 2);
                        if (nbrFile.get("contract").charAt(0) == 'S' && M.numeric(nbrFile.get("contract").substring(1)) == true) {
                            riderSumInsured = M.multiply(M.setlen(nbrFile.get("contract").substring(1) + "00", 16), "1", 2);
                        }
                        System.out.println("writeOutputComm  Rider" + nbFile.get("policyNo") + " " + recordType + " " + strAmountRiderPre);
                        writeOutputComm(processDate, paymentDate, recordType, processDate, "R", nbrFile.get("contract"), PolAge, strAmountRiderPre, riderSumInsured, null);
                    }
                }
            }
        }
    System.out.println("+++++++++++++++End In beforeWriteOutputComm " + nbFile.get("policyNo") + " " + recordType + "++++++++++++++");
    }
  
       /**
        * Builds and writes one action-flow line for a policy or rider, using the temp file to skip
        * unchanged cases. status, substatus and pflag must be non-empty, and prem needs at least
        * two entries.
        */
       void writeOutputActionFlow(String start, String pflag,String plan,
                                  String status,String substatus,boolean approved,
                                  String sumins,String[] prem,
                                  Record dstran,String oldrefno,String seqpayment
                                  ) throws Exception
        {
          // Outside daily mode nothing is written and the temp file is not touched.
          if (!daily) return;

          // For a status starting with 'R', the cancelDate test can end the call before the temp
          // file or output is touched.
          if (status.charAt(0)=='R')
          {
              if (!M.itis(bmvFile.get("cancelDate"),'0')) return;
          }

          String polno = nbFile.get("policyNo");
          // When the temporary number maps to a real policy, that policy number is used both in
          // the dedup key and in the output.
          if (rpFile.equal(bmvFile.get("tempPolicyNo"))) polno = rpFile.get("policyNo");
          String totprem = M.addnum(prem[0],prem[1]);

          String seqstatus ="1";
          String refno="";
          // payment sequence kept in the temp action-flow file
          String seqpay ="1";

          // The reference is compared when deduplicating, so a new dstran reference makes the row
          // count as changed.
          if (dstran != null) refno = dstran.get("reference");
          else refno = oldrefno;
          System.out.println("In WriteOutputActionFlow:"+polno+" "+plan+" "+status);
          // Rows are deduplicated per key of flag, policy number and plan (plan filled to width 4
          // by TextUtility.fillString), so a rerun over the same data adds no second line for an
          // unchanged case.
          if (afTmp.equal(pflag+polno+TextUtility.fillString(plan,4,false)))
          {
              System.out.println("Found Not Write WriteOutputActionFlow:"+polno+" "+plan+" "+status);
              // If status, sub-status, total premium and reference all match the stored row, the
              // call returns here and no output line is written.
              if ((afTmp.get("status").compareTo(status)==0)&&(afTmp.get("subStatus").compareTo(substatus)==0)
                      &&(M.cmps(afTmp.get("totPrem"),totprem)==0)&&(afTmp.get("refNo").compareTo(refno)==0)) return;
              else
              {
                  // A change of premium or reference resets the stored seqPayment to seqpay, which
                  // is always "1" here.
                  if (!((M.cmps(afTmp.get("totPrem"),totprem)==0)&&(afTmp.get("refNo").compareTo(refno)==0))) afTmp.set("seqPayment",seqpay);
                  if ((afTmp.get("status").compareTo(status)!=0)||(afTmp.get("subStatus").compareTo(substatus)!=0))
                  {
                    // Only a change of status or sub-status moves seqStatus on. When just the
                    // premium or reference changed, seqstatus stays "1" for the line written,
                    // while the stored seqStatus keeps its count.
                    seqstatus = M.addnum(afTmp.get("seqStatus"),"1");
                    afTmp.set("seqStatus",seqstatus);
                  }
                  afTmp.update();
              }
          }
          else
          {
             System.out.println("Not Found Insert Tmp ActionFlow:"+polno+" "+plan+" "+status+" "+substatus);
             // A key seen for the first time starts both sequences at "1".
             afTmp.newRecord();

             afTmp.set("polFlag",pflag);
             afTmp.set("policyNo",polno);
             afTmp.set("contract",plan);
             afTmp.set("status",status);
             afTmp.set("subStatus",substatus);
             afTmp.set("seqStatus",seqstatus);
             afTmp.set("seqPayment",seqpay);
             afTmp.set("totPrem",totprem);
             afTmp.set("refNo",refno);
             afTmp.add();
          }

          System.out.println("OK WriteOutputActionFlow:"+polno+" "+plan+" "+status);

          // plans is read from nbFile's planCode before the ordinary-file block below may
          // overwrite it, so main-plan terms and rider pay years use the plan as first loaded.
          TLPlan plans = PlanSpec.getPlan(nbFile.get("planCode"));
          // racf is shared by every call and is filled with ' ' before any field is set. Later
          // checks such as the blank tests on the phone fields depend on that starting state.
          racf.set(' ');
          racf.set("COMPANY_NAME","TL");
          racf.set("SEGMENT","Prov");

          //==================PRODUCER  ==================
          String dcode;
          // Key 0 is used for the seller lookup by salesID. The switch to key 3 further down stays
          // in force for the department and both region lookups, so the LEAD block has to reselect
          // key 0.
          disFile.start(0);
          if (disFile.equal(nbFile.get("salesID")))
          {
             // Normal Get Seller From BanCasurrance Agent ID
             dcode = disFile.get("parentStrID");
             // parentStrID must be at least 9 characters long, or substring throws. sc1 is the 5
             // characters at positions 4 to 8.
             String sc1 = disFile.get("parentStrID").substring(4,9);
             // This drops the first two characters, and the next step strips leading zeros. For
             // example "EM00012345" gives "12345", and an ID of only zeros after the prefix gives
             // "".
             String sc2 = disFile.get("employeeID").substring(2);
             BankAssure.dsEmpID(bankCode,disFile.get("employeeID"));
             sc2 = sc2.replaceFirst("^0*", "");
             racf.set("BR_ID",sc1);
             racf.set("SELLER_ID",sc2);

             disFile.start(3);
             if (( bmvFile.get("smeCode").trim().length() != 0)&&( !M.itis(bmvFile.get("smeCode"),'0') ))
             {
               String[] rdm = BankAssure.getMapSMECode(bmvFile.get("smeCode").trim());
               racf.set("DEPT_CODE",rdm[1]);
               if (disFile.equal("B"+bankCode+rdm[0]+"V"))  racf.set("DEPT_NAME",disFile.get("firstName").trim()+disFile.get("lastName").trim());
             }

             //=============Data For BAY Get BMID From BBlank==============
             // translate code for close branch
             if ((bankCode.compareTo(BankAssure.BAY)==0)||(bankCode.compareTo(BankAssure.CIMB)==0))
             {
            	// For BAY and CIMB the branch code is translated before the bbFile lookup below,
            	// so the manager ID comes from the translated branch.
            	sc1 = forCloseBranch(bankCode,sc1); 
                racf.set("BR_ID",M.setlen(sc1,4));
             }

             if (bbFile.equal(bankCode+sc1))
             {
               String s5 = bbFile.get("managerID");
               s5 = s5.replaceFirst("^0*", "");
               racf.set("BM_ID",s5);
             }

             // This climbs two levels from the seller's parent. The region row is the parent of
             // the parent, and its strID must be at least 9 characters for substring(5,9).
             if (disFile.equal(dcode))
             {
               dcode = disFile.get("parentStrID");
               System.out.println("Comm==========="+"GetRegion:"+"dCode:"+dcode);
               if (disFile.equal(dcode))
               {
               // region level found
                System.out.println("Comm==========="+"GetRegion:"+"Region:"+disFile.get("strID"));
                racf.set("REGION",disFile.get("strID").substring(5,9));
                String s5 = disFile.get("employeeID").substring(2);
                s5 = s5.replaceFirst("^0*", "");
                racf.set("RM_ID",s5);
               }
             }
             racf.set("DM_ID","00000000");
          }
          //==================END PRODUCER  ==================

          //==================LEAD
          disFile.start(0);
          System.out.println("ACF==========A");
          if (disFile.equal(nbFile.get("originSalesID")))
          {
            String sc2 = disFile.get("employeeID").substring(2);
            sc2 = sc2.replaceFirst("^0*", "");
            racf.set("LEAD_ID",sc2);
          } 
          
          System.out.println("ACF==========B");
          //==================POLICY No
          if (rpFile.equal(bmvFile.get("tempPolicyNo")))
         	 racf.set("POLICY_NO",rpFile.get("policyNo"));

          //==================BANCCASURRANCE CUST TYPE
          racf.set("BANC_CUST_TYPE","Reg");
          racf.set("INCOME","");
          if (bdtFile.equal(nbFile.get("tempPolicyNo")))
          {    if (bdtFile.get("appStaffID").trim().length() > 0) racf.set("BANC_CUST_TYPE","BAY");
               String staf = bdtFile.get("marriageStatus");
               // Marital code 1->S, 2->D, 3->W, and any other non-blank code maps to M.
               if (staf.trim().length() > 0) racf.set("MARITAL_STATUS", (staf.charAt(0)=='1')?"S":(staf.charAt(0)=='2')?"D":(staf.charAt(0)=='3')?"W":"M");
               if ((bdtFile.get("income").trim().length()!= 0)&&(!M.itis(bdtFile.get("income"),'0'))) racf.set("INCOME",M.multiply(bdtFile.get("income"),"1",0));
               racf.set("EMAIL",bdtFile.get("contactEmail"));
          }
          String payPeriod = "0101";
          //============================================================================================================
          // take plan, mode and effective date from the ordinary policy file when present

          if ((!PlanType.isBankMRTA(nbFile.get("planCode")))&&(ordFile.equal(nbFile.get("policyNo"))))
          {
              // This writes into nbFile's current record buffer. Every later read of planCode,
              // mode and effectiveDate in this call sees the ordinary policy's values.
              nbFile.set("planCode",ordFile.get("planCode"));
              nbFile.set("mode",ordFile.get("mode"));
              nbFile.set("effectiveDate",ordFile.get("effectiveDate"));
              payPeriod = ordFile.get("payPeriod");
          }

          //==================CUSTOMER REF No
          racf.set("CUST_REF_NO","");

          //==================PRODUCT CODE
          racf.set("PROD_CODE",plan);

          //==================DESCRIPTION
          System.out.println("ACF==========C");
          // A flag starting with 'M' takes the name and term from the main plan. Any other flag
          // treats plan as a rider code.
          if (pflag.charAt(0)=='M')
          {
        	System.out.println("ACF==========D");
            racf.set("PROD_NAME",BankAssure.chPlanName(bankCode,plan));
            racf.set("INS_TERM", M.edits(plans.endowmentYear(insFile.get("age"))));
          }
          else
          {
        	System.out.println("ACF==========E"+plan); 
        	RiderPlan planr = RiderSpec.riderType(plan.trim());
            racf.set("PROD_NAME",getRiderName(planr,plan.trim()));
            racf.set("INS_TERM",M.edits(planr.endowmentYear(insFile.get("age"),plans.endowmentYear(insFile.get("age")),plans.payYear(insFile.get("age")),nbFile.get("effectiveDate"),nbFile.get("mode"))));
            // KB riders take the parent age from the benefit rider file
            System.out.println("ACF==========F");
            // A KB rider's term is recomputed with a parent age, overriding the INS_TERM set just
            // above. The age comes from gdFile by policyNo, then nbgFile by tempPolicyNo, and
            // otherwise falls back to the insured's own age.
            if (RiderType.isKb(plan.trim()))
            {
                String kage=insFile.get("age");
                if (gdFile.equal(nbFile.get("policyNo"))) kage = gdFile.get("parentAge");
                // support nbgFile
                else if (nbgFile.equal(nbFile.get("tempPolicyNo"))) kage = nbgFile.get("age");
                racf.set("INS_TERM",M.edits(planr.endowmentYear(insFile.get("age"),kage,plans.payYear(insFile.get("age")),nbFile.get("effectiveDate"),nbFile.get("mode"))));
            }

            System.out.println("ACF==========J");
          }
          racf.set("POLICY_TYPE_FLAG",pflag);

          //===========================================================================================
          if ((bmvFile.get("CIF").trim().length()!= 0)&&(!M.itis(bmvFile.get("CIF"),'0')))
           racf.set("CIF",bmvFile.get("CIF"));

          //====================BAYDATE===================
          racf.set("STATUS",status);
          //=========
          racf.set("SUB_STATUS",substatus);
          //====================BAYDATE===================
          racf.set("STATUS_DATE",DateInfo.toAD(start));
          //====================BAYDATE===================

          //====================BAYTIME===================
          racf.set("STATUS_TIME","000000");

          //====================BAYNUM====================
          racf.set("STATUS_SEQUENCE",seqstatus);
          racf.set("SUM_INSURED",sumins);

          racf.set("MODE_OF_PAYMENT",bayMode(nbFile.get("mode")));

          //NUMBER PAYMENT MONTH
          racf.set("TIME_MODE_OF_PMT",seqpayment);

          //====================BAYDATE===================
          racf.set("PAYMENT_SEQUENCE",seqpayment);

          //====================BAYDATE===================
          racf.set("PAYMENT_DATE",DateInfo.toAD(bmvFile.get("paymentDate")));

          //====================CASH,TRF,CR===================
          racf.set("PAYMENT_METHOD","");
          System.out.println("ACF==========K");
          if (M.itis(bmvFile.get("paymentDate"),'0')) racf.set("PAYMENT_DATE","");
          
          // The payment method is decided in this order: dstran's payMethod if non-blank, then the
          // billing txCode, then the payin transType. The billing mapping is CRC->CR, HTR->TRF and
          // CLQ->CHQ, and any other code passes through unchanged. For MRTA plans the method can
          // still be replaced further down.
          if ((dstran!=null) && (dstran.get("payMethod").trim().length()!=0))
          {
             racf.set("PAYMENT_METHOD",dstran.get("payMethod"));
          }
          else
          {
            if (billFile.equal(nbFile.get("tempPolicyNo")))
            {
               racf.set("PAYMENT_METHOD",billFile.get("txCode"));
               if (billFile.get("txCode").compareTo("CRC")==0) racf.set("PAYMENT_METHOD","CR");
               else if (billFile.get("txCode").compareTo("HTR")==0) racf.set("PAYMENT_METHOD","TRF");
               else if (billFile.get("txCode").compareTo("CLQ")==0) racf.set("PAYMENT_METHOD","CHQ");
            }
            else if (payinFile.equalGreat(nbFile.get("tempPolicyNo")))
            {
                 // equalGreat may land on a later key, so this check keeps only a payin record for
                 // this exact tempPolicyNo.
                 if (payinFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo"))==0)
                 {
                  if ((payinFile.get("transType").compareTo("REF")==0)||(payinFile.get("transType").compareTo("HTR")==0))
                    racf.set("PAYMENT_METHOD","TRF");
                  else if (payinFile.get("transType").compareTo("CLQ")==0)
                    racf.set("PAYMENT_METHOD","CHQ");
                  else if (payinFile.get("transType").compareTo("CRC")==0)
                    racf.set("PAYMENT_METHOD","CR");
                  else
                    racf.set("PAYMENT_METHOD","CSH");
                 }
            }
          }
          //====================DISCOUNT_FLAG===================

          if (M.itis(nbFile.get("payDate"),'0'))
          {
              // A zero payDate blanks the payment date and method even when an earlier step set
              // them.
              racf.set("PAYMENT_DATE","");
              racf.set("PAYMENT_METHOD","");
          }
          racf.set("DISCOUNT_FLAG","N");
          racf.set("DISCOUNT_PERCENT","0.0");
          //===============================================PREMIUM=============================================
          System.out.println("BeforeCalPolicyAge:");
          System.out.println("BeforeCalPolicyAge:"+nbFile.get("planCode"));
          String nage = DateInfo.calyymmdd(nbFile.get("effectiveDate"),start);
          String polage;
          if (M.cmps(nage.substring(2),"0") > 0) polage=M.inc(nage.substring(0,2));
          else polage=nage.substring(0,2);

          System.out.println("CalPolicyAge:"+polage);

          racf.set("PREMIUM",prem[0]);

          racf.set("EXTRA_PREMIUM",prem[1]);

          racf.set("TOTAL_PREMIUM",M.multiply(totprem,"1",2));
          System.out.println("Total_Premium:"+racf.get("TOTAL_PREMIUM"));
          //===============================================INSURED============================================
          System.out.println("Check INSFile null?");
          System.out.println("Check INSFile:"+(insFile==null));

          racf.set("INSURED_TITLE",Prename.getAbb(insFile.get("preName").trim()));

          racf.set("INSURED_FIRST_NAME",insFile.get("firstName"));

          racf.set("INSURED_LAST_NAME",insFile.get("lastName"));

          racf.set("INSURED_CITIZEN_ID",insFile.get("idNo"));

          racf.set("DOB",DateInfo.toAD(insFile.get("birthDate")));

          //===========================================================================================
          racf.set("NATIONALITY","TH");
          // With card type "04" and an ID longer than 3 characters, nationality comes from the
          // ID's first three characters.
          if ((nbFile.get("cardType").compareTo("04")==0)&&(insFile.get("idNo").trim().length()>3))
             racf.set("NATIONALITY",mapNational(insFile.get("idNo").substring(0,3)));

          racf.set("GENDER",insFile.get("sex"));

          racf.set("OCCUPATION",ctxt.getTextByID(nbFile.get("occupationCode")));

          //===========================================================================================
          System.out.println("Check AdrFile ??");
          System.out.println("Check AdrFile:"+(adrFile==null));

          // The I1 address fills both the contact and the register fields. An I2 row, when
          // present, overwrites the register fields, and a non-blank country code other than "THA"
          // replaces them with the foreign address.
          if (adrFile.equal(nbFile.get("tempPolicyNo")+"I1"))
          {

             //===========================================================================================
             racf.set("INSURED_CONTACT_ADDRESS1",AddressFnc.formatFieldAddress(adrFile.get("address")));

             String[] sval = AddressFnc.formatTAP(false,adrFile.get("tumbon"));

             racf.set("INSURED_CONTACT_ADDRESS2",(sval[0]+" "+sval[1]));

             racf.set("INSURED_CONTACT_ADDRESS3",sval[2]);

             racf.set("INSURED_CONTACT_ZIPCODE",adrFile.get("zipCode"));

             //===========================================================================================
             racf.set("INSURED_REGISTER_ADDRESS1",AddressFnc.formatFieldAddress(adrFile.get("address")));

             sval = AddressFnc.formatTAP(false,adrFile.get("tumbon"));

             racf.set("INSURED_REGISTER_ADDRESS2",(sval[0]+" "+sval[1]));

             racf.set("INSURED_REGISTER_ADDRESS3",sval[2]);
             racf.set("INSURED_REGISTER_ZIPCODE",adrFile.get("zipCode"));
          }

          if (adrFile.equal(nbFile.get("tempPolicyNo")+"I2"))
          {
               //===========================================================================================
               racf.set("INSURED_REGISTER_ADDRESS1",AddressFnc.formatFieldAddress(adrFile.get("address")));

               String[] sval = AddressFnc.formatTAP(false,adrFile.get("tumbon"));

               racf.set("INSURED_REGISTER_ADDRESS2",(sval[0]+" "+sval[1]));

               racf.set("INSURED_REGISTER_ADDRESS3",sval[2]);

               racf.set("INSURED_REGISTER_ZIPCODE",adrFile.get("zipCode"));

               // overseas address
               if ((adrFile.get("countryCode").trim().length()!=0)&&(adrFile.get("countryCode").compareTo("THA")!=0))
               {
                 String[] sss = getAddressForeign();
                 racf.set("INSURED_REGISTER_ADDRESS1",sss[0]);
                 racf.set("INSURED_REGISTER_ADDRESS2",sss[1]);
                 racf.set("INSURED_REGISTER_ADDRESS3",sss[2]);
                 racf.set("INSURED_REGISTER_ZIPCODE",sss[3]);
               }
          }

          //==========================================MOBILE CONTACTPHONE================================================
          System.out.println("Check phFile ??");
          System.out.println("Check phFile:"+(phFile==null));
          // This scans all phone rows with this tempPolicyNo in key order and stops at the first
          // different key. phoneType must be non-empty on I/1 rows, or charAt throws.
          boolean chkOk = phFile.great(nbFile.get("tempPolicyNo"));
          while (chkOk && (phFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo"))==0))
          {
                  if ((phFile.get("addressType").compareTo("I")==0)&&(phFile.get("sequence").compareTo("1")==0))
                  {
                    racf.set("INSURED_CONTACTPHONE",phFile.get("phoneNo"));
                    if (phFile.get("phoneType").charAt(0)=='T') racf.set("INSURED_HOMEPHONE",phFile.get("phoneNo"));
                    else if (phFile.get("phoneType").charAt(0)=='M')
                    {
                      racf.set("INSURED_MOBILEPHONE",phFile.get("phoneNo"));
                      racf.set("INSURED_CONTACTPHONE",phFile.get("phoneNo"));
                    }
                  }
                  else if ((phFile.get("addressType").compareTo("I")==0)&&(phFile.get("sequence").compareTo("2")==0))
                  {
                      if (racf.get("INSURED_HOMEPHONE").trim().length()==0) racf.set("INSURED_HOMEPHONE",phFile.get("phoneNo"));
                  }
                  else if ((phFile.get("addressType").compareTo("I")==0)&&(phFile.get("sequence").compareTo("4")==0))
                  {
                    // only one
                    if (phFile.get("phoneSeq").compareTo("1")==0) racf.set("INSURED_OFFICEPHONE",phFile.get("phoneNo"));
                  }
                  
                  // Any phone row fills the contact phone while it is still blank, so the first
                  // number seen is the fallback.
                  if (racf.get("INSURED_CONTACTPHONE").trim().length()==0)
                     racf.set("INSURED_CONTACTPHONE",phFile.get("phoneNo"));
              chkOk = phFile.next();
          }
          // A blank contact phone is only logged, and the row is still written.
          if (racf.get("INSURED_CONTACTPHONE").trim().length()==0)
          {
  	       System.out.println("Home Phone:"+racf.get("INSURED_HOMEPHONE"));
  	       System.out.println("MOB Phone:"+racf.get("INSURED_MOBILEPHONE"));
  	       System.out.println("OFF Phone:"+racf.get("INSURED_OFFICEPHONE"));
  	       System.out.println("OVF--===============PHONE "+"="+" BLANK");
          }
          
          //==========================================APPROVE================================================
          if ((M.itis(bmvFile.get("issueDate"),'0'))||((yyyymmdd.compareTo(bmvFile.get("issueDate"))< 0))
            ||(status.charAt(0)=='S')||(status.charAt(0)=='P')||(status.charAt(0)=='R'))
          {
              // The approve date is blank when the issue date is zero or later than yyyymmdd, or
              // for statuses S, P and R. The string compare orders correctly only because both
              // dates are fixed-width yyyymmdd.
              racf.set("APPROVE_DATE","");
          }
          else racf.set("APPROVE_DATE",DateInfo.toAD(bmvFile.get("issueDate")));
          //==========================================APPLICATION_DATE================================================
          racf.set("APPLICATION_DATE",DateInfo.toAD(bmvFile.get("signDate")));
          //==========================================INSURER_RECEIVED_DATE================================================
          if (!M.itis(bmvFile.get("faxApp"),'0')) racf.set("INSURER_RECEIVED_DATE",DateInfo.toAD(bmvFile.get("faxApp")));
          else racf.set("INSURER_RECEIVED_DATE",DateInfo.toAD(bmvFile.get("submitApp")));
          //==========================================CLEAN_CASE================================================
          System.out.println("Check bmsFile ??");
          System.out.println("Check bmsFile:"+(bmsFile==null)+" apv:"+approved);
          if (approved)
          {
            // The clean-case flag is filled only for approved cases, and it is Y when cleanCase is
            // non-blank.
            racf.set("CLEAN_CASE",(bmsFile.get("cleanCase").trim().length()==0)?"N":"Y");
          }
          else
          {
            racf.set("CLEAN_CASE","");
          }

          //=============FATCA==========================
          racf.set("FATCA_FLAG","NV");
          System.out.println("Check fcFile ??");
          System.out.println("Check fcFile:"+(fcFile==null));
          // FATCA_FLAG is NV when the citizen ID is not found and NF when it is. The detail row
          // referenceNo+"1" then upgrades it to W9 for document type '9' or W8-BEN for '8'.
          if (fcFile.equal(racf.get("INSURED_CITIZEN_ID").trim()))
          {
            racf.set("FATCA_FLAG","NF");
            if (fcdFile.equal(fcFile.get("referenceNo")+"1"))
            {
               if (fcdFile.get("documentType").charAt(0)=='9') racf.set("FATCA_FLAG","W9");
               else if (fcdFile.get("documentType").charAt(0)=='8') racf.set("FATCA_FLAG","W8-BEN");
            }
          }

          racf.set("ACCOUNT_NO","");
          racf.set("REMARK","");
          
          racf.set("LAST_UPDATED_DATE",DateInfo.toAD(yyyymmdd));

          racf.set("INSURER_SEND_DATE",DateInfo.toAD(DateInfo.sysDate()));

          // installment is a field and keeps the last lookup across calls. Only mode '1' refreshes
          // it and lets it override the mode and times of payment.
          if (nbFile.get("mode").charAt(0)=='1')
          {
             installment = getInstallment(nbFile.get("tempPolicyNo"));
             if (installment != null)
             {
                racf.set("MODE_OF_PAYMENT",installment[0]);
                racf.set("TIME_MODE_OF_PMT",installment[1]);
             }
          }
          
          
          // For MRTA plans the application file is chosen by yymm and opened and closed on every
          // call. Its period replaces INS_TERM, and its cash flag decides the method, but only
          // when a payment date survived.
          if (PlanType.isBankMRTA(plan))
          {
               Mrecord amFile = null;	
     		   if (M.itis(nbFile.get("yymm"),'7'))
     			   amFile = Masic.opens("app77"+nbFile.get("yymm")+"@mortgage");
     		   else
     			   amFile = Masic.opens("app25"+nbFile.get("yymm")+"@mortgage");
          
     		   if (amFile.equal(plan+"000"+nbFile.get("applicationNo")))
     			 racf.set("INS_TERM",M.edits(amFile.get("period")));
     		   
     		   DateInfo.nextYear(nbFile.get("effectiveDate"),M.ctoi(amFile.get("period")));

     		  if ((racf.get("PAYMENT_DATE").trim().length() != 0)&&(!M.itis(racf.get("PAYMENT_DATE"),'0')))
     		  {
	                if (amFile.get("cash").charAt(0)=='N') racf.set("PAYMENT_METHOD","TRF");
	                else racf.set("PAYMENT_METHOD","CSH");
     		  }
     		  amFile.close();
          }

          // A P status needs a P sub-status and an R status an R sub-status. A mismatch ends the
          // whole JVM. By this point afTmp has already been added or updated for this key, but the
          // line has not been written.
          if ((racf.get("STATUS").charAt(0)=='P')&&(racf.get("SUB_STATUS").charAt(0) != 'P'))
          {
             System.out.println("ERROR===TYPE NOT MATCH AT ACTION FLOW"+racf.get("STATUS")+" "+racf.get("SUB_STATUS"));
             System.exit(1);
          }
          else if ((racf.get("STATUS").charAt(0)=='R')&&(racf.get("SUB_STATUS").charAt(0) != 'R'))
          {
             System.out.println("ERROR===TYPE NOT MATCH AT ACTION FLOW"+racf.get("STATUS")+" "+racf.get("SUB_STATUS"));
             System.exit(1);
          }

          String hatf="";
          // Column order in the output line is the field order of racf's layout. Values are
          // trimmed and joined with '|'.
          String[] smfn = racf.layout().fieldName();

          for (int jj=0;jj < smfn.length;jj++)
          {
            if (jj != 0) hatf +="|";
            hatf+=racf.get(smfn[jj]).trim();
          }
          
          System.out.println("WRITE ACTION FLOW:"+hatf);

          foACF.write(M.utos(hatf));
          // Each line ends with a single LF byte (0x0a).
          foACF.write((byte)0x0a);
          countACF = M.inc(countACF);
          System.out.println("END==WRITE ACTION FLOW:"+countACF);

          // Per-status totals: indices 0-3 count rows for S, P, R and A, and 4-7 sum their
          // TOTAL_PREMIUM. Any other status is written but not counted.
          if (racf.get("STATUS").trim().compareTo("S")==0)
          {
              recActionFlow[0] = M.addnum(recActionFlow[0],"1");
              recActionFlow[4] = M.addnum(recActionFlow[4],racf.get("TOTAL_PREMIUM"));


          }
          else if (racf.get("STATUS").trim().compareTo("P")==0)
          {
              recActionFlow[1] = M.addnum(recActionFlow[1],"1");
              recActionFlow[5] = M.addnum(recActionFlow[5],racf.get("TOTAL_PREMIUM"));
          }
          else if (racf.get("STATUS").trim().compareTo("R")==0)
          {
              recActionFlow[2] = M.addnum(recActionFlow[2],"1");
              recActionFlow[6] = M.addnum(recActionFlow[6],racf.get("TOTAL_PREMIUM"));
          }
          else  if (racf.get("STATUS").trim().compareTo("A")==0)
          {
              recActionFlow[3] = M.addnum(recActionFlow[3],"1");
              recActionFlow[7] = M.addnum(recActionFlow[7],racf.get("TOTAL_PREMIUM"));
          }

        }

	void writeOutputPolicyMain(String refDate, String status,String subStatus,String defaultPolicyYr,String policyPaidYr,String[] premiums,String statusDate) throws Exception{
		if(!daily) return;
		TLPlan plan = PlanSpec.getPlan(bmsFile.get("planCode"));
		// Fields are not reset one by one, so this blanking keeps values from the previous policy
		// out of fields that are only set conditionally.
		rpm.set(' ');
		rpm.set("Company_Name","TL");
		disFile.start(0);
		// each policy is written only once
		if(pmTmp.equal(bmsFile.get("policyNo"))) return; pmTmp.newRecord();
		pmTmp.set("policyNo",bmsFile.get("policyNo")); pmTmp.set("status",status);pmTmp.set("subStatus",subStatus); pmTmp.add();
		System.out.println("A-------POLICYMAIN===NBFILE:"+nbFile.get("tempPolicyNo")+" "+nbFile.get("policyNo")+" "+nbFile.get("planCode")+" PayPeriod:"+bmsFile.get("payPeriod")+"Premium:"+premiums[0]+" "+premiums[1]+" "+premiums[2]+" "+premiums[3]);
		if(disFile.equal(nbFile.get("salesID"))){
			// branchId is characters 4 to 8 of parentStrID, and empId drops the first two
			// characters of employeeID. Both throw if the values are too short.
			String parentStrId = disFile.get("parentStrID"),branchId=disFile.get("parentStrID").substring(4,9),empId=disFile.get("employeeID").substring(2);
			BankAssure.dsEmpID(bankCode,disFile.get("employeeID"));
			// This strips leading zeros, so "000123" becomes "123".
			String sellerId = empId.replaceFirst("^0*","");
			rpm.set("Br_ID",branchId); rpm.set("Seller_ID",sellerId);
			disFile.start(3);
			if(bmvFile.get("smeCode").trim().length() !=0&& !M.itis(bmvFile.get("smeCode"),'0')){
				String[] mapSMECode = BankAssure.getMapSMECode(bmvFile.get("smeCode").trim());
				rpm.set("Dept_Code",mapSMECode[1]);
				if(disFile.equal("B"+bankCode+mapSMECode[0]+"V"))
					rpm.set("Dept_Name",disFile.get("firstName").trim()+disFile.get("lastName").trim());
			}

			// For BAY and CIMB the branch is remapped before the bbFile lookup below, so BM_ID is
			// keyed on the remapped branch.
			if(bankCode.compareTo(BankAssure.BAY)==0||bankCode.compareTo(BankAssure.CIMB)==0){
				branchId = forCloseBranch(bankCode,branchId);
				rpm.set("Br_ID",M.setlen(branchId,4));
			}
			//Branch BM Rm Level
			if(bbFile.equal(bankCode+branchId)){
				String managerId=bbFile.get("managerID").replaceFirst("^0*","");
				rpm.set("BM_ID",managerId); 
			}
			// The first lookup finds the seller's parent structure and the second finds that
			// parent's parent. RM_ID comes from the second record.
			if(disFile.equal(parentStrId)){
				String parentId = disFile.get("parentStrID");
				if(disFile.equal(parentId)){
					String rmId=disFile.get("employeeID").substring(2).replaceFirst("^0*","");
					rpm.set("RM_ID",rmId);
				}
			} 
			rpm.set("DM_ID","00000000");
		}
		// Lookup index 3 was selected for the SME department search, so index 0 must be restored
		// before looking up originSalesID.
		disFile.start(0);
		if(disFile.equal(nbFile.get("originSalesID"))){
			String leadId = disFile.get("employeeID").substring(2).replaceFirst("^0*",""); 
			rpm.set("Lead_ID",leadId);
		}
		System.out.println("B-------POLICYMAIN===NBFILE:"+nbFile.get("tempPolicyNo")+" "+nbFile.get("policyNo")+" "+nbFile.get("planCode")+" lStatus:"+statusDate);
		rpm.set("Policy_No",bmsFile.get("policyNo")); rpm.set("Product_Code",bmsFile.get("planCode"));

		rpm.set("Prod_Name", BankAssure.chPlanName(bankCode,bmsFile.get("planCode")));
		if(bmvFile.get("CIF").trim().length() !=0&& !M.itis(bmvFile.get("CIF"),'0'))
			rpm.set("CIF", bmvFile.get("CIF"));
		System.out.println("C-------POLICYMAIN===status:"+status+" subStatus"+subStatus+" Status_Dates:"+statusDate);
		// Sub-status R10 forces Status to CL whatever status was passed in. That blanks the
		// next-date fields near the end and counts the row in the CL totals.
		rpm.set("Status",status); rpm.set("Sub_Status",subStatus);if(subStatus.compareTo("R10")==0)rpm.set("Status","CL");
		rpm.set("Status_Date", DateInfo.toAD(statusDate));
		rpm.set("Insured_Title",Prename.getAbb(insFile.get("preName").trim()));
		rpm.set("Insured_First_Name",insFile.get("firstName"));
		rpm.set("Insured_Last_Name",insFile.get("lastName")); rpm.set("Insured_Citizen_ID",insFile.get("idNo"));
		System.out.println("D-------POLICYMAIN===birthDate:"+insFile.get("birthDate"));
		rpm.set("DOB", DateInfo.toAD(insFile.get("birthDate")));
		rpm.set("Nationality","TH");	
		// This applies only for card type "04" with an ID longer than three characters. Otherwise
		// the nationality stays "TH".
		if(nbFile.get("cardType").compareTo("04")==0&&insFile.get("idNo").trim().length()>3)	rpm.set("Nationality",mapNational(insFile.get("idNo").substring(0,3)));
		rpm.set("Gender",insFile.get("sex"));
		String effDate = nbFile.get("effectiveDate"),endDate=null;
		String lBirthDate = insFile.get("birthDate");

		endDate =  DateInfo.nextYear(effDate,M.ctoi(plan.endowmentYear(insFile.get("age"))));
		rpm.set("Policy_Start_Date", DateInfo.toAD(effDate));
		rpm.set("Policy_End_Date",DateInfo.toAD(endDate));
		String sumInsured = getSumInsured(nbFile.get("tempPolicyNo"),nbFile.get("planCode")); 
		String insAge = M.edits(plan.endowmentYear(insFile.get("age")));
		// There are three sources in priority order: the ordFile record for non-MRTA plans, then
		// the cerFile certificate, then the application data itself.
		if(!PlanType.isBankMRTA(nbFile.get("planCode"))&&ordFile.equal(nbFile.get("policyNo"))){
			//Effective DATe
			effDate = ordFile.get("effectiveDate");
			rpm.set("Policy_Start_Date", DateInfo.toAD(ordFile.get("effectiveDate")));
			if(nmFile.equal(ordFile.get("nameID"))&&psFile.equal(nmFile.get("personID"))){
				lBirthDate = psFile.get("birthDate"); 
				rpm.set("DOB",DateInfo.toAD(psFile.get("birthDate")) ); 
				endDate =  DateInfo.nextYear(ordFile.get("effectiveDate"),M.ctoi(plan.endowmentYear(ordFile.get("insuredAge"))));
				rpm.set("Policy_End_Date",DateInfo.toAD(endDate));
			}
			rpm.set("Account_No",getAccountNo(ordFile.get("policyNo")));
			String nextDue = Insure.nextDueDate(ordFile.get("mode"), ordFile.get("effectiveDate"),policyPaidYr);
			System.out.println("Set NextDueDate:"+nbFile.get("policyNo")+" "+ordFile.get("mode")+" "+ordFile.get("effectiveDate")+" "+policyPaidYr+" ====Next_Due_Date:"+nextDue);
			rpm.set("Next_Due_Date",DateInfo.toAD(nextDue));
			String[] nextCouponDate= getNextCouponDate(status);
			System.out.println("After getNextCouponDate status:"+status);
			// A leading 'D' selects the dividend date, and anything else selects the coupon date.
			// An all-zero date is written as empty.
			if(nextCouponDate[0].charAt(0)=='D'){
				if(M.itis(nextCouponDate[1],'0'))rpm.set("Next_Dividend_Date", "");
				else rpm.set("Next_Dividend_Date", DateInfo.toAD(nextCouponDate[1]));
			}else{ 
				if(M.itis(nextCouponDate[1],'0'))rpm.set("Next_Coupon_Date", "");
				else rpm.set("Next_Coupon_Date", DateInfo.toAD(nextCouponDate[1]));
			}
			// These overwrite the shared record buffers with the ordFile values, so
			// Mode_Of_Payment, Ins_Term and Payment_Term below use them. plan was fetched at the
			// start from the old planCode and is not refetched.
			nbFile.set("planCode",ordFile.get("planCode"));
			bmsFile.set("payPeriod",ordFile.get("payPeriod"));
			bmsFile.set("mode",ordFile.get("mode")); 
			bmsFile.set("policyStatus1",ordFile.get("policyStatus1")); 
			System.out.println("After Set Net_Coupon_Date:"+rpm.get("Next_Coupon_Date"));
			insFile.set("age",ordFile.get("insuredAge"));
			insAge = M.edits(plan.endowmentYear(insFile.get("age")));
		}else if(cerFile.equal(nbFile.get("planCode")+nbFile.get("policyNo"))){
			if(nmFile.equal(cerFile.get("nameID"))&&psFile.equal(nmFile.get("personID"))){
				rpm.set("DOB",DateInfo.toAD(psFile.get("birthDate") )); }
			rpm.set("Next_Coupon_Date", ""); rpm.set("Next_Dividend_Date", "");
			insAge = M.edits(cerFile.get("period"));
		}else{
			String payPeriodDefault="0101";
			// The default pay period "0101" is replaced only when firstPay is above 1 and the mode
			// starts with '0'.
			if(M.cmps(nbFile.get("firstPay"),"1")>0&&nbFile.get("mode").charAt(0)=='0')
				payPeriodDefault=M.setlen(M.addnum(nbFile.get("firstPay"),"0100"),4);
			System.out.println("nextDueDateDate mode:"+nbFile.get("mode")+" effDate:"+nbFile.get("effectiveDate")+" PP:"+payPeriodDefault);
			System.out.println("nextDueDateDate:"+Insure.nextDueDate(nbFile.get("mode"),nbFile.get("effectiveDate"),payPeriodDefault));
			if(!PlanType.isBankMRTA(nbFile.get("planCode"))) rpm.set("Next_Due_Date",DateInfo.toAD(Insure.nextDueDate(nbFile.get("mode"),nbFile.get("effectiveDate"),payPeriodDefault)));
			dpSpec = DPSpec.getServPlan(nbFile.get("planCode"));
			if(dpSpec==null) 
			{rpm.set("Next_Coupon_Date", ""); rpm.set("Next_Dividend_Date", "");}
			else
			{
				String startPayAge = dpSpec.startPayAt(insFile.get("age"));
				// Exactly one of the two dates gets a value. A coupon date is set when payments
				// start after a positive number of years. Otherwise a dividend date is set, but
				// only if afterPremStartAt is positive.
				if(M.cmps(startPayAge,"0")<=0)
				{
					String afterPremAge  = dpSpec.afterPremStartAt(insFile.get("age"));
					if(M.cmps(afterPremAge,"0")>0) rpm.set("Next_Dividend_Date", DateInfo.toAD(DateInfo.nextYear(nbFile.get("effectiveDate"),M.ctoi(afterPremAge))));
					rpm.set("Next_Coupon_Date", "");
				}else {
					rpm.set("Next_Coupon_Date", DateInfo.toAD(DateInfo.nextYear(nbFile.get("effectiveDate"),M.ctoi(startPayAge))));
					rpm.set("Next_Dividend_Date", "");
				}
			}
		}
		System.out.println("C-------POLICYMAIN===NBFILE:"+nbFile.get("tempPolicyNo")+" "+nbFile.get("policyNo")+" "+nbFile.get("planCode"));

		// Multiplying by 1 at scale 2 formats the amount with two decimals.
		rpm.set("Sum_Insured", M.multiply(sumInsured, "1", 2));
		rpm.set("Ins_Term",  M.edits(plan.endowmentYear(insFile.get("age"))));
		System.out.println("PolicyMain INSTERM:"+rpm.get("Policy_No")+" "+insFile.get("age")+" "+rpm.get("Ins_Term"));
		rpm.set("Payment_Term", M.edits(plan.payYear(insFile.get("age"))));  
		System.out.println("CalPolicyAge");

		System.out.println("CalPolicyAge:"+nbFile.get("planCode")+" "+rpm.get("Policy_Start_Date"));
		// a started policy year counts as a full year
		String policyAge = DateInfo.calyymmdd(effDate,refDate);
		String policyYr;
		if(M.cmps(policyAge.substring(2),"0")>0) policyYr = M.inc(policyAge.substring(0,2));
		else policyYr = policyAge.substring(0,2);
		System.out.println("CalPolicyAge:"+policyYr);
		if(M.cmps(policyYr,"0")<=0) policyYr = defaultPolicyYr;
		rpm.set("Policy_Yr",M.edits(policyYr));
		if(subStatus.compareTo("R17")==0)rpm.set("Policy_Yr", rpm.get("Ins_Term"));
		System.out.println("before set PolicyMain.PolicyPaidYear:"+nbFile.get("policyNo")+" payPeriod:"+bmsFile.get("payPeriod"));
		System.out.println("update:"+nbFile.get("policyNo")+" payPeriod:"+bmsFile.get("payPeriod")+" PaidYar:"+policyPaidYr);
		rpm.set("Policy_Paid_Yr",M.edits(policyPaidYr.substring(0,2))); 
		rpm.set("Mode_Of_Payment",bayMode(bmsFile.get("mode")));  
		System.out.println("Mode_Of_Payment:"+rpm.get("Mode_Of_Payment"));  
		rpm.set("Main_Premium",premiums[0]);  
		rpm.set("Extra_Main_Premium",premiums[1]);
		rpm.set("Rider_Premium",premiums[2]);
		rpm.set("Extra_Rider_Premium",premiums[3]);
		// The sum of the four premium parts, so premiums needs at least four entries.
		String totalPremium = M.addnum(M.addnum(M.addnum(premiums[0],premiums[1]),premiums[2]),premiums[3]);
		rpm.set("Total_Premium",totalPremium);
		System.out.println("Total_Premium:"+rpm.get("Total_Premium"));  

		rpm.set("Banc_Cust_Type","Reg");  
		rpm.set("Income","");  
		if(bdtFile.equal(nbFile.get("tempPolicyNo"))){
			String marriageStatus = bdtFile.get("marriageStatus");
			if(marriageStatus.trim().length()>0)
				rpm.set("Marital_Status", marriageStatus.charAt(0)=='1'?"S":marriageStatus.charAt(0)=='2'?"D":marriageStatus.charAt(0)=='3'?"W":"M");
			if(bdtFile.get("income").trim().length()!=0&&!M.itis(bdtFile.get("income"),'0'))
				rpm.set("Income", M.multiply(bdtFile.get("income"),"1",0));
			if(bdtFile.get("appStaffID").trim().length()>0) rpm.set("Banc_Cust_Type","BAY");  
		}
		System.out.println("D-------POLICYMAIN===NBFILE:"+nbFile.get("tempPolicyNo")+" "+nbFile.get("policyNo")+" "+nbFile.get("planCode"));
		rpm.set("Occupation",ctxt.getTextByID(nbFile.get("occupationCode")));
		if(adrFile.equal(nbFile.get("tempPolicyNo")+"I1")){
			rpm.set("Insured_Register_Address1",  AddressFnc.formatFieldAddress(adrFile.get("address")));
			String[] addrs= AddressFnc.formatTAP(false, adrFile.get("tumbon"));
			rpm.set("Insured_Register_Address2", addrs[0]+" "+addrs[1]); 

			rpm.set("Insured_Register_Address3", addrs[2]);
			rpm.set("Insured_Register_Zipcode",  adrFile.get("zipCode")); 

			rpm.set("Insured_Contact_Address1", AddressFnc.formatFieldAddress( adrFile.get("address")));
			addrs= AddressFnc.formatTAP(false, adrFile.get("tumbon"));
			rpm.set("Insured_Contact_Address2", addrs[0]+" "+addrs[1]); 

			rpm.set("Insured_Contact_Address3",addrs[2]);
			rpm.set("Insured_Contact_Zipcode", adrFile.get("zipCode"));  
		}
		// The I2 address replaces only the register fields set from I1, so the contact fields keep
		// the I1 address. A non-blank country other than THA replaces them with the foreign
		// address.
		if(adrFile.equal(nbFile.get("tempPolicyNo")+"I2")){
			rpm.set("Insured_Register_Address1",  AddressFnc.formatFieldAddress(adrFile.get("address")));
			String addrs[]= AddressFnc.formatTAP(false, adrFile.get("tumbon"));
			rpm.set("Insured_Register_Address2",addrs[0]+" "+addrs[1]);
			rpm.set("Insured_Register_Address3",addrs[2]);
			rpm.set("Insured_Register_Zipcode",  adrFile.get("zipCode")); 
			if(adrFile.get("countryCode").trim().length()!=0&&adrFile.get("countryCode").compareTo("THA")!=0){
				String[] addressForeign = getAddressForeign();
				rpm.set("Insured_Register_Address1",  addressForeign[0]);
				rpm.set("Insured_Register_Address2",  addressForeign[1]);
				rpm.set("Insured_Register_Address3",  addressForeign[2]);
				rpm.set("Insured_Register_Zipcode",  addressForeign[3]);
			} 
		}
		Vector<String> tels = new Vector<String>(); 
		boolean great = phFile.great(nbFile.get("tempPolicyNo"));
		// phFile.great positions at the first key at or after tempPolicyNo, so the loop stops at
		// the first phone of another policy. The first phone seen becomes the contact number until
		// an I/1 entry replaces it.
		while(great&&phFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo"))==0){
			if(rpm.get("Insured_ContactPhone").trim().length()==0)
			rpm.set("Insured_ContactPhone",phFile.get("phoneNo"));
			if(phFile.get("addressType").compareTo("I")==0&&phFile.get("sequence").compareTo("1")==0){ 
				rpm.set("Insured_ContactPhone",phFile.get("phoneNo"));
				if(phFile.get("phoneType").charAt(0)=='T'){
						rpm.set("Insured_HomePhone",phFile.get("phoneNo"));
				}else if(phFile.get("phoneType").charAt(0)=='M'){
					rpm.set("Insured_MobilePhone",phFile.get("phoneNo"));
					rpm.set("Insured_ContactPhone",phFile.get("phoneNo"));
				}
			}else if(phFile.get("addressType").compareTo("I")==0&&phFile.get("sequence").compareTo("2")==0){
				// An I/1 'T' phone already filled HomePhone, so an I/2 phone only fills it when it
				// is still empty. This relies on the fields starting blank.
				if(rpm.get("Insured_HomePhone").trim().length()==0){
				rpm.set("Insured_HomePhone",phFile.get("phoneNo")); 
				}
			}
			else if(phFile.get("addressType").compareTo("I")==0&&phFile.get("sequence").compareTo("4")==0){
				if(phFile.get("phoneSeq").compareTo("1")==0)
				rpm.set("Insured_OfficePhone",phFile.get("phoneNo")); 
			}	
			great=phFile.next();
		}

		if(pyFile.equal(nbFile.get("tempPolicyNo")+"1P") && nbpFile.equal(nbFile.get("tempPolicyNo")+"P1")){
			rpm.set("Payer_Title",Prename.getAbb(nbpFile.get("preName").trim()));
			rpm.set("Payer_First_Name",nbpFile.get("firstName"));
			rpm.set("Payer_Last_Name",nbpFile.get("lastName"));
		}
		rpm.set("Approve_Date",DateInfo.toAD( bmvFile.get("issueDate")));
		rpm.set("Application_Date",DateInfo.toAD( bmvFile.get("signDate")));
		System.out.println("E-------POLICYMAIN===NBFILE:"+nbFile.get("tempPolicyNo")+" "+nbFile.get("policyNo")+" "+nbFile.get("planCode"));
		// The fax date is used when present, and otherwise the submission date.
		if(!M.itis(bmvFile.get("faxApp"),'0'))
			rpm.set("Insurer_Received_Date",  DateInfo.toAD(bmvFile.get("faxApp")));
		else rpm.set("Insurer_Received_Date", DateInfo.toAD(bmvFile.get("submitApp"))); 
		rpm.set("Clean_Case", bmsFile.get("cleanCase").trim().length()==0?"N":"Y");
		rpm.set("Fatca_Flag", "NV");
		// NV means no FATCA record and NF means a record without a type-9 or type-8 first
		// document.
		if(fcFile.equal(rpm.get("Insured_Citizen_ID").trim())){
			rpm.set("Fatca_Flag", "NF"); 
			if(fcdFile.equal(fcFile.get("referenceNo")+"1")){
				if(fcdFile.get("documentType").charAt(0)=='9') rpm.set("Fatca_Flag","W9");
				else if(fcdFile.get("documentType").charAt(0)=='8')rpm.set("Fatca_Flag","W8-BEN"); 
			}
		} 
		System.out.println("F-------POLICYMAIN===NBFILE:"+nbFile.get("tempPolicyNo")+" "+nbFile.get("policyNo")+" "+nbFile.get("planCode"));

		// This runs after all three branches and overrides any due, dividend or coupon date they
		// set.
		if(PlanType.isBankMRTA(nbFile.get("planCode"))||rpm.get("Status").compareTo("CL")==0){
			rpm.set("Next_Due_Date",""); rpm.set("Next_Dividend_Date",""); rpm.set("Next_Coupon_Date","");
		} 	
		rpm.set("Remark","");
		rpm.set("Last_Update_Date", DateInfo.toAD(yyyymmdd));
		rpm.set("Insurer_Send_Date", DateInfo.toAD(DateInfo.sysDate()));

		System.out.println("B--PolicyMain INSTERM:"+rpm.get("Policy_No")+" "+rpm.get("Ins_Term")+" "+nbFile.get("planCode"));

		// For MRTA plans the term, end date and loan account come from the mortgage application
		// file. An adtFile match replaces the account number from prmiseNo.
		if(PlanType.isBankMRTA(nbFile.get("planCode"))){

			Object o = null; 
			Mrecord mrecord=null;
			if(M.itis(nbFile.get("yymm"),'7')) mrecord = Masic.opens("app77"+nbFile.get("yymm")+"@mortgage"); else mrecord = Masic.opens("app25"+nbFile.get("yymm")+"@mortgage");
			System.out.println("INSTERM=========:"+rpm.get("Policy_No")+" "+nbFile.get("planCode")+"000"+nbFile.get("applicationNo")+insFile.get("idNo"));
			if(mrecord.equal(nbFile.get("planCode")+"000"+nbFile.get("applicationNo"))){
				rpm.set("Ins_Term",  M.edits(mrecord.get("period"))); 
				System.out.println("OK INSTERM=========:"+mrecord.get("period")+":"+rpm.get("Ins_Term")); 
				String loanEndDate = DateInfo.nextYear(nbFile.get("effectiveDate"),M.ctoi(mrecord.get("period")));
				rpm.set("Policy_End_Date", DateInfo.toAD(loanEndDate));
				rpm.set("Loan_Account_No",mrecord.get("prmiseNo"));
				if(mrecord.get("prmiseNo2").trim().length()>0) rpm.set("Loan_Account_No",rpm.get("Loan_Account_No").trim()+"/"+mrecord.get("prmiseNo2").trim());
				if(adtFile.equal(mrecord.get("policyNo")+mrecord.get("appNo")+mrecord.get("idNo"))){
					rpm.set("Loan_Account_No",adtFile.get("loanAcc1"));
					if(adtFile.get("loanAcc2").trim().length()>0) rpm.set("Loan_Account_No",rpm.get("Loan_Account_No").trim()+"/"+adtFile.get("loanAcc2").trim());
				}
			}
			mrecord.close();
		}
		
		// Only in a default first policy year can an installment plan replace the payment mode.
		if(M.cmps(defaultPolicyYr,"1")==0){
			installment = getInstallment(nbFile.get("tempPolicyNo"));
			if(installment!=null) rpm.set("Mode_Of_Payment",installment[0]); 
		}
		// one pipe-separated line per policy
		String rowText = "";
		// Fields are written in layout order, trimmed, with no pipe after the last one.
		String[] fieldNames = rpm.layout().fieldName();
		for (int i = 0; i < fieldNames.length; i++) {
			if (i != 0) rowText += "|";
			rowText += rpm.get(fieldNames[i]).trim();   
		}
		foPM.write(M.utos(rowText));
		foPM.write('\n');
		// countPM counts every written row, but recPolicyMain only counts statuses A and CL.
		countPM = M.inc(countPM);
		if(rpm.get("Status").trim().compareTo("A")==0){
			recPolicyMain[0] = M.addnum(recPolicyMain[0],"1"); //AC
			recPolicyMain[2]=M.addnum(recPolicyMain[2],rpm.get("Total_Premium"),2);
		}
		else if(rpm.get("Status").trim().compareTo("CL")==0){ recPolicyMain[1] = M.addnum(recPolicyMain[1],"1"); //TE
		recPolicyMain[3]=M.addnum(recPolicyMain[3],rpm.get("Total_Premium"),2); }
	} 


	void writeOutputPolicyRider(String policyPayYr,String rtnDate,Record brdRec,String payYear,String payMode,String[] prem,String intLine) throws Exception
	{
		// Nothing is written or counted unless daily is set.
		if(!daily) return;
		
		TLPlan plan = PlanSpec.getPlan(nbFile.get("planCode"));
 		
		String flagNB="1";
		// Clears every field first, so fields not set below stay blank in the output.
		rrd.set(' ');
		rrd.set("Company_Name","TL"); 
		rrd.set("Policy_No",bmsFile.get("policyNo"));
		
		/* Initialize variable */
		String pdata_loc = "";
		String pprod = "0";

		String riderCode;
		String riderSum;
		// An intLine starting with 'M' reads riderType and riderSum; otherwise contract and sum
		// are read, and a null prem is built from premium and extraEM plus extraEU.
		if (intLine.charAt(0)=='M'){
			riderCode = brdRec.get("riderType").trim();
			riderSum = brdRec.get("riderSum").trim();
		}
		else {
			System.out.println("------In writeOutputPolicyRider---prem:"+prem+" brdRec:"+brdRec);
			riderCode = brdRec.get("contract").trim();
			riderSum = brdRec.get("sum").trim();
			if(prem == null)
			{
				System.out.println("------In writeOutputPolicyRider---prem in nbrider");
				prem = new String[2];
				prem[0] = brdRec.get("premium");
				prem[1] = M.addnum(brdRec.get("extraEM"),brdRec.get("extraEU"));
			}
		}	
		rrd.set("Product_Code",riderCode);

		RiderPlan rp = RiderSpec.riderType(riderCode);				
		rrd.set("Prod_Name",getRiderName(rp,riderCode));
		
		// each rider of a policy is written only once
		if (rdTmp.equal(bmsFile.get("policyNo")+riderCode)) return;
		// The key is policyNo plus riderCode and is stored before the output line is built, so a
		// repeat call for the same rider returns at the check above.
		rdTmp.newRecord();
		rdTmp.set("policyNo",bmsFile.get("policyNo"));
		rdTmp.set("riderType",riderCode);
		
		rdTmp.set("status",rtnDate);				
		rdTmp.add();
		
		// Only "CL" marks the rider inactive; any other rtnDate value gives "A".
		if(rtnDate.compareTo("CL")==0)
			rrd.set("Rider_Status","I");
		else
			rrd.set("Rider_Status","A");
		
		String riderStatus = nbFile.get("effectiveDate");
		pdata_loc = DateInfo.toAD(lstDate);
		rrd.set("Rider_Status_Date",pdata_loc);

		rrd.set("Sum_Insured",M.multiply(riderSum, "1", 2));
			// For a code of 'S' followed by digits, the sum comes from the code with two zeros
			// appended, so "S32" gives 3200.00 and replaces riderSum.
			if (riderCode.charAt(0) == 'S' && M.numeric(riderCode.substring(1))) 
			{
				rrd.set("Sum_Insured",M.multiply(M.setlen(riderCode.substring(1)+"00",16), "1", 2));
	    	}
			
		if (!PlanType.isBankMRTA(nbFile.get("planCode")) && ordFile.equal(nbFile.get("policyNo"))){
			  String nextDueDate =insure.Insure.nextDueDate(ordFile.get("mode"),ordFile.get("effectiveDate"),payYear);
			  pdata_loc = DateInfo.toAD(nextDueDate);
			  rrd.set("Next_Due_Date",pdata_loc);
			  riderStatus = ordFile.get("effectiveDate");
		}else{
			  String fpList="0101";
			  // By default fpList is "0101". When firstPay is above 1 and mode starts with '0', it
			  // becomes firstPay plus 100, held to four characters.
			  if((M.cmps(nbFile.get("firstPay"),"1")>0) && (nbFile.get("mode").charAt(0)=='0'))
			  {
				  fpList=M.setlen(M.addnum(nbFile.get("firstPay"),"0100"),4);
			  }
			  String nextDueDate = insure.Insure.nextDueDate(nbFile.get("mode"),nbFile.get("effectiveDate"),fpList);
			  pdata_loc = DateInfo.toAD(nextDueDate);
			  rrd.set("Next_Due_Date",pdata_loc);
		}
		
		// Bank MRTA plans and inactive riders get a blank due date, whichever branch set it.
		if (PlanType.isBankMRTA(nbFile.get("planCode")) || rrd.get("Rider_Status").compareTo("I")==0){
			rrd.set("Next_Due_Date","");
		}
		
		rrd.set("Rider_Ins_Term",M.edits(rp.endowmentYear(insFile.get("age"),plan.endowmentYear(insFile.get("age")),plan.payYear(insFile.get("age")),nbFile.get("effectiveDate"),nbFile.get("mode"))));
		
		//kb have own endowmentYear
		if (RiderType.isKb(riderCode)){
			String wParentAge = insFile.get("age");
			if (gdFile.equal(nbFile.get("policyNo")))
				wParentAge = gdFile.get("parentAge");
			else if (nbgFile.equal(nbFile.get("tempPolicyNo")))
				wParentAge = nbgFile.get("age");
			
			rrd.set("Rider_Ins_Term",M.edits(rp.endowmentYear(insFile.get("age"),wParentAge,plan.payYear(insFile.get("age")),nbFile.get("effectiveDate"),nbFile.get("mode"))));
		}
		
		// policy year from the effective date (result not used)
		String effDate = DateInfo.calyymmdd(riderStatus,policyPayYr);
		effDate = (M.cmps(effDate.substring(2),"0")>0)?M.inc(effDate.substring(0,2)):effDate.substring(0,2);
		
		rrd.set("Rider_Policy_Paid_Yr",M.edits(payYear.substring(0,2)));
		
		if(prem!=null){
			rrd.set("Rider_Premium",M.multiply(prem[0],"1",2));
			rrd.set("Extra_Rider_Premium",M.multiply(prem[1],"1",2));
		}
		
		// The master allocation overrides prem; if several entries match the rider code, the last
		// one wins.
		if (!PlanType.isBankMRTA(nbFile.get("planCode"))){	
			if(ordFile.equal(nbFile.get("policyNo"))){
				Vector invAllocList = getMasterPremium(ordFile.get("policyNo"),Insure.nextPayPeriod(payYear,payMode));
				for(int i = 0;i < invAllocList.size();i++)
				{
					String[] intCommAllocRec = (String[])invAllocList.elementAt(i);
					if(intCommAllocRec[0].trim().compareTo(riderCode) == 0)
					{
						rrd.set("Rider_Premium",M.multiply(intCommAllocRec[1],"1",2));
						rrd.set("Extra_Rider_Premium",M.multiply(intCommAllocRec[2],"1",2));
					}
				}
			}
		}
		
		// fixed rider premiums for individual policies
	   	if(rrd.get("Policy_No").trim().compareTo("70071342") == 0 && rrd.get("Product_Code").trim().compareTo(M.stou("\u0e23\u0e1e")) == 0)
	  	{
	  		rrd.set("Rider_Premium",M.multiply("3100", "1", 2));
	  	 }
		else if(rrd.get("Policy_No").trim().compareTo("70072876") == 0 && rrd.get("Product_Code").trim().compareTo("S32") == 0)
	  	{
	  		rrd.set("Rider_Premium",M.multiply("11397", "1", 2));
	  	}
	
		rrd.set("Approve_Date",DateInfo.toAD(bmvFile.get("issueDate")));			
		rrd.set("Application_Date",DateInfo.toAD(bmvFile.get("signDate")));
	  
	    if(bmsFile.get("cleanCase").trim().length()==0)
	    	rrd.set("Clean_Case","N");
	    else
	    	rrd.set("Clean_Case","Y");
		
		rrd.set("Remark","");
		
		pdata_loc = DateInfo.toAD(yyyymmdd);
		rrd.set("Last_Update_Date",pdata_loc);
		pdata_loc = DateInfo.toAD(DateInfo.sysDate());
		rrd.set("Insurer_Send_Date",pdata_loc);
		if(!M.itis(bmvFile.get("faxApp"),'0'))
		{
			pdata_loc = DateInfo.toAD(bmvFile.get("faxApp"));
			rrd.set("Insurer_Received_Date",pdata_loc);
		}
		else
		{
			pdata_loc = DateInfo.toAD(bmvFile.get("submitApp"));
			rrd.set("Insurer_Received_Date",pdata_loc);
		}
		
		String outPut = "";
		String [] rrd_arr = rrd.layout().fieldName();
			
		// Fields are trimmed and joined with '|' in layout order, with no trailing separator.
		for(int i = 0;i < rrd_arr.length;i++)
		{
			if(i!= 0) outPut += "|";
			outPut += rrd.get(rrd_arr[i]).trim();
		}
		
	    foRD.write(M.utos(outPut));
	    foRD.write('\n');
	    countRD = M.inc(countRD);
	    	    
	    // Only "A" and "I" riders add to the totals.
	    if(rrd.get("Rider_Status").trim().compareTo("A")==0)
	    {
	    	recPolicyRider[0] = M.addnum(recPolicyRider[0],"1");
	    	recPolicyRider[2] = M.addnum(recPolicyRider[2],rrd.get("Rider_Premium"),2);
	    }
	    else if(rrd.get("Rider_Status").trim().compareTo("I")==0)
	    {
	    	recPolicyRider[1] = M.addnum(recPolicyRider[1],"1");
	    	recPolicyRider[3] = M.addnum(recPolicyRider[3],rrd.get("Rider_Premium"),2);
	    }
	}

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

    void writeOutputComm(String monthDate, String status, String subStatus,
            String statusDate, String policyType, String productCode, String policyYear,
            String[] premiums, String sumInsured, Record sms)
            throws Exception {
        TLPlan plan = PlanSpec.getPlan(nbFile.get("planCode"));

        // Blank-filling rcom keeps values from the previous call out of fields this call does not
        // set.
        rcom.set(' ');
        String lastUpdateAd = DateInfo.toAD(monthDate);

        if (monthDate.compareTo("255904") <= 0 && nbFile.get("effectiveDate").substring(4, 6).compareTo("255904") > 0 && pmFile.equal(nbFile.get("policyNo"))) {
            nbFile.set("effectiveDate", pmFile.get("policyStartDate"));
        }

        rcom.set("Last_Update_Date", lastUpdateAd);
        String commissionDate = DateInfo.toAD(DateInfo.lastDayOfMonth(monthDate));
        System.out.println("====COMMISSION===== comDate" + commissionDate + " " + nbFile.get("policyNo"));

        // This gives MM/yyyy, for example 20160430 becomes "04/2016".
        rcom.set("Commission_Date", commissionDate.substring(4, 6) + "/" + commissionDate.substring(0, 4));
        rcom.set("Company_Name", "TL");
        rcom.set("Segment", "Prov");
        String lastDayOfCurrent = DateInfo.toAD(DateInfo.lastDayOfMonth(yyyymmdd));

        // Lookups move disFile's current record, so each get reads the last match. Index 0 is for
        // sales IDs.
        disFile.start(0);
        if (disFile.equal(nbFile.get("salesID"))) {
            String parentStrID = disFile.get("parentStrID");
            String strID = disFile.get("parentStrID");
            String branchCode = strID.substring(4, 9);
            // The first two characters of employeeID are dropped.
            String empNo = disFile.get("employeeID").substring(2);
            BankAssure.dsEmpID(bankCode, disFile.get("employeeID"));
            // Leading zeros are dropped, so "00012345" becomes "12345".
            String sellerId = empNo.replaceFirst("^0*", "");
            System.out.println("COM:=====bBranch=" + branchCode);
            rcom.set("BR_ID", branchCode);
            System.out.println("COM:=====BR_ID=" + rcom.get("BR_ID"));

            rcom.set("Seller_ID", sellerId);
            // This switches disFile to index 3 for the department key. The later lookups in this
            // block also use it.
            disFile.start(3);
            if (bmvFile.get("smeCode").trim().length() != 0 && !M.itis(bmvFile.get("smeCode"), '0')) {
                String[] mapSMECode = BankAssure.getMapSMECode(bmvFile.get("smeCode").trim());
                rcom.set("Dept_Code", mapSMECode[1]);
                if (disFile.equal("B" + bankCode + mapSMECode[0] + "V")) {
                    rcom.set("Dept_Name", disFile.get("firstName").trim() + disFile.get("lastName").trim());
                }

            }
            // For these two banks the branch is mapped and cut to 4 characters. The bbFile lookup
            // then uses the mapped code.
            if (bankCode.compareTo(BankAssure.BAY) == 0 || bankCode.compareTo(BankAssure.CIMB) == 0) {
                branchCode = forCloseBranch(bankCode, branchCode);
                rcom.set("BR_ID", M.setlen(branchCode, 4));
            }
            if (bbFile.equal(bankCode + branchCode)) {
                String managerId = bbFile.get("managerID").replaceFirst("^0*", "");
                rcom.set("BM_ID", managerId);

            }
            System.out.println("Comm===========GetRegion:bCode:" + parentStrID + " BR_ID:" + rcom.get("BR_ID"));

            // The region record is two levels up: the parent of the seller's parent structure.
            if (disFile.equal(parentStrID)) {
                String dCode = disFile.get("parentStrID");
                System.out.println("Comm===========GetRegion:dCode:" + dCode);

                if (disFile.equal(dCode)) {
                    System.out.println("Comm===========GetRegion:Region:" + disFile.get("strID"));
                    rcom.set("Region", disFile.get("strID").substring(5, 9));
                    String rmId = disFile.get("employeeID").substring(2).replaceFirst("^0*", "");
                    rcom.set("RM_ID", rmId);
                }

            }
            rcom.set("DM_ID", "00000000");
        }
        // Index 0 is selected again because the block above may have left index 3 active.
        disFile.start(0);
        if (disFile.equal(nbFile.get("originSalesID"))) {
            String leadId = disFile.get("employeeID").substring(2).replaceFirst("^0*", "");
            rcom.set("Lead_ID", leadId);
        }
        System.out.println("Comm===========setPOlicy:" + bmsFile.get("policyNo") + " " + bmsFile.get("payPeriod"));
        rcom.set("Policy_No", bmsFile.get("policyNo"));
        rcom.set("Product_Code", productCode);

        // A policy type starting with 'M' is the master plan. Riders derive their term from the
        // master plan's endowment and pay years.
        if (policyType.charAt(0) == 'M') { //Master
            rcom.set("Prod_Name", BankAssure.chPlanName(bankCode, productCode.trim()));
            rcom.set("Ins_Term", M.edits(plan.endowmentYear(insFile.get("age"))));
        } else {
            RiderPlan plan1 = RiderSpec.riderType(productCode);
            rcom.set("Prod_Name", getRiderName(plan1, productCode.trim()));
            rcom.set("Ins_Term", M.edits(plan1.endowmentYear(insFile.get("age"),
                    plan.endowmentYear(insFile.get("age")),
                    plan.payYear(insFile.get("age")),
                    nbFile.get("effectiveDate"),
                    nbFile.get("mode"))));

            // Kb riders take the parent's or guardian record's age when one is found
            if (RiderType.isKb(productCode)) {
                String age = insFile.get("age");
                if (gdFile.equal(nbFile.get("policyNo"))) {
                    age = gdFile.get("parentAge");
                } else if (nbgFile.equal(nbFile.get("tempPolicyNo"))) {
                    age = nbgFile.get("age");
                }
                rcom.set("Ins_Term", M.edits(plan1.endowmentYear(insFile.get("age"),
                        age,
                        plan.payYear(insFile.get("age")),
                        nbFile.get("effectiveDate"),
                        nbFile.get("mode"))));
            }

        }
        System.out.println("Comm===========setContact:" + policyType);
        rcom.set("Policy_Type_Flag", policyType);
        if (bmvFile.get("CIF").trim().length() != 0 && !M.itis(bmvFile.get("CIF"), '0')) {
            rcom.set("CIF", bmvFile.get("CIF"));
        }

        rcom.set("Status", status);
        rcom.set("Sub_Status", subStatus);
        System.out.println("1----before set rcom Status:" + status + " " + subStatus + " " + statusDate + "  lastStatusDate=:" + lstDate);
        // An empty status date is replaced by the derived last status date.
        if (statusDate.trim().length() == 0) {
            statusDate = getLastStatusDate(monthDate, policyType, subStatus);
        }

        System.out.println("2----before set rcom Status:" + status + " " + subStatus + " " + statusDate + "  lastStatusDate=:" + lstDate);
        rcom.set("Status_Date", DateInfo.toAD(statusDate));
        lstDate = getLastStatusDate(monthDate, policyType, subStatus);
        System.out.println("COMM====get LastStatusDate:" + lstDate);
        rcom.set("Banc_Cust_Type", "Reg");
        // Reg is the default and is replaced when the bdt record names an application staff ID.
        if (bdtFile.equal(nbFile.get("tempPolicyNo")) && bdtFile.get("appStaffID").trim().length() > 0) {
            rcom.set("Banc_Cust_Type", "BAY");
        }
        System.out.println("=========********========= bmsFile: payPeriod=" + bmsFile.get("payPeriod"));
        rcom.set("Sum_Insured", M.multiply(sumInsured, "1", 2));
        // The first two characters of payPeriod are the paid year, and the next two are the time
        // of payment.
        rcom.set("Policy_Paid_Yr", M.edits(bmsFile.get("payPeriod").substring(0, 2)));

        rcom.set("Policy_Start_Date", DateInfo.toAD(nbFile.get("effectiveDate")));
        // The end date is the effective date plus the plan's endowment years.
        String endDate = DateInfo.nextYear(nbFile.get("effectiveDate"), M.ctoi(plan.endowmentYear(insFile.get("age"))));
        rcom.set("Policy_End_Date", DateInfo.toAD(endDate));
        rcom.set("Mode_Of_Payment", bayMode(nbFile.get("mode")));
        rcom.set("Time_Mode_OF_PMT", M.edits(bmsFile.get("payPeriod").substring(2, 4)));
        rcom.set("Insured_Citizen_ID", insFile.get("idNo"));
        rcom.set("DOB", DateInfo.toAD(insFile.get("birthDate")));
        String effDate = nbFile.get("effectiveDate");

        System.out.println("A =========********========= rcom: Time_Mode=" + rcom.get("Time_Mode_OF_PMT"));

        System.out.println("Comm===========findMasters:" + nbFile.get("policyNo"));
        // For non-MRTA plans that have an ord record, the start date and the effDate used for
        // policy years come from that record. The end date and insured name change only when both
        // the name and person lookups hit.
        if (!PlanType.isBankMRTA(nbFile.get("planCode"))
                && ordFile.equal(nbFile.get("policyNo"))) {
            rcom.set("Policy_Start_Date", DateInfo.toAD(ordFile.get("effectiveDate")));
            effDate = ordFile.get("effectiveDate");
            if (nmFile.equal(ordFile.get("nameID")) && psFile.equal(nmFile.get("personID"))) {
                endDate = DateInfo.nextYear(ordFile.get("effectiveDate"), M.ctoi(plan.endowmentYear(ordFile.get("insuredAge"))));
                rcom.set("Policy_End_Date", DateInfo.toAD(endDate));
                insFile.set("preName", nmFile.get("preName"));
                insFile.set("firstName", nmFile.get("firstName"));
                insFile.set("lastName", nmFile.get("lastName"));
            }
        }

        rcom.set("Insured_Title", Prename.getAbb(insFile.get("preName").trim()));
        rcom.set("Insured_First_Name", insFile.get("firstName"));
        rcom.set("Insured_Last_Name", insFile.get("lastName"));

        // A policy year of zero or less is reported as 1.
        if (M.cmps(policyYear, "0") <= 0) {
            policyYear = "1";
        }
        rcom.set("Policy_Yr", M.edits(policyYear));
        rcom.set("Policy_Paid_Yr", M.edits(bmsFile.get("payPeriod").substring(0, 2)));
        // With a transaction record, the policy year runs from effDate to the pay date. The paid
        // year and time come from its payPeriod instead of bmsFile.
        if (sms != null) {
            // Policy year from the effective date to the pay date
            String calDate = DateInfo.calyymmdd(effDate, nbFile.get("payDate"));
            String yearNo;
            if (M.cmps(calDate.substring(2), "0") > 0) {
                yearNo = M.inc(calDate.substring(0, 2));
            } else {
                yearNo = calDate.substring(0, 2);
            }
            if (M.cmps(yearNo, "0") <= 0) {
                yearNo = "1";
            }
            rcom.set("Policy_Yr", M.edits(yearNo));
            rcom.set("Policy_Paid_Yr", M.edits(sms.get("payPeriod").substring(0, 2)));
            rcom.set("Time_Mode_OF_PMT", M.edits(sms.get("payPeriod").substring(2)));
            if (sms.get("transType").trim().compareTo("RW") == 0) {
            }
        }
        rcom.set("Payment_Sequence", "1");
        rcom.set("Payment_Date", DateInfo.toAD(nbFile.get("payDate")));
//   Fix Case Gross_Premium
        if (rcom.get("Policy_No").trim().compareTo("70071342") == 0
                && rcom.get("Product_Code").trim().compareTo(M.stou("รพ")) == 0) {
            premiums[0] = M.multiply("3100", "1", 2);
        } else if (rrd.get("Policy_No").compareTo("70072876") == 0
                && rcom.get("Product_Code").trim().compareTo("S32") == 0) {
            premiums[0] = M.multiply("11397", "1", 2);
        }

        // Gross and Net are the same sum. Extra is premiums[1] alone.
        rcom.set("Gross_Premium", M.multiply(M.addnum(premiums[0], premiums[1]), "1", 2));
        rcom.set("Net_Premium", M.multiply(M.addnum(premiums[0], premiums[1]), "1", 2));
        rcom.set("Extra_Premium", M.multiply(premiums[1], "1", 2));
        rcom.set("Sum_Insured", M.multiply(sumInsured, "1", 2));

        String rate = BankAssure.commissionRate(productCode,
                plan.payYear(insFile.get("age")), policyYear, sumInsured, nbFile.get("payDate"), insFile.get("age"), monthDate);

        // Commission is based on one installment. For example, a premium of 12000 with 12 first
        // payments and a rate of 0.25 gives 1000 × 0.25 = 250.00.
        String comm = M.multiply(M.divide(premiums[0], nbFile.get("firstPay"), 0), rate, 2);

        // Reversal sub-statuses and negative transactions flip Comm and the premiums. Inc is
        // computed afterwards from Net_Premium, so it takes the same sign.
        if (subStatus.compareTo("R4") == 0
                || subStatus.compareTo("R9") == 0
                || subStatus.compareTo("R7") == 0
                || subStatus.compareTo("R5") == 0
                || (sms != null && sms.get("transFlag").charAt(0) == '-')) {
            rcom.set("Comm", M.multiply(comm, "-1", 2));
            rcom.set("Gross_Premium", M.multiply(rcom.get("Gross_Premium"), "-1", 2));
            rcom.set("Net_Premium", M.multiply(rcom.get("Net_Premium"), "-1", 2));
            rcom.set("Extra_Premium", M.multiply(rcom.get("Extra_Premium"), "-1", 2));
        } else {
            rcom.set("Comm", M.multiply(comm, "1", 2));
            // R7+ is paid as a positive amount but reported as R7.
            if (subStatus.compareTo("R7+") == 0) {
                rcom.set("Sub_Status", "R7");
            }

        }
        System.out.println(nbFile.get("policyNo") + " COM Net_Premium:" + premiums[0] + "+" + premiums[1] + ":" + rcom.get("Net_Premium"));
        String inc = M.multiply(rcom.get("Net_Premium"), BankAssure.distributionRate(nbFile.get("planCode"), "1", policyYear, bmvFile.get("submitApp"),
                sumInsured, insFile.get("age"), nbFile.get("mode"), monthDate), 2);
        rcom.set("Inc", M.multiply(inc, "1", 2));

        rcom.set("Discount_Flag", "N");
        rcom.set("Discount_Percent", "0.0");
        rcom.set("Approve_Date", DateInfo.toAD(bmvFile.get("issueDate")));
        rcom.set("Application_Date", DateInfo.toAD(bmvFile.get("signDate")));
        // Any non-blank cleanCase is reported as Y.
        rcom.set("Clean_Case", (bmsFile.get("cleanCase").trim().length() == 0 ? "N" : "Y"));

        rcom.set("Remark", "");

        System.out.println("A-----COMM====Date:" + rcom.get("Policy_No") + " StatusDate:" + rcom.get("Status_Date") + " LastUpdateDate:" + rcom.get("Last_Update_Date"));

        rcom.set("Insurer_Send_Date", DateInfo.toAD(DateInfo.sysDate()));
        // The end date is reset here before the MRTA block, so the mortgage period can still
        // override it.
        rcom.set("Policy_End_Date", DateInfo.toAD(endDate));
        rcom.set("Mode_Of_Payment", bayMode(nbFile.get("mode")));

        // For MRTA plans, the term and end date come from the mortgage record keyed by planCode +
        // "000" + applicationNo. The file is closed whether or not that record is found.
        if (PlanType.isBankMRTA(nbFile.get("planCode"))) {

            Mrecord mrtaFile = null;
            if (M.itis(nbFile.get("yymm"), '7')) {
                mrtaFile = Masic.opens("app77" + nbFile.get("yymm") + "@mortgage");
            } else {
                mrtaFile = Masic.opens("app25" + nbFile.get("yymm") + "@mortgage");
            }
            if (mrtaFile.equal(nbFile.get("planCode")
                    + "000"
                    + nbFile.get("applicationNo"))) {
                rcom.set("Ins_Term", M.edits(mrtaFile.get("period")));

                String mrtaEndDate = DateInfo.nextYear(nbFile.get("effectiveDate"), M.ctoi(mrtaFile.get("period")));
                rcom.set("Policy_End_Date", DateInfo.toAD(mrtaEndDate));
            }
            mrtaFile.close();

        }
        System.out.println("TIME = " + nbFile.get("policyNo") + " " + nbFile.get("firstPay"));
        // Statuses other than active write one record per first-pay installment
        int i = 1;
        // Active policies write one line. Other statuses write one line per first payment, so a
        // firstPay of 0 writes nothing.
        if (status.charAt(0) != 'A') {
            i = M.ctoi(nbFile.get("firstPay"));
        }
        String paymentSeq = "1";
        for (int i1 = 1; i1 <= i; i1++) {

            String line = "";

            System.out.println("tm  - " + i1);
            System.out.println("B =========********========= rcom: Time_Mode=" + rcom.get("Time_Mode_OF_PMT"));

            // Without a transaction record, each repeated line of a non-active, non-CL status
            // carries its own installment number as the time.
            if (sms == null && status.charAt(0) != 'A' && status.compareTo("CL") != 0) {
                rcom.set("Time_Mode_OF_PMT", M.itoc(i1));
            }
            System.out.println("C =========********========= rcom: Time_Mode=" + rcom.get("Time_Mode_OF_PMT"));

            System.out.println("Check Comm Seq:" + bmsFile.get("policyNo") + " " + bmsFile.get("policyNo")
                    + TextUtility.fillString(productCode, 4, false)
                    + policyYear
                    + nbFile.get("mode")
                    + nbFile.get("firstPay")
                    + nbFile.get("payDate")
            );
            System.out.println("AtYear:" + policyYear);
            rcom.set("Payment_Sequence", paymentSeq);
            // The sequence key is policy, product padded to 4, paid year (2), mode, time (3) and
            // pay date. A repeated key raises the stored seqNo, so duplicates are numbered 2, 3
            // and so on.
            if (comTmp.equal(bmsFile.get("policyNo")
                    + TextUtility.fillString(productCode, 4, false)
                    + M.setlen(rcom.get("Policy_Paid_Yr"), 2)
                    + nbFile.get("mode")
                    + M.setlen(rcom.get("Time_Mode_OF_PMT"), 3)
                    + nbFile.get("payDate"))) {
                paymentSeq = M.addnum(comTmp.get("seqNo"), "1");
                comTmp.set("seqNo", paymentSeq);

                comTmp.update();
                System.out.println("Update Seq:" + comTmp.get("seqNo"));
            } else {
                // A new key stores the current paymentSeq. That is "1" unless an earlier pass of
                // this loop raised it.
                comTmp.newRecord();
                comTmp.set("policyNo", bmsFile.get("policyNo"));
                comTmp.set("contract", productCode);
                comTmp.set("paidYear", M.setlen(rcom.get("Policy_Paid_Yr"), 2));
                comTmp.set("mode", nbFile.get("mode"));
                comTmp.set("time", M.setlen(rcom.get("Time_Mode_OF_PMT"), 3));
                comTmp.set("payDate", nbFile.get("payDate"));
                comTmp.set("seqNo", paymentSeq);

                comTmp.add();

                System.out.println("Insert Seq:" + comTmp.get("seqNo"));
            }

            System.out.println(nbFile.get("policyNo") + "==Check For Installment: mode:" + nbFile.get("mode") + " policyPaidYR:" + rcom.get("Policy_Paid_Yr"));
            // The installment override runs after the sequence key is built, so the key always
            // uses the time before the override. installment is a field and keeps its last value
            // between calls.
            if (M.cmps(rcom.get("Policy_Paid_Yr"), "1") == 0 && nbFile.get("mode").charAt(0) == '1') {
                installment = getInstallment(nbFile.get("tempPolicyNo"));
                System.out.println("Installment:" + installment);
                if (installment != null) {
                    rcom.set("Mode_Of_Payment", installment[0]);
                    rcom.set("Time_Mode_OF_PMT", installment[1]);
                }
            }
            rcom.set("Payment_Sequence", M.edits(paymentSeq));

            String[] fieldNames = rcom.layout().fieldName();
            System.out.println("B-----COMM====Date:" + rcom.get("Policy_No") + "Status:" + rcom.get("Status") + " SubStatus:" + rcom.get("Sub_Status") + " StatusDate:" + rcom.get("Status_Date") + " LastUpdateDate:" + rcom.get("Last_Update_Date"));
            // For run months up to 255904, verification runs before the Last_Update_Date and
            // Policy_Yr adjustments below.
            if (yyyymmdd.substring(0, 6).compareTo("255904") <= 0) {
                verificationCommission();
            }
            // Both dates are fixed-width yyyymmdd strings, so string order matches date order.
            if (rcom.get("Status_Date").compareTo(rcom.get("Last_Update_Date")) > 0) {
                rcom.set("Last_Update_Date", rcom.get("Status_Date"));
            }

            // Anything other than exactly the last day of the run month falls back to
            // lastUpdateAd. So a later Status_Date survives only when it is that day.
            if (rcom.get("Last_Update_Date").compareTo(lastDayOfCurrent) < 0
                    || rcom.get("Last_Update_Date").compareTo(lastDayOfCurrent) > 0) {
                rcom.set("Last_Update_Date", lastUpdateAd);
            }

            // Last_Update_Date holds an AD date, so 543 is added to its year to bring it back to
            // the Buddhist year that effDate uses. For example, 20160430 becomes 25590430.
            String calDate2 = DateInfo.calyymmdd(effDate, M.addnum(rcom.get("Last_Update_Date").substring(0, 4), "543") + rcom.get("Last_Update_Date").substring(4));
            String policyYr;
            // Any months or days beyond whole years count as a started year. A calyymmdd of
            // "020315" gives year 03, and "030000" stays 03.
            if (M.cmps(calDate2.substring(2), "0") > 0) {
                policyYr = M.inc(calDate2.substring(0, 2));
            } else {
                policyYr = calDate2.substring(0, 2);
            }
            if (M.cmps(policyYr, "0") <= 0) {
                policyYr = "1";
            }
            rcom.set("Policy_Yr", M.edits(policyYr));

            System.out.println("B-----COMM====Date:" + rcom.get("Policy_No") + " StatusDate:" + rcom.get("Status_Date") + " LastUpdateDate:" + rcom.get("Last_Update_Date"));

            // Fields are written trimmed, joined with "|" in layout order, and each line ends with
            // byte 10.
            for (int i2 = 0; i2 < fieldNames.length; i2++) {
                if (i2 != 0) {
                    line = line + "|";
                }
                line = line + rcom.get(fieldNames[i2]).trim();
            }
            foCOM.write(M.utos(line));
            foCOM.write(10);
            // Every written line is counted, whatever its status.
            countCOM = M.inc(countCOM);
            System.out.println("Write OutputCOMM :" + line);
            System.out.println("Write OutputCOMM REC:" + rcom.get("Status") + " " + rcom.get("Comm") + " " + rcom.get("Inc"));
            // Only A and CL lines are totalled. Slots 0 and 1 count lines, slots 2 and 4 hold
            // Comm, and slots 3 and 5 hold Inc, for A and CL respectively.
            if (rcom.get("Status").trim().compareTo("A") == 0) {
                recCommission[0] = M.addnum(recCommission[0], "1");
                recCommission[2] = M.addnum(recCommission[2], rcom.get("Comm"), 2);
                recCommission[3] = M.addnum(recCommission[3], rcom.get("Inc"), 2);

            } else if (rcom.get("Status").trim().compareTo("CL") == 0) {
                recCommission[1] = M.addnum(recCommission[1], "1");
                recCommission[4] = M.addnum(recCommission[4], rcom.get("Comm"), 2);
                recCommission[5] = M.addnum(recCommission[5], rcom.get("Inc"), 2);

            }
            System.out.println("T--Write OutputCOMM REC  Status A:" + recCommission[0] + " " + recCommission[2] + " " + recCommission[3] + "--CL:" + recCommission[1] + " " + recCommission[4] + " " + recCommission[5]);

        }
        System.out.println("End WriteComm");
    }


	/**
	 * Writes one pipe-delimited row for the policy the record files are positioned on; premWork[0]
	 * is the net premium, a non-null taxFile makes this a rider row, and a positive sumOld
	 * replaces the computed sum insured.
	 */
	void writeOutputDueList(String premWork[], Record taxFile, String sumOld) throws Exception {
	
		/******* daily run writes no due list ********/
		if (daily) return;
		
		String planCode;
		System.out.println("PlanCode" + btFile.get("planCode") + " nbPlan:"+ nbFile.get("planCode"));
		planCode 	= nbFile.get("planCode");
		System.out.println("btFile = "+ btFile + " plan btFile" + btFile.get("planCode"));
		// A non-blank plan code on btFile takes precedence over the one on nbFile.
		if (btFile != null && btFile.get("planCode").trim().length() != 0) planCode = btFile.get("planCode");
		System.out.println("PlanCode:"+ planCode);
		TLPlan plan = PlanSpec.getPlan(planCode);
		System.out.println("PlanCode:"+ planCode +"***PlanSpec:"+ plan);
	
		// Blanks the whole row first so fields left unset below do not carry values from the
		// previous policy.
		rdue.set(' ');
		rdue.set("Company_Name", "TL");
		rdue.set("Segment", "Prov");

		GetSaleStruct saleStruct 		= new GetSaleStruct();

		String Sales[][] 		= null;
		String empNo, salesID = "";
		// A salesID of "ERROR" skips the lookup, leaving Sales null so the else branch fills the
		// seller and branch from errorEmp and errorBranch.
		if (nbFile.get("salesID").compareTo("ERROR") != 0) {
			Sales 					= saleStruct.getSales("", "805", nbFile.get("salesID"));
			System.out.println("STER = " + Sales.length);	
		}
		disFile.start(0);
		if (Sales != null && Sales.length > 0) {	

			if (disFile.equal(nbFile.get("salesID"))) {
				String parentStr = disFile.get("parentStrID");
				System.out.println(" Bcode - " + parentStr);
				disFile.start(3);
				empNo = disFile.get("employeeID").substring(2);

				String sellerID;
				// Leading zeros are dropped after the first two characters are cut, e.g.
				// employeeID "XX0001234" gives Seller_ID "1234".
				sellerID = empNo.replaceFirst("^0*","") ;			
				if (bmvFile.get("CIF").trim().length() != 0 &&  !M.itis(bmvFile.get("CIF"),'0')) {
					rdue.set("CIF", bmvFile.get("CIF"));
				}
				if (demFile.equal(bankCode + BankAssure.dsEmpID(bankCode, disFile.get("employeeID")) )){
					if (bmvFile.get("smeCode").trim().length() != 0 &&  !M.itis(bmvFile.get("smeCode"),'0')) {	
						String[] sme = getMapSMECode(bmvFile.get("smeCode").trim());
						rdue.set("Dept_Code",sme[1]);
						if (disFile.equal("B" + bankCode + sme[0] + "V")) rdue.set("Dept_Name", disFile.get("firstName").trim() + disFile.get("lastName").trim());
					}
					rdue.set("Seller_Name", demFile.get("firstName"));
					rdue.set("Seller_Surname", demFile.get("lastName"));
				}else  {
					rdue.set("Seller_Name", ""); 
					rdue.set("Seller_Surname", ""); 
				}			
				rdue.set("Seller_ID",sellerID);
				if ( empNo.charAt(0) != '0')
				System.out.println("=================SellerID:"+ empNo + " " + nbFile.get("tempPolicyNo"));
				String branchID = "";
				// Br_ID is the five characters at positions 4 to 8 of Sales[1][0]; for BAY it is
				// mapped by forCloseBranch and cut to four.
				rdue.set("Br_ID", Sales[1][0].substring(4,9));
				System.out.println("BR_ID _ "  + rdue.get("Br_ID"));
				
				branchID = rdue.get("Br_ID");
				if (bankCode.compareTo(BankAssure.BAY) == 0) {
					branchID = forCloseBranch(bankCode, rdue.get("Br_ID"));
					rdue.set("Br_ID", M.setlen(branchID,4));
				}
				// The branch lookup uses the mapped branchID, not the stored Br_ID.
				if (bbFile.equal(bankCode + branchID)){ 
					System.out.println("BR_ID _1 "  + bbFile.get("managerID"));
					rdue.set("Branch", bbFile.get("bankBranchName").trim());
					sellerID = bbFile.get("managerID").replaceFirst("^0*","") ;
					rdue.set("BM_ID",sellerID);
					if (demFile.equal(bankCode + bbFile.get("managerID"))) {
						rdue.set("BM_Name", demFile.get("firstName"));
						rdue.set("BM_Surname", demFile.get("lastName"));
					}
					rdue.set("BM_Inc_Rate", "0.00");
					rdue.set("BM_Inc_Amt", "0.00");
				}
				System.out.println("Due===AAAAAAA");
				// Climbs two parent levels from the seller node to reach the region node.
				if (disFile.equal(parentStr)) {
					parentStr = disFile.get("parentStrID");
					if ( disFile.equal(parentStr)) {
						rdue.set("Region", disFile.get("strID").substring(5,9));
						sellerID = disFile.get("employeeID").substring(2).replaceFirst("^0*","") ;
						rdue.set("RM_ID",sellerID );
						if (demFile.equal(bankCode + BankAssure.dsEmpID(bankCode, disFile.get("employeeID")) )) {
							rdue.set("RM_Name", demFile.get("firstName"));
							rdue.set("RM_Surname", demFile.get("lastName"));
						}

					}
				}
				
			
				System.out.println("Due===BBBBBBBB");
				if (Sales[2][0].charAt(5) == 'H' ) {
					rdue.set("Segment", "HO  ");
					rdue.set("Region", "HO  ");
				} else if (Sales[2][0].charAt(5) == 'M' ) {
					System.out.println("Due===CCCCCCC");
				}
				rdue.set("Segment", "Metro");
				// disFile is set back to key 0 before it is reused with equal.
				disFile.start(0);
				rdue.set("RM_Inc_Rate", "0.00");
				rdue.set("RM_Inc_Amt", "0.00");
			}
		} else {
			rdue.set("Seller_ID", errorEmp);
			rdue.set("Br_ID", errorBranch);
			rdue.set("BM_Inc_Rate", "0.00");
			rdue.set("BM_Inc_Amt", "0.00");
			rdue.set("RM_Inc_Rate", "0.00");
			rdue.set("RM_Inc_Amt", "0.00");
		}
		
		System.out.println("Due===DDDDDDDD");
		rdue.set("Cust_Type", "Reg");
		// Cust_Type may be replaced again by "SUN" further down.
		if (nbFile.get("planCode").trim().compareTo("GI10") == 0) rdue.set("Cust_Type", "Dis");
		rdue.set("Product_Code", nbFile.get("planCode"));
		rdue.set("Prod_Name", BankAssure.chTHPlanName(bankCode, nbFile.get("planCode")));
		
		System.out.println("Due===EEEEEEEE");
		if (taxFile != null ) {
			RiderPlan rType = RiderSpec.riderType(taxFile.get("riderType"));
			// Rider rows report the rider code and name instead of the base plan.
			rdue.set("Product_Code", taxFile.get("riderType"));
			rdue.set("Prod_Name", getRiderName(rType, taxFile.get("riderType")));
		}
		System.out.println("Due===FFFFFFFFF");
		rdue.set("Policy_No", nbFile.get("tempPolicyNo"));
		System.out.println("Due===GGGGGGGGG");
		if (bankCode.compareTo("070") == 0 ) {
			rdue.set("Policy_No", nbFile.get("policyNo"));
		}
		System.out.println("xxxxxxxxxxxxxxx tempPol:" + nbFile.get("tempPolicyNo"));
		// A match in rpFile overrides both the temporary and the bank 070 policy number.
		if (rpFile.equal(nbFile.get("tempPolicyNo"))) {
			System.out.println("RS - " + nbFile.get("tempPolicyNo") + " " +  rpFile.get("policyNo")); 
			rdue.set("Policy_No", rpFile.get("policyNo"));
		}
		rdue.set("Status","D");
		System.out.println("tempPol:" + nbFile.get("tempPolicyNo") + " effDate:" + nbFile.get("effectiveDate"));
		rdue.set("Policy_Start_Date", DateInfo.formatDate(1, DateInfo.toAD(nbFile.get("effectiveDate"))));
		System.out.println("++++++Check Insue == null===" + insFile);
		System.out.println("++++++Check Insue Age ==" + insFile.get("age")); 
		System.out.println("++++++++Check: endowment:"  + plan );
		System.out.println("++++++++Check: endowment:"  + plan.endowmentYear(insFile.get("age")));
		System.out.println("++++++++Policy_Start_Date:"  + rdue.get("Policy_Start_Date") + " effDate:"   + nbFile.get("effectiveDate") + " endowment:"  + plan.endowmentYear(insFile.get("age")));
		// End date is the effective date plus the endowment years for the insured's age; MRTA
		// plans replace it from the mortgage record.
		String policyEnd  = DateInfo.nextYear(nbFile.get("effectiveDate"), M.ctoi(plan.endowmentYear(insFile.get("age"))));
		System.out.println("Policy_End_Date: " + policyEnd);
		rdue.set("Policy_End_Date", DateInfo.formatDate(1, DateInfo.toAD(policyEnd)));
		
		System.out.println("Policy_End_Date: " + rdue.get("Policy_End_Date"));
		rdue.set("Status_Code", "  ");
		rdue.set("Status_Date", DateInfo.formatDate(1, DateInfo.toAD(bmvFile.get("queueDate"))));
		rdue.set("Policy_Yr", M.edits(ordFile.get("payPeriod").substring(0,2)));
		rdue.set("Time_Mode_of_Pmt", M.edits(ordFile.get("payPeriod").substring(2)));
		rdue.set("Title", Prename.getAbb(insFile.get("preName").trim()));
		rdue.set("Insured_First_Name", insFile.get("firstName"));
		rdue.set("Insured_Last_Name", insFile.get("lastName"));
		rdue.set("Insured_Citizen_ID", insFile.get("idNo"));
		rdue.set("Citizen_Type", "01");
		// Four-digit year strings compare in the same order as the years, so the string compare
		// works as a date threshold.
		if (BankAssure.isSuneeFamily(insFile.get("idNo")) && bmvFile.get("issueDate").substring(0,4).compareTo("2557") >= 0)	rdue.set("Cust_Type", "SUN");
		System.out.println("Cus_Type" + rdue.get("Cust_Type") + "--idNo:" + insFile.get("idNo"));
		rdue.set("Nationality", "TH");
		if (nbFile.get("cardType").compareTo("04") == 0) { 
			rdue.set("Citizen_Type", "06");
			// Nationality is mapped from the first three characters of idNo only when idNo is
			// longer than three.
			if (insFile.get("idNo").trim().length() > 3) {
				rdue.set("Nationality", mapNational(insFile.get("idNo").substring(0,3) ) );
			}
		}
		rdue.set("DOB", DateInfo.formatDate(1, DateInfo.toAD(insFile.get("birthDate"))));
		rdue.set("Gender", insFile.get("sex"));
		rdue.set("Marital_Status", " ");
		rdue.set("Occupation", ctxt.getTextByID(nbFile.get("occupationCode")));
		
		// The I1 address fills both contact and register fields; an I2 address then overrides the
		// register fields.
		if (adrFile.equal(nbFile.get("tempPolicyNo") + "I1"))	{
			rdue.set("Insured_Contact_Address1", AddressFnc.formatFieldAddress(adrFile.get("address")));
			String[] tapAddress = AddressFnc.formatTAP(false, adrFile.get("tumbon"));
			rdue.set("Insured_Contact_Address2", tapAddress[0] + " " + tapAddress[1]);
			rdue.set("Insured_Contact_Address3", tapAddress[2]);
			rdue.set("Insured_Contact_Zipcode", adrFile.get("zipCode"));	
			rdue.set("Insured_Register_Address1", AddressFnc.formatFieldAddress(adrFile.get("address")));	
			String[] register = AddressFnc.formatTAP(false, adrFile.get("tumbon"));
			rdue.set("Insured_Register_Address2", register[0] + " " + register[1]);
			rdue.set("Insured_Register_Address3", register[2]);
			rdue.set("Insured_Register_Zipcode", adrFile.get("zipCode"));
		} 

		if (adrFile.equal(nbFile.get("tempPolicyNo") + "I2")){
			rdue.set("Insured_Register_Address1", AddressFnc.formatFieldAddress(adrFile.get("address")));	
			String[] register = AddressFnc.formatTAP(false, adrFile.get("tumbon"));
			rdue.set("Insured_Register_Address2", register[0] + " " + register[1]);
			rdue.set("Insured_Register_Address3", register[2]);
			rdue.set("Insured_Register_Zipcode", adrFile.get("zipCode"));
	
			// A blank country code counts as domestic.
			if (adrFile.get("countryCode").trim().length() != 0 && adrFile.get("countryCode").compareTo("THA") != 0) {
				String address[] = getAddressForeign();
					
				rdue.set("Insured_Register_Address1", address[0]);	
				rdue.set("Insured_Register_Address2", address[1]);
				rdue.set("Insured_Register_Address3", address[2]);
				rdue.set("Insured_Register_Zipcode", address[3]);
			}
		} 
	

		boolean found = phFile.great(nbFile.get("tempPolicyNo"));
		
		// Reads this policy's phone rows in key order and stops at the first row of another
		// policy.
		while (found && phFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) == 0){
			if ( phFile.get("addressType").compareTo("I") == 0 && phFile.get("sequence").compareTo("1") == 0){ 
				if (phFile.get("phoneType").charAt(0) == 'T' )	rdue.set("Insured_HomePhone", phFile.get("phoneNo")) ;
				else if	(phFile.get("phoneType").charAt(0) == 'M') rdue.set("Insured_MobilePhone", phFile.get("phoneNo"));
			} else if (phFile.get("addressType").compareTo("I") == 0 && phFile.get("sequence").compareTo("2") == 0 && rdue.get("Insured_HomePhone").trim().length() == 0)	{
					rdue.set("Insured_HomePhone", phFile.get("phoneNo")) ;
			}
			found = phFile.next();
		} 

		if ( pyFile.equal(nbFile.get("tempPolicyNo") + "1P")) {
			if (nbpFile.equal(nbFile.get("tempPolicyNo") + "P1") ) {
				rdue.set("Payer_Title", Prename.getAbb(nbpFile.get("preName").trim()));
				rdue.set("Payer_First_Name", nbpFile.get("firstName"));
				rdue.set("Payer_Last_Name", nbpFile.get("lastName"));
			}
		} 

		rdue.set("Mode_Of_Payment", bayMode(nbFile.get("mode")));
		
		System.out.println(new StringBuilder().append("CurrentTime - ").append("1")
																		.append(" ").append(nbFile.get("userID")).toString());

		rdue.set("Payment_Method", "CSH");
		// Defaults to cash; CRC, HTR and CLQ are renamed, and any other txCode is passed through
		// as it is.
		if ( billFile.equal(nbFile.get("tempPolicyNo"))) {
			rdue.set("Payment_Method", billFile.get("txCode"));
			if (billFile.get("txCode").compareTo("CRC") == 0) rdue.set("Payment_Method", "CR");
			else if (billFile.get("txCode").compareTo("HTR") == 0)  rdue.set("Payment_Method", "TRF");
			else if (billFile.get("txCode").compareTo("CLQ") == 0)  rdue.set("Payment_Method", "CHQ");
		}	 
		String sum = "0.00";		
		if (nbrFile.equal(nbFile.get("tempPolicyNo") + M.stou("\u0e0a\u0e27"))){
			// Multiplying by "1" to 2 places formats the sum with two decimals.
			sum = M.multiply(nbrFile.get("sum"), "1", 2);
		}
		if (nbFile.get("planCode").compareTo("ML23") == 0){
			// For ML23 a second rider key, when found, overrides the sum.
			if (nbrFile.equal(nbFile.get("tempPolicyNo") + M.stou("\u0e2d\u0e2d\u0e2d\u00ad"))){					
				sum = M.multiply(nbrFile.get("sum"), "1", 2);
			}
		}
		rdue.set("Sum_Insured", sum);
		if(M.cmps(sumOld,"0") > 0) rdue.set("Sum_Insured", sumOld);
		rdue.set("Gross_Prem", "0");
		System.out.println(nbFile.get("tempPolicyNo") + "****************** Net_Prem = " 
																+ premWork[0] + "/"  +nbFile.get("firstPay"));
		rdue.set("Net_Prem", M.multiply(premWork[0], "1", 2));
		System.out.println("****************** Net_Prem:" + rdue.get("Net_Prem"));
		
		// The result is not kept; the leader comes only from the disFile lookup on originSalesID.
		saleStruct.getSales("", "805", nbFile.get("originSalesID"));
		disFile.start(0);
		if (disFile.equal(nbFile.get("originSalesID"))) {
			System.out.println("LEADER - " + disFile.get("employeeID") );
			empNo = disFile.get("employeeID").substring(2);		
			if (demFile.equal(bankCode + BankAssure.dsEmpID(bankCode, disFile.get("employeeID")))) {
				System.out.println("LEADER - 1 " + demFile.get("SMEcode"));
				salesID = empNo.replaceFirst("^0*","") ;			
				rdue.set("Lead_ID", salesID);
				rdue.set("Lead_Name", demFile.get("firstName"));
				rdue.set("Lead_Surname", demFile.get("lastName"));
			}
		}
		// An all-zero date field counts as not set.
		if (!M.itis(bmvFile.get("signDate"),'0')) {	
			rdue.set("Application_Date", DateInfo.formatDate(1, DateInfo.toAD(bmvFile.get("signDate"))));
		}
		if (!M.itis(bmvFile.get("faxApp"),'0')) {	
			// Received date is the fax date, or the submit date when there is none.
			rdue.set("Insurer_Received_Date", DateInfo.formatDate(1, DateInfo.toAD(bmvFile.get("faxApp"))));
		} else {
			rdue.set("Insurer_Received_Date", DateInfo.formatDate(1, DateInfo.toAD(bmvFile.get("submitApp"))));
		}

		rdue.set("TAT", "0");
		String Appdate = bmvFile.get("submitApp");

		if (!M.itis(bmvFile.get("faxApp"),'0')) {	
			Appdate  = bmvFile.get("faxApp");
		}		
		// TAT is the day count from that same received date to queueDate.
		rdue.set("TAT", M.itoc(DateInfo.calDay(Appdate, bmvFile.get("queueDate"), 
															new byte[3], new byte[ 2])));	
		if (ubFile.equal(nbFile.get("applicationNo"))) {
			rdue.set("Clean_Case", "No");
		} else {
			rdue.set("Clean_Case", "Yes");
		}
		if (!M.itis(nbFile.get("payDate"),'0')) {	
			rdue.set("Payment_Date", DateInfo.formatDate(1, DateInfo.toAD(nbFile.get("payDate"))));
		}
		rdue.set("Ins_Term", plan.endowmentYear(insFile.get("age")));
		rdue.set("Discount", "0.00" );
		if (!M.itis(nbFile.get("policyDate"),'0')) {	
			rdue.set("Approve_Date", DateInfo.formatDate(1, DateInfo.toAD(bmvFile.get("issueDate"))));
		}
		
		if (PlanType.isBankMRTA(nbFile.get("planCode"))) { 
			// Uses the app77 file when every character of yymm is '7', otherwise the app25 file
			// for that yymm; it is closed whether or not a match is found.
			Mrecord mortgageFile = (M.itis(nbFile.get("yymm"),'7') ? Masic.opens("app77" + nbFile.get("yymm") + "@mortgage") : 
																	Masic.opens("app25" + nbFile.get("yymm") + "@mortgage"));
			
			if (mortgageFile.equal(nbFile.get("planCode") + "000" + nbFile.get("applicationNo") ) ) {
				rdue.set("Ins_Term", mortgageFile.get("period"));
				String endDate  = DateInfo.nextYear(nbFile.get("effectiveDate"), M.ctoi(mortgageFile.get("period")));
				rdue.set("Policy_End_Date", DateInfo.formatDate(1, DateInfo.toAD(endDate)));

				if ( mortgageFile.get("cash").charAt(0) == 'N')
					rdue.set("Payment_Method", "TRF");
				else 
					rdue.set("Payment_Method", "CSH");
				
				rdue.set("Loan_Account", mortgageFile.get("prmiseNo"));
				// Two loan accounts are joined with "/"; a matching adtFile record replaces both.
				if ( mortgageFile.get("prmiseNo2").trim().length() > 0  )
					rdue.set("Loan_Account", rdue.get("Loan_Account").trim() + "/" + mortgageFile.get("prmiseNo2").trim());
					
				if ( adtFile.equal(mortgageFile.get("policyNo") + mortgageFile.get("appNo") + mortgageFile.get("idNo"))  ) {
					rdue.set("Loan_Account", adtFile.get("loanAcc1"));
					if (adtFile.get("loanAcc2").trim().length() > 0  )	
						rdue.set("Loan_Account", rdue.get("Loan_Account").trim() + "/" + adtFile.get("loanAcc2").trim());
				}
				rdue.set("Collateral_TYPE", collateralType(mortgageFile.get("loanType")));

			} 
			mortgageFile.close();
		}

		String buffer, temp;
		buffer = "";
		// Fields are written in layout order, trimmed and joined by "|" with none trailing, e.g.
		// "A", "B " gives "A|B".
		String [] fn = rdue.layout().fieldName();
		for (int i=0; i < fn.length; ++i) {
			if (i != 0 ) buffer = buffer + "|";
			temp = rdue.get(fn[i]).trim();
			buffer = buffer + temp;
		}  
		System.out.println("Write OutputDUELIST :" + buffer);
		foDUE.write(M.utos(buffer));
		foDUE.write('\n');
		System.out.println("countDue:" + countDUE);
		// countDUE counts every row written; recDueList counts only status D rows and sums their
		// Net_Prem to two places.
		countDUE = M.inc(countDUE);
		if (rdue.get("Status").trim().compareTo("D") == 0) {
			recDueList[0] = M.addnum(recDueList[0], "1");
			recDueList[1] = M.addnum(recDueList[1], rdue.get("Net_Prem"),2);
		}
		
		System.out.println ("END write DueList");
	
	}
	
    /**
     * Writes one fixed-width line per control file, with no separators between fields. Daily lines
     * cover the day in yyyymmdd. Monthly lines cover the last day of that month.
     */
    void writeControlFile() throws Exception {
    	String buf = "";
    	String toDate = DateInfo.toAD(DateInfo.sysDate());
    	String dataDate = "";
    	if(daily){
    		String dataDate0 = DateInfo.toAD(yyyymmdd);
	    	dataDate = dataDate0.substring(0, 4) +"-"+ dataDate0.substring(4, 6) +"-"+ dataDate0.substring(6, 8);
	    	// Each of the three timestamps is a 10-character date plus " 00:00:00.000000" or "
	    	// 23:59:59.999999", so 26 characters. Then comes the constant "0000000001" and the
	    	// count cut to 10 characters. That makes 26*3 + 10 + 10 = 98 characters before the
	    	// newline.
	    	buf = toDate.substring(0, 4) +"-"+ toDate.substring(4, 6) +"-"+ toDate.substring(6, 8) +" 00:00:00.000000"
	    			+ dataDate +" 00:00:00.000000"+ dataDate +" 23:59:59.999999"+ "0000000001";
	    	foPM_C.write(M.utos(buf +M.setlen(countPM, 10)));
	    	// Byte 10 is the line feed that ends each record.
	    	foPM_C.write(10);
			foRD_C.write(M.utos(buf +M.setlen(countRD, 10)));
			foRD_C.write(10);
			foPB_C.write(M.utos(buf +M.setlen(countPB, 10)));
			foPB_C.write(10);
			foCOM_C.write(M.utos(buf +M.setlen(countCOM, 10)));
			foCOM_C.write(10);
			foACF_C.write(M.utos(buf +M.setlen(countACF, 10)));
			foACF_C.write(10);
    	}else{
    		String dataDate0 = DateInfo.toAD(DateInfo.lastDayOfMonth(yyyymmdd));
    		dataDate = dataDate0.substring(0, 4) +"-"+ dataDate0.substring(4, 6) +"-"+ dataDate0.substring(6, 8);
    		buf = toDate.substring(0, 4) +"-"+ toDate.substring(4, 6) +"-"+ toDate.substring(6, 8) +" 00:00:00.000000"
	    			+ dataDate +" 00:00:00.000000"+ dataDate +" 23:59:59.999999"+ "0000000001";
    		foCOM_C.write(M.utos(buf +M.setlen(countCOM, 10)));
			foCOM_C.write(10);
			foDUE_C.write(M.utos(buf +M.setlen(countDUE, 10)));
			foDUE_C.write(10);
    	}
    }
    
	/**
	 * Writes one pipe-separated reconcile row per non-skipped array element, and counts each row
	 * in the matching count*_R field.
	 */
	void writeReconcileFile() throws Exception {
		String buf = "";
    	DateInfo.toAD(DateInfo.sysDate());
    	String dataDate = "";
    	if(daily){ // Daily
    		String dataDate0 = DateInfo.toAD(yyyymmdd);
	    	dataDate = dataDate0.substring(0, 4) +"-"+ dataDate0.substring(4, 6) +"-"+ dataDate0.substring(6, 8);
	    	
	    	// Write PM_R File
	    	System.out.println("Write Reconcile PolicyMain");
	    	for(int i=0;i < recPolicyMain.length; i++){
	    		System.out.println(i +"--Write Reconcile PolicyMain:"+ recPolicyMain[i]);
	    		buf = "BANC|13|STATUS|";
	    		if(i == 0 || i == 1){
	    			// Count rows are skipped when M.cmps against "0" gives <= 0.
	    			if(M.cmps(recPolicyMain[i],"0") <= 0) continue;
	    			if(i == 0) buf += "A|";
	    			else if(i == 1) buf += "CL|";
	    			buf += "1|COUNT_REC|";
	    		}else if(i == 2 || i == 3){
	    			if(i == 2){
		    			// Amount rows are gated on their paired count element, not on their own
		    			// value. An amount is written only when its count row was written.
		    			if(M.cmps(recPolicyMain[0],"0") <= 0) continue;
		    			buf += "A|";
	    			}else if(i == 3){
		    			if(M.cmps(recPolicyMain[1],"0") <= 0) continue;
		    			buf += "CL|";
	    			}
	    			buf += "2|TOTAL_PREMIUM|";
	    		}
	    		// This replaces the element in the array itself, so the field keeps "0.00" after
	    		// this call.
	    		if(M.cmps(recPolicyMain[i],"0") == 0) recPolicyMain[i] = "0.00";
	    		buf += recPolicyMain[i] +"|"+ dataDate;
		    	foPM_R.write(M.utos(buf));
		    	foPM_R.write(10);
		    	// One increment per row actually written. Skipped elements add nothing.
		    	countPM_R = M.inc(countPM_R);
	    	}
	    	
	    	// Write RD_R File
	    	System.out.println("Write Reconcile PolicyRider");
	    	// Same index layout as recPolicyMain, but index 1 is tagged "I" instead of "CL".
	    	for(int i=0;i < recPolicyRider.length; i++){
	    		buf = "BANC|13|RIDER_STATUS|";
	    		if(i == 0 || i == 1){
	    			if(M.cmps(recPolicyRider[i],"0") <= 0) continue;
	    			if(i == 0) buf += "A|";
	    			else if(i == 1) buf += "I|";
	    			buf += "1|COUNT_REC|";
	    		}else if(i == 2 || i == 3){
	    			if(i == 2){
		    			if(M.cmps(recPolicyRider[0],"0") <= 0) continue;
		    			buf += "A|";
	    			}else if(i == 3){
		    			if(M.cmps(recPolicyRider[1],"0") <= 0) continue;
		    			buf += "I|";
	    			}
	    			buf += "2|RIDER_PREMIUM|";
	    		}
	    		if(M.cmps(recPolicyRider[i],"0") == 0) recPolicyRider[i] = "0.00";
	    		buf += recPolicyRider[i] +"|"+ dataDate;
		    	foRD_R.write(M.utos(buf));
		    	foRD_R.write(10);
		    	countRD_R = M.inc(countRD_R);
	    	}
	    	
	    	// Write PB_R File
	    	System.out.println("Write Reconcile Payment");
	    	// Indexes 0-5 are counts and 6-11 are amounts. Amount index i pairs with count index
	    	// i-6, in the order PAYMENT, COUPON, DIVIDEND, MATURITY, SURRENDER, RETURN.
	    	for(int i=0;i < recPayment.length; i++){
	    		buf = "BANC|3|TRANSACTION_TYPE|";
	    		if(i == 0 || i == 1 || i == 2 || i == 3 || i == 4 || i == 5){
	    			if(M.cmps(recPayment[i],"0") <= 0) continue;
	    			if(i == 0) buf += "PAYMENT|";
	    			else if(i == 1) buf += "COUPON|";
	    			else if(i == 2) buf += "DIVIDEND|";
	    			else if(i == 3) buf += "MATURITY|";
	    			else if(i == 4) buf += "SURRENDER|";
	    			else if(i == 5) buf += "RETURN|";
	    			buf += "1|COUNT_REC|";
	    		}else if(i == 6 || i == 7 || i == 8 || i == 9 || i == 10 || i == 11){
	    			if(i == 6){
		    			if(M.cmps(recPayment[0],"0") <= 0) continue;
		    			buf += "PAYMENT|";
	    			}else if(i == 7){
		    			if(M.cmps(recPayment[1],"0") <= 0) continue;
		    			buf += "COUPON|";
	    			}else if(i == 8){
		    			if(M.cmps(recPayment[2],"0") <= 0) continue;
		    			buf += "DIVIDEND|";
	    			}else if(i == 9){
		    			if(M.cmps(recPayment[3],"0") <= 0) continue;
		    			buf += "MATURITY|";
	    			}else if(i == 10){
		    			if(M.cmps(recPayment[4],"0") <= 0) continue;
		    			buf += "SURRENDER|";
	    			}else if(i == 11){
		    			if(M.cmps(recPayment[5],"0") <= 0) continue;
		    			buf += "RETURN|";
	    			}
	    			buf += "2|TRANSACTION_AMOUNT|";
	    		}
	    		if(M.cmps(recPayment[i],"0") == 0) recPayment[i] = "0.00";
	    		buf += recPayment[i] +"|"+ dataDate;
		    	foPB_R.write(M.utos(buf));
		    	foPB_R.write(10);
		    	countPB_R = M.inc(countPB_R);
	    	}
	    	
	    	// Write COM_R File
	    	System.out.println("Write Reconcile Commission");
	    	// The layout is 0 = A count, 1 = CL count, 2 = A COMM, 3 = A INC, 4 = CL COMM, 5 = CL
	    	// INC. The amount pairs are not adjacent, so keep this mapping if the array changes.
	    	for(int i=0;i < recCommission.length; i++){
	    		buf = "BANC|3|STATUS|";
	    		if(i == 0 || i == 1){
	    			if(M.cmps(recCommission[i],"0") <= 0) continue;
	    			if(i == 0) buf += "A|";
	    			else if(i == 1) buf += "CL|";
	    			buf += "1|COUNT_REC|";
	    		}else if(i == 2 || i == 4 ){
	    			if(i == 2){
		    			if(M.cmps(recCommission[0],"0") <= 0) continue;
		    			buf += "A|";
	    			}else if(i == 4){
		    			if(M.cmps(recCommission[1],"0") <= 0) continue;
		    			buf += "CL|";
	    			}
	    			buf += "2|COMM|";
	    		}else if(i == 3 || i == 5){
	    			if(i == 3){
		    			if(M.cmps(recCommission[0],"0") <= 0) continue;
		    			buf += "A|";
	    			}else if(i == 5){
		    			if(M.cmps(recCommission[1],"0") <= 0) continue;
		    			buf += "CL|";
	    			}
	    			buf += "2|INC|";
	    		}
	    		if(M.cmps(recCommission[i],"0") == 0) recCommission[i] = "0.00";
	    		buf += recCommission[i] +"|"+ dataDate;
		    	foCOM_R.write(M.utos(buf));
		    	foCOM_R.write(10);
		    	countCOM_R = M.inc(countCOM_R);
	    	}

	    	// Write ACF_R File
	    	System.out.println("Write Reconcile ActionFlow");
	    	// Indexes 0-3 are counts for S, P, R and A, and indexes 4-7 are their amounts, with
	    	// amount i pairing with count i-4.
	    	for(int i=0;i < recActionFlow.length; i++){
	    		buf = "BANC|3|STATUS|";
	    		if(i == 0 || i == 1 || i == 2 || i == 3){
	    			if(M.cmps(recActionFlow[i],"0") <= 0) continue;
	    			if(i == 0) buf += "S|";
	    			else if(i == 1) buf += "P|";
	    			else if(i == 2) buf += "R|";
	    			else if(i == 3) buf += "A|";
	    			buf += "1|COUNT_REC|";
	    		}else if(i == 4 || i == 5 || i == 6 || i == 7){
	    			if(i == 4){
		    			if(M.cmps(recActionFlow[0],"0") <= 0) continue;
		    			buf += "S|";
	    			}else if(i == 5){
		    			if(M.cmps(recActionFlow[1],"0") <= 0) continue;
		    			buf += "P|";
	    			}else if(i == 6){
		    			if(M.cmps(recActionFlow[2],"0") <= 0) continue;
		    			buf += "R|";
	    			}else if(i == 7){
		    			if(M.cmps(recActionFlow[3],"0") <= 0) continue;
		    			buf += "A|";
	    			}
	    			buf += "2|TOTAL_PREMIUM|";
	    		}
	    		if(M.cmps(recActionFlow[i],"0") == 0) recActionFlow[i] = "0.00";
	    		buf += recActionFlow[i] +"|"+ dataDate;
		    	foACF_R.write(M.utos(buf));
		    	foACF_R.write(10);
		    	countACF_R = M.inc(countACF_R);
	    	}		    	
    	}else{
    		// Monthly mode writes only the commission and due-list reconcile rows, dated the last
    		// day of the month.
    		String dataDate0 = DateInfo.toAD(DateInfo.lastDayOfMonth(yyyymmdd));
    		dataDate = dataDate0.substring(0, 4) +"-"+ dataDate0.substring(4, 6) +"-"+ dataDate0.substring(6, 8);
    		// Write COM_R File
	    	for(int i=0;i < recCommission.length; i++){
	    		buf = "BANC|3|STATUS|";
	    		if(i == 0 || i == 1){
	    			if(M.cmps(recCommission[i],"0") <= 0) continue;
	    			if(i == 0) buf += "A|";
	    			else if(i == 1) buf += "CL|";
	    			buf += "1|COUNT_REC|";
	    		}else if(i == 2 || i == 4 ){
	    			if(i == 2){
		    			if(M.cmps(recCommission[0],"0") <= 0) continue;
		    			buf += "A|";
	    			}else if(i == 4){
		    			if(M.cmps(recCommission[1],"0") <= 0) continue;
		    			buf += "CL|";
	    			}
	    			buf += "2|COMM|";
	    		}else if(i == 3 || i == 5){
	    			if(i == 3){
		    			if(M.cmps(recCommission[0],"0") <= 0) continue;
		    			buf += "A|";
	    			}else if(i == 5){
		    			if(M.cmps(recCommission[1],"0") <= 0) continue;
		    			buf += "CL|";
	    			}
	    			buf += "2|INC|";
	    		}
	    		if(M.cmps(recCommission[i],"0") == 0) recCommission[i] = "0.00";
	    		buf += recCommission[i] +"|"+ dataDate;
		    	foCOM_R.write(M.utos(buf));
		    	foCOM_R.write(10);
		    	countCOM_R = M.inc(countCOM_R);
	    	}
	    	
	    	// Write DUE_R File
	    	for(int i=0;i < recDueList.length; i++){
	    			buf = "BANC|3|STATUS|";
	    			if(i == 0){
		    			if(M.cmps(recDueList[i],"0") <= 0) continue;
		    			buf += "D|";
		    			buf += "1|COUNT_REC|";
	    			}else if(i == 1){
		    			if(M.cmps(recDueList[0],"0") <= 0) continue;
		    			buf += "D|";
		    			buf += "2|NET_PREMIUM|";
	    			}
	    		if(M.cmps(recDueList[i],"0") == 0) recDueList[i] = "0.00";
	    		buf += recDueList[i] +"|"+ dataDate;
		    	foDUE_R.write(M.utos(buf));
		    	foDUE_R.write(10);
		    	countDUE_R = M.inc(countDUE_R);
	    	}
    	}
	}
	
	/**
	 * Same line layout as writeControlFile, but it carries the reconcile row counts, so it depends
	 * on writeReconcileFile having run first.
	 */
	void writeControlFileForRec() throws Exception {
    	String buf = "";
    	String toDate = DateInfo.toAD(DateInfo.sysDate());
    	String dataDate = "";
    	if(daily){
    		String dataDate0 = DateInfo.toAD(yyyymmdd);
	    	dataDate = dataDate0.substring(0, 4) +"-"+ dataDate0.substring(4, 6) +"-"+ dataDate0.substring(6, 8);
	    	buf = toDate.substring(0, 4) +"-"+ toDate.substring(4, 6) +"-"+ toDate.substring(6, 8) +" 00:00:00.000000"
	    			+ dataDate +" 00:00:00.000000"+ dataDate +" 23:59:59.999999"+ "0000000001";
	    	foPM_RC.write(M.utos(buf +M.setlen(countPM_R, 10)));
	    	foPM_RC.write(10);
			foRD_RC.write(M.utos(buf +M.setlen(countRD_R, 10)));
			foRD_RC.write(10);
			foPB_RC.write(M.utos(buf +M.setlen(countPB_R, 10)));
			foPB_RC.write(10);
			foCOM_RC.write(M.utos(buf +M.setlen(countCOM_R, 10)));
			foCOM_RC.write(10);
			foACF_RC.write(M.utos(buf +M.setlen(countACF_R, 10)));
			foACF_RC.write(10);
    	}else{
    		String dataDate0 = DateInfo.toAD(DateInfo.lastDayOfMonth(yyyymmdd));
    		dataDate = dataDate0.substring(0, 4) +"-"+ dataDate0.substring(4, 6) +"-"+ dataDate0.substring(6, 8);
    		buf = toDate.substring(0, 4) +"-"+ toDate.substring(4, 6) +"-"+ toDate.substring(6, 8) +" 00:00:00.000000"
	    			+ dataDate +" 00:00:00.000000"+ dataDate +" 23:59:59.999999"+ "0000000001";
    		foCOM_RC.write(M.utos(buf +M.setlen(countCOM_R, 10)));
			foCOM_RC.write(10);
			foDUE_RC.write(M.utos(buf +M.setlen(countDUE_R, 10)));
			foDUE_RC.write(10);
    	}
    }


	/**
	 * Opens four overwriting streams per report name: the data file, the record count file, and a
	 * .ctl for each. Names other than those listed open nothing, and in monthly mode only
	 * COMMISSION and DUELIST are opened.
	 */
	void createFile(String fn,String fhds[]) throws Exception  {
		// Header fields are trimmed and joined with "|", so {" A ","B"} gives "A|B".
		String oneRecord="";

		for (int i=0;i<fhds.length;i++)  {
			if (i!=0) oneRecord+="|";
			oneRecord+=fhds[i].trim();
		}

		String downloadDate = "";

		if (daily) {
			downloadDate = DateInfo.toAD(yyyymmdd);
			// Turns the eight-digit AD date into yyyy-mm-dd for the file name.
			downloadDate = downloadDate.substring(0,4)+"-"+downloadDate.substring(4,6)+"-"+downloadDate.substring(6);
			if (fn.compareTo("POLICY_MAIN")==0) {				
				String fileNamePM = "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".dat";

				foPM = new FileOutputStream(fileNamePM,false);

				//R
				String fileNamePM_R = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".dat";
				foPM_R = new FileOutputStream(fileNamePM_R,false);

				//C
				String fileNamePM_C = "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".ctl";
				foPM_C = new FileOutputStream(fileNamePM_C,false);

				//C R
				String fileNamePM_RC = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".ctl";
				foPM_RC = new FileOutputStream(fileNamePM_RC,false);

				
			} else if (fn.compareTo("POLICY_RIDER")==0){
				String fileNameRD= "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".dat";
				foRD = new FileOutputStream(fileNameRD,false);

				//R
				String fileNameRD_R = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".dat";
				foRD_R = new FileOutputStream(fileNameRD_R,false);

				//C
				String fileNameRD_C = "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".ctl";
				foRD_C = new FileOutputStream(fileNameRD_C,false);

				//C R
				String fileNameRD_RC = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".ctl";
				foRD_RC = new FileOutputStream(fileNameRD_RC,false);

			} else if (fn.compareTo("PAYMENT_BENEFIT")==0) {
				String fileNamePB= "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".dat";
				foPB = new FileOutputStream(fileNamePB,false);

				//R
				String fileNamePB_R = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".dat";
				foPB_R = new FileOutputStream(fileNamePB_R,false);

				//C
				String fileNamePB_C = "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".ctl";
				foPB_C = new FileOutputStream(fileNamePB_C,false);

				//C R
				String fileNamePB_RC = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".ctl";
				foPB_RC = new FileOutputStream(fileNamePB_RC,false);
	
			} else if (fn.compareTo("COMMISSION")==0) {
				String fileNameCOM= "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".dat";
				foCOM = new FileOutputStream(fileNameCOM,false);

				//R
				String fileNameCOM_R= "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".dat";
				foCOM_R = new FileOutputStream(fileNameCOM_R,false);

				//C
				String fileNameCOM_C = "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".ctl";
				foCOM_C = new FileOutputStream(fileNameCOM_C,false);

				//C R
				String fileNameCOM_RC = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".ctl";
				foCOM_RC = new FileOutputStream(fileNameCOM_RC,false);
			} else if (fn.compareTo("ACTION_FLOW")==0) {
				String fileNameACF= "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".dat";
				foACF = new FileOutputStream(fileNameACF,false);

				//R
				String fileNameACF_R= "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".dat";
				foACF_R = new FileOutputStream(fileNameACF_R,false);

				//C
				String fileNameACF_C = "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".ctl";
				foACF_C = new FileOutputStream(fileNameACF_C,false);

				//C R
				String fileNameACF_RC = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".ctl";
				foACF_RC = new FileOutputStream(fileNameACF_RC,false);
			}
		} else {

			//Monthly files are dated with the last day of the month
			downloadDate = DateInfo.toAD(DateInfo.lastDayOfMonth(yyyymmdd));
			downloadDate = downloadDate.substring(0,4)+"-"+downloadDate.substring(4,6)+"-"+downloadDate.substring(6);
			if (fn.compareTo("COMMISSION")==0) {

				// Monthly commission files carry _M_ but reuse the foCOM streams, so one object
				// serves either daily or monthly commission, not both.
				String fileNameCOM_M= "/bankdata/bay/BANC_"+fn+"_TL_M_" + downloadDate + "_000000.000000" + ".dat";
				foCOM = new FileOutputStream(fileNameCOM_M,false);

				//R
				String fileNameCOM_M_R= "/bankdata/bay/BANC_"+fn+"_TL_M_REC_" + downloadDate + "_000000.000000" + ".dat";
				foCOM_R = new FileOutputStream(fileNameCOM_M_R,false);

				//C
				String fileNameCOM_M_C = "/bankdata/bay/BANC_"+fn+"_TL_M_" + downloadDate + "_000000.000000" + ".ctl";
				foCOM_C = new FileOutputStream(fileNameCOM_M_C,false);

				//C R
				String fileNameCOM_M_RC = "/bankdata/bay/BANC_"+fn+"_TL_M_REC_" + downloadDate + "_000000.000000" + ".ctl";
				foCOM_RC = new FileOutputStream(fileNameCOM_M_RC,false);
				
			} else if (fn.compareTo("DUELIST")==0) {
				String fileNameDUE= "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".dat";
				foDUE = new FileOutputStream(fileNameDUE,false);

				//R
				String fileNameDUE_R= "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".dat";
				foDUE_R = new FileOutputStream(fileNameDUE_R,false);

				//C
				String fileNameDUE_C = "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".ctl";
				foDUE_C = new FileOutputStream(fileNameDUE_C,false);

				//C R
				String fileNameDUE_RC = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".ctl";
				foDUE_RC = new FileOutputStream(fileNameDUE_RC,false);
			}

		}
	}



	public String[] getNextCouponDate(String liner) {
		// Returned as is for CL and R lines, on a service error, and when no entry falls after the
		// processing date.
		String []ldate= new String[]{" ","00000000"};
		if (liner.compareTo("CL")==0 || liner.compareTo("R")==0) return ldate;
		Vector paras = new Vector();
		Record clone = ordFile.copy();
		//Get Year EndContract	
		//Master Plan
		TLPlan plan = PlanSpec.getPlan(ordFile.get("planCode"));
		String endowDate = 
			DateInfo.nextYear(ordFile.get("effectiveDate"),M.ctoi(plan.endowmentYear(ordFile.get("insuredAge"))));
		// The benefit service receives a copy with payPeriod set to the plan's pay years, two
		// digits, followed by "01".
		clone.set("payPeriod",M.setlen(plan.payYear(ordFile.get("insuredAge")),2)+"01");
		
		paras.add(clone.getBytes());
		paras.add(psFile.copy().getBytes());
		System.out.println("Call RteCalculateBenefit:"+yyyymmdd+" "+endowDate);
		paras.add(new String[]{"O",endowDate,"N","N","Y","T"});
		Result result = PublicRte.getResult("blservice","rte.bl.service.benefit.RteCalculateBenefit",paras);
		if (result.status()!=0) {
			System.out.println("ERROR:"+result.value());
		} else {
			Vector vs = (Vector)result.value();
			System.out.println("Return Size:"+vs.size());
			if (vs.isEmpty() || vs.size()==0) return ldate;
			System.out.println("Get Result:"+vs.size());
			for (int i =0;i<vs.size();i++) {
				String []srs = (String[])vs.elementAt(i);
				System.out.println("srs[0]:"+srs[0]);
				System.out.println("srs[1]:"+srs[1]);
				System.out.println("srs[2]:"+srs[2]);
				
				//first entry dated after the processing date
				if (srs[2].compareTo(yyyymmdd) > 0) {
					ldate[0]=srs[0];	
					ldate[1]=srs[2];					
					break;
				}
			}
		}				

		return ldate;
	}

	
	//====================================================================
	public String getAccountNo(String misc) {
		//AccountNo
		if (accFile.equal(misc) && accFile.get("status").charAt(0)!='R')
			return accFile.get("accountNo");
		else
		//CreditNo
		if (crdFile.equal(misc) && crdFile.get("status").charAt(0)!='C')
			return crdFile.get("creditNo");
		else return "";		
	}

	
	//====================================================================
	//0-life premium 1-life extra 2-rider premium 3-rider extra
	public String[] getPremium(String liner) {
		System.out.println("getPremium:"+allSPremium);

		String toall[]=new String[]{"0.00","0.00","0.00","0.00"};
		System.out.println("getPremium:"+nbFile.get("policyNo"));
		// Master records are used when the plan is not bank MRTA and ordFile holds the policy.
		// Otherwise premiums are summed from nbrFile rows sharing the temp policy number.
		if (!PlanType.isBankMRTA(nbFile.get("planCode"))&&ordFile.equal(nbFile.get("policyNo"))) {
			//get MasterPremium
			toall[0]=ordFile.get("lifePremium");
			System.out.println("get Master Premium:"+toall[0]+" "+extFile+" ");
			// Extras apply only when startYear is at or below liner. The life extra replaces
			// toall[1], while other types add to the rider extra only if that rider is in status N
			// or S.
			boolean nd = extFile.equalGreat(ordFile.get("policyNo"));						
			while (nd && extFile.get("policyNo").compareTo(ordFile.get("policyNo")) ==0) {
				System.out.println("A---Master Premium:"+extFile.get("policyNo"));
				if (M.cmps(extFile.get("startYear"),liner)<=0) {
					if (extFile.get("extraType").trim().compareTo(M.stou("ชว"))==0)
						toall[1]=extFile.get("extraPremium");						
					else {

						//Rider
						if (ridFile.equal(ordFile.get("policyNo")+extFile.get("extraType")) && 
							(ridFile.get("riderStatus").charAt(0)=='N'|| ridFile.get("riderStatus").charAt(0)=='S')) {
								toall[3] = M.addnum(toall[3],extFile.get("extraPremium"));
						}						
					}						
				}	
				nd = extFile.next();
			}
			//GET RIDER
			//select normal Rider and Extra Rider	premium
			boolean lckRiderEx = ridFile.equalGreat(ordFile.get("policyNo"))	;		
			// Only riders in status N or S count toward the rider premium.
			while (lckRiderEx && ridFile.get("policyNo").compareTo(ordFile.get("policyNo")) ==0) {											
					if (ridFile.get("riderStatus").charAt(0)=='N' || ridFile.get("riderStatus").charAt(0)=='S') {
					if (ordFile.get("policyNo").compareTo("70071342")==0) {							
						if (ridFile.get("riderType").trim().compareTo(M.stou("รพ"))==0 && M.cmps(liner,"1") > 0)
							ridFile.set("riderPremium","000003100");
					} else
					if (ordFile.get("policyNo").compareTo("7002876")==0) {
						if (ridFile.get("riderType").trim().compareTo("S32")==0&&M.cmps(liner,"1")>0)
							ridFile.set("riderPremium","000011397");
					}	

					toall[2] = M.addnum(toall[2],ridFile.get("riderPremium"));
																					
				}
				lckRiderEx = ridFile.next();
			}					
			System.out.println("Master Premium:"+toall[1]+" "+toall[2]+" "+toall[3]);
		} else {
			System.out.println("get NB Premium:"+nbFile.get("policyNo"));
			boolean nd = nbrFile.equalGreat(nbFile.get("tempPolicyNo"));
			while (nd && nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo"))==0) {
				if (nbrFile.get("status").charAt(0)=='N'|| nbrFile.get("status").charAt(0)=='S') {
					if (!PlanType.isBankRiderPlan(nbFile.get("planCode"))) {
						toall[0] = M.addnum(toall[0],nbrFile.get("premium"));	
						toall[1] = M.addnum(toall[1],nbrFile.get("extraEM"));
						toall[1] = M.addnum(toall[1],nbrFile.get("extraEU"));
					} else {	
						//get with contract				
						if (nbrFile.get("contract").trim().compareTo(M.stou("ชว"))==0 ) {
							toall[0] = M.addnum(toall[0],nbrFile.get("premium"));
							toall[1] = nbrFile.get("extraEM");
							toall[1] = M.addnum(toall[1],nbrFile.get("extraEU"));
						}							
						else {
							toall[2] = M.addnum(toall[2],nbrFile.get("premium"));																	
							toall[3] = M.addnum(toall[3],nbrFile.get("extraEM"));
							toall[3] = M.addnum(toall[3],nbrFile.get("extraEU"));
						}																	
					}					
				}
				nd = nbrFile.next();					
			}

			System.out.println("NB Premium:"+toall[1]+" "+toall[2]+" "+toall[3]);
		}			
		// allSPremium is rebuilt on each call: the policy number, then the four premiums in output
		// form.
		allSPremium = new String[toall.length+1];
		allSPremium[0] = nbFile.get("policyNo");
		for (int i=0;i<toall.length;i++) {
			// Only positive amounts are reformatted to two decimals. Zero and negative values are
			// kept as they came.
			if (M.cmps(toall[i],"0")>0)
				toall[i] = M.multiply(M.setlen(toall[i],12),"1",2);
			allSPremium[i+1] = toall[i];	
		}		
		System.out.println("Return GetPremium:"+toall[0]+" "+toall[1]+" "+toall[2]+" "+toall[3]);
		return toall;		
	}
	
	//====================================================================
	//====================================================================		
	String getPayTime(String line,String tIssD) {
		//0  Monthly
		//1  Yearly
		//2  Half Year
		//4  Quarter
		//9  One Time
		int ln=M.ctoi(line);
		// Half year (line "2") with tIssD "0301" gives (3-1)*2+1 = 5, returned as "05". Monthly
		// with "0207" gives (2-1)*12+7 = 19. An unknown mode leaves l at 0 and returns the second
		// pair of digits. tIssD needs at least four characters.
		int l=0;
		int ttp = M.ctoi(tIssD.substring(0,2));		
		int ttd = M.ctoi(tIssD.substring(2,4));
		switch(ln) {
			case 1: 
				return M.setlen(M.itoc(ttp),2); 					
			case 2:
				l=2;				
				break;
			case 4: 
				l=4;break;
			case 0: 
				l=12;break;
			case 9:
				return M.setlen(M.itoc(1),2);
			default: break;
		}
		return M.setlen(M.itoc((ttp-1)*l + ttd),2);		
	}
	// Result
	//ML Mortage Loan Home Loan
	//SME Small Medium Book
	//OD  OverDrat
	//PL  Hire Purchase 	
	
	String collateralType(String s) {
		// Only the first character decides the type, and anything else maps to an empty string.
		switch(s.charAt(0)) {
			case '1':return "ML";
			case '2':return "SME";
			case '3':return "OD";
			case '4':return "PL";
			default: return "";					
		}
	}	
	
	//====================================================================		
	String bayMode(String s) {
		// Digits 0 to 4 index the array, with 3 giving an empty mode. 9 is tested first because it
		// lies past the end of the array.
		if (s.charAt(0)=='9') return "SP";
		String paymodes[]= new String[]{"M","A","S","","Q"};
		return paymodes[M.ctoi(s)];
	}
	//====================================================================
	String[] getMapSMECode(String smeCode) {
		//Map SMECode		
		String []smeMap = new String[]{smeCode,smeCode};
		// Non-numeric codes are looked up under key 1, then key 0 is restored so later lookups on
		// smeFile use it again. Without a match both entries are the given code.
		if (!M.numeric(smeCode))
			smeFile.start(1);
		
		if (smeFile.equal(smeCode)) {
			smeMap = new String[]{smeFile.get("smeCode"),smeFile.get("mapsmeCode")};			
		}				
		//Change Active File
		if (!M.numeric(smeCode))
			smeFile.start(0);
		return smeMap;
	}
	//====================================================================
	//Utility
	//====================================================================
	String forCloseBranch(String lastBranch,String trnBranch) {
		// The key is the last branch followed by the transaction branch. The move applies only
		// when transferDate is before the system date, not the processing date.
		if (cbFile.equal(lastBranch+trnBranch)	&& cbFile.get("transferDate").compareTo(DateInfo.sysDate()) < 0) {
			return cbFile.get("currentBrnTrans");
		}				
		return trnBranch;			
	}	
	
	public Vector getMasterPremium(String effecDate,String termString) throws Exception {
		MasterPremium mp = new MasterPremium(effecDate,termString);
		mp.premiumMaster(ordFile.get("policyNo"),ordFile.get("payPeriod"));
		Vector vecRes = mp.getValue();
		Vector vex = new Vector();
		// Only a result with more than one element yields its first element. A single-element
		// result gives an empty vector.
		if (!vecRes.isEmpty() && vecRes.size()>1)
			vex = (Vector) vecRes.elementAt(0);
		return vex;
	}		

	public String[] getMasterPremium(String pCode,String ver,String extra) throws Exception
	{
		System.out.println("In getMasterPremium:"+pCode+" "+ver+" "+extra);
		MasterPremium mstp = new MasterPremium(pCode,ver);
		System.out.println("call MasterPremium.premiumMaster:"+pCode+" "+ver+" "+extra);
		mstp.premiumMaster(pCode,ver);
		Vector vt = mstp.getValue();
		String rtn = "0";
		String[] res = {"0","0"};
		System.out.println("after call MasterPremium.premiumMaster Vector size:"+vt.size());
		// Only the first element of the result is searched, and only when the result holds more
		// than one element.
		if(!vt.isEmpty() && vt.size()>1){
			Vector vt2 = (Vector)vt.elementAt(0);
			System.out.println("calculate MasterPremium.premiumMaster Vector size:"+vt.size());
			for(int i=0;i<vt2.size();i++){
				String[] r = (String[])vt2.elementAt(i);
				System.out.println("compareRider: r[1]:"+r[1]+":"+extra);
				// The first row whose trimmed code equals extra wins. Without a match, {"0","0"}
				// is returned.
				if(r[0].trim().compareTo(extra) == 0){
					res[0] = r[1];res[1] = r[2];
					System.out.println("Return Premium:"+r[0]+" Prem:"+r[1]+" Extra:"+r[2]);
					return res;
				}
			}
		}
		System.out.println("Return Premium:"+res[0]+"==="+res[1]);
		return res;

	}

	// Maps a three-letter nationality code to a two-letter country code; numeric codes count as Thai
	static public String mapNational(String s){
		// s must be non-null and, for unlisted codes, at least two characters long.
		if(s.compareTo("KIM") == 0)return("KH");
		if(s.compareTo("KOR") == 0)return("KR");
		if(s.compareTo("PRK") == 0)return("KP");
		if(s.compareTo("KAZ") == 0)return("KZ");
		if(s.compareTo("JAM") == 0)return("JM");
		if(s.compareTo("CHN") == 0)return("CN");
		if(s.compareTo("CHE") == 0)return("CH");
		if(s.compareTo("CHL") == 0)return("CL");
		if(s.compareTo("ZIM") == 0)return("ZW");
		if(s.compareTo("TCD") == 0)return("TD");
		if(s.compareTo("SUD") == 0)return("SD");
		if(s.compareTo("SEN") == 0)return("SN");
		if(s.compareTo("SRB") == 0)return("RS");
		if(s.compareTo("SSD") == 0)return("SD");
		if(s.compareTo("DNK") == 0)return("DK");
		if(s.compareTo("TLS") == 0)return("TP");
		if(s.compareTo("TUR") == 0)return("TR");
		if(s.compareTo("TUN") == 0)return("TN");
		if(s.compareTo("TKM") == 0)return("TM");
		if(s.compareTo("BRN") == 0)return("BN");
		if(s.compareTo("BGD") == 0)return("BD");
		if(s.compareTo("BDI") == 0)return("BI");
		if(s.compareTo("BEN") == 0)return("BJ");
		if(s.compareTo("BLR") == 0)return("BY");
		if(s.compareTo("BLZ") == 0)return("BZ");

		if(s.compareTo("PAK") == 0)return("PK");
		if(s.compareTo("PNG") == 0)return("PG");
		if(s.compareTo("PRY") == 0)return("PY");
		if(s.compareTo("PRT") == 0)return("PT");
		if(s.compareTo("POL") == 0)return("PL");

		if(s.compareTo("MLE") == 0)return("ME");
		if(s.compareTo("MLT") == 0)return("MT");
		if(s.compareTo("MDV") == 0)return("MV");
		if(s.compareTo("MAC") == 0)return("MO");
		if(s.compareTo("MDG") == 0)return("MG");
		if(s.compareTo("MEX") == 0)return("MX");
		if(s.compareTo("MOZ") == 0)return("MZ");
		
		if(s.compareTo("UGA") == 0)return("UG");
		if(s.compareTo("UKR") == 0)return("UA");
		if(s.compareTo("LBY") == 0)return("LY");
		if(s.compareTo("LBR") == 0)return("LR");

		if(s.compareTo("SVK") == 0)return("SK");
		if(s.compareTo("SWE") == 0)return("SE");
		if(s.compareTo("ARE") == 0)return("AE");
		if(s.compareTo("GUY") == 0)return("GY");
		if(s.compareTo("COD") == 0)return("CD");
		if(s.compareTo("AUT") == 0)return("AT");
		if(s.compareTo("ARM") == 0)return("AM");
		if(s.compareTo("IRQ") == 0)return("IQ");
		if(s.compareTo("ISR") == 0)return("IL");
		if(s.compareTo("URY") == 0)return("UY");
		if(s.compareTo("SLV") == 0)return("SV");
		if(s.compareTo("EST") == 0)return("EE");
		if(s.compareTo("ANG") == 0)return("AO");
		if(s.compareTo("ISL") == 0)return("IS");
		if(s.compareTo("HND") == 0)return("HN");
		if(s.compareTo("HUN") == 0)return("HU");
		if(s.compareTo("NLD") == 0)return("NL");
		
		if(M.numeric(s.substring(0,2)))return("TH");
		else return(s.substring(0,2));

	}
	
	/**
	 * Returns address, city, state and zip code. City and state are both derived from the tumbon
	 * code.
	 */
	String[] getAddressForeign(){
		String[] addr;
		String tmb = adrFile.get("tumbon");
		String ct = Fcity.getName(tmb);
		String st = Fstate.getName(Fcity.getState(tmb));
		addr = new String[4];
		addr[0] = adrFile.get("address");
		addr[1] = "";
		addr[2] = "";
		addr[3] = adrFile.get("zipCode");
		addr[1] = ct;
		addr[2] = st;
		return (addr);
	}
	String getRiderName(RiderPlan r,String code){
		
		if(code.compareTo(M.stou("รพ")) == 0)return(M.stou("สัญญาพิเศษเพิ่มเติม ค่ารักษาพยาบาลรายวัน (รพ.)"));
		if(code.compareTo(M.stou("อ01")) == 0)return(M.stou("สัญญาพิเศษเพิ่มเติม การประกันภัยอุบัติเหตุ(อ.1)"));
		if(code.compareTo(M.stou("อ02")) == 0)return(M.stou("สัญญาพิเศษเพิ่มเติม การประกันภัยอุบัติเหตุ(อ.2)"));
		// These four codes share one rider name. Any code not listed here falls back to the plan's
		// full name.
		if(code.compareTo("S12") == 0 || code.compareTo("S18") == 0 || code.compareTo("S24") == 0 ||
				code.compareTo("S32") == 0)return(M.stou("สัญญาพิเศษเพิ่มเติม การประกันสุขภาพ (สพ.80)"));
		if(code.compareTo(M.stou("ฆจ1")) == 0)return(M.stou("สัญญาแนบท้ายฆาตกรรมและจลาจล(ฆจ.1)"));
		if(code.compareTo(M.stou("ฆจ2")) == 0)return(M.stou("สัญญาแนบท้ายฆาตกรรมและจลาจล(ฆจ.2)"));
		if(code.compareTo(M.stou("คบ2")) == 0)return(M.stou("สัญญาพิเศษเพิ่มเติม คุ้มครองการชำระเบี้ยประกันภัย(คบ.)"));
		return(r.fullName());
	}
	String getLastStatusDate(String w)
	{
		return(getLastStatusDate(w,"M"," "));
	}	
	/**
	 * Picks the latest applicable status date and stores it in lstDate, and may change lSubStatus.
	 * Dates are compared as yyyymmdd strings, so string order is date order. Later steps override
	 * earlier ones: submitApp, then a non-zero faxApp, then a non-zero issueDate.
	 */
	String getLastStatusDate(String w,String mode,String last)
	{
		lstDate = bmvFile.get("submitApp");
		if(!M.itis(bmvFile.get("faxApp"),'0'))lstDate = bmvFile.get("faxApp");
		if(!M.itis(bmvFile.get("issueDate"),'0')){
			lstDate = bmvFile.get("issueDate");	
			lSubStatus = "I";
		}
		// A cancel date counts only if it falls after the issue date and on or before the as-of
		// date w.
		if(!M.itis(bmvFile.get("cancelDate"),'0') && 
		   	bmvFile.get("cancelDate").compareTo(bmvFile.get("issueDate")) > 0 &&
			bmvFile.get("cancelDate").compareTo(w) <= 0)
		{
			lstDate = bmvFile.get("cancelDate");	
		}
		System.out.println("In getLastStatusDate:"+mode+" "+nbFile.get("policyNo")+" lstDate:"+lstDate);
		// Mode 'R' returns here, before the order and transaction records are consulted.
		if(mode.charAt(0) == 'R')return(lstDate);
		System.out.println("In getLastStatusDate:"+nbFile.get("policyNo")+" "+nbFile.get("planCode"));
		if(!PlanType.isBankMRTA(nbFile.get("planCode"))){
			if(ordFile.equal(nbFile.get("policyNo"))){
				System.out.println("In getLastStatusDate:"+nbFile.get("policyNo")+" "+nbFile.get("planCode")+" "+ordFile.get("policyStatusDate1"));
				if(!M.itis(ordFile.get("policyStatusDate1"),'0') && 
						ordFile.get("policyStatusDate1").trim().length() != 0){

					// When the status changed exactly on w and the previous status was 'I', the
					// date from the bmv record is kept.
					if(ordFile.get("policyStatusDate1").compareTo(w) == 0 && last.charAt(0)=='I'){
						return(lstDate);
					}
					if(ordFile.get("policyStatusDate1").compareTo(w) <= 0){	
						if(ordFile.get("policyStatus1").charAt(0) == 'I' && 
								ordFile.get("policyStatus2").trim().length() == 0	){
							lstDate = bmvFile.get("issueDate");	
						}
						lstDate = ordFile.get("policyStatusDate1");
					}
					// Scans every transaction keyed by the temporary policy number, starting from
					// the first key not below it. Only 'R' transaction codes count, and a later
					// qualifying record overwrites an earlier one.
					boolean h = xbtFile.equalGreat(nbFile.get("tempPolicyNo"));
					while(h && xbtFile.get("policyRef").compareTo(nbFile.get("tempPolicyNo")) == 0){
						if(xbtFile.get("transCode").trim().length() > 0 && 
								xbtFile.get("transCode").charAt(0) == 'R'){
							if(mode.charAt(0) == 'R' && xbtFile.get("transFlag").charAt(0)=='+')return(lstDate);
								// The transaction year comes from yyyymmdd. For example, yyyymmdd
								// "20240315" with mmdd "0110" gives "20240110", which applies only
								// if on or before w.
								if((yyyymmdd.substring(0,4)+xbtFile.get("mmdd")).compareTo(w) <= 0){
									lstDate = yyyymmdd.substring(0,4)+xbtFile.get("mmdd");
									lSubStatus = xbtFile.get("transCode");
								}
							System.out.println("In getLastStatusDate: return "+nbFile.get("policyNo")+" "+lSubStatus+" "+lstDate);
						}
						h = xbtFile.next();
					}
				}
			}
		}
		System.out.println("In getLastStatusDate: return "+nbFile.get("policyNo")+" "+lstDate);
		return(lstDate);
	}
    /**
     * Looks in orpFile first, then in the receipt control file for the year of currentDate. For
     * example, "20240315" opens "orctrl2024@receipt". currentDate needs at least four characters.
     */
    boolean receiptOk(String rno,String reasons,String currentDate,String printt) throws Exception
	{
		boolean ok = false;
         Mrecord ord = orpFile;
	   System.out.println("in ReceiptOK:"+rno);
	   if(!ord.equal(rno)){
			  String filec = "orctrl"+currentDate.substring(0,4)+"@receipt";
			  ord =CFile.opens(filec);
		}
		System.out.println("Check Receipt");
		if(ord.equal(rno))
		{
			System.out.println("Check Receipt Status:"+ord.get("currentStatus")+" "+ord.get("sysDate")+" "+yyyymmdd);
			ok = true;
		}else{
			System.out.println("Not Found Receipt:"+rno+" "+currentDate);
		}
		return ok;
	}

	/**
	 * Returns null unless the receipt exists and has a non-blank grace period. ordFile is read as
	 * currently positioned, so it must already hold this policy.
	 */
	String[] getStatusFromReceipt(String rno,String currentDate) throws Exception
	{
		String[] rtn = null;
		String  substatus = "I";
		String	status = "I";
		Mrecord ord= orpFile;
		if(!ord.equal(rno)){
			String filec = "orctrl"+currentDate.substring(0,4)+"@receipt";
			ord =CFile.opens(filec);
		}
		System.out.println("In getStatusFromReceipt:"+nbFile.get("policyNo")+" "+rno+" "+currentDate);
		if(ord.equal(rno) && ord.get("gracePeriod").trim().length() > 0)
		{
			// A policy whose current status is 'D', dated before currentDate, yields no status.
			if(ordFile.get("policyStatus1").charAt(0)=='D' && ordFile.get("policyStatusDate1").compareTo(currentDate) < 0){
				return(rtn);
			}
			// The receipt's grace period code selects the sub-status and the expected earlier policy status
			String grace = ord.get("gracePeriod");
			if(grace.charAt(0)== 'A'){
				substatus = "R11";
				status = "J";
			}else if(grace.charAt(0)== 'E'){
				substatus = "R12";
				status = "A";
			}else if(grace.charAt(0)== 'U'){
				substatus = "R10";
				status = "L";
			}else if(grace.charAt(0)== 'R'){
				substatus = "R13";
				status = "R";
			}
			System.out.println("getStatusFromReceipt subStatus:"+substatus);
			// An unrecognised grace code leaves both substatus and status at "I", so this test
			// still passes.
			if(substatus.trim().length() != 0){
				// The result is {substatus, old status date}. It is returned only when the old
				// status matches the one expected for the grace code and its date is set and on or
				// before the pay date.
				if(status.charAt(0) == ordFile.get("oldPolicyStatus1").charAt(0) && 
					!M.itis(ordFile.get("oldPolicyStatusDate1"),'0') &&
					ordFile.get("oldPolicyStatusDate1").compareTo(ord.get("payDate")) <= 0){
					if(!M.itis(ordFile.get("policyStatusDate1"),'0') && 
							ordFile.get("policyStatusDate1").compareTo(currentDate) == 0){
						rtn	 = new String[2];
    		    		rtn[0] = substatus;rtn[1] = ordFile.get("oldPolicyStatusDate1");
					}else if(substatus.compareTo("R10") == 0 && ordFile.get("policyStatus1").charAt(0) == 'I' && M.itis(ordFile.get("policyStatusDate1"),'0')){
						rtn	 = new String[2];
    		    		rtn[0] = substatus;rtn[1] = ordFile.get("oldPolicyStatusDate1");
					}else{
						System.out.println("XXXXXXXXXXXXXXXXXX:"+ordFile.get("oldPolicyStatus1")+" "+ordFile.get("oldPolicyStatusDate1"));
					}
				}else if(ordFile.get("oldPolicyStatus1").charAt(0) == 'I' && ordFile.get("oldPolicyStatusDate1").compareTo(ord.get("payDate")) <= 0){
						rtn	 = new String[2];
	    		    	rtn[0] = "I";rtn[1] = ordFile.get("oldPolicyStatusDate1");
				}else{
						System.out.println("YYYYYYYYYYYYYYYYYYYYYYY:"+ordFile.get("oldPolicyStatus1")+" "+ordFile.get("oldPolicyStatusDate1"));
				}
			}
		}
		if(rtn != null){
			System.out.println("Found getStatusFromReceipt subStatus:"+ordFile.get("policyNo")+" "+rtn[0]+" "+rtn[1]);
		}
		return(rtn);
	}
    /**
     * Returns true as soon as a cdsFile record reached from the policy key carries receipt $rpNo.
     * Returns false when the policy key is not found or the records run out.
     */
    boolean cancelTransaction(String $policyNo,String $rpNo) {
        boolean $Sta;

        $Sta = cdsFile.equal($policyNo);
        while ($Sta) {
            if (cdsFile.get("rpNo").compareTo($rpNo) == 0) 
                return true;
            $Sta = cdsFile.next();
        }
        return false;
    }
    
    /**
     * 
     * @param $rpno Premium Receipt No
     * @param $riderType Rider Code or Main Product Code
     * @return ["Rider Type", "RiderPremium" , "Extra Premium"]
     */
    String[] getPremiumFromReceipt(String $rpno, String $riderType) {
        Vector $rider = new Vector();
        
        // Find all riderText from receipt
        for(boolean $sta=rprFile.great($rpno);$sta && $rpno.compareTo(rprFile.get("rpNo"))==0;$sta = rprFile.next()) {
            $rider.add( rprFile.get("riderText"));
            System.out.println("riderText:" + rprFile.get("riderText"));
        }

        // Decode all riderText
        Vector $all = PremiumFromReceipt.rpriderToPremium($rider);

        // Find premiums for rider type and format them with two decimals
        for(int $i=0;$i<$all.size();$i++) {
            String[] $prem = (String[])$all.elementAt($i);
            // Both sides are trimmed so padded codes still match. The first match wins and later
            // entries of the same type are ignored.
            if ( $prem[0].trim().compareTo($riderType.trim()) == 0 ) {
                // Multiplying by "1.00" at scale 2 gives two decimals, so "1500" becomes
                // "1500.00".
                $prem[1] = M.multiply($prem[1],"1.00",2);
                $prem[2] = M.multiply($prem[2],"1.00",2);
                System.out.println("riderType:" + $prem[0] + " " +
                                               $prem[1] + " " + 
                                               $prem[2]);
                return $prem;
            }
        }
      
        // No match yields an empty type and zero premiums, never null, so callers can index all
        // three cells.
        return new String[] { "" , "0.00" , "0.00" };
    }

    void verificationCommission() throws Exception {
        System.out.println("==============Start VerificationCommission " + rcom.get("Policy_No") 
                + " ==========================");

        // The whole check, including the end banner, runs only when PMain holds the policy.
        // Otherwise rcom is left untouched and nothing more is printed.
        if (pmFile.equal(rcom.get("Policy_No"))) {
            int $found;
            // Adding 543 to the year turns the AD dates into Buddhist-era dates for comparison
            // with PMain, so "20240115" becomes "25670115".
            String $startYearBe = M.addnum(rcom.get("Policy_Start_Date").substring(0, 4), "543")
                    + rcom.get("Policy_Start_Date").substring(4);
            String $endYearBe = M.addnum(rcom.get("Policy_End_Date").substring(0, 4), "543")
                    + rcom.get("Policy_End_Date").substring(4);

            // Take the policy dates from PMain when the plan code matches
            if (rcom.get("Product_Code").compareTo(pmFile.get("planCode")) == 0) {
                // When a date differs, it is replaced with the PMain date converted back to AD.
                if (pmFile.get("policyStartDate").compareTo($startYearBe) != 0) {
                    rcom.set("Policy_Start_Date",
                            DateInfo.toAD(pmFile.get("policyStartDate")));
                }
                if (pmFile.get("policyEndDate").compareTo($endYearBe) != 0) {
                    rcom.set("Policy_End_Date",
                            DateInfo.toAD(pmFile.get("policyEndDate")));
                }
            }
            // The PMain and PInsure checks below only log differences and never change rcom. They
            // run only when PInsure also holds the policy.
            if (pinsFile.equal(rcom.get("Policy_No"))) {
                if (rcom.get("BR_ID").compareTo(pmFile.get("brID")) != 0) {
                    System.out.println(
                            "ERROR: Not Match brID COM-PMain:" + rcom.get("Policy_No") + " " + 
                            rcom.get("BR_ID") + ":" + pmFile.get("brID"));
                }

                if (rcom.get("Seller_ID").compareTo(pmFile.get("sellerID")) != 0) {
                    System.out.println(
                            "ERROR: Not Match SellerID COM-PMain:" + rcom.get("Policy_No") + " " + 
                            rcom.get("Seller_ID") + ":" + pmFile.get("sellerID"));
                }

                if (rcom.get("Banc_Cust_Type").compareTo(pmFile.get("custType")) != 0) {
                    System.out.println(
                            "ERROR: Not Match CustType COM-PMain:" + rcom.get("Policy_No") + " " + 
                            rcom.get("Banc_Cust_Type") + ":" + pmFile.get("custType"));
                }

                // This runs after the possible overwrite above, so it reports only when the plan
                // code differed and the end date was left alone.
                if (rcom.get("Policy_End_Date").compareTo(DateInfo.toAD(pmFile.get("policyEndDate"))) != 0) {
                    System.out.println(
                            "ERROR: Not Match PolicyEndDate COM-PMain:" + rcom.get("Policy_No") + " " + 
                            rcom.get("Policy_End_Date") + ":" +
                            DateInfo.toAD(pmFile.get("policyEndDate")));
                }

                if (rcom.get("Insured_Citizen_ID").compareTo(pinsFile.get("idNo")) != 0) {
                    System.out.println(
                            "ERROR: Not Match idNo COM-PInsure:" + rcom.get("Policy_No") + " " + 
                            rcom.get("Insured_Citizen_ID") + ":" + pinsFile.get("idNo"));
                }

                if (rcom.get("Insured_First_Name").compareTo(pinsFile.get("firstName")) != 0) {
                    System.out.println(
                            "ERROR: Not Match firstName COM-PInsure:" + rcom.get("Policy_No") + " " + 
                            rcom.get("Insured_First_Name") + ":" + pinsFile.get("firstName"));
                }

                if (rcom.get("Insured_Last_Name").compareTo(pinsFile.get("lastName")) != 0) {
                    System.out.println(
                            "ERROR: Not Match lastName COM-PInsure:" + rcom.get("Policy_No") + " " + 
                            rcom.get("Insured_Last_Name") + ":" + pinsFile.get("lastName"));
                }
            }

            // Find the PayBenefit record matching Sub_Status, paid year and Time_Mode_OF_PMT
            String $transAmount = "0";
            // These defaults stand when no PayBenefit record is found: amount 0, mode "0" and an
            // empty sub status.
            String $mode = "0";
            String $subStatus = "";
            String $sum = "0";
            String $statusDate = "";

                        boolean $sta;
                        System.out.println("Find Payment: policyNo:" + rcom.get("Policy_No"));
                        System.out.println("              subStatus:" + rcom.get("Sub_Status"));
                        System.out.println("              netPremium:" + rcom.get("Net_Premium"));
                        System.out.println("              paidYear:" + rcom.get("Policy_Paid_Yr"));
            System.out.println("              timeMode:" + rcom.get("Time_Mode_OF_PMT"));
            System.out.println(
                    "              paymentDate:" + rcom.get("Payment_Date"));
			$found = 0; 
			$sta = pbFile.equalGreat(rcom.get("Policy_No"));
			while ($sta && pbFile.get("policyNo").compareTo(rcom.get("Policy_No")) == 0) {
				if ( ( rcom.get("Sub_Status").compareTo("I") == 0 && pbFile.get("transType").compareTo("PAYMENT") != 0 ) ||
				     ( rcom.get("Sub_Status").compareTo("R5") == 0 && pbFile.get("subStatus").compareTo("R5") != 0 ) ||
				     ( rcom.get("Sub_Status").compareTo("R4") == 0 && pbFile.get("subStatus").compareTo("R4") != 0 ) ||
				     ( rcom.get("Sub_Status").compareTo("I") == 0 && rcom.get("Net_Premium").charAt(0)=='-' && 
						pbFile.get("cancelFlag").charAt(0)!='Y' ) ||
                    M.cmps(rcom.get("Policy_Paid_Yr"), pbFile.get("paidYear")) != 0 ||
					pbFile.get("timeMode").compareTo(rcom.get("Time_Mode_OF_PMT")) != 0) {
					$sta = pbFile.next();
					continue;
				}
				$transAmount = pbFile.get("transAmount");
				// Cancelled, surrendered and R4 amounts are negative
				if ( pbFile.get("cancelFlag").charAt(0)=='Y' || rcom.get("Sub_Status").compareTo("R5") == 0 ||
						rcom.get("Sub_Status").compareTo("R4") == 0 )
					$transAmount = M.multiply(pbFile.get("transAmount"),"-1",2);

				$mode = pbFile.get("mode");
				$subStatus = pbFile.get("subStatus");
				$sum = pbFile.get("sum");
				$statusDate = pbFile.get("statusDate");
				System.out.println("Rec paybenefit:" + pbFile.get("policyNo") + " " + 
							pbFile.get("subStatus") + " " + pbFile.get("paidYear") +
							" " + pbFile.get("timeMode") + " " + pbFile.get("transAmount"));
				$found = 1; 
				break;
			}

                        // Not found: search the PayBenefit file of the year
                        String $payYearBe;
                        if ($found == 0) {

                                // The yearly file is chosen by the Payment_Date year plus 543, or
                                // by the Policy_Start_Date year for R4 and R5. For example, 2023
                                // opens "paybenefit2566@adc".
                                $payYearBe = M.addnum(rcom.get("Payment_Date").substring(0,4),"543");
                                        if(rcom.get("Sub_Status").compareTo("R5") == 0 || rcom.get("Sub_Status").compareTo("R4") == 0){
                                            $payYearBe = M.addnum(rcom.get("Policy_Start_Date").substring(0,4),"543");
                                        }

                                // Open the PayBenefit file of the Buddhist-era year
                                Mrecord $rec = CFile.opens("paybenefit" + $payYearBe + "@" + "adc");

                                $sta = $rec.equalGreat(rcom.get("Policy_No"));
                                while ($sta && $rec.get("policyNo").compareTo(rcom.get("Policy_No")) == 0) {
                                // This filter and the sign rule below must stay the same as in the
                                // pbFile search above.
                                if ( ( rcom.get("Sub_Status").compareTo("I") == 0 && $rec.get("transType").compareTo("PAYMENT") != 0 ) ||
                                             ( rcom.get("Sub_Status").compareTo("R5") == 0 && $rec.get("subStatus").compareTo("R5") != 0 ) ||
                                             ( rcom.get("Sub_Status").compareTo("R4") == 0 && $rec.get("subStatus").compareTo("R4") != 0 ) ||
                                             ( rcom.get("Sub_Status").compareTo("I") == 0 && rcom.get("Net_Premium").charAt(0)=='-' && 
                                                $rec.get("cancelFlag").charAt(0)!='Y' ) ||
                            M.cmps(rcom.get("Policy_Paid_Yr"), $rec.get("paidYear")) != 0 ||
                                                $rec.get("timeMode").compareTo(rcom.get("Time_Mode_OF_PMT")) != 0) {
                                                        $sta = $rec.next();
                                                        continue;
                                                }
                                                $transAmount = $rec.get("transAmount");
                                                if ( $rec.get("cancelFlag").charAt(0)=='Y' || rcom.get("Sub_Status").compareTo("R5") == 0 ||
                                                                rcom.get("Sub_Status").compareTo("R4") == 0 )
                                                                $transAmount = M.multiply($rec.get("transAmount"),"-1",2);

                                                $mode = $rec.get("mode");
                                                $subStatus = $rec.get("subStatus");
                                                $sum = $rec.get("sum");
                                                $statusDate = $rec.get("statusDate");
                                                System.out.println("Rec paybenefit:" + $rec.get("policyNo") + " " +
                                                                        $rec.get("subStatus") + " " +
                                                                        $rec.get("paidYear") + " " +
                                                                        $rec.get("timeMode") + " " +
                                                                        $rec.get("transAmount") );
                                                $found = 1;
            break;
                        }
        }

        // If it's still not found PayBenefit --> Error
        if ($found == 0) {
            System.out.println("ERROR Not Found PayBenefit:" + rcom.get("Policy_No"));
        }

        String $modeOfPayment = bayMode($mode);
        // Sub status is adopted only for main records whose PMain status date is within the cutoff
        // and not after Last_Update_Date. The else belongs to the inner if.
        if (rcom.get("Sub_Status").compareTo($subStatus) != 0 
                && rcom.get("Policy_Type_Flag").charAt(0) == 'M') 
            if (pmFile.get("statusDate").substring(0, len).compareTo(yyyymmdd) <= 0 && DateInfo
                    .toAD(pmFile.get("statusDate")).compareTo(rcom.get("Last_Update_Date")) <= 0) {
                if (($subStatus.compareTo("R11") == 0 || $subStatus.compareTo("R12") == 0
                        || $subStatus.compareTo("R13") == 0 || $subStatus.compareTo("R14") == 0)
                        && rcom.get("Sub_Status").compareTo("I") == 0) {
                    if ($subStatus.compareTo("R14") == 0) {
                        rcom.set("Status", "CL");
                    }
                    rcom.set("Sub_Status", $subStatus);
                    rcom.set("Status_Date", DateInfo.toAD($statusDate));
                } else {
                    System.out.println("ERROR: Not Match SubStatus COM:PAYBenefit:" + rcom.get("Policy_No") + " "
                            + rcom.get("Sub_Status") + ":" + $subStatus);
                }
            }

        // Surrender/cancel: Net Premium - Medical Fee - Manage Fee - Credit Fee - Other Fee
        if ((rcom.get("Sub_Status").trim().compareTo("R4") == 0)
                || (rcom.get("Sub_Status").trim().compareTo("R5") == 0)) {
            // Fees are taken off only when both flFile and bflFile hold the policy. medicalFee and
            // manageFee get ".00" appended, while creditFee and otherFee are used as stored. The
            // amount is already negative here when found, so -1000.00 with a 50.00 medical fee
            // becomes -1050.00.
            if (flFile.equal(rcom.get("Policy_No")) && bflFile.equal(rcom.get("Policy_No"))) {
                $transAmount = M.subnum($transAmount, bflFile.get("medicalFee") + ".00");
                $transAmount = M.subnum($transAmount, bflFile.get("manageFee") + ".00");
                $transAmount = M.subnum($transAmount, bflFile.get("creditFee"));
                $transAmount = M.subnum($transAmount, bflFile.get("otherFee"));
            }
        }
        if (pmFile.get("statusDate").substring(0, len).compareTo(yyyymmdd) <= 0 && DateInfo
                .toAD(pmFile.get("statusDate")).compareTo(rcom.get("Last_Update_Date")) <= 0) {
            // For a main record with the same sub status as PMain, a differing Status_Date is
            // logged and then replaced by the PMain date in AD.
            if (rcom.get("Status_Date").compareTo(DateInfo.toAD(pmFile.get("statusDate"))) != 0 
                    && rcom.get("Policy_Type_Flag").charAt(0) == 'M'
                    && rcom.get("Sub_Status").compareTo(pmFile.get("subStatus")) == 0) {
                System.out.println("ERROR:Not Match StatusDate:" + 
                        rcom.get("Policy_No") + " " + rcom.get("Status_Date") + ":" + 
                        pmFile.get("statusDate"));
                rcom.set("Status_Date", DateInfo.toAD(pmFile.get("statusDate")));
            }
        }

        if (rcom.get("Policy_Type_Flag").charAt(0) != 'M') // Rider
        {
            String $netPremium = "0";
            String $status = "";
            String $riderStatusDate = "";
            String $insTerm = "";
            boolean $status2;
            // Only the first PRider record of the policy whose riderType matches Product_Code
            // (trimmed) is used. If none matches, premium "0" and empty status and term are
            // compared below, so mismatches get logged.
            $status2 = pridFile.equalGreat(rcom.get("Policy_No"));
            while ($status2 && pridFile.get("policyNo").compareTo(rcom.get("Policy_No")) == 0) {
                if (pridFile.get("riderType").trim().compareTo(rcom.get("Product_Code").trim()) != 0) {
                    $status2 = pridFile.next();
                    continue;
                }
                $netPremium = M.addnum(pridFile.get("riderPremium"),
                        pridFile.get("extraRiderPremium"));
                $status = pridFile.get("riderStatus");
                $riderStatusDate = DateInfo.toAD(pridFile.get("riderStatusDate"));
                $insTerm = pridFile.get("riderInsTerm");

                // Sync the rider status date (AD)
                if (ridFile.get("riderStatusDate").substring(0, len).compareTo(yyyymmdd) <= 0 && DateInfo
                        .toAD(ridFile.get("riderStatusDate")).compareTo(rcom.get("Last_Update_Date")) <= 0) {
                    if (rcom.get("Status_Date").compareTo(DateInfo.toAD(ridFile.get("riderStatusDate"))) != 0 
                            && rcom.get("Sub_Status").charAt(0) == 'I' && $status.charAt(0) == 'A') {
                        rcom.set("Status_Date", $riderStatusDate);
                    }
                }
                break;
            }
            if (M.cmps(rcom.get("Net_Premium"), $netPremium) != 0) {
                            System.out.println("ERROR: Not Match NetPremium COM:Rider:" +
                                rcom.get("Policy_No") + " " + rcom.get("Net_Premium") +
                                ":" + $netPremium);
            }
                        // A status difference is reported only when the rider status date sorts
                        // before Payment_Date. These are string comparisons, so both dates must
                        // use the same layout.
                        if (
                        (rcom.get("Status").compareTo($status) != 0) &&
                        $riderStatusDate.compareTo(rcom.get("Payment_Date")) < 0
                        ) {

                System.out.println("ERROR: Not Match Status COM:Rider:" + rcom.get("Policy_No") + " " +
                                rcom.get("Status") + ":" + $status);
                        }

            if (rcom.get("Ins_Term").compareTo($insTerm) != 0) {
                System.out.println("ERROR: Not Match InsTerm COM:Rider:" +
                        rcom.get("Policy_No") + " " + rcom.get("Ins_Term") + ":" + $insTerm);
            }

        } // Check Rider Record
        else// Main
        {
            // The PayBenefit premium mismatch is reported only when the policy has no rider
            // premium, or when Net_Premium also differs from PMain main plus extra premium.
            if (M.cmps(rcom.get("Net_Premium"), $transAmount) != 0) {
                String $netPremium = M.addnum(pmFile.get("mainPremium"),
                        pmFile.get("extraMainPremium"));
                if ((M.cmps(pmFile.get("riderPremium"), "0") <= 0
                        && M.cmps(pmFile.get("extraRiderPremium"), "0") <= 0)
                                || (M.cmps(rcom.get("Net_Premium"), $netPremium) !=0) )
                {
                        System.out.println("ERROR: Not Match NetPremium COM:PAYBenefit:" +
                                        rcom.get("Policy_No") + " " + rcom.get("Sub_Status") +
                                        " " + rcom.get("Net_Premium") + ":" + $transAmount);
                }
            }
            if (rcom.get("Mode_Of_Payment").compareTo($modeOfPayment) != 0) {
                System.out.println("ERROR: Not Match ModeOfPayment COM:PAYBenefit:" +
                                rcom.get("Policy_No") + " " + rcom.get("Mode_Of_Payment") + ":" + $modeOfPayment);
            }
            String $netPremium = M.addnum(pmFile.get("mainPremium"),pmFile.get("extraMainPremium"));
            System.out.println("Check Status:" +
                        rcom.get("Sub_Status") + " Prem:" +
                        rcom.get("Net_Premium") + " " + $netPremium);
                // R4, R5 and R9 are skipped here, because for them Net_Premium is not expected to
                // equal the PMain premium.
                if (
                        rcom.get("Sub_Status").trim().compareTo("R4") != 0 &&
                        rcom.get("Sub_Status").trim().compareTo("R9") != 0 &&
                        rcom.get("Sub_Status").trim().compareTo("R5") != 0 &&
                                M.cmps(rcom.get("Net_Premium"), $netPremium) != 0 ) {
                        System.out.println("ERROR: Not Match NetPremium COM:PMain:" +
                                        rcom.get("Policy_No") + " " + rcom.get("Sub_Status") +
                                        " " + rcom.get("Net_Premium") + ":" + $netPremium);

                }
            // This report prints PMain's sum but not rcom's.
            if (M.cmps(rcom.get("Sum_Insured"), pmFile.get("sum")) != 0) {
                System.out.println("ERROR: Not Match SumInsure COM:PMain:" +
                        rcom.get("Policy_No") + " " + rcom.get("Sub_Status") + " " +
                        pmFile.get("sum"));
            }
            if (M.cmps(rcom.get("Sum_Insured"), $sum) != 0) { // PAY BENEFIT
                System.out.println("ERROR: Not Match SumInsure COM:PayBenefit:" +
                        rcom.get("Policy_No") + " " + rcom.get("Sub_Status") + " " +
                        rcom.get("Sum_Insured") + ":" + $sum);
            }
        }

        System.out.println(
                "============== End VerificationCommission " + rcom.get("Policy_No") + " ==========================");
        }
    }

    /* Get Commission No Of Period */
    String getNoOfPeriod(String $insuranceTerm,String $mode) {
        // Only the first character of $mode is tested, so a mode such as "12" takes the '1'
        // branch. $mode must be non-empty and $insuranceTerm at least two characters.
        if ($mode.charAt(0) == '9') {
            return "1";
        }

        // Mode '1' counts one period per year of the first two term digits, so "0503" gives 05.
        if ($mode.charAt(0) == '1') {
            return $insuranceTerm.substring(0, 2);
        }

        if ($mode.charAt(0) == '0') {
            // Mode '0' gives (years − 1) × 12 plus the remaining digits, so "0503" gives 4 × 12 +
            // 3 = 51.
            return M.addnum(M.multiply(M.subnum($insuranceTerm.substring(0, 2), "1")
                    , "12", 0), $insuranceTerm.substring(2));
        }

        // Other modes multiply by the mode itself, so "0503" with mode "2" gives 4 × 2 + 3 = 11.
        return M.addnum(M.multiply(M.subnum($insuranceTerm.substring(0, 2), "1")
                , $mode, 0), $insuranceTerm.substring(2));
    }

	private Vector getVoidedPremium(String policyNo) throws Exception{
		Vector rvector = new Vector();
		Result rst = PublicRte.getResult(false,"searchreceipt","rte.search.receipt.SearchByPolicy", new String[]{"O", policyNo, "PBEY", ""});
		if (rst.status()!=0){
			return rvector;
		}
		Object obj = null;
		String premium = "0";
		String tempPremium = "0";
		Vector inbox = (Vector)rst.value();
		// receipt rows start at index 2
		for (int i = 2 ; i < inbox.size();i++){
			obj = null;
			obj = new Rorctrl();
			((Rorctrl)obj).putBytes((byte[])inbox.get(i));
			System.out.println("RECEIPT NO "+((Rorctrl)obj).get("policyNo")+" "+((Rorctrl)obj).get("rpNo")+" "+((Rorctrl)obj).get("originalStatus")+" "+((Rorctrl)obj).get("premium"));
			premium = M.addnum(premium,((Rorctrl)obj).get("premium"));
			rvector.add(new String[]{((Rorctrl)obj).get("payPeriod"),((Rorctrl)obj).get("payDate")});
		} // end of for loop
		return rvector;
	}

    String[] getDetailStatus(Record rcd,String rwDate1,String lastPnAmt,String mode){
    	String[] out = new String[]{"A","I",lastPnAmt};
    	System.out.println("In getDetailStatus:"+rcd.get("policyNo")+" "+out[0]+" "+out[1]+" "+out[2]+" "+rwDate1+" mode:"+mode);
        // Both values are 8-digit yyyymmdd strings, so string comparison orders them as dates. Up
        // to this cut-off the status comes from the paybenefit rows; after it, the status is
        // derived from policyStatus1.
        if (rwDate1.compareTo("25590430")<=0){ 
        	if (pmFile.equal(rcd.get("policyNo"))){
            	// This seeks the first key at or after policyNo + "PAYMENT   " + date + mode. Rows
            	// past it are read until the policy number changes. If nothing matches, the
            	// defaults "A", "I" and lastPnAmt are returned.
            	boolean flg = pbFile.equalGreat(rcd.get("policyNo")+"PAYMENT   "+rwDate1+mode);
        		while(flg){
            		if (pbFile.get("policyNo").compareTo(pmFile.get("policyNo"))==0){
        				System.out.println("check paybenefit:"+pbFile.get("policyNo")+" "+pbFile.get("transType")+" "+pbFile.get("transDate")+" "+pbFile.get("mode"));
            		// every matching PAYMENT row overwrites the result, so the last one wins
            		if (pbFile.get("policyNo").compareTo(rcd.get("policyNo"))==0&&pbFile.get("transType").trim().compareTo("PAYMENT")==0&&pbFile.get("transDate").compareTo(rwDate1)==0&&pbFile.get("mode").compareTo(mode)==0){
            			System.out.println("AAAA"+pbFile.get("policyNo")+" "+pbFile.get("transType")+" "+pbFile.get("transDate")+" "+pbFile.get("mode"));
            			System.out.println("A 0:"+out[0]);
            			System.out.println("A 1:"+out[1]);
            			System.out.println("A 2:"+out[2]);
            			out[0] = pbFile.get("status");
            			out[1] = pbFile.get("subStatus");
            			out[2] = pbFile.get("statusDate");
            			System.out.println("B 0:"+out[0]);
            			System.out.println("B 1:"+out[1]);
            			System.out.println("B 2:"+out[2]);
            		}
            		}else{
            			break;
            		} 
            		flg = pbFile.next();
            	}
            }
        	System.out.println("C 0:"+out[0]);
			System.out.println("C 1:"+out[1]);
			System.out.println("C 2:"+out[2]);
			System.out.println("A--Return getDetailStatus:"+rcd.get("policyNo")+" "+out[0]+" "+out[1]+" "+out[2]);
			return out;
        }else {
			// Policies whose status starts with 'I' keep the defaults. Others change only once
			// rwDate1 has reached policyStatusDate1.
			if (rcd.get("policyStatus1").charAt(0)!='I'){
				if (rwDate1.compareTo(rcd.get("policyStatusDate1"))>=0){
					// The group test reads ordFile's status, but the sub-status is chosen from the
					// first character of rcd's status. If no letter matches, out[1] stays "I"
					// while out[2] still takes the status date.
					if ("X#*SCYDML".indexOf(ordFile.get("policyStatus1"))>=0){
						out[0] = "CL";
						if (rcd.get("policyStatus1").charAt(0)=='X'){
							out[1] = "R5";
						}else if (rcd.get("policyStatus1").charAt(0)=='#'){
							out[1] = "R4";
						}else if (rcd.get("policyStatus1").charAt(0)=='*'){
							out[1] = "R9";
						}else if (rcd.get("policyStatus1").charAt(0)=='S'||rcd.get("policyStatus1").charAt(0)=='C'||rcd.get("policyStatus1").charAt(0)=='Y'){
							out[1] = "R14";
						}else if (rcd.get("policyStatus1").charAt(0)=='D'){
							out[1] = "R15";
						}else if (rcd.get("policyStatus1").charAt(0)=='M'){
							out[1] = "R17";
						}else if (rcd.get("policyStatus1").charAt(0)=='L'){
							out[1] = "R10";
						}
						out[2] = rcd.get("policyStatusDate1");
					}else if ("JARUB".indexOf(ordFile.get("policyStatus1"))>=0){
						if (rcd.get("policyStatus1").charAt(0)=='J'){
							out[1] = "R11";
						}else if (rcd.get("policyStatus1").charAt(0)=='A'){
							out[1] = "R12";
						}else if (rcd.get("policyStatus1").charAt(0)=='R'||rcd.get("policyStatus1").charAt(0)=='U'){
							out[1] = "R13";
						}else if (rcd.get("policyStatus1").charAt(0)=='B'){
							out[1] = "R16";
						}
						out[2] = rcd.get("policyStatusDate1");
					}

				}
			}
        }
        System.out.println("B--Return getDetailStatus:"+rcd.get("policyNo")+" "+out[0]+" "+out[1]+" "+out[2]);
    	return out;
    }

    /**
     * This relies on dbtFile rows for a policyRef being ordered by mmdd. The first RW row with a
     * later mmdd ends the scan, and the last RW row on the same mmdd wins. If no row matches,
     * rcd's own payPeriod and mode are used. The due date is built from whatever record ordFile
     * currently holds.
     */
    String[] getLastDetailPayment(Record rcd){
    	String payPeriod = rcd.get("payPeriod");
    	String mode = rcd.get("mode");
    	boolean flg = dbtFile.equalGreat(rcd.get("policyRef"));
		while(flg){
    		if (dbtFile.get("policyRef").compareTo(rcd.get("policyRef"))==0){
    			if (dbtFile.get("transType").trim().compareTo("RW")==0){
    				if (dbtFile.get("mmdd").compareTo(rcd.get("mmdd"))>=0){
            			if (dbtFile.get("mmdd").compareTo(rcd.get("mmdd"))>0){
                			flg = false;
            				break;
            			}
    					payPeriod = dbtFile.get("payPeriod");
    					mode = dbtFile.get("mode");
    					// A '-' flag steps back one pay period.
    					if (dbtFile.get("transFlag").charAt(0)=='-') payPeriod = Insure.prevPayPeriod(dbtFile.get("payPeriod"),dbtFile.get("mode"));
    				}
    			}
    		}else{
    			break;
    		}
    		flg = dbtFile.next();
    	}
    	return new String[]{payPeriod,Insure.nextDueDate(mode,ordFile.get("effectiveDate"),payPeriod)};
    }    
    
    
    /**
     * Returns null unless a row has zeroInstallment equal to "T" after trimming. The first such
     * row is used.
     */
    String[] getInstallment(String policyNo){
    	String[] rs = null;
    	boolean flg = pcrFile.equalGreat(policyNo);
		while(flg){
    		if (pcrFile.get("tempPolicyNo").compareTo(policyNo)==0){
    			if (pcrFile.get("zeroInstallment").trim().length()==1){
    				if (pcrFile.get("zeroInstallment").charAt(0)=='T'){
    					rs = new String[]{"I",pcrFile.get("monthInstallment")};
    					break;
    				}
    			}
    		}else{
    			break;
    		} 
    		flg = pcrFile.next();
    	}
    	return rs;
    }
    
    
    /**
     * Runs only in daily mode. Both files are overwritten, not appended. Errors are only printed.
     */
    void writeFreelookFile(){
    	if (!daily)return;
    	String date1 = DateInfo.toAD(yyyymmdd);
    	String yyyy_mm_dd = date1.substring(0,4)+"-"+date1.substring(4,6)+"-"+date1.substring(6);
    	try{
    		String backupfilename = "/bankdata/bay/BANC_FREELOOK_SIGN_TL_"+yyyy_mm_dd+"_000000.000000";
    		FileOutputStream fdat = new FileOutputStream(backupfilename+".dat",false);
	    	FileOutputStream fctl = new FileOutputStream(backupfilename+".ctl",false);
	    	// The search always starts from the same fixed date, so each file covers everything up
	    	// to the run date.
	    	Vector vt = new RteFreelookReturnDaily().searchData("25610101",yyyymmdd);
	    	String cnts = "0000000000";
			for (int i =0 ; i < vt.size();i++){
        		String [] rcdi = (String[])vt.elementAt(i);
            	String str = "TL|";
            	for(int j = 0; j < rcdi.length ;j++){
            		str+= rcdi[j]+"|";	
            	}
				str+= DateInfo.toAD(yyyymmdd)+"|"+DateInfo.toAD(DateInfo.sysDate());
				fdat.write(M.utos(str+"\n"));
				// The 10-digit counter becomes the record count on the control line.
				cnts = M.inc(cnts);
			}   
			date1 = DateInfo.toAD(yyyymmdd);
			yyyy_mm_dd = date1.substring(0,4)+"-"+date1.substring(4,6)+"-"+date1.substring(6,8);
			date1 = DateInfo.toAD(DateInfo.sysDate());
			// Control line layout: system date, then a window from 00:00:00 to 23:59:59.999999 on
			// the run date, then "0000000001", then the 10-digit count.
			String ymdhms = date1.substring(0,4)+"-"+date1.substring(4,6)+"-"+date1.substring(6,8)+" ";
			ymdhms+="00:00:00.000000"+yyyy_mm_dd+" 00:00:00.000000"+yyyy_mm_dd+" 23:59:59.999999";
			ymdhms+="0000000001";
			fctl.write(M.utos(ymdhms+M.setlen(cnts,10)));
			fctl.write((byte)0x0A);
		}catch (Exception e){
			System.out.println("ERROR writeFreelook:"+e.getMessage());
		}		
    }

}
