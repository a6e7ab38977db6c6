/*
 * Searches new-business applications for one bank by temporary policy number, ID number or surname
 * and first name, and returns every match as a formatted record string. The cbranch database is
 * always searched, and the cimb database is searched as well when the bank is CIMB. Matched
 * temporary numbers are first collected per database. Each number is then kept only if its
 * seller's parent structure code carries the bank code, and a temp record is filled from the
 * application, insured, payment, bank movement, rider, underwriter and guardian files. A final
 * pass adds branch names and turns each record into a string.
 */
package rte.search.adc;

import insure.RiderType;

import java.util.Vector;

import layout.adc.Rsearchref;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.cimb.CIMB;
import utility.underwrite.BankAssure;

public class RteSearchApplication extends Mrte
{
    public static void main(String[] args) {
        try {
            // Sample run with the CIMB bank code plus a name and a surname, and with no ID number
            // or temporary number.
            String[] pa = new String[3];
            pa[0] = BankAssure.CIMB;
            pa[1] = M.stou("\u00a8\u00d1\u00b9\u00b7\u00c3\u00ec\u00e1\u00a1\u00e9\u00c7");
            pa[2] = M.stou("\u00ca\u00c1\u00a4\u00d4\u00b4");
            new RteSearchApplication().result(pa);
        } catch (Exception e) {
            System.out.println("Exception : " + e.getMessage());
            e.printStackTrace();
        }
    }
    
	public boolean paramOK(Object data)
	{
		return CheckParam.checkStringArray(data, 0); 
	}

	public Object result(Object data) throws Exception {
		String[] param = (String[]) data;
		String bank = param[0];
		
		String name = param[1] == null?null:param[1].trim();
		String surname = param[2] == null?null:param[2].trim();
		// The ID number and temporary number are optional trailing entries, and after trimming an
		// empty value counts as absent.
		String identity = param.length > 3 ? param[3].trim() : null;
		String stempno = param.length > 4 ? param[4].trim() :null;
		
		if(identity != null && identity.length() == 0) identity = null;
		if(stempno != null && stempno.length() == 0) stempno = null;
		
		TempFile tmp = new TempFile(new Rsearchref());
		// Keying the temp file on tempPolicyNo lets the later tmp.equal check skip a policy that
		// was already added by another search path or by the other database.
		tmp.setNoOfKey(1);
		tmp.setKey(0,new String[]{"tempPolicyNo"});
		
		String[] basedb = {"cbranch"};
		// len sets the width of the bank branch code used both for the stored bankBranch and for
		// the bankbranch lookup key. It stays 5 except for CIMB when CIMB.afterConvert() is false,
		// where it becomes 3.
		int len = 5;
		if(bank.compareTo(BankAssure.CIMB) == 0){
			basedb = new String[]{"cbranch","cimb"}; 
			if(!CIMB.afterConvert())
				len = 3;
		} 

		Mrecord distributor = CFile.opens("cunderwrite", "distributor");//หาตัวแทน เพื่อคนี้ ชื่อ-สกุล ตัวแทน ,รหัสตัวแทน
		Mrecord bankMovement = CFile.opens("adc", "bankmovement");
		Mrecord employee = CFile.opens("srvpayroll","employee");
		Mrecord employeeName = CFile.opens("srvpayroll","name");
		
		// When the bank is CIMB, index 1 is the cimb database, and the code below tests i == 1 to
		// apply its payment handling and to skip the underwriter lookup.
		for (int i = 0; i < basedb.length; i++) {
			Mrecord nbapp = CFile.opens(basedb[i],"nbapplication");
			Mrecord nbinsured = CFile.opens(basedb[i],"nbinsured");
			Mrecord nbrider = CFile.opens(basedb[i],"nbrider");
			Mrecord nbguardian = CFile.opens(basedb[i],"nbguardian");
			 
			Vector VTemp = new Vector();

			System.out.println("stempno:"+stempno);
			
			//ค้นหาจากเลขใบสั่ง
			if(stempno != null){
				if(nbapp.equal(stempno)){
					System.out.println("add nbapp:" + nbapp.get("tempPolicyNo"));
					VTemp.add(nbapp.get("tempPolicyNo"));
				}
			}
			
			//ค้นหาจากเลขบัตรประชาชน
			nbinsured.start(2);
			// Rows are read on key 2 starting at the first match, and the loop stops at the first
			// row whose idNo differs, so every insured row with that ID number is collected.
			if(identity != null){
				for (boolean b = nbinsured.equal(identity); b;) {
					if(nbinsured.get("idNo").compareTo(identity) != 0) break;
					System.out.println("1 add nbinsure:" + nbinsured.get("tempPolicyNo"));
					VTemp.add(nbinsured.get("tempPolicyNo"));
					b = nbinsured.next();
				}
			}
			
			// ค้นหาจากชื่อ-สกุล 
			nbinsured.start(1);
			// The search starts at the first surname key at or above the given surname and ends at
			// the first lastName that does not start with it. A surname of one or two characters
			// must equal the trimmed lastName exactly. The first name uses the same rule, but a
			// row that fails it is skipped rather than ending the loop. For example, surname Ko
			// keeps only lastName Ko, while Kong also keeps Kongsak.
			for (boolean e = surname != null && nbinsured.equalGreat(surname); e;) {
				if(surname.length() > 2 ? false : nbinsured.get("lastName").trim().compareTo(surname) != 0) break;
				if(!nbinsured.get("lastName").startsWith(surname)) break;
    			if (!(name.length() > 2 ? true : nbinsured.get("firstName").trim().compareTo(name) == 0) || !nbinsured.get("firstName").startsWith(name)) {
    				e = nbinsured.next();
    				continue;
                };
				System.out.println("2 add nbinsure:" + nbinsured.get("tempPolicyNo"));
				VTemp.add(nbinsured.get("tempPolicyNo"));
				e = nbinsured.next();
			}
			
			Mrecord pay_dsubmit = null;//for CIMB only
			Mrecord banktemprp = null;//for CIMB only
			//ค้นหาจากข้อมูลการชำระเบี้ยใหม่  
			if(i == 1){
				pay_dsubmit = CFile.opens("cimb", "pay_dsubmit");
				banktemprp = CFile.opens("cimb", "banktemprp");
				pay_dsubmit.start(1);
			}
			// The later nbinsured.equal(s_tempno) calls look up by temporary number, which needs
			// the primary key again.
			nbinsured.start(0);//back to the primary key
			System.out.println("VTemp size:" + VTemp.size());
			for (int j = 0; j < VTemp.size() ; j++) {
				String s_tempno = VTemp.get(j).toString();
				System.out.println("-----1 ---- tempno:" + s_tempno);
				if(tmp.equal(s_tempno))continue;
				System.out.println("-----2 ---- tempno:" + s_tempno);
				if(nbapp.equal(s_tempno)) {
					System.out.println("-----3 ---- tempno:" + s_tempno);
					if(nbinsured.equal(s_tempno)) {
						System.out.println("-----4 ---- tempno:" + s_tempno);
						if(distributor.equal(nbapp.get("salesID"))){
							System.out.println("-----5 ---- tempno:" + s_tempno);
							// Characters 1 to 3 of parentStrID must equal the bank code, and
							// characters 4 to 8 provide the bank branch, passed through M.setlen
							// to len characters.
							if(distributor.get("parentStrID").substring(1,4).compareTo(bank) == 0){
								System.out.println("set new Record:" + s_tempno);
								tmp.newRecord();
								tmp.initRecord(' ');
								tmp.set("referenceType","A");
								tmp.set("tempPolicyNo", s_tempno);
								tmp.set("preName", nbinsured.get("preName"));
								tmp.set("firstName", nbinsured.get("firstName"));
								tmp.set("lastName", nbinsured.get("lastName"));
								tmp.set("birthDate", nbinsured.get("birthDate"));
								tmp.set("sex", nbinsured.get("sex"));
								tmp.set("idNo", nbinsured.get("idNo"));
								tmp.set("payDate",nbapp.get("payDate"));
								tmp.set("applicationNo",nbapp.get("applicationNo"));
								tmp.set("sellerCode", BankAssure.chEmpID(bank,distributor.get("employeeID")));
								tmp.set("bankBranch",M.setlen(distributor.get("parentStrID").substring(4,9),len));
								tmp.set("referCode",tmp.get("sellerCode"));
								tmp.set("policyNo",nbapp.get("policyNo"));
								tmp.set("occupationType",nbapp.get("occupationType"));
								if(i == 1){// for cimb
									
									// Every pay_dsubmit row for this temporary number is read. A
									// row with a non-zero payDate marks the policy as paid and
									// copies a non-blank, non-zero creditNo from the banktemprp
									// row with the same rpNo. If no row is paid, payDate is
									// replaced with zeros.
									boolean paid = false;
									boolean b = pay_dsubmit.equal(s_tempno);
									for (; b;) {
										if(pay_dsubmit.get("tempPolicyNo").compareTo(s_tempno) != 0)break;
										if(!M.itis(pay_dsubmit.get("payDate"),'0')){
											paid = true;
											b = banktemprp.equal(pay_dsubmit.get("rpNo"));
											if(b && banktemprp.get("creditNo").trim().length() != 0 && !M.itis(banktemprp.get("creditNo"),'0')){
												tmp.set("creditNo",banktemprp.get("creditNo").trim());
											}
										}
										b = pay_dsubmit.next();
									}
									if(!paid)tmp.set("payDate","00000000");
								}
								// referCode starts as the seller's code and is replaced by the
								// original seller's code when originSalesID differs and that
								// distributor exists.
								if(nbapp.get("salesID").compareTo(nbapp.get("originSalesID")) != 0){
									if(distributor.equal(nbapp.get("originSalesID")))
										tmp.set("referCode", BankAssure.chEmpID(bank,distributor.get("employeeID")));
								}
								System.out.println("set bankmovement: signDate:"+bankMovement.get("signDate"));
								// Bank movement rows are keyed by bank code plus temporary number.
								// Without a row, the date fields are filled with zeros and smeCode
								// stays at the blank value from initRecord.
								if(bankMovement.equal(bank+s_tempno)){
									System.out.println("set bankmovement: signDate:"+bankMovement.get("signDate"));
									System.out.println("set bankmovement: submitApp:"+bankMovement.get("submitApp"));
									System.out.println("set bankmovement: faxApp:"+bankMovement.get("faxApp"));
									System.out.println("set bankmovement: smeCode:"+bankMovement.get("smeCode"));
									tmp.set("faxApp", bankMovement.get("faxApp"));
									tmp.set("submitApp", bankMovement.get("submitApp"));
									tmp.set("signDate", bankMovement.get("signDate"));
									tmp.set("receiveDate", bankMovement.get("receiveDate"));
									tmp.set("firstPayDate", bankMovement.get("paymentDate"));
									tmp.set("smeCode", bankMovement.get("smeCode"));
								}else{
									tmp.set("faxApp", "00000000");
									tmp.set("submitApp", "00000000");
									tmp.set("signDate", "00000000");
									tmp.set("receiveDate", "00000000");
									tmp.set("firstPayDate", "00000000");
								}
								tmp.set("sum", "0");
								// The sum comes from the life rider row, keyed by temporary number
								// plus RiderType.LIFE, and otherwise stays 0.
								if(nbrider.equal(s_tempno+RiderType.LIFE)){
									tmp.set("sum", nbrider.get("sum"));
								}
								tmp.set("planCode", nbapp.get("planCode"));
								tmp.set("mode",nbapp.get("mode"));
								tmp.set("totalPrem",nbapp.get("totalPremium"));
								tmp.set("firstPay", nbapp.get("firstPay"));
								tmp.set("payAmount", "0.00");
								// The underwriter is filled only outside the cimb database. It
								// comes from the appln file for the application's yymm when that
								// is non-zero, with a fixed suffix added when attachment is
								// non-blank. Otherwise it comes from userID when that is
								// non-blank, non-zero and does not start with TL, and in both
								// cases the employee's first name replaces the ID when the name is
								// found.
								if(i != 1){
									if(!M.itis(nbapp.get("yymm"),'0')){
										Mrecord nbappln = CFile.opens("cunderwrite", "appln"+ nbapp.get("yymm"));
										if(nbappln.equal(nbapp.get("applicationNo"))){
											tmp.set("underwriterName",nbappln.get("underwriter"));
											if(employee.equal(nbappln.get("underwriter"))){
												if(employeeName.equal(employee.get("nameID"))){
													if(nbappln.get("attachment").trim().length() > 0)
														tmp.set("underwriterName",employeeName.get("firstName")+M.stou("(\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9)"));
													else
														tmp.set("underwriterName",employeeName.get("firstName"));
												}
											}
										}
									}else if(nbapp.get("userID").trim().length() > 0 && !M.itis(nbapp.get("userID"), '0') &&  nbapp.get("userID").substring(0,2).compareTo("TL") != 0) {
										tmp.set("underwriterName",nbapp.get("userID"));
										if(employee.equal(nbapp.get("userID"))){
											if(employeeName.equal(employee.get("nameID"))){
												tmp.set("underwriterName",employeeName.get("firstName"));
											}
										}
									}
								}
								tmp.set("effectiveDate", nbapp.get("effectiveDate"));
								tmp.set("infoOK","Y");
								// Guardian sex and birth date are copied when a guardian row
								// exists, and otherwise only kbBirth is set to zeros.
								if(nbguardian.equal(s_tempno)){
									tmp.set("kbSex",nbguardian.get("sex"));
									tmp.set("kbBirth",nbguardian.get("birthDate"));
								}else
									tmp.set("kbBirth","00000000");
								tmp.add();
							}
						}
					}
				}
			}
		}
		System.out.println("search bankBranch:"+bank);
		Mrecord bankbranch = CFile.opens("adc","bankbranch");
		Vector re = new Vector();
		String b;
		// Branch names are looked up by bank code plus the bankBranch padded to len, and each
		// record is added as a string whether or not a name was found.
		for (boolean t = tmp.first(); t;t = tmp.next()) {
			b = M.setlen(tmp.get("bankBranch"), len);
			if(bankbranch.equal(bank+b)){
				tmp.set("bankBranchName",bankbranch.get("bankBranchName"));
			}
			re.add(CFile.toString(tmp.tempRecord()));
		}
		return re;
	}

}
