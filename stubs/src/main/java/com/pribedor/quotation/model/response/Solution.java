// Stand-in for the quotation service: one priced solution, its journeys and offers.
package com.pribedor.quotation.model.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Solution implements Serializable {
    private static final long serialVersionUID = 1L;

    private String solutionId;
    private List<Journey> journeys;
    private List<Offer> offers;
}
