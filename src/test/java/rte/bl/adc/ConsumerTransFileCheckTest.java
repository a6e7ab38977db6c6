package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * The check of a partner's answer file against the day's consumer transactions, in a store of its
 * own: the program runs in a JVM of its own (it ends with System.exit).
 */
@ExtendWith(TestStore.Home.class)
class ConsumerTransFileCheckTest {
	static String line(String prem, String cert, String code) {
		StringBuilder s = new StringBuilder(" ".repeat(132));
		s.replace(52, 62, prem).replace(63, 67, "PT12").replace(67, 75, cert).replace(75, 79, "0102").replace(120, 122, code);
		return s.toString();
	}

	@Test
	void listsTheAnswersThatDifferAndTheTransactionsLeftUnanswered() throws Exception {
		String[][] t = { { "C0000031", "50000", "00" }, { "C0000032", "70000", "00" }, { "C0000033", "80000", "51" } };
		for (String[] x : t)
			TestStore.put("consumertrans25690110@receipt", "partnerCode=774", "policyType=M", "policyNo=PT12", "cert=" + x[0],
					"payPeriod=0102", "premium=" + x[1], "responseCode=" + x[2], "status=A");
		TestStore.empty("certlinker@mortgage");
		Path file = Files.createTempFile(Path.of("/tmp"), "ktc", ".txt");
		Files.write(file, List.of(line("0000050000", "C0000031", "00"), line("0000070000", "C0000032", "51"),
				line("0000090000", "C0000039", "00")));
		try {
			TestPrograms.run(Path.of(System.getProperty("masic.home")), null, RteGetConsumertrans.class.getName(),
					file.getFileName().toString(), "25690110", "774");
		} finally {
			Files.delete(file);
		}
		assertEquals(List.of("PT12|C0000032|51|00000700.00|0102", "PT12|C0000039|00|00000900.00|0102"),
				Files.readAllLines(Path.of("/tmp/diffKTC_oth.txt")));
		assertEquals(List.of("|PT12|C0000032|00|700.00|0102|A", "|PT12|C0000033|51|800.00|0102|A"),
				Files.readAllLines(Path.of("/tmp/diffConsumertrans.txt")));
	}

	@Test
	void aLinkedCertificateIsAnsweredUnderItsHealthCertificate() throws Exception {
		TestStore.put("consumertrans25690111@receipt", "partnerCode=774", "policyType=M", "policyNo=PT12", "cert=C0000041",
				"payPeriod=0102", "premium=50000", "responseCode=00", "status=A");
		TestStore.put("certlinker@mortgage", "policyNoHP=PT22", "certNoHP=H0000041", "policyNoCP=PT12", "certNoCP=C0000041");
		Path file = Files.createTempFile(Path.of("/tmp"), "ktc", ".txt");
		Files.write(file, List.of(new StringBuilder(line("0000050000", "H0000041", "00")).replace(63, 67, "PT22").toString()));
		try {
			TestPrograms.run(Path.of(System.getProperty("masic.home")), null, RteGetConsumertrans.class.getName(),
					file.getFileName().toString(), "25690111", "774");
		} finally {
			Files.delete(file);
		}
		assertEquals(List.of(), Files.readAllLines(Path.of("/tmp/diffConsumertrans.txt")));
	}
}
