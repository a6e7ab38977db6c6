/*
 * Prints colon-separated lines to standard output for policies sold under salesID prefix C804 or
 * C805 with a sum above 600000, an insured age of 6 or less and a matching name record. Each line
 * joins the received premium, branch name, plan name, first-issue dates, bank employee name and
 * bank movement date. The scan starts at the first order key after "C804" and runs to the end of
 * the file, filtering each record.
 */
import insure.PlanSpec;
import insure.TLPlan;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

class Project5590 {

  public static void main(String args[]) {
    Mrecord order = Masic.opens("ordmast@mstpolicy");
    order.start(3);
    Mrecord person = Masic.opens("name@mstperson");
    Mrecord distrib = Masic.opens("distributor@cunderwrite");
    Mrecord receipt = Masic.opens("orctrl@receipt");
    receipt.start(1);
    Mrecord firstIssue = Masic.opens("firstissue@mstpolicy");
    Mrecord bankNB = Masic.opens("nbapplication@cbranch");
    bankNB.start(3);
    Mrecord mbsEmp = Masic.opens("employee@cunderwrite");
    Mrecord bankMove = Masic.opens("bankmovement@adc");
    // There is no prefix stop in the loop condition, so every remaining order is read; the filter
    // below does the selection.
    boolean p = order.great("C804");
    while(p) {
      // substring(0, 4) needs a salesID of at least four characters.
      if((order.get("salesID").substring(0, 4).compareTo("C804") == 0
      ||  order.get("salesID").substring(0, 4).compareTo("C805") == 0)
      && M.cmps(order.get("sum"), "600000") > 0
      && person.equal(order.get("nameID"))
      && M.ctoi(order.get("insuredAge")) <= 6) {
        /** find received premium, falling back to the yearly receipt file */
        String premium = "0";
        // If the current receipt file has no match, a yearly file named from the first four
        // characters of effectiveDate is opened and closed for this single order. For example,
        // "20230115" opens "orctrl2023@receipt".
        if(receipt.equalGreat(order.get("policyNo"))
        && receipt.get("policyNo").compareTo(order.get("policyNo")) == 0) {
          premium = receipt.get("premium");
        }else {
          Mrecord receiptYear 
            = Masic.opens("orctrl"+order.get("effectiveDate").substring(0, 4)+"@receipt");
          receiptYear.start(1);
          if(receiptYear.equal(order.get("policyNo"))) {
            premium = receiptYear.get("premium");
          }
          receiptYear.close();
        }
        // FOUND is printed even when the distributor lookup below fails and no detail line
        // follows.
        System.out.println("FOUND - "+order.get("policyNo")+" "+order.get("salesID"));
        if(distrib.equal(order.get("salesID"))) {
          // The branch ID is characters 1 to 3 of parentStrID, and it is reused as the prefix of
          // the bank-movement key.
          String branchID 
            = distrib.get("parentStrID").substring(1, 4);
          String branchName = BankAssure.name(branchID);
          TLPlan plan
            = PlanSpec.getPlan(order.get("planCode"));
          String line = ""
            + order.get("policyNo") + ":"
            + Prename.getAbb(person.get("preName")) + person.get("firstName") + " "
              + person.get("lastName").trim() + ":"
            + plan.name() + ":"
            + branchName + ":"
            + order.get("insuredAge") + ":"
            + M.edits(order.get("sum")) + ":"
            + M.edits(premium) + ":";
          // Without a first-issue record, both dates are omitted and only one empty field is
          // written, so this line has one column fewer than the others.
          if(firstIssue.equal(order.get("policyNo"))) {
            line += DateInfo.formatDate(1, firstIssue.get("firstPayDate"))
              + ":" + DateInfo.formatDate(1, firstIssue.get("policyDate"));
          }
          line += ":";
          String empName = "";
          String tempPolicyNo = "";
          if(bankNB.equal(order.get("policyNo"))) {
            if(mbsEmp.equal(bankNB.get("userID")))
              empName = mbsEmp.get("firstName");
            tempPolicyNo = bankNB.get("tempPolicyNo");
          }
          line += empName+":";
          // When bankNB has no record, tempPolicyNo stays empty and no movement is looked up.
          if(tempPolicyNo.length() > 0 && bankMove.equal(branchID+tempPolicyNo)) {
            line += DateInfo.formatDate(1, bankMove.get("issueDate"))
              + ":" + DateInfo.formatDate(1, order.get("effectiveDate"));
          }else {
            // A missing movement still writes two formatted dates, keeping the column count fixed.
            line += DateInfo.formatDate(1, "00000000")
              + ":" + DateInfo.formatDate(1, "00000000");
          }
          line += ":" + order.get("policyStatus1");
          System.out.println(line);
        }
      }
      p = order.next();
    }
    order.close();
  }

}
