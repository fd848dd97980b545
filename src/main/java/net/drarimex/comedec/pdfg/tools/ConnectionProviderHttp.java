package net.drarimex.comedec.pdfg.tools;

/**
 * Provider HTTP
 *
 * @see Connection
 *
 */
public class ConnectionProviderHttp implements ConnectionProvider
{
    /*
     * (non-Javadoc)
     * @see net.drarimex.comedec.pdfg.tools.ConnectionProvider#newConnection()
     */
    @Override
    public Connection newConnection()
    {
        return new ConnectionHttp();
    }
}
