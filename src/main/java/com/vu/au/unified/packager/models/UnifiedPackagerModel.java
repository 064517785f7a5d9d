package com.vu.au.unified.packager.models;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * One unified packager, an element of UnifiedPackagerListModel.
 */
@XmlRootElement(name = "unifiedPackager")
public class UnifiedPackagerModel {
}
