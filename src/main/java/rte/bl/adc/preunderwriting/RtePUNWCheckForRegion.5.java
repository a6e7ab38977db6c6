package rte.bl.adc.preunderwriting;

import layout.underwrite.Ihistory;

import manit.M;
import manit.Mrecord;
import rte.Mrte;

import utility.cfile.CFile;

public class RtePUNWCheckForRegion extends Mrte{
	Mrecord fatFile,fcmrtaFile;
	/**
	 * Returns true on the first US sign found, checked in order: id prefix, nationality, foreign
	 * address, phone, then FATCA answer. Returns false when the application is missing from either
	 * file.
	 */
	private boolean isUsIndicia(String applicationNo)throws Exception {
		Mrecord 	ofil,ofil2;
		ofil = CFile.opens("cbranch","nbinsured");
		ofil2 = CFile.opens("cbranch","nbapplication");
		System.out.println("In Check isUsIndicia:"+applicationNo+" ");
		if(ofil2.equal(applicationNo) && ofil.equal(applicationNo)){
			// The length test keeps substring(0, 3) from throwing on short ids.
			if (  ofil.get("idNo").trim().length() > 3 &&
					ofil.get("idNo").substring(0, 3).compareTo("USA")==0 )
				return true;
			else if (	(	(ofil.get("national1").compareTo("USA")==0) || (ofil.get("national2").compareTo("USA")==0) ))
				return true;
			else{
				Mrecord ofadr,oph;
				boolean ii;
				System.out.println("isUsIndicia:"+applicationNo+" idNo OK");
				if(CFile.isFileExist("cunderwrite", "foreignadr"+ofil2.get("yymm") ) ){
					ofadr = CFile.opens("cunderwrite","foreignadr"+ofil2.get("yymm"));
					// Reads every foreign address of the application and stops when the key no
					// longer matches.
					for(ii=ofadr.equalGreat(ofil2.get("applicationNo"));ii&&ofadr.get("applicationNo").compareTo(ofil2.get("applicationNo"))==0;ii=ofadr.next()) {
						if ( ofadr.get("countryCode").compareTo("USA")==0) {
							return true;
						}
					}
				}
				System.out.println("isUsIndicia:"+applicationNo+" ForeignAdr OK");
					oph = CFile.opens("phone"+ofil2.get("yymm")+"@cunderwrite");
					// a phone number starting with '1' is treated as a US number
					for(ii=oph.great(ofil2.get("applicationNo"));ii&&oph.get("applicationNo").compareTo(ofil2.get("applicationNo"))==0;ii=oph.next()) {
						if ( oph.get("phoneNo").trim().length() > 0 &&
								oph.get("phoneNo").charAt(0)=='1' ) {
							return true;
						}
					}
					System.out.println("isUsIndicia:"+applicationNo+" Phone OK");
				// With no FATCA record this step is skipped rather than counted as US.
				if(fatFile.equal(applicationNo)) {
					if(!M.itis(fatFile.get("answer"),'0' )) {
						return true;
					}
				}
				System.out.println("isUsIndicia:"+applicationNo+" Answer OK");
				return false;
			}
		}
		return false;
	}
	int RD_ACC1=0,RD_ACC2=1,RD_ACC3=2,RD_KJ1=3,RD_KJ2=4;
	// true when the current FATCA answer differs from the latest earlier answer recorded for the same id
	private boolean answerChange(String applicationNo) {
		if(fatFile.equal(applicationNo)) {
			String idNo,hisDate,anser,minDate;
			idNo = fatFile.get("idNo");
			anser = fatFile.get("answer");
			hisDate = fatFile.get("receiveDate");
			// Dates are compared as strings, so all of them need the same fixed width for this
			// lower bound to work.
			minDate = "00000000";
			boolean ft=false;
			fatFile.start(1);
			fcmrtaFile.start(1);
			System.out.println("Fatca AnswerChange:"+applicationNo);
			boolean ii;
			for(ii=fatFile.equal(idNo);ii&&fatFile.get("idNo").compareTo(idNo)==0;ii=fatFile.next()) {
				if(fatFile.get("referenceNo").compareTo(applicationNo)!=0 && 
					 fatFile.get("receiveDate").compareTo(minDate) >=0 &&
					 fatFile.get("receiveDate").compareTo( hisDate) <=0 ) {
					System.out.println("Fatca AnswerChange:"+applicationNo+" anser:"+anser+" hisAnswer:"+fatFile.get("answer"));
					if(fatFile.get("answer").compareTo(anser)!=0) {
						ft=true;
					}else {
						ft=false;
					}
					// Raising minDate lets a later matching record override ft, so the latest
					// earlier answer decides.
					minDate = fatFile.get("receiveDate");
				}
			}
			// This history is read only when the first loop found no change.
			for(ii=fcmrtaFile.equal(idNo)&&!ft;ii&&fcmrtaFile.get("idNo").compareTo(idNo)==0;ii=fcmrtaFile.next()) {
				if( fcmrtaFile.get("receiveDate").compareTo(minDate) >=0 &&
					 fcmrtaFile.get("receiveDate").compareTo( hisDate) <=0 ) {
					if(fcmrtaFile.get("answer").compareTo(anser)!=0) {
						ft=true;
					}else {
						ft=false;
					}
					minDate = fcmrtaFile.get("receiveDate");
				}
			}
			System.out.println("----------------- Same Fatca -----------"+applicationNo);
			if(ft) {
				return true;
			}else {
				return false;
			}
		}else {
			return true;
		}
	}

	private String getHistory(int acc, Ihistory ihis) {
		String rx;
		if(acc==RD_ACC1) {
			rx = ihis.get("rdAcc1");
		}else if(acc==RD_ACC2){
			rx = ihis.get("rdAcc2");
		}else if(acc==RD_ACC3){
			rx = ihis.get("rdAcc3");
		}else if(acc==RD_KJ1){
			rx = ihis.get("rdKj1");
		}else if(acc==RD_KJ2 ) {
			rx = ihis.get("rdKj2");
		}else {
			rx = "0";
		}
		return rx;
	}		
	
}
