/*
 * Builds a Vector of ten-field String[] rows, one per bankmovement record for the given bank code
 * and deliver date whose tempPolicyNo has an nbapplication record. For each hit, result reads the
 * distributor, bankbranch, nbinsured, appln, delivery and address files to fill in the insured's
 * name, branch and district and province. Most files are opened once per call through CFile, but
 * the yymm-specific appln and adr files are opened inside the loop.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.cfile.TempFile;

public class RteSearchDelivery extends Mrte
{
	TempFile tmp;

public RteSearchDelivery()
	{
	}

	/**
	 * Delegates to CheckParam.checkObjectArray with a count of 3: bank code, deliver date and
	 * address type.
	 */
	public boolean paramOK( Object param )
	{
		return CheckParam.checkObjectArray( param, 3 );
	}

	public Object result( Object param ) throws Exception
	{
		System.out.println("========== RteSearchBillPayment ==========");
	
		String[] para = (String[]) param;

		String	bankCode = para[0];
		String	date = para[1] ;
		String	type = para[2] ;
		
		Mrecord bankbranch = CFile.opens( "bankbranch@adc" );
		Mrecord bankmovement = CFile.opens( "bankmovement@adc" );
		Mrecord nbapplication = CFile.opens( "nbapplication@cbranch" );
		Mrecord nbinsured = CFile.opens( "nbinsured@cbranch" );
		Mrecord distributor = CFile.opens( "distributor@cunderwrite" );
		Mrecord delivery = CFile.opens( "delivery@adc" );
		String	key;
		String	bname;
		String		district ;
		String		province;
		String		mailNo ;
		String	branchCode;
		boolean check;

		bankmovement.start( 5 );			// deliverDate
		
		Vector vector = new Vector();
		
		System.out.println("bankCode="+bankCode+"   date="+date);

		// for process begin
		key = bankCode.trim() + date.trim();
		
		// equal(key) positions at the first record for the trimmed bank code followed by the
		// trimmed date, and the loop ends at the first record whose bankCode or deliverDate
		// differs from the parameters. check is reused by lookups in the body, but the update
		// clause reassigns it from next(), so those lookups never affect iteration.
		for ( check = bankmovement.equal( key ); ( check && ( M.cmps( bankmovement.get( "bankCode" ), bankCode ) == 0 ) && ( M.cmps( bankmovement.get( "deliverDate" ), date ) == 0 ) ); check = bankmovement.next() )
		{
			System.out.println("----------  1");
			check = nbapplication.equal( bankmovement.get( "tempPolicyNo" ) );
			if ( check )
			{
	/*bname*/	bname = "";
				// branchCode defaults to "000" and, when a distributor exists, becomes characters
				// 6 to 8 of parentStrID, e.g. "ABCDEFGHIJ" gives "GHI".
				branchCode = "000";
				// distributor bname , branchCode
				check = distributor.equal( nbapplication.get( "salesID" ) );
				if ( check ) branchCode = distributor.get( "parentStrID" ).substring( 6, 9 );
				// bankbranch bname
				check = bankbranch.equal( bankCode + branchCode );
				if ( check )
				{
					bname = bankbranch.get( "bankBranchName" );
				}
	/*name*/	String name[] = {"","",""};	// length = 3
				// nbinsured	// id=bankmovement.get("tempPolicyNo")
				System.out.println("----------  3");
				check = nbinsured.equal( bankmovement.get( "tempPolicyNo" ) );
				if ( check )
				{
					name[ 0 ] = nbinsured.get( "preName" );
					name[ 1 ] = nbinsured.get( "firstName" );
					name[ 2 ] = nbinsured.get( "lastName" );
				}
	/*amount*/	String sum = "000000000";
				// nbapplication sum=nbapply.lifeSum
				// applnYYMM lifeSum
			   Mrecord appln = CFile.opens( "appln" + nbapplication.get( "yymm" ) + "@cunderwrite" );
				check = appln.equal( nbapplication.get( "applicationNo" ) );
				if ( check ) sum = appln.get( "lifeSum" );
				
	/*district*/district = "";

				System.out.println("----------  4");
	/*province*/province = "";
	
				// delivery Mortgage
				
	/*mailNo */	mailNo = "";
	
				// The key is yymm followed by applicationNo. With no record, or when the first
				// character of type differs from that of viaAdr, the row is still added with empty
				// district and province.
				check = delivery.equal( nbapplication.get( "yymm" ) + nbapplication.get( "applicationNo" ) );
				if ( check )
				{
					// A delivery record overrides branchCode; that value feeds the bankbranch
					// lookup below and the row's last column.
					branchCode = delivery.get( "branch" );
	
					//////////// address type check ////////////
					if( type.charAt( 0 ) == delivery.get( "viaAdr" ).charAt( 0 ) )
					{
						//////////// ส่งทางธนาคาร ////////////
						if( delivery.get( "viaAdr" ).charAt( 0 ) == 'B' )
						{
							check = bankbranch.equal( bankCode + branchCode );
							if ( check )
							{
								district = bankbranch.get( "amphur" );
								province = bankbranch.get( "province" );
							}
						}
						//////////// ส่งทางที่อยู่ ////////////
						else
						{
							// The insured's address comes from the yymm-specific adr file, keyed
							// by applicationNo followed by "I1".
							Mrecord adr = CFile.opens( "adr" + nbapplication.get( "yymm" ) + "@cunderwrite" );
							check = adr.equal( nbapplication.get( "applicationNo" ) + "I1" );
							if( check )
							{
								district = adr.get( "amphur" );
								province = adr.get( "province" );
							}
						}
					}
				}

				// Columns: policyNo, submitApp, planCode, prename, first name, last name,
				// district, province, mailNo (always empty), branchCode.
				vector.addElement(new String[]
					{	nbapplication.get( "policyNo" ),
						bankmovement.get( "submitApp" ),
						nbapplication.get( "planCode" ),
						name[ 0 ],
						name[ 1 ],
						name[ 2 ],
						district,
						province,
						mailNo,
						branchCode
					});
				
				System.out.println("----------  5");
			}
		}

		return vector;
	}

	/**
		for unit test
	*/
	public static void main( String[] ss )
	{
		try
		{
			new RteSearchDelivery().result( new String[] { ss[0], ss[1], ss[2] } );
		}
		catch( Exception e ){ System.out.println( "Exception = " + e.getMessage() ); }
	}

}
