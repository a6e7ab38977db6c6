/*
 * Copies employee names from distributorEmployee into matching distributor records in cunderwrite
 * whenever preName, firstName or lastName differs after trimming. result takes {bankCode,
 * employeeCode}: a blank code processes every distributor of the bank, and otherwise only that
 * employee is processed. Both overloads walk distributor under key 2. There, employeeID starts
 * with bankCode minus its first character and is followed by the employee code. Each record is
 * looked up in distributorEmployee by the full bankCode plus the employee code passed through
 * M.setlen with 8. Only records whose strID starts with 'A' are compared, and each comparison is
 * printed as a pipe-separated line.
 */
package rte.bl.adc.partnership;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class RteUpdateEmployeeName {
  public boolean paramOK(Object o) {
      return true;
  }
  
  /**
   * Always returns the same text when no exception is thrown; failures from file calls propagate
   * to the caller.
   */
  public Object result(Object o) throws Exception {
      System.out.println("RteUpdateEmployeeName");
      String array[] = (String[] )o;
      String bankCode = array[0], employeeCode = array[1];
      
      // The trimmed code goes through M.setlen with 8 so that it lines up with the employee part
      // of employeeID.
      if (employeeCode.trim().length() == 0) updateEmployeeName(bankCode);
      else updateEmployeeName(bankCode, M.setlen(employeeCode.trim(), 8));
      return "Update succees";
  }
  
  void updateEmployeeName(String bankCode, String employeeID) throws Exception {
      Mrecord distributor = CFile.opens("cunderwrite", "distributor"),
              distributorEmployee = CFile.opens("cunderwrite", "distributorEmployee");
      boolean found;
      
      distributor.start(2);
      // With bankCode "B07", the scan starts at the first key at or after "07"+employeeID. It
      // stops at the first record whose first two characters are not "07" or whose remainder is
      // not exactly employeeID.
      found = distributor.equalGreat(bankCode.substring(1) + employeeID);
      while (found && distributor.get("employeeID").substring(0, 2).compareTo(bankCode.substring(1)) == 0
              && distributor.get("employeeID").substring(2).compareTo(employeeID) == 0) {
          // strID must be non-empty, because charAt(0) would throw on an empty value.
          if (distributor.get("strID").charAt(0) == 'A') {
              // A distributor with no employee record is only logged and left unchanged.
              if (!distributorEmployee.equal(bankCode + M.setlen(distributor.get("employeeID").substring(2), 8))) 
                  System.out.println(bankCode + M.setlen(distributor.get("employeeID").substring(2), 8) + " not found in " + distributorEmployee.name());
              else {
                  // Trimming on both sides means that padding differences alone never count as a
                  // mismatch.
                  boolean match = distributorEmployee.get("preName").trim().compareTo(distributor.get("preName").trim()) == 0 &&
                      distributorEmployee.get("firstName").trim().compareTo(distributor.get("firstName").trim()) == 0 &&
                      distributorEmployee.get("lastName").trim().compareTo(distributor.get("lastName").trim()) == 0;
                  System.out.println(bankCode + "|" + distributorEmployee.get("employeeID") + "|" + distributorEmployee.get("preName").trim() + distributorEmployee.get("firstName").trim() + " " + distributorEmployee.get("lastName").trim() + "|" +
                      distributor.get("preName").trim() + distributor.get("firstName").trim() + " " + distributor.get("lastName").trim() + "|" + 
                      distributor.get("strID") + "|" + distributor.get("parentStrID") + "|" + distributor.get("salesID") + "|" + match);
                  if (match == false) {
                      distributor.set("preName", distributorEmployee.get("preName").trim());
                      distributor.set("firstName", distributorEmployee.get("firstName").trim());
                      distributor.set("lastName", distributorEmployee.get("lastName").trim());
                      // This updates the distributor record the scan is positioned on, and the
                      // following next() continues from that record.
                      distributor.update();
                  }
              }
          }
          found = distributor.next();
      }
  }
  
  /**
   * Same pass as the overload above, but bounded only by the two-character bank prefix, so it
   * covers every employee of the bank. The column header is printed once before the scan.
   */
  void updateEmployeeName(String bankCode) throws Exception {
      Mrecord distributor = CFile.opens("cunderwrite", "distributor"),
              distributorEmployee = CFile.opens("cunderwrite", "distributorEmployee");
      boolean found;
      
      distributor.start(2);
      System.out.println("bankCode|employeeID|employeeFile|salesFile|strID|parentStrID|salesID|match");
      found = distributor.equalGreat(bankCode.substring(1));
      while (found && distributor.get("employeeID").substring(0, 2).compareTo(bankCode.substring(1)) == 0) {
          if (distributor.get("strID").charAt(0) == 'A') {
              if (!distributorEmployee.equal(bankCode + M.setlen(distributor.get("employeeID").substring(2), 8))) 
                  System.out.println(bankCode + M.setlen(distributor.get("employeeID").substring(2), 8) + " not found in " + distributorEmployee.name());
              else {
                  boolean match = distributorEmployee.get("preName").trim().compareTo(distributor.get("preName").trim()) == 0 &&
                      distributorEmployee.get("firstName").trim().compareTo(distributor.get("firstName").trim()) == 0 &&
                      distributorEmployee.get("lastName").trim().compareTo(distributor.get("lastName").trim()) == 0;
                  System.out.println(bankCode + "|" + distributorEmployee.get("employeeID") + "|" + distributorEmployee.get("preName").trim() + distributorEmployee.get("firstName").trim() + " " + distributorEmployee.get("lastName").trim() + "|" +
                      distributor.get("preName").trim() + distributor.get("firstName").trim() + " " + distributor.get("lastName").trim() + "|" + 
                      distributor.get("strID") + "|" + distributor.get("parentStrID") + "|" + distributor.get("salesID") + "|" + match);
                  if (match == false) {
                      distributor.set("preName", distributorEmployee.get("preName").trim());
                      distributor.set("firstName", distributorEmployee.get("firstName").trim());
                      distributor.set("lastName", distributorEmployee.get("lastName").trim());
                      distributor.update();
                  }
              }
          }
          found = distributor.next();
      }
  }
  
  /**
   * args[0] must be the full bank code, because its first character is dropped to form the key
   * prefix.
   */
  public static void main(String args[]) throws Exception {
      new RteUpdateEmployeeName().updateEmployeeName(args[0]);
  }
}
