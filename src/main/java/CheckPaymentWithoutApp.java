/*
 * Builds a report of bill-payment records for one bank that have no policy number and are still
 * marked unmatched. It writes the report as a pipe-delimited text file under /tmp and can mail it.
 * main picks the bank, date range and mail flag, either from four arguments or, with none, for
 * both bank codes using a send-as date from sendAsDateForBOD. The constructor opens the source
 * files and calls createTempFile, then scans billpayment by key 4 and feeds each kept record to
 * setDataToTemp, then calls saveToDisk and sendMail in that order. tmpFile and tmpSum are shared
 * by these steps, so createTempFile must run before the others.
 */
import java.io.FileOutputStream;

import manit.Layout;
import manit.M;
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.salesco.SalesCo;
import utility.salesco.SalesCoForSearchAndBl;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class CheckPaymentWithoutApp {
	/**
	 * Created by createTempFile and filled by setDataToTemp: tmpFile holds one row per reported
	 * payment ordered by payDate, and tmpSum holds one running count and amount per region code.
	 */
	TempFile tmpFile,tmpSum;
	/**
	 * Folder that sendMail attaches from; it must match the folder written into saveToDisk, or the
	 * attachment points at a different file.
	 */
	String pathFileName = "/tmp/";
	/**
	 * Bank being processed; sendMail reads it for the subject prefix and to choose recipients.
	 */
	String bankCode;

	public static void main(String[] args) {
		String bankCode = "";
		String beginPayDate = M.clears('0',8);
		String endPayDate = M.clears('0',8);
		String flagSendMail = "N";

		String bayBeginDate = "25540901";
		String cimbBeginDate = "25540101";


		try {
			if( args.length == 0) {
				String sysDate = DateInfo.sysDate();

				// Weekends and dates listed in the holiday file stop the run before any file is
				// opened; the throw is caught below and ends the program.
				if( CheckPaymentWithoutApp.isHoliday( sysDate ) )
					throw new Exception( "Today is Holiday" );
				endPayDate = sysDate;
				// X makes sendMail mail only the base recipients; it is raised to Y when a send-as
				// date applies.
				flagSendMail = "X"; // on BOD

				// sendAsDateForBOD returns eight zeros unless today opens a half-month period, and
				// then returns the last day of the previous period. For example, on 25670316, if
				// that is a work day, endPayDate becomes 25670315 and the flag becomes Y.
				String asDate = sendAsDateForBOD(sysDate);
				if( !M.itis( asDate , '0' ) ) { // for BOD
					endPayDate = asDate;
					flagSendMail = "Y";
					System.out.println( "send data as date="+endPayDate+" on "+sysDate+" -> to BOD" );
				}

				// Both bank codes run one after the other with the same end date and flag; each
				// run writes /tmp/billpayment.txt anew before mailing it.
				System.out.println( "send data as date="+endPayDate+" on "+sysDate+" -> to Bay" );

				//Bay
				new CheckPaymentWithoutApp(BankAssure.BAY, bayBeginDate, endPayDate, flagSendMail);

				//CIMB
				new CheckPaymentWithoutApp(BankAssure.CIMB, cimbBeginDate, endPayDate, flagSendMail);


			} else if( args.length == 4 ) {
				// Only the length of the end date is checked. The begin date actually used comes
				// from the fixed per-bank values below.
				if( args[2].length() != 8 ) {
					System.out.println( "Invalid Date" );
					System.exit(0);
				}

				// The flag decides the mailing in sendMail: N skips it entirely, X sends to base
				// recipients and Y sends to the full list.
				if( args[3].trim().length() == 0 || "YNX".indexOf( args[3] ) == -1 ) {
					System.out.println( "Flag Send Mail must be Y or N or X" );
					System.exit(0);
				}

				bankCode = args[0];

				// The begin date is fixed per bank, and any bank code other than the two known
				// ones ends the program.
				if( bankCode.compareTo(BankAssure.CIMB) == 0 ) {
					beginPayDate = cimbBeginDate;
				}else if( bankCode.compareTo(BankAssure.BAY) == 0 ) {
					beginPayDate = bayBeginDate;
				}else {
					System.out.println( "Invalid bank code" );
					System.exit( 0 );
				}

				endPayDate = args[2];
				flagSendMail = args[3];

				new CheckPaymentWithoutApp(bankCode, beginPayDate, endPayDate, flagSendMail);

			} else {
				System.out.println( "CheckPaymentWithoutApp <bankCode> <beginPayDate>  <endPayDate> <flagSendMail Y:N>" );
				System.exit(0);
			}

			System.out.println( "CheckPaymentWithoutApp() bankCode = "+bankCode+" beginPayDate = "+beginPayDate+
				" endPayDate = "+endPayDate+" flagSendMail = "+flagSendMail );

		} catch( Exception e ) {
			System.out.println( "Exception : "+e.getMessage() );
			System.exit(1);
		} finally {
			System.exit(0);
		}
	}

	/**
	 * Runs the whole report for one bank. bankCode is stored in the field first because sendMail
	 * reads it from there, and any failure prints the stack trace and exits with status 1.
	 */
	public CheckPaymentWithoutApp(String bankCode, String beginPayDate, String endPayDate, String flagSendMail){
		this.bankCode = bankCode;

		Mrecord billPaymentFile = null;
		Mrecord distributorFile = null;
		Mrecord bankBranchFile = null;

		try {
			//billpayment file
			billPaymentFile = CFile.opens("adc" ,"billpayment");

			//branch file
			distributorFile = CFile.opens("cunderwrite" ,"distributor");

			//bankbranch file
			bankBranchFile = CFile.opens("adc","bankbranch");

			//change to key4
			if( !billPaymentFile.start( 4 ) )
				throw new Exception( "can not change to key4 in "+billPaymentFile.name()+" file error = "+
					billPaymentFile.lastError() );

			// Key 3 is selected on the same handle that setDataToTemp passes to
			// SalesCoForSearchAndBl.getRegionCode, so the region lookup runs with that key active.
			if( !distributorFile.start( 3 ) )
				throw new Exception( "can not change to key3 in "+distributorFile.name()+" file error = "+
					distributorFile.lastError() );

			//create temp file
			createTempFile();

			String policyNoField;
			// Records for BankAssure.BAY are tested on tempPolicyNo and all other bank codes on
			// submitNo; the chosen field decides which records are skipped below.
			if( BankAssure.BAY.compareTo(bankCode) == 0 ) {
				policyNoField = "tempPolicyNo";
			} else {
				policyNoField = "submitNo";
			}

			// Key 4 is searched from the bank code followed by beginPayDate. The loop stops at the
			// first record of another bank or at the first with payDate after endPayDate, so
			// records are read in pay-date order within one bank.
			boolean have = billPaymentFile.equalGreat( bankCode+beginPayDate );
			while( have &&
				   billPaymentFile.get( "bankCode" ).compareTo( bankCode ) == 0 &&
				   M.cmps( billPaymentFile.get( "payDate" ) , endPayDate ) <= 0 ) {

				//condition
				if( billPaymentFile.get(policyNoField).trim().length() > 0 &&
					!M.itis(billPaymentFile.get(policyNoField) , '0') ) {

					// Records whose policy field is non-blank and not all zeros are skipped; blank
					// or all-zero ones go on to the matched test.
					have = billPaymentFile.next();
					continue;
				}

				// Only records with matched equal to N reach the report; any other value, blank
				// included, is skipped.
				if( billPaymentFile.get( "matched" ).compareTo( "N" ) != 0 ) {
					have = billPaymentFile.next();
					continue;
				}

				//set record to temp
				setDataToTemp( billPaymentFile.copy() , distributorFile , bankBranchFile );


				have = billPaymentFile.next();
			}


			//save to disk
			saveToDisk();

			// saveToDisk has to finish first, since the mail attaches the file it wrote; the name
			// given here is joined to pathFileName.
			sendMail( endPayDate , "billpayment.txt" , flagSendMail );

			System.out.println( "CheckPaymentWithoutApp Complete !!!" );

		}catch( Exception e ) {
			e.printStackTrace();
			System.exit(1);
		} finally {
			if( billPaymentFile != null )
				billPaymentFile.close();

			if( distributorFile != null )
				distributorFile.close();

			if( bankBranchFile != null )
				bankBranchFile.close();
		}
	}

	/**
	 * Appends one report row to tmpFile and adds that row to its region's total in tmpSum.
	 * initRecord(' ') resets the buffer first, so fields not set here do not keep values from the
	 * previous row.
	 */
	void setDataToTemp( Record billPaymentRec , Mrecord distributorFile , Mrecord bankBranchFile)  throws Exception{
		tmpFile.initRecord(' ');
		tmpFile.set( "payDate" , billPaymentRec.get("payDate") );
		tmpFile.set( "company_accountNo" , billPaymentRec.get("company_accountNo") );
		tmpFile.set( "amount" , billPaymentRec.get("amount") );

		// The region comes from the distributor lookup on bank and branch code and is sized to 4
		// characters with M.setlen, the regionCode width used in createTempFile, so it can match
		// tmpSum keys.
		tmpFile.set( "regionCode" , M.setlen(SalesCoForSearchAndBl.getRegionCode(billPaymentRec.get("bankCode"), billPaymentRec.get("branchCode"), distributorFile ),4) );

		tmpFile.set( "branchCode" , billPaymentRec.get("branchCode") );
		tmpFile.set( "bankBranchName" , SalesCoForSearchAndBl.getBranchName(billPaymentRec.get("bankCode") , billPaymentRec.get("branchCode") , bankBranchFile) );
		tmpFile.set( "teller_No" , billPaymentRec.get("teller_No") );
		tmpFile.set( "payDate" , billPaymentRec.get("payDate") );
		tmpFile.set( "payTime" , billPaymentRec.get("payTime") );
		tmpFile.set( "txCode" , billPaymentRec.get("txCode") );
		// Prefix and first name are joined with no space, then a space and the last name follow,
		// each part trimmed; for example, prefix A, first name B and last name C give "AB C".
		tmpFile.set( "cust_name" , billPaymentRec.get("cust_preName").trim()+billPaymentRec.get("cust_firstName").trim()+" "+
			billPaymentRec.get("cust_lastName").trim() );
		// saveToDisk looks this value up in nbapplication to add application details to the line.
		tmpFile.set( "tempPolicyNo" , billPaymentRec.get("tempPolicyNo") );
		tmpFile.add();

		// Only regions seeded by createTempFile have a tmpSum row, so a payment in any other
		// region is listed but not totalled. The count goes up by 1, and the amount is added with
		// 2 decimals.
		if( tmpSum.equal( tmpFile.get( "regionCode" ) ) ) {
			tmpSum.set( "count" , M.addnum( tmpSum.get("count") ,"1") );
			tmpSum.set( "amount" , M.addnum( tmpSum.get("amount") , tmpFile.get("amount") ,2) );
			tmpSum.update();
		}
	}

	/**
	 * Defines both temporary tables and seeds tmpSum with one zeroed row per region code found in
	 * distributor.
	 */
	void createTempFile() throws Exception {
		System.out.println( "to createTempFile()" );
		//Key Field
		String []keyGroup0 = { "payDate" };
		// fieldGroup0, length0, decimal0 and type0 are parallel arrays: entry i of each describes
		// the same field, so all four must keep the same length and order.
		String [] fieldGroup0= { "payDate","company_accountNo","amount","regionCode","branchCode","bankBranchName","teller_No","payDate"
								,"payTime" ,"txCode", "cust_name","tempPolicyNo" };
		int [] length0 = {8 ,10 ,13 ,4,4, 60 ,4 ,8 ,6 ,3 ,76 ,8};
		int [] decimal0 = {0,0,2,0,0,0,0,0,0,0,0,0};
		char [] type0= {'T','T','N','T','T','T','T','T','T','T','T','T'};

		String []keyGroup1 = { "regionCode" };
		String [] fieldGroup1= { "regionCode","count","amount" };
		char [] type1 = {'T','T','N'};
		int [] length1 = {4 ,4 ,13};
		int [] decimal1 = {0,0,2};

		tmpFile =
			getTempFile( fieldGroup0 , type0 , length0 , decimal0 , new String[][]{ keyGroup0 } );

		// tmpSum is keyed on regionCode so that setDataToTemp can find a region's row with
		// equal().
		tmpSum =
			getTempFile( fieldGroup1 , type1 , length1 , decimal1 , new String[][]{ keyGroup1 } );


		//branch file
		Mrecord distributorFile = CFile.opens("cunderwrite" ,"distributor");
		// Key 3 is scanned from the first strID greater than D025 for as long as strID keeps that
		// prefix.
		distributorFile.start( 3 );

		boolean have = distributorFile.great( "D025" );
		while( have && distributorFile.get("strID").startsWith("D025") ) {
			// Characters 5 to 8 of strID become the region code, and index 4 is skipped; for
			// example, strID D025-1234 gives 1234.
			String regionCode = distributorFile.get("strID").substring( 5 , 9 );

			// initRecord('0') fills count and amount with zeros, so the M.addnum calls in
			// setDataToTemp start from 0.
			tmpSum.newRecord();
			tmpSum.initRecord('0');
			tmpSum.set( "regionCode" , regionCode );
			tmpSum.add();

			have = distributorFile.next();
		}
		distributorFile.close();
	}

	/**
	 * Builds a TempFile from parallel field arrays and a list of key definitions. Field i takes
	 * its name, type, length and decimals from index i of each array, so a shorter type, length or
	 * decimal array throws ArrayIndexOutOfBoundsException. Key i is built from keyGroup[i], and
	 * the number of keys equals keyGroup.length.
	 */
	private TempFile getTempFile( String [] fieldGroup , char [] type , int [] length , int [] decimal , String [][] keyGroup ) {
		//Layout
		Layout mLayout = new Layout();
		for ( int i = 0 ; i < fieldGroup.length ; i ++) {
			mLayout.field(fieldGroup[i],type[i],length[i],decimal[i]);
		}

		Record mRecord = new Record();
		mRecord.setLayout(mLayout);
		mRecord.setBuffer();

		TempFile tempFile =
			new TempFile( mRecord );
		tempFile.setNoOfKey( keyGroup.length );
		for( int i = 0 ; i < keyGroup.length ; i ++ ) {
			tempFile.setKey( i , keyGroup[i] );
		}

		return tempFile;
	}

	/**
	 * Writes each tmpFile row, in payDate key order, as one line of /tmp/billpayment.txt. The
	 * stream is opened before the try, and the finally closes it together with nbapplication.
	 */
	void saveToDisk() throws Exception {
		FileOutputStream fout = new FileOutputStream( "/tmp/billpayment.txt" );

		Mrecord nbapplicationFileR1 = null;
		try {
		nbapplicationFileR1 = CFile.opens("nbapplication@cbranch");

		boolean have = tmpFile.first();
		while( have ) {
			// Fields are joined with |, and the padded fields are filled with spaces to 10, 4 and
			// 60 characters; the second field is empty, so the line shows || after the first date.
			String recordText =
				formatDate( tmpFile.get("payDate") )+"|"+
				"|"+
				SalesCo.padding( 10 , tmpFile.get( "company_accountNo" ) , ' ' )+"|"+
				tmpFile.get( "amount" )+"|"+
				SalesCo.padding( 4 , tmpFile.get( "regionCode" ) , ' ' )+"|"+
				tmpFile.get( "branchCode" )+"|"+
				SalesCo.padding( 60 , tmpFile.get( "bankBranchName" ) , ' ' )+"|"+
				tmpFile.get("teller_No")+"|"+
				formatDate( tmpFile.get("payDate") )+"|"+
				formatTime( tmpFile.get("payTime") )+"|"+
				tmpFile.get("txCode")+"|"+
				tmpFile.get("cust_name")+"|"+
				tmpFile.get("tempPolicyNo");

			// When nbapplication has a record for this tempPolicyNo, applicationNo, policyNo and
			// applicationStatus are added as three more fields; otherwise the line ends at
			// tempPolicyNo.
			if( nbapplicationFileR1.equal( tmpFile.get("tempPolicyNo") ) ) {
				recordText += ( "|"+nbapplicationFileR1.get("applicationNo")+"|"+nbapplicationFileR1.get("policyNo") +"|"+
					nbapplicationFileR1.get("applicationStatus"));
			}

			// CRLF ends every line, whether or not application fields were added.
			recordText += "\r\n";

			fout.write( M.utos(recordText) );

			have = tmpFile.next();
		}
		} finally {
			fout.close();
			if( nbapplicationFileR1 != null )
				nbapplicationFileR1.close();
		}

	}

	// use format date for file name
	String formatDateForFileName(String date) {
		// Subtracts 543 from the year, keeps its last two digits and adds month and day; for
		// example, 25670315 gives 2024 and then 240315.
		return M.subnum(date.substring(0,4),"543").substring(2)+date.substring(4,6)+date.substring(6);
	}

	String formatDate(String date) throws Exception {
		// Integer.parseInt drops leading zeros from day and month, while the year stays four
		// characters; for example, 25670315 gives 15/3/2567.
		return 	Integer.parseInt( date.substring(6) )+"/"+Integer.parseInt( date.substring(4,6) )+"/"+
				date.substring(0,4);
	}

	String formatDateEng(String date) throws Exception {
		// Works like formatDate but subtracts 543 from the year; for example, 25670315 gives
		// 15/3/2024.
		return 	Integer.parseInt( date.substring(6) )+"/"+Integer.parseInt( date.substring(4,6) )+"/"+
				M.subnum(date.substring(0,4),"543");
	}

	String formatTime( String time ) throws Exception {
		// Expects HHMMSS, and everything from position 4 on is kept whole; for example, 093015
		// gives 09:30:15.
		return time.substring(0,2)+":"+time.substring(2,4)+":"+time.substring(4);
	}

	/**
	 * A date is a holiday when DateInfo.dayOfWeek returns 1 or 7, or when the file named holi plus
	 * the four-digit year holds key H plus MMDD; for example, 25670315 is looked up as H0315 in
	 * holi2567. The file is opened and closed on every call.
	 */
	public static boolean isHoliday( String date ) throws Exception {
		if( DateInfo.dayOfWeek( date ) == 1 || DateInfo.dayOfWeek( date ) == 7) {
			return true;
		}

		Mrecord holiFile = CFile.opens("cbranch" ,"holi"+date.substring(0,4) );
		boolean found = holiFile.equal( "H"+date.substring(4) );
		holiFile.close();
		if( found ) {
			return true;
		}

		return false;
	}

	// mail
	void sendMail(String endPayDate , String fileName, String flagSendMail) throws Exception {
		if( flagSendMail.compareTo("N") == 0 )
			return;

		System.out.println( "Send Mail" );
		TLMail mail = new TLMail();

		mail.setSender("report.owner@company.example");

		mail.attachFile( pathFileName+fileName  );

		// The subject date goes through formatDateEng, so its year has 543 subtracted.
		mail.setSubject(BankAssure.abb(bankCode)+" : "+" Payment without application report as "+formatDateEng(endPayDate));

		mail.addReceiver( "report.owner@company.example" );
		if( bankCode.compareTo( BankAssure.BAY ) == 0 )
			mail.addReceiver( "bay.reviewer@company.example" );

		if( flagSendMail.compareTo( "Y" ) == 0 ) {
			mail.addReceiver( "ops.one@company.example" );
			mail.addReceiver( "ops.two@company.example" );

			if( bankCode.compareTo( BankAssure.BAY ) == 0 ) {
				mail.addReceiver( "bay.one@company.example" );
				mail.addReceiver( "bay.two@company.example" );
				mail.addReceiver( "bay.three@company.example" );
			} else {
				mail.addReceiver( "cimb.one@company.example" );
			}
		}

		PostMan postMan = new PostMan();
		postMan.sendMail( mail );
		postMan.close();
	}

	/**
	 * Decides whether today's run sends a period report and up to which date. Periods start on the
	 * 1st and the 16th: days 16 to 27 belong to the 16th and all other days to the 1st. The
	 * previous period ends on the 15th, or on the previous month's YYYYMM followed by
	 * DateInfo.dayOfMonth of that date.
	 */
	public static String sendAsDateForBOD(String date) throws Exception {
		// returns 00000000 when nothing is to be sent, else the send-as date.

		if( CheckPaymentWithoutApp.isHoliday(date) ) {
			return "00000000";
		}

		String noDay = "00000000";
		String asDay = "00000000";

		String day = date.substring(6,8);
		// Day strings are compared as text, which holds because they are two digits; for example,
		// 25670320 gives asDay 25670316 and noDay 25670315, while 25670305 gives asDay 25670301.
		if( day.compareTo( "16" ) >= 0 && day.compareTo( "28" ) < 0 ) {
			asDay = date.substring(0,6)+"16";
			noDay = date.substring(0,6)+"15";
		} else {
			asDay = date.substring(0,6)+"01";

			String preMonth = DateInfo.nextMonth( date , -1 );
			noDay = preMonth.substring(0,6)+DateInfo.dayOfMonth( preMonth );
		}

		// A run on the period's first day sends data up to the day before it.
		if( asDay.compareTo(date) == 0 ) {
			return noDay;
		}

		// On a later day, a report is due only when the period's first day was a holiday.
		if( !CheckPaymentWithoutApp.isHoliday( asDay ) )
			return "00000000";

		// It is also due only when today is the next work day after that first day; for example,
		// if 25670316 is a holiday and 25670317 is the next work day, a run on 25670317 returns
		// 25670315.
		if( DateInfo.nextWorkDay( asDay, 1 , false ).compareTo(date) == 0)
			return noDay;

		return "00000000";
	}
}
