package rte.bl.underwrite.datarequest;

import static rte.bl.dataaccess.search.Where.is;

import layout.bean.cbranch.financeaccount.AcYYYYMMDDBean;
import layout.bean.cbranch.financeaccount.AcYYYYMMDDRecord;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/**
 * The accounting rows of the submissions: ac + yyyymmdd of cbranch (the half month's rows, on
 * the 15th or the month's last day), and the accountbranch files that follow a case to the
 * accounts (mrtasnewcase, unwtoacc). A select gives an XTempList in the order of the key it walks.
 */
public class FinanceAccountingData {

	/** A blank record of the ac files. */
	public Record getInitialAcYYYYMMDDRecord() {
		return AcYYYYMMDDRecord.getRecord(AcYYYYMMDDBean.newInstance());
	}

	/** The first row of the submission in ac + yyyymmdd, or null. */
	public AcYYYYMMDDBean getAcYYYYMMDDBySubmitNo(UserInfo user, String yyyymmdd, String submitNo) throws Exception {
		return BranchFiles.read(user, ac(yyyymmdd), AcYYYYMMDDBean.class, new PrimaryKey(3, "submitNo", submitNo));
	}

	public void insertAcYYYYMMDD(UserInfo user, String yyyymmdd, Record record) throws Exception {
		BranchFiles.write(user, ac(yyyymmdd), record);
	}

	public void deleteAcYYYYMMDD(UserInfo user, String yyyymmdd, String branch, String payDate, String policyNo,
			String paySeq, String acType, String dcFlag) throws Exception {
		BranchFiles.erase(user, ac(yyyymmdd), new PrimaryKey(0, "branch", branch, "payDate", payDate, "policyNo",
				policyNo, "paySeq", paySeq, "acType", acType, "dcFlag", dcFlag));
	}

	/** The rows of a branch, pay date and policy, in pay sequence order. */
	public XTempList selectAcYYYYMMDDByPolicyNo(String yyyymmdd, String branch, String payDate, String policyNo)
			throws Exception {
		return Files.CBRANCH.at("ac" + yyyymmdd, 0, "branch", branch, "payDate", payDate, "policyNo", policyNo);
	}

	public XTempList selectAcYYYYMMDDBySubmitNo(String yyyymmdd, String submitNo) throws Exception {
		return Files.CBRANCH.at("ac" + yyyymmdd, 3, "submitNo", submitNo);
	}

	/** The new cases of the policy type (e.g. "O") for the temporary policy number. */
	public XTempList selectMrtasnewcaseByTempPolicyNo(String policyType, String tempPolicyNo) throws Exception {
		return Files.ACCOUNTBRANCH.filter("mrtasnewcase", is("policyType", policyType).and(is("tempPolicyNo", tempPolicyNo)));
	}

	/** The rows sent to the accounts for the temporary policy number. */
	public XTempList selectUnwtoaccByTempPolicy(String tempPolicy) throws Exception {
		return Files.ACCOUNTBRANCH.filter("unwtoacc", is("tempPolicy", tempPolicy));
	}

	private static String ac(String yyyymmdd) {
		return "ac" + yyyymmdd + "@cbranch";
	}

	/** The selects of this class, on the files of one database. */
	private static final class Files extends Select {
		static final Files CBRANCH = new Files("cbranch");
		static final Files ACCOUNTBRANCH = new Files("accountbranch");

		private Files(String db) {
			super(db);
		}

		/** The records at the key. */
		XTempList at(String file, int k, String... fieldValues) throws Exception {
			return equal(file, k, fieldValues);
		}

		/** The records of the file that keep accepts, in the order of its key 0. */
		XTempList filter(String file, java.util.function.Predicate<Record> keep) throws Exception {
			return equal(keep, file, 0);
		}
	}
}
