package rte.bl.underwrite.datarequest;

import layout.bean.salesco.IncentivetargetYYYYMMBean;
import layout.bean.salesco.ScbranchBean;
import layout.bean.salesco.ScbranchTBean;
import layout.bean.salesco.ScbranchwdsBean;
import layout.bean.salesco.ScdsaBean;
import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScpersonTBean;
import layout.bean.salesco.ScsmeBean;
import layout.bean.salesco.ScsmewdsBean;
import layout.bean.salesco.ScstructBean;
import layout.bean.salesco.ScstructTBean;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.underwrite.datarequest.external.SelectFile;
import rte.bl.underwrite.datarequest.external.SelectScbranchSalesco;
import rte.bl.underwrite.datarequest.external.SelectScbranchtSalesco;
import rte.bl.underwrite.datarequest.external.SelectScsmeSalesco;
import rte.bl.underwrite.datarequest.external.SelectScstructSalesco;
import utility.cfile.XTempList;

/**
 * The sales structure of the partner banks (salesco): getXxxByYyy gives the bean (or the record,
 * for a name ending in Record) at a key, the first one when the key is not unique, or null;
 * insertXxx, updateXxx (old bean, new bean) and deleteXxx change the file and throw when it
 * refuses or holds no such record; selectXxxByYyy gives the records at a key in the key's order.
 * Every key starts with the bank flag (BankAssure.charBank). A name ending in t (Scpersont, ...)
 * is the file of the same name ending in T; YYMM and YYYYMM take the month that completes the
 * file name. The methods are static, so they serve callers that hold an instance too.
 */
public class SalesStructureData {

	// ---------------------------------------------------------------- scperson, scpersonT

	public static ScpersonBean getScpersonBySalesID(UserInfo user, String bankFlag, String salesID) throws Exception {
		return read(user, "scperson", ScpersonBean.class, 0, "bankFlag", bankFlag, "salesID", salesID);
	}

	public static Record getScpersonRecordBySalesID(UserInfo user, String bankFlag, String salesID) throws Exception {
		return read(user, "scperson", Record.class, 0, "bankFlag", bankFlag, "salesID", salesID);
	}

	public static void insertScperson(UserInfo user, ScpersonBean bean) throws Exception {
		BranchFiles.write(user, "scperson@salesco", bean);
	}

	public static void updateScperson(UserInfo user, ScpersonBean oldBean, ScpersonBean newBean) throws Exception {
		BranchFiles.rewrite(user, "scperson@salesco", oldBean, newBean, 0, "bankFlag", "salesID");
	}

	public static ScpersonTBean getScpersontBySalesID(UserInfo user, String bankFlag, String salesID) throws Exception {
		return read(user, "scpersonT", ScpersonTBean.class, 0, "bankFlag", bankFlag, "salesID", salesID);
	}

	public static Record getScpersontRecordBySalesID(UserInfo user, String bankFlag, String salesID) throws Exception {
		return read(user, "scpersonT", Record.class, 0, "bankFlag", bankFlag, "salesID", salesID);
	}

	public static void insertScpersont(UserInfo user, ScpersonTBean bean) throws Exception {
		BranchFiles.write(user, "scpersonT@salesco", bean);
	}

	public static void updateScpersont(UserInfo user, ScpersonTBean oldBean, ScpersonTBean newBean) throws Exception {
		BranchFiles.rewrite(user, "scpersonT@salesco", oldBean, newBean, 0, "bankFlag", "salesID");
	}

	// ---------------------------------------------------------------- scstruct, scstructT

	public static ScstructBean getScstructBySalesID(UserInfo user, String bankFlag, String salesID) throws Exception {
		return read(user, "scstruct", ScstructBean.class, 0, "bankFlag", bankFlag, "salesID", salesID);
	}

	public static Record getScstructRecordBySalesID(UserInfo user, String bankFlag, String salesID) throws Exception {
		return read(user, "scstruct", Record.class, 0, "bankFlag", bankFlag, "salesID", salesID);
	}

	/** The first seller who reports to parentID. */
	public static ScstructBean getScstructByParentID(UserInfo user, String bankFlag, String parentID) throws Exception {
		return read(user, "scstruct", ScstructBean.class, 1, "bankFlag", bankFlag, "parentID", parentID);
	}

	public static void insertScstruct(UserInfo user, ScstructBean bean) throws Exception {
		BranchFiles.write(user, "scstruct@salesco", bean);
	}

	public static void deleteScstruct(UserInfo user, String bankFlag, String salesID) throws Exception {
		erase(user, "scstruct", 0, "bankFlag", bankFlag, "salesID", salesID);
	}

	public static XTempList selectScstructAll() throws Exception {
		return new SelectScstructSalesco().selectAll();
	}

	public static XTempList selectScstructByBankFlag(String bankFlag) throws Exception {
		return new SelectScstructSalesco().selectByBankFlag(bankFlag);
	}

	public static XTempList selectScstructByParentID(String bankFlag, String parentID) throws Exception {
		return new SelectScstructSalesco().selectByParentID(bankFlag, parentID);
	}

	public static XTempList selectScstructBySalesPosition(String bankFlag, String salesPosition) throws Exception {
		return new SelectScstructSalesco().selectBySalesPosition(bankFlag, salesPosition);
	}

	public static ScstructTBean getScstructtBySalesID(UserInfo user, String bankFlag, String salesID) throws Exception {
		return read(user, "scstructT", ScstructTBean.class, 0, "bankFlag", bankFlag, "salesID", salesID);
	}

	public static void insertScstructt(UserInfo user, ScstructTBean bean) throws Exception {
		BranchFiles.write(user, "scstructT@salesco", bean);
	}

	public static void deleteScstructt(UserInfo user, String bankFlag, String salesID) throws Exception {
		erase(user, "scstructT", 0, "bankFlag", bankFlag, "salesID", salesID);
	}

	public static XTempList selectScstructtByBankFlag(String bankFlag) throws Exception {
		return new SelectFile("salesco").selectEqual("scstructT", 0, "bankFlag", bankFlag);
	}

	// ---------------------------------------------------------------- scbranch, scbranchT, scbranchwds

	public static ScbranchBean getScbranchByBranchCode(UserInfo user, String bankFlag, String branchCode) throws Exception {
		return read(user, "scbranch", ScbranchBean.class, 0, "bankFlag", bankFlag, "branchCode", branchCode);
	}

	public static Record getScbranchRecordByBranchCode(UserInfo user, String bankFlag, String branchCode) throws Exception {
		return read(user, "scbranch", Record.class, 0, "bankFlag", bankFlag, "branchCode", branchCode);
	}

	public static void insertScbranch(UserInfo user, ScbranchBean bean) throws Exception {
		BranchFiles.write(user, "scbranch@salesco", bean);
	}

	public static void updateScbranch(UserInfo user, ScbranchBean oldBean, ScbranchBean newBean) throws Exception {
		BranchFiles.rewrite(user, "scbranch@salesco", oldBean, newBean, 0, "bankFlag", "branchCode");
	}

	public static void deleteScbranch(UserInfo user, String bankFlag, String branchCode) throws Exception {
		erase(user, "scbranch", 0, "bankFlag", bankFlag, "branchCode", branchCode);
	}

	public static XTempList selectScbranchByBankFlag(String bankFlag) throws Exception {
		return new SelectScbranchSalesco().selectByBankFlag(bankFlag);
	}

	public static ScbranchTBean getScbranchtByBranchCode(UserInfo user, String bankFlag, String branchCode) throws Exception {
		return read(user, "scbranchT", ScbranchTBean.class, 0, "bankFlag", bankFlag, "branchCode", branchCode);
	}

	public static Record getScbranchtRecordByBranchCode(UserInfo user, String bankFlag, String branchCode) throws Exception {
		return read(user, "scbranchT", Record.class, 0, "bankFlag", bankFlag, "branchCode", branchCode);
	}

	public static void insertScbrancht(UserInfo user, ScbranchTBean bean) throws Exception {
		BranchFiles.write(user, "scbranchT@salesco", bean);
	}

	public static void deleteScbrancht(UserInfo user, String bankFlag, String branchCode) throws Exception {
		erase(user, "scbranchT", 0, "bankFlag", bankFlag, "branchCode", branchCode);
	}

	public static XTempList selectScbranchtByBankFlag(String bankFlag) throws Exception {
		return new SelectScbranchtSalesco().selectByBankFlag(bankFlag);
	}

	public static ScbranchwdsBean getScbranchwdsSalescoByBranchCode(UserInfo user, String bankFlag, String branchCode)
			throws Exception {
		return read(user, "scbranchwds", ScbranchwdsBean.class, 0, "bankFlag", bankFlag, "branchCode", branchCode);
	}

	/** The branch branchCode of the area areaCode. */
	public static ScbranchwdsBean getScbranchwdsSalescoByBranchCode(UserInfo user, String bankFlag, String areaCode,
			String branchCode) throws Exception {
		return read(user, "scbranchwds", ScbranchwdsBean.class, 2, "bankFlag", bankFlag, "areaCode", areaCode,
				"branchCode", branchCode);
	}

	/** The first branch of the seller salesID in the area areaCode. */
	public static ScbranchwdsBean getScbranchwdsSalescoByAreaCode(UserInfo user, String bankFlag, String salesID,
			String areaCode) throws Exception {
		return read(user, "scbranchwds", ScbranchwdsBean.class, 1, "bankFlag", bankFlag, "salesID", salesID,
				"areaCode", areaCode);
	}

	public static void insertScbranchwds(UserInfo user, ScbranchwdsBean bean) throws Exception {
		BranchFiles.write(user, "scbranchwds@salesco", bean);
	}

	public static void updateScbranchwds(UserInfo user, ScbranchwdsBean oldBean, ScbranchwdsBean newBean)
			throws Exception {
		BranchFiles.rewrite(user, "scbranchwds@salesco", oldBean, newBean, 0, "bankFlag", "branchCode");
	}

	public static void deleteScbranchwds(UserInfo user, String bankFlag, String branchCode) throws Exception {
		erase(user, "scbranchwds", 0, "bankFlag", bankFlag, "branchCode", branchCode);
	}

	public static XTempList selectScbranchwdsByBankFlag(String bankFlag) throws Exception {
		return new SelectFile("salesco").selectEqual("scbranchwds", 0, "bankFlag", bankFlag);
	}

	public static XTempList selectScbranchwdsBySalesID(String bankFlag, String salesID) throws Exception {
		return new SelectFile("salesco").selectEqual("scbranchwds", 1, "bankFlag", bankFlag, "salesID", salesID);
	}

	public static XTempList selectScbranchwdsByAreaCode(String bankFlag, String areaCode) throws Exception {
		return new SelectFile("salesco").selectEqual("scbranchwds", 2, "bankFlag", bankFlag, "areaCode", areaCode);
	}

	// ---------------------------------------------------------------- scsme, scsmewds

	/** The SME team smeCode of the bank employee employeeID. */
	public static ScsmeBean getScsmeBySmeCode(UserInfo user, String bankFlag, String smeCode, String employeeID)
			throws Exception {
		return read(user, "scsme", ScsmeBean.class, 0, "bankFlag", bankFlag, "smeCode", smeCode, "employeeID",
				employeeID);
	}

	public static void insertScsme(UserInfo user, ScsmeBean bean) throws Exception {
		BranchFiles.write(user, "scsme@salesco", bean);
	}

	public static void updateScsme(UserInfo user, ScsmeBean oldBean, ScsmeBean newBean) throws Exception {
		BranchFiles.rewrite(user, "scsme@salesco", oldBean, newBean, 0, "bankFlag", "smeCode", "employeeID");
	}

	public static void deleteScsme(UserInfo user, String bankFlag, String smeCode, String employeeID) throws Exception {
		erase(user, "scsme", 0, "bankFlag", bankFlag, "smeCode", smeCode, "employeeID", employeeID);
	}

	public static XTempList selectScsmeBySmeCode(String bankFlag, String smeCode) throws Exception {
		return new SelectScsmeSalesco().selectBySmeCode(bankFlag, smeCode);
	}

	public static XTempList selectScsmeBySalesID(String bankFlag, String salesID) throws Exception {
		return new SelectScsmeSalesco().selectBySalesID(bankFlag, salesID);
	}

	/** The team smeCode of the seller salesID in the daily-submit screens. */
	public static ScsmewdsBean getScsmewdsSalescoBySalesID(UserInfo user, String bankFlag, String smeCode,
			String salesID) throws Exception {
		return read(user, "scsmewds", ScsmewdsBean.class, 0, "bankFlag", bankFlag, "smeCode", smeCode, "salesID",
				salesID);
	}

	public static void insertScsmewds(UserInfo user, ScsmewdsBean bean) throws Exception {
		BranchFiles.write(user, "scsmewds@salesco", bean);
	}

	public static void updateScsmewds(UserInfo user, ScsmewdsBean oldBean, ScsmewdsBean newBean) throws Exception {
		BranchFiles.rewrite(user, "scsmewds@salesco", oldBean, newBean, 0, "bankFlag", "smeCode", "salesID");
	}

	public static void deleteScsmewds(UserInfo user, String bankFlag, String smeCode, String salesID) throws Exception {
		erase(user, "scsmewds", 0, "bankFlag", bankFlag, "smeCode", smeCode, "salesID", salesID);
	}

	public static XTempList selectScsmewdsByBankFlag(String bankFlag) throws Exception {
		return new SelectFile("salesco").selectEqual("scsmewds", 0, "bankFlag", bankFlag);
	}

	public static XTempList selectScsmewdsBySalesID(String bankFlag, String salesID) throws Exception {
		return new SelectFile("salesco").selectEqual("scsmewds", 1, "bankFlag", bankFlag, "salesID", salesID);
	}

	// ---------------------------------------------------------------- scdsa, scdsa + yymm

	public static ScdsaBean getScdsaByTeamCode(UserInfo user, String bankFlag, String teamCode) throws Exception {
		return read(user, "scdsa", ScdsaBean.class, 0, "bankFlag", bankFlag, "teamCode", teamCode);
	}

	public static void insertScdsa(UserInfo user, ScdsaBean bean) throws Exception {
		BranchFiles.write(user, "scdsa@salesco", bean);
	}

	public static void deleteScdsa(UserInfo user, String bankFlag, String teamCode) throws Exception {
		erase(user, "scdsa", 0, "bankFlag", bankFlag, "teamCode", teamCode);
	}

	public static XTempList selectScdsaAll() throws Exception {
		return new SelectFile("salesco").selectAll("scdsa", 0);
	}

	public static ScdsaBean getScdsaYYMMByTeamCode(UserInfo user, String yymm, String bankFlag, String teamCode)
			throws Exception {
		return read(user, "scdsa" + yymm, ScdsaBean.class, 0, "bankFlag", bankFlag, "teamCode", teamCode);
	}

	public static void insertScdsaYYMM(UserInfo user, String yymm, ScdsaBean bean) throws Exception {
		BranchFiles.write(user, "scdsa" + yymm + "@salesco", bean);
	}

	public static void deleteScdsaYYMM(UserInfo user, String yymm, String bankFlag, String teamCode) throws Exception {
		erase(user, "scdsa" + yymm, 0, "bankFlag", bankFlag, "teamCode", teamCode);
	}

	// ---------------------------------------------------------------- incentivetarget + yyyymm

	public static IncentivetargetYYYYMMBean getIncentivetargetYYYYMMByBranchCode(UserInfo user, String yyyymm,
			String bankCode, String branchCode) throws Exception {
		return read(user, "incentivetarget" + yyyymm, IncentivetargetYYYYMMBean.class, 0, "bankCode", bankCode,
				"branchCode", branchCode);
	}

	public static void insertIncentivetargetYYYYMM(UserInfo user, String yyyymm, IncentivetargetYYYYMMBean bean)
			throws Exception {
		BranchFiles.write(user, "incentivetarget" + yyyymm + "@salesco", bean);
	}

	public static void updateIncentivetargetYYYYMM(UserInfo user, String yyyymm, IncentivetargetYYYYMMBean oldBean,
			IncentivetargetYYYYMMBean newBean) throws Exception {
		BranchFiles.rewrite(user, "incentivetarget" + yyyymm + "@salesco", oldBean, newBean, 0, "bankCode",
				"branchCode");
	}

	public static void deleteIncentivetargetYYYYMM(UserInfo user, String yyyymm, String bankCode, String branchCode)
			throws Exception {
		erase(user, "incentivetarget" + yyyymm, 0, "bankCode", bankCode, "branchCode", branchCode);
	}

	// ----------------------------------------------------------------

	private static <B> B read(UserInfo user, String file, Class<B> type, int k, String... fieldValues)
			throws Exception {
		return BranchFiles.read(user, file + "@salesco", type, new PrimaryKey(k, fieldValues));
	}

	private static void erase(UserInfo user, String file, int k, String... fieldValues) throws Exception {
		BranchFiles.erase(user, file + "@salesco", new PrimaryKey(k, fieldValues));
	}
}
