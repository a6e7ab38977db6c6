/*
 * Gathers the rows for the iBank policy-issue report over a date range. The range is split into
 * yyyyMM months, and each month's daily table is read for iBank rows between the right days. Each
 * row's policy number is then joined across application, insured, rider, distributor, employee and
 * branch lookups into an eleven-column String array. A month whose table cannot be opened is
 * skipped, and a policy missing its application, insured or rider record is dropped. Missing
 * distributor, employee or branch data is replaced with blank beans so the row is still reported.
 */
package rte.bl.adc.report.ibank;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.ArrayList;
import java.util.Iterator;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cumis.BranchdetailBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cumis.BranchdetailDAO;
import rte.bl.dataaccess.cunderwrite.DailyYYYYMMDAO;
import rte.bl.dataaccess.cunderwrite.DistributorDAO;
import rte.bl.dataaccess.cunderwrite.DistributorEmployeeDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SearchPolicyIssue
{
	/**
	 * Expects start and end dates as the first two arguments, and only runs the search, with no
	 * report output beyond the console log.
	 */
	public static void main(String args[])
	{
		SearchPolicyIssue searcher = new SearchPolicyIssue();
		try
		{
			searcher.searchByPolicyDate( UserInfo.getInstance() , args[0] , args[1] );
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(-1);
		}
	}

	/**
	 * Package-private entry used by both RteSearchPolicyIssue and RunApproveReport; dates are
	 * yyyyMMdd strings and the result is empty when no month or row matches.
	 */
	ArrayList<String[]> searchByPolicyDate( UserInfo user , String sdate , String edate ) throws Exception
	{
		ArrayList<String[]> dataL = new ArrayList<String[]>();
		ArrayList<String> yyyymmL = this.getYYYYMMList( sdate , edate );
		// The lookup objects are built once and reused for every month and row.
		SelectDailyYYYYMMCunderwrite selectDaily = new SelectDailyYYYYMMCunderwrite();
		CbranchCenter cbranchDAO = new CbranchCenter();
		DistributorDAO disDAO =new DistributorDAO( user );
		DistributorEmployeeDAO demDAO = new DistributorEmployeeDAO( user );
		BranchdetailDAO branchDetDAO = new BranchdetailDAO( user );
		
		Iterator<String> it = yyyymmL.iterator();
		while( it.hasNext() )
		{
			String yyyymm = it.next();
			System.out.println("search in > "+yyyymm);
			DailyYYYYMMDAO dailyDAO = null;
			// A failure to open one month's table is logged and that month skipped, so the search
			// goes on with the other months.
			try
			{
				dailyDAO = new DailyYYYYMMDAO( user , yyyymm );
			}
			catch( Exception e )
			{
				System.out.println("CAN NOT OPEN daily"+yyyymm+"@cunderwrite");
				e.printStackTrace();
				continue;
			}

			// Day bounds are narrowed only in the first and last months; for 20240115 to 20240310
			// the months read days 15-31, 01-31 and 01-10, with "31" as a fixed upper bound in
			// every month.
			String sday = "01" , eday="31";

			if( sdate.startsWith( yyyymm ) ) sday = sdate.substring( 6 , 8 );
			if( edate.startsWith( yyyymm ) ) eday = edate.substring( 6 , 8 );

			XTempList tmp = selectDaily.selectByRegionBetweenPolicyDate( yyyymm , BankAssure.TLBRANCH_IBANK , sday , eday );

			// first and next each report whether a current row exists, so an empty result runs the
			// body zero times.
			for( boolean hasRow = tmp.first() ; hasRow ; hasRow = tmp.next() )
			{
				System.out.println("\tfound > "+tmp.get("policyNo"));
				NbapplicationBean nbBean = cbranchDAO.getNbapplicationByPolicyNo( user , tmp.get("policyNo") );
				if( nbBean == null )
				{
					System.out.println("CAN NOT FOUND "+tmp.get("policyNo")+" in nbapplication@cbranch");
					continue;
				}

				NbinsuredBean inBean = cbranchDAO.getNbinsuredByTempPolicyNo( user , nbBean.getTempPolicyNo() );
				if( inBean == null )
				{
					System.out.println("CAN NOT FOUND "+nbBean.getTempPolicyNo()+" in nbinsured@cbranch");
					continue;
				}

				// The rider is found by temporary policy number and a fixed contract code, and its
				// sum fills column 3.
				NbriderBean riBean = cbranchDAO.getNbriderByContract( user , nbBean.getTempPolicyNo() , M.stou("\u0e0a\u0e27") );
				if( riBean == null )
				{
					System.out.println("CAN NOT FOUND "+nbBean.getTempPolicyNo()+" in nbrider@cbranch");
					continue;
				}

				PrimaryKey disKey = new PrimaryKey();
				disKey.addKey( "salesID" , nbBean.getSalesID() );
				DistributorBean disBean = disDAO.equal( disKey );

				if( disBean == null )
				{
					System.out.println("CAN NOT FOUND "+nbBean.getSalesID()+" in distributor@cunderwrite");
					disBean = DistributorBean.newInstance();
				}

				// The employee key is the distributor's employee ID cut to its last seven trimmed
				// characters behind a leading "0", so an 11-character ID ending in 2345678 gives
				// "02345678".
				PrimaryKey demKey = new PrimaryKey();
				demKey.addKey("companyCode", BankAssure.IBANK );
				
				// employee ID key is "0" followed by at most the last 7 characters
				demKey.addKey("employeeID", "0"+(disBean.getEmployeeID().trim().length() > 7?disBean.getEmployeeID().trim().substring(disBean.getEmployeeID().trim().length()-7,disBean.getEmployeeID().trim().length()):disBean.getEmployeeID().trim()));
				
				// The log prints the untrimmed ID, so it can differ from the key actually looked
				// up.
				System.out.println("demDAO eq "+BankAssure.IBANK+" 0"+disBean.getEmployeeID());
				
				DistributorEmployeeBean demBean = demDAO.equal( demKey );

				if( demBean == null )
				{
					System.out.println("CAN NOT FOUND 0"+disBean.getEmployeeID()+" in distributorEmployee@cunderwrite");
					demBean = DistributorEmployeeBean.newInstance();
				}

				// The parent distributor is read by strID on key number 3, and its first name is
				// used only when no branch detail is found.
				PrimaryKey disKey2 = new PrimaryKey();
				disKey2.addKey("strID", disBean.getParentStrID() );
				disKey2.setKeyNumber(3);

				DistributorBean disBean2 = disDAO.equal(disKey2);
				if( disBean2 == null )
				{
					System.out.println("CAN NOT FOUND "+disBean.getParentStrID()+" in distributorBean@cunderwrite(3)");
					disBean2 = DistributorBean.newInstance();
				}

				PrimaryKey branchKey = new PrimaryKey();
				// The branch code is characters 6 to 8 of the parent strID, so a parent strID
				// shorter than nine characters throws and ends the whole search.
				branchKey.addKey( "branchCode" , disBean.getParentStrID().substring( 6, 9) );
				BranchdetailBean branchDetBean = branchDetDAO.equal( branchKey );

				String branchName = branchDetBean==null?disBean2.getFirstName():branchDetBean.getBranchName();


				// The month is put in front of the row's policyDate value, and this combined
				// string goes into column 5.
				String policyDate = yyyymm + ""+tmp.get("policyDate");

				System.out.println("RECORD -> ");
				System.out.println("\t > "+inBean.getFirstName()+" "+inBean.getLastName());
				System.out.println("\t > "+inBean.getIdNo());
				System.out.println("\t > "+this.getPlanName(nbBean.getPlanCode()));
				System.out.println("\t > "+riBean.getSum());
				System.out.println("\t > "+nbBean.getTotalPremium());
				System.out.println("\t > "+DateInfo.formatDate( 1 , policyDate ));
				System.out.println("\t > "+disBean.getFirstName()+" "+disBean.getLastName());
				System.out.println("\t > "+demBean.getEmployeeID());
				System.out.println("\t > "+demBean.getLicenseNo());
				System.out.println("\t > "+branchName);
				System.out.println("\t > "+disBean.getParentStrID().substring(4,9));
				System.out.println("\n");

				
				// Column order matters, since the report reads by index; column 10 takes
				// characters 4 to 8 of the parent strID, which overlaps the branch code.
				dataL.add( new String[]{
					/*0*/		inBean.getFirstName()+" "+inBean.getLastName(),
					/*1*/		inBean.getIdNo(),
					/*2*/		this.getPlanName(nbBean.getPlanCode()), 
					/*3*/		riBean.getSum(),
					/*4*/		nbBean.getTotalPremium(),
					/*5*/		policyDate,
					/*6*/		disBean.getFirstName()+" "+disBean.getLastName(),
					/*7*/		demBean.getEmployeeID(),
					/*8*/		demBean.getLicenseNo(),
					/*9*/		branchName,
					/*10*/		disBean.getParentStrID().substring(4,9)
				});
			}
		}
		return dataL;
	}

	/**
	 * Adds sdate's yyyyMM, then steps one month at a time while its month is at or before edate's.
	 * For example, 20240115 to 20240310 gives 202401, 202402, 202403. The list is empty when sdate's
	 * month is after edate's.
	 */
	private ArrayList<String> getYYYYMMList( String sdate , String edate )
	{
		ArrayList<String> l = new ArrayList<String>();
		String rdate = sdate;
		// Six-digit yyyyMM strings compare as strings in month order.
		while( rdate.substring( 0 , 6 ).compareTo( edate.substring( 0 , 6 ) ) <= 0 )
		{
			l.add( rdate.substring( 0 , 6 ) );
			rdate = DateInfo.nextMonth( rdate , 1 );
		}
		return l;
	}

	/**
	 * Falls back to the raw plan code when PlanSpec has no plan for it.
	 */
	private String getPlanName( String planCode )
	{
		TLPlan tlp = PlanSpec.getPlan( planCode );
		if( tlp == null ) return planCode;
		return tlp.name();
	}
}
