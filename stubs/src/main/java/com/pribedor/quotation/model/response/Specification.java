// Stand-in for the quotation service: what a baggage service allows (Piece or Weight, pieces,
// weight such as 23KG).
package com.pribedor.quotation.model.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class Specification implements Serializable {
    private static final long serialVersionUID = 1L;

    private String baggageType;
    private Integer baggagePiece;
    private String baggageWeight;
    private String baggageSpecification;
}
