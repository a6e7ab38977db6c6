package rte.bl.crm.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.cunderwrite.TmppreunderwrtBean;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import utility.cfile.XTempList;

/** The lookups of UnderwriteData that the customer-relations jobs rest on. */
class UnderwriteDataTest {
	@TempDir
	static Path home;
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() throws Exception {
		System.setProperty("masic.home", home.toString());
		put("nbinsured@cbranch", "tempPolicyNo", "T0000002", "idNo", "3100100000002", "firstName", "Suda", "lastName", "Jaidee");
		put("nbinsured@cbranch", "tempPolicyNo", "T0000001", "idNo", "3100100000001", "firstName", "Anan", "lastName", "Jaiyen");
		put("nbinsured@cbranch", "tempPolicyNo", "T0000003", "idNo", "3100100000001", "firstName", "Anan", "lastName", "Jaiyen");
		for (String s : new String[] { "B02500101V", "B02500102V", "B0250011V", "D025001V" })
			put("distributor@cunderwrite", "strID", s, "salesID", "S" + s.substring(1));
	}

	static void put(String file, String... fieldValues) throws Exception {
		DAO<Record> d = new DAO<>(USER, file, Record.class);
		Record r = d.blank();
		for (int i = 0; i < fieldValues.length; i += 2)
			r.set(fieldValues[i], fieldValues[i + 1]);
		d.insert(r);
		d.close();
	}

	static List<String> list(XTempList l, String field) {
		List<String> out = new ArrayList<>();
		for (boolean ok = l.first(); ok; ok = l.next())
			out.add(l.get(field).trim());
		return out;
	}

	@Test
	void insuredByTempPolicyNoByIdNoAndByTheBeginningOfTheLastName() throws Exception {
		UnderwriteData u = new UnderwriteData();
		assertEquals("Suda", u.getNbinsuredCbranchByTempPolicyNo(USER, "T0000002").getFirstName().trim());
		assertEquals("T0000001", u.getNbinsuredCbranchByIdNo(USER, "3100100000001").getTempPolicyNo());
		assertEquals(List.of("T0000001", "T0000003"), list(u.selectNbinsuredCbranchByIdNo("3100100000001"), "tempPolicyNo"));
		assertEquals(List.of("Jaidee", "Jaiyen", "Jaiyen"), list(u.selectNbinsuredCbranchByLastName("Jai"), "lastName"));
		assertNull(u.getNbinsuredCbranchByIdNo(USER, "3100100000009"));
	}

	@Test
	void aBranchAndItsUnitsOrTheRegionsOfABankByTheBeginningOfStrID() throws Exception {
		UnderwriteData u = new UnderwriteData();
		assertEquals(List.of("B02500101V", "B02500102V"), list(u.selectDistributorByStrID("B025001" + "0"), "strID"));
		assertEquals(List.of("D025001V"), list(u.selectDistributorByStrID("D025"), "strID"));
	}

	@Test
	void theWaitingQueueIsLeftBySumQuotaAndApplication() throws Exception {
		TmppreunderwrtBean b = TmppreunderwrtBean.newInstance();
		b.setApplicationNo("805000001");
		b.setSum("000100000");
		b.setQuota("01");
		DAO<TmppreunderwrtBean> d = new DAO<>(USER, "tmppreunderwrt@cunderwrite", TmppreunderwrtBean.class);
		d.insert(b);
		d.close();
		UnderwriteData u = new UnderwriteData();
		TmppreunderwrtBean q = u.getTmppreunderwrtByApplicationNo(USER, "805000001");
		u.deletetmppreunderwrt(USER, q.getSum(), q.getQuota(), q.getApplicationNo());
		assertNull(u.getTmppreunderwrtByApplicationNo(USER, "805000001"));
	}
}
