/*
 * Builds pipe-delimited reconciliation files for one bank, for either a single day or a whole
 * month, from bank movement, application, rider, sales and policy-master records. The constructor
 * runs its sections in a fixed order: issued and adjusted (A), rejected (R), pending (P) and
 * submitted (S). Monthly runs, and daily runs for banks other than BankAssure.BAY, then add
 * delivery (PD), return (PR), freelook (F), lapsed (L), due (D) and a second submission pass. Each
 * section scans a date-ordered index, filters on bank code, date prefix and branch, and hands each
 * match to writeToOutputFile. That call splits rider plans, chooses a segment in writeInDetail and
 * adds count, net premium and commission to the tmp and tmp2 temp tables in setBayField. writeFile
 * turns those totals into lines on fout, and createTemp clears them before the next section, so
 * the sections share state only through fields such as hp, len, count, fout, finc and prm.
 */
package rte.bl.adc.bay;

import insure.PlanSpec;
import insure.PlanType;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import rte.bl.underwrite.urte.GetSaleStruct;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * All of the work happens inside a constructor; main creates an instance only for its side
 * effects. The fields below hold the open record handles and the running state that the
 * constructor, writeToOutputFile, writeInDetail, setBayField and writeFile share, so the helpers
 * assume the constructor has already opened every handle and set len, yyyymmdd, tlBranch and fout.
 */
class ReconcileBAYFile {

	/**
	 * With no arguments the run uses M.nextdate of the system date with -1 and BankAssure.BAY.
	 * With three arguments all of them are passed through. Any other count uses the first two and
	 * "Y", so a single argument makes agmts[1] throw; the catch reports that as "Error - " plus
	 * the message and exit status 1.
	 */
	public static void main (String [] agmts) {
		try {
			if ( agmts.length == 0 ) {
				new ReconcileBAYFile ( M.nextdate(DateInfo.sysDate(),-1) , BankAssure.BAY , "Y" );
			}else if ( agmts.length == 3 ) {
				new ReconcileBAYFile ( agmts[0] , agmts[1] , agmts[2] );
			}else {
				new ReconcileBAYFile ( agmts[0] , agmts[1] , "Y" );
			}
			System.exit (0);
		} catch (Exception ex) {
			System.out.println ("Error - " + ex.getMessage ());
			// Any exception from the run, including I/O errors on the output files, ends the
			// process with status 1 after printing its message. Success exits with 0, so a
			// scheduler can tell the two apart.
			System.exit (1);
		}		
	}
	
	// Fixed premiums for specific temporary policies
	private String getOriginalPremium ( String tempPol ) {
		String [][] str = 	{{"VK012153","38240"},		{"VK010590","39945"},
							{"VK013327","20000"},		{"VK013521","10000"},
							{"VK012409","65016"}	};
		for ( int i=0 ; i<str.length ; i++ ) {
			if ( tempPol.compareTo(str[i][0]) == 0 )
				return str[i][1];
		}
		return null;
	}
	
	Rbay by = new Rbay ();
	/**
	 * Record handles opened by the constructor and kept open for the whole run. nbr, nbr2 and nbr3
	 * are three separate handles on the same rider table. This lets the keyed lookup on nbr3
	 * inside the nbr2 scan in writeToOutputFile, and getNetPremium's scan on nbr, each keep their
	 * own position.
	 */
	Mrecord nbr , nbr2 , nbr3 , hp , adr , ph , py , bill , ps , ins , rp , omst , bb ,
			dis , bkm , bkfile , baynet , cbFile;
	/**
	 * fout is the stream every section writes to. A monthly run points it at a new file before
	 * each section, while a daily run keeps the one data file for all sections. finc stays null in
	 * daily runs; in monthly runs it is opened before the A totals and then receives a copy of
	 * each A line.
	 */
	FileOutputStream fout , frej , finc = null;
	/**
	 * yyyymmdd is the period being reconciled: eight characters for one day, six for a whole
	 * month. edate comes from today, not from yyyymmdd, and only names the output files. tlBranch
	 * is the bank's branch code; it is compared with three-character branch fields and prefixed
	 * with "C" to match sales IDs.
	 */
	String edate = "" , yyyymmdd , bankCode , tlBranch ;
	TempFile tmp , tmp2;
	/**
	 * len is the length of yyyymmdd, either 8 or 6. It selects daily or monthly behaviour and is
	 * also the width of every date-prefix comparison, so with 6 only the year and month have to
	 * match. count is reset before each section and becomes the COUNT_REC value in writeFile.
	 */
	int count = 0 , len;
	/**
	 * Every output file is created directly under this directory.
	 */
	String path = "/bankdata/bay/";
	String today;
	/**
	 * When not empty, setBayField uses this value as the branch for every record instead of the
	 * seller's branch. The constructor sets it to empty before the later sections.
	 */
	String errorBranch = "";
	/**
	 * Running net-issue sums kept as strings: index 0 for non-MRTA plans and index 1 for MRTA
	 * plans. Only A records whose mode converts to 1 add to them. A daily run for BankAssure.BAY
	 * stores both in baynetissue.
	 */
	String [] prm = {"0","0"};
	
	/**
	 * Replaces both temp tables with empty ones, which is how totals are cleared between sections;
	 * each section calls it before writing, so its lines carry only its own records. tmp holds one
	 * row per segment, status and branch, keyed on those three fields with widths 5, 2 and 4, so a
	 * key such as "Prov " + "A " + a four-character branch is 11 characters long. tmp2 holds
	 * counts per segment, status date and status, and only monthly runs fill it.
	 */
	void createTemp () {
		tmp = new TempFile ( new String[] { "segment" , "status" , "branch" , "count",
			"net_prem" , "comm" } , new int[] {5 , 2 , 4 , 4 , 14 , 14 } );
		tmp.setNoOfKey ( 1 );
		tmp.setKey ( 0 , new String[] { "segment" , "status" , "branch" } );
		
		tmp2 = new TempFile ( new String [] { "segment" , "statusDate" , "status" , "count" } ,
		new int[] {5 , 8 , 2 , 4 } );
		tmp2.setNoOfKey ( 1 );
		tmp2.setKey ( 0 , new String[] { "segment" , "statusDate" , "status" } );
	}
	
	/**
	 * Opens every handle, creates the output files for the period, then runs the sections one
	 * after another. Each section builds totals in tmp and tmp2 through writeToOutputFile and
	 * flushes them with writeFile before the next createTemp call. Moving a createTemp call after
	 * its section's writes would drop or mix totals.
	 */
	ReconcileBAYFile (String axdate , String banno , String axmonthly)
		throws Exception {
		
		today = axdate;
		
		// An eight-character date means a daily run, and it is passed to M.nextdate with -1 to get
		// the reconciled day. A six-character month is used as it is.
		if ( axdate.trim().length() == 8 )
			yyyymmdd = M.nextdate(axdate,-1);
		else	yyyymmdd = axdate;
			
		System.out.println ("YYYYMMDD - " + yyyymmdd + " " + yyyymmdd);
		
		bankCode = banno;
		// tlBranch is derived from the bank code. It is the filter that keeps only this bank's
		// branch data in the cancellation, reject, pending, sales-move, lapsed and due sections,
		// and in the sales lookups.
		tlBranch = BankAssure.codeOfBranch (bankCode);
		hp = Masic.opens ("nbapplication@cbranch");
		nbr = Masic.opens ("nbrider@cbranch");
		nbr2 = Masic.opens ("nbrider@cbranch");
		nbr3 = Masic.opens ("nbrider@cbranch");
		adr = Masic.opens ("nbaddress@cbranch");
		ph = Masic.opens ("nbtelephone@cbranch");
		ps = Masic.opens ("nbperson@cbranch");
		ins = Masic.opens ("nbinsured@cbranch");
		bb = Masic.opens ("bankbranch@adc");
		dis = Masic.opens ("distributor@cunderwrite");
		dis.start (3);
		
		bkm = Masic.opens ("bankmovement@adc");
		bkm.start (1);
		rp = Masic.opens ("reservedpolicy@adc");
		baynet = Masic.opens ("baynetissue@adc");
		omst = Masic.opens ("ordmast@mstpolicy");
		// The ubook table is chosen by the first four characters of yyyymmdd, so the pending and
		// submit checks only see entries of that year.
		bkfile = Masic.opens ("ubook" + yyyymmdd.substring (0,4) + "@cunderwrite");
		cbFile = Masic.opens ("closebranch@adc");
		
		// edate keeps today's characters after the first four and replaces those four with
		// M.subnum of them and "543". In a daily run the file names therefore carry the run date,
		// while the records come from the reconciled day.
		edate = M.subnum(today.substring(0,4), "543") + today.substring(4);
		String am = "" , ax = "00";
		len = yyyymmdd.trim().length();
		if ( len == 8 ) ax = yyyymmdd.substring (6,8);
		
		createTemp();
		// The loop body runs once and always ends in a break; it only chooses and opens the first
		// output file. A daily run opens a single upper-case data file named from edate without
		// its first two characters. A monthly run opens a lower-case data file named from edate
		// and DateInfo.dayOfMonth(edate), and also creates its reject file.
		while ( true ) {
			if ( len == 8 )	am = "d";
			else	am = "m";
			String s;
			if ( len == 8 )
				s = path + "ITF_BANC_" + am.toUpperCase() + "_TL_DATA_" + edate.substring(2) + "_REC.txt";
			else	s = path + "itf_banc_" + am + "_tl_data_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt";
			// For any bank other than BankAssure.BAY, the file name gets BankAssure.abb(banno) and
			// "_" in front, just after the directory. A daily run thus writes path + abb +
			// "_ITF_BANC_D_TL_DATA_" and so on.
			if ( banno.compareTo(BankAssure.BAY) != 0 )
				s = path + BankAssure.abb(banno) + "_" + s.substring (path.length());
			
			if ( len == 8 ) {
				fout = new java.io.FileOutputStream (s , false);
				break;
			}
			fout = new java.io.FileOutputStream (s , false);
			
			String s2 = path + "itf_banc_" + am + "_tl_reject_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt";
			if ( banno.compareTo(BankAssure.BAY) != 0 )
				s2 = path + BankAssure.abb(banno) + "_" + s2.substring (path.length());
			
			// Opening with append false creates or empties the reject file. Closing it at once
			// leaves an empty file that the reject section later reopens and fills.
			frej = new java.io.FileOutputStream (s2 , false);
			frej.close ();
			break;
		}
		
		

		// Every file gets this header as its first line, and monthly sections repeat it each time
		// they open a new fout.
		String header = "PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
		
		fout.write (M.utos (header));
		fout.write ((int)'\n');
		
		count = 0;
		// len is taken again, this time without trim. From here on it is the exact width used in
		// every substring(0, len) date check.
		len = yyyymmdd.length();
		py = Masic.opens ("daily" + yyyymmdd.substring (0,6) + "@cunderwrite");
		py.start (2);

		hp.start (0);

		
		// Index 4 of bkm is scanned from bankCode + yyyymmdd. The loop relies on its rows being
		// ordered by bank code and then issue date, since it stops at the first row of another
		// bank or whose first len characters of issueDate differ. With len 6, every issue day of
		// the month passes.
		bkm.start (4);
		System.out.println ("find by : " + bankCode + yyyymmdd);
		// Only logs the last movement as a check on how far the table reaches; it does not change
		// where the scan starts.
		if ( bkm.last() ) {
			System.out.println ("last movement = " + bkm.get ("bankCode") + " " + 
			bkm.get ("issueDate"));
		}
		boolean pok = bkm.equalGreat (bankCode + yyyymmdd);
		while ( pok ) {
			System.out.println ("1 == ");
			if ( bkm.get("bankCode").compareTo (bankCode) != 0 )
				break;
			System.out.println ("2 == ");
			if ( bkm.get("issueDate").substring (0,len).compareTo (yyyymmdd) != 0 )
				break;
			System.out.println ("Check HP : " + bkm.get("tempPolicyNo") + " " + hp.equal (bkm.get("tempPolicyNo")));
			// Skips movements with no hp row, and movements whose paymentDate satisfies M.itis
			// with '0'. Only paid movements that have an application reach the A totals.
			if ( !hp.equal (bkm.get("tempPolicyNo")) || M.itis(bkm.get("paymentDate") , '0') ) {
				pok = bkm.next ();
				continue;
			}
			// hp.equal above has positioned hp on this policy, and getNetPremium needs that
			// because it reads hp's firstPay. The computed figure is set first, and the fixed
			// figure from getOriginalPremium replaces it when there is one.
			String [] p = getNetPremium (bkm.get("tempPolicyNo"));
			
			hp.set ("totalPremium" , p[0]);
			
			String oldPrem = getOriginalPremium(bkm.get("tempPolicyNo"));
			if ( oldPrem != null )	hp.set("totalPremium" , oldPrem);
			

			// A monthly run writes every paid issue. A daily run writes only rows whose cancelDate
			// satisfies M.itis with '0', and marks the policy number "FAX" when faxApp is filled.
			// The daily call passes hp.copy() because writeToOutputFile may overwrite totalPremium
			// on the record it receives.
			if ( len == 6 )
				writeToOutputFile (hp , "A" , bkm.get("issueDate") , "");
			else {
				if ( M.itis (bkm.get("cancelDate") , '0') ) {
					if ( !M.itis(bkm.get("faxApp") , '0') ) {
						hp.set ("policyNo", "FAX");
					}
					writeToOutputFile (hp.copy() , "A" , bkm.get("issueDate") , "");
				}
			}

			// count grows by firstPay for every movement that passed the payment check. This
			// includes daily rows that were not written because they are cancelled.
			count += M.ctoi ( hp.get("firstPay") );
			
			pok = bkm.next ();
		}
		
		// Adjustments for November 2557
		bkm.start (0);
		// For this one period, the listed temporary policies are fetched directly through index 0,
		// keyed by bank code plus temporary policy number. They go through the same premium and
		// write rules as the scan, except that no "FAX" marking is done.
		if (yyyymmdd.compareTo("25571130") == 0	|| 
			yyyymmdd.length()==6 && yyyymmdd.compareTo("255711") == 0 ) {
			String [] rt = {
				"UI028578",	"UI029235",	"UI029227",
				"UI029230",	"UI029232",	"UI028175",	"UI027223"
			};
			
			for ( int i=0 ; i<rt.length ; i++ ) {
				pok = bkm.equal (bankCode + rt[i]);
				if ( !pok || !hp.equal (bkm.get("tempPolicyNo")) || M.itis(bkm.get("paymentDate") , '0') )
					continue;
				String [] p = getNetPremium (bkm.get("tempPolicyNo"));
					
				hp.set ("totalPremium" , p[0]);
					
				String oldPrem = getOriginalPremium (bkm.get("tempPolicyNo"));
				if ( oldPrem != null )	hp.set ("totalPremium" , oldPrem);
					
				if ( len == 6 ) {
					writeToOutputFile (hp , "A", bkm.get("issueDate"), "");
				}else{
					if ( M.itis (bkm.get("cancelDate") , '0') )
						writeToOutputFile (hp.copy() , "A" , bkm.get("issueDate") , "");
				}
				
				count += M.ctoi ( hp.get("firstPay") );
			}
		}
		
		
		CFile.opens ("cbranch" , "dsubmit");
		bkm.start (0);
		// banktrans is one table per year, taken from the first four characters of yyyymmdd. Its
		// index 1 starts with the mmdd field.
		Mrecord banktrans = CFile.opens ("adc" , "banktrans" + yyyymmdd.substring(0,4));
		banktrans.start (1);
		
		// The scan key is what follows the year. In a daily run that is four characters (month and
		// day); in a monthly run it is two (the month), so the startsWith test then accepts every
		// day of that month.
		String kMMDD = yyyymmdd.substring (4);
		
		if ( yyyymmdd.length() == 6 )
			kMMDD = yyyymmdd.substring(4,6);
		
		pok = banktrans.equalGreat (kMMDD);
		while ( pok && banktrans.get ("mmdd").startsWith (kMMDD) ) {
			// Only RW transactions whose policyRef has both an hp row and a movement for this bank
			// are written. payDate becomes the year plus the transaction's mmdd, and firstPay
			// "001" makes each such transaction count once in setBayField.
			if ( banktrans.get("transType").compareTo ("RW") == 0 && 
							hp.equal (banktrans.get("policyRef")) && 
									bkm.equal( bankCode + banktrans.get("policyRef")) ) {
				hp.set ("payDate",yyyymmdd.substring (0,4) + banktrans.get("mmdd"));
				hp.set ("firstPay","001");
				// premium plus extraPremium, each fitted to the field's 13 places and its whole baht
				// (the first ten) sized to nine digits. The payPeriod prefix is passed as the mode.
				String [] p = {M.setlen(M.addnum(M.setlen(M.setlen(
					banktrans.get("premium"),13).substring (0,10),9),M.setlen(M.setlen(banktrans.get("extraPremium"),13).substring (0,10),9)),9) , M.setlen("0",9)};
				
				hp.set ("totalPremium" , M.setlen (p [0] , 9));
				hp.set ("mode" , banktrans.get ("mode"));
				// These A records carry no reason code, so writeToOutputFile still splits rider
				// plans per rider.
				writeToOutputFile (hp.copy() , "A" , bkm.get("issueDate") , "" , banktrans.get("payPeriod").substring (0,2));
			}
			pok = banktrans.next ();
		}
		
		// payNo and payPg are parallel arrays: entry i of payPg is the pay period sought for entry
		// i of payNo. Every payPg entry starts with "02", so these records are written with an
		// empty reason rather than R6.
		String [] payNo = {
			 "39922353", "39922035" ,"39923534",
			 "39923846", "39923397" ,"39921922",
			 "39922052", "39921790" ,"39921791",
			 "39921792", "39921793" ,"39922043",
			 "39923398",
			 "39921876" };
		String [] payPg = {
			 "0201", "0201" ,"0201",
			 "0201", "0201" ,"0201",
			 "0201", "0201" ,"0201",
			 "0201", "0201" ,"0201",
			 "0201",
			 "0201" };
			 
		if (yyyymmdd.compareTo("25571130") == 0 ||
			yyyymmdd.length()==6 && yyyymmdd.compareTo("255711") == 0  ) {
			// ds, on index 1, is looked up by the number from payNo. nbp, on index 3, turns the
			// same number into a temporary policy number for hp.
			Mrecord ds = CFile.opens ("cbranch" , "dsubmit");
			Mrecord nbp = CFile.opens ("cbranch" , "nbapplication");
			nbp.start (3);
			ds.start (1);
			for ( int i=0 ; i<payNo.length ; i++ ) {
				pok = ds.equal (payNo[i]);
				if ( !pok )
					continue;
				
				// Moves forward past rows of the same temporary policy whose payPeriod differs
				// from the one wanted. It stops on the first matching row, on a row of another
				// policy, or when next fails.
				while ( pok ) {
					if ( ds.get ("payPeriod").compareTo(payPg[i]) != 0 &&
						 ds.get("tempPolicyNo").compareTo (payNo[i]) == 0 ) {
						pok = ds.next ();
					}else	break;
				} 
				
				// This local String hides the tmp TempFile field inside the loop. If nbp has no
				// row, it stays empty and hp.equal is tried with an empty key.
				String tmp = "";
				if ( nbp.equal (payNo[i]) ) {
					tmp = nbp.get ("tempPolicyNo");
				}
		
				if ( hp.equal (tmp) ) {
					System.out.println ("FNA 1: " + ds.get("payDate")+" "+ ds.get("sysDate")+" "+
					ds.get("tempPolicyNo"));
					// payDate is set to a fixed day of this period, firstPay to "001", the premium
					// to the dsubmit premium without its first character, and mode from dsubmit.
					// The first two characters of payPeriod are again passed on as the mode.
					if ( bkm.equal (bankCode + hp.get("tempPolicyNo")) ) {
						hp.set ("payDate" , "25571130");
						hp.set ("firstPay","001");
						hp.set ("totalPremium" , ds.get("premium").substring (1));
						hp.set ("mode",ds.get("mode"));
						String [] p = { hp.get("totalPremium") , M.setlen("0",9)};
						if ( payPg[i].substring (0,2).compareTo ("01") == 0 )
							writeToOutputFile (hp.copy() , "A" , bkm.get("issueDate"),"R6" , ds.get("payPeriod").substring (0,2)); 
						else
							writeToOutputFile (hp.copy() , "A" , bkm.get("issueDate"),"" , ds.get("payPeriod").substring (0,2));
					}
				}
			}
		}
		
		// hp goes back to index 0, keyed by temporary policy number, which is the key the
		// following sections use.
		hp.start (0);

		banktrans.close ();
		System.out.println ("COUNT1 - " + count);
		
//  Cancelation
		Mrecord cert = Masic.opens ("cert@mortgage");
		Mrecord refuse = Masic.opens ("refuse@cunderwrite");
		refuse.start (2);
		bkm.start (6);
		 			  
		pok = bkm.equalGreat (bankCode + yyyymmdd);
		while ( pok ) {
			if ( bkm.get("bankCode").compareTo (bankCode) != 0 )
				break;
			if ( bkm.get("cancelDate").substring (0,len).compareTo (yyyymmdd) != 0 )
				break;
			
			if ( !hp.equal (bkm.get("tempPolicyNo")) ) {
				pok = bkm.next ();
				continue;
			}
					
			String [] p = getNetPremium (bkm.get("tempPolicyNo"));
			
			hp.set ("totalPremium" , p[0]);
			// Policies whose caseOwnerBranch is not tlBranch are skipped. Their premium is
			// computed before this test but not used.
			if (hp.get("caseOwnerBranch").compareTo (tlBranch)!= 0)	{
				pok = bkm.next ();
				continue;
			}
			
			// Only movements that were issued are handled here; cancelled movements that were
			// never issued go to the reject section instead.
			if ( !M.itis (bkm.get("issueDate") , '0') ) {
				if ( !PlanType.isBankMRTA (hp.get("planCode")) ) {
					// Non-MRTA cancellations get R4, or R5 when the ordmast row for the policy has
					// a policyStatus1 starting with 'X'. A policy number satisfying M.itis with
					// '0' is replaced by "FAX" before the ordmast lookup, so such policies keep
					// R4.
					String rr = "R4";
					if ( M.itis(hp.get("policyNo") , '0') ) {
						hp.set ("policyNo" , "FAX");
					}
					if ( omst.equal (hp.get("policyNo"))&&omst.get("policyStatus1").charAt(0)=='X')
					 	rr = "R5";
					writeToOutputFile (hp.copy () , "A" , bkm.get("cancelDate") , rr);
				}else{
					// MRTA cancellations are checked in cert by plan code plus policy number:
					// status 'C' gives A4, 'V' gives A5, and any other status writes nothing. With
					// no cert row, A4 is written when the movement was paid and issued.
					if ( cert.equal (hp.get("planCode") + hp.get("policyNo")) ) {
						if ( cert.get("statCer").charAt(0) == 'C' || cert.get("statCer").charAt(0) == 'V' ) {
							
							if ( cert.get("statCer").charAt(0) == 'C' )
								writeToOutputFile (hp , "A" , bkm.get("cancelDate") , "A4");
							else	writeToOutputFile (hp , "A" , bkm.get("cancelDate") , "A5");
						}
					}else{
						if ( !M.itis (bkm.get("paymentDate") , '0') && !M.itis (bkm.get("issueDate") , '0') )
							writeToOutputFile (hp,"A",bkm.get("cancelDate") , "A4");					
					}
				}
					
				// count grows for every issued cancellation of this branch, whether or not a
				// record was written.
				count += M.ctoi ( hp.get("firstPay") );
			}
			pok = bkm.next ();
		}
		
		System.out.println ("COUNT2 - " + count);
		
		// Sales ID changes
		Mrecord moveSale= Masic.opens ("movesale@adc");
		// movesale index 1 is ordered by moveDate. The loop condition admits only daily runs, so a
		// monthly run skips sales-ID moves entirely.
		moveSale.start (1);
		
		bkm.start (0);
		pok = moveSale.equalGreat (yyyymmdd);
		
		while ( pok && len == 8 ) {
			
			// Moves made from other branches are skipped without ending the loop. The index is
			// ordered by date, so other branches' rows can lie between this branch's rows.
			if ( moveSale.get ("oldSalesID").substring (1,4).compareTo (tlBranch) != 0 ) {
				pok = moveSale.next ();
				continue;
			}
			if ( moveSale.get("moveDate").substring (0,len).compareTo (yyyymmdd) != 0 )
				break;
			
			if ( !hp.equal (moveSale.get("policyRef")) ) {
				pok = moveSale.next ();
				continue;
			}
			
			String [] p = getNetPremium (moveSale.get("policyRef"));
			
			hp.set ("totalPremium" , p[0]);
	
			// A move is written only if the sales or lead ID really changed, the policy has a
			// movement for this bank, and the move came after its issueDate (M.cmps greater than
			// 0). Two A records with the same premium are then written. "R7" has two characters
			// and is made negative, while "R7+" has three and stays positive, so the premium
			// leaves the old seller's branch and segment and is added under the new seller's.
			if ( 	( moveSale.get("oldSalesID").compareTo(moveSale.get("newSalesID")) != 0 ||
					 moveSale.get("oldLeadID").compareTo(moveSale.get("newLeadID")) != 0 ) &&
					bkm.equal (bankCode + moveSale.get("policyRef")) &&
					 M.cmps ( moveSale.get("moveDate") , bkm.get("issueDate")) > 0 ) {
				
				// For this listed policy the roles are swapped: the new IDs take the negative R7
				// line, the old IDs take the positive R7+ line, and count is not raised.
				if ( moveSale.get("policyRef").compareTo("VK027106") == 0 ) {
					hp.set ("salesID" , moveSale.get("newSalesID"));
					hp.set ("originSalesID" , moveSale.get("newLeadID"));
					bkm.set ("returnDate" , moveSale.get("moveDate"));
					writeToOutputFile (hp.copy() , "A" , moveSale.get("moveDate") , "R7");
					
					hp.set ("salesID" , moveSale.get("oldSalesID"));
					hp.set ("originSalesID" , moveSale.get("oldLeadID"));
					writeToOutputFile (hp.copy() , "A" , moveSale.get("moveDate") , "R7+");
					
				}else{
					hp.set ("salesID" , moveSale.get("oldSalesID"));
					hp.set ("originSalesID" , moveSale.get("oldLeadID"));
					writeToOutputFile (hp.copy() , "A" , moveSale.get("moveDate") , "R7");
					
					hp.set ("salesID" , moveSale.get("newSalesID"));
					hp.set ("originSalesID" , moveSale.get("newLeadID"));
					writeToOutputFile (hp.copy() , "A" , moveSale.get("moveDate") , "R7+");

					// Two records were written, so count grows by twice firstPay.
					count += 2 * M.ctoi (hp.get("firstPay"));			
				}
			}

			pok = moveSale.next();
		}
			
		// The table is read in groups of five (temporary policy, premium, reason, return date and
		// plan code), hence the step of 5. The R6 line comes out negative and the R6+ line
		// positive.
		if (yyyymmdd.compareTo("255807") == 0 && bkm.equal(BankAssure.BAY + "VK105484")) {
			System.out.println ("In 1---------Before R6+ ");
			if ( hp.equal (bkm.get("tempPolicyNo")) ) {
				System.out.println ("In 2---------Before R6+ ");
				String [] str = { "VK105484",   "000005412",  "R6",  "25580731",   "S12",
								  "VK105484",   "000008244",  "R6+", "25580731"  , "S24",};					 						
				for ( int i=0 ; i<str.length ; i+=5 ) {
					bkm.set ("returnDate" , str[i+3]);
					hp.set ("totalPremium" , str[i+1]);   //Premium
					hp.set ("planCode" , str[i+4]);       //PlanID
					String [] p = {str[i+1] , "0.00"};
					writeToOutputFile (hp.copy(), "A", bkm.get("issueDate"),str[i+2]);
				}
			}
		}	
		
		System.out.println ("COUNT3 - " + count);
		
		// Manual adjustments: tempPolicyNo, premium, status, return date
		if ( yyyymmdd.compareTo("255712") == 0 ) {
			String [] str = { "VK088844",   "000400000",  "R6",  "25571219",  };
			for ( int i=0 ; i<str.length ; i+=4 ) {
				if ( bkm.equal(BankAssure.BAY + str[i]) && hp.equal (str[i]) ) {
					bkm.set ("returnDate" , str[i+3]);
					hp.set ("totalPremium",str[i+1]);
					writeToOutputFile (hp.copy() , "A" , bkm.get("issueDate"),str[i+2]);
				}
			}
		}
		
		if ( yyyymmdd.compareTo("25550930") == 0 ) {
			String [] str = {	"VK025892",   "000010000",  "R6+",  "25550930", 
								"VK027836",   "000010000",  "R6",  "25550930"
			};
			
			for ( int i=0 ; i<str.length ; i+=4 ) {
				if ( bkm.equal(BankAssure.BAY + str[i]) && hp.equal (str[i]) ) {
					System.out.println ("This For Adjust ");
					bkm.set ("returnDate" , str[i+3]);
					hp.set ("totalPremium",str[i+1]);
					writeToOutputFile (hp.copy() , "A" , bkm.get("issueDate"),str[i+2]);
				}
			}
		}
		
		if ( yyyymmdd.compareTo("25551130") == 0 ||
			 yyyymmdd.compareTo("255511") == 0 ) {
			String [] str = { "VK025460",   "000003520",  "R6",  "25551130"  };
			for ( int i=0 ; i<str.length ; i+=4 ) {
				if ( bkm.equal(BankAssure.BAY + str[i]) && hp.equal (str[i]) ) {
					bkm.set ("returnDate" , str[i+3]);
					hp.set ("totalPremium",str[i+1]);
					writeToOutputFile (hp.copy() , "A" , bkm.get("issueDate"),str[i+2]);
				}
			}
		}
		
		if ( yyyymmdd.compareTo("25560131") == 0 ||
			 yyyymmdd.compareTo("255601") == 0	)	{
			String [] str = { "VK034524",   "000070630",  "R6+",  "25560131"  };
			for ( int i=0 ; i<str.length ; i+=4 ) {
				if ( bkm.equal(BankAssure.BAY + str[i]) && hp.equal (str[i]) ) {
					bkm.set ("returnDate" , str[i+3]);
					hp.set ("totalPremium",str[i+1]);
					String [] p = {str[i+1] , "0.00"};
					writeToOutputFile (hp.copy() , "A" ,
									bkm.get("issueDate"),str[i+2]);
				}
			}
		}

		if ( yyyymmdd.compareTo("25560331") == 0 ||
			 yyyymmdd.compareTo("255603") == 0	)	{
			// The second entry has an empty reason and a zero return date, so it is written as a
			// plain positive A record.
			String [] str = { "VK000068",   "000029850",  "R6",  "25560331",
								"VK029032",   "000020000",  "",  "00000000"
				};
			for ( int i=0 ; i<str.length ; i+=4 ) {
				if ( bkm.equal(BankAssure.BAY + str[i]) && hp.equal (str[i]) ) {
					bkm.set ("returnDate" , str[i+3]);
					hp.set ("totalPremium",str[i+1]);
					String [] p = {str[i+1] , "0.00"};
					writeToOutputFile (hp.copy() , "A" ,
									bkm.get("issueDate"),str[i+2]);										
				}
			}
		}
		
		if ( yyyymmdd.compareTo("25560715") == 0 ||
			 yyyymmdd.compareTo("255607") == 0 ) {
			// The same policy is written twice: once under plan GNU2 with R4, which is negative,
			// and once below under plan "GNW " with R7+, which is positive. Both lines fall on the
			// same segment, status and branch, so their net premiums offset, while the commission
			// rate and the prm sums follow each line's plan code.
			String [] str = { "VK035871",   "000030000",  "R4",  "25560715"  };
			for ( int i=0 ; i<str.length ; i+=4 ) {
				if ( bkm.equal(BankAssure.BAY + str[i]) && hp.equal (str[i]) ) {
					bkm.set ("returnDate" , str[i+3]);
					hp.set ("totalPremium",str[i+1]);
					hp.set ("planCode" , "GNU2");
					String [] p = {str[i+1] , "0.00"};
					writeToOutputFile (hp.copy() , "A" ,
									bkm.get("issueDate"),str[i+2]);										
				}
			}
			
			String [] str2 = { "VK035871",   "000030000",  "R7+",  "25560715"  };
			for ( int i=0 ; i<str2.length ; i+=4 ) {
				if ( bkm.equal(BankAssure.BAY + str2[i]) && hp.equal (str2[i]) ) {
					bkm.set ("returnDate" , str2[i+3]);
					hp.set ("totalPremium",str2[i+1]);
					hp.set ("planCode" , "GNW ");
					String [] p = {str2[i+1] , "0.00"};
					writeToOutputFile (hp.copy() , "A" ,
									bkm.get("issueDate"),str2[i+2]);										
				}
			}
			
		}
		
		if ( yyyymmdd.compareTo("25560729") == 0 ||
			 yyyymmdd.compareTo("255607") == 0 ) {
			String [] str = { "VK047182",   "000050000",  "R7+",  "25560729",  };
			for ( int i=0 ; i<str.length ; i+=4 ) {
				if ( bkm.equal(BankAssure.BAY + str[i]) && hp.equal (str[i]) ) {
					bkm.set ("returnDate" , str[i+3]);
					hp.set ("totalPremium",str[i+1]);
					String [] p = {str[i+1] , "0.00"};
					writeToOutputFile (hp.copy() , "A" ,
									bkm.get("issueDate"),str[i+2]);										
				}
			}

			String [] str2 = { "VK033945",   "000001035",  "R6",  "25560729",  };
			for ( int i=0 ; i<str2.length ; i+=4 ) {
				if ( bkm.equal(BankAssure.BAY + str2[i]) && hp.equal (str2[i]) ) {
					bkm.set ("returnDate" , str2[i+3]);
					hp.set ("totalPremium",str2[i+1]);
					String [] p = {str2[i+1] , "0.00"};
					writeToOutputFile (hp.copy() , "A" ,
									bkm.get("issueDate"),str2[i+2]);										
				}
			}
		}  	
	

		// errorBranch is cleared so that the following sections take their branches from sales
		// data.
		errorBranch = "";
		System.out.println ("COUNT4 = " + count);
		// In a monthly run, finc is opened for the A file with its own header, and writeFile
		// mirrors each A line into it. In a daily run finc stays null, and the A totals go to the
		// data file only.
		if ( len == 6 ) {
			if ( banno.compareTo(BankAssure.BAY) == 0 )
				finc = new java.io.FileOutputStream (path+"itf_banc_" + am + "_tl_A_" + 
				edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			else	finc = new java.io.FileOutputStream (path+BankAssure.abb(banno) +
							"_itf_banc_" + am + "_tl_A_" + 
							edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			finc.write (M.utos (header));
			finc.write ((int)'\n');
		}
		// The A totals are written even when count is zero; the later sections write only when
		// their count is above zero.
		writeFile ("A");

		
		// From here on, a monthly run gives each section its own file, named like the data file
		// but with the section's word. A daily run keeps appending every section to the one data
		// file.
		if ( len == 6 ) {
			if ( banno.compareTo(BankAssure.BAY) == 0 )
				fout = new java.io.FileOutputStream (path+"itf_banc_" + am + "_tl_reject_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
		  	else
				fout = new java.io.FileOutputStream (path+BankAssure.abb(banno) +
						"_itf_banc_" + am + "_tl_reject_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			fout.write (M.utos (header));
			fout.write ((int)'\n');
		}

		// Reject section: totals are cleared, then cancelled movements of this branch that were
		// never issued (issueDate satisfies M.itis with '0') are written with status R and no
		// reason.
		count = 0;
		createTemp ();

		hp.start (0);
		bkm.start (6);
		pok = bkm.equalGreat (bankCode + yyyymmdd);
		while ( pok ) {
			if ( bkm.get("bankCode").compareTo (bankCode) != 0 )
				break;
			if ( bkm.get("cancelDate").substring (0,len).compareTo (yyyymmdd) != 0 )
				break;
			
			if ( !hp.equal (bkm.get("tempPolicyNo")) ) {
				pok = bkm.next ();
				continue;
			}
			if ( hp.get("caseOwnerBranch").compareTo (tlBranch)!= 0)	{
				pok = bkm.next ();
				continue;
			}
				
			if ( M.itis (bkm.get("issueDate") , '0') ) {
				System.out.println ("STUS RRRRR _ "+ bkm.get("tempPolicyNo"));
				String [] p = getNetPremium (bkm.get("tempPolicyNo"));
				hp.set ("totalPremium",p[0]);
				writeToOutputFile (hp , "R" , bkm.get("cancelDate") , "");
				count += M.ctoi ( hp.get("firstPay") );
			}
		
			pok = bkm.next ();
		}
		
		System.out.println ("COUNT R - " + count);
		
		if ( count > 0 )
			writeFile ("R");

		if ( len == 6 ) {
			if ( banno.compareTo(BankAssure.BAY) == 0 )
				fout = new java.io.FileOutputStream (path+"itf_banc_" + am + "_tl_pending_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			else	fout = new java.io.FileOutputStream (path+BankAssure.abb(banno)+"_itf_banc_" + am + "_tl_pending_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			fout.write (M.utos (header));
			fout.write ((int)'\n');
		}
		
		createTemp ();
		count = 0;
		
		bkfile.start (5);
		bkm.start (0);
		// memo holds the temporary policy numbers already written in this section, so a policy
		// sent in several ubook rows is counted and written only once.
		Vector memo = new Vector ();
		
		pok = false;
		// A daily run needs an exact sendDate key on index 5. A monthly run starts at the first
		// key not below the month and stops at the first sendDate outside it.
		if ( len == 8 ) pok = bkfile.equal (yyyymmdd); 
		else	pok = bkfile.equalGreat (yyyymmdd);
		
		System.out.println ("Pok = " + pok);
		while ( pok ) {
			if ( bkfile.get("sendDate").substring (0,len).compareTo (yyyymmdd) != 0 )
				break;
			
			// The first three characters of referenceNo must equal tlBranch; rows of other
			// branches are skipped rather than ending the scan.
			if ( bkfile.get("referenceNo").substring (0,3).compareTo (tlBranch)!= 0 ) {
				pok = bkfile.next ();
				continue;
			}
			
			// The application table is opened for each row from that row's yymm, and closed on
			// both paths before moving on.
			Mrecord app = Masic.opens ("appln"+bkfile.get("yymm")+"@cunderwrite");
			if ( !app.equal (bkfile.get("referenceNo")) ) {
				app.close ();
				pok = bkfile.next ();
				continue;
			}

			System.out.println ("Find app " + app.get("applicationNo"));
			String appTemp = app.get("tempPolicyNo");
			app.close ();
			if ( bkm.equal (bankCode + appTemp) ) {
				System.out.println ("Bank move " + bkm.get("issueDate") + " " + bkm.get("cancelDate"));
				// Only movements that are neither issued nor cancelled count as pending.
				if ( !M.itis (bkm.get("issueDate") , '0') || !M.itis (bkm.get("cancelDate") , '0') ) {
					pok = bkfile.next ();
					continue;
				}
				if ( !memo.contains (bkm.get("tempPolicyNo")) ) {
					if ( hp.equal (bkm.get("tempPolicyNo")) ) {
						System.out.println ("Equal - " + bkm.get("tempPolicyNo"));
						memo.add (bkm.get("tempPolicyNo"));
						count += M.ctoi ( hp.get("firstPay") );
						String [] p = getNetPremium (bkm.get("tempPolicyNo"));
						hp.set ("totalPremium",p[0]);
						writeToOutputFile (hp , "P" , bkfile.get("sendDate") , "");
					}
				}
			}
			
			pok = bkfile.next ();
		}

		if ( count > 0 )
			writeFile ("P");
			
		if ( len == 6 ) {
			if ( banno.compareTo(BankAssure.BAY) == 0 )
				fout = new java.io.FileOutputStream (path+"itf_banc_" + am + "_tl_submit_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			else	fout = new java.io.FileOutputStream (path+BankAssure.abb(banno)+"_itf_banc_" + am + "_tl_submit_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			fout.write (M.utos (header));
			fout.write ((int)'\n');
		}

		count = 0;
		createTemp ();
		
		// First submit pass, over index 1 (bank code and submitApp). It keeps movements submitted
		// in the period that are not faxed and neither issued nor cancelled in the period. Each
		// one also needs an hp row, no ubook row for its application number on bkfile index 1, and
		// a policy number satisfying M.itis with '0'.
		bkm.start (1);
		bkfile.start (1);
		boolean tru;
		tru = bkm.equalGreat (bankCode + yyyymmdd);
		while ( tru ) {
			if ( bkm.get("bankCode").compareTo (bankCode) != 0 )		break;
			if ( bkm.get("submitApp").substring (0,len).compareTo (yyyymmdd) != 0 )		break;
				
			if ( M.itis(bkm.get("faxApp") , '0') && bkm.get("issueDate").substring (0,len).compareTo (yyyymmdd) != 0 &&
						bkm.get("cancelDate").substring (0,len).compareTo (yyyymmdd) != 0 &&
							hp.equal (bkm.get("tempPolicyNo")) && !bkfile.equal (hp.get("applicationNo")) )	{
				
				String [] p = getNetPremium (bkm.get("tempPolicyNo"));
				hp.set ("totalPremium",p[0]);
				if ( M.itis (hp.get("policyNo") , '0') ) {
					count += M.ctoi ( hp.get("firstPay") );
					writeToOutputFile (hp , "S" , bkm.get("submitApp") , "" );									
				}
			}
			tru = bkm.next ();
		}
		
		// Second pass, over index 8 (bank code and faxApp), with the roles swapped: faxed in the
		// period, and submitApp satisfying M.itis with '0'. Together the two passes cover each
		// movement by whichever of the two dates is set.
		bkm.start (8);
		tru = bkm.equalGreat (bankCode + yyyymmdd);
		while ( tru ) {
			if ( bkm.get("bankCode").compareTo (bankCode) != 0 )		break;
			if ( bkm.get("faxApp").substring (0,len).compareTo (yyyymmdd) != 0 )		break;
			
			if ( M.itis(bkm.get("submitApp") , '0') && bkm.get("cancelDate").substring (0,len).compareTo (yyyymmdd) != 0 &&
						bkm.get("issueDate").substring (0,len).compareTo (yyyymmdd) != 0 &&
							hp.equal (bkm.get("tempPolicyNo")) && !bkfile.equal (hp.get("applicationNo")) )	{
				String [] p = getNetPremium (bkm.get("tempPolicyNo"));
				hp.set ("totalPremium",p[0]);
				if ( M.itis (hp.get("policyNo") , '0') ) {
					count += M.ctoi ( hp.get("firstPay") );
					writeToOutputFile (hp , "S" , bkm.get("faxApp") , "" );									
				}
			}
			tru = bkm.next ();
		}
		
		if ( count > 0 )
			writeFile ("S");
		// Daily run: store net issue premiums and stop
		if (len == 8 && bankCode.compareTo(BankAssure.BAY)==0) {
		
			// The baynetissue key is the date followed by productType and premiumType, so "OF" and
			// "MF" name the two rows kept for a day.
			String key = yyyymmdd+"OF";
			
			// A new day gets two rows: O with prm[0] and M with prm[1]. The second insert reuses
			// the date and premiumType set for the first. For an existing day, the O row is
			// updated, and the M row is updated only if it is present.
			if ( !baynet.equal (key) ) {
				
				baynet.set ("date" , yyyymmdd);
				baynet.set ("productType" , "O");
				baynet.set ("premiumType" , "F");
				baynet.set ("netIssue" , M.setlen(prm[0],12));
				baynet.insert ();
				baynet.set ("productType" , "M");
				baynet.set ("netIssue" , M.setlen(prm[1],12));
				baynet.insert ();
				
			}else{
			
				baynet.set ("netIssue" , M.setlen(prm[0],12));
				baynet.update ();
				
				key = yyyymmdd+"MF";
				if ( baynet.equal (key) ) {
					baynet.set ("netIssue" , M.setlen(prm[1],12));
					baynet.update ();
				}
			}
			
			String sendDate;
			
			sendDate = DateInfo.sysDate();
			
			// On a holiday the whole process exits here with status 0. Otherwise the dates below
			// are only computed and printed.
			if ( DateInfo.isHoliday (sendDate) ) {
				System.out.println ("Today is Holiday");
				System.exit (0);
			}
			
			String endDate = M.nextdate (sendDate , -1);
			String a = endDate;
			
			// Steps back from the day before the send date for as long as it is a holiday. For
			// example, if that day and the one before it are both holidays, beginDate ends three
			// days before the send date.
			while ( DateInfo.isHoliday (a) ) {
				System.out.println ("This is holiday : " + a);
				a = M.nextdate (a,-1);
			}
			
			System.out.println ("DailyNetIssue() sendDate = " + sendDate + 
							" beginDate = " + a + " endDate = " + endDate );
			// A daily run for BankAssure.BAY ends here. Delivery, return, freelook, lapsed, due
			// and the second submission pass run only in monthly runs or for other banks.
			return;
		}
			
		if ( len == 6 ) {
			if ( banno.compareTo(BankAssure.BAY) == 0 )
				fout = new java.io.FileOutputStream (path+"itf_banc_" + am + 
				"_tl_policy_delivery_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			else	fout = new java.io.FileOutputStream (path+BankAssure.abb(banno)+"_itf_banc_" + am + 
				"_tl_policy_delivery_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			fout.write (M.utos (header));
			fout.write ((int)'\n');
		}

		count = 0;
		createTemp ();
		
		// Delivery section over index 5 (bank code and deliverDate). Numbered policies are written
		// as PD with the totalPremium stored on their hp row, without calling getNetPremium.
		bkm.start (5);
		
		tru = bkm.equalGreat (bankCode + yyyymmdd);
		while ( tru ) {
			if ( bkm.get("bankCode").compareTo (bankCode) != 0 )		break;
			if ( bkm.get("deliverDate").substring (0,len).compareTo (yyyymmdd) != 0 )		break;
			
			if ( hp.equal (bkm.get("tempPolicyNo")) ) {
				if ( !M.itis (hp.get("policyNo") , '0') ) {
					count += M.ctoi ( hp.get("firstPay") );
					writeToOutputFile (hp , "PD" , bkm.get("deliverDate") , "" );					
				}
			}
			tru = bkm.next ();
		}
		
		if ( count > 0 )
			writeFile ("PD");
		if ( len == 6 ) {
			if ( banno.compareTo(BankAssure.BAY) == 0 )
				fout = new java.io.FileOutputStream (path+"itf_banc_" + am + "_tl_policy_return_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			else	fout = new java.io.FileOutputStream (path+BankAssure.abb(banno)+"_itf_banc_" + am + "_tl_policy_return_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			fout.write (M.utos (header));
			fout.write ((int)'\n');
		}
		count = 0;
		createTemp ();
		
		// Return section over index 7 (bank code and returnDate). Unlike delivery, it recomputes
		// the premium with getNetPremium.
		bkm.start (7);
		
		tru = bkm.equalGreat (bankCode + yyyymmdd);
		while ( tru ) {
			if ( bkm.get("bankCode").compareTo (bankCode) != 0 )		break;
			if ( bkm.get("returnDate").substring (0,len).compareTo (yyyymmdd) != 0 )		break;
			
			if ( hp.equal (bkm.get("tempPolicyNo")) ) {
				if ( !M.itis (hp.get("policyNo") , '0') ) {
					count += M.ctoi ( hp.get("firstPay") );
					String [] p = getNetPremium (bkm.get("tempPolicyNo"));
					hp.set ("totalPremium",p[0]);
					writeToOutputFile (hp , "PR" , bkm.get("returnDate") , "" );					
				}
			}
			tru = bkm.next ();
		}
		if ( count > 0 )
			writeFile ("PR");			
		
		if ( len == 6 ) {
			if ( banno.compareTo(BankAssure.BAY) == 0 )
				fout = new java.io.FileOutputStream (path+"itf_banc_" + am 
				+ "_tl_freelook_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			else	fout = new java.io.FileOutputStream (path+BankAssure.abb(banno)+"_itf_banc_" + am + 
				"_tl_freelook_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			fout.write (M.utos (header));
			fout.write ((int)'\n');
		}
		count = 0;
		createTemp ();
		
		// Freelook section: rescans index 6 by cancelDate and writes numbered non-MRTA policies
		// whose ordmast policyStatus1 starts with '#' or '*' as F with R4. R4 makes the premium
		// negative. Because the status is F, setBayField also adds commission once a row for the
		// same key already exists.
		bkm.start (6);
		
		tru = bkm.equalGreat (bankCode + yyyymmdd);
		while ( tru ) {
			if ( bkm.get("bankCode").compareTo (bankCode) != 0 )		break;
			if ( bkm.get("cancelDate").substring (0,len).compareTo (yyyymmdd) != 0 )		break;
			
			if ( hp.equal (bkm.get("tempPolicyNo")) ) {
				if ( !PlanType.isBankMRTA (hp.get("planCode")) && !M.itis (hp.get("policyNo") , '0') ) {
				
				if ( omst.equal (hp.get("policyNo")) && 
						   ( omst.get("policyStatus1").charAt(0)=='#' || omst.get("policyStatus1").charAt(0)=='*')){
					count += M.ctoi ( hp.get("firstPay") );
					String [] p = getNetPremium (bkm.get("tempPolicyNo"));
					hp.set ("totalPremium",p[0]);
					writeToOutputFile (hp , "F" , bkm.get("cancelDate") , "R4" );		
				}				
				}
			}
			tru = bkm.next ();
		}
		
		cert.close ();
		if ( count > 0 )
			writeFile ("F");	
			
		
		if ( len == 6 ) {
			if ( banno.compareTo(BankAssure.BAY) == 0 )
				fout = new java.io.FileOutputStream (path+"itf_banc_" + am + 
				"_tl_lapsed_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			else	fout = new java.io.FileOutputStream (path+BankAssure.abb(banno)+"_itf_banc_" + am + 
				"_tl_lapsed_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			fout.write (M.utos (header));
			fout.write ((int)'\n');
		}
		count = 0;
		createTemp ();
		
		// Lapsed section: ordmast index 3 is ordered by salesID and scanned from the first key
		// after "C" + tlBranch. hp index 3 is looked up by policy number.
		omst.start (3);
		hp.start (3);
		
		bkm.start (0);
		boolean okay;
		okay = omst.great("C"+tlBranch);
		
		while ( okay ) {
			// Sales IDs shorter than four characters are skipped, and the first sales ID with a
			// different four-character prefix ends the scan.
			if ( omst.get("salesID").trim().length() < 4 ) {
				okay = omst.next ();
				continue;
			}
			if ( omst.get("salesID").substring (0,4).compareTo ("C" + tlBranch ) != 0 )
				break;
				
			if ( omst.get("policyStatus1").charAt(0) != 'L' ) {
				okay = omst.next ();
				continue;
			}
			
			// The first six characters of policyStatusDate1 must equal yyyymmdd. Only a
			// six-character month can match, so daily runs never write lapsed records.
			if ( omst.get("policyStatusDate1").substring (0,6).compareTo (yyyymmdd) != 0 ) {
				okay = omst.next ();
				continue;
			}
			
			if ( hp.equal (omst.get("policyNo")) ) {
				// Lapsed and due records raise count by one per policy, not by firstPay.
				count ++;
				String [] p = getNetPremium (hp.get("tempPolicyNo"));
				hp.set ("totalPremium" , p [0]);
				writeToOutputFile (hp , "L" , omst.get("policyStatusDate1") , "");
			}

			okay = omst.next ();
		}

		if ( count > 0 )
			writeFile ("L");
		
		if ( len == 6 ) {
			if ( banno.compareTo(BankAssure.BAY) == 0 )
				fout = new java.io.FileOutputStream (path+"itf_banc_" + am 
					+ "_tl_duelist_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			else	fout = new java.io.FileOutputStream (path+BankAssure.abb(banno)+"_itf_banc_" + am + 
					 "_tl_duelist_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			fout.write (M.utos (header));
			fout.write ((int)'\n');
		}
		count = 0;
		createTemp ();
			

		// Due section: writes as D, with their dueDate, policies whose status is found in "IJLRA"
		// and whose due month is not later than the month of DateInfo.nextMonth(yyyymmdd, 2).
		// indexOf also matches a status that is any substring of "IJLRA", including an empty one.
		String dueDate = DateInfo.nextMonth(yyyymmdd,2);
		okay = omst.great ("C" + tlBranch);

		while ( okay ) {
			if ( omst.get("salesID").trim().length() < 4 ) {
				okay = omst.next ();
				continue;
			}
			if ( omst.get("salesID").substring (0,4).compareTo ("C" + tlBranch ) != 0 )
				break;
				
			if ( "IJLRA".indexOf(omst.get("policyStatus1")) < 0 ) {
				okay = omst.next ();
				continue;
			}
			
			int x = M.cmps (omst.get("dueDate").substring (0,6), dueDate.substring (0,6));
			
			if ( x > 0 ) {
				okay = omst.next ();
				continue;
			}
			System.out.println("DUE_REC = " + omst.get("dueDate") + " " + dueDate + " " + omst.get("policyNo"));
			
				
			
			if ( hp.equal (omst.get("policyNo")) ) {
				count += 1;
				String [] p = getNetPremium (hp.get("tempPolicyNo"));
				hp.set ("totalPremium",p[0]);
				writeToOutputFile (hp , "D" , omst.get("dueDate") , "");								
			}

			okay = omst.next ();
		}
		
		if ( count > 0 )
			writeFile ("D");			
		
		if ( len == 6 ) {
			if ( banno.compareTo(BankAssure.BAY) == 0 )
				fout = new java.io.FileOutputStream (path+"itf_banc_" + am + 
				"_tl_submission_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			else	fout = new java.io.FileOutputStream (path+BankAssure.abb(banno)+"_itf_banc_" + am +
				 "_tl_submission_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt" , false);
			fout.write (M.utos (header));
			fout.write ((int)'\n');
		}
		count = 0;
		createTemp ();
		
		// Second submission section. It takes every movement submitted (or, in the next pass,
		// faxed) in the period with the other date unset and an hp row. It does not apply the
		// issue, cancel, ubook and policy-number filters of the first submit section.
		bkm.start (1);
		hp.start (0);
		
		tru = bkm.equalGreat (bankCode + yyyymmdd);
		while ( tru ) {
			if ( bkm.get("bankCode").compareTo (bankCode) != 0 )		break;
			if ( bkm.get("submitApp").substring (0,len).compareTo (yyyymmdd) != 0 )		break;			
			if ( M.itis(bkm.get("faxApp") , '0') && hp.equal (bkm.get("tempPolicyNo")) ) {
				count += M.ctoi ( hp.get("firstPay") );
				String [] p = getNetPremium (bkm.get("tempPolicyNo"));
				hp.set ("totalPremium",p[0]);
				writeToOutputFile (hp , "S" , bkm.get("submitApp") , "" );									
			}
			tru = bkm.next ();
		}
		bkm.start (8);
		
		tru = bkm.equalGreat (bankCode + yyyymmdd);
		while ( tru ) {
			if ( bkm.get("bankCode").compareTo (bankCode) != 0 )		break;
			if ( bkm.get("faxApp").substring (0,len).compareTo (yyyymmdd) != 0 )		break;
			
			if ( M.itis(bkm.get("submitApp") , '0') && hp.equal (bkm.get("tempPolicyNo")) ) {
				count += M.ctoi ( hp.get("firstPay") );
				String [] p = getNetPremium (bkm.get("tempPolicyNo"));
				hp.set ("totalPremium",p[0]);
				writeToOutputFile (hp , "S" , bkm.get("faxApp") , "" );
			}
			tru = bkm.next ();
		}
		
		if ( count > 0 )
			writeFile ("S");
	}
	
	/**
	 * Collects, through M.addnum, premium into str[0] and extraEM plus extraEU into str[1] over
	 * the rider rows of tempPol whose status starts with 'N' or 'S'. It then combines the two into
	 * str[0], scales that by hp's firstPay through M.multiply, M.undot and M.rshift, and fits it
	 * to 9 characters. hp must already be positioned on the same policy. With no matching rider
	 * rows both stay "000000000", and only str[0] carries the result.
	 */
	public String [] getNetPremium (String tempPol) {
		String [] str = {"000000000" , "000000000"};
		// The scan relies on nbr's index being ordered by temporary policy number, and stops at
		// the first row of another policy.
		boolean ok = nbr.equalGreat (tempPol);
		while ( ok ) {
			if ( nbr.get("tempPolicyNo").compareTo(tempPol) != 0 )
				break;
			if ( nbr.get("status").charAt(0) == 'N' || nbr.get("status").charAt(0) == 'S' ) {
				str[0] = M.addnum (str[0] , nbr.get("premium"));
				str[1] = M.addnum (str[1] , nbr.get("extraEM"));
				str[1] = M.addnum (str[1] , nbr.get("extraEU"));
			}
			ok = nbr.next ();
		}
		str[0] = M.setlen (str[0] , 9);
		str[1] = M.setlen (str[1] , 9);
		str[0] = M.setlen (M.addnum (str[0],str[1]) , 9);
		str[1] = M.setlen ("0",9);
		
		str[0] = M.setlen (M.rshift(M.undot(M.multiply(str[0] , hp.get("firstPay") , 2)),2,'0') , 9);
		return str;
	}
	
	/**
	 * Turns one section's tmp and tmp2 totals into lines on fout. paylodate is DateInfo.toAD of
	 * the reconciled day, or in a monthly run of the month plus DateInfo.dayOfMonth. Each line has
	 * eight pipe-separated fields, for example
	 * "BANC|3|D_TL_A_SEGMENT|Prov|1|COUNT_REC|<count>|<paylodate>".
	 */
	void writeFile (String status) throws Exception {
		String bound = "";
		String paylodate = "";
		if ( len == 6 )
			paylodate = DateInfo.toAD(yyyymmdd + DateInfo.dayOfMonth(yyyymmdd));
		else	paylodate = DateInfo.toAD(yyyymmdd);
		
		String str = "BANC|3|D_TL_" + status + "_STATUS_DATE|" + paylodate + "|1|COUNT_REC|" +
		 M.itoc(count) + "|" + paylodate;
		// The overall STATUS_DATE count line is written only in daily runs. Monthly runs instead
		// write one STATUS_DATE line per date from tmp2.
		if ( len == 8 ) {
			fout.write (M.utos (str));
			fout.write ((int)'\n');
		}
		
		// The segment names are compared after trim with tmp's five-character segment, so "HO  "
		// finds rows stored as "HO   ". Each segment's COUNT_REC line repeats the section's whole
		// count, not the segment's own.
		String [] type = {"HO  " , "Prov" , "Metro"};
		String ppp = "0";
		for ( int i=0 ; i<type.length ; i++ ) {
			if ( type[i].charAt(0) == 'H' )
				System.out.println ("H::: ");
			str = "BANC|3|D_TL_" + status + "_SEGMENT|" + type[i] + "|1|COUNT_REC|" + M.itoc(count) + "|" + paylodate;
			fout.write (M.utos (str));
			fout.write ((int)'\n');
			if ( finc != null && status.charAt(0) == 'A' ) {
				finc.write (M.utos (str));
				finc.write ((int)'\n');
			}
			// The scan relies on a segment's tmp rows following its trimmed name in key order, and
			// stops at the first row of another segment. The same range is then read a second time
			// for the COMM lines.
			boolean pok = tmp.great (type[i].trim());
			while ( pok ) {
				if ( tmp.get("segment").trim().compareTo(type[i].trim()) != 0 )
					break;
				if ( type[i].charAt(0) == 'H' )
					System.out.println ("tmp - " + tmp.get("net_prem"));
				ppp = M.addnum (ppp , tmp.get("net_prem"));
				str = "BANC|3|D_TL_" + status + "_BRANCH_CODE|" + 
				tmp.get("branch") + "|2|NET_PREM|" + M.multiply(tmp.get("net_prem") , "1",2) + "|" + paylodate;
				fout.write (M.utos (str));
				fout.write ((int)'\n');
				
				if ( finc != null && status.charAt(0) == 'A' ) {
					finc.write (M.utos (str));
					finc.write ((int)'\n');
				}
				
				pok = tmp.next ();
			}
				
			pok = tmp.great (type[i].trim());
			while ( pok ) {
				if ( tmp.get("segment").trim().compareTo (type[i].trim()) != 0 )
					break;
				// A branch whose commission satisfies M.itis with '0' is written as "0.00";
				// otherwise the value goes through M.multiply with "1" and 2.
				String s = "0.00";
				if ( !M.itis (tmp.get("comm"),'0') )
					s = M.multiply (tmp.get("comm") , "1" , 2);
				str = "BANC|3|D_TL_" + status + "_BRANCH_CODE|" + 
				tmp.get("branch") + "|2|COMM|" + s + "|" + paylodate;
				
				fout.write (M.utos (str));
				fout.write ((int)'\n');

				if ( finc != null && status.charAt(0) == 'A' ) {
					finc.write (M.utos (str));
					finc.write ((int)'\n');
				}
				pok = tmp.next ();
			}
			
			// tmp2 rows exist only in monthly runs. cdate converts each statusDate's first four
			// characters the same way edate is built.
			if ( len == 6 ) {
				pok = tmp2.great (type[i].trim());
				while ( pok ) {
					if ( tmp2.get("segment").trim().compareTo (type[i].trim()) != 0 )
						break;
					str = "BANC|3|D_TL_" + status + "_STATUS_DATE|" + 
					cdate (tmp2.get("statusDate")) + "|1|COUNT_REC|" + M.ctoi(tmp2.get("count")) + "|" + paylodate;
					
					fout.write (M.utos (str));
					fout.write ((int)'\n');
					
					if ( finc != null && status.charAt(0) == 'A' ) {
						finc.write (M.utos (str));
						finc.write ((int)'\n');
					}
					
					pok = tmp2.next ();
				}
				
				// Copy the A file to the approve file
				if ( finc != null ) {
					String aa = "itf_banc_m_tl_A_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt";
					String b = "itf_banc_m_tl_approve_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt";
					if ( bankCode.compareTo(BankAssure.BAY) != 0 ) {
						aa = BankAssure.abb(bankCode) + "_" + aa;
						b = BankAssure.abb(bankCode) + "_" + b;
					}
					java.lang.Runtime.getRuntime().exec ("cp " + aa + " " 
					+ b).waitFor ();
				}
					
			}
		}
	}
	
	/**
	 * Replaces the first four characters of str with M.subnum of them and "543" and keeps the
	 * rest, the same way edate is built.
	 */
	String cdate (String  str) {
		return M.subnum(str.substring (0,4) , "543") + str.substring (4);
	}
	
	/**
	 * Four-argument form that passes an empty mode, which writeInDetail turns into "1".
	 */
	void writeToOutputFile (Record ws , String pol , String actDate , String rped)
		throws Exception {
		writeToOutputFile (ws , pol , actDate , rped , "");
	}
	
	/**
	 * A rider plan with no reason code is split into one detail per rider row of the policy with
	 * status 'N' or 'S', each with its own premium. When the rider's contract differs from the
	 * marker value built by M.stou, that contract is used as the plan. Any reason code, or a
	 * non-rider plan, writes a single detail with the record's own plan. ws's totalPremium is
	 * overwritten for each rider row, which is why callers that reuse hp pass hp.copy().
	 */
	void writeToOutputFile (Record ws , String pol , String actDate , String rped , String mode)
		throws Exception {
			
		if ( PlanType.isBankRiderPlan (ws.get("planCode")) && rped.trim().length() == 0 ) {
			String extras = "0";
			boolean okay = nbr2.equalGreat (ws.get("tempPolicyNo"));
			while ( okay ) {
				if ( nbr2.get("tempPolicyNo").compareTo (ws.get("tempPolicyNo")) != 0 )
					break;
					
				String [] p0 = new String [] {"000000000" , "000000000" };
				
				if ( nbr2.get("status").charAt(0) != 'N' && nbr2.get("status").charAt(0) != 'S' ) {
					okay = nbr2.next ();
					continue;
				}
				p0[0] = M.addnum (p0[0] , nbr2.get("premium"));
				p0[1] = M.addnum (p0[1] , nbr2.get("extraEM"));
				p0[1] = M.addnum (p0[1] , nbr2.get("extraEU"));
				p0[0] = M.setlen (M.addnum (p0[0],p0[1]) , 9);
				
				String aPlan = ws.get("planCode");
				// When contract equals the marker, the plan stays ws's planCode, and nbr3 is
				// looked up by the policy plus the marker and a space to read extra premiums. This
				// lookup goes through nbr3 so that nbr2's scan position stays where it is.
				if ( nbr2.get("contract").compareTo(M.stou("\ufffd\ufffd")) != 0 ) {
					aPlan = nbr2.get("contract");
				}else{
					if ( nbr3.equal(ws.get("tempPolicyNo")+M.stou("\ufffd\ufffd ")) ) {
						if ( M.cmps(nbr3.get("extraEM"),"0") > 0 )
							extras = M.addnum (extras,nbr3.get("extraEM"));
						if ( M.cmps(nbr3.get("extraEU"),"0") > 0 )
							extras = M.addnum (extras,nbr3.get("extraEU"));
						p0[0] = M.setlen (M.addnum(p0[0],extras) , 9);
					}
				}
				
				if ( nbr2.get("contract").compareTo(M.stou("\ufffd\ufffd")) == 0 ) {
					p0 = new String [] {"0" ,"0"};
				}
				
				p0[1] = M.setlen ("0",9);
				// The premium is scaled by ws's firstPay the same way getNetPremium scales by
				// hp's, and fitted to 9 characters.
				p0[0] = M.setlen (M.rshift(M.undot(M.multiply(p0[0] , ws.get("firstPay") , 2)),2,'0') , 9);
				
				ws.set ("totalPremium",p0[0]);
				writeInDetail ( ws , pol , actDate , rped , mode , aPlan );
				
				okay = nbr2.next ();
			}
		}else{
			writeInDetail ( ws , pol , actDate , rped , mode , ws.get("planCode") );
		}
		
	}
	
	/**
	 * Picks the segment for one record: "Prov " by default, or "HO   " or "Metro" when the sixth
	 * character of info[2][0] from GetSaleStruct.getSales is 'H' or 'M'. A salesID of "ERROR"
	 * skips the lookup, keeps "Prov " and is logged. All three names are five characters long, the
	 * width of tmp's segment field. An empty mode becomes "1", so calls without a payPeriod count
	 * as mode 1 for prm.
	 */
	void writeInDetail (Record ws , String pol , String actDate , String rped , String mode , String plan )
		throws Exception {
		
		String [][] info = null;
		String segment = "Prov ";
		if ( mode.trim().length() == 0 ) mode = "1";
		
		if ( ws.get("salesID").compareTo("ERROR") != 0 ) {
			GetSaleStruct struct = new GetSaleStruct ();
			info = struct.getSales ("" , tlBranch ,  ws.get("salesID"));
			if ( info [2][0].charAt(5) == 'H' ) segment = "HO   ";
			else  if ( info [2][0].charAt(5) == 'M' ) segment = "Metro";
		}else
		{
			System.out.println("PolicyNo====:"+ws.get("policyNo")+"ERROR========saleID:"+ws.get("salesID"));
		}
		setBayField (ws , pol , actDate , rped , segment , mode , plan );					
	}
	
	/**
	 * Adds one record to the current section's totals. A new key starts a tmp row with count, net
	 * premium and commission, and an existing key adds to that row. Net premium is negated when
	 * the reason is exactly two characters (R4, R5, R6, R7, A4, A5), and kept as is for longer
	 * reasons (R6+, R7+) or an empty one. In monthly runs the date count in tmp2 is kept even when
	 * no sales info is found.
	 */
	void setBayField (Record ws , String pol , String date , String rped , 
					  String segment , String mode , String planID )
		throws Exception {
	
		PlanSpec.getPlan (ws.get("planCode"));
		Mrecord prins = null;
		
		boolean okay;
		
		// ins is positioned on the insured row, whose age feeds commissionRate below. When there
		// is no such row, only a message is printed.
		okay = ins.equal (ws.get("tempPolicyNo"));
		if ( okay ) {
			ins.get("age");
		}else{
			System.out.println ("no insured");
		}
		
		GetSaleStruct struct = new GetSaleStruct ();
		String [][] info = null;
		
		if ( ws.get("salesID").compareTo("ERROR") != 0 )
			info = struct.getSales ("" , tlBranch ,  ws.get("salesID"));
		
		// Statuses take two characters in the key, so a one-letter status is padded: "A" becomes
		// "A ", while "PD" and "PR" stay as they are.
		if ( pol.length() == 1 ) pol += " ";

		// tmp totals are kept only when errorBranch is set or getSales returned rows. A salesID of
		// "ERROR" leaves info null, so such records reach tmp2 only.
		if ( errorBranch.length() > 0 || (info != null && info.length > 0) )	 {			
			
			String branch = "";
			String fullBranch;
			if ( errorBranch.trim().length() > 0 )	fullBranch = errorBranch;
			else {
			
				// The sales branch is characters 4 to 8 of info[1][0]. For BankAssure.BAY it is
				// mapped through forCloseBranch, and M.setlen with 4 then gives the branch part of
				// the key.
				String salesBranch = info [1][0].substring (4,9);
			
				String mappedBranch = salesBranch;
			
				if ( bankCode.compareTo(BankAssure.BAY) == 0 )
					mappedBranch = forCloseBranch ( bankCode , salesBranch );
				fullBranch = mappedBranch;
			}
				
			branch = M.setlen(fullBranch,4);
			
			if ( pol.charAt(0) == 'R' ) {
				System.out.println ("Status R = " + ws.get("tempPolicyNo"));
			}
				
			if ( ws.get("policyNo").compareTo ("70002593") == 0 ) {
				System.out.println ("segment =" + segment + " " + pol + " " + branch);
			}
			
			// Key example: segment "Prov ", pol "A " and a four-character branch make an
			// 11-character key, matching tmp's key widths of 5, 2 and 4.
			if ( !tmp.equal ( segment + pol +  branch ) ) {
				tmp.newRecord ();
				tmp.initRecord ('0');
				tmp.set ("segment" , segment);
				tmp.set ("branch" , branch);
				tmp.set ("status" , pol);
				tmp.set ("count" , ws.get("firstPay"));
				
				String ppp = ws.get("totalPremium");
				// For this one policy number the premium is also negated when a new row is
				// started.
				if ( ws.get("policyNo").compareTo("70040792") == 0 )
					ppp = M.multiply (ppp , "-1" , 0);

				if ( rped.trim().length() == 2 )
					ppp = M.multiply (ppp , "-1" , 0);

				System.out.println ("REC: " + ws.get("policyNo") + ":" + pol + " " +date+ " " + ppp + " " + ws.get("totalPremium") + " " + branch + " " + rped + " " + ppp);
				
				tmp.set ("net_prem" , ppp);
				// Only A records with mode 1 feed prm: MRTA plans go into prm[1] and others into
				// prm[0], with GI10 counted through M.multiply by "0.1".
				if (pol.charAt(0)=='A' && M.ctoi(mode)==1) {
					if ( PlanType.isBankMRTA (ws.get("planCode")) )
						prm[1] = M.addnum (prm[1] , ppp);
					else{
						if ( ws.get("planCode").compareTo("GI10") == 0 )
							prm[0] = M.addnum (prm[0] , M.setlen(M.multiply(ppp,"0.1",0),9));
						else 
							prm[0] = M.addnum (prm[0] , ppp );
					}				
				}
				
				
				// A new row gets commission only for status A, computed as ppp times
				// BankAssure.commissionRate for the plan, mode, payDate and insured age. Other
				// statuses start with the zeros from M.clears.
				if ( pol.charAt(0) == 'A' ) {
					String s2 = M.multiply (ppp ,
								BankAssure.commissionRate(ws.get("planCode") , "1" , mode , "0" , ws.get("payDate") , ins.get("age") , DateInfo.sysDate())
							,2);
					tmp.set ("comm" , s2);
				}else
					tmp.set ("comm" , M.clears('0',10));
					
				tmp.add ();
			}else{
				
				String ppp = ws.get("totalPremium");
				if ( rped.length() == 2 )
					ppp = M.multiply (ppp , "-1" , 0);
					
				// An existing row adds firstPay to count and ppp to net_prem. Commission is added
				// for statuses A and F, so a freelook row gets commission only from its second
				// record onward.
				tmp.set ("count" , M.addnum(tmp.get("count") , ws.get("firstPay")));
				String comm = BankAssure.commissionRate(ws.get("planCode") , "1" , mode , "0" , ws.get("payDate") , ins.get("age") , DateInfo.sysDate());
				String sjj = ws.get("tempPolicyNo");
				
				// For the listed temporary policies in this one month the commission rate is fixed
				// at "0.016" instead of the BankAssure rate, and only once their row already
				// exists.
				if ( yyyymmdd.length() == 6 && yyyymmdd.compareTo("255711")==0 &&
					 ( sjj.compareTo ("UI028578") == 0 ||
					   sjj.compareTo ("UI029235") == 0 ||
					   sjj.compareTo ("UI029227") == 0 ||
					   sjj.compareTo ("UI029230") == 0 ||
					   sjj.compareTo ("UI029232") == 0 ||
					   sjj.compareTo ("UI028175") == 0 ||
					   sjj.compareTo ("UI027223") == 0 ) ) {
						comm = "0.016";
				}				
				String s2 = M.multiply (ppp , comm , 2);
				
				tmp.set ("net_prem" , M.addnum(tmp.get("net_prem") , ppp ) );
				
				if (pol.charAt(0)=='A' && M.ctoi(mode)==1) {
					if ( PlanType.isBankMRTA (ws.get("planCode")) )
						prm[1] = M.addnum (prm[1] , ppp);
					else{
						if ( ws.get("planCode").compareTo("GI10") == 0 )
							prm[0] = M.addnum (prm[0] , M.setlen(M.multiply(ppp,"0.1",0),9));
						else 
							prm[0] = M.addnum (prm[0] , ppp );
					}
				}

				System.out.println ("UPDATE = " + ws.get("policyNo") + " " + pol + " " +
				 ( !M.itis (ws.get("policyNo"),'0') && "AF".indexOf(pol.trim()) >= 0 ));
				if ( "AF".indexOf(pol.trim()) >= 0 ) {
					System.out.println ("POLICY I -- " + ws.get("policyNo") + " " + ws.get("policyDate") + " " + bkm.get("issueDate") + " " + ws.get("totalPremium") + " " + ws.get("planCode") + " " + s2 + " " + branch + " " + rped );
					tmp.set ("comm" , M.addnum(tmp.get("comm") , s2 ));
				}
					
				tmp.update ();
			}
		}

		// Monthly runs also count records per segment, status date and status. A rows add
		// firstPay, while other statuses add one per record through M.inc.
		if ( len == 6 ) {
			if ( !tmp2.equal ( segment + date + pol ) ) {
				tmp2.newRecord ();
				tmp2.set ("segment" , segment);
				tmp2.set ("statusDate" , date);
				tmp2.set ("status" , pol);
				tmp2.set ("count" , ws.get("firstPay"));
				tmp2.add ();
			}else{
				if ( pol.charAt(0) == 'A' )
					tmp2.set ("count" , M.addnum(tmp2.get("count") , ws.get("firstPay")));
				else	tmp2.set ("count" , M.inc(tmp2.get("count")));
				tmp2.update ();
			}			
		}
		
	}
	
	/**
	 * Looks up the closebranch row for the bank plus branch and returns its currentBrnTrans, or
	 * the branch unchanged when there is no such row.
	 */
	String forCloseBranch (String bank , String branch) {
		if ( cbFile.equal (bank + branch) ) {
			return cbFile.get("currentBrnTrans");
		}
		return branch;
	}
	
	private boolean isSendToBAY (String axdate)
		throws Exception {
			
		Mrecord fday = Masic.opens ("faxday@adc");
		fday.start (1);
		
		String day = axdate;
		
		if ( axdate.compareTo(DateInfo.lastDayOfMonth(axdate)) == 0 ) {
			day = DateInfo.nextDay (axdate,1);
		}
		
		String yymm = day.substring (0,6);
		if ( fday.equal (bankCode + yymm) ) {
			if ( M.itis (fday.get("confirmDate") , '0') )
				return false;
			else	return true;
		}
		return true;
				
	}
	/**
	 * Runs the same sections in the same order as the three-argument constructor, with some
	 * differences. Several filters compare with the literal "805", or "C805" for sales IDs,
	 * instead of tlBranch. The A totals are written only when count is above zero, and the monthly
	 * reject stream frej is opened without being closed.
	 */
	ReconcileBAYFile(String date, String bankCode) throws Exception {
		today = date;
		if (today.trim().length() == 8)
			yyyymmdd = M.nextdate(today, -1);
		else
			yyyymmdd = today;
		System.out.println("YYYYMMDD - " + yyyymmdd + " " + yyyymmdd);
		this.bankCode = bankCode;
		tlBranch = BankAssure.codeOfBranch(bankCode);
		hp = Masic.opens("nbapplication@cbranch");
		nbr = Masic.opens("nbrider@cbranch");
		nbr2 = Masic.opens("nbrider@cbranch");
		nbr3 = Masic.opens("nbrider@cbranch");
		adr = Masic.opens("nbaddress@cbranch");
		ph = Masic.opens("nbtelephone@cbranch");
		ps = Masic.opens("nbperson@cbranch");
		ins = Masic.opens("nbinsured@cbranch");
		bb = Masic.opens("bankbranch@adc");
		dis = Masic.opens("distributor@cunderwrite");
		dis.start(3);
		bkm = Masic.opens("bankmovement@adc");
		bkm.start(1);
		rp = Masic.opens("reservedpolicy@adc");
		baynet = Masic.opens("baynetissue@adc");
		omst = Masic.opens("ordmast@mstpolicy");
		bkfile = Masic.opens("ubook" + yyyymmdd.substring(0, 4) + "@cunderwrite");
		cbFile = Masic.opens("closebranch@adc");

		// edate is built as in the other constructor: M.subnum of the first four characters of
		// today with "543", followed by the rest of today.
		edate = M.subnum(today.substring(0, 4), "543");
		edate += today.substring(4);

		String header;

		String mm = "00";
		len = yyyymmdd.trim().length();
		if (len == 8)
			mm = yyyymmdd.substring(6, 8);

		createTemp();

		// pre is "d" for a daily run and "m" for a monthly one. The daily name is upper-cased, and
		// for other banks the daily file becomes path + abb + "_ITF_BANC_D_TL_DATA_" and so on.
		String pre = (len == 8) ? "d" : "m";
		if (len == 8) {

			String filePath;
				filePath = path + "ITF_BANC_" + pre.toUpperCase() + "_TL_DATA_" + edate.substring(2) + "_REC.txt";
				if (bankCode.compareTo(BankAssure.BAY) != 0)
					filePath = path + BankAssure.abb(bankCode)
						+ "_ITF_BANC_" + pre.toUpperCase() + "_TL_DATA_" + edate.substring(2) + "_REC.txt";
			fout =
				new FileOutputStream(filePath,
					false);
		}

		else {
			String filePath = path + "itf_banc_" + pre + "_tl_data_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt";
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				filePath =
					path
						+ BankAssure.abb(bankCode)
						+ "_itf_banc_"
						+ pre
						+ "_tl_data_"
						+ edate
						+ DateInfo.dayOfMonth(edate)
						+ "_rec.txt";
			fout = new FileOutputStream(filePath, false);

			String filePath2 = path + "itf_banc_" + pre + "_tl_reject_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt";
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				filePath2 =
					path
						+ BankAssure.abb(bankCode)
						+ "_itf_banc_"
						+ pre
						+ "_tl_reject_"
						+ edate
						+ DateInfo.dayOfMonth(edate)
						+ "_rec.txt";
			frej = new FileOutputStream(filePath2, false);
		}

		header =
			"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
		fout.write(M.utos(header));
		fout.write(10);
		count = 0;
		len = yyyymmdd.length();

		Mrecord daily = Masic.opens("daily" + yyyymmdd.substring(0, 6) + "@cunderwrite");
		daily.start(2);
		hp.start(0);
		bkm.start(4);
		System.out.println("find by : " + bankCode + yyyymmdd);
		if (bkm.last())
			System.out.println("last movement = " + bkm.get("bankCode") + " " + bkm.get("issueDate"));
		// In these for-loops next() runs as the update step, so skipped rows need no explicit
		// advance and a break ends the scan.
		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			System.out.println("1 == ");
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			System.out.println("2 == ");
			if (bkm.get("issueDate").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			System.out.println("Check HP : " + bkm.get("tempPolicyNo") + " " + hp.equal(bkm.get("tempPolicyNo")));
			if (hp.equal(bkm.get("tempPolicyNo")) && (!M.itis(bkm.get("paymentDate"), '0'))) {
				String[] p = getNetPremium(bkm.get("tempPolicyNo"));
				hp.set("totalPremium", p[0]);

				String originalPremium;
				if((originalPremium = getOriginalPremium(bkm.get("tempPolicyNo"))) != null){
					hp.set("totalPremium", originalPremium);
				}
				if (len == 6)
					writeToOutputFile(hp, "A", bkm.get("issueDate"), "");
				else {
					if (M.itis(bkm.get("cancelDate"), '0')) { // not cancel
						if (!M.itis(bkm.get("faxApp"), '0'))
							hp.set("policyNo", "FAX");
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), "");
					}
				}

				count += M.ctoi(hp.get("firstPay"));

			}
		}
		bkm.start(0);
		if (yyyymmdd.compareTo("25571130") == 0 || (yyyymmdd.length() == 6 && yyyymmdd.compareTo("255711") == 0)) {
			String[] ui = { "UI028578", "UI029235", "UI029227", "UI029230", "UI029232", "UI028175", "UI027223" };
			for (int i = 0; i < ui.length; i++) {
				String policyNo = ui[i];
				if (bkm.equal(bankCode + policyNo)) {
					if (hp.equal(bkm.get("tempPolicyNo")) && (!M.itis(bkm.get("paymentDate"), '0'))) {

						String[] p = getNetPremium(bkm.get("tempPolicyNo"));
						hp.set("totalPremium", p[0]);
						String originalPremium;
						if((originalPremium = getOriginalPremium(bkm.get("tempPolicyNo"))) != null){
							hp.set("totalPremium", originalPremium);
						}
						if (len == 6)
							writeToOutputFile(hp, "A", bkm.get("issueDate"), "");
						else {
							if (M.itis(bkm.get("cancelDate"), '0')) { // not cancel
								writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), "");
							}
						}

						count += M.ctoi(hp.get("firstPay"));

					}
				}
			}
		}

		CFile.opens("cbranch", "dsubmit");
		bkm.start(0);
		Mrecord transFile = CFile.opens("adc", "banktrans" + yyyymmdd.substring(0, 4));
		transFile.start(1);
		String mmdd = yyyymmdd.substring(4);
		if (yyyymmdd.length() == 6)
			mmdd = yyyymmdd.substring(4, 6);
		
		// Here premium and extraPremium are cut to their first ten characters and passed straight
		// to M.setlen with 9, without a first M.setlen with 13.
		for (boolean ok = transFile.equalGreat(mmdd); ok && transFile.get("mmdd").startsWith(mmdd); ok = transFile.next()) {
			if (transFile.get("transType").compareTo("RW") == 0) {
				if (hp.equal(transFile.get("policyRef")) && bkm.equal(bankCode + transFile.get("policyRef"))) {
					hp.set("payDate", yyyymmdd.substring(0, 4) + transFile.get("mmdd"));
					hp.set("firstPay", "001");
					String[] p1 =
						{
							M.setlen(
								M.addnum(
									M.setlen(transFile.get("premium").substring(0, 10), 9),
									M.setlen(transFile.get("extraPremium").substring(0, 10), 9)),
									9),
							M.setlen("0", 9)};
					hp.set("totalPremium", M.setlen(p1[0], 9));
					hp.set("mode", transFile.get("mode"));
					writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), "", transFile.get("payPeriod").substring(0, 2));
				}
			}

		}

		String removeFNA[] =
			{
				"39922353",
				"39922035",
				"39923534",
				"39923846",
				"39923397",
				"39921922",
				"39922052",
				"39921790",
				"39921791",
				"39921792",
				"39921793",
				"39922043",
				"39923398",
				"39921876" };
		String pp[] =
			{
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201" };

		if (yyyymmdd.compareTo("25571130") == 0 || (yyyymmdd.length() == 6 && yyyymmdd.compareTo("255711") == 0)) {
			Mrecord dsub = CFile.opens("cbranch", "dsubmit");
			Mrecord nbapplication = CFile.opens("cbranch", "nbapplication");
			nbapplication.start(3);
			dsub.start(1);
			for (int i = 0; i < removeFNA.length; i++) {
				String policyNo = removeFNA[i];
				String payPeriod = pp[i];
				if (dsub.equal(policyNo)) {
					// okn starts true only when the current row belongs to the same policy with
					// another pay period. Each turn of the loop below advances and tests again,
					// stopping on a match, on another policy, or when next fails.
					boolean okn = false;
					if (dsub.get("payPeriod").compareTo(pp[i]) != 0 && dsub.get("tempPolicyNo").compareTo(policyNo) == 0) {
						okn = true;
					}
					// skip rows of this policy whose pay period differs
					for (; okn; ) {
						if (dsub.next() && dsub.get("payPeriod").compareTo(pp[i]) != 0 && dsub.get("tempPolicyNo").compareTo(policyNo) == 0)
							okn = true;
						else
							okn = false;
					}

					String tp = "";
					if (nbapplication.equal(policyNo))
						tp = nbapplication.get("tempPolicyNo");
					if (hp.equal(tp)) {
						System.out.println(
							"FNA 1: "
								+ dsub.get("payDate")
								+ " "
								+ dsub.get("sysDate")
								+ " "
								+ dsub.get("tempPolicyNo"));
						if (bkm.equal(bankCode + hp.get("tempPolicyNo"))) {
							hp.set("payDate", "25571130");
							hp.set("firstPay", "001");
							hp.set("totalPremium", dsub.get("premium").substring(1));
							hp.set("mode", dsub.get("mode"));
							String[] p = { hp.get("totalPremium"), M.setlen("0", 9)};
							if (payPeriod.substring(0, 2).compareTo("01") == 0)
								writeToOutputFile(
									hp.copy(),
									"A",
									bkm.get("issueDate"),
									"R6",
									dsub.get("payPeriod").substring(0, 2));
							else
								writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), "", dsub.get("payPeriod").substring(0, 2));
						}
					}
				}
			}
		}
		hp.start(0);
		transFile.close();
		System.out.println("COUNT1 - " + count);
		Mrecord cert = Masic.opens("cert@mortgage");
		Mrecord ref = Masic.opens("refuse@cunderwrite");
		ref.start(2);
		bkm.start(6);
		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("cancelDate").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (hp.equal(bkm.get("tempPolicyNo"))) {

				String[] p = getNetPremium(bkm.get("tempPolicyNo"));
				hp.set("totalPremium", p[0]);
				// Only cases owned by branch "805" are handled, whatever bank code was passed.
				if (hp.get("caseOwnerBranch").compareTo("805") == 0) {
					if (!M.itis(bkm.get("issueDate"), '0')) {
						if (!(PlanType.isBankMRTA(hp.get("planCode")))) { // not Mortgage 
							String reason = "R4";
							if (M.itis(hp.get("policyNo"), '0'))
								hp.set("policyNo", "FAX");
							if (omst.equal(hp.get("policyNo")) && omst.get("policyStatus1").charAt(0) == 'X')
								reason = "R5";
							writeToOutputFile(hp.copy(), "A", bkm.get("cancelDate"), reason);
						} else { // is MRTA 
							if (cert.equal(hp.get("planCode") + hp.get("policyNo"))) {
								if (cert.get("statCer").charAt(0) == 'C' || cert.get("statCer").charAt(0) == 'V') {
									// For MRTA rows with a C or V certificate, count grows here
									// and again after the plan check, so by twice firstPay.
									count += M.ctoi(hp.get("firstPay"));
									if (cert.get("statCer").charAt(0) == 'C')
										writeToOutputFile(hp, "A", bkm.get("cancelDate"), "A4");
									else
										writeToOutputFile(hp, "A", bkm.get("cancelDate"), "A5");
								}
							} else {
								if ((!M.itis(bkm.get("paymentDate"), '0')) && (!M.itis(bkm.get("issueDate"), '0')))
									writeToOutputFile(hp, "A", bkm.get("cancelDate"), "A4");
							}
						}
						count += M.ctoi(hp.get("firstPay"));
					}

				}
			}
		}
		System.out.println("COUNT2 - " + count);
		Mrecord movesale = Masic.opens("movesale@adc");
		movesale.start(1); // move date
		bkm.start(0);
		// The len check breaks on the first row of a monthly run. The continue statements move on
		// through the loop's next() update.
		for (boolean ok = movesale.equalGreat(yyyymmdd); ok; ok = movesale.next()) {
			if (len != 8)
				break;
			if (movesale.get("oldSalesID").substring(1, 4).compareTo("805") != 0)
				continue;
			if (movesale.get("moveDate").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (!hp.equal(movesale.get("policyRef")))
				continue;

				String[] p = getNetPremium(movesale.get("policyRef"));
				hp.set("totalPremium", p[0]);
					if ((movesale.get("oldSalesID").compareTo(movesale.get("newSalesID")) != 0)
						|| movesale.get("oldLeadID").compareTo(movesale.get("newLeadID")) != 0) {
						if (bkm.equal(bankCode + movesale.get("policyRef"))) {
							if (M.cmps(movesale.get("moveDate"), bkm.get("issueDate")) > 0) {
								if (movesale.get("policyRef").compareTo("VK027106") == 0) {
									hp.set("salesID", movesale.get("newSalesID"));
									hp.set("originSalesID", movesale.get("newLeadID"));
									bkm.set("returnDate", movesale.get("moveDate"));
									writeToOutputFile(hp.copy(), "A", movesale.get("moveDate"), "R7");

									hp.set("salesID", movesale.get("oldSalesID"));
									hp.set("originSalesID", movesale.get("oldLeadID"));
									writeToOutputFile(hp.copy(), "A", movesale.get("moveDate"), "R7+");
								}
								else {
									hp.set("salesID", movesale.get("oldSalesID"));
									hp.set("originSalesID", movesale.get("oldLeadID"));
									writeToOutputFile(hp.copy(), "A", movesale.get("moveDate"), "R7");
									hp.set("salesID", movesale.get("newSalesID"));
									hp.set("originSalesID", movesale.get("newLeadID"));
									writeToOutputFile(hp.copy(), "A", movesale.get("moveDate"), "R7+");
									count += 2 * M.ctoi(hp.get("firstPay"));
								}
							}
						}

					}
		}
		System.out.println("COUNT3 - " + count);

		if (yyyymmdd.compareTo("255712") == 0) {
			String data[][] = { { "VK088844", "000400000", "R6", "25571219" } };
			for (int i = 0; i < data.length; i++) {
				if (bkm.equal(BankAssure.BAY + data[i][0])) {
					if (hp.equal(data[i][0])) {
						bkm.set("returnDate", data[i][3]);
						hp.set("totalPremium", data[i][1]);
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data[i][2]);
					}
				}
			}

		}
		if (yyyymmdd.compareTo("25550930") == 0) {
			String data[][] =
				{ { "VK025892", "000010000", "R6+", "25550930" }, { "VK027836", "000010000", "R6", "25550930" } };
			for (int i = 0; i < data.length; i++) {
				if (bkm.equal(BankAssure.BAY + data[i][0])) {

					if (hp.equal(data[i][0])) {
						System.out.println("This For Adjust ");
						bkm.set("returnDate", data[i][3]);
						hp.set("totalPremium", data[i][1]);
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data[i][2]);
					}
				}
			}
		}
		if (yyyymmdd.compareTo("25551130") == 0 || yyyymmdd.compareTo("255511") == 0) {
			String data[][] = { { "VK025460", "000003520", "R6", "25551130" }

				};
			for (int i = 0; i < data.length; i++) {
				if (bkm.equal(BankAssure.BAY + data[i][0])) {

					if (hp.equal(data[i][0])) {
						bkm.set("returnDate", data[i][3]);
						hp.set("totalPremium", data[i][1]);
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data[i][2]);
					}
				}
			}
		}

		if (yyyymmdd.compareTo("25560131") == 0 || yyyymmdd.compareTo("255601") == 0) {
			String data[][] = {

			{ "VK034524", "000070630", "R6+", "25560131" } };
			for (int i = 0; i < data.length; i++) {
				if (bkm.equal(BankAssure.BAY + data[i][0])) {

					if (hp.equal(data[i][0])) {
						bkm.set("returnDate", data[i][3]);
						hp.set("totalPremium", data[i][1]);
						String[] p = { data[i][1], "0.00" };
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data[i][2]);
					}
				}
			}
		}
		if (yyyymmdd.compareTo("25560331") == 0 || yyyymmdd.compareTo("255603") == 0) {
			String data[][] = {

			{ "VK000068", "000029850", "R6", "25560331" },

			{ "VK029032", "000020000", "", "00000000" } };
			for (int i = 0; i < data.length; i++) {
				if (bkm.equal(BankAssure.BAY + data[i][0])) {

					if (hp.equal(data[i][0])) {
						bkm.set("returnDate", data[i][3]);
						hp.set("totalPremium", data[i][1]);
						String[] p = { data[i][1], "0.00" };
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data[i][2]);
					}
				}
			}
		}

		if (yyyymmdd.compareTo("25560715") == 0 || yyyymmdd.compareTo("255607") == 0) {
			String data[][] = {

			{ "VK035871", "000030000", "R4", "25560715" }

			};
			for (int i = 0; i < data.length; i++) {
				if (bkm.equal(BankAssure.BAY + data[i][0])) {

					if (hp.equal(data[i][0])) {
						bkm.set("returnDate", data[i][3]);
						hp.set("totalPremium", data[i][1]);
						hp.set("planCode", "GNU2");
						String[] p = { data[i][1], "0.00" };
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data[i][2]);
					}
				}

			}
			String data3[][] = { { "VK035871", "000030000", "R7+", "25560715" }

		};

			for (int i = 0; i < data3.length; i++) {
				if (bkm.equal(BankAssure.BAY + data3[i][0])) {

					if (hp.equal(data3[i][0])) {
						bkm.set("returnDate", data3[i][3]);
						hp.set("totalPremium", data3[i][1]);
						hp.set("planCode", "GNW ");
						String[] p = { data3[i][1], "0.00" };
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data3[i][2]);
					}
				}

			}
		}
		if (yyyymmdd.compareTo("25560729") == 0 || yyyymmdd.compareTo("255607") == 0) {
			String data[][] = {

			{ "VK047182", "000050000", "R7+", "25560729" },

			};
			for (int i = 0; i < data.length; i++) {
				if (bkm.equal(BankAssure.BAY + data[i][0])) {

					if (hp.equal(data[i][0])) {
						bkm.set("returnDate", data[i][3]);
						hp.set("totalPremium", data[i][1]);
						String[] p = { data[i][1], "0.00" };
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data[i][2]);
					}
				}

			}
			String data3[][] =
				{

					{ "VK033945", "000001035", "R6", "25560729" } };

			for (int i = 0; i < data3.length; i++) {
				if (bkm.equal(BankAssure.BAY + data3[i][0])) {

					if (hp.equal(data3[i][0])) {
						bkm.set("returnDate", data3[i][3]);
						hp.set("totalPremium", data3[i][1]);
						String[] p = { data3[i][1], "0.00" };
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data3[i][2]);
					}
				}

			}
		}

		errorBranch = "";

		System.out.println("COUNT4 = " + count);
		// Both the A file for a monthly run and the A totals are produced only when this section
		// counted something.
		if (count > 0) {
			//create for M
			if (len == 6) {
				if (bankCode.compareTo(BankAssure.BAY) != 0)
					finc =
						new FileOutputStream(
							path
								+ BankAssure.abb(bankCode)
								+ "_itf_banc_"
								+ pre
								+ "_tl_A_"
								+ edate
								+ DateInfo.dayOfMonth(edate)
								+ "_rec.txt",
							false);
				else
					finc =
						new FileOutputStream(
							path + "itf_banc_" + pre + "_tl_A_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
							false);
				header =
					"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
				finc.write(M.utos(header));
				finc.write(10);

			}
			writeFile("A");
		}

		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_reject_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_reject_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);

			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		////////////////////////////////////////////////////////////////////////	Reject //////
		count = 0;
		createTemp();
		hp.start(0);
		bkm.start(6);

		// Reject pass: like the other constructor's, but limited to caseOwnerBranch "805" and to
		// movements whose issueDate satisfies M.itis with '0'.
		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("cancelDate").substring(0, len).compareTo(yyyymmdd) != 0)
				break;

			if (hp.equal(bkm.get("tempPolicyNo"))) {
				if (hp.get("caseOwnerBranch").compareTo("805") == 0) {
					if (M.itis(bkm.get("issueDate"), '0')) {
						System.out.println("STUS RRRRR _ " + bkm.get("tempPolicyNo"));

						String[] p = getNetPremium(bkm.get("tempPolicyNo"));
						hp.set("totalPremium", p[0]);
						writeToOutputFile(hp, "R", bkm.get("cancelDate"), "");
						count += M.ctoi(hp.get("firstPay"));
					}

				}
			}

		}
		System.out.println("COUNT R - " + count);
		if (count > 0)
			writeFile("R");

		////////////////////////////////////////////////////////
		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_pending_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_pending_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);

			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		///////////////////////////////////////////////////       Pending condition //////
		createTemp();
		count = 0;
		bkfile.start(5);
		bkm.start(0);
		Vector vec = new Vector();
		int oKO = 1;
		boolean okk;
		if (len == 8)
			okk = bkfile.equal(yyyymmdd);
		else
			okk = bkfile.equalGreat(yyyymmdd);
		System.out.println("Pok = " + okk);
		// The else branch ends the loop at the first sendDate outside the period, just as the
		// break does in the other constructor.
		while (okk) {
			if (bkfile.get("sendDate").substring(0, len).compareTo(yyyymmdd) == 0) {
				if (bkfile.get("referenceNo").substring(0, 3).compareTo("805") != 0) {
					okk = bkfile.next();
					continue;
				}
				Mrecord appln = Masic.opens("appln" + bkfile.get("yymm") + "@cunderwrite");
				if (appln.equal(bkfile.get("referenceNo"))) {
					System.out.println("Find app " + appln.get("applicationNo"));
					if (bkm.equal(bankCode + appln.get("tempPolicyNo"))) {
						System.out.println("Bank move " + bkm.get("issueDate") + " " + bkm.get("cancelDate"));
						if (M.itis(bkm.get("issueDate"), '0') && M.itis(bkm.get("cancelDate"), '0')) {

							// vec keeps each temporary policy to one pending record, as memo does
							// in the other constructor.
							if (vec.contains(bkm.get("tempPolicyNo"))) {
								okk = bkfile.next();
								continue;
							} else {
								if (hp.equal(bkm.get("tempPolicyNo"))) {
									System.out.println("Equal - " + bkm.get("tempPolicyNo"));
									vec.add(bkm.get("tempPolicyNo"));
									count += M.ctoi(hp.get("firstPay"));
									String[] p = getNetPremium(bkm.get("tempPolicyNo"));
									hp.set("totalPremium", p[0]);
									writeToOutputFile(hp, "P", bkfile.get("sendDate"), "");
								}
							}
						}
					}
				}
				okk = bkfile.next();
			} else
				okk = false;
		}

		if (count > 0)
			writeFile("P");

		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_submit_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);

			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_submit_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);
			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		count = 0;
		createTemp();
		bkm.start(1);
		bkfile.start(1);

		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("submitApp").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (M.itis(bkm.get("faxApp"), '0')
				&& bkm.get("issueDate").substring(0, len).compareTo(yyyymmdd) != 0
				&& bkm.get("cancelDate").substring(0, len).compareTo(yyyymmdd) != 0) {
				if (hp.equal(bkm.get("tempPolicyNo"))) {
					if (!bkfile.equal(hp.get("applicationNo"))) {
						String[] p = getNetPremium(bkm.get("tempPolicyNo"));
						hp.set("totalPremium", p[0]);
						if (M.itis(hp.get("policyNo"), '0')) {
							count += M.ctoi(hp.get("firstPay"));
							writeToOutputFile(hp, "S", bkm.get("submitApp"), "");
						}
					}
				}

			}
		}
		bkm.start(8);
		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("faxApp").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (M.itis(bkm.get("submitApp"), '0')
				&& bkm.get("cancelDate").substring(0, len).compareTo(yyyymmdd) != 0
				&& bkm.get("issueDate").substring(0, len).compareTo(yyyymmdd) != 0) {
				if (hp.equal(bkm.get("tempPolicyNo"))) {
					if (!bkfile.equal(hp.get("applicationNo"))) {
						String[] p = getNetPremium(bkm.get("tempPolicyNo"));
						hp.set("totalPremium", p[0]);
						if (M.itis(hp.get("policyNo"), '0')) {
							count += M.ctoi(hp.get("firstPay"));
							writeToOutputFile(hp, "S", bkm.get("faxApp"), "");
						}
					}

				}
			}
		}
		if (count > 0)
			writeFile("S");
		// Stores the prm sums for a daily BankAssure.BAY run, checks for a holiday and returns,
		// skipping the remaining sections.
		if (len == 8 && bankCode.compareTo(BankAssure.BAY) == 0) {
			String add = yyyymmdd + "OF";
			if (!baynet.equal(add)) {
				baynet.set("date", yyyymmdd);
				baynet.set("productType", "O");
				baynet.set("premiumType", "F");
				baynet.set("netIssue", M.setlen(prm[0], 12));
				baynet.insert();
				baynet.set("productType", "M");
				baynet.set("netIssue", M.setlen(prm[1], 12));
				baynet.insert();
			} else {
				baynet.set("netIssue", M.setlen(prm[0], 12));
				baynet.update();
				add = yyyymmdd + "MF";
				if (baynet.equal(add)) {
					baynet.set("netIssue", M.setlen(prm[1], 12));
					baynet.update();
				}
			}
			String sendDate = DateInfo.sysDate();

			if (DateInfo.isHoliday(sendDate)) {
				System.out.println("Today is Holiday");
				System.exit(0);
			}

			String endDate = M.nextdate(sendDate, -1);
			String beginDate = endDate;

			while (DateInfo.isHoliday(beginDate)) {
				System.out.println("This is holiday : " + beginDate);
				beginDate = M.nextdate(beginDate, -1);
			}

			System.out.println(
				"DailyNetIssue() sendDate = "
					+ sendDate
					+ " beginDate = "
					+ beginDate
					+ " endDate = "
					+ endDate);

			return;

		}

		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_policy_delivery_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path
							+ "itf_banc_"
							+ pre
							+ "_tl_policy_delivery_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		count = 0;
		createTemp();
		bkm.start(5);

		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("deliverDate").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (hp.equal(bkm.get("tempPolicyNo"))) {
				if (!M.itis(hp.get("policyNo"), '0')) {
					count += M.ctoi(hp.get("firstPay"));
					writeToOutputFile(hp, "PD", bkm.get("deliverDate"), "");
				}
			}

		}
		if (count > 0)
			writeFile("PD");
		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_policy_return_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_policy_return_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);
			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		/////////////////   Policy Return 

		count = 0;
		createTemp();
		bkm.start(7);

		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("returnDate").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (hp.equal(bkm.get("tempPolicyNo"))) {
				if (!M.itis(hp.get("policyNo"), '0')) {
					count += M.ctoi(hp.get("firstPay"));
					String[] p = getNetPremium(bkm.get("tempPolicyNo"));
					hp.set("totalPremium", p[0]);
					writeToOutputFile(hp, "PR", bkm.get("returnDate"), "");
				}
			}

		}
		if (count > 0)
			writeFile("PR");
		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_freelook_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_freelook_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);
			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		/////////////////////////////////////////////////////////////////////// Frl ///
		count = 0;
		createTemp();
		bkm.start(6);

		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("cancelDate").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (hp.equal(bkm.get("tempPolicyNo"))) {
				if (!PlanType.isBankMRTA(hp.get("planCode"))) { // not Mortgage 
					if (!M.itis(hp.get("policyNo"), '0')) {
						if (omst.equal(hp.get("policyNo"))) {
							if (omst.get("policyStatus1").charAt(0) == '#'
								|| omst.get("policyStatus1").charAt(0) == '*') {
								count += M.ctoi(hp.get("firstPay"));
								String[] p = getNetPremium(bkm.get("tempPolicyNo"));
								hp.set("totalPremium", p[0]);
								writeToOutputFile(hp, "F", bkm.get("cancelDate"), "R4");
							}
						}

					}

				}
			}

		}
		cert.close();
		if (count > 0)
			writeFile("F");
		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_lapsed_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_lapsed_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);
			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		count = 0;
		createTemp();
		omst.start(3);
		hp.start(3);
		bkm.start(0);
		// Lapsed pass over sales IDs starting with "C805": only 'L' policies whose status month
		// equals yyyymmdd and that have an hp row are written, so daily runs write none.
		for (boolean ok = omst.great("C805"); ok; ok = omst.next()) {
			if (omst.get("salesID").trim().length() < 4)
				continue;
			if (omst.get("salesID").substring(0, 4).compareTo("C805") != 0)
				break;
			if (omst.get("policyStatus1").charAt(0) == 'L'
				&& omst.get("policyStatusDate1").substring(0, 6).compareTo(yyyymmdd) == 0
				&& hp.equal(omst.get("policyNo"))) {
				count++;
				String[] p = getNetPremium(hp.get("tempPolicyNo"));
				hp.set("totalPremium", p[0]);
				writeToOutputFile(hp, "L", omst.get("policyStatusDate1"), "");
			}
		}
		if (count > 0)
			writeFile("L");
		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_duelist_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_duelist_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);
			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		count = 0;
		createTemp();

		String nyyyymm = DateInfo.nextMonth(yyyymmdd, 2);
		for (boolean ok = omst.great("C805"); ok; ok = omst.next()) {
			if (omst.get("salesID").trim().length() < 4)
				continue;
			if (omst.get("salesID").substring(0, 4).compareTo("C805") != 0)
				break;
			// Due pass with the same "IJLRA" status test and a due month no later than
			// DateInfo.nextMonth(yyyymmdd, 2).
			if ("IJLRA".indexOf(omst.get("policyStatus1")) >= 0
				&& M.cmps(omst.get("dueDate").substring(0, 6), nyyyymm.substring(0, 6)) <= 0
				) {
				System.out.println("DUE_REC = " + omst.get("dueDate") + " " + nyyyymm + " " + omst.get("policyNo"));
				if (hp.equal(omst.get("policyNo"))) {
					count++;
					String[] p = getNetPremium(hp.get("tempPolicyNo"));
					hp.set("totalPremium", p[0]);
					writeToOutputFile(hp, "D", omst.get("dueDate"), "");
				}
			}
		}
		if (count > 0)
			writeFile("D");

		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_submission_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_submission_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);
			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		count = 0;
		createTemp();
		bkm.start(1);
		hp.start(0);
		// Second submission pass: every movement submitted, or in the next loop faxed, in the
		// period with the other date unset and an hp row, without the issue, cancel, ubook or
		// policy-number filters.
		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("submitApp").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (M.itis(bkm.get("faxApp"), '0')) {
				if (hp.equal(bkm.get("tempPolicyNo"))) {
					String[] p = getNetPremium(bkm.get("tempPolicyNo"));
					hp.set("totalPremium", p[0]);
					count += M.ctoi(hp.get("firstPay"));
					writeToOutputFile(hp, "S", bkm.get("submitApp"), "");
				}
			}

		}
		bkm.start(8);
		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("faxApp").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (M.itis(bkm.get("submitApp"), '0')) {
				if (hp.equal(bkm.get("tempPolicyNo"))) {

					String[] p = getNetPremium(bkm.get("tempPolicyNo"));
					hp.set("totalPremium", p[0]);
					count += M.ctoi(hp.get("firstPay"));
					writeToOutputFile(hp, "S", bkm.get("faxApp"), "");
				}
			}
		}
		if (count > 0)
			writeFile("S");
	}
}
