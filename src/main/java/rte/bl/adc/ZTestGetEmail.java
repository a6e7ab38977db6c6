/*
 * Test program that signs in to a fixed mailbox with the password given as the first argument,
 * fetches every message and prints the count, plus each message's sender and subject.
 */
package rte.bl.adc;

import utility.mail.GMessage;
import utility.mail.PostBox;

public class ZTestGetEmail {

	public static void main(String[] args) {
		try {
			new ZTestGetEmail().getMail(args[0]);
		}catch(Exception e) {
			System.out.println("error!! "+e.getMessage());
		}
	}
	
	void getMail(String pass) throws Exception {
		PostBox pb = new PostBox("user@mail.example",pass);
		GMessage[] mgs = pb.receiveAllMessage();
		System.out.println("mail size : "+mgs.length);
		for(int i=0;i<mgs.length;i++) {
			System.out.println("sender    : "+mgs[i].getFrom());
			System.out.println("subject   : "+mgs[i].getSubject());
		}
	}
}
