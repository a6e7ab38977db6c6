/*
 * Runs SMS operations through BAYSMS behind the Mrte result interface, chosen by the first
 * character of the first parameter: 'M' fetches messages, 'P' fetches a phone list and 'S' sends.
 * main builds the parameter array from command-line arguments, calls result and prints what comes
 * back.
 */
package rte.bl.adc.bay;

import java.util.Vector;

import rte.CheckParam;
import rte.Mrte;

public class RteBAYSMS extends Mrte {

	public static void main(String[] args) {
		try {
			Object[] param = new Object[] { null, null, null };

			// The operation is upper-cased here, so "m" works from the command line, while result
			// itself compares only against upper-case letters.
			String a = args[0].toUpperCase();
			param[0] = a;

			if (a.charAt(0) == 'M') {
				param[1] = args[1];
				param[2] = args[2];
			} else if (a.charAt(0) == 'M') {
				param[1] = args[1];
				param[2] = args[2];
			} else if (a.charAt(0) == 'P') {
				param[1] = args[1];
			} else if (a.charAt(0) == 'S') {
				// For 'S', the first argument after the operation becomes a one-element String[],
				// and each later argument becomes a {"A", text, "TEST"} entry in the Vector.
				param[1] = new String[] { args[1] };
				Vector msg = new Vector();
				for (int i = 2; i < args.length; i++)
					msg.add(new String[] { "A", args[i], "TEST" });
				param[2] = msg;
			} else
				throw new Exception("Invalid Operation Type");

			RteBAYSMS m = new RteBAYSMS();
			Object r = m.result(param);
			// sending returns no result object
			System.out.println("Result Type : " + (r == null ? "null" : r.getClass().getName()));

			if (a.charAt(0) == 'M') {
				String[] s = (String[]) r;
				System.out.println("Message-------------------");
				for (int i = 0; i < s.length; i++) {
					System.out.println("" + i + " " + s[i]);
				}
			} else if (a.charAt(0) == 'P') {
				Vector v = (Vector) r;
				System.out.println("PhoneNo-------------------");
				for (int i = 0; i < v.size(); i++) {
					String[] s = (String[]) v.get(i);
					System.out.println(s[0] + " " + s[1] + " " + s[2]);
				}
			} else if (a.charAt(0) == 'S')
				System.out.println("Message Sent");
		} catch (Exception e) {
			// Failures are only printed, so the process exit status does not reflect them.
			e.printStackTrace();
		}
	}

	public boolean paramOK(Object p) {
		return CheckParam.checkObjectArray(p, 0);
	}

	public Object result(Object p) throws Exception {
		Object[] params = (Object[]) p;
		Object result = null;
		// Only the first character counts, so "MSG" is treated as 'M', and any other letter
		// throws.
		switch (params[0].toString().charAt(0)) {
		case 'M':
			result = BAYSMS.getMessage(params[1].toString(), params[2].toString());
			break;
		case 'P':
			result = BAYSMS.getPhoneList(params[1].toString());
			break;
		case 'S':
			BAYSMS.sendMessage((String[]) params[1], (Vector) params[2]);
			break;
		default:
			throw new Exception("Invalid Operation Type");
		}
		return result;
	}
}
