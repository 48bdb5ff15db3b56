// Plain stand-in for the host program, which cannot be had.
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;

import java.awt.BorderLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A plugin's panel: its parameter view, its configuration state, and a Cancel button that puts
 * back the saved parameters.
 */
public class MainPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private final IPUIPlugin plugin;
	private final JLabel stateLabel = new JLabel();

	public MainPanel(IPUIPlugin plugin, final ParamManager paramManager, final IpParametersView view) {
		super(new BorderLayout());
		this.plugin = plugin;
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> {
			paramManager.restoreParameters();
			view.rebuild();
		});
		add(view, BorderLayout.CENTER);
		add(stateLabel, BorderLayout.NORTH);
		add(cancel, BorderLayout.SOUTH);
		MxSystem.getMxSystem().addPropertyChangeListener(e -> update());
		update();
	}

	/**
	 * Has the plugin set its configuration state, and shows it.
	 */
	public void update() {
		plugin.setConfigurationState();
		stateLabel.setText("State: " + plugin.getConfigurationState());
	}
}
