/*
 * Reports bank movements for one bank whose application sits in the refuse file but has no refund
 * record. The constructor opens the files, selects indexes and runs startSearch. That method walks
 * bankmovement@adc from bankCode+branchCode onward and looks up each entry's nbapplication by
 * tempPolicyNo. When M.itis(policyNo,'0') holds and the applicationNo is in refuse, it seeks
 * "R"+applicationNo+yymm in refundmain and prints the entry if that key is absent.
 */
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class ZRefuseNotRefund 
{
	Mrecord bankmove=CFile.opens("bankmovement@adc");
	Mrecord nbapp,ref,bankbranch,nbinsure,res;
	Mrecord dis=CFile.opens("distributor@cunderwrite");
	Mrecord refund,refmain,refdis;
	
	ZRefuseNotRefund(String bankCode,String branchCode)  throws Exception
	{
		nbapp=CFile.opens("nbapplication@cbranch");
		nbinsure=CFile.opens("nbinsured@cbranch");
		refmain=CFile.opens("refundmain@adc");
		refdis=CFile.opens("refundDisbursement@adc");
		res=CFile.opens("reservedpolicy@adc");
		ref=CFile.opens("refuse@cunderwrite");
		// Index 6 is the one equalGreat(bankCode+branchCode) seeks on, and the indexes must be set
		// before startSearch runs.
		bankmove.start(6);
		ref.start(1);
		refmain.start(1);
		// The whole report runs inside the constructor, so creating the object is the run.
		startSearch(bankCode,branchCode);
	}
	
	void startSearch(String bankCode,String branchCode ) throws Exception
	{
		Vector exist;
		String fol,key;
		String agentID,agentCode,dealerCode;
		boolean paid;
		exist=new Vector();
		
		System.out.println ("before Search");
		// branchCode only sets the starting point; the loop goes on through later branches until
		// bankCode changes or the file ends.
		for (boolean success=bankmove.equalGreat(bankCode+branchCode); 
		success && bankmove.get("bankCode").equals(bankCode); 
		success=bankmove.next())
		{
			// paid is false when M.itis(paymentDate,'0') holds and true otherwise; it only feeds
			// the printed line.
			paid = M.itis(bankmove.get("paymentDate"),'0') ?  false : true;
			
			if (nbapp.equal(bankmove.get("tempPolicyNo")))
			{
				agentID="";
				agentCode="";
				dealerCode="";
				if (
						M.itis(nbapp.get("policyNo"),'0')  )
				{
					fol=nbapp.get("applicationNo");
					key="R";
					key+=nbapp.get("applicationNo")+nbapp.get("yymm");
					// refused application: report it when no refund record exists
					if (ref.equal(fol))
					{
							fol=nbapp.get("policyNo");
							// For BankAssure.BAY, an entry with no reservedpolicy row for its
							// tempPolicyNo is skipped without a report.
							if (bankCode.compareTo(BankAssure.BAY)==0)
								if(!res.equal(bankmove.get("tempPolicyNo")))
									continue;
								else
									fol=res.get("policyNo");
							else if (M.itis(fol,'0')) fol=nbapp.get("tempPolicyNo");
						  if (!refmain.equal(key)) System.out.println
								  ("Not found Refund:"+nbapp.get("tempPolicyNo")+" "+bankmove.get("cancelDate")+" havePayment:"+paid);
						}
				}
			}
			
		}

    }
	public static void main (String args[])
	{
		try
		{ 
			ZRefuseNotRefund test=new ZRefuseNotRefund(args[0],args[1]);
		}
		catch (Exception e)
		{
			System.out.println ("Error>:"+e.getMessage());
		}
	}
}
