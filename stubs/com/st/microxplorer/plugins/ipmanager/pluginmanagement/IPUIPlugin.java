// Plain stand-in for the host program, which cannot be had.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.MCU;
import com.st.microxplorer.mcu.RefParameter;

import java.awt.Component;
import java.util.List;

/**
 * Base of an IP plugin, bound by the host to one IP instance and the MCU.
 */
public abstract class IPUIPlugin {

	protected IP ip = null;
	protected MCU mcu = null;
	protected String mState = null;

	public abstract Component getUI();

	public abstract List<String> getDependencyList();

	public void onEnable() {
	}

	public void onDisable() {
	}

	/**
	 * "OK" when every parameter of the IP passes its RefParameter's check, else "Error".
	 */
	public void setConfigurationState() {
		mState = "OK";
		for (RefParameter refParameter : ip.getRefParameters()) {
			if (!refParameter.isValid(ip.getParameterValue(refParameter.getName(), null))) {
				mState = "Error";
			}
		}
	}

	public String getConfigurationState() {
		return mState;
	}
}
