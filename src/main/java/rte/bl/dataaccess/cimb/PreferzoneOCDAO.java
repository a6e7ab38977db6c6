package rte.bl.dataaccess.cimb;

import java.util.ArrayList;

import layout.bean.cimb.PreferzoneBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The beans of preferzone@cimb, for callers that run as the user of the process. */
public class PreferzoneOCDAO extends DAO<PreferzoneBean> {

	public PreferzoneOCDAO() {
		super(UserInfo.getInstance(), "preferzone@cimb", PreferzoneBean.class);
	}

	/** Every zone, in zone code order. */
	public ArrayList<PreferzoneBean> getAllZone() throws Exception {
		return new ArrayList<>(search(new PrimaryKey()));
	}

	/** The zone, or null. */
	public PreferzoneBean searchZone(String zoneCode) throws Exception {
		return equal(new PrimaryKey(0, "zoneCode", zoneCode));
	}
}
