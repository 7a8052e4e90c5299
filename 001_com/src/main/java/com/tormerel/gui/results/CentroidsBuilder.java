/*
 * Collects per-projection centroids for the records of a layer selection and packs them into a
 * client result bean. buildCentroids hands the selection's markup image, a
 * ProjectionSelectionResult, to a CentroidCollector and feeds it every record. For each record
 * that has a geometry, the collector computes the centre in each projection of that result and
 * files it under an entry keyed by projection identifier. Entries are created on demand in
 * first-seen order. A record's centroid is always stored as a full XY string;
 * formatCentroidCoordinate adds a second display string when the projection config asks for one.
 */
package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.CENTROID_PROJECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.RECORD_CENTROIDS_Client;
import com.tormerel.comm.beans.wocomm_cs.RECORD_CENTROID_Client;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ICoordFormat;
import com.tormerel.core.config.project.Coords_Display_List;
import com.tormerel.core.config.project.Projection_Name_Config;
import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.controller.projection.ProjectionHandler;
import com.tormerel.functions.impl.crs.ProjectionDescriptor;
import com.tormerel.functions.impl.crs.ProjectionSelectionResult;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.selection.LayerSelection;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Consumer;

public class CentroidsBuilder {

	private CentroidsBuilder() {
	}

	/**
	 * Returns null in two cases: the selection has no markup image, or no record yielded a
	 * centroid in any projection.
	 */
	public static RECORD_CENTROIDS_Client buildCentroids(final LayerSelection layerSelection) {
		if (layerSelection.getMarkupImage().isPresent()) {
			final CentroidCollector centroidCollector = new CentroidCollector(layerSelection.getMarkupImage().get());

			// The collector accumulates state across accept calls, so every record must be
			// consumed before buildResult is asked for the bean.
			layerSelection.iterateRecords().forEachRemaining(centroidCollector);

			return centroidCollector.buildResult();
		}

		return null;
	}

	/**
	 * Empty unless the projection config requests height/width order or degree display; in that
	 * case the caller leaves Centroid_Latlon unset.
	 */
	protected static Optional<String> formatCentroidCoordinate(final ProjectionDescriptor projection, final ICoordinate<Double> source) {
		boolean exposeLatLong =
			projection.getProjectionConfig().isDisplay_Height_Width() || projection.getProjectionConfig().getFormat() == Coords_Display_List.DEGREE;
		if (!exposeLatLong) {
			return Optional.empty();
		}

		// Height/width display swaps the axis order to YX; every other case keeps XY.
		final ECoordRefSystem dispFormat =
			projection.getProjectionConfig().isDisplay_Height_Width() ? ECoordRefSystem.YX : ECoordRefSystem.XY;

		ICoordFormat format = dispFormat == ECoordRefSystem.XY ? CoordFormat.full() : CoordFormat.full();

		// Degrees are used only when the config asks for them and the spatial reference is
		// geographic; a projected reference with DEGREE keeps the full format. Minimum and maximum
		// digits are equal, so a precision of 6 always prints six decimals, and Locale.ENGLISH
		// keeps a period as separator.
		if (projection.getProjectionConfig().getFormat() == Coords_Display_List.DEGREE && projection.getSpatialReference().isGeographicSystem()) {
			int decimals = ProjectionHandler.resolvePrecision(false, projection);

			final DecimalFormat geoFormat = SupportedLocale.decimalFormatFor(Locale.ENGLISH);
			geoFormat.setMaximumFractionDigits(decimals);
			geoFormat.setMinimumFractionDigits(decimals);
			format = CoordFormat.degree(geoFormat);
		}

		return Optional.of(source.toCoordString(dispFormat, format));
	}

	/**
	 * Consumer that turns records into centroid entries; projections holds one entry per
	 * projection identifier, in the order their first centroid appeared.
	 */
	private static final class CentroidCollector implements Consumer<ClientRecordSet> {

		private final ProjectionSelectionResult coordSystem;

		private final List<CENTROID_PROJECTION_Client> projections;

		protected CentroidCollector(ProjectionSelectionResult coordSystem) {
			this.coordSystem = coordSystem;
			this.projections = new ArrayList<>();
		}

		/**
		 * An empty list yields null rather than an empty bean; the selected projection identifier
		 * is copied only when present.
		 */
		protected RECORD_CENTROIDS_Client buildResult() {
			if (!projections.isEmpty()) {
				final RECORD_CENTROIDS_Client result = new RECORD_CENTROIDS_Client();
				result.getCENTROID_PROJECTIONS().addAll(projections);
				coordSystem.getSelectedIdentifier().ifPresent(result::setId_Projection);

				return result;
			}

			return null;
		}

		/**
		 * Linear search by identifier; because entries are only created here, a projection for
		 * which no record had a centre never appears in the result.
		 */
		private CENTROID_PROJECTION_Client findOrCreateProjection(final ProjectionDescriptor projection) {
			for (final CENTROID_PROJECTION_Client result : projections) {
				if (result.getId_Projection().equals(projection.getIdentifier())) {
					return result;
				}
			}

			final CENTROID_PROJECTION_Client result = new CENTROID_PROJECTION_Client();
			result.setId_Projection(projection.getIdentifier());
			result.setName_Projection(projectionName(projection));

			projections.add(result);

			return result;
		}

		/**
		 * A configured projection name, resolved as text, takes precedence over the spatial
		 * reference's own name.
		 */
		private static String projectionName(final ProjectionDescriptor projection) {
			final Projection_Name_Config projectionName = projection.getProjectionConfig().getProjection_Name();
			if (projectionName != null) {
				return TextUtil2.resolveText(projectionName);
			}

			return projection.getSpatialReference().getName();
		}

		/**
		 * A record whose centre cannot be computed in this projection (null) is skipped for that
		 * projection only; the others are unaffected.
		 */
		private void addRecordCentroid(final ProjectionDescriptor projection, final ClientRecordSet record) {
			if (record.getGeoserverObject() != null) {
				final ICoordinate<Double> centroid = record.getGeoserverObject().getCenterIn(projection.getSpatialReference());
				if (centroid != null) {
					final RECORD_CENTROID_Client recordCentroid = new RECORD_CENTROID_Client();
					recordCentroid.setId_Record(record.getDescriptor().toString());
					recordCentroid.setCentroid(centroid.toCoordString(ECoordRefSystem.XY, CoordFormat.full()));
					formatCentroidCoordinate(projection, centroid).ifPresent(recordCentroid::setCentroid_Latlon);

					findOrCreateProjection(projection).getRECORD_CENTROIDS().add(recordCentroid);
				}
			}
		}

		@Override
		public void accept(final ClientRecordSet record) {
			// Records without a geometry are skipped entirely; any other record is offered once to
			// each projection.
			if (record.getGeoserverObject() != null) {
				for (final ProjectionDescriptor projection : coordSystem.getProjections()) {
					addRecordCentroid(projection, record);
				}
			}
		}
	}
}
