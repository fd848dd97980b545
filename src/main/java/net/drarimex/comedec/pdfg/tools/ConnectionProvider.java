package net.drarimex.comedec.pdfg.tools;

/**
 * Fournisseur de nouvelles instances de l'interface Connection. A utiliser avec le {@link ConnectionController}.
 *
 */
public interface ConnectionProvider
{
    /**
     * Retourne une nouvelle instance de l'interface Connection.
     *
     * @return Une nouvelle instance.
     */
    public Connection newConnection();
}
