/*
 * Builds, for one employee, a list of rows for books of one type that are due. A book is due when
 * its send date is on or before a cutoff that M.nextdate derives from today and backDate; the send
 * date may be replaced by one from the job memo. result walks the employee's applications and then
 * each application's ubook rows for the current year, plus the previous year in January and
 * February. For each row, getMemo reads inform and rush-process dates from the job table for that
 * row's yymm. For book type 04 a row is added directly; for other types getRecordUbookByRushBook
 * decides whether the row is added.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.cunderwrite.UbookYYYYBean;
import layout.bean.cunderwrite.UbookYYYYRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.UbookYYYYDAO;
import rte.bl.underwrite.datarequest.internal.SelectBankunderwrtAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectUbookYYYYCunderwrite;

import utility.cfile.TempFile;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.ProcessID;

// in[0] = employeeID
// in[1] = bookType
// in[2] = backDate
// [out]
//          Book type 04
//                  ..0 = referenceNo
//                  ..1 = borowerName
//                  ..2 = sendDate
//                  ..3 = rushbook
//                  ..4 = yymm
// 
//          Other book types
//                  ..0 = referenceNo
//                  ..1 = borowerName
//                  ..2 = sendDate
//                  ..3 = bookNo

public class RushInformList extends MrteUsr {

	public boolean paramOK(Object param) {
		// CheckParam checks that param carries the three strings listed above.
		return CheckParam.checkStringArray(param, 3);
	}

	private Record getRecordUbookByRushBook(String yyyy, String rushBook)
			throws Exception {

		// A blank rushBook, or one M.itis matches against '0', means there is no rush book, so
		// null is returned without a query.
		if (rushBook.trim().length() == 0 || M.itis(rushBook, '0'))
			return null;

		UbookYYYYDAO applnDAO = new UbookYYYYDAO(user, yyyy);
		PrimaryKey pk = new PrimaryKey();
		// The lookup uses key number 2 of the DAO with rushBook as its only field; no match gives
		// null.
		pk.setKeyNumber(2);
		pk.addKey("rushBook", rushBook);
		UbookYYYYBean bean = applnDAO.equal(pk);

		if (bean == null)
			return null;
		return UbookYYYYRecord.getRecord(bean);
	}

	@Override
	public Object result(Object param) throws Exception {
		TempFile tbook = new TempFile(new String[] { "bookNo" },
				new int[] { 6 });
		tbook.setNoOfKey(1);
		tbook.setKey(0, new String[] { "bookNo" });
		String[] param_str = (String[]) param;
		String employeeID = param_str[0];
		String bookType = param_str[1];
		String sysDate = "";
		int backDate = M.ctoi(param_str[2]);
		boolean chk;
		Vector v = new Vector();

		// Select By employeeID
		XTempList bankunderwrt = (new SelectBankunderwrtAdc())
				.selectByEmployeeID(employeeID);
		for (chk = bankunderwrt.first(); chk; chk = bankunderwrt.next()) {
			String appNo = bankunderwrt.get("applicationNo");
			// sysDate is reset from the system date for each application, because the shifted
			// cutoff below overwrites it.
			sysDate = DateInfo.sysDate();
			// In January and February the previous year is searched as well
			String[] yyyy = { sysDate.substring(0, 4) };
			// Month "01" or "02" gives two years, the current one first and then M.dec of it; any
			// other month searches only the current year.
			if ((sysDate.substring(4, 6)).compareTo("01") == 0
					|| (sysDate.substring(4, 6)).compareTo("02") == 0) {
				yyyy = new String[] {
						(sysDate.substring(0, 4)),
						M.dec(sysDate.substring(0, 4))
				};
			}
			// The cutoff is computed after the years are chosen, so the year choice still uses
			// today's month; a send date passes when M.cmps against it is zero or less.
			sysDate = M.nextdate(sysDate, backDate);

			for (int i = 0; i < yyyy.length; i++) {
				// Select ubookYYYY by bookType
				XTempList ubook = (new SelectUbookYYYYCunderwrite())
						.selectByBookType(yyyy[i], appNo, bookType);
				// rush holds the referenceNos already added for this year, so type 04 skips
				// repeats within one year; the same referenceNo can still appear once for each
				// year.
				Vector rush = new Vector();
				for (chk = ubook.first(); chk; chk = ubook.next()) {
					String sendDate = ubook.get("sendDate");
					String bookNo = ubook.get("bookNo");

					// For Book Type 04
					if (bookType.compareTo("04") == 0) {
						// Get MEMO from jobYYYYMM
						Vector memo = getMemo(appNo, ubook.get("yymm"));
						System.out.println("MEMO - " + bookType + " "
								+ memo.size());
						// Type 04 needs at least three memo entries, and the last one is split on
						// ':' into sendDate and bookNo. For example, with an inform date followed
						// by two rush entries, index 2, the second rush entry, is used.
						if (memo.size() >= 3) {
							if (memo.size() >= 3) {
								int size = memo.size();
								size = size - 1;
								String[] bk = ((String) memo.get(size))
										.split(":");
								sendDate = bk[0];
								bookNo = bk[1];
							}

							if (M.cmps(sendDate, sysDate) <= 0) {
								String[] data = new String[5];
								System.out.println("+++++++++++++++");

								data[0] = ubook.get("referenceNo");
								data[1] = ubook.get("firstName") + " "
										+ ubook.get("lastName");
								data[2] = sendDate;
								data[3] = bookNo;
								data[4] = ubook.get("yymm");

								if (!rush.contains(ubook.get("referenceNo"))) {
									v.add(data);
									rush.add(ubook.get("referenceNo"));
								}
							}
						}
					} else {
						// For other book types
						// Get MEMO from JobYYYYMM
						String rushBook = "";
						Vector memo = getMemo(appNo, ubook.get("yymm"));
						// With exactly two memo entries, the second is split into sendDate and
						// rushBook; otherwise rushBook is the row's own bookNo and sendDate stays
						// the row's own.
						if (memo.size() == 2) {
							String[] bk = ((String) memo.get(1)).split(":");
							sendDate = bk[0];
							rushBook = bk[1];
						} else {
							rushBook = bookNo;
						}

						System.out.println("BOOKTYPE - " + bookType + " "
								+ sendDate + " " + sysDate + " " + memo.size());
						if (M.cmps(sendDate, sysDate) <= 0) {
							for (int j = 0; j < yyyy.length; j++) {
								Record ubook2 = getRecordUbookByRushBook(
										yyyy[j], rushBook);
								System.out
										.println("yyyy[j] >>>>> " + yyyy[j]);
								System.out.println("bookNo >>>>> " + rushBook);
								if (ubook2 != null) {
									// On an earlier year index any match ends the loop; on the
									// last index a match breaks only when memo has one entry, and
									// otherwise reaches the continue below.
									if (memo.size() == 1 || j < yyyy.length - 1)
										break;
								}
								System.out.println("j:" + j + " yyyy.length:"
										+ yyyy.length);
								// A row is added only on the last year index, and only when
								// rushBook is found in no year's ubook. A match ends the search
								// without adding a row.
								if ((j == 0 && yyyy.length == 2) || ubook2 != null)
									continue;

								System.out.println("-----------Insert book = "
										+ rushBook);
								String[] data = new String[4];
								data[0] = ubook.get("referenceNo");
								data[1] = ubook.get("firstName") + " "
										+ ubook.get("lastName");
								data[2] = sendDate;
								data[3] = rushBook;
								v.add(data);
							}
						}
					}
				}
			}
		}
		System.out.println("**************** size : ******************** "
				+ v.size());
		return v;
	}

	/**
	 * The first INFORM send date is added once. Each RUSH_PROCESS job adds "sendDate:" plus the
	 * first six characters of its remark, in the order the select returns them. A remark shorter
	 * than six characters makes substring throw.
	 */
	Vector getMemo(String appno, String yymm) throws Exception {
		XTempList fj;
		boolean chk;
		Vector v = new Vector();

		// Eight '0' characters mark that no inform date has been taken yet; once it is set, later
		// INFORM rows are ignored.
		String firstMemoDate = M.clears('0', 8);
		// Select from jobYYYYMM by applicationNo
		fj = (new SelectJobYYMMCunderwrite())
				.selectByApplicationNo(yymm, appno);
		for (chk = fj.first(); chk; chk = fj.next()) {
			if (fj.get("processNo").compareTo(ProcessID.INFORM) == 0
					&& M.itis(firstMemoDate, '0')) {
				firstMemoDate = fj.get("sendDate");
				v.add(firstMemoDate);
			} else if (fj.get("processNo").compareTo(ProcessID.RUSH_PROCESS) == 0) {
				v.add(fj.get("sendDate") 
						+ ":"
						+ (fj.get("remark")).substring(0, 6));
			}
		}
		return v;
	}

	/**
	 * Runs result with the first three command-line arguments, in the in[] order above, and prints
	 * how many rows it returned.
	 */
	public static void main(String[] args) throws Exception {
		RushInformList list = new RushInformList();
		Vector v = (Vector) list.result(new String[] { args[0], args[1],
				args[2] });

		System.out.println("Size :  " + v.size());
		for (int i = 0; i < v.size(); i++) {
			String[] ss = (String[]) v.elementAt(i);
		}
	}
}
