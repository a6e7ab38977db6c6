/*
 * Builds pipe-delimited audit text files for policies sold through bank code 025. The constructor
 * opens the application, address, phone, payer, distributor, movement, reserved-policy and billing
 * tables. It then writes a header line of field names through createFile and walks the bank
 * movement rows, passing each qualifying application to writeToOutputFile. That method gathers
 * related records and, when an insured record exists, calls setBayField, which fills the shared
 * record by and appends one output line per installment. createFile must run before any write
 * because it opens fout and, for monthly data runs, finance.
 */
package rte.bl.adc.bay;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import rte.bl.underwrite.urte.GetSaleStruct;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UnderwrtMsg;

/**
 * Does all of its work from the constructor, so creating an instance produces the files; main does
 * nothing else.
 */
class ZCreateFileForAudit {

	/**
	 * errorEmp and errorBranch start empty and are written as Seller_ID and Br_ID when no sales
	 * structure is found for a policy.
	 */
	String today, errorEmp = "", errorBranch = "";
	/**
	 * Single output record reused for every policy; its layout's field names give both the header
	 * and the column order of each data line.
	 */
	Rauditol by = new Rauditol();
	Mrecord nbr, hp, adr, ph, py, rffile, bill, ps, ins, rp, bkfile, bb, dis, bkm, disem, omst;
	FileOutputStream fout, finance = null;
	UnderwrtMsg ctxt;
	String yyyymmdd, edate, bankCode;
	int len;
	/**
	 * Table handles must be open before createFile and the movement scan, since setBayField reads
	 * from most of them for every row.
	 */
	ZCreateFileForAudit() throws Exception {
		ctxt = new UnderwrtMsg("utility.text.OccupationText", "utility.text.OccupationID");
		hp = Masic.opens("nbapplication@cbranch");
		adr = Masic.opens("nbaddress@cbranch");
		ph = Masic.opens("nbtelephone@cbranch");
		py = Masic.opens("nbpayer@cbranch");
		ps = Masic.opens("nbperson@cbranch");
		ins = Masic.opens("nbinsured@cbranch");
		nbr = Masic.opens("nbrider@cbranch");
		bb = Masic.opens("bankbranch@adc");
		dis = Masic.opens("distributor@cunderwrite");
		disem = Masic.opens("distributorEmployee@cunderwrite");
		bkm = Masic.opens("bankmovement@adc");
		rp = Masic.opens("reservedpolicy@adc");
		rffile = Masic.opens("refuse@cunderwrite");
		rffile.start(1);
		omst = Masic.opens("ordmast@mstpolicy");
		bill = Masic.opens("billpayment@adc");
		bill.start(3);
		// len is never assigned, so it is still 0 here and kind becomes "m", which makes
		// createFile also open the finance file.
		String kind = (len ==8?"d":"m");
		edate = DateInfo.sysDate();
		bankCode = "025";
		yyyymmdd = "77777777";
		System.out.println("before CreateFile");
		// Writes the header lines and leaves fout (and finance) open for the appends made by
		// setBayField.
		createFile(kind,"data");
		bkm.start(4);
		// Keeps only movement rows for bank 025 whose cancelDate M.itis reports as all '0'.
		for (boolean found = bkm.first(); found; found = bkm.next())
			if (bkm.get("bankCode").compareTo("025") == 0 && 
					M.itis(bkm.get("cancelDate"), '0')) {
				System.out.println("Read TmpPOL : " + bkm.get("tempPolicyNo")+ " " + hp.equal(bkm.get("tempPolicyNo")));
				// Skips MRTA plans and rows whose paymentDate is all '0', so only paid, non-MRTA
				// applications are written, always with status "A" and an empty code.
				if (hp.equal(bkm.get("tempPolicyNo")) && !PlanType.isBankMRTA(hp.get("planCode"))
						 && !M.itis(bkm.get("paymentDate"),'0')) {
					// A non-null table hit overwrites totalPremium in the hp buffer, and
					// setBayField derives Net_Prem and commission from it.
					String originalPremium = getOriginalPremium(bkm.get("tempPolicyNo"));
					if (originalPremium != null) hp.set("totalPremium", originalPremium);
					writeToOutputFile(hp, "A", bkm, "");
				}
			}
	}
	
	// premiums that replace the stored total premium for specific temporary policies
	private String getOriginalPremium(String policyNo) {
		  // Linear search on exact policy number; returns null when the number is absent, leaving
		  // the stored premium unchanged.
		  String [][] table = {{	"VK012153"	,"38240"	},
				  {	"VK010590"	,"39945"	},
				  {	"VK013327"	,"20000"	},
				  {	"VK013521"	,"10000"	},
				  {	"VK012409"	,"65016"	}};
		  for (int i = 0; i < table.length ; i++)
			  if (policyNo.compareTo(table[i][0]) == 0) return table[i][1];
		  return null;
	}
	/**
	 * Opens files in append mode (the true flag), so rerunning on the same day adds another header
	 * and more lines to the same file.
	 */
	void createFile(String kind, String category) throws Exception {
		
        // For kind "m" data runs, the finance file name uses edate followed by
        // DateInfo.dayOfMonth(edate); the name also contains "_A_".
        if (category.compareTo("data") ==0 && kind.charAt(0) == 'm') {
        	finance = (new FileOutputStream("/bankdata/bay/itf_banc_"+kind+"_tl_A_"+
    				edate+DateInfo.dayOfMonth(edate)+".txt", true));
        }
		// Daily data files use an upper-case name and drop the first two characters of edate;
		// every other combination uses the lower-case monthly pattern.
		if (category.compareTo("data") ==0 && kind.charAt(0) == 'd')
			fout = (new FileOutputStream("/bankdata/bay/ITF_BANC_"+kind.toUpperCase()+"_TL_"+
					category.toUpperCase()+"_"+edate.substring(2)+".txt", true));
		else
			fout = (new FileOutputStream("/bankdata/bay/itf_banc_"+kind+"_tl_"+
					category+"_"+edate+DateInfo.dayOfMonth(edate)+".txt", true));
		// Header is the trimmed field names joined with '|', e.g. three fields give "A|B|C", then
		// byte 10 ends the line.
		String[] fieldNames = by.layout().fieldName();
		String line = "";
		for (int i = 0; i < fieldNames.length; i++)
			line += ((i == 0)?"":"|")+
							fieldNames[i].trim();
		fout.write(M.utos(line));
		fout.write(10);
        // The same header goes to finance so that file has the same column layout.
        if (category.compareTo("data") ==0 && kind.charAt(0) == 'm' && finance != null) {
    			finance.write(M.utos(line));
    			finance.write(10);
        }

	}
	/**
	 * policy is the application row and rec the movement row; status and code choose which history
	 * dates are reported.
	 */
	void writeToOutputFile(Record policy, String status, 
						Record rec, String code)throws Exception {
		
		Record I1 = null, I2 = null;
		Vector phones = new Vector();
		// Address keys are the temp policy number plus "I1" or "I2"; copy keeps the data after adr
		// is repositioned.
		if (adr.equal(policy.get("tempPolicyNo")+"I1")) 
				I1 = adr.copy();
		if (adr.equal(policy.get("tempPolicyNo")+"I2")) 
				I2 = adr.copy();
		// Starts at the first phone key at or after the policy number and stops once tempPolicyNo
		// changes, keeping address type "I", sequence "1" rows.
		for (boolean first = ph.great(policy.get("tempPolicyNo")); 
					first && policy.get("tempPolicyNo").compareTo(
					ph.get("tempPolicyNo")) == 0; first = ph.next())
			if (ph.get("addressType").compareTo("I") == 0
				 && ph.get("sequence").compareTo("1") == 0) 
							phones.add(ph.copy());
		// A payer is taken only when both the payer link "1P" and the person row "P1" exist.
		Record payer = null;
		if (py.equal(policy.get("tempPolicyNo")+"1P") && 
				ps.equal(policy.get("tempPolicyNo")+"P1") )
			payer = ps.copy();

		System.out.println("inse - "+
				ins.equal(policy.get("tempPolicyNo"))+" "+ins.lastError());
		// Policies without an insured row produce no output line at all.
		if (ins.equal(policy.get("tempPolicyNo"))) {
			System.out.println("Set Field");
			setBayField(policy, I1, I2, phones, payer, ins, 
				status, rec, code);
		}
	}
	/**
	 * Turns a yyyymmdd string into dd/mm/yyyy; a six-character value gets day "00". A year of all
	 * '0' is returned unconverted, otherwise the year and "543" are passed to M.subnum and padded
	 * to four characters.
	 */
	String c_eraDate(String cy) {
		String day, month, year;
		day = (cy.length() > 6)?cy.substring(6):"00";
		month = cy.substring(4,6); 
		year = cy.substring(0,4);
		int i = M.ctoi(month);
		if (M.itis(year, '0')) {
			return day + "/" + month + "/" + year;
		}
		else
			return day + "/" + month + "/" + 
				M.setlen(M.subnum(year, "543"), 4);
	}
	// running total of net premium over approved records
	String apvPrm = "0";
	void setBayField(Record policy, Record I1, Record I2, Vector Phones, 
					Record payer, Record insure, String status, 
						Record histRec, String code) throws Exception {
		
		// by is shared by every policy and is reset with set(' ') before this policy's fields are
		// filled.
		TLPlan plan = PlanSpec.getPlan(policy.get("planCode"));
		by.set(' ');
		GetSaleStruct saleWork = new GetSaleStruct();
		String[][] ret = null;
		// A salesID of "ERROR" skips the sales lookup, leaving ret null so the else branch writes
		// the error seller and branch.
		if (policy.get("salesID").compareTo("ERROR") != 0)  {
			ret = saleWork.getSales("", "805", policy.get("salesID") );
		System.out.println("STER = " + ret.length);
		}
		if (ret != null &&  ret.length > 0) { 
			if (dis.equal(policy.get("salesID"))) {
			String bCode = dis.get("parentStrID");
System.out.println(" Bcode - " + bCode);
				dis.start(3);
				// The seller ID drops the first character of employeeID.
				String sCode = dis.get("employeeID").substring(1);
				if (disem.equal(bankCode+BankAssure.dsEmpID(bankCode,dis.get("employeeID")))
						&& disem.get("businessGrp").charAt(0) == 'S') {
					by.set("Dept_Code", disem.get("SMEcode"));
		// Dept_Name comes from the distributor whose key is "B025" plus the SME code plus "V", and
		// is set only for group 'S' employees.
		if (dis.equal("B025"+disem.get("SMEcode")+"V")) {
					by.set("Dept_Name", dis.get("firstName").trim() +
							dis.get("lastName").trim());
				}
			}

				by.set("Seller_ID", sCode); 
					by.set("Seller_Name", disem.get("firstName"));
					by.set("Seller_Surname", disem.get("lastName"));

	
		
				by.set("Br_ID", ret[1][0].substring(6, 6 + 3)); 
System.out.println("BR_ID _ "+by.get("Br_ID"));
				if (bb.equal(bankCode + by.get("Br_ID"))) {
System.out.println("BR_ID _1 "+bb.get("managerID"));
					by.set("Branch", bb.get("bankBranchName").trim());

					by.set("BM_ID", bb.get("managerID"));
					if (disem.equal(bankCode+"0"+bb.get("managerID"))) {
						by.set("BM_Name", disem.get("firstName"));
						by.set("BM_Surname", disem.get("lastName"));
					}
					by.set("BM_Inc_Rate", 
							"0.00");
					by.set("BM_Inc_Amt", 
								"0.00");
				}
			
				// Walks two levels up from the seller: its parent bCode, then that node's parent
				// dCode, whose structure ID gives Region and whose employee is the RM.
				if (dis.equal(bCode)) {
					String dCode = dis.get("parentStrID");
System.out.println(" DCode - " + dCode);
					if (dis.equal(dCode)) {
						by.set("Region", dis.get("strID").substring(5, 9));
						by.set("RM_ID", dis.get("employeeID").substring(1));

						if (disem.equal(bankCode + BankAssure.dsEmpID(bankCode, dis.get("employeeID")))) {
							by.set("RM_Name", disem.get("firstName"));
							by.set("RM_Surname", disem.get("lastName"));
						}
					}
				}
				// dis is switched to key 3 above and restored to key 0 here, because later lookups
				// by originSalesID rely on key 0.
				dis.start(0);
				by.set("RM_Inc_Rate",  "0.00");
				by.set("RM_Inc_Amt", 
							"0.00");
			}
		} else {
			by.set("Seller_ID", errorEmp); 
			by.set("Br_ID", errorBranch);  
			by.set("BM_Inc_Rate", "0.00");
			by.set("BM_Inc_Amt", "0.00");
			by.set("RM_Inc_Rate",  "0.00");
			by.set("RM_Inc_Amt",  "0.00");

		}
		by.set("Product_Code", policy.get("planCode"));
		by.set("TPolicy_No", policy.get("tempPolicyNo"));
		if (rp.equal(policy.get("tempPolicyNo"))) {
System.out.println("RS - "+policy.get("tempPolicyNo")+" "+rp.get("policyNo"));
			by.set("Policy_No", rp.get("policyNo"));
		}
		// A two-character status such as "PD" is kept whole; longer ones keep only the first
		// letter, and an empty status gives "".
		if (status.length() == 2)
			by.set("Status", status);
			else
			by.set("Status", status.substring(0, (status.length() == 0)?0:1));
		String yy = M.addnum(policy.get("effectiveDate").substring(0, 4), plan.endowmentYear(insure.get("age")))+
								policy.get("effectiveDate").substring(4);
		by.set("Status_Code", "  ");
System.out.println("RS-1 "+status);
		// Each status letter takes Status_Date from a different history date; an empty status
		// would throw here on charAt(0).
		switch (status.charAt(0)) {	
		case 'A' :
			if (yyyymmdd.startsWith("255503") && 
						policy.get("tempPolicyNo").compareTo("VK010392") ==0) {
					by.set("Status_Date", c_eraDate(histRec.get("returnDate") ));
					if (code.trim().length() > 0)
						by.set("Status_Code", code.substring(0, 2));
					break;

			}
			// With no code, the later of policy payDate and history paymentDate decides: payDate
			// when it compares greater, otherwise issueDate.
			if (code.trim().length() == 0) 	
				if (M.cmps(policy.get("payDate"),histRec.get("paymentDate")) > 0)
					by.set("Status_Date",  c_eraDate(policy.get("payDate")));
				else {
					by.set("Status_Date",  c_eraDate((histRec.get("issueDate"))));
					}
					else {
						// With a code, cancelDate wins, then returnDate, then issueDate, and the
						// first two characters of code become Status_Code.
						if (!M.itis(histRec.get("cancelDate"), '0')) {
							by.set("Status_Date",  c_eraDate((histRec.get("cancelDate"))));
							by.set("Status_Code", code.substring(0, 2));
						} else {
							if (!M.itis(histRec.get("returnDate"), '0')) 
							by.set("Status_Date",  c_eraDate((histRec.get("returnDate"))));
							else
								by.set("Status_Date",  c_eraDate((histRec.get("issueDate"))));

							by.set("Status_Code", code.substring(0, 2));
						}
					}
						break;
		case 'S' :
			by.set("Status_Date",  c_eraDate((histRec.get("submitApp"))));
 			break;
 		case 'D' :
		case 'L' :
			by.set("Status_Date",  c_eraDate((histRec.get("queueDate"))));
 			break;
		case 'R' :
			if (rffile.equal(policy.get("applicationNo")))
				by.set("Status_Date", c_eraDate((histRec.get("cancelDate"))));
				break;
		}
System.out.println("RS-1-2");
 		// Two-letter statuses PD and PR override the date chosen by the switch with deliverDate or
 		// returnDate.
 		if (status.compareTo("PD") == 0) 
			by.set("Status_Date", c_eraDate((histRec.get("deliverDate"))));
		if (status.compareTo("PR") == 0) 
			by.set("Status_Date", c_eraDate((histRec.get("returnDate"))));
System.out.println("RS-2");
		by.set("Insured_First_Name", insure.get("firstName"));
		by.set("Insured_Last_Name", insure.get("lastName"));
		by.set("DOB", c_eraDate((insure.get("birthDate"))));
		by.set("Gender", insure.get("sex"));
		by.set("Mode_Of_Payment", bayMode(policy.get("mode")));
		// Defaults to "1"; when the master policy exists, getPayTime computes the current
		// installment and it is used only if it exceeds firstPay.
		String CurrentTime = "1"; 
System.out.println("CurrentTime - " + CurrentTime + " " +policy.get("userID"));
		if (omst.equal(policy.get("policyNo"))) {
			CurrentTime = getPayTime(omst.get("mode"), 
				omst.get("payPeriod"));
System.out.println("Current_Time - " + CurrentTime + " " +policy.get("firstPay"));
			if (M.ctoi(CurrentTime) > M.ctoi(policy.get("firstPay")))
			 by.set("Time_Mode_of_Pmt", CurrentTime); 	
			else 
				by.set("Time_Mode_of_Pmt", policy.get("firstPay").substring(1));
		} else
			by.set("Time_Mode_of_Pmt", policy.get("firstPay").substring(1));
		by.set("Payment_Method", "CSH");
		// Payment method defaults to cash unless a billing row exists, whose txCode replaces it.
		if (bill.equal(policy.get("tempPolicyNo"))) {
				
			by.set("Payment_Method",  bill.get("txCode"));
		}
 		// Sum insured stays 0.00 unless a rider row or one of the per-policy amounts below
 		// applies; later checks overwrite earlier ones.
 		String sumInsur = "0.00";
		if (nbr.equal(policy.get("tempPolicyNo") + M.stou("\u00aa\u00c7  ")))
		{
			if ((policy.get("tempPolicyNo").compareTo("VK003588") == 0
					&& code.length() == 3))
				nbr.set("sum", "000655351");
				 
			sumInsur = M.multiply(nbr.get("sum"), "1", 2);
		}
		if (nbr.equal(policy.get("tempPolicyNo") + M.stou("\u00aa\u00c7  ")) 
				)
		{
			if ((policy.get("tempPolicyNo").compareTo("VK003329") == 0
					&& code.length() == 3))
				nbr.set("sum", "002186500");
				 
			sumInsur = M.multiply(nbr.get("sum"), "1", 2);
		}
		if (policy.get("planCode").compareTo("ML23") == 0 &&
				nbr.equal(policy.get("tempPolicyNo")+M.stou("\u00cd\u00cd\u00cd"))) {
			sumInsur = M.multiply(nbr.get("sum"), "1", 2);
		}
		if ((policy.get("tempPolicyNo").compareTo("VK004875") == 0))
			if (code.trim().length() == 2)
				sumInsur = M.multiply("000100000", "1", 2);
			else
				sumInsur = M.multiply("000026131", "1", 2);
		if ((policy.get("tempPolicyNo").compareTo("VK005126") == 0))
			if (code.trim().length() == 2)
				sumInsur = M.multiply("000100000", "1", 2);
			else
				sumInsur = M.multiply("000030151", "1", 2);
System.out.println("Cont 2 ");
		by.set("Sum_Insured", sumInsur);
		by.set("Gross_Prem", "0.00");
		by.set("Net_Prem", M.divide(policy.get("totalPremium"), 
						policy.get("firstPay"), 2));
System.out.println("Cont 3 ");
		saleWork.getSales("", "805", policy.get("originSalesID") );
		dis.start(0);
		if (dis.equal(policy.get("originSalesID"))) {
System.out.println("LEADER - "+dis.get("employeeID"));
			String sCode = dis.get("employeeID").substring(1);
			if (disem.equal(bankCode +
					BankAssure.dsEmpID(bankCode, dis.get("employeeID") )))
				{
System.out.println("LEADER - 1 "+disem.get("SMEcode"));
					by.set("Lead_ID", sCode); 
					by.set("Lead_Name", disem.get("firstName"));
					by.set("Lead_Surname", disem.get("lastName"));
				}
		}
System.out.println("Hello world - "+policy.get("policyNo")+" "+
				policy.get("policyDate")+" "+yyyymmdd);
		// Commission and incentive are computed only for statuses starting with 'A' or 'F'; other
		// statuses leave those fields as reset.
		if (status.charAt(0) == 'A' || status.charAt(0) == 'F'
					) {
				
		String rate = BankAssure.commissionRate(
					policy.get("planCode"), "1", "1");

				
		// Commission uses premium per installment rounded to whole units, while Net_Prem keeps two
		// decimals.
		String comm = M.multiply(
						M.divide(policy.get("totalPremium"),	
						policy.get("firstPay"), 0), rate, 2);
System.out.println("R A T E = " + rate +
					" comm - " + comm + " "+
				policy.get("totalPremium") + " Each = " +
					M.divide(policy.get("totalPremium"),	
					policy.get("firstPay"), 0));
					// A two-character code negates both Comm and Net_Prem, so reversals subtract
					// from the apvPrm running total.
					if (code.trim().length() == 2) {
						by.set("Comm", M.multiply(comm, "-1", 2));
						by.set("Net_Prem", 
								M.multiply(by.get("Net_Prem"), "-1", 2));
					}
					else 
						by.set("Comm", comm);
				// VAT is the VAT-inclusive share at 7/107: Comm 107.00 gives VAT 7.00, WHT (107.00
				// − 7.00) × 0.03 = 3.00, Comm_Net 104.00, and Comm_Net_Excl_VAT 97.00.
				String vat = M.divide( 	M.multiply(by.get("Comm"), "7", 0),
						"107", 2);
				by.set("Comm_VAT", vat);
					
				String vv = M.multiply(M.subnum( by.get("Comm"), vat,  4), 
							"0.03", 2);
				by.set("Comm_WHT", vv);
				String cc = M.subnum(by.get("Comm"), vv, 2);
				by.set("Comm_Net", cc);
				by.set("Comm_Net_Excl_VAT", M.subnum(cc, vat, 2));
				System.out.println("Commm = " + by.get("Comm") + " " +
					by.get("Comm_VAT") + " " + by.get("Comm_WHT")+ " " + by.get("Comm_Net"));
				// Incentive follows the same VAT and 3% withholding steps on Net_Prem times the
				// distribution rate; Pmt_to_BAY is Comm_Net plus Inc_Net.
				String Inc = M.multiply(by.get("Net_Prem"), 
						BankAssure.distributionRate(
						policy.get("planCode"), 
						"1", "1"), 2);
				by.set("Inc", Inc);
				String vatT = M.divide( 	M.multiply(by.get("Inc"), "7", 0),
						"107", 2);
				by.set("Inc_VAT", vatT);
				by.set("Inc_WHT", M.multiply(M.subnum(by.get("Inc"),
						vatT), "0.03", 2));
				by.set("Inc_Net", M.subnum(by.get("Inc"), by.get("Inc_WHT"), 2));
				by.set("Inc_Net_Excl_VAT", M.subnum(by.get("Inc_Net") ,by.get("Inc_VAT"), 2));
				by.set("Pmt_to_BAY", M.addnum(by.get("Comm_Net"), by.get("Inc_Net"), 2));
				System.out.println("INC = " + by.get("Inc") + " " +
					by.get("Inc_VAT") + " " + by.get("Inc_WHT") + " " +	by.get("Inc_Net"));
				System.out.println("pmt_to_BAY- "+ by.get("Pmt_to_BAY"));
		
				by.set("Lead_Inc_Rate","0.00" );
				by.set("Lead_Inc_Amt", "0.00");
				by.set("Seller_Inc_Rate","0.00" );
				by.set("Seller_Inc_Amt", "0.00");
				by.set("DM_Inc_Rate", "0.00");
			by.set("DM_Inc_Amt", "0.00");

			String total = M.addnum(M.addnum(by.get("Seller_Inc_Amt"), 
					by.get("Lead_Inc_Amt"), 2), 
					M.addnum(M.addnum(by.get("BM_Inc_Amt"),
					by.get("DM_Inc_Amt"), 2), by.get("RM_Inc_Amt"), 2), 2);
			by.set("Total_Inc_Payout", "0.00");
System.out.println("Total_Inc_Payout  = " + total );

		// Retained_by_BAY is set only when the unrounded difference string is shorter than 11
		// characters; otherwise it stays as reset.
		if (M.subnum(by.get("Pmt_to_BAY"), by.get("Total_Inc_Payout")).length() < 11)
			by.set("Retained_by_BAY", M.subnum(by.get("Pmt_to_BAY"), by.get("Total_Inc_Payout"), 2));
// Accumulates Net_Prem after any negation, across every A or F record processed in this run.
apvPrm = M.addnum(apvPrm, by.get("Net_Prem"));
System.out.println("Total_Inc_Payout II = " + apvPrm);
		}							
 		if (!M.itis(histRec.get("signDate"), '0'))
			by.set("Application_Date", c_eraDate(histRec.get("signDate")));
		if (!M.itis(histRec.get("faxApp"), '0'))	
			by.set("Insurer_Received_Date", c_eraDate(
						histRec.get("faxApp")));	
			else
			by.set("Insurer_Received_Date", c_eraDate(
						histRec.get("submitApp")));	
	
			by.set("TAT", M.itoc(DateInfo.calDay(histRec.get("submitApp"), DateInfo.sysDate(), new byte[3], new byte[2])));
		// A status starting with 'P' and longer than two characters carries a yyyymmdd date after
		// its first letter, used as both Status_Date and the TAT end date.
		if (status.charAt(0) == 'P') {
			if (status.length() > 2)
					{ by.set("Status_Date", c_eraDate(status.substring(1))); 
					 by.set("TAT", M.itoc(DateInfo.calDay(histRec.get("submitApp"), status.substring(1), new byte[3], new byte[2])));
					  

					}
					else if (status.charAt(0) == 'D')
						by.set("TAT", M.itoc(DateInfo.calDay(histRec.get("issueDate"), histRec.get("deliverDate"), new byte[3], new byte[2])));
						else
						by.set("TAT", M.itoc(DateInfo.calDay(histRec.get("issueDate"), histRec.get("returnDate"), new byte[3], new byte[2])));

		} else {
		// TAT counts from faxApp when it is set (and faxApp is flagged "Y"), otherwise from
		// submitApp.
		String tat1 = histRec.get("submitApp");

		by.set("faxApp", "N");
		if (!M.itis(histRec.get("faxApp"), '0')) {
			tat1 = histRec.get("faxApp");
			by.set("faxApp", "Y");
		}

		
			// The end date depends on the status: issueDate for A, queueDate for D, and cancelDate
			// for R and F. S instead counts from signDate to submitApp.
			switch (status.charAt(0)) {	
			case 'A' :
				by.set("TAT", M.itoc(DateInfo.calDay( tat1, histRec.get("issueDate"), new byte[3], new byte[2])));
				  break;

	 		case 'D' :
				by.set("TAT", M.itoc(DateInfo.calDay( tat1, histRec.get("queueDate"), new byte[3], new byte[2])));
				break;
 			case 'R' :
			case 'F' :
				by.set("TAT", M.itoc(DateInfo.calDay( tat1, histRec.get("cancelDate"), new byte[3], new byte[2])));
 				break;
			case 'S' : 
				by.set("TAT", M.itoc(DateInfo.calDay( histRec.get("signDate"), histRec.get("submitApp"), new byte[3], new byte[2])));
				  break;
 				}
		}
		// For the L status, Approve_Date uses returnDate; otherwise issueDate. Without a
		// policyDate, issueDate is used only when both issueDate and faxApp are set, else the
		// field is blank.
		if (!M.itis(policy.get("payDate"), '0'))
		by.set("Payment_Date", c_eraDate(policy.get("payDate")));
		if (!M.itis(policy.get("policyDate"), '0')) 
			if (status.charAt(0) == 'L') {
				by.set("Approve_Date", c_eraDate(histRec.get("returnDate")));
			}
			else 
				if (!M.itis(histRec.get("faxApp"), '0')) 
						by.set("Approve_Date", c_eraDate((histRec.get("issueDate"))));
					else
						by.set("Approve_Date", c_eraDate(histRec.get("issueDate")));

		else
			if (!M.itis(histRec.get("issueDate"), '0') && 
					!M.itis(histRec.get("faxApp"), '0'))
			by.set("Approve_Date", c_eraDate(histRec.get("issueDate")));
			else
			by.set("Approve_Date", "");
		String[] fieldNames = by.layout().fieldName();
		int tm = M.ctoi(policy.get("firstPay"));
System.out.println("TIME = "+policy.get("firstPay"));

		// Writes one line per installment up to firstPay: firstPay "3" gives lines with
		// Time_Mode_of_Pmt 1, 2 and 3, and firstPay 0 writes nothing.
		for (int k = 1; k <= tm; k++) {
		String line = "";
System.out.println("tm  - "+k);
	by.set("Time_Mode_of_Pmt", M.itoc(k));
			// When CurrentTime exceeds firstPay, every line carries CurrentTime instead of the
			// loop counter.
			if (M.ctoi(CurrentTime) > M.ctoi(policy.get("firstPay")))
				by.set("Time_Mode_of_Pmt", CurrentTime); 	
			for (int i = 0; i < fieldNames.length; i++)
				line += ((i == 0)?"":"|")+
								by.get(fieldNames[i]).trim();
				fout.write(M.utos(line));
				fout.write(10);
		// Only status-A lines are copied to finance, and only when that file was opened.
		if (status.charAt(0) == 'A') {
       	if (finance != null) {
        			finance.write(M.utos(line));
        			finance.write(10);
        }
    }
 
		}
System.out.println("TOTAL APPROVE (include R?) ---- > " + apvPrm);
	}

	/**
	 * Derives the installment number from mode and payPeriod, whose first two digits are m and
	 * last two are n. Mode 0 with "0305" gives 12 × (3 − 1) + 5 = 29, returned as "29".
	 */
	String getPayTime(String mode, String payPeriod) {
		int i = M.ctoi(mode), max = 0;
		int m = M.ctoi(payPeriod.substring(0,2));
		int n = M.ctoi(payPeriod.substring(2,4));
		// Mode 1 returns m itself and mode 9 always returns "01"; any mode not listed leaves max
		// 0, so the result is n.
		switch (i) {
		case 0 :
			max = 12;
			break;
		case 1 :
			return M.setlen(M.itoc(m), 2);
		case 2 :
			max = 2;
			break;
		case 4 :
			max = 4;
			break;
		case 9 :
			return M.setlen(M.itoc(1), 2);
		}
		return M.setlen(M.itoc((max*(m-1))+ n), 2);
	}

	/**
	 * Maps the first character '1' through '4' to a type code; any other character gives "".
	 */
	String collateralType(String BANCT) {
	       
            switch (BANCT.charAt(0)) {
            case '1' :
                    return "ML";
            case '2' :
                    return "SME";
            case '3' :
                    return "OD";
	    case '4' :
            	    return "PL";
          default :
                    return "";
          }
    }
    /**
     * Uses the mode digit as an index: 0 gives "M", 1 "A", 2 "S", 3 "", and 4 "Q". Mode 9 is
     * checked first and also gives "A".
     */
    String bayMode(String mode) { 
	String[] bayMode = {"M", "A", "S", "", "Q"};
	if (mode.charAt(0) == '9') {
		return "A";
	}
        return bayMode[M.ctoi(mode)];
    }
	 
	/**
	 * Any exception from opening tables or writing files ends the run and only its message is
	 * printed.
	 */
	public static void main(String[] arg) {
		try {
			new ZCreateFileForAudit();
		} catch (Exception err) {
			System.out.println("Error - " + err.getMessage());
		}
	}
}
