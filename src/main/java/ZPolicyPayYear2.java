/*
 * Prints a pipe-separated line for each policy of branch 805 in the policy master that passes
 * three tests: its mode is not 9, its payPeriod does not start with "01", and it has a record in
 * the application file. The line also needs a matching receipt control record, which supplies the
 * effective date, pay date and mode. The master is read on key 2 and the application file on key 3
 * by policy number. All seven receipt control files are put on key 1 before the scan and are then
 * searched in array order by getRreceipt.
 */
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;

class ZPolicyPayYear2
{
	public static void main(String[] args)
	{
		System.out.println("TEST..1");
		new ZPolicyPayYear2();
	}
	
	ZPolicyPayYear2()
	{
		try
		{
			Mrecord mstOrdmast 	= CFile.opens("ordmast@mstpolicy");
			Mrecord application	= CFile.opens("nbapplication@cbranch");
			application.start(3);
			mstOrdmast.start(2);

			Mrecord[] orctrl 		= new Mrecord[7];
			orctrl[0] 		= CFile.opens("orctrl@receipt");
			orctrl[1] 		= CFile.opens("orctrl2557@receipt");
			orctrl[2] 		= CFile.opens("orctrl2556@receipt");
			orctrl[3] 		= CFile.opens("orctrl2555@receipt");
			orctrl[4] 		= CFile.opens("orctrl2554@receipt");
			orctrl[5] 		= CFile.opens("orctrl2553@receipt");
			orctrl[6] 		= CFile.opens("orctrl2552@receipt");
			for (int i=0; i<orctrl.length;i++)
			{
				orctrl[i].start(1);
			}
			
			String 		welcomeDate = "";
			System.out.println("policyNo|tempPolicyNo|effectiveDate|payDate|mode|");

			// equalGreat positions at the first key not below "805", and the branch test ends the
			// loop once the scan leaves that branch.
			for(boolean more = mstOrdmast.equalGreat("805"); more && mstOrdmast.get("branch").compareTo("805") == 0; more = mstOrdmast.next())
			{
				if(mstOrdmast.get("mode").compareTo("9") == 0)
					continue;
					
				if (mstOrdmast.get("payPeriod").substring(0,2).compareTo("01")== 0)
					continue;
				
				
				if(!application.equal(mstOrdmast.get("policyNo")))
					continue;
					
				Record orctrlRec = getRreceipt(orctrl,mstOrdmast.get("policyNo"));
				
				if (orctrlRec == null) 
					continue; 
				System.out.println(""+mstOrdmast.get("policyNo")
									+"|"+application.get("tempPolicyNo")
									+"|"+orctrlRec.get("effectiveDate")
									+"|"+orctrlRec.get("payDate")
									+"|"+orctrlRec.get("mode")
									+"|");
			
			}
		}
		catch (Exception e)
		{
			System.out.println("ERROR----:"+e.getMessage());
		}
	}
	/**
	 * Returns the first record with the given policyNo, currentStatus P, B or E and payPeriod
	 * 0201, searching file by file in array order and in key order within each file. A later file
	 * is searched only when earlier files hold no such record, and null means none matched.
	 */
	Record getRreceipt(Mrecord[] orctrl,String policyNo ) throws Exception
	{
		for(int j = 0; j < orctrl.length; j++)
		{
			for(boolean more = orctrl[j].equalGreat(policyNo); more && orctrl[j].get("policyNo").compareTo(policyNo) == 0; more = orctrl[j].next())
			{
				if(( orctrl[j].get("currentStatus").compareTo("P") == 0
				||   orctrl[j].get("currentStatus").compareTo("B") == 0
				||   orctrl[j].get("currentStatus").compareTo("E") == 0)
				&& orctrl[j].get("payPeriod").compareTo("0201") == 0)
				{
					return(orctrl[j].copy());
				}
			}
		}
		return null;
	}

}
