/*
 * Indexes CA certificates by subject name and, for a given certificate, returns the CA whose
 * public key verifies its signature. Certificates with the same subject are kept in insertion
 * order, and duplicates collapse within the set. findIssuer tries candidates in that order. equals
 * and hashCode depend only on this index.
 */
package app.security2

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class IssuerLookup(vararg caCerts: X509Certificate) : CertificateFinder {
    private val issuersByPrincipal = LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()

    init {
        for (caCert in caCerts) {
            val key = caCert.subjectX500Principal
            val certsForKey = issuersByPrincipal.getOrPut(key) { LinkedHashSet() }
            certsForKey.add(caCert)
        }
    }

    override fun findIssuer(certificate: X509Certificate): X509Certificate? {
        val target = certificate.issuerX500Principal
        // An issuer name with no indexed subject returns null without any verification.
        val certsForSubject = issuersByPrincipal[target] ?: return null
        // verify throws when the key does not match, so any exception counts as not this issuer.
        // The result is null if no candidate verifies.
        return certsForSubject.firstOrNull {
            try {
                certificate.verify(it.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }
    override fun equals(other: Any?): Boolean {
        return other === this || other is IssuerLookup && other.issuersByPrincipal == issuersByPrincipal
    }

    override fun hashCode(): Int {
        return issuersByPrincipal.hashCode()
    }

}
