/*
 * Copies one bank's bill-payment records with pay dates from startDate through endDate into a
 * temporary keyed file, then has BillpaymentExcel turn that file into a spreadsheet at fileName.
 * The constructor runs the whole job in a fixed order: createTemp builds the temp file that
 * searchData fills and that writeTempFile reads. Any exception is printed and rethrown, and main
 * turns it into exit status 1.
 */
package rte.bl.adc.report;

import java.io.FileOutputStream;

import manit.Mrecord;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;

public class Billpayment{
	
	private TempMasicFile temp ;
	private String startDate;
	private String endDate;
	private String fileName;
	private String bankCode;
	/**
	 * Parallel to len: each field name takes the width at the same index, so both arrays must keep
	 * the same length and order.
	 */
	private String[] field = {"tempPolicyNo","ref1","ref2","branchCode","amount","payDate"};
	private int[] len = {8,20,20,5,15,8};
	FileOutputStream fout;
	
	public void createTemp() throws Exception {
		// Builds the temp file from the field/len pairs. searchData and writeTempFile both use it,
		// so it must exist before they run.
		temp = new TempMasicFile("rptcunw",field,len);	
		temp.keyField(true,true,new String[]{"tempPolicyNo"});
		temp.buildTemp();
		
	}
	
	/**
	 * All work runs here; any failure is printed and then rethrown to the caller.
	 */
	public Billpayment( String bankCode, String st, String end,String fileName ) throws Exception{  
		this.bankCode = bankCode;
		this.startDate = st;
		this.endDate = end;
		this.fileName = fileName;
		try{
			createTemp();
			searchData();
			writeTempFile();
		}catch(Exception ex){
			System.out.println("error PromotionCredit.java :" + ex.getMessage() );
			ex.printStackTrace();
			throw ex;
		}
	}
	
	
	void searchData() throws Exception{
		Mrecord corrfile = CFile.opens("billpayment@adc");
		corrfile.start(4);
		// Index 4 is positioned at the first key equal to or greater than bankCode followed by
		// startDate. The loop then ends when the bank code changes or payDate sorts after endDate.
		// This is a plain string comparison, so the dates must share one fixed-width format.
		boolean st = corrfile.equalGreat(bankCode+startDate);
		while(st && corrfile.get("bankCode").compareTo(bankCode)==0 && corrfile.get("payDate").compareTo(endDate)<=0){
			temp.set(' ');
			System.out.println("tempPolicyNo = "+corrfile.get("tempPolicyNo"));
			// Source columns reference1 and reference2 are stored under the shorter temp names
			// ref1 and ref2.
			temp.set("tempPolicyNo",corrfile.get("tempPolicyNo"));
			temp.set("ref1",corrfile.get("reference1"));
			temp.set("ref2",corrfile.get("reference2"));
			temp.set("branchCode",corrfile.get("branchCode"));
			temp.set("amount",corrfile.get("amount"));
			temp.set("payDate",corrfile.get("payDate"));
			temp.insert();
			// next() returning false ends the loop even while the bank and date checks still hold.
			st = corrfile.next();
		}
	}
	
	
	void writeTempFile() throws Exception{
		// The report takes the temp file together with the same dates and file name the caller
		// supplied.
		BillpaymentExcel pExcel = new BillpaymentExcel();
		temp.copy().layout().fieldName();
		pExcel.printReport(temp,startDate,endDate,fileName);
	}
	
	public static void main(String[] args){
		try{
			// Expects one argument, bankCode:startDate:endDate:fileName; fewer parts throw, are
			// printed and end with a failure exit status.
			String[] param = args[0].split(":");
			System.out.println("param.length = "+param.length);
			for(int i=0;i<param.length;i++) System.out.println("param["+(i)+"] = "+param[i]);
			Billpayment dp = new Billpayment(param[0],param[1],param[2],param[3]);
		}catch(Exception ex){
			System.out.println("error Billpayment:"+ex.getMessage());
			ex.printStackTrace();
			System.exit(1);
		}
	}
}
