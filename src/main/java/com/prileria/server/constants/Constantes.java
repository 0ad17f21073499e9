/*
 * Holds shared constants; its one enum has the single value DEBARRAS.
 */
package com.prileria.server.constants;

public class Constantes {

	public enum TYPE_DEBARRAS {
		DEBARRAS
	}
}
