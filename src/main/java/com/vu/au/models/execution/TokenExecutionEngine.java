/*
 * Maps only the generated identity key of a token-engine row; no link to Token or ExecutionEngine
 * is mapped.
 */
package com.vu.au.models.execution;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A token of an execution engine.
 */
@Entity
public class TokenExecutionEngine {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer tokenExecutionEngineId;

	public Integer getTokenExecutionEngineId() {
		return tokenExecutionEngineId;
	}
}
