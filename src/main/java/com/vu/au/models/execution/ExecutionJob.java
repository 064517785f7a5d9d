/*
 * Maps a job row linked to its Execution and its ExecutionEngine. Like Execution, it maps statusid
 * twice: once as a writable integer and once as a read-only ExecutionStatus.
 */
package com.vu.au.models.execution;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A job of an execution on one engine, with its own status.
 */
@Entity
public class ExecutionJob {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer executionJobId;
	private Integer statusid;
	/**
	 * Neither insertable nor updatable, so status changes have to go through statusid.
	 */
	@ManyToOne
	@JoinColumn(name = "statusid", insertable = false, updatable = false)
	private ExecutionStatus executionStatus;
	@ManyToOne
	@JoinColumn(name = "executionId")
	private Execution execution;
	@ManyToOne
	@JoinColumn(name = "executionEngineId")
	private ExecutionEngine executionEngine;

	public Integer getExecutionJobId() {
		return executionJobId;
	}
}
