package com.pribedor.ancillary.data;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;

/**
 * A flight (journey) of a booked order; flightSequence numbers the journeys from 1.
 */
@Data
@TableName("t_order_flight")
public class OrderFlight implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private String flightId;

    private Integer flightSequence;
}
