/*
 * Cleans the physical output directory of the server object taken from the context, ignoring the
 * fields of the request.
 */
package com.tormerel.f.cleanup.source;

import com.esri.arcgis.carto.IMapServerInit;
import com.tormerel.comm.beans.ssc.Type_Cleanup;
import com.tormerel.f.cleanup.PathResolution;
import com.tormerel.handler.ISoeContext;
import com.tormerel.util.SoeSonarSootherUtil;

final class ServerOutputCleanupSource extends CleanupSource {

    private static PathResolution resolveOutputPath(final ISoeContext context) {
        // Any failure here, including a server object that is not an IMapServerInit, yields a
        // failed resolution rather than an exception.
        try {
            IMapServerInit serverInit = (IMapServerInit) context.getServerObject();
            // The directory string still goes through the null, parse and access checks of
            // resolvePath.
            return resolvePath(serverInit.getPhysicalOutputDirectory());
        } catch (Exception e) {
            SoeSonarSootherUtil.forgetException(e);
            return new FailedPathResolution("no output path available.");
        }
    }

    @Override
    public final PathResolution resolveSource(final Type_Cleanup jsonCleanup, final ISoeContext context) {
        return resolveOutputPath(context);
    }
}
