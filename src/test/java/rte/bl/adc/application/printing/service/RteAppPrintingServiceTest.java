package rte.bl.adc.application.printing.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import layout.bean.bancamodel.application.printing.ApplicationPrintingBean;
import layout.bean.bancamodel.application.printing.BeneficiaryBean;
import layout.bean.bancamodel.application.printing.SearchAppPrintingBean;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The application to print of an ISUZU case not yet issued: what its application lacks comes from the DM load of its lot. */
@ExtendWith(TestStore.Home.class)
class RteAppPrintingServiceTest {

	@Test
	void aPendingIsuzuCaseTakesItsAddressesOccupationAndBeneficiaryFromTheDmLoad() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VZ000001", "policyNo=00000000", "planCode=PA90", "caseOwnerBranch=778",
				"yymm=6403", "applicationNo=Z00000001", "salesID=I925000001", "mode=1");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=VZ000001", "firstName=Somchai", "lastName=Jaidee", "age=44", "national1=THA");
		TestStore.put("dmapplicationload@adc", "lotID=LOT0000925", "applicationNo=Z00000001", "tempPolicyNo=VZ000001", "religious=Buddhist",
				"occupation=Engineer", "businessType=Trucks", "income=600000", "oldFirstName=Somchat");
		TestStore.put("dmaddressload@adc", "lotID=LOT0000925", "applicationNo=Z00000001", "addressType=1", "number=12/3", "soi=Sukhumvit 5",
				"district=Khlong Toei", "province=Bangkok", "zipCode=10110");
		TestStore.put("dmbeneficiaryload@adc", "lotID=LOT0000925", "applicationNo=Z00000001", "sequence=1", "firstName=Suda",
				"relationshipCode=03", "percentShare=100", "province=Bangkok");
		SearchAppPrintingBean search = new SearchAppPrintingBean();
		search.setTempPolicyNo("VZ000001");
		search.setBankCode("925");
		search.setTlBranch("778");
		Result r = RteHost.run(RteAppPrintingService.class.getName(), search);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		ApplicationPrintingBean app = (ApplicationPrintingBean) r.value();
		assertEquals("S Somchai 44 Buddhist Engineer Trucks 600000.00 Somchat", String.join(" ", app.getSoundFlag(), app.getFirstName(),
				app.getAge(), app.getReligious(), app.getFirstOccupation().getOccupation(), app.getFirstOccupation().getBusinessType(),
				app.getFirstOccupation().getIncomePerYear(), app.getOldFirstName()));
		assertEquals("12/3 Sukhumvit 5 Khlong Toei Bangkok 10110", String.join(" ", app.getRegisterAddress().getNumber(),
				app.getRegisterAddress().getSoi(), app.getRegisterAddress().getTumbon(), app.getRegisterAddress().getProvince(),
				app.getRegisterAddress().getZipCode()));
		BeneficiaryBean b = app.getBeneficiaryList().get(0);
		assertEquals("Suda 100.00 Bangkok", b.getFirstName() + " " + b.getPercent() + " " + b.getAddress().getProvince());
	}

	@Test
	void aCardPaidCaseShowsTheCardNumberOfItsPayment() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VZ000002", "policyNo=00000000", "planCode=PA90", "applicationNo=Z00000002");
		TestStore.put("dmapplicationload@adc", "lotID=LOT0000925", "applicationNo=Z00000002", "tempPolicyNo=VZ000002", "creditOk=Y");
		TestStore.put("dmpaymentload@adc", "lotID=LOT0000925", "applicationNo=Z00000002", "paymentType=2", "cardNo=4111222233334444");
		SearchAppPrintingBean search = new SearchAppPrintingBean();
		search.setTempPolicyNo("VZ000002");
		search.setBankCode("925");
		Result r = RteHost.run(RteAppPrintingService.class.getName(), search);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		ApplicationPrintingBean app = (ApplicationPrintingBean) r.value();
		assertEquals("2 4111222233334444", app.getPaymentType() + " " + app.getCreditNo());
	}
}
