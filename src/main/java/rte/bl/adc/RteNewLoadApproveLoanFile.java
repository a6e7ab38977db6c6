package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.Vector;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanRecord;
import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanaddressRecord;
import layout.bean.adc.ApproveloanlogBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import utility.cfile.XTempList;
import utility.support.CitizenID;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Loads one uploaded approved-loan file: it writes a log row for a new lot, then one approveloan
 * record per row in tname, plus an address record when addname has a matching row.
 */
public class RteNewLoadApproveLoanFile extends MrteUsr {
	public boolean paramOK(Object o) {
		return CheckParam.checkObjectArray(o, 0);
	}
	
	String typeCIMBNonOD = "A" ;
	String typeCIMBOD = "B" ;

	String bankCode = "";	
	String type = "";
	boolean isNewTMO = true;
	private static UserInfo user;
	@Override
	public Object result(Object p) throws Exception {
		
		System.out.println("===== RteNewLoadApproveLoanFile New Rte =====");
		Object[] s = (Object[]) p;
		XTempList tname = (XTempList)s[0];
		XTempList addname = (XTempList)s[1];
		String userID = (String)s[2];
		String xlsName = (String)s[3];
		bankCode = (String)s[4];
		type = (String)s[5];
		// isNewTMO is false only when s[6] is exactly "N"; any other value makes it true.
		isNewTMO = ((String)s[6]).compareTo("N") != 0;
		System.out.println("userID "+userID);
		
		
		// The log row is written before any data row, so the lot is already logged if a later row
		// insert throws.
		String lotID = genLotID();
		insertLog(lotID,userID,xlsName);
		
		Vector vError = null;		 
		vError = insertData(tname,addname,lotID);
			System.out.println("Type "+type);
			System.out.println("Add Name "+addname);
		return(vError);
	}
	
	Vector insertData(XTempList tname,XTempList addname,String lotID) throws Exception {
		
		System.out.println("=== insertData BL ===");
		System.out.println("XTempList Size "+tname.recordSize());
		ApproveloanBean approveBean = ApproveloanBean.newInstance() ;		
        Record approveRecord = ApproveloanRecord.getRecord(approveBean) ;		
		String[] fieldFile = approveRecord.layout().fieldName();		
		
		ApproveloanaddressBean addressBean = ApproveloanaddressBean.newInstance();
		Record addressRecord = ApproveloanaddressRecord.getRecord(addressBean);
		String[] fieldAddressFile = addressRecord.layout().fieldName();
		
		String[] sDiff ;
        String status = "";
		Vector vError = new Vector();
		boolean ok;
	    // A row that fails checkData is still inserted, but with status "D", and its error is
	    // collected for the caller.
	    for (ok = tname.first();ok;ok = tname.next()) {
			status = "N";
			sDiff = checkData(tname);
			if (sDiff != null) {
				vError.add(sDiff);
				status = "D";
			}

			// One loanID per row links the approveloan record to its address record.
			String loanID = genLoanID();
            // This if/else chain takes the first match, so order decides which rule a field gets.
            // For example, the specific approvedDate and birthDate branches must stay above the
            // generic "DATE" branches, or their values would be converted with a different date
            // routine.
            for (int f = 0;f < fieldFile.length;f++) {
				if (fieldFile[f].compareTo("letterDate") == 0) 
					approveRecord.set("letterDate","00000000");				
				else if (fieldFile[f].compareTo("letterTime") == 0) 
					approveRecord.set("letterTime","000000");				
				else if (fieldFile[f].compareTo("lotID") == 0) 
					approveRecord.set("lotID",lotID);
				else if (fieldFile[f].compareTo("loanID") == 0) {
					System.out.println("loanID "+loanID);
					approveRecord.set("loanID",loanID);
				}	
				else if (fieldFile[f].compareTo("occupationCode") == 0) 
					approveRecord.set("occupationCode",getOccupationCode(tname.get("occupationName")));
				else if (fieldFile[f].compareTo("preName") == 0) 
						approveRecord.set("preName",getPreNameCode(tname.get(fieldFile[f])));
				else if (fieldFile[f].compareTo("approvedDate") == 0 && bankCode.compareTo(BankAssure.CIMB) == 0 && type.compareTo(typeCIMBNonOD) == 0) {
					approveRecord.set("approvedDate", getDate2(tname.get("approvedDate")) );	
					System.out.println("approvedDate "+tname.get("approvedDate"));
				}
				else if (fieldFile[f].compareTo("approvedDate") == 0 && bankCode.compareTo(BankAssure.TOYOTA) == 0) {
					// For TOYOTA, approvedDate is taken from the file's notifyDate column, not
					// from approvedDate.
					approveRecord.set(fieldFile[f], getDate2(tname.get("notifyDate")));	
				}
				else if (fieldFile[f].compareTo("ia") == 0 && bankCode.compareTo(BankAssure.TOYOTA) == 0) {
					approveRecord.set("ia", BankAssure.getIATLT(tname.get("net"), 
						BankAssure.getRemark2Code(BankAssure.TLBRANCH_TOYOTA,tname.get("bankCode"), tname.get("remark2")), tname.get("premium") ));	
				}
				else if (fieldFile[f].compareTo("approvedTime") == 0) {
					if (bankCode.compareTo(BankAssure.CIMB) == 0 && type.compareTo(typeCIMBNonOD) == 0)
						approveRecord.set("approvedTime", tname.get("approvedTime"));
					else
						approveRecord.set("approvedTime","000000");
				}
				else if (fieldFile[f].toUpperCase().indexOf("DATE") >= 0 && bankCode.compareTo(BankAssure.CIMB) == 0 && type.compareTo(typeCIMBNonOD) == 0) {
					approveRecord.set(fieldFile[f], getDate1(tname.get(fieldFile[f])));	
				}
				else if (fieldFile[f].compareTo("sex")==0 && bankCode.compareTo(BankAssure.CIMB) == 0) {
					System.out.println("temp sex "+tname.get("sex"));
					approveRecord.set("sex", tname.get(fieldFile[f]) );
					System.out.println("RTE sex "+(approveRecord.get(fieldFile[f])));
				}
				else if (fieldFile[f].compareTo("interest")==0 && bankCode.compareTo(BankAssure.CIMB) == 0 && type.compareTo(typeCIMBNonOD) == 0) {
					System.out.println("temp interest "+tname.get("interest"));
					approveRecord.set("interest", tname.get(fieldFile[f]) );
					System.out.println("RTE interest "+(approveRecord.get(fieldFile[f])));
				}
				else if (fieldFile[f].compareTo("status") == 0) 
					approveRecord.set("status",status);				
			    else if (fieldFile[f].compareTo("tempPolicyNo") == 0) 
					approveRecord.set("tempPolicyNo","");				
				else if (fieldFile[f].compareTo("birthDate") == 0 && bankCode.compareTo(BankAssure.TOYOTA) == 0) 
					approveRecord.set("birthDate",getDate3(tname.get(fieldFile[f])));				
				else if (fieldFile[f].toUpperCase().indexOf("DATE") >= 0 && bankCode.compareTo(BankAssure.NISSAN) == 0 || fieldFile[f].toUpperCase().indexOf("DATE") >= 0 && bankCode.compareTo(BankAssure.PPC) == 0){					
					System.out.println("MACK CHECK DATE : "+ getDate3(tname.get(fieldFile[f])) );
					approveRecord.set(fieldFile[f], getDate3(tname.get(fieldFile[f])));
				}
				else if (fieldFile[f].toUpperCase().indexOf("DATE") >= 0)
					approveRecord.set(fieldFile[f], getDate2(tname.get(fieldFile[f])));
				else if (fieldFile[f].compareTo("insuranceTerm") ==0){
					System.out.println("bankCode : "+bankCode+" BankAssure.TOYOTA"+BankAssure.TOYOTA);
					System.out.println("insuranceTerm =================>");					
					System.out.println("alpTerm Test "+tname.get("age"));
					System.out.println("age Test "+tname.get("age"));
					System.out.println("insuranceTerm Test "+M.subnum(tname.get("alpTerm"), tname.get("age")));
					System.out.println(bankCode.compareTo(BankAssure.TOYOTA) ==0);
					// For TOYOTA the term is alpTerm minus age. For example, alpTerm 60 with age
					// 35 gives 25.
					if (bankCode.compareTo(BankAssure.TOYOTA) ==0 ){
						System.out.println("Test insuranceTerm 1");
						System.out.println("insuranceTerm "+M.subnum(tname.get("alpTerm"), tname.get("age")));						
						approveRecord.set("insuranceTerm",M.subnum(tname.get("alpTerm"), tname.get("age")));
					}
					else if (bankCode.compareTo(BankAssure.PPC) ==0){
						System.out.println("Test insuranceTerm 2");
						approveRecord.set(fieldFile[f], tname.get(fieldFile[f]) );		
						// loanTerm is set from the insuranceTerm column. If loanTerm comes later
						// in the layout, the final branch sets it again from the row's own
						// loanTerm.
						approveRecord.set("loanTerm", tname.get(fieldFile[f]) );				
					}
					else{
						System.out.println("Test insuranceTerm 3");
						approveRecord.set("insuranceTerm", getTerm(tname.get(fieldFile[f])) );		
					}
				}
				else if (fieldFile[f].compareTo("planCode")==0 && bankCode.compareTo(BankAssure.TOYOTA) == 0) {
						approveRecord.set(fieldFile[f], BankAssure.getPlanTLT(tname.get("productType") ,tname.get("remark1") ,tname.get("remark2") ,tname.get("remark3") ));					
				}
				else if (fieldFile[f].compareTo("planCode")==0 && bankCode.compareTo(BankAssure.NISSAN) == 0) {
						approveRecord.set("planCode", tname.get("planCode") );										
						System.out.println("PlanCode Nissan BL "+ approveRecord.get("planCode") );
				}
				else if (fieldFile[f].compareTo("planCode")==0 && bankCode.compareTo(BankAssure.PPC) == 0) {
						approveRecord.set("planCode", tname.get("planCode") );																
				}
				else if (fieldFile[f].compareTo("planCode")==0 && bankCode.compareTo(BankAssure.SGC) == 0) {
						approveRecord.set("planCode", tname.get("planCode") );																
				}
				else if (fieldFile[f].compareTo("applicationType")==0 && bankCode.compareTo(BankAssure.SGC) == 0) {
						approveRecord.set("applicationType", tname.get("applicationType") );																
						System.out.println("Plan Type : "+ approveRecord.get("applicationType"));
				}
				else if (fieldFile[f].compareTo("insEffDate")==0 && bankCode.compareTo(BankAssure.SGC) == 0) {
						approveRecord.set("insEffDate", tname.get("insEffDate") );																
						System.out.println("InsEffDate : "+ approveRecord.get("insEffDate"));
				}
			    else {
					System.out.println("inserting Field " + fieldFile[f]);
					System.out.println("inserting data " + tname.get(fieldFile[f]).trim() );
					// Every field not named above is copied as trimmed text under the same name
					// from tname.
					approveRecord.set(fieldFile[f],tname.get(fieldFile[f]).trim());					
				}
    		}
			
			try {
				System.out.println("insertApproveloan");
				new AdcCenter().insertApproveloan(user,ApproveloanRecord.getApproveloanBean(approveRecord));
			} catch (Exception e){
				throw new Exception("Can not insertApproveloan !!!! ");
			}

			// An address record is written only when addname.equal accepts this row's "row" value.
			if (addname.equal(tname.get("row")) ){
				for (int f = 0;f < fieldAddressFile.length;f++) {					
					// loanID and bankCode come from the current loan row, not from addname.
					if (fieldAddressFile[f].compareTo("loanID") == 0) 
						addressRecord.set("loanID",loanID);
					else if (fieldAddressFile[f].compareTo("bankCode") == 0) 
						addressRecord.set("bankCode",tname.get("bankCode"));
					else{
						addressRecord.set(fieldAddressFile[f],(addname.get(fieldAddressFile[f])).trim());
					}				
				}
	
				try {
					new AdcCenter().insertApproveloanaddress(user,ApproveloanaddressRecord.getApproveloanaddressBean(addressRecord));
				} catch (Exception e){
					throw new Exception("Can not insertApproveloanAddress !!!! ");
				}
			}
       }
		return vError;
	}

	/**
	 * Banks without a checker here, such as CIMB, return null, so their rows always get status
	 * "N".
	 */
	String[] checkData(XTempList r) throws Exception {
		
		System.out.println("RteNewLoadApproveLoanFile TEST 4");	
		if (bankCode.compareTo(BankAssure.BAF) == 0)
			return checkBAF(r);
		else if (bankCode.compareTo(BankAssure.ORICO) == 0)
			return checkORICO(r);
		else if (bankCode.compareTo(BankAssure.WLC) == 0)
			return checkWLC(r);
		else if (bankCode.compareTo(BankAssure.JMT) == 0)
			return checkJMT(r);
		else if (bankCode.compareTo(BankAssure.AMN) == 0)
			return checkAMN(r);
		else if (bankCode.compareTo(BankAssure.SGF) == 0)
			return checkSGF(r);
		else if (bankCode.compareTo(BankAssure.TOYOTA) == 0)
			return checkTOYOTA(r);
		else if (bankCode.compareTo(BankAssure.NISSAN) == 0)
			return checkNISSAN(r);
		else if (bankCode.compareTo(BankAssure.PPC) == 0)
			return checkPPC(r);
		else if (bankCode.compareTo(BankAssure.SGC) == 0)
				return checkSGC(r);
		else if (bankCode.compareTo(BankAssure.QL) == 0)
				return checkQL(r);
		else 
			return null;
	} 
	
	void insertLog(String lotID,String userID,String xlsName) throws Exception {		
		System.out.println("===== insertLog New Rte=====");
		System.out.println("bank "+bankCode);
		System.out.println("lotID "+lotID);
		System.out.println("userID "+userID);
		ApproveloanlogBean approvelogBean = ApproveloanlogBean.newInstance(); 
		approvelogBean.setBankCode(bankCode);
		approvelogBean.setLotID(lotID);
		approvelogBean.setSysDate(DateInfo.sysDate());
		// sysTime(6) yields a six-character time, which is stored unformatted.
		approvelogBean.setSysTime(DateInfo.unformatTime(DateInfo.sysTime(6)));
		approvelogBean.setUserID(userID);
		// Detail holds at most the first 200 characters of the file name.
		approvelogBean.setDetail((xlsName.length() > 200) ? (xlsName.substring(0,200)) : xlsName);
		
		try {
			new AdcCenter().insertApproveloanlog(user,approvelogBean);
		} catch (Exception e) {
			throw new Exception("Insert InsertLog error ");
		}
		System.out.println("BankCode "+approvelogBean.getBankCode());
		System.out.println("LotID "+approvelogBean.getLotID());
		System.out.println("SysDate "+approvelogBean.getSysDate());
		System.out.println("SysTime "+approvelogBean.getSysTime());		
		System.out.println("UserID "+approvelogBean.getUserID());
		System.out.println("Detail "+approvelogBean.getDetail());			
	}
	
	/**
	 * Validates one BAF row against plan LE02. It returns {row, messages} when any check fails, or
	 * null when all pass. Messages accumulate, so one row can report several errors.
	 */
	String[] checkBAF(XTempList r) throws Exception {
		
		String errorText = "";
		TLPlan tlp = PlanSpec.getPlan("LE02");
		
		//////// ตรวจสอบเลขประจำตัวประชาชน /////////
		if (r.get("idNo").trim().length() == 0 && r.get("passportNo").trim().length() == 0)
			errorText += M.stou("ไม่มีข้อมูลเลขที่บัตรประชาชน") + "\n";
		// An empty idNo is accepted when passportNo is present. A non-empty idNo must be 13
		// characters and pass CitizenID.isCorrectID.
		if (r.get("idNo").trim().length() != 0 && (r.get("idNo").trim().length() != 13 || !CitizenID.isCorrectID(r.get("idNo").trim())))
			errorText += M.stou("เลขที่บัตรประชาชนไม่ถูกต้อง") + "\n";		
		
		//////// ตรวจสอบโครงการ LE02 ///////		
		String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
		String birthDate = getDate2(r.get("birthDate").trim());
		String loanApproveDate = getDate2(r.get("approvedDate").trim());
		// Age is the difference of the first four characters of the two dates, so month and day
		// are ignored. For example, approval 20200115 and birth 19900620 give 30.
		String age = M.subnum(loanApproveDate.substring(0, 4), birthDate.substring(0,4));	
		
		//////// ตรวจสอบอายุ (วันที่ตั้ง Due มากสุด+90 days)/////	
		String effDate = "";
		// Coverage starts on the first due date, but no later than approval plus 90 days. For
		// example, a first due date 120 days after approval gives approval + 90.
		if (DateInfo.calDay(loanApproveDate, loanFirstDueDate) > 90)
			effDate = DateInfo.nextDay(loanApproveDate, 90);
		else
			effDate = loanFirstDueDate;
		if ( !tlp.minMaxAge(age, effDate))
			errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
		
		//////// ตรวจสอบคำนำหน้าชื่อ /////////
		if (r.get("preName").trim().compareTo(M.stou("นาง")) == 0 || r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0)
			if (r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("F") != 0)
				errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
		if (r.get("preName").trim().compareTo(M.stou("นาย")) == 0)
			if (r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("M") != 0)
				errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
		
		//////// ตรวจสอบระยะเวลาเอาประกัน (ปี) //////////
		String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
		// Insurance term must be between 1 and 5 years.
		if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "5") > 0)
			errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";	
		
		//////// ตรวจสอบวันเริ่มคุ้มครอง /////////////
		if (M.cmps(effDate, tlp.issueDate()) < 0)
			errorText += M.stou("\u0e27\u0e31\u0e19\u0e40\u0e23\u0e34\u0e21\u0e04\u0e38\u0e49\u0e21\u0e04\u0e23\u0e2d\u0e07\u0e01\u0e48\u0e2d\u0e19\u0e27\u0e31\u0e19\u0e40\u0e23\u0e34\u0e48\u0e21\u0e2a\u0e31\u0e0d\u0e0d\u0e32\u0e01\u0e23\u0e21\u0e18\u0e23\u0e23\u0e21\u0e4c\u0e2b\u0e25\u0e31\u0e01(" + effDate + ")") + "\n";	
		
		//////// ตรวจสอบค่าสัญญาซ้ำ //////////
		if (isDupContractNo(r.get("loanContractNo"), bankCode))
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
		// dupLoanContractNo marks a contract number repeated within the same file. Repeats already
		// in the database are caught by isDupContractNo above.
		if (r.get("dupLoanContractNo").compareTo("Y") == 0)
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
		
		if (errorText.trim().length() > 0)
			return new String[] { r.get("row"), errorText };
		else
			return null;
	}	
}
