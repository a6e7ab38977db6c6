/*
 * Builds distributor and bank branch records for the bank set in the constructor. queryBranch
 * reads branchname.csv into a TempFile keyed by branch code, then adds addresses from
 * branchaddr.csv by branch name. It writes unmatched addresses and the merged table to text files.
 * The constructor inserts a fixed group node and its child nodes, then a bankbranch record for
 * each TempFile row, plus a branch distributor when the row names a parent. Every distributor
 * takes its salesID from nextID, so ids follow insertion order.
 */
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.underwrite.BankAssure;

public class Distributor {
	public static void main(String[] args) {
		try {
			new Distributor();
		} catch(Exception ex) {
			System.out.println("Exception : "+ex.getMessage());
			ex.printStackTrace();
		}
	}
	
	/**
	 * nid holds the salesID that the next insertDistributor will use; temp is filled by
	 * queryBranch and must exist before the branch loop in the constructor runs.
	 */
	String nid,bcode,tlbrn;
	Mrecord dis = Masic.opens("distributor@cunderwrite");
	Mrecord bnk = Masic.opens("bankbranch@adc");
	TempFile temp;
	
	private Distributor() throws Exception {
		bcode = BankAssure.TISCO;
		tlbrn = BankAssure.codeOfBranch(bcode);
		queryBranch();
		nid = "C"+tlbrn+M.setlen("1",6);
		// If dis finds a record through equalLess on this branch's upper key and that record's
		// salesID carries the "C"+tlbrn prefix, numbering continues from that salesID instead of
		// the fixed starting value.
		if(dis.equalLess("C"+tlbrn+M.clears('9',6)) &&
			dis.get("salesID").startsWith("C"+tlbrn)) {
			nid = M.inc(dis.get("salesID"));
		}
		System.out.println("next sales id "+nid);
		String topID,parentID,preName,firstName,lastName;
		topID = "G"+bcode+".01V";
		parentID = "H"+tlbrn+"A";
		preName = M.stou("\u00ba\u00c1\u00a8.\u00b8.");
		firstName = M.stou("\u00b7\u00d4\u00ca\u00e2\u00a1\u00e9");
		lastName = "";
		
		insertDistributor(topID,parentID,preName,firstName,lastName);
		topID = "D"+bcode+"00101V";
		parentID = "G"+bcode+".01V";
		lastName = M.stou("\u00ca\u00d3\u00b9\u00d1\u00a1\u00a7\u00d2\u00b9\u00e3\u00cb\u00ad\u00e8");
		insertDistributor(topID,parentID,preName,firstName,lastName);
		topID = "D"+bcode+"00201V";
		parentID = "G"+bcode+".01V";
		lastName = M.stou("\u00e0\u00a2\u00b5\u00a1\u00c3\u00d8\u00a7\u00e0\u00b7\u00be 1");
		insertDistributor(topID,parentID,preName,firstName,lastName);
		topID = "D"+bcode+"00202V";
		parentID = "G"+bcode+".01V";
		lastName = M.stou("\u00e0\u00a2\u00b5\u00a1\u00c3\u00d8\u00a7\u00e0\u00b7\u00be 2");
		insertDistributor(topID,parentID,preName,firstName,lastName);
		topID = "D"+bcode+"00203V";
		parentID = "G"+bcode+".01V";
		lastName = M.stou("\u00e0\u00a2\u00b5\u00a1\u00c3\u00d8\u00a7\u00e0\u00b7\u00be 3");
		insertDistributor(topID,parentID,preName,firstName,lastName);
		topID = "D"+bcode+"00204V";
		parentID = "G"+bcode+".01V";
		lastName = M.stou("\u00e0\u00a2\u00b5\u00a1\u00c3\u00d8\u00a7\u00e0\u00b7\u00be 4");
		insertDistributor(topID,parentID,preName,firstName,lastName);
		topID = "D"+bcode+"00301V";
		parentID = "G"+bcode+".01V";
		lastName = M.stou("\u00e0\u00a2\u00b5\u00c0\u00d9\u00c1\u00d4\u00c0\u00d2\u00a4 1");
		insertDistributor(topID,parentID,preName,firstName,lastName);
		topID = "D"+bcode+"00302V";
		parentID = "G"+bcode+".01V";
		lastName = M.stou("\u00e0\u00a2\u00b5\u00c0\u00d9\u00c1\u00d4\u00c0\u00d2\u00a4 2");
		insertDistributor(topID,parentID,preName,firstName,lastName);
		
		for(boolean ok = temp.first(); ok; ok = temp.next()) {
			bnk.set(' ');
			bnk.set("bankCode",bcode);
			bnk.set("bankBranchCode",temp.get("branchCode"));
			bnk.set("bankBranchName",temp.get("branchName"));
			bnk.set("engBranchName",temp.get("engName"));
			bnk.set("address",temp.get("address"));
			bnk.set("tumbon",temp.get("tumbon"));
			bnk.set("amphur",temp.get("amphur"));
			bnk.set("province",temp.get("province"));
			bnk.set("zipCode",temp.get("zipCode"));
			bnk.insert();
			
			// Rows with an empty parentStrID get a bankbranch record but no distributor.
			if(temp.get("parentStrID").trim().length() > 0) {
				// split the branch name into first name (up to 30 chars) and last name
				String f,s,ts;
				f = s = "";
				String[] sp = temp.get("branchName").split(" ");
				// Words fill f while it stays within 30 characters, counting its leading space.
				// From the first word that would push it past 30, that word and every later one go
				// to s. With three 12-character words, f grows to 13 and then 26 characters; the
				// third word would make 39, so it starts s.
				for(int i = 0; i < sp.length; i++) {
					if(s.length() > 0)
						s += sp[i];
					else {
						ts = f+" "+sp[i];
						if(ts.length() > 30)
							s = sp[i];
						else
							f = ts;
					}
				} // for
				insertDistributor("B"+bcode+"00"+temp.get("branchCode")+"V",temp.get("parentStrID"),
										M.stou("\u00ba\u00c1\u00a8.\u00b8.\u00b7\u00d4\u00ca\u00e2\u00a1\u00e9"),f.trim(),s.trim());
			}
		} // for
	}
	
	/**
	 * Each data row of branchname.csv, after the skipped header line, is split on ';' into code,
	 * parent type, name and English name. Key 0 is branch code and key 1 is branch name; after
	 * changeKey(1), rows of branchaddr.csv are matched by name.
	 */
	private void queryBranch() throws Exception {
		RandomAccessFile bnRaf = new RandomAccessFile("branchname.csv","r");
		RandomAccessFile baRaf = null;
		FileOutputStream toutw = null, foutw = null;
		try {
		baRaf = new RandomAccessFile("branchaddr.csv","r");
		String[] f = { "branchCode","branchName","engName","address","street","tumbon",
								"amphur","province","zipCode","parentStrID" };
		int[] l = { 3,60,60,60,50,50,50,30,5,10 };
		String[] k = { "branchCode" };
		String[] k2 = { "branchName" };
		temp = new TempFile(f,l);
		temp.setNoOfKey(2);
		temp.setKey(0,k);
		temp.setKey(1,k2);
		String ln = bnRaf.readLine();
		toutw = new FileOutputStream("noaddress.txt");
		foutw = new FileOutputStream("tsaddress.txt");
		for (ln = bnRaf.readLine(); ln != null ; ln = bnRaf.readLine()) {
			String[] sp = ln.split(";");
			String brcode = sp[0].trim();
			String tp = sp[1].trim();
			
			String branchName = M.stou(sp[2].trim());
			String engName = sp[3].trim();
			if(branchName.startsWith(M.stou("\u00ca\u00d2\u00a2\u00d2")))
				branchName = branchName.substring(4).trim();
			temp.initRecord(' ');
			temp.set("branchCode",M.setlen(brcode,3));
			temp.set("branchName",branchName);
			temp.set("engName",engName);
			String pranId = "";
			
			// The parent type letter maps to a node inserted by the constructor: "B01" gives
			// "D"+bcode+"00201V" and "P02" gives "D"+bcode+"00302V". An empty type or any other
			// letter leaves the parent empty.
			if(tp.length() == 0)
				pranId = "";
			else if(tp.charAt(0) == 'B')
				pranId = "D"+bcode+"002"+tp.substring(1)+"V";
			else if(tp.charAt(0) == 'P')
				pranId = "D"+bcode+"003"+tp.substring(1)+"V";
			temp.set("parentStrID",pranId);
			temp.add();
		}
		temp.changeKey(1);
		
		for (ln = baRaf.readLine(); ln != null ; ln = baRaf.readLine()) {
			String[] sp = ln.split(";");
			System.out.println("LEN : "+sp.length);
			String branchName = M.stou(sp[1]).trim();
			String address = M.stou(sp[4].trim());
			if(temp.equal(branchName)) {
				String[] adr = address.substring(address.indexOf(":")+1).trim().split(" ");
				String add,room,tubol,amp,prov,zip;
				add = room = tubol = amp = prov = "";
				zip = "00000";
				// Tokens are added to the house address until one starts with the first prefix.
				// After that, a token accepted by M.numeric becomes the zip code once amp has
				// text. Each token starting with a listed prefix adds its remainder to the
				// matching field, so one field can collect several pieces.
				for(int i = 0; i < adr.length; i++) {
					if(room.length() == 0 && !adr[i].startsWith(M.stou("\u00b6\u00b9\u00b9"))) {
						add = add+" "+adr[i];
					} else if(amp.length() > 0 && M.numeric(adr[i])) {
						zip = adr[i];
					}
					room += addStr(adr[i],M.stou("\u00b6\u00b9\u00b9"));
					tubol += addStr(adr[i],M.stou("\u00e1\u00a2\u00c7\u00a7"));
					tubol += addStr(adr[i],M.stou("\u00b5\u00d3\u00ba\u00c5"));
					amp += addStr(adr[i],M.stou("\u00e0\u00a2\u00b5"));
					amp += addStr(adr[i],M.stou("\u00cd\u00d3\u00e0\u00c0\u00cd"));
					prov += addStr(adr[i],M.stou("\u00a8\u00d1\u00a7\u00cb\u00c7\u00d1\u00b4"));
				} // for
				// A fixed default province is used when no token carried the province prefix.
				if(prov.length() == 0)
					prov = M.stou("\u00a1\u00b7\u00c1.");
				temp.set("address",add.trim());
				temp.set("street",room);
				temp.set("tumbon",tubol);
				temp.set("amphur",amp);
				temp.set("province",prov);
				temp.set("zipCode",zip);
				temp.update();
			} else {
				toutw.write(M.utos(branchName+"\n"+address+"\n"));
				System.out.println("address not found "+branchName);
			}
		}
		writeFile(foutw,f);
		for(boolean ok = temp.first(); ok; ok = temp.next())
			writeFile(foutw,CFile.toString(temp.tempRecord()));
		} finally {
			// The nested finally blocks close each stream even if closing an earlier one throws.
			try {
				if(foutw != null) foutw.close();
			} finally {
				try {
					if(toutw != null) toutw.close();
				} finally {
					try {
						if(baRaf != null) baRaf.close();
					} finally {
						bnRaf.close();
					}
				}
			}
		}
		
	}
	
	/**
	 * Trims each value and ends each one with ';', so a line of n values has n separators.
	 */
	private void writeFile(FileOutputStream out,String[] inDat) throws Exception {
		String l = "";
		for(int i = 0; i < inDat.length; i++) {
			l += (inDat[i].trim()+";");
		}
		out.write(M.utos(l+"\n"));
	} // writeFile
	
	/**
	 * Returning "" when there is no match lets callers append the result unconditionally.
	 */
	private String addStr(String adr,String key) {
		if(adr.startsWith(key))
			return adr.substring(key.length());
		return "";
	} // addStr
	
	private void insertDistributor(String strId,String parentId,String pn,String fn,String ln) {
		String v = nextID();
		dis.set(' ');
		dis.set("salesID",v);
		dis.set("preName",pn.trim());
		dis.set("firstName",fn.trim());
		dis.set("lastName",ln.trim());
		dis.set("validDate","00000000");
		dis.set("strID",strId);
		dis.set("parentStrID",parentId);
		dis.set("type","B");
		
		dis.insert();
	}
	
	/**
	 * Returns the current id and then advances nid, so each call hands out the next id in
	 * sequence.
	 */
	private String nextID() {
		String v = nid;
		nid = M.inc(nid);
		return v;
	}
} // Distributor
