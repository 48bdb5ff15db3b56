// Plain stand-in for the host program, which cannot be had.
package com.st.microxplorer.maingui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.MCU;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the host with one IP instance "HASH" and the plugin registered for it.
 */
public class STM32CubeMX {

	/**
	 * Every argument is name=value: mcu.name, mcu.family and mcu.die make the MCU, dependencies
	 * is a comma-separated list of shared components, and every other pair is a parameter of the
	 * IP in the order given. Opens a window whose button puts the plugin's UI into it.
	 */
	public static void main(String[] argv) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (String arg : argv) {
			String[] pair = arg.split("=", 2);
			values.put(pair[0], pair[1]);
		}
		final MCU mcu = new MCU(values.remove("mcu.name"), values.remove("mcu.family"), values.remove("mcu.die"));
		MxSystem.setMxMcu(mcu);
		String dependencies = values.remove("dependencies");
		final IP ip = new IP("HASH", dependencies == null ? new ArrayList<String>() : Arrays.asList(dependencies.split(",")));
		for (Map.Entry<String, String> value : values.entrySet()) {
			ip.addParameter(value.getKey(), value.getValue());
		}
		final IPUIPlugin plugin = IpPluginManagement.createPlugin(ip, mcu);
		plugin.onEnable();
		SwingUtilities.invokeLater(() -> {
			final JFrame frame = new JFrame(mcu.getName() + " " + ip.getInstanceName() + " " + plugin.getDependencyList());
			JButton button = new JButton(ip.getInstanceName());
			button.addActionListener(e -> {
				frame.add(plugin.getUI(), BorderLayout.CENTER);
				frame.pack();
			});
			frame.add(button, BorderLayout.NORTH);
			frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					plugin.onDisable();
					System.exit(0);
				}
			});
			frame.pack();
			frame.setVisible(true);
		});
	}
}
