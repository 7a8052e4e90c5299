/*
 * Static helpers that read and validate the group project cached under the GROUP_PROJECT attribute
 * of the current subsession. The query methods isGroupProjectValid, getGroupProjectName and
 * getConfigParameter check hasAttribute first and return false or an empty Optional when the
 * attribute is absent. requireGroupProject instead throws: it asserts the cached project exists,
 * is loaded and is not newer than the attribute's stored age, then rejects anonymous projects.
 * Out-of-date failures are rewrapped through SessionExceptions. checkGroupProject turns the same
 * checks into a boolean, and clearGroupProject drops the attribute so later calls see no group
 * project.
 */
package com.tormerel.core.authorization;

import com.tormerel.core.authorization.context.AuthContext;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionExceptions;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

import java.util.Optional;

public class GroupProjectSession {

    /**
     * Private so the class is used only through its static methods.
     */
    private GroupProjectSession() {
        // NOOP
    }

    /**
     * Returns false for any exception from requireGroupProject, including out-of-date and
     * anonymous cases, after logging it to the user log with no extra message.
     */
    @Deprecated
    public static boolean checkGroupProject() {
        try {
            requireGroupProject();
            return true;
        } catch ( Exception e ) {
            ThrowableUtil.logError( Logs.USER, null, e );
            return false;
        }
    }

    /**
     * Checks if the current group project session is valid.
     * It is not valid if
     * - there is no group project set yet
     * - the group project cached in the session is not usable
     *
     * @return whether the group project is valid
     */
    public static boolean isGroupProjectValid() {
        // Testing presence first keeps a missing attribute from reaching the cast; the stored
        // value can still be null, hence the null check below.
        if ( !SubsessionManager.hasAttribute( SessionAttribute.ID.GROUP_PROJECT ) ) {
            return false;
        }
        AuthorizedProject session = (AuthorizedProject) SubsessionManager.getAttribute( SessionAttribute.ID.GROUP_PROJECT );
        return session != null && session.isProjectUsable();
    }

    /**
     * @return the name of the group project
     * or an empty {@link Optional} if not yet set
     */
    public static Optional<String> getGroupProjectName() {
        if ( SubsessionManager.hasAttribute( SessionAttribute.ID.GROUP_PROJECT ) ) {
            // String.valueOf renders a null project name as the text "null" rather than an empty
            // Optional.
            return Optional.of( String.valueOf( ( (AuthorizedProject) SubsessionManager.getAttribute( SessionAttribute.ID.GROUP_PROJECT ) ).getReference().getName() ) );
        }
        return Optional.empty();
    }

    public static <T extends ConfigParameter> Optional<T> getConfigParameter( Class<T> cp ) {
        if ( SubsessionManager.hasAttribute( SessionAttribute.ID.GROUP_PROJECT ) ) {
            // Optional.ofNullable gives an empty result when the reference has no loaded project,
            // and map also yields empty when getParameter returns null for that class.
            return Optional.ofNullable( ( (AuthorizedProject) SubsessionManager.getAttribute( SessionAttribute.ID.GROUP_PROJECT ) ).getReference().getProject() ).map( p -> p.getParameter( cp ) );
        }
        return Optional.empty();
    }

    /**
     * Returns the cached project only after every check in assertProjectCached passes and the
     * project is not anonymous; otherwise throws, with out-of-date causes wrapped by
     * SessionExceptions.
     */
    public static AuthorizedProject requireGroupProject() {
        final AuthorizedProject p = (AuthorizedProject) SubsessionManager.getAttribute( SessionAttribute.ID.GROUP_PROJECT );
        try {
            // Must run before any dereference of p, since its checks are ordered so the null tests
            // come before the reads of getProject and getReference.
            assertProjectCached( p );

            // Resolve the project; the result is not used here
            p.getProject();

            // An anonymous project counts as no group project; the exception is built from the
            // current subsession.
            if ( p.isAnonymous() )
                throw AuthContext.createException( SubsessionManager.getCurrentSubsession() );

            return p;
        } catch ( final UncheckedException ex ) {
            // Only UncheckedExceptions carrying OUT_OF_DATE or UM_RELOADED are wrapped; any other
            // UncheckedException is rethrown unchanged.
            if ( isOutOfDate( ex ) )
                throw SessionExceptions.wrap( ex );
            else
                throw ex;
        }
    }

    /**
     * Removes the group project from the current subsession.
     */
    public static void clearGroupProject() {
        SubsessionManager.removeAttribute( SessionAttribute.ID.GROUP_PROJECT );
    }

    /**
     * True if the exception carries either of the two codes treated as a stale session.
     */
    private static boolean isOutOfDate( UncheckedException ex ) {
        return ex.isCode( LOG_ERROR_CODE.OUT_OF_DATE ) ||
                ex.isCode( CLIENT_ERROR_CODE.UM_RELOADED );
    }

    /**
     * Each failure throws an UncheckedException with code OUT_OF_DATE, so requireGroupProject
     * always wraps these through SessionExceptions.
     */
    private static void assertProjectCached( final AuthorizedProject p ) {
        if ( p == null )
            throw new UncheckedException( "There is no project saved (cached) in the session " +
                    SubsessionManager.getCurrentSubsession().getIdentifier(),
                    null, LOG_ERROR_CODE.OUT_OF_DATE );
        if ( p.getProject() == null )
            throw new UncheckedException( "There is no project " + p.getReference().getName() + " saved (cached) in the session " +
                    SubsessionManager.getCurrentSubsession().getIdentifier(),
                    null, LOG_ERROR_CODE.OUT_OF_DATE );
        // The project counts as stale when its reference's last-modified value exceeds the
        // attribute age; for example, 5000 against 3000 throws with the text "Changed 2000 ms
        // ago."
        if ( p.getReference().getLastModified() > SubsessionManager.getAttributeAge( SessionAttribute.ID.GROUP_PROJECT ) )
            throw new UncheckedException( "Project " + p.getReference().getName() + " saved (cached) in the session " +
                    SubsessionManager.getCurrentSubsession().getIdentifier()+ " is out of date." +
                    " Changed " + (p.getReference().getLastModified() - SubsessionManager.getAttributeAge( SessionAttribute.ID.GROUP_PROJECT )) + " ms ago.",
                    null, LOG_ERROR_CODE.OUT_OF_DATE );

    }

}
