package com.pribedor.ancillary.data;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;

/**
 * A segment of a booked order; supplierBaggageInfo is the supplier's services JSON (a list of
 * quotation Services).
 */
@Data
@TableName("t_order_segment")
public class OrderSegment implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private String orderNo;

    private String flightId;

    private String depAirportCode;

    private String arrAirportCode;

    private String supplierBaggageInfo;
}
