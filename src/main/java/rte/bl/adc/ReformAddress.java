/*
 * Turns Thai address text into a newline-separated string of one-letter-coded parts plus a tambon
 * id, by matching names against the province, amphur and tambon reference files opened through
 * Masic. getSplit shortens long forms to prefix abbreviations and splits free text into nine
 * parts. The getAddress overloads and getAddressCF build the coded string with getCode, then walk
 * province, amphur and tambon records to find the tambon id. Each lookup method opens its own
 * reference files and closes them in a finally block, so calls share no state. main runs these
 * lookups over a data file and prints the results.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import utility.personnel.support.ZArray;

/**
 * Holds no fields, so one instance can serve any number of lookups in sequence.
 */
public class ReformAddress {
	/**
	 * With no argument every dmaddressload record goes through getAddress(Record). With an
	 * argument the scan starts at that bank code in approveloanaddress and resolves the home and
	 * office address of each record.
	 */
	public static void main(String[] args) throws Exception {
		ReformAddress crte = new ReformAddress();
		// no bank code given: reform every record of dmaddressload
		if (args.length == 0) {
			Mrecord loanAddFile = Masic.opens("dmaddressload@adc");
			String[] add = null;
			for (boolean ok = loanAddFile.first(); ok; ok = loanAddFile.next()) {
				System.out.println(">> " + loanAddFile.get("lotID") + " " + loanAddFile.get("applicationNo"));
				// add is {coded address, tambon id}; both are empty strings when a part is missing
				// or not found, so the printed line ends right after "::".
				add = crte.getAddress(loanAddFile);
				System.out.println("ANS>> " + loanAddFile.get("lotID") + " " + loanAddFile.get("applicationNo") + "::" + add[0] + add[1]);
			}
			return;
		}
		Mrecord loanAddFile = Masic.opens("approveloanaddress@adc");
		// The loop ends at the first record whose bankCode differs from the argument, so only the
		// run of records following the great() position is processed.
		for (boolean ok = loanAddFile.great(args[0]); ok && loanAddFile.get("bankCode").compareTo(args[0])==0; ok = loanAddFile.next()) {
			System.out.println(">> " + loanAddFile.get("bankCode") + " " + loanAddFile.get("loanID"));
			// The Vector holds the error text, coded address, tambon id and zip in that order, and
			// concatenating them prints the error text first (empty on success). It can also be
			// empty when no amphur matched.
			Vector vAdd1 = crte.getAddress(loanAddFile,"home");
			String add1 = "";
			for(int i=0; i<vAdd1.size(); i++){
				add1	+= (String)vAdd1.elementAt(i);
			}
			Vector  vAdd2 = crte.getAddress(loanAddFile,"office");
			String add2 = "";
			for(int i=0; i<vAdd2.size(); i++){
				add2 	+= (String)vAdd2.elementAt(i);
			}
			System.out.println("ANS>> " + loanAddFile.get("bankCode") + "::" + loanAddFile.get("loanID")+"::" + add1+"::"+add2);
		}

	}
	/**
	 * Repeats replace until sOld no longer occurs, which matters when one pass leaves new matches:
	 * four spaces become two on the first pass and one on the second. The loop ends only because
	 * every pair used in this class yields text without sOld.
	 */
	String replaseAddress(String adr,String sOld,String sNew){
		while(adr.indexOf(sOld)>=0)
			adr = adr.replace(sOld, sNew);
		return adr;
	}
	/**
	 * Returns nine parts in the fixed order place, number, moo, soi, road, sub-district, district,
	 * province, postcode. Callers read them by index.
	 */
	String[] getSplit(String address){
		address = address.trim();

		System.out.println("addressOld = " + address);
		// Each long word is shortened first and the spaced abbreviation is closed up after it, so
		// a prefix always ends up glued to its value and the pair forms one token for the split
		// below. The alternative district and sub-district words map to the same abbreviations.
		address = replaseAddress(address, M.stou("จังหวัด "), M.stou("จ."));
		address = replaseAddress(address, M.stou("จ. "), M.stou("จ."));
		address = replaseAddress(address, M.stou("เขต"), M.stou("อ."));
		address = replaseAddress(address, M.stou("อำเภอ"), M.stou("อ."));
		address = replaseAddress(address, M.stou("อ. "), M.stou("อ."));
		address = replaseAddress(address, M.stou("แขวง"), M.stou("ต."));
		address = replaseAddress(address, M.stou("ตำบล"), M.stou("ต."));
		address = replaseAddress(address, M.stou("ต. "), M.stou("ต."));
		address = replaseAddress(address, M.stou("ซอย"), M.stou("ซ."));
		address = replaseAddress(address, M.stou("ซ. "), M.stou("ซ."));
		address = replaseAddress(address, M.stou("ถนน"), M.stou("ถ."));
		address = replaseAddress(address, M.stou("ถ. "), M.stou("ถ."));
		// Removing the space after the moo word keeps it and its number in one token, which the
		// moo branch below depends on.
		address = replaseAddress(address, M.stou("หมู่ที่ "), M.stou("หมู่ที่"));

		// Collapsing double spaces keeps split(" ") from producing runs of empty tokens; the skip
		// inside the loop handles any that remain.
		address = replaseAddress(address, "  ", " ");

		System.out.println("addressNew = " + address);

		// before records which prefixed part was seen last, so an unprefixed word joins that part.
		// For example, tokens 12/3, R1, R2, where R1 starts with the road prefix, give number
		// "12/3 " and road "R1 R2".
		int before = 0;
		final int bsoi = 1;
		final int bthanon = 2;
		final int bsubDist = 3;
		final int bdist = 4;
		
		String no = "";
		String moo = "";			// หมู่								
		String soi = "";			// ซอย										
		String thanon = "";			// ถนน
		String subDist = "";		// แขวง/ตำบล
		String dist = "";			// เขต/อำเภอ    
		String provice = "";		// จังหวัด        
		String postCode = "";		// รหัสไปรษณีย์	
		String place = "";			// สถานที่		

		String[] addArray = address.split(" ");

		// With fewer than two tokens there is no room for province and postcode, so all nine parts
		// come back empty.
		if(addArray.length<2){
			return new String[]{
					place,
					no,
					moo,
					soi,
					thanon,
					subDist,
					dist,
					provice,
					postCode};
		}
		// The last two tokens are taken as postcode and province whatever they contain. The
		// getAddress callers append the province and then the postcode or "-", so those two land
		// here. The province keeps its prefix until displayAddress removes it.
		postCode = addArray[addArray.length-1];
		provice  = addArray[addArray.length-2];
		// Checks run in order and the first matching prefix wins. A later token with the same
		// prefix replaces the earlier value rather than adding to it.
		for(int i=0; i<addArray.length-2; i++){
			System.out.println("addArray[" + i + "] = " + addArray[i]);
			if(addArray[i].trim().length()==0){
				continue;
			}
			if(addArray[i].startsWith(M.stou("ต."))){
				subDist = addArray[i];
				before = bsubDist;
			}else if(addArray[i].startsWith(M.stou("อ."))){
				dist = addArray[i];
				before = bdist;
			}else if(addArray[i].startsWith(M.stou("ถ."))){
				thanon = addArray[i];
				before = bthanon;
			}else if(addArray[i].startsWith(M.stou("ซ."))){
				soi = addArray[i];
				before = bsoi;
			}else if(addArray[i].startsWith(M.stou("อพาทเม้นท์"))){
				// The apartment word goes to place without changing before, so an unprefixed word
				// after it still joins whichever part came before.
				place = place+addArray[i]+" ";
			}else if(addArray[i].startsWith(M.stou("หมู่ที่"))){
				// Only the digits after the moo word are kept, with a trailing space; the caller
				// trims it.
				moo = addArray[i].substring(M.stou("หมู่ที่").length())+" ";
			}else{
				// a word without prefix continues the previous part
				if(before==bsoi){
					soi = soi+" "+addArray[i];
				}else if(before==bthanon){
					thanon = thanon+" "+addArray[i];
				}else if(before==bsubDist){
					subDist = subDist+" "+addArray[i];
				}else if(before==bdist){
					dist = dist+" "+addArray[i];
				}else{
					// Words seen before any prefixed part form the house number, each trimmed and
					// followed by one space.
					no = no+addArray[i].trim()+" ";
				}
			}
			System.out.println("soi = " + soi);
			System.out.println("no = " + no);
		}
		System.out.println( M.stou("เลขที่")  +      no );  
		System.out.println( M.stou("ซอย")    +  displayAddress( soi));     
		System.out.println( M.stou("ถนน")    +  displayAddress( thanon));    
		System.out.println( M.stou("ตำบล")   +  displayAddress( subDist));     
		System.out.println( M.stou("อำเภอ")  +  displayAddress( dist));       
		System.out.println( M.stou("จังหวัด")+  displayAddress( provice));    
		System.out.println(                      displayAddress( postCode));   
		return new String[]{
				place,
				no,
				moo,
				soi,
				thanon,
				subDist,
				dist,
				provice,
				postCode};
	}
	/**
	 * A lone "-" counts as blank because the callers pass "-" in place of a missing postcode so
	 * that it still fills the last token.
	 */
	boolean isBlank(String s){
		if(s.trim().length()==0||
				s.trim().compareTo("-")==0)
			return true;
		return false;
	}
	/**
	 * Returns a line of code and value such as "N12/3\n", or "" when the name is blank so the part
	 * is left out. When a lookup file is given and the name is found there, the record id replaces
	 * the name, for example "S" with id 17 gives "S17\n". A name found in neither file is inserted
	 * into the pending file; a name already pending is not inserted twice.
	 */
	String getCode(Mrecord file,Mrecord filep,String code,String name)throws Exception{
		try{
			System.out.println("code = " + code);
			System.out.println("name = " + name);
			if(isBlank(name))
				return "";
			if(file==null)
				return code+name+"\n";
			if(file.equal(name))
				return code+file.get("id")+"\n";
			if(filep==null)
				return code+name+"\n";
			if(filep.equal(name))
				return code+name+"\n";
			// unknown name: record it in the pending file
			filep.set("name",name);
			filep.insert();
		}catch(Exception e){
			// Any failure in the lookups or the insert reaches the caller as this message, which
			// carries the part code and the quoted name.
			throw new Exception(M.stou("โปรดตรวจสอบที่อยู่ ")+code+" \""+name+"\""+" จากไฟล์ที่เคยโหลดเข้าระบบ");
		}
		return code+name+"\n";
	}
	/**
	 * Takes parts that are already split and returns {coded address, tambon id}, or {"",""} when
	 * district, sub-district or province is blank or cannot be matched. It matches places the same
	 * way as the getAddress methods, but it does not work out a zip code.
	 */
	public String[] getAddressCF(String place,String no,String moo,String soi,String thanon,String tumbon,String aumphur,String province , String zipCode)throws Exception{
		Mrecord	mprovince	= Masic.opens("province@address");
		Mrecord	mamphur		= Masic.opens("amphur@address");
		Mrecord	mtambon		= Masic.opens("tambon@address");
		Mrecord	mtambonzip	= Masic.opens("zip@address");
		// The zip handle is closed before the variable is reopened on tambonzip, so the finally
		// block only needs to close the handle in use.
		closeFiles(new Mrecord[]{mtambonzip});
				mtambonzip 	= Masic.opens("tambonzip@address");
		Mrecord	msoi		= Masic.opens("soi@address");
		Mrecord	psoi		= Masic.opens("psoi@address");
		Mrecord	mtanon		= Masic.opens("tanon@address");
		Mrecord	ptanon		= Masic.opens("ptanon@address");
		Mrecord	mvill		= Masic.opens("village@address");
		Mrecord	pvill		= Masic.opens("pvillage@address");
		try {
		mprovince.start(1);
		mamphur.start(1);
		mtambon.start(1);
		mtambonzip.start(1);
		msoi.start(1);
		mtanon.start(1);
		mvill.start(1);
		Vector vAddr = new Vector();
		String errMsg = "";
		String addr = "";
		String tumbonX = "";
		String subDist = tumbon;
		String dist    = aumphur;
		System.out.println("tumbon:"+subDist+"amphur:"+dist+"province:"+province);
		if(isBlank(dist)||
				isBlank(subDist)||
				isBlank(province)){
			System.out.println("not enought info");
			errMsg = "not enought info";
			vAddr.addElement(errMsg);
			vAddr.addElement("");
			vAddr.addElement("");
			vAddr.addElement("");
			return new String[]{"",""};
		}
		// Place, number and moo are written as given; soi and road go through their lookup files,
		// so they may be written as ids.
		if( place.trim().length()>0)
			addr = getCode(null,null, "P", place);
				  addr += getCode(null,null, "N", no);
				  addr += getCode(null,null, "M", moo);
				  addr += getCode(msoi,psoi,"S", soi);
				  addr += getCode(mtanon,ptanon,"A", thanon);
		// The trim drops the newline after the last part.
		addr = addr.trim();
		mprovince.first(); 
		mamphur.first();
		// The province is matched by name, and its id then keys the amphur search.
		if(mprovince.equal(province)==false){
			System.out.println("province not found "+province);
			errMsg = "province not found "+province;
			vAddr.addElement(errMsg);
			vAddr.addElement("");
			vAddr.addElement("");
			vAddr.addElement("");
			return new String[]{"",""};
		}
		String provinceID = mprovince.get("id");
		// Walks the amphur records of this province and accepts the first whose trimmed name
		// equals the district as given or as rewritten by changeAmphur.
		boolean aok = mamphur.equal(provinceID);
		while(aok&&mamphur.get("province").compareTo(provinceID)==0){
			String am1 = changeAmphur( dist, provinceID, mprovince.get("name"));
			String am = dist;
			if(mamphur.get("name").trim().compareTo(am.trim())!=0&&
					mamphur.get("name").trim().compareTo(am1.trim())!=0 ){
				aok = mamphur.next();
				continue;
			}

			String amphurID = mamphur.get("id");
			String tambon = subDist;
			// Walks the tambon records of the matched amphur and compares each trimmed name with
			// the sub-district exactly.
			boolean tok = mtambon.equal(amphurID);
			while(tok&&mtambon.get("amphur").compareTo(amphurID)==0){
				if(mtambon.get("name").trim().compareTo(tambon)!=0){
					tok = mtambon.next();
					continue;
				}
				String	tambonID = mtambon.get("id");
				tumbon = tambonID; 

				vAddr.addElement(errMsg);
				vAddr.addElement(addr);
				vAddr.addElement(tumbon);
				vAddr.addElement(zipCode);

				return new String[]{addr,tumbon};
			}
			// Only the first amphur whose name matches is searched. If none of its tambons match,
			// the method fails here without trying later amphur records.
			errMsg = "Not Found Tumbon Code";
			vAddr.addElement(errMsg);
			vAddr.addElement("");
			vAddr.addElement("");
			vAddr.addElement("");
			return new String[]{"",""};

		}

		// Reached when no amphur record of the province matched the district.
		return new String[]{"",""};
		} finally {
			// Runs on every path, including exceptions from getCode, so all ten handles are
			// released.
			closeFiles(new Mrecord[]{mprovince, mamphur, mtambon, mtambonzip, msoi, psoi, mtanon, ptanon, mvill, pvill});
		}
	}
	/**
	 * Skips null entries and ignores close failures, so one failing close does not keep the others
	 * open.
	 */
	private void closeFiles(Mrecord[] files){
		for(int i=0; i<files.length; i++){
			if(files[i]==null)
				continue;
			try{
				files[i].close();
			}catch(Exception e){
			}
		}
	}
	/**
	 * Reads discrete fields from the record instead of free text. Number and place are joined into
	 * the "N" part, and district, amphur and province drive the lookups.
	 */
	public String[] getAddress(Record src)throws Exception{
		Mrecord	mprovince	= Masic.opens("province@address");
		Mrecord	mamphur		= Masic.opens("amphur@address");
		Mrecord	mtambon		= Masic.opens("tambon@address");
		Mrecord	mtambonzip	= Masic.opens("zip@address");
		closeFiles(new Mrecord[]{mtambonzip});
		mtambonzip = Masic.opens("tambonzip@address");
		Mrecord	msoi		= Masic.opens("soi@address");
		Mrecord	psoi		= Masic.opens("psoi@address");
		Mrecord	mtanon		= Masic.opens("tanon@address");
		Mrecord	ptanon		= Masic.opens("ptanon@address");
		Mrecord	mvill		= Masic.opens("village@address");
		Mrecord	pvill		= Masic.opens("pvillage@address");
		try {
		mprovince.start(1);
		mamphur.start(1);
		mtambon.start(1);
		mtambonzip.start(1);
		msoi.start(1);
		mtanon.start(1);
		mvill.start(1);
		Vector vAddr = new Vector();
		String errMsg = "";
		String addr = "";
		String tumbon = "";
		String zipCode = "";
		String	no			= src.get("number").trim()+" "+src.get("place").trim();
		String	soi			= src.get("soi").trim();
		String	thanon		= src.get("road").trim();
		String subDist 		= src.get("district").trim();
		String dist    		= src.get("amphur").trim();
		String province 	= src.get("province").trim();
		String postcode 	= src.get("zipCode").trim();
		System.out.println("tumbon:"+subDist+"amphur:"+dist+"province:"+province);
		if(isBlank(dist)||
				isBlank(subDist)||
				isBlank(province)){

			System.out.println("not enought info");
			errMsg = "not enought info";
			vAddr.addElement(errMsg);
			vAddr.addElement("");
			vAddr.addElement("");
			vAddr.addElement("");
			return new String[]{"",""};
		}
		addr = getCode(null,null, "N", no);
		addr += getCode(null,null, "M",src.get("moo"));
		// A blank floor means a village, which is looked up and may be written as an id. Otherwise
		// building, room and floor are written as plain text.
		if(isBlank(src.get("floor"))){
			addr += getCode(mvill,pvill,"V", src.get("village"));
		}else{
			addr += getCode(null,null, "B", src.get("building"));
			addr += getCode(null,null, "R", src.get("room"));
			addr += getCode(null,null, "F", src.get("floor"));
		}
		addr += getCode(msoi,psoi,"S", soi);
		addr += getCode(mtanon,ptanon,"A", thanon);
		addr = addr.trim();
		mprovince.first(); 
		mamphur.first();
		if(mprovince.equal(province)==false){
			System.out.println("province not found "+province);
			errMsg = "province not found "+province;
			vAddr.addElement(errMsg);
			vAddr.addElement("");
			vAddr.addElement("");
			vAddr.addElement("");
			return new String[]{"",""};
		}
		String provinceID = mprovince.get("id");
		boolean aok = mamphur.equal(provinceID);
		while(aok&&mamphur.get("province").compareTo(provinceID)==0){
			String am1 = changeAmphur( dist, provinceID, mprovince.get("name"));
			String am = dist;
			if(mamphur.get("name").trim().compareTo(am.trim())!=0&&
					mamphur.get("name").trim().compareTo(am1.trim())!=0 ){
				aok = mamphur.next();
				continue;
			}

			String amphurID = mamphur.get("id");
			String tambon = subDist;
			boolean tok = mtambon.equal(amphurID);
			while(tok&&mtambon.get("amphur").compareTo(amphurID)==0){
				if(mtambon.get("name").trim().compareTo(tambon)!=0){
					tok = mtambon.next();
					continue;
				}
				String	tambonID = mtambon.get("id");
				tumbon = tambonID; 

				// zip of the tambon, else the first five characters of the given postcode
				if(mtambonzip.equal(tambonID)){
					zipCode = mtambonzip.get("zip");
				}else if(postcode.trim().length() >= 5){
					zipCode = postcode.trim().substring(0,5) ;
				}else{
					zipCode  = postcode.trim();
				}

				vAddr.addElement(errMsg);
				vAddr.addElement(addr);
				vAddr.addElement(tumbon);
				vAddr.addElement(zipCode);

				return new String[]{addr,tumbon};
			}
			errMsg = "Not Found Tumbon Code";
			vAddr.addElement(errMsg);
			vAddr.addElement("");
			vAddr.addElement("");
			vAddr.addElement("");
			return new String[]{"",""};

		}

		return new String[]{"",""};
		} finally {
			closeFiles(new Mrecord[]{mprovince, mamphur, mtambon, mtambonzip, msoi, psoi, mtanon, ptanon, mvill, pvill});
		}
	}

	/**
	 * Same as the three-argument form with mixAdd false.
	 */
	public Vector getAddress(Record src,String typeAdd)throws Exception{
		return getAddress(src,typeAdd,false);
	}
	/**
	 * Returns [error text, coded address, tambon id, zip] on success or [message, "", "", ""] on a
	 * known failure. The result is empty when no amphur matched. typeAdd picks the field-name
	 * prefix, such as "home" or "office".
	 */
	public Vector getAddress(Record src,String typeAdd,boolean mixAdd)throws Exception{
		Mrecord	mprovince	= Masic.opens("province@address");
		Mrecord	mamphur		= Masic.opens("amphur@address");
		Mrecord	mtambon		= Masic.opens("tambon@address");
		Mrecord	mtambonzip	= Masic.opens("zip@address");
		closeFiles(new Mrecord[]{mtambonzip});
				mtambonzip 	= Masic.opens("tambonzip@address");
		Mrecord	msoi		= Masic.opens("soi@address");
		Mrecord	psoi		= Masic.opens("psoi@address");
		Mrecord	mtanon		= Masic.opens("tanon@address");
		Mrecord	ptanon		= Masic.opens("ptanon@address");
		Mrecord	mvill		= Masic.opens("village@address");
		Mrecord	pvill		= Masic.opens("pvillage@address");
		try {
		mprovince.start(1);
		mamphur.start(1);
		mtambon.start(1);
		mtambonzip.start(1);
		msoi.start(1);
		mtanon.start(1);
		mvill.start(1);
		Vector vAddr = new Vector();
		String errMsg = "";
		String addr = "";
		String tumbon = "";
		String zipCode ;
		zipCode =  src.get(typeAdd+"Province");

		String place = "";
		String no = "";
		String moo = "";	// หมู่								
		String soi = "";	// ซอย										
		String thanon = "";	// ถนน
		String subDist = "";	// แขวง/ตำบล
		String dist = "";	// เขต/อำเภอ    
		String province = "";	// จังหวัด        
		String postcode = "";	// รหัสไปรษณีย์	
		// The three address lines are followed by the province abbreviation, the province field
		// with its own prefix stripped, and the postcode or "-". This makes getSplit's last two
		// tokens the province and the postcode.
		if(typeAdd.compareTo("home")==0 && !mixAdd){
			String homePostCode = src.get("homePostcode").trim();
			String address = src.get("address1").trim() + " ";     
			address += src.get("address2").trim() + " ";    
			address += src.get("address3").trim() + " ";    
			address += M.stou("จ.");
			address += displayAddress(src.get("homeProvince").trim())+" ";
			address += isBlank(homePostCode) ? "-" : homePostCode;
			System.out.println("ReformAddress -- getAddress -- address >> "+address);
			String[] addressArray = getSplit(address);
			ZArray.show(addressArray);
			place	 = addressArray[0].trim();										
			no		 = addressArray[1].trim();										
			moo		 = addressArray[2].trim();										
			soi		 = displayAddress( addressArray[3]);						
			thanon	 = displayAddress( addressArray[4]);						
			subDist	 = displayAddress( addressArray[5]);						
			dist	 = displayAddress( addressArray[6]);						
			province = displayAddress( addressArray[7]);						
			postcode = displayAddress( addressArray[8]);   					
		}else if(typeAdd.compareTo("office")==0){
			String officePostCode = src.get("officePostcode").trim();
			String[] addressArray = getSplit(
					src.get("officeaddress1").trim()       + " " +
					src.get("officeaddress2").trim()       + " " +
					src.get("officeaddress3").trim()       + " " +
					M.stou("จ.")								 +
					displayAddress(src.get("officeProvince").trim()) + " " +
					(isBlank(officePostCode) ? "-" : officePostCode)
			);
			place	 = addressArray[0].trim();										
			no		 = addressArray[1].trim();										
			moo		 = addressArray[2].trim();										
			soi		 = displayAddress(addressArray[3] );						
			thanon	 = displayAddress(addressArray[4] );						
			subDist	 = displayAddress(addressArray[5] );						
			dist	 = displayAddress(addressArray[6] );						
			province = displayAddress(addressArray[7] );						
			postcode = displayAddress(addressArray[8] );
			}
		// parts not found in the free text come from the separate fields
		if(subDist.trim().length()==0)
			subDist = displayAddress(src.get(typeAdd+"SubDist"));
		if(dist.trim().length()==0)
			dist = displayAddress(src.get(typeAdd+"Dist"));
		if(province.trim().length()==0)
			province = displayAddress(src.get(typeAdd+"Province"));
		// isBlank lets the "-" placeholder from the split fall back to the postcode field, which
		// is used as stored and not prefix-stripped.
		if(isBlank(postcode))
			postcode = src.get(typeAdd+"Postcode");
		if(soi.trim().length()==0)
			soi = displayAddress(src.get(typeAdd+"Soi"));
		if(thanon.trim().length()==0)
			thanon = displayAddress(src.get(typeAdd+"Thanon"));
		if(no.trim().length()==0)
			no = displayAddress(src.get(typeAdd+"No"));
		if(moo.trim().length()==0)
			moo = displayAddress(src.get(typeAdd+"Moo"));
		// In mix mode only address2 and address3 become the place; address1 is not used. place
		// keeps "" when both are blank.
		if(mixAdd && typeAdd.compareTo("home")==0){
			String place2 = (src.get("address2").trim().length()==0?"":src.get("address2")+" ");
			String place3 = src.get("address3").trim().length()==0?"":src.get("address3");
			String checkPlace = place2+place3;		
 			if ( checkPlace.trim().length() !=0 ) {
	         place = checkPlace;
	  		}                               
		}		

		System.out.println("tumbon:"+subDist+"amphur:"+dist+"province:"+province);
		if(isBlank(dist)||
				isBlank(subDist)||
				isBlank(province)){
			System.out.println("not enought info");
			errMsg = "not enought info";
			vAddr.addElement(errMsg);
			vAddr.addElement("");
			vAddr.addElement("");
			vAddr.addElement("");
			return vAddr;
		}
		if( place.trim().length()>0)
			addr = getCode(null,null, "P", place);
				  addr += getCode(null,null, "N", no);
				  if(moo.trim().length()>0)
				  	addr += getCode(null,null, "M", moo);
		// When a floor is present the Mooban field is written as building, with room and floor.
		// With no floor the same field is looked up as a village.
		if(!isBlank(src.get(typeAdd+"Floor"))){
				  addr += getCode(null,null, "B", src.get(typeAdd+"Mooban"));
				  addr += getCode(null,null, "R", src.get(typeAdd+"RoomNo"));
				  addr += getCode(null,null, "F", src.get(typeAdd+"Floor"));
		}
		if(isBlank(src.get(typeAdd+"Floor"))){
				  addr += getCode(mvill,pvill,"V", src.get(typeAdd+"Mooban"));
		}
				  addr += getCode(msoi,psoi,"S", soi);
				  addr += getCode(mtanon,ptanon,"A", thanon);
		addr = addr.trim();
		mprovince.first(); 
		mamphur.first();
		if(mprovince.equal(province)==false){
			System.out.println("province not found "+province);
			errMsg = "province not found "+province;
			vAddr.addElement(errMsg);
			vAddr.addElement("");
			vAddr.addElement("");
			vAddr.addElement("");
			return vAddr;
		}
		String provinceID = mprovince.get("id");
		boolean aok = mamphur.equal(provinceID);
		while(aok&&mamphur.get("province").compareTo(provinceID)==0){
			String am1 = changeAmphur( dist, provinceID, mprovince.get("name"));
			String am = dist;
			if(mamphur.get("name").trim().compareTo(am.trim())!=0&&
					mamphur.get("name").trim().compareTo(am1.trim())!=0 ){
				aok = mamphur.next();
				continue;
			}

			String amphurID = mamphur.get("id");
			String tambon = subDist;
			boolean tok = mtambon.equal(amphurID);
			while(tok&&mtambon.get("amphur").compareTo(amphurID)==0){
				if(mtambon.get("name").trim().compareTo(tambon)!=0){
					tok = mtambon.next();
					continue;
				}
				String	tambonID = mtambon.get("id");
				tumbon = tambonID; 

				// zip of the tambon, else the first five characters of the given postcode
				if(mtambonzip.equal(tambonID)){
					zipCode = mtambonzip.get("zip");
				}else if(postcode.trim().length() >= 5){
					zipCode = postcode.trim().substring(0,5) ;
				}else{
					zipCode  = postcode.trim();
				}

				vAddr.addElement(errMsg);
				vAddr.addElement(addr);
				vAddr.addElement(tumbon);
				vAddr.addElement(zipCode);

				return vAddr;
			}
			errMsg = "Not Found Tumbon Code";
			vAddr.addElement(errMsg);
			vAddr.addElement("");
			vAddr.addElement("");
			vAddr.addElement("");
			return vAddr;
		}
		// Empty when no amphur record of the province matched the district.
		return vAddr;
		} finally {
			closeFiles(new Mrecord[]{mprovince, mamphur, mtambon, mtambonzip, msoi, psoi, mtanon, ptanon, mvill, pvill});
		}
	}
	/**
	 * Rewrites district text to the names the amphur file is matched against. The town word
	 * followed by the province name, or its abbreviated form, becomes the bare town word. A
	 * minor-district marker is removed: "กิ่งอ.X" gives "X" trimmed, and "X(กิ่ง)" gives "X"
	 * untrimmed. The first marker found wins.
	 */
	String changeAmphur(String am,String pvid,String pvName){
		if(am.compareTo(M.stou("เมือง")+pvName)==0){
			return M.stou("เมือง");
		}
		if(am.compareTo(M.stou("เมืองฯ"))==0){
			return M.stou("เมือง");
		}
		String kText[] = 
		{M.stou("(กิ่ง)"),
				M.stou("กิ่งอ.")};
		for(int i=0;i<kText.length;i++){
			int kIndex = am.indexOf(kText[i]);
			int len = kText[i].length();
			if(kIndex>=0)
				if(kIndex==0)
					return am.substring(len).trim();
				else
					return am.substring(0,kIndex)+am.substring(kIndex+len);
		}
		return am;
	}
	/**
	 * Strips prefixes in one pass in array order, each at most once, then trims. A prefix listed
	 * earlier is not removed if it shows up only after a later one is stripped: "ตำบลจ.X" becomes
	 * "จ.X".
	 */
	String displayAddress(String s){
		String[] dat = {	
				M.stou("ต."),
				M.stou("อ."),
				M.stou("จ."),
				M.stou("ถ."),
				M.stou("ซ."),
				M.stou("ตำบล"),
				M.stou("อำเภอ"),
				M.stou("จังหวัด"),   
				M.stou("แขวง"),      
				M.stou("เขต"),       
				M.stou("ถนน"),       
				M.stou("ซอย"),
				M.stou("ชั้น")    ,
				M.stou("ม."),
				M.stou("อพาทเม้นท์")   ,
				M.stou("บริษัท")   
		};
		for(int i=0;i<dat.length;i++){
			if(s.startsWith(dat[i])){
				s = s.substring(dat[i].length());
			}
		}
		return s.trim();
	}
}
