/*
 * Checks PDFGString helpers for blank tests, trimming and case, integer text, CSV splitting, text
 * replacement and reading a field from a DN.
 */
package net.drarimex.comedec.pdfg.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

public class PDFGStringTest {

	@Test
	public void testeEtNettoieLesChaines() {
		assertTrue(PDFGString.isEmpty("   "));
		assertFalse(PDFGString.isEmpty(" a "));
		// Only the ends are trimmed; the inner space stays.
		assertEquals("a b", PDFGString.getStringWithoutSpace("  a b "));
		assertEquals("ABC", PDFGString.getStringUpperCase(" abc "));
		assertEquals("abc", PDFGString.getStringLowerCase(" ABC "));
		assertEquals("Acte", PDFGString.getStringWithFirstCharUpperCase(" acte"));
		assertTrue(PDFGString.isEntier("-42"));
		assertFalse(PDFGString.isEntier("1.0"));
	}

	@Test
	public void decoupeUneLigneCsv() {
		// The separator is the literal two-character text "||": two separators in a row yield an
		// empty field, and a trailing one yields one final empty field.
		assertEquals(Arrays.asList("a", "", "b", ""), PDFGString.parseCSV("a||||b||", "||"));
		assertTrue(PDFGString.parseCSV("  ", ";").isEmpty());
	}

	@Test
	public void remplaceLeTexte() {
		// The outer spaces vanish instead of becoming dashes, while simpleGlobalReplace keeps
		// them.
		assertEquals("x-y", PDFGString.globalReplace(" x y ", " ", "-"));
		assertEquals(" x-y ", PDFGString.simpleGlobalReplace(" x y ", "x y", "x-y"));
		List<String> find = Arrays.asList("a", "b");
		List<String> replace = Arrays.asList("b", "c");
		// Les remplacements s'enchainent : a devient b, puis b devient c.
		assertEquals("cc", PDFGString.globalReplace("ab", find, replace));
	}

	@Test
	public void litUnChampDuDN() {
		// The key is matched ignoring case and the value comes back without the space after the
		// comma; an absent key gives null.
		assertEquals("b", PDFGString.getChampsFromDN("ou4=a, ou3=b", "OU3"));
		assertEquals(null, PDFGString.getChampsFromDN("ou4=a, ou3=b", "cn"));
	}
}
