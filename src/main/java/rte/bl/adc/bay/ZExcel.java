/*
 * Copies /tmp/<name>.xlsx through POI to /tmp/copy<name>.xlsx, so "report" gives
 * /tmp/copyreport.xlsx; all three resources close automatically.
 */
package rte.bl.adc.bay;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

class ZExcel{
  
  ZExcel(String fileName) throws Exception {
        try (FileInputStream fis = new FileInputStream("/tmp/"+fileName+".xlsx");
             XSSFWorkbook workbook = new XSSFWorkbook(fis);
             FileOutputStream output = new FileOutputStream("/tmp/copy"+fileName+".xlsx")) {

            workbook.write(output);
        }
  }
  
  public static void main( String[] args ) {
	try{
      		new ZExcel(args[0]);
      } catch(Exception e){
    		System.out.println("Error - "+e.getMessage());
    		e.printStackTrace();
      }
  }
}
