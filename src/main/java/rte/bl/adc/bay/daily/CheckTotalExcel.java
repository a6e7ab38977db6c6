/*
 * checkProcess opens two .xls files from the working directory, the second first, and checks each
 * sheet from last to first. On each sheet it evaluates the last row's cells from column 4 onward.
 * It returns true at the first value that M.itis does not report as all '0' after M.undot, and
 * false otherwise.
 */
package rte.bl.adc.bay.daily;

import java.io.FileInputStream;
import java.io.InputStream;

import manit.M;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class CheckTotalExcel{
  	
  boolean checkProcess() throws Exception {
        InputStream inp;
        HSSFWorkbook workbook;
        Row row;
        Cell cell;
        HSSFFormulaEvaluator evaluator;
        String[] fileName = {"SuperRegion.xls", "SuperRegionSME.xls"};
        // Columns 0 to 3 are never checked.
        int notErrCol = 4;
        for(int k=fileName.length-1;k>=0;k--){
 	       inp = new FileInputStream(fileName[k]);
               try {
 	       workbook = new HSSFWorkbook(inp);
                for(int s=workbook.getNumberOfSheets()-1;s>=0;s--){
                    System.out.println("fileName = "+fileName[k]+" sheet --> "+s);
                    // getLastRowNum is the zero-based index of the last row, so this is the totals
                    // row.
                    row = workbook.getSheetAt(s).getRow(workbook.getSheetAt(s).getLastRowNum());
                    // getLastCellNum is one past the last cell, so c<totCol still reaches the last
                    // column.
                    short totCol = row.getLastCellNum() ;
                    evaluator = new HSSFFormulaEvaluator(workbook);
                    for(int c=notErrCol;c<totCol;c++){
                        cell = row.getCell(c);
                        System.out.println("c = "+c+" --> "+cell.getCellFormula());
                        System.out.println("c = "+c+" --> "+evaluator.evaluate(cell).formatAsString());
                        if(!M.itis(M.undot(evaluator.evaluate(cell).formatAsString()), '0')){
                            return true;
                        }
                    }
                }
               } finally {
               // The stream is closed even when the loop returns early.
               inp.close();
               }
        }
        return false;
  }
  
  public static void main( String[] args ) {
 	new CheckTotalExcel();
  }
}
