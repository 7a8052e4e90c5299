/*
 * Assembles the client bean listing the session's basemap models, either grouped into categories
 * or as a flat list. `buildModels` runs `createModels` between `prepareBuild` and `finishBuild`,
 * and `finishBuild` runs even when an exception escapes. `createModels` returns null when basemaps
 * are disabled. Otherwise it initializes the user TOC if needed and sets the switcher flags. Each
 * model is then delegated to `BasemapModelDefBuilder`, and the bean of the user's selected model
 * is marked. The `client` and `tocUser` fields are assigned in `createModels` before the add
 * methods read them, so those helpers must not run earlier.
 */
package com.tormerel.functions.controller.basemap;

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
import com.tormerel.core.util.i18n.FtsErrorLocale;
import com.tormerel.core.util.i18n.MessageResolver;
import com.tormerel.functions.controller.builder.AbstractClientController;
import com.tormerel.functions.controller.builder.ControllerContext;
import com.tormerel.functions.impl.toc.basemap.model.BasemapModel;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;

public class BasemapModelsBuilder extends AbstractClientController implements TocUserAware {
	/**
	 * A new instance is created on every `createModels` call, and the add methods append to its
	 * lists.
	 */
	private BASEMAP_MODELS_Client client;

	/**
	 * Assigned in `createModels`; `getSelectedLayer` dereferences it, so it is only usable after
	 * that point.
	 */
	private UserToc2 tocUser;

	public BasemapModelsBuilder(final ControllerContext context) {
		super(context);
	}

	public BASEMAP_MODELS_Client buildModels() {
		this.prepareBuild();
		try {
			return this.createModels();
		} finally {
			this.finishBuild();
		}
	}

	private BASEMAP_MODELS_Client createModels() {
		// Returns before any config is read or the TOC is touched, so callers must handle a null
		// result.
		if (!this.isBasemapEnabled()) {
			return null;
		}

		this.tocUser = this.getTocAccess().getTocUser();

		if (!this.tocUser.isInitialized()) {
			// The TOC is initialized before anything reads the selected model from it.
			this.tocUser.initialize();
		}

		final BASEMAP_MODELS_Config modelsConf = this.getContext().getProject().getConfig(BASEMAP_MODELS_Config.class);

		this.client = new BASEMAP_MODELS_Client();
		this.client.setShow_Switcher(modelsConf.isShow_Switcher());
		this.client.setHas_Categories(this.hasCategories());

		// Categories count as present only when the configured category list is non-empty.
		if (this.hasCategories()) {
			this.addCategorizedModels();
		} else {
			this.addFlatModels();
		}

		if (this.getContext().isExtended()) {
			this.applySwitcherType(modelsConf);
		}

		return this.client;
	}

	private boolean isBasemapEnabled() {
		return this.getContext().getSession().getBasemaps().isEnabled();
	}

	private boolean hasCategories() {
		return !this.getCategoriesConfig().getBASEMAP_MODEL_CATEGORIES().isEmpty();
	}

	/**
	 * A missing defaults, categories or basemap level yields an empty config, which makes
	 * `hasCategories` false and selects the flat list.
	 */
	private BASEMAP_MODEL_CATEGORIES_Config getCategoriesConfig() {
		final DEFAULTS_COMMON_Config defaultsConfig = this.getContext().getProject().getConfig(DEFAULTS_COMMON_Config.class);
		if (defaultsConfig != null) {
			final CATEGORIES_Config catsConfig = defaultsConfig.getCATEGORIES();
			if (catsConfig != null) {
				final BASEMAP_MODEL_CATEGORIES_Config basemapConfig = catsConfig.getBASEMAP_MODEL_CATEGORIES();
				if (basemapConfig != null) {
					return basemapConfig;
				}
			}
		}

		/*-- Return empty config --*/
		return new BASEMAP_MODEL_CATEGORIES_Config();
	}

	private Map<String, BasemapModel> getLayerMap() {
		return this.getContext().getSession().getBasemaps().getModels();
	}

	private void applySwitcherType(final BASEMAP_MODELS_Config modelsConf) {
		// Converts between the config enum and the client enum through their shared string value.
		this.client.setBasemapmodelswitch_Type(Basemapmodelswitch_Type_List.fromValue(modelsConf.getBasemapmodelswitch_Type().value()));
	}

	private BASEMAP_MODEL_DEF_Client createModelDef(final String basemapKey, final BasemapModel layer) {
		return new BasemapModelDefBuilder(this.getContext()).setLayer(layer).setBasemapId(basemapKey).build();
	}

	private BasemapModel getSelectedLayer() {
		return this.tocUser.getSelectedBasemapModel();
	}

	private void addCategorizedModels() {
		// Throws when the user TOC has no selected model, before any bean is built.
		Validate.notNull(this.getSelectedLayer());

		final Map<String, BasemapModel> layerMap = this.getLayerMap();
		final BASEMAP_MODEL_CATEGORIES_Config catsConf = this.getCategoriesConfig();
		final Map<String, BASEMAP_MODEL_CAT_Client> catBeanMap = new HashMap<>();

		/*-- Add data to the bean map --*/
		for (final String key : layerMap.keySet()) {
			final BasemapModel model = layerMap.get(key);
			final BASEMAP_MODEL_DEF_Client bean = this.createModelDef(key, model);

			// The check is by identity, so only the exact selected instance is marked.
			if (model == this.getSelectedLayer()) {
				bean.setSelected(true);
			}

			final String devesCategory = model.getCategoryId();
			final String devesCategoryShort = model.getCategoryName();
			String categoryKey = devesCategory;
			String categoryName = devesCategoryShort;

			// Models without a category id go into the shared other category, which carries a
			// localized name.
			if (categoryKey == null) {
				categoryKey = BasemapModel.getOtherCategoryId();
				categoryName = MessageResolver.getInstance().getMessage(FtsErrorLocale.getLocale(), BasemapModel.getOtherCategoryKey(), true);
			}

			BASEMAP_MODEL_CAT_Client catObject = catBeanMap.get(categoryKey);

			// One category bean is created per key; its name comes from the first model seen in
			// that category.
			if (catObject == null) {
				catObject = new BASEMAP_MODEL_CAT_Client();
				catObject.setName(categoryName);

				catBeanMap.put(categoryKey, catObject);
			}

			catObject.getBASEMAP_MODEL_DEVES().add(bean);
		}

		/*-- Process the cats to ensure the right order --*/
		for (final BASEMAP_MODEL_CATEGORY_Config cat : catsConf.getBASEMAP_MODEL_CATEGORIES()) {
			final String catId = cat.getIdentifier();

			CollectionUtils.addIgnoreNull(this.client.getBASEMAP_MODEL_CATS(), catBeanMap.get(catId));
		}

		/*-- Add other category --*/
		CollectionUtils.addIgnoreNull(this.client.getBASEMAP_MODEL_CATS(), catBeanMap.get(BasemapModel.getOtherCategoryId()));
	}

	private void addFlatModels() {
		// Throws when no model is selected; otherwise every model is added in the map's iteration
		// order.
		Validate.notNull(this.getSelectedLayer());

		final Map<String, BasemapModel> layerMap = this.getLayerMap();

		for (final String key : layerMap.keySet()) {
			final BasemapModel model = layerMap.get(key);
			final BASEMAP_MODEL_DEF_Client bean = this.createModelDef(key, model);

			if (model == this.getSelectedLayer()) {
				bean.setSelected(true);
			}

			this.client.getBASEMAP_MODEL_DEVES().add(bean);
		}
	}

	@Override
	public AGui5Bean toBean() {
		return this.buildModels();
	}

}
