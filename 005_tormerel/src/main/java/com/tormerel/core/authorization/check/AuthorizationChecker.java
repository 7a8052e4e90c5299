/*
 * Decides whether one configured object may be used, dispatching on its runtime type to one of
 * four checks. Condition configs and external layers must be enabled and have no denied access
 * flag. Feature services and map services must appear in the collections of the wrapped project
 * returned by getDelegate. When the optional flag set is empty no flag is denied, so only the
 * disabled and membership checks remain.
 */
package com.tormerel.core.authorization.check;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.accessflags.AccessFlagSet;
import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.util.annotations.AuthorizationExempt;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.base.DelegateHolder;
import com.tormerel.functions.geoserver.agsrest.featureservice.ConfiguredFeatureService;
import com.tormerel.functions.impl.external.AbstractExternalLayer;

import java.lang.reflect.Method;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.ReflectionUtils;

/**
 * Internal authorization checker for the checked object.
 */
public class AuthorizationChecker extends DelegateHolder<AuthorizedProject> {

    private final Optional<AccessFlagSet> accessFlags;

    /*
        constructor - public
        ------------------------------------------------------------------------------------------------------------------------
    */

    public AuthorizationChecker(AuthorizedProject project, Optional<AccessFlagSet> accessFlags) {
        super(project);
        this.accessFlags = accessFlags;
    }

    /**
     * Null is never authorized, and a type outside the handled ones throws
     * IllegalArgumentException rather than getting a default answer. The branches are tested in
     * order, so an object of several handled types gets the first matching check.
     */
    public boolean isAuthorized(Object checkedObject) {
        if (checkedObject == null) {
            return false;
        }
        if (checkedObject instanceof ConditionConfig) {
            return isItemAuthorized((ConditionConfig) checkedObject);
        } else if (checkedObject instanceof AbstractExternalLayer) {
            return isResourceRestricted(checkedObject);
        } else if (checkedObject instanceof ConfiguredFeatureService) {
            return isInSelectedSet(checkedObject);
        } else if (checkedObject instanceof LayerSource) {
            return isMapServiceRestricted((LayerSource) checkedObject);
        }
        throw new IllegalArgumentException("Checking this kind of resource not supported: " + checkedObject.getClass());
    }

    /**
     * The resource is authorized if it is not disabled and its access flag is not denied.
     */
    private boolean isResourceRestricted(Object resource) {
        // True means authorized: the layer is not disabled and its access flag id is not denied.
        return !((AbstractExternalLayer) resource).isDisabled()
                && !isFlagDenied(((AbstractExternalLayer) resource).getAccessFlagId());
    }

    private boolean isInSelectedSet(Object resource) {
        // A project with no feature service list authorizes nothing; otherwise membership relies
        // on the list's contains.
        return getDelegate().getFeatureServices() != null && getDelegate().getFeatureServices().contains(resource);
    }

    /**
     * Either the map service is exempt from authorization or it must be contained in the authorized map services.
     */
    private boolean isMapServiceRestricted(LayerSource mapService) {
        // The annotation is read from the runtime class of the service. Without it, a null or
        // empty service list of the project gives false.
        if (mapService.getClass().isAnnotationPresent(AuthorizationExempt.class)) {
            return true;
        } else if (!CollectionUtils.isEmpty(getDelegate().getMapServices().getServices())
                && getDelegate().getMapServices().getServices().contains(mapService)) {
            return true;
        }
        return false;
    }

    /*
        helper - private
        ------------------------------------------------------------------------------------------------------------------------
    */

    private boolean isItemAuthorized(ConditionConfig conditionConfig) {
        if (conditionConfig == null) {
            return true;
        } else if (conditionConfig.isDisabled()) {
            return false;
        } else {
            // isDeniedByFlag returns true when access is granted, so its result is passed on
            // unchanged.
            return isDeniedByFlag(conditionConfig);
        }
    }

    private boolean isDeniedByFlag(ConditionConfig conditionConfig) {
        // The getter is looked up by name on the runtime class, so config classes without it are
        // authorized outright. A null flag also authorizes, since blank flags are never denied.
        Method getter = ReflectionUtils.findMethod(conditionConfig.getClass(),
                "getUm_Acc_Flag_Id");
        if (getter != null) {
            String flagName = (String) ReflectionUtils.invokeMethod(getter, conditionConfig);
            return !isFlagDenied(flagName);
        }
        return true;
    }

    /*
        helper - protected
        ------------------------------------------------------------------------------------------------------------------------
    */

    /*
       A flag is denied only if access flags are known, the flag is not blank and no role of the user grants it.
       */

    protected boolean isFlagDenied(String flag) {
        // Example: with flags {Edit, Print}, 'edit' is found case-insensitively and not denied,
        // while 'Admin' is denied; a blank flag, or an empty Optional, is never denied.
        boolean denied = accessFlags.map(f -> StringUtils.isNotBlank(flag)
                && !f.containsFlag(flag)).orElseGet(() -> false);
        if (denied && Logs.AUTHORIZATION.isDebugEnabled()) {
            Logs.AUTHORIZATION.debug("Access to the UM flag '" + flag + "' is not authorized (allowed) in any role");
        }
        return denied;
    }
}
