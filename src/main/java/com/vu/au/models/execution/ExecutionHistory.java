/*
 * Maps only the generated identity key of an execution history row; JPA ignores any other columns
 * of the table.
 */
package com.vu.au.models.execution;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A history row of an execution.
 */
@Entity
public class ExecutionHistory {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer executionHistoryId;

	public Integer getExecutionHistoryId() {
		return executionHistoryId;
	}
}
