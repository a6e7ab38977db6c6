/*
 * Finds, saves or deletes the mapping from an SME code to a mapped SME code in adc, chosen by the
 * second string of the parameter array. "find" also requires a cunderwrite distributor whose strID
 * is "B" + bankCode + smeCode + "V", and it returns a colon-separated line. Results use code 0 for
 * success, -1 for failures and exceptions, and 1 for a parameter of the wrong type or an unknown
 * mode. The user is stored on each execute call and read by every helper.
 */
package rte.bl.adc;

import layout.bean.adc.MapsmeBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;

public class RteMapSMECode implements TaskUsr {
	/**
	 * Set at the start of each execute call; the helpers pass it to every DAO call.
	 */
	private UserInfo user;
	private AdcCenter AdcCenter = new AdcCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();

	public Result execute(UserInfo user, Object param)
	{
		this.user = user;
		try
		{
			// Only the type is checked, not the length, so a short array fails inside a helper and
			// comes back with code -1.
			if (!(param instanceof String[]))
				return new Result("Invalid Parameter  : String [] {bankCode, processType, keyword}", 1);
			String[] parameter = (String[])param;
			// The array holds [0] bankCode, [1] mode, [2] smeCode and, for save and delete, [3]
			// the mapped code.
			if (parameter[1].compareTo("find") == 0)
			{
				String data = findProcess(parameter[0], parameter[2]);
				return new Result(data, 0);
			}
			if (parameter[1].compareTo("save") == 0)
			{
				boolean save = saveProcess(parameter[2], parameter[3]);
				if (save) return new Result(Boolean.TRUE, 0);
				return new Result(Boolean.FALSE, -1);
			}
			if (parameter[1].compareTo("delete") == 0)
			{
				boolean del = deleteProcess(parameter[2], parameter[3]);
				if (del) return new Result(Boolean.TRUE, 0);
				return new Result(Boolean.FALSE, -1);
			}
			return new Result("Invalid Parameter Program cannot alternative mode", 1);
		}
		catch (Exception e)
		{
			e.printStackTrace(System.out);
			System.out.println(e.getMessage());
			return new Result(e.getMessage(), -1);
		}
	}

	String findProcess(String bankCode, String smeCode) throws Exception
	{
		// Example: bank "022" and SME "123" give strID "B022123V"; when no distributor is found,
		// find ends in an exception rather than a result line.
		DistributorBean disBean = CunderwriteCenter.getDistributorByStrID(user, "B" + bankCode + smeCode + "V");
		if (disBean == null) throw new Exception("not found strID:B" + bankCode + smeCode + "V in distributor@cunderwrite");
		
		MapsmeBean mapBean = AdcCenter.getMapsmeBySmeCode(user, smeCode);
		// Without a mapping, the third field is blank: "123:NAME: :"; with one, the line reads
		// "123:NAME:M01:".
		if (mapBean == null) return smeCode + ":" + disBean.getFirstName() + ": :";
		return smeCode + ":" + disBean.getFirstName() + ":" + mapBean.getMapsmeCode() + ":";
	}

	boolean saveProcess(String smeCode, String mapSMECode) throws Exception
	{
		// Two separate lookups supply the unchanged old bean for updateMapsme and a second bean to
		// modify; when none exists, a new mapping is inserted instead.
		MapsmeBean mapOldBean = AdcCenter.getMapsmeBySmeCode(user, smeCode);
		MapsmeBean mapBean = AdcCenter.getMapsmeBySmeCode(user, smeCode);
		if (mapBean == null)
		{
			try
			{
				mapBean = MapsmeBean.newInstance(); mapBean.setSmeCode(smeCode); mapBean.setMapsmeCode(mapSMECode);
				AdcCenter.insertMapsme(user, mapBean);return true;
			}
			catch (Exception e)
			{
				// The message ends with "Error:" and no cause, so the original exception text is
				// not passed on.
				throw new Exception("cannot insert file mapsme@adc smeCode:" + smeCode + " mapsmeCode:" + mapSMECode + " Error:");
			}
		}
		try
		{
			mapBean.setMapsmeCode(mapSMECode);
			AdcCenter.updateMapsme(user, mapOldBean, mapBean);return true;
		}
		catch (Exception e)
		{
			throw new Exception("cannot update file mapsme@adc smeCode:" + smeCode + " mapsmeCode:" + mapSMECode + " Error:");
		}
	}

	boolean deleteProcess(String smeCode, String mapSMECode) throws Exception
	{
		try
		{
			MapsmeBean mapBean = AdcCenter.getMapsmeBySmeCode(user, smeCode);
			if (mapBean == null) throw new Exception("cannot delete smeCode:" + smeCode + " mapsmeCode:" + mapSMECode + " not found this case");
			// Deletes only when the stored mapped code equals the requested one; these checks fall
			// into the catch below, so every failure reaches the caller as the same generic delete
			// message.
			if (mapBean.getMapsmeCode().compareTo(mapSMECode) != 0) throw new Exception("cannot delete smeCode:" + smeCode + " mapsmeCode:" + mapSMECode + " found mapsmeCode:" + mapBean.getMapsmeCode());
			
			AdcCenter.deleteMapsme(user, mapSMECode);
			return true;
		}
		catch (Exception e)
		{
			throw new Exception("cannot delete file mapsme@adc smeCode:" + smeCode + " mapsmeCode:" + mapSMECode + " Error:");
		}
	}
}
