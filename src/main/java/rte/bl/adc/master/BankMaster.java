/*
 * Builds and maintains a bank-channel policy master, its rider rows and a yearly transaction file
 * from new-business, ordinary-policy and mortgage-certificate data. fromNewCase, fromOL and fromCL
 * turn source records into a bank master record plus rider list. The insert methods store these
 * and write approval transactions. scanByPolicyRef compares the stored master with its source and,
 * on a status change or a sales move, folds the active transactions through getActiveTrans into
 * replacement rows. Every transaction write goes through the shared tran cursor and takes its
 * sequence number from the last row of the policy, so writes for one policy must run one after
 * another.
 */
package rte.bl.adc.master;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderSpec;
import insure.RiderType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import layout.adc.master.Rbankmaster;
import layout.adc.master.Rbankrider;
import layout.adc.master.Rbanktrans;
import layout.master.Rordmast;

import manit.M;
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;

/**
 * An instance keeps its file cursors open for its whole life, and most methods reposition them. A
 * call can therefore change the current record that another method reads next, as scanByPolicyRef
 * does with the msal cursor left by getLastMoveSale.
 */
public class BankMaster {

    /**
     * Plan type letter from the caller: 'O' opens the ordinary-policy files, 'M' the mortgage
     * certificate file and 'X' both; insertMaster acts only on 'O' and 'M'.
     */
    char planType;

    /**
     * Bank master cursor on its default index, looked up by policyRef; scanByPolicyNo opens its
     * own cursor on index 2 to search by policy number instead.
     */
    Mrecord bmst = null;
    Mrecord brid = null;
    Mrecord move = null;
    /**
     * Transaction file for the year of trnDate; every transaction insert in this class goes
     * through this one cursor and its field buffer.
     */
    Mrecord tran = null;
    Mrecord msal = null;
    Mrecord resv = null;
    Mrecord nba = null;
    Mrecord nbr = null;
    /**
     * dst and dsp open the same distributor file; the constructor moves dsp to index 3, so
     * getSaleByStrid searches by structure ID while dst keeps the default index used by
     * getSaleByID.
     */
    Mrecord dst = null;
    Mrecord dsp = null;
    Mrecord dse = null;

    Mrecord omst = null;
    Mrecord orid = null;
    Mrecord oext = null;
    Mrecord mcer = null;

    Mrecord pstapp = null;

    /**
     * Parallel lists used as a cache: the year string at an index of vYtrn belongs to the opened
     * transaction file at the same index of vFtrn.
     */
    Vector vFtrn = null;
    Vector vYtrn = null;
    String today;
    /**
     * Last four characters of trnDate (month and day for a yyyymmdd value), written into the mmdd
     * field of most transactions this class creates.
     */
    String mmdd;
    String trnDate;

    /**
     * Fields that scanByPolicyRef copies from the source policy onto the stored bank master before
     * deciding what changed.
     */
    private String mstField[] = {
            "planCode", "sum", "premium", "extraPremium", "mode",
            "policyStatus1", "policyStatus2", "payPeriod"
    };

    private String ridField[] = {
            "riderStatus", "riderSum", "riderPremium", "riderExtraPremium"
    };
    /**
     * Filled from RiderSpec.riderGroup in the constructor; riderIndex adds one to a position in
     * this array because index 0 is kept for the life cover.
     */
    private String RIDER[] = null;

    private final int LIFE = 0;

    private final int OLD = 0;
    private final int NEW = 1;
    private final int DIF = 2;

    private final int SUM = 0;
    private final int PRM = 1;
    private final int EXT = 2;
    private final int COM = 3;
    private final int DST = 4;
    private final int STA = 5;

    /**
     * Command-line entry: plan type letter, action letter and policy number. Action 'I' inserts a
     * new master and any other action rescans an existing one. Every exception, including missing
     * arguments, is printed and not rethrown.
     */
    public static void main(String[] args) {
        BankMaster obj = null;

        try {
            // Upper-casing lets a lower-case letter such as 'o' select the same files as 'O'.
            char planType = args[0].toUpperCase().charAt(0);
            char act = args[1].charAt(0);
            String policyNo = args[2];
            // Policy numbers are keyed at eight characters, so the argument is fixed to that
            // length with M.setlen before any lookup.
            policyNo = M.setlen(policyNo, 8);

            obj = new BankMaster(planType);

            if (act == 'I')
                obj.insertMaster(policyNo);
            else
                obj.scanByPolicyNo(policyNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BankMaster() throws Exception {
        // 'X' opens both the ordinary and the mortgage source files.
        this('X', DateInfo.sysDate());
    }

    public BankMaster(char planType) throws Exception {
        this(planType, DateInfo.sysDate());
    }

    /**
     * Opens every file the other methods use. trnDate chooses both the current transaction file
     * and the mmdd stamp, so all writes of one instance carry the same date.
     */
    public BankMaster(char planType, String trnDate) throws Exception {

        this.planType = planType;
        this.trnDate = trnDate;

        RIDER = RiderSpec.riderGroup;

        vFtrn = new Vector();
        vYtrn = new Vector();

        today = DateInfo.sysDate();

        // For an eight-character yyyymmdd value, substring(4) leaves the four characters of month
        // and day.
        mmdd = trnDate.substring(4);

        bmst = CFile.opens("adc", "bankmaster");
        brid = CFile.opens("adc", "bankrider");
        move = CFile.opens("adc", "bankmovement");
        msal = CFile.opens("adc", "movesale");
        // Only the year of trnDate names this file. Reads of earlier years go through getFtrans,
        // which opens its own handles, including a second handle on this same year.
        tran = CFile.opens("adc", "banktrans" + trnDate.substring(0, 4));
        resv = CFile.opens("adc", "reservedpolicy");

        nba = CFile.opens("cbranch", "nbapplication");
        nbr = CFile.opens("cbranch", "nbrider");

        dst = CFile.opens("cunderwrite", "distributor");
        dsp = CFile.opens("cunderwrite", "distributor");
        dse = CFile.opens("cunderwrite", "distributorEmployee");
        // Index choices made once here: dsp searches by structure ID and resv by policy number, as
        // fromNewCase expects.
        dsp.start(3);
        resv.start(1);

        // The ordinary and mortgage files stay null for other plan types, so getMasterOL or
        // getMasterCL then fail with a NullPointerException.
        if (planType == 'O' || planType == 'X') {
            omst = CFile.opens("mstpolicy", "ordmast");
            orid = CFile.opens("mstpolicy", "rider");
            oext = CFile.opens("mstpolicy", "extrapremium");
        }

        if (planType == 'M' || planType == 'X') {
            mcer = CFile.opens("mortgage", "cert");

        }
    }

    @SuppressWarnings("deprecation")
    private String getSMECode(String bank, String policyRef) {
        if (move.equal(bank + policyRef))
            return move.get("smeCode").trim();
        return "";
    }

    // Transaction files are opened once per year and cached
    @SuppressWarnings("deprecation")
    private Mrecord getFtrans(String fyyyy) throws Exception {
        Mrecord ftrn;
        int idx;

        idx = vYtrn.indexOf(fyyyy);

        if (idx >= 0)
            return (Mrecord) vFtrn.get(idx);
        else {
            ftrn = CFile.opens("adc", "banktrans" + fyyyy);
            vYtrn.add(fyyyy);
            vFtrn.add(ftrn);

            return ftrn;
        }
    }

    @SuppressWarnings("deprecation")
    private Mrecord[] getAllFtrans(String startDate) throws Exception {
        String fyyyy;
        Mrecord ftrans[];
        int idx = 0;

        // An all-zero start date is replaced by a fixed default date, so the scan still begins at
        // a definite year.
        if (M.itis(startDate, '0'))
            startDate = "25530101";

        fyyyy = startDate.substring(0, 4);

        // Array size is the year difference plus one. A start year one after the trnDate year
        // gives an empty array and skips the loop; a later start year gives a negative size and
        // throws.
        ftrans = new Mrecord[M.ctoi(trnDate.substring(0, 4)) - M.ctoi(fyyyy) + 1];

        while (M.cmps(fyyyy, trnDate.substring(0, 4)) <= 0) {
            System.out
                    .println("idx:" + idx + " fyyyy:" + fyyyy);
            ftrans[idx++] = getFtrans(fyyyy);
            // M.inc advances the four-character year text by one until it passes the trnDate year.
            fyyyy = M.inc(fyyyy);
        }

        return ftrans;
    }

    /**
     * Maps status V to X and T to B; any other code is returned unchanged.
     */
    public String statusCL(String code) {
        if (code.compareTo("V") == 0)
            return "X";
        if (code.compareTo("T") == 0)
            return "B";
        return code;
    }

    /**
     * Switches the shared nba cursor to index 3 before the lookup. The index stays set afterwards,
     * so later calls on nba, such as in insertPreApproveTrans, search on whichever index was set
     * last.
     */
    public Record getNbByPolicyNo(String policyRef) throws Exception {
        nba.start(3);
        if (!nba.equal(policyRef))
            exception("Nbapplication not found " + policyRef);
        return nba.copy();
    }

    /**
     * Same lookup on index 0 of the same nba cursor, which again leaves that index active for
     * later callers.
     */
    public Record getNbByTempNo(String policyRef) throws Exception {
        nba.start(0);
        if (!nba.equal(policyRef))
            exception("Nbapplication not found " + policyRef);
        return nba.copy();
    }

    /**
     * Turns a missing-record case into a checked Exception, so callers stop at the first missing
     * row instead of carrying on with a stale cursor.
     */
    public void exception(String msg) throws Exception {
        throw new Exception(msg);
    }

    @SuppressWarnings("deprecation")
    public Record getMovement(String bank, String policyRef) throws Exception {
        if (!move.equal(bank + policyRef))
            exception("Movement Not Found " + policyRef);
        return move.copy();
    }

    @SuppressWarnings("deprecation")
    public Vector getNBrider(String policyRef) {
        Vector v = new Vector();
        boolean found = nbr.great(policyRef);
        while (found &&
                nbr.get("tempPolicyNo").compareTo(policyRef) == 0) {
            v.add(nbr.copy());
            found = nbr.next();
        }
        return v;
    }

    @SuppressWarnings("deprecation")
    public String[] getNBPremium(String policyRef) {
        Vector v = getNBrider(policyRef);
        Record rec;
        String st[] = new String[]{"0.00", "0.00"};
        for (int ii = 0; ii < v.size(); ii++) {
            rec = (Record) v.get(ii);
            if (rec.get("status").compareTo("N") == 0 ||
                    rec.get("status").compareTo("S") == 0) {
                st[0] = M.addnum(st[0], rec.get("premium"), 2);
                st[1] = M.addnum(st[1], M.addnum(rec.get("extraEM"),
                        rec.get("extraEU")), 2);
            }
        }
        return st;
    }

    @SuppressWarnings("deprecation")
    public Object[] getMasterOL(String policyNo) throws Exception {
        Record recMst;
        Record recExt;
        Record recRid;
        Record recREx;
        Record op[];
        Vector v;

        if (!omst.equal(policyNo))
            return null;

        recMst = omst.copy();
        recExt = null;
        v = new Vector();

        // equalGreat can stop on the next policy or extra type, so both policyNo and extraType are
        // checked again before the row is taken as this policy's life extra.
        if (oext.equalGreat(policyNo + RiderType.LIFE) &&
                oext.get("policyNo").compareTo(policyNo) == 0 &&
                oext.get("extraType").compareTo(RiderType.LIFE) == 0)
            recExt = oext.copy();

        boolean found = orid.great(policyNo);
        while (found &&
                orid.get("policyNo").compareTo(policyNo) == 0) {
            recRid = orid.copy();
            recREx = null;
            String riderType = orid.get("riderType");
            // Same positioning and double check for each rider's own extra-premium row, keyed by
            // policy number plus rider type.
            if (oext.equalGreat(policyNo + riderType) &&
                    oext.get("policyNo").compareTo(policyNo) == 0 &&
                    oext.get("extraType").compareTo(riderType) == 0)
                recREx = oext.copy();
            op = new Record[]{recRid, recREx};
            v.add(op);
            found = orid.next();
        }
        return new Object[]{recMst, recExt, v};
    }

    @SuppressWarnings("deprecation")
    public Object[] getMasterCL(String planCode, String policyNo) throws Exception {
        Record mcerMstRec = null;

        // Without a plan code, each BANK_MRTA_PLAN entry is tried in array order and the first
        // certificate found is returned.
        if (planCode == null) {
            for (int ii = 0; ii < PlanType.BANK_MRTA_PLAN.length; ii++) {
                if (mcer.equal(
                        TextUtility.fillString(
                                PlanType.BANK_MRTA_PLAN[ii], 4, false
                        ) + policyNo)
                ) {
                    mcerMstRec = mcer.copy();
                    return new Object[]{mcerMstRec};
                }
            }

            return null;
        }

        if (!mcer.equal(TextUtility.fillString(planCode, 4, false) + policyNo))
            return null;

        mcerMstRec = mcer.copy();
        return new Object[]{mcerMstRec};
    }

    @SuppressWarnings("deprecation")
    public Record getSaleByID(String id) throws Exception {
        if (!dst.equal(id))
            exception("Sales ID Not Found " + id);
        return dst.copy();
    }

    @SuppressWarnings("deprecation")
    public Record getSaleByStrid(String str) throws Exception {
        if (!dsp.equal(str))
            exception("Sales ID Not Found " + str);
        return dsp.copy();
    }

    /**
     * Plan type 'X' and any other letter fall through without writing anything.
     */
    public void insertMaster(String policyNo) throws Exception {

        if (planType == 'O')
            insertOL(policyNo);
        else if (planType == 'M')
            insertCL(policyNo);
    }

    @SuppressWarnings("deprecation")
    public void insertOL(String policyNo) throws Exception {

        Record sld;
        Record osld;
        Record mst;
        Vector rid;
        Record mov;
        Record str;
        Record pln;
        Record app;
        String spy;

        // fromNewCase returns {bank master, rider Vector, record with planCode and insuredAge,
        // application copy}, and throws when the policy is not found or not yet issued.
        Object op[] = fromNewCase(policyNo);
        mst = (Record) op[0];
        rid = (Vector) op[1];
        pln = (Record) op[2];
        app = (Record) op[3];

        sld = getSaleByID(app.get("salesID"));
        osld = getSaleByID(app.get("originSalesID"));
        str = getSaleByStrid(sld.get("parentStrID"));
        // The bank code is characters 1 to 3 of the seller's parent structure ID; the same slicing
        // is used in every method that derives a bank.
        String bank = sld.get("parentStrID").substring(1, 4);

        // For IBANK, an application without a movement row is skipped silently instead of raising
        // an error.
        if (bank.compareTo(BankAssure.IBANK) == 0 &&
                !move.equal(bank + app.get("tempPolicyNo")))
            return;

        // getMovement throws when the movement is missing.
        mov = getMovement(bank, app.get("tempPolicyNo"));

        // The bank submit date is the fax date unless that field is all zeros, in which case the
        // submit date is used.
        String sdt =
                mov == null ? app.get("payDate") :
                        (M.itis(mov.get("faxApp"), '0')
                                ? mov.get("submitApp") :
                                mov.get("faxApp"));

        String prm[] = getNBPremium(app.get("tempPolicyNo"));

        // The plan's pay-year value for the insured age is later passed to insertNewApproveTrans
        // as its yyyymm argument, which feeds the commission and distribution rate lookups.
        spy = PlanSpec.getPlan(pln.get("planCode")).payYear(
                pln.get("insuredAge")
        );

        mst.set("bankCode", bank);
        mst.set("policyRef", app.get("tempPolicyNo"));
        mst.set("submitBank", sdt);
        // Region is characters 5 to 8 of the structure's parent ID and branch is characters 4 to 8
        // of its own ID.
        mst.set("regionCode", str.get("parentStrID").substring(5, 9));
        mst.set("branchCode", str.get("strID").substring(4, 9));
        // BankAssure.chEmpID converts the employee ID for the bank, and the result is fixed to
        // eight characters for seller and refer codes.
        mst.set("sellerCode",
                M.setlen(BankAssure.chEmpID(bank, sld.get("employeeID")), 8)
        );
        mst.set("referCode",
                M.setlen(BankAssure.chEmpID(bank, osld.get("employeeID")), 8)
        );

        // Only BAY policies carry an SME code, cut to its first five characters when its trimmed
        // length exceeds five.
        if (bank.compareTo(BankAssure.BAY) == 0) {
            String sme = getSMECode(bank, bmst.get("policyRef"));
            if (sme.trim().length() > 5)
                sme = sme.substring(0, 5);
            mst.set("SMEcode", sme);
        }

        mst.set("nbPremium", prm[0]);
        mst.set("extraNbPremium", prm[1]);

        bmst.insert(mst);

        // Each rider from fromNewCase is stamped with the application number, so getBankRider
        // finds it under the same key as the master.
        for (int ii = 0; ii < rid.size(); ii++) {
            Record x = (Record) rid.get(ii);
            x.set("policyRef", app.get("tempPolicyNo"));
            brid.insert(x);
        }
        // Reference is A when the fax date is all zeros, else F, followed by the movement's issue
        // date.
        String reference =
                (M.itis(mov.get("faxApp"), '0') ? "A" : "F") +
                        mov.get("issueDate");

        // firstPay gives the number of approval rows to write, one per installment starting at pay
        // period 0101.
        insertNewApproveTrans(
                mst,
                spy,
                app.get("firstPay"),
                reference
        );
    }

    @SuppressWarnings("deprecation")
    public void insertCL(String policyNo) throws Exception {

        Record sld;
        Record osld;
        Record mst;
        Vector rid;
        Record mov;
        Record str;
        Record app;

        Object op[] = fromNewCase(policyNo);
        mst = (Record) op[0];
        rid = (Vector) op[1];
        app = (Record) op[3];

        sld = getSaleByID(app.get("salesID"));
        osld = getSaleByID(app.get("originSalesID"));
        str = getSaleByStrid(sld.get("parentStrID"));
        String bank = sld.get("parentStrID").substring(1, 4);

        // Throws when there is no movement for this bank and application number.
        mov = getMovement(bank, app.get("tempPolicyNo"));

        if (bank.compareTo(BankAssure.IBANK) == 0 &&
                !move.equal(bank + app.get("tempPolicyNo")))
            return;

        String sdt =
                mov == null ? app.get("payDate") :
                        (M.itis(mov.get("faxApp"), '0')
                                ? mov.get("submitApp") :
                                mov.get("faxApp"));

        String prm[] = getNBPremium(app.get("tempPolicyNo"));

        mst.set("bankCode", bank);
        mst.set("policyRef", app.get("tempPolicyNo"));
        mst.set("submitBank", sdt);
        mst.set("regionCode", str.get("parentStrID").substring(5, 9));
        mst.set("branchCode", str.get("strID").substring(4, 9));
        mst.set("sellerCode",
                M.setlen(BankAssure.chEmpID(bank, sld.get("employeeID")), 8)
        );
        mst.set("referCode",
                M.setlen(BankAssure.chEmpID(bank, osld.get("employeeID")), 8)
        );

        if (bank.compareTo(BankAssure.BAY) == 0) {
            String sme = getSMECode(bank, bmst.get("policyRef"));
            if (sme.trim().length() > 5)
                sme = sme.substring(0, 5);
            mst.set("SMEcode", sme);
        }

        mst.set("nbPremium", prm[0]);
        mst.set("extraNbPremium", prm[1]);

        bmst.insert(mst);

        for (int ii = 0; ii < rid.size(); ii++) {
            Record x = (Record) rid.get(ii);
            x.set("policyRef", app.get("tempPolicyNo"));
            brid.insert(x);
        }

        String reference =
                (M.itis(mov.get("faxApp"), '0') ? "A" : "F") +
                        mov.get("issueDate");

        // Rate period 01 and a count of 1 produce a single AA/NB row at pay period 0101.
        insertNewApproveTrans(
                mst,
                "01",
                "1",
                reference
        );
    }

    @SuppressWarnings("deprecation")
    public void updateFromNewCaseOL(String policyNo) throws Exception {
        Record mst;
        Vector rid;
        Record pln;
        Record app;

        Object op[] = fromNewCase(policyNo);
        mst = (Record) op[0];
        rid = (Vector) op[1];
        pln = (Record) op[2];
        app = (Record) op[3];

        String prm[] =
                getNBPremium(app.get("tempPolicyNo"));

        String key = app.get("tempPolicyNo");

        // The bmst.equal inside this print also positions the cursor; the following equal repeats
        // the lookup before fields are set.
        System.out.println("POLREF : " + key + " " + bmst.equal(key));
        if (bmst.equal(key)) {
            System.out.println("EQUAL");
            bmst.set("planCode", mst.get("planCode"));
            bmst.set("sum", mst.get("sum"));
            bmst.set("premium", mst.get("premium"));
            bmst.set("extraPremium", mst.get("extraPremium"));
            bmst.set("nbPremium", mst.get("nbPremium"));
            bmst.set("extraNbPremium", mst.get("extraNbPremium"));
            bmst.set("mode", mst.get("mode"));
            bmst.set("payPeriod", mst.get("payPeriod"));
            // These later assignments override the nbPremium and extraNbPremium values just copied
            // from mst, so the stored figures are the summed rider premiums from getNBPremium.
            bmst.set("nbPremium", prm[0]);
            bmst.set("extraNbPremium", prm[1]);
            bmst.update();
        }
        // Each pass repositions with great(key) because delete removes the current row. The loop
        // ends when the next row belongs to another policy or the file ends.
        while ((brid.great(key)) &&
                (brid.get("policyRef").compareTo(key) == 0))
            brid.delete();

        for (int ii = 0; ii < rid.size(); ii++) {
            Record x = (Record) rid.get(ii);
            x.set("policyRef", app.get("tempPolicyNo"));
            brid.insert(x);
        }
    }

    @SuppressWarnings("deprecation")
    public void updateFromNewCaseCL(String policyNo) throws Exception {
        Record mst;
        Vector rid;
        Record app;

        Object op[] = fromNewCase(policyNo);
        mst = (Record) op[0];
        rid = (Vector) op[1];
        app = (Record) op[3];

        String key = app.get("tempPolicyNo");
        String prm[] =
                getNBPremium(app.get("tempPolicyNo"));

        if (bmst.equal(key)) {
            bmst.set("planCode", mst.get("planCode"));
            bmst.set("sum", mst.get("sum"));
            bmst.set("premium", mst.get("premium"));
            bmst.set("extraPremium", mst.get("extraPremium"));
            bmst.set("nbPremium", mst.get("nbPremium"));
            bmst.set("extraNbPremium", mst.get("extraNbPremium"));
            bmst.set("mode", mst.get("mode"));
            bmst.set("payPeriod", mst.get("payPeriod"));
            // The premiums summed from getNBPremium replace the values copied from mst just above.
            bmst.set("nbPremium", prm[0]);
            bmst.set("extraNbPremium", prm[1]);
            bmst.update();
        }
        // The rider rows of the policy are deleted one at a time, repositioning after each delete,
        // before the new set is inserted.
        while ((brid.great(key)) &&
                (brid.get("policyRef").compareTo(key) == 0))
            brid.delete();
        for (int ii = 0; ii < rid.size(); ii++) {
            Record x = (Record) rid.get(ii);
            x.set("policyRef", app.get("tempPolicyNo"));
            brid.insert(x);
        }
    }

    // Next sequence number after the last transaction of the policy
    @SuppressWarnings("deprecation")
    private String getNextSeq(String policyRef) {

        // Sequence numbers are three characters. equalLess on policyRef plus 999 lands on the
        // policy's highest sequence, so a last row of 007 gives 008 and a policy with no rows
        // starts at 001. The call also moves the tran cursor.
        String seqNo = "001";

        if (tran.equalLess(policyRef + "999") &&
                tran.get("policyRef").compareTo(policyRef) == 0)
            seqNo = M.inc(tran.get("seqNo"));
        return seqNo;
    }

    @SuppressWarnings("deprecation")
    private boolean isDupTrans(
            String policyRef,
            String mmdd,
            String transType,
            String transCode
    ) {

        String seqNo = "001";

        boolean found = tran.equalGreat(policyRef);

        while (found &&
                tran.get("policyRef").compareTo(policyRef) == 0) {
            if (mmdd.compareTo(tran.get("mmdd")) == 0 &&
                    transType.compareTo(tran.get("transType")) == 0 &&
                    transCode.compareTo(tran.get("transCode")) == 0)
                return true;
            found = tran.next();
        }

        return false;
    }

    @SuppressWarnings("deprecation")
    public void resetApproveTrans(String transType, String policyRef,
                                  String yyyymm, String months) throws Exception {

        Record mst;
        String dis, cm, py, smm;
        String nSeq;
        TempFile ftemp;

        if (!bmst.equal(policyRef))
            return;

        mst = bmst.copy();

        int mon = M.ctoi(months);

        py = "0101";
        smm = mst.get("mode");
        // Mode 0 is treated as twelve installments a year; any other mode, fixed to two
        // characters, is taken as the last installment number before the year part rolls over.
        smm = smm.compareTo("0") == 0 ? "12" : M.setlen(smm, 2);

        nSeq = getNextSeq(mst.get("policyRef"));
        // update is false, so the source rows stay active while the reversing rows are added.
        ftemp = getActiveTrans(mst.get("policyRef"),
                mst.get("submitBank"), false);

        for (boolean found = ftemp.first(); found;
             found = ftemp.next()
                ) {
            // copyTo loads the aggregate into the tran buffer, so fields not set below, such as
            // policyRef, transType and the summed amounts, come from the aggregate.
            ftemp.tempRecord().copyTo(tran);
            tran.set("seqNo", nSeq);
            tran.set("mmdd", mmdd);
            tran.set("transFlag", "-");
            tran.set("transCode", "R6");
            tran.insert();
            nSeq = M.inc(nSeq);
        }

        for (int mm = 1; mm <= mon; mm++) {

            cm = BankAssure.commissionRate(mst.get("planCode"),
                    yyyymm, py.substring(0, 2));
            dis = BankAssure.distributionRate(mst.get("planCode"),
                    yyyymm, py.substring(0, 2));

            // Fields not set here, such as bankCode, keep whatever the tran buffer last held,
            // because the buffer is not cleared between rows.
            tran.set("policyRef", mst.get("policyRef"));
            tran.set("seqNo", nSeq);
            tran.set("mmdd", mmdd);
            // A transType of all zeros gives PS; any other value gives PR.
            tran.set("transType",
                    M.itis(transType, '0') ? "PS" : "PR"
            );
            tran.set("transFlag", "+");
            tran.set("regionCode", mst.get("regionCode"));
            tran.set("branchCode", mst.get("branchCode"));
            tran.set("SMEcode", mst.get("SMEcode"));
            tran.set("sellerCode", mst.get("sellerCode"));
            tran.set("referCode", mst.get("referCode"));
            tran.set("planCode", mst.get("planCode"));
            tran.set("payPeriod", py);
            tran.set("premium", mst.get("premium"));
            tran.set("extraPremium", mst.get("extraPremium"));
            // The amounts are the master premium times the commission and distribution rates for
            // the plan, yyyymm and policy year, rounded to two decimals.
            tran.set("commissionAmt",
                    M.multiply(mst.get("premium"), cm, 2));
            tran.set("distrAmt",
                    M.multiply(mst.get("premium"), dis, 2));
            tran.set("sum", mst.get("sum"));
            tran.set("mode", mst.get("mode"));
            tran.set("transCode", "R6");
            tran.set("activeRecord", "A");
            tran.set("reference", "");

            tran.insert();
            nSeq = M.inc(nSeq);
            // Steps the pay period yyii: with mode 0 (smm 12), 0101 runs to 0112 and then becomes
            // 0201; otherwise the installment part increases by one.
            py = py.substring(2).compareTo(smm) == 0 ?
                    M.inc(py.substring(0, 2)) + "01" :
                    py.substring(0, 2) + M.inc(py.substring(2));
        }
    }

    @SuppressWarnings("deprecation")
    private void insertNewApproveTrans(
            Record mst,
            String yyyymm,
            String months,
            String reference
    ) {

        String dis, cm, py, smm;
        String nSeq;

        // A months value of 0 writes no rows.
        int mon = M.ctoi(months);

        py = "0101";
        smm = mst.get("mode");
        smm = smm.compareTo("0") == 0 ? "12" : M.setlen(smm, 2);

        nSeq = getNextSeq(mst.get("policyRef"));

        for (int mm = 1; mm <= mon; mm++) {

            cm = BankAssure.commissionRate(mst.get("planCode"),
                    yyyymm, py.substring(0, 2));
            dis = BankAssure.distributionRate(mst.get("planCode"),
                    yyyymm, py.substring(0, 2));

            tran.set("policyRef", mst.get("policyRef"));
            tran.set("seqNo", nSeq);
            tran.set("mmdd", mmdd);
            tran.set("transType", "AA");
            tran.set("transFlag", "+");
            tran.set("regionCode", mst.get("regionCode"));
            tran.set("branchCode", mst.get("branchCode"));
            tran.set("SMEcode", mst.get("SMEcode"));
            tran.set("sellerCode", mst.get("sellerCode"));
            tran.set("referCode", mst.get("referCode"));
            tran.set("planCode", mst.get("planCode"));
            tran.set("payPeriod", py);
            tran.set("premium", mst.get("premium"));
            tran.set("extraPremium", mst.get("extraPremium"));
            // Commission is the master premium times the commission rate for the plan, yyyymm and
            // policy year, rounded to two decimals.
            tran.set("commissionAmt",
                    M.multiply(mst.get("premium"), cm, 2));
            tran.set("distrAmt",
                    M.multiply(mst.get("extraPremium"), dis, 2));
            tran.set("sum", mst.get("sum"));
            tran.set("mode", mst.get("mode"));
            tran.set("transCode", "NB");
            tran.set("activeRecord", "A");
            tran.set("reference", reference);

            tran.insert();
            nSeq = M.inc(nSeq);
            py = py.substring(2).compareTo(smm) == 0 ?
                    M.inc(py.substring(0, 2)) + "01" :
                    py.substring(0, 2) + M.inc(py.substring(2));
        }
    }

    @SuppressWarnings("deprecation")
    public void scanMaster() throws Exception {
        Mrecord mst;
        boolean found;

        mst = CFile.opens("adc", "bankmaster");
        found = mst.first();
        while (found) {
            scanByPolicyRef(mst.get("policyRef"));
            found = mst.next();
        }
    }

    @SuppressWarnings("deprecation")
    public void scanByPolicyNo(String policyNo) throws Exception {
        Mrecord mst;

        mst = CFile.opens("adc", "bankmaster");
        mst.start(2);
        if (!mst.equal(policyNo))
            exception("Bank Master Not Found");
        scanByPolicyRef(mst.get("policyRef"));
    }

    @SuppressWarnings("deprecation")
    public Record getLastMoveSale(String policyRef) {
        if (msal.equalLess(policyRef + "9999999999") &&
                msal.get("policyRef").compareTo(policyRef) == 0)
            return msal.copy();
        return null;
    }

    @SuppressWarnings("deprecation")
    public Vector getBankRider(String policyRef) {
        Vector v = new Vector();
        boolean found = brid.great(policyRef);
        while (found &&
                brid.get("policyRef").compareTo(policyRef) == 0) {
            v.add(brid.copy());
            found = brid.next();
        }
        return v;
    }

    @SuppressWarnings("deprecation")
    public void scanByPolicyRef(String policyRef) throws Exception {
        Record mst;
        char prv;
        Record lms;
        Record s1;
        Record s2;
        Record l1;
        Record l2;
        String br1;
        String sc1;
        String rc1;
        String rg1;
        String md1;
        String policyNo;
        Vector rd2;

        Object op[];

        if (!bmst.equal(policyRef))
            exception("Bank Master Not Found " + policyRef);

        policyNo = bmst.get("policyNo");
        // MRTA plan codes read the mortgage certificate and every other plan reads the ordinary
        // master. Both paths fall back to fromNewCase when the policy is not in that source.
        prv = PlanType.isBankMRTA(bmst.get("planCode")) ? 'M' : 'O';
        op = prv == 'O' ? fromOL(policyNo) : fromCL(null, policyNo);

        // The copy keeps the stored values for the status comparisons below, while the mstField
        // loop overwrites the bmst buffer.
        mst = bmst.copy();
        getBankRider(policyRef);

        l1 = (Record) op[0];
        rd2 = (Vector) op[1];

        l2 = prv == 'O' ? (Record) op[2] : null;

        lms = getLastMoveSale(policyRef);

        for (int ii = 0; ii < mstField.length; ii++)
            bmst.set(mstField[ii], l1.get(mstField[ii]));

        // Only a change into a status triggers a reversal: X means contest, and # or * means free
        // look. A policy already in that status gets only the field refresh.
        if (l1.get("policyStatus1").compareTo("X") == 0 &&
                mst.get("policyStatus1").compareTo("X") != 0)

            contestPolicy(mst);

        else if (l1.get("policyStatus1").compareTo("#") == 0 &&
                mst.get("policyStatus1").compareTo("#") != 0)

            freelookPolicy(mst);

        else if (l1.get("policyStatus1").compareTo("*") == 0 &&
                mst.get("policyStatus1").compareTo("*") != 0)

            freelookPolicy(mst);

        else if (lms != null) {
            // Reads the movesale row that getLastMoveSale left under the msal cursor: the new
            // sales and lead IDs and the new seller's structure.
            s1 = getSaleByID(msal.get("newSalesID"));
            l1 = getSaleByID(msal.get("newLeadID"));
            s2 = getSaleByStrid(s1.get("parentStrID"));
            // Seller and refer codes here are fixed to six characters before being compared with
            // the stored codes.
            sc1 = M.setlen(BankAssure.chEmpID(
                    bmst.get("bankCode"), s1.get("employeeID")), 6
            );
            rc1 = M.setlen(BankAssure.chEmpID(
                    bmst.get("bankCode"), l1.get("employeeID")), 6
            );
            // The branch is characters 6 to 8 of the seller's parent structure ID, and the region
            // is characters 5 to 8 of that structure's parent ID.
            br1 = s1.get("parentStrID").substring(6, 9);
            rg1 = s2.get("parentStrID").substring(5, 9);
            md1 =
                    getMovement(bmst.get("bankCode"),
                            bmst.get("policyRef")).get("smeCode");
            // Any difference in seller, refer, branch, SME or region code updates the master and
            // moves the policy's active transactions to the new attribution.
            if (sc1.compareTo(bmst.get("sellerCode")) != 0 ||
                    rc1.compareTo(bmst.get("referCode")) != 0 ||
                    br1.compareTo(bmst.get("branchCode")) != 0 ||
                    md1.compareTo(bmst.get("SMEcode")) != 0 ||
                    rg1.compareTo(bmst.get("regionCode")) != 0) {
                bmst.set("sellerCode", sc1);
                bmst.set("referCode", rc1);
                bmst.set("branchCode", br1);
                bmst.set("regionCode", rg1);
                bmst.set("SMEcode", md1);
                moveSale(bmst.copy(), sc1, rc1, br1, rg1);
            }
        }

        // Runs on every path, so the mstField values copied from the source are saved even when no
        // transaction was written.
        bmst.update();
    }

    /**
     * Returns 0 for a life cover, the RIDER position plus one for a known rider type compared
     * after trimming (a match at RIDER[2] gives 3), and -1 otherwise.
     */
    private int riderIndex(String type) {
        if (RiderType.isLife(type))
            return LIFE;
        for (int ii = 0; ii < RIDER.length; ii++)
            if (type.trim().compareTo(RIDER[ii].trim()) == 0)
                return ii + 1;
        return -1;
    }

    private String changeFlag(String f) {
        // Anything other than "+" becomes "+", so only "+" maps to "-".
        return f.compareTo("+") == 0 ? "-" : "+";
    }

    // Sums the active transactions of a policy per pay period, seller and branch
    @SuppressWarnings("deprecation")
    private TempFile getActiveTrans(String policyRef, String startDate, boolean update)
            throws Exception {

        TempFile ftemp;
        Mrecord rec[];

        ftemp = new TempFile(new Rbanktrans());
        
        System.out.println("Find policy Ref : "+policyRef+" "+startDate);
        
        // Key 0 is the merge key looked up below; key 1 orders the temp rows by mmdd.
        ftemp.setNoOfKey(2);
        ftemp.setKey(0, new String[]{
                "payPeriod", "sellerCode", "branchCode"
        });
        ftemp.setKey(1, new String[]{"mmdd"});

        rec = getAllFtrans(startDate);

        for (int xx = 0; xx < rec.length; xx++) {
            Mrecord trn = rec[xx];
            // first() guards against an empty year file before positioning on the policy.
            boolean found = trn.first();
            if (found) {
                System.out.println("Check file idx:"+xx);
                found = trn.equalGreat(policyRef);
                while (found &&
                        trn.get("policyRef").compareTo(policyRef) == 0) {

                    System.out.println ("Check:"+trn.get("policyRef")+":"+policyRef+" "+trn.get("activeRecord"));
                    if (trn.get("activeRecord").compareTo("A") == 0 ||
                            trn.get("activeRecord").compareTo("Y") == 0) {
                        System.out.println ("Found:"+trn.get("policyRef")+":"+policyRef+" "+trn.get("activeRecord"));

                        // Premium, extra premium, commission and distribution amounts are added
                        // onto the existing temp row. Two A rows for pay period 0101 with the same
                        // seller and branch and premium 1000 each become one temp row with 2000.
                        if (ftemp.equal(trn.get("payPeriod") +
                                trn.get("sellerCode") +
                                trn.get("branchCode"))) {
                            ftemp.set("premium",
                                    M.addnum(ftemp.get("premium"),
                                            trn.get("premium")));
                            ftemp.set("extraPremium",
                                    M.addnum(ftemp.get("extraPremium"),
                                            trn.get("extraPremium")));
                            ftemp.set("commissionAmt",
                                    M.addnum(ftemp.get("commissionAmt"),
                                            trn.get("commissionAmt")));
                            ftemp.set("distrAmt",
                                    M.addnum(ftemp.get("distrAmt"),
                                            trn.get("distrAmt")));
                            ftemp.update();
                        } else
                            ftemp.insertRecord(trn.copy());

                        if (update) {
                            trn.set("activeRecord", "I");
                            trn.update();
                        }
                        System.out.println ("Found:"+ftemp.get("policyRef"));                    
                    }
                    found = trn.next();
                }
            }
        }
        System.out.println ("Return Temp:"+ftemp);                    
        return ftemp;
    }

    @SuppressWarnings("deprecation")
    public void freelookPolicy(
            Record policy
    ) throws Exception {

        TempFile ftemp;
        ftemp = getActiveTrans(
                policy.get("policyRef"), policy.get("submitBank"), true
        );
        String nSeq = getNextSeq(policy.get("policyRef"));

        for (boolean found = ftemp.first(); found;
             found = ftemp.next()
                ) {
            ftemp.tempRecord().copyTo(tran);
            tran.set("seqNo", nSeq);
            tran.set("mmdd", mmdd);
            tran.set("transType", "CL");
            tran.set("transCode", "R4");
            tran.set("activeRecord", "N");
            
            // A failed insert is printed with the file's last error and the loop carries on with
            // the next sequence number.
            if (!tran.insert())
            	System.out.println("ERROR insert R4:"+tran.lastError());
            nSeq = M.inc(nSeq);
        }
    }

    @SuppressWarnings("deprecation")
    public void insertTransStatusPolicy(
            Record buyPol,
            String approve,
            String tranCode,
            String activeFlag,
            String tranDt)
            throws Exception {
        boolean found;

        String policyRef = buyPol.get("policyRef");

        found = tran.equalGreat(policyRef);

        while (found &&
                tran.get("policyRef").compareTo(policyRef) == 0) {

            if ((tranCode.compareTo(tran.get("transCode")) == 0) &&
                    (tranCode.compareTo("R5") == 0 || tranCode.compareTo("R4") == 0 ||
                            tranCode.compareTo("R9") == 0 || tranCode.compareTo("R14") == 0 ||
                            tranCode.compareTo("R17") == 0) &&
                    (tranDt.compareTo(tran.get("transactionDate")) == 0)) {
                return;
            }

            found = tran.next();
        }

        String nSeq = "001";

        // Same last-sequence lookup as getNextSeq, done on tran just before the buffer is filled.
        if (tran.equalLess(policyRef + "999") &&
                tran.get("policyRef").compareTo(policyRef) == 0)
            nSeq = M.inc(tran.get("seqNo"));

        // Blanking the buffer first keeps values from the rows read by the duplicate scan out of
        // the new row.
        tran.set(' ');
        tran.set("policyRef", policyRef);
        tran.set("bankCode", buyPol.get("bankCode"));
        tran.set("seqNo", nSeq);
        // mmdd comes from tranDt here rather than from the instance's trnDate.
        tran.set("mmdd", tranDt.substring(4));
        tran.set("transType", approve);
        tran.set("transFlag", "+");
        tran.set("regionCode", buyPol.get("regionCode"));
        tran.set("branchCode", buyPol.get("branchCode"));
        tran.set("sellerCode", buyPol.get("sellerCode"));
        tran.set("referCode", buyPol.get("referCode"));
        tran.set("planCode", buyPol.get("planCode"));
        tran.set("payPeriod", buyPol.get("payPeriod"));
        tran.set("premium", buyPol.get("premium"));
        tran.set("extraPremium", buyPol.get("extraPremium"));
        tran.set("commissionAmt", "0000000000.00");
        tran.set("distrAmt", "0000000000.00");
        tran.set("incentiveAmt", "0000000000.00");
        tran.set("sum", buyPol.get("sum"));
        tran.set("mode", buyPol.get("mode"));
        tran.set("transCode", tranCode);
        tran.set("activeRecord", activeFlag);
        // Reference is the policy's first status followed by the transaction date.
        tran.set("reference",
                buyPol.get("policyStatus1") + tranDt);

        tran.set("transactionDate", tranDt);

        if (!tran.insert())
            System.out.println("Can not Insert===="
                    + tran.get("policyRef") + " "
                    + tran.get("seqNo") + " "
                    + tran.get("mmdd"));
    }

    @SuppressWarnings("deprecation")
    public void contestPolicy(
            Record policy
    ) throws Exception {

        TempFile ftemp;
        ftemp = getActiveTrans(
                policy.get("policyRef"), policy.get("submitBank"), true
        );
        String nSeq = getNextSeq(policy.get("policyRef"));

        for (boolean found = ftemp.first(); found;
             found = ftemp.next()
                ) {
            ftemp.tempRecord().copyTo(tran);
            tran.set("seqNo", nSeq);
            tran.set("mmdd", mmdd);
            tran.set("transCode", "R5");
            tran.set("activeRecord", "T");
            tran.insert();
            nSeq = M.inc(nSeq);
        }
    }

    @SuppressWarnings("deprecation")
    public void withdrawAfterIssue(
            Record policy,
            String tnum
    ) throws Exception {
        TempFile ftemp;
        ftemp = getActiveTrans(
                policy.get("policyRef"), policy.get("submitBank"), true
        );
        String nSeq = getNextSeq(policy.get("policyRef"));

        for (boolean found = ftemp.first(); found;
             found = ftemp.next()
                ) {
            ftemp.tempRecord().copyTo(tran);
            tran.set("seqNo", nSeq);
            tran.set("mmdd", mmdd);
            tran.set("transCode", "R4");
            tran.set("activeRecord", "T");
            tran.set("reference", tnum);
            tran.insert();
            nSeq = M.inc(nSeq);
        }
    }

    @SuppressWarnings("deprecation")
    private void moveSale(
            Record policy,
            String salesCode,
            String referCode,
            String branchCode,
            String regionCode
    ) throws Exception {
        TempFile ftemp;
        ftemp = getActiveTrans(
                policy.get("policyRef"), policy.get("submitBank"), true
        );
        String nSeq = getNextSeq(policy.get("policyRef"));

        for (boolean found = ftemp.first(); found;
             found = ftemp.next()
                ) {
            ftemp.tempRecord().copyTo(tran);
            tran.set("seqNo", nSeq);
            tran.set("mmdd", mmdd);
            tran.set("transFlag", "-");
            tran.set("transCode", "R7");
            tran.set("activeRecord", "T");
            tran.insert();
            nSeq = M.inc(nSeq);
            tran.set("seqNo", nSeq);
            // The "+" row carries the new region, seller and refer codes; all other values come
            // from the aggregate.
            tran.set("transFlag", "+");
            tran.set("activeRecord", "A");
            tran.set("regionCode", regionCode);
            tran.set("sellerCode", salesCode);
            tran.set("referCode", referCode);
            tran.insert();
        }
    }

    @SuppressWarnings("deprecation")
    public Object[] fromOL(String policyNo) throws Exception {

        Object op[];
        Record mst;
        Record ext;
        Vector rid;
        Vector rrd;
        Record sld;
        Record str;

        op = getMasterOL(policyNo);

        if (op == null)
            return fromNewCase(policyNo);

        mst = (Record) op[0];
        ext = op[1] == null ? null : (Record) op[1];
        rid = (Vector) op[2];

        sld = getSaleByID(mst.get("salesID"));
        str = getSaleByStrid(sld.get("parentStrID"));
        String bank = sld.get("parentStrID").substring(1, 4);
        PlanSpec.getPlan(mst.get("planCode")).payYear(mst.get("insuredAge"));

        Rbankmaster lm = new Rbankmaster();

        // set('0') fills every field first, so fields not assigned below hold zeros.
        lm.set('0');
        lm.set("policyNo", policyNo);
        lm.set("regionCode", str.get("parentStrID").substring(5, 9));
        lm.set("branchCode", str.get("strID").substring(4, 9));
        lm.set("sellerCode",
                M.setlen(BankAssure.chEmpID(bank, sld.get("employeeID")), 6)
        );

        if (bank.compareTo(BankAssure.BAY) == 0) {
            String sme = getSMECode(bank, bmst.get("policyRef"));
            if (sme.trim().length() > 5)
                sme = sme.substring(0, 5);
            lm.set("SMEcode", sme);
        }

        lm.set("planCode", mst.get("planCode"));
        lm.set("sum", mst.get("sum"));
        // lifePremium is stored without decimals, so ".00" is appended to match the two-decimal
        // premium fields.
        lm.set("premium", mst.get("lifePremium") + ".00");
        // With no life extra-premium row, the extra premium is 0.00.
        lm.set("extraPremium", ext == null ? "0.00" : ext.get("extraPremium"));
        lm.set("mode", mst.get("mode"));
        lm.set("policyStatus1", mst.get("policyStatus1"));
        lm.set("policyStatus2", mst.get("policyStatus2"));
        lm.set("payPeriod", mst.get("payPeriod"));
        lm.set("customerType", "C");
        lm.set("benefitRate", mst.get("benefitRate"));
        lm.set("cleanCase", "Y");

        rrd = new Vector();

        for (int ii = 0; ii < rid.size(); ii++) {
            Record vel[] = (Record[]) rid.get(ii);

            Record rmst = vel[0];
            // A rider without an extra-premium row gets 0.00; otherwise ".00" is appended to the
            // stored value.
            Record rext = vel[1] == null ? null : vel[1];

            Rbankrider rn = new Rbankrider();

            rn.set('0');
            rn.set("riderType", rmst.get("riderType"));
            rn.set("riderStatus", rmst.get("riderStatus"));
            rn.set("riderSum", rmst.get("riderSum"));
            rn.set("riderPremium", rmst.get("riderPremium") + ".00");
            rn.set("riderExtraPremium",
                    rext == null ? "0.00" : rext.get("extraPremium") + ".00"
            );
            rrd.add(rn);
        }

        return new Object[]{lm, rrd, mst};
    }

    @SuppressWarnings("deprecation")
    public Object[] fromCL(String rec, String policyNo) throws Exception {

        Object op[];
        Record mst;
        Vector rrd;

        op = getMasterCL(rec, policyNo);

        if (op == null)
            return fromNewCase(policyNo);

        mst = (Record) op[0];

        Rbankmaster lm = new Rbankmaster();

        lm.set('0');
        lm.set("policyNo", policyNo);
        lm.set("planCode", mst.get("policyNo"));
        lm.set("sum", mst.get("lifeSum"));
        lm.set("premium", mst.get("lifePremium"));
        lm.set("extraPremium", mst.get("extraPremium"));
        lm.set("mode", "9");
        lm.set("payPeriod", "0101");
        lm.set("policyStatus1", mst.get("statCer"));
        lm.set("customerType", "C");
        lm.set("benefitRate", "100");
        lm.set("cleanCase", "Y");

        rrd = new Vector();

        // Each row lists, in order, a test value, a rider type built with M.stou, the sum, the
        // premium and the extra premium for one cover.
        String[][] ridX = {
                {
                        mst.get("accidentSum"),
                        M.stou("???"),
                        mst.get("accidentSum"),
                        mst.get("addPremium"), "0.00"
                },
                {
                        mst.get("tpdPremium"),
                        M.stou("???"),
                        mst.get("lifeSum"),
                        mst.get("tpdPremium"),
                        mst.get("extraTpdPremium")
                }
        };

        for (int ii = 0; ii < ridX.length; ii++) {
            String prm = ridX[ii][0];
            String red = ridX[ii][1];
            String sum = ridX[ii][2];
            String tdd = ridX[ii][3];
            String ted = ridX[ii][4];

            // A cover whose test value compares equal to "0" by M.cmps is not turned into a rider.
            if (M.cmps(prm, "0") == 0)
                continue;

            Rbankrider rn = new Rbankrider();

            rn.set('0');
            rn.set("policyRef", policyNo);
            rn.set("riderType", red);
            // The rider status is N when its extra premium compares equal to "0", otherwise S.
            rn.set("riderStatus", M.cmps(ted, "0") == 0 ? "N" : "S");
            rn.set("riderSum", sum);
            rn.set("riderPremium", tdd);
            rn.set("riderExtraPremium", ted);
            rrd.add(rn);
        }

        return new Object[]{lm, rrd, mst};
    }

    @SuppressWarnings("deprecation")
    private Object[] fromNewCase(String policyNo) throws Exception {

        Mrecord mst;
        Mrecord rid;
        Mrecord app;
        Record sld;
        Record str;
        Vector rrd;
        String tmp = null;
        String sme;

        // A fresh nbapplication cursor keeps the index changes below away from the shared nba
        // cursor.
        app = CFile.opens("cbranch", "nbapplication");
        app.start(3);

        // The reserved-policy file is tried first and the application's index 3 second; either
        // gives the application number used for all later lookups.
        if (resv.equal(policyNo))
            tmp = resv.get("tempPolicyNo");
        else if (app.equal(policyNo))
            tmp = app.get("tempPolicyNo");
        else
            exception("reserved policy not found " + policyNo);

        app.start(0);

        if (!app.equal(tmp))
            exception("nbapplication not found " + tmp);

        sld = getSaleByID(app.get("salesID"));
        str = getSaleByStrid(sld.get("parentStrID"));
        String bank = sld.get("parentStrID").substring(1, 4);

        // An all-zero issue date on the movement means the policy is not yet issued.
        if (M.itis(getMovement(bank, tmp).get("issueDate"), '0'))
            exception("Not Issued yet " + tmp);

        mst = CFile.opens("cbranch", "nbinsured");
        if (!mst.equal(tmp))
            exception("nbinsured not found " + tmp);

        rid = CFile.opens("cbranch", "nbrider");

        Rbankmaster lm = new Rbankmaster();

        lm.set('0');
        lm.set("policyNo", policyNo);
        lm.set("regionCode", str.get("parentStrID").substring(5, 9));
        lm.set("branchCode", str.get("strID").substring(4, 9));

        lm.set("sellerCode",
                M.setlen(BankAssure.chEmpID(bank, sld.get("employeeID")), 8)
        );
        sme = getSMECode(bank, bmst.get("policyRef"));
        if (sme.trim().length() > 5)
            sme = sme.substring(0, 5);
        lm.set("SMEcode", sme);

        lm.set("planCode", app.get("planCode"));
        lm.set("mode", app.get("mode"));
        lm.set("policyStatus1", "I");
        lm.set("policyStatus2", "");
        // Pay period is year 01 followed by firstPay fixed to two characters.
        lm.set("payPeriod", "01" + M.setlen(app.get("firstPay"), 2));
        lm.set("customerType", "C");
        lm.set("benefitRate", app.get("benefitRate"));
        lm.set("cleanCase", "Y");


        rrd = new Vector();

        boolean found = rid.great(tmp);
        while (found &&
                rid.get("tempPolicyNo").compareTo(tmp) == 0) {
            // The life cover supplies the master's sum, premium and extra premium, where extra is
            // extraEM plus extraEU. Every other cover becomes a bank rider row.
            if (RiderType.isLife(rid.get("contract"))) {
                lm.set("sum", rid.get("sum"));
                lm.set("premium", rid.get("premium") + ".00");
                lm.set("extraPremium", M.addnum(rid.get("extraEM"), rid.get("extraEU"), 2));
            } else {
                Rbankrider rdr = new Rbankrider();

                rdr.set('0');
                rdr.set("riderType", rid.get("contract"));
                rdr.set("riderStatus", rid.get("status"));
                rdr.set("riderSum", rid.get("sum"));

                rdr.set("riderPremium", rid.get("premium") + ".00");
                rdr.set("riderExtraPremium", M.addnum(rid.get("extraEM"), rid.get("extraEU"), 2));

                rrd.add(rdr);
            }
            found = rid.next();
        }

        Rordmast rm = new Rordmast();

        rm.set(' ');
        rm.set("planCode", app.get("planCode"));
        rm.set("insuredAge", mst.get("age"));

        return new Object[]{lm, rrd, rm, app.copy()};
    }

    /**
     * Writes one R6 row for a policy in the bank master, with codes taken from the master. The
     * commissionRate and distributionRate values are stored as-is in the amount fields, without
     * multiplication.
     */
    public void insertR6(
            String transType,
            String policyRef,
            String payPeriod,
            String premium,
            String extraPremium,
            String commissionRate,
            String distributionRate
    ) {
        // The sequence is taken before the master check, so an unknown policy only moves the tran
        // cursor.
        String nSeq = getNextSeq(policyRef);

        if (!bmst.equal(policyRef))
            return;

        tran.set("policyRef", policyRef);
        tran.set("seqNo", nSeq);
        tran.set("mmdd", mmdd);
        tran.set("transType", M.itis(transType, '0') ? "PS" : "PR");
        tran.set("transFlag", "+");
        tran.set("bankCode", bmst.get("bankCode"));
        tran.set("regionCode", bmst.get("regionCode"));
        tran.set("branchCode", bmst.get("branchCode"));
        tran.set("SMEcode", bmst.get("SMEcode"));

        tran.set("sellerCode", bmst.get("sellerCode"));
        tran.set("referCode", bmst.get("referCode"));
        tran.set("planCode", bmst.get("planCode"));
        tran.set("payPeriod", payPeriod);

        tran.set("premium", premium);
        tran.set("extraPremium", extraPremium);
        tran.set("commissionAmt", commissionRate);
        tran.set("distrAmt", distributionRate);

        tran.set("sum", bmst.get("sum"));
        tran.set("mode", bmst.get("mode"));
        tran.set("transCode", "R6");
        tran.set("activeRecord", "A");
        tran.set("reference", "");
        tran.insert();
    }

    @SuppressWarnings("deprecation")
    public void insertPreApproveTrans(
            String pol,
            String policyRef,
            String transType,
            String transCode,
            String actFlag
    ) throws Exception {
        System.out.println ("In BankMaster.insertPreApproveTrans "+
                          pol+" "+policyRef+" "+transType+" "+transCode+
                          " "+actFlag);

        // nba searches on whichever index was set last by getNbByPolicyNo or getNbByTempNo, or on
        // its default index if neither was called.
        if (!nba.equal(policyRef))
            exception("Nbapplication not found " + policyRef);

        if (isDupTrans(policyRef, mmdd, transType, transCode))
            return;

        Record sld = getSaleByID(nba.get("salesID"));
        Record osld = getSaleByID(nba.get("originSalesID"));
        Record str = getSaleByStrid(sld.get("parentStrID"));

        String bank = sld.get("parentStrID").substring(1, 4);

        if (bank.compareTo(BankAssure.BAY) == 0) {
            if (!move.equal(bank + nba.get("tempPolicyNo")))
                return;
        }

        // For banks other than BAY, this throws when the movement row is missing.
        getMovement(bank, nba.get("tempPolicyNo"));

        String prm[] =
                getNBPremium(nba.get("tempPolicyNo"));

        String nSeq = getNextSeq(policyRef);

        System.out.println ("Go to  insertPreApproveTrans "+
                           pol+" "+policyRef+" "+transType+" "+transCode+
                          " "+actFlag+" Seq:"+nSeq);

        tran.set("policyRef", policyRef);
        tran.set("seqNo", nSeq);
        tran.set("mmdd", mmdd);
        tran.set("bankCode", bank);
        tran.set("transType", transType);
        tran.set("transFlag", "+");
        tran.set("regionCode", str.get("parentStrID").substring(5, 9));
        tran.set("branchCode", str.get("strID").substring(4, 9));

        if (bank.compareTo(BankAssure.BAY) == 0) {
            String smex = getSMECode(bank, bmst.get("policyRef"));
            if (smex.trim().length() > 5)
                smex = smex.substring(0, 5);
            tran.set("SMEcode", smex);
        }

        tran.set("sellerCode",
                M.setlen(BankAssure.chEmpID(bank, sld.get("employeeID")), 8)
        );
        tran.set("referCode",
                M.setlen(BankAssure.chEmpID(bank, osld.get("employeeID")), 8)
        );
        tran.set("planCode", nba.get("planCode"));
        tran.set("payPeriod", "0101");
        tran.set("premium", prm[0]);
        tran.set("extraPremium", prm[1]);

        // Rates for policy year 01 applied to the summed new-business premium, rounded to two
        // decimals.
        String cm =
                M.multiply(prm[0],
                        BankAssure.commissionRate(nba.get("planCode"),
                                "01", "01"), 2
                );
        String dis =
                M.multiply(prm[0],
                        BankAssure.distributionRate(nba.get("planCode"),
                                "01", "01"), 2
                );

        // Walks the new-business riders of the policy and takes the sum from the life cover; if
        // there is none, sum keeps whatever the tran buffer held.
        boolean found = nbr.great(policyRef);

        while (found &&
                nbr.get("tempPolicyNo").compareTo(policyRef) == 0) {
            if (RiderType.isLife(nbr.get("contract")))
                tran.set("sum", nbr.get("sum"));
            found = nbr.next();
        }

        tran.set("commissionAmt", cm);
        tran.set("incentiveAmt", "0000000000.00");
        tran.set("distrAmt", dis);
        tran.set("mode", nba.get("mode"));
        tran.set("transCode", transCode);
        tran.set("activeRecord", actFlag);
        tran.set("reference", "");
        tran.insert();
    }

    /**
     * Opens the log file with append false, so an existing file of that name is truncated.
     */
    public static FileOutputStream getLogFile(String today, String name) throws Exception {
        return getLogFile(today, name, false);
    }

    /** The same file, kept and written on at its end where append is true. */
    public static FileOutputStream getLogFile(String today, String name, boolean append) throws Exception {
        // The folder is bankmaster/yyyy/yyyymm under the working directory, built from an
        // eight-character yyyymmdd value and created when absent.
        File ff = new File("bankmaster/" + today.substring(0, 4) + "/" + today.substring(0, 6));
        if (!ff.exists()) {
            ff.mkdirs();
        }

        // The file name is the day part, an underscore, the name and .txt; name err with today
        // yyyymmdd gives dd_err.txt in that folder.
        ff = new File(ff, today.substring(6) + "_" + name + ".txt");
        return (new FileOutputStream(ff, append));
    }
}
