/*
 * Collects the fields of one policy report row for a single key, which may be a master policy
 * number or an application or temporary policy number, by looking that key up across many keyed
 * record files. The constructor fixes the report date and opens every file once. Each getter then
 * tries the key against the master files (ordFile0 and the person files) and the application files
 * (appFile3, appFile0 and the nb* files) in turn. When nothing matches, it returns a placeholder
 * such as "", "0" or "00000000". All methods share the same record cursors, so any lookup moves
 * them for every other method; dates are yyyymmdd strings compared as text.
 */
package rte.bl.adc.report.uob;

import insure.Insure;
import insure.PlanSpec;
import insure.TLPlan;

import java.util.Calendar;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.adc.structure.Plan;
import utility.address.AddressFnc;
import utility.cfile.CFile;
import utility.prename.Prename;
import utility.support.CText;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class GetPolicyData {

	/**
	 * Record cursors shared by every method: equal or equalGreat positions a cursor and get reads
	 * the current record, so a value must be read before the next lookup on the same cursor moves
	 * it.
	 */
	Mrecord 	appFile0;
	/**
	 * Second handle on the same application file as appFile0; initFiles calls start(3) on it, and
	 * the code tries the same key on appFile3 and on appFile0 as two different lookups.
	 */
	Mrecord 	appFile3;
	Mrecord 	insFile0;
	Mrecord 	ordFile0;
	Mrecord 	disFile0;
	/**
	 * Second distributor handle, also switched with start(3); getBranch* and getAreaCode step it
	 * from a salesperson up to the branch and region records without moving disFile0.
	 */
	Mrecord 	disFile3;
	Mrecord 	bapFile0;
	Mrecord 	movFile0;
	Mrecord 	namFile0;
	Mrecord 	perFile0;
	Mrecord 	braFile0;
	Mrecord 	addFile0;
	Mrecord 	nadFile0;
	Mrecord 	telFile0;
	Mrecord 	nteFile0;
	Mrecord 	npeFile0;
	Mrecord 	bilFile3;
	Mrecord 	pinFile1;
	Mrecord 	preFile1;
	Mrecord 	maiFile0;
	Mrecord 	nriFile0;
	
	/**
	 * Report reference date (yyyymmdd), used for status cut-offs, age calculation and the first
	 * year tried in getLatestPaid; getPolicyStatusDate returns it unchanged.
	 */
	String		genDate;
	GetMemo		getMemo;

	/**
	 * Only builds an instance with today's date, which opens every file; nothing is produced
	 * beyond that.
	 */
	public static void main( String[] args )
	{
		new GetPolicyData( DateInfo.sysDate() );
	}
	
	public GetPolicyData( String date )
	{
		genDate 	= date;
		// Files must be opened before any getter runs, because each getter reads the cursors
		// without checking them for null.
		initFiles();
		getMemo		= new GetMemo();
	}

	/**
	 * Opens all cursors, then calls start on the handles that need a key other than the default;
	 * the start calls come after every open and before any lookup. Any failure prints the trace
	 * and ends the whole process with status -1, so an instance never exists with files half
	 * opened.
	 */
	private void initFiles()
	{
		try
		{
			appFile0 	= CFile.opens( "nbapplication@cbranch" );
			appFile3 	= CFile.opens( "nbapplication@cbranch" );
			insFile0 	= CFile.opens( "nbinsured@cbranch" );
			ordFile0 	= CFile.opens( "ordmast@mstpolicy" );
			disFile0	= CFile.opens( "distributor@cunderwrite" );
			disFile3	= CFile.opens( "distributor@cunderwrite" );
			bapFile0	= CFile.opens( "bankappdetail@adc" );
			movFile0	= CFile.opens( "bankmovement@adc" );
			namFile0	= CFile.opens( "name@mstperson" );
			perFile0	= CFile.opens( "person@mstperson" );
			braFile0 	= CFile.opens( "bankbranch@adc" );
			addFile0	= CFile.opens( "address@mstperson" );
			nadFile0 	= CFile.opens( "nbaddress@cbranch" );
			telFile0 	= CFile.opens( "telephone@mstperson" );
			nteFile0 	= CFile.opens( "nbtelephone@cbranch" );
			npeFile0 	= CFile.opens( "nbperson@cbranch" );
			bilFile3 	= CFile.opens( "billpayment@adc" );			
			pinFile1 	= CFile.opens( "payin@adc" );			
			preFile1 	= CFile.opens( "prepaidcredit@adc" );
			maiFile0	= CFile.opens( "email@mstperson" );
			nriFile0	= CFile.opens( "nbrider@cbranch" );

			appFile3.start( 3 );
			disFile3.start( 3 );
			bilFile3.start( 3 );
			pinFile1.start( 1 );
			preFile1.start( 1 );
		}
		catch( Exception e )
		{
			e.printStackTrace();
			System.exit( -1 );
		}
	}	
	
	/**
	 * @param ordnumber or appplication
	 * @return String[ 0-Code 1-Abb 2-FullName ]
	 */
	public String[] getBank( String ordnumber )
	{
		// A master record takes priority: if ordnumber is found in ordFile0 but its salesperson is
		// missing, the application file is not tried and blanks are returned.
		if ( ordFile0.equal( ordnumber ) )
		{
			if ( disFile0.equal( ordFile0.get( "salesID" ) ) )
			{
				// The bank code is characters 1 to 3 of the salesperson's parent structure ID,
				// e.g. "X123..." gives "123". This code also keys the movement file (bank +
				// tempPolicyNo) in several other getters.
				String bankCode = disFile0.get( "parentStrID" ).substring( 1, 4 );
				return new String[]{ bankCode, BankAssure.abb( bankCode ), BankAssure.fullName( bankCode ) };
			}
		}
		else if ( appFile0.equal( ordnumber ) )
		{
			if ( disFile0.equal( appFile0.get( "salesID" ) ) )
			{
				String bankCode = disFile0.get( "parentStrID" ).substring( 1, 4 );
				return new String[]{ bankCode, BankAssure.abb( bankCode ), BankAssure.fullName( bankCode ) };
			}
		}

		return new String[] { "", "", "" };
	}

	/**
	 * @param ordnumber or appplication
	 * @return 
	 * String[ 0-branch Code
	 *         1-branch name ]
	 */
	public String[] getBranch( String ordnumber )
	{
		if ( ordFile0.equal( ordnumber ) )
			return getBranchMaster( ordnumber );
		else if ( appFile0.equal( ordnumber ) )
			return getBranchApp( ordnumber );
		
		return new String[] { "", "" }; 
	}
	
	/**
	 * getBank runs first because it repositions ordFile0, appFile0 and disFile0; the method then
	 * repeats its own lookups so the fields read below come from the right records.
	 */
	public String[] getBranchMaster( String ordnumber )
	{
		String bank = getBank( ordnumber )[0];

		if ( !ordFile0.equal( ordnumber ) )
			return new String[] { "", "" }; 
			
		if ( !disFile0.equal( ordFile0.get( "salesID" ) ) )	// sales person
			return new String[] { "", "" }; 
			
		// The branch is the salesperson's parent in the distributor file; its strID is converted
		// through BankAssure.getBranchCode, and its firstName field holds the branch name.
		if ( !disFile3.equal( disFile0.get( "parentStrID" ) ) )	// branch
			return new String[] { "", "" }; 
			
		return new String[]{ BankAssure.getBranchCode( bank, disFile3.get("strID")), disFile3.get( "firstName" ) }; 
	}

	public String[] getBranchApp( String ordnumber )
	{
		String bank = getBank( ordnumber )[0];

		if ( !appFile0.equal( ordnumber ) )
			return new String[] { "", "" }; 
			
		if ( !disFile0.equal( appFile0.get( "salesID" ) ) )	// sales person
			return new String[] { "", "" }; 
			
		if ( !disFile3.equal( disFile0.get( "parentStrID" ) ) )	// branch
			return new String[] { "", "" }; 
			
		return new String[]{ BankAssure.getBranchCode( bank, disFile3.get("strID")), disFile3.get( "firstName" ) }; 
	}
	
	/**
	 * Walks salesperson, then branch, then region by repositioning disFile3 on its own parentStrID
	 * each step; a missing link at any level gives "".
	 */
	public String getAreaCode( String ordnumber )
	{
		String bank = getBank( ordnumber )[0];
		
		if ( ordFile0.equal( ordnumber ) )
		{
			if ( !disFile0.equal( ordFile0.get( "salesID" ) ) )	// sales person
				return ""; 
			
			if ( !disFile3.equal( disFile0.get( "parentStrID" ) ) )	// branch
				return "";
	
			// disFile3 is looked up by the parentStrID of the record it currently holds, which
			// moves it from the branch up to the region record.
			if ( !disFile3.equal( disFile3.get( "parentStrID" ) ) )	// region
				return "";
				
			return BankAssure.getRegionCode( bank, disFile3.get("strID") ); 
		}
		else if ( appFile0.equal( ordnumber ) )
		{
			if ( !disFile0.equal( appFile0.get( "salesID" ) ) )	// sales person
				return ""; 
			
			if ( !disFile3.equal( disFile0.get( "parentStrID" ) ) )	// branch
				return "";
	
			if ( !disFile3.equal( disFile3.get( "parentStrID" ) ) )	// region
				return "";
				
			return BankAssure.getRegionCode( bank, disFile3.get("strID") ); 
		}
		
		return "";
	}
	
	public String getPlanCode( String ordnumber )
	{
		if ( ordFile0.equal( ordnumber ) )
			return ordFile0.get( "planCode" );
		else if ( appFile0.equal( ordnumber ) )
			return appFile0.get( "planCode" );
		
		return "";
	}

	/**
	 * getBank is called before appFile3 is positioned, because getBank moves appFile0 and could
	 * otherwise change which record is read.
	 */
	public String getApplicationNo( String ordnumber )
	{
		String bank = getBank( ordnumber )[0];

		if ( appFile3.equal( ordnumber ) )
		{
			// Only for the special bank code held in BankAssure.UOB is the number taken from the
			// bank application detail record, keyed by tempPolicyNo. If that record is missing,
			// the application file's own number is used.
			if ( bank.compareTo( BankAssure.UOB ) != 0 )
				return appFile3.get( "applicationNo" ) ;
			else if ( bapFile0.equal( appFile3.get( "tempPolicyNo" ) ) )
				return bapFile0.get( "applicationNo" );
			return appFile3.get( "applicationNo" ) ;
		}
		else if ( appFile0.equal( ordnumber ) )
		{
			if ( bank.compareTo( BankAssure.UOB ) != 0 )
				return appFile0.get( "applicationNo" ) ;
			else if ( bapFile0.equal( appFile0.get( "tempPolicyNo" ) ) )
				return bapFile0.get( "applicationNo" );
			return appFile0.get( "applicationNo" ) ;
		}
		
		// Not-found placeholder; note that it is nine zeros, unlike the eight-zero date
		// placeholders.
		return "000000000"; 
	}

	public String getApplicationDate( String ordnumber )
	{
		String bank = getBank( ordnumber )[0];
		
		if ( appFile3.equal( ordnumber ) )
		{
			// The movement record key is the three-character bank code followed by the temporary
			// policy number, so an empty bank code from getBank makes this lookup use tempPolicyNo
			// alone.
			if ( movFile0.equal( bank + appFile3.get( "tempPolicyNo" ) ) )
				return movFile0.get( "signDate" );
		}
		else if ( appFile0.equal( ordnumber ) )
		{
			if ( movFile0.equal( bank + appFile0.get( "tempPolicyNo" ) ) )
				return movFile0.get( "signDate" );
		}

		return "00000000";
	}

	public String getApplicationReceiveDate( String ordnumber )
	{
		String bank = getBank( ordnumber )[0];
		
		if ( appFile3.equal( ordnumber ) )
		{
			if ( movFile0.equal( bank + appFile3.get( "tempPolicyNo" ) ) )
				return M.itis( movFile0.get("faxApp"), '0' ) ? movFile0.get( "submitApp" ) : movFile0.get( "faxApp" );
		}
		else if ( appFile0.equal( ordnumber ) )
		{
			if ( movFile0.equal( bank + appFile0.get( "tempPolicyNo" ) ) )
				return M.itis( movFile0.get("faxApp"), '0' ) ? movFile0.get( "submitApp" ) : movFile0.get( "faxApp" );
		}

		return "00000000";
	}

	public String getPolicyNo( String ordnumber )
	{
		if ( appFile0.equal( ordnumber ) )
			return appFile0.get( "policyNo" );

		return "00000000";
	}

	public String getPolicyStartDate( String ordnumber )
	{
		if ( appFile3.equal( ordnumber ) )
			return appFile3.get( "effectiveDate" );
		else if ( appFile0.equal( ordnumber ) )
			return appFile0.get( "effectiveDate" );

		return "00000000";
	}

	/**
	 * The end date is effectiveDate plus the plan's endowment term, and that term depends on the
	 * insured's age. For "OL" plans, age comes from Insure.getAge; otherwise it is the year part
	 * of the calyymmdd difference between birth date and genDate.
	 */
	public String getPolicyEndDate( String ordnumber  )
	{
		Mrecord		appFile = null;
		
		if ( appFile3.equal( ordnumber ) )
			appFile = appFile3;
		else if ( appFile0.equal( ordnumber ) )
			appFile = appFile0;
		else
			return "00000000";

		TLPlan   planSpec 	= PlanSpec.getPlan( appFile.get( "planCode"  ) );
		Plan 	 plan 		= new Plan();
		 
		String 	 planGroup 	= plan.getPlanGroup( appFile.get( "planCode" ) );
		// getInsuredBirthDate is keyed by the temporary policy number and repositions ordFile0,
		// appFile0 and insFile0 while it searches.
		String 	 dobin		= getInsuredBirthDate( appFile.get( "tempPolicyNo" ) );
		String 	 age		= "0";
		
		if ( planGroup.compareTo( "OL" ) == 0 )
			age = Insure.getAge( dobin, genDate );
		else
			age = DateInfo.calyymmdd( dobin, genDate ).substring( 0, 2 );
		
		// endowmentYear returns a numeric string, which is parsed to an int and passed to
		// DateInfo.nextYear as the number of years to add to the effective date.
		return DateInfo.nextYear( appFile.get( "effectiveDate" ), 
				Integer.parseInt( planSpec.endowmentYear( age ) ) );
	}

	/**
	 * Requires the key to exist both in ordFile0 and in appFile3; otherwise the policy is treated
	 * as in year 1.
	 */
	public String getPolicyYear( String ordnumber )
	{
		if ( !ordFile0.equal( ordnumber ) )
			return "1"; 
		
		if ( !appFile3.equal( ordnumber ) )
			return "1"; 

		TLPlan   planSpec 	= PlanSpec.getPlan( ordFile0.get( "planCode" ) );
		Plan 	 plan 		= new Plan();
		 
		String 	 planGroup 	= plan.getPlanGroup( ordFile0.get( "planCode" ) );
		String 	 dobin		= getInsuredBirthDate( ordnumber );
		String 	 age		= "0";
		
		if ( planGroup.compareTo( "OL" ) == 0 )
			age = Insure.getAge( dobin, genDate );
		else
			age = DateInfo.calyymmdd( dobin, genDate ).substring( 0, 2 );

		// The year count is the leading two digits of the effective-to-due-date difference. For
		// example, effective 20200115 and due 20230115 would give a result starting "03", which
		// returns "3". A difference that sorts below "000000" returns "1".
		String diffDate = DateInfo.calyymmdd( appFile3.get( "effectiveDate" ),
												ordFile0.get( "dueDate" ) );
		
		String year 	= "0";

		if ( diffDate.compareTo( "000000" ) < 0 ) 
			year = "1";
		else
			year 	= diffDate.substring( 0, 2 );
		
		// Parsing and re-printing drops the leading zero, so "03" becomes "3".
		return Integer.parseInt( year ) + "";
	}

	public String getInsuredBirthDate( String ordnumber )
	{
		// Master path: the policy's nameID leads to a name record and then to a person record;
		// application path: the insured record is keyed by the same number.
		if ( ordFile0.equal( ordnumber ) )
		{
			if ( namFile0.equal( ordFile0.get( "nameID" ) ) )
				if ( perFile0.equal( namFile0.get( "personID" ) ) )
					return perFile0.get( "birthDate" );
		}
		else if ( appFile0.equal( ordnumber ) )
		{
			if ( insFile0.equal( ordnumber ) )
				return insFile0.get( "birthDate" );
		}
		
		return "00000000";
	}
	
	public String getSubmitDate( String ordnumber )
	{
		Mrecord		appFile = null;
		
		if ( appFile3.equal( ordnumber ) )
			appFile = appFile3;
		else if ( appFile0.equal( ordnumber ) )
			appFile = appFile0;
		else
			return "00000000";

		String bank = getBank( ordnumber )[0];

		if ( movFile0.equal( bank + appFile.get( "tempPolicyNo" ) ) )
			return M.itis( movFile0.get("faxApp"), '0' ) ? movFile0.get( "submitApp" ) : movFile0.get( "faxApp" );

		return "00000000";
	}
	
	/**
	 * Status is decided in a fixed order against genDate: a non-zero cancel date on or before it
	 * gives Cancel, then a non-zero issue date on or before it gives Issue, then a submit date
	 * before it gives Pending and equal to it gives Submit. For example, with genDate 20240110,
	 * cancel all zeros and issue 20240105, the result is "Issue". A submit date after genDate, or
	 * no movement record, gives "Unknow".
	 */
	public String getPolicyStatusDesc( String ordnumber )
	{
		String bank = getBank( ordnumber )[0];
		String tmp	= ordnumber;
		
		// For an application key found through appFile3, the movement file is keyed by the
		// temporary policy number; otherwise ordnumber itself is appended to the bank code.
		if ( appFile3.equal( ordnumber ) )
			tmp = appFile3.get( "tempPolicyNo" );
		
		if ( movFile0.equal( bank + tmp ) )
		{
			String submit = M.itis( movFile0.get("faxApp"), '0' ) ? movFile0.get( "submitApp" ) : movFile0.get( "faxApp" );
			if ( movFile0.get( "cancelDate" ).compareTo( genDate ) <= 0 &&
				 !M.itis( movFile0.get( "cancelDate" ), '0' ) )
					return "Cancel";						
			else if ( movFile0.get( "issueDate" ).compareTo( genDate ) <= 0 	&&
					  !M.itis( movFile0.get( "issueDate" ), '0' ) )
					return "Issue";
			else if ( submit.compareTo( genDate ) < 0 )
					return "Pending";
			else if ( submit.compareTo( genDate ) == 0 )
					return "Submit";
		}
		
		return "Unknow";
	}

	public String getPolicyStatusDate( String ordnumber )
	{
		return genDate;
	}

	/**
	 * Master names come from the name record and application names from the insured record; the
	 * title code is shortened through Prename.getAbb in both cases.
	 */
	public String[] getInsuredName( String ordnumber )
	{
		if ( ordFile0.equal( ordnumber ) )
		{
			if ( namFile0.equal( ordFile0.get( "nameID" ) ) )
			{
				return new String[]{ Prename.getAbb( namFile0.get( "preName" ) ),
									 namFile0.get( "firstName" ),
									 namFile0.get( "lastName" ) };
			}
		}
		else if ( insFile0.equal( ordnumber ) )
		{
			return new String[]{ Prename.getAbb( insFile0.get( "preName" ) ),
								 insFile0.get( "firstName" ),
								 insFile0.get( "lastName" ) };
		}
		
		return new String[]{"", "", ""};
	}
	
	public String getInsuredCitizenID( String ordnumber )
	{
		if ( ordFile0.equal( ordnumber ) )
		{
			if ( namFile0.equal( ordFile0.get( "nameID" ) ) )
				if ( perFile0.equal( namFile0.get( "personID" ) ) )
					return perFile0.get( "referenceID" );
		}
		else if ( insFile0.equal( ordnumber ) )
		{
			return insFile0.get( "idNo" );
		}
			
		return "";
	}

	public String getInsuredNationality( String ordnumber )
	{
		if ( appFile3.equal( ordnumber ) )
		{
			// An appFile3 key is mapped to its temporary policy number before the insured file is
			// read; any other key is tried on the insured file directly.
			if ( insFile0.equal( appFile3.get( "tempPolicyNo" ) ) )
				return insFile0.get( "national1" );
		}
		else if ( insFile0.equal( ordnumber ) )
		{
			return insFile0.get( "national1" );
		}
		
		return "";
	}
	
	public String getInsuredGender( String ordnumber )
	{
		if ( ordFile0.equal( ordnumber ) )
		{
			if ( namFile0.equal( ordFile0.get( "nameID" ) ) )
				if ( perFile0.equal( namFile0.get( "personID" ) ) )
					return perFile0.get( "sex" );
		}
		else if ( insFile0.equal( ordnumber ) )
		{
			return insFile0.get( "sex" );
		}
		
		return "";
	}

	public String getInsuredMaritalStatus( String ordnumber )
	{
		if ( appFile3.equal( ordnumber ) )
		{
			if ( bapFile0.equal( appFile3.get( "tempPolicyNo" ) ) )
				return translateMarialStatus( bapFile0.get( "marriageStatus" ) ).substring( 0, 1 );
		}
		else if ( bapFile0.equal( ordnumber ) )
		{
			return translateMarialStatus( bapFile0.get( "marriageStatus" ) ).substring( 0, 1 );
		}
		
		return "";
	}
	
	/**
	 * Maps codes "1" to "4" to words; any other code, including "", returns a single space, so
	 * substring(0, 1) in the caller never fails.
	 */
	public String translateMarialStatus( String maritalCode )
	{
		if ( maritalCode.compareTo( "1" ) == 0 )
			return "Single";
		if ( maritalCode.compareTo( "2" ) == 0 )
			return "Divorce";
		if ( maritalCode.compareTo( "3" ) == 0 )
			return "Widowhood";
		if ( maritalCode.compareTo( "4" ) == 0 )
			return "Marriage";
		
		return " ";
	}

	public String getInsuredOccupationDesc( String ordnumber )
	{
		try
		{
			Mrecord appFile = null;
			if ( appFile3.equal( ordnumber ) )
				appFile = appFile3;
			else if ( appFile0.equal( ordnumber ) )
				appFile = appFile0;
			else 
				return "";
			
			// Application details live in a monthly file named from the application's yymm field;
			// a missing month file or application number gives "" instead of an error.
			String appFileName = "appln" + appFile.get( "yymm" ) + "@cunderwrite";
			if ( !CFile.isFileExist( appFileName ) )
				return "";
			
			Mrecord applnFile0	= CFile.opens( appFileName );
			if ( !applnFile0.equal( appFile.get( "applicationNo" ) ) )
				return "";
			
			CText currTrText	= new CText( "utility.text.OccupationID", 
											 "utility.text.OccupationText" );
			
			// The regular occupation table is tried first; only a blank result falls through to
			// the AML occupation table with the same occCode.
			String descTrCode	= currTrText.getDescByID( applnFile0.get( "occCode" ) );
									 
			if ( descTrCode.trim().length() != 0 )
				return descTrCode;
	
			// AML
			currTrText	= new CText( "utility.text.AMLOccupationID", 
										 "utility.text.AMLOccupationText" );
			descTrCode	= currTrText.getDescByID( applnFile0.get( "occCode" ) );
			System.out.println("descAMLO:"+descTrCode);
			 
			if ( descTrCode.trim().length() == 0 )
				return "";
				
			return descTrCode;
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		
		return "";
	}

	public String[] getInsuredContactAddress( String ordnumber )
	{
		if ( ordFile0.equal( ordnumber ) )
		{
			if ( addFile0.equal( ordFile0.get( "contactAddressID" ) ) )
			{
				// The raw address and tumbon fields are split into two display lines, with the zip
				// code added as the third element.
				String[] address = AddressFnc.format2LineAddress( addFile0.get( "address" ),
																  addFile0.get( "tumbon" ),
																  "" );
				return new String[]{ address[0], address[1], addFile0.get( "zipCode" ) };
			}
		}
		else if ( nadFile0.equal( ordnumber + "I" + "1" ) )
		{
			String[] address = AddressFnc.format2LineAddress( nadFile0.get( "address" ),
															  nadFile0.get( "tumbon" ),
															  "" );
			return new String[]{ address[0], address[1], nadFile0.get( "zipCode" ) };
		}
		
		return new String[]{"", "", ""};
	}
	
	/**
	 * Searches the master telephone records for the contact address first. If no home phone is
	 * found there, it falls back to the application phone records, using the temporary policy
	 * number when the key is also in appFile3.
	 */
	public String getHomePhone( String ordnumber )
	{
		boolean  find	= false;
		String	 key	= "";
		
		if ( ordFile0.equal( ordnumber ) )
		{
			find	= true;
			key		= ordFile0.get( "contactAddressID" );
			// equalGreat places the cursor on the first record at or after the key, and the loop
			// stops at the first record whose addressID differs, so only that address's phones are
			// scanned.
			for( boolean next = telFile0.equalGreat( key ); 
					next	&& telFile0.get("addressID").compareTo(key) == 0;
					next	= telFile0.next() )
			{
				if ( telFile0.get( "phoneType" ).compareTo( "H" ) == 0 )
					return telFile0.get( "phoneNo" );
			}
		}
		
		// Only a key already found as a master policy is swapped for its temporary policy number;
		// an application key is used as given.
		if ( find && appFile3.equal( ordnumber ) )
			ordnumber = appFile3.get( "tempPolicyNo" );
		
		if ( appFile0.equal( ordnumber ) )
		{
			for( boolean next = nteFile0.equalGreat( ordnumber ); 
					next	&& nteFile0.get("tempPolicyNo").compareTo(ordnumber) == 0;
					next	= nteFile0.next() )
			{
				// In the application phone file the home number is the one typed "T", not "H" as
				// in the master file.
				if ( nteFile0.get( "phoneType" ).compareTo( "T" ) == 0 )
					return nteFile0.get( "phoneNo" );
			}
		}
		
		return "";
	}

	public String getOfficePhone( String ordnumber )
	{
		boolean  find	= false;
		String	 key	= "";
		
		if ( ordFile0.equal( ordnumber ) )
		{
			find	= true;
			key		= ordFile0.get( "contactAddressID" );
			for( boolean next = telFile0.equalGreat( key ); 
					next	&& telFile0.get("addressID").compareTo(key) == 0;
					next	= telFile0.next() )
			{
				if ( telFile0.get( "phoneType" ).compareTo( "O" ) == 0 )
					return telFile0.get( "phoneNo" );
			}
		}
		
		if ( find && appFile3.equal( ordnumber ) )
			ordnumber = appFile3.get( "tempPolicyNo" );
		
		if ( appFile0.equal( ordnumber ) )
		{
			for( boolean next = nteFile0.equalGreat( ordnumber ); 
					next	&& nteFile0.get("tempPolicyNo").compareTo(ordnumber) == 0;
					next	= nteFile0.next() )
			{
				// The office number in the application phone file is chosen by sequence "3" rather
				// than by phone type.
				if ( nteFile0.get( "sequence" ).compareTo( "3" ) == 0 )
					return nteFile0.get( "phoneNo" );
			}
		}
		
		return "";
	}
	
	public String getMobilePhone( String ordnumber )
	{
		boolean  find	= false;
		String	 key	= "";
		
		if ( ordFile0.equal( ordnumber ) )
		{
			find	= true;
			key		= ordFile0.get( "contactAddressID" );
			for( boolean next = telFile0.equalGreat( key ); 
					next	&& telFile0.get("addressID").compareTo(key) == 0;
					next	= telFile0.next() )
			{
				if ( telFile0.get( "phoneType" ).compareTo( "M" ) == 0 )
					return telFile0.get( "phoneNo" );
			}
		}
		
		if ( find && appFile3.equal( ordnumber ) )
			ordnumber = appFile3.get( "tempPolicyNo" );
		
		if ( appFile0.equal( ordnumber ) )
		{
			for( boolean next = nteFile0.equalGreat( ordnumber ); 
					next	&& nteFile0.get("tempPolicyNo").compareTo(ordnumber) == 0;
					next	= nteFile0.next() )
			{
				if ( nteFile0.get( "phoneType" ).compareTo( "M" ) == 0 )
					return nteFile0.get( "phoneNo" );
			}
		}
		
		return "";
	}
	
	public String[] getPayerDetail( String ordnumber )
	{
		Mrecord		appFile = null;
		
		if ( appFile3.equal( ordnumber ) )
			appFile = appFile3;
		else if ( appFile0.equal( ordnumber ) )
			appFile = appFile0;
		else
			return new String[]{"", "", "", "" };
		
		// The payer record in the application person file is keyed by the temporary policy number
		// followed by "P1".
		if ( npeFile0.equal( appFile.get( "tempPolicyNo" ) + "P1" ) )
			return new String[]{ Prename.getAbb( npeFile0.get( "preName" ) ),
								 npeFile0.get( "firstName" ),
								 npeFile0.get( "lastName" ),
								 npeFile0.get( "idNo" ) };
		
		return new String[]{"", "", "", ""};
	}
	
	public String getModeOfPayment( String ordnumber )
	{
		if ( ordFile0.equal( ordnumber ) )
			return ordFile0.get( "mode" );
		else if ( appFile0.equal( ordnumber ) )
			return appFile0.get( "mode" );
		
		return "0";
	}
	
	/**
	 * Converts the stored mode into payments per year: "0" gives 12, "1", "2" and "4" keep their
	 * value, "9" gives "ALL" (single payment plan, handled by the caller), and anything else gives
	 * "0".
	 */
	public String translateModeOfPayment( String mode )
	{
		if (  mode.compareTo( "0" ) == 0 )
			return "12";
		else if ( mode.compareTo( "1" ) == 0 )
			return "1";
		else if ( mode.compareTo( "2" ) == 0 )
			return "2";
		else if ( mode.compareTo( "4" ) == 0 )
			return "4";
		else if ( mode.compareTo( "9" ) == 0 )
			return "ALL";

		return "0";
	}
	
	/**
	 * Checked in order: a prepaid credit record, then a bill payment by transaction code, then a
	 * pay-in record. A bill payment with an unlisted txCode returns "" and never reaches the
	 * pay-in check.
	 */
	public String getPaymentMethod( String ordnumber )
	{
		Mrecord		appFile = null;
		
		if ( appFile3.equal( ordnumber ) )
			appFile = appFile3;
		else if ( appFile0.equal( ordnumber ) )
			appFile = appFile0;
		else
			return "";

		// equalGreat only finds the first key at or after the number, so the temporary policy
		// number is compared again to confirm an exact match.
		if ( preFile1.equalGreat( appFile.get( "tempPolicyNo" ) ) )
		{
			if ( preFile1.get( "tempPolicyNo" ).compareTo( appFile.get( "tempPolicyNo" ) ) == 0 )
				return "Credit";	
		}
		 
		if ( bilFile3.equal( appFile.get( "tempPolicyNo" ) ) )
		{
			String txCode = bilFile3.get( "txCode" );
			if ( txCode.compareTo( "CRC" ) == 0 ) 		// credit card
				return "CR";
			else if ( txCode.compareTo( "HTR" ) == 0 )	// incoming transfer
				return "Transfer";
			else if ( txCode.compareTo( "CLQ" ) == 0 )	// incoming cheque
				return "Cheque";
			else if ( txCode.compareTo( "CSH" ) == 0 )	// incoming cash
				return "Cash";
		}
		else if ( pinFile1.equalGreat( appFile.get( "tempPolicyNo" ) ) )
		{
			if ( pinFile1.get( "tempPolicyNo" ).compareTo( appFile.get( "tempPolicyNo" ) ) == 0 )
			{
				if ( pinFile1.get( "transType" ).compareTo( "REF" ) == 0 ||	// incoming refund
					 pinFile1.get( "transType" ).compareTo( "HTR" ) == 0 )
					return "Transfer";
				else if ( pinFile1.get( "transType" ).compareTo( "CLQ" ) == 0 )	// incoming cheque
					return "Cheque";
				else if ( pinFile1.get( "transType" ).compareTo( "CRC" ) == 0 )	// incoming credit card
					return "Credit";
				else															// incoming cash && 'CSH'
					return "Cash";
			}
		}	

		return "";
	}

	
	public String getTotalPremium( String ordnumber )
	{
		Mrecord		appFile = null;
		
		if ( appFile3.equal( ordnumber ) )
			appFile = appFile3;
		else if ( appFile0.equal( ordnumber ) )
			appFile = appFile0;
		else
			return "0";

		return appFile.get( "totalPremium" );
	}
	
	/**
	 * Annual premium is total premium times payments per year, e.g. 1000 with mode "0" gives 1000
	 * × 12 = 12000. For mode "ALL" it multiplies by the plan's pay years instead. An unknown mode
	 * translates to "0", so the product is zero.
	 */
	public String getAnnualPremium( String ordnumber )
	{
		String totalPremium	= getTotalPremium( ordnumber );
		String mode			= translateModeOfPayment( getModeOfPayment( ordnumber ) );

		if ( mode.trim().length() == 0 || mode.compareTo( "ALL" ) == 0 )
		{
			if ( mode.compareTo( "ALL" ) == 0 )
			{
				mode = getPayYear( ordnumber );
				return M.multiply( totalPremium, mode, 0 ); 
			}
			
			return "0";
		}

		return M.multiply( totalPremium, mode, 0 ); 
	}
	
	public String getInsuredAge( String ordnumber )
	{
		if ( ordFile0.equal( ordnumber ) )
			return ordFile0.get( "insuredAge" );
		else if ( insFile0.equal( ordnumber ) )
			return insFile0.get( "age" );
		
		return "0";
	}
	
	/**
	 * Pay years come from the plan spec for the insured's age; the age is the stored insuredAge
	 * for master policies or the insured record's age for applications.
	 */
	public String getPayYear( String ordnumber )
	{
		String planCode = "";
		
		if ( ordFile0.equal( ordnumber ) )
			planCode	= ordFile0.get( "planCode" );
		else if ( appFile0.equal( ordnumber ) )
			planCode	= appFile0.get( "planCode" );
		else
			return "0";
		
		TLPlan   planSpec 	= PlanSpec.getPlan( planCode );
		String	 age		= getInsuredAge( ordnumber );
		
		return planSpec.payYear( age );	
	}
	
	/**
	 * Looks for the latest payment, starting from genDate's year and moving back one year at a
	 * time. It skips years whose bank transaction file does not exist, and returns from the first
	 * year that holds any transaction for the temporary policy number.
	 */
	public String[] getLatestPaid( String ordnumber )
	{
		try 
		{
			Mrecord		appFile = null;
			
			if ( appFile3.equal( ordnumber ) )
				appFile = appFile3;
			else if ( appFile0.equal( ordnumber ) )
				appFile = appFile0;
			else
				return new String[]{"", "" };
		
			String year 			= genDate.substring( 0, 4 );
			boolean fileExist		= false;
			String[] paid			= new String[]{ "", "" };
			
			while( year.compareTo( "0" ) > 0 ) 
			{
				if ( !CFile.isFileExist( "banktrans" + year + "@adc" ))
				{	
					year = M.subnum( year, "1" );
				}
				else
				{
					Mrecord tranFile	= CFile.opens( "banktrans" + year + "@adc" );

					// Transactions are keyed by temporary policy number plus a three-digit
					// sequence starting at "001"; the loop continues while policyRef still
					// matches.
					for( boolean next = tranFile.equal( appFile.get( "tempPolicyNo" ) + "001" ); 
							next  && tranFile.get( "policyRef" ).compareTo( 
													appFile.get( "tempPolicyNo" ) ) == 0;
							next = tranFile.next() )
					{
						fileExist = true;
						
						// Keeps the transaction with the greatest mmdd. For example, records dated
						// 0105 and 0610 in the 2023 file give {"20230610", premium of the 0610
						// record}.
						if ( paid[0].trim().length() == 0 ||
						     paid[0].substring( 4, 8 ).compareTo( tranFile.get( "mmdd" ) ) < 0 )
						{
							paid[0] = year + tranFile.get( "mmdd" );  // payment date
							paid[1] = tranFile.get( "premium" );		// payment amount
						} 
					} 
					
					if ( fileExist )
						return paid;
					
					// A year whose file exists but holds no matching transaction is also passed
					// over, and the search continues until the year reaches "0".
					year = M.subnum( year, "1" );
				}
			}
		} 
		catch ( Exception e ) 
		{
			e.printStackTrace();
		}

		// Returned when no year has a matching transaction, or after an exception.
		return new String[]{ "00000000", "0" };
	}

	public String getNextDueDate( String ordnumber )
	{
		if ( ordFile0.equal( ordnumber ) )
			return ordFile0.get( "dueDate" );
		
		return "00000000";
	}

	/**
	 * Uses the same movement key rule as getPolicyStatusDesc: bank code plus the temporary policy
	 * number for appFile3 keys, or plus ordnumber otherwise.
	 */
	public String getIssueDate( String ordnumber )
	{
		String bank	= getBank( ordnumber )[0];
		String tmp	= ordnumber;
		
		if ( appFile3.equal( ordnumber ) )
			tmp = appFile3.get( "tempPolicyNo" );
		
		if ( movFile0.equal( bank + tmp ) )
			return movFile0.get( "issueDate" );

		return "00000000";
	}
	
	public String getCancelDate( String ordnumber )
	{
		String bank	= getBank( ordnumber )[0];
		String tmp	= ordnumber;
		
		if ( appFile3.equal( ordnumber ) )
			tmp = appFile3.get( "tempPolicyNo" );
		
		if ( movFile0.equal( bank + tmp ) )
			return movFile0.get( "cancelDate" );
		
		return "00000000";
	}

	/**
	 * The master contact email is tried first. The bank application detail record is checked
	 * afterwards whether or not ordnumber was a master policy, so it serves as the fallback.
	 */
	public String getContactEmail( String ordnumber )
	{
		if ( ordFile0.equal( ordnumber ) )
		{
			String addressID = ordFile0.get( "contactAddressID" );
			if ( maiFile0.equalGreat( addressID ) )
				if ( maiFile0.get( "addressID" ).compareTo( addressID ) == 0 ) 
					return maiFile0.get( "emailAddress" );
		}
	
		if ( bapFile0.equal( ordnumber ) )
			return bapFile0.get( "contactEmail" );
		
		return "";
	}
	
	public String getSum( String ordnumber )
	{
		if ( ordFile0.equal( ordnumber ) )
		{
			return ordFile0.get( "sum" );
		}
		else if ( nriFile0.equal( ordnumber + M.stou( "\u00aa\u00c7" ) ) )
		{
			return nriFile0.get( "sum" );
		}
		
		return "0";
	}
	
	/**
	 * Memo lines come from the GetMemo helper for this bank code and number; any exception yields
	 * an empty Vector, which getApplicationStatusDesc reads as having no memos.
	 */
	public Vector getMemo( String ordnumber )
	{
		try
		{
			String bank	= getBank( ordnumber )[0];
			return getMemo.getMemo( bank, ordnumber );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		
		return new Vector();
	}
	
	/**
	 * @param from date "yyyymmdd"
	 * @param to date "yyyymmdd"
	 * @return int no of working day
	 */
	public int countWorkingDay( String tFrom, String tTo )
	{
		try
		{
			Mrecord holiFile0	= null;
			String	d1 			= tFrom.substring( 0, 4 );
			String	d2 			= tTo.substring( 0, 4 );

			Vector	v	= new Vector();
			v.add( d1 );
			// Builds the list of years to visit, e.g. 20231229 to 20240102 gives 2023 and 2024.
			while( d1.compareTo( d2 ) < 0 )
			{
				d1 = M.addnum( d1, "1" );
				v.add( d1 );
			}

			int day = 0;

			d1 = tFrom;
			for( int i = 0; i < v.size(); i++ )
			{
				String year	= (String)v.get( i );
				
				if ( !CFile.isFileExist( "holi" + year + "@cbranch" ) )
					return -1;
				
				holiFile0 	= CFile.opens( "holi" + year + "@cbranch" );
				// d1 carries over between years, so each year's loop resumes where the previous
				// one stopped and opens that year's holiday file. For example, 20231229 to
				// 20240102 counts Fri 29 Dec, skips 30 and 31 Dec as the weekend, skips 1 Jan if
				// the 2024 file holds "H0101", and counts 2 Jan, giving 2.
				for( ; M.cmps( d1, tTo ) <= 0 && d1.substring(0, 4).compareTo( year ) == 0 ;
					   d1 = M.nextdate( d1, 1 ) )
				{
					int wDay = DateInfo.dayOfWeek( d1 );
					if ( wDay == Calendar.SUNDAY  ||
						 wDay == Calendar.SATURDAY||
						 holiFile0.equal( "H" + d1.substring(4) ) )
							continue;
					day++;
				}
			}
	
			return day;
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Buckets a pending-day count; values above 60 use the label converted by M.stou, and negative
	 * values give "-".
	 */
	public String getGroupPendingDay( int day )
	{
		if (  0 <= day && day <= 6 )
			return "0-6";
		else if (  7 <= day && day <= 15 )
			return "7-15";
		else if ( 16 <= day && day <= 30 )
			return "16-30";
		else if ( 31 <= day && day <= 45 )
			return "31-45";
		else if ( 46 <= day && day <= 60 )
			return "46-60";
		else if ( 60 < day )
			return M.stou( "60 \u00a2\u00d6\u00e9\u00b9\u00e4\u00bb" );
			
		return "-";
	}
	
	public String getAppFirstPaid( String ordnumber )
	{
		try
		{
			Mrecord		appFile = null;
			
			if ( appFile3.equal( ordnumber ) )
				appFile = appFile3;
			else if ( appFile0.equal( ordnumber ) )
				appFile = appFile0;
			else
				return "0";
				
			// Reads totalPaid from the monthly application file named by yymm; a missing file or
			// application number, or an exception, gives "0".
			String appFileName = "appln" + appFile.get( "yymm" ) + "@cunderwrite";
			if ( !CFile.isFileExist( appFileName ) )
				return "0";
			
			Mrecord applnFile0	= CFile.opens( appFileName );
			if ( !applnFile0.equal( appFile.get( "applicationNo" ) ) )
				return "0";

			return applnFile0.get( "totalPaid" );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		
		return "0";
	}

	/**
	 * Returns a one-letter code and a word. The movement record is keyed by the special
	 * BankAssure.UOB code, not by the bank from getBank.
	 */
	public String[] getApplicationStatusDesc( String ordnumber )
	{
		try
		{
			Mrecord		appFile = null;
			
			if ( appFile3.equal( ordnumber ) )
				appFile = appFile3;
			else if ( appFile0.equal( ordnumber ) )
				appFile = appFile0;
			else
				return new String[]{"", ""};
				
			String yymm		= appFile.get( "yymm" );
			String appNo	= appFile.get( "applicationNo" );
			String tempNo	= appFile.get( "tempPolicyNo" );
				
			String appFileName = "appln" + yymm + "@cunderwrite";
			if ( !CFile.isFileExist( appFileName ) )
				return new String[]{"", ""};
			
			Mrecord applnFile0	= CFile.opens( appFileName );
			if ( !applnFile0.equal( appNo ) )
				return new String[]{"", ""};

			if ( !movFile0.equal( BankAssure.UOB + tempNo ) )
				return new String[]{"", ""};
			
			System.out.println( tempNo + " issue:" + movFile0.get( "issueDate" ) 
						+ " cancel:" + movFile0.get( "cancelDate" ) );
			
			// Cancel needs both the issue and cancel dates to be non-zero and on or before
			// genDate, and this check overrides every application status below.
			if ( genDate.compareTo( movFile0.get( "issueDate" ) ) >= 0 &&
				 genDate.compareTo( movFile0.get( "cancelDate" ) ) >= 0 && 
				 !M.itis( movFile0.get( "issueDate" ), '0' ) &&
				 !M.itis( movFile0.get( "cancelDate" ), '0' ) )
				return new String[]{ "C", "Cancel" }; 
				
			// Status P or M maps to Approve; A, B or Z map to Reject; C maps to Withdraw.
			if ( applnFile0.get( "status" ).compareTo( "P" ) == 0 || 
				 applnFile0.get( "status" ).compareTo( "M" ) == 0 )
				return new String[]{ "A", "Approve" };
				
			if ( applnFile0.get( "status" ).compareTo( "A" ) == 0 || 
				 applnFile0.get( "status" ).compareTo( "B" ) == 0 ||
				 applnFile0.get( "status" ).compareTo( "Z" ) == 0 )
				return new String[]{ "R", "Reject" };
			
			if ( applnFile0.get( "status" ).compareTo( "C" ) == 0 )
				return new String[]{ "W", "Withdraw" };
			
			if ( applnFile0.get( "status" ).compareTo( "N" ) == 0 )
			{
				// A new application (status N) counts as Submit once it has any memo, and as
				// Pending otherwise.
				if ( getMemo( tempNo ).size() == 0 )
					return new String[]{ "P", "Pending" };
				else
					return new String[]{ "S", "Submit" };
			}
							
			// Any other status is passed through together with its description from UNW.appStatus.
			return new String[]{ applnFile0.get( "status" ), UNW.appStatus( applnFile0.get( "status" ) ) };
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		
		return new String[]{"", ""};
	}
	
	/**
	 * Returns the salesperson's employee ID and name parts from the distributor file. Unlike
	 * getBank, a master key whose salesperson is missing still falls through to the application
	 * file.
	 */
	public String[] getStaff( String applicationNo )
	{
		if ( ordFile0.equal( applicationNo ) )
		{
			if ( disFile0.equal( ordFile0.get( "salesID" ) ) )
				return new String[]{ disFile0.get( "employeeID" ), disFile0.get( "preName" ), 
									 disFile0.get( "firstName" ), disFile0.get( "lastName" ) };
		}
		
		if ( appFile0.equal( applicationNo ) )
		{
			if ( disFile0.equal( appFile0.get( "salesID" ) ) )
				return new String[]{ disFile0.get( "employeeID" ), disFile0.get( "preName" ), 
									 disFile0.get( "firstName" ), disFile0.get( "lastName" ) };
		}
		
		return new String[]{ "", "", "", "" };
	}

	public String[] getRefer( String ordNumber )
	{
		Mrecord		appFile = null;
		
		if ( appFile3.equal( ordNumber ) )
			appFile = appFile3;
		else if ( appFile0.equal( ordNumber ) )
			appFile = appFile0;
		else
			return new String[]{ "", "", "", "" };
		
		// appFile0 is re-found by the temporary policy number so that originSalesID, the original
		// salesperson, comes from that application record.
		if ( appFile0.equal( appFile.get( "tempPolicyNo" ) ) )
		{
			if ( disFile0.equal( appFile0.get( "originSalesID" ) ) )
				return new String[]{ disFile0.get( "employeeID" ), disFile0.get( "preName" ), 
										 disFile0.get( "firstName" ), disFile0.get( "lastName" ) };
		}
			
		return new String[]{"", "", "", ""};
	}
}
