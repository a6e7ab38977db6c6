/*
 * Deletes every nbapplication row whose tempPolicyNo has no billpayment row under key 3, then
 * prints how many were deleted.
 */
import manit.Masic;
import manit.Mrecord;

public class NBA {

	public static void main(String[] args) {
		Mrecord old = Masic.opens("nbapplication@cbranch");
		Mrecord check = Masic.opens("billpayment@adc");
		check.start(3);
		int count = 0;
		boolean more = old.first();
		while (more) {
			if (check.equal(old.get("tempPolicyNo")) == false) {
				count++;
				old.delete();
			}
			more = old.next();
		}
		System.out.println("COUNT = "+count);
	}

}
