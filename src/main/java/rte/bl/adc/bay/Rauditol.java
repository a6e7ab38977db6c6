package rte.bl.adc.bay;

/**
 * The audit record of rte.bl.adc.audit.Rauditol with the pay time of the policy
 * (Time_Mode_of_Pmt: the number of the installment, two characters, as in Rbay) after its fields.
 */
public class Rauditol extends rte.bl.adc.audit.Rauditol {

	public void defineLayout() {
		super.defineLayout();
		field("Time_Mode_of_Pmt", 'T', 2);
	}
}
