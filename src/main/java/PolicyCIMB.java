/*
 * Exports CIMB bank-branch policy cases to "cimbcase.txt" as semicolon-terminated rows: a header
 * row, then one row per policy. Three nested cursor loops drive it. The outer loop walks
 * distributor records whose strID starts with "B022" (branches). The middle loop walks the sellers
 * whose parentStrID equals that branch's strID. The inner loop walks the ordmast policies whose
 * salesID equals the seller's salesID. For each policy, keyed lookups on the application, person,
 * extra-premium, rider and first-issue files fill the twenty columns. The loops depend on the key
 * selected by each start call made before any positioning.
 */
import insure.RiderType;

import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class PolicyCIMB {

  public static void main(String args[]) {
    try {
      new PolicyCIMB();
    }catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Appends ";" after every value, including the last one, then ends the line with "\n". For
   * example, {"a","b"} is written as "a;b;\n". The string is converted by M.utos into the bytes
   * that are written.
   */
  private void writeOutput(
    FileOutputStream f, 
    String[] args) 
    throws Exception {
    String result = "";
    for(int i=0; i<args.length; i++) {
      result += args[i] + ";";
    }
    f.write(M.utos(result+"\n"));
  }

  private PolicyCIMB()
    throws Exception {
    Mrecord order = Masic.opens("ordmast@mstpolicy");
    Mrecord person1 
      = Masic.opens("name@mstperson");
    Mrecord person2
      = Masic.opens("person@mstperson");
    Mrecord person3
      = Masic.opens("compensateid@mstperson");
    Mrecord issued
      = Masic.opens("firstissue@mstpolicy");
    Mrecord rider 
      = Masic.opens("rider@mstpolicy");
    Mrecord extraPremium 
      = Masic.opens("extrapremium@mstpolicy");
    Mrecord nbApp 
      = Masic.opens("nbapplication@cimb");
    Mrecord agency 
      = Masic.opens("distributor@cunderwrite");
    Mrecord seller 
      = Masic.opens("distributor@cunderwrite");
    // These key numbers decide what great, equal and next compare and how they move. The loop
    // conditions below assume agency in strID order, seller grouped by parentStrID and order
    // grouped by salesID.
    order.start(3);
    agency.start(3);
    seller.start(4);
    nbApp.start(3);
    FileOutputStream f = new FileOutputStream("cimbcase.txt");
    try {
    writeOutput(f, new String[] {
      "regionCode",
      "branchCode",
      "branchName",
      "policyNo",
      "policyRef",
      "insuredName",
      "idCard",
      "planCode",
      "sum",
      "premium",
      "extraPremium",
      "submitDate",
      "effectiveDate",
      "issueDate",
      "payDate",
      "payPeriod",
      "empID",
      "empName",
      "policyStatus",
      "changeStatusDate"
    });
    String regPrefix = "B022";
    // great positions on the first key after the prefix. The loop ends at the first strID that no
    // longer starts with "B022".
    boolean p = agency.great(regPrefix);
    while(p && agency.get("strID").startsWith(regPrefix)) {
      String regionCode = BankAssure.getRegionCode(BankAssure.CIMB, agency.get("parentStrID"));
      // Needs strID to be at least 9 characters long; a shorter one throws, which ends the export
      // after the finally block closes the file.
      String branchCode = agency.get("strID").substring(6, 9);
      // The inner trim and the outer trim together keep an empty lastName from leaving a trailing
      // space.
      String branchName = (agency.get("firstName").trim() +" "+ agency.get("lastName")).trim();
      String strID = agency.get("strID");
      // equal finds the branch's first seller, and the loop continues while parentStrID still
      // matches this branch.
      boolean s = seller.equal(strID);
      while(s && seller.get("parentStrID").compareTo(strID) == 0) {
        String sellerID = seller.get("salesID");
        String empID = BankAssure.chEmpID(BankAssure.CIMB, seller.get("employeeID"));
        String empName = UNW.getFullName(seller);
        boolean op = order.great(sellerID);
        while(op && order.get("salesID").compareTo(sellerID) == 0) {
          String policyNo = order.get("policyNo");
          // When a policy has no application record, the number is echoed with "\r" and the buffer
          // is blanked, so columns 4 and 11 come out as spaces rather than the previous policy's
          // values.
          if(!nbApp.equal(policyNo)) {
            System.out.print(order.get("policyNo")+"\r");
            nbApp.set(' ');
          }
          // Twenty columns match the header, and each starts as "" so a failed lookup leaves an
          // empty column.
          String[] fields = new String[20];
          for(int i=0; i<fields.length; i++)
            fields[i] = "";
          fields[0] = regionCode;
          fields[1] = branchCode;
          fields[2] = branchName;
          fields[3] = policyNo;
          fields[4] = nbApp.get("tempPolicyNo");
          // The ID column takes person2's referenceID. When that value starts with "COMP" and a
          // compensateid record exists for it, person3's referenceID is used instead.
          if(person1.equal(order.get("nameID"))) {
            fields[5] = UNW.getFullName(person1);
            if(person2.equal(person1.get("personID"))) {
              if((person2.get("referenceID").startsWith("COMP")) 
              	  && person3.equal(person2.get("referenceID"))) 
              	fields[6] = person3.get("referenceID");
              else 
            	fields[6] = person2.get("referenceID");
            }
          }
          fields[7] = order.get("planCode");
          fields[8] = order.get("sum");
          fields[9] = order.get("lifePremium");
          fields[10] = "0";
          // The life extra premium counts only if the next record after policyNo+LIFE belongs to
          // this policy and is a life type; otherwise the column stays "0".
          if(extraPremium.great(policyNo+RiderType.LIFE)
          && extraPremium.get("policyNo").compareTo(policyNo) == 0
          && RiderType.isLife(extraPremium.get("extraType"))) {
            fields[10] = extraPremium.get("extraPremium");
          }
          // Only riders with status 'N' or 'S' add their premium and their own matching extra
          // premium. For example, a life premium of 1000 with an N rider at 200 and an S rider at
          // 50 gives 1250.
          boolean r = rider.great(policyNo);
          while(r && rider.get("policyNo").compareTo(policyNo) == 0) {
            char s1 = rider.get("riderStatus").charAt(0);
            if(s1 == 'N' || s1 == 'S') {
              fields[9] = M.addnum(fields[9], rider.get("riderPremium"));
              if(extraPremium.great(policyNo+rider.get("riderType"))
              && extraPremium.get("policyNo").compareTo(policyNo) == 0
              && rider.get("riderType").compareTo(extraPremium.get("extraType")) == 0) {
                fields[10] = M.addnum(fields[10], extraPremium.get("extraPremium"));
              }
            }
            r = rider.next();
          }
          fields[11] = nbApp.get("payDate");
          fields[12] = order.get("effectiveDate");
          if(issued.equal(policyNo)) {
            fields[13] = issued.get("policyDate");
          }
          fields[14] = order.get("payDate");
          fields[15] = order.get("payPeriod");
          fields[16] = empID;
          fields[17] = empName;
          fields[18] = order.get("policyStatus1");
          fields[19] = order.get("policyStatusDate1");
          writeOutput(f, fields);
          op = order.next();
        }
        s = seller.next();
      }
      p = agency.next();
    }
    } finally {
      // Closes the output even when a lookup or write throws.
      f.close();
    }
  }

}
