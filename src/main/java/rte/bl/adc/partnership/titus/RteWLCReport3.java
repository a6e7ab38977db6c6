/*
 * Builds a month-by-branch table of approved loans for bank code BankAssure.WLC. execute resets
 * the static lists under a class lock, loads the bank's branches with searchBranch, then calls
 * getResult. getResult lists the months from January through the input month and passes every
 * status "Y" loan with both an application record and a bank movement to checkApprovedDate. That
 * method applies the same paid-or-cancelled and approval-window test as RteWLCReport1. It then
 * traces the loan through its sales ID and distributor to a bank branch, and isCheckBranch updates
 * that branch's cell for the month. The result is one array holding the grid, the months and the
 * branches.
 */
package rte.bl.adc.partnership.titus;

import java.util.ArrayList;

import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankbranchtAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteWLCReport3 implements TaskUsr {
	private UserInfo user = UserInfo.getInstance();

	@Override
	public Result execute(UserInfo usr, Object input) {
		try {
			// The lock keeps the reset, branch load and report run of one call from interleaving
			// with another, since the lists are static.
			synchronized (RteWLCReport3.class) {
			arrYear = new ArrayList<ArrayList>();
			arrMonth = new ArrayList<String>();
			arrBranch = new ArrayList<String[]>();
			indexBranch = 0;
			// Branches must be loaded before getResult, because checkApprovedDate sizes each
			// month's list from arrBranch and isCheckBranch matches against it.
			searchBranch();
			String yyyymmdd = (String) input;
			return new Result(getResult(yyyymmdd), 0);
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}

	public static String monthEnd = "";
	public static String monthStart = "";
	public static ArrayList<ArrayList> arrYear = new ArrayList<ArrayList>();
	public static ArrayList<String> arrMonth = new ArrayList<String>();
	public static ArrayList<String[]> arrBranch = new ArrayList<String[]>();
	int indexBranch = 0;

	private void searchBranch() throws Exception{
		XTempList branchTFile = new SelectBankbranchtAdc().selectByBankCode(BankAssure.WLC);
		for(boolean ok = branchTFile.first();ok;ok=branchTFile.next()){
			// Branch codes are stored without their first three characters, the same trimming
			// isCheckBranch applies, so both sides compare on the remainder. A code shorter than
			// three characters throws, and the call returns status 1.
			String branchCode = branchTFile.get("bankBranchCode").substring(3);
			arrBranch.add(indexBranch,new String[]{branchCode,branchTFile.get("bankBranchName")});
			indexBranch++;
		}
	}

	public ArrayList<Object[]> getResult(String yyyymmdd) throws Exception {
		System.out.println("BankAssure :" + BankAssure.WLC);
		// Month strings are compared as text with the input, so 20240315 yields 202401, 202402 and
		// 202403.
		String runMonth = yyyymmdd.substring(0, 4) + "01";
		while (runMonth.compareTo(yyyymmdd) <= 0) {
			arrMonth.add(runMonth);
			runMonth = DateInfo.nextMonth(runMonth);
		}

		// code เริ่ม check ข้อมูล
		XTempList loanWFile = new SelectApproveloanAdc().selectByStatus(BankAssure.WLC, "Y");
		for (boolean ok = loanWFile.first(); ok; ok = loanWFile.next()) {

			String approvedDate = loanWFile.get("approvedDate");
			String tempPol = loanWFile.get("tempPolicyNo");
			Record nbAppFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, tempPol);
			if (nbAppFile != null) {
				BankmovementBean bankmFile = new AdcCenter().getBankmovementByTempPolicyNo(user, BankAssure.WLC, tempPol);
				if (bankmFile != null) {
					String payDate = nbAppFile.get("payDate");
					String cancelDate = bankmFile.getCancelDate();
					String prem = nbAppFile.get("totalPremium");
					checkApprovedDate(approvedDate, prem, tempPol,payDate,cancelDate);
				}
			}
		}
		ArrayList<Object[]> arrOb = new ArrayList<Object[]>();
		// arrYear.get(i).get(j) holds {count, premium} for month arrMonth.get(i) and branch
		// arrBranch.get(j).
		arrOb.add(new Object[] { arrYear, arrMonth, arrBranch });
		return arrOb;
	}

	private void checkApprovedDate(String approvedDate, String premium, String tmpPol,String payDate,String cancelDate) throws Exception {
		// The grid is built on the first call, with a {"0","0"} cell for every month and branch,
		// so its indices follow arrMonth and arrBranch.
		if (arrYear.size() == 0) {
			for (int i = 0; i < arrMonth.size(); i++) {
				ArrayList<String[]> branchList = new ArrayList<String[]>();
				for (int j = 0; j < arrBranch.size(); j++) {
					branchList.add(new String[] { "0", "0"});
				}
				arrYear.add(branchList);
			}
		}
		for (int i = 0; i < arrMonth.size(); i++) {
			String month = arrMonth.get(i);
			String startDate = DateInfo.previousMonth(month) + "25";
			String end = month + "24";

			// A loan counts only if its pay date differs from "00000000" or its cancel date lies
			// outside the window running from the 25th of the previous month to this month's 24th.
			if ((payDate.compareTo("00000000") != 0)
					|| cancelDate.compareTo(startDate) < 0 || cancelDate
							.compareTo(end) > 0) {
				if (approvedDate.compareTo(startDate) >= 0
						&& approvedDate.compareTo(end) <= 0) {
					System.out.println("date :" + approvedDate);
					Record nbAppFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, tmpPol);
					if(nbAppFile != null){
						String saleID = nbAppFile.get("salesID");
						DistributorBean distriFile = new CunderwriteCenter().getDistributorBySalesID(user, saleID);
						if(distriFile != null){
							// Characters 4 through 8 of the distributor's parent ID, five in all,
							// serve as the branch code for the lookup; a parent ID shorter than
							// nine characters throws.
							String parentStrID = distriFile.getParentStrID().substring(4,9);
							BankbranchTBean branchTFile = new AdcCenter().getBankbranchtByBranchCode(user, BankAssure.WLC, parentStrID);
							if(branchTFile != null){
								String bankBranchCode = branchTFile.getBankBranchCode();
								String bankBranchName = branchTFile.getBankBranchName();
								// Loans whose application, distributor or branch is not found are
								// counted in no cell.
								isCheckBranch(bankBranchCode, premium, i);
								System.out.println("********************************");
							}
						}
					}
				}
			}
		}
	}

	int indexMonth = 0;

	private void isCheckBranch( String code,String premium, int index) {
		
		String subBranchCode = code.substring(3);
		for (int i = 0; i < arrBranch.size(); i++) {
			String[] ckBranch = arrBranch.get(i);
			// Every loaded branch whose trimmed code matches has its cell for this month index
			// updated: column 0 with "1" and column 1 with the premium, through M.addnum. A code
			// matching no loaded branch changes nothing.
			if (subBranchCode.compareTo(ckBranch[0]) == 0) {
				System.out.println("index month ----:" + index);
				((String[]) (arrYear.get(index).get(i)))[0] = M.addnum("1",((String[]) (arrYear.get(index).get(i)))[0]);
				((String[]) (arrYear.get(index).get(i)))[1] = M.addnum(premium,((String[]) (arrYear.get(index).get(i)))[1]);
			}
		}
	}
}
