/*
 * Reads the issuer or subject name of an X.509 certificate by re-parsing its DER-encoded
 * to-be-signed part with Bouncy Castle. The name is taken from that parsed structure rather than
 * from the platform certificate object, and is wrapped in a CertificateName. Both methods follow
 * the same path, and each turns a parsing IOException into the checked
 * CertificateEncodingException that callers already handle for encoding problems.
 */
package unnamed;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.TBSCertificateStructure;

public class CertificateNames
{

    public static CertificateName getIssuerName(X509Certificate x509certificate)
        throws CertificateEncodingException
    {
        try
        {
            // getTBSCertificate returns the DER bytes of the signed body; fromByteArray decodes
            // them into an ASN.1 object, and getInstance maps that onto the TBS fields so the
            // issuer can be read.
            TBSCertificateStructure tbscertificatestructure = TBSCertificateStructure.getInstance(ASN1Primitive.fromByteArray(x509certificate.getTBSCertificate()));

            return new CertificateName(tbscertificatestructure.getIssuer());
        }
        catch (IOException ioexception)
        {
            // Only the IOException's toString text is kept as the message, so its stack trace is
            // not carried into the new exception.
            throw new CertificateEncodingException(ioexception.toString());
        }
    }

    public static CertificateName getSubjectName(X509Certificate x509certificate) throws CertificateEncodingException {
        try {
            // Parses the same TBS bytes as getIssuerName, but reads the subject field instead of
            // the issuer.
            TBSCertificateStructure tbscertificatestructure = TBSCertificateStructure.getInstance(ASN1Primitive.fromByteArray(x509certificate.getTBSCertificate()));
            return new CertificateName(tbscertificatestructure.getSubject());
        } catch (IOException ioexception) {
            throw new CertificateEncodingException(ioexception.toString());
        }
    }

}
