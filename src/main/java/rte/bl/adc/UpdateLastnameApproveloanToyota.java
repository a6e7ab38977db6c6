/*
 * Runs from the command line with a bank code and a first and last date. For each approve-loan log
 * of that bank whose sysDate lies in the range, it walks the lot's approve-loan rows with status
 * Y, a letterDate other than all zeros and a blank last name. It fills the last name from the
 * insured record found by the loan's temp policy number, zeroes letterDate and letterTime, and
 * saves the row through AdcCenter. Loans without an approve-loan bean or an insured record are
 * skipped.
 */
package rte.bl.adc;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;

import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanlogAdc;

import utility.cfile.XTempList;

public class UpdateLastnameApproveloanToyota {

	static UserInfo user;

	public static void main(String arg[]) throws Exception {
		// The three arguments are the bank code, the first date and the last date, in that order;
		// fewer than three throws ArrayIndexOutOfBoundsException.
		new UpdateLastnameApproveloanToyota(arg[0], arg[1], arg[2]);
	}

	String lotID = "";
	String loanID = "";
	String firstName = "";
	String lastName = "";
	String appNo = "";
	String tempPolicyNo = "";

	UpdateLastnameApproveloanToyota(String bankCode, String fistDate, String lastDate) throws Exception {
		System.out.println(fistDate+" - "+lastDate);

		XTempList tempApproveloanlog = new SelectApproveloanlogAdc().selectByBankCode(bankCode);
		for (boolean a = tempApproveloanlog.first(); a; a = tempApproveloanlog.next()) {
			// The range is checked by string comparison, with both ends inclusive; this orders
			// correctly only when sysDate and both arguments are digit strings of the same width.
			if (tempApproveloanlog.get("bankCode").compareTo(bankCode) == 0
			&& tempApproveloanlog.get("sysDate").compareTo(fistDate) >= 0
			&& tempApproveloanlog.get("sysDate").compareTo(lastDate) <= 0) {

				lotID = tempApproveloanlog.get("lotID");
				System.out.println("lotID "+lotID);

				XTempList tempApproveloan = new SelectApproveloanAdc().selectByLotID(bankCode, lotID);
				for (boolean b = tempApproveloan.first(); b; b = tempApproveloan.next()) {
					// bankCode and lotID are checked again on each row, and only rows still
					// lacking a last name while carrying a letter date are changed.
					if (tempApproveloan.get("bankCode").compareTo(bankCode) == 0
					&& tempApproveloan.get("lotID").compareTo(lotID) == 0
					&& tempApproveloan.get("status").compareTo("Y") == 0
					&& tempApproveloan.get("letterDate").compareTo("00000000") != 0
					&& tempApproveloan.get("lastName").trim().length() == 0) {

						loanID = tempApproveloan.get("loanID");
						System.out.println("LoanID "+loanID);
						System.out.println("loanCon "+tempApproveloan.get("loanContractNo"));
						AdcCenter adcCenter = new AdcCenter();
						ApproveloanBean approveloanBean = adcCenter.getApproveloanByLoanID(user, bankCode, loanID);
						if (approveloanBean != null) {
							tempPolicyNo = approveloanBean.getTempPolicyNo();

							System.out.println(approveloanBean.getFirstName()+" "+approveloanBean.getLastName());

							NbapplicationBean nbappBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user, tempPolicyNo);
							if (nbappBean != null)  appNo = nbappBean.getApplicationNo();

							NbinsuredBean nbiBean = new CbranchCenter().getNbinsuredByTempPolicyNo(user, tempPolicyNo);
							// A loan whose insured record is missing is left as it is.
							if (nbiBean == null)  continue;
							// The last name is trimmed before it is stored; a blank insured last
							// name leaves the row still matching the filter on a later run.
							lastName = nbiBean.getLastName().trim();
							String name = nbiBean.getFirstName().trim()+" "+nbiBean.getLastName().trim();
							System.out.println("Name "+name);

							// The bean is turned into a Record, edited, and turned back into a new
							// bean, while the original bean is passed as the old value.
							Record rApproveloan = ApproveloanRecord.getRecord(approveloanBean);
							rApproveloan.set("lastName", lastName);
							// After this update both the filled last name and the zeroed
							// letterDate keep the row out of the filter above on later runs.
							rApproveloan.set("letterDate", "00000000");
							rApproveloan.set("letterTime", "000000");
							adcCenter.updateApproveloan(user, approveloanBean, ApproveloanRecord.getApproveloanBean(rApproveloan));
							System.out.println("Complete !!!!!");
						}

					}
				}
			}
		}
	}
}
