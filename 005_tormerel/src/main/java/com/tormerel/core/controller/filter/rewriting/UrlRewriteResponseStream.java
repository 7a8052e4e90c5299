/*
 * Wraps a servlet response so that its body is collected in a buffer and, on finish, decoded as
 * UTF-8 text, rewritten through a UrlRewriteMap and written out. JPEG and PNG bodies skip the
 * rewrite and are written unchanged. The time spent rewriting is available from getRewriteMillis
 * once finish has run.
 */
package com.tormerel.core.controller.filter.rewriting;

import com.tormerel.core.controller.filter.AFilter;
import com.tormerel.core.controller.filter.BufferingResponseStream;
import com.tormerel.core.util.CharsetName;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.image.ImageFormat;
import com.tormerel.core.util.logging.Logs;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public class UrlRewriteResponseStream
		extends
		BufferingResponseStream
{
	private final UrlRewriteMap rewriteMap;
	/**
	 * Stays -1 unless finish takes the text branch, so an image response or a call before finish
	 * leaves it at -1.
	 */
	private long rewriteMillis = -1;

	public UrlRewriteResponseStream( HttpServletResponse response, UrlRewriteMap rewriteMap )
	{
		super( response );
		this.rewriteMap = rewriteMap;
	}

	@Override
	public void finish()
			throws IOException
	{
		AFilter.logChrono( "UrlRewriteResponseStream, finalizing content..." );
		long rewriteStartTime = System.currentTimeMillis();

		byte[] buffer = getBuffer().toByteArray();

		// check for image
		boolean containsImage = false;
		try
		{
			// The |= lets either format mark the body as an image. If a check throws, the flag
			// keeps what earlier checks set, so a failure on the JPG check leaves it false and the
			// body is rewritten as text.
			containsImage |= ImageFormat.JPG.matches( buffer );
			containsImage |= ImageFormat.PNG.matches( buffer );
		}
		catch ( Exception e )
		{
			ThrowableUtil.log( Logs.CONTROLLER,
			                   "failed to check for image content in response bytes",
			                   e );
		}

		if ( !containsImage )
		{
			// Image bytes are not decoded here because a UTF-8 round trip replaces malformed
			// sequences and would change binary data.
			String bufferString = new String( buffer, CharsetName.UTF_8.getCharset() );
			String bufferRewritten = rewriteMap.rewriteValue( bufferString, AFilter.getChrono() );
			byte[] finalContent = bufferRewritten.getBytes( CharsetName.UTF_8.getCharset() );
			// Covers the decode, rewrite and encode steps only, not the following write.
			rewriteMillis = System.currentTimeMillis() - rewriteStartTime;
			writeContent( finalContent );
		}
		else
		{
			writeContent( buffer );
		}
	}

	public long getRewriteMillis()
	{
		return rewriteMillis;
	}
}
