package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.nio.file.Path;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * The follow-up list of the bank's open cases, in a store of its own: the program runs in a JVM of
 * its own, in a working folder where it writes its workbook.
 */
@ExtendWith(TestStore.Home.class)
class FollowBODReportTest {
	@Test
	void listsAnOpenCaseWithItsMemoUnderTheMemoSheet(@TempDir Path work) throws Exception {
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000001", "issueDate=00000000", "cancelDate=00000000",
				"signDate=25680301", "submitApp=25680302", "faxApp=00000000", "paymentDate=00000000");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000002", "issueDate=00000000", "cancelDate=25680305");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "yymm=6803", "applicationNo=A00000001", "policyNo=00000000");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000001", "agent=02500101", "planCode=GA01", "lifeSum=500000",
				"totalPrem=12000", "firstPay=001", "totalPaid=0", "underwriter=1000001");
		TestStore.put("job6803@cunderwrite", "applicationNo=A00000001", "seqNo=01", "processNo=10", "sendDate=25680305",
				"psReceiveDate=00000000", "remark=B00001/00012");
		TestStore.put("ubook2568@cunderwrite", "bookNo=B00001", "referenceNo=A00000001", "seqNo=01", "bookType=02", "letterNo=00012");
		TestStore.put("bookdetail2568@cunderwrite", "bookNo=B00001", "messageType=02", "sequence=01", "messageCode=I002333");
		TestStore.put("employee@cunderwrite", "employeeNo=1000001", "firstName=Anan", "lastName=Kit");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000001", "firstName=Malee", "lastName=Jaidee");
		TestStore.empty("nbinsured@cimb", "delivery@adc", "region_forwardapp@cunderwrite", "region_forwardbook@cunderwrite",
				"reservedpolicy@adc", "distributor@cunderwrite");
		String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), work, ReportFollowBOD.class.getName(), "025");
		StringBuilder memo = new StringBuilder();
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(work.resolve("DataList_BAY.xls").toFile()))) {
			for (Row r : wb.getSheet("Memo"))
				for (Cell c : r)
					memo.append(c).append('|');
		}
		assertTrue(memo.toString().contains("|A00000001|UI000001|") && memo.toString().contains("Malee Jaidee"), out);
		assertTrue(!memo.toString().contains("UI000002"), memo.toString());
	}
}
