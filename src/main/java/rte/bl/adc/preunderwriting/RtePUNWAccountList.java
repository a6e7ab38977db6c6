/*
 * Returns pre-underwriting user accounts as a Vector of PUNWAccount, holding either only locked
 * accounts or only the others. The list can be filtered by a keyword matched against the username
 * or the looked-up full name. result unpacks the request parameters, and getList walks every row
 * from SelectPunwuserAdc, fetching each name through GetUserName. Any exception yields a Message
 * instead of the list.
 */
package rte.bl.adc.preunderwriting;

import java.util.Vector;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.internal.SelectPunwuserAdc;

import utility.adc.structure.Message;
import utility.adc.structure.PUNWAccount;
import utility.cfile.XTempList;

//ADC Pre-Underwrite #Application
public class RtePUNWAccountList extends MrteUsr {
	
	/**
	 * Accepts any parameter, so a wrong shape fails later in result with a ClassCastException or
	 * ArrayIndexOutOfBoundsException.
	 */
	public boolean paramOK(Object param) {
		return true;
	}

	/*
	 * actual process
	 */
	@Override
	public Object result(Object param) throws Exception {
		System.out.println("At RtePUNWAccountList");
		// Expects {dataType, keyword, isLocked}; the third element is unboxed from a Boolean, so a
		// null there throws NullPointerException.
		Object[] params = (Object[])param;
		String dataType = (String)params[0];
		String keyword = (String)params[1];
		boolean isLocked = (boolean)params[2];
		return getList(dataType, keyword, isLocked);// GET LIST
	}
	
	/*
	 * get List
	 */
	private Object getList(String dataType, String keyword, boolean isLocked) {	
		String[] name;
		PUNWAccount account;
		XTempList tmpPunw;
		Vector v = new Vector();
		try {
			tmpPunw = new SelectPunwuserAdc().selectAll();
			boolean more = tmpPunw.first();
			while(more) {
				// locked accounts have failCount 3
				if(isLocked == true) {
					if(tmpPunw.get("failCount").compareTo("3") != 0) {
						System.out.println(tmpPunw.get("username")+" continue #1");
						more = tmpPunw.next();
						continue;
					}
				}else {
					if(tmpPunw.get("failCount").compareTo("3") == 0) {
						System.out.println(tmpPunw.get("username")+" continue #2");
						more = tmpPunw.next();
						continue;
					}
				}
				//add
				name = GetUserName.getUserName(tmpPunw.get("username"), tmpPunw.get("bankCode"), user);
				account = new PUNWAccount(tmpPunw.get("username"), "", tmpPunw.get("passwordDate"), tmpPunw.get("failCount"), tmpPunw.get("group"),
													name[0],
													name[1],
													tmpPunw.get("bankCode")
													);
				// A blank or all-space keyword keeps every account. Otherwise the match is a
				// case-sensitive substring test, so keyword "10" keeps username "a102". A dataType
				// other than username or name keeps nothing.
				if(keyword.trim().length() != 0) {
					System.out.println("to compare str:"+keyword);
					if(dataType.compareTo("username") ==0) {
						System.out.println("compare username");
						if(tmpPunw.get("username").indexOf(keyword) >= 0) {
							v.add(account);
						}
					}else if(dataType.compareTo("name") ==0) {
						System.out.println("compare name");
						if((name[0]+" "+name[1]).indexOf(keyword) >= 0) {
							v.add(account);
						}
					}
				}else {
					v.add(account);
				}
				more = tmpPunw.next();
			}
		}catch(Exception e) {
			System.out.println("Exception "+e.getMessage());
			return new Message(M.stou("Exception "+e.getMessage()));
		}
		return v;
	}

}
