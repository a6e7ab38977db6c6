package rte.bl.dataaccess.service.titus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import layout.bean.service.titus.TReIssueCertText;
import layout.bean.service.titus.TReIssueCertTextBean;
import layout.bean.service.titus.TReIssueCertTextSub;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import utility.cfile.TestStore;

/** The re-issue list: the certificates not sent whose request date has come, each with its figures; sent ones leave it. */
@ExtendWith(TestStore.Home.class)
class ReIssueCertTextDAOTest {

	@Test
	void theListHoldsTheUnsentRequestsUpToTheDateUntilTheyAreMarkedSent() throws Exception {
		UserInfo user = new UserInfo("tester");
		DAO<TReIssueCertText> text = new DAO<>(user, "treissuecerttext@service", TReIssueCertText.class);
		DAO<TReIssueCertTextSub> sub = new DAO<>(user, "treissuecerttextsub@service", TReIssueCertTextSub.class);
		for (String[] c : new String[][] {{"40000001", "25670301"}, {"40000002", "25670310"}, {"40000003", "25670401"}}) {
			TReIssueCertText t = TReIssueCertText.newInstance();
			t.setCertNo(c[0]);
			t.setRequestDate(c[1]);
			text.insert(t);
			TReIssueCertTextSub s = TReIssueCertTextSub.newInstance();
			s.setCertNo(c[0]);
			s.setPlanCode("PT01");
			sub.insert(s);
		}
		text.close();
		sub.close();

		ArrayList<TReIssueCertTextBean> l = new ReIssueCertTextDAO().getReIssueCertTextData("25670331");
		assertEquals(2, l.size());
		assertEquals("40000001", l.get(0).getTReIssueCertText().getCertNo());
		assertEquals("PT01", l.get(1).getTReIssueCertTextSub().getPlanCode());

		new ReIssueCertTextDAO().updateFlagReIssueCertText("25670305");
		l = new ReIssueCertTextDAO().getReIssueCertTextData("25670430");
		assertEquals(2, l.size());
		assertEquals("40000002", l.get(0).getTReIssueCertText().getCertNo());
	}
}
