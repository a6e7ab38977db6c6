/*
 * Totals one day's new-business figures for the date given in args[0] and prints them. It reads
 * the daily records on index 2 from that date while the date field still matches, and skips branch
 * "PRE". It adds eighteen counters: case count and premium for submit, issue and cancel, each as
 * daily, month-to-date and year-to-date. The output is three blocks, each line formatted as
 * "case/premium".
 */
import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class GetDataDaily {

  public static String
      PRE_Case_Jan = "0", PRE_Prem_Jan = "0",
      PRE_Case_Feb = "0", PRE_Prem_Feb = "0",
      PRE_Case_Mar = "0", PRE_Prem_Mar = "0",
      MOB_Case_Jan = "0", MOB_Prem_Jan = "0",
      MOB_Case_Feb = "0", MOB_Prem_Feb = "0",
      MOB_Case_Mar = "0", MOB_Prem_Mar = "0",
      GNU = "0", GNY = "0",
      GNT = "0", GNZ = "0",
      GE01 = "0", GDT = "0",
      GAG5 = "0";


  public static void main(String[] args) {
    try {
      Mrecord rec = CFile.opens("dailynb@adc");
      rec.start(2);
      // The totals stay numeric strings starting at "0" and are summed with M.addnum, so they are
      // never parsed into Java numbers.
      String submitCase="0"
          , submitPrem="0"
          , issueCase="0"
          , issuePrem="0"
          , cancelCase="0"
          , cancelPrem="0"
          , submitCaseMTD="0"
          , submitPremMTD="0"
          , issueCaseMTD="0"
          , issuePremMTD="0"
          , cancelCaseMTD="0"
          , cancelPremMTD="0"
          , submitCaseYTD="0"
          , submitPremYTD="0"
          , issueCaseYTD="0"
          , issuePremYTD="0"
          , cancelCaseYTD="0"
          , cancelPremYTD="0";
      // If no record matches args[0], flag is false at once and every total prints as "0". A
      // missing args[0] throws, and the catch below reports it.
      boolean flag = rec.equal(args[0]);
      while (flag && rec.get("date").equals(args[0])) {
        // Rows of branch "PRE" are left out of all eighteen sums, daily, MTD and YTD alike.
        if(!rec.get("branchCode").equals("PRE")) {
          submitCase = M.addnum(submitCase,rec.get("submitCase"));
          submitPrem = M.addnum(submitPrem,rec.get("submitPrem"));
          issueCase = M.addnum(issueCase,rec.get("issueCase"));
          issuePrem = M.addnum(issuePrem,rec.get("issuePrem"));
          cancelCase = M.addnum(cancelCase,rec.get("cancelCase"));
          cancelPrem = M.addnum(cancelPrem,rec.get("cancelPrem"));
          submitCaseMTD = M.addnum(submitCaseMTD,rec.get("submitCaseMTD"));
          submitPremMTD = M.addnum(submitPremMTD,rec.get("submitPremMTD"));
          issueCaseMTD = M.addnum(issueCaseMTD,rec.get("issueCaseMTD"));
          issuePremMTD = M.addnum(issuePremMTD,rec.get("issuePremMTD"));
          cancelCaseMTD = M.addnum(cancelCaseMTD,rec.get("cancelCaseMTD"));
          cancelPremMTD = M.addnum(cancelPremMTD,rec.get("cancelPremMTD"));
          submitCaseYTD = M.addnum(submitCaseYTD,rec.get("submitCaseYTD"));
          submitPremYTD = M.addnum(submitPremYTD,rec.get("submitPremYTD"));
          issueCaseYTD = M.addnum(issueCaseYTD,rec.get("issueCaseYTD"));
          issuePremYTD = M.addnum(issuePremYTD,rec.get("issuePremYTD"));
          cancelCaseYTD = M.addnum(cancelCaseYTD,rec.get("cancelCaseYTD"));
          cancelPremYTD = M.addnum(cancelPremYTD,rec.get("cancelPremYTD"));
        }
        flag = rec.next();
      }
      System.out.println("============ Daily ====================");
      System.out.println("submit =" +submitCase + "/" + submitPrem);
      System.out.println("issue =" +issueCase + "/" + issuePrem);
      System.out.println("cancel =" +cancelCase+ "/" + cancelPrem);
      System.out.println("============ Monthly ==================");
      System.out.println("submit =" +submitCaseMTD + "/" + submitPremMTD);
      System.out.println("issue =" +issueCaseMTD + "/" + issuePremMTD);
      System.out.println("cancel =" +cancelCaseMTD + "/" + cancelPremMTD);
      System.out.println("============ Yearly ===================");
      System.out.println("submit =" +submitCaseYTD + "/" + submitPremYTD);
      System.out.println("issue =" +issueCaseYTD + "/" + issuePremYTD);
      System.out.println("cancel =" +cancelCaseYTD + "/" + cancelPremYTD);
    }
    catch (Exception e) {
      // Any failure, including a missing argument or a failed open, prints only the exception
      // message, and the totals are not printed.
      System.out.println("error :" +e.getMessage());
    }
  }

}
