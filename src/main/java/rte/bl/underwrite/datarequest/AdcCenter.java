package rte.bl.underwrite.datarequest;

import static rte.bl.dataaccess.search.Where.is;

import java.util.function.Predicate;

import layout.bean.adc.AdcfreelookBean;
import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.ApproveBankAppBean;
import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.BackdateBean;
import layout.bean.adc.BanclogBean;
import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankregionBean;
import layout.bean.adc.BankunderwrtBean;
import layout.bean.adc.BillheaderBean;
import layout.bean.adc.BillidBean;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.CcemailBean;
import layout.bean.adc.ClosebranchBean;
import layout.bean.adc.CommentclosebranchBean;
import layout.bean.adc.ContentemailBean;
import layout.bean.adc.DailysubmitYYMMBean;
import layout.bean.adc.DailysubmituserBean;
import layout.bean.adc.DeliveryBean;
import layout.bean.adc.DmaddressloadBean;
import layout.bean.adc.DmapplicationloadBean;
import layout.bean.adc.DmbeneficiaryloadBean;
import layout.bean.adc.DmpayerloadBean;
import layout.bean.adc.DmpaymentloadBean;
import layout.bean.adc.DmphoneloadBean;
import layout.bean.adc.DocumentControlBean;
import layout.bean.adc.DsamemberBean;
import layout.bean.adc.DsateamBean;
import layout.bean.adc.DsateamheadBean;
import layout.bean.adc.DsateamtargetBean;
import layout.bean.adc.EmailccBean;
import layout.bean.adc.EmailcontsBean;
import layout.bean.adc.EmailtoBean;
import layout.bean.adc.EntryTTBean;
import layout.bean.adc.FaxdayBean;
import layout.bean.adc.FinbranchBean;
import layout.bean.adc.ForrenewalBean;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.KsememberBean;
import layout.bean.adc.KsetargetBean;
import layout.bean.adc.KseteamBean;
import layout.bean.adc.LinkemailBean;
import layout.bean.adc.LoginbayBean;
import layout.bean.adc.MapsmeBean;
import layout.bean.adc.MovesaleBean;
import layout.bean.adc.MutebillpaymentBean;
import layout.bean.adc.PaycancelBean;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinapproveloanBean;
import layout.bean.adc.PayinidBean;
import layout.bean.adc.PaymentLinkBean;
import layout.bean.adc.PaymentfileghbloadedBean;
import layout.bean.adc.PaymentfileloadedBean;
import layout.bean.adc.PolicydeliveryBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.adc.PostdeliveryBean;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrintrefnoBean;
import layout.bean.adc.ProfileemailBean;
import layout.bean.adc.PunwcaseBean;
import layout.bean.adc.PunwuserBean;
import layout.bean.adc.RawfilemonthBean;
import layout.bean.adc.RawfilerecordBean;
import layout.bean.adc.RefundBean;
import layout.bean.adc.RefundCreditBean;
import layout.bean.adc.RefundmainBean;
import layout.bean.adc.ReservedpolicyBean;
import layout.bean.adc.SalefileidBean;
import layout.bean.adc.SalefileloadedBean;
import layout.bean.adc.SendbillingBean;
import layout.bean.adc.SendemailBean;
import layout.bean.adc.SendpolicypackBean;
import layout.bean.adc.SubjectemailBean;
import layout.bean.adc.TemprppaymentBean;
import layout.bean.adc.ToemailBean;
import layout.bean.adc.WaitmatchingBean;
import layout.bean.adc.YesaddressBean;
import layout.bean.adc.YesbeneficiaryBean;
import layout.bean.adc.YesconfirmBean;
import layout.bean.adc.YesfilelogBean;
import layout.bean.adc.YeshealthquestionBean;
import layout.bean.adc.YesidlogBean;
import layout.bean.adc.YesreserveBean;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.BillidDAO;
import rte.bl.dataaccess.adc.PayinidDAO;
import utility.support.DateInfo;

/**
 * The beans of the files of the adc database: getXxxByYyy gives the bean at a key or null;
 * insertXxx, updateXxx (old bean, new bean) and deleteXxx change the file and throw when it
 * refuses or holds no such record. A name ending in YYMM (or Entry) takes the month (the entry
 * type) that completes the file name. The methods are static, so they serve callers that hold an
 * instance too.
 */
public class AdcCenter {

	public static AdcfreelookBean getAdcfreelookByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return get(user, AdcfreelookBean.class, "adcfreelook", 0, "policyNo", policyNo);
	}

	public static ApplinkerBean getApplinkerByTempPolicyNoHP(UserInfo user, String tempPolicyNoHP) throws Exception {
		return get(user, ApplinkerBean.class, "applinker", 0, "tempPolicyNoHP", tempPolicyNoHP);
	}

	public static ApplinkerBean getApplinkerByTempPolicyNoCP(UserInfo user, String tempPolicyNoCP) throws Exception {
		return get(user, ApplinkerBean.class, "applinker", 1, "tempPolicyNoCP", tempPolicyNoCP);
	}

	public static ApproveBankAppBean getApproveBankAppByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, ApproveBankAppBean.class, "approveBankApp", 1, "tempPolicyNo", tempPolicyNo);
	}

	public static ApproveloanBean getApproveloanByLoanID(UserInfo user, String bankCode, String loanID) throws Exception {
		return get(user, ApproveloanBean.class, "approveloan", 0, "bankCode", bankCode, "loanID", loanID);
	}

	public static ApproveloanBean getApproveloanByTempPolicyNo(UserInfo user, String bankCode, String tempPolicyNo) throws Exception {
		return get(user, ApproveloanBean.class, "approveloan", 5, "bankCode", bankCode, "tempPolicyNo", tempPolicyNo);
	}

	public static ApproveloanBean getApproveloanByCertNo(UserInfo user, String bankCode, String certNo) throws Exception {
		return get(user, ApproveloanBean.class, "approveloan", 8, "bankCode", bankCode, "certNo", certNo);
	}

	public static ApproveloanBean getApproveloanByLoanContractNo(UserInfo user, String bankCode, String loanContractNo) throws Exception {
		return get(user, ApproveloanBean.class, "approveloan", 6, "bankCode", bankCode, "loanContractNo", loanContractNo);
	}

	public static ApproveloanBean getLotIDByLotID(UserInfo user, String bankCode, String lotID) throws Exception {
		return get(user, ApproveloanBean.class, "approveloan", 3, "bankCode", bankCode, "lotID", lotID);
	}

	public static ApproveloanaddressBean getApproveloanaddressByLoanID(UserInfo user, String bankCode, String loanID) throws Exception {
		return get(user, ApproveloanaddressBean.class, "approveloanaddress", 0, "bankCode", bankCode, "loanID", loanID);
	}

	public static ApproveloanaddressBean getLoanIDByLoanID(UserInfo user, String bankCode, String loanID) throws Exception {
		return getApproveloanaddressByLoanID(user, bankCode, loanID);
	}

	public static ApproveloanlogBean getApproveloanlog(UserInfo user, String bankCode, String lotID) throws Exception {
		return get(user, ApproveloanlogBean.class, "approveloanlog", 0, "bankCode", bankCode, "lotID", lotID);
	}

	public static BackdateBean getBackdateByBackDate(UserInfo user, String backDate) throws Exception {
		return get(user, BackdateBean.class, "backdate", 0, "backDate", backDate);
	}

	public static BankappdetailBean getBankappdetailByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, BankappdetailBean.class, "bankappdetail", 0, "tempPolicyNo", tempPolicyNo);
	}

	public static BankbranchBean getBankbranchByBranchCode(UserInfo user, String bankCode, String bankBranchCode) throws Exception {
		return get(user, BankbranchBean.class, "bankbranch", 0, "bankCode", bankCode, "bankBranchCode", bankBranchCode);
	}

	public static BankbranchBean getBankbranchByBankBranchName(UserInfo user, String bankCode, String bankBranchName) throws Exception {
		return get(user, BankbranchBean.class, "bankbranch", 1, "bankCode", bankCode, "bankBranchName", bankBranchName);
	}

	public static BankbranchTBean getBankbranchtByBranchCode(UserInfo user, String bankCode, String bankBranchCode) throws Exception {
		return get(user, BankbranchTBean.class, "bankbranchT", 0, "bankCode", bankCode, "bankBranchCode", bankBranchCode);
	}

	public static BankmovementBean getBankmovementByTempPolicyNo(UserInfo user, String bankCode, String tempPolicyNo) throws Exception {
		return get(user, BankmovementBean.class, "bankmovement", 0, "bankCode", bankCode, "tempPolicyNo", tempPolicyNo);
	}

	public static BankregionBean getBankregionByRegionCode(UserInfo user, String bankCode, String regionCode) throws Exception {
		return get(user, BankregionBean.class, "bankregion", 0, "bankCode", bankCode, "regionCode", regionCode);
	}

	public static BankunderwrtBean getBankunderwrtByApplicationNo(UserInfo user, String applicationNo) throws Exception {
		return get(user, BankunderwrtBean.class, "bankunderwrt", 1, "applicationNo", applicationNo);
	}

	public static BillheaderBean getBillheaderBySeqNo(UserInfo user, String bankCode, String accountNo, String loadDate, String seqNo) throws Exception {
		return get(user, BillheaderBean.class, "billheader", 0, "bankCode", bankCode, "accountNo", accountNo, "loadDate", loadDate, "seqNo", seqNo);
	}

	public static BillpaymentBean getBillpaymentByTransID(UserInfo user, String bankCode, String transID) throws Exception {
		return get(user, BillpaymentBean.class, "billpayment", 0, "bankCode", bankCode, "transID", transID);
	}

	public static BillpaymentBean getBillpaymentByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, BillpaymentBean.class, "billpayment", 3, "tempPolicyNo", tempPolicyNo);
	}

	public static CcemailBean getCcemailByCc(UserInfo user, String id, String group, String cc) throws Exception {
		return get(user, CcemailBean.class, "ccemail", is("cc", cc), 0, "id", id, "group", group);
	}

	public static ClosebranchBean getClosebranchByBranchCodeClose(UserInfo user, String bankCode, String branchCodeClose) throws Exception {
		return get(user, ClosebranchBean.class, "closebranch", 0, "bankCode", bankCode, "branchCodeClose", branchCodeClose);
	}

	public static ClosebranchBean getClosebranchByBranchCodeTran(UserInfo user, String bankCode, String branchCodeTrans) throws Exception {
		return get(user, ClosebranchBean.class, "closebranch", 1, "bankCode", bankCode, "branchCodeTrans", branchCodeTrans);
	}

	public static CommentclosebranchBean getCommentclosebranchByBankCode(UserInfo user, String bankCode, String branchCodeClose, String seq) throws Exception {
		return get(user, CommentclosebranchBean.class, "commentclosebranch", 0, "bankCode", bankCode, "branchCodeClose", branchCodeClose, "seq", seq);
	}

	public static ContentemailBean getContentemailByContent(UserInfo user, String id, String group, String content) throws Exception {
		return get(user, ContentemailBean.class, "contentemail", is("content", content), 0, "id", id, "group", group);
	}

	public static DailysubmituserBean getDailysubmituserByUsername(UserInfo user, String username) throws Exception {
		return get(user, DailysubmituserBean.class, "dailysubmituser", 0, "username", username);
	}

	public static DeliveryBean getDeliveryByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return get(user, DeliveryBean.class, "delivery", 6, "policyNo", policyNo);
	}

	public static DeliveryBean getDeliveryByApplicationNo(UserInfo user, String yymm, String applicationNo) throws Exception {
		return get(user, DeliveryBean.class, "delivery", 0, "yymm", yymm, "applicationNo", applicationNo);
	}

	public static DmaddressloadBean getDmaddressloadByAddressType(UserInfo user, String lotID, String applicationNo, String addressType) throws Exception {
		return get(user, DmaddressloadBean.class, "dmaddressload", 0, "lotID", lotID, "applicationNo", applicationNo, "addressType", addressType);
	}

	public static DmapplicationloadBean getDmapplicationloadByApplicationNo(UserInfo user, String lotID, String applicationNo) throws Exception {
		return get(user, DmapplicationloadBean.class, "dmapplicationload", 0, "lotID", lotID, "applicationNo", applicationNo);
	}

	public static DmapplicationloadBean getDmapplicationloadByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, DmapplicationloadBean.class, "dmapplicationload", 1, "tempPolicyNo", tempPolicyNo);
	}

	public static DmbeneficiaryloadBean getDmbeneficiaryloadBySequence(UserInfo user, String lotID, String applicationNo, String sequenceNo) throws Exception {
		return get(user, DmbeneficiaryloadBean.class, "dmbeneficiaryload", 0, "lotID", lotID, "applicationNo", applicationNo, "sequence", sequenceNo);
	}

	public static DmpayerloadBean getDmpayerloadByApplicationNo(UserInfo user, String lotID, String applicationNo) throws Exception {
		return get(user, DmpayerloadBean.class, "dmpayerload", 0, "lotID", lotID, "applicationNo", applicationNo);
	}

	public static DmpaymentloadBean getDmpaymentloadByApplicationNo(UserInfo user, String lotID, String applicationNo) throws Exception {
		return get(user, DmpaymentloadBean.class, "dmpaymentload", 0, "lotID", lotID, "applicationNo", applicationNo);
	}

	public static DocumentControlBean getDocumentcontrolBySendTo(UserInfo user, String yyyy, String bookNo, String sendTo) throws Exception {
		return get(user, DocumentControlBean.class, "documentControl", 0, "yyyy", yyyy, "bookNo", bookNo, "sendTo", sendTo);
	}

	public static DsamemberBean getDsamemberByEmployeeID(UserInfo user, String bankCode, String employeeID) throws Exception {
		return get(user, DsamemberBean.class, "dsamember", 1, "bankCode", bankCode, "employeeID", employeeID);
	}

	public static DsamemberBean getDsamemberYYMMByTeamCode(UserInfo user, String yymm, String bankCode, String employeeID) throws Exception {
		return get(user, DsamemberBean.class, "dsamember" + yymm, 1, "bankCode", bankCode, "employeeID", employeeID);
	}

	public static DsateamBean getDsateamByTeamCode(UserInfo user, String bankCode, String teamCode) throws Exception {
		return get(user, DsateamBean.class, "dsateam", 0, "bankCode", bankCode, "teamCode", teamCode);
	}

	public static DsateamBean getDsateamYYMMByTeamCode(UserInfo user, String yymm, String bankCode, String teamCode) throws Exception {
		return get(user, DsateamBean.class, "dsateam" + yymm, 0, "bankCode", bankCode, "teamCode", teamCode);
	}

	public static DsateamheadBean getDsateamheadByTeamCode(UserInfo user, String bankCode, String teamHeadNo) throws Exception {
		return get(user, DsateamheadBean.class, "dsateamhead", 0, "bankCode", bankCode, "teamHeadNo", teamHeadNo);
	}

	public static DsateamheadBean getDsateamheadYYMMByTeamCode(UserInfo user, String yymm, String bankCode, String teamHeadNo) throws Exception {
		return get(user, DsateamheadBean.class, "dsateamhead" + yymm, 0, "bankCode", bankCode, "teamHeadNo", teamHeadNo);
	}

	public static DsateamtargetBean getDsateamtargetByMonth(UserInfo user, String bankCode, String teamCode, String month) throws Exception {
		return get(user, DsateamtargetBean.class, "dsateamtarget", 0, "bankCode", bankCode, "teamCode", teamCode, "month", month);
	}

	public static DsateamtargetBean getDsateamtargetByBankCode(UserInfo user, String bankCode, String month) throws Exception {
		return get(user, DsateamtargetBean.class, "dsateamtarget", 1, "bankCode", bankCode, "month", month);
	}

	public static EntryTTBean getEntryByTempPolicy(UserInfo user, String type, String tlbranch, String tempPolicyNo) throws Exception {
		return get(user, EntryTTBean.class, "entry" + type, 0, "tlbranch", tlbranch, "tempPolicyNo", tempPolicyNo);
	}

	public static Record getFaxapproveByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, Record.class, "faxApprove", 0, "tempPolicyNo", tempPolicyNo);
	}

	public static FaxdayBean getFaxdayByMonth(UserInfo user, String bankCode, String month) throws Exception {
		return get(user, FaxdayBean.class, "faxday", 0, "month", month, "bankCode", bankCode);
	}

	public static FaxdayBean getFaxdayByMonth(UserInfo user, String month) throws Exception {
		return get(user, FaxdayBean.class, "faxday", 0, "month", month);
	}

	public static FinbranchBean getFinbranchByBranchCode(UserInfo user, String bankCode, String branchCode) throws Exception {
		return get(user, FinbranchBean.class, "finbranch", 0, "branchCode", branchCode);
	}

	public static ForrenewalBean getForrenewalByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return get(user, ForrenewalBean.class, "forrenewal", 0, "policyNo", policyNo);
	}

	public static GeneralsuspenseBean getGeneralsuspenseByTransID(UserInfo user, String bankCode, String transType, String transID) throws Exception {
		return get(user, GeneralsuspenseBean.class, "generalsuspense", 0, "bankCode", bankCode, "transType", transType, "transID", transID);
	}

	public static GeneralsuspenseBean getGeneralsuspenseBySubmitNo(UserInfo user, String submitNo) throws Exception {
		return get(user, GeneralsuspenseBean.class, "generalsuspense", 4, "submitNo", submitNo);
	}

	public static KsememberBean getKsememberByEmployeeID(UserInfo user, String employeeID) throws Exception {
		return get(user, KsememberBean.class, "ksemember", 0, "employeeID", employeeID);
	}

	public static KseteamBean getKseteamByTeamCode(UserInfo user, String teamCode) throws Exception {
		return get(user, KseteamBean.class, "kseteam", 0, "teamCode", teamCode);
	}

	public static KseteamBean getKseteamByTeamManagerID(UserInfo user, String teamManagerID) throws Exception {
		return get(user, KseteamBean.class, "kseteam", 1, "teamManagerID", teamManagerID);
	}

	public static LinkemailBean getLinkemailBySubjectId(UserInfo user, String id, String subjectid) throws Exception {
		return get(user, LinkemailBean.class, "linkemail", 0, "id", id, "subjectid", subjectid);
	}

	public static LoginbayBean getLoginbayByEmployeeID(UserInfo user, String employeeID) throws Exception {
		return get(user, LoginbayBean.class, "loginbay", 0, "employeeID", employeeID);
	}

	public static MapsmeBean getMapsmeByMapSmeCode(UserInfo user, String mapsmeCode) throws Exception {
		return get(user, MapsmeBean.class, "mapsme", 1, "mapsmeCode", mapsmeCode);
	}

	public static MapsmeBean getMapsmeBySmeCode(UserInfo user, String smeCode) throws Exception {
		return get(user, MapsmeBean.class, "mapsme", 0, "smeCode", smeCode);
	}

	public static PayinBean getPayinByTransID(UserInfo user, String bankCode, String transID) throws Exception {
		return get(user, PayinBean.class, "payin", 0, "bankCode", bankCode, "transID", transID);
	}

	public static PayinapproveloanBean getPayinapproveloanByLoanID(UserInfo user, String branchTL, String bankCode, String loanID) throws Exception {
		return get(user, PayinapproveloanBean.class, "payinapproveloan", is("branchTL", branchTL).and(is("loanID", loanID)), 0, "bankCode", bankCode);
	}

	public static PaymentfileghbloadedBean getPaymentfileghbloadedBySeqNo(UserInfo user, String loadID, String seqNo) throws Exception {
		return get(user, PaymentfileghbloadedBean.class, "paymentfileghbloaded", 0, "loadID", loadID, "seqNo", seqNo);
	}

	public static PaymentfileloadedBean getPaymentfileloadedBySeqNo(UserInfo user, String loadID, String seqNo) throws Exception {
		return get(user, PaymentfileloadedBean.class, "paymentfileloaded", 0, "loadID", loadID, "seqNo", seqNo);
	}

	public static PaymentLinkBean getPaymentlinkByNewTransID(UserInfo user, String bankCode, String transType, String newTransID) throws Exception {
		return get(user, PaymentLinkBean.class, "paymentLink", is("newTransID", newTransID), 0, "bankCode", bankCode, "transType", transType);
	}

	public static PaymentLinkBean getPaymentlinkByOldTransID(UserInfo user, String bankCode, String oldTransID) throws Exception {
		return get(user, PaymentLinkBean.class, "paymentLink", 1, "bankCode", bankCode, "oldTransID", oldTransID);
	}

	public static PolicydeliveryBean getPolicydeliveryByPolicyNo(UserInfo user, String policyNo, String insertType, String rcNo, String sendDate) throws Exception {
		return get(user, PolicydeliveryBean.class, "policydelivery", is("rcNo", rcNo).and(is("sendDate", sendDate)), 0, "policyNo", policyNo, "insertType", insertType);
	}

	public static PolicyissueBean getPolicyissueByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return get(user, PolicyissueBean.class, "policyissue", 0, "policyNo", policyNo);
	}

	public static PrepaidcreditBean getPrepaidcreditByTransID(UserInfo user, String bankCode, String transID) throws Exception {
		return get(user, PrepaidcreditBean.class, "prepaidcredit", 0, "bankCode", bankCode, "transID", transID);
	}

	public static PrintrefnoBean getPrintrefnoByRefNo(UserInfo user, String tlbranch, String refNo) throws Exception {
		return get(user, PrintrefnoBean.class, "printrefno", 0, "tlbranch", tlbranch, "refNo", refNo);
	}

	public static ProfileemailBean getProfileemailByEmail(UserInfo user, String email) throws Exception {
		return get(user, ProfileemailBean.class, "profileemail", 0, "email", email);
	}

	public static PunwcaseBean getPunwcaseByCaseNo(UserInfo user, String caseNo) throws Exception {
		return get(user, PunwcaseBean.class, "punwcase", 0, "caseNo", caseNo);
	}

	public static PunwuserBean getPunwuserByUsername(UserInfo user, String username) throws Exception {
		return get(user, PunwuserBean.class, "punwuser", 0, "username", username);
	}

	public static RawfilemonthBean getRawfilemonthByBankCode(UserInfo user, String month, String bankCode) throws Exception {
		return get(user, RawfilemonthBean.class, "rawfilemonth", 0, "bankCode", bankCode, "month", month);
	}

	public static RawfilerecordBean getRawfilerecordByLoanContractNo(UserInfo user, String month, String bankCode, String loanContractNo) throws Exception {
		return get(user, RawfilerecordBean.class, "rawfilerecord", 0, "bankCode", bankCode, "month", month, "loanContractNo", loanContractNo);
	}

	public static RefundBean getRefundBySequence(UserInfo user, String bankCode, String refundType, String referenceNo, String sequence) throws Exception {
		return get(user, RefundBean.class, "refund", 0, "bankCode", bankCode, "refundType", refundType, "referenceNo", referenceNo, "sequence", sequence);
	}

	public static RefundBean getRefundByRefundDate(UserInfo user, String bankCode, String refundDate) throws Exception {
		return get(user, RefundBean.class, "refund", 5, "bankCode", bankCode, "refundDate", refundDate);
	}

	public static RefundCreditBean getRefundCreditByRefundID(UserInfo user, String refundID, String sequence) throws Exception {
		return get(user, RefundCreditBean.class, "refundCredit", 0, "refundID", refundID, "sequence", sequence);
	}

	public static RefundmainBean getRefundmainByRefundID(UserInfo user, String refundID) throws Exception {
		return get(user, RefundmainBean.class, "refundmain", 0, "refundID", refundID);
	}

	public static RefundmainBean getRefundmainByRefundReference(UserInfo user, String refundType, String refundReference) throws Exception {
		return get(user, RefundmainBean.class, "refundmain", 1, "refundType", refundType, "refundReference", refundReference);
	}

	public static RefundmainBean getRefundmainByLetterNo(UserInfo user, String yyyy, String bookNo) throws Exception {
		return get(user, RefundmainBean.class, "refundmain", 2, "letterNo", bookNo);
	}

	public static ReservedpolicyBean getReservedpolicyByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, ReservedpolicyBean.class, "reservedpolicy", 0, "tempPolicyNo", tempPolicyNo);
	}

	public static ReservedpolicyBean getReservedpolicyByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return get(user, ReservedpolicyBean.class, "reservedpolicy", 1, "policyNo", policyNo);
	}

	public static SalefileidBean getSalefileidById(UserInfo user, String loadID) throws Exception {
		return get(user, SalefileidBean.class, "salefileid", is("loadID", loadID), 0);
	}

	public static SalefileloadedBean getSalefileidBySeqNo(UserInfo user, String loadID, String seqNo) throws Exception {
		return get(user, SalefileloadedBean.class, "salefileloaded", 0, "loadID", loadID, "seqNo", seqNo);
	}

	public static SalefileloadedBean getSalefileloadedByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, SalefileloadedBean.class, "salefileloaded", 1, "tempPolicyNo", tempPolicyNo);
	}

	public static SendemailBean getSendemailBySubject(UserInfo user, String sysMode, String bankCode, String subject) throws Exception {
		return get(user, SendemailBean.class, "sendemail", 0, "bankCode", bankCode, "sysMode", sysMode, "subject", subject);
	}

	public static SendpolicypackBean getSendpolicypackByPolicyNo(UserInfo user, String planCode, String policyNo) throws Exception {
		return get(user, SendpolicypackBean.class, "sendpolicypack", 0, "planCode", planCode, "policyNo", policyNo);
	}

	public static SubjectemailBean getSubjectemailByGroup(UserInfo user, String id, String group) throws Exception {
		return get(user, SubjectemailBean.class, "subjectemail", 0, "id", id, "group", group);
	}

	public static TemprppaymentBean getTemprppaymentByTempRpNo(UserInfo user, String bankCode, String tempRpNo) throws Exception {
		return get(user, TemprppaymentBean.class, "temprppayment", 0, "bankCode", bankCode, "tempRpNo", tempRpNo);
	}

	public static ToemailBean getToemailByTo(UserInfo user, String id, String group, String to) throws Exception {
		return get(user, ToemailBean.class, "toemail", is("to", to), 0, "id", id, "group", group);
	}

	public static WaitmatchingBean getWaitmatchingByTransID(UserInfo user, String bankCode, String transType, String transID) throws Exception {
		return get(user, WaitmatchingBean.class, "waitmatching", 0, "bankCode", bankCode, "transType", transType, "transID", transID);
	}

	public static WaitmatchingBean getWaitmatchingByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, WaitmatchingBean.class, "waitmatching", 1, "tempPolicyNo", tempPolicyNo);
	}

	public static YesaddressBean getYesaddressByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, YesaddressBean.class, "yesaddress", 0, "tempPolicyNo", tempPolicyNo);
	}

	public static YesconfirmBean getYesconfirmByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, YesconfirmBean.class, "yesconfirm", 0, "tempPolicyNo", tempPolicyNo);
	}

	public static YesfilelogBean getYesfilelogByLotID(UserInfo user, String lotID) throws Exception {
		return get(user, YesfilelogBean.class, "yesfilelog", 0, "lotID", lotID);
	}

	public static YesidlogBean getYesidlogByFileName(UserInfo user, String bankCode, String fileName) throws Exception {
		return get(user, YesidlogBean.class, "yesidlog", is("fileName", fileName), 0, "bankCode", bankCode);
	}

	public static YesreserveBean getYesreserveBySeqNo(UserInfo user, String tempPolicyNo, String seqNo) throws Exception {
		return get(user, YesreserveBean.class, "yesreserve", 0, "tempPolicyNo", tempPolicyNo, "seqNo", seqNo);
	}

	public static void insertApplinker(UserInfo user, ApplinkerBean bean) throws Exception {
		insert(user, "applinker", bean);
	}

	public static void insertApproveloan(UserInfo user, ApproveloanBean bean) throws Exception {
		insert(user, "approveloan", bean);
	}

	public static void insertApproveloanaddress(UserInfo user, ApproveloanaddressBean bean) throws Exception {
		insert(user, "approveloanaddress", bean);
	}

	public static void insertApproveloanlog(UserInfo user, ApproveloanlogBean bean) throws Exception {
		insert(user, "approveloanlog", bean);
	}

	public static void insertBackdate(UserInfo user, BackdateBean bean) throws Exception {
		insert(user, "backdate", bean);
	}

	public static void insertBanclog(UserInfo user, BanclogBean bean) throws Exception {
		insert(user, "banclog", bean);
	}

	public static void insertBankappdetail(UserInfo user, BankappdetailBean bean) throws Exception {
		insert(user, "bankappdetail", bean);
	}

	public static void insertBankbranch(UserInfo user, BankbranchBean bean) throws Exception {
		insert(user, "bankbranch", bean);
	}

	public static void insertBankbrancht(UserInfo user, BankbranchTBean bean) throws Exception {
		insert(user, "bankbranchT", bean);
	}

	public static void insertBankmovement(UserInfo user, BankmovementBean bean) throws Exception {
		insert(user, "bankmovement", bean);
	}

	public static void insertBankregion(UserInfo user, BankregionBean bean) throws Exception {
		insert(user, "bankregion", bean);
	}

	public static void insertBankunderwrt(UserInfo user, BankunderwrtBean bean) throws Exception {
		insert(user, "bankunderwrt", bean);
	}

	public static void insertBillheader(UserInfo user, BillheaderBean bean) throws Exception {
		insert(user, "billheader", bean);
	}

	public static void insertBillpayment(UserInfo user, BillpaymentBean bean) throws Exception {
		insert(user, "billpayment", bean);
	}

	public static void insertCcemail(UserInfo user, CcemailBean bean) throws Exception {
		insert(user, "ccemail", bean);
	}

	public static void insertClosebranch(UserInfo user, ClosebranchBean bean) throws Exception {
		insert(user, "closebranch", bean);
	}

	public static void insertCommentclosebranch(UserInfo user, CommentclosebranchBean bean) throws Exception {
		insert(user, "commentclosebranch", bean);
	}

	public static void insertContentemail(UserInfo user, ContentemailBean bean) throws Exception {
		insert(user, "contentemail", bean);
	}

	public static void insertDailysubmitYYMM(UserInfo user, String yymm, DailysubmitYYMMBean bean) throws Exception {
		insert(user, "dailysubmit" + yymm, bean);
	}

	public static void insertDailysubmituser(UserInfo user, DailysubmituserBean bean) throws Exception {
		insert(user, "dailysubmituser", bean);
	}

	public static void insertDmaddressload(UserInfo user, DmaddressloadBean bean) throws Exception {
		insert(user, "dmaddressload", bean);
	}

	public static void insertDmapplicationload(UserInfo user, DmapplicationloadBean bean) throws Exception {
		insert(user, "dmapplicationload", bean);
	}

	public static void insertDmbeneficiaryload(UserInfo user, DmbeneficiaryloadBean bean) throws Exception {
		insert(user, "dmbeneficiaryload", bean);
	}

	public static void insertDmpayerload(UserInfo user, DmpayerloadBean bean) throws Exception {
		insert(user, "dmpayerload", bean);
	}

	public static void insertDmpaymentload(UserInfo user, DmpaymentloadBean bean) throws Exception {
		insert(user, "dmpaymentload", bean);
	}

	public static void insertDmphoneload(UserInfo user, DmphoneloadBean bean) throws Exception {
		insert(user, "dmphoneload", bean);
	}

	public static void insertDocumentcontrol(UserInfo user, DocumentControlBean bean) throws Exception {
		insert(user, "documentControl", bean);
	}

	public static void insertDsamember(UserInfo user, DsamemberBean bean) throws Exception {
		insert(user, "dsamember", bean);
	}

	public static void insertDsamemberYYMM(UserInfo user, String yymm, DsamemberBean bean) throws Exception {
		insert(user, "dsamember" + yymm, bean);
	}

	public static void insertDsateam(UserInfo user, DsateamBean bean) throws Exception {
		insert(user, "dsateam", bean);
	}

	public static void insertDsateamYYMM(UserInfo user, String yymm, DsateamBean bean) throws Exception {
		insert(user, "dsateam" + yymm, bean);
	}

	public static void insertDsateamhead(UserInfo user, DsateamheadBean bean) throws Exception {
		insert(user, "dsateamhead", bean);
	}

	public static void insertDsateamheadYYMM(UserInfo user, String yymm, DsateamheadBean bean) throws Exception {
		insert(user, "dsateamhead" + yymm, bean);
	}

	public static void insertDsateamtarget(UserInfo user, DsateamtargetBean bean) throws Exception {
		insert(user, "dsateamtarget", bean);
	}

	public static void insertEmailcc(UserInfo user, EmailccBean bean) throws Exception {
		insert(user, "emailcc", bean);
	}

	public static void insertEmailconts(UserInfo user, EmailcontsBean bean) throws Exception {
		insert(user, "emailconts", bean);
	}

	public static void insertEmailto(UserInfo user, EmailtoBean bean) throws Exception {
		insert(user, "emailto", bean);
	}

	public static void insertEntry(UserInfo user, String type, EntryTTBean bean) throws Exception {
		insert(user, "entry" + type, bean);
	}

	public static void insertFaxday(UserInfo user, FaxdayBean bean) throws Exception {
		insert(user, "faxday", bean);
	}

	public static void insertForrenewal(UserInfo user, ForrenewalBean bean) throws Exception {
		insert(user, "forrenewal", bean);
	}

	public static void insertGeneralsuspense(UserInfo user, GeneralsuspenseBean bean) throws Exception {
		insert(user, "generalsuspense", bean);
	}

	public static void insertKsemember(UserInfo user, KsememberBean bean) throws Exception {
		insert(user, "ksemember", bean);
	}

	public static void insertKsetarget(UserInfo user, KsetargetBean bean) throws Exception {
		insert(user, "ksetarget", bean);
	}

	public static void insertKseteam(UserInfo user, KseteamBean bean) throws Exception {
		insert(user, "kseteam", bean);
	}

	public static void insertLinkemail(UserInfo user, LinkemailBean bean) throws Exception {
		insert(user, "linkemail", bean);
	}

	public static void insertLoginbay(UserInfo user, LoginbayBean bean) throws Exception {
		insert(user, "loginbay", bean);
	}

	public static void insertMapsme(UserInfo user, MapsmeBean bean) throws Exception {
		insert(user, "mapsme", bean);
	}

	public static void insertMovesale(UserInfo user, MovesaleBean bean) throws Exception {
		insert(user, "movesale", bean);
	}

	public static void insertMutebillpayment(UserInfo user, MutebillpaymentBean bean) throws Exception {
		insert(user, "mutebillpayment", bean);
	}

	public static void insertPaycancel(UserInfo user, PaycancelBean bean) throws Exception {
		insert(user, "paycancel", bean);
	}

	public static void insertPayin(UserInfo user, PayinBean bean) throws Exception {
		insert(user, "payin", bean);
	}

	public static void insertPayinapproveloan(UserInfo user, PayinapproveloanBean bean) throws Exception {
		insert(user, "payinapproveloan", bean);
	}

	public static void insertPaymentfileghbloaded(UserInfo user, PaymentfileghbloadedBean bean) throws Exception {
		insert(user, "paymentfileghbloaded", bean);
	}

	public static void insertPaymentfileloaded(UserInfo user, PaymentfileloadedBean bean) throws Exception {
		insert(user, "paymentfileloaded", bean);
	}

	public static void insertPaymentlink(UserInfo user, PaymentLinkBean bean) throws Exception {
		insert(user, "paymentLink", bean);
	}

	public static void insertPolicydelivery(UserInfo user, PolicydeliveryBean bean) throws Exception {
		insert(user, "policydelivery", bean);
	}

	public static void insertPrepaidcredit(UserInfo user, PrepaidcreditBean bean) throws Exception {
		insert(user, "prepaidcredit", bean);
	}

	public static void insertPrintrefno(UserInfo user, PrintrefnoBean bean) throws Exception {
		insert(user, "printrefno", bean);
	}

	public static void insertProfileemail(UserInfo user, ProfileemailBean bean) throws Exception {
		insert(user, "profileemail", bean);
	}

	public static void insertRawfilemonth(UserInfo user, RawfilemonthBean bean) throws Exception {
		insert(user, "rawfilemonth", bean);
	}

	public static void insertRawfilerecord(UserInfo user, RawfilerecordBean bean) throws Exception {
		insert(user, "rawfilerecord", bean);
	}

	public static void insertReservedpolicy(UserInfo user, ReservedpolicyBean bean) throws Exception {
		insert(user, "reservedpolicy", bean);
	}

	public static void insertSalefileloaded(UserInfo user, SalefileloadedBean bean) throws Exception {
		insert(user, "salefileloaded", bean);
	}

	public static void insertSendbilling(UserInfo user, SendbillingBean bean) throws Exception {
		insert(user, "sendbilling", bean);
	}

	public static void insertSendemail(UserInfo user, SendemailBean bean) throws Exception {
		insert(user, "sendemail", bean);
	}

	public static void insertSubjectemail(UserInfo user, SubjectemailBean bean) throws Exception {
		insert(user, "subjectemail", bean);
	}

	public static void insertToemail(UserInfo user, ToemailBean bean) throws Exception {
		insert(user, "toemail", bean);
	}

	public static void insertWaitmatching(UserInfo user, WaitmatchingBean bean) throws Exception {
		insert(user, "waitmatching", bean);
	}

	public static void insertYesAddress(UserInfo user, YesaddressBean bean) throws Exception {
		insert(user, "yesaddress", bean);
	}

	public static void insertYesBeneficiary(UserInfo user, YesbeneficiaryBean bean) throws Exception {
		insert(user, "yesbeneficiary", bean);
	}

	public static void insertYesBeneficiaryt(UserInfo user, YesbeneficiaryBean bean) throws Exception {
		insertYesBeneficiary(user, bean);
	}

	public static void insertYesHealthQuestion(UserInfo user, YeshealthquestionBean bean) throws Exception {
		insert(user, "yeshealthquestion", bean);
	}

	public static void insertYesReserve(UserInfo user, YesreserveBean bean) throws Exception {
		insert(user, "yesreserve", bean);
	}

	public static void insertYesconfirm(UserInfo user, YesconfirmBean bean) throws Exception {
		insert(user, "yesconfirm", bean);
	}

	public static void insertYesfilelog(UserInfo user, YesfilelogBean bean) throws Exception {
		insert(user, "yesfilelog", bean);
	}

	public static void insertYesidlog(UserInfo user, YesidlogBean bean) throws Exception {
		insert(user, "yesidlog", bean);
	}

	public static void updateApproveloan(UserInfo user, ApproveloanBean oldBean, ApproveloanBean newBean) throws Exception {
		update(user, "approveloan", oldBean, newBean, 0, "bankCode", "loanID");
	}

	public static void updateBackdate(UserInfo user, BackdateBean oldBean, BackdateBean newBean) throws Exception {
		update(user, "backdate", oldBean, newBean, 0, "backDate");
	}

	public static void updateBankappdetail(UserInfo user, BankappdetailBean oldBean, BankappdetailBean newBean) throws Exception {
		update(user, "bankappdetail", oldBean, newBean, 0, "tempPolicyNo");
	}

	public static void updateBankbranch(UserInfo user, BankbranchBean oldBean, BankbranchBean newBean) throws Exception {
		update(user, "bankbranch", oldBean, newBean, 0, "bankCode", "bankBranchCode");
	}

	public static void updateBankbrancht(UserInfo user, BankbranchTBean oldBean, BankbranchTBean newBean) throws Exception {
		update(user, "bankbranchT", oldBean, newBean, 0, "bankCode", "bankBranchCode");
	}

	public static void updateBankmovement(UserInfo user, BankmovementBean oldBean, BankmovementBean newBean) throws Exception {
		update(user, "bankmovement", oldBean, newBean, 0, "bankCode", "tempPolicyNo");
	}

	public static void updateBankregion(UserInfo user, BankregionBean oldBean, BankregionBean newBean) throws Exception {
		update(user, "bankregion", oldBean, newBean, 0, "bankCode", "regionCode");
	}

	public static void updateBankunderwrt(UserInfo user, BankunderwrtBean oldBean, BankunderwrtBean newBean) throws Exception {
		update(user, "bankunderwrt", oldBean, newBean, 0, "employeeID", "applicationNo");
	}

	public static void updateBillpayment(UserInfo user, BillpaymentBean oldBean, BillpaymentBean newBean) throws Exception {
		update(user, "billpayment", oldBean, newBean, 0, "bankCode", "transID");
	}

	public static void updateClosebranch(UserInfo user, ClosebranchBean oldBean, ClosebranchBean newBean) throws Exception {
		update(user, "closebranch", oldBean, newBean, 0, "bankCode", "branchCodeClose");
	}

	public static void updateCommentclosebranch(UserInfo user, CommentclosebranchBean oldBean, CommentclosebranchBean newBean) throws Exception {
		update(user, "commentclosebranch", oldBean, newBean, 0, "bankCode", "branchCodeClose", "seq");
	}

	public static void updateDailysubmituser(UserInfo user, DailysubmituserBean oldBean, DailysubmituserBean newBean) throws Exception {
		update(user, "dailysubmituser", oldBean, newBean, 0, "username");
	}

	public static void updateDelivery(UserInfo user, DeliveryBean oldBean, DeliveryBean newBean) throws Exception {
		update(user, "delivery", oldBean, newBean, 0, "yymm", "applicationNo");
	}

	public static void updateDmapplicationload(UserInfo user, DmapplicationloadBean oldBean, DmapplicationloadBean newBean) throws Exception {
		update(user, "dmapplicationload", oldBean, newBean, 0, "lotID", "applicationNo");
	}

	public static void updateDocumentcontrol(UserInfo user, DocumentControlBean oldBean, DocumentControlBean newBean) throws Exception {
		update(user, "documentControl", oldBean, newBean, 0, "yyyy", "bookNo", "sendTo");
	}

	public static void updateDsateam(UserInfo user, DsateamBean oldBean, DsateamBean newBean) throws Exception {
		update(user, "dsateam", oldBean, newBean, 0, "bankCode", "teamCode");
	}

	public static void updateDsateamheadYYMM(UserInfo user, String yymm, DsateamheadBean oldBean, DsateamheadBean newBean) throws Exception {
		update(user, "dsateamhead" + yymm, oldBean, newBean, 0, "bankCode", "teamHeadNo");
	}

	public static void updateDsateamtarget(UserInfo user, DsateamtargetBean oldBean, DsateamtargetBean newBean) throws Exception {
		update(user, "dsateamtarget", oldBean, newBean, 0, "bankCode", "teamCode", "month");
	}

	public static void updateEntry(UserInfo user, String type, EntryTTBean oldBean, EntryTTBean newBean) throws Exception {
		update(user, "entry" + type, oldBean, newBean, 0, "tlbranch", "tempPolicyNo");
	}

	public static void updateFaxday(UserInfo user, FaxdayBean oldBean, FaxdayBean newBean) throws Exception {
		update(user, "faxday", oldBean, newBean, 0, "month", "bankCode");
	}

	public static void updateForrenewal(UserInfo user, ForrenewalBean oldBean, ForrenewalBean newBean) throws Exception {
		update(user, "forrenewal", oldBean, newBean, 0, "policyNo");
	}

	public static void updateGeneralsuspense(UserInfo user, GeneralsuspenseBean oldBean, GeneralsuspenseBean newBean) throws Exception {
		update(user, "generalsuspense", oldBean, newBean, 0, "bankCode", "transType", "transID");
	}

	public static void updateKseteam(UserInfo user, KseteamBean oldBean, KseteamBean newBean) throws Exception {
		update(user, "kseteam", oldBean, newBean, 0, "teamCode");
	}

	public static void updateMapsme(UserInfo user, MapsmeBean oldBean, MapsmeBean newBean) throws Exception {
		update(user, "mapsme", oldBean, newBean, 0, "smeCode");
	}

	public static void updatePayin(UserInfo user, PayinBean oldBean, PayinBean newBean) throws Exception {
		update(user, "payin", oldBean, newBean, 0, "bankCode", "transID");
	}

	public static void updatePaymentfileghbloaded(UserInfo user, PaymentfileghbloadedBean oldBean, PaymentfileghbloadedBean newBean) throws Exception {
		update(user, "paymentfileghbloaded", oldBean, newBean, 0, "loadID", "seqNo");
	}

	public static void updatePaymentfileloaded(UserInfo user, PaymentfileloadedBean oldBean, PaymentfileloadedBean newBean) throws Exception {
		update(user, "paymentfileloaded", oldBean, newBean, 0, "loadID", "seqNo");
	}

	public static void updatePolicydelivery(UserInfo user, PolicydeliveryBean oldBean, PolicydeliveryBean newBean) throws Exception {
		update(user, "policydelivery", oldBean, newBean, 0, "policyNo", "insertType", "sysDate");
	}

	public static void updatePolicyissue(UserInfo user, PolicyissueBean oldBean, PolicyissueBean newBean) throws Exception {
		update(user, "policyissue", oldBean, newBean, 0, "policyNo");
	}

	public static void updatePostdelivery(UserInfo user, PostdeliveryBean oldBean, PostdeliveryBean newBean) throws Exception {
		update(user, "postdelivery", oldBean, newBean, 0, "postType", "referenceDate", "referenceNo", "destination", "sendDate", "status");
	}

	public static void updatePrepaidcredit(UserInfo user, PrepaidcreditBean oldBean, PrepaidcreditBean newBean) throws Exception {
		update(user, "prepaidcredit", oldBean, newBean, 0, "bankCode", "transID");
	}

	public static void updateProfileemail(UserInfo user, ProfileemailBean oldBean, ProfileemailBean newBean) throws Exception {
		update(user, "profileemail", oldBean, newBean, 0, "email");
	}

	public static void updatePunwcase(UserInfo user, PunwcaseBean oldBean, PunwcaseBean newBean) throws Exception {
		update(user, "punwcase", oldBean, newBean, 0, "caseNo");
	}

	public static void updateRawfilemonth(UserInfo user, RawfilemonthBean oldBean, RawfilemonthBean newBean) throws Exception {
		update(user, "rawfilemonth", oldBean, newBean, 0, "bankCode", "month");
	}

	public static void updateRawfilerecord(UserInfo user, RawfilerecordBean oldBean, RawfilerecordBean newBean) throws Exception {
		update(user, "rawfilerecord", oldBean, newBean, 0, "bankCode", "month", "loanContractNo");
	}

	public static void updateRefundmain(UserInfo user, RefundmainBean oldBean, RefundmainBean newBean) throws Exception {
		update(user, "refundmain", oldBean, newBean, 0, "refundID");
	}

	public static void updateSalefileloaded(UserInfo user, SalefileloadedBean oldBean, SalefileloadedBean newBean) throws Exception {
		update(user, "salefileloaded", oldBean, newBean, 0, "loadID", "seqNo");
	}

	public static void updateSendpolicypackByPolicyNo(UserInfo user, SendpolicypackBean oldBean, SendpolicypackBean newBean) throws Exception {
		update(user, "sendpolicypack", oldBean, newBean, 0, "planCode", "policyNo");
	}

	public static void updateSubjectemail(UserInfo user, SubjectemailBean oldBean, SubjectemailBean newBean) throws Exception {
		update(user, "subjectemail", oldBean, newBean, 0, "id", "group");
	}

	public static void updateWaitmatching(UserInfo user, WaitmatchingBean oldBean, WaitmatchingBean newBean) throws Exception {
		update(user, "waitmatching", oldBean, newBean, 0, "bankCode", "transType", "transID");
	}

	public static void deleteApproveloanaddress(UserInfo user, String bankCode, String loanID) throws Exception {
		delete(user, "approveloanaddress", 0, "bankCode", bankCode, "loanID", loanID);
	}

	public static void deleteBackdate(UserInfo user, String backDate) throws Exception {
		delete(user, "backdate", 0, "backDate", backDate);
	}

	public static void deleteBankbranch(UserInfo user, String bankCode, String bankBranchCode) throws Exception {
		delete(user, "bankbranch", 0, "bankCode", bankCode, "bankBranchCode", bankBranchCode);
	}

	public static void deleteBankbrancht(UserInfo user, String bankCode, String bankBranchCode) throws Exception {
		delete(user, "bankbranchT", 0, "bankCode", bankCode, "bankBranchCode", bankBranchCode);
	}

	public static void deleteBankmovement(UserInfo user, String bankCode, String tempPolicyNo) throws Exception {
		delete(user, "bankmovement", 0, "bankCode", bankCode, "tempPolicyNo", tempPolicyNo);
	}

	public static void deleteBankunderwrt(UserInfo user, String employeeID, String applicationNo) throws Exception {
		delete(user, "bankunderwrt", 0, "employeeID", employeeID, "applicationNo", applicationNo);
	}

	public static void deleteBankunderwrtByapplicationNo(UserInfo user, String applicationNo) throws Exception {
		delete(user, "bankunderwrt", 1, "applicationNo", applicationNo);
	}

	public static void deleteClosebranch(UserInfo user, String bankCode, String branchCodeClose) throws Exception {
		delete(user, "closebranch", 0, "bankCode", bankCode, "branchCodeClose", branchCodeClose);
	}

	public static void deleteCommentclosebranch(UserInfo user, String bankCode, String branchCodeClose, String seq) throws Exception {
		delete(user, "commentclosebranch", 0, "bankCode", bankCode, "branchCodeClose", branchCodeClose, "seq", seq);
	}

	public static void deleteDailysubmitYYMM(UserInfo user, String yymm, String dateEdit, String timeEdit, String username) throws Exception {
		delete(user, "dailysubmit" + yymm, is("dateEdit", dateEdit).and(is("timeEdit", timeEdit).and(is("username", username))), 0);
	}

	public static void deleteDsamember(UserInfo user, String bankCode, String employeeID) throws Exception {
		delete(user, "dsamember", 1, "bankCode", bankCode, "employeeID", employeeID);
	}

	public static void deleteDsamemberYYMM(UserInfo user, String yymm, String bankCode, String employeeID) throws Exception {
		delete(user, "dsamember" + yymm, 1, "bankCode", bankCode, "employeeID", employeeID);
	}

	public static void deleteDsateamYYMM(UserInfo user, String yymm, String bankCode, String teamCode) throws Exception {
		delete(user, "dsateam" + yymm, 0, "bankCode", bankCode, "teamCode", teamCode);
	}

	public static void deleteDsateamhead(UserInfo user, String bankCode, String teamHeadNo) throws Exception {
		delete(user, "dsateamhead", 0, "bankCode", bankCode, "teamHeadNo", teamHeadNo);
	}

	public static void deleteDsateamheadYYMM(UserInfo user, String yymm, String bankCode, String teamHeadNo) throws Exception {
		delete(user, "dsateamhead" + yymm, 0, "bankCode", bankCode, "teamHeadNo", teamHeadNo);
	}

	public static void deleteDsateamtarget(UserInfo user, String bankCode, String teamCode, String month) throws Exception {
		delete(user, "dsateamtarget", 0, "bankCode", bankCode, "teamCode", teamCode, "month", month);
	}

	public static void deleteEmailto(UserInfo user, String sysMode, String subject, String bankCode, String seq) throws Exception {
		delete(user, "emailto", 0, "bankCode", bankCode, "sysMode", sysMode, "subject", subject, "seq", seq);
	}

	public static void deletetEmailcc(UserInfo user, String sysMode, String subject, String bankCode, String seq) throws Exception {
		delete(user, "emailcc", 0, "bankCode", bankCode, "sysMode", sysMode, "subject", subject, "seq", seq);
	}

	public static void deletetEmailconts(UserInfo user, String sysMode, String subject, String bankCode, String seq) throws Exception {
		delete(user, "emailconts", 0, "bankCode", bankCode, "sysMode", sysMode, "subject", subject, "seq", seq);
	}

	public static void deleteFaxday(UserInfo user, String bankCode, String month) throws Exception {
		delete(user, "faxday", 0, "month", month, "bankCode", bankCode);
	}

	public static void deleteForrenewal(UserInfo user, String policyNo) throws Exception {
		delete(user, "forrenewal", 0, "policyNo", policyNo);
	}

	public static void deleteKsemember(UserInfo user, String employeeID) throws Exception {
		delete(user, "ksemember", 0, "employeeID", employeeID);
	}

	public static void deleteKsetarget(UserInfo user, String employeeID, String month) throws Exception {
		delete(user, "ksetarget", 0, "employeeID", employeeID, "month", month);
	}

	public static void deleteLoginbay(UserInfo user, String employeeID) throws Exception {
		delete(user, "loginbay", 0, "employeeID", employeeID);
	}

	public static void deleteMapsme(UserInfo user, String mapsmeCode) throws Exception {
		delete(user, "mapsme", 1, "mapsmeCode", mapsmeCode);
	}

	public static void deleteMovesale(UserInfo user, String policyRef, String moveDate, String seqNo) throws Exception {
		delete(user, "movesale", 0, "policyRef", policyRef, "moveDate", moveDate, "seqNo", seqNo);
	}

	public static void deletePayin(UserInfo user, String bankCode, String transID) throws Exception {
		delete(user, "payin", 0, "bankCode", bankCode, "transID", transID);
	}

	public static void deletePolicydelivery(UserInfo user, String policyNo, String insertType, String rcNo, String sendDate) throws Exception {
		delete(user, "policydelivery", is("rcNo", rcNo).and(is("sendDate", sendDate)), 0, "policyNo", policyNo, "insertType", insertType);
	}

	public static void deleteProfileemail(UserInfo user, String email) throws Exception {
		delete(user, "profileemail", 0, "email", email);
	}

	public static void deletePunwanswer(UserInfo user, String caseNo) throws Exception {
		delete(user, "punwanswer", 0, "caseNo", caseNo);
	}

	public static void deletePunwcase(UserInfo user, String caseNo) throws Exception {
		delete(user, "punwcase", 0, "caseNo", caseNo);
	}

	public static void deletePunwcaserider(UserInfo user, String caseNo) throws Exception {
		delete(user, "punwcaserider", 0, "caseNo", caseNo);
	}

	public static void deletePunwresult(UserInfo user, String caseNo, String seqNo) throws Exception {
		delete(user, "punwresult", is("seqNo", seqNo), 0, "caseNo", caseNo);
	}

	public static void deleteRawfilerecord(UserInfo user, String month, String bankCode, String loanContractNo) throws Exception {
		delete(user, "rawfilerecord", 0, "bankCode", bankCode, "month", month, "loanContractNo", loanContractNo);
	}

	public static void deleteSendemail(UserInfo user, String sysMode, String bankCode, String subject) throws Exception {
		delete(user, "sendemail", 0, "bankCode", bankCode, "sysMode", sysMode, "subject", subject);
	}

	public static void deleteSubjectemail(UserInfo user, String id, String group) throws Exception {
		delete(user, "subjectemail", 0, "id", id, "group", group);
	}

	public static void deleteCcemail(UserInfo user, CcemailBean bean) throws Exception {
		delete(user, "ccemail", bean, 0, "id", "group");
	}

	public static void deleteContentemail(UserInfo user, ContentemailBean bean) throws Exception {
		delete(user, "contentemail", bean, 0, "id", "group");
	}

	public static void deleteToemail(UserInfo user, ToemailBean bean) throws Exception {
		delete(user, "toemail", bean, 0, "id", "group");
	}

	/** Deletes every approveloan record of the lot. */
	public static void deleteApproveloanByLotID(UserInfo user, String bankCode, String lotID) throws Exception {
		DAO<Record> d = new DAO<>(user, "approveloan@adc", Record.class);
		try {
			PrimaryKey key = new PrimaryKey(3, "bankCode", bankCode, "lotID", lotID);
			while (d.equal(key) != null)
				d.delete(key);
		} finally {
			d.close();
		}
	}

	/** Takes count transaction IDs of the bank: nextID of the bean is the first of them. */
	public static BillidBean getRunningBillid(UserInfo user, String bankCode, int count) throws Exception {
		BillidDAO d = new BillidDAO(user);
		try {
			return d.getRunning(new PrimaryKey(0, "bankCode", bankCode), count);
		} finally {
			d.close();
		}
	}

	/** Takes the next pay-in transaction ID of the bank: nextID of the bean. */
	public static PayinidBean getRunningPayinid(UserInfo user, String bankCode) throws Exception {
		PayinidDAO d = new PayinidDAO(user);
		try {
			return d.getRunning(new PrimaryKey(0, "bankCode", bankCode));
		} finally {
			d.close();
		}
	}

	/** Records a new payment file load of the branch and bank, dated today: its ID, the last one plus one. */
	public static String getRunningPaymentfileid(UserInfo user, String tlbranch, String bankCode) throws Exception {
		return newLoad(user, "paymentfileid", "id", tlbranch, bankCode);
	}

	/** Records a new sale file load of the branch and bank, dated today: its ID, the last one plus one. */
	public static String getRunningSalefileid(UserInfo user, String tlbranch, String bankCode) throws Exception {
		return newLoad(user, "salefileid", "loadID", tlbranch, bankCode);
	}

	/** The ID of the e-mail subject: that of the subject when it is on file, else the last ID plus one. */
	public static String getRunningSubjectemail(UserInfo user, String subject) throws Exception {
		DAO<Record> d = new DAO<>(user, "subjectemail@adc", Record.class);
		try {
			Record r = d.first(new PrimaryKey(), is("subject", subject));
			return r != null ? r.get("id") : next(d, "id");
		} finally {
			d.close();
		}
	}

	/** A new KSE team code: the last one plus one. */
	public static String genKseTeam(UserInfo user) throws Exception {
		DAO<Record> d = new DAO<>(user, "kseteam@adc", Record.class);
		try {
			return next(d, "teamCode");
		} finally {
			d.close();
		}
	}

	/** A new lot ID for the yes files of the bank: its last one in yesidlog plus one. */
	public static String genYeslot(UserInfo user, String bankCode) throws Exception {
		DAO<Record> d = new DAO<>(user, "yesidlog@adc", Record.class);
		try {
			Record r = d.last(new PrimaryKey(0, "bankCode", bankCode));
			return r == null ? first(d, "lotID") : add(r.get("lotID"));
		} finally {
			d.close();
		}
	}

	/** Adds the record of a new load (ID on key 0, branch, bank, today's date); gives its ID. */
	private static String newLoad(UserInfo user, String file, String idField, String tlbranch, String bankCode)
			throws Exception {
		DAO<Record> d = new DAO<>(user, file + "@adc", Record.class);
		d.lock();
		try {
			Record r = d.last(new PrimaryKey());
			String id = r == null ? first(d, idField) : add(r.get(idField));
			r = d.blank();
			r.set(idField, id);
			r.set("branchTL", tlbranch);
			r.set("bankCode", bankCode);
			r.set("loadDate", DateInfo.sysDate());
			d.insert(r);
			return id;
		} finally {
			d.release();
		}
	}

	/** The last value of the field on key 0 plus one. */
	private static String next(DAO<Record> d, String field) throws Exception {
		Record r = d.last(new PrimaryKey());
		return r == null ? first(d, field) : add(r.get(field));
	}

	/** 1, zero-filled to the field's width. */
	private static String first(DAO<Record> d, String field) throws Exception {
		Record r = d.blank();
		int w = r.layout().length(field);
		return "0".repeat(Math.max(0, w - 1)) + "1";
	}

	private static String add(String v) {
		return DAO.add(v, 1);
	}

	private static <B> B get(UserInfo user, Class<B> type, String file, int k, String... fieldValues) throws Exception {
		return BranchFiles.read(user, file + "@adc", type, new PrimaryKey(k, fieldValues));
	}

	/** The bean of the first record at the key that keep accepts, or null. */
	private static <B> B get(UserInfo user, Class<B> type, String file, Predicate<Record> keep, int k,
			String... fieldValues) throws Exception {
		DAO<B> d = new DAO<>(user, file + "@adc", type);
		try {
			return d.first(new PrimaryKey(k, fieldValues), keep);
		} finally {
			d.close();
		}
	}

	private static <B> void insert(UserInfo user, String file, B bean) throws Exception {
		BranchFiles.write(user, file + "@adc", bean);
	}

	/** Writes newBean over the record that holds oldBean, found on key k by oldBean's values of the fields. */
	private static <B> void update(UserInfo user, String file, B oldBean, B newBean, int k, String... fields)
			throws Exception {
		BranchFiles.rewrite(user, file + "@adc", oldBean, newBean, k, fields);
	}

	private static void delete(UserInfo user, String file, int k, String... fieldValues) throws Exception {
		BranchFiles.erase(user, file + "@adc", new PrimaryKey(k, fieldValues));
	}

	/** Deletes the first record at the key that keep accepts. */
	private static void delete(UserInfo user, String file, Predicate<Record> keep, int k, String... fieldValues)
			throws Exception {
		DAO<Record> d = new DAO<>(user, file + "@adc", Record.class);
		try {
			PrimaryKey key = new PrimaryKey(k, fieldValues);
			Record r = d.first(key, keep);
			if (r == null)
				throw new Exception(file + "@adc: no record at " + key);
			d.delete(r, key);
		} finally {
			d.close();
		}
	}

	/** Deletes the record that holds the bean, found on key k by the bean's values of the fields. */
	private static <B> void delete(UserInfo user, String file, B bean, int k, String... fields) throws Exception {
		DAO<B> d = BranchFiles.dao(user, file + "@adc", bean);
		try {
			d.delete(bean, d.keyOf(bean, k, fields));
		} finally {
			d.close();
		}
	}
}
