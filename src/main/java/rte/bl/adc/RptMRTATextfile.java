/*
 * Builds a fixed-layout text report of certificate movements for the bank code BankAssure.BAY,
 * mails it, then zips the run's log and error files. The constructor opens eight record files and
 * calls the daily or the date-range makeText, depending on type. makeText opens the shared fout
 * stream, calls the matching getData to write one line per qualifying certificate, then mails the
 * file through sendEmail. getData walks certFile for each plan code and joins each certificate to
 * the other record files through a chain of key lookups, skipping the certificate when a required
 * lookup fails. The record handles and fout are fields, so the constructor must open them before
 * getData runs.
 */
package rte.bl.adc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.log.LogFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RptMRTATextfile {

	/**
	 * Record handles opened once in the constructor; getData positions them with equal, equalGreat
	 * or next and then reads fields with get.
	 */
	Mrecord		bmmtFile;
	Mrecord		certFile;
	Mrecord		nbapFile;
	Mrecord		nameFile;
	Mrecord		detcFile;
	Mrecord		persFile;
	Mrecord		apdtFile; 
	Mrecord		distFile; 


	/**
	 * The date exactly as passed in; sendEmail uses it for the subject and body even when the
	 * report date is moved back.
	 */
	String			today;

	String	bankCode=BankAssure.BAY;
	/**
	 * Plan codes for the branch code of BAY; both getData versions scan certFile once for each
	 * entry, in array order.
	 */
	String	[] plan=BankAssure.planCode_CL(BankAssure.codeOfBranch(BankAssure.BAY),BankAssure.BAY);
	/**
	 * Report stream; each makeText replaces it before calling getData, which writes every line
	 * through it.
	 */
	FileOutputStream	fout;

	
	/**
	 * Any type other than "d" or "m" writes no report and sends no mail, but zipFile still runs.
	 * With type "m", endDay is args[1] from main; with "d" it is null and never read.
	 */
	RptMRTATextfile(String day,String endDay, boolean send,String logFN,String errFN,String type) throws Exception {
		bmmtFile=CFile.opens("bankmovement@adc");
		certFile=CFile.opens("cert@mortgage");
		nbapFile=CFile.opens("nbapplication@cbranch");
		nameFile=CFile.opens("name@mstperson");
		detcFile=CFile.opens("detcert@mortgage");
		persFile=CFile.opens("person@mstperson");
		apdtFile=CFile.opens("appdetail@mortgage");
		distFile=CFile.opens("distributor@cunderwrite");
		// nbapFile must start on key 3 before any getData call, because getData's
		// nbapFile.equal(certNo) lookups rely on it; on failure the constructor throws before
		// writing anything.
		if(!nbapFile.start(3))
			throw new Exception("RptMRTATextfile "+nbapFile.name()+" cannot start key 3  error "+nbapFile.lastError());
		
		// the field keeps the given date; only the report date is moved back
		today=day;
		// Running main with no arguments makes day the system date, so this branch fires and the
		// report and file name use M.nextdate(day,-1).
		if(M.cmps(day,DateInfo.sysDate())==0)
		  day=M.nextdate(day,-1);		
		if(type.compareTo("d")==0)
		  makeText(BankAssure.BAY,day,send);
		else if(type.compareTo("m")==0)
		  makeText(BankAssure.BAY,day,endDay,send);
		// zipFile only writes LogAndErrFile.zip to disk; nothing in the constructor mails it.
		System.out.println("Sending Log & Err...");
		zipFile(logFN,errFN);
		System.out.println("Send Log & Err Complete...");
	}
	
	//Daily
	void makeText(String bank,String day,boolean send) throws Exception { 
		// The name uses day after the constructor's adjustment, so it can differ from the date in
		// the mail subject.
		String fileName="/bankdata/bay/MRTA_Daily_"+day+".txt";
		System.out.println("fileName = "+fileName);
		fout=new FileOutputStream(fileName);
		getData(bank,day);
		sendEmail(fileName,send);
	}
	
	void makeText(String bank,String startDay,String endDay,boolean send) throws Exception {
		// The range file keeps the MRTA_Daily_ prefix and is named by startDay alone, so two
		// ranges with the same start write to the same file, and FileOutputStream truncates it.
		String fileName="/bankdata/bay/MRTA_Daily_"+startDay+".txt";
		System.out.println("fileName = "+fileName);
		fout=new FileOutputStream(fileName);
		getData(bank, startDay,endDay);
		sendEmail(fileName,send);
	}
	
	/**
	 * Writes a line for each certificate whose effectiveDate or deadDate lies between startDay and
	 * endDay, both ends included. The bounds are compared as strings, so they order like dates
	 * only when every value has the same fixed-width digit layout.
	 */
	void getData(String bank,String startDay,String endDay) throws Exception {
		String data,data2;
		String dateType;
		data=data2="";
		for(int i=0;i<plan.length;i++) {
			for(boolean b=certFile.equalGreat(plan[i]);b && certFile.get("policyNo").compareTo(plan[i])==0;b=certFile.next()){
				dateType = "";
				data = "";
				
				System.out.println(" effectiveDate:"+certFile.get("effectiveDate") +" deadDate:"+certFile.get("deadDate"));
				System.out.println("startDate:"+startDay + "compareTo "+certFile.get("effectiveDate").compareTo(startDay)+" endDate:"+endDay + " "+certFile.get("effectiveDate").compareTo(endDay));
				System.out.println("startDate:"+startDay + "compareTo "+certFile.get("deadDate").compareTo(startDay)+" endDate:"+endDay + " "+certFile.get("deadDate").compareTo(endDay));
				// Both tests run on every certificate.
				if(certFile.get("effectiveDate").compareTo(startDay) >= 0 
						&& certFile.get("effectiveDate").compareTo(endDay) <= 0 )
					dateType = "e";
				
				// This test comes second, so when both dates fall in range dateType ends as "d"
				// and the line opens with deadDate instead of effectiveDate.
				if(certFile.get("deadDate").compareTo(startDay) >= 0 
						&& certFile.get("deadDate").compareTo(endDay) <= 0 )
					dateType = "d";
				System.out.println("dateType:"+dateType);
				// The lookups run in this order because later keys come from earlier records:
				// nbapFile supplies tempPolicyNo for bmmtFile, and nameFile supplies personID for
				// persFile. A miss logs and continues, which still runs certFile.next(), so the
				// scan moves on.
				if(dateType.compareTo("e")==0 || dateType.compareTo("d")==0) {  //If cert.effectiveDate or cert.deadDate is between startDay and endDay
					if(!detcFile.equal(certFile.get("policyNo")+certFile.get("certNo"))) {
						System.out.println(bmmtFile.name()+" not found bankCode:"+BankAssure.BAY+" tempPolicyNo:"+certFile.get("certNo"));
						continue;
					}
					if(!nbapFile.equal(certFile.get("certNo"))){
						System.out.println(nbapFile.name()+" not found PolicyNo:"+certFile.get("certNo"));
						continue;
					}
					if(!bmmtFile.equal(BankAssure.BAY+nbapFile.get("tempPolicyNo"))) {
						System.out.println(bmmtFile.name()+" not found bankCode:"+BankAssure.BAY+" tempPolicyNo:"+certFile.get("certNo"));
						continue;
					}
					if(!nameFile.equal(certFile.get("nameID"))) {   
						System.out.println(nameFile.name()+" not found nameID:"+certFile.get("nameID"));
						continue;
					}
					if(!persFile.equal(nameFile.get("personID"))) {
						System.out.println(persFile.name()+" not found personID:"+nameFile.get("personID"));
						continue;
					}
					
					distFile.equal(nbapFile.get("salesID"));
						// The line opens with whichever date matched: its first four characters go
						// with "543" through M.subnum and the rest is appended unchanged.
						if(dateType.compareTo("e")==0)
							data=data+M.subnum(certFile.get("effectiveDate").substring(0,4),"543")+certFile.get("effectiveDate").substring(4);
						else if(dateType.compareTo("d")==0)
							data=data+M.subnum(certFile.get("deadDate").substring(0,4),"543")+certFile.get("deadDate").substring(4);
					System.out.println("+"+data);
					
					System.out.println("+3");
					// The literal "501" follows the opening date on every line.
					data=data+"501";	

					// Each printed length is the width of the piece being appended, so the log can
					// be checked against the fixed layout.
					System.out.println("+"+(certFile.get("certNo")+M.clears(' ',22)).length());
					data=data+certFile.get("certNo")+M.clears(' ',22);

					System.out.println("+"+(BankAssure.chPlanName(BankAssure.BAY,certFile.get("policyNo"))+fillSpace(BankAssure.chPlanName(BankAssure.BAY,certFile.get("policyNo")),50)).length());
					// fillSpace(name,50) asks M.clears for 50 minus the name's length; a
					// 12-character plan name gives 38.
					data=data+BankAssure.chPlanName(BankAssure.BAY,certFile.get("policyNo"))+fillSpace(BankAssure.chPlanName(BankAssure.BAY,certFile.get("policyNo")),50);
					
					
					System.out.println("+"+M.setlen(M.undot(certFile.get("lifeSum")+"00"),13).length());
					// lifeSum and totalPremium each get "00" appended before M.undot, and the
					// result goes through M.setlen with width 13.
					data=data+M.setlen(M.undot(certFile.get("lifeSum")+"00"),13);
					System.out.println("+"+M.setlen(M.undot(nbapFile.get("totalPremium")+"00"),13).length());
					data=data+M.setlen(M.undot(nbapFile.get("totalPremium")+"00"),13);
					
					// A date for which M.itis(date,'0') holds is written as eight literal zeros;
					// any other date is converted like the opening date.
					if(M.itis(certFile.get("effectiveDate"),'0')){
						System.out.println("+8");
						data=data+"00000000";
					}else{
						System.out.println("+"+(M.subnum(certFile.get("effectiveDate").substring(0,4),"543")+certFile.get("effectiveDate").substring(4)).length());
						data=data+M.subnum(certFile.get("effectiveDate").substring(0,4),"543")+certFile.get("effectiveDate").substring(4);
					}
					
					// The second date is matureDate for status "I" and deadDate for every other
					// status, with the same all-zero rule.
					if(certFile.get("statCer").compareTo("I")==0) {
						if(M.itis(certFile.get("matureDate"),'0')){
							data=data+"00000000";
							System.out.println("+8");
						}else{
							data=data+M.subnum(certFile.get("matureDate").substring(0,4),"543")+certFile.get("matureDate").substring(4);
							System.out.println("+"+(M.subnum(certFile.get("matureDate").substring(0,4),"543")+certFile.get("matureDate").substring(4)).length());
						}
					} else {
						if(M.itis(certFile.get("deadDate"),'0')){
							data=data+"00000000";
							System.out.println("+8");
						}else{
							data=data+M.subnum(certFile.get("deadDate").substring(0,4),"543")+certFile.get("deadDate").substring(4);
							System.out.println("+"+(M.subnum(certFile.get("deadDate").substring(0,4),"543")+certFile.get("deadDate").substring(4)).length());
						}
					}
										
					System.out.println("+"+M.setlen(bmmtFile.get("CIF"),16).length());
					// After the dates: CIF from the bank movement record, the title from
					// Prename.getFull, first name, last name, referenceID, the converted birth
					// date and the two-character code from getStatusCode.
					data=data+M.setlen(bmmtFile.get("CIF"),16);
					System.out.println("+"+(Prename.getFull(nameFile.get("preName"))+fillSpace(Prename.getFull(nameFile.get("preName")),20)).length());
					data=data+Prename.getFull(nameFile.get("preName"))+fillSpace(Prename.getFull(nameFile.get("preName")),20);
					System.out.println("+"+(nameFile.get("firstName")+fillSpace(nameFile.get("firstName"),60)).length());
					data=data+nameFile.get("firstName")+fillSpace(nameFile.get("firstName"),60);
					data=data+nameFile.get("lastName")+fillSpace(nameFile.get("lastName"),60);
					System.out.println("+"+(nameFile.get("lastName")+fillSpace(nameFile.get("lastName"),60)).length());
					System.out.println("+"+(persFile.get("referenceID")+fillSpace(persFile.get("referenceID"),30)).length());
					data=data+persFile.get("referenceID")+fillSpace(persFile.get("referenceID"),30);
					System.out.println("+"+M.setlen(M.subnum(persFile.get("birthDate").substring(0,4),"543")+persFile.get("birthDate").substring(4),8).length());
					data=data+M.setlen(M.subnum(persFile.get("birthDate").substring(0,4),"543")+persFile.get("birthDate").substring(4),8);
					data=data+getStatusCode(certFile.get("statCer"));						
					System.out.println("+"+getStatusCode(certFile.get("statCer")).length());						
					// A promise number is copied only when, after trimming, M.numeric holds and it
					// has at most 10 characters; an 11-character value falls back to
					// M.setlen("0",10).
					if(M.numeric(detcFile.get("prmiseNo").trim()) && detcFile.get("prmiseNo").trim().length() <= 10)						
						data=data+M.setlen(detcFile.get("prmiseNo").trim(),10);
					else
						data=data+M.setlen("0", 10);
					
					// appdetail is keyed by certyyyymm, policyNo, appNo and referenceID; on a miss
					// fillSpace("",20) takes the place of the loan account.
					if(apdtFile.equal(certFile.get("certyyyymm")+certFile.get("policyNo")+certFile.get("appNo")+persFile.get("referenceID"))){						
						data=data+apdtFile.get("loanAcc1")+fillSpace(apdtFile.get("loanAcc1"), 20);
						System.out.println("+"+(apdtFile.get("loanAcc1")+fillSpace(apdtFile.get("loanAcc1"), 20)).length());						
					} else {
						data=data+fillSpace("", 20);
						System.out.println("+"+fillSpace("", 20).length());
					}
						
					if(M.numeric(detcFile.get("prmiseNo2").trim()) && detcFile.get("prmiseNo2").trim().length() <= 10)						
						data=data+M.setlen(detcFile.get("prmiseNo2").trim(),10);
					else
						data=data+M.setlen("0", 10);
					
					System.out.println("+"+(detcFile.get("prmiseNo2").trim()+fillSpace(detcFile.get("prmiseNo2").trim(),10)).length());
					
					// The same key is looked up again for the second loan account, so it hits or
					// misses exactly as the first did.
					if(apdtFile.equal(certFile.get("certyyyymm")+certFile.get("policyNo")+certFile.get("appNo")+persFile.get("referenceID"))){
						data=data+apdtFile.get("loanAcc2")+fillSpace(apdtFile.get("loanAcc2"), 20);
						System.out.println("+"+(apdtFile.get("loanAcc2")+fillSpace(apdtFile.get("loanAcc2"), 20)).length());							
					}
						
					else {
						data=data+fillSpace("", 20);
						System.out.println("+"+fillSpace("", 20).length());
					}
										
					// Three more slots of M.setlen("0",10) and M.clears(' ',20) follow, then
					// M.clears(' ',21), all without record data.
					data=data+M.setlen("0", 10);
					System.out.println("+10");
					
					data=data+M.clears(' ', 20);
					System.out.println("+20");
					
					data=data+M.setlen("0", 10);
					System.out.println("+10");
					
					data=data+M.clears(' ', 20);
					System.out.println("+20");
					
					data=data+M.setlen("0", 10);
					System.out.println("+10");
					
					data=data+M.clears(' ', 20);
					System.out.println("+20");
					data=data+M.clears(' ', 21);
					System.out.println("+21");
					
					// Four branch characters (positions 5 to 8) come from strID when it starts
					// with "B", otherwise from parentStrID. When neither starts with "B" nothing
					// is appended and the line is shorter. A "B" ID under nine characters makes
					// substring throw, which ends the run.
					if(distFile.get("strID").startsWith("B"))
						data=data+distFile.get("strID").substring(5,9);//bankBranch..
					else if(distFile.get("parentStrID").startsWith("B"))//sale.. 
						data=data+distFile.get("parentStrID").substring(5,9);//bankBranch..
					data=data+M.setlen(bmmtFile.get("paymentDate"),8);
					System.out.println("+"+bmmtFile.get("paymentDate").length());
					System.out.println("data:"+data);
					System.out.println("data.length():"+data.length());
					// One newline-terminated line per certificate, passed through M.utos before
					// writing.
					fout.write(M.utos(data+"\n"));
				} else {
					System.out.println(certFile.name()+" effectiveDate:"+certFile.get("effectiveDate")+" deadDate:"+certFile.get("deadDate")+" is not between:"+startDay+" "+endDay);
				}
			}
		}
	}
	
	/**
	 * Uses the same layout as the range version, but selects certificates whose effectiveDate or
	 * deadDate equals day exactly. The line always opens with day itself converted, whichever date
	 * matched.
	 */
	void getData(String bank,String day) throws Exception {
		String data,data2;
		data=data2="";
		for(int i=0;i<plan.length;i++) {
			for(boolean b=certFile.equalGreat(plan[i]);b && certFile.get("policyNo").compareTo(plan[i])==0;b=certFile.next()){
				data = "";
				if(certFile.get("effectiveDate").compareTo(day)==0 || certFile.get("deadDate").compareTo(day)==0) {  //If cert.effectiveDate or cert.deadDate = date
					if(!detcFile.equal(certFile.get("policyNo")+certFile.get("certNo"))) {
						System.out.println(bmmtFile.name()+" not found bankCode:"+BankAssure.BAY+" tempPolicyNo:"+certFile.get("certNo"));
						continue;
					}
					if(!nbapFile.equal(certFile.get("certNo"))){
						System.out.println(nbapFile.name()+" not found PolicyNo:"+certFile.get("certNo"));
						continue;
					}
					if(!bmmtFile.equal(BankAssure.BAY+nbapFile.get("tempPolicyNo"))) {
						System.out.println(bmmtFile.name()+" not found bankCode:"+BankAssure.BAY+" tempPolicyNo:"+certFile.get("certNo"));
						continue;
					}
					if(!nameFile.equal(certFile.get("nameID"))) {   
						System.out.println(nameFile.name()+" not found nameID:"+certFile.get("nameID"));
						continue;
					}
					if(!persFile.equal(nameFile.get("personID"))) {
						System.out.println(persFile.name()+" not found personID:"+nameFile.get("personID"));
						continue;
					}
					
					// Here a distFile miss only prints a length; the certificate is still written
					// and the branch code is still read from distFile.
					if(!distFile.equal(nbapFile.get("salesID"))) {						
						System.out.println("+"+(M.subnum(day.substring(0,4),"543")+day.substring(4)).length());
					}
						
					data=data+M.subnum(day.substring(0,4),"543")+day.substring(4);
					System.out.println("+3");
					data=data+"501";	

					System.out.println("+"+(certFile.get("certNo")+M.clears(' ',22)).length());
					data=data+certFile.get("certNo")+M.clears(' ',22);

					System.out.println("+"+(BankAssure.chPlanName(BankAssure.BAY,certFile.get("policyNo"))+fillSpace(BankAssure.chPlanName(BankAssure.BAY,certFile.get("policyNo")),50)).length());
					data=data+BankAssure.chPlanName(BankAssure.BAY,certFile.get("policyNo"))+fillSpace(BankAssure.chPlanName(BankAssure.BAY,certFile.get("policyNo")),50);
					
					
					System.out.println("+"+M.setlen(M.undot(certFile.get("lifeSum")+"00"),13).length());
					data=data+M.setlen(M.undot(certFile.get("lifeSum")+"00"),13);
					System.out.println("+"+M.setlen(M.undot(nbapFile.get("totalPremium")+"00"),13).length());
					data=data+M.setlen(M.undot(nbapFile.get("totalPremium")+"00"),13);
					
					if(M.itis(certFile.get("effectiveDate"),'0')){
						System.out.println("+8");
						data=data+"00000000";
					}else{
						System.out.println("+"+(M.subnum(certFile.get("effectiveDate").substring(0,4),"543")+certFile.get("effectiveDate").substring(4)).length());
						data=data+M.subnum(certFile.get("effectiveDate").substring(0,4),"543")+certFile.get("effectiveDate").substring(4);
					}
					
					if(certFile.get("statCer").compareTo("I")==0) {
						if(M.itis(certFile.get("matureDate"),'0')){
							data=data+"00000000";
							System.out.println("+8");
						}else{
							data=data+M.subnum(certFile.get("matureDate").substring(0,4),"543")+certFile.get("matureDate").substring(4);
							System.out.println("+"+(M.subnum(certFile.get("matureDate").substring(0,4),"543")+certFile.get("matureDate").substring(4)).length());
						}
					} else {
						if(M.itis(certFile.get("deadDate"),'0')){
							data=data+"00000000";
							System.out.println("+8");
						}else{
							data=data+M.subnum(certFile.get("deadDate").substring(0,4),"543")+certFile.get("deadDate").substring(4);
							System.out.println("+"+(M.subnum(certFile.get("deadDate").substring(0,4),"543")+certFile.get("deadDate").substring(4)).length());
						}
					}
										
					System.out.println("+"+M.setlen(bmmtFile.get("CIF"),16).length());
					data=data+M.setlen(bmmtFile.get("CIF"),16);
					System.out.println("+"+(Prename.getFull(nameFile.get("preName"))+fillSpace(Prename.getFull(nameFile.get("preName")),20)).length());
					data=data+Prename.getFull(nameFile.get("preName"))+fillSpace(Prename.getFull(nameFile.get("preName")),20);
					System.out.println("+"+(nameFile.get("firstName")+fillSpace(nameFile.get("firstName"),60)).length());
					data=data+nameFile.get("firstName")+fillSpace(nameFile.get("firstName"),60);
					data=data+nameFile.get("lastName")+fillSpace(nameFile.get("lastName"),60);
					System.out.println("+"+(nameFile.get("lastName")+fillSpace(nameFile.get("lastName"),60)).length());
					System.out.println("+"+(persFile.get("referenceID")+fillSpace(persFile.get("referenceID"),30)).length());	
					data=data+persFile.get("referenceID")+fillSpace(persFile.get("referenceID"),30);
					System.out.println("+"+M.setlen(M.subnum(persFile.get("birthDate").substring(0,4),"543")+persFile.get("birthDate").substring(4),8).length());
					data=data+M.setlen(M.subnum(persFile.get("birthDate").substring(0,4),"543")+persFile.get("birthDate").substring(4),8);
					data=data+getStatusCode(certFile.get("statCer"));						
					System.out.println("+"+getStatusCode(certFile.get("statCer")).length());						
					
					if(M.numeric(detcFile.get("prmiseNo").trim()) && detcFile.get("prmiseNo").trim().length() <= 10)						
						data=data+M.setlen(detcFile.get("prmiseNo").trim(),10);
					else
						data=data+M.setlen("0", 10);
					
					if(apdtFile.equal(certFile.get("certyyyymm")+certFile.get("policyNo")+certFile.get("appNo")+persFile.get("referenceID"))){
						data=data+apdtFile.get("loanAcc1")+fillSpace(apdtFile.get("loanAcc1"), 20);
						System.out.println("+"+(apdtFile.get("loanAcc1")+fillSpace(apdtFile.get("loanAcc1"), 20)).length());							
					}
						
					else {
						data=data+fillSpace("", 20);
						System.out.println("+"+fillSpace("", 20).length());
					}
						
					if(M.numeric(detcFile.get("prmiseNo2").trim()) && detcFile.get("prmiseNo2").trim().length() <= 10)						
						data=data+M.setlen(detcFile.get("prmiseNo2").trim(),10);
					else
						data=data+M.setlen("0", 10);
					
					System.out.println("+"+(detcFile.get("prmiseNo2").trim()+fillSpace(detcFile.get("prmiseNo2").trim(),10)).length());
					
					if(apdtFile.equal(certFile.get("certyyyymm")+certFile.get("policyNo")+certFile.get("appNo")+persFile.get("referenceID"))){
						data=data+apdtFile.get("loanAcc2")+fillSpace(apdtFile.get("loanAcc2"), 20);
						System.out.println("+"+(apdtFile.get("loanAcc2")+fillSpace(apdtFile.get("loanAcc2"), 20)).length());							
					}
						
					else {
						data=data+fillSpace("", 20);
						System.out.println("+"+fillSpace("", 20));
					}
										
					data=data+M.setlen("0", 10);
					System.out.println("+10");
					
					data=data+M.clears(' ', 20);
					System.out.println("+20");
					
					data=data+M.setlen("0", 10);
					System.out.println("+10");
					
					data=data+M.clears(' ', 20);
					System.out.println("+20");
					
					data=data+M.setlen("0", 10);
					System.out.println("+10");
					
					data=data+M.clears(' ', 20);
					System.out.println("+20");
					data=data+M.clears(' ', 21);
					System.out.println("+21");
					
					if(distFile.get("strID").startsWith("B"))
						data=data+distFile.get("strID").substring(5,9);//bankBranch..
					else if(distFile.get("parentStrID").startsWith("B"))//sale.. 
						data=data+distFile.get("parentStrID").substring(5,9);//bankBranch..
					data=data+M.setlen(bmmtFile.get("paymentDate"),8);
					System.out.println("+"+bmmtFile.get("paymentDate").length());
					System.out.println("data:"+data);
					System.out.println("data.length():"+data.length());
					fout.write(M.utos(data+"\n"));
				} else {
					System.out.println(certFile.name()+" effectiveDate:"+certFile.get("effectiveDate")+" deadDate:"+certFile.get("deadDate")+" is not match date:"+day);
				}
			}
		}
	}
	
	String getStatusCode(String status) throws Exception {
		if(status.compareTo("I")==0)
			return "01";
		else if(status.compareTo("C")==0 || status.compareTo("V")==0)
			return "02";
		else if(status.compareTo("S")==0)
			return "03";
		else if(status.compareTo("M")==0)
			return "04";
		else if(status.compareTo("D")==0 || status.compareTo("T")==0)
			return "05";
		else return "  ";
	}
	
	/**
	 * Returns M.clears(' ', size - length). For example, a 7-character word with size 20 asks for
	 * 13; a word longer than size gives a negative count.
	 */
	String fillSpace(String word,int size) throws Exception {
		int	length=word.length();
		System.out.println("length of word is "+length);
		int spaceLen = size - length;
		return M.clears(' ', spaceLen);
	}

	/**
	 * The admin address is always the receiver; the three CC receivers are added only when isSend
	 * is true. The subject and body use today, not the adjusted report date.
	 */
	private void sendEmail(String filename,boolean isSend) throws Exception{
		System.out.println("Sending Email....");
		TLMail	mail=new TLMail();
		mail.attachFile(filename);
		mail.setSender("report.admin@insurer.example");
		mail.setSubject("MRTA Daily Report "+DateInfo.formatDate(1, today));
		if(isSend) {
			mail.addCCReceiver("bank.contact@bank.example");
			mail.addCCReceiver("ops.manager@insurer.example");
			mail.addCCReceiver("ops.staff@insurer.example");
		}
		mail.addReceiver("report.admin@insurer.example");
		
		String[] cont={
				"Dear all,\n",
				"Attached with this e-mail is a text file daily policy movement for Example Bank",
				"that movement within "+DateInfo.formatDate(1, today),
				"\nBest Regards,",
				"Report Administrator",
				"Bancassurance Systems Division",
				"Example Life Insurance PLC",
				"Tel. 00-000-0000 Ext. 0000",
		};
		
		String content="";
		// Each body line is followed by "\n", so the blank lines in cont come from their own
		// embedded newlines.
		for(int i=0;i<cont.length;i++)
			content+=cont[i]+"\n";
		
		mail.setContent(content);
		// A new PostMan is opened for each mail and closed after sending.
		PostMan	postman=new PostMan();
		postman.sendMail(mail);
		postman.close();
	}
	
	String zipName = "LogAndErrFile.zip";
	/**
	 * The archive is written to LogAndErrFile.zip in the working directory, and each entry is
	 * named with the full logFN or errFN path.
	 */
	private void zipFile(String logFN,String errFN) throws Exception{
		System.out.println("zipfileName="+zipName);
		//zip log and err file
		FileOutputStream fout= new FileOutputStream(zipName);
		ZipOutputStream zipOut=new ZipOutputStream(fout);
		try {
		byte[] buffer;	
		FileInputStream fin = new FileInputStream(logFN);
		try {
		zipOut.putNextEntry(new ZipEntry(logFN));
		// Each file is read into a buffer sized by available() with a single read call. The input
		// stream is closed in its own finally before the entry is written.
		buffer = new byte[fin.available()];
		fin.read(buffer);
		} finally {
			fin.close();
		}
		zipOut.write(buffer, 0, buffer.length);
		zipOut.closeEntry();
		
		fin = new FileInputStream(errFN);
		try {
		zipOut.putNextEntry(new ZipEntry(errFN));
		buffer = new byte[fin.available()];
		fin.read(buffer);
		} finally {
			fin.close();
		}
		zipOut.write(buffer, 0, buffer.length);
		zipOut.closeEntry();
		} finally {
			// Closing zipOut also closes the FileOutputStream beneath it, even when reading a file
			// threw.
			zipOut.close();
		}
	}
	/**
	 * Mails LogAndErrFile.zip to the admin address with today in the subject, then deletes the zip
	 * file.
	 */
	private void sendLogErr() throws Exception{
		System.out.println("Sending Email....");
		TLMail	mail=new TLMail();
		mail.attachFile(zipName);
		mail.setSender("report.admin@insurer.example");
		mail.setSubject("Log & Err MRTA Daily Report "+DateInfo.formatDate(1, today));

		System.out.println("Send to report.admin@insurer.example");
		// The same receiver is added twice.
		mail.addReceiver("report.admin@insurer.example");
		mail.addReceiver("report.admin@insurer.example");
		System.out.println("Please, wait.....");
		mail.setContent("Log & Err of RTA Daily Report \n");
		PostMan	postman=new PostMan();
		postman.sendMail(mail);
		postman.close();
		// The delete runs only if sendMail and close return without throwing.
		File zipFile = new File(zipName);
		zipFile.delete();
	}
	
	/**
	 * Arguments are day, an optional end day and an optional third value. With no arguments the
	 * run is a daily report for the system date, moved back by the constructor, and the CC
	 * receivers are added.
	 */
	public static void main(String[] args) throws Exception {
		try{
			// Log and error files sit in the current user's home directory and are registered with
			// LogFile before any output.
			String logFN = "/home/"+M.userName()+"/mrta_txt.log";
			String errFN = "/home/"+M.userName()+"/mrta_txt.err";
			LogFile.setOutputTo(logFN,false);
			LogFile.setErrorTo(errFN,false);
			String type = "d";
			// The range type is chosen only when a second argument exists and M.numeric(args[1])
			// holds; otherwise the second argument is ignored.
			if(args.length >= 2 && M.numeric(args[1]))
				type = "m";
			
			// With one argument isSend is true; with {D, E} it is false. With {D, E, F} it is true
			// only if M.numeric holds for both E and F.
			boolean isSend = args.length < 2  || (M.numeric(args[1]) && args.length > 2 && M.numeric(args[2])) ;
			// Without arguments the system date is used.
			String day=args.length>0?args[0]:DateInfo.sysDate();
			System.out.println("send:"+isSend+" today:"+day);
			// The numeric second argument becomes endDay; otherwise null is passed.
			if(args.length >= 2 && M.numeric(args[1]))
				new RptMRTATextfile(day,args[1], isSend,logFN,errFN,type);
			else
				new RptMRTATextfile(day,null, isSend,logFN,errFN,type);
			// Printed once the constructor returns, after the report mail and the zip.
			System.out.println("Send Complete...");
		}catch(Exception e){
			// Exceptions are printed, not rethrown, so main returns normally when a step fails.
			e.printStackTrace();
		}
	}

}
