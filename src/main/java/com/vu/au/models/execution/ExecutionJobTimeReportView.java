/*
 * Maps one row per job, keyed by executionJobId, with the engine and facility as names and the
 * duration as text. The @Transient fields have no columns, so JPA never loads or stores them. They
 * stay null until code sets them through the setters, which lets one object carry computed
 * statistics beside the mapped values.
 */
package com.vu.au.models.execution;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

/**
 * A finished execution job with its duration; the report fields are filled per engine and facility.
 */
@Entity
public class ExecutionJobTimeReportView {
	@Id
	private Integer executionJobId;
	private String executionEngine;
	private String facility;
	/**
	 * Stored as text, so it must be converted before any numeric work such as the Double
	 * statistics below.
	 */
	private String duration;
	private Timestamp dateCreated;
	/**
	 * A boxed Long, so an unset count reads as null, unlike the primitive count of
	 * PendingExecutionsReport.
	 */
	@Transient
	private Long count;
	@Transient
	private Double minDuration;
	@Transient
	private Double maxDuration;
	@Transient
	private Double averageDuration;
	/**
	 * average50 through average100 are four independent values; nothing in this class computes
	 * them or ties one to another.
	 */
	@Transient
	private Double average50;
	@Transient
	private Double average75;
	@Transient
	private Double average90;
	@Transient
	private Double average100;

	public String getExecutionEngine() {
		return executionEngine;
	}

	public void setExecutionEngine(String executionEngine) {
		this.executionEngine = executionEngine;
	}

	public String getFacility() {
		return facility;
	}

	public void setFacility(String facility) {
		this.facility = facility;
	}

	/**
	 * Returns null until setCount is called, because JPA never fills this field.
	 */
	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public Double getMinDuration() {
		return minDuration;
	}

	public void setMinDuration(Double minDuration) {
		this.minDuration = minDuration;
	}

	public Double getMaxDuration() {
		return maxDuration;
	}

	public void setMaxDuration(Double maxDuration) {
		this.maxDuration = maxDuration;
	}

	public Double getAverageDuration() {
		return averageDuration;
	}

	public void setAverageDuration(Double averageDuration) {
		this.averageDuration = averageDuration;
	}

	public Double getAverage50() {
		return average50;
	}

	public void setAverage50(Double average50) {
		this.average50 = average50;
	}

	public Double getAverage75() {
		return average75;
	}

	public void setAverage75(Double average75) {
		this.average75 = average75;
	}

	public Double getAverage90() {
		return average90;
	}

	public void setAverage90(Double average90) {
		this.average90 = average90;
	}

	public Double getAverage100() {
		return average100;
	}

	public void setAverage100(Double average100) {
		this.average100 = average100;
	}
}
