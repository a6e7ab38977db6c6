/*
 * Running it only constructs an instance with the default constructor.
 */
package adc;

class ZSplitBeneficiary {
    public static void main(String[] args) {
        new ZSplitBeneficiary();
    }
}
