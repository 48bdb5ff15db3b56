// Plain stand-in for the host program, which cannot be had.
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;

/**
 * One parameter of an IP as the views see it, with its current value and validity.
 */
public class Parameter {

	private final IP ip;
	private final RefParameter refParameter;
	private boolean valid = true;
	private boolean hasCheck = true;

	public Parameter(IP ip, RefParameter refParameter) {
		this.ip = ip;
		this.refParameter = refParameter;
	}

	public String getName() {
		return refParameter.getName();
	}

	public String getValue() {
		return ip.getParameterValue(getName(), null);
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public void setHasCheck(boolean hasCheck) {
		this.hasCheck = hasCheck;
	}

	/**
	 * The RefParameter's check of the current value while the check is on, else the validity
	 * given with setValid.
	 */
	public boolean hasValidValue() {
		return hasCheck ? refParameter.isValid(getValue()) : valid;
	}
}
