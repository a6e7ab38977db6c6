/*
 * Opens an .xlsx workbook and visits every cell of every row on each sheet, trying to evaluate
 * each formula cell with POI. Each formula is printed with its position as OK or Err, and failures
 * are counted. Any error opening or reading the file is printed, and the constructor still returns
 * normally.
 */
package rte.bl.adc.bay;

import java.io.FileInputStream;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

class ZCheckFormula{
  
  ZCheckFormula(String appName){
    int countErr=0;
    // Try-with-resources closes both the workbook and the stream.
    try(FileInputStream inp = new FileInputStream(appName);
        XSSFWorkbook workbook = new XSSFWorkbook(inp)){
      XSSFFormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
      // Starts at index 0, so every sheet is checked.
      for (int sheetNum = 0; sheetNum < workbook.getNumberOfSheets(); sheetNum++) {
        Sheet sheet = workbook.getSheetAt(sheetNum);
        System.out.println("SHEET "+sheet.getSheetName());
        CellReference cellReference;
        for (Iterator<Row> rit = sheet.iterator(); rit.hasNext();) {
          Row r = rit.next();
          for (Iterator<Cell> cit = r.iterator(); cit.hasNext();) {
            Cell c = cit.next();
            // Only formula cells are evaluated; all other cell types pass silently.
            if (c.getCellType() == Cell.CELL_TYPE_FORMULA) {
              try{
                    // An exception from evaluating the cell counts as an error for that cell.
                    evaluator.evaluateFormulaCell(c);
                    cellReference = new CellReference(c);
                    System.out.println("position = "+cellReference.formatAsString()+"  OK formula = "+c.getCellFormula());
                    // Each formula adds a 5 ms pause, so 1000 formulas take at least 5 seconds.
                    Thread.sleep(5);
              } catch(Exception e){
                    countErr++;
                    cellReference = new CellReference(c);
                    // getCellFormula may itself throw, in which case only the position and ERROR
                    // are printed.
                    try{
                        System.out.println("position = "+cellReference.formatAsString()+"  Err formula = "+c.getCellFormula());
                    } catch(Exception ss) {
                        System.out.println("position = "+cellReference.formatAsString()+"  formula = "+"ERROR");
                    }
              }
            }
          }
        }
      }
      System.out.println("countErr --> "+countErr);
    } catch(Exception e){
      e.printStackTrace();
    }
  }
  
  public static void main( String[] args ) {
	try{
      	// A missing path argument throws an index exception, which is printed here.
      	new ZCheckFormula(args[0]);
      } catch(Exception e){
    		System.out.println("Error - "+e.getMessage());
    		e.printStackTrace();
      }
  }
}
