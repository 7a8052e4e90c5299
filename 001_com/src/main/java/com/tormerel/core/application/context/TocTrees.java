/*
 * Builds the TOC views of the project as a map from a key to a view. The default tree is stored
 * first, under the shared TOC key, followed by one map-view tree per configured repmodel, keyed by
 * that repmodel's id. The default tree is built from the TOC configuration's map-service
 * references when there are any. Otherwise it is built from the primary service of the map service
 * context. Both variants receive the configured basemap-model references and the standard model
 * name from the repmodels configuration. Each step assembles a text listing of its nodes for the
 * configuration log, and this text is written only when debug logging is enabled. The map is built
 * once in the constructor.
 */
package com.tormerel.core.application.context;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.BASEMAP_MODEL_REFERENCE_Config;
import com.tormerel.core.config.project.REPMODELS_Config;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.config.project.Standardmodelname_Config;
import com.tormerel.core.config.project.TOC_CONFIG_Config;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.toc.entries.MapViewNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.entries.TocNode;
import com.tormerel.functions.impl.toc.entries.TocRootNode;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * unter Berücksichtigung der referenzierten Basemaps sowie der TOC-Konfigurationen für Repmodels
 */
public class TocTrees {
	/**
	 * Insertion-ordered, so the default tree is iterated before any repmodel tree.
	 */
	private Map<String, TocConfigView> tocTrees;

	public TocTrees(final Project project) {
		this.tocTrees = buildTocTrees(project);
	}

	public Map<String, TocConfigView> getTocTrees() {
		return this.tocTrees;
	}

	private static Map<String, TocConfigView> buildTocTrees(final Project project) {
		final Map<String, TocConfigView> tocTrees = new LinkedHashMap<>();
		// The default tree must be added before the repmodel trees for the map to keep that order.
		addTocTrees(project, tocTrees);
		addRepmodelTocTrees(project, tocTrees);
		return tocTrees;
	}

	/**
	 * Fügen Sie die TOC-Bäume zu hinzu
	 *
	 * @param tocTrees
	 */
	private static void addTocTrees(final Project project, final Map<String, TocConfigView> tocTrees) {
		final TOC_CONFIG_Config toc_config = project.getConfig(TOC_CONFIG_Config.class);

		// A missing TOC configuration and an empty reference list are treated the same way, and
		// both lead to the primary-service tree.
		final boolean hasReferences = toc_config != null && CollectionUtils.isNotEmpty(toc_config.getMapservice_Reference_Element());
		if (hasReferences) {
			addReferencedTocTree(project, toc_config, tocTrees);
		}
		else {
			addPrimaryMapserviceTocTree(project, toc_config, tocTrees);
		}
	}


	private static void addReferencedTocTree(final Project project, final TOC_CONFIG_Config toc_config, final Map<String, TocConfigView> tocTrees) {
		// Only this branch builds the root from the TOC configuration itself; it is reached only
		// when the configuration and its references exist.
		final TocConfigView root = new TocRootNode(toc_config, toc_config.getBASEMAP_MODEL_REFERENCES(), getStandardModelName(project));
		tocTrees.put(TocConfigView.getTocKey(), root);

		final StringBuilder builder = new StringBuilder("TOC TREE :: MAP VIEW CONFIG :: DEFAULT" + FileUtil.LINE_SEPARATOR);
		for (final TocNode tocNode : root.getNodes()) {
			builder.append(tocNode.getLabel3());
		}
		if (Logs.CONFIG.isDebugEnabled()) {
			Logs.CONFIG.debug(builder.toString());
		}
	}


	private static void addPrimaryMapserviceTocTree(final Project project, final TOC_CONFIG_Config toc_config, final Map<String, TocConfigView> tocTrees) {
		// With no TOC configuration the primary-service tree gets an empty basemap reference list,
		// so no null is passed on.
		final List<BASEMAP_MODEL_REFERENCE_Config> baseMapReferences = toc_config != null ? toc_config.getBASEMAP_MODEL_REFERENCES() : Collections.emptyList();
		// The standard model name may be null here when no repmodels configuration exists.
		final TocConfigView root = new TocRootNode(project.getMapServiceContext().getPrimaryService(), baseMapReferences, getStandardModelName(project));
		tocTrees.put(TocConfigView.getTocKey(), root);

		final StringBuilder builder = new StringBuilder("TOC TREE :: MAP VIEW CONFIG :: PRIMARY MAPSERVICE" + FileUtil.LINE_SEPARATOR);
		for (final TocNode tocNode : root.getNodes()) {
			builder.append(tocNode.getLabel3());
		}
		if (Logs.CONFIG.isDebugEnabled()) {
			Logs.CONFIG.debug(builder.toString());
		}
	}


	private static void addRepmodelTocTrees(final Project project, final Map<String, TocConfigView> tocTrees) {
		final REPMODELS_Config repmodels = project.getConfig(REPMODELS_Config.class);
		if (repmodels == null) {
			return;
		}

		final StringBuilder builder = new StringBuilder("TOC TREE :: MAP VIEW CONFIG :: CONFIGURED" + FileUtil.LINE_SEPARATOR);

		final List<REPMODEL_Config> repmodelcfgs = repmodels.getREPMODELS();
		for (final REPMODEL_Config repmodelcfg : repmodelcfgs) {
			final TocConfigView viewtoc = new MapViewNode(repmodelcfg);
			// Keys are the repmodel ids as strings; two repmodels with the same id leave only the
			// later view in the map.
			tocTrees.put(String.valueOf(repmodelcfg.getId_Repmodel()), viewtoc);

			builder.append("************************************************************************************" + FileUtil.LINE_SEPARATOR);
			// Each map view's node listing is headed by its external call id between two separator
			// lines.
			builder.append("MAP VIEW: " + repmodelcfg.getExtcallid() + FileUtil.LINE_SEPARATOR);
			builder.append("************************************************************************************" + FileUtil.LINE_SEPARATOR);

			for (final TocNode tocNode : viewtoc.getNodes()) {
				builder.append(tocNode.getLabel3());
			}
		}

		if (Logs.CONFIG.isDebugEnabled()) {
			Logs.CONFIG.debug(builder.toString());
		}
	}


	/**
	 * Looks up the repmodels configuration separately from the repmodel tree step, and returns
	 * null when it is absent.
	 */
	private static Standardmodelname_Config getStandardModelName(final Project project) {
		final REPMODELS_Config repmodels = project.getConfig(REPMODELS_Config.class);
		if (repmodels != null) {
			return repmodels.getStandardmodelname();
		}

		return null;
	}
}
