package com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace;

import com.tormerel.comm.IToken;
import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.functions.geoserver.ServiceRequest;
import com.tormerel.functions.geoserver.agsrest.host.AuthenticatedRequest;
import com.tormerel.functions.geoserver.agsrest.host.ArcgisServer;

import java.io.Closeable;
import java.util.Optional;

/**
 * Represents a traceable operation related to Authentication Framework, and
 * {@link #close() closes} when the operation has completed. Use the given
 * methods provided to create the {@code trace} object, and then
 * <ul>
 * 	<li>{@link #wrapResult(Object) wrap} the operations results,</li>
 * 	<li>{@link #wrapOptional(Optional) wrap} Optional results,
 * 	<li>{@link #fail() fail} the trace if an exception arises, or
 *  <li>{@link #failWith(Exception) throw} to cause the trace to fail with an exception.</li>
 * </ul> 
 * <p>For example: 
	<pre>
	
	public Optional&lt;String&gt; getFoo(ServiceRequest request) {
		try (Trace&lt;String&gt; trace = Tracer.traceLookup("get foo")) {
		
			// do something
			List&lt;String&gt; found = new ArrayList&lt;&gt;();
			found.add("here it is!");
			
			return trace.wrapOptional(found.stream().findFirst())			
			
		}
	}

	</pre>
 * 
 * <p> For most operations, the {@code result} used to {@link #wrapResult(Object) wrap} should be a
 * reference to the return-value of the operation.
 *
 * @param <T> the type of the traced operation's result
 * 
 */
public interface Trace<T> extends Closeable {
	
	/**
	 * Wraps the operations {@code result} and ensures the end of the trace.
	 * 
	 *  @return the received {@code result}, wrapped.
	 */
	abstract T wrapResult(T result);
	
	/**
	 * Wraps the given Optional of the operations result, and ensures the end of the trace.
	 * If the Optional value is present, it is wrapped, otherwise the trace is failed.
	 * 
	 *  @return the received Optional.
	 */
	default Optional<T> wrapOptional(Optional<T> result) {
		// Exactly one of wrapResult or fail runs, so every Optional result ends the trace once:
		// present values succeed, empty ones count as failure.
		if (result.isPresent()) wrapResult(result.get());
		else fail();
		return result;
	}

	/**
	 * Fails the trace and ensures the end of trace.
	 */
	abstract void fail();

	/**
	 * Fails the trace and ensures the end of trace in the progress of 
	 * throwing the given operation exception.
	 * 
	 * @return the given exception
	 */
	abstract <E extends Exception> E failWith(E x);

	/**
	 * Adds a tag without a value to the trace.
	 *  
	 * @param key of trace component 
	 */
	abstract void addTag(String key);

	/**
	 * Adds a tag represented by the associated {@link ServiceRequest connection identity} when they
	 * are associated with the current trace.
	 */
	default void addConnection(ServiceRequest<?> request) {
		// Every addX default delegates to addTag(key, value) with a fixed key; the argument must
		// be non-null, since its getter or toString is called directly.
		addTag("connection", request.getIdentifier());}

	/**
	 * Adds a tag represented by the {@link ArcgisServer} when associated with the trace.
	 */
	default void addHost(ArcgisServer server) {
		addTag("host", server.getUrl());}

	/**
	 * Adds a tag represented by the {@link AuthenticatedRequest request-host} when associated with the trace. 
	 */
	default void addHost(AuthenticatedRequest request) {
		addTag("host", request.getName());}

	/**
	 * Adds a tag represented by the {@link Credentials} when associated with the trace.
	 */
	default void addCredentials(Credentials credentials) {
		// The tag value is whatever toString returns for these credentials, so it ends up in the
		// trace as is.
		addTag("credentials", credentials.toString());}
	
	/**
	 * Adds a tag represented by the {@link IToken} when associated with the trace.
	 */
	default void addToken(IToken token) {
		addTag("token", token.toString());}
	
	/**
	 * Adds a tag/value pair to the trace.
	 * 
	 * @param key of trace component 
	 * @param value of trace
	 */
	abstract void addTag(String key, String value);
	
	/**
	 * Ensures the end of trace for the given trace.
	 */
	abstract void end();
	
	/**
	 * Closes and {@link #end() ends} the given trace.
	 */
	@Override abstract void close();

}
