package rte.bl.adc.refund;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import utility.cfile.CFile;

class RefundLetterTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		System.setProperty("masic.home", home.toString());
	}

	static void book(Mrecord doc, String yyyy, String bookNo, String sendTo) {
		doc.set(' ');
		doc.set("yyyy", yyyy);
		doc.set("bookNo", bookNo);
		doc.set("sendTo", sendTo);
		assertTrue(doc.insert(), doc.lastError() + "");
	}

	/** The year's letters count on from its highest "F" book; other years and book kinds don't count. */
	@Test
	void nextLetterNoOfTheYear() throws Exception {
		Mrecord doc = CFile.openbuild("documentControl@adc");
		assertEquals("00001", RefundLetter.nextLetterNo("25670105"));
		book(doc, "2567", "F00007", "I");
		book(doc, "2567", "F00007", "B");
		book(doc, "2567", "K00099", "I");
		book(doc, "2568", "F00042", "I");
		book(doc, "2566", "F00500", "I");
		doc.close();
		assertEquals("00008", RefundLetter.nextLetterNo("25670930"));
		assertEquals("00043", RefundLetter.nextLetterNo("25680101"));
		assertEquals("00001", RefundLetter.nextLetterNo("25690101"));
	}
}
