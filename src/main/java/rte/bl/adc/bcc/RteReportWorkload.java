/*
 * Counts call records in callmaster@bcc per BCC user and per transDate, by their lastStatus1
 * value. searchReport first makes one entry per user from bccuser@bcc. It then walks the calls in
 * the date range on key 5 and resolves the receiving user, looking in callstatus when receiverID
 * fails the zero check. addCountReport finds that user's entry and addReport updates its per-date
 * counts. result unpacks {fromDate, toDate} and returns the Vector from searchReport.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteReportWorkload extends Mrte
{
	/**
	 * Compared with status1 in hasCancelStatus.
	 */
	final String CANCEL = "5";
	
	public boolean paramOK(Object obj) 
	{
		return true;
	}

	/**
	 * obj must be an Object[] whose first two elements are the date strings.
	 */
	public Object result(Object obj) throws Exception 
	{
		String fromDate = null,
			   toDate = null;
			   
		Object[] objArr = null;
		
		Vector vResult = null;
		
		objArr = (Object[])obj;
		
		fromDate = (String)objArr[0];
		toDate = (String)objArr[1];
		
		vResult = searchReport(fromDate, toDate);
		return vResult;
	}
	
	public Vector searchReport(String fromDate, String toDate) throws Exception
	{
		/**
		 * vReport = {[vCountReport, userID], ...} (rows of vCountReport as built by addReport)
		 */
		Vector vReport = new Vector();
		{
			String userID = null;
			Mrecord mBCCUser = null;
			mBCCUser = CFile.opens("bccuser@bcc");
			try
			{
			// An empty user file is an error; otherwise each user gets {empty count vector,
			// userID} in file order, and calls for users not listed here are later dropped by
			// addCountReport.
			if(!mBCCUser.first())
			{
				throw new Exception("Err! can not read any user permission");
			}
			for(boolean match = mBCCUser.first(); match; match = mBCCUser.next())
			{
				userID = mBCCUser.get("userID");
				vReport.addElement(new Object[]{new Vector(), userID});			
			}
			
			}
			finally
			{
				mBCCUser.close();
			}
		}
		int count = 0;
		String tempPolicyNo = null,
			   transDate = null,
			   transDate2 = null,
			   transTime = null,
			   userID = null,
			   status = null;
			   
		Mrecord mCallMaster = null,
			    mCallStatus = null;
		mCallMaster = CFile.opens("callmaster@bcc");
		try
		{
		mCallStatus = CFile.opens("callstatus@bcc");
		// As in the other reports, the loop seeks fromDate on this key and stops at the first
		// out-of-range transDate, so it relies on key 5 ordering by transDate.
		if ( !mCallMaster.start(5) )
		{
			throw new Exception("change key:" + mCallMaster.name() + " Error:" + mCallMaster.lastError());
		}
		for(boolean found = mCallMaster.equalGreat(fromDate);
				found && checkDateBorder(fromDate, toDate, mCallMaster.get("transDate"));
				found = mCallMaster.next())
		{
			// count only feeds this trace output.
			System.out.println("count : " + ++count);
			tempPolicyNo = mCallMaster.get("tempPolicyNo");
			transDate = mCallMaster.get("transDate");
			transDate2 = mCallMaster.get("transDate");
			transTime = mCallMaster.get("transTime");
			userID = mCallMaster.get("receiverID");
	
			// When M.itis(userID, '0') holds, the receiver is taken from callstatus;
			// getLastestReceiverID returns "0000000" on failure, which the second test catches
			// like an empty result, and the call is then skipped.
			if(M.itis(userID, '0'))
			{
				System.out.println("receiverID first check is " + userID);
				userID = getLastestReceiverID(tempPolicyNo, transDate2, transTime, mCallStatus);
				if(M.itis(userID, '0') || userID.length() == 0)
				{
					System.out.println("receiverID second check is " + userID);
					System.out.println(">data:" + tempPolicyNo + "|" + transDate2 + "|" + transTime + " in " + mCallMaster.name() + " not have in " + mCallStatus.name());
					continue;
				}
			}
			// lastStatus1 must be numeric, or addReport throws NumberFormatException.
			status = mCallMaster.get("lastStatus1");
			System.out.println("status :" + status);
			
			vReport = addCountReport(vReport, userID, transDate, status);
		}	
		}
		finally
		{
			if(mCallStatus != null)
			{
				mCallStatus.close();
			}
			mCallMaster.close();
		}
		return vReport;
	}
	/**
	 * Padding the key with 8 and 6 nines makes equalLess land on the highest-keyed callstatus
	 * record at or below this call's prefix; the field checks then confirm that the record belongs
	 * to the same call before its userID is returned.
	 */
	public String getLastestReceiverID(String tempPolicyNo, String transDate, String transTime, Mrecord mCallStatus2) throws Exception
	{
		if(mCallStatus2.equalLess(tempPolicyNo 
				+ transDate
				+ transTime
				+ "99999999"
				+ "999999"))
		{
			if(mCallStatus2.get("tempPolicyNo").compareTo(tempPolicyNo) == 0
				&& mCallStatus2.get("transDate").compareTo(transDate) == 0
				&& mCallStatus2.get("transTime").compareTo(transTime) == 0)
			{
				return mCallStatus2.get("userID");
			}
			else
			{
				System.out.println("fail get lastest receiverID");
				return "0000000";
			}
		}
		else
		{
			System.out.println("fail get lastest receiverID");
			return "0000000";
		}
	}
	/**
	 * Starts at the zero-padded lowest key for the call and scans while tempPolicyNo, transDate
	 * and transTime still match, returning true at the first status1 equal to CANCEL.
	 */
	public boolean hasCancelStatus(Mrecord mCallStatus2, String tempPolicyNo, String transDate, String transTime)
	{
		for(boolean found = mCallStatus2.equalGreat(tempPolicyNo 
										+ transDate
										+ transTime
										+ "00000000"
										+ "000000"); 
				found
				&& mCallStatus2.get("tempPolicyNo").compareTo(tempPolicyNo) == 0
				&& mCallStatus2.get("transDate").compareTo(transDate) == 0
				&& mCallStatus2.get("transTime").compareTo(transTime) == 0;
				found = mCallStatus2.next())
		{
			if(mCallStatus2.get("status1").compareTo(CANCEL) == 0)
			{
				return true;
			}
		}
		return false;	
	}
	/**
	 * Finds the entry whose userID matches; an unknown user leaves vReport unchanged, otherwise
	 * the user's count vector is replaced by what addReport returns.
	 */
	Vector addCountReport(Vector vReport, String userID, String transDate, String status) throws Exception
	{
		Object[] objArr = null;
		Vector vCountReport = null;
		String transDateTmp = null;
		int index = -1;
		
		for(int i = 0; i < vReport.size(); i++)
		{
			objArr = (Object[])vReport.elementAt(i);
			vCountReport = (Vector)objArr[0];
			if(userID.compareTo((String)objArr[1]) == 0)
			{
				index = i;
				break;
			}
		}
		if(index == -1)
		{
			return vReport;
		}
		else
		{
			objArr[0] = addReport(vCountReport, transDate, status);
			vReport.setElementAt(objArr, index);
			return vReport;
		}
	}
	
	/**
	 * Keeps one row per transDate in ascending order as {date, cancel, open, follow, response,
	 * close}; statuses 1 to 4 add to columns 2 to 5 and status 5 to column 1, while any other
	 * status adds no row and counts nothing.
	 */
	Vector addReport(Vector vCountReport, String transDate, String status)
	{
		/**
		 * vCountReport{[{transDate, cancel, open, follow, response, close}, ...]}
		 *					0_________1_______2_____3_______4_________5
		 */
		boolean newDay = false,
				added = false;
		String[] objArrUp = null;
		int countReport = 0; 
		int index = -1;
		int index2 = 0;
		int statusInt = Integer.parseInt(status);
		int statusCase = statusInt;
		 
		// Only a null argument reaches this branch; the vectors made by searchReport start empty
		// and go through the else path.
		if(vCountReport == null)
		{
			vCountReport = new Vector();
			//new day
			switch(statusCase)
			{
				case 1:
				{
					vCountReport.addElement(new String[]{transDate, "0", "1", "0", "0", "0"});
					break;
				}
				case 2:
				{
					vCountReport.addElement(new String[]{transDate, "0", "0", "1", "0", "0"});
					break;
				}
				case 3:
				{
					vCountReport.addElement(new String[]{transDate, "0", "0", "0", "1", "0"});
					break;
				}
				case 4:
				{
					vCountReport.addElement(new String[]{transDate, "0", "0", "0", "0", "1"});
					break;
				}
				case 5:
				{
					vCountReport.addElement(new String[]{transDate, "1", "0", "0", "0", "0"});
					break;
				}
			}
			System.out.println(statusCase == 1? "open":statusCase == 2? "follow":statusCase == 3? "response":statusCase == 4? "close":"cancel:" + ((String[])vCountReport.elementAt(0))[statusCase]);
		}
		else
		{
			// a date not found in the list (or an empty list) is a new day
			newDay = true;
			// On an empty vector the loop does not run and newDay stays true, so the date is added
			// below.
			for(int i = 0; i < vCountReport.size(); i++)
			{
				objArrUp = (String[])vCountReport.elementAt(i);
				if(objArrUp[0].compareTo(transDate) == 0)
				{
					newDay = false;
					index = i;
					break;
				}
				newDay = true;
			}
			if(newDay == false)
			{
				//old day
				statusCase = Integer.parseInt(status);
				
				{
					switch(statusCase)
					{
						case 1:
						{
							objArrUp = (String[])vCountReport.elementAt(index);
							countReport = Integer.parseInt(objArrUp[2]);
							countReport++;
							objArrUp[2] = countReport+"";
							break;
						}
						case 2:
						{
							objArrUp = (String[])vCountReport.elementAt(index);
							countReport = Integer.parseInt(objArrUp[3]);
							countReport++;
							objArrUp[3] = countReport+"";
							break;
						}
						case 3:
						{
							objArrUp = (String[])vCountReport.elementAt(index);
							countReport = Integer.parseInt(objArrUp[4]);
							countReport++;
							objArrUp[4] = countReport+"";
							break;
						}
						case 4:
						{
							objArrUp = (String[])vCountReport.elementAt(index);
							countReport = Integer.parseInt(objArrUp[5]);
							countReport++;
							objArrUp[5] = countReport+"";
							break;
						}
						case 5:
						{
							objArrUp = (String[])vCountReport.elementAt(index);
							countReport = Integer.parseInt(objArrUp[1]);
							countReport++;
							objArrUp[1] = countReport+"";
							break;
						}
					}
					System.out.println(statusCase == 1? "open":statusCase == 2? "follow":statusCase == 3? "response":statusCase == 4? "close":"cancel:" + ((String[])vCountReport.elementAt(0))[statusCase]);
				}
				// objArrUp was updated in place, so this stores the same array back at its index.
				vCountReport.setElementAt(objArrUp, index);
				return vCountReport;
			}
		}
	
		if(newDay)
		{
			//find index to add new element
			for(int i = 0; i < vCountReport.size(); i++)
			{
				index = i;
				objArrUp = (String[])vCountReport.elementAt(i);
				// Inserts before the first later date to keep the order; with rows for dates A and
				// C, a new date B with status 2 goes in at index 1 as {B, "0", "0", "1", "0",
				// "0"}.
				if(transDate.compareTo(objArrUp[0]) < 0)
				{
					statusCase = Integer.parseInt(status);

					{
						switch(statusCase)
						{
							case 1:
							{
								vCountReport.insertElementAt(new String[]{transDate, "0", "1", "0", "0", "0"}, i);
								break;
							}
							case 2:
							{
								vCountReport.insertElementAt(new String[]{transDate, "0", "0", "1", "0", "0"}, i);
								break;
							}
							case 3:
							{
								vCountReport.insertElementAt(new String[]{transDate, "0", "0", "0", "1", "0"}, i);
								break;
							}
							case 4:
							{
								vCountReport.insertElementAt(new String[]{transDate, "0", "0", "0", "0", "1"}, i);
								break;
							}
							case 5:
							{
								vCountReport.insertElementAt(new String[]{transDate, "1", "0", "0", "0", "0"}, i);
								break;
							}
						}	
					
						System.out.println(statusCase == 1? "open":statusCase == 2? "follow":statusCase == 3? "response":statusCase == 4? "close":"cancel:" + ((String[])vCountReport.elementAt(0))[statusCase]);
						
					}
					added = true;
					break;
				}
			}
			// No later date exists, including the empty case, so the new row is appended at the
			// end.
			if(added == false)
			{
				int statusCase2 = Integer.parseInt(status);
				{
					switch(statusCase2)
					{
						case 1:
						{
							vCountReport.addElement(new String[]{transDate, "0", "1", "0", "0", "0"});
							break;
						}
						case 2:
						{
							vCountReport.addElement(new String[]{transDate, "0", "0", "1", "0", "0"});
							break;
						}
						case 3:
						{
							vCountReport.addElement(new String[]{transDate, "0", "0", "0", "1", "0"});
							break;
						} 
						case 4:
						{
							vCountReport.addElement(new String[]{transDate, "0", "0", "0", "0", "1"});
							break;
						}
						case 5:
						{
							vCountReport.addElement(new String[]{transDate, "1", "0", "0", "0", "0"});
							break;
						}
					}
					System.out.println(statusCase2 == 1? "open":statusCase2 == 2? "follow":statusCase2 == 3? "response":statusCase2 == 4? "close":"cancel:" + ((String[])vCountReport.elementAt(0))[statusCase2]);
					added = true;
				}
			}
		}
		return vCountReport;
	}
	/**
	 * <code>checkDateBorder</code> is check date is between <code>fromDate</code> to <code>toDate</code>
	 * 
	 * @return the <code>boolean</code> if fromDate <= date && date <= toDate then return true if else return false
	 */
	public static boolean checkDateBorder(String fromDate, String toDate, String date)
	{
		// Both ends inclusive, by string comparison, so the dates must share one fixed-width
		// format.
		if(fromDate.compareTo(date) <= 0
			&& date.compareTo(toDate) <= 0)
		{
			return true;
		}
		return false;
	}	
}
