package net.drarimex.comedec.pdfg.tools;

/**
 * Provider HTTPS
 *
 * @see Connection
 *
 */
public class ConnectionProviderHttps implements ConnectionProvider
{

    /*
     * (non-Javadoc)
     * @see net.drarimex.comedec.pdfg.tools.ConnectionProvider#newConnection()
     */
    @Override
    public Connection newConnection()
    {
        return new ConnectionHttps();
    }
}
