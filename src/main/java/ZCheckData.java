/*
 * Counts and prints bank applications from yymm 5509 that have a forwarding record, for one bank
 * code. Every record file it may need is opened in the constructor. The bank movement rows for the
 * bank code are then walked, and rows failing the issueDate test are skipped. The rest are matched
 * to nbapplication@cbranch and region_forwardapp@cunderwrite before the count is printed.
 */
import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.support.DateInfo;
import utility.underwrite.UnderwrtMsg;

class ZCheckData
{
  public static void main(String argv[])
  {
  try
  {
     // With no arguments, the date comes from M.nextdate on DateInfo.sysDate() with -1 and the
     // bank code is 025; otherwise both arguments are required.
     if(argv.length == 0)
     new ZCheckData(M.nextdate(DateInfo.sysDate(),-1),"025");
     else
     new ZCheckData(argv[0],argv[1]);
  }
  catch(Exception e)
  {
  System.out.println("Error - "+e.getMessage());
  }

  }
  Mrecord nbr,hp,adr,ph,py,rffile,bill,ps,ins,rp,bkfile;
  Mrecord bb,dis,bkm,disem,omst;
  FileOutputStream fout;
  FileOutputStream finance = null;
  UnderwrtMsg ctxt;
  String yyyymmdd,edate;
  String bankCode,today;
  int len;
  String errorEmp = "";
  String errorBranch = "";
  /**
   * Linear lookup in a fixed table: returns the second column for a matching policy number, or
   * null if it is not listed.
   */
  private String getOriginalPremium(String polno)
  {
   String[][] polorg = {
   {"VK012153","38240"},
   {"VK010590","39945"},
   {"VK013327","20000"},
   {"VK013521","10000"},
   {"VK012409","65016"},
   };
   for(int i =0;i<polorg.length;i++)
    if(polno.compareTo(polorg[i][0])==0) return polorg[i][1];
    return null;
  }
  /**
   * Sums premium into the first element and extraEM plus extraEU into the second, over the nbrider
   * rows for polno with status N or S; relies on nbr having been opened by the constructor. Both
   * elements start as nine zeros and pass through M.setlen with 9 before return.
   */
  public String[] getNetPremium(String polno)
  {
  String[] np = {"000000000","000000000"};
   for(boolean tr = nbr.equalGreat(polno); tr && nbr.get("tempPolicyNo").compareTo(polno) == 0;tr = nbr.next())
   {
       if(nbr.get("status").charAt(0) == 'N' || nbr.get("status").charAt(0) == 'S')
       {
       np[0] = M.addnum(np[0],nbr.get("premium"));
       np[1] = M.addnum(np[1],nbr.get("extraEM"));
       np[1] = M.addnum(np[1],nbr.get("extraEU"));
    }
   }
   np[0] = M.setlen(np[0],9);
   np[1] = M.setlen(np[1],9);
  return np;
  }
  ZCheckData(String date,String BCode) throws Exception
  {
    today = date;
    // An eight-character date goes through M.nextdate with -1; a date of any other length is used
    // as is.
    if(today.trim().length() == 8) yyyymmdd = M.nextdate(today,-1);
    else yyyymmdd = today;
    bankCode = BCode;
    ctxt = new UnderwrtMsg("utility.text.OccupationText", "utility.text.OccupationID");
    hp = Masic.opens("nbapplication@cbranch");
    adr = Masic.opens("nbaddress@cbranch");
    ph = Masic.opens("nbtelephone@cbranch");
    py = Masic.opens("nbpayer@cbranch");
    ps = Masic.opens("nbperson@cbranch");
    ins = Masic.opens("nbinsured@cbranch");
    nbr = Masic.opens("nbrider@cbranch");
    bb = Masic.opens("bankbranch@adc");
    dis = Masic.opens("distributor@cunderwrite");
    disem = Masic.opens("distributorEmployee@cunderwrite");
    bkm = Masic.opens("bankmovement@adc");
    rp = Masic.opens("reservedpolicy@adc");
    // The ubook file is chosen by the first four characters of yyyymmdd.
    bkfile = Masic.opens("ubook"+yyyymmdd.substring(0,4)+"@cunderwrite");
    rffile = Masic.opens("refuse@cunderwrite");
    rffile.start(1);
    omst = Masic.opens("ordmast@mstpolicy");
    bill = Masic.opens("billpayment@adc");
    bill.start(3);
    Mrecord replacement = Masic.opens("region_forwardapp@cunderwrite");
    replacement.start(1);
    edate = M.subnum(today.substring(0,4),"543");
    edate = edate+today.substring(4);
    System.out.println("EDATE = "+edate+" "+today);
    len = yyyymmdd.length();
    String mode = "00";
    if(len == 8) mode = yyyymmdd.substring(6,8);
    String Type = (len == 8 ? "d" : "m");
    bkm.start(4);
    System.out.println("Search Approving -- "+mode+" "+yyyymmdd+" bankCode:"+bankCode);
    int c = 0;
    for(boolean tr = bkm.equalGreat(bankCode); tr && bkm.get("bankCode").compareTo(bankCode)==0;tr = bkm.next())
    {
      if(!M.itis(bkm.get("issueDate"),'0'))
      continue;
      if(hp.equal(bkm.get("tempPolicyNo")))
      {
        if(hp.get("yymm").compareTo("5509") == 0)
        {
         // The key is caseOwnerBranch followed by tempPolicyNo.
         if(replacement.equal(hp.get("caseOwnerBranch")+hp.get("tempPolicyNo")))
         {
         System.out.println(replacement.get("tempPolicyNo")+" "+replacement.get("remark"));
         c++;
         String inname = "";
         if(ins.equal(hp.get("tempPolicyNo")))
         {
          inname = ins.get("firstName")+" "+ins.get("lastName");
         }
        }
      }
    }
   }
   System.out.println(c);
  }
}
