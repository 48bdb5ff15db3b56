// Plain stand-in for the host program, which cannot be had.
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one Parameter per parameter of an IP, the configuration state, and a saved copy of the
 * IP's values.
 */
public class ParamManager {

	private final IP ip;
	private final Map<RefParameter, Parameter> params = new HashMap<RefParameter, Parameter>();
	private final Map<String, String> savedValues = new LinkedHashMap<String, String>();
	private String configurationState = null;

	public ParamManager(IP ip) {
		this.ip = ip;
	}

	public IP getIp() {
		return ip;
	}

	public Parameter getParam(RefParameter refParameter) {
		if (!params.containsKey(refParameter)) {
			params.put(refParameter, new Parameter(ip, refParameter));
		}
		return params.get(refParameter);
	}

	public List<Parameter> getIpParameters() {
		List<Parameter> ipParameters = new ArrayList<Parameter>();
		for (RefParameter refParameter : ip.getRefParameters()) {
			ipParameters.add(getParam(refParameter));
		}
		return ipParameters;
	}

	/**
	 * Sets the parameter's value on the IP again, so that the host's event fires.
	 */
	public void setParameter(Parameter param) {
		ip.setParameterValue(param.getName(), param.getValue());
	}

	public String getConfigurationState() {
		return configurationState;
	}

	public void setConfigurationState(String configurationState) {
		this.configurationState = configurationState;
	}

	public void saveParameterToBeThenRestored() {
		savedValues.clear();
		for (RefParameter refParameter : ip.getRefParameters()) {
			savedValues.put(refParameter.getName(), ip.getParameterValue(refParameter.getName(), null));
		}
	}

	/**
	 * Sets the saved values back, each with the host's event.
	 */
	public void restoreParameters() {
		for (Map.Entry<String, String> saved : savedValues.entrySet()) {
			ip.setParameterValue(saved.getKey(), saved.getValue());
		}
	}

	public List<String> fetchSharedComponentsDependency() {
		return new ArrayList<String>(ip.getDependencies());
	}
}
