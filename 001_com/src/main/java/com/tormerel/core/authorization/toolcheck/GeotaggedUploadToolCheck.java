/*
 * Decides whether the geotagged-image upload tool can be offered in a project session and records
 * every reason against it in a CheckResult. A chain of gates runs first, and the first one that
 * fails ends the check: the tool config must exist, the user must be permitted, an upload edit
 * layer must exist, be editable and allow CREATE. After those gates pass, several independent
 * checks each add their own reasons: every required image field must map to a layer column of the
 * expected type, the layer must use EPSG 4326, and the configured save path must accept a test
 * file.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.GEOTAGGED_ATTRIBUTE_Config;
import com.tormerel.core.config.project.Geotagged_Image_Attribute_List;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.TOOL_UPLOAD_GEOTAGGED_IMAGES_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.agsrest.editing.EditabilityInfoRest;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GeotaggedUploadToolCheck implements ToolCheck {

	/**
	 * The one functionality this check governs; getFunctionalities hands out a clone, so a caller
	 * changing the returned array leaves this static array untouched.
	 */
	private static final IFunctionality[] tools = new TOOL[] {
		TOOL.UPLOAD_GEOTAGGED_IMAGES
	};

	@Override
	public IFunctionality[] getFunctionalities() {
		return tools.clone();
	}

	@Override
	public CheckResult check(final ProjectSession session) {
		final CheckResult result = new CheckResult();

		// A missing tool config is marked as not configured instead of getting a reason, and none
		// of the later checks run.
		if (session.getProject().getConfig(TOOL_UPLOAD_GEOTAGGED_IMAGES_Config.class) == null) {
			result.markNotConfigured();

		} else if (!session.isFunctionalityPermitted(TOOL.UPLOAD_GEOTAGGED_IMAGES)) {
			// A session without a current user is reported as '<null>' in the reason.
			final String userName =
				SessionUserResolver.getCurrentUser() != null ? SessionUserResolver.getCurrentUser().getIdentifier()
																: "<null>";
			result.addReason("removing TOOL_UPLOAD_GEOTAGGED_IMAGES, because the user '" + userName
				+ "' is not allowed to use the tool");

		} else {
			// The upload layer is requested for the DISPLAY action; a null result stops the check
			// here with a single reason.
			final EditLayer uploadLayer = session.getUploadLayer(EAuthorizableAction.DISPLAY);
			if (uploadLayer == null) {
				result.addReason("no edit layer is configured on the tool");

			} else {
				final List<EditLayer<?>> editLayerList = new ArrayList<EditLayer<?>>();
				editLayerList.add(uploadLayer);
				// checkEditability runs over a one-element list holding only this layer, and the
				// editability read on the next line is taken after that call.
				EditabilityInfoRest.checkEditability(session, editLayerList);
				if (!uploadLayer.getEditability().isEditable()) {
					result.addReason("the edit layer configured on the tool is not qualified to be editable");

				} else if (!uploadLayer.isActionAvailable(EditAction.CREATE)) {
					result.addReason("removing TOOL_UPLOAD_GEOTAGGED_IMAGES, because the edit layer configured on the tool does not fulfill all requirement for the edit action CREATE");

				} else {
					// Problems from all required fields are gathered first, so each category
					// yields at most one reason that lists every offending entry.
					final StringBuilder missingMappings = new StringBuilder();
					final StringBuilder unknownFields = new StringBuilder();
					final StringBuilder wrongTypes = new StringBuilder();

					// Non-null here, because a missing config already ended the check in the first
					// branch.
					final TOOL_UPLOAD_GEOTAGGED_IMAGES_Config config =
						session.getProject().getConfig(TOOL_UPLOAD_GEOTAGGED_IMAGES_Config.class);

					// Example for EXIF_FIELD_ALTITUDE, which expects DOUBLE: with no configured
					// attribute of that type, the field goes into missingMappings. If the first
					// matching attribute has no input field, or names a column the layer lacks, it
					// goes into unknownFields. If the column exists with another generic type, it
					// goes into wrongTypes.
					for (final GeotaggedImageField geotaggedImageField : Arrays.asList(geotaggedAttributes)) {
						boolean found = false;
						// only the first configured attribute of the matching type is checked
						lookup: if (config.getGEOTAGGED_ATTRIBUTELIST() != null) {
							// A null attribute list leaves found false, so every required field
							// lands in missingMappings.
							for (final GEOTAGGED_ATTRIBUTE_Config attribute : config.getGEOTAGGED_ATTRIBUTELIST()
										.getGEOTAGGED_ATTRIBUTES()) {
								if (geotaggedImageField.getAttributeList().equals(attribute.getAttribute_Type())) {
									found = true;

									boolean mappingFound = false;
									if (attribute.getRef_Inputfield() != null) {
										// The referenced input field is cast to INPUTFIELD_Config,
										// and its input field name selects the layer column.
										final DataColumn col = uploadLayer.getColumn(
												((INPUTFIELD_Config)attribute.getRef_Inputfield()).getInputfield()
											);
										final EGenericType gType =
											geotaggedImageField.getConcreteType().getGenericType();
										if (col != null) {
											mappingFound = true;
											// Types are compared on the generic type derived from
											// the field's concrete type, not on the concrete type
											// itself.
											if (!gType.equals(col.getType())) {
												StringUtil.appendToSb(wrongTypes, attribute
													+ ", field name="
													+ col.getName()
													+ ", expected type: "
													+ gType
													+ ", present type:, "
													+ col.getType());
											}

											// Leaving the labelled block ends the scan over
											// attributes, so later attributes of the same type are
											// ignored.
											break lookup;
										}
									}
									if (!mappingFound) {
										StringUtil.appendToSb(unknownFields, attribute);
									}
									break lookup;
								}
							}
						}
						if (!found) {
							StringUtil.appendToSb(missingMappings, geotaggedImageField);
						}
					}

					if (missingMappings.length() != 0) {
						result.addReason(
							"removing TOOL_UPLOAD_GEOTAGGED_IMAGES, because the following required fields have no mapping configured on the upload edit layer: "
							+ missingMappings);
					}
					if (unknownFields.length() != 0) {
						result.addReason(
							"removing TOOL_UPLOAD_GEOTAGGED_IMAGES, because the following configured fields do not exist on the upload edit layer: "
							+ unknownFields);
					}
					if (wrongTypes.length() != 0) {
						result.addReason(
							"removing TOOL_UPLOAD_GEOTAGGED_IMAGES, because the following required fields do not have the required type on the upload edit layer: "
							+ wrongTypes);
					}

					// -1 stays when the feature layer is not a FeatureLayerRest, so that case adds
					// both the not-a-feature-layer reason and an EPSG reason showing -1.
					int epsgCode = -1;
					if (uploadLayer.getFeatureLayer() instanceof FeatureLayerRest) {
						final FeatureLayerRest mFl = (FeatureLayerRest)uploadLayer.getFeatureLayer();
						epsgCode = mFl.getSpatialReference().getEPSGCode();
					} else {
						result.addReason("the edit layer that is configured on the tool is not a feature layer");
					}

					// 4326 is the EPSG code for WGS84; any other code, including the -1 default,
					// adds a reason.
					if (epsgCode != 4326) {
						result.addReason("the edit layer that is configured on the tool is not WGS84 (found epsg code was "
							+ epsgCode
							+ " instead of "
							+ 4326
							+ ")");
					}

					final String savePath = config.getSave_Path();

					try {
						// write and delete a test file to verify the save path is writeable
						final StringBuilder logbuffer = new StringBuilder(
								"WebOffice upload geotagged images initialization (localPath: " + savePath
								+ ")");
						// The test file name is 'wo_verify_' plus a generated UID plus '.txt', and
						// the log line is written as its content before the file is deleted again.
						final StringBuilder buf = new StringBuilder(
							"wo_"
							+ "verify_");
						buf.append(StringUtil.createUID()).append(".txt");
						FileOps.deleteResource(OutputManager.createNamedBytesFile(logbuffer.toString().getBytes(),
								savePath,
								buf.toString()).getFile());

					} catch (Exception e) {
						// Any exception from creating or deleting the test file is reported with
						// the save path and the exception's formatted ids.
						result.addReason("the configuration save_path: " + savePath
							+ " is not writeable "
							+ ThrowableUtil.formatIds(e));
					}
				}
			}
		}

		return result;
	}

	/**
	 * The ten fields every upload layer must map. Their order here sets the order of entries in
	 * the missing-mapping reason.
	 */
	private static final GeotaggedImageField[] geotaggedAttributes = {
			GeotaggedImageField.UPLOADFILE_STORAGE_FILENAME,
			GeotaggedImageField.UPLOADFILE_ORIGINAL_FILENAME,
			GeotaggedImageField.EXIF_FIELD_IMAGE_DESCRIPTION,
			GeotaggedImageField.EXIF_FIELD_MODEL,
			GeotaggedImageField.EXIF_FIELD_DATE_TIME,
			GeotaggedImageField.EXIF_FIELD_ALTITUDE,
			GeotaggedImageField.EXIF_FIELD_SPEED,
			GeotaggedImageField.EXIF_FIELD_IMG_DIRECTION,
			GeotaggedImageField.EXIF_FIELD_LATITUDE,
			GeotaggedImageField.EXIF_FIELD_LONGITUDE
		};

	/**
	 * Pairs each configured attribute type with the concrete type its layer column must have;
	 * check compares the column against the generic type of that concrete type.
	 */
	private enum GeotaggedImageField {

		UPLOADFILE_STORAGE_FILENAME(Geotagged_Image_Attribute_List.UPLOADFILE___STORAGE___FILENAME,
			EConcreteType.STRING),
		UPLOADFILE_ORIGINAL_FILENAME(Geotagged_Image_Attribute_List.UPLOADFILE___ORIGINAL___FILENAME,
			EConcreteType.STRING),
		EXIF_FIELD_IMAGE_DESCRIPTION(Geotagged_Image_Attribute_List.EXIF___FIELD___IMAGE___DESCRIPTION,
			EConcreteType.STRING),
		EXIF_FIELD_MODEL(Geotagged_Image_Attribute_List.EXIF___FIELD___MODEL, EConcreteType.STRING),
		EXIF_FIELD_DATE_TIME(Geotagged_Image_Attribute_List.EXIF___FIELD___DATE___TIME, EConcreteType.DATE),
		EXIF_FIELD_ALTITUDE(Geotagged_Image_Attribute_List.EXIF___FIELD___ALTITUDE, EConcreteType.DOUBLE),
		EXIF_FIELD_SPEED(Geotagged_Image_Attribute_List.EXIF___FIELD___SPEED, EConcreteType.DOUBLE),
		EXIF_FIELD_IMG_DIRECTION(Geotagged_Image_Attribute_List.EXIF___FIELD___IMG___DIRECTION, EConcreteType.DOUBLE),
		EXIF_FIELD_LATITUDE(Geotagged_Image_Attribute_List.EXIF___FIELD___LATITUDE, EConcreteType.DOUBLE),
		EXIF_FIELD_LONGITUDE(Geotagged_Image_Attribute_List.EXIF___FIELD___LONGITUDE, EConcreteType.DOUBLE);

		private final Geotagged_Image_Attribute_List attributeList;
		private final EConcreteType concreteType;

		private GeotaggedImageField(final Geotagged_Image_Attribute_List attributeList,
			final EConcreteType concreteType) {
			this.attributeList = attributeList;
			this.concreteType = concreteType;
		}

		public Geotagged_Image_Attribute_List getAttributeList() {
			return attributeList;
		}

		public EConcreteType getConcreteType() {
			return concreteType;
		}

	}

}
