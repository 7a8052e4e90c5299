/*
 * Fills the DEFAULTS_COMMON client bean with project-wide startup defaults: search limits, number
 * and date formats, result precisions, UI flags and the product version. Values come from the
 * controller context's authorization and project, the project's DEFAULTS_COMMON_Config, the
 * NumberParser singleton and the current ProjectSession. The static getDefaultsConfig is also used
 * by DefaultsWebgisProvider to read the same config. getClient logs around createClient, and
 * createResponse builds a new bean on each call.
 */
package com.tormerel.functions.controller.clientconfig;

import com.tormerel.comm.beans.wocomm_cs.DEFAULTS_COMMON_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.license.ProductClient;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.appli.PROJECTS_Config;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.util.NumberParser;
import com.tormerel.functions.controller.clientbeans.BaseHandler;
import com.tormerel.functions.controller.clientbeans.ControllerContext;
import com.tormerel.functions.controller.clientbeans.SwitchDestinationsController;

import java.math.BigInteger;

/**
 * constructs the DEFAULTS_COMMON client bean
 */
public class DefaultsCommonProvider extends BaseHandler<DEFAULTS_COMMON_Client> {

    public DefaultsCommonProvider(ControllerContext context) {
        super(context);
    }

    /**
     * @return the created client
     */
    public DEFAULTS_COMMON_Client getClient() {
        logStart();
        try {
            return createClient();
        } finally {
            logEnd();
        }
    }

    private DEFAULTS_COMMON_Client createClient() {

        DEFAULTS_COMMON_Client client = new DEFAULTS_COMMON_Client();

        // set the startup defaults and valid values
        client.setRef_Storedquery(getAuthorization().getAuthorization().getDefaultStoredQueryId());
        client.setList_Advanced_Min_Length(getAuthorization().getProject().getGenericSearchConfig().getStart_Min_Length());
        client.setList_Advanced_Timeout(getAuthorization().getProject().getGenericSearchConfig().getStart_Search_Timeout());

        // The decimal separator is always set. The group separator is set only when the project
        // config enables group numbers; otherwise the bean gets no group separator.
        NumberParser numberParser = NumberParser.getInstance();
        // determine the decimal separator for the client inputs
        client.setDecimal_Separator(numberParser.getDecimalSeparator());

        DEFAULTS_COMMON_Config config = getDefaultsConfig(getAuthorization());
        if (config.isUse_Group_Numbers()) {
            client.setGroup_Separator(numberParser.getGroupSeparator());
        }

        // push the Java pattern for the search form
        Project project = ProjectSession.getCurrent().getProject();
        // These patterns come from the project of the current ProjectSession rather than the
        // context's authorization used elsewhere here. toPattern turns each formatter into its
        // pattern string.
        client.setDateformat(project.getDateFormatter().toPattern());
        client.setTimeformat(project.getTimeFormatter().toPattern());

        setResultPrecision(client);

        client.setCompactsearch(getAuthorization().getProject().isCompactSearch());
        client.setUse_Relatebrowser(config.isUse_Relatebrowser());

        // the search flag is only set in map mode or with enabled toolbars
        if (getAuthorization().isMapMode() || getAuthorization().isToolbarsEnabled()) {
            // When neither map mode nor toolbars apply, Show_Search is left unset on the bean
            // rather than set to false.
            client.setShow_Search(config.isShow_Search());
        }

        client.setProject_Choice_Tabbed(isProjectChoiceTabbed());
        // The target name is resolved by the application context from the project's id.
        client.setTarget_In(ApplicationContext2.getInstance().getTargetName(getAuthorization().getProject().getId()));
        client.setAdminemail(config.getAdminemail());
        // push the flag to hide the docking menu
        client.setHide_Docking_Menu(config.isHide_Docking_Menu());
        // The version joins the product's version number and version text with a comma and a
        // space; a number "N" and text "T" give "N, T".
        client.setVersion(ProductClient.WEBOFFICE.getVersionNumber() + ", " + ProductClient.WEBOFFICE.getVersionText());

        // The configured search result event is sent in its toString form.
        client.setSearchresult_Event(config.getSearchresult_Event().toString());

        return client;
    }

    /**
     * Sets the precision setting for the client.
     *
     * @param client the client to fill
     */
    private void setResultPrecision(DEFAULTS_COMMON_Client client) {
        // Each precision is the count of decimal digits from the project's precision settings,
        // wrapped as a BigInteger for the bean. Result, measure and coordinate precision fill the
        // three fields in that order.
        client.setResultprecision(BigInteger.valueOf(getAuthorization().getProject().getPrecisionSettings().getResultPrecision().getNumberOfDecimalDigits()));
        client.setResultprecision_Measure(BigInteger.valueOf(getAuthorization().getProject().getPrecisionSettings().getMeasurePrecision().getNumberOfDecimalDigits()));
        client.setResultprecision_Mainproj(BigInteger.valueOf(getAuthorization().getProject().getPrecisionSettings().getCoordinatePrecision().getNumberOfDecimalDigits()));
    }

    // retrieves the specific config object for the common defaults
    public static DEFAULTS_COMMON_Config getDefaultsConfig(ControllerContext context) {
        // Static so other providers can read the common defaults from any controller context; it
        // is looked up through the context's project.
        return context.getProject().getConfig(DEFAULTS_COMMON_Config.class);
    }

    private boolean isProjectChoiceTabbed() {
        // Tabbed project choice needs both the application-level PROJECTS_Config flag and switch
        // destinations resolved for this authorization. If the flag is off or no destinations are
        // resolved, the bean gets false.
        return ApplicationContext2.getInstance().getConfigParameter(PROJECTS_Config.class).isProject_Choice_Tabbed()
                && SwitchDestinationsController.getSwitchDestinations2(getAuthorization()) != null;
    }

    @Override
    public AGui5Bean createResponse() {
        return getClient();
    }

}
