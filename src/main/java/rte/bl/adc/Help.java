package rte.bl.adc;

import layout.bean.cunderwrite.BookdetailYYYYBean;
import layout.bean.cunderwrite.OthertextYYYYBean;
import layout.bean.cunderwrite.UbookYYYYBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CunderwriteCenter;

import utility.support.CClass;

public class Help {
	/**
	 * user is static, so setUserInfo changes it for every caller of the static methods.
	 */
	private static UserInfo user = UserInfo.getInstance();
	public void setUserInfo(UserInfo ui) {
		user = ui;
	}
	
	
	/**
	 * Returns "TEXT" when the book or its detail row is missing. Any other text found is appended
	 * to the decoded refusal.
	 */
	public static String getRefuseReason(String yyyy, String bookNo) throws Exception {
		CunderwriteCenter cunderwriteCenter = new CunderwriteCenter();
		UbookYYYYBean ubBean = cunderwriteCenter.getUbookYYYYByBookNo(user , yyyy, bookNo);
		if(ubBean==null) return "TEXT";
	
		BookdetailYYYYBean bkBean = cunderwriteCenter.getBookdetailYYYYBySequence(user, yyyy, bookNo, "03", "01");
		if(bkBean==null) return "TEXT";

		// An insured type starting with 'K' prefixes "Y", which makes the lookup key six
		// characters instead of five.
		boolean havePayer = ubBean.getInsuredType().charAt(0) == 'K';  
		String text = decodeRefuse(havePayer?"Y"+bkBean.getMessageCode():bkBean.getMessageCode());

		OthertextYYYYBean otBean = cunderwriteCenter.getOthertextYYYYBySequence(user, yyyy, bookNo, "03", "01");
		if(otBean!=null) {
			text+=otBean.getMessage();			
		}

		return text;
	}

	
	private static String decodeRefuse(String key) throws Exception {		
		// The message code needs at least five characters or substring throws.
		String code = key;
		if(key.charAt(0) == 'Y') key=key.substring(0,6);
		else key=key.substring(0,5);

		// Refuse text is looked up as a constant of RefuseText by its code
		Object obj = CClass.getFieldValue("utility.underwrite.RefuseText",key);
		String ref = obj == null? "" : obj.toString();
		
		if((code.charAt(0) != 'Y') && (code.length() > 5)) ref+=code.substring(5);
		
		return ref;
	}
	
	private void refuseBook() throws Exception {
	}

}
