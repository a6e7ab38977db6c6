/*
 * Builds a monthly pipe-separated text report of in-force bank-sold policies for one bank code,
 * then zips it and mails it. The constructor opens every data file and writes a header row of the
 * Rinforce layout's field names. It then walks bank movement records from bankCode+"2554" in key
 * order. For each uncancelled movement it looks up the application, bank master and insured, plus
 * either a certificate (MRTA plans, type "CL") or an ordinary policy master (type "OL"). setField
 * fills the shared record inf and writeToOutputFile appends it as one line. The Mrecord cursors
 * are shared fields, so every equal/equalGreat call moves a position that later reads depend on.
 */
package rte.bl.adc.bay;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import layout.receipt.Rorctrl;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import rte.search.receipt.SearchByPolicy;

import utility.cfile.CFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

class RteInforceListBanc {
  /**
   * arg[0] is the bank code and is required: without it the index error is caught and the process
   * exits with status 1. arg[1] replaces the default report date. Exactly three arguments,
   * whatever the third one is, turn on test mode.
   */
  public static void main(String[] arg) {
    try {
      boolean test = false;
      // The default report date is the last day of the month before the system date.
      String mDate = DateInfo.lastDayOfMonth(DateInfo.nextMonth(DateInfo.sysDate(), -1));
      if (arg.length>1) {
        mDate = arg[1];
        if (arg.length==3) test = true;
      }
      new RteInforceListBanc(arg[0],mDate,test);
      System.exit(0);
    }catch (Exception e) {
       System.out.println("Error - "+e.getMessage());
       System.exit(1);
    }
  }

  boolean test = false;
  /**
   * The same record serves as the output row for every policy; setField blanks it before
   * refilling, so no value carries over from the previous row.
   */
  Rinforce inf = new Rinforce();
  Mrecord billFile;
  Mrecord nbrFile, bmmFile, rsvFile, bb, dis, bkm, disem, omst,
          mstFile, bkmFile, cerFile, dsmFile, dsmyFile, rpFile, rpyFile,
          gmsFile, hpFile, insFile, bbFile, cbFile;
  FileOutputStream fout, finance=null;
  String edate, bankCode, today;
  int len;
  String infDate;
  String errorEmp = "", errorBranch = "";
  /**
   * Path of the text report: set by createFile, then read by sendEmail to build the zip.
   */
  String file;

    /**
     * Sums rider rows for tempno with status N or S: premium goes into premium[0], extraEM and
     * extraEU into premium[1]. The extras are then folded into premium[0] and the result is
     * multiplied by firstPay from hpFile's current record, so hpFile must already be on the
     * matching application. For example, riders of 1000 and 200 with 50 extra give 1250 before
     * that multiplication. premium[1] always comes back as nine zeros.
     */
    public String[] getNetPremium(String tempno) {
      String[] premium = {"000000000","000000000"};
      boolean st = nbrFile.equalGreat(tempno);
      while (st && nbrFile.get("tempPolicyNo").compareTo(tempno) == 0) {
        if (nbrFile.get("status").charAt(0)=='N' || nbrFile.get("status").charAt(0)=='S') {
          premium[0] = M.addnum(premium[0],nbrFile.get("premium"));
          premium[1] = M.addnum(premium[1],nbrFile.get("extraEM"));
          premium[1] = M.addnum(premium[1],nbrFile.get("extraEU"));
        }
        st = nbrFile.next() ;
      }
      premium[0] = M.setlen(premium[0],9);
      premium[1] = M.setlen(premium[1],9);
      premium[0] = M.setlen(M.addnum(premium[0],premium[1]),9);
      premium[1] = M.setlen("0",9);
      premium[0] = M.setlen(M.rshift(M.undot(M.multiply(premium[0],hpFile.get("firstPay"),2)),2,'0') ,9);
      return premium;
    }

    /**
     * A failed application, bank master or insured lookup breaks the loop and ends the report
     * early. A cancelled movement, a zero policy number, a missing certificate or master, or a
     * status that is not in force only skips that movement.
     */
    RteInforceListBanc(String bankCode, String infDate, boolean test)throws Exception {
      this.test = test;
      this.bankCode = bankCode;
      this.infDate = infDate;
      openFile();
      System.out.println("bankCode:"+bankCode);
      createFile(infDate);
      // The loop stops at the first record issued after infDate or belonging to another bank, so
      // any records after it in key order are never read.
      for (boolean ok = bmmFile.equalGreat(bankCode+"2554"); ok; ok=bmmFile.next()) {
        String payPeriod = "0101";
        Record mstRec = null;
        String polType = "CL";
        String policyNo = "00000000";
        String insAge = "0";
        if (bmmFile.get("issueDate").compareTo(infDate)>0) {
          System.out.println("---- E N D   F R O M   ISSUEDATE");
          break;
        }
        if (bmmFile.get("bankCode").compareTo(bankCode)!=0) {
          System.out.println("---- E N D   F R O M   BANKCODE");
          break;
        }
        // Only movements whose cancelDate passes M.itis(...,'0') go on.
        if ( !M.itis(bmmFile.get("cancelDate"),'0')) continue;

        if (!hpFile.equal(bmmFile.get("tempPolicyNo"))) {
          System.out.println("Not found ^^^^^  nbapplication@cbranch Please Check:"+bmmFile.get("tempPolicyNo")+" "+bmmFile.get("issueDate"));
          break;
        }
        // Applications whose policy number passes M.itis(...,'0') have no issued policy and are
        // skipped.
        if (M.itis(hpFile.get("policyNo"),'0')) continue;

        if (!bkmFile.equal(bmmFile.get("tempPolicyNo"))) {
          System.out.println("Not found ^^^^^  B A N K   M A S T E R Please Check:"+bmmFile.get("tempPolicyNo")+" "+bmmFile.get("issueDate"));
          break;
        }
        if (M.itis(hpFile.get("policyNo"),'0')) continue;

        if (!insFile.equal(bkmFile.get("policyRef"))) {
          System.out.println("Not found ^^^^^  insure@cbranch Please Check:"+bmmFile.get("tempPolicyNo")+" "+bmmFile.get("issueDate"));
          break;
        }
        insAge = insFile.get("age");
        // For MRTA plans the certificate is keyed by planCode+policyNo and must have statCer 'I'.
        // It supplies the policy number and age, while payPeriod stays "0101" and polType stays
        // "CL". Other plans need an ordinary master whose policyStatus1 is found in "IAERUFJB";
        // that master supplies payPeriod, number and age.
        if (PlanType.isBankMRTA(bkmFile.get("planCode"))) {
          if (!cerFile.equal(bkmFile.get("planCode")+bkmFile.get("policyNo"))) continue;
          if (cerFile.get("statCer").charAt(0)!='I') continue;
          mstRec = cerFile.copy();
          policyNo = cerFile.get("certNo");
          insAge = cerFile.get("age");
        } else {
          if (!mstFile.equal(bkmFile.get("policyNo"))) continue;
          if ("IAERUFJB".indexOf(mstFile.get("policyStatus1"))<0) continue;
          payPeriod = mstFile.get("payPeriod");
          mstRec = mstFile.copy();
          polType = "OL";
          policyNo = mstFile.get("policyNo");
          insAge = mstFile.get("insuredAge");
        }
          System.out.println("policyRef:"+bkmFile.get("policyRef")+" "+bkmFile.get("policyNo")+" "+mstRec.get("effectiveDate"));
          writeToOutputFile(polType, policyNo, hpFile.copy(), bkmFile.copy(), insFile.copy(), mstRec, payPeriod, insAge);
      }
      System.out.println("Before makeExcel");
      sendEmail(file);
    }

    void sendEmail(String file)throws Exception {
      TLMail mail = new TLMail();
      System.out.println("SEND E-MAIL");
      // The month in the subject and body comes from the month before the system date, not from
      // infDate.
      String month = DateInfo.formatDate(7, DateInfo.nextMonth(DateInfo.sysDate(),-1)).substring(2);
      String subject = "Inforce List For"+month;
      String msg = "Please find the attached file for inforce policy as end of "+month+" as txt\n"+
                   "file separate with | due to big size on excel file.\n\n"+
                   "If you have any suggestions or questions, please don't hesitate to contact me.\n";
      String[] line = {"Dear All,",msg,"Best Regards,\n\n\n","Report Sender","Bancassurance","Example Insurance PLC.,","Tel. 00-000-0000 Ext. 0000","Direct line : 0 0000 0000"};
      String content = "";
      for (int l=0;l<line.length;l++) {
        content += line[l]+"\n";
      }
      mail.setSender("report.sender@company.example");
      // In test mode only the test receiver gets the mail; otherwise the sender address receives
      // it and three CC addresses are added.
      if (test) {
        mail.addReceiver("test.receiver@company.example");
      } else {
        mail.addReceiver("report.sender@company.example");
        mail.addCCReceiver("cc.one@company.example");
        mail.addCCReceiver("cc.two@company.example");
        mail.addCCReceiver("partner.contact@bank.example");
      }
      // The zip name uses the first six characters of the system date converted with
      // DateInfo.toAD, and it is written relative to the working directory.
      String zFile = "inforce_"+DateInfo.toAD(DateInfo.sysDate()).substring(0,6)+".zip";
      zipFile(file,zFile);
      mail.setSubject(subject);
      mail.setContent(content);
      mail.attachFile(zFile);
      PostMan post = new PostMan();
      post.sendMail(mail);
      post.close();
    }

    /**
     * Each run overwrites /logfile/banca/inforce_<infDate>.txt. The header joins the trimmed
     * layout field names with '|' and ends with a single LF byte (10).
     */
    void createFile(String infDate) throws Exception {
      file = "/logfile/banca/inforce_"+infDate+".txt";
      fout = new FileOutputStream(file);
      String[] fd = inf.layout().fieldName();
      String txt = "";
      for (int i=0;i<fd.length;i++) {
        if (i!=0) txt += "|";
        txt +=fd[i].trim();
      }
      fout.write(M.utos(txt));
      fout.write(10);
    }

    /**
     * Values are written in the same layout order as the header, so the columns line up. Each
     * value is trimmed before it is joined.
     */
    void writeToOutputFile(String polType, String policyNo, Record hp, Record bkmFile,
        Record insure, Record mstRec, String payPeriod, String insAge) throws Exception {
      setField(polType, policyNo, hp, bkmFile, insure, mstRec, payPeriod, insAge);
      String[] fd = inf.layout().fieldName();
      String txt = "";
      for (int i=0;i<fd.length;i++) {
        if (i!=0) txt += "|";
        txt += inf.get(fd[i]).trim();
      }
        fout.write(M.utos(txt));
        fout.write(10);
    }

    /**
     * Takes yyyymm or yyyymmdd and returns dd/mm/yyyy with 543 subtracted from the year. A
     * six-character input gets day "00". For example, "25670315" gives "15/03/2024" and "256703"
     * gives "00/03/2024". A year passing M.itis(yy,'0') is kept unchanged, so "00000000" gives
     * "00/00/0000". An input shorter than six characters throws.
     */
    String c_eraDate(String day) {
      String dd = (day.length()>6) ? day.substring(6) : "00";
      String mm = day.substring(4,6), yy = day.substring(0,4);
      M.ctoi(mm);
      if (M.itis(yy,'0'))
        return dd+"/"+mm+"/"+yy;

      return dd+"/"+mm+"/"+M.setlen(M.subnum(yy, "543"),4);
    }

    void setField(String polType, String policyNo, Record hp, Record bkmRec,
                  Record insure1, Record mstRec, String payPeriod, String insAge) throws Exception {
      inf.set(' ');
      // The first two digits of payPeriod are the policy year that picks commission and
      // distribution rates. For "CL" this is always "01", because the constructor passes "0101".
      String atYear = payPeriod.substring(0,2);
      String planCode = "", mode = "9", polStatus = "I";
      // For "CL", the plan code comes from the certificate's planCode when policyNo passes
      // M.itis(...,'0'), and otherwise from its policyNo field. For "OL", the due date, mode and
      // status come from the master instead of the defaults "9" and "I".
      if (polType.compareTo("CL")==0) {
        if (M.itis(policyNo,'0'))
          planCode = mstRec.get("planCode");
        else
          planCode = mstRec.get("policyNo");
     } else {
        planCode = mstRec.get("planCode");
        inf.set("Due_Date",c_eraDate(mstRec.get("dueDate")));
        mode = mstRec.get("mode");
        polStatus = mstRec.get("policyStatus1");
     }
      TLPlan tl = PlanSpec.getPlan(planCode);
      inf.set("Company_Name","TL");
      inf.set("Segment", "Prov");
      inf.set("Region", bkmRec.get("regionCode"));
      // A closebranch entry for bankCode+branch replaces the branch ID. The branch name is then
      // looked up under the replaced ID and stays blank when bankbranch has no row for it.
      String bankBranch = forCloseBranch(bankCode,bkmRec.get("branchCode"));
      inf.set("Br_ID", bankBranch);
      if (bbFile.equal(bankCode+inf.get("Br_ID")))
        inf.set("Branch", bbFile.get("bankBranchName").trim());
      inf.set("Prod_Name", BankAssure.chTHPlanName(bankCode, planCode));
      inf.set("Product_Code", planCode);
      inf.set("Policy_No", policyNo);
      inf.set("Policy_Start_Date", c_eraDate(mstRec.get("effectiveDate")));
      // The end date keeps the effective month and day and adds endowmentYear(age) to the year.
      // For example, 25600115 plus 10 years gives 25700115, written as "15/01/2027". The "CL"
      // branch below replaces this value.
      String m = M.addnum(mstRec.get("effectiveDate").substring(0,4), tl.endowmentYear(insure1.get("age")))+mstRec.get("effectiveDate").substring(4);
      inf.set("Policy_End_Date", c_eraDate(m));
      inf.set("Policy_Yr", M.edits(atYear));
      inf.set("Title", Prename.getAbb(insure1.get("preName").trim()));
      inf.set("Insured_First_Name", insure1.get("firstName"));
      inf.set("Insured_Last_Name", insure1.get("lastName"));
      inf.set("Insured_Citizen_ID", insure1.get("idNo"));
      inf.set("Mode_Of_Payment", bayMode(hp.get("mode") ));

      String current_Time = "1";
      // The payment method defaults to CSH and takes the billpayment txCode when the application
      // has a bill record; both branches below may override it again.
      inf.set("Payment_Method", "CSH");
      if (billFile.equal(hp.get("tempPolicyNo"))) {
        inf.set("Payment_Method", billFile.get("txCode"));
      }
      String s = "0.00";
      // Sum insured is "0.00" unless a rider row exists under tempPolicyNo plus this fixed suffix.
      // For plan ML23, a row under the second suffix overrides it when present.
      if (nbrFile.equal(hp.get("tempPolicyNo")+M.stou("\u0e0a\u0e27  ")))
        s = M.multiply(nbrFile.get("sum"), "1", 2);
      if (hp.get("planCode").compareTo("ML23")==0 && nbrFile.equal(hp.get("tempPolicyNo")+M.stou("\u0e2d\u0e2d\u0e2d")))
        s = M.multiply(nbrFile.get("sum"), "1", 2);

      inf.set("Sum_Insured", s);
      // getNetPremium moves nbrFile, so it has to run after the sum-insured lookups above.
      Record rpRec = searchRp(bkmRec.get("policyNo"), payPeriod, mstRec);
      String[] prem = getNetPremium(bkmRec.get("policyRef"));
      inf.set("Prem", M.addnum(prem[0],prem[1]));
      String rate = BankAssure.commissionRate(planCode,tl.payYear(insAge), atYear);
      // The first commission is totalPremium/firstPay, with no decimals, times the rate. For
      // example, 12000 over 12 pays gives 1000 × rate.
      String comm = M.multiply(M.divide(hp.get("totalPremium"),hp.get("firstPay"),0),rate,2);

      if (polType.compareTo("CL")==0) {
        // A certificate row with no policy number falls back to the application's. The monthly
        // app25<yymm>@mortgage file is searched on key 5 with planCode+"000"+applicationNo+idNo.
        // When found, its period sets the end date, and cash 'N' makes the method LOAN, otherwise
        // CSH.
        if (M.itis(policyNo,'0')) {
          inf.set("Policy_No", hp.get("policyNo"));
          Mrecord mg = Masic.opens("app25"+hp.get("yymm")+"@mortgage");
          mg.start(5);
          if (mg.equal(hp.get("planCode")+"000"+hp.get("applicationNo")+insure1.get("idNo"))) {
            m = M.addnum(hp.get("effectiveDate").substring(0,4), mg.get("period"))+hp.get("effectiveDate").substring(4);
            inf.set("Policy_End_Date", c_eraDate(m));
            if (mg.get("cash").charAt(0)=='N') inf.set("Payment_Method", "LOAN");
            else inf.set("Payment_Method", "CSH");
          }
          mg.close();
        } else {
          m = M.addnum(mstRec.get("effectiveDate").substring(0,4), mstRec.get("period"))+mstRec.get("effectiveDate").substring(4);
          inf.set("Policy_End_Date", c_eraDate(m));
        }
        inf.set("Prem", M.addnum(prem[0],prem[1]));
        inf.set("Time_Mode_of_Pmt", "");
        // The policy year is the first two characters of DateInfo.calyymmdd(effectiveDate,
        // infDate), incremented. For example, "020300" gives "03". Any year after "01" pays no
        // commission.
        String policyYr = DateInfo.calyymmdd(mstRec.get("effectiveDate"), infDate);
        policyYr = M.inc(policyYr.substring(0,2));
        inf.set("Policy_Yr", M.edits(policyYr));
        if (policyYr.compareTo("01")>0) {
          comm = "0.00";
        }
      } else {
        if (M.itis(policyNo,'0')) inf.set("Policy_No", hp.get("policyNo"));
        Record dsmRec = null;
        // Time_Mode_of_Pmt is the installment part of payPeriod. When a live receipt exists, its
        // premium plus extraPrem replaces Prem, and its submission, if payStatus is 'R', sets the
        // payment method. Commission is then recomputed from Prem, replacing the
        // totalPremium-based value.
        inf.set("Time_Mode_of_Pmt", payPeriod.substring(2));
        if (rpRec !=null) {
          inf.set("Prem", M.addnum(rpRec.get("premium"),rpRec.get("extraPrem")));
          dsmRec = searchSubmit(rpRec.get("submitNo"), mstRec);
        }
        if (dsmRec !=null && dsmRec.get("payStatus").charAt(0)=='R')
          inf.set("Payment_Method", getPayMethod(dsmRec.get("paymentType")));
        comm = M.multiply(inf.get("Prem"),rate,2);
      }
      String inc = M.multiply(inf.get("Prem"),BankAssure.distributionRate(planCode,tl.payYear(insAge), atYear),2);
      inf.set("Comm", comm);
      inf.set("Inc", inc);
        // amounts include 7% VAT; 3% withholding tax is taken on the amount before VAT
        String comm_v = M.multiply(inf.get("Comm"),"7",0);
        comm_v = M.divide(comm_v,"107",2);
        String comm_wht = M.multiply(M.subnum(inf.get("Comm"),comm_v,4),"0.03",2);
        // For example, Comm 107.00 gives a VAT part of 7.00, withholding of 3% × 100.00 = 3.00,
        // and a net of 104.00. Inc is handled the same way, and Pmt_to_BAY is the sum of both
        // nets.
        String comm_net = M.subnum(inf.get("Comm"),comm_wht,2);
        String inc_v = M.multiply(inf.get("Inc"),"7",0);
        inc_v = M.divide(inc_v,"107",2);
        String inc_wht = M.multiply(M.subnum(inf.get("Inc"),inc_v),"0.03",2);
        String inc_net = M.subnum(inf.get("Inc"),inc_wht,2);
        inf.set("Pmt_to_BAY", M.addnum(comm_net,inc_net,2));

      inf.set("Policy_Status", polStatus);
      // The totals start from this row's values and add every other receipt of the policy,
      // skipping the one with the current payPeriod so it is not counted twice. Each added receipt
      // is priced at the rates for its own policy year.
      Vector vRp = getTotalPremium(policyNo);
      String totPrem = inf.get("Prem");
      String totCom = inf.get("Comm");
      String totInc = inf.get("Inc");
      String totPmt = inf.get("Pmt_to_BAY");
      for (int i=0;i<vRp.size();i++) {
        String[] st = (String[]) vRp.elementAt(i);
        if (st[0].compareTo(payPeriod)==0) continue;
        atYear = st[0].substring(0,2);
        totPrem = M.addnum(totPrem, st[1]);
        rate = BankAssure.commissionRate(planCode,tl.payYear(insAge), atYear);
        comm = M.multiply(st[1],rate,2);
        totCom = M.addnum(totCom, comm);
        inc = M.multiply(st[1],BankAssure.distributionRate(planCode,tl.payYear(insAge), atYear),2);
        totInc = M.addnum(totInc, inc);
        comm_v = M.multiply(comm,"7",0);
        comm_v = M.divide(comm_v,"107",2);
        comm_wht = M.multiply(M.subnum(comm,comm_v,4),"0.03",2);
        comm_net = M.subnum(comm,comm_wht,2);
        inc_v = M.multiply(inc,"7",0);
        inc_v = M.divide(inc_v,"107",2);
        inc_wht = M.multiply(M.subnum(inc,inc_v),"0.03",2);
        inc_net = M.subnum(inc,inc_wht,2);
        totPmt = M.addnum(totPmt, M.addnum(comm_net,inc_net,2), 2);
      }
      inf.set("Total_Prem", totPrem);
      inf.set("Total_Com", totCom);
      inf.set("Total_Pmt_to_BAY", totPmt);
      // Status_Month reflects the run date, not infDate.
      inf.set("Status_Month", DateInfo.formatDate(6,DateInfo.toAD(DateInfo.sysDate())));
    }

    /**
     * First character 1, 9 or A gives CSH, and 7 or C gives CRC. CHQ is returned when the whole
     * value occurs inside "23456", e.g. "3" or "45". Anything else gives "". An empty value
     * throws.
     */
    String getPayMethod(String payment) {
      if (payment.charAt(0)=='1' || payment.charAt(0)=='9' || payment.charAt(0)=='A') return "CSH";
      if (payment.charAt(0)=='7' || payment.charAt(0)=='C') return "CRC";
      if ("23456".indexOf(payment)>=0) return "CHQ";
      return "";
    }

    /**
     * Returns the installment count as two digits: installments per year × (year−1) + period. Mode
     * 0 counts 12 a year, 2 counts 2 and 4 counts 4. For example, mode 0 with "0305" gives 12×2+5
     * = 29. Mode 1 returns the year and mode 9 returns "01". Other modes leave the count at 0, so
     * the period alone is returned.
     */
    String getPayTime(String mode, String payPeriod) {
      int modex = M.ctoi(mode);
      int tmd = 0;
      int yr = M.ctoi(payPeriod.substring(0,2));
      int pd = M.ctoi(payPeriod.substring(2,4));
      switch (modex) {
        case 0: tmd = 12; break;
        case 1: return M.setlen( M.itoc(yr),2);
        case 2: tmd = 2; break;
        case 4: tmd = 4; break;
        case 9: return M.setlen(M.itoc(1),2);
      }
      return M.setlen( M.itoc(tmd*(yr-1) + pd),2);
    }

    String collateralType(String loanType) {
      switch (loanType.charAt(0)) {
        case '1' : return "ML";
        case '2' : return "SME";
        case '3' : return "OD";
        case '4' : return "PL";
        default : return "";
      }
    }

    /**
     * Mode 9 gives "A". Digits 0 to 4 index the array, where 3 gives "". Any larger digit throws
     * ArrayIndexOutOfBoundsException.
     */
    String bayMode(String mode) {
      if (mode.charAt(0)=='9') return "A";
      String[] bm = {"M", "A", "S", "", "Q"};
      return bm[M.ctoi(mode)];
    }

    String forCloseBranch(String bCode, String bBranch) {
      if (cbFile.equal(bCode+bBranch)) {
        return cbFile.get("currentBrnTrans");
      }
      return bBranch;
    }

    /**
     * billFile uses key 3, rpFile key 1 and bmmFile key 4; the last is the key the constructor's
     * scan relies on. A failed start on rpFile or bmmFile throws. When either yearly file has
     * fileStatus below 2, the method returns false early and that cursor stays null. The
     * constructor ignores the result, and searchRp and searchSubmit test for null.
     */
    public boolean openFile() throws Exception {
      System.out.println(" ---Open File -----");
	bkmFile   = CFile.opens("bankmaster@adc");
	cerFile   = CFile.opens("cert@mortgage");
	mstFile   = CFile.opens("ordmast@mstpolicy");
	rpFile    = CFile.opens("orctrl@receipt");
	gmsFile   = CFile.opens("generalinfo@mstpolicy");
	dsmFile   = CFile.opens("dsubmit@cbranch");
	hpFile    = Masic.opens("nbapplication@cbranch");
	insFile   = Masic.opens("nbinsured@cbranch");
      	bbFile    = Masic.opens("bankbranch@adc");
	billFile  = Masic.opens("billpayment@adc"); billFile.start(3);
	nbrFile   = Masic.opens("nbrider@cbranch");
	bmmFile   = Masic.opens("bankmovement@adc");
	rsvFile   = Masic.opens("reservedpolicy@adc");
        cbFile    = Masic.opens("closebranch@adc");
	if (!rpFile.start(1))
		throw new Exception("Can not start key 1 orctrl@receipt ");
	if (!bmmFile.start(4))
		throw new Exception("Can not start key 1 bankmovement@adc");
	String sysdate = DateInfo.sysDate();
      	String eyear = sysdate.substring(0, 4);
        String filename = "orctrl"+ eyear;
        filename += "@"+ "receipt";
      	if (Masic.fileStatus(filename) < 2) return false;
		rpyFile = CFile.opens(filename);
		if (!rpyFile.start(1))
			throw new Exception("Can not start key 1 orctrl@receipt");
      	eyear = eyear.substring(2);
		// The submission file name uses the two-digit system year minus one, e.g. a year ending in
		// 67 opens dsubmit66@cbranch.
		filename = "dsubmit" + M.dec(eyear);
		filename += "@"+ "cbranch";
      	if (Masic.fileStatus(filename) < 2) return false;
			System.out.println("open dsubmityy");
	  		dsmyFile = Masic.opens(filename);
		if(dsmyFile== null || dsmyFile.lastError() != 0)
			throw new Exception("Cannot Opens File " + filename);
      return true;
    }

    /**
     * Returns the first receipt for the policy and payPeriod whose currentStatus is not 'C'. It
     * searches orctrl, then orctrl plus the current year, then each yearly file from the previous
     * year down to the effective year. For example, system year 2567 and effective year 2563 open
     * orctrl2566 to orctrl2563. Each file is closed before moving on or returning.
     */
    public Record searchRp(String policyNo, String payPeriod, Record mstRec) throws Exception {
      boolean st = rpFile.equalGreat(policyNo);
      while (st && policyNo.compareTo(rpFile.get("policyNo")) == 0 && policyNo.compareTo(rpFile.get("policyNo")) == 0) {
        if (payPeriod.compareTo(rpFile.get("payPeriod")) == 0 && rpFile.get("currentStatus").charAt(0)!='C')
          return rpFile.copy();
        st = rpFile.next();
      }
      st = rpyFile != null && rpyFile.equalGreat(policyNo);
      while (st && policyNo.compareTo(rpyFile.get("policyNo")) == 0 && policyNo.compareTo(rpyFile.get("policyNo")) == 0) {
        if (payPeriod.compareTo(rpyFile.get("payPeriod")) == 0 && rpyFile.get("currentStatus").charAt(0)!='C')
          return rpyFile.copy();
        st = rpyFile.next();
      }
      String eyear = DateInfo.sysDate().substring(0,4);
      eyear = M.dec(eyear);
      String effyear = mstRec.get("effectiveDate").substring(0, 4);
      while (eyear.compareTo(effyear) >= 0) {
        Mrecord rpy2File = CFile.opens("orctrl" + eyear + "@receipt");
        rpy2File.start(1);
        st = rpy2File.equalGreat(policyNo);
        while (st && policyNo.compareTo(rpy2File.get("policyNo")) == 0 && policyNo.compareTo(rpy2File.get("policyNo")) == 0) {
          if (payPeriod.compareTo(rpy2File.get("payPeriod")) == 0 && rpy2File.get("currentStatus").charAt(0)!='C') {
            Record found = rpy2File.copy();
            rpy2File.close();
            return found;
          }
          st = rpy2File.next();
        }
        eyear = M.dec(eyear);
        rpy2File.close();
      }
      return null;
    }

    /**
     * Only the first record at or after submitNo is compared, so only an exact key match counts.
     * After dsubmit and the previous-year file, the loop starts two years back. For example,
     * system year 2567 and effective year 2564 try dsubmit65 and dsubmit64.
     */
    public Record searchSubmit(String submitNo, Record mstRec) throws Exception {
      boolean st = dsmFile.equalGreat(submitNo);
      if (st && submitNo.compareTo(dsmFile.get("submitNo")) == 0 && submitNo.compareTo(dsmFile.get("submitNo")) == 0)
        return dsmFile.copy();
      st = dsmyFile != null && dsmyFile.equalGreat(submitNo);
      if (st && submitNo.compareTo(dsmyFile.get("submitNo")) == 0 && submitNo.compareTo(dsmyFile.get("submitNo")) == 0)
        return dsmyFile.copy();
      String eyear = DateInfo.sysDate().substring(0,4);
      eyear = M.dec(eyear);
      eyear = M.dec(eyear);
      String effyear = mstRec.get("effectiveDate").substring(0, 4);
      while (eyear.compareTo(effyear) >= 0) {
        Mrecord dsmy2File = CFile.opens("dsubmit" + eyear.substring(2)+ "@cbranch");
        dsmy2File.start(1);
        st = dsmy2File.equalGreat(submitNo);
        if (st && submitNo.compareTo(dsmy2File.get("submitNo")) == 0 && submitNo.compareTo(dsmy2File.get("submitNo")) == 0) {
          Record found = dsmy2File.copy();
          dsmy2File.close();
          return found;
        }
        eyear = M.dec(eyear);
        dsmy2File.close();
      }
      return null;
    }

  /**
   * Returns payPeriod/premium pairs decoded from the receipt search result; its first two elements
   * are skipped. A non-zero status gives an empty vector. An exception is printed, and whatever
   * was collected so far is returned.
   */
  Vector getTotalPremium(String policyNo) {
    Vector vRp = new Vector();
    try {
      Result rs = new SearchByPolicy().execute(new String[] {"O", policyNo,"PBE",""});
      if (rs.status() != 0) return vRp;
      Vector vRcp = (Vector) rs.value();
      for (int i=2;i<vRcp.size();i++) {
        String premium = null;
        Rorctrl orc = new Rorctrl();
        orc.putBytes((byte[]) vRcp.get(i));
        vRp.addElement(new String[] {orc.get("payPeriod"), orc.get("premium")});
      }
    } catch (Exception e) {
      System.out.println("Error:"+e.getMessage());
    }
    return vRp;
  }

  /**
   * Writes one entry named by the source path. The whole file is read in a single call sized by
   * available().
   */
  private void zipFile(String fileName, String zipFileName)throws Exception {
    System.out.println("zipfileName="+zipFileName);
    FileOutputStream zfile = new FileOutputStream(zipFileName);
    ZipOutputStream gz = new ZipOutputStream(zfile);
    FileInputStream ifile = new FileInputStream(fileName);
    ZipEntry zip = new ZipEntry(fileName);
    gz.putNextEntry(zip);
    byte[] b = new byte[ifile.available()];
    ifile.read(b);
    ifile.close();
    gz.write(b, 0, b.length);
    gz.closeEntry();
    gz.close();
  }
}
