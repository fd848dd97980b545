package net.drarimex.comedec.pdfg.tools;

/**
 * Enumère des type de connection possible pour une connexion http
 */
public enum TypeConnectionEnum {
	/**
	 * Callers that use ordinal() or values() depend on this declaration order, so new values go at
	 * the end.
	 */
	KEEP_ALIVE,
	CLOSE
}
