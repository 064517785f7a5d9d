/*
 * Maps a system property row with a generated key and a key column; the key has no getter, so only
 * JPA reads it.
 */
package com.vu.au.models.execution;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A system property, looked up by its key.
 */
@Entity
public class SystemProperties {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer systemPropertiesId;
	private String key;

	public Integer getSystemPropertiesId() {
		return systemPropertiesId;
	}
}
