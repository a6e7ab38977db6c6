package rte.bl.adc.mailmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.bancamodel.mailmanager.BasicSubjectInformationBean;
import layout.bean.bancamodel.mailmanager.LinkInfomationBean;
import layout.bean.bancamodel.mailmanager.SubjectInformationBean;
import manit.Record;
import manit.rte.Result;
import manit.rte.RteHost;
import manit.rte.UserInfo;
import rte.bl.adc.mailmanager.service.MailInformationGetter;
import rte.bl.underwrite.datarequest.AdcCenter;
import utility.cfile.TestStore;

/**
 * The mail manager: the subjects of the mailing programs with their receivers and text (kept in
 * chunks of 99 characters, each led by its number), the programs' links to them and the address
 * book.
 */
class MailManagerTasksTest {
	static final UserInfo USER = new UserInfo("tester");
	static final String LONG = "x".repeat(99) + "y".repeat(99) + "z".repeat(52);

	@BeforeEach
	void store(@TempDir Path home) {
		TestStore.home(home);
		TestStore.empty("subjectemail@adc", "toemail@adc", "ccemail@adc", "contentemail@adc", "linkemail@adc", "profileemail@adc");
	}

	@AfterEach
	void clear() {
		TestStore.clear();
	}

	static Object run(Class<?> task, Object param) {
		Result r = RteHost.run(task.getName(), param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	/** A subject 0001 group 01 with two receivers, one cc, a text of three chunks, linked to program 0004. */
	static void subject() {
		TestStore.put("subjectemail@adc", "id=0001", "group=01", "subject=Monthly approve", "sender=ops@insurer.example", "active=A");
		TestStore.put("toemail@adc", "id=0001", "group=01", "to=a@bank.example");
		TestStore.put("toemail@adc", "id=0001", "group=01", "to=b@bank.example");
		TestStore.put("ccemail@adc", "id=0001", "group=01", "cc=c@bank.example");
		TestStore.put("contentemail@adc", "id=0001", "group=01", "content=0" + LONG.substring(0, 99));
		TestStore.put("contentemail@adc", "id=0001", "group=01", "content=1" + LONG.substring(99, 198));
		TestStore.put("contentemail@adc", "id=0001", "group=01", "content=2" + LONG.substring(198));
		TestStore.put("linkemail@adc", "id=0004", "subjectid=0001");
	}

	@Test
	void importSavesASubjectWithItsReceiversTextAndLink() throws Exception {
		SubjectInformationBean b = new SubjectInformationBean();
		b.setSubjectName("Monthly approve");
		b.setGroup("01");
		b.setSender("ops@insurer.example");
		b.setActive("A");
		b.setTo(new ArrayList<String>(List.of("a@bank.example", "b@bank.example")));
		b.setCc(new ArrayList<String>(List.of("c@bank.example")));
		b.setContent(LONG);
		b.setProgramID("0004");
		assertEquals(Boolean.TRUE, run(RteImportSubjectInformation.class, b));
		String id = AdcCenter.getRunningSubjectemail(USER, "Monthly approve");
		assertEquals("ops@insurer.example", AdcCenter.getSubjectemailByGroup(USER, id, "01").getSender().trim());
		assertEquals("b@bank.example", AdcCenter.getToemailByTo(USER, id, "01", "b@bank.example").getTo().trim());
		assertEquals(LONG, ((String) run(RteGetMailForBean.class, new Object[] {"content", id, "01"})).trim());
		assertEquals(id, AdcCenter.getLinkemailBySubjectId(USER, "0004", id).getSubjectid());
	}

	@Test
	void allSubjectsComeWithReceiversWholeTextAndProgram() {
		subject();
		@SuppressWarnings("unchecked")
		List<SubjectInformationBean> l = (List<SubjectInformationBean>) run(RteGetAllSubjectInformation.class, "");
		assertEquals(1, l.size());
		SubjectInformationBean s = l.get(0);
		assertEquals(List.of("a@bank.example", "b@bank.example"), s.getTo().stream().map(String::trim).toList());
		assertEquals(List.of("c@bank.example"), s.getCc().stream().map(String::trim).toList());
		assertEquals(LONG, s.getContent().trim());
		assertEquals("rte.bl.adc.SendEmailTLPUnwReportAeonPos", s.getProgramName());
	}

	@Test
	void linkInformationListsTheSubjectsOfAProgram() {
		subject();
		@SuppressWarnings("unchecked")
		List<LinkInfomationBean> l = (List<LinkInfomationBean>) run(RteCheckProgramLinkInformation.class, "0004");
		assertEquals(1, l.size());
		assertEquals("Monthly approve", l.get(0).getSubjectName().trim());
		assertEquals(0, ((List<?>) run(RteCheckProgramLinkInformation.class, "0002")).size());
	}

	@Test
	void linkToProgramIsMadeOnce() throws Exception {
		assertEquals(Boolean.TRUE, run(RteLinkSubjectToProgram.class, new String[] {"0007", "0002"}));
		assertEquals(Boolean.TRUE, run(RteLinkSubjectToProgram.class, new String[] {"0007", "0002"}));
		assertEquals("0007", AdcCenter.getLinkemailBySubjectId(USER, "0002", "0007").getSubjectid());
	}

	@Test
	void mailForBeanReadsTheLinkedSubjectAndItsReceivers() {
		subject();
		assertEquals("0001", run(RteGetMailForBean.class, new Object[] {"link", "0004"}));
		assertEquals(1, run(RteGetMailForBean.class, new Object[] {"num", "0001"}));
		assertEquals("Monthly approve", ((Record) run(RteGetMailForBean.class, new Object[] {"subj", "0001", 0})).get("subject").trim());
		assertEquals("b@bank.example", ((Record) run(RteGetMailForBean.class, new Object[] {"to", "0001", "01"})).get("to").trim());
		assertNull(run(RteGetMailForBean.class, new Object[] {"cc", "0001", "02"}));
	}

	@Test
	void manageDataInsertsUpdatesAndDeletesASubject() throws Exception {
		String ok = (String) run(RteManageDataEmail.class,
				new Object[] {"Insert", "Daily submit", "01", "ops@insurer.example", new String[] {"a@bank.example", "b @bank.example"},
						new String[] {""}, LONG, "", ""});
		assertEquals("\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08", ok);
		String id = AdcCenter.getRunningSubjectemail(USER, "Daily submit");
		assertEquals("b@bank.example", AdcCenter.getToemailByTo(USER, id, "01", "b@bank.example").getTo().trim());
		assertEquals(LONG, ((String) run(RteGetMailForBean.class, new Object[] {"content", id, "01"})).trim());
		List<?> found = (List<?>) run(RteManageDataEmail.class, new Object[] {"start", "Daily submit"});
		assertEquals("01", ((BasicSubjectInformationBean) found.get(0)).getGroupList().get(0).getGroup().trim());
		run(RteManageDataEmail.class, new Object[] {"Update", "Daily submit", "01", "new@insurer.example", new String[] {"c@bank.example"},
				new String[] {""}, "short", "I", id});
		assertEquals("new@insurer.example", AdcCenter.getSubjectemailByGroup(USER, id, "01").getSender().trim());
		assertNull(AdcCenter.getToemailByTo(USER, id, "01", "a@bank.example"));
		assertEquals("short", ((String) run(RteGetMailForBean.class, new Object[] {"content", id, "01"})).trim());
		run(RteManageDataEmail.class, new Object[] {"Delete", "Daily submit", "01", "", new String[] {""}, new String[] {""}, "", "", id});
		assertNull(AdcCenter.getSubjectemailByGroup(USER, id, "01"));
	}

	@Test
	void mailForBeanSubjectListAndMailGetterReadATextOfTwelveChunks() throws Exception {
		String text = "w".repeat(1086) + "tail";
		run(RteManageDataEmail.class, new Object[] {"Insert", "Long text", "01", "ops@insurer.example", new String[] {"a@bank.example"},
				new String[] {""}, text, "", ""});
		String id = AdcCenter.getRunningSubjectemail(USER, "Long text");
		assertEquals(text, ((String) run(RteGetMailForBean.class, new Object[] {"content", id, "01"})).trim());
		@SuppressWarnings("unchecked")
		List<SubjectInformationBean> l = (List<SubjectInformationBean>) run(RteGetAllSubjectInformation.class, "");
		assertEquals(text, l.get(0).getContent().trim());
		TestStore.put("linkemail@adc", "id=0004", "subjectid=" + id);
		assertEquals(text, new MailInformationGetter("0004").getMail().get(0).getContent().trim());
	}

	@Test
	void profilesAreAddedOnceFoundUpdatedAndDeleted() throws Exception {
		assertEquals("\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e23\u0e35\u0e22\u0e1a\u0e23\u0e49\u0e2d\u0e22",
				run(RteProfileEmail.class, new Object[] {"New", "Mr", "Jaidee", "somchai@bank.example"}));
		assertEquals("\u0e2d\u0e35\u0e40\u0e21\u0e25\u0e4c\u0e0b\u0e49\u0e33", run(RteProfileEmail.class, new Object[] {"New", "Mr", "Other", "somchai@bank.example"}));
		run(RteProfileEmail.class, new Object[] {"Update", "Mr", "Jaidee", "s.jaidee@bank.example", "", "", "somchai@bank.example"});
		@SuppressWarnings("unchecked")
		List<String[]> found = (List<String[]>) run(RteProfileEmail.class, new Object[] {"Search", "Mr", "Jai", "s."});
		assertEquals(1, found.size());
		assertEquals("s.jaidee@bank.example", found.get(0)[2].trim());
		run(RteProfileEmail.class, new Object[] {"Delete", "", "", "s.jaidee@bank.example"});
		assertNull(AdcCenter.getProfileemailByEmail(USER, "s.jaidee@bank.example"));
	}
}
