/*
 * Checks that the PDFGLogger singleton copies what is written to System.out and System.err both
 * into a timestamped log file and to the console, here a capture buffer.
 */
package net.drarimex.comedec.pdfg.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

public class PDFGLoggerTest {

	@Test
	public void copieLaConsoleDansLeLog() throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console, true));
		try {
			PDFGLogger logger = PDFGLogger.getInstance();
			assertSame(logger, PDFGLogger.getInstance());
			System.out.println("sortie");
			System.err.println("erreur");
			// Closing first makes the log file complete before it is read; the buffer must then
			// hold both lines as well, the err line included.
			logger.close();

			File log = logger.getLogFile();
			assertTrue(log.getName().matches("pdfg\\.\\d{8}\\.\\d{6}.*\\.log"), log.getName());
			assertEquals(log.getPath(), logger.getLogUrl().getPath());
			String attendu = "sortie" + System.lineSeparator() + "erreur" + System.lineSeparator();
			assertEquals(attendu, Files.readString(log.toPath()));
			assertEquals(attendu, console.toString());
			log.delete();
		} finally {
			// Restores both original streams even when an assertion fails.
			System.setOut(out);
			System.setErr(err);
		}
	}
}
