package rte.bl.adc.report;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rte.Mrte;

public class RtePendingApp extends Mrte
{
	static public void main(String[] args)
	{
		try 
		{	
			new RtePendingApp().result(args[0]);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Only a String is accepted because result casts its argument to String: the bank code and the
	 * TL branch of the report, separated by a blank ("025 805").
	 */
	public boolean paramOK(Object obj)
	{
		return obj instanceof String;
	}

	public Object result(Object obj) throws Exception
	{
		String stUWLevel = (String)obj;
		// RptPending's arguments: the file, then the bank code and TL branch that the parameter gives
		String[] arg = stUWLevel.trim().split(" +");
		Process p = Runtime.getRuntime().exec(new String[] {
			"java6",
			"-classpath",
			".:/c:/c/utility/export/poi-3.7/poi-3.7-20101029.jar",
			"rte.bl.adc.report.RptPending",
			"AllPendingApp.xls",
			arg[0],
			arg[1]
		});
		// Reads the child's stdout and stderr to the end, then waits for the child JVM to exit.
		p.getOutputStream().close();
		final InputStream es = p.getErrorStream();
		final byte[][] err = new byte[1][];
		Thread errReader = new Thread() {
			public void run() {
				try { err[0] = readAll(es); } catch (IOException e) { err[0] = new byte[0]; }
			}
		};
		errReader.start();
		byte[] outBytes = readAll(p.getInputStream());
		errReader.join();
		p.waitFor();
		
		int val = p.exitValue();
		System.out.println("Exit Value="+val);
		
		// A nonzero exit returns "error" followed by whatever the child wrote to stderr.
		if(p.exitValue()!=0)
		{
			byte[] b = err[0];
			String errMsg = new String(b);
			System.out.println("errMsg = "+errMsg);
			return "error"+errMsg;
		}
		else
		{
			byte[] b = outBytes;
			String res = new String(b);
			// the report's result is framed between the XYZ and ZYX markers
			int p1 = res.indexOf("XYZ"), p2 = res.indexOf("ZYX");
			if (p1 < 0 || p2 < p1 + 3)
				return "error report markers not found";
			return res.substring(p1+3, p2);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; )
				out.write(buf, 0, n);
			return out.toByteArray();
		}
		finally
		{
			in.close();
		}
	}
}
