/*
 * Appends audit rows for pre-underwriting cases to the log table through PunwlogDAO, one static
 * method per event: saving, updating or removing a case and receiving a reference number. Each row
 * holds a date, a time, a case number, a one-letter process code (S, U or R), a detail text and a
 * user ID. The shared static user picks the session for every DAO, and replacing it with
 * setUserInfo affects all later writes. Each method catches its own exceptions and only prints
 * them, so a logging failure never reaches the caller.
 */
package rte.bl.adc.preunderwriting;

import layout.bean.adc.PunwlogBean;

import manit.rte.UserInfo;

import rte.bl.dataaccess.adc.PunwlogDAO;

import utility.adc.structure.PUNWCase;
import utility.support.DateInfo;

class WriteLog 
{
    /**
     * Set from UserInfo.getInstance() when the class loads, until setUserInfo replaces it.
     */
    private static UserInfo user = UserInfo.getInstance();
	
	static void setUserInfo(UserInfo userInfo)
	{
		user = userInfo;
	}
	
	static void writeNewCase(PUNWCase pcase)
	{
		try 
		{
			PunwlogDAO dao = new PunwlogDAO(user);
			PunwlogBean bean = PunwlogBean.newInstance();
			// Save and update rows take their time from the case's edit date and time, while
			// remove and reference-number rows use the current system date and time.
			bean.setSysDate(pcase.getEditDate());
			bean.setSysTime(pcase.getEditTime());
			bean.setCaseNo(pcase.getCaseNo());
			bean.setProcess("S");
			bean.setDetail("Save new case");
			bean.setUserID(pcase.getUserID());
			dao.insert(bean);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("Error write log "+e.getMessage());
		}
	}
	
	static void writeUpdateCase(PUNWCase pcase,String detail)
	{
		try 
		{
			PunwlogDAO dao = new PunwlogDAO(user);
			// split the detail into log rows of at most 200 characters
			while(detail.length() > 0)
			{
				String subDetail = "";
				// Example: a 450-character detail gives rows of 200, 200 and 50 characters, all
				// with code U and the same date, time and case number; an empty detail writes no
				// row.
				if(detail.length() > 200)
				{
					subDetail = detail.substring(0, 200);
					detail = detail.substring(200);
				}
				else
				{
					subDetail = detail;
					detail = "";
				}
				PunwlogBean bean = PunwlogBean.newInstance();
				bean.setSysDate(pcase.getEditDate());
				bean.setSysTime(pcase.getEditTime());
				bean.setCaseNo(pcase.getCaseNo());
				bean.setProcess("U");
				bean.setDetail(subDetail);
				bean.setUserID(pcase.getUserID());
				dao.insert(bean);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("Error write log "+e.getMessage());
		}
	}
	
	static void writeRemoveCase(String caseNo,String userID)
	{
		try 
		{
			PunwlogDAO dao = new PunwlogDAO(user);
			PunwlogBean bean = PunwlogBean.newInstance();
			bean.setSysDate(DateInfo.sysDate());
			bean.setSysTime(DateInfo.sysTime(0));
			bean.setCaseNo(caseNo);
			bean.setProcess("R");
			bean.setDetail("Remove case");
			bean.setUserID(userID);
			dao.insert(bean);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("Error write log "+e.getMessage());
		}
	}
	
	static void writeGenerateRefNo(String caseNo,String refNo,String userID)
	{
		try 
		{
			PunwlogDAO dao = new PunwlogDAO(user);
			PunwlogBean bean = PunwlogBean.newInstance();
			bean.setSysDate(DateInfo.sysDate());
			bean.setSysTime(DateInfo.sysTime(0));
			bean.setCaseNo(caseNo);
			// Receiving a reference number is logged under the same process code U as case
			// updates.
			bean.setProcess("U");
			bean.setDetail("Received RefNo "+refNo);
			bean.setUserID(userID);
			dao.insert(bean);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("Error write log "+e.getMessage());
		}
	}

}
