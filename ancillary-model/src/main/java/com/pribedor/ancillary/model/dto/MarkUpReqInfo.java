/*
 * Serializable request holding a price, a cid and a search currency, with Lombok @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.pribedor.ancillary.model.dto;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class MarkUpReqInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal price;
    private String cid;
    private String searchCurrency;
}
