package rte.bl.adc.onlinetesting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/**
 * The online test of the bank's sellers: the questions of a set with their choices, the answers of
 * an attempt saved (two attempts at most), the number of attempts made, and the answers given set
 * beside the right ones.
 */
class OnlineTestingTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("question@adc", "setNo=001", "questionNo=001", "question=Who pays?", "type=C", "answer=2");
		TestStore.put("question@adc", "setNo=001", "questionNo=002", "question=Free look days", "type=T", "answer=1");
		TestStore.put("question@adc", "setNo=002", "questionNo=001", "question=Other set", "type=T", "answer=1");
		TestStore.put("choice@adc", "setNo=001", "questionNo=001", "choiceNo=1", "choice=The bank");
		TestStore.put("choice@adc", "setNo=001", "questionNo=001", "choiceNo=2", "choice=The insured");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00088", "firstName=Rob", "lastName=Seller");
		// 00088 has made one attempt
		TestStore.put("answersheet@adc", "empID=00088", "setNo=001", "seq=1", "questionNo=001", "answer=1");
		TestStore.put("answersheet@adc", "empID=00088", "setNo=001", "seq=1", "questionNo=002", "answer=1");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Object run(String task, Object param) {
		Result r = RteHost.run("rte.bl.adc.onlinetesting." + task, param);
		assertEquals(0, r.status(), "" + r.value());
		return r.value();
	}

	@Test
	void questionGivesTheQuestionsOfTheSetWithTheirChoices() {
		List<?> l = (List<?>) run("RteQuestion", new String[] {"1", "1"});
		assertEquals(2, l.size());
		Hashtable<?, ?> q1 = (Hashtable<?, ?>) l.get(0);
		assertEquals("C", q1.get("type"));
		assertEquals("The insured", ((String) q1.get("choice2")).trim());
		assertEquals("002", ((Hashtable<?, ?>) l.get(1)).get("questionNo"));
	}

	@Test
	void sendAnswerSavesTwoAttemptsAtMost() {
		assertEquals("success", run("RteSendAnswer", new String[] {"00077", "001", "001:2@002:1"}));
		assertEquals("success", run("RteSendAnswer", new String[] {"00077", "001", "001:1@002:1"}));
		assertEquals("limit", run("RteSendAnswer", new String[] {"00077", "001", "001:2@002:1"}));
		assertEquals("2", ((String) run("RteCheckTesting", new String[] {"00077", "001"})).trim());
	}

	@Test
	void checkTestingGivesTheNumberOfAttemptsMade() {
		assertEquals("1", ((String) run("RteCheckTesting", new String[] {"00088", "001"})).trim());
		assertEquals("0", run("RteCheckTesting", new String[] {"00099", "001"}));
	}

	@Test
	void testingResultSetsTheAnswersGivenBesideTheRightOnes() {
		List<?> l = (List<?>) run("RteTestingResult", new String[] {"00088", "001"});
		assertEquals(1, l.size());
		Hashtable<?, ?> h = (Hashtable<?, ?>) l.get(0);
		assertEquals("Rob", ((String) h.get("fname")).trim());
		assertEquals("2:1", h.get("correctAnswerSet"));
		assertEquals("1:1", h.get("empAnswerSet"));
	}

	@Test
	void testingResultOfAllBesNamesNoOneForABeWithoutAPersonRecord() {
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00088", "salesPosition=BE");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00089", "salesPosition=BE");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00090", "salesPosition=RBE");
		List<?> l = (List<?>) run("RteTestingResult", new String[] {"ALL", "001"});
		assertEquals(2, l.size());
		Hashtable<?, ?> h = (Hashtable<?, ?>) l.get(1);
		assertEquals("00089 000", h.get("empID") + " " + h.get("seq"));
		assertEquals("", ((String) h.get("fname")).trim());
	}
}
