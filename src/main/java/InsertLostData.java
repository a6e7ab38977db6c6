/*
 * Inserts into bankmaster the policies of one bank's movements for one issue date that bankmaster
 * still lacks. It also writes an "appno;code" line to the day's newcase log for each movement it
 * doesn't skip. The code is 1 when the application is missing and 2 when no policy number is
 * found. It is 0 when the insert succeeds and 3 when the insert throws. Bank MRTA plans go through
 * insertCL and all others through insertOL.
 */
import insure.PlanType;

import java.io.FileOutputStream;
import java.util.LinkedHashSet;

import manit.M;
import manit.Mrecord;

import rte.bl.adc.master.BankMaster;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class InsertLostData {
  public static void main(String[] args) {
    try {
      // Three arguments give first date, last date and bank, and two give date and bank. One gives
      // a date for every bank, and none gives today for every bank.
      if(args.length == 3) {
        String bg = args[0];
        String ed = args[1];
        String bc = args[2];
        // Dates run inclusively: bg "25560101" and ed "25560103" give three runs. Any exception
        // exits with status 1 and stops the remaining dates and banks.
        while(M.cmps(bg,ed) <= 0) {
          new InsertLostData(bg,bc);
          bg = M.nextdate(bg,1);
        }
      }
      else if(args.length == 2) {
        String dt = args[0];
        String bc = args[1];
        new InsertLostData(dt,bc);
      }
      else if(args.length == 1) {
        String dt = args[0];
        String [] bc = bankCodes();
        for(int i = 0; i < bc.length; i++)
          new InsertLostData(dt, bc[i]);
      }
      else {
        String [] bc = bankCodes();
        String dt = DateInfo.sysDate();
        for(int i = 0; i < bc.length; i++)
          new InsertLostData(dt, bc[i]);
      }
    }
    catch(Exception e) {
      e.printStackTrace();
      System.exit(1);
    }
  }
  private static String[] bankCodes() {
    LinkedHashSet<String> b = new LinkedHashSet<String>();
    // The bank code is column 0 of each BankAssure.ALL row; a bank sold through several channels
    // has a row for each and is taken once.
    for(int i = 0; i < BankAssure.ALL.length; i++)
      b.add(BankAssure.ALL[i][0]);
    // LinkedHashSet keeps the first-seen order of bank codes while dropping repeats.
    return b.toArray(new String[b.size()]);
  }

  protected InsertLostData(String date, String bankCode) throws Exception{
    FileOutputStream fout = BankMaster.getLogFile(date, "newcase", true);
    System.out.println("Insert Master From : "+date + " " + bankCode);
    Mrecord bkmv = CFile.opens("adc","bankmovement");
    Mrecord nbap = CFile.opens("cbranch","nbapplication");
    Mrecord resv = CFile.opens("adc","reservedpolicy");
    Mrecord z_bkma= CFile.opens("adc","bankmaster");
    // Index 2 is used below to look bankmaster up by policy number.
    z_bkma.start(2);
    BankMaster mast = new BankMaster('X', date);

    bkmv.start(4);
    String key = bankCode + date;
    boolean flag = bkmv.equal(key);
    // The scan continues only while the record's bankCode followed by issueDate equals the key, so
    // only that bank and date are read.
    while(flag && M.cmps(key, bkmv.get("bankCode") + bkmv.get("issueDate")) == 0) {
      String appno = bkmv.get("tempPolicyNo");
      String data = appno + ";";
      if(!nbap.equal(appno)) {
        data += "1";
      }
      else {
        String policyNo = nbap.get("policyNo");
        // A reserved policy number, when one exists, takes the place of the number on the
        // application.
        if(resv.equal(appno)) {
          policyNo = resv.get("policyNo");
        }
        // A policy number that M.itis reports as all '0' or all blank counts as not yet assigned.
        if(M.itis(policyNo, '0') || M.itis(policyNo, ' ')) {
          System.out.println(appno+" Not Found in reserved policy");
          data += "2";
        }
        else {
          // already in bankmaster: nothing to insert or log
          if(z_bkma.equal(policyNo)) {
            // The cursor must advance before continue, or the same record would be read forever.
            flag = bkmv.next();
            continue;
          }
          System.out.println("Not found bankmaster:"+policyNo+" "
                             + nbap.get("effectiveDate"));

          try {
            if(PlanType.isBankMRTA(nbap.get("planCode")))
              mast.insertCL(policyNo);
            else
              mast.insertOL(policyNo);
            data += "0";
          }
          catch(Exception e) {
            data += "3";
            e.printStackTrace();
          }
        }
      }
      // A failed log write is ignored so the remaining movements are still processed.
      try {
        fout.write(M.utos(data + "\n"));
      }
      catch(Exception e) {}

      flag = bkmv.next();
    }
    fout.close();
  }
}
