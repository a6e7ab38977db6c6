/*
 * Builds a pipe-separated audit report of bank-channel applications submitted up to a given end
 * date. For each bank code, process walks the bank movement file and joins each movement to its
 * branch application, underwriting application and yearly memo book. It then passes the case to
 * unApprove, MRTAPlan or OLPlan, which read these shared record fields and add one row per policy
 * and application number to a keyed temporary file. callProcess then reads that file in key order
 * and writes it to one or more files under /tmp. The handlers are only valid right after process
 * has positioned the shared records.
 */
import insure.PlanType;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;

import rte.bl.branch.TempMasicFile;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 *  BOD AUDIT POLICY FILE REPORT
 */
public class ZRteAuditBODReport
{
	Mrecord bmmt;
	Mrecord nbap;
	Mrecord empl;
	Mrecord bkbr;
	Mrecord ordm;
	Mrecord cert;
	Mrecord appl;
	Mrecord dsub;
	Mrecord ubk1;
	Mrecord book;
	Mrecord regf;
	Mrecord name;

	TempMasicFile temp = null;

	/**
	 * Banks are processed in this order, and each code is the starting key for one scan of bmmt.
	 */
	String[] bCode = { BankAssure.KK,BankAssure.TCRB,BankAssure.TISCO,BankAssure.CIMB,BankAssure.BAY };
	String[] dsfile = null;
	FileOutputStream fout;
	ZRteAuditBODReport(String endDate) throws Exception
	{
		callProcess(endDate);
	}
	public static void main(String[] args) throws Exception
	{
		// The constructor does all the work, so creating the object runs the whole report for this
		// end date.
		new ZRteAuditBODReport("25560630");
	}
	String callProcess(String endDate) throws Exception
	{
		System.out.println("ZRteAuditBODReport processing... endDate:"+endDate);
		String[] labels={"insuredName","insuredAge","policyNo","applicationNo","planCode","sum","premium","effectiveDate", "submitDate(App)","submitDate(fax)","issueDate","faxApp","memoDate","refer Med Underwrite Date","status","underwriter"};
		// Each width pairs with the label at the same index, so the two arrays must keep the same
		// length and order.
		int[] sizes={100,2,8,9,4,11,11,8,8,8,8,8,8,8,1,100};

		temp = new TempMasicFile("rptsalesco",labels,sizes);
		// policyNo followed by applicationNo forms the key; the handlers look up this same
		// concatenation to skip a pair already stored.
		temp.keyField(false ,true , new String[] {"policyNo","applicationNo"});
		temp.buildTemp();

		bmmt = CFile.opens("bankmovement@adc");
		nbap = CFile.opens("nbapplication@cbranch");
		empl = CFile.opens("employee@cunderwrite");
		bkbr = CFile.opens("bankbranch@adc");
		ordm = CFile.opens("ordmast@mstpolicy");
		cert = CFile.opens("cert@mortgage");
		name = CFile.opens("name@mstperson");
		regf = CFile.opens("region_forwardapp@cunderwrite");

		// regf and bmmt are set to key 1 once here, and later lookups in process and the handlers
		// rely on that key.
		if(!regf.start(1))
			throw new Exception("cannot start key 1 file " + regf.name() + " Error:" + regf.lastError());

		if(!bmmt.start(1))
			throw new Exception("cannot start key 1 file " + bmmt.name() + " Error:" + bmmt.lastError());

		for(int i = 0; i < bCode.length; i++)
			process(bCode[i],endDate);

		if(temp.fileSize() == 0)
			System.out.println("No data for export");

		String fileNo="1";
		int rowCount=0;
		String row="";
		String[] columns=temp.layout().fieldName();
		for(boolean found=temp.first();found;found=temp.next()){
			// The first row of each output file opens the file and writes the column names; the
			// header also increments rowCount, so rowCount counts lines, not data rows.
			if(rowCount==0){
				fout = new FileOutputStream("/tmp/BOD_Audit_Report"+fileNo+".xls");
				String header="";
				for(int col=0;col<columns.length;col++){
					header+=columns[col]+ "|";
				}
				fout.write(M.utos(header+"\n"));
				rowCount++;
			}

			for(int col=0;col<columns.length;col++){
				// Columns whose names contain Date or App, such as faxApp, are reformatted as
				// dates. The test is case sensitive, so applicationNo reaches the No branch and is
				// written as stored.
				if(columns[col].indexOf("Date")>=0||columns[col].indexOf("App")>=0){
					row+=DateInfo.formatDate(1,temp.get(columns[col]))+ "|";
				}else if (columns[col].indexOf("No")>=0){
					row+=temp.get(columns[col])+ "|";
				}else if(M.numeric(temp.get(columns[col]))){
					row+=M.edits(temp.get(columns[col])) + "|";
				}else{
					row+=temp.get(columns[col])+ "|";
				}
			}
			fout.write(M.utos(row+"\n"));
			row="";
			rowCount++;
			// start a new output file after 65000 rows
			if(rowCount>65000){
				fout.close();
				rowCount=0;
				fileNo=M.inc(fileNo);
			}
		}
		// fout stays null when the temporary file is empty, since no row ever opened a file.
		if(fout!=null)
			fout.close();
		return temp.name();
	}
	/**
	 * Scans movements for one bank, starting at the first key at or above bankCode. The scan stops
	 * at the first record with another bank code or with a submitApp that compares greater than
	 * endDate.
	 */
	void process(String bankCode,String endDate) throws Exception
	{
		for(boolean found = bmmt.equalGreat(bankCode);found && bmmt.get("bankCode").compareTo(bankCode) == 0 && M.cmps(bmmt.get("submitApp"), endDate) <= 0;found = bmmt.next())
		{
			// Movements without a submit date are skipped; the second test alone, on submitApp,
			// already covers every case the first one catches.
			if((M.itis(bmmt.get("submitApp") , '0') && M.itis(bmmt.get("issueDate") , '0')&& M.itis(bmmt.get("faxApp") , '0')))
				continue;
			if(M.itis(bmmt.get("submitApp") , '0'))
				continue;
			// Only movements that have a branch application, found by tempPolicyNo, and that carry
			// a policy or application number go on.
			if(!nbap.equal(bmmt.get("tempPolicyNo")))
				continue;
			if(M.itis(nbap.get("policyNo") , '0') && M.itis(nbap.get("applicationNo") , '0'))
				continue;
			// The underwriting application file is chosen by the application's yymm and reopened
			// for every movement.
			appl = CFile.opens("appln" + nbap.get("yymm") + "@cunderwrite");
			if(!appl.equal(nbap.get("applicationNo")))
				continue;
			// The memo book file is named by the year built from yymm's first two digits. Each
			// handler repeats this test before reading ubk1, so it depends on ubk1 being opened
			// here for the current record.
			if(M.cmps("25" + nbap.get("yymm").substring(0,2) + "0101",DateInfo.sysDate()) <= 0 && !M.itis(nbap.get("yymm"),'0'))
			{
				ubk1 = CFile.opens("ubook25" + nbap.get("yymm").substring(0,2) + "@cunderwrite");
				if(!ubk1.start(1))
					throw new Exception("cannot start key 1 file " + ubk1.name() + " Error:" + ubk1.lastError());
			}
			// A movement with no issue date goes to unApprove; issued cases go to MRTAPlan
			// (certificate file) or OLPlan (policy master), depending on the plan.
			if(M.itis(bmmt.get("issueDate") , '0'))
				unApprove();
			else if(PlanType.isBankMRTA(nbap.get("planCode")))
				MRTAPlan();
			else
			 	OLPlan();
		}
	}
	/**
	 * Adds a row for a case not yet issued, taking name, age, sum and premium from the
	 * underwriting application and zero-filling both issue dates.
	 */
	void unApprove() throws Exception
	{
		if(temp.equal(nbap.get("policyNo") + nbap.get("applicationNo")))
		{
			System.out.println("temp file found policyNo:" + nbap.get("policyNo") + " applicationNo:" + nbap.get("applicationNo"));
			return;
		}
		// Fills the buffer with spaces so that no field from the previous row carries over.
		temp.set(' ');
		temp.set("insuredName",appl.get("firstName") + " " + appl.get("lastName"));
		temp.set("insuredAge",appl.get("insureAge"));
		temp.set("policyNo",nbap.get("policyNo"));
		temp.set("applicationNo",nbap.get("applicationNo"));
		temp.set("planCode",nbap.get("planCode"));
		temp.set("sum",appl.get("lifeSum"));
		temp.set("premium",appl.get("lifePremium"));
		temp.set("effectiveDate",nbap.get("effectiveDate"));
		temp.set("submitDate(App)",bmmt.get("submitApp"));
		temp.set("submitDate(fax)",bmmt.get("faxApp"));
		temp.set("issueDate","00000000");
		temp.set("faxApp","00000000");
		if(M.cmps("25" + nbap.get("yymm").substring(0,2) + "0101",DateInfo.sysDate()) <= 0 && !M.itis(nbap.get("yymm"),'0'))
		{
			if(!ubk1.equal(nbap.get("applicationNo")))
				temp.set("memoDate","00000000");
			else
				temp.set("memoDate",ubk1.get("sendDate"));
		}
		else
			temp.set("memoDate","00000000");
		// The referral date is the book send date, found through the forwarding register (branch
		// plus tempPolicyNo) and then the yearly book at key branch + " H " + bookNo; a miss at
		// either step gives zeros.
		if(!regf.equal(nbap.get("caseOwnerBranch") + nbap.get("tempPolicyNo")))
			temp.set("refer Med Underwrite Date","00000000");
		else
		{
			book = CFile.opens("book" + regf.get("yyyy") + "@cbranch");
			if(!book.equal(nbap.get("caseOwnerBranch") + " H " + regf.get("bookNo")))
				temp.set("refer Med Underwrite Date","00000000");
			else
				temp.set("refer Med Underwrite Date",book.get("sendDate"));
		}
		temp.set("status",appl.get("status"));
		// The underwriter name is left blank when the employee code is not found.
		if(!empl.equal(appl.get("underwriter")))
			temp.set("underwriter" , " ");
		else
			temp.set("underwriter",empl.get("firstName") + " " + empl.get("lastName"));
		// A failed insert aborts the whole run.
		if(!temp.insert())
			throw new Exception("cannot insert to tempfile Error:" + temp.lastError());
	}
	/**
	 * Adds a row for an issued ordinary policy; a case without a policy master record is dropped
	 * without a message.
	 */
	void OLPlan() throws Exception {
		if(!ordm.equal(nbap.get("policyNo")))
			return;
		if(temp.equal(nbap.get("policyNo") + nbap.get("applicationNo")))
			return;
		temp.set(' ');
		if(!name.equal(ordm.get("nameID")))
			temp.set("insuredName"," ");
		else
			temp.set("insuredName",name.get("firstName") + " " + name.get("lastName"));
		temp.set("insuredAge",ordm.get("insuredAge"));
		temp.set("policyNo",nbap.get("policyNo"));
		temp.set("applicationNo",nbap.get("applicationNo"));
		temp.set("planCode",nbap.get("planCode"));
		temp.set("sum",ordm.get("sum"));
		temp.set("premium",ordm.get("lifePremium"));
		temp.set("effectiveDate",nbap.get("effectiveDate"));
		temp.set("submitDate(App)",bmmt.get("submitApp"));
		temp.set("submitDate(fax)",bmmt.get("faxApp"));
		// faxApp always gets the movement issue date, and issueDate gets it only when it equals
		// the policy date. For example, movement date A and policy date B give issueDate B and
		// faxApp A.
		if(M.cmps(bmmt.get("issueDate"),nbap.get("policyDate")) == 0)
		{
			temp.set("issueDate",bmmt.get("issueDate"));
			temp.set("faxApp",bmmt.get("issueDate"));
		}
		else
        {
			temp.set("issueDate",nbap.get("policyDate"));
			temp.set("faxApp",bmmt.get("issueDate"));
		}
		if(M.cmps("25" + nbap.get("yymm").substring(0,2) + "0101",DateInfo.sysDate()) <= 0 && !M.itis(nbap.get("yymm"),'0'))
		{
			if(!ubk1.equal(nbap.get("applicationNo")))
				temp.set("memoDate","00000000");
			else
				temp.set("memoDate",ubk1.get("sendDate"));
		}
		else
			temp.set("memoDate","00000000");
		System.out.println("bankbranch:" + nbap.get("caseOwnerBranch") + " tempPolicyNo:" + nbap.get("tempPolicyNo"));
		if(!regf.equal(nbap.get("caseOwnerBranch") + nbap.get("tempPolicyNo")))
		{
			System.out.println(regf.name() + " unfound bankbrnch:" + nbap.get("caseOwnerBranch") + " tempPolicyNo:" + nbap.get("tempPolicyNo"));
			temp.set("refer Med Underwrite Date","00000000");
		}
		else
		{
			book = CFile.opens("book" + regf.get("yyyy") + "@cbranch");
			System.out.println(book.name()+"key "+(nbap.get("caseOwnerBranch") + " H " + regf.get("bookNo")));
			if(!book.equal(nbap.get("caseOwnerBranch") + " H " + regf.get("bookNo")))
			{
				System.out.println(book.name() + " unfound bankbrnch:" + nbap.get("caseOwnerBranch") +"H bookNo:" + regf.get("bookNo"));
				temp.set("refer Med Underwrite Date","00000000");
			}
			else
				temp.set("refer Med Underwrite Date",book.get("sendDate"));
		}
		// Here the status comes from the policy master, while unApprove reads it from the
		// application and MRTAPlan uses a fixed value.
		temp.set("status",ordm.get("policyStatus1"));
		// The underwriter still comes from the underwriting application opened by process.
		if(!empl.equal(appl.get("underwriter")))
			temp.set("underwriter"," ");
		else
			temp.set("underwriter",empl.get("firstName") + " " + empl.get("lastName"));
		if(!temp.insert())
			throw new Exception("cannot insert to tempfile Error:" + temp.lastError());
	}
	/**
	 * Adds a row for an issued bank MRTA case, with insured data from the certificate keyed by
	 * planCode plus policyNo; a missing certificate is logged and the case skipped.
	 */
	void MRTAPlan() throws Exception {
		if(!cert.equal(nbap.get("planCode")+nbap.get("policyNo"))){
			System.out.println(cert.name()+" not found policyNo:"+nbap.get("planCode")+" certNo:"+nbap.get("policyNo"));
			return;
		}

		if(temp.equal(nbap.get("policyNo") + nbap.get("applicationNo")))
		{
			System.out.println("temp file found policyNo:" + nbap.get("policyNo"));
			return;
		}
		temp.set(' ');
		if(!name.equal(cert.get("nameID")))
			temp.set("insuredName"," ");
		else
			temp.set("insuredName",name.get("firstName") + " " + name.get("lastName"));
		temp.set("insuredAge",cert.get("age"));
		temp.set("policyNo",nbap.get("policyNo"));
		temp.set("applicationNo",nbap.get("applicationNo"));
		temp.set("planCode",nbap.get("planCode"));
		temp.set("sum",cert.get("lifeSum"));
		temp.set("premium",cert.get("lifePremium"));
		temp.set("effectiveDate",nbap.get("effectiveDate"));
		temp.set("submitDate(App)",bmmt.get("submitApp"));
		temp.set("submitDate(fax)",bmmt.get("faxApp"));
		if(M.cmps(bmmt.get("issueDate"),nbap.get("policyDate")) == 0)
		{
			temp.set("issueDate",bmmt.get("issueDate"));
			temp.set("faxApp",bmmt.get("issueDate"));
		}
		else
        {
			temp.set("issueDate",nbap.get("policyDate"));
			temp.set("faxApp",bmmt.get("issueDate"));
		}
		if(M.cmps("25" + nbap.get("yymm").substring(0,2) + "0101",DateInfo.sysDate()) <= 0 && !M.itis(nbap.get("yymm"),'0'))
		{
			if(!ubk1.equal(nbap.get("applicationNo")))
				temp.set("memoDate","00000000");
			else
				temp.set("memoDate",ubk1.get("sendDate"));
		}
		else
			temp.set("memoDate","00000000");
		if(!regf.equal(nbap.get("caseOwnerBranch") + nbap.get("tempPolicyNo")))
			temp.set("refer Med Underwrite Date","00000000");
		else
		{
			book = CFile.opens("book" + regf.get("yyyy") + "@cbranch");
			if(!book.equal(nbap.get("caseOwnerBranch") + " H " + regf.get("bookNo")))
				temp.set("refer Med Underwrite Date","00000000");
			else
				temp.set("refer Med Underwrite Date",book.get("sendDate"));
		}
		temp.set("status","I");
		if(!empl.equal(appl.get("underwriter")))
			temp.set("underwriter"," ");
		else
			temp.set("underwriter",empl.get("firstName") + " " + empl.get("lastName"));
		if(!temp.insert())
			throw new Exception("cannot insert to tempfile Error:" + temp.lastError());
	}
}
