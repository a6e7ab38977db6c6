package utility.cimb.excel;

import java.io.File;
import java.io.IOException;

import jxl.Workbook;
import jxl.write.WritableWorkbook;

/** Excel (jxl) workbooks of the CIMB reports. */
public class XC {

    private XC() {
    }

    /** A new workbook to be written to the file of that name. */
    public static WritableWorkbook getWorkbook(String fileName) throws IOException {
        return Workbook.createWorkbook(new File(fileName));
    }
}
