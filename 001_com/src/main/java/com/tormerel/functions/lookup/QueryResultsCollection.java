/*
 * Collects the record sets of a multi-layer query in the inherited map and turns them into a
 * RESULTS_Client. buildResultsClientWithOptions first unloads everything, then adds one record set
 * per non-null cursor, and when no cursor has rows it falls back to geometry groups from the first
 * cursor, held in extraResults. The active flag gates getSelection and, outside FlexJs clients,
 * the record-set part of getRecords; clearing it or calling unloadAll empties extraResults.
 * Results are grouped per service by LayerComparator and sorted within a service by
 * ResultComparator.
 */
package com.tormerel.functions.lookup;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.RowGroupIterator;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.symbology.GeometryOverlay;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.selection.MultiLayerRecordSet;
import com.tormerel.functions.selection2.SelectionContainer;
import com.tormerel.functions.selection2.SelectionContainerBuilder;
import com.tormerel.gui.results.GuiResultsBuilder;
import com.tormerel.gui5.selection.MapStateBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class QueryResultsCollection extends
		RecordSetCollection<AbstractQueryResult, MultiLayerRecordSet> implements RecordSource {

	private boolean active;

	/**
	 * Overlays used when the query returned no rows; filled only by buildResultsClientWithOptions
	 * and emptied by setActive(false) and unloadAll.
	 */
	private final List<GeometryOverlay> extraResults = new ArrayList<>();

	public final void setActive(boolean active) {
		this.active = active;
		if (!active) {
			extraResults.clear();
		}        		
	}

	/**
	 * Same as the options variant with clientIsFlex and isExport both false, so empty cursors
	 * still produce record sets.
	 */
	public final RESULTS_Client buildResultsClient(Map<? extends AbstractQueryFunction<AbstractQueryResult>, Cursor> tasks, ViewId filter) {
		return buildResultsClientWithOptions(tasks, filter, false, false);
	}

	public final RESULTS_Client buildResultsClientWithOptions(Map<? extends AbstractQueryFunction<AbstractQueryResult>, Cursor> tasks,
			ViewId filter, boolean clientIsFlex, boolean isExport) {

		Project p = ProjectSession.getCurrent().getProject();
		boolean isEmpty = true;
		// Starts from nothing: earlier record sets and extra overlays are dropped before the new
		// tasks are added.
		unloadAll();
		for (Map.Entry<? extends AbstractQueryFunction<AbstractQueryResult>, Cursor> entry : tasks.entrySet()) {
			AbstractQueryFunction<AbstractQueryResult> fct = entry.getKey();
			Cursor rs = entry.getValue();
			String layer = fct.getTarget().getLayerName();
			ConfigParameter resource = fct.getParameter();
			if (rs != null) {
				boolean hasAdd = true;
				if (rs.isEmpty2()) {
					// A null cursor adds nothing and leaves isEmpty unchanged; an empty cursor
					// still yields a record set unless the client is Flex or this is an export.
					if (clientIsFlex || isExport)
						hasAdd = false;
				} else {
					isEmpty = false;
				}
				if (hasAdd) {
					ViewId identifier = resolveIdentifier(fct);
					// The parameter must be a LAYER_Config or this cast throws ClassCastException;
					// the set is stored under its layer name, so a later task with the same name
					// replaces it.
					MultiLayerRecordSet result = createResultFromLayer(fct, identifier, layer, (LAYER_Config) resource, rs);
					addRecordSet(result);
				}
			}
		}

		// Example: two tasks whose cursors are both empty; no cursor has rows, so the groups of
		// whichever cursor the map yields first become extra overlays. An empty task map also
		// lands here.
		if (isEmpty) {
			List<GeometryOverlay> allFeatures = collectFeatures(tasks);
			extraResults.addAll(allFeatures);
		}

		RESULTS_Client o = new RESULTS_Client();
		o.setDisp_Multi_Ly_Sel(p.getConfig(DEFAULTS_WEBGIS_Config.class).isDisp_Multi_Ly_Sel());
		// getLayerResultMap drops record sets without records, so the empty record sets added
		// above do not reach the built data.
		o.setData(GuiResultsBuilder.buildMultiResult(getLayerResultMap(), filter, clientIsFlex, isExport));
		// An explicit map update is requested only when the extra overlays are the whole result.
		if (isEmpty && !extraResults.isEmpty()) {
			o.setExplicit_Map_Update(true);
		}

		return o;
	}

	/**
	 * only the first cursor of the map is consulted
	 */
	private static List<GeometryOverlay> collectFeatures(Map<? extends AbstractQueryFunction<AbstractQueryResult>, Cursor> tasks) {
		// Returns an immutable empty list unless the first cursor is a RowGroupIterator with
		// non-null groups; the groups list itself is returned and the caller copies it into
		// extraResults.
		List<GeometryOverlay> allFeatures = Collections.emptyList();
		Iterator<Cursor> it = tasks.values().iterator();
		if (it.hasNext()) {
			Cursor c = it.next();
			if (c instanceof RowGroupIterator) {
				List<GeometryOverlay> f = ((RowGroupIterator) c).getGroups();
				if (f != null) {
					allFeatures = f;
				}
			}
		}
		return allFeatures;
	}

	private static ViewId resolveIdentifier(AbstractQueryFunction<AbstractQueryResult> fct) {
		return fct.getColumn2().getNewGenIdentifier();
	}

	@Override
	public final boolean unloadAll() {
		// Reports whether any removed record set was visible, and also empties the extra overlays,
		// which the superclass does not hold.
		boolean visible = super.unloadAll();
		extraResults.clear();
		return visible;
	}

	private MultiLayerRecordSet createResultFromLayer(AbstractQueryFunction<AbstractQueryResult> query,
			ViewId viewIdentifier, String layerName, LAYER_Config resource, Cursor rs) {
		return createResult(query, query.getGeometryGroup(), viewIdentifier, layerName, query.getTarget(), resource, rs, MapStateBuilder.getLayerAlias(resource));
	}

	protected abstract MultiLayerRecordSet createResult(AbstractQueryFunction<AbstractQueryResult> query,
			ServiceSource<?> geometryGroupName,
			ViewId filter, String layer, AbstractQueryResult nav, ConfigParameter resource, Cursor rs, RESOURCE_BUNDLE layerAlias);

	private Map<ServiceDefinition<?>, List<MultiLayerRecordSet>> getLayerResultMap() {
		// Groups record sets that have records by service; the TreeMap merges services that
		// LayerComparator ranks equal, that is with the same normalized locale and identifier,
		// into one group.
		Map<ServiceDefinition<?>, List<MultiLayerRecordSet>> data = new TreeMap<>(new LayerComparator());
		for (Iterator<MultiLayerRecordSet> it = getRecordSetIterator(); it.hasNext();) {
			MultiLayerRecordSet searchResult = it.next();
			if (searchResult == null || !searchResult.hasRecords())
				continue;
			List<MultiLayerRecordSet> group = data.computeIfAbsent(searchResult.getService(), (k) -> new ArrayList<>());
			group.add(searchResult);
		}
		Comparator<MultiLayerRecordSet> rc = new ResultComparator();
		for (List<MultiLayerRecordSet> group : data.values()) {
			Collections.sort(group, rc);
		}
		return data;
	}

	/**
	 * Orders services with null last, then by normalized locale with null locales last, then by
	 * identifier; two null locales fall through to the identifier comparison.
	 */
	class LayerComparator implements Comparator<ServiceDefinition<?>> {
		public int compareLayers(ServiceDefinition<?> o1, ServiceDefinition<?> o2) {
			if (o1 == null && o2 == null)
				return 0;
			if (o1 == null && o2 != null)
				return 1;
			if (o1 != null && o2 == null)
				return -1;
			String locale1 = TextUtil2.normalize(o1.getLocale());
			String locale2 = TextUtil2.normalize(o2.getLocale());
			if (locale1 == null && locale2 != null)
				return 1;
			if (locale1 != null && locale2 == null)
				return -1;
			if (locale1 != null && locale2 != null) {
				int a = locale1.compareTo(locale2);
				if (0 != a)
					return a;
			}
			return o1.getIdentifier().compareTo(o2.getIdentifier());
		}

		@Override
		public int compare(ServiceDefinition<?> o1, ServiceDefinition<?> o2) {
			return compareLayers(o1, o2);
		}

	}

	/**
	 * Orders record sets with null last, then by getLayerName2 in case-sensitive String order, so
	 * "Zone" sorts before "area"; two null names compare equal.
	 */
	class ResultComparator implements Comparator<MultiLayerRecordSet> {
		public int compareResults(MultiLayerRecordSet r1, MultiLayerRecordSet r2) {
			if (r1 == null && r2 == null)
				return 0;
			if (r1 == null && r2 != null)
				return 1;
			if (r1 != null && r2 == null)
				return -1;
			String name1 = r1.getLayerName2();
			String name2 = r2.getLayerName2();
			if (name1 == null && name2 == null)
				return 0;
			if (name1 == null && name2 != null)
				return 1;
			if (name1 != null && name2 == null)
				return -1;
			return name1.compareTo(name2);
		}

		@Override
		public int compare(MultiLayerRecordSet o1, MultiLayerRecordSet o2) {
			return compareResults(o1, o2);
		}

	}

	/**
	 * Yields an empty container while inactive; otherwise collects every record of every record
	 * set into a HashSet, so records that are equal by equals appear once.
	 */
	public final SelectionContainer<MultiLayerResult> getSelection() {
		Set<MultiLayerResult> views = new HashSet<>();
		if (isActive()) {
			for (Iterator<MultiLayerRecordSet> it = getRecordSetIterator(); it.hasNext();) {
				MultiLayerRecordSet r = it.next();
				for (Iterator<MultiLayerResult> it2 = r.iterateRecords(); it2.hasNext();) {
					views.add(it2.next());

				}
			}
		}
		return new SelectionContainerBuilder<MultiLayerResult>().addRecords(views).build();
	}

	@Override
	public final List<GeometryOverlay> getRecords() {
		List<GeometryOverlay> overlays = new ArrayList<>();
		if (ClientFacade.isFlexJs() || isActive()) {
			for (Iterator<MultiLayerRecordSet> it = getRecordSetIterator(); it.hasNext();) {
				MultiLayerRecordSet recordSet = it.next();
				overlays.addAll(recordSet.getRecords());
			}
		}
		overlays.addAll(extraResults);		
		return overlays;
	}

	public final boolean isActive() {
		return active;
	}

}
