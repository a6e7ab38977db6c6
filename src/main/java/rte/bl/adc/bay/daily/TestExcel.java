/*
 * Fills in a report workbook from a fixed template and saves the result. The constructor loads the
 * template, takes the workbook names at indexes 1, 2 and 3, moves the end row of each one's
 * reference to 200, 300 and 400, and writes the workbook to /tmp named after atDate. Each name is
 * printed before and after the change. All the work happens in the constructor, so getExcelName
 * returns a path that has already been written.
 */
package rte.bl.adc.bay.daily;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.xssf.usermodel.XSSFName;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class TestExcel {
String atDate = "";
String templateName = "/bankdata/bay/Daily_Report_DSA_Performance_Teamplate.xlsx";
XSSFWorkbook wb;
String fileName = "";
    TestExcel(String atDate) throws Exception {
        this.atDate  = atDate;
        // The output path depends only on atDate, so a second run with the same date overwrites
        // the earlier file.
        this.fileName = "/tmp/" + atDate + ".xlsx";
        try (FileInputStream in = new FileInputStream(templateName)) {
            wb = new XSSFWorkbook(in);
        }
        CreationHelper helper = wb.getCreationHelper();
        short formatResult = helper.createDataFormat().getFormat("DD/MM/YYYY");
        short formatResult2 = helper.createDataFormat().getFormat("0%");

        String code = "25590721";

        // Indexes 1 to 3 assume the template defines at least four names; a template with fewer
        // makes getNameAt throw.
        XSSFName forPT2 = wb.getNameAt(1);
        XSSFName forPT3 = wb.getNameAt(2);
        XSSFName forPT4 = wb.getNameAt(3);
        
        System.out.println("name forPT2  = " + forPT2.getNameName() +  " >> " + forPT2.getRefersToFormula());
        System.out.println("name forPT3  = " + forPT3.getNameName() +  " >> " + forPT3.getRefersToFormula());
        System.out.println("name forPT4  = " + forPT4.getNameName() +  " >> " + forPT4.getRefersToFormula());
        
        // replace the end row of each named range with a fixed row number
        forPT2.setRefersToFormula(forPT2.getRefersToFormula().substring(0, (forPT2.getRefersToFormula().lastIndexOf("$") + 1)) + 200 );
        // Everything after the last "$" is replaced, so "Sheet1!$A$1:$F$50" becomes
        // "Sheet1!$A$1:$F$300".
        forPT3.setRefersToFormula(forPT3.getRefersToFormula().substring(0, (forPT3.getRefersToFormula().lastIndexOf("$") + 1)) + 300 );
        forPT4.setRefersToFormula(forPT4.getRefersToFormula().substring(0, (forPT4.getRefersToFormula().lastIndexOf("$") + 1)) + 400 );
        
        System.out.println("name forPT2  = " + forPT2.getNameName() +  " >> " + forPT2.getRefersToFormula());
        System.out.println("name forPT3  = " + forPT3.getNameName() +  " >> " + forPT3.getRefersToFormula());
        System.out.println("name forPT4  = " + forPT4.getNameName() +  " >> " + forPT4.getRefersToFormula());
        
        // The template is left unchanged, because the edited workbook is written only to fileName.
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            wb.write(out);  
        }
        
    }
    
    String getExcelName() {
        return fileName;
    }

}
