// Stand-in for the quotation service: a service an offer includes for one segment and passenger
// type.
package com.pribedor.quotation.model.response;

import com.pribedor.manager.model.data.PassengerType;

import java.io.Serializable;

import lombok.Data;

@Data
public class ServiceRef implements Serializable {
    private static final long serialVersionUID = 1L;

    private String serviceId;
    private String segmentId;
    private PassengerType passengerType;
}
