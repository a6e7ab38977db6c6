/*
 * Searches new-business applications and issued policies tied to the BankAssure.BAY channel and
 * returns them as Vectors for a service call. result casts the request to a String array, and
 * startProcess dispatches on the first character of sData[0]. Pages '1', '5', '6' and '7' run one
 * of the find or search routines, and each match goes through addToTempFile, which filters it and
 * appends a 23-column String row to the shared vResult. Page '2' fills vResult with one
 * application's detail fields in a fixed order, and page '3' builds a separate job-history Vector.
 * Because vResult is only ever appended to, results from successive calls on one instance
 * accumulate.
 */
package rte.bl.adc.iservice;

import insure.Insure;
import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.io.InputStreamReader;
import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.adc.DeliveryBean;
import layout.bean.adc.DeliveryRecord;
import layout.bean.cbranch.underwrite.NbaddressBean;
import layout.bean.cbranch.underwrite.NbaddressRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbinsuredRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;
import layout.bean.fnapaybank.ViaaccountBean;
import layout.bean.fnapaybank.ViacreditBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertRecord;
import layout.bean.mortgage.DetcertBean;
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

import rte.MrteUsr;
import rte.bl.master.RteMasterPremium;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.BillingCollectionData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.POSData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.external.SelectExtrapremiumMstpolicy;
import rte.bl.underwrite.datarequest.external.SelectNameMstperson;
import rte.bl.underwrite.datarequest.external.SelectOrdmastMstpolicy;
import rte.bl.underwrite.datarequest.external.SelectPersonMstperson;
import rte.bl.underwrite.datarequest.external.SelectRiderMstpolicy;
import rte.bl.underwrite.datarequest.external.SelectTelephoneMstperson;
import rte.bl.underwrite.datarequest.internal.SelectBankmasterAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectBillpaymentAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNameYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbapplicationCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbriderCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;
import rte.bl.underwrite.datarequest.internal.SelectPolicydeliveryAdc;
import rte.bl.underwrite.datarequest.internal.SelectPostdeliveryAdc;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.adc.Payment;
import utility.address.AddressFnc;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.service.Service;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

/**
 * The user passed to every lookup below is not declared here, so it comes from MrteUsr. Callers of
 * these lookups treat a null bean as not found.
 */
public class SearchBayBankForIservice7220 extends MrteUsr {
	private AdcCenter adcCenter = new AdcCenter();
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();
	private CbranchCenter cbCenter = new CbranchCenter();
	private PolicyData polData = new PolicyData();
	private MortgageData mortData = new MortgageData();
	private POSData posData = new POSData(); 
	private BillingCollectionData bilData = new BillingCollectionData();
	private InputStreamReader in1 = new InputStreamReader(System.in);
	private RteMasterPremium premiumClass = new RteMasterPremium();
	/**
	 * Set by startProcess for list pages only. addToTempFile and both
	 * findApproveDateSubmitDatePayBy overloads read userlogin and isBranch to decide which rows
	 * the caller may see.
	 */
	private String userlogin = "";
	private boolean isBranch = false;
  private int beginDates,endDates;
	/**
	 * Shared output of every page except '3'. List pages append String[] rows to it, while page
	 * '2' appends single String fields.
	 */
	private Vector vResult = new Vector();
	/**
	 * Filled by addNameIDOrd with {nameID, preName, firstName, lastName} arrays, the same layout
	 * addToTempFile expects for nameArr, and read by findOrdmast.
	 */
	private Vector vNameIDOrd = new Vector();
	
	/**
	 * Accepts every request. A wrong request type only shows up as a ClassCastException in result.
	 */
	public boolean paramOK(Object request) {
		return true;
	}

	/**
	 * The cast sits outside startProcess's try block, so a non-String[] request throws to the
	 * caller instead of returning null.
	 */
	@Override
	public Object result(Object request) throws Exception {
		String[] sData = (String[])request;
		return startProcess(sData);
	}
	
	/**
	 * sData[0] selects the page and sData[1..5] carry page-specific arguments. Any exception,
	 * including a short array or a malformed date, is printed and turned into a null return.
	 */
	public Object startProcess(String[] sData) {
	  // Reset on every call. The search routines work from their own local begin and end strings.
	  beginDates = 0;
	  endDates = 0;
	  try {
  		// Only list pages set isBranch and userlogin. Pages '2' and '3' keep whatever an earlier
  		// call on the same instance left there.
  		if(sData[0].charAt(0) == '1' || //default page
  		   sData[0].charAt(0) == '5' || //search by approve date
  		   sData[0].charAt(0) == '6' || //search by due date
      	 sData[0].charAt(0)=='7') { //search by acknowledge date
  		  //set ตรวจสอบว่าเป็นสาขาหรือเอเย่น
  			if(sData[2].trim().length()==3) {
  			  isBranch = true;
  				sData[2] = "00" + sData[2];
  			} else if(sData[2].trim().length()==5 && M.itis(sData[2].substring(0,2), '0')) {
  			  isBranch = true;
  			} else {
  			  isBranch = false;
  			}
  			userlogin=sData[2];
  		}
      // Any other page code, including '4', falls through to the null return.
      if (sData[0].charAt(0) == '1') //default page
        return searchPage1(sData[1], sData[2], sData[3], sData[4], sData[5]);
      else if (sData[0].charAt(0) == '2')
        return searchPage2(sData[1]);
      else if (sData[0].charAt(0) == '3')
      	return searchPage3(sData[1]);
      else if(sData[0].charAt(0) == '5') //search by approve date
      	return searchPage1ByApproveDate(sData[1], sData[2], sData[3], sData[4], sData[5]);
      else if(sData[0].charAt(0) == '6') //search by due date
        return searchPage1ByDueDate(sData[1], sData[2], sData[3], sData[4], sData[5]);
      else if(sData[0].charAt(0) == '7') //search by acknowledge date
        return searchPage1BySubmitDate(sData[1], sData[2], sData[3], sData[4], sData[5]);
      return null;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("err.. "+e.getMessage());	
		}
		return null; 
  }
  
	/**
	 * Criteria are tried in a fixed priority: policy number, then first or last name, then insured
	 * ID, then the shape of ownerSalesID. Only the first non-blank criterion is used. The length
	 * calls in the log lines throw on a null argument, and startProcess turns that into a null
	 * result.
	 */
	public Object searchPage1(String idNoInsured, String ownerSalesID, String firstName, String lastName, String policyNo) throws Exception {
		System.out.println("bayidNoInsured.length() "+idNoInsured.length()+" |  = "+idNoInsured);
		System.out.println("bayownerSalesID.length() "+ownerSalesID.length()+" |  = "+ownerSalesID);
		System.out.println("bayfirstname.length() "+firstName.length()+" | = "+firstName);
		System.out.println("baylastname.length() "+lastName.length()+" | = "+lastName);
		System.out.println("baypolicyNo.length() "+policyNo.length()+" | = "+policyNo);
		
		if(policyNo.trim().length()>0) {
			findByPolicyNo(ownerSalesID, policyNo);
		} else if(firstName.trim().length()>0 || lastName.trim().length()>0) {
			findByName(ownerSalesID, firstName, lastName);
		} else if(idNoInsured.trim().length()!=0) {
				findNbapp(idNoInsured, ownerSalesID);
		} else if(ownerSalesID.trim().length() == 3 ||
				(ownerSalesID.trim().length() == 5 && ownerSalesID.trim().charAt(0) == '0')) {
				findByBranch(ownerSalesID);
		} else if(ownerSalesID.trim().length() == 5) { 
				findBySMECode(ownerSalesID);
		} else {
				findNbapp(ownerSalesID);
		}
		return vResult;
	}  

	/**
	 * Builds one detail record as 34 consecutive String entries. On a fresh instance these run:
	 * policy number, plan name, sign date, receive date, effective date, premium, submit or fax
	 * date, pay date, application status, pay years, insure years, end date, prename, first name,
	 * last name, previous last name, sex, birth date, age, two blanks, card type, ID, two address
	 * lines, home phone, mobile, last payment date, pay-flag text, amount, bank account, payBy,
	 * pay account and rcNo.
	 */
	public Object searchPage2(String tempPolicyNo) throws Exception {
    NbapplicationBean appBean = cbCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
    // An unknown temp policy number returns vResult unchanged, with no detail fields added.
    if(appBean==null) {
	    return vResult;
	  }
    Record nbappFile = NbapplicationRecord.getRecord(appBean);
	  Record rAddress=null;
	  String nameID="";
	  Record mstFile = null;
	  Record certFile = null;
	  // Both the master policy and the mortgage certificate are looked up with the application's
	  // policy number. When both exist, the certificate's nameID wins because it is assigned last.
	  OrdmastBean ordBean = polData.getOrdmastByPolicyNo(user, nbappFile.get("policyNo"));
	  CertBean cerBean = mortData.getCertByCertNo(user, nbappFile.get("planCode"), nbappFile.get("policyNo"));
    boolean isMaster = ordBean!=null;
    boolean isCert = cerBean!=null;
    System.out.println("isMaster = "+isMaster);
    System.out.println("isCert = "+isCert);
	  if(isMaster) {
	    mstFile = OrdmastRecord.getRecord(ordBean);
	    nameID = mstFile.get("nameID");
	  }
	  if(isCert) {
	    certFile = CertRecord.getRecord(cerBean);
	    nameID = certFile.get("nameID");
	  }

	  // Missing insured, application-month, movement, delivery and address records are replaced by
	  // newInstance() beans. This lets the field reads further down run without null checks.
	  NbinsuredBean insBean = cbCenter.getNbinsuredByTempPolicyNo(user, tempPolicyNo);
	  if(insBean==null) {
	    insBean = NbinsuredBean.newInstance();
	  }
	  Record nbinsuredFile = NbinsuredRecord.getRecord(insBean);
	  
	  ApplnYYMMBean alnBean = cunwCenter.getApplnYYMMByApplicationNo(user, nbappFile.get("yymm"), nbappFile.get("applicationNo")); 
	  if(alnBean==null) {
	    alnBean = ApplnYYMMBean.newInstance();
	  }
	  Record applnFile = ApplnYYMMRecord.getRecord(alnBean);
        
	  BankmovementBean movBean = adcCenter.getBankmovementByTempPolicyNo(user, BankAssure.BAY, nbappFile.get("tempPolicyNo")); 
	  if(movBean==null) {
	    movBean = BankmovementBean.newInstance();
	  }
	  Record bmovFile = BankmovementRecord.getRecord(movBean);
  
	  DeliveryBean delBean = adcCenter.getDeliveryByApplicationNo(user, nbappFile.get("yymm"), nbappFile.get("applicationNo"));
	  if(delBean==null) {
	    delBean = DeliveryBean.newInstance();
	  }
	  Record deliFile = DeliveryRecord.getRecord(delBean);

	  NbaddressBean adrBean = cbCenter.getNbaddressBySequence(user, tempPolicyNo, "I", "1");
	  if(adrBean==null) {
	    adrBean = NbaddressBean.newInstance();
	  }
	  Record adrFile = NbaddressRecord.getRecord(adrBean);
	  // The application's insured address, sequence "I"/"1", is the default. It is replaced by the
	  // master policy's contact address when one is found, and both lines may be replaced again by
	  // certificate details.
	  rAddress = adrFile.copy();
	  
    vResult.add(nbappFile.get("policyNo"));
    if(isMaster) {
      vResult.add(BankAssure.chTHPlanName(BankAssure.BAY,mstFile.get("planCode")));
    } else {
      vResult.add(BankAssure.chTHPlanName(BankAssure.BAY,nbappFile.get("planCode")));
    }
    vResult.add(bmovFile.get("signDate"));
    vResult.add(deliFile.get("receiveDate"));
    if(isMaster) {
      vResult.add(mstFile.get("effectiveDate"));
	    // The premium for a master policy comes from RteMasterPremium, called with the policy
	    // number, the next pay period derived from payPeriod and mode, and "O". Element 9 of the
	    // returned Vector is used as the premium.
	    String[] premiumParam = {mstFile.get("policyNo"), 
		      Insure.nextPayPeriod(mstFile.get("payPeriod"), mstFile.get("mode")),
					 "O"};
			String prem = (String)(((Vector)premiumClass.result(premiumParam)).elementAt(9));
			vResult.add(prem);
		} else {
			vResult.add(nbappFile.get("effectiveDate"));
			vResult.add(nbappFile.get("totalPremium"));
		}
	
    // submitApp is reported when M.itis holds for faxApp and '0'; otherwise the fax date is
    // reported.
    if(M.itis(bmovFile.get("faxApp"), '0')) {
      vResult.add(bmovFile.get("submitApp"));
    } else {
      vResult.add(bmovFile.get("faxApp"));
    }
    
    System.out.println("01");
	  PlanType.isBankMRTA(nbappFile.get("planCode"));
	  TLPlan plan = PlanSpec.getPlan(nbappFile.get("planCode"));
	  // payDate is the larger, in string order, of the master's pay date and the application's pay
	  // date, starting from "00000000". Without a master policy it therefore becomes the
	  // application's date unless that date is all zeros or smaller.
	  String payDate = "00000000";
		if(isMaster) {
		  payDate = mstFile.get("payDate");
      plan = PlanSpec.getPlan(mstFile.get("planCode"));
      AddressBean adrMasBean = polData.getAddressByAddressID(user, mstFile.get("contactAddressID"));
      if(adrMasBean!=null) rAddress = AddressRecord.getRecord(adrMasBean).copy();
    }
    System.out.println("02");
    if(nbappFile.get("payDate").compareTo(payDate) > 0)
      payDate = nbappFile.get("payDate");
    System.out.println("03");
    vResult.add(payDate);
    vResult.add(applnFile.get("status"));
    vResult.add(plan.pPayYear());
    vResult.add(applnFile.get("insureYear"));
    System.out.println("04");
    // The end date is the effective date with its first four characters combined with insureYear
    // through M.addnum; the remaining characters are kept as they are.
    vResult.add(M.addnum(nbappFile.get("effectiveDate").substring(0,4),applnFile.get("insureYear"))+nbappFile.get("effectiveDate").substring(4));
    
    // These flags record whether the master name and person were found. Only when both were found,
    // and a policy or certificate exists, are master identity fields shown instead of the
    // application's insured fields.
    boolean nameMaster = true;
    NameBean namBean = polData.getNameByNameID(user, nameID);
		if(namBean==null) {
		  nameMaster = false;
		  namBean = NameBean.newInstance();
		} 
    boolean personMaster = true;
		// When the name is missing, the empty bean's personID is used, so the person lookup runs
		// with whatever value newInstance() holds.
		PersonBean perBean = polData.getPersonByPersonID(user, namBean.getPersonID());
		if(perBean==null) {
		  personMaster = false;
		  perBean = PersonBean.newInstance();
		} 
		if((isMaster||isCert) && nameMaster) {
		  Record nameFile = NameRecord.getRecord(namBean);
		  vResult.add(getPreName(nameFile.get("preName"))); 
		  vResult.add(nameFile.get("firstName"));
		  vResult.add(nameFile.get("lastName"));
		} else {
		  vResult.add(getPreName(nbinsuredFile.get("preName")));
		  vResult.add(nbinsuredFile.get("firstName"));
		  vResult.add(nbinsuredFile.get("lastName"));
		}
    System.out.println("05");
		// Walks the application-month name history from the last row backwards. It keeps the first
		// last name that differs from the insured's current last name, so the most recent
		// different surname is reported, or "" if none differs.
		XTempList oldFile = new SelectNameYYMMCunderwrite().selectByApplicationNo(nbappFile.get("yymm"), nbappFile.get("applicationNo"));
		String oldLastName = "";
		for(boolean passed=oldFile.last();passed;passed=oldFile.previous()) {
		  if(oldFile.get("lastName").compareTo(nbinsuredFile.get("lastName"))!=0) {
		    oldLastName = oldFile.get("lastName");
		 		break;
		 	}
		}
    System.out.println("06");
	  
	  vResult.add(oldLastName);
		if((isMaster||isCert) && nameMaster && personMaster) {
		  Record personFile = PersonRecord.getRecord(perBean);
		  vResult.add(personFile.get("sex"));
		  vResult.add(personFile.get("birthDate"));
				// The age shown is the first two characters of DateInfo.calyymmdd from the birth
				// date to today.
				vResult.add(DateInfo.calyymmdd(personFile.get("birthDate"),DateInfo.sysDate()).substring(0,2));
		} else {
		  vResult.add(nbinsuredFile.get("sex"));
		  vResult.add(nbinsuredFile.get("birthDate"));
				vResult.add(DateInfo.calyymmdd(nbinsuredFile.get("birthDate"),DateInfo.sysDate()).substring(0,2));
		}
	  System.out.println("07");
		// Two empty entries that keep the card type and ID fields at their fixed positions.
		vResult.add("");
		vResult.add("");
		if((isMaster||isCert) && nameMaster && personMaster) {
		  Record personFile = PersonRecord.getRecord(perBean);
		  System.out.println("07-1");
		  vResult.add(StatusInfo.cardStatus(personFile.get("referenceType"))); 
		  System.out.println("07-2");
	    vResult.add(personFile.get("referenceID"));
	    System.out.println("07-3");
		} else {
	    System.out.println("07-4");
		  vResult.add(StatusInfo.cardStatus(nbappFile.get("cardType")));
		  System.out.println("07-5");
	    vResult.add(nbinsuredFile.get("idNo"));
	    System.out.println("07-6");
		}
  System.out.println("07-7");
		// format2LineAddress is expected to return at least two lines, since index 0 and index 1
		// are read below.
		String ssAdr[] = AddressFnc.format2LineAddress(rAddress.get("address"), rAddress.get("tumbon"), rAddress.get("zipCode"));
		// For a certificate, both address lines come from its detail record when that record
		// exists, overriding the application or master address.
		if(isCert) {
			DetcertBean detCerBean = mortData.getDetcertByCertNo(user, nbappFile.get("planCode"), nbappFile.get("policyNo"));
			if(detCerBean!=null) {
			  ssAdr[0] = detCerBean.getAddress1();
			  ssAdr[1] = detCerBean.getAddress2();
			}
		}
		System.out.println("08");
	    vResult.add(ssAdr[0]);
	    vResult.add(ssAdr[1]);
		
		String home = "";
  	String mobile = "";
  	System.out.println("09");
  	// Application phones for insured sequence "I"/"1". Every mobile ("M") and land line ("T") is
  	// concatenated, each followed by two spaces. A land line with an extension gets an M.stou
  	// joiner and the extension appended.
  	XTempList telFile = new SelectNbtelephoneCbranch().selectBySequence(tempPolicyNo,"I","1");
  	for(boolean passed=telFile.first();passed;passed=telFile.next()) {
  		if(telFile.get("phoneType").compareTo("M")==0) {
  			mobile += telFile.get("phoneNo") + "  ";
  		}
  		
  		if(telFile.get("phoneType").compareTo("T")==0) {
  			home += telFile.get("phoneNo");
  			if(telFile.get("extension").trim().length()!=0) {
  				home += M.stou(" ต่อ ") + telFile.get("extension");
  			}
  			home+="  ";
  		}
  		
  	}
  	System.out.println("mobile1 >> "+mobile);
  	// A certificate with a non-blank telephone replaces both values: home becomes empty and mobile
  	// becomes the certificate number.
  	if(isCert) {
  		DetcertBean detCerBean = mortData.getDetcertByCertNo(user, nbappFile.get("planCode"), nbappFile.get("policyNo"));
			if(detCerBean!=null && detCerBean.getTelephoneNo().trim().length()>0) {
				home = "";
				mobile = detCerBean.getTelephoneNo().trim();
			}
  	}
  	System.out.println("mobile2 >> "+mobile);
  	System.out.println("isMaster >> "+isMaster);
  	// For a master policy with a contact address, both values are cleared and rebuilt from the
  	// master telephone records. Each matching row resets its variable first, so only the last
  	// mobile and the last land line survive. If no rows exist, both stay empty.
  	if(isMaster) {
  		AddressBean adrMasBean = polData.getAddressByAddressID(user, mstFile.get("contactAddressID"));
		  if(adrMasBean!=null) {
  		home = "";
  		mobile = "";
  		XTempList msttelFile = new SelectTelephoneMstperson().selectByAddressID(mstFile.get("contactAddressID")); 
	  	for(boolean passed=msttelFile.first();passed;passed=msttelFile.next()) {
	  		if(msttelFile.get("phoneType").compareTo("M")==0) {
	  			mobile = "";
	  			mobile += msttelFile.get("phoneNo") + "  ";
	  		}
	  		
	  		if(msttelFile.get("phoneType").compareTo("T")==0) {
	  			home = "";
	  			home += msttelFile.get("phoneNo");
	  			if(msttelFile.get("extension").trim().length()!=0) {
	  				home += M.stou(" ต่อ ") + msttelFile.get("extension");
	  			}
	  			home+="  ";
	  		}
	  	}
	  }
  	}
  	System.out.println("mobile3 >> "+mobile);
	  System.out.println("10");
	  vResult.add(home);
  	vResult.add(mobile);
    
	  // Uses the last payment-card row for the policy. With payFlag "6", the bank account is taken
	  // from the last "perm" transfer row, falling back to the last "spec" row when that account
	  // is blank. With no payment rows, four default values keep the field positions.
	  XTempList paycFile = polData.selectPaycmastTTTByPolicyNo("ord", nbappFile.get("policyNo"));
	  if(paycFile.last()) {
      vResult.add(paycFile.get("payDate"));
      vResult.add(getPayFlagDetail(paycFile.get("payFlag")));
      vResult.add(paycFile.get("amount"));
      
      String bankAcc = "";
      if(paycFile.get("payFlag").compareTo("6")==0) {
      	XTempList btpermFile = posData.selectBttransferTTTT("perm","0",nbappFile.get("policyNo"));
      	if(btpermFile.last()) { 
      		bankAcc = btpermFile.get("bankAccount").trim(); 
      	}
      	if(bankAcc.length()==0) {
	      	XTempList btspecFile = posData.selectBttransferTTTT("spec","0",nbappFile.get("policyNo"));
	      	if(btspecFile.last()) { 
	      		bankAcc = btspecFile.get("bankAccount").trim(); 
	      	}
	      }
      }
      
      vResult.add(bankAcc);
    } else {
      vResult.add("");
      vResult.add("");
	    vResult.add("0.00");
	    vResult.add("");
	  }
    
	  // ช่องทาง payBy และ bankAccount
	  String[] pay = getPay(nbappFile.get("policyNo"));
	  String payBy = pay[0];
	  String acc = pay[1];
	  
	  vResult.add(payBy);
	  vResult.add(acc);
	  
	  // rcNo ends as the value computed for the last policy-delivery row, because each iteration
	  // overwrites it. A row's value is the rcNo of the last postal row with status 'S' and the
	  // same send date, or the delivery row's own rcNo when that is blank or M.itis holds for it
	  // and '0'. The value is not reset between rows.
	  String rcNo = "";
	  XTempList pdelFileX = new SelectPolicydeliveryAdc().selectByPolicyNo(nbappFile.get("policyNo")); 
	  if(pdelFileX.recordSize()!=0) {
	    for(boolean passedX=pdelFileX.first();passedX;passedX=pdelFileX.next()) {
				XTempList posFileX = new SelectPostdeliveryAdc().selectByReferenceNo("P",pdelFileX.get("sendDate"),nbappFile.get("policyNo"));
				for(boolean stX=posFileX.first();stX;stX=posFileX.next()) {
				  if(posFileX.get("status").charAt(0)=='S' && posFileX.get("sendDate").compareTo(pdelFileX.get("sendDate"))==0) {
						rcNo = posFileX.get("rcNo");
						System.out.println("555 **");
					}
				}
				if(rcNo.trim().length()==0 || M.itis(rcNo,'0')) {
				  rcNo = pdelFileX.get("rcNo");
				  System.out.println("666 **");
				}
				//ตรวจสอบว่าเป็นfile ส่งใหม่ หรือไม่
				if(pdelFileX.get("insertType").charAt(0)=='R') {
				  if(delBean.getSendDate().compareTo(pdelFileX.get("sendDate"))<0) {
				    rcNo = "";
				  	posFileX = new SelectPostdeliveryAdc().selectByReferenceNo("P",delBean.getSendDate(),nbappFile.get("policyNo"));
						for(boolean stX=posFileX.first();stX;stX=posFileX.next()) {
						  if(posFileX.get("status").charAt(0)=='S') {
								rcNo = posFileX.get("rcNo");
							}
						}
				  }
				}
			}
		} else {
		  // With no policy-delivery rows, the last 'S' postal row at the delivery record's send
		  // date supplies rcNo. A value of exactly "0" is replaced by an M.stou label.
		  XTempList posFileX = new SelectPostdeliveryAdc().selectByReferenceNo("P",delBean.getSendDate(),nbappFile.get("policyNo"));
			for(boolean stX=posFileX.first();stX;stX=posFileX.next()) {
			  if(posFileX.get("status").charAt(0)=='S') {
					rcNo = posFileX.get("rcNo");
					if(posFileX.get("rcNo").trim().length()==1 && posFileX.get("rcNo").charAt(0)=='0') {
					  rcNo = M.stou("ยกเลิกจากสารบัญ");
					  
					}
				}
			}
		}
	  vResult.add(rcNo);
	  
	  // The log loop casts every element to String. This matches the detail layout built above on
	  // a fresh instance.
	  for(int i=0; i<vResult.size(); i++) {
	    System.out.println("vResult["+i+"]\t = "+(String)vResult.elementAt(i));
	  }
	  return vResult;
	}
  
  /**
   * Lists applications whose bank movement has a submit date, and then those with a fax date, in
   * the requested month range. Each is filtered by whether the distributor's parentStrID
   * characters 4–8 equal ownerSalesID. The idNoInsured and status parameters are only carried in
   * the signature.
   */
  public Object searchPage1BySubmitDate(String idNoInsured, String ownerSalesID, String beginDate, String endDate, String status) throws Exception {
  	// M.setlen with 5 sizes the owner code to match the five characters read from parentStrID at
  	// positions 4–8.
  	ownerSalesID = M.setlen(ownerSalesID,5);
    String yymm = "";
    String[] begin = beginDate.split("/");
		String[] end = endDate.split("/");
		String[] nameArr = new String[4];
		
		// Each date argument is split on "/" and reversed. An input "x/y" becomes the key y + x +
		// "01" for the start and y + x + "31" for the end, so the whole last month falls inside
		// the range in string order. An argument without "/" throws, and startProcess returns
		// null.
		beginDate = begin[1] + begin[0] + "01";
		endDate = end[1] + end[0] + "31";
	  XTempList bmove1File = new SelectBankmovementAdc().selectBetweenSubmitApp(BankAssure.BAY, beginDate, endDate); 
    for(boolean passed1 = bmove1File.first();passed1;passed1 = bmove1File.next()) {
      NbapplicationBean appBean = cbCenter.getNbapplicationByTempPolicyNo(user, bmove1File.get("tempPolicyNo"));
      if(appBean==null) continue;
      Record nbappFile = NbapplicationRecord.getRecord(appBean);

      OrdmastBean ordBean = polData.getOrdmastByPolicyNo(user, nbappFile.get("policyNo"));
    	// Issued policies are reported as type 1 with master name, person ID and due date; a
    	// missing name or person skips the row. Unissued applications are reported as type 2 with
    	// insured details, using an empty insured bean when none exists.
    	if(ordBean!=null) {
    		Record ordFile = OrdmastRecord.getRecord(ordBean);
    		DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, ordFile.get("salesID"));
    		if(disBean==null) continue;
        Record disFile = DistributorRecord.getRecord(disBean);
        if(disFile.get("parentStrID").substring(4,9).compareTo(ownerSalesID)!=0) {
          System.out.println("can not equal:"+disFile.get("parentStrID").substring(4,9)+" with "+ownerSalesID);
          continue;
        }
    		NameBean namBean = polData.getNameByNameID(user, ordFile.get("nameID"));
				if(namBean==null) continue;
				Record namFile = NameRecord.getRecord(namBean);
			  PersonBean perBean = polData.getPersonByPersonID(user, namBean.getPersonID());
			  if(perBean==null) continue;
			  Record perFile = PersonRecord.getRecord(perBean);
		  	
  				if(yymm.compareTo(nbappFile.get("yymm"))!=0) {
  					yymm = nbappFile.get("yymm");
  				}
  				
        ApplnYYMMBean alnBean = cunwCenter.getApplnYYMMByApplicationNo(user, nbappFile.get("yymm"), nbappFile.get("applicationNo")); 
        if(alnBean==null) {
         alnBean = ApplnYYMMBean.newInstance();
        }
        Record applnFile = ApplnYYMMRecord.getRecord(alnBean);
        
		  	nameArr[0] = namFile.get("nameID");
		  	nameArr[1] = namFile.get("preName");
		  	nameArr[2] = namFile.get("firstName");
		  	nameArr[3] = namFile.get("lastName");
		  	
      	// Copies the current movement row into a BankmovementRecord-shaped record. Passing it as
      	// bFile makes addToTempFile take the issue, submit and return dates from this row instead
      	// of looking them up again.
      	Record movRec = bmove1File.getRecord(BankmovementRecord.getRecord(BankmovementBean.newInstance()));
		  	addToTempFile(ordFile.copy(), nameArr, perFile.get("referenceID"), applnFile.get("status"), 1, ordFile.get("dueDate"), nbappFile.copy(),movRec);
    	} else {
			  DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, nbappFile.get("salesID"));
			  if(disBean==null) continue;
        Record disFile = DistributorRecord.getRecord(disBean);
        if(disFile.get("parentStrID").substring(4,9).compareTo(ownerSalesID)!=0) {
          System.out.println("can not equal:"+disFile.get("parentStrID").substring(4,9)+" with "+ownerSalesID);
          continue;
        }
		  	NbinsuredBean insBean = cbCenter.getNbinsuredByTempPolicyNo(user, bmove1File.get("tempPolicyNo"));
		  	if(insBean==null) {
		  	  insBean = NbinsuredBean.newInstance();
		  	}
		  	Record insuredFile = NbinsuredRecord.getRecord(insBean);
		  	
		  	nameArr[0] = "";
		  	nameArr[1] = insuredFile.get("preName");
		  	nameArr[2] = insuredFile.get("firstName");
		  	nameArr[3] = insuredFile.get("lastName");
		  	
  				if(yymm.compareTo(nbappFile.get("yymm"))!=0) {
  					yymm = nbappFile.get("yymm");
  				}
  				
        ApplnYYMMBean alnBean = cunwCenter.getApplnYYMMByApplicationNo(user, nbappFile.get("yymm"), nbappFile.get("applicationNo")); 
        if(alnBean==null) {
         alnBean = ApplnYYMMBean.newInstance();
        }
        Record applnFile = ApplnYYMMRecord.getRecord(alnBean);
        
      	Record movRec = bmove1File.getRecord(BankmovementRecord.getRecord(BankmovementBean.newInstance()));
		  	addToTempFile(nbappFile.copy(), nameArr, insuredFile.get("idNo"), applnFile.get("status"), 2, "77777777", nbappFile.copy(),movRec);
    	}
    	
    }
    
    // Fax-date matches are processed as a second pass with no de-duplication. An application that
    // falls in both ranges is added once per pass. In this pass the issued-policy branch checks
    // the application's salesID rather than the policy's.
    XTempList bmove8File = new SelectBankmovementAdc().selectBetweenFaxApp(BankAssure.BAY, beginDate, endDate); 
    for(boolean passed1 = bmove8File.first();passed1;passed1 = bmove8File.next()) {
      NbapplicationBean appBean = cbCenter.getNbapplicationByTempPolicyNo(user, bmove8File.get("tempPolicyNo"));
      if(appBean==null) continue;
      Record nbappFile = NbapplicationRecord.getRecord(appBean);
      OrdmastBean ordBean = polData.getOrdmastByPolicyNo(user, nbappFile.get("policyNo"));
    	if(ordBean!=null) {
    		Record ordFile = OrdmastRecord.getRecord(ordBean);
			  DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, nbappFile.get("salesID"));
			  if(disBean==null) continue;
        Record disFile = DistributorRecord.getRecord(disBean);
        if(disFile.get("parentStrID").substring(4,9).compareTo(ownerSalesID)!=0) {
          System.out.println("can not equal:"+disFile.get("parentStrID").substring(4,9)+" with "+ownerSalesID);
          continue;
        }
    		NameBean namBean = polData.getNameByNameID(user, ordFile.get("nameID"));
				if(namBean==null) continue;
				Record namFile = NameRecord.getRecord(namBean);
			  PersonBean perBean = polData.getPersonByPersonID(user, namBean.getPersonID());
			  if(perBean==null) continue;
			  Record perFile = PersonRecord.getRecord(perBean);
		  	
		  	nameArr[0] = namFile.get("nameID");
		  	nameArr[1] = namFile.get("preName");
		  	nameArr[2] = namFile.get("firstName");
		  	nameArr[3] = namFile.get("lastName");
		  	
  			if(yymm.compareTo(nbappFile.get("yymm"))!=0) {
  				yymm = nbappFile.get("yymm");
  			}
  				
	      ApplnYYMMBean alnBean = cunwCenter.getApplnYYMMByApplicationNo(user, nbappFile.get("yymm"), nbappFile.get("applicationNo")); 
	      if(alnBean==null) {
	       alnBean = ApplnYYMMBean.newInstance();
	      }
	      Record applnFile = ApplnYYMMRecord.getRecord(alnBean);
		  	
    	  Record movRec = bmove8File.getRecord(BankmovementRecord.getRecord(BankmovementBean.newInstance()));
		  	addToTempFile(ordFile.copy(), nameArr, perFile.get("referenceID"), applnFile.get("status"), 1, ordFile.get("dueDate"), nbappFile.copy(),movRec);
    	} else {
			  DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, nbappFile.get("salesID"));
			  if(disBean==null) continue;
        Record disFile = DistributorRecord.getRecord(disBean);
        if(disFile.get("parentStrID").substring(4,9).compareTo(ownerSalesID)!=0) {
          System.out.println("can not equal:"+disFile.get("parentStrID").substring(4,9)+" with "+ownerSalesID);
          continue;
        }
		  	NbinsuredBean insBean = cbCenter.getNbinsuredByTempPolicyNo(user, bmove8File.get("tempPolicyNo"));
		  	if(insBean==null) {
		  	  insBean = NbinsuredBean.newInstance();
		  	}
		  	Record insuredFile = NbinsuredRecord.getRecord(insBean);
		  	
		  	nameArr[0] = "";
		  	nameArr[1] = insuredFile.get("preName");
		  	nameArr[2] = insuredFile.get("firstName");
		  	nameArr[3] = insuredFile.get("lastName");
		  	
  				if(yymm.compareTo(nbappFile.get("yymm"))!=0) {
  					yymm = nbappFile.get("yymm");
  				}
  				
        ApplnYYMMBean alnBean = cunwCenter.getApplnYYMMByApplicationNo(user, nbappFile.get("yymm"), nbappFile.get("applicationNo")); 
        if(alnBean==null) {
         alnBean = ApplnYYMMBean.newInstance();
        }
        Record applnFile = ApplnYYMMRecord.getRecord(alnBean);
        
      	Record movRec = bmove8File.getRecord(BankmovementRecord.getRecord(BankmovementBean.newInstance()));
		  	addToTempFile(nbappFile.copy(), nameArr, insuredFile.get("idNo"), applnFile.get("status"), 2, "77777777", nbappFile.copy(),movRec);
    	}
    }
    
    System.out.println("vResult.size() --> "+vResult.size());
  	return vResult;
  }
  
  /**
   * Lists applications whose bank movement issue date falls in the month range, with the same
   * owner filter as the submit-date search. Every row gets status "M", which addToTempFile shows
   * as its approval label. Unissued applications without an insured record are skipped rather than
   * filled with an empty bean.
   */
  public Object searchPage1ByApproveDate(String idNoInsured, String ownerSalesID, String beginDate, String endDate, String status) throws Exception {
  	ownerSalesID = M.setlen(ownerSalesID,5);
  	System.out.println("do searchPage1ByApproveDate bay: "+idNoInsured+" "+ownerSalesID+" "+beginDate+" "+endDate+" "+status);
    String[] begin = beginDate.split("/");
		String[] end = endDate.split("/");
		String[] nameArr = new String[4];
		
		beginDate = begin[1] + begin[0] + "01";
		endDate = end[1] + end[0] + "31";
	  
	  XTempList bmove4File = new SelectBankmovementAdc().selectBetweenIssueDate(BankAssure.BAY, beginDate, endDate);
    for(boolean passed1 = bmove4File.first();passed1;passed1 = bmove4File.next()) {
			
      NbapplicationBean appBean = cbCenter.getNbapplicationByTempPolicyNo(user, bmove4File.get("tempPolicyNo"));
      if(appBean==null) continue;
      Record nbappFile = NbapplicationRecord.getRecord(appBean);
      OrdmastBean ordBean = polData.getOrdmastByPolicyNo(user, nbappFile.get("policyNo"));
    	if(ordBean!=null) {
    		Record ordFile = OrdmastRecord.getRecord(ordBean);
    		
    		DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, ordFile.get("salesID"));
	    	if(disBean==null) continue;
	     	Record disFile = DistributorRecord.getRecord(disBean);
				if(disFile.get("parentStrID").substring(4,9).compareTo(ownerSalesID)!=0) continue;
					 	
    		NameBean namBean = polData.getNameByNameID(user, ordFile.get("nameID"));
				if(namBean==null) continue;
				Record namFile = NameRecord.getRecord(namBean);
			  PersonBean perBean = polData.getPersonByPersonID(user, namBean.getPersonID());
			  if(perBean==null) continue;
			  Record perFile = PersonRecord.getRecord(perBean);
			  
			  nameArr[0] = namFile.get("nameID");
		  	nameArr[1] = namFile.get("preName");
		  	nameArr[2] = namFile.get("firstName");
		  	nameArr[3] = namFile.get("lastName");
		  	
      	Record movRec = bmove4File.getRecord(BankmovementRecord.getRecord(BankmovementBean.newInstance()));
		  	addToTempFile(ordFile.copy(), nameArr, perFile.get("referenceID"), "M", 1, ordFile.get("dueDate"), nbappFile.copy(),movRec);
    	} else {
  	    DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, nbappFile.get("salesID"));
	    	if(disBean==null) continue;
	     	Record disFile = DistributorRecord.getRecord(disBean);
				if(disFile.get("parentStrID").substring(4,9).compareTo(ownerSalesID)!=0) continue;
		  	
		  	NbinsuredBean insBean = cbCenter.getNbinsuredByTempPolicyNo(user, bmove4File.get("tempPolicyNo"));
		  	if(insBean!=null) {
			  	Record insuredFile = NbinsuredRecord.getRecord(insBean);
			  	
			  	nameArr[0] = "";
			  	nameArr[1] = insuredFile.get("preName");
			  	nameArr[2] = insuredFile.get("firstName");
			  	nameArr[3] = insuredFile.get("lastName");
			  	
	    	  Record movRec = bmove4File.getRecord(BankmovementRecord.getRecord(BankmovementBean.newInstance()));
			  	addToTempFile(nbappFile.copy(), nameArr, insuredFile.get("idNo"), "M", 2, "77777777", nbappFile.copy(),movRec);
    		}
    	}
    	
    }
  	System.out.println("vResult.size() --> "+vResult.size());
  	return vResult;
  }
  
  /**
   * Scans every movement issued up to the end of the range, from the last row backwards. It keeps
   * only issued policies whose due date lies between the begin and end keys, inclusive.
   * Applications without a master policy are skipped.
   */
  public Object searchPage1ByDueDate(String idNoInsured, String ownerSalesID, String beginDate, String endDate, String status) throws Exception {
  	ownerSalesID = M.setlen(ownerSalesID,5);
  	System.out.println("do searchPage1ByDueDate bay: "+idNoInsured+" "+ownerSalesID+" "+beginDate+" "+endDate+" "+status);
    String[] begin = beginDate.split("/");
		String[] end = endDate.split("/");
		String[] nameArr = new String[4];
		
		beginDate = begin[1] + begin[0] + "01";
		endDate = end[1] + end[0] + "31";
	  XTempList bmove4File = new SelectBankmovementAdc().selectBetweenIssueDate(BankAssure.BAY, "00000001", endDate);
    for(boolean passed1 = bmove4File.last();passed1;passed1 = bmove4File.previous()) {
			
      NbapplicationBean appBean = cbCenter.getNbapplicationByTempPolicyNo(user, bmove4File.get("tempPolicyNo"));
      if(appBean==null) continue;
      Record nbappFile = NbapplicationRecord.getRecord(appBean);
      OrdmastBean ordBean = polData.getOrdmastByPolicyNo(user, nbappFile.get("policyNo"));
    	if(ordBean!=null) {
    		Record ordFile = OrdmastRecord.getRecord(ordBean);
    		
	    	if(ordFile.get("dueDate").compareTo(beginDate)>=0 && ordFile.get("dueDate").compareTo(endDate)<=0) {
	    		// Here the distributor only has to exist. The owner is not compared; row
	    		// visibility is decided by addToTempFile's channel and isBranch checks alone.
	    		DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, ordFile.get("salesID"));
		      if(disBean==null) continue;
		      DistributorRecord.getRecord(disBean);
					 	
	    		NameBean namBean = polData.getNameByNameID(user, ordFile.get("nameID"));
				  // A missing name or person is replaced by an empty bean instead of dropping the
				  // policy.
				  if(namBean==null) namBean = NameBean.newInstance();
					Record namFile = NameRecord.getRecord(namBean);
				  PersonBean perBean = polData.getPersonByPersonID(user, namBean.getPersonID());
				  if(perBean==null) perBean = PersonBean.newInstance();
				  Record perFile = PersonRecord.getRecord(perBean);
				  nameArr[0] = namFile.get("nameID");
			  	nameArr[1] = namFile.get("preName");
			  	nameArr[2] = namFile.get("firstName");
			  	nameArr[3] = namFile.get("lastName");
			  	
	      	Record movRec = bmove4File.getRecord(BankmovementRecord.getRecord(BankmovementBean.newInstance()));
			  	addToTempFile(ordFile.copy(), nameArr, perFile.get("referenceID"), "M", 1, ordFile.get("dueDate"), nbappFile.copy(),movRec);
	    	} else {
	    		continue;
	    	}
    	} else {
    		continue;
    	}
    	    	
    } // for
    	
  	System.out.println("vResult.size() --> "+vResult.size());
  	return vResult;
  }
  
  /**
   * If the number is a master policy, it is reported only when its branch is "805" and its
   * distributor's parentStrID characters 4–8 equal ownerSalesID. A policy from another branch ends
   * the search with no fallback. Otherwise the number is looked up as an application, which must
   * have caseOwnerBranch "805".
   */
  private void findByPolicyNo(String ownerSalesID, String policyNo) throws Exception {
  	//หา salesID จาก policyNo ที่กรอก ใน ordmast
  	OrdmastBean ordBean = polData.getOrdmastByPolicyNo(user, policyNo);
  	if(ordBean!=null) {
  		Record ordFile = OrdmastRecord.getRecord(ordBean);
  		if(ordFile.get("branch").compareTo("805")==0)  {
	  		DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, ordFile.get("salesID"));
	  		if(disBean==null) {
	  		 System.out.println("can not equal:"+ordFile.get("salesID")+" in distributor@cunderwrite");
	  		 return;
	  		}
	      Record disFile = DistributorRecord.getRecord(disBean);
	      if(disFile.get("parentStrID").substring(4,9).compareTo(ownerSalesID)!=0) {
	        System.out.println("can not equal:"+disFile.get("parentStrID").substring(4,9)+" with "+ownerSalesID);
	        return;
	      }
	     
	     	NbapplicationBean appBean = cbCenter.getNbapplicationByPolicyNo(user, ordFile.get("policyNo"));
	     	if(appBean==null) {
	     	  appBean = NbapplicationBean.newInstance();
	     	}
	     	Record nb3File = NbapplicationRecord.getRecord(appBean);
	     	
        // A missing movement becomes an empty bean. Because bFile is then never null,
        // addToTempFile takes its dates from this record and skips its own smeCode filtering.
        BankmovementBean movBean = adcCenter.getBankmovementByTempPolicyNo(user, BankAssure.BAY, nb3File.get("tempPolicyNo")); 
        if(movBean==null) {
          movBean = BankmovementBean.newInstance();
        }
        Record bmoveFile = BankmovementRecord.getRecord(movBean);
	     	
	     	NameBean namBean = polData.getNameByNameID(user, ordFile.get("nameID"));
				if(namBean==null) return ;
			    PersonBean perBean = polData.getPersonByPersonID(user, namBean.getPersonID());
			    if(perBean==null) return ;
			    Record namFile = NameRecord.getRecord(namBean);
			    Record perFile = PersonRecord.getRecord(perBean);
                
					  	String[] nameArr = {namFile.get("nameID"), namFile.get("preName"), namFile.get("firstName"), namFile.get("lastName")};
					  	addToTempFile(ordFile.copy(), nameArr, perFile.get("referenceID"), "M", 1, ordFile.get("dueDate"), nb3File.copy(),bmoveFile);
  		}
  	} else {
    	NbapplicationBean appBean = cbCenter.getNbapplicationByPolicyNo(user, policyNo);
  		if(appBean==null) { return; }
  		Record nb3File = NbapplicationRecord.getRecord(appBean);
  		if(nb3File.get("caseOwnerBranch").compareTo("805")!=0) {
  		 	return ;
		  }
		
      DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, nb3File.get("salesID"));
  		if(disBean==null) {
  		 System.out.println("can not equal:"+nb3File.get("salesID")+" in distributor@cunderwrite");
  		 return;
  		}
        Record disFile = DistributorRecord.getRecord(disBean);
      if(disFile.get("parentStrID").substring(4,9).compareTo(ownerSalesID)!=0) {
        System.out.println("can not equal:"+disFile.get("parentStrID").substring(4,9)+" with "+ownerSalesID);
        return;
      }
			
        BankmovementBean movBean = adcCenter.getBankmovementByTempPolicyNo(user, BankAssure.BAY, nb3File.get("tempPolicyNo")); 
        if(movBean==null) {
          movBean = BankmovementBean.newInstance();
        }
        Record bmoveFile = BankmovementRecord.getRecord(movBean);
		
  			NbinsuredBean insBean = cbCenter.getNbinsuredByTempPolicyNo(user, nb3File.get("tempPolicyNo"));
  			if(insBean==null) {
  		    	insBean = NbinsuredBean.newInstance();
  			}
  			Record insuredFile = NbinsuredRecord.getRecord(insBean);
  			String[] nameArr = {"", insuredFile.get("preName"), insuredFile.get("firstName"), insuredFile.get("lastName")};
  			// Unissued applications are reported as type 2 using the insured record's ID and an
  			// empty nameID.
  			addToTempFile(nb3File.copy(), nameArr, insuredFile.get("idNo"), "M", 2, "77777777", nb3File.copy(),bmoveFile);
  	}
  	
  }
  
  /**
   * Collects distinct ID numbers from master names and from application insured records whose last
   * name matches the prefix query and whose first name starts with firstName. An empty firstName
   * matches every row. Each ID is then searched through findNbapp, so IDs found only in master
   * records produce rows only if an application insured carries the same ID.
   */
  private void findByName(String ownerSalesID, String firstName, String lastName) throws Exception {
  	Vector vID = new Vector();
    XTempList nFile = polData.selectNameStartWithLastName(lastName);
    for(boolean passedN=nFile.first();passedN;passedN=nFile.next()) {
			String fName = nFile.get("firstName");
		  if(fName.startsWith(firstName)) {
		    PersonBean perBean = polData.getPersonByPersonID(user, nFile.get("personID"));
		    if(perBean!=null && !vID.contains(perBean.getReferenceID())) 
		      vID.add(perBean.getReferenceID());
		  }
		}
		
		XTempList branchFile = new SelectNbinsuredCbranch().selectStartWithLastName(lastName);
  	for(boolean passed=branchFile.first();passed;passed=branchFile.next()) {
  		String bfName = branchFile.get("firstName");
  		if(bfName.startsWith(firstName)) {
  			if(vID.contains(branchFile.get("idNo"))) continue;
  			
  			vID.add(branchFile.get("idNo"));
  		}
  	}
  	
  	for(int i=0; i<vID.size(); i++) {
			findNbapp((String)vID.elementAt(i),ownerSalesID);
		}
  }
  
  /**
   * Returns {payBy, account}, checking in order: an account mandate with status "Y" ("ACCOUNT"),
   * credit type "A" with status "W", then credit type "B" with status "P" (both "CREDIT").
   * Anything else, or a policy number for which M.itis holds with '0', gives {"OTHER", ""}.
   */
  String[] getPay(String policyNo) throws Exception {
    String payBy = "OTHER";
	  String acc = "";
  	if(!M.itis(policyNo, '0')) {
	  	ViaaccountBean accBean = bilData.getViaaccountByPolicyNo(user, policyNo);
		  if(accBean!=null && accBean.getStatus().compareTo("Y")==0) {
    			payBy = "ACCOUNT";
    			acc = accBean.getAccountNo();
    			return new String[]{payBy, acc};
    	}
		  ViacreditBean creABean = bilData.getViacreditTByPolicyNo(user, "A", policyNo);
		  if(creABean!=null && creABean.getStatus().compareTo("W")==0) {
		    payBy = "CREDIT";
		    acc = creABean.getCreditNo();
		    return new String[]{payBy, acc};
		  }
		  ViacreditBean creBBean = bilData.getViacreditTByPolicyNo(user, "B", policyNo);
		  if(creBBean!=null && creBBean.getStatus().compareTo("P")==0) {
		    payBy = "CREDIT";
		    acc = creBBean.getCreditNo();
		    return new String[]{payBy, acc};
		  }
  	}
    return new String[]{payBy, acc};
  }

  /**
   * Returns its own Vector of 5-element rows {process description, send date, PS receive date,
   * return date, remark} for job records that UNW.showProcess allows, leaving out process "B7".
   * When the application exists, a final {"bookNo", date, "", "", remark} row is appended.
   */
  public Object searchPage3(String tempPolicyNo) throws Exception {
    Vector vJob = new Vector();
  	String bookno = "-", bookdate = "-";
  	NbapplicationBean appBean = cbCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
  	if(appBean!=null) {
  		Record nbappFile = NbapplicationRecord.getRecord(appBean);
  		XTempList jobFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbappFile.get("yymm"),nbappFile.get("applicationNo"));
    	for(boolean passed=jobFile.first();passed;passed=jobFile.next()) {
      	if(!UNW.showProcess(jobFile.get("processNo"))) {
        	System.out.println("Check precessNo at UNW, Result is can not reveal");
      	} else if(jobFile.get("processNo").compareTo("B7")!=0) {
   				// For processes "10", "11" and "U4", the remark of the row with the latest send
   				// date becomes the booking number; with >=, a later row with an equal date wins. A
   				// remark containing "cancel" skips the row entirely, so it is left out of the list
   				// as well.
   				if(jobFile.get("processNo").compareTo("10")==0 || jobFile.get("processNo").compareTo("11")==0 || jobFile.get("processNo").compareTo("U4")==0) {
   					if(jobFile.get("remark").indexOf("cancel")>=0) continue;
   					if(bookdate.compareTo("-")==0||jobFile.get("sendDate").compareTo(bookdate)>=0) {
   					  // เลคใบสั่งจอง
   					  bookno = jobFile.get("remark");
   					  bookdate = jobFile.get("sendDate");
   					}
   				}
   				String remark = jobFile.get("remark");
   				vJob.addElement(new String[]{UNW.processDesc(jobFile.get("processNo")),
   					 													 jobFile.get("sendDate"),
   																			 jobFile.get("psReceiveDate"),
   																			 jobFile.get("returnDate"),
   																			 remark});
   			}
		}
		vJob.addElement(new String[]{"bookNo",bookdate,"","",bookno});
	}

  for(int i=0; i<vJob.size(); i++) {
  	String[] ss = (String[])vJob.elementAt(i);
  	System.out.println("vJob.elementAt("+i+") ");
  	System.out.println("ss[0] = \t"+ss[0]);
  	System.out.println("ss[1] = \t"+ss[1]);
  	System.out.println("ss[2] = \t"+ss[2]);
  	System.out.println("ss[3] = \t"+ss[3]);
  	System.out.println("ss[4] = \t"+ss[4]);
  }
	  return vJob;
  }

  /**
   * Debug helper that prints every field of a record by name using its layout.
   */
  private void printRecord(Record rc) {
    String[] fld = rc.layout().fieldName();
    for(int i=0; i<fld.length; i++) {
      System.out.println(fld[i]+" "+rc.get(fld[i])+" ");
    } System.out.println();
  }
  
  /**
   * Finds the master person by ID number and appends each of that person's names to vNameIDOrd.
   * Nothing is added when the person is unknown, and earlier entries are kept.
   */
  private void addNameIDOrd(String idNoInsured) throws Exception {
    PersonBean perBean = polData.getPersonByIdNo(user, idNoInsured);
    if(perBean==null) return;
    Record per1File = PersonRecord.getRecord(perBean);
    XTempList nam1File = new SelectNameMstperson().selectByPersonID(per1File.get("personID"));
	  for(boolean passed2=nam1File.first();passed2;passed2=nam1File.next()) {
	  	vNameIDOrd.addElement(new String[]{nam1File.get("nameID"),nam1File.get("preName"),nam1File.get("firstName"), nam1File.get("lastName")});
		}
  }
  
  /**
   * Reports every application whose insured carries this ID, whose case-owner branch is "805" and
   * whose application-month record exists. bFile is null, so addToTempFile finds the movement
   * dates itself and applies the smeCode filter. nameArr is reused across rows; addToTempFile
   * copies its strings out.
   */
  private void findNbapp(String idNoInsured, String ownerSalesID) throws Exception {
  	String yymm = "";
  	String[] nameArr = new String[4];
  	nameArr[0]="";
  	XTempList nbinsured2File = new SelectNbinsuredCbranch().selectByIdNo(idNoInsured);
  	for(boolean passed=nbinsured2File.first();passed;passed=nbinsured2File.next()) {
  	 	NbapplicationBean appBean = cbCenter.getNbapplicationByTempPolicyNo(user, nbinsured2File.get("tempPolicyNo"));
	    if(appBean==null) continue;
	    Record nbappFile = NbapplicationRecord.getRecord(appBean);

  		if(nbappFile.get("caseOwnerBranch").compareTo("805")==0) {
  			
  			if(yymm.compareTo(nbappFile.get("yymm"))!=0) {
  				yymm = nbappFile.get("yymm");
  			}
  			ApplnYYMMBean alnBean = cunwCenter.getApplnYYMMByApplicationNo(user, yymm, nbappFile.get("applicationNo")); 
        if(alnBean==null) continue;
        
        Record applnFile = ApplnYYMMRecord.getRecord(alnBean);
  			
  			nameArr[1] = nbinsured2File.get("preName");
  			nameArr[2] = nbinsured2File.get("firstName");
  			nameArr[3] = nbinsured2File.get("lastName");
  		  addToTempFile(nbappFile.copy(), nameArr, idNoInsured, applnFile.get("status"), 2, "77777777", nbappFile.copy(), null);
  		}
  	} 
  }
  
  /**
   * Reports applications sold under this sales ID whose case-owner branch equals
   * BankAssure.TLBRANCH_BAY. A non-blank owner must match salesID exactly, and rows without an
   * insured or application-month record are skipped.
   */
  private void findNbapp(String ownerSalesID) throws Exception {
  	String yymm = "";
  	String[] nameArr = new String[4];
  	nameArr[0]="";
  	XTempList nbappFile = new SelectNbapplicationCbranch().selectBySalesID(ownerSalesID);
  	for(boolean passed=nbappFile.first();passed;passed=nbappFile.next()) {
  		String caseOwner = nbappFile.get("caseOwnerBranch");
  		if(caseOwner.compareTo(BankAssure.TLBRANCH_BAY)==0) {
  			NbinsuredBean insBean = cbCenter.getNbinsuredByTempPolicyNo(user, nbappFile.get("tempPolicyNo"));
				if(insBean==null) continue;
				Record nbinsured2File = NbinsuredRecord.getRecord(insBean);
				if(ownerSalesID.trim().length()!=0 && nbappFile.get("salesID").compareTo(ownerSalesID)!=0) {
				  continue;
		  	}
		  	
		  	if(yymm.compareTo(nbappFile.get("yymm"))!=0) {
  				yymm = nbappFile.get("yymm");
  			}
  			ApplnYYMMBean alnBean = cunwCenter.getApplnYYMMByApplicationNo(user, nbappFile.get("yymm"), nbappFile.get("applicationNo")); 
        if(alnBean==null) continue;
        
        Record applnFile = ApplnYYMMRecord.getRecord(alnBean);
		  	
		  	nameArr[1] = nbinsured2File.get("preName");
  			nameArr[2] = nbinsured2File.get("firstName");
  			nameArr[3] = nbinsured2File.get("lastName");
  			// Copies the current list row into an NbapplicationRecord-shaped record, because
  			// addToTempFile needs a standalone Record.
  			Record appRec = nbappFile.getRecord(NbapplicationRecord.getRecord(NbapplicationBean.newInstance()));
  			addToTempFile(appRec.copy(), nameArr, nbinsured2File.get("idNo"), applnFile.get("status"), 2, "66666666", appRec.copy(), null);
  		}
  	} 
  }
  
  /**
   * Expands the ID into master names through addNameIDOrd. It then reports each branch "805"
   * policy held under any of those names, restricted to ownerSalesID when that is non-blank. Since
   * vNameIDOrd is shared, names from earlier calls are searched again.
   */
  private void findOrdmast(String idNoInsured, String ownerSalesID) throws Exception {
   	addNameIDOrd(idNoInsured);
	  for(int i=0; i<vNameIDOrd.size(); i++) {
      String[] nameArr = (String[]) vNameIDOrd.elementAt(i);
      XTempList ord1File = new SelectOrdmastMstpolicy().selectByNameID(nameArr[0]);
      for(boolean ckOrd=ord1File.first();ckOrd;ckOrd=ord1File.next()) {
      if(ord1File.get("branch").compareTo("805")==0) {
          if(ownerSalesID.trim().length()==0 || ord1File.get("salesID").compareTo(ownerSalesID)==0) {
            NbapplicationBean appBean = cbCenter.getNbapplicationByPolicyNo(user, ord1File.get("policyNo"));
            if(appBean==null) {
             appBean = NbapplicationBean.newInstance(); 
            }
            Record nb3File = NbapplicationRecord.getRecord(appBean);
		        
            Record ordRec = ord1File.getRecord(OrdmastRecord.getRecord(OrdmastBean.newInstance()));
  	  	  	addToTempFile(ordRec.copy(), nameArr, idNoInsured, "M", 1, ord1File.get("dueDate"), nb3File.copy(), null);
          }
        }
      }
    }
  }
  
  /**
   * Reports branch "805" policies for the exact sales ID with master name details. A missing name
   * or person returns from the method, so the policies after it are not reported.
   */
  private void findOrdmast(String ownerSalesID) throws Exception {
  	String[] nameArr = {"","","",""};
	  XTempList ord3File = new SelectOrdmastMstpolicy().selectBySaleID(ownerSalesID);
	    for(boolean ckOrd=ord3File.first();ckOrd;ckOrd=ord3File.next()) {
        if(ord3File.get("branch").compareTo("805")==0) {
          if(ord3File.get("salesID").compareTo(ownerSalesID)==0) {
			      NameBean namBean = polData.getNameByNameID(user, ord3File.get("nameID"));
			      if(namBean==null) return;
			      Record namFile = NameRecord.getRecord(namBean);
			    
			      PersonBean perBean = polData.getPersonByPersonID(user, namBean.getPersonID());
			      if(perBean==null) return;
			      Record perFile = PersonRecord.getRecord(perBean);
			      
			      nameArr[0] = namFile.get("nameID");
			      nameArr[1] = namFile.get("preName");
				  	nameArr[2] = namFile.get("firstName");
				  	nameArr[3] = namFile.get("lastName");
                
            NbapplicationBean appBean = cbCenter.getNbapplicationByPolicyNo(user, ord3File.get("policyNo"));
            if(appBean==null) {
             appBean = NbapplicationBean.newInstance(); 
            }
		        Record ordRec = ord3File.getRecord(OrdmastRecord.getRecord(OrdmastBean.newInstance()));
            Record nb3File = NbapplicationRecord.getRecord(appBean);
				  	addToTempFile(ordRec.copy(), nameArr, perFile.get("referenceID"), "M", 1, ord3File.get("dueDate"), nb3File.copy(), null);
         	}
        }
      }
  }
  
  /**
   * Reports BankAssure.TLBRANCH_BAY applications whose distributor parentStrID trims to 10
   * characters, starts with 'B' and has ownerBranch at positions 4–8. The bank movement must also
   * exist with a blank smeCode, which keeps SME-sourced cases out of the branch view.
   */
  private void findByBranch(String ownerBranch) throws Exception {
  	String yymm = "";
  	String[] nameArr = new String[4];
  	nameArr[0]="";
  	XTempList nbappFile = new SelectNbapplicationCbranch().selectByCaseOwnerBranch(BankAssure.TLBRANCH_BAY);
  	for(boolean passed=nbappFile.first();passed;passed=nbappFile.next()) {
  		NbinsuredBean insBean = cbCenter.getNbinsuredByTempPolicyNo(user, nbappFile.get("tempPolicyNo"));
			if(insBean==null) continue;
			Record nbinsured2File = NbinsuredRecord.getRecord(insBean);
			DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, nbappFile.get("salesID"));
			if(disBean==null) continue;
			Record disFile = DistributorRecord.getRecord(disBean);
			if(disFile.get("parentStrID").trim().length()!=10) continue;
  		if(disFile.get("parentStrID").charAt(0) != 'B') continue;
  		if(ownerBranch.compareTo(disFile.get("parentStrID").substring(4,9))==0) {
				BankmovementBean movBean = adcCenter.getBankmovementByTempPolicyNo(user, BankAssure.BAY, nbappFile.get("tempPolicyNo"));
        if(movBean==null || movBean.getSmeCode().trim().length()!=0) continue;
  			if(yymm.compareTo(nbappFile.get("yymm"))!=0) {
  				yymm = nbappFile.get("yymm");
  			}
  			ApplnYYMMBean alnBean = cunwCenter.getApplnYYMMByApplicationNo(user, nbappFile.get("yymm"), nbappFile.get("applicationNo")); 
        if(alnBean==null) continue;
        
        Record applnFile = ApplnYYMMRecord.getRecord(alnBean);
  			
  			nameArr[1] = nbinsured2File.get("preName");
  			nameArr[2] = nbinsured2File.get("firstName");
  			nameArr[3] = nbinsured2File.get("lastName");
  			Record appRec = nbappFile.getRecord(NbapplicationRecord.getRecord(NbapplicationBean.newInstance()));
  			addToTempFile(appRec.copy(), nameArr, nbinsured2File.get("idNo"), applnFile.get("status"), 2, "99999999", appRec.copy(), null);
  		}
  	} 
  }
  
  /**
   * Reports case-owner branch "805" applications whose bank movement carries this SME code.
   * Insured and application-month records are required.
   */
  private void findBySMECode(String ownerSMECode) throws Exception {
    String yymm = "";
  	String[] nameArr = new String[4];
  	nameArr[0]="";
  	XTempList movFile = new SelectBankmovementAdc().selectBySmeCode(BankAssure.BAY,ownerSMECode);
  	for(boolean passed=movFile.first();passed;passed=movFile.next()) {
      NbapplicationBean appBean = cbCenter.getNbapplicationByTempPolicyNo(user, movFile.get("tempPolicyNo"));
      if(appBean==null) continue;
      Record nbappFile = NbapplicationRecord.getRecord(appBean);
      if(nbappFile.get("caseOwnerBranch").compareTo("805")==0) {
	  	NbinsuredBean insBean = cbCenter.getNbinsuredByTempPolicyNo(user, nbappFile.get("tempPolicyNo"));
			if(insBean==null) continue;
			Record nbinsured2File = NbinsuredRecord.getRecord(insBean);
			
  			if(yymm.compareTo(nbappFile.get("yymm"))!=0) {
  				yymm = nbappFile.get("yymm");
  			}
  			ApplnYYMMBean alnBean = cunwCenter.getApplnYYMMByApplicationNo(user, yymm, nbappFile.get("applicationNo")); 
        if(alnBean==null) continue;
        
        Record applnFile = ApplnYYMMRecord.getRecord(alnBean);
  			
  			nameArr[1] = nbinsured2File.get("preName");
  			nameArr[2] = nbinsured2File.get("firstName");
  			nameArr[3] = nbinsured2File.get("lastName");
  			addToTempFile(nbappFile.copy(), nameArr, nbinsured2File.get("idNo"), applnFile.get("status"), 2, "88888888", nbappFile.copy(), null);
  		}
  	}
  }
  
  /**
   * Builds one 23-column row and appends it to vResult, or returns silently. The row is dropped
   * when the distributor is missing, when parentStrID characters 1–3 differ from BankAssure.BAY,
   * or, for branch users, when characters 4–8 differ from userlogin. Type 1 rows are priced from
   * master policy data and type 2 rows from application riders.
   */
  private void addToTempFile(Record r, String[] nameArr, String idNo, String status, int typeR, String dueDate, Record rNb, Record bFile) throws Exception {
  	String[] sResult = new String[23];
  	boolean isCL = false;

  	sResult[15] = r.get("salesID");
		DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, r.get("salesID"));
    if(disBean==null) return;
    
    Record disFile = DistributorRecord.getRecord(disBean);
    if(disFile.get("parentStrID").substring(1,4).compareTo(BankAssure.BAY)!=0) return; 
  	//ตรวจสอบผู้จำหน่าย
  	if(isBranch) { // เป็นสาขา
  	  // ดูเฉพาะสาขาตัวเอง
  		if(disFile.get("parentStrID").substring(4,9).compareTo(userlogin)!=0) return;
  	}
  	// Column 15 takes the employee ID from its third character onward, replacing the raw salesID
  	// written first.
  	sResult[15] = disFile.get("employeeID").substring(2);
  	sResult[16] = disFile.get("firstName");
  	sResult[17] = disFile.get("lastName");
    String riderPremium = "0";
    String[] ss = null;
    // Column 0 and the date columns come from bFile when the caller supplied a movement record.
    // Otherwise they come from a lookup, which may return null to hide the row.
    if(bFile!=null) {
    	ss = new String[5];
    	ss[4]="";
    	ss[3]="";
    	ss[0]="";
      ss[0] = rNb.get("tempPolicyNo");
      ss[1] = bFile.get("issueDate");
      ss[2] = M.itis(bFile.get("faxApp"), '0') ? bFile.get("submitApp"): bFile.get("faxApp");
      ss[4] = bFile.get("returnDate");
    } else {
      // Without a usable policy number, the movement is found through the temp policy number. With
      // one, the bank-master route is tried first, falling back to the temp number when no plan
      // row matches and column 0 would be blank.
      if(M.itis(r.get("policyNo"),'0')||r.get("policyNo").trim().length()==0) {
        ss = findApproveDateSubmitDatePayBy(r.get("tempPolicyNo"));
      } else {
        ss = findApproveDateSubmitDatePayBy(r.get("policyNo"), r.get("planCode"));
        if(ss==null || ss[0].trim().length()==0) {
          ss = findApproveDateSubmitDatePayBy(r.get("tempPolicyNo"));
        }
      }
      if(ss==null)
        return;
  	
  	  // A blank key means nothing identifies the row, so it is not added.
  	  if(ss[0].trim().length()==0) {
  		 	System.out.println("not insert");
  		 	return;
  	  }
  	}
    DeliveryBean delBean = adcCenter.getDeliveryByApplicationNo(user, rNb.get("yymm"), rNb.get("applicationNo"));
    if(delBean==null) {
      delBean = DeliveryBean.newInstance();
    }
    OrdmastBean ordBean = polData.getOrdmastByPolicyNo(user, r.get("policyNo"));
    if(ordBean==null) {
      ordBean = OrdmastBean.newInstance();
    }
    Record deliFile = DeliveryRecord.getRecord(delBean);
    Record ordFile = OrdmastRecord.getRecord(ordBean);
    
    // Column 2 is "CL" when PlanType.isBankMRTA holds for the plan code, otherwise "OL".
    isCL = PlanType.isBankMRTA(r.get("planCode"));
  	
    sResult[0] = ss[0];
  	sResult[1] = BankAssure.chTHPlanName(BankAssure.BAY,r.get("planCode"));
  	sResult[2] = isCL ? "CL" : "OL";
  	sResult[3] = r.get("policyNo");
  	sResult[4] = idNo;
  	sResult[7] = nameArr[2];
  	sResult[8] = nameArr[3];
  	  	  // For type 1, the premium is lifePremium plus all rider premiums, and the extra premium
  	  	  // is summed from the extra-premium file. Service.currentStatus rewrites the four status
  	  	  // fields on r, which callers pass as a copy, before groupStatus labels column 6.
  	  	  if(typeR==1) {
  	  	   riderPremium = findRiderPremium(r.get("policyNo"));
  	  	  sResult[10] = M.addnum(r.get("lifePremium"),riderPremium);
  	  	  sResult[11] = findExtraPremium(r.get("policyNo"));
  	  	  String[] ps = Service.currentStatus(r.get("policyNo"), r.get("policyStatus1"), r.get("policyStatusDate1"), r.get("policyStatus2"), r.get("policyStatusDate2"), r.get("dueDate"));
   	  	  r.set("policyStatus1", ps[0]);
   	  	  r.set("policyStatusDate1", ps[1]);
   	  	  r.set("policyStatus2", ps[2]);
   	  	  r.set("policyStatusDate2", ps[3]);
   	  	  sResult[6] = groupStatus(r.get("policyStatus1"));
   	  	  sResult[9] = r.get("sum");
  	  	} else if(typeR==2) {
  	  	 String[] premium = findPremium(r.get("tempPolicyNo"));
  	  	 sResult[10] = premium[0];
  	  	 sResult[11] = M.itis(ss[1], '0') ? "0" : premium[1];
  	  	 sResult[6] = "-";
  	  	 sResult[9] = premium[2];
  	  	}
  	  	sResult[12] = ss[1];
  	  	// A delivery record lacking receiveDate makes get throw, and the column reads "NotFound"
  	  	// instead.
  	  	try {
  	  	  sResult[13] = deliFile.get("receiveDate");
  	  	} catch (Exception er) {
  	  	  sResult[13] = "NotFound";
  	  	}
  	  	// Column 14 is "00000000" when the master policy status is "F", otherwise its due date. It
  	  	// is blank-bean data when the policy does not exist.
  	  	if(ordFile.get("policyStatus1").equals("F"))
  	  	  sResult[14] = "00000000"; 
  	  	else
  	  	  sResult[14] = ordFile.get("dueDate");
	    sResult[18] = r.get("effectiveDate");
  	  	sResult[19] = ss[2];
  	  	sResult[21] = rNb.get("applicationNo");
  	  	// ss[3] is left empty by every path that builds ss, so column 20 is empty.
  	  	sResult[20] = ss[3];
  	  	 sResult[22] = "Type";
  	  	// Status "N" with a non-zero issue date, and status "M", are replaced by M.stou labels.
  	  	// Any other status code is shown as it is.
  	  	if(status.compareTo("N")==0 && !M.itis(ss[1], '0')) {
  	  	  status = M.stou("อนุมัติออกใบคำขอตัวจริง");
  	  	}
  	  	if(status.compareTo("M")==0) {
  	  	  status = M.stou("อนุมัติ");
  	  	}
  	  	sResult[5] = status;
  	vResult.add(sResult);
  }
  
  /**
   * Totals every rider premium of the policy with M.addnum, starting from "0".
   */
  private String findRiderPremium(String policyNo) throws Exception {
		String ridPremium = "0";
		XTempList ridFile = new SelectRiderMstpolicy().selectByPolicyNo(policyNo);
		for(boolean ok = ridFile.first(); ok; ok = ridFile.next())
		  ridPremium = M.addnum(ridPremium, ridFile.get("riderPremium"));
		return ridPremium;
	}
	
	/**
	 * Returns {premium, extra premium, sum assured} from the application's rider rows. Premiums
	 * add up every row's premium, and extras add extraEM and extraEU. The sum comes from the last
	 * row whose trimmed contract equals the M.stou code. With no rows all three are "0".
	 */
	private String[] findPremium(String tempPolicyNo) throws Exception {
		String extPremium = "0";
		String premium = "0";
		String sum = "0";
		XTempList nbrFile = new SelectNbriderCbranch().selectByTempPolicyNo(tempPolicyNo);
		for(boolean ok = nbrFile.first(); ok; ok = nbrFile.next()) {
		  if(nbrFile.get("contract").trim().compareTo(M.stou("ชว"))==0)
		    sum = nbrFile.get("sum");
		  premium = M.addnum(premium, nbrFile.get("premium"));
		  extPremium = M.addnum(extPremium, nbrFile.get("extraEM"));
		  extPremium = M.addnum(extPremium, nbrFile.get("extraEU"));
		}
		return new String[]{premium, extPremium, sum};
	}
	
	/**
	 * Totals every extra premium row of the policy, giving "0" when there are none.
	 */
	private String findExtraPremium(String policyNo) throws Exception {
		String extPremium = "0";
		XTempList extFile = new SelectExtrapremiumMstpolicy().selectByPolicyNo(policyNo);
		for(boolean ok = extFile.first(); ok; ok = extFile.next())
		  extPremium = M.addnum(extPremium, extFile.get("extraPremium"));
		return extPremium;
	}

	/**
	 * Collects the policy numbers of every master policy held under any name of any person with
	 * this reference ID. Duplicates are kept.
	 */
	private Vector findOLPolicyNoByIdNo(String idNoInsured) throws Exception {
		Vector v = new Vector();
		XTempList per2File = new SelectPersonMstperson().selectByReferenceID(idNoInsured); 
		for(boolean passed = per2File.first();passed;passed = per2File.next()) {
		XTempList nam1File = new SelectNameMstperson().selectByPersonID(per2File.get("personID"));
			for(boolean b1 = nam1File.first(); b1; b1 = nam1File.next()) {
		  	XTempList ord1File = new SelectOrdmastMstpolicy().selectByNameID(nam1File.get("nameID"));
				for(boolean b2 = ord1File.first(); b2; b2 = ord1File.next())
				  v.addElement(ord1File.get("policyNo"));
			}
		}
		return v;
	}
	
	/**
	 * Returns {tempPolicyNo, issue date, submit or fax date, "", return date}, or null when the
	 * movement's SME code hides it. Branch users may see only movements whose smeCode is blank or
	 * for which M.itis holds with '0'. Other users need smeCode equal to userlogin or to "66"/"67"
	 * plus userlogin from index 2, so "12345" accepts "12345", "66345" and "67345". A missing
	 * movement keeps blank dates.
	 */
	private String[] findApproveDateSubmitDatePayBy(String tempPolicyNo) throws Exception {
    String[] ss = {"","","","",""};
		ss[0] = tempPolicyNo;
		
        BankmovementBean movBean = adcCenter.getBankmovementByTempPolicyNo(user, BankAssure.BAY, tempPolicyNo); 
        if(movBean!=null) {
          Record bmoveFile = BankmovementRecord.getRecord(movBean);
		  if(isBranch) { // แต่ละสาขา
	  		if(bmoveFile.get("smeCode").trim().length()>0 && !M.itis(bmoveFile.get("smeCode").trim(), '0')) return null;
  		} else { // คน
  			if(bmoveFile.get("smeCode").compareTo(userlogin) != 0 
					&& bmoveFile.get("smeCode").compareTo("66"+userlogin.substring(2)) != 0 
					&& bmoveFile.get("smeCode").compareTo("67"+userlogin.substring(2)) != 0)
							return null;
  		}
		ss[1] = bmoveFile.get("issueDate");
		ss[2] = M.itis(bmoveFile.get("faxApp"), '0') ? bmoveFile.get("submitApp"): bmoveFile.get("faxApp"); 
		ss[4] = bmoveFile.get("returnDate");
	  }
		return ss;
	}
	/**
	 * Uses the first bank-master row of the policy whose plan code matches. It takes the policyRef
	 * as the key and reads the movement under that row's own bank code, with the same SME
	 * visibility rules. No matching row leaves the key blank, which makes addToTempFile retry with
	 * the temp policy number.
	 */
	private String[] findApproveDateSubmitDatePayBy(String policyNo, String planCode) throws Exception {
	  
    String[] ss = {"","","","",""};
		XTempList bmst2File = new SelectBankmasterAdc().selectByPolicyNo(policyNo); 
    for(boolean passedx=bmst2File.first();passedx;passedx=bmst2File.next()) {
    	if(bmst2File.get("planCode").compareTo(planCode)==0) {
    		ss[0] = bmst2File.get("policyRef");
        BankmovementBean movBean = adcCenter.getBankmovementByTempPolicyNo(user, bmst2File.get("bankCode"), bmst2File.get("policyRef")); 
        if(movBean!=null) {
          Record bmoveFile = BankmovementRecord.getRecord(movBean);
		  if(isBranch) { // แต่ละสาขา
	  		if(bmoveFile.get("smeCode").trim().length()>0 && !M.itis(bmoveFile.get("smeCode").trim(), '0')) return null;
  		} else { // คน
  			if(bmoveFile.get("smeCode").compareTo(userlogin) != 0 
					&& bmoveFile.get("smeCode").compareTo("66"+userlogin.substring(2)) != 0 
					&& bmoveFile.get("smeCode").compareTo("67"+userlogin.substring(2)) != 0)
							return null;
  		}
		ss[1] = bmoveFile.get("issueDate");
		ss[2] = M.itis(bmoveFile.get("faxApp"), '0') ? bmoveFile.get("submitApp"): bmoveFile.get("faxApp"); 
		ss[4] = bmoveFile.get("returnDate");
			}
			break;
		}
		}
		return ss;
	}
 	
	/**
	 * Maps pay flags "1", "2", "4", "5" and "6" to M.stou labels; any other flag is returned
	 * unchanged.
	 */
	String getPayFlagDetail(String payFlag) {
     if(payFlag.compareTo("1")==0)
       return M.stou("รับเงินแล้ว");
     else if(payFlag.compareTo("2")==0)
       return M.stou("ยังไม่รับ");
     else if(payFlag.compareTo("4")==0)
       return M.stou("โอนเข้ากองทุน");  
     else if(payFlag.compareTo("5")==0)
       return M.stou("ส่งเช็ค / ธนาณัต");  
     else if(payFlag.compareTo("6")==0)
       return M.stou("โอนเข้าบัญช");      
     else
       return payFlag;
	}
	
	/**
	 * Picks the payment channel in order: the txCode of the bill payment whose payDate equals the
	 * record's paymentDate, then "CRC" if any prepaid credit exists, then the converted
	 * transaction type of the first pay-in. Otherwise it returns "".
	 */
	private String findPayBy(Record r) throws Exception {
	  XTempList bill3File = new SelectBillpaymentAdc().selectByTempPolicyNo(r.get("tempPolicyNo"));
		for(boolean passed3=bill3File.first();passed3;passed3=bill3File.next()) {
		  if(r.get("paymentDate").compareTo(bill3File.get("payDate"))==0)
			  return bill3File.get("txCode");
		}
		XTempList cdit1File = new SelectPrepaidcreditAdc().selectByTempPolicyNo(r.get("tempPolicyNo"));
		if(cdit1File.first())
		  return "CRC";
		XTempList payin1File = new SelectPayinAdc().selectByTempPolicyNo(r.get("tempPolicyNo")); 
		if(payin1File.first())
		  return Payment.convertTxCode(payin1File.get("transType"));
		return "";
	}
	
	/**
	 * Falls back to a single space when Prename.getAbb returns null, so the name field is never
	 * null.
	 */
	private String getPreName(String preName) {
    String x = Prename.getAbb(preName);
	if(x!=null)
	  return x;
	return " ";
	}
	
	/**
	 * Groups a policy status by its first character into one of several M.stou labels. A blank
	 * status gives "", and an unlisted character returns the status unchanged.
	 */
	String groupStatus(String status) {
    if(status.trim().length()==0) return "";
    if(status.charAt(0) == 'I' ||
       status.charAt(0) == 'J') return M.stou("มีผลบังคับ");
    else if(status.charAt(0) == 'R' ||
       status.charAt(0) == 'U') return M.stou("แปลงสภาพเป็นมูลค่าใช้เงินสำเร็จ");
    else if(status.charAt(0) == 'A' ||
       status.charAt(0) == 'E') return M.stou("แปลงสภาพเป็นแบบขยายระยะเวลา");
    else if(status.charAt(0) == 'D' ||
       status.charAt(0) == 'L' ||
       status.charAt(0) == 'O' ||
       status.charAt(0) == 'S' ||
       status.charAt(0) == 'C' ||
       status.charAt(0) == 'Y' ||
       status.charAt(0) == 'Z') return M.stou("สิ้นผลบังคับ");
    else if(status.charAt(0) == 'X') return M.stou("บอกล้าง");
    else if(status.charAt(0) == 'F') return M.stou("ชำระเบี้ยฯครบ");
    else if(status.charAt(0) == 'T' ||
       status.charAt(0) == 'M') return M.stou("ครบกำหนดสัญญา");
    else if(status.charAt(0) == '*' ||
       status.charAt(0) == '#') return M.stou("ยกเลิกกรมธรรม์");
    else if(status.charAt(0) == 'N') return M.stou("กรมธรรม์ถูกอายัด");
    return status;
  }
	
	/**
	 * Applies the same branch rule as startProcess for pages '1', '5' and '6'. Unlike
	 * startProcess, it does not add the "00" prefix to a 3-character code.
	 */
	void setIsBranch(String code, String page) {
	  if(page.charAt(0) == '1' || //default page
   	 page.charAt(0) == '5' || //search by approve date
   	 page.charAt(0) == '6')  { //search by due date	
			if(code.trim().length()==3) {
				isBranch = true;
			} else if(code.trim().length()==5 && M.itis(code.substring(0,2), '0')) {
				isBranch = true;
			} else {
			  isBranch = false;
			}
			userlogin=code;
		}
	}
	
	/**
	 * Prints each row field by field. It expects the list-page layout, where every element of
	 * vResult is a String[].
	 */
	void printVector1 () {
		for(int i=0;i<vResult.size(); i++) {
			System.out.println("result "+i+" -----------------------------");
			String[] data = (String[])vResult.elementAt(i);
			for(int j=0;j<data.length; j++) {
  		  	System.out.println("data["+j+"] = "+data[j]);	
			}
		}
	}

	/**
	 * Runs the job-history page for the temp policy number in args[0], exiting with status 1 on
	 * any error.
	 */
	public static void main(String[] args) {
		try{
			new SearchBayBankForIservice7220().searchPage3(args[0]);
		}catch(Exception e) {
		  System.out.println("SearchBayBankForIservice7220 error:"+e.getMessage());
			System.exit(1);
   }
	}
}
