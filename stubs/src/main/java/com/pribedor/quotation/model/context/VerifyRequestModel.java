// Stand-in for the quotation service: the verify step of an offer: the verify response and the
// same without pricing policy.
package com.pribedor.quotation.model.context;

import com.pribedor.quotation.model.response.FlightVerifyResponse;

import java.io.Serializable;

import lombok.Data;

@Data
public class VerifyRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private FlightVerifyResponse verifyResponse;
    private FlightVerifyResponse noPolicyResponse;
}
