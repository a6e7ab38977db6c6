/*
 * Assigns reference numbers to a batch of entries and groups the entries into printable pages.
 * execute copies a seven-element parameter array into the instance fields and builds a report
 * header from employee data. It then asks genrefNo for a block of reference numbers sized from the
 * entry count and summax, and lays the entries out in pages headed by successive reference
 * numbers. genrefNo reserves the block through RefnoDAO and writes one printrefno row per number.
 * updaterRefNo then stamps each entry's EntryTT record with its page's reference number, and the
 * pages are returned as the Result data.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.adc.EntryTTBean;
import layout.bean.adc.EntryTTRecord;
import layout.bean.adc.PrintrefnoBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.EntryTTDAO;
import rte.bl.dataaccess.adc.RefnoDAO;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.service.EmployeeInfo;
import utility.support.DateInfo;

public class RteUpdateRefNo implements TaskUsr {

	/**
	 * Input rows from obj[2]; column 1 is the temp policy number used as the EntryTT key, and
	 * columns 0 to 2 are copied onto the output pages.
	 */
	ArrayList<String[]> tempArr = new ArrayList<String[]>();
	/**
	 * Each element is one page: row 0 is {refNo, hReport} and later rows are entries. This list is
	 * only ever appended to, so a reused instance also returns pages from earlier calls.
	 */
	ArrayList<ArrayList> dataPrint = new ArrayList<ArrayList>();
	String tlbranch = "";
	String text = "";
	String type = "";
	String staffCode = "";
	String summax = "";
	String summaryEmpID="";
	String hReport = "";

	public static void main( String[] args ) {
		// Builds the seven-slot parameter array execute expects; only column 1 of each row carries
		// a value here.
		RteUpdateRefNo crte = new RteUpdateRefNo();
		Object obj[] = new Object[7];

		obj[0] = "0000000";//StaffCode
		obj[1] = "805";//tlbranch
		ArrayList<String[]> data=new ArrayList<String[]>();
		data.add(new String[]{"","VK196911","",""});
		data.add(new String[]{"","VK196912","",""});
		data.add(new String[]{"","VK196913","",""});
		data.add(new String[]{"","VK196914","",""});
		data.add(new String[]{"","VK196915","",""});
		data.add(new String[]{"","VK196916","",""});
		obj[2] = data;//ArrayList
		obj[3] = "";//text
		obj[4] = "cl";//type
		obj[5] = "1";//summax
		obj[6] = "9004533";//summaryEmpID
		crte.execute( UserInfo.getInstance(), obj );
	}

	public Result execute( UserInfo user, Object data ) {
		try {
			System.out.println("=== At RteUpdateRefNo New Rte ===");

			// Slot order is fixed: staff code, tlbranch, entry list, text, type, summax, summary
			// employee ID. A missing slot or a wrong type throws and ends as a -1 Result.
			Object[] obj = ( Object[] )data;
			staffCode = obj[0].toString();
			tlbranch = obj[1].toString();
			tempArr = ( ArrayList<String[]> )obj[2];
			text = obj[3].toString();
			type = obj[4].toString();
			summax = obj[5].toString();
			summaryEmpID = obj[6].toString();
			String[] empData;
			String name = "";
			// When M.itis( staffCode, '0' ) holds, the header names the summary employee rather
			// than the staff code's employee; genrefNo tests the same condition for empIDSummary.
			if( M.itis( staffCode, '0' ) ) {
				empData = EmployeeInfo.searchEmployeeInfo( summaryEmpID, true );
				hReport = M.stou("\u0e23\u0e32\u0e22\u0e07\u0e32\u0e19\u0e04\u0e33\u0e02\u0e2d\u0e17\u0e35\u0e48\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e42\u0e14\u0e22 E-App \u0e2a\u0e23\u0e38\u0e1b\u0e01\u0e32\u0e23\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e42\u0e14\u0e22 "+empData[6]+" "+empData[7]);
			}else{
				empData = EmployeeInfo.searchEmployeeInfo( staffCode, true );
				hReport = M.stou("\u0e23\u0e32\u0e22\u0e07\u0e32\u0e19\u0e04\u0e33\u0e02\u0e2d\u0e17\u0e35\u0e48\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e42\u0e14\u0e22 "+empData[6]+" "+empData[7]);
			}
			System.out.println("summax for genRefNo "+summax);

			// The page count computed from the entry count and summax decides how many reference
			// numbers genrefNo reserves.
			String page = M.addnum(M.divide( Integer.toString( tempArr.size() ), summax, 2 ), "0.49", 0 );
	        String sref = genrefNo( user, page );
	        System.out.println(tempArr.size()+"/"+summax+" page = "+page+" sref = "+sref);

	        ArrayList<String[]> dataPage = new ArrayList<String[]>();
	        type = type.toLowerCase();
			System.out.println("type.toLowerCase() "+type);
			// One DAO, built from the lowercased type, serves every updaterRefNo call below.
			EntryTTDAO entryDAO = new EntryTTDAO( user, type );
			// i counts rows on the current page and j walks the input. When i reaches the limit
			// M.ctoi( summax ) returns, the page is stored and i restarts at 0, which opens a new
			// page with a header. With a limit of 2 and five entries this gives [e0,e1], [e2,e3],
			// [e4].
			for( int j = 0, i = 0; i <= M.ctoi( summax ) && j < tempArr.size(); i++, j++ ){
    			if( i == M.ctoi( summax ) ){
    				dataPrint.add( dataPage );
					i = 0;
				}
				if( i == 0 ){
					dataPage = new ArrayList<String[]>();
					dataPage.add( new String[]{ sref, hReport } );
					// The header takes the current sref, then sref is replaced by M.inc( sref )
					// for the next page.
					sref = M.inc( sref );
				}
				dataPage.add( new String[]{ tempArr.get( j )[0], tempArr.get( j )[1], tempArr.get( j )[2] } );
			}
			// The last page is added here because the loop only stores a page when a new one
			// starts. With an empty input this adds a page with no header, and dataPage2.get( 0 )
			// below then throws, giving a -1 Result.
			dataPrint.add( dataPage );

			for( int i = 0; i < dataPrint.size(); i++ ){
				ArrayList<String[]> dataPage2 = ( ArrayList<String[]> )dataPrint.get( i );
				String refNO = dataPage2.get( 0 )[0];
				System.out.println("RefNO = "+refNO);
				// Row 0 is the page header, so entries start at index 1.
				for( int j = 1; j < dataPage2.size(); j++ ){
					for( int col = 0; col < dataPage2.get( j ).length; col++) {
						System.out.print(" :"+dataPage2.get( j )[col]);
					}
					System.out.println("");
					updaterRefNo( dataPage2.get( j )[ 1 ], refNO, entryDAO );
				}
				System.out.println("------------------------------------------------");
			}
		} catch( Exception e ) {
			System.out.println("err : "+e.getMessage() );
			e.printStackTrace();
			// Any failure, including a database error partway through the updates, returns the
			// message with code -1. Rows already written stay written.
			return new Result( e.getMessage(), -1 );
		}
		return new Result( dataPrint, 0 );
	}

//------------------------------------------------------------------------------
    String genrefNo( UserInfo user, String page ) throws Exception {
    	// Reserves reference numbers and records each one in printrefno. It returns the first
    	// number in a five-character form that execute uses for page headers.
    	System.out.println("Gen RefNo ");
		String srefNo = "";
		String erefNo = "";
        PrimaryKey refNoKey = new PrimaryKey();
        refNoKey.addKey( "tlbranch", tlbranch );
		RefnoDAO refDAO = new RefnoDAO( user );
		try {
			// getRunning returns {start, end} for this branch and page count. The loop below
			// relies on both being present.
			String[] data = refDAO.getRunning( refNoKey, page );
			srefNo = data[0];
			erefNo = data[1];
			System.out.println("srefNo "+srefNo+" "+"erefNo"+" "+erefNo);
		} catch( Exception e ) {
		   // The message is prefixed so the caller's error text shows which step failed.
		   throw new Exception( "genProcess() " + e.getMessage() );
		}

		PrintrefnoBean printBean;
		System.out.println("tlbranch "+tlbranch);
		String refNo = srefNo;
		System.out.println("refNo "+refNo);
		String run = refNo;
		// Inserts one printrefno row for each value from srefNo up to erefNo, comparing with
		// M.cmps. If the start already compares above the end, nothing is inserted.
		while( M.cmps( run, erefNo ) <= 0 ) {
			System.out.println("run ref = "+run );
			printBean = PrintrefnoBean.newInstance();
			printBean.setRefNo( M.setlen( run, 5 ) );
			printBean.setPrintDate( DateInfo.sysDate() );
			printBean.setTlbranch( tlbranch );
			// The summary employee is recorded only in the same case where the report header names
			// it.
			printBean.setEmpIDSummary((M.itis( staffCode, '0' )?summaryEmpID:""));
			System.out.println("Ref No "+printBean.getRefNo() );
			System.out.println("PrintDate "+printBean.getPrintDate() );
			System.out.println("TlBraach "+printBean.getTlbranch() );
			new AdcCenter().insertPrintrefno( user, printBean );
			run = M.addnum( run, "1" );
		}
		System.out.println("Gen RefNo. Complete = "+srefNo +" - "+erefNo);
		// The value is prefixed with zeros before M.setlen, so a short start number still yields
		// five characters.
		srefNo = M.setlen( "00000" + srefNo, 5);
		return srefNo;
    }

    /**
     * Marks one entry as referenced: it looks the entry up by tlbranch and temp policy number,
     * then writes the status, reference number and save date.
     */
    void updaterRefNo( String tempNo, String refNo, EntryTTDAO entryDAO ) throws Exception {
		PrimaryKey key = new PrimaryKey();
		key.addKey( "tlbranch", tlbranch );
		key.addKey( "tempPolicyNo", tempNo );

		EntryTTBean oldentryBean = entryDAO.equal( key );
		System.out.println("updaterRefNo key >> " + tlbranch+tempNo );
		// An entry with no matching record is skipped without error, so its row still appears on
		// the page but nothing is updated.
		if( oldentryBean != null ) {
			// The new bean is built from the old bean's record, so every other field carries over.
			// The old bean stays unchanged for update to use as the before-image.
			EntryTTBean newentryBean = EntryTTRecord.getEntryTTBean( EntryTTRecord.getRecord( oldentryBean ) );
			newentryBean.setEntryStatus( "Y" );
			newentryBean.setRefNo( refNo );
			newentryBean.setSaveDate( DateInfo.sysDate() );
			entryDAO.update( oldentryBean, newentryBean, key );
		}
    }
}
