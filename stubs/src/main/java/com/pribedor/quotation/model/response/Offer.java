// Stand-in for the quotation service: one offer of a solution and the services it includes per
// segment and passenger type.
package com.pribedor.quotation.model.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Offer implements Serializable {
    private static final long serialVersionUID = 1L;

    private String offerId;
    private List<ServiceRef> serviceRefs;
}
