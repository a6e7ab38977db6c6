/*
 * Searches send-policy-pack entries by policy number, by retrieve-date range, or by send date and
 * round, and returns a Vector of Hashtables describing each policy. result chooses the search from
 * the search-type string. Each search opens the nbapplication, distributor and sendpolicypack
 * files and applies the same checks: the application exists, its policy date is not all zeros, its
 * case-owner branch matches, its sales ID is found in distributor, and characters 1 to 3 of
 * parentStrID equal the bank code. searchDetail then builds each row, and insertBySort keeps the
 * Vector ordered by policy date and then policy number.
 */
package rte.bl.adc.delivery;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.support.DateInfo;

public class RteSearchPolicyPackManager extends Mrte {
	/**
	 * The three fields hold the accepted values for the third input string. Any other value makes
	 * result return an empty Vector.
	 */
	private String SEARCH_POLICYNO            = "SEARCH_POLICYNO";
	private String SEARCH_POLICYDATE          = "SEARCH_POLICYDATE";
	private String SEARCH_SENDDATE            = "SEARCH_SENDDATE";
	

	
	public boolean paramOK(Object o) {
		return true;
	}

	/**
	 * Expects nine strings: branch, bank code, search type, policy number, start date, end date,
	 * send date, round and plan code. Each search uses only its own subset.
	 */
	public Object result(Object o) {
		System.out.println("CALL RteSearchPolicyPackManager");
		
		String[] ss         = (String[])o;
		String tlbranch     = ss[0];
		String bankCode     = ss[1];
		String searchType	= ss[2];
		String policyNo 	= ss[3];
		String startDate	= ss[4];
		String endDate		= ss[5];
		String sendDate		= ss[6];
		String round      	= ss[7];
		String planCode 	= ss[8];
		
		
		Vector v = new Vector();
		if( searchType.compareTo(SEARCH_POLICYNO) == 0 ){
			v = searchByPolicyNo(tlbranch, bankCode,planCode,policyNo);
		}else if( searchType.compareTo(SEARCH_POLICYDATE) == 0 ){
			v = searchByPolicyDate(tlbranch,bankCode,startDate,endDate);
		}else if( searchType.compareTo(SEARCH_SENDDATE) == 0 ){
			v = searchBySendDate(tlbranch,bankCode,sendDate,round);
		}
		
		return v;
		
	}
	
	/**
	 * Gives at most one row. The send entry must exist under planCode+policyNo before the
	 * application and distributor checks run, and any failed check returns an empty Vector.
	 */
	private Vector searchByPolicyNo(String tlbranch,String bankCode,String planCode,String policyNo){
		System.out.println("-- SEARCHBYPOLICYNO -- "+tlbranch+" "+bankCode+" "+planCode+" "+policyNo);
		
		Vector  returnV    = new Vector();
		Mrecord nbana      = null;
		Mrecord distributor= null;
		Mrecord sendpp     = null;
		
		try{
			nbana  = CFile.opens("nbapplication@cbranch");
			distributor = CFile.opens("distributor@cunderwrite");
			sendpp = CFile.opens("sendpolicypack@adc");
		}catch(Exception e){
			e.printStackTrace();
			return returnV;
		}
		
		// Selects key 3 of nbapplication, which the later equal(policyNo) lookup uses.
		nbana.start(3);
		
		System.out.println(" pass 1");
		if( !sendpp.equal(planCode+policyNo) )
			return returnV;
		
		System.out.println(" pass 2");
		if( ! nbana.equal(policyNo) )
			return returnV;
		
		System.out.println(" pass 3");
		if( M.itis(nbana.get("policyDate"),'0') )
			return returnV;
		
		System.out.println(" pass 4");
		if( nbana.get("caseOwnerBranch").compareTo(tlbranch) != 0 )
			return returnV;
		
		System.out.println(" pass 5");
		if( ! distributor.equal( nbana.get("salesID") ) )
			return returnV;
		
		System.out.println(" pass 6");
		System.out.println(distributor.get("parentStrID"));
		// substring(1, 4) takes the three characters after the first one. For example, "X909..."
		// yields "909", which matches bank code "909".
		if( distributor.get("parentStrID").substring(1, 4).compareTo(bankCode) != 0 )
			return returnV;
		
		System.out.println(" pass 7");
		Hashtable h = searchDetail(planCode,policyNo);
		System.out.println(" pass 8");
		insertBySort(returnV,h);
		System.out.println(" pass 9");
		return returnV;
	}
	
	/**
	 * Builds the list of days from startdate to enddate inclusive by repeated nextDay calls. If
	 * startdate is not before enddate, the result holds only startdate.
	 */
	private String[] getDayArray( String startdate, String enddate ){
		System.out.println("RteGetPolicyIssue.getDayVector("+startdate+","+enddate+")");
		String list  = "";
		String temp  = null;
		
		temp   = startdate + ",";
		list += temp;
		System.out.println("- arr add "+startdate);
		
		while( (startdate.compareTo(enddate)) < 0 ){
			startdate = DateInfo.nextDay(startdate, 1);
			temp      = startdate + ",";
			list     += temp;
			System.out.println("- v add "+startdate);
		}
		
		if( list.substring(list.length()-1, list.length()).compareTo(",") == 0 ) list = list.substring(0, list.length() - 1);
			
		return list.split(",");
	
	}
	
	/**
	 * Returns each yyyymm from the start month to the end month. For example, 25611115 and
	 * 25620210 give 256111, 256112, 256201 and 256202 when nextMonth steps one month at a time.
	 * The loop ends only when tempS equals tempE, so the start month must not be after the end
	 * month.
	 */
	private String[] getMonthArray( String startdata, String enddate ){
		System.out.println("RteGetPolicyIssue.getMonthArray("+startdata+","+enddate+")");
		
		String temp  = null;
		String list  = "";
		String tempS = null;
		String tempE = null;
		
		tempS  = startdata.substring(0,6);
		tempE  = enddate.substring(0,6);
			
		temp    = tempS  + ",";
		list   += temp;
		System.out.println("- arr add "+tempS);
		
		while( (tempS.compareTo(tempE)) != 0 ){
			// nextMonth is given day 01 so the step never depends on the length of the month.
			tempS = DateInfo.nextMonth(tempS+"01", 1).substring(0,6);
	
	
			temp  = tempS + ",";
			list += temp;
			
			System.out.println("- arr add "+tempS);
		}
		
		if( list.substring(list.length()-1, list.length()).compareTo(",") == 0 ) list = list.substring(0, list.length() - 1);
			
		return list.split(",");
			
	
	}
	
	private Vector searchByPolicyDate(String tlbranch,String bankCode,String sdate, String edate){
		
		Vector  rv    = new Vector();
		Mrecord nbana = null;
		Mrecord dist  = null;
		Mrecord spp   = null;
		
		try{
			nbana =  CFile.opens("nbapplication@cbranch");
			dist  =  CFile.opens("distributor@cunderwrite");
			spp   =  CFile.opens("sendpolicypack@adc");
			nbana.start(3);
			spp.start(1);
		}catch(Exception e){
			e.printStackTrace();
			return rv;
		}
		
	
		// Positions index 1 at the first key not less than sdate, then scans in index order and
		// stops at the first entry whose retrieveDate is after edate. Entries that fail any check
		// are skipped rather than ending the scan.
		for(  boolean b = spp.equalGreat(sdate) ; b == true && spp.get("retrieveDate").compareTo(edate) <= 0 ;  b = spp.next() ){
			if( ! nbana.equal(spp.get("policyNo")) ) continue;
			if( M.itis(nbana.get("policyDate"),'0') ) continue;
			if( nbana.get("caseOwnerBranch").compareTo(tlbranch) != 0 ) continue;
			if( ! dist.equal( nbana.get("salesID") ) ) continue;
			if( dist.get("parentStrID").substring(1, 4).compareTo(bankCode) != 0) continue;
			
			insertBySort( rv, searchDetail(spp.get("planCode"),spp.get("policyNo")));
		}
	
		return rv;
	}

	private Vector searchBySendDate(String tlbranch,String bankCode,String sdate, String round){
		System.out.println("SEARCH sdate:"+sdate);
		System.out.println("SEARCH round:"+round);
		
		Vector  rv    = new Vector();
		Mrecord nbana = null;
		Mrecord dist  = null;
		Mrecord spp   = null;
		
		try{
			nbana =  CFile.opens("nbapplication@cbranch");
			dist  =  CFile.opens("distributor@cunderwrite");
			spp   =  CFile.opens("sendpolicypack@adc");
			nbana.start(3);
			spp.start(2);
		}catch(Exception e){
			e.printStackTrace();
			return rv;
		}
		
		// Index 2 is entered with the key sdate+round, and the scan continues only while both the
		// sendDate and round fields still match. Each rejected entry is logged with the reason.
		for(  boolean b = spp.equal(sdate+round) ; b == true && spp.get("sendDate").compareTo(sdate) == 0 && spp.get("round").compareTo(round) == 0 ;  b = spp.next() ){
			System.out.println("pol:"+spp.get("policyNo"));
			if( ! nbana.equal(spp.get("policyNo")) ){
				System.out.println(nbana.name()+" can not equal "+spp.get("policyNo"));
				continue;
			}
			if( M.itis(nbana.get("policyDate"),'0') ){
				System.out.println("bad policy date:"+nbana.get("policyDate"));
				continue;
			}
			if( nbana.get("caseOwnerBranch").compareTo(tlbranch) != 0 ){
				System.out.println("bad branch:"+nbana.get("caseOwnerBranch"));
				continue;
			}
			if( ! dist.equal( nbana.get("salesID") ) ){
				System.out.println(dist.name() +" can not equal "+nbana.get("salesID"));
				continue;
			}
			if( dist.get("parentStrID").substring(1, 4).compareTo(bankCode) != 0){
				System.out.println("bad bank:"+dist.get("parentStrID").substring(1, 4));
				continue;
			}
			
			//call again detail
			insertBySort( rv, searchDetail(spp.get("planCode"),spp.get("policyNo")));
		}
		return rv;
	}
		
	/**
	 * Inserts h before the first entry whose policyDate is greater, or whose policyDate is equal
	 * and policyNo is not smaller. Otherwise h is appended. For example, with dates 25610801 and
	 * 25610805 already stored, an entry dated 25610803 goes in at index 1.
	 */
	private void insertBySort(Vector v, Hashtable<String, String> h){
		for(int i = 0 ; i < v.size() ; i++){
			Hashtable hh = (Hashtable) v.get(i);
			if( h.get("policyDate").compareTo( (String)hh.get("policyDate") ) < 0 ){
				v.add(i,h);
				return;
			}
			if( h.get("policyDate").compareTo( (String)hh.get("policyDate") ) == 0 ){
				if( h.get("policyNo").compareTo( (String)hh.get("policyNo") ) <= 0 ){
					v.add(i,h);
					return;
				}
			}
		}
		v.add(h);
	}
	
	/**
	 * Starts from the defaults set by initHashtable, so a missing application or insured record
	 * still returns a full table with policyDate "00000000". Such a table sorts ahead of dated
	 * entries.
	 */
	private Hashtable searchDetail(String planCode,String policyNo){
		System.out.println("searchDetail "+planCode+"|"+policyNo);
		Hashtable h    = new Hashtable();
		initHashtable(h);
		Mrecord nbana = null;
		Mrecord nbins = null;
		Mrecord spp   = null;
		Mrecord rpp   = null;
		
		try{
			nbana  = CFile.opens("nbapplication@cbranch");
			nbins  = CFile.opens("nbinsured@cbranch");
			spp    = CFile.opens("sendpolicypack@adc");
			rpp    = CFile.opens("remarkpolicypack@adc");
		}catch(Exception e){
			e.printStackTrace();
			return h;
		}
		
		nbana.start(3);
	
		if( ! nbana.equal(policyNo) )
			return h;
			
		if( ! nbins.equal( nbana.get("tempPolicyNo") ) )
			return h;
		
		if( ! spp.equal(planCode+policyNo) ){
			System.out.println("not equal "+spp.name());
			// When no send entry exists, the record is initialised before its fields are read
			// below. Blank dates are then replaced with "00000000".
			BF.initRecord(spp);
		}
		
		String remark;
		remark = "";

		// Remarks are keyed by plan code, policy number and the hold date of the send entry.
		if( rpp.equal( planCode+policyNo+spp.get("holdDate") ) )
			remark = rpp.get("remark");

		h.put("policyDate"    ,nbana.get("policyDate"));
		h.put("policyNo"      ,policyNo);
		h.put("name"          ,nbins.get("firstName")+" "+nbins.get("lastName"));
		h.put("retrieveDate"  ,(spp.get("retrieveDate").trim().length()!=0)?spp.get("retrieveDate"):"00000000");
		h.put("sendDate"      ,(spp.get("sendDate").trim().length()!=0)  ?spp.get("sendDate"):"00000000");
		h.put("round"         ,spp.get("round"));
		h.put("holdDate"      ,(spp.get("holdDate").trim().length()!=0)  ?spp.get("holdDate"):"00000000");
		h.put("holdUserID"    ,spp.get("holdUserID"));
		h.put("unholdDate"    ,(spp.get("unholdDate").trim().length()!=0)?spp.get("unholdDate"):"00000000");
		h.put("unholdUserID"  ,spp.get("unholdUserID"));
		h.put("remark"        ,remark);
		h.put("planCode"      ,planCode);
			
		return h;
		
	}
	
	/**
	 * Puts every key the callers read, so insertBySort can always compare policyDate and policyNo.
	 */
	private void initHashtable(Hashtable<String, String> h){
		h.put("policyDate"     ,"00000000");
		h.put("policyNo"       ,"00000000");
		h.put("name"           ,"");
		h.put("retrieveDate"   ,"00000000");
		h.put("sendDate"       ,"00000000");
		h.put("round"          ,"");
		h.put("holdDate"       ,"00000000");
		h.put("holdUserID"     ,"");
		h.put("unholdDate"     ,"00000000");
		h.put("unholdUserID"   ,"");
		h.put("remark"         ,"");
		h.put("planCode"         ,"");
	}



}
