/*
 * Builds a one-sheet Excel report of policy records for one bank, on top of BankWorkbook. The
 * constructor picks a layout by bank code. BAY and CIMB get their own column widths and shift
 * columns two places left, and every other bank shares a generic layout. Each layout writes two
 * merged title rows and a heading row through printHead, then one row per record whose bank
 * matches through printBody. getThaiHead supplies headings and defineStyle builds the styles
 * indexed by the S_ and SM_ constants. For BAY and CIMB it also collects distinct beEmail values,
 * which callers read through getMailBE once construction is done.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class DeliveryPolicyExcel extends BankWorkbook {
    /**
     * These are indices into the style array filled by defineStyle, and drawText takes them to
     * pick a cell style. MAX_STYLE sizes that array, so any new constant must stay below it and
     * get a slot filled in defineStyle.
     */
    public static final int S_TABH = 0;
    public static final int S_LEFT = 1;
    public static final int S_CENT = 2;
    public static final int S_RIGHT = 3;
    public static final int S_NUMBER = 4;
    public static final int S_DATE = 5;
    public static final int S_HEAD = 6;
    public static final int S_SHEAD = 7;
    public static final int SM_LIGHT = 8;
    public static final int SM_DARK = 9;
    public static final int SM_INT = 10;
    public static final int SM_NUMBER = 11;
    public static final int MAX_STYLE = 12;
    /**
     * Holds the column widths of the chosen layout, set by the make method just before
     * setColumnWidth: 11 entries for the generic report, 13 for CIMB and 15 for BAY.
     */
    int width[] = null;
    /**
     * Holds distinct beEmail values of BAY or CIMB records whose beEmail differs from rbe; it
     * stays empty for every other bank.
     */
    Vector vMailBE = new Vector();
    /**
     * This field is set before any make method runs, because printHead and getThaiHead read it
     * while the sheet is built.
     */
    String bankCode;

    /**
     * A null bankCode fails at the first compareTo. Each make method creates and fills the sheet,
     * so the report is complete when the constructor returns.
     */
    public DeliveryPolicyExcel(String bankCode, Mrecord records, String startDate, String endDate) throws Exception {
        this.bankCode = bankCode;
        if(bankCode.compareTo(BankAssure.BAY) == 0){
            makeBAY(bankCode, records, startDate, endDate);   
        }else if(bankCode.compareTo(BankAssure.CIMB) == 0){
            makeCIMB(bankCode, records, startDate, endDate);
        }else{
            makeRpt(bankCode, records, startDate, endDate);       
        }
    } // constructor

    void makeRpt(String bank, Mrecord records, String startDate, String endDate) throws Exception {
        width = new int[]{15, 25, 25, 17, 25, 15, 15, 15, 20, 20, 20};
        int row = 0;
        String[] fieldNames = records.layout().fieldName();
        newSheet("Sheet1");
        setColumnWidth(width);

        // Both dates go through DateInfo.formatDate style 1 before they appear in the title.
        // printHead returns the next free row, 3 when starting from 0, so body rows follow the
        // headings.
        row = printHead(DateInfo.formatDate(1, startDate), DateInfo.formatDate(1, endDate), fieldNames, row);
        // Each record is copied before printBody gets it. printBody returns the same row for
        // records of another bank, so records may mix banks without leaving blank rows.
        for (boolean b = records.first(); b; b = records.next())
            row = printBody(bank, records.copy(), fieldNames, row);
    }  

    void makeCIMB(String bank, Mrecord records, String startDate, String endDate) throws Exception {
        width = new int[]{15, 15, 25, 17, 25, 20, 20, 15, 15, 15, 20, 25, 25};
        int row = 0;
        String[] fieldNames = records.layout().fieldName();
        newSheet("Sheet1");
        setColumnWidth(width);

        row = printHead(DateInfo.formatDate(1, startDate), DateInfo.formatDate(1, endDate), fieldNames, row);
        for(boolean b = records.first(); b; b = records.next()){
            row = printBody(bank, records.copy(), fieldNames, row);
            System.out.println("makeCIMB beEmail = "+records.get("beEmail"));
            System.out.println("rbe = "+records.get("rbe"));
            System.out.println("compare = "+records.get("beEmail").compareTo(records.get("rbe")));
            // A beEmail is kept only for this bank, only when it differs from rbe, and only once.
            // For example, beEmail "a" with rbe "b" is added on its first appearance and ignored
            // after that, while beEmail "a" with rbe "a" is never added.
            if(records.get("bank").compareTo(bank) == 0 && !(records.get("beEmail").compareTo(records.get("rbe")) == 0 || vMailBE.contains(records.get("beEmail")))){
                vMailBE.add(records.get("beEmail"));
            }
        }
    }  

    void makeBAY(String bank, Mrecord records, String startDate, String endDate) throws Exception {
        System.out.println("=====================makeBAY========================");
        width = new int[]{15, 15, 15, 25, 17, 25, 20, 20, 15, 15, 15, 25, 25, 30, 30};
        int row = 0;
        String[] fieldNames = records.layout().fieldName();
        newSheet("Sheet1");
        setColumnWidth(width);

        row = printHead(DateInfo.formatDate(1, startDate), DateInfo.formatDate(1, endDate), fieldNames, row);
        for(boolean b = records.first(); b; b = records.next()){
            row = printBody(bank, records.copy(), fieldNames, row);
            // This is the same beEmail filter as in makeCIMB, applied to BAY records.
            if(records.get("bank").compareTo(bank) == 0 && !(records.get("beEmail").compareTo(records.get("rbe")) == 0 || vMailBE.contains(records.get("beEmail")))){
                vMailBE.add(records.get("beEmail"));
            }
        }
    }
    
    /**
     * This variant also leaves out beID and rbeID and always shifts by one column. Its formatting
     * branches follow the same order as printBody.
     */
    int printBodyBAY(String bank, Record record, String[] fieldNames, int row) throws Exception {
        if(record.get("bank").compareTo(bank) != 0)
            return row;

        for (int col=0; col < fieldNames.length; col++) {
            if (fieldNames[col].compareTo("bank") == 0 || fieldNames[col].compareTo("beID") == 0 || fieldNames[col].compareTo("rbeID") == 0
                || fieldNames[col].compareTo("beEmail") == 0 || fieldNames[col].compareTo("rbe") == 0) {
                continue;
            }
            System.out.println("col = "+col+" >> "+fieldNames[col]);
            if (fieldNames[col].indexOf("Date") >= 0)
                drawText(col - 1, row, 1, S_CENT, DateInfo.formatDate(1, record.get(fieldNames[col])));
            else if(fieldNames[col].toUpperCase().indexOf("NAME") >= 0)
                drawText(col - 1, row, 1, S_LEFT, record.get(fieldNames[col])); 
            else if (fieldNames[col].compareTo("sum") == 0 || fieldNames[col].compareTo("premium") == 0)
                drawText(col - 1, row, 1, S_RIGHT, M.edits(record.get(fieldNames[col])));
            else
                drawText(col - 1, row, 1, S_CENT, record.get(fieldNames[col]));
        }
        return ++row;
    }

    int printHeadBAY (String startDate, String endDate, String fieldNames[], int row) throws Exception {
        // This styles column length-2 but merges titles only up to length-4, and its headings land
        // at col-3.
        drawText(fieldNames.length - 2, row, 1, S_SHEAD, "");

        mergeCell(0, row, fieldNames.length - 4, row);
        drawText(0, row++, 1, S_SHEAD, M.stou("\u00c3\u00d2\u00c2\u00a7\u00d2\u00b9\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d5\u00e8\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00e4\u00b4\u00e9\u00c3\u00d1\u00ba\u00e3\u00ba\u00ca\u00e8\u00a7\u00c1\u00cd\u00ba (\u00e3\u00ba\u00a2\u00d2\u00c7)"));

        drawText(fieldNames.length - 2, row, 1, S_SHEAD, "");

        mergeCell(0, row, fieldNames.length - 4, row);
        drawText(0, row++, 1, S_SHEAD, M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b5\u00d1\u00e9\u00a7\u00e1\u00b5\u00e8 "+startDate+" \u00b6\u00d6\u00a7 "+endDate));

        for (int col = 0; col < fieldNames.length; col++) {
            if (fieldNames[col].compareTo("bank") == 0 || fieldNames[col].compareTo("rbe") == 0
                || fieldNames[col].compareTo("beEmail") == 0) {
                continue;
            }
            System.out.println("No:" + col + " fieldName[col]" + fieldNames[col]);
            drawText(col - 3, row, 1, S_HEAD, getThaiHead(fieldNames[col]));
        }

        return ++row;
    } //printHeadBAY

    int printBody(String bank, Record record, String[] fieldNames, int row) throws Exception {
        if(record.get("bank").compareTo(bank) != 0)
            return row;
        // A field's sheet column is its layout index minus the offset. With offset 2, the field at
        // index 5 goes to column 3. This must match the shift in printHead so that values sit
        // under their headings.
        int offset = 1;
        if(bank.compareTo(BankAssure.CIMB) == 0 || bank.compareTo(BankAssure.BAY) == 0){
            offset = 2;
        }
        for (int col=0; col < fieldNames.length; col++) {
            if (fieldNames[col].compareTo("bank") == 0 || fieldNames[col].compareTo("rbe") == 0 || fieldNames[col].compareTo("beEmail") == 0) {
                continue;
            }
            System.out.println("No:" + col + " fieldName[col]" + fieldNames[col]);
            // The checks run in order. Any name containing "Date" (case-sensitive) becomes a
            // centred formatted date, even if it also contains "name". Names containing NAME in
            // any case are left-aligned. Only sum and premium go through M.edits and are
            // right-aligned, and everything else is centred as is.
            if (fieldNames[col].indexOf("Date") >= 0)
                drawText(col - offset, row, 1, S_CENT, DateInfo.formatDate(1, record.get(fieldNames[col])));
            else if(fieldNames[col].toUpperCase().indexOf("NAME") >= 0)
                drawText(col - offset, row, 1, S_LEFT, record.get(fieldNames[col])); 
            else if (fieldNames[col].compareTo("sum") == 0 || fieldNames[col].compareTo("premium") == 0)
                drawText(col - offset, row, 1, S_RIGHT, M.edits(record.get(fieldNames[col])));
            else
                drawText(col - offset, row, 1, S_CENT, record.get(fieldNames[col]));
        }

        // The return value is the next free row. It only advances when a row was written.
        return ++row;
    } // printBody

    int printHead (String startDate, String endDate, String fieldNames[], int row) throws Exception {
        // The title merge spans columns 0 to length-trim. For example, 11 generic fields give
        // columns 0..9, and 13 CIMB fields give columns 0..9.
        int trim = 2;
        if(bankCode.compareTo(BankAssure.CIMB) == 0 || bankCode.compareTo(BankAssure.BAY) == 0){
            trim = 4;
        }
        // This writes an empty title-styled cell at the last column of the merge range before
        // mergeCell joins the row.
        drawText(fieldNames.length - trim, row, 1, S_SHEAD, "");

        mergeCell(0, row, fieldNames.length - trim, row);
        drawText(0, row++, 1, S_SHEAD, M.stou("\u00c3\u00d2\u00c2\u00a7\u00d2\u00b9\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d5\u00e8\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00e4\u00b4\u00e9\u00c3\u00d1\u00ba\u00e3\u00ba\u00ca\u00e8\u00a7\u00c1\u00cd\u00ba (\u00e3\u00ba\u00a2\u00d2\u00c7)"));

        drawText(fieldNames.length - trim, row, 1, S_SHEAD, "");

        mergeCell(0, row, fieldNames.length - trim, row);
        drawText(0, row++, 1, S_SHEAD, M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b5\u00d1\u00e9\u00a7\u00e1\u00b5\u00e8 "+startDate+" \u00b6\u00d6\u00a7 "+endDate));
        for (int col = 0; col < fieldNames.length; col++) {
            if (fieldNames[col].compareTo("bank") == 0 || fieldNames[col].compareTo("rbe") == 0
                || fieldNames[col].compareTo("beEmail") == 0) {
                continue;
            }
            System.out.println("No:" + col + " fieldName[col]" + fieldNames[col]);
            // The heading shift of one or two columns mirrors printBody's offset for the same bank
            // codes. Changing one without the other misaligns headings and data.
            if(bankCode.compareTo(BankAssure.BAY) != 0 && bankCode.compareTo(BankAssure.CIMB) != 0)
                drawText(col - 1, row, 1, S_HEAD, getThaiHead(fieldNames[col]));
            else
                drawText(col - 2, row, 1, S_HEAD, getThaiHead(fieldNames[col]));
        }

        return ++row;
    } //printHead

    // Maps a record field name to its column heading; unknown fields keep their own name.
    String getThaiHead(String fieldName) {
        // The heading for region and rbeName depends on bankCode, so the same field name gets
        // different text for CIMB.
        if (fieldName.compareTo("region") == 0){
            if(bankCode.compareTo(BankAssure.CIMB) == 0){
                return M.stou("\u00c3\u00cb\u00d1\u00ca\u00e2\u00ab\u00b9");
            }else{
                return M.stou("\u00c3\u00cb\u00d1\u00ca\u00c0\u00d2\u00a4");
            }
        }else if(fieldName.compareTo("branchCode") == 0){
            return M.stou("\u00c3\u00cb\u00d1\u00ca\u00ca\u00d2\u00a2\u00d2");
        }else if(fieldName.compareTo("branchName") == 0){
            return M.stou("\u00aa\u00d7\u00e8\u00cd\u00ca\u00d2\u00a2\u00d2");
        }else if(fieldName.compareTo("sellerName") == 0){
            return M.stou("\u00aa\u00d7\u00e8\u00cd\u00bc\u00d9\u00e9\u00a2\u00d2\u00c2");
        }else if(fieldName.compareTo("sellerID") == 0){
            return M.stou("\u00c3\u00cb\u00d1\u00ca\u00bc\u00d9\u00e9\u00a2\u00d2\u00c2");
        }else if(fieldName.compareTo("insuredName") == 0){
            return M.stou("\u00aa\u00d7\u00e8\u00cd\u00ca\u00a1\u00d8\u00c5\u00bc\u00d9\u00e9\u00e0\u00cd\u00d2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9");
        }else if(fieldName.compareTo("policyNo") == 0){
            return M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec");
        }else if(fieldName.compareTo("planCode") == 0){
            return M.stou("\u00e1\u00ba\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9");
        }else if(fieldName.compareTo("sum") == 0){
            return M.stou("\u00b7\u00d8\u00b9\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9");
        }else if(fieldName.compareTo("premium") == 0){
            return M.stou("\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9");
        }else if(fieldName.compareTo("deliveryDate") == 0){
            return M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00ca\u00e8\u00a7\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec");
        }else if(fieldName.compareTo("beName") == 0){
            return M.stou("\u00aa\u00d7\u00e8\u00cd BE");
        }else if(fieldName.compareTo("rbeName") == 0){
            if(bankCode.compareTo(BankAssure.CIMB) == 0){
                return M.stou("\u00aa\u00d7\u00e8\u00cd BH");
            }else{
                return M.stou("\u00aa\u00d7\u00e8\u00cd RBM");
            }
        }else{
            return fieldName;
        }
    }

    public void defineStyle() throws Exception {
        // fontName is assigned before the getFont calls, which build every font with it. font[0]
        // and font[2] are built with the same arguments.
        fontName = "AngsanaUPC";
        font = new Font[4];
        font[0] = getFont((short)16, true, (short)8);
        font[1] = getFont((short)16, false, (short)8);
        font[2] = getFont((short)16, true, (short)8);
        font[3] = getFont((short)18, true, (short)8);

        // Every index from 0 to MAX_STYLE-1 is filled below. A missing slot would leave a null
        // style for whichever constant points to it.
        style = new CellStyle [MAX_STYLE];
        // Only S_TABH uses the overload without the leading boolean argument.
        style[S_TABH] = getTextStyle(font[0], CellStyle.ALIGN_CENTER, (short)47, fmNone);
        style[S_LEFT] = getTextStyle(true, font[1], CellStyle.ALIGN_LEFT, (short)9, fmNone);
        style[S_CENT] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short)9, fmNone);
        style[S_RIGHT] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short)9, fmNone);
        style[S_NUMBER] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short)9, fmRadix);
        style[S_DATE] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short)9, fmDate);
        style[S_HEAD] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short)9, fmNone);
        style[S_SHEAD] = getTextStyle(true, font[3], CellStyle.ALIGN_CENTER, (short)9, fmNone);
        style[SM_DARK] = getTextStyle(true, font[3], CellStyle.ALIGN_CENTER, (short)12, fmNone);
        style[SM_LIGHT] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short)31, fmNone);
        style[SM_INT] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short)9, fmNumber);
        style[SM_NUMBER] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short)9, fmRadix);
    }  

    /**
     * This returns the field itself, not a copy, so changes made by a caller affect this report's
     * list.
     */
    public Vector getMailBE(){
        return vMailBE;
    }
}
