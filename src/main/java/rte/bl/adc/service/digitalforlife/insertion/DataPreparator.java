/*
 * Turns one Nbapplication request into the row beans for each new-case table: application,
 * insured, guardian, riders, beneficiaries, organizations, persons, addresses, telephones,
 * previous names, dependents, payers, FATCA and health answers. Each prepareToInsert method
 * creates a fresh bean per source item, stamps the key it was given on it and returns the result
 * without writing anything itself. Most methods are keyed by the temp policy number, while FATCA
 * takes a reference id and health answers take an application number, so the caller decides which
 * key goes where. The class holds no state, so the methods can be called in any order.
 */
package rte.bl.adc.service.digitalforlife.insertion;

import insure.PlanType;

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
import layout.bean.cunderwrite.HealthansYYMMBean;

import manit.M;

import rte.bl.adc.service.digitalforlife.model.HealthAnswer;
import rte.bl.branch.mca.tlnewapp.client.NbaddressType;
import rte.bl.branch.mca.tlnewapp.client.Nbapplication;
import rte.bl.branch.mca.tlnewapp.client.NbbeneficiaryType;
import rte.bl.branch.mca.tlnewapp.client.NbdependentType;
import rte.bl.branch.mca.tlnewapp.client.NbfatcaType;
import rte.bl.branch.mca.tlnewapp.client.NborganizationType;
import rte.bl.branch.mca.tlnewapp.client.NbpayerType;
import rte.bl.branch.mca.tlnewapp.client.NbpersonType;
import rte.bl.branch.mca.tlnewapp.client.NbpreviousnameType;
import rte.bl.branch.mca.tlnewapp.client.NbriderType;
import rte.bl.branch.mca.tlnewapp.client.NbtelephoneType;

import utility.support.DateInfo;

/**
 * Package-private, so only classes in this insertion package can build rows with it.
 */
class DataPreparator {

	/**
	 * Builds one rider bean per entry of getNbriderType(), in list order; a null list would throw
	 * and an empty one gives an empty result. The list is raw, so each entry is cast to
	 * NbriderType and an element of another type fails with ClassCastException.
	 */
	ArrayList<NbriderBean> prepareToInsertNbrider(Nbapplication digitalForLife, String tempPolicyNo) {
		ArrayList al = new ArrayList();
		ArrayList nbriderVo = digitalForLife.getNbriderType();
		for (int i = 0; i < nbriderVo.size(); i++) {
			NbriderType nbrider = (NbriderType) nbriderVo.get(i);
			NbriderBean nr = NbriderBean.newInstance();
			nr.setTempPolicyNo(tempPolicyNo);
			nr.setContract(nbrider.getContract());
			// Numeric rider fields go through M.setlen with a width per field (9 for sum and
			// premium, 8 for the EM and EU extras, 2 for the extra year), while contract and
			// status are copied unchanged.
			nr.setSum(M.setlen(nbrider.getSum(), 9));
			nr.setPremium(M.setlen(nbrider.getPremium(), 9));
			nr.setExtraEM(M.setlen(nbrider.getExtraEM(), 8));
			nr.setExtraEU(M.setlen(nbrider.getExtraEU(), 8));
			nr.setExtraYear(M.setlen(nbrider.getExtraYear(), 2));
			nr.setStatus(nbrider.getStatus());
			al.add(nr);
			// Logs each prepared rider to standard output, one line per rider with contract, sum,
			// premium and EM extra.
			System.out.println("\tprepare rider "+nr.getContract()+" "+nr.getSum()+" "+nr.getPremium()+" "+nr.getExtraEM());
		}
		return al;
	}
	
	/**
	 * Builds the single application row: request values are copied, while status, the lapse flag,
	 * the four HIV location flags and the document flag are forced to "N", the user ID to empty,
	 * and the record and effective dates to the current system date.
	 */
	NbapplicationBean prepareToInsertNbapplication(Nbapplication digitalForLife, String tempPolicyNo) {
		NbapplicationBean nbapplication = NbapplicationBean.newInstance();
		nbapplication.setTempPolicyNo(tempPolicyNo);
		nbapplication.setTempRpNo(digitalForLife.getTempRpNo());
		nbapplication.setCaseOwnerBranch(digitalForLife.getCaseOwnerBranch());
		nbapplication.setRecorderBranch(digitalForLife.getRecorderBranch());
		nbapplication.setApplicationStatus("N");
		nbapplication.setCardType(digitalForLife.getCardType());
		nbapplication.setSubmitType(digitalForLife.getSubmitType());
		nbapplication.setOriginSalesID(digitalForLife.getOriginSalesID());
		nbapplication.setSalesID(digitalForLife.getSalesID());
		nbapplication.setTabianLapseFlag("N");
		// Pay date, policy number and policy date start as M.clears('0', 8) rather than being read
		// from the request, so this method never carries a policy number or payment date in from
		// the client.
		nbapplication.setPayDate(M.clears('0', 8));
		nbapplication.setRecordDate(DateInfo.sysDate());
		nbapplication.setEffectiveDate(DateInfo.sysDate());
		nbapplication.setMode(digitalForLife.getMode());
		nbapplication.setOccupationCode(digitalForLife.getOccupationCode());
		nbapplication.setOccupationType(digitalForLife.getOccupationType());
		// Jclass is fed from getClazz(), the request's class field.
		nbapplication.setJclass(digitalForLife.getClazz());
		nbapplication.setMedical(digitalForLife.getMedical());
		nbapplication.setHivFlag(digitalForLife.getHivFlag());
		nbapplication.setFirstPay(digitalForLife.getFirstPay());
		nbapplication.setTotalPremium(digitalForLife.getTotalPremium());
		nbapplication.setApproveLocation(digitalForLife.getApproveLocation());
		nbapplication.setLicenseNo(digitalForLife.getLicenseNo());
		nbapplication.setSalesName(digitalForLife.getSalesName());
		nbapplication.setPolicyNo(M.clears('0', 8));
		nbapplication.setPolicyDate(M.clears('0', 8));
		nbapplication.setUserID("");
		nbapplication.setBenefitRate(digitalForLife.getBenefitRate());
		nbapplication.setHivLocation1("N");
		nbapplication.setHivLocation2("N");
		nbapplication.setHivLocation3("N");
		nbapplication.setHivLocation4("N");
		nbapplication.setDocument("N");
		nbapplication.setPlanCode(digitalForLife.getPlanCode());
		// The PA code is kept only when PlanType reports the main plan code as a PA plan, so a PA
		// value sent with any other plan is dropped.
		if (!PlanType.isPAPlan(digitalForLife.getPlanCode())) {
			nbapplication.setPlanPA(""); // if not PA plan set empty
		} else {
			nbapplication.setPlanPA(digitalForLife.getPlanPA());
		}
		nbapplication.setYymm(digitalForLife.getYymm());
		nbapplication.setApplicationNo(M.clears('0', 9)); // Initial new case
															// must = "000000000"
		return nbapplication;
	}
	
	/**
	 * Builds the insured row from getNbinsuredType(), which must not be null because every field
	 * reads it again. Only the prename goes through M.setlen (width 6); names, birth date, age,
	 * sex, ID and both nationalities are copied unchanged.
	 */
	NbinsuredBean prepareToInsertNbinsured(Nbapplication digitalForLife, String tempPolicyNo) {
		NbinsuredBean nbinsured = NbinsuredBean.newInstance();
		nbinsured.setTempPolicyNo(tempPolicyNo);
		nbinsured.setPreName(M.setlen(digitalForLife.getNbinsuredType().getPreName(), 6));
		nbinsured.setFirstName(digitalForLife.getNbinsuredType().getFirstName());
		nbinsured.setLastName(digitalForLife.getNbinsuredType().getLastName());
		nbinsured.setBirthDate(digitalForLife.getNbinsuredType().getBirthDate());
		nbinsured.setAge(digitalForLife.getNbinsuredType().getAge());
		nbinsured.setSex(digitalForLife.getNbinsuredType().getSex());
		nbinsured.setIdNo(digitalForLife.getNbinsuredType().getIdNo());
		nbinsured.setNational1(digitalForLife.getNbinsuredType().getNationnal1());
		nbinsured.setNational2(digitalForLife.getNbinsuredType().getNationnal2());

		return nbinsured;
	}

	/**
	 * Builds one beneficiary row per request entry, in list order, with the document flag always
	 * "N". The sequence is not read from the request but numbered from the list position, so the
	 * first entry gets i + 1 = 1 and the third gets 3; reordering the input renumbers the rows.
	 */
	ArrayList<NbbeneficiaryBean> prepareToInsertNbbeneficiary(Nbapplication digitalForLife, String tempPolicyNo) {
		ArrayList al = new ArrayList();
		ArrayList nbbeneficiaryVo = digitalForLife.getNbbeneficiaryType();
		for (int i = 0; i < nbbeneficiaryVo.size(); i++) {
			NbbeneficiaryType nbbene = (NbbeneficiaryType) nbbeneficiaryVo.get(i);
			NbbeneficiaryBean nb = NbbeneficiaryBean.newInstance();
			nb.setTempPolicyNo(tempPolicyNo);
			nb.setSequence(M.itoc(i + 1));
			nb.setPersonFlag(nbbene.getPersonFlag());
			nb.setRelationshipCode(nbbene.getRelationshipCode());
			// A blank share, or one for which M.cmps(pct, "0") returns 0, is replaced by "000.00",
			// so "" and "0" both reach M.addnum as "000.00". getPercentShare must not be null
			// because trim() is called on it.
			String pct = nbbene.getPercentShare();
			if (pct.trim().length() == 0 || M.cmps(pct, "0") == 0) {
				pct = "000.00";
			}
			nb.setPercentShare(M.addnum(pct, "0", 2));
			nb.setDocumentFlag("N");
			al.add(nb);
		}
		return al;
	}

	/**
	 * Builds the guardian row from getNbguardianType(), which must be non-null. Prename, birth
	 * date and ID go through M.setlen with widths 6, 8 and 13, the same widths the person and
	 * dependent rows use for those fields; the rest is copied.
	 */
	NbguardianBean prepareToInsertNbguardian(Nbapplication digitalForLife, String tempPolicyNo) {
		NbguardianBean nbguardian = NbguardianBean.newInstance();
		nbguardian.setTempPolicyNo(tempPolicyNo);
		nbguardian.setPreName(M.setlen(digitalForLife.getNbguardianType().getPreName(), 6));
		nbguardian.setFirstName(digitalForLife.getNbguardianType().getFirstName());
		nbguardian.setLastName(digitalForLife.getNbguardianType().getLastName());
		nbguardian.setBirthDate(M.setlen(digitalForLife.getNbguardianType().getBirthDate(), 8));
		nbguardian.setIdNo(M.setlen(digitalForLife.getNbguardianType().getIdNo(), 13));
		nbguardian.setSex(digitalForLife.getNbguardianType().getSex());
		nbguardian.setAge(digitalForLife.getNbguardianType().getAge());
		nbguardian.setCardType(digitalForLife.getNbguardianType().getCardType());
		nbguardian.setGuardianClass(digitalForLife.getNbguardianType().getGuardianClass());
		return nbguardian;
	}

	/**
	 * Builds organization rows in list order, copying type, sequence and name; unlike
	 * beneficiaries, the sequence comes from the request as is, so duplicates or gaps there reach
	 * the rows unchanged.
	 */
	ArrayList<NborganizationBean> prepareToInsertNborganization(Nbapplication digitalForLife, String tempPolicyNo) {
		ArrayList al = new ArrayList();
		ArrayList nborganizations = digitalForLife.getNborganizationType();
		for (int i = 0; i < nborganizations.size(); i++) {
			NborganizationType nb = (NborganizationType) nborganizations.get(i);
			NborganizationBean newNbo = NborganizationBean.newInstance();
			newNbo.setTempPolicyNo(tempPolicyNo);
			newNbo.setType(nb.getType());
			newNbo.setSequence(nb.getSequence());
			newNbo.setOrganizationName(nb.getOrganizationName());
			al.add(newNbo);
		}
		return al;
	}

	/**
	 * Builds person rows in list order with the request's type and sequence; prename, ID and birth
	 * date go through M.setlen with widths 6, 13 and 8, and the reserve field is copied.
	 */
	ArrayList<NbpersonBean> prepareToInsertNbperson(Nbapplication digitalForLife, String tempPolicyNo) {
		ArrayList al = new ArrayList();
		ArrayList nbpersons = digitalForLife.getNbpersonType();
		for (int i = 0; i < nbpersons.size(); i++) {
			NbpersonType nbper = (NbpersonType) nbpersons.get(i);
			NbpersonBean newNbp = NbpersonBean.newInstance();
			newNbp.setTempPolicyNo(tempPolicyNo);
			newNbp.setType(nbper.getType());
			newNbp.setSequence(nbper.getSequence());
			newNbp.setPreName(M.setlen(nbper.getPreName(), 6));
			newNbp.setFirstName(nbper.getFirstName());
			newNbp.setLastName(nbper.getLastName());
			newNbp.setIdNo(M.setlen(nbper.getIdNo(), 13));
			newNbp.setBirthDate(M.setlen(nbper.getBirthDate(), 8));
			newNbp.setReserve(nbper.getReserve());
			al.add(newNbp);
		}
		return al;
	}

	/**
	 * Builds address rows in list order, keeping the request's address type and sequence, and logs
	 * each sequence and address to standard output.
	 */
	ArrayList<NbaddressBean> prepareToInsertNbaddress(Nbapplication digitalForLife, String tempPolicyNo) {
		ArrayList al = new ArrayList();
		ArrayList nbaddresses = digitalForLife.getNbaddressType();
		for (int i = 0; i < nbaddresses.size(); i++) {
			NbaddressType nbaddr = (NbaddressType) nbaddresses.get(i);
			NbaddressBean newNba = NbaddressBean.newInstance();
			newNba.setTempPolicyNo(tempPolicyNo);
			newNba.setAddressType(nbaddr.getAddressType());
			newNba.setSequence(nbaddr.getSequence());
			newNba.setAddress(nbaddr.getAddress());
			newNba.setTumbon(nbaddr.getTumbon());
			newNba.setZipCode(nbaddr.getZipCode());
			newNba.setCountryCode(nbaddr.getCountryCode());
			al.add(newNba);
			System.out.println("\tprepare address "+newNba.getSequence()+" "+newNba.getAddress());
		}
		return al;
	}

	/**
	 * Builds telephone rows in list order; each carries an address type and sequence, the same
	 * pair of fields the address rows have, plus its own phone type and phone sequence, all copied
	 * from the request.
	 */
	ArrayList<NbtelephoneBean> prepareToInsertNbtelephone(Nbapplication digitalForLife, String tempPolicyNo) {
		ArrayList al = new ArrayList();
		ArrayList nbtelephones = digitalForLife.getNbtelephoneType();
		for (int i = 0; i < nbtelephones.size(); i++) {
			NbtelephoneType nbtel = (NbtelephoneType) nbtelephones.get(i);
			NbtelephoneBean newNbt = NbtelephoneBean.newInstance();
			newNbt.setTempPolicyNo(tempPolicyNo);
			newNbt.setAddressType(nbtel.getAddressType());
			newNbt.setSequence(nbtel.getSequence());
			newNbt.setPhoneType(nbtel.getPhoneType());
			newNbt.setPhoneSeq(nbtel.getPhoneSeq());
			newNbt.setPhoneNo(nbtel.getPhoneNo());
			newNbt.setExtension(nbtel.getExtension());
			al.add(newNbt);
		}
		return al;
	}

	/**
	 * Builds previous-name rows in list order; only the sequence goes through M.setlen (width 2),
	 * while person type and name parts are copied.
	 */
	ArrayList<NbpreviousnameBean> prepareToInsertNbpreviousname(Nbapplication digitalForLife, String tempPolicyNo) {
		ArrayList al = new ArrayList();
		ArrayList nbpreviousnames = digitalForLife.getNbpreviousnameType();
		for (int i = 0; i < nbpreviousnames.size(); i++) {
			NbpreviousnameType nbPre = (NbpreviousnameType) nbpreviousnames.get(i);
			NbpreviousnameBean newNbPre = NbpreviousnameBean.newInstance();
			newNbPre.setTempPolicyNo(tempPolicyNo);
			newNbPre.setPersonType(nbPre.getPersonType());
			newNbPre.setSequence(M.setlen(nbPre.getSequence(), 2));
			newNbPre.setPreName(nbPre.getPreName());
			newNbPre.setFirstName(nbPre.getFirstName());
			newNbPre.setLastName(nbPre.getLastName());
			al.add(newNbPre);
		}
		return al;
	}

	/**
	 * Builds dependent rows in list order; sequence, prename, ID and birth date go through
	 * M.setlen with widths 2, 6, 13 and 8, and type, names, sex, age, card type and status are
	 * copied.
	 */
	ArrayList<NbdependentBean> prepareToInsertNbdependent(Nbapplication digitalForLife,
			String tempPolicyNo) {
		ArrayList al = new ArrayList();
		ArrayList nbdependents = digitalForLife.getNbdependentType();
		for (int i = 0; i < nbdependents.size(); i++) {
			NbdependentType nbdp = (NbdependentType) nbdependents.get(i);
			NbdependentBean newNbd = NbdependentBean.newInstance();
			newNbd.setTempPolicyNo(tempPolicyNo);
			newNbd.setType(nbdp.getType());
			newNbd.setSequence(M.setlen(nbdp.getSequence(), 2));
			newNbd.setPreName(M.setlen(nbdp.getPreName(), 6));
			newNbd.setFirstName(nbdp.getFirstName());
			newNbd.setLastName(nbdp.getLastName());
			newNbd.setSex(nbdp.getSex());
			newNbd.setIdNo(M.setlen(nbdp.getIdNo(), 13));
			newNbd.setBirthDate(M.setlen(nbdp.getBirthDate(), 8));
			newNbd.setAge(nbdp.getAge());
			newNbd.setCardType(nbdp.getCardType());
			newNbd.setStatus(nbdp.getStatus());
			al.add(newNbd);
		}
		return al;
	}

	/**
	 * Builds payer rows in list order, keeping the request's sequence rather than numbering by
	 * position.
	 */
	ArrayList<NbpayerBean> prepareToInsertNbpayer(Nbapplication digitalForLife, String tempPolicyNo) {
		ArrayList al = new ArrayList();
		ArrayList nbpayers = digitalForLife.getNbpayerType();
		for (int i = 0; i < nbpayers.size(); i++) {
			NbpayerType nbpayer = (NbpayerType) nbpayers.get(i);
			NbpayerBean newNbp = NbpayerBean.newInstance();
			newNbp.setTempPolicyNo(tempPolicyNo);
			newNbp.setSequence(nbpayer.getSequence());
			newNbp.setPersonFlag(nbpayer.getPersonFlag());
			newNbp.setRelationshipCode(nbpayer.getRelationshipCode());
			// The share goes to M.addnum directly, without the blank or "0" replacement that
			// beneficiary shares get.
			newNbp.setPercentShare(M.addnum(nbpayer.getPercentShare(), "0", 2));
			al.add(newNbp);
		}
		return al;
	}

	/**
	 * Builds the FATCA row, keyed by the given reference id rather than a temp policy number.
	 * getNbfatcaType() and getNbinsuredType() must both be non-null, since the ID number is taken
	 * from the insured and not from the FATCA part.
	 */
	FatcaBean prepareToInsertFatca(Nbapplication digitalForLife, String referenceId) {
		NbfatcaType nbf = digitalForLife.getNbfatcaType();
		FatcaBean fb = FatcaBean.newInstance();
		fb.setReferenceNo(referenceId);
		String answer = nbf.getAnswer();
		String status;
		if (M.itis(answer, '0')) {
			status = "N"; // answer "0" -> status 'N'
		} else {
			status = "P"; // otherwise -> status 'P'
		}
		fb.setAnswer(answer);
		fb.setStatus(status);
		fb.setIdNo(digitalForLife.getNbinsuredType().getIdNo());
		// Year-month and application number are fixed zero-filled strings, because this method is
		// not given either value.
		fb.setYymm("0000");
		fb.setApplicationNo("000000000");
		String receiveDate = nbf.getReceiveDate();
		// A receive date that is blank, or for which M.itis(receiveDate, '0') holds, is replaced
		// by today's system date; any other value is kept as sent.
		if (M.itis(receiveDate, '0') || receiveDate.trim().length() == 0) {
			receiveDate = DateInfo.sysDate();
		}
		fb.setReceiveDate(receiveDate);
		return fb;
	}

	/**
	 * Builds one health-answer row per answer in list order, keyed by the application number
	 * instead of the temp policy number; a null list throws when the loop starts and an empty one
	 * gives an empty list. The question number is the answer's sequence through M.setlen width 2,
	 * and the disease field takes the answer's disease code stream.
	 */
	ArrayList<HealthansYYMMBean> prepareToInsertHealthAns(ArrayList<HealthAnswer> healthAnswers, String applicationNo) {
		ArrayList<HealthansYYMMBean> al = new ArrayList<HealthansYYMMBean>();
		for (HealthAnswer healthAnswer: healthAnswers) {
			HealthansYYMMBean record = HealthansYYMMBean.newInstance();
			record.setApplicationNo(applicationNo);
			record.setQuestionNo(M.setlen(healthAnswer.getSequence(), 2));
			record.setAnswer(healthAnswer.getAnswer());
			record.setDisease(healthAnswer.getDiseaseCodeStream());
			record.setDetail(healthAnswer.getDetail());
			al.add(record);
		}
		return al;
	}
	
}
