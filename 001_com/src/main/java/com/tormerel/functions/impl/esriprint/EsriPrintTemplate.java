package com.tormerel.functions.impl.esriprint;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.DISPLAY_Config;
import com.tormerel.core.config.project.ESRI_PRINT_AUTHOR_Config;
import com.tormerel.core.config.project.ESRI_PRINT_COPYRIGHT_Config;
import com.tormerel.core.config.project.ESRI_PRINT_TEMPLATE_Config;
import com.tormerel.core.config.project.ESRI_PRINT_TITLE_Config;
import com.tormerel.core.config.project.Esri_Print_Unit_List;
import com.tormerel.core.config.project.PRINT_GENERIC_ELEMENT_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.map.layout.LayoutTemplate;
import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.geoserver.tasks.ToolprintCaption;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTask;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTaskInfo;
import com.tormerel.functions.impl.output.OutputTemplate;
import com.tormerel.functions.impl.output.PrintScales;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class EsriPrintTemplate extends OutputTemplate<EsriPrintTask, EsriPrintTaskInfo>
        implements EsriPrintTaskInfo {

    /**
     * Never null: a missing configuration is replaced by an empty one.
     */
    private final ESRI_PRINT_TEMPLATE_Config templateConfig;

    private final Resolution resolution;

    /**
     * Size unit passed to the layout template by getCenter; null when no configuration was given.
     */
    private final Esri_Print_Unit_List sizeUnit;

    /**
     * Copied from the layout template's watermark flag; it gates both legend modification checks.
     */
    private final boolean legendAllowed;

    private final List<PrintField> stringFields;

    private final List<PrintField> imageFields;

    /**
     * Layout elements by name; a later element with the same name replaces an earlier one.
     */
    private final Map<String, EsriPrintTask> fieldsByName;

    public EsriPrintTemplate(ESRI_PRINT_TEMPLATE_Config template, LayoutTemplate layoutTemplate) {
        super(layoutTemplate);
        fieldsByName = new HashMap<>();
        // An empty configuration lets the section lookups below run without null checks.
        if (template == null) {
            this.templateConfig = new ESRI_PRINT_TEMPLATE_Config();
            this.sizeUnit = null;
        } else {
            this.templateConfig = template;
            this.sizeUnit = template.getSize_Unit();
        }
        resolution = createResolution();
        List<PrintField> fields = new ArrayList<>();
        // The index must be complete before createField runs, because each field is looked up in
        // it by key.
        for (EsriPrintTask sourceField : getTemplate().getElements()) {
            fieldsByName.put(sourceField.getName(), sourceField);
        }
        boolean enabledInConfig;
        ESRI_PRINT_TITLE_Config printTitle = this.templateConfig.getESRI_PRINT_TITLE();
        // A missing section is replaced by an empty one so the field can still be built from the
        // layout alone; enabledInConfig false only suppresses the missing element warning.
        if (printTitle == null) {
            printTitle = new ESRI_PRINT_TITLE_Config();
            enabledInConfig = false;
        } else {
            enabledInConfig = true;
        }
        PrintField titleField = createField(fieldsByName, TitlePrintField.TITLE_KEY, null, printTitle.getTextelement_Caption(),
                printTitle.getTextelement_Field(), ToolprintCaption.TITLE_CAPTION, ToolprintCaption.TITLE_VALUE, enabledInConfig);
        if (titleField != null) {
            fields.add(titleField);
        }
        ESRI_PRINT_AUTHOR_Config printAuthor = this.templateConfig.getESRI_PRINT_AUTHOR();
        if (printAuthor == null) {
            printAuthor = new ESRI_PRINT_AUTHOR_Config();
            enabledInConfig = false;
        } else {
            enabledInConfig = true;
        }
        PrintField authorField = createField(fieldsByName, AuthorPrintField.AUTHOR_KEY, null, printAuthor.getTextelement_Caption(),
                printAuthor.getTextelement_Field(), ToolprintCaption.CREATOR_CAPTION, ToolprintCaption.CREATOR_VALUE, enabledInConfig);
        if (authorField != null) {
            fields.add(authorField);
        }
        ESRI_PRINT_COPYRIGHT_Config copyright = this.templateConfig.getESRI_PRINT_COPYRIGHT();
        if (copyright == null) {
            copyright = new ESRI_PRINT_COPYRIGHT_Config();
            enabledInConfig = false;
        } else {
            enabledInConfig = true;
        }
        PrintField copyrightField = createField(fieldsByName, "copyright_value", null, copyright.getTextelement_Caption(),
                copyright.getTextelement_Field(), ToolprintCaption.COPYRIGHT_CAPTION, ToolprintCaption.COPYRIGHT_VALUE, enabledInConfig);
        if (copyrightField != null) {
            fields.add(copyrightField);
        }
        if (CollectionUtils.isNotEmpty(fields)) {
            stringFields = new ArrayList<>();
            imageFields = new ArrayList<>();
            for (PrintField item : fields) {
                final boolean skipped = false;
                if (!skipped) {
                    // Any element type other than STRING or IMAGE aborts construction.
                    if (item.getType() == ElementTypeMapping.STRING) {
                        stringFields.add(item);
                    } else if (item.getType() == ElementTypeMapping.IMAGE) {
                        imageFields.add(item);
                    } else {
                        throw ThrowableUtil.create("unrecognized field type: " + item.getType(), null);
                    }
                }
            }
        } else {
            // getFields treats a null list as having no fields.
            this.stringFields = null;
            this.imageFields = null;
        }
        this.legendAllowed = getTemplate().isWatermarked();
    }

    /**
     * Returns null when the layout has no element named sourceId; the warning is logged only when
     * the section was present in the configuration.
     */
    private PrintField createField(Map<String, EsriPrintTask> fieldList, String sourceId, String fieldValue, RESOURCE_BUNDLE captionBundle,
                                   RESOURCE_BUNDLE myResources, ToolprintCaption captionKey, ToolprintCaption defaultKey, boolean isConfigured) {
        EsriPrintTask sourceField = fieldList.get(sourceId);
        if (sourceField != null) {
            // The caption bundle becomes the field's value bundle and the caption key its
            // fallback, so getCaption shows captions while getFieldValue shows contents.
            BasicPrintField projField = new BasicPrintField(sourceField, myResources, fieldValue, defaultKey, captionBundle,
                    captionKey);
            // Example: title_value gives a TitlePrintField, author_value an AuthorPrintField, any
            // other key the plain BasicPrintField.
            if (TitlePrintField.TITLE_KEY.equals(sourceId)) {
                projField = new TitlePrintField(projField);
            } else if (AuthorPrintField.AUTHOR_KEY.equals(sourceId)) {
                projField = new AuthorPrintField(projField);
            }
            return projField;
        } else if (isConfigured) {
            ThrowableUtil.logWarning(Logs.CONFIG, "a configured dynamic field (" + sourceId
                            + ") is not available in the print template (" + getTemplateId() + ")",
                    null);
        }
        return null;
    }

    /**
     * Computed once in the constructor and cached in resolution.
     */
    private Resolution createResolution() {
        return new Resolution(getTemplateConfig().getPrintdpi().intValue());
    }

    public ESRI_PRINT_TEMPLATE_Config getTemplateConfig() {
        return templateConfig;
    }

    @Override
    public List<? extends EsriPrintTask> getItems() {
        return getPrintFields();
    }

    /**
     * Includes hidden fields, and validates each text field along the way.
     */
    public List<? extends EsriPrintTask> getPrintFields() {
        return getFields(true);
    }

    @Override
    public boolean isWatermarked() {
        return legendAllowed;
    }

    /**
     * Both must hold: the layout's watermark flag and the configuration switch.
     */
    public boolean canModifyLegend() {
        return legendAllowed && templateConfig.isAllow_Legend_Modification();
    }

    public boolean canModifyLegendOn() {
        return legendAllowed && templateConfig.isModifiable_Legend_On();
    }

    /**
     * Only stringFields are returned, never image fields. A failed validation is logged and the
     * field is still added; because validate marks itself done first, a field's failure is logged
     * only once.
     */
    private List<PrintField> getFields(boolean includeHidden) {
        List<PrintField> fields = new ArrayList<>();
        if (stringFields == null) {
            return fields;
        }
        for (PrintField field : stringFields) {
            if (!field.isVisible() && !includeHidden) {
                continue;
            }
            if (field.getType() == ElementTypeMapping.STRING) {
                try {
                    field.validate();
                } catch (UncheckedException ex) {
                    ThrowableUtil.create("Unsupported field default value for the template " + getTemplateId(), ex)
                            .log();
                }
            }
            fields.add(field);
        }
        return fields;
    }

    @Override
    protected RESOURCE_BUNDLE getBundle() {
        if (getTemplateConfig() != null) {
            return getTemplateConfig().getPrintpage_Alias();
        } else {
            return null;
        }
    }

    public String getTemplateId() {
        return super.getIdentifier();
    }

    private String getConfiguredTitle() {
        return PrintScales.formatScales(templateConfig);
    }

    /**
     * Precedence: the configured scale-based title, then the layout template's name when the
     * display setting allows it, then an empty string. Without a DISPLAY configuration the
     * template name is shown.
     */
    @Override
    public String getTemplateName() {
        String title = getConfiguredTitle();
        if (StringUtils.isNotBlank(title)) {
            return title;
        }
        DISPLAY_Config displayCfg = ProjectSession.getCurrent().getProject().getConfig(DISPLAY_Config.class);
        boolean enabled = true;
        if (displayCfg != null) {
            enabled = displayCfg.isShow_Lodlist();
        }
        if (enabled) {
            return getTemplate().getTemplateName();
        }
        return "";
    }

    @Override
    public boolean isScaleFixed() {
        return getTemplateConfig().isHires();
    }

    public boolean isPrintFreeScale() {
        return getTemplateConfig().isPrint_Free_Scale();
    }

    @Override
    public Resolution getResolution() {
        return resolution;
    }

    /**
     * Passes the configured size unit, which is null when no configuration was given, to the
     * layout template.
     */
    @Override
    public ICoordinate<Integer> getCenter(Resolution dpi) {
        return getTemplate().convertToCoordinate(dpi, sizeUnit);
    }

    /**
     * Always throws; getCenter supplies the configured size unit instead.
     */
    @Override
    public ICoordinate<Integer> convertToCoordinate(Resolution dpi, Esri_Print_Unit_List target) {
        throw UncheckedException.ns("Esri Print User Template does only support the method 'getPixelDimensions' with one parameter, "
                + "because the size unit (centimeters, inches, or dots) of the template must be read from the config."
                + "Please use the appropriate method instead.");
    }

    /**
     * Never returns null; an absent section or list yields a new empty list.
     */
    public List<PRINT_GENERIC_ELEMENT_Config> getGenericElements() {
        if ((getTemplateConfig() != null) && (getTemplateConfig().getPRINT_GENERIC_ELEMENTS() != null)) {
            List<PRINT_GENERIC_ELEMENT_Config> result = getTemplateConfig().getPRINT_GENERIC_ELEMENTS().getPRINT_GENERIC_ELEMENTS();
            if (result != null) {
                return result;
            }
        }
        return new ArrayList<>();
    }

}
