/*
 * Opens a connection to a URL and stores it in the shared base class, whose header, stream and
 * multipart-sending methods all work on it, so connect must run before them. Proxy settings go
 * into JVM-wide system properties, and disConnect closes the stored connection as an
 * HttpURLConnection.
 */
package net.drarimex.comedec.pdfg.tools;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Properties;

/**
 * Connection
 * Cette connection utilise le HTTP.
 *
 */
public class ConnectionHttp extends AbstractConnection
{
	/**
	 * {@inheritDoc}
	 */
	@Override
  public void connect(final URL url) throws PDFGConnectionException
  {
    try
    {
      //utilisation de l'objet URI pour faire une protection de l'url
      final URI uri = new URI(url.getProtocol(),url.getAuthority(),url.getPath(),url.getQuery(),url.getRef());
      // The five-part URI constructor percent-encodes characters not allowed in the path, query or
      // fragment, so a space in the path becomes %20 before the URL is opened.
      setUrlConnection(uri.toURL().openConnection());
    }
    catch (final MalformedURLException e)
    {
      // Caught before IOException because it is a subclass of it; the original message is kept.
      throw new PDFGConnectionException(e.getMessage(), e);
    }
    catch (final IOException ioException)
    {
        throw new PDFGConnectionException( ioException.getMessage(), ioException);
    }
    catch (final URISyntaxException uriSytaxeException)
    {
        // Raised by the URI constructor when the URL's parts cannot form a valid URI.
        throw new PDFGConnectionException("HTTP probleme sur le format de l'uri \u00c3\u00a0 partir de l'url [url:"+url+"]", uriSytaxeException);
    }
  }


	/**
	 * {@inheritDoc}
	 */
  @Override
	public void defineProxy(final String proxy, final String port)
  {
    //Permet de récupérer l'entiereté des paramètres systemes
    if((proxy!=null) && (port!=null))
    {
      // These are the live JVM properties, so the proxy applies to every later HTTP connection in
      // the process; if either argument is null, nothing changes.
      final Properties params = System.getProperties();
      //On sette
      params.put("http.proxyHost", proxy);
      params.put("http.proxyPort", port);
      //On re-sette
      System.setProperties(params);
    }
  }

  /*
   * (non-Javadoc)
   * @see net.drarimex.comedec.pdfg.tools.Connection#disConnect()
   */
  @Override
  public void disConnect()
  {
    ((HttpURLConnection) getUrlConnection()).disconnect();
  }

}
