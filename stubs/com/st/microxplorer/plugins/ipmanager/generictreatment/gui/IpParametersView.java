// Plain stand-in for the host program, which cannot be had.
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParameterProperty;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A label and a text field for each parameter of an IP; Enter in a field sets its value.
 */
public class IpParametersView extends JPanel {

	private static final long serialVersionUID = 1L;
	private final ParamManager paramManager;
	private final List<ParameterProperty> properties = new ArrayList<ParameterProperty>();

	public IpParametersView(ParamManager paramManager) {
		super(new GridLayout(0, 2));
		this.paramManager = paramManager;
		rebuild();
	}

	/**
	 * Turns every parameter's check back on, makes their properties, lets the hook adjust them,
	 * then shows a field per property, red when its parameter has no valid value.
	 */
	public void rebuild() {
		removeAll();
		properties.clear();
		for (Parameter param : paramManager.getIpParameters()) {
			param.setHasCheck(true);
			properties.add(new ParameterProperty(param));
		}
		doSpecificStaffOnPropertiesBeforePopulating(properties);
		for (final ParameterProperty property : properties) {
			final JTextField field = new JTextField(property.getCorrespondingParameter().getValue(), 20);
			field.setName(property.getName());
			if (!property.getCorrespondingParameter().hasValidValue()) {
				field.setBackground(Color.RED);
			}
			field.addActionListener(e -> {
				paramManager.getIp().setParameterValueNoFire(property.getName(), field.getText());
				verifyFieldAction(property);
			});
			add(new JLabel(property.getName()));
			add(field);
		}
		revalidate();
		repaint();
	}

	/**
	 * Hook run on the properties before their fields are made; empty here.
	 */
	protected void doSpecificStaffOnPropertiesBeforePopulating(List<ParameterProperty> clParamPropertyList) {
	}

	/**
	 * Sets the edited parameter through the manager, so that the host's event fires, and rebuilds.
	 */
	public void verifyFieldAction(ParameterProperty clparamProperty) {
		paramManager.setParameter(clparamProperty.getCorrespondingParameter());
		rebuild();
	}

	/**
	 * The parameter's current property, or null.
	 */
	public ParameterProperty getProperty(Parameter param) {
		for (ParameterProperty property : properties) {
			if (property.getCorrespondingParameter() == param) {
				return property;
			}
		}
		return null;
	}
}
