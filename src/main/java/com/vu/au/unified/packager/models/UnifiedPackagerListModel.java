/*
 * JAXB wrapper that marshals a list of unified packager models under a "unifiedPackagers" root
 * element.
 */
package com.vu.au.unified.packager.models;

import java.util.List;

import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "unifiedPackagers")
public class UnifiedPackagerListModel {

	private List<UnifiedPackagerModel> unifiedPackagerModel;

	@XmlElementRef
	public List<UnifiedPackagerModel> getUnifiedPackagerModel() {
		return unifiedPackagerModel;
	}

	public void setUnifiedPackagerModel(List<UnifiedPackagerModel> unifiedPackagerModel) {
		this.unifiedPackagerModel = unifiedPackagerModel;
	}

}
