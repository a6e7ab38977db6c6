/*
 * Scans applications on key 4 from a fixed start key while caseOwnerBranch stays 805, keeping GI10
 * plans only. A kept plan's bank movement record, found under "025" plus tempPolicyNo, must have
 * an issueDate, and its bill payment on key 3 must have txCode CRC. Each row that passes is
 * printed as one line.
 */
import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;

/*
 * Prints policyNo | submitApp | issueDate | totalPremium | txCode
 * for issued GI10 applications of branch 805 paid by CRC bill payment.
 */
class ZProject6072_Audit
{
	public static void main(String[] args)
	{
		try
		{
			Mrecord 	bankMove	= CFile.opens("bankmovement@adc");
			Mrecord 	policyTemp	= CFile.opens("nbapplication@cbranch");
			policyTemp.start(4);
			Mrecord 	billPayment	= CFile.opens("billpayment@adc");
			billPayment.start(3);
			Mrecord 	prepaid		= CFile.opens("prepaidcredit@adc");
			
				
			// Applications are read in key order, so the branch test ends the scan at the first
			// row of another branch.
			for(boolean more = policyTemp.equalGreat("80525550501"); more && policyTemp.get("caseOwnerBranch").compareTo("805") == 0;more = policyTemp.next())
			{
				if(policyTemp.get("planCode").compareTo("GI10") != 0)
					continue;
					
				if(!bankMove.equal("025"+policyTemp.get("tempPolicyNo")))
					continue;
					
				// An all-zero issueDate means the case has not been issued, so the row is skipped.
				if(M.itis(bankMove.get("issueDate"),'0'))
					continue;
					
				
				if(!billPayment.equal( policyTemp.get("tempPolicyNo")) )
					continue;
					
				if(billPayment.get("txCode").compareTo("CRC") != 0)
					continue; 
				
				System.out.println(policyTemp.get("policyNo")
									+"|"+DateInfo.formatDate(1,bankMove.get("submitApp"))
									+"|"+DateInfo.formatDate(1,bankMove.get("issueDate"))
									+"|"+policyTemp.get("totalPremium")
									+"|"+billPayment.get("txCode")
				);
			}
		}
		catch (Exception e)
		{
			System.out.println("Error:"+e.getMessage());
		}
	}
}
