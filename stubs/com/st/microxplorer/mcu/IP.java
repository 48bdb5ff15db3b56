// Plain stand-in for the host program, which cannot be had.
package com.st.microxplorer.mcu;

import com.st.microxplorer.mxsystem.MxSystem;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One IP instance: its parameter values in order, a RefParameter for each, and the shared
 * components it depends on.
 */
public class IP {

	private final String instanceName;
	private final List<String> dependencies;
	private final Map<String, String> values = new LinkedHashMap<String, String>();
	private final Map<String, RefParameter> refParameters = new LinkedHashMap<String, RefParameter>();

	public IP(String instanceName, List<String> dependencies) {
		this.instanceName = instanceName;
		this.dependencies = dependencies;
	}

	/**
	 * Adds a parameter with its value, which is also its default value.
	 */
	public void addParameter(String name, String value) {
		values.put(name, value);
		refParameters.put(name, new RefParameter(name, value));
	}

	public String getInstanceName() {
		return instanceName;
	}

	public List<String> getDependencies() {
		return dependencies;
	}

	/**
	 * The stand-in has a single context, so the context is ignored.
	 */
	public String getParameterValue(String name, String context) {
		return values.get(name);
	}

	public void setParameterValueNoFire(String name, String value) {
		values.put(name, value);
	}

	/**
	 * Sets the value, then fires "EventMcuSetIPParameter" on MxSystem with the instance name as
	 * old value and the parameter's name as new value.
	 */
	public void setParameterValue(String name, String value) {
		setParameterValueNoFire(name, value);
		MxSystem.getMxSystem().firePropertyChange("EventMcuSetIPParameter", instanceName, name);
	}

	public RefParameter getRefParameter(String name) {
		return refParameters.get(name);
	}

	public RefParameter getParameter(String name) {
		return getRefParameter(name);
	}

	public Collection<RefParameter> getRefParameters() {
		return refParameters.values();
	}
}
