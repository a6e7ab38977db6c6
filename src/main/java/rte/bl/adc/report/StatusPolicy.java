/*
 * Builds an Excel sheet of MRTA certificates with a listed status whose date falls in a given
 * month, and saves it to a named file. main splits one argument of the form fileName:yyyymmdd, and
 * the constructor runs searchProcess. That method scans the cert@mortgage records for each plan in
 * PlanType.BANK_MRTA_PLAN and writes one row per match. isOkStatCer and isOkMonth act as the
 * filters, and yyyymm and book are the state they share with searchProcess.
 */
package rte.bl.adc.report;

import insure.PlanType;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.support.DateInfo;

class StatusPolicy {
    
    String pathFileName = "/tmp/";
    String sysDate;
    String yyyymm;
    String beforeDay;
    TemplateReportExcel1 book;
    
    public static void main(String[] args) {
        try {
            // Expects a single argument such as /tmp/out.xls:20240315. With no argument or no
            // colon, the index lookups throw and only the message is printed.
            String []param = args[0].split(":");
            System.out.println("param.length = "+param.length);
            for (int i=0;i<param.length;i++) {
                System.out.println("param["+i+"] = "+param[i]);
            }
            StatusPolicy statusPolicy = new StatusPolicy(param[0], param[1]);
        }  catch (Exception e) {
            System.out.println("error StatusPolicy:"+e.getMessage());
        }
    }
    
     Runtime runtime;
    String fileName = "";
    /**
     * Exceptions from searchProcess are printed with a stack trace and not thrown, so a caller
     * cannot tell from the constructor whether the file was written.
     */
    StatusPolicy(String fileName, String forDate) {
        runtime  = Runtime.getRuntime();
        try {
            searchProcess(fileName, forDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    void searchProcess(String fName, String forDate) throws Exception {
        fileName = fName;
        sysDate = DateInfo.sysDate();
        // Only the year and month of forDate are kept. isOkMonth compares each deadDate against
        // them.
        yyyymm = forDate.substring(0,6);
        String [] header = {"Product code", "Policy number", "Policy status", "Status date", "Premium"};
        int [] col_size = {15, 15, 15, 25,25};
        for (int i=0;i<col_size.length;i++) {
            // Widths are scaled by 1.2 and truncated to int, so 15 becomes 18 and 25 becomes 30.
            col_size[i] = (int) (col_size[i] * 1.2);
        }
        book = new TemplateReportExcel1();
        book.newSheet("sheet1");
        book.setColumnWidth(col_size);
        // The title spans a merged block across all five columns. The report date from sysDate, in
        // format 5, is appended after the fixed title text.
        book.mergeCell(0, 0, 4, 1);
        book.drawText(0,0, 1, 2, 
            M.stou("\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00ca\u00b6\u00d2\u00b9\u00d0\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d5\u00e8\u00e0\u00bb\u00e7\u00b9 (non - inforce) \u00a2\u00cd\u00a7\u00bc\u00c5\u00d4\u00b5\u00c0\u00d1\u00b3\u00b1\u00ec MRTA \u00b3. ")+DateInfo.formatDate(5, sysDate));
        writeHeader(header);
        Mrecord mrtgFile = Masic.opens("cert@mortgage");
        try {
        // The header sits in row 2, below the merged title, so data rows start at row 3.
        int row = 1 + 2;
        for (int i = 0; i < PlanType.BANK_MRTA_PLAN.length; i++) {
            System.out.println("policyNo --> " + PlanType.BANK_MRTA_PLAN[i]);
            // equalGreat positions at the first record whose key is at or after the plan code. The
            // loop runs while policyNo still equals that plan, so each plan reads only its own
            // block of records.
            for (boolean ok = mrtgFile.equalGreat(PlanType.BANK_MRTA_PLAN[i]);
            ok && PlanType.BANK_MRTA_PLAN[i].compareTo(mrtgFile.get("policyNo")) == 0;
            ok = mrtgFile.next()) {
                System.out.println(" ");
                System.out.print("|in policyNo --> " + PlanType.BANK_MRTA_PLAN[i]);
                System.out.print("|in statCer --> " + mrtgFile.get("statCer"));
                System.out.print("|in deadDate --> " + mrtgFile.get("deadDate"));
                // A record is written only when its status is V, D, S or M and its deadDate lies
                // in the requested month. row advances only on a write, so rows stay contiguous.
                if ( isOkStatCer(mrtgFile.get("statCer")) ) {
                    if ( isOkMonth(mrtgFile.get("deadDate")) ) {
                        System.out.print("|insert");
                        book.drawText(0, row,
                                      1, 2, mrtgFile.get("policyNo"));
                        book.drawText(1, row,
                                      1, 2, mrtgFile.get("certNo"));
                        book.drawText(2, row,
                                      1, 2, mrtgFile.get("statCer"));
                        book.drawText(3, row,
                                      1, 2,
                                      DateInfo.formatDate(1, mrtgFile.get("deadDate")));
                        // The premium column is the sum of five premium fields, added as numeric
                        // strings through M.addnum.
                        String prem = M.addnum(mrtgFile.get("lifePremium"), mrtgFile.get("extraPremium"));
                        prem = M.addnum(prem, mrtgFile.get("tpdPremium"));
                        prem = M.addnum(prem, mrtgFile.get("extraTpdPremium"));
                        prem = M.addnum(prem, mrtgFile.get("addPremium"));
                        book.drawText(4, row,
                                      0, 4, prem);
                        row++;
                    }
                }
            } //for mrtgFile
        }
        } finally {
            // The record file is closed in finally, even if a draw call throws partway through the
            // scan.
            mrtgFile.close();
        }
        System.out.println("fileName = ");
        System.out.println(fName);
        book.saveBook(fName);
        // The chmod and ls commands are started but not waited on, and their output is not read.
        runtime.exec("chmod 660 " + fName);
        runtime.exec("ls -l " + fName);
    }
    
    boolean isOkMonth(String date) {
        // Requires a date of at least six characters. A match means the first six characters,
        // yyyymm, equal the requested month.
        if ( (date.substring(0,6)).compareTo(yyyymm) == 0 ){
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Accepts exactly the four status codes V, D, S and M. Any other value, including an empty
     * string, is rejected.
     */
    boolean isOkStatCer(String stat) {
        if (stat.compareTo("V") == 0
        || stat.compareTo("D") == 0
        || stat.compareTo("S") == 0
        || stat.compareTo("M") == 0
        ) {
            return true;
        }else {
            return false;
        }
    }
    
    //write header line
    private void writeHeader(String[] header) throws Exception {
        for(int i=0; i<header.length; i++) {
            // Every header cell goes to row 2, one column per label, using style arguments 1 and
            // 6.
            book.drawText(i, 2, 1, 6, header[i]);
        }
    }
    
    boolean isExpire(String sysDate, String expireDate) {
        // True only when the trimmed date is eight characters long, M.itis(expireDate,'0') is
        // false, and the date sorts before sysDate. String order matches date order for yyyymmdd
        // values.
        if (  expireDate.trim().length() == 8 &&  !M.itis(expireDate, '0')) {
            if (expireDate.compareTo(sysDate) < 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    
    String getFileName() {
        return fileName;
    }
}
