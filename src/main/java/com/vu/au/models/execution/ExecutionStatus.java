package com.vu.au.models.execution;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A status of executions and jobs; the rows are those of ExecutionStatusConstants.
 */
@Entity
public class ExecutionStatus {
	@Id
	private Integer executionStatusId;
	private String status;

	public Integer getExecutionStatusId() {
		return executionStatusId;
	}

	public void setExecutionStatusId(Integer executionStatusId) {
		this.executionStatusId = executionStatusId;
	}

	public String getStatus() {
		return status;
	}
}
