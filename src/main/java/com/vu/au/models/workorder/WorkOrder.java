/*
 * Maps a work order with many-to-one links to its content type, request, status and type, each
 * joined by its own id column. The only setters are for the lock columns, instanceTimestamp and
 * lockInstanceName. Code outside JPA can therefore change only the lock state of a loaded work
 * order, which update then writes back through merge.
 */
package com.vu.au.models.workorder;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A work order, claimed for an automated run by one host through its lock columns.
 */
@Entity
public class WorkOrder {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer workOrderId;
	private Integer profileId;
	@ManyToOne
	@JoinColumn(name = "contentTypeId")
	private ContentType contentType;
	@ManyToOne
	@JoinColumn(name = "requestId")
	private Request request;
	@ManyToOne
	@JoinColumn(name = "workOrderStatusId")
	private WorkOrderStatus workOrderStatus;
	@ManyToOne
	@JoinColumn(name = "workOrderTypeId")
	private WorkOrderType workOrderType;
	/**
	 * orphanestarteddate and dateCreated have no accessors, so only JPA reads or writes them.
	 */
	private Timestamp orphanestarteddate;
	private Timestamp instanceTimestamp;
	private String lockInstanceName;
	private Timestamp dateCreated;

	public Integer getWorkOrderId() {
		return workOrderId;
	}

	public Integer getProfileId() {
		return profileId;
	}

	public ContentType getContentType() {
		return contentType;
	}

	public Request getRequest() {
		return request;
	}

	public WorkOrderStatus getWorkOrderStatus() {
		return workOrderStatus;
	}

	public WorkOrderType getWorkOrderType() {
		return workOrderType;
	}

	public void setInstanceTimestamp(Timestamp instanceTimestamp) {
		this.instanceTimestamp = instanceTimestamp;
	}

	public void setLockInstanceName(String lockInstanceName) {
		this.lockInstanceName = lockInstanceName;
	}
}
