/*
 * Lists deliveries for one bank and send date that were received seven or more days after sending,
 * keeping those whose application belongs to the given case-owner branch. For each one it joins
 * application, insured, distributor, bank branch and monthly underwriting files into one String[]
 * row: policy number, policy date, plan, title, first name, last name, district, province, address
 * and bank branch name.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteSearchNotReturn extends Mrte
{
	TempFile tmp;
	
	public boolean paramOK(Object param)
	{
		return CheckParam.checkObjectArray(param, 3);
	}

	@Override
	public Object result(Object param) throws Exception
	{
		System.out.println("========== Rte Not Return ==========");

		String[] ss = (String[])param;
		
		String bankCode = ss[0];
		String date = ss[1];
		String branch = ss[2];
		
		
		Mrecord bankBranch = null;
		
        // Branches for which BankAssure.inT is true read the bankbranchT file; all others read
        // bankbranch.
        if (BankAssure.inT(branch)) bankBranch = CFile.opens("bankbranchT@adc");
		else bankBranch = CFile.opens("bankbranch@adc");
		
		Mrecord nbApplication = CFile.opens("nbapplication@cbranch");
		Mrecord nbInsured = CFile.opens("nbinsured@cbranch");
		Mrecord distributor = CFile.opens("distributor@cunderwrite");
		Mrecord delivery = CFile.opens("delivery@adc");
		
		// Selects the keys used below: delivery is scanned from bankCode+date, and nbApplication
		// is looked up by policy number.
		delivery.start(1);
		nbApplication.start(3);
		
		Vector result = new Vector();
		boolean ok = true;

		System.out.println("bankCode="+bankCode+"   date="+date);
		ok = delivery.equalGreat(bankCode+date);
		while (ok && M.cmps(delivery.get("branch"), bankCode) == 0 && M.cmps(delivery.get("sendDate"), date) == 0)
		{
			// A delivery is kept only when receiveDate is not before sendDate plus seven days:
			// sent 25620301 gives dd 25620308, so a receipt on 25620305 is skipped and one on
			// 25620310 is kept.
			String dd = DateInfo.nextDay(delivery.get("sendDate"), 7);
			System.out.println("policyNo="+delivery.get("policyNo")+"  sendDate="+delivery.get("sendDate")+"  dd="+dd+"  receiveDate="+delivery.get("receiveDate"));
			if (M.cmps(delivery.get("receiveDate"), dd) < 0)
			{
				ok = delivery.next();
				continue;
			}
			System.out.println("----------  1");
			if (!nbApplication.equal(delivery.get("policyNo")))
			{
				ok = delivery.next();
				continue;
			}
			if (nbApplication.get("caseOwnerBranch").compareTo(branch) != 0)
			{
				ok = delivery.next();
				continue;
			}
			String _bbranch = "";
			String _bcode = "000";
			if (distributor.equal(nbApplication.get("salesID")))
			{
				String strID = distributor.get("parentStrID");
				// Characters 4 to 8 of the parent structure ID give the bank branch code, which
				// stays "000" when no distributor is found; for CIMB M.setlen sets it to three
				// characters.
				_bcode = strID.substring(4,9);
			}

			if (bankCode.compareTo(BankAssure.CIMB) == 0)
			{
				_bcode = M.setlen(_bcode, 3);
			}
			if (bankBranch.equal(bankCode+_bcode))
				_bbranch = bankBranch.get("bankBranchName");
			
			String[] ad = { "","","" };
			System.out.println("----------  3");
			if (nbInsured.equal(nbApplication.get("tempPolicyNo")))
			{
				ad[0] = Prename.getFull(nbInsured.get("preName"));
				ad[1] = nbInsured.get("firstName");
				ad[2] = nbInsured.get("lastName");
			}
			String lifeSum = "000000000";
			// The application's yymm selects the monthly appln and adr files.
			Mrecord appln = CFile.opens("appln"+nbApplication.get("yymm")+"@cunderwrite");
			if (appln.equal(nbApplication.get("applicationNo")))
				lifeSum = appln.get("lifeSum");
			System.out.println("----------  4");
			String address = "";
			String adr1 = "";
			String adr2 = "";
			// 'B' takes district and province from the bank branch; anything else reads the
			// monthly address file. An empty viaAdr also reads the monthly address file.
			if (delivery.get("viaAdr").startsWith("B"))
			{
				if (bankBranch.equal(bankCode+_bcode))
				{
					adr1 = bankBranch.get("amphur");
					adr2 = bankBranch.get("province");
				}
			}
			else
			{
				Mrecord adr = CFile.opens("adr"+nbApplication.get("yymm")+"@cunderwrite");
				if (adr.equal(nbApplication.get("applicationNo")+"I1"))
				{
					adr1 = adr.get("amphur");
					adr2 = adr.get("province");
				}
			}
			result.addElement(new String[]{ nbApplication.get("policyNo"), nbApplication.get("policyDate"), 
					nbApplication.get("planCode"), ad[0], ad[1], ad[2],
					adr1, adr2, address, _bbranch} );
			
			System.out.println("----------  5");
			ok = delivery.next();
		}
		
		String[] tt = null;
		for (int i = 0; i < result.size(); i++)
		{
			tt = (String[])result.elementAt(i);
			System.out.println("policyNo="+tt[0]+"  policyDate="+tt[1]+"  planCode="+tt[2]+"  district="+tt[6]+"  province="+tt[7]);
		}

		return result;
	}
	
	/**
	 * Expects bank code, date and branch as the three command-line arguments.
	 */
	public static void main(String[] args)
	{
		try
		{
			RteSearchNotReturn rte = new RteSearchNotReturn();
			rte.result( new String[]{ args[0], args[1], args[2] } );
		}
		catch (Exception ex)
		{
			System.out.println("Exception = "+ex.getMessage());
		}
	}

	
}
