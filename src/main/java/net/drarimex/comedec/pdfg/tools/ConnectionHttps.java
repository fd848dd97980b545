/*
 * Same connection flow as the HTTP variant, but it sets the https proxy properties and closes the
 * stored connection as an HttpsURLConnection. Whatever it sets through setUrlConnection is used by
 * the base class for the headers, the streams and sendFile.
 */
package net.drarimex.comedec.pdfg.tools;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;

/**
 * Connection Cette connection utilise le HTTPS.
 *
 */
public class ConnectionHttps extends AbstractConnection
{

    /*
     * (non-Javadoc)
     * @see net.drarimex.comedec.pdfg.tools.Connection#defineProxy(java.lang.String, java.lang.String)
     */
    @Override
    public void defineProxy(final String proxy, final String port)
    {
        // If either value is null, the existing proxy settings are left as they are.
        if ((proxy != null) && (port != null))
        {
            final Properties params = System.getProperties();
            // These https keys are separate from the http ones, so this proxy does not affect
            // plain HTTP connections.
            params.put("https.proxyHost", proxy);
            params.put("https.proxyPort", port);
            // The change is JVM-wide and reaches every HTTPS connection opened afterwards.
            System.setProperties(params);
        }
    }

    /*
     * (non-Javadoc)
     * @see net.drarimex.comedec.pdfg.tools.Connection#connect(java.net.URL)
     */
    @Override
    public void connect(final URL url) throws PDFGConnectionException
    {
        try
        {
			//utilisation de l'objet URI pour faire une protection de l'url
			final URI uri = new URI(url.getProtocol(),url.getAuthority(),url.getPath(),url.getQuery(),url.getRef());
            // disConnect casts the stored connection to HttpsURLConnection, so the URL given here
            // needs the https scheme.
            setUrlConnection(uri.toURL().openConnection());
        }
        catch (final IOException ioException)
        {
            // A MalformedURLException from toURL also lands here, since it is an IOException.
            throw new PDFGConnectionException("Probleme d'entrer et sortie, lors de l'etablissement de la connection HTTPS", ioException);
        }
        catch (final URISyntaxException uriSytaxeException)
        {
              // Raised by the URI constructor when the URL's parts cannot form a valid URI.
              throw new PDFGConnectionException("HTTPS probleme sur le format de l'uri \u00c3\u00a0 partir de l'url [url:"+url+"]", uriSytaxeException);
        }
    }

    /*
     * (non-Javadoc)
     * @see net.drarimex.comedec.pdfg.tools.Connection#disConnect()
     */
    @Override
    public void disConnect()
    {
        ((HttpsURLConnection) getUrlConnection()).disconnect();
    }

} // ConnectionHTTPS
