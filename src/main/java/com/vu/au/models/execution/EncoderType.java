/*
 * Maps the encoder type row by a database-generated identity key; ExecutionEngine refers to it
 * through its encoderTypeId join column.
 */
package com.vu.au.models.execution;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * The encoder type of an execution engine.
 */
@Entity
public class EncoderType {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer encoderTypeId;

	public Integer getEncoderTypeId() {
		return encoderTypeId;
	}
}
