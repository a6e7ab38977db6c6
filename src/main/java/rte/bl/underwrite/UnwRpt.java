package rte.bl.underwrite;

import rte.InterfaceRpt;

/** A report job of the underwriting: as rte.InterfaceRpt. */
public interface UnwRpt extends InterfaceRpt {
}
