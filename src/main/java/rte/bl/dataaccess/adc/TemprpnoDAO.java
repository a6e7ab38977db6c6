package rte.bl.dataaccess.adc;

import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The counters of temprpno@adc: the next temporary receipt number of each bank code. */
public class TemprpnoDAO extends DAO<Record> {

	public TemprpnoDAO(UserInfo user) {
		super(user, "temprpno@adc", Record.class);
	}

	/** Takes the next temporary receipt number of the bank (the first is 1). */
	public String getRunning(String bankCode) throws Exception {
		PrimaryKey key = new PrimaryKey();
		key.addKey("bankCode", bankCode);
		return count(key, "nextTempRpNo", 1, "1").get("nextTempRpNo");
	}
}
