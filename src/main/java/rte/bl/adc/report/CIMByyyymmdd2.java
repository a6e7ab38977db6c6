/*
 * Builds per-employee month-to-date and year-to-date counts and premium totals for submitted,
 * issued, cancelled, withdrawn, pending and renewed policies as of an end date in yyyymmdd form.
 * setData walks every application whose salesID has a distributor record. For each one it joins
 * payment, cancellation, movement, refusal and three yearly renewal files, and sets a flag and a
 * premium in 18 parallel slots. Those slots are added into tempFile under an 8-character employee
 * key, and staff records then fill in names and branches. Only the first constructor opens a
 * colon-delimited detail file under /tmp and hands the finished temp file to RptDailyCIMB for
 * printing. Every constructor must set endDate and tempFile before setMTD runs.
 */
package rte.bl.adc.report;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * All the work runs inside the constructors, so a caller only needs to construct an instance.
 */
public class CIMByyyymmdd2
	{
  /**
   * Accumulator keyed by employeeID; its case and premium columns are named by caseField and
   * premField, with employee and branch columns beside them.
   */
  private TempMasicFile tempFile;
	/**
	 * endDate is sliced by position throughout: substring(0,4) is the year, (0,6) the year and
	 * month, and (4,8) the mmdd compared with renewal rows.
	 */
	private String startDate,endDate;
	private Vector vDaily,vUICancel;
	/**
	 * Index i here pairs with premField[i] and with cf[i] and pf[i] in setData; slot 14 is renewal
	 * MTD, and slots 15, 16 and 17 are renewal YTD for the end year, the year before and two years
	 * before.
	 */
	private String[] caseField={"submitCaseMTD","submitCaseYTD",
															"issueCaseMTD","issueCaseYTD",
															"cancelCaseMTD","cancelCaseYTD",
															"withdrawCaseMTD","withdrawCaseYTD",
															"withdrawCaseMMTD"
															,"pendingCase"
															,"cancelCaseXMTD"
															,"cancelCaseXYTD"
															,"netSubmitCaseMTD"
															,"netSubmitCaseYTD"
															,"renewCaseMTD"
															,"renewCase1YTD"
															,"renewCase2YTD"
															,"renewCase3YTD"};	
	private String[] premField={"submitPremMTD","submitPremYTD",
															"issuePremMTD","issuePremYTD",
															"cancelPremMTD","cancelPremYTD",
															"withdrawPremMTD","withdrawPremYTD"
															,"withdrawPremMMTD"
															,"pendingPrem"
															,"cancelPremXMTD"
															,"cancelPremXYTD"
															,"netSubmitPremMTD"
															,"netSubmitPremYTD"
															,"renewPremMTD"
															,"renewPrem1YTD"
															,"renewPrem2YTD"
															,"renewPrem3YTD"};
	/**
	 * Loops over caseField, premField, cf and pf run to max, so it must equal their length of 18.
	 */
	private int max = 18;															
	private int renew = 4;
	String fileName = "";
	String foutName = "";
	
	/**
	 * Opened only by the first constructor; the others leave it null, which setData checks before
	 * writing.
	 */
	FileOutputStream fout;	

  /**
   * date is the end date in yyyymmdd form, and file is passed through to the report printer.
   */
  public CIMByyyymmdd2(String bankCode,String file,String date) throws Exception
    {
    System.out.println("YAH bankCode = " + bankCode);
    System.out.println("fileName = " + file);
    System.out.println("endDate = " + date);
    fileName = file;
    vUICancel = new Vector();
    vUICancel.add("UI000687");
		vUICancel.add("UI000705");
		vUICancel.add("UI000789");
		vUICancel.add("UI000833");
		vUICancel.add("UI004572");
		vUICancel.add("UI005801");
		vUICancel.add("UI005826");
		vUICancel.add("UI005857");
		vUICancel.add("UI006682");
		vUICancel.add("UI015117");
    
    System.out.println("*************** CIMByyyymmdd2.java ****************");
    // The detail file goes to /tmp and is named from the end date plus the value of
    // DateInfo.sysTime(6).
    foutName = "/tmp/CIMB"+date+"_"+DateInfo.sysTime(6)+".txt";
    fout = new FileOutputStream(foutName);
		// These column names must stay in the same order as the fd line built for each application
		// in setData.
		String stm = "employeeID:"
								 +"branchCode:"
								 +"tempPolicyNo:"
								 +"salesID:"
								 +"totalPremium:"
								 +"policyNo:"
								 +"sysDate_pay:"
								 +"inPay:"
								 +"inMov:"
								 +"inCancel:"
								 +"issueDate:"
								 +"cancelDate:"
								 +"faxApp:"
								 +"submitApp:"
								 ;
		// cancelDate follows submitApp, matching the cancel804 date column in each detail line;
		// the loop then appends 18 case/premium pairs, for example "submitCaseMTD:submitPremMTD:"
		// first.
		String sth = stm + 
								 "cancelDate:";
		for(int i =0; i< max; i++)
		{
				String ts = sth + caseField[i]+":"+premField[i]+":";
		    sth = ts ;			
		}
		fout.write(sth.getBytes());
		// Each line ends with CR LF (13, 10).
		fout.write(13);
		fout.write(10);
		
		
    // Gets the empty keyed temp file that setData fills.
    tempFile = new Temp_EmployeeID().getTmpFile();
      
    try
      {
      // The year start is the end year plus "0101", so an end date of yyyymmdd gives a start of
      // yyyy0101.
      startDate = date.substring(0,4)+"0101";
      endDate = date;
      System.out.println("startDate="+startDate+" To endDate="+endDate);
      // setData must finish before the report is printed from tempFile. Failures here are printed
      // rather than thrown, and finally still closes the detail file. Exceptions thrown before
      // this try, such as opening fout, do propagate.
      setMTD(bankCode);
      writeTempFile();
   	  }
    catch(Exception e)
      {
      System.out.println("error CIMByyyymmdd2.java :"+e.getMessage());
      e.printStackTrace();
      }
    finally
      {
      fout.close();
      }
    }

    void writeTempFile() throws Exception
    {
  	  tempFile.copy().layout().fieldName();
  	  String code = "";
  	  // Passes the accumulated temp file and the detail file name to the printer.
  	  new RptDailyCIMB().printReport(tempFile,endDate,fileName ,foutName);
  }




	/**
	 * Fills a caller-supplied temp file for the year up to date. It writes no detail lines and
	 * prints no report, and errors are only logged.
	 */
	public CIMByyyymmdd2(String bankCode,String date,TempMasicFile temp)
	  {
	  System.out.println("*************** CIMByyyymmdd2.java ****************");
	  try
	    {
	      startDate = date.substring(0,4)+"0101";
	      endDate = date;
	      tempFile=temp;
	      System.out.println("startDate="+startDate+"To endDate="+endDate);
	      setMTD(bankCode);
	     }
	  catch(Exception e)
	    {
	    System.out.println("error DailyNB.java :"+e.getMessage());
	    e.printStackTrace();
	    }
	  }


	/**
	 * Like the previous constructor, but with an explicit start date; errors print only their
	 * message, without a stack trace.
	 */
	public CIMByyyymmdd2(String bankCode,String stDate,String date,TempMasicFile temp)
    {
    System.out.println("*************** CIMByyyymmdd2.java ****************");
    try
      {
      startDate = stDate;
      endDate = date;
      tempFile=temp;
      System.out.println("startDate = "+startDate+" To endDate = "+endDate);
      setMTD(bankCode);
	  	}
    catch(Exception e)
      {
      System.out.println("error DailyNB.java :"+e.getMessage());
      }
    }


  /**
   * Collects endDate and walks back one day at a time while the day just checked is a holiday. The
   * first non-holiday found is also added, because the add follows the check. A non-holiday
   * endDate gives a one-element list; if endDate is a holiday and the day before is not, the list
   * holds both days.
   */
  public void setDayDaily() throws Exception
  {
    System.out.println("========= setDayDaily ========");
    vDaily = new Vector();
    String str = endDate;
    System.out.println("add Day Daily="+str);
    vDaily.add(str);
    boolean addDaily =DateInfo.isHoliday(str);

    while(addDaily)
    {
      str = DateInfo.nextDay(str,-1);
      addDaily =DateInfo.isHoliday(str);
      vDaily.add(str);
      System.out.println("add Day Daily="+str);


    }
  }

	public void setData(String c) throws Exception
    {
        
    Mrecord payRec 	= CFile.opens("pay_dsubmit@cimb");
		Mrecord applRec = CFile.opens("nbapplication@cimb");
    Mrecord moveRec	= CFile.opens("bankmovement@adc");
      
		Mrecord distRec			= CFile.opens("distributor@cunderwrite");
		Mrecord preferRec			= CFile.opens("prefer@cimb");
	  Mrecord cancel804Rec	= CFile.opens("cancel804@cunderwrite");
	  Mrecord refuseRec		= CFile.opens("refuse@cunderwrite");
	  Mrecord branchRec		= CFile.opens("branch@cimb");
	  // Renewal transactions live in one file per year; M.subnum subtracts on the year string to
	  // name the files for the previous year and the one before it.
	  Mrecord bankRenRec = CFile.opens("banktrans"+ endDate.substring(0,4) + "@adc");
	  Mrecord bankRenRec2 = CFile.opens("banktrans"+ M.subnum(endDate.substring(0,4),"1") + "@adc");
	  Mrecord bankRenRec3 = CFile.opens("banktrans"+ M.subnum(endDate.substring(0,4),"2") + "@adc");
    

	  payRec.start(1);
	  refuseRec.start(1);
		String prMTDGetSign = "";
		String appBranch = "";
		int mmm = 0, kkk = 0, ttt = 0, kkmm = 0;
		int kreadMov = 0;
		int kcncle = 0;
		int mMonth = 0,tMonth = 0,korCancelCheck=0;
		String[] cf = new String[max];
		String[] pf = new String[max];
		String prMTDGet = "0";
		String prevYearPrem = "0";
		String renMTD = "0",renYTD = "0",renYTD2 = "0";
		String cancelDate = "";
		String prevCancelDate = "";
		String periodNo = "";
		String cPrem2test = "";
		
        // Every application is read, but only those whose salesID is found in the distributor file
        // are counted.
        for (boolean key = applRec.first(); key; key=applRec.next())
        {    
			if(distRec.equal(applRec.get("salesID")))
            {
            // These values are reset for each application, so nothing carries over between
            // policies.
            boolean aRenPaySubmit = false;
						int kmonth = 0;
						int kcancel = 0;
						String submitDsrc = "";
						String refCancelDate = "";
						String cancelDsrc = "";
						String cPrem = "0";   //premium paid up to endDate
	      String cPrem2 = "0";
	      String cPrem3 = "0";   //MTD
	      String cPrem4 = "0";   //YTD
				
        // Positions on the first payment for this tempPolicyNo and stops when the key changes.
        for (boolean pkey = payRec.equal(applRec.get("tempPolicyNo"));
        		pkey && payRec.get("tempPolicyNo").compareTo(applRec.get("tempPolicyNo")) == 0;
        		pkey = payRec.next())
        {
				// A payment counts as the submission only when its rpNo matches the application's
				// tempRpNo, it falls on or before endDate, and its sysDate is not zero-filled as
				// tested by M.itis.
				if (applRec.get("tempRpNo").compareTo(payRec.get("rpNo")) == 0 && payRec.get("sysDate").compareTo(endDate) <= 0 && !M.itis(payRec.get("sysDate"),'0'))
                {
                    aRenPaySubmit = true;
                    // keep the earliest payment date
                    if(submitDsrc.trim().length() == 0)
                        submitDsrc = payRec.get("sysDate");
                    else
                    {
                        // yyyymmdd strings compare in date order, so the smaller string is the
                        // earlier payment.
                        if(submitDsrc.compareTo(payRec.get("sysDate")) < 0)
                            submitDsrc = submitDsrc;
                        else
                            submitDsrc = payRec.get("sysDate");
                    }	
                }
                // Year-to-date premium includes every payment on the policy in the end year up to
                // endDate, whatever its rpNo.
                if (payRec.get("sysDate").substring(0,4).compareTo(endDate.substring(0,4)) == 0 && payRec.get("sysDate").compareTo(endDate) <= 0) 
                {
					cPrem4 = M.addnum(cPrem4,payRec.get("premium"));
					int checkPay = 1;
                }
				// Only payments in endDate's month up to endDate are included.
				if (payRec.get("sysDate").substring(0,6).compareTo(endDate.substring(0,6)) == 0 && payRec.get("sysDate").compareTo(endDate) <= 0) 
                {
	                cPrem3 = M.addnum(cPrem3,payRec.get("premium"));
					kmonth = 1;
                }
				if(payRec.get("sysDate").substring(0,4).compareTo(M.subnum(endDate.substring(0,4),"1")) == 0) 
				{
					prevYearPrem = M.addnum(prevYearPrem,payRec.get("premium"));
				} 
				// cPrem is the total paid up to endDate in any year; it is used as the pending and
				// withdrawn premium.
				if (payRec.get("sysDate").compareTo(endDate) <= 0)
				{
					cPrem = M.addnum(cPrem,payRec.get("premium"));
				}
            }
   	  		
		// The key is the distributor's employeeID converted by BankAssure.chEmpID and fitted to 8
		// characters by M.setlen, the same width the staff pass uses, so both passes hit the same
		// tempFile row.
		String ctPolNo = M.setlen(BankAssure.chEmpID(BankAssure.CIMB,distRec.get("employeeID")),8);
		boolean cancel804Pol = cancel804Rec.equal(applRec.get("tempPolicyNo"));
		int kic = 0;
		if (cancel804Pol)
							{
								// cancellation counts only between the first payment and endDate
								cancel804Pol = cancel804Rec.get("cancelDate").compareTo(endDate) <= 0
										&& cancel804Rec.get("cancelDate").compareTo(submitDsrc) >= 0;
										
								if (cancel804Pol && cancel804Rec.get("cancelDate").substring(0,4).compareTo(endDate.substring(0,4)) == 0 &&
									cancel804Rec.get("cancelDate").compareTo(endDate) <= 0 )
									{
									int kOption = cancel804Rec.get("cancelOption").compareTo("K") != 0
											&& cancel804Rec.get("cancelOption").compareTo("R") != 0 ? 0 : 1;
									} 			
								}

	  // On success moveRec stays positioned on this policy's movement record, which the blocks
	  // below read.
	  boolean inMov = moveRec.equal(BankAssure.CIMB + applRec.get("tempPolicyNo"));

	  // Clear all 18 slots so that flags from the previous application cannot leak into this one.
	  for (int i = 0; i < max; i++)
	  {
	  	pf[i] = "0";
	  	cf[i] = "0";
	  }

	  // renewal premium of the current year
	  for (boolean found = bankRenRec.equalGreat(applRec.get("tempPolicyNo"));
	  		found && bankRenRec.get("policyRef").compareTo(applRec.get("tempPolicyNo")) == 0;
	  		found = bankRenRec.next())
	  {
	  	System.out.println("tempPolicyNo = " + applRec.get("tempPolicyNo") + "mmdd pay = "
	  			+ bankRenRec.get("mmdd") + " mod = " + bankRenRec.get("mode") + " period = "
	  			+ bankRenRec.get("payPeriod"));
	  	// A row qualifies when mode does not start with '9' or '1', payPeriod starts with "01" but
	  	// does not end with "01", and the pair mode '0' with payPeriod "0102" is excluded. For
	  	// example, mode '4' with "0103" counts, while "0101" never does.
	  	if (bankRenRec.get("mode").charAt(0) != '9' && bankRenRec.get("mode").charAt(0) != '1'
	  			&& (bankRenRec.get("mode").charAt(0) != '0'
	  			|| bankRenRec.get("payPeriod").compareTo("0102") != 0)
	  			&& bankRenRec.get("payPeriod").substring(0,2).compareTo("01") == 0
	  			&& bankRenRec.get("payPeriod").substring(2).compareTo("01") != 0)
	  	{
	  		// With an end mmdd of 0315, a row at 0310 adds to both MTD and YTD, a row at 0220 adds
	  		// to YTD only, and a row at 0320 adds to neither.
	  		if (bankRenRec.get("mmdd").substring(0,2).compareTo(endDate.substring(4,6)) == 0
	  				&& bankRenRec.get("mmdd").compareTo(endDate.substring(4,8)) <= 0)
	  			pf[14] = M.addnum(pf[14],bankRenRec.get("premium"));
	  		if (bankRenRec.get("mmdd").compareTo(endDate.substring(4,8)) <= 0)
	  			pf[15] = M.addnum(pf[15],bankRenRec.get("premium"));
	  		System.out.println("MTD = " + pf[14] + " ::: YTD1 = " + pf[15]);
	  	}
	  }
	  // renewal premium of the previous year
	  for (boolean found = bankRenRec2.equalGreat(applRec.get("tempPolicyNo"));
	  		found && bankRenRec2.get("policyRef").compareTo(applRec.get("tempPolicyNo")) == 0;
	  		found = bankRenRec2.next())
	  {
	  	System.out.println("tempPolicyNo = " + applRec.get("tempPolicyNo") + "mmdd pay = "
	  			+ bankRenRec2.get("mmdd") + " mod = " + bankRenRec2.get("mode") + " period = "
	  			+ bankRenRec2.get("payPeriod"));
	  	if ((bankRenRec2.get("mode").charAt(0) != '9' && bankRenRec2.get("mode").charAt(0) != '1')
	  			&& (bankRenRec2.get("mode").charAt(0) != '0'
	  			|| bankRenRec2.get("payPeriod").compareTo("0102") != 0)
	  			&& bankRenRec2.get("payPeriod").substring(0,2).compareTo("01") == 0
	  			&& bankRenRec2.get("payPeriod").substring(2).compareTo("01") != 0)
	  	{
	  		// Rows from the prior-year file are summed with no date cut-off.
	  		pf[16] = M.addnum(pf[16],bankRenRec2.get("premium"));
	  		System.out.println("YTD2 = " + pf[16]);
	  	}
	  }
	  // renewal premium of two years ago
	  for (boolean found = bankRenRec3.equalGreat(applRec.get("tempPolicyNo"));
	  		found && bankRenRec3.get("policyRef").compareTo(applRec.get("tempPolicyNo")) == 0;
	  		found = bankRenRec3.next())
	  {
	  	System.out.println("tempPolicyNo = " + applRec.get("tempPolicyNo") + "mmdd pay = "
	  			+ bankRenRec3.get("mmdd") + " mod = " + bankRenRec3.get("mode") + " period = "
	  			+ bankRenRec3.get("payPeriod"));
	  	if ((bankRenRec3.get("mode").charAt(0) != '9' && bankRenRec3.get("mode").charAt(0) != '1')
	  			&& (bankRenRec3.get("mode").charAt(0) != '0'
	  			|| bankRenRec3.get("payPeriod").compareTo("0102") != 0)
	  			&& bankRenRec3.get("payPeriod").substring(0,2).compareTo("01") == 0
	  			&& bankRenRec3.get("payPeriod").substring(2).compareTo("01") != 0)
	  	{
	  		pf[17] = M.addnum(pf[17],bankRenRec3.get("premium"));
	  		System.out.println("YTD3 = " + pf[17]);
	  	}
	  }

	  System.out.println("checkMTD  tempP licyN  = " + applRec.get("tempPolicyNo") + "   sysDate_pay = " + submitDsrc);

	  // Submission flags are set only when a qualifying payment exists (short-circuiting avoids
	  // slicing an empty submitDsrc): the YTD flag when the first payment falls in the end year,
	  // and the MTD flag when it also falls in the end month.
	  if (aRenPaySubmit && submitDsrc.substring(0,4).compareTo(endDate.substring(0,4)) == 0)
	  {
	  	cf[1] = "1";
	  	if (submitDsrc.substring(0,6).compareTo(endDate.substring(0,6)) == 0)
	  		cf[0] = "1";
	  }
	  // The premium slots are replaced only when the summed amount is non-zero, so they otherwise
	  // stay "0".
	  if (!M.itis(cPrem4,'0'))
	  	pf[1] = cPrem4;
	  if (!M.itis(cPrem3,'0'))
	  	pf[0] = cPrem3;

	  // pending: paid, not cancelled, not issued and not refused
	  if (aRenPaySubmit && !cancel804Pol
	  		&& (!inMov || (M.itis(moveRec.get("cancelDate"),'0')
	  		|| moveRec.get("cancelDate").compareTo(endDate) > 0)
	  		&& (M.itis(moveRec.get("issueDate"),'0') || moveRec.get("issueDate").compareTo(endDate) > 0))
	  		&& (!refuseRec.equal(applRec.get("applicationNo")) || M.itis(refuseRec.get("cancelDate"),'0')
	  		|| refuseRec.get("cancelDate").compareTo(endDate) > 0))
	  {
	  	cf[9] = "1";
	  	pf[9] = cPrem;
	  }

	  // withdrawn before issue
	  if (aRenPaySubmit && cancel804Pol && (!inMov || moveRec.get("issueDate").trim().length() == 0
	  		|| M.itis(moveRec.get("issueDate"),'0'))
	  		&& cancel804Rec.get("cancelDate").substring(0,4).compareTo(endDate.substring(0,4)) == 0
	  		&& cancel804Rec.get("cancelDate").compareTo(endDate) <= 0)
	  {
	  	cf[7] = "1";
	  	pf[7] = cPrem;
	  	if (submitDsrc.substring(0,6).compareTo(endDate.substring(0,6)) == 0)
	  	{
	  		cf[6] = "1";
	  		pf[6] = cPrem;
	  	}
	  }
	       
	  // The issue, cancellation and month flags below need a movement record for this policy.
	  if (inMov) {
					// Issued in the end year up to endDate: the YTD issue slot gets the
					// application's totalPremium, and the MTD slot gets it too when the issue
					// month matches.
					if (bankMovIssuedInYear(moveRec)) {
				     	  cf[3] = "1";
				     	  pf[3] = applRec.get("totalPremium");
				     	  if (moveRec.get("issueDate").substring(0,6).compareTo(endDate.substring(0,6)) == 0) {
				     	  		cf[2] = "1";
				     	  		pf[2] = applRec.get("totalPremium");
				     	  	}
				     	  	// issued then cancelled within the year
				     	  	if (moveRec.get("cancelDate").substring(0,4).compareTo(endDate.substring(0,4)) == 0
				     	  				&& moveRec.get("cancelDate").compareTo(endDate) <= 0) {
				     	  			cf[5] = "1";
				     	  			pf[5] = applRec.get("totalPremium");
				     	  			if (moveRec.get("cancelDate").substring(0,6).compareTo(endDate.substring(0,6)) == 0
				     	  					) {
				     	  				cf[4] = "1";
				     	  				pf[4] = applRec.get("totalPremium");
				     	  			}
				     	  		}
				     } 
				     	
				 //Cancel in year
			  if ((moveRec.get("issueDate").trim().length() == 0 || M.itis(moveRec.get("issueDate"),'0'))
			  				&& aRenPaySubmit
			         	 && moveRec.get("cancelDate").substring(0,4).compareTo(endDate.substring(0,4)) == 0
			         	 && moveRec.get("cancelDate").compareTo(endDate) <= 0) 
		         	 { 
         		         	cf[7] = "1";
         		         	pf[7] =  cPrem;
         		         	if (submitDsrc.substring(0,6).compareTo(endDate.substring(0,6)) == 0) {
         		         			cf[6] = "1";
         		         			pf[6] =  cPrem;
         		         	}
							}
			  // kmonth is set when any payment fell in the end month up to endDate, so slot 8
			  // carries that month's premium.
			  if (kmonth != 0) {
			  		cf[8] = "1";
			  		pf[8] = cPrem3;
			  }
				     //Cancel effective for previous year
		     	  if (moveRec.get("issueDate").substring(0,4).compareTo(M.subnum(endDate.substring(0,4),"1")) == 0
		     	  			&& moveRec.get("cancelDate").substring(0,4).compareTo(endDate.substring(0,4)) == 0
		                			&& moveRec.get("cancelDate").compareTo(endDate) <= 0)
		     			{
		     				cf[11] = "1";
		     				pf[11] = applRec.get("totalPremium");
		     				if (moveRec.get("cancelDate").substring(0,6).compareTo(endDate.substring(0,6)) == 0) {
		     					cf[10] = "1";
		     					pf[10] = applRec.get("totalPremium");
		     				}
		     			}
	         }
							
		// add renewal premium to the yearly totals
		for (int pp = 0; pp < max; pp++) {
    		if (cf[pp].compareTo("1") == 0) {
    			
    				if (pp == 1)
    						pf[pp] = M.addnum(pf[pp],pf[15]);
    				else if (pp == 3)
    						pf[pp] = M.addnum(pf[pp],pf[15]);   
    				else if (pp == 5 || pp == 7 || pp == 11) {
		     				pf[pp] = M.addnum(pf[pp],pf[15]);			     			
		     				pf[pp] = M.addnum(pf[pp],pf[16]);			     			
		     				pf[pp] = M.addnum(pf[pp],pf[17]);			     			
		       }
	      }     	    			
	    }		
		
  		String fd = ctPolNo + ":" 
  								 + appBranch + ":"
  								 + applRec.get("tempPolicyNo") + ":"
  								 + applRec.get("salesID") + ":"
  								 + applRec.get("totalPremium") + ":"
  								 + applRec.get("policyNo") + ":"
  								 + submitDsrc + ":"
  								 + aRenPaySubmit + ":"
                   + inMov + ":"
                   + cancel804Pol + ":"
  								 ;
  								 
		  // Without a movement record, four empty columns keep the detail line aligned with the
		  // header.
		  if (inMov) {
		 		fd = fd + moveRec.get("issueDate") + ":"
		  						   + moveRec.get("cancelDate") + ":"
		  						   + moveRec.get("faxApp") + ":"
		                 + moveRec.get("submitApp") + ":"
		  						    ;
		  }
		  else
		  		fd = fd + ":"
							+ ":"
							+ ":"
					  	+ ":";					    
		  // The cancel date is written only when the cancel804 check passed, but the separator
		  // after it is always added.
		  if(cancel804Pol)
		  	   fd = fd + cancel804Rec.get("cancelDate");

				fd = fd + ":";					    
							   
		  for(int i =0; i< max; i++)
		  {
		  	fd = fd + cf[i] + ":"+pf[i]+":";
		  }	
			
			System.out.println(fd);
			if (fout != null) {
			fout.write(fd.getBytes());
			fout.write(13);
			fout.write(10);
			}
					
			
			// A row is created or changed only when at least one case flag is "1"; premiums alone,
			// such as renewals with no flag set, are not stored.
			int kupdate = 0;
			for (int un = 0; un < max; un++) {
					if (M.itis(cf[un],'1')) {
						kupdate = 1;
						break;
					}							
			}
			
			if (kupdate != 0) {
	      // The lookup decides insert or update. A new key first gets setInit with only the ID, so
	      // every counter starts at "0" before the addition below.
	      boolean update = tempFile.equal(ctPolNo);
	      if(!update)
	      	setInit(ctPolNo,"","","",""); 

	      for(int i =0; i< max; i++)
				{
   					// M.addnum adds the numeric strings, so counts and premiums build up across
   					// all applications of one employee.
   					tempFile.set(caseField[i],M.addnum(tempFile.get(caseField[i]),cf[i]));
   					tempFile.set(premField[i],M.addnum(tempFile.get(premField[i]),pf[i]));
   				}
		    if(!update)
		    {
		       	tempFile.insert();
		    }
		    else
		    {
		       	tempFile.update();
		    }
		  }
	              
        }
        }

        // Runs after all applications, so it can add names and branches to rows already created
        // and add zero rows for other staff.
        Mrecord staffRec = CFile.opens("staff@cimb");
        for (boolean found = staffRec.first(); found; found = staffRec.next())
        {
        	String empID = M.setlen(staffRec.get("employeeID"),8);
        	// A strSection starting with '0' gives a blank plus its next three characters, which
        	// trim to 3 characters; otherwise the first four characters are kept. Only a
        	// 3-character code is looked up in the branch file; otherwise the prefer file's type
        	// 'M' or 'R' sets MOB or PRE.
        	String staffBranch = staffRec.get("strSection").charAt(0) == '0'
        			? " " + staffRec.get("strSection").substring(1,4) : staffRec.get("strSection").substring(0,4);
        	System.out.println("KEY = ***" + empID.trim() + staffBranch.trim() + "***");
        	boolean update = tempFile.equal(empID);
        	String branchName = "";
        	String regionCode = "";
        	String empName = staffRec.get("preName").trim() + staffRec.get("firstName").trim() + " "
        			+ staffRec.get("lastName").trim();
        	if (staffBranch.trim().length() == 3)
        	{
        		if (branchRec.equal(staffBranch.trim()))
        		{
        			branchName = branchRec.get("branchName");
        			regionCode = branchRec.get("regionCode");
        		}
        	}
        	else if (preferRec.equal(empID))
        	{
        		if (preferRec.get("preferType").compareTo("M") == 0)
        		{
        			branchName = "MOB";
        			regionCode = "MOB";
        		}
        		else if (preferRec.get("preferType").compareTo("R") == 0)
        		{
        			branchName = "PRE";
        			regionCode = "PRE";
        		}
        	}
        	if (!update)
        	{
        		// A staff member with no row yet is added with zero counters unless the first four
        		// characters of strSection are all '9' per M.itis.
        		if (!M.itis(staffRec.get("strSection").substring(0,4),'9'))
        		{
        			setInit(empID,staffBranch,branchName,regionCode,empName);
        			tempFile.insert();
        		}
        	}
        	else
        	{
        		tempFile.set("employeeName",empName.trim());
        		tempFile.set("branchCode",staffBranch.trim());
        		tempFile.set("branchName",branchName.trim());
        		tempFile.set("regionCode",regionCode.trim());
        		tempFile.update();
        	}
        }
        staffRec.close();
        payRec.close();
        applRec.close();
        moveRec.close();
        distRec.close();
        preferRec.close();
        cancel804Rec.close();
        refuseRec.close();
        branchRec.close();
        bankRenRec.close();
        bankRenRec2.close();
        bankRenRec3.close();
    }

    /**
     * True when the movement issue date is in the end year and not after endDate.
     */
    private boolean bankMovIssuedInYear(Mrecord moveRec) throws Exception
    {
    	return moveRec.get("issueDate").substring(0,4).compareTo(endDate.substring(0,4)) == 0
    			&& moveRec.get("issueDate").compareTo(endDate) <= 0;
    }
    
	public void setMTD(String c) throws Exception
	{
        setData(c);
        
  }

	/**
	 * Fills the current tempFile buffer with the employee fields and zeroes all 18 pairs; the
	 * caller still has to insert or update.
	 */
	public void setInit(String empID,String branchCode,String branchName,String regionCode,String empName)
	{
       tempFile.set("employeeID",empID.trim());
       tempFile.set("employeeName",empName.trim());
       tempFile.set("branchCode",branchCode.trim());

       tempFile.set("branchName",branchName.trim());
       tempFile.set("regionCode",regionCode.trim());


  		for(int i =0; i< max; i++)
			{

    				tempFile.set(caseField[i],"0");
    				tempFile.set(premField[i],"0");
			}
			
	}
   /**
    * param[0] holds "file:date" split on ':', and the bank code is fixed at "022". Missing
    * arguments raise an exception inside the try, which is printed.
    */
   public static void main(String[] param)
   {
   try{

  			String[] p = param[0].split(":");
  			System.out.println("param.length = " + p.length);
  			for(int m=0;m<p.length;m++)
					System.out.println("param["+m+"] = "+ p[m]);
        CIMByyyymmdd2 nb = new CIMByyyymmdd2("022",p[0],p[1]);
      }catch(Exception e)
      {
      System.out.println("error CIMByyyymmdd2:"+e.getMessage());
      e.printStackTrace();
      }
   }
}
