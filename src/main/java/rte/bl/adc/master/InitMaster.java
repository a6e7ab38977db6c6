/*
 * Rebuilds the bank master and bank transaction files, then replays each day from a fixed start
 * date through a fixed end date. For each day it inserts master records for every bank code in the
 * list, then runs the refuse and status scans for that day.
 */
package rte.bl.adc.master;

import manit.M;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class InitMaster {
  public static void main(String[] args) {
    try {
      new InitMaster();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private InitMaster() throws Exception {
    super();
    CFile.build("adc","bankmaster");
    CFile.build("adc","banktrans0000");
    CFile.build("adc","banktrans2553");
    CFile.build("adc","banktrans2554");
    CFile.build("adc","banktrans2555");
    String startDate = "25531001";
    String endDate = "25550708";
    String bankCodes[] = {BankAssure.CIMB,BankAssure.BAY,BankAssure.UOB,BankAssure.KK,BankAssure.TCRB,BankAssure.TCRM,BankAssure.TISCO};
    // Because M.cmps must be at most 0, the end date itself is included.
    while(M.cmps(startDate,endDate)<=0){
      for(int i=0;i<bankCodes.length;i++){
        new InsertMaster(startDate,bankCodes[i]);  
      }
      new ScanRefuse(startDate);
      new ScanStatus(startDate);
      startDate = M.nextdate(startDate,1);
    }
  }
}
