/*
 * Gathers the details shown for bank call records and stages them in temporary tables built under
 * "careapp". detailTempPolicy resolves each temporary policy number through the branch application
 * and insured files, the policy or certificate master and the distributor file, and fills a
 * fifteen-slot row. insertTemp copies that row into the shared tmpFile, together with the status1
 * of the call's last status entry. getResult then walks tmpFile, pairs each row with its
 * callstatus entries and their calldetail text, and removes the table, so the calls must run in
 * the order createTempFile, insertTemp, getResult. The searchName methods find a branch's BE and
 * RBE, or a BAY policy's SME, through the salesco files, and the report and name-search tables are
 * filled from vectors that callers hand in.
 */
package rte.bl.adc.bcc;

import insure.PlanType;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;

import utility.adc.BF;
import utility.adc.BankBranch;
import utility.cfile.CFile;
import utility.cfile.TempMasic;
import utility.prename.Prename;
import utility.underwrite.BankAssure;

public class FindDetailForCallBCC{
  /**
   * Static, so every instance shares one table: createTempFile replaces it for all of them,
   * insertTemp fills it, and getResult reads it and then removes it.
   */
  static TempMasic tmpFile;
  /**
   * Built by createTempNameSearch and filled by either insertResultToTempName overload;
   * getNameSearch reads it back and removeTempNameSearch drops it.
   */
  TempMasic tmpNameSearch ;
  /**
   * Width of each detailTempPolicy row: slot 0 is the temp policy number, 1 the bank abbreviation,
   * 2 the branch name, 3 the application number, 4 the policy number, 5 to 7 the first name, last
   * name and prename, 8 the plan code, 9 to 12 the BE name, RBE name, BE phone and RBE phone, and
   * 13 and 14 the raw bank and branch codes.
   */
  int iMax = 15 ;
  
  
  /** Report 1 (calls a day by call type): the table TempReportRequest builds. */
  TempReportRequest tempReport1 = new TempReportRequest();
  /** Report 3: a call's date, bank, branch, RBE and BE names, policy, customer and sum. */
  TempMasic tempReport3;

  /**
   * These four methods only forward to tempReport1, so report 1's layout and key are set in
   * TempReportRequest.
   */
  public void createTempReport1() throws Exception{ tempReport1.createTempReport(); }
  public void insertToTempReport1(Vector rows){ tempReport1.insertToTempReport(rows); }
  public TempMasic getTempReport1(){ return tempReport1.getTempReport(); }
  public void removeTempReport1(){ tempReport1.removeTempReport(); }

  /** The first nine fields of the call type detail table, keyed on dateOpen and bank. */
  public void createTempReport3() throws Exception{
    // The fields, types and lens arrays are read position by position, so adding or changing a
    // field means editing all three together.
    String fields[] = {"dateOpen","bank","branchCode","branch","nameRBE","nameBE","policyNo","name","sum"};
    int lens[] = {8, 6, 6, 30, 60, 60, 8, 60, 12};
    char types[] = {'T','T','T','T','T','T','T','T','T'};
    tempReport3 = new TempMasic(fields, types, lens);
    tempReport3.setNoOfKey(1);
    tempReport3.setKey(0, new String[]{"dateOpen","bank"});
    tempReport3.buildTemp("careapp");
  }

  /** Each element is a String[] of the nine fields in createTempReport3's order. */
  public void insertToTempReport3(Vector rows){
    // Field names come from the built layout, so row[j] lands in the j-th field; each row needs at
    // least as many entries as the layout has fields, or the loop throws
    // ArrayIndexOutOfBoundsException.
    String fields[] = tempReport3.layout().fieldName();
    for(int i=0;i<rows.size();i++){
      String row[] = (String[])rows.elementAt(i);
      tempReport3.set(' ');
      for(int j=0;j<fields.length;j++)
        tempReport3.set(fields[j], row[j]);
      tempReport3.insert();
    }
  }
  public TempMasic getTempReport3(){ return tempReport3; }
  public void removeTempReport3(){ tempReport3.remove(); }

  void createTempNameSearch() throws Exception{
    String keyNameSearch[] = {"firstName", "lastName", "bank", "branch"};
    // The branch column is 50 wide, but both insert methods cut branch names to 30 characters
    // before storing them.
    String colNames[] = {"bank","branch","applicationNo","policyNo","firstName","lastName","citizenID"};
    int laSize[]      = { 4, 50, 9, 8, 30, 30, 13};
    char laType[] = {'T','T','T','T','T','T','T'};
    tmpNameSearch = new TempMasic(colNames, laType, laSize);
    tmpNameSearch.setNoOfKey(1);
    tmpNameSearch.setKey(0, keyNameSearch);
    tmpNameSearch.buildTemp("careapp");    
  }  
  
  /**
   * Each element is an Object[] holding the first name at 1, last name at 2, application number at
   * 4, policy number at 6, bank code at 9, branch code at 10 and citizen ID at 11. The bank is
   * stored as its BankAssure abbreviation and the branch as the bank-branch name, cut to 30
   * characters.
   */
  void insertResultToTempName(Vector lvResult) throws Exception{
      String bankName = null;
      String policyNo = null;
      String applicationNo = null;
      String firstName = null;
      String lastName = null;
      String bankCode = null;
      for(int i=0;i<lvResult.size();i++){
          Object loRecord[] = (Object[])lvResult.elementAt(i);
          bankCode      = BankAssure.abb((String)loRecord[9]);
          bankName = BankBranch.getBankBranchName((String)loRecord[9], (String)loRecord[10]);
          applicationNo = (String)loRecord[4];
          policyNo = (String)loRecord[6];
          firstName =(String)loRecord[1];
          lastName =  (String)loRecord[2];
          String citizenID = (String)loRecord[11];
          tmpNameSearch.set("bank",bankCode);
          tmpNameSearch.set("branch",bankName.length()>30 ? bankName.substring(0,30) : bankName);
          tmpNameSearch.set("applicationNo",applicationNo);
          tmpNameSearch.set("policyNo",policyNo);
          tmpNameSearch.set("firstName",firstName);
          tmpNameSearch.set("lastName",lastName);
          tmpNameSearch.set("citizenID",citizenID);
          tmpNameSearch.insert();  
          System.out.println("insert tempname :"+firstName+" "+lastName); 
      }
  }
  
  /**
   * Fills the same table from results for a single bank: the code is abbreviated once, and each
   * Object[] has a different layout from the other overload, with the branch code at 0, first name
   * at 1, last name at 2, citizen ID at 3, policy number at 4 and application number at 6.
   */
  void insertResultToTempName(String bankCode,Vector lvResult) throws Exception{
      String bankAbb = BankAssure.abb(bankCode);
      String bankName = null;
      String policyNo = null;
      String applicationNo = null;
      String firstName = null;
      String lastName = null;
      for(int i=0;i<lvResult.size();i++){
          Object loRecord[] = (Object[])lvResult.elementAt(i);
          bankName = BankBranch.getBankBranchName(bankCode,(String)loRecord[0]);
          applicationNo = (String)loRecord[6];
          policyNo = (String)loRecord[4];
          firstName =(String)loRecord[1];
          lastName =  (String)loRecord[2];
          String citizenID = (String)loRecord[3];
          tmpNameSearch.set("bank",bankAbb);
          tmpNameSearch.set("branch",bankName.length()>30 ? bankName.substring(0,30) : bankName);
          tmpNameSearch.set("applicationNo",applicationNo);
          tmpNameSearch.set("policyNo",policyNo);
          tmpNameSearch.set("firstName",firstName);
          tmpNameSearch.set("lastName",lastName);
          tmpNameSearch.set("citizenID",citizenID);
          tmpNameSearch.insert();  
          System.out.println("insert tempname :"+firstName+" "+lastName); 
      }
  }
  
  /**
   * Returns one String[7] per stored row, in the column order bank, branch, application number,
   * policy number, first name, last name, citizen ID; an empty table gives an empty vector.
   */
  Vector getNameSearch(){
      Vector lvRet = new Vector();
      for(boolean flag  = tmpNameSearch.first();flag;flag = tmpNameSearch.next()){
          lvRet.addElement(new String[]{tmpNameSearch.get("bank"),tmpNameSearch.get("branch"),tmpNameSearch.get("applicationNo"),
          tmpNameSearch.get("policyNo"),tmpNameSearch.get("firstName"),tmpNameSearch.get("lastName"),tmpNameSearch.get("citizenID")});
      }
      return lvRet ;
  }
  
  void removeTempNameSearch(){
      tmpNameSearch.remove();
  }
  
  /**
   * Opens the thirteen lookup files once, reuses them for every number and closes them afterwards,
   * while loCallRecord is left open for the caller. Row i of the result belongs to
   * loTempPolicyNo[i], and an empty array gives an empty result.
   */
  String[][] detailTempPolicy(String loTempPolicyNo[],Mrecord loCallRecord) throws Exception{
    String laResult[][] = new String[loTempPolicyNo.length][iMax] ;
    Mrecord loApplicationCRecord = CFile.opens("nbapplication@cbranch");
    Mrecord loApplicationHRecord = CFile.opens("nbapplication@hbranch");
    Mrecord loDistributorRecord = CFile.opens("distributor@cunderwrite");
    Mrecord loOrdmastRecord = CFile.opens("mstpolicy","ordmast");
    Mrecord loMstpersonRecord = CFile.opens("mstperson","name");
    Mrecord loCertRecord = CFile.opens("cert@mortgage");
    Mrecord loInsuredCRecord = CFile.opens("nbinsured@cbranch");
    Mrecord loInsuredHRecord = CFile.opens("nbinsured@hbranch");
    Mrecord loScpersonRecord = CFile.opens("salesco","scperson");
    Mrecord loScbranchRecord = CFile.opens("salesco","scbranch");
    Mrecord loScstructRecord = CFile.opens("salesco","scstruct");
    Mrecord loScSmeRecord = CFile.opens("salesco","scsme");
    Mrecord loBankMovementRec = CFile.opens("bankmovement@adc");
    for(int i = 0;i<loTempPolicyNo.length;i++){
      laResult[i] = detailTempPolicy(loTempPolicyNo[i],loApplicationCRecord,loApplicationHRecord,loDistributorRecord,loOrdmastRecord,loMstpersonRecord,
      loCertRecord,loInsuredCRecord,loInsuredHRecord,loCallRecord,loScpersonRecord,loScbranchRecord,loScstructRecord,loScSmeRecord,loBankMovementRec);
    }
    loApplicationCRecord.close();
    loApplicationHRecord.close();
    loDistributorRecord.close();
    loOrdmastRecord.close();
    loMstpersonRecord.close();
    loCertRecord.close();
    loScpersonRecord.close();
    loScbranchRecord.close();
    loScstructRecord.close();
    loInsuredHRecord.close();
    loInsuredCRecord.close();
    loScSmeRecord.close();
    loBankMovementRec.close();
    return laResult;
  }
  
  /**
   * Every slot starts as "", so any lookup that finds nothing leaves an empty string rather than
   * null in the row.
   */
  String[] detailTempPolicy(String loTempPolicyNo,Mrecord loApplicationCRecord,Mrecord loApplicationHRecord,Mrecord loDistributorRecord,Mrecord loOrdmastRecord,
      Mrecord loMstpersonRecord,Mrecord loCertRecord,Mrecord loInsuredCRecord,Mrecord loInsuredHRecord,Mrecord loCallRecord,
      Mrecord loScpersonRecord,Mrecord loScbranchRecord,Mrecord loScstructRecord,Mrecord loScSmeRecord,Mrecord loBankMovementRecord) throws Exception{
    Record loApplicationRecord = null;
    Record loInsuredRecord = null;
    String loSalesID = "";
    String laResult[] = new String[iMax];
    for(int i=0;i<iMax;i++) laResult[i] = "";
    // The cbranch application is tried first and hbranch only when cbranch lacks the number; the
    // insured record is looked up only in the same branch as the application.
    if(loApplicationCRecord.equal(loTempPolicyNo)){
      loApplicationRecord = loApplicationCRecord.copy();
      if(loInsuredCRecord.equal(loTempPolicyNo)){
        loInsuredRecord = loInsuredCRecord.copy();
      }
    }
    else if(loApplicationHRecord.equal(loTempPolicyNo)){

        loApplicationRecord = loApplicationHRecord.copy();
        if(loInsuredHRecord.equal(loTempPolicyNo)){
          loInsuredRecord = loInsuredHRecord.copy();
        }
    }
    // When neither branch has the number, the cbranch record is passed to BF.initRecord and copied
    // so later get calls have a record to read; the insured record is handled the same way next.
    if(loApplicationRecord==null) {
        BF.initRecord(loApplicationCRecord);
        loApplicationRecord = loApplicationCRecord.copy();
    }
    if(loInsuredRecord==null) {
        BF.initRecord(loInsuredCRecord);
        loInsuredRecord = loInsuredCRecord.copy();
    }
    String loPolNo = loApplicationRecord.get("policyNo");
    String loPlanCode = loApplicationRecord.get("planCode");
    // Sales ID, policy number and plan code start from the application; when the master lookup
    // runs for a plan that is not bank MRTA and ordmast has the policy, all three are replaced
    // from ordmast.
    loSalesID = loApplicationRecord.get("salesID");
    if(!M.itis(loApplicationRecord.get("policyNo"),'0')){
      String loNameID = "";
      // Bank MRTA plans find the person's nameID in cert, keyed on plan code followed by policy
      // number; every other plan takes it from ordmast, keyed on the policy number alone.
      if(PlanType.isBankMRTA(loPlanCode) || PlanType.isBankMRTA_YRT(loPlanCode)){
          if(loCertRecord.equal(loApplicationRecord.get("planCode")+loApplicationRecord.get("policyNo"))) 
            loNameID = loCertRecord.get("nameID");
      }
      else{
          if(loOrdmastRecord.equal(loApplicationRecord.get("policyNo"))){
              loNameID = loOrdmastRecord.get("nameID");
              loSalesID = loOrdmastRecord.get("salesID");
              loPolNo = loOrdmastRecord.get("policyNo");
              loPlanCode = loOrdmastRecord.get("planCode");
          }          
      }
      if(loMstpersonRecord.equal(loNameID)){
         laResult[5] = loMstpersonRecord.get("firstName").trim();
         laResult[6] = loMstpersonRecord.get("lastName").trim();
         laResult[7] = getPreName(loMstpersonRecord.get("preName")).trim();
      }
    }
    // If the master lookups left the first name, last name and prename all blank, the insured
    // record supplies them instead.
    if((laResult[5]+laResult[6]+laResult[7]).trim().length()==0){
      laResult[5] = loInsuredRecord.get("firstName").trim();
      laResult[6] = loInsuredRecord.get("lastName").trim();
      laResult[7] = getPreName(loInsuredRecord.get("preName").trim());
   }
    if(loDistributorRecord.equal(loSalesID)){
        // bank code and branch code are taken from parentStrID
        String loBankCode = loDistributorRecord.get("parentStrID").substring(1,4).trim();
        String loBranchCode = BankAssure.CIMB.compareTo(loBankCode)==0  ? loDistributorRecord.get("parentStrID").substring(6,9)
                             : loDistributorRecord.get("parentStrID").substring(4,9);
      // Slots 1, 2 and 9 to 14 are filled only when the distributor file has the sales ID;
      // otherwise they stay empty.
      laResult[1]  = BankAssure.abb(loBankCode);
      laResult[2]    = getBankBranchName(loBankCode,loBranchCode,loCallRecord).trim();
      // Passing the temp policy number lets searchNameByBranch put a BAY policy's SME in place of
      // the branch BE.
      String laSearchName[] = searchNameByBranch(loBankCode,loBranchCode,loTempPolicyNo,loScpersonRecord,loScbranchRecord,loScstructRecord,loScSmeRecord,loBankMovementRecord);
      laResult[9]  = laSearchName[0].trim();
      laResult[10] = laSearchName[1].trim();
      laResult[11]   = laSearchName[2].trim();
      laResult[12]  = laSearchName[3].trim();
      laResult[13] = loBankCode;
      laResult[14] = loBranchCode;
    }
    // These four slots are set whatever the lookups found, so the application number can come from
    // the BF.initRecord copy.
    laResult[3] = loApplicationRecord.get("applicationNo").trim();
    laResult[0]  = loTempPolicyNo.trim();
    laResult[4]      = loPolNo.trim();
    laResult[8]      = loPlanCode.trim();
    return laResult;
}

  void createTempFile() throws Exception{
    String keyTempFile[] = {"status1", "receiveDate", "bankName", "firstName", "lastName"};
    String colNames[] = {"receiveDate","callType1","bankName","bankBranch","firstName","lastName",
    "applicationNo","policyNo","status1","callType2","causeType","nameBE","nameRBE","tempPolicyNo","planCode",
    "transDate","transTime","preName","telBE","telRBE"};
    // Widths follow colNames in order; nameBE and nameRBE, at 90, and telBE and telRBE receive the
    // names and phones that searchNameByBranch returns.
    int laSize[]      = { 8, 1, 4, 30, 30,30,
    9,8,1,7,8,90,90,8,4,
    8,6,20,40,40};
    char laType[] = {'T','T','T','T','T','T',
    'T','T','T','T','T','T','T','T','T',
    'T','T','T','T','T'};
    tmpFile = new TempMasic(colNames, laType, laSize);
    tmpFile.setNoOfKey(1);
    tmpFile.setKey(0, keyTempFile);
    tmpFile.buildTemp("careapp");    
  }
  
  public static String getPreName(String loPreName)throws Exception{
    // The input is trimmed first, and when Prename has no abbreviation for it the trimmed input
    // comes back unchanged.
    loPreName = loPreName.trim();
    String lsPreName = Prename.getAbb(loPreName);
    return lsPreName !=null? lsPreName: loPreName;
  }
  
  String getBankBranchName(String loBankCode,String lsBranch,Mrecord loCallRecord) throws Exception{
    String lsBankBranchName  = "";
    // The call file is keyed on bank code followed by branch code; a match returns at most the
    // first 30 characters of the name, and no match returns "".
    if(loCallRecord.equal(loBankCode+lsBranch)){
      return loCallRecord.get("bankBranchName").length()>30 ? loCallRecord.get("bankBranchName").substring(0,30) : loCallRecord.get("bankBranchName");
    }
    return lsBankBranchName;
  }
  
  void insertTemp(Mrecord loCallRecord,String laResult[],Mrecord loCallStatus)throws Exception{
      // Appending the largest eight- and six-digit values after the call's key makes equalLess
      // land on the last callstatus entry at or below that key, so status1 comes from this call's
      // latest entry. The three checks below reject a landing on another policy or on a different
      // transaction date or time, and in that case no row is added.
      if(!loCallStatus.equalLess(loCallRecord.get("tempPolicyNo")+loCallRecord.get("transDate")+loCallRecord.get("transTime")+"99999999"+"999999")){
        return;
      }
      if(loCallStatus.get("tempPolicyNo").compareTo(loCallRecord.get("tempPolicyNo"))!=0) {
        return;
      }
      if(loCallStatus.get("transDate").compareTo(loCallRecord.get("transDate"))!=0) {
        return;
      }
      if(loCallStatus.get("transTime").compareTo(loCallRecord.get("transTime"))!=0) {
        return;
      }
      tmpFile.set("receiveDate",loCallRecord.get("receiveDate"));
      tmpFile.set("status1",loCallStatus.get("status1"));
      tmpFile.set("callType1",loCallRecord.get("callType1"));
      tmpFile.set("callType2",loCallRecord.get("callType2"));
      tmpFile.set("causeType",loCallRecord.get("causeType"));
      tmpFile.set("transDate",loCallRecord.get("transDate"));
      tmpFile.set("transTime",loCallRecord.get("transTime"));
      // laResult must be a detailTempPolicy row; slots 13 and 14, the raw codes, are not stored.
      tmpFile.set("tempPolicyNo",laResult[0]);
      tmpFile.set("bankName",laResult[1]);
      tmpFile.set("bankBranch",laResult[2]);
      tmpFile.set("applicationNo",laResult[3]);
      tmpFile.set("policyNo",laResult[4]);
      tmpFile.set("firstName",laResult[5]);
      tmpFile.set("lastName",laResult[6]);
      tmpFile.set("preName",laResult[7]);
      tmpFile.set("planCode",laResult[8]);
      tmpFile.set("nameBE",laResult[9]);
      tmpFile.set("nameRBE",laResult[10]);
      tmpFile.set("telBE",laResult[11]);
      tmpFile.set("telRBE",laResult[12]);
      tmpFile.insert();
  }
  
  /**
   * Returns two parallel vectors: element i of the first is a String[20] for tmpFile row i, and
   * element i of the second is the Vector of that call's status entries. Each entry is a String[6]
   * of status date, status time, detail text, status1, user name and status2. The table is removed
   * at the end, so this runs once per createTempFile.
   */
  Vector[] getResult() throws Exception{
    String lsLastStatus    = "";
    String lsUserName = "";
    Mrecord loCallStatus = CFile.opens("bcc","callstatus");
    Mrecord loCallDetail = CFile.opens("bcc","calldetail");
    Mrecord loUserRecord = CFile.opens("employee@srvpayroll");
    Mrecord loNameRecord = CFile.opens("name@srvpayroll");
    Vector lvResultCallStatus = new Vector();
    Vector lvResultPolicy     = new Vector();
    String lsCallDetail = "";
    for(boolean flag = tmpFile.first();flag;flag=tmpFile.next()){
      Vector lvResultDetailCall = new Vector();
      // The inner loop reuses flag. It starts at the first callstatus entry at or after the call's
      // key and runs while that entry keeps the same temp policy number, transaction date and
      // time; the outer loop's next() sets flag again afterwards.
      for(flag = loCallStatus.equalGreat(tmpFile.get("tempPolicyNo")+tmpFile.get("transDate")+tmpFile.get("transTime"));flag&&
      loCallStatus.get("tempPolicyNo").compareTo(tmpFile.get("tempPolicyNo"))==0 &&
      loCallStatus.get("transDate").compareTo(tmpFile.get("transDate"))==0 &&
      loCallStatus.get("transTime").compareTo(tmpFile.get("transTime"))==0;flag = loCallStatus.next()){
        lsCallDetail = "";
        // Every calldetail line filed under this status's policy number, status date and status
        // time is joined, each followed by a newline; a status with no detail lines gives "".
        loCallDetail.equalGreat(loCallStatus.get("tempPolicyNo")+loCallStatus.get("statusDate")+loCallStatus.get("statusTime"));
        for(;flag && loCallStatus.get("tempPolicyNo").compareTo(loCallDetail.get("tempPolicyNo"))==0 &&
        loCallStatus.get("statusDate").compareTo(loCallDetail.get("statusDate"))==0 &&
        loCallStatus.get("statusTime").compareTo(loCallDetail.get("statusTime"))==0;flag = loCallDetail.next()){
          lsCallDetail = lsCallDetail +  loCallDetail.get("detail")+"\n";
        }
        lsUserName = "";
        // The user name needs both the employee record and its name record, otherwise it stays
        // empty; the prename abbreviation is joined to the first name with no space.
        if(loUserRecord.equal(loCallStatus.get("userID")) && loNameRecord.equal(loUserRecord.get("nameID"))){
            lsUserName = getPreName(loNameRecord.get("preNameCode")) +loNameRecord.get("firstName")+" "+loNameRecord.get("lastName");
        }
        lvResultDetailCall.add(new String[]{loCallStatus.get("statusDate") ,loCallStatus.get("statusTime") ,
        lsCallDetail,loCallStatus.get("status1"),lsUserName,loCallStatus.get("status2")});
      }
      // The last status collected supplies the call's status column. insertTemp only adds a row
      // after finding a callstatus entry with the same three fields, and a row without one here
      // would make elementAt(-1) throw.
      lsLastStatus = ((String[])lvResultDetailCall.elementAt(lvResultDetailCall.size()-1))[3];
      // Callers index this order: temp policy number, transaction date and time, receive date,
      // bank, branch, application and policy numbers, plan, prename, names, callType1, last
      // status, callType2, cause, BE and RBE names, and their phones.
      lvResultPolicy.add(new String[]{tmpFile.get("tempPolicyNo"),tmpFile.get("transDate"),tmpFile.get("transTime") ,tmpFile.get("receiveDate"),
      tmpFile.get("bankName"),tmpFile.get("bankBranch"),tmpFile.get("applicationNo"),tmpFile.get("policyNo") ,tmpFile.get("planCode") ,
      tmpFile.get("preName"),tmpFile.get("firstName") ,tmpFile.get("lastName") ,tmpFile.get("callType1") ,lsLastStatus,tmpFile.get("callType2") ,tmpFile.get("causeType") ,
      tmpFile.get("nameBE") ,tmpFile.get("nameRBE") ,tmpFile.get("telBE"),tmpFile.get("telRBE") });   
      lvResultCallStatus.add(lvResultDetailCall); 
    }
    tmpFile.remove();
    loCallStatus.close();
    loCallDetail.close();
    loUserRecord.close();
    loNameRecord.close();
    Vector lvResult[] = new Vector[]{lvResultPolicy,lvResultCallStatus};
    return lvResult;
  } 
  /**
   * The branch's BE and RBE as the full form gives them, for callers without a policy: with no
   * bankmovement file there is no SME to put in place of the BE.
   */
  public String[] searchNameByBranch(String lsBankCode,String lsBranchCode,Mrecord loScpersonRecord,Mrecord loScbranchRecord,Mrecord loScstructRecord) throws Exception{
    // The empty temp policy number is never read, because the BAY step is skipped when the
    // bankmovement file is null.
    return searchNameByBranch(lsBankCode,lsBranchCode,"",loScpersonRecord,loScbranchRecord,loScstructRecord,null,null);
  }

  public String[] searchNameByBranch(String lsBankCode,String lsBranchCode,String tempPolNo,Mrecord loScpersonRecord,Mrecord loScbranchRecord,Mrecord loScstructRecord,Mrecord loScSmeRecord,Mrecord loBankMovementRecord) throws Exception{
    String lsBank = "";
    String lsBankName = "";
    String lsBankRelName = "";
    String lsBankTelephone = "";
    String lsBankRelTelephone = "";
    // Only CIMB and BAY have BE records; any other bank gets four empty strings.
    if (lsBankCode.compareTo(BankAssure.CIMB)!=0 && lsBankCode.compareTo(BankAssure.BAY)!=0){
        return new String[]{lsBankName,lsBankRelName,lsBankTelephone,lsBankRelTelephone};
    }
    // Keys in the salesco files begin with "C" for CIMB and "B" for BAY.
    lsBank = BankAssure.CIMB.compareTo(lsBankCode)==0 ? "C" : "B";
    // A CIMB branch code from detailTempPolicy has three characters; the "00" prefix makes it
    // five, the same length as the other bank's code.
    if(lsBank.compareTo("C")==0) lsBranchCode = "00"+lsBranchCode;
    // The chain goes from the branch to its salesID, then from that salesID's scstruct entry to
    // its own salesID and parentID, then to scperson for each: the first gives the BE, the parent
    // the RBE. One scperson record serves both lookups, so the BE fields are read before it moves
    // on.
    if(loScbranchRecord.equal(lsBank+lsBranchCode)){
        if(loScstructRecord.equal(lsBank+loScbranchRecord.get("salesID"))) {
            String lsSalesId = loScstructRecord.get("salesID");
            String lsRelSalesId = loScstructRecord.get("parentID");
            if(loScpersonRecord.equal(lsBank+lsSalesId)){
                lsBankName = getPreName(loScpersonRecord.get("preName"))+loScpersonRecord.get("firstName")+" "+loScpersonRecord.get("lastName");
                lsBankTelephone     = loScpersonRecord.get("mobilePhone"); 
            }
            if(loScpersonRecord.equal(lsBank+lsRelSalesId)){
                lsBankRelTelephone = loScpersonRecord.get("mobilePhone");
                lsBankRelName      = getPreName(loScpersonRecord.get("preName"))+loScpersonRecord.get("firstName")+" "+loScpersonRecord.get("lastName");
            }
        }
    }
    // For a BAY policy found in bankmovement, the SME's salesperson replaces the BE name and
    // phone; the RBE still comes from the branch chain.
    if(BankAssure.BAY.compareTo(lsBankCode)==0 && loBankMovementRecord!=null){
        if(loBankMovementRecord.equal(BankAssure.BAY+tempPolNo)){                                          
              // equalGreat can land on a later key, so bankFlag and smeCode are checked before the
              // record is used.
              if(loScSmeRecord.equalGreat("B"+loBankMovementRecord.get("smeCode"))){
                  if(loScSmeRecord.get("bankFlag").compareTo("B")==0 && loScSmeRecord.get("smeCode").compareTo(loBankMovementRecord.get("smeCode"))==0){
                      if(loScpersonRecord.equal("B"+loScSmeRecord.get("salesID"))){
                          lsBankName = getPreName(loScpersonRecord.get("preName"))+loScpersonRecord.get("firstName")+" "+loScpersonRecord.get("lastName");
                          lsBankTelephone     = loScpersonRecord.get("mobilePhone");
                      }
                  }
              }
        }
    }

    // The order is BE name, RBE name, BE phone, RBE phone, which detailTempPolicy stores in slots
    // 9 to 12.
    return new String[]{lsBankName,lsBankRelName,lsBankTelephone,lsBankRelTelephone};
}  
  
  /**
   * Opens and closes its own files. For BAY, an SME found through bankmovement gives the BE from
   * scsme's salesperson and the second name from the distributor file, and the method returns
   * there; otherwise the branch chain gives the BE alone and the second name stays empty.
   */
  public String[] searchNameBEAndNameSME(String lsBankCode,String lsBranchCode,String lsPolicyNo) throws Exception{
       String ssPersonBE = "";
       String ssPersonSME = "";
       String lsBank = "";
     if (lsBankCode.compareTo(BankAssure.CIMB)!=0 && lsBankCode.compareTo(BankAssure.BAY)!=0){
           System.out.println("xxxx bank code :"+lsBankCode+" "+ "no BE/BH !");
            return new String[]{ssPersonBE,ssPersonSME};
        }
    Mrecord loBankMovementRec = CFile.opens("adc","bankmovement");      
      if(BankAssure.BAY.compareTo(lsBankCode)==0){                                              //bay
        if(loBankMovementRec.equal(BankAssure.BAY+lsPolicyNo)){
            Mrecord loScSmeRecord = CFile.opens("salesco","scsme");      
            if(loScSmeRecord.equalGreat("B"+loBankMovementRec.get("smeCode"))){
                if(loScSmeRecord.get("bankFlag").compareTo("B")==0 && loScSmeRecord.get("smeCode").compareTo(loBankMovementRec.get("smeCode"))==0){
                    Mrecord loScpersonRecord = CFile.opens("salesco","scperson");
                    Mrecord loDistributorRecord = CFile.opens("cunderwrite","distributor");      
                    // The distributor lookup runs after start(3), with a key made of the fixed
                    // text shown around the SME code.
                    loDistributorRecord.start(3);
                    if(loScpersonRecord.equal("B"+loScSmeRecord.get("salesID"))){
                        ssPersonBE = getPreName(loScpersonRecord.get("preName"))+loScpersonRecord.get("firstName")+" "+loScpersonRecord.get("lastName");                    
                    }
                    if(loDistributorRecord.equal("B025"+loBankMovementRec.get("smeCode")+"V")){
                    ssPersonSME = loDistributorRecord.get("firstName");                    
                    }
                    loDistributorRecord.close();
                    loScpersonRecord.close();
                    loScSmeRecord.close();
                    loBankMovementRec.close();
                        return new String[]{ssPersonBE,ssPersonSME};
                }
            }
            // Reached only when the SME lookup failed; the shared close of bankmovement below
            // covers this path and the CIMB path.
            loScSmeRecord.close();
        }
      }
    loBankMovementRec.close();
    Mrecord loScpersonRecord = CFile.opens("salesco","scperson");
    Mrecord loScbranchRecord = CFile.opens("salesco","scbranch");
    Mrecord loScstructRecord = CFile.opens("salesco","scstruct");
    // CIMB branches get the same "00" prefix here as in searchNameByBranch.
    lsBank = BankAssure.CIMB.compareTo(lsBankCode)==0 ? "C" : "B";
    if(lsBankCode.compareTo(BankAssure.CIMB)==0){  //cimb
      lsBranchCode = "00"+lsBranchCode;
    }    
    if(loScbranchRecord.equal(lsBank+lsBranchCode)){
        if(loScstructRecord.equal(lsBank+loScbranchRecord.get("salesID"))){
            String lsSalesId = loScstructRecord.get("salesID");
            if(loScpersonRecord.equal(lsBank+lsSalesId)){
                ssPersonBE = getPreName(loScpersonRecord.get("preName"))+loScpersonRecord.get("firstName")+" "+loScpersonRecord.get("lastName");
            }
        }
    }
    loScpersonRecord.close();
    loScbranchRecord.close();
    loScstructRecord.close();
   return new String[]{ssPersonBE,ssPersonSME};
 }

  
  /**
   * Returns the BE and RBE names of a branch with a space between the prename and the first name,
   * unlike searchNameByBranch; the branch code is used exactly as given.
   */
  public String[] searchFullNameByBranch(String lsBankCode,String lsBranchCode,Mrecord loScpersonRecord,Mrecord loScbranchRecord,Mrecord loScstructRecord)throws Exception{
    String lsBank = "";
    // Only CIMB and BAY continue; any other bank prints a notice and gets two empty strings.
    if (lsBankCode.compareTo(BankAssure.CIMB)==0 || lsBankCode.compareTo(BankAssure.BAY)==0) {
      ;
    } else {
        System.out.println("xxxx bank code :"+lsBankCode+" "+ "no BE/BH !");
        return new String[]{"",""};
    }
    lsBank = BankAssure.CIMB.compareTo(lsBankCode)==0 ? "C" : "B";
    if(lsBank.compareTo("C")==0){
    }
    String lsFullNameBE = "";
    String lsFullNameRBE = "";
    if(loScbranchRecord.equal(lsBank+lsBranchCode)){
      if(loScstructRecord.equal(lsBank+loScbranchRecord.get("salesID"))){  
          String lsSalesId = loScstructRecord.get("salesID");
          if(loScpersonRecord.equal(lsBank+lsSalesId)){
              lsFullNameBE = getPreName(loScpersonRecord.get("preName"))+" "+loScpersonRecord.get("firstName")+" "+loScpersonRecord.get("lastName");
          }
          if(loScpersonRecord.equal(lsBank+loScstructRecord.get("parentID"))){
          String lsPreName = getPreName(loScpersonRecord.get("preName"));
        lsFullNameRBE = lsPreName+" "+loScpersonRecord.get("firstName")+" "+loScpersonRecord.get("lastName");
          }
      }
    }
    return new String[]{lsFullNameBE,lsFullNameRBE};
  }
}
