package com.tormerel.core.util;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/** 
 * Automatic IP getter of the current host.
 *<p>
 */
public final class NetworkInfo {

	private static final String TRUE_FLAG = "1";
	private static final String FALSE_FLAG = "0";

	private static NetworkInfo instance = null;

	static final private String LOCALHOST_NAME = "localhost";
	static final private String LOOPBACK_ADDRESS = "127.0.0.1";

	/**
	 * Local Host name where we run.<br>
	 * Null if failed to determine
	 */
	private final String hostName;

	/**
	 * Local Host Address where we run.<br>
	 * Null if failed to determine
	 */
	private final String hostAddress;

	private final List<NetworkInterface> networkInterfaces;

	private final ArrayList<ValidationEntry> networks;

	private final String diagnosticLog;

	private NetworkInfo() {
		TimedAction timer = new TimedAction("Local network interfaces",Logs.UTIL);
		// Step 1 - get local host name
		String hName = null;
		String hAddress = null;
		try {
			InetAddress localhost = InetAddress.getLocalHost();
			hName = localhost.getHostName();
			timer.record("Host " + hName);
			// A host name of "localhost" is treated as unknown, so getHostName falls back to it
			// only through the public getter and getHostNameOrAddress can prefer the address.
			if (LOCALHOST_NAME.equals(hName)) {
				hName = null;
			}
            
			hAddress = localhost.getHostAddress();
			timer.record("IP " +hAddress);
			// The loopback address is likewise treated as unknown; getHostAddress then returns it
			// anyway, but getHostNameOrAddress may return null when both are unknown.
			if (LOOPBACK_ADDRESS.equals(hAddress)) {
				hAddress = null;
			}
		} catch (Exception e) {
			UncheckedException uEx = ThrowableUtil.create("Failed to read the local Internet Address", e, LOG_ERROR_CODE.FAILOVER);
			uEx.log();
		}
        
		MacAddressProvider macProvider = MacAddressProvider.detect();
		timer.record("OS type " + macProvider);
		// This list is consumed: inspectInterface removes every MAC it sees on an interface, so
		// what remains afterwards are MACs no interface reported.
		ArrayList<String> validationList = macProvider.getMacAddresses();
		
		networkInterfaces = new ArrayList<>();
		networks = new ArrayList<>();
		try {
			NetworkInterface ni;
			Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces();
			timer.toggleTab();
			try {
				timer.record("Name", "MAC","IP", "Exclusion reason");
				while (e.hasMoreElements()) {
					ni = e.nextElement();
					inspectInterface(ni, timer, validationList);
					// Sub-interfaces are not returned by getNetworkInterfaces, so they are
					// inspected separately; the enumeration can be null when there are none.
					Enumeration<NetworkInterface> niSub = ni.getSubInterfaces();
					if (niSub != null) {
						while (niSub.hasMoreElements()) {
							inspectInterface(niSub.nextElement(), timer, validationList);
						}
					}
				}
                
				// add the MACs of the validation list that no interface matched
				for (String mac: validationList) {
					timer.record("", mac, "", "");
					ValidationEntry entry = new ValidationEntry(mac, true, true);
					networks.add(entry);
				}
            
			} finally {
				timer.toggleTab();
			}
		} catch (Exception ex) {
			String msg = "Failed to get the local network interfaces"; 
			UncheckedException uEx = ThrowableUtil.create(msg, ex, LOG_ERROR_CODE.FAILOVER);
			uEx.log();
			timer.record(msg + " - " + uEx.toString());
		} finally {
			// With no networks found the report is raised to info level so the empty result is
			// visible in the log.
			if (Objects.isVoid(networks)) {
				timer.setInfoLevel();
			}
			diagnosticLog = timer.reportTo(Logs.UTIL);
		}
		// Assigned last so the final fields are set exactly once, whatever path the scan took.
		hostName = hName;
		hostAddress = hAddress;
	}

	/**
	 * Record the network interface and add it to the networks if it qualifies.
	 */
	public void inspectInterface(final NetworkInterface ni, TimedAction timer, List<String> validationList) {
		try {
			String excReason;
			String macAddress = getMacAddress(ni);
			String mac ="none";
			if (!Objects.isVoid(macAddress)) {
				// Every interface with a hardware address is kept for the summary, including
				// loopback, virtual and invalid-MAC ones; only networks is filtered.
				networkInterfaces.add(ni);
				// everything else has MAC address
				mac = MacAddressProvider.normalizeMac(macAddress);
				// remove the valid MACs of the every network interface,
				// so only invalid MACs remain in the list validationList
				validationList.remove(mac);
				// Determine whether the interface has addresses and
				// whether all of them are link local addresses.
				Enumeration<InetAddress> inetAddress = ni.getInetAddresses();
				boolean hasAddress=inetAddress != null && inetAddress.hasMoreElements();
				// Starts true only when there is at least one address, so an interface without
				// addresses is not counted as link local only.
				boolean hasOnlyLinkLocalAddress=hasAddress;
				if (hasAddress) {
					while (inetAddress.hasMoreElements()) {
						if(!inetAddress.nextElement().isLinkLocalAddress())
							hasOnlyLinkLocalAddress=false;
					}
				}
				ValidationEntry entry = new ValidationEntry(mac, ni.isUp(), hasAddress);
				if (!MacAddressProvider.isCompactMac(mac)) {
					excReason = "invalid MAC";
				}
				else if (this.networks.contains(entry)) {
					// valid ni already added
					excReason = "";
				} else if (ni.isLoopback()) {
					excReason = "loopback"; 
				} else if (ni.isVirtual()) {
					excReason = "virtual"; 
				} else {
					// An interface with only link-local addresses is still added, but marked
					// consumed.
					if(hasOnlyLinkLocalAddress) {
						entry.markConsumed();
						excReason = "link local";
					} else {
						excReason = "";
					}
					// A valid Ni was found
					this.networks.add(entry);
				}
			} else {
				excReason = "no MAC"; 
			}
			String niName = ni.getName();
			String niDispName = ni.getDisplayName();
			if (!Objects.isVoid(niDispName) && !niDispName.equalsIgnoreCase(niName)) {
				niName += " (" + niDispName + ")";
			}
			// The four flags are virtual, loopback, point-to-point and up, in that order, each "1"
			// or "0".
			timer.record(ni.getName(), mac + " (" + toFlag(ni.isVirtual()) + toFlag(ni.isLoopback()) + toFlag(ni.isPointToPoint()) + toFlag(ni.isUp()) + ")", describeAddresses(ni, true), excReason);
		} catch (Exception e) {
			String msg = "Skip the network interface " + ni.getName();
			UncheckedException uex = ThrowableUtil.create(msg, e, LOG_ERROR_CODE.FAILOVER);
			uex.log();
			timer.record(msg + " - " + uex.toString());
		}
	}

	/**
	 * Not synchronized: concurrent first calls may each build an instance, and calling it again
	 * rescans the interfaces.
	 */
	static public void init() {
		instance = new NetworkInfo();
	}

	/**
	 * Get a MAC address for the specified network interface.
	 * @param ni a network interface
	 * @return a normal MAC address in hexa form
	 * or null if there is no HW address found 
	 */
	static private String getMacAddress(final NetworkInterface ni) throws SocketException {
		StringBuilder sb = null;
		byte[] mac = ni.getHardwareAddress();
		if (!Objects.isVoid(mac)) {
			for (byte b : mac) {
				if (sb == null) {
					sb = new StringBuilder();
				} else {
					sb.append("-");
				}
				sb.append(TextUtil.toHexa(b));
			}
			return sb.toString();
		}
		return null;
	}


	/**
	 * Describe all the inet addresses of the network interface, separated by " , ".
	 */
	static private String describeAddresses(final NetworkInterface ni, final boolean more) {
		Enumeration<InetAddress> e = ni.getInetAddresses();
		StringBuilder sb = new StringBuilder();
		while (e.hasMoreElements()) {
			InetAddress inetAddress = e.nextElement();
			if (sb.length()>0) {
				sb.append(" , ");
			}
			sb.append(describeAddress(inetAddress, more));
		}
		return sb.toString();
	}

	/**
	 * Get the shared instance, creating it on first use.
	 */
	static private NetworkInfo getInstance() {
		if (instance == null) {
			init();
		}
		return instance;
	}

	/**
	 * Fetch the current host IP address, with the loopback address as failover.
	 *<p>
	 * @return IP address of the current host, if available, or "127.0.0.1", otherwise.
	 */
	static public final String getHostAddress () {
		return !Objects.isVoid(getInstance().hostAddress)
				? getInstance().hostAddress : LOOPBACK_ADDRESS;
	}

	/**
	 * Fetch the IP addresses and interface info for all the local network interfaces
	 *<p>
	 * @return IP addresses and MAC info for all local network interfaces 
	 */
	static public String getInterfaceSummary () {
		StringBuilder sb = new StringBuilder();
		StringBuilder sbDebug =null;
		// The detailed per-address flags are built only when debug logging is on, as they cost
		// extra lookups.
		if (Logs.UTIL.isDebugEnabled()) {
			sbDebug = new StringBuilder();
		}

		// Lists every interface that had a MAC, not only the qualifying networks.
		for (NetworkInterface ni : getInstance().networkInterfaces) {
			appendInterface(sb, ni, false);
			if (sbDebug != null) {
				appendInterface(sbDebug, ni, true);
			}
		}

		if (sbDebug != null) {
			Logs.UTIL.debug (sbDebug.toString());
		}
		return sb.toString();
	}

	static private void appendInterface(StringBuilder sb, NetworkInterface ni, boolean more) {
		if (sb.length() > 0) {
			sb.append(" ; ").append(FileUtil.LINE_SEPARATOR);
		}
		sb.append(ni.getName()).append(" (").append(ni.getDisplayName()).append("), IP: ");
		String sAddr = describeAddresses(ni, more);
		// An interface without addresses is shown with "?".
		if (sAddr.length() == 0) {
			sb.append("?");
		} else {
			sb.append(sAddr);
		}
	}

	static private String toFlag(final boolean f) {
		if (f) {
			return TRUE_FLAG; 
		}
		return FALSE_FLAG;
	}

	static private String describeAddress(final InetAddress inetAddress, final boolean more) {
		StringBuilder sb = new StringBuilder();
		try {
			sb.append(inetAddress.getHostAddress());
			if (more) {
				sb.append(" (");
				// With more set, ten flags follow in this order, plus one IPv4-compatible flag for
				// IPv6 addresses.
				sb.append(toFlag(inetAddress.isAnyLocalAddress()));
				sb.append(toFlag(inetAddress.isLinkLocalAddress()));
				sb.append(toFlag(inetAddress.isLoopbackAddress()));
				sb.append(toFlag(inetAddress.isMCGlobal()));
				sb.append(toFlag(inetAddress.isMCLinkLocal()));
				sb.append(toFlag(inetAddress.isMCNodeLocal()));
				sb.append(toFlag(inetAddress.isMCOrgLocal()));
				sb.append(toFlag(inetAddress.isMCSiteLocal()));
				sb.append(toFlag(inetAddress.isMulticastAddress()));
				sb.append(toFlag(inetAddress.isSiteLocalAddress()));
				if (inetAddress instanceof Inet6Address) {
					Inet6Address inet6Address = (Inet6Address) inetAddress; 
					sb.append(toFlag(inet6Address.isIPv4CompatibleAddress()));
					inet6Address.getScopeId();
				}
				sb.append(")");
			}
		}
		catch (Exception ex) {
			ThrowableUtil.create("Failed to get the IP address properties", ex, LOG_ERROR_CODE.FAILOVER).log();
		}
		return sb.toString();
	}

	/**
	 * Fetch the current host name, without IP as failover.
	 *<p>
	 * @return Host name where the currently loaded instance of the application is running.<br>
	 * For instance, on localhost, the approximative Host name will be "localhost".
	 */
	static public final String getHostName () {
		return !Objects.isVoid(getInstance().hostName)
				? getInstance().hostName : LOCALHOST_NAME;
	}

	/**
	 * Fetch the current host name or IP, depending on what is available.
	 *<p>
	 * @return Host name or IP Address where the currently loaded instance of the application is running, depending on what is available.
	 */
	static public String getHostNameOrAddress () {
		// Returns null when neither a non-localhost name nor a non-loopback address was found.
		return !Objects.isVoid(getInstance().hostName) ?
				getInstance().hostName : getInstance().hostAddress;
	}

	static public boolean isLocalAddress(final String sInternetAddress) {
		return getHostName().equals(sInternetAddress)
				|| getHostAddress().equals(sInternetAddress)
				|| LOCALHOST_NAME.equals(sInternetAddress)
				|| LOOPBACK_ADDRESS.equals(sInternetAddress);
	}

	static public final ArrayList<ValidationEntry> getNetworks() {
		// Returns the live list, so callers' changes affect every later caller.
		return getInstance().networks;
	}

	/**
	 * @return the diagnostic log of the network reader 
	 */
	public static String getDiagnosticLog() {
		return getInstance().diagnosticLog;
	}

	public static int getProcessorCount() {
		return Runtime.getRuntime().availableProcessors();
	}

}
