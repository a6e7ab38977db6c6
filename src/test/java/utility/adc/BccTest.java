package utility.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import utility.underwrite.BankAssure;

/** The call centre's codes that its reports and mails compare with. */
class BccTest {

	@Test
	void matchGroupsAndBanksAsTheReportsNameThem() {
		for (String type : new String[] { "BAAC", "MORTGAGE", "BANCA_NOAPP", "MORTGAGE_NOAPP" }) {
			assertEquals(2, Bcc.getGroupTempPolicy(type).length());
			assertEquals(type, Bcc.getGroupName(Bcc.getGroupTempPolicy(type)));
		}
		assertEquals("", Bcc.getGroupName("ZZ"));
		assertEquals("BAAC", Bcc.getAbb799(BankAssure.BAAC));
		assertEquals(BankAssure.TLBRANCH_BAAC, Bcc.getTLBranchGovByName("BAAC"));
		assertEquals("", Bcc.getTLBranchGovByName(BankAssure.CIMB));
		assertEquals(Arrays.asList("BAY", "CIMB", "ICBC", "KK", "TCRB", "TISCO"), Arrays.asList(Bcc.getBCCBankAbb()));
		assertTrue(Arrays.asList(Bcc.getBCCBank(true)).contains(BankAssure.TLBRANCH_CIMB + " " + BankAssure.CIMB));
	}

	@Test
	void mailSubjectsWithFilesAndStatusLists() {
		assertTrue(Bcc.haveAttachFile(Bcc.SUBJECT_ATTACH[0]));
		assertTrue(Bcc.haveAttachFile(Bcc.FOLLOWUP_PS50_SUB));
		assertFalse(Bcc.haveAttachFile(Bcc.BACK_POLICY_DELIVERY_SUB));
		assertEquals(Bcc.getStatus2("1", "3", "00000000", "2"), Bcc.getStatus2("1", "3", "00000000", "2", "25670101", "OB"));
		assertEquals(Bcc.getStatus2Renewal("1", "2", "0"), Bcc.getStatus2("1", "2", "00000000", "0", "", "RN"));
		assertEquals("", Bcc.getStatus2("1", "3", "00000000", "0"));
		// a response of call type 4 with no cause has no list of its own
		assertEquals("", Bcc.getStatus2("4", "3", "00000000", "1"));
		assertEquals("Commit to pay", Bcc.getStatus2("4", "3", "10000000", "1"));
		assertEquals(Bcc.getStatus1("4"), Bcc.getStatus1("4", "CX"));
		assertEquals(Bcc.callTypeCanX.length, 2);
		assertEquals(Bcc.getCause("1", "100000", "IB"), Bcc.getCauseIB("1", "100000"));
	}
}
