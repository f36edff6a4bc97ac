// Stand-in for the quotation service: a stored offer, with the verify request and responses it was
// built from.
package com.pribedor.quotation.model.offer;

import com.pribedor.quotation.model.context.VerifyRequestModel;

import java.io.Serializable;

import lombok.Data;

@Data
public class OfferResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private VerifyRequestModel verifyRequestModel;
}
