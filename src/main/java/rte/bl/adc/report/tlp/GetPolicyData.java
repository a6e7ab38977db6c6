/*
 * Collects report fields for one insurance application or policy. Each public method takes a
 * policy number or a temporary policy number and returns strings, arrays, lists, vectors or
 * address forms. Most methods start from the new-business application row found by
 * getNbapplicationRecord, then follow its keys into certificate, master-policy, bank-movement,
 * distributor, address and underwriting tables: temporary policy number, yymm plus application
 * number, plan code and sales ID. Where several tables can hold the same fact, the methods try
 * them in a fixed order, usually certificate, then master policy, then new-business rows, and fall
 * back to a fixed default such as "", "0" or "00000000". The user passed to every lookup and
 * genDate, the as-of date for status, year and date comparisons, are instance state shared by all
 * methods; the lookup helpers print failures and turn them into null.
 */
package rte.bl.adc.report.tlp;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderType;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.ApplinkerRecord;
import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankappdetailRecord;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.cbranch.generaladmin.HoliYYYYBean;
import layout.bean.cbranch.generaladmin.HoliYYYYRecord;
import layout.bean.cbranch.underwrite.NbaddressBean;
import layout.bean.cbranch.underwrite.NbaddressRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbinsuredRecord;
import layout.bean.cbranch.underwrite.NbpersonBean;
import layout.bean.cbranch.underwrite.NbpersonRecord;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cbranch.underwrite.NbriderRecord;
import layout.bean.cunderwrite.AppinfoYYMMBean;
import layout.bean.cunderwrite.AppinfoYYMMRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;
import layout.bean.cunderwrite.EmailYYMMBean;
import layout.bean.cunderwrite.EmailYYMMRecord;
import layout.bean.cunderwrite.HdpdYYMMBean;
import layout.bean.cunderwrite.HdpdYYMMRecord;
import layout.bean.cunderwrite.NameYYMMBean;
import layout.bean.cunderwrite.NameYYMMRecord;
import layout.bean.cunderwrite.OrganizeYYMMBean;
import layout.bean.cunderwrite.OrganizeYYMMRecord;
import layout.bean.cunderwrite.PayerYYMMBean;
import layout.bean.cunderwrite.PayerYYMMRecord;
import layout.bean.cunderwrite.PersonYYMMBean;
import layout.bean.cunderwrite.PersonYYMMRecord;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppYYYYMMRecord;
import layout.bean.mortgage.AppdetailBean;
import layout.bean.mortgage.AppdetailRecord;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertRecord;
import layout.bean.mortgage.CertlinkerBean;
import layout.bean.mortgage.CertlinkerRecord;
import layout.bean.mortgage.CertriderBean;
import layout.bean.mortgage.CertriderRecord;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mortgage.DetcertRecord;
import layout.bean.mortgage.MortpolicyBean;
import layout.bean.mortgage.MortpolicyRecord;
import layout.bean.mstperson.AddressBean;
import layout.bean.mstperson.AddressRecord;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.NameRecord;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstperson.PersonRecord;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.mstpolicy.OrdmastRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CbranchData;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.GeneralAdminData;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectBanktransYYYYAdc;
import rte.bl.underwrite.datarequest.internal.SelectBnfYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectHealthansYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectImpYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbriderCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPayerYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.address.AbsoluteAddressFnc;
import utility.address.AbsoluteAddressForm;
import utility.address.AddressFnc;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.CText;
import utility.support.DateInfo;
import utility.text.RelationshipCode;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;
import utility.underwrite.UNW;

public class GetPolicyData {

	/**
	 * Data-access objects are created once per instance and shared by every helper below; each
	 * helper picks the object that owns its table family.
	 */
	private CbranchCenter cbCenter = new CbranchCenter();
	private CbranchData cbData = new CbranchData();
	private AdcCenter adcCenter = new AdcCenter();
	/**
	 * Starts as the shared UserInfo instance and is passed to every Bean lookup, so setUserInfo
	 * must be called before any lookup that should run under a different user.
	 */
	private UserInfo user = UserInfo.getInstance();
	private PolicyData polData = new PolicyData();
	private MortgageData mortData = new MortgageData();
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();
	private GeneralAdminData genData = new GeneralAdminData();
	/**
	 * Unlike the other select classes, which are built fresh inside each helper, this selector is
	 * kept for the life of the instance and reused by getEndorseMessage.
	 */
	private SelectImpYYMMCunderwrite impSel = new SelectImpYYMMCunderwrite();
	/**
	 * As-of date fixed at construction. It is compared as a string against stored eight-character
	 * dates such as issueDate and cancelDate, so those comparisons follow date order only while
	 * both sides have the same yyyymmdd layout. getLatestPaid takes its first four characters as
	 * the starting year.
	 */
	private String genDate;
	private GetMemo getMemo;

	public static void main(String[] args) {
		new GetPolicyData(DateInfo.sysDate());
	}

	/**
	 * genDate cannot be changed afterwards, so a report for another as-of date needs a new
	 * instance; the memo reader is also created here and lives with the instance.
	 */
	public GetPolicyData(String genDate){
		this.genDate = genDate;
		this.getMemo = new GetMemo();
	}

	/**
	 * Replaces the user for all later lookups; lookups already done are not repeated.
	 */
	public void setUserInfo(UserInfo user){
		this.user = user;
	}

	/**
	 * Tries the temporary policy number first and the issued policy number second, so every public
	 * method that starts here accepts either identifier. For example, an issued number misses the
	 * first query and is found by the second. Returns null when neither matches or a lookup
	 * throws, and callers turn that null into their default value.
	 */
	private Record getNbapplicationRecord(String policyNo){
		Record r = null;
		try {
			NbapplicationBean b = cbCenter.getNbapplicationByTempPolicyNo(user, policyNo);
			if(b!=null){
				r = NbapplicationRecord.getRecord(b);
			}else{
				b = cbCenter.getNbapplicationByPolicyNo(user, policyNo);
				if(b!=null){
					r = NbapplicationRecord.getRecord(b);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * Same pattern as the other Bean helpers below: one row is read through the shared data-access
	 * object with the current user and wrapped as a generic Record, so callers read columns by
	 * name. Null comes back when no row exists or the query throws, and the stack trace is
	 * printed.
	 */
	private Record getNbinsuredRecord(String tempPolicyNo){
		Record r = null;
		try {
			NbinsuredBean b = cbCenter.getNbinsuredByTempPolicyNo(user, tempPolicyNo);
			if(b!=null){
				r = NbinsuredRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getOrdmastRecord(String policyNo){
		Record r = null;
		try {
			OrdmastBean b = polData.getOrdmastByPolicyNo(user, policyNo);
			if(b!=null){
				r = OrdmastRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * Looks a distributor up by sales ID. Callers use the row's parentStrID as the key for
	 * getDistributor3Record, climbing the structure one level per call.
	 */
	private Record getDistributorRecord(String salesID){
		Record r = null;
		try {
			DistributorBean b = cunwCenter.getDistributorBySalesID(user, salesID);
			if(b!=null){
				r = DistributorRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * Looks a distributor up by structure ID; getBranch and getAreaCode call it repeatedly, each
	 * time with the previous row's parentStrID, to reach higher levels.
	 */
	private Record getDistributor3Record(String strID){
		Record r = null;
		try {
			DistributorBean b = cunwCenter.getDistributorByStrID(user, strID);
			if(b!=null){
				r = DistributorRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getBankappdetailRecord(String tempPolicyNo){
		Record r = null;
		try {
			BankappdetailBean b = adcCenter.getBankappdetailByTempPolicyNo(user, tempPolicyNo);
			if(b!=null){
				r = BankappdetailRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * Bank-movement rows are keyed by bank code plus temporary policy number. Callers take the
	 * bank code from getBank, which yields "" when no distributor is found, so a policy without a
	 * sales chain gets no movement row.
	 */
	private Record getBankmovementRecord(String bankCode, String tempPolicyNo){
		Record r = null;
		try {
			BankmovementBean b = adcCenter.getBankmovementByTempPolicyNo(user, bankCode, tempPolicyNo);
			if(b!=null){
				r = BankmovementRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getNameRecord(String nameID){
		Record r = null;
		try {
			NameBean b = polData.getNameByNameID(user, nameID);
			if(b!=null){
				r = NameRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getPersonRecord(String personID){
		Record r = null;
		try {
			PersonBean b = polData.getPersonByPersonID(user, personID);
			if(b!=null){
				r = PersonRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getAddressRecord(String addressID){
		Record r = null;
		try {
			AddressBean b = polData.getAddressByAddressID(user, addressID);
			if(b!=null){
				r = AddressRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * orderType "I" with sequence "1" to "4" is used by the contact, register, current and office
	 * address methods; orderType "P" is used through getNbpersonRecord for the payer.
	 */
	private Record getNbaddressRecord(String tempPolicyNo, String orderType, String sequence){
		Record r = null;
		try {
			NbaddressBean b = cbCenter.getNbaddressBySequence(user, tempPolicyNo, orderType, sequence);
			if(b!=null){
				r = NbaddressRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getNbpersonRecord(String tempPolicyNo, String orderType, String sequence){
		Record r = null;
		try {
			NbpersonBean b = cbCenter.getNbpersonBySequence(user, tempPolicyNo, orderType, sequence);
			if(b!=null){
				r = NbpersonRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getBillpayment3Record(String tempPolicyNo){
		Record r = null;
		try {
			BillpaymentBean b = adcCenter.getBillpaymentByTempPolicyNo(user, tempPolicyNo);
			if(b!=null){
				r = BillpaymentRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getNbriderRecord(String tempPolicyNo, String contract){
		Record r = null;
		try {
			NbriderBean b = cbCenter.getNbriderByContract(user, tempPolicyNo, contract);
			if(b!=null){
				r = NbriderRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * The certificate is looked up by plan code and certificate number. Callers pass the policy
	 * number as the certificate number, and a hit is how they decide that the certificate tables,
	 * not the master policy, hold the data.
	 */
	private Record getCertRecord(String planCode, String certNo){
		Record r = null;
		try {
			CertBean b = mortData.getCertByCertNo(user, planCode, certNo);
			if(b!=null){
				r = CertRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getDetcertRecord(String planCode, String certNo){
		Record r = null;
		try {
			DetcertBean b = mortData.getDetcertByCertNo(user, planCode, certNo);
			if(b!=null){
				r = DetcertRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * The detail row is found by plan code, application number and the ID number taken from the
	 * matching AppYYYYMM row.
	 */
	private Record getAppdetailRecord(String yyyymm, String planCode, String appNo, String idNo){
		Record r = null;
		try {
			AppdetailBean b = mortData.getAppdetailByIdNo(user, planCode, appNo, idNo);
			if(b!=null){
				r = AppdetailRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * riderType is a rider code such as "DD", "MC" or "HB"; the PA sum methods and getLIFESA each
	 * request one code.
	 */
	private Record getCertriderRecord(String planCode, String certNo, String riderType){
		Record r = null;
		try {
			CertriderBean b = mortData.getCertriderByRiderType(user, planCode, certNo, riderType);
			if(b!=null){
				r = CertriderRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * Finds the linker row through its HP-side temporary policy number; getTempPolicyNoCPByHP
	 * reads the CP side from it.
	 */
	private Record getApplinkerRecord(String tempPolicyNoHP){
		Record r = null;
		try {
			ApplinkerBean b = adcCenter.getApplinkerByTempPolicyNoHP(user, tempPolicyNoHP);
			if(b!=null){
				r = ApplinkerRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * Finds the same linker table through the CP-side temporary policy number, for the opposite
	 * direction used by getTempPolicyNoHPByCP.
	 */
	private Record getApplinker1Record(String tempPolicyNoCP){
		Record r = null;
		try {
			ApplinkerBean b = adcCenter.getApplinkerByTempPolicyNoCP(user, tempPolicyNoCP);
			if(b!=null){
				r = ApplinkerRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * Certificate-level counterpart of the application linker: keyed by plan code and HP
	 * certificate number, read for certNoCP.
	 */
	private Record getCertlinkerRecord(String planCodeHP, String certNoHP){
		Record r = null;
		try {
			CertlinkerBean b = mortData.getCertlinkerByCertNoHP(user, planCodeHP, certNoHP);
			if(b!=null){
				r = CertlinkerRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}


	private Record getCertlinker1Record(String planCodeCP, String certNoCP){
		Record r = null;
		try {
			CertlinkerBean b = mortData.getCertlinkerByCertNoCP(user, planCodeCP, certNoCP);
			if(b!=null){
				r = CertlinkerRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getMortpolicyRecord(String policyNo){
		Record r = null;
		try {
			MortpolicyBean b = mortData.getMortpolicyByPolicyNo(user, policyNo);
			if(b!=null){
				r = MortpolicyRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * Keyed by a year-month, plan code and application number. Callers pass either a certificate's
	 * own certyyyymm and appNo or a year-month built from the application's yymm with a "77" or
	 * "25" prefix and the application number padded with "000".
	 */
	private Record getAppYYYYMMRecord(String yyyymm, String planCode, String appNo){
		Record r = null;
		try {
			AppYYYYMMBean b = mortData.getAppYYYYMMByAppNo(user, yyyymm, planCode, appNo);
			if(b!=null){
				r = AppYYYYMMRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getAppinfoYYMMRecord(String yymm, String applicationNo){
		Record r = null;
		try {
			AppinfoYYMMBean b = cunwCenter.getAppinfoYYMMByApplicationNo(user, yymm, applicationNo);
			if(b!=null){
				r = AppinfoYYMMRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getApplnYYMMRecord(String yymm, String applicationNo){
		Record r = null;
		try {
			ApplnYYMMBean b = cunwCenter.getApplnYYMMByApplicationNo(user, yymm, applicationNo);
			if(b!=null){
				r = ApplnYYMMRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getEmailYYMMRecord(String yymm, String applicationNo, String personType, String addressSeq, String emailSeq){
		Record r = null;
		try {
			EmailYYMMBean b = cunwCenter.getEmailYYMMByEmailSeq(user, yymm, applicationNo, personType, addressSeq, emailSeq);
			if(b!=null){
				r = EmailYYMMRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * A non-null result means the date appears in that year's holiday table. The row is found by
	 * year and mmdd only; countWorkingDay uses it for every date it checks.
	 */
	private Record getHoliYYYYRecord(String yyyy, String holidayType, String mmdd){
		Record r = null;
		try {
			HoliYYYYBean b = genData.getHoliYYYYByDate(user, yyyy, mmdd);
			if(b!=null){
				r = HoliYYYYRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * applicantType "B" selects beneficiaries and "P" the payer; sequence counts from "1" within
	 * that type, as getBeneficiary and getPayer use it.
	 */
	private Record getPersonYYMMRecord(String yyyymm, String applicationNo, String applicantType, String sequence){
		Record r = null;
		try {
			PersonYYMMBean b = cunwCenter.getPersonYYMMBySequence(user, yyyymm, applicationNo, applicantType, sequence);
			if(b!=null){
				r = PersonYYMMRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getOrganizeYYMMRecord(String yymm, String applicationNo, String applicationType, String sequence){
		Record r = null;
		try {
			OrganizeYYMMBean b = cunwCenter.getOrganizeYYMMBySequence(user, yymm, applicationNo, applicationType, sequence);
			if(b!=null){
				r = OrganizeYYMMRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getPayerYYMMRecord(String yymm, String applicationNo, String sequence){
		Record r = null;
		try {
			PayerYYMMBean b = cunwCenter.getPayerYYMMBySequence(user, yymm, applicationNo, sequence);
			if(b!=null){
				r = PayerYYMMRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getNameYYMMRecord(String yymm, String applicationNo, String sequence){
		Record r = null;
		try {
			NameYYMMBean b = cunwCenter.getNameYYMMBySequence(user, yymm, applicationNo, sequence);
			if(b!=null){
				r = NameYYMMRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private Record getHdpdYYMMRecord(String yymm, String applicationNo, String applicantType, String sequence){
		Record r = null;
		try {
			HdpdYYMMBean b = cunwCenter.getHdpdYYMMBySequence(user, yymm, applicationNo, applicantType, sequence);
			if(b!=null){
				r = HdpdYYMMRecord.getRecord(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * Like the other list selectors below, returns null when the query throws. Callers either
	 * guard with hasFirst or call first() inside a try block that catches the resulting exception.
	 */
	private XTempList selectPayin(String transCode){
		XTempList l = null;
		try {
			l = new SelectPayinAdc().selectByTempPolicyNo(transCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	private XTempList selectPrepaidcredit(String transCode){
		XTempList l = null;
		try {
			l = new SelectPrepaidcreditAdc().selectByTempPolicyNo(transCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	/**
	 * Null-safe start for cursor loops. It also moves the cursor to the first row, so loops
	 * written as ok = hasFirst(l); ok; ok = l.next() read every row exactly once.
	 */
	private boolean hasFirst(XTempList l){
		return l!=null && l.first();
	}

	private XTempList selectTelephone(String addressID){
		XTempList l = null;
		try {
			l = polData.selectTelephoneByAddressID(addressID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	/**
	 * Returns the telephone rows for a temporary policy number. The phone methods also check each
	 * row's tempPolicyNo and stop at the first mismatch.
	 */
	private XTempList selectNbTelephone(String tempPolicyNo){
		XTempList l = null;
		try {
			l = new SelectNbtelephoneCbranch().selectByTempPolicyNo(tempPolicyNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	/**
	 * Narrows the telephone rows by person type, address sequence ("1" to "4", matching the
	 * Nbaddress sequences) and phone type, "T" or "M" in the callers.
	 */
	private XTempList selectNbTelephone(String tempPolicyNo, String type, String orderType, String phoneType){
		XTempList l = null;
		try {
			l = new SelectNbtelephoneCbranch().selectByPhoneType(tempPolicyNo, type, orderType, phoneType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	private XTempList selectNbrider(String tempPolicyNo){
		XTempList l = null;
		try {
			l = new SelectNbriderCbranch().selectByTempPolicyNo(tempPolicyNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	private XTempList selectCertrider(String planCode, String certNo){
		XTempList l = null;
		try {
			l = mortData.selectCertriderByCertNo(planCode, certNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	private XTempList selectExtrapremium(String policyNo){
		XTempList l = null;
		try {
			l = polData.selectExtrapremiumByPolicyNo(policyNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	private XTempList selectRider(String policyNo){
		XTempList l = null;
		try {
			l = polData.selectRiderByPolicyNo(policyNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	private XTempList selectBanktransYYYY(String yyyy, String policyRef){
		XTempList l = null;
		try {
			l = new SelectBanktransYYYYAdc().selectByPolicyRef(yyyy, policyRef);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	private XTempList selectBnfYYMM(String yyyymm, String applicationNo){
		XTempList l = null;
		try {
			l = new SelectBnfYYMMCunderwrite().selectByApplicationNo(yyyymm, applicationNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	private XTempList selectPayerYYMM(String yyyymm, String applicationNo){
		XTempList l = null;
		try {
			l = new SelectPayerYYMMCunderwrite().selectByApplicationNo(yyyymm, applicationNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	private XTempList selectJobYYMM(String yyyymm, String applicationNo){
		XTempList l = null;
		try {
			l = new SelectJobYYMMCunderwrite().selectByApplicationNo(yyyymm, applicationNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	/**
	 * Bean form of the first lookup in getNbapplicationRecord. Callers that need to know whether
	 * the argument was a temporary number use this and the next helper separately.
	 */
	private NbapplicationBean getNbapplicationByTempPolicyNo(String tempPolicyNo){
		NbapplicationBean b = null;
		try {
			b = cbCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * A hit here tells the caller the argument was an issued policy number, which decides whether
	 * certificate and master-policy tables are tried before the new-business rows.
	 */
	private NbapplicationBean getNbapplicationByPolicyNo(String policyNo){
		NbapplicationBean b = null;
		try {
			b = cbCenter.getNbapplicationByPolicyNo(user, policyNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/* Get Partnership Code */
	public String getPartnershipCode(String policyNo){
		// Returns the application's caseOwnerBranch, or "000" when no application matches either
		// number.
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "000";
		}else{
			return r.get("caseOwnerBranch");
		}
	}

	/**
	 * Returns {bank code, abbreviation, full name}. The code is characters 1 to 3 of the sales
	 * distributor's parentStrID, so "A123B" gives "123". Abbreviation and name come from
	 * BankAssure. parentStrID must have at least four characters, since substring(1,4) throws
	 * otherwise and nothing here catches it. Missing application or distributor gives three empty
	 * strings.
	 */
	public String[] getBank(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return new String[]{"","",""};
		}else{
			r = getDistributorRecord(r.get("salesID"));
			if(r!=null){
				String b = r.get("parentStrID").substring(1,4);
				return new String[]{b, BankAssure.abb(b), BankAssure.fullName(b)};
			}else{
				return new String[]{"","",""};
			}
		}
	}

	/* Get Branch */
	public String[] getBranch(String policyNo){
		// Returns {branch code, branch name}. It climbs one level from the sales distributor to
		// its parent structure row, whose strID BankAssure.getBranchCode turns into a code and
		// whose firstName serves as the name. getBank repeats the application and distributor
		// lookups to get the bank code.
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return new String[]{"",""};
		}else{
			String bankCode = this.getBank(policyNo)[0];
			r = getDistributorRecord(r.get("salesID"));
			if(r!=null){
				r = getDistributor3Record(r.get("parentStrID"));
				if(r!=null){
					return new String[]{BankAssure.getBranchCode(bankCode, r.get("strID")), r.get("firstName")};
				}else{
					return new String[]{"",""};
				}
			}else{
				return new String[]{"",""};
			}
		}
	}

	/* Get Area Code */
	public String getAreaCode(String policyNo){
		// Climbs two levels above the sales distributor, sales row to parent to grandparent, and
		// maps the grandparent's strID to a region code with the bank code. A missing row at any
		// level gives "".
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "";
		}else{
			String bankCode = this.getBank(policyNo)[0];
			r = getDistributorRecord(r.get("salesID"));
			if(r!=null){
				r = getDistributor3Record(r.get("parentStrID"));
				if(r!=null){
					r = getDistributor3Record(r.get("parentStrID"));
					if(r!=null){
						return BankAssure.getRegionCode(bankCode, r.get("strID"));
					}else{
						return "";
					}
				}else{
					return "";
				}
			}else{
				return "";
			}
		}
	}

	public String getPlanCode(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "";
		}else{
			return r.get("planCode");
		}
	}

	/**
	 * yymm and applicationNo together form the key into the YYMM underwriting tables used
	 * throughout this class.
	 */
	public String getYYMM(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "";
		}else{
			return r.get("yymm");
		}
	}

	/**
	 * The default is nine zeros, the padded form used where an application number is expected.
	 */
	public String getApplicationNo(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "000000000";
		}else{
			return r.get("applicationNo");
		}
	}

	/**
	 * Sign date from the bank-movement row, found with the bank code from getBank and the
	 * application's temporary number; "00000000" if either lookup fails.
	 */
	public String getDateInApplication(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "00000000";
		}else{
			Record m = getBankmovementRecord(this.getBank(policyNo)[0], r.get("tempPolicyNo"));
			if(m!=null){
				return m.get("signDate");
			}else{
				return "00000000";
			}
		}
	}

	/**
	 * Uses faxApp unless M.itis(faxApp, '0') holds, in which case submitApp is returned;
	 * getPolicyStatusDesc picks its application date the same way.
	 */
	public String getApplicationSystemReceiveDate(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "00000000";
		}else{
			Record m = getBankmovementRecord(this.getBank(policyNo)[0], r.get("tempPolicyNo"));
			if(m!=null){
				return M.itis(m.get("faxApp"), '0') ? m.get("submitApp") : m.get("faxApp");
			}else{
				return "00000000";
			}
		}
	}

	public String getApplicationReceiveDate(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "00000000";
		}else{
			Record m = getBankmovementRecord(this.getBank(policyNo)[0], r.get("tempPolicyNo"));
			if(m!=null){
				return m.get("receiveDate");
			}else{
				return "00000000";
			}
		}
	}

	public String getTempPolicyNo(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "";
		}else{
			return r.get("tempPolicyNo");
		}
	}

	/**
	 * Because getNbapplicationRecord accepts either identifier, passing an issued policy number
	 * returns that same number from the row.
	 */
	public String getPolicyNo(String tempPolicyNo){
		Record r = getNbapplicationRecord(tempPolicyNo);
		if(r==null){
			return "00000000";
		}else{
			return r.get("policyNo");
		}
	}

	public String getPolicyStartDate(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "00000000";
		}else{
			return r.get("effectiveDate");
		}
	}

	/**
	 * DateInfo.calyymmdd measures from effectiveDate to genDate, and the first two characters of
	 * its result are read as whole years. For example, "030215" gives "03" and then "3". Any
	 * result that sorts below "000000" becomes "1". A missing application also gives "1".
	 */
	public String getPolicyYear(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "1";
		}else{
			String m = DateInfo.calyymmdd(r.get("effectiveDate"), genDate);
			m = m.compareTo("000000")<0 ? "1" : m.substring(0,2);
			return Integer.parseInt(m)+"";
		}
	}

	/**
	 * Three sources are checked in order: person via certificate name, person via master-policy
	 * name, then the new-business insured row. The last is used only when the first two found no
	 * person and the application is also found by temporary number.
	 */
	public String getInsuredBirthDate(String policyNo){
		boolean isFoundCCLTable = false;

		String birthDate = "00000000";

		NbapplicationBean nbB = getNbapplicationByPolicyNo(policyNo);
		if(nbB!=null){
			/* Search target table */
			Record cert = getCertRecord(nbB.getPlanCode(), policyNo);
			// A certificate under the application's plan code decides the source. If one exists
			// but its name or person row is missing, the master policy is not tried, and the
			// insured row becomes the fallback.
			if(cert!=null){
				Record nam = getNameRecord(cert.get("nameID"));
				if(nam!=null){
					Record per = getPersonRecord(nam.get("personID"));
					if(per!=null){
						isFoundCCLTable = true;
						birthDate = per.get("birthDate");
					}
				}
			}else{
				Record ord = getOrdmastRecord(policyNo);
				if(ord!=null){
					Record nam = getNameRecord(ord.get("nameID"));
					if(nam!=null){
						Record per = getPersonRecord(nam.get("personID"));
						if(per!=null){
							isFoundCCLTable = true;
							birthDate = per.get("birthDate");
						}
					}
				}
			}
			// From here the temporary number is used, because the new-business insured row below
			// is keyed by it. When the argument was already a temporary number, nbB was null and
			// policyNo is left unchanged.
			policyNo = nbB.getTempPolicyNo();
		}

		nbB = getNbapplicationByTempPolicyNo(policyNo);
		if(!isFoundCCLTable && nbB!=null){
			Record nbisd = getNbinsuredRecord(policyNo);
			if(nbisd!=null){
				birthDate = nbisd.get("birthDate");
			}
		}

		return birthDate;
	}

	/**
	 * The certificate lookup only picks the source. Certificate products read weight from the
	 * AppYYYYMM row, master-policy products from the AppinfoYYMM row. "0" is returned when a row
	 * is missing or anything throws.
	 */
	public String getInsuredWeight(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "0";
			}else{
				/* Search target table */
				Record cert = getCertRecord(r.get("planCode"), r.get("policyNo"));
				String yyyymm = "";
				if(cert!=null){
					// yyyymm is "77" + yymm when M.itis(yymm, '7') holds, otherwise "25" + yymm.
					// For example, "6703" gives "256703" in the second case. The application
					// number is padded with "000", so "123456" becomes "000123456".
					if(M.itis(r.get("yymm"), '7')){
						yyyymm = "77" + r.get("yymm");
					}else{
						yyyymm = "25" + r.get("yymm");
					}
					Record appB = getAppYYYYMMRecord(yyyymm, r.get("planCode"), "000" + r.get("applicationNo"));
					if(appB!=null){
						return appB.get("weight");
					}else{
						return "0";
					}
				}else{
					Record ord = getOrdmastRecord(policyNo);
					if(ord!=null){
						Record appf = getAppinfoYYMMRecord(r.get("yymm"), r.get("applicationNo"));
						if(appf!=null){
							return appf.get("weight");
						}else{
							return "0";
						}
					}else{
						return "0";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}
	}

	/**
	 * Same source choice as getInsuredWeight, reading the height column instead.
	 */
	public String getInsuredHeight(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "0";
			}else{
				/* Search target table */
				Record cert = getCertRecord(r.get("planCode"), r.get("policyNo"));
				String yyyymm = "";
				if(cert!=null){
					if(M.itis(r.get("yymm"), '7')){
						yyyymm = "77" + r.get("yymm");
					}else{
						yyyymm = "25" + r.get("yymm");
					}
					Record appB = getAppYYYYMMRecord(yyyymm, r.get("planCode"), "000" + r.get("applicationNo"));
					if(appB!=null){
						return appB.get("height");
					}else{
						return "0";
					}
				}else{
					Record ord = getOrdmastRecord(policyNo);
					if(ord!=null){
						Record appf = getAppinfoYYMMRecord(r.get("yymm"), r.get("applicationNo"));
						if(appf!=null){
							return appf.get("height");
						}else{
							return "0";
						}
					}else{
						return "0";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}
	}

	/**
	 * Precedence is Cancel, Issue, Pending, Submit, then "Unknow". With genDate "20240110" and
	 * cancelDate "20240105", when M.itis(cancelDate, '0') is false, the result is "Cancel" even if
	 * issueDate has also passed. Otherwise, an application date of "20240109" gives "Pending",
	 * "20240110" gives "Submit", and any later date gives "Unknow".
	 */
	public String getPolicyStatusDesc(String policyNo){
		// The bank code is taken before the number is resolved; getBank accepts either identifier,
		// so the order does not change it.
		String bankCode = this.getBank(policyNo)[0];
		String tempPolicyNo = policyNo;
		String policyStatus;
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			tempPolicyNo = b.getTempPolicyNo();
		}
		Record bkmv = getBankmovementRecord(bankCode, tempPolicyNo);
		if(bkmv!=null){
			String appDate = M.itis(bkmv.get("faxApp"), '0') ? bkmv.get("submitApp") : bkmv.get("faxApp");
			if(bkmv.get("cancelDate").compareTo(genDate)<=0 && !M.itis(bkmv.get("cancelDate"), '0')){
				policyStatus = "Cancel";
			}else if(bkmv.get("issueDate").compareTo(genDate)<=0 && !M.itis(bkmv.get("issueDate"), '0')){
				policyStatus = "Issue";
			}else if(appDate.compareTo(genDate)<0){
				policyStatus = "Pending";
			}else if(appDate.compareTo(genDate)==0){
				policyStatus = "Submit";
			}else{
				policyStatus = "Unknow";
			}
		}else{
			policyStatus = "Unknow";
		}

		return policyStatus;
	}

	/* result => 0:prename, 1:firstName, 2:lastName */
	public String[] getInsuredName(String policyNo){
		// Name parts come from the certificate or master-policy name record, else from the
		// new-business insured row. Unlike getInsuredBirthDate, the insured fallback here does not
		// first confirm the application by temporary number. Each prename is shortened with
		// Prename.getAbb.
		boolean isFoundCCLTable = false;

		String prename = "";
		String firstName = "";
		String lastName = "";

		NbapplicationBean nbB = getNbapplicationByPolicyNo(policyNo);
		if(nbB!=null){
			/* Search target table */
			Record cert = getCertRecord(nbB.getPlanCode(), policyNo);
			if(cert!=null){
				Record nam = getNameRecord(cert.get("nameID"));
				if(nam!=null){
					isFoundCCLTable = true;
					prename = Prename.getAbb(nam.get("preName"));
					firstName = nam.get("firstName");
					lastName = nam.get("lastName");
				}
			}else{
				Record ord = getOrdmastRecord(policyNo);
				if(ord!=null){
					Record nam = getNameRecord(ord.get("nameID"));
					if(nam!=null){
						isFoundCCLTable = true;
						prename = Prename.getAbb(nam.get("preName"));
						firstName = nam.get("firstName");
						lastName = nam.get("lastName");
					}
				}
			}
			policyNo = nbB.getTempPolicyNo();
		}

		Record nbisd = getNbinsuredRecord(policyNo);
		if(!isFoundCCLTable && nbisd!=null){
			prename = Prename.getAbb(nbisd.get("preName"));
			firstName = nbisd.get("firstName");
			lastName = nbisd.get("lastName");
		}

		return new String[]{prename, firstName, lastName};
	}

	/**
	 * A person referenceID containing "COMP" is not accepted as final: the flag is cleared so the
	 * insured row's idNo replaces it. If no insured row exists, the "COMP" reference is still
	 * returned.
	 */
	public String getInsuredCitizenID(String policyNo){
		boolean isFoundCCLTable = false;

		String idNo = "";

		/* Search target table */
		NbapplicationBean nbB = getNbapplicationByPolicyNo(policyNo);
		if(nbB!=null){
			Record cert = getCertRecord(nbB.getPlanCode(), policyNo);
			if(cert!=null){
				Record nam = getNameRecord(cert.get("nameID"));
				if(nam!=null){
					Record per = getPersonRecord(nam.get("personID"));
					if(per!=null){
						isFoundCCLTable = true;
						idNo = per.get("referenceID");
						if(idNo.indexOf("COMP")>=0){
							isFoundCCLTable = false;
						}
					}
				}
			}else{
				Record ord = getOrdmastRecord(policyNo);
				if(ord!=null){
					Record nam = getNameRecord(ord.get("nameID"));
					if(nam!=null){
						Record per = getPersonRecord(nam.get("personID"));
						if(per!=null){
							isFoundCCLTable = true;
							idNo = per.get("referenceID");
							if(idNo.indexOf("COMP")>=0){
								isFoundCCLTable = false;
							}
						}
					}
				}
			}
			policyNo = nbB.getTempPolicyNo();
		}

		Record nbisd = getNbinsuredRecord(policyNo);
		if(!isFoundCCLTable && nbisd!=null){
			idNo = nbisd.get("idNo");
		}

		return idNo;
	}

	/**
	 * Nationality is read only from the new-business insured row, keyed by the temporary number
	 * resolved from the argument or by the argument itself.
	 */
	public String getInsuredNationality(String policyNo){
		String nationality = "";

		NbapplicationBean nbB = getNbapplicationByPolicyNo(policyNo);
		if(nbB!=null){
			Record nbisd = getNbinsuredRecord(nbB.getTempPolicyNo());
			if(nbisd!=null){
				nationality = nbisd.get("national1");
			}
		}else{
			Record nbisd = getNbinsuredRecord(policyNo);
			if(nbisd!=null){
				nationality = nbisd.get("national1");
			}
		}

		return nationality;
	}

	/**
	 * Same three-step order as getInsuredBirthDate, reading sex; the insured-row fallback does not
	 * require the application to be found again by temporary number.
	 */
	public String getInsuredGender(String policyNo){
		boolean isFoundCCLTable = false;

		String gender = "";

		/* Search target table */
		NbapplicationBean nbB = getNbapplicationByPolicyNo(policyNo);
		if(nbB!=null){
			Record cert = getCertRecord(nbB.getPlanCode(), policyNo);
			if(cert!=null){
				Record nam = getNameRecord(cert.get("nameID"));
				if(nam!=null){
					Record per = getPersonRecord(nam.get("personID"));
					if(per!=null){
						isFoundCCLTable = true;
						gender = per.get("sex");
					}
				}
			}else{
				Record ord = getOrdmastRecord(policyNo);
				if(ord!=null){
					Record nam = getNameRecord(ord.get("nameID"));
					if(nam!=null){
						Record per = getPersonRecord(nam.get("personID"));
						if(per!=null){
							isFoundCCLTable = true;
							gender = per.get("sex");
						}
					}
				}
			}
			policyNo = nbB.getTempPolicyNo();
		}

		Record nbisd = getNbinsuredRecord(policyNo);
		if(!isFoundCCLTable && nbisd!=null){
			gender = nbisd.get("sex");
		}

		return gender;
	}

	/**
	 * Returns the first character of the bank application detail's marriageStatus. That field must
	 * be non-empty, because substring(0,1) on "" throws and there is no catch here.
	 */
	public String getInsuredMaritalStatusCode(String policyNo){
		String maritalStatusCode = "";

		NbapplicationBean nbB = getNbapplicationByPolicyNo(policyNo);
		Record bkad;
		if(nbB!=null){
			bkad = getBankappdetailRecord(nbB.getTempPolicyNo());
			if(bkad!=null){
				maritalStatusCode = bkad.get("marriageStatus").substring(0,1);
			}
		}else{
			bkad = getBankappdetailRecord(policyNo);
			if(bkad!=null){
				maritalStatusCode = bkad.get("marriageStatus").substring(0,1);
			}
		}

		return maritalStatusCode;
	}

	/**
	 * Returns the first letter of the translated word: "2" gives "Marriage" and then "M". Unmapped
	 * codes give " ", since the translation returns a single space.
	 */
	public String getInsuredMaritalStatus(String policyNo){
		String maritalStatus = " ";

		NbapplicationBean nbB = getNbapplicationByPolicyNo(policyNo);
		Record bkad;
		if(nbB!=null){
			bkad = getBankappdetailRecord(nbB.getTempPolicyNo());
			if(bkad!=null){
				maritalStatus = translateMarialStatus(bkad.get("marriageStatus")).substring(0,1);
			}
		}else{
			bkad = getBankappdetailRecord(policyNo);
			if(bkad!=null){
				maritalStatus = translateMarialStatus(bkad.get("marriageStatus")).substring(0,1);
			}
		}

		return maritalStatus;
	}

	/**
	 * Only exact matches map, so "1 " or "01" fall to " "; a null argument throws at compareTo.
	 */
	public String translateMarialStatus(String maritalStatus){
		if(maritalStatus.compareTo("1")==0){
			return "Single";
		}else if(maritalStatus.compareTo("2")==0){
			return "Marriage";
		}else if(maritalStatus.compareTo("3")==0){
			return "Divorce";
		}else if(maritalStatus.compareTo("4")==0){
			return "Widowhood";
		}else{
			return " ";
		}
	}

	/**
	 * The occupation code from the ApplnYYMM row is looked up first in the occupation text table
	 * and, if that gives a blank, in the AML occupation table. A blank from both becomes "", as
	 * does any failure.
	 */
	public String getInsuredOccupationDesc(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "";
			}else{
				String occupationDesc = "";
				/* Search target table */
				Record appln = getApplnYYMMRecord(r.get("yymm"), r.get("applicationNo"));
				if(appln!=null){
					occupationDesc = new CText("utility.text.OccupationID", "utility.text.OccupationText").getDescByID(appln.get("occCode"));
					if(occupationDesc.trim().length()==0){
						occupationDesc = new CText("utility.text.AMLOccupationID", "utility.text.AMLOccupationText").getDescByID(appln.get("occCode"));
						if(occupationDesc.trim().length()==0){
							occupationDesc = "";
						}
					}
				}
				return occupationDesc;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * The layout depends on the source. Certificate detail gives {address1, "", address2 rest,
	 * amphur, province}. The master-policy contact address and new-business address sequence "1"
	 * give {first formatted line, three formatTAP parts, zipCode}. So the last slot is a province
	 * in one case and a zip code in the others.
	 */
	public String[] getInsuredContactAddress(String policyNo){
		String[] contactAddress;
		Record dc = getDetcertRecord(this.getPlanCode(policyNo), policyNo);
		if(dc!=null){
			String address1 = dc.get("address1");
			String address2 = "";
			String addAmph = "";
			String addProv = "";
			// the last two words of address2 are amphur and province
			String[] ad = dc.get("address2").split(" ");
			// For example, "A B C D" gives province "D", amphur "C" and address2 "A B " with a
			// trailing space. With two words or fewer, all three fields stay empty and the text of
			// address2 is dropped.
			if(ad.length>2){
				for(int i=0; i < ad.length; i++){
					if(i==ad.length-1){
						addProv = ad[i];
					}else if(i==ad.length-1-1){
						addAmph = ad[i];
					}else{
						address2 += ad[i] + " ";
					}
				}
			}
			contactAddress = new String[]{address1, "", address2, addAmph, addProv};
		}else{
			Record ordmast = getOrdmastRecord(policyNo);
			Record add = ordmast!=null ? getAddressRecord(ordmast.get("contactAddressID")) : null;
			if(add!=null){
				// Only the first line of the two-line format is kept; the empty second and third
				// arguments are passed as given.
				String[] a = AddressFnc.format2LineAddress(add.get("address"), "", "");
				String[] ta = AddressFnc.formatTAP(true, add.get("tumbon"));
				contactAddress = new String[]{a[0], ta[0], ta[1], ta[2], add.get("zipCode")};
			}else{
				Record r = getNbapplicationRecord(policyNo);
				if(r!=null){
					Record nbadd = getNbaddressRecord(r.get("tempPolicyNo"), "I", "1");
					if(nbadd!=null){
						String[] a = AddressFnc.format2LineAddress(nbadd.get("address"), "", "");
						String[] ta = AddressFnc.formatTAP(true, nbadd.get("tumbon"));
						contactAddress = new String[]{a[0], ta[0], ta[1], ta[2], nbadd.get("zipCode")};
					}else{
						contactAddress = new String[]{"","","","",""};
					}
				}else{
					contactAddress = new String[]{"","","","",""};
				}
			}
		}

		return contactAddress;
	}

	/**
	 * Unlike getInsuredContactAddress, the certificate detail row is not consulted: master-policy
	 * contact address first, then new-business address sequence "1", else an empty form.
	 */
	public AbsoluteAddressForm getInsuredContactAddressAbsolute(String policyNo){
		AbsoluteAddressForm contact;
		Record ordmast = getOrdmastRecord(policyNo);
		Record add = ordmast!=null ? getAddressRecord(ordmast.get("contactAddressID")) : null;
		if(add!=null){
			contact = AbsoluteAddressFnc.getAbsoluteAddressForm(add.get("address"),add.get("tumbon"),add.get("zipCode"));
		}else{
			Record r = getNbapplicationRecord(policyNo);
			if(r!=null){
				Record nbadd = getNbaddressRecord(r.get("tempPolicyNo"), "I", "1");
				if(nbadd!=null){
					contact = AbsoluteAddressFnc.getAbsoluteAddressForm(nbadd.get("address"),nbadd.get("tumbon"),nbadd.get("zipCode"));
				}else{
					contact = new AbsoluteAddressForm();
				}
			}else{
				contact = new AbsoluteAddressForm();
			}
		}

		return contact;
	}

	/**
	 * Register address comes only from new-business address sequence "2"; an empty form stands for
	 * a missing application or row.
	 */
	public AbsoluteAddressForm getInsuredRegisterAddressAbsolute(String policyNo){
		AbsoluteAddressForm register;
		Record r = getNbapplicationRecord(policyNo);
		if(r!=null){
			Record nbadd = getNbaddressRecord(r.get("tempPolicyNo"), "I", "2");
			if(nbadd!=null){
				register = AbsoluteAddressFnc.getAbsoluteAddressForm(nbadd.get("address"),nbadd.get("tumbon"),nbadd.get("zipCode"));
			}else{
				register = new AbsoluteAddressForm();
			}
		}else{
			register = new AbsoluteAddressForm();
		}
		return register;
	}

	/**
	 * Current address comes only from new-business address sequence "3".
	 */
	public AbsoluteAddressForm getInsuredCurrentAddressAbsolute(String policyNo){
		AbsoluteAddressForm current;
		Record r = getNbapplicationRecord(policyNo);
		if(r!=null){
			Record nbadd = getNbaddressRecord(r.get("tempPolicyNo"), "I", "3");
			if(nbadd!=null){
				current = AbsoluteAddressFnc.getAbsoluteAddressForm(nbadd.get("address"),nbadd.get("tumbon"),nbadd.get("zipCode"));
			}else{
				current = new AbsoluteAddressForm();
			}
		}else{
			current = new AbsoluteAddressForm();
		}
		return current;
	}

	/**
	 * Office address comes only from new-business address sequence "4"; the office phone and email
	 * methods use the same sequence.
	 */
	public AbsoluteAddressForm getInsuredOfficeAddressAbsolute(String policyNo){
		AbsoluteAddressForm office;
		Record r = getNbapplicationRecord(policyNo);
		if(r!=null){
			Record nbadd = getNbaddressRecord(r.get("tempPolicyNo"), "I", "4");
			if(nbadd!=null){
				office = AbsoluteAddressFnc.getAbsoluteAddressForm(nbadd.get("address"),nbadd.get("tumbon"),nbadd.get("zipCode"));
			}else{
				office = new AbsoluteAddressForm();
			}
		}else{
			office = new AbsoluteAddressForm();
		}
		return office;
	}

	/**
	 * The first telephone row of type "T" for address sequence "1" is returned. The second
	 * application lookup by temporary number makes sure the new-business row exists under that key
	 * before the phones are read.
	 */
	public String getAppContactHomePhone(String policyNo){
		String phoneDesc = "";

		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return phoneDesc;
		}
		String tempPolicyNo = r.get("tempPolicyNo");

		NbapplicationBean b = getNbapplicationByTempPolicyNo(tempPolicyNo);
		if(b!=null){
			XTempList l = selectNbTelephone(tempPolicyNo, "I", "1", "T");
			if(hasFirst(l)){
				phoneDesc = l.get("phoneNo");
			}
		}

		return phoneDesc;
	}

	public String getAppContactMobilePhone(String policyNo){
		String phoneDesc = "";

		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return phoneDesc;
		}
		String tempPolicyNo = r.get("tempPolicyNo");

		NbapplicationBean b = getNbapplicationByTempPolicyNo(tempPolicyNo);
		if(b!=null){
			XTempList l = selectNbTelephone(tempPolicyNo, "I", "1", "M");
			if(hasFirst(l)){
				phoneDesc = l.get("phoneNo");
			}
		}

		return phoneDesc;
	}

	/**
	 * The email row is keyed by yymm, application number, person type "I", address sequence "1"
	 * and email sequence "1", so only the first email of the contact address is returned.
	 */
	public String getAppContactEmail(String policyNo){
		String emailDesc = "";

		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return emailDesc;
		}
		try {
			Record emailR = getEmailYYMMRecord(r.get("yymm"), r.get("applicationNo"), "I", "1", "1");
			if(emailR==null){
				return emailDesc;
			}

			emailDesc = emailR.get("email");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return emailDesc;
	}

	/**
	 * Same as getAppContactHomePhone with address sequence "2".
	 */
	public String getAppRegisterHomePhone(String policyNo){
		String phoneDesc = "";

		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return phoneDesc;
		}
		String tempPolicyNo = r.get("tempPolicyNo");

		NbapplicationBean b = getNbapplicationByTempPolicyNo(tempPolicyNo);
		if(b!=null){
			XTempList l = selectNbTelephone(tempPolicyNo, "I", "2", "T");
			if(hasFirst(l)){
				phoneDesc = l.get("phoneNo");
			}
		}

		return phoneDesc;
	}

	/**
	 * Mobile row ("M") for address sequence "2".
	 */
	public String getAppRegisterMobilePhone(String policyNo){
		String phoneDesc = "";

		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return phoneDesc;
		}
		String tempPolicyNo = r.get("tempPolicyNo");

		NbapplicationBean b = getNbapplicationByTempPolicyNo(tempPolicyNo);
		if(b!=null){
			XTempList l = selectNbTelephone(tempPolicyNo, "I", "2", "M");
			if(hasFirst(l)){
				phoneDesc = l.get("phoneNo");
			}
		}

		return phoneDesc;
	}

	/**
	 * Email for address sequence "2", first email only.
	 */
	public String getAppRegisterEmail(String policyNo){
		String emailDesc = "";

		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return emailDesc;
		}
		try {
			Record emailR = getEmailYYMMRecord(r.get("yymm"), r.get("applicationNo"), "I", "2", "1");
			if(emailR==null){
				return emailDesc;
			}

			emailDesc = emailR.get("email");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return emailDesc;
	}

	/**
	 * Home row ("T") for address sequence "3".
	 */
	public String getAppCurrentHomePhone(String policyNo){
		String phoneDesc = "";

		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return phoneDesc;
		}
		String tempPolicyNo = r.get("tempPolicyNo");

		NbapplicationBean b = getNbapplicationByTempPolicyNo(tempPolicyNo);
		if(b!=null){
			XTempList l = selectNbTelephone(tempPolicyNo, "I", "3", "T");
			if(hasFirst(l)){
				phoneDesc = l.get("phoneNo");
			}
		}

		return phoneDesc;
	}

	/**
	 * Mobile row ("M") for address sequence "3".
	 */
	public String getAppCurrentMobilePhone(String policyNo){
		String phoneDesc = "";

		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return phoneDesc;
		}
		String tempPolicyNo = r.get("tempPolicyNo");

		NbapplicationBean b = getNbapplicationByTempPolicyNo(tempPolicyNo);
		if(b!=null){
			XTempList l = selectNbTelephone(tempPolicyNo, "I", "3", "M");
			if(hasFirst(l)){
				phoneDesc = l.get("phoneNo");
			}
		}

		return phoneDesc;
	}

	/**
	 * Email for address sequence "3".
	 */
	public String getAppCurrentEmail(String policyNo){
		String emailDesc = "";

		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return emailDesc;
		}
		try {
			Record emailR = getEmailYYMMRecord(r.get("yymm"), r.get("applicationNo"), "I", "3", "1");
			if(emailR==null){
				return emailDesc;
			}

			emailDesc = emailR.get("email");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return emailDesc;
	}

	/**
	 * Office line is address sequence "4", phone type "T", with the extension appended when
	 * present.
	 */
	public String getAppOfficePhone(String policyNo){
		String phoneDesc = "";

		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return phoneDesc;
		}
		String tempPolicyNo = r.get("tempPolicyNo");

		NbapplicationBean b = getNbapplicationByTempPolicyNo(tempPolicyNo);
		if(b!=null){
			XTempList l = selectNbTelephone(tempPolicyNo, "I", "4", "T");
			if(hasFirst(l)){
				// A blank extension returns phoneNo alone. Otherwise phoneNo, the M.stou-converted
				// separator text and the extension are joined, for example "021234567", separator,
				// "12".
				phoneDesc =  l.get("extension").trim().length()==0 ? l.get("phoneNo") : l.get("phoneNo") + M.stou(" ต่อ ") + l.get("extension");
			}
		}

		return phoneDesc;
	}

	/**
	 * Mobile row ("M") for address sequence "4"; no extension handling here.
	 */
	public String getAppOfficeMobilePhone(String policyNo){
		String phoneDesc = "";

		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return phoneDesc;
		}
		String tempPolicyNo = r.get("tempPolicyNo");

		NbapplicationBean b = getNbapplicationByTempPolicyNo(tempPolicyNo);
		if(b!=null){
			XTempList l = selectNbTelephone(tempPolicyNo, "I", "4", "M");
			if(hasFirst(l)){
				phoneDesc = l.get("phoneNo");
			}
		}

		return phoneDesc;
	}

	/**
	 * Email for address sequence "4".
	 */
	public String getAppOfficeEmail(String policyNo){
		String emailDesc = "";

		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return emailDesc;
		}
		try {
			Record emailR = getEmailYYMMRecord(r.get("yymm"), r.get("applicationNo"), "I", "4", "1");
			if(emailR==null){
				return emailDesc;
			}

			emailDesc = emailR.get("email");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return emailDesc;
	}

	/**
	 * For issued policies, a certificate detail row answers first, with the single telephoneNo
	 * column that getOfficePhone and getMobilePhone also return. Otherwise the master-policy
	 * contact address is searched for the first "H" or "T" phone.
	 */
	public String getHomePhone(String policyNo){
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record detCert = getDetcertRecord(b.getPlanCode(), policyNo);
			if(detCert!=null){
				return detCert.get("telephoneNo");
			}else{
				Record ord = getOrdmastRecord(policyNo);
				if(ord!=null){
					XTempList phone = selectTelephone(ord.get("contactAddressID"));
					for(boolean ok = hasFirst(phone); ok; ok=phone.next()){
						if(phone.get("phoneType").equals("H") || phone.get("phoneType").equals("T")){
							return phone.get("phoneNo");
						}
					}
				}
			}
		}
		// This second stage treats the argument as a temporary number. It runs after the first
		// stage finds nothing, and when the argument was an issued number it usually finds no row.
		b = getNbapplicationByTempPolicyNo(policyNo);
		if(b!=null){
			XTempList phone = selectNbTelephone(policyNo);
			// The loop stops at the first row whose tempPolicyNo differs, so only the leading rows
			// for this number are checked.
			for(boolean ok = hasFirst(phone); ok && phone.get("tempPolicyNo").compareTo(policyNo)==0; ok=phone.next()){
				if(phone.get("phoneType").compareTo("T")==0){
					return phone.get("phoneNo");
				}
			}
		}
		return "";
	}
	/**
	 * Same stages as getHomePhone. On the master-policy path the phone type must be "O" and the
	 * extension is appended; on the new-business path the row is chosen by sequence "4", not by
	 * phone type.
	 */
	public String getOfficePhone(String policyNo){
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record detCert = getDetcertRecord(b.getPlanCode(), policyNo);
			if(detCert!=null){
				return detCert.get("telephoneNo");
			}else{
				Record ord = getOrdmastRecord(policyNo);
				if(ord!=null){
					XTempList phone = selectTelephone(ord.get("contactAddressID"));
					for(boolean ok = hasFirst(phone); ok; ok=phone.next()){
						if(phone.get("phoneType").equals("O")){
							return phone.get("extension").trim().length()==0 ? phone.get("phoneNo") : phone.get("phoneNo") + M.stou(" ต่อ ") + phone.get("extension");
						}
					}
				}
			}
		}
		b = getNbapplicationByTempPolicyNo(policyNo);
		if(b!=null){
			XTempList phone = selectNbTelephone(policyNo);
			for(boolean ok = hasFirst(phone); ok && phone.get("tempPolicyNo").compareTo(policyNo)==0; ok=phone.next()){
				if(phone.get("sequence").compareTo("4")==0){
					return phone.get("extension").trim().length()==0? phone.get("phoneNo") : phone.get("phoneNo") + M.stou(" ต่อ ") + phone.get("extension");
				}
			}
		}
		return "";
	}
	/**
	 * Same stages as getHomePhone, matching phone type "M" in both the master-policy and
	 * new-business telephone lists.
	 */
	public String getMobilePhone(String policyNo){
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record detCert = getDetcertRecord(b.getPlanCode(), policyNo);
			if(detCert!=null){
				return detCert.get("telephoneNo");
			}else{
				Record ord = getOrdmastRecord(policyNo);
				if(ord!=null){
					XTempList phone = selectTelephone(ord.get("contactAddressID"));
					for(boolean ok = hasFirst(phone); ok; ok=phone.next()){
						if(phone.get("phoneType").equals("M")){
							return phone.get("phoneNo");
						}
					}
				}
			}
		}
		b = getNbapplicationByTempPolicyNo(policyNo);
		if(b!=null){
			XTempList phoneList = selectNbTelephone(policyNo);
			for(boolean ok = hasFirst(phoneList); ok && phoneList.get("tempPolicyNo").compareTo(policyNo)==0; ok=phoneList.next()){
				if(phoneList.get("phoneType").compareTo("M")==0){
					return phoneList.get("phoneNo");
				}
			}
		}
		return "";
	}

	/**
	 * Returns {prename abbreviation, first name, last name, idNo} from the new-business person row
	 * with order type "P" and sequence "1"; four empty strings if missing.
	 */
	public String[] getPayerDetail(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r!=null){
			Record payer = getNbpersonRecord(r.get("tempPolicyNo"), "P", "1");
			if(payer!=null){
				return new String[]{Prename.getAbb(payer.get("preName")), payer.get("firstName"), payer.get("lastName"), payer.get("idNo")};
			}else{
				return new String[]{"","","",""};
			}
		}else{
			return new String[]{"","","",""};
		}
	}

	/**
	 * Returns the raw mode code; translateModeOfPayment maps it to a factor for getAnnualPremium.
	 */
	public String getModeOfPayment(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "0";
		}else{
			return r.get("mode");
		}
	}

	/**
	 * Exact-match table: "0" gives "12", "1", "2" and "4" map to themselves, "9" gives "ALL", and
	 * any other code, including "3", gives "0".
	 */
	public String translateModeOfPayment(String mode){
		if(mode.compareTo("0")==0){
			return "12";
		}else if(mode.compareTo("1")==0){
			return "1";
		}else if(mode.compareTo("2")==0){
			return "2";
		}else if(mode.compareTo("4")==0){
			return "4";
		}else if(mode.compareTo("9")==0){
			return "ALL";
		}else{
			return "0";
		}
	}

	/**
	 * Priority order: any prepaid-credit row gives "Credit". Next, the bill-payment txCode is
	 * mapped, and an unmapped txCode returns "" without looking at pay-in rows. Only when no
	 * bill-payment row exists does the pay-in list decide.
	 */
	public String getPaymentMethod(String policyNo){
		String paymentMethod = "";

		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return paymentMethod;
		}else if(hasFirst(selectPrepaidcredit(r.get("tempPolicyNo")))){
			return "Credit";
		}else{
			Record b = getBillpayment3Record(r.get("tempPolicyNo"));
			if(b!=null){
				String txCode = b.get("txCode");
				if(txCode.compareTo("CRC")==0){
					return "CR";
				}else if(txCode.compareTo("HTR")==0){
					return "Transfer";
				}else if(txCode.compareTo("CLQ")==0){
					return "Cheque";
				}else if(txCode.compareTo("CSH")==0){
					return "Cash";
				}else{
					return paymentMethod;
				}
			}else{
				XTempList xtpayin = selectPayin(r.get("tempPolicyNo"));
				// Only the first pay-in row is examined: every branch returns. "REF" or "HTR"
				// gives "Transfer", "CLQ" "Cheque", "CRC" "Credit", and any other type "Cash".
				for(boolean ok = hasFirst(xtpayin); ok; ok=xtpayin.next()){
					if(xtpayin.get("transType").compareTo("REF")==0 || xtpayin.get("transType").compareTo("HTR")==0){
						return "Transfer";
					}else if(xtpayin.get("transType").compareTo("CLQ")==0){
						return "Cheque";
					}else if(xtpayin.get("transType").compareTo("CRC")==0){
						return "Credit";
					}else{
						return "Cash";
					}
				}
				return paymentMethod;
			}
		}
	}

	public String getTotalPremium(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "0";
		}else{
			return r.get("totalPremium");
		}
	}

	/**
	 * The mode is translated first. "ALL" sends totalPremium with the plan's pay years from
	 * getPayYear to M.multiply; any other factor, including "0", is sent with totalPremium to
	 * M.multiply. For example, mode "4" passes "4". The blank-mode branch returns "0".
	 */
	public String getAnnualPremium(String policyNo){
		String annualPremium = "0";
		String totalPremium = getTotalPremium(policyNo);
		String mode = translateModeOfPayment(getModeOfPayment(policyNo));

		if(mode.trim().length()==0 || mode.compareTo("ALL")==0){
			if(mode.compareTo("ALL")==0){
				return M.multiply(totalPremium, getPayYear(policyNo), 0);
			}else{
				return annualPremium;
			}
		}else{
			return M.multiply(totalPremium, mode, 0);
		}
	}

	/**
	 * Age comes from the new-business insured row, keyed by the resolved temporary number or by
	 * the argument itself; "0" if missing.
	 */
	public String getInsuredAge(String policyNo){
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record r = getNbinsuredRecord(b.getTempPolicyNo());
			if(r!=null){
				return r.get("age");
			}else{
				return "0";
			}
		}else{
			Record r = getNbinsuredRecord(policyNo);
			if(r!=null){
				return r.get("age");
			}else{
				return "0";
			}
		}
	}

	/**
	 * Pay years come from the plan specification for the application's plan code, evaluated at the
	 * insured age from getInsuredAge.
	 */
	public String getPayYear(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "0";
		}else{
			return PlanSpec.getPlan(r.get("planCode")).payYear(getInsuredAge(policyNo));
		}
	}

	/**
	 * Returns {yyyymmdd, premium} of the latest bank transaction. The search starts at genDate's
	 * year and continues with M.subnum(yyyy, "1") while yyyy sorts above "0". Results differ: no
	 * application gives {"",""}; no transaction in any year, or an exception such as a null list,
	 * gives {"00000000","0"}.
	 */
	public String[] getLatestPaid(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return new String[]{"",""};
			}else{
				String yyyy = genDate.substring(0, 4);
				boolean ok = false;
				String[] paid = new String[]{"",""};
				// search backwards year by year until a year with transactions is found
				for(; yyyy.compareTo("0") > 0; yyyy = M.subnum(yyyy, "1")){
					// Transactions are found by year and the application's temporary number, which
					// is passed as the policy reference.
					XTempList xtransGroup = selectBanktransYYYY(yyyy, r.get("tempPolicyNo"));
					for(boolean ok2 = xtransGroup.first(); ok2; ok2=xtransGroup.next()){
						ok = true;
						// paid[0].substring(4) is the mmdd part of the best date so far, so the
						// latest mmdd in the year wins. For example, rows "0115" then "0320" keep
						// "0320" with its premium.
						if(paid[0].trim().length()==0 || paid[0].substring(4).compareTo(xtransGroup.get("mmdd"))<0){
							paid[0] = yyyy + xtransGroup.get("mmdd");
							paid[1] = xtransGroup.get("premium");
						}
					}
					if(ok){
						return paid;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new String[]{"00000000","0"};
	}

	public String getNextDueDate(String policyNo){
		return "00000000";
	}

	/**
	 * Resolves the argument to a temporary number when it is an issued number, then reads
	 * issueDate from the bank-movement row; "00000000" if the row is missing.
	 */
	public String getIssueDate(String policyNo){
		String bankCode = this.getBank(policyNo)[0];
		String tempPolicyNo = policyNo;
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			tempPolicyNo = b.getTempPolicyNo();
		}

		Record bkmv = getBankmovementRecord(bankCode, tempPolicyNo);
		if(bkmv!=null){
			return bkmv.get("issueDate");
		}else{
			return "00000000";
		}
	}

	public String getApproveAndPremiumCollectedDate(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "00000000";
		}else{
			return r.get("policyDate");
		}
	}

	/**
	 * Same resolution as getIssueDate, reading cancelDate instead.
	 */
	public String getCancelDate(String policyNo){
		String bankCode = this.getBank(policyNo)[0];
		String tempPolicyNo = policyNo;
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			tempPolicyNo = b.getTempPolicyNo();
		}

		Record bkmv = getBankmovementRecord(bankCode, tempPolicyNo);
		if(bkmv!=null){
			return bkmv.get("cancelDate");
		}else{
			return "00000000";
		}
	}

	/**
	 * The life sum assured is chosen in order. For MRTA/PA plans it is the certificate rider "DD",
	 * then the master-policy sum, then the new-business rider "DD". For other plans it is the
	 * certificate lifeSum, then the master-policy sum, then the new-business rider with the
	 * M.stou-converted code. With no application found by issued number, the argument is treated
	 * as a temporary number.
	 */
	public String getLIFESA(String policyNo){
		String lifeSA = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			String tempPolicyNo = b.getTempPolicyNo();
			String planCode = b.getPlanCode();

			if(PlanType.isMRTAPAPlan(planCode)){
				Record certB = getCertriderRecord(planCode, policyNo, "DD");
				if(certB!=null){
					lifeSA = certB.get("sum");
				}else{
					Record ord = getOrdmastRecord(policyNo);
					if(ord!=null){
						lifeSA = ord.get("sum");
					}else{
						Record nbrid = getNbriderRecord(tempPolicyNo, "DD");
						if(nbrid!=null){
							lifeSA = nbrid.get("sum");
						}
					}
				}
			}else{
				Record certH = getCertRecord(b.getPlanCode(), policyNo);
				if(certH!=null){
					lifeSA = certH.get("lifeSum");
				}else{
					Record ord = getOrdmastRecord(policyNo);
					if(ord!=null){
						lifeSA = ord.get("sum");
					}else{
						Record nbrid = getNbriderRecord(tempPolicyNo,M.stou("ชว"));
						if(nbrid!=null){
							lifeSA = nbrid.get("sum");
						}
					}
				}
			}
		}else{
			// Here getPlanCode resolves the plan through either identifier, since the Bean lookup
			// by issued number already failed.
			if(PlanType.isMRTAPAPlan(getPlanCode(policyNo))){
				Record nbrid = getNbriderRecord(policyNo, "DD");
				if(nbrid!=null){
					lifeSA = nbrid.get("sum");
				}
			}else{
				Record nbrid = getNbriderRecord(policyNo, M.stou("ชว"));
				if(nbrid!=null){
					lifeSA = nbrid.get("sum");
				}
			}
		}
		return lifeSA;
	}

	/**
	 * Adds every rider sum except the main-contract code ชว, reading certificate riders, then
	 * master-policy riders, then new-business riders. A certificate row decides the path even if
	 * it has no riders, and the result then stays "0".
	 */
	public String getOtherSum(String policyNo){
		String sum = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record certH = getCertRecord(b.getPlanCode(), policyNo);
			if(certH!=null){
				XTempList certR = selectCertrider(b.getPlanCode(), policyNo);
				for(boolean ok = certR.first(); ok; ok=certR.next()){
					if(certR.get("riderType").compareTo("ชว") != 0){
						sum = M.addnum(sum, certR.get("sum"));
					}
				}
			}else{
				Record ord = getOrdmastRecord(policyNo);
				if(ord!=null){
					XTempList ordR = selectRider(policyNo);
					for(boolean ok = ordR.first(); ok; ok=ordR.next()){
						if(!ordR.get("riderType").equals(M.stou("ชว"))){
							sum = M.addnum(sum, ordR.get("riderSum"));
						}
					}
				}
			}
		}else{
			XTempList nbri = selectNbrider(policyNo);
			for(boolean ok = nbri.first(); ok; ok=nbri.next()){
				if(nbri.get("contract").compareTo("ชว") != 0){
					sum = M.addnum(sum, nbri.get("sum"));
				}
			}
		}
		return sum;
	}

	/**
	 * If several rider rows match RiderType.isADD, the last one in list order wins; nothing is
	 * added. The certificate rider list is read whenever the application is found by issued
	 * number.
	 */
	public String getADDSA(String policyNo){
		String addSA = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			XTempList certRid = selectCertrider(b.getPlanCode(), policyNo);
			for(boolean ok = certRid.first(); ok; ok=certRid.next()){
				if(RiderType.isADD(certRid.get("riderType"))){
					addSA = certRid.get("sum");
				}
			}
		}else{
			XTempList nbridList = selectNbrider(policyNo);
			for(boolean ok = nbridList.first(); ok; ok=nbridList.next()){
				if(RiderType.isADD(nbridList.get("riderType"))){
					addSA = nbridList.get("sum");
				}
			}
		}
		return addSA;
	}

	/**
	 * Same walk as getADDSA, using RiderType.isTD.
	 */
	public String getTDSA(String policyNo){
		String tdSA = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			XTempList certRid = selectCertrider(b.getPlanCode(), policyNo);
			for(boolean ok = certRid.first(); ok; ok=certRid.next()){
				if(RiderType.isTD(certRid.get("riderType"))){
					tdSA = certRid.get("sum");
				}
			}
		}else{
			XTempList nbridList = selectNbrider(policyNo);
			for(boolean ok = nbridList.first(); ok; ok=nbridList.next()){
				if(RiderType.isTD(nbridList.get("riderType"))){
					tdSA = nbridList.get("sum");
				}
			}
		}
		return tdSA;
	}

	/**
	 * Same walk as getADDSA, using RiderType.isAME.
	 */
	public String getMESA(String policyNo){
		String meSA = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			XTempList certRid = selectCertrider(b.getPlanCode(), policyNo);
			for(boolean ok = certRid.first(); ok; ok=certRid.next()){
				if(RiderType.isAME(certRid.get("riderType"))){
					meSA = certRid.get("sum");
				}
			}
		}else{
			XTempList nbridList = selectNbrider(policyNo);
			for(boolean ok = nbridList.first(); ok; ok=nbridList.next()){
				if(RiderType.isAME(nbridList.get("riderType"))){
					meSA = nbridList.get("sum");
				}
			}
		}
		return meSA;
	}

	/* result = [rider type, sum assured, premium rider, extra premium rider] */
	public ArrayList<String[]> getRider(String policyNo){
		// Rows follow the source list order and skip the main-contract code. Master-policy rows
		// always carry "000000000" as their extra premium, because the rider table read there
		// provides none.
		ArrayList<String[]> riderList = new ArrayList<String[]>();
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record r = getCertRecord(b.getPlanCode(), policyNo);
			if(r!=null){
				XTempList certR = selectCertrider(b.getPlanCode(), policyNo);
				for(boolean ok = certR.first(); ok; ok=certR.next()){
					if(certR.get("riderType").compareTo("ชว") != 0){
						riderList.add(new String[]{certR.get("riderType"), certR.get("sum"), certR.get("premium"), certR.get("extraPremium")});
					}
				}
			}else{
				Record ord = getOrdmastRecord(policyNo);
				if(ord!=null){
					XTempList ordR = selectRider(policyNo);
					for(boolean ok = ordR.first(); ok; ok=ordR.next()){
						if(!ordR.get("riderType").equals(M.stou("ชว"))){
							riderList.add(new String[]{ordR.get("riderType"), ordR.get("riderSum"), ordR.get("riderPremium"), "000000000"});
						}
					}
				}
			}
		}else{
			XTempList nbri = selectNbrider(policyNo);
			for(boolean ok = nbri.first(); ok; ok=nbri.next()){
				if(nbri.get("contract").compareTo("ชว") != 0){
					riderList.add(new String[]{nbri.get("contract"), nbri.get("sum"), nbri.get("premium"), nbri.get("extraEM")});
				}
			}
		}
		return riderList;
	}

	/**
	 * Certificate lifePremium and extraPremium are combined with M.addnum. For master policies,
	 * lifePremium is combined with every extra-premium row of type ชว. Temporary numbers use the
	 * new-business ชว rider's premium and extraEM.
	 */
	public String getLifePremium(String policyNo){
		String lifePremium = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record r = getCertRecord(b.getPlanCode(), policyNo);
			if(r!=null){
				lifePremium = M.addnum(r.get("lifePremium"), r.get("extraPremium"));
			}else{
				Record ord = getOrdmastRecord(policyNo);
				if(ord!=null){
					lifePremium = ord.get("lifePremium");
					XTempList ordE = selectExtrapremium(policyNo);
					for(boolean ok = ordE.first(); ok; ok=ordE.next()){
						if(ordE.get("extraType").equals(M.stou("ชว"))){
							lifePremium = M.addnum(lifePremium, ordE.get("extraPremium"));
						}
					}
				}
			}
		}else{
			Record nbrid = getNbriderRecord(policyNo, M.stou("ชว"));
			if(nbrid!=null){
				lifePremium = M.addnum(nbrid.get("premium"), nbrid.get("extraEM"));
			}
		}
		return lifePremium;
	}

	/**
	 * Sums rider premium plus extra premium for every non-main rider. On the master-policy path,
	 * rider premiums and non-main extra-premium rows come from two separate lists, both added into
	 * the same total.
	 */
	public String getOtherPremium(String policyNo){
		String sum = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record certH = getCertRecord(b.getPlanCode(), policyNo);
			if(certH!=null){
				XTempList certR = selectCertrider(b.getPlanCode(), policyNo);
				for(boolean ok = certR.first(); ok; ok=certR.next()){
					if(certR.get("riderType").compareTo("ชว") != 0){
						sum = M.addnum(sum, M.addnum(certR.get("premium"), certR.get("extraPremium")));
					}
				}
			}else{
				Record ord = getOrdmastRecord(policyNo);
				if(ord!=null){
					XTempList ordR = selectRider(policyNo);
					for(boolean ok = ordR.first(); ok; ok=ordR.next()){
						if(!ordR.get("riderType").equals(M.stou("ชว"))){
							sum = M.addnum(sum, ordR.get("riderPremium"));
						}
					}
					XTempList ordE = selectExtrapremium(policyNo);
					for(boolean ok = ordE.first(); ok; ok=ordE.next()){
						if(!ordE.get("extraType").equals(M.stou("ชว"))){
							sum = M.addnum(sum, ordE.get("extraPremium"));
						}
					}
				}
			}
		}else{
			XTempList nbri = selectNbrider(policyNo);
			for(boolean ok = nbri.first(); ok; ok=nbri.next()){
				if(nbri.get("contract").compareTo("ชว") != 0){
					sum = M.addnum(sum, M.addnum(nbri.get("premium"), nbri.get("extraEM")));
				}
			}
		}
		return sum;
	}

	/**
	 * The main-contract extra premium is the certificate extraPremium, or the total of ชว
	 * extra-premium rows for master policies, or the new-business ชว rider's extraEM.
	 */
	public String getExtraLifePremium(String policyNo){
		String sum = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record r = getCertRecord(b.getPlanCode(), policyNo);
			if(r!=null){
				sum = r.get("extraPremium");
			}else{
				Record ord = getOrdmastRecord(policyNo);
				if(ord!=null){
					XTempList ordE = selectExtrapremium(policyNo);
					for(boolean ok = ordE.first(); ok; ok=ordE.next()){
						if(ordE.get("extraType").equals(M.stou("ชว"))){
							sum = M.addnum(sum, ordE.get("extraPremium"));
						}
					}
				}
			}
		}else{
			Record nbrid = getNbriderRecord(policyNo, M.stou("ชว"));
			if(nbrid!=null){
				sum = nbrid.get("extraEM");
			}
		}
		return sum;
	}

	/**
	 * Counterpart of getExtraLifePremium: sums extra premium over every rider that is not the main
	 * contract.
	 */
	public String getExtraOtherPremium(String policyNo){
		String sum = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record certH = getCertRecord(b.getPlanCode(), policyNo);
			if(certH!=null){
				XTempList certR = selectCertrider(b.getPlanCode(), policyNo);
				for(boolean ok = certR.first(); ok; ok=certR.next()){
					if(certR.get("riderType").compareTo("ชว") != 0){
						sum = M.addnum(sum, certR.get("extraPremium"));
					}
				}
			}else{
				Record ord = getOrdmastRecord(policyNo);
				if(ord!=null){
					XTempList ordE = selectExtrapremium(policyNo);
					for(boolean ok = ordE.first(); ok; ok=ordE.next()){
						if(!ordE.get("extraType").equals(M.stou("ชว"))){
							sum = M.addnum(sum, ordE.get("extraPremium"));
						}
					}
				}
			}
		}else{
			XTempList nbri = selectNbrider(policyNo);
			for(boolean ok = nbri.first(); ok; ok=nbri.next()){
				if(nbri.get("contract").compareTo("ชว") != 0){
					sum = M.addnum(sum, nbri.get("extraEM"));
				}
			}
		}
		return sum;
	}

	/**
	 * Returns the certificate em, else the AppYYYYMM em under the derived year-month and padded
	 * number. The defaults differ: "000" for a missing application or an exception, "0" for a
	 * missing AppYYYYMM row.
	 */
	public String getExtraRate(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "000";
			}else{
				Record cert = getCertRecord(r.get("planCode"), r.get("policyNo"));
				if(cert!=null){
					return cert.get("em");
				}else{
					String yyyymm = "";
					if(M.itis(r.get("yymm"), '7')){
						yyyymm = "77" + r.get("yymm");
					}else{
						yyyymm = "25" + r.get("yymm");
					}
					Record appB = getAppYYYYMMRecord(yyyymm, r.get("planCode"), "000" + r.get("applicationNo"));
					if(appB!=null){
						return appB.get("em");
					}else{
						return "0";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "000";
	}

	/**
	 * The financial-product name needs the partnership code, the bank code and the stored product
	 * code. Each of those helper calls repeats the application lookup.
	 */
	public String getFinancialProduct(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "";
		}else{
			Record b = getBankappdetailRecord(r.get("tempPolicyNo"));
			if(b!=null){
				return BankAssure.getFinancialProductName(this.getPartnershipCode(policyNo), this.getBank(policyNo)[0], b.get("financialProduct"));
			}else{
				return "";
			}
		}
	}

	public String getProductType(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "";
		}else{
			Record b = getBankappdetailRecord(r.get("tempPolicyNo"));
			if(b!=null){
				return b.get("productType");
			}else{
				return "";
			}
		}
	}

	public String getLoanFirstDueDate(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "00000000";
		}else{
			Record b = getBankappdetailRecord(r.get("tempPolicyNo"));
			if(b!=null){
				return b.get("loanFirstDueDate");
			}else{
				return "00000000";
			}
		}
	}

	/**
	 * The memo reader is given the bank code and the argument as passed. Any failure yields an
	 * empty Vector, which getApplicationStatusDesc reads as "no memo".
	 */
	public Vector getMemo(String policyNo){
		try {
			String bankCode = this.getBank(policyNo)[0];
			return getMemo.getMemo(bankCode, policyNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Vector();
	}

	/**
	 * Counts working days from dateFrom to dateTo, both ends included, where a working day has a
	 * DateInfo.dayOfWeek other than 1 or 7 and no holiday row. Both dates must be yyyymmdd strings
	 * of at least four characters; any failure returns 0.
	 */
	public int countWorkingDay(String dateFrom, String dateTo){
		try {
			String yyyyForm = dateFrom.substring(0, 4);
			String yyyyTo = dateTo.substring(0,4);
			Vector listYYYY = new Vector();
			listYYYY.add(yyyyForm);
			// Builds the list of years from dateFrom's year up to dateTo's, stepping with
			// M.addnum(yyyyForm, "1"), so each year's holiday table is queried with its own year.
			while(yyyyForm.compareTo(yyyyTo) < 0){
				yyyyForm = M.addnum(yyyyForm, "1");
				listYYYY.add(yyyyForm);
			}
			int countDay = 0;
			String checkDate = dateFrom;
			for(int i = 0; i < listYYYY.size(); i++){
				yyyyForm = (String) listYYYY.get(i);
				// checkDate is not reset between buckets: the inner loop stops at the first date
				// of the next year, and the next bucket resumes from there, so each date is
				// checked once.
				for(; M.cmps(checkDate, dateTo)<=0 && checkDate.substring(0,4).compareTo(yyyyForm)==0; checkDate = M.nextdate(checkDate, 1)){
					Record h = getHoliYYYYRecord(yyyyForm, "H", checkDate.substring(4));
					int dayOfWeek = DateInfo.dayOfWeek(checkDate);
					if(dayOfWeek!=1 && dayOfWeek!=7 && h==null) countDay++; // Not weekend and not holiday
				}
			}
			return countDay;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

	}

	/**
	 * Buckets are inclusive: 6 gives "0-6", 15 gives "7-15", 61 gives the M.stou-converted over-60
	 * label, and negative values give "-".
	 */
	public String getGroupPendingDay(int pendingDay){
		if(0<=pendingDay && pendingDay<=6){
			return "0-6";
		}else if(7<=pendingDay && pendingDay<=15){
			return "7-15";
		}else if(16<=pendingDay && pendingDay<=30){
			return "16-30";
		}else if(31<=pendingDay && pendingDay<=45){
			return "31-45";
		}else if(46<=pendingDay && pendingDay<=60){
			return "46-60";
		}else if(60<pendingDay){
			return M.stou("60 ขึ้นไป");
		}else{
			return "-";
		}
	}

	/**
	 * Returns totalPaid from the ApplnYYMM row; "0" when the application or that row is missing.
	 */
	public String getAppFirstPaid(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "0";
			}else{
				Record appn = getApplnYYMMRecord(r.get("yymm"), r.get("applicationNo"));
				if(appn==null){
					return "0";
				}else{
					return appn.get("totalPaid");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0";
	}

	/**
	 * Returns {code, label}: "C" needs issueDate and cancelDate both on or before genDate, and
	 * neither may satisfy M.itis(…, '0'). Otherwise the ApplnYYMM status maps P/M to Approve,
	 * A/B/Z to Reject, C to Withdraw and N to Pending or Submit; any other status gets its own
	 * code with the UNW.appStatus text. A missing ApplnYYMM or bank-movement row gives {"",""}.
	 */
	public String[] getApplicationStatusDesc(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return new String[]{"",""};
			}else{
				String yymm = r.get("yymm");
				String applicationNo = r.get("applicationNo");
				String tempPolicyNo = r.get("tempPolicyNo");
				String bank = this.getBank(policyNo)[0];
				Record appn = getApplnYYMMRecord(yymm, applicationNo);
				if(appn!=null){
					Record m = getBankmovementRecord(bank, r.get("tempPolicyNo"));
					if(m==null){
						return new String[]{"",""};
					}

					if(genDate.compareTo(m.get("issueDate"))>=0 && genDate.compareTo(m.get("cancelDate"))>=0 && !M.itis(m.get("issueDate"),'0') && !M.itis(m.get("cancelDate"),'0')){
						return new String[]{"C","Cancel"};
					}else if(appn.get("status").compareTo("P")==0 || appn.get("status").compareTo("M")==0){
						return new String[]{"A","Approve"};
					}else if(appn.get("status").compareTo("A")==0 || appn.get("status").compareTo("B")==0 || appn.get("status").compareTo("Z")==0){
						return new String[]{"R","Reject"};
					}else if(appn.get("status").compareTo("C")==0){
						return new String[]{"W","Withdraw"};
					}else if(appn.get("status").compareTo("N")==0){
						// For status "N", the memo list is read with the temporary number; an
						// empty list means "Pending", any memo means "Submit".
						Vector memo = getMemo(tempPolicyNo);
						if(memo.size()==0){
							return new String[]{"P","Pending"};
						}else{
							return new String[]{"S","Submit"};
						}
					}else{
						return new String[]{appn.get("status"), UNW.appStatus(appn.get("status"))};
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new String[]{"",""};
	}

	/** staffDetail => [0]employeeID, [1]preName, [2]firstName, [3]lastName */
	public String[] getStaff(String policyNo){
		// The staff row is the distributor found by the application's salesID; getRefer uses
		// originSalesID instead.
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return new String[]{"","","",""};
		}else{
			Record dt = getDistributorRecord(r.get("salesID"));
			if(dt!=null){
				return new String[]{dt.get("employeeID"), dt.get("preName"), dt.get("firstName"), dt.get("lastName")};
			}else{
				return new String[]{"","","",""};
			}
		}
	}

	/**
	 * License of the selling distributor; "" when the application or distributor is missing.
	 */
	public String getStaffLicenseNo(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "";
		}else{
			Record dt = getDistributorRecord(r.get("salesID"));
			if(dt!=null){
				return dt.get("license");
			}else{
				return "";
			}
		}
	}

	/** referDetail => [0]employeeID, [1]preName, [2]firstName, [3]lastName */
	public String[] getRefer(String policyNo){
		// Same layout as getStaff, taken from the originating sales ID.
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return new String[]{"","","",""};
		}else{
			Record dt = getDistributorRecord(r.get("originSalesID"));
			if(dt!=null){
				return new String[]{dt.get("employeeID"), dt.get("preName"), dt.get("firstName"), dt.get("lastName")};
			}else{
				return new String[]{"","","",""};
			}
		}
	}

	/**
	 * License of the originating distributor.
	 */
	public String getReferLicenseNo(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "";
		}else{
			Record dt = getDistributorRecord(r.get("originSalesID"));
			if(dt!=null){
				return dt.get("license");
			}else{
				return "";
			}
		}
	}

	/**
	 * For certificate products the AppYYYYMM row is found with the certificate's own certyyyymm
	 * and appNo. Otherwise the year-month and padded number are derived from the application, as
	 * in getInsuredWeight.
	 */
	public String getLoanAmount(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "0";
			}else{
				Record certB = getCertRecord(r.get("planCode"), r.get("policyNo"));
				if(certB!=null){
					Record appB = getAppYYYYMMRecord(certB.get("certyyyymm"), r.get("planCode"), certB.get("appNo"));
					if(appB!=null){
						return appB.get("loanAmount");
					}else{
						return "0";
					}
				}else{
					String yyyymm = "";
					if(M.itis(r.get("yymm"), '7')){
						yyyymm = "77" + r.get("yymm");
					}else{
						yyyymm = "25" + r.get("yymm");
					}
					Record appB = getAppYYYYMMRecord(yyyymm, r.get("planCode"), "000" + r.get("applicationNo"));
					if(appB!=null){
						return appB.get("loanAmount");
					}else{
						return "0";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}
	}

	/**
	 * Fallback order is certificate period, then AppYYYYMM period, then the ApplnYYMM insureYear
	 * read at the start, then "0". The early read matters only when both later sources miss.
	 */
	public String getInsuredPeriod(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "0";
			}else{
				String insuredPeriod = "0";
				Record appn = getApplnYYMMRecord(r.get("yymm"), r.get("applicationNo"));
				if(appn!=null){
					insuredPeriod = appn.get("insureYear");
				}
				/* Search target table */
				Record certB = getCertRecord(r.get("planCode"), r.get("policyNo"));
				if(certB!=null){
					return certB.get("period");
				}else{
					String yyyymm = "";
					if(M.itis(r.get("yymm"), '7')){
						yyyymm = "77" + r.get("yymm");
					}else{
						yyyymm = "25" + r.get("yymm");
					}
					Record appB = getAppYYYYMMRecord(yyyymm, r.get("planCode"), "000" + r.get("applicationNo"));
					if(appB!=null){
						return appB.get("period");
					}else{
						return insuredPeriod;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}
	}

	/**
	 * Reads loan_term from the certificate or from the derived AppYYYYMM row; "0" when neither
	 * exists.
	 */
	public String getLoanTerm(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "0";
			}else{
				/* Search target table */
				Record certB = getCertRecord(r.get("planCode"), r.get("policyNo"));
				if(certB!=null){
					return certB.get("loan_term");
				}else{
					String yyyymm = "";
					if(M.itis(r.get("yymm"), '7')){
						yyyymm = "77" + r.get("yymm");
					}else{
						yyyymm = "25" + r.get("yymm");
					}
					Record appB = getAppYYYYMMRecord(yyyymm, r.get("planCode"), "000" + r.get("applicationNo"));
					if(appB!=null){
						return appB.get("loan_term");
					}else{
						return "0";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}
	}

	/**
	 * Defaults differ by path: "0" when a row is missing, "00000000" only when an exception is
	 * caught.
	 */
	public String getReqDate(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "0";
			}else{
				/* Search target table */
				Record certB = getCertRecord(r.get("planCode"), r.get("policyNo"));
				if(certB!=null){
					return certB.get("reqDate");
				}else{
					String yyyymm = "";
					if(M.itis(r.get("yymm"), '7')){
						yyyymm = "77" + r.get("yymm");
					}else{
						yyyymm = "25" + r.get("yymm");
					}
					Record appB = getAppYYYYMMRecord(yyyymm, r.get("planCode"), "000" + r.get("applicationNo"));
					if(appB!=null){
						return appB.get("reqDate");
					}else{
						return "0";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "00000000";
		}
	}

	/**
	 * Certificate products reach the mortgage date through certificate, then AppYYYYMM, then
	 * Appdetail by the AppYYYYMM idNo. Otherwise the application is looked up by temporary number,
	 * and the year-month and "000"-padded number are derived from it. That second path uses the
	 * Bean's plan code for AppYYYYMM but getPlanCode's value for Appdetail.
	 */
	public String getMortgageDate(String policyNo){
		try {
			String planCode = this.getPlanCode(policyNo);
			Record r = getCertRecord(planCode, policyNo);
			if(r!=null){
				String appNo = r.get("appNo");
				String yyyymm = r.get("certyyyymm");
				Record appB = getAppYYYYMMRecord(yyyymm, planCode, appNo);
				if(appB!=null){
					Record appdetB = getAppdetailRecord(yyyymm, planCode, appNo, appB.get("idNo"));
					if(appdetB!=null){
						return appdetB.get("mortgageDate");
					}else{
						return "00000000";
					}
				}else{
					return "00000000";
				}
			}else{
				NbapplicationBean nbappB = getNbapplicationByTempPolicyNo(policyNo);
				if(nbappB!=null){
					String yyyymm = "";
					if(M.itis(nbappB.getYymm(), '7')){
						yyyymm = "77" + nbappB.getYymm();
					}else{
						yyyymm = "25" + nbappB.getYymm();
					}
					String appNo = "000" + nbappB.getApplicationNo();
					Record appB = getAppYYYYMMRecord(yyyymm, nbappB.getPlanCode(), appNo);
					if(appB!=null){
						Record appdetB = getAppdetailRecord(yyyymm, planCode, appNo, appB.get("idNo"));
						if(appdetB!=null){
							return appdetB.get("mortgageDate");
						}else{
							return "00000000";
						}
					}else{
						return "00000000";
					}
				}else{
					return "00000000";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "00000000";
		}
	}

	/**
	 * Same chain as getMortgageDate, returning loanAcc1 and "" as the default.
	 */
	public String getLoanAccount(String policyNo){
		try {
			String planCode = this.getPlanCode(policyNo);
			Record certB = getCertRecord(planCode, policyNo);
			if(certB!=null){
				String appNo = certB.get("appNo");
				String yyyymm = certB.get("certyyyymm");
				Record appB = getAppYYYYMMRecord(yyyymm, planCode, appNo);
				if(appB!=null){
					Record appdetB = getAppdetailRecord(yyyymm, planCode, appNo, appB.get("idNo"));
					if(appdetB!=null){
						return appdetB.get("loanAcc1");
					}else{
						return "";
					}
				}else{
					return "";
				}
			}else{
				NbapplicationBean nbappB = getNbapplicationByTempPolicyNo(policyNo);
				if(nbappB!=null){
					String yyyymm = "";
					if(M.itis(nbappB.getYymm(), '7')){
						yyyymm = "77" + nbappB.getYymm();
					}else{
						yyyymm = "25" + nbappB.getYymm();
					}
					String appNo = "000" + nbappB.getApplicationNo();
					Record appB = getAppYYYYMMRecord(yyyymm, nbappB.getPlanCode(), appNo);
					if(appB!=null){
						Record appdetB = getAppdetailRecord(yyyymm, planCode, appNo, appB.get("idNo"));
						if(appdetB!=null){
							return appdetB.get("loanAcc1");
						}else{
							return "";
						}
					}else{
						return "";
					}
				}else{
					return "";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Returns the application's payDate; getApplicationStatusUNW reads it to tell whether the
	 * first payment has been made.
	 */
	public String getFirstPaymentDate(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "00000000";
		}else{
			return r.get("payDate");
		}
	}

	/**
	 * Like getLoanAmount, reading loanApproveDate; the plan code comes from getPlanCode before the
	 * application itself is checked.
	 */
	public String getLoanApproveDate(String policyNo){
		try {
			String planCode = this.getPlanCode(policyNo);
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "00000000";
			}else{
				Record certB = getCertRecord(planCode, policyNo);
				if(certB!=null){
					Record appB = getAppYYYYMMRecord(certB.get("certyyyymm"), planCode, certB.get("appNo"));
					if(appB!=null){
						return appB.get("loanApproveDate");
					}else{
						return "00000000";
					}
				}else{
					String yyyymm = "";
					if(M.itis(r.get("yymm"), '7')){
						yyyymm = "77" + r.get("yymm");
					}else{
						yyyymm = "25" + r.get("yymm");
					}
					Record appB = getAppYYYYMMRecord(yyyymm, r.get("planCode"), "000" + r.get("applicationNo"));
					if(appB!=null){
						return appB.get("loanApproveDate");
					}else{
						return "00000000";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "00000000";
		}
	}

	/**
	 * Always returns five rows of {name, relationship, share}. Row 0 is the lender line with the
	 * M.stou-converted header and share "0", and rows 1 to 4 are filled from underwriting in list
	 * order. When no application is found, the four extra rows stay empty.
	 */
	public Vector getBeneficiary(String policyNo, String headerBNFName){
		Vector beneficiary = new Vector();
		beneficiary.add(new String[]{M.stou(headerBNFName), M.stou("ผู้ให้สินเชื่อ"), "0"});
		for(int i = 0; i < 4; i++){
			beneficiary.add(new String[]{"","",""});
		}
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r!=null){
				System.out.println("search from cunderwrite");
				String yymm = r.get("yymm");
				String applicationNo = r.get("applicationNo");

				// Set default First beneficiary
				if(BankAssure.hasBeneficiaryRule(r.get("planCode"))){
					// A plan with a beneficiary rule replaces the first line's name with the
					// plan's first beneficiary, unless that text is blank.
					String[] name = (String[]) beneficiary.get(0);
					String firstBeneficiary = BankAssure.firstBeneficiary(r.get("planCode"));
					name[0] = firstBeneficiary.trim().length()==0 ? name[0] : firstBeneficiary;
					beneficiary.setElementAt(name, 0);
				}

				// Set the rest from underwrite
				int nextBNF = 1, person = 1, organize = 1;
				// person and organize count separately, so the second person in the list reads
				// person sequence "2" whatever organizations come between. A counter and nextBNF
				// advance only when the row is found, so a missing record makes the next row of
				// that type retry the same sequence.
				XTempList billl = selectBnfYYMM(yymm, applicationNo);
				for(boolean ok = billl.first(); ok && beneficiary.size() >= nextBNF; ok = billl.next()){
					if(billl.get("bnfType").compareTo("P")==0){
						Record personYYMMR = getPersonYYMMRecord(yymm, applicationNo, "B", person + "");
						if(personYYMMR!=null){
							String[] personLine = (String[]) beneficiary.get(nextBNF);
							personLine[0]  = Prename.getAbb(personYYMMR.get("preName")) + " " + personYYMMR.get("firstName") + " " + personYYMMR.get("lastName");
							personLine[1] = RelationshipCode.getRelationshipName(billl.get("relationshipCode"));
							personLine[2] = billl.get("percentShare");
							beneficiary.setElementAt(personLine, nextBNF);
							nextBNF++;
							person++;
						}
					}else{
						Record organizeYYMMB = getOrganizeYYMMRecord(yymm, applicationNo, "B", organize + "");
						if(organizeYYMMB!=null){
							String[] organizeLine = (String[]) beneficiary.get(nextBNF);
							organizeLine[0] = organizeYYMMB.get("organizationName");
							organizeLine[1] = RelationshipCode.getRelationshipName(billl.get("relationshipCode"));
							organizeLine[2] = billl.get("percentShare");
							beneficiary.setElementAt(organizeLine, nextBNF);
							nextBNF++;
							organize++;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return beneficiary;
	}

	/**
	 * Only the first payer row whose matching person or organization record exists is used. The
	 * person record is always sequence "1" with applicant type "P", read once per row before the
	 * payer type is checked.
	 */
	public String getPayer(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "";
			}else{
				String yymm = r.get("yymm");
				String applicationNo = r.get("applicationNo");
				XTempList xtpayerYYMMB = selectPayerYYMM(yymm, applicationNo);
				for(boolean ok = xtpayerYYMMB.first() ; ok; ok = xtpayerYYMMB.next()){
					Record personYYMMR = getPersonYYMMRecord(yymm, applicationNo, "P", "1");
					if(xtpayerYYMMB.get("payerType").compareTo("P")==0){
						if(personYYMMR!=null){
							return Prename.getAbb(personYYMMR.get("preName")) + " " + personYYMMR.get("firstName") + " " + personYYMMR.get("lastName");
						}
					}else{
						Record organizeYYMMB = getOrganizeYYMMRecord(yymm, applicationNo, "P", "1");
						if(organizeYYMMB!=null){
							return organizeYYMMB.get("organizationName");
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return "";
	}

	/**
	 * Reads the relationship of payer sequence "1" and converts it to a name with
	 * RelationshipCode.
	 */
	public String getPayerRelation(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "";
			}else{
				Record payerYYMMR = getPayerYYMMRecord(r.get("yymm"), r.get("applicationNo"), "1");
				if(payerYYMMR!=null){
					return RelationshipCode.getRelationshipName(payerYYMMR.get("relationshipCode"));
				}else{
					return "";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public String getTCLA_Telephone(){
		return "1124";
	}

	/**
	 * The certificate matureDate is used first. Otherwise the start date is advanced by the
	 * insured period in years, which getInsuredPeriod must return as a numeric string, since
	 * Integer.parseInt is not caught here.
	 */
	public String getPolicyExpireDate(String policyNo){
		Record certB = getCertRecord(this.getPlanCode(policyNo), policyNo);
		if(certB!=null){
			return certB.get("matureDate");
		}else{
			return DateInfo.nextYear(this.getPolicyStartDate(policyNo), Integer.parseInt(this.getInsuredPeriod(policyNo)));
		}
	}

	/**
	 * Defaults differ: "00000000" when no application matches, "" when the ApplnYYMM row is
	 * missing or an exception is caught.
	 */
	public String getReceiptNo(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "00000000";
			}else{
				Record appn = getApplnYYMMRecord(r.get("yymm"), r.get("applicationNo"));
				if(appn!=null){
					return appn.get("rpNo");
				}else{
					return "";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The loan number is the two stored parts, prmiseNo then prmiseNo2, joined. A missing
	 * AppYYYYMM row gives "" on the certificate path but "0" on the derived path.
	 */
	public String getLoanNo(String policyNo){
		try {
			String planCode = this.getPlanCode(policyNo);
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "";
			}else{
				Record certB = getCertRecord(planCode, policyNo);
				if(certB!=null){
					Record appB = getAppYYYYMMRecord(certB.get("certyyyymm"), planCode, certB.get("appNo"));
					if(appB!=null){
						return appB.get("prmiseNo") + appB.get("prmiseNo2");
					}else{
						return "";
					}
				}else{
					String yyyymm = "";
					if(M.itis(r.get("yymm"), '7')){
						yyyymm = "77" + r.get("yymm");
					}else{
						yyyymm = "25" + r.get("yymm");
					}
					Record appB = getAppYYYYMMRecord(yyyymm, r.get("planCode"), "000" + r.get("applicationNo"));
					if(appB!=null){
						return appB.get("prmiseNo") +  appB.get("prmiseNo2");
					}else{
						return "0";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Returns the sendDate of the first job row with processNo "AM"; getApplicationStatusUNW
	 * compares it with genDate.
	 */
	public String getApproveWaitPremiumDate(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "00000000";
			}else{
				String applicationNo = r.get("applicationNo");
				XTempList xtjob = selectJobYYMM(r.get("yymm"), applicationNo);
				for(boolean ok = xtjob.first(); ok; ok=xtjob.next()){
					if(xtjob.get("processNo").compareTo("AM")==0){
						return xtjob.get("sendDate");
					}
				}
				return "00000000";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "00000000";
		}
	}

	/**
	 * Totals every pay-in amount for the temporary number with M.addnum. "00000000" is returned
	 * only when no application matches or an exception is caught, so an application with no pay-in
	 * rows gives "0".
	 */
	public String getPayInPremium(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "00000000";
			}else{
				String sum = "0";
				XTempList xtPayin = selectPayin(r.get("tempPolicyNo"));
				for(boolean ok = xtPayin.first(); ok; ok=xtPayin.next()){
					sum = M.addnum(sum, xtPayin.get("amount"));
				}
				return sum;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "00000000";
		}
	}

	/**
	 * The label strings are built once per call with M.stou. "" means no application, and "Fail"
	 * means no bank-movement row or an exception. Otherwise the branches below choose exactly one
	 * label, compared against genDate.
	 */
	public String getApplicationStatusUNW(String policyNo){
		String approveSE = M.stou("Approved");
		String rejectSE = M.stou("Reject");
		String cancelSE = M.stou("Cancellation");
		String firstApproveWaitPremiumSE = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
		String approveWaitPremiumSE = M.stou("อนุมัติคำขอรอเบี้ย");
		String memoSE = M.stou("Memo");
		String pendingSE = M.stou("Pending");
		String memoUnderReviewSE = M.stou("Memo อยู่ระหว่างพิจารณา");
		String premiumUnderReviewSE = M.stou("รับเบี้ยอยู่ระหว่างพิจารณา");

		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "";
			}else{
				String status = "";
				String bank = this.getBank(policyNo)[0];
				Record m = getBankmovementRecord(bank, r.get("tempPolicyNo"));
				if(m==null){
					return "Fail";
				}else{
					// Issued branch: the application has a policy number for which
					// M.itis(policyNo, '0') is false, and issueDate is reached and set. A
					// cancelDate that is also reached and set then gives cancellation; otherwise
					// the application is approved.
					if(!M.itis(r.get("policyNo"), '0') && genDate.compareTo(m.get("issueDate"))>=0 && !M.itis(m.get("issueDate"),'0')) {
						if(genDate.compareTo(m.get("cancelDate"))>=0 && !M.itis(m.get("cancelDate"), '0')){
							status = cancelSE;
						}else{
							status = approveSE;
						}
					}else if(genDate.compareTo(m.get("cancelDate"))>=0 && !M.itis(m.get("cancelDate"), '0')){
						String yymm = r.get("yymm");
						String applNo = r.get("applicationNo");
						String tempPolicyNo = r.get("tempPolicyNo");

						Record appN = getApplnYYMMRecord(yymm, applNo);
						if(appN!=null && (appN.get("status").compareTo("A")==0 || appN.get("status").compareTo("B")==0 || appN.get("status").compareTo("Z")==0)){
							status = rejectSE;
						}else{
							status = cancelSE;
						}
					}else{
						// Both helpers are given the temporary number, which
						// getNbapplicationRecord resolves like an issued one.
						String approveWaitPremiumDate = this.getApproveWaitPremiumDate(r.get("tempPolicyNo"));
						String firstPaymentDate = this.getFirstPaymentDate(r.get("tempPolicyNo"));

						// Approved and waiting for premium: no first-payment date gives one of the
						// two waiting labels, depending on M.itis(submitApp, '0'). A recorded
						// payment leads to the job scan that separates memo-under-review from
						// premium-under-review.
						if(genDate.compareTo(approveWaitPremiumDate) >=0 && !M.itis(approveWaitPremiumDate, '0')){
							if(M.itis(firstPaymentDate, '0')){
								if(M.itis(m.get("submitApp"), '0')){
									status = firstApproveWaitPremiumSE;
								}else{
									status = approveWaitPremiumSE;
								}
							}else{
								boolean isMemo = false;
								boolean isApproveWaitPremiumUnderReview = true;
								String appNo = r.get("applicationNo");
								XTempList xtJobYYMM = selectJobYYMM(r.get("yymm"), appNo);
								for(boolean ok = xtJobYYMM.first(); ok; ok=xtJobYYMM.next()){
									if(xtJobYYMM.get("processNo").compareTo(ProcessID.RUSH_PROCESS)!=0 && xtJobYYMM.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)!=0 && xtJobYYMM.get("processNo").compareTo(ProcessID.INFORM)!=0 && xtJobYYMM.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)!=0 && xtJobYYMM.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE)!=0){
										isApproveWaitPremiumUnderReview = true;
									}
									// A job with process INFORM_EXTRA_PREMIUM, INFORM or
									// REQUEST_MEDICAL_HISTORY is an open memo when its sendDate is
									// on or before genDate and set, and its psReceiveDate is after
									// genDate or unset. One open memo is enough.
									if(xtJobYYMM.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0 || xtJobYYMM.get("processNo").compareTo(ProcessID.INFORM)==0 || xtJobYYMM.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0){
										if(genDate.compareTo(xtJobYYMM.get("sendDate"))>=0 && !M.itis(xtJobYYMM.get("sendDate"),'0')){
											if(genDate.compareTo(xtJobYYMM.get("psReceiveDate"))<0 || M.itis(xtJobYYMM.get("psReceiveDate"),'0')){
												isMemo = true;
											}
										}
									}
								}
								if(isMemo){
									status = memoUnderReviewSE;
								}else{
									status = premiumUnderReviewSE;
								}
							}
						}else{
							// Not yet approved: the same open-memo test as above picks between the
							// memo label and the pending label.
							boolean isMemo = false;
							boolean isFirstSystemComplete = true;
							String appNo = r.get("applicationNo");
							XTempList xtJobYYMM = selectJobYYMM(r.get("yymm"), appNo);
							for(boolean ok = xtJobYYMM.first(); ok; ok=xtJobYYMM.next()){
								if(xtJobYYMM.get("processNo").compareTo(ProcessID.RUSH_PROCESS)!=0 && xtJobYYMM.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)!=0 && xtJobYYMM.get("processNo").compareTo(ProcessID.INFORM)!=0 && xtJobYYMM.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)!=0 && xtJobYYMM.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE)!=0){
									isFirstSystemComplete = true;
								}
								if(xtJobYYMM.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0 || xtJobYYMM.get("processNo").compareTo(ProcessID.INFORM)==0 || xtJobYYMM.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0){
									if(genDate.compareTo(xtJobYYMM.get("sendDate"))>=0 && !M.itis(xtJobYYMM.get("sendDate"),'0')){
										if(genDate.compareTo(xtJobYYMM.get("psReceiveDate"))<0 || M.itis(xtJobYYMM.get("psReceiveDate"),'0')){
											isMemo = true;
										}
									}
								}
							}
							if(isMemo){
								status = memoSE;
							}else if(isFirstSystemComplete){
								status = pendingSE;
							}
						}
					}
				}
				return status;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "Fail";
		}
	}

	/**
	 * Finds the linker row through this application's CP-side temporary number and returns the
	 * HP-side number; "" when either row is missing.
	 */
	public String getTempPolicyNoHPByCP(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "";
		}else{
			Record applL = getApplinker1Record(r.get("tempPolicyNo"));
			if(applL==null){
				return "";
			}else{
				return applL.get("tempPolicyNoHP");
			}
		}
	}

	/**
	 * Reverse direction: looks up by the HP-side temporary number and returns the CP side.
	 */
	public String getTempPolicyNoCPByHP(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "";
		}else{
			Record applL = getApplinkerRecord(r.get("tempPolicyNo"));
			if(applL==null){
				return "";
			}else{
				return applL.get("tempPolicyNoCP");
			}
		}
	}

	/**
	 * Certificate-level link found with the plan code from getPlanCode and the argument as the CP
	 * certificate number.
	 */
	public String getPolicyNoHPByCP(String policyNo){
		Record certL = getCertlinker1Record(this.getPlanCode(policyNo), policyNo);
		if(certL!=null){
			return certL.get("certNoHP");
		}else{
			return "";
		}
	}

	/**
	 * Certificate-level link read from the HP side, returning certNoCP.
	 */
	public String getPolicyNoCPByHP(String policyNo){
		Record certL = getCertlinkerRecord(this.getPlanCode(policyNo), policyNo);
		if(certL!=null){
			return certL.get("certNoCP");
		}else{
			return "";
		}
	}

	/**
	 * Reads the rate from the mortgage policy row; a missing row gives the value of M.setlen("0",
	 * 2).
	 */
	public String getPolicyRate(String policyNo){
		Record r = getMortpolicyRecord(policyNo);
		if(r==null){
			return M.setlen("0", 2);
		}else{
			return r.get("rate");
		}
	}

	/**
	 * Reads the type column of the mortgage policy row, with the same default as getPolicyRate.
	 */
	public String getPolicyType(String policyNo){
		Record r = getMortpolicyRecord(policyNo);
		if(r==null){
			return M.setlen("0", 2);
		}else{
			return r.get("type");
		}
	}

	/**
	 * Mode "8" returns a fixed text at once. Otherwise, when M.itis(policyNo, '0') holds for the
	 * application, the ApplnYYMM insureYear is taken, and a certificate period, when found,
	 * replaces it.
	 */
	public String getInsuredTerm(String policyNo){
		System.out.println("getInsuredTerm NEW");
		String term = "0";
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return term;
		}else{

			if(r.get("mode").equals("8")){
				return "90 วัน";
			}

			if(M.itis(r.get("policyNo"), '0')){
				Record applN = getApplnYYMMRecord(r.get("yymm"), r.get("applicationNo"));
				if(applN!=null){
					term = applN.get("insureYear");
				}else{
					term = "0";
				}
			}

			Record certB = getCertRecord(r.get("planCode"), r.get("policyNo"));
			if(certB!=null){
				term = certB.get("period");
			}
			return term;
		}
	}

	/**
	 * The master-policy dueDate is used first, then the ApplnYYMM dueDate; "00000000" when neither
	 * exists or a lookup throws.
	 */
	public String getDueDate(String policyNo){
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return "00000000";
			}else{
				Record ord = getOrdmastRecord(policyNo);
				if(ord!=null){
					return ord.get("dueDate");
				}else{
					Record applnB = getApplnYYMMRecord(r.get("yymm"), r.get("applicationNo"));
					if(applnB!=null){
						return applnB.get("dueDate");
					}
					return "00000000";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "00000000";
		}
	}

	/**
	 * Description: Get Insured's old name
	 */
	public String[] getOldName(String policyNo){
		// The old name is the NameYYMM row with sequence "01"; three empty strings when the
		// application or that row is missing or a lookup throws.
		String[] oldName = {"","",""};
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return oldName;
			}else{
				Record nameYYMMR = getNameYYMMRecord(r.get("yymm"), r.get("applicationNo"), "01");
				if(nameYYMMR==null){
					return oldName;
				}else{
					oldName = new String[]{Prename.getAbb(nameYYMMR.get("preName")), nameYYMMR.get("firstName"), nameYYMMR.get("lastName")};
					return oldName;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return oldName;
		}
	}

	/**
	 * Description: Get all question for health
	 * @param policyNo
	 * @return list ArrayList of the string array of question in format {[0]QuestionNo,[1]Answer,[2] Detail}
	 */
	public ArrayList<String[]> getHealthAnswer(String policyNo){
		// Rows keep the order of the health-answer list. If reading fails partway, the rows
		// collected so far are returned.
		ArrayList<String[]> ansQList = new ArrayList<String[]>();
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return ansQList;
		}else{
			try {
				XTempList xtHealthans = new SelectHealthansYYMMCunderwrite().selectByApplicationNo(r.get("yymm"), r.get("applicationNo"));
				for(boolean ok = xtHealthans.first(); ok; ok=xtHealthans.next()){
					ansQList.add(new String[]{xtHealthans.get("questionNo"), xtHealthans.get("answer"), xtHealthans.get("detail")});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ansQList;
		}
	}

	/**
	 * The spouse row is HdpdYYMM applicant type "1", sequence "01", with the prename shortened;
	 * three empty strings otherwise.
	 */
	public String[] getSpouseName(String policyNo){
		String[] spouseName = {"","",""};
		try {
			Record r = getNbapplicationRecord(policyNo);
			if(r==null){
				return spouseName;
			}else{
				Record hdpdYYMMR = getHdpdYYMMRecord(r.get("yymm"), r.get("applicationNo"), "1", "01");
				if(hdpdYYMMR==null){
					return spouseName;
				}else{
					spouseName = new String[]{Prename.getAbb(hdpdYYMMR.get("preName")), hdpdYYMMR.get("firstName"), hdpdYYMMR.get("lastName")};
					return spouseName;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return spouseName;
		}
	}

	/**
	 * Returns the application's planPA column, or "" when no application matches.
	 */
	public String getPlanPA(String policyNo){
		Record r = getNbapplicationRecord(policyNo);
		if(r==null){
			return "";
		}else{
			return r.get("planPA");
		}
	}

	/**
	 * With an issued number only the certificate rider "DD" is read, and a missing rider gives "0"
	 * without trying the new-business rider. A temporary number reads the new-business rider with
	 * the M.stou-converted code.
	 */
	public String getPA_DDSum(String policyNo){
		String sum = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record certRid = getCertriderRecord(b.getPlanCode(), policyNo, "DD");
			if(certRid!=null){
				sum = certRid.get("sum");
			}
		}else{
			Record nbrid = getNbriderRecord(policyNo, M.stou("DD"));
			if(nbrid!=null){
				sum = nbrid.get("sum");
			}
		}
		return sum;
	}

	/**
	 * Same two-path lookup as getPA_DDSum for rider code "MC".
	 */
	public String getPA_MCSum(String policyNo){
		String sum = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record certRid = getCertriderRecord(b.getPlanCode(), policyNo, "MC");
			if(certRid!=null){
				sum = certRid.get("sum");
			}
		}else{
			Record nbrid = getNbriderRecord(policyNo, M.stou("MC"));
			if(nbrid!=null){
				sum = nbrid.get("sum");
			}
		}
		return sum;
	}

	/**
	 * Same lookup for rider code "MA".
	 */
	public String getPA_MASum(String policyNo){
		String sum = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record certRid = getCertriderRecord(b.getPlanCode(), policyNo, "MA");
			if(certRid!=null){
				sum = certRid.get("sum");
			}
		}else{
			Record nbrid = getNbriderRecord(policyNo, M.stou("MA"));
			if(nbrid!=null){
				sum = nbrid.get("sum");
			}
		}
		return sum;
	}

	/**
	 * Same lookup for rider code "SK".
	 */
	public String getPA_SKSum(String policyNo){
		String sum = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record certRid = getCertriderRecord(b.getPlanCode(), policyNo, "SK");
			if(certRid!=null){
				sum = certRid.get("sum");
			}
		}else{
			Record nbrid = getNbriderRecord(policyNo, M.stou("SK"));
			if(nbrid!=null){
				sum = nbrid.get("sum");
			}
		}
		return sum;
	}

	/**
	 * Same lookup for rider code "TM".
	 */
	public String getPA_TMSum(String policyNo){
		String sum = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record certRid = getCertriderRecord(b.getPlanCode(), policyNo, "TM");
			if(certRid!=null){
				sum = certRid.get("sum");
			}
		}else{
			Record nbrid = getNbriderRecord(policyNo, M.stou("TM"));
			if(nbrid!=null){
				sum = nbrid.get("sum");
			}
		}
		return sum;
	}

	/**
	 * Same lookup for rider code "ME".
	 */
	public String getPA_MESum(String policyNo){
		String sum = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record certRid = getCertriderRecord(b.getPlanCode(), policyNo, "ME");
			if(certRid!=null){
				sum = certRid.get("sum");
			}
		}else{
			Record nbrid = getNbriderRecord(policyNo, M.stou("ME"));
			if(nbrid!=null){
				sum = nbrid.get("sum");
			}
		}
		return sum;
	}

	/**
	 * Same lookup for rider code "HB".
	 */
	public String getPA_HBSum(String policyNo){
		String sum = "0";
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			Record certRid = getCertriderRecord(b.getPlanCode(), policyNo, "HB");
			if(certRid!=null){
				sum = certRid.get("sum");
			}
		}else{
			Record nbrid = getNbriderRecord(policyNo, M.stou("HB"));
			if(nbrid!=null){
				sum = nbrid.get("sum");
			}
		}
		return sum;
	}

	/**
	 * For each endorsement row, the three message lines are joined without separators, and the
	 * rows are joined with ", ". Any exception discards the partial text and returns "". A
	 * temporary number, which finds no application here, gives "".
	 */
	public String getEndorseMessage(String policyNo){
		StringBuffer message = new StringBuffer("");
		NbapplicationBean b = getNbapplicationByPolicyNo(policyNo);
		if(b!=null){
			try {
				XTempList xtImpYYMM = impSel.selectByApplicationNo(b.getYymm(), b.getApplicationNo());
				boolean isFirst = true;
				for(boolean ok = xtImpYYMM.first(); ok; ok=xtImpYYMM.next()){
					if(isFirst){
						message.append(xtImpYYMM.get("messageLine1")+xtImpYYMM.get("messageLine2")+xtImpYYMM.get("messageLine3"));
						isFirst = false;
					}else{
						message.append(", "+xtImpYYMM.get("messageLine1")+xtImpYYMM.get("messageLine2")+xtImpYYMM.get("messageLine3"));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}
		return message.toString();
	}
}
