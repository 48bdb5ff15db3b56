// Plain stand-in for the host program, which cannot be had.
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

/**
 * A parameter view's row for one Parameter.
 */
public class ParameterProperty {

	private final Parameter parameter;

	public ParameterProperty(Parameter parameter) {
		this.parameter = parameter;
	}

	public String getName() {
		return parameter.getName();
	}

	public Parameter getCorrespondingParameter() {
		return parameter;
	}
}
