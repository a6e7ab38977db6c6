/*
 * Defines the record layout of a detail report and builds a temporary Masic file for it.
 * getTempFile turns the layout into a MasicSpec with one key made of region, branch, temporary
 * policy number and pay period, and hands the spec to Masic.makeTemp.
 */
import manit.Masic;
import manit.MasicSpec;
import manit.Mrecord;

import utility.cfile.RRecord;

public class Rdetailrpt extends RRecord {

  public static Mrecord getTempFile(
    String fileName) {
    Rdetailrpt rec = new Rdetailrpt();
    MasicSpec spec
      = new MasicSpec(rec.layout());
    // The segments are joined in the order added, giving a key 4+3+8+4 = 19 characters wide, with
    // region first.
    spec.addKey(true, false);
    spec.addSegment("regionCode");
    spec.addSegment("branchCode");
    spec.addSegment("tempPolicyNo");
    spec.addSegment("payPeriod");
    return Masic.makeTemp(fileName, spec);     
  }

  public void defineLayout() {
    field("regionCode", 'T', 4);
    field("branchCode", 'T', 3);
    field("tempPolicyNo", 'T', 8);
    field("payPeriod", 'T', 4);
    field("branchName", 'T', 50);
    field("planCode", 'T', 4);
    field("idNo", 'T', 13);
    field("firstName", 'T', 30);
    field("lastName", 'T', 30);
    field("sex", 'T', 1);
    // age, sum, premium and fyPremium are declared with type 'N'; every other field is text.
    field("age", 'N', 2);
    field("sum", 'N', 9);
    field("premium", 'N', 9);
    field("submitTL", 'T', 8);
    field("submitCampaign", 'T', 8);
    field("changeStatusDate", 'T', 8);
    field("address", 'T', 128);
    field("tumbon", 'T', 5);
    field("zipCode", 'T', 5);
    field("mobilePhone", 'T', 10);
    field("homePhone", 'T', 30);
    field("sellerCode", 'T', 6);
    field("sellerFName", 'T', 30);
    field("sellerLName", 'T', 30);
    field("referCode", 'T', 6);
    field("referFName", 'T', 30);
    field("referLName", 'T', 30);
    field("signDate", 'T', 8);
    field("payDate", 'T', 8);
    field("trxDate", 'T', 8);
    field("issueDate", 'T', 8);
    field("policyNo", 'T', 8);
    field("statusCode", 'T', 1);
    field("statusCode2", 'T', 5);
    field("statusDesc", 'T', 50);
    field("mode", 'T', 1);
    field("fyPremium", 'N', 9);
    field("caseCount", 'T', 1);
  }

}
