/*
 * Builds refund report rows for one partner over a date range. searchProcess maps the partner
 * argument to a name and code through getPatner, opens the lookup tables, and calls searchData
 * once per search type and billing type. That gives four lists when the name is KTC and three
 * otherwise, and the tables are closed in finally. searchData reads the file produced by
 * RteConsumerData.printReport, copies it into a keyed temp file, and walks it in key order. For
 * each record it resets the per-row instance fields, fills them from lookups and commission
 * arithmetic, and emits a 30-element string row. The helpers communicate through those shared
 * fields, so their call order inside the loop matters.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.ArrayList;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.bl.branch.TempMasicFile;
import rte.bl.service.consumerfinance.RteConsumerData;

import utility.cfile.CFile;
import utility.cfile.Rtemp;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SearchRefundConsumerNew
{
  public static void main(String[] args) throws Exception
  {
    // Passes a partner code, a start date and an end date; "878" maps to a name other than KTC, so
    // three lists come back and their count is printed.
    Object[] ob = new SearchRefundConsumerNew().searchProcess("878","25611101","25611120");
    System.out.println("object size :"+ob.length);

  }
  
  /**
   * Table handles: null until openTable assigns them, and released by closeTable at the end of
   * each searchProcess call.
   */
  Mrecord mNbapp = null;
  Mrecord mCert = null;
  Mrecord mTlp = null;
  Mrecord mMort = null;
  Mrecord mMig = null;
  Mrecord mPolicy = null;
  Mrecord mName = null;
  FileOutputStream fout = null;

  /**
   * Per-row output fields: clearData sets them back to these defaults before each record, and the
   * helpers below write to them as a side effect.
   */
  String date = "";
  String responeCode = "00";
  String partneName = "KTC";
  String partnerCode = "774";
  String productCode = "";
  String policyTLP = "";
  String productName = "";
  String premiumChannel = "Credit Card";
  String cardNo = "";
  String receiptNo = "";
  String policyNo = "";
  String newcaseNo = "";
  String premiumMode = "";
  String customerType = "";
  String period = "";
  String insureName = "";
  String premium = "0.00";
  String rateComm = "0.00";
  String commTotal = "0.00";
  String commBeforeVat = "0.00";
  String commVat = "0.00";
  String commTax = "0.00";
  String commNet = "0.00";
  String issueDate    = "00000000";
  String billingDate  = "00000000";
  String effectiveDate  = "00000000";
  String dueDate  = "00000000";
  String paymentDate   = "00000000";
  String reconcileDate     = "00000000";
  String cancelDate    = "00000000";
  String status = "";
  String statusDate = "";
  TLPlan tl = null;
  /**
   * checkDup expects each entry to be a String[] holding policy number at 0, certificate at 1 and
   * pay period at 2.
   */
  ArrayList arrDup = new ArrayList();
  String sum = "0";
  String rec = "0";
  String sha = "0";
  String recsha = "0";
  String s = "";
  String newP = "";
  String[] dt = new String[]{"15","30"};

  RteConsumerData rte = new RteConsumerData();

  Object[] searchProcess(String partner,String startDate,String endDate) throws Exception
  {

    ArrayList<String[]> data1 = new ArrayList<String[]>();
    ArrayList<String[]> data2 = new ArrayList<String[]>();
    ArrayList<String[]> data3 = new ArrayList<String[]>();
    ArrayList<String[]> data4 = new ArrayList<String[]>();
    // Must run before the branch below, since partneName chooses which searches run; an
    // unrecognised partner leaves the name and code from construction or from an earlier call on
    // this instance.
    getPatner(partner);

    try
    {
    openTable();

    System.out.println("--------------------------------------- "+partner);

    // Here each of search types R and F runs with billing types "01" and "02"; the other branch
    // runs R, F and C once each with billing type "00".
    if(partneName.equals("KTC"))
    {
       data1 = searchData("R",startDate,endDate,partneName,"01");
       data2 = searchData("R",startDate,endDate,partneName,"02");
       data3 = searchData("F",startDate,endDate,partneName,"01");
       data4 = searchData("F",startDate,endDate,partneName,"02");

       return new Object[]{data1,data2,data3,data4};
    }
    else
    {
       data1 = searchData("R",startDate,endDate,partneName,"00");
       data2 = searchData("F",startDate,endDate,partneName,"00");
       data3 = searchData("C",startDate,endDate,partneName,"00");

       return new Object[]{data1,data2,data3};
    }
    }
    finally
    {
      // Runs even when a search throws; closeTable skips null handles, so a failure partway
      // through openTable still closes the tables it did open.
      closeTable();
    }
  }


  /**
   * Several spellings and codes map to the same partner; unmatched input changes nothing.
   */
  void getPatner(String partner)
   {
    if(partner.equals("878") || partner.equals("AEON") || partner.equals("776"))
    {
       partneName = "AEON";
       partnerCode = "878";
       responeCode = "00";
    }
    else if(partner.equals("774") || partner.equals("KTC"))
    {
      partneName = "KTC";
      partnerCode = "774";
      responeCode = "00";
    }
    else if(partner.equals("775") || partner.equals("AYCAP"))
    {
      partneName = "AYCAP";
      partnerCode = "775";
      responeCode = "1";
    }
   }


  public ArrayList<String[]> searchData(String searchType,
                         String startDate,String endDate,String partner,String billingType) throws Exception
  {
    ArrayList<String[]> arr = new ArrayList<String[]>();
    System.out.println(">>>>>>>>>>>> YEL :"+searchType+"|"+startDate+"|"+endDate+"|"+partner+"|"+billingType);

    // printReport produces the file for these criteria and returns its name, which is opened below
    // with the same record layout.
    String fileName = rte.printReport(searchType, startDate, endDate, partner, billingType);

    String field[] = new String[]{"policyNo","certNo","transactionDate","creditNo","preName","firstName",
    "lastName","premium","refundPremium","type","effectiveDate",
    "refundDate","NR"};

    // Widths run parallel to the field names (13 each), so a record totals 322 characters.
    int len[] = new int[]{4,8,8,16,50,100,100,9,9,1,8,8,1};


    Rtemp rtemp = new Rtemp(field, len);

    TempMasicFile t = new TempMasicFile("rptservice",rtemp.layout());
    // Keying on transactionDate then type makes the second loop visit records in that order, not
    // in file order.
    t.keyField(true,true, new String[]{"transactionDate","type"});
    t.buildTemp();

    Mrecord doc = Masic.opent(fileName, rtemp.layout());

    boolean st = doc.first();
    while (st)
    {
      // All source records are copied into the temp file first so that the read-back below is
      // sorted by the key.
      t.insert(doc.copy());
      st = doc.next();
    }

    System.out.println("HELLO .... "+doc.fileSize());
    doc.close();

    boolean tm = t.first();

    int index = 0;

    while(tm)
    {
      // Without this reset, values such as effectiveDate or policyNo from the previous record
      // would carry into a record whose lookups fail.
      clearData();

      System.out.println("TEST "+t.get("policyNo")+t.get("certNo")+":"+t.get("type")+":"+t.get("refundPremium"));

      productCode = t.get("policyNo");
      cardNo = t.get("creditNo");
      premium = t.get("refundPremium");
      policyTLP = getTPLCode(productCode,t.get("certNo"));
      // Numeric certificates are returned as the policy number and resolved to a temp number;
      // other certificates go the opposite way. Either lookup may overwrite issueDate and
      // effectiveDate.
      policyNo = getPolicyNo(t.get("certNo"));
      newcaseNo = getTempPolicyNo(t.get("certNo"));
      customerType = t.get("NR").equals("N")?"New":"Renew";
      // The calculations must run in this order because each reads the field set by the one
      // before. Example: refund 1070.00 at rate 25.00 gives total 267.50, before-VAT 250.00, VAT
      // 17.50, tax 7.50 and net 260.00.
      rateComm = getComRate(productCode);
      commTotal = calcCommTotal();
      commBeforeVat = calcCommBeforeVat();
      commVat = calcCommVat();
      commTax = calcCommTax();
      commNet = calcCommNet();

        // A certificate record keyed by product code plus certificate overrides the effective date
        // taken from the application lookup.
        if(mCert.equal(productCode+t.get("certNo")))
        {
         effectiveDate  = mCert.get("effectiveDate");
        }

      cancelDate     = t.get("refundDate");

      // Fields not filled in this loop, such as receiptNo, premiumMode, period and the billing,
      // due, payment and reconcile dates, keep their clearData defaults. The name is prefix plus
      // first name, two spaces, then last name.
      String[] data = new String[]{partneName,
                                   partnerCode,
                                   productCode,
                                   policyTLP,
                                   getPlanName(t.get("policyNo")),
                                   premiumChannel,
                                   cardNo,
                                   receiptNo,
                                   policyNo,
                                   newcaseNo,
                                   premiumMode,
                                   customerType,
                                   period,
                                   t.get("preName") + t.get("firstName")+"  "+t.get("lastName"),
                                   M.edits(t.get("refundPremium")),
                                   rateComm,
                                   M.edits(commTotal),
                                   M.edits(commBeforeVat),
                                   M.edits(commVat),
                                   M.edits(commTax),
                                   M.edits(commNet),
                                   DateInfo.formatDate(1,issueDate),
                                   DateInfo.formatDate(1,billingDate),
                                   DateInfo.formatDate(1,effectiveDate),
                                   DateInfo.formatDate(1,dueDate),
                                   DateInfo.formatDate(1,paymentDate),
                                   DateInfo.formatDate(1,reconcileDate),
                                   DateInfo.formatDate(1,cancelDate),
                                   searchType,
                                   DateInfo.formatDate(1,t.get("transactionDate")) };

                                   // index always equals the list size, so this inserts at the
                                   // end.
                                   arr.add(index,data);
         index++;


     tm = t.next();
    }

    return arr;
  }


  /**
   * Linear scan that returns true only when certificate, policy and pay period all match one
   * entry.
   */
  boolean checkDup(String policyNo,String cert,String payPeriod)
  {
    for(int i=0;i<arrDup.size();i++)
    {
      String[] ss = (String[])arrDup.get(i);

      if(ss[1].equals(cert))
      {
       if(ss[0].equals(policyNo))
       {
         if(ss[2].equals(payPeriod))
         {
           System.out.println("DUP.... "+date+" : "+policyNo+" , "+cert+" , "+payPeriod);
           return true;
         }
       }
      }
    }

    return false;
  }

  /**
   * Inserts a slash in four-character periods, for example "1261" becomes "12/61"; other lengths
   * pass through unchanged.
   */
  String convPeriod(String period)
  {
    if(period.length()==4)
    {
      return period.substring(0,2)+"/"+period.substring(2);
    }

    return period;
  }

  /**
   * Writes the converted text followed by CR and LF; fout must already be open.
   */
  void writefile(String s) throws Exception
  {
    fout.write(M.utos(s));
    fout.write((byte)13);
    fout.write((byte)10);
  }

  String getPolicyNo(String cert)
  {
    if(M.numeric(cert)) return cert;

    // Index 0 is selected before each lookup because getTempPolicyNo switches the same handle to
    // index 3.
    mNbapp.start(0); //0 = index cert #

    if(mNbapp.equal(cert))
    {
      issueDate = mNbapp.get("policyDate");
      effectiveDate = mNbapp.get("effectiveDate");

      return mNbapp.get("policyNo");
    }

    // An empty result means the certificate had no application record; issueDate and effectiveDate
    // then keep their current values.
    return "";
  }


  String getTempPolicyNo(String cert)
  {
    if(!M.numeric(cert)) return cert;


    mNbapp.start(3);

    if(mNbapp.equal(cert))
    {
      issueDate = mNbapp.get("policyDate");
      effectiveDate = mNbapp.get("effectiveDate");

      return mNbapp.get("tempPolicyNo");
    }

    return "";
  }


  String getPartnerCode(String planCode,String policyNo)
  {
    return BankAssure.branchCodeFromPlan(getPlanCode(planCode));
  }

  /**
   * Policy type "0" looks up the name ID through the certificate table, keyed with the current
   * productCode field. Other types use the policy table. The owner name from the consumer record
   * is returned when no name record matches.
   */
  String getInsureName(Mrecord mConsumer)
  {
    String nameID = "";

    if(mConsumer.get("policyType").equals("0")) // mortgage
    {
      if(mCert.equal(productCode+mConsumer.get("cert")))
      {
       nameID = mCert.get("nameID");
      }
    }
    else
    {
      if(mPolicy.equal(mConsumer.get("cert")))
       nameID = mPolicy.get("nameID");
    }


    if(mName.equal(nameID))
    {
      return Prename.getAbb(mName.get("preName"))+mName.get("firstName")+" "+mName.get("lastName");
    }

    return mConsumer.get("ownerName");
  }



  /**
   * mMig was switched to index 2 in openTable. Because equalGreat can land on a different key, the
   * exact migratePlanCode comparison decides whether the mapping applies; otherwise the input code
   * is returned.
   */
  String getPlanCode(String productCode)
  {
    if(mMig.equalGreat(productCode))
    {
     if(mMig.get("migratePlanCode").equals(productCode))
     {
      return mMig.get("tmoPlanCode");
     }
    }

    return productCode;
  }



  /**
   * Partner 774 takes precedence over every plan rate. Plan rates are checked before the AEON
   * (776, 878) and 775 partner fallbacks; anything else gets "0.00".
   */
  String getComRate(String productCode) // commission %
  {
   // Rates are chosen by the migrated plan code, so a migrated product takes its target plan's
   // rate.
   String planCode = getPlanCode(productCode);

   if(partnerCode.equals("774"))
   {
    return "28.00"; // % KTC
   }
   else if(planCode.equals("9104"))
   {
    return "27.00";
   }
   else if(planCode.equals("PT12"))
   {
    return "30.00";
   }

   else if(planCode.equals("PT03"))
   {
    return "25.00";
   }
   else if(planCode.equals("PT04"))
   {
    return "25.00";
   }
   else if(planCode.equals("PT13"))
   {
    return "35.00";
   }
   else if(planCode.equals("PT14"))
   {
    return "25.00";
   }
   else if(planCode.equals("PT15"))
   {
    return "30.00";
   }
   else if(planCode.equals("9102"))
   {
    return "23.58";
   }

    else if(planCode.equals("9017"))
   {
    return "52.43";
   }
   else if(planCode.equals("9018"))
   {
    return "52.43";
   }
   else if(planCode.equals("9016"))
   {
    return "23.5721";
   }
   else if(planCode.equals("PT16"))
   {
    return "23.5721";
   }
   else if(planCode.equals("PT17"))
   {
    return "52.43";
   }
   else if(planCode.equals("PT18"))
   {
    return "52.43";
   }
   else if(partnerCode.equals("776") || partnerCode.equals("878"))
   {
    return "27.00";
   }
   else if(partnerCode.equals("775")) // AYCAP
   {
    return "23.58";
   }
   else
     return "0.00";

  }

  /**
   * Commission = refund premium × rate percent, at two decimals.
   */
  String calcCommTotal()
  {
    return M.divide(M.multiply(premium, rateComm, 2), "100", 2);
  }

  /**
   * commTotal is treated as VAT-inclusive at 7%, so this backs the VAT out by multiplying by
   * 100/107.
   */
  String calcCommBeforeVat()
  {
    return M.divide(M.multiply(commTotal, "100", 2), "107", 2);
  }

  String calcCommVat()
  {
    return M.divide(M.multiply(commBeforeVat, "7", 2), "100", 2);
  }

  /**
   * Tax is 3% of the before-VAT amount, and calcCommNet subtracts it after adding VAT.
   */
  String calcCommTax()
  {
    return M.divide(M.multiply(commBeforeVat, "3", 2), "100", 2);
  }

  String calcCommNet()
  {
    return M.subnum(M.addnum(commBeforeVat, commVat), commTax);
  }


  /**
   * Tries the mortgage plan table, then PlanSpec, and finally falls back to the code itself; a
   * PlanSpec lookup also leaves its result in tl.
   */
  String getPlanName(String planCode)
  {
   if(mMort.equal(planCode))
   {
    return mMort.get("planName");
   }

    tl = PlanSpec.getPlan(planCode);
    if(tl!=null)
    {
      return tl.name();
    }

    return planCode;
  }


  /**
   * The certificate mapping table keyed by plan plus certificate takes priority; fixed lists per
   * plan cover the rest, and unknown plans get "".
   */
  String getTPLCode(String planCode,String cert)
  {
    if(mTlp.equal(planCode+cert))
    {
      return mTlp.get("rPolicyNo");
    }
    else
    {
      if(planCode.equals("PT16"))
      {
        return "01006023-01006030";
      }
      else if(planCode.equals("PT17"))
      {
        return "BC00603500, BC00603600, BC00603700, BC00603900, BC00604000, BC00604100, BC00604200, BC00604300";
      }
      else if(planCode.equals("PT18"))
      {
        return "01006014, 01006015,01006020";
      }
      else if(planCode.equals("PT19"))
      {
        return "BC00600100, BC00600600, BC00600800, BC00601100,"
         +"BC00601200, BC00601300-1301, BC00601500-1501,"
         +"BC00601400, BC00601600, BC00601700-1701,"
         +"BC00601800-18011, BC00601900, BC00602000,"
         +"BC00602100-2101";
      }
      else if(planCode.equals("PT01"))
      {
        return "01026022,01026024,01026026,01026028,01026030";
      }
      else if(planCode.equals("PT02"))
      {
        return "01026021,01026023,01026025,01026027,01026029";
      }
      else if(planCode.equals("PT05"))
      {
        return "01026007,01026013";
      }
      else if(planCode.equals("PT06"))
      {
        return "01026011";
      }
      else if(planCode.equals("PT07"))
      {
        return "01026014";
      }
      else if(planCode.equals("PT08"))
      {
        return "01026018";
      }
      else if(planCode.equals("PT09"))
      {
        return "01026001";
      }
      else if(planCode.equals("PT11"))
      {
        return "01026012";
      }
      

      return "";
    }
  }


  /**
   * Needs a card number of at least six characters, or substring throws.
   */
  String getPremiumChannel(String cardNo)
  {
    if(cardNo.substring(0,6).equals("421668"))
    {
      return "PL";
    }

    return "Credit Card";
  }

  /**
   * Partner name, code and response code are not reset; they stay fixed for the whole
   * searchProcess call.
   */
  void clearData()
  {
    productCode = "";
    policyTLP = "";
    productName = "";
    cardNo = "";
    receiptNo = "";
    policyNo = "";
    newcaseNo = "";
    premiumMode = "";
    customerType = "";
    period = "";
    insureName = "";
    premium = "0.00";
    rateComm = "0.00";
    commTotal = "0.00";
    commBeforeVat = "0.00";
    commVat = "0.00";
    commTax = "0.00";
    commNet = "0.00";
    issueDate    = "00000000";
    billingDate  = "00000000";
    effectiveDate  = "00000000";
    dueDate  = "00000000";
    paymentDate   = "00000000";
    reconcileDate     = "00000000";
    cancelDate    = "00000000";
    status = "";
    statusDate    = "";
  }


  /**
   * If one open throws, the handles after it stay null; closeTable tolerates that.
   */
  void openTable() throws Exception
  {
    mPolicy = CFile.opens("ordmast@mstpolicy");
    mName = CFile.opens("name@mstperson");
    mNbapp = CFile.opens("nbapplication@cbranch");
    mCert  =  CFile.opens("cert@mortgage");
    mTlp = CFile.opens("certmapping@mortgage");
    mMort = CFile.opens("mortpolicy@mortgage");
    mMig = CFile.opens("tlp_migration@tlp");
    // Selects the index that getPlanCode's equalGreat relies on.
    mMig.start(2);
  }

  void closeTable() throws Exception
  {
    if(mPolicy != null) mPolicy.close();
    if(mName != null) mName.close();
    if(mNbapp != null) mNbapp.close();
    if(mCert != null) mCert.close();
    if(mTlp != null) mTlp.close();
    if(mMort != null) mMort.close();
    if(mMig != null) mMig.close();
  }

}
