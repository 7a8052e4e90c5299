package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.SWITCH_DESTINATIONS_Client;
import com.tormerel.comm.beans.wocomm_cs.SWITCH_DESTINATION_DEF_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.config.appli.SwitchDestination;
import com.tormerel.core.util.language.Language;
import com.tormerel.custom.SynCustomExtensions;

import java.util.List;

/**
 * Controller that supports an instance of {@link SWITCH_DESTINATIONS_Client}
 */
public class SwitchDestinationsController extends BaseHandler<SWITCH_DESTINATIONS_Client> {

    /**
     * Creates a new instance of this controller.
     * @param context The controller context.
     */
    public SwitchDestinationsController(ControllerContext context) {
        super(context);
    }

    /**
     * Computes an instance of {@link SWITCH_DESTINATIONS_Client}.
     * @return The switch destinations, or <code>null</code> if there are none.
     */
    public SWITCH_DESTINATIONS_Client updateSwitchDestinations() {
        logStart();
        try {
            return buildSwitchDestinations();
        } finally {
            logEnd();
        }
    }

    /**
     * Returns the switch destinations of the current project.
     * 
     * @param context The current context.
     * @return The switch destinations, or <code>null</code> if there are none or only one that is not explicitly configured.
     */
    public static List<SwitchDestination> getSwitchDestinations2(ControllerContext context) {
        // Returns null for no destinations, or for a single destination that is not explicitly
        // configured, so such a project shows no switch list.
        List<SwitchDestination> switchDestinations = context.getUser().getSwitchDestinations(context.getAuthorization().getProjectIdentifier());
        if (Objects.isVoid(switchDestinations)) {
            return null;
        }
        if (switchDestinations.size() == 1) {
            SwitchDestination destination = switchDestinations.get(0);
            if (!destination.isExplicitelyConfigured()) {
                // a single destination that is not explicitly configured is not shown
                return null;
            }
        }
        return switchDestinations;
    }

    /**
     * Builds the switch destinations of the current project for the client.
     * @return The switch destinations, or <code>null</code> if there are none.
     */
    public SWITCH_DESTINATIONS_Client buildSwitchDestinations() {
        List<SwitchDestination> switchDestinations = getSwitchDestinations2(getContext());
        if (Objects.isVoid(switchDestinations)) {
            return null;
        }

        // Build the client list of switch destinations
        Language language = Language.getCurrent();
        SWITCH_DESTINATIONS_Client response = new SWITCH_DESTINATIONS_Client();
        List<SWITCH_DESTINATION_DEF_Client> list = response.getSWITCH_DESTINATION_DEVES();
        for (SwitchDestination current : switchDestinations) {
            // Destinations with no client bean are skipped entirely and do not set either name.
            SWITCH_DESTINATION_DEF_Client destinationClient = current.getSwitchDestinationDefClient(language);
            if (destinationClient != null) {
                list.add(destinationClient);
                // When several destinations match, each later one overwrites the source name or
                // source window name, so the last one wins.
                if (getContext().getAuthorization().getProjectIdentifier().equals(current.getProjectId())) {
                    response.setSource_Name(current.getSwitchDestinationID());
                } else {
                    // destination of another project: pass its source window name
                    response.setSourcewindow_Name(current.getSourceWindowName());
                }
            }
        }
        // Custom extensions may change the response after it is built and before it is returned.
        SynCustomExtensions.getInstance().onGetSwitchDestinations(response);
        return response;
    }

    @Override
    public AGui5Bean createResponse() {
        return updateSwitchDestinations();
    }
}
