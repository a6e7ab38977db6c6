/*
 * Deletes, on key 2, every billpayment record whose key is greater than 02525540812, re-seeking
 * after each delete, and prints the count.
 */
import manit.Masic;
import manit.Mrecord;

public class ClearBill {
	public static void main(String []arg) {
		Mrecord bill = Masic.opens("billpayment@adc");
		bill.start(2);
		int count = 0;
		
		while(bill.great("02525540812")) {
			bill.delete();
			count++;
		}
		
		System.out.println("COUNT : "+count);
	}
}
