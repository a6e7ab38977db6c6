/*
 * Chooses a user to receive an auto-assigned job. GetMatchedtUserID reads the assignment rows for
 * one branch, bank, work type and call type, prefers rows whose sales ID matches, and passes the
 * candidates to findLowestWorkload. That method deletes workactive rows not dated today and counts
 * each candidate's remaining rows through the receiver in the matching call file. It returns the
 * candidate with the fewest rows, or "0000000" when nobody remains or a step fails.
 */
package rte.bl.adc.bcc;

import java.util.ArrayList;
import java.util.Iterator;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class WorkAssignByWeight {
	public static void main(String[] arg) {
		try {
			
			for (int i = 0; i < arg.length; i++) {
				System.out.println(arg[i] + " len:" + arg[i].length());
			}
			// ค่าที่ได้ เป็น userID ของ userlogin (ถ้าเป็น 0000000 แสดงว่าหาคนไม่ได้)
			WorkAssignByWeight a = new WorkAssignByWeight();
			String ret = a.GetMatchedtUserID(arg[0],
					arg[1],
					arg[2],
					arg[3],
					arg[4],
					arg[5]);
			System.out.println("assign to " + ret);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	String GetMatchedtUserID(String callTypeCode,
			String branchTL,
			String bankCode,
			String workType,
			String callType,
			String salesID) throws Exception {
		Mrecord fWorkAssign = CFile.opens("workassign@bcc");
		fWorkAssign.start(1);

		// callType is forced to length 2 so that the concatenated search key lines up with the
		// stored fields.
		callType = M.setlen(callType, 2);
		// Wherever equalGreat lands, the loop below keeps a record only while all four assign
		// fields equal the inputs. A record from another group therefore yields no candidates and
		// ends in "0000000".
		boolean found = fWorkAssign.equalGreat(branchTL + bankCode + workType + callType);
		if (!found) {
			// In this case the caller gets this message text rather than a user ID.
			return M.stou("ไม่มีเงื่อนไข Auto Assign");
		}

		boolean hasHigh = false;

		ArrayList<String> alCand = new ArrayList<String>();
		ArrayList<String> alLow = new ArrayList<String>();
		while (found &&
				fWorkAssign.get("branchTLAssign").compareTo(branchTL) == 0 &&
				fWorkAssign.get("bankCodeAssign").compareTo(bankCode) == 0 &&
				fWorkAssign.get("workTypeAssign").compareTo(workType) == 0 &&
				fWorkAssign.get("callTypeAssign").compareTo(callType) == 0) {
			String userID = fWorkAssign.get("userID");
			alCand.add(userID);
			System.out.println("add >>> " + userID);
			// With a sales ID, rows whose salesIDAssign is blank or different go to alLow, and an
			// exact match with the trimmed caller value sets hasHigh. Without a sales ID, every
			// row sets hasHigh. Every row's user is added to alCand in both cases.
			if (salesID.trim().length() != 0) {
				// มี id นายหน้ามา
				if (fWorkAssign.get("salesIDAssign").trim().length() == 0) {
					// จด Admin ไว้
					alLow.add(userID);
					System.out.println("mark it to low priority");
				} else {
					if (!salesID.trim().equals(fWorkAssign.get("salesIDAssign"))) {
						// จด Admin ไว้
						alLow.add(userID);
						System.out.println("mark it to low priority");
					} else {
						// จด ไอดีแบบ สป.
						if (salesID.trim().equals(fWorkAssign.get("salesIDAssign"))) {
							hasHigh = true;
							System.out.println("mark has high priority");
						}
					}

				}
			} // ถ้าไม่มี id นายหน้ามาก็แค่ เติมคนที่มีลำดับความสำคัญไว้ใน array
			else {
				hasHigh = true;
				System.out.println("mark has high priority");
			}
			found = fWorkAssign.next();
		}

		// Low rows are dropped only when some high row exists; otherwise every candidate stays.
		// For example, rows A (blank) and B (S1) with salesID S1 give alLow [A] and leave alCand
		// [B].
		if (hasHigh) {
			Iterator<String> ite = alLow.iterator();
			while (ite.hasNext()) {
				String userID = ite.next();
				System.out.println("remove low priority at " + alCand.indexOf(userID));
				alCand.remove(userID);
			}
		}

		if (alCand.size() == 0) {
			System.out.println("No one assigned");
			return "0000000";
		}
		return findLowestWorkload(alCand);
	}

	private String findLowestWorkload(ArrayList<String> alID) {
		// count
		ArrayList<String[]> alWork = null;
		try {
			CFile.opens("workactive@bcc");
		} catch (Exception e1) {
			e1.printStackTrace();
			return "0000000";
		}

		// 1.init array
		alWork = new ArrayList<String[]>();
		Iterator<String> ite = alID.iterator();
		while (ite.hasNext()) {
			String str = ite.next();
			// Each pair starts with the count "0" and follows alID's order, so an index returned
			// by alID.indexOf points to the same user's pair.
			alWork.add(new String[] { str, "0" });
		}

		// 2.ลบ ที่ไม่ใช่ วันที่วันนี้ใน workactive ทิ้ง
		try {
			clearWorkActivePreviousDate();
		} catch (Exception e) {
			e.printStackTrace();
			return "0000000";
		}

		// 3.ค้นหา งานของแต่ล่ะ คนใน work active
		try {
			countWorkActiveOfCandidate(alID, alWork);
		} catch (Exception e) {
			e.printStackTrace();
			return "0000000";
		}

		// 4.ค้นหา คน ที่งานน้อยสุด
		String min = "0000000";
		String cnt = "0";
		Iterator<String[]> ite2 = alWork.iterator();
		while (ite2.hasNext()) {
			String[] str = ite2.next();
			// The first pair is taken while min still satisfies M.itis(min, '0'). After that a
			// pair replaces it only with a strictly smaller count, so ties keep the earlier user.
			// With counts A=2, B=1 and C=1, B is picked.
			if (M.itis(min, '0')) {
				min = str[0];
				cnt = str[1];
			} else {
				if (Integer.parseInt(cnt) > Integer.parseInt(str[1])) {
					min = str[0];
					cnt = str[1];
				}
			}
		}
		return min;
	}

	private void countWorkActiveOfCandidate(ArrayList<String> alID, ArrayList<String[]> alWork) throws Exception {
		Mrecord fWorkActive = null;
		Mrecord fCallMaster = null;
		Mrecord fCallInbound = null;
		Mrecord fCallAdmin = null;
		Mrecord fCallRenewal = null;
		Mrecord fCallCourtesy = null;
		try {
			fWorkActive = CFile.opens("workactive@bcc");

			fCallMaster = CFile.opens("callmaster@bcc");
			fCallInbound = CFile.opens("callinbound@bcc");
			fCallAdmin = CFile.opens("calladminwork@bcc");
			fCallRenewal = CFile.opens("callrenewal@bcc");
			fCallCourtesy = CFile.opens("callconcall@bcc");
		} catch (Exception e1) {
			e1.printStackTrace();
			// If any file fails to open, every count stays at "0" and the first candidate is
			// chosen.
			return;
		}

		for (boolean f = fWorkActive.first(); f; f = fWorkActive.next()) {

			int pos = -1;
			// The work type selects the call file: OB uses callmaster, IB callinbound, AW
			// calladminwork, RN callrenewal and CN callconcall. Each is searched by the key
			// tempPolicyNo + transDate + transTime, and rows with any other work type count for
			// nobody.
			if (fWorkActive.get("workType").equals("OB")) {
				if (fCallMaster.equal(fWorkActive.get("tempPolicyNo") +
						fWorkActive.get("transDate") +
						fWorkActive.get("transTime"))) {
					pos = alID.indexOf(fCallMaster.get("receiverID"));
				}
			} else if (fWorkActive.get("workType").equals("IB")) {
				if (fCallInbound.equal(fWorkActive.get("tempPolicyNo") +
						fWorkActive.get("transDate") +
						fWorkActive.get("transTime"))) {
					pos = alID.indexOf(fCallInbound.get("receiverID"));
				}
			} else if (fWorkActive.get("workType").equals("AW")) {
				if (fCallAdmin.equal(fWorkActive.get("tempPolicyNo") +
						fWorkActive.get("transDate") +
						fWorkActive.get("transTime"))) {
					pos = alID.indexOf(fCallAdmin.get("receiverID"));
				}
			} else if (fWorkActive.get("workType").equals("RN")) {
				if (fCallRenewal.equal(fWorkActive.get("tempPolicyNo") +
						fWorkActive.get("transDate") +
						fWorkActive.get("transTime"))) {
					pos = alID.indexOf(fCallRenewal.get("receiverID"));
				}
			} else if (fWorkActive.get("workType").equals("CN")) {
				if (fCallCourtesy.equal(fWorkActive.get("tempPolicyNo") +
						fWorkActive.get("transDate") +
						fWorkActive.get("transTime"))) {
					pos = alID.indexOf(fCallCourtesy.get("receiverID"));
				}
			}

			if (pos >= 0) {
				alWork.get(pos)[1] = M.addnum(alWork.get(pos)[1], "1");
				System.out.println("count to " + alWork.get(pos)[0] + " curr work " + alWork.get(pos)[1]);
			}
		} // end fworkactive
	}

	/* 2.ลบ ที่ไม่ใช่ วันที่วันนี้ใน workactive ทิ้ง */
	private void clearWorkActivePreviousDate() throws Exception {
		Mrecord fWorkActive = null;
		try {
			fWorkActive = CFile.opens("workactive@bcc");
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}

		for (boolean f = fWorkActive.first(); f; f = fWorkActive.next()) {

			// Rows whose transDate differs from DateInfo.sysDate() are deleted. A failed delete
			// throws, and findLowestWorkload then returns "0000000".
			if (fWorkActive.get("transDate").compareTo(DateInfo.sysDate()) != 0) {
				if (!fWorkActive.delete()) {
					throw new Exception("CAN NOT DELETE -> " + fWorkActive.name());
				}
			}
		}
	}
}
