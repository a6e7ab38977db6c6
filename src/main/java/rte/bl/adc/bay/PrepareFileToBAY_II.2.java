package rte.bl.adc.bay;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UnderwrtMsg;

class PrepareFileToBAY_II {
    public static void main(String[] args) {
        try {
            if (args.length == 0) {
                // With no arguments, runs for the day before the system date with the fixed codes.
                new PrepareFileToBAY_II(M.nextdate(DateInfo.sysDate(), -1), "025", "805");
            } else if (args.length == 2) {
                // With two arguments, the third value is looked up from the second.
                String branch = BankAssure.codeOfBranch(args[1]);
                new PrepareFileToBAY_II(args[0], args[1], branch);
            } else if (args.length == 3) {
                new PrepareFileToBAY_II(args[0], args[1], args[2]);
            }
            // Any other argument count does nothing and still exits with 0.
            System.exit(0);
        } catch (Exception e) {
            System.out.println("Error - " + e.getMessage());
            System.exit(1);
        }
    }

    Rbay by = new Rbay();
    Mrecord nbr = null;
    Mrecord nbr2 = null;
    Mrecord nbr3 = null;
    Mrecord hp = null;                  // house policy file
    Mrecord adr = null;                 // address
    Mrecord ph = null;                  // product health policy file
    Mrecord py = null;                  // agent  commission parameter
    Mrecord rffile = null;
    Mrecord bill = null; //bill file
    Mrecord ps = null; //personal file
    Mrecord ins = null; //health insured file

    Mrecord rp = null; //branch require premium
    Mrecord bkfile = null; //request
    Mrecord org = null; //organization file
    Mrecord bb = null; //by file
    Mrecord dis = null; //policy issue history out
    Mrecord bkm = null; //bankassure file
    Mrecord disem = null; //policy extraem   issue history out

    Mrecord omst = null; //ostam
    Mrecord msme = null;

    Mrecord cbFile = null; //cheque book
    Mrecord adtFile = null;
    Mrecord faxFile = null;
    Mrecord btFile = null; //bt file
    Mrecord psFile = null;
    Mrecord nmFile = null; //bank name file
    Mrecord cert = null;
    Mrecord pmFile = null; //pmaster file
    Mrecord padrFile = null; //padrpost file
    Mrecord pridFile = null; //pridcord file

    Mrecord pinsFile = null; //pinsmstHRAYARBEE file
    Mrecord pbFile = null; //pbillfile
    Mrecord flFile = null; //pfilelistv2
    Mrecord bflFile = null; //pbprocesslist
    Mrecord ridFile = null; //pridcordHRAYARBEE file
    Mrecord rprFile = null;
    Mrecord orpFile = null;
    Mrecord ordFile = null;
    Mrecord aplFile = null;
    Mrecord crFile = null; //crecord file

    FileOutputStream fout = null, fIsuzu = null;
    FileOutputStream finance = null;
    UnderwrtMsg ctxt = null;
    String yyyymmdd, edate, bankCode, tlBranch, today;
    int len;
    String dataType = "";
    String errorEmp = "", errorBranch = "";
    String[] installment = null;
    TempFile tmpFile;
    TempFile raplFile;

    // fixed original premiums for a few policies; null when the policy is not listed
    private String getOriginalPremium(String policyNo) {
        String premium = null;
        String[][] policyList = {
                                    {"VK012153", "38240"},
                                    {"VK010590", "39945"},
                                    {"VK013327", "20000"},
                                    {"VK013521", "10000"},
                                    {"VK012409", "65016"}
                                };
        for (int i = 0; i < policyList.length; i++) {
            // Exact match only. A null policyNo throws here.
            if (policyNo.compareTo(policyList[i][0]) == 0) {
                premium = policyList[i][1];
                break;
            }
        }

        return (premium);

    }

    public String[] getNetPremium(String policyNo) {
        String[] premium = new String[] {
                               "000000000", "000000000"};
        boolean equalGreat = nbr.equalGreat(policyNo);
        // Walks every nbr record for this policy, starting from the first key at or after
        // policyNo. Nothing is added when no record matches, and nbr is left on the first record
        // past the policy.
        while (equalGreat && nbr.get("tempPolicyNo").compareTo(policyNo) == 0) {
            // Only records with status N or S count. An empty status throws here.
            if (nbr.get("status").charAt(0) == 'N' || nbr.get("status").charAt(0) == 'S') {
                premium[0] = M.addnum(premium[0], nbr.get("premium"));

                premium[1] = M.addnum(premium[1], nbr.get("extraEM"));

                premium[1] = M.addnum(premium[1], nbr.get("extraEU"));
            }
            equalGreat = nbr.next();
        }

        premium[0] = M.setlen(premium[0], 9);
        premium[1] = M.setlen(premium[1], 9);

        // add extra EM

        premium[0] = M.setlen(M.addnum(premium[0], premium[1]), 9);

        premium[1] = M.setlen("0", 9);
        // Scales the sum by hp's firstPay, so hp must already sit on this policy's record. The
        // result is fitted back to 9 characters.
        premium[0] = M.setlen(M.rshift(M.undot(M.multiply(premium[0], hp.get("firstPay"), 2)), 2, '0'), 9);

        // This policy's result is replaced outright with a fixed value, whatever was summed above.
        if (policyNo.compareTo("VK025460") == 0) {
            premium[0] = "000330800";
        }

        return premium;

    }

}
