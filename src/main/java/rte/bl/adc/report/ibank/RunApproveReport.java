/*
 * Command-line batch that builds the iBank approval report: it settles a policy-date range,
 * collects matching policy rows through SearchPolicyIssue, and hands them to DrawPolicyIssue to
 * fill an Excel template. With no arguments both ends default to yesterday, and with two arguments
 * they are checked first. The process exits 0 on success and -1 on a bad argument count, bad
 * argument content or any exception.
 */
package rte.bl.adc.report.ibank;

import java.util.ArrayList;

import manit.M;
import manit.rte.UserInfo;

import utility.adc.excel.ibank.DrawPolicyIssue;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RunApproveReport
{
	public static void main(String[] args)
	{
		try
		{
			String sdate = "" , edate = "";
			sdate = DateInfo.nextDay( DateInfo.sysDate() , -1 );

			edate = DateInfo.nextDay( DateInfo.sysDate() , -1 );

			if( args.length == 2 )
			{
				// Dates in the same yyyyMMdd form sort as strings in date order, so compareTo
				// above zero means the start is after the end.
				if( !M.dateok( args[0] ) || !M.dateok( args[1] ) || args[0].compareTo( args[1] ) > 0 ) {
					System.out.println("BAD PARAMS CONTENT");
					System.exit(-1);
				}
				sdate = args[0];
				edate = args[1];
			}
			else if( args.length != 0 ) {
				System.out.println("BAD PARAMS SIZE");
				System.exit(-1);
			}

			new RunApproveReport().run( sdate , edate );
			System.exit(0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(-1);
		}
	}

	/**
	 * Uses the shared UserInfo instance and passes the iBank branch and company codes to the
	 * report together with the range.
	 */
	private void run(String startPolicyDate , String endPolicyDate ) throws Exception
	{
		UserInfo user = UserInfo.getInstance();
		ArrayList<String[]> policies = new SearchPolicyIssue().searchByPolicyDate( user , startPolicyDate , endPolicyDate );
		
		new DrawPolicyIssue( "/c/utility/adc/excel/ibank/approve_report_template.xlsx").generate( BankAssure.TLBRANCH_IBANK , BankAssure.IBANK , startPolicyDate , endPolicyDate , policies );
	}
}
