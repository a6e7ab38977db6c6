/*
 * Reads the first sheet of a lead spreadsheet into one Hashtable per data row through
 * ExcelReaderBL, using a fixed list of fourteen column names. readIntoList first checks that the
 * file opens, then configures the reader, confirms it is ready and reads.
 */
package rte.bl.adc.upload.leadfile;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import utility.adc.filereader.ExcelReaderBL;

class ReadLeadFile {
	
	/**
	 * The other classes fetch row fields by these exact names, and the quoted line built in
	 * PrepareDataToInsertCase follows this order.
	 */
	private final static String[] header = {"Name",      "Date_of_Birth",   "Gender",  "Status",
						  				 "Tel_Office", "Tel_Mobile", "Tel_Home", 
						  				 "Load_date",  "Lead_id",    "CustID", "Control",
						  				 "Cycle", "REF_1", "REF_2"};

	private int sheetIndex  = 0; 
	/**
	 * Equals the header length of 14.
	 */
	private int max_col 	= 14;
	private int header_row 	= 0; 
	private int data_row 	= 1;
	
	static String[] getFileHeader(){
		return header;
	}
	
	ArrayList<Hashtable<String, String>> readIntoList(String fileName) throws Exception{
		
		System.out.println(fileName);
		
		// Runs outside the try, so a missing file's message does not get the "Error Upload Lead
		// File" prefix.
		isFileExist(fileName);
		
		try{
			
			return read(fileName);
			
		}catch(Exception ex){
			ex.printStackTrace();
			throw new Exception("Error Upload Lead File : "+ex.getMessage()); 
		}
		
	}
	
	/**
	 * Returns true or throws; opening and closing a stream serves as the check that the file
	 * exists and can be opened.
	 */
	private boolean isFileExist(String fileName) throws Exception{
		
		try {
			
			FileInputStream fis = new FileInputStream(fileName);
			fis.close();
		
			return true;
			
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
			
			throw new Exception(e.getMessage());
		} catch (IOException e) {
			
			e.printStackTrace();
			throw new Exception(e.getMessage());
		
		}
		
	}

	private ArrayList<Hashtable<String, String>> read(String fileName) throws Exception{
		
		ExcelReaderBL xls = new ExcelReaderBL()
									.setFileReaded(fileName)
									.setSheetIndex(sheetIndex)
									.setHeader(header)
									.setMaxColumn(max_col)
									.setHeaderRow(header_row)
									.setDataRow(data_row);
		
		// A reader that is not ready throws with its own message before readFile is attempted.
		if(!xls.isReadyToRead()){
			throw new Exception(xls.getNotReadyMessage());
		}
		
		xls.readFile();
		
		return xls.getList();
	}
	
}
