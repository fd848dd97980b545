package net.drarimex.comedec.pdfg.tools;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;

/**
 * Représente un outil sur les fichiers et le réseau
 *
 */
public class PDFGFile {

	/**
	 *
	 * Permet de construire une URL à partir du nom du fichier
	 *
	 * @param fileUrl
	 * @return l'URL du fichier
	 * @throws PDFGFileException
	 *             si l'url n'est pas correctement formée
	 */
	public static URL buildFileURL(String fileUrl) throws PDFGFileException {
		// The path is appended unchanged after the host, so getPath() on the result gives back the
		// same string.
		URL url = null;
		try {
			// Only a MalformedURLException is caught here; it is rethrown with the offending path
			// in the message.
			url = new URL("file", "localhost", fileUrl);
		} catch (MalformedURLException e) {
			throw new PDFGFileException(
					"L'url n'est pas correctement forme [file:" + fileUrl + "]", e);
		}
		return url;
	}

	/**
	 * Permet de copier un fichier
	 *
	 * @param source
	 *            le chemin du fichier a copier
	 * @param destination
	 *            le chemin du fichier copie
	 * @throws PDFGFileException
	 *             si le fichier source n'existe pas ou qu'un probleme
	 *             informatique est survenu durant la copie
	 */
	public static void copyFile(String source, String destination) throws PDFGFileException {
		copyFile(new File(source), new File(destination));
	}

	/**
	 * Permet de copier un fichier
	 *
	 * @param source
	 *            le fichier a copier
	 * @param destination
	 *            le fichier copie
	 * @throws PDFGFileException
	 *             si le fichier source n'existe pas ou qu'un probleme
	 *             informatique est survenu durant la copie
	 */
	public static void copyFile(File source, File destination) throws PDFGFileException {
		FileInputStream is = null;
		FileOutputStream os = null;
		// When the destination is an existing directory, the copy keeps the source file name
		// inside it.
		if (destination.isDirectory()) {
			destination = new File(destination, source.getName());
		}
		try {
			is = new FileInputStream(source);
			// An existing destination file is truncated and overwritten.
			os = new FileOutputStream(destination);
			byte[] oBuffer = new byte[4096]; // To hold file contents
			int n = 0; // Number of bytes read
			// Copies in 4096-byte chunks until read() returns -1 at end of file.
			while ((n = is.read(oBuffer)) > 0) {
				os.write(oBuffer, 0, n);
			}
		} catch (IOException e) {
			throw new PDFGFileException("Probl\u00c3\u00a8me de copie de fichier [source:"
					+ source.getAbsolutePath() + ", destination:" + destination.getAbsolutePath()
					+ "]", e);
		} finally {
			// The input is closed before the output. A close failure replaces any exception
			// already thrown by the copy.
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				throw new PDFGFileException(
						"Probl\u00c3\u00a8me de fermeture des streams de fichier [source:"
								+ source.getAbsolutePath() + ", destination:"
								+ destination.getAbsolutePath() + "]", e);
			}
		}
	}

	/**
	 * Methode qui permet de tester si les répertoires existe
	 *
	 * @param directory
	 *            le chemin de répertoire à tester
	 * @return true si tout les répertoires existe
	 */
	public static boolean isDirectoryExisting(String directory) {
		File dir = new File(directory);
		// Returns false for a missing path and for a path that is a regular file.
		return dir.isDirectory();
	}

	/**
	 * Permet de trouver le nom du fichier
	 *
	 * @param url
	 *            le chemin complet du fichier
	 * @return le nom du fichier
	 */
	public static String getFileName(URL url) {
		// Keeps only the last path segment, e.g. "/data/in/acte.pdf" gives "acte.pdf".
		File f = new File(url.getPath());
		return f.getName();
	}

	/**
	 * Permet de retourner le nom d'un fichier sans son extension
	 *
	 * @param url
	 * @return le nom du fichier
	 */
	public static String getFileNameWhithoutExtension(URL url) {
		File f = new File(url.getPath());
		int indexOfLastDot = -1;
		String nameWhitoutExtension = f.getName();
		if (f != null)
			indexOfLastDot = nameWhitoutExtension.lastIndexOf(".");

		// Only the last dot is cut: "a.b.pdf" gives "a.b", ".log" gives "", and a name without a
		// dot is returned unchanged.
		if (indexOfLastDot >= 0) {
			nameWhitoutExtension = nameWhitoutExtension.substring(0, indexOfLastDot);
		}

		return nameWhitoutExtension;
	}

	/**
	 * Permet de telecharger un fichier
	 *
	 * @param connection
	 *            la connection a utiliser
	 * @param urlFile
	 *            l'url du fichier a telecharger
	 * @param urlDestination
	 *            le chemin de destination
	 * @param proxyHost
	 * @param proxyPort
	 * @throws PDFGConnectionException
	 * @throws PDFGFileException
	 */
	public static void downloadFile(Connection connection, URL urlFile, URL urlDestination,
			String proxyHost, String proxyPort) throws PDFGConnectionException, PDFGFileException {
		// The destination must be an existing directory. The downloaded file is stored there under
		// the last path segment of urlFile.
		if ((urlDestination != null) && isDirectoryExisting(urlDestination.getPath())) {
			String nameFile = getFileName(urlFile);
			// The proxy is set before connect() so the connection can use it.
			connection.defineProxy(proxyHost, proxyPort);
			connection.connect(urlFile);
			Integer codeReponse = connection.getResponseCode();

			// Only HTTP 200 is accepted. A null code or any other code, including other 2xx codes,
			// disconnects and then throws.
			if ((codeReponse != null) && (codeReponse.intValue() == HttpURLConnection.HTTP_OK)) {
				DataInputStream dataInputStream = connection.getDataInputStream();
				writeFile(dataInputStream, new File(new File(urlDestination.getPath()), nameFile));

				connection.disConnect();
			} else {
				connection.disConnect();
				throw new PDFGConnectionException("La requete n'a pas repondu ok [codeReponse:"
						+ codeReponse + ", url:" + urlFile + "]");
			}
		} else {
			throw new PDFGFileException("La destination n'existe pas [pathDestination:"
					+ urlDestination + "]");
		}
	}

	/**
	 * Permet d'ecrire un fichier de destination a partir d'un DataInputStream
	 *
	 * @param dataInputStream
	 *            le dataInputStream representant la source
	 * @param fileDestination
	 *            le fichier de destination
	 * @throws PDFGFileException
	 */
	public static void writeFile(DataInputStream dataInputStream, File fileDestination)
			throws PDFGFileException {
		FileOutputStream fileOutputStream = null;
		try {
			// Opening the output creates or truncates the destination before anything is read.
			fileOutputStream = new FileOutputStream(fileDestination);
		} catch (FileNotFoundException e) {
			throw new PDFGFileException("Le fichier de destination n'a pu \u00c3\u00aatre cr\u00c3\u00a9\u00c3\u00a9 "
					+ fileDestination, e);
		}
		byte[] buffer = new byte[4096];
		int n = 0;

		try (FileOutputStream sortie = fileOutputStream) {
			// Reads until the stream reports end of data. The input stream is not closed here, and
			// the caller's connection stays open.
			while ((n = dataInputStream.read(buffer)) > 0) {
				sortie.write(buffer, 0, n);
			}
		} catch (FileNotFoundException e) {
			throw new PDFGFileException("Probl\u00c3\u00a8me lors de l'\u00c3\u00a9criture du fichier "
					+ fileDestination, e);
		} catch (IOException e) {
			throw new PDFGFileException("Probl\u00c3\u00a8me lors de l'\u00c3\u00a9criture du fichier "
					+ fileDestination, e);
		}
	}

	/**
	 * Permet d'uploader un fichier vers une destination quelqu'elle soit
	 *
	 * @param listUrlFile
	 *            la listes des fichiers a uploader
	 * @param urlDestination
	 *            l'url de destination
	 * @throws PDFGConnectionException
	 * @throws PDFGFileException
	 */
	public static void uploadFile(List<URL> listUrlFile, URL urlDestination)
			throws PDFGConnectionException, PDFGFileException {
		// This property is JVM-wide and stays set for every later connection, not only this
		// upload.
		System.setProperty("java.net.useSystemProxies", "true");
		uploadFile(listUrlFile, urlDestination, null, null);
	}

	/**
	 * Permet d'uploader un fichier
	 *
	 * @param listUrlFile
	 *            la listes des fichiers a uploader
	 * @param urlDestination
	 *            l'url de la destination
	 * @param proxyHost
	 * @param proxyPort
	 * @throws PDFGFileException
	 */
	public static void uploadFile(List<URL> listUrlFile, URL urlDestination, String proxyHost,
			String proxyPort) throws PDFGConnectionException, PDFGFileException {
		if ((listUrlFile != null) && (urlDestination != null)) {
			// The protocol is upper-cased so that "http", "Http" and "HTTP" all match the enum.
			String protocol = urlDestination.getProtocol().toUpperCase();
			ProtocolEnum protocolEnum = ProtocolEnum.findProtocolByCode(protocol);
			if (protocolEnum != null) {
				switch (protocolEnum) {
				case HTTP:
					Connection connection = ConnectionController.getInstance().newInstance("HTTP");
					uploadFile(connection, listUrlFile, urlDestination, proxyHost, proxyPort);
					break;
				case HTTPS:
					connection = ConnectionController.getInstance().newInstance("HTTPS");
					uploadFile(connection, listUrlFile, urlDestination, proxyHost, proxyPort);
					break;
				case FILE:
					// The same destination path is given for every entry. It must be a directory
					// for each file to keep its own name.
					for (URL url : listUrlFile) {
						copyFile(url.getPath(), urlDestination.getPath());
					}
					break;
				}
			} else {
				throw new PDFGFileException(
						"Le protocole de l'url n'est pas supporter pour l'upload de fichier [urlDestination:"
								+ urlDestination + "]");
			}
		} else {
			throw new PDFGFileException("La source ou destination n'existe pas [listUrlFile:"
					+ listUrlFile + ", urlDestination:" + urlDestination + "]");
		}
	}

	/**
	 * Permet d'uploader un fichier
	 *
	 * @param connection
	 *            la connexion a utiliser
	 * @param listUrlFile
	 *            la listes des fichiers a uploader
	 * @param urlDestination
	 *            l'url de la destination
	 * @param proxyHost
	 * @param proxyPort
	 * @throws PDFGFileException
	 */
	private static void uploadFile(Connection connection, List<URL> listUrlFile,
			URL urlDestination, String proxyHost, String proxyPort) throws PDFGConnectionException,
			PDFGFileException {
		// A null connection returns silently, without an exception.
		if (connection == null)
			return;
		// The order matters: the proxy is set, then the connection is made, then the files are
		// sent, then it disconnects.
		connection.defineProxy(proxyHost, proxyPort);
		connection.connect(urlDestination);
		connection.sendFile(listUrlFile);
		connection.disConnect();
	}

	/**
	 * Calcul le checksum d'un fichier avec la méthode Adler32
	 *
	 * @param file
	 *            le chemin du fichier
	 * @return le checksum du fichier en Long
	 */
	public static Long getAdler32(String file) {
		return getAdler32(new File(file));
	}

	/**
	 * Calcul le checksum d'un fichier avec la méthode Adler32
	 *
	 * @param file
	 *            le fichier sous forme de fichier
	 * @return le checksum du fichier en Long
	 */
	public static Long getAdler32(File file) {
		Long fichierChecksum = null;
		try {
			// Directories and missing paths return null after a console message, not an exception.
			if (file.isFile()) {
				FileInputStream fileStream = new FileInputStream(file);
				// The checked stream is closed after reading, and closing it also closes this
				// FileInputStream.
				fichierChecksum = getAdler32(fileStream);
			} else
				System.err.println("Calcul Adler32 : N'est pas un fichier");
		} catch (SecurityException se) {
			System.err.println("Calcul Adler32 : Probl\u00c3\u00a8me de s\u00c3\u00a9curit\u00c3\u00a9 sur le fichier");
		} catch (FileNotFoundException e) {
			System.err.println("Calcul Adler32 : Le fichier n'existe pas");
		}
		return fichierChecksum;
	}

	/**
	 * Calcul le checksum d'un fichier avec la méthode Adler32
	 *
	 * @param inputStream
	 * @return le checksum du fichier en Long
	 */
	public static Long getAdler32(InputStream inputStream) {
		Long fichierChecksum = null;
		try (CheckedInputStream checkedFileStream = new CheckedInputStream(inputStream,
				new Adler32())) {
			byte[] buffer = new byte[4096];
			// The whole stream must be consumed before the checksum is final. A partial read gives
			// a different value.
			while (checkedFileStream.read(buffer) > -1) {
				// Lecture complete du flux pour alimenter le checksum
			}
			// Adler32 is a 32-bit value, so the Long is always between 0 and 2^32-1.
			fichierChecksum = checkedFileStream.getChecksum().getValue();
		} catch (IOException ie) {
			// On an I/O error the result stays null, so callers must handle a null checksum.
			System.err.println("Calcul Adler32 : Erreur d'entree/sortie sur le fichier");
		}
		return fichierChecksum;
	}

	/**
	 * Creation d'un répertoire temporaire dans le répertoire spécifié.
	 *
	 * @param base
	 *            : Répertoire dans lequel le sous répertoire sera créé
	 * @param prefixe
	 *            : préfixe du nom du répertoire.
	 * @param suffixe
	 *            : suffixe du nom du répertoire. Si null alors le suffixe est
	 *            ".tmp"
	 * @return Canonicalpath du répertoire créer ou null si le répertoire de
	 *         base n'existe pas.
	 * @throws IOException
	 */
	public synchronized static String creationRepertoireTemporaire(String base, String prefixe,
			String suffixe) throws IOException {
		File f = new File(base);
		if (!f.exists() || !f.isDirectory())
			return null;
		// createTempFile reserves a unique name, with ".tmp" when suffixe is null. prefixe needs
		// at least 3 characters, or createTempFile throws IllegalArgumentException.
		File ftmp = File.createTempFile(prefixe, suffixe, f);
		String path = ftmp.getCanonicalPath();
		// The reserved file is deleted and recreated as a directory under the same name.
		// synchronized keeps other calls in this JVM from taking the name in between.
		ftmp.delete();
		ftmp = new File(path);
		ftmp.mkdir();
		return ftmp.getCanonicalPath();
	}

	/**
	 * Calcul l'empreinte numérique d'un fichier en utilisant l'algorithme
	 * SHA256
	 *
	 * @param _f
	 * @return l'empreinte du fichier
	 */
	public static String getSha256(InputStream _f) throws IOException, NoSuchAlgorithmException {
		// Reads 16 KB at a time through a buffered stream.
		int bufferSize = 16384;
		MessageDigest hashSum;
		hashSum = MessageDigest.getInstance("SHA-256");
		return PDFGHash.byteToHexString(PDFGHash.getSha256(hashSum, new BufferedInputStream(_f),
				bufferSize));
	}

	/**
	 * Calcul l'empreinte numérique d'un fichier en utilisant l'algorithme
	 * SHA256
	 *
	 * @param _f
	 * @return l'empreinte du fichier
	 */
	public static String getSha256(File _f) throws NoSuchAlgorithmException, FileNotFoundException,
			IOException {
		// Throws FileNotFoundException for a missing file, unlike getAdler32, which returns null.
		return getSha256(new FileInputStream(_f));
	}

	/**
	 * Calcul l'empreinte numérique d'un fichier en utilisant l'algorithme
	 * SHA256
	 *
	 * @param _f
	 * @return l'empreinte du fichier
	 */
	public static String getSha256(String _f) throws FileNotFoundException, IOException,
			NoSuchAlgorithmException {
		return getSha256(new FileInputStream(_f));
	}

}
