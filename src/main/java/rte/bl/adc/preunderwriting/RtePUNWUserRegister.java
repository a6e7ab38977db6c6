/*
 * Handles a request to register a pre-underwriting user: result unpacks username, section and bank
 * code, userRegister screens them, and createAccount inserts a new user row through PunwuserDAO
 * only when no row with that username exists. Refusals and failures come back as a Message, while
 * success returns Boolean true, so callers must check the returned object's type. The inherited
 * user field supplies the session for both the ConfirmUser check and the DAO.
 */
package rte.bl.adc.preunderwriting;

import layout.bean.adc.PunwuserBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PunwuserDAO;

import utility.adc.structure.Message;
import utility.adc.structure.PUNWAccount;
import utility.support.DateInfo;

public class RtePUNWUserRegister extends MrteUsr
{
	public boolean paramOK(Object param)
	{
		return true;

	}

	public Object result(Object param) throws Exception 
	{
		System.out.println("At RtePUNWUserRegister");
		// The array must hold at least three strings in the order username, section, bank code; a
		// shorter array throws ArrayIndexOutOfBoundsException out of result.
		String[] allParam = (String[])param;
		String username = allParam[0];
		String section = allParam[1];
		String bankCode = allParam[2];
		return userRegister(username,section,bankCode);
	}

	private Object userRegister(String username,String section,String bankCode)
	{
		try 
		{
			System.out.println("go ConfirmUser:"+username);
			// A seven-character username starting with 900 in the SALESCO section is refused
			// before ConfirmUser is asked, so "9001234" with that section never reaches
			// createAccount.
			if(username.startsWith("900") && username.trim().length() == 7 && section.compareTo(PUNWAccount.SALESCO) == 0)
			{
				return new Message(M.stou("เงื่อนไขไม่ถูกต้องไม่สามารถสร้างผู้ใช้งานนี้ได้"));
			}
			else if(ConfirmUser.confirmUser(username, section, bankCode, user))
			{
				return createAccount(username,section,bankCode);
			}
			else
			{
				return new Message(M.stou("เงื่อนไขไม่ถูกต้องไม่สามารถสร้างผู้ใช้งานนี้ได้"));
			}
		} 
		catch (Exception e) 
		{
			// Any exception, including a failed lookup or insert in createAccount, becomes a
			// Message carrying its text instead of being thrown.
			e.printStackTrace();
			return new Message(e.getMessage());
		}
	}

	private Object createAccount(String username,String section,String bankCode) throws Exception
	{
		System.out.println("go createAccount:"+username);
		PrimaryKey key = new PrimaryKey();
		key.addKey("username", username);
		PunwuserDAO punwDao = new PunwuserDAO(user);
		// The lookup uses the username alone, so an existing username is refused whatever its
		// section or bank code.
		PunwuserBean bean = punwDao.equal(key);
		if(bean != null)
		{
			return new Message(M.stou("มีผู้ใช้งานนี้อยู่แล้ว"));
		}
		// create punw account
		bean = PunwuserBean.newInstance();
		bean.setUsername(username);
		bean.setPassword(username); // initial password is the username
		bean.setPasswordDate(DateInfo.sysDate()); 
		bean.setFailCount("0");
		bean.setGroup(section);
		bean.setBankCode(bankCode);
		punwDao.insert(bean);
		return new Boolean(true);
	}

}
