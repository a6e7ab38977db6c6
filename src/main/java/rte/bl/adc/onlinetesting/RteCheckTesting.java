package rte.bl.adc.onlinetesting;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

/**
 * Returns the highest attempt number (seq) saved in answersheet for an employee and question set.
 * The parameter is String[]{empID, set}. The answer is "0" when no rows exist.
 */
public class RteCheckTesting extends Mrte {

	public RteCheckTesting() {
		super();
	}

	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		System.out.println("At RteCheckTesting");	
		String[] acc = (String[])param;
		return getNumberOfTest(acc[0],acc[1]);
	}
	
	private String getNumberOfTest(String empID, String set) throws Exception{	
		Mrecord answersheet = CFile.opens("answersheet@adc");
		boolean ok = answersheet.equalGreat(empID+set);
		String seq = "0";
		// Rows are read in key order, so the last seq seen for this empID and setNo is kept.
		while(ok&answersheet.get("empID").compareTo(empID)==0&&answersheet.get("setNo").compareTo(set)==0){
			seq = answersheet.get("seq");
			ok = answersheet.next();			
		}
		
		return seq;
	}
	
}
