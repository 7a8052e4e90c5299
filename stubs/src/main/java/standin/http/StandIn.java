/* Part of the stand-ins of outside servers (portal, catalogue, trace server, document service), which are not rebuilt: what the host that starts one needs of it. */
package standin.http;

/**
 * A running stand-in of an outside server.
 */
public interface StandIn {

	/** The URL that the configuration takes for the server. */
	String getBaseUrl();

	void stop();
}
