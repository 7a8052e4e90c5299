package com.tormerel.functions.impl.epaper;

import at.co.synergis.usermgmt.itf.IPrintProfile;

import com.tormerel.comm.beans.epaper.Element_Type;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.AnonymousUser;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.project.DYNAMIC_FIELD_Config;
import com.tormerel.core.config.project.EPAPER_CREATEDAT_Config;
import com.tormerel.core.config.project.EPAPER_CREATOR_Config;
import com.tormerel.core.config.project.EPAPER_Config;
import com.tormerel.core.config.project.EPAPER_DISCLAIMER_Config;
import com.tormerel.core.config.project.EPAPER_MAPVIEWS_Config;
import com.tormerel.core.config.project.EPAPER_MAPVIEW_Config;
import com.tormerel.core.config.project.EPAPER_ORGADR_Config;
import com.tormerel.core.config.project.EPAPER_ORGNAME_Config;
import com.tormerel.core.config.project.EPAPER_SCALE_Config;
import com.tormerel.core.config.project.EPAPER_TITLE_Config;
import com.tormerel.core.config.project.Epaper_Output_Filetype_List;
import com.tormerel.core.config.project.Epaper_Viewid_List;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.geoserver.tasks.ToolprintCaption;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTask;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskInfo;
import com.tormerel.functions.impl.epaper.protocol.EpaperProtocolContext;
import com.tormerel.functions.impl.epaper.protocol.EpaperProtocolFieldNames;
import com.tormerel.functions.impl.epaper.protocol.ProtocolFieldResolver;
import com.tormerel.functions.impl.metadata.MetadataField;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.output.OutputTemplate;
import com.tormerel.functions.impl.print.elements.ValidationMessageField;
import com.tormerel.functions.impl.toc.entries.MapViewNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Serves both as the template wrapper over EpaperTask elements and as the EpaperTaskInfo that
 * callers query; the field lists it returns belong to this object and are rebuilt by it.
 */
public class EpaperFieldSet extends OutputTemplate<EpaperTask, EpaperTaskInfo> implements EpaperTaskInfo
{
    /**
     * Never null after construction: a missing configuration is replaced by an empty
     * EPAPER_Config, so later getters read its defaults.
     */
    private final EPAPER_Config epaperConfig;
    private final String templateKey;
    /**
     * Text overrides keyed by value-field name, which resolveCaption consults first. They are
     * filled once from the print profile and from creator and created-at on each rebuild; the map
     * is never cleared, so entries persist across rebuilds.
     */
    private final Map<String, String> textValues = new HashMap<>();
    /**
     * Subset of fields holding only the elements of configured text blocks found in the template;
     * returned by getItems.
     */
    private final List<EpaperElement> visibleFields = new ArrayList<>();
    private final List<EpaperElement> fields = new ArrayList<>();
    /**
     * Template elements indexed by name, used only as a lookup while building fields; with
     * duplicate names the last element wins.
     */
    private final Map<String, EpaperElement> fieldsByName = new HashMap<>();
    /**
     * Null until the first getViewMap call; once built, it is never reloaded.
     */
    private Map<String, TocConfigView> viewMaps;

    private boolean suppressCopyright;
    /**
     * Null when the configuration has no protocol section; exposed through getProtocol as an
     * Optional.
     */
    private final EpaperProtocolFieldNames protocol;

    public EpaperFieldSet(final ProjectSession session, final EPAPER_Config config, final EpaperTaskInfo taskInfo,
                          final IPrintProfile profile)
    {
        super(taskInfo);
        if (config != null)
        {
            this.epaperConfig = config;
            // Combines the task identifier and the epaper id, e.g. identifier "A4" and id 7 give
            // "A4_7"; without a configuration only the identifier is used.
            templateKey = new StringBuilder(taskInfo.getIdentifier())
                .append("_")
                .append(this.epaperConfig.getId_Epaper())
                .toString();
            if (config.getEPAPER_PROTOCOL() != null)
            {
                protocol = EpaperProtocolContext.create(config.getEPAPER_PROTOCOL());
            }
            else
            {
                protocol = null;
            }
        }
        else
        {
            this.epaperConfig = new EPAPER_Config();
            this.templateKey = taskInfo.getIdentifier();
            this.protocol = null;
        }
        // Read from the effective configuration, so a missing configuration yields the default of
        // a fresh EPAPER_Config.
        suppressCopyright = this.epaperConfig.isSuppress_Copyright();
        // Profile texts must be in textValues before initialize, because resolveCaption reads them
        // while building the value elements.
        applyPrintProfile(profile);
        // Builds the field lists at once; they are rebuilt again on each getElements or getItems
        // call.
        initialize(session);
    }

    protected EPAPER_Config getEpaperConfig()
    {
        return epaperConfig;
    }

    /**
     * Returns the live map, not a copy, so entries put here change value texts at the next
     * rebuild.
     */
    public Map<String, String> getTextValues()
    {
        return textValues;
    }

    public Optional<EpaperProtocolFieldNames> getProtocol()
    {
        return Optional.ofNullable(protocol);
    }

    /**
     * Goes through getElements, so each lookup first triggers a full rebuild; returns the first
     * element whose name equals the argument, or null if there is none.
     */
    public final EpaperElement findField(final String name)
    {
        for (final EpaperElement element: getElements())
        {
            if (element.getName().equals(name))
            {
                return element;
            }
        }
        return null;
    }

    /**
     * Synchronized so that concurrent callers cannot interleave the clear-and-refill of the shared
     * lists; the returned list is the same instance that the next call clears.
     */
    @Override
    public synchronized List<EpaperElement> getElements()
    {
        initialize(ProjectSession.getCurrent());
        return fields;
    }

    /**
     * Runs the same rebuild as getElements but returns only the visible text elements.
     */
    @Override
    public synchronized List<EpaperElement> getItems()
    {
        initialize(ProjectSession.getCurrent());
        return visibleFields;
    }

    @Override
    public boolean isSupported(final String name)
    {
        return getTemplate().isSupported(name);
    }

    @Override
    public RESOURCE_BUNDLE getBundle()
    {
        if (getEpaperConfig() != null)
        {
            return getEpaperConfig().getEpaperpage_Alias();
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns null for a view id that was never mapped, including ids whose map view was skipped
     * as invalid.
     */
    public TocConfigView getViewMap(final String name)
    {
        if (viewMaps == null)
        {
            loadViewMaps();
        }
        return viewMaps.get(name);
    }

    /**
     * Maps each configured epaper view id to the map view of its representation model. Entries
     * with a missing or disabled model are skipped with a configuration warning, and a repeated
     * view id replaces the earlier mapping.
     */
    private void loadViewMaps()
    {
        viewMaps = new HashMap<>();
        final EPAPER_MAPVIEWS_Config epaperMapViews = getEpaperConfig().getEPAPER_MAPVIEWS();
        if (epaperMapViews != null)
        {
            // Uses the map views of the session current at the first lookup, since the result is
            // cached afterwards.
            final ProjectSession session = ProjectSession.getCurrent();
            for (final EPAPER_MAPVIEW_Config mapViewConfig: epaperMapViews.getEPAPER_MAPVIEWS())
            {
                final Epaper_Viewid_List viewIdList = mapViewConfig.getEpaper_View_Id();
                final REPMODEL_Config repModel = (REPMODEL_Config)mapViewConfig.getRef_Repmodel();
                if ((repModel != null) && !repModel.isDisabled())
                {
                    final MapViewNode mapViewNode = session.getMapViews().getMapViewByRepmodel(repModel);
                    viewMaps.put(viewIdList.value(), mapViewNode);
                }
                else
                {
                    // Logs the literal "null" when no model is referenced at all.
                    final String repModelId = (repModel != null) ? String.valueOf(repModel.getId_Repmodel()) : "null";
                    ThrowableUtil.logWarning(Logs.CONFIG,
                                             "ignoring configured epaper view mapping"
                                                 + " (epaper_view_id: " + viewIdList.value()
                                                 + ", map_view: " + repModelId
                                                 + ") because map view is invalid",
                                             null);
                }
            }
        }
    }

    public String getTemplateKey()
    {
        return templateKey;
    }

    /**
     * The key by which external calls name the layout: the configured epaper page id.
     */
    public String getExternalKey()
    {
        return getEpaperConfig().getEpaperpage_Id();
    }

    public Epaper_Output_Filetype_List getOutputFiletypes()
    {
        return getEpaperConfig().getEpaperoutput();
    }

    /**
     * Raises a configured dpi below Resolution.LOW to LOW and passes higher values unchanged.
     * getDpi must not return null, because longValue is called on it.
     */
    public Resolution getResolution()
    {
        long dpi = getEpaperConfig().getDpi().longValue();
        if (dpi < Resolution.LOW.getDPI())
        {
            dpi = (long)Resolution.LOW.getDPI();
        }
        return new Resolution(dpi);
    }

    public boolean isSuppressCopyright()
    {
        return suppressCopyright;
    }

    /**
     * The order matters. Text values come first so that value resolution sees the fresh creator
     * and time. Clearing precedes reloading so that no stale template element or field survives.
     * The template lookup precedes the text and dynamic fields because both read fieldsByName.
     */
    private void initialize(final ProjectSession session)
    {
        addCreatorValue();
        addCreatedAtValue();
        clearFields();
        loadTemplateFields();

        // Problems from both field kinds are reported together as one warning instead of failing
        // the build; the session is used only for the project name in that warning.
        final List<String> messages = new ArrayList<>();
        addTextFields(messages);
        addDynamicFields(messages);
        if (!messages.isEmpty())
        {
            final StringBuilder builder = new StringBuilder();
            builder.append(String.format("INVALID_EPAPER_FIELD_CONFIGURATION - failed to setup one or more fields as"
                                             + " configured (template: %s, project: %s)",
                                         super.getIdentifier(),
                                         session.getProject().getName()))
                   .append(FileUtil.LINE_SEPARATOR);
            for (final String message: messages)
            {
                builder.append("- ").append(message).append(FileUtil.LINE_SEPARATOR);
            }
            ThrowableUtil.logWarning(Logs.CONFIG, builder.toString(), null);
        }
    }

    private void addTextFields(final List<String> messages)
    {
        addTitleField(getEpaperConfig().getEPAPER_TITLE(), messages);
        addCreatorField(getEpaperConfig().getEPAPER_CREATOR(), messages);
        addOrgNameField(getEpaperConfig().getEPAPER_ORGNAME(), messages);
        addOrgAdrField(getEpaperConfig().getEPAPER_ORGADR(), messages);
        addDisclaimerField(getEpaperConfig().getEPAPER_DISCLAIMER(), messages);
        addScaleField(getEpaperConfig().getEPAPER_SCALE(), messages);
        addCreatedAtField(getEpaperConfig().getEPAPER_CREATEDAT(), messages);
        if (fieldsByName.containsKey("syn_copyright") && !isSuppressCopyright())
        {
            final EpaperElement copyright = fieldsByName.get("syn_copyright");
            // Takes its length from the template element; its text is computed per function
            // instead of being stored.
            final EpaperElementImpl copyrightElement =
                new EpaperElementImpl("syn_copyright",
                                      null,
                                      null,
                                      Element_Type.STRING,
                                      (long)copyright.getLength(),
                                      ProtocolFieldResolver.EMPTY)
                {
                    @Override
                    public String getTextFor(final EpaperFunction function)
                    {
                        // The text is the validation messages of the function being output.
                        return ValidationMessageField.getValidationMessages(function);
                    }
                    @Override
                    public String getText(final OutputJob function)
                    {
                        // Expects the job to be an EpaperFunction.
                        return getTextFor((EpaperFunction)function);
                    }
                };
            fields.add(copyrightElement);
        }
    }

    /**
     * Only the three field collections are emptied; textValues and viewMaps keep their contents.
     */
    private void clearFields()
    {
        fieldsByName.clear();
        visibleFields.clear();
        fields.clear();
    }

    /**
     * Only indexes the template elements; they reach fields solely through the text-pair and
     * dynamic-field builders.
     */
    private void loadTemplateFields()
    {
        for (final EpaperTask task: getTemplate().getElements())
        {
            fieldsByName.put(task.getName(), new EpaperStaticElement(task));
        }
    }

    /**
     * A missing or empty dynamic-field section adds nothing.
     */
    private void addDynamicFields(final List<String> messages)
    {
        if (getEpaperConfig().getDYNAMIC_FIELDS() != null
            && !getEpaperConfig().getDYNAMIC_FIELDS().getDYNAMIC_FIELDS().isEmpty())
        {
            getEpaperConfig().getDYNAMIC_FIELDS()
                             .getDYNAMIC_FIELDS()
                             .stream()
                             .forEach(config -> addDynamicField(config, messages));
        }
    }

    /**
     * A dynamic field is offered only if the template has a layer with its technical name and that
     * name is not reserved for a specialized text field; otherwise a message explains why it was
     * dropped. Accepted fields go into fields only, not into visibleFields.
     */
    protected void addDynamicField(final DYNAMIC_FIELD_Config config,
                                   final List<String> messages)
    {
        if (getTemplate().findLayer(config.getTechnical_Name_Field()) == null)
        {
            messages.add(String.format("a configured dynamic field is not available"
                                           + " in the ePaper template (field: %s) and will therefore not be offered",
                                       config.getTechnical_Name_Field()));
        }
        else
        {
            if (EpaperTextField.isMapped(config))
            {
                reportReservedField(config, messages);
            }
            else
            {
                fields.add(new DynamicFieldElement(config, getDynamicFieldType(config)));
            }
        }
    }

    /**
     * Uses the type of the template element with the same name; a layer that findLayer knows but
     * that is not among the template elements falls back to STRING.
     */
    private ElementTypeMapping getDynamicFieldType(final DYNAMIC_FIELD_Config config)
    {
        if (fieldsByName.containsKey(config.getTechnical_Name_Field()))
        {
            return fieldsByName.get(config.getTechnical_Name_Field()).getType();
        }
        else
        {
            return ElementTypeMapping.STRING;
        }
    }

    /**
     * Adds a message only when a reserved text field matches the technical name. The hint depends
     * on whether that specialized field is already configured, and the matched field's string form
     * ends the message.
     */
    protected void reportReservedField(final DYNAMIC_FIELD_Config config,
                                       final List<String> messages)
    {
        EpaperTextField.findByTechnicalName(config).ifPresent(element -> {
            final String hint;
            if (element.hasElement(epaperConfig))
            {
                hint = "just use the (already configured) corresponding specialized field";
            }
            else
            {
                hint = "consider configuring the corresponding specialized field";
            }
            messages.add(String.format("a configured dynamic field uses a name that is reserved"
                                           + " (field: %s) and will therefore be ignored."
                                           + " The values of reserved fields cannot be overridden"
                                           + " by the user - consider using a different name."
                                           + " If there is no need for the user to be able to override the"
                                           + " field value, %s %s",
                                       config.getTechnical_Name_Field(),
                                       hint,
                                       element));
        });
    }

    /**
     * Each text-block builder substitutes an empty config when none is configured, so that its
     * bundle getters can still be read. It passes config != null as visibility: an unconfigured
     * block still yields hidden elements if the template has them, but it produces no
     * missing-field message.
     */
    private void addTitleField(final EPAPER_TITLE_Config config, final List<String> messages)
    {
        final String captionKey = "title_caption";
        final String valueKey = "title_value";
        final EPAPER_TITLE_Config title = config != null ?
            config :
            new EPAPER_TITLE_Config();
        // Title also has a default value text; title, organisation name, address and disclaimer
        // are the blocks that pass a protocol resolver built from their config.
        addTextElementPair(title.getTextelement_Caption(),
                           title.getTextelement_Field(),
                           ToolprintCaption.TITLE_CAPTION.getValue(),
                           ToolprintCaption.TITLE_VALUE.getValue(),
                           captionKey,
                           valueKey,
                           config != null,
                           messages,
                           ProtocolFieldResolver.of(title));
    }

    private void addCreatorField(final EPAPER_CREATOR_Config config, final List<String> messages)
    {
        final String captionKey = "creator_caption";
        final String valueKey = "creator_value";
        final EPAPER_CREATOR_Config creator = config != null ?
            config :
            new EPAPER_CREATOR_Config();
        // Creator has a default value text but an empty protocol resolver.
        addTextElementPair(creator.getTextelement_Caption(),
                           creator.getTextelement_Field(),
                           ToolprintCaption.CREATOR_CAPTION.getValue(),
                           ToolprintCaption.CREATOR_VALUE.getValue(),
                           captionKey,
                           valueKey,
                           config != null,
                           messages,
                           ProtocolFieldResolver.EMPTY);
    }

    private void addOrgNameField(final EPAPER_ORGNAME_Config config, final List<String> messages)
    {
        final String captionKey = "orgname_caption";
        final String valueKey = "orgname_value";
        final EPAPER_ORGNAME_Config orgName = config != null ?
            config :
            new EPAPER_ORGNAME_Config();
        // There is no default value here: when neither a text override nor the bundle supplies
        // text, translate(null) leaves the value text null.
        addTextElementPair(orgName.getTextelement_Caption(),
                           orgName.getTextelement_Field(),
                           ToolprintCaption.ORGNAME_CAPTION.getValue(),
                           null,
                           captionKey,
                           valueKey,
                           config != null,
                           messages,
                           ProtocolFieldResolver.of(orgName));
    }

    private void addOrgAdrField(final EPAPER_ORGADR_Config config, final List<String> messages)
    {
        final String captionKey = "orgadr_caption";
        final String valueKey = "orgadr_value";
        final EPAPER_ORGADR_Config orgAdr = config != null ?
            config :
            new EPAPER_ORGADR_Config();
        addTextElementPair(orgAdr.getTextelement_Caption(),
                           orgAdr.getTextelement_Field(),
                           ToolprintCaption.ORGADR_CAPTION.getValue(),
                           null,
                           captionKey,
                           valueKey,
                           config != null,
                           messages,
                           ProtocolFieldResolver.of(orgAdr));
    }

    private void addDisclaimerField(final EPAPER_DISCLAIMER_Config config, final List<String> messages)
    {
        final String captionKey = "disclaimer_caption";
        final String valueKey = "disclaimer_value";
        final EPAPER_DISCLAIMER_Config disclaimer = config != null ?
            config :
            new EPAPER_DISCLAIMER_Config();
        addTextElementPair(disclaimer.getTextelement_Caption(),
                           disclaimer.getTextelement_Field(),
                           ToolprintCaption.DISCLAIMER_CAPTION.getValue(),
                           null,
                           captionKey,
                           valueKey,
                           config != null,
                           messages,
                           ProtocolFieldResolver.of(disclaimer));
    }

    /**
     * Scale and created-at, like creator, use an empty protocol resolver.
     */
    private void addScaleField(final EPAPER_SCALE_Config config, final List<String> messages)
    {
        final String captionKey = "scale_caption";
        final String valueKey = "scale_value";
        final EPAPER_SCALE_Config scale = config != null ?
            config :
            new EPAPER_SCALE_Config();
        addTextElementPair(scale.getTextelement_Caption(),
                           scale.getTextelement_Field(),
                           ToolprintCaption.SCALE_CAPTION.getValue(),
                           null,
                           captionKey,
                           valueKey,
                           config != null,
                           messages,
                           ProtocolFieldResolver.EMPTY);
    }

    private void addCreatedAtField(final EPAPER_CREATEDAT_Config config, final List<String> messages)
    {
        final String captionKey = "createdat_caption";
        final String valueKey = "createdat_value";
        final EPAPER_CREATEDAT_Config createdAt = config != null ?
            config :
            new EPAPER_CREATEDAT_Config();
        addTextElementPair(createdAt.getTextelement_Caption(),
                           createdAt.getTextelement_Field(),
                           ToolprintCaption.CREATEDAT_CAPTION.getValue(),
                           null,
                           captionKey,
                           valueKey,
                           config != null,
                           messages,
                           ProtocolFieldResolver.EMPTY);
    }

    /**
     * Builds the caption and value elements for one text block; either side of the returned pair
     * is null when the template lacks that element. Captions take bundle text only, whereas values
     * also honour textValues overrides, and caption elements never get a protocol resolver.
     * Callers ignore the pair, because createElement already stores the elements.
     */
    private Pair<EpaperElementImpl, EpaperElementImpl> addTextElementPair(final RESOURCE_BUNDLE captionBundle,
                                                                          final RESOURCE_BUNDLE valueBundle,
                                                                          final String defaultCaption,
                                                                          final String defaultValue,
                                                                          final String captionName,
                                                                          final String valueName,
                                                                          final boolean isVisible,
                                                                          final List<String> messages,
                                                                          final ProtocolFieldResolver protocolFieldResolver)
    {
        final EpaperElement valueField = fieldsByName.get(valueName);
        final EpaperElement captionField = fieldsByName.get(captionName);
        final String textValue = resolveCaption(valueName, valueBundle, defaultValue);
        return Pair.of(createElement(captionField,
                                     resolveBundleText(captionBundle, defaultCaption),
                                     captionName,
                                     isVisible,
                                     messages,
                                     ProtocolFieldResolver.EMPTY),
                       createElement(valueField,
                                     textValue,
                                     valueName,
                                     isVisible,
                                     messages,
                                     protocolFieldResolver));
    }

    /**
     * Precedence is a non-blank text value stored under key, then non-blank bundle text, then the
     * translated fallback key, else null. For example, with textValues holding title_value="Site
     * plan", the title value is "Site plan" whatever the bundle says. With no entry and blank
     * bundle text, the translation of the TITLE_VALUE caption key is used.
     */
    protected String resolveCaption(final String key, final RESOURCE_BUNDLE bundle, final String fallbackKey)
    {
        String textValue = null;
        if (MapUtils.isNotEmpty(getTextValues()))
        {
            textValue = getTextValues().get(key);
        }
        final String resolved = StringUtils.isNotBlank(textValue) ?
            textValue :
            TextUtil2.getText(bundle);
        if (StringUtils.isNotBlank(resolved))
        {
            return resolved;
        }
        else
        {
            return translate(fallbackKey);
        }
    }

    protected String resolveBundleText(final RESOURCE_BUNDLE bundle, final String fallbackKey)
    {
        String text = TextUtil2.getText(bundle);
        if (StringUtils.isNotBlank(text))
        {
            return text;
        }
        else
        {
            return translate(fallbackKey);
        }
    }

    /**
     * Returns null for a blank key or when no subsession is current; otherwise it looks the key up
     * in the language of the current session and client.
     */
    protected String translate(final String key)
    {
        if (StringUtils.isNotBlank(key))
        {
            final Session session = Subsessions.getCurrentSession();
            if (session != null)
            {
                final Language language = Language.forSession(session, session.getClient());
                return Messages.getInstance().getMessage(language, key, true);
            }
        }
        return null;
    }

    /**
     * Builds a string element named and sized after the template element, carrying the resolved
     * text and the template default value. It always goes into fields, and into visibleFields too
     * when visible. When the template lacks the element, nothing is added and null is returned; a
     * message is recorded only for a visible, that is configured, block.
     */
    private EpaperElementImpl createElement(final EpaperElement field,
                                            final String textValue,
                                            final String fieldName,
                                            final boolean visible,
                                            final List<String> messages,
                                            final ProtocolFieldResolver protocolFieldResolver)
    {
        if (field != null)
        {
            final EpaperElementImpl element = new EpaperElementImpl(field.getName(),
                                                                    textValue,
                                                                    field.getDefaultValue(null),
                                                                    Element_Type.STRING,
                                                                    (long)field.getLength(),
                                                                    protocolFieldResolver);
            if (visible)
            {
                CollectionUtils.addIgnoreNull(visibleFields, element);
            }
            CollectionUtils.addIgnoreNull(fields, element);
            return element;
        }
        else
        {
            if (visible)
            {
                messages.add(String.format("a configured field is not available in the"
                                               + " ePaper template (field: %s)",
                                           fieldName));
            }
            return null;
        }
    }

    /**
     * Copies the non-blank map title, community name and address from the profile into textValues;
     * a null profile, or one without properties, leaves them untouched. Runs once, from the
     * constructor.
     */
    private void applyPrintProfile(final IPrintProfile profile)
    {
        if (profile != null && profile.getProperties() != null)
        {
            final String mapTitel = profile.getMapTitel();
            if (StringUtils.isNotBlank(mapTitel))
            {
                getTextValues().put(MetadataField.TITLE_VALUE.getKey(), mapTitel);
            }

            final String communityName = profile.getCommunityName();
            if (StringUtils.isNotBlank(communityName))
            {
                getTextValues().put(MetadataField.ORGNAME_VALUE.getKey(), communityName);
            }
            final String adress = profile.getAdress();
            if (StringUtils.isNotBlank(adress))
            {
                getTextValues().put(MetadataField.ORGADR_VALUE.getKey(), adress);
            }
        }
    }

    /**
     * Add document creator to text values.
     */
    private void addCreatorValue()
    {
        // No creator value is set for a missing or anonymous user; an entry stored by an earlier
        // rebuild is kept, because textValues is never cleared.
        final User user = SessionUserResolver.getCurrentUser();
        if (user != null && !user.getIdentifier().equals(AnonymousUser.getLoginName()))
        {
            final String creator = user.toFormattedName();
            getTextValues().put(MetadataField.CREATOR_VALUE.getKey(), creator);
        }
    }

    /**
     * Add document created at to text values.
     */
    private void addCreatedAtValue()
    {
        // Overwritten on every rebuild, so the created-at text reflects the time of the latest
        // getElements or getItems call.
        final String createdAt = DateFormatter.getDefault().format(DateFormatter.now());
        getTextValues().put(MetadataField.CREATEDAT_VALUE.getKey(), createdAt);
    }
}
