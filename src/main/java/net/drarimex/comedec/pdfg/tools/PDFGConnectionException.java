package net.drarimex.comedec.pdfg.tools;

/**
 * Se lève si il y a un probleme de connection HTTP.
 *
 */
public class PDFGConnectionException extends Exception
{
    /**
     * UID
     */
    private static final long serialVersionUID = -1629914152366492807L;


    /**
     * Constructeur
     */
    public PDFGConnectionException()
    {
        super();
    }

    /**
     * Constructeur
     * @param message
     */
    public PDFGConnectionException(final String message)
    {
        super(message);
    }

    /**
     * Constructeur
     * @param cause
     */
    public PDFGConnectionException(final Throwable cause)
    {
        super(cause);
    }

    /**
     * Constructeur
     * @param message
     * @param cause
     */
    public PDFGConnectionException(final String message, final Throwable cause)
    {
        super(message, cause);
    }


}
