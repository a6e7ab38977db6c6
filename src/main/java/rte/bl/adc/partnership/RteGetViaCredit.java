/*
 * Prints a pipe-delimited report of credit-card premium rows for the CIMB bank code to standard
 * output. The constructor runs getData, which reads two via-credit files in turn (run A, then run
 * B). It keeps rows whose card number has one of two prefixes and whose status passes a filter set
 * for each run, then joins each kept row with its policy record and the insured's name record. The
 * report fields are shared instance state, rewritten for every printed row.
 */
package rte.bl.adc.partnership;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.support.StatusPolicy;
import utility.underwrite.BankAssure;

class RteGetViaCredit
{
	Mrecord	ordFile;
	Mrecord	nameFile;
	/**
	 * Reopened for each of the two runs; holds whichever file is being scanned.
	 */
	Mrecord	viaFile;

	Vector	vGetCase		= new Vector();
	String	policyNo;
	String	creditNo;
	String	firstName;
	String	lastName;

	String	planCode;
	String	planName;
	String	payYear;
	String	paidYear;
	String	remainYear;

	String	sumAssure;
	String	premium;

	String	dueDate;
	String	statusId;
	String	statusName;
	String	mode;
	String	period;

	public RteGetViaCredit() throws Exception
	{
		getData();
	}

	public void getData() throws Exception
	{
		// open
		ordFile = CFile.opens("ordmast@mstpolicy");
		nameFile = CFile.opens("name@mstperson");

		policyNo = "";
		creditNo = "";
		firstName = "";
		lastName = "";

		planCode = "";
		planName = "";
		payYear = "";
		paidYear = "";
		remainYear = "";

		sumAssure = "";
		premium = "";

		dueDate = "00000000";
		statusId = "";
		statusName = "";
		mode = "";
		period = "";

		// c cimb
		String sRun = "";
		// Pass 0 reads file A and pass 1 reads file B; sRun makes each output line start with
		// "TXTA" or "TXTB" so the two sources stay apart.
		for (int i = 0; i < 2; i++)
		{
			if (i == 0)
			{
				viaFile = CFile.opens("viacreditA@fnapaybank");
				viaFile.start(2);
				sRun = "A";
			}
			if (i == 1)
			{
				viaFile = CFile.opens("viacreditB@fnapaybank");
				viaFile.start(2);
				sRun = "B";
			}

			// The scan starts at the first row at or after BankAssure.CIMB and stops at the first
			// row whose bankCode comparison with it is nonzero, so only that bank's block is read.
			for (boolean bBank = viaFile.equalGreat(BankAssure.CIMB); bBank && (M.cmps(viaFile.get("bankCode"), BankAssure.CIMB) == 0); bBank = viaFile.next())
			{
				if (viaFile.get("creditNo").startsWith("48386801") || viaFile.get("creditNo").startsWith("48386802"))
				{
					// Run A drops rows with status "C"; run B drops rows with status "Y".
					if ((sRun.compareTo("A") == 0) ? (viaFile.get("status").compareTo("C") != 0) : (viaFile.get("status").compareTo("Y") != 0))
					{
						policyNo = viaFile.get("policyNo");
						creditNo = viaFile.get("creditNo");
						premium = M.multiply(viaFile.get("premium"), "1", 0);

						// Fields are cleared for an unmatched policy or name, so no values of an
						// earlier row are printed.
						boolean bPolicy = ordFile.equal(viaFile.get("policyNo"));
						if (bPolicy)
						{
							sumAssure = M.multiply(ordFile.get("sum"), "1", 0);
							planCode = ordFile.get("planCode");
							dueDate = DateInfo.formatDate(1, ordFile.get("dueDate"));
							statusId = ordFile.get("policyStatus1");
							statusName = StatusPolicy.statusDesc(statusId);
							mode = ordFile.get("mode");
						}
						else
						{
							sumAssure = "";
							planCode = "";
							dueDate = "00000000";
							statusId = "";
							statusName = "";
							mode = "";
						}
						firstName = "";
						lastName = "";
						planName = "";
						payYear = "";
						paidYear = "";
						remainYear = "";

						// Name and plan fields are filled only when both the policy and its name
						// record are found.
						if (bPolicy && nameFile.equal(ordFile.get("nameID")))
						{
							firstName = nameFile.get("firstName");
							lastName = nameFile.get("lastName");

							TLPlan plan = PlanSpec.getPlan(planCode);
							planName = plan.name();
							payYear = plan.payYear(ordFile.get("insuredAge"));
							// payPeriod is read as two 2-character parts, for example "0520" gives
							// "05/20", so it must hold at least four characters.
							paidYear = ordFile.get("payPeriod").substring(0, 2) + "/" + ordFile.get("payPeriod").substring(2, 4);
							remainYear = M.subnum(payYear, ordFile.get("payPeriod").substring(0, 2));
						}

						System.out.println("TXT" + sRun + "|" + policyNo + "|" + creditNo + "|" + M.stou(firstName) + "|" + M.stou(lastName) + "|" + M.stou(planCode)
								+ "|" + planName + "|" + payYear + "|" + paidYear + "|" + M.setlen(remainYear, 2) + "|" + sumAssure + "|" + premium + "|" + dueDate + "|" + statusId + "|" + statusName + "|" + mode);
					}
				}
			}
		}
	}

	/**
	 * Exit code 0 means the whole report was printed; any exception prints its trace and message
	 * and exits with 1.
	 */
	public static void main(String[] args)
	{
		try
		{
			new RteGetViaCredit();
			System.exit(0);
		} catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("Error (RteGetViaCredit.java) : " + e.getMessage());
			System.exit(1);
		}
	}
}
