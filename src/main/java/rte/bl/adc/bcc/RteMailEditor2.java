/*
 * Serves commands for stored mail templates keyed by subject, branchTL and bankCode. result reads
 * the command string at index 0 of the incoming Object[] and dispatches to listing, showing,
 * inserting, removing or editing. A template is spread over four record kinds reached through
 * BccCenter and the Select*Bcc readers: one subject row holding from, toBE and daySend, numbered
 * to and cc address rows, and content split into numbered chunks. Showing reads each kind back and
 * joins the results. Inserting writes the subject row first, then to, cc and content. Editing
 * removes the whole old template by its old key and then inserts the new one.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.bcc.MailccBean;
import layout.bean.bcc.MailcontentBean;
import layout.bean.bcc.MailsubjectBean;
import layout.bean.bcc.MailtoBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.internal.SelectMailccBcc;
import rte.bl.crm.datarequest.internal.SelectMailcontentBcc;
import rte.bl.crm.datarequest.internal.SelectMailsubjectBcc;
import rte.bl.crm.datarequest.internal.SelectMailtoBcc;

import utility.cfile.XTempList;

/*
 * Module		:	RteMailEditor2
 */

public class RteMailEditor2 extends MrteUsr{


	/**
	 * Appended to the message of the exception insertSubject throws when the subject row insert
	 * fails.
	 */
	final public static String IS_KEYEXIST = "27";


	/**
	 * Command codes compared against element 0 of the array passed to result; each one selects one
	 * branch there.
	 */
	public static final String GET_COMBO   = "101";
	public static final String SHOW        = "102";
	public static final String INSERT_REC  = "103";
	public static final String REMOVE      = "104";
	public static final String EDIT        = "105";
	public static final String GET_SUBJECT = "106";

	public static final int UPDATE = 0;
	public static final int INSERT = 1;
	/**
	 * Status markers returned as the second element of the combo-box result arrays.
	 */
	public static final String NO_RECORD	= "0";
	public static final String FOUND_RECORD	= "1";


	/**
	* Comment        : parameter validatity checking.
	* @param        value : parameter(s) to be checked.
	* @return        boolean.
	*/
	public boolean paramOK(Object value) {

		return true;
	}

	/**
	* Comment        : do result.
	* @param        value : parameter(s) to be used in.
	* @return        Object as a result of this task
	* @throws        Exception : if error occurs
	*/
	public Object result(Object value) throws Exception {
		// Any command other than the six handled below leaves this null, and the caller receives
		// null.
		Object returnValue = null;
		String cmd = (String)(((Object[])value)[0]);

	    System.out.println("do : "+cmd);

	    Object[] oneRec = (Object[])value;
	    // GET_SUBJECT expects branchTL at index 1 and bankCode at index 2.
	    if( cmd.compareTo(GET_SUBJECT) == 0 ){
			returnValue = getComboBoxItem((String)oneRec[1],(String)oneRec[2]);
		}else if( cmd.compareTo(GET_COMBO) == 0 ){
			returnValue = getComboBoxItem();
		}else if( cmd.compareTo(SHOW) == 0 ){
			// SHOW expects subject, branchTL and bankCode at indexes 1 to 3.
			returnValue = getShowRecord((String)oneRec[1],(String)oneRec[2],(String)oneRec[3]);
		}else if( cmd.compareTo(INSERT_REC) == 0 ){
			// INSERT_REC passes elements 1 to 4 through as insertNewRecord's info array, to
			// vector, cc vector and content.
			insertNewRecord(new Object[]{oneRec[1],oneRec[2],oneRec[3],oneRec[4]});
			returnValue = Boolean.TRUE;
		}else if( cmd.compareTo(REMOVE) == 0 ){

			// REMOVE uses the same element order as SHOW (subject, branchTL, bankCode). The
			// elements are reordered here into removeRecord's subject, bank, branch parameters.
			Object subject     = oneRec[1];
			Object bankCode    = oneRec[3];
			Object branchTL    = oneRec[2];
			removeRecord(subject,bankCode,branchTL);
			returnValue = Boolean.TRUE;

		}else if( cmd.compareTo(EDIT) == 0 ){

			// EDIT forwards elements 1 to 12 in the order editRecord unpacks them: old subject,
			// subject, from, to, cc, content, old branchTL, old bankCode, branchTL, bankCode,
			// toBE, daySend.
			editRecord(new Object[]{oneRec[1],oneRec[2],oneRec[3],oneRec[4],oneRec[5],oneRec[6],oneRec[7],oneRec[8],oneRec[9],oneRec[10],oneRec[11],oneRec[12]});
			returnValue = Boolean.TRUE;

		}
		return returnValue;
	}

	public Object[]  getComboBoxItem(String branchTL, String bankCode) throws Exception {
		Vector vt = new Vector();
		// The fixed first entry from M.stou sits at index 0, so stored subjects start at index 1
		// of the returned vector.
		vt.addElement(M.stou("ไม่เลือก"));
		String idx = "";
		// Only subjects for the given branchTL and bankCode are listed, each trimmed, in the order
		// the list returns them.
		XTempList xv = (new SelectMailsubjectBcc()).selectByBankCode(branchTL,bankCode);

		for(boolean BOF = xv.first();BOF;BOF = xv.next()){
			vt.addElement(xv.get("subject").trim());
		}
		return new Object[]{vt,FOUND_RECORD};
	}

	public Object[]  getComboBoxItem() throws Exception {
		Vector vt = new Vector();
		vt.addElement(M.stou("ไม่เลือก"));
		XTempList xv = (new SelectMailsubjectBcc()).selectAll();
		// With no stored subjects at all, the result is just the fixed entry with NO_RECORD.
		// Otherwise every subject is added and FOUND_RECORD is returned.
		boolean BOF = xv.first();
		if(!BOF){
			return new Object[]{vt,NO_RECORD};
		}else{
			while(BOF){
				vt.addElement(xv.get("subject").trim());
				BOF = xv.next();
			}
		}
		return new Object[]{vt,FOUND_RECORD};
	}

	public Object[]  getShowRecord(String subject,String branchTL,String bankCode) throws Exception {

	// from, toBE and daySend all come from the same subject row, fetched by three separate calls.
	// Each call throws if that row is missing, so the whole show fails in that case.
	String from = showSubject(subject,branchTL,bankCode);

	Vector toVt = showTo(subject,branchTL,bankCode);

	Vector ccVt = showCC(subject,branchTL,bankCode);

	String content = showContent(subject,branchTL,bankCode);

	String toBE = showToBE(subject, branchTL, bankCode);

	String daySend = showDaySend(subject,branchTL,bankCode);

	// Callers index this array as from, to vector, cc vector, content, toBE, daySend.
	return new Object[]{from,toVt,ccVt,content,toBE,daySend};

	}

	public String showDaySend(String subject,String branchTL,String bankCode) throws Exception {
				 System.out.println("showDaySend");
				 MailsubjectBean bean = null;
		 		bean = (new BccCenter()).getMailsubjectBySubject(
				 												user,
																branchTL,
																bankCode,
																subject
		 										  					  );
				if(bean ==null)
					throw new Exception("impossible!, equal mailsubject");
				return bean.getDaySend();

		}

	public String showToBE(String subject,String branchTL,String bankCode) throws Exception {
				System.out.println("showToBE");
				MailsubjectBean bean = null;
		 		bean = (new BccCenter()).getMailsubjectBySubject(
				 												user,
																branchTL,
																bankCode,
																subject
		 										  					  );
				if(bean ==null)
					throw new Exception("impossible!, equal mailsubject");
				return bean.getToBE();

		}


	public String showSubject(String subject,String branchTL,String bankCode) throws Exception {
				System.out.println("showSubject");
				MailsubjectBean bean = null;
		 		bean = (new BccCenter()).getMailsubjectBySubject(
				 												user,
																branchTL,
																bankCode,
																subject
		 										  					  );
				if(bean ==null)
					throw new Exception("impossible!, equal mailsubject");
				return bean.getFrom();
		}



	public Vector showTo(String subject,String branchTL,String bankCode) throws Exception {
				System.out.println("showTo");
				Vector vt = new Vector();
				MailtoBean bean = null;
				// The reader is asked for this key, and the loop still checks each row's subject,
				// bankCode and branchTL. It stops at the first row that differs or at the end of
				// the list, and addresses keep the list's order.
				XTempList xv = new SelectMailtoBcc().selectBySubject(branchTL,bankCode,subject);
				// No matching row gives an empty vector rather than an error.
				if( !xv.first() ) return vt;
				while(xv.get("subject").compareTo(subject)==0 && xv.get("bankCode").compareTo(bankCode)==0 && xv.get("branchTL").compareTo(branchTL)==0){
					vt.addElement(xv.get("email"));
					if( !xv.next() ) break;
				}
				return vt;

		}
	public Vector showCC(String subject,String branchTL,String bankCode) throws Exception {
				System.out.println("showCC");
				Vector vt = new Vector();
				MailccBean bean = null;
				XTempList xv = null;

				System.out.println("branchTL :"+branchTL);
				System.out.println("bankCode :"+bankCode);
				System.out.println("sub :"+subject);

				// Same scan as showTo, over the cc rows.
				xv = new SelectMailccBcc().selectBySubject(branchTL,bankCode,subject);
				if( !xv.first() ) return vt;

				while(xv.get("subject").compareTo(subject)==0 && xv.get("bankCode").compareTo(bankCode)==0 && xv.get("branchTL").compareTo(branchTL)==0){
					vt.addElement(xv.get("email"));
					if( !xv.next() ) break;
				}
				return vt;

		}
	public String showContent(String subject,String branchTL,String bankCode) throws Exception {
				System.out.println("showContent");
				String result = "";
				 XTempList xv = (new SelectMailcontentBcc()).selectBySubject(branchTL,bankCode,subject);
				 // No content rows is empty content: insertContent writes no row for it.
				 boolean BOF = xv.first();
				 if(!BOF){
				 	return result;
				 }
				// Chunks are appended in the order the list returns them, with nothing between
				// them, rebuilding the text that insertContent split.
				while(xv.get("subject").compareTo(subject)==0 && xv.get("bankCode").compareTo(bankCode)==0 && xv.get("branchTL").compareTo(branchTL)==0){
					StringBuffer sb = new StringBuffer(result);
					result = sb.append(xv.get("content")).toString();
					if( !xv.next() ) break;
				}
				return  result;

		}

	public void insertNewRecord(Object[] obj) throws Exception{

		// obj must hold the six-string info array, the to vector, the cc vector and the content
		// string, in that order. info itself is subject, from, branchTL, bankCode, toBE, daySend.
		String[] info  = (String[])obj[0];
		Vector emailTo = (Vector)obj[1];
		Vector CC      = (Vector)obj[2];
		String content = (String)obj[3];

		String subject  = info[0];
		String from     = info[1];
		String branchTL = info[2];
		String bankCode = info[3];
		String toBE     = info[4];
		String daySend  = info[5];

		System.out.println("\n\n receive++");
		printV(emailTo);
		printV(CC);
		System.out.println("\n\n");


		// An exception from any step stops the later ones, so a failed subject insert stops before
		// any address or content row is written.
		insertSubject( subject, from, branchTL, bankCode, toBE, daySend);
		insertTo(subject, emailTo, branchTL, bankCode);
		insertCC(subject, CC, branchTL, bankCode);
		insertContent(subject, content, branchTL, bankCode);

	}
	public void insertSubject(String subject,
							  String from,
							  String branchTL,
							  String bankCode,
							  String toBE,
							  String daySend
							 ) throws Exception{

	MailsubjectBean bean = MailsubjectBean.newInstance();
	bean.setBranchTL(branchTL);
	bean.setBankCode(bankCode);
	bean.setSubject(subject);
	bean.setFrom(from);
	bean.setToBE(toBE);
	bean.setDaySend(daySend);


	System.out.println("branchTL :"+branchTL);
	System.out.println("bankCode :"+bankCode);
	System.out.println("subject :"+subject);


	// Any failure from the insert is replaced by a new exception whose message ends with
	// IS_KEYEXIST; the original is only printed.
	try{
		(new BccCenter()).insertMailsubject(user,bean);
	}catch(Exception ex){
		ex.printStackTrace();
		throw new Exception("Can not insert mailsubject@bcc "+IS_KEYEXIST);
	}

	}

	public void insertTo(String subject,
						 Vector to,
						 String branchTL,
						 String bankCode
						 )throws Exception{
	MailtoBean bean = null;
	// One bean is reused for every address, and seq rises only after a successful insert. Three
	// addresses get seqs 1, 2 and 3, and an empty vector writes nothing.
	int seq = 1;
	bean = MailtoBean.newInstance();
	String email = null;
	for(int i=0;i<to.size();i++){
		email = (String)(to.elementAt(i));
		bean.setBranchTL(branchTL);
		bean.setSubject(subject);
		bean.setBankCode(bankCode);
		bean.setSeq(Integer.toString(seq));
		bean.setEmail(email);
		try{
			(new BccCenter()).insertMailto(user,bean);
			seq++;
		}catch(Exception ex){
			ex.printStackTrace();
			throw new Exception("Can not insert mailto@bcc");
		}
	}
	}
	public void insertCC(String subject,Vector cc,String branchTL,String bankCode)throws Exception{
		MailccBean bean = null;
	// Same numbering as insertTo: seq counts from 1 for each cc address.
	int seq = 1;
	bean = MailccBean.newInstance();
	String email = null;
	for(int i=0;i<cc.size();i++){
		email = (String)(cc.elementAt(i));
		bean.setBranchTL(branchTL);
		bean.setBankCode(bankCode);
		bean.setSubject(subject);
		bean.setSeq(Integer.toString(seq));
		bean.setEmail(email);
		try{
			(new BccCenter()).insertMailcc(user,bean);
			seq++;
		}catch(Exception ex){
			ex.printStackTrace();
			throw new Exception("Can not inser mailcc@bcc ");
		}
	}
	}
	public void insertContent(String subject,String content,String branchTL,String bankCode)throws Exception{

	int i=0;
	int seq = 1;
	// len is the count of characters not yet stored and i is the chunk index. An empty string
	// breaks at once, so no row is written.
	int len = content.length();

	String cutter = content;
	MailcontentBean bean = MailcontentBean.newInstance();

	// content is stored in chunks of 100 characters, one row per chunk
	while(true){
		if(len<=0) break;
		bean.setBranchTL(branchTL);
		bean.setBankCode(bankCode);
		bean.setSubject(subject);
		bean.setSeq(Integer.toString(seq));
		// Example: 250 characters give chunk 0 as 0..100 and chunk 1 as 100..200. len is then 50,
		// so chunk 2 is 200..250, with seqs 1 to 3.
		if(len>=100)
			bean.setContent(cutter.substring(i*100,i*100+100));
		else
			bean.setContent(cutter.substring(i*100,i*100+len));
		try{
			(new BccCenter()).insertMailcontent(user,bean);
			len-=100;
			seq++;
			i++;
		}catch(Exception ex){
			ex.printStackTrace();
			throw new Exception("Can not insert mailcontent@bcc");
		}
	}
	}

	/**
	 * Parameter order is subject, bank, branch, unlike the show methods.
	 */
	public void removeRecord(Object subj,Object bank,Object branch)throws Exception{
	String sub = (String)subj;
	String bnk = (String)bank;
	String brh = (String)branch;

	// The subject row is removed first, and removeSubject throws if it is not found, so in that
	// case no address or content row is touched.
	removeSubject(sub,bnk,brh);
	removeTo(sub,bnk,brh);
	removeCC(sub,bnk,brh);
	removeContent(sub,bnk,brh);

	}
	public void removeSubject(String sub,String bank,String branch)throws Exception{
		  MailsubjectBean bean = null;


		  // The row is looked up first so that the delete uses the key values stored on the found
		  // bean.
		  bean = (new BccCenter()).getMailsubjectBySubject(
				 												user,
																branch,
																bank,
																sub
		 										  					  );
			System.out.println("bankCode = "+bank);
			System.out.println("sub = "+sub);
			System.out.println("ok = "+bean);
			if(bean == null)
				throw new Exception("impossible!, equal can not found mailsubject");

				try{
					(new BccCenter()).deleteMailsubject(
															user,
															bean.getBranchTL(),
															bean.getBankCode(),
															bean.getSubject()
														);
				}catch(Exception ex){
					ex.printStackTrace();
					throw new Exception("can not remove mailsubject");
				}


	}
	public void removeTo(String sub,String bank,String branch)throws Exception{
		  XTempList xv = null;
		  // Each row returned for this key triggers one deleteMailto call with that row's
		  // branchTL, bankCode and subject; no seq is passed. No rows means nothing to do.
		  xv = (new SelectMailtoBcc()).selectBySubject(branch,bank,sub);
		  if(!xv.first()){
				return;
		  }
		  while(true){
				try{
					(new BccCenter()).deleteMailto(
													user,
													xv.get("branchTL"),
													xv.get("bankCode"),
													xv.get("subject")
												  );
				}catch(Exception ex){
					ex.printStackTrace();
					throw new Exception(" can not remove mailto");
				}
				if( !xv.next() ) break;
		  }

	}
	public void removeCC(String sub,String bank,String branch)throws Exception{
		 XTempList xv = null;
		  // Same pattern as removeTo, for cc rows.
		  xv = (new SelectMailccBcc()).selectBySubject(branch,bank,sub);
		  if(!xv.first()){
				return;
		  }
		  while(true){
				try{
					(new BccCenter()).deleteMailcc(
													user,
													xv.get("branchTL"),
													xv.get("bankCode"),
													xv.get("subject")
												  );
				}catch(Exception ex){
					ex.printStackTrace();
					throw new Exception("can not remove mailcc ");
				}
				if( !xv.next() ) break;
		  }
	}
	public void removeContent(String sub,String bank,String branch)throws Exception{

		  XTempList xv = null;
		  boolean BOF = false;


		  xv = (new SelectMailcontentBcc()).selectBySubject(branch,bank,sub);
		  BOF = xv.first();
		  // No content rows is not an error: insertContent writes no row for empty content.
		  if(!BOF){
				return;
		  }
		  // One deleteMailcontent call is made per content row returned, keyed only by branchTL,
		  // bankCode and subject.
		  while(true){
				try{
					(new BccCenter()).deleteMailcontent(
													user,
													xv.get("branchTL"),
													xv.get("bankCode"),
													xv.get("subject")
												   	   );
				}catch(Exception ex){
					ex.printStackTrace();
					throw new Exception("can not remove mailcontent");
				}
				if( !xv.next() ) break;
		  }

	}

	public void editRecord(Object[] obj)throws Exception{
		String oldSubject = (String)(obj[0]);
		String subject	   = (String)(obj[1]);
		String from		   = (String)(obj[2]);
		Vector to		   = (Vector)(obj[3]);
		Vector cc		   = (Vector)(obj[4]);
		String content	   = (String)(obj[5]);
		String oldBranchTL = (String)(obj[6]);
		String oldBankCode = (String)(obj[7]);
		String branchTL    = (String)(obj[8]);
		String bankCode    = (String)(obj[9]);
		String toBE        = (String)(obj[10]);
		String daySend     = (String)(obj[11]);

		// Rebuilds, from the new values, the array layout insertNewRecord expects.
		String[] info	   = {subject,from,branchTL,bankCode,toBE,daySend};
		Object[] newObj  = {info,to,cc,content};

		// The old template is removed by its old key before the new one is inserted, so changing
		// subject, branch or bank moves the template. If the old subject row is absent,
		// removeSubject throws and nothing new is inserted.
		removeRecord(oldSubject,oldBankCode,oldBranchTL);
		insertNewRecord(newObj);

	}
	/**
	 * Prints each element on its own line; every element must be a String or the cast fails.
	 */
	private void printV(Vector vt){
	for(int i=0;i<vt.size();i++){
		String val = (String)(vt.elementAt(i));
		System.out.println(val);
	}
		}
}
