package rte.bl.dataaccess.cimb;

import layout.bean.cimb.RegionBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The beans of region@cimb, for callers that run as the user of the process. */
public class RegionOCDAO extends DAO<RegionBean> {

	public RegionOCDAO() {
		super(UserInfo.getInstance(), "region@cimb", RegionBean.class);
	}

	/** The region, or null. */
	public RegionBean searchRegion(String regionCode) throws Exception {
		return equal(new PrimaryKey(0, "regionCode", regionCode));
	}
}
