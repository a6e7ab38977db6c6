package rte.bl.underwrite.urte;

import manit.Mrecord;
import rte.bl.underwrite.book.BookNumber;
import utility.cfile.CFile;
import utility.support.DateInfo;

/**
 * A region sends an application it may not approve on to head office: the application
 * (temporary policy number, with the reason) goes into the region's forward book of the day
 * (region_forwardapp and region_forwardbook@cunderwrite, read back by caseOwnerBranch +
 * tempPolicyNo and regionCode + yyyy + bookNo). The day's first forward opens a new book. An
 * application forwarded before keeps its book and gets the new reason. The book holds the
 * applications of all the region's branches, so the branch is not kept.
 */
public class ForwardApp {

	/** Answers the number of the book the application is in. */
	public String forwardApp(String regionCode, String branch, String tempPolicyNo, String reason) throws Exception {
		String today = DateInfo.sysDate();
		String yyyy = today.substring(0, 4);
		Mrecord book = CFile.openbuild("region_forwardbook@cunderwrite");
		Mrecord app = CFile.openbuild("region_forwardapp@cunderwrite");
		try {
			app.start(1);
			if (app.equal(regionCode + tempPolicyNo)) {
				app.set("remark", reason);
				check(app.update(), app);
				return app.get("bookNo");
			}
			String bookNo = null;
			for (boolean ok = book.equalGreat(regionCode + yyyy); ok && book.get("regionCode").equals(regionCode)
					&& book.get("yyyy").equals(yyyy); ok = book.next())
				if (book.get("sendDate").equals(today))
					bookNo = book.get("bookNo");
			if (bookNo == null) {
				bookNo = BookNumber.getBookNumber();
				book.set(' ');
				book.set("regionCode", regionCode);
				book.set("yyyy", yyyy);
				book.set("bookNo", bookNo);
				book.set("sendDate", today);
				check(book.insert(), book);
			}
			app.set(' ');
			app.set("regionCode", regionCode);
			app.set("yyyy", yyyy);
			app.set("bookNo", bookNo);
			app.set("tempPolicyNo", tempPolicyNo);
			app.set("remark", reason);
			check(app.insert(), app);
			return bookNo;
		} finally {
			book.close();
			app.close();
		}
	}

	private static void check(boolean ok, Mrecord f) throws Exception {
		if (!ok)
			throw new Exception("writing " + f.name() + " failed (error " + f.lastError() + ")");
	}
}
