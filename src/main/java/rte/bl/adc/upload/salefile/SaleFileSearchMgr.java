/*
 * Looks up stored sale-file records by insurer application number, temporary policy number, load
 * and sequence numbers, ID card number or customerNameTH. It keeps only records whose load header,
 * fetched through AdcCenter, has the given branch and bank code. The insurer-app, ID-card and
 * customerNameTH searches also require record status L.
 */
package rte.bl.adc.upload.salefile;

import java.util.ArrayList;

import layout.bean.adc.SalefileidBean;
import layout.bean.adc.SalefileloadedBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectSalefileloadedAdc;

import utility.cfile.XTempList;

public class SaleFileSearchMgr {
    /**
     * The only constructor overwrites this default with its argument.
     */
    private UserInfo user = UserInfo.getInstance();
    private AdcCenter adc = null;
    private SelectSalefileloadedAdc selSale = null;

    public SaleFileSearchMgr(UserInfo userInfo) {
	this.user = userInfo;
	this.adc = new AdcCenter();
	this.selSale = new SelectSalefileloadedAdc();
    }

    /**
     * Returns the single loaded row for insurerAppNo within the branch and bank, or throws. For
     * example, two matching rows with status L give the message "... found record status load 2
     * records".
     */
    public SalefileloadedBean getSalefileStatusLoadedByInsurerAppNo(String tlBranch, String bankCode,
	    String insurerAppNo) throws Exception {
	XTempList xs = selSale.selectByInsurerAppNo(insurerAppNo);
	int cnt = 0;
	String foundloadID = "";
	String foundseqNo = "";
	for (boolean hasData = xs.first(); hasData; hasData = xs.next()) {
	    SalefileidBean sid = adc.getSalefileidById(user, xs.get("loadID"));
	    // Rows whose load header is missing are skipped. Only the last match's keys are kept,
	    // which is enough because any count other than one throws below.
	    if (sid != null && sid.getBranchTL().equals(tlBranch) && sid.getBankCode().equals(bankCode)
		    && xs.get("recordStatus").equals("L")) {
		foundloadID = xs.get("loadID");
		foundseqNo = xs.get("seqNo");
		cnt++;
	    }
	}

	if (cnt == 0)
	    throw new Exception(insurerAppNo + " not found record status load");

	if (cnt > 1)
	    throw new Exception(insurerAppNo + " found record status load " + cnt + " records");

	// The full bean is read by a second lookup using the matched load ID and sequence number.
	SalefileloadedBean sl = adc.getSalefileidBySeqNo(user, foundloadID, foundseqNo);
	if (sl == null)
	    throw new Exception(foundloadID + " " + foundseqNo + " not found");

	return sl;
    }

    /**
     * Returns null, without throwing, when the record is missing, its header is missing, or the
     * branch or bank differs, so callers cannot tell these cases apart.
     */
    public SalefileloadedBean getSalefileByTempPolicyNo(String tlBranch, String bankCode, String tempPolicyNo)
	    throws Exception {
	SalefileloadedBean sl = adc.getSalefileloadedByTempPolicyNo(user, tempPolicyNo);
	if (sl == null)
	    return null;

	SalefileidBean sid = adc.getSalefileidById(user, sl.getLoadID());
	if (sid == null)
	    return null;

	if (sid.getBranchTL().equals(tlBranch) && sid.getBankCode().equals(bankCode))
	    return sl;
	else
	    return null;
    }

    /**
     * Follows the same null-on-miss rule as the temp-policy lookup, keyed by load ID and sequence
     * number. Record status is not checked here.
     */
    public SalefileloadedBean getSalefileBySeqNo(String tlBranch, String bankCode, String loadId, String seqNo)
	    throws Exception {
	SalefileloadedBean sl = adc.getSalefileidBySeqNo(user, loadId, seqNo);
	if (sl == null)
	    return null;

	SalefileidBean sid = adc.getSalefileidById(user, sl.getLoadID());
	if (sid == null)
	    return null;

	if (sid.getBranchTL().equals(tlBranch) && sid.getBankCode().equals(bankCode))
	    return sl;
	else
	    return null;
    }

    /**
     * Collects every loaded row for idCardNo within the branch and bank, in the order the search
     * returns them. An empty list means nothing matched.
     */
    public ArrayList<SalefileloadedBean> getSalefileByIdCardNoForKeyIn(String tlBranch, String bankCode,
	    String idCardNo) throws Exception {
	ArrayList<SalefileloadedBean> res = new ArrayList<SalefileloadedBean>();

	XTempList xs = selSale.selectByIdCardNo(idCardNo);
	for (boolean hasData = xs.first(); hasData; hasData = xs.next()) {
	    SalefileidBean sid = adc.getSalefileidById(user, xs.get("loadID"));
	    if (sid == null)
		continue;

	    if (!(sid.getBranchTL().equals(tlBranch) && sid.getBankCode().equals(bankCode)))
		continue;

	    if (!xs.get("recordStatus").equals("L"))
		continue;

	    SalefileloadedBean sl = adc.getSalefileidBySeqNo(user, xs.get("loadID"), xs.get("seqNo"));
	    res.add(sl);
	}

	return res;
    }

    /**
     * Uses the same filters as the ID-card search, starting from the rows matched by
     * customerNameTH.
     */
    public ArrayList<SalefileloadedBean> getSalefileByCustomerNameTHForKeyIn(String tlBranch, String bankCode,
	    String customerNameTH) throws Exception {
	ArrayList<SalefileloadedBean> res = new ArrayList<SalefileloadedBean>();

	XTempList xs = selSale.selectByCustomerNameTH(customerNameTH);
	for (boolean hasData = xs.first(); hasData; hasData = xs.next()) {
	    SalefileidBean sid = adc.getSalefileidById(user, xs.get("loadID"));
	    if (sid == null)
		continue;

	    if (!(sid.getBranchTL().equals(tlBranch) && sid.getBankCode().equals(bankCode)))
		continue;

	    if (!xs.get("recordStatus").equals("L"))
		continue;

	    SalefileloadedBean sl = adc.getSalefileidBySeqNo(user, xs.get("loadID"), xs.get("seqNo"));
	    res.add(sl);
	}

	return res;
    }
}
