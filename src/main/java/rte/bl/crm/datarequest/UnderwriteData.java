package rte.bl.crm.datarequest;

import static rte.bl.dataaccess.search.Where.begins;
import static rte.bl.dataaccess.search.Where.is;

import java.util.function.Predicate;

import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.DeliveryBean;
import layout.bean.adc.DsateamBean;
import layout.bean.adc.ReservedpolicyBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cimb.PreferbranchBean;
import layout.bean.cimb.PreferbranchTBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.cunderwrite.DistributorEmployeeTBean;
import layout.bean.cunderwrite.JobYYMMBean;
import layout.bean.cunderwrite.PreunderwrtBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.TmppreunderwrtBean;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.search.ByKey;
import rte.bl.dataaccess.search.Where;
import rte.bl.dataaccess.selector.SelectorOneTable;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.BranchFiles;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectApplinkerAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankbranchAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankbranchtAdc;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectDeliveryADC;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbapplicationCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCimb;
import utility.cfile.XTempList;

/**
 * The underwriting data the customer-relations (bcc) side reads and the few changes it makes: the
 * applications, insured, riders and parties of cbranch and cimb, the bank movements, branches and
 * deliveries of adc, the sales structure, applications and queues of cunderwrite. A method name
 * says the file and the database (getNbinsuredCimbByTempPolicyNo reads nbinsured@cimb); a get
 * gives the bean (or record) or null, a select the records as a list. The lookups go through the
 * Center of each database and its selects; those they do not offer walk the file (by tempPolicyNo,
 * which leads key 0 of the application files, or whole) and keep the records the fields name.
 */
public class UnderwriteData {

	// ---------------------------------------------------------------- cbranch and cimb

	public NbapplicationBean getNbapplicationCbranchByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return CbranchCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
	}

	public Record getNbapplicationCbranchRecordByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return CbranchCenter.getNbapplicationRecordByTempPolicyNo(user, tempPolicyNo);
	}

	public NbapplicationBean getNbapplicationCbranchByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return CbranchCenter.getNbapplicationByPolicyNo(user, policyNo);
	}

	public NbapplicationBean getNbapplicationCbranchByTempRpNo(UserInfo user, String tempRpNo) throws Exception {
		return CbranchCenter.getNbapplicationByTempRpNo(user, tempRpNo);
	}

	public XTempList selectNbapplicationCbranchByPolicyNo(String policyNo) throws Exception {
		return new SelectNbapplicationCbranch().selectByPolicyNo(policyNo);
	}

	public NbinsuredBean getNbinsuredCbranchByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return CbranchCenter.getNbinsuredByTempPolicyNo(user, tempPolicyNo);
	}

	public Record getNbinsuredCbranchRecordByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return CbranchCenter.getNbinsuredRecordByTempPolicyNo(user, tempPolicyNo);
	}

	/** The first insured with this ID number, or null. */
	public NbinsuredBean getNbinsuredCbranchByIdNo(UserInfo user, String idNo) throws Exception {
		return first(selectNbinsuredCbranchByIdNo(idNo), NbinsuredBean.class);
	}

	public XTempList selectNbinsuredCbranchByIdNo(String idNo) throws Exception {
		return new SelectNbinsuredCbranch().selectByIdNo(idNo);
	}

	/** The insured whose last name starts with the value given, in last-name order. */
	public XTempList selectNbinsuredCbranchByLastName(String lastName) throws Exception {
		return new SelectNbinsuredCbranch().selectStartWithLastName(lastName);
	}

	public NbriderBean getNbriderCbranchByContract(UserInfo user, String tempPolicyNo, String contract)
			throws Exception {
		return CbranchCenter.getNbriderByContract(user, tempPolicyNo, contract);
	}

	public Record getNbriderCbranchRecordByContract(UserInfo user, String tempPolicyNo, String contract)
			throws Exception {
		return CbranchCenter.getNbriderRecordByContract(user, tempPolicyNo, contract);
	}

	/** The address of the application of this type ("I" the insured) and sequence, as a record. */
	public Record getNbaddressCbranchBySequence(UserInfo user, String tempPolicyNo, String addressType, String sequence)
			throws Exception {
		return CbranchCenter.getNbaddressRecord(user, tempPolicyNo, addressType, sequence);
	}

	public XTempList selectNbtelephoneCbranchByTempPolicyNo(String tempPolicyNo) throws Exception {
		return new SelectNbtelephoneCbranch().selectByTempPolicyNo(tempPolicyNo);
	}

	/** The telephone numbers of the address of this type and sequence. */
	public XTempList selectNbtelephoneCbranchBySequence(String tempPolicyNo, String addressType, String sequence)
			throws Exception {
		return new SelectNbtelephoneCbranch().selectBySequence(tempPolicyNo, addressType, sequence);
	}

	/** The telephone numbers equal to the one given, whatever application holds them. */
	public XTempList selectNbtelephoneCbranchByPhoneNo(String phoneNo) throws Exception {
		return select("nbtelephone@cbranch", is("phoneNo", phoneNo));
	}

	/** The persons of the application of this type ("P" payer) and sequence. */
	public XTempList selectNbpersonCbranchBySequence(String tempPolicyNo, String type, String sequence) throws Exception {
		return select("nbperson@cbranch", "tempPolicyNo", tempPolicyNo, is("type", type).and(is("sequence", sequence)));
	}

	/** The persons whose first name starts with the value given, in first-name order. */
	public XTempList selectNbpersonCbranchByFirstName(String firstName) throws Exception {
		return sorted(select("nbperson@cbranch", begins("firstName", firstName)), "firstName");
	}

	/** The persons whose last name starts with the value given, in last-name order. */
	public XTempList selectNbpersonCbranchByLastName(String lastName) throws Exception {
		return sorted(select("nbperson@cbranch", begins("lastName", lastName)), "lastName");
	}

	public XTempList selectNbpayerCbranchBySequence(String tempPolicyNo, String sequence) throws Exception {
		return select("nbpayer@cbranch", "tempPolicyNo", tempPolicyNo, is("sequence", sequence));
	}

	/** The organisations of the application of this type ("P" payer) and sequence. */
	public XTempList selectNborganizationCbranchByKey(String tempPolicyNo, String type, String sequence)
			throws Exception {
		return select("nborganization@cbranch", "tempPolicyNo", tempPolicyNo,
				is("type", type).and(is("sequence", sequence)));
	}

	public layout.bean.cimb.NbapplicationBean getNbapplicationCimbByTempPolicyNo(UserInfo user, String tempPolicyNo)
			throws Exception {
		return CimbCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
	}

	public Record getNbapplicationCimbRecordByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return CimbCenter.getNbapplicationCimbRecordByTempPolicyNo(user, tempPolicyNo);
	}

	public layout.bean.cimb.NbapplicationBean getNbapplicationCimbByPolicyNo(UserInfo user, String policyNo)
			throws Exception {
		return CimbCenter.getNbapplicationByPolicyNo(user, policyNo);
	}

	public layout.bean.cimb.NbinsuredBean getNbinsuredCimbByTempPolicyNo(UserInfo user, String tempPolicyNo)
			throws Exception {
		return CimbCenter.getNbinsureByTempPolicyNo(user, tempPolicyNo);
	}

	public Record getNbinsuredCimbRecordByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, Record.class, "nbinsured@cimb", "tempPolicyNo", tempPolicyNo);
	}

	/** The first insured with this ID number, or null. */
	public layout.bean.cimb.NbinsuredBean getNbinsuredCimbByIdNo(UserInfo user, String idNo) throws Exception {
		return first(selectNbinsuredCimbByIdNo(idNo), layout.bean.cimb.NbinsuredBean.class);
	}

	public XTempList selectNbinsuredCimbByIdNo(String idNo) throws Exception {
		return new SelectNbinsuredCimb().selectByIdNo(idNo);
	}

	/** The insured whose last name starts with the value given, in last-name order. */
	public XTempList selectNbinsuredCimbByLastName(String lastName) throws Exception {
		return new SelectNbinsuredCimb().selectByLastNameStart(lastName);
	}

	public layout.bean.cimb.NbriderBean getNbriderCimbByContract(UserInfo user, String tempPolicyNo, String contract)
			throws Exception {
		return CimbCenter.getNbriderByContract(user, tempPolicyNo, contract);
	}

	public Record getNbriderCimbRecordByContract(UserInfo user, String tempPolicyNo, String contract) throws Exception {
		return get(user, Record.class, "nbrider@cimb", "tempPolicyNo", tempPolicyNo, "contract", contract);
	}

	/** The address of the application of this type ("I" the insured) and sequence, as a record. */
	public Record getNbaddressCimbRecordBySequence(UserInfo user, String tempPolicyNo, String addressType, String sequence)
			throws Exception {
		return get(user, Record.class, "nbaddress@cimb", "tempPolicyNo", tempPolicyNo, "addressType", addressType,
				"sequence", sequence);
	}

	public XTempList selectNbtelephoneCimbBySequence(String tempPolicyNo, String addressType, String sequence)
			throws Exception {
		return new SelectNbtelephoneCimb().selectBySequence(tempPolicyNo, addressType, sequence);
	}

	/** The telephone numbers equal to the one given, whatever application holds them. */
	public XTempList selectNbtelephoneCimbByPhoneNo(String phoneNo) throws Exception {
		return select("nbtelephone@cimb", is("phoneNo", phoneNo));
	}

	public PreferbranchBean getPreferBranchCimbByBranchCode(UserInfo user, String branchCode) throws Exception {
		return CimbCenter.getPreferbranchByBranchCode(user, branchCode);
	}

	public PreferbranchTBean getPreferBranchTCimbByBranchCode(UserInfo user, String branchCode) throws Exception {
		return CimbCenter.getPreferbranchtByBranchCode(user, branchCode);
	}

	/** Every record of organization@cimb. */
	public XTempList selectAllOrganizationCimb() throws Exception {
		return select("organization@cimb", r -> true);
	}

	// ---------------------------------------------------------------------------- adc

	public ApplinkerBean getAppLinkerAdcByTempPolicyNoHP(UserInfo user, String tempPolicyNoHP) throws Exception {
		return AdcCenter.getApplinkerByTempPolicyNoHP(user, tempPolicyNoHP);
	}

	public ApplinkerBean getAppLinkerAdcByTempPolicyNoCP(UserInfo user, String tempPolicyNoCP) throws Exception {
		return AdcCenter.getApplinkerByTempPolicyNoCP(user, tempPolicyNoCP);
	}

	public XTempList selectApplinkerAdcByTempPolicyNoHP(String tempPolicyNoHP) throws Exception {
		return new SelectApplinkerAdc().selectByTempPolicyNoHP(tempPolicyNoHP);
	}

	public BankbranchBean getBankBranchAdcByBankBranchCode(UserInfo user, String bankCode, String bankBranchCode)
			throws Exception {
		return AdcCenter.getBankbranchByBranchCode(user, bankCode, bankBranchCode);
	}

	public BankbranchTBean getBankBranchTAdcByBankBranchCode(UserInfo user, String bankCode, String bankBranchCode)
			throws Exception {
		return AdcCenter.getBankbranchtByBranchCode(user, bankCode, bankBranchCode);
	}

	public XTempList selectBankBranchAdcByBankCode(String bankCode) throws Exception {
		return new SelectBankbranchAdc().selectByBankCode(bankCode);
	}

	public XTempList selectBankBranchAdcByBankBranchName(String bankCode, String bankBranchName) throws Exception {
		return new SelectBankbranchAdc().selectByBranchName(bankCode, bankBranchName);
	}

	public XTempList selectBankBranchTAdcByBankBranchName(String bankCode, String bankBranchName) throws Exception {
		return new SelectBankbranchtAdc().selectByBranchName(bankCode, bankBranchName);
	}

	public XTempList selectBankBranchAdcByBankBranchCode(String bankCode, String bankBranchCode) throws Exception {
		return select("bankbranch@adc", is("bankCode", bankCode).and(is("bankBranchCode", bankBranchCode)));
	}

	public BankmovementBean getBankmovementAdcByTempPolicyNo(UserInfo user, String bankCode, String tempPolicyNo)
			throws Exception {
		return AdcCenter.getBankmovementByTempPolicyNo(user, bankCode, tempPolicyNo);
	}

	public void updateBankmovement(UserInfo user, BankmovementBean oldBean, BankmovementBean newBean) throws Exception {
		AdcCenter.updateBankmovement(user, oldBean, newBean);
	}

	public DeliveryBean getDeliveryAdcByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return AdcCenter.getDeliveryByPolicyNo(user, policyNo);
	}

	/** As getDeliveryAdcByPolicyNo (the name one caller uses). */
	public DeliveryBean getDeliverAdcyByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return getDeliveryAdcByPolicyNo(user, policyNo);
	}

	/** The delivery of the application of that month. */
	public DeliveryBean getDeliveryAdcByYYMM(UserInfo user, String yymm, String applicationNo) throws Exception {
		return AdcCenter.getDeliveryByApplicationNo(user, yymm, applicationNo);
	}

	public XTempList selectDeliveryAdcBySendDate(String bankCode, String sendDate) throws Exception {
		return new SelectDeliveryADC().selectBetweenSendDate(bankCode, sendDate, sendDate);
	}

	public XTempList selectDeliveryAdcBetweenSendDate(String bankCode, String from, String to) throws Exception {
		return new SelectDeliveryADC().selectBetweenSendDate(bankCode, from, to);
	}

	public DsateamBean getDsateamADCByTeamCode(UserInfo user, String bankCode, String teamCode) throws Exception {
		return AdcCenter.getDsateamByTeamCode(user, bankCode, teamCode);
	}

	public ReservedpolicyBean getReservedpolicyAdcByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return AdcCenter.getReservedpolicyByPolicyNo(user, policyNo);
	}

	// -------------------------------------------------------------------- cunderwrite

	public ApplnYYMMBean getApplnByYYMMByApplicationNo(UserInfo user, String yymm, String applicationNo) throws Exception {
		return CunderwriteCenter.getApplnYYMMByApplicationNo(user, yymm, applicationNo);
	}

	public void insertJobYYMM(UserInfo user, String yymm, JobYYMMBean bean) throws Exception {
		BranchFiles.write(user, "job" + yymm + "@cunderwrite", bean);
	}

	public XTempList selectJobYYMMCunderwriteByApplicationNo(String yymm, String applicationNo) throws Exception {
		return new SelectJobYYMMCunderwrite().selectByApplicationNo(yymm, applicationNo);
	}

	public void insertRefuse(UserInfo user, RefuseBean bean) throws Exception {
		BranchFiles.write(user, "refuse@cunderwrite", bean);
	}

	public DistributorBean getDistributorBySalesID(UserInfo user, String salesID) throws Exception {
		return CunderwriteCenter.getDistributorBySalesID(user, salesID);
	}

	public DistributorBean getDistributorByStrID(UserInfo user, String strID) throws Exception {
		return CunderwriteCenter.getDistributorByStrID(user, strID);
	}

	/**
	 * The nodes of the sales structure whose strID starts with the value given ("B" + bank +
	 * branch: the branch and its units; "D" + bank: the bank's regions).
	 */
	public XTempList selectDistributorByStrID(String strID) throws Exception {
		return new SelectDistributorCunderwrite().selectIndexOfStrID(strID);
	}

	public DistributorEmployeeBean getDistributorEmployeeByEmployeeID(UserInfo user, String companyCode, String employeeID)
			throws Exception {
		return CunderwriteCenter.getDistributoremployeeByEmployeeID(user, companyCode, employeeID);
	}

	public DistributorEmployeeTBean getDistributorEmployeeTByEmployeeID(UserInfo user, String companyCode,
			String employeeID) throws Exception {
		return CunderwriteCenter.getDistributoremployeetByEmployeeID(user, companyCode, employeeID);
	}

	public XTempList selectDailyYYYYMMByRegionCode(String yyyymm, String regionCode) throws Exception {
		return new SelectDailyYYYYMMCunderwrite().selectByRegionCode(yyyymm, regionCode);
	}

	public PreunderwrtBean getPreunderwrtByApplicationNo(UserInfo user, String applicationNo) throws Exception {
		return CunderwriteCenter.getPreunderwrtByApplication(user, applicationNo);
	}

	public TmppreunderwrtBean getTmppreunderwrtByApplicationNo(UserInfo user, String applicationNo) throws Exception {
		return BranchFiles.read(user, "tmppreunderwrt@cunderwrite", TmppreunderwrtBean.class,
				new PrimaryKey(1, "applicationNo", applicationNo));
	}

	/** Takes the application out of the waiting queue (key 0: sum, quota, applicationNo). */
	public void deletetmppreunderwrt(UserInfo user, String sum, String quota, String applicationNo) throws Exception {
		BranchFiles.erase(user, "tmppreunderwrt@cunderwrite",
				new PrimaryKey(0, "sum", sum, "quota", quota, "applicationNo", applicationNo));
	}

	// ------------------------------------------------------------------------ helpers

	/** The record at the leading values of key 0 (field, value, ...), as a bean of the type, or null. */
	private static <B> B get(UserInfo user, Class<B> type, String file, String... leading) throws Exception {
		return BranchFiles.read(user, file, type, new PrimaryKey(0, leading));
	}

	/** The first record of a list as a bean of the type, or null when the list is empty. */
	private static <B> B first(XTempList list, Class<B> type) throws Exception {
		return list.first() ? DAO.bean(list.getRecord(), type) : null;
	}

	/** The records the filter takes, walking the whole file on key 0. */
	private static XTempList select(String file, Predicate<Record> keep) throws Exception {
		int at = file.indexOf('@');
		return new SelectorOneTable(file.substring(0, at), file.substring(at + 1), new Where(new ByKey(0))).select(keep);
	}

	/** The records the filter takes among those whose key 0 starts with the value of the field. */
	private static XTempList select(String file, String field, String value, Predicate<Record> keep) throws Exception {
		int at = file.indexOf('@');
		return new SelectorOneTable(file.substring(0, at), file.substring(at + 1), new Where(new ByKey(0, field, value)))
				.select(keep);
	}

	/** The list, walked in the order of the field. */
	private static XTempList sorted(XTempList list, String field) {
		list.addKey(new String[] { field });
		return list;
	}
}
