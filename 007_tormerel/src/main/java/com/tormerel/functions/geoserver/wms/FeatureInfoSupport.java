/*
 * Holds the target URL for WMS GetFeatureInfo requests and the service's advertised info formats
 * that this code can read. The constructor uses the resource URL, or falls back to the service's
 * server URL with a warning when that URL is blank. It then maps each advertised MIME type to an
 * InfoFormat and keeps only the known ones, which hasSupportedFormats and supports then query.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.text.TextConstants;
import com.tormerel.functions.geoserver.wms.info.FeatureInfoFormats.InfoFormat;

import java.util.Collection;
import java.util.EnumSet;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FeatureInfoSupport {

	private final String                  serviceUrl;
	/**
	 * An EnumSet, so duplicate MIME types collapse into one entry and iteration follows enum
	 * declaration order; unknown MIME types give null from fromMimetype and are dropped by
	 * addIgnoreNull.
	 */
	private final Collection<InfoFormat>  supportedInfoFormats = EnumSet.noneOf(InfoFormat.class);

	public FeatureInfoSupport(BaseWmsService<?, ?> service, String fromResource, Collection<String> infoFormats) {

		if (StringUtils.isNotBlank(fromResource)) {
			this.serviceUrl = fromResource;
		} else {
			this.serviceUrl = service.getOrigin().getServerUrl();
			ThrowableUtil.warn(Logs.GEOSERVER,
					"empty resource URL for WMS GetFeatureInfo request, using server URL instead (" + serviceUrl + ")", null);
		}

		for (String infoFormat : infoFormats) {
			CollectionUtils.addIgnoreNull(supportedInfoFormats, InfoFormat.fromMimetype(infoFormat));
		}

		// Warns only when the service advertised formats but none was recognised; an empty list
		// from the service stays silent.
		if (CollectionUtils.isEmpty(supportedInfoFormats) && CollectionUtils.isNotEmpty(infoFormats)) {

			StringBuilder msg = new StringBuilder();
			msg.append("disabling Identify for all layers in WMS service (" +service+ ")").append(TextConstants.LINE_SEPARATOR);

			msg.append("non of the info-formats provided with the service is supported in WebOffice!").append(TextConstants.LINE_SEPARATOR);
			for (String infoFormat : infoFormats) {
				msg.append("WMS info-format: ").append(infoFormat).append(TextConstants.LINE_SEPARATOR);
			}

			msg.append("supported WebOffice info-formats are:").append(TextConstants.LINE_SEPARATOR);
			for (InfoFormat infoFormat : InfoFormat.values()) {
				msg.append(infoFormat.getMimetype()).append(TextConstants.LINE_SEPARATOR);
			}

			ThrowableUtil.warn(Logs.GEOSERVER, msg.toString(), null);
		}
	}

	public boolean hasSupportedFormats() {
		return CollectionUtils.isNotEmpty(supportedInfoFormats);
	}

	public boolean supports(InfoFormat infoFormat) {
		return this.supportedInfoFormats.contains(infoFormat);
	}

	/**
	 * Returns the internal set itself, so a caller's changes alter what supports reports.
	 */
	public Collection<InfoFormat> getSupportedInfoFormats() {
		return supportedInfoFormats;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	@Override
	public String toString() {
		final ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

		tsb.append("serviceUrl", serviceUrl);
		tsb.append("supportedInfoFormats", supportedInfoFormats);

		return tsb.toString();
	}
}
