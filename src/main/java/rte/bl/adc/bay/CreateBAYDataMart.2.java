package rte.bl.adc.bay;

import insure.Insure;
import insure.PlanType;
import insure.RiderSpec;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;
import rte.bl.adc.master.BankMaster;
import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UnderwrtMsg;

/**
 * Reads bank application, movement and transaction files for one bank and writes the extract rows
 * for policy main, rider, payment benefit, commission, action flow and due list. It also writes
 * their control files.
 */
class CreateBAYDataMart {

  // Record
  RpolicyMain rpm = new RpolicyMain();
  RpolicyRider rrd = new RpolicyRider();
  RpaymentBenefit rpb = new RpaymentBenefit();
  Rcommission rcom = new Rcommission();
  RactionFlow racf = new RactionFlow();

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
  Mrecord nmFile;
  Mrecord insFile;
  Mrecord psFile;
  Mrecord adrFile;
  Mrecord nbFile;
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
  Mrecord nbrFile;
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
  Mrecord padrFile;

  Record msRec;
  Record psRec;
  Record nmRec;

  FileOutputStream foPM;
  FileOutputStream foPB;
  FileOutputStream foCOM;

  UnderwrtMsg ctxt;

  String yyyymmdd;
  String edate;
  String bankCode;
  String today;
  String lSubStatus = "I";
  String dataType = "";
  /**
   * Row counters are kept as ten-digit strings and stepped with M.inc.
   */
  String countPM = "0000000000";
  String countPB = "0000000000";
  String countCOM = "0000000000";

  TempFile afTmp;
  TempFile comTmp;
  TempFile payTmp;
  TempFile pmTmp;
  TempFile rdTmp;
  /**
   * Counts are nine-digit strings and amounts are twelve-digit strings with two decimals, all
   * added with M.addnum. The slot layout is given at the group-life block.
   */
  String[] recPolicyMain = { "000000000", "000000000", "000000000000.00", "000000000000.00" };
  String[] recPayment = { "000000000", "000000000", "000000000", "000000000", "000000000", "000000000",
      "000000000000.00", "000000000000.00", "000000000000.00", "000000000000.00", "000000000000.00", "000000000000.00" };
  String[] recCommission = { "000000000", "000000000", "000000000", "000000000000.00", "000000000000.00",
      "000000000000.00" };
  int len;
  boolean daily = false;
  /**
   * lstDate holds the last-status date for the row being written. Each pass sets it again per
   * record before writing.
   */
  String lstDate = "00000000";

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

}
