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
		// region R200 has only a lapsed policy, due before this month
		TestStore.put("ordmast@mstpolicy", "policyNo=80500003", "nameID=N000000001", "branch=805", "salesID=S000000803",
				"dueDate=25691105", "payPeriod=0201", "mode=1", "lifePremium=000003600", "policyStatus1=J");
		TestStore.put("distributor@cunderwrite", "salesID=S000000803", "parentStrID=PS00BR002", "employeeID=0012345679");
		TestStore.put("distributor@cunderwrite", "salesID=S000000804", "strID=PS00BR002", "parentStrID=XXXXXR200");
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
			assertEquals(2, over.size(), out);	// one a region
			String n = next.values().iterator().next(), o = over.values().iterator().next(), o2 = over.values().toArray(new String[0])[1];
			assertTrue(n.contains("80500001") && !n.contains("80500002") && n.contains("R100"), n);
			assertTrue(o.contains("80500002") && !o.contains("80500001") && !o.contains("80500003"), o);
			assertTrue(o2.contains("80500003") && o2.contains("R200"), o2);
			new File(next.keySet().iterator().next()).delete();
			over.keySet().forEach(f -> new File(f).delete());
		} finally {
			server.stop();
		}
	}
}
