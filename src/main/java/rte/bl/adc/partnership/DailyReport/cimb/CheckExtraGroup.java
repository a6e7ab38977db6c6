/*
 * Finds which extra sales group an agent belongs to (prefer, private branch or at-work) and looks
 * up zone data for RM codes. The one-argument lookups read the smeCode of the agent's bankmovement
 * record and classify it by its content. The three-argument lookups map the agent to an employee
 * through distributor, then scan that employee's prefer records for the given branch. All lookups
 * share preFile, which stays on index 2 except while getRmParent and getRmTeamCode switch it to
 * index 0 for a moment.
 */
package rte.bl.adc.partnership.DailyReport.cimb;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

/**
 * <pre>
 * Looks up prefer, private branch and at-work codes of agents
 * */

public class CheckExtraGroup
{
	/**
	 * Opened once in the constructor. If an open throws, the trace is printed and that field and
	 * the ones after it stay null.
	 */
	Mrecord disFile; 
	Mrecord moveFile;
	Mrecord preFile;
	Mrecord zoneFile;
	
	public CheckExtraGroup() {
		try 
		{
			disFile=CFile.opens("distributor@cunderwrite");
			moveFile=CFile.opens("bankmovement@adc");
			preFile=CFile.opens("prefer@cimb");
			zoneFile=CFile.opens("preferzone@cimb");
			// The three-argument scans rely on index 2, whose key is the 8-character employee code
			// followed by the branch code.
			preFile.start(2);
		}catch(Exception e){e.printStackTrace();}
	}
	
	/****************************
	   purpose check isNumber 
	*****************************/
	public boolean isNumber(String ss)
	{
		// Blank input gives false. Any other string passes unless it holds an ASCII letter, so
		// '00123' and '12-3' pass while 'PMB01' fails.
		boolean d=true;
		if (ss.trim().length()==0) d=false;
		else
			for (int i=0;i<ss.length();i++)
			{
				char ch=ss.charAt(i);
				if (('a'<=ch && ch<='z') || ('A'<=ch && ch<='Z'))
				{
					d=false; break;
				}
			}
		return d;
	}
	
	/****************************
	   purpose get preferZone  
	*****************************/
	public String getPrefer(String agentCode)
	{
		String d="";
		//get SmeCode in BankMovement
		if (moveFile.equal(BankAssure.CIMB+agentCode))
		{
			String smeCode = moveFile.get("smeCode");
			if (smeCode.trim().length()==0) return "";
			// Order matters: a letter-free smeCode is returned before the PMB test. Any other
			// code, such as one holding only PB or CW, gives an empty string.
			if (isNumber(smeCode)) return smeCode;
			// check smeCode is a PMB code
			if (smeCode.indexOf("PMB")>=0) return smeCode;
		}
		return d;
	}
	/****************************
	   purpose get preferZone  
	*****************************/
	public String getPrefer(String agentID,String repCode,String startDate)
	{
		String d="";
		if (disFile.equal(agentID))
		{
			String mainCode = M.setlen(BankAssure.chEmpID(BankAssure.CIMB,disFile.get("employeeID")),8);
			String key = mainCode+repCode;
			// equalGreat moves to the first record whose key is at or after the employee plus
			// branch key. The loop below stops once either field differs, so it reads only records
			// for that exact pair.
			if (preFile.equalGreat(key))
			{
				//scan prefer records of this employee and branch
				for (boolean more=true;more && preFile.get("employeeID").compareTo(mainCode)==0 && preFile.get("branchCode").compareTo(repCode)==0;)
				{
					// Types R and M count as prefer; getPrivateBranch uses P and getAtWork uses C,
					// and the scan is otherwise the same.
					if (preFile.get("preferType").compareTo("R")==0 || preFile.get("preferType").compareTo("M")==0)
					{
						if (preFile.get("branchCode").trim().length()!=0 && !M.itis(preFile.get("branchCode"),'0'))
						{
							// check with StartDate AND EndDate
							if (startDate.compareTo(preFile.get("startDate"))>=0 && preFile.get("endDate").compareTo(startDate)>=0)
							{
								// The first active record wins. Because the loop requires
								// branchCode to equal repCode, a hit returns repCode itself.
								d = preFile.get("branchCode");
								break;
							}							
						}
					}
					more = preFile.next();
				}
			}
		}
		return d;      
	}
	/****************************
	   purpose get privateBranch  
	*****************************/
	public String getPrivateBranch(String agentCode)
	{
		String d="";
		//get SmeCode in BankMovement
		if (moveFile.equal(BankAssure.CIMB+agentCode))
		{
			String smeCode = moveFile.get("smeCode");
			if (smeCode.trim().length()==0) return "";
			// check smeCode is a PB code
			if (smeCode.indexOf("PB")>=0) return smeCode;
		}
		return d;
	}
	/****************************
	   purpose get privateBranch  
	*****************************/
	public String getPrivateBranch(String agentID,String repCode,String startDate)
	{
		String d="";
		if (disFile.equal(agentID))
		{
			String mainCode = M.setlen(BankAssure.chEmpID(BankAssure.CIMB,disFile.get("employeeID")),8);
			String key = mainCode+repCode;
			if (preFile.equalGreat(key))
			{
				//scan prefer records of this employee and branch
				for (boolean more=true;more && preFile.get("employeeID").compareTo(mainCode)==0 && preFile.get("branchCode").compareTo(repCode)==0;)
				{
					if (preFile.get("preferType").compareTo("P")==0)
					{
						if (preFile.get("branchCode").trim().length()!=0 && !M.itis(preFile.get("branchCode"),'0'))
						{
							// check with StartDate AND EndDate
							if (startDate.compareTo(preFile.get("startDate"))>=0 && preFile.get("endDate").compareTo(startDate)>=0)
							{
								d = preFile.get("branchCode");
								break;
							}							
						}
					}
					more = preFile.next();
				}
			}
		}
		return d;      
	}
	/****************************
	   purpose get AtWork code (CW)

	*****************************/
	public String getAtWork(String agentCode)
	{
		String d="";
		if (moveFile.equal(BankAssure.CIMB+agentCode))
		{
			String smeCode = moveFile.get("smeCode");
			if (smeCode.trim().length()==0) return "";
			// check smeCode is a CW code
			if (smeCode.indexOf("CW")>=0) return smeCode;
		}
		return d;
	}
	/****************************
	   purpose get AtWork code (C)
	*****************************/
	public String getAtWork(String agentID,String repCode,String startDate)
	{
		String d="";
		if (disFile.equal(agentID))
		{
			String mainCode = M.setlen(BankAssure.chEmpID(BankAssure.CIMB,disFile.get("employeeID")),8);
			String key = mainCode+repCode;
			if (preFile.equalGreat(key))
			{
				//scan prefer records of this employee and branch
				for (boolean more=true;more && preFile.get("employeeID").compareTo(mainCode)==0 && preFile.get("branchCode").compareTo(repCode)==0;)
				{
					if (preFile.get("preferType").compareTo("C")==0)
					{
						if (preFile.get("branchCode").trim().length()!=0 && !M.itis(preFile.get("branchCode"),'0'))
						{
							// check with StartDate AND EndDate
							if (startDate.compareTo(preFile.get("startDate"))>=0 && preFile.get("endDate").compareTo(startDate)>=0)
							{
								d = preFile.get("branchCode");
								break;
							}							
						}
					}
					more = preFile.next();
				}
			}
		}
		return d;      
	}
	
	public String getRmParent(String rmCode)
	{
		// The default is "0" set to length 5 by M.setlen. It is returned when the RM, its zone or
		// the zone's manager ID is missing.
		String d=M.setlen("0",5);
		String key=M.setlen(rmCode,8);
		// Switches for a moment to index 0, keyed by the 8-character RM code. The switch back
		// below keeps the three-argument scans on index 2.
		preFile.start(0);
		if (preFile.equal(key))
		{
			String parentID=M.setlen(preFile.get("parentID"),3);
			if (zoneFile.equal(parentID))
			{
				d=M.setlen(zoneFile.get("preferManagerID"),5);
				if (d.trim().length()==0) d=M.setlen("0",5);
			}
		}
		preFile.start(2);
		return d;
	}

	public String getRmTeamCode(String rmCode)
	{
		// Same index-0 lookup as getRmParent, but returns the RM's own parentID, with "0" set to
		// length 3 as the default.
		String d=M.setlen("0",3);
		String key=M.setlen(rmCode,8);
		preFile.start(0);
		if (preFile.equal(key))
		{
			d=M.setlen(preFile.get("parentID"),3);
			if (d.trim().length()==0) d=M.setlen("0",3);
		}
		preFile.start(2);
		return d;
	}
}
