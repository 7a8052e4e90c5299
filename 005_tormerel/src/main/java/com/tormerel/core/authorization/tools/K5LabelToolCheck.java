/*
 * Validates the K5 label tool for the current session user, the group project and the checked
 * project. An anonymous, disabled user stops the check at once with a single reason. Otherwise
 * three independent checks each append their own reason and return a flag: the user must be local,
 * the group project must carry a client identifier, and the project must have label layers. The
 * combined flag only chooses between a debug and a warning log line; the returned result carries
 * the outcome. Exceptions from the group project lookup leave check rather than becoming reasons.
 */
package com.tormerel.core.authorization.tools;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class K5LabelToolCheck implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        return new TOOL[]{TOOL.K5_LABEL};
    }

    @Override
    public ToolCheckResult check( AuthorizedProject project ) {
        Logs.USER.debug( "K5 :: checking tool..." );

        final ToolCheckResult result = new ToolCheckResult();

        // The early exit applies only when a user exists, is not enabled and has exactly that
        // identifier; an enabled user with the same identifier goes through the regular checks.
        final AuthorizedUser user = SessionUserResolver.getCurrentUser();
        if ( user != null && !user.isEnabled() && StringUtils.equals( user.getIdentifier(), "syn_user_anonymous" ) ) {
            // anonymous users are not allowed for K5
            String reason = "tool check aborted :: consider that an 'anonymous' user is not allowed for K5.";
            Logs.USER.debug( "K5 :: " + reason );
            result.addReason( reason );
            return result;
        }

        // The non-short-circuit & makes all three checks run even after one fails, so every
        // failing check adds its reason; the leading true is neutral.
        boolean valid = true &
                checkUser( result ) &
                checkGroupProject( result ) &
                checkLabelLayers( result, project );

        if ( valid ) {
            Logs.USER.debug( "K5 :: tool check successful." );
        } else {
            Logs.USER.warn( "K5 :: tool check FAILED." );
        }

        return result;
    }

    /**
     * Fails with a reason when the session has no user or the user is not local; otherwise passes
     * after a debug log of the user details.
     */
    private static boolean checkUser( final ToolCheckResult result ) {
        final AuthorizedUser user = SessionUserResolver.getCurrentUser();
        if ( user == null ) {
            String reason = "no user found in session";
            Logs.USER.warn( "K5 :: " + reason );
            result.addReason( reason );
            return false;
        }

        // Builds a multi-line description of the user, one line per field and per group; blank
        // fields show as "n/a".
        StringBuilder reason = new StringBuilder();
        String identifier = user.getIdentifier();
        String fullName = user.getFullName();
        String internalUserMailAddress = user.getEmail();
        String originalUserId = user.getUsername();
        reason.append( String.format( "user :: ID: %s%n", identifier ) );
        reason.append( String.format( "user :: associated username: %s%n", StringUtils.isBlank( fullName ) ? "n/a" : fullName ) );
        // The email value is never written out; this line shows "n/a" when it is blank and a fixed
        // mask otherwise.
        reason.append( String.format( "user :: associated password: %s%n", StringUtils.isBlank( internalUserMailAddress ) ? "n/a" : "*****" ) );
        reason.append( String.format( "user :: info: %s%n", StringUtils.isBlank( originalUserId ) ? "n/a" : originalUserId ) );
        if ( CollectionUtils.isNotEmpty( user.getGroups() ) ) {
            for ( String g : user.getGroups() ) {
                reason.append( String.format( "user :: project: %s%n", g ) );
            }
        }


        // Local users pass with the description logged at debug level; for non-local users the
        // whole multi-line description becomes the failure reason.
        if ( user.isLocal() ) {
            Logs.USER.debug( String.format( "K5 :: %n%s", reason.toString() ) );
        } else {
            Logs.USER.warn( String.format( "K5 :: %n%s", reason.toString() ) );
            result.addReason( reason.toString() );
            return false;
        }
        return true;
    }

    /**
     * Passes only when the session's group project carries a client identifier.
     */
    private static boolean checkGroupProject( ToolCheckResult result ) {
        // ensure user project
        final AuthorizedProject user_project = GroupProjectSession.requireGroupProject();
        if ( user_project == null ) {
            String reason = "no group project found";
            Logs.USER.warn( "K5 :: " + reason );
            result.addReason( reason );
            return false;
        }

        if ( !user_project.getClientIdentifier().isPresent() ) {
            String reason = "no mandant UID found for group project: " + user_project.getIdentifier();
            Logs.USER.warn( "K5 :: " + reason );
            result.addReason( reason );
            return false;
        }
        // The Optional itself is formatted, so the log shows its wrapped form rather than the bare
        // identifier.
        Logs.USER.debug( String.format( "K5 :: user group :: client ID: %s", user_project.getClientIdentifier() ) );
        return true;
    }

    /**
     * Inspects the project passed to check, not the session's group project.
     */
    private static boolean checkLabelLayers( ToolCheckResult result, AuthorizedProject project ) {
        if ( project.getLayers().getLabelLayers().isEmpty() ) {
            String reason = "no configured label layers found in project: " + project.getIdentifier();
            Logs.USER.warn( "K5 :: " + reason );
            result.addReason( reason );
            return false;
        }

        Logs.USER.debug( String.format( "K5 :: configured label layers :: %s", project.getLayers().getLabelLayers() ) );
        return true;
    }

}
