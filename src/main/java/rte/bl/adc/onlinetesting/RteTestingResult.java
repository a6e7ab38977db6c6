package rte.bl.adc.onlinetesting;

import java.util.Hashtable;
import java.util.Vector;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

/**
 * Reports the correct answers next to each employee's answers for a set. The parameter is
 * String[]{empID, set}, where empID "ALL" expands to every BE found by getAllBE. For each employee
 * it reads answersheet rows in key order and groups them by seq. Each attempt becomes one
 * Hashtable with the employee's name, seq, and colon-joined answer strings.
 */
public class RteTestingResult extends Mrte {

	public RteTestingResult() {
		super();
	}

	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		System.out.println("At RteTestingResult");
		String[] acc = (String[])param;
		String empID = acc[0];
		String set = acc[1];
		if(empID.compareTo("ALL")==0){
			return getAnswerSheet(getAllBE(),set);	
		}else{
			String[] emp = {empID};
			return getAnswerSheet(emp,set);	
		}
	}
	
	private Vector getAnswerSheet(String[] empID,String set) throws Exception{
		Mrecord questions = CFile.opens("question@adc");
		Mrecord answersheet = CFile.opens("answersheet@adc");
		Mrecord person = CFile.opens("scperson@salesco");
		Vector vect  = new Vector();
		for(int i =0;i<empID.length;i++){
			String id = empID[i];
			Hashtable hash = new Hashtable();
			hash.put("empID",id);
			// Names come from scperson under "B"+id. An unknown ID gets empty names but is still
			// reported.
			boolean found = person.equal("B"+id);
			hash.put("fname",found ? person.get("firstName") : "");
			hash.put("lname",found ? person.get("lastName") : "");
			String ans = "";
			String emp ="";
			boolean ok = answersheet.equalGreat(id+set);
			boolean first = true;
			// With no answer rows, the employee still gets one entry with seq "000" and empty
			// answer strings.
			String seq = "000";
			while(ok&&answersheet.get("empID").compareTo(id)==0&&answersheet.get("setNo").compareTo(set)==0){
				if(first==true){
					seq = answersheet.get("seq");
					first = false;
				}
				// a new attempt starts: store the finished one
				if(seq.compareTo(answersheet.get("seq"))!=0){
					// The trailing ':' added by the appends below is removed before the attempt is
					// stored.
					if(ans.length() > 0) ans = ans.substring(0,ans.length()-1);
					if(emp.length() >0) emp = emp.substring(0,emp.length()-1);
					hash.put("seq",seq);
					hash.put("correctAnswerSet",ans);
					hash.put("empAnswerSet",emp);
					// A copy is stored because hash is reused for the next attempt. The final
					// attempt, at the end of the loop, is added without copying.
					vect.add(new Hashtable(hash));
					seq = answersheet.get("seq");
					ans="";
					emp="";
				}
				// Every stored answer must have a matching question. Otherwise an exception stops
				// the whole report.
				if(!questions.equal(answersheet.get("setNo")+answersheet.get("questionNo"))){
					throw new Exception("can not equal setNo+questionNo"+answersheet.get("setNo")+answersheet.get("questionNo")+" at "+questions.name());
				}
				ans = ans+questions.get("answer")+":";
				emp = emp+answersheet.get("answer")+":";
				ok = answersheet.next();
			}
			if(ans.length() > 0) ans = ans.substring(0,ans.length()-1);
			if(emp.length() >0) emp = emp.substring(0,emp.length()-1);
			hash.put("seq",seq);
			hash.put("correctAnswerSet",ans);
			hash.put("empAnswerSet",emp);
			vect.add(hash);
		}
		return vect;
	}
	
	/**
	 * Scans scstruct from key "B" while bankFlag stays "B" and keeps the salesID of each BE. The
	 * IDs are joined with ':' and split again. No match gives an empty array, so the report is
	 * then empty.
	 */
	private String[] getAllBE() throws Exception{
		Mrecord person = CFile.opens("scstruct@salesco");
		boolean ok = person.equalGreat("B");
		String all = "";
		while(ok&&person.get("bankFlag").compareTo("B")==0){
			if(person.get("salesPosition").compareTo("BE")!=0){
				ok = person.next();
				continue;
			}
			all = all+person.get("salesID")+":";
			ok = person.next();
		}
		if(all.length()==0) return new String[0];
		all = all.substring(0,all.length()-1);
		return all.split(":");
	}
}
