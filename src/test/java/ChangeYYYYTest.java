import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import rte.bl.dataaccess.DAO;
import utility.cfile.TestStore;

/** ChangeYYYY takes 543 from the licence expiry years of 3000 and above in employee@cimb. */
class ChangeYYYYTest {
	@TempDir
	Path home;

	@Test
	void yearsFrom3000Lose543() {
		System.setProperty("masic.home", home.toString());
		try {
			String[][] rows = {{"00012345", "30681231"}, {"00012346", "25681231"}, {"00012347", "30000101"}};
			for (String[] r : rows)
				TestStore.put("employee@cimb", "employeeID=" + r[0], "licenseExpire=" + r[1]);
			ChangeYYYY.main(new String[0]);
			List<String> years = new ArrayList<>();
			Mrecord f = DAO.open("employee@cimb");
			for (boolean ok = f.first(); ok; ok = f.next())
				years.add(f.get("licenseExpire"));
			f.close();
			assertEquals(List.of("25251231", "25681231", "24570101"), years);
		} finally {
			System.clearProperty("masic.home");
		}
	}
}
