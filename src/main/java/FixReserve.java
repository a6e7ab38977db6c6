/*
 * Gives every application whose temporary policy number starts with "VI" a new number from
 * GetNextPolicyNo, called with "805" and "O". It stores each pair as a reserved-policy record.
 * Each record is blanked with set(' ') before it is filled, so no field keeps a value from the
 * previous insert.
 */
import manit.Mrecord;

import rte.bl.underwrite.urte.GetNextPolicyNo;

import utility.cfile.CFile;

public class FixReserve {
  public static void main(String[] args) throws Exception {
    Mrecord reserved = CFile.opens("adc", "reservedpolicy");
    Mrecord nbapp = CFile.opens("cbranch", "nbapplication");

    GetNextPolicyNo next = new GetNextPolicyNo();
    boolean flag = nbapp.great("VI");
    String policyNo = "";
    while (flag && nbapp.get("tempPolicyNo").startsWith("VI")) {
      policyNo = next.getNextPolicyNo("805", "O");
      reserved.set(' ');
      reserved.set("tempPolicyNo", nbapp.get("tempPolicyNo"));
      reserved.set("policyNo", policyNo);
      reserved.insert();
      flag = nbapp.next();
    }
  }
}
