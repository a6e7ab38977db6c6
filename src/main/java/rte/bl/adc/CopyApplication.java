/*
 * Copies one temporary application, picked by its temp policy number, from the tables read by the
 * Select*Cimb classes into the cbranch underwriting tables. doCopy walks the fixed list of table
 * names in order. For each name, getCm fetches the matching rows, and insertRecord turns the row
 * under the cursor into the matching bean and passes it to CbranchCenter. copyListToRecord is the
 * shared field copier, and it rewrites two branch fields with the branch code worked out once in
 * the constructor. An application with no address rows still gets one fixed address row.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.cbranch.underwrite.NbaddressBean;
import layout.bean.cbranch.underwrite.NbaddressRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbbeneficiaryBean;
import layout.bean.cbranch.underwrite.NbbeneficiaryRecord;
import layout.bean.cbranch.underwrite.NbguardianBean;
import layout.bean.cbranch.underwrite.NbguardianRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbinsuredRecord;
import layout.bean.cbranch.underwrite.NborganizationBean;
import layout.bean.cbranch.underwrite.NborganizationRecord;
import layout.bean.cbranch.underwrite.NbpayerBean;
import layout.bean.cbranch.underwrite.NbpayerRecord;
import layout.bean.cbranch.underwrite.NbpersonBean;
import layout.bean.cbranch.underwrite.NbpersonRecord;
import layout.bean.cbranch.underwrite.NbpreviousnameBean;
import layout.bean.cbranch.underwrite.NbpreviousnameRecord;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cbranch.underwrite.NbriderRecord;
import layout.bean.cbranch.underwrite.NbtelephoneBean;
import layout.bean.cbranch.underwrite.NbtelephoneRecord;
import layout.bean.cbranch.underwrite.NbunderwriteBean;
import layout.bean.cbranch.underwrite.NbunderwriteRecord;

import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.internal.SelectNbaddressCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbapplicationCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbbeneficiaryCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbguardianCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCimb;
import rte.bl.underwrite.datarequest.internal.SelectNborganizationCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbpayerCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbpersonCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbpreviousnameCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbriderCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbunderwriteCimb;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class CopyApplication {

	/**
	 * Table names in copy order; doCopy handles them front to back, so the nbapplication row is
	 * inserted before its child rows, and each entry must match a branch in both getCm and
	 * insertRecord.
	 */
	String filename[] = { "nbapplication", "nbinsured", "nbrider", "nbguardian", "nborganization",
			"nbperson", "nbbeneficiary", "nbpayer", "nbaddress", "nbtelephone", "nbpreviousname",
			"nbunderwrite" };
	String bankCode;
	/**
	 * Branch code derived from bankCode once in the constructor; it is stamped into recorderBranch
	 * of every copied row and into caseOwnerBranch of the nbapplication row.
	 */
	String tlBranch;
	String otherSchema = "";

	public CopyApplication(String bankCode, String otherSchema) throws Exception {
		this.bankCode = bankCode;
		tlBranch = BankAssure.codeOfBranch(bankCode);
		this.otherSchema = otherSchema;
	}

	/**
	 * Same copy, run as the user returned by UserInfo.getInstance().
	 */
	public void doCopy(String tempno) throws Exception {
		doCopy(UserInfo.getInstance(), tempno);
	}

	/**
	 * Picks the Select*Cimb class whose table name equals fileName exactly and returns its rows
	 * for tempPolicyNo; a name not in the chain leaves the result null.
	 */
	XTempList getCm(String fileName, String tempPolicyNo) throws Exception {
		XTempList listCm = null;
		if (fileName.compareTo("nbapplication") == 0) {
			SelectNbapplicationCimb select = new SelectNbapplicationCimb();
			listCm = select.selectByTempPolicyNo(tempPolicyNo);
		} else if (fileName.compareTo("nbinsured") == 0) {
			SelectNbinsuredCimb select = new SelectNbinsuredCimb();
			listCm = select.selectByTempPolicyNo(tempPolicyNo);
		} else if (fileName.compareTo("nbrider") == 0) {
			SelectNbriderCimb select = new SelectNbriderCimb();
			listCm = select.selectByTempPolicyNo(tempPolicyNo);
		} else if (fileName.compareTo("nbguardian") == 0) {
			SelectNbguardianCimb select = new SelectNbguardianCimb();
			listCm = select.selectByTempPolicyNo(tempPolicyNo);
		} else if (fileName.compareTo("nborganization") == 0) {
			SelectNborganizationCimb select = new SelectNborganizationCimb();
			listCm = select.selectByTempPolicyNo(tempPolicyNo);
		} else if (fileName.compareTo("nbperson") == 0) {
			SelectNbpersonCimb select = new SelectNbpersonCimb();
			listCm = select.selectByTempPolicyNo(tempPolicyNo);
		} else if (fileName.compareTo("nbbeneficiary") == 0) {
			SelectNbbeneficiaryCimb select = new SelectNbbeneficiaryCimb();
			listCm = select.selectByTempPolicyNo(tempPolicyNo);
		} else if (fileName.compareTo("nbpayer") == 0) {
			SelectNbpayerCimb select = new SelectNbpayerCimb();
			listCm = select.selectByTempPolicyNo(tempPolicyNo);
		} else if (fileName.compareTo("nbaddress") == 0) {
			SelectNbaddressCimb select = new SelectNbaddressCimb();
			listCm = select.selectByTempPolicyNo(tempPolicyNo);
		} else if (fileName.compareTo("nbtelephone") == 0) {
			SelectNbtelephoneCimb select = new SelectNbtelephoneCimb();
			listCm = select.selectByTempPolicyNo(tempPolicyNo);
		} else if (fileName.compareTo("nbpreviousname") == 0) {
			SelectNbpreviousnameCimb select = new SelectNbpreviousnameCimb();
			listCm = select.selectByTempPolicyNo(tempPolicyNo);
		} else if (fileName.compareTo("nbunderwrite") == 0) {
			SelectNbunderwriteCimb select = new SelectNbunderwriteCimb();
			listCm = select.selectByTempPolicyNo(tempPolicyNo);
		}
		return listCm;
	}

	CbranchCenter cbranchCenter = new CbranchCenter();
	CimbCenter cimbCenter = new CimbCenter();

	/**
	 * Copies every table in filename order for tempno, inserting through cbranchCenter as user; an
	 * exception from any select or insert propagates, and later tables in the list are not
	 * reached.
	 */
	public void doCopy(UserInfo user, String tempno) throws Exception {

		for (int i = 0; i < filename.length; i++) {

			System.out.println("COPY filename " + filename[i]);

			XTempList listCm = getCm(filename[i], tempno);

			// first() reports whether the table has any row for tempno; only the nbaddress check
			// below uses the result.
			boolean ok = listCm.first();

			if (filename[i].compareTo("nbaddress") == 0 && !ok) {
				Record rData = NbaddressRecord.getRecord(NbaddressBean.newInstance());
				rData.set("tempPolicyNo", tempno);
				rData.set("addressType", "I");
				rData.set("sequence", "1");
				rData.set("address", "N123");
				rData.set("tumbon", "07390");
				rData.set("zipCode", "10400");
				rData.set("countryCode", "THA");
				System.out.println("insertAddress >> ");
				cbranchCenter.insertNbaddress(user, NbaddressRecord.getNbaddressBean(rData));
				System.out.println("insertAddress >> OK");
			}

			// insertRecord reads whatever row the cursor is on, so the cursor is moved here
			// through first()/next() and never inside insertRecord.
			for (boolean oklist = listCm.first(); oklist; oklist = listCm.next()) {
				insertRecord(filename[i], listCm, user);
			}
		}

	}

	/**
	 * Copies each listed field from the current row of listCm into rec; the two branch fields are
	 * rewritten instead of copied as they are.
	 */
	void copyListToRecord(ArrayList<String> fieldsName, XTempList listCm, Record rec) {
		rec.layout();
		for (int i = 0; i < fieldsName.size(); i++) {
			// Drops the first two characters of the source value, so "AB1234" becomes "1234"; a
			// value shorter than two characters makes substring throw
			// StringIndexOutOfBoundsException.
			if (fieldsName.get(i).compareTo("caseOwnerBranch") == 0) {
				rec.set(fieldsName.get(i), listCm.get(fieldsName.get(i)).substring(2));
			} else if (fieldsName.get(i).compareTo("recorderBranch") == 0) {
				rec.set(fieldsName.get(i), tlBranch);
			} else
				rec.set(fieldsName.get(i), listCm.get(fieldsName.get(i)));
		}

	}

	/**
	 * Builds the bean type named by fileName from the row under listCm's cursor and inserts it
	 * through cbranchCenter; a name that matches no branch inserts nothing.
	 */
	void insertRecord(String fileName, XTempList listCm, UserInfo user) throws Exception {
		// Only the fields named in this list are copied from the source row by copyListToRecord.
		ArrayList<String> fieldsName = listCm.getDefaultFields();

		if (fileName.compareTo("nbapplication") == 0) {
			Record rec = NbapplicationRecord.getRecord(NbapplicationBean.newInstance());
			copyListToRecord(fieldsName, listCm, rec);
			// These sets run after the copy, so they overwrite the copied values. The key fields
			// and policyNo become zero strings and the status becomes N. Both branch fields take
			// the branch code, which replaces the trimmed caseOwnerBranch.
			rec.set("yymm", "0000");
			rec.set("applicationNo", "00000000");
			rec.set("applicationStatus", "N");
			rec.set("caseOwnerBranch", tlBranch);
			rec.set("recorderBranch", tlBranch);
			rec.set("policyNo", "00000000");

			NbapplicationBean bean = NbapplicationRecord.getNbapplicationBean(rec);
			cbranchCenter.insertNbapplication(user, bean);
		} else if (fileName.compareTo("nbinsured") == 0) {
			Record rec = NbinsuredRecord.getRecord(NbinsuredBean.newInstance());
			copyListToRecord(fieldsName, listCm, rec);
			// national1 is forced to THA on every copied insured row, whatever the source held.
			rec.set("national1", "THA");
			NbinsuredBean bean = NbinsuredRecord.getNbinsuredBean(rec);
			cbranchCenter.insertNbinsured(user, bean);
		} else if (fileName.compareTo("nbrider") == 0) {
			Record rec = NbriderRecord.getRecord(NbriderBean.newInstance());
			copyListToRecord(fieldsName, listCm, rec);
			NbriderBean bean = NbriderRecord.getNbriderBean(rec);
			cbranchCenter.insertNbrider(user, bean);
		} else if (fileName.compareTo("nbguardian") == 0) {
			Record rec = NbguardianRecord.getRecord(NbguardianBean.newInstance());
			copyListToRecord(fieldsName, listCm, rec);
			NbguardianBean bean = NbguardianRecord.getNbguardianBean(rec);
			cbranchCenter.insertNbguardian(user, bean);
		} else if (fileName.compareTo("nborganization") == 0) {
			Record rec = NborganizationRecord.getRecord(NborganizationBean.newInstance());
			copyListToRecord(fieldsName, listCm, rec);
			NborganizationBean bean = NborganizationRecord.getNborganizationBean(rec);
			cbranchCenter.insertNborganization(user, bean);
		} else if (fileName.compareTo("nbperson") == 0) {
			Record rec = NbpersonRecord.getRecord(NbpersonBean.newInstance());
			copyListToRecord(fieldsName, listCm, rec);
			NbpersonBean bean = NbpersonRecord.getNbpersonBean(rec);
			cbranchCenter.insertNbperson(user, bean);
		} else if (fileName.compareTo("nbbeneficiary") == 0) {
			Record rec = NbbeneficiaryRecord.getRecord(NbbeneficiaryBean.newInstance());
			copyListToRecord(fieldsName, listCm, rec);
			NbbeneficiaryBean bean = NbbeneficiaryRecord.getNbbeneficiaryBean(rec);
			cbranchCenter.insertNbbeneficiary(user, bean);
		} else if (fileName.compareTo("nbpayer") == 0) {
			Record rec = NbpayerRecord.getRecord(NbpayerBean.newInstance());
			copyListToRecord(fieldsName, listCm, rec);
			NbpayerBean bean = NbpayerRecord.getNbpayerBean(rec);
			cbranchCenter.insertNbpayer(user, bean);
		} else if (fileName.compareTo("nbaddress") == 0) {
			Record rec = NbaddressRecord.getRecord(NbaddressBean.newInstance());
			copyListToRecord(fieldsName, listCm, rec);
			NbaddressBean bean = NbaddressRecord.getNbaddressBean(rec);
			cbranchCenter.insertNbaddress(user, bean);
		} else if (fileName.compareTo("nbtelephone") == 0) {
			Record rec = NbtelephoneRecord.getRecord(NbtelephoneBean.newInstance());
			copyListToRecord(fieldsName, listCm, rec);
			NbtelephoneBean bean = NbtelephoneRecord.getNbtelephoneBean(rec);
			cbranchCenter.insertNbtelephone(user, bean);
		} else if (fileName.compareTo("nbpreviousname") == 0) {
			Record rec = NbpreviousnameRecord.getRecord(NbpreviousnameBean.newInstance());
			copyListToRecord(fieldsName, listCm, rec);
			NbpreviousnameBean bean = NbpreviousnameRecord.getNbpreviousnameBean(rec);
			cbranchCenter.insertNbpreviousname(user, bean);
		} else if (fileName.compareTo("nbunderwrite") == 0) {
			Record rec = NbunderwriteRecord.getRecord(NbunderwriteBean.newInstance());
			copyListToRecord(fieldsName, listCm, rec);
			NbunderwriteBean bean = NbunderwriteRecord.getNbunderwriteBean(rec);
			cbranchCenter.insertNbunderwrite(user, bean);
		}

	}

}
