/*
 * Builds a numbered list of delivery records whose print date or bank-to-TL date falls in a
 * requested range. execute checks the parameter and passes its first two items to getData. getData
 * walks every row returned by SelectDeliveryADC and, for each row it keeps, calls setRecord to
 * start a colon-separated line before adding a label and two dates. The methods share deliTmp,
 * record and user as fields, so setRecord must run only after user is set and while deliTmp sits
 * on the current row.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectDeliveryADC;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;

public class SearchDateInRange implements TaskUsr
{
	/**
	 * Running number written at the start of each record; it starts at 1 and is never reset, so a
	 * second execute on the same instance continues the count.
	 */
	private int seq = 1;

	private String startDate;
	private String endDate;
	private String bankCode;
	private String bankBranch;
	private String record;

	Vector vReturn;

	XTempList deliTmp = null;

	UserInfo user;

	/**
	 * Returns code -1 for a parameter of the wrong type and 0 with the Vector of records. It
	 * returns code 2 with the exception message when any lookup or format step throws, including
	 * when the array has fewer than two items.
	 */
	public Result execute(UserInfo usr, Object param)
	{
		try
		{
			if (!(param instanceof String[]))
			{
				return new Result("Invalid Parameter  : String [] {startDate ,endDate }", -1);
			}

			String[] parameter = (String[]) param;
			user = usr;
			vReturn = getData(parameter[0], parameter[1]);

			return new Result(vReturn, 0);
		}
		catch (Exception e)
		{
			return new Result(e.getMessage(), 2);
		}
	}

	Vector getData(String startDate, String endDate) throws Exception
	{
		Vector v = new Vector();

		this.startDate = startDate;
		this.endDate = endDate;
		deliTmp = new SelectDeliveryADC().selectAll();
		for (boolean hasRow = deliTmp.first(); hasRow; hasRow = deliTmp.next())
		{
			record = "";
			if (deliTmp.get("viaAdr").compareTo("I") == 0)
			{
				// String compareTo gives an inclusive range only while every date has the same
				// fixed-width digit layout; e.g. start "10" and end "20" keep "15" and skip "09"
				// and "21".
				if (startDate.compareTo(deliTmp.get("printDate")) > 0 || endDate.compareTo(deliTmp.get("printDate")) < 0)
				{
					continue;
				}

				// setRecord must run first so the sequence and policy columns come before the
				// label and the two dates.
				setRecord();
				record += M.stou("ลูกค้า") + ":";
				record += DateInfo.formatDate(1, deliTmp.get("sendDate")) + ":";
				record += DateInfo.formatDate(1, deliTmp.get("printDate")) + ":" + "\n";

			}
			else if (deliTmp.get("viaAdr").compareTo("B") == 0)
			{
				if (startDate.compareTo(deliTmp.get("bankToTLDate")) > 0
					|| endDate.compareTo(deliTmp.get("bankToTLDate")) < 0)
				{
					continue;
				}

				setRecord();
				record += M.stou("ธนาคาร") + ":";
				record += DateInfo.formatDate(1, deliTmp.get("bankReceiveDate")) + ":";
				record += DateInfo.formatDate(1, deliTmp.get("bankToTLDate")) + ":" + "\n";

			}
			v.addElement(record);
		}
		return v;
	}

	void setRecord() throws Exception
	{
		record += seq++;
		record += ":" + DateInfo.formatDate(1, deliTmp.get("receiveDate")) + ":";

		NbapplicationBean nbappBean =
			new CbranchCenter().getNbapplicationByPolicyNo(user, deliTmp.get("policyNo"));
		// Each missing lookup result is replaced with an empty bean, so one absent row blanks
		// those columns instead of stopping the list.
		nbappBean = (nbappBean == null) ? NbapplicationBean.newInstance() : nbappBean;

		DistributorBean distBean =
			new CunderwriteCenter().getDistributorBySalesID(user, nbappBean.getSalesID());
		distBean = (distBean == null) ? DistributorBean.newInstance() : distBean;
		// Characters 1–3 and 6–8 of parentStrID give the bank code and branch used for the
		// branch-name lookup; a parentStrID shorter than 9 characters throws here.
		bankCode = distBean.getParentStrID().substring(1, 4);
		bankBranch = distBean.getParentStrID().substring(6, 9);

		BankbranchBean bankbBean =
			new AdcCenter().getBankbranchByBranchCode(user, bankCode, bankBranch);
		bankbBean = (bankbBean == null) ? BankbranchBean.newInstance() : bankbBean;

		OrdmastBean ordBean = new PolicyData().getOrdmastByPolicyNo(user, deliTmp.get("policyNo"));
		ordBean = (ordBean == null) ? OrdmastBean.newInstance() : ordBean;

		NameBean nameBean = new PolicyData().getNameByNameID(user, ordBean.getNameID());
		nameBean = (nameBean == null) ? NameBean.newInstance() : nameBean;

		record += DateInfo.formatDate(1, nbappBean.getPolicyDate()) + ":";
		record += deliTmp.get("policyNo") + ":";
		record +=
			Prename.getFull(nameBean.getPreName()) + nameBean.getFirstName() + " " + nameBean.getLastName()
				+ ":";
		record += ordBean.getPlanCode() + ":";
		record += bankbBean.getBankBranchName() + ":";

	}

}
