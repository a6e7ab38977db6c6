package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.Map;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * The BAY renewal report, in a store of its own: the program runs in a JVM of its own and cannot
 * open files that a job run in this JVM still holds.
 */
@ExtendWith(TestStore.Home.class)
class SendEmailReportRenewalBAYTest {
	@Test
	void mailsTheNextDueAndOverDuePoliciesOfEachRegion(@TempDir Path work) throws Exception {
		// a policy of branch 805 in force due this month, one lapsed due before it
		TestStore.put("ordmast@mstpolicy", "policyNo=80500001", "nameID=N000000001", "branch=805", "salesID=S000000801",
				"dueDate=25691225", "payPeriod=0201", "mode=1", "lifePremium=000001200", "policyStatus1=I");
		TestStore.put("ordmast@mstpolicy", "policyNo=80500002", "nameID=N000000001", "branch=805", "salesID=S000000801",
				"dueDate=25691105", "payPeriod=0201", "mode=1", "lifePremium=000002400", "policyStatus1=J");
		TestStore.put("name@mstperson", "nameID=N000000001", "firstName=Malee", "lastName=Sukjai");
		TestStore.put("distributor@cunderwrite", "salesID=S000000801", "parentStrID=PS00BR001", "employeeID=0012345678");
		TestStore.put("distributor@cunderwrite", "salesID=S000000802", "strID=PS00BR001", "parentStrID=XXXXXR100");
		TestStore.empty("telephone@mstperson", "paybanktype@fnapaybank");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), work,
					"-Dmail.smtp.port=" + server.getSmtp().getPort(), SendEmailReportRenewalBAY.class.getName(), "25691217", "F");
			MimeMessage m = TestPrograms.received(server, out);
			MimeMultipart parts = (MimeMultipart) m.getContent();
			assertEquals(3, parts.getCount(), out);	// the text, then the two zips
			Map<String, String> next = TestPrograms.unzip(parts.getBodyPart(1)), over = TestPrograms.unzip(parts.getBodyPart(2));
			assertEquals(1, next.size(), out);
			assertEquals(1, over.size(), out);
			String n = next.values().iterator().next(), o = over.values().iterator().next();
			assertTrue(n.contains("80500001") && !n.contains("80500002") && n.contains("R100"), n);
			assertTrue(o.contains("80500002") && !o.contains("80500001"), o);
			new File(next.keySet().iterator().next()).delete();
			new File(over.keySet().iterator().next()).delete();
		} finally {
			server.stop();
		}
	}
}
