package unnamed;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.jce.X509Principal;

/** A certificate's issuer or subject name as Bouncy Castle reads it from the certificate's DER bytes. */
public class CertificateName extends X509Principal {
    public CertificateName(X500Name name) {
        super(name);
    }
}
