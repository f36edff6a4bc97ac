/*
 * Wraps a single search Bundle in a Serializable holder.
 */
package com.pribedor.ancillary.model.dto.ancillaryBundle;

import java.io.Serializable;

public class OrderBundle implements Serializable {
    private static final long serialVersionUID = 1L;
    private Bundle searchBundle;


}
