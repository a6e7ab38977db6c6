/*
 * Links a stored payin transaction to an application by handing six strings to ForceMatch. insert
 * builds the array from the bean and the user ID. Any failure inside ForceMatch is printed and
 * rethrown with a fixed message that names this class. Unlike the two insert helpers, this
 * singleton holds no data-access object of its own.
 */
package rte.bl.adc.service.cf;

import manit.rte.UserInfo;

import rte.bl.adc.ForceMatch;

class MatchPayinToApp {

	private static MatchPayinToApp ins = new MatchPayinToApp();
	
	private MatchPayinToApp() {
	}
	
	static MatchPayinToApp getInstance() {
		return ins;
	}
	
	void insert(UserInfo user, MatchPayinBean bean) throws Exception {

		if (bean == null) throw new Exception("Error MatchPayinBean is null");
		
		try {
			String userID = "9999999";
			// A null user falls back to "9999999", the same value InsertPayin stamps on rows.
			if(user!=null)userID =user.getUserID();
			
			ForceMatch fm = new ForceMatch();
			// The array order is bank code, transaction type, transaction ID, temporary policy
			// number, user ID, TL branch; reordering changes what ForceMatch receives at each
			// position.
			fm.result(new String[]{bean.getBankCode(),
					bean.getTransType(),
					bean.getTransID(),
					bean.getTempPolicyNo(),
					userID,
					bean.getTlBranch()});
			
        } catch (Exception e) {
    		String messErr = "Error can not @" + getClass().getName();
    		System.out.println(messErr);
    		e.printStackTrace();
    		throw new Exception(messErr);
		}
	}
	
	//NOTE : inner class
	class MatchPayinBean {
		private String tlBranch;
		private String bankCode;
		private String transType;
		private String transID;
		private String tempPolicyNo;
		
		public String getTlBranch() {
			return tlBranch;
		}
		public void setTlBranch(String tlBranch) {
			this.tlBranch = tlBranch;
		}
		public String getBankCode() {
			return bankCode;
		}
		public void setBankCode(String bankCode) {
			this.bankCode = bankCode;
		}
		public String getTransType() {
			return transType;
		}
		public void setTransType(String transType) {
			this.transType = transType;
		}
		public String getTransID() {
			return transID;
		}
		public void setTransID(String transID) {
			this.transID = transID;
		}
		public String getTempPolicyNo() {
			return tempPolicyNo;
		}
		public void setTempPolicyNo(String tempPolicyNo) {
			this.tempPolicyNo = tempPolicyNo;
		}
	}
}
