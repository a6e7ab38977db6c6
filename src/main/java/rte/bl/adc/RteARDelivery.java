/*
 * Records and reports the delivery of acknowledgement-of-receipt (AR) sheets for insurance
 * policies. result reads an option string and a per-option argument, then sends the call to one of
 * five handlers: a sequence count, saving receipts, a one-line search, a detailed history, or the
 * data for sending an AR. Every handler reads or writes delivery and policydelivery records
 * through the shared AdcCenter field, using the inherited user. A rekpfile record from
 * CunderwriteCenter marks a policy as a renew/rewrite case, which changes which send date counts.
 * searchDetail builds rows in two column layouts, and sortResult puts them in order before they
 * are returned.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.DeliveryBean;
import layout.bean.adc.PolicydeliveryBean;
import layout.bean.cunderwrite.RekpfileBean;

import manit.M;
import manit.rte.Result;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectNbapplicationCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPolicydeliveryAdc;
import rte.bl.underwrite.datarequest.internal.SelectPostdeliveryAdc;

import utility.cfile.XTempList;
import utility.service.EmployeeInfo;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.text.RelationshipCode;

/**
*
* INPUT Format
*  [0] String         : option
*                        "seq"    : get sequence number of policy
*                        "search" : searh for delivery AR sheet
*                        "detail" : search for precis
*                        "save"   : save deliverysheet
*                        "send"   : search for sending AR
*
*  [1] String[]       : option = seq       : policyNo
*                      option = search    : [0] = yearmonth
*                                            [1] = policyNo
*                      option = detail    : [0] = yearmonth
*                                            [1] = policyNo
*                                            [2] = type
*                      option = save      : vData  [x][0] = policyNo
*                                                  [x][1] = sendDate
*                                                  [x][2] = receiverARDate
*                                                  [x][3] = receberAR
*                                                  [x][4] = relationshipCode
*                                                  [x][5] = employeeID
*                       option = send     : [0] = policyNo
*
* [2] Result         : option = seq       : return sequence number
*                      option = search    : [0] = "0"
*                                           [1] = policyNo
*                                           [2] = insuredName
*                                           [3] = sendDate
*                                           [4] = receiverARDate
*                                           [5] = receiverAR
*                                           [6] = relation
*                       option = detail    : Vector of String[]
*                                            type 'S' : [0] = sheet type (AR or white sheet)
*                                                       [1] = sendDate
*                                                       [2] = receiveDate
*                                                       [3] = rcNo
*                                                       [4] = receiver
*                                                       [5] = relation
*                                                       [6] = Load/Key
*                                                       [7] = NEW
*                                                       [8] = key date
*                                                       [9] = employee name or RENEW
*                                            other    : [0] = policyNo
*                                                       [1] = insuredName
*                                                       [2] = sendDate
*                                                       [3] = receiverARDate
*                                                       [4] = rcNo
*                                                       [5] = receiverAR
*                                                       [6] = relationshipCode
*                                                       [7] = Load/Key
*                       option = save      : Boolean : true  = complete
*                       option = send      : String "policyNo:insuredName:deliverySendDate"
*                                            only "policyNo:" when no delivery is found
*
*/


public class RteARDelivery extends MrteUsr  {
	/**
	 * The field has the same name as its type, and in expressions Java resolves the simple name to
	 * the variable, so every AdcCenter.x call in this class goes through this instance.
	 */
	private AdcCenter AdcCenter = new AdcCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
	/**
	 * Like the field above, SelectPostdeliveryAdc.selectByReferenceNo calls go through this shared
	 * instance, while SelectPolicydeliveryAdc and SelectNbapplicationCbranch are created fresh at
	 * each use.
	 */
	private SelectPostdeliveryAdc SelectPostdeliveryAdc = new SelectPostdeliveryAdc();

	/**
	 * Reports whether p passes CheckParam.checkObjectArray with a count of 2, which matches the
	 * two slots that result reads.
	 */
	public boolean paramOK(Object p) {
		return CheckParam.checkObjectArray(p,2);
	}
	/**************** main ***********************/
	@Override
	public Object result(Object p) throws Exception {

		// Slot 0 holds the option. The type of slot 1 depends on the option: a String for seq, a
		// String[] for search, detail and send, and a Vector of String[] for save. A mismatch
		// throws ClassCastException.
		Object[] inParam        = (Object[]) p;

		String s = (String) inParam[0];

		// Only the "seq" test trims the option, so the other options must match exactly. Anything
		// unmatched, such as " search", falls through to the error Result with code -1 instead of
		// throwing.
		if (s.trim().compareTo("seq") == 0) {
			System.out.println ("Seq :" + (String) inParam[1]) ;

			return seqProcess ((String) inParam[1]);
		}
		else if (s.compareTo("search") == 0) {
			String[] t = (String[]) inParam[1];

			System.out.println ("Search :" + t[0] + "|" + t[1]) ;

			return searchProcess (t[0] , t[1]);
		}
		else if (s.compareTo("detail") == 0) {
			String[] t = (String[]) inParam[1];

			System.out.println ("Detail :" + t[0] + "|" + t[1] + "|" + t[2]) ;

			return searchDetail (t[0] , t[1] , t[2]);
		}
		else if (s.compareTo("save") == 0) {
			Vector v = (Vector) inParam[1];

			System.out.println ("Save :" + v.size()) ;

			// saveProcess either returns true or throws, so this Boolean is always true and any
			// failure leaves result as an exception.
			return new Boolean (saveProcess(v));
		}
		else if (s.compareTo("send") == 0) {
			String[] t = (String[]) inParam[1];

			System.out.println ("Send :" + t[0]) ;

			return searchForSendAR(t[0]);
		}
		else {
			return new Result("ERROR RteARDelivery", -1);
		}

	}

	/**
	 * Starts from "00" and applies M.inc once for each policydelivery row of the policy. For
	 * example, three rows give M.inc applied three times, and no rows returns "00" unchanged.
	 */
	String seqProcess(String x) throws Exception  {
		XTempList poldFileX = (new SelectPolicydeliveryAdc()).selectByPolicyNo(x);

		if (poldFileX.recordSize() == 0)
			return "00";


		String seq = "00";

		boolean ok = poldFileX.first();

		while (ok) {
			seq = M.inc (seq);

			ok = poldFileX.next(); 
		}

		return seq;
	}

	/**
	 * Each element of v must be a String[] with at least six entries, laid out as in the class
	 * header. Rows are written one at a time with no rollback, so an exception on one row leaves
	 * the earlier rows already stored.
	 */
	boolean saveProcess (Vector v) throws Exception {
		System.out.println("==============   in saveProcess   ===============");
		System.out.println("Vector Data size=:"+v.size());
		for (int i = 0 ; i < v.size() ; i++) {
			String[] x  = (String[]) v.elementAt(i) ;
			System.out.println("String Data size=:"+x.length);
			String policyNo = x[0] ;

			System.out.println("policyNo:"+policyNo) ;

			// The delivery is fetched twice: delOldBean is passed unchanged as the old image to
			// updateDelivery, and delBean receives the edits.
			DeliveryBean delBean       = AdcCenter.getDeliveryByPolicyNo (user , policyNo);
			DeliveryBean delOldBean    = AdcCenter.getDeliveryByPolicyNo (user , policyNo);
			if (delBean == null)
				throw new Exception("delivery@adc not found policyNo:" + policyNo);

			boolean newTrans = false;
			// Equal send dates mean the row refers to the delivery's current send, so its receive
			// date and print date are updated. For any other date the delivery is left alone, and
			// newTrans stays true only when no rekpfile record exists.
			if (delBean.getSendDate().compareTo(x[1]) == 0) {
				delBean.setReceiveDate(x[2]);
				delBean.setPrintDate(DateInfo.sysDate());

				try {
					AdcCenter.updateDelivery (user , delOldBean , delBean);
				}
				catch (Exception e) {
					throw new Exception ("Error : update delivery@adc error = " + e);
				}
			}
			else {  // case RENEW/REWRITE
				newTrans = true;
				RekpfileBean rekBean = CunderwriteCenter.getRekpfileByPolicyNo(user , policyNo);
				if (rekBean != null) 
					newTrans = false;
			}

			// The thirteen-zero rcNo is used both as part of the lookup key and as the stored
			// value, so keyed ("K") records written here always carry it.
			String rcNo = "0000000000000";
			System.out.println("insert policydelivery  policyNo:"+policyNo) ;
			// Both lookups use the policy, insert type "K", the zero rcNo and the row's sendDate.
			// One result is kept as the old image and the other is edited.
			PolicydeliveryBean pdelOldBean    = AdcCenter.getPolicydeliveryByPolicyNo (user , policyNo , "K" , rcNo , x[1]); // must be KEY ONLY
			PolicydeliveryBean pdelBean       = AdcCenter.getPolicydeliveryByPolicyNo (user , policyNo , "K" , rcNo , x[1]); // must be KEY ONLY

			// An existing keyed record is updated only when newTrans is false. Otherwise the else
			// branch inserts a fresh record.
			if (pdelBean != null && ! newTrans) { // found
				// The record is written only if at least one of the five input fields differs, so
				// resubmitting identical rows causes no write.
				if (pdelBean.getReceiverAR().compareTo(x[3]) != 0 ||
					pdelBean.getReceiverARDate().compareTo(x[2]) != 0 ||
					pdelBean.getRelationshipCode().compareTo(x[4]) != 0 ||
					pdelBean.getSendDate().compareTo(x[1]) != 0 ||
					pdelBean.getEmployeeID().compareTo(x[5]) != 0 ) {
	
					pdelBean.setReceiverAR(x[3]);
					pdelBean.setReceiverARDate(x[2]);

					// When M.numeric accepts x[4] and it is not "00", it is stored as the
					// relationship code. Any other value goes into receiverPolicy with code "00".
					// For example, "03" gives code "03", while a free-text name gives
					// receiverPolicy = name and code "00".
					if (M.numeric(x[4]) && x[4].compareTo("00") != 0) {
						pdelBean.setRelationshipCode(x[4]);
					}
					else {
						pdelBean.setReceiverPolicy(x[4]);
						pdelBean.setRelationshipCode("00");
					}

					pdelBean.setRcNo(rcNo);
					pdelBean.setSendDate(x[1]);
					pdelBean.setEmployeeID(x[5]);
					pdelBean.setSysDate(DateInfo.sysDate());
	
					try {
						AdcCenter.updatePolicydelivery (user , pdelOldBean , pdelBean);
					}
					catch (Exception e) {
						throw new Exception ("policydelivery@adc cannot update policyNo:"+policyNo+"Error:"+e);
					}
				}
			}
			else {  // not found , create policydelivery
				// A new keyed record starts with the zero rcNo, empty receiverPolicy, "00000000"
				// receivePolicyDate and snReason "00". The relationship split below may then
				// overwrite receiverPolicy.
				pdelBean     = PolicydeliveryBean.newInstance();
				pdelBean.setPolicyNo(policyNo);

				pdelBean.setInsertType("K");
				pdelBean.setRcNo(rcNo);
				pdelBean.setReceiverPolicy("");
				pdelBean.setReceivePolicyDate("00000000");
				pdelBean.setReceiverAR(x[3]);
				pdelBean.setReceiverARDate(x[2]);
				pdelBean.setSnReason("00");

				if (M.numeric(x[4]) && x[4].compareTo("00") != 0) {
					pdelBean.setRelationshipCode(x[4]);
				}
				else {
					pdelBean.setReceiverPolicy(x[4]);
					pdelBean.setRelationshipCode("00");
				}

				pdelBean.setSendDate(x[1]);
				pdelBean.setEmployeeID(x[5]);
				pdelBean.setSysDate(DateInfo.sysDate());

				try {
					AdcCenter.insertPolicydelivery (user , pdelBean);
				}
				catch (Exception e) {
					throw new Exception ("policydelivery@adc cannot insert policyNo:"+policyNo+"Error:"+e);
				}
			}
		}
		return true;
	}

	/**
	 * Builds one seven-column row. It starts with the delivery's dates and blank receiver fields,
	 * then replaces it with data from the policydelivery records, skipping records of insert type
	 * 'P'.
	 */
	String[] searchProcess (String y , String policyNo) throws Exception {
		RteGetName gname = new RteGetName();

		String insName = (String) gname.result(policyNo);

		System.out.println("searchProcess insName:"+insName);

		DeliveryBean delBean = AdcCenter.getDeliveryByPolicyNo (user , policyNo);
		if (delBean == null)
			throw new Exception("delivery@adc not found policyNo:" + policyNo);

		// When M.itis accepts the send date with '0', the call fails with a message built through
		// M.stou that includes the policy number.
		if (M.itis (delBean.getSendDate() , '0')) {
			throw new Exception (M.stou("กรมธรรม์ " + policyNo) + M.stou(" ยังไม่ได้บันทึกวันที่ส่งกรมธรรม์"));
		}

		// This default is returned as is when the policy has no record other than type 'P'.
		String[] data = { "0" , policyNo , insName , delBean.getSendDate() , delBean.getReceiveDate() , "" , "" };

		RekpfileBean rekBean = CunderwriteCenter.getRekpfileByPolicyNo(user , policyNo); // renew case / resend
		// renewpa is true exactly when a rekpfile record exists for the policy.
		boolean renewpa = true;
		if (rekBean == null) 
			renewpa = false;

		XTempList pdelFileX = (new SelectPolicydeliveryAdc()).selectByPolicyNo(policyNo) ;
		boolean ok = pdelFileX.first();

		while (ok) {
			if (pdelFileX.get("insertType").charAt(0) != 'P') {
				// The relation is the RelationshipCode name when the code is numeric, or the
				// receiverPolicy text otherwise. It falls back to receiverPolicy when M.itis
				// accepts the code with '0', which matches the "00" code that saveProcess stores
				// for free-text receivers.
				String relation = M.numeric(pdelFileX.get("relationshipCode")) ? RelationshipCode.getRelationshipName(pdelFileX.get("relationshipCode")) : pdelFileX.get("receiverPolicy"); 

				if (M.itis (pdelFileX.get("relationshipCode") , '0'))
					relation = pdelFileX.get("receiverPolicy");

				String recDate = pdelFileX.get("receiverARDate");
				String recAR   = pdelFileX.get("receiverAR");

				// A record from a different send than the delivery's has its receipt fields
				// blanked, so an older AR is not shown as the receipt of the current send.
				if (delBean.getSendDate().compareTo(pdelFileX.get("sendDate")) != 0) {
					recDate = "00000000";
					recAR   = "";
					relation = "";
				}

				data = new String[] { "0" , policyNo , insName , delBean.getSendDate() , recDate , recAR , relation};

				// In the renew case the row shows the record's own send date instead of the
				// delivery's.
				if (renewpa)
					data[3] = pdelFileX.get("sendDate");

				// When renewpa is false, the first 'K' record is returned at once. Otherwise the
				// loop goes on and the last non-'P' record wins. For example, with records K(date
				// A) then R(date B) and a rekpfile present, the result carries the R values with
				// data[3] = B.
				if (pdelFileX.get("insertType").charAt(0) == 'K' && ! renewpa)
					return data;
			}
			ok = pdelFileX.next();
		}

		return data;
	}

	/**
	 * type 'S' yields ten-column sheet rows and any other type yields eight-column rows. Both a
	 * delivery and an nb_application row are required. Without policydelivery records, rows are
	 * made from postdelivery data and returned unsorted. Otherwise one row is built per record and
	 * the list goes through sortResult.
	 */
	Vector searchDetail (String y , String policyNo , String type) throws Exception {
		Vector vResult = new Vector();

		RteGetName gname = new RteGetName();

		String insName = (String) gname.result(policyNo);

		DeliveryBean delBean = AdcCenter.getDeliveryByPolicyNo (user , policyNo);
		if (delBean == null)            // policyNo not found delivery you must found in delivery
			throw new Exception("delivery@adc not found policyNo:" + policyNo);

		XTempList nbFileX = (new SelectNbapplicationCbranch()).selectByPolicyNo (policyNo);

		nbFileX.first();
		if (nbFileX.recordSize() == 0)  // policyNo not found cbranc @ nb_application you must found in nb_application
			throw new Exception("nbapplication@cbranch not found policyNo:" + policyNo);

		XTempList pdelFileX = (new SelectPolicydeliveryAdc()).selectByPolicyNo(policyNo) ;

		if (pdelFileX.recordSize() == 0) {
			System.out.println("CHK ====== 0");
			if (type.charAt(0) == 'S') {
				// Postdelivery rows referenced by "P" and the delivery's send date add one row
				// each when their status is 'S'. An rcNo of a single "0" is replaced with an
				// M.stou label.
				XTempList posFileX = SelectPostdeliveryAdc.selectByReferenceNo("P" , delBean.getSendDate() , policyNo);
				boolean st = posFileX.first();
				while (st) {
					if (posFileX.get("status").charAt(0) == 'S') {
						System.out.println("Case___1"+posFileX.get("rcNo"));
	
						String rcNo = posFileX.get("rcNo") ;
						if (posFileX.get("rcNo").trim().length() == 1 && posFileX.get("rcNo").charAt(0) == '0') {
							rcNo = M.stou("ยกเลิกจากสารบัญ");
						}
	
						// The employee lookup result is discarded on this path.
						EmployeeInfo.searchEmployeeInfo (posFileX.get("sender") , true);
	
						vResult.add(new String[] {delBean.getViaAdr().startsWith("B") ? M.stou("ใบขาว") : "AR" ,
													delBean.getSendDate() , "00000000" ,
													rcNo , "" , "" , "" , "" , "00000000" , "" 
													});
					}
	
					st = posFileX.next();
				}
	
				// When no sent postdelivery row exists, one placeholder row with an empty rcNo
				// still describes the delivery's send.
				if (vResult.isEmpty()) {
					vResult.add(new String[] {delBean.getViaAdr().startsWith("B") ? M.stou("ใบขาว") : "AR" ,
												delBean.getSendDate() , "00000000" ,
												"" , "" , "" , "" , "" , "00000000" , "" 
												});
				}
			}
			else {
				vResult.add(new String[] {policyNo , insName , delBean.getSendDate() , "00000000" , "" , "" , "" , "" }); // not found AR
			}

			if (type.charAt(0) == 'S') {
				// For 'S', freelook postdelivery rows referenced by "F" and the nb_application
				// policyDate are added too. Column 7 holds one of two M.stou labels, chosen by
				// whether the destination starts with 'B'.
				XTempList posFileX = SelectPostdeliveryAdc.selectByReferenceNo("F" , nbFileX.get("policyDate") , policyNo);
	
				boolean st = posFileX.first();
				while (st) {
					if (posFileX.get("status").charAt(0) == 'S') {
						System.out.println("Case___2"+posFileX.get("rcNo"));
	
						String rcNo = posFileX.get("rcNo") ;
						if (posFileX.get("rcNo").trim().length() == 1 && posFileX.get("rcNo").charAt(0) == '0') {
							rcNo = M.stou("ยกเลิกจากสารบัญ");
						}
	
						EmployeeInfo.searchEmployeeInfo (posFileX.get("sender") , true);
	
	
						vResult.add(new String[] { M.stou("ปฏิเสธ Freelook") ,
													posFileX.get("sendDate") , "00000000" ,
													rcNo , "" , "" , "" ,
													posFileX.get("destination").charAt(0) == 'B' ? M.stou("ธนาคาร") : M.stou("ผู้เอาประกัน") ,
													"00000000"  , ""
													});
					}
	
					st = posFileX.next();
				}
			}

			return vResult;
		}

System.out.println("CHK ====== 1 type= "+type);

		// newAR records whether any shown record matches the delivery's send date. newReturn
		// limits the extra delivery row for renew records to one per call.
		boolean newAR  = false;
		String data    = "";
		boolean newReturn = true;
		boolean ok     = pdelFileX.first();

		while (ok) {
			String rel = pdelFileX.get("relationshipCode");
			if (rel.trim().length() == 0 || ! M.numeric(pdelFileX.get("relationshipCode")) || pdelFileX.get("relationshipCode").compareTo("00") == 0)
				rel = pdelFileX.get("receiverPolicy");

			// records of insert type 'P' are shown only for type 'S'
			if (type.charAt(0) == 'S' || pdelFileX.get("insertType").charAt(0) != 'P') {
				if (type.charAt(0) == 'S') {
					String arDate = "00000000";
					String empName = "";
					String rcNo = "";

					// The employee name joins entries 6 and 7 of the info array. arDate is the
					// record's sysDate, which is the stamp saveProcess sets on each write.
					String[] empData = EmployeeInfo.searchEmployeeInfo (pdelFileX.get("employeeID") , true);
					empName = empData[6] + " " + empData[7];
					arDate  = pdelFileX.get("sysDate");

					// rcNo takes the last sent postdelivery row whose send date equals this
					// record's. If none is found, or M.itis accepts it with '0', the record's own
					// rcNo is used.
					XTempList posFileX = SelectPostdeliveryAdc.selectByReferenceNo("P" , pdelFileX.get("sendDate") , policyNo);
					boolean st = posFileX.first();
					while (st) {
						if (posFileX.get("status").charAt(0) == 'S') {
							System.out.println("Case___3"+posFileX.get("rcNo"));

							if (posFileX.get("sendDate").compareTo(pdelFileX.get("sendDate")) == 0) {
								rcNo = posFileX.get("rcNo") ;
								System.out.println("555 **");
							}
						}

						st = posFileX.next();
					}

					if (rcNo.trim().length() == 0 || M.itis(rcNo , '0')) {
						rcNo = pdelFileX.get("rcNo") ;
						System.out.println("666 **");
					}

					// The relation shows the code, or receiverPolicy when the code passes M.itis
					// with '0'. It shows snReason instead when the AR receive date passes M.itis
					// with '0' but snReason does not.
					String relShip = pdelFileX.get("relationshipCode");
					if (M.itis (pdelFileX.get("relationshipCode") , '0'))
						relShip = pdelFileX.get("receiverPolicy");

					if (M.itis (pdelFileX.get("receiverARDate") , '0') && ! M.itis (pdelFileX.get("snReason") , '0'))
						relShip = pdelFileX.get("snReason");

					// Types 'P' and 'I' get the M.stou sheet label and the others "AR". Type 'P'
					// takes receivePolicyDate and receiverPolicy, while the others take the AR
					// receive date and receiver. 'U' shows "Load" and the rest "Key". Column 7 is
					// always "NEW" here.
					String[] str = new String[] { (pdelFileX.get("insertType").charAt(0) == 'P' || pdelFileX.get("insertType").charAt(0) == 'I') ? M.stou("ใบขาว") : "AR" ,
														pdelFileX.get("sendDate") ,
														(pdelFileX.get("insertType").charAt(0) == 'P') ? pdelFileX.get("receivePolicyDate") : pdelFileX.get("receiverARDate") ,
														rcNo , 
														(pdelFileX.get("insertType").charAt(0) == 'P') ? pdelFileX.get("receiverPolicy") : pdelFileX.get("receiverAR").trim() , 
														relShip ,
														pdelFileX.get("insertType").charAt(0) == 'U' ? "Load" : "Key" , "NEW" , arDate , empName };

					// Column 9 becomes "RENEW" instead of the employee name when a rekpfile record
					// exists and this record's send date differs from the delivery's.
					RekpfileBean rekBean = CunderwriteCenter.getRekpfileByPolicyNo(user , policyNo); // renew case / resend
					if (rekBean != null) {
						if (pdelFileX.get("sendDate").compareTo(delBean.getSendDate()) != 0) {
							str[9] = "RENEW";
						}
					}

					// For 'R' records, "Load" is shown when Branch.isTLP accepts the case owner
					// branch from nb_application.
					if (pdelFileX.get("insertType").charAt(0) == 'R') { // renew after send AR need to show
						if (Branch.isTLP(nbFileX.get("caseOwnerBranch"))) 
							str[6] = "Load";
					}

					vResult.add(str);

					// An 'R' record whose send date sorts after the delivery's (lexicographic
					// string comparison) adds one extra row for the delivery's own send. Its rcNo
					// comes from the last sent postdelivery row. Its column 7 is "", so sortResult
					// sets it aside and appends it last.
					if (pdelFileX.get("insertType").charAt(0) == 'R' && delBean.getSendDate().compareTo(pdelFileX.get("sendDate")) < 0) {
						rcNo = "";
						System.out.println("For Show Delivery:"+delBean.getPolicyNo()+" "+delBean.getSendDate());
						posFileX = SelectPostdeliveryAdc.selectByReferenceNo("P" , delBean.getSendDate() , policyNo);
						st = posFileX.first();
						while (st) {
							if (posFileX.get("status").charAt(0) == 'S') {
								rcNo = posFileX.get("rcNo") ;
								System.out.println("Case___3/1 "+posFileX.get("rcNo"));
							}

							st = posFileX.next();
						}

						str = new String[] {delBean.getViaAdr().startsWith("B") ? M.stou("ใบขาว") : "AR" , delBean.getSendDate() , 
											"00000000" , rcNo , "" , "" , "" , "" , "00000000" , ""	};
	
						if (newReturn) {
							vResult.add(str);
							newReturn = false;
						}
					}
				}
				else {
System.out.println("CHK ====== 2 type is R");
System.out.println("CHK ====== 2 PolicyNo:"+policyNo);
System.out.println("CHK ====== 2 InsName:"+insName);
System.out.println("CHK ====== 2 SendDate:"+pdelFileX.get("sendDate"));
System.out.println("CHK ====== 2 ReceiverARDate:"+pdelFileX.get("receiverARDate"));
System.out.println("CHK ====== 2 RcNo:"+pdelFileX.get("rcNo"));
System.out.println("CHK ====== 2 ReceiverAR:"+pdelFileX.get("receiverAR"));
System.out.println("CHK ====== 2 RelationshipCode:"+pdelFileX.get("relationshipCode"));
System.out.println("CHK ====== 2 ReceiverPolicy:"+pdelFileX.get("receiverPolicy"));
System.out.println("CHK ====== 2 InsertType:"+(pdelFileX.get("insertType").charAt(0) == 'U' ? "Load" : "Key"));
					// Non-'S' rows follow the eight-column layout. The relation uses
					// receiverPolicy when M.itis accepts the code with '0'.
					String[] str = new String[] { policyNo , insName , 
															pdelFileX.get("sendDate") , 
															pdelFileX.get("receiverARDate") , pdelFileX.get("rcNo") , 
															pdelFileX.get("receiverAR").trim() , M.itis (pdelFileX.get("relationshipCode") , '0') ? pdelFileX.get("receiverPolicy") : pdelFileX.get("relationshipCode") , 
															pdelFileX.get("insertType").charAt(0) == 'U' ? "Load" : "Key"
															};
System.out.println("String searchDetail size:"+str.length);
					vResult.add(str);
				}

				// newAR is set only by records that pass the filter above.
				if (pdelFileX.get("sendDate").compareTo(delBean.getSendDate()) == 0)
					newAR = true;
			}

			ok = pdelFileX.next();
		}

		// When no shown record matches the delivery's send date, a placeholder row is added for
		// non-'S' types. Entry 7 of this row is "", so sortResult appends it after the keyed rows.
		if (! newAR && type.charAt(0) != 'S') {
System.out.println("Case___4");
			String[] str = new String[] { delBean.getSendDate() , "00000000" ,
													"0000000000000"  , "" , "" , "Key" , "00000000" , "" };

			vResult.add(str);
		}

System.out.println("Return searchDetail size:"+vResult.size());
		return sortResult(vResult,type);
	}

	/**
	 * Returns "policyNo:" when there is no delivery, and otherwise "policyNo:name:date". In the
	 * renew case the date is the last policydelivery send date that differs from the delivery's,
	 * or "00000000" if there is none. For example, with delivery date D and records dated D and E,
	 * the result is "P:name:E".
	 */
	String searchForSendAR (String policyNo) throws Exception {
		System.out.println("IN searchForSendAR:"+policyNo);

		String sResult = policyNo + ":";

		DeliveryBean delBean = AdcCenter.getDeliveryByPolicyNo (user , policyNo);
		if (delBean == null)
			return (sResult);

		String fName = "";
RteGetName               gname     = new RteGetName();
Object o = gname.result(policyNo);
fName = (String) o;
		sResult += fName;
System.out.println("Name: "+sResult);

		RekpfileBean rekBean = CunderwriteCenter.getRekpfileByPolicyNo(user , policyNo); // renew case / resend
		if (rekBean != null) {  // resend new trans case (renew/rewrite)
			String sendDate = "00000000";
			XTempList pdelFileX = (new SelectPolicydeliveryAdc()).selectByPolicyNo(policyNo) ;
			boolean st = pdelFileX.first();
			while (st) {
				if (pdelFileX.get("sendDate").compareTo(delBean.getSendDate()) != 0) { 
					sendDate = pdelFileX.get("sendDate");
				}

				st = pdelFileX.next();
			}
			sResult += ":" + sendDate;
		}
		else {
			sResult += ":" + delBean.getSendDate();
System.out.println("Rek :"+sResult);
		}		

System.out.println("SendDate:"+sResult)	;

		return sResult;
	}

// insert into Vector and sort it (used only result return)
// **temp table in S = typeSheet,sendDate,receiveDate,rcNo,insuredName,relation,type,new,receiveARDate,receiverAR
// **temp table in R = policyNo,insuredName,sendDate,receiveARDate,rcNo,receiverAR,relation,type
	Vector<String[]> sortResult(Vector<String[]> vData, String type) {
// Rows whose entry 7 is blank skip the XTempList. Only the last of them is kept and appended after
// the rows read back with first/next, so earlier blank-entry-7 rows are dropped.
System.out.println("MACK SortResult >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

		Vector<String[]> vSort = new Vector<String[]>();
		XTempList tmpX = null;
		String[] newType = null;
		if (type.compareTo("S") == 0) {
			String[] field = {"typeSheet", "sendDate", "receiveDate", "rcNo", "insuredName", "relation", "type", "new", "receiveARDate", "receiverAR"};
			// Width of each field in the temp list, given in the order of the field names.
			int[] len = new int[]{5, 8, 8, 13, 50, 25, 5, 5, 8, 50};
			tmpX = new XTempList(field, len);
			// The 'S' list is keyed on sendDate, receiveDate, then typeSheet.
			tmpX.addKey(new String[]{"sendDate", "receiveDate", "typeSheet"});
			for (int i=0 ; i<vData.size() ; i++) {
				String[] chk = vData.get(i);
				// In the 'S' layout, entry 7 is the "new" column. Record rows carry "NEW", while
				// postdelivery and placeholder rows carry "".
				if (chk[7].trim().compareTo("") == 0) {
					System.out.println("MACK_1(1S) :"+chk[0]+"|"+chk[1]+"|"+chk[2]+"|"+chk[3]+"|"+chk[4]+"|"+chk[5]+"|"+chk[6]+"|"+chk[7]);
					newType = chk;
				} else {
					System.out.println("MACK_1(2S) :"+chk[0]+"|"+chk[1]+"|"+chk[2]+"|"+chk[3]+"|"+chk[4]+"|"+chk[5]+"|"+chk[6]+"|"+chk[7]+"|"+chk[8]+"|"+chk[9]);
					tmpX.initRecord();
					tmpX.set("typeSheet", chk[0]);
					tmpX.set("sendDate", chk[1]);
					tmpX.set("receiveDate", chk[2]);
					tmpX.set("rcNo", chk[3]);
					tmpX.set("insuredName", chk[4]);
					tmpX.set("relation", chk[5]);
					tmpX.set("type", chk[6]);
					tmpX.set("new", chk[7]);
					tmpX.set("receiveARDate", chk[8]);
					tmpX.set("receiverAR", chk[9]);
					tmpX.insert();
				}
			}
			for (boolean ok = tmpX.first() ; ok ; ok = tmpX.next()) {
				System.out.println("MACK_2S "+tmpX.get("typeSheet")+"|"+tmpX.get("sendDate")+"|"+tmpX.get("receiveDate")+"|"+tmpX.get("rcNo")+"|"+tmpX.get("insuredName")+"|"+tmpX.get("relation")+"|"+tmpX.get("type")+"|"+tmpX.get("new")+"|"+tmpX.get("receiveARDate")+"|"+tmpX.get("receiverAR"));
				// Each row is rebuilt from the temp list in the same ten-column order as its
				// input.
				vSort.add(new String[]{tmpX.get("typeSheet"), tmpX.get("sendDate"), tmpX.get("receiveDate"), tmpX.get("rcNo"), tmpX.get("insuredName"), tmpX.get("relation"), tmpX.get("type"), tmpX.get("new"), tmpX.get("receiveARDate"), tmpX.get("receiverAR")});
			}
			if (newType != null) vSort.add(newType);
		} else {
			String[] field = {"policyNo", "insuredName", "sendDate", "receiveARDate", "rcNo", "receiverAR", "relation", "type"};
			int[] len = new int[]{10, 50, 8, 8, 13, 50, 25, 5};
			tmpX = new XTempList(field, len);
			// The non-'S' list is keyed on sendDate, receiveARDate, then rcNo. Entry 7 is the
			// Load/Key column, which is blank only for the placeholder row.
			tmpX.addKey(new String[]{"sendDate", "receiveARDate", "rcNo"});
			for (int i=0 ; i<vData.size() ; i++) {
				String[] chk = vData.get(i);
				if (chk[7].trim().compareTo("") == 0) {
					System.out.println("MACK_1(1) :"+chk[0]+"|"+chk[1]+"|"+chk[2]+"|"+chk[3]+"|"+chk[4]+"|"+chk[5]+"|"+chk[6]+"|"+chk[7]);
					newType = chk;
				} else {
					System.out.println("MACK_1(2) :"+chk[0]+"|"+chk[1]+"|"+chk[2]+"|"+chk[3]+"|"+chk[4]+"|"+chk[5]+"|"+chk[6]+"|"+chk[7]);
					tmpX.initRecord();
					tmpX.set("policyNo", chk[0]);
					tmpX.set("insuredName", chk[1]);
					tmpX.set("sendDate", chk[2]);
					tmpX.set("receiveARDate", chk[3]);
					tmpX.set("rcNo", chk[4]);
					tmpX.set("receiverAR", chk[5]);
					tmpX.set("relation", chk[6]);
					tmpX.set("type", chk[7]);
					tmpX.insert();
				}
			}
			for (boolean ok = tmpX.first() ; ok ; ok = tmpX.next()) {
				System.out.println("MACK_2 "+tmpX.get("policyNo")+"|"+tmpX.get("insuredName")+"|"+tmpX.get("sendDate")+"|"+tmpX.get("receiveARDate")+"|"+tmpX.get("rcNo")+"|"+tmpX.get("receiverAR")+"|"+tmpX.get("relation")+"|"+tmpX.get("type"));
				vSort.add(new String[]{tmpX.get("policyNo"), tmpX.get("insuredName"), tmpX.get("sendDate"), tmpX.get("receiveARDate"), tmpX.get("rcNo"), tmpX.get("receiverAR"), tmpX.get("relation"), tmpX.get("type")});
			}
			if (newType != null) vSort.add(newType);
		}
		// Each output row is printed entry by entry before it is returned.
		for (int k=0 ; k<vSort.size() ; k++) {
			String[] chk = vSort.get(k);
			for (int j=0 ; j<chk.length ; j++) {
				System.out.println("CHK["+j+"] = "+chk[j]);
			}
			System.out.println("________________________________ [END]");
		}
		return vSort;
	}
}
