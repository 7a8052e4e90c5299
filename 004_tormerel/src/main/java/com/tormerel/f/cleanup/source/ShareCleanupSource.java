/*
 * Cleans the share path carried in the request.
 */
package com.tormerel.f.cleanup.source;

import com.tormerel.comm.beans.ssc.Type_Cleanup;
import com.tormerel.comm.beans.ssc.Type_Cleanup_Data_Share;
import com.tormerel.f.cleanup.PathResolution;
import com.tormerel.handler.ISoeContext;

final class ShareCleanupSource extends CleanupSource {

    @Override
    public final PathResolution resolveSource(final Type_Cleanup jsonCleanup, final ISoeContext context) {
        // The request must be a Type_Cleanup_Data_Share; any other type throws ClassCastException,
        // which is not caught here.
        final Type_Cleanup_Data_Share shareBean = (Type_Cleanup_Data_Share) jsonCleanup;
        return resolvePath(shareBean.getShare_Path());
    }
}
