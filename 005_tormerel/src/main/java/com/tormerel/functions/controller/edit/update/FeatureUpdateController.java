/*
 * Updates existing features on an editable layer, covering attribute values and, where the layer
 * permits, geometry. updateFeature chooses between a multi-feature path and a single-feature path
 * from the request's subaction, using the session values that prepareSession stored beforehand.
 * Each path builds EditRecords through the injected EditValuesFactory, merges the session values
 * into them, validates them, and wraps them with a query over the selected ids in an
 * EditingContext. Request geometry is parsed against the layer's Z, M and ID status and is checked
 * for self-intersection; multipart polygons are also realigned with the stored parts. After the
 * edit, handleResponse may render an image, updates the full-text index and reports the first
 * updated feature id back to the client.
 */
package com.tormerel.functions.controller.edit.update;

import com.tormerel.comm.beans.wocomm_cs.EDIT_EDIT_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollectionUtil;
import com.tormerel.comm.geometry.pointcoll.IPartCollMulti;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.edit.EditController;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.data.recordsets.EditSession;
import com.tormerel.functions.geometry.types.PointCollFactory;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeometryFeature;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.edit.EditResults;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.ExactGeometryQuery;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditActionHolder;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.values.EditRecord;
import com.tormerel.functions.impl.editing.data.values.EditValuesFactory;
import com.tormerel.functions.impl.editing.data.values.InvalidEditValueException;
import com.tormerel.functions.impl.editing.info.ClientEditInfo;
import com.tormerel.functions.impl.editing.policy.geometry.EditGeometryPolicy;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;
import com.tormerel.functions.impl.editing.query.EditingQueryFactory;
import com.tormerel.functions.impl.editing.query.layer.LayerEditingQuery;
import com.tormerel.functions.impl.editing.response.client.factory.EditResponseFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class FeatureUpdateController extends EditController<EDIT_EDIT_FEATURE_Client, EDIT_FEATURE_Client> {
   private static final int RETRY_COUNT = 3;
   private static final long serialVersionUID = -949244732322760490L;
   /**
    * Session values set by prepareSession and merged into every record that updateFeature builds;
    * while it is null, mergeValues leaves each record unchanged.
    */
   private EditRecord<?> editValues;

   @Override
   protected <T extends ServiceMarker> EditingContext<AbstractEditingQuery> prepareInsert(EDIT_EDIT_FEATURE_Client action, EditableLayer<T> layer) {
      // Gives no editing context for the insert step.
      return null;
   }

   @Override
   protected <T extends ServiceMarker> EditingContext<AbstractEditingQuery> prepareUpdate(EDIT_EDIT_FEATURE_Client feature, EditableLayer<T> layer) {
      // Gives no editing context for the update preparation step.
      return null;
   }

   @Override
   protected <T extends ServiceMarker> EditingContext<AbstractEditingQuery> updateFeature(EDIT_EDIT_FEATURE_Client feature, EditableLayer<T> layer) {
      // Only the EDIT___MULTIFEATURE subaction takes the per-id path; every other subaction is
      // handled as a single feature.
      boolean multi = feature.getSubaction() == Subaction_List.EDIT___MULTIFEATURE;
      try {
         if (multi) {
            return updateMultipleFeatures(feature, layer, this.editValues);
         } else {
            return updateSingleFeature(feature, layer, this.editValues);
         }
      } catch (Exception e) {
         // Any exception from either path, including validation failures, is wrapped with a
         // generic setup message before being rethrown.
         throw ThrowableUtil.a("failed to set up the values for update", e);
      }
   }

   /**
    * Runs one ExactGeometryQuery for all ids and maps each returned feature identifier to its
    * geometry, so looking up an id that was not returned yields null.
    */
   protected static <T extends ServiceMarker> Map<String, IPointColl> loadGeometries(EditableLayer<T> layer, List<String> ids) {
      Map<String, IPointColl> result = new HashMap<>();
      ExactGeometryQuery q = new ExactGeometryQuery(layer.getDataSource(), layer.getIdentifierColumn(), ids);
      Cursor c = layer.getDataSource().query(q);

      // next() is called before hasNext() is checked, so the first cursor element is read
      // unconditionally.
      do {
         GeometryFeature f = (GeometryFeature) c.next();
         result.put(f.getIdentifier(), f.getGeometry());
      } while (c.hasNext());

      return result;
   }

   public static <T extends ServiceMarker> EditingContext<AbstractEditingQuery> updateMultipleFeatures(EDIT_EDIT_FEATURE_Client requestClient, EditableLayer<T> layer,
                                                                                                              EditRecord<?> values) {
      // Each selected id gets its own record, and a failure on one id is collected instead of
      // stopping the loop, so every id is tried.
      List<String> ids = Arrays.asList(SelectionUtil.toIds(requestClient.getSELECTION()));
      ClientEditInfo editInfo = layer.getEditInfo(requestClient);
      Map<String, IPointColl> geometries = new HashMap<>();
      // Stored geometries are loaded only when the layer has edit info for this request; otherwise
      // the map stays empty and each record is created with a null original geometry.
      if (editInfo != null) {
         geometries.putAll(loadGeometries(layer, ids));
      }

      List<EditRecord<?>> records = new ArrayList<>();
      Map<String, UncheckedException> errors = new HashMap<>();
      Iterator<String> idIterator = ids.iterator();

      while (idIterator.hasNext()) {
         String id = idIterator.next();

         try {
            IPointColl originalGeom = geometries.get(id);
            EditRecord<?> editValues = getEditValuesFactory()
                    .create(layer, false, requestClient.getPARAMETERS(), originalGeom, editInfo, EditAction.EDIT, true);
            mergeValues(values, editValues);
            List<String> ids2 = Collections.singletonList(id);
            // Each id is validated on its own as a one-element list, so a range check sees only
            // the feature being processed.
            validateValues(layer, editValues, ids2);
            records.add(editValues);
         } catch (UncheckedException e) {
            errors.put(id, e);
         }
      }

      // With no errors, one LayerEditingQuery covers all ids. A single error is rethrown with its
      // feature id, and several errors are combined into one report.
      if (errors.isEmpty()) {
         LayerEditingQuery query = new LayerEditingQuery(layer, ids);
         return new EditingContext<>(query, layer, records);
      } else if (errors.size() == 1) {
         Entry<String, UncheckedException> entry = errors.entrySet().iterator().next();
         throw ThrowableUtil.a(String.format("failed to set up the values for updating feature (featureid: %s)", entry.getKey()), (Throwable) entry.getValue());
      } else {
         // Builds one message line per failed id and a comma-separated id list. The order follows
         // HashMap iteration, not request order.
         StringBuilder sb = new StringBuilder(String.format("failed to set up edit values for update%n"));
         StringBuilder failedIds = new StringBuilder();
         ErrorCode code = null;
         Iterator<Entry<String, UncheckedException>> errorIterator = errors.entrySet().iterator();

         while (errorIterator.hasNext()) {
            Entry<String, UncheckedException> entry = errorIterator.next();
            if (code == null) {
               // The first error's code is kept while all later codes are equal to it. For
               // example, codes A and A report A, but A and B fall back to LOG_ERROR_CODE.DEFAULT.
               code = ((UncheckedException) entry.getValue()).getCode();
            } else if (!((UncheckedException) entry.getValue()).getCode().equals(code)) {
               // differing causes are reported with the generic code
               code = LOG_ERROR_CODE.DEFAULT;
            }

            sb.append(String.format("-- failed to set up the values for updating feature (featureid: %s, cause: %s)%n", entry.getKey(),
                    ((UncheckedException) entry.getValue()).getMessage()));
            if (failedIds.length() > 0) {
               failedIds.append(",");
            }

            failedIds.append((String) entry.getKey());
         }

         // Passes the failed ids, for example "12,15", together with the combined code.
         throw ThrowableUtil.a(sb.toString(), null, code, failedIds.toString());
      }
   }

   public static <T extends ServiceMarker> EditingContext<AbstractEditingQuery> updateSingleFeature(EDIT_EDIT_FEATURE_Client requestClient, EditableLayer<T> layer,
                                                                                                              EditRecord<?> values) {
      // Only the first selected id is used when the stored geometry is looked up; all ids go to
      // validation and to the query.
      List<String> ids = Arrays.asList(SelectionUtil.toIds(requestClient.getSELECTION()));
      IPointColl originalGeom = null;
      IPointColl modifiedGeom = null;
      // Request geometry is used only when the layer policy allows geometry edits and the
      // selection actually carries a geometry; it is rejected before any values are built if it is
      // a self-intersecting polygon.
      if (EditGeometryPolicy.isGeometryEditable(layer) && requestClient.getSELECTION().getGEOMETRY() != null) {
         modifiedGeom = buildGeometry(requestClient, layer, ids);
         checkSelfIntersection(modifiedGeom);
      }

      // The stored geometry is fetched only as a fallback, when edit info exists and no modified
      // geometry was built, so the record receives at most one of the two.
      if (layer.getEditInfo(requestClient) != null && modifiedGeom == null) {
         originalGeom = loadGeometries(layer, ids).get(ids.get(0));
      }

      EditRecord<?> editValues = getEditValuesFactory()
              .create(layer, false, requestClient.getPARAMETERS(), modifiedGeom != null ? modifiedGeom : originalGeom, layer.getEditInfo(requestClient), EditAction.EDIT, false);
      mergeValues(values, editValues);
      validateValues(layer, editValues, ids);
      return new EditingContext<>(EditingQueryFactory.createForIds(layer, ids), layer, Collections.singletonList(editValues));
   }

   public static <T extends ServiceMarker> EditingContext<AbstractEditingQuery> updateFeatures(List<EDIT_EDIT_FEATURE_Client> requestClients,
                                                                                                        EditableLayer<T> layer) {
      // Records are built one per request, in request order, and the resulting context carries all
      // of them with a single query.
      List<EditRecord<?>> records = new ArrayList<>();
      List<String> ids = new ArrayList<>();
      Iterator<EDIT_EDIT_FEATURE_Client> clientIterator = requestClients.iterator();

      while (clientIterator.hasNext()) {
         EDIT_EDIT_FEATURE_Client requestClient = clientIterator.next();
         SELECTION_Client selection = requestClient.getSELECTION();
         IPointColl geom = null;
         // ids accumulates over all requests, so validateValues sees the ids of this and every
         // earlier request, and the final query covers all of them. buildGeometry sees this request's ids.
         List<String> requestIds = Arrays.asList(SelectionUtil.toIds(selection));
         ids.addAll(requestIds);
         if (EditGeometryPolicy.isGeometryEditable(layer) && requestClient.getSELECTION().getGEOMETRY() != null) {
            geom = buildGeometry(requestClient, layer, requestIds);
            checkSelfIntersection(geom);
         }

         // Unlike the other paths, this one passes only the request geometry and never merges the
         // session values.
         EditRecord<?> editValues = getEditValuesFactory().create(layer, false, requestClient.getPARAMETERS(), geom,
                 layer.getEditInfo(requestClient), EditAction.EDIT, false);
         validateValues(layer, editValues, ids);
         records.add(editValues);
      }

      LayerEditingQuery q = new LayerEditingQuery(layer, ids);
      return new EditingContext<>(q, layer, records);
   }

   /**
    * Copies the session values into the freshly built record; skipped when there are no session
    * values.
    */
   protected static void mergeValues(EditRecord<?> values, EditRecord<?> editValues) {
      if (values != null) {
         editValues.mergeFrom(values);
      }

   }

   /**
    * Stops at the first non-nullable field whose value is null, so later fields are not
    * range-checked; checkRange receives the layer and the ids given by the caller.
    */
   protected static void validateValues(EditableLayer<?> layer, EditRecord<?> editValues, List<String> ids) {
      for (EditableField field : editValues.getColumns()) {
         Object value = editValues.getValue((Column) field);
         if (!field.isNullable() && value == null) {
            throw new InvalidEditValueException(field, null, CLIENT_ERROR_CODE.INVALID_NOTNULLABLE);
         }

         checkRange(editValues, field, layer, ids);
      }

   }

   @Override
   protected <T extends ServiceMarker> void handleResponse(EditResults response, EDIT_EDIT_FEATURE_Client requestData,
                                                                      RES_Client responseData, EditableLayer<T> layer) {
      // Image rendering is skipped in service mode and in core mode.
      if (!GuiResolver.isServiceMode() && !GuiResolver.isCore()) {
         GetImageController.renderForUpdate(responseData, true);
      }

      List<EditActionHolder> updatedFeatures = response.getHolders();
      // The full-text index update runs before the null check, so it also receives a null holder
      // list.
      this.updateFtsIndex(layer, updatedFeatures);
      if (updatedFeatures != null) {
         // Only the first holder determines the response feature, even when several features were
         // updated.
         EDIT_FEATURE_Client field = buildResponse(updatedFeatures.get(0));
         responseData.setEDIT_FEATURE(field);
         // The client response is built from the same feature object that was just set on
         // responseData, together with all holders.
         EditResponseFactory.create(EditAction.EDIT, layer, requestData, field, updatedFeatures).execute();
      }

   }

   /**
    * Takes the feature id from the first key of the holder state's value map, which assumes that
    * map is non-empty; success is always set to true.
    */
   public static EDIT_FEATURE_Client buildResponse(EditActionHolder updatedFeature) {
      EDIT_FEATURE_Client field = new EDIT_FEATURE_Client();
      field.setSuccess(true);
      field.setFeatureid((String) updatedFeature.getState().getValues().keySet().iterator().next());
      return field;
   }

   @Override
   protected void sendInvalidValuesResponse(RES_Client responseData) {
      // Attaches a feature result whose success flag is false, with no feature id set.
      EDIT_FEATURE_Client responseFeature = new EDIT_FEATURE_Client();
      responseData.setEDIT_FEATURE(responseFeature);
      responseFeature.setSuccess(false);
   }

   @Override
   protected void prepareSession(EditSession session) {
      // Stores the session values before the base preparation runs, so they are in place for the
      // later updateFeature call.
      this.editValues = session.getValues();
      super.prepareSession(session);
   }

   @Override
   protected Boolean isAutoRefresh() {
      // Update responses always ask for an automatic refresh.
      return Boolean.TRUE;
   }

   private static void checkSelfIntersection(IPointColl modifiedGeom) {
      // Only polygon geometries are checked; a null geometry or any other type passes.
      if (modifiedGeom instanceof IPointCollPolygon && ((IPointCollPolygon) modifiedGeom).isSelfIntersecting()) {
         throw ThrowableUtil.a("Invalid self intersecting geometry", null, CLIENT_ERROR_CODE.INVALID_GEOMETRY);
      }
   }

   private static <T extends ServiceMarker> IPointColl buildGeometry(EDIT_EDIT_FEATURE_Client requestClient, EditableLayer<T> layer, List<String> ids) {
      // Returns null for geometryless data sources; callers then build records without a request
      // geometry.
      if (layer.getDataSource().isGeometryless()) {
         return null;
      } else {
         ISpatialReference sr = MapContext.current().getSpatialReference2();
         DynamicLayer serverLayer = layer.getDataSource().getLayer();
         // The request's geometry type is overwritten with the server layer's type name before
         // parsing, so the parser uses the layer's type and not the one the client sent.
         requestClient.getSELECTION().getGEOMETRY().setType(serverLayer.getGeometryType().getTypeName());
         // Z, M and ID values are read only when the layer reports HAS_COMPLETE_VALUES for that
         // axis; the map's current spatial reference is used.
         IPointColl modifiedGeom = PointColl.parseCommGeometry(requestClient.getSELECTION().getGEOMETRY(),
                 layer.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
                 layer.getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
                 layer.getIDStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES, sr, AgsRestConfig.getDefault());
         // Only multipart polygons on a polygon layer are realigned with the stored parts;
         // single-part geometry is returned as parsed.
         if (serverLayer.getGeometryType() == PointCollFactory.POLYGON && modifiedGeom instanceof IPointCollPolygon && modifiedGeom instanceof IPartCollMulti) {
            modifiedGeom = mergeMultipartGeometry(requestClient, ids, (IPointCollPolygon) modifiedGeom, serverLayer);
         }

         return modifiedGeom;
      }
   }

   // Aligns the ring orientation of each part with the stored geometry and drops parts
   // with too few points, together with the holes of a dropped exterior ring.
   private static IPointColl mergeMultipartGeometry(EDIT_EDIT_FEATURE_Client requestClient, List<String> ids, IPointCollPolygon modifiedGeom,
                                                    DynamicLayer<?> serverLayer) {
      // The stored geometry of the first id is used as the reference for part matching.
      IPointCollPolygon originalGeom = (IPointCollPolygon) serverLayer.getFeatureDescription(ids.get(0)).getGeometry();
      if (!(originalGeom instanceof IPartCollMulti)) {
         throw ThrowableUtil.a("received multipart polygon update geometry (" + requestClient.getSELECTION().getGEOMETRY().getGeometry()
                 + "), but the original geometry is not multipart", null);
      } else {
         List<IPointCollPolygon> modifiedParts = PartCollectionUtil.toSinglepartPolygons(modifiedGeom);
         IPointCollPolygon[] resultParts = new IPointCollPolygon[modifiedParts.size()];
         List<IPointCollPolygon> originalParts = PartCollectionUtil.toSinglepartPolygons(originalGeom);

         // Parts are matched to the stored geometry by index, so the modified polygon is expected
         // to have its parts in the same order. Parts beyond the original ones keep their own ring
         // role. A part with fewer than 3 points stays null in resultParts.
         for (int i = 0; i < modifiedParts.size(); ++i) {
            if (((IPointCollPolygon) modifiedParts.get(i)).getPointCount() >= 3) {
               // A part whose exterior or hole role differs from the stored part at the same index
               // is reversed so that its role matches.
               if (i < originalParts.size() && ((IPointCollPolygon) originalParts.get(i)).isExterior() != ((IPointCollPolygon) modifiedParts.get(i)).isExterior()) {
                  resultParts[i] = PointCollPolygon.reverse((IPointCollPolygon) modifiedParts.get(i));
               } else {
                  resultParts[i] = (IPointCollPolygon) modifiedParts.get(i);
               }
            }
         }

         List<IPointCollPolygon> resultParts2 = new ArrayList<>();
         // keepPart carries the decision of the latest exterior ring forward to the holes that
         // follow it. For example, with stored roles [exterior, hole, exterior] and point counts
         // [2, 4, 5], part 0 is null, which sets keepPart to false. Part 1, a hole, is then
         // dropped, and part 2 is kept, leaving one part.
         boolean keepPart = false;

         for (int i = 0; i < resultParts.length; ++i) {
            int ptCount = resultParts[i] == null ? 0 : resultParts[i].getPointCount();
            // The ring role comes from the stored part where one exists at that index, otherwise
            // from the modified part itself.
            boolean exterior = i < originalParts.size() ? ((IPointCollPolygon) originalParts.get(i)).isExterior()
                    : ((IPointCollPolygon) modifiedParts.get(i)).isExterior();
            if (exterior) {
               keepPart = ptCount >= 3;
            }

            // A short hole is dropped without affecting keepPart, so later holes of the same
            // exterior ring are still kept.
            if (keepPart && resultParts[i] != null) {
               resultParts2.add(resultParts[i]);
            }
         }

         // The kept parts are joined into a multipart polygon in the stored geometry's spatial
         // reference.
         return PointCollPolygon.multipart(resultParts2, originalGeom.getSpatialReference());
      }
   }

   private static EditValuesFactory getEditValuesFactory() {
      // Looked up from the injector on each call rather than cached.
      return (EditValuesFactory) ApplicationServer.getInjector().getInstance(EditValuesFactory.class);
   }
}
