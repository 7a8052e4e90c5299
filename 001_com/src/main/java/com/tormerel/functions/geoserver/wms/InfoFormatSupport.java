/*
 * Records, for one WMS service, the URL that GetFeatureInfo requests go to and which of the known
 * info formats the service offers. The constructor does all the work. It falls back to the server
 * URL setting when no URL is given, and maps each offered MIME string to an InfoFormat. When the
 * service offers formats but none are recognised, it logs a warning listing both the offered and
 * the known formats. After that the object only answers queries about this fixed result.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.wms.request.GetFeatureInfoRequest;

import java.util.Collection;
import java.util.HashSet;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class InfoFormatSupport {

    private final Collection<GetFeatureInfoRequest.InfoFormat> supportedInfoFormats;

    private final String serviceUrl;

    public InfoFormatSupport(WmsService<?, ?> service, String serviceUrl, Collection<String> supportedFormats) {

        // A set, so a format offered twice, such as "text/xml" and "TEXT/XML", is stored once.
        supportedInfoFormats = new HashSet<>(3);
        if (!StringUtils.isBlank(serviceUrl)) {
            this.serviceUrl = serviceUrl;
        } else {
            this.serviceUrl = service.getCapability().getSetting(ServiceSetting.SERVICE_URL);
            ThrowableUtil.logWarning(Logs.GEOSERVER,
                    "empty resource URL for WMS GetFeatureInfo request, using server URL instead (" + this.serviceUrl + ")",
                    null);
        }

        // fromMimeType returns null for strings it does not know, and addIgnoreNull drops those,
        // so only recognised formats remain in the set.
        for (final String s : supportedFormats) {
            CollectionUtils.addIgnoreNull(supportedInfoFormats, GetFeatureInfoRequest.InfoFormat.fromMimeType(s));
        }

        // No warning when the service listed no formats at all. It fires only when every listed
        // string was unknown, for example a service offering just "application/json".
        if (supportedInfoFormats.isEmpty() && !supportedFormats.isEmpty()) {
            final StringBuilder b = new StringBuilder();
            b.append("disabling Identify for all layers in WMS service (" + service + ")")
                    .append(FileUtil.LINE_SEPARATOR);
            b.append("non of the info-formats provided with the service is supported in WebOffice!")
                    .append(FileUtil.LINE_SEPARATOR);

            for (final String s : supportedFormats) {
                b.append("WMS info-format: ").append(s).append(FileUtil.LINE_SEPARATOR);
            }

            b.append("supported WebOffice info-formats are:").append(FileUtil.LINE_SEPARATOR);

            for (final GetFeatureInfoRequest.InfoFormat f : GetFeatureInfoRequest.InfoFormat.values()) {
                b.append(f.getMimeType()).append(FileUtil.LINE_SEPARATOR);
            }

            ThrowableUtil.logWarning(Logs.GEOSERVER, b.toString(), null);
        }

    }

    /**
     * False whenever no offered format was recognised, including when the offer list was empty.
     */
    public boolean hasSupportedFormats() {

        return CollectionUtils.isNotEmpty(supportedInfoFormats);

    }

    public boolean supportsInfoFormat(GetFeatureInfoRequest.InfoFormat infoFormat) {

        return supportedInfoFormats.contains(infoFormat);

    }

    /**
     * Returns the internal set itself rather than a copy, so it reflects exactly what
     * supportsInfoFormat checks against.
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
