/*
 * Turns a value pair into an optional TOC metainfo bean: the first value is a metainfo base URL or
 * UUID, the second a short info text. findMetaInfo is the entry point. It yields nothing when
 * there is no base value. It also yields nothing when the base is a UUID but the current project
 * offers no CSW metainfo connection, and logs a config warning in that case.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.TOC_5_META;
import com.tormerel.core.application.context.ValuePair;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.csw.CswOperation;
import com.tormerel.util.StringUtil;

import java.util.Optional;

class TocMetaInfoResolver {
    /**
     * Both values are read as strings, so any other type fails with ClassCastException when read.
     */
    private final ValuePair metaSource;

    TocMetaInfoResolver(ValuePair metaSource) {
        this.metaSource = metaSource;
    }

    Optional<TOC_5_META> findMetaInfo() {
        if (this.metaSource.getFirstValue() == null) {
            return Optional.empty();
        } else if (this.isCswMissing()) {
            ThrowableUtil.logWarning(Logs.CONFIG, "UUID metainfo encountered (" + this.getBaseUrl() + "), but no CSW connection, the metainfo link will therefore not be added", null);
            return Optional.empty();
        } else {
            return this.createMetaInfo();
        }
    }

    private Optional<TOC_5_META> createMetaInfo() {
        TOC_5_META result = new TOC_5_META();
        result.setBase_Url(this.getBaseUrl());
        // The UUID flag is derived from the same string that isCswMissing tested.
        result.setBase_Url_Is_Uuid(StringUtil.isUuidFormat(this.getBaseUrl()));
        result.setShort_Info(this.getShortInfo());
        return Optional.of(result);
    }

    /**
     * A UUID base URL needs the project's CSW metainfo operation to be resolved.
     */
    private boolean isCswMissing() {
        // Thanks to short-circuiting, a non-UUID base never consults the session; a UUID base
        // needs a current project session to ask.
        return StringUtil.isUuidFormat(this.getBaseUrl()) && ProjectSession.getCurrent().getProject().createCswConnection(CswOperation.METAINFO) == null;
    }

    private String getBaseUrl() {
        return (String)this.metaSource.getFirstValue();
    }

    private String getShortInfo() {
        return (String)this.metaSource.getSecondValue();
    }
}
