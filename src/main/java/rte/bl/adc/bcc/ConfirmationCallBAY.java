/*
 * Builds a pipe-delimited confirmation-call list for one bank region from last month's daily file
 * and prints it to standard output. The no-argument constructor starts at the first daily record
 * of the BankAssure.TLBRANCH_BAY region and walks forward while the region matches. For each
 * record it looks up the application, bank movement, policy, name and person records in turn, then
 * filters on status, age, premium and distributor. A case that passes and has at least one phone
 * number prints a CONF line. Each failed step prints a reason instead. The one-argument
 * constructor only lists sales people as SALE lines.
 */
package rte.bl.adc.bcc;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.ArrayList;

import manit.M;
import manit.Mrecord;

import utility.address.AddressFnc;
import utility.cfile.CFile;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ConfirmationCallBAY {
	/**
	 * Record handles are opened once in the constructor and repositioned by equal/equalGreat for
	 * every daily record, so get always reads whichever record the last lookup landed on.
	 */
	Mrecord dailyFile, ordFile, disFile, telFile, addFile, nameFile,payFile,bcimbFile,braFile,nbFile,delFile;
	Mrecord personFile,bmmFile;
	ArrayList<String[]> arLtGetCase = new ArrayList<String[]>();
	String bankCode;
	/**
	 * leadReceive is fixed once per run; the other output fields are per-case state that the loop
	 * resets before each daily record.
	 */
	String leadReceive = DateInfo.toAD(DateInfo.sysDate()),policyIssue,mobilePhone,homePhone,policyNo,cusName,age;
	String branchName,planCode,planName,totalPrem,sumAssure,effectiveDate,address,payer,prefix,remark;
	public ConfirmationCallBAY() throws Exception {
		// Prepended to every mobile and home number printed.
		prefix = "755";
		bankCode = BankAssure.BAY;
		nbFile = CFile.opens("nbapplication@cbranch");
		nbFile.start(3);
		
		ordFile = CFile.opens("ordmast@mstpolicy");
		disFile = CFile.opens("distributor@cunderwrite");
		telFile = CFile.opens("telephone@mstperson");
		addFile = CFile.opens("address@mstperson");
		nameFile = CFile.opens("name@mstperson");
		payFile = CFile.opens("payer@mstperson");
		bcimbFile = CFile.opens("branch@cimb");
		braFile = CFile.opens("bankbranch@adc");
		personFile = CFile.opens("person@mstperson");
		bmmFile= CFile.opens("bankmovement@adc");

		// The shifted date's first six characters pick the monthly daily file to read.
		String date = DateInfo.nextMonth(DateInfo.sysDate(),-1);
		System.out.println("Date : "+date);
		
		// A missing monthly file throws, and main turns that into exit status 1.
		if(CFile.isFileExist("daily" + date.substring(0, 6) + "@cunderwrite")){
			dailyFile = CFile.opens("daily" + date.substring(0, 6) + "@cunderwrite");
			boolean chk = dailyFile.equalGreat(BankAssure.TLBRANCH_BAY);
			// records are ordered by region, so stop once the BAY region ends
			while(chk && dailyFile.get("regionCode").equals(BankAssure.TLBRANCH_BAY)){
					disFile.start(0);
					// Cleared per case so a rejected or phone-less case cannot carry values from
					// the previous one; numeric and date fields default to zero strings.
					mobilePhone = homePhone = cusName = age = branchName = planCode = planName = address =payer="";
					policyNo="00000000";
					totalPrem=sumAssure="00";
					effectiveDate="00000000";
					remark = M.stou("ไม่ได้ สมัครบัตรไทยไลฟ์การ์ด");
					if(nbFile.equal(dailyFile.get("policyNo"))){
						if(bmmFile.equal(BankAssure.BAY + nbFile.get("tempPolicyNo"))){
							if(ordFile.equal(nbFile.get("policyNo"))){
								System.out.println(">>>> ordmast :"+nbFile.get("policyNo"));
								if(nameFile.equal(ordFile.get("nameID"))){
									if(personFile.equal(nameFile.get("personID"))){
										if(ordFile.get("policyStatus1").compareTo("I")==0){
											// Age and premium are compared as strings, which
											// follows numeric order only when both sides have the
											// same zero-padded width.
											if(ordFile.get("insuredAge").compareTo(("65"))<=0){
												if((ordFile.get("lifePremium").compareTo("001000000")>=0) ){
													// Characters 1 to 3 of parentStrID must equal
													// bankCode; characters 4 to 8 then join bankCode to
													// form the bankbranch key.
													if(disFile.equal(ordFile.get("salesID"))&&(bankCode.compareTo(disFile.get("parentStrID").substring(1, 4))==0)){
														if(braFile.equal(bankCode + disFile.get("parentStrID").substring(4, 9))){
															branchName = braFile.get("bankBranchName");
														}else{
															branchName = "";
														}
														disFile.start(3);
														if(disFile.equal(disFile.get("parentStrID"))){
															branchName = disFile.get("parentStrID").substring(5, 7) + " " + branchName;
														}

														if(addFile.equal(ordFile.get("contactAddressID"))){
															address = AddressFnc.formatAddress(addFile.get("address"), addFile.get("tumbon"), addFile.get("zipCode"));
														}

														// Walks every telephone row for the contact address;
														// a later M row, or a later H or T row, overwrites
														// an earlier one, so the last of each kind wins.
														boolean tok = telFile.equalGreat(ordFile.get("contactAddressID"));
														while(tok && telFile.get("addressID").compareTo(ordFile.get("contactAddressID"))==0){
															if(telFile.get("phoneType").equals("M")){
																mobilePhone = prefix + telFile.get("phoneNo");
															}
															if(telFile.get("phoneType").equals("H")||telFile.get("phoneType").equals("T")){
																homePhone = prefix + telFile.get("phoneNo");
															}
															tok = telFile.next();
														}					
														// A case with neither phone number is dropped
														// silently, with no log line.
														if((mobilePhone.trim().length() !=0)||(homePhone.trim().length() !=0)){
														if(payFile.equal(ordFile.get("policyNo"))){
															payer = payFile.get("payerName");
														}
														if(personFile.get("blueCard").compareTo("Y")==0){
															remark = M.stou("สมัครบัตรไทยไลฟ์การ์ดแล้ว");
														}
														policyNo = ordFile.get("policyNo");
														planCode = ordFile.get("planCode");
														cusName = Prename.getAbb(nameFile.get("preName")) + nameFile.get("firstName") +" "+ nameFile.get("lastName");
														age = ordFile.get("insuredAge");
														TLPlan planN = PlanSpec.getPlan(planCode);
														planName = planN.name();
														totalPrem = M.multiply(ordFile.get("lifePremium"), "1", 2);
														sumAssure = M.multiply(ordFile.get("sum"), "1",2);
														policyIssue = DateInfo.toAD(nbFile.get("policyDate"));
														// Keeps the 00000000 default when M.itis reports the
														// field as all '0'.
														if(!M.itis(ordFile.get("effectiveDate"), '0')){
															effectiveDate = DateInfo.toAD(ordFile.get("effectiveDate"));
														}
														// The CONF tag is followed by 15 fields, with plan
														// code and plan name sharing one field separated by
														// a space.
														System.out.println("CONF|" + leadReceive + "|" + policyIssue + "|" + mobilePhone + "|" + homePhone + "|"
														+ policyNo + "|" + cusName + "|" + age + "|" + branchName + "|"
														+ planCode +" "+ planName + "|" + totalPrem + "|" + sumAssure + "|"
														+ effectiveDate + "|" + address + "|" + payer + "|" + remark);
														}
													}else{
														System.out.println("not distributor :"+ordFile.get("salesID"));
													}
												}else{
													System.out.println(nbFile.get("totalPremium") + " not Premium < 1,000,000");
												}
											}else{
												System.out.println("not age > 65:");
											}
										}else{
											System.out.println("not Status 1:");
										}
									}else{
										System.out.println("personID: " + nameFile.get("personID"));
									}
								}
							}else{
								System.out.println("not ordmast :"+nbFile.get("policyNo"));
							}
						}else{
							System.out.println("not bmm");
						}
					}else{
						System.out.println("not nbapp");
					}
				// The loop ends when the file runs out or the next record belongs to another
				// region.
				chk = dailyFile.next();
			}
		}else{
			throw new Exception("ไม่พบข้อมูลวันที่ที่ระบุ กรุณากรอกวันที่ให้ถูกต้อง");
		}
	}
	
	/**
	 * The local personFile hides the field of the same name, so only scperson@salesco is read
	 * here.
	 */
	public ConfirmationCallBAY(String salesco) throws Exception {
		Mrecord personFile = CFile.opens("scperson@salesco");
		boolean chk = personFile.first();
		while(chk){
			
			System.out.println("SALE|" + personFile.get("firstName") + "|" + personFile.get("lastName") + "|" + personFile.get("citizenID"));
		chk = personFile.next();
		}
		
	}

	/**
	 * With no arguments the region scan runs; with any argument the sales listing runs. An
	 * exception prints its message and trace and exits with status 1.
	 */
	public static void main(String args[]) {
		try {
			if(args.length == 0){
				new ConfirmationCallBAY();
			}else{
				System.out.println("5555");
				new ConfirmationCallBAY(args[0]);
			}
		} catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}
}
