/*
 * Reports pending bank-assurance cases for CIMB that were submitted between two dates given on the
 * command line. For each bank movement record in range, a line is first written to submit.txt.
 * Cases that have a fax, issue or cancel date are then skipped, and so are cases with no matching
 * new-business application or with period "7777". For each remaining case, every memo book tied to
 * the application is rendered through ForBookDisplay into memocimb.txt. Running totals of
 * submitted, memo, medical and non-medical cases are printed at the end, and insertData fills the
 * temporary report file from whichever records the shared handles are currently positioned on.
 */
import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;

import rte.bl.branch.TempMasicFile;
import rte.bl.underwrite.preunderwrite.ForBookDisplay;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.Book;

public class ZCIMBAppProcess {

    /**
     * Shared record handles: appl, jobb and ubk0 are reopened for each qualifying movement
     * record's period, while the others stay open for the whole run.
     */
    Mrecord bmmt, nbap, empl, bkbr, ordm, appl, jobb, dsub;
    Mrecord ubk0, ubk1;
    FileOutputStream fout, fsubmit;

    /**
     * args[0] and args[1] are the start and end dates; any failure, including missing arguments,
     * is printed as a single message line.
     */
    public static void main(String[] args) {
        try {
            new ZCIMBAppProcess(args[0], args[1]);
        } catch (Exception e) {
            System.out.println("CIMBAppProcess = " + e.getMessage());
        }

    }
    TempMasicFile temp = null;
    String[] bCode = {BankAssure.CIMB};
    String[] userID = {"9004774", "9004687", "9004276", "9004738",
        "9004533", "9004794", "9004722", "9004878", "9005083", "9005075"};
    String[] dsfile = null;
    /**
     * Both are reset to eight '0' characters for each movement record and copied into the temp
     * record by insertData.
     */
    String informDate = "00000000", rushDate = "00000000";

    ZCIMBAppProcess(String startDate, String endDate) throws Exception {
        System.out.println("RteCalWorkingDaysCase processing... startDate:" + startDate + " endDate:" + endDate);


        String[] field = {"tempPolicyNo", "Insured Name", "Plan", "sum",
            "premium", "Inform Date", "Rush Date", "Branch Code",
            "Branch Name", "Receive Date", "Approve Date"
        };

        int[] lengths = {8, 70, 8, 9, 70, 4, 11, 11, 8, 8, 3, 60, 8, 8};
        // Builds the temporary report file keyed on tempPolicyNo before any source file is opened.
        temp = new TempMasicFile("rptsalesco", field, lengths);
        temp.keyField(false, true, new String[]{"tempPolicyNo"});
        temp.buildTemp();

        bmmt = CFile.opens("bankmovement@adc");
        nbap = CFile.opens("nbapplication@cbranch");
        empl = CFile.opens("employee@cunderwrite");
        bkbr = CFile.opens("bankbranch@adc");
        ordm = CFile.opens("ordmast@mstpolicy");

        // process is called once for each bank code in bCode.
        for (int i = 0; i < bCode.length; i++) {
            process(bCode[i], startDate, endDate);
        }


        boolean loop = temp.first();
        while (loop) {
            loop = temp.next();
        }

    }

    void process(String bankCode, String startDate, String endDate)
            throws Exception {
        // Both outputs are opened fresh on every process call, so each bank code overwrites the
        // previous code's files.
        fout = new FileOutputStream("/bankdata/bay/memocimb.txt");
        fsubmit = new FileOutputStream("/bankdata/bay/submit.txt");
        // The finally block closes both files even when submitDate throws partway through.
        try {
            submitDate(bankCode, startDate, endDate);
        } finally {
            fout.close();
            fsubmit.close();
        }


    }

    void submitDate(String bankCode, String startDate, String endDate) throws Exception {
        // Counters are twelve-character digit strings advanced with M.inc and printed after the
        // loop.
        String submitCount = "000000000000";
        String memoCount = "000000000000";
        String medCount = "000000000000";
        String nMedCount = "000000000000";

        if (!bmmt.start(1)) {
            throw new Exception("cannot start key 1 file " + bmmt.name() + " Error:" + bmmt.lastError());
        }
        // Key 1 starts at bankCode+startDate, and the loop ends at the first record of another
        // bank or with submitApp after endDate according to M.cmps.
        boolean loop = bmmt.equalGreat(bankCode + startDate);
        while (loop && bmmt.get("bankCode").compareTo(bankCode) == 0 && M.cmps(bmmt.get("submitApp"), endDate) <= 0) {
            informDate = "00000000";
            rushDate = "00000000";
            submitCount = M.inc(submitCount);
            // Written before any filter, so submit.txt lists every movement record in the range,
            // including ones skipped below.
            fsubmit.write(M.utos(M.edits(submitCount) + "|" + bmmt.get("tempPolicyNo") + "|" + DateInfo.formatDate(1, bmmt.get("submitApp")) + "|" + DateInfo.formatDate(1, bmmt.get("issueDate")) + "|" + DateInfo.formatDate(1, bmmt.get("cancelDate")) + "\n"));

            if (!M.itis(bmmt.get("faxApp"), '0')) {
                loop = bmmt.next();
                continue;
            }
            if (!M.itis(bmmt.get("issueDate"), '0')) {
                loop = bmmt.next();
                continue;
            }
            if (!M.itis(bmmt.get("cancelDate"), '0')) {
                loop = bmmt.next();
                continue;
            }

            // Movement records without an application are logged and skipped and do not reach the
            // memo counters.
            if (!nbap.equal(bmmt.get("tempPolicyNo"))) {
                System.out.println("submit>" + nbap.name() + " not found tempPolicyNo:" + bmmt.get("tempPolicyNo"));
                loop = bmmt.next();
                continue;
            }
            if (nbap.get("yymm").compareTo("7777") == 0) {
                loop = bmmt.next();
                continue;
            }
            
            appl = CFile.opens("appln" + nbap.get("yymm") + "@cunderwrite");
            jobb = CFile.opens("job" + nbap.get("yymm") + "@cunderwrite");

            // Book files are chosen by the first two characters of yymm: "5504" gives ubook2555
            // and bookdetail2555.
            ubk0 = CFile.opens("ubook25" + nbap.get("yymm").substring(0, 2) + "@cunderwrite");
            Mrecord book = CFile.opens("bookdetail25" + nbap.get("yymm").substring(0, 2) + "@cunderwrite");
            if (!ubk0.start(1)) {
                throw new Exception("cannot start key 1 file " + ubk0.name() + " Error:" + ubk0.lastError());
            }
            int mFnd = 0, mMemo = 0;
            // mMemo marks that the application has at least one memo book, and mFnd marks that
            // some book has a detail under code "0501".
            if (ubk0.equal(nbap.get("applicationNo"))) {
                mMemo = 1;
                boolean first = true;
                boolean loop1 = ubk0.equal(nbap.get("applicationNo"));
                while (loop1 && ubk0.get("referenceNo").compareTo(nbap.get("applicationNo")) == 0) {
                    
                    if (book.equal(ubk0.get("bookNo")+"0501")) {
                      System.out.println("med:"+nbap.get("tempPolicyNo"));
                      mFnd = 1;
                    }
                    
                    String text = "";
                    try {
                        // A book is rendered only when its job record, keyed by referenceNo+seqNo,
                        // passes the M.itis test of psReceiveDate against '0'.
                        if (jobb.equal(ubk0.get("referenceNo") + ubk0.get("seqNo"))
                                && M.itis(jobb.get("psReceiveDate"),'0')) {
                            String[] param = Book.getBookParam(ubk0.get("yymm"), jobb.get("sendDate"), jobb.get("remark"));
                            Result result = new ForBookDisplay().execute(param);
                            if (result.status() == 0) {
                                // text is local to each book, so the 40-dash separator starts the
                                // second and later rendered books of the same application.
                                if (!first) {
                                    text += "\n" + M.clears('-', 40) + "\n";
                                }
                                first = false;
                                // Element 1 of the result vector holds the display rows, and each
                                // row is prefixed with tempPolicyNo, applicationNo and the
                                // formatted send date.
                                Vector reportData = (Vector) ((Vector) result.value()).elementAt(1);
                                for (int i = 0; i < reportData.size(); i++) {
                                    text += nbap.get("tempPolicyNo") + "|" + nbap.get("applicationNo") + "|" + DateInfo.formatDate(1, jobb.get("sendDate")) + "|" + reportData.elementAt(i).toString() + "\n";
                                }
                                System.out.println("text:" + text);
                                fout.write(M.utos(text + "\n"));
                            }
                        }
                    } catch (Exception ex) {
                        System.out.println("memo> tempPolicyNo:" + nbap.get("tempPolicyNo") + " bookNo:" + ubk0.get("bookNo") + " Error:" + ex.getMessage());
                    }
                    loop1 = ubk0.next();                    
                }
            }
            
            // Each memo case is counted as either med or nMed, so memoCount always equals medCount
            // plus nMedCount.
            if (mMemo != 0) {
              memoCount =  M.inc(memoCount);
              if (mFnd != 0) { 
                medCount= M.inc(medCount);
              } else {
                nMedCount= M.inc(nMedCount);
              }
            }

            loop = bmmt.next();

        } //while
        System.out.println("Case " + startDate + "---" + endDate);
        System.out.println("submit:" + submitCount);
        System.out.println("memo:" + memoCount);
        System.out.println("med:" + medCount);
        System.out.println("nMed:" + nMedCount);

    }

    /**
     * Copies values from the current positions of empl, nbap, appl, ordm, dsub, bkbr and bmmt, so
     * callers must position all of them on the same case first.
     */
    void insertData() throws Exception {
        // Clears the whole record first so that fields not set below do not keep values from the
        // previous insert.
        temp.set(' ');
        temp.set("empNo", empl.get("employeeNo"));
        temp.set("empName", empl.get("firstName") + " " + empl.get("lastName"));
        temp.set("Policy No", nbap.get("policyNo"));
        temp.set("Application No", nbap.get("applicationNo"));
        temp.set("Insured Name", appl.get("firstName") + " " + appl.get("lastName"));
        temp.set("Plan", nbap.get("planCode"));
        temp.set("sum", ordm.get("sum"));
        temp.set("premium", dsub.get("premium"));
        temp.set("Inform Date", informDate);
        temp.set("Rush Date", rushDate);
        // Takes the three characters at positions 5 to 7 of agent: for "ABCDE123XY" it gives
        // "123".
        temp.set("Branch Code", appl.get("agent").substring(5, 8));
        temp.set("Branch Name", bkbr.get("bankBranchName"));
        // The receive date is faxApp when M.itis does not match it against '0', and submitApp
        // otherwise.
        if (!M.itis(bmmt.get("faxApp"), '0')) {
            temp.set("Receive Date", bmmt.get("faxApp"));
        } else {
            temp.set("Receive Date", bmmt.get("submitApp"));
        }

        temp.set("Approve Date", bmmt.get("issueDate"));


        // A failed insert throws with the temp file's name and last error.
        if (!temp.insert()) {
            throw new Exception("can not insert case file " + temp.name() + " Error:" + temp.lastError());
        }


    }
}
