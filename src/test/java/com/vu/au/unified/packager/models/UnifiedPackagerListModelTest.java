/*
 * Marshals a list model holding two empty packager models to XML with JAXB, then unmarshals the
 * result. The XML must contain a unifiedPackagers element with one empty unifiedPackager element
 * per entry, and reading it back must give two entries again.
 */
package com.vu.au.unified.packager.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

/**
 * A list of unified packagers as XML and back.
 */
public class UnifiedPackagerListModelTest {
	@Test
	public void writesOneElementPerPackagerAndReadsThemBack() throws Exception {
		UnifiedPackagerListModel list = new UnifiedPackagerListModel();
		list.setUnifiedPackagerModel(Arrays.asList(new UnifiedPackagerModel(), new UnifiedPackagerModel()));
		JAXBContext context = JAXBContext.newInstance(UnifiedPackagerListModel.class);

		StringWriter xml = new StringWriter();
		context.createMarshaller().marshal(list, xml);

		// The check uses contains rather than equality because the marshalled text also carries an
		// XML declaration. The XML is passed as the failure message, so a mismatch shows the
		// actual output.
		assertTrue(xml.toString(), xml.toString().contains("<unifiedPackagers><unifiedPackager/><unifiedPackager/></unifiedPackagers>"));
		UnifiedPackagerListModel read = (UnifiedPackagerListModel) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
		assertEquals(2, read.getUnifiedPackagerModel().size());
	}
}
