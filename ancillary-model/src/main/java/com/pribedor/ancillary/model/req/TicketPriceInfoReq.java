/*
 * Carries a ticket's price, tax and currency. Lombok generates only getters and setters here, with
 * no equals or hashCode.
 */
package com.pribedor.ancillary.model.req;

import com.gloryfares.framework.core.runtime.BaseModel;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@ApiModel(description = "票价信息")
public class TicketPriceInfoReq extends BaseModel implements Serializable {

	private BigDecimal ticketPrice;
	private BigDecimal ticketTax;
	private String ticketCurrency;

	@Override
	public String toString() {
		// Written by hand so the output shows only these three fields and no inherited state; null
		// values print as "null".
		return "TicketPriceInfoReq{" +
				"ticketPrice=" + ticketPrice +
				", ticketTax=" + ticketTax +
				", ticketCurrency='" + ticketCurrency + '\'' +
				'}';
	}

}
