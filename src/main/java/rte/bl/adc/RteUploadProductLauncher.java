/*
 * Upserts product-launch rows in productlauncher@commontable from a Vector of {planCode,
 * issueDate, endDate} arrays. A row found under planCode+issueDate only gets its endDate replaced;
 * otherwise a new row with all three fields is inserted.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import utility.cfile.CFile;

public class RteUploadProductLauncher implements Task {

	public RteUploadProductLauncher() {
	}

	public Result execute(Object o)	{
		try	{
			Vector vData = new Vector();
			vData = (Vector) o;
			return new Result(loadData( vData ), 0 );
        } catch( Exception e ) {
		    e.printStackTrace( System.out );
			// Rows processed before a failure remain written; the message returns with code 1.
			return new Result( e.getMessage(),1);
		}
	}

	private String[] loadData(Vector vData) throws Exception
	{
		String[] result = new String[2];
		Mrecord proFile = CFile.opens( "productlauncher@commontable" );

		for( int i=0; i<vData.size(); i++ ){
			String[] s = ( String[] )vData.elementAt( i );
			if(	proFile.equal( s[0]+s[1] ) ) {
				proFile.set("endDate",s[2]);
				proFile.update();
			} else {
				// The record is reset with set( ' ' ) before the three key and date fields are
				// filled for the insert.
				proFile.set( ' ' );
				proFile.set( "planCode", s[0] );
				proFile.set( "issueDate", s[1] );
				proFile.set( "endDate", s[2] );
				proFile.insert();
			}
		}
		result[0] = "S";
		result[1] = "";
		return result;
	}

}
