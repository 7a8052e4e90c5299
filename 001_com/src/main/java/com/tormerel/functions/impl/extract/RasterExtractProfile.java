/*
 * Builds a raster extract profile from a raster profile config alone, without a template task
 * info. At construction it fixes the offered file formats, the image compression and the world
 * file flag, and it gives each instance its own generated identifier. The display name falls back
 * to GeoTIFF, the CRS is reported as -1 and the center as (-1, -1).
 */
package com.tormerel.functions.impl.extract;

import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.EXTRACTPROFILE_RASTER_Config;
import com.tormerel.core.config.project.EXTRACT_OUTPUTFORMAT_RASTER_Config;
import com.tormerel.core.config.project.Export_Compression_List;
import com.tormerel.core.config.project.Export_Output_Rasterfiletype_List;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.filter.ImageCompression;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class RasterExtractProfile extends AbstractExtractProfile {
	/**
	 * getCenter returns this for every resolution, because the profile defines no center.
	 */
	private static final ICoordinate<Integer> UNSET_COORDINATE = Coordinate.xy(-1, -1);

	private final EXTRACTPROFILE_RASTER_Config profileConfig;
	private final List<String> outputFormats;
	/**
	 * Generated per instance, so two profiles built from the same config still have different
	 * identifiers and keys.
	 */
	private final String uid = StringUtil.createUID();
	private final ImageCompression compression;
	private final boolean createWorldfile;

	public RasterExtractProfile(EXTRACTPROFILE_RASTER_Config extractProfileConfig) {
		super(null);
		profileConfig = extractProfileConfig;

		outputFormats = new ArrayList<>();
		// The config must not be null here, because it is read without a check. A config that
		// lists no raster formats offers every raster file type.
		if (CollectionUtils.isNotEmpty(this.profileConfig.getEXTRACT_OUTPUTFORMAT_RASTERS())) {
			for (EXTRACT_OUTPUTFORMAT_RASTER_Config extractOutputformatRasterConfig : this.profileConfig.getEXTRACT_OUTPUTFORMAT_RASTERS()) {
				outputFormats.add(extractOutputformatRasterConfig.getExportoutput().value());
			}
		}
		else {
			for (Export_Output_Rasterfiletype_List rasterfiletypeList : Export_Output_Rasterfiletype_List.values()) {
				outputFormats.add(rasterfiletypeList.value());
			}
		}

		if (extractProfileConfig.getCompression() == Export_Compression_List.JPG) {
			// The quality is given in percent and scaled to a fraction, so 85 becomes 0.85.
			compression = ImageCompression.jpeg(extractProfileConfig.getJpg_Quality() / 100F);
		} else if (extractProfileConfig.getCompression() == Export_Compression_List.LZW) {
			compression = ImageCompression.lzw();
		} else {
			// Any other compression setting gives uncompressed images.
			compression = ImageCompression.none();
		}

		createWorldfile = extractProfileConfig.isCreate_Worldfile();
	}

	@Override
	public long getCrs() {
		// Returns -1 instead of a template CRS, because this profile is built without a template.
		return -1;
	}

	public String getKey() {
		return getIdentifier();
	}

	@Override
	public List<String> getNames() {
		return outputFormats;
	}

	@Override
	protected RESOURCE_BUNDLE getBundle() {
		return profileConfig != null ? profileConfig.getExtractprofile_Profilename() : null;
	}

	@Override
	public String getGroupName() {
		return "";
	}

	public ImageCompression getCompression() {
		return compression;
	}

	public boolean isCreateWorldfile() {
		return createWorldfile;
	}

	@Override
	public String getIdentifier() {
		return uid;
	}

	@Override
	public ICoordinate<Integer> getCenter(Resolution unit) {
		return UNSET_COORDINATE;
	}

	@Override
	public final String getEstimatedSize() {
		RESOURCE_BUNDLE name = getBundle();

		if (name != null) {
			String localizedName =  TextUtil2.localize(name);

			if (StringUtils.isNotBlank(localizedName)) {
				return localizedName;
			}
		}

		return "GeoTIFF";
	}
}
