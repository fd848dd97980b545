package net.drarimex.comedec.pdfg.tools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Représente les methodes de connections
 *
 */
public interface Connection
{

    /**
     * Connection
     *
     * @param url      L'url de connection
     * @throws PDFGConnectionException
     */
    public void connect(final URL url) throws PDFGConnectionException;

    /**
     * Définit un Proxy et le port
     *
     * @param proxy Le proxy
     * @param port  Le port
     */
    public void defineProxy(final String proxy, final String port);

    /**
     * Retourne le type de l'encodage du résultat
     *
     * @return Le type
     */
    public String getContentEncoding();

    /**
     * Retourne le type du résultat
     *
     * @return Le type
     */
    public String getContentType();

    /**
     * Retourne la taille du résultat
     *
     * @return La taille du contenu
     * @throws PDFGConnectionException
     */
    public Long getContentLength() throws PDFGConnectionException;

    /**
     * Retourne le header suite a la requete faite sur le WS
     */
    public Map<String,List<String>> getHeader();

    /**
     * Permet de lire le code de la reponse, si le code est -1 alors null est renvoyé
     * @return {@link Integer} le code de la reponse ou null si le code est etal à -1
     */
    public Integer getResponseCode() throws PDFGConnectionException;

    /**
     * Permet de lire le retour de la requete.
     * @return {@link InputStreamReader} la donnée de la reponse
     * @throws PDFGConnectionException
     */
    public InputStreamReader getInputStreamReader() throws PDFGConnectionException;


    /**
     * Permet de lire le retour de la requete http.
     * @return {@link DataInputStream} la donnée de la reponse
     * @throws PDFGConnectionException
     */
    public DataInputStream getDataInputStream() throws PDFGConnectionException;


    /**
     * Permet de recuperer le flux qui est destiné à l'envoi des données vers le serveur ( Permet d'envoyer la requete )
     * @return {@link DataOutputStream} le flux permettant l'envoi de la requete
     * @throws PDFGConnectionException
     */
    public DataOutputStream getDataOutputStream() throws PDFGConnectionException;


    /**
     * Permet d'envoyer une liste de fichiers dans une requete de type multipart.
     * @param listUrl {@link List} la liste de fichiers
     * @throws PDFGConnectionException
     * @throws PDFGFileException
     */
    public void sendFile(final List<URL> listUrl) throws PDFGConnectionException, PDFGFileException;


    /**
     * Coupe la connection
     *
     */
    public void disConnect();

}
