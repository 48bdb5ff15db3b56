/*
 * Extends the generic IP parameter view so that, except on die DIE501, each field check also
 * writes pKeyInput back through the HASH parameter manager and rebuilds the view. Before
 * properties are populated, a pKey without a valid value marks pKeyInput invalid and unchecked.
 * Both hooks act only through the manager handed to the constructor.
 */
package com.st.microxplorer.plugins.ip.hash.gui;

import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParameterProperty;

import java.util.ArrayList;
import java.util.List;

public class HASHParametersView extends IpParametersView {


	private static final long serialVersionUID 			 = 1L;
	/**
	 * Names of properties touched by the latest updateParameters call, excluding the source
	 * parameter; emptied at the start of each call.
	 */
	private List<String> mclParamPropertyNameList 		 = new ArrayList<String>();
	private ParamManager hashParamManager 					 = null;

	public HASHParametersView(ParamManager hashParamManager) {
		super(hashParamManager);
		this.hashParamManager = hashParamManager;
	}

	@Override
	public void verifyFieldAction(ParameterProperty clparamProperty) {
		//First call the IpParametersView onField Action
		super.verifyFieldAction(clparamProperty);

		List<Parameter> clUpdateParamList = new ArrayList<Parameter>();

		// Proceed only with a param manager and when the die is not DIE501
		if(hashParamManager != null && (!(MxSystem.getMxMcu().getDie().equals(HASHConstants.CMCUGETDIESTM32MP13)))) {

			// Retrieve the corresponding parameter
			Parameter clSourceParameter = clparamProperty.getCorrespondingParameter();

			// Add the pKeyInput parameter
			clUpdateParamList.add(hashParamManager.getParam(hashParamManager.getIp().getParameter(HASHConstants.CPKEYINPUT)));

			// Update the parameters
			updateParameters(false, clSourceParameter, clUpdateParamList);
		}

	}

	@Override
	public HASHParametersView clone() {
		// The copy shares the same manager reference instead of taking its own.
		return new HASHParametersView(hashParamManager);
	}

	/**
	 * Each listed parameter is stored back into the manager, names are collected only when bFirst
	 * is false and the parameter is not the source, and the view is rebuilt even for a null list.
	 */
	private void updateParameters(boolean bFirst, Parameter clSourceParameter,
			List<Parameter> clUpdateParamList) {
		mclParamPropertyNameList.clear();

		if (clUpdateParamList != null) {
			for (Parameter clParam : clUpdateParamList) {
				hashParamManager.setParameter(clParam);

				if (!bFirst && (clParam != clSourceParameter)) {
					ParameterProperty clParameterProperty = getProperty(clParam);

					if (clParameterProperty != null) {
						mclParamPropertyNameList.add(clParameterProperty.getName());
					}
				}
			}
		}

		rebuild();
	}

	protected void doSpecificStaffOnPropertiesBeforePopulating(List<ParameterProperty> clParamPropertyList) {
		if(hashParamManager != null && (!(MxSystem.getMxMcu().getDie().equals(HASHConstants.CMCUGETDIESTM32MP13)))) {
			Parameter pKeyParam = hashParamManager.getParam(hashParamManager.getIp().getParameter(HASHConstants.CPKEY));

			if(pKeyParam.hasValidValue() == false) {
				// pKeyInput is found by name among all IP parameters and stored back after its
				// flags change.
				for(Parameter param : hashParamManager.getIpParameters()) {
					if(param.getName().equals(HASHConstants.CPKEYINPUT)) {
						param.setValid(false);
						param.setHasCheck(false);
						hashParamManager.setParameter(param);
					}
				}

			}
		}
	}

}
