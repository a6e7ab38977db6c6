package rte.bl.adc.partnership.titus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.M;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.adc.excel.DrawListReport;
import utility.cfile.TestStore;
import utility.support.DateInfo;

/** The car-loan partner's monthly reports: the cases, their figures by month and the cases by product. */
class NissanReportsTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		String life = M.stou("\u00aa\u00c7");
		// {temp, plan, premium, loan approved, period, sex, age, report}
		String[][] cases = { { "UN000001", "LE05", "1000", "25680310", "48", "M", "30", "NEW" }, { "UN000002", "LE06", "2000", "25680315", "60", "F", "40", "USED" },
				{ "UN000003", "LE05", "4000", "25680405", "12", "M", "50", "NEW" } };
		for (int i = 0; i < cases.length; i++) {
			String[] c = cases[i];
			String app = "00000000" + (i + 1);
			TestStore.put("bankmovement@adc", "bankCode=909", "tempPolicyNo=" + c[0], "issueDate=25680301");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "policyNo=P000000" + (i + 1), "yymm=6803", "applicationNo=" + app,
					"planCode=" + c[1], "totalPremium=" + c[2]);
			TestStore.put("app256803@mortgage", "policyNo=" + c[1], "appNo=000" + app, "loanApproveDate=" + c[3], "period=" + c[4], "loanAmount=500000");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + c[0], "sex=" + c[5], "age=" + c[6], "preName=003", "firstName=Name" + i, "lastName=Last", "idNo=310000000000" + i);
			TestStore.put("nbrider@cbranch", "tempPolicyNo=" + c[0], "contract=" + life, "sum=100000");
			TestStore.put("approveloan@adc", "bankCode=909", "loanID=L" + i, "tempPolicyNo=" + c[0], "report=" + c[7], "salesName=Seller" + i, "ia=535000");
		}
		TestStore.empty("applinker@adc", "appdetail@mortgage");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static String rows(String task, Object param) {
		Result r = RteHost.run("rte.bl.adc.partnership.titus." + task, param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String s = "";
		for (Object o : (List<?>) r.value())
			s += String.join(",", (String[]) o) + " ";
		return s.trim();
	}

	@Test
	void nissanR1ListsTheCasesWhoseLoanWasApprovedInTheMonth() {
		String abb = utility.prename.Prename.getAbb("003");
		assertEquals("20250310,," + abb + ",Name0,Last,30,0,Seller0,8,1000,500000.00,535000.00,100000.00 20250315,," + abb
				+ ",Name1,Last,40,0,Seller1,9,2000,500000.00,535000.00,100000.00", rows("RteNissanR1", "256803"));
	}

	@Test
	void nissanR2SumsAndAveragesTheCasesOfEachMonth() {
		String[] r = rows("RteNissanR2", new String[] { "256803", "256803" }).split(",");
		assertEquals("2025|03|2|70|108|1|1|35|54|50.0000|50.0000", String.join("|", r[0], r[1], r[2], r[3], r[6], r[7], r[8], r[9], r[12], r[13], r[14]));
		assertEquals(200000.0, Double.parseDouble(r[4]));
		assertEquals(1500.0, Double.parseDouble(r[11]));
	}

	@Test
	void nissanR3CountsTheMonthsCasesByProductIntoItsWorkbook() throws Exception {
		new RteNissanR3("256803");
		String s = "";
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(DrawListReport.tmpFile("NissanR3", DateInfo.sysDate(), "xls")))) {
			for (Row row : wb.getSheetAt(0))
				if (row.getCell(1) != null && row.getCell(1).toString().matches("NEW|USED"))
					s += row.getCell(0) + "," + row.getCell(1) + "," + row.getCell(2) + "," + row.getCell(3) + " ";
		}
		assertEquals("3 /2025,NEW,1,2 3 /2025,USED,1,2", s.replace(".0", "").trim());
	}

	@Test
	void nissanR4CountsTheMonthsApprovedLoansOfEachPlanByGenderAndAge() throws Exception {
		for (String plan : "LE05,LE06,LE07,LE08,LE24,L024,L025,L026,L027,L028".split(","))
			TestStore.put("plan@insure", "planCode=" + plan, "name=Car " + plan.replace("LE07", "LE06"));
		// no host can start it (its only constructor is its main's); its execute is the task
		Result r = new RteNissanR4("", "").execute(new String[] { "256803", "256803" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String s = "";
		for (Object o : (List<?>) r.value()) {
			layout.bean.bancamodel.reportNissan.NissanR4Bean b = (layout.bean.bancamodel.reportNissan.NissanR4Bean) o;
			if (b.getTotal() > 0)
				s += b.getPlanCode() + "," + b.getTotal() + "," + b.getByGender() + "," + b.getByAge() + " ";
		}
		assertEquals("LE05,1,{M=1},{30-39=1} LE06,1,{F=1},{40-49=1}", s.trim());
	}
}
