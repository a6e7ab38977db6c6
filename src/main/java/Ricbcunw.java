/*
 * Declares the record layout of an insurance file as sixteen text fields in this order: job order,
 * RP number, plan, insured name parts, premium and sum, temporary and issued policy numbers,
 * effective date, policy status and its date, seller branch and code, and delivery.
 */
import utility.cfile.RRecord;

/**
 * RICBC Insurance file information.
 */
public class Ricbcunw extends RRecord {
 
  public void defineLayout() {
    field("jobOrder", 'T', 20);
    field("rpNo", 'T', 20);
    field("planCode", 'T', 4);
    field("preName", 'T', 30);
    field("firstName", 'T', 30);
    field("lastName", 'T', 30);
    field("premium", 'T', 10);
    field("sum", 'T', 10);
    field("tempPolicyNo", 'T', 8);
    field("policyNo", 'T', 8);
    field("effectiveDate", 'T', 8);
    field("policyStatus", 'T', 10);
    field("policyStatusDate", 'T', 8);
    field("sellerBranch", 'T', 4);
    field("sellerCode", 'T', 9);
    field("delivery", 'T', 10);
  }

 
  
}
