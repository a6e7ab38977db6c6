/*
 * Creates bank master records for the policies a bank sold on one date, and logs a result for
 * each. The constructor walks bank movement rows for bank code plus issue date. It resolves the
 * policy number through the application and reserved policy files, then hands it to BankMaster as
 * a credit-life or an ordinary insert depending on the plan type. main picks the dates and banks
 * from its argument count.
 */
package rte.bl.adc.master;

import insure.PlanType;

import java.io.FileOutputStream;
import java.util.LinkedHashSet;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class InsertMaster {
  public static void main(String[] args) {
    try {
      if(args.length==3){
        String startDate = args[0];
        String endDate = args[1];
        String bankCode = args[2];
        // With three arguments, one bank is run over every day from the start date through the end
        // date.
        while(M.cmps(startDate,endDate)<=0){
          new InsertMaster(startDate,bankCode);
          startDate = M.nextdate(startDate,1);
        }
      }
      else if(args.length==2){
        String startDate = args[0];
        String bankCode = args[1];
        new InsertMaster(startDate,bankCode);
      }
      else if(args.length==1){
        String startDate = args[0];
        String bankCodes[] = bankCodes();
        for(int i=0;i<bankCodes.length;i++){
          new InsertMaster(startDate,bankCodes[i]);  
        }
      }else{
        String bankCodes[] = bankCodes();
        String startDate = DateInfo.sysDate();
        for(int i=0;i<bankCodes.length;i++){
          new InsertMaster(startDate,bankCodes[i]);  
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      System.exit(1);
    }
  }

  private static String[] bankCodes() {
    LinkedHashSet<String> bankCodes = new LinkedHashSet<String>();
    // A bank code is the first column of each BankAssure.ALL row; a bank sold through several
    // channels has a row for each and is taken once.
    for(int i=0;i<BankAssure.ALL.length;i++)
      bankCodes.add(BankAssure.ALL[i][0]);
    // LinkedHashSet keeps the codes in the order their first row appears.
    return bankCodes.toArray(new String[bankCodes.size()]);
  }

  protected InsertMaster(String startDate,String bankCode) throws Exception {
    super();
    FileOutputStream fos = BankMaster.getLogFile(startDate,"newcase", true);
    try{
    System.out.println("Insert Master From : "+startDate+" "+bankCode);
    Mrecord bankMovement = CFile.opens("adc","bankmovement");
    Mrecord nbApplication = CFile.opens("cbranch","nbapplication");
    Mrecord reservedPolicy = CFile.opens("adc","reservedpolicy");
    BankMaster bankMaster = new BankMaster('X',startDate);
    String index;
    bankMovement.start(4);
    index = bankCode+startDate;
    boolean found = bankMovement.equal(index);
    // Rows are read only while bank code plus issue date still equals the key, so the loop covers
    // exactly one bank and one day.
    while(found && M.cmps(index,bankMovement.get("bankCode")+bankMovement.get("issueDate"))==0){
      String msg,tempPolicyNo;
      tempPolicyNo = bankMovement.get("tempPolicyNo");
      // Each log line is the temp policy number, a semicolon and a code: 1 means no application, 2
      // no usable policy number, 0 inserted, 3 the insert threw.
      msg = tempPolicyNo+";";
      if(!nbApplication.equal(tempPolicyNo)){
        msg += "1";
      }else{
        String policyNo = nbApplication.get("policyNo");
        // When a reserved policy number exists, it replaces the one on the application.
        if(reservedPolicy.equal(tempPolicyNo)){
           policyNo = reservedPolicy.get("policyNo"); 
        }
        if(M.itis(policyNo,'0')||M.itis(policyNo,' ')){
           // Not Found
           System.out.println(tempPolicyNo+" Not Found in reserved policy");
           msg +="2"; 
        }else{
          try{
            if(PlanType.isBankMRTA(nbApplication.get("planCode"))){
              bankMaster.insertCL(policyNo);
            }
            else{
              bankMaster.insertOL(policyNo);
            }
            msg +="0";
          }catch(Exception e){
            msg += "3";
            e.printStackTrace();
          }
        }
      }
      try{
        // A failed log write is ignored and the scan goes on.
        fos.write(M.utos(msg+"\n"));
      }
      catch(Exception e){
        
      }
      
      found = bankMovement.next();
    }
    }finally{
      if(fos!=null)
        fos.close();
    }
  }
}
