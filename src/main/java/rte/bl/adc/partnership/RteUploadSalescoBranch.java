/*
 * Uploads rows that give each branch under the BAY bank flag a sales ID and an area code. execute
 * casts the input and hands it to uploadData. For each row, uploadData checks that a distributor
 * exists, derives the area code, then updates the branch record or inserts a new one. Every lookup
 * and write reads the user stored by execute; main calls uploadData directly, so user stays null
 * there.
 */
package rte.bl.adc.partnership;

import java.util.ArrayList;

import layout.bean.cunderwrite.DistributorBean;
import layout.bean.salesco.ScbranchBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.CheckParam;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.underwrite.BankAssure;

public class RteUploadSalescoBranch implements TaskUsr {
	private UserInfo user;
	private CunderwriteCenter CunderwriteCenter;
	private SalesStructureData SalesStructureData;

	public RteUploadSalescoBranch() {
		CunderwriteCenter = new CunderwriteCenter();
		SalesStructureData = new SalesStructureData();
	}

	public boolean paramOK(Object input) {
		return CheckParam.checkStringArray(input, 0);

	}

	/**
	 * Any exception, including a failed cast, becomes a Result with the message and code 1;
	 * success returns the status array with code 0.
	 */
	public Result execute(UserInfo user, Object input) {
		this.user = user;
		try {

			ArrayList<String[]> arrLt = (ArrayList<String[]>) input;
			return new Result(uploadData(arrLt), 0);
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}

	}

	/**
	 * data[2] holds the sales ID and data[3] the branch code. Rows with no matching distributor
	 * are only logged, so empty input or all rows skipped leaves both result slots null.
	 */
	public String[] uploadData(ArrayList<String[]> arrLt) throws Exception {
		String[] result = new String[2];// [0]=status [1]=count or error text
		// Incremented before it is stored, so after the first successful row result[1] is "2".
		int countUpdate = 1;
		String areaCode = "";
		String bankFlag = BankAssure.charBank(BankAssure.BAY);
		String bankCode = BankAssure.BAY;
		for (int i = 0; i < arrLt.size(); i++) {

			String[] data = arrLt.get(i);

			System.out.println("DEBUG VP : " + data[0]);
			System.out.println("DEBUG BH : " + data[1]);
			System.out.println("DEBUG BE : " + data[2]);
			System.out.println("DEBUG BranchCode : " + data[3]);
			System.out.println("KEY disFile : " + bankFlag + bankCode + M.setlen(data[3], 5) + "V");
			// The key is bankFlag, then bankCode, then the branch code through M.setlen(…,5), then
			// a trailing "V".
			DistributorBean disBean = CunderwriteCenter.getDistributorByStrID(user, bankFlag + bankCode + M.setlen(data[3], 5) + "V");

			if (disBean == null) {

				System.out.println(bankFlag + bankCode + M.setlen(data[3], 5) + "V" + " not pass distributor@cunderwrite");
			} else {
				if (M.setlen(data[3], 5).compareTo("00777") == 0) {
					areaCode = "RM";
				} else if (M.setlen(data[3], 5).compareTo("00001") == 0) {
					areaCode = "PC";
				} else {
					// Characters 5 through 8 of the parent ID; a parent ID shorter than nine
					// characters throws here, and execute's catch ends the upload.
					areaCode = disBean.getParentStrID().substring(5, 9);
				}
				// Read twice with the same key: this copy is passed to updateScbranch as the prior
				// state while scbBean is changed.
				ScbranchBean scbOldBean = SalesStructureData.getScbranchByBranchCode(user, bankFlag, M.setlen(data[3], 5));
				ScbranchBean scbBean = SalesStructureData.getScbranchByBranchCode(user, bankFlag, M.setlen(data[3], 5));
				if (scbBean != null) {// ถ้ามีทำการอัพเดทข้อมูล
					System.out.println("Insert : !!" + data[3]);
					// substring(2) drops the first two characters, so "5020020" is stored as
					// "20020".
					scbBean.setSalesID(data[2].substring(2));
					scbBean.setAreaCode(areaCode);
					try {
						SalesStructureData.updateScbranch(user, scbOldBean, scbBean);
						countUpdate++;
						result[0] = "S";
						result[1] = countUpdate + "";
					} catch (Exception e) {
						// The first failing write returns at once with "U" and the exception text;
						// later rows are not processed.
						result[0] = "U";
						result[1] = e + "";
						return result;
					}

				} else {// ยังไม่มีทำการ Insert ข้อมูล
					System.out.println("Update : !!" + data[3]);
					scbBean = ScbranchBean.newInstance();
					scbBean.setBankFlag(bankFlag);
					scbBean.setBranchCode(M.setlen(data[3], 5));
					scbBean.setSalesID(data[2].substring(2));
					scbBean.setAreaCode(areaCode);
					try {
						SalesStructureData.insertScbranch(user, scbBean);
						countUpdate++;
						result[0] = "S";
						result[1] = countUpdate + "";
					} catch (Exception e) {
						result[0] = "U";
						result[1] = e + "";
						return result;
					}
				}
			}
		}

		return result;
	}

	public static void main(String[] args) {

		ArrayList<String[]> arrLt = new ArrayList<String[]>();
		arrLt.add(new String[] { "90674", "5020010", "5020020", "85" });
		arrLt.add(new String[] { "90674", "5020010", "5020020", "264" });
		arrLt.add(new String[] { "90674", "5020010", "5020020", "326" });
		arrLt.add(new String[] { "90674", "5020010", "5020020", "333" });

		try {
			new RteUploadSalescoBranch().uploadData(arrLt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
