/*
 * Keeps mail definitions keyed by bank code and subject across four indexed files: a subject row
 * holding sender, toBE and daySend, to and cc address rows numbered by seq, and content rows that
 * split the body into 100-character chunks. result dispatches a command code from the first slot
 * of an Object[] to the listing, showing, inserting, removing and editing methods. Each helper
 * opens its file, positions on the blank-branch plus bank plus subject key, walks matching rows
 * while both subject and bankCode stay equal, and closes the file before returning or throwing.
 * Editing is a full removal followed by a fresh insert.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;

import rte.Mrte;

import utility.cfile.CFile;

public class RtePIMailEditor extends Mrte{
	
	/**
	 * Command codes read from the first parameter slot by result, each selecting one operation.
	 */
	public static final String GET_COMBO="101";
	public static final String SHOW = "102";
	public static final String INSERT_REC = "103"; 
	public static final String REMOVE = "104";
	public static final String EDIT = "105";
	public static final String GET_SUBJECT = "106";
	
	public static final int UPDATE = 0;
	public static final int INSERT = 1;
	
	/**
	 * Status placed in the second slot of the arrays returned by getComboBoxItem; only the
	 * no-argument overload can return NO_RECORD.
	 */
	public static final String NO_RECORD = "0";
	public static final String FOUND_RECORD = "1";	
	public static final String IS_KEYEXIST = "27";
	/** The TL branch of this editor's mails, which sets none: the mail files' keys start with branchTL. */
	static final String NO_BRANCH = "   ";
	
	/**
	 * Handles reassigned by every helper that opens the matching file and closed again before it
	 * returns normally, so none stays open between calls.
	 */
	Mrecord subFile,toFile,ccFile,conFile;
		
	public boolean paramOK(Object param){
		
		return true;
	}
	
	/**
	 * Expects an Object[] whose slot 0 is a command code and whose following slots hold the
	 * arguments in the order the called method takes them. An unrecognised code returns null;
	 * write commands return Boolean.TRUE once they finish without throwing.
	 */
	public Object result(Object param) throws Exception {
		Object res = null;		
		Object[] _param = (Object[])param;
		//--- Command
		String cmd = (String)_param[0];
		System.out.println("do : "+cmd);
			if( cmd.compareTo(GET_SUBJECT) == 0) {
				res = getComboBoxItem((String)_param[1]);
			}else 
			if( cmd.compareTo(GET_COMBO) == 0) {
				res = getComboBoxItem();
			}	
			else if( cmd.compareTo(SHOW) == 0) {
				res = getShowRecord((String)_param[1],(String)_param[2]);
			}else
			if( cmd.compareTo(INSERT_REC) == 0) {
				// Slots 1 to 4 hold a String[] of subject, from, bankCode, toBE and daySend, then
				// the to and cc Vectors and the content String.
				insertNewRecord(new Object[]{_param[1],_param[2],_param[3],_param[4]});
				res = Boolean.TRUE ;
			}else
			if( cmd.compareTo(REMOVE) == 0){
				removeRecord(_param[1],_param[2]);
				res = Boolean.TRUE ;
			}else
			if(cmd.compareTo(EDIT) == 0){
				// Slots 1 to 10 become editRecord's param[0..9]: old subject, new subject, from,
				// to, cc, content, old bank code, new bank code, toBE, daySend.
				editRecord(new Object[]{_param[1],_param[2],_param[3],_param[4],_param[5],_param[6],_param[7],_param[8],_param[9],_param[10]});
				res = Boolean.TRUE ;
			}		
		return res;
	}
	
	
	/**
	 * Lists subject names for one bank by positioning at the first key not below blank branch plus
	 * bankCode and reading while the row's bankCode still matches. The list always starts with the
	 * fixed placeholder entry, and FOUND_RECORD is returned even when no subject follows it.
	 */
	public Object[] getComboBoxItem(String bankCode) throws Exception{
		subFile = CFile.opens("mailsubject@bcc");
		Vector V = new Vector();
		V.addElement(M.stou("\u00e4\u00c1\u00e8\u00e0\u00c5\u00d7\u00cd\u00a1"));
		String key ="";
		boolean ok = false ;
		
		ok = subFile.equalGreat(NO_BRANCH+bankCode);
		while(ok && subFile.get("bankCode").compareTo(bankCode) == 0){
			V.addElement(subFile.get("subject").trim());
			ok = subFile.next();
		}
		
		subFile.close();
		return new Object[]{V,FOUND_RECORD};
	}
	
	/**
	 * Lists every subject in the file regardless of bank, after the same placeholder first entry;
	 * an empty file gives just the placeholder and NO_RECORD.
	 */
	public Object[] getComboBoxItem() throws Exception{
		subFile = CFile.opens("mailsubject@bcc");
		Vector V = new Vector();
		V.addElement(M.stou("\u00e4\u00c1\u00e8\u00e0\u00c5\u00d7\u00cd\u00a1"));
		Record head = null;
		boolean ok = subFile.first();
		if(!ok){
			subFile.close();
			return new Object[]{V,NO_RECORD};
		}
		while(ok){		
			V.addElement(subFile.get("subject").trim());
			ok = subFile.next();
		}
		
		subFile.close();
		return new Object[]{V,FOUND_RECORD};
	}
	
	/**
	 * Gathers one mail for display as {from, to list, cc list, content, toBE, daySend}; the first
	 * slot holds the subject row's from field. Each part reopens its own file, so a missing
	 * subject row makes showSubject throw before the lists are read.
	 */
	public Object[] getShowRecord(String subject,String bankCode) throws Exception{
		String sub = showSubject(subject,bankCode);
		Vector to = showTo(subject,bankCode);
		Vector cc = showCC(subject,bankCode);
		String content = showContent(subject,bankCode);
		String toBE = showToBE(subject,bankCode);
		String daySend = showDaySend(subject,bankCode);
		return new Object[]{sub,to,cc,content,toBE,daySend};
		
	}
	
	/**
	 * Reads daySend from the subject row for this bank and subject, and throws through failClose
	 * when the exact key is absent.
	 */
	public String showDaySend(String subject,String bankCode) throws Exception{
		subFile = CFile.opens("mailsubject@bcc");
		String key ="";
		boolean ok = false ;
		// Lookups on every mail file use the blank TL branch, the bank code and the subject as the key.
		key = NO_BRANCH+bankCode+subject;
		ok = subFile.equal(key);
		if(ok){
			String daySend = subFile.get("daySend");
			subFile.close();
			return daySend;
		}
		else
				throw failClose(subFile,"impossible!, equal : ");
	}
	
	/**
	 * Same exact-key lookup as showDaySend, returning the toBE field.
	 */
	public String showToBE(String subject,String bankCode) throws Exception{
		subFile = CFile.opens("mailsubject@bcc");
		String key ="";
		boolean ok = false ;
		key = NO_BRANCH+bankCode+subject;
		ok = subFile.equal(key);
		if(ok){
			String toBE = subFile.get("toBE");
			subFile.close();
			return toBE;
		}
		else
				throw failClose(subFile,"impossible!, equal : ");
	}
	
	/**
	 * Same exact-key lookup, returning the row's from field.
	 */
	public String showSubject(String subject,String bankCode) throws Exception{
		subFile = CFile.opens("mailsubject@bcc");
		String key ="";
		boolean ok = false ;
		key = NO_BRANCH+bankCode+subject;
		ok = subFile.equal(key);
		if(ok){
			String from = subFile.get("from");
			subFile.close();
			return from;
		}
		else
				throw failClose(subFile,"impossible!, equal : ");
	}
	
	/**
	 * Collects the to addresses in file order, starting from the row the key lookup leaves current
	 * and stopping at the first row whose subject or bankCode differs, or at the end of the file.
	 */
	public Vector showTo(String subject,String bankCode) throws Exception{
		toFile = CFile.opens("mailto@bcc");
		Vector vTo = new Vector();
		String key ="";
		boolean ok = false ;
		key = NO_BRANCH+bankCode+subject;
		ok = toFile.equal(key);
		while(toFile.get("subject").compareTo(subject) ==0 && toFile.get("bankCode").compareTo(bankCode) == 0){
			vTo.addElement(toFile.get("email"));
			if(!toFile.next())
				break;
		}
		toFile.close();
		return vTo;
	}
	
	/**
	 * Same walk as showTo, over the cc file.
	 */
	public Vector showCC(String subject,String bankCode) throws Exception{
		ccFile = CFile.opens("mailcc@bcc");
		Vector vCC = new Vector();
		String key ="";
		boolean ok = false ;
		key = NO_BRANCH+bankCode+subject;
		ok = ccFile.equal(key);
		while(ccFile.get("subject").compareTo(subject) ==0 && ccFile.get("bankCode").compareTo(bankCode) == 0){			
			vCC.addElement(ccFile.get("email"));
			if(!ccFile.next())
				break;
		}
		ccFile.close();
		return vCC;
		
	}
	
	/**
	 * Rebuilds the body by concatenating the content chunks of every matching row in file order;
	 * unlike the address lists, an absent first row throws.
	 */
	public String showContent(String subject,String bankCode) throws Exception{
		conFile = CFile.opens("mailcontent@bcc");
		String content = "";
		String key ="";
		boolean ok = false ;
		key = NO_BRANCH+bankCode+subject;
		ok = conFile.equal(key);
		if(ok){	
			while(conFile.get("subject").compareTo(subject) ==0 && conFile.get("bankCode").compareTo(bankCode) == 0){
				content += conFile.get("content");
				if(!conFile.next())
					break;
			}
			conFile.close();
			return content;
		}
		else
				throw failClose(conFile,"impossible!, equal can not found: ");
	}
	
	/**
	 * Inserts the subject row, then the to rows, the cc rows and the content chunks, in that
	 * order; a failure part way throws, and rows inserted before it remain.
	 */
	public void insertNewRecord(Object param[]) throws Exception{
		String subjectRec[] = (String[])param[0];
		Vector to = (Vector)param[1];
		Vector cc = (Vector)param[2];
		String content = (String)param[3];
		String subject = subjectRec[0];
		String from = subjectRec[1];
		String bankCode = subjectRec[2];
		String toBE = subjectRec[3];
		String daySend = subjectRec[4];
		
		System.out.println("\n\n receive++");
		printV(to);
		printV(cc);
		System.out.println("\n\n");
		
		insertSubject(subject,from,bankCode,toBE,daySend);
		insertTo(subject,to,bankCode);
		insertCC(subject,cc,bankCode);
		insertContent(subject,content,bankCode);
	}
	
	
	
	/**
	 * Writes one subject row; a refused insert throws via failClose with the file's name and last
	 * error.
	 */
	public void insertSubject(String subject,String from,String bankCode,String toBE,String daySend) throws Exception{
		
		subFile = CFile.opens("mailsubject@bcc");
		subFile.set("bankCode",bankCode);
		subFile.set("subject",subject);
		subFile.set("from",from);
		subFile.set("toBE",toBE);
		subFile.set("daySend",daySend);
		
		if(!subFile.insert())
				throw failClose(subFile,"insert : ");
		subFile.close();
	}
	
	/**
	 * Writes one row per address with seq counting from 1, so three addresses get seq 1, 2 and 3;
	 * an empty Vector writes nothing.
	 */
	public void insertTo(String subject,Vector to,String bankCode) throws Exception{
		toFile = CFile.opens("mailto@bcc");
		String key ="";	
		int seq = 1;
		for(int i = 0 ;i<to.size();i++){
			String temp = (String)to.elementAt(i);
			toFile.set("subject",subject);
			toFile.set("bankCode",bankCode);
			toFile.set("seq",Integer.toString(seq));
			toFile.set("email",temp);
			if(!toFile.insert())
				throw failClose(toFile,"insert : ");
			seq++;
		}
		toFile.close();	
	}
	
	/**
	 * Numbers cc rows the same way insertTo numbers to rows.
	 */
	public void insertCC(String subject,Vector cc,String bankCode) throws Exception{
		ccFile = CFile.opens("mailcc@bcc");
		String key ="";	
		int seq = 1;
		for(int i = 0 ;i<cc.size();i++){
			String temp = (String)cc.elementAt(i);
			ccFile.set("bankCode",bankCode);
			ccFile.set("subject",subject);
			ccFile.set("seq",Integer.toString(seq));
			ccFile.set("email",temp);
			if(!ccFile.insert())
				throw failClose(ccFile,"insert : ");
			seq++;
		}
	ccFile.close();	
	}
	
	/**
	 * Splits content into rows of at most 100 characters, numbered from seq 1; empty content
	 * writes no row.
	 */
	public void insertContent(String subject,String content,String bankCode) throws Exception{
		String tmp = content;
		conFile = CFile.opens("mailcontent@bcc");
		int n = tmp.length();
		int i = 0;
		int seq = 1;
		// store the content in chunks of 100 characters
		while(n>0){
			conFile.set("bankCode",bankCode);
			conFile.set("subject",subject);
			conFile.set("seq",Integer.toString(seq));
			
			// n counts the characters still unwritten: for 250 characters the loop writes 0-100,
			// then 100-200, then the last 50 with n at 50, after which n drops to -50 and the loop
			// ends with three rows.
			if(n>=100){
				conFile.set("content",tmp.substring(i*100,(i*100)+100));
			}else{
				conFile.set("content",tmp.substring(i*100,(i*100)+n));
			}
				
			if(!conFile.insert())
				throw failClose(conFile,"insert : ");
			n -= 100;
			seq++;
			i++;
		}
		conFile.close();	
	}
	
	/**
	 * Removes in the order subject, to, cc, content; a missing subject row throws first, so the
	 * other files are left alone for an unknown mail.
	 */
	public void removeRecord(Object subjectRec,Object bankCode) throws Exception{
		String sub  = (String)subjectRec;
		String bank = (String)bankCode;
		removeSubject(sub,bank);
		removeTo(sub,bank);
		removeCC(sub,bank);
		removeContent(sub,bank);	
	}
	
	/**
	 * Deletes the single subject row for the exact key, and throws if it does not exist or the
	 * delete is refused.
	 */
	public void removeSubject(String subject,String bankCode) throws Exception{
		subFile = CFile.opens("mailsubject@bcc");
		String key =NO_BRANCH+bankCode+subject;
		System.out.println("bankCode = "+bankCode);
		System.out.println("sub = "+subject);
		System.out.println("ok = "+subFile.equal(key));
		if(subFile.equal(key)){		
			if(!subFile.delete())
				throw failClose(subFile,"remove : ");
		}else{
			throw failClose(subFile,"impossible!, equal can not found: ");
		}
		subFile.close();
	}
	
	/**
	 * Deletes every to row for the subject and bank, returning quietly when there is none.
	 */
	public void removeTo(String subject,String bankCode) throws Exception{
		toFile = CFile.opens("mailto@bcc");
		String key = NO_BRANCH+bankCode+subject;
		if(!toFile.equal(key)){
				toFile.close();
				return;
		}
		while(toFile.get("subject").compareTo(subject) ==0 && toFile.get("bankCode").compareTo(bankCode) == 0){
			if(!toFile.delete())
				throw new Exception("remove : "+toFile.name()+" error = "+toFile.lastError());
			if(!toFile.next())
				break;
		}
		toFile.close();
	}
	
	/**
	 * Same as removeTo, for the cc file.
	 */
	public void removeCC(String subject,String bankCode) throws Exception{
		ccFile = CFile.opens("mailcc@bcc");
		String key = NO_BRANCH+bankCode+subject;
		if(!ccFile.equal(key)){
				ccFile.close();
				return;
		}
		while(ccFile.get("subject").compareTo(subject) ==0 && ccFile.get("bankCode").compareTo(bankCode) == 0){
			if(!ccFile.delete())
				throw new Exception("remove : "+ccFile.name()+" error = "+ccFile.lastError());
			if(!ccFile.next())
				break;
		}
		ccFile.close();
	}
	
	/**
	 * Deletes every content chunk; unlike the address lists, finding no chunk at all throws.
	 */
	public void removeContent(String subject,String bankCode) throws Exception{
		conFile = CFile.opens("mailcontent@bcc");
		String key = NO_BRANCH+bankCode+subject;
		if(!conFile.equal(key)) 
				throw failClose(conFile,"impossible!, equal can not found: ");
		while(conFile.get("subject").compareTo(subject) ==0 && conFile.get("bankCode").compareTo(bankCode) == 0){
			if(!conFile.delete())
				throw failClose(conFile,"remove : ");
			if(!conFile.next())
				break;
		}
		conFile.close();
	}
	
	/**
	 * Replaces a mail by removing everything under the old subject and bank code, then inserting
	 * under the new values. Removal runs first, so rows under an unchanged key are gone before
	 * their replacements are written.
	 */
	public void editRecord(Object param[]) throws Exception{
		String oldbankCode = (String)param[6];
		String oldsubject  = (String)param[0];
		String bankCode = (String)param[7];
		String sub = (String)param[1];
		String from = (String)param[2];
		Vector to = (Vector)param[3];
		Vector cc = (Vector)param[4];
		String content = (String)param[5];
		String toBE = (String)param[8];
		String daySend = (String)param[9];
		String []subParam = {sub,from,bankCode,toBE,daySend};
		Object []subjectParam = {subParam,to,cc,content};
		removeRecord(oldsubject,oldbankCode);
		insertNewRecord(subjectParam);
	}
	
	/**
	 * Prints each address on its own line for the console trace.
	 */
	private void printV(Vector to){
		String temp = null ;
		for(int i = 0 ; i < to.size();i++){
			temp = (String)to.elementAt(i);
			System.out.println(temp);
		}
	}
	
	/**
	 * Builds the exception with the file name and last error before closing the file, so both are
	 * read while it is still open; callers throw the returned exception.
	 */
	private Exception failClose(Mrecord f,String what) throws Exception{
		Exception e = new Exception(what+f.name()+" error = "+f.lastError());
		f.close();
		return e;
	}
}
