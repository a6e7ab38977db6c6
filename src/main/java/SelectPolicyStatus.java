/*
 * Writes a pipe-separated row for each policy sold under one bank's distributor structure, keeping
 * only rows whose policyStatus1 or policyStatus2 matches an argument when any are given. The
 * constructor does all the work: it opens the yearly submission files, the distributor, bank
 * branch and bank movement files, writes the header row, then calls search. search collects each
 * distinct seller under the bank's parent structure into vSalesID. For each seller it sets the
 * shared ss array before searchInMasterFile walks that seller's policies, totals premiums from
 * submission or rider rows, and appends a row built by printMaster. Key indexes must be selected
 * with changKeyDsub or start before the equal and great lookups that depend on them.
 */
import insure.PlanType;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.support.StatusPolicy;
import utility.underwrite.BankAssure;

/*******************************************************************************
 <STRONG> SelectPolicyStatus </STRONG> .<BR>
  lists the bank's policies into /tmp/SELECT.txt.<BR>
  arguments are policy statuses to select, none selects all.<BR>
 ******************************************************************************/
public class SelectPolicyStatus
{
  /**
   * Number of submission file slots: slot 0 is the current file and slots 1 to max-1 are
   * year-suffixed files.
   */
  int max;
  Vector vSalesID, vPolicyNo, vTrans;
  /**
   * Indexed by slot; a slot is null when its file does not exist, and every loop over it skips
   * null slots.
   */
  Mrecord[] dsubFile;
  Mrecord disFile, dis3File, dis4File, bmoveFile, bankFile;

  /**
   * Set to BankAssure.CIMB in search and used as the prefix of bank branch and bank movement keys
   * and by the BankAssure name and ID helpers.
   */
  static String bankCode;
  String atDate;
  /**
   * Current seller from vSalesID, shared between search and searchInMasterFile: salesID,
   * parentStrID, the parent's parentStrID, first name, last name, employee ID.
   */
  String[] ss;
  /**
   * Status codes from the command line; when empty, every policy of each seller is written.
   */
  Vector vStatus;
  FileOutputStream fTran, fList;

  public static void main (String arg[])
  {
    try
    {
      System.out.println("args.length="+arg.length);
      new SelectPolicyStatus(arg);
    }
    catch (Exception ex)
    {
      System.out.println("SelectPolicyStatus.main() error="+ex.getMessage());
      System.exit(1);
    }
  }

  /**
   * Slot x for x of 1 or more is named dsubmit plus the two-digit system year minus x-1 (via
   * M.subnum), so slot 1 is this year's file and each later slot goes back one year; files that do
   * not exist stay null.
   */
  void openDsub()
    throws Exception
  {
    dsubFile[0] = CFile.opens("dsubmit@cbranch");
    String year = DateInfo.sysDate().substring(2,4);
    for (int x=1;x<max;x++)
    {
      String key = "dsubmit"+M.subnum(year, (x-1)+"")+"@cbranch";
      if (CFile.isFileExist(key))
        dsubFile[x] = CFile.opens(key);
      else
        dsubFile[x] = null;
    }
  }

  /**
   * Selects key index x on every open submission file, throwing on the first failure with the file
   * name. The policy-number lookups in searchInMasterFile rely on key 1 being selected here first.
   */
  void changKeyDsub(int x)
    throws Exception
  {
    for (int y=0;y<max;y++)
    {
      if (dsubFile[y]==null) continue;
      else if (!dsubFile[y].start(x))
        throw new Exception("cann't start key "+x+" in "+dsubFile[y].name()+" error="+dsubFile[y].lastError());
    }
  }

  /**
   * Runs the whole job; any exception prints a message and exits with status 1, so a partly
   * written /tmp/SELECT.txt can remain.
   */
  SelectPolicyStatus (String arg[])
  {
    try
    {
      max = 5;
      vSalesID = new Vector();
      vPolicyNo = new Vector();
      vTrans = new Vector();
      dsubFile = new Mrecord[max];
      disFile = dis3File = dis4File = bmoveFile = bankFile = null;
      bankCode = "";
      String outputDir = "/tmp/";
      String fName = "SELECT.txt";
      atDate = "";
      vStatus = new Vector();
      for (int x=0;x<arg.length;x++) vStatus.add(arg[x]);
      for (int x=0;x<vStatus.size();x++)
        System.out.println("STATUS = "+(String)vStatus.elementAt(x));
      System.out.println("atDate = "+atDate);

      fList = new FileOutputStream(outputDir+fName);
      // One column per field appended by printMaster, in the same order, so both must change
      // together.
      fList.write(M.utos("RegionCode|BranchCode|Branch_Name|PolicyNoRef|PolicyNo|Citizen ID|"+
        "Plan_Code|Plan_Name|Product Type|ModeofPayment|TimeOfModeOfPayment|Sum Assured|"+
        "INSURED_NAME|INSURED_SURNAME|Lift_Premium|Extra_Premium|Rider_Premium|Net_Premium|"+
        "AFYP|Sellcode|SellName|SellSurname|Issued Date|Submit Date|Payment Date|"+
        "Transection Date|Application Date|Receipt Print Date|YRPD|REFERALID|REFERALNAME|"+
        "Policy_Status1|Policy_StatusDate1|Policy_Status2|Policy_StatusDate2|Issue_Status|As_of_Date"+"|\n"));

      openDsub();
      changKeyDsub(1);
      bankFile = CFile.opens("bankbranch@adc");
      bmoveFile = Masic.opens("bankmovement@adc");
      // The same distributor file is opened three times so each handle keeps its own key and
      // position: disFile finds the referring seller, dis4File walks by parentStrID in search, and
      // dis3File resolves a parent by strid in insertVector.
      disFile = CFile.opens("distributor@cunderwrite");
      dis4File = CFile.opens("distributor@cunderwrite");
      if (dis4File.start(4)==false)
        throw new Exception("cann't start parentStrID key in "+dis4File.name()+" error="+dis4File.lastError());
      dis3File = CFile.opens("distributor@cunderwrite");
      if (dis3File.start(3)==false)
        throw new Exception("cann't start strid key in "+dis3File.name()+" error="+dis3File.lastError());

      search();
      // dis4File, dis3File and bmoveFile are closed inside search, so only the remaining files are
      // closed here.
      fList.close();
      disFile.close();
      bankFile.close();
      for (int x=0;x<max;x++)
        if (dsubFile[x]!=null) dsubFile[x].close();
    }
    catch (Exception ex)
    {
      System.out.println("ListPolicyAndTran. error="+ex.getMessage());
      System.exit(1);
    }
  }

  /**
   * Collects all sellers before reading any policy, because searchInMasterFile takes the seller
   * from the shared ss field set in the second loop.
   */
  void search()
    throws Exception
  {
    vSalesID = new Vector();
    bankCode = BankAssure.CIMB;
    String parentKey = "B"+bankCode;
    // Reads seller records from dis4File.great(parentKey) on while the first four characters of
    // parentStrID equal parentKey, so parentKey must be exactly four characters long for anything
    // to match.
    boolean hhh = dis4File.great(parentKey);
    while (hhh&&parentKey.compareTo(dis4File.get("parentStrID").substring(0,4))==0)
    {
      insertVector(dis4File.get("salesID"),dis4File.get("parentStrID"),
                     dis4File.get("firstName"),dis4File.get("lastName"),
                     dis4File.get("employeeID"));
      hhh = dis4File.next();
    }
    // A seller met several times under the structure is processed once, since insertVector drops
    // repeated salesIDs.
    for (int y=0;y<vSalesID.size();y++)
    {
      ss = (String[]) vSalesID.elementAt(y);
      searchInMasterFile();
    }
    dis4File.close();
    dis3File.close();
    bmoveFile.close();
  }

  /**
   * Opens its own handles to the policy, person, rider and application files on each call and
   * closes them at the end; any exception prints a message and exits with status 1, ending the
   * whole report.
   */
  void searchInMasterFile()
  {
    try
    {
      //ordmast
      Mrecord ordmast = CFile.opens("ordmast@mstpolicy");
      Mrecord person = CFile.opens("person@mstperson");
      Mrecord name = CFile.opens("name@mstperson");
      Mrecord compen = CFile.opens("compensateid@mstperson");
      Mrecord rider = CFile.opens("nbrider@cbranch");
      Mrecord apm = CFile.opens("nbapplication@cbranch");
      // Key 3 on ordmast is searched by salesID and on apm by policy number, matching the great
      // and equal calls below.
      if (ordmast.start(3)==false)
        throw new Exception("cann't start salesID key in "+ordmast.name()+" error="+ordmast.lastError());
      if (apm.start(3)==false)
        throw new Exception("cann't start policyNo key in "+apm.name()+" error="+apm.lastError());

      boolean have = ordmast.great(ss[0]);
      while ((have)&&(ss[0].compareTo(ordmast.get("salesID"))==0))
      {
        // Kept when no statuses were given or either of the policy's two status codes is among
        // them.
        if ((vStatus.size()==0)||
            (vStatus.contains(ordmast.get("policyStatus1")))||
            (vStatus.contains(ordmast.get("policyStatus2"))))
        {
          String salesID = ss[0];
          // The bank branch is characters 6 to 8 of the seller's parentStrID; the region is the
          // parent's parentStrID found in insertVector, ten zeros when none was found.
          String bankBranch = ss[1].substring(6,9);
          String region = ss[2];
          String sellFName = ss[3];
          String sellLName = ss[4];
          String sellID = ss[5];
          // TimeOfModeOfPayment value, replaced by the application's firstPay when rider totals
          // are used.
          String time = "001";
          // Lookups run in dependency order: apm before bmoveFile, since the bank movement key is
          // the bank code plus apm's tempPolicyNo, and name before person, since person is keyed
          // by name's personID; each miss calls BF.initRecord on that record.
          if (!apm.equal(ordmast.get("policyNo")))
            BF.initRecord(apm);
          if (!bankFile.equal(bankCode+bankBranch))
            BF.initRecord(bankFile);
          if (!name.equal(ordmast.get("nameID")))
            BF.initRecord(name);
          if (!person.equal(name.get("personID")))
            BF.initRecord(person);
          if (!bmoveFile.equal(bankCode+apm.get("tempPolicyNo")))
            BF.initRecord(bmoveFile);
          if (!disFile.equal(apm.get("originSalesID")))
            BF.initRecord(disFile);
          Record pPerson = person.copy();
          Record pName = name.copy();

          //dsubmit
          Record dsubmit = null;
          String afyp = "0";
          String vat = "0";
          String sum = "0";
          String tax1 = "0";
          //loop years
          for (int z=0;z<dsubFile.length;z++)
          {
            if (dsubFile[z]==null) continue;
            int count = 0;
            boolean haveD = dsubFile[z].equal(ordmast.get("policyNo"));
            while (haveD&&dsubFile[z].get("tempPolicyNo").compareTo(ordmast.get("policyNo"))==0)
            {
              if (dsubFile[z].get("payPeriod").compareTo(ordmast.get("payPeriod"))==0)
              {
                // Example: premium 1000 and extraPrem 50 give afyp 1050 and vat 50.
                afyp = M.addnum(M.addnum(afyp,dsubFile[z].get("premium")),dsubFile[z].get("extraPrem"));
                vat = M.addnum(vat,dsubFile[z].get("extraPrem"));
                if (dsubmit==null) dsubmit = dsubFile[z].copy();
              }
              haveD = dsubFile[z].next();
            }

            if (!M.itis(afyp,'0')) break;

            haveD = dsubFile[z].equal(apm.get("tempPolicyNo"));
            while (haveD&&dsubFile[z].get("tempPolicyNo").compareTo(apm.get("tempPolicyNo"))==0)
            {
              if (dsubFile[z].get("payPeriod").compareTo(ordmast.get("payPeriod"))==0)
              {
                afyp = M.addnum(M.addnum(afyp,dsubFile[z].get("premium")),dsubFile[z].get("extraPrem"));
                vat = M.addnum(vat,dsubFile[z].get("extraPrem"));
                if (dsubmit==null) dsubmit = dsubFile[z].copy();
              }
              haveD = dsubFile[z].next();
            }
            if (!M.itis(afyp,'0')) break;
          }
          // The remainder after life premium and extra premium; with the example above and
          // lifePremium 1000, tax1 is 1050 - 1000 - 50 = 0.
          tax1 = M.subnum(M.subnum(afyp,ordmast.get("lifePremium")),vat);

          // When no submission row was found, or it came from submitBranch 804, the totals are
          // rebuilt from the application's rider rows instead.
          if ((dsubmit==null)||(dsubmit.get("submitBranch").compareTo("804")==0))
          {
            afyp = "0";
            afyp = "0";
            vat = "0";
            tax1 = "0";
            time = apm.get("firstPay");
            boolean haveR = rider.great(apm.get("tempPolicyNo"));
            // afyp adds extraEU, extraEM and premium of each rider, vat adds extraEM and extraEU,
            // and tax1 adds the premium only of riders whose contract differs from the fixed value
            // below.
            while ((haveR)&&(apm.get("tempPolicyNo").compareTo(rider.get("tempPolicyNo"))==0))
            {
              //add eu + em + net rider
              afyp = M.addnum(M.addnum(M.addnum(afyp,rider.get("extraEU")),rider.get("extraEM")),rider.get("premium"));
              vat = M.addnum(M.addnum(vat,rider.get("extraEM")),rider.get("extraEU"));
              if (rider.get("contract").trim().compareTo(M.stou("\u00aa\u00c7"))!=0)
                tax1 = M.addnum(tax1,rider.get("premium"));
              haveR = rider.next();
            }
          }
          // printMaster reads payDate and sysDate from dsubmit, so a missing row is replaced by a
          // copy of the reset slot-0 record.
          if (dsubmit==null)
          {
            BF.initRecord(dsubFile[0]);
            dsubmit = dsubFile[0].copy();
          }
          // Mode 0 is multiplied by 12 and any other mode by its own value, to two decimals; for
          // example mode 12 and afyp 1050 give 12 x 1050 = 12600.
          String annualAfyp = (ordmast.get("mode").compareTo("0")==0 ? M.multiply("12",afyp,2) : M.multiply(ordmast.get("mode"),afyp,2));

          // Arguments shift meaning here: vat fills Extra_Premium, tax1 fills Rider_Premium, afyp
          // fills Net_Premium and annualAfyp fills AFYP.
          String out = printMaster(region,bankBranch,
                 apm.copy(),ordmast,pName,pPerson,compen,time,
                 ordmast.get("lifePremium"),vat,tax1,afyp,annualAfyp,
                 sellID,sellFName,sellLName,
                 dsubmit,disFile,bankFile.get("bankBranchName").trim());
          vPolicyNo.add(ordmast.get("policyNo"));
          fList.write(M.utos(out+"\n"));
         System.out.println(""+out);
        }
        have = ordmast.next();
      }
      ordmast.close();
      person.close();
      name.close();
      compen.close();
      rider.close();
      apm.close();
    }
    catch (Exception ex)
    {
      System.out.println("ListPolicyAndTran() error="+ex.getMessage());
      System.exit(1);
    }
  }

  /**
   * Builds one row in header order; the bank movement dates come from the bmoveFile field, and arp
   * is the referring seller's distributor record.
   */
  String printMaster(String region,
                   String branch, Record apm, Mrecord ord, Record name, Record person,
                   Mrecord compen, String time, String life, String vat, String tax,
                   String net, String afyp, String sellID, String sellFName, String sellLName,
                   Record dsubmit,Mrecord arp, String bankBranchName)
  {
    String out = CIMB.convertRegionCode(region)+"|";
    out += "00"+branch+"|";
    out += bankBranchName+"|";
    out += apm.get("tempPolicyNo")+"|";
    out += ord.get("policyNo")+"|";
    // Citizen ID: a referenceID starting with 'C' that is found in compensateid is replaced by
    // that record's referenceID; otherwise the person's own value is printed.
    if ((person.get("referenceID").charAt(0)=='C')&&
        (compen.equal(person.get("referenceID"))))
      out += compen.get("referenceID")+"|";
    else
      out += person.get("referenceID")+"|";
    out += ord.get("planCode")+"|";
    out += BankAssure.chPlanName(bankCode,ord.get("planCode"))+"|";
    out += (PlanType.isGIOPlan(ord.get("planCode")) ? "GIO|" : "Non GIO|");
    out += StatusInfo.modeStatus(ord.get("mode"))+"|";
    out += time+"|";
    // Multiplying by 1 to two decimals normalises the amount, and a result starting with '.' gets
    // a leading 0, so .50 prints as 0.50.
    out += (M.multiply("1",ord.get("sum"),2).charAt(0)=='.' ? ("0") : "")+M.multiply("1",ord.get("sum"),2)+"|";
    out += name.get("firstName")+"|";
    out += name.get("lastName")+"|";
    out += M.multiply("1",life,2)+"|";
    out += (M.multiply("1",vat,2).charAt(0)=='.' ? ("0") : "")+M.multiply("1",vat,2)+"|";
    out += (M.multiply("1",tax,2).charAt(0)=='.' ? ("0") : "")+M.multiply("1",tax,2)+"|";
    out += (M.multiply("1",net,2).charAt(0)=='.' ? ("0") : "")+M.multiply("1",net,2)+"|";
    // An empty AFYP is printed as it is rather than formatted.
    if (afyp.trim().length()==0)
      out += afyp+"|";
    else
      out += (M.multiply("1",afyp,2).charAt(0)=='.' ? ("0") : "")+M.multiply("1",afyp,2)+"|";
    out += BankAssure.chEmpID(bankCode,sellID)+"|";
    out += sellFName+"|";
    out += sellLName+"|";
    out += bmoveFile.get("issueDate")+"|";
    out += apm.get("payDate")+"|";
    out += dsubmit.get("payDate")+"|";
    out += dsubmit.get("sysDate")+"|";
    out += bmoveFile.get("signDate")+"|";
    out += dsubmit.get("sysDate")+"|";
    out += ord.get("payPeriod")+"|";
    out += BankAssure.chEmpID(bankCode,arp.get("employeeID"))+"|";
    out += arp.get("firstName")+" "+arp.get("lastName")+"|";
    out += ord.get("policyStatus1")+"  "+StatusPolicy.statusDesc(ord.get("policyStatus1"))+"|";
    out += ord.get("policyStatusDate1")+"|";
    out += ord.get("policyStatus2")+"|";
    out += ord.get("policyStatusDate2")+"|";
    // Issue_Status is N when the first two characters of DateInfo.calyymmdd from the effective
    // date to today are all zeros, otherwise R.
    out += ((M.itis(DateInfo.calyymmdd(ord.get("effectiveDate"),DateInfo.sysDate()).substring(0,2),'0') ? "N" : "R")+"|");
    // As_of_Date is the day before the system date, converted with DateInfo.toAD.
    out += DateInfo.toAD(DateInfo.nextDay(DateInfo.sysDate(),-1));

    return out;
  }

  /**
   * Returns early for a salesID already collected, so the first record seen for a seller wins. The
   * parent's parentStrID is looked up through dis3File by this seller's parentStrID, defaulting to
   * ten zeros when not found.
   */
  void insertVector(String salesID,String parentStrID,
                   String firstName,String lastName,String employeeID)
  {
    int size = vSalesID.size();
    for (int y=0;y<size;y++)
    {
      if (((String[])vSalesID.elementAt(y))[0].compareTo(salesID)==0)
        return;
    }
    String parent = "0000000000";
    if (dis3File.equal(parentStrID))
      parent = dis3File.get("parentStrID");
    vSalesID.addElement(new String[] {salesID,parentStrID,parent,
                                     firstName,lastName,employeeID});
  }
}
