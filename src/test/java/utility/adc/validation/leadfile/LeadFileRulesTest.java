package utility.adc.validation.leadfile;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import utility.adc.validation.leadfile.exception.InValidDataException;
import utility.adc.validation.leadfile.exception.InValidDataLengthException;
import utility.adc.validation.leadfile.exception.MarriageStatusNotMatchException;

class LeadFileRulesTest {

	@Test
	void citizenIdNeedsThirteenDigitsAndItsCheckDigit() {
		assertDoesNotThrow(() -> new ValidateCitizenID(" 1101700207030 ").validate());
		assertThrows(InValidDataException.class, () -> new ValidateCitizenID("1101700207031").validate());
		assertThrows(InValidDataLengthException.class, () -> new ValidateCitizenID("110170020703").validate());
		assertThrows(InValidDataException.class, () -> new ValidateCitizenID("11017002070AB").validate());
		assertThrows(InValidDataException.class, () -> new ValidateCitizenID("").validate());
	}

	@Test
	void phonesMayBeBlankButOtherwiseAreThaiNumbers() {
		assertDoesNotThrow(() -> new ValidateMobilePhone("081-234-5678").validate());
		assertDoesNotThrow(() -> new ValidateHomePhone("").validate());
		assertDoesNotThrow(() -> new ValidateOfficePhone("02 123 4567").validate());
		assertThrows(InValidDataLengthException.class, () -> new ValidateMobilePhone("02-123-4567").validate());
		assertThrows(InValidDataException.class, () -> new ValidateHomePhone("02123456x").validate());
		assertThrows(InValidDataException.class, () -> new ValidateOfficePhone("212345678").validate());
	}

	@Test
	void birthDateIsADayMonthYearNotAfterRef1() {
		assertDoesNotThrow(() -> new ValidateBirthDate("5/1/1980", "01/06/2018").validate());
		assertDoesNotThrow(() -> new ValidateBirthDate("05/01/1980", "").validate());
		assertThrows(InValidDataException.class, () -> new ValidateBirthDate("31/02/1980", "").validate());
		assertThrows(InValidDataException.class, () -> new ValidateBirthDate("1980-01-05", "").validate());
		assertThrows(InValidDataException.class, () -> new ValidateBirthDate("02/06/2018", "01/06/2018").validate());
	}

	@Test
	void anUnknownMarriageStatusIsOnlyFlagged() {
		assertDoesNotThrow(() -> new ValidateMarriageStatus("2").validate());
		assertDoesNotThrow(() -> new ValidateMarriageStatus(" ").validate());
		assertThrows(MarriageStatusNotMatchException.class, () -> new ValidateMarriageStatus("Married").validate());
	}
}
