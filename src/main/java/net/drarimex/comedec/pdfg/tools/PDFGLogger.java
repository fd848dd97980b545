package net.drarimex.comedec.pdfg.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.util.Date;

/**
 * Classe mettant en place le loggueur du l'ensembles des sorties consoles du
 * programme.
 */
public class PDFGLogger {

	/**
	 * A single shared instance, created lazily by getInstance().
	 */
	private static PDFGLogger mylogger = null;
	private String logFilename;
	private File logFile;
	private URL logUrl;

	private PDFGTeeOutputStream tos;

	public void generateLogFileName() {
		StringBuffer tmp = new StringBuffer();
		tmp.append("pdfg.");
		tmp.append(PDFGDate.formatDate(new Date(), PDFGDate.PatternFormatDateEnum.DATE_PATTERN_XML));
		logFilename = tmp.toString();
	}

	public URL getLogUrl() {
		return logUrl;
	}

	public void createTemporary() throws IOException, PDFGFileException {
		// The name must be generated first. createTempFile adds a unique part and ".log" in the
		// default temp directory.
		logFile = File.createTempFile(logFilename, ".log");
		logUrl = PDFGFile.buildFileURL(logFile.toString());
	}

	public File getLogFile() {
		return logFile;
	}

	/**
	 * Synchronized so that only one log file is created and System.out/err are redirected only
	 * once.
	 */
	public synchronized static PDFGLogger getInstance() throws IOException, PDFGFileException {
		if (mylogger == null) {
			// The shared instance is set only once the log file is open, so a failure leaves it
			// null and the next call tries again.
			PDFGLogger logger = new PDFGLogger();
			logger.generateLogFileName();
			logger.createTemporary();

			FileOutputStream fos = new FileOutputStream(logger.logFile);
			mylogger = logger;

			// The current System.out is captured here, before setOut replaces it, so the tee
			// writes to the real console and not to itself.
			PDFGTeeOutputStream ptos = new PDFGTeeOutputStream(fos, System.out);
			mylogger.setTos(ptos);

			System.setOut(new PrintStream(ptos));
			// Standard error goes through the same tee, so it also reaches the console through the
			// original standard output.
			System.setErr(new PrintStream(ptos));
		}
		return mylogger;
	}

	public void setTos(PDFGTeeOutputStream _tos) {
		this.tos = _tos;
	}

	public void close() throws IOException {
		if (tos != null) {
			tos.close();
		}
	}
}
