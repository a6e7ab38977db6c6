package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** Bank jobs: the branch list of a bank, the free-look returns and reports, the FATCA pending list and the consult flags of a case. */
@ExtendWith(TestStore.Home.class)
class BankBranchAndFreelookFilesTest {
	@Test
	void branchTempPrintsEachBranchWithItsManagerAndRegion() throws Exception {
		String bank = BankAssure.BAY;
		TestStore.put("bankbranch@adc", "bankCode=" + bank, "bankBranchCode=00101", "engBranchName=Silom", "managerID=00001234",
				"zipCode=10500", "tel=022000000", "mobilePhone=0810000000");
		TestStore.put("bankbranch@adc", "bankCode=" + bank, "bankBranchCode=00102", "engBranchName=Bangrak");	// no manager, no region
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=" + bank, "employeeID=00001234", "firstName=Anan",
				"lastName=Dee");
		TestStore.put("distributor@cunderwrite", "salesID=S1", "strID=B" + bank + "00101V", "parentStrID=R000R0101X");
		TestStore.put("distributor@cunderwrite", "salesID=S2", "strID=R000R0101X", "parentStrID=G0000001", "firstName=North");
		TestStore.put("distributor@cunderwrite", "salesID=S3", "strID=G0000001", "firstName=Upper");
		TestStore.empty("preferbranch@cimb", "branchpayment@cimb", "branchremark@cimb");
		PrintStream stdout = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			RteBranchTemp.main(new String[] { bank });
		} finally {
			System.setOut(stdout);
		}
		String out = b.toString();
		String row = out.lines().filter(l -> l.startsWith(bank + "|00101|")).findFirst().orElse(out);
		String[] f = row.split("\\|", -1);
		assertEquals(23, f.length, row);
		assertEquals("00101", f[1]);
		assertEquals("Silom", f[3]);
		assertEquals("00001234", f[11]);
		assertEquals("Anan", f[12].trim().split(" +")[0]);
		assertEquals("0101", f[14]);
		assertEquals("G0000001", f[16].trim());
		String next = out.lines().filter(l -> l.startsWith(bank + "|00102|")).findFirst().orElse(out);
		assertFalse(next.contains("Anan") || next.contains("G0000001"), next);
	}

	@Test
	void freelookReturnListsBayDeliveriesWithTheirReceiveDates() throws Exception {
		String bank = BankAssure.BAY;
		TestStore.put("delivery@adc", "yymm=6704", "applicationNo=000000701", "policyNo=P0000701", "branch=" + bank,
				"printDate=25670401", "receiveDate=25670405");
		TestStore.put("delivery@adc", "yymm=6704", "applicationNo=000000702", "policyNo=P0000702", "branch=" + bank,
				"printDate=25670401", "receiveDate=00000000");
		TestStore.put("delivery@adc", "yymm=6704", "applicationNo=000000703", "policyNo=P0000703", "branch=" + bank,
				"printDate=25670418", "receiveDate=25670419");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=L0000701", "policyNo=P0000701");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=L0000701", "idNo=3100000000701");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000701", "nameID=N000000701");
		TestStore.put("name@mstperson", "nameID=N000000701", "personID=0000000000701");
		TestStore.put("person@mstperson", "personID=0000000000701", "referenceID=PP1234567");
		Vector<?> v = new RteFreelookReturnDaily().searchData("25670415", "25670420");
		assertEquals(2, v.size());
		assertArrayEquals(new String[] { "P0000701", "PP1234567", "20240405", "20240401" },
				trim((String[]) v.get(0)));
		assertEquals("P0000703 20240419 20240418", String.join(" ", ((String[]) v.get(1))[0], ((String[]) v.get(1))[2], ((String[]) v.get(1))[3]));
	}

	@Test
	void freelookReturnKeepsTheInsuredsIdWhereThePersonHasNoReferenceId() throws Exception {
		TestStore.put("delivery@adc", "yymm=6705", "applicationNo=000000711", "policyNo=P0000711", "branch=" + BankAssure.BAY,
				"printDate=25670516", "receiveDate=25670518");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=L0000711", "policyNo=P0000711");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=L0000711", "idNo=3100000000711");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000711", "nameID=N000000711");
		TestStore.put("name@mstperson", "nameID=N000000711", "personID=0000000000711");
		TestStore.put("person@mstperson", "personID=0000000000711");
		Vector<?> v = new RteFreelookReturnDaily().searchData("25670515", "25670520");
		assertEquals(1, v.size());
		assertEquals("P0000711 3100000000711", String.join(" ", ((String[]) v.get(0))[0], ((String[]) v.get(0))[1]));
	}

	@Test
	void bankConsultFlagsACaseReceivedInJuly2557() {
		TestStore.put("appln5707@cunderwrite", "applicationNo=000000801", "tempPolicyNo=L0000801", "agent=" + BankAssure.BAY + "0001");
		TestStore.put("bankmovement@adc", "bankCode=" + BankAssure.BAY, "tempPolicyNo=L0000801", "receiveDate=25570715");
		Result r = RteHost.run("rte.bl.adc.RteBankConsult", new String[] { "5707", "000000801", "" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertArrayEquals(new String[] { "Y", "Y" }, (String[]) r.value());
		assertArrayEquals(new String[] { "N", "Y" },
				(String[]) RteHost.run("rte.bl.adc.RteBankConsult", new String[] { "5707", "000000809", "" }).value());
	}

	@Test
	void fatcaW8BenW9ListsQueuedCasesWhoseFatcaFormWasAskedFor() {
		String bank = BankAssure.BAY, tl = BankAssure.codeOfBranch(bank);
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=L0000901", "queueDate=25670410", "signDate=25670401",
				"issueDate=25670420", "cancelDate=00000000");
		TestStore.put("fatca@amlo", "referenceNo=L0000901", "status=P");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=L0000901", "policyNo=P0000901", "applicationNo=000000901", "yymm=6704",
				"caseOwnerBranch=" + tl, "policyDate=25670420", "effectiveDate=25670420", "salesID=S901");
		TestStore.put("appln6704@cunderwrite", "applicationNo=000000901", "policyNo=P0000901", "attachment=N", "preName=001", "firstName=Suda",
				"lastName=Kaew", "planCode=GA01", "underwriter=1000009");
		TestStore.put("job6704@cunderwrite", "applicationNo=000000901", "seqNo=01", "processNo=FI", "sendDate=25670412",
				"psReceiveDate=00000000");
		TestStore.put("ubook2567@cunderwrite", "bookNo=000077", "referenceNo=000000901", "sendDate=25670413");
		TestStore.put("bookdetail2567@cunderwrite", "bookNo=000077", "messageType=02", "sequence=01", "messageCode=I002333");
		TestStore.put("distributor@cunderwrite", "salesID=S901", "strID=B" + bank + "00909V");
		TestStore.put("bankbranch@adc", "bankCode=" + bank, "bankBranchCode=00909", "bankBranchName=Bangna");
		TestStore.put("bankbranchT@adc", "bankCode=" + bank, "bankBranchCode=00909", "bankBranchName=Bangna");
		TestStore.put("employee@cunderwrite", "employeeNo=1000009", "firstName=Wichai", "lastName=Dee");
		Result r = RteHost.run("rte.bl.adc.RteFatcaW8BENW9", new String[] { bank, tl, "25670401", "25670430" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(1, v.size());
		String[] row = trim((String[]) v.get(0));
		assertArrayEquals(new String[] { "1", "25670401", "25670410", "000000901", "00909", "Bangna", "P0000901" },
				Arrays.copyOf(row, 7));
		assertEquals("25670413", row[13]);
		assertEquals("W8 BEN", row[14]);
		assertEquals("Wichai Dee", row[15]);
	}

	@Test
	void fatcaW8BenW9FindsTheBookOfTheYearAfterTheStartDate() {
		String bank = BankAssure.BAY, tl = BankAssure.codeOfBranch(bank);
		TestStore.empty("ubook2567@cunderwrite");
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=L0000902", "queueDate=25671228", "signDate=25671220",
				"issueDate=25671230", "cancelDate=00000000");
		TestStore.put("fatca@amlo", "referenceNo=L0000902", "status=P");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=L0000902", "policyNo=P0000902", "applicationNo=000000902", "yymm=6712",
				"caseOwnerBranch=" + tl, "policyDate=25671230", "effectiveDate=25671230");
		TestStore.put("appln6712@cunderwrite", "applicationNo=000000902", "policyNo=P0000902", "attachment=N");
		TestStore.put("job6712@cunderwrite", "applicationNo=000000902", "seqNo=01", "processNo=FI", "sendDate=25680103",
				"psReceiveDate=00000000");
		// the form was asked for by a book of the new year
		TestStore.put("ubook2568@cunderwrite", "bookNo=000078", "referenceNo=000000902", "sendDate=25680105");
		TestStore.put("bookdetail2568@cunderwrite", "bookNo=000078", "messageType=02", "sequence=01", "messageCode=I002332");
		Result r = RteHost.run("rte.bl.adc.RteFatcaW8BENW9", new String[] { bank, tl, "25671201", "25680131" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(1, v.size());
		String[] row = trim((String[]) v.get(0));
		assertEquals("000000902 25680105 W9", row[3] + " " + row[13] + " " + row[14]);
	}

	@Test
	void freelookReportTLPListsCancelledCertificatesOfTheTLPBanksWithTheirNetRefund() {
		String[] tlp = new RteFreelookReportTLP().getTLPBank().stream().filter(b -> !b[0].equals(BankAssure.CIMB)).findFirst().get();
		String bank = tlp[0];
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=L0000951", "cancelDate=25670415", "faxApp=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=L0000951", "policyNo=C0000951", "applicationNo=000000951", "yymm=6704",
				"caseOwnerBranch=" + tlp[1], "planCode=ML21", "totalPremium=3200", "policyDate=25670401");
		TestStore.put("appln6704@cunderwrite", "applicationNo=000000951", "policyNo=C0000951", "agent=" + bank + "00501",
				"preName=001", "firstName=Pim", "attachment=N");
		TestStore.put("bankbranchT@adc", "bankCode=" + bank, "bankBranchCode=00501", "bankBranchName=Rama 9");
		TestStore.put("job6704@cunderwrite", "applicationNo=000000951", "seqNo=01", "processNo=02", "psReceiveDate=25670402");
		TestStore.put("cert@mortgage", "policyNo=ML21", "certNo=C0000951", "statCer=C");
		TestStore.put("adcfreelook@adc", "policyNo=C0000951", "requestStatus=K", "manageFee=500");
		TestStore.empty("freelook@cunderwrite");
		Result r = new RteFreelookReportTLP().execute(new String[] { "25670401", "25670430" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(1, v.size());
		String[] row = trim((String[]) v.get(0));
		assertArrayEquals(new String[] { "C0000951", "L0000951", "Rama 9" }, Arrays.copyOfRange(row, 1, 4));
		assertEquals("25670402", row[12]);
		assertEquals("25670415", row[17]);
		assertEquals("MKT", row[15]);
		assertEquals(2700.0, Double.parseDouble(row[22]));
	}

	@Test
	void freelookReportTLPLeavesOutACaseWhoseBranchIsUnknown() {
		String[] tlp = new RteFreelookReportTLP().getTLPBank().stream().filter(b -> !b[0].equals(BankAssure.CIMB)).findFirst().get();
		TestStore.empty("bankbranchT@adc");
		TestStore.put("bankmovement@adc", "bankCode=" + tlp[0], "tempPolicyNo=L0000952", "cancelDate=25670615", "faxApp=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=L0000952", "policyNo=C0000952", "applicationNo=000000952", "yymm=6706",
				"caseOwnerBranch=" + tlp[1], "planCode=ML21");
		TestStore.put("appln6706@cunderwrite", "applicationNo=000000952", "policyNo=C0000952", "agent=" + tlp[0] + "00599");
		Result r = new RteFreelookReportTLP().execute(new String[] { "25670601", "25670630" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(0, ((Vector<?>) r.value()).size());
	}

	static String[] trim(String[] a) {
		String[] t = new String[a.length];
		for (int i = 0; i < a.length; i++)
			t[i] = a[i] == null ? null : a[i].trim();
		return t;
	}
}
