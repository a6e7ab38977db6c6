package rte.bl.adc.partnership.DailyReport.cimb.cl.detail;

import java.util.ArrayList;

import layout.bean.bancamodel.cimb.dailyreport.cl.CaseDetailBean;
import layout.bean.bancamodel.cimb.dailyreport.cl.MemoDetailBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.OthertextYYYYBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.GeneralAdminData;
import rte.bl.underwrite.datarequest.internal.SelectBookdetailYYYYCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.ProcessID;

/**
 * Adds memo rows for outstanding underwriting requests to a case, each with its working-day age.
 */
public class DetailMemoFillter {
	UserInfo user = UserInfo.getInstance();
	CbranchCenter cbCenter = new CbranchCenter();
	GeneralAdminData adminData = new GeneralAdminData();
	CunderwriteCenter cunwCenter = new CunderwriteCenter();
	SelectJobYYMMCunderwrite selJob = new SelectJobYYMMCunderwrite();
	SelectBookdetailYYYYCunderwrite selBook = new SelectBookdetailYYYYCunderwrite();

	/**
	 * At least one memo is always added. M1 means no application number, dated by receive date. M2
	 * means an application record was found, dated by its sysDate. M3 comes from extra-premium or
	 * inform jobs. A null nb throws.
	 */
	public void fillDetail(String tempPolicyNo, CaseDetailBean detailBean, String sysDate) throws Exception {
		String seqNo = "01";
		String group = "M1";
		String requestDate = detailBean.getReceiveDate();

		String code = "";
		String description = "";
		NbapplicationBean nb = cbCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
		if (!M.itis(nb.getApplicationNo(), '0') && nb.getApplicationNo().length() != 0) {
			ApplnYYMMBean application = cunwCenter.getApplnYYMMByApplicationNo(user, nb.getYymm(),
					nb.getApplicationNo());
			if (application != null) {
				requestDate = application.getSysDate();
				group = "M2";
				boolean isI = false;
				XTempList job = selJob.selectByApplicationNo(nb.getYymm(), nb.getApplicationNo());
				// Jobs whose psReceiveDate does not pass M.itis with '0' are skipped.
				for (boolean next = job.first(); next; next = job.next()) {
					if (!M.itis(job.get("psReceiveDate"), '0'))
						continue;
					function: {
						if (job.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0) {
							group = "M3";
							requestDate = job.get("sendDate");
							code = "EXTRA";
							MemoDetailBean memo = new MemoDetailBean();
							memo.setSeqNo(seqNo);
							memo.setGroup(group);
							memo.setRequestDate(requestDate);
							memo.setCode(code);
							memo.setDescription(description);
							memo.setPendingDays(countMemoDays(requestDate, sysDate));
							detailBean.addMemoToList(memo);
							isI = true;
							seqNo = M.inc(seqNo);
							break function;
						} else if ((job.get("processNo").compareTo(ProcessID.INFORM) != 0)
								&& (job.get("processNo").compareTo(ProcessID.PRE_FATCA_INFORM) != 0)) {
							break function;
						}
						requestDate = job.get("sendDate");

						// remark needs six characters and sendDate four, or substring throws. The
						// year selects the book table.
						String bookNo = job.get("remark").substring(0, 6);
						String year = job.get("sendDate").substring(0, 4);
						XTempList book = selBook.selectByBookNo(year, bookNo);
						for (boolean right = book.great(bookNo); right; right = book.next()) {
							group = "M3";
							if (!book.get("messageCode").startsWith("I")) {
								continue;
							}
							code = book.get("messageCode");
							description = "";
							String key = book.get("bookNo") + book.get("messageType") + book.get("sequence");
							OthertextYYYYBean text = cunwCenter.getOthertextYYYYBySequence(user, year, bookNo,
									book.get("messageType"), book.get("sequence"));
							if (text != null) {
								description = text.getMessage();
							}

							MemoDetailBean memo = new MemoDetailBean();
							memo.setSeqNo(seqNo);
							memo.setGroup(group);
							memo.setRequestDate(requestDate);
							memo.setCode(code);
							memo.setDescription(description);
							memo.setPendingDays(countMemoDays(requestDate, sysDate));
							detailBean.addMemoToList(memo);
							isI = true;
							seqNo = M.inc(seqNo);
						}
					}
				}

				// If no extra-premium or I-code memo was added, one memo with the latest group,
				// code and request date is still added.
				if (!isI) {
					MemoDetailBean memo = new MemoDetailBean();
					memo.setSeqNo(seqNo);
					memo.setGroup(group);
					memo.setRequestDate(requestDate);
					memo.setCode(code);
					memo.setDescription(description);
					memo.setPendingDays(countMemoDays(requestDate, sysDate));
					detailBean.addMemoToList(memo);
				}
			} else {
				MemoDetailBean memo = new MemoDetailBean();
				memo.setSeqNo(seqNo);
				memo.setGroup(group);
				memo.setRequestDate(requestDate);
				memo.setCode(code);
				memo.setDescription(description);
				memo.setPendingDays(countMemoDays(requestDate, sysDate));
				detailBean.addMemoToList(memo);
			}
			return;
		}
		MemoDetailBean memo = new MemoDetailBean();
		memo.setSeqNo(seqNo);
		memo.setGroup(group);
		memo.setRequestDate(requestDate);
		memo.setCode(code);
		memo.setDescription(description);
		memo.setPendingDays(countMemoDays(requestDate, sysDate));
		detailBean.addMemoToList(memo);
	}

	/**
	 * An empty start, or one passing M.itis with '0', gives "0".
	 */
	public String countMemoDays(String memoStart, String sysDate) throws Exception {
		if (memoStart.length() != 0 && !M.itis(memoStart, '0')) {
			int day = countBetweenDateWorking(memoStart, sysDate);
			String daystr = day + "";
			return daystr + "";
		} else
			return "0";

	}

	// counts weekdays from start to end date (inclusive) that are not holidays
	public int countBetweenDateWorking(String startMemoDate, String sysDate) throws Exception {
		// Both ends count. Start and sysDate on the same non-holiday weekday give 1, and a start
		// after sysDate gives 0. Each counted day costs one holiday lookup, by year and the rest
		// of the date.
		String beginYear = startMemoDate.substring(0, 4);
		String endYear = sysDate.substring(0, 4);
		ArrayList<String> year = new ArrayList<String>();
		year.add(beginYear);
		while (beginYear.compareTo(endYear) < 0) {
			beginYear = M.addnum(beginYear, "1");
			year.add(beginYear);
		}

		String curDate = startMemoDate;
		int count = 0;
		for (int index = 0; index < year.size(); index++) {
			String curYear = year.get(index);
			// curDate carries over between years; each pass stops at its year's end or after
			// sysDate.
			do {
				if (M.cmps(curDate, sysDate) > 0)
					break;
				if (curDate.substring(0, 4).compareTo(curYear) != 0)
					break;
				int workDay = DateInfo.dayOfWeek(curDate);
				if (workDay != 1 && workDay != 7) {
					if (adminData.getHoliYYYYByDate(user, curYear, curDate.substring(4)) == null) {
						count++;
					}
				}
				curDate = M.nextdate(curDate, 1);
			} while (true);
		}

		return count;
	}

}
