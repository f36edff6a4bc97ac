/*
 * Describes free baggage for one journey between two airports; haveFreeBaggage is false until set,
 * and Lombok names its getter isHaveFreeBaggage.
 */
package com.pribedor.ancillary.model.resp;

import com.pribedor.quotation.model.response.Specification;

import lombok.Data;

/**
 * <p>
 * <B>免费行李报出响应</B>
 * </p>
 */
@Data
public class FreeBaggageResp {
    private String depAirport;
    private String arrAirport;
    private boolean haveFreeBaggage = false;
    private Specification specification;
    private Integer journeyNo;
}
