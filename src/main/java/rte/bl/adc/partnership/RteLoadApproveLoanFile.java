/*
 * Loads an uploaded loan-approval text file into one of two output files, chosen by the type code
 * in the fourth parameter. result first takes a new lot number from a per-type counter under lock
 * and writes a log row, then dispatches to the matching insert method. Each insert method reads
 * the input through its own fixed Layout and fills each output row field by field. Some fields are
 * derived through the conversion helpers, and each row gets a fresh loan number from a second
 * per-type counter. If any insert fails, the rows of this lot already written are deleted before
 * an exception is raised.
 */
package rte.bl.adc.partnership;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.adc.ADCUtility;
import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.ReformatFunction;

public class RteLoadApproveLoanFile extends Mrte{
	public boolean paramOK(Object r){
		return CheckParam.checkStringArray(r, 0);
	}
	
	String typeCIMBNonOD = "A";
	String typeCIMBOD = "B";
	
	public Object result(Object r) throws Exception {
		System.out.println("RteLoadApproveLoanFile");
		// param[0] to param[3] are read by index, so r must be a String array with at least four
		// entries, or this throws ArrayIndexOutOfBoundsException.
		String[] param = (String[]) r;
		String fileName = param[0];
		String userID = param[1];
		String detail = param[2].trim();
		String type = param[3];
		// The lot number is taken before the type is checked, so an unmatched type still consumes
		// a lot number and leaves a log row before the exception at the end.
		String lotID = genLotID(type);
		
		Mrecord oLog = CFile.opens("approveloanlog@adc");
		oLog.set(' ');
		
		oLog.set("type",	type);
		oLog.set("lotID",	lotID);
		oLog.set("sysDate",	DateInfo.sysDate());
		oLog.set("sysTime",	DateInfo.unformatTime(DateInfo.sysTime(6)));
		oLog.set("userID",	userID);
		// The log keeps at most 200 characters of detail; a 250-character detail keeps only its
		// first 200.
		oLog.set("detail",	detail.length() > 200 ? detail.substring(0,200) : detail);
		oLog.insert();
		oLog.close();
		
		if(type.compareTo(typeCIMBNonOD) == 0){
			insertDataCIMBNonOD(fileName,type,lotID);
		}else if(type.compareTo(typeCIMBOD) == 0){
			insertDataCIMBOD(fileName,type,lotID);
		}else{
			throw new Exception("lotID " + lotID + " upload fail Not match type");
		}
		return null;
	}
	void insertDataCIMBNonOD(String fileName,String type,String lotID) throws Exception{
		Layout l = new Layout();
		// Field order and widths fix where each value is read; the 22 widths here add up to 815.
		l.field("branchName"		,'T',60);
		l.field("loadRequestDate"	,'T',8);
		l.field("disbursementDate"	,'T',8);
		l.field("applicationNo"		,'T',20);
		l.field("sum"				,'T',9);
		l.field("creditTerm"		,'T',3);
		l.field("sex"				,'T',10);
		l.field("preName"			,'T',30);
		l.field("firstName"			,'T',30);
		l.field("lastName"			,'T',30);
		l.field("idNo"				,'T',13);
		l.field("birthDate"			,'T',8);
		l.field("premium"			,'T',9);
		l.field("certNo"			,'T',8);
		l.field("salesCode"			,'T',5);
		l.field("approvedDateTime"	,'T',20);
		l.field("amt"				,'T',9);
		l.field("insuranceCompany"	,'T',30);
		l.field("branchCode" 		,'T',5);
		l.field("occupationName"	,'T',100);
		l.field("officeName"		,'T',100);
		l.field("officeAddress"		,'T',300);
		
		Mrecord t = Masic.opent(fileName,l);
		String fileLoanOut = "approveloancimb@adc";
		Mrecord o = CFile.opens(fileLoanOut);
		// The output layout drives the copy: every output field name is handled once per row, and
		// any name without a special case is read from the input layout under the same name and
		// trimmed.
		String[] name = o.layout().fieldName();
		boolean flag = t.first();
		while(flag){
			o.set(' ');
			for(int i=0;i<name.length;i++){
				if(name[i].compareTo("type") == 0){
					o.set(name[i], type);
				}else if(name[i].compareTo("loanID") == 0){
					// genLoanID locks and increments the counter once per row, so each row gets
					// the next loan number; numbers taken by a row whose insert fails are not
					// returned.
					o.set(name[i], genLoanID(type));
				}else if(name[i].compareTo("occupationCode") == 0){
					o.set(name[i], getOccupationCode(t.get("occupationName")));
				}else if(name[i].compareTo("preName") == 0){
					o.set(name[i], getPreNameCode(t.get("preName")));
				}else if(name[i].compareTo("approvedDate") == 0){
					// approvedDateTime feeds both approvedDate and approvedTime, each cut from
					// fixed positions of the same text.
					o.set(name[i], getApproveDate(t.get("approvedDateTime")));
				}else if(name[i].compareTo("approvedTime") == 0){
					o.set(name[i], getApproveTime(t.get("approvedDateTime")));
				}else if(name[i].compareTo("loadRequestDate") == 0){
					o.set(name[i], getDate1(t.get("loadRequestDate")));
				}else if(name[i].compareTo("birthDate") == 0){
					o.set(name[i], getDate1(t.get("birthDate")));
				}else if(name[i].compareTo("disbursementDate") == 0){
					o.set(name[i], getDate1(t.get("disbursementDate")));
				}else if(name[i].compareTo("sex") == 0){
					o.set(name[i], getSex(t.get("sex")));
				}else if(name[i].compareTo("lotID") == 0){
					o.set(name[i], lotID);
				}else if(name[i].compareTo("creditTerm") == 0){
					o.set(name[i], getTerm(t.get("creditTerm")));
				}else if(name[i].compareTo("status") == 0){
					o.set(name[i], "N");
				}else{
					o.set(name[i], t.get(name[i]).trim());
				}
			}
			// On a failed insert, rows already written for this type and lot are removed, and both
			// files are closed before throwing, so the exception carries the insert error text.
			if(!o.insert()){
				deleteLot(type,lotID,fileLoanOut);
				String err = " Insert error = " + o.lastError();
				t.close();
				o.close();
				throw new Exception("lot " + type + lotID + err);
			}
			flag = t.next();
		}
		t.close();
		o.close();
	}
	void insertDataCIMBOD(String fileName,String type,String lotID) throws Exception{
		Layout l = new Layout();
		// The second type uses a different layout, and its dates go through getDate2, which
		// expects DDMMYYYY and converts the result with DateInfo.toBE.
		l.field("approveDate"		,'T',8);
		l.field("appNo"				,'T',20);
		l.field("branchCode" 		,'T',5);
		l.field("branchName"		,'T',60);
		l.field("salesID"			,'T',7);
		l.field("salesName"			,'T',60);
		l.field("salesCommissionID"	,'T',5);
		l.field("salesChannel"		,'T',30);
		l.field("salesTeam"			,'T',60);
		l.field("applicatType"		,'T',30);
		l.field("preName"			,'T',30);
		l.field("firstName"			,'T',30);
		l.field("lastName"			,'T',30);
		l.field("idNo"				,'T',13);
		l.field("age"				,'T',2);
		l.field("birthDate"			,'T',8);
		l.field("sex"				,'T',10);
		l.field("facility"			,'T',10);
		l.field("assuranceType"		,'T',4);
		l.field("termInsured"		,'T',3);
		l.field("sum"				,'T',9);
		l.field("premium"			,'T',9);
		l.field("paymentType"		,'T',20);
		l.field("remark"			,'T',30);
		l.field("insuranceCompany"	,'T',60);
		l.field("homeNo"			,'T',12);
		l.field("homeRoomNo"		,'T',12);
		l.field("homeFloor"			,'T',3);
		l.field("homeMooban"		,'T',30);
		l.field("homeMoo"			,'T',2);
		l.field("homeSoi"			,'T',20);
		l.field("homeThanon"		,'T',30);
		l.field("homeSubDist"		,'T',20);
		l.field("homeDist"			,'T',20);
		l.field("homeProvince"		,'T',20);
		l.field("homeCountry"		,'T',20);
		l.field("homePostcode"		,'T',5);
		l.field("officeNo"			,'T',12);
		l.field("officeRoomNo"		,'T',12);
		l.field("officeFloor"		,'T',3);
		l.field("officeMooban"		,'T',30);
		l.field("officeMoo"			,'T',2);
		l.field("officeSoi"			,'T',20);
		l.field("officeThanon"		,'T',30);
		l.field("officeSubDist"		,'T',20);
		l.field("officeDist"		,'T',20);
		l.field("officeProvince"	,'T',20);
		l.field("officeCountry"		,'T',20);
		l.field("officePostcode"	,'T',5);
		l.field("tenureYear"		,'T',2);
		l.field("amt"				,'T',9);
		l.field("totalAmt"			,'T',9);
		
		Mrecord t = Masic.opent(fileName,l);
		String fileLoanOut = "approveloancimbod@adc";
		Mrecord o = CFile.opens(fileLoanOut);
		String[] name = o.layout().fieldName();
		boolean flag = t.first();
		while(flag){
			o.set(' ');
			for(int i=0;i<name.length;i++){
				if(name[i].compareTo("type") == 0){
					o.set(name[i], type);
				}else if(name[i].compareTo("loanID") == 0){
					o.set(name[i], genLoanID(type));
				}else if(name[i].compareTo("preName") == 0){
					o.set(name[i], getPreNameCode(t.get("preName")));
				}else if(name[i].compareTo("approveDate") == 0){
					o.set(name[i], getDate2(t.get("approveDate")));
				}else if(name[i].compareTo("birthDate") == 0){
					o.set(name[i], getDate2(t.get("birthDate")));
				}else if(name[i].compareTo("sex") == 0){
					o.set(name[i], getSex(t.get("sex")));
				}else if(name[i].compareTo("lotID") == 0){
					o.set(name[i], lotID);
				}else if(name[i].compareTo("termInsured") == 0){
					// termInsured is converted with getTerm in the same way as creditTerm in the
					// first type.
					o.set(name[i], getTerm(t.get("termInsured")));
				}else if(name[i].compareTo("status") == 0){
					o.set(name[i], "N");
				}else{
					o.set(name[i], t.get(name[i]).trim());
				}
			}
			if(!o.insert()){
				deleteLot(type,lotID,fileLoanOut);
				String err = " Insert error = " + o.lastError();
				t.close();
				o.close();
				throw new Exception("lot " + type + lotID + err);
			}
			flag = t.next();
		}
		t.close();
		o.close();
	}
	/**
	 * Keeps one counter record per type: under lock, equal(type) finds it. If it is absent, the
	 * counter starts from a zero-filled value of the field's width. The counter is then
	 * incremented and either inserted as a new record or updated in place.
	 */
	String genLotID(String type) throws Exception{
		Mrecord o = null;
		String retLotID = null;
		try{
			o = CFile.opens("approveloanlot@adc");
			o.lock();
			boolean check = o.equal(type);
			if(!check){
				o.set("lotID",M.clears('0',o.layout().length("lotID")));
			}
			o.set("lotID",M.inc(o.get("lotID")));
			if(!check){
				o.set("type",type);
				if(!o.insert()){
					o.release();
					o.close();
					throw new Exception("Insert lotID error = " + o.lastError());
				}
			}else{
				if(!o.update()){
					o.release();
					o.close();
					throw new Exception("Update lotID error = " + o.lastError());
				}
			}
		}catch(Exception e){
			// Failures of insert or update thrown above are caught here too and rethrown with this
			// prefix added.
			throw new Exception("genLotIdProcess() " + e.getMessage());
		}
		// The lot number is read before release, so the value returned is the one this call
		// stored.
		retLotID = o.get("lotID");
		o.release();
		o.close();
		return retLotID;
	}
	/**
	 * Same counter scheme as genLotID, but it uses a separate file and field, so loan numbers run
	 * independently of lot numbers for each type.
	 */
	String genLoanID(String type) throws Exception{
		Mrecord o = null;
		String loanID = null;
		try{
			o = CFile.opens("approveloanid@adc");
			o.lock();
			boolean check = o.equal(type);
			if(!check){
				o.set("loanID",M.clears('0',o.layout().length("loanID")));
			}
			o.set("loanID",M.inc(o.get("loanID")));
			if(!check){
				o.set("type",type);
				if(!o.insert()){
					o.release();
					o.close();
					throw new Exception("Insert loanID error = " + o.lastError());
				}
			}else{
				if(!o.update()){
					o.release();
					o.close();
					throw new Exception("Update loanID error = " + o.lastError());
				}
			}
		}catch(Exception e){
			throw new Exception("genLoanIdProcess() " + e.getMessage());
		}
		loanID = o.get("loanID");
		o.release();
		o.close();
		return loanID;
	}
	void deleteLot(String type,String lotID,String fileNLoanOut) throws Exception{
		Mrecord del = CFile.opens(fileNLoanOut);
		del.start(4);
		// equal is re-run after each delete, so the loop ends only once no record keyed by
		// type+lotID remains.
		while(del.equal(type+lotID)){
			del.delete();
		}
		del.close();
	}
	String getOccupationCode(String val){
		return ADCUtility.getOccupationCode(val);
	}
	String getPreNameCode(String val){
		return ReformatFunction.getPreNameCode(val);
	}
	/**
	 * Expects DD?MM?YYYY at the start, with any separator at offsets 2 and 5. For example
	 * "DD/MM/YYYY hh:mm:ss" becomes YYYYMMDD before DateInfo.toBE; a blank value gives "00000000"
	 * without conversion.
	 */
	String getApproveDate(String val){
		if(val.trim().length() == 0)
			return "00000000";
		return DateInfo.toBE(val.substring(6,10)+val.substring(3,5)+val.substring(0,2));
	}
	/**
	 * Unlike getDate1 there is no blank check, so any value shorter than 8 characters makes
	 * substring throw.
	 */
	String getDate2(String val){
		return DateInfo.toBE(val.substring(4,8)+val.substring(2,4)+val.substring(0,2));
	}
	String getApproveTime(String val){
		if(val.trim().length() == 0)
			return "000000";
		// Takes hh, mm and ss from offsets 11, 14 and 17; for example "DD/MM/YYYY hh:mm:ss" gives
		// "hhmmss".
		return val.substring(11,13)+val.substring(14,16)+val.substring(17,19);
	}
	String getDate1(String val){
		if(val.trim().length() == 0)
			return "00000000";
		// Reorders DDMMYYYY to YYYYMMDD with no DateInfo.toBE step, unlike getApproveDate and
		// getDate2.
		return val.substring(4,8)+val.substring(2,4)+val.substring(0,2);
	}
	String getSex(String val){
		if(val.trim().length() == 0)
			return "";
		// The trimmed value must match one of the two M.stou strings exactly; any other value
		// gives "".
		if(val.trim().compareTo(M.stou("\u00aa\u00d2\u00c2")) == 0)
			return "M";
		else if(val.trim().compareTo(M.stou("\u00cb\u00ad\u00d4\u00a7")) == 0)
			return "F";
		else
			return "";
	}
	String getTerm(String val){
		if(val.trim().length() == 0)
			return "0";
		// Divides the term by 12 with 0 decimal places; for example "36" gives "3", and a blank
		// term gives "0".
		return M.divide(val,"12",0);
	}
}
