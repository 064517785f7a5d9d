/*
 * Maps a content type with a generated key and an output content type and subtype; all three have
 * getters only, and WorkOrder joins here by contentTypeId.
 */
package com.vu.au.models.workorder;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The content type of a work order.
 */
@Entity
public class ContentType {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer contentTypeId;
	private String outputContentType;
	private String outputContentSubType;

	public Integer getContentTypeId() {
		return contentTypeId;
	}

	public String getOutputContentType() {
		return outputContentType;
	}

	public String getOutputContentSubType() {
		return outputContentSubType;
	}
}
