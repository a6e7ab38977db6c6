/*
 * Builds error message text that starts with the prefix given at construction, then " : " and a
 * fixed phrase around the caller's word.
 */
package rte.bl.adc.service.digitalforlife.message;

public class ExceptionMsg {
	
	
	private String progPrefix = "";
	
	
	public ExceptionMsg(String progPrefix){
		this.progPrefix = progPrefix;
	}
	
	

	public String getProgPrefix() {
		return progPrefix;
	}



	public void setProgPrefix(String progPrefix) {
		this.progPrefix = progPrefix;
	}



	public String errorExcpt(String error) {
		return progPrefix + " : error "+error;
	}
	


	/**
	 * For example, prefix CaseUnderwriter and variable tempPolicyNo give "CaseUnderwriter :
	 * tempPolicyNo is null !".
	 */
	public String nullExcpt(String variable) {
		return progPrefix + " : "+variable+" is null !";
	}
	
	public String provisionExcpt(String issue){
		return progPrefix + " : "+issue+" is non-provision to use this feature !";
	}
	
	
}
