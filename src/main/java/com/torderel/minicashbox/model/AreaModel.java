/*
 * Serializable pair holding an id string and a name string, both public and null until assigned.
 */
package com.torderel.minicashbox.model;

import java.io.Serializable;

public class AreaModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String name;

}
