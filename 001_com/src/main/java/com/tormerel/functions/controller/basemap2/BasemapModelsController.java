/*
 * Builds the basemap switcher response. It returns null when the authorization has no basemap
 * views; otherwise it loads the user's TOC session and creates one model definition per basemap
 * view. The definitions are either grouped into categories or listed flat, and the session's
 * selected basemap is marked as selected. buildModels sets the models and tocUser fields, which
 * the helper methods read, so those helpers only work after it has run.
 */
package com.tormerel.functions.controller.basemap2;

import com.tormerel.comm.beans.wocomm_cs.BASEMAP_MODELS_Client;
import com.tormerel.comm.beans.wocomm_cs.BASEMAP_MODEL_CAT_Client;
import com.tormerel.comm.beans.wocomm_cs.BASEMAP_MODEL_DEF_Client;
import com.tormerel.comm.beans.wocomm_cs.Basemapmodelswitch_Type_List;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.config.project.BASEMAP_MODELS_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_CATEGORIES_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_CATEGORY_Config;
import com.tormerel.core.config.project.CATEGORIES_Config;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.functions.controller.clientbeans.BaseHandler;
import com.tormerel.functions.controller.clientbeans.ControllerContext;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;

public class BasemapModelsController extends BaseHandler<BASEMAP_MODELS_Client> implements UserTocServiceAccess {
	private BASEMAP_MODELS_Client models;
	private UserTocSession tocUser;

	public BasemapModelsController(ControllerContext context) {
		super(context);
	}

	/**
	 * The finally block makes logEnd run even when building throws, for example on a missing
	 * selected basemap.
	 */
	public BASEMAP_MODELS_Client buildBasemapModels() {
		logStart();
		try {
			return buildModels();
		} finally {
			logEnd();
		}
	}

	private BASEMAP_MODELS_Client buildModels() {
		// Without basemap views the response is null, not an empty bean.
		if (!isSwitcherEnabled()) {
			return null;
		}

		tocUser = getTocService().getSession();
		// Loads the session only once; later calls reuse the loaded state.
		if (!tocUser.isLoaded()) {
			tocUser.load();
		}

		BASEMAP_MODELS_Config cfg = getAuthorization().getProject().getConfig(BASEMAP_MODELS_Config.class);
		models = new BASEMAP_MODELS_Client();
		models.setShow_Switcher(cfg.isShow_Switcher());
		models.setHas_Categories(hasCategories());
		// hasCategories rereads the config on each call; the flag and the chosen branch come from
		// the same config, so they agree.
		if (hasCategories()) {
			addCategorizedModels();
		} else {
			addFlatModels();
		}
		if (getAuthorization().isToolbarsEnabled()) {
			applySwitchType(cfg);
		}

		return models;
	}

	private boolean isSwitcherEnabled() {
		return getAuthorization().getAuthorization().getBasemaps().hasBasemapViews();
	}

	private boolean hasCategories() {
		return !getCategoriesConfig().getBASEMAP_MODEL_CATEGORIES().isEmpty();
	}

	/**
	 * Any missing level of the config chain yields a new, empty categories config, so
	 * hasCategories returns false instead of throwing.
	 */
	private BASEMAP_MODEL_CATEGORIES_Config getCategoriesConfig() {
		DEFAULTS_COMMON_Config defCfg = getAuthorization().getProject().getConfig(DEFAULTS_COMMON_Config.class);
		if (defCfg != null) {
			CATEGORIES_Config catCfg = defCfg.getCATEGORIES();
			if (catCfg != null) {
				BASEMAP_MODEL_CATEGORIES_Config mapCfg = catCfg.getBASEMAP_MODEL_CATEGORIES();
				if (mapCfg != null) {
					return mapCfg;
				}
			}
		}
		return new BASEMAP_MODEL_CATEGORIES_Config();
	}

	private Map<String, ToggleableNode> getLayers() {
		return getAuthorization().getAuthorization().getBasemaps().getBasemapViews();
	}

	private void applySwitchType(BASEMAP_MODELS_Config cfg) {
		models.setBasemapmodelswitch_Type(Basemapmodelswitch_Type_List.fromValue(cfg.getBasemapmodelswitch_Type().value()));
	}

	/**
	 * Each definition comes from a new builder, so per-node state never leaks between models.
	 */
	private BASEMAP_MODEL_DEF_Client createModelDef(String id, ToggleableNode node) {
		return new BasemapModelDefBuilder(getAuthorization())
				.withLayer(node)
				.withId(id)
				.build();
	}

	private ToggleableNode getSelectedLayer() {
		return tocUser.getSelectedBasemap();
	}

	private void addCategorizedModels() {
		// Throws NullPointerException before any bean is added when the session has no selected
		// basemap.
		Validate.notNull(getSelectedLayer());
		Map<String, ToggleableNode> nodes = getLayers();
		BASEMAP_MODEL_CATEGORIES_Config catCfg = getCategoriesConfig();

		Map<String, BASEMAP_MODEL_CAT_Client> catBeans = new HashMap<>();
		for (String id : nodes.keySet()) {
			ToggleableNode node = nodes.get(id);
			BASEMAP_MODEL_DEF_Client def = createModelDef(id, node);

			// Compares by identity, so only the exact node instance held by the session is marked
			// selected.
			if (node == getSelectedLayer()) {
				def.setSelected(true);
			}

			// The ext call id is the category key and the node name is the label. A node without
			// an ext call id goes to the "other" key with a localized "ungrouped" label. The first
			// node seen in a category fixes that category's name.
			String category = node.getExtCallId();
			String catName = node.getName();
			if (category == null) {
				category = ToggleableNode.getOtherBasemapViewKey();
				catName = Messages.getInstance().getMessage(Language.getCurrentLanguage(), ToggleableNode.getUngroupedCategoryKey(), true, new Object[0]);
			}

			BASEMAP_MODEL_CAT_Client catBean = catBeans.get(category);
			if (catBean == null) {
				catBean = new BASEMAP_MODEL_CAT_Client();
				catBean.setName(catName);
				catBeans.put(category, catBean);
			}
			catBean.getBASEMAP_MODEL_DEVES().add(def);
		}

		// Categories are output in configured order, and configured ids with no nodes are skipped.
		// Keys missing from the config are dropped, except the "other" bucket, which is appended
		// last. For example, config [A, B] with node keys B, C and null gives [B, other].
		for (BASEMAP_MODEL_CATEGORY_Config mc : catCfg.getBASEMAP_MODEL_CATEGORIES()) {
			String id = mc.getIdentifier();
			CollectionUtils.addIgnoreNull(models.getBASEMAP_MODEL_CATS(), catBeans.get(id));
		}
		CollectionUtils.addIgnoreNull(models.getBASEMAP_MODEL_CATS(), catBeans.get(ToggleableNode.getOtherBasemapViewKey()));
	}

	/**
	 * Definitions appear in the key iteration order of the basemap views map.
	 */
	private void addFlatModels() {
		Validate.notNull(getSelectedLayer());
		Map<String, ToggleableNode> nodes = getLayers();

		for (String id : nodes.keySet()) {
			ToggleableNode node = nodes.get(id);
			BASEMAP_MODEL_DEF_Client def = createModelDef(id, node);
			if (node == getSelectedLayer()) {
				def.setSelected(true);
			}

			models.getBASEMAP_MODEL_DEVES().add(def);
		}
	}

	@Override
	public AGui5Bean createResponse() {
		return buildBasemapModels();
	}
}
