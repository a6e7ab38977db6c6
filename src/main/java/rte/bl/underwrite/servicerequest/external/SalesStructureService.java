package rte.bl.underwrite.servicerequest.external;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import layout.bean.salesco.ScbranchBean;
import layout.bean.salesco.ScdsaBean;
import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScstructBean;
import manit.M;
import manit.rte.UserInfo;
import rte.bl.underwrite.datarequest.SalesStructureData;
import utility.cfile.XTempList;

/**
 * The sales staff (salesco database) who look after a partner's branch, SME team or DSA team:
 * the seller the branch (scbranch), SME code (scsme) or team (scdsa) names, and those above
 * him (scstruct parentID), one String[] {salesID, preName, firstName, lastName, position,
 * mobile phone} each (scperson), nearest first. A position given as the third argument keeps the
 * staff of that position only ("" keeps all).
 */
public class SalesStructureService {

	private final UserInfo user = UserInfo.getInstance();

	public Vector<String[]> searchSalesCoStructByBranch(String bankFlag, String branchCode, String position)
			throws Exception {
		ScbranchBean b = SalesStructureData.getScbranchByBranchCode(user, bankFlag, M.setlen(branchCode, 5));
		return b == null ? new Vector<String[]>() : chain(bankFlag, b.getSalesID(), position);
	}

	public Vector<String[]> searchSalesCoStructBySME(String bankFlag, String smeCode, String position)
			throws Exception {
		XTempList sme = SalesStructureData.selectScsmeBySmeCode(bankFlag, smeCode);
		return sme.first() ? chain(bankFlag, sme.get("salesID"), position) : new Vector<String[]>();
	}

	public Vector<String[]> searchSalesCoStructByDSA(String bankFlag, String teamCode, String position)
			throws Exception {
		ScdsaBean d = SalesStructureData.getScdsaByTeamCode(user, bankFlag, teamCode);
		return d == null ? new Vector<String[]>() : chain(bankFlag, d.getSalesID(), position);
	}

	private Vector<String[]> chain(String bankFlag, String salesID, String position) throws Exception {
		Vector<String[]> v = new Vector<String[]>();
		List<String> seen = new ArrayList<String>();
		String id = salesID;
		while (id != null && id.trim().length() > 0 && !seen.contains(id)) {
			seen.add(id);
			ScstructBean s = SalesStructureData.getScstructBySalesID(user, bankFlag, id);
			ScpersonBean p = SalesStructureData.getScpersonBySalesID(user, bankFlag, id);
			String pos = s == null ? "" : s.getSalesPosition().trim();
			if (p != null && (position == null || position.trim().length() == 0 || position.trim().equals(pos)))
				v.add(new String[] {id, p.getPreName(), p.getFirstName(), p.getLastName(), pos, p.getMobilePhone().trim()});
			id = s == null ? null : s.getParentID();
		}
		return v;
	}
}
