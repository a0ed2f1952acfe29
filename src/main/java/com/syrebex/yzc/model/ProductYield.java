/*
 * Holds one row of yield display text for Product's shouyiDescList: a yield string, a section
 * string and a front yield string, each kept as plain text with no numeric parsing, behind plain
 * getters and setters.
 */
package com.syrebex.yzc.model;

import java.io.Serializable;

/**
 * 产品收益信息
 */
public class ProductYield implements Serializable {
	private static final long serialVersionUID = 170331895715447683L;

	private String yield;

	private String section;

	private String frontYield;

	public String getYield() {
		return yield;
	}

	public void setYield(final String yield) {
		this.yield = yield;
	}

	public String getSection() {
		return section;
	}

	public void setSection(final String section) {
		this.section = section;
	}

	public String getFrontYield() {
		return frontYield;
	}

	public void setFrontYield(final String frontYield) {
		this.frontYield = frontYield;
	}

}
