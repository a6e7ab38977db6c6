package rte.bl.adc.bay;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;
import rte.bl.service.dp.DPServ;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.underwrite.UnderwrtMsg;

class CreateBAYDataMart {
    public static void main(String[] argv) {
        try {
            // With no argument the run uses today's system date; the second argument is the same
            // "025" either way.
            if (argv.length == 0)
                new CreateBAYDataMart(DateInfo.sysDate(), "025");
            else
                new CreateBAYDataMart(argv[0], "025");
            // Exit code 0 means success and 1 means any exception, so callers can test the result.
            System.exit(0);
        } catch (Exception e) {
            System.out.println("Error - " + e.getMessage());
            System.exit(1);
        }
    }

    private DPServ dpSpec = null;
    RpolicyMain rpm = new RpolicyMain();
    RpolicyRider rrd = new RpolicyRider();
    RpaymentBenefit rpb = new RpaymentBenefit();
    Rcommission rcom = new Rcommission();
    RactionFlow racf = new RactionFlow();
    Rbay rdue = new Rbay();

    Vector vMasterPremium = new Vector();

    String[] allSPremium = null;


    Mrecord cdsFile;
    Mrecord bmsFile;
    Mrecord bmvFile;
    Mrecord bdtFile;
    Mrecord btFile;
    Mrecord xbtFile;
    Mrecord dbtFile;
    Mrecord cerFile;
    Mrecord glFile;
    Mrecord rprFile;
    Mrecord cbFile;
    Mrecord adtFile;
    Mrecord faxFile;
    Mrecord ordFile;
    Mrecord ord2File;
    Mrecord nmFile;
    Mrecord insFile;
    Mrecord psFile;
    Mrecord adrFile;
    Mrecord nbFile;//NB for new policy
    Mrecord disFile;
    Mrecord demFile;
    Mrecord smeFile;
    Mrecord brdFile;
    Mrecord billFile;
    Mrecord payinFile;
    Mrecord gdFile;
    Mrecord nbgFile;
    Mrecord crdFile;
    Mrecord accFile;
    Mrecord extFile;
    Mrecord ridFile;
    Mrecord nbrFile;//NB for new rider

    Mrecord nbpFile;
    Mrecord phFile;
    Mrecord pyFile;
    Mrecord bbFile;
    Mrecord rfFile;
    Mrecord rpFile;
    Mrecord ubFile;
    Mrecord dailyFile;
    Mrecord mvsFile;
    Mrecord rfmFile;
    Mrecord rfdFile;
    Mrecord dsFile;
    Mrecord pcmFile;
    Mrecord orpFile;
    Mrecord flFile;
    Mrecord bflFile;
    Mrecord crFile;
    Mrecord fcFile;
    Mrecord fcdFile;
    Mrecord pcrFile;
    Mrecord pmFile;
    Mrecord pridFile;
    Mrecord pinsFile;
    Mrecord pbFile;
    Mrecord padrFile;


    Record msRec;
    Record psRec;
    Record nmRec;

    FileOutputStream foPM;
    FileOutputStream foRD;
    FileOutputStream foPB;
    FileOutputStream foCOM;
    FileOutputStream foACF;
    FileOutputStream foDUE;
    FileOutputStream foPM_C;
    FileOutputStream foRD_C;
    FileOutputStream foPB_C;
    FileOutputStream foCOM_C;
    FileOutputStream foACF_C;
    FileOutputStream foDUE_C;
    FileOutputStream foPM_R;
    FileOutputStream foRD_R;
    FileOutputStream foPB_R;
    FileOutputStream foCOM_R;
    FileOutputStream foACF_R;
    FileOutputStream foDUE_R;
    FileOutputStream foPM_RC;
    FileOutputStream foRD_RC;
    FileOutputStream foPB_RC;
    FileOutputStream foCOM_RC;
    FileOutputStream foACF_RC;
    FileOutputStream foDUE_RC;
    FileOutputStream finance = null;

    UnderwrtMsg ctxt;
    String yyyymmdd, edate, bankCode, today;
    String lSubStatus = "I";
    String dataType = "";

    String countPM = "0000000000";
    String countRD = "0000000000";
    String countPB = "0000000000";
    String countCOM = "0000000000";
    String countACF = "0000000000";
    String countDUE = "0000000000";

    String countPM_R = "0000000000";
    String countRD_R = "0000000000";
    String countPB_R = "0000000000";
    String countCOM_R = "0000000000";
    String countACF_R = "0000000000";
    String countDUE_R = "0000000000";

    TempFile afTmp;
    TempFile comTmp;
    TempFile payTmp;

    TempFile pmTmp;
    TempFile rdTmp;

    String[] recPolicyMain = {"000000000", "000000000", "000000000000.00", "000000000000.00"};
    String[] recPolicyRider = {"000000000", "000000000", "000000000000.00", "000000000000.00"};
    String[] recPayment = {"000000000", "000000000", "000000000", "000000000", "000000000", "000000000", "000000000000.00", "000000000000.00",
            "000000000000.00", "000000000000.00", "000000000000.00", "000000000000.00"};
    String[] recCommission = {"000000000", "000000000", "000000000", "000000000000.00", "000000000000.00", "000000000000.00"};
    String[] recActionFlow = {"000000000", "000000000", "000000000", "000000000", "000000000000.00", "000000000000.00",
            "000000000000.00", "000000000000.00"};
    String[] recDueList = {"000000000", "000000000000.00"};
    String[] installment = null;

    int len;
    boolean daily = false;

    String errorEmp = "";
    String errorBranch = "";

    String lstDate = "00000000";

    // Sums premium and extras of the policy's riders in status N or S, scaled by the first payment count
    public String[] getNetPremium(String policyNo) {

        String aPrem = "000000000";
        String aExtraEM = "000000000";
        String[] result = {aPrem, aExtraEM};
        // Moves the shared nbrFile cursor, so other code reading nbrFile afterwards finds it past
        // this policy's riders.
        boolean found = nbrFile.equalGreat(policyNo);
        // Stops at the first record whose tempPolicyNo differs, so a policy with no rider records
        // returns zero premium.
        while (found && nbrFile.get("tempPolicyNo").compareTo(policyNo) == 0) {
            // Riders in any other status add nothing to the totals.
            if (nbrFile.get("status").charAt(0) == 'N' || nbrFile.get("status").charAt(0) == 'S') {
                result[0] = M.addnum(result[0], nbrFile.get("premium"));
                result[1] = M.addnum(result[1], nbrFile.get("extraEM"));
                result[1] = M.addnum(result[1], nbrFile.get("extraEU"));
            }
            found = nbrFile.next();
        }
        result[0] = M.setlen(result[0], 9);
        result[1] = M.setlen(result[1], 9);
        // Extras are folded into the premium, so the second element is always returned as nine
        // zeros.
        result[0] = M.setlen(M.addnum(result[0], result[1]), 9);
        result[1] = M.setlen("0", 9);
        // nbFile must already be on this policy, because its firstPay sets the multiplier. For
        // example, a premium of 1000 with 50 of extras gives 1050, and a firstPay of 2 gives a
        // product of 2100.00 before the decimal point is removed and the value is shifted.
        result[0] = M.setlen(M.rshift(M.undot(M.multiply(result[0], nbFile.get("firstPay"), 2)), 2, '0'), 9);
        return result;
    }

    String getSumInsured(String policyKey,String planCode) {
        String sumInsured = "0.00";
        // Multiplying by "1" to two decimals only puts the stored sum into two-decimal form.
        if (nbrFile.equal(policyKey + M.stou("\u0e0a\u0e27"))) {

            sumInsured = M.multiply(nbrFile.get("sum"), "1", 2);

        } else if (planCode.compareTo("ML23")==0 && nbrFile.equal(nbFile.get("tempPolicyNo") + M.stou("\u0e2d\u0e2d\u0e2d"))) {

            sumInsured = M.multiply(nbrFile.get("sum"), "1", 2);

        }
        // A bmsFile match is checked last and overrides any rider sum. With no match anywhere, the
        // result stays "0.00".
        if(bmsFile.equal(policyKey)){
                sumInsured = M.multiply(bmsFile.get("sum"), "1", 2);
                
        }
        return sumInsured;
    }

}
