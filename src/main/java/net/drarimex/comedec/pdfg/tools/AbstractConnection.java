package net.drarimex.comedec.pdfg.tools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public abstract class AbstractConnection implements Connection
{
    private URLConnection urlConnection;
    private String boundary;
    private TypeConnectionEnum typeConnection;


    /**
     * On génère une chaine qui représente le string de séparation du multipart.
     *
     * 39 correspond à la longueur totale : des tirets complétés par l'heure courante en millisecondes
     * @return le boundary
     */
    public String getBoundary()
    {
        if (this.boundary == null)
        {
            String string = String.valueOf(System.currentTimeMillis());
            StringBuffer stringBuffer = new StringBuffer();
            for(int i = 0; i < 39 - string.length() ; i++)
            {
                stringBuffer.append("-");
            }
            stringBuffer.append(string);
            this.boundary = stringBuffer.toString();
        }
        return boundary;
    }

    /**
     * de type URLConnection
     * @return the URLConnection
     */
    public URLConnection getUrlConnection()
    {
        return urlConnection;
    }

    /**
     * positionne le type URLConnection
     * @param urlConnection
     */
    public void setUrlConnection(URLConnection urlConnection)
    {
        this.urlConnection = urlConnection;
    }


    /**
     * @return The Type of flux
     */
    public TypeConnectionEnum getTypeConnection()
    {
        return this.typeConnection;
    }

    /**
     * Set the Type of flux
     *
     * @param typeConnection
     */
    public void setTypeConnection(final TypeConnectionEnum typeConnection)
    {
        this.typeConnection = typeConnection;
    }

    /**
     * Retourne le type de l'encodage du résultat
     *
     * @return Le type
     */
    public String getContentEncoding()
    {
        if (urlConnection == null)
        {
            return null;
        }
        return urlConnection.getContentEncoding();
    }

    /**
     * Retourne le type du résultat
     *
     * @return Le type
     */
    public String getContentType()
    {
        if (urlConnection == null)
        {
            return null;
        }
        return urlConnection.getContentType();
    }

    /**
     * Retourne la taille du résultat
     *
     * @return La taille du contenu
     * @throws PDFGConnectionException
     */
    public Long getContentLength() throws PDFGConnectionException
    {
        if (urlConnection == null)
        {
            return null;
        }

        int contentLength = urlConnection.getContentLength();
        Long result = null;
        if (contentLength != -1)
        {
            try
            {
                result = Long.valueOf(contentLength);
            }
            catch(NumberFormatException numberFormatException)
            {
                throw new PDFGConnectionException("La taille du contenu de la requete n'est pas un long " + contentLength, numberFormatException);
            }
        }
        return result;
    }

    /**
     * Retourne le header suite a la requete faite sur le WS
     */
    @Override
    public Map<String,List<String>> getHeader()
    {
        return urlConnection.getHeaderFields();
    }

    /**
     * Permet de lire le code de la reponse, si le code est -1 alors null est renvoyé
     * @return {@link Integer} le code de la reponse ou null si le code est etal à -1
     */
    @Override
    public Integer getResponseCode() throws PDFGConnectionException
    {
        Integer responseCode = null;
        try
        {
             responseCode = ((HttpURLConnection) urlConnection).getResponseCode();
             if (responseCode.intValue() == -1){ responseCode = null; }
             return responseCode;
        }
        catch (IOException ioException)
        {
            throw new PDFGConnectionException("Probleme lors de la lecture du code de la reponse HTTP. [urlConnection:"+ urlConnection +"]", ioException);
        }
    }

    /**
     * Permet de lire le retour de la requete.
     * @return {@link InputStreamReader} la donnée de la reponse
     * @throws PDFGConnectionException
     */
    @Override
    public InputStreamReader getInputStreamReader() throws PDFGConnectionException
    {
        InputStreamReader inputStreamReader = null;
        try
        {
            inputStreamReader = new InputStreamReader(new BufferedInputStream(urlConnection.getInputStream()));
        }
        catch (IOException ioException)
        {
            throw new PDFGConnectionException("Probleme de lecture de la reponse", ioException);
        }
        return inputStreamReader;
    }


    /**
     * Permet de lire le retour de la requete http.
     * @return {@link DataInputStream} la donnée de la reponse
     * @throws PDFGConnectionException
     */
    public DataInputStream getDataInputStream() throws PDFGConnectionException
    {
        DataInputStream dataInputStream = null;
        try
        {
            dataInputStream = new DataInputStream(new BufferedInputStream(this.urlConnection.getInputStream()));
        }
        catch (IOException ioException)
        {
            throw new PDFGConnectionException("Probleme de lecture du data de la reponse http", ioException);
        }
        return dataInputStream;
    }

    /**
     * Permet de recuperer le flux qui est destiné à l'envoi des données vers le serveur ( Permet d'envoyer la requete )
     * @return {@link DataOutputStream} le flux permettant l'envoi de la requete
     * @throws PDFGConnectionException
     */
    public DataOutputStream getDataOutputStream() throws PDFGConnectionException
    {
        DataOutputStream dataOutputStream = null;
        try
        {
            dataOutputStream = new DataOutputStream(new BufferedOutputStream(urlConnection.getOutputStream()));
        }
        catch (IOException ioException)
        {
            throw new PDFGConnectionException("Probleme de lecture du data de la requete http", ioException);
        }
        return dataOutputStream;
    }

    /**
     * Construit l'entete de type multipart
     */
    private void buildHeader()
    {
        if (urlConnection == null)
        {
            return;
        }
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);
        urlConnection.setUseCaches(false);

        //pour l'entête de la connexion HTTP
        urlConnection.setRequestProperty("Host", urlConnection.getURL().getHost());
        urlConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary="+getBoundary());
        urlConnection.setRequestProperty("Connection", TypeConnectionEnum.CLOSE.name());
    }


    /**
     * Permet d'envoyer une liste de fichiers dans une requete de type multipart.
     * @param listUrl {@link List} la liste de fichiers
     * @throws PDFGConnectionException
     * @throws PDFGFileException
     */
    @Override
    public void sendFile(final List<URL> listUrl) throws PDFGConnectionException, PDFGFileException
    {
        if (listUrl == null)
        {
            throw new PDFGFileException("La liste des fichiers \u00c3\u00a0 ajouter au multipart est null");
        }
        buildHeader(); //je construit l'entete

        final DataOutputStream out = this.getDataOutputStream(); // recupere le flux pour envoyer dans la requete
        writeMultipartInRequest(listUrl, out);

        Integer responseCode = this.getResponseCode();

        if (responseCode != null && responseCode == HttpURLConnection.HTTP_OK) // 200 renvoyé
        {
            this.disConnect();
            return;
        }
        this.disConnect();

        throw new PDFGConnectionException("Erreur d'envoi des fichiers vers le serveur [responseCode:"+ responseCode +", listUrl:" + listUrl+ "]");
    }

    /**
     * Ecrit dans le flux de la requete une partie multipart/form-data par fichier (son nom, son type mime
     * et son contenu), puis la fin du multipart, et enfin vide puis ferme le flux.
     * @param listUrl la liste de fichiers
     * @param outputStream le flux de la requete
     * @throws PDFGConnectionException
     * @throws PDFGFileException si un fichier ne peut pas etre lu
     */
    private void writeMultipartInRequest(final List<URL> listUrl, final DataOutputStream outputStream) throws PDFGConnectionException, PDFGFileException
    {
        try
        {
            for (URL url : listUrl)
            {
                final String fileName = PDFGFile.getFileName(url);
                final TypeFileEnum typeFile = TypeFileEnum.findTypeFileEnumByExtension(fileName.substring(fileName.lastIndexOf('.') + 1));
                writeLine(outputStream, "--" + getBoundary());
                writeLine(outputStream, "Content-Disposition: form-data; name=\"" + PDFGFile.getFileNameWhithoutExtension(url) + "\"; filename=\"" + fileName + "\"");
                writeLine(outputStream, "Content-Type: " + (typeFile == null ? "application/octet-stream" : typeFile.getTypeMime()));
                writeLine(outputStream, "");

                final InputStream inputStream;
                try
                {
                    inputStream = url.openStream();
                }
                catch (IOException ioException)
                {
                    throw new PDFGFileException("Le fichier ne peut pas etre lu [url:" + url + "]", ioException);
                }
                try
                {
                    inputStream.transferTo(outputStream);
                }
                finally
                {
                    inputStream.close();
                }
                writeLine(outputStream, "");
            }
            writeLine(outputStream, "--" + getBoundary() + "--");
            outputStream.flush();
            outputStream.close();
        }
        catch (IOException ioException)
        {
            throw new PDFGConnectionException("Erreur d'ecriture du multipart dans le flux de la requete", ioException);
        }
    }

    /**
     * Ecrit une ligne terminee par CRLF, comme le veut le multipart.
     */
    private void writeLine(final DataOutputStream outputStream, final String line) throws IOException
    {
        outputStream.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
