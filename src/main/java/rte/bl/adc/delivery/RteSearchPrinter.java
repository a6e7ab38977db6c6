/*
 * Builds address rows for delivery printing as a Task. execute reads a report name and three
 * arguments, calls the matching builder, and wraps the Vector it returns in a Result with code 0.
 * printI and printB find an application by key in nbapplication and keep it only when the
 * distributor's branch code matches the given branch. They then fill a seven-element row from the
 * underwriting, policy-master or bank-branch files. printRefund walks refundmain on one index for
 * a bank code and a completion date. Any exception becomes a Result carrying its message with code
 * 1.
 */
package rte.bl.adc.delivery;

import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import utility.address.AddressFnc;
import utility.address.AdrFile;
import utility.cfile.CFile;
import utility.prename.Prename;

public class RteSearchPrinter implements Task {
	public RteSearchPrinter() {}
	/**
	 * Expects a String array of at least four entries: the report name, two report-specific
	 * arguments, then the bank or branch code. A shorter array or another type throws inside the
	 * try and returns code 1, and an unknown report name returns "Execute Error" with code 1.
	 */
	public Result execute(Object obj) {
		try {
			String[] todo = (String[])obj;
			String report = todo[0];
			String sub1 = todo[1];
			String sub2 = todo[2];
			String bankCode = todo[3];
			
			if (report.compareTo("Refund") == 0) {
				return new Result(getDataRefund(sub1,sub2,bankCode), 0);
			}else if (report.compareTo("Hospital") == 0) {
				return new Result(getDataHospital(sub1,sub2,bankCode), 0);
			}else if (report.compareTo("HospitalAdr") == 0) {
				return new Result(getDataHospAdr(sub1,sub2,bankCode), 0);
			}else if (report.compareTo("Policy") == 0) {
				return new Result(getDataPolicy(sub1,sub2,bankCode), 0);
			}
			return new Result("Execute Error", 1);
		} catch(Exception e) {e.printStackTrace(System.out); return new Result(e.getMessage(), 1);}
	}
	/**
	 * Only startDate and bankCode reach printRefund, so the rows are the refunds whose
	 * completeDate equals startDate.
	 */
	private Vector getDataRefund(String startDate, String endDate, String bankCode) throws Exception {
		Vector v = new Vector();
		v = printRefund(startDate,bankCode);
		return v;
	}
	private Vector getDataHospital(String name, String typ, String bankCode) throws Exception {
		return new Vector();
	}
	private Vector getDataHospAdr(String name, String rcnm, String bankCode) throws Exception {
		return new Vector();
	}
	private Vector getDataPolicy(String tmpPol,String policyType, String bankCode) throws Exception {
		Vector v = new Vector();
		String[] data;
		//----------------------------------------------------- Insured and Bank
		if (policyType.compareTo("I") == 0) {
			data = printI(tmpPol, bankCode);
			if (data[0].compareTo("") != 0) {
				v.add(data);
			}
		}else
		if (policyType.compareTo("B") == 0) {
			data = printB(tmpPol, bankCode);
			if (data[0].compareTo("") != 0) {
				v.addElement(data);
			}
		}else
		if (policyType.compareTo("A") == 0) {
			String[] data1 = printI(tmpPol, bankCode);
			String[] data2 = printB(tmpPol, bankCode);
			if (data1[0].compareTo("") != 0) {
				v.addElement(data1);
			}
			if (data2[0].compareTo("") != 0) {
				v.addElement(data2);
			}
		}
		return v;
	}
	               	 
	/**
	 * Returns policy number, insured name, the label Insured, three trimmed address lines and
	 * yymm. All seven stay empty when no application matches tmpPol, when its branch differs from
	 * tlbranch, or when no adr record exists.
	 */
	public String[] printI(String tmpPol,String tlbranch) throws Exception {
		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		Mrecord nbappFile = CFile.opens("nbapplication@cbranch");
		nbappFile.start(3);
		
		String[] address = {"","","","","","",""};
		String yymm = "";
		String app_no = "";
		String policyNo = "";
		String brcode = "";
		String insuredName = "";
		String bankname = "";
		String brName = "";
								
		// The loop runs at most once, so continue and break act as early exits that leave address
		// empty.
		for (int i=0;i<1;i++) {
			// The key is looked up on index 3 first and then on index 0, so tmpPol may match
			// either index's key.
			if (nbappFile.equal(tmpPol)) {
				yymm = nbappFile.get("yymm");
				app_no = nbappFile.get("applicationNo");
				policyNo = nbappFile.get("policyNo");
				if (disFile.equal(nbappFile.get("salesID"))) {
					// brcode is characters 1 to 3 of parentStrID, so "A1234567" gives "123". With
					// no distributor match it stays empty and so differs from any non-empty
					// tlbranch.
					brcode = disFile.get("parentStrID").substring(1,4);
				}
				if (brcode.compareTo(tlbranch) != 0) continue;
			}else {
				nbappFile.start(0);
				if (nbappFile.equal(tmpPol)) {
					yymm = nbappFile.get("yymm");
					app_no = nbappFile.get("applicationNo");
					policyNo = nbappFile.get("policyNo");
					if (disFile.equal(nbappFile.get("salesID"))) {
						brcode = disFile.get("parentStrID").substring(1,4);
					}
					if (brcode.compareTo(tlbranch) != 0) continue;
				}else {
					break;
				}
			}
			// The address and application files are split by month, so their names are built from
			// the matched application's yymm.
			Mrecord adrFile = Masic.opens("adr"+yymm+"@cunderwrite");
			Mrecord applnFile = Masic.opens("appln"+yymm+"@cunderwrite");
			if (adrFile.equal(app_no+"I"+"1")) {
				String[] addr = AddressFnc.format2MultiLineAddress(
					true,
					adrFile.get("address"),
					adrFile.get("tumbon"),
					adrFile.get("zipCode")							
				);
				if (applnFile.equal(app_no)) {
					// Only a status beginning with M sets the insured name and looks for a contact
					// address. Otherwise insuredName stays empty and addr keeps the adr record's
					// lines.
					if (applnFile.get("status").charAt(0) == 'M') {
						insuredName = 
							Prename.getFull(
								applnFile.get("preName")
							)+""+
							applnFile.get("firstName")+" "+
							applnFile.get("lastName")
							;						
						Mrecord ordFile =   CFile.opens("ordmast@mstpolicy");						
						Mrecord indFile	=   CFile.opens("indmast@mstpolicy");						
						Mrecord whlFile	=   CFile.opens("whlmast@mstpolicy");						
						Mrecord adrCont =   CFile.opens("address@mstperson");						
						Mrecord certFile =   CFile.opens("cert@mortgage");						
						Mrecord detCertFile	= CFile.opens("detcert@mortgage");	
					
						// The contact address comes from the first of ordmast, indmast or whlmast
						// that holds the policy and whose contactAddressID is found in the address
						// file. Mortgage records are tried only when none of these match.
						if (ordFile.equal(applnFile.get("policyNo"))
								&& adrCont.equal(ordFile.get("contactAddressID"))) {
							//--- ordmast -----------------
							addr = AddressFnc.format2MultiLineAddress(
								true,
								adrCont.get("address"),
								adrCont.get("tumbon"),
								adrCont.get("zipCode")							
							);							
						}else							
						if (indFile.equal(applnFile.get("policyNo"))
								&& adrCont.equal(indFile.get("contactAddressID"))) {
							//--- indmast -----------------
							addr = AddressFnc.format2MultiLineAddress(
								true,
								adrCont.get("address"),
								adrCont.get("tumbon"),
								adrCont.get("zipCode")							
							);							
						}else							
						if (whlFile.equal(applnFile.get("policyNo"))
								&& adrCont.equal(whlFile.get("contactAddressID"))) {
							//--- whlmast -----------------
							addr = AddressFnc.format2MultiLineAddress(
								true,
								adrCont.get("address"),
								adrCont.get("tumbon"),
								adrCont.get("zipCode")							
							);							
						}else
						//----------------------------------------------------------- mortgage
						if (certFile.equal(applnFile.get("planCode")+applnFile.get("policyNo"))){
							// For mortgage policies the third line is cleared, so only the two
							// detcert address lines appear.
							if (detCertFile.equal(applnFile.get("planCode")+applnFile.get("policyNo"))){
							//--- mortgage Insured -----------------
								addr[0]=detCertFile.get("address1");
								addr[1]=detCertFile.get("address2");
								addr[2]="";
							}
						}
					}				
				}
				
				// addr[2] is read below, so the formatted address must have at least three lines.
				address[0] = policyNo;
				address[1] = insuredName;
				address[2] = "Insured"; 
				address[3] = addr[0].trim();
				address[4] = addr[1].trim();
				address[5] = addr[2].trim();
				address[6] = yymm;
			}
		}
		return address;
	}
	
	/**
	 * Builds the same seven-element row as printI, but for the bank branch linked to the
	 * application's agent, with the label Bank.
	 */
	public String[] printB(String tmpPol,String tlbranch) throws Exception {

		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		Mrecord nbappFile = CFile.opens("nbapplication@cbranch");
		nbappFile.start(3);

		// bankAddr starts as nulls. A null first line after the lookups means no bank branch
		// matched, and the check before the row is filled then leaves the row empty.
		String[] bankAddr = new String[4];
		String[] address = { "", "", "", "", "", "", "" };
		String yymm = "";
		String app_no = "";
		String policyNo = "";
		String brcode = "";
		String insuredName = "";
		String bankname = "";
		String brName = "";

		for (int i = 0; i < 1; i++) {
			if (nbappFile.equal(tmpPol)) {
				yymm = nbappFile.get("yymm");
				app_no = nbappFile.get("applicationNo");
				policyNo = nbappFile.get("policyNo");
				if (disFile.equal(nbappFile.get("salesID"))) {
					brcode = disFile.get("parentStrID").substring(1,
							4);
				}
				if (brcode.compareTo(tlbranch) != 0)
					continue;
			} else {
				nbappFile.start(0);
				if (nbappFile.equal(tmpPol)) {
					yymm = nbappFile.get("yymm");
					app_no = nbappFile.get("applicationNo");
					policyNo = nbappFile.get("policyNo");
					if (disFile.equal(nbappFile.get("salesID"))) {
						brcode = disFile.get("parentStrID").substring(
								1, 4);
					}
					if (brcode.compareTo(tlbranch) != 0)
						continue;
				} else {
					break;
				}
			}
			System.out.println("YYMM : " + yymm);
			System.out.println("APP NO : " + app_no);
			Mrecord applnFile = Masic.opens("appln" + yymm + "@cunderwrite");
			Mrecord bankFile = Masic.opens("bankbranch@adc");
			if (applnFile.equal(app_no)) { // Insured Name
				insuredName = Prename.getFull(applnFile
						.get("preName"))
						+ "" + applnFile.get("firstName") + " "
						+ applnFile.get("lastName");
				if (bankFile.equal(applnFile.get("agent"))) {
					String addr = bankFile.get("address");
					String soi = bankFile.get("street");
					String tumbon = bankFile.get("tumbon");
					String amphor = bankFile.get("amphur");
					String prov = bankFile.get("province");
					String zipcode = bankFile.get("zipCode");
					// The layout depends on zip-code prefix 10 together with the province's first
					// character. The two layouts differ in the prefixes placed before tumbon and
					// amphur, and in whether a space separates province and zip code.
					if (zipcode.substring(0, 2).equals("10")
							&& prov.substring(0, 1).equals("\u00a1")) {
						// 2 Line Address Bangkok
						if (M.ntype3(addr) < 20) {
							bankAddr[0] = addr + " " + soi;
							bankAddr[1] = M.stou("\u00e1\u00a2\u00c7\u00a7") + tumbon + " "
									+ M.stou("\u00e0\u00a2\u00b5") + amphor;
						} else {
							bankAddr[0] = addr;
							bankAddr[1] = soi + " " + M.stou("\u00e1\u00a2\u00c7\u00a7") + tumbon + " "
									+ M.stou("\u00e0\u00a2\u00b5") + amphor;
						}
						bankAddr[2] = prov + zipcode;
						bankAddr[3] = bankFile.get("bankBranchName");
					} else {
						// 2 Line Address Province
						if (M.ntype3(addr) < 20) {
							bankAddr[0] = addr + " " + soi;
							bankAddr[1] = M.stou("\u00b5.") + tumbon + " " + M.stou("\u00cd.")
									+ amphor;
						} else {
							bankAddr[0] = addr;
							bankAddr[1] = soi + " " + M.stou("\u00b5.") + tumbon + " "
									+ M.stou("\u00cd.") + amphor;
						}
						bankAddr[2] = prov + " " + zipcode;
						bankAddr[3] = bankFile.get("bankBranchName");
					}
				}
			}
			if (bankAddr[0] == null) continue;
			address[0] = policyNo;
			// Name and branch are joined by a colon, so insured "A B" at branch "C" gives "A B:C".
			address[1] = insuredName+":"+bankAddr[3];
			address[2] = "Bank";
			address[3] = bankAddr[0].trim();
			address[4] = bankAddr[1].trim();
			address[5] = bankAddr[2].trim();
			address[6] = yymm;
		}
		return address;
	}


	// ------------------------------------------------- Refund Adr
	public Vector printRefund(String startDate,String bankCode) throws Exception {		
		// For startDate "25610801" the last field of each row is "6108".
		Vector v = new Vector();
		AdrFile aFile = new AdrFile();
		
		// 0 Ref No
		// 1 Name
		// 2 Name Type
		// 3 Address line 1
		// 4 Address line 2
		// 5 Zipcode
		// 6 YYMM of the start date
		
		String refNo="";
		String lname="";
		String lNameType="Insured";
		String addr1 ="";
		String addr2 = "";
		String addr3="";
		String zipcode="";
		String address="";

		Mrecord rFile = CFile.opens("refundmain@adc");
		
		// Positions at the first key at or after bankCode+startDate on index 4. The loop ends at
		// the first record whose bank code or completeDate differs, so it depends on that index
		// keeping equal completion dates together.
		rFile.start(4);
		String key = bankCode+startDate; 		
		boolean flagBreak = rFile.equalGreat(key);
		while (flagBreak && (rFile.get("bankCode")+rFile.get("completeDate")).compareTo(key)==0) {
			// format2LineAddress splits address and tumbon into the two lines stored in the row;
			// the zip code is kept separate.
			String[] shortAddr = AddressFnc.format2LineAddress(rFile.get("address"), rFile.get("tumbon"));
			addr1 = shortAddr[0];
			addr2 = shortAddr[1];
			addr3 = rFile.get("zipCode");
			String bankProduct = rFile.get("bankCode");
			
			// Refund No
			refNo = rFile.get("refundID");
			
			// Name 
			lname = Prename.getFull(rFile.get("preName"))+""+
					rFile.get("firstName")+" "+
					rFile.get("lastName")
				;
			
			// address
			address = addr1+" "+addr2+" "+rFile.get("zipCode");

			// book
			String bookNo = rFile.get("completeDate");
			
			// startDate.substring(2,6) needs at least six characters in startDate.
			String[] addrComp = {refNo,lname,lNameType,addr1,addr2,rFile.get("zipCode"),startDate.substring(2,6)};
			v.add(addrComp);
			addrComp = null;
			
			// next moves along index 4; when it fails or the key changes, the loop ends.
			flagBreak = rFile.next();
		}			
				
		return v;
	}

}
