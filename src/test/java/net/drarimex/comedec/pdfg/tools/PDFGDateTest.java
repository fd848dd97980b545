/*
 * Checks PDFGDate parsing and formatting with PatternFormatDateEnum patterns, calendar-day shifts
 * in a given time zone, interval checks, validation of date text and conversion to Timestamp.
 * Dates that cross zones use an explicit UTC or Paris zone, so the expected strings do not depend
 * on the machine's default zone.
 */
package net.drarimex.comedec.pdfg.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

import net.drarimex.comedec.pdfg.tools.PDFGDate.PatternFormatDateEnum;

public class PDFGDateTest {

	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
	private static final TimeZone PARIS = TimeZone.getTimeZone("Europe/Paris");

	@Test
	public void formateEtParseLesDates() throws Exception {
		Date date = PDFGDate.parseDate(PatternFormatDateEnum.DATE_TIME_XSD_PATTERN, "2024-03-01T10:15:30", UTC);
		// On 1 March Paris is one hour ahead of UTC, so 10:15:30 parsed in UTC prints as 11:15:30
		// in Paris.
		assertEquals("01/03/2024 11:15:30",
				PDFGDate.formatDate(date, PatternFormatDateEnum.DATE_HEURE_MINUTE_SECONDE_IHM_PATTERN, PARIS));
		// Parse and format both omit the zone here, so the round trip must give back the same text
		// whatever the default zone is.
		Date locale = PDFGDate.parseDate(PatternFormatDateEnum.DATE_PATTERN_XML, "20240301.101530");
		assertEquals("20240301.101530", PDFGDate.formatDate(locale, PatternFormatDateEnum.DATE_PATTERN_XML));
		assertEquals(null, PDFGDate.formatDate(null, PatternFormatDateEnum.DATE_PATTERN));
		Date timestamp = PDFGDate.parseDate(PatternFormatDateEnum.TIMESTAMP_PATTERN, "2023-11-14 22:13:20.123", UTC);
		assertEquals(1700000000123L, timestamp.getTime());
		assertEquals("2023-11-14 22:13:20.123", PDFGDate.formatDate(timestamp, PatternFormatDateEnum.TIMESTAMP_PATTERN, UTC));
	}

	@Test
	public void decaleDeJours() throws Exception {
		// Le passage a l'heure d'ete (31/03/2024) ne decale pas l'heure.
		Date date = PDFGDate.parseDate(PatternFormatDateEnum.DATE_HEURE_MINUTE_IHM_PATTERN, "30/03/2024 12:00", PARIS);
		// A fixed 48 hours would land on 01/04 13:00, because 31/03 has only 23 hours in Paris;
		// the expected 12:00 shows that addDays moves calendar days in the zone given.
		Date plus = PDFGDate.addDays(date, 2, PARIS);
		assertEquals("01/04/2024 12:00",
				PDFGDate.formatDate(plus, PatternFormatDateEnum.DATE_HEURE_MINUTE_IHM_PATTERN, PARIS));
		// removeDays with the same count and zone must return the exact starting instant.
		assertEquals(date, PDFGDate.removeDays(plus, 2, PARIS));
	}

	@Test
	public void verifieQuUneDateEstEntreDeuxDates() {
		Date maintenant = new Date();
		Date hier = PDFGDate.removeDays(maintenant, 1, UTC);
		Date demain = PDFGDate.addDays(maintenant, 1, UTC);
		assertTrue(PDFGDate.isDateBetweenBeginningDateAndEndDate(hier, demain));
		assertFalse(PDFGDate.isDateBetweenBeginningDateAndEndDate(demain, hier));
		// The date equals the start bound and still counts as inside, so that bound is inclusive;
		// a null date gives false rather than an exception.
		assertTrue(PDFGDate.isDateBetweenBeginningDateAndEndDate(hier, hier, demain));
		assertFalse(PDFGDate.isDateBetweenBeginningDateAndEndDate(null, hier, demain));
	}

	@Test
	public void controleUneDateTexte() {
		// Seconds are optional, and 2024 is a leap year, so 29 February passes.
		assertTrue(PDFGDate.controlDateTimeWithSlash("29/02/2024 23:59"));
		assertTrue(PDFGDate.controlDateTimeWithSlash("29/02/2024 23:59:59"));
		// The rejected inputs are an impossible day, second 60, dashes instead of slashes, a
		// one-digit minute and a non-digit character.
		assertFalse(PDFGDate.controlDateTimeWithSlash("31/02/2024 10:00"));
		assertFalse(PDFGDate.controlDateTimeWithSlash("29/02/2024 23:59:60"));
		assertFalse(PDFGDate.controlDateTimeWithSlash("29-02-2024 23:59"));
		assertFalse(PDFGDate.controlDateTimeWithSlash("29/02/2024 23:5"));
		assertFalse(PDFGDate.controlDateTimeWithSlash("2a/02/2024 23:59"));
		// Fields go in as separate strings with null seconds; 2023 is not a leap year, so only the
		// 28th is valid.
		assertTrue(PDFGDate.controlDateTime("28", "02", "2023", "00", "00", null));
		assertFalse(PDFGDate.controlDateTime("29", "02", "2023", "00", "00", null));
	}

	@Test
	public void convertitEnTimestamp() {
		Date date = new Date(1700000000123L);
		Timestamp timestamp = PDFGDate.convertDateToTimestamp(date);
		assertEquals(1700000000123L, timestamp.getTime());
		assertEquals(null, PDFGDate.convertDateToTimestamp(null));
	}
}
