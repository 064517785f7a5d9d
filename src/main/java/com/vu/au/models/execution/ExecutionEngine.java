/*
 * Maps an engine row with many-to-one links to its Facility and EncoderType through their id
 * columns; ExecutionJob in turn points at an engine through executionEngineId.
 */
package com.vu.au.models.execution;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * An engine that runs execution jobs, named within its facility.
 */
@Entity
public class ExecutionEngine {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer executionEngineId;
	private String name;
	@ManyToOne
	@JoinColumn(name = "facilityId")
	private Facility facility;
	@ManyToOne
	@JoinColumn(name = "encoderTypeId")
	private EncoderType encoderType;

	public Integer getExecutionEngineId() {
		return executionEngineId;
	}
}
