/*
 * Builds a report of bank-channel applications whose movement falls between two keys, writing each
 * row into a temporary record file. makeReport walks bankmovement from bankACode+date1 to
 * bankACode+date2 and keeps only issued or only unissued movements, depending on the last
 * argument. For each kept movement it joins the application and insured records. It then fills the
 * row from policy master and person data (issued) or from application, rider and refusal data
 * (unissued), and adds seller and referrer details from distributor. It inserts one row per paid
 * receipt or per first-pay period. Finally it writes the temp file name to the output file and
 * records the report status.
 */
import insure.RiderType;

import java.io.FileOutputStream;
import java.util.Vector;

import layout.receipt.Rorctrl;

import manit.M;
import manit.MasicOutputStream;
import manit.Mrecord;
import manit.rte.Result;

import rte.bl.underwrite.RteRpt;
import rte.bl.underwrite.UnwRpt;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.CClass;
import utility.support.StatusPolicy;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;

/**
 * Report job whose only shared state is the appln-file cache and the temp file name, both set up
 * by makeReport.
 */
public class Reject implements UnwRpt {

    private int APP = 0;
    private int INS = 1;
    private int ADR = 2;
    private int TEL = 3;
    private int RID = 4;

    // appln files already opened, indexed in parallel by their yymm
    private Vector vym;
    /**
     * Holds the opened Mrecord for the yymm at the same index in vym; the two vectors must always
     * grow together.
     */
    private Vector vfile;

    /**
     * Name of the temp record file, captured so it can be written to the output file once all rows
     * are inserted.
     */
    private String tempname;

    public Reject() {
    }

    /**
     * Runs one report with fixed arguments in the order makeReport expects: program, output file,
     * start and end date, bank code, issued flag.
     */
    public static void main(String args[]) {
        try {
            String s[] = { "test", "test", "25540101", "25540531", "025", "N" };
            Reject rej = new Reject();
            rej.makeReport(s);
        }
        catch (Exception e) {
            System.out.println("Exception : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns the appln file for a yymm, opening it only on first use; a miss appends to vfile and
     * vym in the same order so their indices stay aligned. vym and vfile must already exist, which
     * makeReport ensures before any call.
     */
    private Mrecord appfile(String s) throws Exception {
        int i = vym.indexOf(s);
        if (i >= 0)
            return (Mrecord) vfile.get(i);
        Mrecord f = CFile.opens("cunderwrite", "appln" + s);
        vfile.add(f);
        vym.add(s);
        return f;
    }

    public void makeReport(String s[]) throws Exception {

        String pgm = s[0];
        String fname = s[1];
        String date1 = s[2];
        String date2 = s[3];
        String bankACode = s[4];
        // Only an exact "Y" selects issued mode; "N", "y" or any other value selects the unissued
        // branch.
        boolean bnk = s[5].compareTo("Y") == 0;

        Mrecord bankmv = CFile.opens("adc", "bankmovement");
        Mrecord app_cimb = CFile.opens("cimb", "nbapplication");
        Mrecord nbapp = CFile.opens("cbranch", "nbapplication");
        Mrecord nbins = CFile.opens("cbranch", "nbinsured");
        Mrecord nbrid = CFile.opens("cbranch", "nbrider");
        Mrecord nbadr = CFile.opens("cbranch", "nbaddress");
        Mrecord nbtel = CFile.opens("cbranch", "nbtelephone");

        Mrecord dist = CFile.opens("cunderwrite", "distributor");
        Mrecord brn = CFile.opens("cunderwrite", "distributor");
        Mrecord refuse = CFile.opens("cunderwrite", "refuse");
        // bookdetail and othertext are opened by the first four characters of date1, so date1 must
        // have at least four characters or substring throws.
        Mrecord bookdetail = CFile
                .opens("cunderwrite", "bookdetail" + date1.substring(0, 4));
        Mrecord othertext = CFile
                .opens("cunderwrite", "othertext" + date1.substring(0, 4));
        Mrecord cancel804 = CFile.opens("cunderwrite", "cancel804");

        Mrecord ordmast = CFile.opens("mstpolicy", "ordmast");
        Mrecord person = CFile.opens("mstperson", "person");
        Mrecord name = CFile.opens("mstperson", "name");
        Mrecord address = CFile.opens("mstperson", "address");
        Mrecord telephone = CFile.opens("mstperson", "telephone");
        Mrecord compen = CFile.opens("mstperson", "compensateid");

        Mrecord temp = Rdetailrpt.getTempFile("rptcunw");
        tempname = temp.name();

        // The scan below bounds bankmv by bankCode+cancelDate, so the index selected on bankmv has
        // to order records by that combination.
        bankmv.start(6);
        brn.start(3);
        refuse.start(1);

        // The cache is rebuilt on every call before appfile is used, so files from an earlier run
        // are never reused.
        vym = new Vector();
        vfile = new Vector();

        // Both bounds are inclusive: the scan starts at the first key not below key00 and stops
        // once bankCode+cancelDate compares greater than key01.
        String key00 = bankACode + date1;
        String key01 = bankACode + date2;

        for (boolean eof = bankmv.equalGreat(key00); eof
                && M.cmps(bankmv.get("bankCode") + bankmv.get("cancelDate"), key01) <= 0; eof = bankmv.next()) {
            // In issued mode only movements where M.itis(issueDate,'0') is false are kept;
            // otherwise only those where it is true, so the two modes select disjoint sets.
            if (bnk ? !M.itis(bankmv.get("issueDate"), '0') : M.itis(
                    bankmv.get("issueDate"), '0')) {
                String tempName = bankmv.get("tempPolicyNo");
                // These equal calls also position nbapp and nbins, whose fields are read below; a
                // movement lacking either record is dropped.
                if (!nbapp.equal(tempName))
                    continue;
                if (!nbins.equal(tempName))
                    continue;
                String polnum = nbapp.get("policyNo");
                String idnum = null;
                String chgCode = null;
                // Reinitialises temp before every movement so fields from the previous row do not
                // carry over into this one.
                temp.set('0');
                temp.set("trxDate", bankmv.get("cancelDate"));
                temp.set("changeStatusDate", bankmv.get("cancelDate"));
                temp.set("payDate", nbapp.get("payDate"));
                temp.set("issueDate", bankmv.get("issueDate"));

                temp.set("signDate", bankmv.get("signDate"));
                temp.set("submitTL", bankmv.get("submitApp"));
                temp.set("payDate", bankmv.get("paymentDate"));

                // For CIMB, submitCampaign comes from the CIMB application's payDate, and a
                // cancel804 record supplies the status description and blanks statusCode2.
                if (bankACode.compareTo(BankAssure.CIMB) == 0) {

                    if (app_cimb.equal(tempName))
                        temp.set("submitCampaign", app_cimb.get("payDate"));

                    if (cancel804.equal(tempName)) {
                        temp.set("statusCode2", "");
                        temp.set("statusDesc", cancel804.get("reason"));
                    }
                }
                else {
                    // Uses the earlier of faxApp and submitApp. For example, faxApp 20 and
                    // submitApp 25 of equal width give 20. When faxApp is all zeros or not
                    // earlier, submitApp is used.
                    if ((!M.itis(bankmv.get("faxApp"), '0')) && (M.cmps(bankmv.get("faxApp"), bankmv.get("submitApp")) < 0))
                        temp.set("submitCampaign", bankmv.get("faxApp"));
                    else
                        temp.set("submitCampaign", bankmv.get("submitApp"));
                }

                // dsid is the seller and odid the originating seller; both branches assign them
                // before the distributor lookups that follow.
                String dsid, odid;
                if (bnk == true) {
                    // Issued rows need the policy master record; a movement without one is skipped
                    // and produces no rows.
                    if (!ordmast.equal(polnum))
                        continue;

                    dsid = ordmast.get("salesID");
                    odid = nbapp.get("originSalesID");

                    temp.set("statusCode", ordmast.get("policyStatus1"));
                    temp.set("statusDesc", StatusPolicy
                            .statusDesc(ordmast.get("policyStatus1")));
                    temp.set("caseCount", "N");
                    temp.set("tempPolicyNo", tempName);
                    temp.set("planCode", ordmast.get("planCode"));
                    temp.set("age", ordmast.get("insuredAge"));

                    // Name, person and, for references starting with "COMP", compensateid are
                    // chained. The idNo therefore becomes the compensateid referenceID, and it
                    // stays blank if the name lookup fails.
                    if (name.equal(ordmast.get("nameID"))) {
                        temp.set("firstName", name.get("firstName"));
                        temp.set("lastName", name.get("lastName"));
                        if (person.equal(name.get("personID"))) {
                            temp.set("idNo", person.get("referenceID"));
                            temp.set("sex", person.get("sex"));
                            if (temp.get("idNo").startsWith("COMP")) {
                                if (compen.equal(person.get("referenceID"))) {
                                    temp.set("idNo", compen
                                            .get("referenceID"));
                                }
                            }
                        }
                    }
                    // Phones are cleared first so a policy with no telephone rows reports both as
                    // blank.
                    temp.set("mobilePhone", "");
                    temp.set("homePhone", "");

                    if (address.equal(ordmast.get("contactAddressID"))) {
                        temp.set("address", address.get("address"));
                        temp.set("tumbon", address.get("tumbon"));
                        temp.set("zipCode", address.get("zipCode"));

                        String adrCode = ordmast.get("contactAddressID");

                        // Scans the telephone rows of this address. Later rows of the same kind
                        // overwrite earlier ones, so the last mobile and the last other number
                        // win. An extension is appended after '#', for example "123" with
                        // extension "45" giving "123#45".
                        for (boolean eof2 = telephone.great(adrCode); eof2
                                && telephone.get("addressID").compareTo(adrCode) == 0; eof2 = telephone
                                .next()) {
                            if (telephone.get("phoneType").compareTo("M") == 0) {
                                temp.set("mobilePhone", telephone
                                        .get("phoneNo"));
                            }
                            else {
                                temp
                                        .set("homePhone", telephone
                                                .get("phoneNo"));
                                if (telephone.get("extension").trim().length() > 0) {
                                    temp.set("homePhone", telephone.get(
                                            "phoneNo")
                                            + "#"
                                            + telephone.get("extension").trim());
                                }
                            }
                        }
                    }

                    temp.set("sum", ordmast.get("sum"));
                    // Overrides the submitTL taken from submitApp earlier, so issued rows always
                    // carry zeros here.
                    temp.set("submitTL", "00000000");
                    temp.set("policyNo", polnum);

                } // end if
                else {

                    dsid = nbapp.get("salesID");
                    odid = nbapp.get("originSalesID");

                    String prem = "0";
                    String sum = "0";

                    // Sums premiums of riders with status N or S, taking sum from the last life
                    // rider seen. For example, premiums 1000 and 250 give prem 1250. If no rider
                    // qualifies, both stay "0".
                    for (boolean eof1 = nbrid.great(tempName); eof1
                            && nbrid.get("tempPolicyNo").compareTo(tempName) == 0; eof1 = nbrid
                            .next()) {
                        if (nbrid.get("status").compareTo("N") == 0
                                || nbrid.get("status").compareTo("S") == 0) {
                            if (RiderType.isLife(nbrid.get("contract"))) {
                                sum = nbrid.get("sum");
                            }
                            prem = M.addnum(prem, nbrid.get("premium"));
                        }
                    }

                    temp.set("caseCount", "N");
                    temp.set("tempPolicyNo", tempName);
                    temp.set("planCode", nbapp.get("planCode"));
                    temp.set("idNo", nbins.get("idNo"));
                    temp.set("firstName", nbins.get("firstName"));
                    temp.set("lastName", nbins.get("lastName"));
                    temp.set("sex", nbins.get("sex"));
                    temp.set("age", nbins.get("age"));
                    temp.set("sum", sum);
                    temp.set("premium", prem);
                    temp.set("submitTL", "00000000");
                    temp.set("policyNo", nbapp.get("policyNo"));
                    // "C" is the default status, replaced only when a refuse record exists for the
                    // application number.
                    temp.set("statusCode", "C");
                    temp.set("statusCode2", "");

                    // bookdetail is positioned at the first key after book+"01" and used only if
                    // it belongs to the same book with messageType "01". If decodeRefuse yields
                    // blank text, othertext is padded and cut to exactly 50 characters.
                    if (refuse.equal(nbapp.get("applicationNo"))) {
                        temp.set("statusCode", refuse.get("status"));
                        String book = refuse.get("bookNo");
                        if (bookdetail.great(book + "01")) {
                            if (bookdetail.get("bookNo").compareTo(book) == 0) {
                                if (bookdetail.get("messageType").compareTo(
                                        "01") == 0) {
                                    temp.set("statusCode2", bookdetail
                                            .get("messageCode"));
                                    temp.set("statusDesc", decodeRefuse(bookdetail
                                            .get("messageCode")));
                                    if (temp.get("statusDesc").trim().length() == 0){
                                        if (othertext.equal(book + bookdetail.get("messageType") + 
                                                bookdetail.get("sequence"))) {
                                            temp.set("statusDesc", 
                                                    TextUtility.fillString(
                                                    othertext.get("message"), 50, false).substring(0,50));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    temp.set("mode", nbapp.get("mode"));
                    temp.set("mobilePhone", "");
                    temp.set("homePhone", "");

                    // The insured address key is tempName+"I1". The phone scan compares
                    // tempPolicyNo+addressType+sequence with that same string, so the two must
                    // match in layout.
                    if (nbadr.equal(tempName + "I1")) {
                        temp.set("address", nbadr.get("address"));
                        temp.set("tumbon", nbadr.get("tumbon"));
                        temp.set("zipCode", nbadr.get("zipCode"));

                        String adrCode = tempName + "I1";

                        for (boolean eof2 = nbtel.great(adrCode); eof2
                                && (nbtel.get("tempPolicyNo") + nbtel
                                        .get("addressType") + nbtel
                                        .get("sequence")).compareTo(adrCode) == 0; eof2 = nbtel
                                .next()) {
                            if (nbtel.get("phoneType").compareTo("M") == 0) {
                                temp.set("mobilePhone", nbtel.get("phoneNo"));
                            }
                            else {
                                temp
                                        .set("homePhone", nbtel
                                                .get("phoneNo"));
                                if (nbtel.get("extension").trim().length() > 0) {
                                    temp.set("homePhone", nbtel
                                            .get("phoneNo")
                                            + "#"
                                            + nbtel.get("extension").trim());
                                }
                            }
                        }
                    }

                    // When yymm is present and M.itis(yymm,'0') is false, the appln file for that
                    // month supplies submitTL and changeStatusDate. The file is opened once and
                    // then reused via appfile.
                    if (!M.itis(nbapp.get("yymm"), '0')
                            && nbapp.get("yymm").length() > 0) {
                        Mrecord f = appfile(nbapp.get("yymm"));
                        if (f.equal(nbapp.get("applicationNo"))) {
                            temp.set("submitTL", f.get("sysDate"));
                            temp.set("changeStatusDate", f.get("sysDate"));
                        }
                    }

                }

                // branchCode is characters 6 to 8 of parentStrID and regionCode is characters 5 to
                // 8 of the branch's parentStrID. Both IDs need at least nine characters.
                if (dist.equal(dsid)) {
                    temp.set("sellerCode", BankAssure.chEmpID(bankACode, dist
                            .get("employeeID")));
                    temp.set("sellerFName", dist.get("firstName"));
                    temp.set("sellerLName", dist.get("lastName"));
                    temp
                            .set("branchCode", dist.get("parentStrID")
                                    .substring(6, 9));
                    if (brn.equal(dist.get("parentStrID"))) {
                        temp.set("branchName", (brn.get("firstName").trim()
                                + " " + brn.get("lastName")).trim());
                        temp.set("regionCode", brn.get("parentStrID")
                                .substring(5, 9));
                    }
                }

                // The same dist record is repositioned for the referrer, so the seller fields must
                // be copied before this lookup.
                if (dist.equal(odid)) {
                    temp.set("referCode", BankAssure.chEmpID(bankACode, dist
                            .get("employeeID")));
                    temp.set("referFName", dist.get("firstName"));
                    temp.set("referLName", dist.get("lastName"));
                }

                // Issued mode inserts one row per paid receipt with caseCount "Y" only on the
                // first; a null or empty result inserts nothing. Unissued mode inserts firstPay
                // rows with payPeriod "01" followed by i fitted to two characters by M.setlen, and
                // none when firstPay is 0.
                if (bnk) {
                    String[][] payd = getPaidPremium(polnum);
                    for (int i = 0; payd != null && i < payd.length; i++) {
                        temp.set("caseCount", (i == 0 ? "Y" : "N"));
                        temp.set("payPeriod", payd[i][0]);
                        temp.set("payDate", payd[i][1]);
                        temp.set("premium", payd[i][2]);
                        temp.insert();
                    }
                }
                else {
                    for (int i = 1; i <= M.ctoi(nbapp.get("firstPay")); i++) {
                        temp.set("caseCount", (i == 1 ? "Y" : "N"));
                        temp.set("payPeriod", "01" + M.setlen(M.itoc(i), 2));
                        temp.insert();
                    }
                }

            }
        }

        // The output file receives only the temp file name; the rows themselves stay in the temp
        // record file.
        MasicOutputStream o = new MasicOutputStream(fname);
        o.write(tempname.getBytes());
        o.close();
        RteRpt.insertReportStatus(pgm, fname, 0);
    }

    /**
     * Dumps temp as text to test.txt: a header of field names, then one line per record, each
     * value followed by ';', in layout field order.
     */
    private void printTemp(Mrecord temp) throws Exception {
        String[] f = temp.layout().fieldName();
        FileOutputStream fos = new FileOutputStream("test.txt");
        String str = "";
        for (int i = 0; i < f.length; i++) {
            str += f[i] + ";";
        }
        fos.write(M.utos(str + "\n"));
        for (boolean eof = temp.first(); eof; eof = temp.next()) {
            str = "";
            for (int i = 0; i < f.length; i++) {
                str += temp.get(f[i]) + ";";
            }
            fos.write(M.utos(str + "\n"));
        }
    }

    /**
     * Codes starting with 'Y' use their first six characters as the lookup key. Others use the
     * first five and append the rest, for example "AB123XY" giving the text for "AB123" followed
     * by "XY". The key is read as a field of RefuseText by name, and a null value becomes "".
     * Codes shorter than the key length make substring throw.
     */
    private String decodeRefuse(String s) throws Exception {
        String ss = "";
        if (s.charAt(0) == 'Y') {
            ss = s.substring(0, 6);
        }
        else {
            ss = s.substring(0, 5);
        }
        Object o = CClass
                .getFieldValue("utility.underwrite.RefuseText", ss);
        String str = o == null ? "" : o.toString();
        if (ss.charAt(0) != 'Y') {
            if (s.length() > 5) {
                str = str + s.substring(5);
            }
        }

        return str;
    }

    /**
     * Queries receipts for the policy through the searchreceipt service; a non-zero status returns
     * null. The first two result elements are skipped and each later one is parsed as a Rorctrl
     * receipt. Each row is {payPeriod, sysDate, premium}, the order makeReport reads.
     */
    private String[][] getPaidPremium(String policyNo) {
        final String rte = "searchreceipt";
        final String template = "rte.search.receipt.SearchByPolicy";

        String[] parm = new String[4];
        parm[0] = "O";
        parm[1] = policyNo;
        parm[2] = "PBE";
        parm[3] = "";
        Result a = PublicRte.getResult(rte, template, parm);

        if (a.status() != 0)
            return null;
        Vector vec = (Vector) a.value();
        String[][] paid = new String[vec.size() - 2][];
        for (int i = 2; i < vec.size(); i++) {
            Rorctrl r = new Rorctrl();
            r.putBytes((byte[]) vec.get(i));
            String prem = r.get("premium");
            String pdate = r.get("sysDate");
            String period = r.get("payPeriod");
            paid[i - 2] = new String[] { period, pdate, prem };
        }

        return paid;
    }

}
