package net.drarimex.comedec.pdfg.tools;

/**
 * Enumère la liste des protocols supporter par la méthode uploadFile
 */
public enum ProtocolEnum {
	HTTPS,
	HTTP,
	FTP,
	FILE;

	/**
	 * The match is on the constant name, ignoring case. null or unknown codes return null.
	 */
	public static ProtocolEnum findProtocolByCode(String code) {
		if (code != null)
			for (ProtocolEnum protocol : values()) {
				if (protocol.name().equals(code.toUpperCase()))
					return protocol;
			}
		return null;

	}
}
