package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.bancamodel.bcc.CallTypeValueBean;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The call-nature reports: a day's calls of each kind counted by call type and the details ticked. */
class CallNatureReportTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("callinbound@bcc", "tempPolicyNo=UI000001", "transDate=25691201", "transTime=090000", "callType1=01", "callType2=0110000");
		TestStore.put("callinbound@bcc", "tempPolicyNo=UI000002", "transDate=25691201", "transTime=100000", "callType1=01", "callType2=0100000");
		TestStore.put("callinbound@bcc", "tempPolicyNo=UI000003", "transDate=25691130", "transTime=100000", "callType1=01", "callType2=1000000");
		TestStore.put("callmaster@bcc", "tempPolicyNo=UO000001", "transDate=25691202", "transTime=090000", "callType1=02", "callType2=100000000");
		TestStore.put("calladminwork@bcc", "tempPolicyNo=UA000001", "transDate=25691203", "transTime=090000", "callType1=01", "callType2=001");
		TestStore.put("callcanx@bcc", "tempPolicyNo=UC000001", "transDate=25691203", "transTime=090000", "callType1=01", "callType2=01");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static CallTypeValueBean bean(List<CallTypeValueBean> l, String date, String type) {
		for (CallTypeValueBean b : l)
			if (b.getDate().equals(date) && b.getCallType().equals(type))
				return b;
		throw new AssertionError(date + " " + type);
	}

	@Test
	void centreCountsTheDetailsOfEachDayAndCallType() {
		Result r = RteHost.run(RteReportCallNatureCenter.class.getName(), new Object[] {"25691201", "25691202"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Object[] o = (Object[]) r.value();
		@SuppressWarnings("unchecked")
		List<CallTypeValueBean> in = (List<CallTypeValueBean>) o[0], out = (List<CallTypeValueBean>) o[1];
		int[] c = bean(in, "25691201", "1").getCount();
		assertEquals(0, c[0]);
		assertEquals(2, c[1]);
		assertEquals(1, c[2]);
		assertEquals(0, bean(in, "25691202", "1").getCount()[1]);
		assertEquals(1, bean(out, "25691202", "2").getCount()[0]);
		assertEquals(0, ((List<?>) o[2]).stream().mapToInt(b -> java.util.Arrays.stream(((CallTypeValueBean) b).getCount()).sum()).sum());
		assertArrayEquals(new int[bean(out, "25691201", "2").getCount().length], bean(out, "25691201", "2").getCount());
	}

	@Test
	void eachKindsReportCountsTheDetailsOfItsOwnCalls() throws Exception {
		@SuppressWarnings("unchecked")
		List<CallTypeValueBean> in = (List<CallTypeValueBean>) RteHost.run(RteReportCallNatureInBound.class.getName(), new String[] {"25691201", "25691202"}).value();
		assertEquals(2, bean(in, "25691201", "1").getCount()[1]);
		assertEquals(1, bean(in, "25691201", "1").getCount()[2]);
		@SuppressWarnings("unchecked")
		List<CallTypeValueBean> out = (List<CallTypeValueBean>) new RteReportCallNatureOutBound().result(new String[] {"25691202", "25691202"});
		assertEquals(1, bean(out, "25691202", "2").getCount()[0]);
		@SuppressWarnings("unchecked")
		List<CallTypeValueBean> aw = (List<CallTypeValueBean>) new RteReportCallNatureAdmin().result(new String[] {"25691203", "25691203"});
		assertEquals(1, bean(aw, "25691203", "1").getCount()[2]);
		assertEquals(0, bean(aw, "25691203", "1").getCount()[1]);
		@SuppressWarnings("unchecked")
		List<CallTypeValueBean> cx = (List<CallTypeValueBean>) new RteReportCallNatureCanX().result(new String[] {"25691203", "25691203"});
		assertEquals(1, bean(cx, "25691203", "1").getCount()[1]);
	}

	@Test
	@SuppressWarnings("unchecked")
	void aPeriodOverAMonthEndHasBeansOfItsRealDaysOnly() {
		Result r = RteHost.run(RteReportCallNatureCenter.class.getName(), new Object[] {"25691130", "25691201"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		for (Object l : (Object[]) r.value())
			for (Object b : (List<?>) l)
				assertTrue(java.util.Set.of("25691130", "25691201").contains(((CallTypeValueBean) b).getDate()), ((CallTypeValueBean) b).getDate());
		assertEquals(1, bean((List<CallTypeValueBean>) ((Object[]) r.value())[0], "25691130", "1").getCount()[0]);
	}
}
