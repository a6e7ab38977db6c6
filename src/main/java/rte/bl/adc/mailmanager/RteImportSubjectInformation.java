/*
 * Stores a new mail subject described by a SubjectInformationBean. importSubjectInformation runs
 * its steps in a fixed order. insertSubject first assigns the subject ID and a free group and
 * writes both back into the bean. Only after that can the to, cc and content rows be keyed by that
 * ID and group, and the program link is written last. result returns true when no step throws.
 */
package rte.bl.adc.mailmanager;

import layout.bean.adc.CcemailBean;
import layout.bean.adc.ContentemailBean;
import layout.bean.adc.LinkemailBean;
import layout.bean.adc.SubjectemailBean;
import layout.bean.adc.ToemailBean;
import layout.bean.bancamodel.mailmanager.SubjectInformationBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

public class RteImportSubjectInformation
	extends MrteUsr {
	private AdcCenter adc;
	public RteImportSubjectInformation() {
		adc = new AdcCenter();
	}
	public boolean paramOK(Object prm) {
		if(prm instanceof SubjectInformationBean) {
			return true;
		} else {
			return false;
		}
	}
	public Object result(Object prm) 
		throws Exception {
		importSubjectInformation((SubjectInformationBean)prm);
		return new Boolean(true);
	}
	private void importSubjectInformation(SubjectInformationBean sil) 
		throws Exception {
		sil = insertSubject(sil);
		insertTo(sil);
		insertCC(sil);
		insertContent(sil);
		insertLink(sil);
	}
	private void insertLink(SubjectInformationBean sil) 
		throws Exception {
		// A null or blank program ID stores the subject without a link; a link already present for
		// this program and subject is not inserted again.
		if((sil.getProgramID() == null) || (sil.getProgramID().trim().length() == 0)) {
			return;
		} else {
			if(adc.getLinkemailBySubjectId(user, sil.getProgramID(), sil.getSubjectID()) == null) {
				LinkemailBean linkBean = LinkemailBean.newInstance();
				linkBean.setId(sil.getProgramID());
				linkBean.setSubjectid(sil.getSubjectID());
				adc.insertLinkemail(user, linkBean);
			}
		}		
	}
	// Content is stored in chunks of 99 characters, each prefixed with its chunk index
	private void insertContent(SubjectInformationBean sil) 
		throws Exception {
		// L counts the full 99-character chunks, the loop writes L + 1 chunks, and j is each
		// chunk's end offset. For 250 characters L is 2, and the chunks cover 0-99, 99-198 and
		// 198-250 with prefixes "0", "1" and "2". A length of exactly 198 gives a last chunk
		// holding only its index "2", and empty content gives the single row "0".
		String strContent = sil.getContent();
		int L = sil.getContent().length() / 99;
		int j = 99;
		String tmp = null;
		for(int i = 0; i < L + 1; i++) {
			if(j < strContent.length()) {
				tmp = Integer.toString(i) + strContent.substring(j - 99, j);
			} else {
				tmp = Integer.toString(i) + strContent.substring(j - 99, strContent.length());
			}
			ContentemailBean abcm = ContentemailBean.newInstance();
			abcm.setId(sil.getSubjectID());
			abcm.setGroup(sil.getGroup());
			abcm.setContent(tmp);
			adc.insertContentemail(user, abcm);
			j += 99;
		}	
	}
	private void insertTo(SubjectInformationBean sil) 
		throws Exception {
		// Writes one toemail row per address, all under the same subject ID and group; getTo()
		// must not be null, since size() is called on it.
		for(int i = 0; i < sil.getTo().size(); i++) {
			String strTo = sil.getTo().get(i);
			ToemailBean fgf = ToemailBean.newInstance();
			fgf.setId(sil.getSubjectID());
			fgf.setGroup(sil.getGroup());
			fgf.setTo(strTo);
			adc.insertToemail(user, fgf);
		}
	}
	private void insertCC(SubjectInformationBean sil) 
		throws Exception {
		for(int i = 0; i < sil.getCc().size(); i++) {
			String strCC = sil.getCc().get(i);
			CcemailBean cce = CcemailBean.newInstance();
			cce.setId(sil.getSubjectID());
			cce.setGroup(sil.getGroup());
			cce.setCc(strCC);
			adc.insertCcemail(user, cce);
		}
	}
	private SubjectInformationBean insertSubject(SubjectInformationBean sil) 
		throws Exception {
		// The subject ID is obtained from adc by subject name and stored back into the bean, so
		// the later steps key their rows by it.
		String strSubID = adc.getRunningSubjectemail(user, sil.getSubjectName());
		sil.setSubjectID(strSubID);
		// Advance the group until one not yet used for this subject is found
		SubjectemailBean sem = adc.getSubjectemailByGroup(user, strSubID, sil.getGroup());
		while(sem != null) {
			sil.setGroup(M.inc(sil.getGroup()));
			sem = adc.getSubjectemailByGroup(user, strSubID, sil.getGroup());
		}
		SubjectemailBean ssb = SubjectemailBean.newInstance();
		ssb.setId(sil.getSubjectID());
		ssb.setSubject(sil.getSubjectName());
		ssb.setSender(sil.getSender());
		ssb.setGroup(sil.getGroup());
		ssb.setActive(sil.getActive());
		adc.insertSubjectemail(user, ssb);
		return sil;
	}
}
