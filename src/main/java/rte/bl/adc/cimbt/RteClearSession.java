/*
 * Takes a String key and looks it up in currentSession@cimb. It returns "NO" when nothing matches,
 * "NotDelete" when deleting the match fails, and "OK" otherwise.
 */
package rte.bl.adc.cimbt;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteClearSession extends Mrte
{
	public boolean paramOK( Object oParam ) {
		// Only a String is accepted because result casts the parameter to String.
		return ( oParam instanceof String );
	}

	public Object result( Object oParam ) throws Exception {
		System.out.println( "-------------------- go to RteClearSession --------------------" );
		String s_objParam = ( String ) oParam;
		String answer ="";
		Mrecord currentSession = CFile.opens("currentSession@cimb");
		if( !(currentSession).equal( s_objParam ) )
			answer = "NO";
		else {
			if( !currentSession.delete() ){
				System.out.println( "Delete "+currentSession.name()+" ---> Error = "+currentSession.lastError() );
				answer = "NotDelete";
			}
			else answer = "OK";
		}
		System.out.println( "show 'answer' from RteClearSession -------> "+answer );
		return answer;
	}
	
}
