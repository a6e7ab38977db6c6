/*
 * Records an approved cancellation and writes a refuse record for it, all inside the constructor.
 * Status "C" only gathers premium, submit number, temporary policy number and agent from the
 * branch and underwriting application files. Any other status needs the free-look and
 * bank-underwriting rows; it updates the policy master, deletes the bank row, adds a job step and
 * a book entry, and starts the refund through InitTrans. Both paths then read the insured's name
 * and sales unit, insert the refuse row and stamp the bank movement. Runs whose status is not "C"
 * also add a remark.
 */
import insure.PlanType;

import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.bl.adc.refund.InitTrans;
import rte.bl.underwrite.book.BookNumber;
import rte.bl.underwrite.book.RefuseNumber;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BookID;
import utility.underwrite.ProcessID;
import utility.underwrite.ProcessText;

public class ZRteApproveFLP {

	/**
	 * pr holds employee ID, application ID, status, teller branch and agent code in that order;
	 * for status "C" the agent may be replaced below.
	 */
	public ZRteApproveFLP(String[] pr) throws Exception {
		String empID = pr[0];
		String appID = pr[1];
		String status = pr[2];
		String tlBranch = pr[3];
		String agent = pr[4];
		System.out.println("-------- RteApproveFLP --------");
      	System.out.println("empID="+empID);
      	System.out.println("appID="+appID);
      	System.out.println("status="+status);
      	System.out.println("tlBranch="+tlBranch);

      	Mrecord master = CFile.opens("ordmast@mstpolicy");
      	Mrecord flp = CFile.opens("freelook@cunderwrite");
      	Mrecord job = CFile.opens("job0000@cunderwrite");
      	CFile.opens("refuse@cunderwrite");
      	Mrecord bank = CFile.opens("bankunderwrt@adc");
      	Mrecord name = CFile.opens("name@mstperson");
    	Mrecord appln  = CFile.opens("appln0000@cunderwrite");
    	Mrecord refuse  = CFile.opens("refuse@cunderwrite");
      	Mrecord bankMovement  = CFile.opens("bankmovement@adc");
      	
    	Mrecord nbApplication  = CFile.opens("nbapplication@cbranch");
    	String totalPremium = "0";
    	String fullBookNo ="";
    	String newApplicationNo = appID;
    	String nbYYYYMMDD = DateInfo.sysDate();
    	String seqNo="00";
    	String tempPolicyNo="";
    	String bookNoTmp = "";
    	String submitNo = "000000000000";
    	String tempRPNo = "";
		// The loop tries ord and then ind; when neither matches, master is left on the ind file.
		if(status.charAt(0) == 'C'){
			String[] prefix = {"ord","ind"};
			for(int i=0;i<prefix.length;i++){
				master = CFile.opens(prefix[i]+"mast@mstpolicy");
				if(master.equal(newApplicationNo)) 	break;
			}
			// Without a matching nbapplication row, totalPremium stays "0" and submitNo stays all
			// zeros. Otherwise the agent becomes the first three characters of the underwriting
			// agent.
			if(!nbApplication.start(3))	throw new Exception(M.stou("can not start key 3 nbapplication@cbranch"));
			if(nbApplication.equal(appID)){
				totalPremium = nbApplication.get("totalPremium");
				newApplicationNo ="C"+ nbApplication.get("applicationNo");			
				Mrecord appln2 = CFile.opens("appln"+nbApplication.get("yymm")+"@cunderwrite");
				if(appln2.equal(nbApplication.get("applicationNo"))) {
					submitNo = appln2.get("submitNo");
					tempPolicyNo = appln2.get("tempPolicyNo");
					agent = appln2.get("agent").substring(0,3);
				}
				appln2.close();
			}
		}else{
			// The free-look, master, refuse and refund calls drop the first character of appID
			// ("K70033455" becomes "70033455"), while the bank, job, appln and ubook keys use the
			// full appID.
			if(!flp.equal(appID.substring(1)))
				throw new Exception(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5")+" Free Look");

	      	if(!bank.equal(empID+appID))
				throw new Exception(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00e3\u00b9 bankunderwrt"));

			/*
			 * update master
			 */
			String[] prefix = {"ord","ind"};
			for(int i=0;i<prefix.length;i++){
				master = CFile.opens(prefix[i]+"mast@mstpolicy");
				if(!master.equal(appID.substring(1)))
					continue;
				// Only the first master file that holds the policy is updated, with the status,
				// today's date and "5" as the second status.
				master.set("policyStatus1",		status);
				master.set("policyStatusDate1",	DateInfo.sysDate());
				master.set("policyStatus2",		"5");
				if(!master.update())		
					throw new Exception(M.stou("Error : update "+prefix[i]+"mast@mstpolicy"));
				break;
			}
   	
      		if(!bank.delete())
      			throw new Exception("Error : delete bankunderwrt@adc");

	      	System.out.println("-------- bank.delete ok");

	      	System.out.println("-------- update.master ok");

			totalPremium = flp.get("premium");
			bookNoTmp = BookNumber.getBookNumber();
			tempRPNo = flp.get("rpNo");
		
			// Keeps the seqNo of the last job row for this application reached from where great
			// positions; with no rows it stays "00", and the new job gets the next number.
			boolean iok = job.great(appID);
			while(iok){
				if(!job.get("applicationNo").equals(appID)) break;
				seqNo = job.get("seqNo");
				iok = job.next();
			}
			
			System.out.println("flp 5     seqNo = "+ seqNo);

	   		job.set(' ');
			job.set("applicationNo",		appID);
			job.set("seqNo",				M.inc(seqNo));
			// '#' marks a free-look cancellation; every other status here counts as cancellation
			// by purpose.
			if(status.charAt(0) == '#')
				job.set("processNo",			ProcessID.CANCEL_POLICY_FREELOOK);
			else
				job.set("processNo",			ProcessID.CANCEL_POLICY_PURPOSE);
			
			job.set("sendDate",				nbYYYYMMDD);
			job.set("psReceiveDate",		"00000000");
			job.set("returnDate",			"00000000");
			job.set("remark",				bookNoTmp);
			job.set("reserve",				"");
			
			if(!job.insert())
				throw new Exception("Error : insert job0000@cunderwrite");
	      	System.out.println("-------- Insert job0000 OK ----------");
	      	
	      	
	    	if(appln.equal(appID)) {
	    		submitNo = appln.get("submitNo");
	    		tempPolicyNo = appln.get("tempPolicyNo");
	    	}

	      	// The book file is per year, named from the first four characters of today's date.
	      	Mrecord ubook = CFile.opens("cunderwrite","ubook"+nbYYYYMMDD.substring(0,4));
			ubook.set(' ');
			ubook.set("bookNo",				bookNoTmp);
			ubook.set("bookType",			BookID.BOD_APPROVE_FLP);
			ubook.set("letterNo",			"00000");
			ubook.set("rushyyyy",			"0000");
			ubook.set("rushBook",			"000000");
			ubook.set("section",			"2404");
			ubook.set("referenceNo",		appID);
			
			ubook.set("preName",			appln.get("preName"));
			ubook.set("firstName",			appln.get("firstName"));
			ubook.set("lastName",			appln.get("lastName"));
			
			ubook.set("sendDate",			nbYYYYMMDD);
			ubook.set("employeeID",			empID);
			ubook.set("insuredType",		"N");
			ubook.set("yymm",				"0000");
			ubook.set("receiveDate",	nbYYYYMMDD);
			ubook.set("jobNo",			"01");
			ubook.set("seqNo",			seqNo);
			ubook.set("status",			"S");
			ubook.set("branch",			tlBranch);
			ubook.set("portBranch",		tlBranch);
			if(!ubook.insert())
				throw new Exception("Error : insert ubook"+nbYYYYMMDD.substring(0, 4)+"@cunderwrite");
			
			System.out.println("-------- Insert ubook OK ----------");
	      	
			// Free-look refunds also pass the medical fee from the free-look row.
			if(status.compareTo("#")==0)
				InitTrans.freelook(empID, agent, appID.substring(1), flp.get("medicalFee"));
			else
				InitTrans.cancelPolicy(empID, agent, appID.substring(1));
			
			System.out.println("-------- Insert Refund OK ----------");
		}
		// Without the insured's name record nothing further is written.
		if(!name.equal(master.get("nameID")))
			throw new Exception(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00aa\u00d7\u00e8\u00cd")+master.get("nameID")+":name@mstperson");
		
		String newRefuseNo = RefuseNumber.getRefuseNumberForBank();
		String org_path = "";
		String org_name = "";
		String dpm_path = "";
		String dpm_name = "";
		Mrecord dist = Masic.opens("distributor@cunderwrite");
		// The seller's parentStrID gives the unit code (characters 1 to 8). Key 3 then finds that
		// parent, which supplies the unit name. The parent's own parentStrID gives the division
		// code, and the record it points to gives the division name.
		if(dist.equal(master.get("salesID"))) {
			org_path = dist.get("parentStrID").substring(1,9);
			dist.start(3);
			if(dist.equal(dist.get("parentStrID"))) {
				org_name = dist.get("preName").trim()+dist.get("firstName").trim()+" "+dist.get("lastName");
				dpm_path = dist.get("parentStrID").substring(1,9);	
				if(dist.equal(dist.get("parentStrID"))) {
					dpm_name = dist.get("preName")+dist.get("firstName")+" "+dist.get("lastName");
				}	
			}
		}
		String payCode = "";
		// Tests run in order, so a plan passing several gets the first code: 1 industrial, 4 UL, 3
		// whole life, else 2.
		if (PlanType.isIndustrialPlan(master.get("planCode"))) payCode = "1";
		else if (PlanType.isUL(master.get("planCode"))) payCode = "4";
		else if (PlanType.isWholeLifePlan(master.get("planCode"))) payCode = "3";
		else payCode = "2";
		refuse.set(' ');
		refuse.set("flag",				"5");
		refuse.set("refuseId",			newRefuseNo);
		refuse.set("policyType",		payCode);
		refuse.set("preName",			name.get("preName"));
		refuse.set("firstName",			name.get("firstName"));
		refuse.set("lastName",			name.get("lastName"));
		refuse.set("referenceNo",		appID.substring(1));
		refuse.set("effectiveDate",		master.get("effectiveDate"));
		refuse.set("planCode",			master.get("planCode"));
		refuse.set("totalPremium",		totalPremium);
		
		refuse.set("spPremium",			"00000");
		refuse.set("nextYearPrem",		"000000000");
		refuse.set("mode",				master.get("mode"));
		// Status "C" is stored as "*"; others are stored as given.
		refuse.set("status",			(status.charAt(0)=='C')?"*":status);
		
		refuse.set("tempRpNo",		tempRPNo);
		refuse.set("unitCode",		org_path);
		
		// Unit and division names are trimmed and cut to 60 characters to fit the refuse fields.
		if(org_name.trim().length()>60)	
			refuse.set("unitName",	org_name.trim().substring(0,60));
		else
			refuse.set("unitName",	org_name.trim());
		
		refuse.set("divisionCode",	dpm_path);
		if(dpm_name.trim().length()>60)	
			refuse.set("divisionName",dpm_name.trim().substring(0,60));
		else
			refuse.set("divisionName",dpm_name.trim());
		refuse.set("branchCode",	master.get("branch"));
 		refuse.set("yyyy",			nbYYYYMMDD.substring(0, 4));
		refuse.set("bookNo",			bookNoTmp);
		refuse.set("sysDate",			nbYYYYMMDD);
		refuse.set("cancelDate",		nbYYYYMMDD);
		refuse.set("payDate",			master.get("payDate"));
		
		refuse.set("submitNo",		submitNo);
		refuse.set("paymentType",		"2");
		String commission = "000000";
		refuse.set("commission",		commission);
		refuse.set("vipPremium",		"000000");
		
		refuse.set("tempPolicyNo",		tempPolicyNo);
		
		if(!refuse.insert())
			throw new Exception("Error : insert refuse@cunderwrite");
		
		// The bank movement row, keyed by agent plus temporary policy number, gets today's cancel
		// date only if it exists.
		if(bankMovement.equal(agent+tempPolicyNo)) {
			bankMovement.set("cancelDate",DateInfo.sysDate());
			bankMovement.update();
		}

		if(status.charAt(0) != 'C') {
			String branch = tlBranch;
			
			String remarkType = "";
			// Branch "804" uses remark type "11" and any other branch "12"; the remark text
			// matches the process chosen for the job row.
			if(branch.equals("804")){
				remarkType = "11";
			}else remarkType = "12";
			Vector v= new Vector();
			if(status.charAt(0)=='#')
				v.add(ProcessText.CANCEL_POLICY_FREELOOK);
			else
				v.add(ProcessText.CANCEL_POLICY_PURPOSE);
			PublicRte.getResult("blmaster","rte.bl.master.RemarkFromTransaction",new Object[]{appID.substring(1),remarkType,v});
		}
		System.out.println(nbYYYYMMDD.substring(0, 4)+" :book"+bookNoTmp);
    }

    /**
     * Runs a free-look approval ('#') with fixed sample values; errors are printed, not rethrown.
     */
    public static void main(String[] args) {
    	try{
	    	String[] p = {"9004738","K70033455"	,"#","805","025"};
    		new ZRteApproveFLP(p);
		}catch(Exception e){ 		System.out.println("Error:"+e.getMessage());
    	}

    }
}
