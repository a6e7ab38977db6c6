/*
 * Lists every subject linked to a program as LinkInfomationBean entries. result takes the program
 * ID, which paramOK only accepts as a String, and reads that program's link rows. For each linked
 * subject ID it reads all the matching subject rows and builds one bean per subject row, so a
 * subject stored under several groups appears once per group.
 */
package rte.bl.adc.mailmanager;

import java.util.ArrayList;

import layout.bean.bancamodel.mailmanager.LinkInfomationBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.internal.SelectLinkemailAdc;
import rte.bl.underwrite.datarequest.internal.SelectSubjectemailAdc;

import utility.adc.mailmanager.RegisteredReader;
import utility.cfile.XTempList;

public class RteCheckProgramLinkInformation 
	extends MrteUsr {
	private SelectLinkemailAdc linkSel;
	private SelectSubjectemailAdc subSel;

	public RteCheckProgramLinkInformation() {
		linkSel = new SelectLinkemailAdc();
		subSel = new SelectSubjectemailAdc();
	}
	public boolean paramOK(Object prm) {
		if(prm instanceof String) {
			return true;
		} else {
			return false;
		}
	}
	public Object result(Object prm) throws Exception {
		String pid = (String)prm;
		ArrayList lilb = new ArrayList();
		XTempList linkTrack = linkSel.selectById(pid);
		System.out.println("programID:" + pid);
		linkTrack.printAllRecord();
		// Both lists are walked with first()/next(), which stop once no row is current; a program
		// with no link rows gives an empty list.
		for(boolean linkFlag=linkTrack.first(); linkFlag==true; linkFlag=linkTrack.next()) {
			XTempList subTrack = subSel.selectById(linkTrack.get("subjectid"));
			
			for(boolean subFlag=subTrack.first(); subFlag==true; subFlag=subTrack.next()) {
				LinkInfomationBean lil = new LinkInfomationBean();
				lil.setProgramID(pid);
				// The name depends only on pid, so every bean from one call carries the same
				// program name.
				lil.setProgramName(RegisteredReader.getProgramName(pid));
				lil.setSubjectID(subTrack.get("id"));
				lil.setSubjectName(subTrack.get("subject"));
				lil.setGroup(subTrack.get("group"));
				lil.setActive(subTrack.get("active"));
				lilb.add(lil);
			}
		}
		return lilb;
	}
}
