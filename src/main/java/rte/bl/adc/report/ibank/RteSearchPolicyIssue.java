/*
 * Adapts SearchPolicyIssue to the MrteUsr entry points: result takes a two-element String array of
 * start and end policy dates and returns the matching report rows, searched as the inherited user,
 * while paramOK accepts any argument.
 */
package rte.bl.adc.report.ibank;

import java.util.ArrayList;

import rte.MrteUsr;

public class RteSearchPolicyIssue extends MrteUsr {

	public boolean paramOK( Object obj )
	{
		return true;
	}

	public Object result( Object obj ) throws Exception
	{
		String[] date = (String[]) obj ;
		System.out.println( "RteSearchPolicyIssue > "+date[0] +" "+date[1] );
		return run( date[0] , date[1] );
	}

	private ArrayList<String[]> run( String startPolicyDate , String endPolicyDate ) throws Exception
	{
		return new SearchPolicyIssue().searchByPolicyDate( user , startPolicyDate , endPolicyDate );
	}
}
