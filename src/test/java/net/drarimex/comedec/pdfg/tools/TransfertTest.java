package net.drarimex.comedec.pdfg.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Transferts vers des serveurs HTTP et HTTPS demarres par le test sur 127.0.0.1.
 */
public class TransfertTest {

	private static final String PDF = "%PDF-1.4\n\u0000\u00ff fin";
	private static final String XML = "<acte/>";
	private static HttpServer http;
	private static HttpsServer https;
	/** Type et corps de chaque POST recu. */
	private static final List<String[]> RECUS = new ArrayList<String[]>();

	@TempDir
	Path dossier;

	@BeforeAll
	public static void demarreLesServeurs() throws Exception {
		char[] motDePasse = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		keyStore.load(TransfertTest.class.getResourceAsStream("/serveur-test.p12"), motDePasse);
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, motDePasse);
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keyStore);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		// Comme le ferait un appelant : le certificat est reconnu, et le nom d'hote (127.0.0.1 pour un
		// certificat de localhost) est accepte par HostnameVerifierImpl.
		HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
		HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifierImpl());

		InetSocketAddress adresse = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
		http = HttpServer.create(adresse, 0);
		https = HttpsServer.create(adresse, 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer serveur : Arrays.asList(http, https)) {
			serveur.createContext("/", TransfertTest::repond);
			serveur.start();
		}
	}

	@AfterAll
	public static void arreteLesServeurs() {
		http.stop(0);
		https.stop(0);
	}

	private static void repond(HttpExchange echange) throws IOException {
		String corps = new String(echange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		String chemin = echange.getRequestURI().getPath();
		String reponse = null;
		int code = 404;
		if (chemin.equals("/erreur")) {
			code = 500;
		} else if (echange.getRequestMethod().equals("POST")) {
			RECUS.add(new String[] { echange.getRequestHeaders().getFirst("Content-Type"), corps });
			code = 200;
		} else if (chemin.equals("/docs/acte.pdf")) {
			reponse = PDF;
		} else if (chemin.equals("/texte")) {
			reponse = "requete " + echange.getRequestURI().getQuery();
		}
		byte[] octets = reponse == null ? new byte[0] : reponse.getBytes(StandardCharsets.ISO_8859_1);
		if (reponse != null) {
			code = 200;
			echange.getResponseHeaders().set("Content-Type", "text/plain");
		}
		echange.sendResponseHeaders(code, octets.length == 0 ? -1 : octets.length);
		echange.getResponseBody().write(octets);
		echange.close();
	}

	private static URL url(String protocole, String chemin) throws IOException {
		HttpServer serveur = protocole.equals("HTTPS") ? https : http;
		return new URL(protocole.toLowerCase() + "://127.0.0.1:" + serveur.getAddress().getPort() + chemin);
	}

	private URL fichier(String nom, String contenu) throws IOException {
		return Files.write(dossier.resolve(nom), contenu.getBytes(StandardCharsets.ISO_8859_1)).toUri().toURL();
	}

	@ParameterizedTest
	@ValueSource(strings = { "HTTP", "HTTPS" })
	public void telechargeUnFichier(String protocole) throws Exception {
		Connection connection = ConnectionController.getInstance().newInstance(protocole);
		String proxy = protocole.toLowerCase() + ".proxyHost";
		try {
			// 127.0.0.1 ne passe pas par le proxy (http.nonProxyHosts par defaut), qui est seulement positionne.
			PDFGFile.downloadFile(connection, url(protocole, "/docs/acte.pdf"), dossier.toUri().toURL(), "proxy.invalid", "3128");
			assertEquals("proxy.invalid", System.getProperty(proxy));
		} finally {
			System.clearProperty(proxy);
			System.clearProperty(protocole.toLowerCase() + ".proxyPort");
		}
		assertArrayEquals(PDF.getBytes(StandardCharsets.ISO_8859_1), Files.readAllBytes(dossier.resolve("acte.pdf")));
	}

	@ParameterizedTest
	@ValueSource(strings = { "HTTP", "HTTPS" })
	public void envoieDesFichiersEnMultipart(String protocole) throws Exception {
		RECUS.clear();
		PDFGFile.uploadFile(Arrays.asList(fichier("acte.pdf", PDF), fichier("acte.v1.xml", XML)),
				url(protocole, "/depot"));

		assertEquals(1, RECUS.size());
		String boundary = RECUS.get(0)[0].substring("multipart/form-data;boundary=".length());
		String[] parties = RECUS.get(0)[1].split("--" + boundary, -1);
		assertEquals(4, parties.length);
		assertEquals("", parties[0]);
		assertEquals("\r\nContent-Disposition: form-data; name=\"acte\"; filename=\"acte.pdf\"\r\n"
				+ "Content-Type: application/pdf\r\n\r\n" + PDF + "\r\n", parties[1]);
		assertEquals("\r\nContent-Disposition: form-data; name=\"acte.v1\"; filename=\"acte.v1.xml\"\r\n"
				+ "Content-Type: text/xml\r\n\r\n" + XML + "\r\n", parties[2]);
		assertEquals("--\r\n", parties[3]);
	}

	@Test
	public void copieLesFichiersVersUnRepertoire() throws Exception {
		Path depot = Files.createDirectory(dossier.resolve("depot"));
		PDFGFile.uploadFile(Arrays.asList(fichier("acte.pdf", PDF), fichier("acte.xml", XML)), depot.toUri().toURL());
		assertEquals(PDF, Files.readString(depot.resolve("acte.pdf"), StandardCharsets.ISO_8859_1));
		assertEquals(XML, Files.readString(depot.resolve("acte.xml")));
	}

	@Test
	public void refuseLesTransfertsEnErreur() throws Exception {
		ConnectionController controller = ConnectionController.getInstance();
		URL destination = dossier.toUri().toURL();
		assertThrows(PDFGConnectionException.class, () -> PDFGFile.downloadFile(controller.newInstance("HTTP"),
				url("HTTP", "/docs/absent.pdf"), destination, null, null));
		URL pasUnRepertoire = fichier("a.txt", "a");
		assertThrows(PDFGFileException.class, () -> PDFGFile.downloadFile(controller.newInstance("HTTP"),
				url("HTTP", "/docs/acte.pdf"), pasUnRepertoire, null, null));

		List<URL> fichiers = Arrays.asList(pasUnRepertoire);
		assertThrows(PDFGConnectionException.class, () -> PDFGFile.uploadFile(fichiers, url("HTTP", "/erreur")));
		List<URL> absent = Arrays.asList(dossier.resolve("absent.pdf").toUri().toURL());
		assertThrows(PDFGFileException.class, () -> PDFGFile.uploadFile(absent, url("HTTP", "/depot")));
		assertThrows(PDFGFileException.class, () -> PDFGFile.uploadFile(null, url("HTTP", "/depot")));
		assertThrows(PDFGFileException.class, () -> PDFGFile.uploadFile(fichiers, new URL("mailto:acte@example.org")));
	}

	@Test
	public void litUneReponseParLeRegistre() throws Exception {
		ConnectionController controller = ConnectionController.getInstance();
		Connection connection = controller.newInstance("HTTP");
		connection.connect(url("HTTP", "/texte?nom=acte"));
		assertEquals(200, connection.getResponseCode());
		assertEquals("text/plain", connection.getContentType());
		assertEquals(Long.valueOf(16), connection.getContentLength());
		assertEquals(Arrays.asList("HTTP/1.1 200 OK"), connection.getHeader().get(null));
		try (BufferedReader reader = new BufferedReader(connection.getInputStreamReader())) {
			assertEquals("requete nom=acte", reader.readLine());
		}
		connection.disConnect();

		Connection propre = new ConnectionHttp();
		controller.registerConnectionProvider("PROPRE", () -> propre);
		assertSame(propre, controller.newInstance("PROPRE"));
		assertThrows(PDFGConnectionException.class, () -> controller.newInstance("FTP"));
	}
}
