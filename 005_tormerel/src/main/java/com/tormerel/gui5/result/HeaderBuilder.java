package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Attribute_Type;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header_Field_Extapp;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.util.net.worker.UrlWorkerFactory;
import com.tormerel.functions.data.query.AbstractRecordset;
import com.tormerel.functions.impl.ColumnDef;
import com.tormerel.functions.impl.IntegratorQuery;
import com.tormerel.functions.impl.extapp.AbstractExternalLayer;
import com.tormerel.functions.impl.extapp.DisplayMode;
import com.tormerel.functions.impl.extapp.MaptipLayer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Builds the GUI5 header from the descriptor of one query result. Extapp names are numbered per
 * builder instance.
 */
class HeaderBuilder implements HeaderSupplier
{
    private final AuthorizedProject authorized;
    private final com.tormerel.functions.impl.querying.result.QueryResult queryResult;
    private final FieldFactory fieldBuilder;

    private Type_Gui5_Result_Header header;


    static HeaderSupplier create(
            final AbstractRecordset<com.tormerel.functions.impl.querying.result.QueryResult, ?> aRecordset)
    {
        return new HeaderBuilder(aRecordset);
    }

    private HeaderBuilder(final AbstractRecordset<com.tormerel.functions.impl.querying.result.QueryResult, ?> aRecordset)
    {
        super();

        this.queryResult = aRecordset.getDescriptor();
        // This throws when no group project is bound to the current session. The project is kept
        // for the visibility checks.
        this.authorized = GroupProjectSession.requireGroupProject();
        this.fieldBuilder = new FieldBuilder();
    }

    /**
     * Returns a new GUI5 result header and update it's values based on the current recordsets metadata.
     * 
     * @return new GUI5 result header
     */
    @Override
    public Type_Gui5_Result_Header getHeader()
    {
        // Each call starts a new header, but the field builder keeps its counter. A second call
        // therefore numbers extapps from where the first call stopped and overwrites their names.
        this.header = new Type_Gui5_Result_Header();

        /** if there is no header descriptor, there are no columns or metadata, so we can return early */
        if (this.queryResult == null)
        {
            // With a null descriptor the header stays empty.
            return this.header;
        }

        /** add integrator-query if available */
        final IntegratorQuery integratorQuery = this.queryResult.getIntegratorQuery();
        if (integratorQuery != null)
        {
            this.header.setIntegrator_Query(integratorQuery.getQuery());
        }

        /**
         * build extapp-fields for the extapps of the query result and add them to result
         */
        this.addExtappFields();

        /** add fields/columns to result */
        this.addColumnFields();

        /** update field count */
        this.header.setCount(BigInteger.valueOf(this.header.getFields().size()));

        return this.header;
    }

    /**
     * Returns the field name of the given column. Field names are the identifiers of the field configs, not aliases.
     * 
     * @param aColumn column to return name for
     * @return given columns field name
     */
    @Override
    public String getFieldName(final ColumnDef<?> aColumn)
    {
        return this.fieldBuilder.getFieldName(aColumn);
    }

    /**
     * Returns the name of the extapp field built for the given extapp.
     * 
     * @param aExternal extapp field causes extapp to be attached to
     * @return the extapp field name
     */
    @Override
    public String getExtappName(final AbstractExternalLayer<?, ?> aExternal)
    {
        return this.fieldBuilder.getExtappName(aExternal);
    }

    /**
     * Adds the fields of all columns that are not hidden to the header.
     */
    private void addColumnFields()
    {
        for (final ColumnDef column : this.queryResult.getColumns())
        {
            // Hidden columns produce no field at all, not even their extapps.
            if (column.isHidden())
            {
                continue;
            }

            this.header.getFields().addAll(this.buildFieldsFor(column));
        }
    }

    /**
     * Adds the visible extapps of the query result as standalone fields to the header.
     */
    private void addExtappFields()
    {
        for (final AbstractExternalLayer extapp : this.queryResult.getExtappLayers())
        {
            /** only visible extapps are added */
            if (!this.authorized.isVisible(extapp) || !extapp.isExtappVisible())
            {
                continue;
            }

            this.header.getFields().add(this.fieldBuilder.createExtappField(extapp, ""));
        }
    }

    /**
     * Will build all fields needed by the client and return these as a list. This list contains either the extapp-fields of
     * the given column or, if there are none, the column itself.
     * 
     * @param aColumn column to build fields for
     * @return fields linked to the given column
     */
    private List<Type_Gui5_Result_Header_Field> buildFieldsFor(final ColumnDef<RESULTFIELD_Config> aColumn)
    {
        /** create new list */
        final List<Type_Gui5_Result_Header_Field> fields = new ArrayList<Type_Gui5_Result_Header_Field>();

        /** add an extapp fields for all extapps bound to the column */
        final List<? extends AbstractExternalLayer<?, ?>> resultFields = aColumn.getResultFields();
        if (CollectionUtils.isNotEmpty(resultFields))
        {
            for (final AbstractExternalLayer extapp : resultFields)
            {
                if (!this.authorized.isVisible(extapp) || !extapp.isExtappVisible())
                {
                    continue;
                }

                fields.add(this.fieldBuilder.createExtappField(extapp, aColumn.getAlias()));
            }
        }

        /**
         * if we didnt create any extapp-fields for the passed column, add the column to the fields
         */
        if (fields.isEmpty())
        {
            fields.add(this.fieldBuilder.createField(aColumn));
        }

        return fields;
    }

    private static class FieldBuilder implements FieldFactory
    {
        private final ExtappFactory extappFactory;
        private final Map<AbstractExternalLayer<?, ?>, String> aliases;

        private int fieldCount;


        public FieldBuilder()
        {
            super();

            this.aliases = new HashMap<AbstractExternalLayer<?, ?>, String>();
            this.fieldCount = 0;
            this.extappFactory = new ExtappMapper();
        }

        @Override
        public Type_Gui5_Result_Header_Field createField(final ColumnDef<?> aColumn)
        {
            Enum_Gui5_Attribute_Type type;

            /** build field attributes from column descriptor */
            final Type_Gui5_Result_Header_Field field = new Type_Gui5_Result_Header_Field();
            // The name is the field config identifier, not the alias, and it matches getFieldName.
            field.setName(aColumn.getFieldConfig().getIdentifier());

            /** get the correct field-type from column-type */
            switch (aColumn.getType())
            {
            case BOOLEAN:
                type = Enum_Gui5_Attribute_Type.BOOLEAN;
                break;

            case DATE:
                type = Enum_Gui5_Attribute_Type.DATE;
                break;

            case STRING:
                type = Enum_Gui5_Attribute_Type.STRING;
                break;

            // Binary columns are reported as numbers.
            case BINARY:
                type = Enum_Gui5_Attribute_Type.NUMBER;
                break;

            // Any type not listed falls through to the NUMBER case.
            default:
            case NUMBER:
                type = Enum_Gui5_Attribute_Type.NUMBER;
                break;
            }

            field.setAlias(aColumn.getAlias());
            field.setType(type);
            field.setLength(aColumn.getLength());

            return field;
        }

        @Override
        public Type_Gui5_Result_Header_Field createExtappField(final AbstractExternalLayer<?, ?> aExternal, final String aAlias)
        {
            final Type_Gui5_Result_Header_Field field = new Type_Gui5_Result_Header_Field();
            final Type_Gui5_Result_Header_Field_Extapp extapp = this.extappFactory.createExtapp(aExternal);

            /** provide the extapp as a button, if configured */
            final boolean isButton = aExternal.isProvideButtons();
            extapp.setProvide_Buttons(isButton);

            /** build extapp-fieldName */
            final String fieldname = "extapp" + this.fieldCount;
            // The map is keyed by layer, so a layer built twice keeps only its last name.
            this.aliases.put(aExternal, fieldname);

            // Alias precedence is: the generated name for buttons, then the tooltip when the
            // result header is used, then the given alias. Query-level extapps pass an empty
            // alias.
            if (isButton)
            {
                field.setAlias(fieldname);
            }
            else if (aExternal.isUseResultHeader())
            {
                field.setAlias(aExternal.getTooltip());
            }
            else
            {
                field.setAlias(aAlias);
            }

            field.setName(fieldname);
            field.setUse_Result_Header(aExternal.isUseResultHeader());
            field.setLength(aExternal.getMaxLength());
            field.setType(Enum_Gui5_Attribute_Type.STRING);
            field.setExtapp(extapp);

            // The count increases only after a field is fully built, so names stay consecutive.
            this.fieldCount++;
            return field;
        }

        @Override
        public String getFieldName(final ColumnDef<?> aColumn)
        {
            Validate.notNull(aColumn);
            return aColumn.getFieldConfig().getIdentifier();
        }

        @Override
        public String getExtappName(final AbstractExternalLayer<?, ?> aExternal)
        {
            Validate.notNull(aExternal);
            // Returns null for a layer whose extapp field was never built by this instance.
            return this.aliases.get(aExternal);
        }
    }

    private static class ExtappMapper implements ExtappFactory
    {
        public ExtappMapper()
        {
            super();
        }

        @Override
        public Type_Gui5_Result_Header_Field_Extapp createExtapp(final AbstractExternalLayer<?, ?> aExternal)
        {
            DisplayMode display;
            final Type_Gui5_Result_Header_Field_Extapp extapp = new Type_Gui5_Result_Header_Field_Extapp();
            extapp.setTooltip(aExternal.getTooltip());
            extapp.setProvide_Usercontext(aExternal.isProvideUserContext());

            // Popup size, target, options and method are copied only when a display mode is set.
            // Without a display mode, IFRAME_HIDDEN is used and these values are not copied.
            display = aExternal.getDisplayMode();
            if (display != null)
            {
                extapp.setPopupheight(aExternal.getPopupHeight());
                extapp.setPopupwidth(aExternal.getPopupWidth());
                extapp.setTarget_Out(aExternal.getTargetOut());
                extapp.setPopup_Options(aExternal.getPopupOptions());
                extapp.setMethod(aExternal.getMethod());
            }
            else
            {
                display = DisplayMode.IFRAME_HIDDEN;
            }

            extapp.setDisplay_Mode(display.getValue());

            if (StringUtils.isNotBlank(aExternal.getIconUrl()))
            {
                // The icon content is fetched from its URL while the header is built. A blank URL
                // leaves the icon unset.
                extapp.setIcon(UrlWorkerFactory.INSTANCE.create(aExternal.getIconUrl()).getContent());
            }

            /** set maptip specific attributes if provided by underlying extapp */
            if (aExternal instanceof MaptipLayer)
            {
                extapp.setDo_Resolve(((MaptipLayer) aExternal).isDoResolve());
                extapp.setForce_Image_Resolve(((MaptipLayer) aExternal).isForceImageResolve());
                extapp.setPlaced_Next_To_Fieldname(((MaptipLayer) aExternal).isPlacedNextToFieldname());
                extapp.setMaptip_Image_Height(((MaptipLayer) aExternal).getMaptipConfig().getMaptip_Image_Height());
                extapp.setMaptip_Image_Width(((MaptipLayer) aExternal).getMaptipConfig().getMaptip_Image_Width());
            }

            extapp.setHyperlinks_Fallback(aExternal.isHyperlinksFallback());

            return extapp;
        }
    }
}
