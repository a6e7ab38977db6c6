/*
 * Reads rows from the third sheet of a fixed Excel file into a list of 28-element string arrays,
 * one per row, with debug output for each cell.
 */
package rte.bl.adc;

import java.io.FileInputStream;
import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class RteGetPendingMetro {
	
	public ArrayList<String[]> readFile() throws Exception{
		ArrayList<String[]> datList = new ArrayList();
		
		String file = "/tmp/SuperRegionBranch_Metro_New.xls";
		
        FileInputStream fins = new FileInputStream(file);
        HSSFWorkbook wb = new HSSFWorkbook(fins);
        // Sheet index 2 is the third sheet. Reading starts at row 1, skipping row 0.
        HSSFSheet sheet= wb.getSheetAt(2);
        int row =1;
        HSSFRow rowData= sheet.getRow(row);
        
        HSSFCell cellData = null;
        
        int r = row;
        
        // Reading stops at the first missing row, so rows after a gap are never read.
        while(rowData != null){
        	String [] data = new String[28];
        	for(int i = 0;i<data.length;i++){
        		System.out.println("Int = "+i);
        		cellData = rowData.getCell(i);
        		if(cellData != null){
        			// String cells are copied as is, and numeric cells go through double
        			// formatting, so 12 becomes "12.0". Other cell types leave the element null,
        			// while an absent cell becomes "".
        			int type = cellData.getCellType();
        			if(type == HSSFCell.CELL_TYPE_STRING){
        				data[i] = cellData.getStringCellValue();
        			}else if(type == HSSFCell.CELL_TYPE_NUMERIC){
        				data[i] =""+cellData.getNumericCellValue();
        			}
        			
        			System.out.println("Data["+i+"] : "+data[i]);
        		}else{
        			data[i] = "";
        			System.out.println("Data["+i+"] : "+data[i]);
        		}
        		System.out.println("__________________________");
        	}
        	datList.add(data);
        	System.out.println("===============================================");	
        	rowData= sheet.getRow(++r);
        }
        System.out.println("datList Size() :"+datList.size());
        return datList;
	}
	
	
}
