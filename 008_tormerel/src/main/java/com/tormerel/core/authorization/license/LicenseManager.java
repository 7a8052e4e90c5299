package com.tormerel.core.authorization.license;

import com.google.inject.Singleton;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.LicenseFiles;
import com.tormerel.core.util.file.LicenseFiles.LicenseFileLocation;
import com.tormerel.core.util.network.MacAddressEntry;
import com.tormerel.core.util.network.MacAddressService;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.util.version.VersionNumberSyn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

@Singleton
public class LicenseManager implements AuthorizationService {

	/**
	 * The name of the license folder and the prefix of the license file names.
	 */
	public static final String LICENSE_PREFIX = "license";
	/**
	 * The upper bound (exclusive) of the license file indices to check.
	 */
	private final static int MAX_LICENSE_FILES = 10;
	private final static String LICENSE_FILE_NAME = LICENSE_PREFIX + ".properties";
	private final static String LICENSE_FILE_PATH = LICENSE_PREFIX + LicenseFiles.SEPARATOR + LICENSE_FILE_NAME;

	private final static String DOT = ".";
	
	/**
	 * The product levels whose license keys carry the licensed {@link ProductType#WEBOFFICE} version.
	 */
	private final static Product_Level_List[] WEB_OFFICE_PRODUCT_LEVELS = { 
			Product_Level_List.WEB_OFFICE___BASIC, 
			Product_Level_List.WEB_OFFICE___STANDARD, 
			Product_Level_List.WEB_OFFICE___ADVANCED };

	/**
	 * The license info of the current license. Only the first valid file is taken. 
	 * 
	 * @see #loadLicenses()
	 */
	private LicenseInfo currentLicense;
	
	/**
	 * Synchronously loads the license properties from the files and calculates the status.
	 * 
	 * <p>
	 * Loads the properties from the files in the license folder
	 * by {@link #LICENSE_PREFIX file name pattern}: <code>license.properties<n></code> 
	 * where <i>n</i> is empty for the first instance.
	 * 
	 * <p>
	 * Validates all the files for all MAC addresses and product levels.
	 * 
	 * <p>
	 * Only the first valid file is taken.
	 *  
	 * <p>
	 * Validation uses the MAC address, expiry date and product key.
	 */
	private synchronized void loadLicenses() {
		List<LicenseInfo> licenseInfos = new ArrayList<>();
		boolean singleInstance = true;
		
		// Index 1 maps to "license/license.properties" and index n > 1 to the same path with n
		// appended, so at most nine files are read; a failed read of any file after the first ends
		// the loop.
		for (int fileIndex = 1; fileIndex < MAX_LICENSE_FILES; ++fileIndex) {
			LicenseInfo licenseInfo = new LicenseFile();
				
			String filePath = LICENSE_FILE_PATH + ((fileIndex == 1) ? "" : fileIndex);
			licenseInfo.setFileName(filePath);
			
			try {
				Properties props = LicenseFiles.read(filePath);
				
				MacAddressService macService = ApplicationContext.getInjector().getInstance(MacAddressService.class);
				ArrayList<MacAddressEntry> macAdressEntries = (ArrayList<MacAddressEntry>) macService.getEntries();
				
				LicenseStatus status = validateLicense(Product_Level_List.DEMO, macService.getEntries(), props, licenseInfo);
				
				if (status != LicenseStatus.VALID) {
					// The entries are copied before filtering so the list held by the MAC address
					// service is never changed; when the demo key matches, every address stays
					// available to the other levels.
					macAdressEntries = (ArrayList<MacAddressEntry>) macAdressEntries.clone();
					for (Iterator<MacAddressEntry> it = macAdressEntries.iterator(); it.hasNext(); ) {
						MacAddressEntry entry = it.next();
						if (!entry.isAllowed()) {
							it.remove();
						}
					}	
				}
				
				// Every level is checked, so one file can grant several product levels at once.
				for (Product_Level_List pl : Product_Level_List.values()) {
					if (pl == Product_Level_List.DEMO) {
						continue; // done above!
					}
					validateLicense(pl, macAdressEntries, props, licenseInfo);
				}	
				
				licenseInfo.setProperties(props);
				licenseInfo.parseLicenseData(props);
				// Without the basic WebOffice level, the version from the first WebOffice key is
				// kept so the error can report a version mismatch.
				if (!licenseInfo.hasProductLevel(Product_Level_List.WEB_OFFICE___BASIC)) {
					licenseInfo.setVersion(findProductLevel(props));
				}
				
				if(Logs.AUTHORIZATION.isDebugEnabled()) {
					Logs.AUTHORIZATION.debug(licenseInfo.toString());
				}
				
			} catch (Exception e) {
				// A missing or unreadable first file is kept as an error entry, so licenseInfos is
				// never empty and get(0) below always succeeds.
				if (fileIndex == 1) {
					licenseInfo.setError(new UncheckedException("Failed to check the license file " + filePath, e,
							CLIENT_ERROR_CODE.LICENSE_NO_VALID_FILE, LICENSE_FILE_PATH));
					licenseInfo.getError().log();
				} else {
					// Failing at index 2 means only one file exists; failing later means at least
					// two were read, which marks the setup as a cluster.
					if (fileIndex > 2) {
						singleInstance = false;
					}
					if (Logs.UTIL.isTraceEnabled()) {
						String error = singleInstance ? "No cluster" : "cluster of " + (fileIndex -1) + " servers";
						ThrowableUtil.trace(Logs.UTIL, error, e);
					}
					// This is no exception but a normal flow, if either a single instance or the last license file is reached.
					break;
				}
			}
			licenseInfos.add(licenseInfo);
		}
		// The first is current in any case.
		currentLicense = licenseInfos.get(0);
		
		final List<LicenseInfo> validLicenses = new ArrayList<>();
		
		for (LicenseInfo info : licenseInfos) {
			if (info.getError() != null) {
				continue;
			}
			// The current license moves to the first error-free file bound to a MAC address, so
			// the level checks below use that file's AGS levels for every file.
			if (currentLicense.getMacAddress() == null && info.getMacAddress() != null) {
				// Use the first file without error that has a MAC address.
				currentLicense = info;
			} 
			// A file is valid only with the basic WebOffice level and with AGS Workgroup or
			// Enterprise on the current license.
			if (!info.hasProductLevel(Product_Level_List.WEB_OFFICE___BASIC)) {
				final UncheckedException error = buildLicenseError(info);
				info.setError(error);
			} else if (!currentLicense.hasProductLevel(Product_Level_List.AGS___WORKGROUP) 
					&&  !currentLicense.hasProductLevel(Product_Level_List.AGS___ENTERPRISE)) {
				info.setError(new UncheckedException("No valid license to use WebOffice with ArcGIS Server Standard "
						+ "(Workgroup or Enterprise) in " + info.getFileName(), null, 
						CLIENT_ERROR_CODE.LICENSE_NO_PRODUCT_LEVEL));
			} else {
				validLicenses.add(info);
			}
			if (info.getError() != null) {
				info.getError().log();
			}
		}
		
		// With no valid file, the current license stays the fallback chosen above, and its error
		// is what callers see.
		if (!validLicenses.isEmpty()) {
			currentLicense = validLicenses.get(0);
			currentLicense.setClustered(!singleInstance);	
			if(Logs.AUTHORIZATION.isInfoEnabled()) {
				Logs.AUTHORIZATION.info(currentLicense.toString());
			}
		} 
	}
	
	@Override
	public List<String> getLicenseFileNames() {
		List<String> fileNames = new ArrayList<>();
		
		for (int fileIndex = 1; fileIndex < MAX_LICENSE_FILES; ++fileIndex) {
			// Unlike loadLicenses, these names have no folder prefix, and all nine are listed
			// whether or not the files exist.
			String filePath = LICENSE_FILE_NAME + ((fileIndex == 1) ? "" : fileIndex);
			
			fileNames.add(filePath);
		}
		
		return fileNames;
	}
	
	/**
	 * Builds and returns the error for {@link LicenseInfo#getError()} of a license info
	 * that does not authorize to use WebOffice.
	 * 
	 * @param info the license info without the WebOffice product level
	 * @return the exception
	 */
	static UncheckedException buildLicenseError(LicenseInfo info) {
		final UncheckedException error; 
		String version = info.getVersion();
		
		if (version == null) {
			error = new UncheckedException(
					"No valid license to use WebOffice in " + info.getFileName(), null,
					CLIENT_ERROR_CODE.LICENSE_NO_PRODUCT_LEVEL);
		} else {
			// Turns a key version such as "1_0" into the normalized form, so it compares directly
			// with the running product version.
			String lv = parseVersion(version);
			String pv = ProductType.WEBOFFICE.getVersion();
			error = new UncheckedException("License file " + info.getFileName() + 
					" was issued for WebOffice version " + lv +
					", but this instance is running version " + pv,
					null, CLIENT_ERROR_CODE.LICENSE_VERSION_MISMATCH,
					lv, pv);
		}
		return error;
	}

	/**
	 * Extracts the version number from the given properties.
	 * 
	 * @param props the license properties
	 * @return the version part of the first WebOffice license key, or <code>null</code> if there is none
	 */
	static String findProductLevel(Properties props) {
		// Matches keys shaped "<level>_<version>.<license property>"; the first match in level
		// order wins, while the order within a level follows the property set's iteration.
		final String APPENDIX = DOT + LicenseProperty.LICENSE.toString();
		
		for (Product_Level_List pl : WEB_OFFICE_PRODUCT_LEVELS) {
			final String PREFIX = pl.toString() + "_";
			
			for (String key : props.stringPropertyNames()) {
				if (key.startsWith(PREFIX) && key.endsWith(APPENDIX)) {
					// the part between the product level prefix and the appendix
					return key.substring(PREFIX.length(), key.length() - APPENDIX.length());
				}
			}
		}
		return null;
	}
	
	/**
	 * Parses a version such as <code>1_0</code> to its appropriate normalized
	 * version string.
	 * 
	 * @param version the version string
	 * @return the version string as normalized by {@link VersionNumberSyn#toString()}
	 */
	static String parseVersion(String version) {
		// Underscores become dots and ".0" is appended, so "1_0" is parsed as "1.0.0".
		return VersionNumberSyn.parse(version.replace('_', '.') + ".0").toString();
	}
	
	/**
	 * Takes the given productLevel and validates the given macAddresses
	 * and expireDate against the licence.
	 * 
	 * @param productLevel the kind of license
	 * @param macAddresses the MAC addresses for the license keys
	 * @param props the property file
	 * @param licenseInfo the target for the license status for the given product level
	 * @return the license status for the given product level
	 */
	private static LicenseStatus validateLicense(Product_Level_List productLevel, List<MacAddressEntry> macAddresses, 
			Properties props, LicenseInfo licenseInfo) {
		final String productKey = new LicenseProductKey().forLevel(productLevel).value();
		final String licenseMappingKey = LicensePropertyKey.buildKey(productLevel, productKey, LicenseProperty.LICENSE);
		final String expireDateMappingKey = LicensePropertyKey.buildKey(productLevel, productKey, LicenseProperty.EXPIRATION);
		
		String storedLicenseKey = props.getProperty(licenseMappingKey);
		// The expiry property is only read when a key exists; a key without an expiry date fails
		// with a NullPointerException, which the caller treats as a failed file.
		String expireDate = storedLicenseKey != null ? props.getProperty(expireDateMappingKey).trim() : null;
		LicenseStatus status;
		
		if(storedLicenseKey != null){
			//remove whitespace from licence key
			storedLicenseKey = storedLicenseKey.trim();
			
			// The expiry date is read as day.month.year; e.g. "31.12.2020" becomes 31 December,
			// and GregorianCalendar months are zero-based, hence month - 1.
			StringTokenizer st = new StringTokenizer(expireDate, ".");
			int day = Integer.parseInt(st.nextToken());
			int month = Integer.parseInt(st.nextToken());
			int year = Integer.parseInt(st.nextToken());
			GregorianCalendar exp_date = new GregorianCalendar(year, month - 1, day);
			// expired as of the next day
			exp_date.add(Calendar.DATE,1);
			Date licenseExpiry = exp_date.getTime();
			
			status = LicenseStatus.MAC_ADRESS_NOT_ALLOWED;
			for (MacAddressEntry macEntry : macAddresses) {
				String macAddress = macEntry.getAddress();
				LicenseKeyData data = new LicenseKeyData(macAddress, expireDate, productLevel, productKey);
				LicenseKeyHasher hasher = new LicenseKeyHasher(data);
				String licenseKey = hasher.hash();
				
				// A key is valid only if it equals the hash of one of the host's MAC addresses
				// with the same expiry date, level and product key.
				if(storedLicenseKey.equals(licenseKey)){
					status = LicenseStatus.VALID;
					licenseInfo.setMacAddress(macAddress);
					licenseInfo.setProductLevel(productLevel, expireDate);
					break;
				}
			}
			
			// Expiry overrides a MAC match, so an expired key reports EXPIRED even though the MAC
			// address and level were already recorded.
			if (!licenseExpiry.after(new Date())) {
				status = LicenseStatus.EXPIRED;
			}
		} else {
			status = LicenseStatus.NO_KEY;
		}
		
		licenseInfo.setStatus(productLevel, status);
		return status;
	}

	/**
	 * Gets the current license from license files.
	 * 
	 * @return the current license from license files.
	 * @throws UncheckedException if no license is loaded, the exception of {@link #loadLicenses()}
	 */
	@Override
	public LicenseInfo getLicense() {
		if (currentLicense == null) {
			try {
				loadLicenses();
				
				// loadLicenses always sets currentLicense, so it is not null here.
				if (Logs.UTIL.isInfoEnabled() && currentLicense.hasStatus(LicenseStatus.MAC_ADRESS_NOT_ALLOWED)) {
					final MacAddressService macService = ApplicationContext.getInjector().getInstance(MacAddressService.class);
					Logs.UTIL.info(macService.getInfo());
				}
			} catch (UncheckedException e) {
				if (Logs.UTIL.isInfoEnabled()) {
					final MacAddressService macService = ApplicationContext.getInjector().getInstance(MacAddressService.class);
					Logs.UTIL.info(macService.getInfo());
				}
				throw e;
			}
		}
		return currentLicense;
	}

	@Override
	public boolean hasLicenseFiles() {
		if (currentLicense == null) {
			try {
				// Both the first and the second file must exist, so a single license file gives
				// false until licenses have been loaded.
				return LicenseFiles.exists(LicenseFileLocation.CONFIGURATION, LICENSE_FILE_PATH)
						&& LicenseFiles.exists(LicenseFileLocation.CONFIGURATION, LICENSE_FILE_PATH + 2);
			} catch (Exception e) {
				ThrowableUtil.wrap("Failed to check the existence of the license files", e, 
						LOG_ERROR_CODE.FAILOVER).log();
				return false;
			}
		} else {
			return getLicense().isLicensed();
		}
	}

	@Override
	public synchronized void reset() {
		// The next getLicense call reloads all license files.
		currentLicense = null;
	}

}
