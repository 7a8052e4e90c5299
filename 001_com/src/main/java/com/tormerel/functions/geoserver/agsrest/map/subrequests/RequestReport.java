/*
 * Formats a diagnostic text about one request to the server object extension. The text holds the
 * operation and endpoint, the duration, and the JSON query and response, pretty-printed. When
 * admin access is known, it adds links to read the extension's log and to raise its log levels.
 * Endpoint URLs for those links are derived from the request endpoint by replacing its "soe_base"
 * part, with a different layout for extensions at or above MIN_SOE_VERSION. All state is fixed in
 * the constructor, and buildReport rebuilds the text on each call.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.CommSSC;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.net.url.HttpUrl;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogLevel;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

/**
 * Report for comm_app2soe
 * 
 */
public class RequestReport {

	/**
	 * Extensions at or above this version get the handler path layout in buildEndpoint.
	 */
	public static final VersionNumberMisc MIN_SOE_VERSION = VersionNumberMisc.parse("104.0.1.201610030001");

	// ******************************************************
	// Variables
	private final CommSSC comm;
	private final RestOperationKind action;
	private final VersionNumberMisc version;
	private final Type_Admin_Access adminAccess;
	private final long durationMillis;

	// ******************************************************
	// Construction
	public RequestReport(CommSSC comm, RestOperationKind action, VersionNumberMisc version,
			Type_Admin_Access adminAccess, long durationMillis) {
		this.comm = comm;
		this.action = action;
		this.version = version;
		this.adminAccess = adminAccess;
		this.durationMillis = durationMillis;
	}

	// ******************************************************
	// Accessors
	public CommSSC getComm() {
		return comm;
	}

	// ******************************************************
	// Report
	protected VersionNumberMisc getVersion() {
		return version;
	}
	
	protected RestOperationKind getAction() {
		return action;
	}
	
	public String buildReport() {
		StringBuilder b = new StringBuilder();
		b.append("comm_app2soe").append(" (").append(getAction()).append("@").append(this.comm.getEndpointURL())
				.append(")").append("\n");
		b.append("duration: ").append(this.durationMillis).append("ms").append("\n");
		b.append("---------------------------------------------------------------------").append("\n");
		// Each section is printed only when the connection holds it; the query and response
		// strings are parsed as JSON and re-indented by two spaces.
		if (this.comm.getRequestRESTNonAuth() != null) {
			String query = this.comm.getRequestRESTNonAuth().getSoe_Q();
			if (query != null) {
				JSONObject q = new JSONObject(query);
				b.append(q.toString(2)).append("\n");
			}
			b.append("---------------------------------------------------------------------").append("\n");
		}
		if (this.comm.getResponseREST() != null) {
			String response = this.comm.getResponseREST().getSoe_R();
			if (response != null) {
				JSONObject r = new JSONObject(response);
				b.append(r.toString(2)).append("\n");
			}
		}
		// The log links need admin access, so without it they are left out; buildSubrequestLinks
		// and buildLogLevelLinks read adminAccess without a null check.
		if (adminAccess != null) {
			b.append(buildLogLinks());
		}
		b.append("in case of error please consider the AGS Service Usage Timeout "
				+ "for the Output Service @ the Pooling Category in the AGS Manager ::");
		b.append("if this value is lower than the configured Timeout for the Action "
				+ "(see TIMEOUTS @ the application configuration), the Operation fails "
				+ "before the configured timeout is reached.");
		b.append("\n");
		return b.toString();
	}

	// ******************************************************
	// Log Access
	protected String buildEndpoint(String sgcName) {
		// For newer extensions "soe_base" becomes a fixed handler path followed by the name minus
		// its "sgc_" prefix, so "sgc_log_query" ends in "/log_query". Older ones get the name as
		// is. replaceAll takes a regular expression, but neither pattern contains special
		// characters.
		if (getVersion().isEqualOrGreater(MIN_SOE_VERSION)) {
			String endpoint = this.comm.getEndpointURL().replaceAll("soe_base",
					"SynerGIS_SGC_Handler/" + sgcName.replaceAll("sgc_", ""));
			return endpoint;
		} else {
			return this.comm.getEndpointURL().replaceAll("soe_base", sgcName);
		}
	}

	protected String buildLogLinks() {
		StringBuilder b = new StringBuilder();
		b.append("\n");
		String endpointQuery = buildEndpoint("sgc_log_query");
		String endpointStatus = buildEndpoint("sgc_log_status");
		// Null lists from the connection are treated as empty, so the loops below then yield no
		// links.
		List<Type_Subrequest_Ssc> subrequests = this.comm.getSubrequests() != null ? this.comm.getSubrequests()
				: new ArrayList<Type_Subrequest_Ssc>();
		List<Type_Subresponse_Ssc> subresponses = this.comm.getSubresponses() != null ? this.comm.getSubresponses()
				: new ArrayList<Type_Subresponse_Ssc>();
		b.append(String.format("Please copy %s link to your browser to access the Acme Server Object Extension (SOE) log file:",
				subrequests.size() == 1 ? "this" : "these")).append("\n");
		b.append(buildSubrequestLinks(subrequests, subresponses, endpointQuery));
		b.append("\n");
		b.append("If you are not getting enough information by calling the link(s) above, "
				+ "you may need to adapt SOE internal log levels. this can be done by copying the URL's below to your browser:");
		b.append("\n");
		b.append(buildLogLevelLinks(endpointStatus));
		b.append("\n");
		b.append("The SOE messages are only written to the log file when ArcGIS Server "
				+ "protocol-level is INFO or lower. "
				+ "if required please adapt the protocol-level in ArcGIS Manager.");
		b.append("\n");
		b.append("After having set both SOE log levels and ArcGIS Server protocol-level "
				+ "please repeat this request and then repeat the log query by issuing"
				+ " the link(s) above for SOE log file access.");
		b.append("\n");
		return b.toString();
	}
	
	protected String buildSubrequestLinks(List<Type_Subrequest_Ssc> subrequests,
			List<Type_Subresponse_Ssc> subresponses, String endpointQuery) {
		StringBuilder b = new StringBuilder();
		// One query link is built per subrequest, in subrequest order.
		for (Type_Subrequest_Ssc subrequestBO : subrequests) {
			HttpUrl url = new HttpUrl(endpointQuery, false, TextEncoding.UTF_8);
			url.addParam("endpoint", this.adminAccess.getEndpoint());
			url.addParam("username", this.adminAccess.getUsername());
			url.addParam("password", this.adminAccess.getPwd());
			url.addParam("id_transaction", subrequestBO.getSyn_Id_Subrequest());
			// The first subresponse with the same id adds its issue time if it has one; later
			// duplicates are ignored, and a subrequest without a match gets a link without a time.
			for (Type_Subresponse_Ssc subresponseBO : subresponses) {
				if (!subresponseBO.getSyn_Id_Subresponse().equals(subrequestBO.getSyn_Id_Subrequest())) {
					continue;
				}
				if (subresponseBO.getTime() != null && subresponseBO.getTime().getTs_Issue() != null) {
					url.addParam("time_transaction",
							String.valueOf(subresponseBO.getTime().getTs_Issue()));
				}
				break;
			}
			b.append(url.getUrl()).append("\n");
		}
		return b.toString();
	}
	
	protected String buildLogLevelLinks(String endpointStatus) {
		StringBuilder b = new StringBuilder();
		// One link per category, each setting that category's log level to DEBUG.
		List<ELogCategory> cats = new ArrayList<ELogCategory>();
		cats.add(ELogCategory.HANDLER);
		cats.add(ELogCategory.MAP);
		cats.add(ELogCategory.COM_32);
		for (ELogCategory cat : cats) {
			HttpUrl url = new HttpUrl(endpointStatus, false, TextEncoding.UTF_8);
			url.addParam("endpoint", this.adminAccess.getEndpoint());
			url.addParam("log_category", cat.value());
			url.addParam("log_level", ELogLevel.DEBUG.name());
			b.append(url.getUrl()).append("\n");
		}
		return b.toString();
	}
}
