// Stand-in for the quotation service: a service (e.g. free checked baggage) of a verify response.
package com.pribedor.quotation.model.response;

import com.pribedor.manager.model.data.PassengerType;

import java.io.Serializable;

import lombok.Data;

@Data
public class Services implements Serializable {
    private static final long serialVersionUID = 1L;

    private String serviceId;
    private PassengerType passengerType;
    private Integer serviceCategory;
    private String serviceType;
    private Specification specification;
}
