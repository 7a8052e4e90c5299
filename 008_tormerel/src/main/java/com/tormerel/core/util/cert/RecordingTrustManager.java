/*
 * Wraps another X509TrustManager and leaves every trust decision to it. Before passing on a server
 * chain, it keeps a copy of the chain and logs each certificate's subject, issuer, SHA1 and MD5.
 * Because the copy is taken first, getRecordedCertificates returns the chain even when the
 * delegate then rejects it. Client checks and accepted issuers go straight to the delegate.
 */
package com.tormerel.core.util.cert;

import com.tormerel.core.util.cert.errors.CertificateErrors;
import com.tormerel.core.util.logging.text.TextTruncator;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.X509TrustManager;

public class RecordingTrustManager implements X509TrustManager {

	/* Only the server chain is recorded. */
	private List<X509Certificate> recordedCertificates;

	private final X509TrustManager delegate;

	private final TextTruncator logger;

	public RecordingTrustManager(X509TrustManager delegate, TextTruncator logger) {
		this.delegate = delegate;
		this.logger = logger;
	}

	/**
	 * Returns a fresh copy so callers cannot change the stored chain. Before any server check it
	 * returns an empty list.
	 */
	public List<X509Certificate> getRecordedCertificates() {
		if (recordedCertificates == null) {
			return new ArrayList<>();
		} else {
			return new ArrayList<>(recordedCertificates);
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// Each server check replaces the previous recording, so only the most recent chain is
		// kept.
		if (chain == null) {
			recordedCertificates = new ArrayList<>();
		} else {
			recordedCertificates = new ArrayList<>(Arrays.asList(chain));
		}
		try {
			MessageDigest sha1 = MessageDigest.getInstance(CertificateUtil.SHA1_ALGORITHM);
			MessageDigest md5 = MessageDigest.getInstance(CertificateUtil.MD5_ALGORITHM);
			for (int i = 0; i < recordedCertificates.size(); i++) {
				X509Certificate cert = recordedCertificates.get(i);
				logger.log("Subject " + cert.getSubjectDN());
				logger.log("Issuer  " + cert.getIssuerDN());
				// digest() resets the MessageDigest, so reusing one instance per algorithm still
				// gives each certificate its own fingerprint.
				sha1.update(cert.getEncoded());
				logger.log("sha1    " + CertificateUtil.toHex(sha1.digest()));
				md5.update(cert.getEncoded());
				logger.log("md5     " + CertificateUtil.toHex(md5.digest()));
				logger.log("----------------------------------------------------");
			}
		} catch (NoSuchAlgorithmException exception) {
			// A missing digest algorithm is rethrown as a certificate error, and the delegate is
			// not consulted.
			throw CertificateErrors.certificateError(exception, null);
		}
		delegate.checkServerTrusted(chain, authType);
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		delegate.checkClientTrusted(chain, authType);
	}
}
