/*
 * Collects one bank's bill payments over a pay-date range into a temporary indexed file. It keeps
 * those with no linking number and not marked matched, hands the file to the report store and
 * records a status. makeReport checks the arguments, searchPaymentWithoutApp creates the temp file
 * and scans the payment file, and setDataToTemp writes one temp record per kept payment. The
 * tmpFile field carries the temp file between these steps and is purged and removed in
 * makeReport's finally block.
 */
package rte.bl.adc;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import rte.RteRpt;
import rte.bl.underwrite.TempMasicFile;
import rte.bl.underwrite.UnwRpt;

import utility.cfile.CFile;
import utility.salesco.SalesCoForSearchAndBl;
import utility.underwrite.BankAssure;

public class ReportPaymentWithoutApp implements UnwRpt{
	TempMasicFile tmpFile;
	
	public void makeReport(String[] args) throws Exception{
		// Arguments are userId, reportId, bankCode, beginPayDate and endPayDate; the first two are
		// read before the try, so an array shorter than two throws without any status being
		// stored.
		String userId = args[0];
		String reportId = args[1];
		try {
			System.out.println("ReportPaymentWithoutApp "+userId+" "+reportId+" str.length = "+args.length);
			System.out.print("ReportPaymentWithoutApp args = ");
			for (int i = 0; i < args.length; i++)	
				System.out.print("i = "+i+" -> "+args[i]+" ");
			System.out.println();
			// Any count other than five stores status 8 and stops before a temp file exists.
			if(args.length != 5){
				RteRpt.insertReportStatus(userId,reportId,8);
				return;
			}

			searchPaymentWithoutApp(args[2], args[3], args[4]);
			System.out.println("ReportPaymentWithoutApp tmpFile.fileSize = "+tmpFile.fileSize());
			// Status 0 is stored only after the records reach the report store; an exception at
			// any step stores status 9 through the catch instead.
			rte.bl.underwrite.RteRpt.recToTemp(tmpFile, reportId);
			System.out.println("write  record  -----complete");  
			
			rte.bl.underwrite.RteRpt.insertReportStatus(userId,reportId,0);
			System.out.println("write  status report  -----complete");  

		} catch (Exception e) {
			System.out.print("ReportPaymentWithoutApp() error = " + e.getMessage());
			RteRpt.insertReportStatus(userId,reportId,9);
		} finally{
			// tmpFile stays null when the search fails before createTempFile runs, so there is
			// then nothing to purge.
			if(tmpFile != null) {
				Masic.purge(tmpFile.name());
				Masic.remove(tmpFile.name());
			}
		}
	}

	void searchPaymentWithoutApp(String bankCode, String beginPayDate, String endPayDate) {
		Mrecord billPaymentFile = null;
		Mrecord distributorFile = null;
		Mrecord bankBranchFile = null;
		try {
			billPaymentFile = CFile.opens("adc", "billpayment");
			distributorFile=CFile.opens("cunderwrite", "distributor");
			bankBranchFile = CFile.opens("adc", "bankbranch");
			
			// Both files must switch keys before any read; a failed switch aborts the search with
			// that file's last error.
			if (!billPaymentFile.start(4))
				throw new Exception("can not change to key4 in " + billPaymentFile.name() + " file error = " + billPaymentFile.lastError());
			if (!distributorFile.start(3))
				throw new Exception("can not change to key3 in " + distributorFile.name() + " file error = " + distributorFile.lastError());
			createTempFile();
			
			// For bank BAY a payment counts as linked through tempPolicyNo, for every other bank
			// through submitNo.
			String policyNoField = BankAssure.BAY.compareTo(bankCode) == 0 ? "tempPolicyNo" : "submitNo";
			
			boolean found = false;
			// Positions at the first key at or after bankCode followed by beginPayDate. The loop
			// ends once the bank code differs or M.cmps ranks the pay date after endPayDate.
			found = billPaymentFile.equalGreat(bankCode + beginPayDate);
			while(found && billPaymentFile.get("bankCode").compareTo(bankCode) == 0 
			  && M.cmps(billPaymentFile.get("payDate"), endPayDate) <= 0) {
			  	
				// skip payments already linked to a policy number
			  	if (billPaymentFile.get(policyNoField).trim().length() > 0 
					&& !M.itis(billPaymentFile.get(policyNoField), '0')) {
					found = billPaymentFile.next();
					continue;
				}
				// Payments with matched set to S are also left out.
				if (billPaymentFile.get("matched").compareTo("S") == 0) {
					found = billPaymentFile.next();
					continue;
				}

				setDataToTemp(billPaymentFile.copy(), distributorFile, bankBranchFile);
				found = billPaymentFile.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Failures are rethrown unchecked so makeReport's catch stores status 9; the finally
			// still closes all three files.
			throw new RuntimeException(e);
		} finally {
		   if (billPaymentFile != null) billPaymentFile.close();
		   if (distributorFile != null) distributorFile.close();
		   if (bankBranchFile != null) bankBranchFile.close();
		}
	}
	
	/**
	 * Fills one temp record from a payment. Region code and branch name come from lookups by bank
	 * and branch code in the distributor and bank-branch files. cust_name joins the trimmed prefix
	 * and first name with no space, then a space and the last name.
	 */
	void setDataToTemp(Record payment, Mrecord distributorFile, Mrecord bankBranchFile) throws Exception {

		tmpFile.set(' ');
		tmpFile.set("payDate", payment.get("payDate"));
		tmpFile.set("company_accountNo", payment.get("company_accountNo"));
		tmpFile.set("amount", payment.get("amount"));
		tmpFile.set("regionCode", SalesCoForSearchAndBl.getRegionCode(payment.get("bankCode"), payment.get("branchCode"), distributorFile));
		tmpFile.set("branchCode", payment.get("branchCode"));
		tmpFile.set("bankBranchName", SalesCoForSearchAndBl.getBranchName(payment.get("bankCode"), payment.get("branchCode"), bankBranchFile));
		tmpFile.set("teller_No", payment.get("teller_No"));
		tmpFile.set("payDate", payment.get("payDate"));
		tmpFile.set("payTime", payment.get("payTime"));
		tmpFile.set("txCode", payment.get("txCode"));
		tmpFile.set("cust_name", payment.get("cust_preName").trim() + payment.get("cust_firstName").trim() + " " + payment.get("cust_lastName").trim());
		tmpFile.insert(); 
	}

	void createTempFile() throws Exception {
		System.out.println("to createTempFile()");
		// Field names and lengths pair by position, for example bankBranchName takes 60 characters
		// and cust_name 76.
		String[] keyFields = { "payDate" };
		String[] fieldNames = { "payDate", "company_accountNo", "amount", "regionCode", "branchCode", "bankBranchName", 
						"teller_No", "payDate", "payTime", "txCode", "cust_name" };
		int[] fieldLengths = { 8, 10, 14, 4, 4, 60, 4, 8, 6, 3, 76 };
		char[] fieldTypes = { 'T', 'T', 'T', 'T', 'T', 'T', 'T', 'T', 'T', 'T', 'T' };
		tmpFile = new TempMasicFile("unwapp", fieldNames, fieldLengths);
		tmpFile.keyField(true, false, keyFields);
		System.out.println("before build");
		tmpFile.buildTemp();	
		System.out.println("can build Temp");		
	}
}
