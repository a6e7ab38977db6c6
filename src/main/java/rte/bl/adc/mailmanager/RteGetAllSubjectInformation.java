/*
 * Builds a full description of every stored mail subject: one SubjectInformationBean per subject
 * row, with its to and cc addresses, reassembled body text and linked program. For each subject
 * row it selects the to, cc and content rows by both subject ID and group, so each group of a
 * subject is reported separately. The body is rebuilt by undoing the chunk format written by
 * RteImportSubjectInformation.insertContent. paramOK accepts anything and result ignores its
 * parameter.
 */
package rte.bl.adc.mailmanager;

import java.util.ArrayList;

import layout.bean.bancamodel.mailmanager.SubjectInformationBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectCcemailAdc;
import rte.bl.underwrite.datarequest.internal.SelectContentemailAdc;
import rte.bl.underwrite.datarequest.internal.SelectLinkemailAdc;
import rte.bl.underwrite.datarequest.internal.SelectSubjectemailAdc;
import rte.bl.underwrite.datarequest.internal.SelectToemailAdc;

import utility.adc.mailmanager.RegisteredReader;
import utility.cfile.XTempList;

public class RteGetAllSubjectInformation
	extends MrteUsr {
	private AdcCenter adc;
	private SelectSubjectemailAdc selSub;
	private SelectToemailAdc selTo;
	private SelectCcemailAdc selCC;
	private SelectContentemailAdc selCon;
	private SelectLinkemailAdc selLink;

	public RteGetAllSubjectInformation() {
		adc = new AdcCenter();
		selSub = new SelectSubjectemailAdc();
		selTo = new SelectToemailAdc();
		selCC = new SelectCcemailAdc();
		selCon = new SelectContentemailAdc();
		selLink = new SelectLinkemailAdc();
	}
	public boolean paramOK(Object prm) {
		return true;			
	}
	public Object result(Object prm) 
		throws Exception {
		return getAllMailFullInformation();
	}
	private ArrayList<SubjectInformationBean> getAllMailFullInformation() 
		throws Exception {
		ArrayList<SubjectInformationBean> sil = 
			new ArrayList<SubjectInformationBean>();
		// All link rows are read once, before the loop, and rescanned from first() for each
		// subject instead of being selected per subject.
		XTempList tmpLilContent = selLink.selectAll();
		XTempList xtl = selSub.selectAll();
		for(boolean flag = xtl.first(); flag == true; flag = xtl.next()) {
			SubjectInformationBean si = 
				new SubjectInformationBean();
			si.setSubjectID(xtl.get("id"));
			si.setSubjectName(xtl.get("subject"));
			si.setGroup(xtl.get("group"));
			si.setSender(xtl.get("sender"));
			si.setActive(xtl.get("active"));
			ArrayList toList = new ArrayList();
			// Matching on both ID and group keeps the addresses of other groups of the same
			// subject out of this bean.
			XTempList xtl4To = selTo.selectByGroup(xtl.get("id"), xtl.get("group"));
			for(boolean flag4To = xtl4To.first(); flag4To == true; flag4To = xtl4To.next()) {
				toList.add(xtl4To.get("to"));
			}
			ArrayList ccList = new ArrayList();
			XTempList xtl4CC = selCC.selectByGroup(xtl.get("id"), xtl.get("group"));
			for(boolean flag4CC = xtl4CC.first(); flag4CC == true; flag4CC = xtl4CC.next()) {
				ccList.add(xtl4CC.get("cc"));
			}
			StringBuffer sb = new StringBuffer();
			int chunk = 0;
			XTempList xtl4Con = selCon.selectByGroup(xtl.get("id"), xtl.get("group"));
			for(boolean flag4Con = xtl4Con.first(); flag4Con == true; flag4Con = xtl4Con.next()) {
				// Drops the chunk-index prefix written by RteImportSubjectInformation.insertContent,
				// the chunk's number in decimal (two characters from chunk 10 on). Chunks are
				// joined in the order the select returns them, the order they were written.
				sb.append(xtl4Con.get("content").substring(Integer.toString(chunk++).length()));
			}
			si.setTo(toList);
			si.setCc(ccList);
			si.setContent(sb.toString());
			// There is no break on a match, so when several programs link this subject, the last
			// matching link row sets the program ID and name; with no match neither is set.
			for(boolean flgLink = tmpLilContent.first(); flgLink == true; flgLink = tmpLilContent.next()) {
				if(tmpLilContent.get("subjectid").equals(xtl.get("id"))) {
					si.setProgramID(tmpLilContent.get("id"));
					si.setProgramName(RegisteredReader.getProgramName(tmpLilContent.get("id")));
				}
			}
			sil.add(si);
		}
		return sil;		
	}	
}
