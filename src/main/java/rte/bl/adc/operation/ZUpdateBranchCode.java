/*
 * Reads the first sheet of an XLS workbook whose path is the only program argument and makes two
 * passes over its rows. The first pass calls RteChangeSale.result for each row whose temp number
 * is an application in cbranch or cimb. That call gets the bank code of the plan, the branch and
 * RM columns, the broker from bankmovement and the SBU column. The second pass prints, for each
 * row, the branch code taken from the distributor record of the sales ID. Both passes stop at the
 * first missing row after the first row.
 */
package rte.bl.adc.operation;

import java.io.FileInputStream;

import manit.Mrecord;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class ZUpdateBranchCode {
	ZUpdateBranchCode(String fileName) throws Exception {
		RteChangeSale sale = new RteChangeSale();
		
		FileInputStream file = new FileInputStream(fileName);
		 
		//Get the workbook instance for XLS file 
		HSSFWorkbook workbook;
		// The input stream is closed once the workbook is read, also when reading fails.
		try {
			workbook = new HSSFWorkbook(file);
		} finally {
			file.close();
		}
 
		//Get first sheet from the workbook
		HSSFSheet sheet = workbook.getSheetAt(0);	
		int rowStart = sheet.getFirstRowNum(); 
		sheet.getRow(rowStart);
			
		HSSFRow row = sheet.getRow(rowStart);
		Mrecord nbRec;
		Mrecord cimbNb;
		nbRec = CFile.opens("cbranch","nbapplication");
		cimbNb = CFile.opens("cimb","nbapplication");
		Mrecord bmRec = CFile.opens("bankmovement@adc");
		int i = rowStart; 
		// Rows are read from the first one onward; the first missing row ends the pass.
		while (row != null) {
			String sbuTelesales = row.getCell(0).getStringCellValue();
			String tempno = row.getCell(5).getStringCellValue();
		
			if (nbRec.equal(tempno)|| cimbNb.equal(tempno)) {	
				// The application date is only printed.
				String	applicationDate 	= row.getCell(32).getStringCellValue();
				String	branchCode  		= row.getCell(12).getStringCellValue(); 
				String	rmStar  			= row.getCell(18).getStringCellValue();
				String	rmssn  				= row.getCell(12).getStringCellValue();
				
				try {					
					System.out.println("tempno = " + tempno +"|"+ sbuTelesales+"|"+applicationDate+"|"+branchCode+"|"+rmStar+"|"+rmssn);
					// The bank is that of the application's plan, the TL branch the SBU column; the broker of the bank movement is kept.
					String bankCode = BankAssure.bankCodeFromPlan((nbRec.equal(tempno) ? nbRec : cimbNb).get("planCode"));
					// The broker is the licenseID of the bank movement for bank code plus temp
					// number, or empty when there is none.
					String broker = bmRec.equal(bankCode + tempno) ? bmRec.get("licenseID") : "";
					sale.result(new String[] { bankCode, tempno, branchCode, rmStar, rmssn, broker, sbuTelesales });
							
				} catch (Exception e) {
					System.out.println("error = "+e);	
				}
			}				
			i = i+1;
			row = sheet.getRow(i);	
		}
		
		int rowStart2 = sheet.getFirstRowNum(); 
		sheet.getRow(rowStart2);
		HSSFRow row2 = sheet.getRow(rowStart2);
		Mrecord orRec;
		Mrecord disRec;
		orRec = CFile.opens("ordmast@mstpolicy");
		disRec = CFile.opens("distributor@cunderwrite");
		int j = rowStart2; 
		while (row2 != null) {
			row2.getCell(0).getStringCellValue();
			String tempno = row2.getCell(5).getStringCellValue();
			String salesID = "";
			if (nbRec.equal(tempno)) {	
				salesID = nbRec.get("salesID");	
			} else if (cimbNb.equal(tempno)) {
				salesID = cimbNb.get("salesID");	
			}
			// An empty sales ID means the temp number is in neither nbapplication file.
			if (salesID.trim().length() == 0) {
				System.out.println("tempno = " + tempno + " Nodata in nbapplication"); 	
			} else {
				// When the policy is in ordmast, its sales ID replaces the one from the
				// application.
				if	(orRec.equal((nbRec.equal(tempno) ? nbRec : cimbNb).get("policyNo"))) {
					salesID = orRec.get("salesID");
				}
				if (!disRec.equal(salesID)) {
					System.out.println("tempno = " + tempno + " Nodata in " + disRec.name());   
				} else {
					// The branch code printed is characters 4 to 8 of the distributor's
					// parentStrID.
					System.out.println("tempno = " + tempno + " branchCode = " + disRec.get("parentStrID").substring(4, 9));
				}
			}						
			j = j+1;
			row2 = sheet.getRow(j);	
		}
	}

	public static void main (String arg[]) throws Exception {
		new ZUpdateBranchCode(arg[0]);
	}
}
