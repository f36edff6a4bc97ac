// Stand-in for the shared airytrip library: a free cabin baggage rule of an airline as the
// services hand it out, its codes turned into enums and its routes parsed.
package com.pribedor.airytrip.baggage.resp;

import com.pribedor.airytrip.baggage.req.BaggageFreeCabinRouteReq;
import com.pribedor.airytrip.enums.BaggageTypeEnum;
import com.pribedor.airytrip.enums.CabinClassEnum;
import com.pribedor.airytrip.enums.StatusEnum;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BaggageFreeCabinResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String airline;
    private CabinClassEnum cabinClass;
    private BaggageTypeEnum type;
    private Integer piece;
    private Integer weight;
    private List<BaggageFreeCabinRouteReq> route;
    private StatusEnum status;
}
