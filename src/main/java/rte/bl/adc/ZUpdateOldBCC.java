/*
 * Loads call records from a comma-separated file into the callmaster and callstatus files of bcc,
 * and reports each outcome. The constructor builds the temp file, then readFile prepares
 * nbapplication@cbranch and passes each line to process. process maps policyNo to tempPolicyNo and
 * compares the line with existing callmaster entries for that tempPolicyNo and date. A matching
 * entry either gets its receiveDate or statusDate corrected or is logged as a repeat, and an
 * unmatched line is inserted by insertBCC. Every outcome adds a temp row, marked Y when bcc
 * changed and N for repeats, and the temp file is printed to /tmp at the end.
 */
package rte.bl.adc;

import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import manit.M;
import manit.Mrecord;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.support.DateInfo;

/*
   - col 0 date1
   - col 1 policyNo
   - col 2 callType1
   - col 3 callType2
   - col 4 causeType
   - col 5 status1
   - col 6 status2
   - col 7 userID
 */
class ZUpdateOldBCC {
  TempMasicFile tempFile;
  /**
   * Column names of the temp file, each paired by position with a length in tempLengths.
   */
  String[] tempFields = {
      "policyNo" , "tempPolicyNo", "transDate", "transTime","receiveDate",
      "receiverID","callType1","callType2", "causeType" , "statusDate",
      "statusTime","status1","status2","insertStatus"};
  /**
   * Holds one length per entry of tempFields, in the same order, so both arrays must keep 14
   * entries; callType1 is two wide, as callmaster keeps it.
   */
  int [] tempLengths = {
      8,8,8,6,8,7,2,7,8,8,6,1,1,1
  };

  /**
   * These three files are opened when the object is created, before the constructor body runs.
   * process and its helpers depend on the record each one is positioned on.
   */
  Mrecord nbApp = CFile.opens("nbapplication@cbranch");
  Mrecord callMaster = CFile.opens("callmaster@bcc");
  Mrecord callStatus  = CFile.opens("callstatus@bcc");
  public static void main(String[] args) throws Exception {
    try{
      new ZUpdateOldBCC("/c/rte/bl/adc/updateBCC.csv");
    }catch (Exception e) {
      System.out.println("ZUpdateOldBCC error = " +e.getMessage());
      e.printStackTrace();
    }
  }

  ZUpdateOldBCC(String all) throws Exception {
    tempFile = new TempMasicFile("rptsalesco",tempFields , tempLengths);
    // The key and buildTemp must come before readFile, because process and its helpers insert into
    // tempFile.
    tempFile.keyField(false, false, new String[]{"policyNo"});
    tempFile.buildTemp();
    readFile(all);
    // The report name carries DateInfo.sysDate(), so a second run with the same sysDate value
    // overwrites the earlier report through FileOutputStream.
    String path = "/tmp/Detail_CallMaster_and_CallStatus_"+ DateInfo.sysDate() +".txt";
    System.out.println("printting Detail_CallMaster_and_CallStatus_"+ DateInfo.sysDate() +".txt ...");
    FileOutputStream out = new FileOutputStream(path);
    try {
    // The header row is the layout's field names, each followed by "|", so every line ends in a
    // separator. Data rows use the same name order, so their columns line up with the header.
    String[] colName = tempFile.layout().fieldName();
    String data = "";
    for (int i = 0 ; i < colName.length ;i++) {
      data += colName[i] + "|";
    }
    out.write(M.utos(data + "\n"));
    data = "";
    // An empty temp file is only noted on the console; the header line has already been written.
    if (tempFile.fileSize() == 0) {
      System.out.println("No data for export Detail_CallMaster_and_CallStatus_"+ DateInfo.sysDate()+".txt");
    }
    boolean ret = tempFile.first();
    while(ret) {
      for (int j = 0 ; j < colName.length ;j ++) {
        data += tempFile.get(colName[j]) + "|";
      }
      out.write(M.utos(data + "\n"));
      data = "";
      ret =  tempFile.next();
    }
    System.out.println("Export Detail_CallMaster_and_CallStatus_"+ DateInfo.sysDate() + ".txt " + "Complete!!!");
    } finally { out.close(); }
  }//constructor

  /**
   * Must run before process: start(3) prepares nbApp for the policy-number lookups there, and a
   * failure stops the whole run with nbApp's last error. Lines come from
   * RandomAccessFile.readLine, which maps each byte to one char and drops the line terminator.
   */
  void readFile( String path) throws Exception{
    if (!nbApp.start(3)) throw new Exception("process>"+ nbApp.name()+ " cannot start(3) Error "+ nbApp.lastError());
    RandomAccessFile rf = new RandomAccessFile(path,"r");
    try {
    String line = rf.readLine();
    while (line != null) {
      process(line);
      line = rf.readLine();
    }
    } finally { rf.close(); }

  }

  void process(String line) throws Exception {
    System.out.println(line);
    // This is a plain comma split with no quote handling, and split drops trailing empty fields. A
    // line that yields fewer than eight parts throws ArrayIndexOutOfBoundsException once a missing
    // index is read.
    String[] data  = line.split(",");
    // Strips a trailing double quote from the date column before unformatDate parses it.
    if (data[0].charAt(data[0].length()-1) == '"') data[0] = data[0].trim().substring(0, data[0].length()-1);// remove last charactor
    data[0] = unformatDate(data[0]);
    // Short policyNo, callType2 and causeType values are sized by M.setlen to their tempLengths
    // widths: 8, 7 and 8.
    if (data[1].trim().length() < 8) data[1] = M.setlen(data[1],8);
    if (data[3].trim().length() < 7) data[3] = M.setlen(data[3],7);
    if (data[4].trim().length() < 8) data[4] = M.setlen(data[4],8);

    // nbApp is searched by the trimmed policyNo; a miss logs and skips the line without any temp
    // row.
    if (!nbApp.equal(data[1].trim())) {
      System.out.println(nbApp.name() + " not found policyNo:" + data[1]);
      return;
    } else System.out.println("policyNo:"+ data[1]+" tempPolicyNo:" + nbApp.get("tempPolicyNo"));
    for(int i = 0 ; i < data.length ; i++) {
      System.out.println("data["+i+"] : " + data[i]);
    }

    // Scans the callmaster entries for this tempPolicyNo on this transDate. The first entry whose
    // callType1, callType2, causeType and receiverID all equal the CSV values decides the outcome,
    // and process returns.
    boolean ret = callMaster.equalGreat(nbApp.get("tempPolicyNo") + data[0].trim());
    while(ret && callMaster.get("tempPolicyNo").compareTo(nbApp.get("tempPolicyNo")) == 0 &&
          callMaster.get("transDate").compareTo(data[0]) == 0) {
      if ( M.cmps(callMaster.get("callType1"),data[2]) == 0 &&
          M.cmps(callMaster.get("callType2"),data[3]) == 0 &&
          M.cmps(callMaster.get("causeType"),data[4]) == 0 &&
          M.cmps(callMaster.get("receiverID"),data[7]) == 0) {
        // A differing receiveDate is corrected first and ends the line, so any status mismatch on
        // that same entry is not handled in this pass.
        if (M.cmps(callMaster.get("receiveDate"),data[0]) != 0) {
          System.out.println("update receiveDate:"+callMaster.get("receiveDate") + " to " +data[0]);
          updateMst(data,nbApp.get("tempPolicyNo"));
          return;
        }
        boolean ret3 = callStatus.equalGreat(nbApp.get("tempPolicyNo") + data[0]);

        while (ret3 && callStatus.get("tempPolicyNo").compareTo(nbApp.get("tempPolicyNo")) == 0 &&
               callStatus.get("transDate").compareTo(data[0]) == 0) {
          // A callstatus row for the same tempPolicyNo and transDate qualifies when either
          // statusDate differs from the CSV date and status1, status2 and userID all match. The
          // first such row triggers updateStatus.
          if (M.cmps(callMaster.get("statusDate"),data[0]) != 0 ||
              M.cmps(callStatus.get("statusDate"),data[0]) != 0) {
            if (M.cmps(callStatus.get("status1"),data[5]) == 0 &&
                M.cmps(callStatus.get("status2"),data[6]) == 0 &&
                M.cmps(callStatus.get("userID"),data[7]) == 0) {
              System.out.println("update master statusDate:"+callMaster.get("statusDate") + " status:"+ callStatus.get("statusDate")+ " to " +data[0]);
              updateStatus(data,nbApp.get("tempPolicyNo"));
              return;
            }
          }
          ret3 = callStatus.next();
        }
        // No date needed correcting, so the line is only recorded in the temp file with
        // insertStatus N.
        System.out.println("found repeat record tempPolicyNo:"+ data[1] +" transDate:" + data[0] +" callType1:"+ data[2]+" callType2:"+ data[3]+" causeType:" + data[4] + " receiveID:" + data[7] );
        tempFile.set(' ');
        tempFile.set("policyNo",data[1]);
        tempFile.set("tempPolicyNo",nbApp.get("tempPolicyNo"));
        tempFile.set("transDate",data[0]);
        tempFile.set("transTime", "000000");
        tempFile.set("receiveDate",data[0]);
        tempFile.set("receiverID", data[7]);
        tempFile.set("callType1",data[2]);
        tempFile.set("callType2",data[3]);
        tempFile.set("causeType",data[4]);
        tempFile.set("statusDate",data[0]);
        tempFile.set("statusTime","000000");
        tempFile.set("status1",data[5]);
        tempFile.set("status2",data[6]);
        tempFile.set("insertStatus","N");
        if (!tempFile.insert()) throw new Exception("cannot Insert temp Error"+ tempFile.lastError());
        return;
      }
      ret = callMaster.next();
    }
    // Reached only when no callmaster entry matched the four fields, including when none exists
    // for that date.
    System.out.println("insert data to @bcc file tempPolicyNo"+ nbApp.get("tempPolicyNo") + " transDate:" + callMaster.get("transDate"));
    insertBCC(data, nbApp.get("tempPolicyNo"));

  }// process

  /**
   * Writes a new callmaster entry and one callstatus entry, using the CSV date as transDate,
   * receiveDate and statusDate with "000000" times, then adds the temp row marked Y. A failed
   * insert throws, and any insert already done for the same line stays in place.
   */
  void insertBCC( String data[] , String  tempPolicyNo) throws Exception {
    callMaster.set(' ');
    callMaster.set("tempPolicyNo", tempPolicyNo);
    callMaster.set("transDate", data[0]);
    callMaster.set("transTime", "000000");
    callMaster.set("receiveDate", data[0]);
    callMaster.set("receiverID", data[7]);
    callMaster.set("callType1", data[2]);
    callMaster.set("callType2", data[3]);
    callMaster.set("causeType", data[4]);
    callMaster.set("lastStatus1", data[5]);
    callMaster.set("statusDate", data[0]);
    callMaster.set("statusTime", "000000");
    if (!callMaster.insert())
      throw new Exception("cannot Insert " + callMaster.lastError());
    callStatus.set(' ');
    callStatus.set("tempPolicyNo", tempPolicyNo);
    callStatus.set("transDate", data[0]);
    callStatus.set("transTime", "000000");
    callStatus.set("statusDate", data[0]);
    callStatus.set("statusTime", "000000");
    callStatus.set("status1", data[5]);
    callStatus.set("status2", data[6]);
    callStatus.set("userID", data[7]);
    if (!callStatus.insert())
      throw new Exception("cannot Insert " + callStatus.lastError());
    tempFile.set(' ');
    tempFile.set("policyNo", data[1]);
    tempFile.set("tempPolicyNo", tempPolicyNo);
    tempFile.set("transDate", data[0]);
    tempFile.set("transTime", "000000");
    tempFile.set("receiveDate", data[0]);
    tempFile.set("receiverID", data[7]);
    tempFile.set("callType1", data[2]);
    tempFile.set("callType2", data[3]);
    tempFile.set("causeType", data[4]);
    tempFile.set("statusDate", data[0]);
    tempFile.set("statusTime", "000000");
    tempFile.set("status1", data[5]);
    tempFile.set("status2", data[6]);
    tempFile.set("insertStatus", "Y");
    if (!tempFile.insert())
      throw new Exception("cannot Insert temp Error" + tempFile.lastError());
  }//inset bcc

  /**
   * Works on the callmaster record that process left current: only receiveDate changes, and the
   * temp row carries the CSV values marked Y.
   */
  void updateMst( String data[] , String  tempPolicyNo) throws Exception {
    callMaster.set("receiveDate", data[0]);
    if (!callMaster.update())
      throw new Exception("cannot Update receiveDate:" + data[0] +" Error:"+ callMaster.lastError());
    tempFile.set(' ');
    tempFile.set("policyNo", data[1]);
    tempFile.set("tempPolicyNo", tempPolicyNo);
    tempFile.set("transDate", data[0]);
    tempFile.set("transTime", "000000");
    tempFile.set("receiveDate", data[0]);
    tempFile.set("receiverID", data[7]);
    tempFile.set("callType1", data[2]);
    tempFile.set("callType2", data[3]);
    tempFile.set("causeType", data[4]);
    tempFile.set("statusDate", data[0]);
    tempFile.set("statusTime", "000000");
    tempFile.set("status1", data[5]);
    tempFile.set("status2", data[6]);
    tempFile.set("insertStatus", "Y");
    if (!tempFile.insert())
      throw new Exception("cannot Insert temp Error" + tempFile.lastError());

  }//update callmaster



  /**
   * Both records were positioned by process; statusDate becomes the CSV date. If the callstatus
   * update fails, the callmaster update is already written.
   */
  void updateStatus( String data[] , String  tempPolicyNo) throws Exception {
    callMaster.set("statusDate", data[0]);
    if (!callMaster.update())
      throw new Exception("cannot Update statusDate" + data[0] +" Error:"+ callMaster.lastError());
    callStatus.set("statusDate", data[0]);
    if (!callStatus.update())
      throw new Exception("cannot Update statusDate" + data[0] +" Error:"+ callStatus.lastError());
    tempFile.set(' ');
    tempFile.set("policyNo", data[1]);
    tempFile.set("tempPolicyNo", tempPolicyNo);
    tempFile.set("transDate", data[0]);
    tempFile.set("transTime", "000000");
    tempFile.set("receiveDate", data[0]);
    tempFile.set("receiverID", data[7]);
    tempFile.set("callType1", data[2]);
    tempFile.set("callType2", data[3]);
    tempFile.set("causeType", data[4]);
    tempFile.set("statusDate", data[0]);
    tempFile.set("statusTime", "000000");
    tempFile.set("status1", data[5]);
    tempFile.set("status2", data[6]);
    tempFile.set("insertStatus", "Y");
    if (!tempFile.insert())
      throw new Exception("cannot Insert temp Error" + tempFile.lastError());

  }//update callmaster
  /**
   * Turns day/month/year text into year, month and day joined together, with day and month sized
   * to two characters by M.setlen. A two-digit year yy becomes 20yy plus 543, so 19 gives 2019 +
   * 543 = 2562. When that sum exceeds the first four characters of DateInfo.sysDate(), "25"
   * followed by yy is used instead. A year starting "20" also gets 543 added, and any other year
   * is kept as written. Fewer than three "/" parts throws ArrayIndexOutOfBoundsException.
   */
  String unformatDate(String date) {
    String[] dmy = date.split("/");
    System.out.println("dmy[2] = " + dmy[2]);
    dmy[0] = M.setlen(dmy[0],2);
    dmy[1] = M.setlen(dmy[1] , 2);
    if (dmy[2].trim().length() == 2) {
      if (M.cmps(M.addnum("20" + dmy[2] , "543"), DateInfo.sysDate().substring(0,4)) > 0) {
        System.out.println("unformatDate >> return : " + "25" +dmy[2]+dmy[1]+dmy[0]);
        return "25" +dmy[2]+dmy[1]+dmy[0];
      }
      System.out.println("unformatDate >> return : " + M.addnum("20" + dmy[2] , "543")+dmy[1]+dmy[0]);
      return M.addnum("20" + dmy[2] , "543")+dmy[1]+dmy[0];

    }
    else if (dmy[2].trim().startsWith("20")) {
      System.out.println("unformatDate >> return : " + M.addnum(dmy[2] , "543")+dmy[1]+dmy[0]);
      return M.addnum(dmy[2] , "543")+dmy[1]+dmy[0];
    }
    else {
      System.out.println("unformatDate >> return : " + dmy[2]+dmy[1]+dmy[0]);
      return dmy[2]+dmy[1]+dmy[0];
    }
  }


}
