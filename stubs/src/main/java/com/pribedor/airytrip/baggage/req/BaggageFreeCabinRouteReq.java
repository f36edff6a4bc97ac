// Stand-in for the shared airytrip library: one route of a free cabin baggage rule, as stored in
// the rule's route JSON.
package com.pribedor.airytrip.baggage.req;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaggageFreeCabinRouteReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private String from;
    private String to;
}
