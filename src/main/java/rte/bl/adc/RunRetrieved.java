/*
 * Command-line job that fetches retrieved records for one bank code through SearchRetrieved and
 * writes them to a workbook through ExcelRetrieved.
 */
package rte.bl.adc;

import java.util.ArrayList;

import utility.underwrite.BankAssure;

public class RunRetrieved {
	public static void main(String[] args) throws Exception {
	
		RunRetrieved runRetieved = new RunRetrieved();
		String bankCode ="";
		String test ="";
		// One argument picks the bank code; any other argument count uses the BankAssure default.
		if (args.length ==1){
			bankCode=args[0];
		}else{
			bankCode=BankAssure.KTC_TMK;
		}
		System.out.println("bankCode :"+bankCode);
		ArrayList<String[]> arr = runRetieved.searchData(bankCode);
		runRetieved.excel(arr);
	}
	
	public ArrayList<String[]> searchData(String bankCode) throws Exception{
		SearchRetrieved sr = new SearchRetrieved();
		return sr.searchData(bankCode);
	}
	/**
	 * Errors while building the workbook are printed and swallowed, so main still ends normally.
	 */
	public void excel(ArrayList<String[]> arr) throws Exception{
		try{
			ExcelRetrieved ex = new ExcelRetrieved();
			ex.createExcel(arr);

		}catch (Exception e) {
			e.printStackTrace();
		}
	
	}
}
