/*
 * Maps only the database-generated identity key of a media folder row; no other columns are read
 * or written.
 */
package com.vu.au.models.execution;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A media folder.
 */
@Entity
public class MediaFolder {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer mediaFolderId;

	public Integer getMediaFolderId() {
		return mediaFolderId;
	}
}
