/*
 * Supplies extract templates for a configured extract tool. The template registry is built from
 * the tool configuration on the first getTemplates call and then cached for later calls. The
 * service type is fixed to EXTRACT, and the version is parsed from the product version rather than
 * taken from a delegate.
 */
package com.tormerel.functions.geoserver.extract;

import com.tormerel.core.authorization.product.Product;
import com.tormerel.core.config.project.EXTRACTPROFILE_RASTER_Config;
import com.tormerel.core.config.project.TOOL_EXTRACT_Config;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.template.PrintTemplateRegistry;
import com.tormerel.functions.impl.plot.extract.RasterExtractProfile;
import com.tormerel.functions.impl.plot.AbstractTemplateTool;
import com.tormerel.functions.impl.plot.PrintServiceType;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

public class ExtractTool extends AbstractTemplateTool<ExtractSource, ExtractTemplate, TOOL_EXTRACT_Config>
        implements ExtractTemplateProvider<ExtractTemplate> {

    /**
     * Stays null until the first getTemplates call; access goes through the synchronized getter.
     */
    private PrintTemplateRegistry<RasterExtractProfile> profiles;

    public ExtractTool(TOOL_EXTRACT_Config config, LayerSource<?> layerSource) {
        super(config, layerSource);
    }

    /**
     * Yields a registry holding one raster profile when the config has an EXTRACTPROFILE_RASTER
     * section, otherwise an empty registry.
     */
    private PrintTemplateRegistry<RasterExtractProfile> buildProfiles() {
        EXTRACTPROFILE_RASTER_Config rasterProfile = getConfig().getEXTRACTPROFILE_RASTER();

        List<RasterExtractProfile> profiles = new ArrayList<>();

        if(rasterProfile != null) {
            profiles.add(new RasterExtractProfile(rasterProfile));
        }

        return new PrintTemplateRegistry<>(profiles);
    }

    /**
     * Synchronized so that concurrent first calls build the registry only once; every later call
     * returns the same instance.
     */
    @Override
    public synchronized PrintTemplateRegistry<RasterExtractProfile> getTemplates() {
        if(this.profiles == null) {
            this.profiles = buildProfiles();
        }
        return this.profiles;
    }

    @Override
    public PrintServiceType getServiceType() {
        return PrintServiceType.EXTRACT;
    }

    @Override
    public VersionNumberMisc getVersion() {
        return VersionNumberMisc.parse(Product.WEBOFFICE.getVersion());
    }
}
