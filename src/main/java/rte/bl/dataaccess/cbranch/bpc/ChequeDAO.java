package rte.bl.dataaccess.cbranch.bpc;

import layout.bean.cbranch.bpc.ChequeBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of cheque@cbranch (key 0 is bankCode, accountNo, chequeNo, paymentID). */
public class ChequeDAO extends DAO<ChequeBean> {

	public ChequeDAO(UserInfo user) {
		super(user, "cheque@cbranch", ChequeBean.class);
	}
}
