/*
 * Builds the day's bank-assurance branch messages for ADC branches of the BAY and CIMB banks and
 * delivers the BAY ones as an emailed spreadsheet. The constructor runs four searches in a fixed
 * order: refusals and cancellations, books sent for further processing, daily approvals, and
 * fax-app approvals. Each search turns a matching record into one message text. It appends BAY
 * records with a blank SME code to the shared TempFile tBay, together with branch name, manager
 * name and mobile phone from getDetailBranch. Each search also rebuilds the shared allPosition
 * array through getPosition. After the searches, makeExcel turns tBay into a workbook, saves it
 * and mails it.
 */
package rte.bl.adc;

import insure.PlanType;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.ReservedpolicyBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DailyYYYYMMBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectApplnYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectFreelookCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectRefuseCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectUbookYYYYCunderwrite;

import utility.cfile.TempFile;
import utility.cfile.XTempList;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.salesco.SalesCo;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Constructing an instance performs the whole run, and main builds exactly one, for the day before
 * its send date.
 */
public class DailySalesCoSMS {

	/**
	 * Passed unchanged as the last argument of scSMS.sendProcess in searchFreelook, and nothing
	 * shown here changes it from 0.
	 */
	int day =0;
	/**
	 * getFreelookMsg cuts longer first names to this length, so a trimmed 30-character name keeps
	 * its first 22 characters.
	 */
	int lenFirstName = 22;
	/**
	 * Upper bound on the whole freelook message, applied after the name has already been cut to
	 * lenFirstName.
	 */
	int maxLenSms = 70;

	/**
	 * One character per bank, and a character's position in this string is its index in
	 * allPosition. BankAssure.charBank(bankCode) must return one of these characters. Otherwise
	 * indexOf gives -1, the array access throws, and the running search stops in its own catch.
	 */
	String allBankFlag = "BC";
	/**
	 * Comma-joined position codes per bank flag. It is replaced by each getPosition call, so its
	 * content depends on the countLevel of the search that ran last.
	 */
	String[] allPosition ;
	/**
	 * Used only by searchFreelook, which sends through it directly instead of writing to tBay.
	 */
	SalesCoSMS scSMS = new SalesCoSMS() ;
	/**
	 * Shared output buffer written by all four searches and read by makeExcel. Its columns have
	 * widths 5, 100, 100, 10 and 300, as declared in the constructor.
	 */
	TempFile tBay; 
	/**
	 * Passed to every center lookup below.
	 */
	UserInfo user = UserInfo.getInstance();
	
	
	public static void main( String[] args ) {
		try {
			String sendDate = "25580106";
			// Every search receives this derived date, not sendDate itself.
			String date = M.nextdate(sendDate, -1);
			System.out.println("DailySalesCoSMS() sendDate = " + sendDate + " date = " + date);
		
			new DailySalesCoSMS(date) ;
			
		} catch( Exception e ) {
			System.out.println( "Exception : " + e.getMessage() );
		} finally {
			// Runs whether or not the constructor threw, so the process ends with status 0 in both
			// cases.
			System.exit(0);	
		}
	}

	/**
	 * The searches must all finish before makeExcel, because each appends to tBay and makeExcel
	 * reads it once. Each search catches its own exceptions and returns the count so far, so one
	 * failing search does not stop the later ones. The outer catch mainly covers TempFile creation
	 * and makeExcel's setup.
	 */
	public DailySalesCoSMS( String date ) {
		int countCancel = 0;
		int countProcess= 0;
		int countFreelook = 0;
		int countApprove = 0;
		int countApproveFax = 0;
		try{
			// Field widths line up with the names by position: a branch code of up to 5
			// characters, a message of up to 300.
			tBay = new TempFile(new String[]{"branchCode","branchName","mngName","phoneNo","message"},
			 				  new int[] {5 , 100 , 100 , 10 , 300});

			countCancel = searchCancel(date);
			countProcess = searchProcess(date);
			countApprove = searchApprove(date);
			countApproveFax = searchApproveFAX(date);

			System.out.println("Before makeExcel");
			makeExcel(date);

			// The counts include CIMB rows and rows with an SME code, which are never written to
			// tBay. So the total can exceed tBay.fileSize(): for example, three BAY rows with a
			// blank SME code plus two CIMB rows give a total of 5 but 3 spreadsheet rows.
			System.out.println("Count of SalesCo SMS Cancel = "+countCancel+" Process = "+ countProcess +
						 " Approve = " + countApprove + " Approve Fax="+ countApproveFax +" Total = " + (countCancel+countProcess+countApprove+countApproveFax));
		}catch(Exception e){
			System.out.println("Exception : "+ e.getMessage());
		}
	}

	/**
	 * Finds fax-app approvals. It scans bank movements by issue date, keeps rows whose
	 * application's first C5 job was sent on the report date and whose policy has no daily record
	 * yet, and builds an approval message tagged as a fax app.
	 */
	int searchApproveFAX( String policyDate ) throws Exception {
		// With 2, getPosition joins the first two position codes of each bank.
		int countLevel = 2;
		String bankCode = "" , bankBranch = "" , position="" ;
		int countApp = 0 ;

		try{
			String issueDate = policyDate ;
			// Fixed at the report date. policyDate moves backward in the day loop, but every row
			// is still compared against this value.
			String approveDate = issueDate;

			// Only this bank code is scanned. BAY and CIMB are still checked per row below, by
			// comparing BankAssure constants with it.
			String[] bkCode = { "025" };
			getPosition(countLevel);
			// Placeholder only: it is overwritten from nbFile before its first use, so at the
			// application query it always equals nbFile.getYymm().
			String yymm = "7777";
			for( int i=0;i< bkCode.length ;i++) {
				bankCode = bkCode[i];

				// step back one day at a time until the last day of a month is reached
				while(true){
					// The scan starts at the report date and stops after processing a last day of
					// a month. Starting on day 5 it queries days 5, 4, 3, 2 and 1, then the last
					// day of the previous month. Starting on a month's last day it queries that
					// day only.
					XTempList bkmFile = new SelectBankmovementAdc().selectByIssueDate( bankCode , policyDate ); 
					boolean ok = bkmFile.first();
					while( ok ) {
						
						// A row is skipped when M.itis finds faxApp to be '0', or when faxApp
						// equals submitApp.
						if( M.itis(bkmFile.get("faxApp"),'0') || bkmFile.get("faxApp").compareTo(bkmFile.get("submitApp"))==0 ) {
							ok = bkmFile.next();
							continue;
						}
						NbapplicationBean nbFile = new CbranchCenter().getNbapplicationByTempPolicyNo( user, bkmFile.get("tempPolicyNo") );
						// The bank test uses the loop's bankCode, not data from the row, so it
						// passes or fails the same way for every row of a bank.
						if( nbFile == null || (BankAssure.BAY.compareTo(bankCode)!=0 
								&& BankAssure.CIMB.compareTo(bankCode)!=0 )) {
							ok = bkmFile.next();
							continue;
						}
						
						if( yymm.compareTo(nbFile.getYymm())!=0 ) {
							yymm = nbFile.getYymm();
						}
						XTempList appFile = new SelectApplnYYMMCunderwrite().selectByApplicationNo(yymm,nbFile.getApplicationNo());
						// An application missing from the monthly application table is logged and
						// skipped.
						if( appFile.isEmpty() ) {
							System.out.println("===Not found in appFile YYMM:"+nbFile.getYymm()+" appNo:"+nbFile.getApplicationNo());
							ok = bkmFile.next();
							continue;
						}
						// check send date
						XTempList jobFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(yymm, nbFile.getApplicationNo());
						// Reset for each row, so a send date found for an earlier application is
						// not reused.
						issueDate = "";
						boolean st = jobFile.first();
						while(st) {
							// Only the first C5 job in the returned order supplies the send date;
							// later C5 jobs are ignored.
							if( jobFile.get("processNo").compareTo("C5")==0 ) {
								issueDate = jobFile.get("sendDate");
								break;
							}
							st = jobFile.next();	
						}
							
						// Applications whose C5 job was not sent on the report date are skipped,
						// whichever day of the backward scan found the movement row.
						if( issueDate.compareTo(approveDate)!=0 ) {
							ok = bkmFile.next();
							continue;
						}
						// The month comes from the current policyDate. On the final step of the
						// backward scan, the previous month's daily table is checked. A row that
						// already has a daily record is skipped.
						DailyYYYYMMBean  dailyFile = new CunderwriteCenter().getDailyYYYYMMByPolicyNo( user, policyDate.substring(0,6), appFile.get("policyNo") );
						if( dailyFile != null ){ 
							ok = bkmFile.next();
							continue;
						}

						String policyNo = "";
						ReservedpolicyBean resFile = new AdcCenter().getReservedpolicyByTempPolicyNo(  user , bkmFile.get("tempPolicyNo") );

						// Only BAY messages carry a policy number. Otherwise policyNo stays blank
						// and getApproveMsg leaves that segment out.
						if( BankAssure.BAY.compareTo(bankCode) == 0 && resFile != null ) {
							policyNo = resFile.getPolicyNo();
						}

						// "M" marks bank MRTA plans and "O" all others; here the value is only
						// printed.
						String policyType = PlanType.isBankMRTA(appFile.get("planCode")) ? "M" : "O" ;
						// Characters 3 to 7 of the agent code give the bank branch, so for agent
						// "ABCDEFGH" bankBranch is "DEFGH". The code must be at least 8 characters
						// long or substring throws.
						bankBranch = appFile.get("agent").substring(3,8);
						position = allPosition[ allBankFlag.indexOf(BankAssure.charBank( bankCode )) ] ;
	
						System.out.println( "flag : "+appFile.get("branch")+" refuseId : "+ policyType +
 								 " policyDate:"+appFile.get("policyDate")+" policyType : "+ appFile.get("policyNo") + " => " );
	
						String apvDate = bkmFile.get("issueDate");
						// The message date is the C5 send date, which at this point equals the
						// report date.
						apvDate = issueDate;
						// The prename abbreviation is joined directly to the first name; only
						// first and last names are separated by a space.
						String insName = Prename.getAbb(appFile.get("preName")).trim()+appFile.get("firstName").trim()+" "+appFile.get("lastName").trim();
						String msg = getApproveMsg( policyNo , insName , appFile.get("planCode") ,
													appFile.get("totalPrem") , apvDate, appFile.get("branch") , bankBranch , bkmFile.get("smeCode"));

						msg += "(fax app)";
						System.out.println("FAX #######"+bkmFile.get("tempPolicyNo") +" "+bkmFile.get("smeCode"));
						System.out.println("MSG APV FAX:"+msg);
						// Counted before the BAY and SME test, so CIMB rows and SME rows add to
						// the count as well.
						countApp++;
			
						System.out.println("Approve FAX Before writeFileExcel:"+bankCode+" "+bankBranch);
						
						// Only BAY rows without an SME code reach the spreadsheet; the manager
						// details are looked up per row.
						if( bankCode.compareTo(BankAssure.BAY)==0 && bkmFile.get("smeCode").trim().length()==0 ) {
							String[] dt = getDetailBranch( bankCode , bankBranch );
							tBay.newRecord();
							tBay.set("branchCode",bankBranch);
							tBay.set("branchName",dt[0]);
							tBay.set("mngName",dt[1]);
							tBay.set("phoneNo",dt[2]);
							tBay.set("message",msg);
							tBay.add();
						}
						ok = bkmFile.next();
					} // loop bkmFile
	
					if( policyDate.compareTo(DateInfo.lastDayOfMonth(policyDate))==0 ) break;
		
					policyDate = DateInfo.nextDay(policyDate , -1);
				}
			}
			
			// On an exception, the catch returns the rows counted up to that point.
			return countApp ;
		}catch(Exception e){
			System.out.println("DailySalesCoSMS.searchApproveFax() Exception : "+ e.getMessage());
			return countApp;
		}

	}
	
	/**
	 * Finds ordinary approvals for the report day. It reads the daily table four times, then
	 * resolves each row to a bank movement and keeps those that had no fax app or that were issued
	 * on or after the approval date. The counter is named countCancel but counts approvals.
	 */
	int searchApprove( String policyDate ) throws Exception {
		
		int countLevel = 2;
		String bankCode = "" , bankBranch = "" , position="" ;
		int countCancel = 0;

		try{
			BankmovementBean bkmFile;
			getPosition(countLevel);

			// Two regions times two policy types give four queries per run.
			String[] region={"804","805"},pType={"O","M"} ;

			for( int i=0;i<region.length;i++) {
				for( int j=0;j<pType.length;j++) {
					// The daily table is chosen by the first six characters of the date, and rows
					// are matched on its day part, characters 6 and 7.
					XTempList refuseFile = new SelectDailyYYYYMMCunderwrite().selectByPolicyDate( policyDate.substring(0,6),region[i],pType[j],policyDate.substring(6, 8) );
					boolean ok = refuseFile.first();
					while( ok ) {
						if( !Branch.isADC(refuseFile.get("branch")) ) {
							ok = refuseFile.next();
							continue;
						}
	
						// get temp policy no
						bankCode = refuseFile.get("agent").substring(0,3);
						if( BankAssure.BAY.compareTo(bankCode)!=0 && BankAssure.CIMB.compareTo(bankCode)!=0 ) {
							ok = refuseFile.next();
							continue;
						}
				
						String tempPolicyNo = "";
						// The temp policy number comes from the new-business application. The
						// reserved-policy record is used when no application is found, and the row
						// is skipped when neither exists.
						NbapplicationBean nbFile = new CbranchCenter().getNbapplicationByPolicyNo(  user , refuseFile.get("policyNo") );
						if( nbFile != null ) {
		 					tempPolicyNo = nbFile.getTempPolicyNo();
						}else {
							ReservedpolicyBean resFile = new AdcCenter().getReservedpolicyByPolicyNo(  user , refuseFile.get("policyNo") );
					
							if( resFile == null ) {
								ok = refuseFile.next();
								continue;
							}
							tempPolicyNo = resFile.getTempPolicyNo();
						}

						bkmFile = new AdcCenter().getBankmovementByTempPolicyNo(  user , bankCode,tempPolicyNo );
						if( bkmFile == null ) {
							ok = refuseFile.next();
							continue;
						}
						// The row's policyDate holds only the day, so the month prefix is added.
						// For example, prefix "abcdef" plus day "dd" gives "abcdefdd".
						String apvDate = policyDate.substring(0,6)+refuseFile.get("policyDate");
						// A row qualifies when faxApp is '0' by M.itis, or when the issue date is
						// on or after the approval date. The comparison is a string compare of
						// equal-length digit dates.
						if( M.itis(bkmFile.getFaxApp(),'0') ||  bkmFile.getIssueDate().compareTo(apvDate)>=0 ) {
							
							String policyNo = "";

							// Only BAY messages show the policy number from the daily row.
							if( BankAssure.BAY.compareTo(bankCode)==0 ) {
								policyNo = refuseFile.get("policyNo");
							}

							bankBranch = refuseFile.get("agent").substring(3,8);
							position = allPosition[ allBankFlag.indexOf(BankAssure.charBank( bankCode )) ] ;
		
							System.out.println( "flag : "+refuseFile.get("regionCode")+" refuseId : "+ refuseFile.get("policyType") +
 											 " policyDate:"+policyDate.substring(0,6)+refuseFile.get("policyDate")+" policyType : "+ refuseFile.get("policyNo") + " => " );
							System.out.println("Approve #######"+bkmFile.getTempPolicyNo() +" "+ bkmFile.getSmeCode());
		
							String msg = getApproveMsg( policyNo , refuseFile.get("insuredName") , refuseFile.get("planCode") ,
															refuseFile.get("totalPremium") , apvDate, refuseFile.get("branch") , bankBranch , bkmFile.getSmeCode());
		
							countCancel++;
				
							System.out.println("Approve Before writeFileExcel:"+bankCode+" "+bankBranch);
						
							// The spreadsheet is written under the same BAY and blank-SME rule as
							// in the other searches.
							if( bankCode.compareTo(BankAssure.BAY)==0 && bkmFile.getSmeCode().trim().length()==0 ) {
								String[] dt = getDetailBranch( bankCode , bankBranch );
								tBay.newRecord();
								tBay.set("branchCode",bankBranch);
								tBay.set("branchName",dt[0]);
								tBay.set("mngName",dt[1]);
								tBay.set("phoneNo",dt[2]);
								tBay.set("message",msg);
								tBay.add();
							}
						}
						ok = refuseFile.next();
					}
				}
			}
			
			return countCancel ;
		}catch(Exception e){
			System.out.println("DailySalesCoSMS.searchCancle() Exception : "+ e.getMessage());
			return countCancel;
		}

	}
	
	/**
	 * Builds messages for refusal records whose cancel date is the report date. It keeps rows from
	 * non-TLP ADC branches of BAY or CIMB that have a bank movement.
	 */
	int searchCancel( String cancelDate ) throws Exception {
		int countLevel = 2;
		String bankCode = "" , bankBranch = "" , position="" ;
		int countCancel =0 ;

		try{

			getPosition(countLevel);

			XTempList refuseFile = new SelectRefuseCunderwrite().selectByCancelDate( cancelDate );
			boolean ok = refuseFile.first();
			while( ok ) {

				if( !Branch.isADC(refuseFile.get("branchCode")) ) {
					ok = refuseFile.next();
					continue;
				}

				// The bank code is the first three characters of unitCode and selects which bank's
				// movement table is searched.
				bankCode = refuseFile.get("unitCode").substring(0,3);
				
				BankmovementBean bkmFile = new AdcCenter().getBankmovementByTempPolicyNo(  user , bankCode ,refuseFile.get("tempPolicyNo") );
				// A row without a bank movement, or from a TLP branch, is skipped before any bank
				// filtering.
				if( bkmFile == null || Branch.isTLP(refuseFile.get("branchCode")) ) {
					ok = refuseFile.next();
					continue;
				}
				if( (BankAssure.BAY.compareTo(bankCode)==0 || BankAssure.CIMB.compareTo(bankCode)==0 )) {

					String policyNo = "";
					ReservedpolicyBean resFile = new AdcCenter().getReservedpolicyByTempPolicyNo(  user , bkmFile.getTempPolicyNo() );

					if( BankAssure.BAY.compareTo(bankCode) == 0 && resFile !=null ) {
						policyNo = resFile.getPolicyNo();
					}

					// Here the bank branch comes from unitCode characters 5 to 7. It is passed
					// through M.setlen to width 5 to fit tBay's branchCode column.
					bankBranch = M.setlen(refuseFile.get("unitCode").substring(5,8),5);
					position = allPosition[ allBankFlag.indexOf(BankAssure.charBank( bankCode )) ] ;

					System.out.println( "flag : "+refuseFile.get("flag")+" refuseId : "+ refuseFile.get("refuseId") +
 										 " policyType : "+ refuseFile.get("policyType") + " => " );
					System.out.println( "Cancel #######"+bkmFile.getTempPolicyNo()+" " + bkmFile.getSmeCode());

					// The bank code is passed in the parameter getCancelMsg calls branchCode, and
					// its BAY test relies on that.
					String msg = getCancelMsg(policyNo , refuseFile.get("status") ,refuseFile.get("firstName"),
											  refuseFile.get("lastName") , refuseFile.get("bookNo") ,
											  refuseFile.get("planCode") ,refuseFile.get("cancelDate") , 
											  bankCode , bankBranch , refuseFile.get("totalPremium") , bkmFile.getSmeCode());
				
					countCancel++;

					System.out.println("Cancel Before writeFileExcel:"+bankCode+" "+bankBranch);

					if( bankCode.compareTo(BankAssure.BAY)==0 && bkmFile.getSmeCode().trim().length()==0  ) {
						String[] dt = getDetailBranch( bankCode , bankBranch );
						tBay.newRecord();
						tBay.set("branchCode",bankBranch);
						tBay.set("branchName",dt[0]);
						tBay.set("mngName",dt[1]);
						tBay.set("phoneNo",dt[2]);
						tBay.set("message",msg);
						tBay.add();
					}
				}
				ok = refuseFile.next();
			}
			
			return countCancel ;
		}catch(Exception e){
			System.out.println("DailySalesCoSMS.searchCancle() Exception : "+ e.getMessage());
			return countCancel;
		}

	}
	
	/**
	 * Returns branch name, manager full name and mobile phone, in that order. Each element stays
	 * "" when its lookup returns null, so callers can index all three without checks.
	 */
	String[] getDetailBranch( String bankCode , String branchCode ) throws Exception {
		
		String[] dBranch = {"","",""};
		
		branchCode = M.setlen(branchCode,5);
		
		BankbranchBean bankFile = new AdcCenter().getBankbranchByBranchCode( user , bankCode , M.setlen(branchCode,5) );
		if(bankFile != null){
			dBranch[0] = bankFile.getBankBranchName();
			dBranch[2] = bankFile.getMobilePhone().trim();

			// The manager is found through the branch record's manager ID, so there is no manager
			// name when the branch itself is not found.
			DistributorEmployeeBean empFile = new CunderwriteCenter().getDistributoremployeeByEmployeeID( user , bankCode , bankFile.getManagerID() );
			if( empFile!= null) dBranch[1] = empFile.getFirstName().trim() + " " + empFile.getLastName().trim();

		}
		return dBranch;
		
	}
	
	/**
	 * Builds "further processing" messages from book records sent on the given date. It keeps book
	 * types 01 and 02 from non-TLP ADC branches whose application belongs to BAY or CIMB and has a
	 * bank movement.
	 */
	int searchProcess( String sendDate ) throws Exception {
		
		// With 1, only the first position code per bank is used.
		int countLevel = 1;
		// yyyy selects the yearly book table.
		String date = sendDate.substring(0,6) , yyyy = sendDate.substring(0,4);
		String bankCode = "" , bankBranch = "" , position="", branchCode="" ;
		int countProcess = 0;

		try{
			getPosition(countLevel);

			XTempList ubookFile = new SelectUbookYYYYCunderwrite().selectBySendDate( yyyy , sendDate );
			boolean ok = ubookFile.first();
			while( ok ) {

				// Only book types "01" and "02" continue.
				if( (ubookFile.get("bookType").compareTo("01") != 0) && (ubookFile.get("bookType").compareTo("02") != 0) ) {
					ok = ubookFile.next();
					continue;
				}

				if( Branch.isTLP(ubookFile.get("branch"))   ||  !Branch.isADC(ubookFile.get("branch")) ) {
					ok = ubookFile.next();
					continue;
				}

				// The application is looked up by the book's yymm and referenceNo; a book without
				// an application is skipped.
				ApplnYYMMBean applnFile = new CunderwriteCenter().getApplnYYMMByApplicationNo(  user , ubookFile.get("yymm") , ubookFile.get("referenceNo" ));
				if( applnFile == null ) {
					ok = ubookFile.next();
					continue;
				}

				bankCode = applnFile.getAgent().substring(0,3);
				// This is the book's branch, and getProcessMsg adds the bank-branch prefix and
				// premium only when it is "805".
				branchCode = ubookFile.get("branch");

				if( BankAssure.BAY.compareTo(bankCode)!=0 && BankAssure.CIMB.compareTo(bankCode)!=0  ) {
					ok = ubookFile.next();
					continue;
				}

				BankmovementBean bkmFile = new AdcCenter().getBankmovementByTempPolicyNo(  user , bankCode ,applnFile.getTempPolicyNo() );
				if( bkmFile == null ) {
					ok = ubookFile.next();
					continue;
				}
				if( ubookFile.get("bookType").compareTo("10") == 0 ) {
					ok = ubookFile.next();
					continue;
				}

				String policyNo = "";

				ReservedpolicyBean resFile = new AdcCenter().getReservedpolicyByTempPolicyNo(  user , bkmFile.getTempPolicyNo() );
				if( BankAssure.BAY.compareTo(bankCode) == 0 && resFile !=null ) {
					policyNo = resFile.getPolicyNo();
				}

				bankBranch = applnFile.getAgent().substring(3,8);
				position = allPosition[ allBankFlag.indexOf(BankAssure.charBank( bankCode )) ] ;
				System.out.println( "bookNo : "+ubookFile.get("bookNo")+" referenceNo : "+ ubookFile.get("referenceNo" ) + " => " + 
										"POL:" + policyNo );

				String msg = getProcessMsg(policyNo , applnFile.getFirstName(), applnFile.getLastName(),
										   ubookFile.get("bookNo") , applnFile.getPlanCode() ,
									   	   branchCode , bankBranch  , applnFile.getTotalPrem() , bkmFile.getSmeCode());

				// The extra label is added when the movement has an approve date earlier than the
				// send date but its issue date is still '0'. For example, a row approved two days
				// before the send date and not yet issued gets the label.
				if( !M.itis(bkmFile.getApproveDate(),'0') && bkmFile.getApproveDate().compareTo(sendDate)<0 ) {
					if( M.itis(bkmFile.getIssueDate(),'0') ) { // not issued
						msg += M.stou("(แก้ไขเป็นไม่อนุมัติ)");
					}
				}
				
				countProcess++;
	
				System.out.println("Process Before writeFileExcel:"+bankCode+" "+bankBranch );

				if( bankCode.compareTo(BankAssure.BAY)==0 && bkmFile.getSmeCode().trim().length()==0 ) {
					String[] dt = getDetailBranch( bankCode , bankBranch );
					tBay.newRecord();
					tBay.set("branchCode",bankBranch);
					tBay.set("branchName",dt[0]);
					tBay.set("mngName",dt[1]);
					tBay.set("phoneNo",dt[2]);
					tBay.set("message",msg);
					tBay.add();
				}
								
				ok = ubookFile.next();
			}
		
			return countProcess ;
		}catch(Exception e){
			System.out.println("DailySalesCoSMS.searchProcess() Exception : "+ e.getMessage());
			return countProcess;
		}

	}
	
	
	/**
	 * Unlike the other searches, this one sends each message through scSMS at once, adds up the
	 * counts sendProcess returns, and writes nothing to tBay.
	 */
	int searchFreelook( String freelookDate ) throws Exception {
		int countLevel = 2;
		String bankCode = "" , bankBranch = "" , position="" ;
		int count = 0 , countCancel =0 ;

		try{

			getPosition(countLevel);

			XTempList freeFile = new SelectFreelookCunderwrite().selectByFreelookDate(freelookDate);
			boolean ok = freeFile.first();
			while( ok ) {
				
				NbapplicationBean nbFile = new CbranchCenter().getNbapplicationByPolicyNo( user, freeFile.get("policyNo") );
							
				// A row is skipped when there is no new-business application or when the branch is
				// TLP or not ADC.
				if( nbFile == null || Branch.isTLP(freeFile.get("branchCode"))   ||  !Branch.isADC(freeFile.get("branchCode")) ) {
					ok = freeFile.next();
					continue;
				}
				
				bankCode = freeFile.get("agentCode").substring(0,3);
				if( BankAssure.BAY.compareTo(bankCode)!=0 && BankAssure.CIMB.compareTo(bankCode)!=0 ) {
					ok = freeFile.next();
					continue;
				}
						
				BankmovementBean bkmFile = new AdcCenter().getBankmovementByTempPolicyNo(  user , bankCode ,nbFile.getTempPolicyNo() );
				if( bkmFile == null ) {
					ok = freeFile.next();
					continue;
				}
			
				bankBranch = freeFile.get("agentCode").substring(3,8);
				position = allPosition[ allBankFlag.indexOf(BankAssure.charBank( bankCode )) ] ;

				System.out.println( "policyNo : "+ freeFile.get("policyNo") + " => " );

				// The freelook text depends only on the first name, cut by getFreelookMsg.
				count = scSMS.sendProcess( bankCode , bankBranch , position, bkmFile.getSmeCode(), getFreelookMsg(freeFile.get("firstName")),day );
		
				countCancel += count;

				ok = freeFile.next();
			}
			
			return countCancel ;
		}catch(Exception e){
			System.out.println("DailySalesCoSMS.searchCancle() Exception : "+ e.getMessage());
			return countCancel;
		}

	}

	/**
	 * Each check tests whether the whole status string occurs inside the list. "A" or "PQ" match
	 * the first list, and an empty status also matches it, because indexOf("") is 0. '*' and '#'
	 * are tested only after those lists fail.
	 */
	String getRefuseName( String status ){

			if( "ABPQ".indexOf(status) >= 0 ) { 
				return M.stou("ปฏิเสธการรับประกัน:");
			}else if ( "CR".indexOf(status)>= 0) {
				return M.stou("ยกเลิกการรับประกัน:");
			}else if( "ZS".indexOf(status) >= 0 ) { 
				return M.stou("เลื่อนการรับประกัน:");
			}else if( status.charAt(0)=='*') { 
				return M.stou("ใช้สิทธิ์ยกเลิกกรมธรรม์ วันที่");							
			}else if( status.charAt(0)=='#') { 
				return M.stou("ใช้สิทธิ์Freelook วันที่");							
			}else{  
				return "";
			}
		
	}
	
	String getCancelMsg ( String policyNo,String status, 
						  String firstName , String lastName, String bookNo , String planCode, 
						  String cancelDate , String branchCode , String bankBranch ,
						  String totalPremium, String smeCode ){
		
		String sms = "";

		// Only a status of "*" or "#", or another substring of "*#", takes the second form, in
		// which the label follows the name and the formatted cancel date is appended.
		if( "*#".indexOf(status)<0 ) { 
			sms = getRefuseName(status) + firstName+" "+lastName+" : " + (PlanType.isBankMRTA(planCode) ? "CL" : "OL" ); 
		}else{
			sms = M.stou("คุณ") + firstName+" "+lastName+" "+getRefuseName(status)+ M.stou("วันที่")+	DateInfo.formatDate(1,cancelDate);							
		}
		
		// Callers pass the bank code here. For BAY the message gets a prefix (the SME code if it
		// starts with "DSA", else the bank branch) plus the policy number and the premium through
		// M.edits.
		if( branchCode.compareTo(BankAssure.BAY)==0  ){
			if( smeCode.startsWith("DSA") ) {
				sms = smeCode+" : "+sms + " " + policyNo + " : "+M.stou("เบี้ยฯ ") +" : " +M.edits(totalPremium);
			}else{
				sms = bankBranch+" : "+sms + " " + policyNo + " : "+M.stou("เบี้ยฯ ") +" : " +M.edits(totalPremium);
			}
		}
		
	return sms;	
		
	}
	
	String getApproveMsg ( String policyNo,String insuredName, String planCode,
						   String totalPremium, String policyDate , String branchCode , String bankBranch,
						   String smeCode){

		String sms = "";

		 // CL marks bank MRTA plans and OL the rest. The policy segment is left out when policyNo
		 // is blank.
		 if(policyNo.trim().length()==0)
 		 	sms = ( PlanType.isBankMRTA(planCode) ? "CL" : "OL" )+" : "+insuredName +" : " + M.stou("กธ.อนุมัติแล้ว เบี้ยฯ ")+" : " +M.edits(totalPremium);
		else 
			sms = ( PlanType.isBankMRTA(planCode) ? "CL" : "OL" )+" : " + policyNo + " : " +insuredName +" : " + M.stou("กธ.อนุมัติแล้ว เบี้ยฯ ")+" : " +M.edits(totalPremium);

		
		// Only region 805 gets the prefix and the formatted approval date; other branches get the
		// bare text.
		if(branchCode.compareTo("805")==0){
			if( smeCode.startsWith("DSA") ) {
				sms = smeCode+" : "+sms + " : "+DateInfo.formatDate(1,policyDate);		
			}else{
				sms = bankBranch+" : "+sms + " : "+DateInfo.formatDate(1,policyDate);							
			}
		}
		
	return sms;	
		
	}
	
 	/**
 	 * Follows getApproveMsg's layout. For branch 805 it appends the premium instead of a date, and
 	 * bookNo is not used in the text.
 	 */
 	String getProcessMsg ( String policyNo, String firstName , String lastName, String bookNo , String planCode,
						   String branchCode , String bankBranch , String totalPremium, String smeCode  ){

		String sms = "";
		
		if(policyNo.trim().length()==0)
			sms = ( PlanType.isBankMRTA(planCode) ? "CL" : "OL" )+" : "+firstName+" "+lastName+" : "+M.stou("แจ้งดำเนินการเพิ่มเติม");
		else
			sms = ( PlanType.isBankMRTA(planCode) ? "CL" : "OL" )+" : "+policyNo+" : "+ firstName +" "+lastName+" : "+M.stou("แจ้งดำเนินการเพิ่มเติม");

		
		if(branchCode.compareTo("805")==0){
			if( smeCode.startsWith("DSA") ) {
				sms = smeCode+" : "+sms + " : "+M.stou("เบี้ยฯ ") + " : " +M.edits(totalPremium);
			}else{
				sms = bankBranch+" : "+sms + " : "+M.stou("เบี้ยฯ ") + " : " +M.edits(totalPremium);							
			}
		}		
	
	return sms;	
		
	}

	
	/**
	 * The name is trimmed and cut to lenFirstName, then the whole message is cut to maxLenSms. If
	 * the fixed prefix plus a 22-character name exceeds 70, the end of the name is lost.
	 */
	String getFreelookMsg( String firstName ) {
		
		firstName = firstName.trim();
		if( firstName.length() >lenFirstName ) {
			firstName = firstName.substring( 0 , lenFirstName );
		}
	String sms = M.stou("เตือนการขอใช้สิทธิ Free Look ของคุณ") + firstName;

	if( sms.length() > maxLenSms ) {
		sms = sms.substring(0,maxLenSms);
	}
	
	return sms;
}
	
	/**
	 * For each bank flag, joins the codes in column 0 of the first countLevel rows from
	 * SalesCo.getPosition, with commas. Codes "X" and "Y" at level 2 give "X,Y". A table with
	 * fewer rows than countLevel throws out of bounds.
	 */
	void getPosition(int countLevel ) {
		
		allPosition = new String[ allBankFlag.length() ];

		String bankFlag = "";
		int idx = 0;
		for( int i=0;i<allBankFlag.length();i++) {
			bankFlag = allBankFlag.substring(i,i+1);
			// Flags in allBankFlag are distinct, so idx equals i.
			idx = allBankFlag.indexOf(bankFlag);
			allPosition[idx] = "";
			String[][] posDetail = SalesCo.getPosition(bankFlag);

			for( int j=0;j<countLevel;j++) {
				allPosition[idx] +=  posDetail[j][0]+",";
			}
			// Removes the trailing comma; the length check only matters when countLevel is 0.
			if(allPosition[idx].length() > 0 ) allPosition[idx] = allPosition[idx].substring(0,allPosition[idx].length()-1) ;
		}
	}

	
	/**
	 * Logs every buffered row, builds the workbook from tBay, saves it and mails it with the row
	 * count. Any failure is only printed, so a failed save also means no email.
	 */
	void makeExcel(String date){
		try{
			System.out.println("before Call DailySalesCoSMSExcel:"+tBay.fileSize() );
			boolean st = tBay.first();
			while(st){
				System.out.println("====:"+tBay.get("phoneNo") +" "+tBay.get("message"));
				st=tBay.next();
			}
			
			System.out.println("Call "+tBay.fileSize() );
			DailySalesCoSMSExcel inEx = new DailySalesCoSMSExcel(tBay);
			System.out.println("after Call DailySalesCoSMSExcel:"+tBay.fileSize() );
		
			System.out.println("after Call DailySalesCoSMSExcel:"+tBay.fileSize()+"--- printReport--");

			// The file name carries DateInfo.toAD(date), so each report day writes its own file.
			String fName = "/logfile/banca/DailyBranchSMS_"+ DateInfo.toAD(date) +".xls";
			inEx.saveBook( fName );

			sendEmail(fName , date , tBay.fileSize());			
		} catch( Exception e ) {
			System.out.println( "ERROR:" + e.getMessage() );
		}		

	}
	
	/**
	 * Forwards one message to the remote InsertShortMsg request with six fields and a leading
	 * integer 4. A blank phone number returns before anything is sent.
	 */
	void insertSMS( String branchName, String msg , String mbPhone  , String refNo ) throws Exception {

		System.out.println("-----Insert SMS For Branch:"+branchName+" phone:"+mbPhone);
		if( mbPhone.trim().length()==0 ) return;
		System.out.println("-----Goto Insert SMS For Branch:"+branchName+" phone:"+mbPhone);

		String[] smsField = {mbPhone ,"805","BA02",DateInfo.sysDate(),msg,branchName};
		Object[] obj = new Object[] {
					"searchcunderwrite",
					"rte.search.sms.InsertShortMsg",
					new Object[]{
						new Integer(4),
						smsField
					}
		};
		PublicRte.getResult("blcunderwrite","rte.ForwardRequest",obj);
	}
	
	/**
	 * The attachment is added before sending. PostMan is closed in finally, and a send failure
	 * still reaches makeExcel's catch.
	 */
	private void sendEmail( String fName , String date , int recNo ) throws Exception {

		TLMail mail = new TLMail();
		mail.attachFile( fName );
		mail.setSender( "report.sender@mail.example");
		mail.setSubject( "DailySalesCoSMS " + DateInfo.formatDate(1,date) );

		mail.addReceiver( "report.sender@mail.example" );
		mail.addReceiver( "receiver.two@mail.example" );
		mail.addReceiver( "receiver.three@mail.example" );

		mail.addReceiver( "report.sender@mail.example" );

		String[] line = { "Dear, all\n" , "Attached with this email is an excels file daily SMS for BAY",
						  "Date: "+DateInfo.formatDate(1,date)+"\n", "Best Regards,","Report Team" };

		// With zero rows the body says there are no messages, but the empty workbook is still
		// attached.
		if( recNo == 0 ) {
			line = new String[] { "Dear, all\n" , "No daily SMS for BAY",
								  "Date: "+DateInfo.formatDate(1,date)+"\n", "Best Regards,","Report Team" };
		}

		String content = "";
		// Each line gets a newline, so lines that already end in "\n" produce a blank line after
		// them.
		for( int l=0;l<line.length ; l++) content = content + line[l] + "\n" ;

		mail.setContent( content );

		PostMan post = new PostMan();
		try {
			post.sendMail(mail);
		} finally {
			post.close();
		}
		
	}

}
