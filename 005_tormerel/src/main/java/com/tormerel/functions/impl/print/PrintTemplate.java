/*
 * Builds a print template from a print configuration, an optional print profile and up to three
 * layout sources (base, overview and legend), and turns the raw template fields into typed print
 * elements. The constructor first pools the fields of all sources into fieldMap. A fixed sequence
 * of add methods then looks up reserved or configured field ids there and wraps them as text,
 * icon, scale, legend, ruler and similar elements. Each element then claims its referenced ids by
 * removing them from fieldMap; claimed elements are sorted into user (string) and icon (image)
 * lists, and fields left unclaimed become hidden index fields. The getters expose these lists, the
 * series and index settings read once from the config, and session-dependent values such as
 * layout, free scale ratio and the table of contents.
 */
package com.tormerel.functions.impl.print;

import at.co.synergis.usermgmt.itf.EGroupProperty;
import at.co.synergis.usermgmt.itf.EUserProperty;
import at.co.synergis.usermgmt.itf.IExtendedProperty;
import at.co.synergis.usermgmt.itf.IPrintProfile;

import com.tormerel.comm.beans.plot.Element_Type;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.util.Reflect;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.DISPLAY_Config;
import com.tormerel.core.config.project.LEGEND_Config;
import com.tormerel.core.config.project.ObjectFactory;
import com.tormerel.core.config.project.PLOTCATEGORY_Config;
import com.tormerel.core.config.project.PRINT_COMMUNITY_LOGO_Config;
import com.tormerel.core.config.project.PRINT_COMPANY_LOGO_Config;
import com.tormerel.core.config.project.PRINT_CREATOR_Config;
import com.tormerel.core.config.project.PRINT_Config;
import com.tormerel.core.config.project.PRINT_DISCLAIMER_Config;
import com.tormerel.core.config.project.PRINT_DYNAMIC_LEGEND_Config;
import com.tormerel.core.config.project.PRINT_GENERIC_ELEMENTS_Config;
import com.tormerel.core.config.project.PRINT_GENERIC_ELEMENT_Config;
import com.tormerel.core.config.project.PRINT_GROUP_ADDRESS_Config;
import com.tormerel.core.config.project.PRINT_GROUP_CITY_Config;
import com.tormerel.core.config.project.PRINT_GROUP_COMPANY_Config;
import com.tormerel.core.config.project.PRINT_GROUP_COUNTRY_Config;
import com.tormerel.core.config.project.PRINT_GROUP_DEPARTMENT_Config;
import com.tormerel.core.config.project.PRINT_GROUP_DIVISION_Config;
import com.tormerel.core.config.project.PRINT_GROUP_POSTAL_CODE_Config;
import com.tormerel.core.config.project.PRINT_INDEX_Config;
import com.tormerel.core.config.project.PRINT_ORGADR_Config;
import com.tormerel.core.config.project.PRINT_ORGNAME_Config;
import com.tormerel.core.config.project.PRINT_OUTPUTNAME_Config;
import com.tormerel.core.config.project.PRINT_SERIES_Config;
import com.tormerel.core.config.project.PRINT_TITLE_Config;
import com.tormerel.core.config.project.PRINT_USER_EMAIL_Config;
import com.tormerel.core.config.project.PRINT_USER_FAX_Config;
import com.tormerel.core.config.project.PRINT_USER_FIRSTNAME_Config;
import com.tormerel.core.config.project.PRINT_USER_LASTNAME_Config;
import com.tormerel.core.config.project.PRINT_USER_MOBILEPHONE_Config;
import com.tormerel.core.config.project.PRINT_USER_PHONE_Config;
import com.tormerel.core.config.project.Print_Textelement;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Textelement_Field_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.geoserver.agsrest.map.export.plot.DynamicElement;
import com.tormerel.functions.geoserver.print.FieldKey;
import com.tormerel.functions.geoserver.print.FieldType;
import com.tormerel.functions.geoserver.print.PrintSettings;
import com.tormerel.functions.impl.legend.DynamicLegendSource;
import com.tormerel.functions.impl.plot.BasePrintTemplate;
import com.tormerel.functions.impl.plot.PrintNameResolver;
import com.tormerel.functions.impl.plot.print.fields.ClientScalebarElement;
import com.tormerel.functions.impl.plot.print.fields.CompositeElement;
import com.tormerel.functions.impl.plot.print.fields.CopyrightElement;
import com.tormerel.functions.impl.plot.print.fields.CreatedAtElement;
import com.tormerel.functions.impl.plot.print.fields.CrsElement;
import com.tormerel.functions.impl.plot.print.fields.DynamicLegendElement;
import com.tormerel.functions.impl.plot.print.fields.DynamicPropertyElement;
import com.tormerel.functions.impl.plot.print.fields.FieldReference;
import com.tormerel.functions.impl.plot.print.fields.IconElement;
import com.tormerel.functions.impl.plot.print.fields.IndexElement;
import com.tormerel.functions.impl.plot.print.fields.LegendElement;
import com.tormerel.functions.impl.plot.print.fields.MappedElement;
import com.tormerel.functions.impl.plot.print.fields.NorthArrowElement;
import com.tormerel.functions.impl.plot.print.fields.OverviewScaleElement;
import com.tormerel.functions.impl.plot.print.fields.PrintElement;
import com.tormerel.functions.impl.plot.print.fields.PrintField;
import com.tormerel.functions.impl.plot.print.fields.ScaleElement;
import com.tormerel.functions.impl.plot.print.fields.StaticTextElement;
import com.tormerel.functions.impl.plot.print.fields.ValueDecorator;
import com.tormerel.functions.impl.plot.print.fields.index.IndexCaptionReference;
import com.tormerel.functions.impl.plot.print.fields.ruler.CoordMarkerElement;
import com.tormerel.functions.impl.plot.print.fields.ruler.ScalebarElement;
import com.tormerel.functions.impl.plot.print.fields.ruler.ScalebarNmsElement;
import com.tormerel.functions.impl.toc.nodes.DefaultMapView;
import com.tormerel.functions.impl.toc.nodes.LayerNode;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.util.StringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Implements PrintSettings itself, so it can be used wherever layout settings are expected;
 * getAllFields and getFieldList then answer from the elements built here rather than from the raw
 * base fields.
 */
public class PrintTemplate
		extends
		BasePrintTemplate<PrintField, PrintSettings>
		implements
			PrintSettings,
			TocUserAware {

	public static final String OVERVIEW_SUFFIX = "_overview";

	public static final String LEGEND_SUFFIX = "_legend";

	/**
	 * Field id of the north arrow
	 */
	public static final String NORTH_ARROW = "northarrow";

	/**
	 * Field id of the north arrow, used if {@link #NORTH_ARROW} is absent
	 */
	public static final String SYN_NORTH_ARROW = "syn_northarrow";

	/**
	 * Field id reserved for the map ruler
	 */
	private static final String SYN_SCALEBAR = "syn_scalebar";

	/**
	 * Field id of the client scalebar
	 */
	public static final String SYN_CLIENT_SCALEBAR = "syn_client_scalebar";

	/**
	 * A coordinate marker on printed maps (hektarmarken)
	 */
	public static final String SYN_COORD_MARKER = "syn_coord_marker";

	/**
	 * Field id of the dynamic legend
	 */
	public static final String SYN_DYN_LEGEND = "syn_dyn_legend";

	/**
	 * A copyright
	 */
	public static final String SYN_COPYRIGHT = "syn_copyright";

	/**
	 * Field id reserved for the map ruler (nms)
	 */
	private static final String SYN_SCALEBAR_NMS = "syn_scalebar_nms";

	/**
	 * Field id of the overview scale value
	 */
	private static final String SCALE_VALUE_OV = "scale_value_ov";

	/** A legend field */
	private static final String SYN_LEGEND = "syn_legend";

	/** A field with the coordinate reference system. */
	private static final String SYN_CRS = "syn_crs";

	/**
	 * Key for the disclaimer text in the print profile properties; the same string is the template
	 * field id that createDisclaimer uses for the disclaimer value.
	 */
	private static final String DISCLAIMER_VALUE = "disclaimer_value";

	/**
	 * Never null after construction; a null argument is replaced by a new config with a generated
	 * id, which getIdentifier then returns.
	 */
	private final PRINT_Config config;

	/**
	 * String-type elements in constructor order; null together with iconFields and hiddenFields
	 * when no element was built, which makes getDisplayFields and getAllFields use the base
	 * settings instead.
	 */
	private final List<PrintElement> userFields;

	/**
	 * Image-type elements, such as the company and community logos.
	 */
	private final List<PrintElement> iconFields;

	/**
	 * Template fields that no element claimed, each wrapped in an IndexElement so that
	 * getAllFields still returns them.
	 */
	private final List<IndexElement> hiddenFields;

	/**
	 * Field id to template field. It is filled from all layout sources and then drained as
	 * elements claim ids, so after construction it holds only unclaimed ids.
	 */
	private final Map<String, PrintField> fieldMap = new HashMap<String, PrintField>();

	/**
	 * Built once from the configured dpi; getResolution returns this instance.
	 */
	private final Resolution resolution;

	/**
	 * Map view for the configured repmodel in the project table of contents; when null, getLegend
	 * returns null and getTocEntry never builds the cached toc.
	 */
	private final DefaultMapView tocEntry;

	/**
	 * User toc for tocEntry, built on the first getTocEntry call and reused on later calls.
	 */
	private UserToc2 tocEntryRef;

	private final boolean seriesEnabled;

	/**
	 * 1 without a series section.
	 */
	private final int seriesMaxPages;

	/**
	 * 0 without a series section.
	 */
	private final int seriesOverlap;

	private final boolean seriesOverviewPage;

	private final boolean seriesBordercolor;

	/**
	 * Set only by addDynamicLegend, like the three flags below; all of them are false unless a
	 * dynamic legend field, a project legend and a dynamic legend config all exist.
	 */
	private boolean minimalLegendModifiable;

	private boolean legendModifiable;

	private boolean dynamicMinimal;

	private boolean legendOn;

	private final boolean indexEnabled;

	/**
	 * 0 without an index section, whereas seriesMaxPages falls back to 1.
	 */
	private final int indexMaxPages;

	private final boolean indexOverviewPage;

	private final boolean indexBordercolor;

	private final boolean indexSeamless;

	private final boolean useForSearchresult;

	private final double defaultRotation;

	/** An overview template. */
	private final PrintSettings overview;

	/**
	 * A legendsource template.
	 */
	private final PrintSettings legendSource;

	/**
	 * Dynamic legend kept apart from the normal elements. It is set only when a legend source
	 * template exists; otherwise the legend element joins the normal elements and this field stays
	 * null.
	 */
	private DynamicLegendElement dynamicLegend;

	private boolean suppressCopyright;

	/**
	 * Element for the PDF file name. It is built only when an output name section exists and is
	 * never added to the claimed elements.
	 */
	private CompositeElement outputName;

	/**
	 * The print config may be null, a new one is created then.
	 */
	public PrintTemplate(PRINT_Config printConfig,
			PrintSettings baseSettings,
			PrintSettings overviewSettings,
			PrintSettings legendSettings,
			IPrintProfile profile,
			AuthorizedProject project) {
		// The base settings go to the superclass first, because collectFields reads them through
		// getBaseSettings.
		super(baseSettings);

		this.overview = overviewSettings;
		this.legendSource = legendSettings;
		if (printConfig == null) {
			this.config = new PRINT_Config();
			// The generated id becomes the template identifier, because getIdentifier reads
			// getId_Print.
			this.config.setId_Print(StringUtil.createUID());
		} else {
			this.config = printConfig;
		}
		PRINT_Config configX = this.getPrintConfig();
		this.resolution = new Resolution(configX.getPrintdpi().intValue());

		String orgAdress = null;
		String orgName = null;
		String logo = null;
		String title = null;
		String disclaimer = null;
		Map<String, String> genericValues = new HashMap<String, String>();
		// Without a profile all values stay null and genericValues stays an empty map, so generic
		// fields get no default value; a profile without properties also leaves disclaimer null.
		if (profile != null) {
			orgAdress = profile.getAdress();
			orgName = profile.getCommunityName();
			logo = profile.getLogoLocation();
			title = profile.getMapTitel();
			if (profile.getProperties() != null) {
				genericValues = profile.getProperties();
				disclaimer = genericValues.get(PrintTemplate.DISCLAIMER_VALUE);
			}
		}

		// Looked up once; getLegend and getTocEntry depend on this result.
		this.tocEntry = project.getToc()
				.getMapView((REPMODEL_Config) this.getPrintConfig().getRef_Repmodel());

		PRINT_SERIES_Config configSeries = configX.getPRINT_SERIES();
		// The presence of the series section alone enables series printing; isSeriesEnabled still
		// returns false while free scale ratio is active.
		if (configSeries != null) {
			this.seriesEnabled = true;
			this.seriesMaxPages = configSeries.getMax_Pages().intValue();
			this.seriesOverviewPage = configSeries.isSeries_Overview_Page();
			this.seriesBordercolor = configSeries.isDefine_Bordercolor();
			this.seriesOverlap = configSeries.getOverlap().intValue();
		} else {
			this.seriesEnabled = false;
			this.seriesMaxPages = 1;
			this.seriesOverviewPage = false;
			this.seriesBordercolor = false;
			this.seriesOverlap = 0;
		}

		// Same scheme as the series section; isIndexEnabled also returns false under free scale
		// ratio.
		PRINT_INDEX_Config configIndex = configX.getPRINT_INDEX();
		if (configIndex != null) {
			this.indexEnabled = true;
			this.indexMaxPages = configIndex.getMax_Pages().intValue();
			this.indexOverviewPage = configIndex.isIndex_Overview_Page();
			this.indexBordercolor = configIndex.isDefine_Bordercolor();
			this.indexSeamless = configIndex.isSeamless();
		} else {
			this.indexEnabled = false;
			this.indexMaxPages = 0;
			this.indexOverviewPage = false;
			this.indexBordercolor = false;
			this.indexSeamless = false;
		}

		this.useForSearchresult = configX.isUse_For_Searchresult();
		this.defaultRotation = configX.getDefault_Print_Rotation();

		this.suppressCopyright = configX.isSuppress_Copyright();

		// Must run before every add call, since each of them looks its ids up in fieldMap.
		this.collectFields();

		// This order is the order of userFields and iconFields. It also decides which element wins
		// when two of them reference the same field id: the earlier one keeps it and the later one
		// is dropped.
		List<PrintElement> elements = new ArrayList<PrintElement>();
		this.addTitle(configX, title, elements);
		this.addCreator(configX, elements);
		this.addOrgName(configX, orgName, elements);
		this.addOrgAddress(configX, orgAdress, elements);
		this.addUserFields(elements);
		// The output name is not added to elements, so its field reference is never claimed in the
		// loop below.
		this.addOutputName(configX);
		this.addCompanyLogo(project, configX, logo, elements);
		this.addCommunityLogo(project, configX, elements);
		this.addNorthArrow(elements);
		this.addClientScalebar(elements);
		this.addCopyright(elements);
		this.addScalebars(elements);
		this.addIndex(elements);
		this.addLegend(elements);
		this.addDynamicLegend(project, configX, elements);
		this.addCrs(elements);
		this.addDisclaimer(configX, disclaimer, elements);
		this.addGenericFields(configX, genericValues, elements);
		this.addScale(elements);
		this.addOverviewScale(elements);
		this.addCreatedAt(elements);

		/*
		 * the dynamic legend field is kept apart from the hidden fields
		 */
		if (this.dynamicLegend != null) {
			// Removing the id here keeps the field of the held-apart legend out of hiddenFields.
			// Without a legend source, the legend element sits in elements and claims the id in
			// the loop below.
			this.fieldMap.remove(PrintTemplate.SYN_DYN_LEGEND);
		}

		// With no element at all, the three lists stay null and the class falls back to the base
		// settings' fields.
		if (CollectionUtils.isNotEmpty(elements)) {

			this.userFields = new ArrayList<PrintElement>();
			this.iconFields = new ArrayList<PrintElement>();
			this.hiddenFields = new ArrayList<IndexElement>();

			for (PrintElement element : elements) {
				boolean knownField = false;
				// Every reference is removed even after one has failed, so a partly duplicated
				// element still takes its other ids out of fieldMap.
				for (FieldReference fieldReference : element.getFieldReferences()) {
					PrintField remove = this.fieldMap.remove(fieldReference.getId());
					// A null result means that no entry with this id is left, for example because
					// an earlier element already claimed it; knownField then causes the whole
					// element to be skipped.
					if (remove == null) {
						knownField = true;
						ThrowableUtil.b(Logs.CONFIG,
								"a field (" + fieldReference.getId()
										+ ") is being referenced from more than one textelement in template ("
										+ this.getBaseIdentifier()
										+ "), textelement will be ignored, please adapt the configuration to avoid unpredictable results",
								null);
					}
				}
				if (!knownField) {
					// Only STRING and IMAGE are accepted; any other type ends construction by
					// throwing the result of ThrowableUtil.a.
					if (element.getFieldType() == FieldType.STRING) {
						this.userFields.add(element);
					} else if (element.getFieldType() == FieldType.IMAGE) {
						this.iconFields.add(element);
					} else {
						throw ThrowableUtil
								.a("unrecognized field type: " + element.getFieldType(),
										null);
					}
				}
			}

			// Leftover ids become hidden fields. These include fields an add method rejected, such
			// as a ruler field with zero size, and fields no add method looks for.
			if (MapUtils.isNotEmpty(this.fieldMap)) {
				for (Map.Entry<String, PrintField> fieldEntry : this.fieldMap
						.entrySet()) {
					this.hiddenFields.add(new IndexElement(fieldEntry
							.getValue()));
				}
			}
		} else {
			this.userFields = null;
			this.iconFields = null;
			this.hiddenFields = null;
		}
	}

	private void addCreatedAt(List<PrintElement> elements) {
		PrintElement scale = createCreatedAtField(this.fieldMap);
		if (scale != null) {
			elements.add(scale);
		}
	}

	/**
	 * Only the overview scale value is used here; no caption field is looked up for it.
	 */
	private void addOverviewScale(List<PrintElement> elements) {
		PrintField overviewScale = this.fieldMap
				.get(PrintTemplate.SCALE_VALUE_OV);
		if (overviewScale != null) {
			elements.add(new OverviewScaleElement(overviewScale));
		}
	}

	private void addScale(List<PrintElement> elements) {
		PrintElement scale = PrintTemplate
				.createScaleField(this.fieldMap);
		if (scale != null) {
			elements.add(scale);
		}
	}

	/**
	 * Builds one element per generic element config. The technical field name is both the template
	 * field id and the key of the profile value: a field named x gets the profile property x as
	 * its default value.
	 */
	private void addGenericFields(PRINT_Config configX,
			Map<String, String> genericValues,
			List<PrintElement> elements) {
		PRINT_GENERIC_ELEMENTS_Config genericElementsConfig = configX
				.getPRINT_GENERIC_ELEMENTS();
		if (genericElementsConfig != null) {
			for (PRINT_GENERIC_ELEMENT_Config fieldConfig : genericElementsConfig
					.getPRINT_GENERIC_ELEMENTS()) {
				String valueIdentifier = fieldConfig
						.getTechnical_Name_Field();
				// No field keys are passed, so when the template has no caption field and the
				// config has no caption bundle, wrapField returns the bare value reference;
				// warnOnNull is always true here.
				PrintElement genericField = this
						.createField(
								this.fieldMap,
								fieldConfig.getTechnical_Name_Caption(),
								valueIdentifier,
								genericValues.get(valueIdentifier),
								fieldConfig.getTextelement_Caption(),
								fieldConfig.getTextelement_Field(),
								null,
								null,
								fieldConfig.isUser_Changeable(),
								true);
				if (genericField != null) {
					elements.add(genericField);
				}
			}
		}
	}

	private void addDisclaimer(PRINT_Config configX,
			String disclaimer,
			List<PrintElement> elements) {
		PrintElement orgAdresseField = this
				.createDisclaimer(configX, disclaimer);
		if (orgAdresseField != null) {
			elements.add(orgAdresseField);
		}
	}

	/**
	 * Follows the same pattern as the title and organisation fields: without a disclaimer section
	 * an empty config is used, so a template disclaimer field is still filled from the profile,
	 * but a missing field is not reported.
	 */
	private PrintElement createDisclaimer(PRINT_Config configX,
			String disclaimer) {
		boolean warnOnNull = true;
		PRINT_DISCLAIMER_Config configValue = configX.getPRINT_DISCLAIMER();
		if (configValue == null) {
			configValue = new PRINT_DISCLAIMER_Config();
			warnOnNull = false;
		}
		PrintElement createField = this.createField(
				fieldMap,
				"disclaimer_caption",
				"disclaimer_value",
				disclaimer,
				configValue.getTextelement_Caption(),
				configValue.getTextelement_Field(),
				FieldKey.DISCLAIMER_CAPTION,
				null,
				configValue.isUser_Changeable(),
				warnOnNull);
		return createField;
	}

	private void addCrs(List<PrintElement> elements) {
		PrintField crsField = this.fieldMap.get(PrintTemplate.SYN_CRS);
		if (crsField != null) {
			elements.add(new CrsElement(crsField));
		}
	}

	private void addDynamicLegend(AuthorizedProject project,
			PRINT_Config configX,
			List<PrintElement> elements) {
		PrintField dynamicLegendField = this.fieldMap
				.get(PrintTemplate.SYN_DYN_LEGEND);
		DynamicLegendElement dynamicLegendElement = null;
		boolean legendModifiable = false;
		boolean minimalLegendModifiable = false;
		boolean dynamicMinimal = false;
		boolean legendOn = false;
		// Nothing is built without the reserved field; all flags then stay false.
		if (dynamicLegendField != null) {
			try {
				DynamicLegendSource legend = project.getLegend();
				PRINT_DYNAMIC_LEGEND_Config configuration = configX
						.getPRINT_DYNAMIC_LEGEND();
				// Both the project legend and the dynamic legend section are needed as well; if
				// either is missing, no element is built.
				if (legend != null && configuration != null) {
					DynamicLegendElement legendElement = new DynamicLegendElement(
							dynamicLegendField,
							legend,
							configuration);

					// With a legend source template, the element is held apart, and only in this
					// case can the legend be modifiable; legendOn is read only when modification
					// is allowed.
					if (this.legendSource != null) {
						PrintField legendField = this.legendSource
								.getField(PrintTemplate.SYN_DYN_LEGEND);
						dynamicLegendElement = legendElement;

						legendModifiable = configuration
								.isAllow_Legend_Modification();
						if (legendModifiable) {
							legendOn = configuration
									.isModifiable_Legend_On();
						}
					} else {
						elements.add(legendElement);
					}

					// The minimal flags are read in both branches, so they are set even when the
					// element went into elements.
					minimalLegendModifiable = configuration
							.isAllow_Minimal_Modification();
					dynamicMinimal = legendElement
							.isMinimal();
				}
			} catch (Exception e) {
				ThrowableUtil.b(Logs.GEOSERVER,
						"failed to set up dynamic legend (project: "
								+ project.getIdentifier() + ", template: "
								+ this.getIdentifier() + ")",
						e);
			}
		}
		// The fields are written once from the locals, so they reflect whatever was reached before
		// an exception.
		this.dynamicLegend = dynamicLegendElement;
		this.legendModifiable = legendModifiable;
		this.minimalLegendModifiable = minimalLegendModifiable;
		this.dynamicMinimal = dynamicMinimal;
		this.legendOn = legendOn;
	}

	private void addLegend(List<PrintElement> elements) {
		PrintField legendField = this.fieldMap.get(PrintTemplate.SYN_LEGEND);
		if (legendField != null) {
			elements.add(new LegendElement(legendField));
		}
	}

	private void addIndex(List<PrintElement> elements) {
		PrintField indexField = this.fieldMap.get("syn_index");
		if (indexField != null) {
			elements.add(new IndexElement(indexField));
		}
	}

	/**
	 * The ruler and raster fields need a positive width and height; a field that fails this check
	 * gets no element and ends up among the hidden fields.
	 */
	private void addScalebars(List<PrintElement> elements) {
		this.addScalebar(elements);
		this.addScalebarNms(elements);
		this.addCoordMarker(elements);
	}

	private void addScalebar(List<PrintElement> elements) {
		PrintField scalebarField = this.fieldMap.get(PrintTemplate.SYN_SCALEBAR);
		if (scalebarField != null) {
			// A size such as 200 by 0 rejects the field, because exact ruler sizing needs both
			// values.
			if (scalebarField.getWidth() <= 0
					|| scalebarField.getHeight() <= 0) {
				ThrowableUtil
						.b(Logs.CONFIG,
								"found a print field with an ID ("
										+ PrintTemplate.SYN_SCALEBAR
										+ ") reserved for map ruler functionality, however that field did not provide the width and height information required for exact sizing. Therefore no ruler functionality will be offered for the respective print template ("
										+ this.getBaseIdentifier() + ")",
								null);
				return;
			}
			elements.add(new ScalebarElement(scalebarField));
		}
	}

	private void addScalebarNms(List<PrintElement> elements) {
		PrintField scalebarNmsField = this.fieldMap
				.get(PrintTemplate.SYN_SCALEBAR_NMS);
		if (scalebarNmsField != null) {
			if (scalebarNmsField.getWidth() <= 0
					|| scalebarNmsField.getHeight() <= 0) {
				ThrowableUtil
						.b(Logs.CONFIG,
								"found a print field with an ID ("
										+ PrintTemplate.SYN_SCALEBAR_NMS
										+ ") reserved for map ruler functionality, however that field did not provide a valid width and height information, required for exact sizing. Therefore no ruler functionality will be offered for the respective print template ("
										+ this.getBaseIdentifier() + ")",
								null);
				return;
			}
			elements.add(new ScalebarNmsElement(scalebarNmsField));
		}
	}

	private void addCoordMarker(List<PrintElement> elements) {
		PrintField coordMarkerField = this.fieldMap
				.get(PrintTemplate.SYN_COORD_MARKER);
		if (coordMarkerField != null) {
			if (coordMarkerField.getWidth() <= 0
					|| coordMarkerField.getHeight() <= 0) {
				ThrowableUtil
						.b(Logs.CONFIG,
								"found a print field with an ID ("
										+ PrintTemplate.SYN_COORD_MARKER
										+ ") reserved for map raster (hektarmarken) functionality, however that field did not provide a valid width and height information, required for exact sizing. Therefore no raster functionality will be offered for the respective print template ("
										+ this.getBaseIdentifier() + ")",
								null);
				return;
			}
			elements.add(new CoordMarkerElement(coordMarkerField));
		}
	}

	private void addCopyright(List<PrintElement> elements) {
		PrintField copyrightField = this.fieldMap
				.get(PrintTemplate.SYN_COPYRIGHT);
		if (copyrightField != null) {
			elements.add(new CopyrightElement(copyrightField));
		}
	}

	private void addClientScalebar(List<PrintElement> elements) {
		PrintField clientScalebarField = this.fieldMap
				.get(PrintTemplate.SYN_CLIENT_SCALEBAR);
		if (clientScalebarField != null) {
			elements.add(new ClientScalebarElement(clientScalebarField));
		}
	}

	private void addNorthArrow(List<PrintElement> elements) {
		PrintField northArrowField = this.fieldMap
				.get(PrintTemplate.NORTH_ARROW);
		if (northArrowField == null) {
			// fall back to syn_northarrow if northarrow is absent
			northArrowField = this.fieldMap
					.get(PrintTemplate.SYN_NORTH_ARROW);
		}
		if (northArrowField != null) {
			elements.add(new NorthArrowElement(northArrowField));
		}
	}

	/**
	 * Runs only when a community logo section exists; no default value is given, unlike for the
	 * company logo.
	 */
	private void addCommunityLogo(AuthorizedProject project,
			PRINT_Config configX,
			List<PrintElement> elements) {
		PRINT_COMMUNITY_LOGO_Config communityLogoConfig = configX
				.getPRINT_COMMUNITY_LOGO();
		if (communityLogoConfig != null) {
			// The project name fills the profileName parameter and is used only in message text.
			IconElement iconField = PrintTemplate.createIconField(project
					.getProject().getProjectName(),
					this.getName(),
					this.fieldMap,
					"community_logo",
					null,
					communityLogoConfig.getTextelement_Field());
			if (iconField != null) {
				elements.add(iconField);
			}
		}
	}

	/**
	 * Adds the company logo field. Without a company logo config but with a
	 * logo location from the print profile, a config is created on the fly;
	 * the logo location is used as default value of the field.
	 */
	private void addCompanyLogo(AuthorizedProject project,
			PRINT_Config configX,
			String logo,
			List<PrintElement> elements) {

		PRINT_COMPANY_LOGO_Config companyLogoConfig = configX
				.getPRINT_COMPANY_LOGO();
		// The config is created only when a profile logo exists; without both a config and a logo,
		// no company logo element is made.
		if (companyLogoConfig == null && logo != null) {
			ObjectFactory factory = new ObjectFactory();
			companyLogoConfig = factory.createPRINT_COMPANY_LOGO_Config();
			Textelement_Field_Config createTextelement_Field_Config = factory
					.createTextelement_Field_Config();
			companyLogoConfig.setTextelement_Field(
					createTextelement_Field_Config);
			project.getProject().addResources(
					createTextelement_Field_Config.getRESOURCES(),
					"");
		}
		// The config is either the configured one or the one created above; the profile logo
		// location, which may be null, becomes the icon's default value.
		if (companyLogoConfig != null) {
			IconElement companyIcon = PrintTemplate.createIconField(project
					.getProject().getProjectName(),
					this.getName(),
					this.fieldMap,
					"company_logo",
					logo,
					companyLogoConfig.getTextelement_Field());
			if (companyIcon != null) {
				elements.add(companyIcon);
			}
		}
	}

	/**
	 * Each call looks for an optional section of the given class. A section missing from the
	 * config still yields an element when the template holds the matching value field, using a
	 * default instance of that class.
	 */
	private void addUserFields(List<PrintElement> elements) {
		this.<PRINT_USER_EMAIL_Config>addDynamicField(elements,
				PRINT_USER_EMAIL_Config.class);
		this.<PRINT_USER_FAX_Config>addDynamicField(elements,
				PRINT_USER_FAX_Config.class);
		this.<PRINT_USER_FIRSTNAME_Config>addDynamicField(elements,
				PRINT_USER_FIRSTNAME_Config.class);
		this.<PRINT_USER_LASTNAME_Config>addDynamicField(elements,
				PRINT_USER_LASTNAME_Config.class);
		this.<PRINT_USER_PHONE_Config>addDynamicField(elements,
				PRINT_USER_PHONE_Config.class);
		this.<PRINT_USER_MOBILEPHONE_Config>addDynamicField(elements,
				PRINT_USER_MOBILEPHONE_Config.class);
		this.<PRINT_GROUP_ADDRESS_Config>addDynamicField(elements,
				PRINT_GROUP_ADDRESS_Config.class);
		this.<PRINT_GROUP_CITY_Config>addDynamicField(elements,
				PRINT_GROUP_CITY_Config.class);
		this.<PRINT_GROUP_COMPANY_Config>addDynamicField(elements,
				PRINT_GROUP_COMPANY_Config.class);
		this.<PRINT_GROUP_DEPARTMENT_Config>addDynamicField(elements,
				PRINT_GROUP_DEPARTMENT_Config.class);
		this.<PRINT_GROUP_DIVISION_Config>addDynamicField(elements,
				PRINT_GROUP_DIVISION_Config.class);
		this.<PRINT_GROUP_POSTAL_CODE_Config>addDynamicField(elements,
				PRINT_GROUP_POSTAL_CODE_Config.class);
		this.<PRINT_GROUP_COUNTRY_Config>addDynamicField(elements,
				PRINT_GROUP_COUNTRY_Config.class);
	}

	private void addOrgAddress(PRINT_Config configX,
			String orgAddress,
			List<PrintElement> elements) {
		PrintElement orgAdresseField = this.createOrgAddress(
				configX, orgAddress);
		if (orgAdresseField != null) {
			elements.add(orgAdresseField);
		}
	}

	/**
	 * Creates the orgadr_value and orgadr_caption fields
	 */
	private PrintElement createOrgAddress(PRINT_Config configX,
			String orgAdress) {
		boolean warnOnNull = true;
		PRINT_ORGADR_Config configValue = configX.getPRINT_ORGADR();
		// With no section, an empty config is used and warnOnNull turns off, so a template field
		// is still filled from the profile address, but no message is passed on when the field is
		// missing.
		if (configValue == null) {
			configValue = new PRINT_ORGADR_Config();
			warnOnNull = false;
		}
		PrintElement createField = this.createField(
				fieldMap,
				"orgadr_caption",
				"orgadr_value",
				orgAdress,
				configValue.getTextelement_Caption(),
				configValue.getTextelement_Field(),
				FieldKey.ORGADR_CAPTION,
				null,
				configValue.isUser_Changeable(),
				warnOnNull);
		return createField;
	}

	private void addOrgName(PRINT_Config configX,
			String orgName,
			List<PrintElement> elements) {
		PrintElement orgNameField = this.createOrgName(configX,
				orgName);
		if (orgNameField != null) {
			elements.add(orgNameField);
		}
	}

	private PrintElement createOrgName(PRINT_Config configX,
			String orgName) {
		boolean warnOnNull = true;
		PRINT_ORGNAME_Config configValue = configX.getPRINT_ORGNAME();
		// Same fallback as for the organisation address.
		if (configValue == null) {
			configValue = new PRINT_ORGNAME_Config();
			warnOnNull = false;
		}
		PrintElement createField = this.createField(
				fieldMap,
				"orgname_caption",
				"orgname_value",
				orgName,
				configValue.getTextelement_Caption(),
				configValue.getTextelement_Field(),
				FieldKey.ORGNAME_CAPTION,
				null,
				configValue.isUser_Changeable(),
				warnOnNull);
		return createField;
	}

	private void addCreator(PRINT_Config configX,
			List<PrintElement> elements) {
		PrintElement creatorField = this.createCreator(configX);
		if (creatorField != null) {
			elements.add(creatorField);
		}
	}

	/**
	 * The creator has no profile value and its value is built as a MappedElement keyed by
	 * CREATOR_VALUE, which is why createMappedField is used instead of createField.
	 */
	private PrintElement createCreator(PRINT_Config configX) {
		boolean warnOnNull = true;
		PRINT_CREATOR_Config configValue = configX.getPRINT_CREATOR();
		if (configValue == null) {
			configValue = new PRINT_CREATOR_Config();
			warnOnNull = false;
		}
		PrintElement createField = this.createMappedField(
				fieldMap,
				"creator_caption",
				"creator_value",
				null,
				configValue.getTextelement_Caption(),
				configValue.getTextelement_Field(),
				FieldKey.CREATOR_CAPTION,
				FieldKey.CREATOR_VALUE,
				configValue.isUser_Changeable(),
				warnOnNull);
		return createField;
	}

	private void addTitle(PRINT_Config configX,
			String title,
			List<PrintElement> elements) {
		PrintElement mapTitleField = this.createTitle(configX,
				title);
		if (mapTitleField != null) {
			elements.add(mapTitleField);
		}
	}

	private PrintElement createTitle(PRINT_Config configX,
			String title) {
		boolean warnOnNull = true;
		PRINT_TITLE_Config configValue = configX.getPRINT_TITLE();
		// Same fallback as for the organisation address. The title is the only profile-filled
		// field whose value gets its own key (TITLE_VALUE), and createField decorates it because
		// its value id is title_value.
		if (configValue == null) {
			configValue = new PRINT_TITLE_Config();
			warnOnNull = false;
		}
		PrintElement createField = this.createField(
				fieldMap,
				"title_caption",
				"title_value",
				title,
				configValue.getTextelement_Caption(),
				configValue.getTextelement_Field(),
				FieldKey.TITLE_CAPTION,
				FieldKey.TITLE_VALUE,
				configValue.isUser_Changeable(),
				warnOnNull);
		return createField;
	}

	/**
	 * On duplicate ids the first source wins: base fields go in first, then the overview and the
	 * legend source add only ids not yet present. For example, a title_value present in both base
	 * and overview keeps the base field.
	 */
	private void collectFields() {
		for (PrintField printField : getBaseSettings().getAllFields()) {
			this.fieldMap.put(printField.getId(), printField);
		}
		if (this.overview != null) {
			for (PrintField printField : this.overview.getAllFields()) {
				if (!this.fieldMap.containsKey(printField.getId())) {
					this.fieldMap.put(printField.getId(), printField);
				}
			}
		}
		if (this.legendSource != null) {
			for (PrintField printField : this.legendSource.getAllFields()) {
				if (!this.fieldMap.containsKey(printField.getId())) {
					this.fieldMap.put(printField.getId(), printField);
				}
			}
		}
	}

	private final void addOutputName(final PRINT_Config configX) {
		final PRINT_OUTPUTNAME_Config config = configX.getPRINT_OUTPUTNAME();
		if (config != null) {
			final String label = CaptionTextUtil.getText(config.getTextelement_Caption());
			// This element is built in code with a fixed id rather than taken from the template;
			// the caption text is used as its label, and its default value is empty.
			DynamicElement element = new DynamicElement("pdfFileNameFieldID", label, "", Element_Type.STRING, 30L, 30L, 30L);
			FieldReference reference = new FieldReference(element, config.getTextelement_Field(), null, null);
			// The cast holds because wrapField receives a null caption field together with a
			// non-null key (PDF_FILENAME), so it always takes a CompositeElement branch.
			this.outputName = (CompositeElement) PrintTemplate.wrapField(null, new ValueDecorator(reference), config.getTextelement_Caption(), FieldKey.PDF_FILENAME, config.isUser_Changeable());
		}
	}

	public boolean isDynamicMinimal() {
		return this.dynamicMinimal;
	}

	public boolean isLegendOn() {
		return this.legendOn;
	}

	public boolean isLegendModifiable() {
		return this.legendModifiable;
	}

	public boolean isMinimalLegendModifiable() {
		return this.minimalLegendModifiable;
	}

	public DynamicLegendElement getDynamicLegend() {
		return this.dynamicLegend;
	}

	public CompositeElement getOutputName() {
		return this.outputName;
	}

	/**
	 * Visible when the base settings are visible; otherwise the overview decides, and the result
	 * is false when there is no overview.
	 */
	@Override
	public boolean isVisible() {
		if (getBaseSettings().isVisible()) {
			return true;
		}
		if (this.overview != null) {
			return this.overview.isVisible();
		}
		return false;
	}

	public boolean hasOverview() {
		return this.overview != null;
	}

	public boolean isSuppressCopyright() {
		return this.suppressCopyright;
	}

	/**
	 * Free scale ratio turns series printing off regardless of the config; the check reads the
	 * group project from the session.
	 */
	public boolean isSeriesEnabled() {
		if (this.isFreeScaleRatio()) {
			return false;
		}
		return this.seriesEnabled;
	}

	public int getSeriesMaxPages() {
		return this.seriesMaxPages;
	}

	public int getSeriesOverlap() {
		return this.seriesOverlap;
	}

	/**
	 * Same rule as for series: free scale ratio turns index printing off.
	 */
	public boolean isIndexEnabled() {
		if (this.isFreeScaleRatio()) {
			return false;
		}
		return this.indexEnabled;
	}

	public int getIndexMaxPages() {
		return this.indexMaxPages;
	}

	public boolean isSeriesOverviewPage() {
		return this.seriesOverviewPage;
	}

	public boolean isIndexOverviewPage() {
		return this.indexOverviewPage;
	}

	public boolean isSeriesBordercolor() {
		return this.seriesBordercolor;
	}

	public boolean isIndexBordercolor() {
		return this.indexBordercolor;
	}

	public boolean isIndexSeamless() {
		return this.indexSeamless;
	}

	public double getDefaultRotation() {
		return this.defaultRotation;
	}

	/**
	 * The base identifier comes from the layout settings, while getIdentifier returns the config's
	 * print id; messages in this class use the base identifier.
	 */
	public String getBaseIdentifier() {
		return super.getIdentifier();
	}

	@Override
	public String getLabel() {
		return this.getBaseIdentifier();
	}

	@Override
	public String getIdentifier() {
		return String.valueOf(this.getPrintConfig().getId_Print());
	}

	/**
	 * A live key view of the drained map: after construction it holds only unclaimed ids, or all
	 * pooled ids when no element was built, in either case without a held-apart dynamic legend.
	 */
	public Set<String> getFieldNames() {
		return this.fieldMap.keySet();
	}

	@Override
	public RESOURCE_BUNDLE getPrintpageAlias() {
		if (this.config != null) {
			return this.config.getPrintpage_Alias();
		}
		return null;
	}

	private String getConfigLabel() {
		return PrintNameResolver.getLabel(this.config);
	}

	@Override
	public String getLayout() {

		// A non-blank label from the config wins. Otherwise the base layout is returned only when
		// isShow_Lodlist allows it, and the empty string when it does not.
		String configLabel = this.getConfigLabel();
		if (StringUtils.isNotBlank(configLabel)) {
			return configLabel;
		}

		AuthorizedProject groupProject = GroupProjectSession.requireGroupProject();
		DISPLAY_Config displayConfig = groupProject.getProject().getConfig(DISPLAY_Config.class);

		/*
		 * default is true in case the element Display_Config is not available.
		 */
		boolean showDropdown = true;
		if (displayConfig != null) {
			showDropdown = displayConfig.isShow_Lodlist();
		}
		if (showDropdown) {
			return getBaseSettings().getLayout();
		}

		return "";
	}

	@Override
	public Double getScale() {

		// Only the part before the first pipe counts: a label "2500|A4" gives 2500.0, "A4|2500"
		// gives null. A label made only of separators, such as "||", splits into an empty array,
		// which the isNotEmpty check catches.
		String configLabel = this.getConfigLabel();
		if (StringUtils.isNotBlank(configLabel)) {
			String[] split = configLabel.split("\\|");
			if (ArrayUtils.isNotEmpty(split)) {
				String rawScale = split[0];
				if (NumberUtils.isNumber(rawScale)) {
					Double scale = Double.valueOf(rawScale);
					return scale;
				}
			}
		}
		return null;
	}

	public List<? extends PrintField> getDisplayFields() {
		if (this.userFields != null) {
			return this.getActiveUserFields();
		} else {
			// A copy of the base fields, so removing an entry leaves the base settings' own list
			// unchanged.
			List<PrintField> fields = new ArrayList<PrintField>(getBaseSettings().getAllFields());
			Iterator<PrintField> iterator = fields.iterator();
			while (iterator.hasNext()) {
				PrintField pr = iterator.next();
				// The match is made on the caption resolved with a null argument, not on the field
				// id.
				if ("syn_mapview_caption".equals(pr.getCaption(null))) {
					/* do not return the mapview caption field */
					iterator.remove();
				}
			}
			return fields;
		}
	}

	/**
	 * Inactive elements are dropped. String elements must pass checkDefaultValue, but one that
	 * fails is only handed to ThrowableUtil.a(...).log() and is still returned.
	 */
	private List<PrintElement> getActiveUserFields() {
		List<PrintElement> result = new ArrayList<PrintElement>();
		for (PrintElement userField : this.userFields) {
			if (userField.isActive()) {
				if (userField.getFieldType() == FieldType.STRING) {
					try {
						userField.checkDefaultValue();
					} catch (UncheckedException e) {
						ThrowableUtil
								.a("Unsupported field default value for the template "
										+ this.getBaseIdentifier(), e)
								.log();
					}
				}
				result.add(userField);
			}
		}
		return result;
	}

	@Override
	public List<? extends PrintField> getFieldList() {
		return this.getDisplayFields();
	}

	@Override
	public List<? extends PrintField> getAllFields() {
		// Flattened in this order: user references, icon references, hidden fields. iconFields and
		// hiddenFields are non-null whenever userFields is, since the constructor sets all three
		// together.
		if (this.userFields != null) {
			List<PrintField> fields = new ArrayList<PrintField>();
			for (PrintElement printElement : this.userFields) {
				fields.addAll(printElement.getFieldReferences());
			}
			for (PrintElement printElement : this.iconFields) {
				fields.addAll(printElement.getFieldReferences());
			}
			fields.addAll(this.hiddenFields);
			return fields;
		} else {
			return getBaseSettings().getAllFields();
		}
	}

	@Override
	public boolean isLegendIncluded() {
		// Whether a legend is included follows the config's hires flag.
		return this.getPrintConfig().isHires();
	}

	public boolean isFreeScale() {
		return this.getPrintConfig().isPrint_Free_Scale();
	}

	public boolean isFreeScaleRatio() {
		// Both the profile's print options and the template's print_free_sr flag must allow it;
		// the project comes from the current session, so every caller depends on a bound group
		// project.
		AuthorizedProject project = GroupProjectSession.requireGroupProject();
		boolean enableFreeSr = project.getProject().getProfile().getPrintOptions().isFreeScaleRatioAllowed()
				&& this.getPrintConfig().isPrint_Free_Sr();
		return enableFreeSr;
	}

	@Override
	public String getTitle() {
		// The title is the alias text of the referenced plot category and the author is that
		// category's identifier; both are null without a category.
		PLOTCATEGORY_Config plotCategory = (PLOTCATEGORY_Config) this
				.getPrintConfig().getRef_Plotcategory();
		if (plotCategory == null) {
			return null;
		}
		return CaptionTextUtil.getText(plotCategory.getPlotcategory_Alias());
	}

	@Override
	public String getAuthor() {
		PLOTCATEGORY_Config plotCategory = (PLOTCATEGORY_Config) this
				.getPrintConfig().getRef_Plotcategory();
		if (plotCategory == null) {
			return null;
		}
		return plotCategory.getIdentifier();
	}

	@Override
	public Resolution getResolution() {
		return this.resolution;
	}

	@Override
	public boolean isCompressed() {
		// Compression follows the config's minimal_legend flag.
		return this.getPrintConfig().isMinimal_Legend();
	}

	public boolean isUseForSearchresult() {
		return this.useForSearchresult;
	}

	public LEGEND_Config getLegend() {
		if (this.tocEntry != null && this.tocEntry.getLegend() != null) {
			return this.tocEntry.getLegend();
		}
		return null;
	}

	/**
	 * The map view user toc is built once and cached; a matching layer is added to a fresh copy
	 * of it, so the cached instance is not changed by later calls.
	 */
	public UserToc2 getTocEntry(String layerId) {
		AuthorizedProject project = GroupProjectSession.requireGroupProject();
		UserToc2 result = null;
		if (this.tocEntry != null) {
			if (this.tocEntryRef == null) {
				this.tocEntryRef = this.getUserTocFactory().create(
						project);
				this.tocEntryRef.setRepmodelId((String) this.tocEntry
						.getConfig().getId_Repmodel());
			}
			result = this.tocEntryRef;
		}

		// Only the first layer whose identifier equals layerId is added; a blank layerId skips the
		// search.
		if (StringUtils.isNotBlank(layerId)) {
			Collection<LayerNode> layers = project
					.getToc().getLayers().values();
			for (LayerNode layer : layers) {
				if (layer.getIdentifier().equals(layerId)) {
					// Without a map view, a new toc with no repmodel id is created. When result is
					// the cached toc, a new one with the same repmodel id takes its place, so the
					// layer never reaches the cache.
					if (result == null) {
						result = getUserTocFactory().create(project);
					} else if (result == this.tocEntryRef) {
						result = getUserTocFactory().create(project);
						result.setRepmodelId((String) this.tocEntry
								.getConfig().getId_Repmodel());
					}
					result.addLayer(layer);
					break;
				}
			}
		}

		if (result != null) {
			return result;
		}

		// Reached only when there is neither a map view nor a matching layer.
		return this.getUserTocFactory().createDefault();
	}

	public ICoordinate<Integer> getOverviewCoordinate(
			Resolution resolution) {
		if (this.overview != null) {
			return this.overview.getCoordinate(resolution);
		}
		return null;
	}

	private <T extends Print_Textelement> void addDynamicField(List<PrintElement> elements,
			Class<T> printConfigclass) {

		try {
			Print_Textelement fieldConfig = this.getPrintConfig()
					.getChild(printConfigclass);
			boolean found = true;
			// With the section absent, a new default instance is used and found stays false, so no
			// warning is attached when the template lacks the field.
			if (fieldConfig == null) {
				fieldConfig = printConfigclass.newInstance();
				found = false;
			} else if (fieldConfig.hasWarning(LOG_ERROR_CODE.PRINT_FIELD_NOT_IN_TEMPLATE)) {
				// ignore a field that has already been logged to be invalid
				return;
			}

			boolean userChangeable = false;
			// Read by reflection on the concrete class; on any failure userChangeable stays false
			// and the error goes to ThrowableUtil.a with FAILOVER.
			try {
				final Method method = printConfigclass.getMethod("isUser_Changeable");
				final Object invoke = method.invoke(fieldConfig);
				userChangeable = (Boolean) invoke;
			} catch (Exception ex) {
				ThrowableUtil.a("Can not read the property 'user_changeable' on " + fieldConfig.toString(), ex, LOG_ERROR_CODE.FAILOVER)
						.log();
			}

			// Each section class must declare these static constants naming its caption and value
			// field ids; a missing constant ends in the outer catch.
			String captionField = (String) printConfigclass.getDeclaredField("TECHNICAL___NAME___CAPTION")
					.get(null);
			String valueField = (String) printConfigclass.getDeclaredField("TECHNICAL___NAME___FIELD")
					.get(null);

			// A root element named PRINT_USER_EMAIL, for example, gives the propertyName
			// USER_EMAIL and the key USER_EMAIL_CAPTION; FieldKey.valueOf throws for an unknown
			// name, and the outer catch takes that.
			String propertyName = Reflect.getRootElementName(printConfigclass).substring("PRINT_".length());
			FieldKey fieldKey = FieldKey
					.valueOf(propertyName + "_CAPTION");

			PrintField mappedField = this.fieldMap.get(valueField);

			if (mappedField != null) {
				PrintField captionFieldDef = this.fieldMap.get(captionField);

				IExtendedProperty propertyDefinition = null;
				// User properties are searched by name first; EGroupProperty.valueOf is used only
				// when none matches, and it throws when neither enum has the name.
				for (EUserProperty userProp : EUserProperty.values()) {
					if (userProp.name().equals(propertyName)) {
						propertyDefinition = userProp;
						break;
					}
				}
				if (propertyDefinition == null) {
					propertyDefinition = EGroupProperty
							.valueOf(propertyName);
				}

				DynamicPropertyElement valueField2 = new DynamicPropertyElement(mappedField, fieldConfig.getTextelement_Field(), propertyDefinition);

				PrintElement wrapField = PrintTemplate.wrapField(captionFieldDef, valueField2, fieldConfig.getTextelement_Caption(), fieldKey, userChangeable);

				elements.add(wrapField);
			} else {
				// A warning is attached only to a section that was actually configured, never to
				// the default instance.
				if (found) {
					fieldConfig
							.addWarning("a configured dynamic field (" + valueField
									+ ") is not available in the print template ("
									+ this.getBaseIdentifier() + ")",
									null, LOG_ERROR_CODE.PRINT_FIELD_NOT_IN_TEMPLATE);
				}

			}
		} catch (Exception e) {
			ThrowableUtil.a(
					"Failed to set the print field of type "
							+ printConfigclass.getSimpleName(),
					e,
					LOG_ERROR_CODE.FAILOVER).log();
		}
	}

	private PRINT_Config getPrintConfig() {
		return this.config;
	}

	/**
	 * Builds a value reference only when the template has the value field; the caption field is
	 * optional and is handled by wrapField.
	 */
	private PrintElement createField(Map<String, PrintField> fieldMap,
			String captionField,
			String valueField,
			String value,
			RESOURCE_BUNDLE captionResourceBundle,
			RESOURCE_BUNDLE valueResourceBundle,
			FieldKey captionFieldKey,
			FieldKey valueFieldKey,
			boolean userChangeable,
			boolean warnOnNull) {
		PrintField captionFieldDef = fieldMap.get(captionField);
		PrintField valueFieldDef = fieldMap.get(valueField);
		if (valueFieldDef != null) {
			FieldReference reference = new FieldReference(
					valueFieldDef,
					valueResourceBundle,
					value,
					valueFieldKey);
			// Two value ids get special reference types: title_value is decorated, and
			// syn_index_caption, compared ignoring case, becomes an IndexCaptionReference built
			// from the same arguments.
			if ("title_value".equals(valueField)) {
				reference = new ValueDecorator(reference);
			} else if ("syn_index_caption".equalsIgnoreCase(valueField)) {
				reference = new IndexCaptionReference(valueFieldDef, valueResourceBundle, value, valueFieldKey);
			}
			return PrintTemplate.wrapField(
					captionFieldDef,
					reference,
					captionResourceBundle,
					captionFieldKey,
					userChangeable);
		} else {
			// A missing value field yields null, and add methods skip null; warnOnNull only
			// controls whether the absence is reported.
			if (warnOnNull) {
				ThrowableUtil
						.b(Logs.CONFIG,
								"a configured dynamic field (" + valueField
										+ ") is not available in the print template ("
										+ this.getBaseIdentifier()
										+ ")",
								null);
			}
			return null;
		}
	}

	/**
	 * Same contract as createField, except that the value is always a MappedElement and no
	 * id-based special cases apply.
	 */
	private PrintElement createMappedField(Map<String, PrintField> fieldMap,
			String captionField,
			String valueField,
			String value,
			RESOURCE_BUNDLE captionResourceBundle,
			RESOURCE_BUNDLE valueResourceBundle,
			FieldKey captionFieldKey,
			FieldKey valueFieldKey,
			boolean userChangeable,
			boolean warnOnNull) {
		PrintField captionFieldDef = fieldMap.get(captionField);
		PrintField valueFieldDef = fieldMap.get(valueField);
		if (valueFieldDef != null) {
			MappedElement mappedElement = new MappedElement(
					valueFieldDef,
					valueResourceBundle,
					value,
					valueFieldKey);
			return PrintTemplate.wrapField(
					captionFieldDef,
					mappedElement,
					captionResourceBundle,
					captionFieldKey,
					userChangeable);
		} else {
			if (warnOnNull) {
				ThrowableUtil
						.b(Logs.CONFIG,
								"a configured dynamic field (" + valueField
										+ ") is not available in the print template ("
										+ this.getBaseIdentifier()
										+ ")",
								null);
			}
			return null;
		}
	}

	/**
	 * An icon needs both the template field and a field config; if either is missing, the method
	 * returns null after a message naming the project, template and field.
	 */
	private static IconElement createIconField(String profileName,
			String printName,
			Map<String, PrintField> fieldMap,
			String field,
			String defaultValue,
			Textelement_Field_Config fieldConfig) {
		PrintField pf = fieldMap.get(field);
		if (pf != null) {
			if (fieldConfig != null) {
				return new IconElement(
						pf,
						fieldConfig,
						defaultValue);
			} else {
				ThrowableUtil
						.b(Logs.CONFIG,
								"the field referencing an icon field (project: "
										+ profileName
										+ ", template: "
										+ printName
										+ ", field: "
										+ field
										+ ") must have a resource_bundle configured, please adapt the configuration to avoid unpredictable results",
								null);
				return null;
			}
		} else {
			ThrowableUtil
					.b(Logs.CONFIG,
							"the field referencing an icon field (project: "
									+ profileName
									+ ", template: "
									+ printName
									+ ", field: "
									+ field
									+ ") must be available in the print template, please adapt the configuration to avoid unpredictable results",
							null);
			return null;
		}
	}

	/**
	 * There are three outcomes. A template caption field gives a composite of a caption reference
	 * and the value; without one, a caption bundle or key gives a composite with static caption
	 * text; with neither, the value reference itself is returned after receiving the changeable
	 * flag.
	 */
	private static PrintElement wrapField(PrintField captionFieldDef,
			FieldReference valueField,
			RESOURCE_BUNDLE captionResourceBundle,
			FieldKey captionFieldKey,
			boolean userChangeable) {
		if (captionFieldDef != null) {
			return new CompositeElement(
					new FieldReference(
							captionFieldDef,
							captionResourceBundle,
							null,
							captionFieldKey),
					valueField,
					userChangeable);
		} else {
			if (captionResourceBundle == null && captionFieldKey == null) {
				valueField.setUserChangeable(userChangeable);
				return valueField;
			} else {
				return new CompositeElement(
						new StaticTextElement(
								captionResourceBundle,
								captionFieldKey),
						valueField,
						userChangeable);
			}
		}
	}

	/**
	 * The scale caption is never user-changeable; without a caption field, the SCALE_CAPTION key
	 * supplies static caption text, and without a scale_value field nothing is built.
	 */
	private static PrintElement createScaleField(Map<String, PrintField> fieldMap) {
		PrintField captionFieldDef = fieldMap.get("scale_caption");
		PrintField valueFieldDef = fieldMap.get("scale_value");
		if (valueFieldDef != null) {
			ScaleElement scaleValue = new ScaleElement(
					valueFieldDef);
			if (captionFieldDef != null) {
				return new CompositeElement(
						new FieldReference(
								captionFieldDef,
								null,
								null,
								FieldKey.SCALE_CAPTION),
						scaleValue,
						false);
			} else {
				return new CompositeElement(
						new StaticTextElement(
								null,
								FieldKey.SCALE_CAPTION),
						scaleValue,
						false);
			}
		} else {
			return null;
		}
	}

	/**
	 * Same shape as createScaleField, using the createdat ids and the CREATEDAT_CAPTION key.
	 */
	private static PrintElement createCreatedAtField(Map<String, PrintField> fieldMap) {
		PrintField captionFieldDef = fieldMap.get("createdat_caption");
		PrintField valueFieldDef = fieldMap.get("createdat_value");
		if (valueFieldDef != null) {
			CreatedAtElement scaleValue = new CreatedAtElement(
					valueFieldDef);
			if (captionFieldDef != null) {
				return new CompositeElement(
						new FieldReference(
								captionFieldDef,
								null,
								null,
								FieldKey.CREATEDAT_CAPTION),
						scaleValue,
						false);
			} else {
				return new CompositeElement(
						new StaticTextElement(
								null,
								FieldKey.CREATEDAT_CAPTION),
						scaleValue,
						false);
			}
		} else {
			return null;
		}
	}

	public String getExtCallId() {
		return this.getPrintConfig().getExtcallid();
	}

	@Override
	public final String toString() {
		// The counts show 0 when the lists are null, that is, when no element was built.
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("name", getName());
		builder.append("user print fields count", userFields != null ? userFields.size() : 0);
		builder.append("icon print fields count", iconFields != null ? iconFields.size() : 0);
		builder.append("hidden print fields count", hiddenFields != null ? hiddenFields.size() : 0);
		return builder.toString();
	}

}
