/*
 * Command-line entry that builds confirmation letters for two partners and emails the saved
 * output. With no arguments both letters are built with T and sent with F. With one argument both
 * are built with that flag and sent only when it is T or F. With two arguments the second picks
 * one partner constant from BankAssure; any other value prints a notice.
 */
package rte.bl.adc;

import utility.underwrite.BankAssure;

public class Confirmation {
	public static void main(String[] args) throws Exception {
		if(args.length !=0){
			if(args.length == 1){
					ConfirmationLetterNissan con = new ConfirmationLetterNissan(args[0]);
					// The letter is built before the flag is checked, so a flag other than T or F
					// still produces a letter but sends nothing.
					if (args[0].compareTo("F") == 0) {
						System.out.println("==>  TEST  Nissan <==");
						new SendEmailConfirmationLetterNissan("F",con.getSavePath());
					}
					if (args[0].compareTo("T") == 0) {
						new SendEmailConfirmationLetterNissan("T",con.getSavePath());
					}
					ConfirmationLetter contoya = new ConfirmationLetter(args[0]);
					if (args[0].compareTo("F") == 0) {
						System.out.println("==>  TEST  Toyota <==");
						new SendEmailConfirmationLetterToyota("F",contoya.getSavePath());
					}
					if (args[0].compareTo("T") == 0) {
						new SendEmailConfirmationLetterToyota("T",contoya.getSavePath());
					}
			}
			else if(args.length == 2){
				if(args[1].compareTo(BankAssure.TOYOTA) == 0){
					ConfirmationLetter contoya = new ConfirmationLetter(args[0]);
					if (args[0].compareTo("F") == 0) {
						System.out.println("==>  TEST  Toyota <==");
						new SendEmailConfirmationLetterToyota("F",contoya.getSavePath());
					}
					if (args[0].compareTo("T") == 0) {
						new SendEmailConfirmationLetterToyota("T",contoya.getSavePath());
					}
				} 
				else if(args[1].compareTo(BankAssure.NISSAN) == 0){
					ConfirmationLetterNissan con = new ConfirmationLetterNissan(args[0]);
					if (args[0].compareTo("F") == 0) {
						System.out.println("==>  TEST  Nissan <==");
						new SendEmailConfirmationLetterNissan("F",con.getSavePath());
					}
					if (args[0].compareTo("T") == 0) {
						new SendEmailConfirmationLetterNissan("T",con.getSavePath());
					}
				}else{
					System.out.println("Not Partner Support");
				}
			}		
		}
		else{
			// The default run builds the letters with T but sends them with F.
			ConfirmationLetterNissan con = new ConfirmationLetterNissan("T");
			new SendEmailConfirmationLetterNissan("F",con.getSavePath());
			
			ConfirmationLetter contoya = new ConfirmationLetter("T");
			new SendEmailConfirmationLetterToyota("F",contoya.getSavePath());
		}
	}
}
