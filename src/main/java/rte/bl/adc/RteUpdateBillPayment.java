/*
 * Marks one bill-payment record as matched to a policy. It looks up billpayment@adc by the bank
 * code concatenated with the receipt number and, if found, stores the match flag, temporary policy
 * number, sign date and today's date, then updates. The result is true whenever the key was found
 * and false otherwise.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class RteUpdateBillPayment extends Mrte
{
	public RteUpdateBillPayment()
	{
	}

	public boolean paramOK(Object param)
	{
		return CheckParam.checkObjectArray(param, 6);
	}

	public Object result(Object param) throws Exception
	{
		System.out.println("========== RteUpdateBillPayment ==========");

		String sa[] = (String[])param;
		String bankCode = sa[0];
		String policyNo = sa[1];

		String method = sa[2];

		String receiptNo = sa[3];
		String signDate = sa[4];
		String operation = sa[5];

		Mrecord billp = CFile.opens("billpayment@adc");

		System.out.println("*********  1");

		Vector vResult = new Vector();

		if (billp.equal(new StringBuffer().append(bankCode).append(receiptNo).toString()))
		{
			System.out.println("*********  2");

			// A method starting with 'F' stores "F", and any other first character stores "Y". An
			// empty method string throws StringIndexOutOfBoundsException.
			if(method.charAt(0) == 'F')
			{
				billp.set("matched","F");
			}
			else
			{
				billp.set("matched","Y");
			}
			billp.set("tempPolicyNo",policyNo);
			billp.set("signDate",signDate);
			billp.set("matchedDate",DateInfo.sysDate());

			System.out.println("*********  3");
			// The update's return value does not change the result: true is returned once the
			// record was found.
			if (!billp.update())
			{
			}
			else {}

			return new Boolean(true);
		}

		return new Boolean(false);
	}

  public static void main (String[] args)
  {
    try
    {
      // The command-line array goes in directly as the six-string parameter, in the same order,
      // without a paramOK check.
      new RteUpdateBillPayment().result(args);
    }
    catch (Exception e)
    {
      System.out.println("Exception = "+e.getMessage());
    }
  }

}
