/*
 * Reads six string parameters (bank code, sendTo, operation id, letter number, year and type) and
 * returns null.
 */
package rte.bl.adc.doccontrol;

import rte.Mrte;

public class FindLetterDetail extends Mrte {

	public boolean paramOK(Object object) {
		return true;
	}

	@Override
	public Object result(Object object) throws Exception {

		String[] param = (String[])object;
		String bankCode = param[0];
		String sendTo = param[1];
		String operateId = param[2];
		String letterNo = param[3];
		String yyyy = param[4];
		String type = param[5];
		
		return null;
	}

}
