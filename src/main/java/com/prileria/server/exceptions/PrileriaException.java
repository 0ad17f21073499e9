package com.prileria.server.exceptions;

/**
 * Exception de base pour les exceptions métiers du backend Prileria.
 * <p>
 * Les exceptions typées de l'application ({@link DroitsInsuffisantsException} …)
 * héritent de cette classe. Elle-même hérite de {@link Exception} (checked).
 */
public class PrileriaException extends Exception {
    private static final long serialVersionUID = -1609744690133631490L;

    /**
     * The constructors mirror Exception's, so message and cause pass through unchanged.
     */
    public PrileriaException() {
        super();
    }

    public PrileriaException(String message) {
        super(message);
    }

    /**
     * With only a cause, the message becomes cause.toString(), or null when the cause is null.
     */
    public PrileriaException(Throwable cause) {
        super(cause);
    }

    public PrileriaException(String message, Throwable cause) {
        super(message, cause);
    }
}
