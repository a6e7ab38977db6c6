/*
 * Package-private class whose constructor only prints a fixed marker.
 */
package rte.bl.adc.report;

class SelectPolicy {

	SelectPolicy() {
		System.out.println("XXXX");
	}
}
