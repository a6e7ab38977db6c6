/*
 * Runs the table checks over an InsertNewCaseData one after another and stops at the first that
 * throws. The constructor builds one instance of each check plus a NbapplicationFacade, and
 * validation reuses them. It assembles a fresh ordered list on every call, and the guardian check
 * joins that list only when the facade reports the rider on the application.
 */
package rte.bl.adc.service.digitalforlife.validation.tabledata;

import java.util.ArrayList;
import java.util.List;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.adc.service.digitalforlife.util.NbapplicationFacade;

public class TableValidationMgr {

	private NbriderValidation			nbriderVD;
	private NbapplicationValidation 	nbappVD;
	private NbinsuredValidation			nbinsVD;
	private NbbeneficiaryValidation		nbbenefiVD;
	private NbguardianValidation		nbguardVD;
	private NborganizationValidation	nborganVD;
	private NbpersonValidation			nbpersonVD;
	private NbaddressValidation			nbaddrVD;
	private NbtelephoneValidation		nbtelVD;
	private NbpreviousnameValidation	nbprevVD;
	private NbdependentValidation		nbdepVD;
	private NbpayerValidation			nbpayerVD;
	private NbfatcaValidation			nbfatcaVD;
	private NbnewappfieldValidation		nbnewafVD;
	private HealthAnswerValidation		healthVD;
	private NbapplicationFacade			appFacd;
	
	/**
	 * Creates every validator once, and the same instances serve all later calls to validation.
	 */
	public TableValidationMgr() {
		this.nbriderVD = new NbriderValidation();
		this.nbappVD = new NbapplicationValidation();
		this.nbinsVD = new NbinsuredValidation();
		this.nbbenefiVD = new NbbeneficiaryValidation();
		this.nbguardVD = new NbguardianValidation();
		this.nborganVD = new NborganizationValidation();
		this.nbpersonVD = new NbpersonValidation();
		this.nbaddrVD = new NbaddressValidation();
		this.nbtelVD = new NbtelephoneValidation();
		this.nbprevVD = new NbpreviousnameValidation();
		this.nbdepVD = new NbdependentValidation();
		this.nbpayerVD = new NbpayerValidation();
		this.nbfatcaVD = new NbfatcaValidation();
		this.nbnewafVD = new NbnewappfieldValidation();
		this.healthVD = new HealthAnswerValidation();
		this.appFacd = new NbapplicationFacade();
	}
	
	/**
	 * Order matters: the rider check runs first and the health answer check runs last, so a case
	 * that fails both reports the rider error. An exception from any validator propagates
	 * unchanged and skips the rest, while a normal return means every listed check passed.
	 */
	public void validation(InsertNewCaseData insertNewCaseData ) throws Exception{

		List<TableValidation> tableValidations = new ArrayList<TableValidation>();
		tableValidations.add(this.nbriderVD);
		tableValidations.add(this.nbappVD);
		tableValidations.add(this.nbinsVD);
		tableValidations.add(this.nbbenefiVD);
		
		// This is decided on each call from the application's data, so the guardian check is added
		// or left out for each case separately.
		if ( appFacd.hasKBRider(insertNewCaseData.getNbapplication()) ){
			// K-Benefit Rider
			tableValidations.add(this.nbguardVD);
		}
		
		tableValidations.add(this.nborganVD);
		tableValidations.add(this.nbpersonVD);
		tableValidations.add(this.nbaddrVD);
		tableValidations.add(this.nbtelVD);
		tableValidations.add(this.nbprevVD);
		tableValidations.add(this.nbdepVD);
		tableValidations.add(this.nbpayerVD);
		tableValidations.add(this.nbfatcaVD);
		tableValidations.add(this.nbnewafVD);
		tableValidations.add(this.healthVD);
		
		//Validation each tables;
		for (TableValidation tableValidation : tableValidations) {
			tableValidation.validate(insertNewCaseData);
		}
		
	}
}
