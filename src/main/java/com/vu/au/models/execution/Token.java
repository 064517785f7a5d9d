/*
 * Maps only the database-generated identity key of a token row; no other columns are mapped.
 */
package com.vu.au.models.execution;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A token.
 */
@Entity
public class Token {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer tokenId;

	public Integer getTokenId() {
		return tokenId;
	}
}
