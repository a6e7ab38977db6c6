package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;
import utility.cfile.XTempList;

/** The daily summary of a partner's issued policies, with the other submissions of each. */
@ExtendWith(TestStore.Home.class)
class RteRptDailySummaryPolicyTest {

	@Test
	void listsTheDaysPoliciesAndTheirOtherSubmissionsWithTheirPayDates() {
		TestStore.put("daily256806@cunderwrite", "regionCode=791", "policyType=M", "policyDate=15", "branch=791",
				"policyNo=C0000021", "applicationNo=000000021", "yymm=6806", "planCode=TL01", "tempRpNo=791000000001");
		TestStore.put("cert@mortgage", "policyNo=TL01", "certNo=C0000021", "certyyyymm=256806", "statCer=I", "statCer2=A");
		TestStore.put("appln6806@cunderwrite", "applicationNo=000000021", "tempPolicyNo=UT000021", "payDate=25680612");
		TestStore.put("dsubmit@cbranch", "submitNo=791000000011", "tempPolicyNo=UT000021", "payPeriod=0101",
				"rpNo=791000000001", "payDate=25680612");
		TestStore.put("dsubmit@cbranch", "submitNo=791000000012", "tempPolicyNo=UT000021", "payPeriod=0102",
				"rpNo=791000000002", "payDate=25680612");
		Result r = RteHost.run("rte.bl.adc.report.RteRptDailySummaryPolicy", new String[] { "2", "791", "M", "25680615", "25680615" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(List.of("C0000021791000000011"), TestStore.column((XTempList) v.get(0), "policyNo", "submitNo"));
		assertEquals(List.of("C000002179100000000279100000001225680612"),
				TestStore.column((XTempList) v.get(1), "policyNo", "tempRpNo", "submitNo", "payDate"));
	}

	@Test
	void aDailyPolicyShowsItsOwnCertificatesStatus() {
		TestStore.put("daily256806@cunderwrite", "regionCode=791", "policyType=M", "policyDate=16", "branch=791",
				"policyNo=C0000022", "applicationNo=000000022", "yymm=6806", "planCode=TL01");
		TestStore.put("cert@mortgage", "policyNo=TL01", "certNo=C0000022", "certyyyymm=256806", "statCer=I", "statCer2=A");
		// another policy's certificate, which changed status that day
		TestStore.put("cert@mortgage", "policyNo=TL01", "certNo=C0000029", "certyyyymm=256806", "statCer=S", "statCer2=X",
				"statDate2=25680616");
		TestStore.empty("appln6806@cunderwrite", "dsubmit@cbranch");
		Result r = RteHost.run("rte.bl.adc.report.RteRptDailySummaryPolicy", new String[] { "2", "791", "M", "25680616", "25680616" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(List.of("C0000022I_A"), TestStore.column((XTempList) ((Vector<?>) r.value()).get(0), "policyNo", "status"));
	}
}
