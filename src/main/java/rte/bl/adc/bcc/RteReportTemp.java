/*
 * Builds report rows from callmaster@bcc records whose transDate lies in a requested range, loads
 * them into a temporary table through FindDetailForCallBCC, and passes that table to RteRpt under
 * the stream name. makeReport reads the arguments, sets remote mode and runs searchReport1 for
 * code "501" or searchReport3 for "503". searchReport1 counts calls per date by callType1, while
 * searchReport3 joins each call to application, distributor, sales, insured and policy records to
 * make one detail row per call. doRteRpt writes the temp table to the stream and records status 1,
 * or 9 on failure. The appserv and streamName fields are set by makeReport and read by doRteRpt,
 * so makeReport must run before either search.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import manit.Mrecord;

import rte.InterfaceRpt;
import rte.RteRpt;

import utility.adc.BankBranch;
import utility.cfile.CFile;
import utility.cfile.TempMasic;
import utility.rteutility.PublicRte;
import utility.underwrite.BankAssure;

 /**
 *vector[0] = {"transdate", 0, 0, 0, 0, 0, 0, 0, 0}
 *								0, 1, 2, 3, 4, 5, 6, 7, 8
 */
 
public class RteReportTemp implements rte.InterfaceRpt
{
	/**
	 * Report type codes compared with args[3] in makeReport; only REPORT_1 and REPORT_3 select a
	 * search in this class.
	 */
	public static String REPORT_1 = "501";
	
	public static String REPORT_3 = "503";
	
	public static String REPORT_4 = "504";
	
	public static String REPORT_5 = "505";
	
	/**
	 * Temporary table from the latest run of each search, handed to doRteRpt before the helper
	 * removes it.
	 */
	TempMasic tmpRep1;
	TempMasic tmpRep3;
	
	FindDetailForCallBCC help = new FindDetailForCallBCC();
	/**
	 * Set by makeReport and read by doRteRpt for the stream copy and the status records.
	 */
	String appserv;
	String streamName;
	
	/**
	 * arg[0] = isRemote
	 * arg[1] = appserv
	 * arg[2] = strmName
	 * arg[3] = reportType
	 * arg[4] = fromDate
	 * arg[5] = toDate
	 */
	public void makeReport( String [] args) throws Exception
	{
		Mrecord mCallMaster = null, 
				mNBApplication = null, 
				mDistributor = null, 
				mNBInsured = null, 
				mOrdMast = null;
		String fromDate, toDate, reportType; 
		// Any args[0] other than exactly "true" selects non-remote mode; args needs at least six
		// elements, or this block throws before the try is reached.
		PublicRte.setRemote(args[0].compareTo("true") == 0? true:false);
		appserv = args[1];
		streamName = args[2];
		reportType = args[3];
		fromDate = args[4];
		toDate = args[5];
		System.out.println("reportType : " + reportType);
		// A failure inside either search is printed and registers the stream with status 9, as
		// doRteRpt does; makeReport then returns normally.
		try
		{
			// The two tests are independent; a type matching neither code runs no search and
			// records no status.
			if(reportType.compareTo(REPORT_1) == 0)
			{
				searchReport1(fromDate, toDate);
			}
			if(reportType.compareTo(REPORT_3) == 0)
			{
				searchReport3(fromDate, toDate);
			}
		}
		catch (Exception e)
		{ 			
			String msg = e.getMessage();
			System.out.print(msg);				
			RteRpt.insertReportStatus(appserv, streamName, 9);
		}			
	}
	
	/**
	 * Walks callmaster@bcc from fromDate and builds one row per transDate of the form {transDate,
	 * count of callType1 1, ..., count of callType1 8}, with the counts held as strings.
	 */
	public void searchReport1(String fromDate, String toDate) throws Exception
	{
		/**
		 * vector = ([0] = "transdate", 0, 0, 0, 0, 0, 0, 0, 0)
		 *						  			 0, 1, 2, 3, 4, 5, 6, 7, 8
		 */			
		Vector vector = new Vector();
		// date mirrors the first column of vector in the same order, so date.indexOf(transDate)
		// gives that date's row index in vector.
		Vector date = new Vector();
		String tmpDate = null, 
		
			   transDate = null,
			   transDateLater = null;
				   
		int callType = 0, 
			day = 1, 
			oldDate = 0,
			old1 = 0,
			old2 = 0,
			old3 = 0,
			old4 = 0,
			old5 = 0,
			old6 = 0,
			old7 = 0,
			old8 = 0;
			
		Mrecord mCallMaster = null;
		Mrecord mCallMaster2 = null;
		mCallMaster = CFile.opens("callmaster@bcc");
		try
		{
		mCallMaster2 = CFile.opens("callmaster@bcc");
		// Key 4 is used so that equalGreat(fromDate) finds the first record at or after fromDate;
		// the loop stops at the first transDate outside the range, so it relies on this key
		// ordering records by transDate.
		if ( !mCallMaster.start(4) )
		{
			throw new Exception("change key:" + mCallMaster.name() + " Error:" + mCallMaster.lastError());
		}
		boolean found = mCallMaster.equalGreat(fromDate);
		while(found && checkDateBorder(fromDate, toDate, mCallMaster.get("transDate")))
		{
			transDate = mCallMaster.get("transDate");
			// A callType1 that is not a number throws NumberFormatException; makeReport catches it
			// and records status 9.
			callType = Integer.parseInt(mCallMaster.get("callType1"));
			System.out.println("calltype1 : " + callType + " " + transDate);
			// Creates a zeroed row the first time a date is seen; for example, a first call on a
			// date with callType1 3 ends as {date, "0", "0", "1", "0", "0", "0", "0", "0"} after
			// the switch.
			if(vector.size() == 0 
				 || date.size() == 0
				 || !date.contains(transDate))
			{
				vector.addElement(new String[]{transDate, "0", "0", "0", "0", "0", "0", "0", "0"});
				date.addElement(transDate);
			}
			// callType k increments column k of that date's row; a value outside 1 to 8 matches no
			// case, so the row is kept but nothing is counted.
			switch(callType)
			{
				case 1:
				{
					String[] arrUp = (String[])vector.elementAt(date.indexOf(transDate));
					int t2 = Integer.parseInt(arrUp[1]);
					t2++;
					arrUp[1] = t2+"";
					break;
				}
				case 2:
				{
					String[] arrUp = (String[])vector.elementAt(date.indexOf(transDate));
					int t3 = Integer.parseInt(arrUp[2]);
					t3++;
					arrUp[2] = t3+"";
					break;
				}
				case 3:
				{
					String[] arrUp = (String[])vector.elementAt(date.indexOf(transDate));
					int t4 = Integer.parseInt(arrUp[3]);
					t4++;
					arrUp[3] = t4+"";
					break;
				}
				case 4:
				{
					String[] arrUp = (String[])vector.elementAt(date.indexOf(transDate));
					int t5 = Integer.parseInt(arrUp[4]);
					t5++;
					arrUp[4] = t5+"";
					break;
				}
				case 5:
				{
					String[] arrUp = (String[])vector.elementAt(date.indexOf(transDate));
					int t6 = Integer.parseInt(arrUp[5]);
					t6++;
					arrUp[5] = t6+"";
					break;
				}
				case 6:
				{
					String[] arrUp = (String[])vector.elementAt(date.indexOf(transDate));
					int t7 = Integer.parseInt(arrUp[6]);
					t7++;
					arrUp[6] = t7+"";
					break;
				}
				case 7:
				{
					String[] arrUp = (String[])vector.elementAt(date.indexOf(transDate));
					int t8 = Integer.parseInt(arrUp[7]);
					t8++;
					arrUp[7] = t8+"";
					break;
				}
				case 8:
				{
					String[] arrUp = (String[])vector.elementAt(date.indexOf(transDate));
					int t9 = Integer.parseInt(arrUp[8]);
					t9++;
					arrUp[8] = t9+"";
					break;
				}
			}
			vector.setElementAt(vector.elementAt(date.indexOf(transDate)), date.indexOf(transDate));
			found = mCallMaster.next();
		}
		
		// Create, fill, send, remove: doRteRpt must read tmpRep1 before removeTempReport1 runs.
		help.createTempReport1();
		help.insertToTempReport1(vector);
		tmpRep1 = help.getTempReport1();
		doRteRpt(tmpRep1);
		help.removeTempReport1();
		}
		finally
		{
			// mCallMaster is opened before the try, so it is non-null here; if that open throws,
			// this block does not run.
			mCallMaster.close();
			if (mCallMaster2 != null)
				mCallMaster2.close();
		}
		System.out.println("SUCCESS SEARCH REPORT");
	}
	/**
	 * vectorRep3 rows = {transDate, bankID, bankBranchCode, bankBranch, saleName[1], saleName[0], policyNo, customerName, sum}
	 */
	public void searchReport3(String fromDate, String toDate) throws Exception
	{
		// Each call in range yields a row only when every lookup succeeds: nbapplication and
		// nbinsured by tempPolicyNo, distributor by salesID, ordmast by policyNo; a miss prints a
		// message and skips that call.
		Vector vectorRep3 = new Vector();
		String transDate = null,
			   tempPolicyNo = null,
			   salesID = null,
			   parentStrID = null,
			   bankID = null,
			   bankCode = null,
			   bankBranchCode = null,
			   bankBranch = null,
			   policyNo = null,
			   scName = null,
			   scBranchName = null,
			   customerName = null,
			   sum = null;
			   
		String[] saleName = null;
		
		Mrecord mCallMaster = null, 
				mNBApplication = null, 
				mDistributor = null,
				mSalePerson = null, 
				mSaleBranch = null, 
				mSaleStruct = null,  
				mNBInsured = null, 
				mOrdMast = null;
		
		System.out.println("King 1");		
		// Files opened inside the try may still be null when the finally block runs, hence the
		// null checks there.
		mCallMaster = CFile.opens("callmaster@bcc");	
		try
		{
		mNBApplication = CFile.opens("nbapplication@cbranch");
		mDistributor = CFile.opens("distributor@cunderwrite");
		mSalePerson = CFile.opens("salesco","scperson");
		mSaleBranch = CFile.opens("salesco","scbranch");
		mSaleStruct = CFile.opens("salesco","scstruct");
		mNBInsured = CFile.opens("nbinsured@cbranch");
		mOrdMast = CFile.opens("ordmast@mstpolicy");
		if ( !mCallMaster.start(4) )
		{
			throw new Exception("change key:" + mCallMaster.name() + " Error:" + mCallMaster.lastError());
		}
		boolean found = mCallMaster.equalGreat(fromDate);
		while(found && checkDateBorder(fromDate, toDate, mCallMaster.get("transDate")))
		{
			transDate = mCallMaster.get("transDate");
			tempPolicyNo = mCallMaster.get("tempPolicyNo");
			if(!mNBApplication.equal(tempPolicyNo))
			{
				System.out.println("not found tempPolicyNo=" + tempPolicyNo + " in " + mNBApplication.name());
			}
			else
			{
				salesID = mNBApplication.get("salesID");
				if(!mDistributor.equal(salesID))
				{
					System.out.println("not found salesID=" + salesID + " in " + mDistributor.name());
				}
				else
				{
					parentStrID = mDistributor.get("parentStrID");
					// parentStrID is cut at fixed positions: indices 1 to 3 give the bank code and
					// 6 to 8 the branch code, so a value shorter than 9 characters throws.
					bankCode = parentStrID.substring(1, 4);
					bankID = BankAssure.abb(bankCode);
					bankBranchCode = parentStrID.substring(6, 9);
					bankBranch = BankBranch.getBankBranchName(bankCode, bankBranchCode);
					
					// Element 1 of the returned array fills the sales name column and element 0
					// the branch name column.
					saleName = help.searchNameByBranch(bankCode, bankBranchCode, mSalePerson, mSaleBranch, mSaleStruct);
					
					scName = saleName[1];
					scBranchName = saleName[0];
					
					policyNo = mNBApplication.get("policyNo");
					System.out.println("tempPolicyNo=" + mNBApplication.get("tempPolicyNo") + " policyNo=" + policyNo);
					if(!mNBInsured.equal(tempPolicyNo))
					{
						System.out.println("not found temppolicyNo=" + tempPolicyNo + " in " + mNBInsured.name() + " error=" + mNBInsured.lastError());
					}
					else
					{
						customerName = mNBInsured.get("firstName") + " " + mNBInsured.get("lastName");
						if(!mOrdMast.equal(policyNo))
						{
							System.out.println("not found policyNo=" + policyNo + " in " + mOrdMast.name() + " error=" + mOrdMast.lastError());
						}
						else
						{
							sum = mOrdMast.get("sum");
//							insert to vector
							vectorRep3.addElement(new String[]{transDate, bankID, bankBranchCode, bankBranch, scName, scBranchName, policyNo, customerName, sum});
						}
					}
				}
			}
			found = mCallMaster.next();
		}
		// Same create, fill, send, remove order as in searchReport1.
		help.createTempReport3();
		help.insertToTempReport3(vectorRep3);
		tmpRep3 = help.getTempReport3();
		doRteRpt(tmpRep3);
		
		help.removeTempReport3();
		}
		finally
		{
			mCallMaster.close();
			if (mNBApplication != null)
				mNBApplication.close();
			if (mDistributor != null)
				mDistributor.close();
			if (mSalePerson != null)
				mSalePerson.close();
			if (mSaleBranch != null)
				mSaleBranch.close();
			if (mSaleStruct != null)
				mSaleStruct.close();
			if (mNBInsured != null)
				mNBInsured.close();
			if (mOrdMast != null)
				mOrdMast.close();
		}
		System.out.println("SUCCESS SEARCH REPORT");
	}
	
	/**
	 * Exceptions from the stream copy or status write are printed and recorded as status 9, not
	 * rethrown, so the caller goes on to remove the temp table.
	 */
	public void doRteRpt(TempMasic  tmp) throws Exception	
	{
		try
		{
			RteRpt.recToTemp(tmp.file(),streamName);


			RteRpt.insertReportStatus(appserv, streamName, 1);
			
			
		}
		catch (Exception e)
		{
			System.out.println("AdmitBl Error : "+e);
			RteRpt.insertReportStatus(appserv, streamName, 9);
		}
		System.out.println("do RteRpt");
	}
	/**
	 * <code>checkDateBorder</code> is check date is between <code>fromDate</code> to <code>toDate</code>
	 * 
	 * @return the <code>boolean</code> if fromDate <= date && date <= toDate then return true if else return false
	 */
	public static boolean checkDateBorder(String fromDate, String toDate, String date)
	{
		// Plain string comparison with both ends inclusive, so dates must share one fixed-width
		// format for this to follow date order.
		if(fromDate.compareTo(date) <= 0
			&& date.compareTo(toDate) <= 0)
		{
			return true;
		}
		return false;
	}	
}
