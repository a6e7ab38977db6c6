/*
 * Answers single lookups against the linkemail, subjectemail, toemail, ccemail and contentemail
 * files, chosen by the string in the first slot of an Object array. Each lookup opens its file,
 * positions with equalGreat on a key (the program ID, or program ID followed by group) and walks
 * forward with next() while records still match, stopping at the first that does not. The walk
 * relies on matching records lying together from the positioned record onward. Results are a
 * subject ID, a count, a copied Record or the joined content text.
 */
package rte.bl.adc.mailmanager;

import manit.Mrecord;
import manit.Record;

import rte.MrteUsr;

import utility.cfile.CFile;

public class RteGetMailForBean
	extends MrteUsr {
	public boolean paramOK(Object prm) {
		return true;
	}
	public Object result(Object prm) 
		throws Exception {
		// input[1] is always the ID; input[2] is an Integer group for "subj" and a String group
		// for "to", "cc" and "content". Any other flag returns null.
		Object[] input = (Object[])prm;
		String flag = (String)input[0];
		if(flag.equals("link")) {
			String programId = (String)input[1];
			return linkEmail(programId);
		} else if(flag.equals("num")) {
			String programID = (String)input[1];
			return numOfGroup(programID);
		} else if(flag.equals("subj")) {
			String programID = (String)input[1];
			int group = ((Integer)input[2]).intValue();
			return setSubjBean(programID, group);
		} else if(flag.equals("to")) {
			String programID = (String)input[1];
			String group = (String)input[2];
			return setToBean(programID, group);
		} else if(flag.equals("cc")) {
			String programID = (String)input[1];
			String group = (String)input[2];
			return setCCBean(programID, group);
		} else if(flag.equals("content")) {
			String programID = (String)input[1];
			String group = (String)input[2];
			return setContentBean(programID, group);
		}
		return null;
	}
	/**
	 * Returns the subject ID of the last matching link record, or null when none match, so with
	 * several linked subjects only the last in file order comes back.
	 */
	private String linkEmail(String programId) 
		throws Exception {
		String subId = null;
		Mrecord m = CFile.opens("linkemail@adc");
		m.start(0);
		m.equalGreat(programId);
		while(true) {
			if(programId.equals(m.get("id"))) {
				subId = m.get("subjectid");				
				if(m.next() == false) {
					break;
				}
			} else {
				break;
			}
		}
		return subId;
	}
	/**
	 * Counts the consecutive subjectemail records whose id equals programID, one per group stored
	 * under that ID.
	 */
	private int numOfGroup(String programID) 
		throws Exception {
		System.out.println("id for nub" + programID);
		int count = 0;
		Mrecord m = CFile.opens("subjectemail@adc");
		m.start(0);
		m.equalGreat(programID);
		while(true) {
			if(programID.equals(m.get("id"))) {
				count += 1;
				if(m.next() == false) {
					break;
				}
			} else {
				break;
			}
		}
		System.out.println("NumOFGroup" + count);
		return count;
	}
	private Record setSubjBean(String programID, int group) 
		throws Exception {
		Mrecord m = CFile.opens("subjectemail@adc");
		m.start(0);
		m.equalGreat(programID);
		// group is a zero-based offset from the first record at or after programID: group 0
		// returns that record, and group 2 returns the record two next() calls later.
		for(int i = 0; i < group; i++) {
			m.next();
		}
		// Builds a Record from the cursor's layout and fills it with the current record's bytes.
		Record rec = m.copy();
		rec.putBytes(m.getBytes());
		return rec;
	}
	private Record setToBean(String programID, String group) 
		throws Exception {
		Record rec = null;
		System.out.println("1 id = " + programID + " group " + group);
		Mrecord m = CFile.opens("toemail@adc");
		m.start(0);
		m.equalGreat(programID + group);
		while(true) {
			// Each match overwrites rec, so only the last to record for this ID and group is
			// returned, or null when none match.
			if(programID.equals(m.get("id")) && group.equals(m.get("group"))) {
				rec = m.copy();
				rec.putBytes(m.getBytes());
				if(m.next() == false) {
					break;
				}
			} else {
				break;
			}
		}
		return rec;
	}
	private Record setCCBean(String programID, String group) 
		throws Exception {
		Record rec = null;
		Mrecord m = CFile.opens("ccemail@adc");
		m.start(0);
		m.equalGreat(programID + group);
		while(true) {
			// Same scan as setToBean: the last matching cc record, or null.
			if(programID.equals(m.get("id")) && group.equals(m.get("group"))) {
				rec = m.copy();
				rec.putBytes(m.getBytes());
				if(m.next() == false) {
					break;
				}
			} else {
				break;
			}
		}
		return rec;
	}
	private String setContentBean(String programID, String group) 
		throws Exception {
		// Starts empty, so when no record matches, the result is an empty string rather than null.
		String con = "";
		int chunk = 0;
		Mrecord m = CFile.opens("contentemail@adc");
		m.start(0);
		m.equalGreat(programID + group);
		while(true) {
			if(programID.equals(m.get("id")) && group.equals(m.get("group"))) {
				// Strips the chunk-index prefix, the chunk's number in decimal (two characters from
				// chunk 10 on). Chunks are appended in file order, the order they were written.
				con = con + m.get("content").substring(Integer.toString(chunk++).length());
				if(m.next() == false) {
					break;
				}
			} else {
				break;
			}
		}
		return con;
	}
}
