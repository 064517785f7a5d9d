/*
 * Maps an engine path row whose executionEngineId is a plain integer column, so JPA loads no
 * ExecutionEngine through it.
 */
package com.vu.au.models.execution;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A folder of an execution engine for one action.
 */
@Entity
public class ExecutionEnginePath {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer executionEnginePathId;
	private Integer executionEngineId;
	private String folderAction;

	public Integer getExecutionEnginePathId() {
		return executionEnginePathId;
	}
}
