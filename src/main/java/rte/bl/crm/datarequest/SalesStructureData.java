package rte.bl.crm.datarequest;

import layout.bean.salesco.ScbranchTBean;
import layout.bean.salesco.ScpersonTBean;
import layout.bean.salesco.ScsmeBean;
import layout.bean.salesco.ScstructTBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.underwrite.datarequest.BranchFiles;
import rte.bl.underwrite.datarequest.external.SelectFile;
import rte.bl.underwrite.datarequest.external.SelectScbranchSalesco;
import rte.bl.underwrite.datarequest.external.SelectScbranchtSalesco;
import utility.cfile.XTempList;

/**
 * The sales structure of the partner banks as the call centre reads it: that of the
 * underwriting side (rte.bl.underwrite.datarequest.SalesStructureData), with the T files under
 * the call centre's names (getScpersonTBySalesID, ...) and the searches of its screens. A search
 * by name gives the sellers whose name starts with the value.
 */
public class SalesStructureData extends rte.bl.underwrite.datarequest.SalesStructureData {

	public static ScpersonTBean getScpersonTBySalesID(UserInfo user, String bankFlag, String salesID) throws Exception {
		return getScpersontBySalesID(user, bankFlag, salesID);
	}

	public static ScstructTBean getScstructTBySalesID(UserInfo user, String bankFlag, String salesID) throws Exception {
		return getScstructtBySalesID(user, bankFlag, salesID);
	}

	public static ScbranchTBean getScbranchTByBranchCode(UserInfo user, String bankFlag, String branchCode)
			throws Exception {
		return getScbranchtByBranchCode(user, bankFlag, branchCode);
	}

	/** The first seller row of an SME team. */
	public static ScsmeBean getScsMeByBankFlag(UserInfo user, String bankFlag, String smeCode) throws Exception {
		return BranchFiles.read(user, "scsme@salesco", ScsmeBean.class,
				new PrimaryKey(0, "bankFlag", bankFlag, "smeCode", smeCode));
	}

	public static XTempList selectScpersonByBankFlag(String bankFlag) throws Exception {
		return new SelectFile("salesco").selectEqual("scperson", 0, "bankFlag", bankFlag);
	}

	public static XTempList selectScpersonByFirstName(String bankFlag, String firstName) throws Exception {
		return new SelectFile("salesco").selectStartsWith("scperson", 1, "bankFlag", bankFlag, "firstName", firstName);
	}

	public static XTempList selectScpersonByLastName(String bankFlag, String lastName) throws Exception {
		return new SelectFile("salesco").selectStartsWith("scperson", 2, "bankFlag", bankFlag, "lastName", lastName);
	}

	public static XTempList selectScpersonTByFirstName(String bankFlag, String firstName) throws Exception {
		return new SelectFile("salesco").selectStartsWith("scpersonT", 1, "bankFlag", bankFlag, "firstName", firstName);
	}

	public static XTempList selectScpersonTByLastName(String bankFlag, String lastName) throws Exception {
		return new SelectFile("salesco").selectStartsWith("scpersonT", 2, "bankFlag", bankFlag, "lastName", lastName);
	}

	public static XTempList selectScbranchBySalesID(String bankFlag, String salesID) throws Exception {
		return new SelectScbranchSalesco().selectBySalesID(bankFlag, salesID);
	}

	public static XTempList selectScbranchTBySalesID(String bankFlag, String salesID) throws Exception {
		return new SelectScbranchtSalesco().selectBySalesID(bankFlag, salesID);
	}

	public static XTempList selectScbranchTByBankFlag(String bankFlag) throws Exception {
		return selectScbranchtByBankFlag(bankFlag);
	}

	public static XTempList selectScdsaByTeamCode(String bankFlag, String teamCode) throws Exception {
		return new SelectFile("salesco").selectEqual("scdsa", 0, "bankFlag", bankFlag, "teamCode", teamCode);
	}

	public static XTempList selectScdsaBySalesID(String bankFlag, String salesID) throws Exception {
		return new SelectFile("salesco").selectEqual("scdsa", 1, "bankFlag", bankFlag, "salesID", salesID);
	}
}
