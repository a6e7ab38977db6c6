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

/**
 * Builds the pipe-delimited interface files for one bank code and one branch. An 8-character date
 * gives the daily report, written into a single data file, and the run returns after the pending
 * section. A 6-character month writes a new file for each section. Every period test compares
 * substring(0, len) of a stored date with yyyymmdd, so the same code matches either one day or a
 * whole month.
 */
class PrepareFileToBAY_II {

  private String getOriginalPremium(String tempPolicyNo) {
    String[][] policy = {
      {"VK012153","38240"},
      {"VK010590","39945"},
      {"VK013327","20000"},
      {"VK013521","10000"},
      {"VK012409","65016"}
    };
    // Only the temp policies listed here have a replacement total. For any other policy this
    // returns null and the caller keeps the computed premium.
    for (int i = 0; i < policy.length; i ++)
      if (tempPolicyNo.compareTo(policy[i][0]) == 0)
        return policy[i][1];
    return null;
  }

  public String[] getNetPremium(String tempPolicyNo) {
    // Both slots start as nine zeros. If no rider row matches, the result stays zero and then
    // scaled by firstPay.
    String[] premium = {"000000000", "000000000"};
    // Adds up every nbrider row of this temp policy with status N or S. Base premium goes into
    // [0], and the EM and EU extras go into [1]. This leaves the shared nbr cursor after the last
    // row read, so position nbr again before any later read of it.
    for (boolean go = nbr.equalGreat(tempPolicyNo);
         go && nbr.get("tempPolicyNo").compareTo(tempPolicyNo) == 0;
         go = nbr.next())
      {
      if (nbr.get("status").charAt(0) == 'N' || nbr.get("status").charAt(0) == 'S')
        {
        premium[0] = M.addnum(premium[0], nbr.get("premium"));
        premium[1] = M.addnum(premium[1], nbr.get("extraEM"));
        premium[1] = M.addnum(premium[1], nbr.get("extraEU"));
        }
      }
    premium[0] = M.setlen(premium[0], 9);
    premium[1] = M.setlen(premium[1], 9);
    // The extras are folded into [0] and [1] is reset to zeros. Callers therefore always get the
    // full premium in [0].
    premium[0] = M.setlen(M.addnum(premium[0], premium[1]), 9);
    premium[1] = M.setlen("0", 9);
    // Scaled by hp's firstPay, so hp must already be on the same temp policy. Example: premium
    // 1,000 plus extras 50 with firstPay 2 gives 2,100 before the 9-character format.
    premium[0] = M.setlen(M.rshift(M.undot(M.multiply(premium[0], hp.get("firstPay"), 2)), 2, '0'), 9);
    // This fixed value is set after scaling, so firstPay is not applied to it.
    if (tempPolicyNo.compareTo("VK025460") == 0)
      premium[0] = "000330800";
    return premium;
  }
  
  public static void main(String[] arg) {
    try {
      // With no arguments, the run reports the previous system day for the default bank and
      // branch. With two arguments, the branch is derived from the bank code. Any other count
      // builds nothing and exits 0.
      if (arg.length == 0)
        new PrepareFileToBAY_II(
          M.nextdate(DateInfo.sysDate(),-1),
          "025",
		   "805"
		  );
		  else if (arg.length == 2) {
		    String bayCode = BankAssure.codeOfBranch(arg[1]);
        new PrepareFileToBAY_II(arg[0],arg[1],bayCode);
        }
      else if (arg.length == 3)
        new PrepareFileToBAY_II(arg[0],arg[1],arg[2]);
      System.exit(0);
      }
    catch (Exception e) {
      System.out.println("Error - " + e.getMessage() );
      System.exit(1);
      }
    }
  Rbay by = new Rbay();
  Mrecord nbr, nbr2,nbr3, hp,adr,ph,py,rffile, bill, ps,ins,rp,
    bkfile,org,bb, dis,bkm,disem,omst,msme,cbFile,adtFile,faxFile,btFile,psFile,nmFile,cert;

  Mrecord pmFile, padrFile, pridFile, pinsFile, pbFile;
  Mrecord flFile,bflFile;

  Mrecord ridFile;
  Mrecord rprFile, orpFile,ordFile;
  
  FileOutputStream fout,finance = null;

  UnderwrtMsg ctxt;

  String yyyymmdd, edate, bankCode, tlBranch, today;
  int len;

  PrepareFileToBAY_II(String qmmdd, String bankCode, String tlBranch) throws Exception {
    // A daily date (8 characters) reports the day before it. A month (6 characters) is used as
    // given. Year-suffixed files (ubook, banktrans, paybenefit) are picked from the reported
    // period's year, not the run date's year.
    today = qmmdd;
    if (today.trim().length() == 8)
      yyyymmdd = M.nextdate(today,-1);
    else yyyymmdd = today;
    this.bankCode = bankCode;
    this.tlBranch = tlBranch;
    System.out.println("yyyynndd:" + yyyymmdd);
    ctxt = new UnderwrtMsg("utility.text.OccupationText","utility.text.OccupationID");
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
    if (Branch.isTLP(tlBranch))
      {
      disem = Masic.opens("distributorEmployeeT@cunderwrite");
      bb = Masic.opens("bankbranchT@adc");
      }
    else
      {
      disem = Masic.opens("distributorEmployee@cunderwrite");
      bb = Masic.opens("bankbranch@adc");
      }
    bkm = Masic.opens("bankmovement@adc");
    rp  = Masic.opens("reservedpolicy@adc");
    bkfile = Masic.opens("ubook"+this.yyyymmdd.substring(0,4)+"@cunderwrite");
   
    rffile = Masic.opens("refuse@cunderwrite");
    rffile.start(1);
    omst = Masic.opens("ordmast@mstpolicy");

    bill = Masic.opens("billpayment@adc");
    bill.start(3);

    msme = Masic.opens("mapsme@adc");
    cbFile  = Masic.opens("closebranch@adc");

    adtFile = Masic.opens("appdetail@mortgage"); adtFile.start(1);
    psFile = Masic.opens("person@mstperson"); 
    nmFile = Masic.opens("name@mstperson");

    faxFile = CFile.opens("faxday@adc");
    btFile = CFile.opens("adc","banktrans"+this.yyyymmdd.substring(0,4)); 

    pmFile = CFile.opens("policymain@adc");
    padrFile = CFile.opens("policyaddr@adc");
    pridFile = CFile.opens("policyrider@adc");
    pinsFile = CFile.opens("policyinsure@adc");
    pbFile = CFile.opens("paybenefit"+this.yyyymmdd.substring(0,4)+"@adc");
    flFile = CFile.opens("freelook@cunderwrite");
    bflFile = CFile.opens("adcfreelook@adc");

    ridFile = Masic.opens("rider@mstpolicy");
    rprFile = CFile.opens("rprider@receipt");
    orpFile = CFile.opens("orctrl@receipt");
    ordFile = Masic.opens("ordmast@mstpolicy");
    // The year part is lowered by 543. edate comes from today, not yyyymmdd, so file names carry
    // the run date while the content covers the reported period.
    edate = M.subnum(this.today.substring(0,4), "543") + this.today.substring(4);
    System.out.println("EDATE = " + edate + " " + this.today);
    len = this.yyyymmdd.length();
    String sdate = "00";
    if (len == 8) sdate = this.yyyymmdd.substring(6,8);
    // "d" and "m" pick the file naming in createFile. Only "m" opens the extra finance file.
    String mdate = (len == 8 ? "d" : "m");
    createFile(mdate, "data");
    // Each section calls start() before it scans, because equal and equalGreat read the key by the
    // current index of bkm. Index 4 leads with bankCode plus issueDate.
    bkm.start(4);
    System.out.println("Search Approving -- " + sdate + " " +yyyymmdd );
    for (
       boolean file = bkm.equalGreat(bankCode + this.yyyymmdd);
       file &&
	   bkm.get("bankCode").compareTo(bankCode) == 0 &&
	   bkm.get("issueDate").substring(0, len).compareTo(this.yyyymmdd) == 0;
       file = bkm.next())
      {
      System.out.println("Read TmpPOL : " + bkm.get("tempPolicyNo") + " " + hp.equal(bkm.get("tempPolicyNo")));
      if (hp.equal(bkm.get("tempPolicyNo"))) {
        // A record with an all-zero paymentDate is unpaid and is never reported as approved.
        if (M.itis(bkm.get("paymentDate"),'0')) continue;
        String[] totalPremium = getNetPremium(hp.get("tempPolicyNo"));
          System.out.println("TTTTTTT " +hp.get("tempPolicyNo")+ "totPrem====0:" + totalPremium[0] + "+" + totalPremium[1]);
          // The stored total is replaced only from a fixed period onward. Comparing yyyymm strings
          // works because both sides have the same fixed width.
          if(this.yyyymmdd.substring(0,6).compareTo("255510") >= 0)
            hp.set("totalPremium", totalPremium[0]);
          String oriPremium  = getOriginalPremium(bkm.get("tempPolicyNo"));
          if (oriPremium != null)
            hp.set("totalPremium", oriPremium);
          // A monthly run reports every issue of the month, even if it was later cancelled. A
          // daily run reports only records that still have no cancelDate.
          if (len == 6)
            writeToOutputFile(hp, "A", bkm, "", totalPremium);
          else if (M.itis(bkm.get("cancelDate"),'0'))
          writeToOutputFile(hp, "A", bkm, "", totalPremium);
        }
      }
    bkm.start(0);
    //*************
    //  Fixed list of temp policies for 2557/11
    //**************
    if (yyyymmdd.compareTo("25571130") == 0 || len == 6 && yyyymmdd.compareTo("255711") == 0) {
      // These temp policies are pushed through the approval path again by primary key. setBayField
      // gives them a fixed commission rate for the same period.
      String[] cancel = {"UI028578","UI029235","UI029227","UI029230","UI029232","UI028175","UI027223"};
      for (int icnl = 0;icnl < cancel.length;icnl++) {
        String tempPolicyNo = cancel[icnl];
        if (!(bkm.equal(bankCode + tempPolicyNo) && hp.equal(bkm.get("tempPolicyNo")))) continue;
        if (M.itis(bkm.get("paymentDate"),'0')) continue;
        String[]  totalPremium = getNetPremium(hp.get("tempPolicyNo"));
        hp.set("totalPremium", totalPremium[0]);
        String oriPremium  = getOriginalPremium(bkm.get("tempPolicyNo"));
        if (oriPremium != null)
            hp.set("totalPremium", oriPremium);
        if (len == 6)
        writeToOutputFile(hp, "A", bkm, "", totalPremium);
        else if (M.itis(bkm.get("cancelDate"),'0'))
        writeToOutputFile(hp, "A", bkm, "", totalPremium);
      }
    }
    Mrecord dsbm = CFile.opens("cbranch","dsubmit"); dsbm.start(1);
    String checkDate = "25550111";
    if (yyyymmdd.compareTo("25550131") != 0) checkDate = yyyymmdd;
 
    bkm.start(0);
    //*************
    //    Renew
    //*************
    Mrecord bt = CFile.opens("adc","banktrans"+yyyymmdd.substring(0,4));  bt.start(1);
    // For a month, mmdd is only the two month digits, so startsWith on banktrans mmdd matches the
    // whole month. For a day it matches one date.
    String mmdd = yyyymmdd.substring(4);
    if(yyyymmdd.length() == 8)
    {
    System.out.println("*********Search Renew**********");
    for (boolean go = bt.equalGreat(mmdd);
	 go && bt.get("mmdd").startsWith(mmdd);
	 go = bt.next())
      {
        if (!(bt.get("transType").compareTo("RW") == 0 && hp.equal(bt.get("policyRef")) &&
	      bkm.equal(bankCode + bt.get("policyRef")))) continue;
        // payDate is rebuilt from the report year plus the transaction mmdd. firstPay 001 means
        // exactly one output line.
        hp.set("payDate", yyyymmdd.substring(0,4) + bt.get("mmdd"));
        hp.set("firstPay", "001");
        String totalPremium[] = {
               M.setlen(M.addnum(M.setlen(bt.get("premium").substring(0,10),9),M.setlen(bt.get("extraPremium").substring(0,10),9)),9),
               M.setlen("0",9)
               };
        hp.set("totalPremium",M.setlen(totalPremium[0],9));
        hp.set("mode", bt.get("mode"));
        hp.set("planCode", bt.get("planCode"));
        hp.set("tempRpNo", bt.get("reference"));
        // Copies are passed so that changes made to h and b during output do not reach the hp and
        // bkm cursor records.
        writeToOutputFile(hp.copy(), "A", bkm.copy(),
              "", bt.get("payPeriod"), totalPremium, "","RW");
      }
    }
    else {
    // From here hp is looked up by the dsubmit reference and not by temp policy number. Index 0 is
    // restored after the loop.
    hp.start(3);
    // Both the current dsubmit file and the one for the report year are scanned. Entries are read
    // from twelve months back through the report month.
    Mrecord[] dsbmArr = {CFile.opens("cbranch","dsubmit"), CFile.opens("cbranch","dsubmit"+yyyymmdd.substring(2,4))};
    dsbmArr[0].start(3); dsbmArr[1].start(3);
    String syymm = yyyymmdd.substring(0,6);
    String oneYearBack = DateInfo.nextMonth(syymm+"01",-12).substring(0,6);
    String	skey = tlBranch + oneYearBack;
    String ekey = tlBranch + syymm;
    System.out.println("From Key " + skey + " to " + ekey);
    for (int dsi = 0;dsi < dsbmArr.length;dsi++)
    for (boolean go = dsbmArr[dsi].equalGreat(skey);
        go && M.cmps((dsbmArr[dsi].get("forBranch")+dsbmArr[dsi].get("payDate").substring(0,6)),ekey) <= 0;
	 go = dsbmArr[dsi].next()) {
        if (dsbmArr[dsi].get("payStatus").compareTo("N") == 0) continue;
        if (!omst.equal(dsbmArr[dsi].get("tempPolicyNo"))) continue;
        String adj_Date = null;
        System.out.println("dsubmit check ReceiptOK????:" + omst.get("policyNo") +" "+	dsbmArr[dsi].get("rpNo") + " " + dsbmArr[dsi].get("payPeriod") + " " + dsbmArr[dsi].get("payDate")); 	
        // This only checks that the receipt exists, in orctrl or in the yearly orctrl file of the
        // pay date. The policy status is printed but not tested.
        if (!receiptOk(dsbmArr[dsi].get("rpNo"),dsbmArr[dsi].get("payPeriod"),dsbmArr[dsi].get("payDate"),omst.get("policyStatus1"))) continue;
        System.out.println("dsubmit ReceiptOK:" + omst.get("policyNo") +" "+ dsbmArr[dsi].get("rpNo") + " " + dsbmArr[dsi].get("payPeriod") + " " + dsbmArr[dsi].get("payDate")); 	
        boolean chk = false;
        // An entry from a non-finance branch paid in an earlier month is included only when its
        // receipt was cancelled within this period. Then chk makes it a reversal.
        if (!Branch.isFinanceBranch(dsbmArr[dsi].get("submitBranch")))
           {if (dsbmArr[dsi].get("payDate").substring(0,6).compareTo(syymm) != 0)
                if (cancelDate(dsbmArr[dsi].get("rpNo"),dsbmArr[dsi].get("payDate")).substring(0,len).compareTo(yyyymmdd) == 0)
                    chk = true;
                else continue;
            }
        else {
             System.out.println("Check Finance:"+dsbmArr[dsi].get("reference")+" "+dsbmArr[dsi].get("payPeriod")+" "+
                      dsbmArr[dsi].get("premium")+" "+dsbmArr[dsi].get("adjustStatus")+" rpNo:"+dsbmArr[dsi].get("rpNo"));

             // The finance-branch month is the adjust date. When that is all zeros, the system
             // date is used instead.
             String use6yymm = dsbmArr[dsi].get("adjustDate").substring(0,6);
             adj_Date = dsbmArr[dsi].get("adjustDate");
             if (M.itis(use6yymm,'0')) {
                 use6yymm = dsbmArr[dsi].get("sysDate").substring(0,6);
                 adj_Date = dsbmArr[dsi].get("sysDate");
                 }
             String pay6yymm = dsbmArr[dsi].get("payDate").substring(0,6);

             if (dsbmArr[dsi].get("adjustStatus").charAt(0) == 'C') continue;
             // Net effect: a finance entry whose adjust month is not the report month is reported
             // only as a reversal, and only if its receipt was cancelled in this period.
             if ((M.cmps(use6yymm,pay6yymm) != 0 ||
                 M.cmps(use6yymm,syymm) != 0) &&
                 M.cmps(use6yymm,syymm) != 0 &&
                 !M.itis(use6yymm,'0'))
                  if (cancelDate(dsbmArr[dsi].get("rpNo"),dsbmArr[dsi].get("payDate")).substring(0,len).compareTo(yyyymmdd) == 0)
                    chk = true;
                  else continue;
             }
        String tmpPol = dsbmArr[dsi].get("reference");
        System.out.println("Dsubmit OK:"+tmpPol);
        if (!hp.equal(tmpPol) || !bkm.equal(bankCode + hp.get("tempPolicyNo"))) continue;
        // Finance-branch entries report the adjust or system date as payDate. Other entries report
        // the original payDate.
        if (Branch.isFinanceBranch(dsbmArr[dsi].get("submitBranch"))) {
          if (adj_Date == null)
            hp.set("payDate", dsbmArr[dsi].get("sysDate"));
          else
            hp.set("payDate", adj_Date);
          }
        else
          hp.set("payDate", dsbmArr[dsi].get("payDate"));
        hp.set("firstPay", "001");
        // A receipt with no matching entry gives "0" for both amounts, so the total becomes zero
        // and is not a failure.
        String[] prem=getPremiumFromReceipt(dsbmArr[dsi].get("rpNo"),M.stou("\u00aa\u00c7"));
        String[] totalPremium =  {
                M.addnum(prem[1],prem[2]),
                "0.00"
          };
        hp.set("totalPremium", M.setlen(totalPremium[0],9));
        hp.set("mode", dsbmArr[dsi].get("mode"));
        hp.set("planCode", dsbmArr[dsi].get("planCode"));
        hp.set("tempRpNo", dsbmArr[dsi].get("rpNo"));
        String mmc = "RW";
        // Both slots are negated and the code becomes RW-, so the line goes out as a reversal.
        if (chk) {
           totalPremium[0] = M.multiply(totalPremium[0],"-1",2);
           totalPremium[1] = M.multiply(totalPremium[1],"-1",2);
           mmc = "RW-";
           }
  	  System.out.println("RW  WriteToOutputFile   totalPremium:"+totalPremium[0]);
	  writeToOutputFile(hp.copy(), "A", bkm.copy(), "",
                   dsbmArr[dsi].get("payPeriod"), totalPremium, "",mmc);

          // An entry paid and cancelled within the same period gets a positive line and then a
          // matching negative line.
          if (!chk) {
	      String cancel = cancelDate(dsbmArr[dsi].get("rpNo"),dsbmArr[dsi].get("payDate"));
              System.out.println("Check Cancel==:"+hp.get("policyNo")+" "+dsbmArr[dsi].get("rpNo")+" "+dsbmArr[dsi].get("payDate")+" "+cancel+" "+yyyymmdd+" len:"+len);
	      if (cancel.substring(0,len).compareTo(yyyymmdd) == 0) {
          	totalPremium[0] = M.multiply(totalPremium[0],"-1",2);
          	totalPremium[1] = M.multiply(totalPremium[1],"-1",2);
                mmc = "RW-";
		System.out.println("RW  WriteToOutputFile   totalPremium:"+totalPremium[0]);
      	       	writeToOutputFile(hp.copy(), "A", bkm.copy(), "",
                   dsbmArr[dsi].get("payPeriod"), totalPremium, "",mmc);
		}
          	}
	  }
    hp.start(0);
    	}
    //*************
    //    Movesale
    //*************
    String[] computeSurrPol = {
            "39922353",
            "39922035",
            "39923534",
            "39923846",
            "39923397",
            "39921922",
            "39922052",
            "39921790",
            "39921791",
            "39921792",
            "39921793",
            "39922043",
            "39923398",
            "39921876"
            };
    String[] computeSurrYr= {
            "0201",
            "0201",
            "0201",
            "0201",
            "0201",
            "0201",
            "0201",
            "0201",
            "0201",
            "0201",
            "0201",
            "0201",
            "0201",
            "0201"
            };
    rp.start(0);
    hp.start(0);
    bt.close();
    Mrecord movesale = Masic.opens("movesale@adc");
    movesale.start(1);
    bkm.start(0); hp.start(0);
    for (boolean go = movesale.equalGreat(yyyymmdd);
	 go;
	 go = movesale.next())
      {
      // Only sales IDs whose characters 1–3 equal tlBranch are kept. This test runs before the
      // date check, so records of other branches are skipped rather than ending the scan.
      if(movesale.get("oldSalesID").substring(1,4).compareTo(tlBranch) != 0) continue;

      // movesale is ordered by move date from the report period onward. The first later date ends
      // the scan.
      if (movesale.get("moveDate").substring(0, len).compareTo(yyyymmdd) != 0) break;
      // Kept only when the seller or the lead actually changed and both the application and the
      // bank movement exist.
      if (!(hp.equal(movesale.get("policyRef")) &&
            (movesale.get("oldSalesID").compareTo(movesale.get("newSalesID")) != 0 ||
            movesale.get("oldLeadID").compareTo(movesale.get("newLeadID")) != 0) &&
	    bkm.equal(bankCode + movesale.get("policyRef"))))
        continue;
      // A move on or before the issue date is already in the approval line and is not repeated
      // here.
      if (M.cmps(movesale.get("moveDate").substring(0, len),
                 bkm.get("issueDate").substring(0, len)) <= 0)
        continue;
      // For this temp policy the two seller IDs are used the other way round.
      if (movesale.get("policyRef").compareTo("VK027106") == 0) {
          hp.set("salesID",movesale.get("newSalesID"));
          hp.set("originSalesID",movesale.get("newLeadID"));
          bkm.set("returnDate", movesale.get("moveDate"));
          String[]  totalPremium = getNetPremium(hp.get("tempPolicyNo"));
          writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7", totalPremium);
          hp.set("salesID",movesale.get("oldSalesID"));
          hp.set("originSalesID",movesale.get("oldLeadID"));
          writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totalPremium);
          }
      else
          {
          // Two lines are written. R7 has the old seller and is negated by its two-character code,
          // and R7+ has the new one. writeInDetail keeps this salesID for codes starting with R7
          // instead of taking it from ordmast.
          hp.set("salesID",movesale.get("oldSalesID"));
          hp.set("originSalesID",movesale.get("oldLeadID"));
          bkm.set("returnDate", movesale.get("moveDate"));
          String[]  totalPremium = getNetPremium(hp.get("tempPolicyNo"));
          writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7",
               totalPremium);
          hp.set("salesID",movesale.get("newSalesID"));
          hp.set("originSalesID",movesale.get("newLeadID"));
          writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totalPremium);
          }
      }
//-----------ADD MOVELEADER-----------
    if ((yyyymmdd.compareTo("25590531") == 0 || yyyymmdd.compareTo("255905") == 0)
            && hp.equal("VK118126") && bkm.equal(bankCode + "VK118129") ){
         String  totalPremium[]  = getNetPremium(hp.get("tempPolicyNo"));
         bkm.set("returnDate", "25590531");
         writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7", totalPremium);
         hp.set("planCode", "GA01");
         writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totalPremium);
    }
    //*************
    //   Adjust
    //*************
    btFile.start(1);
    bkm.start(0);
    String skipAccept = "", endBackAccept="";
    if (yyyymmdd.length() == 6) {
        if (faxFile.equal(DateInfo.nextMonth(yyyymmdd+"01",-1).substring(0,6))) {
           skipAccept =  faxFile.get("endBackDate");
           endBackAccept =  faxFile.get("month"); 
           	}
        }
    System.out.println("Adjust------:YMD:"+yyyymmdd+" MD:"+mmdd);
    for (boolean go = btFile.equalGreat(mmdd);
	 go && btFile.get("mmdd").startsWith(mmdd);
	 go = btFile.next())
      {
      System.out.println("Adjust------:"+btFile.get("policyRef"));
      System.out.println("Adjust------:"+btFile.get("transType")+" "+btFile.get("transCode")+" "+btFile.get("transFlag"));
      if (btFile.get("transCode").compareTo("R6") != 0)
        continue;
      if (!bkm.equal(bankCode + btFile.get("policyRef")))
        continue;
       
      // In a monthly run, an adjustment in the same month as the issue is skipped.
      if (mdate.charAt(0) == 'm') {
        if (btFile.get("mmdd").substring(0,2).compareTo(bkm.get("issueDate").substring(4,6)) == 0)
            	continue;
        }
       //for mid month accept case
      if (skipAccept.trim().length() != 0 && endBackAccept.trim().length() != 0)
          if (bkm.get("issueDate").substring(0,6).compareTo(endBackAccept.substring(0,6)) == 0 &&
              btFile.get("transCode").compareTo("R6") == 0 &&
              btFile.get("mmdd").compareTo(skipAccept.substring(4,8)) <= 0)
              	continue;
      // hp is checked after the skip tests, so hp is positioned only for records that are written.
      if (!hp.equal(btFile.get("policyRef")))
        continue;
      
      System.out.println("1----Adjust (+/-) "+bkm.get("tempPolicyNo")+"---"+hp.get("policyNo")+ " "+btFile.get("premium")+"+"+btFile.get("extraPremium"));
      String premium = M.addnum(btFile.get("premium"), btFile.get("extraPremium"));
      System.out.println("2----Adjust (+/-) "+premium+"-------"+bkm.get("tempPolicyNo")+"---"+hp.get("policyNo"));
      String code = btFile.get("transCode");
      // A + flag makes the code R6+, which stays positive. A plain R6 line is negated in
      // setBayField.
      if (btFile.get("transFlag").charAt(0) == '+')
        code += "+";
      System.out.println("3----Adjust (+/-) "+premium+"-------"+bkm.get("tempPolicyNo")+"---"+hp.get("policyNo"));
      premium = M.undot(premium);
      System.out.println("4----Adjust (+/-) "+premium+"-------"+bkm.get("tempPolicyNo")+"---"+hp.get("policyNo"));
      premium = M.multiply(premium, "0.01", 0);
      System.out.println("5----Adjust (+/-) "+premium+"-------"+bkm.get("tempPolicyNo")+"---"+hp.get("policyNo"));
      if (btFile.get("policyRef").compareTo("VK074314") == 0)
        premium = "-00021543";
      if (btFile.get("policyRef").compareTo("VK088844") == 0)
            premium = "-00400000";
      // returnDate carries the adjustment date. The A branch of Status_Date uses it when
      // cancelDate is zero.
      bkm.set("returnDate", yyyymmdd.substring(0,4)+ btFile.get("mmdd"));
      hp.set("totalPremium", premium);
      String totalPremium[] = {premium, "0.00"};
      System.out.println("R6 "+premium+"-------"+bkm.get("tempPolicyNo")+"---"+hp.get("policyNo")+"PREM 0:"+totalPremium[0]+" "+totalPremium[1]);
      writeToOutputFile(hp.copy(), "A", bkm.copy(), code, totalPremium);
      }
      System.out.println("---------Before R6+ ");
     if (yyyymmdd.compareTo("255807") == 0 && bkm.equal("025VK105484") ) {
     System.out.println("In 1---------Before R6+ ");
        if (hp.equal(bkm.get("tempPolicyNo"))) {
          System.out.println("In 2---------Before R6+ ");
          String premium = "00005412";
          String code = "R6";
          bkm.set("returnDate", "25580731");
          hp.set("totalPremium",premium);
          String totalPremium[] = {premium, "0.00"};
          writeToOutputFile(hp.copy(), "A", bkm.copy(), code, totalPremium);

          premium = "000008244";
          code = "R6+";
          bkm.set("returnDate", "25580731");
          hp.set("totalPremium",premium);
          String totalPremium2[] = {premium, "0.00"};
          writeToOutputFile(hp.copy(), "A", bkm.copy(), code, totalPremium2);
          }
      }
    //*************
    //    Refuse
    //*************
    errorEmp = "";
    errorBranch = "";
    System.out.println("Search Rejecting  ");
    Mrecord ref = Masic.opens("refuse@cunderwrite");
    ref.start(2);
    hp.start(0);
    // Index 6 leads with bankCode plus cancelDate.
    bkm.start(6);
    for (boolean go = bkm.equalGreat(bankCode + yyyymmdd);
	 go &&
	   bkm.get("bankCode").compareTo(bankCode) == 0 &&
	   bkm.get("cancelDate").substring(0, len).compareTo(yyyymmdd) == 0;
	 go = bkm.next())
      {
      if (!hp.equal(bkm.get("tempPolicyNo")))
	{
        System.out.println("TEMP CON =- " + bkm.get("tempPolicyNo"));
	continue;
	}
      // Only applications owned by tlBranch are reported as refused.
      if (!hp.get("caseOwnerBranch").equals(tlBranch))
	continue;
      String totalPremium[] = getNetPremium(hp.get("tempPolicyNo"));
      if (!PlanType.isBankMRTA(hp.get("planCode")))
        {
        // Non-MRTA cases: never issued, or issued but unpaid, gives an R line. Paid and issued
        // gives A with R5 when the ordmast status is X, and R4 otherwise, including when no
        // ordmast record exists.
        if (M.itis(bkm.get("issueDate"),'0')) {
          System.out.println("ISSUE IS 0 ");
	  writeToOutputFile(hp, "R", bkm, "", totalPremium); }
        else
          if (M.itis(bkm.get("paymentDate"),'0'))
	    writeToOutputFile(hp, "R", bkm, "", totalPremium);
          else {
            if (omst.equal(hp.get("policyNo"))) {
              System.out.println("ORD = " + omst.get("policyStatus1"));
              if (omst.get("policyStatus1").charAt(0) == 'X')
	         writeToOutputFile(hp, "A", bkm, "R5", totalPremium); 
              else
                 writeToOutputFile(hp, "A", bkm, "R4", totalPremium); 
               }
              else
	       writeToOutputFile(hp, "A", bkm, "R4", totalPremium);
            }
        }
      else
        if (cert.equal(hp.get("planCode") + hp.get("policyNo")))
          {
          // An MRTA certificate with status C gives R4, and V gives R5. Any other certificate
          // status writes nothing.
          System.out.println("CERT = " + hp.get("tempPolicyNo") + " " + cert.get("statCer"));
          String code = "R4";
	  if (cert.get("statCer").charAt(0) == 'C' || cert.get("statCer").charAt(0) == 'V')
            { if (cert.get("statCer").charAt(0) == 'V') code = "R5";
            writeToOutputFile(hp, "A", bkm, code, totalPremium); 
            }
          }
	else 
         {
         System.out.println("Refuse .................");
         // An MRTA case with no certificate that is paid and issued goes out as A/R4. Otherwise it
         // goes out as a plain R.
         if (!M.itis(bkm.get("paymentDate"),'0') && !M.itis(bkm.get("issueDate"),'0')) {
          if (bkm.get("tempPolicyNo").compareTo("VK034523") == 0)
            writeToOutputFile(hp, "A", bkm, "R5", totalPremium);
            else
            writeToOutputFile(hp, "A", bkm, "R4", totalPremium);
           }
         else
          writeToOutputFile(hp, "R", bkm, "", totalPremium);
         }
      }
      // This runs only for one fixed report date. It reads cancellations from a second fixed date
      // for insured IDs accepted by BankAssure.isSuneeFamily, and stamps them with the report
      // date.
      if (this.yyyymmdd.compareTo("25570514") == 0) {
      for (boolean go = bkm.equalGreat(bankCode + "25570506");
	 go &&
	   bkm.get("bankCode").compareTo(bankCode) == 0 &&
	   bkm.get("cancelDate").substring(0, len).compareTo("25570506") == 0;
	 go = bkm.next())
      {
      if (!hp.equal(bkm.get("tempPolicyNo")))
	{
        System.out.println("TEMP CON =- " + bkm.get("tempPolicyNo"));
	continue;
	}
      if (! ins.equal(hp.get("tempPolicyNo")))
	{
        System.out.println("TEMP CON =- " + bkm.get("tempPolicyNo"));
	    continue;
	}
      if (! BankAssure.isSuneeFamily(ins.get("idNo")))
	{
        continue;
	}
      if (!hp.get("caseOwnerBranch").equals(tlBranch))
	continue;
        // cancelDate is changed on the bkm cursor record, so both the copies below and Status_Date
        // show the report date.
        bkm.set("cancelDate","25570514");

      String totalPremium[] = getNetPremium(hp.get("tempPolicyNo"));
      if (!PlanType.isBankMRTA(hp.get("planCode")))
        {
        if (M.itis(bkm.get("issueDate"),'0')) {
          System.out.println("ISSUE IS 0 ");
	  // Each case is written twice. R7 is negated and tagged Reg, and R7+ is positive and tagged
	  // SUN. The custType argument overrides Cust_Type last.
	  writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7", totalPremium,"Reg");
	  writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totalPremium,"SUN");
          }
        else
          if (!M.itis(bkm.get("paymentDate"),'0')) {
            if (omst.equal(hp.get("policyNo"))) {
              System.out.println("ORD = " + omst.get("policyStatus1"));
              if (omst.get("policyStatus1").charAt(0) == '#')
	         {
                  writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7", totalPremium,"Reg"); 
	          writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totalPremium,"SUN");
	         }
              }
              else
                 {
                 writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7", totalPremium,"Reg"); 
	         writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totalPremium,"SUN");
                 }
            }
        }
      else
        if (cert.equal(hp.get("planCode") + hp.get("policyNo")))
          {
          System.out.println("CERT = " + hp.get("tempPolicyNo") + " " + cert.get("statCer"));
          String code = "R4";
	  if (cert.get("statCer").charAt(0) == 'C' || cert.get("statCer").charAt(0) == 'V')
	    if (cert.get("statCer").charAt(0) != 'V') {
            writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7", totalPremium,"Reg"); 
	    writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totalPremium,"SUN");
            }
          }
	else 
         {
         System.out.println("Refuse .................");
         if (!M.itis(bkm.get("paymentDate"),'0') && !M.itis(bkm.get("issueDate"),'0'))
          if (bkm.get("tempPolicyNo").compareTo("VK034523") != 0)
	    {writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7", totalPremium,"Reg");
	     writeToOutputFile(hp.copy(), "A", bkm.copy(), "R7+", totalPremium,"SUN");
             }
         }
    }
    }
    if (len == 6) {
        String prefix = "";
        // This rebuilds the finance file name that createFile used for the monthly data file.
        prefix = "itf_banc_" + mdate +"_tl_A_" + edate + DateInfo.dayOfMonth(edate) + ".txt";
        String prefix2 = prefix.replaceAll("_A_","_approve_");
        if (bankCode.compareTo(BankAssure.BAY) != 0) {
           prefix = BankAssure.abb(bankCode)+ "_" +prefix;
           prefix2 = BankAssure.abb(bankCode)+ "_" +prefix2;
        }
        // The monthly finance file is copied to a name with _approve_. The run waits for cp to
        // finish before it continues.
        Runtime.getRuntime().exec("cp " +prefix+" "+prefix2).waitFor();
        }
    if (len == 6) {
    // From here fout points to a new file. finance stays open, but the later sections write no A
    // lines.
    createFile(mdate, "reject");
    for (boolean go = bkm.equalGreat(bankCode + yyyymmdd);
	 go &&
	   bkm.get("cancelDate").substring(0, len).compareTo(yyyymmdd) == 0;
	 go = bkm.next())
      {
      if (!hp.equal(bkm.get("tempPolicyNo")))
	continue;
      if (!hp.get("caseOwnerBranch").equals(tlBranch))
	continue;
      System.out.println("ZA RE- " + bkm.get("tempPolicyNo") + " " + hp.get("policyNo") );
      String totalPremium[] = getNetPremium(hp.get("tempPolicyNo"));
      if (M.itis(bkm.get("issueDate"),'0'))
	writeToOutputFile(hp, "R", bkm, "", totalPremium);
      else
        {
        if (M.itis(bkm.get("paymentDate"),'0'))
	  writeToOutputFile(hp, "R", bkm, "", totalPremium);
        }
      }
    }
    //*************
    //   Payment
    //*************

    System.out.println("Search Payment........ ");
    if (len == 6)

      createFile(mdate, "submit");
    hp.start(0);
    bkm.start(1); bkfile.start(1);
    for (boolean go = bkm.equalGreat(bankCode + yyyymmdd);
	 go;
	 go = bkm.next())
      {
      System.out.println("LEN - " + len + " " + bkm.get("tempPolicyNo") + " " + bkm.get("submitApp") +" " + bkm.get("issueDate") + " " + bkm.get("cancelDate")
+ " " + bkm.get("paymentDate") );
      if (bkm.get("bankCode").compareTo(bankCode) != 0)
	break;
      // Index 1 leads with bankCode plus submitApp. The first key outside the period ends the
      // scan.
      if (bkm.get("submitApp").substring(0, len).compareTo(yyyymmdd) != 0)
	break;
      // Fax submissions are reported by the next loop, so they are skipped here to avoid writing
      // them twice.
      if (!M.itis(bkm.get("faxApp"),'0'))
        continue;
      // Cases issued or cancelled in the period are already reported by the approval and refuse
      // sections.
      if (bkm.get("issueDate").substring(0, len).compareTo(yyyymmdd) == 0)
        continue;
      if (bkm.get("cancelDate").substring(0, len).compareTo(yyyymmdd) == 0)
        continue;
      if (!hp.equal(bkm.get("tempPolicyNo"))) continue;
      System.out.println("LEN I - " + len + " " + bkm.get("tempPolicyNo") + " " + bkm.get("submitApp") +
	 " " + bkm.get("issueDate") + " " + bkm.get("cancelDate")
	 + " " + bkm.get("paymentDate") );
      // An application with a ubook entry is pending. It is logged and not written as a
      // submission.
      if (bkfile.equal(hp.get("applicationNo")))
	System.out.println("Pending - " + hp.get("policyNo") );
      else {
           // An S line is written only while no policy number has been given.
           String totalPremium[] = getNetPremium(hp.get("tempPolicyNo"));
           //write S record not have policyNo
           if (M.itis(hp.get("policyNo"),'0'))
	 	     writeToOutputFile(hp, "S", bkm, "", totalPremium);
           }
      }
    //*************
    //   Submit by fax
    //*************
    bkm.start(8);
    for (boolean go = bkm.equalGreat(bankCode + yyyymmdd);
	 go && bkm.get("bankCode").compareTo(bankCode) == 0;
	 go = bkm.next())
      {
      System.out.println("LEN - " + len + " " + bkm.get("tempPolicyNo") + " " + bkm.get("submitApp") +" " + bkm.get("issueDate") + " " + bkm.get("cancelDate")
+ " " + bkm.get("paymentDate") );
      // Index 8 leads with bankCode plus faxApp.
      if (bkm.get("faxApp").substring(0, len).compareTo(yyyymmdd) != 0)
	break;
      if (!M.itis(bkm.get("submitApp"),'0'))
        continue;
      if (bkm.get("issueDate").substring(0, len).compareTo(yyyymmdd) == 0)
        continue;
      if (bkm.get("cancelDate").substring(0, len).compareTo(yyyymmdd) == 0)
        continue;
      if (!hp.equal(bkm.get("tempPolicyNo"))) continue;
      System.out.println("LEN I - " + len + " " + bkm.get("tempPolicyNo") + " " + bkm.get("submitApp") +
	 " " + bkm.get("issueDate") + " " + bkm.get("cancelDate")
	 + " " + bkm.get("paymentDate") );
      if (bkfile.equal(hp.get("applicationNo")))
	System.out.println("Pending - " + hp.get("policyNo") );
      else {
           if (M.itis(hp.get("policyNo"),'0')) { //new submit
               System.out.println("FAXAPP - " + bkm.get("tempPolicyNo"));
               // submitApp is set from faxApp so that Status_Date for S shows the fax date.
               bkm.set("submitApp",bkm.get("faxApp"));
               String totalPremium[] = getNetPremium(hp.get("tempPolicyNo"));
	 	       writeToOutputFile(hp, "S", bkm.copy(), "", totalPremium);
               }
           }
      }
    //****************************
    //   Pending
    //****************************
    if (len == 6)
        createFile(mdate, "pending");
    bkfile.start(5); bkm.start(0);
    System.out.println("Search Pending ");
    Vector tmpPol = new Vector();
    // A daily run reads only the exact sendDate key. A monthly run reads from the start of the
    // month.
    for (boolean go = (len == 8 ? bkfile.equal(yyyymmdd) : bkfile.equalGreat(yyyymmdd));
	 go &&
	 bkfile.get("sendDate").substring(0, len).compareTo(yyyymmdd) == 0;
	 go = bkfile.next()) {

      // Only reference numbers whose first three characters equal tlBranch are kept.
      if (bkfile.get("referenceNo").substring(0,3).compareTo(tlBranch) != 0) continue;
      // The application file is chosen by each record's own yymm.
      Mrecord appn = Masic.opens("appln"+bkfile.get("yymm")+"@cunderwrite");
      if (!(appn.equal(bkfile.get("referenceNo")) &&
          bkm.equal(bankCode+appn.get("tempPolicyNo")))) continue;
      // Only cases that have neither been issued nor cancelled are still pending.
      if (!(M.itis(bkm.get("issueDate"),'0') &&
          M.itis(bkm.get("cancelDate"),'0'))) continue;
      // A temp policy sent several times is written only once per run.
      if (tmpPol.contains(bkm.get("tempPolicyNo"))) continue;
      if (!hp.equal(bkm.get("tempPolicyNo"))) continue;
      tmpPol.add(bkm.get("tempPolicyNo"));
      String[] totalPremium = getNetPremium(hp.get("tempPolicyNo"));
	  // The status is P followed by the send date. setBayField takes Status_Date and the TAT end
	  // from that date, and marks Clean_Case No.
	  writeToOutputFile(hp, "P" + bkfile.get("sendDate"),
		bkm, "", totalPremium);
    }
    // A daily run ends here. Everything above went into the single daily data file.
    if (len == 8) return;
    //*****************************
    //PREPARE POLICY DELIVER
    //*****************************
    if (len == 6)
        createFile(mdate, "policy_delivery");
    bkm.start(5);
    for (boolean go = bkm.equalGreat(bankCode + yyyymmdd);
	 go &&
	   bkm.get("bankCode").compareTo(bankCode) == 0 &&
	   bkm.get("deliverDate").substring(0, len).compareTo(yyyymmdd) == 0;
	 go = bkm.next())
      {
      if (hp.equal(bkm.get("tempPolicyNo")))
	{ String[] totalPremium = getNetPremium(hp.get("tempPolicyNo"));
         if (!M.itis(hp.get("policyNo"),'0'))
	  writeToOutputFile(hp, "PD", bkm, "",
	         totalPremium);
        }
      }
    //*****************************
    //PREPARE POLICY RETURN
    //*****************************
    if (len == 6)
        createFile(mdate, "policy_return");
    bkm.start(7);
    for (boolean go = bkm.equalGreat(bankCode + yyyymmdd);
	 go &&
	   bkm.get("bankCode").compareTo(bankCode) == 0 &&
	   bkm.get("returnDate").substring(0, len).compareTo(yyyymmdd) == 0;
	 go = bkm.next())
      {
      if (hp.equal(bkm.get("tempPolicyNo")))
	{ if (!M.itis(hp.get("policyNo"),'0')) {
          String[] totalPremium = getNetPremium(hp.get("tempPolicyNo"));
	  writeToOutputFile(hp, "PR", bkm, "",
	         totalPremium);
        }
	}
      }
    //****************************
    //   Free look
    //****************************
    createFile(mdate, "freelook");
    bkm.start(6);
    for (boolean go = bkm.equalGreat(bankCode + yyyymmdd);
	 go &&
	 bkm.get("bankCode").compareTo(bankCode) == 0 &&
	 bkm.get("cancelDate").substring(0,len).compareTo(yyyymmdd) == 0;
	 go = bkm.next())
      {
      if (!hp.equal(bkm.get("tempPolicyNo")))
        continue;
      String totalPremium[] = getNetPremium(hp.get("tempPolicyNo"));
      if (!PlanType.isBankMRTA(hp.get("planCode")))
        {
        if (M.itis(hp.get("policyNo"),'0')) continue;
        if (omst.equal(hp.get("policyNo")))
          {
          // Only ordmast status # or * counts as a free-look cancellation for non-MRTA plans.
          if (omst.get("policyStatus1").charAt(0) == '#' || omst.get("policyStatus1").charAt(0) == '*')
	    writeToOutputFile(hp, "F", bkm, "R4", totalPremium);
	  }
        }
      else
        if (cert.equal(hp.get("planCode") + hp.get("policyNo")))
          {
	  if (cert.get("statCer").charAt(0) == 'C' || cert.get("statCer").charAt(0) == 'V')
	    writeToOutputFile(hp, "F", bkm, "R4", totalPremium);
          }
      }
    //****************************
    //   For Lapsed
    //****************************
    createFile(mdate, "lapsed");
    // From here omst and hp are looked up by the C-prefixed sales ID and the policy number.
    omst.start(3);
    hp.start(3); bkm.start(0);
    for (boolean go = omst.great("C" + tlBranch);
	 go && omst.get("salesID").substring(0,4).compareTo("C" + tlBranch) == 0;
	 go = omst.next())
      {
      if (omst.get("policyStatus1").charAt(0) != 'L')
          continue;
      // Only lapses whose status date falls in the report month are included.
      if (omst.get("policyStatusDate1").substring(0,6).compareTo(yyyymmdd) != 0)
          continue;
      if (!hp.equal(omst.get("policyNo")))
          continue;
      if (bkm.equal(bankCode + hp.get("tempPolicyNo")))
        {
        // queueDate sets Status_Date. returnDate, set to the due date, sets Approve_Date for L.
        bkm.set("queueDate", omst.get("policyStatusDate1"));
        bkm.set("returnDate", omst.get("dueDate"));
        String totalPremium[] = getNetPremium(hp.get("tempPolicyNo"));
        writeToOutputFile(hp, "L", bkm.copy(), "",
	  totalPremium);
         }
      }
    //****************************
    //   For Duelist
    //****************************
    
    createFile(mdate, "duelist");
    // The due list covers statuses I, J, L, R and A with a due month up to two months after the
    // report month.
    String exticDate = DateInfo.nextMonth(yyyymmdd, 2);
    for (boolean go = omst.great("C" + tlBranch);
	 go && omst.get("salesID").substring(0,4).compareTo("C" + tlBranch) == 0;
	 go = omst.next())
      {

      if ("IJLRA".indexOf(omst.get("policyStatus1")) < 0 ||
          M.cmps(omst.get("dueDate").substring(0,6),exticDate.substring(0,6)) > 0) continue;
      System.out.println("DUE - " + omst.get("dueDate") + " " + exticDate + " " + omst.get("policyNo"));
      if (!(hp.equal(omst.get("policyNo")) &&
          bkm.equal(bankCode + hp.get("tempPolicyNo")))) continue;
      bkm.set("queueDate", omst.get("dueDate"));
      // firstPay 1 gives one line. The premium comes from the master RTE result, not from nbrider.
      hp.set("firstPay", "1");
      hp.set("planCode", omst.get("planCode"));
      hp.set("mode", omst.get("mode"));
      String totalPremium[] = {"0", "0"};
      totalPremium[0] = getMasterPremium("O",omst.get("policyNo"),omst.get("payPeriod"));
      hp.set("totalPremium",totalPremium[0]);
      writeToOutputFile(hp.copy(), "D", bkm.copy(), "",totalPremium);
      }
      //****************************
      //   For Submission
      //****************************
      createFile(mdate, "Submission");
      bkm.start(1);
      hp.start(0);
      // Unlike the payment section, every non-fax submission of the period is listed here,
      // whatever its issue, cancel or pending state.
      for (boolean go = bkm.equalGreat(bankCode + yyyymmdd);
  	go;
  	go = bkm.next())
        {
        System.out.println("LEN - " + len + " " + bkm.get("tempPolicyNo") + " " + bkm.get("submitApp") +" " + bkm.get("issueDate") + " " + bkm.get("cancelDate")
  + " " + bkm.get("paymentDate") );
        if (bkm.get("bankCode").compareTo(bankCode) != 0)
  	break;
        System.out.println("Submission - i1" + bkm.get("tempPolicyNo"));
        if (bkm.get("submitApp").substring(0, len).compareTo(yyyymmdd) != 0)
  	break;
        if (!M.itis(bkm.get("faxApp"),'0'))
          continue;
          System.out.println("Submission - 2" + bkm.get("tempPolicyNo"));
        if (!hp.equal(bkm.get("tempPolicyNo")))
  	  continue;

        System.out.println("Submission - 3" + bkm.get("tempPolicyNo"));
        String totalPremium[] = getNetPremium(hp.get("tempPolicyNo"));
        writeToOutputFile(hp, "S", bkm, "",totalPremium);
        }
    }
	
    /**
     * Opens the output file for a section and writes the header line of field names. Each call
     * replaces fout. Monthly data also sets finance to the _A_ file. Because the 'd' test has its
     * own else, monthly data also opens a _data_ file as fout.
     */
    void createFile(String y, String condition)
	throws Exception
      {
      if (condition.compareTo("data") == 0 && y.charAt(0) == 'm' ) {
         String fn = "/bankdata/bay/itf_banc_"+y+"_tl_A_" + edate + DateInfo.dayOfMonth(edate) + ".txt";
         if (bankCode.compareTo(BankAssure.BAY) != 0) {
            fn = "/bankdata/bay/" + BankAssure.abb(bankCode) + "_itf_banc_"+y+"_tl_A_" + edate + DateInfo.dayOfMonth(edate) + ".txt";
           }
         finance = new FileOutputStream(fn,false);
         }
      if (condition.compareTo("data") == 0 && y.charAt(0) == 'd' )  {
         // A daily file name uses upper case and drops the first two year digits of edate.
         String fn = "/bankdata/bay/ITF_BANC_"+y.toUpperCase()+"_TL_"+condition.toUpperCase()+"_" + edate.substring(2) + ".txt"; 
         if (bankCode.compareTo(BankAssure.BAY) != 0) {
            fn = "/bankdata/bay/" + BankAssure.abb(bankCode) + "_ITF_BANC_"+y.toUpperCase()+"_TL_"+condition.toUpperCase()+"_" + edate.substring(2) + ".txt";
           }
         fout = new FileOutputStream(fn,false);
         }
      else  {
         String fn =  "/bankdata/bay/itf_banc_"+y+"_tl_"+condition+"_" + edate + DateInfo.dayOfMonth(edate) + ".txt";
         // Banks other than BankAssure.BAY get their abbreviation as a prefix, so several banks
         // can share the directory.
         if (bankCode.compareTo(BankAssure.BAY) != 0) {
            fn = "/bankdata/bay/" + BankAssure.abb(bankCode) + "_itf_banc_"+y+"_tl_"+condition+"_" + edate + DateInfo.dayOfMonth(edate) + ".txt";
           }
         fout = new FileOutputStream(fn,false);
         }
      String fname[] = by.layout().fieldName();
      String line = "";
      for (int i = 0; i < fname.length; i++) {
        if (i != 0) line += "|";
        line += fname[i].trim();
        }
      fout.write(M.utos(line));
      fout.write('\n');
      if (condition.compareTo("data") == 0 && y.charAt(0) == 'm' && finance != null)  {
         finance.write(M.utos(line));
         finance.write('\n');
         }
      }
    String errorEmp = "";
    String errorBranch = "";

    /**
     * Defaults: no pay period, no customer type and no renewal mark.
     */
    void writeToOutputFile(Record h, String status, Record b, String substatus,
	String totalPremium[])
	throws Exception
      {
      writeToOutputFile(h,status,b,substatus,"",totalPremium,"","");
      }
    void writeToOutputFile(Record h, String status, Record b, String substatus,
	String totalPremium[], String custType)
	throws Exception
      {
      writeToOutputFile(h,status,b,substatus,"",totalPremium,custType,"");
      }

    /**
     * Chooses how many lines a record becomes (one, per rider, or per payment) and passes each one
     * to writeInDetail.
     */
    void writeToOutputFile(Record h, String status, Record b, String substatus,
  	String payPeriod, String totalPremium[], String custType,String RW)		
	throws Exception
      {	
     System.out.println("TTTTTTT in writeToOutputFile:" + h.get("tempPolicyNo")+" totPrem: 0=" + totalPremium[0] + "+" +totalPremium[1]);
      boolean r6 = false;
      String totPrem = totalPremium[0];
      String sumAddDue = "0";

      // monthly run once the previous month's fax day is confirmed: look for a later R6 adjustment
      if (substatus.trim().length() == 0 && yyyymmdd.length() == 6)
        if (faxFile.equal(DateInfo.nextMonth(yyyymmdd+ "01",-1).substring(0,6)))
          if (!M.itis(faxFile.get("confirmDate"),'0'))
            {
            // This switches btFile to index 0. The Adjust scan iterates btFile on index 1 and
            // calls this method, but always with R6 or R6+, so this block never runs inside that
            // scan. Keep it that way.
            btFile.start(0);
        // Before any NB transaction, the sum comes from the nbrider row keyed by temp policy plus
        // the fixed contract literal.
        if (nbr.equal(h.get("tempPolicyNo") + M.stou("\u00aa\u00c7  ")))
          sumAddDue = M.multiply(nbr.get("sum"),"1",2);
            for (boolean go = btFile.equalGreat(h.get("tempPolicyNo"));
	    	     go && btFile.get("policyRef").compareTo(h.get("tempPolicyNo")) == 0;
		     go = btFile.next())
              {
              if (btFile.get("transCode").compareTo("NB") == 0)
                {
                String prem = M.multiply(
                    M.undot(M.addnum(
                        btFile.get("premium"),
                        btFile.get("extraPremium"))),"0.01",0);
                prem = M.setlen(prem,9);
                  // The NB sum replaces that value and is padded to 9 characters.
                  sumAddDue = btFile.get("sum");
                  sumAddDue = M.multiply(sumAddDue,"1",2);
          	  sumAddDue = M.setlen(sumAddDue,9);
                }
              // An R6 adjustment in a month after the issue month makes the record go out as one
              // line using the NB sum. This skips the rider split below.
              if (btFile.get("transCode").compareTo("R6") == 0) 		
                if (btFile.get("mmdd").compareTo(b.get("issueDate").substring(4, 6)) > 0)
                  r6 = true;
              }
            }
      if (r6)
        {
        System.out.println("TTTTT"+h.get("tempPolicyNo")+" haveR6  totPrem:"+totalPremium[0] + " "+totalPremium[1]);
        writeInDetail(h, status, b, substatus, payPeriod,
	   totalPremium, custType, sumAddDue,h.get("planCode"));
	}
      else
      {	
        // For rider plans, each rider gets its own line. This applies only to plain approvals and
        // R4/R5. Other status codes write one line for the whole policy.
        if (PlanType.isBankRiderPlan(h.get("planCode")) && 
           (substatus.trim().length() == 0 || 
           substatus.compareTo("R4") == 0 ||
           substatus.compareTo("R5") == 0))  {
          System.out.println("TTTTT"+h.get("tempPolicyNo")+" "+h.get("planCode")+" isBankRiderPlan totPrem:"+totalPremium[0] + " "+totalPremium[1]);
          // This is the renewal path. The base line goes first with the full total. Then each
          // rider in rider@mstpolicy with status N or S gets a line priced from the receipt
          // tempRpNo. flagPM makes rider amounts negative for RW-.
          if ((RW.compareTo("RW") == 0 || RW.compareTo("RW-") == 0) && ordFile.equal(h.get("policyNo"))) {
              int jcc = 0;
              String flagPM = "0";
	      writeInDetail(h, status, b, substatus, payPeriod,
			totalPremium, custType, "0.00",h.get("planCode"));
              jcc = 0;
              flagPM = "1";
              if (RW.compareTo("RW-") == 0)
                flagPM = "-1";
              System.out.println("before Write Rider:" + h.get("policyNo"));
              for (boolean go = ridFile.equalGreat(h.get("policyNo"));
		        go && ridFile.get("policyNo").compareTo(h.get("policyNo")) == 0;
		        go = ridFile.next())
                {
                jcc ++;
                System.out.println(jcc + "AAAAAAAAAAAAAAA"+ridFile.get("policyNo")+" "+h.get("planCode")+" "+ridFile.get("riderType"));
		String ridType = ridFile.get("riderType");
                String ridSum = ridFile.get("riderSum");
                String[] totalPremium1={"0","0"};
    	        if (ridFile.get("riderStatus").charAt(0) == 'N' ||
	            ridFile.get("riderStatus").charAt(0) == 'S')
                  {
                    String prem[] = getPremiumFromReceipt(h.get("tempRpNo"),ridFile.get("riderType"));
                    totalPremium1[0] = M.addnum(prem[1],prem[2]);
                    System.out.println(jcc + "RRRRRRRRRRRRRRR"+ridFile.get("policyNo")+" "+h.get("planCode")+" "+ridFile.get("riderType")+"Prem:"+totalPremium1[0]+" "+totalPremium1[1]);
		    ridSum = ridFile.get("riderSum");
                    ridSum = M.multiply(ridSum,"1",2);
                    System.out.println(jcc + "SUM:" + ridSum);
		    // A rider type of S followed by digits sets the sum from those digits plus "00". For
		    // example, S12 gives 000001200.
		    if (ridFile.get("riderType").charAt(0) == 'S' &&
			M.numeric(ridFile.get("riderType").substring(1)))
		      ridSum = M.setlen(ridFile.get("riderType").substring(1)
			+ "00", 9);
                      // h is changed here (firstPay, totalPremium), so callers on this path pass a
                      // copy of hp.
                      h.set("firstPay","001");
                      h.set("totalPremium",totalPremium1[0]);
		      System.out.println("XXXXXXXXXXXXXXXX====Write-----:"+h.get("policyNo")+" "+h.get("planCode")+" "+ridType+" "+
                      totalPremium1[0]+" "+h.get("totalPremium"));
                      totalPremium1[0] = M.multiply(totalPremium1[0],flagPM,2);
		      writeInDetail(h, status, b, substatus, payPeriod,
						 totalPremium1, custType, ridSum, ridType);
		    }
                  }
                }
       else {  
              int jcc = 0;
              for (boolean go = nbr2.equalGreat(h.get("tempPolicyNo"));
		        go && nbr2.get("tempPolicyNo").compareTo(h.get("tempPolicyNo")) == 0;
		        go = nbr2.next())
                {
                jcc ++;
                System.out.println(jcc + "AAAAAAAAAAAAAAAAAAAA"+h.get("policyNo")+" "+h.get("planCode")+" "+nbr2.get("contract"));
                String[] totalPremium1={"000000000","000000000"};
    	        if (nbr2.get("status").charAt(0) == 'N' ||
	            nbr2.get("status").charAt(0) == 'S')
                  {
                    totalPremium1[0] = M.addnum(totalPremium1[0],nbr2.get("premium"));
                    totalPremium1[1] = M.addnum(totalPremium1[1],nbr2.get("extraEM"));
                    totalPremium1[1] = M.addnum(totalPremium1[1],nbr2.get("extraEU"));
                    totalPremium1[0] = M.setlen(M.addnum(totalPremium1[0],totalPremium1[1]),9);
                    String ridType = h.get("planCode");
                    // A contract equal to the fixed literal is reported under the base plan code.
                    // Any other contract is reported under its own code.
                    if (nbr2.get("contract").compareTo(M.stou("\u00aa\u00c7")) != 0)
                      ridType = nbr2.get("contract");
                    totalPremium1[1] = M.setlen("0",9);
                    // The rider premium is scaled by firstPay here. Net_Prem later divides by
                    // firstPay again, and one line is written per payment.
                    totalPremium1[0] = M.setlen(M.rshift(M.undot(M.multiply(totalPremium1[0],h.get("firstPay"),2)),2,'0'),9);
                    String ridSum = nbr2.get("sum");
		    if (nbr2.get("contract").charAt(0) == 'S' &&
			M.numeric(nbr2.get("contract").substring(1)))
		      ridSum = M.setlen(nbr2.get("contract").substring(1)
			+ "00", 9);
                    h.set("totalPremium",totalPremium1[0]);
		    System.out.println("XXXXXXXXXXXXXXXX====Write-----:"+h.get("policyNo")+" "+h.get("planCode")+" "+ridType+" "+
                      totalPremium1[0]+" "+h.get("totalPremium"));
		    writeInDetail(h, status, b, substatus, payPeriod,
						 totalPremium1, custType, ridSum, ridType);
                  }
                }
           }
       }
       else
           {
          System.out.println("TTTTT"+h.get("tempPolicyNo")+" "+h.get("planCode")+" write 1 Line totPrem:"+totalPremium[0] + " "+totalPremium[1]);
          // For this temp policy in one fixed period, R6 and R6+ go out under fixed rider codes
          // and sums.
          if(yyyymmdd.compareTo("255807") == 0 && h.get("tempPolicyNo").compareTo("VK105484") == 0) {
            if(substatus.compareTo("R6") == 0) {
              writeInDetail(h, status, b, substatus, payPeriod,
               totalPremium, custType, "000001200","S12");
            }
            else
              if(substatus.compareTo("R6+") == 0) {
                writeInDetail(h, status, b, substatus, payPeriod,
                    totalPremium, custType, "000002400","S24");
              }
          }       
          else { 
            writeInDetail(h, status, b, substatus, payPeriod,
               totalPremium, custType, "0.00", h.get("planCode"));
            }
          }
      }
    }
    /**
     * Loads address, phone, payer and insured data for the temp policy, overlays master names,
     * then writes. Nothing at all is written when there is no nbinsured row.
     */
    void writeInDetail(Record h, String status, Record b, String substatus,
	String payPeriod, String totalPremium[], String custType,
        String oSumInsured,String planCode)
	throws Exception
      {
      Record adrI1 = null;
      Record adrI2 = null;
      // I1 is the contact address and I2 the register address. setBayField reads I1 without a null
      // check, so every record written needs an I1 row.
      if ((adr.equal(h.get("tempPolicyNo") + "I1")))
        adrI1 = adr.copy();
      if ((adr.equal(h.get("tempPolicyNo") + "I2")))
       adrI2 = adr.copy();
      Vector phoneVec = new Vector();
      for (boolean go = ph.great(h.get("tempPolicyNo"));
	   go && h.get("tempPolicyNo").compareTo(ph.get("tempPolicyNo")) == 0;
	   go = ph.next()) {
           if (ph.get("addressType").compareTo("I") == 0 && ph.get("sequence").compareTo("1") == 0)
               phoneVec.add(ph.copy());
           }
      Record pyType = null;
      boolean payerIsOrg = false;
      // A person payer (1P) is tried before an organization payer (1C). With neither, the payer
      // fields stay blank.
      if (py.equal(h.get("tempPolicyNo") + "1P") && ps.equal(h.get("tempPolicyNo") + "P1"))
         pyType = ps.copy();
      else
	 if (py.equal(h.get("tempPolicyNo") + "1C") && org.equal(h.get("tempPolicyNo") + "P1")) {
              payerIsOrg = true;
              pyType = org.copy();
              }

      System.out.println("inse - " + ins.equal(h.get("tempPolicyNo")) + " " + ins.lastError());
      if (ins.equal(h.get("tempPolicyNo")))
	{
          System.out.println("Set Field "+h.get("policyNo")+" "+h.get("planCode"));
          if (!PlanType.isBankMRTA(h.get("planCode")) && omst.equal(h.get("policyNo")))
            {
            // For R7 codes the salesID set by the move-sale section is kept. Otherwise the salesID
            // comes from ordmast.
            if (!substatus.trim().startsWith("R7")) //Move Sale
              h.set("salesID",omst.get("salesID"));
            if (nmFile.equal(omst.get("nameID")))
              {
              ins.set("preName",nmFile.get("preName"));
              ins.set("firstName",nmFile.get("firstName"));
              ins.set("lastName",nmFile.get("lastName"));
              if (psFile.equal(nmFile.get("personID")))
                {
                // A reference ID starting with COM is not used as a citizen ID.
                if (psFile.get("referenceID").substring(0,3).compareTo("COM") != 0)
                  ins.set("idNo",psFile.get("referenceID"));
                ins.set("birthDate",psFile.get("birthDate"));
                }
              System.out.println("Set Name: "+h.get("policyNo")+" "+ins.get("firstName")+" "+ins.get("lastName")+" "+ins.get("idNo"));
              }
            // The master sum is used for the base-plan line or the fixed literal code, and not for
            // other rider lines.
            if (h.get("planCode").compareTo(planCode) == 0 ||
               planCode.compareTo(M.stou("\u00b7\u00be")) == 0)
               oSumInsured = omst.get("sum");
            System.out.println("Set Sum: "+h.get("policyNo")+" "+oSumInsured);
            }
        else {
          if (PlanType.isBankMRTA(h.get("planCode")) && cert.equal(h.get("planCode") + h.get("policyNo")))
            if (nmFile.equal(cert.get("nameID"))) {
              ins.set("preName",nmFile.get("preName"));
              ins.set("firstName",nmFile.get("firstName"));
              ins.set("lastName",nmFile.get("lastName"));
              if (psFile.equal(nmFile.get("personID"))) {
                if (psFile.get("referenceID").substring(0,3).compareTo("COM") != 0)
                  ins.set("idNo",psFile.get("referenceID"));
                ins.set("birthDate",psFile.get("birthDate"));
                }
              }
            }
        	
        setBayField(h, adrI1, adrI2, phoneVec, pyType, ins,
		status, b, substatus, payPeriod, totalPremium,
		custType, oSumInsured,planCode,payerIsOrg);
	}
    }
    /**
     * Gives day/month/year with the year lowered by 543. A 6-character value gets day 00. An
     * all-zero year is returned unchanged.
     */
    String c_eraDate(String d) {
        String dd = (d.length() > 6 ? d.substring(6) : "00");
        String mm = d.substring(4,6);
        int mmC = M.ctoi(mm);
      
        String yyyy = d.substring(0,4);
        if (M.itis(yyyy,'0')) return dd + "/" + mm +"/" + yyyy;
        return dd + "/" + mm +"/" + M.setlen(M.subnum(yyyy,"543"),4);
        }
    String apvPrm = "0"; 
    /**
     * Fills every field of the Rbay record by status and writes firstPay lines of it.
     */
    void setBayField(Record h, Record adrI1, Record adrI2, Vector ph, Record pyType,
	Record ins, String status, Record b, String substatus,
	String payPeriod, String totalPremium[], String custType, String oSumInsured,String planCode2,boolean payerIsOrg)
      throws Exception
      {
        if(h.get("tempPolicyNo").compareTo("VK036023") == 0) {
            h.set("planCode","GNW");
            totalPremium[0] = "000071000";
            }

        if(h.get("tempPolicyNo").compareTo("VK118126") == 0 && h.get("planCode").compareTo("GA01") == 0) 
            oSumInsured = "220023.00";
         
        
	RiderPlan plan2 = null;
	TLPlan plan = PlanSpec.getPlan(h.get("planCode"));

	int i = 0;
	String paidYear = "1";
        System.out.println("PayPeriod - " + payPeriod);
	// The first two characters of payPeriod are the policy year. Without a payPeriod the year is
	// 1.
	if (payPeriod.trim().length() != 0)
	  paidYear = payPeriod.substring(0, 2);
	by.set(' ');
	by.set("Company_Name", "TL");
	by.set("Segment", "Prov");

        GetSaleStruct gss = new GetSaleStruct();
        String[][] uss = null;
        // A salesID of ERROR skips the sales lookup, and Seller_ID and Br_ID come from errorEmp
        // and errorBranch.
        if (h.get("salesID").compareTo("ERROR") != 0)
          {
          uss = gss.getSales("",tlBranch,h.get("salesID"));
          System.out.println("STER = " + uss.length);
          }
        if (uss != null && uss.length > 0)
          {
              if (dis.equal(h.get("salesID")))
              {
              String sendCode = dis.get("parentStrID");
              System.out.println(" Bcode - " + sendCode);
              // dis stays on index 3 until start(0) below, so the parent lookups in between use
              // index 3.
              dis.start(3);
              String code = dis.get("employeeID").substring(2);
              String str = M.setlen(code,6);
              // The employee code loses its first two characters. It is then kept in 8 places if
              // the first remaining digit is non-zero, 7 if only the second is, and 6 otherwise.
              // For example, 01234567 keeps 7.
              if (code.charAt(0) != '0')
	         str = M.setlen(code,8);
	      else
	         if (code.charAt(1) != '0')
                   str = M.setlen(code,7);
              if (b.get("CIF").trim().length() != 0 && !M.itis(b.get("CIF"), '0'))
              by.set("CIF",b.get("CIF"));
              if (disem.equal(bankCode + BankAssure.dsEmpID(bankCode,dis.get("employeeID"))))  {
              if (b.get("smeCode").trim().length() != 0 && !M.itis(b.get("smeCode"),'0'))  {
                 // An SME code maps to the department code, and the department name comes from the
                 // matching B-prefixed distributor.
                 String[] ss = getMapSMECode(b.get("smeCode").trim());
                 by.set("Dept_Code",ss[1]);
                 if (dis.equal("B" + bankCode + ss[0] + "V"))
                     by.set("Dept_Name",dis.get("firstName").trim()+dis.get("lastName").trim());
                 
                 }
      		by.set("Seller_Name", disem.get("firstName"));
      		by.set("Seller_Surname", disem.get("lastName"));
              }
              else {
                by.set("Seller_Name","");
      		by.set("Seller_Surname", "");
              }
              by.set("Seller_ID", str);
	      if (code.charAt(0) != '0') 
                   System.out.println("=================SellerID:" + code +" "+h.get("tempPolicyNo"));
              by.set("Br_ID", uss[1][0].substring(4, 9));
              System.out.println("BR_ID _ " + by.get("Br_ID"));
              String branch = by.get("Br_ID");
              // For BankAssure.BAY, a closed branch whose transfer date is before today is
              // reported as the branch it moved to.
              if (bankCode.compareTo(BankAssure.BAY) == 0) {
                  branch = forCloseBranch(bankCode,by.get("Br_ID"));
                  by.set("Br_ID", M.setlen(branch,4));
                  }
              if (bb.equal(bankCode + branch))
              {
              System.out.println("BR_ID _1 " + bb.get("managerID"));
              by.set("Branch", bb.get("bankBranchName").trim());
              by.set("BM_ID", M.setlen(bb.get("managerID"), 6));
              if (disem.equal(bankCode + bb.get("managerID")))
                {
                by.set("BM_Name", disem.get("firstName"));
                by.set("BM_Surname", disem.get("lastName"));
                }
                by.set("BM_Inc_Rate", "0.00");
                by.set("BM_Inc_Amt", "0.00");
                }
              if (dis.equal(sendCode))
              {
              sendCode = dis.get("parentStrID");
              if (dis.equal(sendCode))
                {
                by.set("Region", dis.get("strID").substring(5,9));
                code = dis.get("employeeID").substring(2);
                str = M.setlen(code,6);
                if (code.charAt(0) != '0')
	         str = M.setlen(code,8);
	      else
	         if (code.charAt(1) != '0')
                   str = M.setlen(code,7);
                by.set("RM_ID", str);
                if (disem.equal(bankCode + BankAssure.dsEmpID(bankCode,dis.get("employeeID"))))
                  {
                  by.set("RM_Name", disem.get("firstName"));
                  by.set("RM_Surname", disem.get("lastName"));
                  }
                }
              }
              // Character 5 of the structure code H marks head office, and M marks Metro.
              // Otherwise Segment stays Prov.
              if (uss[2][0].charAt(5) == 'H') {
                   by.set("Segment","HO  ");
                   by.set("Region","HO  ");
                   }
              else
                   if (uss[2][0].charAt(5) == 'M') by.set("Segment","Metro");
            dis.start(0);
             
                   by.set("RM_Inc_Rate", "0.00");
                   by.set("RM_Inc_Amt", "0.00");
              }
        }
        else
          {
          by.set("Seller_ID", errorEmp);
          by.set("Br_ID", errorBranch);
              by.set("BM_Inc_Rate", "0.00");
              by.set("BM_Inc_Amt", "0.00");
              by.set("RM_Inc_Rate", "0.00");
              by.set("RM_Inc_Amt", "0.00");
          }
        by.set("Cust_Type", "Reg");	
        by.set("Product_Code", planCode2);
        // Cust_Type is Reg by default, and then some plans override it. After that the ID check
        // and finally the custType argument override it, so the last one set wins.
        if (h.get("planCode").trim().compareTo("GI10") == 0)
                by.set("Cust_Type", "Dis");
        else
	if (h.get("planCode").trim().compareTo("GE11") == 0 ||
	    h.get("planCode").trim().compareTo("GI19") == 0)
              by.set("Cust_Type", "BAY");
        if (h.get("planCode").compareTo(planCode2) == 0)
	  by.set("Prod_Name", BankAssure.chTHPlanName(bankCode, h.get("planCode")));
        else
          {
            plan2 = RiderSpec.riderType(planCode2);
	    by.set("Prod_Name", plan2.fullName());
            by.set("Ins_Term",
              M.edits(plan2.endowmentYear(ins.get("age"),
                 plan.endowmentYear(ins.get("age")),
                 plan.payYear(ins.get("age")),
                 h.get("effectiveDate"),h.get("mode"))));
          }
	by.set("Policy_No", h.get("tempPolicyNo"));
	// Other banks get the policy number. A reserved policy number below replaces both.
	if (bankCode.compareTo(BankAssure.BAY) != 0) by.set("Policy_No", h.get("policyNo"));
        
	System.out.println("xxxxxxxxxxxxxxx tempPol:"+h.get("tempPolicyNo"));
        if (rp.equal(h.get("tempPolicyNo"))) {
           System.out.println("RS - " + h.get("tempPolicyNo") + " " + rp.get("policyNo"));
	   by.set("Policy_No",rp.get("policyNo"));
           }
        // Two-character statuses such as PD and PR are kept whole. Longer ones, such as P plus a
        // date, keep only their first character.
        if (status.length() == 2)
	  by.set("Status", status);
        else 
	by.set("Status", status.substring(0, status.length() == 0 ? 0 : 1));
     System.out.println("call c_eraDate:"+h.get("effectiveDate"));
     System.out.println("A-call c_eraDate:"+c_eraDate(h.get("effectiveDate")));
        by.set("Policy_Start_Date", c_eraDate(h.get("effectiveDate")));
			System.out.println("effDate:"+h.get("effectiveDate"));
			System.out.println("Age:"+ins.get("age"));
			System.out.println("endowmentYear:"+plan.endowmentYear(ins.get("age")));
      System.out.println("++++++++Policy_Start_Date:"+by.get("Policy_Start_Date")+" effDate:"+h.get("effectiveDate")+" endowment:"+plan.endowmentYear(ins.get("age")));            
      String policyEndDate = DateInfo.nextYear(h.get("effectiveDate"),M.ctoi(plan.endowmentYear(ins.get("age"))));
      System.out.println("Policy_End_Date: "+policyEndDate);
      by.set("Policy_End_Date", c_eraDate(policyEndDate));
      System.out.println("Policy_End_Date: "+by.get("Policy_End_Date"));
        by.set("Status_Code", "  ");
	System.out.println("RS-1 " + status);
	switch (status.charAt(0))
	  {
	  case 'A':
            if (yyyymmdd.startsWith("255503") &&  h.get("tempPolicyNo").compareTo("VK010392") == 0)
              {
	      by.set("Status_Date", c_eraDate(b.get("returnDate")));
              if (substatus.trim().length() > 0)
                 by.set("Status_Code",substatus.substring(0,2));
              break;
              }
            // A plain approval is dated by payDate when that is later than the bank payment date,
            // otherwise by the issue date. A coded approval uses cancelDate, then returnDate, then
            // the issue date.
            if (substatus.trim().length() == 0)
              {
              if (M.cmps(h.get("payDate"),b.get("paymentDate"))>0)
	        by.set("Status_Date",c_eraDate(h.get("payDate")));
              else
	        by.set("Status_Date",c_eraDate(b.get("issueDate")));
              }
            else
              {
              if (!M.itis(b.get("cancelDate"),'0'))
                { by.set("Status_Date", c_eraDate(b.get("cancelDate")));
	          by.set("Status_Code", substatus.substring(0,2));
                }
              else
                {
                if (!M.itis(b.get("returnDate"),'0'))
	          by.set("Status_Date", c_eraDate(b.get("returnDate")));
                else
	          by.set("Status_Date", c_eraDate(b.get("issueDate")));
                by.set("Status_Code", substatus.substring(0,2));
                }
              }
	    break;
	  case 'D':
          case 'L':
	    by.set("Status_Date", c_eraDate(b.get("queueDate")));
	    break;
	  case 'S':
	    by.set("Status_Date", c_eraDate(b.get("submitApp")));
	    break;
	  case 'R':
	    if (rffile.equal(h.get("applicationNo")))
	      by.set("Status_Date", c_eraDate(b.get("cancelDate")));
	    break;
	  default:
	    break;
	  }
	  if (status.compareTo("PD") == 0)
	    by.set("Status_Date", c_eraDate(b.get("deliverDate")));
	  if (status.compareTo("PR") == 0)
	    by.set("Status_Date", c_eraDate(b.get("returnDate")));
	  if (b.get("tempPolicyNo").compareTo("VK000068") == 0)
	   	paidYear = "02";
	  by.set("Policy_Yr", M.edits(paidYear));
	  by.set("Title",Prename.getAbb(ins.get("preName").trim()));
	  by.set("Insured_First_Name",ins.get("firstName"));
	  by.set("Insured_Last_Name",ins.get("lastName"));
	  by.set("Insured_Citizen_ID",ins.get("idNo"));
	  by.set("Citizen_Type","01");
          if (BankAssure.isSuneeFamily(ins.get("idNo")) && b.get("issueDate").substring(0,4).compareTo("2557") >= 0) {
	     by.set("Cust_Type", "SUN");
              }
          System.out.println("Cus_Type"+by.get("Cust_Type") +"--idNo:"+ins.get("idNo"));
          
  	  by.set("Nationality", "THAI");
	  // Card type 04 marks a foreigner. The first three characters of the ID become the
	  // nationality.
	  if (h.get("cardType").compareTo("04") == 0)
                {
		by.set("Citizen_Type", "06");
                if (ins.get("idNo").trim().length() > 3)
                    by.set("Nationality", ins.get("idNo").substring(0,3));
                }
             if (custType.trim().length() > 0)
	        by.set("Cust_Type", custType);

	  by.set("DOB", c_eraDate(ins.get("birthDate")));
	  by.set("Gender",  ins.get("sex"));
	  by.set("Marital_Status", " ");
	  by.set("Occupation", ctxt.getTextByID(h.get("occupationCode")));
	  if (adrI2 != null)
	    {
	    by.set("Insured_Register_Address1",
	       AddressFnc.formatFieldAddress(adrI2.get("address")));
	    String addr[] = AddressFnc.formatTAP(false, adrI2.get("tumbon"));
	    by.set("Insured_Register_Address2", addr[0] + " " + addr[1]);
	    by.set("Insured_Register_Address3", addr[2]);
	    by.set("Insured_Register_Zipcode", adrI2.get("zipCode"));
	    }

	  by.set("Insured_Contact_Address1",
	     AddressFnc.formatFieldAddress(adrI1.get("address")));
	  String addr[] = AddressFnc.formatTAP(false, adrI1.get("tumbon"));
	  by.set("Insured_Contact_Address2", addr[0] + " " + addr[1]);
	  by.set("Insured_Contact_Address3", addr[2]);
	  by.set("Insured_Contact_Zipcode", adrI1.get("zipCode"));
	  for (i = 0; i < ph.size(); i ++)
	    {
	    Record r = (Record)ph.elementAt(i);
	    switch (r.get("phoneType").charAt(0))
	      {
	      case 'M' : by.set("Insured_MobilePhone", r.get("phoneNo")); break;
	      case 'T' : by.set("Insured_HomePhone", r.get("phoneNo")); break;
	      }
	    }
	  if (pyType != null) {
            if (payerIsOrg)
	      by.set("Payer_First_Name", pyType.get("organizationName").trim());
            else {
               by.set("Payer_Title",Prename.getAbb(pyType.get("preName").trim()));
	       by.set("Payer_First_Name", pyType.get("firstName").trim());
	       by.set("Payer_Last_Name", pyType.get("lastName").trim());
               }
            }
	  by.set("Mode_Of_Payment", bayMode(h.get("mode")));
          System.out.println(new StringBuilder().append("CurrentTime - ").append("1").append(" ").append(h.get("userID")).toString());
	      by.set("Payment_Method", "CSH");
	  if (bill.equal(h.get("tempPolicyNo")))
	    by.set("Payment_Method", bill.get("txCode"));
        String sumM = "0.00";
        // A positive sum given by the caller wins. Otherwise the sum comes from nbrider rows and
        // fixed overrides for listed temp policies.
        if (M.cmps(oSumInsured,"0") > 0) {
           sumM = oSumInsured;
           }
        else {

	   if (nbr.equal(h.get("tempPolicyNo") + M.stou("\u00aa\u00c7  "))) {
               if (h.get("tempPolicyNo").compareTo("VK003588") == 0) {
                   if (substatus.length() == 3)
                      nbr.set("sum","000655351");
                   }
               else {
                  if (h.get("tempPolicyNo").compareTo("VK025460") == 0 && substatus.compareTo("R6") == 0)
                      nbr.set("sum","016000000");
                   }
                  sumM = M.multiply(nbr.get("sum"),"1",2);
               }
	   if (nbr.equal(h.get("tempPolicyNo") + M.stou("\u00aa\u00c7  ")))
              {
               if (h.get("tempPolicyNo").compareTo("VK003329") == 0 && substatus.length() == 3)
                  nbr.set("sum","002186500");
               sumM = M.multiply(nbr.get("sum"),"1",2);
               }
           if (h.get("planCode").compareTo("ML23") == 0 && nbr.equal(h.get("tempPolicyNo") + M.stou("\u00cd\u00cd\u00cd")))
               sumM = M.multiply(nbr.get("sum"),"1",2);

           if (h.get("tempPolicyNo").compareTo("VK004875") == 0) {
              if(substatus.trim().length() == 2)
                 sumM = M.multiply("000100000","1",2);
              else
                 sumM = M.multiply("000026131","1",2);
              }
           if (h.get("tempPolicyNo").compareTo("VK005126") == 0) {
              if(substatus.trim().length() == 2)
                 sumM = M.multiply("000100000","1",2);
              else
                 sumM = M.multiply("000030151","1",2);
              }
           if (h.get("tempPolicyNo").compareTo("VK025460") == 0) {
                  sumM = M.multiply("016000000","1",2);
                  }
           if (h.get("tempPolicyNo").compareTo("VK036023") == 0) {
                  h.set("planCode","GNW");
                  h.set("totalPremium","000071000");
                  sumM = M.multiply("002350000","1",2);
                  }
         System.out.println("Cont 2 ");
         } 
	 by.set("Sum_Insured", sumM);
  by.set("Gross_Prem", "0");
	// Net_Prem is the amount for one payment. Example: total 2,100 with firstPay 2 gives 1050.00
	// on each of two lines.
	System.out.println(h.get("tempPolicyNo") + "****************** Net_Prem = " + totalPremium[0] + "/" + h.get("firstPay") +"===" +h.get("planCode") + " " + planCode2);
        by.set("Net_Prem", M.divide(totalPremium[0], h.get("firstPay"), 2));
        System.out.println("****************** Net_Prem:"+ by.get("Net_Prem"));
        System.out.println("Cont 3 originSalesID:" + h.get("originSalesID"));
        // The literal "false" in originSalesID means no separate lead, so the seller is also the
        // lead.
        if (h.get("originSalesID").trim().compareTo("false") == 0) 
           h.set("originSalesID",h.get("salesID"));
        System.out.println("--- originSalesID:" + h.get("originSalesID"));
        uss = gss.getSales("",tlBranch,h.get("originSalesID"));
        dis.start(0);
	if (dis.equal(h.get("originSalesID")))
          {
            System.out.println("LEADER - " + dis.get("employeeID"));
            String code = dis.get("employeeID").substring(2);
            if (disem.equal(bankCode + BankAssure.dsEmpID(bankCode,dis.get("employeeID")))) {
                  String str = M.setlen(code,6);
                  System.out.println("LEADER - 1 " + disem.get("SMEcode"));
                  if (code.charAt(0) != '0')
		    str = M.setlen(code,8);
		  else
		       if (code.charAt(1) != '0')
                         str = M.setlen(code,7);
                  by.set("Lead_ID", str);
		  if (code.charAt(0) != '0')
              	    System.out.println("=============Lead_ID:" + code +"  "+h.get("policyNo"));
                  by.set("Lead_Name", disem.get("firstName"));
	          by.set("Lead_Surname", disem.get("lastName"));
                  }
          }
          System.out.println("Hello world - " + h.get("policyNo") + " " + h.get("policyDate") + " " + yyyymmdd);
	  // Commission and incentive are calculated only for A and F lines. Other statuses leave these
	  // fields blank.
	  if (status.charAt(0) == 'A' || status.charAt(0) == 'F') {
            String Rate = BankAssure.commissionRate(planCode2, "1", paidYear);
	
		
	    String tmpPolWithdr = h.get("tempPolicyNo");
            if (yyyymmdd.length() == 6 && yyyymmdd.compareTo("255711") == 0 &&
            (tmpPolWithdr.compareTo("UI028578") == 0 ||
	     tmpPolWithdr.compareTo("UI029235") == 0 ||
	     tmpPolWithdr.compareTo("UI029227") == 0 ||
	     tmpPolWithdr.compareTo("UI029230") == 0 ||
	     tmpPolWithdr.compareTo("UI029232") == 0 ||
	     tmpPolWithdr.compareTo("UI028175") == 0 ||
	     tmpPolWithdr.compareTo("UI027223") == 0 )) {
		Rate = "0.016";
	        }

	    // Comm is worked out from h's totalPremium, not from the totalPremium array that feeds
	    // Net_Prem. A caller that overwrites hp's totalPremium, for example from
	    // getOriginalPremium, changes only the commission. The amount per payment is cut to 0
	    // decimals before the rate is applied.
	    String	 comm = M.multiply(M.divide(h.get("totalPremium"), h.get("firstPay"), 0),Rate, 2);
            System.out.println("R A T E = " + Rate + " comm - " + comm + " " + h.get("totalPremium") + " Each = " + M.divide(h.get("totalPremium"), h.get("firstPay"), 0));
            System.out.println(h.get("policyNo")+ " " + substatus);
            // Sign rules for the line. A status code of exactly two characters (R4, R5, R6, R7)
            // always makes Comm the negative of comm, and Net_Prem is negated as well. So R7 and
            // R6 lines reverse the amount, while R7+ and R6+ lines (three characters) stay
            // positive. A negative Net_Prem with any other code, such as RW-, keeps its sign. Comm
            // is still negated, and callers leave h's totalPremium positive in that case, so Comm
            // comes out negative.
            if (substatus.trim().length() == 2 || M.cmps(by.get("Net_Prem"),"0") < 0)
	      {
	      by.set("Comm",M.multiply(comm, "-1", 2));
              if (substatus.trim().length() == 2 || M.cmps(by.get("Net_Prem"),"0") > 0)
              by.set("Net_Prem",M.multiply(by.get("Net_Prem"), "-1", 2));
	      }
	    else
	      by.set("Comm",comm);
	      if (substatus.compareTo("R6") == 0 && 
               (
                h.get("policyNo").compareTo("70054868") == 0 ||
                h.get("policyNo").compareTo("70055219") == 0 ||
                h.get("policyNo").compareTo("70058603") == 0
                )
               ) {
                  System.out.println("A-----Commm = "+by.get("Comm"));
                  by.set("Comm",M.multiply(by.get("Comm"),"-1", 2));
                  System.out.println("B-----Commm = "+by.get("Comm"));
              }
              if (h.get("policyNo").compareTo("70040792") == 0) {
	      by.set("Net_Prem",M.multiply(by.get("Net_Prem"), "-1", 2));
              by.set("Comm",M.multiply(by.get("Comm"), "-1", 2));
	      }
          // The VAT is taken out of a VAT-inclusive amount as Comm * 7 / 107. Withholding is 3% of
          // (Comm - VAT). Example: Comm 107.00 gives VAT 7.00, WHT 3.00, Comm_Net 104.00 and
          // Comm_Net_Excl_VAT 97.00.
          String mvpep = M.multiply(by.get("Comm"),"7",0);
          String vatd = M.divide(mvpep,"107",2);
	  by.set("Comm_VAT", vatd);
          String waht = M.multiply(M.subnum(by.get("Comm"),vatd,4),"0.03",2);
	  by.set("Comm_WHT", waht);
          String commNet = M.subnum(by.get("Comm"), waht, 2);
	  by.set("Comm_Net", commNet);
	  by.set("Comm_Net_Excl_VAT", M.subnum(commNet, vatd, 2));
         System.out.println("Commm = " + by.get("Comm") + " " + by.get("Comm_VAT") + " " + by.get("Comm_WHT") + " " + by.get("Comm_Net"));
	  // Same split as Comm, but the base is Net_Prem times the distribution rate for the plan and
	  // policy year. Pmt_to_BAY is Comm_Net plus Inc_Net.
	  String IncAmt = M.multiply(by.get("Net_Prem"),
		 BankAssure.distributionRate(planCode2, "1", paidYear), 2);
	  by.set("Inc", IncAmt);
          String IncVAT = M.divide(M.multiply(by.get("Inc"),"7",0),"107",2);
	  by.set("Inc_VAT", IncVAT);
	  by.set("Inc_WHT", M.multiply(M.subnum(by.get("Inc"), IncVAT), "0.03", 2));
	  by.set("Inc_Net", M.subnum(by.get("Inc"), by.get("Inc_WHT"), 2));
	  by.set("Inc_Net_Excl_VAT", M.subnum(by.get("Inc_Net"), by.get("Inc_VAT"), 2));
	  by.set("Pmt_to_BAY", M.addnum(by.get("Comm_Net"), by.get("Inc_Net"), 2));

          System.out.println("INC = " + by.get("Inc") + " " + by.get("Inc_VAT") + " " + by.get("Inc_WHT") + " " + by.get("Inc_Net"));
          System.out.println("pmt_to_BAY- " + by.get("Pmt_to_BAY"));
          by.set("Lead_Inc_Rate", "0.00");
	  by.set("Lead_Inc_Amt", "0.00");
          by.set("Seller_Inc_Rate", "0.00");
          by.set("Seller_Inc_Amt", "0.00");
          by.set("DM_Inc_Rate", "0.00");
          by.set("DM_Inc_Amt", "0.00");
          String IncPayout = M.addnum(M.addnum(by.get("Seller_Inc_Amt"),
		by.get("Lead_Inc_Amt"),2),
		M.addnum(M.addnum(by.get("BM_Inc_Amt"),
                by.get("DM_Inc_Amt"),2),
              	by.get("RM_Inc_Amt"),2),2);
          by.set("Total_Inc_Payout", "0.00");
          System.out.println("Total_Inc_Payout  = " + IncPayout);
          // A difference of 11 or more characters is not written. Retained_by_BAY then stays blank
          // from by.set(' ').
          if (M.subnum(by.get("Pmt_to_BAY"),by.get("Total_Inc_Payout")).length() < 11)
            by.set("Retained_by_BAY", M.subnum(by.get("Pmt_to_BAY"),by.get("Total_Inc_Payout"),2));
          // This is a running total of Net_Prem over every A and F line, used only for the log.
          apvPrm = M.addnum(apvPrm,by.get("Net_Prem"));
          System.out.println("Total_Inc_Payout II = " + apvPrm);
          }
	if (!M.itis(b.get("signDate"),'0'))
	  by.set("Application_Date", c_eraDate(b.get("signDate")));
	if (!M.itis(b.get("faxApp"),'0'))
          by.set("Insurer_Received_Date", c_eraDate(b.get("faxApp")));
        else
	  by.set("Insurer_Received_Date", c_eraDate(b.get("submitApp")));
          // TAT defaults to the number of days from submission to today. The branches below
          // replace it when the status has its own end date.
          String sDate = b.get("submitApp");
	  by.set("TAT", M.itoc(DateInfo.calDay(sDate,DateInfo.sysDate(),new byte[3],new byte[2])));
        if (status.charAt(0) == 'P')
	  {
          // A status of P plus a date measures from submission to that send date and always counts
          // as not clean.
          if (status.length() > 2) {
	    by.set("Status_Date", c_eraDate(status.substring(1)));
	    by.set("TAT", M.itoc(DateInfo.calDay(b.get("submitApp"),status.substring(1),new byte[3],new byte[2])));
	    by.set("Clean_Case", "No");}
          else
	    {
            // PD and PR measure from issue to delivery or return.
            if (status.startsWith("PD")) {
	          by.set("TAT", M.itoc(DateInfo.calDay(b.get("issueDate"),
                  b.get("deliverDate"),new byte[3],new byte[2])));
              }
            else {
	          by.set("TAT", M.itoc(DateInfo.calDay(b.get("issueDate"),
                  b.get("returnDate"),new byte[3],new byte[2])));
              }
            // Clean_Case is No whenever the application has a ubook entry.
            if (bkfile.equal(h.get("applicationNo")))
              by.set("Clean_Case", "No");
            else
	      by.set("Clean_Case", "Yes");
	    }
	  }
	else
	  {
	  if (!M.itis(b.get("faxApp"),'0'))
	    sDate = b.get("faxApp");
	  if (status.charAt(0) == 'S')
	      by.set("TAT", M.itoc(DateInfo.calDay(b.get("signDate"),
		  b.get("submitApp"),new byte[3],new byte[2])));
	  else
	    {
	    switch (status.charAt(0))
	      {
	      case 'A':
	        by.set("TAT", M.itoc(DateInfo.calDay(sDate,
		    b.get("issueDate"),new byte[3],new byte[2])));
	        break;
	      case 'R':
	        by.set("TAT", M.itoc(DateInfo.calDay(sDate,b.get("cancelDate"),new byte[3],new byte[2])));
	        break;
	      case 'F':
	        by.set("TAT", M.itoc(DateInfo.calDay(sDate,b.get("cancelDate"),new byte[3],new byte[2])));
	        break;
	      case 'D':
	        by.set("TAT", M.itoc(DateInfo.calDay(sDate,b.get("queueDate"),new byte[3],new byte[2])));
	        break;
	      }
	    if (bkfile.equal(h.get("applicationNo")))
              by.set("Clean_Case", "No");
            else
              by.set("Clean_Case", "Yes");
	    }
	  }

	if (!M.itis(h.get("payDate"),'0'))
	  by.set("Payment_Date", c_eraDate(h.get("payDate")));
	by.set("Ins_Term", plan.endowmentYear(ins.get("age")));
        if (h.get("planCode").compareTo(planCode2) != 0)
          {
          plan2 = RiderSpec.riderType(planCode2);
          by.set("Prod_Name", plan2.fullName());
          by.set("Ins_Term",
              M.edits(plan2.endowmentYear(ins.get("age"),
                 plan.endowmentYear(ins.get("age")),
                 plan.payYear(ins.get("age")),
                 h.get("effectiveDate"),h.get("mode"))));
          }
	by.set("Discount", "0.00");
	// Lapse lines take Approve_Date from returnDate, which was set to the due date. Without a
	// policy date, Approve_Date is set only for issued fax cases.
	if (!M.itis(h.get("policyDate"),'0'))
          if (status.charAt(0) == 'L')
	    by.set("Approve_Date", c_eraDate(b.get("returnDate")));           
	  else
            if (!M.itis(b.get("faxApp"),'0'))
              by.set("Approve_Date", c_eraDate(b.get("issueDate")));
            else
              by.set("Approve_Date", c_eraDate(b.get("issueDate")));           
        else
          if (!M.itis(b.get("issueDate"),'0') && !M.itis(b.get("faxApp"),'0'))
              by.set("Approve_Date", c_eraDate(b.get("issueDate")));           
            else
              by.set("Approve_Date", "");
        if (PlanType.isBankMRTA(h.get("planCode"))) {
           Mrecord ppm;
           // A yymm made only of 7s selects the app77 file. Any other yymm selects app25.
           if (M.itis(h.get("yymm"),'7'))
	     ppm = Masic.opens("app77"+h.get("yymm")+"@mortgage");
           else {
	     ppm = Masic.opens("app25"+h.get("yymm")+"@mortgage");
             }
	   ppm.start(5);
	   // For MRTA the term, end date, payment method and loan accounts come from the mortgage
	   // application. A second account number is appended after a slash.
	   if (ppm.equal(h.get("planCode") + "000" + h.get("applicationNo") + ins.get("idNo"))) {
	      by.set("Ins_Term",ppm.get("period"));
              policyEndDate = DateInfo.nextYear(h.get("effectiveDate"),M.ctoi(ppm.get("period")));
              by.set("Policy_End_Date", c_eraDate(policyEndDate));
	      if (ppm.get("cash").charAt(0) == 'N')
	         by.set("Payment_Method", "LOAN");
	      else  
	         by.set("Payment_Method", "CSH");

	      by.set("Loan_Account",ppm.get("prmiseNo"));
	      if (ppm.get("prmiseNo2").trim().length() > 0)
	         by.set("Loan_Account",by.get("Loan_Account").trim()+"/"+ppm.get("prmiseNo2").trim());

              // Loan accounts in appdetail replace those from the application.
              if (adtFile.equal(ppm.get("policyNo") + ppm.get("appNo") +ppm.get("idNo"))) {
                  by.set("Loan_Account",adtFile.get("loanAcc1"));
                  if (adtFile.get("loanAcc2").trim().length() > 0)
                      by.set("Loan_Account",by.get("Loan_Account").trim()+"/"+adtFile.get("loanAcc2").trim());
                  }
	      by.set("Collateral_TYPE",collateralType(ppm.get("loanType")));
	      }
	  ppm.close();
          }

	String[] fieldName = by.layout().fieldName();
	// One line is written per payment counted in firstPay. A firstPay of 0 writes no line.
	int time = M.ctoi(h.get("firstPay"));
        System.out.println("TIME = " + h.get("firstPay"));
	for (int ii = 1; ii <= time; ii ++)
	  {
	  String line = "";
          System.out.println("tm  - " + ii);
	  // With a payPeriod, every line carries its last two characters. Otherwise the lines are
	  // numbered 1 to firstPay.
	  if (payPeriod.trim().length() != 0)
	    by.set("Time_Mode_of_Pmt", payPeriod.substring(2));
	  else
	    by.set("Time_Mode_of_Pmt", M.itoc(ii));
          System.out.println("before verification");
          // The cross-check runs for one fixed period only. It prints mismatches and never changes
          // the line.
          if (yyyymmdd.compareTo("255904") == 0)
             verificationCommission(policyEndDate);
	  for (int jj = 0; jj < fieldName.length; jj ++)
	    {
	    if (jj != 0) line += "|";
	    line += by.get(fieldName[jj]).trim();
	    }
           System.out.println("write file:"+line);
	  fout.write(M.utos(line));
	  fout.write('\n');
	  // Monthly A lines are also copied to the finance file. finance is null on daily runs.
	  if (status.charAt(0) == 'A' && finance != null)  {
            finance.write(M.utos(line));
	    finance.write('\n');
            }
	  }
System.out.println("TOTAL APPROVE (include R?) ---- > " + apvPrm);
	}
    /**
     * Returns the number of the payment within the policy. Example: mode 0 with payPeriod 0203
     * gives 12 * (2 - 1) + 3 = 15. Mode 1 returns the year, mode 9 always returns 01, and other
     * modes return the second pair as it is.
     */
    String getPayTime(String mode, String payPeriod)
      {
      int m = M.ctoi(mode);
      int mm = 0, ii, jj;
      ii = M.ctoi(payPeriod.substring(0,2));
      jj = M.ctoi(payPeriod.substring(2,4));
      switch (m)
	{
	case 0 : mm = 12; break;
	case 4 : mm = 4; break;
	case 2 : mm = 2; break;
	case 1 : return M.setlen(M.itoc(ii), 2);
	case 9 : return M.setlen(M.itoc(1), 2);
	}
      return M.setlen(M.itoc(mm * (ii - 1) + jj), 2);
      }
    String collateralType(String mode)
      {
      switch (mode.charAt(0))
	{
	case '1': return "ML";
	case '2': return "SME";
	case '3': return "OD";
	case '4': return "PL";
	}
      return "";
      }
    String bayMode(String mode)
      {
      // Mode 0 gives M, 1 gives A, 2 gives S, 3 gives blank and 4 gives Q. Modes 5 to 8 are
      // outside the array and throw.
      if (mode.charAt(0) == '9') // mode 9 is reported as A
	return "A";
      return (new String[]{"M", "A", "S", "", "Q"})[
	M.ctoi(mode)];
      }
    String[] getMapSMECode(String smeCode)
      {
      String[] r = {smeCode,smeCode};
      // A non-numeric code is looked up on index 1. The index is put back to 0 afterwards. If no
      // entry is found, the input is returned in both slots.
      if (!M.numeric(smeCode))
        msme.start(1);
      if (msme.equal(smeCode)) r = new String[] {msme.get("smeCode"),msme.get("mapsmeCode")};
      if (!M.numeric(smeCode))
        msme.start(0);
      return r;
      }
  String  forCloseBranch(String bankCode, String oldBranch) {
       if (cbFile.equal(bankCode+oldBranch) && cbFile.get("transferDate").compareTo(DateInfo.sysDate()) < 0)
          return cbFile.get("currentBrnTrans");
       else return oldBranch;
       }
   String[] getPremiumFromReceipt(String rpno, String rider) {
       Vector  riderVec = new Vector();
       // Collects every riderText line of the receipt for PremiumFromReceipt to parse.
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
       // If no entry matches, the result is a blank type with zero amounts, so callers adding [1]
       // and [2] get zero.
       return new String[] {"","0","0"};
       }
public static String getMasterPremium(String force, String policyNo, String payPeriod) {
  String base = "000000000";
  Result rs = PublicRte.getResult("blmaster", "rte.bl.master.RteMasterPremium", new String[] {policyNo, payPeriod});
  if (rs.status() == 0) 
    {
    Vector ret =(Vector)rs.value(); 
    if (force.charAt(0) == 'O') return (String)ret.elementAt(9);
    Vector v = (Vector)ret.elementAt(0);
    if (force.charAt(0) == 'I') {
       for (int i = 0; i < v.size(); i ++)
	    {
	    String[] s = (String[])v.elementAt(i);
            base = M.addnum(base,s[1]);
            base = M.addnum(base,s[2]);
	    }
          }
    }
  return base;
  }
  

    /**
     * Compares the line just built with policymain, policyinsure and paybenefit, and prints each
     * mismatch. It only logs.
     */
    void verificationCommission(String policyEndDate) throws Exception {
        Rbay by = this.by;
        System.out.println("==============Start VerificationCommission "+by.get("Policy_No") + " ==========================");
            if (!pmFile.equal(by.get("Policy_No"))) return;
            if (pinsFile.equal(by.get("Policy_No"))) {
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
           String subStatus = by.get("Status");
           if (subStatus.charAt(0) == 'A') subStatus = "I";
           String amt = "0";
           String mod = "0";
           String code = "";
           String sum_Insure = "0";
           System.out.println("Find Payment: policyNo:"+by.get("Policy_No"));
           System.out.println("              subStatus:"+subStatus);
           System.out.println("              netPremium:"+by.get("Net_Prem"));
           System.out.println("              paidYear:"+by.get("Policy_Yr"));
           System.out.println("              timeMode:"+by.get("Time_Mode_of_Pmt"));
           System.out.println("              paymentDate:"+hp.get("payDate"));
	   int fg = 0;
           for (boolean got = pbFile.equalGreat(by.get("Policy_No"));got && pbFile.get("policyNo").compareTo(by.get("Policy_No")) == 0;got = pbFile.next()) {
               if ((subStatus.compareTo("R5") == 0 && pbFile.get("subStatus").compareTo("R5") != 0) ||
                   (subStatus.compareTo("R4") == 0 && pbFile.get("subStatus").compareTo("R4") != 0) ||
	           (subStatus.compareTo("I") == 0 && by.get("Net_Prem").charAt(0) == '-' && pbFile.get("cancelFlag").charAt(0) != 'Y')) continue;
               if (M.cmps(by.get("Policy_Yr"),pbFile.get("paidYear")) != 0) continue;
               if (pbFile.get("timeMode").compareTo(by.get("Time_Mode_of_Pmt")) != 0) continue;
               amt = pbFile.get("transAmount");
               // Cancelled payments and R4/R5 refunds are compared as negative amounts.
               if (pbFile.get("cancelFlag").charAt(0) == 'Y' || subStatus.compareTo("R5") == 0 || subStatus.compareTo("R4") == 0) amt = M.multiply(pbFile.get("transAmount"),"-1",2);
               mod = pbFile.get("mode");
               code = pbFile.get("subStatus");
               sum_Insure = pbFile.get("sum");
               String policyEndDate2 = pbFile.get("statusDate");
               System.out.println("Rec paybenefit:"+pbFile.get("policyNo")+" "+pbFile.get("subStatus")+" "+pbFile.get("paidYear")+" "+pbFile.get("timeMode")+" "+pbFile.get("transAmount"));
               fg = 1;
               break;
               }
            // If the run-year paybenefit has no match, the file of the pay year is tried. For
            // R4/R5 the year is taken from the policy start.
            if (fg == 0) {
                System.out.println("Payment_Date:"+hp.get("payDate"));
                String tYear = hp.get("payDate").substring(0,4);
                if (subStatus.compareTo("R5") == 0 || subStatus.compareTo("R4") == 0)
                   tYear = M.addnum(by.get("Policy_Start_Date").substring(0,4),"543");
                Mrecord pbM = CFile.opens("paybenefit"+tYear+"@adc");
                for (boolean got = pbM.equalGreat(by.get("Policy_No"));got && pbM.get("policyNo").compareTo(by.get("Policy_No")) == 0;got = pbM.next()) {
                   if (subStatus.compareTo("I") == 0 && (pbM.get("transType").compareTo("PAYMENT") != 0)) continue;
                   if (subStatus.compareTo("R5") == 0 && (pbM.get("subStatus").compareTo("R5") != 0)) continue;
                   if (subStatus.compareTo("R4") == 0 && (pbM.get("subStatus").compareTo("R4") != 0)) continue;
                   if (subStatus.compareTo("I") == 0 && by.get("Net_Prem").charAt(0) == '-' && pbM.get("cancelFlag").charAt(0) != 'Y') continue;
                   if (M.cmps(by.get("Policy_Yr"),pbM.get("paidYear")) != 0) continue;
                   if (pbM.get("timeMode").compareTo(M.edits(by.get("Time_Mode_of_Pmt"))) != 0) continue;
                   amt = pbM.get("transAmount");
                   if (pbM.get("cancelFlag").charAt(0) == 'Y' || subStatus.compareTo("R5") == 0 || subStatus.compareTo("R4") == 0) amt = M.multiply(pbM.get("transAmount"),"-1",2);
                   mod = pbM.get("mode");
                   code = pbM.get("subStatus");
                   sum_Insure = pbM.get("sum");
                   String policyEndDate2 = pbM.get("statusDate");
                   System.out.println("Rec paybenefit:"+pbM.get("policyNo")+" "+pbM.get("subStatus")+" "+pbM.get("paidYear")+" "+pbM.get("timeMode")+" "+pbM.get("transAmount"));
                   fg = 1;
                   break;
                   }
              }
            if (fg == 0) 
                    System.out.println("ERROR Not Found PayBenefit:"+by.get("Policy_No"));
            String str11 = bayMode(mod);
            // R11 to R14 in paybenefit count as a match for I.
            if (subStatus.compareTo(code) != 0 && !((code.compareTo("R11") == 0 || code.compareTo("R12") == 0||
                                                   code.compareTo("R13") == 0 || code.compareTo("R14") == 0) &&
                                                   subStatus.compareTo("I") == 0))
                    System.out.println("ERROR: Not Match SubStatus COM:PAYBenefit:"+by.get("Policy_No")+" "+subStatus+":"+code);

	// For a free-look refund, the fees recorded in adcfreelook are taken off the paybenefit amount
	// before it is compared.
	if((subStatus.trim().compareTo("R4") == 0 || subStatus.trim().compareTo("R5") == 0) && flFile.equal(by.get("Policy_No"))) {
    if (bflFile.equal(by.get("Policy_No"))) {
			amt = M.subnum(amt,bflFile.get("medicalFee")+".00");
			amt = M.subnum(amt,bflFile.get("manageFee")+".00");
			amt = M.subnum(amt,bflFile.get("creditFee"));
			amt = M.subnum(amt,bflFile.get("otherFee"));
  			}
		}
            // A rider line is checked against policyrider. A base line is checked against
            // paybenefit and policymain.
            if (hp.get("planCode").compareTo(by.get("Product_Code")) != 0) {
               String riderPrem = "0";
               String riderStatus = "";
               String riderStatus2 = "";
               String riderTyear = "";
               for (boolean got = pridFile.equalGreat(by.get("Policy_No"));got && pridFile.get("policyNo").compareTo(by.get("Policy_No")) == 0;got = pridFile.next()) {
                   if (pridFile.get("riderType").trim().compareTo(by.get("Product_Code").trim()) != 0) continue;
                   riderPrem = M.addnum(pridFile.get("riderPremium"),pridFile.get("extraRiderPremium"));
                   riderStatus = pridFile.get("riderStatus");
                   riderStatus2 = DateInfo.toAD(pridFile.get("riderStatusDate"));
                   riderTyear = pridFile.get("riderInsTerm");
                   break;
                   }
               if (M.cmps(by.get("Net_Prem"),riderPrem) != 0)
                 System.out.println("ERROR: Not Match NetPremium COM:Rider:"+by.get("Policy_No")+" "+by.get("Net_Prem")+":"+riderPrem);

               if (subStatus.compareTo(riderStatus) != 0 && riderStatus2.compareTo(by.get("Payment_Date")) < 0)
                 System.out.println("ERROR: Not Match Status COM:Rider:"+by.get("Policy_No")+" "+subStatus+":"+riderStatus);
              
               if (by.get("Ins_Term").compareTo(riderTyear) != 0)
                 System.out.println("ERROR: Not Match InsTerm COM:Rider:"+by.get("Policy_No")+" "+by.get("Ins_Term")+":"+riderTyear);
              }
            else {
              if (M.cmps(by.get("Net_Prem"),amt) != 0) {
                   String pmPrem = M.addnum(pmFile.get("mainPremium"),pmFile.get("extraMainPremium"));
                   if ((M.cmps(pmFile.get("riderPremium"),"0") <= 0 && M.cmps(pmFile.get("extraRiderPremium"),"0") <= 0)  || M.cmps(by.get("Net_Prem"),pmPrem) != 0)
                      System.out.println("ERROR: Not Match NetPremium COM:PAYBenefit:"+by.get("Policy_No")+" "+subStatus+" "+by.get("Net_Prem")+":"+amt);
                }
              if (by.get("Mode_Of_Payment").compareTo(str11) != 0)
                   System.out.println("ERROR: Not Match ModeOfPayment COM:PAYBenefit:"+by.get("Policy_No")+" "+by.get("Mode_Of_Payment")+":"+str11);
               String pmPrem = M.addnum(pmFile.get("mainPremium"),pmFile.get("extraMainPremium"));
               System.out.println("Check Status:"+subStatus+" Prem:"+by.get("Net_Prem")+" "+pmPrem);
              if (subStatus.trim().compareTo("R4") != 0 && subStatus.trim().compareTo("R5") != 0 && M.cmps(by.get("Net_Prem"),pmPrem) != 0)
                    System.out.println("ERROR: Not Match NetPremium COM:PMain:"+by.get("Policy_No")+" "+subStatus+" "+by.get("Net_Prem")+":"+pmPrem);

              if (M.cmps(by.get("Sum_Insured"),pmFile.get("sum")) != 0)
                    System.out.println("ERROR: Not Match SumInsure COM:PMain:"+by.get("Policy_No")+" "+subStatus+" "+pmFile.get("sum"));
              if (M.cmps(by.get("Sum_Insured"),sum_Insure) != 0)
                    System.out.println("ERROR: Not Match SumInsure COM:PayBenefit:"+by.get("Policy_No")+" "+subStatus+" "+by.get("Sum_Insured")+":"+sum_Insure);
              }
            System.out.println("============== End VerificationCommission "+by.get("Policy_No") + " ==========================");
    }
    /**
     * Looks in the current orctrl first, then in the yearly file of the given date. Returns the
     * system date when the status is Y, C or Z. Otherwise it returns eight zeros, which never
     * equals a real period in the caller's substring compare.
     */
    String cancelDate(String rpNo,String curYYYY) throws Exception {
           Mrecord nm = orpFile;
           if (!orpFile.equal(rpNo))
              nm = CFile.opens("orctrl"+curYYYY.substring(0,4)+"@receipt");
           if (nm.equal(rpNo)) {
               if ("YCZ".indexOf(nm.get("currentStatus")) >= 0) return nm.get("sysDate");
               }
      return "00000000";
    }
    /**
     * True when the receipt exists in either orctrl file. payPeriod and polStat are only printed.
     */
    boolean receiptOk(String rpNo,String payPeriod,String curYYYY,String polStat) throws Exception {
           Mrecord nm = orpFile;
           if (!orpFile.equal(rpNo))
              nm = CFile.opens("orctrl"+curYYYY.substring(0,4)+"@receipt");
           if (nm.equal(rpNo)) {
               System.out.println("status:"+polStat+" "+nm.get("payDate")+" "+curYYYY);
               return true;
               }
           System.out.println("Not Found Receipt:"+rpNo+" "+curYYYY);
           return false;
    }
}
