/*
 * Finds an X.509 certificate matching a given certificate's issuer and signature.
 */
package app.security;

import java.security.cert.X509Certificate;

public interface CertificateFinder {
     X509Certificate findByIssuerAndSignature(X509Certificate currentCert);
}
