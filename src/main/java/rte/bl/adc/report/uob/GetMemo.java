/*
 * Collects inform-book details for one application as rows of five strings. The constructor opens
 * four shared record files once. getMemo then finds the application by policy key and uses its
 * yymm field to open that month's underwriting files. It walks the application's job records, and
 * for each job with the inform process number it looks up the book. Each such row holds the book
 * number, send date, receive date, a decoded book line and extra text. An unknown key, or an
 * application whose status starts with 'N', yields an empty Vector.
 */
package rte.bl.adc.report.uob;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.bl.underwrite.preunderwrite.InformBook;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.Book;
import utility.underwrite.ProcessID;

public class GetMemo
{
	/**
	 * Opened once in the constructor and shared by every getMemo call on this instance.
	 */
	Mrecord appFile0, movFile0, resFile0, disFile0;
	
	public GetMemo()
	{
		initFiles();
	}
	
	private void initFiles(){
		try {
			appFile0 = CFile.opens("nbapplication@cbranch");
			movFile0 = CFile.opens("bankmovement@adc");
			resFile0 = CFile.opens("reservedpolicy@adc");
			disFile0 = CFile.opens("distributor@cunderwrite");
		}
		catch (Exception e) {
			e.printStackTrace();
			// Any failure to open ends the whole JVM with status -1, so callers never get an
			// instance whose files are unopened.
			System.exit(-1);
		}
		
	}
	
	public Vector getMemo( String ref, String policyKey) throws Exception{
		String memo = "";
		Vector vResult = new Vector();
		
		if ( ! appFile0.equal(policyKey)){
			return vResult;
		}
		else {
			if ( M.itis( appFile0.get("policyNo") , '0') ){
				if ( resFile0.equal(policyKey) )
					policyKey = resFile0.get("policyNo");
			}
			String yymm = appFile0.get("yymm");
			// The month files are named from the application's yymm. bookDet uses only its first
			// two characters after "25", so yymm "6703" opens bookdetail2567.
			Mrecord appln	= CFile.opens("appln" + yymm + "@cunderwrite" );
			Mrecord job		= CFile.opens("job" + yymm + "@cunderwrite" );
			Mrecord appBook = CFile.opens("cunderwrite", "appbookdetail" +yymm ) ;
			Mrecord appText	= CFile.opens("cunderwrite", "appothertext" + yymm );
			Mrecord bookDet = CFile.opens("cunderwrite", "bookdetail25" + yymm.substring(0,2) ) ;

			// Get Application File
			boolean found;
			if ( appln.equal( appFile0.get("applicationNo")) && appln.get("status").charAt(0) == 'N' )
				return vResult;

			// Get Job File
			int count = 0;
			int countA = 0;
			int countB = 0;
			// Positions at the first job whose applicationNo is at or after the application's, and
			// stops at the first row of another application.
			for ( found = job.equalGreat( appln.get("applicationNo")) ; found ; found = job.next() ) {
				String b[] = {"","","", "",""};
				// Check All Applications
				if (job.get("applicationNo").compareTo( appln.get("applicationNo")) != 0)
					break;

				// Get Job Detail 00
				if ( job.get("processNo").compareTo(ProcessID.INFORM) == 0 ){
					if ( job.get("processNo").compareTo(ProcessID.INFORM) == 0 ) {
						// The first six characters of remark are the book number; a shorter remark
						// throws StringIndexOutOfBoundsException out of getMemo.
						String bookNo = job.get("remark").substring(0,6);
						b[0] = bookNo;
						String abookNo = "";

						boolean fine=false;
						fine = bookDet.equalGreat(bookNo); 
					    fine = (fine && bookDet.get("bookNo").compareTo(bookNo) == 0 );
						String bookMemo = "";
						if ( fine ){
							count ++;
							memo += "|" + DateInfo.formatDate( 1 , job.get("sendDate") 
						                          ) + "|" + DateInfo.formatDate( 1 , job.get("psReceiveDate") 
																						) ;
							b[1] = job.get("sendDate");
							b[2] = job.get("psReceiveDate") ;
						    InformBook bk = new InformBook( yymm , appFile0.get("applicationNo"),
							                                    "25" + yymm.substring(0,2),
																										bookNo) ;
							Vector informBook[] = bk.getDetail() ;
							String payDate = appFile0.get("payDate") ;
							String temp = informBook[0].toString() ;
							// Vector.toString wraps the elements in brackets, and this strips
							// them, so "[R12]" becomes "R12". That value is skipped by the test
							// below because it starts with 'R' and trims to under seven
							// characters; the continue also skips adding this row.
							temp = temp.substring(1, temp.length()-1);
							if ( temp.length() > 0 && temp.charAt(0) == 'R' && temp.trim().length() < 7 )
								continue;
							Vector watch =  Book.decodeInformVector( payDate, 'B', 'N', informBook[0], true) ;
							// Each element overwrites bookMemo and b[3], so only the last decoded
							// line is kept.
							for ( int k=0 ; k < watch.size() ; k++ ){
								bookMemo = bookNo + "|" + (String) watch.elementAt(k) ;
								b[3] = (String) watch.elementAt(k);
							}
							
							// Only k == 1 does work. The text of informBook[1] loses its first
							// eight characters (the bracket and seven more) and a trailing ']', so
							// "[ABCDEFGHIJ]" gives "HIJ". informBook must therefore hold at least
							// two elements.
							for ( int k=0 ; k < informBook.length ; k++ ){
								String appOf = informBook[1].toString() ;
								if ( k==1 && appOf.trim().length() > 8 ){
									appOf = appOf.substring(8) ;
									if ( appOf.trim().length() > 0 && appOf.charAt(appOf.length() -1) == ']' ){
										appOf = appOf.substring( 0, appOf.length() -1 );
									}
									bookMemo = bookMemo + "|" + appOf ;
									b[4] = appOf;
								}
								
							}
							if (	bookMemo.indexOf(M.stou("\u00b7\u00d3\u00a7\u00d2\u00b9")) >= 0 ||
							    	bookMemo.indexOf(M.stou("\u00ba\u00d1\u00ad\u00aa\u00d5")) >= 0 || 
							    	bookMemo.indexOf(M.stou("Application")) >= 0 || 
							    	bookMemo.indexOf(M.stou("\u00bc\u00d9\u00e9\u00c3\u00d1\u00ba\u00bc\u00c5\u00bb\u00c3\u00d0\u00e2\u00c2\u00aa\u00b9\u00ec")) >= 0 || 
			            	bookMemo.indexOf(M.stou("\u00e4\u00c1\u00e8\u00ca\u00d1\u00c1\u00be\u00d1\u00b9\u00b8\u00ec")) >= 0 ||
	                bookMemo.indexOf(M.stou("\u00b9\u00e9\u00d3\u00cb\u00b9\u00d1\u00a1")) >= 0 ||
									bookMemo.indexOf(M.stou("\u00ca\u00e8\u00c7\u00b9\u00ca\u00d9\u00a7")) >= 0  ||
									bookMemo.indexOf(M.stou("\u00ca\u00b6\u00d2\u00b9\u00c0\u00d2\u00be")) >= 0 ||
									bookMemo.indexOf(M.stou("\u00c3\u00d2\u00c2\u00e4\u00b4\u00e9")) >= 0 ||
									bookMemo.indexOf(M.stou("\u00cd\u00d2\u00aa\u00d5\u00be")) >= 0 
							) {
								boolean pending = true;
 							}
						}
						memo = memo + "|" + bookMemo;
					}
					// Added for every inform job whether or not bookDet has the book, so a row
					// whose book is missing keeps empty strings in b[1] to b[4].
					vResult.add(b);
				} // Book and Paid Detail
			}
		}
		return vResult;
	} // end function getMemo

}
