/*
 * Answers a task request whose String[] parameter picks one of two lookups. Code "01" lists bank
 * branch code and name pairs for a bank code, either all of them or filtered by a name fragment.
 * Code "02" returns the plan codes linked to a cooperative code. execute unpacks the request and
 * hands it to doProcess, which dispatches on the first element. The branch searches read
 * SelectBankbranchAdc, and the plan lookup merges SelectCooptliplanAdc rows with PlanConfig
 * entries. Failures inside these helpers are printed and give empty or partial results rather than
 * being raised.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.internal.SelectBankbranchAdc;
import rte.bl.underwrite.datarequest.internal.SelectCooptliplanAdc;

import utility.cfile.XTempList;
import utility.personnel.support.ZArray;
import utility.underwrite.bankassurecomps.PlanConfig;

public class RteSearchCOOP implements TaskUsr {

	/**
	 * Result code 0 carries the list from doProcess; any exception, including a failed cast of
	 * params or a missing array element, yields code 1 with the exception message.
	 */
	public Result execute(UserInfo user, Object params) {
		try {
			System.out.println("1 RteSearchCOOP -- execute -- start ");
			String[] sData = (String[]) params;
			ArrayList arRe = doProcess(sData);
			System.out.println("2 RteSearchCOOP -- execute -- end ");
			return new Result(arRe, 0);
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}

	/**
	 * Element 0 selects the operation and the following elements are its arguments. For "02" the
	 * plan-code array becomes the single element of the list, and any other code returns an empty
	 * list.
	 */
	private ArrayList doProcess(String[] sData) throws Exception {
		ArrayList arData = new ArrayList();
		ZArray.show(sData);
		System.out.println("sData[0] >> " + sData[0]);
		if (sData[0].equals("01")) {
			arData = searchNameCOOP(sData[1], sData[2], sData[3]);
		} else if (sData[0].equals("02")) {
			arData.add(getPlanCodeByCOOPCode(sData[1]));
		}

		return arData;
	}

	/**
	 * สำหรับค้นหาชื่อสหกรณ์
	 * 
	 * @param typeS
	 *            1=ค้นหาทั้งหมด,2=ค้นหาจาก bankBranchName
	 */
	private ArrayList<String[]> searchNameCOOP(String typeS, String bankcode, String detail) {
		System.out.println("typeS >> " + typeS);
		ArrayList arData = new ArrayList();
		// typeS "1" returns every branch of bankcode and ignores detail; "2" keeps only names
		// containing detail; any other value gives an empty list.
		if (typeS.equals("1")) {
			arData = searchNameAll(bankcode);
		} else if (typeS.equals("2")) {
			arData = searchByBankBranchName(bankcode, detail);
		}
		return arData;
	}

	private ArrayList<String[]> searchNameAll(String bankcode) {
		System.out.println("bankcode >> " + bankcode);
		ArrayList<String[]> arData = new ArrayList<String[]>();
		try {
			SelectBankbranchAdc select = new SelectBankbranchAdc();
			XTempList xtem = select.selectByBankCode(bankcode);
			// Each record becomes {bankBranchCode, bankBranchName}; on an exception the rows
			// gathered so far are returned.
			for (boolean check = xtem.first(); check; check = xtem.next()) {
				arData.add(new String[] { xtem.get("bankBranchCode"), xtem.get("bankBranchName") });
			}
			return arData;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arData;
	}

	private ArrayList<String[]> searchByBankBranchName(String bankcode, String detail) {
		ArrayList<String[]> arData = new ArrayList<String[]>();
		try {
			SelectBankbranchAdc select = new SelectBankbranchAdc();
			XTempList xtem = select.selectByBankCode(bankcode);
			System.out.println("RteSearchCOOP -- searchByBankBranchName -- xtem.size() >>"
					+ xtem.getRecords().size());
			for (boolean check = xtem.first(); check; check = xtem.next()) {
				// The match is a substring test, with both the stored name and detail passed
				// through M.stou before indexOf.
				if (M.stou(xtem.get("bankBranchName")).indexOf(M.stou(detail)) > -1) {
					arData.add(new String[] { xtem.get("bankBranchCode"),
							xtem.get("bankBranchName") });
				}
			}
			return arData;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arData;
	}

	public String[] getPlanCodeByCOOPCode(String coopCode) throws Exception {
		String[] sPlanCode = new String[0];
		try {
			SelectCooptliplanAdc select = new SelectCooptliplanAdc();
			XTempList xtem = select.selectByCoopCode(coopCode);
			ArrayList<String> coopbranch = PlanConfig.listPlanCodeByCOOPCode(coopCode);
			// The array is sized to table rows plus config entries: 2 rows and 1 config code give
			// length 3, with indices 0 and 1 from the table and index 2 from PlanConfig. Codes
			// present in both sources appear twice, and with no entries the zero-length array is
			// returned.
			int getRecord = xtem.getRecords().size() + coopbranch.size();
			System.out.println("RteSearchCOOP -- getPlanCodeByCOOPCode -- record >>" + getRecord);
			if (getRecord > 0) {
				sPlanCode = new String[getRecord];
				int i = 0;
				for (boolean check = xtem.first(); check; check = xtem.next()) {
					sPlanCode[i] = xtem.get("planCode");
					i++;
				}

				// i continues from where the table loop stopped, so config codes always follow
				// table codes.
				for (int c = 0; c < coopbranch.size(); c++) {
					sPlanCode[i] = coopbranch.get(c);
					i++;
				}

				return sPlanCode;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sPlanCode;
	}

	//unit test
	public static void main(String[] arg) {
		// Runs the plan-code lookup for one fixed cooperative code and prints the resulting array.
		RteSearchCOOP rte1 = new RteSearchCOOP();
		try {
			String[] sData = rte1.getPlanCodeByCOOPCode("00005");
			ZArray.show(sData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
