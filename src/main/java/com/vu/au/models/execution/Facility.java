/*
 * Maps a facility with a generated key and a name; ExecutionEngine joins to it by facilityId, and
 * the name is the only field with a setter.
 */
package com.vu.au.models.execution;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A facility that holds execution engines.
 */
@Entity
public class Facility {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer facilityId;
	private String name;

	public Integer getFacilityId() {
		return facilityId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
