/*
 * Looks up applications and policies across several data centers (cbCenter, cimbData, polData,
 * mortData, cunwCenter, adcCenter, bilData, posData) and collects what it finds in the shared
 * vResult vector. startProcess reads a mode from the first character of param[0]. Mode 1 searches
 * by policy number, temp policy number, name or ID card; modes 5, 6 and 7 search over an
 * issue-date, due-date or fax/submit-date range; mode 2 returns a flat detail list for one temp
 * policy; mode 3 returns that application's job history in its own vector. Before dispatching,
 * startProcess decides from param[2] whether every branch is visible; isBranchControl then gates
 * each candidate and may push "Dont Control" marker rows. Row-returning modes append 22-column
 * String[] rows through addToTempFile, addToTempFileCL or addToTempFileForTLOnline; vResult is
 * never cleared, and non-zero beginDates/endDates filter issue dates in
 * findApproveDateSubmitDatePayBy.
 */
package rte.bl.adc.iservice;

import insure.Insure;
import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.adc.ClosebranchBean;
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
import layout.bean.mortgage.AppYYYYMMBean;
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
import manit.Mrecord;
import manit.Record;
import manit.rte.UserInfo;

import rte.Mrte;
import rte.bl.master.RteMasterPremium;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.BillingCollectionData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.POSData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.external.SelectCertMortgage;
import rte.bl.underwrite.datarequest.external.SelectCertriderMortgage;
import rte.bl.underwrite.datarequest.external.SelectExtrapremiumMstpolicy;
import rte.bl.underwrite.datarequest.external.SelectNameMstperson;
import rte.bl.underwrite.datarequest.external.SelectOrdmastMstpolicy;
import rte.bl.underwrite.datarequest.external.SelectPersonMstperson;
import rte.bl.underwrite.datarequest.external.SelectRiderMstpolicy;
import rte.bl.underwrite.datarequest.external.SelectScbranchSalesco;
import rte.bl.underwrite.datarequest.external.SelectScbranchtSalesco;
import rte.bl.underwrite.datarequest.external.SelectTelephoneMstperson;
import rte.bl.underwrite.datarequest.internal.SelectBankmasterAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectBillpaymentAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNameYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbapplicationCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbapplicationCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbriderCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.adc.BankBranch;
import utility.adc.Payment;
import utility.address.AddressFnc;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;
import utility.underwrite.bankassurecomps.PlanConfig;

/**
 * Runs as an Mrte unit: result(Object) passes a String[] to startProcess, and main drives the same
 * path from the command line. The lookup helpers and result vectors are all instance fields, so
 * rows added by earlier calls on the same instance stay in the vector that later calls return.
 */
public class SearchCIMBForIserviceTest2 extends Mrte {

	InputStreamReader in1 = new InputStreamReader(System.in);
	BufferedReader br = new BufferedReader(in1);

	/**
	 * Used only by searchPage2. It is given {policyNo, next pay period, "O"}, and element 9 of the
	 * Vector it returns is taken as the premium shown for a policy found in ordmast.
	 */
	RteMasterPremium premiumClass = new RteMasterPremium();

	/**
	 * Issue-date window as ints. The date-range searches split their '/'-separated input and join
	 * the second part, then the first part, then "01" for the start or "31" for the end; "12/3456"
	 * gives 34561201 as a start. startProcess resets both to zero, and zero switches the window
	 * off in findApproveDateSubmitDatePayBy.
	 */
	private int beginDates;
	private int endDates;

	// Variable Branch Control
	boolean allBranch = true;
	/**
	 * Shared output of every search. Modes 1, 5, 6 and 7 add String[] rows, and marker rows {"Dont
	 * Control"} come from isBranchControl and isCimbRpNo. searchPage2 adds plain Strings instead.
	 * Nothing in the class ever clears it.
	 */
	Vector vResult = new Vector();
	Vector <String[]> vNameIDOrd = new Vector<String[]>(); //nameID preName firstname lastname
	/**
	 * Branch codes the current sales ID may see. It stays null until setBranchControl runs, either
	 * from startProcess when allBranch is false or lazily from isBranchControl. It is read only
	 * while allBranch is false.
	 */
	Vector <String> vBranchControl = null;
	Vector <String> vTempPolicy =  new Vector <String> ();

	/**
	 * Singleton user context, passed as the first argument to every data-center lookup below.
	 */
	private UserInfo user = UserInfo.getInstance();
	/**
	 * Each data-center helper is created once per instance and reused by every lookup. searchPage2
	 * is the only caller of posData and bilData (bilData through getPay).
	 */
	private AdcCenter adcCenter = new AdcCenter();
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();
	private CbranchCenter cbCenter = new CbranchCenter();
	private PolicyData polData = new PolicyData();
	private MortgageData mortData = new MortgageData();
	private POSData posData = new POSData();
	private BillingCollectionData bilData = new BillingCollectionData();
	private CimbCenter cimbData = new CimbCenter();
	
	/**
	 * Test entry that runs mode 1 with param[2] = args[0] as the sales ID and param[6] = args[1]
	 * as the temp policy number. Because the array has seven slots, startProcess takes the
	 * six-argument searchPage1, which searches by temp policy number. It needs at least two
	 * command-line arguments.
	 */
	public static void main(String[] args) {
		String param[] = new String[7]; 
		
		param[0] = "1";
		param[1] = "";
		param[2] = args[0];
		param[3] = "";
		param[4] = "";
		param[5] = "";
		param[6] = args[1];
		SearchCIMBForIserviceTest2 aasdf = new SearchCIMBForIserviceTest2();
		aasdf.startProcess(param);
	}
	
	/**
	 * Accepts any parameter; no validation happens before result is called.
	 */
	public boolean paramOK(Object param){
		return true;
	}
	
	/**
	 * The cast happens outside startProcess's try block, so a parameter that is not a String[]
	 * throws a ClassCastException to the caller instead of returning null.
	 */
	@Override
	public Object result(Object param)throws Exception{
		return startProcess ((String [])param);
	}

	/**
	 * Parameter layout: [0] mode character, [2] the caller's sales ID, used for branch control in
	 * every mode. The rest depends on the mode: for 1 they are id card, sales ID, first name, last
	 * name, policy number and temp policy number; for 5–7 they are id card, sales ID, begin date,
	 * end date, owner and branch; for 2 and 3, param[1] is the temp policy number. An unknown mode
	 * returns null.
	 */
	public Object startProcess(String[] param) {
		// Clears any window left by a previous date-range call, so only modes 5 and 6 (and
		// searchPage) turn on issue-date filtering.
		beginDates = 0;
		endDates = 0;
		
		try {
			String saleId = param[2];
			// Runs before dispatch, so even modes 2 and 3 pay for the group and branch lookups.
			// When the caller is not all-branch, vBranchControl is filled now rather than lazily.
			allBranch = isAllBranch(saleId);
			if (!allBranch) {
				setBranchControl(saleId);
			}

			if (param[0].charAt(0) == '1') {
				// Only a five-element array reaches the four-argument overload; main and any array
				// of six or more use the full one.
				if(param.length == 5) return searchPage1(param[1], param[2], param[3],
						param[4]);
				else 
					return searchPage1(param[1], param[2], param[3],
						param[4], param[5], param[6]);
			} else if (param[0].charAt(0) == '2') {
				return searchPage2(param[1]);
			} else if (param[0].charAt(0) == '3') {
				return searchPage3(param[1]);
			} else if (param[0].charAt(0) == '5') {
				return searchPage1ByApproveDate(param[1], param[2], param[3],
						param[4], param[5], param[6]);
			} else if (param[0].charAt(0) == '6') {
				return searchPage1ByDueDate(param[1], param[2], param[3],
						param[4], param[5], param[6]);
			} else if (param[0].charAt(0) == '7') {
				return searchPage1BySubmitDate(param[1], param[2], param[3], param[4], param[5], param[6]);
			}
			else {
				return null;
			}
		} catch (Exception e) {
			// Any exception, including an empty param[0] or a short array, is logged and turns
			// into null. An empty search, by contrast, returns the (possibly empty) vResult.
			System.out.println("err.. " + e.getMessage());
			return null;
		}
	}

	/**
	 * Convenience overload with no policy or temp policy number, so the search falls through to
	 * name or ID card.
	 */
	public Object searchPage1(String idCardNo, String ownerSalesID,
			String firstName, String lastName) throws Exception {
			return searchPage1(idCardNo,  ownerSalesID, firstName, lastName,"","");
	}

	/**
	 * Exactly one criterion is used, in this order: policy number, then temp policy number, then
	 * first/last name, then ID card. If all are blank, nothing is searched and vResult comes back
	 * unchanged.
	 */
	public Object searchPage1(String idCardNo, String ownerSalesID,
			String firstName, String lastName, String policyNo, String tempPolicyNo) throws Exception {
		System.out.println("searchPage1");
		System.out.println("idNo " + idCardNo.length() + " |\t = " + idCardNo);
		System.out.println("userID " + ownerSalesID.length() + " |\t = " + ownerSalesID);
		System.out.println("firstname " + firstName.length() + " |\t = " + firstName);
		System.out.println("lastname " + lastName.length() + " |\t = " + lastName);
		System.out.println("policyNo " + policyNo.length() + " |\t = " + policyNo);
		System.out.println("tempPolicyNo " + tempPolicyNo.length() + " |\t = " + tempPolicyNo);
		if(policyNo.trim().length() > 0) {
			findByPolicyNo(policyNo,ownerSalesID);
		}
		else if(tempPolicyNo.trim().length() > 0) {
			findByTempPolicyNo(tempPolicyNo,ownerSalesID);
		}
		else if (firstName.trim().length() > 0 || lastName.trim().length() > 0) {
			findByName(ownerSalesID,firstName,lastName);
		} else {
			if(idCardNo.trim().length() != 0) findByCitizenID(idCardNo,ownerSalesID);
		}
		
		// Drops marker rows only while the vector holds more than one entry, and i-- re-checks the
		// element that slides into the freed slot. With [marker, marker], the first pass removes
		// one and leaves [marker], which is kept. A search with no visible rows therefore returns
		// a single "Dont Control" row.
		for(int i = 0 ; i  < vResult.size() ; i++) {
			String[] sResult = (String[]) vResult.elementAt(i);
			if(vResult.size() > 1 && sResult[0].compareTo("Dont Control") == 0) {
				vResult.remove(i);
				i--;
			}
			else {
				 
				for(int x = 0 ; x < sResult.length ; x ++) {
					System.out.println("ssResult[" + x +"]\t = " + sResult[x]);
				}
				System.out.println("===============================================");
			}
		}


		return vResult;
	}
	/**
	 * Resolves a policy number through nbapplication, picks the owning sales ID, applies branch
	 * control, and adds one row. A bank-MRTA plan with a cert becomes a cert row; other plans are
	 * added only when their tempRpNo passes isCimbRpNo. Returns quietly when nbapplication has no
	 * record.
	 */
	private void findByPolicyNo(String policyNo,String ownerSalesID) throws Exception {
		System.out.println("find By Policy : " + policyNo + " : " + ownerSalesID);
		NbapplicationBean nbapplication = cbCenter.getNbapplicationByPolicyNo(user, policyNo);
		// 1.find in nbapplication
		Record nbappRec = null;
		String salesID = null;
		CertBean certBean = null;
		if (nbapplication != null) {
			nbappRec = NbapplicationRecord.getRecord(nbapplication);
		}
		else {
			System.out.println("Record Not Found In nbapplication@cbranch");
			return;
		}
		// PlanType.isBankMRTA on the nbapplication plan code decides whether the cert or the
		// ordmast side is used.
		boolean isMortgage = PlanType.isBankMRTA(nbapplication.getPlanCode());
		// 2.find in Ordmast
		salesID = nbapplication.getSalesID();
		// For non-MRTA plans, the ordmast sales ID overrides the one stored in nbapplication, so
		// branch control follows the issued policy's owner.
		if(!isMortgage) {
			OrdmastBean ordmast = polData.getOrdmastByPolicyNo(user, policyNo);
			if(ordmast != null) {
				salesID = ordmast.getSalesID();
			}
		}
		// On failure isBranchControl may already have pushed a "Dont Control" marker, which
		// searchPage1 later strips if real rows exist.
		if(!isBranchControl(ownerSalesID,salesID)) return;

		String[] sNameInsure = getNameInsure(nbapplication.getTempPolicyNo());

		certBean = mortData.getCertByCertNo(user,nbapplication.getPlanCode(),policyNo);

		// The isCimbRpNo call runs only for non-MRTA plans (short-circuit), and it can also push a
		// marker row when it returns false.
		if (isMortgage || isCimbRpNo(nbapplication.getTempRpNo())) {
			if(isMortgage && certBean != null) {
				// move that info to result vector.
				String[] sName = getNameMst(certBean.getNameID());
				// Cert row with loanType 2 and the placeholder due date "77777777". The cert's
				// nameID supplies the name and the reference ID in column 5.
				addToTempFileCL(CertRecord.getRecord(certBean), sName, sName[4], 2, "77777777", nbappRec,null);
			} else {
				// The nbapplication record fills both the policy slot and the application slot, so
				// addToTempFile reads policyNo, salesID, planCode and similar fields from
				// nbapplication. loanType 2 takes premiums from nbrider by temp policy number.
				addToTempFile(nbappRec, sNameInsure, sNameInsure[4], 2, "77777777", nbappRec,null);
			}
		}
	}
	/**
	 * Looks in cbranch nbapplication first. If there is no record there, it reads the cimb
	 * nbapplication and converts it to the cbranch layout through a Record, marking the case
	 * OLOnline. Nothing is added when neither store has the temp policy.
	 */
	private void findByTempPolicyNo(String tempPolicyNo,String ownerSalesID) throws Exception {
		NbapplicationBean nbapplication = cbCenter.getNbapplicationByTempPolicyNo(user,tempPolicyNo);
        boolean OLOnline = false;
		if(nbapplication == null) {
			layout.bean.cimb.NbapplicationBean nbapplicationCimb = cimbData.getNbapplicationByTempPolicyNo(user,tempPolicyNo);
			if(nbapplicationCimb == null) {
				return;
			}
			nbapplication = NbapplicationRecord.getNbapplicationBean(layout.bean.cimb.NbapplicationRecord.getRecord(nbapplicationCimb));
			OLOnline = true;
		}
		// 1.find in nbapplication
		Record nbappRec = NbapplicationRecord.getRecord(nbapplication);
		String salesID = null;
		boolean isMortgage = PlanType.isBankMRTA(nbapplication.getPlanCode());
		// 2.find in Ordmast
		salesID = nbapplication.getSalesID();
		// ordmast is consulted only for non-MRTA plans whose policy number is non-blank and fails
		// the M.itis '0' test; otherwise the nbapplication sales ID is used for branch control.
		if(!isMortgage && nbapplication.getPolicyNo().trim().length() != 0 && !M.itis(nbapplication.getPolicyNo(), '0')) {
			OrdmastBean ordmast = polData.getOrdmastByPolicyNo(user, nbapplication.getPolicyNo());
			if(ordmast != null) {
				salesID = ordmast.getSalesID();
			}
		}
		if(!isBranchControl(ownerSalesID,salesID)) return;

		String[] sNameInsure = getNameInsure(nbapplication.getTempPolicyNo());

		// Cases found only in the cimb store skip the MRTA and tempRpNo checks and always produce
		// a TL-online row. The record is copied before it is passed on.
		if(OLOnline) {
			addToTempFileForTLOnline(nbappRec.copy(),sNameInsure,sNameInsure[4]);
		} else {
			if (isMortgage || isCimbRpNo(nbapplication.getTempRpNo())) {
				CertBean certBean = mortData.getCertByCertNo(user,nbapplication.getPlanCode(),nbapplication.getPolicyNo());
				if(isMortgage && certBean != null) {
					// move that info to result vector.
					String[] sName = getNameMst(certBean.getNameID());
					addToTempFileCL(CertRecord.getRecord(certBean), sName, sName[4], 2, "77777777", nbappRec,null);
				} else {
					addToTempFile(nbappRec, sNameInsure, sNameInsure[4], 2, "77777777", nbappRec,null);
				}
			}
		}
	
	}
	/**
	 * Collects ID numbers whose last name starts with lastName and whose first name starts with
	 * firstName, from mstperson names, cbranch nbinsured and cimb nbinsured. vIDCard keeps each ID
	 * once, and each ID then goes through findByCitizenID. An empty firstName matches every first
	 * name, because startsWith("") is true.
	 */
	private void findByName(String ownerSalesID,String firstName,String lastName) throws Exception {
		Vector vIDCard = new Vector();
		
		XTempList	tIns = new SelectNameMstperson().selectStartWithLastName(lastName);

		for(boolean ins = tIns.first() ; ins ; ins = tIns.next()) {
			if(tIns.get("firstName").startsWith(firstName)){         
				// Name rows give only a personID, so the person record is read to get its
				// referenceID, which is the ID used for the citizen search.
				PersonBean person = polData.getPersonByPersonID(user,tIns.get("personID"));
				if(person != null) {
					if(!vIDCard.contains(person.getReferenceID())) {
						vIDCard.add(person.getReferenceID());
					}
				}
			}
		}
		XTempList nbInsured =  new SelectNbinsuredCbranch().selectStartWithLastName(lastName);
		for(boolean nb = nbInsured.first() ; nb ; nb = nbInsured.next()) {
			if(nbInsured.get("firstName").startsWith(firstName) && !vIDCard.contains(nbInsured.get("idNo")))
				vIDCard.add(nbInsured.get("idNo"));
		}
		XTempList nbInsuredCI =  null;
		nbInsuredCI =  new SelectNbinsuredCimb().selectByLastNameStart(lastName);
		for(boolean nbcimb = nbInsuredCI.first() ; nbcimb ; nbcimb = nbInsuredCI.next()) {
			if(nbInsuredCI.get("firstName").startsWith(firstName) && !vIDCard.contains(nbInsuredCI.get("idNo")))
				vIDCard.add(nbInsuredCI.get("idNo"));
		}
		for(int i = 0 ; i < vIDCard.size() ; i ++) {
			findByCitizenID((String)vIDCard.elementAt(i),ownerSalesID);
		}
	}
	/**
	 * Collects rows for one ID card in three passes. First come issued policies and certs from
	 * getPolicybyIDNo, then cbranch nbinsured rows, then cimb nbinsured rows. olPolicy and olTemp
	 * grow as cases are handled, so a policy or temp number already covered by an earlier pass is
	 * not searched again.
	 */
	private void findByCitizenID(String idCard,String ownerSalesID) throws Exception {
		System.out.println("find CitizenIID : " + idCard);
		ArrayList olPolicy = getPolicybyIDNo(idCard);
		String strTemp = "";
		// Slot 0 stays empty and slots 1–3 are overwritten for each cimb match. This reuse is
		// harmless because addToTempFileForTLOnline copies the names into a new row.
		String[] sNames = new String[4];
		sNames [0] = "";
		ArrayList olTemp = new ArrayList();
		for(int i = 0 ; i < olPolicy.size() ; i++ ) {
			// Find that OL Policy
			strTemp = (String) olPolicy.get(i);
			findByPolicyNo(strTemp,ownerSalesID);
		}
		// After search all Policy, search the temp policies
		// 1. Search In Cbranch
		XTempList nbInsured = new SelectNbinsuredCbranch().selectByIdNo(idCard);
		for(boolean nbIns = nbInsured.first() ; nbIns ; nbIns = nbInsured.next()) {
			// 1 . Find NBApp
			NbapplicationBean nbApp = cbCenter.getNbapplicationByTempPolicyNo(user, nbInsured.get("tempPolicyNo"));

			// Skips temp policies without a cbranch application, and those whose policy number was
			// already handled as an issued policy.
			if(nbApp == null || olPolicy.contains(nbApp.getPolicyNo())) {
				// Not Found or already searched
				continue;
			}
			// 2.1 Find in Nbapplication and Nbinsured is not issueed.
			if(M.itis(nbApp.getPolicyNo(), '0')) {
				findByTempPolicyNo(nbInsured.get("tempPolicyNo") , ownerSalesID);
				olTemp.add(nbInsured.get("tempPolicyNo"));
			}
			else {
				// 2.2 Find in Nbapplication and Nbinsured is issueed.
				olPolicy.add(nbApp.getPolicyNo());
				findByPolicyNo(nbApp.getPolicyNo() , ownerSalesID);
			}
		}

		// 2. Search In CIMB
		XTempList nbInsuredCIMB = new SelectNbinsuredCimb().selectByIdNo(idCard);
		for(boolean nb = nbInsuredCIMB.first() ; nb ; nb = nbInsuredCIMB.next()) {
			// Check in Only TempPolicyNo
			if(!olTemp.contains(nbInsuredCIMB.get("tempPolicyNo"))) {
				layout.bean.cimb.NbapplicationBean nbCIMB = cimbData.getNbapplicationByTempPolicyNo(user, nbInsuredCIMB.get("tempPolicyNo"));
				if(nbCIMB != null) {
					Record nbCIMBRec = layout.bean.cimb.NbapplicationRecord.getRecord(nbCIMB);
					// Check in OL no && Branch Control
					if(!olPolicy.contains(nbCIMB.getPolicyNo()) && isBranchControl(ownerSalesID,nbCIMB.getSalesID())) {
						sNames[1] = nbInsuredCIMB.get("preName");
						sNames[2] = nbInsuredCIMB.get("firstName");
						sNames[3] = nbInsuredCIMB.get("lastName");
						addToTempFileForTLOnline(nbCIMBRec,sNames,idCard);
					}
				}
			}
		}
	}
	/**
	 * Maps an ID card to policy numbers. The person is found by ID and its name row by personID.
	 * Non-MRTA ordmast policies on that nameID are listed, then certNo values from certs whose
	 * policyNo field passes isBankMRTA and is not already in the list. Returns an empty list when
	 * the person or the name is missing.
	 */
	private ArrayList<String> getPolicybyIDNo(String idCard) throws Exception {
		ArrayList result = new ArrayList();
		PersonBean per = polData.getPersonByIdNo(user, idCard);
		if(per != null) {
			NameBean name = polData.getNameByPersonID(user, per.getPersonID());

			if(name != null) {
				// Get Policy
				XTempList temp = new SelectOrdmastMstpolicy().selectByNameID(name.getNameID());
				for(boolean t = temp.first() ; t ; t = temp.next()) {
					if(!PlanType.isBankMRTA(temp.get("planCode")) ) {
						result.add(temp.get("policyNo"));
					} 
				}
				// Get Mortgage
				XTempList cert = new SelectCertMortgage().selectByNameID(name.getNameID());
				for(boolean c = cert.first() ; c ; c = cert.next()) {
					if(PlanType.isBankMRTA(cert.get("policyNo"))) {
						if(result.indexOf(cert.get("policyNo")) ==  -1) {
							result.add(cert.get("certNo"));
						}
					}
				}
			}
		}
		
		return result;
	}

	/**
	 * Bank-movement rows with the BankAssure.CIMB code and an issue date inside the window each
	 * give at most one row. The row comes from the cert for MRTA plans and from ordmast otherwise;
	 * cases without that record are skipped. The branch filter uses the branch argument against
	 * the distributor's parentStrID instead of isBranchControl. idCardNo, ownerSalesID and owner
	 * only fill the signature.
	 */
	public Object searchPage1ByApproveDate(String idCardNo, String ownerSalesID,
			String dateBegin, String dateEnd, String owner, String branch)
			throws Exception {
		System.out.println("ByApproveDate beginDate --> " + dateBegin + "endDate --> "
				+ dateEnd);

		String begin[] = dateBegin.split("/");
		String end[] = dateEnd.split("/");

		String[] sResult = new String[5];

		// Stored in the fields as well, so later findApproveDateSubmitDatePayBy calls on this
		// instance apply the same window.
		beginDates = Integer.parseInt(begin[1] + begin[0] + "01");
		endDates = Integer.parseInt(end[1] + end[0] + "31");

		String beginDate = beginDates + "";
		String endDate = endDates + "";

		// get bankMovement
		XTempList bMovement = new SelectBankmovementAdc().selectBetweenIssueDate(BankAssure.CIMB, beginDate, endDate);
		for(boolean bm_ZZ = bMovement.first() ; bm_ZZ ; bm_ZZ = bMovement.next()) {
			NbapplicationBean nbapp = cbCenter.getNbapplicationByTempPolicyNo(user, bMovement.get("tempPolicyNo"));
			if (nbapp != null) {
				Record nbappRec = NbapplicationRecord.getRecord(nbapp);
				ApplnYYMMBean appn = cunwCenter.getApplnYYMMByApplicationNo(user, nbapp.getYymm(), nbapp.getApplicationNo());
				if (appn != null) {
				} else {
					appn = ApplnYYMMBean.newInstance();
				}
				// check branch and OL or Mortgagc
				String salesID = nbapp.getSalesID();
				CertBean cert = null;
				OrdmastBean ordmast = null;
				Record c = null, cr = null;

				if (PlanType.isBankMRTA(nbapp.getPlanCode())) {
					cert = mortData.getCertByCertNo(user, nbapp.getPlanCode(), nbapp.getPolicyNo());
					if (cert != null) {
						c = CertRecord.getRecord(cert);
						sResult = getNameMst(cert.getNameID());
					} else {
						continue;
					}
				} else {
					ordmast = polData.getOrdmastByPolicyNo(user, nbapp.getPolicyNo());
					if (ordmast != null) {
						cr = OrdmastRecord.getRecord(ordmast);
						salesID = ordmast.getSalesID();
						sResult = getNameMst(ordmast.getNameID());
					} else {
						continue;
					}
				}
				//Check Branch
				DistributorBean usw = cunwCenter.getDistributorBySalesID(user, salesID);
				if (usw == null) {
					continue;
				}
				// A five-character branch is compared with parentStrID positions 4–8 and a
				// three-character one with positions 6–8, so "345" matches a parentStrID whose
				// characters 6–8 are "345". Any other length skips every case, so this search
				// returns nothing.
				if (branch.trim().length() == 5) {
					if (usw.getParentStrID().substring(4, 9).compareTo(branch) != 0) continue;
				} else if (branch.trim().length() == 3) {
				    if (usw.getParentStrID().substring(6, 9).compareTo(branch) != 0) continue;
				} else continue;
				// Copies the current bank-movement row into a fresh bankmovement layout record,
				// which supplies the issue and return dates so no bankmaster lookup is needed.
				Record bankMovableRec = bMovement.getRecord(BankmovementRecord.getRecord(BankmovementBean.newInstance()));
				if (PlanType.isBankMRTA(nbappRec.get("planCode"))) {
					// loanType 1 is passed, but addToTempFileCL always computes premiums from the
					// cert and its riders.
					addToTempFileCL(c, sResult, sResult[4], 1, cert.getDueDate(), nbappRec, bankMovableRec);
				} else {
					addToTempFile(cr, sResult, sResult[4], 1, ordmast.getDueDate(), nbappRec, bankMovableRec);
				}
			}
		}
		
		for(int i = 0 ; i  < vResult.size() ; i++) {
			String[] ss = (String[]) vResult.elementAt(i);
			for(int x = 0 ; x < ss.length ; x ++) {
				System.out.println("ssResult[" + x +"]\t = " + ss[x]);
			}
		}
		return vResult;
	}

	/**
	 * Reads every BankAssure.CIMB movement with an issue date up to endDate, starting from
	 * "00000000", then keeps only ordmast policies whose dueDate falls inside [beginDate,
	 * endDate]. The check is a string comparison, which works because both sides are digit strings
	 * of equal width. Only ordmast policies are returned, with branch control from ownerSalesID.
	 */
	public Object searchPage1ByDueDate(String idCardNo, String ownerSalesID,
			String dateBegin, String dateEnd, String owner, String branch)
			throws Exception {
		String[] begin = dateBegin.split("/");
		String[] end = dateEnd.split("/");

		String[] sResult = new String[4];

        beginDates = Integer.parseInt(begin[1] + begin[0] +"01");
        endDates = Integer.parseInt(end[1] + end[0] +"31");

		String beginDate = beginDates + "";
		String endDate = endDates + "";
        XTempList rsMove = null;

		// get bankMovement
        rsMove = new SelectBankmovementAdc().selectBetweenIssueDate(BankAssure.CIMB, "00000000", endDate);
		for(boolean pp = rsMove.first(); pp ; pp = rsMove.next()) {
			NbapplicationBean nbapp = cbCenter.getNbapplicationByTempPolicyNo(user,
					rsMove.get("tempPolicyNo"));
			Record ordRec = null;
			if (nbapp != null) {
				ordRec = NbapplicationRecord
						.getRecord(nbapp);
			} else {
				continue;
			}

			OrdmastBean ordmast = polData.getOrdmastByPolicyNo(user,
					ordRec.get("policyNo"));
			if (ordmast != null) {
			} else {
				continue;
			}

			Record omstRec = OrdmastRecord
					.getRecord(ordmast);
			
			// Both bounds are inclusive; a dueDate equal to beginDate or endDate is kept.
			if (omstRec.get("dueDate").compareTo(beginDate) >= 0 && omstRec.get("dueDate").compareTo(endDate) <= 0) {
				
			} else {
				continue;
			}

			String salesID = omstRec.get("salesID");
			// check branch and OL or Mortgagc
			if (isBranchControl(ownerSalesID, salesID)) {

			} else {
				continue;
			}
			sResult = getNameMst(omstRec.get("nameID"));

			Record bankMovableRec = rsMove.getRecord(BankmovementRecord.getRecord(BankmovementBean.newInstance()));

			// Records are copied because XTempList records are positioned views that change as the
			// cursor moves. loanType 1 sums rider premiums and extra premiums from mstpolicy.
			addToTempFile(omstRec.copy(), sResult, sResult[4], 1, omstRec.get("dueDate"), ordRec.copy(), bankMovableRec.copy());
		}
		return vResult;
	}
	
	/**
	 * Builds the window as local strings only, so beginDates stays zero from startProcess and
	 * findApproveDateSubmitDatePayBy applies no issue-date filter here. A first pass covers temp
	 * policies with a fax or submit date in the range; a second covers cimb applications paid in
	 * the range at the requested branch. Both passes keep only cases whose owner's branch code
	 * equals branch.
	 */
	public Object searchPage1BySubmitDate(String idCardNo, String ownerSalesID,
			String dateBegin, String dateEnd, String owner, String branch)
			throws Exception {
		String payBranch = branch;
		String[] begin = dateBegin.split("/");
		String[] end = dateEnd.split("/");
		String[] sResult = new String[4];
		String beginDate;
		String endDate;
		sResult[0]="";sResult[1]="";sResult[2]="";sResult[3]="";
		beginDate = begin[1] + begin[0] +"01";
		endDate = end[1] + end[0] +"31";
		
		System.out.println("do searchPage1BySubmitDate cimb: "+ idCardNo+" "+ ownerSalesID+" "+ beginDate+" "+ endDate+" "+ owner+" "+ branch);
	    Record nbAppRec = null;
	    String salesID = null;
	    String[] sNbIns=null;
		String[] sNames = null;
		ArrayList vCIMB = findTempByfaxAppSubmitApp(beginDate,endDate);
		for(int i = 0 ; i < vCIMB.size() ; i++) {
			String temp = (String)vCIMB.get(i);
			NbapplicationBean nbapp = cbCenter.getNbapplicationByTempPolicyNo(user,temp);
			if(nbapp == null) continue;
			nbAppRec = NbapplicationRecord.getRecord(nbapp);

			salesID = nbAppRec.get("salesID");
			OrdmastBean ordmast = polData.getOrdmastByPolicyNo(user,nbAppRec.get("policyNo"));
			if(ordmast != null) {
				salesID = ordmast.getSalesID();
			}

			// getBranchCode returns "" unless the distributor's parentStrID carries "022" at
			// positions 1–3, so cases owned elsewhere never match a non-empty branch.
			payBranch = getBranchCode(salesID);
			if (payBranch.compareTo(branch) == 0) {
			} else {
				continue;
			}
			System.out.println("*temp :" + temp + " caseOwnerBranch : " + payBranch + " branch : " + branch);

			// MRTA cases need a cert to produce a row. Other cases use the cbranch nbinsured names
			// and nbrider premiums (loanType 2).
			if (PlanType.isBankMRTA(nbAppRec.get("planCode"))) {
				// check cert@mortgage
				CertBean cert = mortData.getCertByCertNo(user, nbAppRec.get("planCode"), nbAppRec.get("policyNo"));
				if(cert != null) {
					Record certRec = CertRecord.getRecord(cert);
					String[] sName = getNameMst(certRec.get("nameID"));
					addToTempFileCL(certRec.copy(), sName, sName[4], 2, "77777777", nbAppRec.copy(), null);
				}
			} else {	
				sNbIns = getNameInsure(temp);
				addToTempFile(nbAppRec.copy(),sNbIns,sNbIns[4],2,"77777777",nbAppRec.copy(),null);
			}


		}

		XTempList nbappCB = new SelectNbapplicationCimb().selectBetweenPayDate(branch, beginDate, endDate);
		for(boolean cbz = nbappCB.first() ; cbz ; cbz = nbappCB.next()) {
			// Skips temp policies already handled in the first pass. The cimb row is keyed by the
			// "tempPolicy" field here, while getNameCimb below reads "tempPolicyNo".
			if(!vCIMB.contains(nbappCB.get("tempPolicy"))) {
				System.out.println("in Cimb : " + nbappCB.get("tempPolicy"));
				// Check Branch
				if(getBranchCode(nbappCB.get("salesID")).compareTo(branch) == 0) {
				} else continue;
				
				boolean isLifePLan = PlanType.isBankMRTA(nbappCB.get("planCode"));
				Record nbappRecCIMB = nbappCB.getRecord(layout.bean.cimb.NbapplicationRecord.getRecord(layout.bean.cimb.NbapplicationBean.newInstance()));
				// Only non-MRTA cimb applications are listed. An issued policy found in ordmast
				// becomes a loanType 1 row with ordmast names; an unissued one becomes a TL-online
				// row, provided cimb nbinsured has the insured.
				if(!isLifePLan) {
					// check OrdMast
					String policyNo = nbappCB.get("policyNo");
					String[] sResCIM = null;
					if (!M.itis(policyNo, '0') && nbappCB.get("policyNo").trim().length() != 0) {
						OrdmastBean ordmast = polData.getOrdmastByPolicyNo(user, nbappCB.get("policyNo"));
						if(ordmast != null) {
							Record orRecTemp = OrdmastRecord.getRecord(ordmast);
							sNames = getNameMst(orRecTemp.get("nameID"));
							if(sNames != null) addToTempFile(orRecTemp.copy(),sNames,sNames[4],1,orRecTemp.get("dueDate"),nbappRecCIMB.copy(),null);
						}
					} else {
						sResCIM = getNameCimb(nbappRecCIMB.get("tempPolicyNo"));
						if(sResCIM != null) addToTempFileForTLOnline(nbappRecCIMB.copy(),sResCIM,sResCIM[4]);
					}
				}
			}
		}

		for(int i = 0 ; i  < vResult.size() ; i++) {
			String[] ss = (String[]) vResult.elementAt(i);
			for(int x = 0 ; x < ss.length ; x ++) {
				System.out.println("ssResult[" + x +"]\t = " + ss[x]);
			}
		}
		System.out.println("vResult.size: "+vResult.size());

		return vResult;
	}
	/**
	 * Merges temp policy numbers with a fax-app date in the range and those with a submit-app date
	 * in the range, in that order. indexOf keeps each number once. The local list shadows the
	 * vResult field.
	 */
	private ArrayList<String> findTempByfaxAppSubmitApp(String beginDate,String endDate) throws Exception {
		System.out.println("findTempByfaxAppSubmitApp " + beginDate + " - " + endDate);

		ArrayList vResult = new ArrayList();
		XTempList disMove = new SelectBankmovementAdc().selectBetweenFaxApp(BankAssure.CIMB, beginDate, endDate);
		for(boolean mmmDis = disMove.first() ; mmmDis ; mmmDis = disMove.next()) {
			vResult.add(disMove.get("tempPolicyNo"));
		}
		disMove = new SelectBankmovementAdc().selectBetweenSubmitApp(BankAssure.CIMB, beginDate, endDate);
		for(boolean submit = disMove.first() ; submit ; submit = disMove.next()) {
			if(vResult.indexOf(disMove.get("tempPolicyNo")) == -1) {
				vResult.add(disMove.get("tempPolicyNo"));
			}
		}
		return vResult;
	}
	/**
	 * Builds one 22-column row for a case. ordMast may be an ordmast record or an nbapplication
	 * record; nbappRec supplies yymm, applicationNo and tempPolicyNo. Nothing is added when no
	 * bank reference is found, when the issue date falls outside the window, when applnyymm has no
	 * record, or when the owner's distributor belongs to another bank code.
	 */
	private void addToTempFile(Record ordMast,String[] sResCIM,String personID,int loanType,String dueDate,Record nbappRec, Record bankmovableRec) throws Exception {
		System.out.println(">> addToTempFile ");
		String[] sResBankmast;
		ApplnYYMMBean applnYYMM = null;
		DeliveryBean delivery = null;
		DistributorBean userDis = null;
		AppYYYYMMBean appYYYYMMByAppNo = null;
		boolean isLifePlan;
		String status = "0";
		// 1 search issueDate returnDate from bankmovement, bankmast or the temp policy
		if(bankmovableRec != null) {
			sResBankmast = new String[5];
			sResBankmast[4] = "";
			sResBankmast[3] = "";
			sResBankmast[0] = "";
			// issueDate
			sResBankmast[0] = nbappRec.get("tempPolicyNo");
			sResBankmast[1] = bankmovableRec.get("issueDate");
			sResBankmast[2] = bankmovableRec.get("returnDate");
		} else {
			if(M.itis(ordMast.get("policyNo"),'0') || ordMast.get("policyNo").trim().length() == 0) {
				sResBankmast = findApproveDateSubmitDatePayBy(nbappRec.get("tempPolicyNo"));
			} else {
				sResBankmast = findApproveDateSubmitDatePayBy(ordMast.get("policyNo"),ordMast.get("planCode"));
				if(sResBankmast == null || sResBankmast[0].trim().length() == 0) sResBankmast = findApproveDateSubmitDatePayBy(nbappRec.get("tempPolicyNo"));
			}
		}

		// A null result means the issue date fell outside beginDates/endDates; an empty slot 0
		// means no bankmaster reference was found.
		if(sResBankmast == null || sResBankmast[0].trim().length() == 0) return;

		applnYYMM = cunwCenter.getApplnYYMMByApplicationNo(user,nbappRec.get("yymm"),nbappRec.get("applicationNo"));
		if(applnYYMM == null) {
			System.out.println("Record Not Found In applnyymm@cunderwrite");
			return;
		}
		status = applnYYMM.getStatus();
		// Status "N" is replaced by a fixed Thai text once the issue date fails the M.itis '0'
		// test, and "M" by another. Other codes pass through unchanged and may be mapped later by
		// UNW.appStatus when printed.
		if(status.compareTo("N") == 0) {
			if(!M.itis(sResBankmast[1],'0')) {
				status = M.stou("อนุมัติรอใบคำขอตัวจริง");
			}
		}
		if(status.compareTo("M") == 0) {
			status = M.stou("อนุมัติ");
		}
		// 2 find Delivery
		delivery = adcCenter.getDeliveryByApplicationNo(user,nbappRec.get("yymm"),nbappRec.get("applicationNo"));
		if(delivery == null) {
			delivery = DeliveryBean.newInstance();
		}

		OrdmastBean ordmast = polData.getOrdmastByPolicyNo(user,ordMast.get("policyNo")); 
		if(ordmast == null) {
			ordmast = OrdmastBean.newInstance();
		}
		// appyyyymm keys differ from nbapplication's: yymm gets a "25" prefix and applicationNo a
		// "000" prefix, so yymm "1234" becomes "251234" and "56789" becomes "00056789". A missing
		// record leaves column 2 built from an empty bean.
		appYYYYMMByAppNo = mortData.getAppYYYYMMByAppNo(user,"25"+nbappRec.get("yymm"), nbappRec.get("planCode"),"000"+nbappRec.get("applicationNo"));
		if(appYYYYMMByAppNo == null) {
			appYYYYMMByAppNo = AppYYYYMMBean.newInstance();
		}
		
		userDis = cunwCenter.getDistributorBySalesID(user,ordMast.get("salesID"));
		
		// parentStrID positions 1–3 hold the bank code. A distributor under another code
		// suppresses the row; a missing distributor keeps it, using blank distributor fields.
		if(userDis != null) {
			if(BankAssure.CIMB.compareTo(userDis.getParentStrID().substring(1, 4)) == 0) {
			} else { // not a CIMB branch
				return;
			}
		} else {
			userDis = DistributorBean.newInstance();
		}
		
		isLifePlan = PlanType.isBankMRTA(ordMast.get("planCode"));
		// set to Result Vector
		System.out.println("Insert sResult");
		// Columns: 0 bank reference or temp number, 1 plan name, 2 promise numbers, 3 branch name,
		// 4 policy number, 5 person ID, 6 status, 7–8 first and last name, 9–10 premium and extra
		// premium, 11 issue date, 12 delivery receive date, 13 due date, 14 employee or sales ID,
		// 15–16 distributor name, 17 effective date, 18 pay date, 19 application number, 20 date
		// from slot 3, 21 fixed label.
		String[] sTemp = new String[22];
		sTemp[0] = sResBankmast[0];
		if(isLifePlan) sTemp[1] = PlanConfig.chTHPlanName(BankAssure.CIMB,ordMast.get("planCode"),BankAssure.TLBRANCH_CIMB_TLP);
		else sTemp[1] = PlanConfig.chTHPlanName(BankAssure.CIMB,ordMast.get("planCode"), BankAssure.TLBRANCH_CIMB);
		String tempBranch = "";

		tempBranch = userDis.getSalesID();
		System.out.println("Branch : "+tempBranch);
		sTemp[2] = appYYYYMMByAppNo.getPrmiseNo() + appYYYYMMByAppNo.getPrmiseNo2();
		sTemp[3] = getBranchName(tempBranch);
		sTemp[4] = ordMast.get("policyNo");
		sTemp[5] = personID;
		sTemp[6] = status;
		sTemp[7] = sResCIM[2];
		sTemp[8] = sResCIM[3];
		// loanType 1 adds the summed mstpolicy rider premiums to lifePremium and takes extras from
		// the extrapremium table. loanType 2 reads nbrider by temp policy number. Any other value
		// leaves columns 9 and 10 null.
		if(loanType == 1) {
			String sTemp1 = findRiderPremium(ordMast.get("policyNo"));
			sTemp[9] = M.addnum(ordMast.get("lifePremium"),sTemp1);
			sTemp1 = findExtraPremium(ordMast.get("policyNo"));
			sTemp[10] = sTemp1;
		} else if(loanType == 2) {
			String[] sPremium = findPremium(ordMast.get("tempPolicyNo"));
			sTemp[9] = sPremium[0];
			sTemp[10] = sPremium[1];
		}
		sTemp[11] = sResBankmast[1];
		sTemp[12] = delivery.getReceiveDate();
		// A policy whose policyStatus1 is "F" shows "00000000" instead of its due date; a missing
		// ordmast gives the blank bean's values.
		sTemp[13] = ordmast.getPolicyStatus1().equals("F")?"00000000": ordmast.getDueDate();

		// The first two characters of the employee ID are dropped, so "AB123" shows as "123". A
		// blank employee ID falls back to the record's sales ID.
		sTemp[14] = userDis.getEmployeeID().trim().length() == 0 ? 
				ordMast.get("salesID") : userDis.getEmployeeID().substring(2);
		sTemp[15] = userDis.getFirstName();
		sTemp[16] = userDis.getLastName();
		sTemp[17] = ordMast.get("effectiveDate");
		sTemp[18] = ordMast.get("payDate");
		sTemp[19] = nbappRec.get("applicationNo");
		sTemp[20] = sResBankmast[3].trim().length() == 0 ? "00000000" : sResBankmast[3];
		sTemp[21] = M.stou("สาขา");
		System.out.println("addToTempFile ok");
		vResult.add(sTemp);
	}
	/**
	 * Cert counterpart of addToTempFile. The status comes from statusCL, premiums from the cert
	 * plus its cert riders, and the due date from statDate1. Branch, distributor and application
	 * data are taken from nbappRec rather than the cert. After each row is added, the whole
	 * vResult is printed to standard output as JSON-like text.
	 */
	private void addToTempFileCL(Record cert,String[] sResCIM,String personID 
			,int loanType,String dueDate,Record nbappRec, Record bankMovable) throws Exception {
		System.out.println(">> do addToTempFileCL"
				+" policyNo = "+nbappRec.get("policyNo") 
				+" planCode = "+nbappRec.get("planCode") +" dueDate = "+dueDate);
		String[] sResBankmast;
		DeliveryBean delivery = null;
		String status = "0";
		AppYYYYMMBean appYYYYMMByAppNo = null;
		DistributorBean userDis = null;
		// 1 search issueDate returnDate from bankmovement, bankmast or the temp policy
		if(bankMovable != null) {
			sResBankmast = new String[5];
			sResBankmast[4] = "";
			sResBankmast[3] = "";
			sResBankmast[0] = "";
			// issueDate
			sResBankmast[0] = nbappRec.get("tempPolicyNo");
			sResBankmast[1] = bankMovable.get("issueDate");
			sResBankmast[2] = bankMovable.get("returnDate");
		} else {
			// The cert branch tries bankmaster with certNo and the cert's policyNo field as the
			// plan code, and falls back to the temp policy number when that finds no reference.
			if (M.itis(cert.get("certNo"), '0') || cert.get("certNo").trim().length() == 0) {
				sResBankmast = findApproveDateSubmitDatePayBy(nbappRec.get("tempPolicyNo"));
			} else {
				sResBankmast = findApproveDateSubmitDatePayBy(cert.get("certNo"),cert.get("policyNo"));
				if(sResBankmast == null || sResBankmast[0].trim().length() == 0) sResBankmast = findApproveDateSubmitDatePayBy(nbappRec.get("tempPolicyNo"));
			}

		}
		if(sResBankmast == null || sResBankmast[0].trim().length() == 0) return;
		
		status = statusCL(cert.get("statCer"));

		// find the CIMB Delivery
		delivery = adcCenter.getDeliveryByApplicationNo(user,nbappRec.get("yymm"),nbappRec.get("applicationNo"));
		if(delivery == null) {
			delivery = DeliveryBean.newInstance();
		}

		appYYYYMMByAppNo = mortData.getAppYYYYMMByAppNo(user,"25"+nbappRec.get("yymm"),nbappRec.get("planCode"),"000"+nbappRec.get("applicationNo"));
		if(appYYYYMMByAppNo == null) {
			appYYYYMMByAppNo = AppYYYYMMBean.newInstance();
		}

		// find the Distributor
		userDis = cunwCenter.getDistributorBySalesID(user,nbappRec.get("salesID"));
		if(userDis != null) {
			if(BankAssure.CIMB.compareTo(userDis.getParentStrID().substring(1, 4)) == 0) {
				// CIMB
			} else { // not a CIMB branch
				return;
			}
		} else {
			userDis= DistributorBean.newInstance();
		}
		// Read again from the movement table because column 18 shows its receive date, even when
		// bankMovable was passed in.
		BankmovementBean bankMovableRec = adcCenter.getBankmovementByTempPolicyNo(user,BankAssure.CIMB,nbappRec.get("tempPolicyNo"));
		if(bankMovableRec == null) {
			bankMovableRec = BankmovementBean.newInstance();
		}
		String[] sTemp = new String[22];
		sTemp[0] = sResBankmast[0];
		sTemp[1] = PlanConfig.chTHPlanName(BankAssure.CIMB,cert.get("policyNo"),BankAssure.TLBRANCH_CIMB_TLP);
		sTemp[2] = appYYYYMMByAppNo.getPrmiseNo() + appYYYYMMByAppNo.getPrmiseNo2();
		System.out.println("Branch : "+userDis.getSalesID());
		sTemp[3] = getBranchName(userDis.getSalesID());
		sTemp[4] = cert.get("certNo");
		// A missing reference ID, which happens when getNameMst found no name or person, is shown
		// as thirteen zeros.
		sTemp[5] = personID == null || personID.trim().length() == 0 ? "0000000000000" : personID;

		sTemp[6] = status;
		sTemp[7] = sResCIM[2];
		sTemp[8] = sResCIM[3];
		String[] sPremium = findPremiumCL(cert.get("policyNo"), cert.get("certNo"));
		// The rider sum from findPremiumCL is combined with the cert's own lifePremium, and rider
		// extras with the cert's extraPremium, both through M.addnum.
		sTemp[9] = M.addnum(sPremium[0], cert.get("lifePremium"));
		sTemp[10] = M.addnum(sPremium[1], cert.get("extraPremium"));
		sTemp[11] = sResBankmast[1];
		sTemp[12] = delivery.getReceiveDate();
		sTemp[13] = cert.get("statDate1").trim().length() == 0 ? "00000000" : cert.get("statDate1");
		sTemp[14] = userDis.getEmployeeID().trim().length() == 0 ? 
				nbappRec.get("salesID") : userDis.getEmployeeID().substring(2);
		sTemp[15] = userDis.getFirstName();
		sTemp[16] = userDis.getLastName();
		sTemp[17] = cert.get("effectiveDate");
		sTemp[18] = bankMovableRec.getReceiveDate();
		sTemp[19] = nbappRec.get("applicationNo");
		sTemp[20] = sResBankmast[3].trim().length() == 0 ? "00000000" : sResBankmast[3];
		sTemp[21] = M.stou("สาขา");
		System.out.println("addToTempFile ok");
		vResult.add(sTemp);
		
		// print the result list as JSON
		if(vResult !=null && vResult.size() > 0) {
			String[] sa = (String[])vResult.get(0);
			if(sa[0].compareTo("Dont Control") == 0) {
				System.out.println("XXX");
			}
			else {
				System.out.println("{ \"items\": [");
				for(int i = 0 ; i < vResult.size();  i++)	{
					String[] ss = (String[]) vResult.get(i);

					for(int x = 0 ; x < ss.length ; x ++) {			
							String ssValue = ss[x];
							if(x == 0) {System.out.println("{ \"insure\": [");}
							if(x != (ss.length -1)) {
								// Column 6 is replaced by UNW.appStatus output when that is
								// non-blank. Columns 9 and 10 are formatted with "###,##0.00", so
								// 1234.5 prints as "1,234.50". Columns 11, 12, 13, 17 and 18 go
								// through DateInfo.formatDate(1, …). A failure leaves the raw
								// value.
								if(x == 6) {
									try{
										String status2 =UNW.appStatus(ssValue) ;
										if(null != status2 && !status2.trim().equals("")){
											ssValue = status2;
										}
									}catch(Exception ex){}
								}
								if(x == 9 || x == 10)
								{
									try{
										double dv = Double.parseDouble(ssValue);
									DecimalFormat dt = new DecimalFormat();				  			
						  			dt.applyPattern("###,##0.00");				  			
						  			ssValue = dt.format(dv);
									}catch(Exception ex){}
								}
								if(x == 11 || x == 12 || x == 13 || x == 17 || x == 18)
								{
									try{
										ssValue = DateInfo.formatDate(1,ssValue);
									}catch(Exception ex){
									}
								}
								System.out.println("{\"data\":\"" + ssValue + "\"},");	
							}
							else { 
								System.out.println("{\"data\":\"" + ssValue + "\"},");
								System.out.println("{\"data\":\"1"  + "\"}");
							}
							if(x == (ss.length -1) && i == (vResult.size() -1)){
								System.out.println("]}"); 
							}
							if(x == (ss.length -1) && i < (vResult.size() -1)){
								System.out.println("]},"); 
							}
					}
				} 
				System.out.println("]}");
			}
		} else {
			System.out.println("");
		}
	}

	/** Mortgage **/
	private String statusCL(String code) {
		String status = "";
		if (code.compareTo("I") == 0) {
			status =   "มีผลบังคับ";
		} else if (code.compareTo("D") == 0) {
			status =   "มรณกรรม";
		} else if (code.compareTo("T") == 0) {
			status =   "ทุพพลภาพ";
			} else if (code.compareTo("V") == 0) {
			status =   "บอกล้างสัญญา";
		} else if (code.compareTo("M") == 0) {
			status =   "ครบกำหนดสัญญา";
		} else if (code.compareTo("S") == 0) {
			status =   "เวนคืน";
		} else if (code.compareTo("C") == 0) {
			status =   "ยกเลิก";
		} else if (code.compareTo("X") == 0) {
			status =   "บอกล้างสัญญา (UW)";
		} else if (code.compareTo("L") == 0) {
			status =   "ขาดผลบังคับ";
		} else if (code.compareTo("N") == 0) {
			status =   "ไม่มีการจ่ายใดๆ ทั้งสิ้น";
		}
		else if(code.compareTo("W")== 0) status ="บอกเลิกสัญญา";
		return status;
	}

	/**
	 * Builds a row straight from an nbapplication record for cases not yet in bankmovement or
	 * ordmast. Dates and extra premium are zero placeholders, the premium is totalPremium, and
	 * column 6 depends on the application status and pay date. Unlike the other builders, there is
	 * no date-window, bank-code or applnyymm check.
	 */
	private void addToTempFileForTLOnline(Record nbappRec,String[] sNames,String temp) throws Exception {
		System.out.println(">> do addToTempFileForTLOnline");
		DistributorBean userDis = null;

		// Unlike addToTempFile, applicationNo is passed without the "000" prefix.
		AppYYYYMMBean appYYYYMMByAppNo = mortData.getAppYYYYMMByAppNo(user,"25"+nbappRec.get("yymm"),nbappRec.get("planCode"),nbappRec.get("applicationNo"));
		if(appYYYYMMByAppNo == null) {
			appYYYYMMByAppNo = AppYYYYMMBean.newInstance();
		}

		String[] sTemp = new String[22];

		sTemp[0] = nbappRec.get("tempPolicyNo");
		sTemp[1] =  BankAssure.chTHPlanName(BankAssure.CIMB,nbappRec.get("planCode"));
		sTemp[2] =  appYYYYMMByAppNo.getPrmiseNo() + appYYYYMMByAppNo.getPrmiseNo2();
		sTemp[3] =  getBranchName(nbappRec.get("salesID"));
		sTemp[4] =  nbappRec.get("policyNo");
		sTemp[5] =  temp;
		sTemp[7] = sNames[2];
		sTemp[8] = sNames[3];
		
		sTemp[9] = nbappRec.get("totalPremium");
		sTemp[10] = "0";
		sTemp[11] = "00000000";
		sTemp[12] = "00000000";
		sTemp[13] = "00000000";
		sTemp[14] = nbappRec.get("salesID");
		
		userDis = cunwCenter.getDistributorBySalesID(user,nbappRec.get("salesID")); 
		if(userDis != null) {
			// The length check keeps substring(2) from failing on a one-character employee ID. A
			// missing distributor blanks columns 14–16, overriding the sales ID set above.
			sTemp[14] = userDis.getEmployeeID().trim().length() == 0 || userDis.getEmployeeID().length() < 2 ?
					nbappRec.get("salesID") : userDis.getEmployeeID().substring(2);
			sTemp[15] = userDis.getFirstName();
			sTemp[16] = userDis.getLastName();
		} else {
			sTemp[14] = "";
			sTemp[15] = "";
			sTemp[16] = "";
		}
		sTemp[17] = nbappRec.get("effectiveDate");
		sTemp[18] = nbappRec.get("payDate");
		sTemp[19] = "00000000";
		sTemp[20] = "00000000";
		sTemp[21] = M.stou("สาขา");

		// Column 6 is filled last. Application status "N" or "F" gives the first text; otherwise a
		// blank pay date, or one passing the M.itis '0' test, gives the second; otherwise the
		// third.
		if(nbappRec.get("applicationStatus").compareTo("N") == 0 
				|| nbappRec.get("applicationStatus").compareTo("F") == 0) {
			sTemp[6] = M.stou("ยังไม่ดำเนินการขั้นตอนที่ 2");	
		} else if(nbappRec.get("payDate").trim().length() == 0
				|| M.itis(nbappRec.get("payDate"),'0')) {
			sTemp[6] = M.stou("ยังไม่ดำเนินการขั้นตอนที่ 3");
		} else {
			sTemp[6] = M.stou("submit รอเอกสารฉบับจริง");
		}

		vResult.add(sTemp);
	}
	
	/**
	 * Appends a flat detail list for one temp policy to vResult: 33 strings in a fixed order that
	 * callers read by position. Sources are nbapplication, ordmast when the policy is issued, the
	 * cert for mortgage cases, nbinsured, applnyymm, bankmovement, delivery, addresses, phones,
	 * paycmast and the via tables. Returns vResult untouched when the temp policy has no cbranch
	 * application.
	 */
	public Object searchPage2(String testPolicy) throws Exception {
		
		boolean isLifePlan = false;
		String name_id = "";
		
		boolean isMasterOL = false;
		boolean isMortgage = false;
		
		// Find Nbapplication
		Record nbAppRec = null;
		NbapplicationBean nbapp = cbCenter.getNbapplicationByTempPolicyNo(user, testPolicy);
		if (nbapp != null) {
			nbAppRec = NbapplicationRecord.getRecord(nbapp);
		} else {
			return vResult;
		}
		String policyNo = nbAppRec.get("policyNo");
		Record ordmastRec = null;
		OrdmastBean ordmast = polData.getOrdmastByPolicyNo(user,policyNo);
		
		Record mortgage = null;
		CertBean certBean = mortData.getCertByCertNo(user,nbAppRec.get("planCode"),policyNo);
		isMasterOL = (ordmast != null);
		isMortgage = (certBean!=null);
		
		System.out.println("isMaster = " + isMasterOL);
		System.out.println("isCert = " + isMortgage);

		// Not an else-if: when both an ordmast and a cert exist, the cert's nameID wins.
		if (isMasterOL) {
			ordmastRec = OrdmastRecord.getRecord(ordmast);
			name_id = ordmastRec.get("nameID");
		} if(isMortgage) {
			mortgage = CertRecord.getRecord(certBean);
			name_id = mortgage.get("nameID");
		}
		
		// From NbinsuredBean@CBranch
		Record nbIns = null;
		NbinsuredBean nbInsBean = cbCenter.getNbinsuredByTempPolicyNo(user,testPolicy);
		if (nbInsBean == null) {
			nbInsBean = NbinsuredBean.newInstance();
		}
		nbIns = (NbinsuredRecord.getRecord(nbInsBean));

		ApplnYYMMBean applnBean = cunwCenter.getApplnYYMMByApplicationNo(user,
				nbAppRec.get("yymm"), nbAppRec.get("applicationNo"));
		if (applnBean == null) {
			applnBean = ApplnYYMMBean.newInstance();
		}
		Record applnRec = (ApplnYYMMRecord.getRecord(applnBean));
		BankmovementBean movBean = adcCenter.getBankmovementByTempPolicyNo(user,BankAssure.CIMB, testPolicy);
		if(movBean == null) {
			movBean = BankmovementBean.newInstance();
		}
		Record moveRecord = (BankmovementRecord.getRecord(movBean));
		// DeliverBean@Underwrite
		DeliveryBean deliverBean = adcCenter.getDeliveryByApplicationNo(user,
				nbAppRec.get("yymm"), nbAppRec.get("applicationNo"));

		if (deliverBean == null) {
			deliverBean = DeliveryBean.newInstance();
		}
		Record deliverRecord = (DeliveryRecord.getRecord(deliverBean));
		// insured address of the temp policy
		NbaddressBean addressBean = cbCenter.getNbaddressBySequence(user, testPolicy, "I", "1");
		if (addressBean == null) {
			addressBean = NbaddressBean.newInstance();
		}
		Record addressRec = (NbaddressRecord.getRecord(addressBean));
		
		//============================
		//Add to vector ResultSet 
		//============================
		vResult.add(nbAppRec.get("policyNo"));
		if(isMasterOL) {
			vResult.add(ordmastRec.get("planCode"));
		} else {
			vResult.add(nbAppRec.get("planCode"));
		}
		vResult.add(moveRecord.get("signDate"));
		vResult.add(deliverRecord.get("receiveDate"));
		if(isMasterOL) {
			vResult.add(ordmastRec.get("effectiveDate"));
			// cal last premium
			String[] sTemp = { ordmastRec.get("policyNo") , Insure.nextPayPeriod(ordmastRec.get("payPeriod"), ordmastRec.get("mode")),"O"};
			// Asks the premium unit for the policy's next pay period, derived from payPeriod and
			// mode by Insure.nextPayPeriod.
			String premium =  (String)((Vector)premiumClass.result(sTemp)).elementAt(9);
			vResult.add(premium);
		} else {
			vResult.add(nbAppRec.get("effectiveDate"));
			vResult.add(nbAppRec.get("totalPremium"));
		}
		// faxApp is used when it is non-blank and fails the M.itis '0' test; otherwise submitApp
		// fills the slot.
		if(!M.itis(moveRecord.get("faxApp"), '0') && moveRecord.get("faxApp").trim().length() != 0) {
			vResult.add(moveRecord.get("faxApp"));
		} else {
			vResult.add(moveRecord.get("submitApp"));
		}
		
		isLifePlan = PlanType.isBankMRTA(nbAppRec.get("planCode"));

		TLPlan plan = PlanSpec.getPlan(nbAppRec.get("planCode")); 
		String temp = "00000000";
		// The pay date starts as "00000000", takes nbapplication's payDate when that compares
		// greater, and is overridden unconditionally by ordmast's payDate for issued policies. The
		// contact address of an issued policy also replaces the nbaddress used later.
		if(nbAppRec.get("payDate").compareTo(temp) > 0) {
			temp = nbAppRec.get("payDate");
		} 
		if(isMasterOL) {
			temp = ordmastRec.get("payDate");
			plan = PlanSpec.getPlan(ordmastRec.get("planCode"));
			AddressBean add = polData.getAddressByAddressID(user,ordmastRec.get("contactAddressID"));
			if(add != null)
			{
				Record addRec = (AddressRecord.getRecord(add));
				addressRec = addRec.copy();
			}
		}
		vResult.add(temp);
		
		// Mortgage cases show the Thai cert status from statusCL; others show the raw applnyymm
		// status code.
		if(isMortgage)vResult.add(statusCL(mortgage.get("statCer")));
		else vResult.add(applnRec.get("status"));
		vResult.add(plan.pPayYear());
		vResult.add(applnRec.get("insureYear"));
		// Combines the first four characters of effectiveDate with insureYear through M.addnum and
		// appends the remaining characters of effectiveDate.
		vResult.add(M.addnum(nbAppRec.get("effectiveDate").substring(0,4), applnRec.get("insureYear")) + nbAppRec.get("effectiveDate").substring(4));
		Record nm = null;
		boolean isEmptyName = false;
		NameBean nameTemp = polData.getNameByNameID(user,name_id);
		if (nameTemp == null) {
			isEmptyName = true;
			nameTemp = NameBean.newInstance();
		}
		boolean isEmptyPerson = false;
		PersonBean prsonTemp = polData.getPersonByPersonID(user,nameTemp.getPersonID());
		if (prsonTemp == null) {
			isEmptyPerson = true;
			prsonTemp = PersonBean.newInstance();
		}
		// Name, sex, birth date, card type and ID come from nbinsured when the policy is neither
		// in ordmast nor in cert, or when the name (and, for the later fields, the person) record
		// is missing; otherwise from the mstperson name and person rows.
		if ((!isMasterOL && !isMortgage) || isEmptyName) {
			// get from nbIns
			vResult.add(getPreName(nbIns.get("preName")));
			vResult.add(nbIns.get("firstName"));
			vResult.add(nbIns.get("lastName"));
		} else {
			// Find In Name
			nm = NameRecord.getRecord(nameTemp);
			vResult.add(getPreName(nm.get("preName")));
			vResult.add(nm.get("firstName"));
			vResult.add(nm.get("lastName"));
		}

		// first other last name of the application
		String middleName = "";
		// The first application name row whose last name differs from the insured's fills this
		// slot; an empty string is added if none differs.
		XTempList name = new SelectNameYYMMCunderwrite().selectByApplicationNo(nbAppRec.get("yymm"), nbAppRec.get("applicationNo"));
		for(boolean nam = name.first() ; nam ; nam = name.next()) {
			if(name.get("lastName").compareTo(nbIns.get("lastName")) != 0) {
				middleName = name.get("lastName");
				break;
			}
		}
		vResult.add(middleName);

        if ((!isMasterOL && !isMortgage) || isEmptyName || isEmptyPerson) {
            vResult.add(nbIns.get("sex"));
            vResult.add(nbIns.get("birthDate"));
            // The first two characters of DateInfo.calyymmdd between the birth date and today give
            // the age in the list.
            vResult.add(DateInfo.calyymmdd(nbIns.get("birthDate"), DateInfo.sysDate()).substring(0, 2));
        } else {
			Record prsonTempRec = (PersonRecord.getRecord(prsonTemp));
            vResult.add(prsonTempRec.get("sex"));
            vResult.add(prsonTempRec.get("birthDate"));
            vResult.add(DateInfo.calyymmdd(prsonTempRec.get("birthDate"), DateInfo.sysDate()).substring(0, 2));

        }
		
		
		// Two empty placeholders keep the positions of the fields that follow.
		vResult.add("");
		vResult.add("");

        if ((!isMasterOL && !isMortgage) || isEmptyName || isEmptyPerson) {
            vResult.add(StatusInfo.cardStatus(nbAppRec.get("cardType")));
            vResult.add(nbIns.get("idNo"));
        } else {
			Record prsonTempRec = PersonRecord.getRecord(prsonTemp);
            vResult.add(StatusInfo.cardStatus(prsonTempRec.get("referenceType")));
            vResult.add(prsonTempRec.get("referenceID"));
        }
		
		//======================
		//===Address
		String [] sAddress = AddressFnc.format2LineAddress(addressRec.get("address"), addressRec.get("tumbon"), addressRec.get("zipCode"));
		vResult.add(sAddress[0]);
		vResult.add(sAddress[1]);

		XTempList ri = new SelectNbtelephoneCbranch().selectBySequence(testPolicy,"I","1");
		String telephone = "";
		String mobilephone = "";
		// Collects every nbtelephone row for the insured's first sequence. Mobile numbers and line
		// numbers accumulate separately, each followed by two spaces, and a line number gets its
		// extension after a fixed Thai word.
		for(boolean rRi = ri.first() ; rRi ; rRi = ri.next()) {
			if(ri.get("phoneType").compareTo("M") == 0) {
				mobilephone = mobilephone + ri.get("phoneNo") + "  ";
			}
			else if(ri.get("phoneType").compareTo("T") == 0) {
				String temptel = "";
				temptel = temptel + ri.get("phoneNo");
				
				if(ri.get("extension").trim().length() != 0) {
					temptel = temptel + M.stou(" ต่อ ") + ri.get("extension");
				}
				telephone = telephone + temptel + "  ";
			}
		}
		DetcertBean detCert = null;
		// A non-blank cert telephone replaces the collected numbers: it goes into the mobile slot
		// and the line slot is cleared.
		if(isMortgage) {
			detCert = mortData.getDetcertByCertNo(user,nbAppRec.get("planCode"),nbAppRec.get("policyNo"));
			if(detCert != null && detCert.getTelephoneNo().trim().length() > 0) {
				telephone = "";
				mobilephone = detCert.getTelephoneNo().trim();
			}
		}
		
		if(isMasterOL) {
			AddressBean add = polData.getAddressByAddressID(user,ordmastRec.get("contactAddressID")); 
			if(add != null)
			{
				telephone = "";
				mobilephone = "";
				// only the last phone of each type is kept
				XTempList tel= new SelectTelephoneMstperson().selectByAddressID(ordmastRec.get("contactAddressID"));
				for(boolean l = tel.first() ; l ; l= tel.next()) {
					if(tel.get("phoneType").compareTo("M") == 0) {
						mobilephone = "" + tel.get("phoneNo") + "  ";
					}
					else if(tel.get("phoneType").compareTo("T") == 0) {
						String temptel = "";
						temptel = temptel + tel.get("phoneNo");
						
						if(tel.get("extension").trim().length() != 0) {
							temptel = temptel + M.stou(" ต่อ ") + tel.get("extension");
						}
						telephone = temptel + "  ";
					}
				}
			}
		}
		vResult.add(telephone);
		vResult.add(mobilephone);
		
		XTempList payCMasts = polData.selectPaycmastTTTByPolicyNo("ord", nbAppRec.get("policyNo"));
		// Uses only the last paycmast row for the policy. With no rows, four defaults ("", "",
		// "0.00", "") keep the list length unchanged.
		if(payCMasts.last()) {
			vResult.add(payCMasts.get("payDate"));
			vResult.add(getPayFlagDetail(payCMasts.get("payFlag")));
			vResult.add(payCMasts.get("amount"));
			String bankAcc = "";
			// For pay flag "6" the bank account comes from the last "perm" bttransfer row, or from
			// the last "spec" row when that account is blank.
			if(payCMasts.get("payFlag").compareTo("6") == 0)
			{
				XTempList bTransR = posData.selectBttransferTTTT("perm", "0", nbAppRec.get("policyNo"));
			    if (bTransR.last()) {

			    	bankAcc = bTransR.get("bankAccount").trim();
			    }
			    if((bankAcc.length() == 0)) {
			    	bTransR = posData.selectBttransferTTTT("spec", "0", nbAppRec.get("policyNo"));
				    if (bTransR.last()) {
				    	bankAcc = bTransR.get("bankAccount").trim();
				    }
			    }
			 }
			vResult.add(bankAcc);
		}	
		else {
			vResult.add("");
			vResult.add("");
			vResult.add("0.00");
			vResult.add("");
		}
		//=================================================
		//PayMethod
		String[] sPayBy = getPay(nbAppRec.get("policyNo"));
		String viaType = sPayBy[0];
		String viaNo = sPayBy[1];
		//======================
		vResult.add(viaType);
		vResult.add(viaNo);

		for(int i =0 ;i < vResult.size() ; i++) {
			System.out.println("vResult["+i+"]\t = " + (String)vResult.elementAt(i));
		}
		
		return vResult;
	}
	/**
	 * Picks the payment channel in priority order: an account via record with status "Y", then
	 * credit type "A" with status "W", then credit type "B" with status "P". It returns {"ACCOUNT"
	 * or "CREDIT", number}, or {"OTHER", ""} when none applies or the policy number passes the
	 * M.itis '0' test.
	 */
	String[] getPay(String policyNo) throws Exception {
		String viaType = "OTHER";
		String viaNo = "";
		ViaaccountBean ViaAccount = null;
		if(!M.itis(policyNo,'0')) {
			ViaAccount =  bilData.getViaaccountByPolicyNo(user,policyNo);
			if(ViaAccount != null) {
				if(ViaAccount.getStatus().compareTo("Y") == 0) {
					// Via by Account
					String[] sPays = new String[2];
					sPays[0] = "ACCOUNT";
					sPays[1] = ViaAccount.getAccountNo();
					return sPays;
				}
			} 
			ViacreditBean viaCredit =  bilData.getViacreditTByPolicyNo(user,"A",policyNo);
			if(viaCredit != null) {
				if(viaCredit.getStatus().compareTo("W") == 0) {
					// Via by Credit
					String[] sPays = new String[2];
					sPays[0] = "CREDIT";
					sPays[1] = viaCredit.getCreditNo();
					return sPays;
				}
			}
			viaCredit =  bilData.getViacreditTByPolicyNo(user,"B",policyNo);
			if(viaCredit != null) {
				if(viaCredit.getStatus().compareTo("P") == 0) {
					// Via by Credit
					String[] sPays = new String[2];
					sPays[0] = "CREDIT";
					sPays[1] = viaCredit.getCreditNo();
					return sPays;
				}
			}
		}

		return new String[]{viaType,viaNo};
	}
	
	/**
	 * Lists the application's job rows that UNW.showProcess accepts, excluding process "B7", as
	 * {description, send date, PS receive date, return date, remark}. A final {"bookNo", send
	 * date, "", "", remark} row follows, taken from the last process 10, 11 or U4 whose remark
	 * lacks "cancel", or "-" for both when none qualifies. Returns its own vector, not vResult.
	 */
	public Object searchPage3(String testPolicy) throws Exception {
		System.out.println("searchPage3");
		Vector vJob = new Vector();

		String eBook = "-";
		String sSendDate = "-";

		NbapplicationBean nbApp = cbCenter.getNbapplicationByTempPolicyNo(user, testPolicy);
		Record nbAppRec = null;
		if (nbApp != null) {
			nbAppRec = NbapplicationRecord
					.getRecord(nbApp);
		} else {

			return vJob;
		}
		// find jobyymm of the application
		XTempList jObs = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbAppRec.get("yymm"),nbAppRec.get("applicationNo"));
		for(boolean j = jObs.first() ; j ; j = jObs.next()) {
			if(UNW.showProcess(jObs.get("processNo")) && jObs.get("processNo").compareTo("B7") != 0) {
				
			} else {
				continue;
			}
			if(jObs.get("processNo").compareTo("10") == 0 
					|| jObs.get("processNo").compareTo("11") == 0 
					|| jObs.get("processNo").compareTo("U4") == 0)
			{
				// Jobs 10, 11 and U4 with "cancel" in the remark are dropped from the list
				// entirely, not only from the book summary.
				if(jObs.get("remark").indexOf("cancel")>= 0)
				{
					continue;
				}
				else
				{
					eBook = jObs.get("remark");
					sSendDate = jObs.get("sendDate");
				}
			}
			String[] sJob = new String[] { UNW.processDesc(jObs.get("processNo")), jObs.get("sendDate"),
					jObs.get("psReceiveDate"), jObs.get("returnDate"),
					jObs.get("remark") };
			vJob.addElement(sJob);
		}
		vJob.addElement(new String[] {"bookNo",sSendDate,"","",eBook});
		for(int i=0;i<vJob.size();i++) {
			String [] ss = (String[])vJob.elementAt(i);
			System.out.println("vJob.elementAt("+i+") ");
			System.out.println("ss[0] = \t" + ss[0]);
			System.out.println("ss[1] = \t" + ss[1]);
			System.out.println("ss[2] = \t" + ss[2]);
			System.out.println("ss[3] = \t" + ss[3]);
			System.out.println("ss[4] = \t" + ss[4]);
		}
		return vJob;
	}

	/**
	 * Prints every field of the record's layout as name and value on its own line, followed by a
	 * blank line.
	 */
	private void printRecord(Record rec) {
		String[] fName = rec.layout().fieldName();
		for(int i=0;i<fName.length;i++) {					
			System.out.println(fName[i] + " " + rec.get(fName[i]) + " ");
		}
		System.out.println();
	}
	/**
	 * Prints each row of the result set, copying it first so printRecord sees a detached record.
	 */
	private void printFile(Mrecord rs) {
		for(boolean r = rs.first() ; r ; r= rs.next()) {
			printRecord(rs.copy());
		}
	}
	/**
	 * Appends {nameID, preName, firstName, lastName} for every name row of the person. Repeated
	 * calls add duplicates because vNameIDOrd is never cleared. An unknown personID adds nothing.
	 */
	private void addNameIDOrd(String personID) throws Exception {
		PersonBean per = polData.getPersonByPersonID(user,personID);
		if(per == null) return;
		
		XTempList tempNames = new SelectNameMstperson().selectByPersonID(per.getPersonID());
		for(boolean name = tempNames.first() ; name ; name = tempNames.next()){
			vNameIDOrd.addElement(new String[] {tempNames.get("nameID"),tempNames.get("preName"),tempNames.get("firstName"),tempNames.get("lastName")});
		}
	}

	/**
	 * Returns true when the group returned for the sales ID by the "rte.bl.tlcimbt.GetGroupCLdap"
	 * call in domain "blcimb" is HQ, TL or HM. Otherwise it returns true only when a salesco or
	 * salesco_t branch code for that sales ID contains "RM".
	 */
	boolean isAllBranch(String saleID) throws Exception{
		String group = "";	
		group = (String)PublicRte.getResult(true,
				"blcimb", // domain name
				"rte.bl.tlcimbt.GetGroupCLdap", saleID).value();
		boolean allBranch =  false;
		if(group.compareTo("HQ") == 0 || group.compareTo("TL") == 0 || group.compareTo("HM") == 0) allBranch = true;
		if(allBranch) {
			return allBranch;
		}
		XTempList rs1 = new SelectScbranchSalesco().selectBySalesID("C", saleID);
		for(boolean r = rs1.first() ; r ; r = rs1.next()) {
			if(rs1.get("branchCode").indexOf("RM") != -1) {

				allBranch = true;
			}
		}
		XTempList rs2 = new SelectScbranchtSalesco().selectBySalesID("C", saleID);
		for(boolean r = rs2.first() ; r ; r = rs2.next())
		{
			if(rs2.get("branchCode").indexOf("RM") != -1) 
			{
				allBranch = true;
			}
		}
		return allBranch;
	}
	/**
	 * Replaces vBranchControl with the sales ID's salesco branch codes that exist in bankbranch or
	 * bankbranch_t under BankAssure.CIMB. The second pass skips codes already collected; codes
	 * repeated within the first table can appear twice, which only affects contains() cost.
	 */
	void setBranchControl(String saleID) throws Exception{
		String salesID00 = BankAssure.CIMB;
		String otherBranch;
		Vector alsoVBranch;
		
		vBranchControl = new Vector();
		alsoVBranch = new Vector();

		alsoVBranch.add(saleID);

		
		// check from salesco@scbranch

		XTempList tCb= new SelectScbranchSalesco().selectBySalesID("C", saleID);
		for(boolean c = tCb.first() ; c ; c = tCb.next()) {
			BankbranchBean bBranch = adcCenter.getBankbranchByBranchCode(user,salesID00,tCb.get("branchCode"));
			BankbranchTBean bBranch2 = adcCenter.getBankbranchtByBranchCode(user,salesID00,tCb.get("branchCode"));
			if(bBranch != null) {
				otherBranch = tCb.get("branchCode");
				vBranchControl.add(otherBranch);
			} else if(bBranch2 != null) {
				otherBranch = tCb.get("branchCode");
				vBranchControl.add(otherBranch);
			} else {
			}
		}
		// check from salesco@scbrancht
		tCb= new SelectScbranchtSalesco().selectBySalesID("C", saleID);
		for(boolean c = tCb.first() ; c ; c = tCb.next()) {
			if(vBranchControl.contains(tCb.get("branchCode"))) continue;
			BankbranchBean bBranch = adcCenter.getBankbranchByBranchCode(user,salesID00,tCb.get("branchCode"));
			BankbranchTBean bBranch2 = adcCenter.getBankbranchtByBranchCode(user,salesID00,tCb.get("branchCode"));
			if(bBranch != null) {
				otherBranch = tCb.get("branchCode");
				vBranchControl.add(otherBranch);
			} else if(bBranch2 != null) {
				otherBranch = tCb.get("branchCode");
				vBranchControl.add(otherBranch);
			} else {
			}
		}
		
	}
	/**
	 * Walks nbapplication from the first row at or after ownerSalesID and stops when the sales ID
	 * changes, so this relies on the selection being ordered by sales ID. Only rows with
	 * caseOwnerBranch "804", an insured and an applnyymm record are added, as loanType 2 rows with
	 * placeholder due date "66666666".
	 */
	private void findNbapp(String ownerSalesID) throws Exception {
		String[] sNameInsure = new String[4];
		sNameInsure[0]="";

		XTempList nbApp = new SelectNbapplicationCbranch().selectBySalesID(ownerSalesID);

		for(boolean nb1 = nbApp.equalGreat(ownerSalesID) ; nb1 ; nb1 = nbApp.next()) { 
			if(nbApp.get("salesID").compareTo(ownerSalesID) != 0) break;

			if(nbApp.get("caseOwnerBranch").compareTo("804") != 0) continue;
			
			NbinsuredBean nbInsureBean = cbCenter.getNbinsuredByTempPolicyNo(user, nbApp.get("tempPolicyNo"));
			if (nbInsureBean == null) {
				continue;
			}
			// check the owner salesID
			if (ownerSalesID.trim().length() == 0 || nbApp.get("salesID").compareTo(ownerSalesID) == 0) {

			} else {
				continue;
			}

			ApplnYYMMBean applnBean = cunwCenter.getApplnYYMMByApplicationNo(user, nbApp.get("yymm"),nbApp.get("applicationNo"));
			if (applnBean == null) {
				continue;
			}
			sNameInsure[1] = nbInsureBean.getPreName();
			sNameInsure[2] = nbInsureBean.getFirstName();
			sNameInsure[3] = nbInsureBean.getLastName();
			
			Record nbAppRec = nbApp.getRecord(NbapplicationRecord.getRecord(NbapplicationBean.newInstance()));
			addToTempFile(nbAppRec.copy(),sNameInsure,nbInsureBean.getIdNo(),2,"66666666",nbAppRec.copy(),null);
		}
	}
	/**
	 * Expands one person into all their name IDs, then adds a loanType 1 row for each ordmast
	 * policy under those names with branch "804" and, if ownerSalesID is given, that sales ID. The
	 * name array from vNameIDOrd is passed as the name slot, so column 7 holds the first name.
	 */
	private void findOrdmast(String personId,String ownerSalesID) throws Exception {
		addNameIDOrd(personId);
	
		for(int i = 0 ;i < vNameIDOrd.size(); i++){
			String[] ss = vNameIDOrd.elementAt(i);
			XTempList ordMas = new SelectOrdmastMstpolicy().selectByNameID(ss[0]);
			for(boolean o = ordMas.first() ; o ; o = ordMas.next()) {
				if(ordMas.get("branch").compareTo("804") == 0 && 
					(ownerSalesID.trim().length() == 0 || ordMas.get("salesID").compareTo(ownerSalesID) == 0)) {
				} else continue;
				NbapplicationBean nbAppBean = cbCenter.getNbapplicationByPolicyNo(user, ordMas.get("policyNo"));
				if(nbAppBean == null) nbAppBean = NbapplicationBean.newInstance();
				Record nbApptRec = (NbapplicationRecord.getRecord(nbAppBean));

				Record ordRec = ordMas.getRecord(OrdmastRecord.getRecord(OrdmastBean.newInstance()));
				addToTempFile(ordRec.copy(),ss,personId,1,ordMas.get("dueDate"),nbApptRec.copy(),null);
			}
		}
	}
	/**
	 * Adds a loanType 1 row for each branch-"804" ordmast policy sold by ownerSalesID. A missing
	 * name or person record ends the whole scan, not just that policy, because the method returns
	 * there.
	 */
	private void findOrdmast(String ownerSalesID) throws Exception {
		String[] sNameInsure = new String[] { "", "" , "" , ""};
		XTempList customers = null;
		customers = new SelectOrdmastMstpolicy().selectBySaleID(ownerSalesID);
		for(boolean c = customers.first() ; c ; c = customers.next()) {
			if(customers.get("branch").compareTo("804") == 0 && customers.get("salesID").compareTo(ownerSalesID) == 0) { 
			} else continue;
			NameBean nameBean = polData.getNameByNameID(user, customers.get("nameID"));
			if (nameBean == null) {
				return;
			}
			Record nameRec = NameRecord.getRecord(nameBean);

			PersonBean prsonBean = polData.getPersonByPersonID(user, nameBean.getPersonID());
			if (prsonBean == null) {
				return;
			}
			Record prsonRec = PersonRecord.getRecord(prsonBean);

			sNameInsure[0] = nameRec.get("nameID");
			sNameInsure[1] = nameRec.get("preName");
			sNameInsure[2] = nameRec.get("firstName");
			sNameInsure[3] = nameRec.get("lastName");
			// Search
			NbapplicationBean nbAppBean = cbCenter.getNbapplicationByPolicyNo(user, customers.get("policyNo"));
			if (nbAppBean == null)
				nbAppBean = NbapplicationBean.newInstance();
			Record nbApptRec = (NbapplicationRecord.getRecord(nbAppBean));
			Record ordRec = customers.getRecord(OrdmastRecord.getRecord(OrdmastBean.newInstance()));
			addToTempFile(ordRec.copy(),sNameInsure,prsonRec.get("referenceID"),1,customers.get("dueDate"),nbApptRec.copy(),null);
		}
	}
	/**
	 * Scans nbapplication rows with caseOwnerBranch "804" and keeps those whose distributor
	 * parentStrID is ten characters long, starts with 'B', and ends at position 8 with
	 * saleIDBranch. A three-character ID is compared with positions 6–8 and a five-character one
	 * with 4–8. Only cases with a bank-movement row, a blank SME code and an applnyymm record are
	 * added, with due date "99999999".
	 */
	private void findByBranch(String saleIDBranch) throws Exception {
		System.out.println("findByBranch .. " + saleIDBranch);
		String yymm = "";
		String[] sNameInsure = new String[4];
		
		sNameInsure[0] = "";
		
		XTempList nbApp = new SelectNbapplicationCbranch().selectByCaseOwnerBranch("804");
		
		for(boolean cb = nbApp.first() ; cb ; cb= nbApp.next()) {
			NbinsuredBean nbIns = cbCenter.getNbinsuredByTempPolicyNo(user, nbApp.get("tempPolicyNo"));
			if(nbIns == null) { 
				continue;
			} 
			//Test owner salesID
			DistributorBean dis = cunwCenter.getDistributorBySalesID(user, nbApp.get("salesID"));
			if(dis == null) {
				continue;
			}
			
			Record disRec = DistributorRecord.getRecord(dis);
			if(disRec.get("parentStrID").trim().length() == 10 && disRec.get("parentStrID").charAt(0) == 'B') {
				if(saleIDBranch.trim().compareTo(disRec.get("parentStrID").substring(9 - saleIDBranch.trim().length(), 9)) == 0) {
				} else continue;
			} else continue;
			
			// The bank code for the movement lookup comes from parentStrID positions 1–3, not the
			// BankAssure.CIMB constant.
			BankmovementBean bankmast = adcCenter.getBankmovementByTempPolicyNo(user,
					disRec.get("parentStrID").substring(1, 4),	nbApp.get("tempPolicyNo"));
            // skip SME cases
			if (bankmast != null) {
				if (bankmast.getSmeCode().trim().length() == 0) {
				} else
					continue;
			} else {
				continue;
			}
			if (yymm.compareTo(nbApp.get("yymm")) != 0) {
				yymm = nbApp.get("yymm");
			}
			
			if(cunwCenter.getApplnYYMMByApplicationNo(user,nbApp.get("yymm"),nbApp.get("applicationNo")) == null) continue;
			
			sNameInsure[1] = nbIns.getPreName();
			sNameInsure[2] = nbIns.getFirstName();
			sNameInsure[3] = nbIns.getLastName();
						
			Record appRec = nbApp.getRecord(NbapplicationRecord.getRecord(NbapplicationBean.newInstance()));
			
			addToTempFile(appRec.copy(),sNameInsure,nbIns.getIdNo(),2,"99999999",appRec.copy(),null);
		}
	}
	
	/**
	 * Returns the bank branch name for the temp policy's owner, using parentStrID positions 4–8 as
	 * the branch code, or "" when the application or distributor is missing.
	 */
	private String getCIMBBranchByTemp(String tempPolicy) throws Exception {
		System.out.println(">> do getCIMBBranchByTemp");
		NbapplicationBean nb = cbCenter.getNbapplicationByTempPolicyNo(user,tempPolicy);
		if(nb == null) {
			return "";
		}
		DistributorBean dis =  cunwCenter.getDistributorBySalesID(user,nb.getSalesID());
		if(dis != null) {
		} else {
			return "";
			
		}
		return BankBranch.getBankBranchName(BankAssure.CIMB,dis.getParentStrID().substring(4, 9));
	}
	
	/**
	 * Folds the riderPremium of every rider row into an accumulator that starts at "0", using
	 * M.addnum; with no riders the result is "0".
	 */
	private String findRiderPremium(String policyNo) throws Exception {
		String premium = "0";
		XTempList tRider = new SelectRiderMstpolicy().selectByPolicyNo(policyNo);
		for(boolean rd = tRider.first() ; rd ; rd= tRider.next()) {
			premium = M.addnum(premium,tRider.get("riderPremium"));
		}
		return premium;
	}
	/**
	 * Returns {premium, extra} over all cert rider rows of the plan and cert, each accumulated
	 * from "0" with M.addnum.
	 */
	private String[] findPremiumCL(String policyNo,String certNo) throws Exception {
		String extra = "0";
		String premium = "0";
		XTempList rider = new SelectCertriderMortgage().selectByCertNo(policyNo, certNo);
		for(boolean rd = rider.first() ; rd ; rd= rider.next()) {
			premium = M.addnum(premium,rider.get("premium"));
			extra = M.addnum(extra, rider.get("extraPremium")); 
		}
		return new String[]{premium,extra};
	}
	/**
	 * Returns {premium, extra} over the nbrider rows of the temp policy; both extraEM and extraEU
	 * go into the extra total.
	 */
	private String[] findPremium(String tmpPolicy) throws Exception {
		String extra = "0";
		String premium = "0";
		XTempList rider = new SelectNbriderCbranch().selectByTempPolicyNo(tmpPolicy);
		for(boolean rd = rider.first() ; rd ; rd= rider.next()) {
			premium = M.addnum(premium,rider.get("premium"));
			extra = M.addnum(M.addnum(extra, rider.get("extraEM")),rider.get("extraEU")); 
		}
		return new String[]{premium,extra};
	}
	private String findExtraPremium(String policyNo) throws Exception {
		String extra = "0";
		XTempList extraPremium = new SelectExtrapremiumMstpolicy().selectByPolicyNo(policyNo);
		for(boolean rd = extraPremium.first() ; rd ; rd= extraPremium.next()) {
			extra = M.addnum(extra,extraPremium.get("extraPremium"));
		}

		return extra;
	}
	/**
	 * Lists ordmast policy numbers for every person with this reference ID and every name of that
	 * person. The same policy can appear more than once if reached through different names.
	 */
	private Vector<String> findOLPolicyNoByIdNo(String idCardNo) throws Exception {
		Vector vPolicyNo = new Vector();
		XTempList prsm2 = new SelectPersonMstperson().selectByReferenceID(idCardNo);
		for(boolean s = prsm2.first() ; s ; s = prsm2.next()) {
			// select name with person
			XTempList nameMst = new SelectNameMstperson().selectByPersonID(prsm2.get("personID"));
			for(boolean x = nameMst.first() ; x ; x = nameMst.next()) {
				// From nameID -- > ordmast (policyNo)
				XTempList tGetOrd = new SelectOrdmastMstpolicy().selectByNameID(nameMst.get("nameID"));
				for(boolean g = tGetOrd.first() ; g ; g = tGetOrd.next()) {
					vPolicyNo.addElement(tGetOrd.get("policyNo"));
				}
			}
		}
		
		return vPolicyNo;
	}
	/**
	 * Returns {tempPolicyNo, issueDate, "", "", returnDate} from the BankAssure.CIMB movement row,
	 * or just the temp number with blanks when there is none. With a non-zero window, an issue
	 * date outside [beginDates, endDates] returns null, except "00000000", which always passes. A
	 * non-numeric issue date throws NumberFormatException.
	 */
	private String[] findApproveDateSubmitDatePayBy(String tempPolicyNo) throws Exception {
		String[] result = new String[]{"","","","",""};
		result[0] = tempPolicyNo;
		BankmovementBean movable = adcCenter.getBankmovementByTempPolicyNo(user,BankAssure.CIMB,tempPolicyNo);
		if(movable != null) {
			result[1] = movable.getIssueDate();
			int temp21 = Integer.parseInt(result[1]);   
            // outside the searched period
            if (beginDates != 0
                    && ((beginDates > temp21 || (temp21 > endDates))&& !result[1].equals("00000000"))) {
                return null;
            }
            result[4] = movable.getReturnDate();

		}
		return result;
	}

	/**
	 * Uses the first bankmaster row of the policy whose planCode matches. Slot 0 becomes its
	 * policyRef, and the movement is read with that row's own bankCode. The window filter is the
	 * same as in the temp-number overload. With no matching row, slot 0 stays "" and callers fall
	 * back to the temp policy number.
	 */
	private String[] findApproveDateSubmitDatePayBy(String policyNo,String planCode) throws Exception {
		String[] result = new String[]{"","","","",""};
		XTempList bM = new SelectBankmasterAdc().selectByPolicyNo(policyNo);
		for(boolean m = bM.first() ; m ; m = bM.next()) {
			if(bM.get("planCode").compareTo(planCode) != 0) continue;
			result[0] = bM.get("policyRef");
			BankmovementBean movable = adcCenter.getBankmovementByTempPolicyNo(user,bM.get("bankCode"),bM.get("policyRef"));
			if(movable != null) {
				result[1] = movable.getIssueDate();
				int temp21 = Integer.parseInt(result[1]);   
	            // outside the searched period
	            if (beginDates != 0
	                    && ((beginDates > temp21 || (temp21 > endDates))&& !result[1].equals("00000000"))) {
	                return null;
	            }
	            result[4] = movable.getReturnDate();
			}
			break;
		}
		return result;
	}
	/**
	 * Turns pay flags 1, 2, 4, 5 and 6 into fixed Thai texts; any other flag is returned
	 * unchanged.
	 */
	String getPayFlagDetail(String payFlag) {
		if(payFlag.compareTo("1") == 0) {
			return M.stou("รับเงินแล้ว");
		}
		if(payFlag.compareTo("2") == 0) {
			return M.stou("ยังไม่รับ");
		}
		if(payFlag.compareTo("4") == 0) {
			return M.stou("โอนเข้ากองทุน");
		}
		if(payFlag.compareTo("5") == 0) {
			return M.stou("ส่งเช็ค / ธนาณัต");
		}
		if(payFlag.compareTo("6") == 0) {
			return M.stou("โอนเข้าบัญช");
		}
		return payFlag;
	}
	/**
	 * Determines how a temp policy was paid. It returns the txCode of the billpayment whose
	 * payDate equals the application's paymentDate, else "CRC" when a prepaid credit row exists,
	 * else the payin transType converted by Payment.convertTxCode, else "".
	 */
	private String findPayBy(Record nbappRec) throws Exception {
		XTempList billPay = new SelectBillpaymentAdc().selectByTempPolicyNo(nbappRec.get("tempPolicyNo"));
		for(boolean b = billPay.first() ; b ; b = billPay.next()) {
			if(nbappRec.get("paymentDate").compareTo(billPay.get("payDate")) == 0) {
				return billPay.get("txCode");
			}
		}
		if(new SelectPrepaidcreditAdc().selectByTempPolicyNo(nbappRec.get("tempPolicyNo")).first()) {
			return "CRC";
		}
		XTempList payin = new SelectPayinAdc().selectByTempPolicyNo(nbappRec.get("tempPolicyNo"));
		if(payin.first()) {
			return Payment.convertTxCode(payin.get("transType"));
		}
		return "";
	}
	/**
	 * Resolves a branch name only for distributors whose parentStrID has "022" at positions 1–3,
	 * using positions 4–8 as the branch code. When the first and tenth characters match,
	 * bankbranch_t is read; otherwise bankbranch. Returns "" when any lookup fails.
	 */
	private String getBranchName(String salesID) throws Exception {
		String branch = "";
		DistributorBean distributorTemp = cunwCenter.getDistributorBySalesID(user,salesID);
		if(distributorTemp != null && distributorTemp.getParentStrID().substring(1, 4).compareTo("022") == 0) {
			String bcode = distributorTemp.getParentStrID().substring(4, 9);
			if(distributorTemp.getParentStrID().substring(0,1).compareTo(distributorTemp.getParentStrID().substring(9, 10)) == 0) {
				BankbranchTBean bankbranchT = adcCenter.getBankbranchtByBranchCode(user,BankAssure.CIMB,bcode);
				
				if(bankbranchT != null) branch = bankbranchT.getBankBranchName();
			} else {
				BankbranchBean bankbranch = adcCenter.getBankbranchByBranchCode(user,BankAssure.CIMB,bcode);
				if(bankbranch != null) branch = bankbranch.getBankBranchName();
			}
		}
		return branch;
	}
	/**
	 * Same "022" test as getBranchName; returns parentStrID positions 4–8, or "" for a missing or
	 * non-matching distributor.
	 */
	private String getBranchCode(String salesID) throws Exception {
		String branch = "";
		DistributorBean distributorTemp = cunwCenter.getDistributorBySalesID(user,salesID);
		if(distributorTemp != null && distributorTemp.getParentStrID().substring(1, 4).compareTo("022") == 0) {
			branch = distributorTemp.getParentStrID().substring(4, 9);
		}
		return branch;
	}
	/**
	 * Falls back to a single space when Prename has no abbreviation, so the name slot in
	 * searchPage2 is never null.
	 */
	private String getPreName(String prename) {
		String s = Prename.getAbb(prename);
		if(s!= null) return s;
		return " ";
	}
	
	/**
	 * Returns true only for values starting with "CIMB". Any other value that fails the M.itis '0'
	 * test also pushes a "Dont Control" marker onto vResult, so calling this has a side effect.
	 */
	private boolean isCimbRpNo(String s) throws Exception {
		boolean chk = false;
		if(!s.startsWith("CIMB")){
			if(M.itis(s,'0'))
			{
				chk = false;
			}
			else 
			{
				vResult.add(new String[]{"Dont Control"});
			}
		}
		else 
		{
			chk = true;
		}
		return chk;
	}
	/**
	 * All-branch callers always pass. Otherwise the owner's parentStrID gives the bank code
	 * (positions 1–3) and branch code (positions 4–8), and getTransferBranchCode remaps closed
	 * branches. The case passes only when the bank code equals BankAssure.CIMB and the branch is
	 * in vBranchControl. A failure pushes a "Dont Control" marker; a missing distributor fails
	 * without one.
	 */
	private boolean isBranchControl(String ownerSalesID,String salesID) throws Exception {
		boolean isBranch = false ;
		if(!allBranch) {
			if(vBranchControl == null) setBranchControl(ownerSalesID);
			DistributorBean distributorTemp = cunwCenter.getDistributorBySalesID(user,salesID);
			if(distributorTemp != null) {
				String bankCode = distributorTemp.getParentStrID().substring(1, 4);
				String branch = getTransferBranchCode(bankCode,distributorTemp.getParentStrID().substring(4, 9)); 
				if(!(vBranchControl.contains(branch)) || BankAssure.CIMB.compareTo(bankCode) != 0) {
					vResult.add(new String[]{"Dont Control"});
					isBranch = false;
				} else isBranch = true;
			} 
		} else isBranch = true;
		return isBranch;
	}
	/**
	 * Returns {"", preName, firstName, lastName, idNo} from cbranch nbinsured, or from cimb
	 * nbinsured when cbranch has no record, and null when neither has one.
	 */
	private String[] getNameInsure(String tempPolicyNo) throws Exception {
		String[] sres = new String[5];
		NbinsuredBean app = cbCenter.getNbinsuredByTempPolicyNo(user, tempPolicyNo);
		if (app == null) {
			layout.bean.cimb.NbinsuredBean appCIMB = cimbData.getNbinsureByTempPolicyNo(user, tempPolicyNo);
			if(appCIMB != null){
				sres[0] ="";
				sres[1] = appCIMB.getPreName();
				sres[2] = appCIMB.getFirstName();
				sres[3] = appCIMB.getLastName();
				sres[4] = appCIMB.getIdNo();
			}
			else {
				sres = null;
			}
		} else {
			sres[0] ="";
			sres[1] = app.getPreName();
			sres[2] = app.getFirstName();
			sres[3] = app.getLastName();
			sres[4] = app.getIdNo();
		}
		return sres;	
	}
	/**
	 * Cbranch-only variant of getNameInsure with the same five-slot layout; null when there is no
	 * nbinsured record.
	 */
	private String[] getNameCbranch(String tempPolicyNo) throws Exception {
		String[] sResCIM = new String[5];
		NbinsuredBean nbCIMB = cbCenter.getNbinsuredByTempPolicyNo(user,tempPolicyNo);
		if(nbCIMB == null) {
			sResCIM = null;
		} else {
			sResCIM[0] ="";
			sResCIM[1] = nbCIMB.getPreName();
			sResCIM[2] = nbCIMB.getFirstName();
			sResCIM[3] = nbCIMB.getLastName();
			sResCIM[4] = nbCIMB.getIdNo();
		}
		return sResCIM;
	}
	
	/**
	 * Cimb-only variant with the same layout; searchPage1BySubmitDate skips the TL-online row when
	 * this returns null.
	 */
	private String[] getNameCimb(String tempPolicyNo) throws Exception {
		String[] sResCIM = new String[5];

		layout.bean.cimb.NbinsuredBean nbCIMB = cimbData.getNbinsureByTempPolicyNo(user, tempPolicyNo);
		if(nbCIMB == null) {
			sResCIM = null;
		} else {
			sResCIM[0] ="";
			sResCIM[1] = nbCIMB.getPreName();
			sResCIM[2] = nbCIMB.getFirstName();
			sResCIM[3] = nbCIMB.getLastName();
			sResCIM[4] = nbCIMB.getIdNo();
		}
		return sResCIM;
	}

	/**
	 * Never returns null. When the name or person record is missing, every slot stays null and
	 * only a log line records it, so callers pass a null reference ID onward.
	 */
	private String[] getNameMst(String nameId) throws Exception {
		String[] sName = new String[5];
		NameBean name = polData.getNameByNameID(user, nameId);
		if (name != null) {
			PersonBean per = polData.getPersonByPersonID(user,name.getPersonID());
			if (per != null) {
				sName[0] = "";
				sName[1] = name.getPreName();
				sName[2] = name.getFirstName();
				sName[3] = name.getLastName();
				sName[4] = per.getReferenceID();
			} else {
				System.out.println("Record Not Found In person@mstperson");
			}
		} else {
			System.out.println("Record Not Found In name@mstperson");
		}
		return sName;
	}

	/**
	 * Follows the closebranch table to the branch a closed branch was moved to. When no row exists
	 * or the lookup throws, the original branch code is returned, so a lookup failure never blocks
	 * branch control.
	 */
	private String getTransferBranchCode(String bankCode, String branchCode) {
		String retBranchCode = branchCode;
		try {
			System.out.println("getTransferBranchCode param >> bankCode:" + bankCode + " branchCode:" + branchCode);
			ClosebranchBean closeBranch = adcCenter.getClosebranchByBranchCodeClose(user, bankCode, branchCode);
			if(closeBranch == null) retBranchCode = branchCode;
			else retBranchCode = closeBranch.getBranchCodeTrans();
			System.out.println("return branchCode:" + retBranchCode);
		} catch (Exception e) {
			e.printStackTrace();
			retBranchCode = branchCode;
		}
		return retBranchCode;
	}

	/**
	 * Sets the issue-date window, then searches by ID card when one is given. Otherwise a sales ID
	 * of three characters, or of five starting with '0', is treated as a branch code for
	 * findByBranch, and any other value goes to findNbapp as a sales ID.
	 */
	public Object searchPage(String idCard,String ownerSalesID,String dateBegin,String dateEnd,String owner) throws Exception {
		System.out.println(idCard+" "+ownerSalesID+" "+dateBegin+" "+dateEnd+" "+owner);
		String[] begin = dateBegin.split("/");
		String[] end = dateEnd.split("/");
		 
		beginDates = Integer.parseInt(begin[1] + begin[0] +"01");
		endDates = Integer.parseInt(end[1] + end[0] +"31");
		System.out.println("idNoInsured.length() "+idCard.length()+" |  = "+idCard);
		System.out.println("ownerSalesID.length() "+ownerSalesID.length()+" |  = "+ownerSalesID);
		if(idCard.trim().length() != 0) {

			findByCitizenID(idCard,ownerSalesID);
		} else {
			if(ownerSalesID.trim().length() == 3 || (ownerSalesID.trim().length() == 5 && ownerSalesID.trim().charAt(0) == '0')) {
				findByBranch(ownerSalesID);
			} else {
				findNbapp(ownerSalesID);
			}
		}
		System.out.println("vResult.size() = "+vResult.size());
		return vResult;
	}

}
