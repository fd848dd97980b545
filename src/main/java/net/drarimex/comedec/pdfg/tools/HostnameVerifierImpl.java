package net.drarimex.comedec.pdfg.tools;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Class générant HostNameVerifier, qui accepte tous les noms d'hôte.
 *
 */
public class HostnameVerifierImpl implements HostnameVerifier
{
    public boolean verify(final String hostname, final SSLSession session)
    {
        return true;
    }
} // HostNameVerifierImpl
