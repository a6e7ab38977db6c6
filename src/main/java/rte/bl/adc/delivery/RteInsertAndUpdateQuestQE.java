/*
 * Saves questionnaire answers for a policy into qeans@adc. result expects a String[] of 13 values
 * in fixed order: policyNo, questionnaire, quotation, qe1 to qe6, quotationDate, saveDate, action,
 * updateSaveDate. Action "I" inserts a new record and action "U" updates the record found by
 * policyNo. Any other action does nothing. Success returns null. A failure, including a shorter
 * array, returns a Result with the message and code -1.
 */
package rte.bl.adc.delivery;

import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;

import rte.Mrte;

public class RteInsertAndUpdateQuestQE extends Mrte {

	public boolean paramOK(Object p_input) {
		return true;
	}

	public Object result(Object p_input){
		try{
			System.out.println("-------");
			String[] inputAry 	 = (String[]) p_input;
			String  policyNo 	 = inputAry[0];
			String  questionnaire= inputAry[1];
			String  quotation	 = inputAry[2];
			String  qe1 		 = inputAry[3];
			String  qe2			 = inputAry[4];
			String  qe3			 = inputAry[5];
			String  qe4			 = inputAry[6];
			String  qe5			 = inputAry[7];
			String  qe6			 = inputAry[8];
			String  quotationDate= inputAry[9];
			String  saveDate	 = inputAry[10];
			String  action		 = inputAry[11];
			String  updateSaveDate = inputAry[12];
			
			// insertData writes saveDate and updateSaveDate. updateData has no saveDate parameter,
			// so an update never changes the original saveDate or the policyNo key.
			if(action.compareTo("I")==0)insertData( policyNo,questionnaire,quotation,qe1,qe2,qe3,qe4,qe5,qe6,quotationDate,saveDate,updateSaveDate);
			else if(action.compareTo("U")==0)updateData(policyNo,questionnaire,quotation,qe1,qe2,qe3,qe4,qe5,qe6,quotationDate,updateSaveDate);
			return null;
		}catch (Exception e){
			System.out.println(e.getMessage());
			return new Result(e.getMessage(),-1);	
		}
	}


	/**
	 * Sets every field, including policyNo as the key, then inserts. A false return from insert is
	 * turned into an exception so that result reports it with code -1.
	 */
	public void insertData(String policyNo ,String questionnaire, String quotation,String qe1 ,String qe2 ,
			String qe3 ,String qe4 ,String qe5 ,String qe6 ,String quotationDate ,String saveDate ,String updateSaveDate)throws Exception{
		System.out.println("----insertDataQE----");
		System.out.println("policyNo :"+policyNo);
		System.out.println("questionnaire :"+questionnaire);
		System.out.println("quotation :"+quotation);
		System.out.println("quotationDate :"+quotationDate);
		System.out.println("saveDate :"+saveDate);
		System.out.println("upDateSaveDate :"+updateSaveDate);
		System.out.println("qe1 :"+qe1);
		System.out.println("qe2 :"+qe2);
		System.out.println("qe3 :"+qe3);
		System.out.println("qe4 :"+qe4);
		System.out.println("qe5 :"+qe5);
		System.out.println("qe6 :"+qe6);
		Mrecord qeAns = Masic.opens("qeans@adc");
		qeAns.set("policyNo",policyNo);
		qeAns.set("questionnaire",questionnaire);
		qeAns.set("quotation",quotation);
		qeAns.set("quotationDate",quotationDate);
		qeAns.set("saveDate",saveDate);
		qeAns.set("updateSaveDate",updateSaveDate);
		
		qeAns.set("qe1",qe1);
		qeAns.set("qe2",qe2);
		qeAns.set("qe3",qe3);
		qeAns.set("qe4",qe4);
		qeAns.set("qe5",qe5);
		qeAns.set("qe6",qe6);
		
		if(!qeAns.insert()) throw new Exception("can not insert");
	}
	
	/**
	 * Positions on the record by policyNo, then overwrites the answer, quotation and update-date
	 * fields.
	 */
	public void updateData(String policyNo ,String questionnaire, String quotation,String qe1 ,String qe2 ,
			String qe3 ,String qe4 ,String qe5 ,String qe6 ,String quotationDate,String updateSaveDate)throws Exception{
		Mrecord qeAns = Masic.opens("qeans@adc");
		System.out.println("----check boolean -----"+qeAns.equal(policyNo));
		// If no record exists for policyNo, nothing is written and no error is raised, so the
		// caller still gets null.
		if(qeAns.equal(policyNo)){
			System.out.println("----updateDataQE-----");
			qeAns.set("questionnaire",questionnaire);
			qeAns.set("quotation",quotation);
			qeAns.set("quotationDate",quotationDate);
			qeAns.set("updateSaveDate",updateSaveDate);
			qeAns.set("qe1",qe1);
			qeAns.set("qe2",qe2);
			qeAns.set("qe3",qe3);
			qeAns.set("qe4",qe4);
			qeAns.set("qe5",qe5);
			qeAns.set("qe6",qe6);
			
			if(!qeAns.update()) throw new Exception("can not update");
		}
	}
	
	/**
	 * Runs insertData once with fixed sample values. It calls the method directly rather than
	 * going through result.
	 */
	public static void main (String args[])throws Exception{
		System.out.println("TEST INSERTT");
		(new RteInsertAndUpdateQuestQE()).insertData("88888888","Y","Y","Y","N","Y","N","Y","N","01012561","01012561","");
	}
}
