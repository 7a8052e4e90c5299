package com.tormerel.core.authorization.accessflags;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.impl.tool.FlagUtils;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

public class AccessFlagSetBuilder {

    private ProgressLog logger;
    private IUserToken userToken;

    /*
        fluent builder methods
        ---------------------------------------------------------------------------------------------------------------------------
    */

    /**
     * Logger for debugging purposes
     */
    public AccessFlagSetBuilder setLogger(ProgressLog logger) {
        this.logger = logger;
        return this;
    }

    /**
     * Needed for retrieving the role access flags of the user.
     */
    public AccessFlagSetBuilder setUserToken(IUserToken userToken) {

        this.userToken = userToken;
        return this;
    }

    /*
        mandatory build call for the object. Performs the actual building
        ---------------------------------------------------------------------------------------------------------------------------
    */

    /**
     * Returns an {@link AccessFlagSet} containing the access flags of the current user.
     * If the {@link IUserToken} was not set, an empty {@link Optional} is returned.
     */
    public Optional<AccessFlagSet> build() {

        // Without a token there are no flags to collect, and an empty Optional makes isFlagDenied
        // deny nothing.
        if(userToken == null){
            return Optional.empty();
        }
        var flags = collectRoleFlags();
        // Only non-empty sets are logged, but an empty set still yields a present AccessFlagSet,
        // under which every non-blank flag is denied.
        if(hasFlags(flags)){
            logFlags(flags);
        }
        return Optional.of(new AccessFlagSet(flags));
    }

    /**
     * Collects all access flags of the user's roles, case insensitive.
     *
     * @return set of flags related in the roles of the current user
     */
    private Set<String> collectRoleFlags() {
        var result = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

        // The raw cast accepts whatever element type the token returns; a non-String element fails
        // only when the loop reads it.
        List<String> ughRoleAccessFlags = (List<String>) (List) userToken.getRoleAccessFlags("WebOffice");
        for (String flag : ughRoleAccessFlags) {
            // restricted flags are only taken if they are exempt
            if (StringUtils.isNotBlank(flag) && (!FlagUtils.isRestricted(flag) || FlagUtils.isExempt(flag))) {
                // The contains check changes nothing, since add ignores duplicates in the
                // case-insensitive order anyway.
                if(!result.contains(flag)){
                    result.add(flag);
                }
            }
        }
        return result;
    }

    private static boolean hasFlags(Set<String> flags) {
        return !Objects.isVoid(flags);
    }

    private void logFlags(Set<String> flags) {
        // The logger is optional; without it flags are collected silently.
        if(logger != null){
            logger.log("List of additional UM access flags: " + flags.toString());
        }
    }
}
