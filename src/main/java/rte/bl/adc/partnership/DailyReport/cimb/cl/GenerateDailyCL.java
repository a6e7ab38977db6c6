/*
 * Builds a year-to-date daily case report from bank movement records whose application has owner
 * branch BankAssure.TLBRANCH_CIMB_TLP. generate derives the start of the year from the end date
 * and seeds branch counters in a DailyDataBeanSet. It then walks every movement record and runs
 * six status tests in a fixed order: submit, issue, reject, cancel, pending and memo. Each passing
 * test adds the case to month-to-date and year-to-date lists and bumps counters in that shared
 * dataset. The finished dataset feeds two Excel builders, whose file names are kept for the
 * getters, and is then serialized to a fixed temp file.
 */
package rte.bl.adc.partnership.DailyReport.cimb.cl;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.bancamodel.cimb.dailyreport.cl.CaseDetailBean;
import layout.bean.bancamodel.cimb.dailyreport.cl.DailyDataBeanSet;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.adc.partnership.DailyReport.cimb.cl.condition.IsCancel;
import rte.bl.adc.partnership.DailyReport.cimb.cl.condition.IsIssue;
import rte.bl.adc.partnership.DailyReport.cimb.cl.condition.IsPending;
import rte.bl.adc.partnership.DailyReport.cimb.cl.condition.IsReject;
import rte.bl.adc.partnership.DailyReport.cimb.cl.condition.IsSubmit;
import rte.bl.adc.partnership.DailyReport.cimb.cl.detail.DetailFillter;
import rte.bl.adc.partnership.DailyReport.cimb.cl.detail.DetailMemoFillter;
import rte.bl.adc.partnership.DailyReport.cimb.cl.search.CaseListing;
import rte.bl.adc.partnership.DailyReport.cimb.cl.search.InitialBranchCounter;
import rte.bl.underwrite.datarequest.CbranchCenter;

import utility.adc.excel.cimb.cl.CreateDailyCIMBCLCMGExcel;
import utility.adc.excel.cimb.cl.CreateDailyCIMBCLExcel;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

class GenerateDailyCL {
	/**
	 * The instance from UserInfo.getInstance() is replaced by the constructor argument, so the
	 * application lookups in generate use the caller's user.
	 */
	private UserInfo 				user = UserInfo.getInstance();
	private CbranchCenter			cb = new CbranchCenter();
	/**
	 * The condition objects are created once and reused for every record; each one keeps the date
	 * it found, so its getter must be read right after its test and before the next record.
	 */
	private IsSubmit				isSubmit = new IsSubmit();
	private IsIssue					isIssue = new IsIssue();
	private IsCancel				isCancel = new IsCancel();
	private IsReject				isReject = new IsReject();
	private IsPending				isPending = new IsPending();
	private DetailFillter			detFillter = new DetailFillter();
	private DetailMemoFillter		detMemoFillter = new DetailMemoFillter();
	private InitialBranchCounter	initBraCounter = new InitialBranchCounter();
	private String 					sdate;
	private String					edate;
	/**
	 * Both lists grow with each call to generate, one file name per call, and are never cleared.
	 */
	private ArrayList<String>		fileDailyCLList = new ArrayList<String>();
	private ArrayList<String>		fileDialyCLCMGList = new ArrayList<String>();

	GenerateDailyCL(UserInfo user) {
		this.user = user;
	}

	/**
	 * edate must be a date string that starts with a four-digit year, such as YYYYMMDD, which
	 * gives a period start of YYYY0101; a string shorter than four characters makes substring
	 * throw before any work is done.
	 */
	void generate(String edate) throws Exception {
		String sdate = edate.substring(0,4) + "0101";
		this.sdate = sdate ;
		this.edate = edate ;
		DailyDataBeanSet dataSet = new DailyDataBeanSet();
		dataSet.setStartDate(sdate);
		dataSet.setEndDate(edate);
		
		// Branch counters are set up before the loop, because every matching case increments them
		// through dataSet.
		initBraCounter.initBranchCounter(dataSet);
		
		XTempList list = null ;

		System.out.println( "Retriving bankmovement all CIMB TLP ..." );
		long start = System.currentTimeMillis();
		list = (new CaseListing()).listAllFromBankmovement() ;
		long end = System.currentTimeMillis();
		System.out.println( "Time Using for retrive bankmovement >> " + ( end - start ) + " milis" );

		int count = 0 ;

		for ( boolean b = list.first(); b; b = list.next() ) {
			long t1 = System.currentTimeMillis();
			// An empty record built from a new bean receives the list's current row and is
			// converted back into a populated BankmovementBean.
			BankmovementBean bankmovementBean = BankmovementRecord.getBankmovementBean( list.getRecord( BankmovementRecord.getRecord( BankmovementBean.newInstance() ) ) ); 
			NbapplicationBean nbapplicationBean  = cb.getNbapplicationByTempPolicyNo( user, bankmovementBean.getTempPolicyNo() );
			// Movements with no matching application, or with an application owned by another
			// branch, are skipped without being counted.
			if ( nbapplicationBean == null ) continue ;
			if ( !nbapplicationBean.getCaseOwnerBranch().equals( BankAssure.TLBRANCH_CIMB_TLP ) ) continue ;
			// A new CaseDetailBean is made for each record, but the same object can go into
			// several lists, so later changes such as memo details show in every list that holds
			// it.
			CaseDetailBean cdBean = new CaseDetailBean() ;
			// The queue date is the default submit date; a passing submit test replaces it, and
			// the pending and memo tests always read it.
			cdBean.setSubmitDate(bankmovementBean.getQueueDate());
//-------------------- Start Checking ---------
			System.out.println( "\nCHECKING... " + nbapplicationBean.getTempPolicyNo() );
			// This flag makes fillDetail run at most once per case, on the first test that
			// matches; later tests reuse the filled branch, plan and premium.
			boolean isDetailFilled = false ;
//------SUBMIT
			if ( isSubmit.isSubmit( sdate, edate, bankmovementBean.getSubmitApp(), bankmovementBean.getFaxApp() ) ) {
				System.out.println( "\tit is SUBMIT" );
				if ( !isDetailFilled ) detFillter.fillDetail( bankmovementBean.getTempPolicyNo(), cdBean, edate );
				isDetailFilled = true ;
				cdBean.setSubmitDate( isSubmit.getSubmitDate() );
				cdBean.setSubmitMTD( isMTD( edate, isSubmit.getSubmitDate() ) );
				cdBean.setSubmitYTD( isYTD( edate, isSubmit.getSubmitDate() ) );
				if ( cdBean.isSubmitMTD() ) {
					System.out.println( "\t-MTD " + cdBean.getBranchGroup() + " " + cdBean.getBranchCode() );
					dataSet.addSubmitListMTD(cdBean);
					// Counter slots are paired by status, with the year-to-date slot seven above
					// the month-to-date one: submit 1/8, issue 2/9, cancel 3/10, reject 4/11,
					// pending 6/13, memo 7/14.
					dataSet.increaseCaseBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),(short)1);
					dataSet.increasePremiumBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),cdBean.getTotalPremium(),(short)1);
				}
				if ( cdBean.isSubmitYTD() ) {
					System.out.println( "\t-YTD " + cdBean.getBranchGroup() + " " + cdBean.getBranchCode() );
					dataSet.addSubmitListYTD(cdBean);
					dataSet.increaseCaseBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),(short)8);
					dataSet.increasePremiumBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),cdBean.getTotalPremium(),(short)8);
				}
			}
//------ISSUE
			if ( isIssue.isIssue( sdate, edate, bankmovementBean.getIssueDate(), nbapplicationBean.getPayDate() ) ) {
				System.out.println( "\tit is ISSUE" );
				if ( !isDetailFilled ) detFillter.fillDetail( bankmovementBean.getTempPolicyNo(), cdBean, edate );
				isDetailFilled = true ;
				cdBean.setIssueDate( isIssue.getIssueDate() );
				cdBean.setIssueMTD( isMTD( edate, isIssue.getIssueDate() ) );
				cdBean.setIssueYTD( isYTD( edate, isIssue.getIssueDate() ) );
				if ( cdBean.isIssueMTD() ) {
					System.out.println( "\t-MTD " + cdBean.getBranchGroup() + " " + cdBean.getBranchCode() );
					dataSet.addIssueListMTD(cdBean);
					dataSet.increaseCaseBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),(short)2);
					dataSet.increasePremiumBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),cdBean.getTotalPremium(),(short)2);
				}
				if ( cdBean.isIssueYTD() ) {
					System.out.println( "\t-YTD " + cdBean.getBranchGroup() + " " + cdBean.getBranchCode() );
					dataSet.addIssueListYTD(cdBean);
					dataSet.increaseCaseBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),(short)9);
					dataSet.increasePremiumBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),cdBean.getTotalPremium(),(short)9);
				}
			}
//-------REJECT
			if ( isReject.isReject( sdate, edate, bankmovementBean.getCancelDate(), nbapplicationBean.getApplicationNo() ) ) {
				System.out.println( "\tit is REJECT" );
				if ( !isDetailFilled ) detFillter.fillDetail( bankmovementBean.getTempPolicyNo(), cdBean, edate );
				isDetailFilled = true ;
				cdBean.setRejectDate( isReject.getRejectDate() );
				cdBean.setRejectMTD( isMTD( edate, isReject.getRejectDate() ) );
				cdBean.setRejectYTD( isYTD( edate, isReject.getRejectDate() ) );
				if ( cdBean.isRejectMTD() ) {
					System.out.println( "\t-MTD " + cdBean.getBranchGroup() + " " + cdBean.getBranchCode() );
					dataSet.addRejectListMTD(cdBean);
					dataSet.increaseCaseBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),(short)4);
					dataSet.increasePremiumBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),cdBean.getTotalPremium(),(short)4);
				}
				if ( cdBean.isRejectYTD() ) {
					System.out.println( "\t-YTD " + cdBean.getBranchGroup() + " " + cdBean.getBranchCode() );
					dataSet.addRejectListYTD(cdBean);
					dataSet.increaseCaseBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),(short)11);
					dataSet.increasePremiumBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),cdBean.getTotalPremium(),(short)11);
				}

			}
//-------CANCEL
			if ( isCancel.isCancel( sdate, edate, bankmovementBean.getCancelDate(), nbapplicationBean.getApplicationNo(), nbapplicationBean.getPlanCode(), nbapplicationBean.getPolicyNo() ) ) {
				System.out.println( "\tit is CANCEL" );
				if ( !isDetailFilled ) detFillter.fillDetail( bankmovementBean.getTempPolicyNo(), cdBean, edate );
				isDetailFilled = true ;
				cdBean.setCancelDate( isCancel.getCancelDate() );
				cdBean.setCancelMTD( isMTD( edate, isCancel.getCancelDate() ) );
				cdBean.setCancelYTD( isYTD( edate, isCancel.getCancelDate() ) );
				if ( cdBean.isCancelMTD() ) {
					System.out.println( "\t-MTD " + cdBean.getBranchGroup() + " " + cdBean.getBranchCode() );
					dataSet.addCancelListMTD(cdBean);
					dataSet.increaseCaseBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),(short)3);
					dataSet.increasePremiumBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),cdBean.getTotalPremium(),(short)3);
				}
				if ( cdBean.isCancelYTD() ) {
					System.out.println( "\t-YTD " + cdBean.getBranchGroup() + " " + cdBean.getBranchCode() );
					dataSet.addCancelListYTD(cdBean);
					dataSet.increaseCaseBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),(short)10);
					dataSet.increasePremiumBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),cdBean.getTotalPremium(),(short)10);
				}
				
			}
//--------PENDING
			if ( isPending.isPending( sdate, edate, bankmovementBean.getQueueDate(), cdBean.getIssueDate(), cdBean.getCancelDate() ) ) {
				System.out.println( "\tit is PENDING" );
				if ( !isDetailFilled ) detFillter.fillDetail( bankmovementBean.getTempPolicyNo(), cdBean, edate );
				isDetailFilled = true ;
				cdBean.setPendingDate( isPending.getPendingDate() );
				cdBean.setPendingMTD( isMTD( edate, cdBean.getSubmitDate() ) );
				// Pending year-to-date uses isPendingYTD rather than isYTD, so a case submitted in
				// an earlier year that is still pending counts here as well.
				cdBean.setPendingYTD( isPendingYTD( edate, cdBean.getSubmitDate() ) );
				if ( cdBean.isPendingMTD() ) {
					System.out.println( "\t-MTD " + cdBean.getBranchGroup() + " " + cdBean.getBranchCode() );
					dataSet.addPendingListMTD(cdBean);
					dataSet.increaseCaseBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),(short)6);
					dataSet.increasePremiumBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),cdBean.getTotalPremium(),(short)6);
				}
				if ( cdBean.isPendingYTD() ) {
					System.out.println( "\t-YTD " + cdBean.getBranchGroup() + " " + cdBean.getBranchCode() );
					dataSet.addPendingListYTD(cdBean);
					dataSet.increaseCaseBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),(short)13);
					dataSet.increasePremiumBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),cdBean.getTotalPremium(),(short)13);
				}
				
			}
//--------MEMO
			if ( cdBean.isPendingYTD() ) {
				System.out.println( "\tit is MEMO" );
				if ( !isDetailFilled ) detFillter.fillDetail( bankmovementBean.getTempPolicyNo(), cdBean, edate );
				isDetailFilled = true ;
				cdBean.setMemoDate( cdBean.getPendingDate() );
				cdBean.setMemoMTD( isMTD( edate, cdBean.getSubmitDate() ) );
				cdBean.setMemoYTD( isYTD( edate, cdBean.getSubmitDate() ) );
				// Memo details are filled before the bean is added to the memo lists, so those
				// lists see the memo fields.
				detMemoFillter.fillDetail(bankmovementBean.getTempPolicyNo(),cdBean,edate);
				if ( cdBean.isMemoMTD() ) {
					System.out.println( "\t-MTD " + cdBean.getBranchGroup() + " " + cdBean.getBranchCode() );
					dataSet.addMemoListMTD(cdBean);
					dataSet.increaseCaseBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),(short)7);
					dataSet.increasePremiumBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),cdBean.getTotalPremium(),(short)7);
				}
				if ( cdBean.isMemoYTD() ) {
					System.out.println( "\t-YTD " + cdBean.getBranchGroup() + " " + cdBean.getBranchCode() );
					dataSet.addMemoListYTD(cdBean);
					dataSet.increaseCaseBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),(short)14);
					dataSet.increasePremiumBranchCouter(cdBean.getBranchCode(),cdBean.getPlanCode(),cdBean.getTotalPremium(),(short)14);
				}
			}

//-------------------- End Checking ---------
			long t2 = System.currentTimeMillis();
		}
		
		// Counter info is read only once, after every record has been processed.
		dataSet.branchCounterInfo();

		//Generate CL Report
		CreateDailyCIMBCLExcel excel = new CreateDailyCIMBCLExcel(edate,edate);
		excel.create(dataSet);
		fileDailyCLList.add(excel.getFileName());
		//Generate CMG Report
		CreateDailyCIMBCLCMGExcel excelCMG = new CreateDailyCIMBCLCMGExcel(edate,edate);
		excelCMG.create(dataSet);
		fileDialyCLCMGList.add(excelCMG.getFileName());
		// Each run writes the dataset to the same path and overwrites the previous file;
		// writeObject needs DailyDataBeanSet to be serializable, or it throws
		// NotSerializableException after both Excel files are already written.
		FileOutputStream fos = new FileOutputStream("/tmp/dataset.ser");
		try {
			ObjectOutputStream oos = new ObjectOutputStream(fos); 
			oos.writeObject(dataSet);
			oos.close();
		} finally {
			fos.close();
		}
	}

	/**
	 * Returns true only when both dates pass M.dateok and share their first six characters, the
	 * year and month; an invalid date on either side gives false.
	 */
	private boolean isMTD( String endDate, String targetDate ) {
		if ( !M.dateok(endDate) || !M.dateok(targetDate) ) return false ;
		if ( endDate.substring( 0, 6 ).equals( targetDate.substring( 0, 6 ) ) ) return true ;
		return false ;
	}

	/**
	 * Works like isMTD but compares only the first four characters, so any valid date in the end
	 * date's year matches.
	 */
	private boolean isYTD( String endDate, String targetDate ) {
		if ( !M.dateok(endDate) || !M.dateok(targetDate) ) return false ;
		if ( endDate.substring( 0, 4 ).equals( targetDate.substring( 0, 4 ) ) ) return true ;
		return false ;
	}
	
	/**
	 * Accepts any valid date up to and including endDate, with no lower bound; for equal-length
	 * digit strings in year-month-day order, compareTo order matches date order.
	 */
	private boolean isPendingYTD( String endDate, String targetDate ) {
		if ( !M.dateok(endDate) || !M.dateok(targetDate) ) return false ;
		System.out.println( "date:" + targetDate + " edate:" + endDate + " " + (targetDate.compareTo(endDate) <= 0) );
		if (  targetDate.compareTo(endDate) <= 0 ) return true ;
		return false ;
	}

	/**
	 * Returns the live list, so a caller that changes it also changes what later calls return.
	 */
	ArrayList<String> getFileDailyReportCL() {
		return this.fileDailyCLList;
	}

	ArrayList<String> getFileDailyReportCLCMG() {
		return this.fileDialyCLCMGList;
	}

}
