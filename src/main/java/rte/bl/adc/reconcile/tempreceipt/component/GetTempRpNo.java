/*
 * Issues temporary receipt numbers: each instance opens one TemprpnoDAO for its user, and
 * getTempRpNo passes a bank code to that DAO's running counter.
 */
package rte.bl.adc.reconcile.tempreceipt.component;

import manit.rte.UserInfo;

import rte.bl.dataaccess.adc.TemprpnoDAO;

/**
 * This class uses to generate tempRpNo
 */
public class GetTempRpNo{
	private UserInfo user = UserInfo.getInstance();
	private TemprpnoDAO tmpDAO;

	public GetTempRpNo(UserInfo userInfo) throws Exception {
		try {
			this.user = userInfo;
			tmpDAO = new TemprpnoDAO(user);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("CAN NOT CONNECT TemprpnoDAO");
		}
	}
	
	public GetTempRpNo() throws Exception {
		this(UserInfo.getInstance());
	}	
	
	public String getTempRpNo(String bankCode) throws Exception {
		return tmpDAO.getRunning(bankCode);
	}
}
