package rte.bl.dataaccess.cimb;

import java.util.ArrayList;

import layout.bean.cimb.SellerpositionBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/**
 * The beans of sellerposition@cimb, for callers that run as the user of the process. Its callers
 * build report tables once and go on without them, so a failed read is printed and gives an empty
 * list.
 */
public class SellerpositionOCDAO extends DAO<SellerpositionBean> {
	/** The key that orders the positions by their name. */
	private static final int BY_POSITION = 1;

	public SellerpositionOCDAO() {
		super(UserInfo.getInstance(), "sellerposition@cimb", SellerpositionBean.class);
	}

	/** Every seller position, in the order of its position name. */
	public ArrayList<SellerpositionBean> getAllPositionSortByPosition() {
		try {
			PrimaryKey all = new PrimaryKey();
			all.setKeyNumber(BY_POSITION);
			return new ArrayList<>(search(all));
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<>();
		} finally {
			close();
		}
	}
}
