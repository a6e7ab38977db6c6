package rte.bl.adc.onlinetesting;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

/**
 * Builds the question sheet for an exam. The parameter is String[]{set, empID}. Only set "1" loads
 * questions; any other set returns an empty Vector. Questions are taken in order, one Hashtable
 * each, and multiple-choice items carry their choices.
 */
public class RteQuestion extends Mrte {

	public RteQuestion() {
		super();
	}

	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		System.out.println("At RteQuestion");
		
		String[] acc = (String[])param;
		String set = acc[0];
		String empID = acc[1];
		
		if(set.compareTo("1")==0){
			// empID is parsed as an int and passed as accNo, so a non-numeric value throws
			// NumberFormatException.
			return initQuestion(Integer.parseInt(empID));
		}
		
		return new Vector();
	}
	
	private Vector initQuestion(int accNo) throws Exception{
		Vector vect = new Vector();
		Mrecord questions = CFile.opens("question@adc");
		Mrecord choice = CFile.opens("choice@adc");
		String set = accNo+"";
		// The set key is formatted to three characters by M.setlen and must match the question
		// file's setNo.
		set = M.setlen(set,3);
		// Reading starts at question 001 and stops when setNo changes, so a set with no question
		// 001 returns an empty Vector.
		boolean ok = questions.equal(set+"001");
		while(ok&&questions.get("setNo").compareTo(set)==0){
			String type = questions.get("type");
			String ID = questions.get("questionNo");
			Hashtable hash = new Hashtable();
			hash.put("setNo",set);
			hash.put("questionNo",ID);
			hash.put("question",questions.get("question"));
			hash.put("answer",questions.get("answer"));
			hash.put("type",type);
			// For type "C", choices are stored as choiceNo1/choice1, choiceNo2/choice2 and so on,
			// numbered by read order from choice key set+ID+"1".
			if(type.compareTo("C")==0){
				int no = 1;
				boolean o = choice.equal(set+ID+"1");
				while(o&&choice.get("setNo").compareTo(set)==0&&choice.get("questionNo").compareTo(ID)==0){
					hash.put("choiceNo"+no,choice.get("choiceNo"));
					hash.put("choice"+no,choice.get("choice"));
					no++;
					o=choice.next();
				}		
			}
			vect.add(hash);
			ok = questions.next();
		}
		return vect;
	}
}
