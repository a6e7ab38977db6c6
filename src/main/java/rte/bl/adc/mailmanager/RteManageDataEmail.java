/*
 * Maintains email templates as rows keyed by an id and a group: a subject row with sender and
 * active flag, plus separate To, CC and content rows. The result method dispatches on the mode
 * string in data[0] to listing, lookup, active toggling, insert, update or delete. The four
 * Select* helpers return row lists that are walked with first()/next(), while adc fetches,
 * inserts, updates and deletes single rows. An update deletes every row for the id and group and
 * then inserts them again, and long content is split into numbered 99-character chunks.
 */
package rte.bl.adc.mailmanager;

import java.util.ArrayList;

import layout.bean.adc.CcemailBean;
import layout.bean.adc.ContentemailBean;
import layout.bean.adc.SubjectemailBean;
import layout.bean.adc.SubjectemailRecord;
import layout.bean.adc.ToemailBean;
import layout.bean.bancamodel.mailmanager.BasicGroupInformation;
import layout.bean.bancamodel.mailmanager.BasicSubjectInformationBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectCcemailAdc;
import rte.bl.underwrite.datarequest.internal.SelectContentemailAdc;
import rte.bl.underwrite.datarequest.internal.SelectSubjectemailAdc;
import rte.bl.underwrite.datarequest.internal.SelectToemailAdc;

import utility.cfile.XTempList;

public class RteManageDataEmail extends MrteUsr {
	/**
	 * Every single-row read and write goes through adc, always with the inherited user as the
	 * first argument.
	 */
	private AdcCenter adc = new AdcCenter();
	/**
	 * Each Select* helper returns an XTempList of rows for one table; conSel, toSel and ccSel are
	 * queried by id and group, and subSel by id, by subject or for all rows.
	 */
	private SelectContentemailAdc conSel = new SelectContentemailAdc();
	private SelectSubjectemailAdc subSel = new SelectSubjectemailAdc();
	private SelectToemailAdc toSel = new SelectToemailAdc();
	private SelectCcemailAdc ccSel = new SelectCcemailAdc();

	/**
	 * No validation happens here, so a request of the wrong shape fails inside result with a
	 * ClassCastException or ArrayIndexOutOfBoundsException.
	 */
	public boolean paramOK(Object request) {
		return true;
	}

	@Override
	public Object result(Object request) throws Exception {
		// data[0] is the mode, and a null mode throws NullPointerException at the first equals.
		Object[] data = (Object[]) request;
		String mode = (String) data[0];

		// The read-only modes use only data[1] and data[2], so a three-element array is enough for
		// them.
		if (mode.equals("start")) {
			return subjectList((String) data[1]);
		} else if (mode.equals("Search")) {
			return search((String) data[1], (String) data[2]);
		} else if (mode.equals("Check")) {
			return searchSubject((String) data[1], (String) data[2]);
		} else if (mode.equals("Active")) {
			return setActive((String) data[1], (String) data[2]);
		}
		
		// Reaching this point needs at least nine elements, with data[4] and data[5] holding
		// String arrays; any mode other than Insert or Update ends in delete.
		String subject = (String) data[1];
		String group = (String) data[2];
		String sender = (String) data[3];
		String[] to = (String[]) data[4];
		String[] cc = (String[]) data[5];
		String content = (String) data[6];
		String active = (String) data[7];
		String id = (String) data[8];

		if (mode.equals("Insert")) {
			return insert(subject, group, sender, to, cc, content);
		} else if (mode.equals("Update")) {
			return update(id, subject, group, sender, to, cc, content, active);
		} else {
			return delete(id, subject, group);
		}

	}

	// ----------- Insert Data -------- //
	private String insert(String subject, String group, String sender, String[] to, String[] cc, String content)
			throws Exception {
		// Reads to[0] and cc[0], so both arrays need at least one element; an empty first entry
		// makes the steps below skip that list.
		System.out.println("////insert " + " sub:: " + subject + " ||Group:: " + group + " ||sender:: " + sender
				+ " ||to:: " + to[0] + " ||cc:: " + cc[0] + " ||cont:: " + content);
		String tr = null, ret = null;
		String tempID_subject = null;

		// The subject row is written first because its id is the key that every To, CC and content
		// row is stored under.
		tempID_subject = insertSubj(subject, group, sender);

		// Each failing step overwrites ret, so only the last failure message is returned; insertTo
		// also returns null when every address was already stored, which sets the failure message
		// too.
		if (!(to[0].length() == 0)) {
			tr = insertTo(tempID_subject, group, to);
			if (tr == null) {
				ret = "เพิ่มข้อมูล To ไม่สำเร็จ";
			}
		}

		if (!(cc[0].length() == 0)) {
			tr = insertCC(tempID_subject, group, cc);
			if (tr == null) {
				ret = "เพิ่มข้อมูล CC ไม่สำเร็จ";
			}
		}

		if (!content.equals("")) {
			tr = insertContent(tempID_subject, group, content);
			if (tr == null) {
				ret = "เพิ่มข้อมูล Content ไม่สำเร็จ";
			}
		}

		// A null ret means no step reported failure, so the fixed success text is returned.
		if (ret == null) {
			ret = "เพิ่มข้อมูลสำเร็จ";
		}
		System.out.println("*-*-*-*-Return *-*-*-*-" + ret);
		return ret;
	}

	private String insertSubj(String subject, String group, String sender) throws Exception {
		// The id comes from adc.getRunningSubjectemail for this subject; the row is written only
		// when none exists for that id and group, and a new row always starts with active set to
		// "A".
		String tempID = adc.getRunningSubjectemail(user, subject);
		System.out.println("-*-*-*ID Subject ::" + tempID);

		if (adc.getSubjectemailByGroup(user, tempID, group) == null) {
			SubjectemailBean sj = SubjectemailBean.newInstance();
			sj.setId(tempID);
			sj.setSubject(subject);
			sj.setSender(sender);
			sj.setGroup(group);
			sj.setActive("A");
			adc.insertSubjectemail(user, sj);
		}
		return tempID;
	}

	/**
	 * Returns "Y" if at least one address was inserted, or null if every address was already
	 * present for this id and group.
	 */
	private String insertTo(String subject, String group, String[] to) throws Exception {
		String tr = null;
		String temp;
		ToemailBean toemail;
		for (int i = 0; i < to.length; i++) {
			temp = to[i].replaceAll(" ", "");
			// The duplicate check and the stored value both have every space removed.
			if (adc.getToemailByTo(user, subject, group, temp) == null) {

				toemail = ToemailBean.newInstance();
				toemail.setId(subject);
				toemail.setGroup(group);
				toemail.setTo(temp);

				adc.insertToemail(user, toemail);
				tr = "Y";
				System.out.println("*-*-*-*-INSERT TO FINISH*-*-*-*-");
			} else {
				System.out.println("*-*-*-*-INSERT Have this to *-*-*-*-");
			}
		}
		return tr;

	}

	/**
	 * Works like insertTo but for CC rows: spaces are stripped, duplicates are skipped, and "Y" is
	 * returned only when something was inserted.
	 */
	private String insertCC(String subject, String group, String[] cc) throws Exception {
		String tr = null;
		String temp;
		CcemailBean ccemail;
		for (int i = 0; i < cc.length; i++) {
			temp = cc[i].replaceAll(" ", "");
			if (adc.getCcemailByCc(user, subject, group, temp) == null) {

				ccemail = CcemailBean.newInstance();
				ccemail.setId(subject);
				ccemail.setGroup(group);
				ccemail.setCc(temp);

				adc.insertCcemail(user, ccemail);
				tr = "Y";

				System.out.println("*-*-*-*-ISERT CC FINISH*-*-*-*-");
			} else {
				System.out.println("*-*-*-*-Have this cc *-*-*-*-");
			}
		}

		return tr;

	}

	/**
	 * Sets a to the number of extra 99-character chunks and b to the end of the first chunk,
	 * clears old content rows for the id and group, then stores the chunks. For 250 chars, a = 249
	 * / 99 = 2, which gives three chunks.
	 */
	private String insertContent(String subject, String group, String content) throws Exception {
		String temp;
		int a = 0, b = 0, c = 99;
		temp = content;
		a = (temp.length() - 1) / 99;
		b = c;
		deleteContent(subject, group);
		return insertContent(subject, group, a, b, content);
	}

	// Stores the content in 99-character chunks, each prefixed with its index
	private String insertContent(String subject, String group, int a, int b, String content) throws Exception {
		String tr = null;
		String temp;
		int c = 99;
		ContentemailBean contentemail;

		// Runs a + 1 times, with b as the exclusive end of the current chunk. For 198 chars, a =
		// 1, so two passes store [0,99) and [99,198).
		for (int i = 0; i < (a) + 1; i++) {
			// The last chunk is cut at content.length() because b can run past the end; 1-char
			// content gives a = 0 and the single chunk substring(0, 1).
			if (b < content.length()) {
				temp = Integer.toString(i) + content.substring(b - c, b);
			} else {
				temp = Integer.toString(i) + content.substring(b - c, content.length());
			}

			contentemail = ContentemailBean.newInstance();
			contentemail.setId(subject);
			contentemail.setGroup(group);
			contentemail.setContent(temp);

			adc.insertContentemail(user, contentemail);
			tr = "Y";
			b = b + c;
		}

		return tr;
	}

	// ---------------UPDATE------------//
	private String update(String id, String subject, String group, String sender, String[] to, String[] cc,
			String content, String active) throws Exception {
		System.out.println("////UPDATE " + " sub:: " + subject + " ||Group:: " + group + " ||sender:: " + sender
				+ " ||to:: " + to[0] + " ||cc:: " + cc[0] + " ||cont:: " + content);

		// All rows for the id and group are removed first, so any To, CC or content entry the
		// caller leaves out is gone afterwards; the re-inserts' results are not checked, and the
		// fixed message is returned whatever they did.
		delete(id, subject, group);
		updateSubj(id, subject, group, sender, active,to,cc,content);

		return "อัพเดทข้อมูลสำเร็จ";
	}

	/**
	 * Keeps the caller's id instead of drawing a new running id, and takes active from the
	 * request, while insert always sets "A".
	 */
	private String updateSubj(String id, String subject, String group, String sender, String active,String[]to,String[]cc, String content) throws Exception {
		SubjectemailBean sub = adc.getSubjectemailByGroup(user, id, group);
		if (sub == null) {
			SubjectemailBean newSub = SubjectemailBean.newInstance();
			newSub.setId(id);
			newSub.setSubject(subject);
			newSub.setSender(sender);
			newSub.setGroup(group);
			newSub.setActive(active);
			adc.insertSubjectemail(user, newSub);
		} else {

			// The new bean is built from a record copy of the stored one, and both the old and the
			// new bean are passed to updateSubjectemail.
			SubjectemailRecord rec = SubjectemailRecord.getRecord(sub);
			SubjectemailBean bean = SubjectemailRecord.getSubjectemailBean(rec);
			bean.setSubject(subject);
			bean.setSender(sender);
			bean.setGroup(group);
			bean.setActive(active);
			adc.updateSubjectemail(user, sub, bean);

		}
		// Uses the same empty-first-entry rule as insert to skip the To and CC lists.
		if (!(to[0].length() == 0)) {
			insertTo(id, group, to);
		}

		if (!(cc[0].length() == 0)) {
			insertCC(id, group, cc);
		}

		if (!content.equals("")) {
			insertContent(id, group, content);
		}
		return "อัพเดตข้อมูลสำเร็จ";
	}

	// ---------------DELETE------------//
	private String delete(String id, String subject, String group) throws Exception {
		// subject is only logged here; rows are matched by id and group alone.
		System.out.println("////DLETE " + " sub:: " + subject + " ||Group:: " + group);

		deleteSubj(id, group);
		deleteTo(id, group);
		deleteCC(id, group);
		deleteContent(id, group);

		return "ลบข้อมูลสำเร็จ";
	}

	private String deleteSubj(String id, String group) throws Exception {
		String tr = null;

		adc.deleteSubjectemail(user, id, group);
		tr = "Y";

		return tr;

	}

	private String deleteTo(String id, String group) throws Exception {
		String tr = null;

		ToemailBean toemail;
		// Rows are listed with toSel, and each is fetched again through adc by its id, group and
		// address so the delete gets the bean form; rows adc cannot find are skipped, and "Y" is
		// always returned.
		XTempList t = toSel.selectByGroup(id, group);
		for (boolean r = t.first(); r; r = t.next()) {
			toemail = adc.getToemailByTo(user, t.get("id"), t.get("group"), t.get("to"));
			if (toemail != null) {
				adc.deleteToemail(user, toemail);
			}
		}

		tr = "Y";

		return tr;

	}

	private String deleteCC(String id, String group) throws Exception {
		String tr = null;
		CcemailBean ccemail;
		// Uses the same list-then-fetch pattern as deleteTo, keyed on the cc column.
		XTempList c = ccSel.selectByGroup(id, group);
		for (boolean r = c.first(); r; r = c.next()) {
			ccemail = adc.getCcemailByCc(user, c.get("id"), c.get("group"), c.get("cc"));
			if (ccemail != null) {
				adc.deleteCcemail(user, ccemail);
			}
		}

		tr = "Y";

		return tr;

	}

	private void deleteContent(String id, String group) throws Exception {
		ContentemailBean cont;
		// Content rows are matched on their stored text, which includes the chunk index prefix.
		XTempList con = conSel.selectByGroup(id, group);
		for (boolean r = con.first(); r; r = con.next()) {

			cont = adc.getContentemailByContent(user, con.get("id"), con.get("group"), con.get("content"));
			if (cont != null) {

				adc.deleteContentemail(user, cont);
			}
		}
	}

	// ---------------SEACH------------//
	private ArrayList<ArrayList<String>> search(String subject, String group) throws Exception {
		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
		// If no subject row has this group, sub is empty and get(0) throws
		// IndexOutOfBoundsException.
		ArrayList<String> sub = searchSubId(subject, group);
		String id = sub.get(0);
		ArrayList<String> to = searchTo(id, group);
		ArrayList<String> cc = searchCC(id, group);
		ArrayList<String> cont = searchCont(id, group);
		// The order is fixed: [0] subject fields, [1] To addresses, [2] CC addresses, [3] content
		// chunks.
		list.add(sub);
		list.add(to);
		list.add(cc);
		list.add(cont);
		return list;
	}

	/**
	 * The value passed as subject is handed to selectById. Each row with a matching group adds
	 * three entries (id, sender, active), so a single match gives a list of size 3 with the id at
	 * index 0.
	 */
	private ArrayList<String> searchSubId(String subject, String group) throws Exception {
		ArrayList<String> sub = new ArrayList<String>();
		System.out.println("searchSubId : " + subject + " " + group);

		XTempList s = subSel.selectById(subject);
		s.printAllRecord();
		for (boolean r = s.first(); r; r = s.next()) {
			if (s.get("group").equals(group)) {
				sub.add(s.get("id"));
				sub.add(s.get("sender"));
				sub.add(s.get("active"));
			}
		}
		return sub;
	}

	/**
	 * Uses the same three-entry layout as searchSubId, but finds rows with selectBySubject; this
	 * backs the Check mode.
	 */
	private ArrayList<String> searchSubject(String subject, String group) throws Exception {
		ArrayList<String> sub = new ArrayList<String>();
		System.out.println("searchSubject : " + subject + " " + group);

		XTempList s = subSel.selectBySubject(subject);
		s.printAllRecord();
		for (boolean r = s.first(); r; r = s.next()) {
			if (s.get("group").equals(group)) {
				sub.add(s.get("id"));
				sub.add(s.get("sender"));
				sub.add(s.get("active"));
			}
		}
		return sub;
	}

	/**
	 * Only addresses that adc can still fetch by their full key are returned.
	 */
	private ArrayList<String> searchTo(String id, String group) throws Exception {
		ArrayList<String> to = new ArrayList<String>();
		ToemailBean toemail;
		XTempList t = toSel.selectByGroup(id, group);
		for (boolean r = t.first(); r; r = t.next()) {
			toemail = adc.getToemailByTo(user, t.get("id"), t.get("group"), t.get("to"));
			if (toemail != null) {
				to.add(toemail.getTo());
			}
		}
		return to;
	}

	private ArrayList<String> searchCC(String id, String group) throws Exception {
		ArrayList<String> cc = new ArrayList<String>();
		CcemailBean ccemail;
		XTempList t = ccSel.selectByGroup(id, group);
		for (boolean r = t.first(); r; r = t.next()) {
			ccemail = adc.getCcemailByCc(user, t.get("id"), t.get("group"), t.get("cc"));
			if (ccemail != null) {
				cc.add(ccemail.getCc());
			}
		}
		return cc;
	}
	private ArrayList<String> searchCont(String id, String group) throws Exception {
		ArrayList<String> cont = new ArrayList<String>();
		ContentemailBean cemail;
		XTempList t = conSel.selectByGroup(id, group);
		// Chunks come back with their index prefix still attached and in the order selectByGroup
		// gives them; they are not joined back together here.
		for (boolean r = t.first(); r; r = t.next()) {
			cemail = adc.getContentemailByContent(user, t.get("id"), t.get("group"), t.get("content"));
			if (cemail != null) {
				
				cont.add(cemail.getContent());
			}
		}
		return cont;
	}

	/**
	 * Flips the flag, so "A" becomes "N" and any other value becomes "A". Returns the new flag, or
	 * null if no subject row exists for the id and group; a stored null flag throws
	 * NullPointerException.
	 */
	private String setActive(String id, String group) throws Exception {
		String active = null;
		SubjectemailBean sub = adc.getSubjectemailByGroup(user, id, group);
		if(sub!=null){
			SubjectemailRecord rec = SubjectemailRecord.getRecord(sub);
			SubjectemailBean bean = SubjectemailRecord.getSubjectemailBean(rec);
			if(bean.getActive().equals("A"))
				bean.setActive("N");
			else bean.setActive("A");
			adc.updateSubjectemail(user, sub, bean);
			active = bean.getActive();
		}
		return active;
	}
	
	/**
	 * Builds one entry for each distinct subject id, holding all of that id's group and active
	 * pairs.
	 */
	private ArrayList<BasicSubjectInformationBean> subjectList(String subject) throws Exception {
		ArrayList<BasicSubjectInformationBean> bsList = new ArrayList<BasicSubjectInformationBean>();
		ArrayList<String> subL = new ArrayList<String>();
		XTempList s = subSel.selectBySubject(subject);
		// The clone gives the inner loop its own cursor, so scanning it does not move the outer
		// loop over s.
		XTempList tSub = s.cloneList();
		// For example, rows (S1,g1), (S1,g2), (S2,g1) give two entries: S1 with groups g1 and g2,
		// and S2 with g1; later rows whose id is already in subL are skipped.
		for(boolean r = s.first();r;r=s.next()){
			if(!subL.contains(s.get("id"))){
				subL.add(s.get("id"));
				BasicSubjectInformationBean basicSub = new BasicSubjectInformationBean();
				basicSub.setSubjectID(s.get("id"));
				basicSub.setSubjectName(s.get("subject"));
				ArrayList<BasicGroupInformation> bgList = new ArrayList<BasicGroupInformation>();
				for(boolean g = tSub.first();g;g=tSub.next()){
					if(basicSub.getSubjectID().equals(tSub.get("id"))){
						BasicGroupInformation basicG = new BasicGroupInformation();
						basicG.setGroup(tSub.get("group"));
						basicG.setActive(tSub.get("active"));
						bgList.add(basicG);
					}
				}
				basicSub.setGroupList(bgList);
				bsList.add(basicSub);
			}
		}
		
		// When nothing matches the subject, every subject is listed instead, and each id's groups
		// are fetched by a separate selectById query.
		if(bsList.size()==0){
			ArrayList<String> idList = new ArrayList<String>();
			XTempList sA = subSel.selectAll();
			for(boolean r = sA.first();r;r=sA.next()){
				System.out.println("check subject add...");
				if(idList.contains(sA.get("id"))){
					System.out.println("\tdup");
				}
				else{
					idList.add(sA.get("id"));
					BasicSubjectInformationBean basicSub = new BasicSubjectInformationBean();
					basicSub.setSubjectID(sA.get("id"));
					basicSub.setSubjectName(sA.get("subject"));
					System.out.println("\tadd id "+basicSub.getSubjectID());
					ArrayList<BasicGroupInformation> bgList = new ArrayList<BasicGroupInformation>();
					XTempList gL = subSel.selectById(sA.get("id"));
					for(boolean g = gL.first();g;g=gL.next()){
						BasicGroupInformation basicG = new BasicGroupInformation();
						basicG.setGroup(gL.get("group"));
						basicG.setActive(gL.get("active"));
						bgList.add(basicG);
						System.out.println("\t\tadd group "+basicG.getGroup());
					}
					basicSub.setGroupList(bgList);
					bsList.add(basicSub);
				}
			}
		}
		System.out.println("basicSubL size "+bsList.size());
		return bsList;
	}

}
