// Stand-in for the flight reservation service: the order status change it publishes.
package com.pribedor.flight.reservation.model.req;

import com.pribedor.flight.reservation.model.enums.OrderStatusEnum;

import java.io.Serializable;

import lombok.Data;

@Data
public class AncillaryOrderReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private OrderStatusEnum status;
}
