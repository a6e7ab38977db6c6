/*
 * Builds a monthly bancassurance dashboard workbook and mails it as inline images. The constructor
 * gathers month-to-date arrays from CIMBDashBoard, DashboardBAY and PN3DashBoard and copies them
 * into the Actual and Qualified sheets of a template workbook. It then points summary formulas on
 * the Banca and Bancassurance Total sheets at the current month, evaluates the workbook, reads
 * that month's target and saves a dated copy. That copy is rendered into three PNG snapshots,
 * which are cropped and resized before sendEmail attaches the workbook and the images. The
 * constructor fills fileName, gap and pic1 to pic3 and sendEmail reads them, so the mail step has
 * to run last.
 */
package rte.bl.adc;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import manit.M;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import rte.bl.adc.bay.DashboardBAY;
import rte.bl.adc.bay.SheetToImage;
import rte.bl.adc.report.CIMBDashBoard;
import rte.bl.adc.report.PN3DashBoard;

import utility.mail.AttachImage;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * All work happens inside the constructor; the results are the saved workbook, the image files
 * under path and the sent mail, not a returned value.
 */
class DashboardALL {

    /**
     * Report date as a digit string; characters 5-6 are read as the month and characters 7 onward
     * as the day.
     */
    String atDate;
    String fileName;
    /**
     * Set in the constructor from the month's actual and target, then shown in the mail subject;
     * it stays empty if the run stops early.
     */
    String gap = "";
    /**
     * File names of the three snapshots, built in the constructor and joined to path by sendEmail
     * to find the images.
     */
    String pic1 = "";
    String pic2 = "";
    String pic3 = "";
    String pic4 = "";
    /**
     * Directory where the snapshots are written, cropped and resized, and where sendEmail also
     * reads logo.jpg.
     */
    String path = "/bankdata/bay/";
    String url = "http://dashboard.example/banca-dashboard/";

    // ==========================================
    // == constructor ===========================
    // ==========================================
    DashboardALL(String atDate) throws Exception {
        this.atDate = atDate;
        // The day part is compared as a string, so two-digit days order correctly: day "09" sorts
        // before "16" and the run stops with nothing written or mailed, while day "16" or later
        // continues.
        if (this.atDate.substring(6).compareTo("16") < 0) {
            System.out.println("no run 01 - 15");
            return;
        }

        CIMBDashBoard cimb = new CIMBDashBoard(atDate);
        PN3DashBoard t = new PN3DashBoard(atDate);
        DashboardBAY bay = new DashboardBAY(atDate);
        // In each array, element 0 is printed and fed into the gap total, and elements 1 up to the
        // month number are written into sheet rows.
        String[] a1 = cimb.getMTDActual();
        String[] q1 = cimb.getMTDActual();
        String[] a2 = bay.getMTDActual();
        String[] q2 = bay.getMTDActual();
        String[] a3 = t.getMTDActual(BankAssure.TCRB);
        String[] q3 = t.getMTDQualified(BankAssure.TCRB);
        String[] a4 = t.getMTDActual(BankAssure.TISCO);
        String[] q4 = t.getMTDQualified(BankAssure.TISCO);
        String[] a5 = t.getMTDActual(BankAssure.ICBC);
        String[] q5 = t.getMTDQualified(BankAssure.ICBC);

        // The month (1 to 12) selects the column or row used by every writeIn method and by
        // getTarget.
        String mont = atDate.substring(4, 6);

        String tmpfile = "/bankdata/Banca_InternalDashboard.xlsx";
        // The dated output copy; the template read below is not written back.
        fileName = "/c/rte/bl/adc/" + "Banca_InternalDashboard_" + DateInfo.toAD(atDate) + ".xlsx";

        FileInputStream file = new FileInputStream(tmpfile);

        XSSFWorkbook objWorkBook = new XSSFWorkbook(file);
        // Array order sets the column: the CIMB data goes to column B, BAY to C, then TCRB, TISCO
        // and ICBC to D through F.
        writeInSheet(objWorkBook, "Actual", new String[][]{a1, a2, a3, a4, a5}, Integer.parseInt(mont));
        writeInSheet(objWorkBook, "Qualified", new String[][]{q1, q2, q3, q4, q5}, Integer.parseInt(mont));
        // These two calls only place formulas and labels; no values exist until the workbook is
        // evaluated below.
        writeInBanca(objWorkBook, Integer.parseInt(mont));
        writeInTotal(objWorkBook, Integer.parseInt(mont));

        // Evaluation has to come before getTarget, because getNumericCellValue returns the cached
        // formula result and would not see the newly set formulas or values otherwise.
        XSSFFormulaEvaluator.evaluateAllFormulaCells(objWorkBook);
        String t1 = getTarget(objWorkBook, Integer.parseInt(mont));
        System.out.println("target = " + t1);

        System.out.println("cimb   = " + a1[0]);
        System.out.println("bay    = " + a2[0]);
        System.out.println("tcrb   = " + a3[0]);
        System.out.println("tisco  = " + a4[0]);
        System.out.println("icbc   = " + a5[0]);

        // The first element of each of the five actual arrays is chained through M.addnum, with
        // each intermediate printed, to give actual4.
        String actual1 = M.addnum(a1[0], a2[0]);
        System.out.println("actual1 = " + actual1);

        String actual2 = M.addnum(actual1, a3[0]);
        System.out.println("actual2 = " + actual2);
        String actual3 = M.addnum(actual2, a4[0]);
        System.out.println("actual3 = " + actual3);
        String actual4 = M.addnum(actual3, a5[0]);
        System.out.println("actual4 = " + actual4);
        // The result, combining actual4 and the target t1, becomes the figure in the mail subject.
        gap = M.multiply("1", M.subnum(actual4, t1), 0);
        System.out.println("gap = " + gap);

        file.close();
        // The workbook must be fully written and closed here, because SheetToImage reads it back
        // from fileName just below.
        FileOutputStream outFile = new FileOutputStream(fileName);
        objWorkBook.write(outFile);
        outFile.close();
        // The system date and time go into every snapshot name, so repeated runs for the same
        // atDate do not overwrite earlier images.
        String temp1 = "_" + DateInfo.sysDate() + DateInfo.unformatTime(DateInfo.sysTime(6)) + "_";
        pic1 = "db_banca_" + atDate + "_" + "1" + temp1 + ".png";
        pic2 = "db_banca_" + atDate + "_" + "2" + temp1 + ".png";
        pic3 = "db_banca_" + atDate + "_" + "3" + temp1 + ".png";
        // Sheet "0" is captured as two images, B1:P29 and R1:AF29, and sheet "1" as one image,
        // B1:S36.
        new SheetToImage(fileName, "0", "B1:P29", path + pic1, "0", "0", "", "");
        new SheetToImage(fileName, "0", "R1:AF29", path + pic2, "0", "0", "", "");
        new SheetToImage(fileName, "1", "B1:S36", path + pic3, "0", "0", "", "");

        // Each snapshot goes through cutLogoAspose first and then resize, in place under path,
        // before sendEmail reads them.
        CropImage crop = new CropImage();
        crop.cutLogoAspose(path, pic1);
        crop.cutLogoAspose(path, pic2);
        crop.cutLogoAspose(path, pic3);
        crop.resize(path, pic1, 75);
        crop.resize(path, pic2, 75);
        crop.resize(path, pic3, 80);

        this.sendEmail();
    }

    /**
     * Reads the month's target from row 10 of the Banca sheet; the workbook must already be
     * evaluated if that cell holds a formula.
     */
    String getTarget(XSSFWorkbook objWorkBook, int monthNo) throws Exception {
        XSSFSheet objSheet = objWorkBook.getSheet("Banca");
        
        // Index monthNo - 1 maps the month to a column: month 3 picks F10, month 12 picks O10.
        String[] alpha = new String[]{"D10", "E10", "F10", "G10", "H10", "I10", "J10", "K10", "L10", "M10", "N10", "O10"};
        CellReference cellReference = new CellReference(alpha[monthNo - 1]);
        Row row = objSheet.getRow(cellReference.getRow());
        Cell cell = row.getCell(cellReference.getCol());
        // The value is returned as Double.toString text, so a target of 1500 comes back as
        // "1500.0".
        return Double.toString(cell.getNumericCellValue());
    }

    // ===================================================
    // != write in Excel Banca Dashboard =================
    // ===================================================
    void writeInBanca(XSSFWorkbook objWorkBook, int monthNo) throws Exception {
        // Row 11 of the Banca sheet holds one actual cell per month across D to O; the month
        // number selects which one the summary cells refer to.
        String act_old1 = "D11";
        String act_old2 = "E11";
        String act_old3 = "F11";
        String act_old4 = "G11";
        String act_old5 = "H11";
        String act_old6 = "I11";
        String act_old7 = "J11";
        String act_old8 = "K11";
        String act_old9 = "L11";
        String act_old10 = "M11";
        String act_old11 = "N11";
        String act_old12 = "O11";

        // Row 13 holds the qualified figures in the same columns.
        String qul_old1 = "D13";
        String qul_old2 = "E13";
        String qul_old3 = "F13";
        String qul_old4 = "G13";
        String qul_old5 = "H13";
        String qul_old6 = "I13";
        String qul_old7 = "J13";
        String qul_old8 = "K13";
        String qul_old9 = "L13";
        String qul_old10 = "M13";
        String qul_old11 = "N13";
        String qul_old12 = "O13";

        // Gap formulas subtract the month's row 11 actual from its row 10 target.
        String gap1 = "D10-D11";
        String gap2 = "E10-E11";
        String gap3 = "F10-F11";
        String gap4 = "G10-G11";
        String gap5 = "H10-H11";
        String gap6 = "I10-I11";
        String gap7 = "J10-J11";
        String gap8 = "K10-K11";
        String gap9 = "L10-L11";
        String gap10 = "M10-M11";
        String gap11 = "N10-N11";
        String gap12 = "O10-O11";

        // A second summary block repeats the same three rows in columns T to AE.
        String act2_old1 = "T11";
        String act2_old2 = "U11";
        String act2_old3 = "V11";
        String act2_old4 = "W11";
        String act2_old5 = "X11";
        String act2_old6 = "Y11";
        String act2_old7 = "Z11";
        String act2_old8 = "AA11";
        String act2_old9 = "AB11";
        String act2_old10 = "AC11";
        String act2_old11 = "AD11";
        String act2_old12 = "AE11";

        String qul2_old1 = "T13";
        String qul2_old2 = "U13";
        String qul2_old3 = "V13";
        String qul2_old4 = "W13";
        String qul2_old5 = "X13";
        String qul2_old6 = "Y13";
        String qul2_old7 = "Z13";
        String qul2_old8 = "AA13";
        String qul2_old9 = "AB13";
        String qul2_old10 = "AC13";
        String qul2_old11 = "AD13";
        String qul2_old12 = "AE13";

        String gap2_1 = "T10-T11";
        String gap2_2 = "U10-U11";
        String gap2_3 = "V10-V11";
        String gap2_4 = "W10-W11";
        String gap2_5 = "X10-X11";
        String gap2_6 = "Y10-Y11";
        String gap2_7 = "Z10-Z11";
        String gap2_8 = "AA10-AA11";
        String gap2_9 = "AB10-AB11";
        String gap2_10 = "AC10-AC11";
        String gap2_11 = "AD10-AD11";
        String gap2_12 = "AE10-AE11";

        XSSFSheet objSheet = objWorkBook.getSheet("Banca");
        Row row = null;
        Cell cell = null;

        // All six arrays are indexed by monthNo - 1, so monthNo must be 1 to 12.
        String[] act = new String[]{act_old1, act_old2, act_old3, act_old4, act_old5, act_old6, act_old7, act_old8, act_old9, act_old10, act_old11, act_old12};
        String[] qul = new String[]{qul_old1, qul_old2, qul_old3, qul_old4, qul_old5, qul_old6, qul_old7, qul_old8, qul_old9, qul_old10, qul_old11, qul_old12};
        String[] gap = new String[]{gap1, gap2, gap3, gap4, gap5, gap6, gap7, gap8, gap9, gap10, gap11, gap12};
        String[] act_new2 = new String[]{act2_old1, act2_old2, act2_old3, act2_old4, act2_old5, act2_old6, act2_old7, act2_old8, act2_old9, act2_old10, act2_old11, act2_old12};
        String[] qul_new2 = new String[]{qul2_old1, qul2_old2, qul2_old3, qul2_old4, qul2_old5, qul2_old6, qul2_old7, qul2_old8, qul2_old9, qul2_old10, qul2_old11, qul2_old12};
        String[] gap_new2 = new String[]{gap2_1, gap2_2, gap2_3, gap2_4, gap2_5, gap2_6, gap2_7, gap2_8, gap2_9, gap2_10, gap2_11, gap2_12};

        // Example for month 3: D4 becomes =F11, D5 =F13 and D6 =F10-F11; T4 =V11, T5 =V13 and T6
        // =V10-V11.
        CellReference cellReference = new CellReference("D4");
        // getRow and getCell return null for rows or cells the template does not hold, so every
        // target cell must already exist in the template.
        row = objSheet.getRow(cellReference.getRow());
        cell = row.getCell(cellReference.getCol());
        cell.setCellFormula(act[monthNo - 1]);

        cellReference = new CellReference("D5");
        row = objSheet.getRow(cellReference.getRow());
        cell = row.getCell(cellReference.getCol());
        cell.setCellFormula(qul[monthNo - 1]);

        cellReference = new CellReference("D6");
        row = objSheet.getRow(cellReference.getRow());
        cell = row.getCell(cellReference.getCol());
        cell.setCellFormula(gap[monthNo - 1]);

        cellReference = new CellReference("T4");
        row = objSheet.getRow(cellReference.getRow());
        cell = row.getCell(cellReference.getCol());
        cell.setCellFormula(act_new2[monthNo - 1]);

        cellReference = new CellReference("T5");
        row = objSheet.getRow(cellReference.getRow());
        cell = row.getCell(cellReference.getCol());
        cell.setCellFormula(qul_new2[monthNo - 1]);

        cellReference = new CellReference("T6");
        row = objSheet.getRow(cellReference.getRow());
        cell = row.getCell(cellReference.getCol());
        cell.setCellFormula(gap_new2[monthNo - 1]);

        // E8 and U8 get the same "Data as of" caption, one for each summary block.
        cellReference = new CellReference("E8");
        row = objSheet.getRow(cellReference.getRow());
        cell = row.getCell(cellReference.getCol());
        cell.setCellValue("Data as of " + DateInfo.formatDate(1, DateInfo.toAD(atDate)));

        cellReference = new CellReference("U8");
        row = objSheet.getRow(cellReference.getRow());
        cell = row.getCell(cellReference.getCol());
        cell.setCellValue("Data as of " + DateInfo.formatDate(1, DateInfo.toAD(atDate)));
    }

    // ===================================================
    // != write in Excel Bancassurance Total =============
    // ===================================================
    void writeInTotal(XSSFWorkbook objWorkBook, int monthNo) throws Exception {
        // The Bancassurance Total sheet keeps one row per month from row 24 (January) to row 35
        // (December).
        XSSFSheet objSheet = objWorkBook.getSheet("Bancassurance Total");
        Row row = null;
        Cell cell = null;
        String act1 = "E24";
        String act2 = "E25";
        String act3 = "E26";
        String act4 = "E27";
        String act5 = "E28";
        String act6 = "E29";
        String act7 = "E30";
        String act8 = "E31";
        String act9 = "E32";
        String act10 = "E33";
        String act11 = "E34";
        String act12 = "E35";

        // D24-E24
        String gap1 = "D24-E24";
        String gap2 = "D25-E25";
        String gap3 = "D26-E26";
        String gap4 = "D27-E27";
        String gap5 = "D28-E28";
        String gap6 = "D29-E29";
        String gap7 = "D30-E30";
        String gap8 = "D31-E31";
        String gap9 = "D32-E32";
        String gap10 = "D33-E33";
        String gap11 = "D34-E34";
        String gap12 = "D35-E35";
        String[] act = new String[]{act1, act2, act3, act4, act5, act6, act7, act8, act9, act10, act11, act12};
        String[] gap = new String[]{gap1, gap2, gap3, gap4, gap5, gap6, gap7, gap8, gap9, gap10, gap11, gap12};

        // Example for month 12: D4 becomes =E35 and D5 =D35-E35.
        CellReference cellReference = new CellReference("D4");
        row = objSheet.getRow(cellReference.getRow());
        cell = row.getCell(cellReference.getCol());
        cell.setCellFormula(act[monthNo - 1]);

        cellReference = new CellReference("D5");
        row = objSheet.getRow(cellReference.getRow());
        cell = row.getCell(cellReference.getCol());
        cell.setCellFormula(gap[monthNo - 1]);

    }

    // ===================================================
    // != write in Excel ===============================
    // ===================================================
    void writeInSheet(XSSFWorkbook objWorkBook, String sheetName, String[][] data, int upTo) throws Exception {        
        // Fills the grid from row 2 (index 1) downward and from column B across; row 1 (index 0)
        // of the sheet is left untouched.
        XSSFSheet objSheet = objWorkBook.getSheet(sheetName);

        // For upTo 3, rows 2 to 4 are written, using elements 1 to 3 of every data array; each
        // array must therefore have at least upTo + 1 elements.
        for (int j = 1; j <= upTo; j++) {
            // The row is not created here, so the template must already contain rows 2 through 13
            // on the target sheet.
            Row row = objSheet.getRow(j);
            // Index i selects both the data array and the column, so the five arrays land in
            // columns B to F.
            for (int i = 0; i < data.length; i++) {
                // Cell type 0 is numeric. The value is parsed as a double, keeping full precision.
                row.createCell((1 + i), 0).setCellValue(Double.parseDouble(data[i][j]));
            }
        }
    }

    // ==========================================
    // == main ==================================
    // ==========================================
    public static void main(String args[]) {
        try {
            // A single argument is taken as atDate; with any other argument count, the date comes
            // from DateInfo.nextDay applied to the system date with -1.
            if (args.length == 1) {
                new DashboardALL(args[0]);
            } else {
                new DashboardALL(DateInfo.nextDay(DateInfo.sysDate(), -1));
            }

        } catch (Exception ex) {
            // Any failure, including one from the mail step, is printed with its stack trace and
            // main then returns normally.
            System.out.println("Error - " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    // ==========================================
    // == Send email ============================
    // ==========================================

    private void sendEmail() throws Exception {
        // The mail carries the saved workbook as a file attachment plus four inline images.
        TLMail m = new TLMail();
        m.attachFile(fileName);
        m.setSender("sender@mail.example");
        m.addReceiver("receiver@mail.example");
        m.addCCReceiver("receiver@mail.example");
        // The subject shows the report date and the gap computed in the constructor.
        m.setSubject("TEST BANCA: Internal Dashboard " + DateInfo.formatDate(7, atDate) + " (" + gap + " MB to 100% Target)");

        m.setContent("Dear All krab,<br><br>"
                + "I would like to send the <B><U><font color='blue'>Bancassurance Dash Board</font></U></B>"
                + "<I> (Data as of " + DateInfo.formatDate(7, atDate) + ")</I> as follow");

        // The three snapshots are attached in order pic1, pic2, pic3, using the same path and
        // names the constructor wrote.
        AttachImage image = new AttachImage();
        image.setFilePath(path + pic1);
        m.attachInlineImage(image);

        AttachImage image2 = new AttachImage();
        image2.setFilePath(path + pic2);
        m.attachInlineImage(image2);

        AttachImage image3 = new AttachImage();
        image3.setFilePath(path + pic3);
        m.attachInlineImage(image3);

        // The fixed logo image carries the closing signature text as its title and is attached
        // after the snapshots.
        AttachImage image4 = new AttachImage();
        image4.setFilePath(path + "logo.jpg");
        image4.setImageTitle("<br>Please feel free to contact me if you have any questions.<br>Thank you very much.<br>"
                + "<br>"
                + "<font color='blue'>Best regards,<br>"
                + "John Doe<br>"
                + "Data Management & Sales Support<br>"
                + "Bancassurance<br>"
                + "Tel. 0-2000-0000 ext.0000<br>"
                + "Direct line : 0-2000-0001<br>"
                + "Mobile:0-80000-0000<br>"
                + "E-mail: sender@mail.example<br>"
                + "</font><br>");

        m.attachInlineImage(image4);

        // The PostMan is closed right after the single send.
        PostMan p = new PostMan();
        p.sendMail(m);  // Send email
        p.close();
    }
}
