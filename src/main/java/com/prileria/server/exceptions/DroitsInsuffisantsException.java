/*
 * Checked PrileriaException subtype carrying only a message, for refused rights.
 */
package com.prileria.server.exceptions;

public class DroitsInsuffisantsException extends PrileriaException {
    private static final long serialVersionUID = 1L;
    public DroitsInsuffisantsException(String message) {
        super(message);
    }
}
