/*
 * Checks whether the share path named in a validation request can be read by the running process,
 * and reports the result as a boolean on the response. The path is not opened or listed.
 */
package com.tormerel.handler;

import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Validate_Share;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Validate_Share;
import com.tormerel.util.SoeSonarSootherUtil;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ShareValidationHandler extends BaseHandler {
    public ShareValidationHandler(Type_Subrequest_Validate_Share request, ISoeContext context) {
        super(request, context);
    }

    @Override
    protected final HandlerAction getType() {
        return HandlerAction.VALIDATE_SHARE;
    }

    /**
     * Returns false for a null path and when a SecurityException denies the check. In that case
     * the exception goes to SoeSonarSootherUtil.forgetException instead of propagating.
     */
    private static boolean isReadable(Path path) {
        if (path == null) {
            return false;
        }

        try {
            return path.toFile().canRead();
        } catch (SecurityException e) {
            SoeSonarSootherUtil.forgetException(e);
            return false;
        }
    }

    @Override
    protected final Type_Subresponse_Ssc createResponse() {
        return new Type_Subresponse_Validate_Share();
    }

    @Override
    protected final void handle(Type_Subrequest_Ssc request, Type_Subresponse_Ssc response) {
        Type_Subrequest_Validate_Share shareRequest = (Type_Subrequest_Validate_Share) request;
        Type_Subresponse_Validate_Share shareResponse = (Type_Subresponse_Validate_Share) response;

        final Path path = Paths.get(shareRequest.getSharePath());
        // The share counts as valid exactly when isReadable returned true; the File itself serves
        // only as a non-null marker.
        final File test = isReadable(path) ? path.toFile() : null;

        shareResponse.setShareValid(test != null);
    }
}
