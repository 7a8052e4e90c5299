/*
 * Records which GetFeatureInfo response formats a WMS service advertises that InfoFormat knows,
 * and the URL those requests go to. The constructor maps each advertised MIME type to an
 * InfoFormat, keeping only known ones. It falls back to the endpoint's configured service URL when
 * the given URL is blank. hasInfoFormats and supportsInfoFormat are answered from that set, and
 * GetFeatureInfoRequest takes its target URL from here through the service.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.message.ErrorMessages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.wms.request.GetFeatureInfoRequest;

import java.util.Collection;
import java.util.HashSet;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WmsInfoFormatSupport {
	
	private final String serviceUrl;
	/**
	 * Holds at most the three InfoFormat values. Matching ignores case, so text/xml and TEXT/XML
	 * both map to XML and are stored once.
	 */
	private final Collection<GetFeatureInfoRequest.InfoFormat> supportedInfoFormats = new HashSet<GetFeatureInfoRequest.InfoFormat>(3);

	public WmsInfoFormatSupport(AbstractWmsService<?, ?> wms, String url, Collection<String> infoFormats) {
		if (StringUtils.isNotBlank(url)) {
			this.serviceUrl = url;
		} else {
			this.serviceUrl = wms.getEndpointConfig().get(EndpointParam.SERVICE_URL);
			ThrowableUtil.warn(Logs.GEOSERVER, "empty resource URL for WMS GetFeatureInfo request, using server URL instead (" + this.serviceUrl + ")", null);
		}
		for (String mimeType : infoFormats) {
			// addIgnoreNull drops the null that fromMimeType returns for an unknown type.
			CollectionUtils.addIgnoreNull(supportedInfoFormats, GetFeatureInfoRequest.InfoFormat.fromMimeType(mimeType));
		}
		// Warns only when the service advertised formats but none of them is known. An empty
		// advertised list leaves the set empty with no warning, and in both cases hasInfoFormats
		// returns false.
		if (CollectionUtils.isEmpty(supportedInfoFormats) && CollectionUtils.isNotEmpty(infoFormats)) {
			final StringBuilder sb = new StringBuilder();
			sb.append("disabling Identify for all layers in WMS service (" + wms + ")").append(ErrorMessages.LINE_SEPARATOR);
			sb.append("non of the info-formats provided with the service is supported in WebOffice!").append(ErrorMessages.LINE_SEPARATOR);
			for (String mimeType : infoFormats) {
				sb.append("WMS info-format: ").append(mimeType).append(ErrorMessages.LINE_SEPARATOR);
			}
			sb.append("supported WebOffice info-formats are:").append(ErrorMessages.LINE_SEPARATOR);
			// The warning lists every InfoFormat value's MIME type as the accepted alternatives.
			for (GetFeatureInfoRequest.InfoFormat infoFormat : GetFeatureInfoRequest.InfoFormat.values()) {				
				sb.append(infoFormat.getMimeType()).append(ErrorMessages.LINE_SEPARATOR);
			}
			ThrowableUtil.warn(Logs.GEOSERVER, sb.toString(), null);
		}
	}
	public boolean hasInfoFormats() {
		return CollectionUtils.isNotEmpty(supportedInfoFormats);
	}
	public boolean supportsInfoFormat(GetFeatureInfoRequest.InfoFormat infoFormat) {
		return supportedInfoFormats.contains(infoFormat);
	}
	/**
	 * Returns the set held by this object, not a copy.
	 */
	public Collection<GetFeatureInfoRequest.InfoFormat> getSupportedInfoFormats() {
		return supportedInfoFormats;
	}
	
	public String getServiceUrl() {
		return serviceUrl;
	}
	
	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("serviceUrl", serviceUrl);
		builder.append("supportedInfoFormats", supportedInfoFormats);
		return builder.toString();
	}
}
