/*
 * Builds the rows of an underwriting status report for the bank code BankAssure.SGC, each row a
 * String array of 29 columns. searchData first adds one row for each approveloan record in status
 * N. It then walks the bank-movement records and, for each one, joins application, underwriting,
 * job, refuse, distributor, insured, rider, mortgage, policy-issue and telephone data to pick a
 * status label and status date. Every column lives in an instance field: each loop resets the
 * fields, getDetail fills them, and saveDetail copies them into arrLtGetCase, so the three must
 * run in that order for each record. arrLtGetCase is never cleared, so a second searchData call on
 * the same instance returns the rows of both runs.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.ArrayList;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbriderCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

/**
 * Not safe to share between concurrent report runs, because the row columns are instance fields
 * that every record overwrites.
 */
public class RteTLPUnwReportSgc
{
  /**
   * Passed to every AdcCenter, CbranchCenter and CunderwriteCenter lookup below.
   */
  private UserInfo user   = UserInfo.getInstance();

  /**
   * Accumulates across calls, since nothing in the class clears it.
   */
  ArrayList<String[]> arrLtGetCase	= new ArrayList<String[]>(); // ส่งค่ากลับ
  /**
   * Same for every row of a run: the first search date converted by DateInfo.toAD.
   */
  String dataDate;
  String planCode;
  String planType;
  String firstName;
  String lastName;
  String birthDate;
  String gender;
  String age;
  String idNo;
  String sumAssure;
  String totalPrem;
  String insureTerm;
  String tempPolicyNo;
  String policyNo;
  String effectiveDate;
  /**
   * Label of the report column, usually built from a Thai literal through M.stou; the plain "Memo"
   * case is the only one left as is.
   */
  String status;
  /**
   * Date that goes with status; it stays "00000000" when no source date is found.
   */
  String statusDate;
  String reqDate;
  String receiveDate;
  String submitAppDate;
  String issueDate;
  String sellerBranch;
  String sellerCode;
  String sellerName;
  /**
   * Set to "Mail" by both reset blocks and never changed by the shown code.
   */
  String acceptPolicyBy;
  /**
   * Filled only by getDetail, so loan rows keep it blank.
   */
  String byUnw;
  String unwName;
  /**
   * One of "Application", "Fax" or "False" on bank-movement rows, and blank on loan rows.
   */
  String appType;
  /**
   * getDetail appends to this with +=, so it must start empty for each record, which the reset
   * blocks ensure.
   */
  String tel;

  public RteTLPUnwReportSgc() { }

	/**
	 * searchDate holds raw dates in the same text form as the stored cancelDate and issueDate
	 * fields, because they are compared as strings. Its first entry only sets dataDate, and an
	 * empty array throws on searchDate[0]. Bank-movement records whose cancel or issue date
	 * matches none of the entries add no row.
	 */
	public ArrayList<String[]> searchData(String[] searchDate) throws Exception
	{
		String   bankCode = BankAssure.SGC;

	    System.out.println("~ bankCode = " + bankCode );

		// Computed once, before both loops, so every row carries the same report date.
		dataDate = DateInfo.toAD(searchDate[0]);

/////////////////////////////////// approveloan สถานะ N { รอคำขอ/รอเบี้ย } //////////////////////////////////////////

	    XTempList     loanFile    = new SelectApproveloanAdc().selectByStatus(bankCode, "N");
	    boolean         ok          = loanFile.first();

	    while( ok  )
	    {
		    // Reset is needed because the fields outlive each iteration; without it a record
		    // missing, for example, a log entry would inherit the previous record's statusDate.
		    planCode        = "";
		    planType        = "";
		    firstName       = "";
		    lastName        = "";
		    birthDate       = "00000000";
		    gender          = "";
		    age             = "";
		    idNo            = "";
		    sumAssure       = "0.00";
		    totalPrem       = "0.00";
		    insureTerm      = "00";
		    tempPolicyNo    = "00000000";
		    policyNo        = "00000000";
		    effectiveDate   = "00000000";
		    status          = "";
		    statusDate      = "00000000";
		    reqDate         = "00000000";
		    receiveDate     = "00000000";
		    submitAppDate   = "00000000";
		    issueDate       = "00000000";
		    sellerBranch    = "";
		    sellerCode      = "";
		    sellerName      = "";
		    acceptPolicyBy  = "Mail";
		    byUnw           = "";
		    unwName         = "";
		    appType         = "";
		    tel             = "";


	    	planCode       = loanFile.get("planCode");
	        planType       = loanFile.get("applicationType");
	        firstName      = loanFile.get("firstName");
	        lastName       = loanFile.get("lastName");
    	    // The birth date is converted only when M.itis does not match it against '0';
    	    // otherwise the "00000000" placeholder stays.
    	    if(!M.itis(loanFile.get("birthDate"), '0'))
    	    birthDate      = DateInfo.toAD(loanFile.get("birthDate"));
	        // Any sex code other than exactly "M", blank included, is reported as FEMALE.
	        gender         = ( loanFile.get("sex").compareTo("M") == 0 ? "MALE" : "FEMALE" );
	        age            = loanFile.get("age");

	        // Falls back to the passport number when the ID number is blank after trimming.
	        if( loanFile.get("idNo").trim().length() != 0 )
	        	idNo       = loanFile.get("idNo");
	        else
	        	idNo       = loanFile.get("passportNo");

	    	// Multiplying by "1" at scale 2 gives the amount as text with two decimals, the same
	    	// form as the "0.00" placeholder.
	    	sumAssure      = M.multiply(loanFile.get("sum"),     "1", 2);
	        totalPrem      = M.multiply(loanFile.get("premium"), "1", 2);
	        insureTerm     = loanFile.get("insuranceTerm");

    	    if(!M.itis(loanFile.get("insEffDate"), '0'))
    	    effectiveDate  = DateInfo.toAD(loanFile.get("insEffDate"));

    	    // Every status-N loan row gets this one fixed label, whatever its other fields hold.
    	    status         = M.stou("รอคำขอ/รอเบี้ย");

			// The status date comes from the loan log for this lot; with no log the placeholder
			// stays.
			ApproveloanlogBean  loanlogFile  =  new AdcCenter().getApproveloanlog(user, bankCode, loanFile.get("lotID"));
			if( loanlogFile != null )
				statusDate = DateInfo.toAD(loanlogFile.getSysDate());
			
	        // Loan rows take seller data straight from the loan record, while bank-movement rows
	        // take it from the distributor record in getDetail.
	        sellerBranch   = M.setlen(loanFile.get("branchCode").trim(), 5);
	        sellerCode     = loanFile.get("salesCode").trim();
	        sellerName     = loanFile.get("salesName").trim();
	        
           	// Only the mobile phone is taken here; bank-movement rows build tel from the telephone
           	// list instead.
           	ApproveloanaddressBean  loanAddFile 	= new AdcCenter().getApproveloanaddressByLoanID(user,
           			                                                                        bankCode, loanFile.get("loanID"));
           	if( loanAddFile != null )
           	{
           		tel = loanAddFile.getMobilePhone();
           	}
           	
			// Catches a blank result left by the conversions above, so that blank dates still
			// print as eight zeros.
			if(birthDate.trim().length()  == 0) 			birthDate 	  = "00000000";  
			if(effectiveDate.trim().length() == 0)			effectiveDate = "00000000";
           	// Built inline in the same column order as saveDetail; tempPolicyNo, policyNo,
           	// reqDate, receiveDate, submitAppDate and issueDate always keep their placeholders
           	// here.
           	arrLtGetCase.add(new String[]{dataDate, planCode, planType, firstName.trim(), lastName.trim(), 
           			birthDate, gender, age, idNo, sumAssure, totalPrem, insureTerm, tempPolicyNo, policyNo, 
           			effectiveDate, status, statusDate, reqDate, receiveDate, submitAppDate, issueDate, 
           			sellerBranch, sellerCode, sellerName, acceptPolicyBy, byUnw, unwName, appType, tel});
	        
		    System.out.println( "LOAN|"+ dataDate +"|"+ planCode +"|"+ planType +"|"+ firstName.trim()  +"|"+ lastName.trim()
		    +"|"+ birthDate +"|"+ gender +"|"+ age +"|"+ idNo +"|"+ sumAssure +"|"+ totalPrem +"|"+ insureTerm +"|"+ tempPolicyNo
		    +"|"+ policyNo +"|"+ effectiveDate +"|"+ status +"|"+ statusDate +"|"+ reqDate +"|"+ receiveDate +"|"+ submitAppDate
		    +"|"+ issueDate +"|"+ sellerBranch +"|"+ sellerCode +"|"+ sellerName +"|"+ acceptPolicyBy +"|"+ byUnw +"|"+ unwName
		    + "|"+ appType +"|"+ tel);
		    ok = loanFile.next();
	    }

////////////////////////////////////// หาที่ bankmovement ////////////////////////////////////////////////////////////////////////
		
	    XTempList   bmmFile  = new SelectBankmovementAdc().selectByBankCode(bankCode);
	    // Reuses ok from the first loop; it is reassigned here before it is read.
	    ok              = bmmFile.first();

	    // walks every record for the bank code, whatever its issueDate holds
	    while( ok)
	    {
		    System.out.println( "get data = "+ bmmFile.get("tempPolicyNo") );
		    // The same reset as the loan loop, so values from a loan row or an earlier movement
		    // never leak into this record.
		    planCode        = "";
		    planType        = "";
		    firstName       = "";
		    lastName        = "";
		    birthDate       = "00000000";
		    gender          = "";
		    age             = "";
		    idNo            = "";
		    sumAssure       = "0.00";
		    totalPrem       = "0.00";
		    insureTerm      = "00";
		    tempPolicyNo    = "00000000";
		    policyNo        = "00000000";
		    effectiveDate   = "00000000";
		    status          = "";
		    statusDate      = "00000000";
		    reqDate         = "00000000";
		    receiveDate     = "00000000";
		    submitAppDate   = "00000000";
		    issueDate       = "00000000";
		    sellerBranch    = "";
		    sellerCode      = "";
		    sellerName      = "";
		    acceptPolicyBy  = "Mail";
		    byUnw           = "";
		    unwName         = "";
		    appType         = "";
		    tel             = "";

		    System.out.println("tempPolicyNo : "+  bmmFile.get("tempPolicyNo"));

        	// A movement with no matching nbapplication, or with no appln record for its yymm and
        	// application number, adds no row at all.
        	NbapplicationBean   nbFileBean  = new CbranchCenter().getNbapplicationByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));
	        if( nbFileBean != null )
        	{
	        	Record    nbFile  = NbapplicationRecord.getRecord(nbFileBean);
	        
        		Record    apFile  = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user, nbFile.get("yymm"), nbFile.get("applicationNo"));

	        	if( apFile != null )
		        {
        			System.out.println("APP File : appln"+ nbFile.get("yymm") +"@cunderwrite");
		        	System.out.println("JOB File : job"+ nbFile.get("yymm") +"@cunderwrite");

		        	// Must run before the status branches, because saveDetail writes whatever
		        	// getDetail left in the fields.
		        	getDetail( bmmFile, apFile, nbFile );

	    	        // Branches in priority order: a cancel date gives a cancel or refuse row;
	    	        // otherwise an issue date together with a policy number gives an approved row;
	    	        // otherwise the job history decides the in-progress status.
	    	        if(!M.itis(bmmFile.get("cancelDate"), '0'))
	    	        {
	    	          RefuseBean      refuFileBean = new CunderwriteCenter().getRefuseByReferenceNo(user, nbFile.get("applicationNo"));
	    	    	  // An empty RefuseBean stands in when no refuse record exists, so that
	    	    	  // RefuFile.get still returns a field value in the O branch below.
	    	    	  Record		RefuFile  	 = RefuseRecord.getRecord( refuFileBean==null ? RefuseBean.newInstance() : refuFileBean );

	    	    	  boolean       chk        = false;
	    	          for(int j=0; j < searchDate.length; j++)
	    	          {
	    		    	System.out.println("searchDate = "+ searchDate[j]); 
	    	            // Only a cancel date equal to one of the search dates gives a row, and the
	    	            // break keeps it to one row even if searchDate repeats that date.
	    	            if(bmmFile.get("cancelDate").compareTo(searchDate[j]) == 0)
	    	            {
	    		    	    chk = true;

	    	                // Application status C gives the cancel label. A, B or Z gives the
	    	                // refuse label. For O, the refuse record decides. Any other status
	    	                // adds no row.
	    	                if( apFile.get("status").compareTo("C") == 0 )
	    	                {
	    	                	System.out.println("MACK status C = "+ RefuFile.get("status") + " tempNo:"+ bmmFile.get("tempPolicyNo"));
	    	                	status     = M.stou("ยกเลิกรับประกัน");
		    	                statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
		    	                saveDetail( bankCode );
		    	                break;
	    	                }
	    	                else if( apFile.get("status").compareTo("A") == 0 || apFile.get("status").compareTo("B") == 0
	    	                	     				                   || apFile.get("status").compareTo("Z") == 0)
	    	                {
			    	            status     = M.stou("ปฏิเสธรับประกัน");
		    	                statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
		    	                saveDetail( bankCode );
		    	                break;
	    	                }
	    	                else if( apFile.get("status").compareTo("O") == 0 )
	    	                {

	    	                	// Refuse statuses S, Q and P give the refuse label; any other
	    	                	// value, blank included, gives the cancel label.
	    	                	if(  RefuFile.get("status").trim().compareTo("S") == 0
	    	                		  || RefuFile.get("status").trim().compareTo("Q") == 0
	    	                				 || RefuFile.get("status").trim().compareTo("P") == 0)
	    	                	{
				    	            status     = M.stou("ปฏิเสธรับประกัน");
			    	                statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
			    	                saveDetail( bankCode );
			    	                break;
	    	                	}
	    	                	else
	    	                	{
	    	                		System.out.println("MACK status refuse = "+ RefuFile.get("status") + " tempNo:"+ bmmFile.get("tempPolicyNo"));
			    	                status     = M.stou("ยกเลิกรับประกัน");
			    	                statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
			    	                saveDetail( bankCode );
			    	                break;
	    	                	}
	    	                }
	    	            }
	    	            else if(!chk)
	    	            {
	    	            	if(j == searchDate.length)	continue;
	    	            }
	    	          }
	    	        }
	    	        else if(!M.itis(bmmFile.get("issueDate"), '0') && !M.itis(nbFile.get("policyNo"), '0'))
	    	        {
	    	          boolean   chk = false;
	    	          for(int j=0; j < searchDate.length; j++)
	    	          {
	    		    	System.out.println("searchDate = "+ searchDate[j]); 
	    	        	// Same date matching as the cancel branch, using the movement's issue date
	    	        	// and one approved row at most.
	    	        	if( bmmFile.get("issueDate").compareTo(searchDate[j]) == 0 )	
	    	        	{
	    	        		chk 	   = true;
	    	        		status     = M.stou("อนุมัติออกกรมธรรม์");
	    	                statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
	    	                saveDetail( bankCode );
	    	                break;
	    	        	}
	    	            else if(!chk)
	    	            {
	    	            	if(j == searchDate.length)	continue;
	    	            }
	    	          }
	    	        }
	    	        else
	    	        {

//////////////////////////////////////  boolean  เบี้ยขาด ///////////////////////////////////////////////////////////////////////
	    	    	  
		    		  boolean  LACK = false;

				      // Compares the two fields as text; LACK marks a total premium that sorts
				      // after the amount paid.
				      if( apFile.get("totalPrem").compareTo(apFile.get("totalPaid")) > 0 ) 
				      {
				    	System.out.println( "totalPrem" + apFile.get("totalPrem") );
				    	System.out.println( "totalPaid" + apFile.get("totalPaid") );
				    	System.out.println("____________________________________");
				    	LACK = true;
				      }
		    		  
		    		  String    statMEMO    = "";
		    		  String    statAM      = "";
		    		  boolean   AM          = false;
		    		  boolean   PREM        = false;
		    		  boolean   MEMO        = false;
		    		  boolean   RECEIVE_DATE= false;

		        	  XTempList   jbFile  = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"), nbFile.get("applicationNo"));
		    		  boolean     jok     = jbFile.first();

		    		  while( jok )
		    		  {

		    			// A job with any of these three process IDs counts as a memo; when several
		    			// exist, the last one read sets statMEMO.
		    			if( jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0 ||
		    					jbFile.get("processNo").compareTo(ProcessID.INFORM )== 0 ||
		    					jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0 )
		    			{
		    				MEMO = true;
		            	        
		    				// A memo job with no psReceiveDate marks an outstanding memo, and its
		    				// send date is used instead.
		    				if(M.itis( jbFile.get("psReceiveDate"), '0' )) 
		    				{
		    					RECEIVE_DATE = true;
		    					statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
		    				}
		    	            else 
		    	            {
		    	            	statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
		    	            }
		    			}
    	            
		    			// statAM keeps the psReceiveDate of the last primary-approve job,
		    			// unconverted if it is zero.
		    			if( jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0 )
		    			{
		    				AM        = true;
		    	            statAM    = DateInfo.toAD(jbFile.get("psReceiveDate"));
		    			}

		    			if( jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM)   == 0 )
		    			{
		    				PREM = true;
		    			}
		    			jok = jbFile.next();
		    		  }
		    		  // Checked first. For example, an outstanding memo plus primary approval, a
		    		  // premium job and LACK gives the memo-with-short-premium label, while the
		    		  // same case without LACK gives plain "Memo".
		    		  if(MEMO && RECEIVE_DATE)
		    		  {
		    			if( AM && PREM && LACK )
		    			{
		    				status 	   = M.stou("Memo (ชำระเบี้ยขาด)");
		    	            statusDate = statMEMO;
		    	            saveDetail( bankCode );
		    			}
		    			else
		    			{
		    				status     = "Memo";
		    	            statusDate = statMEMO;
		    	            saveDetail( bankCode );
		    			}
		    	      }
		    		  else if( AM && PREM && !RECEIVE_DATE && !LACK )
		    		  {
		    			status 		 = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
				        statusDate 	 = DateInfo.toAD(apFile.get("sysDate"));
		    	        saveDetail( bankCode );
		    		  }
		    		  else if( AM && PREM && LACK )
		    		  {
		    			status 	   = M.stou("ชำระเบี้ยประกันภัยขาด");
				        statusDate = DateInfo.toAD(apFile.get("sysDate"));
		    	        saveDetail( bankCode );
		    		  }
		    		  else if( AM && !PREM )
		    		  {
		    	        // With approval but no premium job, the label depends on whether submitApp
		    	        // is zero; both use the approval date.
		    	        if(M.itis(bmmFile.get("submitApp"), '0')) 
		    	        {
		    				status 	   = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
				            statusDate = statAM;
		    	            saveDetail( bankCode );
		    			}
		    	        else if(!M.itis(bmmFile.get("submitApp"), '0')) 
		    	        {
		    				status 	   = M.stou("อนุมัติคำขอรอเบี้ย");
				            statusDate = statAM;
		    	            saveDetail( bankCode );
		    			}
		    		  }
		               // Memo
		    		  else if(MEMO && !RECEIVE_DATE)
		    		  {
		    			// A memo exists but none is outstanding, and no earlier case matched.
		    			status 		 = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
					    statusDate 	 = statMEMO;
		    	        saveDetail( bankCode );
		    		  }
		              // อยู่ระหว่างพิจารณา
		    		  else
		    		  {
		    			  // The fallback when no job marker fits, dated by the movement's
		    			  // queueDate.
		    			  status     = M.stou("อยู่ระหว่างพิจารณา");
				          statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
		    	          saveDetail( bankCode );
		    		  }
			        }
	        	}
        	}
	        ok = bmmFile.next();
	    }
	    // Returns the shared list itself, so later searchData calls on this instance keep adding
	    // to the list the caller holds.
	    return arrLtGetCase;
	}

    /**
     * Overwrites the reset column fields from the movement, application and related records.
     * Columns it has no data for keep their reset values, except the final block, which turns
     * blank dates into eight zeros. It prepares exactly one row and relies on tel being empty on
     * entry.
     */
    public void getDetail( XTempList bmmFile, Record apFile, Record nbFile ) throws Exception
    {
    	// A receive date matched by M.itis against '0' is written as the eight-zero placeholder.
    	if(!M.itis(bmmFile.get("receiveDate"), '0')) 
        {
        	receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
        }
        else
        {
    	    receiveDate = "00000000";
    	}
       	System.out.println("ReceiveDate = "+ receiveDate);

       	// submitApp wins over faxApp: a movement with both set is reported as "Application", and
       	// one with neither as "False".
       	if( !M.itis(bmmFile.get("submitApp"), '0'))
       	{
       		appType  = "Application";
       	}
       	else if( M.itis(bmmFile.get("submitApp"), '0') && !M.itis(bmmFile.get("faxApp"), '0') )
       	{
       		appType  = "Fax";
       	}
       	else
       	{
       		appType  = "False";
       	}
       	System.out.println("AppType = "+ appType);
    	  	
       	// A blank attachment field routes the case to "NB&ISSUW"; any text in it gives "HQ-UW".
       	byUnw   = (apFile.get("attachment").trim().length() == 0 ? "NB&ISSUW" : "HQ-UW");

       	// With no employee record, unwName stays blank.
       	Record  empFile =  new CunderwriteCenter().getEmployeeRecordByEmployeeNo(user, apFile.get("underwriter"));
       	if(empFile != null) 
       	{
       		unwName =  empFile.get("firstName");
       	}

       	if(!M.itis(apFile.get("policyDate"), '0')) 
       	{
       		submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
       	}

       	// A found distributor replaces the seller columns.
       	Record   disFile   = new CunderwriteCenter().getDistributorRecordBySalesID(user, nbFile.get("salesID"));
       	if( disFile != null )
       	{
       		// Takes characters 4 to 8 of parentStrID, so the field must be at least nine
       		// characters long or substring throws.
       		sellerBranch = disFile.get("parentStrID").substring(4,9);
       		sellerCode   = M.setlen(disFile.get("employeeID").substring(3), 8);
       		sellerName   = disFile.get("firstName")+" "+disFile.get("lastName");
       	}

       	// The insured record replaces the name, birth date, sex, age and ID columns when found.
       	Record   insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
       	if( insFile != null )
       	{
       		// The name-prefix abbreviation from Prename is joined to the first name with no space
       		// between them.
       		firstName = Prename.getAbb(insFile.get("preName")) + insFile.get("firstName");
       		lastName  = insFile.get("lastName");

       		if(!M.itis(insFile.get("birthDate"), '0'))
       		{
       			birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
       		}

       		// A sex code other than M or F leaves gender blank, unlike the loan rows.
       		if( insFile.get("sex").compareTo("M") == 0 )		gender = "MALE";
       		else if( insFile.get("sex").compareTo("F") == 0 )	gender = "FEMALE";

       		age  = insFile.get("age");
       		idNo = insFile.get("idNo");
       	}

       	// Kept for the mortgage lookup below, where yymm picks the period key.
       	String              month   = nbFile.get("yymm");

       	planCode    = nbFile.get("planCode");
       	tempPolicyNo= nbFile.get("tempPolicyNo");
       	if(!M.itis(nbFile.get("policyNo"), '0'))
       	{
       		policyNo  = nbFile.get("policyNo");
       	}
       	if(!M.itis(nbFile.get("effectiveDate"), '0'))
       	{
       		effectiveDate  = DateInfo.toAD(nbFile.get("effectiveDate"));
       	}

       	// The premium comes from the nbapplication total, formatted like the loan-row amounts.
       	totalPrem   = M.multiply(nbFile.get("totalPremium"), "1", 2);

//////////////////////////////////////// sum map nbRitder /////////////////////////////////////////////////////////////////////
           
       	if(PlanType.isMRTAPAPlan(planCode) )
       	{
       		// For MRTA/PA plans the sum assured comes from the rider list keyed by temp policy
       		// number.
       		XTempList   nbrFile = new SelectNbriderCbranch().selectByTempPolicyNo(tempPolicyNo);

       		if(!nbrFile.isEmpty())
       		{
       			// The sum is taken only when equalGreat succeeds on the key made of tempPolicyNo
       			// followed by "DD"; otherwise sumAssure stays "0.00".
       			if(nbrFile.equalGreat(tempPolicyNo+"DD"))
       			{
       				sumAssure = M.multiply(nbrFile.get("sum"),"1",2);
       			}
       		}
       	}
       	else
       	{
      		// Other plans read one rider record selected by a fixed contract code; with none
      		// found, the sum stays "0.00".
      		Record    nbrFile = new CbranchCenter().getNbriderRecordByContract(user, nbFile.get("tempPolicyNo"), M.stou("ชว  "));
      		if( nbrFile != null )
      		{
      			sumAssure = M.multiply(nbrFile.get("sum"),"1",2);
      		}
       	}

////////////////////////////////////////// appYYYYMM@mortgage ///////////////////////////////////////////////////////////
           
       	AppYYYYMMBean appYMFile;
       	// A yymm of "7777" uses the key "777777"; any other yymm is prefixed with "25", so "6703"
       	// becomes "256703". The application number gets "000" prepended in both cases.
       	if(month.compareTo("7777") == 0)
       	{
       		appYMFile	= new MortgageData().getAppYYYYMMByAppNo(user, "777777", planCode, "000" + nbFile.get("applicationNo"));
       	}
       	else
       	{
       		appYMFile	= new MortgageData().getAppYYYYMMByAppNo(user,
       		                                                     "25"+nbFile.get("yymm"),
       		                                                     planCode,
       		                                                     "000" + nbFile.get("applicationNo"));
       	}
       	System.out.println( "appYYYYMM@mortgage=" + planCode + "000" + nbFile.get("applicationNo"));
           
       	if(appYMFile != null)
       	{
       		// The period is multiplied by 12 with no decimals, so a period of "15" gives an
       		// insureTerm of "180".
       		insureTerm  = M.multiply(appYMFile.getPeriod(), "12", 0);
       		if(!M.itis(appYMFile.getReqDate(), '0'))
       		{
       			reqDate = DateInfo.toAD(appYMFile.getReqDate());
       		}
       	}

       	// The issue date is used only when a policy-issue record exists and its date is not
       	// matched by M.itis against '0'.
       	PolicyissueBean     poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
       	if( poissueFile != null && !M.itis( poissueFile.getIssueDate(), '0') ) 
       	{
       		issueDate = DateInfo.toAD(poissueFile.getIssueDate());
       	}
       	// Only the insured's numbers are read, with the sequence arguments "I" and "1"; the loop
       	// then keeps phone type "M" entries.
       	XTempList telFile  = new SelectNbtelephoneCbranch().selectBySequence( nbFile.get("tempPolicyNo"),
       	                                                                      "I",
       	                                                                      "1");
       	// Each mobile number is appended followed by ", ", which genTelNumber later trims and
       	// splits.
       	for (boolean ok= telFile.first(); ok; ok = telFile.next())
       	{
       		if( telFile.get("phoneType").compareTo("M") == 0 )
       		{
       			tel += telFile.get("phoneNo") + ", ";
       		}
       	}

       	// The empty check keeps genTelNumber from running on a case with no mobile numbers.
       	if(tel.length() != 0) 
       	{
       		tel = genTelNumber(tel);
       	}

       	// The application type is taken from the SGC approveloan record for this temp policy
       	// number, and stays blank when there is none.
       	ApproveloanBean loanFile =  new AdcCenter().getApproveloanByTempPolicyNo(user,BankAssure.SGC, tempPolicyNo);
       	if(loanFile != null )
       	{
       		planType = loanFile.getApplicationType();
       	}

		// Turns any blank date back into eight zeros, so bank-movement rows use the same
		// placeholder as the reset values.
		if(birthDate.trim().length()  == 0) 			birthDate 	  	= "00000000";  
		if(effectiveDate.trim().length() == 0)			effectiveDate 	= "00000000";
		if(reqDate.trim().length() == 0)				reqDate 		= "00000000";
		if(receiveDate.trim().length() == 0)			receiveDate 	= "00000000";
		if(submitAppDate.trim().length() == 0)			submitAppDate 	= "00000000";
		if(issueDate.trim().length() == 0)				issueDate 		= "00000000";
	}

    /**
     * Call only after getDetail and a status and statusDate have been set. Because the Strings are
     * immutable, the new array fixes the current values even when the fields are later reset.
     */
    public void saveDetail( String bankCode ) throws Exception
    {
    	arrLtGetCase.add(new String[]{dataDate, planCode, planType, firstName.trim(), lastName.trim(), 
       			birthDate, gender, age, idNo, sumAssure, totalPrem, insureTerm, tempPolicyNo, policyNo, 
       			effectiveDate, status, statusDate, reqDate, receiveDate, submitAppDate, issueDate, 
       			sellerBranch, sellerCode, sellerName, acceptPolicyBy, byUnw, unwName, appType, tel});
    	
	    System.out.println( "MAIN|"+ dataDate +"|"+ planCode +"|"+ planType +"|"+ firstName.trim()  +"|"+ lastName.trim()
			    +"|"+ birthDate +"|"+ gender +"|"+ age +"|"+ idNo +"|"+ sumAssure +"|"+ totalPrem +"|"+ insureTerm +"|"+ tempPolicyNo
			    +"|"+ policyNo +"|"+ effectiveDate +"|"+ status +"|"+ statusDate +"|"+ reqDate +"|"+ receiveDate +"|"+ submitAppDate
			    +"|"+ issueDate +"|"+ sellerBranch +"|"+ sellerCode +"|"+ sellerName +"|"+ acceptPolicyBy +"|"+ byUnw +"|"+ unwName
			    + "|"+ appType +"|"+ tel);
    }
        
    /**
     * Keeps at most three distinct numbers, in the order first seen. For example, "081, 082, 081,
     * " loses its final space, splits into "081", " 082" and " 081", and returns "081, 082, 081"
     * because the leading spaces keep " 081" distinct from "081".
     */
    public String genTelNumber(String tel) throws Exception
    {
    	// Drops only the final character, the trailing space, leaving a trailing comma that split
    	// then discards as an empty last field.
    	tel = tel.substring(0, tel.length() - 1);
        String[] arTel = tel.split(",");
        String[]  res = new String[3];

       	res[0] = arTel[0];
       	res[1] = "";
       	res[2] = "";
 
       	// Each later number goes into the first empty slot unless an equal slot is met first, so a
       	// fourth distinct number finds no slot and is dropped.
       	for( int i = 1; i < arTel.length; i++ )
       	{
       		for( int j = 0; j < res.length; j++ )
       		{
       			if( res[j].length() == 0 )
       			{
       				res[j] = arTel[i];
       				break;
       			}
       			if( arTel[i].compareTo(res[j]) == 0 )
       			{
       				break;
       			}
       		}
       	}

       	// Commas are added back only before filled slots; with only res[0] filled, the number is
       	// returned alone.
       	if( res[1].length() != 0 && res[2].length() != 0 )
        {
        	res[1] = ","+res[1];
            res[2] = ","+res[2];
        }
    	else if(res[1].length() != 0 && res[2].length() == 0)
        {
            res[1] = ","+res[1];
            res[2] = "";
        }
        return res[0]+res[1]+res[2];
    }
}
