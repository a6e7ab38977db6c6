/*
 * Writes the rows of a temp file to a one-sheet workbook with a frozen header row and saves it to
 * fileName. printReport sets the column widths, then calls writeHeader and then printData. The row
 * counter is shared, so data starts on the line below the header. Header failures are printed and
 * ignored. Data failures are printed and rethrown, so the book is not saved.
 */
package rte.bl.adc.report;

import rte.bl.underwrite.TempMasicFile;

import utility.support.DateInfo;

public class BillpaymentExcel  {
	
	TemplateRptDaily book ;
	BillpaymentExcel(){
	}
	String endDate = "";
	String startDate = "";
	int row = 0;
	
	void printReport( TempMasicFile temp, String startDate, String endDate,String fileName ) throws Exception{
		this.startDate = startDate;
		this.endDate = endDate;

		try{
			// column widths, doubled below
			int[] field ={8,20,20,5,13,8};
			// Doubles each width, so 8 becomes 16 and 20 becomes 40.
			for(int i = 0;i < field.length;i++){
				field[i] = field[i]*2;
			}
			book = new TemplateRptDaily( );
			book.newSheet( "Billpayment" );
			book.freezePane(0,1);
			book.setColumnWidth( field);
			writeHeader( );
			printData( temp );
			book.saveBook( fileName );

		}catch(Exception e){
			e.printStackTrace( System.out );
			throw e;
		}
	}
	
	private void writeHeader() throws Exception{
		try{
			String[] text = {"tempPolicyNo","ref1","ref2","branchCode","amount","payDate"};
			for(int i = 0; i < text.length ; i++){
	            book.drawText(i, row, 1, 6, text[i]);
			}
			// Moves the shared row counter past the header, so printData starts at row 1.
			row++;
		}catch(Exception e){
            e.printStackTrace( System.out);
		}
	}
		
	void printData(TempMasicFile temp) throws Exception{

		try{
			// Walks the temp file from first() until next() returns false. An empty file leaves a
			// sheet that holds only the header.
			for(boolean st = temp.first(); st; st = temp.next()){
		
	            book.drawText(0, row, 1, 2, temp.get("tempPolicyNo"));
	            book.drawText(1, row, 1, 1, temp.get("ref1"));
	            book.drawText(2, row, 1, 1, temp.get("ref2"));
	            book.drawText(3, row, 1, 2, temp.get("branchCode"));
	            book.drawText(4, row, 0, 4, temp.get("amount"));
	            // Only payDate is reformatted, with DateInfo.formatDate style 1. Every other value
	            // is written as stored.
	            book.drawText(5, row, 1, 2, DateInfo.formatDate(1,temp.get("payDate")));
	            row++;
			}	
		}catch(Exception e){
			// A failing row abandons the rest, and printReport then does not save the book.
			e.printStackTrace( System.out);
			throw e;
		}
	}

}
