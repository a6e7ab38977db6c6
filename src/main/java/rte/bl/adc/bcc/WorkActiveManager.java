package rte.bl.adc.bcc;

import layout.bean.bcc.WorkactiveBean;

import rte.bl.dataaccess.bcc.WorkactiveOCDAO;

public class WorkActiveManager {

	/**
	 * <pre>
	 * workType  String ประเภทงาน
	 * tempPolicyNo  String เลขที่เอกสาร
	 * transDate  String วันที่สร้างงาน Auto Assign
	 * transTime  String เวลาที่สร้างงาน Auto Assign
	 * </pre>
	 */
	public void insertActiveWork(String workType,
			String tempPolicyNo,
			String transDate,
			String transTime) throws Exception {
		
		// The fields set here match those WorkAssignByWeight reads from workactive to count each
		// user's jobs. Records dated other than today are deleted there.
		WorkactiveBean info = WorkactiveBean.newInstance();
		info.setWorktype(workType);
		info.setTempPolicyNo(tempPolicyNo);
		info.setTransDate(transDate);
		info.setTransTime(transTime);
		
		new WorkactiveOCDAO().insert(info);
	}
}
