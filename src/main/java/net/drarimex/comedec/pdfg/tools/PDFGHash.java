package net.drarimex.comedec.pdfg.tools;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Outils de calcul d'empreinte numérique
 *
 */
public class PDFGHash {

	/**
	 * Calcul l'empreinte d'un flux en le lisant entièrement
	 *
	 * @param hashSum
	 *            l'algorithme d'empreinte à utiliser
	 * @param in
	 *            le flux à lire
	 * @param bufferSize
	 *            la taille des blocs lus
	 * @return l'empreinte du flux
	 * @throws IOException
	 */
	public static byte[] getSha256(MessageDigest hashSum, InputStream in, int bufferSize)
			throws IOException {
		byte[] buffer = new byte[bufferSize];
		int n = 0;
		try {
			while ((n = in.read(buffer)) > -1) {
				hashSum.update(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return hashSum.digest();
	}

	/**
	 * Convertit des octets en chaine hexadécimale (deux chiffres minuscules par octet)
	 *
	 * @param bytes
	 *            les octets à convertir
	 * @return la chaine hexadécimale
	 */
	public static String byteToHexString(byte[] bytes) {
		StringBuffer stringBuffer = new StringBuffer();
		for (byte b : bytes) {
			stringBuffer.append(String.format("%02x", b));
		}
		return stringBuffer.toString();
	}
}
