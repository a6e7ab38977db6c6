package rte;

import utility.rteutility.PublicRte;

/**
 * Passes a call on to a task of another server. Parameter {server, task class name, parameter}:
 * answers that task's Result as it is (value and status).
 */
public class ForwardRequest extends Mrte {

	public boolean paramOK(Object param) {
		if (!(param instanceof Object[]))
			return false;
		Object[] p = (Object[]) param;
		return p.length == 3 && p[0] instanceof String && p[1] instanceof String;
	}

	public Object result(Object param) throws Exception {
		Object[] p = (Object[]) param;
		return PublicRte.getResult((String) p[0], (String) p[1], p[2]);
	}
}
