/*
 * Builds per-book memo rows for a temporary policy from underwrite job records. It finds the
 * branch application by temp number, then the underwrite application record for that application's
 * yymm. It then walks the job rows of that application. For each inform job it reads the book
 * detail through SelectBookdetailYYYYCunderwrite and InformBook. The user set by setUserInfo is
 * passed to the three center lookups.
 */
package rte.bl.adc.report.tlp;

import java.util.Vector;

import layout.bean.adc.ReservedpolicyBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBookdetailYYYYCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.preunderwrite.InformBook;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.Book;
import utility.underwrite.ProcessID;

public class GetMemo {
	/**
	 * Defaults to the shared UserInfo instance. Call setUserInfo before getMemo to use another
	 * one.
	 */
	private UserInfo user = UserInfo.getInstance();
	private CbranchCenter cbCenter = new CbranchCenter();
	private AdcCenter adcCenter = new AdcCenter();
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();

	public GetMemo() {
		super();
	}

	public void setUserInfo(UserInfo userInfo) {
		user = userInfo;
	}

	/**
	 * @param bankCode(String)
	 * @param tempPolicyNo(String)
	 * @return vMemo(Vector)
	 */
	public Vector getMemo(String bankCode, String tempPolicyNo)  throws Exception{
		// Each element is a String[5] holding the book number, send date, PS receive date, last
		// decoded reason and the trimmed second detail part. Unfilled slots stay "". The result is
		// empty when the temp policy has no application, when it has no underwrite record, or when
		// the underwrite status starts with 'N'.
		Vector vMemo = new Vector();
		NbapplicationBean nbappBean = cbCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
		if (nbappBean != null){
			String policyNo = nbappBean.getPolicyNo();
			ReservedpolicyBean reservedpolicyBean = adcCenter.getReservedpolicyByTempPolicyNo(user, tempPolicyNo);
			if (M.itis(policyNo,'0') && reservedpolicyBean != null){
				policyNo = reservedpolicyBean.getPolicyNo();
			}
			String yymm = nbappBean.getYymm();
			ApplnYYMMBean applnYYMMBean
				= cunwCenter.getApplnYYMMByApplicationNo(
					user, yymm, nbappBean.getApplicationNo());

			if (applnYYMMBean == null || applnYYMMBean.getStatus().charAt(0) == 'N'){
				return vMemo;
			}

			String memo = "";
			int cMemo = 0;
			boolean resp = false;
			boolean haveMemo = false;
			// Rows are read in cursor order. The loop stops at the first row whose applicationNo
			// differs, so any later rows of this application would be missed.
			XTempList job = new SelectJobYYMMCunderwrite().selectByApplicationNo(yymm, applnYYMMBean.getApplicationNo());

			for (boolean flag = job.first(); flag; flag = job.next()) {
				String[] data = {"","","","",""};
				if (job.get("applicationNo").compareTo(applnYYMMBean.getApplicationNo()) == 0){
					// Only inform-process rows produce an entry. Other rows of the same
					// application are passed over without adding data.
					if (job.get("processNo").compareTo(ProcessID.INFORM) == 0){
						if (job.get("processNo").compareTo(ProcessID.INFORM) == 0){
							// The book number is the first six characters of the job remark.
							String bookNo = job.get("remark").substring(0,6);
							data[0] = bookNo;
							String tInform = "";
							XTempList fpolbk =
								new SelectBookdetailYYYYCunderwrite()
									.selectByBookNo("25"+yymm.substring(0,2), bookNo);
							boolean ok = fpolbk.first();
							String detail = "";
							// When the book has no detail rows, the entry is still added with only
							// the book number filled in.
							if (ok){
								cMemo++;
								memo +=  "|"+ DateInfo.formatDate(1, job.get("sendDate")) + "|"+DateInfo.formatDate(1, job.get("psReceiveDate"));
								data[1] = job.get("sendDate");
								data[2] = job.get("psReceiveDate");
								InformBook infb = new InformBook(yymm, nbappBean.getApplicationNo(), "25"+yymm.substring(0,2), bookNo);
								Vector[] code  = infb.getDetail();
								String chkDate = nbappBean.getPayDate();
								String mCode = code[0].toString();
								// Drops the first and last characters of the Vector's toString
								// form, which are its brackets, so "[R12]" becomes "R12".
								mCode = mCode.substring(1, mCode.length()-1);
								// A first code that starts with 'R' and is shorter than seven
								// characters after trimming skips the row entirely, so no entry is
								// added. "R12" is skipped; "R123456" is not.
								if (mCode.length() > 0 && mCode.charAt(0)=='R' && mCode.trim().length() < 7){
									continue;
								}
								Vector reason = Book.decodeInformVector(chkDate, 'B','N', code[0], true);
								String sj;
								// Each pass overwrites detail and data[3], so only the last
								// decoded reason is kept.
								for (int i = 0; i< reason.size(); i++){
									detail = bookNo+"|"+(String)reason.elementAt(i);
									data[3] = (String)reason.elementAt(i);
								}
								// Only the pass with i == 1 acts. It uses the second code vector's
								// text, and only when that text's trimmed length exceeds eight.
								for (int i = 0; i < code.length; i++){
									sj = code[1].toString();
									if (i == 1 && sj.trim().length() > 8){
										// drop the 8-character prefix and a trailing ']'
										sj = sj.substring(8);
										if (sj.trim().length() > 0 && sj.charAt(sj.length()-1) == ']'){
											sj = sj.substring(0,sj.length()-1);
										}
										detail += "|"+sj;
										data[4] = sj;
									}
								}
								if (detail.indexOf(M.stou("ทำงาน")) >=0 ||
									detail.indexOf(M.stou("บัญชี")) >=0 ||
									detail.indexOf(M.stou("Application")) >=0 ||
									detail.indexOf(M.stou("ผู้รับผลประโยชน์")) >=0  ||
									detail.indexOf(M.stou("ไม่สัมพันธ์"))>= 0 ||
									detail.indexOf(M.stou("น้ำหนัก")) >=0 ||
									detail.indexOf(M.stou("ส่วนสูง")) >=0 ||
									detail.indexOf(M.stou("สถานภาพ")) >=0 ||
									detail.indexOf(M.stou("รายได้")) >=0 ||
									detail.indexOf(M.stou("อาชีพ")) >=0
									){
									haveMemo = true;
								}
							}
							memo += "|"+detail;
						}
						vMemo.add(data);
					}
				}else{
					break;
				}
			}
		}

		return vMemo;
	}

}
