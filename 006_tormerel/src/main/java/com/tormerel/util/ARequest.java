/*
 * Base for a request to a fixed endpoint. Subclasses supply the payload and the processing, and
 * getResponseBytes reads a response stream fully into memory.
 */
package com.tormerel.util;

import com.tormerel.handler.IContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ARequest {

	private final String requestURL;

	public ARequest(final String endpoint) {
		this.requestURL = endpoint;
	}

	public abstract AResponse process(IContext context) throws IOException;

	public String getEndpoint() {
		return requestURL;
	}

	public abstract byte[] getContent(IContext context) throws IOException;

	protected static byte[] getResponseBytes(final InputStream httpInputStream) throws IOException {
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		copyInToOut(httpInputStream, bos);
		return bos.toByteArray();
	}

	/**
	 * Copies in 65535-byte chunks until read returns -1. A null stream yields an empty result, and
	 * neither stream is closed here.
	 */
	private static void copyInToOut(final InputStream in, final OutputStream out) throws IOException {
		final int BUFFER_SIZE = 65535;
		final byte[] buffer = new byte[BUFFER_SIZE];
		if (in == null) {
			return;
		}
		int count = 0;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
	}

}
