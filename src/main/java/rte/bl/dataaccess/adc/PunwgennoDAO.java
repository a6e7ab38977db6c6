package rte.bl.dataaccess.adc;

import layout.bean.adc.PunwgennoBean;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The running numbers of punwgenno@adc: the last number given of each type ("CASE", ...). */
public class PunwgennoDAO extends DAO<PunwgennoBean> {

	public PunwgennoDAO(UserInfo user) {
		super(user, "punwgenno@adc", PunwgennoBean.class);
	}

	/** Takes the next number of the type at the key: the bean whose no is the number to use (the first is 1). */
	public PunwgennoBean getRunning(PrimaryKey key) throws Exception {
		Record r = count(key, "no", 1, "0");
		r.set("no", add(r.get("no"), 1));
		return bean(r);
	}
}
