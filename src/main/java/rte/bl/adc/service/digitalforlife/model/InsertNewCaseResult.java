/*
 * Carries the outcome of inserting a case: a temporary policy number, an underwriting message, a
 * success flag and the exceptions gathered along the way. The strings start empty and the flag
 * starts false, so a result nobody filled in reads as a failed insert with no details.
 */
package rte.bl.adc.service.digitalforlife.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InsertNewCaseResult implements Serializable
{ 

	private static final long serialVersionUID = 25620118L;
	
	private String tempPolicyNo = "";
	private String underwritingMessage = "";
	private boolean isInsertSuccess = false;
	
	private ArrayList<Exception> excepionList = new ArrayList<Exception>();

	
	public String getTempPolicyNo() {
		return tempPolicyNo;
	}
	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}
	public String getUnderwritingMessage() {
		return underwritingMessage;
	}
	public void setUnderwritingMessage(String underwritingMessage) {
		this.underwritingMessage = underwritingMessage;
	}
	public boolean isInsertSuccess() {
		return isInsertSuccess;
	}
	public void setInsertSuccess(boolean isInsertSuccess) {
		this.isInsertSuccess = isInsertSuccess;
	}
	
	
	public ArrayList<Exception> getExcepionList() {
		return excepionList;
	}
	/**
	 * Recreates the list when it is null before adding, so adding does not fail on a missing list;
	 * duplicate and null entries are kept.
	 */
	public void addExceptionToList(Exception e){
		
		if(this.excepionList == null){
			this.excepionList = new ArrayList<Exception>();
		}
		this.excepionList.add(e);
		
	}
	
	public void clearExceptionList(){
		if(this.excepionList != null){
			this.excepionList.clear();
		}
		
		
	}
	
	
	
	
	
	
}
