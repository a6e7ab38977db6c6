package rte.bl.crm.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import layout.bean.cunderwrite.TmppreunderwrtBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import utility.cfile.TestStore;

/** The lookups of UnderwriteData that the customer-relations jobs rest on. */
@ExtendWith(TestStore.Home.class)
class UnderwriteDataTest {
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() throws Exception {
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000002", "idNo=3100100000002", "firstName=Suda",
				"lastName=Jaidee");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000001", "idNo=3100100000001", "firstName=Anan",
				"lastName=Jaiyen");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000003", "idNo=3100100000001", "firstName=Anan",
				"lastName=Jaiyen");
		for (String s : new String[] { "B02500101V", "B02500102V", "B0250011V", "D025001V" })
			TestStore.put("distributor@cunderwrite", "strID=" + s, "salesID=S" + s.substring(1));
	}

	@Test
	void insuredByTempPolicyNoByIdNoAndByTheBeginningOfTheLastName() throws Exception {
		UnderwriteData u = new UnderwriteData();
		assertEquals("Suda", u.getNbinsuredCbranchByTempPolicyNo(USER, "T0000002").getFirstName().trim());
		assertEquals("T0000001", u.getNbinsuredCbranchByIdNo(USER, "3100100000001").getTempPolicyNo());
		assertEquals(List.of("T0000001", "T0000003"),
				TestStore.column(u.selectNbinsuredCbranchByIdNo("3100100000001"), "tempPolicyNo"));
		assertEquals(List.of("Jaidee", "Jaiyen", "Jaiyen"),
				TestStore.column(u.selectNbinsuredCbranchByLastName("Jai"), "lastName"));
		assertNull(u.getNbinsuredCbranchByIdNo(USER, "3100100000009"));
	}

	@Test
	void aBranchAndItsUnitsOrTheRegionsOfABankByTheBeginningOfStrID() throws Exception {
		UnderwriteData u = new UnderwriteData();
		assertEquals(List.of("B02500101V", "B02500102V"),
				TestStore.column(u.selectDistributorByStrID("B025001" + "0"), "strID"));
		assertEquals(List.of("D025001V"), TestStore.column(u.selectDistributorByStrID("D025"), "strID"));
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
