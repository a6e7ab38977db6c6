package utility.adc.excel.tlp;

import java.util.ArrayList;
import java.util.List;

import manit.rte.Result;

import utility.adc.TLPBillingPayment;
import utility.adc.excel.DrawListReport;
import utility.rteutility.PublicRte;
import utility.underwrite.bankassurecomps.PlanConfig;

/**
 * The billing workbook of a partner: the report task of the partner (run through PublicRte) finds
 * the cases paid or approved from the first date to the last, each a Hashtable; the workbook
 * lists them under the task's fields, with the total of every amount, and is saved as
 * /tmp/Billing_<name>_<first>_<last>.xls. A failure is printed and leaves the file name blank,
 * as the batch carries on with the next partner.
 */
public class DrawRptBilling {
	protected final String bankCode;
	protected final String name;
	protected final String task;
	private final String[] fields;
	protected final ArrayList<String> plans = new ArrayList<String>();
	private String fileName = "";

	protected DrawRptBilling(String bankCode, String name, String task, String[] fields) {
		this.bankCode = bankCode;
		this.name = name;
		this.task = task;
		this.fields = fields;
	}

	/** The plans of the partner, from the plan table. */
	public static String[] plansOf(String bankCode) {
		ArrayList<String> l = PlanConfig.listPlanCodeByCOOPCode(bankCode);
		return l.toArray(new String[l.size()]);
	}

	/** True when the plan is one of the partner's plans and (when a family is given) of that family (ML, OD, ...). */
	public static boolean isPlanOf(String bankCode, String family, String planCode) {
		if (planCode == null)
			return false;
		String p = planCode.trim();
		return PlanConfig.listPlanCodeByCOOPCode(bankCode).contains(p) && (family == null || p.startsWith(family));
	}

	/**
	 * The admin fee (VAT included) the partner charges a case of the plan, from the setting
	 * billing.adminFee.<plan>; none set, no fee.
	 */
	public static String getAdminFee(String planCode) {
		return System.getProperty("billing.adminFee." + (planCode == null ? "" : planCode.trim()), "0.00");
	}

	/** Limits the report to the plan (the cooperatives' reports go out a plan at a time). */
	public void addPlanSearching(String planCode) {
		plans.add(planCode);
	}

	public String getFileName() {
		return fileName;
	}

	public void generateBilling(String startDate, String endDate, String type, boolean excludeSended, String product) {
		generateBilling(startDate, endDate, type, excludeSended, product, false);
	}

	/** type is the caller's file type ("XLS"); commission asks the cooperatives' commission listing. */
	public void generateBilling(String startDate, String endDate, String type, boolean excludeSended, String product,
			boolean commission) {
		try {
			Result r = run(param(startDate, endDate,
					excludeSended ? TLPBillingPayment.EXCLUDE_SENDED : TLPBillingPayment.GENERAL, product, commission));
			if (r.status() != 0 || !(r.value() instanceof List))
				throw new Exception(task + ": " + r.value());
			String plan = plans.isEmpty() ? "" : "_" + plans.get(0) + (commission ? "_Commission" : "");
			DrawListReport book = new DrawListReport();
			book.write(DrawListReport.tmpFile("Billing_" + name + plan, startDate + "_" + endDate, "xls"), name,
					"Billing " + name + plan.replace('_', ' ') + " " + startDate + " - " + endDate,
					DrawListReport.headings(fields), fields, r.value());
			fileName = book.getFileName();
		} catch (Exception e) {
			e.printStackTrace();
			fileName = "";
		}
	}

	/** The partner's task run on the parameter. */
	protected Result run(Object param) throws Exception {
		return PublicRte.getResult("", task, param);
	}

	/** The parameter of the partner's task: {first date, last date, sent filter, product}. */
	protected Object param(String startDate, String endDate, String sended, String product, boolean commission) {
		return new String[] { startDate, endDate, sended, product };
	}
}
