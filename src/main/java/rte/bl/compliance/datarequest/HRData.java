package rte.bl.compliance.datarequest;

import layout.bean.srvpayroll.TlorganizeBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.underwrite.datarequest.BranchFiles;
import rte.bl.underwrite.datarequest.external.SelectFile;
import utility.cfile.XTempList;

/**
 * The company's own staff and its organisation chart as the compliance screens read them: the
 * employees and names of the underwriting side, the sections (tlorganize) and which section
 * reports to which (structorg). A department is the four parts of a section end to end (group,
 * department, division, work, three characters each).
 */
public class HRData extends rte.bl.underwrite.datarequest.HRData {

	public static TlorganizeBean getTlorganizeByOrgCode(UserInfo user, String orgCode) throws Exception {
		return BranchFiles.read(user, "tlorganize@srvpayroll", TlorganizeBean.class,
				new PrimaryKey(0, "orgCode", orgCode));
	}

	/** The section of a department, given in its four parts. */
	public static TlorganizeBean getTlorganizeByWork(UserInfo user, String group, String department, String division,
			String work) throws Exception {
		return BranchFiles.read(user, "tlorganize@srvpayroll", TlorganizeBean.class, new PrimaryKey(1, "group", group,
				"department", department, "division", division, "work", work));
	}

	/** The employees of a department, by employee number. */
	public static XTempList selectEmployeeByDepartment(String department) throws Exception {
		return new SelectFile("srvpayroll").selectEqual("employee", 3, "department", department);
	}

	/** The structorg record of a section (one at most). */
	public static XTempList selectStructorgByStruct(String struct) throws Exception {
		return new SelectFile("srvpayroll").selectEqual("structorg", 0, "struct", struct);
	}

	/** The sections that report to parentStruct, by section. */
	public static XTempList selectStructorgByParentStruct(String parentStruct) throws Exception {
		return new SelectFile("srvpayroll").selectEqual("structorg", 1, "parentStruct", parentStruct);
	}
}
