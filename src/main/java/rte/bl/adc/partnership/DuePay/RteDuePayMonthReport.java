/*
 * Lists, for one bank and one due month, policies with status I, J, L or A sold under that bank's
 * distributors, one row per policy in a temp file keyed on branchCode. findData walks distributors
 * whose parentStrID starts with "B" plus the bank code and scans each one's policies. It fills
 * every matching row from branch, insured, premium, application, address, phone, transfer,
 * pay-bank and bank-movement lookups before inserting it. makeReport and execute both set yyyymm
 * and bankCode, then call findData; makeReport also copies the temp to a named file and records
 * status 0 or 9. The record handles open with the object, and findData closes them in its finally
 * block.
 */
package rte.bl.adc.partnership.DuePay;

import insure.Insure;

import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import rte.bl.underwrite.RteRpt;
import rte.bl.underwrite.TempMasicFile;

import utility.address.AddressFnc;
import utility.rteutility.PublicRte;
import utility.underwrite.BankAssure;

public class RteDuePayMonthReport implements Task {
	/**
	 * Six-character year and month, matched against the first six characters of each policy's
	 * dueDate.
	 */
	private String yyyymm;
	/**
	 * Appended to "B" and compared with the first four characters of parentStrID, so only a
	 * three-character code can match. With "014" the prefix is "B014", while a two- or
	 * four-character code ends the scan at once.
	 */
	private String bankCode;
	
	
	/**
	 * Column names pair by position with tlens, 30 of each, so policyNo is 8 wide, status 1 and
	 * contactAddress 200. A new column needs its width at the same index.
	 */
	private String[] tfields  =
        {"regionCode", "branchCode", "branchName", "policyNo", "remark",
         "planName", "citizenID", "insuredName", "insuredSurname",
         "sumAssured", "premium", "appReceiveDate", "changeStatusDate",
         "contactAddress", "zipCode", "mobilePhone", "home", "office",
         "staffID", "staffName", "policyRef", "status",
         "effectiveDate", "dueDate", "channel", "cashCouponMet",
         "payPeriod","mode","group","nextPayPeriod"};

	private int[] tlens =
		{3, 5, 60, 8, 100, 
		15, 13, 30, 30, 9, 
		10, 8, 8, 200, 5, 
		200, 200, 200, 10, 60, 
		8, 1, 8, 8, 1,
		1, 4, 1, 5, 4};
	
	/**
	 * Receives one row per qualifying policy; createTempFile must build it before findData sets
	 * any column.
	 */
	private TempMasicFile temp;
	private TempMasicFile tempBranch;
	/**
	 * dis and dis3 are separate handles on the same file, so a branch lookup through dis3 does not
	 * move dis from its place in the outer distributor scan.
	 */
	Mrecord dis                = Masic.opens("distributor@cunderwrite");
	Mrecord dis3                = Masic.opens("distributor@cunderwrite");
	Mrecord ord  = Masic.opens("ordmast@mstpolicy");
	Mrecord person = Masic.opens("person@mstperson");
	Mrecord name = Masic.opens("name@mstperson");
	Mrecord adr = Masic.opens("address@mstperson");
	Mrecord tel = Masic.opens("telephone@mstperson");
	Mrecord nbb = Masic.opens("nbapplication@cbranch");
	Mrecord nbc = Masic.opens("nbapplication@cimb"); 
	Mrecord bt = Masic.opens("bttransferperm@srvservice");
	Mrecord paybank = Masic.opens("paybanktype@fnapaybank");
	Mrecord bmoveFile			=	Masic.opens("bankmovement@adc");
	
	/**
	 * Expects the app server name, the output file name, yyyymm and bankCode, in that order.
	 * Errors after the first two are read are caught and recorded as status 9, while a missing
	 * first or second entry throws to the caller.
	 */
	public void makeReport(String[] parameter) throws Exception {
		
		String appServ = parameter[0];
		System.out.println("appserv : " + appServ);
		
		String fileName = parameter[1];
		System.out.println("fileName : " + fileName);
		
		try {
			yyyymm = parameter[2];
			bankCode = parameter[3];
			findData();
			System.out.println("temp Size : " + temp.fileSize());
			RteRpt.recToTemp(temp, fileName);
			RteRpt.insertReportStatus(appServ, fileName, 0);
		} catch (Exception e) {
			System.out.println("ERROR : " + e.getMessage());
			RteRpt.insertReportStatus(appServ, fileName, 9);
		}
	}
	
	 /**
	  * Expects a String[] of yyyymm and bankCode. Any failure, including a wrong parameter type,
	  * comes back as a Result built from "error:" plus the message, with status -1.
	  */
	 public	Result execute(Object parameter) {
		 System.out.println("====================  RteDuePayMonthReport =================");
		 
		Result rs = null;
		try{
	         String[] ss = (String[]) parameter ;
	         yyyymm  = ss[0];
	         bankCode  = ss[1];
	         rs = findData();
		}catch(Exception e){
	    	  rs = new Result("error:"+ e.getMessage(), -1);
		}
		return rs;
		 
	 }
	 
	 public Result findData() throws Exception  {
		 System.out.println("=========== findData(RteDuePayMonthReport) ===========" + bankCode);
		 Result rs = null;
		 
		 
		 try  {
             dis.start(4);
             dis3.start(3);
             ord.start(3);
             nbb.start(3);
           
             
             boolean flag = false;
             
			 createTempFile();
			 System.out.println("create Temp Complete");
			 System.out.println("=============  create Temp size =" + tempBranch.fileSize());
			 
			 // Starts at the first distributor at or after "B" plus bankCode. The loop stops at
			 // the first record whose parentStrID prefix differs, and a parentStrID under four
			 // characters throws.
			 flag = dis.equalGreat("B" + bankCode);
			 
			 while (flag && dis.get("parentStrID").substring(0, 4).equals("B" + bankCode)) {
				 System.out.println("dis.get(parentStrID)=" + dis.get("parentStrID"));
				 System.out.println("dis.get(salesID) for ordmast@..  " +  dis.get("salesID"));
				 boolean flagOrd = ord.equalGreat(dis.get("salesID"));
				 
				 // For each distributor, walks its policies from the first one with its salesID
				 // until salesID changes. Every policy, kept or not, advances at ord.next().
				 while (flagOrd && ord.get("salesID").equals(dis.get("salesID"))) {
					System.out.println("check status");
					String ordStatus = ord.get("policyStatus1");
					if (((ordStatus.equals("I"))||(ordStatus.equals("J"))||(ordStatus.equals("L"))||(ordStatus.equals("A")) )) {
						
						String dueDateYYYYMM = ord.get("dueDate").substring(0, 6);
						if (dueDateYYYYMM.equals(yyyymm)) {
						System.out.println("***** king hi..0 : " +  ord.get("policyNo") + " status=" + ordStatus);
						
						System.out.println("get equal of " + dis.get("parentStrID") + " " +  ord.get("policyNo"));				
						// If the parent branch record is not found, the policy is skipped and no
						// row is written.
						boolean flagDis3 = dis3.equal(dis.get("parentStrID"));
						
						
							if (flagDis3) {
								System.out.println("check " + dis.get("parentStrID") + " " +  ord.get("policyNo"));
								// Region and branch codes are the three characters at positions 6
								// to 8 of the branch record's parentStrID and strID, so both
								// strings must be at least nine characters long.
								temp.set("regionCode", dis3.get("parentStrID").substring(6, 9));
								temp.set("branchCode", dis3.get("strID").substring(6, 9));
								temp.set("branchName", dis3.get("firstName") + dis3.get("lastName"));
								temp.set("policyNo", ord.get("policyNo"));
								temp.set("planName", BankAssure.chPlanCode(bankCode, ord.get("planCode")));
								temp.set("sumAssured", ord.get("sum"));
								temp.set("dueDate", ord.get("dueDate"));
								temp.set("staffID", dis.get("employeeID"));
								temp.set("staffName", dis.get("firstName") + " " + dis.get("lastName"));
								temp.set("status", ord.get("policyStatus1"));
								temp.set("effectiveDate", ord.get("effectiveDate"));		
								
								temp.set("payPeriod", ord.get("payPeriod")); //Due Pay
								
								temp.set("mode", ord.get("mode")); //Due Pay
								String nextPayPeriod = Insure.nextPayPeriod(ord.get("payPeriod"), ord.get("mode"));
								temp.set("nextPayPeriod", nextPayPeriod);
								
								// insured name
								if (name.equal(ord.get("nameID"))) {					
									temp.set("insuredName", name.get("firstName"));
									temp.set("insuredSurname", name.get("lastName"));
									if (person.equal(name.get("personID"))) {
										temp.set("citizenID", person.get("referenceID"));
									} else {
										temp.set("citizenID", "");
									}  // person Insured
								} else {
									temp.set("insuredName", "");
									temp.set("insuredSurname", "");
									temp.set("citizenID", "");
								}  // name Insured
								
								// Premium
								
								String netPremium = "0";
								
								System.out.println("***** before RteMasterPremium : " +  ord.get("policyNo") + " " + Insure.nextPayPeriod(ord.get("payPeriod"), ord.get("mode")));
								
								// The premium is asked for the next pay period, computed from
								// payPeriod and mode. It stays "0" when the call reports a nonzero
								// status; otherwise it is element 9 of the returned Vector.
								Result prmr = PublicRte.getResult("blmaster", "rte.bl.master.RteMasterPremium", new String[] {ord.get("policyNo"), Insure.nextPayPeriod(ord.get("payPeriod"), ord.get("mode"))});
								
								System.out.println("***** after RteMasterPremium status=" + prmr.status());
								if (prmr.status() != 0) {
									System.out.println("***** after RteMasterPremium error status=" + prmr.status());
								} else {
								
									Vector vec = (Vector)prmr.value();
									System.out.println("Net Premium = " +  (String)vec.elementAt(9));
									netPremium = (String)vec.elementAt(9);
								}
								temp.set("premium", netPremium);

							
							
								System.out.println("***** king hi..1 : " +  ord.get("policyNo"));
				
								// receive date and tempPolicyNo
								if (nbb.equal(ord.get("policyNo"))) {

									// The branch application, found by policyNo, gives the
									// tempPolicyNo that finds this CIMB application. That
									// application supplies the receive date, policyRef and, when
									// needed, the policy date. If either lookup fails, both dates
									// become "00000000" and policyRef is empty.
									if (nbc.equal(nbb.get("tempPolicyNo"))) {
										temp.set("appReceiveDate", nbc.get("payDate"));
										temp.set("policyRef", nbc.get("tempPolicyNo"));
										String chgStatusDate = "";
										if (M.itis(ord.get("policyStatusDate1"), '0')) {
											// No status date yet: use the policy date.
											chgStatusDate = nbc.get("policyDate");
										} else {
											chgStatusDate = ord.get("policyStatusDate1");
										}
										temp.set("changeStatusDate", chgStatusDate);
									} else { // nbapplication@cimb not found.
								        temp.set("appReceiveDate", "00000000");
								        temp.set("policyRef", "");
								        temp.set("changeStatusDate", "00000000");
									}
									
								} else { // nbapplication@cbranch not found .
							        temp.set("appReceiveDate", "00000000");
							        temp.set("policyRef", "");
							        temp.set("changeStatusDate", "00000000");
								}// nbapplication@cbranch key = ord.get("policyNo")

							
								if (adr.equal(ord.get("contactAddressID"))) {
									  // Common address format
									  temp.set("contactAddress", AddressFnc.formatAddress(adr.get("address"), adr.get("tumbon")));
									  temp.set("zipCode", adr.get("zipCode"));
								} else {
									  temp.set("contactAddress", "");
									  temp.set("zipCode", "");
								}
								// Phones are blanked first because the loop below sets a column
								// only when a matching phone type is found.
								temp.set("mobilePhone", "");
								temp.set("home", "");
								temp.set("office", "");
								
								System.out.println("***** king hi..2 : " +  ord.get("policyNo"));
								
								// Reads every phone on the contact address. If one type appears
								// more than once, the last one read wins, and types H and T both
								// fill home.
								boolean flagTel = tel.equalGreat(ord.get("contactAddressID"));
								while(flagTel && tel.get("addressID").equals(ord.get("contactAddressID"))){												
									if(tel.get("phoneType").equals("M"))	temp.set("mobilePhone", tel.get("phoneNo"));
									if(tel.get("phoneType").equals("H") || tel.get("phoneType").equals("T"))	temp.set("home", tel.get("phoneNo"));
									if(tel.get("phoneType").equals("O"))	temp.set("office", tel.get("phoneNo"));
									flagTel = tel.next();
								}
																						
								// Casher's coupon
								if (bt.equalLess("0" + ord.get("policyNo") + "99999999") && bt.get("operationType").equals("0")&&(bt.get("policyNo").compareTo(ord.get("policyNo"))==0)) {
									// The test above finds the last record not above "0" +
									// policyNo + "99999999" and keeps it only if its operationType
									// is "0" and its policyNo matches; otherwise cashCouponMet is
									// blank.
									temp.set("cashCouponMet", bt.get("transferType"));
								} else {
									temp.set("cashCouponMet", "");
								}
								//Bank Channel
								if(paybank.equalGreat(ord.get("policyNo")) && paybank.get("policyNo").compareTo(ord.get("policyNo"))==0)
									temp.set("channel", paybank.get("rtype"));
								else
									temp.set("channel", "");
								
								//Group code
								temp.set("group", "");
								// When policyRef was left empty above, this lookup uses
								// BankAssure.CIMB alone as the key.
								if(bmoveFile.equal(BankAssure.CIMB + temp.get("policyRef")))
									temp.set("group", bmoveFile.get("smeCode").trim());

								System.out.println("***** king hi..3 insert temp : " +  ord.get("policyNo"));
								// A false insert only skips the log line, and the scan carries on
								// with the next policy.
								if (temp.insert()) {
									
									System.out.println("insert temp");
								}
							}
						}
					}  // status
					flagOrd = ord.next();
				}
			
				flag = dis.next();
			}  

				System.out.println("======= (Rte) size temp =" + temp.fileSize());
				// The Result carries the temp file's name with status 0.
				rs = new Result(new Object[] {temp.name()}, 0);
			  
		 } catch (Exception e) {
             throw e;
		 } finally {
			 // Each of the twelve handles opened with the object is closed here, on success or
			 // failure.
			 dis.close();
			 dis3.close();
			 ord.close();
			 person.close();
			 name.close();
			 adr.close();
			 tel.close();
			 nbb.close();
			 nbc.close();
			 bt.close();
		     paybank.close();
		     bmoveFile.close();
		 }
         return rs;
	 }
	 
	 
    public void createTempFile() throws Exception {
        // Rows are keyed on branchCode; tempBranch below gets the same layout and key.
        temp = new TempMasicFile("rptcunw", tfields, tlens);
        temp.keyField(true, true, 
                      new String[] {"branchCode"});
        temp.buildTemp();
        
        tempBranch = new TempMasicFile("rptcunw", tfields, tlens);
        tempBranch.keyField(true, true, 
                      new String[] {"branchCode"});
        tempBranch.buildTemp();        
      }    

}
