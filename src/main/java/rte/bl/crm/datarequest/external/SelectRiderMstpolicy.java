package rte.bl.crm.datarequest.external;

/** Selects of rider@mstpolicy for the call centre: those of the underwriting side. */
public class SelectRiderMstpolicy extends rte.bl.underwrite.datarequest.external.SelectRiderMstpolicy {
}
