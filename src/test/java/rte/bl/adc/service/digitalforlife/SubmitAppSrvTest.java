package rte.bl.adc.service.digitalforlife;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.M;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.underwrite.ProcessID;
import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.adc.service.digitalforlife.model.InsertNewCaseResult;
import rte.bl.branch.mca.tlnewapp.client.*;
import utility.cfile.TestStore;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/** An e-application handed in: the submit date on the bank movement, the receipt number on the application, and the job that fetches it. */
class SubmitAppSrvTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UD000001", "yymm=6912", "applicationNo=691200077", "salesID=2500000001");
		TestStore.put("distributor@cunderwrite", "salesID=2500000001", "strID=A025000001", "parentStrID=B" + BankAssure.BAY + "00101V");
		TestStore.put("bankmovement@adc", "bankCode=" + BankAssure.BAY, "tempPolicyNo=UD000001", "submitApp=00000000");
		TestStore.put("appln6912@cunderwrite", "applicationNo=691200077", "tempPolicyNo=UD000001");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static String field(String file, String key, String name) {
		Mrecord r = CFile.opens(file);
		assertTrue(r.equal(key), file + " " + key);
		String v = r.get(name).trim();
		r.close();
		return v;
	}

	@Test
	void submitStampsTheDateTheReceiptAndQueuesTheJob() {
		Result r = RteHost.run(SubmitAppSrv.class.getName(), new String[] {"UD000001", "RP0000009999XX"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(DateInfo.sysDate(), field("bankmovement@adc", BankAssure.BAY + "UD000001", "submitApp"));
		assertEquals("RP0000009999", field("nbapplication@cbranch", "UD000001", "tempRpNo"));
		assertEquals("RP0000009999", field("appln6912@cunderwrite", "691200077", "tempRpNo"));
		assertEquals(ProcessID.GET_EAPP, field("job6912@cunderwrite", "691200077", "processNo"));
		assertTrue(RteHost.run(SubmitAppSrv.class.getName(), new String[] {"UD01", "RP1"}).status() != 0);
	}

	/** A new case from the digital channel as its caller hands it in: the case, its insured, beneficiary and payer stored. */
	@Test
	void newCaseIsStoredWithItsInsuredPayerAndBeneficiary() {
		TestStore.put("temppolicyno@cbranch", "tlbranch=805", "policyType=O", "tempPolicyNo=UD000100");
		TestStore.put("policyno@cbranch", "tlbranch=805", "policyType=O", "policyNo=P0000100");
		TestStore.put("distributor@cunderwrite", "salesID=B805000001", "parentStrID=B02500192V", "bankCode=025",
				"bankBranchCode=00192", "employeeID=2512345678");
		Nbapplication a = new Nbapplication();
		a.setTempRpNo("RP0000000100"); a.setCaseOwnerBranch("805"); a.setRecorderBranch("805"); a.setCardType("01");
		a.setSalesID("12345678"); a.setOriginSalesID("12345678"); a.setMode("1"); a.setOccupationCode("0101");
		a.setOccupationType("1"); a.setFirstPay("1"); a.setTotalPremium("1200"); a.setLicenseNo("LIC0000001");
		a.setSalesName("Sales"); a.setPlanCode("GE05"); a.setUserID("E0001");
		NbinsuredType ins = new NbinsuredType();
		ins.setPreName("003"); ins.setFirstName("Malee"); ins.setLastName("Jaidee"); ins.setBirthDate("25300101");
		ins.setAge("39"); ins.setSex("F"); ins.setIdNo("3100000000002"); ins.setNationnal1("THA"); ins.setNationnal2("THA");
		a.setNbinsuredType(ins);
		NbriderType life = new NbriderType();
		life.setContract(M.stou("\u00aa\u00c7")); life.setSum("100000"); life.setPremium("1200"); life.setExtraEM("0");
		a.getNbriderType().add(life);
		NbaddressType adr = new NbaddressType();
		adr.setAddressType("I"); adr.setSequence("1"); adr.setAddress("1 Road"); adr.setTumbon("100101"); adr.setZipCode("10200");
		adr.setCountryCode("THA");
		a.getNbaddressType().add(adr);
		NbbeneficiaryType ben = new NbbeneficiaryType();
		ben.setPersonFlag("P"); ben.setRelationshipCode("03"); ben.setPercentShare("100");
		a.getNbbeneficiaryType().add(ben);
		NbpayerType payer = new NbpayerType();
		payer.setSequence("1"); payer.setPersonFlag("P"); payer.setRelationshipCode("01"); payer.setPercentShare("100");
		a.getNbpayerType().add(payer);
		for (String t : new String[] {"B", "P"}) {
			NbpersonType p = new NbpersonType();
			p.setType(t); p.setSequence("1"); p.setPreName("001"); p.setFirstName(t.equals("B") ? "Somchai" : "Somsak");
			p.setLastName("Jaidee"); p.setIdNo("3100000000011"); p.setBirthDate("25000101");
			a.getNbpersonType().add(p);
		}
		NbfatcaType fatca = new NbfatcaType();
		fatca.setAnswer("0000");
		a.setNbfatcaType(fatca);
		InsertNewCaseData data = new InsertNewCaseData();
		data.setNbapplication(a); data.setBranchCode("00192");
		Result r = PublicRte.getClientResult("blcunderwrite", InsertNewCaseSrv.class.getName(), data);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		InsertNewCaseResult res = (InsertNewCaseResult) r.value();
		assertEquals("UD000101 true []", res.getTempPolicyNo() + " " + res.isInsertSuccess() + " " + res.getExcepionList());
		String yymm = field("nbapplication@cbranch", "UD000101", "yymm") + "@cunderwrite";
		String no = field("nbapplication@cbranch", "UD000101", "applicationNo");
		assertEquals("UD000101 Malee 3100000000002", field("appln" + yymm, no, "tempPolicyNo") + " "
				+ field("appln" + yymm, no, "firstName") + " " + field("appln" + yymm, no, "idNo"));
		assertEquals("P03 Somchai", field("bnf" + yymm, no + "1", "bnfType") + field("bnf" + yymm, no + "1", "relationshipCode")
				+ " " + field("person" + yymm, no + "B1", "firstName"));
		assertEquals("P01 Somsak", field("payer" + yymm, no + "1", "payerType") + field("payer" + yymm, no + "1", "relationshipCode")
				+ " " + field("person" + yymm, no + "P1", "firstName"));
		assertEquals("003 000001 000001", field("appln" + yymm, no, "preName") + " " + field("person" + yymm, no + "B1", "preName")
				+ " " + field("person" + yymm, no + "P1", "preName"));
	}
}
