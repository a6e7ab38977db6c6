package rte.bl.adc.preunderwriting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestStore;

/** The log of the pre-underwriting cases, written out for a period by the RtePUNWLog program. */
class PUNWLogTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
	}

	@AfterAll
	static void done() {
		TestStore.clear();
	}

	@Test
	void logListsTheCaseActionsOfThePeriodOneRowAnAction() throws Exception {
		TestStore.put("punwlog@adc", "caseNo=C000000100", "sysDate=25660101", "sysTime=101010", "userID=00101",
				"process=S", "detail=plan GNU2;");
		TestStore.put("punwlog@adc", "caseNo=C000000100", "sysDate=25660101", "sysTime=101010", "userID=00101",
				"process=S", "detail=sum 100000;");
		TestStore.put("punwlog@adc", "caseNo=C000000101", "sysDate=25660102", "sysTime=090000", "userID=00101",
				"process=U", "detail=age 40;");
		TestStore.put("punwlog@adc", "caseNo=C000000103", "sysDate=25660131", "sysTime=170000", "userID=0000202",
				"process=R", "detail=removed;");
		TestStore.put("punwlog@adc", "caseNo=C000000102", "sysDate=25660301", "sysTime=090000", "userID=00101",
				"process=U", "detail=later;");
		TestStore.put("punwuser@adc", "username=00101", "bankCode=025", "group=" + utility.adc.structure.PUNWAccount.SALESCO);
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00101", "firstName=SOMSRI", "lastName=JAIDEE");
		// the last action is of a data management user of another bank
		TestStore.put("punwuser@adc", "username=0000202", "bankCode=022", "group=D");
		TestStore.put("employee@cunderwrite", "employeeNo=0000202", "firstName=MALEE", "lastName=DEE");
		// a program (its constructor ends the JVM): run in a JVM of its own; it writes /tmp/PUNWLOG.log
		StringBuilder cp = new StringBuilder(System.getProperty("java.class.path"));
		for (ClassLoader l = getClass().getClassLoader(); l != null; l = l.getParent())
			if (l instanceof java.net.URLClassLoader)
				for (java.net.URL u : ((java.net.URLClassLoader) l).getURLs())
					cp.append(java.io.File.pathSeparator).append(new java.io.File(u.toURI()).getPath());
		Process p = new ProcessBuilder(java.nio.file.Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", cp.toString(), "-Dmasic.home=" + home, RtePUNWLog.class.getName(), "25660101", "25660131")
				.redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor(), out);
		String[] log = java.nio.file.Files.readString(java.nio.file.Path.of("/tmp/PUNWLOG.log"),
				java.nio.charset.StandardCharsets.ISO_8859_1).split("\n");
		assertEquals(3, log.length, out);
		assertTrue(log[0].contains("|Save|") && log[0].contains("plan GNU2;") && log[0].contains("sum 100000;")
				&& log[0].endsWith("'00101'|SOMSRI|JAIDEE|Salesco|'025'"), log[0]);
		assertTrue(log[1].contains("|Update|") && log[1].contains("age 40;"), log[1]);
		assertEquals("31/01/2566|17:00:00|Remove|removed;|'0000202'|MALEE|DEE|Data Management|'022'", log[2]);
	}
}
