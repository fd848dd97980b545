package net.drarimex.comedec.pdfg.tools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectionController
{
    /**
     * La liste des providers de connection
     */
    private static final Map<String, ConnectionProvider> PROVIDERS = new ConcurrentHashMap<String, ConnectionProvider>();
    /**
     * provider par défault
     */
    public static final String  DEFAULT_PROVIDER = "HTTPS";
    /**
     * instance of type ConnectionController
     */
    private static ConnectionController instance;

    /**
     * Constructeur
     */
    private ConnectionController()
    {
        // On enregistre la liste des providers
        registerConnectionProvider(DEFAULT_PROVIDER, new ConnectionProviderHttps());
        registerConnectionProvider("HTTP", new ConnectionProviderHttp());
    }

    /**
     * @return the instance of the connectionController
     */
    public static synchronized ConnectionController getInstance()
    {
        if (instance == null)
        {
            instance = new ConnectionController();
        }
        return instance;
    }

    /**
     * Enregistre la connection pour un Id donné
     *
     * @param id
     *            Id de la connection
     * @param connectionProvider
     *            Type de la connection
     */
    public void registerConnectionProvider(final String id, final ConnectionProvider connectionProvider)
    {
        PROVIDERS.put(id, connectionProvider);
    }

    /**
     * Permet de retourner une nouvelle instance de connection
     *
     * @param id
     *            Id de la connection
     * @return instance.
     */
    public Connection newInstance(final String id) throws PDFGConnectionException 
    {
        final ConnectionProvider provider = PROVIDERS.get(id);
        
        if (provider == null)
        {
            throw new PDFGConnectionException("Le provider n'est pas connu "+id, new IllegalArgumentException());
        }
        return provider.newConnection();
    }
}
