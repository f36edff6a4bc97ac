/*
 * Dubbo contract for AirHelp insurance products sold with an order.
 */
package com.pribedor.ancillary.service;

import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.airhelp.AirHelpQueryDto;

import java.util.List;

/**
 * AirHelp子单保险, Dubbo service
 */
public interface AirHelpInsuranceService {

    /**
     * Products offered for an order, priced in the given currency.
     */
    AncillaryResult<List<AirHelpQueryDto>> getAirHelpProduct(String currency, String orderNo);

    /**
     * One product looked up by its number within an order.
     */
    AncillaryResult<AirHelpQueryDto> getAirHelpProductInfo(String productNo, String orderNo);
}
