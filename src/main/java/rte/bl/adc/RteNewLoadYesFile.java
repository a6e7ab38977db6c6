/*
 * Loads one batch of application data into the load tables under a newly numbered lot. result
 * reads the user, file name, branch and six XTempList inputs from the parameter array, takes a lot
 * ID from the branch's running value, writes one log row naming the file, and then calls
 * insertData. insertData walks the application list row by row, maps each row onto the application
 * record and inserts it through AdcCenter. It then inserts that application's address, phone and
 * beneficiary rows and at most one payer and one payment row, setting each lotID column to the
 * same lot ID. The remaining helpers convert prefixes, dates, sex values and occupation codes.
 */
package rte.bl.adc;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.adc.DmaddressloadBean;
import layout.bean.adc.DmaddressloadRecord;
import layout.bean.adc.DmapplicationloadBean;
import layout.bean.adc.DmapplicationloadRecord;
import layout.bean.adc.DmbeneficiaryloadBean;
import layout.bean.adc.DmbeneficiaryloadRecord;
import layout.bean.adc.DmpayerloadBean;
import layout.bean.adc.DmpayerloadRecord;
import layout.bean.adc.DmpaymentloadBean;
import layout.bean.adc.DmpaymentloadRecord;
import layout.bean.adc.DmphoneloadBean;
import layout.bean.adc.DmphoneloadRecord;
import layout.bean.adc.YesfilelogBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.DMUtility;
import utility.underwrite.ReformatFunction;

/**
 * Keeps the branch and user of the current call in fields, so genLotID reads the branch that
 * result stored; the user value passed to every AdcCenter and DAO call is inherited from MrteUsr.
 */
public class RteNewLoadYesFile extends MrteUsr {

    /**
     * Branch from element 2 of the parameter; result must set it before genLotID uses it as both
     * key value and branch argument.
     */
    String tlBranch = "";
    String userID = "";

	/**
	 * Accepts the parameter when CheckParam.checkObjectArray(param, 0) passes; result itself casts
	 * elements 0 to 2 and 4 to 9, so a shorter array or elements of other types fail there with a
	 * runtime exception.
	 */
	public boolean paramOK(Object param) {    	
        System.out.println("=== New RTE RteNewLoadYesFile ===");
		if (!CheckParam.checkObjectArray(param, 0)) return false;		
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object result(Object param) throws Exception {
		try{
        System.out.println(" New RTE RteNewLoadYesFile TEST 1"); // debug
        // Expected elements: 0 user ID, 1 file name (trimmed), 2 branch, 4 application rows, 5
        // addresses, 6 phones, 7 beneficiaries, 8 payers, 9 payments.
        Object[] temp = (Object[])param;
        userID = (String)temp[0];
        String xlsName = ((String)temp[1]).trim();
        tlBranch = (String)temp[2];        
        XTempList tname = (XTempList)temp[4];
        XTempList taddname = (XTempList)temp[5];
        XTempList tphone = (XTempList)temp[6];
        XTempList tben = (XTempList)temp[7];
        XTempList tpayer = (XTempList)temp[8];
        XTempList tpayment = (XTempList)temp[9];
		// The lot ID is needed before the log row and every data row, since all of them carry it;
		// concatenating with "" turns a null from genLotID into the text "null".
		String lotid = ""+genLotID();
        System.out.println("Lotid "+lotid);
        // The log insert is issued before any data insert, so an exception from insertData comes
        // after the log row for this lot has been sent.
        insertLog(lotid,userID,xlsName);
		Vector<Vector<String[]>> vError = null;
        vError = insertData(tname, taddname, lotid, tphone, tben, tpayer, tpayment);
        System.out.println("RteNewLoadYesFile TEST 2");
        // Returns the two-element vector built by insertData: the OK list first, the error list
        // second.
        return (Vector)vError;	
		} catch(Exception e ) {
			throw e;
		}	
	}
	
	/**
	 * Each XTempList is used as a cursor: tempApp drives the outer loop, and the other five are
	 * positioned with equal on the current applicationNo. For each application row the order is
	 * application insert, then addresses, phones, beneficiaries, payer and payment; the first
	 * failing insert throws and ends the whole load at that row.
	 */
	Vector<Vector<String[]>> insertData(XTempList tempApp, XTempList tempAddress, String lotID,
        XTempList tempPhone, XTempList tempBenef, XTempList tempPayer, XTempList tempPayment) throws Exception {
        
        System.out.println("=== New RTE InsertData ===");
        System.out.println("insertData LotID "+lotID);
        String[] name;
        String appDate, birthDate;
        
        System.out.println("=== insertData BL ===");
        
        ArrayList<String> tempAppRecordSize = tempApp.getDefaultFields();
        System.out.println("XTempList Size "+tempAppRecordSize.size());
        
        DmapplicationloadBean dmappBean = DmapplicationloadBean.newInstance();        
        // The record is a copy of the bean: each row is set on the record, and the bean is taken
        // from the record before it is inserted. One bean and one record are reused for every row.
        Record dmappRecord = DmapplicationloadRecord.getRecord(dmappBean);
        // Field names come from the target record layout, so each loop below visits the table's
        // columns in layout order and pulls the matching values from the source list.
        String[] fieldFile = dmappRecord.layout().fieldName();
        
        DmaddressloadBean dmaddBean = DmaddressloadBean.newInstance();
        Record dmaddRecord = DmaddressloadRecord.getRecord(dmaddBean);
        String[] fieldAddressFile = dmaddRecord.layout().fieldName();
        
        // Add Insert Data Phone.
        DmphoneloadBean dmphoneBean = DmphoneloadBean.newInstance();
        Record dmphoneRecord = DmphoneloadRecord.getRecord(dmphoneBean);
        String[] fieldPhoneFile = dmphoneRecord.layout().fieldName();
        
        // Add Insert Data Benefeciary.
        DmbeneficiaryloadBean dmbeneBean = DmbeneficiaryloadBean.newInstance();
        Record dmbeneRecord = DmbeneficiaryloadRecord.getRecord(dmbeneBean);
        String[] fieldBeneficiaryFile = dmbeneRecord.layout().fieldName();
        
        // Add Insert Data Payer.
        DmpayerloadBean dmpayerloadBean = DmpayerloadBean.newInstance();
        Record dmpayerloadRecord = DmpayerloadRecord.getRecord(dmpayerloadBean);
        String[] fieldPayerFile = dmpayerloadRecord.layout().fieldName();
        
        // Add Insert Data Payment.
        DmpaymentloadBean dmpaymentloadBean = DmpaymentloadBean.newInstance();
        Record dmpaymentloadRecord = DmpaymentloadRecord.getRecord(dmpaymentloadBean);
        String[] fieldPaymentFile = dmpaymentloadRecord.layout().fieldName();
        
        // vOK and vError become the two entries of the returned vector; the shown code adds no
        // rows to vError.
        Vector<String[]> vOK = new Vector<String[]>();
        Vector<String[]> vError = new Vector<String[]>();
        String status="";
        
        System.out.println("  BL "+tempAddress.getDefaultDecimalLengths());         
        // When the list has no rows the loop body never runs, nothing is inserted, and the summary
        // at the end is built from the fresh dmappBean.
        for (boolean ok=tempApp.first(); ok; ok=tempApp.next()){
            System.out.println("in for");
            
            System.out.println("TEST 1");            
            int f=0;
            // Cleared for each row so a date is never carried over from the previous application.
            appDate="";
            birthDate="";
            
            // A layout field that matches no branch, including underwritingDay whose branch is
            // empty, is not set here and keeps whatever the shared record held before this row.
            for (f=0; f<fieldFile.length;f++){
                if (fieldFile[f].compareTo("applicationNo") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("applicationNo"));
                }else if (fieldFile[f].compareTo("lotID") == 0){
                    dmappRecord.set(fieldFile[f],lotID);
                }else if (fieldFile[f].compareTo("applicationDate") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("applicationDate"));
                    // appDate is kept for the insuredAge branch, which needs applicationDate and
                    // birthDate to come before insuredAge in the layout; otherwise that date is
                    // still "" and substring(0,4) throws StringIndexOutOfBoundsException.
                    appDate=getDate2(dmappRecord.get("applicationDate"));
                }else if (fieldFile[f].compareTo("policyNo") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("policyNo"));
                }else if (fieldFile[f].compareTo("idNo") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("idNo"));
                }else if (fieldFile[f].compareTo("idExpiryDate") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("idExpiryDate"));
                }else if (fieldFile[f].compareTo("idIssued") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("idIssued"));
                }else if (fieldFile[f].compareTo("idProvince") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("idProvince"));
                }else if (fieldFile[f].compareTo("policyDate") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("policyDate"));
                }else if (fieldFile[f].compareTo("effectiveDate") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("effectiveDate"));
                }else if (fieldFile[f].compareTo("receiveDate") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("receiveDate"));
                }else if (fieldFile[f].compareTo("dueDate") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("dueDate"));
                }else if (fieldFile[f].compareTo("planCode") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("planCode"));
                }
                else if (fieldFile[f].compareTo("engPreName") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("engPreName"));
                }else if (fieldFile[f].compareTo("engFirstName") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("engFirstName"));    
                }else if (fieldFile[f].compareTo("engLastName") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("engLastName"));
                }else if (fieldFile[f].compareTo("preName") == 0){
                    // preName is the only name field converted, through getPreNameCode; the
                    // English and Thai name parts are copied as read.
                    dmappRecord.set(fieldFile[f],getPreNameCode(tempApp.get(fieldFile[f])));
                }
                else if (fieldFile[f].compareTo("firstName") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("firstName"));
                }else if (fieldFile[f].compareTo("lastName") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("lastName"));
                }else if (fieldFile[f].compareTo("bankCodeCredit") == 0){
                    // The column names differ: the list's bankCode feeds the record's
                    // bankCodeCredit.
                    dmappRecord.set(fieldFile[f],tempApp.get("bankCode"));
                }else if (fieldFile[f].compareTo("expiryDate") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("expiryDate"));
                }else if (fieldFile[f].compareTo("birthDate") == 0){
                    System.out.println("Test birthDate ");
                    dmappRecord.set(fieldFile[f],tempApp.get("birthDate"));
                    // birthDate is read back from the record, in the form set stored it, before
                    // getDate2 converts it.
                    birthDate=getDate2(dmappRecord.get("birthDate"));
                }else if (fieldFile[f].compareTo("insuredAge") == 0){
                    // The age is the difference of the first four digits of the two dates only;
                    // month and day are ignored. For example, appDate "25660115" and birthDate
                    // "25300620" give 2566 - 2530 = 36, kept to the field's two digits. A date
                    // without "/" comes back from getDate2 as "00000000", so its year counts as 0000.
                    String age=M.setlen(M.subnum(appDate.substring(0,4),birthDate.substring(0,4)),2);
                    dmappRecord.set(fieldFile[f],age);
                }else if (fieldFile[f].compareTo("weight") == 0){
                    System.out.println("weight");
                    dmappRecord.set(fieldFile[f],M.multiply(tempApp.get("weight"),"1",2));
                    System.out.println("weight"+dmappBean.getWeight());                
                }else if (fieldFile[f].compareTo("height") == 0){
                    System.out.println("height");
                    dmappRecord.set(fieldFile[f],M.multiply(tempApp.get("height"),"1",1));
                    System.out.println("height"+dmappBean.getHeight());
                }else if (fieldFile[f].compareTo("sex") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("sex"));
                }else if (fieldFile[f].compareTo("marriageStatus") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("marriageStatus"));    
                }else if (fieldFile[f].compareTo("occupation") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("occupation"));
                }else if (fieldFile[f].compareTo("jobPosition") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("jobPosition"));     
                }else if (fieldFile[f].compareTo("mode") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("mode"));    
                }else if (fieldFile[f].compareTo("planType") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("planType"));
                }else if (fieldFile[f].compareTo("period") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("period"));    
                }else if (fieldFile[f].compareTo("sum") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("sum"));
                    System.out.println("Sum "+dmappBean.getSum());    
                }else if (fieldFile[f].compareTo("premium") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("premium"));
                    System.out.println("Premium "+dmappBean.getPremium());    
                }
                else if (fieldFile[f].compareTo("addrDelivery") == 0){
                     dmappRecord.set(fieldFile[f],tempApp.get("addrDelivery"));    
                }else if (fieldFile[f].compareTo("creditOk") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("creditOk"));    
                }else if (fieldFile[f].compareTo("paymentType") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("paymentType"));  
                }else if (fieldFile[f].compareTo("appRefNo") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("appRefNo"));
                }else if (fieldFile[f].compareTo("agent") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("agent"));    
                }else if (fieldFile[f].compareTo("branch") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("branch"));    
                }else if (fieldFile[f].compareTo("soundApp") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("soundApp"));
                }else if (fieldFile[f].compareTo("motorcycle") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("motorcycle"));
                }else if (fieldFile[f].compareTo("refApplicationNo") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("refApplicationNo"));    
                }else if (fieldFile[f].compareTo("race") == 0){
                    // Only an exact match with the Thai literal, after M.stou, becomes "THA"; any
                    // other value, including a blank, stores an empty string. nationality below
                    // follows the same rule.
                    if (tempApp.get("race").compareTo(M.stou("ไทย"))==0){
                        dmappRecord.set(fieldFile[f],M.stou("THA"));
                    }else{
                        dmappRecord.set(fieldFile[f],"");
                    }
                }else if (fieldFile[f].compareTo("nationality") == 0){
                    if (tempApp.get("nationality").compareTo(M.stou("ไทย"))==0){
                        dmappRecord.set(fieldFile[f],M.stou("THA"));
                    }else{
                        dmappRecord.set(fieldFile[f],"");
                    }
                }else if (fieldFile[f].compareTo("status") == 0){
                    // Every loaded application gets status "N", whatever the file holds.
                    dmappRecord.set(fieldFile[f],M.stou("N"));
                }else if (fieldFile[f].compareTo("religious") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("religious"));    
                }else if (fieldFile[f].compareTo("occupation2") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("occupation2"));    
                }else if (fieldFile[f].compareTo("position2") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("position2"));    
                }else if (fieldFile[f].compareTo("workType2") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("workType2"));
                }else if (fieldFile[f].compareTo("businessType2") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("businessType2"));
                }else if (fieldFile[f].compareTo("income2") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("income2"));
                }else if (fieldFile[f].compareTo("income") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("income"));
                }else if (fieldFile[f].compareTo("oldPreName") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("oldPreName"));
                }else if (fieldFile[f].compareTo("oldFirstName") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("oldFirstName"));
                }else if (fieldFile[f].compareTo("oldLastName") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("oldLastName"));
                }else if (fieldFile[f].compareTo("deliverType") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("deliverType"));
                }else if (fieldFile[f].compareTo("gift") == 0){
                    dmappRecord.set(fieldFile[f],tempApp.get("gift"));
                }else if (fieldFile[f].compareTo("sysDate") == 0){                
                    // sysDate is the load date from DateInfo.sysDate, not a value from the file.
                    dmappRecord.set(fieldFile[f],DateInfo.sysDate());
                }else if (fieldFile[f].compareTo("underwritingDay") == 0){
                }
            }// end for f
            
			try{
                // A new AdcCenter is created for each insert, and every insert passes the
                // inherited user.
                AdcCenter adcCenter = new rte.bl.underwrite.datarequest.AdcCenter();
                // The bean is rebuilt from the record here, since the field loop wrote only to the
                // record.
                dmappBean = DmapplicationloadRecord.getDmapplicationloadBean(dmappRecord);
                adcCenter.insertDmapplicationload(user,dmappBean);
                
            }catch(Exception e){
                // The new exception carries the lot ID and fixed text only; the caught exception
                // is not chained into it.
                throw new Exception(">>lot "+lotID+" Insert error = ");                 
			}
            
            
            System.out.println("Test BL");
            // This positioning serves only the debug prints; the loop below starts from where
            // equal leaves the cursor.
            tempAddress.first();
            System.out.println(tempAddress.get("applicationNo"));            
            System.out.println(tempApp.get("applicationNo"));
            System.out.println(tempAddress.equal(tempApp.get("applicationNo")));
            
                // The loop runs only if equal returns true, and stops at the first row, reached by
                // next, whose applicationNo differs, so it covers only the run of matching rows
                // that starts at the cursor equal set.
                boolean okk=tempAddress.equal(tempApp.get("applicationNo"));
                while (okk && tempAddress.get("applicationNo").compareTo(tempApp.get("applicationNo")) == 0) {
                    
                System.out.println("= Address =");
                    
                    // Every address column except lotID is taken from the same-named column of the
                    // current address row and trimmed; applicationNo comes from there too, so it
                    // is the address row's own key.
                    for (f = 0; f<fieldAddressFile.length;f++) {
                        if (fieldAddressFile[f].compareTo("lotID")==0) {
                            dmaddRecord.set(fieldAddressFile[f], lotID);
                        } else {
                            dmaddRecord.set(fieldAddressFile[f], tempAddress.get(fieldAddressFile[f]).trim());
                        }                                
                    }
                    
                    try {
                        AdcCenter adcCenter = new rte.bl.underwrite.datarequest.AdcCenter();
                        dmaddBean = DmaddressloadRecord.getDmaddressloadBean(dmaddRecord);
                        adcCenter.insertDmaddressload(user,dmaddBean);
                    
					} catch(Exception e) {
						throw new Exception("Insert Dmaddressload error ");
					}
                    
                      okk = tempAddress.next();
                }// End Address loop.
                
                // Each child list is located separately by the same applicationNo, so a list with
                // no rows for this application simply adds nothing to its table.
                okk=tempPhone.equal(tempApp.get("applicationNo"));
                while (okk && tempPhone.get("applicationNo").compareTo(tempApp.get("applicationNo")) == 0) {
                System.out.println("= Phone =");    
                    // Same pattern as the address loop, except applicationNo is copied without
                    // trimming.
                    for (f = 0; f<fieldPhoneFile.length;f++) {
                        if (fieldPhoneFile[f].compareTo("lotID")==0) {
                            dmphoneRecord.set(fieldPhoneFile[f], lotID);
                        } else if (fieldPhoneFile[f].compareTo("applicationNo")==0) {
                            dmphoneRecord.set(fieldPhoneFile[f], tempPhone.get("applicationNo"));
                        } else {                            
                            dmphoneRecord.set(fieldPhoneFile[f], tempPhone.get(fieldPhoneFile[f]).trim());
                        }                                
                    }
                    
                    try {
                        AdcCenter adcCenter = new rte.bl.underwrite.datarequest.AdcCenter();
                        dmphoneBean = DmphoneloadRecord.getDmphoneloadBean(dmphoneRecord);
                        adcCenter.insertDmphoneload(user,dmphoneBean);
                    
					} catch(Exception e) {
						throw new Exception("Insert Dmphoneload error ");
					}
                    
                      okk = tempPhone.next();
                }// End Phone loop.
                
                okk=tempBenef.equal(tempApp.get("applicationNo"));
                while (okk && tempBenef.get("applicationNo").compareTo(tempApp.get("applicationNo")) == 0) {
                    
                System.out.println("= Beneficiary =");    
                    
                    // Same pattern as the phone loop: lotID from the lot, applicationNo untrimmed,
                    // every other column trimmed.
                    for (f = 0; f<fieldBeneficiaryFile.length;f++) {
                        if (fieldBeneficiaryFile[f].compareTo("lotID")==0) {
                            dmbeneRecord.set(fieldBeneficiaryFile[f], lotID);
                        } else if (fieldBeneficiaryFile[f].compareTo("applicationNo")==0) {
                            dmbeneRecord.set(fieldBeneficiaryFile[f], tempBenef.get("applicationNo"));
                        } else if (fieldBeneficiaryFile[f].compareTo("applicationNo")==0) {
                            dmbeneRecord.set(fieldBeneficiaryFile[f], tempBenef.get("applicationNo"));
                        } else {    
                            dmbeneRecord.set(fieldBeneficiaryFile[f], tempBenef.get(fieldBeneficiaryFile[f]).trim());
                        }                                
                    }
                    
                    try {
                        AdcCenter adcCenter = new rte.bl.underwrite.datarequest.AdcCenter();
                        dmbeneBean = DmbeneficiaryloadRecord.getDmbeneficiaryloadBean(dmbeneRecord);
                        adcCenter.insertDmbeneficiaryload(user,dmbeneBean);
                    
					} catch(Exception e) {
						throw new Exception("Insert Dmbeneficiaryload error ");
					}
                    
                      okk = tempBenef.next();
                }// End Benefeciary loop.
                
                // Payer uses if, not while: per application, at most the single row where equal
                // leaves the cursor is inserted.
                okk=tempPayer.equal(tempApp.get("applicationNo"));
                if  (okk) {
                System.out.println("= payer =");    
                    for (f = 0; f<fieldPayerFile.length;f++) {
                        if (fieldPayerFile[f].compareTo("lotID")==0) {
                            dmpayerloadRecord.set(fieldPayerFile[f], lotID);
                        } else if (fieldPayerFile[f].compareTo("applicationNo")==0) {
                            dmpayerloadRecord.set(fieldPayerFile[f], tempPayer.get("applicationNo"));
                        } else {
                            dmpayerloadRecord.set(fieldPayerFile[f], tempPayer.get(fieldPayerFile[f]).trim());
                        }                                
                    }
                    
                    try {
                        AdcCenter adcCenter = new rte.bl.underwrite.datarequest.AdcCenter();
                        dmpayerloadBean = DmpayerloadRecord.getDmpayerloadBean(dmpayerloadRecord);
                        adcCenter.insertDmpayerload(user,dmpayerloadBean);
                    
					} catch(Exception e) {
						throw new Exception("Insert Dmpayerload error ");
					}
                    
                }// End Payer.
                
                // Payment also inserts at most one row per application, the one where equal leaves
                // the cursor.
                okk=tempPayment.equal(tempApp.get("applicationNo"));
                if  (okk) {
                System.out.println("= payment =");
                    // Unlike the other child tables, only the six named payment columns are set;
                    // any other column in the payment layout keeps the value the shared record
                    // already held.
                    for (f = 0; f<fieldPaymentFile.length;f++) {
                        if (fieldPaymentFile[f].compareTo("lotID")==0) {
                            dmpaymentloadRecord.set(fieldPaymentFile[f], lotID);
                        } else if (fieldPaymentFile[f].compareTo("applicationNo")==0) {
                            dmpaymentloadRecord.set(fieldPaymentFile[f], tempPayment.get("applicationNo"));
                        } else if (fieldPaymentFile[f].compareTo("paymentType")==0) {
                            dmpaymentloadRecord.set(fieldPaymentFile[f], tempPayment.get("paymentType"));
                        } else if (fieldPaymentFile[f].compareTo("referenceNo")==0) {
                            dmpaymentloadRecord.set(fieldPaymentFile[f], tempPayment.get("referenceNo"));
                        } else if (fieldPaymentFile[f].compareTo("payDate")==0) {
                            dmpaymentloadRecord.set(fieldPaymentFile[f], tempPayment.get("payDate"));
                        } else if (fieldPaymentFile[f].compareTo("amount")==0) {
                            dmpaymentloadRecord.set(fieldPaymentFile[f], tempPayment.get("amount"));
                        } else if (fieldPaymentFile[f].compareTo("totalAmount")==0) {
                            dmpaymentloadRecord.set(fieldPaymentFile[f], tempPayment.get("totalAmount"));
                        }
                    }
                    
                    try {
                        AdcCenter adcCenter = new rte.bl.underwrite.datarequest.AdcCenter();
                        dmpaymentloadBean = DmpaymentloadRecord.getDmpaymentloadBean(dmpaymentloadRecord);
                        adcCenter.insertDmpaymentload(user,dmpaymentloadBean);
                    
					} catch(Exception e) {
						throw new Exception("Insert Dmpayerload error ");
					}
                    
                }// End Payment.

            }// End for tempApp.
        
        

        // Built once after the loop, so the OK list holds one entry, taken from the last
        // application bean: an empty first element, then the formatted prefix, first name, two
        // spaces and last name.
        name= new String[2];
        name[0]="";
        name[1]=DMUtility.preNameFormat(dmappBean.getPreName())+ dmappBean.getFirstName() +"  "+dmappBean.getLastName();
        vOK.addElement(name);
        
        Vector<Vector<String[]>> vResult = new Vector<Vector<String[]>>();
        vResult.addElement(vOK);
        vResult.addElement(vError);

        return vResult;
    }

    
    /**
     * Asks YesfilelotidDAO.getRunning for the running value keyed on lotID set to the branch, so
     * lot numbers are drawn per branch and tlBranch must be set first. Any failure is rethrown as
     * a plain Exception whose text is genLotIdProcess() followed by the cause's message.
     */
    String genLotID() throws Exception{
	    String lotID = null;
	    try{
            rte.bl.dataaccess.PrimaryKey key = new rte.bl.dataaccess.PrimaryKey();
            key.addKey("lotID",tlBranch);
            rte.bl.dataaccess.adc.YesfilelotidDAO yesfilelotDAO = new rte.bl.dataaccess.adc.YesfilelotidDAO(user);
            lotID = yesfilelotDAO.getRunning(key,tlBranch);
	    }catch(Exception e){
			throw new Exception("genLotIdProcess() "+e.getMessage());
	    }
	    return lotID;
    }
    
    /**
     * Looks the value up through ADCUtility.getOccupationCode and returns the fixed code "26"
     * instead when M.itis(code, '0') holds.
     */
    String getOccupationCode(String value)
    {
        String occupationCode = utility.adc.ADCUtility.getOccupationCode(value);
        if ( M.itis(occupationCode,'0') ){
            occupationCode = "26";
        }
        return occupationCode;
    }

    /**
     * Delegates to ReformatFunction.getPreNameCode with the value unchanged.
     */
    String getPreNameCode(String value)
    { 
        return ReformatFunction.getPreNameCode(value);
    }

    /**
     * Reorders an 8-character value by position: "15012566" gives "2566" + "01" + "15" =
     * "25660115". A value shorter than 8 characters after trimming gives "00000000".
     */
    String getDate1(String value)
    { 
        if (value.trim().length() < 8) return "00000000";
        return value.substring(4,8) + value.substring(2,4) + value.substring(0,2); 
    }

    /**
     * Splits a slash date as day/month/year and rebuilds it as year, month, day before
     * DateInfo.toBE: "15/01/2023" hands "20230115" to toBE. No "/" or a split into other than
     * three parts gives "00000000".
     */
    String getDate2(String value)
    { 
        if (value.indexOf("/") < 0) return "00000000";

        String[] a = value.trim().split("/");

        if (a.length != 3) return "00000000";

        return utility.support.DateInfo.toBE(M.setlen(a[2],4) + M.setlen(a[1],2) + M.setlen(a[0],2)); 
    }
    
    //Add Then Born Date Has format : dd/mm/yyyy
    String getDate3(String value)
    { 
        // Same split and reorder as getDate2 but returned without DateInfo.toBE: "05/03/1990"
        // gives "19900305".
        if (value.indexOf("/") < 0) return "00000000";

        String[] a = value.trim().split("/");

        if (a.length != 3) return "00000000";

        return M.setlen(a[2],4) + M.setlen(a[1],2) + M.setlen(a[0],2); 
    }

    /**
     * Turns one of two fixed Thai literals, compared after M.stou, into "M" or "F"; blank or any
     * other input gives "".
     */
    String getSex1(String value){
        if (value.trim().length()==0) return "";
        if (value.compareTo(M.stou("ชาย"))==0) return "M";
        if (value.compareTo(M.stou("หญิง"))==0) return "F";
        return "";
    }
    
    /**
     * Maps "M" or "m" and "F" or "f", compared after M.stou, to Thai literals returned without
     * M.stou; blank or any other input gives "".
     */
    String getSex(String value){
        if (value.trim().length()==0) return "";
        if (value.compareTo(M.stou("M"))==0 || value.compareTo(M.stou("m"))==0) return "ชาย";
        if (value.compareTo(M.stou("F")) == 0 || value.compareTo(M.stou("f")) == 0) return "หญิง";
        return "";
    }
    
    /**
     * Writes one log row for the lot holding the user, load date and time, and the file name cut
     * to 200 characters; a 250-character name keeps characters 0 to 199.
     */
    void insertLog(String lotID, String userID, String xlsName) throws Exception {

        System.out.println("=== InsertLog New RTE ===");
        YesfilelogBean yesfileBean = YesfilelogBean.newInstance();
        yesfileBean.setLotID(lotID);
        yesfileBean.setSysDate(DateInfo.sysDate());
        yesfileBean.setSysTime(DateInfo.unformatTime(DateInfo.sysTime(6)));
        yesfileBean.setUserID(userID);
        yesfileBean.setDetail(xlsName.length() > 200 ? xlsName.substring(0,200) : xlsName);

        AdcCenter adcCenter = new rte.bl.underwrite.datarequest.AdcCenter();
        adcCenter.insertYesfilelog(user,yesfileBean);
    }

}
