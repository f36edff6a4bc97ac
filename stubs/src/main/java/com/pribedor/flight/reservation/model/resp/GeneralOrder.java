// Stand-in for the flight reservation service: an order's prices, status and sales channel.
package com.pribedor.flight.reservation.model.resp;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class GeneralOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private BigDecimal orderPrice;
    private String orderCurrency;
    private BigDecimal payPrice;
    private String payCurrency;
    private int orderStatus;
    private String cid;
    private String brand;
    private String meta;
    private String market;
    /** yyyy-MM-dd HH:mm:ss */
    private String createTime;
}
