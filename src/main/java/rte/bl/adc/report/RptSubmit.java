/*
 * Prints the bank master records for one bank code and submit date given on the command line. main
 * passes both arguments to the constructor, which scans the master file from the key built by
 * joining them. It prints each record until one has a different bank code or submit date. The file
 * is closed whether or not the scan fails.
 */
package rte.bl.adc.report;

import manit.Mrecord;

import utility.cfile.CFile;

public class RptSubmit
{
	static public void main(String[] args)
	{
		try 
		{
			// With fewer than two arguments this throws, and the catch below prints only the
			// exception message.
			String bankCode = args[0];
			String submitDate = args[1];
			System.out.println("bankCode : "+bankCode+"   submitDate : "+submitDate);		
			new RptSubmit(bankCode, submitDate);
		}
		catch (Exception e) 
		{
			System.out.println("Error : "+e.getMessage());
		}		
	}
	
	/**
	 * Column indexes run consecutively from 0, each one more than the one before: REGION_CODE is
	 * 0, BRANCH_CODE 1, and so on through PAYER_OFFPHONE at 61.
	 */
	private int REGION_CODE 			= 0;
	private int BRANCH_CODE 			= REGION_CODE+1;
	private int BRANCH_NAME 			= BRANCH_CODE+1;
	private int POLICY_REF				= BRANCH_NAME+1;
	private int REMARK					= POLICY_REF+1;
	private int PLAN_CODE	  			= REMARK+1;
	private int INS_IDNO	  			= PLAN_CODE+1;
	private int INS_NAME 				= INS_IDNO+1;
	private int INS_SURNAME			= INS_NAME+1;
	private int SUM 						= INS_SURNAME+1;
	private int PREMIUM 					= SUM+1;
	private int SUBMIT_TL 				= PREMIUM+1;
	private int SUBMIT_CAM 				= SUBMIT_TL+1;
	private int CHANGE_STATUSDATE 	= SUBMIT_CAM+1;
	private int INS_ADDRESS				= CHANGE_STATUSDATE+1;
	private int INS_ZIPCODE				= INS_ADDRESS+1;
	private int INS_MOBILE				= INS_ZIPCODE+1;
	private int INS_HOMEPHONE			= INS_MOBILE+1;
	private int INS_OFFPHONE			= INS_HOMEPHONE+1;
	private int SELLER_CODE 			= INS_OFFPHONE+1;
	private int SELLER_NAME 			= SELLER_CODE+1;
	private int SELLER_SURNAME 		= SELLER_NAME+1;
	private int REFER_CODE 				= SELLER_SURNAME+1;
	private int REFER_NAME 				= REFER_CODE+1;
	private int REFER_SURNAME 			= REFER_NAME+1;
	
	private int APP_DATE 				= REFER_SURNAME+1;
	private int PAY_DATE 				= APP_DATE+1; 
	private int TRX_DATE 				= PAY_DATE+1;
	private int TRX_MTH 					= TRX_DATE+1;		
	private int TRX_YEAR 				= TRX_MTH+1;
	private int ISSUED_DATE 			= TRX_YEAR+1;
	private int ISSUED_MTH 				= ISSUED_DATE+1;
	private int ISSUED_YEAR 			= ISSUED_MTH+1;
	private int POLICYNO 				= ISSUED_YEAR+1;
	private int PLAN_NAME 				= POLICYNO+1;
	private int STATUS_CODE 			= PLAN_NAME+1;
	private int STATUS_DIS 				= STATUS_CODE+1;
	private int MODE_OF_PAYMENT 		= STATUS_DIS+1;
	private int YEAR_OF_PAYMENT	  	= MODE_OF_PAYMENT+1;
	private int PAYMENTNO 				= YEAR_OF_PAYMENT+1;
	private int MODAL_PREMIUM 			= PAYMENTNO+1;
	private int AFYP 						= MODAL_PREMIUM+1;
	private int FYP 						= AFYP+1;
	private int COUNT_CASE 				= FYP+1;
	
	private int REJECT_CODE				= COUNT_CASE+1;
	private int REJECT_NAME	 		   = REJECT_CODE+1;
	private int SETTLE_FLAG	   		= REJECT_NAME+1;
	private int TRX_STATUS		   	= SETTLE_FLAG+1;
	private int INS_AGE					= TRX_STATUS+1;
	private int INS_SEX					= INS_AGE+1;
	private int INS_MARRIAGE			= INS_SEX+1;

	private int PAYER_IDNO	  		= INS_MARRIAGE+1;
	private int PAYER_NAME 			= PAYER_IDNO+1;
	private int PAYER_SURNAME		= PAYER_NAME+1;
	private int PAYER_AGE				= PAYER_SURNAME+1;
	private int PAYER_SEX				= PAYER_AGE+1;
	private int PAYER_MARRIAGE			= PAYER_SEX+1;
	
	private int PAYER_ADDRESS			= PAYER_MARRIAGE+1;
	private int PAYER_ZIPCODE			= PAYER_ADDRESS+1;
	private int PAYER_MOBILE			= PAYER_ZIPCODE+1;
	private int PAYER_HOMEPHONE		= PAYER_MOBILE+1;
	private int PAYER_OFFPHONE			= PAYER_HOMEPHONE+1;
	
	/**
	 * MAX holds the last index, 61, not the column count of 62.
	 */
	private int MAX 						= PAYER_OFFPHONE;
	
	private short[] W						= {10, 10, 40, 10, 20, 20, 30, 15, 15, 20, 30, 30, 10, 50, 10, 50, 10, 30, 15};
		
	private RptSubmit(String bankCode, String submitDate) throws Exception
	{
		Mrecord adcMaster = CFile.opens("bankmaster@adc");
		Mrecord appFile = null;		
		try
		{
		// The search key is the bank code followed directly by the submit date, with no separator
		// between them.
		boolean more = adcMaster.equalGreat(bankCode+submitDate);
		while(more)
		{
			// A record reached by the search or by next can belong to another bank or date, so
			// both fields are checked on every pass, and the scan stops at the first mismatch.
			if(!bankCode.equals(adcMaster.get("bankCode")) || !submitDate.equals(adcMaster.get("submitBank"))) break;
			System.out.println("bankCode : "+adcMaster.get("bankCode")+"   submit : "+adcMaster.get("submitBank"));
			// When next returns false the loop ends after the last record.
			more = adcMaster.next();
		}		
		}
		finally
		{
			// Closing in finally releases the file even when the scan throws; the exception still
			// reaches main's catch.
			adcMaster.close();
		}
	}
}
