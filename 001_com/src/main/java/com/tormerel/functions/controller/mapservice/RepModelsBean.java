/*
 * Builds the REPMODELS bean listing the map views a session can select. It returns null when the
 * session's map views hold only the default. Otherwise a fresh bean is put in the repmodels field
 * and given either a switch type or a GUI position from REPMODELS_Config, chosen by mode. The
 * views are then grouped into categories when the common defaults configure any, or listed flat.
 * Both paths skip views not visible in the TOC, build each through RepModelBuilder, and mark the
 * default map view as selected and active in the TOC session. The helpers share the field, so
 * initClient must run before them.
 */
package com.tormerel.functions.controller.mapservice;

import com.tormerel.comm.beans.wocomm_cs.REPMODELS_Client;
import com.tormerel.comm.beans.wocomm_cs.REPMODEL_CAT_Client;
import com.tormerel.comm.beans.wocomm_cs.REPMODEL_DEF_Client;
import com.tormerel.comm.beans.wocomm_cs.Repmodels_Guiposition_List;
import com.tormerel.comm.beans.wocomm_cs.Repmodelswitch_Type_List;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.CATEGORIES_Config;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.config.project.REPMODELS_Config;
import com.tormerel.core.config.project.REPMODEL_CATEGORIES_Config;
import com.tormerel.core.config.project.REPMODEL_CATEGORY_Config;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.functions.controller.clientbeans.BaseHandler;
import com.tormerel.functions.controller.clientbeans.ControllerContext;
import com.tormerel.functions.impl.toc.entries.MapViewNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class RepModelsBean extends BaseHandler<REPMODELS_Client> implements UserTocServiceAccess {
    /**
     * Each build replaces this bean, and the helper methods write into it rather than returning
     * their results.
     */
    private REPMODELS_Client repmodels;

    public RepModelsBean(ControllerContext context) {
        super(context);
    }

    /**
     * The bean is returned directly; logEnd runs even when building throws.
     */
    public REPMODELS_Client buildRepModels() {
        logStart();
        try {
            return buildRepModelsClient();
        } finally {
            logEnd();
        }
    }

    private REPMODELS_Client buildRepModelsClient() {
        if (hasNoMaps()) {
            return null;
        }
        initClient();
        applySwitchType();
        // The categories config is read again by hasCategories on the next line, and the two reads
        // decide the has-categories flag and the build path.
        setHasCategories();
        if (hasCategories()) {
            buildCategories();
        } else {
            buildFlatRepModels();
        }
        return repmodels;
    }

    private void initClient() {
        repmodels = new REPMODELS_Client();
    }

    private void applySwitchType() {
        final REPMODELS_Config config = readConfig();
        if (config == null) {
            return;
        }
        // Map or toolbar mode sets only the switch type, and any other mode sets only the GUI
        // position. The unused field stays unset, and with no config both do.
        if (getAuthorization().isMapMode() || getAuthorization().isToolbarsEnabled()) {
            setSwitchType(config);
        } else {
            setGuiPosition(config);
        }
    }

    private REPMODELS_Config readConfig() {
        return getAuthorization().getProject().getConfig(REPMODELS_Config.class);
    }

    private void setSwitchType(REPMODELS_Config config) {
        // The config enum is mapped to the client enum through its string value, so both lists
        // must share the value.
        repmodels.setRepmodelswitch_Type(
                Repmodelswitch_Type_List.fromValue(config.getRepmodelswitch_Type().value())
        );
    }

    private void setGuiPosition(REPMODELS_Config config) {
        repmodels.setRepmodels_Guiposition(
                Repmodels_Guiposition_List.fromValue(config.getRepmodels_Guiposition().value())
        );
    }

    private void setHasCategories() {
        repmodels.setHas_Categories(hasCategories());
    }

    private boolean hasNoMaps() {
        // Only the default view means there is nothing to switch between, and the whole list is
        // omitted.
        return getAuthorization().getAuthorization().getMapViews().isDefaultOnly();
    }


    private Map<String, TocConfigView> getMapViews() {
        return getAuthorization().getAuthorization().getMapViews().getMapViews();
    }

    private MapViewNode getActiveView() {
        return getAuthorization().getAuthorization().getMapViews().getDefaultMapView();
    }

    private REPMODELS_Client buildCategories() {
        final Map<String, TocConfigView> configs = getMapViews();
        final MapViewNode activeView = getActiveView();
        final REPMODEL_CATEGORIES_Config desiredCategories = readCategoriesConfig();
        // The category suffix is sent in the client's postfix field.
        repmodels.setCategory_Prefix(desiredCategories.getCategory_Prefix());
        repmodels.setCategory_Postfix(desiredCategories.getCategory_Suffix());
        repmodels.setRepmodel_Prefix(desiredCategories.getRepmodel_Prefix());
        boolean filterByRights = isFilterEnabled();
        final Map<String, REPMODEL_CAT_Client> tempCategories = new HashMap<>();
        for (final String viewId : configs.keySet()) {
            final TocConfigView view = configs.get(viewId);
            if (!view.isVisibleInToc(filterByRights)) {
                continue;
            }
            final REPMODEL_DEF_Client repmodel = buildRepModel(viewId, view);
            // Identity comparison, so only the very same view object as the default counts as
            // active; that view is also stored as the session's active map view.
            if (activeView == view) {
                getTocService().getSession().setActiveMapView(view);
                repmodel.setSelected(true);
            }

            String categoryIdentifier = view.getExtCallId();
            String categoryName = view.getName();
            // Views without an ext call id share one bucket under the other-map-view key, with a
            // localized ungrouped name.
            if (categoryIdentifier == null) {
                categoryIdentifier = TocConfigView.getOtherMapViewKey();
                categoryName = Messages.getInstance().getMessage(
                        Language.getCurrent(),
                        TocConfigView.getUngroupedCategoryKey(),
                        true
                );
            }
            // A category takes its name from the first view the map's iteration yields for that
            // key. Example: views named "North" and "South" sharing ext call id "roads" form one
            // category named after whichever comes first.
            REPMODEL_CAT_Client category = tempCategories.get(categoryIdentifier);
            if (category == null) {
                category = new REPMODEL_CAT_Client();
                category.setName(categoryName);
                tempCategories.put(categoryIdentifier, category);
            }
            category.getREPMODEL_DEVES().add(repmodel);
        }

        //add all categories
        for (final REPMODEL_CATEGORY_Config cat : readCategoriesConfig().getREPMODEL_CATEGORIES()) {
            String identifier = cat.getIdentifier();
            CollectionUtils.addIgnoreNull(repmodels.getREPMODEL_CATS(), tempCategories.get(identifier));
        }
        //add ungrouped category
        CollectionUtils.addIgnoreNull(repmodels.getREPMODEL_CATS(), tempCategories.get(TocConfigView.getOtherMapViewKey()));
        return repmodels;
    }

    private REPMODEL_CATEGORIES_Config readCategoriesConfig() {
        // A missing defaults, categories or category block yields an empty config, which
        // hasCategories reads as having no categories.
        DEFAULTS_COMMON_Config commons = getAuthorization().getProject().getConfig(DEFAULTS_COMMON_Config.class);
        if (commons == null) {
            return new REPMODEL_CATEGORIES_Config();
        }
        CATEGORIES_Config categories = commons.getCATEGORIES();
        if (categories == null) {
            return new REPMODEL_CATEGORIES_Config();
        }
        REPMODEL_CATEGORIES_Config result = categories.getREPMODEL_CATEGORIES();
        return result != null ? result : new REPMODEL_CATEGORIES_Config();
    }

    /**
     * Filtering by rights applies only outside map mode and outside mobile clients, and only when
     * the project shows its TOC (as gui5 RepmodelSelectBuilder lists the views).
     */
    private boolean isFilterEnabled() {
        // Worked case: outside map mode on a non-mobile client with the TOC hidden,
        // isRestrictedByRights is true, so filtering is off. The same mode with the TOC shown
        // turns filtering on.
        return !getAuthorization().isMapMode() &&
                !ClientFacade.isMobile() &&
                !isRestrictedByRights();
    }

    private boolean isRestrictedByRights() {
        // True only outside map mode on a non-mobile client whose project hides the TOC.
        return !getAuthorization().isMapMode() &&
                !ClientFacade.isMobile() &&
                !getAuthorization().getProject().isShowToc();
    }

    /**
     * Views are appended in the map's iteration order, and no category fields are set.
     */
    private void buildFlatRepModels() {
        final Map<String, TocConfigView> configs = getMapViews();
        final MapViewNode activeView = getActiveView();
        boolean filterByRights = isFilterEnabled();

        for (final String viewId : configs.keySet()) {
            final TocConfigView view = configs.get(viewId);
            if (!view.isVisibleInToc(filterByRights)) {
                continue;
            }
            final REPMODEL_DEF_Client repmodel = buildRepModel(viewId, view);
            if (activeView == view) {
                getTocService().getSession().setActiveMapView(view);
                repmodel.setSelected(true);
            }
            repmodels.getREPMODEL_DEVES().add(repmodel);
        }
    }

    private REPMODEL_DEF_Client buildRepModel(final String viewId, final TocConfigView view) {
        // Each view gets a new builder sharing this handler's authorization context.
        return new RepModelBuilder(getAuthorization())
                .withMapView(view)
                .withIdentifier(viewId)
                .build();
    }

    private boolean hasCategories() {
        // True when the categories config, or its empty default, lists at least one category.
        return !readCategoriesConfig().getREPMODEL_CATEGORIES().isEmpty();
    }

    @Override
    public AGui5Bean createResponse() {
        // Lets the base handler obtain the bean through the common createResponse entry point.
        return buildRepModels();
    }
}
