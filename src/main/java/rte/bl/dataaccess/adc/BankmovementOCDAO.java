package rte.bl.dataaccess.adc;

import layout.bean.adc.BankmovementBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The beans of bankmovement@adc, for callers that run as the user of the process. */
public class BankmovementOCDAO extends DAO<BankmovementBean> {

	public BankmovementOCDAO() {
		super(UserInfo.getInstance(), "bankmovement@adc", BankmovementBean.class);
	}

	/** The movement of the application, or null. */
	public BankmovementBean searchByBankCodeAndTempPolicyNo(String bankCode, String tempPolicyNo) throws Exception {
		return equal(new PrimaryKey(0, "bankCode", bankCode, "tempPolicyNo", tempPolicyNo));
	}
}
