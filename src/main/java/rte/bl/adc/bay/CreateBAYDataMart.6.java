package rte.bl.adc.bay;

import insure.Insure;
import insure.PlanSpec;
import insure.PlanType;
import insure.RiderPlan;
import insure.RiderSpec;
import insure.RiderType;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;
import utility.cfile.TempFile;
import utility.support.DateInfo;

class CreateBAYDataMart 
{
	
	/* Record Policy Rider */
	RpolicyRider rrd = new RpolicyRider();
	
	/* Main Files */	
	Mrecord bmsFile;
	Mrecord bmvFile;
	Mrecord ordFile;
	Mrecord insFile;
	Mrecord nbFile;
	Mrecord gdFile;
	Mrecord nbgFile;
		
	FileOutputStream foRD;
	String yyyymmdd;
	String countRD="0000000000";
	TempFile rdTmp;
	/**
	 * Running totals: [0] active rider count, [1] inactive rider count, [2] active premium sum,
	 * [3] inactive premium sum.
	 */
	String [] recPolicyRider = {"000000000","000000000","000000000000.00","000000000000.00"};
	boolean daily = false;
	String lstDate = "00000000";


	void writeOutputPolicyRider(String policyPayYr,String rtnDate,Record brdRec,String payYear,String payMode,String[] prem,String intLine) throws Exception
	{
		// Nothing is written or counted unless daily is set.
		if(!daily) return;
		
		TLPlan plan = PlanSpec.getPlan(nbFile.get("planCode"));
 		
		String flagNB="1";
		// Clears every field first, so fields not set below stay blank in the output.
		rrd.set(' ');
		rrd.set("Company_Name","TL"); 
		rrd.set("Policy_No",bmsFile.get("policyNo"));
		
		/* Initialize variable */
		String pdata_loc = "";
		String pprod = "0";

		String riderCode;
		String riderSum;
		// An intLine starting with 'M' reads riderType and riderSum; otherwise contract and sum
		// are read, and a null prem is built from premium and extraEM plus extraEU.
		if (intLine.charAt(0)=='M'){
			riderCode = brdRec.get("riderType").trim();
			riderSum = brdRec.get("riderSum").trim();
		}
		else {
			System.out.println("------In writeOutputPolicyRider---prem:"+prem+" brdRec:"+brdRec);
			riderCode = brdRec.get("contract").trim();
			riderSum = brdRec.get("sum").trim();
			if(prem == null)
			{
				System.out.println("------In writeOutputPolicyRider---prem in nbrider");
				prem = new String[2];
				prem[0] = brdRec.get("premium");
				prem[1] = M.addnum(brdRec.get("extraEM"),brdRec.get("extraEU"));
			}
		}	
		rrd.set("Product_Code",riderCode);

		RiderPlan rp = RiderSpec.riderType(riderCode);				
		rrd.set("Prod_Name",getRiderName(rp,riderCode));
		
		// each rider of a policy is written only once
		if (rdTmp.equal(bmsFile.get("policyNo")+riderCode)) return;
		// The key is policyNo plus riderCode and is stored before the output line is built, so a
		// repeat call for the same rider returns at the check above.
		rdTmp.newRecord();
		rdTmp.set("policyNo",bmsFile.get("policyNo"));
		rdTmp.set("riderType",riderCode);
		
		rdTmp.set("status",rtnDate);				
		rdTmp.add();
		
		// Only "CL" marks the rider inactive; any other rtnDate value gives "A".
		if(rtnDate.compareTo("CL")==0)
			rrd.set("Rider_Status","I");
		else
			rrd.set("Rider_Status","A");
		
		String riderStatus = nbFile.get("effectiveDate");
		pdata_loc = DateInfo.toAD(lstDate);
		rrd.set("Rider_Status_Date",pdata_loc);

		rrd.set("Sum_Insured",M.multiply(riderSum, "1", 2));
			// For a code of 'S' followed by digits, the sum comes from the code with two zeros
			// appended, so "S32" gives 3200.00 and replaces riderSum.
			if (riderCode.charAt(0) == 'S' && M.numeric(riderCode.substring(1))) 
			{
				rrd.set("Sum_Insured",M.multiply(M.setlen(riderCode.substring(1)+"00",16), "1", 2));
	    	}
			
		if (!PlanType.isBankMRTA(nbFile.get("planCode")) && ordFile.equal(nbFile.get("policyNo"))){
			  String nextDueDate =insure.Insure.nextDueDate(ordFile.get("mode"),ordFile.get("effectiveDate"),payYear);
			  pdata_loc = DateInfo.toAD(nextDueDate);
			  rrd.set("Next_Due_Date",pdata_loc);
			  riderStatus = ordFile.get("effectiveDate");
		}else{
			  String fpList="0101";
			  // By default fpList is "0101". When firstPay is above 1 and mode starts with '0', it
			  // becomes firstPay plus 100, held to four characters.
			  if((M.cmps(nbFile.get("firstPay"),"1")>0) && (nbFile.get("mode").charAt(0)=='0'))
			  {
				  fpList=M.setlen(M.addnum(nbFile.get("firstPay"),"0100"),4);
			  }
			  String nextDueDate = insure.Insure.nextDueDate(nbFile.get("mode"),nbFile.get("effectiveDate"),fpList);
			  pdata_loc = DateInfo.toAD(nextDueDate);
			  rrd.set("Next_Due_Date",pdata_loc);
		}
		
		// Bank MRTA plans and inactive riders get a blank due date, whichever branch set it.
		if (PlanType.isBankMRTA(nbFile.get("planCode")) || rrd.get("Rider_Status").compareTo("I")==0){
			rrd.set("Next_Due_Date","");
		}
		
		rrd.set("Rider_Ins_Term",M.edits(rp.endowmentYear(insFile.get("age"),plan.endowmentYear(insFile.get("age")),plan.payYear(insFile.get("age")),nbFile.get("effectiveDate"),nbFile.get("mode"))));
		
		//kb have own endowmentYear
		if (RiderType.isKb(riderCode)){
			String wParentAge = insFile.get("age");
			if (gdFile.equal(nbFile.get("policyNo")))
				wParentAge = gdFile.get("parentAge");
			else if (nbgFile.equal(nbFile.get("tempPolicyNo")))
				wParentAge = nbgFile.get("age");
			
			rrd.set("Rider_Ins_Term",M.edits(rp.endowmentYear(insFile.get("age"),wParentAge,plan.payYear(insFile.get("age")),nbFile.get("effectiveDate"),nbFile.get("mode"))));
		}
		
		// policy year from the effective date (result not used)
		String effDate = DateInfo.calyymmdd(riderStatus,policyPayYr);
		effDate = (M.cmps(effDate.substring(2),"0")>0)?M.inc(effDate.substring(0,2)):effDate.substring(0,2);
		
		rrd.set("Rider_Policy_Paid_Yr",M.edits(payYear.substring(0,2)));
		
		if(prem!=null){
			rrd.set("Rider_Premium",M.multiply(prem[0],"1",2));
			rrd.set("Extra_Rider_Premium",M.multiply(prem[1],"1",2));
		}
		
		// The master allocation overrides prem; if several entries match the rider code, the last
		// one wins.
		if (!PlanType.isBankMRTA(nbFile.get("planCode"))){	
			if(ordFile.equal(nbFile.get("policyNo"))){
				Vector invAllocList = getMasterPremium(ordFile.get("policyNo"),Insure.nextPayPeriod(payYear,payMode));
				for(int i = 0;i < invAllocList.size();i++)
				{
					String[] intCommAllocRec = (String[])invAllocList.elementAt(i);
					if(intCommAllocRec[0].trim().compareTo(riderCode) == 0)
					{
						rrd.set("Rider_Premium",M.multiply(intCommAllocRec[1],"1",2));
						rrd.set("Extra_Rider_Premium",M.multiply(intCommAllocRec[2],"1",2));
					}
				}
			}
		}
		
		// fixed rider premiums for individual policies
	   	if(rrd.get("Policy_No").trim().compareTo("70071342") == 0 && rrd.get("Product_Code").trim().compareTo(M.stou("\u0e23\u0e1e")) == 0)
	  	{
	  		rrd.set("Rider_Premium",M.multiply("3100", "1", 2));
	  	 }
		else if(rrd.get("Policy_No").trim().compareTo("70072876") == 0 && rrd.get("Product_Code").trim().compareTo("S32") == 0)
	  	{
	  		rrd.set("Rider_Premium",M.multiply("11397", "1", 2));
	  	}
	
		rrd.set("Approve_Date",DateInfo.toAD(bmvFile.get("issueDate")));			
		rrd.set("Application_Date",DateInfo.toAD(bmvFile.get("signDate")));
	  
	    if(bmsFile.get("cleanCase").trim().length()==0)
	    	rrd.set("Clean_Case","N");
	    else
	    	rrd.set("Clean_Case","Y");
		
		rrd.set("Remark","");
		
		pdata_loc = DateInfo.toAD(yyyymmdd);
		rrd.set("Last_Update_Date",pdata_loc);
		pdata_loc = DateInfo.toAD(DateInfo.sysDate());
		rrd.set("Insurer_Send_Date",pdata_loc);
		if(!M.itis(bmvFile.get("faxApp"),'0'))
		{
			pdata_loc = DateInfo.toAD(bmvFile.get("faxApp"));
			rrd.set("Insurer_Received_Date",pdata_loc);
		}
		else
		{
			pdata_loc = DateInfo.toAD(bmvFile.get("submitApp"));
			rrd.set("Insurer_Received_Date",pdata_loc);
		}
		
		String outPut = "";
		String [] rrd_arr = rrd.layout().fieldName();
			
		// Fields are trimmed and joined with '|' in layout order, with no trailing separator.
		for(int i = 0;i < rrd_arr.length;i++)
		{
			if(i!= 0) outPut += "|";
			outPut += rrd.get(rrd_arr[i]).trim();
		}
		
	    foRD.write(M.utos(outPut));
	    foRD.write('\n');
	    countRD = M.inc(countRD);
	    	    
	    // Only "A" and "I" riders add to the totals.
	    if(rrd.get("Rider_Status").trim().compareTo("A")==0)
	    {
	    	recPolicyRider[0] = M.addnum(recPolicyRider[0],"1");
	    	recPolicyRider[2] = M.addnum(recPolicyRider[2],rrd.get("Rider_Premium"),2);
	    }
	    else if(rrd.get("Rider_Status").trim().compareTo("I")==0)
	    {
	    	recPolicyRider[1] = M.addnum(recPolicyRider[1],"1");
	    	recPolicyRider[3] = M.addnum(recPolicyRider[3],rrd.get("Rider_Premium"),2);
	    }
	}
	
	
}
