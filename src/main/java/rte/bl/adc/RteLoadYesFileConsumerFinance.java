/*
 * Loads bank-submitted application files for one bank code from a submit folder into the
 * application tables, then reports the outcome. The constructor lists the folder and calls
 * loadText for each file. loadText moves names already found in the id log to the Dup folder.
 * Otherwise it validates a .txt file or loads a .xls/.xlsx file, creates a temporary policy number
 * for each row, and inserts confirm, beneficiary, address, reserve, health and tax records under a
 * new lot. Each processed file gets a result workbook queued in sendResult; a file that throws is
 * moved to the Error folder, queued in sendErr, reported and ends the process. Once all files are
 * done, the lot IDs collected in alotID go to updateAppClass.result, and sendDiff reports the
 * queued lists last.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import layout.bean.adc.YesaddressBean;
import layout.bean.adc.YesaddressRecord;
import layout.bean.adc.YesbeneficiaryBean;
import layout.bean.adc.YesbeneficiaryRecord;
import layout.bean.adc.YesconfirmBean;
import layout.bean.adc.YesconfirmRecord;
import layout.bean.adc.YeshealthquestionBean;
import layout.bean.adc.YesidlogBean;
import layout.bean.adc.YesreserveBean;
import layout.bean.adc.YesreserveRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.SendEmailYesFileResult;
import rte.bl.adc.upload.leadfile.LeadFileManager;
import rte.bl.branch.newcase.RteSaveNbnewappfield;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.adc.ADCUtility;
import utility.adc.ValidateYesFileCF;
import utility.grouplife.mortgage.MortgageService;
import utility.personnel.support.ZArray;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteLoadYesFileConsumerFinance {

  /**
   * Starts as UserInfo.getInstance() and is passed to every AdcCenter and save call made during
   * the load.
   */
  private UserInfo u = UserInfo.getInstance();
  AdcCenter adc = new AdcCenter();
  /**
   * Both default to true and are overwritten by the constructor, each becoming true only when its
   * argument is exactly "Y".
   */
  boolean isTest =true, isSend = true;
  String bankCode = "";
  String tlbranch="";
  /**
   * Grows by "lot:" for each file whose rows were inserted; two such files with lots L1 and L2
   * leave "L1:L2:".
   */
  String alotID = "";
  /**
   * Folder prefix for result workbooks; writeDiff appends the file name directly, so it should end
   * with a separator.
   */
  String returnPathName = "";
  String detailFile = "" ;
  /**
   * Third and fourth characters of DateInfo.sysDate(), taken once per instance and used for the id
   * log and the application update.
   */
  String yy = DateInfo.sysDate().substring(2, 4);
  UpdateApplicationByYesFileCF updateAppClass = new UpdateApplicationByYesFileCF();
  /**
   * Rows for the results report: a duplicate adds {"", fileName, logged sysDate}, and a processed
   * file adds {workbook path, fileName, row count, error count, "F"}.
   */
  ArrayList<String[]> sendResult = new ArrayList<String[]>();
  /**
   * Rows for the error report, each {error folder + fileName, fileName, ""}; only the failure
   * branch of loadText adds to it.
   */
  ArrayList<String[]> sendErr = new ArrayList<String[]>();

  /**
   * The constructor performs the whole load, so a user set here affects only later calls on an
   * existing instance.
   */
  public void setUserInfo(UserInfo u) {
    this.u = u;
  }

    /**
     * Expects seven arguments in constructor order: bank code, branch, submit path, done path,
     * result path, test flag and send flag; fewer throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        new RteLoadYesFileConsumerFinance(args[0],args[1],args[2] ,args[3],args[4],args[5],args[6]) ;
    }

  /**
   * pathName is joined to file names without a separator in loadText, so it should end with one;
   * the Dup and Error folders are derived by replacing "Submit" in it.
   */
  RteLoadYesFileConsumerFinance(String bankCode, String tlbranch
          , String pathName , String pathName2, String returnPathName2, String isTest, String isSend) throws Exception{

    System.out.println("RteLoadYesFileConsumerFinance -- start ::");
    this.bankCode = bankCode;
    this.tlbranch = tlbranch;
    this.returnPathName = returnPathName2;
    this.isTest = (isTest.compareTo("Y")==0);
    this.isSend = (isSend.compareTo("Y")==0);

    System.out.println("yy "+yy);

    // Files are handled in the order File.listFiles returns them, which that API does not sort.
    ArrayList<String> arrayList = readInFolder(pathName);
    for(int i=0 ; i<arrayList.size() ; i++){

      String fileName = arrayList.get(i);
      System.out.println("RteLoadYesFileConsumerFinance -- pathName + FileName >> "+pathName+fileName);
      boolean LoadStatus = loadText(pathName, fileName);

      // Only files that loadText reports as processed move to pathName2; duplicates have already
      // gone to Dup, and unsupported extensions stay in the submit folder.
      if(LoadStatus){
          movePath(pathName, pathName2, fileName);
      }

    }

    System.out.println("RteLoadYesFileConsumerFinance -- alotID -- >> "+alotID);
    // The application update runs only when at least one lot was created in this run.
    if(alotID.trim().length()>0){
      // isTest and isSend here are the constructor's String parameters, which shadow the fields,
      // so the raw arguments such as "Y" are passed rather than the booleans.
      updateAppClass.result(new String[]{
              bankCode,yy,alotID,tlbranch,isTest,isSend});
    }

    // Runs once after the loop; the failure branch of loadText also calls it before exiting.
    sendDiff();

    System.out.println("RteLoadYesFileConsumerFinance -- start ::");
  }

  private void movePath(String oldPathName, String newPathName, String fileName) {

    System.out.println("RteLoadYesFileConsumerFinance -- movePath -- start ::");
    System.out.println("Old PathName >>"+oldPathName);
    System.out.println("New PathName >>"+newPathName);
    System.out.println("fileName >>"+fileName);

    // The boolean from renameTo is not checked, so a move that cannot happen leaves the file where
    // it was and processing continues.
    File myFile = new File(oldPathName + "/" + fileName);
    myFile.renameTo(new File(newPathName + "/" + fileName));
    System.out.println("RteLoadYesFileConsumerFinance -- movePath -- end ::");
  }

  /**
   * Returns the names of regular files only, skipping subdirectories; File.listFiles returns null
   * when the path is not a readable directory, and the loop would then throw NullPointerException.
   */
  private ArrayList<String> readInFolder(String pathName) {
    String path = pathName; //specify your directory
    File folder = new File(path);
    File[] listOfFiles = folder.listFiles();

    ArrayList<String> arrayList = new ArrayList<String>();
    for (File file : listOfFiles) {
      if (file.isFile()) {
        arrayList.add(file.getName());
      }
    }

    return arrayList;
  }

  /**
   * Derives a tax flag from the reserve entry with sequence "09": "Y" gives "1", "N" gives "2",
   * and any other value or a missing entry gives "3". It saves the flag through
   * RteSaveNbnewappfield. Checked exceptions are wrapped in RuntimeException, which loadText's
   * catch still handles.
   */
  private void saveTax(String tempPolicyNo){

    try {
      String tax_flag = "3";
      YesreserveBean yesreserveBean = adc.getYesreserveBySeqNo(u, tempPolicyNo, "09");
      if( yesreserveBean != null) {
        if ((yesreserveBean.getInfo().trim()).compareTo("Y") == 0) {
          tax_flag = "1";
        } else if ((yesreserveBean.getInfo().trim()).compareTo("N") == 0) {
          tax_flag = "2";
        }
      }


      String[] tmp = {tempPolicyNo, tax_flag , ""};
      new RteSaveNbnewappfield().execute(u, tmp);
    }catch (Exception ex){ex.printStackTrace(); throw new RuntimeException(ex);}

  }

  /**
   * Case-sensitive check of the text after the last dot, so "a.TXT" and a name without a dot both
   * return false.
   */
  boolean isText(String fileName){

    int dotPos= fileName.lastIndexOf(".");
    if (dotPos<0) return false;

    String typeFile = fileName.substring(dotPos + 1);
    System.out.println("txt typeFile >> " + typeFile);
    if(typeFile.compareTo("txt")==0) return true;

    return false;
  }

  /**
   * Accepts only lower-case "xls" or "xlsx" after the last dot.
   */
  boolean isExcel(String fileName){

    int dotPos= fileName.lastIndexOf(".");
    if (dotPos<0) return false;
    String typeFile = fileName.substring(dotPos + 1);
    System.out.println("xls typeFile >> " + typeFile);

    if(typeFile.compareTo("xls")==0 ||typeFile.compareTo("xlsx")==0) return true;

    return false;

  }

  @SuppressWarnings("unchecked")
  private boolean loadText(String pathName, String inputFile) throws Exception {
    System.out.println("RteLoadYesFileConsumerFinance -- loadText -- FileName >> "+inputFile);
    try {

      // Duplicate detection asks the id log for an entry with this bank code and file name;
      // insertLog later writes such entries.
      YesidlogBean yesidlogBean = AdcCenter.getYesidlogByFileName(u,bankCode,inputFile);

      if(yesidlogBean!=null){
        // String.replace changes every "Submit" in the path, not only the last folder name.
        movePath(pathName, pathName.replace("Submit","Dup") ,inputFile);
        sendResult.add(new String[]{"",inputFile,yesidlogBean.getSysDate()});
        return false;
      }

      ArrayList dataResult = null;
      ArrayList dataCorrect = null;
      String[] headerInDiffFile = null;

      // dataResult index 0 holds the rows echoed into the result file and index 1 the list passed
      // to writeDiff as its second argument. Indices 2 to 6, when present, hold the confirm,
      // beneficiary, address, reserve and health rows, aligned by position.
      if(isText(inputFile)) {

        ValidateYesFileCF data =
                  new ValidateYesFileCF(bankCode, pathName + inputFile);
          dataResult = data.getValidateYesFileCFName(bankCode, pathName + inputFile);
        dataCorrect = (ArrayList)dataResult.get(0);
      }else if(isExcel(inputFile)) {

        LeadFileManager leadFileManager = new LeadFileManager(tlbranch,bankCode
                    , pathName + inputFile);
        leadFileManager.load();
        dataResult = leadFileManager.getDataForInsertYesFile();
        dataCorrect = (ArrayList)dataResult.get(0);
        // Only Excel input supplies its own header; text input falls back to getHeader below.
        headerInDiffFile = LeadFileManager.getFileHeaderResult();

      } else {
        return false;
      }

      String lot = "";
      // A result with no more than two lists has nothing to insert, and only its rows are marked.
      if(dataResult.size() > 2) {

        System.out.println("****************** INSERT_INTO_Yesconfirm********************");

        // The lot and its id log entry are created before any row is inserted.
        lot = adc.genYeslot(u, bankCode);
        insertLog(lot, inputFile, yy, "");

        ArrayList dataCorrect2 = (ArrayList) dataResult.get(2);
        ArrayList dataCorrect3 = (ArrayList) dataResult.get(3);
        ArrayList dataCorrect4 = (ArrayList) dataResult.get(4);
        ArrayList dataCorrect5 = (ArrayList) dataResult.get(5);
        System.out.println(" arrYesAddressData size() " + dataCorrect4.size());
        System.out.println(" arrYesReserveData size() " + dataCorrect5.size());
        ArrayList dataCorrect6 = (ArrayList)dataResult.get(6);
        String tempPolicyNo = "";
        // For each row the temporary policy number comes first because every later insert is keyed
        // on it. saveTax runs last because it reads a reserve entry written in this same pass.
        // Non-empty lists 3 to 6 need at least as many entries as list 2, or get(j) throws and the
        // file takes the error path.
        for (int j = 0; j < dataCorrect2.size(); j++) {

          tempPolicyNo = getTempPolicyNo((String[]) dataCorrect2.get(j));
          System.out.println("RteLoadYesFileConsumerFinance -- loadText -- tempPolicyNo >> "+tempPolicyNo);

          // The same String[] passed to getTempPolicyNo is passed here, so values that method
          // writes back into it for PA90Day plans reach the confirm record.
          insertYesConfirmData((String[]) dataCorrect2.get(j),tempPolicyNo,lot); //insert yesconfirm

          if(dataCorrect3.size()>0) {
            inserYesBeneficiarytData((String[]) dataCorrect3.get(j),tempPolicyNo); //insert yesbeneficiary
          }

          if(dataCorrect4.size()>0) {
            insertYesAddressData((String[]) dataCorrect4.get(j),tempPolicyNo); //insert YesAddress
          }

          if(dataCorrect5.size()>0) {
            inserYesReserveData((String[]) dataCorrect5.get(j),tempPolicyNo); //insert YesReserve
          }

          if(dataCorrect6.size()>0){ // Insert Health
            inserYesHealthquestion((String[]) dataCorrect6.get(j) , tempPolicyNo);
          }

          saveTax(tempPolicyNo);

          // Prefixes the echoed row with its policy number, e.g. row "A|B" with number "X1"
          // becomes "X1|A|B"; this relies on index 0 and index 2 listing rows in the same order.
          dataCorrect.set(j, tempPolicyNo+"|"+dataCorrect.get(j) );
        }

        alotID += lot+":";

      }else{

        for (int j = 0; j < dataCorrect.size(); j++) {
          // Rows with no inserts get a blank first column where a policy number would otherwise
          // be.
          dataCorrect.set(j, " |"+dataCorrect.get(j) );
        }

      }

      // Result rows, the second list and the header are written to a workbook, which is then
      // queued for the results report.
      if(headerInDiffFile==null) headerInDiffFile = getHeader();
      writeDiff(dataCorrect,
                (ArrayList) dataResult.get(1), inputFile,headerInDiffFile);

    }catch(Exception ex){

      System.out.println("RteLoadYesFileConsumerFinance -- loadText -- CATCH err ::");
      // The sendErr path is the Error folder joined to the file name with no separator added.
      String newPath =  pathName.replace("Submit","Error");
      movePath(pathName, newPath ,inputFile);
      System.out.println("errorPath >> "+newPath);
      System.out.println("filename >> "+inputFile);
      sendErr.add(new String[]{newPath+inputFile,inputFile,""});
      sendDiff();

      ex.printStackTrace();
      System.exit(1);
    }

    return true;
  }

  /**
   * Splits on "-"; with fewer than two parts, such as a value with no dash, it returns "1".
   * Otherwise it returns "2" when M.cmps of the second part against "1" is non-zero, and "1" when
   * it is zero.
   */
  String getFamilyType(String familyfield) {

    System.out.println("getFamilyType >> " + familyfield);
    String[] t = familyfield.split("-");

    for(int j=0 ; j<t.length ; j++) {
      System.out.println("t["+j+"] == " + t[j]);
    }

    if (t.length >= 2) {
      if (M.cmps(t[1], "1") != 0) return "2";
    }

    return "1";

  }

  /**
   * A blank field becomes "26"; otherwise the code comes from ADCUtility.getOccupationCode and is
   * replaced by "26" when M.itis(result, '0') holds.
   */
  String getOccupationCode(String occField) {

    System.out.println("getOccupationCode >> " + occField);
    if(occField.trim().length()==0) return "26";

    occField = ADCUtility.getOccupationCode(occField);
    if(M.itis(occField,'0')) occField = "26";

    System.out.println("C2 getOccupationCode >> " + occField);
    return occField;

  }

  /**
   * Splits on "/" and rebuilds the parts as year+month+day before DateInfo.toBE. pos 2 reads the
   * input as month/day/year, e.g. "M/D/Y" gives "YMD"; any other pos reads day/month/year. A blank
   * date returns "00000000" unconverted. Fewer than three parts throws
   * ArrayIndexOutOfBoundsException, and parts are not zero-padded.
   */
  String reformDateAC(String date,int pos){

      if(date.trim().length()==0) return "00000000";

      String[] arrString = date.split("/");

      if(pos==2){
        return DateInfo.toBE(arrString[2] + arrString[0] + arrString[1]);
      }

      return DateInfo.toBE(arrString[2] + arrString[1] + arrString[0]);
  }

  /**
   * Reads fixed columns of a confirm row: 4 plan, 5 term, 9 agent, 10 branch name, 11 company, 14
   * family field, 15 sum assured, 18 time, 19 birth date, 20 occupation, 44 start date and 54
   * rate. It builds the insert-case parameters for one of three plan families and returns the
   * temporary policy number that the case service gives back. PA90Day plans read their dates
   * month-first.
   */
  String getTempPolicyNo(String[] userData) throws Exception {

    int posTime=1;
    String planCode =  userData[4];
    if(PlanType.isPA90Day(planCode)) posTime=2;

    ZArray.show(userData);

    String sumAssure = userData[15];
    String insTime= M.setlen(userData[18],2);
    String insTerm= userData[5];
    String rate= userData[54];
    String sex = getFamilyType(userData[14]);
    String bankAgentCode =  userData[9];
    String bankBranchName = userData[10];
    String insCompanyCode = userData[11];
    String insBirthDate = reformDateAC(userData[19],posTime);
    String occCode = userData[20];
    String srtDate = reformDateAC(userData[44], posTime);
    String bankDate = reformDateAC(userData[44], posTime);
    String sysDate = DateInfo.sysDate();

    String PremiumSum="";
    String[] paramS = null;

    // Non-MRTA plans go to RteBankInsertCase with a 34-element array; the other two branches use
    // RteBankInsertCase_CL with a 72-element array.
    if(PlanType.isBankMRTA(planCode) == false){

      TLPlan plan = PlanSpec.getPlan(planCode);
      String fixTopUp =  "0";
      String rateTopup = "0";
      String SAsum;

      // For plans other than GI31 and GI37, the sum comes from plan.sum and the premium from
      // plan.premium plus the third element of each rider entry. GI31 and GI37 take the sum from
      // column 29 and add no riders.
      if(planCode.compareTo("GI31")!=0 && planCode.compareTo("GI37")!=0 ){
        SAsum = plan.sum(sumAssure, insTime, insTerm);
        PremiumSum = plan.premium(sumAssure, insTime, rate, SAsum);
        Vector riderList = plan.riderType(rate, insTime, "2", insTerm);

        for(int i=0 ; i<riderList.size() ; i++)
          PremiumSum = M.addnum(PremiumSum,((String[])riderList.elementAt(i))[2]) ;

      }else {
        SAsum = M.addnum(userData[29],"0",0);
        PremiumSum = plan.premium(sumAssure, insTime, rate, SAsum);
      }

      paramS = new String[]{
              //Assign
              this.tlbranch,
              this.bankCode,
              "",
              bankBranchName,
              insCompanyCode,
              "00001",                    // installationmentnumber
              "00000001",               // installationfromuser
              "00000001",               // installationtouser
              planCode,
              insBirthDate,
              occCode,
              PremiumSum,  // Premium
              bankDate,            // bankresponsedate
              "A",                      // objectivetype
              BankAssure.getUserApprove(),   // assurancetype
              "",                       // problemcode
              "",            // binfamilystatus
              sumAssure,                      // amount
              "00000000",               // amountapprove
              "",                       // laterrate
              srtDate,                  // srtdate
              insTime,
              rate,
              SAsum,
              "",                       // topup
              "",                       // topuprate
              "2",
              "",                      // fixedtopup
              sysDate,
              "0",//popupcode
              "",                      //specialrate
              bankAgentCode,
              insTerm,
              "00000000"              // activate

      };

      for(int k =0 ; k<paramS.length ; k++)
        System.out.println("getTempPolicyNo  paramS["+k+"]=" + paramS[k]);

      // The case service takes a Vector holding the parameter array and a null second element.
      Vector param = new Vector();
      param.add(paramS);
      param.add(null);
      return getTempPolicyNoOL(param);

    }else if(PlanType.isMRTAPAPlan(planCode)){ //Insert PA

      String waitingPeriod =  "1";
      String SAsum = "";
      String planrate = "S";

      if(PlanType.isPA90Day(planCode)){
        // For PA90Day plans, insTime is derived from the first four characters (the year part) of
        // srtDate and insBirthDate, kept to two digits as above. reformDateAC returns "00000000" for
        // a blank date, so substring(0,4) always has enough characters.
        insTime = M.setlen(M.subnum( srtDate.substring(0,4) , insBirthDate.substring(0,4) ),2);
        // The recalculated time, rate "8" and term "1" are written back into the caller's array so
        // the confirm record inserted next stores the same values.
        rate = "8";
        insTerm= "1";
        userData[18] = insTime;
        userData[54] = rate;
        userData[5]=insTerm ;
        waitingPeriod = "0";
      }

      // Here the rider list holds Records, and the sum of their "premium" fields becomes the
      // premium in slot 11.
      TLPlan planPA = PlanSpec.getPlan(planCode);
      Vector riderList = planPA.riderType( planrate , insTime, "2", insTerm);
      // sum of the rider premiums
      SAsum = "0";
      if(riderList!=null && riderList.elementAt(0)!=null) {
        for (int i=0 ; i<riderList.size();i++) {
          Record r = (Record) riderList.elementAt(i) ;
          SAsum = M.addnum(SAsum, r.get("premium"));
        }
      }

      // Slots 24 to 35 and 64 to 71 carry fixed zeros in this branch, whereas the mortgage branch
      // fills them with calculated values.
      paramS = new String[]{tlbranch,  //0
                    this.bankCode,  //1
                    "",  //2
                    bankBranchName,  //3
                    insCompanyCode,  //4
                    "00001",  //5
                    "00000001",  //6
                    "00000001",  //7
                    planCode,   //8
                    insBirthDate,   //9
                    occCode,   //10
                    SAsum,   //11
                    bankDate ,                  //12  bankresponsedate
                    "A",                        //13  objectivetype
                    BankAssure.getUserApprove(),   //14  assurancetype
                    "",                         //15  problemcode
                    "",                         //16  binfamilystatus
                    sumAssure,                  //17  amount
                    "Y",                        //18  amountapprove
                    "",                         //19  laterrate
                    "",                         //20
                    "",                         //21
                    "0",                        //22  bentype
                    waitingPeriod,              //23  waitingperiod
                    "000000000",                //24
                    insTime,                    //25
                    "0",                        //26
                    "0",                        //27
                    "0",                        //28
                    "0",                        //29
                    "0",                        //30
                    "0",                        //31
                    "0",                        //32
                    "0",                        //33
                    "0",                        //34
                    "0",                        //35
                    "", //acpremium             36
                    "", //acrate             37
                    "00000000", //proposaldate             38
                    sysDate, //request             39
                    "", //             40
                    "", //disprem1             41
                    "", //disrate1             42
                    "0.000000", //disprem2             43
                    "00000000", //             44
                    "", //             45
                    "00000000", //             46
                    srtDate, //cashdate             47
                    "00000000", //             48
                    "0", //oldpolicytype             49
                    "00000000", //cltdbirthdate             50
                    "", //cltdid             51
                    "", //DO             52
                    "", //DOCode             53
                    "", //bantyheadbranch             54
                    "0", //taxrate             55
                    "0", //insayear             56
                    "0", //policysoidned             57
                    "0", //pa90day             58
                    "", //pano             59
                    bankAgentCode, //bankagentcode             60
                    insTerm, //             61
                    sex, //sex  62
                    rate, //63
                    "0", //64
                    "0", //65
                    "0", //66
                    "0", //67
                    "0", //68
                    "0", //69
                    "0", //70
                    "0", //71
    };

      Vector param = new Vector();
      param.add(paramS);
      param.add(null);
      return getTempPolicyNoCL(param);

    }else{

      // Positions 0 to 18 of the returned array are mapped one by one into the slots of the
      // parameter array below.
      String[] data54 = MortgageService.getAllConsumerFinance(userData[4] , rate , insTime ,
              sumAssure , insTerm , sex );

      String mFirstPremium = data54[0];
      String mPremium = data54[1];
      String mPremiumKPT = data54[2];
      String mPremiumKPTFirst = data54[3];
      String mLevel = data54[4];
      String mOccDeadlycode = data54[5];
      String deadlyCode = data54[6];
      String minimumSaOCC = data54[7];
      String pw = data54[8];
      String sa = data54[9];
      String beginDate = data54[10];
      String params12 = data54[11];
      String mPhCon = data54[12];
      String underwriter = data54[13];
      String age = data54[14];
      String bankcode = data54[15];
      String operator = data54[16];
      String mi = data54[17];
      String inYear = data54[18];

      // Same 72-slot layout as the PA branch, with slots 11, 24 to 35 and 64 to 71 taken from the
      // mortgage values.
      paramS = new String[]{tlbranch,  //0
                    this.bankCode,  //1
                    "",  //2
                    bankBranchName,  //3
                    insCompanyCode,  //4
                    "00001",  //5
                    "00000001",  //6
                    "00000001",  //7
                    planCode,   //8
                    insBirthDate,   //9
                    occCode,   //10
                    mFirstPremium,   //11
                    bankDate ,                  //12  bankresponsedate
                    "A",                        //13  objectivetype
                    BankAssure.getUserApprove(),   //14  assurancetype
                    "",                         //15  problemcode
                    "",                         //16  binfamilystatus
                    sumAssure,                  //17  amount
                    "Y",                        //18  amountapprove
                    "",                         //19  laterrate
                    "",                         //20
                    "",                         //21
                    "0",                        //22  bentype
                    "1",                        //23  waitingperiod
                    minimumSaOCC,               //24
                    insTime,                    //25
                    mPremium,                   //26
                    pw,                         //27
                    mPremiumKPT,                //28
                    beginDate,                  //29
                    mLevel,                     //30
                    sa,                         //31
                    mPremiumKPTFirst,           //32
                    params12,                   //33
                    mOccDeadlycode,             //34
                    "0",                        //35
                    "", //acpremium             36
                    "", //acrate             37
                    "00000000", //proposaldate             38
                    sysDate, //request             39
                    "", //             40
                    "", //disprem1             41
                    "", //disrate1             42
                    "0.000000", //disprem2             43
                    "00000000", //             44
                    "", //             45
                    "00000000", //             46
                    srtDate, //cashdate             47
                    "00000000", //             48
                    "0", //oldpolicytype             49
                    "00000000", //cltdbirthdate             50
                    "", //cltdid             51
                    "", //DO             52
                    "", //DOCode             53
                    "", //bantyheadbranch             54
                    "0", //taxrate             55
                    "0", //insayear             56
                    "0", //policysoidned             57
                    "0", //pa90day             58
                    "", //pano             59
                    bankAgentCode, //bankagentcode             60
                    insTerm, //             61
                    sex, //sex  62
                    rate, //63
                    mPhCon, //64
                    deadlyCode, //65
                    operator, //66
                    underwriter, //67
                    mi, //68
                    age, //69
                    inYear, //70
                    bankcode, //71
        };

    }

    // Only the mortgage branch reaches this point; the other two branches return earlier.
    Vector param = new Vector();
    param.add(paramS);
    param.add(null);
    return getTempPolicyNoCL(param);
  }

  /**
   * Returns the first element of the array the service returns as the temporary policy number.
   */
  String getTempPolicyNoOL(Vector param) throws Exception {
    RteBankInsertCase postService = new RteBankInsertCase();
    String[] tempPolicyNo = (String[])postService.result(param);
    return tempPolicyNo[0];
  }

  String getTempPolicyNoCL(Vector param) throws Exception {
    RteBankInsertCase_CL postService = new RteBankInsertCase_CL();
    String[] tempPolicyNo = (String[])postService.result(param);
    return tempPolicyNo[0];
  }

  /**
   * Record field i, counting from 2, is filled from column i-1 of the row. Fields 0 and 1 are
   * expected to be the policy number and lot set by name above. The occupation column is converted
   * in place, which also changes the caller's array. A blank column leaves that field at the new
   * bean's value.
   */
  void insertYesConfirmData(String[] dataInExcel ,String tempPolicyNo , String lotID) throws Exception {

    Record re = YesconfirmRecord.getRecord(YesconfirmBean.newInstance());
    String[] key = re.layout().fieldName();
    re.set("tempPolicyNo", tempPolicyNo);
    re.set("lotID", lotID);

    for(int i=2;i<key.length;i++){
      if(key[i].compareTo("occupation")==0){
        dataInExcel[i-1] = getOccupationCode(dataInExcel[i-1]);
      }

      if (dataInExcel[i-1].trim().length()!=0)
        re.set(key[i], dataInExcel[i-1].trim());
    }

    try {
      adc.insertYesconfirm(u, YesconfirmRecord.getYesconfirmBean(re));
    } catch (Exception e) {
      e.printStackTrace();
      // The original exception is printed and replaced by a plain one, so the cause is not
      // chained.
      throw new Exception("Can not insertYesconfirm !!!! ");
    }
  }

  /**
   * A null or empty row inserts nothing. Field i, counting from 1, takes column i-1, and blank
   * values are stored trimmed instead of skipped.
   */
  void insertYesAddressData(String[] dataInExcel ,String tempPolicyNo) throws Exception {

    if(dataInExcel==null||dataInExcel.length==0) return;

    Record re = YesaddressRecord.getRecord(YesaddressBean.newInstance());
    String[] key = re.layout().fieldName();
    re.set("tempPolicyNo", tempPolicyNo);

    for(int i=1;i<key.length;i++)
      re.set(key[i], dataInExcel[i-1].trim());

    try {
      adc.insertYesAddress(u, YesaddressRecord.getYesaddressBean(re));
    } catch (Exception e) {
      e.printStackTrace();
      throw new Exception("Can not insertYesAddress !!!! ");
    }
  }

  void inserYesBeneficiarytData(String[] dataInExcel ,String tempPolicyNo) throws Exception {

    if(dataInExcel==null||dataInExcel.length==0) return;

    System.out.println("Start inserYesBeneficiarytData " + dataInExcel.length);

    // One record is reused for every beneficiary, and only seqNo and the data fields change
    // between inserts.
    Record re = YesbeneficiaryRecord.getRecord(YesbeneficiaryBean.newInstance());
    String[] key = re.layout().fieldName();
    re.set("tempPolicyNo", tempPolicyNo);

    final int fieldSize = 8;
    final int SIZE_BENEFICIARY = 4;

    for(int ine=0 ;ine<SIZE_BENEFICIARY;ine++) {

      // There are up to 4 beneficiaries, each in a block of 8 columns starting at 8*ine. Reading
      // stops at the first block whose first name (column 8*ine+2) is blank. Field i of block ine
      // reads column 8*ine+i-1; for example, the second beneficiary's field 2 reads column 9.
      if ((dataInExcel[fieldSize * ine + 2].trim()).length() == 0) break;

      re.set("seqNo", (ine+1)+"");

      for (int i = 2; i < key.length; i++) {

        // A blank age is stored as "0" and a blank percent as "0.00"; other blank fields are
        // stored as empty strings.
        if ( key[i].compareTo("age")==0 && (dataInExcel[fieldSize * ine + i - 1].trim().length() == 0)) {
          re.set(key[i], "0");
        }else if ( key[i].compareTo("percent")==0 && (dataInExcel[fieldSize * ine + i - 1].trim().length() == 0)){
          re.set(key[i], "0.00");
        }else{
          re.set(key[i], dataInExcel[fieldSize * ine + i - 1].trim());
        }
      }

      try {
        // Each beneficiary is inserted on its own, so a failure on a later one leaves earlier ones
        // in place.
        adc.insertYesBeneficiary(u, YesbeneficiaryRecord.getYesbeneficiaryBean(re));
      } catch (Exception e) {
        e.printStackTrace();
        throw new Exception("Can not insertYesBeneficiaryt !!!! ");
      }
    }
  }

  void inserYesReserveData(String[] dataInExcel ,String tempPolicyNo) throws Exception {

    if(dataInExcel==null||dataInExcel.length==0) return;

    System.out.println(tempPolicyNo+" ReserveData >> "+ dataInExcel.length);

    Record re = YesreserveRecord.getRecord(YesreserveBean.newInstance());
    re.layout().fieldName();
    System.out.println("inserYesReserveData ><");
    re.set("tempPolicyNo", tempPolicyNo);

    // Twenty reserve entries are always inserted, seqNo "1" to "20", even when blank. Entry ine
    // reads column ine+1, so column 0 is not stored, and the row must have at least 21 columns.
    final int fieldSize = 1;
    final int SIZE_BENEFICIARY = 20;

    for(int ine = 0 ; ine < SIZE_BENEFICIARY ; ine++) {

      System.out.println("data at  "+(fieldSize * ine + 1));
      re.set("seqNo", (ine+1)+"");
      re.set("info", dataInExcel[fieldSize * ine + 1].trim());

      try {
        System.out.println("=== insertYesReserve ===");
        adc.insertYesReserve(u, YesreserveRecord.getYesreserveBean(re));
      } catch (Exception e) {
        e.printStackTrace();
        throw new Exception("Can not insertYesReserve !!!! ");
      }
    }
  }

  void inserYesHealthquestion(String[] dataInExcel ,String tempPolicyNo) throws Exception {

    if(dataInExcel==null||dataInExcel.length==0) return;

    // Forty question pairs are always inserted. Info for question ine comes from column 2*ine, cut
    // to 300 characters, and its flag from column 2*ine+1, so the row needs at least 80 columns.
    final int fieldSize = 2;
    final int SIZE_HEALTH_QUESTION = 40;
    // One bean is reused, and only seqNo, info and flag are updated before each insert.
    YeshealthquestionBean yeshealthquestionBean = YeshealthquestionBean.newInstance();
    yeshealthquestionBean.setTempPolicyNo(tempPolicyNo);

    for(int ine = 0; ine < SIZE_HEALTH_QUESTION ; ine++) {

      yeshealthquestionBean.setSeqNo((ine+1)+"");

      if(dataInExcel[fieldSize * ine ].trim().length()>300) {
        yeshealthquestionBean.setHealthInfo(dataInExcel[fieldSize * ine ].trim().substring(0, 300));
      }else{
        yeshealthquestionBean.setHealthInfo( dataInExcel[fieldSize * ine ].trim());
      }

      yeshealthquestionBean.setHealthFlag(dataInExcel[fieldSize * ine+1].trim());

      try {
        System.out.println("=== insertYesHealthQuestion ===");
        adc.insertYesHealthQuestion(u, yeshealthquestionBean);
      } catch (Exception e) {
        e.printStackTrace();
        throw new Exception("Can not insertYesHealthQuestion !!!! ");
      }
    }

    System.out.println("----------------------");
  }

  void insertLog(String lot, String originalFile, String year, String userID) throws Exception {

    System.out.println("===== insertLog =====");

    System.out.println("bank " + bankCode);
    System.out.println("lotID " + lot);

    // The first 50 characters of the file name go to fileName and the rest goes to detail, cut to
    // 150. A 60-character name stores 50 and 10 characters; anything past 200 characters is
    // dropped.
    String originalFile2 = (originalFile.length() > 50) ?
        originalFile.substring(50) : "";

    YesidlogBean yesidlogBean = YesidlogBean.newInstance();
    yesidlogBean.setBankCode(bankCode);
    yesidlogBean.setYy(year);
    yesidlogBean.setLotID(lot);
    yesidlogBean.setSysDate(DateInfo.sysDate());
    yesidlogBean.setSysTime(DateInfo.sysTime(0));
    yesidlogBean.setUserID(userID);
    yesidlogBean.setFileName(originalFile.length() > 50 ? originalFile.substring(0,50) : originalFile);
    yesidlogBean.setDetail(originalFile2.length() > 150 ? originalFile2.substring(0,150) : originalFile2);
    try {
      adc.insertYesidlog(u, yesidlogBean);
    } catch (Exception e) {
      e.printStackTrace();
      throw new Exception("Insert InsertLog error ");
    }
  }

  /**
   * The workbook is named "Result_" + the file name up to its last dot + "_" + formatted date and
   * time, with spaces turned into underscores, and is written under returnPathName. loadText only
   * reaches here for names with a .txt or .xls/.xlsx extension, so lastIndexOf(".") is never
   * negative.
   */
  void writeDiff(ArrayList tempPolicyNo, ArrayList correct ,String originalFile , String[] header) throws Exception {
    System.out.println("writeDiff");

    YesFileResultExcel resultExcel = new YesFileResultExcel(tempPolicyNo,correct,header);

    String[] dateRe = DateInfo.formatDate(1, M.sysdate()).split("/");
    String time = DateInfo.unformatTime(DateInfo.sysTime(6));
    String dateDiv = dateRe[0]+dateRe[1]+dateRe[2] + "_"+time;
    String pathFile =
        ("Result_" + originalFile.substring(0, originalFile.lastIndexOf(".")) + "_" + dateDiv).replace(" ","_");

    String pathFileResult = returnPathName+pathFile+".xls";
    resultExcel.saveBook(pathFileResult);

    // The third and fourth columns are the sizes of the two lists passed in.
    sendResult.add(new String[]{pathFileResult , originalFile , tempPolicyNo.size() + "",correct.size() + "","F"});

  }

  /**
   * Does nothing when sending is off. Otherwise the error list is sent with the last flag true and
   * the results list with it false, each only when non-empty, so both can go out in one call.
   */
  void sendDiff() throws Exception {
    System.out.println("RteLoadYesFileConsumerFinance -- sendDiff -- isSend >> "+isSend+" | size Mail >>"+sendResult.size());
    if(!isSend) return;

    SendEmailYesFileResult send = new SendEmailYesFileResult();
    if(!sendErr.isEmpty()){
      send.sendEmailYesFileResult(sendErr, DateInfo.sysDate(),isTest,true);
    }

    if(!sendResult.isEmpty()){
      send.sendEmailYesFileResult(sendResult, DateInfo.sysDate(),isTest,false);
    }
  }

  /**
   * Fixed column titles for results of text input; Excel input supplies its own header through
   * LeadFileManager.
   */
  String[] getHeader(){
    return new String[]{"Result Check","Partner","Product","SubProduct","ProductName","BankName"
            ,"BankBranchName","InsuredPrefix","InsuredName","InsuredSurname"
            ,"NameEng","SurnameEng","AccountNo","Gender","Nationality","Status","Age","DateOfBirth","CardID","CardIDExpire"
            ,"Address1","Address2","Address3","Address4","Province","ZipCode","HomeAddNo","HomePlace","HomeMoo","HomeAlley"
            ,"HomeRoad","HomeTumbon","HomeAumphur","HomeProvince","HomeZipCode","Tel","Mobile","TelSend","Email"
            ,"OffName","OffPlace","OffAddNo","OffMoo","OffAlley","OffRoad","OffTumbon","OffAumphur","OffProvince","OffZipCode","TelOffice"
            ,"FlagAddress","RiskProvince","OccID","OccLv","OccJD","Salary","RiskOcc","ContractNo","LoanAmount","SA","FlagLoanCO","LoanNameCO"
            ,"LoanSurnameCO","FlagInsuredLoanCO","LoanInsuredNameCO","LoanInsuredSurnameCO","LoanNo","Loanperiod","LoanDuration","PremiumRate","PremiumAmt","MonthlyInstalled"
            ,"Benefitciary1","Relation1","Age1","Percent1","Contact1","AddressBef1"
            ,"Benefitciary2","Relation2","Age2","Percent2","Contact2","AddressBef2"
            ,"Benefitciary3","Relation3","Age3","Percent3","Contact3","AddressBef3"
            ,"Benefitciary4","Relation4","Age4","Percent4","Contact4","AddressBef4"
            ,"HealthInfo1","HealthFlag1","HealthInfo2","HealthFlag2","HealthInfo3","HealthFlag3"
            ,"HealthInfo4","HealthFlag4","HealthInfo5","HealthFlag5"
            ,"HealthInfoQ1","HealthFlagQ1","HealthInfoQ2","HealthFlagQ2"
            ,"HealthInfoQ3","HealthFlagQ3","HealthInfoQ4","HealthFlagQ4"
            ,"HealthInfoQ5","HealthFlagQ5","HealthInfoQ6","HealthFlagQ6"
            ,"HealthInfoQ7","HealthFlagQ7","HealthInfoQ8","HealthFlagQ8"
            ,"HealthInfoQ9","HealthFlagQ9","HealthInfoQ10","HealthFlagQ10"
            ,"HealthInfoQ11","HealthFlagQ11","HealthInfoQ12","HealthFlagQ12"
            ,"HealthInfoQ13","HealthFlagQ13","HealthInfoQ14","HealthFlagQ14"
            ,"HealthInfoQ15","HealthFlagQ15","HealthInfoQ16","HealthFlagQ16"
            ,"HealthInfoQ17","HealthFlagQ17","HealthInfoQ18","HealthFlagQ18"
            ,"HealthInfoQ19","HealthFlagQ19","HealthInfoQ20","HealthFlagQ20"
            ,"HealthInfoQ21","HealthFlagQ21","HealthInfoQ22","HealthFlagQ22"
            ,"HealthInfoQ23","HealthFlagQ23","HealthInfoQ24","HealthFlagQ24"
            ,"HealthInfoQ25","HealthFlagQ25","HealthInfoQ26","HealthFlagQ26"
            ,"HealthInfoQ27","HealthFlagQ27","HealthInfoQ28","HealthFlagQ28"
            ,"HealthInfoQ29","HealthFlagQ29","HealthInfoQ30","HealthFlagQ30"
            ,"HealthInfoQ31","HealthFlagQ31","HealthInfoQ32","HealthFlagQ32"
            ,"HealthInfoQ33","HealthFlagQ33","HealthInfoQ34","HealthFlagQ34"
            ,"HealthInfoQ35","HealthFlagQ35","HealthInfoQ36","HealthFlagQ36"
            ,"HealthInfoQ37","HealthFlagQ37","HealthInfoQ38","HealthFlagQ38"
            ,"HealthInfoQ39","HealthFlagQ39","HealthInfoQ40","HealthFlagQ40"
            ,"Weight","Height","EffectiveDate","FirstDueDate","Occupation","Positions","Agent","CardType","CardNo","CardExpire","ProductRemark","Campaign","ModeOfPayment","AgentLicence","CallTime","Certno","InCase","ApplicationNo","LeadNumber","CycleCut","VOICEID","Premiumfor1","Premiumfor3","Premiumfor6","Premiumfor12","Custpaymentmethod","InsTerm","Run","LOT","Ref","UnderwriteRemark","Reserve1","Reserve2","Reserve3","Reserve4","Reserve5","Reserve6","Reserve7","Reserve8","Reserve9","Reserve10","Reserve11","Reserve12","Reserve13","Reserve14","Reserve15","Reserve16","Reserve17","Reserve18","Reserve19","Reserve20"};
  }
}
