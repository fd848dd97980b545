package net.drarimex.comedec.pdfg.tools;

/**
 * Exception survenu lors du traitement des fichiers
 *
 */
public class PDFGFileException extends Exception {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible across rebuilds of this
	 * class.
	 */
	private static final long serialVersionUID = 5760866261648915072L;

	/**
	 * Constructeur par défaut
	 */
	public PDFGFileException() {
	};

	/**
	 * @param message
	 */
	public PDFGFileException(String message) {
		super(message);
	}

	/**
	 * @param throwable
	 */
	public PDFGFileException(Throwable throwable) {
		super(throwable);
	}

	/**
	 * @param message
	 * @param throwable
	 */
	public PDFGFileException(String message, Throwable throwable) {
		super(message, throwable);
	}

}
