package com.pribedor.ancillary.data;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;

/**
 * 免费手提行李: an airline's free cabin baggage for a cabin class (CabinClassEnum value)
 * and baggage type (BaggageTypeEnum value); route is a JSON array of {from, to}.
 */
@Data
@TableName("baggage_free_cabin")
public class BaggageFreeCabin implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private String airline;

    private Integer cabinClass;

    private Integer type;

    private Integer piece;

    private Integer weight;

    private String route;

    private Integer status;
}
