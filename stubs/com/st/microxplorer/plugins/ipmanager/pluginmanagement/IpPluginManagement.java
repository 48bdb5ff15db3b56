// Plain stand-in for the host program, which cannot be had.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.MCU;

/**
 * Creates the plugin registered for debugging for the IP instances that it matches.
 */
public class IpPluginManagement {

	private static Class<?> debugPluginClass = null;
	private static String debugIpMatch = null;

	public static void registerViewForDebug(Class<?> pluginClass, String ipMatch) {
		debugPluginClass = pluginClass;
		debugIpMatch = ipMatch;
	}

	/**
	 * Creates the registered plugin bound to the IP and the MCU, or gives null when the IP's
	 * instance name does not match the registered pattern.
	 */
	public static IPUIPlugin createPlugin(IP ip, MCU mcu) {
		if (debugPluginClass == null || !ip.getInstanceName().matches(debugIpMatch)) {
			return null;
		}
		try {
			IPUIPlugin plugin = (IPUIPlugin) debugPluginClass.getDeclaredConstructor().newInstance();
			plugin.ip = ip;
			plugin.mcu = mcu;
			return plugin;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
