/*
 * Writes the records of a new-business case, one method per record type, each passing beans to
 * CbranchCenter insert calls with the stored user. FATCA goes through ComplianceData instead. List
 * methods issue one insert per element in list order. No order is enforced between the methods, so
 * the caller decides which records are written first.
 */
package rte.bl.adc.service.digitalforlife.insertion;

import java.util.ArrayList;

import layout.bean.amlo.FatcaBean;
import layout.bean.cbranch.underwrite.NbaddressBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbbeneficiaryBean;
import layout.bean.cbranch.underwrite.NbdependentBean;
import layout.bean.cbranch.underwrite.NbguardianBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NborganizationBean;
import layout.bean.cbranch.underwrite.NbpayerBean;
import layout.bean.cbranch.underwrite.NbpersonBean;
import layout.bean.cbranch.underwrite.NbpreviousnameBean;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cbranch.underwrite.NbtelephoneBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.ComplianceData;

public class DataInserter {
	private UserInfo user = UserInfo.getInstance();

	private CbranchCenter cb = new CbranchCenter();
	private ComplianceData comp = new ComplianceData();

	/**
	 * The given user replaces the getInstance default set by the field initializer, and it is used
	 * for every insert.
	 */
	public DataInserter(UserInfo user) {
		this.user = user;
	}

	/**
	 * An empty list inserts nothing. If an element fails, the loop stops and the earlier inserts
	 * stay as they are, since nothing here undoes them.
	 */
	void insertNbrider(ArrayList<NbriderBean> rideList) throws Exception {
		for (NbriderBean riderBean : rideList) {
			cb.insertNbrider(user, riderBean);
		}
	}

	/**
	 * Single-record methods pass the bean through unchanged, with no check for an existing row.
	 */
	void insertNbapplication(NbapplicationBean nbappBean) throws Exception {
		cb.insertNbapplication(user, nbappBean);
	}

	void insertNbinsured(NbinsuredBean insuBean) throws Exception {
		cb.insertNbinsured(user, insuBean);
	}

	void insertNbbeneficiary(ArrayList<NbbeneficiaryBean> beneList) throws Exception {
		for (NbbeneficiaryBean beneBean : beneList) {
			cb.insertNbbeneficiary(user, beneBean);
		}
	}

	void insertNbguardian(NbguardianBean guarBean) throws Exception {
		cb.insertNbguardian(user, guarBean);
	}

	void insertNborganization(ArrayList<NborganizationBean> orgList) throws Exception {
		for (NborganizationBean orgBean : orgList) {
			cb.insertNborganization(user, orgBean);
		}
	}

	void insertNbperson(ArrayList<NbpersonBean> personList) throws Exception {
		for (NbpersonBean personBean : personList) {
			cb.insertNbperson(user, personBean);
		}
	}

	void insertNbaddress(ArrayList<NbaddressBean> addrList) throws Exception {
		for (NbaddressBean addrBean : addrList) {
			cb.insertNbaddress(user, addrBean);
		}
	}

	void insertNbtelephone(ArrayList<NbtelephoneBean> telList) throws Exception {
		for (NbtelephoneBean telBean : telList) {
			cb.insertNbtelephone(user, telBean);
		}
	}

	void insertNbpreviousname(ArrayList<NbpreviousnameBean> prevList) throws Exception {
		for (NbpreviousnameBean prevBean : prevList) {
			cb.insertNbpreviousname(user, prevBean);
		}
	}

	void insertNbdependent(ArrayList<NbdependentBean> depList) throws Exception {
		for (NbdependentBean depBean : depList) {
			cb.insertNbdependent(user, depBean);
		}
	}

	void insertNbpayer(ArrayList<NbpayerBean> payList) throws Exception {
		for (NbpayerBean payBean : payList) {
			cb.insertNbpayer(user, payBean);
		}
	}

	/**
	 * This is the counterpart of the FATCA delete that CaseCleaner makes through ComplianceData.
	 */
	void insertFatca(FatcaBean fatcaBean) throws Exception {
		comp.insertFatca(user, fatcaBean);
	}
}
