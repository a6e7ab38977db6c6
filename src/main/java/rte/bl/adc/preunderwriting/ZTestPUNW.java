/*
 * Command-line entry that runs RtePUNWHistory.result with the program arguments and casts the
 * answer to PUNWCase, printing any error instead.
 */
package rte.bl.adc.preunderwriting;

import manit.M;

import utility.adc.structure.PUNWCase;

public class ZTestPUNW 
{
		ZTestPUNW(String[] args)
		{
			try 
			{
				PUNWCase punwc = (PUNWCase)new RtePUNWHistory().result(args);

			}
			catch (Exception e)
			{
				e.printStackTrace();
				System.out.print(M.stou("Error "+e.getMessage()));
			}
		}

	public static void main(String[] args) 
	{
		new ZTestPUNW(args);
	}
}
