package rte.bl.adc.reconcile.unlockcheque;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.cbranch.bpc.ChequeBean;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/**
 * Unlocking a partner's cheques: the cheques of the branch held (X) or locked (Y) in the date range
 * are listed, held ones first, and a cheque is saved back with its new content. The cheques go to
 * and from the tasks as over the RTE wire (RteHost -o): serialized.
 */
class UnlockChequeTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		String[][] cq = {{"Y", "25690105", "C000000001"}, {"X", "25690110", "C000000002"}, {"X", "25690201", "C000000003"},
				{"A", "25690110", "C000000004"}};
		for (String[] c : cq)
			TestStore.put("cheque@cbranch", "branch=878", "paymentID=P" + c[2].substring(1, 10) + "00", "bankCode=928",
					"accountNo=1234567890", "chequeNo=" + c[2], "sysDate=" + c[1], "status=" + c[0], "amount=1500.00");
		TestStore.put("cheque@cbranch", "branch=879", "paymentID=P00000000500", "bankCode=928", "accountNo=1234567890",
				"chequeNo=C000000005", "sysDate=25690110", "status=X");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Object run(String task, Object param) throws Exception {
		Result r = RteHost.run("rte.bl.adc.reconcile.unlockcheque." + task, wire(param));
		assertEquals(0, r.status(), "" + r.value());
		return wire(r.value());
	}

	/** The object as it comes out of the other end: written and read back by Java serialization. */
	static Object wire(Object o) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(b)) {
			out.writeObject(o);
		}
		return new ObjectInputStream(new ByteArrayInputStream(b.toByteArray())).readObject();
	}

	@Test
	void searchListsHeldThenLockedChequesOfTheBranchInTheRange() throws Exception {
		List<?> l = (List<?>) run("RteSearchPartnerChequeAtDate", new String[] {"878", "928", "25690101", "25690131"});
		assertEquals(2, l.size());
		assertEquals("C000000002", ((ChequeBean) l.get(0)).getChequeNo().trim());
		assertEquals("C000000001", ((ChequeBean) l.get(1)).getChequeNo().trim());
	}

	@Test
	void updateSavesTheNewContentOfTheCheque() throws Exception {
		List<?> l = (List<?>) run("RteSearchPartnerChequeAtDate", new String[] {"878", "928", "25690201", "25690228"});
		ChequeBean old = (ChequeBean) l.get(0);
		ChequeBean nu = (ChequeBean) ((List<?>) run("RteSearchPartnerChequeAtDate", new String[] {"878", "928", "25690201", "25690228"})).get(0);
		nu.setStatus("A");
		run("RteUpdateCheque", new Object[] {old, nu});
		Mrecord r = CFile.opens("cheque@cbranch");
		r.start(0);
		assertEquals(true, r.equal("9281234567890      C000000003P00000000300"));
		assertEquals("A", r.get("status"));
		r.close();
	}
}
