/*
 * Inserts one postdelivery@adc record for each String[] row in the Vector it receives. The result
 * is "T" when every insert succeeded and "F" when any failed, returned in a Result with code 0. An
 * exception instead yields a Result holding its message with code 1.
 */
package rte.bl.adc.delivery;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import utility.cfile.CFile;

public class RteSavePolicyManager implements Task {

	public Result execute(Object param) {
		try {
			Vector v = new Vector();
			// The fresh Vector is discarded. param must be a Vector whose rows are String arrays
			// of at least ten elements.
			v = (Vector) param;
			return new Result(saveData(v), 0);
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}

	
	/**
	 * 0 postType 1 referenceDate 2 referenceNo 3 sendDate 4 lotNoPostDelivery 5 sendOption
	 * 6 sender 7 destination 8 status 9 sectionCode
	 */
	private String saveData(Vector v) throws Exception {
		String check = "";
		String postType = "";
		String lotNo = "";
		String referenceDate = "";
		String referenceNo = "";
		String sendDate = "";
		String lotNoPostDelivery = "";
		String sendOption = "";
		String sender = "";
		String destination = "";
		String rcNo = "";
		String status = "";
		String section = "";
		String sendAll = "T";
		for (int i = 0; i < v.size(); i++) {
			String[] p = (String[]) v.elementAt(i);

			postType = p[0];
			referenceDate = p[1];
			referenceNo = p[2];
			sendDate = p[3];
			lotNoPostDelivery = p[4];
			// The option text is stored as its one-letter code, not as the text itself.
			sendOption = getTypeOfPost(p[5]);
			sender = p[6];
			destination = p[7];
			status = p[8];
			section = p[9];
			// A record is opened for each row and filled field by field before insert.
			Mrecord post = CFile.opens("postdelivery@adc");
			post.set("postType", postType);
			post.set("referenceDate", referenceDate);
			post.set("referenceNo", referenceNo);
			post.set("sendDate", sendDate);
			post.set("lotNo", lotNoPostDelivery);
			post.set("postOption", sendOption);
			post.set("sender", sender);
			post.set("destination", destination);
			post.set("rcNo", "");
			post.set("status", status);
			post.set("sectionCode", section);
			// A failed insert does not stop the loop, so the remaining rows are still saved and
			// "F" can mean a partial save.
			if(!post.insert()){
				sendAll="F";
				}			
		}
		return sendAll;
	}
	
	/**
	 * Maps the post option text to its code: N, R, or E for any other text.
	 */
	private String getTypeOfPost(String Post) throws Exception {
		
		String typePost = "";
		// The match is exact, so text with extra spaces or different encoding maps to "E".
		if (Post.compareTo(M.stou("\u00b8\u00c3\u00c3\u00c1\u00b4\u00d2"))== 0) {
			typePost = "N";
		} else if (Post.compareTo(M.stou("\u00c5\u00a7\u00b7\u00d0\u00e0\u00ba\u00d5\u00c2\u00b9"))== 0) {
			typePost = "R";
		} else {
			typePost = "E";
		}
		return typePost;
	}
}
