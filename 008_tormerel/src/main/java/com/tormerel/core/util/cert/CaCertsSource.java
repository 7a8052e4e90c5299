package com.tormerel.core.util.cert;

public enum CaCertsSource {

	/**
	 * The <i>cacerts</i> file shipped with a Java runtime.
	 */
	CACERTS_JAVA,

	CACERTS_WO,

	CACERTS_OFFICIAL;

	/**
	 * Each constant resolves its store through TrustStoreRegistry.
	 */
	public synchronized TrustStore getTrustStore() {
		return TrustStoreRegistry.getTrustStore(this);
	}
}
