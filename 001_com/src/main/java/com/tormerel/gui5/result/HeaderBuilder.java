/*
 * Builds the result header that describes the attributes the body writes, and remembers the
 * generated names of link fields so the body can use the same names. getHeader creates a fresh
 * header on each call, adds the result-level links first and then the fields for each non-forced
 * column, and sets the count to the number of fields. Link names come from a counter in
 * HeaderFieldBuilder ("extapp0", "extapp1", ...) that is never reset, so repeated getHeader calls
 * assign new names. getHeaderExtappLabel finds only links already registered by getHeader, while
 * column labels are read straight from the column and need no earlier call.
 */
package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Attribute_Type;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header_Field_Extapp;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.impl.FieldBinding;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.DisplayMode;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.externalapp.ExternalappHyperlink;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.selection.AbstractRecordset;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * <p>
 * Builds a {@link Type_Gui5_Result_Header} object.
 * 
 * <p>
 * External apps/links are put as fields.
 * 
 * <p>
 * The builder also provides the names under which the fields and links are
 * written to the result records.
 * 
 */
class HeaderBuilder implements HeaderProvider {

    /**
     * Captured at construction; it decides which links appear as header fields.
     */
    private final ProjectSession authorization;

    private final AbstractQueryResult results;
    private final HeaderFieldFactory fieldFactory;

    /**
     * Replaced on each getHeader call; addLinkFields and addColumnFields append to it.
     */
    private Type_Gui5_Result_Header header;

    /**
     * Factory method for HeaderBuilder
     * 
     * @param recordset
     * @throws NullPointerException
     *             if recordset is <code>null</code>
     */
    static HeaderProvider create(AbstractRecordset<AbstractQueryResult, ?> recordset) {
        return new HeaderBuilder(recordset);
    }

    private HeaderBuilder(AbstractRecordset<AbstractQueryResult, ?> recordset) {
        results = recordset.getRecordset();
        authorization = ProjectSession.getCurrent();
        fieldFactory = new HeaderFieldBuilder();
    }

    @Override
    public Type_Gui5_Result_Header getHeader() {
        header = new Type_Gui5_Result_Header();
        // A null query result yields a header without fields, integrator query or count.
        if (results == null) {
            return header;
        }

        FieldBinding binding = results.getQueryType();
        if ((binding != null)) {
            header.setIntegrator_Query(binding.getName());
        }

        // Result-level links are registered first and so get the lowest extapp numbers, followed
        // by the column links in column order.
        addLinkFields();
        addColumnFields();

        // The count includes link fields as well as column fields.
        header.setCount(BigInteger.valueOf(header.getFields().size()));
        return header;
    }

    @Override
    public String getHeaderFieldLabel(ParameterizedField<?> column) {
        return fieldFactory.getFieldLabel(column);
    }

    @Override
    public String getHeaderExtappLabel(ExternalAppBase<?, ?> link) {
        return fieldFactory.getExtappLabel(link);
    }

    private void addColumnFields() {
        for (ParameterizedField column : results.getColumns()) {
            if (column.isForced()) {
                continue; // link (no value)
            }
            header.getFields().addAll(columnFields(column));
        }
    }

    /**
     * Result-level links pass an empty fallback alias, so a link that is neither standalone nor
     * iframe-enabled gets an empty alias.
     */
    private void addLinkFields() {
        for (ExternalAppBase<?, ?> link : results.getResultFields()) {
            if (authorization.isAccessible(link) && link.isMobileEnabled()) {
                header.getFields().add(fieldFactory.createExtappFieldNamed(link, ""));
            }
        }
    }

    /**
     * Gives one field per accessible, mobile-enabled link of the column, using the column's domain
     * name as fallback alias. Only when no link qualifies does it add a plain field, which is the
     * same test BodyBuilder uses to choose between link attributes and a single attribute.
     */
    private List<Type_Gui5_Result_Header_Field> columnFields(ParameterizedField<RESULTFIELD_Config> column) {
        List<Type_Gui5_Result_Header_Field> fields = new ArrayList<>();

        List<? extends ExternalAppBase<?, RESULTFIELD_Config>> parameters = column.getParameters();
        if (CollectionUtils.isNotEmpty(parameters)) {
            for (ExternalAppBase<?, RESULTFIELD_Config> link : parameters) {
                if (authorization.isAccessible(link) && link.isMobileEnabled()) {
                    fields.add(fieldFactory.createExtappFieldNamed(link, column.getDomainName()));
                }
            }
        }

        if (fields.isEmpty()) {
            // is simple sql field:
            fields.add(fieldFactory.createField(column));
        }
        return fields;
    }

    /**
     * Creates header fields and keeps the link-to-name map that getExtappLabel reads. Registering
     * the same link again replaces its name with the new one.
     */
    private static class HeaderFieldBuilder implements HeaderFieldFactory {

        private final ExtappHeaderFieldFactory extappFactory;
        private final Map<ExternalAppBase<?, ?>, String> linkNames = new HashMap<ExternalAppBase<?, ?>, String>();

        private int linkCount = 0;

        public HeaderFieldBuilder() {
            extappFactory = new ExtappBuilder();
        }

        @Override
        public Type_Gui5_Result_Header_Field createField(ParameterizedField<?> column) {
            Type_Gui5_Result_Header_Field field = new Type_Gui5_Result_Header_Field();
            // The name is the column source identifier, which is also what getFieldLabel returns,
            // so body attributes match header names.
            field.setName(column.getSource().getIdentifier());

            Enum_Gui5_Attribute_Type attrType;
            // BINARY and every numeric or other generic type map to NUMBER.
            switch (column.getGenericType()) {
            case BOOLEAN:
                attrType = Enum_Gui5_Attribute_Type.BOOLEAN;
                break;
            case DATE:
                attrType = Enum_Gui5_Attribute_Type.DATE;
                break;
            case STRING:
                attrType = Enum_Gui5_Attribute_Type.STRING;
                break;
            case BINARY:
            default: // NUMBER_*
                attrType = Enum_Gui5_Attribute_Type.NUMBER;
                break;
            }

            field.setAlias(column.getDomainName());
            field.setType(attrType);
            field.setLength(column.getLength());

            return field;
        }

        @Override
        public Type_Gui5_Result_Header_Field createExtappFieldNamed(
                        ExternalAppBase<?, ?> link,
                        String fallbackAlias) {

            Type_Gui5_Result_Header_Field field = new Type_Gui5_Result_Header_Field();
            Type_Gui5_Result_Header_Field_Extapp extapp = extappFactory
                            .createExtappField(link);
            extapp.setProvide_Buttons(link.isStandalone());

            String alias;
            // The name comes from the current counter before it is incremented; for example, the
            // third link registered since construction is named "extapp2".
            String name = "extapp" + linkCount;
            linkNames.put(link, name);

            // Standalone links use the generated name as alias, iframe-enabled links use their
            // label, and all others use the fallback alias.
            if (link.isStandalone()) {
                alias = name;
            } else if (link.isIframeEnabled()) {
                alias = link.getLabel();
            } else {
                alias = fallbackAlias;
            }

            field.setAlias(alias);
            field.setName(name);
            field.setUse_Result_Header(link.isIframeEnabled());
            // The field length carries the link's display order rather than a text length.
            field.setLength(link.getDisplayOrder());
            field.setType(Enum_Gui5_Attribute_Type.STRING);
            field.setExtapp(extapp);

            linkCount++;
            return field;
        }

        @Override
        public String getFieldLabel(ParameterizedField<?> column) {
            Validate.notNull(column);
            return column.getSource().getIdentifier();
        }

        @Override
        public String getExtappLabel(ExternalAppBase<?, ?> link) {
            Validate.notNull(link);
            // Returns null for a link that createExtappFieldNamed has not registered.
            return linkNames.get(link);
        }

    }

    /**
     * Copies a link's display settings into the extapp part of a header field.
     */
    private static class ExtappBuilder implements ExtappHeaderFieldFactory {

        public ExtappBuilder() {
        }

        @Override
        public Type_Gui5_Result_Header_Field_Extapp createExtappField(ExternalAppBase<?, ?> link) {
            Type_Gui5_Result_Header_Field_Extapp extapp = new Type_Gui5_Result_Header_Field_Extapp();
            extapp.setTooltip(link.getLabel());
            extapp.setProvide_Usercontext(link.isMovable());

            DisplayMode mode = link.getDisplayMode();
            // Popup size, target URL, popup options and call method are copied only when the link
            // has a display mode. Without one the mode defaults to IFRAME_HIDDEN and those values
            // stay unset.
            if (mode != null) {
                extapp.setPopupheight(link.getPopupHeight());
                extapp.setPopupwidth(link.getPopupWidth());
                extapp.setTarget_Out(link.getUrl());
                extapp.setPopup_Options(link.getTarget());
                extapp.setMethod(link.getCallMethod());
            } else {
                mode = DisplayMode.IFRAME_HIDDEN;
            }

            extapp.setDisplay_Mode(mode.getCode());
            // The icon URL is parsed and written back as a URL string only when it is not blank.
            if (StringUtils.isNotBlank(link.getIconUrl())) {
                extapp.setIcon(UrlFactory.INSTANCE.parseUrl(link.getIconUrl()).toUrlString());
            }
            // Resolve, image and maptip settings exist only on ExternalappHyperlink links; other
            // links leave them unset.
            if (link instanceof ExternalappHyperlink) {
                extapp.setDo_Resolve(((ExternalappHyperlink) link).isDoResolve());
                extapp.setForce_Image_Resolve(((ExternalappHyperlink) link).isForceImageResolve());
                extapp.setPlaced_Next_To_Fieldname(((ExternalappHyperlink) link).isPlacedNextToFieldname());
                extapp.setMaptip_Image_Height(((ExternalappHyperlink) link).getConfig().getMaptip_Image_Height());
                extapp.setMaptip_Image_Width(((ExternalappHyperlink) link).getConfig().getMaptip_Image_Width());
            }
            extapp.setHyperlinks_Fallback(link.isClosable());

            return extapp;
        }

    }

}
