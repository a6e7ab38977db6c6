package rte.bl.adc.partnership.DailyReport.cimb.tradition.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.bancamodel.cimb.dailyreport.CallServiceBean;
import layout.bean.cimb.PreferzoneBean;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

class RteCIMBDailyServicesTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("preferzone@cimb", "zoneCode=Z02", "zoneName=South");
		TestStore.put("preferzone@cimb", "zoneCode=Z01", "zoneName=North");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void cimbDailyServicesGiveTheZonesOfTheDailyReportScreen() {
		CallServiceBean call = new CallServiceBean();
		call.setServiceName("GET_ZONE_LIST_SERVICE");
		Result r = RteHost.run("rte.bl.adc.partnership.DailyReport.cimb.tradition.service.RteCIMBDailyServices", call);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String z = "";
		for (Object o : (List<?>) r.value())
			z += ((PreferzoneBean) o).getZoneCode() + "=" + ((PreferzoneBean) o).getZoneName().trim() + " ";
		assertEquals("Z01=North Z02=South ", z);
	}
}
