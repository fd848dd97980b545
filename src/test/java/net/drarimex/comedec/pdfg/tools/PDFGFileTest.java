/*
 * Exercises PDFGFile on files written into a fresh JUnit temporary directory: building file URLs
 * and reading names from them, copying, Adler32 and SHA-256 checksums, creating temporary
 * directories and writing a stream to disk, plus the extension and protocol lookups of
 * TypeFileEnum and ProtocolEnum. Every file holds the same three ASCII bytes, so each checksum has
 * one fixed expected value.
 */
package net.drarimex.comedec.pdfg.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PDFGFileTest {

	private static final byte[] CONTENU = "abc".getBytes(StandardCharsets.US_ASCII);

	@TempDir
	Path dossier;

	/**
	 * Writes CONTENU under the given name, replacing any earlier file of that name, and returns it
	 * as a File.
	 */
	private File fichier(String nom) throws Exception {
		return Files.write(dossier.resolve(nom), CONTENU).toFile();
	}

	@Test
	public void construitUneUrlDeFichier() throws Exception {
		URL url = PDFGFile.buildFileURL("/data/in/acte.v2.pdf");
		assertEquals("/data/in/acte.v2.pdf", url.getPath());
		assertEquals("acte.v2.pdf", PDFGFile.getFileName(url));
		// Only the text after the last dot counts as the extension, so "acte.v2.pdf" keeps
		// "acte.v2".
		assertEquals("acte.v2", PDFGFile.getFileNameWhithoutExtension(url));
	}

	@Test
	public void copieUnFichier() throws Exception {
		File source = fichier("acte.pdf");
		File sousDossier = dossier.resolve("copie").toFile();
		sousDossier.mkdir();
		assertTrue(PDFGFile.isDirectoryExisting(sousDossier.getPath()));
		assertFalse(PDFGFile.isDirectoryExisting(source.getPath()));

		// Given a directory, copyFile keeps the source name inside it; the string overload below
		// takes the full target file path instead.
		PDFGFile.copyFile(source, sousDossier);
		assertArrayEquals(CONTENU, Files.readAllBytes(sousDossier.toPath().resolve("acte.pdf")));
		PDFGFile.copyFile(source.getPath(), dossier.resolve("autre.pdf").toString());
		assertArrayEquals(CONTENU, Files.readAllBytes(dossier.resolve("autre.pdf")));

		// A missing source is reported as PDFGFileException.
		assertThrows(PDFGFileException.class,
				() -> PDFGFile.copyFile(dossier.resolve("absent.pdf").toString(), sousDossier.getPath()));
	}

	@Test
	public void calculeLAdler32() throws Exception {
		File source = fichier("a.txt");
		// Adler32("abc") = 0x024d0127
		assertEquals(0x024d0127L, PDFGFile.getAdler32(source.getPath()));
		assertEquals(0x024d0127L, PDFGFile.getAdler32(source));
		assertEquals(0x024d0127L, PDFGFile.getAdler32(new ByteArrayInputStream(CONTENU)));
		// A directory gives null rather than an exception, whereas getSha256 on a missing file
		// throws FileNotFoundException.
		assertNull(PDFGFile.getAdler32(dossier.toFile()));
	}

	@Test
	public void calculeLeSha256() throws Exception {
		// Expected digest of CONTENU as lowercase hex, two digits per byte.
		String attendu = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";
		File source = fichier("a.txt");
		assertEquals(attendu, PDFGFile.getSha256(source.getPath()));
		assertEquals(attendu, PDFGFile.getSha256(source));
		assertEquals(attendu, PDFGFile.getSha256(new ByteArrayInputStream(CONTENU)));
		assertThrows(FileNotFoundException.class, () -> PDFGFile.getSha256(new File(dossier.toFile(), "absent")));
	}

	@Test
	public void creeUnRepertoireTemporaire() throws Exception {
		// The suffix may be null; with ".dir" the name ends with it, and two calls with the same
		// prefix yield distinct directories.
		String premier = PDFGFile.creationRepertoireTemporaire(dossier.toString(), "pdfg", null);
		String second = PDFGFile.creationRepertoireTemporaire(dossier.toString(), "pdfg", ".dir");
		assertTrue(new File(premier).isDirectory());
		assertTrue(new File(second).isDirectory());
		assertTrue(second.endsWith(".dir"));
		assertFalse(premier.equals(second));
		// A parent directory that does not exist gives null instead of an exception.
		assertNull(PDFGFile.creationRepertoireTemporaire(dossier.resolve("absent").toString(), "pdfg", null));
	}

	@Test
	public void ecritUnFluxDansUnFichier() throws Exception {
		File destination = dossier.resolve("sortie.bin").toFile();
		// Every byte of the stream ends up in the destination, which did not exist beforehand.
		PDFGFile.writeFile(new DataInputStream(new ByteArrayInputStream(CONTENU)), destination);
		assertArrayEquals(CONTENU, Files.readAllBytes(destination.toPath()));
	}

	@Test
	public void trouveLeTypeEtLeProtocole() {
		assertEquals(TypeFileEnum.JPEG, TypeFileEnum.findTypeFileEnumByExtension("jpeg"));
		assertEquals("text/plain", TypeFileEnum.findTypeFileEnumByExtension("log").getTypeMime());
		// Lookup is by exact text: lowercase "jpeg" finds JPEG while uppercase "JPG" finds
		// nothing, and an unknown protocol code gives null.
		assertNull(TypeFileEnum.findTypeFileEnumByExtension("JPG"));
		assertEquals(ProtocolEnum.HTTPS, ProtocolEnum.findProtocolByCode("https"));
		assertNull(ProtocolEnum.findProtocolByCode("mailto"));
	}
}
