/*
 * Links an existing subject to a program by writing a linkemail row. paramOK requires a String
 * array accepted by CheckParam.checkStringArray with length 2, read as subject ID first and
 * program ID second. result returns true whether or not a new row was written.
 */
package rte.bl.adc.mailmanager;

import layout.bean.adc.LinkemailBean;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

public class RteLinkSubjectToProgram 
	extends MrteUsr {
	
	private AdcCenter adc;
	
	public RteLinkSubjectToProgram() {
		adc = new AdcCenter();
	}
	
	public boolean paramOK(Object prm) {
		return CheckParam.checkStringArray(prm, 2);
	}
	
	public Object result(Object prm) 
		throws Exception {
		String[] input = (String[])prm;
		String subID = input[0];
		String programID = input[1];
		insertLink(programID, subID);
		return new Boolean(true);
	}
	private void insertLink(String programID, String subID) 
		throws Exception {
		// The insert is skipped when this program and subject are already linked, so repeated
		// calls leave a single link row.
		if(adc.getLinkemailBySubjectId(user, programID, subID) == null) {
			LinkemailBean linkBean = LinkemailBean.newInstance();
			linkBean.setId(programID);
			linkBean.setSubjectid(subID);
			adc.insertLinkemail(user, linkBean);
		}
	}
}
