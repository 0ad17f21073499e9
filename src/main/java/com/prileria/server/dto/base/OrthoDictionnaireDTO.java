/*
 * Serializable bean pairing a mot and its id with a BaseLangueDTO stored by reference, so the
 * language travels as a whole object rather than as an identifier.
 */
package com.prileria.server.dto.base;

import java.io.Serializable;

public class OrthoDictionnaireDTO implements Serializable {
	private static final long serialVersionUID = 4770213268790417182L;
	private Integer id;
	private BaseLangueDTO langue;
	private String mot;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public BaseLangueDTO getLangue() {
		return langue;
	}

	public void setLangue(BaseLangueDTO langue) {
		this.langue = langue;
	}

	public String getMot() {
		return mot;
	}

	public void setMot(String mot) {
		this.mot = mot;
	}

}
