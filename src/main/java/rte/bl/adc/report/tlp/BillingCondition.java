/*
 * Decides, per bank id, whether today's billing run may send, and holds the billing date range for
 * that run. The constructor records the system date and time as yyyyMMdd and HHmmss strings and
 * takes the initial range from TLPBillingPayment. Some checks overwrite sdate and edate, so the
 * range getters should be read after checkAllowToSend or isAllowCOOPCommission. Most banks are
 * allowed on a fixed day of the month, moved to the nearest earlier working day when that day is a
 * holiday, while TCRB depends on the last working day and the time of day.
 */
package rte.bl.adc.report.tlp;

import java.util.Calendar;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.adc.GetLastWorkDay;
import rte.bl.underwrite.datarequest.CbranchData;
import rte.bl.underwrite.datarequest.GeneralAdminData;

import utility.adc.TLPBillingPayment;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class BillingCondition {

	private String cdate;
	private String ctime;
	private String sdate;
	private String edate;

	/**
	 * Used only by the holiday-table lookup in initRangeDate; setUserInfo replaces it.
	 */
	private UserInfo user = UserInfo.getInstance();


	public static void main( String[] args) 
	{
		BillingCondition x = new BillingCondition( args[0] );
		boolean result = x.checkAllowToSend( args[0] );
		System.out.println("\nrunning status : "+result );
		System.out.println("bank       : "+args[0]);
		System.out.println("is holiday : "+DateInfo.isHoliday( x.getCurrentDate() ));
		System.out.println("cur date   : "+x.getCurrentDate());
		System.out.println("cur time   : "+x.getCurrentTime());
		System.out.println("start date : "+x.getStartDate());
		System.out.println("end date   : "+x.getEndDate());
	}

	public void setUserInfo( UserInfo userInfo )
	{
		this.user = userInfo;

	}

	public BillingCondition( String bankid ) 
	{
		this.initOrdinaryDateToRun( bankid );
	}

	private void initOrdinaryDateToRun( String bankid )
	{	
		System.out.println("initOrdinaryDateToRun "+bankid);
		cdate = DateInfo.sysDate();
		ctime = DateInfo.sysTime(0);
		System.out.println( "sysDate:"+cdate );
		String[] date = TLPBillingPayment.getBillingRangeDate( bankid , cdate );
		sdate = date[0];
		edate = date[1];
		System.out.println( "adjust sdate:"+sdate );
		System.out.println( "adjust edate:"+edate );
	}

	/**
	 * Ids are matched by exact string equality, COOP and COOP2 share one rule, and any other id is
	 * refused.
	 */
	public boolean checkAllowToSend( String bankid )
	{
		if( bankid.compareTo( BankAssure.TCRB ) == 0 )
			return isAllowTCRB();
		else if( bankid.compareTo( BankAssure.BAF ) == 0 )
			return isAllowBAF();
		else if( bankid.compareTo( BankAssure.ORICO ) == 0 )
			return isAllowORICO();
		else if( bankid.compareTo( BankAssure.JMT ) == 0 )
			return isAllowJMT();
		else if( bankid.compareTo( BankAssure.WLC ) == 0 )
			return isAllowWLC();
		else if( ( bankid.compareTo( BankAssure.COOP ) == 0 ) || ( bankid.compareTo( BankAssure.COOP2 ) == 0 ) )
			return isAllowCOOP();
		else if( bankid.compareTo( BankAssure.ISUZU ) == 0 )
			return isAllowISUZU();
		else if( bankid.compareTo( BankAssure.KTC_TMK ) == 0 )
			return isAllowKTC_TMK();
		else
			return false;
	}

	/**
	 * If the last-workday check throws, sending is refused. On a last working day the result is
	 * always true, and only the range depends on the time. On other days the run is allowed only
	 * from 06:00:00 to 07:00:00 inclusive, so "065959" passes and "070001" does not.
	 */
	private boolean isAllowTCRB()
	{
		boolean lastWorkDay;
		try
		{
			lastWorkDay = GetLastWorkDay.checkInLastWorkDay( cdate , "2" );
		}
		catch( Exception e )
		{
			e.printStackTrace();
			return false;
		}

		if( lastWorkDay )
		{
			if( ctime.compareTo("062500") >= 0 && ctime.compareTo("063500") <= 0 )
				return true;
			// outside that window the range is narrowed to the current date only
			sdate = cdate;
			edate = cdate;
			return true;
		}

		if( ctime.compareTo("060000") >= 0 && ctime.compareTo("070000") <= 0 )
			return true;
		else
			return false;
	}

	private boolean isAllowBAF()
	{
		return isAllowAtDayDecs("25");
	}
	
	private boolean isAllowORICO()
	{
		return isAllowAtDayDecs("01");		
	}
		
	private boolean isAllowJMT()
	{
		return isAllowAtDayDecs("05");	
	}
		
	private boolean isAllowWLC()
	{
		return isAllowAtDayDecs("15");	
	}
	
	private boolean isAllowCOOP()
	{
		return isAllowAtDayDecs("27");
	}

	/**
	 * When allowed, the range becomes the whole previous month, from its first day to its last,
	 * replacing the range set by the constructor.
	 */
	public boolean isAllowCOOPCommission()
	{
		boolean flag = isAllowAtDayIncs("01");
		if( flag )
		{
			sdate = DateInfo.nextMonth( cdate , -1 ).substring(0,6)+"01" ;
			edate = DateInfo.lastDayOfMonth( DateInfo.nextMonth( cdate , -1 ) );
		}
		
		return flag;
	}

	private boolean isAllowISUZU()
	{
		return isAllowAtDayDecs("15");
	}
	
	private boolean isAllowKTC_TMK()
	{
		return isAllowAtDayDecs("01");
	}

	/**
	 * The target is day d of this month, or of next month once today is past d. With d "25" and
	 * today the 26th, the target is the 25th of next month. If the target is a holiday, the loop
	 * steps back to the nearest earlier non-holiday, and only that day is allowed.
	 */
	private boolean isAllowAtDayDecs( String d )
	{
		d = M.setlen( d , 2 );
		String targetDate = cdate.substring(0,6) + d;
		if( cdate.substring( 6 , 8 ).compareTo(d) > 0 )
			targetDate = DateInfo.nextMonth( targetDate ,1 );
		System.out.println( "targetDate:"+targetDate );
		String sourceDate = targetDate;
		if( !DateInfo.isHoliday( sourceDate ) )
		{	
			if( cdate.compareTo( targetDate ) == 0 )
				return true;
			else
				return false;
		}

		String prevD = DateInfo.nextDay( targetDate , -1 );
		while( true )
		{
			if( !DateInfo.isHoliday( prevD ) )
			{
				if( cdate.compareTo( prevD ) == 0 )
					return true;
				else
					return false;
			}
			prevD = DateInfo.nextDay( prevD , -1 );
		}
	}

	/**
	 * Today is allowed when it is day d and not a holiday; otherwise the only allowed date is the
	 * working day firstWorkingDay gives for day d of this month.
	 */
	private boolean isAllowAtDayIncs( String d )
	{
		d = M.setlen( d , 2 );

		if( cdate.substring( 6 , 8 ).compareTo(d) == 0 && !DateInfo.isHoliday( cdate ) )
			return true;
			
		String fwd = DateInfo.firstWorkingDay( cdate.substring(0,6) + d , false );

		if( cdate.compareTo( fwd ) == 0 )
			return true;
		else
			return false;
	}

	/**
	 * Both window ends are inclusive, compared as HHmmss strings.
	 */
	private boolean isAllowAtTime( String t1 , String t2 )
	{
		if( ctime.compareTo( t1 ) >= 0 && ctime.compareTo( t2 ) <= 0 )
			return true;
		else
			return false;
	}

	/**
	 * The end is yesterday and the start is the nearest day at or before it that is neither a
	 * weekend nor in that year's holiday table, so sdate equals edate when yesterday was a working
	 * day. Any exception sets both to yesterday.
	 */
	private void initRangeDate()
	{
		try
		{
			edate = DateInfo.nextDay( DateInfo.sysDate(),-1 );
			String yyyy = edate.substring( 0 , 4 );

			CbranchData cbranch = new CbranchData();
			GeneralAdminData adata = new GeneralAdminData();
			String rdate = edate;

			while( true )
			{
				int wday = DateInfo.dayOfWeek( rdate );

				if( wday != Calendar.SUNDAY && wday != Calendar.SATURDAY && adata.getHoliYYYYByDate( user, yyyy , rdate.substring(4) ) == null )
				{
					sdate = rdate;
					break;
				}
				rdate = DateInfo.nextDay( rdate , -1 );
				// The year is refreshed when the walk crosses into the previous year, so holidays
				// are looked up in the right year.
				if( rdate.substring( 0 , 4 ).compareTo( yyyy ) != 0 )
					yyyy = rdate.substring( 0 , 4 );
			}
		}
		catch( Exception e )
		{
			sdate = DateInfo.nextDay( DateInfo.sysDate(),-1 );
			edate = DateInfo.nextDay( DateInfo.sysDate(),-1 );
			e.printStackTrace();
		}
	}

	public String getCurrentDate()
	{
		return cdate;
	}

	public String getCurrentTime()
	{
		return ctime;
	}

	public String getStartDate()
	{
		return sdate;
	}

	public String getEndDate()
	{
		return edate;
	}
}
