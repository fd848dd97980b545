/*
 * Maps each file type to one MIME type and its extensions; findTypeFileEnumByExtension scans the
 * constants in declaration order and returns the first whose list holds the extension, or null.
 */
package net.drarimex.comedec.pdfg.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Enumère la liste des types de fichier et des extensions associées.
 *
 */
public enum TypeFileEnum {

	JPEG("image/jpeg", new String[] { "jpg", "jpeg" }),
	TIFF("image/tiff", new String[] { "tiff" }),
	PDF("application/pdf", new String[] { "pdf" }),
	XML("text/xml", new String[] { "xml" }),
	TXT("text/plain", new String[] { "txt", "log" });

	private String typeMime;
	private List<String> listExtension;

	private TypeFileEnum(String typeMime, String[] extension) {
		this.typeMime = typeMime;
		listExtension = new ArrayList<String>();
		for (String uneExtension : extension) {
			listExtension.add(uneExtension);
		}
	}

	public List<String> getExtension() {
		return listExtension;
	}

	public String getTypeMime() {
		return typeMime;
	}

	/**
	 * Matching is exact and case-sensitive, so "JPG" or "tif" gives null, as does a null
	 * extension.
	 */
	public static TypeFileEnum findTypeFileEnumByExtension(String extension) {
		for (TypeFileEnum typeFileEnum : values()) {
			if (typeFileEnum.getExtension().contains(extension))
				return typeFileEnum;
		}
		return null;
	}
}
