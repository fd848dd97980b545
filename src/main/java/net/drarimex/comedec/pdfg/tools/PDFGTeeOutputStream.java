package net.drarimex.comedec.pdfg.tools;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Flux qui écrit chaque octet à la fois dans le fichier de log et sur la
 * console.
 */
public class PDFGTeeOutputStream extends OutputStream {

	private OutputStream logFile;
	private OutputStream console;

	/**
	 * @param logFile
	 *            le flux du fichier de log
	 * @param console
	 *            le flux de la console, qui reste celui du programme
	 */
	public PDFGTeeOutputStream(OutputStream logFile, OutputStream console) {
		this.logFile = logFile;
		this.console = console;
	}

	@Override
	public void write(int b) throws IOException {
		// La console d'abord : elle reçoit encore la sortie une fois le log fermé.
		console.write(b);
		logFile.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		console.write(b, off, len);
		logFile.write(b, off, len);
		flush();
	}

	@Override
	public void flush() throws IOException {
		console.flush();
		logFile.flush();
	}

	/**
	 * Ferme le fichier de log ; la console est seulement vidée.
	 */
	@Override
	public void close() throws IOException {
		console.flush();
		logFile.close();
	}
}
