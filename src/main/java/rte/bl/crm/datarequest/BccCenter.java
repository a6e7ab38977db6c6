package rte.bl.crm.datarequest;

import layout.bean.bcc.BccuserBean;
import layout.bean.bcc.CalladminworkBean;
import layout.bean.bcc.CalladminworkstatusBean;
import layout.bean.bcc.CallcanxBean;
import layout.bean.bcc.CallcanxstatusBean;
import layout.bean.bcc.CallconcallBean;
import layout.bean.bcc.CallconcalldetailBean;
import layout.bean.bcc.CallconcallstatusBean;
import layout.bean.bcc.CalldetailBean;
import layout.bean.bcc.CallinboundBean;
import layout.bean.bcc.CallinboundstatusBean;
import layout.bean.bcc.CallmasterBean;
import layout.bean.bcc.CallnoappBean;
import layout.bean.bcc.CallnoteBean;
import layout.bean.bcc.CallrenewalBean;
import layout.bean.bcc.CallrenewaldetailBean;
import layout.bean.bcc.CallrenewalstatusBean;
import layout.bean.bcc.CallstatusBean;
import layout.bean.bcc.GentemppolicybytypeBean;
import layout.bean.bcc.MailccBean;
import layout.bean.bcc.MailcontentBean;
import layout.bean.bcc.MailsubjectBean;
import layout.bean.bcc.MailtoBean;
import layout.bean.bcc.MatchtemppolicynoBean;
import layout.bean.bcc.WorkassignBean;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.crm.datarequest.internal.SelectCalladminworkstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallcanxstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.underwrite.datarequest.BranchFiles;
import utility.cfile.XTempList;

/**
 * The beans of the files of the bcc (call centre) database: getXxxByYyy gives the bean at a key
 * or null; insertXxx, updateXxx (old bean, new bean) and deleteXxx (the key's values) change the
 * file and throw when it refuses or holds no such record. A call is keyed by tempPolicyNo,
 * transDate and transTime, its statuses by those and statusDate, statusTime, the detail lines of
 * a status by tempPolicyNo, statusDate and statusTime (a delete takes the first line left). The
 * work types name the call files: OB callmaster, IB callinbound, AW calladminwork, CX callcanx.
 * The methods are static, so they serve callers that hold an instance too.
 */
public class BccCenter {
	private static final String[] CALL = { "tempPolicyNo", "transDate", "transTime" };
	private static final String[] STATUS = { "tempPolicyNo", "transDate", "transTime", "statusDate", "statusTime" };
	private static final String[] DETAIL = { "tempPolicyNo", "statusDate", "statusTime", "seqNo" };
	private static final String[] MAIL = { "branchTL", "bankCode", "subject", "seq" };
	private static final String[] ASSIGN = { "userID", "branchTLAssign", "bankCodeAssign", "workTypeAssign",
			"callTypeAssign", "salesIDAssign" };

	// ---- the calls and their statuses, by work type

	/** The record of the call of the work type (OB, IB, AW, CX), or null. */
	public static Record getCallRecord(UserInfo user, String workType, String tempPolicyNo, String transDate,
			String transTime) throws Exception {
		return get(user, Record.class, callFile(workType), CALL, tempPolicyNo, transDate, transTime);
	}

	/** The statuses of the call of the work type (OB, IB, AW, CX), oldest first. */
	public static XTempList selectStatusRecord(UserInfo user, String workType, String tempPolicyNo,
			String transDate, String transTime) throws Exception {
		switch (callFile(workType)) {
		case "callinbound":
			return new SelectCallinboundstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
		case "calladminwork":
			return new SelectCalladminworkstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
		case "callcanx":
			return new SelectCallcanxstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
		default:
			return new SelectCallstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
		}
	}

	/** The call file of a work type; throws for any other type. */
	static String callFile(String workType) throws Exception {
		switch (workType.trim()) {
		case "OB":
			return "callmaster";
		case "IB":
			return "callinbound";
		case "AW":
			return "calladminwork";
		case "CX":
			return "callcanx";
		default:
			throw new Exception("no call file for work type \"" + workType + "\"");
		}
	}

	// ---- callmaster, callstatus (outbound)

	public static CallmasterBean getCallmasterByTransTime(UserInfo user, String tempPolicyNo, String transDate,
			String transTime) throws Exception {
		return get(user, CallmasterBean.class, "callmaster", CALL, tempPolicyNo, transDate, transTime);
	}

	public static Record getCallmasterRecordByTransTime(UserInfo user, String tempPolicyNo, String transDate,
			String transTime) throws Exception {
		return get(user, Record.class, "callmaster", CALL, tempPolicyNo, transDate, transTime);
	}

	public static void insertCallmaster(UserInfo user, CallmasterBean bean) throws Exception {
		insert(user, "callmaster", bean);
	}

	public static void updateCallmaster(UserInfo user, CallmasterBean oldBean, CallmasterBean newBean)
			throws Exception {
		update(user, "callmaster", oldBean, newBean, CALL);
	}

	public static void deleteCallmaster(UserInfo user, String tempPolicyNo, String transDate, String transTime)
			throws Exception {
		delete(user, "callmaster", CALL, tempPolicyNo, transDate, transTime);
	}

	public static CallstatusBean getCallstatusByStatusTime(UserInfo user, String tempPolicyNo, String transDate,
			String transTime, String statusDate, String statusTime) throws Exception {
		return get(user, CallstatusBean.class, "callstatus", STATUS, tempPolicyNo, transDate, transTime, statusDate,
				statusTime);
	}

	public static void insertCallstatus(UserInfo user, CallstatusBean bean) throws Exception {
		insert(user, "callstatus", bean);
	}

	public static void deleteCallstatus(UserInfo user, String tempPolicyNo, String transDate, String transTime,
			String statusDate, String statusTime) throws Exception {
		delete(user, "callstatus", STATUS, tempPolicyNo, transDate, transTime, statusDate, statusTime);
	}

	// ---- calldetail (the lines of a status of any call file)

	public static void insertCalldetail(UserInfo user, CalldetailBean bean) throws Exception {
		insert(user, "calldetail", bean);
	}

	/** Deletes the first detail line left of the status. */
	public static void deleteCalldetail(UserInfo user, String tempPolicyNo, String statusDate, String statusTime)
			throws Exception {
		delete(user, "calldetail", DETAIL, tempPolicyNo, statusDate, statusTime);
	}

	// ---- callinbound, callinboundstatus

	public static CallinboundBean getCallinboundByTransTime(UserInfo user, String tempPolicyNo, String transDate,
			String transTime) throws Exception {
		return get(user, CallinboundBean.class, "callinbound", CALL, tempPolicyNo, transDate, transTime);
	}

	public static Record getCallinboundRecordByTransTime(UserInfo user, String tempPolicyNo, String transDate,
			String transTime) throws Exception {
		return get(user, Record.class, "callinbound", CALL, tempPolicyNo, transDate, transTime);
	}

	public static void insertCallinbound(UserInfo user, CallinboundBean bean) throws Exception {
		insert(user, "callinbound", bean);
	}

	public static void updateCallinbound(UserInfo user, CallinboundBean oldBean, CallinboundBean newBean)
			throws Exception {
		update(user, "callinbound", oldBean, newBean, CALL);
	}

	public static void deleteCallinbound(UserInfo user, String tempPolicyNo, String transDate, String transTime)
			throws Exception {
		delete(user, "callinbound", CALL, tempPolicyNo, transDate, transTime);
	}

	public static CallinboundstatusBean getCallinboundstatusByStatusTime(UserInfo user, String tempPolicyNo,
			String transDate, String transTime, String statusDate, String statusTime) throws Exception {
		return get(user, CallinboundstatusBean.class, "callinboundstatus", STATUS, tempPolicyNo, transDate, transTime,
				statusDate, statusTime);
	}

	public static void insertCallinboundstatus(UserInfo user, CallinboundstatusBean bean) throws Exception {
		insert(user, "callinboundstatus", bean);
	}

	public static void deleteCallinboundstatus(UserInfo user, String tempPolicyNo, String transDate, String transTime,
			String statusDate, String statusTime) throws Exception {
		delete(user, "callinboundstatus", STATUS, tempPolicyNo, transDate, transTime, statusDate, statusTime);
	}

	// ---- calladminwork, calladminworkstatus

	public static CalladminworkBean getCalladminworkByTransTime(UserInfo user, String tempPolicyNo,
			String transDate, String transTime) throws Exception {
		return get(user, CalladminworkBean.class, "calladminwork", CALL, tempPolicyNo, transDate, transTime);
	}

	public static Record getCalladminworkRecordByTransTime(UserInfo user, String tempPolicyNo, String transDate,
			String transTime) throws Exception {
		return get(user, Record.class, "calladminwork", CALL, tempPolicyNo, transDate, transTime);
	}

	public static void insertCalladminwork(UserInfo user, CalladminworkBean bean) throws Exception {
		insert(user, "calladminwork", bean);
	}

	public static void UpdateCallAdminwork(UserInfo user, CalladminworkBean oldBean, CalladminworkBean newBean)
			throws Exception {
		update(user, "calladminwork", oldBean, newBean, CALL);
	}

	public static void deleteCalladminwork(UserInfo user, String tempPolicyNo, String transDate, String transTime)
			throws Exception {
		delete(user, "calladminwork", CALL, tempPolicyNo, transDate, transTime);
	}

	public static CalladminworkstatusBean getCalladminworkstatusByStatusTime(UserInfo user, String tempPolicyNo,
			String transDate, String transTime, String statusDate, String statusTime) throws Exception {
		return get(user, CalladminworkstatusBean.class, "calladminworkstatus", STATUS, tempPolicyNo, transDate,
				transTime, statusDate, statusTime);
	}

	public static void insertCalladminworkstatus(UserInfo user, CalladminworkstatusBean bean) throws Exception {
		insert(user, "calladminworkstatus", bean);
	}

	public static void deleteCalladminworkstatus(UserInfo user, String tempPolicyNo, String transDate,
			String transTime, String statusDate, String statusTime) throws Exception {
		delete(user, "calladminworkstatus", STATUS, tempPolicyNo, transDate, transTime, statusDate, statusTime);
	}

	// ---- callcanx, callcanxstatus (cancellation)

	public static CallcanxBean getCallcanxByTransTime(UserInfo user, String tempPolicyNo, String transDate,
			String transTime) throws Exception {
		return get(user, CallcanxBean.class, "callcanx", CALL, tempPolicyNo, transDate, transTime);
	}

	public static Record getCallcanxRecordByTransTime(UserInfo user, String tempPolicyNo, String transDate,
			String transTime) throws Exception {
		return get(user, Record.class, "callcanx", CALL, tempPolicyNo, transDate, transTime);
	}

	public static void insertCallcanx(UserInfo user, CallcanxBean bean) throws Exception {
		insert(user, "callcanx", bean);
	}

	public static void updateCallcanx(UserInfo user, CallcanxBean oldBean, CallcanxBean newBean) throws Exception {
		update(user, "callcanx", oldBean, newBean, CALL);
	}

	public static void deleteCallcanx(UserInfo user, String tempPolicyNo, String transDate, String transTime)
			throws Exception {
		delete(user, "callcanx", CALL, tempPolicyNo, transDate, transTime);
	}

	public static CallcanxstatusBean getCallcanxstatusByStatusTime(UserInfo user, String tempPolicyNo,
			String transDate, String transTime, String statusDate, String statusTime) throws Exception {
		return get(user, CallcanxstatusBean.class, "callcanxstatus", STATUS, tempPolicyNo, transDate, transTime,
				statusDate, statusTime);
	}

	public static void insertCallCanXstatus(UserInfo user, CallcanxstatusBean bean) throws Exception {
		insert(user, "callcanxstatus", bean);
	}

	public static void UpdateCallCanXstatus(UserInfo user, CallcanxstatusBean oldBean, CallcanxstatusBean newBean)
			throws Exception {
		update(user, "callcanxstatus", oldBean, newBean, STATUS);
	}

	public static void deleteCallCanXStatus(UserInfo user, String tempPolicyNo, String transDate, String transTime,
			String statusDate, String statusTime) throws Exception {
		delete(user, "callcanxstatus", STATUS, tempPolicyNo, transDate, transTime, statusDate, statusTime);
	}

	// ---- callrenewal and callconcall (the loaded outbound lists), their statuses and lines

	public static CallrenewalBean getCallrenewalByTransTime(UserInfo user, String tempPolicyNo, String transDate,
			String transTime) throws Exception {
		return get(user, CallrenewalBean.class, "callrenewal", CALL, tempPolicyNo, transDate, transTime);
	}

	public static void insertCallrenewal(UserInfo user, CallrenewalBean bean) throws Exception {
		insert(user, "callrenewal", bean);
	}

	public static void updateCallrenewal(UserInfo user, CallrenewalBean oldBean, CallrenewalBean newBean)
			throws Exception {
		update(user, "callrenewal", oldBean, newBean, CALL);
	}

	public static void deleteCallrenewal(UserInfo user, String tempPolicyNo, String transDate, String transTime)
			throws Exception {
		delete(user, "callrenewal", CALL, tempPolicyNo, transDate, transTime);
	}

	public static void insertCallrenewalstatus(UserInfo user, CallrenewalstatusBean bean) throws Exception {
		insert(user, "callrenewalstatus", bean);
	}

	public static void deleteCallrenewalStatus(UserInfo user, String tempPolicyNo, String transDate,
			String transTime, String statusDate, String statusTime) throws Exception {
		delete(user, "callrenewalstatus", STATUS, tempPolicyNo, transDate, transTime, statusDate, statusTime);
	}

	public static void insertCallrenewaldetail(UserInfo user, CallrenewaldetailBean bean) throws Exception {
		insert(user, "callrenewaldetail", bean);
	}

	/** Deletes the first detail line left of the status. */
	public static void deleteCallrenewaldetail(UserInfo user, String tempPolicyNo, String statusDate,
			String statusTime) throws Exception {
		delete(user, "callrenewaldetail", DETAIL, tempPolicyNo, statusDate, statusTime);
	}

	public static CallconcallBean getCallconcallByTransTime(UserInfo user, String tempPolicyNo, String transDate,
			String transTime) throws Exception {
		return get(user, CallconcallBean.class, "callconcall", CALL, tempPolicyNo, transDate, transTime);
	}

	public static void insertCallconcall(UserInfo user, CallconcallBean bean) throws Exception {
		insert(user, "callconcall", bean);
	}

	public static void updateCallconcall(UserInfo user, CallconcallBean oldBean, CallconcallBean newBean)
			throws Exception {
		update(user, "callconcall", oldBean, newBean, CALL);
	}

	public static void deleteCallconcall(UserInfo user, String tempPolicyNo, String transDate, String transTime)
			throws Exception {
		delete(user, "callconcall", CALL, tempPolicyNo, transDate, transTime);
	}

	public static void insertCallconcallstatus(UserInfo user, CallconcallstatusBean bean) throws Exception {
		insert(user, "callconcallstatus", bean);
	}

	public static void deleteCallconcallstatus(UserInfo user, String tempPolicyNo, String transDate,
			String transTime, String statusDate, String statusTime) throws Exception {
		delete(user, "callconcallstatus", STATUS, tempPolicyNo, transDate, transTime, statusDate, statusTime);
	}

	public static void insertCallconcalldetail(UserInfo user, CallconcalldetailBean bean) throws Exception {
		insert(user, "callconcalldetail", bean);
	}

	/** Deletes the first detail line left of the status. */
	public static void deleteCallconcalldetail(UserInfo user, String tempPolicyNo, String statusDate,
			String statusTime) throws Exception {
		delete(user, "callconcalldetail", DETAIL, tempPolicyNo, statusDate, statusTime);
	}

	// ---- callnoapp, callnote

	public static CallnoappBean getCallnoappByGenNo(UserInfo user, String genNo) throws Exception {
		return get(user, CallnoappBean.class, "callnoapp", new String[] { "genNo" }, genNo);
	}

	public static void insertCallnoapp(UserInfo user, CallnoappBean bean) throws Exception {
		insert(user, "callnoapp", bean);
	}

	public static void insertCallnote(UserInfo user, CallnoteBean bean) throws Exception {
		insert(user, "callnote", bean);
	}

	public static void deleteCallnote(UserInfo user, String idNo, String noteDate, String noteTime, String seqNo)
			throws Exception {
		delete(user, "callnote", new String[] { "idNo", "noteDate", "noteTime", "seqNo" }, idNo, noteDate, noteTime,
				seqNo);
	}

	// ---- bccuser, workassign

	public static BccuserBean getBccuserByUserID(UserInfo user, String userID) throws Exception {
		return get(user, BccuserBean.class, "bccuser", new String[] { "userID" }, userID);
	}

	public static void insertBccuser(UserInfo user, BccuserBean bean) throws Exception {
		insert(user, "bccuser", bean);
	}

	public static void updateBccuser(UserInfo user, BccuserBean oldBean, BccuserBean newBean) throws Exception {
		update(user, "bccuser", oldBean, newBean, "userID");
	}

	public static void deleteBccuser(UserInfo user, String userID) throws Exception {
		delete(user, "bccuser", new String[] { "userID" }, userID);
	}

	/** The assignment rule with all six values, or null. */
	public static WorkassignBean getWorkassignBySalesIDAssign(UserInfo user, String userID, String branchTLAssign,
			String bankCodeAssign, String workTypeAssign, String callTypeAssign, String salesIDAssign)
			throws Exception {
		return get(user, WorkassignBean.class, "workassign", ASSIGN, userID, branchTLAssign, bankCodeAssign,
				workTypeAssign, callTypeAssign, salesIDAssign);
	}

	public static void insertWorkassign(UserInfo user, WorkassignBean bean) throws Exception {
		insert(user, "workassign", bean);
	}

	public static void updateWorkassign(UserInfo user, WorkassignBean oldBean, WorkassignBean newBean)
			throws Exception {
		update(user, "workassign", oldBean, newBean, ASSIGN);
	}

	public static void deleteWorkassign(UserInfo user, String userID, String branchTLAssign, String bankCodeAssign,
			String workTypeAssign, String callTypeAssign, String salesIDAssign) throws Exception {
		delete(user, "workassign", ASSIGN, userID, branchTLAssign, bankCodeAssign, workTypeAssign, callTypeAssign,
				salesIDAssign);
	}

	// ---- matchtemppolicyno, gentemppolicybytype (temp policy numbers of policies without application)

	/** The number matched to the identity key of the group type, or null. */
	public static MatchtemppolicynoBean getMatchtemppolicynoByKey(UserInfo user, String type, String key)
			throws Exception {
		return get(user, MatchtemppolicynoBean.class, "matchtemppolicyno", new String[] { "type", "key" }, type, key);
	}

	/** The match that handed out the temp policy number, or null. */
	public static MatchtemppolicynoBean getMatchtemppolicynoByTempPolicyNo(UserInfo user, String tempPolicyNo)
			throws Exception {
		return BranchFiles.read(user, "matchtemppolicyno@bcc", MatchtemppolicynoBean.class,
				new PrimaryKey(1, "tempPolicyNo", tempPolicyNo));
	}

	/** As getMatchtemppolicynoByTempPolicyNo. */
	public static MatchtemppolicynoBean getMatchTemppolicyNoBytempPolicyNo(UserInfo user, String tempPolicyNo)
			throws Exception {
		return getMatchtemppolicynoByTempPolicyNo(user, tempPolicyNo);
	}

	public static void insertMatchtemppolicyno(UserInfo user, MatchtemppolicynoBean bean) throws Exception {
		insert(user, "matchtemppolicyno", bean);
	}

	public static void updateMatchtemppolicybo(UserInfo user, MatchtemppolicynoBean oldBean,
			MatchtemppolicynoBean newBean) throws Exception {
		update(user, "matchtemppolicyno", oldBean, newBean, "type", "key");
	}

	/** The last number handed out for the group type, or null. */
	public static GentemppolicybytypeBean getGentemppolicybytypeByType(UserInfo user, String type) throws Exception {
		return get(user, GentemppolicybytypeBean.class, "gentemppolicybytype", new String[] { "type" }, type);
	}

	public static void updateGentemppolicybytype(UserInfo user, GentemppolicybytypeBean oldBean,
			GentemppolicybytypeBean newBean) throws Exception {
		update(user, "gentemppolicybytype", oldBean, newBean, "type");
	}

	// ---- mailsubject, mailto, mailcc, mailcontent (the daily mails, per TL branch, bank, subject)

	public static MailsubjectBean getMailsubjectBySubject(UserInfo user, String branchTL, String bankCode,
			String subject) throws Exception {
		return get(user, MailsubjectBean.class, "mailsubject", MAIL, branchTL, bankCode, subject);
	}

	public static void insertMailsubject(UserInfo user, MailsubjectBean bean) throws Exception {
		insert(user, "mailsubject", bean);
	}

	public static void deleteMailsubject(UserInfo user, String branchTL, String bankCode, String subject)
			throws Exception {
		delete(user, "mailsubject", MAIL, branchTL, bankCode, subject);
	}

	public static void insertMailto(UserInfo user, MailtoBean bean) throws Exception {
		insert(user, "mailto", bean);
	}

	/** Deletes the first address left of the subject. */
	public static void deleteMailto(UserInfo user, String branchTL, String bankCode, String subject)
			throws Exception {
		delete(user, "mailto", MAIL, branchTL, bankCode, subject);
	}

	public static void insertMailcc(UserInfo user, MailccBean bean) throws Exception {
		insert(user, "mailcc", bean);
	}

	/** Deletes the first address left of the subject. */
	public static void deleteMailcc(UserInfo user, String branchTL, String bankCode, String subject)
			throws Exception {
		delete(user, "mailcc", MAIL, branchTL, bankCode, subject);
	}

	public static void insertMailcontent(UserInfo user, MailcontentBean bean) throws Exception {
		insert(user, "mailcontent", bean);
	}

	/** Deletes the first content line left of the subject. */
	public static void deleteMailcontent(UserInfo user, String branchTL, String bankCode, String subject)
			throws Exception {
		delete(user, "mailcontent", MAIL, branchTL, bankCode, subject);
	}

	// ---- the file calls: one file each, opened for the call and closed after it (BranchFiles)

	/** A key 0 of the leading fields, with the values given for as many of them. */
	private static PrimaryKey key(String[] fields, String... values) {
		PrimaryKey k = new PrimaryKey();
		for (int i = 0; i < values.length; i++)
			k.addKey(fields[i], values[i]);
		return k;
	}

	private static <B> B get(UserInfo user, Class<B> type, String file, String[] fields, String... values)
			throws Exception {
		return BranchFiles.read(user, file + "@bcc", type, key(fields, values));
	}

	private static <B> void insert(UserInfo user, String file, B bean) throws Exception {
		BranchFiles.write(user, file + "@bcc", bean);
	}

	/** Writes newBean over the record that holds oldBean, found on key 0 by oldBean's values of the fields. */
	private static <B> void update(UserInfo user, String file, B oldBean, B newBean, String... fields)
			throws Exception {
		BranchFiles.rewrite(user, file + "@bcc", oldBean, newBean, 0, fields);
	}

	/** Deletes the first record at key 0 with the values given for its leading fields. */
	private static void delete(UserInfo user, String file, String[] fields, String... values) throws Exception {
		BranchFiles.erase(user, file + "@bcc", key(fields, values));
	}
}
