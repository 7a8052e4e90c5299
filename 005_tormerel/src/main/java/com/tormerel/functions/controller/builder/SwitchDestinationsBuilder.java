/*
 * Produces the switch destinations bean for the session's base URL. findDestinations drops lists
 * that are not to be offered. createSwitchDestinations converts each remaining destination with
 * the project's error locale, records the source names, and hands the bean to the custom
 * extensions hook before returning it. buildSwitchDestinations returns the bean directly instead
 * of storing it on the response.
 */
package com.tormerel.functions.controller.builder;

import com.tormerel.comm.beans.wocomm_cs.SWITCH_DESTINATIONS_Client;
import com.tormerel.comm.beans.wocomm_cs.SWITCH_DESTINATION_DEF_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.appli.SwitchDestination;
import com.tormerel.core.project.instance.ProjectResolver;
import com.tormerel.core.util.i18n.FtsErrorLocale;
import com.tormerel.custom.SynCustomExtensions;

import java.util.List;

public class SwitchDestinationsBuilder extends AbstractClientController<SWITCH_DESTINATIONS_Client> {

    public SwitchDestinationsBuilder(ControllerContext context) {
        super(context);
    }

    public SWITCH_DESTINATIONS_Client buildSwitchDestinations() {
        beginBuild();
        try {
            return createSwitchDestinations();
        } finally {
            endBuild();
        }
    }

    /**
     * Returns null for a void destination list, or for a single destination that is not explicitly
     * configured; otherwise it returns the list as configured.
     */
    public static List<SwitchDestination> findDestinations(ControllerContext context) {
        List<SwitchDestination> switchDestinations = context.getApplicationConfig().getSwitchDestinations(context.getClientSession().getBaseUrl());
        if (Objects.isVoid(switchDestinations))
            return null;

        // A single destination is only used if it is explicitly configured:
        if (switchDestinations.size() == 1 && !switchDestinations.get(0).isExplicitelyConfigured())
            return null;

        return switchDestinations;
    }

    public SWITCH_DESTINATIONS_Client createSwitchDestinations() {
        List<SwitchDestination> switchDestinations = findDestinations(getContext());
        // A null from findDestinations ends here with a null bean.
        if (Objects.isVoid(switchDestinations)) return null;

        ProjectResolver resolver =
                ProjectResolver.resolve(getContext().getProject().getProjectName());
        FtsErrorLocale errorLocale = FtsErrorLocale.forProject(resolver);

        SWITCH_DESTINATIONS_Client ret = new SWITCH_DESTINATIONS_Client();
        List<SWITCH_DESTINATION_DEF_Client> destinations = ret.getSWITCH_DESTINATION_DEVES();

        for (SwitchDestination switchDestination : switchDestinations) {
            SWITCH_DESTINATION_DEF_Client dest = switchDestination.getSwitchDestinationDefClient(errorLocale);
            // Destinations that yield no client definition are skipped and do not affect the
            // source names.
            if (dest == null)
                continue;
            
            destinations.add(dest);

            // Comparing the session's base URL with the destination's project id decides which
            // name is set, and later destinations overwrite earlier values. Example: if A's
            // project id equals the base URL and B's does not, Source_Name gets A's id and
            // Sourcewindow_Name gets B's source window name.
            if (getContext().getClientSession().getBaseUrl().equals(switchDestination.getProjectId())) // project id
                ret.setSource_Name(switchDestination.getSwitchDestinationID());
            else
                ret.setSourcewindow_Name(switchDestination.getSourceWindowName());
        }

        // The hook receives the finished bean just before it is returned.
        SynCustomExtensions.getInstance().onGetSwitchDestinations(ret);

        return ret;
    }

    @Override
    public AGui5Bean build() {
        return buildSwitchDestinations();
    }

}
