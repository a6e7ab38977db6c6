/*
 * Builds pipe-delimited audit reports of underwriting job records for applications owned by
 * branches 804 and 805. The constructor walks the application file branch by branch and, for each
 * application that passes the period filter, opens the job file for that application's yymm and
 * writes one line per matching job record. Each line goes to one of five report files chosen by
 * the first two characters of yymm, and the "55" report is split across numbered files. The shared
 * fields line, yymm, lineCount, fileIndex and newFile carry state between the helpers and the main
 * loop.
 */
import java.io.FileOutputStream;
import java.io.IOException;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.support.DateInfo;
import utility.underwrite.UNW;

class ZAuditorReport {


    /**
     * Reused output buffer: setWrite fills it with a record line, and the constructor overwrites
     * it with the column header.
     */
    String line;
    /**
     * yymm holds the period whose job file is currently open; it starts empty so the first
     * qualifying application always opens a job file.
     */
    String fileName, yymm = "";
    int lineCount = 0;

    public static void main(String[] args) throws IOException {
        new ZAuditorReport();
    }

    /**
     * Builds eight fields, each ending in '|', to match the header's eight columns, with dates
     * passed through DateInfo.formatDate(1, ...).
     */
    void setWrite(Mrecord jobb, String yymm) {
        line = "";
        line += yymm + "|";
        line += jobb.get("applicationNo") + "|";
        line += jobb.get("processNo") + "|";
        line += UNW.processDesc(jobb.get("processNo")) + "|";
        line += DateInfo.formatDate(1, jobb.get("sendDate")) + "|";
        line += DateInfo.formatDate(1, jobb.get("psReceiveDate")) + "|";
        line += DateInfo.formatDate(1, jobb.get("returnDate")) + "|";
        line += jobb.get("remark") + "|";
        line += "\n";

    }

    /**
     * For yymm "5504" the file name is "job5504@cunderwrite".
     */
    void getFileName(String yymm) {
        fileName = "job" + yymm + "@cunderwrite";
    }
    /**
     * The first getNewFileName call uses index 1; each later call moves to the next index.
     */
    int fileIndex = 1;
    String newFile;

    /**
     * Resets lineCount because each new "55" file starts its own count.
     */
    void getNewFileName() {
        lineCount = 0;
        newFile = "/tmp/AuditorReport55_" + M.itoc(fileIndex) + ".txt";
        fileIndex++;
    }

    /**
     * Job files are reopened only when yymm changes between consecutive qualifying applications,
     * so runs of the same period share one open file.
     */
    ZAuditorReport() throws IOException {
        Mrecord appl = Masic.opens("nbapplication@cbranch");
        appl.start(4);
        
        // All five report files get the same header before any data is written.
        FileOutputStream f00 = new FileOutputStream("/tmp/AuditorReport00.txt");
        FileOutputStream f77 = new FileOutputStream("/tmp/AuditorReport77.txt");
        FileOutputStream f53 = new FileOutputStream("/tmp/AuditorReport53.txt");
        FileOutputStream f54 = new FileOutputStream("/tmp/AuditorReport54.txt");
        getNewFileName();
        FileOutputStream f55 = new FileOutputStream(newFile);
        line = M.stou("\u00bb\u00d5\u00e0\u00b4\u00d7\u00cd\u00b9|\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd|\u00c3\u00cb\u00d1\u00ca\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3|\u00a1\u00d2\u00c3\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00ca\u00e8\u00a7|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00c3\u00d1\u00ba|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00b5\u00cd\u00ba\u00c3\u00d1\u00ba|\u00cb\u00c1\u00d2\u00c2\u00e0\u00cb\u00b5\u00d8|\n");
        f00.write(line.getBytes());
        f77.write(line.getBytes());
        f53.write(line.getBytes());
        f54.write(line.getBytes());
        f55.write(line.getBytes());
        Mrecord job=null;
        String[] branch = {"804","805"};
        String startYymm = "5310";
        for (int i = 0 ; i < branch.length ; i++) {
            boolean loop = appl.equalGreat(branch[i]);
            // equalGreat positions at the first key not below the branch code, and the loop stops
            // at the first record whose caseOwnerBranch differs.
            while (loop && appl.get("caseOwnerBranch").equals(branch[i])) {
                if (!M.itis(appl.get("applicationNo"), '0')) {
                    // Keeps periods that M.itis tests against '0' or '7', plus any yymm at or
                    // after startYymm in string order.
                    if (M.itis(appl.get("yymm"),'0') || M.itis(appl.get("yymm"),'7') || ((appl.get("yymm").compareTo(startYymm)>=0))) {
                        if (yymm.compareTo(appl.get("yymm")) != 0) {
                            if (job != null) {
                                job.close();
                            }
                            yymm = appl.get("yymm");
                            getFileName(yymm);
                            job = Masic.opens(fileName);
                        }
                        // Scans job records from the first key not below this applicationNo and
                        // stops at the first one belonging to another application.
                        boolean found = job.equalGreat(appl.get("applicationNo"));
                        while (found && job.get("applicationNo").equals(appl.get("applicationNo"))) {
                            setWrite(job,yymm);
                            // Routing uses the first two characters of yymm: "5504" goes to the 55
                            // report, while a prefix outside 00, 77, 53, 54 and 55 (for example
                            // "56") is read but written nowhere.
                            if (yymm.substring(0,2).equals("00")) {
                                f00.write(line.getBytes());
                            }
                            else if (yymm.substring(0,2).equals("77") ) {
                                f77.write(line.getBytes());
                            }
                            else if (yymm.substring(0,2).equals("53") ) {
                                f53.write(line.getBytes());
                            }
                            else if (yymm.substring(0,2).equals("54") ) {
                                f54.write(line.getBytes());
                            }
                            else if (yymm.substring(0,2).equals("55")) {
                                
                                lineCount++;
                                // the 55 report is split into files of at most 50000 lines
                                if (lineCount > 50000) {
                                    // getNewFileName resets lineCount to zero, so it is set to one
                                    // to count the record written right after the new header.
                                    f55.close();
                                    getNewFileName();
                                    lineCount = 1;
                                    f55  = new FileOutputStream(newFile);
                                    line = M.stou("\u00bb\u00d5\u00e0\u00b4\u00d7\u00cd\u00b9|\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd|\u00c3\u00cb\u00d1\u00ca\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3|\u00a1\u00d2\u00c3\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00ca\u00e8\u00a7|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00c3\u00d1\u00ba|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00b5\u00cd\u00ba\u00c3\u00d1\u00ba|\u00cb\u00c1\u00d2\u00c2\u00e0\u00cb\u00b5\u00d8|\n");
                                    f55.write(line.getBytes());
                                    // The header write replaced line, so the current job record is
                                    // formatted again before being written.
                                    setWrite(job,yymm);
                                }
                                
                                f55.write(line.getBytes());
                            }
                            found = job.next();
                        }
                    }
                }
                loop = appl.next();
            }
        }
        // The job file is closed only if an application qualified, since job stays null otherwise.
        f00.close();
        f77.close();
        f53.close();
        f54.close();
        f55.close();
        appl.close();
        if (job != null) {
            job.close();
        }
    }
}
