/*
 * Loads one lead spreadsheet for a bank branch and turns its rows into insert-ready lists. The
 * constructor only stores the branch, bank code and path, so load must run first. load works out
 * the plan from the file name, reads the rows through ReadLeadFile, marks each row via
 * ValidateLeadFile, and only then replaces dataList. getDataForInsertYesFile passes that state to
 * PrepareDataToInsertCase, which splits rows into accepted and rejected by the validation key that
 * load added.
 */
package rte.bl.adc.upload.leadfile;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.PlanConfig;

public class LeadFileManager {
	
	private String tlbranch;
	private String bankCode;
	private String fileName;
	
	private String planCode;
	private String planName;
	private ArrayList<Hashtable<String, String>> dataList;

	/**
	 * Only prints the result-file header columns; the constructed instance is not kept and load is
	 * not called.
	 */
	public static void main(String[] args) {
		
		//test read example file
		new LeadFileManager(BankAssure.TLBRANCH_KTC_TMK, BankAssure.KTC_TMK, "/tmp/GT10_LeadFileExample.xlsx");
		try {
			for(String s : getFileHeaderResult()){
				System.out.println(s);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.exit(0);
	}
	
	public LeadFileManager(String tlbranch, String bankCode, String fileName){
		this.tlbranch = tlbranch;
		this.bankCode = bankCode;
		this.fileName = fileName;
		dataList = new ArrayList<Hashtable<String, String>>();
	}
	
	public void load() throws Exception{
		
		// Any path of four or more characters containing "xls" anywhere passes, so both .xls and
		// .xlsx names are accepted.
		if(fileName.trim().length() >= 4 && (fileName.indexOf("xls") >= 0)){}else{throw new Exception("File Name Not Compatible "+fileName);}
		
		// The plan code is the first four characters of the base name:
		// /tmp/GT10_LeadFileExample.xlsx gives GT10, and a base name shorter than four characters
		// makes substring throw.
		String code = fileName.substring(fileName.lastIndexOf("/")+1).substring(0, 4);
		String name = PlanConfig.chPlanName(bankCode, code, tlbranch);
		
		// A plan name equal to the code itself is treated as no plan found.
		if(code.equals(name)){
			throw new Exception("Product Not Found "+code);
		}else{
			planCode = code;
			planName = name;
		}
		
		//READ XLS FILE
		ArrayList<Hashtable<String, String>> list = new ReadLeadFile().readIntoList(fileName);
		//VALIDATE XLS DATA
		new ValidateLeadFile().validateList(list);
		// dataList is replaced only after reading and validation both finish, so a failed load
		// leaves the previous rows in place.
		dataList = list;
	}
	
	public static String[] getFileHeader(){
		return ReadLeadFile.getFileHeader();
	}
	
	public static String[] getFileHeaderResult(){
		
		// One extra slot in front holds the "Result Check" column, so 14 header names give a
		// 15-entry array.
		String[] headers = new String[ReadLeadFile.getFileHeader().length+1];
		headers[0] = "Result Check";
		System.arraycopy(ReadLeadFile.getFileHeader(), 0, headers, 1, ReadLeadFile.getFileHeader().length);
		
		return headers;
	}
	
	/**
	 * DATA USED FOR INSERT PROCESS
	 */
	public ArrayList getDataForInsertYesFile(){
		// Before a successful load, planCode and planName are null and dataList is empty.
		return new PrepareDataToInsertCase().prepareForStringArrayOfArrayList(tlbranch, bankCode, planCode, planName, dataList);
	}
	
	public ArrayList<Hashtable<String, String>> getDataList(){
		return dataList;
	}
	
	private void printList(ArrayList<Hashtable<String, String>> list){
		int i = 0;
		for(Hashtable<String, String> records : list){
			System.out.println("DATA FROM RECORD " + (i+1) + " >> ");
			Set<String> keys = records.keySet();
			for(String k : keys){
				System.out.println(k + " : " + records.get(k));
			}
			System.out.println();
			
			i++;
		}
	}

}
