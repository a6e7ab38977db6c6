package utility.underwrite;

import java.util.ArrayList;
import java.util.Vector;

import manit.M;
import manit.Record;
import rte.bl.underwrite.application.UpdateRgApplication;
import utility.cfile.TempFile;
import utility.underwrite.bankassurecomps.PartnerConfig;
import utility.underwrite.tempfile.TmpAdr;
import utility.underwrite.tempfile.TmpAppln;
import utility.underwrite.tempfile.TmpBankAppDet;
import utility.underwrite.tempfile.TmpBnf;
import utility.underwrite.tempfile.TmpEmail;
import utility.underwrite.tempfile.TmpFAdr;
import utility.underwrite.tempfile.TmpGuardian;
import utility.underwrite.tempfile.TmpHAns;
import utility.underwrite.tempfile.TmpPhone;

/**
 * One application with all its parts, as the application loader gives it and the application
 * updater takes it back: the single records (application, bank details, the four addresses,
 * the guardian) and the lists (riders, beneficiaries, payers, names, phones, dependents, health
 * answers, the phones and e-mails of each address, FATCA answers, health policy totals), each
 * list a temp file read and written like any file.
 *
 * The loader's and updater's list (AppSet(ArrayList), sent()) holds the parts in the order of
 * the PART_ constants: yymm and application number as text, a single record as a Record (null
 * when the application has none), a list as a Vector of Records.
 *
 * getRiskAssessment scores the money-laundering risk of the application: "FREEZE" first when
 * the insured is on the freezing list, then one score a risk factor (AML occupation 40, foreign
 * nationality 35, total premium over 2,000,000 30, cash paid outside a partner branch 20). The
 * scores are chosen; the callers only add them up and hold a case above 100.
 */
public class AppSet {

	public static final int PART_YYMM = 0, PART_APPNO = 1, PART_APP = 2, PART_BDET = 3, PART_CONTACT = 4,
			PART_CURRENT = 5, PART_OFFICE = 6, PART_LOCAL = 7, PART_HKBN = 8, PART_RIDER = 9, PART_BNF = 10,
			PART_PAYER = 11, PART_NAME = 12, PART_PHONE = 13, PART_DPD = 14, PART_HANS = 15,
			PART_CONTACT_PHONE = 16, PART_CURRENT_PHONE = 17, PART_LOCAL_PHONE = 18, PART_OFFICE_PHONE = 19,
			PART_CONTACT_EMAIL = 20, PART_CURRENT_EMAIL = 21, PART_LOCAL_EMAIL = 22, PART_OFFICE_EMAIL = 23,
			PART_FATCA = 24, PART_HPOL = 25, PARTS = 26;

	public String yymm = "";
	public String appno = "";

	public TmpAppln app = new TmpAppln();
	public TmpBankAppDet bdet = new TmpBankAppDet();
	public TmpAdr contact = new TmpAdr();
	public TmpFAdr current = new TmpFAdr();
	public TmpFAdr office = new TmpFAdr();
	public TmpFAdr local = new TmpFAdr();
	public TmpGuardian hkbn = new TmpGuardian();

	public TempFile tRider = list(new String[] {"riderType", "year", "status", "sum", "premium", "EmRate",
			"EpFromEm", "EpUnderwrt", "extraPremium", "option"}, new int[] {6, 2, 1, 9, 9, 6, 6, 6, 9, 1}, "riderType");
	public TempFile tBnf = list(new TmpBnf(), "sequence");
	public TempFile tPayer = list(new TmpBnf(), "sequence");
	public TempFile tName = list(new String[] {"sequence", "preName", "firstName", "lastName"},
			new int[] {2, 3, 40, 40}, "sequence");
	public TempFile tPhone = list(new String[] {"sequence", "type", "phoneNo", "extension"},
			new int[] {2, 1, 20, 10}, "sequence");
	public TempFile tDpd = list(new String[] {"sequence", "type", "status", "preName", "firstName", "lastName",
			"sex", "birthDate", "age", "idNo", "cardType"}, new int[] {2, 1, 1, 6, 40, 40, 1, 8, 2, 13, 2}, "sequence");
	public TempFile tHAns = list(new TmpHAns(), "questionNo");
	public TempFile tContact = list(new TmpPhone(), "type");
	public TempFile tCurrent = list(new TmpPhone(), "type");
	public TempFile tLocal = list(new TmpPhone(), "type");
	public TempFile tOffice = list(new TmpPhone(), "type");
	public TempFile temContact = list(new TmpEmail(), "email");
	public TempFile temCurrent = list(new TmpEmail(), "email");
	public TempFile temLocal = list(new TmpEmail(), "email");
	public TempFile temOffice = list(new TmpEmail(), "email");
	public TempFile fatca = list(new String[] {"yymm", "applicationNo", "referenceNo", "idNo", "status", "answer",
			"receiveDate"}, new int[] {4, 9, 12, 13, 1, 20, 8}, "referenceNo");
	public TempFile tHpol = list(new String[] {"applicationNo", "sumLife", "prmLife"}, new int[] {9, 12, 12},
			"applicationNo");

	/** An empty application: blank single records, empty lists. */
	public AppSet() {
		app.initRecord();
		bdet.initRecord();
		contact.initRecord();
		current.initRecord();
		office.initRecord();
		local.initRecord();
		hkbn.initRecord();
	}

	/** An application from the loader's list (see PART_). */
	public AppSet(ArrayList<?> parts) {
		this();
		yymm = text(parts.get(PART_YYMM));
		appno = text(parts.get(PART_APPNO));
		take(app, parts.get(PART_APP));
		take(bdet, parts.get(PART_BDET));
		take(contact, parts.get(PART_CONTACT));
		take(current, parts.get(PART_CURRENT));
		take(office, parts.get(PART_OFFICE));
		take(local, parts.get(PART_LOCAL));
		take(hkbn, parts.get(PART_HKBN));
		TempFile[] l = lists();
		for (int i = 0; i < l.length; i++) {
			Object rows = parts.get(PART_RIDER + i);
			if (rows != null)
				for (Object r : (Vector<?>) rows)
					l[i].insertRecord((Record) r);
		}
	}

	private static TempFile list(Record layoutOf, String key) {
		TempFile t = new TempFile(layoutOf);
		t.setNoOfKey(1);
		t.setKey(0, new String[] {key});
		return t;
	}

	private static TempFile list(String[] fields, int[] lengths, String key) {
		TempFile t = new TempFile(fields, lengths);
		t.setNoOfKey(1);
		t.setKey(0, new String[] {key});
		return t;
	}

	private TempFile[] lists() {
		return new TempFile[] {tRider, tBnf, tPayer, tName, tPhone, tDpd, tHAns, tContact, tCurrent, tLocal, tOffice,
				temContact, temCurrent, temLocal, temOffice, fatca, tHpol};
	}

	private static String text(Object o) {
		return o == null ? "" : o.toString();
	}

	private static void take(Record into, Object from) {
		if (from != null)
			((Record) from).copyTo(into);
	}

	/** The parts as the updater takes them (see PART_). */
	public ArrayList<Object> sent() {
		ArrayList<Object> l = new ArrayList<Object>();
		l.add(yymm);
		l.add(appno);
		for (Record r : new Record[] {app, bdet, contact, current, office, local, hkbn})
			l.add(r == null ? null : r.copy());
		for (TempFile t : lists()) {
			Vector<Record> rows = new Vector<Record>();
			for (boolean ok = t.first(); ok; ok = t.next())
				rows.add(t.tempRecord());
			l.add(rows);
		}
		return l;
	}

	/** Stores the application through the application updater. */
	public void send() throws Exception {
		new UpdateRgApplication().result(sent());
	}

	/** The money-laundering risk scores of the application (see the class comment). */
	public Vector<String> getRiskAssessment() {
		Vector<String> v = new Vector<String>();
		if (ClientMoneyLaunder.isLaunderAndTerrorize(app.get("idNo"), app.get("firstName"), app.get("lastName"),
				app.get("birthDate")))
			v.add("FREEZE");
		if (ClientMoneyLaunder.isOccRisk(app.get("occCode")))
			v.add("40");
		String nat = app.get("national1").trim();
		if (nat.length() != 0 && !nat.equals("THA"))
			v.add("35");
		String prem = app.get("totalPrem").trim();
		if (M.numeric(prem) && M.cmps(M.setlen(prem, 12), M.setlen("2000000", 12)) > 0)
			v.add("30");
		if (app.get("cash").trim().equals("Y") && PartnerConfig.codeOfBranch(app.get("agent").length() >= 3
				? app.get("agent").substring(0, 3) : "").length() == 0)
			v.add("20");
		return v;
	}
}
